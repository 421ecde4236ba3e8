package com.cc.wxlibrary;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  @Deprecated
  public static final String APPLICATION_ID = "com.cc.wxlibrary";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Field from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.cc.wxlibrary";
}
