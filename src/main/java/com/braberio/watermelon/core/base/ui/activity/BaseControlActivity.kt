/*
 * Base activity for a remote-control screen. It lays the window out edge to edge and keeps the
 * screen on. Once the window has focus, it captures the mouse on the content view. Pointer
 * buttons, scrolling, movement and hardware keys become small JSON payloads handed to
 * sendDevicesInputEvent, which subclasses override. Each sent event and each touch restarts a
 * five-minute timer on the main-thread handler, but only once isFirstFrameRenderedSuccess is true;
 * when the timer fires, showTooLongNotControlDialog runs. The timer is cancelled in onPause and
 * restarted in onResume.
 */
package com.braberio.watermelon.core.base.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.OnFirstFrameRenderedSuccess
import com.braberio.watermelon.core.base.utils.handler.KeyboardTranslator
import com.braberio.watermelon.core.base.utils.keyboard.ExcludeUsbKey
import com.braberio.watermelon.core.res.R
import org.json.JSONObject

/**
 * Event kinds passed as inputEvent to sendDevicesInputEvent; this class sends the button kind for
 * keys and the mouse kind for pointer events.
 */
const val INPUT_EVENT_DEVICES_BUTTON = "devices_button"
const val INPUT_EVENT_DEVICES_MOUSE = "devices_mouse"
const val INPUT_EVENT_DEVICES_VIRTUAL_HANDLE = "virtual_handle"
/**
 * Values for the mouseButton field: 1 to 3 are buttons, and 4 is a scroll with a positive vertical
 * axis value.
 */
const val MOUSE_LEFT = 1
const val MOUSE_RIGHT = 2
const val MOUSE_MIDDLE = 3
const val MOUSE_SCROLL_TOP = 4

//代表滚轮向下滚动
const val MOUSE_SCROLL_BOTTOM = 5

//代表鼠标移动
const val MOUSE_MOVE = 6

/**
 * JSON field names in key payloads built by sendDevicesKeyEvent.
 */
const val KEY_CODE = "keyCode"
const val KEY_IS_DOWN = "keyIsDown"
abstract class BaseControlActivity<VB : ViewBinding> : BaseActivity<VB>(), OnFirstFrameRenderedSuccess {

    /**
     * While false, resetInactivityTimer returns at once, so no inactivity check is ever scheduled.
     */
    var isFirstFrameRenderedSuccess = false
    private var controller: WindowInsetsControllerCompat? = null
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private val CHECK_INTERVAL: Long = 5 * 60 * 1000

    /**
     * Uses the main looper, so both the inactivity runnable and the delayed capture request run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val checkForInactivity = Runnable {
        // 在这里处理5分钟未操作的逻辑
        showTooLongNotControlDialog()
    }



    override fun initView(savedInstanceState: Bundle?) {
        // Transparent bar colours below only take effect when the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏和导航栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT;
        window.navigationBarColor = Color.TRANSPARENT;

        // 使内容显示在状态栏和导航栏后面
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initControl()
    }

    private fun initControl() {
        onCapturedPointer()
    }

    private fun onCapturedPointer() {
        // If the layout has no R.id.content view, no listener is set and no mouse events are ever
        // sent.
        val content = findViewById<View>(R.id.content) ?: return
        // Captured pointer events go to the focused view, so the content view must be able to take
        // focus.
        content.isFocusable = true
        content.defaultFocusHighlightEnabled = false
        content.setOnCapturedPointerListener { _: View?, event: MotionEvent? ->
            val actionButton = event!!.actionButton
            when (event.action) {
                MotionEvent.ACTION_BUTTON_PRESS -> when (actionButton) {
                    MotionEvent.BUTTON_PRIMARY -> {
                        sendDevicesMouseEvent(MOUSE_LEFT, true)
                    }

                    // Secondary and back buttons both count as right; tertiary and button value
                    // 128 both count as middle.
                    MotionEvent.BUTTON_SECONDARY, MotionEvent.BUTTON_BACK -> {
                        // 右键
                        sendDevicesMouseEvent(MOUSE_RIGHT, true)
                    }

                    MotionEvent.BUTTON_TERTIARY, 128 -> {
                        // 鼠标中键
                        sendDevicesMouseEvent(MOUSE_MIDDLE, true)
                    }

                    else -> {}
                }

                MotionEvent.ACTION_BUTTON_RELEASE -> when (actionButton) {
                    MotionEvent.BUTTON_PRIMARY -> {
                        sendDevicesMouseEvent(MOUSE_LEFT, false)
                    }

                    MotionEvent.BUTTON_SECONDARY, MotionEvent.BUTTON_BACK -> {
                        // 右键
                        sendDevicesMouseEvent(MOUSE_RIGHT, false)
                    }

                    MotionEvent.BUTTON_TERTIARY, 128 -> {
                        // 鼠标中键
                        sendDevicesMouseEvent(MOUSE_MIDDLE, false)
                    }

                    else -> {}
                }

                // Only the sign of the vertical axis is used: v = 1.0 sends MOUSE_SCROLL_TOP, v =
                // -2.5 sends MOUSE_SCROLL_BOTTOM, and 0 sends nothing.
                MotionEvent.ACTION_SCROLL -> {
                    // Get the vertical scroll value.
                    val v = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                    if (v > 0.0f) {
                        sendDevicesMouseEvent(MOUSE_SCROLL_TOP, false)
                    } else if (v < 0.0f) {
                        sendDevicesMouseEvent(MOUSE_SCROLL_BOTTOM, false)
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Under pointer capture a mouse reports relative motion, so x and y are the
                    // movement since the previous event.
                    val x = event.x
                    val y = event.y
                    sendDevicesMouseEvent(MOUSE_MOVE, false, x, y)
                }

                else -> {}
            }
            // Every captured event is consumed, even kinds that were ignored.
            true
        }
    }

    private fun requestPointerCapture() {
        val content = findViewById<View>(R.id.content) ?: return
        content.requestPointerCapture()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
            // Capture is lost when focus is lost, so it is requested again 500 ms after each focus
            // gain.
            handler.postDelayed({ requestPointerCapture() }, 500)
        }
    }

    private fun hideSystemUI() {
        BarUtils.setStatusBarVisibility(this@BaseControlActivity, false)
        BarUtils.setNavBarVisibility(this@BaseControlActivity, false)
    }


    /**
     * Returns false so this screen turns off the base-class hook.
     */
    override fun showFlotBallAd(): Boolean {
        return false
    }

