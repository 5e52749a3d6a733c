/*
 * Turns touch gestures on a view into remote mouse actions. A WebRTCGestureDetectorUtil reports
 * gestures to one shared listener. Depending on currentMouseModel (256 or 257), the listener
 * either moves a locally tracked cursor point or uses the touch point, then calls the abstract
 * send methods or open hooks that subclasses implement. The cursor point is kept in view pixels,
 * clamped to gameRect, and converted to fractions of gameRect before sending. initData must run
 * before any gesture or setGameRect, because it creates gameRect and mouseMoveEvent and starts a
 * one-minute getUserControlInfo timer that onDestroyView stops.
 */
package com.braberio.watermelon.core.base.ui.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.base.event.MotionEventPoint
import com.braberio.watermelon.core.base.utils.OnWebRTCGestureDetectorListener
import com.braberio.watermelon.core.base.utils.RemoteDesktopManage
import com.braberio.watermelon.core.base.utils.WebRTCGestureDetectorUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.sign
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseControlFragment<DB : ViewBinding> : BaseBindingFragment<DB>() {

    /**
     * Starts at 256. Only 256 and 257 have branches; with any other value, taps, one-finger moves
     * and left-key-down send nothing, while scroll, right click and the keyboard still work.
     */
    var currentMouseModel: Int = 256

    /**
     * Factor applied to each relative finger delta in cursorMovePosition; with 1.5, a dx of 10
     * moves the cursor 15 px.
     */
    var mouseSpeed: Float = 1.0f

    /**
     * Cursor position in the same view pixel space as gameRect and MotionEvent coordinates.
     */
    var localMousePointX: Float = 0f

    var localMousePointY: Float = 0f

    /**
     * Created at construction; startGetUseDetailInfo creates a new pool only if stop has set this
     * to null.
     */
    private var userControlInfoThreadPool: ScheduledExecutorService? = Executors.newScheduledThreadPool(1)

    /**
     * All-zero until setGameRect gives it a size; until then the percentage divisions divide by a
     * zero width and yield NaN or infinity as floats.
     */
    lateinit var gameRect: GameRect

    /**
     * A single instance that cursorMovePosition reuses and mutates before each updateCursorPos
     * call.
     */
    lateinit var mouseMoveEvent: MouseMoveEvent

    override fun initData() {
        gameRect = GameRect(0, 0, 0, 0)
        mouseMoveEvent = MouseMoveEvent(0f, 0f, 0f, 0f, 0f, 0f)
        startGetUseDetailInfo()
    }

    open fun updateCursorPosAbsolute(
        absoluteX: Float,
        absoluteY: Float,
        mouseButton: Int,
        isDown: Boolean
    ) {
    }

    open fun updateCursorPosPercent(xPercent: Float, yPercent: Float) {
    }

    open fun updateCursorPos(
        mouseMoveEvent: MouseMoveEvent,
        mouseButton: Int,
        isDown: Boolean
    ) {
    }

    open fun showTextKeyboard() {
    }

    /**
     * Builds the detector over viewTouch with the shared listener; the instance is not kept by
     * this class.
     */
    fun initViewTouch(viewTouch: View) {
        WebRTCGestureDetectorUtil(viewTouch, onWebRTCGestureDetectorListener)
    }

    private val onWebRTCGestureDetectorListener: OnWebRTCGestureDetectorListener =
        object : OnWebRTCGestureDetectorListener() {
            // Uses only the deltas, so the cursor moves relative to where it was, like a touchpad.
            override fun onPoint1Move(x: Int, y: Int, dx: Int, dy: Int) {
//                单指移动模拟鼠标移动
                if (currentMouseModel == 256) {
                    cursorMovePosition(dx.toFloat(), dy.toFloat())
                }
            }

            // Mode 256 clicks at the tracked cursor. Mode 257 first moves the cursor to the tap.
            // Example: gameRect (100,0,1100,500) and a tap at (600,250) give 0.5, 0.5. The click
            // itself goes through sendMouseLeft with the event, which sends only if the tap lies
            // inside gameRect. checkMouseNeedHide runs right after launch, before the coroutine's
            // steps.
            override fun onSingleTapUp(e: MotionEvent) {
                if (currentMouseModel == 256) {
                    lifecycleScope.launch {
                        sendMouseLeft(true)
                        delay(10)
                        sendMouseLeft(false)
                    }
                } else if (currentMouseModel == 257) {
                    lifecycleScope.launch {
                        localMousePointX = e.x
                        localMousePointY = e.y
                        updateCursorPosPercent(
                            (localMousePointX - gameRect.left) / (gameRect.right - gameRect.left),
                            (localMousePointY - gameRect.top) / (gameRect.bottom - gameRect.top)
                        )
                        delay(10)
                        sendMouseLeft(true, e)
                        delay(10)
                        sendMouseLeft(false, e)
                    }
                }
                checkMouseNeedHide()
            }

            // Each onSingleTapUp starts its own coroutine and returns at once, so the 20 ms delay
            // spaces the starts of the two tap sequences, not their ends.
            override fun onDoubleTapUp(e: MotionEvent) {
                lifecycleScope.launch {
                    onSingleTapUp(e)
                    delay(20)
                    onSingleTapUp(e)
                }
                checkMouseNeedHide()
            }

            // Only the sign of dy matters: positive sends orientation 2 and negative sends
            // orientation 1, one down/up pair per move event whatever its size; a zero dy sends
            // nothing.
            override fun onPoint2Move(dx: Int, dy: Int) {
                if (dy.sign  > 0){
                    lifecycleScope.launch {
                        sendMouseScroll(2, true)
                        delay(10)
                        sendMouseScroll(2, false)
                    }
                }else if (dy.sign < 0) {
                    lifecycleScope.launch {
                        sendMouseScroll(1, true)
                        delay(10)
                        sendMouseScroll(1, false)
                    }
                }
            }

            // The left-key state is updated on every call in any mode, before the cursor is moved
            // relatively (256) or placed at the finger (257) with button 1.
            override fun onPoint1LongPressMove(x: Int, y: Int, dx: Int, dy: Int, isPress: Boolean) {
                RemoteDesktopManage.get().changeMouseLeftKeyState(isPress)
                if (currentMouseModel == 256) {
                    cursorMovePosition(dx.toFloat(), dy.toFloat(), 1, isPress)
                } else if (currentMouseModel == 257) {
                    localMousePointX = x.toFloat()
                    localMousePointY = y.toFloat()
                    updateCursorPosAbsolute(
                        localMousePointX,
                        localMousePointY,
                        1,
                        isPress
                    )
                }
            }

            // Right-clicks at the midpoint of the two fingers' down points. Example: (200,100) and
            // (400,300) give (300,200); with gameRect (100,0,1100,500) that is 0.2, 0.4. The value
            // is not clamped, so taps outside the rect give fractions outside 0..1.
            override fun onPoint2Click(
                motionEventPoint1: MotionEventPoint,
                motionEventPoint2: MotionEventPoint
            ) {
                val actionDownPoint1X = motionEventPoint1.actionDownPointX
                val actionDownPoint1Y = motionEventPoint1.actionDownPointY
                val actionDownPoint2X = motionEventPoint2.actionDownPointX
                val actionDownPoint2Y = motionEventPoint2.actionDownPointY
                val pointDown1X = (actionDownPoint1X + actionDownPoint2X) / 2f
                val pointDown2Y = (actionDownPoint1Y + actionDownPoint2Y) / 2f

                val gameRectLeft = gameRect.left
                val gameRectTop = gameRect.top
                val gameRectRight = gameRect.right
                val gameRectBottom = gameRect.bottom

                val xPercent =
                    (pointDown1X - gameRectLeft) / (gameRectRight - gameRectLeft)
                val yPercent =
                    (pointDown2Y - gameRectTop) / (gameRectBottom - gameRectTop)
                lifecycleScope.launch {
                    sendMouseRight(true, xPercent, yPercent)
                    delay(10)
                    sendMouseRight(false, xPercent, yPercent)
                }
            }

            // Mode 256 sends a zero-distance move with button 1 down. Mode 257 sends the finger
            // position twice, first with isDown false and then true 10 ms later.
            override fun onMouseLeftKeyDown(x: Int, y: Int) {
                if (currentMouseModel == 256) {
                    cursorMovePosition(0f, 0f, 1, true)
                } else if (currentMouseModel == 257) {
                    localMousePointX = x.toFloat()
                    localMousePointY = y.toFloat()
                    lifecycleScope.launch {
                        updateCursorPosAbsolute(
                            localMousePointX,
                            localMousePointY,
                            1,
                            false
                        )
                        delay(10)
                        updateCursorPosAbsolute(
                            localMousePointX,
                            localMousePointY,
                            1,
                            true
                        )
                    }
                }
            }

            override fun onPoint3Click() {
                showTextKeyboard()
            }
        }

    /**
     * Example: mouseSpeed 2 and moveX 5 add 10; a point at 1095 in a rect whose right edge is 1100
     * is clamped to 1100.
     */
    fun cursorMovePosition(
        moveX: Float,
        moveY: Float,
        mouseButton: Int = 0,
        isDown: Boolean = false
    ) {
        val absoluteX = mouseSpeed * moveX
        val absoluteY = mouseSpeed * moveY
        localMousePointX += absoluteX
        localMousePointY += absoluteY

        val gameRectLeft = gameRect.left
        val gameRectTop = gameRect.top
        val gameRectRight = gameRect.right
        val gameRectBottom = gameRect.bottom

        localMousePointX = localMousePointX.coerceAtLeast(gameRectLeft.toFloat())
            .coerceAtMost(gameRectRight.toFloat())
        localMousePointY = localMousePointY.coerceAtLeast(gameRectTop.toFloat())
            .coerceAtMost(gameRectBottom.toFloat())
        val gameViewShowWidth = gameRectRight - gameRectLeft
        val gameViewShowHeight = gameRectBottom - gameRectTop

        // On the main thread the shared event is refilled. In mode 257 the fractions and deltas
        // are zeroed, but the clamped point is still set.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mouseMoveEvent.localMousePointX = localMousePointX
            mouseMoveEvent.localMousePointY = localMousePointY
            mouseMoveEvent.absoluteX = absoluteX
            mouseMoveEvent.absoluteY = absoluteY
            if (currentMouseModel == 256) {
                val pointXPercent =
                    (localMousePointX - gameRectLeft) / gameViewShowWidth
                val pointYPercent =
                    (localMousePointY - gameRectTop) / gameViewShowHeight
                mouseMoveEvent.xPercent = pointXPercent
                mouseMoveEvent.yPercent = pointYPercent
            } else if (currentMouseModel == 257) {
                mouseMoveEvent.xPercent = 0f
                mouseMoveEvent.yPercent = 0f
                mouseMoveEvent.absoluteX = 0f
                mouseMoveEvent.absoluteY = 0f
            }
            updateCursorPos(mouseMoveEvent, mouseButton, isDown)
        } else {
            // Off the main thread, mouseMoveEvent is not refilled; the posted call sends it as
            // last filled on the main thread, so this call's new point is kept only in
            // localMousePointX/Y. Nothing is posted when activity is null or the mode is not 256.
            activity?.runOnUiThread {
                if (currentMouseModel == 256) {
                    updateCursorPos(mouseMoveEvent, mouseButton, isDown)
                }
            }
        }

        // Runs on the calling thread, not on the posted UI task.
        checkMouseNeedHide()
    }

    /**
     * Only switches the mode; the tracked cursor point is left where it is.
     */
    open fun setMoseModel(mouseMode: Int) {
        currentMouseModel = mouseMode
    }

    open fun onSingleTapUp(x: Float, y: Float) {
    }

    open fun onSingleTapUpByPercent(xPercent: Float, yPercent: Float) {
    }

    /**
     * Example: gameRect (100,0,1100,500) puts the point at (600,250) and sends 0.5, 0.5.
     */
    fun moveMouseToScreenCenter() {
        localMousePointX = gameRect.left + (gameRect.right - gameRect.left) / 2f
        localMousePointY = gameRect.top + (gameRect.bottom - gameRect.top) / 2f
        updateCursorPosPercent(0.5f, 0.5f)
    }

    /**
     * Called from the scheduler's background thread, not the main thread.
     */
    abstract fun getUserControlInfo()

    abstract fun sendMouseLeft(isDown: Boolean, xPercent: Float, yPercent: Float)

    abstract fun sendMouseRight(isDown: Boolean, xPercent: Float, yPercent: Float)

    abstract fun sendMouseScroll(orientation: Int, isDown: Boolean)

    /**
     * Used by sendMouseScroll(Boolean), which sends the tracked cursor position; the two-finger
     * gesture uses the orientation overload instead.
     */
    abstract fun sendMouseScroll(isDown: Boolean, xPercent: Float, yPercent: Float)

    open fun checkMouseNeedHide() {
    }

    /**
     * 开始获取设备资源占用信息
     */
    private fun startGetUseDetailInfo() {
        // Only the assignment depends on the null check; the scheduling below runs on every call,
        // starting at once and repeating every minute.
        if (userControlInfoThreadPool == null)
            userControlInfoThreadPool = Executors.newScheduledThreadPool(1)
            userControlInfoThreadPool?.scheduleAtFixedRate({
                getUserControlInfo()
            }, 0, 1, TimeUnit.MINUTES)
    }

    /**
     * 销毁设备资源占用信息计时器
     */
    private fun stopGetUseDetailInfo() {
        if (userControlInfoThreadPool != null) {
            // After shutdownNow the pool is dropped. A later start call creates a new one, and a
            // later stop call sees null and does nothing.
            userControlInfoThreadPool?.shutdownNow()
            userControlInfoThreadPool = null
        }
    }

    /**
     * Stops the timer once the view is gone, so getUserControlInfo no longer fires for it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopGetUseDetailInfo()
    }

    /**
     * 当前游戏范围发生改变
     */
    open fun setGameRect(left: Int, top: Int, right: Int, bottom: Int) {
//        避免重复，只有不一致的时候再更新
        val isChange =
            gameRect.left == left && gameRect.top == top && gameRect.right == right && gameRect.bottom == bottom
        // isChange is true when all four edges equal the stored ones, so this branch runs only
        // when at least one edge differs; a new rect then moves the cursor to its center.
        if (!isChange) {
            gameRect.setGameRect(left, top, right, bottom)
            moveMouseToScreenCenter()
        }
    }

    /**
     * With no event, it sends the tracked cursor as fractions of gameRect. With an event, it sends
     * only when the touch lies inside gameRect (edges inclusive), and then sends 0f, 0f rather
     * than the touch's own fractions; a touch outside sends nothing.
     */
    fun sendMouseLeft(isDown: Boolean, motionEvent: MotionEvent? = null) {

        val gameRectLeft = gameRect.left
        val gameRectTop = gameRect.top
        val gameRectRight = gameRect.right
        val gameRectBottom = gameRect.bottom

        if (motionEvent == null) {
            val xPercent =
                (localMousePointX - gameRectLeft) / (gameRectRight - gameRectLeft)
            val yPercent =
                (localMousePointY - gameRectTop) / (gameRectBottom - gameRectTop)
            sendMouseLeft(isDown, xPercent, yPercent)
        } else {
            if (motionEvent.x >= gameRectLeft && motionEvent.x <= gameRectRight && motionEvent.y >= gameRectTop && motionEvent.y <= gameRectBottom
            ) {
                sendMouseLeft(isDown, 0f, 0f)
            }
        }
    }

    /**
     * Like sendMouseLeft, but a touch inside gameRect is sent as its own fractions, e.g. x 350 in
     * a rect from 100 to 1100 gives 0.25.
     */
    fun sendMouseRight(isDown: Boolean, motionEvent: MotionEvent? = null) {
        val gameRectLeft = gameRect.left
        val gameRectTop = gameRect.top
        val gameRectRight = gameRect.right
        val gameRectBottom = gameRect.bottom

        if (motionEvent == null) {
            val xPercent =
                (localMousePointX - gameRectLeft) / (gameRectRight - gameRectLeft)
            val yPercent =
                (localMousePointY - gameRectTop) / (gameRectBottom - gameRectTop)
            sendMouseRight(isDown, xPercent, yPercent)
        } else {
            if (motionEvent.x >= gameRectLeft && motionEvent.x <= gameRectRight && motionEvent.y >= gameRectTop && motionEvent.y <= gameRectBottom
            ) {
                val xPercent =
                    (motionEvent.x - gameRectLeft) / (gameRectRight - gameRectLeft)
                val yPercent =
                    (motionEvent.y - gameRectTop) / (gameRectBottom - gameRectTop)
                sendMouseRight(isDown, xPercent, yPercent)
            }
        }
    }

    /**
     * Sends the scroll at the tracked cursor, as fractions of gameRect.
     */
    fun sendMouseScroll(isDown: Boolean) {
        val gameRectLeft = gameRect.left
        val gameRectTop = gameRect.top
        val gameRectRight = gameRect.right
        val gameRectBottom = gameRect.bottom

        val xPercent =
            (localMousePointX - gameRectLeft) / (gameRectRight - gameRectLeft)
        val yPercent =
            (localMousePointY - gameRectTop) / (gameRectBottom - gameRectTop)
        sendMouseScroll(isDown, xPercent, yPercent)
    }

}
