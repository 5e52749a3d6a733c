/*
 * Hosts a full-screen cloud game stream: it reads provider credentials and play parameters from
 * the launching intent, configures HmcpSdk, checks the stored login, then puts an HmcpVideoView
 * into binding.content and starts play once the SDK reports a successful init. When a check fails
 * it shows a long toast and returns before any view is built, so the activity stays open with
 * nothing to show. The created view is kept in videoView so that onDestroy can tear it down before
 * HmcpSdk.release().
 */
package com.braberio.watermelon.control

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import com.braberio.watermelon.control.databinding.ActivityHaimayunBinding
import com.braberio.watermelon.core.base.utils.HmcpSdk
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.enums.NetWorkState
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.widgets.HmcpVideoView
import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseControlActivity::class)
class PrivilinActivity : Hilt_PrivilinActivity<ActivityHaimayunBinding>() {

    /**
     * Intent extra keys the launcher fills. Bid, access key, channel id and game package are
     * required, and the rest fall back to empty or zero.
     */
    companion object {
        const val EXTRA_EXTRA_ID = "hmcp_extra_id"
        const val EXTRA_PAY_PROTO = "hmcp_pay_proto_data"
        const val EXTRA_PLAY_TIME = "hmcp_play_time_ms"
        const val EXTRA_BID = "hmcp_bid"
        const val EXTRA_ACCESS_KEY = "hmcp_access_key"
        const val EXTRA_CHANNEL_ID = "hmcp_channel_id"
        const val EXTRA_GAME_PACKAGE = "hmcp_game_package"
    }

    /**
     * Stays null until startPrivilinPlay passes all its checks, and onDestroy clears it again.
     */
    private var videoView: HmcpVideoView? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Back only finishes the activity, which leads to onDestroy and the stream teardown.
        onBackPressedDispatcher.addCallback(this) { finish() }

        startPrivilinPlay()
    }

    private fun startPrivilinPlay() {
        val bid = intent.getStringExtra(EXTRA_BID).orEmpty()
        val accessKey = intent.getStringExtra(EXTRA_ACCESS_KEY).orEmpty()
        val channelId = intent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty()
        val gamePackage = intent.getStringExtra(EXTRA_GAME_PACKAGE).orEmpty()
            .ifBlank { intent.getStringExtra(EXTRA_GAME_PACKAGE).orEmpty() }

        // All four must be non-blank, because configure and the play bundle depend on them. If any
        // is missing, nothing is set up.
        if (bid.isBlank() || accessKey.isBlank() || channelId.isBlank() || gamePackage.isBlank()) {
            Toast.makeText(this, "海马云服务商配置未下发", Toast.LENGTH_LONG).show()
            return
        }

        HmcpSdk.configure(
            bid = bid,
            accessKey = accessKey,
            channelId = channelId,
        )

        // This runs after configure, so a missing user id or token leaves the SDK configured but
        // creates no view.
        val userId = UserManager.getUserInfo()?.userId.orEmpty()
        val userToken = TokenManager.getToken().orEmpty()
        if (userId.isBlank() || userToken.isBlank()) {
            Toast.makeText(this, "登录信息已失效，请重新登录", Toast.LENGTH_LONG).show()
            return
        }

        val view = HmcpSdk.createVideoView(this)
        videoView = view

        binding.content.removeAllViews()
        binding.content.addView(
            view,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // Every non-blank status from the player triggers a play() with no bundle, and every other
        // callback is left empty.
        view.setHmcpPlayerListener(object : HmcpPlayerListener {
            override fun HmcpPlayerStatusCallback(status: String?) {
                if (!status.isNullOrBlank()) {
                    view.play()
                }
            }

            override fun onError(type: ErrorType?, message: String?) {}

            override fun onSuccess() {}

            override fun onExitQueue() {}

            override fun onMessage(message: String?) {}

            override fun onSceneChanged(scene: String?) {}

            override fun onNetworkChanged(state: NetWorkState?) {}

            override fun onPlayStatus(status: Int, time: Long, message: String?) {}

            override fun onPlayerError(code: String?, message: String?) {}

            override fun onInputMessage(message: String?) {}

            override fun onInputDevice(type: Int, operation: Int) {}

            override fun onPermissionNotGranted(permission: String?) {}

            override fun onCloudDeviceStatus(status: String?) {}

            override fun onInterceptIntent(intent: String?) {}

            override fun onCloudPlayerKeyboardStatusChanged(status: CloudPlayerKeyboardStatus?) {}

            override fun onMiscResponse(response: String?) {}
        })
        // User info is attached before init, so it is already on the view when the bundle-based
        // play() below runs.
        view.setUserInfo(UserInfo().apply {
            this.userId = userId
            this.userToken = userToken
        })

        // Both the play call and the toast are posted with runOnUiThread whatever thread the
        // result arrives on. The bundle gets the intent's play time (0 when absent), the extra id
        // and pay data (empty when absent), and the channel id again as appChannel.
        HmcpSdk.init(this) { initResult ->
            runOnUiThread {
                if (initResult.isSuccess) {
                    view.play(
                        HmcpSdk.buildPlayBundle(
                            gamePackage = gamePackage,
                            userId = userId,
                            userToken = userToken,
                            playTimeMillis = intent.getLongExtra(EXTRA_PLAY_TIME, 0L),
                            extraId = intent.getStringExtra(EXTRA_EXTRA_ID).orEmpty(),
                            payProtoData = intent.getStringExtra(EXTRA_PAY_PROTO).orEmpty(),
                            appChannel = channelId,
                        )
                    )
                }
                // This is checked apart from isSuccess. A failure shows its exception message, or
                // a fixed fallback text when that message is null.
                initResult.exceptionOrNull()?.let { error ->
                    Toast.makeText(this, error.message ?: "海马云初始化失败", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun setRemoteInfo(
        fps: String,
        rtt: String,
        bytesReceivedOnLine: Long
    ) {
    }

    /**
     * Sets the inherited first-frame flag and restarts the inactivity countdown from the moment
     * video actually shows.
     */
    override fun onFirstFrameRenderedSuccess() {
        isFirstFrameRenderedSuccess = true
        resetInactivityTimer()
    }

    /**
     * The view is destroyed and the field nulled before the SDK is released and before super runs.
     */
    override fun onDestroy() {
        videoView?.onDestroy()
        videoView = null
        HmcpSdk.release()
        super.onDestroy()
    }
}
