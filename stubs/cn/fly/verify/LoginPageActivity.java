/*
 * Stand-in for FlyVerify's login page; the SDK isn't served. It lays out the title bar, logo,
 * masked number, login button, switch text and agreement row from the app's UiSettings, adds the
 * app's views (CustomUIRegister), and reports each control through FlyVerify.
 */
package cn.fly.verify;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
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

import cn.fly.verify.datatype.UiSettings;

import java.util.List;

public class LoginPageActivity extends Activity {
    private CheckBox checkBox;
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiSettings ui = FlyVerify.settings();
        RelativeLayout body = new RelativeLayout(this);
        body.setBackground(drawable(ui, "BackgroundImgId", new ColorDrawable(0xFF1E2A3A)));
        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setVisibility(ui.is("NavHidden") ? View.GONE : View.VISIBLE);
        body.addView(titleBar, new RelativeLayout.LayoutParams(-1, dp(50)));
        ImageView close = new ImageView(this);
        close.setImageDrawable(drawable(ui, "NavCloseImgId", new ColorDrawable(0xFFE0E0E0)));
        close.setVisibility(ui.is("NavCloseImgHidden") ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> FlyVerify.cancel());
        titleBar.addView(close, at(ui.getInt("NavCloseImgWidth", 24), ui.getInt("NavCloseImgHeight", 24),
                ui.getInt("NavCloseImgOffsetX", 15), ui.getInt("NavCloseImgOffsetY", 13)));
        addViews(titleBar, CustomUIRegister.titleBar, CustomUIRegister.titleBarListener);

        if (!ui.is("LogoHidden")) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(drawable(ui, "LogoImgId", new ColorDrawable(0xFFFFB300)));
            body.addView(logo, at(ui.getInt("LogoWidth", 60), ui.getInt("LogoHeight", 60), ui.getInt("LogoOffsetX", -1), ui.getInt("LogoOffsetY", 70)));
        }
        TextView number = text("***********", ui.getInt("NumberColorId", 0xFFFFFFFF), ui.getInt("NumberSizeId", 24));
        number.setTypeface(null, ui.is("NumberBold") ? Typeface.BOLD : Typeface.NORMAL);
        body.addView(number, at(-2, -2, ui.getInt("NumberOffsetX", -1), ui.getInt("NumberOffsetY", 140)));
        if (!ui.is("SloganHidden")) {
            body.addView(text("认证服务由运营商提供", 0x99FFFFFF, 12), at(-2, -2, -1, ui.getInt("NumberOffsetY", 140) + 40));
        }
        Button login = new Button(this);
        login.setText(ui.get("LoginBtnTextId") instanceof String ? (String) ui.get("LoginBtnTextId") : "本机号码一键登录");
        login.setTextColor(ui.getInt("LoginBtnTextColorId", 0xFFFFFFFF));
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.getInt("LoginBtnTextSize", 18));
        login.setTypeface(null, ui.is("LoginBtnTextBold") ? Typeface.BOLD : Typeface.NORMAL);
        login.setBackground(drawable(ui, "LoginBtnImgId", new ColorDrawable(0xFF1A7CF4)));
        login.setOnClickListener(v -> {
            if (checkBox.isChecked() || checkBox.getVisibility() != View.VISIBLE) {
                showLoading(true);
                FlyVerify.login();
            } else if (ui.get("AgreementUncheckToast") instanceof Toast) {
                ((Toast) ui.get("AgreementUncheckToast")).show();
            }
        });
        body.addView(login, at(ui.getInt("LoginBtnWidth", 260), ui.getInt("LoginBtnHeight", 45), ui.getInt("LoginBtnOffsetX", -1),
                ui.getInt("LoginBtnOffsetY", 220)));
        if (!ui.is("SwitchAccHidden")) {
            TextView other = text("其他方式登录", 0xCCFFFFFF, 14);
            other.setOnClickListener(v -> FlyVerify.otherLogin());
            body.addView(other, at(-2, -2, -1, ui.getInt("LoginBtnOffsetY", 220) + ui.getInt("LoginBtnHeight", 45) + 16));
        }

        LinearLayout agreement = new LinearLayout(this);
        agreement.setGravity((ui.is("AgreementGravityLeft") ? Gravity.START : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(this);
        checkBox.setId(getResources().getIdentifier("fly_verify_page_one_key_login_checkbox", "id", getPackageName()));
        if (ui.get("CheckboxImgId") instanceof Drawable) {
            checkBox.setButtonDrawable((Drawable) ui.get("CheckboxImgId"));
        }
        checkBox.setChecked(ui.is("CheckboxDefaultState"));
        checkBox.setVisibility(ui.is("CheckboxHidden") ? View.GONE : View.VISIBLE);
        checkBox.setOnCheckedChangeListener((box, checked) -> FlyVerify.checkboxChanged(checked));
        agreement.addView(checkBox);
        TextView terms = text("", 0x99FFFFFF, ui.getInt("AgreementTextSize", 12));
        terms.setText(ui.get("AgreementText") instanceof CharSequence ? (CharSequence) ui.get("AgreementText") : "登录即同意运营商认证服务条款");
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.addView(terms, new LinearLayout.LayoutParams(0, -2, 1));
        RelativeLayout.LayoutParams row = new RelativeLayout.LayoutParams(-1, -2);
        row.leftMargin = dp(ui.getInt("AgreementOffsetX", 28));
        row.rightMargin = dp(ui.getInt("AgreementOffsetRightX", 28));
        if (ui.get("AgreementOffsetY") instanceof Integer) {
            row.topMargin = dp(ui.getInt("AgreementOffsetY", 0));
        } else {
            row.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            row.bottomMargin = dp(ui.getInt("CheckboxOffsetBottomY", 30));
        }
        body.addView(agreement, row);
        addViews(body, CustomUIRegister.body, CustomUIRegister.bodyListener);

        loading = CustomUIRegister.loadingView != null ? CustomUIRegister.loadingView : new ProgressBar(this);
        detach(loading);
        RelativeLayout.LayoutParams middle = new RelativeLayout.LayoutParams(-2, -2);
        middle.addRule(RelativeLayout.CENTER_IN_PARENT);
        body.addView(loading, loading.getLayoutParams() != null ? loading.getLayoutParams() : middle);
        showLoading(false);
        setContentView(body);
        FlyVerify.pageOpened(this);
    }

    public void showLoading(boolean show) {
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        FlyVerify.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlyVerify.pageClosed(this);
    }

    private void addViews(ViewGroup parent, List<View> views, View.OnClickListener listener) {
        for (View view : views) {
            detach(view);
            parent.addView(view);
            view.setOnClickListener(listener);
        }
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private Drawable drawable(UiSettings ui, String name, Drawable fallback) {
        return ui.get(name) instanceof Drawable ? (Drawable) ui.get(name) : fallback;
    }

    private TextView text(String s, int color, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    /** At x, y dp from the top left; centred across when x is -1. */
    private RelativeLayout.LayoutParams at(int width, int height, int x, int y) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width < 0 ? width : dp(width), height < 0 ? height : dp(height));
        if (x == -1) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.leftMargin = dp(x);
        }
        lp.topMargin = dp(y);
        return lp;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
