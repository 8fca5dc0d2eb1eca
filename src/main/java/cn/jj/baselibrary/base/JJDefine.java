/*
 * Holds shared constants: small integer codes and fixed string values, all public static final, so
 * callers compare or pass them by name. The class has no behavior of its own.
 */
package cn.jj.baselibrary.base;

public class JJDefine {
    /**
     * The integer codes are not all distinct: 5 is shared by two names and 7 by two others, so a
     * receiver comparing a number cannot tell which name of a pair was meant.
     */
    public static final int INSTALL_APP_RETUREN = 3;
    public static final int TAKE_LOCAL_MULTI_GALLERY = 4;
    public static final int TAKE_PHOTO_WITH_PARAM = 5;
    public static final int MSG_REFRESH_BY_GL = 5;
    public static final int SCREEN_PASSWORD_WITH_PARAM = 7;
    public static final int UNINSTALL_APP_RETUREN = 13;
    public static final int FILE_CHOOSER_RESULT_CODE = 7;
    public static final int CROP_FROM_CAMERA_WITH_PARAM = 6;
    public static final int OPEN_SYSTEM_ALBUM = 8;

    /**
     * The string constants are plain literals, so a match depends on the exact spelling and case
     * written here.
     */
    public static final String TAG_TOKEN = "token";
    public static final String TAG_TITLE = "title";
    public static final String TAG_APPID = "appId";
    public static final String TAG_RES_DIR = "resDir";
    public static final String TAG_TAG = "tag";
    public static final String TAG_CALL_BACK = "callback";
    public static final String TAG_JSONDATA = "jsondata";
    public static final String TAG_SSOURL = "ssoURL";
    public static final String TAG_CUSTOMVIEW_URL = "coustomViewURL";
    public static final String TAG_SCAN_TIP = "tip";
    public static final String TAG_SCAN_ARGS = "scanArgs";
    public static final String TAG_DEVICE_INFO = "deviceinfo";
    public static final String TAG_ENV_TYPE = "envType";
}
