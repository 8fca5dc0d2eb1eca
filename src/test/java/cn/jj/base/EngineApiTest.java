package cn.jj.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jj.BuildConfig;
import cn.jj.StartedApp;
import cn.jj.base.util.JJUtil;
import cn.jj.base.util.UIUtil;
import cn.jj.common.utils.JJSensorMannager;
import cn.jj.common.utils.ScreenShotUtil;
import cn.jj.player.unity.UnityCall;
import cn.jj.player.unity.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The engine-facing static API as the game's scripts call it under Unity. */
public class EngineApiTest extends StartedApp {
    private static final String PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private List<Intent> started() {
        settle();
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(i);
        }
        return intents;
    }

    private static boolean has(List<Intent> intents, String action, String data) {
        return intents.stream().anyMatch(i -> action.equals(i.getAction()) && data.equals(i.getDataString()));
    }

    @Test
    public void versionEngineStateAndSwitch() throws InterruptedException {
        assertEquals(BuildConfig.VERSION_CODE, AndroidInterface.getClientVersion());
        assertFalse(AndroidInterface.isEnableDualEngine());
        AndroidInterface.prepareForLaunchUnity();   // Unity has not reported prepared: refused
        assertFalse(AndroidInterface.isUnityActive());
        AndroidInterface.notifyUnityPrepared();
        AndroidInterface.prepareForLaunchUnity();
        assertTrue(AndroidInterface.isUnityPrepared() && AndroidInterface.isUnityActive());
        UnityCall.prepareSwitchToUnity("{\"params\":{}}");
        assertEquals("{\"params\":{}}", UnityCall.getUnityLaunchParams());

        UnityCall.switchToJlicht("{}");
        settle();
        assertFalse(JJUtil.isRunningUnity() || AndroidInterface.isUnityActive());
        AndroidInterface.setTabCallback(7);   // back waits for its Lua callback only with a Jlicht player
        Thread back = new Thread(UIUtil::onTabBackPressed);
        back.setDaemon(true);
        back.start();
        back.join(5000);
        assertFalse(back.isAlive());
        assertTrue(AndroidInterface.needQuickLaunch());
        assertFalse(AndroidInterface.needQuickLaunch());
        UnityCall.switchToUnity("{\"game\":3}");
        settle();
        assertTrue(JJUtil.isRunningUnity() && UnityCall.needToTransferData());
    }

    @Test
    public void hooksSchedulerAndListeners() {
        AndroidInterface.setLuaMainLoopCB(3);   // Lua hooks: no Jlicht player under Unity, nothing runs
        AndroidInterface.setFrameTick(1);
        int first = AndroidInterface.scheduler("plugin.a", 11);
        assertEquals(first + 1, AndroidInterface.scheduler("plugin.b", 12));
        assertEquals(-1, AndroidInterface.scheduler("", 13));

        AndroidInterface.registerBroadCastReceiver();
        app.sendBroadcast(new Intent("cn.jj.jj_broadcast").putExtra("from", "other"));
        assertTrue(engine().contains("\"event_name\":\"JJBroadcast\",\"event_args\":\"{\\\"from\\\":\\\"other\\\"}\""));
        AndroidInterface.unregisterBroadCastReceiver();
        app.sendBroadcast(new Intent("cn.jj.jj_broadcast"));
        assertEquals("", engine());
        AndroidInterface.notifyEvent(7);
        settle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(7, sent.get(sent.size() - 1).getIntExtra("eventId", 0));
    }

    private static void crash(String what) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(what);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void crashesAreSavedAndSentToTheRegisteredReporter() throws Exception {
        File saved = new File(app.getFilesDir(), "crash");
        AndroidInterface.registerLuaLogReport(0);
        crash("first");   // no reporter yet: kept on file
        assertEquals(1, saved.list().length);
        assertEquals("", engine());

        AndroidInterface.registerLuaLogReport(21);
        AndroidInterface.registerLuaLogReportPackageId(1001);
        AndroidInterface.registerLuaLogReportNickname("alice");
        crash("second");
        String sent = engine();
        assertTrue(sent, sent.contains("IllegalStateException: first") && sent.contains("IllegalStateException: second"));
        assertTrue(sent, sent.contains("CrashReport") && sent.contains("\\\"gameId\\\":1001") && sent.contains("alice"));
        assertEquals(0, saved.list().length);
        AndroidInterface.registerLuaLogReport(0);
    }

    @Test
    public void deviceScreenAndInputFacts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(String.valueOf(4L << 30), AndroidInterface.getPhysicMemory());
        assertEquals("640x360", AndroidInterface.getScreenSize());
        assertFalse(AndroidInterface.isNotchScreen());
        assertEquals(0, AndroidInterface.getNotchWidth());
        assertEquals(0, AndroidInterface.getAvaliableSpace("/no/such/dir"));
        AndroidInterface.setInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        settle();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);
        assertFalse(AndroidInterface.isSoftInputShow());
    }

    @Test
    public void connectivityAndSensorEventsReachUnity() {
        AndroidInterface.registerConnectChange(32);
        settle();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(engine().contains("\"event_name\":\"ConnectChangeResp\""));
        AndroidInterface.unRegisterConnectChange();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("", engine());

        ReflectionHelpers.setStaticField(JJSensorMannager.class, "instance", null);
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AndroidInterface.registerSensor(true, Sensor.TYPE_PRESSURE, SensorManager.SENSOR_DELAY_GAME);   // none on this device
        AndroidInterface.registerSensor(true, Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
        settle();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 9.5f, 0f}).build());
        String sent = engine();
        assertTrue(sent, sent.contains("\"event_name\":\"SensorResult\"") && sent.contains("9.5"));
        AndroidInterface.registerSensor(false, Sensor.TYPE_ACCELEROMETER, 0);
        settle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void screenshotsAndGlCaptureAnswerUnity() {
        ReflectionHelpers.setStaticField(ScreenShotUtil.class, "sInstance", null);
        AndroidInterface.registerScreenShotListener(true, 0);
        settle();
        AndroidInterface.updateScreenShotImagePath("/sdcard/DCIM/cat.png");
        AndroidInterface.updateScreenShotImagePath("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        String sent = engine();
        assertTrue(sent, sent.contains("\"event_name\":\"onScreenShot\"") && sent.contains("Screenshot_1.png"));
        assertFalse(sent, sent.contains("cat.png"));
        AndroidInterface.registerScreenShotListener(false, 0);

        JJUtil.addGlCaptureView(41);
        assertTrue(engine().contains("\"event_name\":\"CapturePlayer\""));
        View gl = activity.getSurfaceView();
        byte[] frame = new byte[gl.getWidth() * gl.getHeight() * 4];
        Arrays.fill(frame, (byte) 255);   // white, whatever order the host keeps the channels in
        UnityPlayer.notifyScreenCapture(frame);   // the engine answers with its frame
        settle();
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView shot = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Color.WHITE, ((BitmapDrawable) shot.getDrawable()).getBitmap().getPixel(0, 0));
        AndroidInterface.removeGlCapture(41);
        settle();
        assertNull(shot.getParent());
    }

    @Test
    public void networkFactsAndSettings() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(new DhcpInfo());
        assertEquals(1, AndroidInterface.getNetworkType());
        assertEquals("WIFI", AndroidInterface.getConnectTypeName());
        assertTrue(AndroidInterface.getWifiNetworkInfo().contains("\"gateway\""));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, AndroidInterface.getNetworkType());
        assertEquals("", AndroidInterface.getWifiNetworkInfo());
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        assertEquals("CMCC", AndroidInterface.getOperator());
        AndroidInterface.callNetworkSetting();
        assertEquals(Settings.ACTION_SETTINGS, started().get(0).getAction());
    }

    @Test
    public void volumeVoiceFilesAndZip() throws Exception {
        AndroidInterface.setStreamVolume(5, false);
        AndroidInterface.setStreamMute(true);
        settle();
        assertEquals(5, AndroidInterface.getStreamVolume());
        assertTrue(app.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_MUSIC));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AndroidInterface.startRecording();
        AndroidInterface.stopRecording();
        AndroidInterface.cancelRecording();   // nothing is recording
        String sent = engine();
        assertTrue(sent, sent.matches("(?s).*\"StartRecordingResp\",\"event_args\":\"[^\"]*\\d\\.amr\".*"));
        assertTrue(sent, sent.contains("\"StopRecordingResp\"")
                && sent.contains("\"event_name\":\"CancelRecordingResp\",\"event_args\":\"false\""));

        File png = new File(app.getFilesDir(), "pixel.png");
        File zip = new File(app.getFilesDir(), "out/pixel.zip");
        assertTrue(AndroidInterface.generateImage(PIXEL_PNG, png.getPath()));
        assertEquals(PIXEL_PNG, AndroidInterface.encodeBase64File(png.getPath()));
        assertEquals("", AndroidInterface.encodeBase64File(png.getPath() + ".none"));
        AndroidInterface.zipFiles("[\"" + png + "\"]", zip.getPath(), 51);
        settle();
        for (int i = 0; i < 100 && !zip.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        try (ZipFile packed = new ZipFile(zip)) {
            assertEquals(png.length(), packed.getEntry("pixel.png").getSize());
        }
    }

    @Test
    public void callAndSms() {
        AndroidInterface.call("10086");
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        assertFalse(has(started(), Intent.ACTION_CALL, "tel:10086"));   // not before the user allows it
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        assertTrue(has(started(), Intent.ACTION_CALL, "tel:10086"));

        AndroidInterface.openCallApp("10010");
        AndroidInterface.sendSMS("10086", "hello");
        List<Intent> intents = started();
        assertTrue(has(intents, Intent.ACTION_DIAL, "tel:10010") && has(intents, Intent.ACTION_SENDTO, "smsto:10086"));
        assertTrue(intents.stream().anyMatch(i -> "hello".equals(i.getStringExtra("sms_body"))));
    }

    @Test
    public void appsSignatureInstallStartAndRestart() throws Exception {
        assertTrue(AndroidInterface.gameExist(app.getPackageName()));
        assertFalse(AndroidInterface.gameExist("com.example.none"));

        File apk = new File(Environment.getExternalStorageDirectory(), "game.apk");
        assertTrue(apk.createNewFile());
        AndroidInterface.installApkWithResult(apk.getPath(), "com.example.game", 61);
        Intent install = started().get(0);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content://cn.jj.chess.provider/external/game.apk", install.getDataString());

        AndroidInterface.startAppByPackageName("com.example.none");   // not installed: nothing starts
        AndroidInterface.startAppByDeeplink("jjgame://open?id=1");
        AndroidInterface.restartApp();
        List<Intent> intents = started();
        assertEquals(2, intents.size());
        assertTrue(has(intents, Intent.ACTION_VIEW, "jjgame://open?id=1"));
        assertTrue(intents.stream().anyMatch(i -> (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0
                && JJActivity.class.getName().equals(i.getComponent().getClassName())));

        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        self.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).installPackage(self);
        assertEquals("12:DA:DA:1F:FF:4D:47:87:AD:E3:33:31:47:20:2C:3B:44:3E:37:6F", AndroidInterface.getApkSignature());
    }
}
