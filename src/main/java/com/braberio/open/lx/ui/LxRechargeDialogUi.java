/*
 * Sizes and styles the windows of the recharge dialogs, and paints the tab text and banner images.
 * Three window stylers each take an activity and a dialog window. The first makes a dimmed,
 * centered box at fixed fractions of the real screen size. The second makes a quick-pay box with a
 * capped width, whose height a posted measure pass clamps. The third makes a borderless
 * full-screen window, pushing MATCH_PARENT onto the content frame and its children and up through
 * the custom root's ancestors. The two tab helpers pair up: the gradient shader that one sets
 * stays on the paint until the other clears it.
 */
package com.braberio.open.lx.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxLandscapeFullscreen;
import com.braberio.open.lx.core.LxUi;

/**
 * 充值弹窗视觉：Tab 渐变、时间包背景图、队列主弹窗、快捷充值与新用户福利窗口尺寸。
 */
public final class LxRechargeDialogUi {

    /**
     * These fractions of the real screen size set the main recharge window's size; for example, a
     * 2400 × 1080 screen gives a 1728 × 972 window.
     */
    public static final float QUEUE_ROUTE_MAIN_HEIGHT_FRAC = 0.9F;
    public static final float QUEUE_ROUTE_MAIN_WIDTH_FRAC = 0.72F;
    /**
     * This is the dim amount behind the quick-pay window, on the platform's 0 to 1 scale.
     */
    public static final float QUEUE_ROUTE_QUICK_PAY_DIM = 0.5F;

    /** 中心时间包 Tab/Banner 背景图 */
    public static final String URL_CENTER_BG_PEAK_VIP =
            "https://image.cdn.example/upload/game/time_package_bg.jpeg";

    /**
     * 中心时间包 Tab / Banner：游戏包 Tab 用传入的头图，空则 {@code common/image/time_bg.png}；否则用 {@link #URL_CENTER_BG_PEAK_VIP}。
     */
    public static void loadPackageTypeBanner(ImageView imgBg, boolean useGamePackageTab, String remoteBannerUrl) {
        if (useGamePackageTab) {
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the bundled asset.
            if (!TextUtils.isEmpty(remoteBannerUrl)) {
                LxUi.load(imgBg, remoteBannerUrl);
            } else {
                LxUi.load(imgBg, LxUi.asset("common/image/time_bg.png"));
            }
        } else {
            LxUi.load(imgBg, URL_CENTER_BG_PEAK_VIP);
        }
    }

    public static void applyTabActiveGradient(TextView tv) {
        // Posted so the view may have a measured width by then; the gradient runs in pixels from
        // the left edge over that width, and CLAMP keeps the end colors past it.
        tv.post(() -> {
            CharSequence t = tv.getText();
            // Null text falls back to a one-character sample, so the measured estimate is not
            // zero.
            String str = t != null ? t.toString() : "M";
            // Before layout the span is estimated as 1.4 times the text width; for example, text
            // measuring 50 px gives a 70 px gradient.
            float w = tv.getWidth() > 0 ? (float) tv.getWidth() : tv.getPaint().measureText(str) * 1.4f;
            // Empty text measures 0, so a fixed 120 px span is used instead.
            if (w <= 0) {
                w = 120f;
            }
            Shader shader = new LinearGradient(
                    0f, 0f, w, 0f,
                    new int[]{0xFF3985B9, 0xFF53BFFF, 0xFF32E7F3},
                    new float[]{0f, 0.55f, 1f},
                    Shader.TileMode.CLAMP);
            tv.getPaint().setShader(shader);
            // An opaque text color keeps the shaded text fully opaque, because the paint's alpha
            // still applies on top of the shader.
            tv.setTextColor(0xFFFFFFFF);
            tv.invalidate();
        });
    }

    /**
     * Call this when a tab goes inactive; otherwise the shader set by applyTabActiveGradient stays
     * on the paint and overrides the plain color.
     */
    public static void clearTabTextShader(TextView tv, int inactiveColor) {
        tv.getPaint().setShader(null);
        tv.setTextColor(inactiveColor);
        tv.invalidate();
    }

