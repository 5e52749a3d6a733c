package com.privilin.hmcp.virtual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bitmap图片网络加载器（单例模式）
 * 功能：
 * 1. 缓存：磁盘缓存(filesDir) -> 网络下载
 * 2. 缓存文件存储在应用files目录，不会被系统清理
 * 3. 当相同URL出现时，优先使用缓存，缓存过期判断方式：文件最后修改时间
 * 4. 缓存过期清理时机：调用 startCacheCleanup() 时清理
 * 5. 控制并发，回调网络错误，不支持断点续传
 */
public class HmNetworkBitmapLoader {
    private static final String TAG = "HmNetworkBitmapLoader";

    // 单例实例（volatile 确保 DCL 双重检查锁定的可见性）
    private static volatile HmNetworkBitmapLoader sInstance;

    // 使用ConcurrentHashMap保证线程安全（putIfAbsent支持）
    private ConcurrentHashMap<String, Object> mWritingUrls = new ConcurrentHashMap<>();

    // 防止重复触发清理任务的标志
    private AtomicBoolean mIsCleaningCache = new AtomicBoolean(false);

    /**
     * Null until initCacheDir runs and again after release(); readers test it through
     * isCacheDirValid, the writer through ensureCacheDirExists, and a queued write task reads it
     * again when it runs.
     */
    private File mCacheDir;                              // 磁盘缓存目录
    /**
     * Built over mRequestQueue by initDownloadComponents with an ImageCache backed by files in
     * mCacheDir rather than memory; loadBitmap and preloadBitmaps refuse to run while it is null.
     */
    private ImageLoader mImageLoader;                    // ImageLoader实例（使用磁盘缓存）
    /**
     * Created with Volley.newRequestQueue, which returns an already started queue; releaseDownload
     * stops it and clears the field so the next initialisation builds a new one.
     */
    private RequestQueue mRequestQueue;                  // 请求队列
    /**
     * Runs the PNG writes scheduled by putBitmapToDiskCache off the thread that calls putBitmap;
     * releaseDownload shuts it down with shutdownNow and clears it.
     */
    private ThreadPoolExecutor mDiskCacheExecutor;       // 磁盘缓存写入执行器（用于异步写磁盘，可中断）
    /**
     * Single-thread pool for checkCacheSize, created by initCleanup; kept apart from the write
     * pool so a cleanup run and queued disk writes never wait behind each other.
     */
    private ThreadPoolExecutor mCacheCleanupExecutor;    // 缓存清理执行器（低优先级后台任务，独立线程池）

    // 缓存最大容量配置（单位：MB），支持调用方动态设置，默认100MB
    private int mCacheMaxSizeMB = DEFAULT_CACHE_MAX_SIZE_MB;

    // 缓存参数默认值
    private static final int DEFAULT_CACHE_MAX_SIZE_MB = 100;  // 默认缓存最大容量（单位：MB）

    // 线程池配置
    private static final int CORE_POOL_SIZE = 2;           // 核心线程数，常驻线程，控制磁盘写入的并发量
    /**
     * A third thread is added only when the queue is full: with both core threads busy, tasks 3 to
     * 130 wait in the queue, task 131 starts the extra thread, and task 132 goes to the rejection
     * handler if none has finished.
     */
    private static final int MAX_POOL_SIZE = 3;            // 最大线程数，临时压力缓冲
    private static final int QUEUE_CAPACITY = 128;         // 任务队列容量
    /**
     * Each entry is a file named by the 32-character MD5 hex of its URL; a write in progress uses
     * the same name plus .tmp in this folder.
     */
    private static final String CACHE_DIR_NAME = "hmcp_network_bitmap_cache";  // 固定的缓存目录名

    // 缓存过期时间（7天，单位：天）
    private static final int CACHE_EXPIRE_DAYS = 7;

    // 临时文件过期时间（1小时，单位：小时）
    private static final int TEMP_FILE_EXPIRE_HOURS = 1;

    // 图片下载状态管理
    // 下载中的URL集合（使用线程安全的Set）
    private Set<String> mDownloadingUrls = Collections.newSetFromMap(new ConcurrentHashMap<>());
    // 监听器列表：每个URL维护一个监听器数组（使用CopyOnWriteArrayList避免并发问题）
    private ConcurrentHashMap<String, CopyOnWriteArrayList<DownloadListener>> mDownloadListeners = new ConcurrentHashMap<>();

    // 私有构造函数，防止外部实例化
    private HmNetworkBitmapLoader() {
    }

    /**
     * 获取单例实例
     */
    public static HmNetworkBitmapLoader getInstance() {
        // The unlocked check skips the lock once an instance exists; the field is volatile so a
        // thread that sees it non-null also sees the finished constructor.
        if (sInstance == null) {
            synchronized (HmNetworkBitmapLoader.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first to enter creates the instance.
                if (sInstance == null) {
                    sInstance = new HmNetworkBitmapLoader();
                }
            }
        }
        // Once release() has set sInstance to null, the next call builds a new instance with the
        // default 100 MB limit and no components, so callers must initialise again.
        return sInstance;
    }

    /**
     * 设置缓存最大容量（单位：MB）
     */
    public void setCacheMaxSize(int maxSizeMB) {
        // Only a positive value is kept; 0 or -5, for example, sets the default 100 MB.
        // checkCacheSize reads the value on each run, so a change applies from the next cleanup.
        if (maxSizeMB > 0) {
            mCacheMaxSizeMB = maxSizeMB;
            LogUtils.d(TAG, "setCacheMaxSize: cache max size set to " + maxSizeMB + "MB");
        } else {
            mCacheMaxSizeMB = DEFAULT_CACHE_MAX_SIZE_MB;
            LogUtils.d(TAG, "setCacheMaxSize: invalid size (" + maxSizeMB + "), using default " + DEFAULT_CACHE_MAX_SIZE_MB + "MB");
        }
    }

    /**
     * 获取缓存最大容量（单位：MB）
     */
    public int getCacheMaxSize() {
        return mCacheMaxSizeMB;
    }

    /**
     * 初始化缓存目录
     * 磁盘缓存存储在应用的files目录/hmcp_network_bitmap_cache/
     * 该目录位于标准Android目录下，不会被系统自动清理
     * 清理时机由 startCacheCleanup() 控制
     */
    private void initCacheDir(Context context) {
        // Without a context mCacheDir keeps its current value, possibly null, which makes later
        // reads miss and writes skip.
        if (context == null) {
            LogUtils.e(TAG, "initCacheDir: context is null");
            return;
        }

        Context appContext = context.getApplicationContext();

        // 初始化缓存目录（如果已存在则跳过）
        if (mCacheDir == null) {
            // 首次初始化，或 release() 释放后重新初始化
            mCacheDir = new File(appContext.getFilesDir(), CACHE_DIR_NAME);
            LogUtils.d(TAG, "initCacheDir: cache dir = " + mCacheDir.getAbsolutePath());
        }

        // 确保缓存目录存在（幂等操作，防止被外部删除）
        if (!mCacheDir.exists()) {
            // Runs on every init call, not only the first, so a folder removed from outside is
            // rebuilt; if mkdirs fails the field stays set to a missing folder and isCacheDirValid
            // reports false.
            if (mCacheDir.mkdirs()) {
                LogUtils.w(TAG, "initCacheDir: cache dir was deleted, recreated");
            } else {
                LogUtils.e(TAG, "initCacheDir: failed to create cache dir");
            }
        }
    }

    /**
     * 检查缓存目录是否有效
     *
     * @return true=缓存目录存在
     *         false=缓存目录无效（mCacheDir为null，缓存目录不存在，或被外部删除）
     */
    private boolean isCacheDirValid() {
        // Used on read paths: it never creates the folder, so a missing folder simply means a
        // cache miss.
        if (mCacheDir == null) {
            return false;
        }

        // 检查目录是否存在
        if (!mCacheDir.exists()) {
            return false;
        }

        return true;
    }

