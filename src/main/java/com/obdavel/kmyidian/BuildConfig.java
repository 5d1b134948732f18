package com.obdavel.kmyidian;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdavel.kmyidian";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202504123;
  public static final String VERSION_NAME = "4.1.2";
}
