package com.privilio.keyboard.sa.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按键图片：后台下载，主线程回调，内存缓存
 */
public class ImageLoader {
    public interface ImageLoadCallback {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed(String error);
    }

    private static ImageLoader instance;
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageLoadCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onLoadFailed("empty url");
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            callback.onLoadSuccess(cached);
            return;
        }
        executor.execute(() -> {
            try (InputStream input = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null) {
                    handler.post(() -> callback.onLoadFailed("decode failed: " + url));
                    return;
                }
                cache.put(url, bitmap);
                handler.post(() -> callback.onLoadSuccess(bitmap));
            } catch (Exception e) {
                handler.post(() -> callback.onLoadFailed(String.valueOf(e.getMessage())));
            }
        });
    }
}
