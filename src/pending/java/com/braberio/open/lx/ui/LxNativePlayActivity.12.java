package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import org.json.JSONObject;

/**
 * Native play screen over the game video. It runs a full-screen guide video dialog, a hidden
 * one-pixel input that forwards typed text to the AnTongVideoView, and a draggable zuhao panel
 * added into videoContainer. Delayed work is posted to the main-looper handler.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {

    /**
     * 全屏视频弹窗的视图持有者
     */
    private static class VideoDialogHolder {
        final Dialog dialog;
        final PlayerView videoView;
        final ExoPlayer player;
        final ImageView coverView;
        final TextView topHintView;

        VideoDialogHolder(Dialog dialog, PlayerView videoView, ExoPlayer player, ImageView coverView,TextView topHintView) {
            this.dialog = dialog;
            this.videoView = videoView;
            this.player = player;
            this.coverView = coverView;
            this.topHintView = topHintView;
        }
    }

    /**
     * Null or empty means there is no guide video, and showNewbieGuideVideo only shows a toast.
     */
    private String newbieVidoUrl;

    private ActivityLxNativePlayBinding binding;

    private View zuhaoRootView;

    /**
     * This flag decides which way toggleZuhaoLogin goes; it is not read back from the view. Any
     * other path that hides the panel must also reset it, or the next toggle hides the panel
     * instead of showing it.
     */
    private boolean zuhaoLoginVisible;

    /**
     * These hold the touch-down finger position and panel position of the current drag. Every move
     * is measured from them, not from the previous move.
     */
    private float zuhaoDownRawX;
    private float zuhaoDownRawY;
    private float zuhaoDownViewX;
    private float zuhaoDownViewY;
    private boolean zuhaoDragging;

    private View zuhaoStep0;
    private View zuhaoStep1;
    private View zuhaoStep2;
    private View zuhaoStep3;
    private View zuhaoStep4;
    private View zuhaoStep5;
    private View zuhaoStep6;
    private TextView zuhaoTitle;
    private TextView zuhaoMinimizeButton;
    private TextView zuhaoCloseButton;
    private LinearLayout zuhaoOwnAccountOption;
    private LinearLayout zuhaoOfficialAccountOption;
    private EditText zuhaoSearchInput;
    private TextView zuhaoSearchButton;
    private LinearLayout zuhaoGameGrid;
    private TextView zuhaoEmptyText;
    private ImageView zuhaoGameCover;
    private TextView zuhaoGameNameText;
    private TextView zuhaoFetchAccountButton;
    private TextView zuhaoStep2BackButton;
    private TextView zuhaoAccountValue;
    private LinearLayout zuhaoFillAccountRow;
    private TextView zuhaoStep3BackButton;
    private TextView zuhaoStep3NextButton;
    private LinearLayout zuhaoFillPasswordRow;
    private TextView zuhaoStep4BackButton;
    private TextView zuhaoStep4NextButton;
    private TextView zuhaoGetCodeButton;
    private TextView zuhaoCodeValue;
    private LinearLayout zuhaoFillCodeRow;
    private TextView zuhaoStep5BackButton;
    private TextView zuhaoStep5NextButton;
    private TextView zuhaoCompleteButton;
    private View zuhaoConfirmOverlay;
    private TextView zuhaoConfirmCancelButton;
    private TextView zuhaoConfirmOkButton;
    private View sysKeyboardInputView;
    private View sysKeyboardDisplayView;
    /**
     * Mirrors the "sys_text" entry in the "system_keyboard" preferences so typed text survives the
     * input view being destroyed.
     */
    private String sysKeyboardText = "";
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 展示新手指导视频
     */
    private void showNewbieGuideVideo() {
        // Nothing has been muted or hidden yet, so returning here leaves the game state untouched.
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) {
            LxUi.toast(this, "暂无新手指导视频");
            return;
        }

        // 1. 隐藏控制面板（防止误触）
        setControlPanelVisible(false);

        // 2. 关闭游戏音效
        muteGameAudio(true);

        // 3. 显示视频播放弹窗
        VideoDialogHolder holder = createFullscreenVideoDialog(true, true);
        if (holder == null) {
            return;
        }
        Dialog dialog = holder.dialog;
        PlayerView video = holder.videoView;
        ExoPlayer player = holder.player;
        ImageView cover = holder.coverView;
        // The listener is added and playback starts only once the dialog is showing. A dialog that
        // never shows never loads the media.
        dialog.setOnShowListener(d -> {
            // 播放开始时隐藏封面
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The cover is only ever hidden here, never shown again, so later buffering
                    // leaves it hidden.
                    if (state == Player.STATE_READY) {
                        // 视频已准备就绪，可以开始播放
                        cover.setVisibility(View.GONE);
                    }
                    // 播放结束后显示结束弹窗
                    if (state == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, false);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // 播放失败时恢复音频并关闭弹窗
                    muteGameAudio(false);
                    dialog.dismiss();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        // Every way of closing ends here: the close button, back, an outside touch, or an error.
        // The view is detached before release so it never holds a released player.
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
            // 恢复游戏声音
            muteGameAudio(false);
        });
        dialog.show();
    }

    /**
     * 静音/取消静音游戏音效
     */
    private void muteGameAudio(boolean mute) {
         // A null SDK view means there is no game audio to change, and the call does nothing.
         AnTongVideoView privilioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
         if (privilioVideoView != null) {
             privilioVideoView.setAudioMute(mute);
         }
    }

    /**
     * Returns null only while the activity is finishing or destroyed. When closable, back and
     * outside touches cancel the dialog and a close button is added; otherwise only code can
     * dismiss it.
     */
    private VideoDialogHolder createFullscreenVideoDialog(boolean closable, boolean showMediaController) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View root = getLayoutInflater().inflate(R.layout.dialog_lx_video, null, false);
        dialog.setContentView(root);
        PlayerView video = root.findViewById(R.id.lxVideoView);
        ExoPlayer player = LxVideoCache.createPlayer(this);
        video.setPlayer(player);
        ImageView cover = root.findViewById(R.id.lxVideoPoster);
        TextView topHint = root.findViewById(R.id.lxVideoTopHint);
        video.setUseController(showMediaController);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }

        if (closable) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // "关闭"按钮（右上角）
            TextView closeBtn = new TextView(this);
            closeBtn.setText("关闭");
            closeBtn.setTextColor(0xFFFFFFFF);
            closeBtn.setTextSize(14);
            closeBtn.setGravity(Gravity.CENTER);
            closeBtn.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
            closeBtn.setBackgroundResource(R.drawable.lx_bg_play_control_button);
            closeBtn.setOnClickListener(v -> dialog.dismiss());

            // 添加到弹窗根布局（右上角）
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.topMargin = dp2px(48);
            lp.rightMargin = dp2px(16);

            ((FrameLayout) root).addView(closeBtn, lp);
        } else {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return new VideoDialogHolder(dialog, video, player, cover, topHint);
    }

    /**
     * The result is only logged. A failure is neither retried nor shown to the user.
     */
    private void saveNewbieVido() {

        LxApiService.getInstance().saveGameNewbieVido(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("LxNativePlayActivity", "saveNewbieVido success");
            }

            @Override
            public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "saveNewbieVido failed: " + message);
            }
        });

    }

    /**
     * 发送文本消息到游戏内部
     */
    private void sendCustomMessage(String text) {
        // 从 SDK 获取引用的 AnTongVideoView 实例
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            try {
                videoView.replaceTextMessage(text);
                Log.d("LxNativePlayActivity", "sendCustomMessage (replaceTextMessage): " + text);
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "sendCustomMessage failed", t);
            }
        }
    }

    /**
     * 替换游戏内部的文本消息（null 按空串处理）
     */
    private void replaceTextMessage(String textMessage) {
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
           try {
                videoView.replaceTextMessage(textMessage != null ? textMessage : "");
                Log.d("LxNativePlayActivity", "replaceTextMessage: " + (textMessage != null ? textMessage : ""));
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "replaceTextMessage failed", t);
            }
        }
    }

    /**
     * 弹出系统键盘输入框
     * 使用一个 1x1 的透明 EditText 获取焦点来弹出键盘
     */
    private void toggleSystemKeyboard() {
        // 检查 Activity 状态
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        Log.d("LxNativePlayActivity", "toggleSystemKeyboard: called");
        
        // 清理旧的键盘视图
        destroySystemKeyboardView();
        
        // 读取已保存的文本
        sysKeyboardText = getSharedPreferences("system_keyboard", MODE_PRIVATE)
                .getString("sys_text", "");
        
        EditText inputView = new EditText(this);
        // 设置 ID 用于后续查找
        inputView.setId(View.generateViewId());
        // The saved text is set before the TextWatcher is added, so restoring it does not write it
        // back to preferences.
        inputView.setText(sysKeyboardText);
        // 保持可见以确保能获取焦点
        inputView.setVisibility(View.VISIBLE);
        // 设置 inputType 为普通文本输入
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        // 键盘回车键显示为“发送”
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // 设置透明背景，避免遮挡
        inputView.setBackgroundColor(Color.TRANSPARENT);
        // Both background and text are transparent, so the one-pixel view stays invisible while
        // focused.
        inputView.setTextColor(Color.TRANSPARENT);
        // 隐藏光标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Drawable cursor = inputView.getTextCursorDrawable();
                if (cursor != null) {
                    cursor.setAlpha(0);
                }
            } catch (Throwable ignore) {
            }
        }
        
        Log.d("LxNativePlayActivity", "toggleSystemKeyboard: created inputView, visibility=" + inputView.getVisibility());
        
        // 将创建的 EditText 以 1x1 大小添加到视频容器中，确保它有父视图
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1, 1);
        binding.videoContainer.addView(inputView, lp);
        
        sysKeyboardInputView = inputView;
        
        // 监听文本变化并保存
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sysKeyboardText = s.toString();
                // Each keystroke saves the whole text with apply(), which writes asynchronously
                // and does not block input.
                getSharedPreferences("system_keyboard", MODE_PRIVATE)
                        .edit()
                        .putString("sys_text", sysKeyboardText)
                        .apply();
            }
            
            @Override
            public void afterTextChanged(Editable s) { 
            }
        });
        
        // 处理发送键和回车键
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            // Both the IME send action and a hardware Enter count. Empty text is not sent, but the
            // keyboard is still hidden and the view destroyed. The text is not cleared after
            // sending, so the next open shows it again. Only clearSystemKeyboardText removes it.
            if (actionId == EditorInfo.IME_ACTION_SEND || 
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String msg = inputView.getText().toString();
                if (!TextUtils.isEmpty(msg)) {
                    replaceTextMessage(msg);
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // 延迟销毁视图
                handler.postDelayed(() -> {
                    destroySystemKeyboardView();
                }, 50);
                return true;
            }
            return false;
        });
        
        // 监听焦点变化，当失去焦点时自动销毁视图
        inputView.setOnFocusChangeListener((v, hasFocus) -> {
            Log.d("LxNativePlayActivity", "toggleSystemKeyboard: onFocusChange hasFocus=" + hasFocus);
            if (!hasFocus) {
                // 延迟销毁视图
                handler.postDelayed(() -> {
                    destroySystemKeyboardView();
                }, 100);
            }
        });
        
        // 请求焦点并显示软键盘（使用延迟确保视图已添加到窗口）
        handler.postDelayed(() -> {
            // The field is checked again because a destroy may have run during the 100 ms delay.
            if (sysKeyboardInputView != null) {
                Log.d("LxNativePlayActivity", "toggleSystemKeyboard: requesting focus and showing soft input");
                sysKeyboardInputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // 先调用 toggleSoftInput，再调用 showSoftInput
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    Log.d("LxNativePlayActivity", "toggleSystemKeyboard: toggleSoftInput called");
                    imm.showSoftInput(sysKeyboardInputView, InputMethodManager.SHOW_FORCED);
                    Log.d("LxNativePlayActivity", "toggleSystemKeyboard: showSoftInput(SHOW_FORCED) called");
                } else {
                    Log.w("LxNativePlayActivity", "toggleSystemKeyboard: InputMethodManager is null");
                }
            } else {
                Log.w("LxNativePlayActivity", "toggleSystemKeyboard: sysKeyboardInputView is null when trying to show keyboard");
            }
        }, 100);
    }
    
    /**
     * 销毁系统键盘输入框
     */
    private void destroySystemKeyboardView() {
        // The field is cleared even if removal fails, so later calls never touch the old view.
        if (sysKeyboardInputView != null) {
            try {
                if (sysKeyboardInputView.getParent() != null) {
                    binding.videoContainer.removeView(sysKeyboardInputView);
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "destroySystemKeyboardView: removeView failed", e);
            }
            sysKeyboardInputView = null;
        }
        
        // 清理显示用的视图（如果存在）
        if (sysKeyboardDisplayView != null) {
            try {
                if (sysKeyboardDisplayView.getParent() != null) {
                    binding.videoContainer.removeView(sysKeyboardDisplayView);
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "destroySystemKeyboardView: removeView failed for display", e);
            }
            sysKeyboardDisplayView = null;
        }
    }
    
    /**
     * 清空系统键盘文本
     */
    private void clearSystemKeyboardText() {
        // Clears both the in-memory copy and the saved preference, so the next
        // toggleSystemKeyboard starts empty.
        sysKeyboardText = "";
        getSharedPreferences("system_keyboard", MODE_PRIVATE)
                .edit()
                .remove("sys_text")
                .apply();
    }
    
    /**
     * Rounds to the nearest pixel. At density 2.75, 16dp becomes 44px and 360dp becomes 990px.
     */
    private int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }
    
    /**
     * 切换 zuhao 登录面板的显示
     */
    private void toggleZuhaoLogin() {
        zuhaoLoginVisible = !zuhaoLoginVisible;
        if (zuhaoLoginVisible) {
            showZuhaoLoginDialog();
        } else {
            dismissZuhaoLoginDialog();
        }
    }
    
    /**
     * 显示 zuhao 登录面板（使用覆盖层而非 Dialog）
     * 将布局添加到 videoContainer 中
     */
    private void showZuhaoLoginDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // 首次显示时加载布局
        if (zuhaoRootView == null) {
            zuhaoRootView = getLayoutInflater().inflate(
                    R.layout.layout_zuhao_login,
                    binding.videoContainer,
                    false
            );
            
            // 初始化视图引用
            initZuhaoViews();
            
            // 设置事件监听
            bindZuhaoEvents();

            // 面板支持拖动（位置限制在父视图范围内）
            View panel = zuhaoRootView.findViewById(R.id.zuhaoPanel);
            if (panel != null) {
                // ACTION_DOWN returns true so the panel receives the following move and up events.
                // Children with their own click handlers still get their touches first.
                panel.setOnTouchListener((v, event) -> {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN: {
                            zuhaoDownRawX = event.getRawX();
                            zuhaoDownRawY = event.getRawY();
                            zuhaoDownViewX = v.getX();
                            zuhaoDownViewY = v.getY();
                            zuhaoDragging = false;
                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            float dx = event.getRawX() - zuhaoDownRawX;
                            float dy = event.getRawY() - zuhaoDownRawY;
                            // The 10 is in raw pixels, not dp, so small finger jitter during a tap
                            // does not move the panel. Once the threshold is crossed, dragging
                            // stays on until UP or CANCEL, even if the finger comes back.
                            if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                                zuhaoDragging = true;
                            }
                            if (!zuhaoDragging) {
                                return true;
                            }
                            View parent = (v.getParent() instanceof View) ? (View) v.getParent() : null;
                            if (parent != null) {
                                // The panel is clamped inside its parent. With parent width 1080
                                // and panel width 990, maxX is 90, so newX -20 becomes 0 and 120
                                // becomes 90. A panel wider than its parent gets a negative max
                                // and is pinned at 0.
                                float newX = zuhaoDownViewX + dx;
                                float newY = zuhaoDownViewY + dy;
                                float maxX = parent.getWidth() - v.getWidth();
                                float maxY = parent.getHeight() - v.getHeight();
                                newX = Math.max(0, Math.min(newX, maxX));
                                newY = Math.max(0, Math.min(newY, maxY));
                                v.setX(newX);
                                v.setY(newY);
                            }
                            return true;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            zuhaoDragging = false;
                            return true;
                    }
                    return false;
                });
            }
        }
        
        // 确保布局已添加到 videoContainer
        if (zuhaoRootView.getParent() == null) {
            binding.videoContainer.addView(zuhaoRootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        
        // 显示布局
        zuhaoRootView.setVisibility(View.VISIBLE);
        
        // 居中显示面板（在视图测量完成后）
        zuhaoRootView.post(() -> {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            View panel = zuhaoRootView.findViewById(R.id.zuhaoPanel);
            if (panel != null) {
                int panelW = panel.getWidth() > 0 ? panel.getWidth() : dp2px(360);
                int panelH = panel.getHeight() > 0 ? panel.getHeight() : dp2px(480);
                float cx = (dm.widthPixels - panelW) / 2f;
                float cy = (dm.heightPixels - panelH) / 2f;
                panel.setX(Math.max(0, cx));
                panel.setY(Math.max(0, cy));
            } else {
                // 找不到面板时，按默认尺寸居中根布局
                int panelWidth = dp2px(360);
                int panelHeight = dp2px(480);
                float cx = (dm.widthPixels - panelWidth) / 2f;
                float cy = (dm.heightPixels - panelHeight) / 2f;
                zuhaoRootView.setX(Math.max(0, cx));
                zuhaoRootView.setY(Math.max(0, cy));
            }
        });
        
        // 渲染当前步骤
        renderZuhaoStep();
    }
    
    /**
     * 关闭 zuhao 登录面板：直接隐藏覆盖层
     */
    private void dismissZuhaoLoginDialog() {
        // Only hides the panel; nothing is removed or reset.
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 初始化 zuhao 登录视图引用
     */
    private void initZuhaoViews() {
        // This must run right after inflation. An id missing from layout_zuhao_login leaves its
        // field null.
        zuhaoTitle = zuhaoRootView.findViewById(R.id.zuhaoTitle);
        zuhaoMinimizeButton = zuhaoRootView.findViewById(R.id.zuhaoMinimizeButton);
        zuhaoCloseButton = zuhaoRootView.findViewById(R.id.zuhaoCloseButton);

        zuhaoStep0 = zuhaoRootView.findViewById(R.id.zuhaoStep0);
        zuhaoStep1 = zuhaoRootView.findViewById(R.id.zuhaoStep1);
        zuhaoStep2 = zuhaoRootView.findViewById(R.id.zuhaoStep2);
        zuhaoStep3 = zuhaoRootView.findViewById(R.id.zuhaoStep3);
        zuhaoStep4 = zuhaoRootView.findViewById(R.id.zuhaoStep4);
        zuhaoStep5 = zuhaoRootView.findViewById(R.id.zuhaoStep5);
        zuhaoStep6 = zuhaoRootView.findViewById(R.id.zuhaoStep6);

        zuhaoOwnAccountOption = zuhaoRootView.findViewById(R.id.zuhaoOwnAccountOption);
        zuhaoOfficialAccountOption = zuhaoRootView.findViewById(R.id.zuhaoOfficialAccountOption);

        zuhaoSearchInput = zuhaoRootView.findViewById(R.id.zuhaoSearchInput);
        zuhaoSearchButton = zuhaoRootView.findViewById(R.id.zuhaoSearchButton);
        zuhaoGameGrid = zuhaoRootView.findViewById(R.id.zuhaoGameGrid);
        zuhaoEmptyText = zuhaoRootView.findViewById(R.id.zuhaoEmptyText);

        zuhaoGameCover = zuhaoRootView.findViewById(R.id.zuhaoGameCover);
        zuhaoGameNameText = zuhaoRootView.findViewById(R.id.zuhaoGameNameText);
        zuhaoFetchAccountButton = zuhaoRootView.findViewById(R.id.zuhaoFetchAccountButton);
        zuhaoStep2BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep2BackButton);

        zuhaoAccountValue = zuhaoRootView.findViewById(R.id.zuhaoAccountValue);
        zuhaoFillAccountRow = zuhaoRootView.findViewById(R.id.zuhaoFillAccountRow);
        zuhaoStep3BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep3BackButton);
        zuhaoStep3NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep3NextButton);
        zuhaoFillPasswordRow = zuhaoRootView.findViewById(R.id.zuhaoFillPasswordRow);
        zuhaoStep4BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep4BackButton);
        zuhaoStep4NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep4NextButton);

        zuhaoGetCodeButton = zuhaoRootView.findViewById(R.id.zuhaoGetCodeButton);
        zuhaoCodeValue = zuhaoRootView.findViewById(R.id.zuhaoCodeValue);
        zuhaoFillCodeRow = zuhaoRootView.findViewById(R.id.zuhaoFillCodeRow);
        zuhaoStep5BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep5BackButton);
        zuhaoStep5NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep5NextButton);
        zuhaoCompleteButton = zuhaoRootView.findViewById(R.id.zuhaoCompleteButton);

        zuhaoConfirmOverlay = zuhaoRootView.findViewById(R.id.zuhaoConfirmOverlay);
        zuhaoConfirmCancelButton = zuhaoRootView.findViewById(R.id.zuhaoConfirmCancelButton);
        zuhaoConfirmOkButton = zuhaoRootView.findViewById(R.id.zuhaoConfirmOkButton);
    }

}
