/*
 * Uploads a list of files one at a time over an upload web-socket. Each file goes through a JSON
 * start order, a stream of binary data segments and a JSON end order, and the peer answers each
 * order with a JSON text ack. start copies the list and sends the first start order on the
 * caller's thread. After that, ack timeouts, socket creation requests, incoming text acks and
 * upload progress are posted as messages to a dedicated HandlerThread. mCurrentStatus,
 * mCurrentFileIndex and mCurrentUploadFile are the shared state these steps read. A per-file
 * failure moves on to the next file, while a batch-level failure ends everything through
 * uploadError and stopTask.
 */
package com.privilin.hmcp.cloud;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance runs one batch. The handler thread, the handler and the socket reference are set
 * only in the constructor, and stopTask releases all three.
 */
public class BatchUploadTask {
    private static final String TAG = BatchUploadTask.class.getSimpleName();

    /**
     * mCurrentStatus starts as IDLE and is set back to IDLE only by stopTask. start sets INIT, the
     * order steps set the send and ack states, createPipe sets WEB_SOCKET_CREATE and
     * pushFileToTask sets UPLOADING. Timeouts and acks are read according to the state they arrive
     * in, so changing where a state is set changes which of them take effect.
     */
    public enum BatchUploadTaskStatus {
        IDLE,
        INIT,
        START_ORDER_SEND,
        START_ORDER_ACK,
        END_ORDER_SEND,
        END_ORDER_ACK,
        WEB_SOCKET_CREATE,
        UPLOADING,
    }

    /**
     * 待上传文件数量
     */
    private int mTotalFilesCount;

    /**
     * 上传配置
     */
    private CloudFileConfig mConfig;

    /**
     * 上传回调
     */
    private UploadSummaryAdapter mSummaryAdapter;

    /**
     * Kept next to the adapter so that onDisconnect can call onHangUp directly. stopTask clears
     * it.
     */
    private IUploadSummaryListener mListener;

    /**
     * Shared with the Uploading task, which sends binary segments through it. stopTask sets it to
     * null.
     */
    private IWebSocket mWebSocket;

    /**
     * 协议版本
     */
    private final int PROTOCOL_VERSION = 2;

    /**
     * The batch's own list of the caller's files, read at mCurrentFileIndex.
     */
    private List<InternalCloudFile> mUploadFiles;

    /**
     * The file whose orders or data are in flight. The end order, the ack handling and
     * MSG_UPLOAD_FILE all read it when they run.
     */
    private InternalCloudFile mCurrentUploadFile;

    /**
     * Bytes per binary message. The constructor replaces this default with the configured segment
     * count times 1024.
     */
    private int fileSegmentSize = 1024;
    /**
     * Milliseconds the uploader sleeps between binary messages, derived from the configured
     * coefficient.
     */
    private int uploadInterval = 100;
    private int cacheSize = 1;
    private int cacheLength;

    /**
     * Counts start-order timeouts. handleOrderTimeout reads the value before incrementing it, and
     * only onEndOrderAck resets it, so timeouts add up across files that never reach an end ack.
     */
    private int sendStartOrderCount = 0;
    private int sendEndOrderCount;

    /**
     * Disconnects other than the server-error code are retried up to 10 times, 2500 ms apart.
     */
    private static final int RECONNECT_WEB_SOCKET_MAX = 10;
    private static final int RECONNECT_WEB_SOCKET_INTERVAL = 2500;

    /**
     * Zero-based position in mUploadFiles. The orders send it one-based as fileIndex.
     */
    private int mCurrentFileIndex = 0;

    /**
     * Counts reconnect attempts. Only the constructor and onEndOrderAck reset it.
     */
    private int mReconnectSocketCount;
    private Handler mHandler;
    private Uploading mTask;

    private BatchUploadTaskStatus mCurrentStatus = BatchUploadTaskStatus.IDLE;

    /**
     * Both limits are 5. handleOrderTimeout compares start and end retries against
     * SEND_START_ORDER_MAX alone.
     */
    private static final int SEND_START_ORDER_MAX = 5;
    private static final int SEND_END_ORDER_MAX = 5;

    /**
     * Keys of the JSON orders sent to the peer.
     */
    private static final String KEY_ORDER_TYPE = "type";
    private static final String KEY_ORDER_CODE = "code";
    private static final String KEY_ORDER_CODE_END = "end";
    private static final String KEY_ORDER_CODE_START = "start";
    private static final String KEY_ORDER_FILE_NAME = "fileName";
    private static final String KEY_ORDER_FILE_SIZE = "fileSize";
    private static final String KEY_ORDER_FILE_MD5 = "md5sum";
    private static final String KEY_ORDER_FILE_TYPE = "mimeType";
    private static final String KEY_ORDER_FILE_BID = "bid";
    private static final String KEY_ORDER_FILE_CID = "cid";
    private static final String KEY_ORDER_FILE_IMAGE_TYPE = "imageType";
    private static final String KEY_PROTOCOL_VERSION = "version";
    private static final String KEY_ORDER_TYPE_UPLOAD = "upload_image";
    private static final String KEY_CURRENT_FILE_INDEX = "fileIndex";
    private static final String KEY_UPLOAD_FILE_COUNT = "totalFiles";

