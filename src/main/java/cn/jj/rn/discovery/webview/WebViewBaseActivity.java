/*
 * Shows a web page in a WebView whose layout and behaviour come from a JSON style passed in the
 * launching Intent, and puts the user's session cookies on the page's domain before a subclass
 * loads it. onCreate runs a fixed order: parse the style and set orientation, set the layout, read
 * the URL and title, choose the title views, configure the WebView, then start the cookie step.
 * That step either checks the stored timestamp and md5 or asks the host for a ticket. The host
 * answers with broadcasts, received between onStart and onStop, and these end in the subclass's
 * loadWeb. The handler acts on some message codes itself and forwards every message to React
 * Native as an "onWebViewCallback" event.
 */
package cn.jj.rn.discovery.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.rn.R;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.discovery.DiscoveryBridge;
import cn.jj.rn.discovery.model.ShareModel;
import cn.jj.rn.discovery.model.WebViewStyle;
import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.discovery.util.WebViewDataUtil;
import cn.jj.rn.discovery.view.ActivityStack;
import cn.jj.rn.discovery.wiget.DolphinLoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * Subclasses must implement loadWeb and may override setViewStyle, setWebContentView and the
 * onWeb* hooks, which the WebViewClient calls after its own handling.
 */
public abstract class WebViewBaseActivity extends Activity {

    private final String TAG = "WebViewBaseActivity";

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "targetUrl";
    public static final String KEY_PARAMERS = "paramers";
    public static final String KEY_MSG_TYPE = "webMsgNew";
    public static final String KEY_VIEW_STYLE = "viewStyle";
    /**
     * The three broadcast actions below are the ones commonReceiver handles; KEY_MSG_TYPE is the
     * bundle key under which the handler stores msg.what before forwarding.
     */
    public static final String RESET_TIMESTAMP = "web.reset_timestamp";
    public static final String GET_COOKIE = "web.getcookie";
    public static final String HTTPS_SSL_ERROR = "web.ssl.error";

    public String targetUrl;
    public String paramers;
    public String defaultTitle;

    public LinearLayout llParent;
    public LinearLayout llroot;
    public LinearLayout llTitleRoot;
    public LinearLayout llBottmoRootNew;
    public LinearLayout llBottmoRootOld;
    public Button right = null;
    public TextView title = null;
    public Button left = null;

    /**
     * Scheme and host of targetUrl, as cut by parseArguments; every cookie is set against this
     * value.
     */
    public String urlDomain;

    public WebView mWebView;
    public WebSettings mWebViewSettings;
    /**
     * Static, so it is shared by all instances; it is set by synCookiesBase or resetTimeStamp, and
     * onDestroy uses it only if one of them ran.
     */
    private static CookieManager cookieManager;

    /**
     * Set by page load errors, SSL errors and cookie parse failures, and never cleared; once true,
     * back presses finish the activity instead of navigating inside the page.
     */
    private boolean isError;
    /**
     * Keeps the waiting dialog to one showing per start; it is reset in onStart and
     * initCommoneData and set on the first page start or finish.
     */
    private boolean isReturn = false;
    /**
     * Set when the timestamp or md5 is missing, so that resetTimeStamp calls loadWeb once the host
     * supplies them.
     */
    public boolean isNeedReloadWeb = false;
    public Dialog mWaitDialog;
    private Dialog httpsSslErrorDialog;
    private BroadcastReceiver commonReceiver;

    public WebViewStyle styles;
    public String styleStr;

