package cn.lanlarex.businessbase;

/**
 * Build configuration constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "cn.lanlarex.businessbase";
  public static final String BASEURL ="http://api.example/";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
