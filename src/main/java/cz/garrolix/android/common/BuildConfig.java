package cz.garrolix.android.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "cz.garrolix.android.common";

  public static final String BUILD_TYPE = "release";

  public static final String PROXY_HOST = null;

  public static final String PROXY_PORT_STR = null;
}
