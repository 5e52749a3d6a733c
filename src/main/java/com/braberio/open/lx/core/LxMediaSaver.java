package com.braberio.open.lx.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads an image and stores it in the gallery (Pictures); the callback runs on the main thread. */
public final class LxMediaSaver {
    public interface Callback {
        void onSuccess(Uri uri);

        void onFailure(String message);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private LxMediaSaver() {
    }

    public static void saveImageToGallery(Context context, String url, Callback callback) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Uri saved = null;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    byte[] bytes = response.body().bytes();
                    String mime = response.header("Content-Type", "image/jpeg");
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "lx_" + System.currentTimeMillis() + (mime.contains("png") ? ".png" : ".jpg"));
                    values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                    if (Build.VERSION.SDK_INT >= 29) {
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    }
                    ContentResolver resolver = appContext.getContentResolver();
                    saved = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (saved != null) {
                        try (OutputStream out = resolver.openOutputStream(saved)) {
                            out.write(bytes);
                        }
                    }
                }
            } catch (Exception e) {
                if (saved != null) {
                    try {
                        appContext.getContentResolver().delete(saved, null, null);
                    } catch (Exception ignored) {
                    }
                }
                saved = null;
            }
            Uri result = saved;
            main.post(() -> {
                if (result != null) callback.onSuccess(result);
                else callback.onFailure("保存失败");
            });
        }).start();
    }
}
