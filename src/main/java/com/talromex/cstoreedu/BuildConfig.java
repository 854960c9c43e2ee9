package com.talromex.cstoreedu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talromex.cstoreedu";
  public static final String BUILD_TYPE = "release_hn";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 204;
  public static final String VERSION_NAME = "2.0.4";
  // Fields from build type: release_hn
  public static final String HOST = "http://203.0.113.10:8086/cstoreedu-web/rest/";
  public static final String IMAGE_HOST = "http://203.0.113.10:8086";
}
