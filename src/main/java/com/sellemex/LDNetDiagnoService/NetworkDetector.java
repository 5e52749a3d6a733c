/*
 * Runs TCP connect ("telnet") and traceroute probes against hosts taken from URLs, collects each
 * probe's output per host, and reports results on the Android main thread. execTelnet queues its
 * tasks, and only one telnet task is handed to the thread pool at a time; the next is dispatched
 * when the current one finishes or fails. execTraceRoute submits an independent LDNetTraceRoute
 * per host straight to the pool. Both kinds of probe feed their callbacks into the private On*
 * methods, which append to per-host log maps under logsLock, update the running flags and post to
 * the current listener. Every map is keyed by the host extracted from the input URL. release()
 * shuts the pool down, empties the shared state and drops the singleton.
 */
package com.sellemex.LDNetDiagnoService;

import android.os.Handler;
import android.os.Looper;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ConfigureResult;
import com.privilin.hmcp.beans.DeviceIdResult;
import com.privilin.hmcp.beans.GetCloudServiceResult;
import com.privilin.hmcp.beans.GetCloudServiceResult2;
import com.privilin.hmcp.beans.GetCloudServiceResult3;
import com.privilin.hmcp.beans.NetworkDetectInfo;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.TraceRouterInfo;
import com.sellemex.LDNetDiagnoUtils.LDNetUtil;
import com.sellemex.LDNetDiagnoUtils.NetworkUrlParseUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络检测管理器
 * 统一管理 LDNetSocket (Telnet/Ping) 和 LDNetTraceRoute (TraceRoute) 的使用
 */
public class NetworkDetector {
    private static final String TAG = "NetworkDetector";

    // 常量定义
    private static final int MIN_PORT = 1;
    /**
     * Valid TCP port range used by execTelnet; 0 and 65536 are rejected, while 1 and 65535 are
     * accepted.
     */
    private static final int MAX_PORT = 65535;
    // TraceRoute 最大跳数限制
    private static final int MIN_MAX_HOPS = 1;
    /**
     * Bounds accepted by setTraceRouteMaxHops; a value outside 1..99 is logged and the previous
     * hop count is kept.
     */
    private static final int MAX_MAX_HOPS = 99;
    /**
     * Pool threads per available processor; for example, 4 processors give a fixed pool of 8
     * threads.
     */
    private static final int THREAD_POOL_MULTIPLIER = 2;
    /**
     * How long release() waits for running probes before it forces the pool down with shutdownNow.
     */
    private static final int SHUTDOWN_TIMEOUT_SECONDS = 15;
    
    // 默认端口
    private static final int DEFAULT_PORT = 80;
    
    // TraceRoute 最大跳数（默认15跳）
    // 可通过 setTraceRouteMaxHops() 方法修改
    private static final int DEFAULT_MAX_HOPS = 15;
    /**
     * Read inside each traceroute task when that task starts, not when it is submitted, so a
     * change made in between still applies to the pending run.
     */
    private int traceRouteMaxHops = DEFAULT_MAX_HOPS;

    // 检测结果监听器接口（回调在主线程执行）
    public interface NetworkDetectorListener {
        /**
         * Every callback is delivered through mainHandler, so implementations run on the main
         * looper and may touch UI; the *Finished variants receive snapshots taken when the probe
         * ended.
         */
        void onTelnetUpdated(String host, String log);
        void onTelnetFinished(String host, String allLogs);
        void onTraceRouteUpdated(String host, String log, TraceRouterInfo info);
        void onTraceRouteFinished(String host, String allLogs, List<TraceRouterInfo> infoList);
    }

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed detector to another thread.
     */
    private static volatile NetworkDetector instance;
    private Handler mainHandler; // 用于在主线程回调
    /**
     * Never null after construction, because setListener swaps null for the default reporter;
     * callbacks read it once into a local before posting.
     */
    private volatile NetworkDetectorListener listener;

    // 日志缓存的同步锁
    private final Object logsLock = new Object();
    
    // Telnet 任务队列（使用 Queue 保证顺序执行）
    private final Queue<TelnetTask> telnetTaskQueue = new ConcurrentLinkedQueue<>();
    // 是否有 Telnet 任务正在执行（由 telnetExecutionLock 保护）
    private volatile boolean isTelnetExecuting = false;
    /**
     * Guards isTelnetExecuting together with the poll from telnetTaskQueue, so checking the flag,
     * taking a task and setting the flag happen as one step.
     */
    private final Object telnetExecutionLock = new Object();
    
    // 线程池
    private ExecutorService executorService;
    
    // 单独缓存每个目标的各种日志
    private final Map<String, StringBuilder> telnetLogsMap = new ConcurrentHashMap<>();
    /**
     * Traceroute text and hop records per pure host; both are reset together when a run starts and
     * are read as a pair under logsLock.
     */
    private final Map<String, StringBuilder> traceRouteLogsMap = new ConcurrentHashMap<>();
    private final Map<String, List<TraceRouterInfo>> traceRouteInfoListMap = new ConcurrentHashMap<>();
    
    // 记录每个目标的执行状态
    private final Map<String, Boolean> telnetRunningMap = new ConcurrentHashMap<>();
    /**
     * TRUE while a probe for that host is in flight; a host that has never run has no entry, which
     * the readers treat the same as FALSE.
     */
    private final Map<String, Boolean> traceRouteRunningMap = new ConcurrentHashMap<>();
    
