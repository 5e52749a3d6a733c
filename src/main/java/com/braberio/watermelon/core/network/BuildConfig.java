package com.braberio.watermelon.core.network;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.braberio.watermelon.core.network";

  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String BUILD_TYPE = "debug";

  public static final boolean HTTP_LOG_ENABLE = true;
}
