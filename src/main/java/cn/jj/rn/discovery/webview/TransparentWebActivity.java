/*
 * Shows a web page over a transparent backdrop and closes itself when the backdrop is tapped, the
 * network is lost, a close-system-dialogs broadcast arrives or the screen turns off. It overrides
 * WebViewBaseActivity hooks: initCommoneData builds and registers a broadcast receiver,
 * setListener wires the taps, and loadWeb attaches a JSInterfaceImpl bound to the activity's
 * handler before loading the page. The receiver is released in onDestroy.
 */
package cn.jj.rn.discovery.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import cn.jj.common.log.JJLog;

/*******************************************************************************
 * <p/>
 * 透明背景游戏窗口
 ** *****************************************************************************
 */
public class TransparentWebActivity extends WebViewBaseActivity {
    private final String TAG = "TransparentWebActivity";

    @Override
    public void setListener() {
        super.setListener();
        // Tapping the backdrop closes the activity; overridePendingTransition(0, 0) drops the exit
        // animation.
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The empty listener makes the web view clickable, so taps on the page stay with it rather
        // than counting as backdrop taps.
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        // The backdrop becomes visible once loading starts and is hidden again on a load error.
        llParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        llParent.setVisibility(View.GONE);
    }

    @Override
    public void setViewStyle() {
    }

    @Override
    public void initCommoneData() {
        super.initCommoneData();
        // initRece must run first: registerRece registers the receiver field, which is null until
        // initRece assigns it.
        initRece();
        registerRece();
    }

    @Override
    public void loadWeb() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "gameInfo loadWeb=" + targetUrl);
        }

        JSInterfaceImpl jsInterface = new JSInterfaceImpl(handler);
        synCookies(this);
        // The bridge is added before loadUrl so the page's scripts can find it under the
        // configured name on this load.
        mWebView.addJavascriptInterface(jsInterface, styles.getJsCallbackName());
        mWebView.loadUrl(targetUrl);
    }

    private BroadcastReceiver receiver;
    private void registerRece() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "gameInfo registerRece=");
        }
        IntentFilter mFilter = new IntentFilter();
        // These strings are the same actions that onReceive compares against the
        // ConnectivityManager and Intent constants.
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        mFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(receiver, mFilter);
    }

    private void initRece() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent mIntent) {
                String mAction = mIntent.getAction();
                if (mAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager mConnMgr = (ConnectivityManager) mContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = mConnMgr.getActiveNetworkInfo();
                    // No active network, or one that is not available, closes the page.
                    if (info == null || !info.isAvailable()) {
                        finish();
                    }
                }
                // Checked separately from the connectivity case; either of these actions closes
                // the page.
                if (mAction.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) || mAction.equals(Intent.ACTION_SCREEN_OFF)) {
                    finish();
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the exit animation, as the backdrop tap does.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered once and then nulled, so a second pass here skips unregistering.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
