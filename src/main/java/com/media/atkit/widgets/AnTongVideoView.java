package com.media.atkit.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.AtKit;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.listeners.IStreamModel;
import com.media.atkit.rtc.widgets.RtcSurfaceViewRenderer;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * AtKit 播放器视图：画面渲染、开始/结束游戏、排队与虚拟按键
 */
public class AnTongVideoView extends AbsIjkVideoView {
    private Bundle playBundle;

    public AnTongVideoView(Context context) {
        this(context, null);
    }

    public AnTongVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RtcSurfaceViewRenderer renderer = new RtcSurfaceViewRenderer(context);
        addView(renderer, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRenderView(renderer);
        streamModel = new IStreamModel() {
            @Override
            public void setRender() {
                AtKit.setVideoView(renderer);
            }

            @Override
            public void onDestroy() {
                AtKit.setActionLayer(null);
                renderer.release();
            }
        };
    }

    @Override
    public void play(Bundle bundle) {
        playBundle = bundle;
        super.play(bundle);
    }

    /**
     * Starts the game with {"options": the play bundle's values plus userInfo}. The view becomes
     * the action layer first, so input and status reach it once the session starts.
     */
    @Override
    public void play() {
        AtKit.setActionLayer(this);
        setRender();
        try {
            JSONObject options = new JSONObject();
            if (playBundle != null) {
                for (String key : playBundle.keySet()) {
                    options.put(key, JSONObject.wrap(playBundle.get(key)));
                }
            }
            JSONObject userInfo = new JSONObject();
            userInfo.put("userID", mUserInfo.userId);
            userInfo.put("userToken", mUserInfo.userToken);
            userInfo.put("flag", mUserInfo.flag);
            options.put("userInfo", userInfo);
            JSONObject args = new JSONObject();
            args.put("options", options);
            AtKit.post(() -> {
                try {
                    LogUtils.d("startGame result: " + AtKit.startGame(args));
                } catch (JSONException e) {
                    LogUtils.e("startGame error: " + e.getMessage());
                }
            });
        } catch (JSONException e) {
            LogUtils.e("play error: " + e.getMessage());
        }
    }

    public void setHmcpPlayerListener(AnTongPlayerListener listener) {
        setmListener(listener);
    }

    public void setVirtualDeviceType(VirtualOperateType type) {
        setVirtualDeviceType(type, null);
    }

    /**
     * A null config shows the last keyboard layout, or the built-in stick layout for the gamepad.
     */
    public void setVirtualDeviceType(VirtualOperateType type, String config) {
        switch (type) {
            case VIRTUAL_KEYBOARD:
                if (config == null) {
                    showVirtualKeyboard(true);
                } else {
                    showVirtualKeyboard(true, config);
                }
                break;
            case VIRTUAL_STICK_XBOX:
                if (config == null) {
                    showVirtualStick(true);
                } else {
                    showVirtualStick(true, config);
                }
                break;
            default:
                showVirtualKeyboard(false);
                showVirtualStick(false);
                break;
        }
    }

    public void stopGame() {
        AtKit.postTask(() -> AtKit.stopGame(0));
    }

    public void leaveQueue() {
        AtKit.postTask(AtKit::leaveQueue);
    }

    public void resumeGameProcess() {
        AtKit.postTask(AtKit::resumeGameProcess);
    }

    /**
     * Replaces the text of the game's focused input with this text.
     */
    public void replaceTextMessage(String text) {
        AtKit.postTask(() -> AtKit.sendTextMessage(text.getBytes(StandardCharsets.UTF_8)));
    }
}
