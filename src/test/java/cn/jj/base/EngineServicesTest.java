package cn.jj.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import cn.jj.StartedApp;
import cn.jj.common.utils.ClipboardUtils;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.router.RouterManager;
import cn.jj.player.unity.UnityCall;
import cn.jj.player.unity.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

/** Storage, permissions, notifications, MPS, the Unity bridge and the base service. */
public class EngineServicesTest extends StartedApp {
    private static final String ASK =
            "UnitySendMessage App ExecuteCallbackFromNative {\"event_name\":\"AskPermissionResp\",\"event_args\":\"%s\"}\n";

    private void answer(int... results) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private static WorkInfo.State state(String tag) throws Exception {
        for (int i = 0; i < 50; i++) {
            settle();
            WorkInfo.State state = WorkManager.getInstance(CommonUtil.getContext()).getWorkInfosByTag(tag).get()
                    .get(0).getState();
            if (state.isFinished()) {
                return state;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void storagePreferencesLoginHistoryClipboardAndWork() throws Exception {
        AndroidInterface.setSharedPreferencesBool("sound_on", true);
        assertTrue(AndroidInterface.getSharedPreferencesBool("sound_on", false));
        AndroidInterface.setIntegerForKey("volume", 7);
        assertEquals(7, AndroidInterface.getIntegerForKey("volume", 0));
        assertEquals(-1, AndroidInterface.getIntegerForKey("never_written", -1));

        AndroidInterface.saveLoginData("alice", "pw1", 100);
        AndroidInterface.saveLoginData("bob", "pw2", 200);
        AndroidInterface.saveLoginData("alice", "pw3", 300);
        assertEquals("[{\"name\":\"alice\",\"password\":\"pw3\"},{\"name\":\"bob\",\"password\":\"pw2\"}]",
                AndroidInterface.getLoginData(1));
        AndroidInterface.deleteLoginData("bob", 400);
        assertEquals("[{\"name\":\"alice\"}]", AndroidInterface.getLoginData(2));   // only 1 means with passwords
        AndroidInterface.saveLoginDataToAllData("10001", "token", 500);
        assertEquals("[{\"key\":\"10001\",\"value\":\"token\"}]", AndroidInterface.getLoginDataFromAllData());
        assertEquals("10001", AndroidInterface.GetLocalData("jj_lastLoginName"));
        assertEquals("", AndroidInterface.GetLocalData("no_such_key"));

        AndroidInterface.copyToClipboard("room 1234");
        settle();
        assertEquals("room 1234", ClipboardUtils.getStrFromClipboard());

        app.getApplicationInfo().processName = app.getPackageName();   // as on a phone: WorkManager runs work there
        AndroidInterface.createOneTimeWork("{\"tag\":\"remind\"}", 9);
        AndroidInterface.createPeriodicWork("{\"tag\":\"sync\",\"interval\":30}", 10);
        assertEquals(WorkInfo.State.SUCCEEDED, state("remind"));
        AndroidInterface.cancelAllWorkByTag("sync");
        assertEquals(WorkInfo.State.CANCELLED, state("sync"));
    }

    @Test
    public void permissionsAskedCheckedAndAnsweredThroughJJActivity() throws Exception {
        String camera = Manifest.permission.CAMERA;
        assertFalse(AndroidInterface.checkPermission(camera));
        assertFalse(AndroidInterface.askPermission(camera, 3));
        assertArrayEquals(new String[]{camera}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("", engine());
        shadowOf(app).grantPermissions(camera);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(String.format(ASK, "true"), engine());
        assertTrue(AndroidInterface.askPermission(camera, 4));   // granted: answered at once
        assertEquals(String.format(ASK, "true"), engine());

        AndroidInterface.askGroupPermission("CONTACTS", 5);   // one of the group refused
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(String.format(ASK, "false"), engine());
        AndroidInterface.askAllPermission(6);   // the user closes the request without answering
        answer();
        assertFalse(AndroidInterface.getSharedPreferencesBool("app_get_all_permission_state", true));
        assertEquals(String.format(ASK, "false"), engine());
        activity.onRequestPermissionsResult(5, new String[]{camera}, new int[]{0});   // not ours
        assertFalse(AndroidInterface.askGroupPermission("NOSUCH", 7));
        assertEquals(String.format(ASK, "false"), engine());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse(AndroidInterface.isNotificationEnabled());
        AndroidInterface.askNotificationPermission();
        settle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("cn.jj.chess", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String group : new String[]{"CALENDAR", "CONTACTS", "LOCATION", "MICROPHONE", "PHONE", "STORAGE"}) {
            AndroidInterface.askGroupPermission(group, 8);   // a phone refuses unasked what the manifest lacks
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            assertTrue(group, asked.length > 0 && declared.containsAll(Arrays.asList(asked)));
        }
    }

    @Test
    public void localNotificationsReplaceEachOtherAndGoWhenTheGameComesBack() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        AndroidInterface.setNotification(2, "Match", "Starts in 5 minutes");
        settle();
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Match", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.DEFAULT_ALL, n.defaults);
        assertEquals(JJActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(n.getChannelId()).getImportance());
        AndroidInterface.setNotification(4, "JJ", "Runs in the background");   // the home-key one is silent
        settle();
        assertEquals(1, shadowOf(nm).size());
        assertEquals(0, shadowOf(nm).getAllNotifications().get(0).defaults);
        AndroidInterface.cancelNotification();
        settle();
        assertEquals(0, shadowOf(nm).size());

        AndroidInterface.setNotification(2, "Match", "Starts in 5 minutes");
        settle();
        controller.pause().resume();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void mpsLoginRequestSwitchAndDeviceId() {
        ReflectionHelpers.setStaticField(AndroidInterface.class, "hasSetMpsNetSwitch", false);   // a fresh process
        assertEquals("10001", CommonUtil.getPromoterId());
        assertTrue(AndroidInterface.onUserLogin("1001", "open-42", "role-7"));
        assertFalse(AndroidInterface.onUserLogin("1001", "", "role-7"));
        assertFalse(AndroidInterface.setMpsNetSwitch(false));
        assertTrue(AndroidInterface.setMpsNetSwitch(true));
        assertFalse(AndroidInterface.setMpsNetSwitch(true));   // on once per process
        String id = AndroidInterface.getMpsDeviceId();
        assertEquals(36, id.length());
        AndroidInterface.setJJDeviceId2Mps("jj-device-9");
        assertEquals(id, AndroidInterface.getMpsDeviceId());
    }

    @Test
    public void unityCallFindsThePlayerKeepsLaunchParametersAndChecksPackageFiles() {
        assertSame(activity.getUnityPlayer(), UnityCall.GetUnityPlayer());
        assertSame(activity, UnityCall.currentActivity());
        UnityCall.switchToUnity("{\"params\":{\"room\":7}}");   // Unity already runs: only the parameters stay
        settle();
        assertEquals("{\"params\":{\"room\":7}}", UnityCall.getUnityLaunchParams());
        assertTrue(UnityCall.needToTransferData());
        UnityCall.resetNeedToTransferData();
        assertFalse(UnityCall.needToTransferData());
        assertTrue(UnityCall.isFileExistsInPackage("ures/android/builtin/RawRes/Texture/loading_bg/bg_day.jpg.bytes"));
        assertFalse(UnityCall.isFileExistsInPackage("ures/no/such.bytes"));
    }

    @Test
    public void unityPlayerQueuesWhilePausedCapturesOnceAndReportsKeyboardAndInput() throws Exception {
        UnityPlayer player = UnityCall.GetUnityPlayer();
        List<String> viaCallback = new ArrayList<>();
        UnityCall.setUnityCallback(viaCallback::add);
        controller.pause();
        AndroidInterface.askGroupPermission("NOSUCH", 7);
        assertEquals("", engine());
        assertEquals(1, viaCallback.size());
        controller.resume();
        assertEquals("UnitySendMessage App ExecuteCallbackFromNativeCache {\"event_name\":\"AskPermissionResp\","
                + "\"event_args\":\"false\"}\n", engine());
        UnityCall.resetUnityCallback();

        List<byte[]> frames = new ArrayList<>();
        player.capturePlayer(frames::add);
        assertTrue(engine().contains("{\"event_name\":\"CapturePlayer\",\"event_args\":"
                + "\"{\\\"class_name\\\":\\\"cn.jj.player.unity.UnityPlayer\\\",\\\"method_name\\\":\\\"notifyScreenCapture\\\"}\"}"));
        UnityPlayer.notifyScreenCapture(new byte[]{1});
        UnityPlayer.notifyScreenCapture(new byte[]{2});   // one request, one frame
        assertEquals(1, frames.size());

        View decor = activity.getWindow().getDecorView();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(210);   // the soft keyboard covers the bottom 150
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(engine().contains("{\"event_name\":\"OnKeyboardChanged\",\"keyboardHeight\":150}"));

        player.showSoftInput("alice", 0, false, false, false, false, "nickname", 12, false, true);
        settle();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText field = input.findViewById(ReflectionHelpers.<Integer>getStaticField(com.unity3d.player.A.class, "c"));
        assertEquals("alice", field.getText().toString());
        assertEquals(1, field.getLayoutParams().height);   // not laid out yet: forced to one pixel
        field.setText("alice2");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(engine().endsWith("UnitySoftInput 1 alice2\n"));
        assertFalse(input.isShowing());
        player.showSoftInput("", 0, false, false, false, false, "", 0, false, true);
        settle();
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(engine().endsWith("UnitySoftInput 1 null\n"));
    }

    @Test
    public void handlerMessagesFromModulesSetFullScreenAndDropLuaCallbacksUnderUnity() {
        for (int what : new int[]{50000, 50001}) {   // Jlicht's landscape and portrait requests
            AndroidInterface.setFullScreen(false);
            settle();
            assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RouterManager.getInstance().sendMessage(Message.obtain(null, what));
            settle();
            assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        engine();   // the relayouts' keyboard reports
        Message lua = Message.obtain(null, 5);
        Bundle data = new Bundle();
        data.putInt("callback", 9);
        data.putString("jsondata", "{}");
        lua.setData(data);
        RouterManager.getInstance().sendMessage(lua);
        RouterManager.getInstance().sendMessage(Message.obtain(null, 12345));
        assertEquals("", engine());
    }

    @Test
    public void baseServiceForModules() throws Exception {
        IModuleServiceBase base = Modularization.getModuleInterfaceBase();
        base.sendUnityMessage("{\"event_name\":\"OnRouter\"}");
        assertEquals("UnitySendMessage App ExecuteCallbackFromNative {\"event_name\":\"OnRouter\"}\n", engine());
        base.runOnGLThread(7, "{}");   // a Lua callback: dropped while Unity runs
        List<String> ran = new ArrayList<>();
        base.runOnMainThread(() -> ran.add("main"));
        settle();
        assertEquals("main", ran.get(0));
        assertEquals("", engine());

        assertEquals(640, base.getGlSurfaceWidth());
        assertEquals(360, base.getGlSurfaceHeight());
        byte[] frame = new byte[640 * 360 * 4];
        Arrays.fill(frame, 0, 640 * 4, (byte) 255);   // white: the first row Unity reads is the bottom one
        List<Bitmap> bitmaps = new ArrayList<>();
        base.getCaptureBitmap(bitmaps::add);
        UnityPlayer.notifyScreenCapture(frame);
        settle();
        assertEquals(Color.WHITE, bitmaps.get(0).getPixel(0, 359));
        assertEquals(0, bitmaps.get(0).getPixel(0, 0));
        List<Boolean> fromUnity = new ArrayList<>();
        base.glCapture((bytes, unity) -> fromUnity.add(unity && bytes == frame));
        UnityPlayer.notifyScreenCapture(frame);
        settle();
        assertEquals(true, fromUnity.get(0));

        AndroidInterface.setDayNightModel(2);
        AndroidInterface.setThemeId(3);
        settle();
        assertEquals(2, base.getDayNightMode());
        assertEquals(3, base.getThemeId());

        String toast = "module/game/res/img/720/dialog/native_toast_new.json";
        assertTrue(base.getFile(toast).startsWith("{\"widget\""));   // from the package
        AndroidInterface.syncSDKInfo("{\"updateDir\":\"update1\"}");
        settle();
        File updated = new File(app.getFilesDir(), "update1/" + toast);
        updated.getParentFile().mkdirs();
        Files.write(updated.toPath(), "{\"widget\":\n\"TextView\"}".getBytes());
        assertEquals("{\"widget\":\n\"TextView\"}\n", base.getFile(toast));   // the game's update comes first
        assertEquals("", base.getFile("module/none.json"));
        AndroidInterface.syncSDKInfo("{\"updateDir\":\"\"}");
        settle();
    }
}
