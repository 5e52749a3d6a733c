package com.privilin.hmcp.utils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 拉流失败后在后台试连解析出的 IP 和端口，记下是否连得通
 */
public class ConnectivityCheck {
    private static final String TAG = "ConnectivityCheck";
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final ConnectivityCheck sInstance = new ConnectivityCheck();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ConnectivityCheck getInstance() {
        return sInstance;
    }

    /**
     * 端口为 -1（地址里没写端口）时不检查
     */
    public void postCheckTask(final String tag, final String ip, final int port) {
        if (ip == null || ip.isEmpty() || port < 0) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                    LogUtils.i(TAG, tag + " " + ip + ":" + port + " reachable in " + (System.currentTimeMillis() - start) + "ms");
                } catch (Exception e) {
                    LogUtils.e(TAG, tag + " " + ip + ":" + port + " unreachable: " + e);
                }
            }
        });
    }
}
