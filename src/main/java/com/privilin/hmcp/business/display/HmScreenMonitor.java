/*
 * Watches the default display's rotation and passes each value to a DataProcessor, which reports
 * it over the WebSocket. register attaches a HmDisplayListenerImp to the DisplayManager on a
 * main-thread Handler. Each display change reads the rotation and comes back through
 * onScreenOrientationChanged, which tells an optional outside listener and then queues a send.
 * Incoming socket text goes through parseMessage to the processor for reply matching. After
 * release the processor is null, and later calls log instead of acting.
 */
package com.privilin.hmcp.business.display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;

/**
 * Implements the orientation listener itself so the display listener it creates can call back into
 * it.
 */
public class HmScreenMonitor implements HmScreenOrientationListener {
    public static final String TAG = HmScreenMonitor.class.getSimpleName();
    /**
     * Returned for a null context; it falls outside the Surface range, so DataProcessor would
     * build no message from it.
     */
    private static final int UNKNOW_OS_ROTATION = -1;
    private Handler mHandler;
    private Context mContext;

    private HmScreenOrientationListener mHmScreenOrientationListener;
    private HmDisplayListenerImp mSysDisplayListener;
    private IWebSocket mWebSocket;
    private WindowManager mWindowManager;
    /**
     * Starts as a default config: disabled, with three 3000 ms timeouts. It reaches the processor
     * only through setConfig; until then the processor has no config and starts no timeouts.
     */
    private HmScreenMonitorConfig mConfig;
    private DataProcessor dataProcessor;

    public HmScreenMonitor(Context context, IWebSocket webSocket) {

        this.mContext = context;
        this.mWebSocket = webSocket;
        // Main-looper handler on which display callbacks are delivered.
        mHandler = new Handler(Looper.getMainLooper());
        if (context != null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        this.mConfig = new HmScreenMonitorConfig();
        dataProcessor = new DataProcessor(mWebSocket);
    }

    public void register() {
        // DisplayManager listeners need API 17, so on JELLY_BEAN (16) and lower this does nothing.
        if (getOSVersion() <= Build.VERSION_CODES.JELLY_BEAN) {
            LogUtils.e(TAG, "not register, cause android version is too low, version: " + getOSVersion());
            return;
        }
        internalRegister();
    }

    public void unregister() {
        if (getOSVersion() <= Build.VERSION_CODES.JELLY_BEAN) {
            LogUtils.e(TAG, "not unregister, cause android version is too low, version: " + getOSVersion());
            return;
        }
        internalUnregister();
    }

    public void setConfig(HmScreenMonitorConfig config) {
        this.mConfig = config;
        // A null config is replaced with a fresh default so isEnable never dereferences null. The
        // same object is shared with the processor, which advances its timeout index.
        if (mConfig == null) {
            mConfig = new HmScreenMonitorConfig();
        }
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, set config fail");
            return;
        }
        dataProcessor.setConfig(mConfig);
    }

