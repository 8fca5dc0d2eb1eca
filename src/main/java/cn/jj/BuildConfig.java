package cn.jj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.jj.chess";
  public static final String BUILD_TYPE = "release";
  public static final String gain_ver = "5200100";
  /**
   * 底包版本号 - versionCode
   */
  public static final int VERSION_CODE = 52001;
  public static final String min_supported_jlengine_ver = "5140100";
  public static final String native_ver = "5190170";
  public static final String VERSION_NAME = "5.20.01";
  public static final String launch_game_engine = "unity";

  public static final boolean enable_jlengine = false;
  public static final boolean enable_unity = true;
  public static final boolean enable_dual_engine = false;

  public static final String Module_Tab = "true";
  public static final String Module_Qrcode = "false";
  public static final String Module_Spine = "true";
  public static final String Module_ReactNative = "true";
  public static final String Module_Thirds = "true";
  public static final String Module_Plugin = "true";
  public static final String Module_UI = "true";
  public static final String Module_Feedback = "true";
  public static final String Module_Web = "true";
}
