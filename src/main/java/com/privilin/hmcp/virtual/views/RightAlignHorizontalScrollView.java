/*
 * Hosts exactly one child and positions it horizontally by hand instead of using View scrolling.
 * onMeasure stores the child's unconstrained width in contentWidth. onLayout places the child from
 * that width and scrollOffsetX. The touch handlers change scrollOffsetX and call requestLayout, so
 * onLayout runs again. scrollOffsetX stays between 0 and contentWidth minus the view width: 0
 * shows the right edge of the content and the maximum shows its left edge.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.privilin.hmcp.utils.LogUtils;

/**
 * 右对齐水平滚动视图
 * <p>
 * 特性：
 * 1. 内容超出视图宽度时右对齐可滚动
 * 2. 内容不足时居中显示
 * 3. 支持touch事件滚动（滑动手势）
 * <p>
 * 设计说明：
 * - 继承自ViewGroup，用于管理内部子View的布局和滚动
 * - 内部仅允许包含一个子View，该子View可以是任意View或ViewGroup
 * - 子View的宽度不受限制地测量，视图高度取子View的测量高度
 */
public class RightAlignHorizontalScrollView extends ViewGroup {
    
    private static final String TAG = "RightAlignHSV";
    
    /**
     * Number of pixels the child is shifted right from its right-aligned position; it is forced to
     * 0 whenever the content fits.
     */
    private int scrollOffsetX = 0;        // 滚动偏移量
    private int contentWidth = 0;         // 内容宽度
    
    // 用于跟踪重新测量时的内容宽度变化
    private int lastMeasuredContentWidth = 0;
    
    private float downX = 0;              // 按下时的X坐标
    private float lastX = 0;              // 上次的X坐标
    private int touchSlop;                // 滑动阈值
    private boolean isScrolling = false;  // 是否正在滑动
    
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;
    
