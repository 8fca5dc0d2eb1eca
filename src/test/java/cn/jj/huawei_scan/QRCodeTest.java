package cn.jj.huawei_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceBase;
import cn.jj.module_base.export.IModuleServiceThirds;
import cn.jj.module_base.service.IModuleService;

import com.huawei.hms.hmsscankit.RemoteView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** QR jobs through the thirds module as JJApplication loads it: the scan screen, the album pick, making a code picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeTest {
    /** What reached the engine through runOnGLThread: "handle args". */
    final List<String> engine = new CopyOnWriteArrayList<>();
    IModuleServiceThirds thirds;
    Activity host;

    @Before
    public void load() throws Exception {
        Modularization.setModuleInterface("base", (IModuleServiceBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IModuleServiceBase.class}, (proxy, m, a) -> {
                    if (m.getName().equals("runOnGLThread")) engine.add(a[0] + " " + a[1]);
                    return m.getReturnType() == boolean.class ? false : null;
                }));
        Modularization.setModuleInterface("thirds", (IModuleService)
                Class.forName("cn.jj.module_thirds.service.ModuleServiceThirdsImpl").newInstance());
        thirds = Modularization.getModuleInterfaceThirds();
        CommonUtil.setContext(RuntimeEnvironment.getApplication());
        host = Robolectric.setupActivity(Activity.class);
        CommonUtil.setActivity(host);
        // The beep (raw/beep) plays through the host's media player, which needs to be told it is a sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The device's media store reads the chosen picture (Robolectric's answers a blank 100x100); robolectric.properties names it. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @After
    public void noCamera() {
        RemoteView.frame = null;
    }

    /** Opens the scan screen as the script does and returns it. */
    QRCodeActivity openScan(int callback, String scanArgs) {
        thirds.openQRCode(callback, scanArgs);
        Intent intent = shadowOf(host).getNextStartedActivity();
        QRCodeActivity scan = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /** Makes a code picture as the script does and returns its file. */
    File makeCode(int callback, String json) {
        thirds.createQRCode(callback, json);
        String answer = engine.get(engine.size() - 1);
        assertTrue(answer, answer.matches(callback + " \\d+\\.png"));
        return new File(host.getFilesDir(), "qr/" + answer.split(" ")[1]);
    }

    @Test
    public void scanScreenAnswersWhatTheCameraSeesAndClosesFromTheScript() throws Exception {
        RemoteView.frame = BitmapFactory.decodeFile(makeCode(1, "{\"contentStr\":\"room 7\",\"qrcodePath\":\"/qr\"}").getPath());
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        QRCodeActivity scan = openScan(5, "{\"tip\":\"对准好友的二维码\"}");
        scan.findViewById(R.id.btn_flashlight).performClick();
        ImageView flash = scan.findViewById(R.id.btn_flashlight_img);
        assertEquals(R.drawable.btn_flashlight_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        assertEquals("5 {\"ret\":0,\"content\":\"room 7\"}", engine.get(1));
        assertEquals("对准好友的二维码", ((TextView) scan.findViewById(R.id.scan_tip)).getText().toString());

        View window = scan.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/qr-scan.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        thirds.closeQRCode();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void albumPictureOfAMadeCodeDecodesBackToItsText() {
        File made = makeCode(2, "{\"contentStr\":\"象棋 邀请码 42\",\"qrcodePath\":\"/qr\",\"centerIcon\":\"icon-128.png\"}");
        QRCodeActivity scan = openScan(6, "not json");
        thirds.openQRCodeGallery();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(made)));
        assertEquals("6 {\"ret\":0,\"content\":\"象棋 邀请码 42\"}", engine.get(1));
    }

    @Test
    public void codePictureTakesTheScriptsSizeAndColoursAndABadTypeIndexThrows() {
        File made = makeCode(3, "{\"contentStr\":\"https://example.org/r/9\",\"qrcodePath\":\"/qr\",\"codeColor\":"
                + Color.BLUE + ",\"codeBackGround\":" + Color.YELLOW + ",\"codeWidth\":300,\"codeHeight\":200,\"margin\":4}");
        Bitmap bitmap = BitmapFactory.decodeFile(made.getPath());
        assertEquals(300, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        assertEquals(Color.YELLOW, bitmap.getPixel(0, 0));
        int[] row = new int[300];
        bitmap.getPixels(row, 0, 300, 0, 100, 300, 1);
        assertTrue(Arrays.stream(row).anyMatch(colour -> colour == Color.BLUE));

        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> thirds.createQRCode(4, "{\"contentStr\":\"x\",\"qrcodePath\":\"/qr\",\"typeIndex\":13}"));
        assertEquals(1, engine.size());
    }
}