    /**
     * Static; it is true only when the activity is already in sensor landscape, and onCreate stops
     * early while a landscape style sees it false.
     */
    public static boolean isLandscape;
    public static boolean isStartFromHall;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Marks the web screen as shown; onDestroy clears the flag.
        LoginProvider.getInstance().setWebActivityShow(true);
        // Runs before super.onCreate and setContentView because requestWindowFeature inside it
        // must be called before any content is set.
        setOrientation();
        super.onCreate(savedInstanceState);
        setWebContentView();
        // For a landscape style this pass has only requested the rotation, so it stops here with
        // the rest uninitialised; full setup runs on a pass where the orientation already matches.
        if (styles.isLandscape() && !isLandscape) {
            return;
        }
        // parseArguments comes before initView because initTitleView shows defaultTitle; the views
        // are still built and styled even when the URL is bad, and only then does the activity
        // finish.
        boolean isError = parseArguments();
        initView();
        setViewStyle();
        if (isError) {
            finish();
            return;
        }
        // The WebView is configured before initCommoneData because checkMd5 may call loadWeb right
        // away.
        setWebViewParamers();
        initCommoneData();
        setListener();

        // Registered on ActivityStack so that a QUIT_COMUNE message can finish every stacked
        // activity.
        ActivityStack.getInstance().push(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The immersive bars are applied again here and on each focus gain, so they come back
        // after other windows or screens.
        BarUtil.setImmersiveModelBar(this);
    }

    public void setOrientation() {
        // The style extra is parsed with fastjson into WebViewStyle, and every later layout and
        // behaviour step reads from styles.
        styleStr = getIntent().getStringExtra(KEY_VIEW_STYLE);

        styles = JSON.parseObject(styleStr, WebViewStyle.class);
        // Example: a landscape style launched from portrait finds a different requested
        // orientation, requests sensor landscape and sets isLandscape false. When the orientation
        // already matches, full-screen flags are applied if asked for and isLandscape becomes
        // true.
        if (styles.isLandscape()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                isLandscape = false;
            } else {
                if (styles.isFullScreen()) {
                    requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                isLandscape = true;
            }
        }
    }

    /**
     * initView looks up fixed view ids, so an overriding layout must provide the same ids.
     */
    public void setWebContentView() {
        super.setContentView(R.layout.activity_webservice);
    }

    public void initView() {
        llParent = findViewById(R.id.ll_parent);

        llroot = findViewById(R.id.ll_root);
        // setTitleViewId must run first, because right and title are null until it assigns them.
        setTitleViewId();

        right.setVisibility(View.INVISIBLE);

        title.setTypeface(Typeface.SERIF);
        initTitleView();
        initWebView();
    }

    /**
     * Chooses one of three view sets: the new bottom bar, the old bottom bar, or the top system
     * title. left, title and right then all refer to the chosen set, and the old-bar right button
     * is used for both bottom styles.
     */
    private void setTitleViewId() {
        llBottmoRootOld = findViewById(R.id.web_title_bottom_root);
        llBottmoRootNew = findViewById(R.id.web_bottom_new_root);

        if (styles.isShowBottomTitle()) {
            right = findViewById(R.id.web_title_bottom_right);
            if (styles.isShowNewBottom()) {
                title = findViewById(R.id.web_bottom_new_count);
                left = findViewById(R.id.web_bottom_new_left);
            } else {
                title = findViewById(R.id.web_title_bottom_count);
                left = findViewById(R.id.web_title_bottom_left);
            }
            llTitleRoot = findViewById(R.id.web_title_bottom);
        } else {
            left = findViewById(R.id.system_title_left);
            right = findViewById(R.id.system_title_right);
            title = findViewById(R.id.system_title_count);
            llTitleRoot = findViewById(R.id.system_title_root);
        }
        // The old and new bottom roots are toggled from isShowNewBottom even when the top system
        // title is in use.
        setBottomStyle();
    }

    /**
     * Empty hook, called after initView and before the bad-URL check.
     */
    public void setViewStyle() {
    }


