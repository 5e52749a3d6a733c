/*
 * Plays a looping mouse-cursor frame animation on the main thread by handing frame resource ids to
 * a listener every 100 ms. start picks the frame array for the style, resets the index and stop
 * flag, clears queued messages and emits the first frame at once. Each frame schedules the next
 * through the main-looper Handler, whose handler calls getFrame again. stop sets the flag and
 * clears the queue, ending the chain.
 */
package com.privilin.hmcp.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privilin.hmcp.widgets.view.MouseView;

public class MouseAnimateModel {
    private static final int MSG_FRAME = 1;
    private static final int[] WORKING = MouseView.WORKING_FRAMES;
    private static final int[] BUSY = MouseView.BUSY_FRAMES;
    private static final int DURATION = 100;///ms

    public interface MouseAnimateListener {
        void onMouseFrame(int resId);
    }

    public enum MouseStyle {
        WORKING,
        BUSY
    }

    private int frameIndex = 0;
    private boolean stop = false;
    private int[] mouseFrames;
    private MouseStyle mouseStyle;
    private MouseAnimateListener listener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            getFrame();
        }
    };

    /**
     * Clearing queued messages before the first frame keeps a restart from running two frame
     * chains at once, which would double the frame rate.
     */
    public void start(MouseStyle mouseStyle) {
        this.mouseStyle = mouseStyle;
        reset();
        mHandler.removeCallbacksAndMessages(null);
        initFrames(mouseStyle);
        getFrame();
    }

    public void stop() {
        stop = true;
        mHandler.removeCallbacksAndMessages(null);
        mouseStyle = null;
    }

    public void setListener(MouseAnimateListener listener) {
        this.listener = listener;
    }

    public MouseStyle getMouseStyle() {
        return mouseStyle;
    }

    /**
     * Wraps the index back to 0 past the end, so a four-frame array plays 0,1,2,3,0 and so on; a
     * null listener skips the callback, but the loop keeps scheduling.
     */
    private void getFrame() {
        if (stop) {
            return;
        }
        if (frameIndex >= mouseFrames.length) {
            frameIndex = 0;
        }
        if (listener != null) {
            listener.onMouseFrame(mouseFrames[frameIndex]);
        }
        frameIndex++;
        mHandler.sendEmptyMessageDelayed(MSG_FRAME, DURATION);
    }

    /**
     * Any style other than WORKING, including null, selects the BUSY frames.
     */
    private void initFrames(MouseStyle mouseStyle) {
        if (mouseStyle == MouseStyle.WORKING) {
            mouseFrames = WORKING;
        } else {
            mouseFrames = BUSY;
        }
    }

    private void reset() {
        frameIndex = 0;
        stop = false;
    }

}