    /**
     * Called when the inactivity timer fires; does nothing by default.
     */
    open fun showTooLongNotControlDialog() {

    }

    /**
     * Any touch counts as activity before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Removing the old callback before posting leaves one pending check. A call at minute 0 and
     * another at minute 4 make the check fire at minute 9.
     */
    fun resetInactivityTimer() {
        if (!isFirstFrameRenderedSuccess) {
            return
        }
        handler.removeCallbacks(checkForInactivity)
        handler.postDelayed(checkForInactivity, CHECK_INTERVAL)
    }

    override fun onPause() {
        super.onPause()
        // Stops the dialog from firing while the activity is paused.
        handler.removeCallbacks(checkForInactivity)
    }

    override fun onResume() {
        super.onResume()
        resetInactivityTimer()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return super.onGenericMotionEvent(event)
    }

    /**
     * moveX and moveY default to 0 for button and scroll events. A move builds
     * {"mouseButton":6,"isDown":false,"moveX":..,"moveY":..}.
     */
    private fun sendDevicesMouseEvent(
        mouseButton: Int,
        isDown: Boolean=false,
        moveX: Float = 0f,
        moveY: Float = 0f
    ) {
        val jsonData = JSONObject().apply {
            put("mouseButton", mouseButton)
            put("isDown", isDown)
            put("moveX", moveX)
            put("moveY", moveY)
        }.toString()
        sendDevicesInputEvent(INPUT_EVENT_DEVICES_MOUSE, jsonData)
        resetInactivityTimer()
    }

    /**
     * Delivery hook for subclasses; the default drops the event.
     */
    open fun sendDevicesInputEvent(inputEvent: String, inputValue: String) {

    }


    //处理鼠标右键返回事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Volume keys always get default handling and are never forwarded.
        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event)
        }

        // Device id -1 is the virtual keyboard; its key-downs are left unhandled.
        if (event.deviceId == -1) {
            return false
        }

        // Custom handling comes first; the default handling only runs if it declines.
        if (handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)) {
            return true
        }

        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyUp(keyCode, event)
        }

        // Unlike onKeyDown, key-ups are not filtered by device id.
        if (handleKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)) {
            return true
        }

        return false
    }

    private fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Virtual hard keys (soft buttons) are not forwarded.
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }


        // A back key that does not come from scan code 273 falls through to the translation check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 扫描码 273 为鼠标右键
            if (
                event.scanCode == 273

            ) {
                sendDevicesMouseEvent(MOUSE_RIGHT, true)

                return true
            }

        } else {
            // The key is forwarded whenever this returns true, whatever the translator result
            // below.
            if (ExcludeUsbKey.excludeUsbKeyByScanCode(event.keyCode, event.scanCode)) {
                sendDevicesKeyEvent(keyCode, true)
            }
        }

        // The return value depends only on this: a code that maps to 0 returns false, so
        // super.onKeyDown also runs. Every other code returns true, whether or not it repeats.
        val translated = KeyboardTranslator.translate(event.keyCode)

        if (translated == 0.toShort()) {
            return false
        }

        if (event.repeatCount > 0) {
            return true
        }

        return true
    }

    private fun handleKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (event.flags and KeyEvent.FLAG_VIRTUAL_HARD_KEY != 0) {
            return false
        }


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 扫描码 273 为鼠标右键
            if (
                event.scanCode == 273

            ) {
                sendDevicesMouseEvent(MOUSE_RIGHT, false)

                return true
            }
        } else {
            // On key-up, a forwarded key returns true here; on key-down it goes on to the
            // translation check.
            if (ExcludeUsbKey.excludeUsbKeyByScanCode(event.keyCode, event.scanCode)) {
                sendDevicesKeyEvent(keyCode, false)

                return true
            }
        }


        val translated = KeyboardTranslator.translate(event.keyCode)

        if (translated == 0.toShort()) {
            return false
        }

        if (event.repeatCount > 0) {
            return true
        }


        return true
    }

    /**
     * Sends the raw Android key code, not the translated one, e.g.
     * {"keyCode":29,"keyIsDown":true}.
     */
    private fun sendDevicesKeyEvent(keyCode: Int, keyIsDown: Boolean) {
        val jsonData = JSONObject().apply {
            put(KEY_CODE, keyCode)
            put(KEY_IS_DOWN, keyIsDown)
        }.toString()
        sendDevicesInputEvent(INPUT_EVENT_DEVICES_BUTTON, jsonData)
        resetInactivityTimer()
    }


    /**
     * Subclasses implement this and receive fps and rtt as strings and a byte count as a Long.
     */
    abstract fun setRemoteInfo(
        fps: String,
        rtt: String,
        bytesReceivedOnLine: Long
    )


}
