/*
 * Turns JSON layout descriptions into styling for the FlyVerify one-key login authorization page,
 * and sends SDK results and page events back to the caller under a luaFuc handle. Public entry
 * points post their work to the main thread through Modularization's module interface. Results
 * leave in one of two ways: as a posted event map built by OnMobOneKeyAuthResp, or as a plain
 * string or JSON string through runOnGLThread. setUiSettings picks the styling path: with luaFuc 0
 * it calls UiSettings.Builder setters named in the JSON through reflection; otherwise it stores
 * the parameters in MobLoginUtils and selects an adapter class by name, while setBuilderSettings
 * and the setSingle*UiSettings methods read a fixed set of keys. Static fields link these calls:
 * tmpUIString, the auth page activity, the placeholder login button and the agreement texts are
 * written by one method and read by callbacks registered in another.
 */
package cn.jj.mob_onekeylogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fly.verify.CustomUIRegister;
import cn.fly.verify.FlyVerify;
import cn.fly.verify.GetTokenCallback;
import cn.fly.verify.OperationCallback;
import cn.fly.verify.PageCallback;
import cn.fly.verify.av;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.LandUiSettings;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;
import cn.fly.verify.ui.AgreementPage;
import cn.fly.verify.ui.component.CommonProgressDialog;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.common.utils.NetworkUtil;
import cn.jj.module_base.Modularization;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from its static fields, so every method is static and all callers share the same
 * page state.
 */
public class MobQuickLoginManager {
    private static final String TAG = "MobQuickLoginIF java";
    /**
     * Holds the JSON last passed to setUiSettings with luaFuc 0. The activity listener registered
     * in init closes the auth page only while this is non-null, so it also marks that the
     * reflection path has run.
     */
    public static String tmpUIString;

