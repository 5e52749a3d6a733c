/*
 * Measures a WebView at its full content height so that an outer scroll container does the
 * scrolling. requestReflow walks up from a given WebView at three moments and forces layout on it
 * and its ancestors, so that content arriving late still resizes the containers.
 */
package com.braberio.open.lx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * 专门给「游戏简介（指南面板顶部的介绍 WebView）」用的子类。
 *
 * <p>简介按内容真实高度测量，WebView 自身不滚动，整页由外层滚动容器负责滚动。</p>
 *
 * <p>处理：高度 MeasureSpec 不是 UNSPECIFIED 时，改成一个极大的 AT_MOST，
 * 让 WebView 不被父布局给的高度限制住。</p>
 */
public final class LxGuidePanelWebView extends WebView {

    public LxGuidePanelWebView(Context context) {
        super(context);
    }

    public LxGuidePanelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LxGuidePanelWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height passes through unchanged. EXACTLY or AT_MOST becomes AT_MOST of
        // Integer.MAX_VALUE >> 2 (536870911), which fits the size bits of a MeasureSpec.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int patchedH = mode == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, patchedH);
    }

    /** 显式触发一次「全量 requestLayout」，让外层容器按最新内容高度重测。
     *  会连发 3 拍（即时 + 250ms + 700ms），兜住内容晚到的布局变化。 */
    public static void requestReflow(WebView wv) {
        if (wv == null) return;
        Runnable bubble = () -> {
            // 从 wv 起往上最多 6 层 — 用 forceLayout 强标脏，确保外层容器真正重新测量。
            int depth = 0;
            View cur = wv;
            // The walk stops after six views or at a parent that is not a View, such as the view
            // root.
            while (cur != null && depth < 6) {
                cur.forceLayout();
                cur.requestLayout();
                ViewParent p = cur.getParent();
                cur = (p instanceof View) ? (View) p : null;
                depth++;
            }
        };
        // Each of the three posts repeats the whole walk.
        wv.post(bubble);
        wv.postDelayed(bubble, 250);
        wv.postDelayed(bubble, 700);
    }
}
