/*
 * Stand-in for Aliyun one-key login's page (com.mobile.auth.gatewayauth.LoginAuthActivity); the
 * SDK isn't served. It lays out the title bar, logo, masked number, login button, switch text and
 * agreement row from the app's AuthUIConfig, adds the app's views (AuthRegisterViewConfig), and
 * reports each control through PhoneNumberAuthHelper.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class LoginAuthActivity extends Activity {
    private PhoneNumberAuthHelper helper;
    private AuthUIConfig ui;
    private CheckBox checkBox;
    private TextView terms;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.instance;
        helper.page = this;
        ui = helper.config;
        setRequestedOrientation(ui.getInt("ScreenOrientation", getRequestedOrientation()));
        getWindow().setStatusBarColor(ui.getInt("StatusBarColor", Color.BLACK));
        RelativeLayout body = new RelativeLayout(this);
        body.setBackground(image(ui.getString("PageBackgroundPath", null), new ColorDrawable(0xFF1E2A3A)));

        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(ui.getInt("NavColor", 0xFF1A7CF4));
        titleBar.setVisibility(ui.is("NavHidden") ? View.GONE : View.VISIBLE);
        body.addView(titleBar, new RelativeLayout.LayoutParams(-1, dp(50)));
        TextView back = text("‹", 0xFFFFFFFF, 28);
        back.setBackground(ui.values.get("NavReturnImgDrawable") instanceof Drawable
                ? (Drawable) ui.values.get("NavReturnImgDrawable") : image(ui.getString("NavReturnImgPath", null), null));
        back.setVisibility(ui.is("NavReturnHidden") ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> cancel());
        titleBar.addView(back, size(ui.getInt("NavReturnImgWidth", 30), ui.getInt("NavReturnImgHeight", 40), 12));
        TextView title = text(ui.getString("NavText", "一键登录"), 0xFFFFFFFF, 17);
        titleBar.addView(title, centred(-2, -2, 12));

        if (!ui.is("LogoHidden")) {
            ImageView logo = new ImageView(this);
            Object drawable = ui.values.get("LogoImgDrawable");
            logo.setImageDrawable(drawable instanceof Drawable ? (Drawable) drawable : new ColorDrawable(0xFFFFB300));
            body.addView(logo, centred(ui.getInt("LogoWidth", 60), ui.getInt("LogoHeight", 60), ui.getInt("LogoOffsetY", 70)));
        }
        LinearLayout numberRow = new LinearLayout(this);
        numberRow.setGravity(ui.getInt("NumberLayoutGravity", Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        TextView number = text(maskedNumber(), ui.getInt("NumberColor", 0xFFFFFFFF), ui.getInt("NumberSizeDp", ui.getInt("NumberSize", 24)));
        numberRow.addView(number);
        body.addView(numberRow, centred(-1, -2, ui.getInt("NumFieldOffsetY", 140)));
        if (!ui.is("SloganHidden")) {
            body.addView(text("认证服务由运营商提供", 0x99FFFFFF, 12), centred(-2, -2, ui.getInt("NumFieldOffsetY", 140) + 40));
        }

        Button login = new Button(this);
        login.setText(ui.getString("LogBtnText", "本机号码一键登录"));
        login.setTextColor(ui.getInt("LogBtnTextColor", 0xFFFFFFFF));
        login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ui.getInt("LogBtnTextSizeDp", ui.getInt("LogBtnTextSize", 18)));
        login.setBackground(image(ui.getString("LogBtnBackgroundPath", null), new ColorDrawable(0xFF1A7CF4)));
        login.setOnClickListener(v -> login());
        body.addView(login, centred(ui.getInt("LogBtnWidth", 260), ui.getInt("LogBtnHeight", 45), ui.getInt("LogBtnOffsetY", 220)));
        if (!ui.is("SwitchAccHidden")) {
            TextView other = text("切换到其他方式", 0xCCFFFFFF, 14);
            other.setOnClickListener(v -> {
                helper.click("700001", null);
                helper.answer(false, "700001", "用户切换其他登录方式");
            });
            body.addView(other, centred(-2, -2, ui.getInt("LogBtnOffsetY", 220) + ui.getInt("LogBtnHeight", 45) + 16));
        }

        LinearLayout privacy = new LinearLayout(this);
        privacy.setGravity(ui.getInt("ProtocolGravity", Gravity.CENTER) | Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(this);
        checkBox.setVisibility(ui.is("CheckboxHidden") ? View.GONE : View.VISIBLE);
        setChecked(helper.protocolChecked != null ? helper.protocolChecked : ui.is("PrivacyState"));
        checkBox.setOnClickListener(v -> helper.click("700003", "{\"isChecked\":" + checkBox.isChecked() + "}"));
        privacy.addView(checkBox, new LinearLayout.LayoutParams(dp(ui.getInt("CheckBoxWidth", 24)), dp(ui.getInt("CheckBoxHeight", 24))));
        Object[] one = ui.pair("AppPrivacyOne", "", "");
        Object[] two = ui.pair("AppPrivacyTwo", "", "");
        Object[] colors = ui.pair("AppPrivacyColor", 0x99FFFFFF, 0xFF4E96FF);
        terms = text(ui.getString("PrivacyBefore", "同意") + (one[0].toString().isEmpty() ? "" : "《" + one[0] + "》")
                + (two[0].toString().isEmpty() ? "" : "《" + two[0] + "》") + ui.getString("PrivacyEnd", ""), (Integer) colors[0],
                ui.getInt("PrivacyTextSizeDp", 12));
        terms.setLinkTextColor((Integer) colors[1]);
        terms.setOnClickListener(v -> {
            if (helper.checkedScopeExpanded) {
                checkBox.performClick();
            }
        });
        privacy.addView(terms, new LinearLayout.LayoutParams(0, -2, 1));
        RelativeLayout.LayoutParams at = new RelativeLayout.LayoutParams(-1, -2);
        at.leftMargin = at.rightMargin = dp(ui.getInt("PrivacyMargin", 28));
        if (ui.values.containsKey("PrivacyOffsetY")) {
            at.topMargin = dp(ui.getInt("PrivacyOffsetY", 0));
        } else {
            at.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            at.bottomMargin = dp(30);
        }
        body.addView(privacy, at);

        ViewGroup[] roots = {body, titleBar, numberRow};
        for (AuthRegisterViewConfig config : helper.views.values()) {
            if (config.view.getParent() != null) {
                ((ViewGroup) config.view.getParent()).removeView(config.view);
            }
            roots[config.rootViewId].addView(config.view);
            if (config.customInterface != null) {
                config.view.setOnClickListener(v -> config.customInterface.onClick(this));
            }
        }
        loading = new ProgressBar(this);
        showLoading(false);
        RelativeLayout.LayoutParams middle = new RelativeLayout.LayoutParams(-2, -2);
        middle.addRule(RelativeLayout.CENTER_IN_PARENT);
        body.addView(loading, middle);
        setContentView(body);
        helper.answer(true, "600001", "唤起授权页成功");
    }

    void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Login: with the terms agreed, the carrier is asked for a token, which it gives only to tests. */
    private void login() {
        boolean checked = checkBox.isChecked() || checkBox.getVisibility() != View.VISIBLE;
        helper.click("700002", "{\"isChecked\":" + checked + "}");
        if (!checked) {
            if (ui.is("PrivacyAlertIsNeedShow")) {
                new AlertDialog.Builder(this).setMessage(terms.getText()).setNegativeButton("取消", null)
                        .setPositiveButton("同意并登录", (dialog, which) -> {
                            setChecked(true);
                            login();
                        }).show();
            } else if (!ui.is("LogBtnToastHidden")) {
                Toast.makeText(this, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        showLoading(true);
        if (PhoneNumberAuthHelper.token != null) {
            helper.answer(true, "600000", "获取token成功");
        } else {
            helper.answer(false, "600011", "获取token失败");
        }
    }

    private void cancel() {
        helper.click("700000", null);
        helper.answer(false, "700000", "用户取消登录");
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper.activityResultListener != null) {
            helper.activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper.page == this) {
            helper.page = null;
        }
    }

    private String maskedNumber() {
        String line = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        return line == null || line.length() < 11 ? "***********"
                : line.substring(line.length() - 11, line.length() - 8) + "****" + line.substring(line.length() - 4);
    }

    private Drawable image(String name, Drawable fallback) {
        int id = name == null ? 0 : getResources().getIdentifier(name, "drawable", getPackageName());
        return id == 0 ? fallback : getDrawable(id);
    }

    private TextView text(String s, int color, int sizeDp) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private RelativeLayout.LayoutParams size(int width, int height, int left) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(width), dp(height));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = dp(left);
        return lp;
    }

    private RelativeLayout.LayoutParams centred(int width, int height, int top) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width < 0 ? width : dp(width), height < 0 ? height : dp(height));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = dp(top);
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
