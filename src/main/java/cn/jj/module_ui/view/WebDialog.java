package cn.jj.module_ui.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jj.module_ui.R;

/**
 * 网页弹窗（type 10）：底部弹出的 WebView，加载失败时显示重新加载；lua 通知同步 cookie 时重载页面
 */
public class WebDialog {

    @SuppressLint("SetJavaScriptEnabled")
    public static void buildWebViewDialog(BuildBean buildBean) {
        try {
            final OpenUrlDialogBean dialogBean = buildBean.getOpenUrlDialogBean();
            View inflate = View.inflate(buildBean.mContext, R.layout.web_dialog, null);
            View root = inflate.findViewById(R.id.web_activity_dialog);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.width = dialogBean.getWidth();
            params.height = dialogBean.getHeight();
            root.setLayoutParams(params);

            final View errorLayout = inflate.findViewById(R.id.web_view_error_layout);
            final WebView webView = inflate.findViewById(R.id.web_dialog_view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    if (request.isForMainFrame()) {
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            inflate.findViewById(R.id.web_view_error_reload).setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                webView.reload();
            });
            // 同步cookie后重新加载页面
            buildBean.syncCookieListener(() -> {
                CookieManager.getInstance().flush();
                errorLayout.setVisibility(View.GONE);
                webView.loadUrl(dialogBean.getUrl());
            });
            webView.loadUrl(dialogBean.getUrl());

            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, true, buildBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
