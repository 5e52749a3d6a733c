/*
 * Holds the fixed service addresses the SDK calls and the file URL prefix for pages packaged under
 * the app's Android assets; the class cannot be instantiated.
 */
package com.braberio.open.lx.core;

import com.braberio.watermelon.core.common.constant.ServerUrl;

/**
 * SDK 运行时会依赖的地址与静态资源配置。
 */
public final class LxConfig {
    public static final String BASE_URL = ServerUrl.of("https://api.vendor.example/api/");
    public static final String STYLE_URL = ServerUrl.of("https://api.vendor.example/assets/virtual-controller-sdk/");
    public static final String H5_URL = ServerUrl.of("https://h5.vendor.example/#/");
    public static final String ASSET_PREFIX = "file:///android_asset/lx_static/";

    private LxConfig() {
    }
}