    /**
     * 确保缓存目录存在
     * 如果缓存目录被外部删除，自动重新创建
     * 使用场景：任何可能写入缓存的操作前必须调用此方法
     *
     * @return true=缓存目录存在或创建成功，false=缓存目录不可用且创建失败
     */
    private boolean ensureCacheDirExists() {
        // Used before writes: unlike isCacheDirValid it recreates a deleted folder, but it cannot
        // recover from a null field, which only initCacheDir sets.
        if (mCacheDir == null) {
            LogUtils.e(TAG, "ensureCacheDirExists: mCacheDir is null, not initialized");
            return false;
        }

        if (!mCacheDir.exists()) {
            // 操作场景：initCacheDir() 后，缓存目录被其他程序删除后重新写入
            LogUtils.w(TAG, "ensureCacheDirExists: cache dir was deleted externally, recreating...");
            if (mCacheDir.mkdirs()) {
                LogUtils.d(TAG, "ensureCacheDirExists: cache dir recreated successfully");
                return true;
            } else {
                LogUtils.e(TAG, "ensureCacheDirExists: failed to recreate cache dir");
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化清理功能（公开方法）
     * 提供给调用方主动调用，用于初始化缓存目录和清理执行器
     * 可在需要时机主动调用，而不仅仅是 startCacheCleanup() 自动触发
     *
     * @param context 应用Context，用于获取缓存目录
     */
    public void initCleanup(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "initCleanup: context is null");
            return;
        }

        // Exceptions are logged and swallowed; callers learn of a failure only by finding
        // mCacheCleanupExecutor still null, which startCacheCleanup checks right after calling
        // this.
        try {
            Context appContext = context.getApplicationContext();

            // 初始化缓存目录
            initCacheDir(appContext);

            // 创建缓存清理线程池（单线程，低优先级，专用于后台清理任务）
            if (mCacheCleanupExecutor == null) {
                // One thread and a queue of one: at most one cleanup runs and one waits, and any
                // further task goes to the handler below, which only logs it, so that task never
                // runs.
                mCacheCleanupExecutor = new ThreadPoolExecutor(
                        1,                                      // corePoolSize = 1
                        1,                                      // maximumPoolSize = 1
                        60L,                                    // keepAliveTime = 60秒
                        TimeUnit.SECONDS,                       // TimeUnit = 秒
                        new LinkedBlockingQueue<Runnable>(1),   // workQueue = 容量为1 (防堆积)
                        new ThreadFactory() {                    // threadFactory = 自定义线程名字标签
                            private final AtomicInteger mCount = new AtomicInteger(1);
                            @Override
                            public Thread newThread(Runnable r) {
                                Thread thread = new Thread(r, "HmcpBitmapCacheCleanup-" + mCount.getAndIncrement());
                                // Lowest thread priority, so the scheduler favours other threads
                                // over the folder scan and deletes.
                                thread.setPriority(Thread.MIN_PRIORITY);  // 最低优先级
                                return thread;
                            }
                        },
                        new RejectedExecutionHandler() {        // rejectedExecutionHandler = 拒绝策略
                            @Override
                            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                LogUtils.w(TAG, "Cache cleanup task rejected! Already has a pending cleanup task.");
                            }
                        }
                );
                LogUtils.d(TAG, "initCleanup: cache cleanup executor created (single thread, low priority)");
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "initCleanup failed: " + e.getMessage());
        }
    }

