package com.sellemex.LDNetDiagnoService;

import com.sellemex.LDNetDiagnoUtils.LDNetUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * TCP 连接检测（telnet ping）：对目标的每个 IP 连接若干次，记录每次建连耗时与平均值。
 * 由调用方先填入 _remoteInet/_remoteIpList（域名解析结果），未填则自行解析。
 */
public class LDNetSocket {
    private static final int CONNECT_TIMES = 4;
    private static final int TIMEOUT_MS = 3000;

    private static LDNetSocket instance;

    public InetAddress[] _remoteInet;
    public List<String> _remoteIpList;
    private LDNetSocketListener listener;

    public interface LDNetSocketListener {
        void OnNetSocketUpdated(String log);

        void OnNetSocketFinished(String log);
    }

    private LDNetSocket() {
    }

    public static synchronized LDNetSocket getInstance() {
        if (instance == null) {
            instance = new LDNetSocket();
        }
        return instance;
    }

    public void initListener(LDNetSocketListener listener) {
        this.listener = listener;
    }

    /**
     * 同步执行，完成后回调 OnNetSocketFinished；域名解析不出 IP 时返回 false，不回调
     */
    public boolean exec(String host, int port) {
        if (_remoteInet == null || _remoteInet.length == 0) {
            _remoteInet = (InetAddress[]) LDNetUtil.getDomainIp(host).get("remoteInet");
        }
        InetAddress[] remoteInet = _remoteInet;
        // 用过即清，下一个目标不会用到这次的解析结果
        _remoteInet = null;
        _remoteIpList = null;
        if (remoteInet == null || remoteInet.length == 0) {
            return false;
        }
        List<String> summaries = new ArrayList<>();
        for (InetAddress inet : remoteInet) {
            listener.OnNetSocketUpdated("connect to host " + inet.getHostAddress() + "[" + port + "]...\n");
            StringBuilder log = new StringBuilder();
            long total = 0;
            int success = 0;
            for (int i = 1; i <= CONNECT_TIMES; i++) {
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(inet, port), TIMEOUT_MS);
                    long time = System.currentTimeMillis() - start;
                    total += time;
                    success++;
                    log.append(i).append("'s time=").append(time).append("ms, ");
                } catch (IOException e) {
                    log.append(i).append("'s time=").append(e instanceof java.net.SocketTimeoutException ? "TimeOut" : "Failed").append(", ");
                }
            }
            String average = success > 0 ? (total / success) + "ms" : "-";
            log.append("average=").append(average).append("\n");
            listener.OnNetSocketUpdated(log.toString());
            summaries.add(inet.getHostAddress() + ":" + port + " " + success + "/" + CONNECT_TIMES + " average=" + average);
        }
        listener.OnNetSocketFinished("\n" + String.join("\n", summaries) + "\n");
        return true;
    }
}
