package cn.jj.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.jj.StartedApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;

/** The data a partner app or a deep link starts the game with, and the channel file. */
public class LaunchDataTest extends StartedApp {
    @Override
    protected Intent launchIntent() {   // a partner app starts the game for a result
        return new Intent("cn.jj.action.LIANYUN").putExtra("gameid", 1001).putExtra("from", "partner");
    }

    private String channelOf(String entry) throws Exception {
        File apk = new File(app.getCacheDir(), "channel.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
        }
        String sourceDir = app.getApplicationInfo().sourceDir;
        app.getApplicationInfo().sourceDir = apk.getPath();
        try {
            return AndroidInterface.getPromoterSubCid();
        } finally {
            app.getApplicationInfo().sourceDir = sourceDir;
        }
    }

    @Test
    public void launchDataStaysTillTheGameResetsItAndTheResultGoesBack() throws Exception {
        assertEquals("cn.jj.action.LIANYUN", AndroidInterface.getLaunchAction());
        JSONObject data = new JSONObject(AndroidInterface.getLaunchData());
        assertEquals(1001, data.getInt("gameid"));
        assertEquals("partner", data.getString("from"));
        AndroidInterface.resetLaunchData();
        AndroidInterface.resetLaunchAction();
        controller.pause().resume();   // back from another screen: the start's data doesn't come back
        assertEquals("", AndroidInterface.getLaunchData());
        assertEquals("", AndroidInterface.getLaunchAction());

        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jjchess://lobby?starttype=7"))).resume();
        assertEquals(Intent.ACTION_VIEW, AndroidInterface.getLaunchAction());
        assertEquals("jjchess://lobby?starttype=7", AndroidInterface.getLaunchUriData());
        assertEquals("{}", AndroidInterface.getLaunchData());

        AndroidInterface.setResult(Activity.RESULT_OK, "{\"score\":12}");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"score\":12}", shadowOf(activity).getResultIntent().getStringExtra("data"));

        assertEquals("8888", channelOf("META-INF/channel_jj_8888"));
        assertEquals("", channelOf("META-INF/channel_jj"));
        assertEquals("", AndroidInterface.getPromoterSubCid());   // this build has no channel file
    }
}
