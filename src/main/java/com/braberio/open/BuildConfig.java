package com.braberio.open;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.braberio.open.at";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "at";
  public static final int VERSION_CODE = 3013;
  public static final String VERSION_NAME = "3.0.10";
}
