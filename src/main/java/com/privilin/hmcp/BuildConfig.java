package com.privilin.hmcp;

public final class BuildConfig {
    public static final String SDK_DEFAULT_LANGUAGE = "zh_CN";
    public static final String[] SUPPORT_LANGUAGE_CONFIG_ARRAY = new String[]{"zh_CN", "en_US"};
}