    // 存储 LDNetSocket 和 LDNetTraceRoute 实例
    private final Map<String, LDNetSocket> netSocketMap = new ConcurrentHashMap<>();
    /**
     * Probe objects recorded per pure host when a task starts; only clearAllData empties these
     * maps.
     */
    private final Map<String, LDNetTraceRoute> traceRouteMap = new ConcurrentHashMap<>();
    
    // 存储每个目标使用的端口号
    private final Map<String, Integer> telnetPortMap = new ConcurrentHashMap<>();
    // 存储每个目标使用的原始输入 URL（用于提取 host 和 port）
    private final Map<String, String> traceRouteOriginalUrlMap = new ConcurrentHashMap<>();
    
    // Telnet 任务内部类
    private static class TelnetTask {
        /**
         * The host here is already the pure host, so it serves as the map key and as the probe
         * target.
         */
        final String host;
        final int port;
        final LDNetSocket.LDNetSocketListener listener;
        
        TelnetTask(String host, int port, LDNetSocket.LDNetSocketListener listener) {
            this.host = host;
            this.port = port;
            this.listener = listener;
        }
    }
    
    /**
     * True only when the given class is exactly one of the listed result types; a subclass does
     * not match because Set.contains compares with equals, and null returns false.
     */
    public static boolean isNeedDetect(Class clazz) {
        if (clazz == null){
            return false;
        }
        // The set is rebuilt on every call, so each check allocates five entries.
        Set<Class<?>> detectClasses = new HashSet<>();
        detectClasses.add(GetCloudServiceResult2.class);
        detectClasses.add(GetCloudServiceResult.class);
        detectClasses.add(ConfigureResult.class);
        detectClasses.add(DeviceIdResult.class);
        detectClasses.add(GetCloudServiceResult3.class);
        return detectClasses.contains(clazz);
    }

    /**
     * 私有构造函数，防止外部直接实例化
     */
    private NetworkDetector() {
        // The pool is created before the handler and the default listener, so the instance is able
        // to run probes as soon as getInstance returns it.
        initializeExecutorService();
        // 初始化主线程 Handler
        mainHandler = new Handler(Looper.getMainLooper());
        // 初始化默认监听器，避免空指针
        this.listener = new DefaultNetworkDetectorListener();
    }
    
    /**
     * 获取单例实例
     */
    public static NetworkDetector getInstance() {
        // Double-checked locking: the unsynchronized read skips the lock once the instance exists,
        // and the second check stops two racing threads from each building one.
        if (instance == null) {
            synchronized (NetworkDetector.class) {
                if (instance == null) {
                    instance = new NetworkDetector();
                }
            }
        }
        return instance;
    }
    
    /**
     * 设置监听器（用于注册实际的监听器实现）
     */
    public void setListener(NetworkDetectorListener listener) {
        // Passing null restores the built-in reporting listener rather than disabling callbacks.
        this.listener = listener != null ? listener : new DefaultNetworkDetectorListener();
    }
    
    /**
     * 设置 TraceRoute 最大跳数
     * @param maxHops 最大跳数（1-99）
     */
    public void setTraceRouteMaxHops(int maxHops) {
        // For example, 30 is stored and used by the next traceroute, while 0 or 100 only produce a
        // warning.
        if (maxHops >= MIN_MAX_HOPS && maxHops <= MAX_MAX_HOPS) {
            this.traceRouteMaxHops = maxHops;
            LogUtils.i(TAG, String.format("TraceRoute 最大跳数设置为: %d", maxHops));
        } else {
            LogUtils.w(TAG, String.format("TraceRoute 最大跳数无效: %d，应在 %d-%d 之间", 
                    maxHops, MIN_MAX_HOPS, MAX_MAX_HOPS));
        }
    }
    
    /**
     * 获取当前 TraceRoute 最大跳数
     */
    public int getTraceRouteMaxHops() {
        return traceRouteMaxHops;
    }

    /**
     * 执行 Telnet 检测（从 URL 提取端口）
     * @param host 主机地址（可以是完整 URL，如 "http://www.baidu.com:8080/" 或 "www.baidu.com:8080/path"）
     * @return true 如果启动成功，false 如果已经在运行或参数无效
     */
    public boolean execTelnet(String host) {
        // 解析 URL 中的端口号，如果未指定则使用默认端口
        int port = NetworkUrlParseUtil.parsePortFromUrl(host);
        // The port is taken from the URL text, and the original string, not the parsed host, is
        // passed on because the two-argument overload extracts the host itself.
        return execTelnet(host, port);
    }
    
