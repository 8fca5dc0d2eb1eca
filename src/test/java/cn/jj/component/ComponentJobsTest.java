package cn.jj.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.component.alarm.MatchAlarmActivity;
import cn.jj.component.alarm.MatchAlarmReceiver;
import cn.jj.component.util.ContactUtil;
import cn.jj.component.util.JigsawUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentJobsTest {
    private Application app;
    private Activity host;
    private ActivityController<Activity> hostController;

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
}
