/*
 * Stand-in for FlyVerify's registry of the app's views on its login page
 * (cn.fly.verify.CustomUIRegister); the SDK isn't served.
 */
package cn.fly.verify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {
    static final List<View> body = new ArrayList<>();
    static final List<View> titleBar = new ArrayList<>();
    static View.OnClickListener bodyListener;
    static View.OnClickListener titleBarListener;
    static View loadingView;

    public static void addCustomizedUi(List<View> views, View.OnClickListener listener) {
        body.clear();
        body.addAll(views);
        bodyListener = listener;
    }

    public static void addTitleBarCustomizedUi(List<View> views, View.OnClickListener listener) {
        titleBar.clear();
        titleBar.addAll(views);
        titleBarListener = listener;
    }

    public static void setCustomizeLoadingView(View view) {
        loadingView = view;
    }
}