    /**
     * 执行 Telnet 检测
     * @param host 主机地址
     * @param port 端口号（1-65535）
     * @return true 如果启动成功，false 如果已经在运行或参数无效
     */
    public boolean execTelnet(String host, int port) {
        // 参数验证
        if (host == null || host.trim().isEmpty()) {
            LogUtils.e(TAG, "主机地址不能为空");
            return false;
        }
        
        // The range check runs before any state changes, so a rejected call leaves no running
        // flag, port or empty log behind.
        if (port < MIN_PORT || port > MAX_PORT) {
            LogUtils.e(TAG, String.format("端口号无效: %d，应在 %d-%d 之间", 
                    port, MIN_PORT, MAX_PORT));
            return false;
        }
        
        // 从 URL 中提取纯 host（用于map key和LDNetSocket），传入的可能是 URL
        String pureHost = NetworkUrlParseUtil.extractHostFromUrl(host);
        
        // 使用纯host检查是否正在运行
        Boolean isRunning = telnetRunningMap.get(pureHost);
        // A second request for a host that is still running is refused; the flag is cleared only
        // by OnNetSocketFinished or handleTelnetTaskFailure.
        if (isRunning != null && isRunning) {
            LogUtils.w(TAG, "Telnet 检测正在运行中 [" + pureHost + "]，请等待完成");
            return false;
        }
        
        // 使用纯host设置状态
        telnetRunningMap.put(pureHost, true);
        
        // 记录端口号（使用纯host作为key）
        telnetPortMap.put(pureHost, port);
        
        // 使用纯host初始化日志缓存
        synchronized (logsLock) {
            // Replaces any earlier log for this host, so a new run starts from empty text rather
            // than appending to the previous run's output.
            telnetLogsMap.put(pureHost, new StringBuilder());
        }
        
        // 创建监听器（使用纯host）
        final String hostKey = pureHost;
        // Wraps the socket callbacks so each update is filed under the host key captured here,
        // because the socket's own callbacks carry only the log text.
        LDNetSocket.LDNetSocketListener hostListener = new LDNetSocket.LDNetSocketListener() {
            @Override
            public void OnNetSocketUpdated(String log) {
                // 使用纯host更新日志
                NetworkDetector.this.OnNetSocketUpdated(hostKey, log);
            }
            
            @Override
            public void OnNetSocketFinished(String log) {
                // 使用纯host完成通知
                NetworkDetector.this.OnNetSocketFinished(hostKey, log);
            }
        };
        
        // 创建任务并加入队列
        TelnetTask task = new TelnetTask(hostKey, port, hostListener);
        // Queued first and dispatched second: if another telnet task is running, this one waits in
        // FIFO order until that task ends.
        telnetTaskQueue.offer(task);
        
        // 尝试开始执行（从队列中取出第一个任务）
        processTelnetQueue();
        
        return true;
    }
    
    /**
     * 处理 Telnet 任务队列
     */
    private void processTelnetQueue() {
        synchronized (telnetExecutionLock) {
            // While a task is in flight nothing is dispatched; the finish or failure path clears
            // the flag and calls back into this method for the next entry.
            if (isTelnetExecuting) {
                return; // 已经有任务在执行
            }
            
            TelnetTask task = telnetTaskQueue.poll();
            if (task == null) {
                return; // 队列为空
            }
            
            // 验证 executorService 状态
            if (executorService == null || executorService.isShutdown()) {
                // The pool may have been shut down and set to null by release(), so it is rebuilt
                // here instead of failing on execute.
                LogUtils.w(TAG, "executorService 不可用，重新初始化");
                initializeExecutorService();
            }
            
            // The flag is set before execute while the lock is still held, so a concurrent call
            // cannot dispatch a second task in the gap.
            isTelnetExecuting = true;
            
            // 在后台线程中执行
            executorService.execute(() -> {
                executeTelnetTask(task);
            });
        }
    }
    
    /**
     * 执行 Telnet 任务（在后台线程，避免阻塞调用线程）
     */
    private void executeTelnetTask(TelnetTask task) {
        // Runs on a pool thread: gets the socket, binds this task's listener, tries an optional
        // DNS lookup, then starts the probe. Any exception releases the queue through
        // handleTelnetTaskFailure.
        try {
            // 获取 LDNetSocket 实例
            LDNetSocket socket = getOrCreateSocket(task);
            if (socket == null) {
                handleTelnetTaskFailure(task, "LDNetSocket 实例获取失败");
                return;
            }
            
            // 设置监听器
            setupSocketListener(socket, task);
            
            // 域名解析用于日志输出，失败不影响后续执行
            resolveDomainIfNeeded(socket, task.host);
            
            // 启动执行（LDNetSocket 内部会使用 native 代码进行真正的 telnet 检测）
            startTelnetExecution(socket, task);
            
        } catch (Exception e) {
            handleTelnetTaskFailure(task, getExceptionMessage(e));
        }
    }
    
    /**
     * 获取 Socket 实例并记录到对应的 host
     */
    private LDNetSocket getOrCreateSocket(TelnetTask task) {
        // Every task takes its socket from LDNetSocket.getInstance() and rebinds it to its own
        // listener, so dispatching one task at a time keeps updates from reaching another host's
        // log.
        LDNetSocket socket = LDNetSocket.getInstance();
        if (socket != null) {
            netSocketMap.put(task.host, socket);
        }
        return socket;
    }
    
    /**
     * 设置 Socket 监听器
     */
    private void setupSocketListener(LDNetSocket socket, TelnetTask task) {
        // 每次都将监听器设置为当前任务的 listener
        socket.initListener(task.listener);
    }
    
    /**
     * 域名解析，并将解析结果设置到 socket 中
     * 注意：即使域名解析失败，也不影响后续的 native telnet 检测
     */
    private void resolveDomainIfNeeded(LDNetSocket socket, String host) {
        try {
            // The lookup result is a map whose "remoteInet" entry must be a non-empty InetAddress
            // array; any other shape leaves the socket's address fields untouched.
            Map<String, Object> domainMap = LDNetUtil.getDomainIp(host);
            if (domainMap != null) {
                Object remoteInetObj = domainMap.get("remoteInet");
                if (remoteInetObj instanceof InetAddress[]) {
                    InetAddress[] remoteInet = (InetAddress[]) remoteInetObj;
                    if (remoteInet != null && remoteInet.length > 0) {
                        // Null entries are kept in the address array but skipped when building the
                        // string list used for logging.
                        socket._remoteInet = remoteInet;
                        // 提取IP字符串列表用于日志
                        socket._remoteIpList = new ArrayList<>();
                        for (InetAddress inet : remoteInet) {
                            if (inet != null) {
                                socket._remoteIpList.add(inet.getHostAddress());
                            }
                        }
                        LogUtils.d(TAG, String.format("域名解析成功（备用）[%s]: %s", 
                                host, socket._remoteIpList));
                    }
                }
            }
        } catch (Exception e) {
            // 域名解析失败不影响 native 代码执行，只记录日志
            LogUtils.d(TAG, String.format("域名解析异常（不影响 native 执行）[%s]: %s", 
                    host, e.getMessage()));
        }
    }
    
