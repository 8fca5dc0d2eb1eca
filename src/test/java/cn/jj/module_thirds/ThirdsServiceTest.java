package cn.jj.module_thirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;


import cn.jj.chess.wxapi.WXEntryActivity;
import cn.jj.chess.wxapi.WXPayEntryActivity;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.export.IModuleServiceThirds;
import cn.jj.module_base.service.IModuleService;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The thirds module as JJApplication loads it: each payment and WeChat job answers the engine. */
@RunWith(RobolectricTestRunner.class)
public class ThirdsServiceTest {
    /** What reached the engine: each posted event (its map) or "gl handle args". */
    static final List<String> engine = new CopyOnWriteArrayList<>();
    IModuleServiceThirds thirds;

    /** The host screen's part (JJActivity.onActivityResult): results go on to the thirds module. */
    public static class Host extends Activity {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Modularization.getModuleInterfaceThirds().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Before
    public void load() throws Exception {
        engine.clear();
        Modularization.setModuleInterface("base", (IModuleServiceBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleServiceBase.class}, (proxy, m, a) -> {
                    if (m.getName().equals("runOnMainThread")) ((Runnable) a[0]).run();
                    if (m.getName().equals("runOnGLThread")) engine.add("gl " + a[0] + " " + a[1]);
                    if (m.getName().equals("postEventForCallBack")) engine.add(a[0].toString());
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        Modularization.setModuleInterface("thirds", (IModuleService)
                Class.forName("cn.jj.module_thirds.service.ModuleServiceThirdsImpl").newInstance());
        thirds = Modularization.getModuleInterfaceThirds();
        CommonUtil.setContext(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.setupActivity(Host.class);
        CommonUtil.setActivity(host);
        thirds.setContext(host);
        thirds.initInApplication(host.getApplication());
    }

    /** Lets workers and the main looper run until n answers (or more) reached the engine. */
    static String answers(int n) throws InterruptedException {
        for (int i = 0; i < 100 && engine.size() < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(engine.toString(), engine.size() >= n);
        return engine.toString();
    }

    @Test
    public void alipayPayAuthSignAndCheckAnswerUnpaid() throws Exception {
        thirds.pay(4, "app_id=2021&biz_content={\"out_trade_no\":\"A1\"}&sign=x", 11, false);
        assertTrue(answers(1).contains("\"status\":6001") && engine.get(0).contains("luaCallBackHandle=11"));
        thirds.sendAlipayAuthReq("apiname=com.alipay.account.auth", 12);
        assertTrue(answers(2).contains("event_name=AliAuthAndroidResp"));
        thirds.sign(4, "{malformed", 13);
        assertTrue(answers(3).contains("event_name=SignAliResp") && engine.get(2).contains("\"resultCode\":4001"));
        thirds.hasAlipay(14);
        assertTrue(answers(4).contains("event_args={\"resultStatus\":false}, event_name=HasAliResp, luaCallBackHandle=14"));
    }

    @Test
    public void unionPaySeAndCloudQuickPayAnswerCancelled() throws Exception {
        assertFalse(thirds.isCloudQuickPayInstalled());
        thirds.getSEPayInfo(20);
        assertTrue(answers(1).contains("gl 20 {\"result\":\"fail\""));
        thirds.pay(67108864, "{\"tn\":\"T1\",\"seType\":\"02\"}", 21, true);
        String all = answers(3);
        assertTrue(all, all.contains("\"pay_result\":\"cancel\"") && all.contains("payType\":16777216"));
        assertTrue(all, all.contains("gl 21 ") && all.contains("\"payType\":67108864") && all.contains("\"tn\":\"T1\""));
        thirds.pay(16777216, "not json", 22, true);
        assertTrue(answers(4).contains("\"tn\":\"\""));
    }

    @Test
    public void unifyPayAnswersNotPaid() throws Exception {
        thirds.pay(8388608, "{\"miniuser\":\"gh_1\",\"msgId\":\"M1\"}", 30, false);
        assertTrue(answers(1).contains("\"resultCode\":\"1000\"") && engine.get(0).contains("8388608"));
        WXLaunchMiniProgram.Resp miniProgram = new WXLaunchMiniProgram.Resp();   // no second, paid answer
        miniProgram.extMsg = "{\"resultMsg\":\"ok\"}";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("cn.jj.chess.wxapi.WXEntryActivity", miniProgram)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, engine.toString().split("NativePayResult").length - 1);
    }

    @Test
    public void jdPayAnswersCancelledEvenForAMalformedOrder() throws Exception {
        thirds.pay(33554432, "{\"orderId\":\"J1\",\"merchant\":\"m\",\"signData\":\"s\"}", 40, false);
        assertTrue(answers(1).contains("JDP_PAY_CANCEL") && engine.get(0).contains("33554432"));
        thirds.pay(33554432, "{\"orderId\":", 41, false);
        assertTrue(answers(2).contains("luaCallBackHandle=41"));
    }

    @Test
    public void douyinPayAnswersCancelled() throws Exception {
        assertFalse(thirds.isSupportDYPay());
        thirds.pay(7, "{\"appid\":\"a\",\"partnerid\":\"p\",\"prepayid\":\"D1\"}", 50, false);
        assertTrue(answers(1).contains("\"resultCode\":\"-2\"") && engine.get(0).contains("\"payType\":7"));
    }

    /** WeChat's answer arrives as the intent its SDK sends to the app's entry screen. */
    static Intent fromWeChat(String screen, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "cn.jj.chess";
        args.targetClassName = screen;
        args.content = "weixin://sendresp?appid=YOUR_WX_APPID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void wechatLoginAnswerComesThroughTheEntryScreen() throws Exception {
        assertFalse(thirds.isWXInstalled());
        thirds.sendWXAuthReq(60);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE1";
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat("cn.jj.chess.wxapi.WXEntryActivity", resp)).setup().get();
        assertTrue(answers(1).contains("event_args={\"errCode\":0,\"code\":\"CODE1\"}, event_name=WXAuthResp, luaCallBackHandle=60"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatPayAnswerComesThroughThePayEntryScreen() throws Exception {
        thirds.weiXinPay(70, "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"W1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}", true);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "W1";
        Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat("cn.jj.chess.wxapi.WXPayEntryActivity", resp)).setup();
        assertTrue(answers(1).contains("event_args={\"errCode\":-2,\"prepayId\":\"W1\"}, event_name=NativePayResult, luaCallBackHandle=70"));
    }

    @Test
    public void wechatMiniProgramDataAndShareResultComeThroughTheEntryScreen() throws Exception {
        thirds.registerWXReqLuaCB(80);
        thirds.launchWxMiniProgram("gh_jj", 0);
        WXLaunchMiniProgram.Resp launched = new WXLaunchMiniProgram.Resp();
        launched.extMsg = "{\"room\":7}";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("cn.jj.chess.wxapi.WXEntryActivity", launched)).setup();
        assertTrue(answers(1).contains("event_args={\"room\":7}, event_name=WXReqResp, luaCallBackHandle=80"));
        assertEquals("{\"room\":7}", thirds.getWXReqData());

        thirds.setShareForLuaCallBack(81);
        thirds.startMinProgramShare("{\"userName\":\"gh_jj\",\"path\":\"pages/room\",\"title\":\"JJ\"}");
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("cn.jj.chess.wxapi.WXEntryActivity", shared)).setup();
        assertTrue(answers(2).contains("event_args={\"errCode\":-2}, event_name=WXShareResp, luaCallBackHandle=81"));
    }
}
