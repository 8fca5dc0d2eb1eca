package cn.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.TextView;

import cn.jj.module_ui.DialogInterface;
import cn.jj.systeminfolibrary.SystemInfoInterface;
import cn.jj.weblibrary.WebInterface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The static APIs the Unity scripts call by class name: native dialogs, the web layer, device facts. */
public class UnityApisTest extends StartedApp {

    @Test
    public void nativeDialogOfNotJsonAnswersAnErrorAndShowsNothing() {
        int bad = DialogInterface.showNativeDialog("not json");
        String sent = engine();
        assertTrue(sent, sent.contains("{\\\"type\\\":8,\\\"err_code\\\":3,\\\"dialogId\\\":" + bad + "}"));
        assertNull(activity.findViewById(cn.jj.module_ui.R.id.tv_dialog_content));
    }

    @Test
    public void backBarShowsUpdatesAndTellsTheEngineOfATap() {
        WebInterface.showBackBar("{\"IsLandSpace\":true}");
        settle();
        activity.findViewById(cn.jj.weblibrary.R.id.web_bottom_view_land).performClick();
        assertTrue(engine().contains("{\"event_name\":\"NativeWebResp\",\"event_args\":\"{\\\"type\\\":\\\"onBackPressed\\\"}\"}"));

        WebInterface.showBackBar("{\"Title\":\"活动中心\"}");   // replaces the landscape tab
        WebInterface.updateBackBar("{\"Title\":\"排行榜\"}");
        WebInterface.setBackBarFontColor("#FF112233-#FF445566");
        settle();
        assertNull(activity.findViewById(cn.jj.weblibrary.R.id.web_bottom_view_land));
        TextView title = activity.findViewById(cn.jj.weblibrary.R.id.web_bottom_title);
        assertEquals("排行榜", title.getText().toString());
        assertEquals(0xFF112233, title.getCurrentTextColor());
        WebInterface.hideBackBar();
        settle();
        assertNull(activity.findViewById(cn.jj.weblibrary.R.id.web_bottom_title));
    }

    @Test
    public void loadingAndNetworkDialogsShowOnTheGameAndHide() {
        WebInterface.showLoadingDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(activity, ((ContextWrapper) loading.getContext()).getBaseContext());   // a window of the game's screen
        WebInterface.hideLoadingDialog();
        assertFalse(loading.isShowing());

        WebInterface.showNetworkDisconnectDialog();
        Dialog network = ShadowDialog.getLatestDialog();
        network.cancel();   // the player cancels it: gone, and a later hide has nothing to do
        assertFalse(network.isShowing());
        WebInterface.hideNetworkDisconnectDialog();
    }

    @Test
    public void fontsComeInBase64AndBoldFallsBackToNormal() throws Exception {
        byte[] normal;
        try (InputStream in = app.getAssets().open("module/builtinres/res/fonts/FontNormal.ttf")) {
            normal = in.readAllBytes();
        }
        assertTrue(Arrays.equals(normal, Base64.decode(WebInterface.getBase64NormalFont(), Base64.DEFAULT)));
        assertEquals(WebInterface.getBase64NormalFont(), WebInterface.getBase64BoldFont());
        File bold = new File(app.getFilesDir(), "data/fonts/FontNormal_bold.ttf");
        assertTrue(bold.getParentFile().mkdirs());
        Files.write(bold.toPath(), new byte[]{1, 2, 3});
        assertEquals("AQID\n", WebInterface.getBase64BoldFont());
    }

    @Test
    public void deviceFactsWithAndWithoutThePhonePermission() throws Exception {
        String random = SystemInfoInterface.getIMEI();
        assertTrue(random, random.matches("[0-9A-F]{15}"));
        assertNotEquals(random, SystemInfoInterface.getIMEI());
        assertEquals("", SystemInfoInterface.getRealIMEI());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("86412345678901a");
        assertEquals("86412345678901A", SystemInfoInterface.getIMEI());
        String spec = SystemInfoInterface.getSpecCode();
        assertTrue(spec, spec.matches("JJ002_Android[0-9a-f]{64}") && spec.equals(SystemInfoInterface.getSpecCode()));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
        assertNotEquals("000000000000000", SystemInfoInterface.getIMEI());

        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, SystemInfoInterface.getScreenWidth());
        PackageInfo self = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        self.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).installPackage(self);
        assertEquals("12:DA:DA:1F:FF:4D:47:87:AD:E3:33:31:47:20:2C:3B:44:3E:37:6F", SystemInfoInterface.getApkSignature());
    }
}