    /**
     * 启动 Telnet 执行
     */
    private void startTelnetExecution(LDNetSocket socket, TelnetTask task) {
        // 使用端口号启动 Telnet 检测
        LogUtils.d(TAG, String.format("开始执行 Telnet 检测， [%s:%d]", 
                task.host, task.port));
        // A false return means the probe never started, so no finish callback will come; the
        // failure path must free the queue instead.
        boolean started = socket.exec(task.host, task.port);
        if (!started) {
            handleTelnetTaskFailure(task, "Telnet 检测启动失败");
        } else {
            LogUtils.i(TAG, String.format("开始执行 Telnet 检测 [%s]", task.host));
        }
    }
    
    /**
     * 处理 Telnet 任务失败
     */
    private void handleTelnetTaskFailure(TelnetTask task, String errorMsg) {
        // Clears both the per-host flag and the global execution flag before dispatching the next
        // task; if the global flag were left set, every later telnet request would stay queued.
        telnetRunningMap.put(task.host, false);
        synchronized (telnetExecutionLock) {
            isTelnetExecuting = false;
        }
        LogUtils.e(TAG, String.format("%s [%s]", errorMsg, task.host));
        processTelnetQueue(); // 继续处理队列中的下一个任务
    }
    
    /**
     * 获取异常信息
     */
    private String getExceptionMessage(Exception e) {
        // When the exception has no message, the simple class name is combined with toString(); a
        // bare NullPointerException, for example, becomes "NullPointerException:
        // java.lang.NullPointerException".
        String errorMsg = e.getMessage();
        if (errorMsg == null) {
            errorMsg = e.getClass().getSimpleName() + ": " + e.toString();
        }
        return errorMsg;
    }