    /**
     * 队列列表进入充值主弹窗：非全屏，固定为屏幕宽高的 72% × 90%，居中。
     */
    public static void styleQueueRouteMainRechargeDialogWindow(Activity activity, Window win) {
        // A null window makes the call a no-op.
        if (win == null) {
            return;
        }
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the dim flag is set here, so the window keeps its current dim amount.
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        int sw;
        int sh;
        // On API 30 and up the current window bounds are read; older versions use the display's
        // real size, which includes the system bar areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            sw = bounds.width();
            sh = bounds.height();
        } else {
            Point real = new Point();
            //noinspection deprecation
            activity.getWindowManager().getDefaultDisplay().getRealSize(real);
            sw = real.x;
            sh = real.y;
        }
        // Math.min caps the size at the screen size; it only matters if a fraction is raised above
        // 1.
        final int w = Math.min(sw, Math.round(sw * QUEUE_ROUTE_MAIN_WIDTH_FRAC));
        final int h = Math.min(sh, Math.round(sh * QUEUE_ROUTE_MAIN_HEIGHT_FRAC));
        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.width = w;
        wlp.height = h;
        // Centered with zero offsets and margins, so no position left in the window attributes
        // moves the box.
        wlp.gravity = Gravity.CENTER;
        wlp.x = 0;
        wlp.y = 0;
        wlp.horizontalMargin = 0f;
        wlp.verticalMargin = 0f;
        win.setAttributes(wlp);
        win.setLayout(w, h);
        View decor = win.getDecorView();
        // The same size and position are written again on a later UI-thread pass, so the fixed box
        // still stands if the attributes changed while the dialog was being shown.
        decor.post(() -> {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = w;
            lp.height = h;
            lp.gravity = Gravity.CENTER;
            lp.x = 0;
            lp.y = 0;
            lp.horizontalMargin = 0f;
            lp.verticalMargin = 0f;
            win.setAttributes(lp);
            win.setLayout(w, h);
        });
    }

    /**
     * 快捷充值（支付方式）：最大宽 {@code 360dp}、水平总边距 {@code 32dp}，
     * 高度 {@code WRAP_CONTENT}，不超过屏幕高度的 90%；
     * 内层 {@code quickPayScroll} 在溢出时滚动。背后压暗 {@link #QUEUE_ROUTE_QUICK_PAY_DIM}。
     */
    public static void styleQueueRouteQuickPayDialogWindow(Activity activity, Window win, View dialogRoot) {
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setDimAmount(QUEUE_ROUTE_QUICK_PAY_DIM);
        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.gravity = Gravity.CENTER;
        win.setAttributes(wlp);
        // Width is the screen width less 32 dp, capped at 360 dp; for example, at density 2 on a
        // 1080 px screen, min(1080 − 64, 720) = 720 px.
        final int maxCarPx = LxUi.dp(activity, 360f);
        int dialogW = Math.min(activity.getResources().getDisplayMetrics().widthPixels - LxUi.dp(activity, 32f), maxCarPx);
        win.setLayout(dialogW, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dialogRoot != null) {
            // Deferred so the root has been laid out and its real width can be used for measuring.
            dialogRoot.post(() -> applyQuickPayMaxHeight(activity, win, dialogRoot, dialogW));
        }
    }

    /**
     * The content is measured at the dialog width with unbounded height. Only when it exceeds 90%
     * of the screen height are the window and root fixed at that cap, so short content keeps
     * wrapping; for example, a 2000 px screen caps at 1800 px.
     */
    private static void applyQuickPayMaxHeight(Activity activity, Window win, View dialogRoot, int dialogW) {
        int screenH = activity.getResources().getDisplayMetrics().heightPixels;
        int maxH = (int) (screenH * 0.9f);
        int wForMeasure = dialogRoot.getWidth() > 0 ? dialogRoot.getWidth() : dialogW;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(wForMeasure, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height yields the content's full natural height rather than the current
        // window height.
        dialogRoot.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentH = dialogRoot.getMeasuredHeight();
        if (contentH <= maxH) {
            return;
        }
        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.width = dialogW;
        wlp.height = maxH;
        win.setAttributes(wlp);
        ViewGroup.LayoutParams rlp = dialogRoot.getLayoutParams();
        if (rlp != null) {
            rlp.height = maxH;
            dialogRoot.setLayoutParams(rlp);
        }
        // With the window and root bounded, setting the scroll view to MATCH_PARENT lets it fill
        // the capped height and scroll the overflow.
        View scroll = dialogRoot.findViewById(R.id.quickPayScroll);
        if (scroll != null) {
            ViewGroup.LayoutParams slp = scroll.getLayoutParams();
            slp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            scroll.setLayoutParams(slp);
        }
    }

    /**
     * 新用户福利主弹窗：无遮罩、整块铺满屏幕（含刘海区与系统栏背后）。
     */
    public static void styleQueueRouteNewUserWelfareDialogWindow(Activity activity, Window win, View dialogContentRoot) {
        // A null window makes the call a no-op.
        if (win == null) {
            return;
        }
        final int w;
        final int h;
        // The window is sized to the full real screen, including the areas behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            w = bounds.width();
            h = bounds.height();
        } else {
            Point real = new Point();
            //noinspection deprecation
            activity.getWindowManager().getDefaultDisplay().getRealSize(real);
            w = real.x;
            h = real.y;
        }
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim is cleared, so nothing darkens the activity behind the window.
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is drawn behind the system bars instead of being inset by them.
        WindowCompat.setDecorFitsSystemWindows(win, false);
        WindowManager.LayoutParams wlp = win.getAttributes();
        wlp.width = w;
        wlp.height = h;
        // A top-start anchor with zero offsets places the window at the screen origin.
        wlp.gravity = Gravity.TOP | Gravity.START;
        wlp.x = 0;
        wlp.y = 0;
        wlp.horizontalMargin = 0f;
        wlp.verticalMargin = 0f;
        // The short-edges cutout mode exists from API 28; it lets the window extend into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        win.setAttributes(wlp);
        win.setStatusBarColor(Color.TRANSPARENT);
        win.setNavigationBarColor(Color.TRANSPARENT);
        win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        LxLandscapeFullscreen.applyToDialogWindow(win);
        View decor = win.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        // Clears padding and forces MATCH_PARENT on the content frame and each of its direct
        // children, then on the custom root's ancestors, so no wrapper keeps the view smaller than
        // the window.
        final Runnable expand = () -> {
            View content = win.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) content;
                vg.setPadding(0, 0, 0, 0);
                ViewGroup.LayoutParams glp = vg.getLayoutParams();
                if (glp != null) {
                    glp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    glp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    vg.setLayoutParams(glp);
                }
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View ch = vg.getChildAt(i);
                    ch.setPadding(0, 0, 0, 0);
                    ViewGroup.LayoutParams clp = ch.getLayoutParams();
                    if (clp != null) {
                        clp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        clp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        ch.setLayoutParams(clp);
                    }
                }
            }
            expandQueueNewUserDialogCustomViewParents(dialogContentRoot);
        };
        // Posted to both the decor and the content root; each run sets the same values, so running
        // twice gives the same result.
        decor.post(expand);
        if (dialogContentRoot != null) {
            dialogContentRoot.post(expand);
        }
    }

    /** 从自定义根节点向上逐级设为 MATCH_PARENT，直到 {@code android.R.id.content}（不含）为止。 */
    private static void expandQueueNewUserDialogCustomViewParents(View dialogContentRoot) {
        if (dialogContentRoot == null) {
            return;
        }
        View v = dialogContentRoot;
        // Walks up from the root and stops at a parent that is not a View or at the content frame,
        // which the expand step handles itself.
        while (true) {
            ViewGroup.LayoutParams p = v.getLayoutParams();
            if (p != null) {
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.height = ViewGroup.LayoutParams.MATCH_PARENT;
                v.setLayoutParams(p);
            }
            ViewParent vp = v.getParent();
            if (vp instanceof View) {
                View parent = (View) vp;
                if (parent.getId() == android.R.id.content) {
                    break;
                }
                v = parent;
            } else {
                break;
            }
        }
    }

}
