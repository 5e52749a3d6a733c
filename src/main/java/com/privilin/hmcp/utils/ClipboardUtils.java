package com.privilin.hmcp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Writes queued strings to the system clipboard on the main thread, one every delayMillis. Three
 * quick calls are written at about 0, 200 and 400 ms.
 */
public class ClipboardUtils {
    private static Context sContext;
    private static final String TAG = ClipboardUtils.class.getSimpleName();
    private static Queue<String> clipboardQueue = new LinkedList<>();
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static volatile boolean isRunnableScheduled = false;

    public static volatile boolean isClipboardReceived = false;

    private static int delayMillis = 200;

    private static Runnable setClipboardRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.e(TAG , "==setClipboardRunnable=>run");
            if (!clipboardQueue.isEmpty()) {
                String clipboardContent = clipboardQueue.poll();
                // Set before the write, so the flag is already true by the time the clipboard
                // changes.
                ClipboardUtils.isClipboardReceived = true;
                setClipboard(clipboardContent);

                if (!clipboardQueue.isEmpty()) {
                    // Stays scheduled until the queue is drained. Only then can
                    // setClipboardContent post it again.
                    handler.postDelayed(this, delayMillis);
                } else {
                    isRunnableScheduled = false;
                }
            }
        }
    };

    private static void setClipboard(String content) {
        ClipData clip = ClipData.newPlainText("label", content);
        ClipboardManager clipboard = (ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE);
        LogUtils.e(TAG , "==setClipboardRunnable=>setPrimaryClip content="+content);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static void setClipboardContent(Context context, String content) {
        // Only the first context is kept. Later calls reuse it for the clipboard service.
        if(sContext == null) {
            sContext = context;
        }
        clipboardQueue.offer(content);
        if (!isRunnableScheduled) {
            handler.post(setClipboardRunnable);
            isRunnableScheduled = true;
        }
    }
    public static boolean isClipboardReceived() {
        return isClipboardReceived;
    }

    public static void setClipboardReceived(boolean clipboardReceived) {
        isClipboardReceived = clipboardReceived;
    }

    public static void clear() {
        isClipboardReceived = false;
        isRunnableScheduled = false;
    }

}
