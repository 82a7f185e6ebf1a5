package cn.lanlarex.update;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from default config.
  public static final String BASEURL = "http://update.example/";
  public static final String LIBRARY_PACKAGE_NAME = "cn.lanlarex.update";
}
