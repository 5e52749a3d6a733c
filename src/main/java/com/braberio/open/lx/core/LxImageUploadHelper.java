package com.braberio.open.lx.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a picked image into the cache so it can be uploaded as a file. */
public final class LxImageUploadHelper {
    private LxImageUploadHelper() {
    }

    /**
     * Returns a cache file named after the tag and the image's type (e.g. feedback_1700000000000.png),
     * or null when the image cannot be read.
     */
    public static File prepareUploadFile(Context context, Uri uri, String tag) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(), tag + "_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new java.io.FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
