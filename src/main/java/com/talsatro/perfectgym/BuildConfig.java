package com.talsatro.perfectgym;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.perfectgym.perfectgymgo2.victorygym";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "victorygymProduction";
  public static final int VERSION_CODE = 1016006001;
  public static final String VERSION_NAME = "1.16.6.001";
  public static final String APP_LINK = "app.clubhub.example";
  public static final String FLAVOR_environment = "production";
  public static final String FLAVOR_whiteLabel = "victorygym";
  public static final String HEAD_COMMIT_HASH = "26136e2dc";
  public static final String SCHEME = "pgg-11bf46dc-3c41-4d5d-8669-76a75d7221fd";
}
