/*
 * Configures and starts the cloud-play SDK at most once per successful init, and builds the launch
 * Bundle for a game session. configure stores trimmed credentials in volatile fields. init checks
 * those credentials, returns at once if an earlier init succeeded, and otherwise hands the access
 * key and channel to HmcpManager; it sets the atomic flag only in the success callback.
 * buildPlayBundle reads the same credentials to derive a cToken. release clears the flag, so the
 * next init starts the SDK again.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import android.os.Bundle
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.enums.ScreenOrientation
import com.privilin.hmcp.enums.StreamType
import com.privilin.hmcp.listeners.OnInitCallBackListener
import com.privilin.hmcp.utils.CryptoUtils
import com.privilin.hmcp.widgets.HmcpVideoView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the provider credentials and the init state for the Privilin cloud-play SDK. Credentials must
 * be set through configure before init or buildPlayBundle.
 */
object HmcpSdk {

    const val SUPPLIER = "hmcp"

    /**
     * Set only when the SDK reports success, so a failed init leaves it false and the next init
     * call tries again.
     */
    private val initialized = AtomicBoolean(false)

    @Volatile private var bid = ""

    @Volatile private var accessKey = ""

    @Volatile private var channelId = ""

    fun configure(
        bid: String,
        accessKey: String,
        channelId: String,
    ) {
        // Trimming makes a whitespace-only value count as unset in isConfigured.
        this.bid = bid.trim()
        this.accessKey = accessKey.trim()
        this.channelId = channelId.trim()
    }

    fun isConfigured(): Boolean = bid.isNotEmpty() && accessKey.isNotEmpty() && channelId.isNotEmpty()

    fun init(context: Context, callback: (Result<Unit>) -> Unit = {}) {
        if (!isConfigured()) {
            callback(Result.failure(IllegalStateException("海马云 SDK 尚未配置服务商凭据")))
            return
        }
        // After a success, later calls report success without initialising the SDK a second time.
        if (initialized.get()) {
            callback(Result.success(Unit))
            return
        }
        val bundle = Bundle().apply {
            putString("ACCESS_KEY_ID", accessKey)
            putString("CHANNEL_ID", channelId)
        }
        // Passing the application context keeps the SDK from holding on to the caller's Activity.
        HmcpManager.getInstance().init(bundle, context.applicationContext, object : OnInitCallBackListener {
            override fun success() {
                initialized.set(true)
                callback(Result.success(Unit))
            }

            override fun fail(message: String?) {
                callback(Result.failure(IllegalStateException(message ?: "海马云 SDK 初始化失败")))
            }
        })
    }

    fun createVideoView(context: Context): HmcpVideoView = HmcpVideoView(context)

    /**
     * Throws when credentials are missing. appChannel defaults to the configured channelId read at
     * call time, and the same value goes into both the cToken and the bundle, so an override
     * changes both.
     */
    fun buildPlayBundle(
        gamePackage: String,
        userId: String,
        userToken: String,
        playTimeMillis: Long,
        portrait: Boolean = false,
        extraId: String = "",
        payProtoData: String = "",
        appChannel: String = channelId,
    ): Bundle {
        if (!isConfigured()) {
            throw IllegalStateException("海马云 SDK 尚未配置服务商凭据")
        }
        val userInfo = UserInfo().apply {
            this.userId = userId
            this.userToken = userToken
        }
        // Combines the game package, the user id and token, the bid, the channel and the access
        // key.
        val cToken = CryptoUtils.generateCToken(gamePackage, userId, userToken, bid, appChannel, accessKey)
        return Bundle().apply {
            putSerializable(
                "orientation",
                if (portrait) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE,
            )
            putLong("playTime", playTimeMillis)
            putInt("priority", 0)
            putString("appName", gamePackage)
            putString("appChannel", appChannel)
            putString("cToken", cToken)
            putString("extraId", extraId)
            // Stored as the enum's ordinal Int, not as the enum itself.
            putInt("streamType", StreamType.WEBRTC.ordinal)
            putString("protoData", payProtoData)
            putSerializable("hmcp_user_info", userInfo)
        }
    }

    fun release() {
        // getAndSet lets HmcpManager.release run only after a successful init, and only once for
        // each success even if release is called repeatedly.
        if (initialized.getAndSet(false)) {
            HmcpManager.release()
        }
    }
}