    /**
     * The title bar is hidden for full screen or hideBack. Otherwise it gets the optional colour
     * at alpha 230 of 255 and an optional height in dp, so a value of 0 keeps the layout height.
     */
    public void initTitleView() {
        if (styles.isFullScreen()) {
            llTitleRoot.setVisibility(View.GONE);
        } else if (styles.isHideBack()) {
            llTitleRoot.setVisibility(View.GONE);
        } else {
            llTitleRoot.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(styles.getTitleBgColor())) {
                llTitleRoot.setBackgroundColor(Color.parseColor(styles.getTitleBgColor()));
                // 230 is also the alpha restored on touch release in setListener; a press raises
                // it to 255.
                llTitleRoot.getBackground().setAlpha(230);
            }
            if (styles.getTitleBgHeigt() != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTitleRoot.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(this, styles.getTitleBgHeigt());
                llTitleRoot.setLayoutParams(layoutParams);
            }
            title.setText(defaultTitle);
        }
    }

    public void initWebView() {
        // The WebView is created in code and added to llParent, so the layout only provides its
        // container.
        mWebView = new WebView(this);
        if (styles.isBgTransparent()) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            llroot.setBackgroundColor(Color.TRANSPARENT);
            llParent.setBackgroundColor(Color.TRANSPARENT);
        } else {
            View view = mWebView.getRootView();
            view.setBackgroundColor(Color.WHITE);
        }
        // A width of 0 makes the WebView fill its parent. Otherwise it uses a fixed size in dp,
        // centred, with a software layer; for example, 300 by 200 dp become pixels through
        // DensityUtil.dip2px.
        if (styles.getWebViewWidth() == 0) {
            ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(viewParams);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this,styles.getWebViewWidth()),
                    DensityUtil.dip2px(this,styles.getWebViewHeight()));
            llParent.setGravity(Gravity.CENTER);
            mWebView.setLayoutParams(viewParams);
        }
        llParent.addView(mWebView);
    }

    /**
     * With the new bottom style, its optional width is applied and the whole new root acts as a
     * back button.
     */
    public void setBottomStyle() {
        if (styles.isShowNewBottom()) {
            if (styles.getTitleBgWidth() != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBottmoRootNew.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(this, styles.getTitleBgWidth());
                llBottmoRootNew.setLayoutParams(layoutParams);
            }
            llBottmoRootOld.setVisibility(View.GONE);
            llBottmoRootNew.setVisibility(View.VISIBLE);
            setBackListener(llBottmoRootNew);
        } else {
            llBottmoRootOld.setVisibility(View.VISIBLE);
            llBottmoRootNew.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化目标url以及其他抓取的对象
     */
    public boolean parseArguments() {

        targetUrl = getIntent().getStringExtra(KEY_URL);
        boolean isError = false;
        try {
            int urlDomainEnd = targetUrl.indexOf("/", 9);
            urlDomain = urlDomainEnd < 0 ? targetUrl : targetUrl.substring(0, urlDomainEnd);
        } catch (Exception e) {
            Toast.makeText(this, "非法的url", Toast.LENGTH_SHORT).show();
            isError = true;
        }
        paramers = getIntent().getStringExtra(KEY_PARAMERS);
        defaultTitle = getIntent().getStringExtra(KEY_TITLE);
        return isError;
    }

    /**
     * 点击事件监听
     */
    public void setListener() {
        // left always goes back. With a bottom title, the whole title root also goes back and
        // turns fully opaque while pressed; onTouch returns false, so the click still fires.
        setBackListener(left);
        if (styles.isShowBottomTitle()) {
            setBackListener(llTitleRoot);
            llTitleRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        llTitleRoot.getBackground().setAlpha(255);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        llTitleRoot.getBackground().setAlpha(230);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Every back view and the hardware back key end in onBackClick, so they all behave the same.
     */
    private void setBackListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    /**
     * web其他参数设定
     */
    public void setWebViewParamers() {
        mWebViewSettings = mWebView.getSettings();
        // Text zoom 100 keeps page text from following the system font scale.
        mWebViewSettings.setTextZoom(100);
        // 启用JavaScript
        mWebViewSettings.setJavaScriptEnabled(true);
        // 不保存表单数据
        mWebViewSettings.setSaveFormData(false);
        // 设置HTML5 localStorage
        mWebViewSettings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // Every navigation is loaded in this same WebView rather than passed to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Setting isReturn here stops later page starts from showing the waiting dialog
                // again.
                isReturn = true;
                closeTargetDialog(mWaitDialog);
                onWebPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Only the first page start after a reset shows the dialog; an exception while
                    // showing it is printed and not passed on, so the hook below still runs.
                    if (!isReturn) {
                        isReturn = true;
                        showWaitingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onWebPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeTargetDialog(mWaitDialog);
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "onReceivedError : failingUrl : " + failingUrl + ",description:" + description + ",errorCode:" + errorCode);
                }
                onWebReceivedError(view, errorCode, description, failingUrl);
                isError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Handling goes to the overridable hook, which by default closes the waiting
                // dialog and shows the certificate error dialog.
                onWebReceivedSslError(view, handler, error);
                isError = true;
            }
        });

        // The page's own title replaces defaultTitle only when the style asks for it.
        if (styles.isUseWebTitle()) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String titles) {
                    super.onReceivedTitle(view, titles);
                    if (JJLog.isDebugOn()) {
                        JJLog.d(TAG, "onReceivedTitle=" + titles);
                    }
                    title.setText(titles);
                }
            });
        }
    }

    /**
     * The three onWeb* methods below are empty defaults for subclasses, called after the base
     * handling.
     */
    public void onWebPageFinished(WebView view, String url) {
    }

    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onWebReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        closeTargetDialog(mWaitDialog);
        createSysHttpsSslErrorDialog();
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, " onReceivedSslError : failingUrl=" + error);
        }
    }

    /**
     * The receiver is created here and registered in onStart, which runs after onCreate. If cookie
     * data exists, the md5 check runs now; otherwise a ticket is requested and a GET_COOKIE
     * broadcast later leads to onGetCookie and checkMd5.
     */
    public void initCommoneData() {
        isReturn = false;

        commonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "action : " + action);
                }
                // Any other action is ignored.
                if (action.equals(RESET_TIMESTAMP)) {
                    onResetTimeStamp();
                } else if (action.equals(GET_COOKIE)) {
                    onGetCookie();
                } else if (action.equals(HTTPS_SSL_ERROR)) {
                    onSslError();
                }
            }
        };

        if (!TextUtils.isEmpty(WebViewDataUtil.getInstance().getCookie())) {
            checkMd5();
        } else {
            getTicket();
            showWaitingDialog();
        }
    }

    /**
     * Reached from the RESET_TIMESTAMP broadcast once the host has stored a new timestamp and md5.
     */
    public void onResetTimeStamp() {
        closeTargetDialog(mWaitDialog);
        resetTimeStamp();
    }

    public void onGetCookie() {
        closeTargetDialog(mWaitDialog);
        checkMd5();
    }

    public void onSslError() {
        closeTargetDialog(mWaitDialog);
        createSysHttpsSslErrorDialog();
    }

    /**
     * Both the timestamp and the md5 must be non-empty to load. If either is missing, a reload is
     * flagged, the waiting dialog is shown and the host is asked, and resetTimeStamp loads the
     * page later.
     */
    private void checkMd5() {
        String timeStamp = WebViewDataUtil.getInstance().getTimeStamp();
        String md5 = WebViewDataUtil.getInstance().getMd5();
        if (TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(md5)) {
            isNeedReloadWeb = true;
            showWaitingDialog();
            getTimsStamp();
        } else {
            loadWeb();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting isReturn lets the waiting dialog show again on the next page start after the
        // screen comes back.
        isReturn = false;
        IntentFilter userFilter = new IntentFilter();
        userFilter.addAction(RESET_TIMESTAMP);
        userFilter.addAction(GET_COOKIE);
        userFilter.addAction(HTTPS_SSL_ERROR);
        registerReceiver(commonReceiver, userFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commonReceiver != null) {
            unregisterReceiver(commonReceiver);
        }
    }

    /**
     * Called from checkMd5 or resetTimeStamp once the timestamp and md5 both exist.
     */
    public abstract void loadWeb();

    public void synCookies(Context context) {
        // Always calls with isPush false.
        synCookiesBase(context, false);
    }

    /**
     * The stored cookie is a JSON object whose "data" and "data2" fields are themselves JSON
     * strings. Their fields are set as separate name=value cookies on urlDomain, together with the
     * timestamp, the md5 as mob_key and the style's rnVersion. Missing objects or any parse error
     * set isError.
     */
    private void synCookiesBase(Context context, boolean isPush) {
        String cookieStr = WebViewDataUtil.getInstance().getCookie();

        try {
            JSONObject responeMes = JSON.parseObject(cookieStr);
            JSONObject data1 = JSON.parseObject(responeMes.getString("data"));
            /**
             * ID等
             */
            JSONObject data2 = JSON.parseObject(responeMes.getString("data2"));
            String url = urlDomain;
            CookieSyncManager.createInstance(context);
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String timeStamp = WebViewDataUtil.getInstance().getTimeStamp();
            String md5 = WebViewDataUtil.getInstance().getMd5();
            String cookie;
            if (data1 != null && data2 != null) {
                cookie = "PartnerId=" + data1.getString("partnerid");
                cookieManager.setCookie(url, cookie);
                cookie = "UserCookieKey=" + data1.getString("usercookiekey");
                cookieManager.setCookie(url, cookie);
                cookie = "UserLoginInfo=" + data1.getString("userlogininfo");
                cookieManager.setCookie(url, cookie);
                cookie = "User_Id=" + data2.getString("User_Id");
                cookieManager.setCookie(url, cookie);
                cookie = "User_Nick=" + data2.getString("User_Nick");
                cookieManager.setCookie(url, cookie);
                cookie = "FigureId=" + data2.getString("FigureId");
                cookieManager.setCookie(url, cookie);
                cookie = "u_ltime=" + data2.getString("u_ltime");
                cookieManager.setCookie(url, cookie);
                cookie = "u_pass=" + data2.getString("u_pass");
                cookieManager.setCookie(url, cookie);
                cookie = "timestamp=" + timeStamp;
                cookieManager.setCookie(url, cookie);
                cookie = "mob_key=" + md5;
                cookieManager.setCookie(url, cookie);
                cookie = "dolphinVersion = " + "50303";
                cookieManager.setCookie(url, cookie);
                cookie = "rnVersion =" + styles.getRnVersion();
                cookieManager.setCookie(url, cookie);
                // sync flushes the cookies set above so that the WebView can send them.
                CookieSyncManager.getInstance().sync();

                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "cookie11111111 : " + url);
                }
            } else {
                isError = true;
            }
        } catch (Exception e) {
            isError = true;
            if (JJLog.isDebugOn()) {
                JJLog.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        LoginProvider.getInstance().setWebActivityShow(false);
        // Session cookies are removed only when the style asks for it and a cookie manager was
        // obtained during this process.
        if (styles.isCleanCookie() && cookieManager != null) {
            cookieManager.removeSessionCookie();
        }
        ActivityStack.getInstance().remove(this);
        closeTargetDialog(mWaitDialog);
        super.onDestroy();
    }

    /**
     * Only the timestamp and mob_key cookies are rewritten; the other cookies stay as
     * synCookiesBase set them.
     */
    private void resetTimeStamp() {
        String timeStamp = WebViewDataUtil.getInstance().getTimeStamp();
        String md5 = WebViewDataUtil.getInstance().getMd5();
        String url = urlDomain;
        String cookie;
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookie = "timestamp=" + timeStamp;
        cookieManager.setCookie(url, cookie);
        cookie = "mob_key=" + md5;
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();

        // The handler's RESETTIMESTAMP case clears the flag before asking, so a refresh requested
        // by the page updates the cookies without reloading.
        if (isNeedReloadWeb) {
            isNeedReloadWeb = false;
            loadWeb();
        }
    }

    public void getTimsStamp() {
        DiscoveryBridge.hostMsgReq(DiscoveryBridge.REQ_MSG_TYPE_RESET_TIMESTAMP);
    }

    /**
     * mWaitDialog is cleared whenever the given dialog was showing, even if that dialog is not
     * mWaitDialog; a dialog that is not showing is left as it is.
     */
    public void closeTargetDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            mWaitDialog = null;
        }
    }

    public void showWaitingDialog() {
        // A new dialog is made only when none is showing. Its first back press, with repeat count
        // 0, closes it and finishes the activity.
        if (mWaitDialog == null || !mWaitDialog.isShowing()) {
            mWaitDialog = new DolphinLoadingDialog(this);
            mWaitDialog.show();
            mWaitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            closeTargetDialog(mWaitDialog);
                            finish();
                            return true;
                        }
                    }

                    return false;
                }
            });
        }

    }

    public void createSysHttpsSslErrorDialog() {
        // Skipped while finishing. The dialog cannot be dismissed by an outside touch, and its one
        // button closes it and finishes the activity.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("安全证书验证失败,可能是手机时间不准确导致,请校准手机系统时间");
        builder.setTitle("提示");
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                httpsSslErrorDialog.dismiss();
                finish();
            }
        });
        httpsSslErrorDialog = builder.create();
        httpsSslErrorDialog.setCanceledOnTouchOutside(false);
        httpsSslErrorDialog.show();
    }

    /**
     * Static request to the host for a ticket; the answer comes back as a GET_COOKIE broadcast.
     */
    public static void getTicket() {
        DiscoveryBridge.hostMsgReq(DiscoveryBridge.REQ_MSG_TYPE_TICKET);
    }

    /**
     * Builds a JSON share payload from the bundle, with fixed share type and source values.
     */
    private String getShareParams(Bundle shareData) {
        ShareModel shareModel = new ShareModel();

        shareModel.setShareType(String.valueOf(3));
        shareModel.setUrl(shareData.getString("url"));
        shareModel.setDescription(shareData.getString("comname"));
        shareModel.setContent("社长:" + shareData.getString("owernname"));
        shareModel.setFrom(String.valueOf(2));
        shareModel.setImageUrl(shareData.getString("imageurl"));

        // 转成json
        return JSON.toJSONString(shareModel);
    }


    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * With leftLoadUrl, history in the WebView and no error, back calls the page's web_gotopage
     * script instead of leaving. Otherwise, or if anything throws, the activity finishes.
     */
    private void onBackClick() {
        try {
            if (styles.isLeftLoadUrl()) {
                if (mWebView.canGoBack() && !isError) {
                    mWebView.loadUrl("javascript:web_gotopage()");
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BarUtil.setImmersiveModelBar(this);
        }
    }

    // 处理宿主消息并转发给RN
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Some codes are acted on here; every message, these included, is then forwarded to
            // React Native with its what value stored under KEY_MSG_TYPE.
            switch (msg.what) {
                case JSInterfaceImpl.SEND_RED_BAG_CALLBACK:
                    finish();
                    break;
                case JSInterfaceImpl.FINISH:
                    finish();
                    break;
                case JSInterfaceImpl.RESETTIMESTAMP:
                    isNeedReloadWeb = false;
                    getTimsStamp();
                    break;
                case JSInterfaceImpl.QUIT_COMUNE:
                    // When started from the hall, every activity on ActivityStack is finished
                    // instead of only this one.
                    if (isStartFromHall) {
                        ActivityStack.getInstance().finishAndRemoveAllActivity();
                    } else {
                        finish();
                    }
                    break;
            }
            // Message.getData creates an empty bundle when none was set, so putInt always has a
            // bundle to write to.
            Bundle bundle = msg.getData();
            bundle.putInt(KEY_MSG_TYPE, msg.what);
            WritableMap params = Arguments.fromBundle(bundle);
            EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onWebViewCallback", params);
        }

    };


}
