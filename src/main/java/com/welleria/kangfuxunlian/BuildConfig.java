package com.welleria.kangfuxunlian;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welleria.kangfuxunlian";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 300;
  public static final String VERSION_NAME = "3.0.0";
}
