package com.braberio.watermelon.core.channel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "com.braberio.watermelon.core.channel";

  public static final String BUILD_TYPE = "debug";
}
