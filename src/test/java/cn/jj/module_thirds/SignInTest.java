package cn.jj.module_thirds;

import static cn.jj.module_thirds.ThirdsServiceTest.answers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jj.ali_onekeylogin.JJAliOneKeyLogin;
import cn.jj.common.utils.CommonUtil;
import cn.jj.douyin_login.DouYinEntryActivity;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceThirds;
import cn.jj.mob_onekeylogin.MobQuickLoginManager;
import cn.jj.module_thirds.interfaces.JJDouYinLogin;

import cn.fly.verify.LoginPageActivity;

import com.mobile.auth.gatewayauth.LoginAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sign-in through the thirds module as JJApplication loads it: each login answers the engine. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    IModuleServiceThirds thirds;
    Activity host;

    @Before
    public void load() throws Exception {
        new ThirdsServiceTest().load();
        thirds = Modularization.getModuleInterfaceThirds();
        host = CommonUtil.getActivity();
    }

    @Test
    public void qqLoginAnswersThroughTheLoginScreensResult() throws Exception {
        thirds.initTencent(host);
        assertFalse(thirds.isQQInstalled());
        thirds.sendQQAuthReq(91);
        assertEquals(10100, shadowOf(host).getNextStartedActivityForResult().requestCode);
        thirds.onResult(10100, Activity.RESULT_CANCELED, null);
        assertTrue(answers(1).contains("event_args={\"event\":\"onCancel\"}") && engine(0).contains("QqAuthResp, luaCallBackHandle=91"));
        thirds.onResult(10100, Activity.RESULT_OK, new Intent().putExtra("key_response", "{\"ret\":0,\"pay_token\":\"P\","
                + "\"pf\":\"qq\",\"expires_in\":\"7776000\",\"openid\":\"O1\",\"pfkey\":\"K\",\"access_token\":\"A1\"}"));
        assertTrue(answers(2).contains("\"openid\":\"O1\"") && engine(1).contains("onComplete"));
    }

    @Test
    public void faceVerificationAnswersCancelledAfterPrivacyConsent() throws Exception {
        assertEquals("FACE_SDK", thirds.getBizCode());
        thirds.initFaceSDKOnCreate();
        thirds.initFaceSDKAgreedPrivacyPolicy();
        thirds.initIdentityAuth("{\"bizCode\":\"FACE_SDK\"}", 95);
        thirds.initIdentityAuth("{\"bizCode\":\"FACE_SDK\",\"certifyId\":\"C1\"}", 96);
        assertTrue(answers(1).contains("\"responseCode\":\"6001\"") && engine(0).contains("luaCallBackHandle=96"));
    }

    @Test
    public void douyinLoginAnswerComesThroughTheEntryScreen() throws Exception {
        thirds.douyinLoginInit(host.getApplication());
        thirds.douyinLoginOnCreate(host);
        JJDouYinLogin.sendAuth("{\"optionalScope0\":\"mobile\"}", 97);
        JJDouYinLogin.sendAuth("{\"scope\":\"user_info\",\"state\":\"S1\"}", 98);
        Intent answer = shadowOf(host).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get();
        assertTrue(answers(1).contains("event_name=DouyinAuthResp, luaCallBackHandle=98") && engine(0).contains("\"errorCode\":-2"));
        assertTrue(engine(0).contains("\"state\":\"S1\"") && entry.isFinishing());
    }

    @Test
    public void aliOneKeyLoginAnswersEachStepAndNoToken() throws Exception {
        JJAliOneKeyLogin.init("SECRET");
        JJAliOneKeyLogin.checkAuthEnvEnable(2, 100);
        assertTrue(answers(1).contains("\"code\":\"600024\"") && engine(0).contains("AliOneKeyCheckAuthEnvResp, luaCallBackHandle=100"));
        JJAliOneKeyLogin.setActivityResultListener(101);
        JJAliOneKeyLogin.setUiSettings("{\"LoginBtnText\":\"登录\"}", 103);
        JJAliOneKeyLogin.getLoginToken(5000, 102);
        Activity page = aliPage();
        assertTrue(answers(2).contains("gl 102 {") && engine(1).contains("\"code\":\"600001\""));
        JJAliOneKeyLogin.setProtocolChecked(true);
        find(page.getWindow().getDecorView(), "登录").performClick();
        assertTrue(answers(4).contains("{\"result\":20,\"isChecked\":true}") && engine(3).contains("\"code\":\"600011\""));
        shadowOf(page).callOnActivityResult(5, Activity.RESULT_OK, null);
        assertTrue(answers(5).contains("event_args={\"resultCode\":-1,\"requestCode\":5}") && engine(4).contains("luaCallBackHandle=101"));
        JJAliOneKeyLogin.quitLoginPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aliLoginPageIsBuiltFromTheScriptsJsonAndReportsClicks() throws Exception {
        JJAliOneKeyLogin.init("SECRET");
        JJAliOneKeyLogin.checkAuthEnvEnable(2, 110);
        JJAliOneKeyLogin.setUiSettings("{\"SinglePackageSwitch\":true,\"ShowNewPage\":true,\"IsPortrait\":true,\"LoginBtnText\":\"登录\","
                + "\"CodeLoginTextHidden\":false,\"PasswordLoginTextHidden\":false,\"CheckboxDefaultState\":false}", 111);
        JJAliOneKeyLogin.getLoginToken(5000, 112);
        View page = aliPage().getWindow().getDecorView();
        find(page, "验证码登录").performClick();
        find(page, "登录").performClick();
        find(page, null).performClick();
        String all = answers(5);
        assertTrue(all, all.contains("gl 111 {\"result\":9}") && all.contains("{\"result\":20,\"isChecked\":false}")
                && all.contains("{\"result\":19,\"isChecked\":true}"));
        JJAliOneKeyLogin.setUiSettings("{\"Setting\":{\"setLogBtnText\":[\"一键登录\"]},\"Custom\":{\"guest\":{\"Type\":\"TextView\","
                + "\"Text\":[\"游客\"],\"Event\":true}}}");
        JJAliOneKeyLogin.getLoginToken(5000);
        page = aliPage().getWindow().getDecorView();
        find(page, "游客").performClick();
        assertTrue(answers(7).contains("event_args=guest, event_name=AliOneKeyThirdLogin") && find(page, "一键登录") != null);
    }

    @Test
    public void aliLoginPageWithAnUnknownCustomTypeStillReportsClicks() throws Exception {
        JJAliOneKeyLogin.init("SECRET");
        JJAliOneKeyLogin.checkAuthEnvEnable(2, 130);
        JJAliOneKeyLogin.setUiSettings("{\"LoginBtnText\":\"登录\"}", 131);
        JJAliOneKeyLogin.setUiSettings("{\"Setting\":{\"setLogBtnText\":[\"一键登录\"]},\"Custom\":{\"note\":{\"Type\":\"EditText\"}}}");
        JJAliOneKeyLogin.getLoginToken(5000);
        find(aliPage().getWindow().getDecorView(), null).performClick();
        String all = answers(3);
        assertTrue(all, all.contains("{\"result\":19,") && all.contains("AliOneKeySetUiSettingsResp, luaCallBackHandle=0}"));
    }

    @Test
    public void flyVerifyLoginPageReportsItsEventsAndNoToken() throws Exception {
        MobQuickLoginManager.init("KEY", "SECRET");
        MobQuickLoginManager.preVerify(120);
        assertTrue(answers(1).contains("\"result\":-1") && engine(0).contains("MobPreVerifyResp, luaCallBackHandle=120"));
        MobQuickLoginManager.OtherOAuthPageCallBack(121);
        MobQuickLoginManager.setUiSettings("{\"Setting\":{\"setLoginBtnTextId\":[\"登录\"]},\"Custom\":{\"wechat\":"
                + "{\"Type\":\"Button\",\"Text\":[\"微信\"]}}}", 0);
        MobQuickLoginManager.verify(122);
        ActivityController<LoginPageActivity> shown = Robolectric.buildActivity(LoginPageActivity.class,
                shadowOf(host.getApplication()).getNextStartedActivity()).setup();
        View page = shown.get().getWindow().getDecorView();
        find(page, "微信").performClick();
        MobQuickLoginManager.setProtocolChecked(true);
        find(page, "登录").performClick();
        String all = answers(7);
        assertTrue(all, all.contains("gl 121 pageOpened") && all.contains("\"result\":0}, event_name=MobVerifyResp")
                && all.contains("event_args=wechat, event_name=AliOneKeyThirdLogin") && all.contains("{\"result\":19,\"isChecked\":true}"));
        assertTrue(all, all.contains("gl 121 loginBtnClicked") && all.contains("\"code\":6119003"));
        MobQuickLoginManager.finishOAuthPage();
        assertTrue(shown.get().isFinishing());
        shown.destroy();
        assertTrue(answers(8).contains("gl 121 pageClosed"));
    }

    Activity aliPage() {
        return Robolectric.buildActivity(LoginAuthActivity.class, shadowOf(host.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The view showing this text, or the check box for null. */
    static View find(View view, String text) {
        if (text == null ? view instanceof CheckBox : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String engine(int i) {
        return ThirdsServiceTest.engine.get(i);
    }
}
