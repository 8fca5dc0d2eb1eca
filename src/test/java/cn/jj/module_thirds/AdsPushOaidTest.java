package cn.jj.module_thirds;

import static cn.jj.module_thirds.ThirdsServiceTest.answers;
import static cn.jj.module_thirds.ThirdsServiceTest.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.FrameLayout;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceThirds;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Ads, the aggregation SDK, push and OAID through the thirds module as JJApplication loads it. */
@RunWith(RobolectricTestRunner.class)
public class AdsPushOaidTest {
    IModuleServiceThirds thirds;
    Activity host;

    @Before
    public void load() throws Exception {
        new ThirdsServiceTest().load();
        thirds = Modularization.getModuleInterfaceThirds();
        host = CommonUtil.getActivity();
    }

    @Test
    public void splashAdStartsTheSdkAndClosesWhenNoAdLoads() {
        thirds.initSplashVideoAd(RuntimeEnvironment.getApplication(), "{\"splashSloganName\":\"start_bg_img\"}");
        AtomicReference<String> closed = new AtomicReference<>();
        thirds.loadSplashVideoAd(host, new FrameLayout(host), () -> closed.set("closed"));
        assertEquals("closed", closed.get());
    }

    @Test
    public void rewardVideoStartsTheSdkItselfAndAnswersEachRequest() throws Exception {
        thirds.loadRewardVideoAd("{\"adCodeId\":\"945\",\"userId\":7}", 31);
        assertTrue(answers(1).contains("\"loadRewardVideoAdOnError\":-2") && engine.get(0).contains("luaCallBackHandle=31"));
        thirds.playRewardVideo("{\"adCodeId\":\"945\"}", 32);
        assertTrue(answers(2).contains("{\"rewardObjectError\":\"-2\"}, event_name=RewardAdResp, luaCallBackHandle=32"));
        thirds.showAdVideo("{\"userId\":7}", 33);
        answers(3);
        assertEquals("gl 33 {\"errorCode\":\"1\"}", engine.get(2));
    }

    @Test
    public void fullScreenVideoLoadErrorIsOnlyLogged() {
        thirds.loadFullScreenVideoAd("{\"adCodeId\":\"f1\"}", 41);
        thirds.loadFullScreenVideoAd("not json", 42);
        assertTrue(engine.toString(), engine.isEmpty());
    }

    @Test
    public void aggregatedAdsReachTheirSdk() {
        assertTrue(thirds.isSupport());
        thirds.loadAdVideo("p1", 0);
        thirds.playAdVideo("p1", 0);
        assertTrue(engine.isEmpty());
    }

    @Test
    public void aggregationChannelAnswersWithNoAccountAndNoPayment() throws Exception {
        assertTrue(thirds.isEnabled() && thirds.isAppInit());
        assertEquals("", thirds.getChannelName());
        thirds.channelLogin(1, 51);
        assertTrue(answers(1).contains("\"method\":\"channelLogin\",\"code\":-1") && engine.get(0).contains("luaCallBackHandle=51"));
        thirds.doPay("{\"goodsId\":\"g1\"}", 2, 52);
        assertTrue(answers(2).contains("\"method\":\"doPay\"") && engine.get(1).contains("luaCallBackHandle=52"));
    }

    @Test
    public void pushChecksTheRomInitsItsVendorAndKeepsChannelsAndData() throws Exception {
        assertFalse(thirds.isSupportPush("OPPO"));
        ShadowBuild.setManufacturer("OPPO");
        assertTrue(thirds.isSupportPush("OPPO"));
        thirds.initPushSDK("{\"deviceName\":\"OPPO\",\"appId\":\"a\",\"appKey\":\"k\"}", 61);
        thirds.initPushSDK("{bad", 62);
        answers(2);
        assertTrue(engine.get(0).contains("\"pushType\":\"OPPO\"") && engine.get(0).contains("PushResp, luaCallBackHandle=61"));
        assertTrue(engine.get(1).contains("\"pushType\":\"MIUI\"") && engine.get(1).contains("luaCallBackHandle=62"));

        thirds.createNotificationChannel("match", "Match", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager nm = host.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel("match"));
        thirds.deleteNotificationChannel("match");
        assertNull(nm.getNotificationChannel("match"));

        thirds.savePushData(new Intent().putExtra("msgId", "m1"));
        assertEquals("{\"msgId\":\"m1\"}", thirds.getNotificationPushData());
        thirds.resetNotificationPushData();
        assertEquals("", thirds.getNotificationPushData());
    }

    @Test
    public void oaidAnswersEmptyWhenTheCertificateDoesNotPass() {
        AtomicReference<String> oaid = new AtomicReference<>();
        thirds.initOAID(RuntimeEnvironment.getApplication(), oaid::set);
        assertEquals("", oaid.get());
        assertEquals("", thirds.getOAID());
    }
}
