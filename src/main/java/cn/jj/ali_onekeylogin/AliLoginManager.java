package cn.jj.ali_onekeylogin;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ImageUtils;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthUIConfig;

/**
 * 新版授权页（大厅、竖屏、横屏单机包）的页面样式和 AliQuickLoginManager 里没有的控件；JSON 的尺寸和偏移为 dp
 */
public class AliLoginManager {
    /**
     * 页面、导航栏、号码栏、登录按钮和隐私栏；大厅包和竖屏单机包竖屏显示，横屏单机包横屏显示
     */
    public static void buildAuthPage(AuthUIConfig.Builder builder, JSONObject info) {
        boolean portrait = info.getBooleanValue("IsPortrait") || !info.getBooleanValue("SinglePackageSwitch");
        builder.setStatusBarColor(Color.TRANSPARENT);
        builder.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
        builder.setScreenOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        builder.setPageBackgroundPath(portrait ? "portrait_login_bg" : "login_bg");
        builder.setNavText("");
        builder.setNavHidden(info.getBooleanValue("NavHidden"));
        builder.setNavReturnHidden(info.getBooleanValue("NavCloseImgHidden"));
        if (info.containsKey("NavCloseImg")) {
            builder.setNavReturnImgDrawable(ImageUtils.getDrawable(info.getString("NavCloseImg")));
        }
        builder.setLogoHidden(!info.containsKey("LogoImg"));
        if (info.containsKey("LogoImg")) {
            builder.setLogoImgDrawable(ImageUtils.getDrawable(info.getString("LogoImg")));
        }
        builder.setNumberColor(value(info, "NumberColorId", Color.WHITE));
        builder.setNumberSizeDp(value(info, "NumberSizeId", 24));
        builder.setNumFieldOffsetY(value(info, "NumberOffsetY", 140));
        builder.setSwitchAccHidden(true);
        builder.setSloganHidden(info.getBooleanValue("SloganHidden"));
        builder.setLogBtnBackgroundPath("login_btn");
        builder.setLogBtnText(info.containsKey("LoginBtnText") ? info.getString("LoginBtnText") : "本机号码一键登录");
        builder.setLogBtnWidth(value(info, "LoginBtnWidth", 260));
        builder.setLogBtnHeight(value(info, "LoginBtnHeight", 45));
        builder.setLogBtnOffsetY(value(info, "LoginBtnOffsetY", 220));
        builder.setLogBtnTextSizeDp(value(info, "LoginBtnTextSize", 18));
        builder.setLogBtnTextColor(value(info, "LoginBtnTextColorId", Color.WHITE));
        builder.setLogBtnToastHidden(true);
        if (info.containsKey("AgreementOffsetBottomY")) {
            builder.setPrivacyOffsetY(info.getIntValue("AgreementOffsetBottomY"));
        }
        AliQuickLoginManager.buildPrivacyString(info, builder);
        if (info.getBooleanValue("ShowPrivacyAlert")) {
            buildPrivacyAlertDialog(builder, info);
        }
    }

    /**
     * 未勾选协议时点登录，先弹出协议确认框
     */
    public static void buildPrivacyAlertDialog(AuthUIConfig.Builder builder, JSONObject info) {
        builder.setPrivacyAlertIsNeedShow(true);
    }

    /**
     * 字号为像素值
     */
    public static void setTextViewFontSize(TextView tv, int px) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * “上次登录”角标，压在合作方按钮的右上角；尺寸和位置是调用方算好的像素值
     */
    public static View initLastLogin(JSONObject info, int itemWidth, int itemHeight, int startLeft, int bottomMargin) {
        ImageView badge = new ImageView(CommonUtil.getContext());
        badge.setImageDrawable(ImageUtils.getDrawable(info.getString("LastLoginImg")));
        badge.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight / 3);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.leftMargin = startLeft + itemWidth / 2;
        lp.bottomMargin = bottomMargin + itemHeight - itemHeight / 6;
        badge.setLayoutParams(lp);
        return badge;
    }

    /**
     * 合作方按钮行末尾的账号密码登录按钮，宽度和 addThirdsBtn 计算行宽时一致
     */
    public static View initPasswordLogin(JSONObject info, int startLeft, int bottomMargin) {
        Button btn = new Button(CommonUtil.getContext());
        btn.setText(info.containsKey("PasswordLoginText") ? info.getString("PasswordLoginText") : "账号密码登录");
        btn.setTextColor(0xccffffff);
        btn.setBackgroundColor(0x33ffffff);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.getDimens(value(info, "PasswordLoginBtnWidth", 146)),
                DensityUtil.getDimens(value(info, "partnerItemHeight", 78)));
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.leftMargin = startLeft;
        lp.bottomMargin = bottomMargin;
        btn.setLayoutParams(lp);
        return btn;
    }

    private static int value(JSONObject info, String key, int fallback) {
        return info.containsKey(key) ? info.getIntValue(key) : fallback;
    }
}