    /**
     * Codes passed to onError or onFileError. Only ERROR_FILE_CHECK is visible outside the class.
     */
    private static final int ERROR_FILE_EMPTY = 10;
    private static final int ERROR_BATCH_STATUS = 11;
    private static final int ERROR_WEBSOCKET_RETRY_MAX = 12;
    private static final int ERROR_WEBSOCKET_DISCONNECT = 13;
    private static final int ERROR_ORDER_RETRY_MAX = 14;
    private static final int ERROR_UPLOAD = 15;
    private static final int ERROR_ACK_IGNORE = 16;
    private static final int ERROR_ACK_UNABLE = 17;
    public static final int ERROR_FILE_CHECK = 19;
    private static final int ERROR_WEBSOCKET_NULL = 18;

    /**
     * what values for mHandler. Uploading's codes travel through publishProgress instead, so a
     * shared value such as 103 does not collide.
     */
    private static final int MSG_CREATE_SOCKET = 105;
    private static final int MSG_UPLOAD_FILE = 103;
    private static final int MSG_UPLOAD_ERROR = 104;
    private static final int MSG_START_ACK_TIMEOUT = 106;
    private static final int MSG_SEND_END_ORDER = 108;
    private static final int MSG_ORDER_ACK = 109;
    private static final int MSG_UPLOAD_FAIL = 110;
    private static final int MSG_END_ACK_TIMEOUT = 111;

    /**
     * Base unit of the segment size. It is also the smallest file size that Uploading accepts.
     */
    private static final int FILE_SEGMENT_SIZE = 1024;
    /**
     * Its looper runs every message posted to mHandler. stopTask quits it.
     */
    private final HandlerThread mHandlerThread;

