package cn.jj.module_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jj.base.AndroidInterface;
import cn.jj.base.JJActivity;
import cn.jj.base.util.JJUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.component.DeviceProvider;
import cn.jj.module_base.Modularization;
import cn.jj.module_ui.view.LogoDialog;
import cn.jj.module_ui.view.json2view.DynamicView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The UI module's jobs, entered as the engine does: AndroidInterface statics and the UI service
 * that JJApplication registers; the engine's answers are the lines the Unity stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiModuleTest {
    private static final String DIR = "module/game/res/img/720/dialog/";

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    private JJActivity activity;

    @Before
    public void start() {
        stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        // JJApplication hooks JJActivityManager to the Activity lifecycle once a process; each test has a new Application.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(JJActivityManager.getInstance().newActivityLifecycleCallbacks());
        activity = Robolectric.buildActivity(JJActivity.class).setup().get();
        idle();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void play(long ms) {
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** event_args of every event of that name the engine got, in order. */
    private List<String> events(String name) throws Exception {
        List<String> args = new ArrayList<>();
        for (String line : printed.toString().split("\n")) {
            if (line.startsWith("UnitySendMessage ")) {
                JSONObject event = new JSONObject(line.split(" ", 4)[3]);
                if (name.equals(event.optString("event_name"))) {
                    args.add(event.getString("event_args"));
                }
            }
        }
        return args;
    }

    private void shoot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/ui_" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void nativeDialogsOfEveryTypeShowRefreshCloseAndAnswer() throws Exception {
        int id = AndroidInterface.showCustomDialog("{\"mType\":3,\"mCallback\":5,\"mJsonData\":\"quit\",\"mNormalDialogBean\":"
                + "{\"mTitleText\":\"提示\",\"mContentText\":\"确定退出比赛吗？\",\"mBtnText\":\"退出\",\"mBtnText2\":\"再想想\"}}", 0);
        idle();
        AndroidInterface.updateNativeDialog("{\"dialogId\":" + id + ",\"mContentText\":\"比赛还剩 3 局\"}");
        idle();
        assertEquals("比赛还剩 3 局", ((TextView) view(R.id.tv_dialog_content)).getText().toString());
        shoot(activity.getWindow().getDecorView(), "normal");
        view(R.id.tv_dialog_confirm).performClick();
        assertEquals("[{\"type\":6,\"dialogId\":" + id + "}, {\"type\":4,\"dialogId\":" + id + "}, {\"type\":1,\"param\":\"quit\",\"dialogId\":"
                + id + "}]", events("NativeDialogResp").toString().replaceAll("\\{\"type\":7[^}]*\\}, ", ""));

        String[] others = {
                "{\"mType\":2,\"mImageDialogBean\":{\"mBackgroundPath\":\"" + DIR + "ui_box.png\",\"mTips\":\"点击领取\"}}",
                "{\"mType\":4,\"mAwardDialogBean\":{\"mBtnText\":\"领取\",\"mBubblePath\":\"" + DIR + "ui_panel.png\",\"mTitleAnimPath\":\""
                        + DIR + "ui_anim.json\",\"mBackAnimPath\":\"" + DIR + "ui_anim.json\",\"mAwardList\":[{\"mIconPath\":\"" + DIR
                        + "ui_box.png\",\"mName\":\"金币\",\"mCount\":\"x100\",\"mLabelBgPath\":\"" + DIR + "ui_box.png\"}]}}",
                "{\"mType\":5,\"mProgressDialogBean\":{\"mPromptText\":\"加载中\"}}",
                "{\"mType\":7,\"mAnimDialogBean\":{\"mLoopAnimPath\":\"" + DIR + "ui_anim.json\",\"mLoopAnimFolder\":\"" + DIR + "\"}}",
                "{\"mType\":8,\"mShareDialogBean\":{\"mShareDataList\":[{\"name\":\"微信\",\"shareIndex\":1}]}}",
                "{\"mType\":10,\"mOpenUrlDialogBean\":{\"mUrl\":\"http://127.0.0.1:9/\"}}",
                "{\"mType\":100,\"mJsonData\":\"{\\\"jsonPath\\\":\\\"" + DIR + "ui_dynamic.json\\\"}\"}",
                "{\"mType\":1,\"mNormalDialogBean\":{\"mContentText\":\"no title\"}}"};
        for (String json : others) {
            int other = AndroidInterface.showCustomDialog(json, 0);
            idle();
            shoot(activity.getWindow().getDecorView(), "dialog" + other);
            AndroidInterface.removeNativeDialog(other);
            idle();
        }
        String answers = events("NativeDialogResp").toString();
        for (int i = id + 1; i < id + others.length; i++) {
            assertTrue(answers, answers.contains("{\"type\":4,\"dialogId\":" + i + "}"));
        }
        assertTrue(answers, answers.endsWith("{\"type\":8,\"err_code\":3,\"dialogId\":" + (id + others.length) + "}]"));
    }

    @Test
    public void chargeDialogFitsTheScreenAndReportsTheChosenPayOption() throws Exception {
        AndroidInterface.showCustomDialog("{\"mType\":6,\"mCallback\":9,\"mChargeDialogBean\":{\"mBgPath\":\"" + DIR + "ui_panel.png\","
                + "\"mTitle\":\"购买 128 金币\",\"mRmb\":\"6\",\"mGoodNum\":\"128\",\"mPayParamStr\":\"order=1\",\"mPayList\":["
                + "{\"mPayType\":\"wechat\",\"mName\":\"微信支付\",\"mChoose\":true},{\"mPayType\":\"alipay\",\"mName\":\"支付宝\"}]}}", 0);
        idle();
        assertEquals(activity.getWindow().getDecorView().getWidth(), view(R.id.rl_charge_dialog).getWidth());
        ListView list = view(R.id.lv_charge);
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle();
        shoot(activity.getWindow().getDecorView(), "charge");
        view(R.id.bt_confirm).performClick();
        List<String> answers = events("NativeDialogResp");
        assertEquals("{\"choosePayTpe\":\"alipay\",\"payParam\":\"order=1\"}", new JSONObject(answers.get(answers.size() - 1)).getString("param"));
    }

    @Test
    public void backKeyClosesTheTopDialogUnlessItBlocksGestures() throws Exception {
        String json = "{\"mType\":1,\"mNormalDialogBean\":{\"mTitleText\":\"提示\",\"mContentText\":\"%s\"}}";
        int blocked = AndroidInterface.showCustomDialog(String.format(json, "blocked"), 1);
        int middle = AndroidInterface.showCustomDialog(String.format(json, "middle"), 0);
        int top = AndroidInterface.showCustomDialog(String.format(json, "top"), 0);
        idle();
        for (int i = 0; i < 3; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            idle();
        }
        String answers = events("NativeDialogResp").toString();
        assertTrue(answers, answers.contains("{\"type\":9,\"dialogId\":" + top + "}, {\"type\":4,\"dialogId\":" + middle + "}, {\"type\":9,\"dialogId\":" + middle + "}"));
        assertFalse(answers, answers.contains("{\"type\":9,\"dialogId\":" + blocked + "}"));
        assertEquals("blocked", ((TextView) view(R.id.tv_dialog_content)).getText().toString());
        assertTrue(Modularization.getModuleInterfaceUI().backKeyForDialog());
    }

    @Test
    public void jsonToastShowsTheTextInTheLayoutTheJsonNames() throws Exception {
        AndroidInterface.showDynamicNativeToast("{\"jsonPath\":\"" + DIR + "native_toast_new.json\",\"Gravity\":1,\"textView\":\"已复制\"}");
        idle();
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("已复制", ((TextView) toast.findViewById(DynamicView.getViewId("textView"))).getText());
        toast.measure(0, 0);
        toast.layout(0, 0, toast.getMeasuredWidth(), toast.getMeasuredHeight());
        shoot(toast, "toast");
    }

    @Test
    public void snackBarReportsShownAndHowItWasDismissed() throws Exception {
        AndroidInterface.showSnackBar("{\"mContentText\":\"好友邀请你加入比赛\",\"btnText\":\"加入\",\"mHasIcon\":false,"
                + "\"mBgPath\":\"" + DIR + "ui_box.png\",\"mIsAnimate\":false}", 12);
        idle();
        shoot(activity.getWindow().getDecorView(), "snackbar");
        view(R.id.btn_snack_bar).performClick();
        idle();
        assertEquals("[{\"SnackBarType\":0}, {\"SnackBarType\":1,\"DismissType\":1}]", events("SnackBarResp").toString());
        assertNull(view(R.id.rl_snack_bar));
    }

    @Test
    public void logoSplashShowsAtStartAndEndsTheLaunchWhenItCloses() throws Exception {
        // JJActivity's start shows the logo; it closes itself 2.5 s into its fade, which the start's clock passes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogoDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SharedPreferences stats = activity.getSharedPreferences("JJStatistics", 0);
        assertEquals(1, stats.getInt("endTimes", 0));
        Modularization.getModuleInterfaceUI().showLogoDialog();
        Dialog logo = ShadowDialog.getLatestDialog();
        // idle() would run the start's endless frame animations past the logo's 2.5 s; play 1 s of them
        play(1000);
        View bg = ((ViewGroup) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(logo.isShowing() && bg.getVisibility() == View.VISIBLE);
        shoot(bg, "logo");
        AndroidInterface.closeLogoDialog();
        idle();
        assertFalse(logo.isShowing());
        assertEquals(2, stats.getInt("endTimes", 0));
        assertTrue(AndroidInterface.registerLuaCbForLaunch(0));
    }

    @Test
    public void masksShowOnTheirGroupAndHideWithIt() throws Exception {
        AndroidInterface.showNativeMask("{\"id\":\"2\",\"masks\":[{\"x\":0,\"y\":0,\"width\":320,\"height\":200,\"color\":\"#99FF0000\"}]}", 0, 1);
        idle();
        shoot(activity.getWindow().getDecorView(), "mask");
        ViewGroup content = view(android.R.id.content);
        View mask = content.getChildAt(content.getChildCount() - 1);
        assertEquals(200, mask.getHeight());
        Modularization.getModuleInterfaceUI().hiddenAllMask(activity, "2");
        assertEquals(View.GONE, mask.getVisibility());
        Modularization.getModuleInterfaceUI().showAllMask(activity, "2");
        assertEquals(View.VISIBLE, mask.getVisibility());
        AndroidInterface.showNativeMask("{\"id\":\"2\"}", 0, 0);
        idle();
        assertNull(mask.getParent());
        int children = content.getChildCount();
        AndroidInterface.showNativeMask("{\"id\":\"3\",\"masks\":[{\"width\":320,\"height\":200},{\"width\":320,\"height\":200,\"color\":\"#FFF\"}]}", 0, 1);
        AndroidInterface.showNativeMask("{\"id\":\"3\"}", 0, 0);
        idle();
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void videoViewPlaysOnAndroidMediaClassesAndReportsItsEvents() throws Exception {
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(activity, Uri.parse("/sdcard/intro.mp4")),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<String> results = new ArrayList<>();
        Modularization.getModuleInterfaceUI().createBgVideo(activity, "{\"path\":\"/sdcard/intro.mp4\",\"height\":180,\"mute\":true}", results::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Modularization.getModuleInterfaceUI().videoAction(activity, "rewind", "", results::add);
        Modularization.getModuleInterfaceUI().closeVideo(activity);
        assertEquals("[{\"event\":\"prepared\",\"value\":4000}, {\"event\":\"error\",\"value\":\"unknown action rewind\"}, "
                + "{\"event\":\"closed\",\"value\":0}]", results.toString());
    }

    @Test
    public void contactsFeedTheSmsShareDialog() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        DeviceProvider.install();
        DeviceProvider.contact("张三", "111", 1);
        DeviceProvider.contact("李四", "222", 2);
        AndroidInterface.initContactsData(21);
        idle();
        assertEquals("[{\"permission\":true,\"count\":2}]", events("InitContactsResp").toString());
        AndroidInterface.showCustomDialog("{\"mType\":9,\"mCallback\":8,\"mShareContactsDialogBean\":{\"mShareUrl\":\"http://jj.cn/s\"}}", 0);
        idle();
        GridView grid = view(R.id.gview);
        grid.performItemClick(grid.getChildAt(1), 1, 2);
        idle();
        shoot(activity.getWindow().getDecorView(), "contacts");
        view(R.id.choose_btn).performClick();
        assertTrue(events("NativeDialogResp").toString().contains("李四"));
        assertEquals("smsto:222", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void webDialogReloadsWhenTheWebModuleSaysTheCookiesChanged() throws Exception {
        AndroidInterface.showCustomDialog("{\"mType\":10,\"mOpenUrlDialogBean\":{\"mUrl\":\"http://127.0.0.1:9/act\"}}", 0);
        idle();
        WebView web = view(R.id.web_dialog_view);
        web.loadUrl("about:blank");
        JJUtil.sendMsgToWebDialog(1, "");
        idle();
        assertEquals("http://127.0.0.1:9/act", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webModuleProgressDialogsShowTheirTextAndReportCancel() throws Exception {
        List<String> results = new ArrayList<>();
        Dialog network = Modularization.getModuleInterfaceUI().createNetworkDialog(activity, "网络不稳定", 520, results::add);
        network.show();
        idle();
        shoot(network.getWindow().getDecorView(), "network");
        network.cancel();
        idle();
        Dialog upload = Modularization.getModuleInterfaceUI().createUploadProgressDialog(activity, "上传中", results::add);
        upload.show();
        assertEquals("上传中", ((TextView) upload.findViewById(R.id.common_progress_dialog_content)).getText());
        assertEquals("[cancel]", results.toString());
    }

    @Test
    public void qrDecodeDialogShowsUntilHidden() {
        Modularization.getModuleInterfaceUI().showDecodeDialog(true, null, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.decoding),
                ((TextView) dialog.findViewById(R.id.common_progress_dialog_content)).getText());
        Modularization.getModuleInterfaceUI().showDecodeDialog(false, null, activity);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyDialogReportsTheChoiceAndIsDismissed() throws Exception {
        String json = "{\"mNormalDialogBean\":{\"mTitleText\":\"隐私政策\",\"mContentTextType\":\"richText\",\"mContentText\":"
                + "\"请阅读<a href='http://127.0.0.1:9/p'>《隐私政策》</a>\",\"mBtnText\":\"同意\",\"mBtnText2\":\"不同意\"}}";
        AndroidInterface.showPrivacyPolicyDialog(json, 31);
        idle();
        shoot(activity.getWindow().getDecorView(), "privacy");
        assertTrue(Modularization.getModuleInterfaceUI().backKeyForDialog());
        assertEquals("隐私政策", ((TextView) view(R.id.tv_dialog_title)).getText().toString());
        view(R.id.tv_dialog_confirm).performClick();
        AndroidInterface.showPrivacyPolicyDialog(json, 31);
        idle();
        AndroidInterface.dismissPrivacyPolicyDialog();
        idle();
        String answers = events("PrivacyDialogClickResp").toString().replaceAll("\\{\"type\":[67],[^}]*\\}, ", "");
        assertTrue(answers, answers.matches("\\[\\{\"type\":4,\"dialogId\":\\d+\\}, \\{\"type\":1,\"param\":\"\",\"dialogId\":\\d+\\}, "
                + "\\{\"type\":4,\"dialogId\":\\d+\\}\\]"));
    }
}
