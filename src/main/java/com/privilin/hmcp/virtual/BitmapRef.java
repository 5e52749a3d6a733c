/*
 * Holds two Bitmaps for one visual slot, a local default and a network one, and get() returns the
 * network Bitmap whenever it is non-null. setSource records the URL of the network image being
 * fetched and drops any older network Bitmap. The two-argument setNetwork then accepts a loaded
 * Bitmap only if its URL still matches, so a late result for an older URL is ignored. Storing a
 * non-null network Bitmap also discards the default, so showing a local image later needs
 * setDefault again.
 */
package com.privilin.hmcp.virtual;

import android.graphics.Bitmap;

/**
 * 供键位等持有 Bitmap 的对象使用：支持「默认（本地）」与「网络」两套来源，
 * get() 优先返回网络 Bitmap。
 * 如需切换默认 Bitmap 或清除，可使用 setDefault()；
 * 如需同步切换网络资源，则使用 setNetwork() 设置；
 * 如需根据网络资源 URL 确认网络资源有效性，则使用 setSource() 设置 URL；
 * 如需更新网络资源，则使用 setNetwork() 设置，含 URL 校验。
 *
 * @see #get()
 * @see #setDefault(Bitmap)
 * @see #setSource(String)
 * @see #setNetwork(Bitmap)
 */
public class BitmapRef {
    private Bitmap defaultBitmap;
    private Bitmap networkBitmap;
    /**
     * URL of the current network image, with an empty string normalized to null; read by setSource
     * and the two-argument setNetwork.
     */
    private String networkSource;

    public BitmapRef() {
        this(null);
    }

    public BitmapRef(Bitmap initialValue) {
        defaultBitmap = initialValue;
        networkBitmap = null;
        networkSource = null;
    }

    public void setDefault(Bitmap bitmap) {
        defaultBitmap = bitmap;
    }

    public void setDefault(Bitmap bitmap, boolean clearNetwork) {
        if (clearNetwork) {
            networkBitmap = null;
        }
        defaultBitmap = bitmap;
    }

    public void setNetwork(Bitmap bitmap) {
        networkBitmap = bitmap;
        if (bitmap != null) {
            // set network bitmap
            defaultBitmap = null;
        }
    }

    /**
     * Returns true only when the normalized URL differs from the stored one. For example,
     * setSource("") after setSource(null) returns false because both normalize to null.
     */
    public synchronized boolean setSource(String source) {
        String normalizedSource = normalizeSource(source);
        if (sameSource(networkSource, normalizedSource)) {
            return false;
        }

        networkSource = normalizedSource;
        networkBitmap = null;
        return true;
    }

    /**
     * A Bitmap whose URL no longer matches networkSource is dropped without changing either
     * Bitmap.
     */
    public synchronized void setNetwork(String source, Bitmap bitmap) {
        if (sameSource(networkSource, normalizeSource(source))) {
            setNetwork(bitmap);
        }
    }

    public void set(Bitmap bitmap) {
        defaultBitmap = bitmap;
    }

    public Bitmap get() {
        return networkBitmap != null ? networkBitmap : defaultBitmap;
    }

    public boolean hasNetwork() {
        return networkBitmap != null;
    }

    public void clear() {
        defaultBitmap = null;
        networkBitmap = null;
        networkSource = null;
    }

    private static String normalizeSource(String source) {
        return source == null || source.length() == 0 ? null : source;
    }

    private static boolean sameSource(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
