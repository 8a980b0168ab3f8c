package com.obnovia.yhservice;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obnovia.yhservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "1.4.1";
  // Fields from build type: release
  public static final boolean Debuggable = false;
}
