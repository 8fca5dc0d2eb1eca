package cn.jj.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jj.StartedApp;
import cn.jj.base.AndroidInterface;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Biometrics, calendar, shortcuts and the privacy functions as the game's scripts reach them through AndroidInterface. */
public class ComponentInterfaceTest extends StartedApp {
    @Test
    public void biometricPromptAnswersFingerprintOrLockScreenPassword() {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        assertTrue(AndroidInterface.isFingerPrintEnabled());
        AndroidInterface.evaluatePolicy(0);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(engine().contains("{\"event_name\":\"onEvaluatePolicy\",\"event_args\":\"0\"}"));

        fingerprints.setDefaultFingerprints(0);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        AndroidInterface.evaluatePolicy(0);
        ShadowActivity.IntentForResult password = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, password.intent.getAction());
        shadowOf(activity).receiveResult(password.intent, Activity.RESULT_CANCELED, null);
        assertTrue(engine().contains("{\"event_name\":\"onEvaluatePolicy\",\"event_args\":\"1\"}"));
    }

    @Test
    public void calendarEventsAreAddedQueriedUpdatedAndDeleted() throws Exception {
        DeviceProvider.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long before = System.currentTimeMillis();
        int id = AndroidInterface.addCalendarEvent("象棋大师赛", "决赛", 3600000, 7200000, 600000);
        JSONObject event = new JSONArray(AndroidInterface.queryCalendarEvent()).getJSONObject(0);
        assertEquals(id, event.getInt("id"));
        assertTrue(event.getLong("start") >= before + 3600000);
        assertEquals(1, AndroidInterface.updateCalendarEvent(id, "象棋大师赛", "半决赛", 60000, 120000));
        assertEquals("半决赛", new JSONArray(AndroidInterface.queryCalendarEvent()).getJSONObject(0).getString("description"));
        assertEquals(0, AndroidInterface.deleteCalendarEvent("没有这个比赛"));
        assertEquals(1, AndroidInterface.deleteCalendarEvent("象棋大师赛"));
        assertEquals("[]", AndroidInterface.queryCalendarEvent());
    }

    @Test
    public void shortcutsAreAddedModifiedAndDeleted() throws Exception {
        AndroidInterface.addShortcutItem("[{\"id\":\"match\",\"shortLabel\":\"比赛\",\"uri\":\"jjchess://match\"},{\"id\":\"shop\",\"shortLabel\":\"商城\"}]");
        AndroidInterface.modifyShortcutItem("[{\"id\":\"shop\",\"shortLabel\":\"新商城\"}]");
        AndroidInterface.delShortcutItem("[{\"id\":\"match\"}]");
        JSONArray list = new JSONArray(AndroidInterface.getShortcutList());
        assertEquals(1, list.length());
        assertEquals("新商城", list.getJSONObject(0).getString("shortLabel"));
    }

    @Test
    public void permissionPageCallsAndBaseStation() {
        AndroidInterface.jumpPermissionPage();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.jj.chess", settings.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        AndroidInterface.call("10086");
        assertEquals(Intent.ACTION_CALL + " tel:10086", describe(shadowOf(activity).getNextStartedActivity()));
        AndroidInterface.openCallApp("10010");
        assertEquals(Intent.ACTION_DIAL + " tel:10010", describe(shadowOf(activity).getNextStartedActivity()));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator("46000");
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(4321).setCi(123456).build()).build()));
        assertEquals("{\"lac\":4321,\"cid\":123456,\"mcc\":\"460\",\"mnc\":\"00\"}", AndroidInterface.getBSInfo());
    }

    private static String describe(Intent intent) {
        return intent.getAction() + " " + intent.getDataString();
    }
}
