package cn.jj.module_thirds;

import static cn.jj.module_thirds.ThirdsServiceTest.answers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.jj.common.utils.CommonUtil;
import cn.jj.douyin_login.DouYinEntryActivity;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceThirds;
import cn.jj.module_thirds.interfaces.JJDouYinLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        thirds.sendQQAuthReq(90);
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
        thirds.initIdentityAuth("{\"bizCode\":\"FACE_SDK\",\"certifyId\":\"C0\"}", 94);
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

    static String engine(int i) {
        return ThirdsServiceTest.engine.get(i);
    }
}
