package com.sellemex.LDNetDiagnoService;

import com.privilin.hmcp.utils.TraceRouterInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * traceroute：用系统 ping 逐跳加大 TTL（1..setTraceTimes），记下每跳应答的 IP 与耗时，
 * 到达目标或跳数用完即结束。每跳回调 OnNetTraceUpdated，结束回调 OnNetTraceFinished。
 */
public class LDNetTraceRoute {
    private static final Pattern FROM_IP = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+[0-9a-fA-F])");

    private int traceTimes = 30;
    private LDNetTraceRouteListener listener;

    public interface LDNetTraceRouteListener {
        void OnNetTraceUpdated(String log, TraceRouterInfo info);

        void OnNetTraceFinished();
    }

    public void setTraceTimes(int traceTimes) {
        this.traceTimes = traceTimes;
    }

    public void initListenter(LDNetTraceRouteListener listener) {
        this.listener = listener;
    }

    /**
     * 同步执行，在调用线程里跑完全部跳数
     */
    public void startTraceRoute(String host) {
        try {
            for (int ttl = 1; ttl <= traceTimes; ttl++) {
                long start = System.currentTimeMillis();
                Process process = new ProcessBuilder("ping", "-n", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), host)
                        .redirectErrorStream(true).start();
                String ip = null;
                boolean reached = false;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher matcher = FROM_IP.matcher(line);
                        if (ip == null && matcher.find()) {
                            ip = matcher.group(1);
                            reached = line.contains("bytes from");
                        }
                    }
                }
                process.waitFor();
                long time = ip == null ? -1 : System.currentTimeMillis() - start;
                TraceRouterInfo info = new TraceRouterInfo(ttl, ip == null ? "*" : ip, time);
                listener.OnNetTraceUpdated(ttl + "\t" + info.ip + "\t" + (time < 0 ? "*" : time + "ms") + "\n", info);
                if (reached) {
                    break;
                }
            }
        } catch (IOException e) {
            listener.OnNetTraceUpdated("traceroute unavailable: " + e.getMessage() + "\n", null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.OnNetTraceFinished();
    }
}