    /**
     * Landscape variant that reads fixed JSON keys into a new LandUiSettings.Builder and applies
     * the result with FlyVerify.setLandUiSettings. The number, login button and agreement offsets
     * are added to a screen-center origin, while the nav button and checkbox offsets pass through
     * unchanged. Custom views are registered with CustomUIRegister, and their taps reach luaFuc as
     * {"result": tag}.
     */
    private static void setSingleLandUiSettings(String jsonStr, int luaFuc) {
        // Parsing happens before the try, so a parse exception reaches the caller instead of being
        // printed here.
        JSONObject json = JSON.parseObject(jsonStr);
        LandUiSettings.Builder builder = new LandUiSettings.Builder();
        try {
            // This layout uses getScreenWidth and getScreenHeight, while the hall and portrait
            // methods use the full-screen variants of these calls.
            int width = ExtraDimenUtil.getScreenWidth(CommonUtil.getContext());
            int height = ExtraDimenUtil.getScreenHeight(CommonUtil.getContext());
            JJLog.i(TAG, "setSingleLandUiSettings width = " + width + " height = " + height);
            // The half-screen size is converted to the units the builder offsets use. JSON offsets
            // for the number, button and agreement are then added to it, so those values are
            // measured from the middle of the screen, e.g. 2400 x 1080 px gives px halves of 1200
            // and 540 before conversion.
            int center_x = DensityUtil.px2dip(CommonUtil.getContext(), width / 2);
            int center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2);
            int statusBarHeight = ExtraDimenUtil.getStatusBarHeight(CommonUtil.getContext());
            // When a status bar height is reported, the vertical origin is measured below the bar:
            // half the height minus the bar height, computed in float before conversion. A zero
            // height keeps the plain half.
            if (statusBarHeight > 0) {
                center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2.0f - statusBarHeight);
            }
            JJLog.i(TAG, "setSingleLandUiSettings center_x = " + center_x + " center_y = " + center_y);
            // 1背景图片
            if (json.containsKey("BackgroundImg")) {
                // Image values are names passed to ImageUtils.getDrawable. The same lookup is used
                // for every image key in this class.
                builder.setBackgroundImgId(ImageUtils.getDrawable(json.getString("BackgroundImg")));
            }
            // 2状态栏沉浸
            if (json.containsKey("ImmersiveTheme")) {
                builder.setImmersiveTheme(json.getBoolean("ImmersiveTheme"));
            }
            // 3导航栏隐藏
            if (json.containsKey("NavHidden")) {
                builder.setNavHidden(json.getBoolean("NavHidden"));
            }
            // 4导航返回按钮图标
            if (json.containsKey("NavCloseImg")) {
                builder.setNavCloseImgId(ImageUtils.getDrawable(json.getString("NavCloseImg")));
            }
            // 5导航返回按钮宽度
            if (json.containsKey("NavCloseImgWidth")) {
                // The nav close button size and offsets are passed to the builder unchanged, with
                // no center shift or unit conversion.
                builder.setNavCloseImgWidth(json.getIntValue("NavCloseImgWidth"));
            }
            // 6导航返回按钮高度
            if (json.containsKey("NavCloseImgHeight")) {
                builder.setNavCloseImgHeight(json.getIntValue("NavCloseImgHeight"));
            }
            // 7导航返回按钮X偏移
            if (json.containsKey("NavCloseImgOffsetX")) {
                builder.setNavCloseImgOffsetX(json.getIntValue("NavCloseImgOffsetX"));
            }
            // 8导航返回按钮Y偏移
            if (json.containsKey("NavCloseImgOffsetY")) {
                builder.setNavCloseImgOffsetY(json.getIntValue("NavCloseImgOffsetY"));
            }
            // 9导航栏返回按钮是否隐藏
            if (json.containsKey("NavCloseImgHidden")) {
                builder.setNavCloseImgHidden(json.getBoolean("NavCloseImgHidden"));
            }
            // 10应用icon隐藏
            builder.setLogoHidden(true);
            // 11手机号码字体颜色
            if (json.containsKey("NumberColorId")) {
                builder.setNumberColorId(json.getIntValue("NumberColorId"));
            }
            // 12手机号码距离顶部距离
            if (json.containsKey("NumberOffsetY")) {
                // The number's vertical position is center_y plus NumberOffsetY, e.g. center_y 180
                // and NumberOffsetY -40 give 140. A negative offset moves it above the middle.
                builder.setNumberOffsetY(json.getIntValue("NumberOffsetY") + center_y);
            }
            // 13手机号码左右偏移
            if (json.containsKey("NumberOffsetX")) {
                builder.setNumberOffsetX(json.getIntValue("NumberOffsetX") + center_x);
            }
            // 14手机号码字体大小
            if (json.containsKey("NumberSizeId")) {
                // A text size given in dp passes through dip2px and then px2sp before it reaches
                // the builder. The login button and agreement sizes below use the same chain.
                builder.setNumberSizeId(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberSizeId"))));
            }
            // 15手机号码是否加粗
            if (json.containsKey("NumberBold")) {
                builder.setNumberBold(json.getBoolean("NumberBold"));
            }
            // 16切换账号按钮隐藏
            builder.setSwitchAccHidden(true);
            // 17登录按钮图片
            if (json.containsKey("LoginBtnImg")) {
                // The plain image is set first, so the button has an image even when no pressed
                // image is configured.
                builder.setLoginBtnImgId(ImageUtils.getDrawable(json.getString("LoginBtnImg")));
                // With a pressed image as well, the plain drawable is replaced by a
                // StateListDrawable that shows LoginBtnImgSelector while pressed and LoginBtnImg
                // otherwise. Both states are listed explicitly, so every state matches one of the
                // two entries.
                if (json.containsKey("LoginBtnImgSelector")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("LoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("LoginBtnImgSelector"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    builder.setLoginBtnImgId(drawable);
                }
            }
            // 18登录按钮文本
            if (json.containsKey("LoginBtnText")) {
                builder.setLoginBtnTextId(json.getString("LoginBtnText"));
            }
            // 19登录按钮宽度
            if (json.containsKey("LoginBtnWidth")) {
                builder.setLoginBtnWidth(json.getIntValue("LoginBtnWidth"));
            }
            // 20登录按钮高度
            if (json.containsKey("LoginBtnHeight")) {
                builder.setLoginBtnHeight(json.getIntValue("LoginBtnHeight"));
            }
            // 21登录按钮Y偏移
            if (json.containsKey("LoginBtnOffsetY")) {
                builder.setLoginBtnOffsetY(json.getIntValue("LoginBtnOffsetY") + center_y);
            }
            // 22登录按钮X偏移
            if (json.containsKey("LoginBtnOffsetX")) {
                builder.setLoginBtnOffsetX(json.getIntValue("LoginBtnOffsetX") + center_x);
            }
            // 23登录按钮字体大小
            if (json.containsKey("LoginBtnTextSize")) {
                builder.setLoginBtnTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("LoginBtnTextSize"))));
            }
            // 24登录按钮字体颜色
            if (json.containsKey("LoginBtnTextColorId")) {
                builder.setLoginBtnTextColorId(json.getIntValue("LoginBtnTextColorId"));
            }
            // 25登录按钮字体是否加粗
            if (json.containsKey("LoginBtnTextBold")) {
                builder.setLoginBtnTextBold(json.getBoolean("LoginBtnTextBold"));
            }
            // 26checkbox是否隐藏
            if (json.containsKey("CheckboxHidden")) {
                builder.setCheckboxHidden(json.getBoolean("CheckboxHidden"));
            }
            // 27checkbox默认是否选中
            if (json.containsKey("CheckboxDefaultState")) {
                builder.setCheckboxDefaultState(json.getBoolean("CheckboxDefaultState"));
            }
            // checkbox图片
            if (json.containsKey("UnCheckboxImg") && json.containsKey("CheckboxImg")) {
                // Needs both checkbox keys. The drawable shows CheckboxImg while checked and
                // UnCheckboxImg while unchecked, and the builder receives it as the checkbox
                // image.
                StateListDrawable stateDrawable = new StateListDrawable();
                String key1 = json.getString("UnCheckboxImg");
                Drawable unChecked = ImageUtils.getDrawable(key1);
                String key2 = json.getString("CheckboxImg");
                Drawable checked = ImageUtils.getDrawable(key2);
                stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
                stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
                builder.setCheckboxImgId(stateDrawable);
            }
            // 28未选中协议提示隐藏
            if (!json.containsKey("LogBtnToastHidden") || !json.getBoolean("LogBtnToastHidden")) {
                // The toast is installed unless LogBtnToastHidden is present and true, so an
                // absent key keeps the default toast.
                builder.setAgreementUncheckToast(initAgreementToast(json));
            }
            // 34checkbox Y偏移
            if (json.containsKey("CheckboxOffsetY")) {
                // Checkbox offsets are passed through unchanged and are not tied to center_y like
                // the agreement text below.
                builder.setCheckboxOffsetY(json.getIntValue("CheckboxOffsetY"));
            }
            // 34checkbox 距离左下角Y偏移
            if (json.containsKey("CheckboxOffsetBottomY")) {
                builder.setCheckboxOffsetBottomY(json.getIntValue("CheckboxOffsetBottomY"));
            }
            // The agreement text is always replaced by the spannable from buildSpanString. That
            // call also resets the static operator and custom agreement fields that its click
            // handlers read later.
            builder.setAgreementText(buildSpanString(json, luaFuc));
            // 40协议字体居左X偏移
            if (json.containsKey("AgreementOffsetX")) {
                builder.setAgreementOffsetX(json.getIntValue("AgreementOffsetX"));
            }
            // 41协议Y偏移
            if (json.containsKey("AgreementOffsetBottomY")) {
                // In this layout the bottom offset is added to center_y as given. The portrait and
                // hall methods first double it and convert it.
                builder.setAgreementOffsetY(json.getIntValue("AgreementOffsetBottomY") + center_y);
            }
            // 42协议字体大小
            if (json.containsKey("AgreementTextSize")) {
                builder.setAgreementTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgreementTextSize"))));
            }
            // 48Slogan
            if (json.containsKey("SloganHidden")) {
                builder.setSloganHidden(json.getBoolean("SloganHidden"));
            }
            // Title-bar views. In this method their handler forwards any non-null tag to luaFuc
            // without checking which button was tapped.
            List<View> views = new ArrayList<>();
            // 账号切换按钮
            if (json.containsKey("accountSwitch") && json.getBoolean("accountSwitch")) {
                // ACCOUNT_SWITCH (16) and CUSTOMER_SERVICE (17) become the result values that
                // luaFuc receives for these two buttons.
                View btnAccountSwitch = initAccountSwitchBtn(json);
                btnAccountSwitch.setTag(ACCOUNT_SWITCH);
                views.add(btnAccountSwitch);
            }
            // 客服按钮
            if (json.containsKey("customerService") && json.getBoolean("customerService")) {
                View btnCustomerService = initCustomerServiceBtn(json);
                btnCustomerService.setTag(CUSTOMER_SERVICE);
                views.add(btnCustomerService);
            }
            if (views.size() > 0) {
                // Registered only when at least one title-bar button was requested, so an empty
                // list never reaches CustomUIRegister here.
                CustomUIRegister.addTitleBarCustomizedUi(views, view -> {
                    if (view.getTag() != null) {
                        JSONObject jsonEvent = new JSONObject();
                        jsonEvent.put(RESULT, view.getTag());
                        Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                    }
                });
            }
            // 定制化控件
            List<View> customViews = new ArrayList<>();
            // 适龄标志
            if (json.containsKey("ShowAgeLimit") && json.getBoolean("ShowAgeLimit")) {
                // With ShowAgeLimit the age-limit button is always added. With ShowIcpImg it is
                // followed by the optional mask and then the ICP image; without it, the age-limit
                // text is added.
                customViews.add(initAgeLimitBtn(json));
                // icp标志
                if (json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg")) {
                    // 蒙版
                    if (json.containsKey("ShowIcpMask") && json.getBoolean("ShowIcpMask")) {
                        customViews.add(initIcpMaskImg(json));
                    }
                    customViews.add(initIcpImg(json));
                } else {
                    customViews.add(initAgeLimitText(json));
                }
            }
            // 防沉迷
            if (json.containsKey("ShowHealthAdvice") && json.getBoolean("ShowHealthAdvice")) {
                // The health advice text is left out whenever the ICP image is shown, so the two
                // never appear together.
                if (!(json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg"))) {
                    customViews.add(initHealthAdviceText(json));
                }
            }
            // 手机号码背景
            if (json.containsKey("numberBg")) {
                // The background's top is derived from the raw NumberOffsetY plus center_y, which
                // matches the number position set on the builder above in this layout.
                customViews.add(initNumberBg(json, center_y));
            }
            // 一键登录bottom登录button
            int loginModeCount = 0;
            // Counts the visible alternative login texts. A missing key counts as hidden, because
            // both containsKey and a false value are needed.
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                loginModeCount++;
            }
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                loginModeCount++;
            }
            // The split line needs both code and password texts visible: two modes give a count of
            // 2 and add the line, a single mode gives 1 and skips it.
            if (json.containsKey("DivideLineHidden") && !json.getBoolean("DivideLineHidden") && 2 == loginModeCount) {
                customViews.add(initSplitLine(json));
            }
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                // The view's placement depends on whether the other login text is visible, as
                // decided inside initCodeLoginView.
                customViews.add(initCodeLoginView(json, center_x));
            }
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                customViews.add(initPasswordLoginView(json, center_x));
            }
            // 伙伴列表
            if (json.containsKey("partnerList")) {
                // partnerList is an array of objects, each with an id and optional normal and
                // highlight image names.
                JSONArray partnerList = json.getJSONArray("partnerList");
                int partnerCount = partnerList.size();
                if (partnerCount > 0) {
                    // The defaults 80, 80, 68 and 184 are used as pixels directly, while JSON
                    // values count as dp and go through dip2px.
                    int itemWidth = 80;
                    if (json.containsKey("partnerItemWidth")) {
                        itemWidth = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemWidth"));
                    }
                    int itemHeight = 80;
                    if (json.containsKey("partnerItemHeight")) {
                        itemHeight = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemHeight"));
                    }
                    int itemSpace = 68;
                    if (json.containsKey("partnerItemSpace")) {
                        itemSpace = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemSpace"));
                    }
                    int itemBottom = 184;
                    if (json.containsKey("partnerItemBottom")) {
                        itemBottom = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemBottom"));
                    }
                    // The row is centered: its total width is count times itemWidth plus (count -
                    // 1) gaps. Example: width 1080 and three items of 80 with space 68 give (1080
                    // - 376) / 2 = 352, and then 500 and 648 for the next two items.
                    int itemLeft = (width - (itemWidth * partnerCount + (partnerCount - 1) * itemSpace)) / 2;
                    for (int i = 0; i < partnerCount; ++i) {
                        JSONObject item = partnerList.getJSONObject(i);
                        View btn = initPartnerItemBtn(item, itemWidth, itemHeight, itemLeft, itemBottom);
                        // Each partner button is tagged with its JSON id. The handler below
                        // forwards only ids that equal one of the tag constants it lists, so an id
                        // outside that set produces no event.
                        btn.setTag(item.getIntValue("id"));
                        customViews.add(btn);
                        itemLeft += (itemWidth + itemSpace);
                    }
                }
            }
            // 大弹窗时的登录按钮placeholder
            if (json.containsKey("ShowAgreementDialog") && json.getBoolean("ShowAgreementDialog")) {
                // The placeholder from initCusLoginBtn is also stored in cusLoginBtn, so the
                // checkbox callback can show or hide it later.
                customViews.add(initCusLoginBtn(json, center_x, center_y));
            }
            if (customViews.size() > 0) {
                // The cast assumes every tag in this list is an Integer. Views without a tag, such
                // as the age text or the ICP image, are skipped by the null check.
                CustomUIRegister.addCustomizedUi(customViews, view -> {
                    if (view.getTag() != null) {
                        int tag = (int) view.getTag();
                        // Only these values are forwarded, logged and sent to luaFuc as {"result":
                        // tag}. Any other integer tag is ignored silently.
                        if (SWiTCH_ACC == tag || CODE_LOGIN == tag ||
                                PASSWORD_LOGIN == tag || WECHAT_LOGIN == tag ||
                                QQ_LOGIN == tag || ALI_LOGIN == tag ||
                                GUEST_LOGIN == tag || AGE_LIMIT == tag ||
                                CUSTOM_LOGIN == tag || DOUYIN_LOGIN == tag) {
                            JSONObject jsonEvent = new JSONObject();
                            jsonEvent.put(RESULT, tag);
                            JJLog.i(TAG, "customized onClick tag = " + tag);
                            Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only printed, so the builder keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }
        // Runs after the catch, so the settings are applied even when a later key failed, with
        // every earlier value kept.
        FlyVerify.setLandUiSettings(builder.build());
    }

    /**
     * Hall variant that reads fixed JSON keys into a builder supplied by the caller. It never
     * calls build or applies the settings; the caller owns that step. Vertical offsets for the
     * number, login button and agreement are doubled, converted and added to center_y. Title-bar
     * and custom views, and an optional loading view, are registered with CustomUIRegister.
     */
    public static void setBuilderSettings(String jsonStr, UiSettings.Builder builder, int luaFuc){
        // 获取屏幕的宽度
        int width = ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext());
        // Full-screen height, so the center origin can include areas that getScreenHeight may
        // leave out.
        int height = ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext());
        JJLog.i(TAG, "setHallUiSettings width = " + width + " height = " + height);
        int center_x = DensityUtil.px2dip(CommonUtil.getContext(), width / 2);
        int center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2);
        // For screens taller than 16:9 (height/width above 1280/720), center_y becomes the middle
        // of a 720 x 1280 frame scaled to the screen width, minus the navigation bar. Example:
        // 1080 x 2400 px gives 2400*720 = 1728000 > 1080*1280 = 1382400, so the origin is
        // 1080*640/720 = 960 px less navHeight.
        if (height * 720 > width * 1280) {
            int navHeight = ExtraDimenUtil.getNavigationBarHeight(CommonUtil.getContext());
            JJLog.i(TAG, "setHallUiSettings navHeight = " + navHeight);
            center_y = DensityUtil.px2dip(CommonUtil.getContext(), width * 640 / 720.0f - navHeight);
        }
        // Both the parse and the center calculation sit outside the try, so their exceptions reach
        // the caller.
        JSONObject json = JSON.parseObject(jsonStr);
        try {
            // 1背景图片
            if (json.containsKey("BackgroundImg")) {
                builder.setBackgroundImgId(ImageUtils.getDrawable(json.getString("BackgroundImg")));
            }
            // 2状态栏沉浸
            if (json.containsKey("ImmersiveTheme")) {
                builder.setImmersiveTheme(json.getBoolean("ImmersiveTheme"));
            }
            // 3导航栏隐藏
            if (json.containsKey("NavHidden")) {
                builder.setNavHidden(json.getBoolean("NavHidden"));
            }
            // 4导航返回按钮图标
            if (json.containsKey("NavCloseImg")) {
                builder.setNavCloseImgId(ImageUtils.getDrawable(json.getString("NavCloseImg")));
            }
            // 5导航返回按钮宽度
            if (json.containsKey("NavCloseImgWidth")) {
                builder.setNavCloseImgWidth(json.getIntValue("NavCloseImgWidth"));
            }
            // 6导航返回按钮高度
            if (json.containsKey("NavCloseImgHeight")) {
                builder.setNavCloseImgHeight(json.getIntValue("NavCloseImgHeight"));
            }
            // 7导航返回按钮X偏移
            if (json.containsKey("NavCloseImgOffsetX")) {
                builder.setNavCloseImgOffsetX(json.getIntValue("NavCloseImgOffsetX"));
            }
            // 8导航返回按钮Y偏移
            if (json.containsKey("NavCloseImgOffsetY")) {
                builder.setNavCloseImgOffsetY(json.getIntValue("NavCloseImgOffsetY"));
            }
            // 9导航栏返回按钮是否隐藏
            if (json.containsKey("NavCloseImgHidden")) {
                builder.setNavCloseImgHidden(json.getBoolean("NavCloseImgHidden"));
            }
            // 10应用icon
            if (json.containsKey("LogoImg")) {
                // Unlike the landscape and portrait methods, this layout keeps the builder's logo
                // and lets JSON set its image, size and offsets.
                builder.setLogoImgId(ImageUtils.getDrawable(json.getString("LogoImg")));
            }
            // 11应用icon宽度
            if (json.containsKey("LogoWidth")) {
                builder.setLogoWidth(json.getIntValue("LogoWidth"));
            }
            // 12应用icon高度
            if (json.containsKey("LogoHeight")) {
                builder.setLogoHeight(json.getIntValue("LogoHeight"));
            }
            // 13应用icon距离顶部距离
            if (json.containsKey("LogoOffsetY")) {
                // LogoOffsetY is doubled, converted by getDimens and pxToDip, and not shifted by
                // center_y. It stays measured from the top, while the number, button and agreement
                // offsets below are relative to center_y.
                builder.setLogoOffsetY(ResHelper.pxToDip(CommonUtil.getContext(), DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("LogoOffsetY") * 2)));
            }
            // 14应用icon左右偏移
            if (json.containsKey("LogoOffsetX")) {
                builder.setLogoOffsetX(json.getIntValue("LogoOffsetX") + center_x);
            }
            // 15手机号码字体颜色
            if (json.containsKey("NumberColorId")) {
                builder.setNumberColorId(json.getIntValue("NumberColorId"));
            }
            // 16手机号码距离顶部距离
            if (json.containsKey("NumberOffsetY")) {
                // The number uses the same doubled conversion as the logo, and the result is then
                // added to center_y.
                builder.setNumberOffsetY(ResHelper.pxToDip(CommonUtil.getContext(), DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("NumberOffsetY") * 2)) + center_y);
            }
            // 17手机号码左右偏移
            if (json.containsKey("NumberOffsetX")) {
                builder.setNumberOffsetX(json.getIntValue("NumberOffsetX") + center_x);
            }
            // 18手机号码字体大小
            if (json.containsKey("NumberSizeId")) {
                builder.setNumberSizeId(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberSizeId"))));
            }
            // 19手机号码是否加粗
            if (json.containsKey("NumberBold")) {
                builder.setNumberBold(json.getBoolean("NumberBold"));
            }
            // 20切换账号按钮隐藏
            builder.setSwitchAccHidden(true);
            // 21登录按钮图片
            if (json.containsKey("LoginBtnImg")) {
                builder.setLoginBtnImgId(ImageUtils.getDrawable(json.getString("LoginBtnImg")));
                if (json.containsKey("LoginBtnImgSelector")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("LoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("LoginBtnImgSelector"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    builder.setLoginBtnImgId(drawable);
                }
            }
            // 22登录按钮文本
            if (json.containsKey("LoginBtnText")) {
                builder.setLoginBtnTextId(json.getString("LoginBtnText"));
            }
            // 23登录按钮宽度
            if (json.containsKey("LoginBtnWidth")) {
                builder.setLoginBtnWidth(json.getIntValue("LoginBtnWidth"));
            }
            // 24登录按钮高度
            if (json.containsKey("LoginBtnHeight")) {
                builder.setLoginBtnHeight(json.getIntValue("LoginBtnHeight"));
            }
            // 25登录按钮Y偏移
            if (json.containsKey("LoginBtnOffsetY")) {
                // The login button uses the same conversion plus center_y. The agreement offset at
                // the bottom of this method matches it, so their spacing follows from the two JSON
                // values.
                builder.setLoginBtnOffsetY(ResHelper.pxToDip(CommonUtil.getContext(), DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("LoginBtnOffsetY") * 2)) + center_y);
            }
            // 26登录按钮字体大小
            if (json.containsKey("LoginBtnTextSize")) {
                builder.setLoginBtnTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("LoginBtnTextSize"))));
            }
            // 27登录按钮字体颜色
            if (json.containsKey("LoginBtnTextColorId")) {
                builder.setLoginBtnTextColorId(json.getIntValue("LoginBtnTextColorId"));
            }
            // 28登录按钮字体是否加粗
            if (json.containsKey("LoginBtnTextBold")) {
                builder.setLoginBtnTextBold(json.getBoolean("LoginBtnTextBold"));
            }
            // 29checkbox是否隐藏
            if (json.containsKey("CheckboxHidden")) {
                builder.setCheckboxHidden(json.getBoolean("CheckboxHidden"));
            }
            // 30checkbox默认是否选中
            if (json.containsKey("CheckboxDefaultState")) {
                builder.setCheckboxDefaultState(json.getBoolean("CheckboxDefaultState"));
            }
            // checkbox图片
            if (json.containsKey("UnCheckboxImg") && json.containsKey("CheckboxImg")) {
                StateListDrawable stateDrawable = new StateListDrawable();
                String key1 = json.getString("UnCheckboxImg");
                Drawable unChecked = ImageUtils.getDrawable(key1);
                String key2 = json.getString("CheckboxImg");
                Drawable checked = ImageUtils.getDrawable(key2);
                stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
                stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
                builder.setCheckboxImgId(stateDrawable);
            }
            // 31未选中协议提示隐藏
            if (!json.containsKey("LogBtnToastHidden") || !json.getBoolean("LogBtnToastHidden")) {
                // Same toast rule as in the landscape method: shown unless LogBtnToastHidden is
                // present and true.
                builder.setAgreementUncheckToast(initAgreementToast(json));
            }
            // 37checkbox Y偏移
            if (json.containsKey("CheckboxOffsetY")) {
                builder.setCheckboxOffsetY(json.getIntValue("CheckboxOffsetY"));
            }
            // 37checkbox 距离左下角Y偏移
            if (json.containsKey("CheckboxOffsetBottomY")) {
                builder.setCheckboxOffsetBottomY(json.getIntValue("CheckboxOffsetBottomY"));
            }
            // Replaces the agreement text with the spannable, refreshing the static link fields
            // read by its click handlers.
            builder.setAgreementText(buildSpanString(json, luaFuc));
            // The text is left-aligned, and the left and right insets below frame it.
            builder.setAgreementGravityLeft(true);
            // 43协议字体居左X偏移
            if (json.containsKey("AgreementOffsetX")) {
                builder.setAgreementOffsetX(json.getIntValue("AgreementOffsetX"));
            } else {
                // Without an explicit inset the agreement starts 5 further left than the login
                // button's left edge: center_x minus half of LoginBtnWidth minus 5. Example:
                // center_x 180 and width 300 give 25. A missing LoginBtnWidth reads as 0 and gives
                // center_x - 5.
                builder.setAgreementOffsetX(center_x - (json.getIntValue("LoginBtnWidth") / 2) - 5);
            }
            // 43协议字体居右X偏移
            if (json.containsKey("AgreementOffsetRightX")) {
                builder.setAgreementOffsetRightX(json.getIntValue("AgreementOffsetRightX"));
            } else {
                // The right inset uses the same formula, so with both keys absent the text spans
                // the button width plus 5 on each side.
                builder.setAgreementOffsetRightX(center_x - (json.getIntValue("LoginBtnWidth") / 2) - 5);
            }
            // 41协议字体Y偏移
            if (json.containsKey("AgreementOffsetBottomY")) {
                // AgreementOffsetBottomY is doubled, converted and added to center_y, like the
                // number and button offsets above.
                builder.setAgreementOffsetY(ResHelper.pxToDip(CommonUtil.getContext(), DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("AgreementOffsetBottomY") * 2)) + center_y);
            }
            // 42协议字体大小
            if (json.containsKey("AgreementTextSize")) {
                builder.setAgreementTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgreementTextSize"))));
            }
            // 39Slogan
            if (json.containsKey("SloganHidden")) {
                builder.setSloganHidden(json.getBoolean("SloganHidden"));
            }
            // Title-bar views for this layout. The handler below forwards only their three tag
            // values.
            List<View> views = new ArrayList<>();
            // 授权页返回按钮
            if (json.containsKey("loginAuth") && json.getBoolean("loginAuth")) {
                // Back button, 12 x 18 dp, aligned to the parent's top.
                View btnAuthBack = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 12), ResHelper.dipToPx(CommonUtil.getContext(), 18));
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Default margins are a raw 46 px on the left and pxToDip(10) on top.
                // BackBtnOffsetX and BackBtnOffsetY replace them with dp values passed through
                // dipToPx.
                params.leftMargin = 46;
                params.topMargin = ResHelper.pxToDip(CommonUtil.getContext(), 10);
                if (json.containsKey("BackBtnOffsetX")) {
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("BackBtnOffsetX"));
                }
                if (json.containsKey("BackBtnOffsetY")) {
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("BackBtnOffsetY"));
                }
                // The background is set only when both the normal and pressed images are given;
                // otherwise the Button keeps its default background.
                if (json.containsKey("authBackImg") && json.containsKey("authBackImg_d")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("authBackImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("authBackImg_d"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    btnAuthBack.setBackground(drawable);
                }
                btnAuthBack.setLayoutParams(params);
                btnAuthBack.setTag(AUTH_BACK);
                views.add(btnAuthBack);

                // A second title-bar button, 34 x 34 dp, with a default left margin of 82 px,
                // shown only together with the back button under loginAuth.
                View tvIcon = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 34), ResHelper.dipToPx(CommonUtil.getContext(), 34));
                params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params2.leftMargin = 82;
                params2.topMargin = ResHelper.pxToDip(CommonUtil.getContext(), 10);
                if (json.containsKey("IconBtnOffsetX")) {
                    params2.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("IconBtnOffsetX"));
                }
                if (json.containsKey("IconBtnOffsetY")) {
                    params2.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("IconBtnOffsetY"));
                }
                if (json.containsKey("authIconImg")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("authIconImg"));
                    // The same image serves both states, so this button does not change its look
                    // when pressed.
                    Drawable highlight = ImageUtils.getDrawable(json.getString("authIconImg"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    tvIcon.setBackground(drawable);
                }
                tvIcon.setLayoutParams(params2);
                // It shares the AUTH_BACK tag, so a tap on it reports the same result value as the
                // back button.
                tvIcon.setTag(AUTH_BACK);
                views.add(tvIcon);
            }
            // 帮助按钮
            if (json.containsKey("HelpBtnHidden") && !json.getBoolean("HelpBtnHidden")) {
                // The help text appears only when HelpBtnHidden is present and false. It sits at
                // the top right, 13 dp by default.
                TextView btnHelpBtn = new TextView(CommonUtil.getContext());
                btnHelpBtn.setText("帮助");
                btnHelpBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = ResHelper.pxToDip(CommonUtil.getContext(), 10);
                params.rightMargin = ResHelper.pxToDip(CommonUtil.getContext(), 30);
                // 0x80FFFFFF is white with alpha 0x80 (128 of 255), about half opacity. It is the
                // default color of most texts in this class.
                btnHelpBtn.setTextColor(0x80FFFFFF);
                // 右上角文字距离顶部的距离
                if (json.containsKey("HelpTopMargin")) {
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("HelpTopMargin"));
                }
                // 右上角文字距离右边的距离
                if (json.containsKey("HelpRightMargin")) {
                    params.rightMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("HelpRightMargin"));
                }
                // 指定帮助字体大小
                if (json.containsKey("HelpTextSize")) {
                    btnHelpBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,json.getIntValue("HelpTextSize"));
                }
                // 指定帮助文字
                if (json.containsKey("HelpText")) {
                    btnHelpBtn.setText(json.getString("HelpText"));
                }
                // 指定帮助字体颜色
                if (json.containsKey("HelpTextColor")) {
                    // HelpTextColor is read as an int ARGB value, not a color string, unlike the
                    // keys passed to createColorStateList.
                    btnHelpBtn.setTextColor(json.getIntValue("HelpTextColor"));
                }
                btnHelpBtn.setLayoutParams(params);
                btnHelpBtn.setTag(OPENHELP);
                views.add(btnHelpBtn);
            }
            // 一键登录试玩一下
            if (json.containsKey("GuestLoginHidden") && !json.getBoolean("GuestLoginHidden")) {
                // The guest text is also placed at the top right, with the same default margins as
                // the help text. When both are shown they rely on their offset keys to avoid
                // overlapping.
                TextView tvExperience = new TextView(CommonUtil.getContext());
                tvExperience.setText("试玩一下");
                tvExperience.setTextColor(0x80FFFFFF);
                tvExperience.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = ResHelper.pxToDip(CommonUtil.getContext(), 10);
                params.rightMargin = ResHelper.pxToDip(CommonUtil.getContext(), 30);
                // GuestLoginOffsetY and GuestLoginOffsetX replace the top and right margins, as dp
                // values passed through dipToPx.
                if (json.containsKey("GuestLoginOffsetY")) {
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("GuestLoginOffsetY"));
                }
                if (json.containsKey("GuestLoginOffsetX")) {
                    params.rightMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("GuestLoginOffsetX"));
                }
                if (json.containsKey("GuestLoginTextSize")) {
                    tvExperience.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("GuestLoginTextSize"));
                }
                if (json.containsKey("GuestLoginText")) {
                    tvExperience.setText(json.getString("GuestLoginText"));
                }
                if (json.containsKey("GuestLoginColorSelected") && json.containsKey("GuestLoginColorNormal")) {
                    // Both color keys are required. The selected color is passed for both the
                    // selected and pressed states, and the normal color is used otherwise.
                    tvExperience.setTextColor(createColorStateList(json.getString("GuestLoginColorSelected"), json.getString("GuestLoginColorSelected"),
                            json.getString("GuestLoginColorNormal"))) ;
                }
                tvExperience.setLayoutParams(params);
                tvExperience.setTag(GUEST_LOGIN);
                views.add(tvExperience);
            }
            if (views.size() > 0) {
                // Only OPENHELP, AUTH_BACK and GUEST_LOGIN are forwarded from the title bar, as
                // {"result": tag} to luaFuc.
                CustomUIRegister.addTitleBarCustomizedUi(views, view -> {
                    if (view.getTag() != null) {
                        int tag = (int) view.getTag();
                        if (OPENHELP == tag || AUTH_BACK == tag || GUEST_LOGIN == tag) {
                            JSONObject jsonEvent = new JSONObject();
                            jsonEvent.put(RESULT, tag);
                            Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                        }
                    }
                });
            }
            // 定制化控件
            List<View> customViews = new ArrayList<>();
            // 适龄标志
            if (json.containsKey("ShowAgeLimit") && json.getBoolean("ShowAgeLimit")) {
                // The age-limit, ICP and health rules match the landscape method.
                customViews.add(initAgeLimitBtn(json));
                // icp标志
                if (json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg")) {
                    // 蒙版
                    if (json.containsKey("ShowIcpMask") && json.getBoolean("ShowIcpMask")) {
                        customViews.add(initIcpMaskImg(json));
                    }
                    customViews.add(initIcpImg(json));
                } else {
                    customViews.add(initAgeLimitText(json));
                }
            }
            // 防沉迷
            if (json.containsKey("ShowHealthAdvice") && json.getBoolean("ShowHealthAdvice")) {
                if (!(json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg"))) {
                    customViews.add(initHealthAdviceText(json));
                }
            }
            // Logo下的配图
            if (json.containsKey("LogoBgHidden") && !json.getBoolean("LogoBgHidden")) {
                // An image under the logo, centered horizontally and stretched to the given size
                // by FIT_XY. Without LogoBgWidth and LogoBgHeight it wraps the drawable.
                ImageView logoImg = new ImageView(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // 距离顶部的距离
                if (json.containsKey("LogoBgTopY")) {
                    // LogoBgTopY is a dp distance from the top and is not tied to center_y.
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("LogoBgTopY"));
                }
                // 配图
                if (json.containsKey("LogoBgImage")) {
                    logoImg.setImageDrawable(ImageUtils.getDrawable(json.getString("LogoBgImage")));
                }
                // 图片宽度
                if (json.containsKey("LogoBgWidth")) {
                    params.width = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("LogoBgWidth"));
                }
                // 图片高度
                if (json.containsKey("LogoBgHeight")) {
                    params.height = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("LogoBgHeight"));
                }
                logoImg.setLayoutParams(params);
                // FIT_XY stretches the drawable to the exact size, ignoring its aspect ratio.
                logoImg.setScaleType(ImageView.ScaleType.FIT_XY);
                customViews.add(logoImg);
            }
            // 手机号码标志文本
            if (json.containsKey("TelNumbTextHidden") && !json.getBoolean("TelNumbTextHidden")) {
                // A plain label, not clickable: it has no tag, so the custom click handler skips
                // it.
                TextView tvPhoneTip = new TextView(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                tvPhoneTip.setText("手机号");
                tvPhoneTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Default margins of pxToDip(50) apply until TelNumbTopY or TelNumbLeftMargin
                // replaces them.
                params.topMargin = ResHelper.pxToDip(CommonUtil.getContext(), 50);
                params.leftMargin = ResHelper.pxToDip(CommonUtil.getContext(), 50);
                tvPhoneTip.setTextColor(0x80FFFFFF);
                // 顶部Y偏移
                if (json.containsKey("TelNumbTopY")) {
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("TelNumbTopY"));
                }
                // 左边X偏移
                if (json.containsKey("TelNumbLeftMargin")) {
                    // TelNumbLeftMargin is relative to center_x, and the sum is converted from dp,
                    // e.g. -150 with center_x 180 gives a 30 dp left margin.
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("TelNumbLeftMargin") + center_x);
                }
                // 指定文字字体大小
                if (json.containsKey("TelNumbTextSize")) {
                    tvPhoneTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,json.getIntValue("TelNumbTextSize"));
                }
                // 指定文字
                if (json.containsKey("TelNumbText")) {
                    tvPhoneTip.setText(json.getString("TelNumbText"));
                }
                // 指定字体颜色
                if (json.containsKey("TelNumbTextColor")) {
                    tvPhoneTip.setTextColor(json.getIntValue("TelNumbTextColor"));
                }
                tvPhoneTip.setLayoutParams(params);
                customViews.add(tvPhoneTip);
            }
            // 使用其他账号登录
            if (json.containsKey("SwitchAccTextHidden") && !json.getBoolean("SwitchAccTextHidden")) {
                // With no alignment rule the text is placed from the top-left corner, using the
                // margins set below.
                TextView tvSwitchAcc = new TextView(CommonUtil.getContext());
                tvSwitchAcc.setText("登录其他账号");
                tvSwitchAcc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                tvSwitchAcc.setTextColor(0x80FFFFFF);
                // 登录其他账号X偏移
                if (json.containsKey("SwitchAccOffsetX")) {
                    // SwitchAccOffsetX is added to center_x before conversion, like the phone
                    // label's left margin; SwitchAccOffsetY is a plain dp distance from the top.
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("SwitchAccOffsetX") + center_x);
                }
                // 登录其他账号Y偏移
                if (json.containsKey("SwitchAccOffsetY")) {
                    params.topMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("SwitchAccOffsetY"));
                }
                // 指定登录其他账号字体大小
                if (json.containsKey("SwitchAccTextSize")) {
                    tvSwitchAcc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,json.getIntValue("SwitchAccTextSize"));
                }
                // 指定'登录其他账号'文字
                if (json.containsKey("SwitchAccText")) {
                    tvSwitchAcc.setText(json.getString("SwitchAccText"));
                }
                // 登录其他账号字体颜色
                if (json.containsKey("SwitchAccColorSelected") && json.containsKey("SwitchAccColorNormal")) {
                    tvSwitchAcc.setTextColor(createColorStateList(json.getString("SwitchAccColorSelected"), json.getString("SwitchAccColorSelected"),
                            json.getString("SwitchAccColorNormal"))) ;
                }
                tvSwitchAcc.setLayoutParams(params);
                // SWiTCH_ACC (6) is forwarded by the custom handler below when this text is
                // tapped.
                tvSwitchAcc.setTag(SWiTCH_ACC);
                customViews.add(tvSwitchAcc);
            }
            // 切换按钮分割线
            if (json.containsKey("DivideLineHidden") && !json.getBoolean("DivideLineHidden")) {
                // In this layout the divide line does not depend on how many login texts are
                // visible, unlike initSplitLine in the portrait and landscape methods.
                ImageView divideLineImg = new ImageView(CommonUtil.getContext());
                // 配图
                if (json.containsKey("DivideLineImage")) {
                    divideLineImg.setImageDrawable(ImageUtils.getDrawable(json.getString("DivideLineImage")));
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // 距离底部的距离
                if (json.containsKey("DivideLineTopY")) {
                    // DivideLineTopY is doubled and passed to getDimens. The other bottom offsets
                    // in this method use the same doubling.
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("DivideLineTopY") * 2);
                }
                // 图片宽度
                if (json.containsKey("DivideLineWidth")) {
                    params.width = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("DivideLineWidth"));
                }
                // 图片高度
                if (json.containsKey("DivideLineHeight")) {
                    params.height = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("DivideLineHeight"));
                }
                divideLineImg.setLayoutParams(params);
                divideLineImg.setScaleType(ImageView.ScaleType.FIT_XY);
                customViews.add(divideLineImg);
            }
            // 验证码登录
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                // Built inline here; the portrait and landscape methods use initCodeLoginView
                // instead, which also handles the single-text case.
                TextView tvChooseVeriCode = new TextView(CommonUtil.getContext());
                tvChooseVeriCode.setText("验证码登录");
                if (json.containsKey("CodeLoginText")) {
                    tvChooseVeriCode.setText(json.getString("CodeLoginText"));
                }
                // 默认字体大小
                tvChooseVeriCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                if (json.containsKey("CodeLoginTextSize")) {
                    tvChooseVeriCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("CodeLoginTextSize"));
                }
                // 默认字体颜色
                tvChooseVeriCode.setTextColor(0x80FFFFFF);
                if (json.containsKey("CodeLoginColorSelected") && json.containsKey("CodeLoginColorNormal")) {
                    tvChooseVeriCode.setTextColor(createColorStateList(json.getString("CodeLoginColorSelected"), json.getString("CodeLoginColorSelected"),
                            json.getString("CodeLoginColorNormal"))) ;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The code text stays at the right edge and the password text at the left. Each X
                // offset is added to center_x, so the two texts mirror each other around the
                // middle.
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // 验证码登录X偏移
                if (json.containsKey("CodeLoginOffsetX")) {
                    // The single-argument getDimens converts the offset before center_x is added,
                    // and the sum then goes through dipToPx.
                    params.rightMargin = ResHelper.dipToPx(CommonUtil.getContext(), DensityUtil.getDimens(json.getIntValue("CodeLoginOffsetX")) + center_x);
                }
                // 验证码登录Y偏移
                if (json.containsKey("CodeLoginOffsetY")) {
                    // The Y offset is doubled through getDimens like the other bottom margins in
                    // this method.
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("CodeLoginOffsetY") * 2);
                }
                tvChooseVeriCode.setLayoutParams(params);
                tvChooseVeriCode.setTag(CODE_LOGIN);
                customViews.add(tvChooseVeriCode);
            }
            // 密码登录
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                TextView tvChoosePassword = new TextView(CommonUtil.getContext());
                tvChoosePassword.setText("账号密码登录");
                if (json.containsKey("PasswordLoginText")) {
                    tvChoosePassword.setText(json.getString("PasswordLoginText"));
                }
                tvChoosePassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                if (json.containsKey("PasswordLoginTextSize")) {
                    tvChoosePassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("PasswordLoginTextSize"));
                }
                tvChoosePassword.setTextColor(0x80FFFFFF);
                if (json.containsKey("PasswordLoginColorSelected") && json.containsKey("PasswordLoginColorNormal")) {
                    tvChoosePassword.setTextColor(createColorStateList(json.getString("PasswordLoginColorSelected"), json.getString("PasswordLoginColorSelected"),
                            json.getString("PasswordLoginColorNormal"))) ;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Mirrors the code text: ALIGN_PARENT_START with a left margin built from
                // PasswordLoginOffsetX and center_x.
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (json.containsKey("PasswordLoginOffsetX")) {
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), DensityUtil.getDimens(json.getIntValue("PasswordLoginOffsetX")) + center_x);
                }
                // 密码登录Y偏移
                if (json.containsKey("PasswordLoginOffsetY")) {
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("PasswordLoginOffsetY") * 2);
                }
                tvChoosePassword.setLayoutParams(params);
                tvChoosePassword.setTag(PASSWORD_LOGIN);
                customViews.add(tvChoosePassword);
            }
            // 微信登录
            if (json.containsKey("WechatLoginBtnHidden") && !json.getBoolean("WechatLoginBtnHidden")) {
                // 39 x 39 dp icon button at the bottom right, tagged WECHAT_LOGIN.
                View btnWechat = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 39),
                        ResHelper.dipToPx(CommonUtil.getContext(), 39));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The defaults 63 and 70 are raw pixels. WechatOffsetCenterX is added to center_x
                // and converted from dp, and WechatOffsetBottomY is doubled through getDimens.
                params.rightMargin = 63;
                if (json.containsKey("WechatOffsetCenterX")) {
                    params.rightMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("WechatOffsetCenterX") + center_x);
                }
                params.bottomMargin = 70;
                if (json.containsKey("WechatOffsetBottomY")) {
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("WechatOffsetBottomY") * 2);
                }
                if (json.containsKey("WechatLoginBtnImg") && json.containsKey("WechatLoginBtnImg_d")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("WechatLoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("WechatLoginBtnImg_d"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    btnWechat.setBackground(drawable);
                }
                btnWechat.setLayoutParams(params);
                btnWechat.setTag(WECHAT_LOGIN);
                customViews.add(btnWechat);
            }
            // 阿里登录
            if (json.containsKey("AliLoginBtnHidden") && !json.getBoolean("AliLoginBtnHidden")) {
                // Mirror of the button above on the left side, tagged ALI_LOGIN, with the same 63
                // and 70 px defaults.
                View btnAli = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 39),
                        ResHelper.dipToPx(CommonUtil.getContext(), 39));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.leftMargin = 63;
                if (json.containsKey("AliOffsetCenterX")) {
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("AliOffsetCenterX") + center_x);
                }
                params.bottomMargin = 70;
                if (json.containsKey("AliOffsetBottomY")) {
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("AliOffsetBottomY") * 2);
                }
                if (json.containsKey("AliLoginBtnImg") && json.containsKey("AliLoginBtnImg_d")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("AliLoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("AliLoginBtnImg_d"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    btnAli.setBackground(drawable);
                }
                btnAli.setLayoutParams(params);
                btnAli.setTag(ALI_LOGIN);
                customViews.add(btnAli);
            }
            // QQ登录
            if (json.containsKey("QQLoginBtnHidden") && !json.getBoolean("QQLoginBtnHidden")) {
                View btnQQ = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 39),
                        ResHelper.dipToPx(CommonUtil.getContext(), 39));
                // This button aligns right when DouyinLoginBtnHidden is present and false, and is
                // centered horizontally otherwise.
                if (json.containsKey("DouyinLoginBtnHidden") && !json.getBoolean("DouyinLoginBtnHidden")) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The right margin starts at 0 and only takes effect while the button is
                // right-aligned.
                params.rightMargin = 0;
                if (json.containsKey("QQOffsetCenterX")) {
                    params.rightMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("QQOffsetCenterX") + center_x);
                }
                params.bottomMargin = 70;
                if (json.containsKey("QQOffsetBottomY")) {
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("QQOffsetBottomY") * 2);
                }
                if (json.containsKey("QQLoginBtnImg") && json.containsKey("QQLoginBtnImg_d")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("QQLoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("QQLoginBtnImg_d"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    btnQQ.setBackground(drawable);
                }
                btnQQ.setLayoutParams(params);
                btnQQ.setTag(QQ_LOGIN);
                customViews.add(btnQQ);
            }
            // 抖音登录
            if (json.containsKey("DouyinLoginBtnHidden") && !json.getBoolean("DouyinLoginBtnHidden")) {
                // Left-aligned with the same defaults as the ALI_LOGIN button, tagged
                // DOUYIN_LOGIN.
                View btnDouyin = new Button(CommonUtil.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResHelper.dipToPx(CommonUtil.getContext(), 39),
                        ResHelper.dipToPx(CommonUtil.getContext(), 39));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.leftMargin = 63;
                if (json.containsKey("DouyinOffsetCenterX")) {
                    params.leftMargin = ResHelper.dipToPx(CommonUtil.getContext(), json.getIntValue("DouyinOffsetCenterX") + center_x);
                }
                params.bottomMargin = 70;
                if (json.containsKey("DouyinOffsetBottomY")) {
                    params.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(),json.getIntValue("DouyinOffsetBottomY") * 2);
                }
                if (json.containsKey("DouyinLoginBtnImg") && json.containsKey("DouyinLoginBtnImg_d")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("DouyinLoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("DouyinLoginBtnImg_d"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    btnDouyin.setBackground(drawable);
                }
                btnDouyin.setLayoutParams(params);
                btnDouyin.setTag(DOUYIN_LOGIN);
                customViews.add(btnDouyin);
            }
            // 大弹窗时的登录按钮placeholder
            if (json.containsKey("ShowAgreementDialog") && json.getBoolean("ShowAgreementDialog")) {
                // The placeholder also replaces the static cusLoginBtn, so the checkbox callback
                // acts on the view built by the most recent layout call.
                customViews.add(initCusLoginBtn(json, center_x, center_y));
            }
            if (customViews.size() > 0) {
                // GUEST_LOGIN is missing from this filter because in this layout the guest text is
                // a title-bar view, forwarded by the handler above.
                CustomUIRegister.addCustomizedUi(customViews, view -> {
                    if (view.getTag() != null) {
                        int tag = (int) view.getTag();
                        if (SWiTCH_ACC == tag || CODE_LOGIN == tag
                                || PASSWORD_LOGIN == tag || WECHAT_LOGIN == tag
                                || QQ_LOGIN == tag || ALI_LOGIN == tag
                                || AGE_LIMIT == tag || CUSTOM_LOGIN == tag
                                || DOUYIN_LOGIN == tag) {
                            JSONObject jsonEvent = new JSONObject();
                            jsonEvent.put(RESULT, tag);
                            JJLog.i(TAG, "customized onClick tag = " + tag);
                            Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                        }
                    }
                });
            }
            // 自定义加载框
            if (json.containsKey("dynamicProgressDialog") && json.getBoolean("dynamicProgressDialog")) {
                // Custom loading view inflated from common_progress_dialog_layout and filling the
                // parent. The layout must contain iv_common_progress inside a FrameLayout, and
                // flpg: the image's params are cast to FrameLayout.LayoutParams, and flpg is used
                // without a null check.
                View progressView = View.inflate(CommonUtil.getContext(), R.layout.common_progress_dialog_layout, null);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressView.setLayoutParams(params1);
                TextView progressTv = progressView.findViewById(R.id.common_progress_dialog_content);
                // Text size and color are applied only when progressText is given; otherwise the
                // layout's own text and style stay.
                if (progressTv != null && json.containsKey("progressText")) {
                    progressTv.setText(json.getString("progressText"));
                    if (json.containsKey("progressTextSize")) {
                        progressTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("progressTextSize"));
                    }
                    if (json.containsKey("progressTextColor")) {
                        progressTv.setTextColor(json.getIntValue("progressTextColor"));
                    }
                }
                ImageView progressImg = progressView.findViewById(R.id.iv_common_progress);
                // The image's existing params are edited in place and set back, so anything the
                // layout defines besides width and height is kept.
                FrameLayout.LayoutParams flLayoutParams = (FrameLayout.LayoutParams) progressImg.getLayoutParams();
                // The defaults 520 x 120 go through getDimens. progressWidth and progressHeight
                // replace them only as a pair.
                flLayoutParams.width = DensityUtil.getDimens(520);
                flLayoutParams.height = DensityUtil.getDimens(120);
                if (json.containsKey("progressWidth") && json.containsKey("progressHeight")) {
                    flLayoutParams.width = DensityUtil.getDimens(json.getIntValue("progressWidth"));
                    flLayoutParams.height = DensityUtil.getDimens(json.getIntValue("progressHeight"));
                }
                progressImg.setLayoutParams(flLayoutParams);
                // flpg is re-centered in the RelativeLayout parent with wrap-content size.
                FrameLayout frameLayout = progressView.findViewById(R.id.flpg);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                frameLayout.setLayoutParams(params2);
                // Registered only when dynamicProgressDialog is true; otherwise the SDK keeps its
                // own loading view.
                CustomUIRegister.setCustomizeLoadingView(progressView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Portrait variant that fills the given builder without building it. center_x and center_y
     * come from the full-screen size, with swapped dimensions and tall screens corrected. Vertical
     * offsets are doubled, converted and added to center_y, and views are registered with
     * CustomUIRegister as in the landscape method.
     */
    private static void setSinglePortraitUiSettings(String jsonStr, UiSettings.Builder builder, int luaFuc) {
        JSONObject json = JSON.parseObject(jsonStr);
        try {
            // 全面屏适配最小宽高
            boolean isPortrait = json.containsKey("IsPortrait") && json.getBoolean("IsPortrait");
            // minWidth holds the width after the optional swap below, and it is also used for
            // centering the partner row.
            int minWidth = ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext());
            int height = ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext());
            JJLog.i(TAG, "setSinglePortraitUiSettings width = " + minWidth + " height = " + height);
            // If portrait was requested but the width is more than twice the height, the pair is
            // taken to be in landscape order and swapped. Example: 2400 x 1080 gives 2.22 > 2 and
            // becomes 1080 x 2400, while 1920 x 1080 gives 1.78 and stays.
            if (isPortrait && ((float) minWidth / height) > 2) {
                int tmpHeight = minWidth;
                minWidth = height;
                height = tmpHeight;
            }
            // From here on, width and minWidth are the same value.
            int width = minWidth;
            // 基准中点
            int center_x = DensityUtil.px2dip(CommonUtil.getContext(), width / 2);
            int center_y = DensityUtil.px2dip(CommonUtil.getContext(), height / 2);
            // Tall portrait screens use the middle of the 720 x 1280 frame minus the navigation
            // bar, and then subtract 32 (16*2) from the converted value. Example: width 1080 gives
            // 960 px less navHeight before conversion.
            if (isPortrait && height * 720 > width * 1280) {
                int navHeight = ExtraDimenUtil.getNavigationBarHeight(CommonUtil.getContext());
                JJLog.i(TAG, "setSinglePortraitUiSettings navHeight = " + navHeight);
                // The 720/1280 check runs only when IsPortrait is true, so without it center_y
                // stays at half the height.
                center_y = DensityUtil.px2dip(CommonUtil.getContext(), width * 640 / 720.0f - navHeight) - 16 * 2;
            }
            JJLog.i(TAG, "setSinglePortraitUiSettings center_x = " + center_x + " center_y = " + center_y);
            // 1背景图片
            if (json.containsKey("BackgroundImg")) {
                builder.setBackgroundImgId(ImageUtils.getDrawable(json.getString("BackgroundImg")));
            }
            // 2状态栏沉浸
            if (json.containsKey("ImmersiveTheme")) {
                builder.setImmersiveTheme(json.getBoolean("ImmersiveTheme"));
            }
            // 3导航栏隐藏
            if (json.containsKey("NavHidden")) {
                builder.setNavHidden(json.getBoolean("NavHidden"));
            }
            // 4导航返回按钮图标
            if (json.containsKey("NavCloseImg")) {
                builder.setNavCloseImgId(ImageUtils.getDrawable(json.getString("NavCloseImg")));
            }
            // 5导航返回按钮宽度
            if (json.containsKey("NavCloseImgWidth")) {
                builder.setNavCloseImgWidth(json.getIntValue("NavCloseImgWidth"));
            }
            // 6导航返回按钮高度
            if (json.containsKey("NavCloseImgHeight")) {
                builder.setNavCloseImgHeight(json.getIntValue("NavCloseImgHeight"));
            }
            // 7导航返回按钮X偏移
            if (json.containsKey("NavCloseImgOffsetX")) {
                builder.setNavCloseImgOffsetX(json.getIntValue("NavCloseImgOffsetX"));
            }
            // 8导航返回按钮Y偏移
            if (json.containsKey("NavCloseImgOffsetY")) {
                builder.setNavCloseImgOffsetY(json.getIntValue("NavCloseImgOffsetY"));
            }
            // 9导航栏返回按钮是否隐藏
            if (json.containsKey("NavCloseImgHidden")) {
                builder.setNavCloseImgHidden(json.getBoolean("NavCloseImgHidden"));
            }
            // 10应用icon隐藏
            builder.setLogoHidden(true);
            // 11手机号码字体颜色
            if (json.containsKey("NumberColorId")) {
                builder.setNumberColorId(json.getIntValue("NumberColorId"));
            }
            // 12手机号码距离顶部距离
            if (json.containsKey("NumberOffsetY")) {
                // The offset is doubled, converted by getDimens, turned back with pxToDip, and
                // then added to center_y.
                int y = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("NumberOffsetY") * 2);
                builder.setNumberOffsetY(center_y + ResHelper.pxToDip(CommonUtil.getContext(), y));
            }
            // 13手机号码左右偏移
            if (json.containsKey("NumberOffsetX")) {
                builder.setNumberOffsetX(json.getIntValue("NumberOffsetX") + center_x);
            }
            // 14手机号码字体大小
            if (json.containsKey("NumberSizeId")) {
                builder.setNumberSizeId(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberSizeId"))));
            }
            // 15手机号码是否加粗
            if (json.containsKey("NumberBold")) {
                builder.setNumberBold(json.getBoolean("NumberBold"));
            }
            // 16切换账号按钮隐藏
            builder.setSwitchAccHidden(true);
            // 17登录按钮图片
            if (json.containsKey("LoginBtnImg")) {
                builder.setLoginBtnImgId(ImageUtils.getDrawable(json.getString("LoginBtnImg")));
                if (json.containsKey("LoginBtnImgSelector")) {
                    StateListDrawable drawable = new StateListDrawable();
                    Drawable normal = ImageUtils.getDrawable(json.getString("LoginBtnImg"));
                    Drawable highlight = ImageUtils.getDrawable(json.getString("LoginBtnImgSelector"));
                    drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                    drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    builder.setLoginBtnImgId(drawable);
                }
            }
            // 18登录按钮文本
            if (json.containsKey("LoginBtnText")) {
                builder.setLoginBtnTextId(json.getString("LoginBtnText"));
            }
            // 19登录按钮宽度
            if (json.containsKey("LoginBtnWidth")) {
                builder.setLoginBtnWidth(json.getIntValue("LoginBtnWidth"));
            }
            // 20登录按钮高度
            if (json.containsKey("LoginBtnHeight")) {
                builder.setLoginBtnHeight(json.getIntValue("LoginBtnHeight"));
            }
            // 21登录按钮X偏移
            if (json.containsKey("LoginBtnOffsetX")) {
                builder.setLoginBtnOffsetX(json.getIntValue("LoginBtnOffsetX") + center_x);
            }
            // 22登录按钮Y偏移
            if (json.containsKey("LoginBtnOffsetY")) {
                // Same conversion as the number offset, so the number and button keep the spacing
                // given in JSON regardless of center_y.
                int y = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("LoginBtnOffsetY") * 2);
                builder.setLoginBtnOffsetY(center_y + ResHelper.pxToDip(CommonUtil.getContext(), y));
            }
            // 23登录按钮字体大小
            if (json.containsKey("LoginBtnTextSize")) {
                builder.setLoginBtnTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("LoginBtnTextSize"))));
            }
            // 24登录按钮字体颜色
            if (json.containsKey("LoginBtnTextColorId")) {
                builder.setLoginBtnTextColorId(json.getIntValue("LoginBtnTextColorId"));
            }
            // 25登录按钮字体是否加粗
            if (json.containsKey("LoginBtnTextBold")) {
                builder.setLoginBtnTextBold(json.getBoolean("LoginBtnTextBold"));
            }
            // 26checkbox是否隐藏
            if (json.containsKey("CheckboxHidden")) {
                builder.setCheckboxHidden(json.getBoolean("CheckboxHidden"));
            }
            // 27checkbox默认是否选中
            if (json.containsKey("CheckboxDefaultState")) {
                builder.setCheckboxDefaultState(json.getBoolean("CheckboxDefaultState"));
            }
            // checkbox选中和未选中图片
            if (json.containsKey("UnCheckboxImg") && json.containsKey("CheckboxImg")) {
                StateListDrawable stateDrawable = new StateListDrawable();
                String key1 = json.getString("UnCheckboxImg");
                Drawable unChecked = ImageUtils.getDrawable(key1);
                String key2 = json.getString("CheckboxImg");
                Drawable checked = ImageUtils.getDrawable(key2);
                stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
                stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
                builder.setCheckboxImgId(stateDrawable);
            }
            // 28未选中协议提示是否隐藏
            if (!json.containsKey("LogBtnToastHidden") || !json.getBoolean("LogBtnToastHidden")) {
                builder.setAgreementUncheckToast(initAgreementToast(json));
            }
            // 34checkbox Y偏移
            if (json.containsKey("CheckboxOffsetY")) {
                builder.setCheckboxOffsetY(json.getIntValue("CheckboxOffsetY"));
            }
            // 34checkbox 距离左下角Y偏移
            if (json.containsKey("CheckboxOffsetBottomY")) {
                builder.setCheckboxOffsetBottomY(json.getIntValue("CheckboxOffsetBottomY"));
            }
            builder.setAgreementText(buildSpanString(json, luaFuc));
            // The agreement is left-aligned, framed by the two insets below.
            builder.setAgreementGravityLeft(true);
            // 40协议字体居左X偏移
            if (json.containsKey("AgreementOffsetX")) {
                builder.setAgreementOffsetX(json.getIntValue("AgreementOffsetX"));
            } else {
                // Same default inset as the hall layout: center_x minus half of LoginBtnWidth
                // minus 5 on each side, with a missing width read as 0.
                builder.setAgreementOffsetX(center_x - (json.getIntValue("LoginBtnWidth") / 2)  - 5);
            }
            // 40协议字体居右X偏移
            if (json.containsKey("AgreementOffsetRightX")) {
                builder.setAgreementOffsetRightX(json.getIntValue("AgreementOffsetRightX"));
            } else {
                builder.setAgreementOffsetRightX(center_x - (json.getIntValue("LoginBtnWidth") / 2)  - 5);
            }
            // 41协议Y偏移
            if (json.containsKey("AgreementOffsetBottomY")) {
                // AgreementOffsetBottomY is doubled, converted and added to center_y.
                int y = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("AgreementOffsetBottomY") * 2);
                builder.setAgreementOffsetY(center_y + ResHelper.pxToDip(CommonUtil.getContext(), y));
            }
            // 42协议字体大小
            if (json.containsKey("AgreementTextSize")) {
                builder.setAgreementTextSize(DensityUtil.px2sp(CommonUtil.getContext(), DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgreementTextSize"))));
            }
            // 48Slogan
            if (json.containsKey("SloganHidden")) {
                builder.setSloganHidden(json.getBoolean("SloganHidden"));
            }
            // Title-bar buttons built by the same helpers as in the landscape method.
            List<View> views = new ArrayList<>();
            // 账号切换按钮
            if (json.containsKey("accountSwitch") && json.getBoolean("accountSwitch")) {
                View btnAccountSwitch = initAccountSwitchBtn(json);
                btnAccountSwitch.setTag(ACCOUNT_SWITCH);
                views.add(btnAccountSwitch);
            }
            // 客服按钮
            if (json.containsKey("customerService") && json.getBoolean("customerService")) {
                View btnCustomerService = initCustomerServiceBtn(json);
                btnCustomerService.setTag(CUSTOMER_SERVICE);
                views.add(btnCustomerService);
            }
            if (views.size() > 0) {
                // Unlike the landscape handler, this one forwards only ACCOUNT_SWITCH and
                // CUSTOMER_SERVICE.
                CustomUIRegister.addTitleBarCustomizedUi(views, view -> {
                    if (view.getTag() != null) {
                        int tag = (int) view.getTag();
                        // The int cast needs Integer tags; both helpers' buttons are tagged right
                        // after creation above.
                        if (ACCOUNT_SWITCH == tag || CUSTOMER_SERVICE == tag) {
                            JSONObject jsonEvent = new JSONObject();
                            jsonEvent.put(RESULT, tag);
                            Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                        }
                    }
                });
            }
            // 定制化控件
            List<View> customViews = new ArrayList<>();
            // 适龄标志
            if (json.containsKey("ShowAgeLimit") && json.getBoolean("ShowAgeLimit")) {
                customViews.add(initAgeLimitBtn(json));
                // icp标志
                if (json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg")) {
                    // 蒙版
                    if (json.containsKey("ShowIcpMask") && json.getBoolean("ShowIcpMask")) {
                        customViews.add(initIcpMaskImg(json));
                    }
                    customViews.add(initIcpImg(json));
                } else {
                    customViews.add(initAgeLimitText(json));
                }
            }
            // 防沉迷
            if (json.containsKey("ShowHealthAdvice") && json.getBoolean("ShowHealthAdvice")) {
                if (!(json.containsKey("ShowIcpImg") && json.getBoolean("ShowIcpImg"))) {
                    customViews.add(initHealthAdviceText(json));
                }
            }
            // 手机号码背景
            if (json.containsKey("numberBg")) {
                // The background is placed from the raw NumberOffsetY plus center_y, while the
                // number above uses the doubled and converted offset, so the two can differ in
                // this layout.
                customViews.add(initNumberBg(json, center_y));
            }
            // 一键登录bottom登录button
            int loginModeCount = 0;
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                loginModeCount++;
            }
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                loginModeCount++;
            }
            // Same two-mode rule as in the landscape method: the line is added only when both code
            // and password texts are visible.
            if (json.containsKey("DivideLineHidden") && !json.getBoolean("DivideLineHidden") && 2 == loginModeCount) {
                customViews.add(initSplitLine(json));
            }
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                customViews.add(initCodeLoginView(json, center_x));
            }
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                customViews.add(initPasswordLoginView(json, center_x));
            }
            // 伙伴列表
            if (json.containsKey("partnerList")) {
                JSONArray partnerList = json.getJSONArray("partnerList");
                int partnerCount = partnerList.size();
                if (partnerCount > 0) {
                    int itemWidth = 80;
                    if (json.containsKey("partnerItemWidth")) {
                        itemWidth = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemWidth"));
                    }
                    int itemHeight = 80;
                    if (json.containsKey("partnerItemHeight")) {
                        itemHeight = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemHeight"));
                    }
                    int itemSpace = 68;
                    if (json.containsKey("partnerItemSpace")) {
                        itemSpace = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemSpace"));
                    }
                    int itemBottom = 184;
                    if (json.containsKey("partnerItemBottom")) {
                        itemBottom = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("partnerItemBottom"));
                    }
                    // Centered on minWidth, the width after the optional swap.
                    int itemLeft = (minWidth - (itemWidth * partnerCount + (partnerCount - 1) * itemSpace)) / 2;
                    for (int i = 0; i < partnerCount; ++i) {
                        JSONObject item = partnerList.getJSONObject(i);
                        View btn = initPartnerItemBtn(item, itemWidth, itemHeight, itemLeft, itemBottom);
                        btn.setTag(item.getIntValue("id"));
                        customViews.add(btn);
                        itemLeft += (itemWidth + itemSpace);
                    }
                }
            }
            // 大弹窗时的登录按钮placeholder
            if (json.containsKey("ShowAgreementDialog") && json.getBoolean("ShowAgreementDialog")) {
                // The same placeholder rule as in the other layouts.
                customViews.add(initCusLoginBtn(json, center_x, center_y));
            }
            if (customViews.size() > 0) {
                // Forwards the same set of tags as the landscape handler, GUEST_LOGIN included.
                CustomUIRegister.addCustomizedUi(customViews, view -> {
                    if (view.getTag() != null) {
                        int tag = (int) view.getTag();
                        if (SWiTCH_ACC == tag || CODE_LOGIN == tag
                                || PASSWORD_LOGIN == tag || WECHAT_LOGIN == tag
                                || QQ_LOGIN == tag || ALI_LOGIN == tag
                                || GUEST_LOGIN == tag || AGE_LIMIT == tag
                                || CUSTOM_LOGIN == tag || DOUYIN_LOGIN == tag) {
                            JSONObject jsonEvent = new JSONObject();
                            jsonEvent.put(RESULT, tag);
                            JJLog.i(TAG, "customized onClick tag = " + tag);
                            Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflection path used by setUiSettings when luaFuc is 0. It expects {"Setting":
     * {builderMethod: [args]}, "Custom": {key: viewSpec}}: each Setting key names a public
     * UiSettings.Builder method, each Custom entry becomes a view, and the built settings are
     * applied with FlyVerify.setUiSettings. jsonStr must not be null; an empty string is read as
     * an empty object.
     */
    private static void setSinglePortraitUiSettings(String jsonStr) {
        Log.i(TAG, "setSinglePortraitUiSettings: " + jsonStr);
        UiSettings.Builder builder = new UiSettings.Builder();
        JSONObject detail;
        // The isEmpty check runs outside the try, so a null jsonStr throws to the caller.
        if(jsonStr.isEmpty())
        {
            detail = new JSONObject();
        }
        else
        {
            detail = JSON.parseObject(jsonStr);
        }

        Log.i(TAG, "setSingleUiSettings width = " + ExtraDimenUtil.getFullScreenWidth(CommonUtil.getContext()) + " height = " + ExtraDimenUtil.getFullScreenHeight(CommonUtil.getContext()) +
                "density ");
        // 按方法名反射调用Builder的设置方法
        Method[] methods = UiSettings.Builder.class.getMethods();
        // Keys are method names only, so an overloaded name keeps a single Method, whichever
        // getMethods listed last. getMethods gives no fixed order.
        HashMap<String, Method> methodMap = new HashMap<>();
        for (Method m:methods) {
            methodMap.put(m.getName(), m);
        }

        try{
            // Without a Setting object, setting is null and keySet throws. The catch prints it and
            // nothing is applied, not even the Custom views; an empty jsonStr ends the same way.
            JSONObject setting = detail.getJSONObject("Setting");
            for (String key : setting.keySet()) {
                Log.i(TAG, "setSingleUiSettings: " + key);
                SetUIParam(builder, setting, methodMap, key);
            }

            // Custom is optional: without it, only the builder settings are applied.
            JSONObject customList = detail.getJSONObject("Custom");
            if (customList != null) {
                CustomUI(customList);
            }
            // Build and apply run only after every key and custom view is processed. A failing key
            // is caught inside SetUIParam and does not reach this step.
            FlyVerify.setUiSettings(builder.build());
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one view per Custom entry, skipping entries for which CustomOneUI returns null, and
     * registers them with a single click handler. A tap sends the entry's key as eventArgs through
     * OnMobOneKeyAuthResp, with event name AliOneKeyThirdLogin and luaFuc 0, so listeners tell
     * views apart by key.
     */
    private static void CustomUI(JSONObject customList) {
        List<View> customViews = new ArrayList<>();
        for (String key : customList.keySet()) {
            JSONObject custom = customList.getJSONObject(key);
            // Views are created in keySet order. Where several views overlap, that order is the
            // order they reach CustomUIRegister.
            View child = CustomOneUI(key, custom, customList);
            if(child != null)
            {
                customViews.add(child);
            }
        }

        // Registered even when the list is empty, e.g. when every entry is a child or of an
        // unknown type.
        CustomUIRegister.addCustomizedUi(customViews, view -> {
            if (view.getTag() != null) {
                String tag = String.valueOf(view.getTag());
                JJLog.i(TAG, "customized onClick tag = " + tag);
                // The tag is the Custom key as a String, so the integer tag constants used by the
                // other layouts never appear on this path.
                OnMobOneKeyAuthResp("AliOneKeyThirdLogin", 0, tag);
            }
        });
    }

    /**
     * Creates a Button, ImageView or TextView from one spec, tagged with its key. Array keys: Size
     * [width, height] in pixels, LayoutRule RelativeLayout verb ints, Margin [left, right, top,
     * bottom], Image one or two drawable names, and ImageColor, Text, TextColor and TextSize read
     * from index 0. Returns null for IsChild entries and unknown types.
     */
    private static View CustomOneUI(String key, JSONObject custom, JSONObject customList)
    {
        View uiNew = null;

        String uiType = custom.getString("Type");
        // getBooleanValue reads a missing IsChild as false, so entries are top-level unless
        // marked.
        boolean isChild = custom.getBooleanValue("IsChild");
        if(isChild)
        {
            return null;
        }

        // Type matching is exact and case-sensitive. A Type of "Image" gives an ImageView, and any
        // other string returns null below.
        if("Button".equals(uiType)){
            Log.i(TAG, "CustomOneUI: " + key);
            uiNew = new Button(CommonUtil.getContext());
        }else if("Image".equals(uiType)){
            uiNew = new ImageView(CommonUtil.getContext());
        }else if("TextView".equals(uiType))
        {
            uiNew = new TextView(CommonUtil.getContext());
            ((TextView) uiNew).setGravity(Gravity.CENTER);
        }
        if (uiNew == null) {
            return null;
        }
        // The key becomes the tag, which CustomUI's click handler sends back as the event
        // argument.
        uiNew.setTag(key);

        JSONArray size = custom.getJSONArray("Size");
        RelativeLayout.LayoutParams viewLp = null;
        // Size values go into LayoutParams unconverted, so they are pixels. Once the array is
        // non-empty it needs both entries.
        if(size != null && !size.isEmpty())
        {
            int sizeX = size.getIntValue(0);
            int sizeY = size.getIntValue(1);
            Log.i(TAG, "CustomOneUI: " + sizeX + " " + sizeY);
            viewLp = new RelativeLayout.LayoutParams(sizeX, sizeY);
        }else {
            viewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        JSONArray layoutRules = custom.getJSONArray("LayoutRule");
        if(layoutRules != null && !layoutRules.isEmpty())
        {
            Log.i(TAG, "CustomOneUI: rules");
            // Each entry is passed to addRule as a verb, e.g. [12, 14] gives ALIGN_PARENT_BOTTOM
            // and CENTER_HORIZONTAL.
            for (int i = 0; i < layoutRules.size(); i++) {
                int rule = layoutRules.getInteger(i);
                viewLp.addRule(rule);
            }
        }

        JSONArray margins = custom.getJSONArray("Margin");
        if(margins != null && !margins.isEmpty())
        {
            // The margin order is left, right, top, bottom, not Android's usual left, top, right,
            // bottom. All four entries must be present and non-null, because the Integer values
            // are unboxed.
            Integer left = margins.getInteger(0);
            Integer right = margins.getInteger(1);
            Integer top = margins.getInteger(2);
            Integer bottom = margins.getInteger(3);
            viewLp.leftMargin = left;
            viewLp.rightMargin = right;
            viewLp.topMargin = top;
            viewLp.bottomMargin = bottom;
        }

        JSONArray imgs = custom.getJSONArray("Image");
        if(imgs != null && !imgs.isEmpty())
        {
            // Two or more names give a pressed/normal background: index 0 is normal and index 1
            // pressed. Any further names are ignored.
            if (imgs.size() > 1) {
                StateListDrawable drawable = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(imgs.getString(0));
                Drawable highlight = ImageUtils.getDrawable(imgs.getString(1));
                drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                uiNew.setBackground(drawable);
            } else if (imgs.size() == 1) {
                Log.i(TAG, "CustomOneUI: set Color");
                Drawable d = ImageUtils.getDrawable(imgs.getString(0));
                // A single image becomes an ImageView's content but the background of any other
                // view.
                if (uiNew instanceof ImageView) {
                    ((ImageView) uiNew).setImageDrawable(d);
                } else {
                    uiNew.setBackground(d);
                }
            }
        }

        JSONArray imgColor = custom.getJSONArray("ImageColor");
        if(imgColor != null && !imgColor.isEmpty())
        {
            // Applied after Image, so for views other than ImageView this color replaces any
            // background set from Image.
            uiNew.setBackgroundColor(imgColor.getInteger(0));
        }

        JSONArray texts = custom.getJSONArray("Text");
        if(texts != null && !texts.isEmpty())
        {
            String s = texts.getString(0);
            // Button is a TextView subclass, so for a Button both checks pass and the same text is
            // set twice with the same result.
            if(uiNew instanceof Button)
            {
                ((Button) uiNew).setText(s);
            }
            if(uiNew instanceof TextView)
            {
                ((TextView) uiNew).setText(s);
            }
        }

        JSONArray textColors = custom.getJSONArray("TextColor");
        if(textColors != null && !textColors.isEmpty())
        {
            if(uiNew instanceof Button)
            {
                ((Button) uiNew).setTextColor(textColors.getInteger(0));
            }
            if(uiNew instanceof TextView)
            {
                ((TextView) uiNew).setTextColor(textColors.getInteger(0));
            }
        }

        JSONArray textSizes = custom.getJSONArray("TextSize");
        if(textSizes != null && !textSizes.isEmpty())
        {
            // setTextSize(float) takes scaled pixels (sp), so TextSize values are sp, unlike the
            // dp sizes used by the fixed-key layouts.
            if(uiNew instanceof Button)
            {
                ((Button) uiNew).setTextSize(textSizes.getInteger(0));
            }
            if(uiNew instanceof TextView)
            {
                ((TextView) uiNew).setTextSize(textSizes.getInteger(0));
            }
        }

        // Params are attached last, after every rule and margin has been set on them.
        uiNew.setLayoutParams(viewLp);
        return uiNew;
    }

    /**
     * Applies one Setting entry: looks up the Builder method named k and invokes it with arguments
     * that ParseParam converts from the entry's JSON array. Unknown names are logged and skipped,
     * methods without parameters are rejected, and any conversion or invocation exception is
     * printed, so one bad key never stops the rest.
     */
    private static void SetUIParam(UiSettings.Builder builder, JSONObject setting, HashMap<String, Method> methodMap, String k) {
        try {

            Method m = methodMap.get(k);
            if(m == null)
            {
                Log.i(TAG, "SetUIParam: miss method " + k);
                return;
            }
            // Methods without parameters cannot be called through Setting, since every entry is
            // treated as an argument list.
            if(m.getParameterCount() <= 0)
            {
                Log.e(TAG, "SetUIParam: no param");
                return ;
            }

            if(m.getParameterCount() > 0)
            {
                // The value must be a JSON array even for one argument, e.g. [true] for a method
                // taking one boolean.
                JSONArray p = setting.getJSONArray(k);
                Object[] parseParam = ParseParam(p, m.getParameterTypes());
                Log.i(TAG, "SetUIParam: multiple param " + k);
                // invoke throws if the array length or the converted types do not fit the method.
                // The catch below prints that and the builder keeps its other values.
                m.invoke(builder, parseParam);
                return;
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Converts JSON entries by position into the types the target method declares: int, String and
     * boolean directly, and Drawable from an image name, a [checked, unchecked] pair or an ARGB
     * number. The result is sized by the JSON array, so its length can differ from the parameter
     * count.
     */
    private static Object[] ParseParam(JSONArray p, Class<?>[] parameterTypes) {
        Object[] result = new Object[p.size()];
        try{
            for (int i = 0; i < p.size(); i++) {
                // If p has more entries than there are parameters, this index throws. The catch
                // prints it and the partly filled array is returned.
                Class<?> e = parameterTypes[i];
                Log.i(TAG, "ParseParam: " + e.toString() + p.toJSONString());
                if (e.equals(Drawable.class)) {
                    Object val = p.get(i);
                    if (val instanceof String) {
                        result[i] = ImageUtils.getDrawable(p.getString(i));
                    } else if (val instanceof JSONArray) {
                        // In a nested pair, index 0 is the checked image and index 1 the unchecked
                        // one, e.g. ["on", "off"].
                        Drawable unChecked = ImageUtils.getDrawable(((JSONArray) val).getString(1));
                        Drawable checked = ImageUtils.getDrawable(((JSONArray) val).getString(0));
                        StateListDrawable stateDrawable = new StateListDrawable();
                        stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
                        stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
                        result[i] = stateDrawable;
                    } else {

                        // Any other value, such as a number, is read as an ARGB int and becomes a
                        // ColorDrawable.
                        int val1 = p.getIntValue(i);

                        ColorDrawable colorDrawable = new ColorDrawable(val1);
                        result[i] = colorDrawable;
                    }
                } else if (e.equals(int.class)) {
                    result[i] = p.getIntValue(i);
                } else if (e.equals(String.class)) {
                    result[i] = p.getString(i);
                } else if (e.equals(boolean.class)) {
                    result[i] = p.getBooleanValue(i);
                } else {
                    // Other parameter types stop the conversion, and every slot from this one on
                    // stays null.
                    throw new Exception("ConvertParam no implement expr");
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Always returns an array, never null, even after an exception.
        return result;
    }

    /**
     * Initializes FlyVerify on the main thread with the app key and secret, submits policy consent
     * as granted, and registers an activity listener. Only onActivityStopped does any work: when
     * an activity with the class name below stops while tmpUIString is set, the auth page is
     * closed through finishOAuthPage.
     */
    public static void init(String appKey, String appSecret) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "init appKey = " + appKey);
            FlyVerify.init(CommonUtil.getContext(), appKey, appSecret);
            // Consent is submitted as granted on every init call, with no check here.
            FlyVerify.submitPolicyGrantResult(true);
            JJActivityManager.getInstance().registerActivityLifeListener(new JJActivityManager.ActivityLifeListener() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle args) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    JJLog.i(TAG, "onActivityStopped:" + activity.getClass().getName());
                    // Matching is on the exact class name string. A non-null tmpUIString means
                    // setUiSettings has run with luaFuc 0.
                    if ("com.tencent.connect.common.AssistActivity".equals(activity.getClass().getName())) {
                        if (tmpUIString != null) {
                            finishOAuthPage();
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }
            });
        });
    }

    /**
     * Runs FlyVerify.preVerify on the main thread and reports under event MobPreVerifyResp:
     * {"result": 1} on success, or {"result": -1} with code, exception and, when present, cause on
     * failure.
     */
    public static void preVerify(int luaFuc) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "preVerify");
            FlyVerify.preVerify(new OperationCallback<Void>() {
                @Override
                public void onComplete(Void data) {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, SUCCESS);
                    String result = json.toString();
                    JJLog.i(TAG, "callback onComplete + " + result);
                    OnMobOneKeyAuthResp("MobPreVerifyResp", luaFuc, result);
                }

                @Override
                public void onFailure(VerifyException e) {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, FAIL);
                    json.put(CODE, e.getCode());
                    json.put("exception", e.toString());
                    // cause is optional. Only preVerify failures include it; verify failures below
                    // do not.
                    if (e.getCause() != null) {
                        json.put("cause", e.getCause().toString());
                    }
                    String result = json.toString();
                    JJLog.i(TAG, "callback onFailure + " + result);
                    OnMobOneKeyAuthResp("MobPreVerifyResp", luaFuc, result);
                }
            });
        });
    }

    /**
     * Opens the auth page through FlyVerify.verify and reports each outcome to luaFuc as
     * MobVerifyResp: 0 when the page callback fires, 2 for other login, 3 for user cancel, 1 with
     * optoken, token and operator on success, and -1 with code and exception on failure.
     */
    public static void verify(int luaFuc) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "verify");
            FlyVerify.verify(new PageCallback() {
                @Override
                public void pageCallback(int page, String msg) {
                    // The page number and message are only logged; the event carries just result
                    // 0.
                    JSONObject json = new JSONObject();
                    json.put(RESULT, OpenPage);
                    String result = json.toString();
                    JJLog.i(TAG, "callback pageCallback + " + msg);
                    OnMobOneKeyAuthResp("MobVerifyResp", luaFuc, result);
                }
            }, new GetTokenCallback() {

                @Override
                public void onOtherLogin() {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, OTHER);
                    String result = json.toString();
                    JJLog.i(TAG, "callback onOtherLogin + " + result);
                    OnMobOneKeyAuthResp("MobVerifyResp", luaFuc, result);

                }

                @Override
                public void onUserCanceled() {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, CANCELE);
                    String result = json.toString();
                    JJLog.i(TAG, "callback onUserCanceled + " + result);
                    OnMobOneKeyAuthResp("MobVerifyResp", luaFuc, result);
                }

                @Override
                public void onComplete(VerifyResult data) {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, SUCCESS);
                    json.put("optoken", data.getOpToken());
                    json.put("token", data.getToken());
                    json.put("operator", data.getOperator());
                    String result = json.toString();
                    // The tokens go into the event but are not written to the log line.
                    JJLog.i(TAG, "callback onComplete");
                    OnMobOneKeyAuthResp("MobVerifyResp", luaFuc, result);
                }

                @Override
                public void onFailure(VerifyException e) {
                    JSONObject json = new JSONObject();
                    json.put(RESULT, FAIL);
                    json.put(CODE, e.getCode());
                    json.put("exception", e.toString());
                    String result = json.toString();
                    JJLog.i(TAG, "callback onFailure + " + result);
                    OnMobOneKeyAuthResp("MobVerifyResp", luaFuc, result);
                }
            });
        });
    }

    /**
     * Posts an event map with luaCallBackHandle, event_name and event_args. eventArgs is usually a
     * JSON string; on the Custom view path it is the view's key.
     */
    public static void OnMobOneKeyAuthResp(String eventName, int luaFuc, String eventArgs) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("luaCallBackHandle", luaFuc);
        hashMap.put("event_name", eventName);
        hashMap.put("event_args", eventArgs);
        Modularization.getModuleInterfaceBase().postEventForCallBack(hashMap);
    }

    /**
     * Posts the close to the main thread. The activity listener from init calls it too.
     */
    public static void finishOAuthPage() {
        // 关闭授权页
        Modularization.getModuleInterfaceBase().runOnMainThread(FlyVerify::finishOAuthPage);
    }

    /**
     * The flag is passed to the SDK on the main thread and decides whether the auth page closes by
     * itself.
     */
    public static void autoFinishOAuthPage(boolean autoFinish) {
        // 设置授权页是否自动关闭
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> FlyVerify.autoFinishOAuthPage(autoFinish));
    }

    /**
     * Dismisses the SDK's CommonProgressDialog on the main thread.
     */
    public static void dismissProgressDialog() {// 关闭加载弹窗
        Modularization.getModuleInterfaceBase().runOnMainThread(CommonProgressDialog::dismissProgressDialog);
    }

    public static void refreshOAuthPage() {
        Modularization.getModuleInterfaceBase().runOnMainThread(FlyVerify::refreshOAuthPage);
    }

    /**
     * Runs on the caller's thread, unlike the other SDK wrappers here.
     */
    public static String getVersion() {
        return FlyVerify.getVersion();
    }

    public static void setTimeOut(int timeOutMills) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "setTimeOut  + " + timeOutMills);
            FlyVerify.setTimeOut(timeOutMills);
        });
    }

    public static void setDebugMode(boolean debugMode) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "setDebugMode  + " + debugMode);
            FlyVerify.setDebugMode(debugMode);
        });
    }

    /**
     * Registers auth page callbacks. Most events reach luaFuc as a plain string name through
     * runOnGLThread, while checkbox changes go through OnMobOneKeyAuthResp as MobCheckboxResp. It
     * also keeps secAuthPageActivity in step with the page and toggles the placeholder login
     * button.
     */
    public static void OtherOAuthPageCallBack(int luaFuc) {
        // 注册授权页事件回调
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> FlyVerify.OtherOAuthPageCallBack(callback -> {
            callback.pageOpenCallback(() -> {
                JJLog.i(TAG, System.currentTimeMillis() + " pageOpened");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "pageOpened");

                // Cached for setProtocolChecked. When the SDK returns null, the immersive bar is
                // not applied.
                secAuthPageActivity = FlyVerify.getAuthPageActivity();
                if (secAuthPageActivity != null) {
                    JJLog.i(TAG, "secAuthPageActivity ready");
                    BarUtil.setImmersiveModelBar(secAuthPageActivity);
                }
            });
            callback.loginBtnClickedCallback(() -> {
                JJLog.i(TAG, System.currentTimeMillis() + " loginBtnClicked");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "loginBtnClicked");
            });
            callback.agreementPageClosedCallback(() -> {
                // 协议页关闭的监听
                JJLog.i(TAG, System.currentTimeMillis() + " agreementPageClosed");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "agreementPageClosed");
            });
            callback.agreementPageOpenedCallback(() -> {
                // 协议页展示监听
                JJLog.i(TAG, System.currentTimeMillis() + " agreementPageOpened");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "agreementPageOpened");
            });
            callback.cusAgreement1ClickedCallback(() -> {
                JJLog.i(TAG, System.currentTimeMillis() + " cusAgreement1ClickedCallback");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "cusAgreement1ClickedCallback");
            });
            callback.cusAgreement2ClickedCallback(() -> {
                JJLog.i(TAG, System.currentTimeMillis() + " cusAgreement2ClickedCallback");
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "cusAgreement2ClickedCallback");
            });
            callback.pageCloseCallback(() -> {
                // 授权页页面关闭的监听
                JJLog.i(TAG, System.currentTimeMillis() + " pageClosed");
                // Cleared before luaFuc is notified, so a later setProtocolChecked fetches the
                // activity again.
                secAuthPageActivity = null;
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, "pageClosed");
            });
            callback.checkboxStatusChangedCallback(value -> {
                JJLog.i(TAG, System.currentTimeMillis() + " current status is " + value);
                JSONObject json = new JSONObject();
                try {
                    json.put(RESULT, AGREEMENT_CHECKBOX);
                    json.put("isChecked", value );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Checked hides the placeholder and unchecked shows it. An invisible view takes no
                // taps, so CUSTOM_LOGIN events can only arrive while the agreement box is
                // unchecked.
                if (cusLoginBtn != null) {
                    if (value) {
                        cusLoginBtn.setVisibility(View.INVISIBLE);
                    } else {
                        cusLoginBtn.setVisibility(View.VISIBLE);
                    }
                }
                // Sent as {"result": 19, "isChecked": value} through the posted event map, not
                // through runOnGLThread.
                OnMobOneKeyAuthResp("MobCheckboxResp", luaFuc, json.toString());
            });
        }));
    }

    /**
     * Set on page open, cleared on page close, and fetched lazily by setProtocolChecked when still
     * null.
     */
    private static Activity secAuthPageActivity;
    
    /**
     * Sets the agreement checkbox on the open auth page from the main thread. Both checkbox ids
     * are looked up and each one found is set. When there is no page activity, only a log line is
     * written.
     */
    public static void setProtocolChecked(boolean checked) {
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            if (secAuthPageActivity == null) {
                secAuthPageActivity = FlyVerify.getAuthPageActivity();
            }
            if (secAuthPageActivity != null) {
                // A missing id yields null here, which is why each box is checked before use.
                CheckBox chk_box_1 = secAuthPageActivity.findViewById(R.id.fly_verify_page_one_key_login_checkbox);
                if (chk_box_1 != null) {
                    JJLog.i(TAG, "using chk_box_1");
                    chk_box_1.setChecked(checked);
                }
                CheckBox chk_box_2 = secAuthPageActivity.findViewById(R.id.ct_auth_privacy_checkbox);
                if (chk_box_2 != null) {
                    JJLog.i(TAG, "using chk_box_2");
                    chk_box_2.setChecked(checked);
                }
            } else {
                JJLog.i(TAG, "authPage closed.");
            }
        });
    }

    /**
     * Entry point for page styling. luaFuc 0 picks the reflection path, which runs at once on the
     * caller's thread and keeps the JSON in tmpUIString. Any other luaFuc stores the JSON and
     * handle in MobLoginUtils and, on the main thread, picks one of three adapter classes by full
     * name.
     */
    public static void setUiSettings(String jsonStr, int luaFuc) {
        if(luaFuc == 0)
        {
            tmpUIString = jsonStr;
            setSinglePortraitUiSettings(tmpUIString);
            return ;
        }
        // The JSON is parsed inside the posted task, so a parse error there does not reach the
        // caller of setUiSettings.
        Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
            JJLog.i(TAG, "setUiSettings jsonStr = " + jsonStr);
            // The parameters and callback are stored before the adapter is chosen, so the adapter
            // can read them.
            MobLoginUtils.setParams(jsonStr);
            MobLoginUtils.setCallback(luaFuc);
            JSONObject json = JSON.parseObject(jsonStr);
            // SinglePackageSwitch decides between the single-package adapters and the hall
            // adapter. IsPortrait matters only when the switch is true.
            if (json.containsKey("SinglePackageSwitch") && json.getBoolean("SinglePackageSwitch")) {
                if (json.containsKey("IsPortrait") && json.getBoolean("IsPortrait")) {
                    // Adapter names are plain strings, so renaming or moving these classes means
                    // changing them here too; the compiler will not catch it.
                    FlyVerify.setAdapterFullName("cn.jj.mob_onekeylogin.PortraitLoginAdapter");
                } else {
                    FlyVerify.setAdapterFullName("cn.jj.mob_onekeylogin.LandscapeLoginAdapter");
                }
            } else {
                // Without SinglePackageSwitch set to true, the hall adapter is used regardless of
                // IsPortrait.
                FlyVerify.setAdapterFullName("cn.jj.mob_onekeylogin.HallLoginAdapter");
            }
        });
    }

    /**
     * Creates the transparent placeholder login button and stores it in cusLoginBtn, replacing any
     * earlier one. Its size comes from LoginBtnWidth and LoginBtnHeight in dp (default 33 x 43
     * dp). It is centered horizontally, and its top is centerY in dp plus the doubled
     * LoginBtnOffsetY passed through getDimens.
     */
    private static View initCusLoginBtn(JSONObject json, int centerX, int centerY) {
        cusLoginBtn = new Button(CommonUtil.getContext());
        cusLoginBtn.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams oLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 33), DensityUtil.dip2px(CommonUtil.getContext(), 43));
        if (json.containsKey("LoginBtnWidth")) {
            oLp.width = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("LoginBtnWidth"));
        }
        if (json.containsKey("LoginBtnHeight")) {
            oLp.height = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("LoginBtnHeight"));
        }
        oLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        oLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (json.containsKey("LoginBtnOffsetY")) {
            int marginY = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("LoginBtnOffsetY") * 2);
            // Without LoginBtnOffsetY the top margin stays 0 and the button sits at the top edge.
            oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), centerY) + marginY;
        }
        cusLoginBtn.setLayoutParams(oLp);
        cusLoginBtn.setTag(CUSTOM_LOGIN);
        return cusLoginBtn;
    }

    /**
     * The latest placeholder from initCusLoginBtn. The checkbox callback does nothing while this
     * is null.
     */
    private static Button cusLoginBtn;
    private static boolean hasChecked;

    /**
     * Top-right title-bar button, 50 x 42 dp by default, 25 dp from the right and 15 dp from the
     * top. JSON sizes and offsets are in dp. On an exception the button is still returned with
     * whatever was set.
     */
    private static View initAccountSwitchBtn(JSONObject json) {
        Button btnAccountSwitch = new Button(CommonUtil.getContext());
        try {
            // 宽度
            int btnWidth = 50;
            if (json.containsKey("AccSwitchBtnWidth")) {
                btnWidth = json.getIntValue("AccSwitchBtnWidth");
            }
            // 高度
            int btnHeight = 42;
            if (json.containsKey("AccSwitchBtnHeight")) {
                btnHeight = json.getIntValue("AccSwitchBtnHeight");
            }
            // The size in dp is converted once here, so the width and height keys must be given in
            // dp.
            RelativeLayout.LayoutParams oLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), btnWidth), DensityUtil.dip2px(CommonUtil.getContext(), btnHeight));
            oLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            oLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            oLp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 25);
            oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);
            if (json.containsKey("AccSwitchBtnOffsetX")) {
                oLp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AccSwitchBtnOffsetX"));
            }
            if (json.containsKey("AccSwitchBtnOffsetY")) {
                oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AccSwitchBtnOffsetY"));
            }
            // Only AccSwitchBtnImg is checked. AccSwitchBtnImg_d is read as the pressed image
            // without its own containsKey check.
            if (json.containsKey("AccSwitchBtnImg")) {
                StateListDrawable drawable = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(json.getString("AccSwitchBtnImg"));
                Drawable highlight = ImageUtils.getDrawable(json.getString("AccSwitchBtnImg_d"));
                drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btnAccountSwitch.setBackground(drawable);
            }
            btnAccountSwitch.setLayoutParams(oLp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btnAccountSwitch;
    }

    /**
     * Same as the account switch button but 85 dp from the right by default, so with no offsets
     * the two sit side by side at the top right.
     */
    private static View initCustomerServiceBtn(JSONObject json) {
        Button btnCustomerService = new Button(CommonUtil.getContext());
        try {
            // 宽度
            int btnWidth = 50;
            if (json.containsKey("CustomerBtnWidth")) {
                btnWidth = json.getIntValue("CustomerBtnWidth");
            }
            // 高度
            int btnHeight = 42;
            if (json.containsKey("CustomerBtnHeight")) {
                btnHeight = json.getIntValue("CustomerBtnHeight");
            }
            RelativeLayout.LayoutParams oLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), btnWidth), DensityUtil.dip2px(CommonUtil.getContext(), btnHeight));
            oLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            oLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            // 85 dp equals the switch button's 25 dp margin plus its 50 dp default width plus a 10
            // dp gap.
            oLp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), 85);
            oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);
            if (json.containsKey("CustomerBtnOffsetX")) {
                oLp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("CustomerBtnOffsetX"));
            }
            if (json.containsKey("CustomerBtnOffsetY")) {
                oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("CustomerBtnOffsetY"));
            }
            if (json.containsKey("CustomerBtnImg")) {
                StateListDrawable drawable = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(json.getString("CustomerBtnImg"));
                Drawable highlight = ImageUtils.getDrawable(json.getString("CustomerBtnImg_d"));
                drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                btnCustomerService.setBackground(drawable);
            }
            btnCustomerService.setLayoutParams(oLp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btnCustomerService;
    }

    /**
     * Tappable age-limit badge tagged AGE_LIMIT, 33 x 43 dp by default. AgeLimitLayoutRule picks a
     * corner (1 left-top, 2 right-top, 3 left-bottom, 4 right-bottom). Any other value adds no
     * rule, leaving the view at RelativeLayout's top-left default.
     */
    private static View initAgeLimitBtn(JSONObject json) {
        Button btnAgeLimitBtn = new Button(CommonUtil.getContext());
        if (json.containsKey("AgeLimitBtnImg") && json.containsKey("AgeLimitBtnImg_d")) {
            StateListDrawable drawable = new StateListDrawable();
            Drawable normal = ImageUtils.getDrawable(json.getString("AgeLimitBtnImg"));
            Drawable highlight = ImageUtils.getDrawable(json.getString("AgeLimitBtnImg_d"));
            drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
            drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
            btnAgeLimitBtn.setBackground(drawable);
        }
        RelativeLayout.LayoutParams oLp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(CommonUtil.getContext(), 33), DensityUtil.dip2px(CommonUtil.getContext(), 43));
        if (json.containsKey("AgeLimitBtnWidth")) {
            oLp.width = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgeLimitBtnWidth"));
        }
        if (json.containsKey("AgeLimitBtnHeight")) {
            oLp.height = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgeLimitBtnHeight"));
        }
        // Without AgeLimitLayoutRule no alignment is added, and only the margins below position
        // the badge.
        if (json.containsKey("AgeLimitLayoutRule")) {
            int layoutRule = json.getIntValue("AgeLimitLayoutRule");
            switch (layoutRule) {
                case layout_rule_right_top: {
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                    break;
                case layout_rule_right_bottom: {
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                    break;
                case layout_rule_left_top: {
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                    break;
                case layout_rule_left_bottom: {
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    oLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                    break;

            }
        }
        if (json.containsKey("AgeLimitOffsetLeft")) {
            oLp.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgeLimitOffsetLeft"));
        }
        if (json.containsKey("AgeLimitOffsetRight")) {
            oLp.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgeLimitOffsetRight"));
        }
        if (json.containsKey("AgeLimitOffsetTop")) {
            oLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("AgeLimitOffsetTop"));
        }
        if (json.containsKey("AgeLimitOffsetBottom")) {
            // Left, right and top margins are in dp, while the bottom margin is doubled through
            // getDimens, like the other bottom offsets.
            oLp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("AgeLimitOffsetBottom") * 2);
        }
        btnAgeLimitBtn.setLayoutParams(oLp);
        btnAgeLimitBtn.setTag(AGE_LIMIT);
        return btnAgeLimitBtn;
    }

    /**
     * Bottom-centered age notice, 8 dp, half-transparent white, 15 dp above the bottom unless
     * AgeOffsetBottomY is given (doubled through getDimens). AgeText, AgeTextSize and AgeTextColor
     * override the defaults; the color is an int ARGB value.
     */
    @SuppressLint("SetTextI18n")
    private static View initAgeLimitText(JSONObject json) {
        TextView tvAgeLimitText = new TextView(CommonUtil.getContext());
        tvAgeLimitText.setText("为维护未成年人健康上网环境，本游戏暂不支持实名认证18岁以下的用户登录体验");
        tvAgeLimitText.setGravity(Gravity.CENTER);
        tvAgeLimitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        tvAgeLimitText.setTextColor(0x80FFFFFF);

        RelativeLayout.LayoutParams numberLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        numberLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numberLp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);

        if (json.containsKey("AgeOffsetBottomY")) {
            numberLp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("AgeOffsetBottomY") * 2);
        }
        if (json.containsKey("AgeText")) {
            tvAgeLimitText.setText(json.getString("AgeText"));
        }
        if (json.containsKey("AgeTextSize")) {
            tvAgeLimitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,json.getIntValue("AgeTextSize"));
        }
        if (json.containsKey("AgeTextColor")) {
            tvAgeLimitText.setTextColor(json.getIntValue("AgeTextColor"));
        }
        tvAgeLimitText.setLayoutParams(numberLp);
        return tvAgeLimitText;
    }

    /**
     * Bottom-centered two-line health notice with the same defaults and override pattern as the
     * age text, read from the HealthAdvice keys.
     */
    private static View initHealthAdviceText(JSONObject json) {
        TextView tvHealthAdvice = new TextView(CommonUtil.getContext());
        tvHealthAdvice.setText("抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。\n" +
                "适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。");
        tvHealthAdvice.setGravity(Gravity.CENTER);
        tvHealthAdvice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        tvHealthAdvice.setTextColor(0x80FFFFFF);

        RelativeLayout.LayoutParams numberLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        numberLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        numberLp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 15);

        if (json.containsKey("HealthAdviceOffsetBottomY")) {
            numberLp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("HealthAdviceOffsetBottomY") * 2);
        }
        if (json.containsKey("HealthAdviceText")) {
            tvHealthAdvice.setText(json.getString("HealthAdviceText"));
        }
        if (json.containsKey("HealthAdviceTextSize")) {
            tvHealthAdvice.setTextSize(TypedValue.COMPLEX_UNIT_DIP,json.getIntValue("HealthAdviceTextSize"));
        }
        if (json.containsKey("HealthAdviceTextColor")) {
            tvHealthAdvice.setTextColor(json.getIntValue("HealthAdviceTextColor"));
        }
        tvHealthAdvice.setLayoutParams(numberLp);
        return tvHealthAdvice;
    }

    /**
     * Full-width mask image for the ICP strip, 720 x 80 dp by default, at the bottom with a 0
     * margin. JSON width, height and bottom are doubled through getDimens. IcpMaskImg is read
     * without a containsKey check.
     */
    private static View initIcpMaskImg(JSONObject json) {
        ImageView ivIcpMask = new ImageView(CommonUtil.getContext());
        try {
            // A missing IcpMaskImg key gives a null name to getDrawable; whatever happens there
            // stays inside this try.
            ivIcpMask.setImageDrawable(ImageUtils.getDrawable(json.getString("IcpMaskImg")));
            RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            maskLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            maskLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            maskLp.bottomMargin = 0;
            if (json.containsKey("IcpMaskOffsetBottomY")) {
                maskLp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpMaskOffsetBottomY") * 2);
            }
            // The defaults use dip2px while the JSON overrides use doubled getDimens values, so
            // the two follow different scales.
            maskLp.width = DensityUtil.dip2px(CommonUtil.getContext(), 720);
            maskLp.height = DensityUtil.dip2px(CommonUtil.getContext(), 80);
            if (json.containsKey("IcpMaskWidth")) {
                maskLp.width = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpMaskWidth") * 2);
            }
            if (json.containsKey("IcpMaskHeight")) {
                maskLp.height = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpMaskHeight") * 2);
            }
            ivIcpMask.setLayoutParams(maskLp);
            ivIcpMask.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ivIcpMask;
    }

    /**
     * ICP strip image, 656 x 14 dp by default, 4 dp above the bottom. It follows the mask in the
     * custom list. The overrides follow the mask's doubling rule.
     */
    private static View initIcpImg(JSONObject json) {
        ImageView ivIcp = new ImageView(CommonUtil.getContext());
        try {
            ivIcp.setImageDrawable(ImageUtils.getDrawable(json.getString("IcpImg")));
            RelativeLayout.LayoutParams icpLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            icpLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icpLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            icpLp.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), 4);
            if (json.containsKey("IcpOffsetBottomY")) {
                icpLp.bottomMargin = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpOffsetBottomY") * 2);
            }
            icpLp.width = DensityUtil.dip2px(CommonUtil.getContext(), 656);
            icpLp.height = DensityUtil.dip2px(CommonUtil.getContext(), 14);
            if (json.containsKey("IcpWidth")) {
                icpLp.width = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpWidth") * 2);
            }
            if (json.containsKey("IcpHeight")) {
                icpLp.height = DensityUtil.getDimens(CommonUtil.getContext(), json.getIntValue("IcpHeight") * 2);
            }
            ivIcp.setLayoutParams(icpLp);
            ivIcp.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ivIcp;
    }

    /**
     * Top-centered image behind the phone number, 250 x 45 dp by default. Its top is NumberOffsetY
     * + center_y - 10 in dp, e.g. NumberOffsetY 20 and center_y 180 give 190 dp.
     */
    private static View initNumberBg(JSONObject json, int center_y) {
        ImageView ivNumberBg = new ImageView(CommonUtil.getContext());
        try {
            RelativeLayout.LayoutParams numberLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            numberLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            numberLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ivNumberBg.setImageDrawable(ImageUtils.getDrawable(json.getString("numberBg")));
            numberLp.width = DensityUtil.dip2px(CommonUtil.getContext(), 250);
            numberLp.height = DensityUtil.dip2px(CommonUtil.getContext(), 45);
            if (json.containsKey("NumberBgWidth")) {
                numberLp.width = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberBgWidth"));
            }
            if (json.containsKey("NumberBgHeight")) {
                numberLp.height = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberBgHeight"));
            }
            // A missing NumberOffsetY reads as 0, which puts the background 10 dp above center_y.
            numberLp.topMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("NumberOffsetY") + center_y - 10);
            ivNumberBg.setLayoutParams(numberLp);
            ivNumberBg.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ivNumberBg;
    }

    /**
     * 一键登录分割线
     */
    private static View initSplitLine(JSONObject json) {
        // Unlike the hall layout's divide line, the offset and sizes here go straight through
        // dip2px, without doubling.
        ImageView divideLineImg = new ImageView(CommonUtil.getContext());
        try {
            // 配图
            if (json.containsKey("DivideLineImage")) {
                divideLineImg.setImageDrawable(ImageUtils.getDrawable(json.getString("DivideLineImage")));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 距离底部的距离
            if (json.containsKey("DivideLineTopY")) {
                // DivideLineTopY is a distance from the bottom, despite its name.
                params.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("DivideLineTopY"));
            }
            // 图片宽度
            if (json.containsKey("DivideLineWidth")) {
                params.width = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("DivideLineWidth"));
            }
            // 图片高度
            if (json.containsKey("DivideLineHeight")) {
                params.height = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("DivideLineHeight"));
            }
            divideLineImg.setLayoutParams(params);
            divideLineImg.setScaleType(ImageView.ScaleType.FIT_XY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return divideLineImg;
    }

    /**
     * 一键登录的验证码登录
     */
    private static View initCodeLoginView(JSONObject json, int center_x) {
        // With the password text also visible, it aligns to the parent end, its right margin being
        // center_x plus the converted CodeLoginOffsetX, in dp. Shown alone, it is centered and
        // CodeLoginOffsetX is ignored. CodeLoginOffsetY is a plain dp bottom margin.
        TextView tvChooseVeriCode = new TextView(CommonUtil.getContext());
        try {
            tvChooseVeriCode.setText("验证码登录");
            if (json.containsKey("CodeLoginText")) {
                tvChooseVeriCode.setText(json.getString("CodeLoginText"));
            }
            // 默认字体大小
            tvChooseVeriCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            if (json.containsKey("CodeLoginTextSize")) {
                tvChooseVeriCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("CodeLoginTextSize"));
            }
            // 默认字体颜色
            tvChooseVeriCode.setTextColor(0x80FFFFFF);
            if (json.containsKey("CodeLoginColorSelected") && json.containsKey("CodeLoginColorNormal")) {
                tvChooseVeriCode.setTextColor(createColorStateList(json.getString("CodeLoginColorSelected"), json.getString("CodeLoginColorSelected"),
                        json.getString("CodeLoginColorNormal"))) ;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Visibility is checked with the same containsKey-and-false test the callers use, so
            // the two views agree on whether both are shown.
            if (json.containsKey("PasswordLoginTextHidden") && !json.getBoolean("PasswordLoginTextHidden")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                // 验证码登录X偏移
                if (json.containsKey("CodeLoginOffsetX")) {
                    // The single-argument getDimens converts the offset first, and the sum with
                    // center_x then goes through dip2px.
                    params.rightMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + DensityUtil.getDimens(json.getIntValue("CodeLoginOffsetX")));
                }
            } else  {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            // 验证码登录Y偏移
            if (json.containsKey("CodeLoginOffsetY")) {
                params.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("CodeLoginOffsetY"));
            }
            tvChooseVeriCode.setLayoutParams(params);
            tvChooseVeriCode.setTag(CODE_LOGIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvChooseVeriCode;
    }

    /**
     * 一键登录的密码登录
     */
    private static View initPasswordLoginView(JSONObject json, int center_x) {
        // Mirror of initCodeLoginView: aligned to the start with a left margin from center_x plus
        // PasswordLoginOffsetX when the code text is visible, and centered otherwise.
        TextView tvChoosePassword = new TextView(CommonUtil.getContext());
        try {
            tvChoosePassword.setText("账号密码登录");
            if (json.containsKey("PasswordLoginText")) {
                tvChoosePassword.setText(json.getString("PasswordLoginText"));
            }
            // 默认字体大小
            tvChoosePassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            if (json.containsKey("PasswordLoginTextSize")) {
                tvChoosePassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, json.getIntValue("PasswordLoginTextSize"));
            }
            tvChoosePassword.setTextColor(0x80FFFFFF);
            if (json.containsKey("PasswordLoginColorSelected") && json.containsKey("PasswordLoginColorNormal")) {
                tvChoosePassword.setTextColor(createColorStateList(json.getString("PasswordLoginColorSelected"), json.getString("PasswordLoginColorSelected"),
                        json.getString("PasswordLoginColorNormal"))) ;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (json.containsKey("CodeLoginTextHidden") && !json.getBoolean("CodeLoginTextHidden")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                if (json.containsKey("PasswordLoginOffsetX")) {
                    params.leftMargin = DensityUtil.dip2px(CommonUtil.getContext(), center_x + DensityUtil.getDimens(json.getIntValue("PasswordLoginOffsetX")));
                }
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            // 密码登录Y偏移
            if (json.containsKey("PasswordLoginOffsetY")) {
                params.bottomMargin = DensityUtil.dip2px(CommonUtil.getContext(), json.getIntValue("PasswordLoginOffsetY"));
            }
            tvChoosePassword.setLayoutParams(params);
            tvChoosePassword.setTag(PASSWORD_LOGIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tvChoosePassword;
    }

    /**
     * 创建伙伴按钮
     * @param width 按钮宽度
     * @param height 按钮高度
     * @param left 左边距
     * @param bottom 底边距
     */
    private static View initPartnerItemBtn(JSONObject json, int width, int height, int left, int bottom) {
        // The caller passes sizes and margins in pixels. The button is placed from the parent's
        // bottom-left corner, and the background is set only when both normal and highlight are
        // given.
        Button partnerItemBtn = new Button(CommonUtil.getContext());
        try {
            if (json.containsKey("normal") && json.containsKey("highlight")) {
                StateListDrawable drawable = new StateListDrawable();
                Drawable normal = ImageUtils.getDrawable(json.getString("normal"));
                Drawable highlight = ImageUtils.getDrawable(json.getString("highlight"));
                drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
                drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
                partnerItemBtn.setBackground(drawable);
            }
            // Width and height are not converted again here, since the caller has already applied
            // dip2px where JSON supplied them.
            RelativeLayout.LayoutParams oLp = new RelativeLayout.LayoutParams(width, height);
            oLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            oLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            oLp.leftMargin = left;
            oLp.bottomMargin = bottom;
            partnerItemBtn.setLayoutParams(oLp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partnerItemBtn;
    }

    /**
     * 未选中协议时的toast
     */
    private static Toast initAgreementToast(JSONObject json) {
        // The fixed notice text is used unless AgreementToast is present. The toast is only
        // created here and is not shown.
        String toastText = "请阅读并同意相关协议";
        try {
            if (json.containsKey("AgreementToast")) {
                toastText = json.getString("AgreementToast");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the context from CommonUtil rather than an activity, so the toast is not tied to
        // the auth page.
        return Toast.makeText(CommonUtil.getContext(), toastText, Toast.LENGTH_SHORT);
    }

    /**
     * 字体颜色
     * TextView.setTextColor()原生只支持单一颜色，通过此方法设置不同状态的颜色
     */
    private static ColorStateList createColorStateList(String selected, String pressed, String normal) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string; every caller
        // runs inside a try that prints it. ColorStateList takes the first state set that matches,
        // so the empty set, which matches everything, must stay last: a pressed view gets
        // colors[1] and an idle one colors[2].
        int[] colors = new int[]{Color.parseColor(selected), Color.parseColor(pressed), Color.parseColor(normal)};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        // 需要三种状态的颜色
        return new ColorStateList(states, colors);
    }

    /**
     * These numbers leave the class as the "result" value or as view tags in event JSON, so their
     * values matter outside it.
     */
    private static final int OpenPage = 0;// 授权页回调
    private static final int SUCCESS = 1;// 成功
    private static final int OTHER = 2;// 其它按钮,
    private static final int CANCELE = 3;// 用户取消
    private static final int OPENHELP = 4;// 打开帮助
    private static final int AGREEMENT = 5;// 协议点击
    private static final int SWiTCH_ACC = 6;// 切换账号
    private static final int AUTH_BACK = 8;// 授权页返回按钮
    private static final int CODE_LOGIN = 9;// 验证码登录
    private static final int PASSWORD_LOGIN = 10;// 密码登录
    private static final int QQ_LOGIN = 13;// QQ登录
    private static final int WECHAT_LOGIN = 12;// 微信登录
    private static final int ALI_LOGIN = 14;// 阿里登录
    private static final int GUEST_LOGIN = 15;// 试玩一下
    /**
     * -1 marks failures from preVerify and verify; every other result value here is positive.
     */
    private static final int FAIL = -1;// 失败
    private static final int ACCOUNT_SWITCH = 16;// 账号切换
    private static final int CUSTOMER_SERVICE = 17;// 客服
    private static final int AGE_LIMIT = 18;// 适龄提示构件
    private static final int AGREEMENT_CHECKBOX = 19;// 用户授权协议checkbox监听
    private static final int CUSTOM_LOGIN = 22;// 定制化登录按钮
    private static final int DOUYIN_LOGIN = 23;
    /**
     * Key names shared by every result JSON built in this class.
     */
    private static final String RESULT = "result";
    private static final String CODE = "code";

    /**
     * Set by each buildSpanString call and read when the operator link is tapped, so a tap uses
     * the values from the most recent build.
     */
    private static String operatorText = "";
    private static String url = "";
    /**
     * Accepted AgeLimitLayoutRule values, matched by the switch in initAgeLimitBtn.
     */
    private static final int layout_rule_left_top = 1;
    private static final int layout_rule_right_top = 2;
    private static final int layout_rule_left_bottom = 3;
    private static final int layout_rule_right_bottom = 4;

    /**
     * Builds the agreement sentence: PrivacyBefore, then the optional custom names each followed
     * by 、, then the operator terms name, then PrivacyEnd. Each name gets an underlined clickable
     * span in its own color. Taps send {"result": 5, "url", "operatorText"} to luaFuc, and the
     * operator link also opens the agreement page.
     */
    private static SpannableString buildSpanString(JSONObject json, int luaFuc) {
        int type = getCellularOperatorType();
        // The first operator text and URL are preset, so types -1, -2 and 0 (no SIM, data off,
        // unknown operator) fall back to the values of type 1.
        operatorText = "中国移动认证服务条款";
        url = "https://wap.cmpassport.com/resources/html/contract.html";
        if (type == 1) {
            operatorText = "中国移动认证服务条款";
            url = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (type == 2) {
            operatorText = "中国联通认证服务条款";
            url = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (type == 3) {
            operatorText = "中国电信认证服务条款";
            url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }
        // The defaults are fixed ARGB strings, while the JSON overrides are int ARGB values, not
        // strings.
        int baseTextColor = Color.parseColor("#FFFE7A4E");
        int mPrivacyColor = Color.parseColor("#FFFE7A4E");
        int cusPrivacyColor1 = Color.parseColor("#FF4E96FF");
        int cusPrivacyColor2 = Color.parseColor("#FF4E96FF");
        if (json.containsKey("AgreementColorId")) {
            mPrivacyColor = json.getIntValue("AgreementColorId");
        }
        if (json.containsKey("AgreementBaseTextColorId")) {
            baseTextColor = json.getIntValue("AgreementBaseTextColorId");
        }
        if (json.containsKey("CusAgreementColor1")) {
            cusPrivacyColor1 = json.getIntValue("CusAgreementColor1");
        }
        if (json.containsKey("CusAgreementColor2")) {
            cusPrivacyColor2 = json.getIntValue("CusAgreementColor2");
        }

        // PrivacyBefore and PrivacyEnd replace the default opening and closing words around the
        // names.
        String privacyBefore = "同意";
        if (json.containsKey("PrivacyBefore")) {
            privacyBefore = json.getString("PrivacyBefore");
        }
        String privaryEnd = "，未注册的手机号将自动完成账号注册。";
        if (json.containsKey("PrivacyEnd")) {
            privaryEnd = json.getString("PrivacyEnd");
        }
        String fullText = privacyBefore + operatorText + privaryEnd;
        // Cleared first, so names from an earlier call never leak into this sentence.
        cusPrivacy1 = "";
        cusPrivacy2 = "";
        if (json.containsKey("CusAgreementNameId1")) {
            cusPrivacy1 = json.getString("CusAgreementNameId1");
            // Example: PrivacyBefore "A", names "X" and "Y", operator text "T" and end "E" give
            // "AX、Y、TE". With only the second name the text becomes "A、Y、TE", because cusPrivacy1
            // stays empty.
            fullText = privacyBefore + cusPrivacy1 + "、" + operatorText + privaryEnd;
        }
        if (json.containsKey("CusAgreementNameId2")) {
            cusPrivacy2 = json.getString("CusAgreementNameId2");
            // When the second name is present this line rebuilds the whole sentence, so it
            // includes the first name whenever that was set too.
            fullText = privacyBefore + cusPrivacy1 + "、" + cusPrivacy2 + "、" + operatorText + privaryEnd;
        }
        SpannableString sStr1 = new SpannableString(fullText);

        // The index of the first occurrence in fullText. The operator text is always part of
        // fullText, so this index is never -1.
        int mPrivacyIndex = fullText.indexOf(operatorText);
        // The base color covers the whole text first, and the link color spans are set afterwards
        // over their own ranges.
        sStr1.setSpan(new ForegroundColorSpan(baseTextColor), 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's default link color is not applied and
                // the ForegroundColorSpan decides the color; only the underline is set.
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                JSONObject jsonEvent = new JSONObject();
                jsonEvent.put(RESULT, AGREEMENT);
                // url and operatorText are read from the static fields when tapped, not from the
                // values at build time.
                jsonEvent.put("url", url);
                jsonEvent.put("operatorText", operatorText );
                Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                // After notifying luaFuc, the operator link also opens the in-SDK agreement page.
                // The custom links below only notify.
                gotoAgreementPage(url, operatorText);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mPrivacyColor);
        // The clickable span and the color span share the same range, so the whole name is both
        // tinted and tappable.
        sStr1.setSpan(clickSpan, mPrivacyIndex, mPrivacyIndex + operatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sStr1.setSpan(colorSpan, mPrivacyIndex, mPrivacyIndex + operatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(cusPrivacy1)) {
            // The first custom name is located from the start of the text, the second from the
            // end.
            int cusPrivacyIndex1 = fullText.indexOf(cusPrivacy1);
            ClickableSpan clickSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    JSONObject jsonEvent = new JSONObject();
                    jsonEvent.put(RESULT, AGREEMENT);
                    // The URL is read from json when tapped. A missing CusAgreementUrl1 puts null
                    // into the event.
                    jsonEvent.put("url", json.getString("CusAgreementUrl1"));
                    jsonEvent.put("operatorText", cusPrivacy1);
                    Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                }
            };
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(cusPrivacyColor1);
            sStr1.setSpan(clickSpan1, cusPrivacyIndex1, cusPrivacyIndex1 + cusPrivacy1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sStr1.setSpan(colorSpan1, cusPrivacyIndex1, cusPrivacyIndex1 + cusPrivacy1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(cusPrivacy2)) {
            // lastIndexOf locates the second name from the end, so an earlier copy of the same
            // characters does not take its span.
            int cusPrivacyIndex2 = fullText.lastIndexOf(cusPrivacy2);
            ClickableSpan clickSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    JSONObject jsonEvent = new JSONObject();
                    jsonEvent.put(RESULT, AGREEMENT);
                    jsonEvent.put("url", json.getString("CusAgreementUrl2"));
                    jsonEvent.put("operatorText", cusPrivacy2);
                    Modularization.getModuleInterfaceBase().runOnGLThread(luaFuc, jsonEvent.toString());
                }
            };
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(cusPrivacyColor2);
            sStr1.setSpan(clickSpan2, cusPrivacyIndex2, cusPrivacyIndex2 + cusPrivacy2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sStr1.setSpan(colorSpan2, cusPrivacyIndex2, cusPrivacyIndex2 + cusPrivacy2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sStr1;
    }

    /**
     * cusPrivacy1 and cusPrivacy2 are static and are cleared at the start of each buildSpanString
     * call. They only get a name when the JSON holds CusAgreementNameId1 or CusAgreementNameId2.
     */
    private static String cusPrivacy1 = "";
    private static String cusPrivacy2 = "";

    /**
     * Shows the SDK's AgreementPage on the current auth page activity, with the URL as
     * extra_agreement_url and, when non-empty, the title as privacy.
     */
    private static void gotoAgreementPage(String authClauseUrl, String operatorText) {
        // Returns silently for an empty URL or when NetworkUtil reports network type 0, so a tap
        // then only sends the luaFuc event.
        if (TextUtils.isEmpty(authClauseUrl) || NetworkUtil.getNetworkType() == 0) {
            return;
        }
        av data = new AgreementPage();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_agreement_url", authClauseUrl);
        if (!TextUtils.isEmpty(operatorText)) {
            resultIntent.putExtra("privacy", operatorText);
        }
        // Shown on whatever activity the SDK reports at tap time, not on the cached
        // secAuthPageActivity.
        data.show(FlyVerify.getAuthPageActivity(), resultIntent);
    }

    /**
     * Returns -1 without a SIM, -2 when mobile data is off, 1, 2 or 3 for the three operator
     * strings matched below, and 0 for any other string. The checks run in that order, so a
     * missing SIM is reported even when data is also off.
     */
    public static int getCellularOperatorType() {
        if (!NetworkUtil.hasSim()) {
            return -1;
        }
        if (!NetworkUtil.getMobileDataState(CommonUtil.getContext(), null)) {
            return -2;
        }
        // Starts at 0, so any operator string outside the switch cases is returned as 0.
        int mCurrentType = 0;
        String operator = NetworkUtil.getOperator();
        // A switch on a String throws NullPointerException for null, so getOperator must not
        // return null here.
        switch (operator) {
            case "CMCC":
                mCurrentType = 1;
                break;
            case "Unicom":
                mCurrentType = 2;
                break;
            case "Telcom":
                mCurrentType = 3;
                break;
        }
        return mCurrentType;
    }
}
