/*
 * Process-wide singleton that drives one cloud-game video view and the SDK manager behind it.
 * initPriviLioVideoView must run before playing, since every view call below uses ?. and silently
 * does nothing while the view is null. playNew is the entry point: it runs initSdk with the sign's
 * appID, stores the user and game ids, and then onSignSuccessNew turns the SignInfo into a Bundle
 * passed to play. initSdk skips work when the credentials match those stored by the last init, and
 * releases the old runtime before switching. onDestroy tears down the view and the manager and
 * clears every per-game field and the stored credentials, so the next initSdk initializes again.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import com.braberio.watermelon.core.model.game.Archives
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.SignInfo
import com.media.atkit.PriviLioManager
import com.media.atkit.AtKit
import com.media.atkit.Constants
import com.media.atkit.beans.UserInfo
import com.media.atkit.beans.VirtualOperateType
import com.media.atkit.widgets.AnTongVideoView
import com.orhanobut.logger.Logger
import org.json.JSONObject

object PriviLioSdk {
    const val TARGET = "at"
    const val SUPPLIER = "privilio"
    private const val TAG = "PriviLioSdk"
    /**
     * Shared view; it is null until initPriviLioVideoView runs, and null again after onDestroy or
     * removeView.
     */
    var priviLioVideoView: AnTongVideoView? = null
    private var userId: String = ""
    private var userToken: String = ""
    /**
     * Together with initializedChannelId, this holds the credentials of the last successful init;
     * both empty means nothing is initialized.
     */
    private var initializedAccessKeyId: String = ""
    private var initializedChannelId: String = ""
    private var priviLioPackageName: String = ""

    private var mRequestDeviceSuccess: RequestDeviceSuccess? = null
    private var gameId: String? = null
    private var archives: Archives? = null
    var gameBean: GameBean? = null

    /** 当前游戏选中的键鼠包 id（关游戏清空） */
    var keyboardConfig: String? = null

    /** 当前游戏选中的手柄包 id（关游戏清空）；安通内置手柄为 'xbox' */
    var gamepadConfig: String? = null

    /**
     * Null or empty is never a gamepad layout and 'xbox' always is. Any other value counts only
     * when it equals gamepadConfig, e.g. with gamepadConfig 'p1', config 'p1' gives true and 'k2'
     * gives false.
     */
    fun isGamepadLayoutConfig(config: String?): Boolean {
        if (config.isNullOrEmpty()) return false
        if (config == "xbox") return true
        return !gamepadConfig.isNullOrEmpty() && gamepadConfig == config
    }

    /**
     * @param config null/空串：不建虚拟输入。'xbox'：[VirtualOperateType.VIRTUAL_STICK_XBOX]；与 [gamepadConfig] 一致：[VirtualOperateType.VIRTUAL_STICK_XBOX]+id。
     * 其它非空字符串：手机键鼠 [VirtualOperateType.VIRTUAL_KEYBOARD]+id。
     */
    fun applyVirtualInputConfig(videoView: AnTongVideoView?, config: String?) {
        if (videoView == null) return
        if (config.isNullOrEmpty()) return
        // Any non-empty id that is neither 'xbox' nor equal to gamepadConfig falls to the keyboard
        // branch.
        if (isGamepadLayoutConfig(config)) {
            if (config == "xbox") {
                videoView.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX)
            } else {
                videoView.setVirtualDeviceType(VirtualOperateType.VIRTUAL_STICK_XBOX, config)
            }
        } else {
            videoView.setVirtualDeviceType(VirtualOperateType.VIRTUAL_KEYBOARD, config)
        }
    }

    private const val ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID"
    private const val CHANNEL_ID = "mjb"

    fun initSdk(context: Context) {
        initSdk(context, null)
    }

    /** 凭据与已初始化的一致时不重复初始化 */
    fun initSdk(context: Context, signedAppId: String?) {
        // These flags are set on every call, before the early return, so they are reapplied even
        // when init is skipped.
        Constants.IS_DEBUG = false
        Constants.AK_DEBUG = false
        Constants.IS_TV = false
        Constants.IS_PSP = false
        val accessKeyId = resolveSdkAccessKeyId(context, signedAppId)
        val channelId = CHANNEL_ID
        // channelId is always CHANNEL_ID here, so only a change in the resolved key leads to a
        // re-init.
        if (initializedAccessKeyId == accessKeyId && initializedChannelId == channelId) {
            return
        }
        // The stored credentials are written only after init returns, so if init throws they stay
        // empty from the reset and the next call tries again.
        resetSdkRuntimeBeforeCredentialSwitch()
        PriviLioManager.getInstance().init(context.applicationContext, channelId, accessKeyId)
        initializedAccessKeyId = accessKeyId
        initializedChannelId = channelId
    }

    /** 切换凭据前释放旧的 SDK 运行时 */
    private fun resetSdkRuntimeBeforeCredentialSwitch() {
        // Nothing has been initialized yet, so there is nothing to tear down.
        if (initializedAccessKeyId.isEmpty() && initializedChannelId.isEmpty()) return
        // Each teardown step has its own try, so a failure in one still lets the later steps and
        // the credential reset run.
        try {
            priviLioVideoView?.stopGame()
        } catch (t: Throwable) {
            Log.w(TAG, "stopGame before SDK re-init failed", t)
        }
        try {
            PriviLioManager.getInstance().release()
        } catch (t: Throwable) {
            Log.w(TAG, "PriviLioManager.release() before SDK re-init failed", t)
        }
        try {
            AtKit.free()
        } catch (t: Throwable) {
            Log.w(TAG, "AtKit.free() before SDK re-init failed", t)
        }
        initializedAccessKeyId = ""
        initializedChannelId = ""
    }

    /** 优先用签名返回的 appId，其次内置 key，最后取 [MetaDataUtils] 中的 appId */
    internal fun resolveSdkAccessKeyId(context: Context?, signedAppId: String?): String {
        // Blank values count as absent, e.g. a signedAppId of ' ' falls through to ACCESS_KEY_ID.
        signedAppId?.takeIf { it.isNotBlank() }?.let { return it }
        return ACCESS_KEY_ID.takeIf { it.isNotBlank() }
            ?: context?.let { MetaDataUtils.getAppID(it) }
            ?: ""
    }

    internal fun resolveSdkChannelId(signedChannelId: String?): String {
        // Null, empty or whitespace-only input gives CHANNEL_ID.
        return signedChannelId?.takeIf { it.isNotBlank() } ?: CHANNEL_ID
    }

    fun initPriviLioVideoView(context: Context) {
        // The view is created only once; later calls keep the existing view even when given a
        // different context.
        if (priviLioVideoView == null) {
            priviLioVideoView = AnTongVideoView(context)
        }
    }

    fun playNew(
        context: Context,
        userId: String,
        userToken: String,
        info: SignInfo
    ) {
        // initSdk runs first, so a changed appID re-initializes the manager before the view is
        // asked to play.
        initSdk(context, info.appID)
        this.userId = userId
        this.userToken = userToken
        this.gameId = info.gameID
        onSignSuccessNew(info)
    }

    fun onDestroy() {
        try {
            // The listener is detached before onDestroy, in its own try so a failure here does not
            // stop the rest of the teardown.
            priviLioVideoView?.setHmcpPlayerListener(null)
        } catch (e: Throwable) {
            Log.w(TAG, "setHmcpPlayerListener(null) failed", e)
        }
        priviLioVideoView?.onDestroy()
        // The view is taken out of its parent so the layout no longer holds it once the reference
        // is dropped.
        val parent = priviLioVideoView?.parent as? ViewGroup
        if (parent != null && priviLioVideoView != null) {
            parent.removeView(priviLioVideoView)
        }
        priviLioVideoView = null
        try {
            PriviLioManager.getInstance().release()
        } catch (e: Throwable) {
            Log.w(TAG, "PriviLioManager.release() failed", e)
        }
        // Per-game state and the initialized credentials are cleared, so the next initSdk runs init again.
        initializedAccessKeyId = ""
        initializedChannelId = ""
        userId = ""
        userToken = ""
        gameId = null
        archives = null
        gameBean = null
        gamepadConfig = null
        keyboardConfig = null
    }

    fun removeView() {
        priviLioVideoView?.onDestroy()
        val parent = priviLioVideoView?.parent as? ViewGroup
        if (parent != null && priviLioVideoView != null) {
            parent.removeView(priviLioVideoView)
        }
        // The reference is always dropped, so initPriviLioVideoView builds a new view next time.
        priviLioVideoView = null
    }

    fun leaveQueue() {
        priviLioVideoView?.leaveQueue()
    }

    /**
     * 根据签名信息设置用户并开始游戏
     * @param sign             SignInfo
     */
    fun onSignSuccessNew(
        sign: SignInfo
    ) {
        // A null userInfo becomes an empty object, and then getString for userID and getInt for
        // flag throw JSONException, because both keys are required; userToken is optional.
        val userInfoJson = sign.userInfo ?: "{}"
        val jsonObject = JSONObject(userInfoJson)
        val userInfo = UserInfo().apply {
            this.userId = jsonObject.getString("userID")
            if (jsonObject.has("userToken")) {
                this.userToken = jsonObject.getString("userToken")
            }
            this.flag = jsonObject.getInt("flag")
        }
        // If the view was never created, both setUserInfo and play are skipped.
        priviLioVideoView?.setUserInfo(userInfo)
        val bundle = Bundle()
        bundle.putInt("playingtime", 99999)
        bundle.putInt("viewResolutionWidth", 1920)
        bundle.putInt("viewResolutionHeight", 1080)
        bundle.putBoolean("isArchive", false)
        bundle.putString("protoData", sign.protoData)
        bundle.putBoolean("autoPlayAudio", true)
        bundle.putString("businessGameId", sign.businessGameId)
        bundle.putInt("resolutionId", 2)
        bundle.putString("extraId", "")
        bundle.putString("pinCode", "")
        bundle.putString("playToken", sign.playToken ?: "")
        // A null or empty channel falls back to 'mjb', the same value as CHANNEL_ID.
        bundle.putString("appChannel", sign.channelId?.takeIf { it.isNotEmpty() } ?: "mjb")
        bundle.putBoolean("isPortrait", false)
        bundle.putString("sign", sign.sign)
        bundle.putInt("noInputTimeout", 600)
        bundle.putString("pkgName", sign.gameID)
        // signType falls back to TARGET when the sign carries none.
        bundle.putString("signType", sign.signType ?: TARGET)
        // A null timeStamp is sent as 0.
        bundle.putLong("timestamp", sign.timeStamp?.toLong() ?: 0L)
        // appID and clientType are added only when non-empty, so the bundle leaves the key out
        // rather than carrying an empty string.
        if (!sign.appID.isNullOrEmpty()) {
            bundle.putString("appID", sign.appID)
        }
        if (!sign.clientType.isNullOrEmpty()) {
            bundle.putString("clientType", sign.clientType)
        }
        // Only the key names are logged, not their values.
        Logger.i("gameDetail: bundle keys:${bundle.keySet()}")
        priviLioVideoView?.play(bundle)
    }

    fun stopGame() {
        // This stops the stream but keeps the view, the credentials and the per-game fields;
        // onDestroy does the full teardown.
        priviLioVideoView?.stopGame()
    }

}
