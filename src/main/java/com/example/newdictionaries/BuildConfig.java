package com.example.newdictionaries;

public final class BuildConfig {
  public static final String AK = "YOUR_API_KEY";
  public static final String APPLICATION_ID = "com.zss.zhzd";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "Dictionaries";
  public static final String SK = "YOUR_SECRET_KEY";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
