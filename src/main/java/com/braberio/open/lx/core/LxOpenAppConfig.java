/*
 * Copies one tenant profile into the shared AppConstant singleton, storing null arguments as empty
 * strings, and mirrors the Weixin app id and secret into the separate WX_APP_ID and WX_SECRET
 * static fields. Each call overwrites every value.
 */
package com.braberio.open.lx.core;

import com.braberio.watermelon.core.common.constant.AppConstant;
import com.braberio.watermelon.core.common.constant.TencentConfig;

/**
 * Applies a caller-supplied tenant profile to the core constants.
 */
public final class LxOpenAppConfig {
    private LxOpenAppConfig() {
    }

    public static void apply(
            String appName,
            String appFlavor,
            String appKey,
            String apiBaseUrl,
            String weixinAppId,
            String weixinSecret,
            String weixinReferer
    ) {
        AppConstant.INSTANCE.setAppName(safe(appName));
        AppConstant.INSTANCE.setFLAVOR(safe(appFlavor));
        AppConstant.INSTANCE.setAPP_KEY_OPEN(safe(appKey));
        AppConstant.INSTANCE.setDOMIN_OPEN(safe(apiBaseUrl));
        AppConstant.INSTANCE.setWX_APP_ID_OPEN(safe(weixinAppId));
        AppConstant.INSTANCE.setWX_SECRET_OPEN(safe(weixinSecret));
        AppConstant.INSTANCE.setWEIXIN_REFERER(safe(weixinReferer));
        // Copied back from AppConstant, so both places hold the same id and secret, empty-string
        // substitution included.
        TencentConfig.WX_APP_ID = AppConstant.INSTANCE.getWX_APP_ID_OPEN();
        TencentConfig.WX_SECRET = AppConstant.INSTANCE.getWX_SECRET_OPEN();
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
