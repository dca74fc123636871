package com.torlavel.more.breaker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torlavel.more.breaker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chezhuwuyou";
  public static final int VERSION_CODE = 100453;
  public static final String VERSION_NAME = "4.5.3";
}
