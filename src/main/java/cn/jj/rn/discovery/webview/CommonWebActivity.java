package cn.jj.rn.discovery.webview;

/**
 * The plain web page of the discovery product (type 1001, "startWeb"), with the page's JS interface and
 * the user's cookies.
 */
public class CommonWebActivity extends WebViewBaseActivity {

    @Override
    public void loadWeb() {
        synCookies(this);
        mWebView.addJavascriptInterface(new JSInterfaceImpl(handler), styles.getJsCallbackName());
        mWebView.loadUrl(targetUrl);
    }
}
