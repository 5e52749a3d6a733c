package com.privilin.hmcp.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The cache utility class.
 */
public class CacheUtil {
    private static final String TAG = CacheUtil.class.getSimpleName();

    /**
     * Keyed by cache key, at most one entry per key. Every read and write holds the CacheUtil
     * class lock, including the two remove methods, which lock on the same object.
     */
    private static final Map<String, Entity> mCaches = new HashMap<String, Entity>();

    /**
     * A single thread runs every expiry task, so expirations run one at a time, in schedule order.
     */
    private static final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * 添加缓存信息，缓存时效为永久
     *
     * @param key
     * @param object
     */
    public static synchronized void put(String key, Object object) {
        LogUtils.d(TAG, "key:" + key);
        // A timeout of 0 means the entry is kept until it is removed or replaced.
        put(key, object, 0);
    }

    /**
     * 添加缓存，传入缓存时效，时间到了后自动删除
     *
     * @param key     The key.
     * @param object  The object.
     * @param timeout The timeout(in millisecond).tips:表示多少时间后执行，而不是过多少时间超时，内容在过期后自动删除
     */
    public synchronized static void put(String key, Object object, long timeout) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + timeout);
        // Removing the old entry first cancels its pending expiry, so an old timer cannot delete
        // the value stored below. The old entry's listener is told CANCELED.
        remove(key, Listener.Status.CANCELED);
        // With a timeout of 0 or below, no listener or tag is stored.
        if (timeout > 0) {
            final Future[] self = new Future[1];
            Future future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                expire(key, self);
            }, timeout, TimeUnit.MILLISECONDS);
            self[0] = future;
            mCaches.put(key, new Entity(object, future));
        } else {
            mCaches.put(key, new Entity(object, null));
        }
    }

    /**
     * Add cache, set expire time, and delete automatically.
     *
     * @param key      The key.
     * @param object   The object.
     * @param timeout  The timeout ,in millisecond.
     * @param listener The listener.
     */
    public synchronized static void put(String key, Object object, long timeout, String tag, final Listener listener) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + timeout);
        // The tag is kept only on timed entries, so removeByTag never matches an entry stored with
        // timeout <= 0.
        remove(key, Listener.Status.CANCELED);
        if (timeout > 0) {
            final Future[] self = new Future[1];
            Future future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                expire(key, self);
            }, timeout, TimeUnit.MILLISECONDS);
            self[0] = future;
            Entity entity = new Entity(object, future);
            entity.setListener(listener);
            entity.setTag(tag);
            mCaches.put(key, entity);
        } else {
            mCaches.put(key, new Entity(object, null));
        }
    }

    public synchronized static void put(String key, Object object, long timeout, final Listener listener) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + timeout);
        remove(key, Listener.Status.CANCELED);
        if (timeout > 0) {
            final Future[] self = new Future[1];
            Future future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                expire(key, self);
            }, timeout, TimeUnit.MILLISECONDS);
            self[0] = future;
            Entity entity = new Entity(object, future);
            entity.setListener(listener);
            mCaches.put(key, entity);
        } else {
            mCaches.put(key, new Entity(object, null));
        }
    }

    private static void expire(String key, Future[] self) {
        synchronized (CacheUtil.class) {
            Entity entity = mCaches.get(key);
            if (entity != null && entity.getFuture() == self[0]) {
                remove(key, Listener.Status.EXPIRED);
            }
        }
    }

    /**
     * 获取对应key存储的object
     *
     * @param key The key.
     * @return The object.
     */
    public synchronized static Object get(String key) {
        LogUtils.d(TAG, "key:" + key);
        Entity entity = mCaches.get(key);
        return entity == null ? null : entity.getValue();
    }

    /**
     * Get the object by key.
     *
     * @param key   The key.
     * @param clazz The clazz.
     * @param <T>   The class type.
     * @return The object which is stored with the key.
     */
    public synchronized static <T> T get(String key, Class<T> clazz) {
        LogUtils.d(TAG, "key:" + key);
        // A null value passes the cast. A value of another type throws ClassCastException.
        return clazz.cast(get(key));
    }

    /**
     * 支取并移除缓存信息
     *
     * @param key
     */
    public static Object remove(String key) {
        synchronized (CacheUtil.class) {
            LogUtils.d(TAG, "key:" + key);
            // The listener is notified only for entries that had an expiry scheduled. It runs
            // while the class lock is held.
            Entity entity = mCaches.remove(key);
            if (entity != null) {
                Future future = entity.getFuture();
                if (future != null) {
                    future.cancel(true);
                    if (entity.getListener() != null) {
                        entity.getListener().onCacheRemove(key, entity.getValue(), Listener.Status.CANCELED);
                    }
                }
                return entity.getValue();
            } else {
                return null;
            }
        }
    }

    public static Object remove(String key, Listener.Status status) {
        synchronized (CacheUtil.class) {
            LogUtils.d(TAG, "key:" + key);
            Entity entity = mCaches.remove(key);
            if (entity != null) {
                Future future = entity.getFuture();
                if (future != null) {
                    // For an EXPIRED removal the task is already running and is not interrupted. The
                    // entry is already out of the map, so the value is still returned and
                    // reported.
                    future.cancel(false);
                    if (entity.getListener() != null) {
                        entity.getListener().onCacheRemove(key, entity.getValue(), status);
                    }
                }
                return entity.getValue();
            } else {
                return null;
            }
        }
    }

    // 根据tag移除
    public synchronized static void removeByTag(String tag) {
        LogUtils.d(TAG, "key:" + tag);
        // 遍历副本，避免在遍历时修改缓存
        List<Map.Entry<String, Entity>> entries = new ArrayList<>(mCaches.entrySet());
        for (Map.Entry<String, Entity> entry : entries) {
            if (entry != null) {
                String key = entry.getKey();
                Entity entity = entry.getValue();
                // A null or empty tag matches nothing.
                if (!TextUtils.isEmpty(tag) && tag.equals(entity.getTag())) {
                    CacheUtil.remove(key, Listener.Status.CANCELED);
                }
            }
        }
    }

    /**
     * 获取该对象存储数目
     */
    public synchronized static int size() {
        return mCaches.size();
    }

    /**
     * Holds one cached value, its pending expiry (null when permanent), and an optional tag and
     * listener.
     */
    public static class Entity {
        private Object value;

        private Future future;
        private String tag;
        private Listener listener;

        public Entity(Object value, Future future) {
            this.value = value;
            this.future = future;
        }

        public Entity(Object value, Future future, Listener listener) {
            this.value = value;
            this.future = future;
            this.listener = listener;
        }

        public Object getValue() {
            return value;
        }

        public Future getFuture() {
            return future;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Listener getListener() {
            return listener;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    /**
     * The listener interface for receiving cache removal events.
     */
    public interface Listener {

        /**
         * On cache remove.
         *
         * @param key                 The key.
         * @param value               The value.
         * @param reason              The reason.
         */
        void onCacheRemove(String key, Object value, Status reason);

        enum Status {
            CANCELED,
            EXPIRED,
        }
    }
}
