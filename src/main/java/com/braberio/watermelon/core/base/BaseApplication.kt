/*
 * Sets up process-wide state for the app. attachBaseContext stores the base context and this
 * instance in companion fields. onCreate then starts logging, white-styled toasts with debug mode
 * off, MMKV storage unless the environment check says to skip it, Once, and screen adaptation. It
 * runs the privacy-gated SDK setup only when consent has been recorded, and subclasses supply
 * getChannel.
 */
package com.braberio.watermelon.core.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import com.braberio.watermelon.core.base.utils.LogUtil
import com.braberio.watermelon.core.base.utils.PrivacyConsentStore
import com.braberio.watermelon.core.base.utils.PrivacySensitiveSdkGate
import com.braberio.watermelon.core.base.utils.RuntimeEnvironmentUtils
import com.hjq.toast.Toaster
import com.hjq.toast.style.WhiteToastStyle
import com.tencent.mmkv.MMKV
import jonathanfinerty.once.Once
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.utils.ScreenUtils

abstract class BaseApplication : MultiDexApplication() {
    companion object {
        /**
         * Set in attachBaseContext to the base context, not the Application; reading it before
         * then throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        lateinit var application: BaseApplication
    }

    abstract fun getChannel(): String

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
        application = this
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.init()
        Toaster.init(this)
        Toaster.setDebugMode(false)
        Toaster.setStyle(WhiteToastStyle())//toast样式
        // When this check says to skip, MMKV is never initialized in this process.
        if (!RuntimeEnvironmentUtils.shouldSkipNativeBackedStorage()) {
            MMKV.initialize(this)
        }
        Once.initialise(this)
        initAutoSize()
        // Without recorded consent, neither SDK step runs during startup.
        if (PrivacyConsentStore.hasAccepted(this)) {
            initChannel()
            initHmcpSDK()
        }
    }

    private fun initAutoSize() {
        // Global defaults: a 375 dp design width, font scale ignored, sp not adapted, and a 1626
        // by 750 design size in millimetre subunits.
        AutoSizeConfig.getInstance()
            .setCustomFragment(true)
            .setExcludeFontScale(true)
            .setLog(false)
            .setDesignWidthInDp(375) //宽度
            .getUnitsManager()
            .setSupportSP(false)                                                                                .setDesignSize(1626f, 750f).setSupportSubunits(Subunits.MM)
        // Before each adaptation, the screen size is read again and the design size is picked by
        // orientation, replacing the 375 width: landscape uses 667 by 360 dp, and portrait uses
        // 360 by 667.
        AutoSizeConfig.getInstance().setOnAdaptListener(object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity?) {
                activity?.let { it ->

                    val screenWidth: Int = ScreenUtils.getScreenSize(activity)[0]
                    val screenHeight: Int = ScreenUtils.getScreenSize(activity)[1]
                    //按照当前屏幕动态设置屏幕的宽
                    AutoSizeConfig.getInstance().screenWidth = screenWidth
                    //按照当前屏幕动态设置屏幕的高
                    AutoSizeConfig.getInstance().screenHeight = screenHeight
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        AutoSizeConfig.getInstance().setDesignWidthInDp(667).designHeightInDp = 360
                    } else {
                        AutoSizeConfig.getInstance().setDesignWidthInDp(360).designHeightInDp = 667
                    }
                }
            }

            override fun onAdaptAfter(target: Any, activity: Activity?) {

            }
        })
    }

    /**
     * initChannel and initHmcpSDK make the same gate call, so onCreate calls it twice in a row.
     */
    private fun initChannel() {
        PrivacySensitiveSdkGate.ensureInitialized(this)
    }

    private fun initHmcpSDK() {
        PrivacySensitiveSdkGate.ensureInitialized(this)
    }
}