    /**
     * Sends the rotation as it is now, without waiting for a display change; it goes through the
     * same queue and timeout path as automatic changes.
     */
    public void sendScreenOrientation() {
        if (null == mContext) {
            LogUtils.e(TAG, "not send screen orientation, cause Context is null");
            return;
        }
        int rotation = getScreenRotation(mContext);
        LogUtils.d(TAG, "Android OS rotation = " + rotation);
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, send data fail");
            return;
        }
        dataProcessor.sendData(rotation);
    }

    public void parseMessage(String message) {
        if (dataProcessor == null) {
            LogUtils.d(TAG, "data processor is null, parse message fail");
            return;
        }
        dataProcessor.receivePayload(message);
    }

    /**
     * Nulls the processor, so later calls only log. A display listener that is still registered is
     * unregistered here first.
     */
    public void release() {
        LogUtils.d(TAG, "release...");
        if (null != mSysDisplayListener) {
            unregister();
        }

        // Clears any display callbacks already queued on the main thread before the handler is
        // dropped.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null != dataProcessor) {
            dataProcessor.release();
            dataProcessor = null;
        }
        mContext = null;
        mWebSocket = null;
        mWindowManager = null;
    }

    public void setHmScreenOrientationListener(HmScreenOrientationListener listener) {
        mHmScreenOrientationListener = listener;
    }

    /**
     * Only reports the flag; register and the send methods here do not consult it.
     */
    public boolean isEnable() {
        return mConfig.isEnable();
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // Every display change reaches here and triggers a send, including changes that leave the
        // rotation the same. The outside listener is told first, even when the processor is
        // already released.
        LogUtils.d(TAG, "android os screen orientation changed, orientation = " + orientation);
        if (mHmScreenOrientationListener != null) {
            mHmScreenOrientationListener.onScreenOrientationChanged(orientation);
        }

        if (dataProcessor == null) {
            CountlyUtil.recordErrorEvent("send data fail when screen orientation changed");
            LogUtils.d(TAG, "data processor is null, send data fail");
            return;
        }
        CountlyUtil.recordEvent("12722", "OS rotation: " + orientation);
        dataProcessor.sendData(orientation);
    }

    private void internalRegister() {
        if (null == mContext) {
            LogUtils.e(TAG, "not register, cause Context is null");
            return;
        }

        if (null == mWebSocket) {
            LogUtils.e(TAG, "not register, cause IWebSocket is null");
            return;
        }
        LogUtils.d(TAG, "config: " + mConfig);
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        // Registering again unregisters the existing listener first, so the DisplayManager does
        // not hold it twice. On first use the listener gets the WindowManager captured in the
        // constructor.
        if (null == mSysDisplayListener) {
            mSysDisplayListener = new HmDisplayListenerImp(mWindowManager, this);
        } else {
            displayManager.unregisterDisplayListener(mSysDisplayListener);
        }
        displayManager.registerDisplayListener(mSysDisplayListener, mHandler);
        LogUtils.d(TAG, "register...");
        CountlyUtil.recordEvent("12720");
    }

    private void internalUnregister() {
        // The pending timeout is stopped before detaching. Releasing the listener afterwards makes
        // any callback that still arrives do nothing.
        if (dataProcessor != null) {
            dataProcessor.stop();
        }
        if (null != mSysDisplayListener) {
            if (null != mContext) {
                DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
                displayManager.unregisterDisplayListener(mSysDisplayListener);
            }
            mSysDisplayListener.release();
        }
        // Nulled even when no context was left to unregister through, so release does not call
        // unregister again.
        mSysDisplayListener = null;
        LogUtils.d(TAG, "unregister...");
        CountlyUtil.recordEvent("12721");
    }

    private int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    private int getScreenRotation(Context context) {
        if (null == context) {
            return UNKNOW_OS_ROTATION;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // One of the Surface.ROTATION_* values, read from the default display.
            return windowManager.getDefaultDisplay().getRotation();
        }
    }

    /**
     * Reacts only to display changes; added and removed displays are ignored, and it reports the
     * default display's rotation whatever display id changed.
     */
    public static class HmDisplayListenerImp implements DisplayManager.DisplayListener {

        private HmScreenOrientationListener listener;
        private WindowManager windowManager;

        public HmDisplayListenerImp(WindowManager windowManager, HmScreenOrientationListener listener) {
            this.windowManager = windowManager;
            this.listener = listener;
        }

        @Override
        public void onDisplayAdded(int displayId) { }

        @Override
        public void onDisplayRemoved(int displayId) { }

        @Override
        public void onDisplayChanged(int displayId) {
            if (null == windowManager) {
                return;
            }

            int orientation = windowManager.getDefaultDisplay().getRotation();
            LogUtils.d(TAG, "onDisplayChanged: " + orientation);
            if (listener != null) {
                listener.onScreenOrientationChanged(orientation);
            }
        }

        public void release() {
            windowManager = null;
            listener = null;
        }
    }
}