    /**
     * 构造函数
     */
    public RightAlignHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }
    
    public RightAlignHorizontalScrollView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * 初始化
     */
    private void init(Context context) {
        setWillNotDraw(false);
        
        // 获取滑动阈值（处理不同屏幕密度）
        android.view.ViewConfiguration configuration = android.view.ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        
        // 初始化重新测量追踪变量
        lastMeasuredContentWidth = 0;
    }
    
    /**
     * 测量过程：计算内容宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 验证childCount - 只能有一个child
        if (getChildCount() != 1) {
            LogUtils.e(TAG, "RightAlignHorizontalScrollView 只能有一个 child");
            return;
        }
        
        View child = getChildAt(0);

        // 测量child，让它计算自己的内容宽度
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = heightMeasureSpec;

        // The UNSPECIFIED width lets the child report its full natural width, which may exceed
        // this view, while the height follows this view's own height spec.
        measureChild(child, childWidthSpec, childHeightSpec);
        
        // 获取child的测量尺寸
        contentWidth = child.getMeasuredWidth();
        
        // 宽度取父容器给定的尺寸，高度取child的测量高度
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = child.getMeasuredHeight();
        
        // The width is taken from the spec size whatever the spec mode, so the viewport is as wide
        // as the parent offers.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
    /**
     * 布局过程：根据内容宽度和视图宽度决定布局策略
     * 
     * 逻辑：
     * - 当contentWidth <= viewportWidth时：居中显示
     * - 当contentWidth > viewportWidth时：右对齐+支持滚动
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        
        // 获取可用宽度（本视图自身的宽度）
        int viewportWidth = getWidth();
        if (viewportWidth <= 0) {
            return;
        }
        
        // 【监听contentWidth变化】：仅在contentWidth发生变化时触发处理
        // 这样可以避免普通的滚动操作也进入这里，性能更好
        if (lastMeasuredContentWidth != contentWidth) {
            // Pulls back an offset left over from wider content; e.g. offset 200 becomes 100 when
            // the content shrinks from 500 to 400 in a 300 px view.
            adjustScrollOffset();
            lastMeasuredContentWidth = contentWidth;
        }
        
        // With content 500 in a 300 px view, offset 0 gives left -200 so the right edges line up,
        // and offset 200 gives left 0 so the content's left edge shows.
        int left;
        
        // 判断是否需要滚动
        if (contentWidth <= viewportWidth) {
            // 内容不足（小于等于viewport宽度）：居中显示，scrollOffsetX重置
            scrollOffsetX = 0;  // 不支持滚动
            // Example: content 200 in a 300 px view gives left 50, leaving 50 px on each side.
            left = (viewportWidth - contentWidth) / 2;
            
            LogUtils.d(TAG, " 内容居中: contentWidth=" + contentWidth + ", viewportWidth=" + viewportWidth);
        } else {
            // 内容多（大于viewport宽度）：右对齐 + 可滚动
            left = viewportWidth - contentWidth + scrollOffsetX;
            
            LogUtils.d(TAG, "内容右对齐可滚动: contentWidth=" + contentWidth + ", viewportWidth=" + viewportWidth
                    + ", scrollOffsetX=" + scrollOffsetX);
        }
        
        // 布局child
        child.layout(left, 0, left + contentWidth, child.getMeasuredHeight());
    }
    
    /**
     * 拦截触摸事件：在水平方向时拦截，处理滚动逻辑
     * 
     * 工作流程：
     * 1. ACTION_DOWN：记录初始坐标
     * 2. ACTION_MOVE：检测滑动方向，超过阈值时拦截事件
     * 3. 拦截后由本View的onTouchEvent()处理滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the content fits, nothing is intercepted and the children get every touch.
        int maxScrollX = Math.max(0, contentWidth - getWidth());

        if (maxScrollX <= 0) {
            return false;
        }
        
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;  // 初始化lastX，避免第一次滚动出现跳跃
                isScrolling = false;
                // DOWN always goes on to the child so taps on it still work; the start point is
                // kept to measure the drag distance.
                return false;  // 不拦截DOWN事件
                
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                
                // Only horizontal distance from the down point counts. Once it exceeds touchSlop,
                // this view takes over the gesture, and lastX moves to the current point so the
                // first scroll delta starts here rather than at the down point.
                if (dx > touchSlop && !isScrolling) {
                    // 检测到水平滑动，开始滚动
                    isScrolling = true;
                    lastX = event.getX();
                    return true;  // 拦截事件，由onTouchEvent处理
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                break;
        }
        
        return super.onInterceptTouchEvent(event);
    }
    
    /**
     * 处理触摸事件：滚动逻辑
     * 
     * 工作流程：
     * 1. DOWN：记录坐标
     * 2. MOVE：计算移动距离，更新scrollOffsetX，调用requestLayout()
     * 3. 返回true表示事件已处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                // Returning true on DOWN keeps the rest of the gesture coming to this view when no
                // child consumed the DOWN.
                return true;
                
            case MotionEvent.ACTION_MOVE:
                // 计算滑动距离
                float deltaX = event.getX() - lastX;
                // The int cast truncates toward zero while lastX still advances, so the fractional
                // part of each move is not carried into later moves.
                lastX = event.getX();
                
                // 更新滚动位置
                scrollByInternal((int) deltaX);
                return true;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                return true;
        }
        
        return super.onTouchEvent(event);
    }
    /**
     * 内部滚动方法：仅当内容超过viewport宽度时才真正滚动
     *
     * @param deltaX 水平滚动距离（正数使内容向右移动，负数使内容向左移动）
     * @return 是否成功执行滚动
     */
    private boolean scrollByInternal(int deltaX) {
        if (deltaX == 0) {
            return false;
        }

        int maxScrollX = Math.max(0, contentWidth - getWidth());

        if (maxScrollX <= 0) {
            return false;
        }

        int oldOffset = scrollOffsetX;
        scrollOffsetX += deltaX;
        // Clamped to the legal range; e.g. offset 180 plus 50 with a maximum of 200 ends at 200,
        // and a further positive move returns false.
        scrollOffsetX = Math.max(0, Math.min(scrollOffsetX, maxScrollX));

        boolean success = scrollOffsetX != oldOffset;
        if (success) {
            // 仅当真正滚动时才重新布局
            requestLayout();
        }
        return success;
    }
    
    /**
     * 内容宽度改变时调用，将scrollOffsetX限制在新的合法范围内
     */
    private void adjustScrollOffset() {
        int viewportWidth = getWidth();
        if (viewportWidth <= 0) {
            return;
        }


        int maxScrollX = Math.max(0, contentWidth - viewportWidth);
        
        // 确保scrollOffsetX在合法范围内
        if (scrollOffsetX > maxScrollX) {
            scrollOffsetX = maxScrollX;
            LogUtils.d(TAG, "调整滚动位置: scrollOffsetX=" + scrollOffsetX + ", maxScroll=" + maxScrollX);
        }
    }

    public void notifyContentChanged() {
        // A fresh measure and layout pass reads the child's width again and, if it changed, clamps
        // the offset.
        requestLayout();
    }

}
