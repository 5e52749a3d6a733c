/*
 * Shows a full-screen dialog holding an on-screen full keyboard over the video view, and turns key
 * taps into key-down and key-up input sent through that view. The constructor sizes the keyboard
 * panel and its keys in proportion to the video view's current width and height, measured against
 * a 1920x1080 base. updateKeyboardLayoutParams redoes this sizing when the keyboard switches
 * between its word and symbol layouts. show() hides any virtual keyboard or stick the view was
 * displaying and remembers which one, and dismiss() brings it back, so the two calls are meant to
 * come in pairs.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privilin.hmcp.R;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

public class HmVirInputKBDialog extends Dialog {

    private final String TAG = getClass().getSimpleName();
    private AbsIjkVideoView rtcVideoView;
    /**
     * Holds the mode recorded by the last successful show(); it stays NONE until then, so an
     * earlier dismiss restores nothing.
     */
    private VirtualOperateType operateType = VirtualOperateType.NONE;

    /**
     * Reference screen size for all the pixel constants below; each constant is scaled by the
     * video view's actual width or height.
     */
    public static final int BASE_WIDTH = 1920;
    public static final int BASE_HEIGHT = 1080;
    public static final int KEYBOARD_HEIGHT = 493;
    public static final int CHILD_WIDTH = 106;
    public static final int CHILD_HEIGHT = 68;
    public static final int CHILD_INTERVAL = 12;
    public static final int INTERVAL_COUNT_SYMBOLS = 4;

    private HmVirFullKeyBoardLayout fullKeyboardLayout;

    public HmVirInputKBDialog(Context context, AbsIjkVideoView videoView) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        rtcVideoView = videoView;

        // Copies the host activity's system UI flags and, on Android P and later, its
        // display-cutout mode onto the dialog window, so the dialog does not differ from the
        // activity in bar visibility or cutout handling.
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if (activity != null) {
            int rawSystemUiVisibility = activity.getWindow()
                    .getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int cutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = cutoutMode;
                getWindow().setAttributes(lp);
            }
            getWindow().getDecorView().setSystemUiVisibility(rawSystemUiVisibility);
        }

        View root = LayoutInflater.from(context).inflate(R.layout.hm_dialog_fullkeyboard, null, false);
        FrameLayout secondRoot = root.findViewById(R.id.secondRoot);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) secondRoot.getLayoutParams();
        // Panel height scales 493 of 1080 to the video view's height; for example, a view 540 px
        // tall gives 246. Sizes read here are zero if the view has not been laid out yet.
        params.height = (int) ((KEYBOARD_HEIGHT * 1.0f / BASE_HEIGHT) * videoView.getHeight());
        secondRoot.setLayoutParams(params);

        // Consumes clicks on the panel so they never reach root's listener, which dismisses the
        // dialog.
        secondRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止向下传递，吃点击事件
            }
        });

        //按键尺寸按视频视图大小等比例缩放
        int childWidth = (int) (CHILD_WIDTH * 1.0f / BASE_WIDTH * rtcVideoView.getWidth());
        // Key height and gap scale with the view's height and key width with its width: at
        // 1920x1080 they come to 106, 68 and 12, and at 960x540 to 53, 34 and 6.
        int childHeight = (int) (CHILD_HEIGHT * 1.0f / BASE_HEIGHT * rtcVideoView.getHeight());
        int childInterval = (int) (CHILD_INTERVAL * 1.0f / BASE_HEIGHT * rtcVideoView.getHeight());

        fullKeyboardLayout = root.findViewById(R.id.fullKeyboardLayout);

        params = (FrameLayout.LayoutParams) fullKeyboardLayout.getLayoutParams();
        // Initial size for the word layout, with eleven key columns and five rows. The gap shrinks
        // to the leftover width divided by 12 only when the normal gap does not fit. At 1920x1080
        // the gap stays 12, giving a panel 1166 + 120 = 1286 wide and 340 + 48 = 388 tall.
        params.width = childWidth * 11 + (rtcVideoView.getWidth() - childWidth * 11 < 12 * childInterval ? (int) ((rtcVideoView.getWidth() - childWidth * 11) / 12 * 1.0f) : childInterval) * 10;
        params.height = (rtcVideoView.getWidth() - childWidth * 11 < 12 * childInterval ? (int) ((rtcVideoView.getWidth() - childWidth * 11) / 12 * 1.0f) : childInterval) * 4 + childHeight * 5;
        fullKeyboardLayout.setLayoutParams(params);

        fullKeyboardLayout.setChildParams(childWidth, childHeight, (rtcVideoView.getWidth() - childWidth * 11 < 12 * childInterval ? (int) ((rtcVideoView.getWidth() - childWidth * 11) / 12 * 1.0f) : childInterval));

        // Reports the container size and the chosen gap as an analytics event.
        CountlyUtil.recordEvent("12702", "HmVirInputKBDialog:container width:" + rtcVideoView.getWidth() + ",container height:" + rtcVideoView.getHeight() + ",childInterval:" + (rtcVideoView.getWidth() - childWidth * 11 < 12 * childInterval ? (rtcVideoView.getWidth() - childWidth * 11) / 12 : childInterval));

        // Resizes the panel whenever the keyboard layout reports a switch between word and symbol
        // modes.
        fullKeyboardLayout.setLayoutChangeListener((isWordStatus) -> {
            // 键盘布局变化时，动态调整键盘尺寸
            updateKeyboardLayoutParams(isWordStatus);
        });

        fullKeyboardLayout.setListener((v, keyBoardInfoBean) -> {
            if (keyBoardInfoBean == null) {
                return;
            }
            String name = keyBoardInfoBean.getName();
            // A key named FOLD_UP closes the dialog instead of sending input.
            if ("FOLD_UP".equals(name)) {
                dismiss();
                return;
            }
            // A bean without keys sends nothing. A combination recognised by
            // isX86WinSpaceInputSwitchCombo is replaced by one input-switch request rather than
            // being sent key by key.
            if (keyBoardInfoBean.getKeys() == null) {
                return;
            }

            //处理键盘
            if (HmVirtualDeviceUtils.isX86WinSpaceInputSwitchCombo(keyBoardInfoBean)) {
                videoView.sendX86InputSwitch();
                return;
            }

            LogUtils.d(TAG, "keys = " + keyBoardInfoBean.getKeys().toString());
            // Each key is pressed and released in list order through handleKey, and each release
            // is scheduled on its own.
            for (HmVirtualViewBean.KeysDTO keysDTO : keyBoardInfoBean.getKeys()) {
                int code = keysDTO.getCode();
                handleKey(videoView, code);
            }
        });

        // Clicks that land outside secondRoot reach the root and close the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
    }

    /**
     * 更新键盘布局，切换后重新计算尺寸
     */
    public void updateKeyboardLayout() {
        // Does nothing before the keyboard view is found. Otherwise it reads the word or symbol
        // state after updateLayout, so the resize matches the layout just applied.
        if (fullKeyboardLayout != null) {
            // 触发键盘布局更新
            fullKeyboardLayout.updateLayout();

            // 获取新的布局状态
            boolean isWordStatus = fullKeyboardLayout.isWordStatus();

            // 更新键盘布局参数
            updateKeyboardLayoutParams(isWordStatus);
        }
    }

    /**
     * 统一处理键盘布局参数更新
     * 根据键盘状态动态调整键盘容器的尺寸
     *
     * @param isWordStatus 是否为文字状态，true为文字布局，false为符号布局
     */
    private void updateKeyboardLayoutParams(boolean isWordStatus) {
        // Recomputes key sizes from the video view's current size, so a resize between calls is
        // picked up.
        if (fullKeyboardLayout == null || rtcVideoView == null) {
            return;
        }

        int childWidth = (int) (CHILD_WIDTH * 1.0f / BASE_WIDTH * rtcVideoView.getWidth());
        int childHeight = (int) (CHILD_HEIGHT * 1.0f / BASE_HEIGHT * rtcVideoView.getHeight());
        int childInterval = (int) (CHILD_INTERVAL * 1.0f / BASE_HEIGHT * rtcVideoView.getHeight());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fullKeyboardLayout.getLayoutParams();
        if (isWordStatus) {
            // 文字布局：11列，5行
            int columnCount = 11;
            int intervalCount = columnCount - 1;
            int widthTotalInterval = rtcVideoView.getWidth() - childWidth * columnCount;
            // The gap is shrunk to the leftover width split over the gaps only when the normal
            // gaps do not fit; it is never enlarged. For example, a 1000x5000 view gives keys 55
            // wide and a gap of 55; the leftover 395 is under 550, so the gap becomes 39.
            if (widthTotalInterval < childInterval * intervalCount) {
                childInterval = (int) (widthTotalInterval / intervalCount * 1.0f);
            }
            params.width = childWidth * columnCount + childInterval * intervalCount;
            params.height = childHeight * 5 + childInterval * 4;
        } else {
            // 符号布局：12列，4行，额外留出间隔
            int columnCount = 12;
            int intervalCount = columnCount - 1;
            int widthTotalInterval = rtcVideoView.getWidth() - childWidth * columnCount;
            if (widthTotalInterval < childInterval * intervalCount) {
                childInterval = (int) (widthTotalInterval / intervalCount * 1.0f);
            }
            // Symbol layout at 1920x1080: twelve keys of 106 leave 648, which is enough for eleven
            // 12 px gaps, so the width is 1272 + 132 + 48 = 1452 and the height is 272 + 36 = 308.
            params.width = childWidth * columnCount + childInterval * intervalCount + childInterval * 4;
            params.height = childHeight * 4 + childInterval * 3;
        }
        //设置 FullKeyboardLayout 的尺寸
        fullKeyboardLayout.setLayoutParams(params);
        //只更新键盘子 View 的参数（不重复调用 updateLayout）
        fullKeyboardLayout.updateChildParamsOnly(childWidth, childHeight, childInterval);
    }

    /**
     * Drops the key and logs the reason when the view is missing or reports that input is not
     * allowed.
     */
    private void handleKey(AbsIjkVideoView videoView, int code) {
        if (videoView == null) {
            LogUtils.e(TAG, "sendKeyError:view is null");
            return;
        }

        //不允许输入时直接返回
        if (!videoView.isAllowInput()) {
            LogUtils.i(TAG, "not allow handle vir full keyboard event");
            return;
        }

        // Code 20 is not sent as a key press; instead, the current value of the layout's static
        // IS_UPPER flag is passed to syncCapLock.
        if (code == 20) {
            //发送大小写锁定
            videoView.syncCapLock(HmVirFullKeyBoardLayout.IS_UPPER);
        } else {
            videoView.sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(code));
            // The release follows the press after 16 ms on the view's message queue, and the same
            // code is resolved again for the up event.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(code));
                }
            }, 16);
        }
    }

    @Override
    public void show() {
        // Skips showing when DialogUtils judges the context unusable, which leaves operateType and
        // any overlays untouched.
        if (!DialogUtils.isContextValid(getContext())) {
            return;
        }

        // Failures while showing or sizing return before any overlay is hidden. The window is
        // sized to the raw root point's x and y once it is shown.
        try {
            super.show();
            LogUtils.d(TAG, "screen  = " + HmVirtualDeviceManager.rawRootPoint.toString());
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = HmVirtualDeviceManager.rawRootPoint.x;
            params.height = HmVirtualDeviceManager.rawRootPoint.y;
            getWindow().setAttributes(params);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.e(TAG, "BadTokenException when showing dialog: " + e.getMessage());
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        if (rtcVideoView != null) {
            // Remembers which overlay was active so dismiss can bring back that one; any other
            // mode hides nothing.
            operateType = rtcVideoView.getOperateType();
            if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                rtcVideoView.showVirtualKeyboardInner(false);
            } else if (operateType == VirtualOperateType.VIRTUAL_STICK_XBOX) {
                rtcVideoView.showVirtualStickInner(false);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the overlay hidden by show. Any recorded mode other than NONE and
        // VIRTUAL_KEYBOARD is treated as the stick.
        if (rtcVideoView != null && operateType != VirtualOperateType.NONE) {
            if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                rtcVideoView.showVirtualKeyboardInner(true);
            } else {
                rtcVideoView.showVirtualStickInner(true);
            }
        }
    }
}
