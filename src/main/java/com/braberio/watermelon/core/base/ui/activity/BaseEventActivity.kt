/*
 * Base activity that subscribes itself to the default EventBus from onCreate to onDestroy and
 * handles queue, connect-success, connect-failure and cloud-provider events on the main thread.
 * Each handler acts only while this activity is the top one. Queue events drive a shared queue
 * dialog, and connect failures are mapped by reason to a hook, a toast or a generic error.
 * Provider events check the package name, then call a per-provider request function that navigates
 * to the game screen. Results from the REQUEST_KPY screen close or log out the server room, and
 * subclasses supply the UI reactions through four empty open hooks.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.core.base.event.ConnectFailedEvent
import com.braberio.watermelon.core.base.event.ConnectSuccessEvent
import com.braberio.watermelon.core.base.event.QueueDialogEvent
import com.braberio.watermelon.core.base.event.QueueDialogEventType
import com.braberio.watermelon.core.base.event.SupplierEvent
import com.braberio.watermelon.core.base.ext.isTopActivity
import com.braberio.watermelon.core.base.utils.hasFastPlay
import com.braberio.watermelon.core.common.constant.ARouterNavigation
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode
import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.provider.DialogServiceProvider
import com.braberio.watermelon.core.common.provider.IServerRoomServiceProvider
import com.braberio.watermelon.core.model.game.Archives
import com.hjq.toast.Toaster

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity事件监听封装
 */
