/*
 * Measures a RecyclerView at its full content height for lists nested in an outer scroll
 * container, by replacing any bounded height spec with a very large AT_MOST limit before the
 * normal measure runs.
 */
package com.braberio.open.lx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按内容真实高度测量的 RecyclerView 子类，用于嵌在外层滚动容器里的列表。
 *
 * <p>技术要点：和 {@link LxGuidePanelWebView} 同一思路 —— 高度 MeasureSpec 不是 UNSPECIFIED 时，
 * 改成一个极大的 AT_MOST，避免内容被压进父布局给的视口高度。</p>
 */
public final class LxUnboundedHeightRecyclerView extends RecyclerView {

    public LxUnboundedHeightRecyclerView(Context context) {
        super(context);
    }

    public LxUnboundedHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxUnboundedHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // UNSPECIFIED is kept, while EXACTLY and AT_MOST both become AT_MOST of Integer.MAX_VALUE
        // >> 2, which stays within the size bits of a MeasureSpec.
        int mode = MeasureSpec.getMode(heightSpec);
        int patchedH = (mode == MeasureSpec.UNSPECIFIED)
                ? heightSpec
                : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, patchedH);
    }
}
