package com.ixritec.common;

public final class BuildConfig {
  /** Whether the build type is debuggable, or not. */
  public static final boolean DEBUG = false;
  /** The application Id, AKA package name. */
  public static final String APPLICATION_ID = "gift.freecards.frtnt";
  /** The build type. */
  public static final String BUILD_TYPE = "release";
  /** The product flavor, or an empty string if there is none. */
  public static final String FLAVOR = "frtnt";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "1.0.61";
  public static final String APP_PATH = "frtnt";
  public static final String API_HOST = "https://api.host.example";
  public static final String youtubeRequest = "";
  public static final String youtubeDemoApiKey = "";
  public static final String youtubeProdApiKey = "";
  public static final Boolean showYoutubeLiveVideo = false;
  public static final String WITHDRAWAL_URL = "";
  public static final String GOOGLE_API_CLIENT_ID = "YOUR_GOOGLE_API_CLIENT_ID";
}