    /**
     * 执行 TraceRoute 检测
     * @param host 主机地址（可以是完整 URL，如 "http://www.baidu.com:8080/" 或 "www.baidu.com:8080/path"）
     * @return true 如果启动成功，false 如果已经在运行或参数无效
     */
    public boolean execTraceRoute(String host) {
        // Unlike telnet there is no queue: each accepted request is submitted to the pool right
        // away, so traceroutes for different hosts can run concurrently.
        if (host == null || host.trim().isEmpty()) {
            LogUtils.e(TAG, "主机地址不能为空");
            return false;
        }
        
        // 从 URL 中提取纯 host（用于map key），传入的可能是 URL
        String pureHost = NetworkUrlParseUtil.extractHostFromUrl(host);
        // A URL from which no host can be extracted is rejected before any map is written.
        if (pureHost == null || pureHost.trim().isEmpty()) {
            LogUtils.e(TAG, "无法从 URL 中提取 host: " + host);
            return false;
        }
        
        // 保存原始输入 URL（用于提取端口号）
        traceRouteOriginalUrlMap.put(pureHost, host);
        
        // 使用纯host检查是否正在运行
        Boolean isRunning = traceRouteRunningMap.get(pureHost);
        // The original URL is stored before this check, so a refused repeat request still replaces
        // the URL that the finish report will use.
        if (isRunning != null && isRunning) {
            LogUtils.w(TAG, "TraceRoute 检测正在运行中 [" + pureHost + "]，请等待完成");
            return false;
        }
        
        // 使用纯host设置状态
        traceRouteRunningMap.put(pureHost, true);
        
        // 使用纯host初始化日志缓存
        synchronized (logsLock) {
            // Text and hop list are reset together so that a new run does not mix hop records from
            // an earlier run into its report.
            traceRouteLogsMap.put(pureHost, new StringBuilder());
            traceRouteInfoListMap.put(pureHost, new ArrayList<>());
        }
        
        // 验证 executorService 状态
        if (executorService == null || executorService.isShutdown()) {
            LogUtils.w(TAG, "executorService 不可用，重新初始化");
            initializeExecutorService();
        }
        
        // 在后台线程中执行，避免阻塞调用线程
        final String hostKey = pureHost;
        final String originalUrl = host; // 保存原始 URL
        // The anonymous Runnable captures hostKey and originalUrl as finals; traceRouteMaxHops is
        // read through the outer instance when the task actually runs.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 根据 host 创建独立的 LDNetTraceRoute 实例
                    LDNetTraceRoute traceRoute = new LDNetTraceRoute();
                    // A fresh probe object per run, with its own listener, is what lets several
                    // traceroutes proceed in parallel without sharing callbacks.
                    traceRouteMap.put(hostKey, traceRoute);
                    
                    // 设置 TraceRoute 最大跳数
                    traceRoute.setTraceTimes(traceRouteMaxHops);
                    
                    // 创建包装的监听器，将日志路由到对应的 host
                    LDNetTraceRoute.LDNetTraceRouteListener hostListener = new LDNetTraceRoute.LDNetTraceRouteListener() {
                        @Override
                        public void OnNetTraceUpdated(String log, com.privilin.hmcp.utils.TraceRouterInfo info) {
                            NetworkDetector.this.OnNetTraceUpdated(hostKey, log, info);
                        }
                        
                        @Override
                        public void OnNetTraceFinished() {
                            NetworkDetector.this.OnNetTraceFinished(hostKey);
                        }
                    };
                    
                    // 设置监听器
                    traceRoute.initListenter(hostListener);
                    
                    // 启动 TraceRoute
                    LogUtils.i(TAG, String.format("开始执行 TraceRoute 检测 [%s] (原始输入: %s), 最大跳数: %d", hostKey, originalUrl, traceRouteMaxHops));
                    // 使用纯 host 启动
                    traceRoute.startTraceRoute(hostKey);
                } catch (Exception e) {
                    // On an exception only the running flag is cleared; OnNetTraceFinished is not
                    // called, so the listener receives no finish callback for this run.
                    traceRouteRunningMap.put(hostKey, false);
                    String errorMsg = getExceptionMessage(e);
                    LogUtils.e(TAG, String.format("执行 TraceRoute 检测时发生异常 [%s]: %s", hostKey, errorMsg));
                    e.printStackTrace();
                }
            }
        });
        
        return true;
    }

    /**
     * 获取 Telnet 检测日志
     * @param host 主机地址，如果为 null 则返回所有 Telnet 日志
     * @return 日志内容
     */
    public String getTelnetLogs(String host) {
        // The host must be the pure host used as the key; a full URL finds nothing and yields an
        // empty string.
        synchronized (logsLock) {
            if (host != null) {
                StringBuilder logs = telnetLogsMap.get(host);
                return logs != null ? logs.toString() : "";
            } else {
                // 返回所有 Telnet 日志
                StringBuilder allLogs = new StringBuilder();
                // Sections follow ConcurrentHashMap iteration order, so the host order in the
                // combined text is not predictable; an empty map yields an empty string.
                for (Map.Entry<String, StringBuilder> entry : telnetLogsMap.entrySet()) {
                    allLogs.append(String.format("=== Telnet [%s] ===\n", entry.getKey()));
                    allLogs.append(entry.getValue().toString());
                    allLogs.append("\n");
                }
                return allLogs.toString();
            }
        }
    }
    
    /**
     * 获取所有 Telnet 检测日志
     * @return 所有 Telnet 日志内容
     */
    public String getTelnetLogs() {
        return getTelnetLogs(null);
    }

    /**
     * 获取 TraceRoute 检测日志
     * @param host 主机地址，如果为 null 则返回所有 TraceRoute 日志
     * @return 日志内容
     */
    public String getTraceRouteLogs(String host) {
        synchronized (logsLock) {
            if (host != null) {
                StringBuilder logs = traceRouteLogsMap.get(host);
                return logs != null ? logs.toString() : "";
            } else {
                // 返回所有 TraceRoute 日志
                StringBuilder allLogs = new StringBuilder();
                for (Map.Entry<String, StringBuilder> entry : traceRouteLogsMap.entrySet()) {
                    allLogs.append(String.format("=== TraceRoute [%s] ===\n", entry.getKey()));
                    allLogs.append(entry.getValue().toString());
                    allLogs.append("\n");
                }
                return allLogs.toString();
            }
        }
    }
    
    /**
     * 获取所有 TraceRoute 检测日志
     * @return 所有 TraceRoute 日志内容
     */
    public String getTraceRouteLogs() {
        return getTraceRouteLogs(null);
    }

    /**
     * 获取 TraceRoute IP 信息列表
     * @param host 主机地址，如果为 null 则返回所有 TraceRoute 信息列表
     * @return TraceRoute IP 信息列表
     */
    public List<TraceRouterInfo> getTraceRouteInfoList(String host) {
        synchronized (logsLock) {
            if (host != null) {
                List<TraceRouterInfo> list = traceRouteInfoListMap.get(host);
                // Returns a copy, so callers can iterate it while pool threads keep appending hops
                // under logsLock.
                return list != null ? new ArrayList<>(list) : new ArrayList<>();
            } else {
                // 返回所有 TraceRoute 信息列表
                List<TraceRouterInfo> allList = new ArrayList<>();
                for (List<TraceRouterInfo> list : traceRouteInfoListMap.values()) {
                    allList.addAll(list);
                }
                return allList;
            }
        }
    }
    
    /**
     * 获取所有 TraceRoute IP 信息列表
     * @return 所有 TraceRoute IP 信息列表
     */
    public List<TraceRouterInfo> getTraceRouteInfoList() {
        return getTraceRouteInfoList(null);
    }

    /**
     * 获取所有日志（包括 Telnet 和 TraceRoute）
     */
    public String getAllLogs() {
        // logsLock is reentrant, and holding it across both inner calls means the telnet and
        // traceroute sections come from one consistent moment.
        synchronized (logsLock) {
            StringBuilder allLogs = new StringBuilder();
            
            String telnetLogsStr = getTelnetLogs(null);
            String traceRouteLogsStr = getTraceRouteLogs(null);
            
            if (telnetLogsStr != null && !telnetLogsStr.isEmpty()) {
                allLogs.append("=== Telnet 检测日志 ===\n");
                allLogs.append(telnetLogsStr);
                allLogs.append("\n");
            }
            if (traceRouteLogsStr != null && !traceRouteLogsStr.isEmpty()) {
                allLogs.append("=== TraceRoute 检测日志 ===\n");
                allLogs.append(traceRouteLogsStr);
                allLogs.append("\n");
            }
            
            return allLogs.toString();
        }
    }

    /**
     * 清空所有日志缓存
     */
    public void clearLogs() {
        synchronized (logsLock) {
            // The running flags are left alone, so a probe still in progress recreates its log
            // entry on its next update through the append helpers.
            telnetLogsMap.clear();
            traceRouteLogsMap.clear();
            traceRouteInfoListMap.clear();
        }
        telnetPortMap.clear();
        traceRouteOriginalUrlMap.clear();
    }
    
    /**
     * 清空指定目标的日志缓存
     * @param host 主机地址
     */
    public void clearLogs(String host) {
        // 先从URL中提取纯host，再作为key使用
        String pureHost = NetworkUrlParseUtil.extractHostFromUrl(host);
        synchronized (logsLock) {
            // The host is normalized first, so either a URL or a pure host clears the same entries
            // that the exec methods created.
            telnetLogsMap.remove(pureHost);
            traceRouteLogsMap.remove(pureHost);
            traceRouteInfoListMap.remove(pureHost);
        }
        telnetPortMap.remove(pureHost);
        traceRouteOriginalUrlMap.remove(pureHost);
    }

    /**
     * 检查是否正在执行 Telnet 检测
     * @param host 主机地址，如果为 null 则检查是否有任何 Telnet 检测在运行
     * @return true 如果正在运行
     */
    public boolean isTelnetRunning(String host) {
        // Expects the pure host; unlike clearLogs(String), this lookup does not extract the host
        // from a URL.
        if (host != null) {
            Boolean isRunning = telnetRunningMap.get(host);
            return isRunning != null && isRunning;
        } else {
            for (Boolean isRunning : telnetRunningMap.values()) {
                if (isRunning != null && isRunning) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * 检查是否有任何 Telnet 检测正在执行
     * @return true 如果有任何检测在运行
     */
    public boolean isTelnetRunning() {
        return isTelnetRunning(null);
    }

    /**
     * 检查是否正在执行 TraceRoute 检测
     * @param host 主机地址，如果为 null 则检查是否有任何 TraceRoute 检测在运行
     * @return true 如果正在运行
     */
    public boolean isTraceRouteRunning(String host) {
        if (host != null) {
            Boolean isRunning = traceRouteRunningMap.get(host);
            return isRunning != null && isRunning;
        } else {
            for (Boolean isRunning : traceRouteRunningMap.values()) {
                if (isRunning != null && isRunning) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * 检查是否有任何 TraceRoute 检测正在执行
     * @return true 如果有任何检测在运行
     */
    public boolean isTraceRouteRunning() {
        return isTraceRouteRunning(null);
    }

    /**
     * 从 URL 自动触发网络检测
     * 对两个地址同时进行 telnetping 和 TraceRoute 检测
     * 1. 传入的 URL（可以是完整 URL）
     * 2. 公网检测地址（Constants.CONFIG_NETWORK_DIAGNOSIS_PUBLIC_URL）
     * @param url 传入的 URL
     */
    public void detectNetworkFromUrl(String url) {
        // Starts four probes: telnet and traceroute for the given URL and for the configured
        // public address. The telnet calls share the queue, so the second waits, while both
        // traceroutes run at once.
        if (url == null || url.trim().isEmpty()) {
            LogUtils.w(TAG, "detectNetworkFromUrl: URL is empty");
            return;
        }
        
        LogUtils.i(TAG, "detectNetworkFromUrl: " + url);
        
        try {
            // 获取公网检测地址
            String publicHost = Constants.CONFIG_NETWORK_DIAGNOSIS_PUBLIC_URL;

            // 对两个地址同时进行 telnetping 和 TraceRoute
            NetworkDetector detector = getInstance();
            
            // 第一个地址：传入的 URL
            detector.execTelnet(url);
            // Return values are ignored; a probe refused because its host is already running is
            // only logged inside the exec methods.
            detector.execTraceRoute(url);
            
            // 第二个地址：公网检测地址
            detector.execTelnet(publicHost);
            detector.execTraceRoute(publicHost);
        } catch (Exception e) {
            LogUtils.e(TAG, "detectNetworkFromUrl: Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     * 注意：此方法会关闭线程池，如果还需要使用请重新创建实例
     */
    public void release() {
        // Graceful shutdown first, then shutdownNow after the timeout; an interrupt while waiting
        // also forces shutdown and restores the thread's interrupt flag.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            try {
                // 等待任务完成，最多等待指定时间
                if (!executorService.awaitTermination(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                    LogUtils.w(TAG, "线程池关闭超时，已强制终止");
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
                Thread.currentThread().interrupt();
                LogUtils.w(TAG, "线程池关闭被中断");
            }
            // Setting the field to null lets a later exec call on a retained reference rebuild the
            // pool through its null check.
            executorService = null;
        }
        clearAllData();
        
        // 清除单例实例，允许重新创建
        // 注意：如果还有其他地方持有引用，它们仍然可以使用
        synchronized (NetworkDetector.class) {
            // Clears the singleton only if it is still this object, so a newer instance created
            // after this one is not dropped.
            if (instance == this) {
                instance = null;
            }
        }
    }
    
    /**
     * 初始化线程池
     * 注意：如果线程池已关闭，需要重新创建
     */
    private void initializeExecutorService() {
        // A fixed-size pool, so tasks beyond the thread count wait in the executor's queue rather
        // than starting new threads.
        int corePoolSize = Runtime.getRuntime().availableProcessors() * THREAD_POOL_MULTIPLIER;
        executorService = Executors.newFixedThreadPool(corePoolSize, new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);
            
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NetworkDetector-" + threadNumber.getAndIncrement());
                // Daemon threads do not keep the JVM alive on exit, and each gets a numbered name
                // such as NetworkDetector-1.
                t.setDaemon(true);
                return t;
            }
        });
        LogUtils.d(TAG, "线程池已初始化");
    }
    
    /**
     * 清除所有数据（不包括线程池，线程池在 release 中单独处理）
     */
    private void clearAllData() {
        synchronized (logsLock) {
            telnetLogsMap.clear();
            traceRouteLogsMap.clear();
            traceRouteInfoListMap.clear();
        }
        telnetRunningMap.clear();
        traceRouteRunningMap.clear();
        netSocketMap.clear();
        traceRouteMap.clear();
        traceRouteOriginalUrlMap.clear();
        telnetTaskQueue.clear();
        // Also resets a reporting field on CountlyUtil as part of the full clear.
        com.privilin.hmcp.countly.CountlyUtil.mNetCheckReportCloudID = "";
    }
    
    // 内部回调方法（由 LDNetSocket 和 LDNetTraceRoute 调用）
    // 注意：这些方法可能在任何线程调用，需要在主线程通知监听器
    
    private void OnNetSocketUpdated(String host, String log) {
        // Updates with no text or no host are dropped before reaching the log or the listener.
        if (log == null || host == null) {
            return;
        }
        // 线程安全地追加日志
        appendTelnetLog(host, log);
        
        // 输出到日志
        LogUtils.d(TAG, String.format("Telnet 更新 [%s]: %s", host, log));
        
        // 在主线程通知监听器
        final String finalHost = host;
        // The listener is read once here, so a setListener call made before the post runs does not
        // change who receives this update.
        final NetworkDetectorListener currentListener = listener; // 在 lambda 外获取当前监听器
        if (currentListener != null) {
            mainHandler.post(() -> {
                currentListener.onTelnetUpdated(finalHost, log);
            });
        }
    }
    
    /**
     * The builder is created on demand, so updates for a host whose log was cleared still land in
     * a new entry instead of being lost.
     */
    private void appendTelnetLog(String host, String log) {
        synchronized (logsLock) {
            StringBuilder logs = telnetLogsMap.get(host);
            if (logs == null) {
                logs = new StringBuilder();
                telnetLogsMap.put(host, logs);
            }
            logs.append(log);
        }
    }
    
    private void OnNetSocketFinished(String host, String log) {
        if (host == null) {
            return;
        }
        
        if (log != null) {
            // 线程安全地追加最终日志
            appendTelnetLog(host, log);
            
            // 输出到日志
            LogUtils.d(TAG, String.format("Telnet 完成 [%s]: %s", host, log));
        }
        
        // 获取该目标的全部日志
        String allLogs = getTelnetLogs(host);
        
        // 标记为已完成
        telnetRunningMap.put(host, false);
        
        // 标记队列中当前任务完成，继续处理下一个
        synchronized (telnetExecutionLock) {
            // Clearing the global flag here is what lets processTelnetQueue dispatch the next
            // queued host; without it the queue would never advance.
            isTelnetExecuting = false;
        }
        processTelnetQueue();
        
        // 在主线程通知监听器
        final String finalHost = host;
        final NetworkDetectorListener currentListener = listener; // 在 lambda 外获取当前监听器
        if (currentListener != null) {
            mainHandler.post(() -> {
                currentListener.onTelnetFinished(finalHost, allLogs);
            });
        }
    }
    
    private void OnNetTraceUpdated(String host, String log, TraceRouterInfo info) {
        if (log == null || host == null) {
            return;
        }
        
        // 线程安全地追加日志
        appendTraceRouteLog(host, log, info);
        
        // 输出到日志
        LogUtils.d(TAG, String.format("TraceRoute 更新 [%s]: %s", host, log));
        
        // 在主线程通知监听器
        final String finalHost = host;
        final TraceRouterInfo finalInfo = info;
        final NetworkDetectorListener currentListener = listener; // 在 lambda 外获取当前监听器
        if (currentListener != null) {
            mainHandler.post(() -> {
                currentListener.onTraceRouteUpdated(finalHost, log, finalInfo);
            });
        }
    }
    
    /**
     * All of this happens under logsLock, so the text and the hop list for one update are always
     * added together.
     */
    private void appendTraceRouteLog(String host, String log, TraceRouterInfo info) {
        synchronized (logsLock) {
            StringBuilder logs = traceRouteLogsMap.get(host);
            if (logs == null) {
                logs = new StringBuilder();
                traceRouteLogsMap.put(host, logs);
            }
            logs.append(log);
            
            // 如果日志不是以换行符、空格或制表符结尾，添加一个空格作为分隔符
            if (log.length() > 0) {
                char lastChar = log.charAt(log.length() - 1);
                if (lastChar != '\n' && lastChar != ' ' && lastChar != '\t') {
                    logs.append(" ");
                }
            }
            
            // 添加 TraceRouteInfo
            if (info != null) {
                List<TraceRouterInfo> infoList = traceRouteInfoListMap.get(host);
                if (infoList == null) {
                    infoList = new ArrayList<>();
                    traceRouteInfoListMap.put(host, infoList);
                }
                infoList.add(info);
            }
        }
    }
    
    private void OnNetTraceFinished(String host) {
        if (host == null) {
            return;
        }
        
        // 标记为已完成
        traceRouteRunningMap.put(host, false);
        
        // 输出到日志
        LogUtils.d(TAG, String.format("TraceRoute 完成 [%s]", host));
        
        // 在主线程通知监听器
        final String finalHost = host;
        final NetworkDetectorListener currentListener = listener; // 在 lambda 外获取当前监听器
        if (currentListener != null) {
            // 获取所有日志和信息列表
            String allLogs;
            List<TraceRouterInfo> infoListCopy;
            
            // Both the text and the hop list are copied under the lock, so the listener gets
            // stable values while another run for the same host may reset the maps.
            synchronized (logsLock) {
                StringBuilder logs = traceRouteLogsMap.get(host);
                allLogs = logs != null ? logs.toString() : "";
                List<TraceRouterInfo> infoList = traceRouteInfoListMap.get(host);
                infoListCopy = infoList != null ? new ArrayList<>(infoList) : new ArrayList<>();
            }
            
            final String allLogsForLambda = allLogs;
            final List<TraceRouterInfo> infoListForLambda = infoListCopy;
            
            mainHandler.post(() -> {
                currentListener.onTraceRouteFinished(finalHost, allLogsForLambda, infoListForLambda);
            });
        }
    }
    
    /**
     * 默认的网络检测监听器实现
     * 收集检测数据并上报
     */
    private class DefaultNetworkDetectorListener implements NetworkDetectorListener {
        /**
         * Runs on the main thread and reports each finished probe through recordEvent; it reads
         * telnetPortMap and traceRouteOriginalUrlMap at that moment, so a clearLogs in between
         * changes what it finds.
         */
        private static final String TAG = "DefaultNetworkDetectorListener";
        
        @Override
        public void onTelnetUpdated(String host, String log) {
            LogUtils.d(TAG, "Telnet 更新 [" + host + "]: " + log);
        }
        
        @Override
        public void onTelnetFinished(String host, String allLogs) {
            LogUtils.i(TAG, "Telnet 检测完成 [" + host + "]");
            
            // Runs with whitespace-only or empty output produce no report.
            if (allLogs != null && !allLogs.trim().isEmpty()) {
                try {
                    NetworkDetectInfo info = new NetworkDetectInfo();
                    // Telnet 的 host 为从输入中提取的纯 host，直接使用
                    info.host = host;
                    
                    // The port stored by execTelnet is used when present, otherwise 80.
                    Integer port = telnetPortMap.get(host);
                    info.port = (port != null) ? port : DEFAULT_PORT;
                    
                    // 保存完整的 telnet 日志
                    info.telNetLog = allLogs;
                    
                    LogUtils.i(TAG, " Telnet 检测结果: " + info.toString());
                    // Any exception while building or sending the report is caught and logged, so
                    // it cannot propagate into the main looper.
                    CountlyUtil.recordEvent("11052", info.toString(), 
                        info.cid, info.uid, info.clientTransId);
                } catch (Exception e) {
                    LogUtils.e(TAG, "上报 Telnet 检测结果时发生异常: " + e.getMessage());
                }
            }
        }
        
        @Override
        public void onTraceRouteUpdated(String host, String log, TraceRouterInfo info) {
            LogUtils.d(TAG, "TraceRoute 更新 [" + host + "]: " + log);
        }
        
        @Override
        public void onTraceRouteFinished(String host, String allLogs, List<TraceRouterInfo> infoList) {
            LogUtils.i(TAG, "TraceRoute 检测完成 [" + host + "]");
            
            if (allLogs != null && !allLogs.trim().isEmpty()) {
                try {
                    NetworkDetectInfo info = new NetworkDetectInfo();
                    
                    // 从 traceRouteOriginalUrlMap 中获取原始输入的 URL（网络检测日志的URL需要使用原始输入数据）
                    String originalUrl = traceRouteOriginalUrlMap.get(host);
                    // The report carries the URL exactly as the caller gave it, falling back to
                    // the pure host if that entry was cleared.
                    info.host = (originalUrl != null) ? originalUrl : host;
                    
                    // 从 telnetPortMap 中获取端口号（host key 需要使用纯 host）
                    Integer port = telnetPortMap.get(host);
                    // Port lookup order: the port recorded by an earlier telnet to the same host,
                    // then the port parsed from the original URL, then 80. For example, after
                    // execTelnet("host:8080") the traceroute report for "host" uses 8080.
                    if (port == null && originalUrl != null) {
                        // 如果 telnetPortMap 中没有，尝试从原始 URL 解析端口
                        port = NetworkUrlParseUtil.parsePortFromUrl(originalUrl);
                    }
                    // Falls back to 80 only when neither source produced a port.
                    info.port = (port != null) ? port : DEFAULT_PORT;
                    
                    // 保存完整的 traceroute 日志
                    info.traceRouteLog = allLogs;
                    
                    LogUtils.i(TAG, " TraceRoute 检测结果: " + info.toString());
                    CountlyUtil.recordEvent("11053", info.toString(), 
                        info.cid, info.uid, info.clientTransId);
                } catch (Exception e) {
                    LogUtils.e(TAG, "上报 TraceRoute 检测结果时发生异常: " + e.getMessage());
                }
            }
        }
    }
}
