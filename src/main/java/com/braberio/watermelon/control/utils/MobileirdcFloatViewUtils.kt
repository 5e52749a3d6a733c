/*
 * Builds a draggable floating toolbar for a streaming session, adds it to a host ViewGroup, and
 * reports taps on its items to a listener. `init()` must run first: it inflates the layout, binds
 * the child views, and attaches one shared touch handler to each tappable area. Drags move the
 * whole toolbar within bounds cached in the `parentMin`/`parentMax` fields. Short presses become
 * clicks, and longer presses snap the toolbar to a side in landscape. The toolbar also shows FPS,
 * received bytes and a latency value whose colour and signal icon follow four delay levels.
 */
package com.braberio.watermelon.control.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TouchUtils
import com.braberio.watermelon.control.R
import com.braberio.watermelon.core.res.R as CoreR

/**
 * mobileircd 工具栏管理类
 */
class MobileirdcFloatViewUtils(
    private val context: Context,
    private val rootView: ViewGroup,
    private var mobileirdcFloatViewUtilsListener: MobileirdcFloatViewUtilsListener? = null
) {

    /**
     * Inflated once on first access with no parent, so it gets no layout params until `init()`
     * adds it to `rootView` with wrap-content params.
     */
    private val floatView: View by lazy {
        val mInflater = LayoutInflater.from(context)
        var floatView: View? = null
        floatView = mInflater.inflate(R.layout.layout_float_view_mobileirdc, null)
        floatView
    }

    /**
     * Every `lateinit` view below is assigned only in `init()`. Calling any public setter before
     * `init()` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var layoutSetting: View
    private lateinit var layoutKeyboard: View
    private lateinit var layoutArchive: View
    private lateinit var layoutRepair: View
    private lateinit var layoutHangUp: View
    private lateinit var viewLine1: View
    private lateinit var viewLine2: View
    private lateinit var viewLine3: View
    private lateinit var viewLine4: View
    private lateinit var viewLine5: View
    private lateinit var viewLine6: View
    private lateinit var rightArea: ViewGroup
    private lateinit var rttShowArea: ViewGroup

    /**
     * -1 means "not set". The matching private getter replaces it on first read: with 0 for the
     * minimums, and with the window width or height for the maximums. Set these before the first
     * drag or layout if other bounds are wanted, because once filled they are not recomputed.
     */
    var parentMinX = -1F
    var parentMinY = -1F
    var parentMaxX = -1F
    var parentMaxY = -1F

    private lateinit var textViewFps: TextView

    private lateinit var tvFloatTimeout: TextView
    private lateinit var tvFloatTimeoutUtil: TextView
    private lateinit var signalStrength: ImageView
    private lateinit var tvFloatFps: TextView
    private lateinit var layoutFloatTimeout: View

    private lateinit var controlButton: ViewGroup
    private lateinit var imageViewFloatView: ImageView
    /**
     * Starts at 0, which no delay maps to, so the first `setCurrentNetworkDelayMs` call always
     * applies a colour and icon.
     */
    private var lastNetworkDelayMsLevel = 0

    /**
     * Set to true on each global layout pass and never reset.
     */
    private var onFloatViewInitSuccess = false

    /**
     * Callbacks for toolbar items, called from `onClick` after a short press. `repair` is passed
     * the `Context` this class was built with.
     */
    interface MobileirdcFloatViewUtilsListener {
        fun setting()

        fun keyboard()

        fun archive()

        fun leaveTemporarily()

        fun hangUp()

        fun repair(context: Context?)
    }

    /**
     * 必须调用 否则不生效
     * 比如 假如容器的x 为 50 ，又在刚开始的时候给容器设置 parentMin 设置 100  则 viewX的最小值将是100
     */
    private val minX: Float
        get() {
            // Only the sentinel is replaced. Any other value, even a negative one, is kept as the
            // lower drag bound.
            if (parentMinX == -1F) {
                parentMinX = 0F
            }
            return parentMinX
        }

    private val minY: Float
        get() {
            if (parentMinY == -1F) {
                parentMinY = 0F
            }
            return parentMinY
        }

    private val maxX: Float
        get() {
            if (parentMaxX == -1F) {
                // On API 30+ this uses the current window bounds. Older versions use the real
                // display size, which includes system bars. For example, an unset `parentMaxX` on
                // a 2400 px wide window becomes 2400 and stays cached.
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                parentMaxX = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.width().toFloat()
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    displayMetrics.widthPixels.toFloat()
                }
            }
            return parentMaxX
        }

    private val maxY: Float
        get() {
            if (parentMaxY == -1F) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                parentMaxY = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.height().toFloat()
                } else {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                    displayMetrics.heightPixels.toFloat()
                }
            }
            return parentMaxY
        }


    /**
     * Must be called once before any other public method. A second call would add the same
     * `floatView` to `rootView` again, and Android rejects adding a view that already has a
     * parent.
     */
    fun init() {
        //按钮
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)

        controlButton = floatView.findViewById(R.id.control_button)
        rightArea = floatView.findViewById(R.id.right_area)
        rttShowArea = floatView.findViewById(R.id.rtt_show_area)
        layoutFloatTimeout = floatView.findViewById(R.id.layout_delay)
        signalStrength = floatView.findViewById(R.id.signal_strength)
        tvFloatFps = floatView.findViewById(R.id.tv_fps)
        tvFloatTimeout = floatView.findViewById(R.id.tv_float_timeout)
        tvFloatTimeoutUtil = floatView.findViewById(R.id.tv_float_timeout_util)
        imageViewFloatView = floatView.findViewById(R.id.control_button_icon)
        layoutSetting = floatView.findViewById(R.id.layout_setting)
        layoutKeyboard = floatView.findViewById(R.id.layout_float_view_keyboard)
        layoutArchive = floatView.findViewById(R.id.layout_archive)
        textViewFps = floatView.findViewById(R.id.text_view_fps)
        layoutRepair = floatView.findViewById(R.id.layout_repair)
        layoutHangUp = floatView.findViewById(R.id.layout_hang_up)

        viewLine1 = floatView.findViewById(R.id.view_line_1)
        viewLine2 = floatView.findViewById(R.id.view_line_2)
        viewLine3 = floatView.findViewById(R.id.view_line_3)
        viewLine4 = floatView.findViewById(R.id.view_line_4)
        viewLine5 = floatView.findViewById(R.id.view_line_5)
        viewLine6 = floatView.findViewById(R.id.view_line_6)

        // Item visibility is set before the view is attached, so the first layout pass measures
        // the final width. The global layout listener records that width.
        setItemSettingVisible(true)
        setItemKeyboardVisible(false)
        setItemArchiveVisible(false)
        setItemRepairVisible(false)
        setItemHangUpVisible(false)

        rootView.addView(floatView, layoutParams)

        // Registered after `addView` so the first layout positions the toolbar. It stays active
        // until `release()`.
        floatView.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)

        layoutArchive.visibility = View.GONE

        // Each area gets its own listener instance, so each keeps its own press time and size
        // snapshot.
        setChildViewTouch(controlButton)
        setChildViewTouch(rttShowArea)
        setChildViewTouch(rightArea)

        setChildViewTouch(floatView.findViewById(R.id.layout_back))
        setChildViewTouch(layoutSetting)
        setChildViewTouch(layoutKeyboard)
        setChildViewTouch(layoutArchive)
        setChildViewTouch(layoutRepair)
        setChildViewTouch(layoutHangUp)

        // Sets the initial text and styles the latency display, which puts it at the good level
        // because 0 falls in the first range.
        setFpsText(0, 0)
        setCurrentNetworkDelayMs(0)

    }

    /**
     * Each item is paired with one divider, and both are shown or hidden together.
     */
    fun setItemRepairVisible(isVisible: Boolean) {
        layoutRepair.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewLine1.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemSettingVisible(isVisible: Boolean) {
        layoutSetting.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewLine2.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemKeyboardVisible(isVisible: Boolean) {
        layoutKeyboard.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewLine3.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setItemArchiveVisible(isVisible: Boolean) {
        layoutArchive.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewLine4.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hang-up is paired with `viewLine6`. `viewLine5` is not touched by any method shown here.
     */
    fun setItemHangUpVisible(isVisible: Boolean) {
        if (isVisible) {
            layoutHangUp.visibility =  View.VISIBLE
            viewLine6.visibility = View.VISIBLE
        } else {
            layoutHangUp.visibility =  View.GONE
            viewLine6.visibility = View.GONE
        }
    }

    private fun setChildViewTouch(view: View) {
        TouchUtils.setOnTouchListener(view, object : TouchUtils.OnTouchUtilsListener() {
            var floatingTypeViewWidth = 0
            var floatingTypeViewHeight = 0
            var downloadTime: Long = 0
            // Takes a snapshot of the toolbar size and the press time. `onMove` uses the size for
            // clamping and `onStop` uses the time to tell a tap from a drag. Returning true keeps
            // the gesture.
            override fun onDown(v: View, x: Int, y: Int, event: MotionEvent): Boolean {
                floatingTypeViewWidth = floatView.width
                floatingTypeViewHeight = floatView.height
                downloadTime = System.currentTimeMillis()
                return true
            }

            override fun onMove(
                v: View,
                direction: Int,
                x: Int,
                y: Int,
                dx: Int,
                dy: Int,
                totalX: Int,
                totalY: Int,
                event: MotionEvent
            ): Boolean {
                // Clamps the new position to `[minX, maxX - width]`. For example, with `maxX` 2400
                // and width 200, x = 2150 plus dx = 100 becomes 2200. If the toolbar is wider than
                // the range, the upper bound wins because it is applied last.
                if (dx != 0 || dy != 0) {
                    floatView.x =
                        minX.coerceAtLeast(floatView.x + dx).coerceAtMost(maxX - floatingTypeViewWidth)
                    floatView.y =
                        minY.coerceAtLeast(floatView.y + dy).coerceAtMost(maxY - floatingTypeViewHeight)
                }
                return true
            }

            override fun onStop(
                v: View,
                direction: Int,
                x: Int,
                y: Int,
                totalX: Int,
                totalY: Int,
                vx: Int,
                vy: Int,
                event: MotionEvent
            ): Boolean {
                // A press of 200 ms or less counts as a click, however far the finger moved. A
                // longer press ends the drag and tries to snap the toolbar to a side.
                val spaceTime = System.currentTimeMillis() - downloadTime
                //点击
                if (spaceTime <= 200) {
                    onClick(v)
                } else {
                    stick2HorizontalSide(floatView, floatingTypeViewWidth, maxX.toInt())
                }
                return true
            }
        })
    }

    /**
     * True while the menu is collapsed, so the next tap on the control button expands it.
     * `hideRightArea` resets it to true after an item is chosen.
     */
    private var showFloatViewMenu = true

    /**
     * 悬浮按钮布局完成时 根据 floatView 的宽度定位或停靠
     */
    private val mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout of the tree. The toolbar width is stored in `floatView.tag`
        // so that only the first layout, or a later width change, moves it.
        onFloatViewInitSuccess = true
        val tag = floatView.tag
        val floatingTypeViewWidth = floatView.width
        // First layout: place the toolbar at the right edge, 15% down the screen. For example,
        // with a 2400 x 1080 window and a 300 px toolbar, it lands at x = 2100, y = 162.
        if (tag == null) {
            floatView.x = maxX - floatingTypeViewWidth
            floatView.y = maxY * 0.15F
            floatView.tag = floatingTypeViewWidth
        } else if (tag !is Int || floatingTypeViewWidth != tag) {
            // 宽度变化了  重新记录并停靠
            floatView.tag = floatingTypeViewWidth
            stick2HorizontalSide(floatView, floatingTypeViewWidth, maxX.toInt())
        }
    }

    /**
     * Only detaches the layout listener. The toolbar stays in `rootView` and its touch listeners
     * remain.
     */
    fun release() {
        floatView.viewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }


    /**
     * 靠边缘停靠(水平面)
     */
    private fun stick2HorizontalSide(
        floatingTypeView: View,
        floatingTypeViewWidth: Int,
        rootWidth: Int
    ) {
        // Snapping applies only in landscape. In portrait the toolbar stays wherever it was
        // dropped.
        val isLandscape = ScreenUtils.isLandscape()
        if (isLandscape) {
            // Compares the toolbar centre with the screen centre. The width is halved with integer
            // division. For example, with `rootWidth` 2400, width 200 and x 1200, the centre is
            // 1300, which is over 1200, so the target is 2200.
            val tox: Number = if (floatingTypeView.x + floatingTypeViewWidth / 2 > rootWidth / 2f) {//靠右
                rootWidth - floatingTypeViewWidth
            } else {
                minX
            }
            // This animates `translationX`, whereas dragging sets `x`, which is left plus
            // translation. The two match only while the view's left edge is 0.
            floatingTypeView.animate()
                .setInterpolator(DecelerateInterpolator())
                .translationX(tox.toFloat())
                .setDuration(100)
                .withEndAction {
                    // Only when the menu is collapsed does the end action change `rightArea`: it
                    // is shown if the target is exactly 0 and hidden otherwise.
                    if (showFloatViewMenu) {
                        setMenuCloseButtonState(tox.toFloat() == 0f)
                    }
                }
                .start()
        } else {
            //竖屏就自由移动
        }
    }

    /**
     * 点击
     */
    private fun onClick(v: View) {
        // Ids are matched against the touched view, which is why `init` gave every tappable area
        // its own listener.
        when (v.id) {
            R.id.control_button,
            R.id.rtt_show_area -> {
                spreadFloatView()
            }
            R.id.layout_back -> {
                mobileirdcFloatViewUtilsListener?.leaveTemporarily()
            }
            R.id.layout_setting -> {
                mobileirdcFloatViewUtilsListener?.setting()
                hideRightArea()
            }
            R.id.layout_float_view_keyboard -> {
                mobileirdcFloatViewUtilsListener?.keyboard()
                hideRightArea()
            }
            R.id.layout_archive -> {
                mobileirdcFloatViewUtilsListener?.archive()
                hideRightArea()
            }
            R.id.layout_repair -> {
                // Repair and hang-up collapse the menu before calling the listener. Setting,
                // keyboard and archive call the listener first.
                hideRightArea()
                mobileirdcFloatViewUtilsListener?.repair(context)
            }
            R.id.layout_hang_up -> {
                hideRightArea()
                mobileirdcFloatViewUtilsListener?.hangUp()
            }
        }
    }

    /**
     * Restores the collapsed state and the open icon, so the next control tap expands the menu
     * again.
     */
    private fun hideRightArea() {
        showFloatViewMenu = true
        imageViewFloatView.setImageResource(CoreR.mipmap.icon_suspension_open_bg)
        rightArea.visibility = View.GONE
    }

    private fun spreadFloatView() {
        // Toggles between expanded and collapsed. In both branches the icon, `rightArea` and
        // `showFloatViewMenu` change together to keep the state consistent.
        if (showFloatViewMenu) {
            //得到张开的状态
            setMenuCloseButtonState(floatView.x <= 10)
            rightArea.visibility = View.VISIBLE
            imageViewFloatView.setImageResource(CoreR.mipmap.icon_suspension_stop_bg)
            showFloatViewMenu = false
        } else {
            imageViewFloatView.setImageResource(CoreR.mipmap.icon_suspension_open_bg)
            showFloatViewMenu = true
            rightArea.visibility = View.GONE
        }
    }

    /**
     * currentPositionIsLeft 为 true 时显示右侧菜单区域 否则隐藏
     */
    private fun setMenuCloseButtonState(currentPositionIsLeft: Boolean) {
        if (currentPositionIsLeft) {
            rightArea.visibility = View.VISIBLE
        } else {
            rightArea.visibility = View.GONE
        }
    }

    fun setCurrentNetworkDelayMs(googCurrentDelayMs: Int) {
        tvFloatTimeout.text = googCurrentDelayMs.toString()
        // Buckets the delay into levels 1 to 4. For example, 45 gives level 2 and 100 gives level
        // 3. Negative values match no range and fall to level 4.
        val currentNetworkDelayMsLevel: Int = when ((googCurrentDelayMs)) {
            in 0..30 -> {
                //网络良好
                1
            }
            in 31..50 -> {
                //网络一般
                2
            }
            in 51..100 -> {
                //网络较差
                3
            }
            else -> {
                //网络极差
                4
            }
        }

        // The text updates on every call, but colours and icons update only when the level
        // changes. A switch between wifi and mobile without a level change keeps the old icon
        // type.
        if (lastNetworkDelayMsLevel != currentNetworkDelayMsLevel) {
            lastNetworkDelayMsLevel = currentNetworkDelayMsLevel
            when (currentNetworkDelayMsLevel) {
                1 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, CoreR.color.color_00D38E))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, CoreR.color.color_00D38E))
                    if (isWifi()) {
                        signalStrength.setBackgroundResource(CoreR.mipmap.wifi_signal_strength_third)
                    } else {
                        signalStrength.setBackgroundResource(CoreR.mipmap.mobile_signal_strength_third)
                    }
                }
                2 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, CoreR.color.color_F7DC00))
                    tvFloatTimeoutUtil.setTextColor(
                        ContextCompat.getColor(
                            context,
                            CoreR.color.color_F7DC00
                        )
                    )
                    if (isWifi()) {
                        signalStrength.setBackgroundResource(CoreR.mipmap.wifi_signal_strength_second)
                    } else {
                        signalStrength.setBackgroundResource(CoreR.mipmap.mobile_signal_strength_second)
                    }
                }
                // Level 3 uses the same colour and icon as level 2, so moving between 2 and 3
                // looks unchanged apart from the number.
                3 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, CoreR.color.color_F7DC00))
                    tvFloatTimeoutUtil.setTextColor(
                        ContextCompat.getColor(
                            context,
                            CoreR.color.color_F7DC00
                        )
                    )
                    if (isWifi()) {
                        signalStrength.setBackgroundResource(CoreR.mipmap.wifi_signal_strength_second)
                    } else {
                        signalStrength.setBackgroundResource(CoreR.mipmap.mobile_signal_strength_second)
                    }
                }
                4 -> {
                    tvFloatTimeout.setTextColor(ContextCompat.getColor(context, CoreR.color.color_FF2D2D))
                    tvFloatTimeoutUtil.setTextColor(ContextCompat.getColor(context, CoreR.color.color_FF2D2D))
                    if (isWifi()) {
                        signalStrength.setBackgroundResource(CoreR.mipmap.wifi_signal_strength_first)
                    } else {
                        signalStrength.setBackgroundResource(CoreR.mipmap.mobile_signal_strength_first)
                    }
                }
            }
        }
    }

    /**
     * For example, `setFpsText(60, 1536)` shows "60FPS" with "1.5 KB" on the next line.
     */
    fun setFpsText(fps: Int, bytesReceivedOnLine: Long) {
        val memorySize = byte2FitMemorySize(bytesReceivedOnLine)
        textViewFps.text = "${fps}FPS\n$memorySize"
    }

    /***
     * 判断当前网络是否由wifi连接上
     * @return true->wifi
     */
    private fun isWifi(): Boolean {
        // Asks the utility library for the current connection type. Only the wifi type selects the
        // wifi icons, and every other type gets the mobile icons.
        val netWorkType = NetworkUtils.getNetworkType()
        return netWorkType == NetworkUtils.NetworkType.NETWORK_WIFI
    }

    /**
     * Byte数据转合适内存大小
     * 保留1位小数
     *
     * @param byteNum [B]
     * @return 合适内存大小
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        // Negative counts return a fixed message instead of a size.
        return if (byteNum < 0) {
            "shouldn't be less than zero!"
        } else if (byteNum < 1024) {
            // `String.format` uses the default locale, so the decimal separator may be a comma on
            // some devices.
            String.format(
                "%.1f B",
                byteNum.toDouble()
            )
        } else if (byteNum < 1048576) {
            // Units step by 1024. For example, 1536 bytes is under 1,048,576, so it is divided by
            // 1024 to give "1.5 KB".
            String.format(
                "%.1f KB",
                byteNum.toDouble() / 1024
            )
        } else if (byteNum < 1073741824) {
            String.format(
                "%.1f MB",
                byteNum.toDouble() / 1048576
            )
        } else {
            // Everything from 1,073,741,824 bytes up is shown in GB. There is no larger unit, so 2
            // TB would read as "2048.0 GB".
            String.format(
                "%.1f GB",
                byteNum.toDouble() / 1073741824
            )
        }
    }
}
