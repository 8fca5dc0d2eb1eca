package cn.jj.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.component.alarm.MatchAlarmActivity;
import cn.jj.component.alarm.MatchAlarmReceiver;
import cn.jj.component.biometric.JJBiometricPrompt;
import cn.jj.component.calendar.CalendarReminderUtils;
import cn.jj.component.dev.DevelopUtil;
import cn.jj.component.shortcuts.JJShortcutManager;
import cn.jj.component.util.ContactUtil;
import cn.jj.component.util.JJJumpPermissionPage;
import cn.jj.component.util.JigsawUtil;
import cn.jj.component.util.PrivacyFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentJobsTest {
    private Application app;
    private Activity host;
    private ActivityController<Activity> hostController;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh foreground tracker: the app's own one is made once per process and tests share it.
        ReflectionHelpers.setStaticField(JJActivityManager.class, "sInstance", null);
        app.registerActivityLifecycleCallbacks(JJActivityManager.getInstance().newActivityLifecycleCallbacks());
        hostController = Robolectric.buildActivity(Activity.class).setup();
        host = hostController.get();
        CommonUtil.setContext(app);
        CommonUtil.setActivity(host);
        DeviceProvider.install();
    }

    private void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    @Test
    public void matchAlarmFiresOpensReminderCountsLaunchAndCancels() throws Exception {
        grant(Manifest.permission.READ_PHONE_STATE);
        // as AndroidInterface.setAlarmClock("JJ比赛", "象棋大师赛", 1, 0, "60000", 100, "比赛还有5分钟开始", "快来参赛")
        MatchAlarmReceiver.setAlarmClock("JJ比赛", "象棋大师赛", 1, 0, "60000", 100, "比赛还有5分钟开始", "快来参赛");
        MatchAlarmReceiver.setAlarmClock("JJ比赛", "象棋大师赛", 1, 0, "soon", 100, "", "");   // not a delay: no alarm
        assertEquals(1, MatchAlarmReceiver.getAlarmCount(app));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        hostController.pause().stop();   // the game went to the background
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(MatchAlarmActivity.class.getName(), reminder.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MatchAlarmActivity.class, reminder).setup().get();
        assertEquals("比赛还有5分钟开始", ((TextView) screen.findViewById(R.id.alarm_message)).getText().toString());
        AlbumJobsTest.shoot(screen, "match_alarm");
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(1, MatchAlarmReceiver.getAlarmLaunchTimes());
        assertEquals(0, MatchAlarmReceiver.getAlarmLaunchTimes());

        MatchAlarmReceiver.cancelAlarmClock(app);
        assertEquals(0, MatchAlarmReceiver.getAlarmCount(app));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void contactsListThoseWithANumber() throws Exception {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
        DeviceProvider.contact("张三", "13900000001", 7);
        DeviceProvider.contact("李四", "", 8);
        DeviceProvider.contact("王五", "13900000003", 9);
        assertEquals("13800000000", ContactUtil.getPhoneNum());
        JSONObject contacts = new JSONObject(ContactUtil.getPhoneContacts());
        assertEquals(2, contacts.length());
        JSONObject second = new JSONObject(ContactUtil.getPhoneContactsById(1));
        assertEquals("王五", second.getString("contact_name"));
        assertEquals(9, second.getInt("contact_id"));
        assertEquals("", ContactUtil.getPhoneContactsById(5));
    }

    private static String png(String name, int width, int height, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void stitchedImagesAreSavedInTheirThreeLayouts() throws Exception {
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        String red = png("red.png", 300, 200, Color.RED), blue = png("blue.png", 80, 80, Color.BLUE);
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        JigsawUtil.stitchImage("{\"appNamePath\":\"" + blue + "\",\"promptPath\":\"" + blue + "\",\"semaCodePath\":\"" + blue
                + "\",\"destPath\":\"" + dcim + "/banner.png\"}", 1, icon);
        JigsawUtil.stitchImage("{\"screenImgPath\":\"" + red + "\",\"commonPath\":\"" + dcim + "/banner.png\",\"destPath\":\""
                + dcim + "/jjshare.png\"}", 2, null);
        JigsawUtil.stitchImage("{\"width\":200,\"height\":100,\"color\":-1,\"destPath\":\"" + dcim + "/collage.png\",\"sourceImage\":["
                + "{\"path\":\"" + red + "\",\"w\":100,\"h\":100,\"left\":0,\"top\":0},{\"path\":\"" + blue + "\",\"w\":0,\"h\":0,\"left\":110,\"top\":10}]}", 3, null);

        Bitmap banner = BitmapFactory.decodeFile(dcim + "/banner.png");
        assertEquals(Color.GREEN, banner.getPixel(306 + 40, 29 + 40));   // the icon at its default place
        assertEquals(Color.BLUE, banner.getPixel(854 + 60, 10 + 60));    // the code picture
        Bitmap share = BitmapFactory.decodeFile(dcim + "/jjshare.png");
        assertEquals(Arrays.asList(1280, 853 + 140), Arrays.asList(share.getWidth(), share.getHeight()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(dcim + "/jjshare.png"));
        Bitmap collage = BitmapFactory.decodeFile(dcim + "/collage.png");
        assertEquals(Arrays.asList(Color.RED, Color.BLUE, Color.WHITE),
                Arrays.asList(collage.getPixel(50, 50), collage.getPixel(150, 50), collage.getPixel(105, 50)));
    }

    @Test
    public void biometricPromptAnswersFingerprintOrLockScreenPassword() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        assertTrue(JJBiometricPrompt.isFingerPrintEnabled());
        JJBiometricPrompt.evaluatePolicy(answers::add);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        fingerprints.setDefaultFingerprints(0);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        JJBiometricPrompt.evaluatePolicy(answers::add);
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(host).getNextStartedActivityForResult().intent.getAction());
        JJBiometricPrompt.onActivityResult(7, Activity.RESULT_CANCELED);   // JJActivity hands on request code 7
        assertEquals(Arrays.asList("0", "1"), answers);
    }

    @Test
    public void calendarEventsAreAddedQueriedUpdatedAndDeleted() throws Exception {
        grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long before = System.currentTimeMillis();
        int id = CalendarReminderUtils.addCalendarEvent("象棋大师赛", "决赛", 3600000, 7200000, 600000);
        JSONObject event = new JSONArray(CalendarReminderUtils.queryCalendarEvent()).getJSONObject(0);
        assertEquals(id, event.getInt("id"));
        assertTrue(event.getLong("start") >= before + 3600000);
        assertEquals(1, CalendarReminderUtils.updateCalendarEvent(id, "象棋大师赛", "半决赛", 60000, 120000));
        assertEquals("半决赛", new JSONArray(CalendarReminderUtils.queryCalendarEvent()).getJSONObject(0).getString("description"));
        assertEquals(0, CalendarReminderUtils.deleteCalendarEvent("没有这个比赛"));
        assertEquals(1, CalendarReminderUtils.deleteCalendarEvent("象棋大师赛"));
        assertEquals("[]", CalendarReminderUtils.queryCalendarEvent());
    }

    @Test
    public void shortcutsAreAddedModifiedAndDeleted() throws Exception {
        JJShortcutManager.addShortcutItem("[{\"id\":\"match\",\"shortLabel\":\"比赛\",\"uri\":\"jjchess://match\"},{\"id\":\"shop\",\"shortLabel\":\"商城\"}]");
        JJShortcutManager.modifyShortcutItem("[{\"id\":\"shop\",\"shortLabel\":\"新商城\"}]");
        JJShortcutManager.delShortcutItem("[{\"id\":\"match\"}]");
        JSONArray list = new JSONArray(JJShortcutManager.getShortcutList());
        assertEquals(1, list.length());
        assertEquals("新商城", list.getJSONObject(0).getString("shortLabel"));
    }

    @Test
    public void permissionPageCallsBaseStationAndDeveloperTools() throws Exception {
        JJJumpPermissionPage.jumpPermissionPage(host);
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.jj.chess", settings.getDataString());

        grant(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        PrivacyFunction.call("10086");
        assertEquals(Intent.ACTION_CALL + " tel:10086", describe(shadowOf(host).getNextStartedActivity()));
        PrivacyFunction.openCallApp("10010");
        assertEquals(Intent.ACTION_DIAL + " tel:10010", describe(shadowOf(host).getNextStartedActivity()));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator("46000");
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(4321).setCi(123456).build()).build()));
        assertEquals("{\"lac\":4321,\"cid\":123456,\"mcc\":\"460\",\"mnc\":\"00\"}", PrivacyFunction.getBSInfo());

        String lax = StrictMode.getThreadPolicy().toString();
        SharedPreferencesUtil.setBoolForKey("log_output", true);
        JJLog.init();
        DevelopUtil.init(host);
        assertNotEquals(lax, StrictMode.getThreadPolicy().toString());
        SharedPreferencesUtil.setBoolForKey("log_output", false);
        JJLog.close();
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    private static String describe(Intent intent) {
        return intent.getAction() + " " + intent.getDataString();
    }
}