    /**
     * 初始化下载组件（内部方法，预加载或添加下载监听时自动调用）
     * 负责初始化下载和磁盘缓存相关的线程池、Volley队列、ImageLoader
     *
     * @param context 应用Context，用于初始化缓存目录
     */
    private void initDownloadComponents(Context context) {
        if (context == null) {
            LogUtils.e(TAG, "initDownloadComponents: context is null");
            return;
        }

        // Each component is created only when its field is null, so repeated calls do no harm and,
        // after releaseDownload, rebuild the parts it cleared; an exception is logged and leaves
        // the later fields null.
        try {
            Context appContext = context.getApplicationContext();

            // 1. 初始化缓存目录
            initCacheDir(appContext);

            // 2. 创建磁盘缓存写入线程池
            if (mDiskCacheExecutor == null) {
                // Write pool: two core threads, at most three, 128 queued tasks; a rejected write
                // is logged with the pool's counters and that bitmap is not saved.
                mDiskCacheExecutor = new ThreadPoolExecutor(
                        CORE_POOL_SIZE,
                        MAX_POOL_SIZE,
                        60L,  // 保持空闲线程的时间
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(QUEUE_CAPACITY),  // 固定大小队列
                        new ThreadFactory() {
                            private final AtomicInteger mCount = new AtomicInteger(1);
                            @Override
                            public Thread newThread(Runnable r) {
                                return new Thread(r, "HmcpDiskCache-" + mCount.getAndIncrement());
                            }
                        },
                        // 拒绝策略：队列满时丢弃任务，记录日志
                        new RejectedExecutionHandler() {
                            @Override
                            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                LogUtils.w(TAG, "Disk cache task rejected! Queue is full. " + "Active=" + executor.getActiveCount() + ", Queue=" + executor.getQueue().size() + ", Completed=" + executor.getCompletedTaskCount());
                            }
                        }
                );
                LogUtils.d(TAG, "initDownloadComponents: disk cache executor created (core=" + CORE_POOL_SIZE + ", max=" + MAX_POOL_SIZE + ", queue=" + QUEUE_CAPACITY + ")");
            }

            // 3. 初始化RequestQueue和ImageLoader（Volley自动管理线程）
            if (mRequestQueue == null) {
                // Volley.newRequestQueue builds and starts the queue with its own network and
                // dispatcher threads.
                mRequestQueue = Volley.newRequestQueue(appContext);
                LogUtils.d(TAG, "initDownloadComponents: RequestQueue created");
            }

            if (mImageLoader == null) {
                // Volley calls getBitmap with its cache key before going to the network and
                // putBitmap after decoding a download; both map the key to the plain URL so file
                // names match those used by isCachedOnDisk and getBitmapSync.
                mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
                    @Override
                    public Bitmap getBitmap(String url) {
                        // A hit here makes Volley answer at once with isImmediate true and send no
                        // request; a null return lets the download proceed.
                        return getBitmapFromDiskCache(urlFromCacheKey(url));
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        // Returns at once; the PNG write itself runs later on mDiskCacheExecutor.
                        putBitmapToDiskCache(urlFromCacheKey(url), bitmap);
                    }
                });
                LogUtils.d(TAG, "initDownloadComponents: ImageLoader initialized with disk cache");
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "initDownloadComponents failed: " + e.getMessage());
        }
    }

    /**
     * 触发缓存清理（公开方法，独立机制）
     * 内部会自动初始化缓存清理相关组件（cacheDir、cleanupExecutor）
     * 防止重复触发：使用原子标志位控制，如果已有清理任务运行中则直接返回
     * 无论调用方是否调用preloadBitmaps，都会正常执行清理任务
     *
     * @param context 应用Context（首次调用时需要，用于初始化组件）
     */
    public void startCacheCleanup(Context context) {
        // 使用原子操作防止重复触发
        if (!mIsCleaningCache.compareAndSet(false, true)) {
            // Reached while a cleanup is queued or running; the flag is cleared again only by the
            // task's finally block or by releaseCleanup.
            LogUtils.d(TAG, "startCacheCleanup: skip, cleanup task is already running");
            return;
        }

        // 自动检测并初始化缓存目录和清理执行器
        if (mCacheCleanupExecutor == null) {
            // A context is needed only when the executor does not exist yet; each early return
            // here resets the flag taken above so a later call can try again.
            if (context == null) {
                LogUtils.e(TAG, "startCacheCleanup: context is null, required for initialization");
                mIsCleaningCache.set(false);
                return;
            }
            LogUtils.d(TAG, "startCacheCleanup: auto initializing cache cleanup components...");
            Context appContext = context.getApplicationContext();
            initCleanup(appContext);

            // initCleanup swallows its own errors, so success is judged by whether the executor
            // now exists.
            if (mCacheCleanupExecutor == null) {
                LogUtils.e(TAG, "startCacheCleanup: cleanup executor init failed");
                mIsCleaningCache.set(false);
                return;
            }
        }

        // 提交清理任务到低优先级线程池（完全独立机制，不受下载任务影响）
        mCacheCleanupExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The finally block clears the flag whether checkCacheSize returns early, finishes
                // or throws, so the next startCacheCleanup call can schedule another run.
                try {
                    checkCacheSize();  // 执行实际的清理逻辑
                } finally {
                    // 清理完成后重置标志，允许下次再次触发
                    mIsCleaningCache.set(false);
                    LogUtils.d(TAG, "startCacheCleanup: cleanup task completed, flag reset");
                }
            }
        });

        LogUtils.d(TAG, "startCacheCleanup: scheduled cache cleanup task (low priority, independent)");
    }

    /**
     * 释放下载相关资源（公开方法）
     * <p>
     * 释放内容：
     * - 磁盘缓存执行器（线程池）
     * - Volley请求队列
     * - ImageLoader实例
     * - 正在写入及下载中的URL记录
     * - 下载监听器列表
     * <p>
     * 注意：此方法可以重复调用，已释放的资源不会重复释放
     */
    public void releaseDownload() {
        try {
            LogUtils.d(TAG, "releaseDownload: starting...");

            // 关闭磁盘缓存执行器
            if (mDiskCacheExecutor != null) {
                // shutdownNow interrupts running writes and discards queued ones; a discarded task
                // never reaches its finally block, which is why mWritingUrls is cleared further
                // down.
                mDiskCacheExecutor.shutdownNow();
                mDiskCacheExecutor = null;
                LogUtils.d(TAG, "releaseDownload: disk cache executor stopped");
            }

            // 停止Volley请求队列
            if (mRequestQueue != null) {
                // Stops the queue's threads; the ImageLoader built over this queue is dropped as
                // well, and the next initDownloadComponents creates both again.
                mRequestQueue.stop();
                mRequestQueue = null;
                LogUtils.d(TAG, "releaseDownload: request queue stopped");
            }

            // 清空ImageLoader实例
            if (mImageLoader != null) {
                mImageLoader = null;
                LogUtils.d(TAG, "releaseDownload: image loader cleared");
            }

            // 清空正在写入的URL记录
            if (mWritingUrls != null) {
                // Clearing the write marks lets a later putBitmapToDiskCache for the same URL be
                // scheduled again.
                mWritingUrls.clear();
                LogUtils.d(TAG, "releaseDownload: writing urls map cleared");
            }

            // 清空下载中的URL集合
            if (mDownloadingUrls != null) {
                // Without this, preloadBitmaps and addDownloadListener would keep treating
                // interrupted URLs as already downloading and never request them again.
                mDownloadingUrls.clear();
                LogUtils.d(TAG, "releaseDownload: downloading urls cleared");
            }

            // 清空下载监听器列表
            if (mDownloadListeners != null) {
                // Registered listeners are dropped without a callback; a result that still arrives
                // for an old request finds no list and notifies nobody.
                mDownloadListeners.clear();
                LogUtils.d(TAG, "releaseDownload: download listeners cleared");
            }

            LogUtils.d(TAG, "releaseDownload: completed");

        } catch (Exception e) {
            LogUtils.e(TAG, "releaseDownload error: " + e.getMessage());
        }
    }

    /**
     * 释放缓存清理执行器资源（公开方法）
     * <p>
     * 专门用于释放缓存清理执行器（后台清理任务），不影响下载资源
     * <p>
     * 注意：此方法可以重复调用，已关闭的执行器不会重复关闭
     */
    public void releaseCleanup() {
        try {
            LogUtils.d(TAG, "releaseCleanup: starting...");

            // 关闭缓存清理执行器（后台清理线程池）
            if (mCacheCleanupExecutor != null) {
                // shutdownNow discards a waiting cleanup task and interrupts the running one; the
                // flag is reset next because a discarded task never runs its finally block.
                mCacheCleanupExecutor.shutdownNow();
                mCacheCleanupExecutor = null;
                LogUtils.d(TAG, "releaseCleanup: cache cleanup executor stopped");
            }

            // 重置清理标志位（允许下次再次触发清理任务）
            mIsCleaningCache.set(false);
            LogUtils.d(TAG, "releaseCleanup: cleanup flag reset");

            LogUtils.d(TAG, "releaseCleanup: completed");

        } catch (Exception e) {
            LogUtils.e(TAG, "releaseCleanup error: " + e.getMessage());
        }
    }

    /**
     * 释放单例中的缓存功能核心成员（公开方法）
     * 清空单例中保存的各种组件实例和缓存目录引用
     * <p>
     * 释放内容（包括）：
     * - 调用 releaseDownload() 释放下载相关资源
     * - 调用 releaseCleanup() 释放缓存清理相关资源
     * - 清空缓存目录引用（mCacheDir）
     * - 重置单例实例（sInstance = null）
     * <p>
     * 注意：此方法可以重复调用，已释放的资源不会重复释放
     */
    public void release() {
        try {
            // Order: download parts, then cleanup parts, then the folder reference, then the
            // singleton. Files on disk stay, and the next initCacheDir points at the same folder
            // again. A caller that kept the old reference holds an instance whose components are
            // all null until it is initialised again.
            LogUtils.d(TAG, "release: starting...");

            // 释放下载资源
            releaseDownload();
            // 释放缓存清理资源
            releaseCleanup();

            // 清空缓存目录引用（不删除磁盘文件，文件会持久保留以复用）
            if (mCacheDir != null) {
                mCacheDir = null;
                LogUtils.d(TAG, "release: cache dir reference cleared");
            }

            // 重置单例实例（让下次 getInstance() 时能重新创建）
            sInstance = null;

            LogUtils.d(TAG, "release: completed");

        } catch (Exception e) {
            LogUtils.e(TAG, "release error: " + e.getMessage());
        }
    }

    /**
     * 图片加载回调接口
     * 定义两个回调方法，覆盖图片加载的成功与失败场景
     */
    public interface BitmapLoadCallback {
        /**
         * 图片加载失败
         * 触发场景：
         * 1. 调用 loadBitmap 时 context 为 null
         * 2. 调用 loadBitmap 时 url 为空或 null
         * 3. 调用 loadBitmap 时 ImageLoader 未初始化
         * 4. 网络异常或服务器错误（如：404、500等）
         *
         * @param error 错误信息描述
         */
        void onError(String error);

        /**
         * 图片加载成功
         *
         * @param bitmap 加载成功的Bitmap图片
         * @param isFromCache true表示从缓存立即返回，false表示从网络下载
         */
        void onSuccess(Bitmap bitmap, boolean isFromCache);
    }

    /**
     * 加载 Bitmap 图片（磁盘缓存支持）
     *
     * 工作流程：
     * 1. 参数校验：context 和 url 的有效性检查
     * 2. 使用 ImageLoader 加载
     *    - 优先使用磁盘缓存
     *    - 缓存未命中时从网络下载
     * 3. onSuccess 场景：
     *    - 首次加载：下载成功后保存到磁盘缓存
     *    - 重复访问：从缓存加载，无网络请求
     * 4. onError 场景：
     *    - 网络下载失败时返回失败
     *
     * 磁盘缓存机制（ImageLoader.ImageCache 实现）：
     * - getBitmap(url)：查询磁盘缓存
     * - putBitmap(url, bitmap)：异步保存到磁盘（7天有效期）
     * - 清理时机：调用 startCacheCleanup() 时
     *
     * @param context Android 上下文
     * @param url 图片的URL地址
     * @param callback 加载完成回调接口
     */
    public void loadBitmap(Context context, String url, final BitmapLoadCallback callback) {
        // 参数校验前置，快速失败
        if (context == null || TextUtils.isEmpty(url)) {
            // A null context or an empty url fails at once through onError when a callback is
            // given; nothing is queued.
            LogUtils.e(TAG, "loadBitmap: invalid params");
            if (callback != null) {
                callback.onError("Invalid parameters: context or url is null");
            }
            return;
        }

        // Without a callback there is nobody to report to, so the load is not started at all.
        if (callback == null) {
            LogUtils.e(TAG, "loadBitmap: callback is null");
            return;
        }

        // ImageLoader 未初始化，无法加载
        if (mImageLoader == null) {
            // loadBitmap never creates the ImageLoader itself; preloadBitmapsFromLayoutBean or
            // addDownloadListener with a context must have run first, otherwise every call ends
            // here with this error.
            LogUtils.e(TAG, "loadBitmap: ImageLoader not initialized");
            callback.onError("ImageLoader initialization failed");
            return;
        }

        // 步骤1：获取URL的MD5作为唯一标识（用于日志）
        final String urlMd5 = getMD5(url);
        // Volley's ImageLoader.get must be called on the main thread, so the disk lookup in
        // getBitmapFromDiskCache also runs on that thread; concurrent get calls for the same URL
        // share one network request inside Volley.
        LogUtils.d(TAG, "loadBitmap: start download task, url=" + url + ", md5=" + urlMd5);

        // 步骤2：使用 ImageLoader.get 进行加载（带磁盘缓存）
        mImageLoader.get(url, new ImageLoader.ImageListener() {
            // On a miss Volley reports here twice: first at once with isImmediate true and a null
            // bitmap, then with the downloaded bitmap and isImmediate false. On a disk hit it
            // reports once, with the bitmap and isImmediate true.
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // 从 ImageContainer 获取 Bitmap
                Bitmap bitmap = response.getBitmap();
                // The empty first report is skipped, so the callback sees either one onSuccess or,
                // through onErrorResponse, one onError.
                if (bitmap != null) {
                    LogUtils.d(TAG,
                            "loadBitmap success: " + url + ", size=" + bitmap.getWidth() + "x" + bitmap.getHeight() + ", from cache: " + isImmediate);
                    // 回调参数语义：
                    //   isImmediate=true：从缓存加载
                    //   isImmediate=false：从网络加载
                    callback.onSuccess(bitmap, isImmediate);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A null VolleyError still yields a message, so onError never receives null from
                // this path.
                String errorMsg = error != null ? error.toString() : "Unknown error";
                LogUtils.e(TAG, "loadBitmap failed: " + url + ", error: " + errorMsg);
                callback.onError(errorMsg);
            }
        }, 0, 0);  // 0,0 = 不预设目标尺寸
    }

    /**
     * 从磁盘缓存读取 Bitmap
     *
     * 工作原理：
     * 1. 将 URL 转换为 MD5 作为文件名（避免特殊字符冲突）
     * 2. 在 mCacheDir 下查找该文件
     * 3. 使用 BitmapFactory.decodeFile 解码为 Bitmap
     * 4. 更新文件最后修改时间（标记缓存有效）
     *
     * 缓存失效处理：
     * - 文件不存在：返回 null（触发网络下载）
     * - 文件损坏：返回 null（自动降级到网络加载）
     * - 文件过期：由 checkCacheSize() 清理
     *
     * 调用场景：
     * - 被 ImageLoader.ImageCache.getBitmap() 接口调用
     *
     * @param url 图片 URL
     * @return 从磁盘读取的 Bitmap，未找到或失败返回 null
     */
    private Bitmap getBitmapFromDiskCache(String url) {
        //参数校验
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 检查缓存目录是否有效
        // 场景1：mCacheDir = null（未通过 initCacheDir 初始化或被 release() 清空）
        // 场景2：缓存目录被外部删除
        if (!isCacheDirValid()) {
            // A null field or a deleted folder is a plain miss here; only the write path recreates
            // the folder.
            return null;
        }

        try {
            // 步骤1：计算 MD5 文件名（避免 URL 特殊字符问题）
            String fileName = getMD5(url);
            // The name is the MD5 of the plain URL, matching the name putBitmapToDiskCache writes,
            // so the caller must already have stripped Volley's size prefix from the key.
            File cacheFile = new File(mCacheDir, fileName);

            // 步骤2：检查文件是否存在
            if (cacheFile.exists()) {
                // 步骤3：解码文件为 Bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                // A file that fails to decode is left in place and counts as a miss; Volley then
                // downloads again and the new write replaces it. A good hit refreshes the file's
                // modification time, which both the seven-day expiry and the size-based order
                // read.
                if (bitmap != null) {
                    // 步骤4：更新文件访问时间（标记缓存有效）
                    updateFileAccessTime(cacheFile);
                    LogUtils.d(TAG, "getBitmapFromDiskCache: hit cache for " + url + ", size=" + bitmap.getWidth() + "x" + bitmap.getHeight());
                    return bitmap;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapFromDiskCache error: " + e.getMessage());
        }

        return null;
    }

    /**
     * 保存 Bitmap 到磁盘缓存
     * 使用临时文件+重命名机制确保原子性
     * 使用独立线程池，可被 releaseDownload() 中断
     * 内置防重复机制：相同URL不会同时写入多次，每个URL写入完成后自动清理标记
     *
     * @param url 图片URL
     * @param bitmap 图片对象
     */
    private void putBitmapToDiskCache(final String url, final Bitmap bitmap) {
        // Nothing is stored for an empty URL or a null bitmap.
        if (TextUtils.isEmpty(url) || bitmap == null) {
            return;
        }

        // 检查缓存目录是否有效，如果不存在则重新创建
        // 场景：从网络下载图片需要保存时调用
        // 缓存目录此时可能被外部删除
        if (!ensureCacheDirExists()) {
            // Runs on the calling thread so a folder deleted from outside is recreated before the
            // task is queued; if that fails the bitmap is simply not cached.
            return;
        }

        // 检查线程池是否已初始化
        if (mDiskCacheExecutor == null) {
            // The pool is null before initDownloadComponents and after releaseDownload; the bitmap
            // is then not saved, but the load that produced it still succeeds.
            LogUtils.e(TAG, "putBitmapToDiskCache: executor not initialized");
            return;
        }

        // 使用putIfAbsent实现原子操作，添加文件锁（URL标识）
        // 如果已经有同样的URL在写磁盘，此处快速返回
        if (mWritingUrls.putIfAbsent(url, url) != null) {
            // putIfAbsent returns the earlier mark if one exists, so a second save of the same URL
            // while the first is queued or running is dropped instead of writing the file twice.
            LogUtils.d(TAG, "putBitmapToDiskCache: skip, already writing " + url);
            return;
        }

        // The mark set above is removed in this task's finally block, whether the write succeeds,
        // fails or throws.
        mDiskCacheExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                File tempFile = null;
                try {
                    // 使用MD5转换url
                    String fileName = getMD5(url);

                    LogUtils.d(TAG, "putBitmapToDiskCache: start caching, url=" + url + ", fileName=" + fileName + ", tempFile=" + fileName + ".tmp");

                    // mCacheDir is read when the task runs, not when it was queued.
                    File cacheFile = new File(mCacheDir, fileName);

                    // 使用临时文件处理写磁盘，避免部分写入
                    tempFile = new File(mCacheDir, fileName + ".tmp");

                    // 如果存在旧的临时文件（可能是之前崩溃遗留的），先删除
                    if (tempFile.exists()) {
                        // Age in whole minutes, for the log only: a temp file last modified 90
                        // minutes ago gives 5,400,000 ms divided by 60,000, that is 90.
                        long fileAgeMinutes = (System.currentTimeMillis() - tempFile.lastModified()) / (60 * 1000);
                        LogUtils.w(TAG, "putBitmapToDiskCache: found stale temp file " + tempFile.getName() + ", age=" + fileAgeMinutes + " minutes, deleting...");
                        tempFile.delete();
                    }

                    // 写入临时文件
                    fos = new FileOutputStream(tempFile);
                    // 压缩为 PNG 格式，100% 质量
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // 刷新到磁盘（确保数据持久化）
                    fos.flush();
                    // 关闭流（释放文件句柄）
                    fos.close();
                    // PNG is lossless, so the quality argument 100 does not change the output; the
                    // stream is closed before the rename, and the field is set to null so the
                    // finally block does not close it a second time.
                    fos = null;

                    // 先删除目标文件（如果存在），再重命名临时文件
                    if (cacheFile.exists()) {
                        // The old entry is removed first; between this delete and the rename a
                        // reader finds no file and treats the URL as not cached.
                        cacheFile.delete();
                    }
                    // Temp and target sit in the same folder, so the final name only ever points
                    // at a fully written file instead of one that grows while readers decode it.
                    boolean renamed = tempFile.renameTo(cacheFile);

                    if (renamed) {
                        LogUtils.d(TAG, "putBitmapToDiskCache: cached successfully, url=" + url + ", fileName=" + fileName + ", size=" + (cacheFile.length() / 1024) + " KB");
                    } else {
                        // After a failed rename the temp file is removed and the URL stays
                        // uncached until another download saves it.
                        LogUtils.e(TAG, "putBitmapToDiskCache: rename failed for " + url);
                        // 重命名失败，删除临时文件避免垃圾堆积
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                } catch (Exception e) {
                    // Any failure while compressing or writing also removes the partial temp file,
                    // so no half-written data survives under either name.
                    LogUtils.e(TAG, "putBitmapToDiskCache error: " + e.getMessage());
                    // 异常情况下清理临时文件
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                } finally {
                    // 确保关闭流和清理标记
                    if (fos != null) {
                        // Closes the stream only if an exception left it open; the write mark for
                        // the URL is removed after this so the URL can be saved again later.
                        try {
                            fos.close();
                        } catch (Exception e) {
                            // 关闭流异常忽略
                        }
                    }
                    // 关键步骤：清理URL锁标记，允许后续相同URL的写入请求
                    // 无论成功还是异常，都必须从mWritingUrls中移除该URL，否则会永久锁死此URL
                    mWritingUrls.remove(url);
                }
            }
        });
    }

    /**
     * ImageLoader passes a size-prefixed cache key; disk file names are derived from the plain URL.
     */
    private static String urlFromCacheKey(String key) {
        // Volley's key puts width, height and scale type before the URL, for example "#W0#H0#S3"
        // followed by the address; the anchored pattern removes only that leading part, and a null
        // key stays null.
        return key == null ? null : key.replaceFirst("^#W\\d+#H\\d+(#S\\d+)?", "");
    }

    /**
     * 计算URL的MD5，用作磁盘缓存文件名
     * 计算失败时退化为字符串的hashCode
     *
     * @param str 输入字符串（URL）
     * @return 对应的MD5哈希字符串
     */
    private String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset, so the same URL hashes to the same
            // name on a given device.
            md.update(str.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255 before formatting, so byte
                // -1 becomes "ff"; the 16 digest bytes give 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "getMD5 error: " + e.getMessage());
            // The fallback name is the decimal String.hashCode, which may start with a minus sign;
            // every caller goes through this method, so readers and the writer still agree on the
            // name.
            return String.valueOf(str.hashCode());
        }
    }

    /**
     * 更新文件最后访问时间（用于缓存过期判断）
     *
     * 工作流程：
     * 1. 检查文件是否存在
     * 2. 使用 setLastModified() 更新文件时间戳
     * 3. checkCacheSize() 会检查这个时间戳判断过期
     *
     * @param file 要更新时间的文件对象
     */
    private void updateFileAccessTime(File file) {
        try {
            // A missing file is only logged; nothing is created.
            if (file == null || !file.exists()) {
                LogUtils.w(TAG, "updateFileAccessTime: file not exists");
                return;
            }

            // 获取当前时间（用于设置文件的最后修改时间）
            long currentTime = System.currentTimeMillis();

            // The modification time doubles as last access time: a file downloaded ten days ago
            // but read yesterday is kept by the seven-day rule and sorts as recent in the
            // size-based pass.
            boolean success = file.setLastModified(currentTime);  // 真正更新文件时间戳的地方
            if(!success){
                LogUtils.w(TAG, "updateFileAccessTime failed: " + file.getName());
            }else {
                LogUtils.d(TAG, "updateFileAccessTime success: " + file.getName());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "updateFileAccessTime error: " + e.getMessage());
        }
    }

    /**
     * 清理缓存：删除过期临时文件和过期文件，缓存超过最大容量时清理最老的文件
     * 使用时间戳作为LRU排序依据，在独立的低优先级线程中执行
     */
    private void checkCacheSize() {

        // 检查缓存目录是否有效
        // 场景：应用释放时 mCacheDir 被设为 null，防止空指针异常
        if (!isCacheDirValid()) {
            // Nothing to clean when the folder reference is null or the folder is gone.
            return;
        }

        try {
            // listFiles returns null on an I/O error, which is treated like an empty folder.
            File[] files = mCacheDir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }

            // 计算时间戳阈值：
            // 1. 当前时间（毫秒）
            // 2. 临时文件过期阈值 = 当前时间 - 1小时（清理可能的崩溃遗留文件）
            // 3. 正式文件过期阈值 = 当前时间 - 7天（按时间清理过期缓存）
            long currentTime = System.currentTimeMillis();
            // With TEMP_FILE_EXPIRE_HOURS = 1 the cut-off is now minus 3,600,000 ms; the 60L keeps
            // the product in long arithmetic.
            long tempFileExpireThreshold = currentTime - (TEMP_FILE_EXPIRE_HOURS * 60L * 60 * 1000);
            // With CACHE_EXPIRE_DAYS = 7 the cut-off is now minus 604,800,000 ms; the 24L makes
            // the product a long.
            long expireThreshold = currentTime - (CACHE_EXPIRE_DAYS * 24L * 60 * 60 * 1000);

            // ========== 第一步：清理过期的临时文件（.tmp文件） ==========
            // 遍历所有缓存文件，找出过期的.tmp文件并删除
            // 过期标准：当前时间 - 文件最后修改时间 > 1小时
            // 说明：如果写入过程中崩溃，临时文件会遗留在磁盘上，此处负责清理它们
            int tempDeletedCount = 0;
            long tempDeletedSize = 0;

            // Only names ending in .tmp are checked here; a temp file younger than an hour may
            // still belong to a running write and is left alone.
            for (File file : files) {
                // 只处理.tmp后缀的文件（临时文件）
                if (file.getName().endsWith(".tmp")) {
                    // 判断该.tmp文件是否过期（修改时间早于1小时前）
                    if (file.lastModified() < tempFileExpireThreshold) {
                        // 记录文件大小用于日志统计
                        long fileSize = file.length();
                        // Size and time are read before the delete because a deleted file reports
                        // length 0 and time 0.
                        long lastModified = file.lastModified();
                        if (file.delete()) {
                            tempDeletedCount++;
                            tempDeletedSize += fileSize;
                            // Whole hours for the log: a file modified 150 minutes ago shows as 2.
                            long hoursOld = (System.currentTimeMillis() - lastModified) / (60 * 60 * 1000);
                            LogUtils.d(TAG, "checkCacheSize: deleted stale temp file " + file.getName() + ", age=" + hoursOld + " hours, size=" + (fileSize / 1024) + "KB");
                        }
                    }
                }
            }

            // 输出临时文件清理日志
            if (tempDeletedCount > 0) {
                // The folder is listed again only when something was deleted, so the next step
                // does not look at removed files.
                LogUtils.d(TAG, String.format("checkCacheSize: [Temp cleanup] deleted %d stale temp files, freed %.2fMB", tempDeletedCount, (double) tempDeletedSize / 1024 / 1024));
                // 临时文件清理完成后，重新获取文件列表（因为已删除了部分文件）
                files = mCacheDir.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
            }

            // ========== 第二步：按生命周期清理过期文件（7天逻辑） ==========
            // 遍历所有缓存文件，找出超过7天的文件并删除
            // 过期标准：当前时间 - 文件最后修改时间 > 7天
            // 说明：这是基于时间的清理机制，在大小清理之前执行
            int timeDeletedCount = 0;
            long timeDeletedSize = 0;
            List<File> remainingFiles = new ArrayList<>();

            // Every remaining file, young .tmp files included, is judged by the seven-day cut-off;
            // files that survive go into remainingFiles for the size step.
            for (File file : files) {
                // 检查该文件是否过期（修改时间早于7天前）
                if (file.lastModified() < expireThreshold) {
                    // 记录文件大小用于日志统计
                    long fileSize = file.length();

                    long lastModified = file.lastModified();
                    // 删除该过期文件
                    if (file.delete()) {
                        timeDeletedCount++;
                        timeDeletedSize += fileSize;
                        // Age in whole days for the log, using 86,400,000 ms per day.
                        LogUtils.d(TAG, "checkCacheSize: time-based deleted " + file.getName() + ", age=" + ((System.currentTimeMillis() - lastModified) / (24 * 60 * 60 * 1000)) + " days, size=" + (fileSize / 1024) + "KB");
                    }
                } else {
                    // 保留未过期的文件，加入待检查列表（用于下一步的大小清理）
                    remainingFiles.add(file);
                }
            }

            // 输出按生命周期清理的统计日志
            if (timeDeletedCount > 0) {
                LogUtils.d(TAG, String.format("checkCacheSize: [Time-based] cleaned %d expired files, freed %.2fMB", timeDeletedCount, (double) timeDeletedSize / 1024 / 1024));
            }

            // ========== 第三步：按大小清理文件（处理剩余的未过期文件） ==========
            // 计算所有未过期文件的总大小，判断是否超过设定的最大容量限制
            // 如果超过限制，按最后修改时间从早到晚排序，逐个删除文件直到大小达到限制
            // 说明：这是基于容量的清理机制，防止缓存无限增长
            if (remainingFiles.isEmpty()) {
                // 如果剩余文件列表为空（说明所有文件都已因过期而删除），直接返回
                return;
            }

            // 计算剩余文件的总大小
            long totalSize = 0;
            // The total includes any .tmp files younger than an hour, since they stay in the list.
            for (File file : remainingFiles) {
                totalSize += file.length();
            }

            // 输出当前缓存大小统计信息
            LogUtils.d(TAG, String.format("checkCacheSize: current cache size = %.2fMB, files count = %d", (double) totalSize / 1024 / 1024, remainingFiles.size()));

            // 判断是否超过设定的缓存容量限制
            if (totalSize <= (long) mCacheMaxSizeMB * 1024 * 1024) {
                // 没有超过限制，无需按大小清理
                LogUtils.d(TAG, "checkCacheSize: cache size within limit, no size-based cleanup needed");
                // The default limit of 100 MB is 104,857,600 bytes; the cast makes the product a
                // long, so a limit of 2048 MB or more does not overflow int.
                return;
            }

            // 超过容量限制，开始按大小清理文件
            LogUtils.d(TAG, String.format("checkCacheSize: cache size (%.2fMB) exceeds limit (%dMB), starting size-based cleanup...",
                    (double) totalSize / 1024 / 1024, mCacheMaxSizeMB));

            // 按最后修改时间从早到晚排序（LRU原则：最近最少使用的文件优先删除）
            Collections.sort(remainingFiles, new Comparator<File>() {
                // Oldest modification time first; since reads refresh that time, the least
                // recently read files are deleted first.
                @Override
                public int compare(File f1, File f2) {
                    // 比较两个文件的修改时间，修改时间越早的排在越前面
                    return Long.compare(f1.lastModified(), f2.lastModified());
                }
            });

            // 删除旧文件，直到总大小不超过限制
            int sizeDeletedCount = 0;
            long sizeDeletedSize = 0;
            // Deletes in that order until the total fits: with a 100 MB limit and 120 MB total,
            // oldest files of 15 MB and 8 MB bring it to 97 MB and the loop stops at the third
            // file.
            for (File file : remainingFiles) {
                // 如果已经减小到限制之下，停止删除
                if (totalSize <= (long) mCacheMaxSizeMB * 1024 * 1024) {
                    break;
                }

                // 记录文件大小用于日志统计
                long fileSize = file.length();

                long lastModified = file.lastModified();
                // 删除该文件
                if (file.delete()) {
                    sizeDeletedCount++;
                    sizeDeletedSize += fileSize;
                    // The total drops only when the delete succeeds, so a file that cannot be
                    // removed makes the loop move on to the next one.
                    totalSize -= fileSize;  // 更新剩余的总大小
                    LogUtils.d(TAG, "checkCacheSize: size-based deleted " + file.getName() + ", age=" + ((System.currentTimeMillis() - lastModified) / (24 * 60 * 60 * 1000)) + " days, size=" + (fileSize / 1024) + "KB");
                }
            }

            // 输出按大小清理的统计日志
            if (sizeDeletedCount > 0) {
                LogUtils.d(TAG, String.format("checkCacheSize: [Size-based] cleaned %d files, freed %.2fMB, new cache size = %.2fMB", sizeDeletedCount, (double) sizeDeletedSize / 1024 / 1024, (double) totalSize / 1024 / 1024));
            }
        } catch (Exception e) {
            // An error ends this run after logging; the finally block in startCacheCleanup still
            // clears the flag.
            LogUtils.e(TAG, "checkCacheSize error: " + e.getMessage());
        }
    }

    /**
     * 从布局配置中提取所有图片URL并预加载
     * 内部自动初始化下载相关组件（ImageLoader、线程池等）
     *
     * 功能：
     * 1. 从 HmVirtualLayoutBean 及键盘/Xbox按钮列表提取所有图片URL
     * 2. 调用 preloadBitmaps() 批量下载到磁盘缓存
     * 3. 用于画面加载前的预缓存
     *
     * @param context 应用Context，用于初始化下载组件
     */
    public void preloadBitmapsFromLayoutBean(Context context) {
        // Only the context is required; the layout data comes from HmVirtualDeviceManager.
        if (context == null) {
            LogUtils.w(TAG, "preloadBitmapsFromLayoutBean: invalid params");
            return;
        }

        // 获取按钮列表
        List<HmVirtualViewBean> keyboardLayout = HmVirtualDeviceManager.get().getKeyboardLayout();
        // Both lists are read outside the try, so an exception from these calls reaches the
        // caller; null lists are ignored later by extractUrlsFromViewBeanList.
        List<HmVirtualViewBean> xboxLayout = HmVirtualDeviceManager.get().getXboxLayout();

        try {
            // 检查下载组件是否已初始化，如果未初始化则自动初始化
            if (mImageLoader == null || mRequestQueue == null || mDiskCacheExecutor == null) {
                // Creates whichever download parts are missing, so preloadBitmaps below finds an
                // ImageLoader.
                LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: auto initializing download components...");
                initDownloadComponents(context);
            }

            // 创建URL列表（用于去重）
            List<String> urls = new ArrayList<>();

            LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: extracting URLs from layoutBean...");

            // 从 HmVirtualLayoutBean 全局配置中提取所有图片URL
            HmVirtualLayoutBean data = HmVirtualDeviceManager.get().getLayoutBean();
            String defaultLayout = null;
            // A null layout bean or config adds no common images and leaves defaultLayout null,
            // which selects the xbox-first order below.
            if(data != null) {
                HmVirtualLayoutBean.ConfigDTO config = data.getConfig();
                if (config != null) {
                    // Common images from the config go first in the list, so they are requested
                    // before any button image.
                    addUrlIfNotEmpty(urls, config.getPic_rocker_center_url());          // 原点
                    addUrlIfNotEmpty(urls, config.getPic_rocker_direction_url());       // 移动
                    addUrlIfNotEmpty(urls, config.getPic_common_drawer_bg_selected_url());
                    addUrlIfNotEmpty(urls, config.getPic_common_drawer_bg_unselected_url());
                    addUrlIfNotEmpty(urls, config.getPic_common_drawer_icon_url());
                    addUrlIfNotEmpty(urls, config.getPic_common_bg_selected_url());
                    addUrlIfNotEmpty(urls, config.getPic_common_bg_unselected_url());

                    defaultLayout = data.getConfig() != null ? data.getConfig().getDefault_layout() : null;
                    LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: default_layout=" + defaultLayout);
                }
            }

            // 根据 default_layout 决定按钮处理顺序
            if ("xbox".equals(defaultLayout)) {
                // List order is request order, so the default layout's button images are requested
                // before the other layout's.
                LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: prioritizing xbox layout");
                extractUrlsFromViewBeanList(xboxLayout, urls);
                extractUrlsFromViewBeanList(keyboardLayout, urls);
            } else if ("keyboard".equals(defaultLayout)) {
                LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: prioritizing keyboard layout");
                extractUrlsFromViewBeanList(keyboardLayout, urls);
                extractUrlsFromViewBeanList(xboxLayout, urls);
            } else {
                // Any other value, including null, uses the same xbox-first order as the xbox
                // branch.
                LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: using default order,xbox first");
                extractUrlsFromViewBeanList(xboxLayout, urls);
                extractUrlsFromViewBeanList(keyboardLayout, urls);
            }

            // 检查是否提取到URL
            if (urls.isEmpty()) {
                LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: no URLs found");
                return;
            }

            LogUtils.d(TAG, "preloadBitmapsFromLayoutBean: extracted " + urls.size() + " URLs, starting preload...");
            // 调用 preloadBitmaps 批量下载图片到磁盘缓存
            preloadBitmaps(context, urls);

        } catch (Exception e) {
            // Errors from initialisation or extraction are logged and the preload is dropped.
            LogUtils.e(TAG, "preloadBitmapsFromLayoutBean error: " + e.getMessage());
        }
    }

    /**
     * 从按钮列表中提取所有图片URL
     * 递归处理多级弹窗（drawer_list）
     *
     * @param viewBeanList 按钮列表
     * @param urls 存储提取的URL集合（用于去重）
     */
    private void extractUrlsFromViewBeanList(List<HmVirtualViewBean> viewBeanList, List<String> urls) {
        if (viewBeanList == null || urls == null) {
            return;
        }

        // Each button goes through extractUrlsFromViewBean, which also walks its drawer children.
        for (HmVirtualViewBean viewBean : viewBeanList) {
            extractUrlsFromViewBean(viewBean, urls);
        }
    }

    /**
     * 从按钮对象中提取所有图片URL
     * 递归处理多级弹窗（drawer_list）
     * 仅提取属性值不为空的URL
     *
     * @param viewBean 按钮对象
     * @param urls 存储提取的URL集合（用于去重）
     */
    private void extractUrlsFromViewBean(HmVirtualViewBean viewBean, List<String> urls) {
        // A null entry is skipped, so a list with gaps still yields the URLs of its other entries.
        if (viewBean == null || urls == null) {
            return;
        }

        // 从 HmVirtualViewBean 按钮属性中提取URL
        addUrlIfNotEmpty(urls, viewBean.getPicUnselectedUrl());         // 按钮背景图（未选中）
        addUrlIfNotEmpty(urls, viewBean.getPicSelectedUrl());           // 按钮背景图（选中）
        addUrlIfNotEmpty(urls, viewBean.getPicCenterUrl());             // 摇杆中心图
        addUrlIfNotEmpty(urls, viewBean.getCrossPicRockerDirectionUrl()); // 十字摇杆方向图

        // 处理弹窗（drawer_list）内子按钮的图片url
        if (viewBean.getDrawerList() != null) {
            // Recursion follows drawer_list to any depth, adding each child's images after its
            // parent's.
            List<HmVirtualViewBean> drawerList = viewBean.getDrawerList();
            for (HmVirtualViewBean drawerItem : drawerList) {
                extractUrlsFromViewBean(drawerItem, urls);  // 递归处理弹窗内按钮
            }
        }
    }

    /**
     * 如果URL不为空且不重复，则添加到列表中
     * 用于URL去重和过滤空值
     *
     * @param urls URL集合
     * @param url 要添加的URL（可能为空）
     */
    private void addUrlIfNotEmpty(List<String> urls, String url) {
        // Null and empty strings are dropped.
        if (TextUtils.isEmpty(url)) {
            return;  // URL为空，跳过
        }
        // contains is a linear scan, so the list keeps first-seen order while staying free of
        // duplicates; a URL shared by two buttons is requested once.
        if (urls.contains(url)) {
            return;  // URL已存在，跳过（去重）
        }

        urls.add(url);
        LogUtils.d(TAG, "extractUrls: found URL: " + url);
    }

    /**
     * 预加载 Bitmap 列表（仅下载到磁盘缓存，不返回结果）
     *
     * 工作流程：
     * 1. 参数校验
     * 2. 遍历URL列表，通过ImageLoader进行网络加载（结果会自动缓存到磁盘）
     * 3. 跳过磁盘中已缓存的URL
     * 4. 跳过正在下载中的URL（避免重复请求）
     *
     * 相比loadBitmap的区别：
     * - 不需要回调处理
     * - ImageLoader自动将结果保存到磁盘
     * - 已注册的下载监听器会在完成时被通知
     *
     * @param context 应用Context
     * @param urls 要预加载的URL列表
     */
    public void preloadBitmaps(Context context, List<String> urls) {
        // A null context, null list or empty list ends here without touching any state.
        if (context == null || urls == null || urls.isEmpty()) {
            LogUtils.w(TAG, "preloadBitmaps: invalid params");
            return;
        }

        // Unlike the layout entry point this method does not initialise Volley; with no
        // ImageLoader nothing is requested.
        if (mImageLoader == null) {
            LogUtils.e(TAG, "preloadBitmaps: ImageLoader not initialized");
            return;
        }

        int totalCount = urls.size();
        int skippedCached = 0;
        int skippedDownloading = 0;
        int startedCount = 0;

        LogUtils.d(TAG, "preloadBitmaps: received " + totalCount + " URLs");

        // Empty entries are skipped and counted in none of the tallies.
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            // ========== 步骤1：优先检查磁盘缓存 ==========
            if (isCachedOnDisk(url)) {
                // A URL with a non-empty file on disk is not requested, and its listeners, if any,
                // are not called from here.
                skippedCached++;
                LogUtils.d(TAG, "preloadBitmaps: skip cached URL: " + url);
                continue;
            }

            // ========== 步骤2：检查下载中状态，防止重复下载 ==========
            if (mDownloadingUrls.contains(url)) {
                // A URL marked by an earlier preload or addDownloadListener is left to that load,
                // whose result reaches the listeners registered for it.
                skippedDownloading++;
                LogUtils.d(TAG, "preloadBitmaps: skip downloading URL: " + url);
                continue;
            }

            // ========== 标记为下载中，开始下载 ==========
            mDownloadingUrls.add(url);
            // The mark is set before the request starts and removed by startPreload's callback;
            // the -1 sizes mean listeners receive the bitmap unscaled.
            startedCount++;

            // 调用 startPreload 开始下载
            startPreload(context, url, -1, -1);
        }

        // 输出统计日志：展示预加载任务的执行概况
        LogUtils.d(TAG, String.format("preloadBitmaps: total=%d, started=%d, skipped_cached=%d, skipped_downloading=%d", totalCount, startedCount, skippedCached, skippedDownloading));
    }

    /**
     * 单张图片的预加载逻辑（内部方法）
     * 被preloadBitmaps和addDownloadListener公用
     * 处理下载完成、成功、失败逻辑
     *
     * @param context 应用上下文
     * @param url 图片URL
     * @param width 目标宽度，-1表示不缩放
     * @param height 目标高度，-1表示不缩放
     */
    private void startPreload(Context context, String url, int width, int height) {
        LogUtils.d(TAG, "startPreload: starting download for " + url);
        // Goes through loadBitmap, so a disk hit completes at once and a miss waits for Volley; an
        // early loadBitmap failure, such as a missing ImageLoader, arrives as onError and clears
        // the mark too.
        loadBitmap(context, url, new BitmapLoadCallback() {
            @Override
            public void onSuccess(Bitmap originalBitmap, boolean isFromCache) {
                // The downloading mark is removed before the listeners run, so the URL can be
                // requested again from then on.
                LogUtils.d(TAG, "startPreload: download success for " + url + ", from cache: " + isFromCache);

                // 从下载中集合移除
                mDownloadingUrls.remove(url);

                // 应用尺寸调整（如果需要）
                Bitmap finalBitmap = originalBitmap;
                // Scaling applies only when both sizes are positive; the -1 from preloadBitmaps
                // keeps the original. Every listener of the URL gets this one bitmap, scaled to
                // the size passed by the call that started the load.
                if (width > 0 && height > 0) {
                    // Filtered scaling to exactly width by height, ignoring aspect ratio: 400x200
                    // scaled to 100x100 is squeezed horizontally.
                    finalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
                    LogUtils.d(TAG, "startPreload: scaled from " + originalBitmap.getWidth() + "x" + originalBitmap.getHeight() + " to " + width + "x" + height + ", isFromCache=" + isFromCache);
                } else {
                    LogUtils.d(TAG, "startPreload: success without scaling, size=" + originalBitmap.getWidth() + "x" + originalBitmap.getHeight() + ", isFromCache=" + isFromCache);
                }

                // 通知所有监听器
                notifyDownloadSuccess(url, finalBitmap);
            }

            @Override
            public void onError(String error) {
                // On failure the mark is cleared as well, so the next request for the URL tries
                // the network again.
                LogUtils.e(TAG, "startPreload: download failed for " + url + ", error: " + error);

                // 从下载中集合移除
                mDownloadingUrls.remove(url);

                // 通知所有监听器
                notifyDownloadFailed(url, error);
            }
        });
    }

    /**
     * 检查URL是否已在磁盘缓存中
     * 通过检查缓存文件是否存在来判断
     *
     * @param url 图片URL
     * @return true=已缓存，false=未缓存
     */
    private boolean isCachedOnDisk(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 检查缓存目录是否有效
        // 场景：应用释放时 mCacheDir 可能被设为 null，防止空指针异常
        if (!isCacheDirValid()) {
            return false;
        }

        try {
            // 计算MD5文件名
            String fileName = getMD5(url);
            // Checks only the final name, so a .tmp still being written does not count; an empty
            // file counts as not cached and the URL is requested again.
            File cacheFile = new File(mCacheDir, fileName);
            // 文件存在且大小大于0则认为已缓存
            return cacheFile.exists() && cacheFile.length() > 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "isCachedOnDisk error: " + e.getMessage());
            return false;
        }
    }

    /**
     * 同步获取缓存中的Bitmap（支持尺寸调整）
     * 不发起网络请求，只查询磁盘缓存
     *
     * @param url 图片URL
     * @param width 目标宽度，-1表示不缩放
     * @param height 目标高度，-1表示不缩放
     * @return Bitmap（已缓存或已缩放），null表示缓存未命中或失败
     */
    public Bitmap getBitmapSync(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 检查缓存目录是否有效
        // 场景：应用释放时 mCacheDir 可能被设为 null，防止空指针异常
        if (!isCacheDirValid()) {
            return null;
        }

        try {
            // 计算文件名（MD5）
            String fileName = getMD5(url);
            File cacheFile = new File(mCacheDir, fileName);

            // Never touches the network; a missing file returns null and the caller must start a
            // load itself, for example through addDownloadListener.
            if (!cacheFile.exists()) {
                return null;
            }

            // 从磁盘读取
            Bitmap originalBitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            // A file that cannot be decoded gives null and is not deleted here.
            if (originalBitmap == null) {
                LogUtils.w(TAG, "getBitmapSync: failed to decode " + url);
                return null;
            }

            // 如果需要尺寸调整，在这里统一处理
            Bitmap finalBitmap = originalBitmap;
            if (width > 0 && height > 0) {
                // Scales only when both sizes are positive and differ from the decoded size: a
                // 200x100 file requested at 200x100 returns the decoded bitmap itself, at 100x50 a
                // new scaled copy.
                if (originalBitmap.getWidth() != width || originalBitmap.getHeight() != height) {
                    finalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
                }
            }

            // 更新访问时间
            updateFileAccessTime(cacheFile);
            // A hit refreshes the modification time just like Volley's path, so synchronous reads
            // also count as use for cleanup.
            LogUtils.d(TAG, "getBitmapSync: hit cache for " + url + ", size=" + finalBitmap.getWidth() + "x" + finalBitmap.getHeight() + " fileName " + fileName );
            return finalBitmap;

        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapSync error: " + e.getMessage());
            return null;
        }
    }

    /**
     * 图片下载监听器接口（支持多个监听器）
     * 用于监听图片下载完成事件
     */
    public interface DownloadListener {
        /**
         * 图片下载成功回调
         *
         * @param url 下载的URL
         * @param bitmap 下载成功的Bitmap对象
         *              说明：回调后监听器会被自动清理，如需下次重新下载只需再次调用addDownloadListener
         */
        void onDownloadComplete(String url, Bitmap bitmap);

        /**
         * 图片下载失败回调（仅失败时调用）
         *
         * @param url 下载失败的URL
         * @param errorMessage 错误信息
         *                   说明：调用后监听器会被自动清理，如需下次重新下载只需再次调用addDownloadListener
         */
        void onDownloadFailed(String url, String errorMessage);
    }

    /**
     * 添加图片下载监听器
     * 支持注册多个监听器，当图片下载完成时会通知所有监听器
     *
     * 场景说明：
     * - 如果URL正在下载中，会添加监听器等待下载完成
     * - 否则触发下载（磁盘缓存命中时直接从缓存加载）
     * - 支持同一个URL注册多个监听器，全部会在下载完成时被通知
     * - 下载完成后监听器会被自动清理（下次重新下载需要再次添加）
     *
     * @param context 应用Context，为null时无法触发下载
     * @param url 要监听的图片URL
     * @param listener 下载监听器
     * @param width 目标宽度，-1表示不缩放
     * @param height 目标高度，-1表示不缩放
     */
    public void addDownloadListener(Context context, String url, DownloadListener listener, int width, int height) {
        // An empty URL or null listener is ignored and starts nothing.
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }

        // 获取或创建该URL的监听器列表
        CopyOnWriteArrayList<DownloadListener> listeners = mDownloadListeners.get(url);
        // get followed by putIfAbsent creates the list without a lock: if another thread stored
        // one first, that list is used so no listener is lost.
        if (listeners == null) {
            // 首次注册监听器，创建新的CopyOnWriteArrayList
            // putIfAbsent保证原子操作
            listeners = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<DownloadListener> existing = mDownloadListeners.putIfAbsent(url, listeners);
            if (existing != null) {
                // 如果已有listeners，用现有的（竞争条件）
                listeners = existing;
            }
        }

        // 添加监听器，避免相同监听器重复添加
        if (!listeners.contains(listener)) {
            // The same listener object is added once per URL, so it is notified once even if
            // registered twice.
            listeners.add(listener);
            LogUtils.d(TAG, "addDownloadListener: added listener for " + url + ", total listeners: " + listeners.size());
        }

        // ========== 标记为下载中，监听下载 ==========
        boolean addedToDownloadingSet = mDownloadingUrls.add(url);
        // Set.add returns false when the URL is already marked, by preloadBitmaps or another
        // listener; this listener then waits for that load's result.
        if (!addedToDownloadingSet) {
            // 该URL已经在下载中，只需等待已有的下载完成，无需再次下载
            LogUtils.d(TAG, "addDownloadListener: URL already downloading, waiting: " + url);
            return;
        }

        // URL是首次添加到下载集合，触发下载
        LogUtils.d(TAG, "addDownloadListener: download triggered for " + url);
        // With no context no load can start; the mark is taken back, but the listener stays
        // registered and is called only if a later load for the URL finishes.
        if (context != null) {
            // 检查下载组件是否已初始化，如果未初始化则自动初始化
            if (mImageLoader == null || mRequestQueue == null || mDiskCacheExecutor == null) {
                LogUtils.d(TAG, "addDownloadListener: auto initializing download components");
                // Creates any missing download parts first; if that fails, loadBitmap reports an
                // error and the listener gets onDownloadFailed.
                initDownloadComponents(context);
            }

            // The width and height given here decide the size every listener of this load
            // receives.
            startPreload(context, url, width, height);
        } else {
            // context为null，无法触发下载，清理该URL
            LogUtils.w(TAG, "addDownloadListener: cannot trigger download without Context for " + url);
            // 下载不会真正开始，需要清理mDownloadingUrls中的标记
            // 否则下次调用addDownloadListener时会误认为已在下载中
            mDownloadingUrls.remove(url);
        }

    }

    /**
     * 移除特定URL的指定监听器
     * 适用场景：如果某个组件不再关心该URL的下载结果
     *
     * @param url 图片URL
     * @param listener 要移除的监听器
     */
    public void removeDownloadListener(String url, DownloadListener listener) {
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }

        CopyOnWriteArrayList<DownloadListener> listeners = mDownloadListeners.get(url);
        // Removing the last listener drops the URL's entry, but a running load is not cancelled
        // and its downloading mark stays until it ends.
        if (listeners != null) {
            // CopyOnWriteArrayList 在迭代时修改不会抛异常
            listeners.remove(listener);
            LogUtils.d(TAG, "removeDownloadListener: removed listener for " + url + ", remaining listeners: " + listeners.size());

            // 如果该URL的监听器列表为空，清理该URL的记录
            if (listeners.isEmpty()) {
                mDownloadListeners.remove(url);
            }
        }
    }

    /**
     * 通知所有监听器下载成功
     * 在下载成功时调用
     *
     * @param url 下载的URL
     * @param bitmap 下载的Bitmap
     */
    private void notifyDownloadSuccess(String url, Bitmap bitmap) {
        CopyOnWriteArrayList<DownloadListener> listeners = mDownloadListeners.get(url);
        // Listeners are called in registration order, and one that throws does not stop the rest;
        // afterwards the whole entry is removed, so each registration gets one callback.
        if (listeners != null && !listeners.isEmpty()) {
            LogUtils.d(TAG, "notifyDownloadSuccess: notifying " + listeners.size() + " listeners for " + url);
            // CopyOnWriteArrayList 在遍历时修改不会抛异常，即使onDownloadComplete中调用removeDownloadListener
            for (DownloadListener listener : listeners) {
                try {
                    listener.onDownloadComplete(url, bitmap);
                } catch (Exception e) {
                    LogUtils.e(TAG, "notifyDownloadSuccess: listener error: " + e.getMessage());
                }
            }
            // 下载完成后清理该URL的所有监听器
            mDownloadListeners.remove(url);
        }
    }

    /**
     * 通知所有监听器下载失败
     * 在下载失败时调用
     *
     * @param url 下载的URL
     * @param error 错误信息
     */
    private void notifyDownloadFailed(String url, String error) {
        CopyOnWriteArrayList<DownloadListener> listeners = mDownloadListeners.get(url);
        // Same pattern as on success: every listener gets the error message, a failing listener
        // does not stop the others, and the entry is removed so a retry needs a new
        // addDownloadListener call.
        if (listeners != null && !listeners.isEmpty()) {
            LogUtils.d(TAG, "notifyDownloadFailed: notifying " + listeners.size() + " listeners for " + url);
            // CopyOnWriteArrayList 在遍历时修改不会抛异常，即使onDownloadFailed中调用removeDownloadListener
            for (DownloadListener listener : listeners) {
                try {
                    listener.onDownloadFailed(url, error);
                } catch (Exception e) {
                    LogUtils.e(TAG, "notifyDownloadFailed: listener error: " + e.getMessage());
                }
            }
            // 下载失败后清理该URL的所有监听器
            mDownloadListeners.remove(url);
        }
    }
}