    /**
     * Derives the transfer settings from config. For example, segment count 4 gives a 4096-byte
     * segment, and coefficient 8 gives a 50 ms interval. A segment count of 0 makes getCacheLength
     * divide by zero here.
     */
    public BatchUploadTask(IWebSocket webSocket, CloudFileConfig config) {
        mWebSocket = webSocket;
        mConfig = config;
        fileSegmentSize = getFileSegmentSize(mConfig.getFileSegmentCount());
        uploadInterval = getUploadInterval(mConfig.getFileSegmentCoefficient());
        // cacheSize starts at 1, so this sets it to the configured cache size.
        cacheSize *= mConfig.getFileCacheSize();
        cacheLength = getCacheLength(fileSegmentSize, cacheSize);
        LogUtils.d(TAG, "cloud-file: fileSegmentSize:" + fileSegmentSize + "; uploadInterval:" + uploadInterval);
        mReconnectSocketCount = 0;
        mSummaryAdapter = new UploadSummaryAdapter();
        // The thread is started before the handler is built on its looper. Every message then
        // reaches handleTimeoutMessage on that thread.
        mHandlerThread = new HandlerThread("UploadTaskV2");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleTimeoutMessage(msg);
            }
        };
    }

    /**
     * The listener is registered before validation, so even the empty-list error reaches it. An
     * empty list ends through uploadError, which also runs stopTask. A call while a batch is
     * running only reports ERROR_BATCH_STATUS and leaves that batch untouched.
     */
    public void start(List<InternalCloudFile> files, IUploadSummaryListener listener) {
        mSummaryAdapter.setUploadSummaryListener(listener);
        mListener = listener;
        if (files == null || files.size() == 0) {
            String msg = "BatchUpload file list is null or size = 0";
            LogUtils.d(TAG, msg);
            uploadError(ERROR_FILE_EMPTY, msg);
            return;
        }
        if (mCurrentStatus != BatchUploadTaskStatus.IDLE) {
            String msg = "BatchUpload currentStatus cannot support start";
            LogUtils.d(TAG, msg);
            mSummaryAdapter.onError(ERROR_BATCH_STATUS, msg);
            return;
        }
        // 拷贝上传队列
        if (mUploadFiles == null) {
            mUploadFiles = new ArrayList<>();
        } else {
            mUploadFiles.clear();
        }
        // addAll copies the element references into this list, so later changes to the caller's
        // list do not alter the batch.
        mUploadFiles.addAll(files);

        mCurrentStatus = BatchUploadTaskStatus.INIT;
        // Fixed for the whole batch. processNextFile compares the index against it to detect the
        // end.
        mTotalFilesCount = mUploadFiles.size();

        JSONObject json = new JSONObject();
        try {
            json.put("status", "upload_config");
            json.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
            json.put("file_segment_size", fileSegmentSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("12607", json.toString());

        // Starts at the first file. Its start order is sent on the caller's thread, and the
        // following steps run on the handler thread or in socket callbacks.
        mCurrentFileIndex = 0;
        processNextFile();
    }

    /**
     * The single point that advances the batch. It runs after start, after each per-file success
     * or failure, and after each socket connect. After a reconnect it sends the start order again
     * for the same index, which restarts that file. When the index reaches the total, it reports
     * completion and stops the task.
     */
    private void processNextFile() {
        if (mCurrentFileIndex >= mTotalFilesCount) {
            mSummaryAdapter.onComplete();
            stopTask();
            return;
        }
        mCurrentUploadFile = mUploadFiles.get(mCurrentFileIndex);
        prepareSendStartOrder();
    }


    /**
     * The state is set before validation, so a rejected file is reported with START_ORDER_SEND.
     * handleUploadFileError then skips to the next file.
     */
    private void prepareSendStartOrder() {
        LogUtils.d(TAG, "cloud-file: sendStartOrder");
        mCurrentStatus = BatchUploadTaskStatus.START_ORDER_SEND;

        if (mCurrentUploadFile == null || !mCurrentUploadFile.isAvailable(CloudOperation.UPLOAD)) {
            String msg = "upload file is null or param is not available";
            LogUtils.d(TAG, "cloud-file: " + msg);
            handleUploadFileError(mCurrentStatus, -1, msg);
            return;
        }

        String startOrder = getStartOrder(PROTOCOL_VERSION);
        CountlyUtil.recordEvent("12607", "start order:" + startOrder);
        if (TextUtils.isEmpty(startOrder)) {
            String msg = "create start order error";
            handleUploadFileError(mCurrentStatus, -1, msg);
            return;
        }

        // The timeout is armed only when the order actually went out. If the socket was inactive,
        // sendOrder has already queued socket creation, and the later onConnect resends this start
        // order through processNextFile.
        boolean send = sendOrder(startOrder);
        if (send) {
            Message msg = Message.obtain();
            msg.what = MSG_START_ACK_TIMEOUT;
            // The order text is attached to the message so that a timeout resends exactly the same
            // string.
            msg.obj = startOrder;
            mHandler.sendMessageDelayed(msg, mConfig.getAckTimeout());
        }
    }

    /**
     * Returns false only when the upload socket is not connected, and in that case first queues
     * MSG_CREATE_SOCKET. Otherwise it returns true.
     */
    private boolean sendOrder(String order) {
        boolean active = isWebSocketActive(mWebSocket, WebSocketManager.WebSocketType.TYPE_UPLOAD);
        if (!active) {
            LogUtils.d(TAG, "cloud-file: batch upload task:web-socket is not active: create socket");
            mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            return false;
        }
        if (mWebSocket != null) {
            mWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, order);
            LogUtils.d(TAG, "cloud-file: order: " + order);
        } else {
            CountlyUtil.recordErrorEvent("WebSocket is null when sendOrder called");
        }
        return true;
    }

    /**
     * Runs 2000 ms after the uploader reports the data as sent. If the socket is down, sendOrder
     * triggers a reconnect, and onConnect then starts this file again from its start order rather
     * than resending the end order.
     */
    private void prepareSendEndOrder() {
        mCurrentStatus = BatchUploadTaskStatus.END_ORDER_SEND;
        LogUtils.d(TAG, "cloud-file: sendFinishOrder");
        String endOrder = getEndOrder(mCurrentUploadFile);
        if (TextUtils.isEmpty(endOrder)) {
            String msg = "create end order error";
            handleUploadFileError(mCurrentStatus, -1, msg);
            return;
        }

        boolean send = sendOrder(endOrder);

        if (send) {
            Message msg = Message.obtain();
            msg.what = MSG_END_ACK_TIMEOUT;
            msg.obj = endOrder;
            mHandler.sendMessageDelayed(msg, mConfig.getAckTimeout());
        }
    }

    /**
     * The endsWith check stops repeated reconnects from appending the query suffix again. For
     * example, "...?x=1" becomes "...?x=1&act=1&proto=4", and the next call leaves it unchanged.
     */
    private void createPipe() {
        mCurrentStatus = BatchUploadTaskStatus.WEB_SOCKET_CREATE;
        if (mConfig.url == null || !mConfig.url.endsWith("&act=1&proto=4")) {
            mConfig.url += "&act=1&proto=4";
        }
        // Callbacks arrive on the socket's thread. onConnect calls processNextFile directly, while
        // text acks are posted to the handler thread.
        mWebSocket.connect2Upload(mConfig.url, new WebSocketManager.SimpleTransmissionConnectionHandler() {
            @Override
            public void onConnect(boolean isReconnect) {
                String msg = "upload web-socket is connect";
                LogUtils.d(TAG, "cloud-file: " + msg);
                // IDLE means stopTask has run, so a connect that completes after stopping starts
                // nothing.
                if (mCurrentStatus == BatchUploadTaskStatus.IDLE) {
                    msg += ", but task status is IDLE not run";
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    return;
                }
                processNextFile();
            }

            @Override
            public void onMessage(String payload) {
                LogUtils.e(TAG, "cloud-file: upload onMessage =" + payload);
                // Posting the ack to the handler thread serializes it with the timeout messages
                // that act on the same state.
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_ORDER_ACK;
                    msg.obj = payload;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onMessage(byte[] payload, boolean isBinary) {

            }

            @Override
            public void onHeartBeatSuccess() {

            }

            @Override
            public void onDisconnect(int code, String reason, boolean showPrompt) {
                // Code 6 takes the branch the code logs as a server error, and there is no
                // automatic retry. The listener's onHangUp decides. true keeps the batch alive
                // without scheduling anything here, and false ends it with
                // ERROR_WEBSOCKET_DISCONNECT.
                if (code == 6) {
                    String msg = "web-socket connect fail by server error: " + reason;
                    LogUtils.d(TAG, "cloud-file: " + msg);

                    boolean allowHangUp = false;
                    if (mListener != null) {
                        allowHangUp = mListener.onHangUp();
                    }
                    msg = "is allow web-socket reconnect: " + allowHangUp;
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    if (!allowHangUp) {
                        msg = "upload web-socket is disconnect: " + reason;
                        LogUtils.d(TAG, "cloud-file: " + msg);
                        uploadError(ERROR_WEBSOCKET_DISCONNECT, "upload socket disconnect");
                    }
                } else {
                    String msgerror = "web-socket connect onDisconnect: " + reason + "---code:" + code;
                    LogUtils.d(TAG, "cloud-file: " + msgerror);
                    // Any other code schedules a reconnect after 2500 ms. For example, the
                    // eleventh such disconnect since the last end ack finds the count at 10 and
                    // ends the batch with ERROR_WEBSOCKET_RETRY_MAX.
                    if (mReconnectSocketCount < RECONNECT_WEB_SOCKET_MAX && mHandler != null) {
                        mReconnectSocketCount++;
                        Message delayMsg = mHandler.obtainMessage();
                        delayMsg.what = MSG_CREATE_SOCKET;
                        mHandler.sendMessageDelayed(delayMsg, RECONNECT_WEB_SOCKET_INTERVAL);
                        LogUtils.d(TAG, "cloud-file: " + "WebSocket is not active when send start upload order"
                                + ", after " + RECONNECT_WEB_SOCKET_INTERVAL / 1000f + "s recheck web-socket, reconnect count: " + mReconnectSocketCount);
                        CountlyUtil.recordErrorEvent("WebSocket is not active when send start upload order");
                    } else {
                        String msg = "upload task: reconnect upload ws over max count:" + mReconnectSocketCount;
                        uploadError(ERROR_WEBSOCKET_RETRY_MAX, msg);
                        LogUtils.e(TAG, "cloud-file: " + msg);
                    }
                }
            }
        });
    }

    /**
     * 判断web-socket是否可用
     */
    private boolean isWebSocketActive(IWebSocket webSocket, WebSocketManager.WebSocketType type) {
        return webSocket != null && webSocket.isConnect(type);
    }

    /**
     * Only version 2 produces an order. Other versions and a null file return null, which
     * prepareSendStartOrder treats as a per-file error. For example, the third of five files is
     * sent as fileIndex 3, totalFiles 5.
     */
    private String getStartOrder(int protocolVersion) {
        if (mCurrentUploadFile == null) {
            LogUtils.e(TAG, "Invalid parameters: upload file is null");
            return null;
        }
        String order = null;
        switch (protocolVersion) {
            // PROTOCOL_VERSION is a final field initialized with a constant, which is why it can
            // serve as a case label.
            case PROTOCOL_VERSION:
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(KEY_PROTOCOL_VERSION, protocolVersion);
                    jsonObj.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
                    jsonObj.put(KEY_ORDER_CODE, KEY_ORDER_CODE_START);
                    jsonObj.put(KEY_ORDER_FILE_NAME, mCurrentUploadFile.getName());
                    jsonObj.put(KEY_ORDER_FILE_IMAGE_TYPE, mCurrentUploadFile.getImageType());
                    jsonObj.put(KEY_ORDER_FILE_TYPE, mCurrentUploadFile.type);
                    jsonObj.put(KEY_ORDER_FILE_SIZE, mCurrentUploadFile.fileSize);
                    jsonObj.put(KEY_ORDER_FILE_MD5, mCurrentUploadFile.md5);
                    jsonObj.put(KEY_ORDER_FILE_BID, mConfig.bid);
                    jsonObj.put(KEY_ORDER_FILE_CID, mConfig.cid);
                    jsonObj.put(KEY_CURRENT_FILE_INDEX, mCurrentFileIndex + 1);
                    jsonObj.put(KEY_UPLOAD_FILE_COUNT, mTotalFilesCount);
                    order = jsonObj.toString();
                } catch (Exception e) {
                    LogUtils.e(TAG, "Failed to generate  start order: " + e.getMessage());
                    order = null;
                }
                break;
            default:
                LogUtils.e(TAG, "Unsupported protocol version: " + protocolVersion);
                order = null;
                break;
        }
        return order;
    }

    /**
     * The end order carries only the file name and the batch position. Because jsonObj is assigned
     * before the puts, the return in finally hands back whatever was added before a JSONException.
     * It returns null only for a null file.
     */
    private String getEndOrder(InternalCloudFile cloudFile) {
        if (cloudFile == null) {
            LogUtils.e(TAG, "Invalid parameters: upload file is null");
            return null;
        }
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put(KEY_PROTOCOL_VERSION, PROTOCOL_VERSION);
            jsonObj.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
            jsonObj.put(KEY_ORDER_CODE, KEY_ORDER_CODE_END);
            jsonObj.put(KEY_ORDER_FILE_NAME, cloudFile.getName());
            jsonObj.put(KEY_CURRENT_FILE_INDEX, mCurrentFileIndex + 1);
            jsonObj.put(KEY_UPLOAD_FILE_COUNT, mTotalFilesCount);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return jsonObj != null ? jsonObj.toString() : null;
        }
    }

    /**
     * 文件传输中失败
     */
    private void handleUploadFileError(BatchUploadTaskStatus uploadStatus, int errorCode, String error) {
        // Reports the failure with the state it happened in, then advances and continues the
        // batch. Each skipped file calls processNextFile again, so a run of failing files nests
        // these calls.
        LogUtils.e(TAG, "handleUploadFileError error: " + error);
        mSummaryAdapter.onFileError(mCurrentUploadFile, uploadStatus, errorCode, error);
        mCurrentFileIndex++;
        processNextFile();
    }

    /**
     * 文件传输中成功
     */
    private void handleUploadFileSuccess(InternalCloudFile file) {
        // Reached either from a success ack to the start order, in which case no data was sent, or
        // from onEndOrderAck.
        LogUtils.e(TAG, "handleUploadFileSuccess: " + file);
        mSummaryAdapter.onFileSuccess(file);
        mCurrentFileIndex++;
        processNextFile();
    }


    /**
     * A timeout means something only while an order is awaiting its ack. In any other state it
     * ends the batch through handleInvalidStatus. A matching ack normally removes the timer before
     * it fires.
     */
    private void handlerAckTimeOut(String order) {
        if (mCurrentStatus != BatchUploadTaskStatus.START_ORDER_SEND && mCurrentStatus != BatchUploadTaskStatus.END_ORDER_SEND) {
            handleInvalidStatus();
            return;
        }

        if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND) {
            handleOrderTimeout(order, true);
        } else {
            handleOrderTimeout(order, false);
        }
    }

    private void handleInvalidStatus() {
        String errorMsg = "unknow upload status when onTimeOut, mStatus=" + mCurrentStatus;
        CountlyUtil.recordErrorEvent(errorMsg);
        String msg = "Upload stop by internal error";
        uploadError(ERROR_BATCH_STATUS, msg);
        LogUtils.d(TAG, "cloud-file: upload status is wrong when onTimeOut, mStatus=" + mCurrentStatus);
    }

    private void handleOrderTimeout(String order, boolean isStartOrder) {
        // The post-increment yields the count before this timeout. Timeouts one to five see 0 to 4
        // and resend, and the sixth sees 5 and ends the batch, so an order goes out at most six
        // times.
        int retryCount = isStartOrder ? sendStartOrderCount++ : sendEndOrderCount++;
        int maxRetries = SEND_START_ORDER_MAX;

        if (retryCount < maxRetries) {
            handleRetry(order, isStartOrder, retryCount);
        } else {
            handleMaxRetriesExceeded(isStartOrder);
        }
    }

    /**
     * A new timer is armed only if the resend went out. Otherwise the reconnect path resends
     * through processNextFile.
     */
    private void handleRetry(String order, boolean isStartOrder, int retryCount) {
        String orderType = isStartOrder ? "start" : "end";
        String msg = orderType + " order ack is timeout and retry, retry count:" + retryCount;
        LogUtils.d(TAG, "cloud-file: " + msg);
        if (sendOrder(order)) {
            Message msgObj = Message.obtain();
            msgObj.what = isStartOrder ? MSG_START_ACK_TIMEOUT : MSG_END_ACK_TIMEOUT;
            msgObj.obj = order;
            mHandler.sendMessageDelayed(msgObj, mConfig.getAckTimeout());
        }
    }

    private void handleMaxRetriesExceeded(boolean isStartOrder) {
        String orderType = isStartOrder ? "start" : "end";
        String msg = orderType + " order ack is time out after retry max count";
        CountlyUtil.recordErrorEvent(msg);
        uploadError(ERROR_ORDER_RETRY_MAX, msg);
        LogUtils.d(TAG, "cloud-file: " + msg);
    }

    /**
     * Batch-level failure. Unlike handleUploadFileError, it abandons the remaining files and tears
     * down the thread and socket.
     */
    private void uploadError(int code, String msg) {
        LogUtils.d(TAG, "cloud-file: " + msg);
        if (mSummaryAdapter != null) {
            mSummaryAdapter.onError(code, msg);
        }
        stopTask();
    }

    /**
     * Only logs the state and always returns 0. isRunning reflects the state instead.
     */
    public int getStatus() {
        LogUtils.d(TAG, "cloud-file: upload task status: " + mCurrentStatus);
        return 0;
    }

    public boolean isRunning() {
        return mCurrentStatus != BatchUploadTaskStatus.IDLE;
    }

    public void stopTask() {
        String msg = "batch_upload task is stop";
        // IDLE is set first, so a connect callback arriving later does nothing.
        mCurrentStatus = BatchUploadTaskStatus.IDLE;
        LogUtils.d(TAG, "cloud-file: " + msg);
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        if (mWebSocket != null) {
            mWebSocket.disconnect2Upload();
        }
        if (mUploadFiles != null) {
            mUploadFiles.clear();
            mUploadFiles = null;
        }

        // Pending timeouts, acks and end-order messages are dropped and the looper is quit.
        // Setting mHandler to null makes the null checks in callbacks and in the uploader post
        // nothing afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mWebSocket = null;
        mListener = null;

    }

    /**
     * Streams file data off the caller's threads. It takes files from its own queue, sends them as
     * binary segments and reports each outcome through publishProgress. onProgressUpdate then
     * turns that outcome into a handler message. After a file it keeps polling the queue until it
     * is cancelled.
     */
    class Uploading extends AsyncTask<Object, Integer, Boolean> {
        /**
         * A copy-on-write list, because push and removal happen on different threads.
         */
        private final CopyOnWriteArrayList<InternalCloudFile> files = new CopyOnWriteArrayList<>();
        /**
         * Progress codes passed through publishProgress to onProgressUpdate.
         */
        private static final int FILE_NOT_EXISTS = 100;
        private static final int WEB_SOCKET_NULL = 101;
        private static final int CATCH_EXCEPTION = 102;
        private static final int FILE_UPLOAD_COMPLETE = 103;
        private boolean isStop;
        private int interval;
        private long costTime;
        private InternalCloudFile mFile;

        public Uploading(int mInterval) {
            isStop = false;
            interval = mInterval;
            // Values outside 1 to 100 become 100. For example, a coefficient above 20 gets 0 from
            // getUploadInterval, which is raised to 100 here.
            if (interval <= 0 || interval > 100) {
                interval = 100;
            }
        }

        @Override
        protected Boolean doInBackground(Object... lists) {
            LogUtils.d(TAG, "doInBackground, isStop:" + isStop);
            while (!isStop) {
                if (isCancelled()) {
                    isStop = true;
                    LogUtils.d(TAG, "cloud-file: stop waiting for file to upload because is canceled.");
                    return true;
                }
                // With an empty queue the loop spins without waiting until a file is pushed or the
                // task is cancelled.
                if (files.size() == 0) {
                    continue;
                }

                mFile = files.remove(0);
                long fileSize = mFile == null ? -1 : mFile.fileSize;
                String fileName = mFile == null ? null : mFile.getName();
                String filePath = mFile == null ? null : mFile.getPath();
                // Files under 1024 bytes, and files with an empty name or path, go to the else
                // branch and are reported as FILE_NOT_EXISTS.
                if (mFile != null && fileSize >= FILE_SEGMENT_SIZE && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
                    String msg = "file size: " + fileSize;
                    LogUtils.d(TAG, "cloud-file: " + msg);

                    // The path and name are concatenated directly, so the path must end with a
                    // separator.
                    File file = new File(filePath + fileName);
                    if (!file.exists()) {
                        String msg1 = "file is null when uploading";
                        publishProgress(FILE_NOT_EXISTS);
                        LogUtils.d(TAG, "cloud-file: " + msg1);
                        continue;
                    }
                    FileInputStream fileInputStream = null;

                    byte[] buffer;
                    // The buffer is never larger than the file. For example, with a 4096-byte
                    // segment a 3000-byte file gets a 3000-byte buffer.
                    if (fileSize < fileSegmentSize) {
                        buffer = new byte[(int) fileSize];
                    } else {
                        buffer = new byte[fileSegmentSize];
                    }
                    try {
                        fileInputStream = new FileInputStream(file);
                        int len = fileInputStream.read(buffer);
                        int count = 0;
                        long startTime = System.currentTimeMillis();
                        // Each pass sends the whole buffer and then reads the next block. The loop
                        // ends when read returns -1 or the socket reference is gone.
                        while (len > 0) {
                            if (isCancelled()) {
                                LogUtils.d(TAG, "cloud-file: file uploading is stop running because is canceled.");
                                return true;
                            }
                            if (mWebSocket == null) {
                                publishProgress(WEB_SOCKET_NULL);
                                isStop = true;
                                break;
                            } else {
                                mWebSocket.sendBinaryMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, buffer);
                                count += len;
                                String msg1 = "uploading file data size: " + count;
                                LogUtils.d(TAG, "cloud-file: " + msg1);

                                if (interval >= 0) {
                                    Thread.sleep(interval);
                                }
                                len = fileInputStream.read(buffer);
                                // Shrinks the buffer for a short read so the final message carries
                                // exactly len bytes. For example, a 5000-byte file with 2048-byte
                                // segments reads 2048, 2048, then 904 into a new 904-byte buffer.
                                if ((len > 0) && (len < buffer.length)) {
                                    byte[] newBuffer = new byte[len];
                                    System.arraycopy(buffer, 0, newBuffer, 0, len);
                                    buffer = newBuffer;
                                }
                            }
                        }
                        // Measured from just after the first read to the last send, including the
                        // sleeps between segments.
                        costTime = System.currentTimeMillis() - startTime;
                        LogUtils.d(TAG, "cloud-file: file upload finish, cost time: " + costTime);

                        JSONObject json = new JSONObject();
                        try {
                            json.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
                            json.put("file_segment_size", fileSegmentSize);
                            json.put("file_size", fileSize);
                            json.put("upload_cost", costTime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CountlyUtil.recordEvent("12607", json.toString());

                    } catch (IOException e) {
                        e.printStackTrace();
                        publishProgress(CATCH_EXCEPTION);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        publishProgress(CATCH_EXCEPTION);
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The finally block runs on every exit from the try, including errors and
                        // the cancellation return. Any published error code is therefore followed
                        // by FILE_UPLOAD_COMPLETE.
                        publishProgress(FILE_UPLOAD_COMPLETE);
                    }
                } else {
                    String msg;
                    if (mFile == null) {
                        msg = "mFile is null when get from list";
                    } else if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath)) {
                        msg = "file size is not validate when get from list";
                    } else {
                        msg = "fileName is null or filePath is null when get from list";
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put("error_action", "Uploading doInBackground");
                        json.put("error_msg", msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordErrorEvent(json.toString());
                    publishProgress(FILE_NOT_EXISTS);
                    LogUtils.d(TAG, "cloud-file: " + msg);
                }
            }
            LogUtils.d(TAG, "cloud-file: uploading task is finish");
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // AsyncTask runs this on the main thread, and the mHandler checks cover stopTask
            // having already run. A missing file becomes a per-file failure, a missing socket or
            // an exception stops the batch, and completion schedules the end order 2000 ms later.
            switch (values[0]) {
                case FILE_NOT_EXISTS: {
                    if (mHandler != null) {
                        String msg = "uploading-> file is not exists";
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_FAIL;
                        message.obj = msg;
                        mHandler.sendMessage(message);
                    }
                    break;
                }
                case WEB_SOCKET_NULL: {
                    if (mHandler != null) {
                        String msg = "uploading-> web-socket is not available";
                        Message msgFile = mHandler.obtainMessage();
                        msgFile.what = MSG_UPLOAD_ERROR;
                        msgFile.obj = msg;
                        mHandler.sendMessage(msgFile);
                    }
                    break;
                }
                case CATCH_EXCEPTION: {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_UPLOAD_ERROR;
                        msg.obj = "file io exception";
                        mHandler.sendMessage(msg);
                    }
                    break;
                }
                case FILE_UPLOAD_COMPLETE: {
                    if (mHandler != null) {
                        // 延迟2s, 文件传输完成发送协议指令
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_END_ORDER, 2000);
                    }
                    break;
                }
            }
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            // The cancel callbacks set isStop so the outer loop ends. doInBackground also polls
            // isCancelled.
            isStop = true;
        }

        @Override
        protected void onCancelled() {
            isStop = true;
        }

        /**
         * Queues a file for the polling loop in doInBackground.
         */
        void push(InternalCloudFile file) {
            files.add(file);
        }
    }

    /**
     * The single dispatcher for the handler thread. MSG_UPLOAD_FILE uploads mCurrentUploadFile as
     * it stands when the message is handled, not when it was posted.
     */
    private void handleTimeoutMessage(Message msg) {
        InternalCloudFile file;
        String error;
        switch (msg.what) {
            case MSG_UPLOAD_FILE: {
                file = mCurrentUploadFile;
                pushFileToTask(file);
                break;
            }
            case MSG_UPLOAD_ERROR: {
                error = msg.obj != null ? msg.obj.toString() : "";
                uploadError(ERROR_UPLOAD, error);
                break;
            }
            case MSG_UPLOAD_FAIL: {
                error = msg.obj != null ? msg.obj.toString() : "";
                // Per-file failure from the uploader. The status passed on is normally UPLOADING.
                handleUploadFileError(mCurrentStatus, ERROR_UPLOAD, error);
                break;
            }
            case MSG_END_ACK_TIMEOUT:
            case MSG_START_ACK_TIMEOUT: {
                String order = (String) msg.obj;
                handlerAckTimeOut(order);
                break;
            }
            case MSG_CREATE_SOCKET: {
                createPipe();
                break;
            }
            case MSG_SEND_END_ORDER: {
                prepareSendEndOrder();
                break;
            }
            case MSG_ORDER_ACK: {
                String message = msg.obj != null ? msg.obj.toString() : null;
                orderAckDispatcher(message);
                break;
            }
        }
    }

    /**
     * An empty ack fails the current file. Only texts containing "upload_image" or "ignore" are
     * interpreted, and any other text is logged and dropped. The pending timeout of the current
     * send state is cancelled before the ack is read.
     */
    private void orderAckDispatcher(String message) {
        if (TextUtils.isEmpty(message)) {
            String msg = "order ack is null when mStatus=" + mCurrentStatus;
            handleUploadFileError(mCurrentStatus, -1, "Upload taks is stop by internal error");
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (message.contains("upload_image") || message.contains("ignore")) {
            AckOrderBean ackOrder = getOrderBean(message);
            if (ackOrder == null) {
                String msg = "json parse error: " + message;
                LogUtils.d(TAG, "cloud-file: " + msg);
                handleUploadFileError(mCurrentStatus, -1, msg);
                return;
            }

            if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND && mHandler != null) {
                mHandler.removeMessages(MSG_START_ACK_TIMEOUT);
            }
            if (mCurrentStatus == BatchUploadTaskStatus.END_ORDER_SEND && mHandler != null) {
                mHandler.removeMessages(MSG_END_ACK_TIMEOUT);
            }

            // An ignore ack ends the whole batch through uploadError.
            if (TextUtils.equals(ackOrder.type, "ignore")) {
                uploadError(ERROR_ACK_IGNORE, ackOrder.message);
            }

            // The checks run in a fixed order: unable ends the batch, an upload error fails only
            // this file, and otherwise the meaning depends on which order was sent.
            if (ackOrder.isUnable()) {
                String msg = "upload is enable: " + ackOrder.code + "[" + ackOrder.message + "]";
                LogUtils.d(TAG, "cloud-file: " + msg);
                uploadError(ERROR_ACK_UNABLE, msg);
            } else if (ackOrder.isUploadError()) {
                StringBuffer sb = new StringBuffer();
                if (mConfig != null && !TextUtils.isEmpty(mConfig.cid)) {
                    sb.append(mConfig.cid).append("-");
                }
                // For example, cid "abc", code "500" and message "busy" give "abc-500[busy]".
                sb.append(ackOrder.code).append("[").append(ackOrder.message).append("]");
                String msg = sb.toString();
                LogUtils.d(TAG, "cloud-file: " + msg);
                handleUploadFileError(mCurrentStatus, -1, msg);
            } else {
                // Outside the two send states, an ack that passes the checks above changes
                // nothing.
                if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND) {
                    // A success ack to the start order counts the file as done without sending its
                    // data, and the retry counters are not reset.
                    if (ackOrder.isUploadSuccess()) {
                        handleUploadFileSuccess(mCurrentUploadFile);
                    } else if (ackOrder.isUploadReady()) {
                        onStartOrderAck();
                    }
                } else if (mCurrentStatus == BatchUploadTaskStatus.END_ORDER_SEND) {
                    if (ackOrder.isUploadSuccess()) {
                        onEndOrderAck();
                    } else {
                        String msg = "sdk upload success but receive rom error. [type:" + ackOrder.type
                                + "][code:" + ackOrder.code + "][message:" + ackOrder.message + "]";
                        LogUtils.d(TAG, "cloud-file: " + msg);
                        CountlyUtil.recordErrorEvent(msg);
                        handleUploadFileError(mCurrentStatus, -1, msg);
                    }
                }
            }
        } else {
            LogUtils.e(TAG, "cloud-file: is not upload message:" + message);
        }
    }

    /**
     * With the socket connected, the data phase starts through MSG_UPLOAD_FILE. Otherwise the
     * socket is recreated, and onConnect resends the start order for the same file.
     */
    private void onStartOrderAck() {
        mCurrentStatus = BatchUploadTaskStatus.START_ORDER_ACK;
        if (mWebSocket == null) {
            String msg = "web-socket is null, to upload task is stop";
            uploadError(ERROR_WEBSOCKET_NULL, msg);
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (mWebSocket.isConnect(WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_UPLOAD_FILE);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_UPLOAD_FILE message");
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_CREATE_SOCKET message");
            }
        }
    }

    private void onEndOrderAck() {
        // The only place these counters are reset, so the retry and reconnect limits apply per
        // file that completes its end ack.
        sendStartOrderCount = 0;
        sendEndOrderCount = 0;
        mReconnectSocketCount = 0;

        mCurrentStatus = BatchUploadTaskStatus.END_ORDER_ACK;
        LogUtils.d(TAG, "cloud-file: uploaded file success");
        handleUploadFileSuccess(mCurrentUploadFile);
    }

    private void pushFileToTask(InternalCloudFile file) {
        mCurrentStatus = BatchUploadTaskStatus.UPLOADING;
        LogUtils.d(TAG, "pushFileToTask");
        // A previous task is cancelled unless it is still PENDING before a new one replaces it.
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.PENDING) {
            mTask.cancel(true);
            mTask = null;
        }
        mTask = new Uploading(uploadInterval);
        // doInBackground does not read the file passed here, and takes work only from its queue.
        // Pushing after execute works because the background loop keeps polling that queue.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
        mTask.push(file);
    }

    @SuppressWarnings("SameParameterValue")
    private AckOrderBean getOrderBean(String jsonStr) {
        // Keys absent from the ack leave the bean's defaults in place. Invalid JSON returns null,
        // which the dispatcher treats as a per-file error.
        AckOrderBean order = null;
        try {
            order = new AckOrderBean();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("version")) {
                order.version = jsonObject.optInt("version");
            }
            if (jsonObject.has("type")) {
                order.type = jsonObject.optString("type");
            }
            if (jsonObject.has("code")) {
                order.code = jsonObject.optString("code");
            }
            if (jsonObject.has("message")) {
                order.message = jsonObject.optString("message");
            }
            if (jsonObject.has("fileName")) {
                order.fileName = jsonObject.optString("fileName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            order = null;
        }
        return order;
    }

    private int getFileSegmentSize(int fileSegmentCount) {
        // For example, a count of 4 gives 4096 bytes.
        return fileSegmentCount * FILE_SEGMENT_SIZE;
    }

    private int getUploadInterval(int fileSegmentCoefficient) {
        // The thresholds are inclusive. For example, coefficient 12 gives 20 ms, and anything
        // above 20 gives 0, which Uploading raises to 100.
        if (fileSegmentCoefficient <= 4) {
            return 100;
        } else if (fileSegmentCoefficient <= 10) {
            return 50;
        } else if (fileSegmentCoefficient <= 15) {
            return 20;
        } else if (fileSegmentCoefficient <= 20) {
            return 10;
        } else {
            return 0;
        }
    }

    private int getCacheLength(int fileSegmentSize, int size) {
        // Integer division. For example, size 8 with a 4096-byte segment gives 8192 / 4096 = 2,
        // and size 2 with the same segment gives 0. A zero segment size throws
        // ArithmeticException.
        return size * 1024 / fileSegmentSize;
    }
}