abstract class BaseEventActivity<VB : ViewBinding> : BaseDialogActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration pairs with the unregister in onDestroy; without it none of the
        // @Subscribe methods below would receive events.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: QueueDialogEvent) {
        // When several subclass instances are alive, only the one in front reacts, so a dialog or
        // navigation is not triggered once per activity.
        if (!isTopActivity(this)) {
            return
        }
        when (event.eventType) {
            QueueDialogEventType.QUEUE_DIALOG_SHOW -> {
                // The loading indicator is cleared before the queue dialog appears so the two are
                // not shown together.
                dismissLoading()
                showQueueDialog(event.dispatchQueueInfo)
            }

            QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE -> {
                DialogServiceProvider.updateQueueData(event.dispatchQueueInfo)
            }

            QueueDialogEventType.QUEUE_DIALOG_DISMISS -> {
                DialogServiceProvider.dismissQueueDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectSuccessEvent) {
        if (!isTopActivity(this)) {
            return
        }
        // Only the Kaopu platform is routed from here; success events for other platforms are
        // ignored by this class.
        if (event.platformType == PlatformType.KAO_PU_PLAYER_CLOUD_GAME) {
            dismissLoading()
            ARouterNavigation.toKaopuyun(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectFailedEvent) {
        if (!isTopActivity(this)) {
            return
        }
        dismissLoading()
        // Each known reason handles itself and returns, leaving any queue dialog as it is. Any
        // other reason falls through to dismiss the queue dialog and show a generic
        // connection-error toast. For example, "run_out_of_time" only calls
        // showInsufficientBalanceDialog.
        when (event.reason) {
            "run_out_of_time" -> {
                showInsufficientBalanceDialog()
                return
            }
            "empty_dc_list" -> {
                Toaster.show("没有找到合适的机房")
                return
            }
            "create_session_timeout_logout" -> {
                refreshCloudGameConnectState()
                return
            }

        }
        DialogServiceProvider.dismissQueueDialog()
        Toaster.show("连接异常")
    }

    /** The hmcp device event being handled: its provider settings (bid, accessKey, channelId) go with the route. */
    private lateinit var hmcpEvent: SupplierEvent

    /**
     * 云游戏厂商事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SupplierEvent) {
        if (!isTopActivity(this)) {
            return
        }
        val platformType = event.platformType
        val eventType = event.eventType
        val archives = event.archives
        // This is false when there is no user info, so a missing login is treated as having no
        // fast play.
        val hasFastPlay = UserManager.getUserInfo()?.hasFastPlay() ?: false
        when (platformType) {
            PlatformType.HAI_MA_PLAYER_CLOUD_GAME  -> {
                // Privilin requests a device only for eventType 1, while Privilio requests one for any
                // eventType.
                if (eventType == 1) {
                    // It must be stored before requestDevice runs, because requestHmcpDevice reads
                    // the bid, key and channel from this field, and reading a lateinit field
                    // before assignment throws.
                    hmcpEvent = event
                    requestDevice(
                        hasFastPlay,
                        event.gameId,
                        event.hmcpPackageName,
                        archives,
                        ::requestHmcpDevice
                    )
                }
            }
            // Unlike the Haima branch, this one forwards the event whatever its eventType is.
            PlatformType.AN_TONG_PLAYER_CLOUD_GAME  -> {
                requestDevice(
                    hasFastPlay,
                    event.gameId,
                    event.priviLioPackageName,
                    archives,
                    ::requestPriviLioDevice
                )
            }
            else -> {}
        }
    }

    private fun requestDevice(
        hasFastPlay: Boolean, gameId: Int, packageName: String, archives: Archives?,
        request: (Int, String, Boolean, Archives?) -> Unit
    ) {
        // An empty package name stops the request: the queue dialog is closed and a toast reports
        // that the game ID is not set. Otherwise the callback gets its arguments in the order
        // gameId, packageName, hasFastPlay, archives.
        if (packageName.isEmpty()) {
            DialogServiceProvider.dismissQueueDialog()
            Toaster.show("游戏ID没有设置")
        } else {
            request.invoke(gameId, packageName, hasFastPlay, archives)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the REQUEST_KPY screen are handled; every other request code is left
        // to the superclass.
        if (requestCode == MobileirdcAppCode.REQUEST_KPY) {
            when (resultCode) {
                // A failed retry closes the server room, offers the reconnect dialog, and then
                // falls through to refresh the connection state.
                MobileirdcAppCode.RESULT_RE_TRY_FAILED -> {
                    IServerRoomServiceProvider.close()
                    showRemoteReconnectDialog()
                }
                // These results close the server room without a dialog and then reach the refresh
                // below.
                MobileirdcAppCode.RESULT_ON_LEAVE_TEMPORARILY,996 -> {
                    IServerRoomServiceProvider.close()
                }
                /**
                 * 退出登录
                 */
                MobileirdcAppCode.RESULT_ON_GET_OFF -> {
                    // Here the room is logged out instead of closed. The early return skips the
                    // state refresh, so the button is reset directly.
                    IServerRoomServiceProvider.logout()
                    resetConnectButtonStatus()
                    return
                }
                /**
                 * 长时间没有操作,已自动下机
                 */
                MobileirdcAppCode.TOO_LONG_NOT_CONTROL -> {
                    ToastUtils.showShort("系统检测您长时间没有操作,已自动下机")
                    resetConnectButtonStatus()
                    return
                }
            }
            // This is reached after a failed retry, a temporary leave, result 996, or any result
            // code not listed above.
            refreshCloudGameConnectState()
        }
    }

    /**
     * 刷新云游戏连接状态，由子类按需实现
     */
    open fun refreshCloudGameConnectState(){

    }

    /**
     * Subclass hook called when a connection fails with the "run_out_of_time" reason.
     */
    open fun showInsufficientBalanceDialog() {

    }

    /**
     * Subclass hook called after the REQUEST_KPY screen reports that reconnecting failed and the
     * room has been closed.
     */
    open fun showRemoteReconnectDialog() {

    }

    /**
     * Subclass hook called for the get-off and auto-disconnect results, which skip
     * refreshCloudGameConnectState.
     */
    open fun resetConnectButtonStatus(){

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ensures the bus holds no reference to this activity after
        // destruction.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 海马玩
     */
    private fun requestHmcpDevice(gameId: Int, hmcpPackageName: String, fastPlay: Boolean, archives: Archives?) {
        dismissLoading()
        DialogServiceProvider.dismissQueueDialog()
        // The provider settings come from the last Haima event stored in hmcpEvent, not from the
        // parameters. The loading indicator and queue dialog are cleared first, so neither stays
        // over the game screen.
        ARouterNavigation.toHmcp(this, hmcpPackageName, gameId, hmcpEvent.hmcpBid, hmcpEvent.hmcpAccessKey, hmcpEvent.hmcpChannelId)
    }

    /**
     * 暗通云
     */
    private fun requestPriviLioDevice(
        gameId: Int,
        priviLioPackageName: String,
        fastPlay: Boolean,
        archives: Archives?
    ) {
    }
}
