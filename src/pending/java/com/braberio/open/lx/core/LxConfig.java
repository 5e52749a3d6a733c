package com.braberio.open.lx.core;

/**
 * SDK 运行时会依赖的地址与静态资源配置。
 */
public final class LxConfig {
    public static final String BASE_URL = server("https://api.vendor.example/api/");
    public static final String STYLE_URL = server("https://api.vendor.example/assets/virtual-controller-sdk/");
    public static final String H5_URL = server("https://h5.vendor.example/#/");
    public static final String ASSET_PREFIX = "file:///android_asset/lx_static/";

    private LxConfig() {
    }

    /**
     * The URL with its scheme, host and port taken from the system property lx.server when that is
     * set (e.g. "http://127.0.0.1:34567"), keeping the path; unset, the URL as written.
     */
    public static String server(String url) {
        String server = System.getProperty("lx.server", "");
        if (server.isEmpty()) return url;
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }
}
