package cn.jj.module_web.view;

import static cn.jj.module_web.service.ModuleServiceWebImpl.*;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseCookie;
import cn.jj.module_base.export.IModuleServiceWeb;
import cn.jj.module_web.R;
import cn.jj.module_web.bean.ReloadWebParams;
import cn.jj.module_web.bean.SetCookie;
import cn.jj.module_web.bean.WebParams;
import cn.jj.module_web.listener.DialogClickCallback;
import cn.jj.module_web.utils.DialogUtils;
import cn.jj.module_web.utils.HttpUtils;
import cn.jj.module_web.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 网页界面与网页tab共用的页面：标题栏、加了js接口的WebView，处理网页（js接口）与引擎发来的消息
 */
public class WebPage {
    private static final String TAG = "WebPage";
    // 显示中的页面，后显示的在后
    private static final List<WebPage> sPages = new ArrayList<>();

    private final Activity mActivity;
    private final Runnable mOnClose;
    private final View mTitleBar;
    private final TextView mTitle;
    private final WebView mWebView;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        handle(msg.what, msg.obj == null ? "" : msg.obj.toString());
        return true;
    });
    private SetCookie mCookie = new SetCookie();
    private boolean mLogin; // 登录方式非0时写入登录cookie
    private boolean mShare = true;
    private boolean mScrollDisabled;
    private String mUrl = "";
    private String mAfterLogin; // 当前页加载完后要加载的地址
    private Dialog mDialog; // 加载中或网络不稳定的等待框
    private boolean mLoadFailed; // 主页面加载出错时保留网络不稳定的提示

    /**
     * @param onClose 没有可后退的网页时按返回做的事
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public WebPage(Activity activity, View root, Runnable onClose) {
        mActivity = activity;
        mOnClose = onClose;
        mTitleBar = root.findViewById(R.id.web_title_bar);
        mTitle = root.findViewById(R.id.web_title);
        mWebView = root.findViewById(R.id.web_view);
        root.findViewById(R.id.web_return_btn).setOnClickListener(v -> onBackPressed());
        root.findViewById(R.id.web_reload_btn).setOnClickListener(v -> mWebView.reload());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setOnTouchListener((v, e) -> mScrollDisabled && e.getAction() == MotionEvent.ACTION_MOVE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadFailed = false;
                showDialog(DialogUtils.WEB_PROGRESS_DIALOG);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mLoadFailed) {
                    dismissDialog();
                }
                view.loadUrl(HttpUtils.getFontInjectStr());
                if (mAfterLogin != null) {
                    String next = mAfterLogin;
                    mAfterLogin = null;
                    load(next);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                    showDialog(DialogUtils.WEB_NETWORK_DIALOG);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                dismissDialog();
                DialogUtils.createSSLDialog(mActivity, true, new DialogClickCallback() {
                    @Override
                    public void onClickPositiveButton() {
                        handler.proceed();
                    }

                    @Override
                    public void onClickNegativeButton() {
                        handler.cancel();
                    }
                });
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return HttpUtils.getWebResourseResponse(mActivity, request.getUrl().toString());
            }
        });
        Modularization.getModuleInterfaceWeb().addJavascriptInterface(mWebView, mHandler);
        sPages.add(this);
    }

    /** 最上层的页面，没有时为 null */
    public static WebPage top() {
        return sPages.isEmpty() ? null : sPages.get(sPages.size() - 1);
    }

    public static List<WebPage> pages() {
        return new ArrayList<>(sPages);
    }

    public WebView getWebView() {
        return mWebView;
    }

    /** 按 WebParams 的json显示：需要sso时先打开sso地址 */
    public void showWeb(String json) {
        IModuleServiceWeb web = Modularization.getModuleInterfaceWeb();
        WebParams p = JsonUtils.parseWebParams(json);
        mShare = p.getIsShare();
        mWebView.setInitialScale((int) (p.getScale() * 100));
        show(web.getSSOUrl(json), p.getTitle(), p.getHideBack(), p.getLoginMode(), web.initCookie(String.valueOf(p.getAppId()),
                String.valueOf(p.getLoginMode()), String.valueOf(p.getPromoterId()), p.getTimeStamp(), p.getMD5TimeStr()));
    }

    public void show(String url, String title, boolean hideBack, int loginMode, BaseCookie cookie) {
        mTitle.setText(title);
        mTitleBar.setVisibility(hideBack ? View.GONE : View.VISIBLE);
        mLogin = loginMode != 0;
        mCookie = (SetCookie) cookie;
        load(url);
    }

    /** 写入cookie后加载 */
    public void load(String url) {
        mUrl = url;
        syncCookie();
        mWebView.loadUrl(url);
    }

    /** 先加载登录页，它加载完后再加载 url */
    public void loginThenLoad(String loginUrl, String url) {
        loadAfter(url);
        load(loginUrl);
    }

    public void loadAfter(String url) {
        mAfterLogin = url;
    }

    public void syncCookie() {
        if (mLogin) {
            Modularization.getModuleInterfaceWeb().syncCookie(mActivity, mUrl, mCookie);
        } else {
            Modularization.getModuleInterfaceWeb().syncNoLoginCookie(mActivity, mUrl, mCookie);
        }
    }

    public void resetTimeStamp(String timeStamp, String md5TimeStr) {
        mCookie.setTimeStamp(timeStamp);
        mCookie.setMobKey(md5TimeStr);
        syncCookie();
    }

    /** 调网页的js函数 function(arg) */
    public void notifyPage(String function, String arg) {
        mWebView.evaluateJavascript(function + "(" + JSONObject.quote(arg) + ")", null);
    }

    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mOnClose.run();
        }
    }

    /** 网页或引擎发来的消息，消息码见 getMsgLoadUrl 等 */
    public void handle(int what, String data) {
        try {
            if (what == MSG_LOAD_URL) {
                load(data);
            } else if (what == MSG_SET_TITLE) {
                mTitle.setText(data);
            } else if (what == MSG_SET_TITLE_COLOR) {
                mTitle.setTextColor(Color.parseColor(data));
            } else if (what == MSG_SET_BG_COLOR) {
                mTitleBar.setBackgroundColor(Color.parseColor(data));
            } else if (what == MSG_HIDE_BACK) {
                mTitleBar.setVisibility(isTrue(data) ? View.GONE : View.VISIBLE);
            } else if (what == MSG_GET_COOKIE_LOAD_URL || what == MSG_SYNC_COOKIE_LOAD_URL) {
                ReloadWebParams p = JsonUtils.parseReloadWebParams(data);
                if (p.getAppId() != 0) {
                    mCookie.setAppID(String.valueOf(p.getAppId()));
                }
                load(TextUtils.isEmpty(p.getUrl()) ? mUrl : p.getUrl());
            } else if (what == MSG_DISABLED_WEB_SCROLL) {
                mScrollDisabled = isTrue(data);
            } else if (what == MSG_NET_WORK_DIALOG) {
                showDialog(DialogUtils.WEB_NETWORK_DIALOG);
            } else if (what == MSG_ONBACK_PRESSED) {
                onBackPressed();
            } else if (what == MSG_SHARE_JSON && mShare) {
                answer(0, new JSONObject().put("type", "share").put("data", data));
            } else if (what == MSG_GOTO_LOBBY) {
                Modularization.getModuleInterfaceWeb().closeWebActivity();
                Modularization.getModuleInterfaceTab().setTabHostSwitch(0);
            } else if (what == MSG_CALL) {
                mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data)));
            } else if (what == MSG_LOGIN_LOAD_WEB) {
                JSONObject o = new JSONObject(data);
                loginThenLoad(o.getString("loginUrl"), o.getString("url"));
            }
        } catch (Exception e) {
            JJLog.e(TAG, "handle " + what + ": " + e);
        }
    }

    private static boolean isTrue(String data) {
        return "true".equals(data) || "1".equals(data);
    }

    private void showDialog(int type) {
        dismissDialog();
        mDialog = DialogUtils.createCommonDialog(mActivity, type, null);
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void destroy() {
        sPages.remove(this);
        dismissDialog();
        mWebView.destroy();
    }
}
