package cn.jj.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import cn.jj.common.utils.CommonUtil;
import cn.jj.component.album.AlbumUtil;
import cn.jj.component.album.ImConstant;
import cn.jj.component.album.PhotoActivity;
import cn.jj.component.album.PhotoAlbumActivity;
import cn.jj.component.album.PhotoGridItem;
import cn.jj.component.album.PhotoPagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumJobsTest {
    private Activity host;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.setContext(RuntimeEnvironment.getApplication());
        CommonUtil.setActivity(host);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DeviceProvider.install();
        // FileProvider keeps its roots in a static cache; each test has its own data directory.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        AlbumUtil.reset();
        ImConstant.AibumMapList.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void shoot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen the given one started for a result, created as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    @Test
    public void dcimGalleryPicksOnePictureThroughAlbumListAndGrid() throws Exception {
        String red = DeviceProvider.picture("DCIM/Camera", "red.jpg", Color.RED);
        DeviceProvider.picture("Pictures/Screenshots", "blue.png", Color.BLUE);

        AlbumUtil.openDcimGallery(answers::add, 0);
        PhotoAlbumActivity albums = started(host, PhotoAlbumActivity.class, AlbumUtil.TAKE_LOCAL_MULTI_GALLERY);
        ListView list = albums.findViewById(R.id.album_gridview);
        waitFor(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.photoalbum_item_image)).getDrawable() != null);
        shoot(albums, "album_list");

        list.performItemClick(list.getChildAt(0), 0, 0);
        PhotoActivity grid = started(albums, PhotoActivity.class, 3);
        GridView cells = grid.findViewById(R.id.photo_gridview);
        waitFor(() -> cells.getChildCount() == 1 && ((PhotoGridItem) cells.getChildAt(0)).getImageView().getDrawable() != null);
        shoot(grid, "album_grid_single");
        cells.performItemClick(cells.getChildAt(0), 0, 0);

        // Each screen passes OK up the chain; JJActivity hands request code 4 to AlbumUtil.
        albums.onActivityResult(3, shadowOf(grid).getResultCode(), null);
        AlbumUtil.openCameraResult(AlbumUtil.TAKE_LOCAL_MULTI_GALLERY, shadowOf(albums).getResultCode());
        assertEquals(Collections.singletonList(red), answers);
    }

    @Test
    public void photoLibPicksUpToMaxCountAndReturnsThemAsBase64() throws Exception {
        DeviceProvider.picture("DCIM/Camera", "red.jpg", Color.RED);
        DeviceProvider.picture("DCIM/Camera", "green.jpg", Color.GREEN);
        DeviceProvider.picture("DCIM/Camera", "blue.jpg", Color.BLUE);
        Bundle bundle = new Bundle();   // as AndroidInterface.openPhotoLib(2, false, 0) builds it
        bundle.putInt("maxCount", 2);
        bundle.putInt("mode", 1);
        AlbumUtil.openGalleryForWebWithCallback(host, bundle, result -> answers.add(AlbumUtil.getSelectedPics(ImConstant.AibumMapList)));

        PhotoActivity grid = started(host, PhotoActivity.class, AlbumUtil.TAKE_LOCAL_MULTI_GALLERY);
        GridView cells = grid.findViewById(R.id.photo_gridview);
        waitFor(() -> cells.getChildCount() == 3 && ((PhotoGridItem) cells.getChildAt(2)).getImageView().getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            ((PhotoGridItem) cells.getChildAt(i)).getChkImg().performClick();
        }
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        shoot(grid, "album_grid_multi");

        grid.findViewById(R.id.btnview).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup().get();
        shoot(pager, "album_pager");
        pager.findViewById(R.id.btnsend).performClick();

        grid.findViewById(R.id.btnsend).performClick();
        AlbumUtil.openCameraResult(AlbumUtil.TAKE_LOCAL_MULTI_GALLERY, shadowOf(grid).getResultCode());
        JSONArray pictures = new JSONArray(answers.get(0));
        assertEquals(2, pictures.length());
        byte[] jpeg = Base64.decode(pictures.getString(0), Base64.DEFAULT);
        assertEquals(300, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    @Test
    public void photoLibShowsAPictureWithoutExtension() throws Exception {
        DeviceProvider.picture("DCIM/Camera", "red", Color.RED);
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", 1);
        AlbumUtil.openGalleryForWebWithCallback(host, bundle, answers::add);

        PhotoActivity grid = started(host, PhotoActivity.class, AlbumUtil.TAKE_LOCAL_MULTI_GALLERY);
        GridView cells = grid.findViewById(R.id.photo_gridview);
        waitFor(() -> cells.getChildCount() == 1 && ((PhotoGridItem) cells.getChildAt(0)).getImageView().getDrawable() != null);
    }

    @Test
    public void cameraCaptureThroughFileProviderIsCroppedAndReturned() throws Exception {
        AlbumUtil.openCameraForUtil(answers::add, false, 200);   // as AndroidInterface.openCammera(0, 200)
        DeviceProvider.develop(400, 300);
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AlbumUtil.TAKE_PHOTO_WITH_PARAM, capture.requestCode);
        assertEquals("content", ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        AlbumUtil.openCameraResult(capture.requestCode, Activity.RESULT_OK);

        String camera = AlbumUtil.image1;
        DeviceProvider.develop(200, 200);
        ShadowActivity.IntentForResult crop = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(AlbumUtil.CROP_FROM_CAMERA_WITH_PARAM, crop.requestCode);
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        AlbumUtil.openCameraResult(crop.requestCode, Activity.RESULT_OK);

        assertEquals(Collections.singletonList(AlbumUtil.image2), answers);
        assertEquals(200, BitmapFactory.decodeFile(answers.get(0)).getHeight());
        assertFalse(new File(camera).exists());
    }

    @Test
    public void albumAppAndSystemCameraAnswerWithTheSavedPictureOrEmpty() throws Exception {
        String red = DeviceProvider.picture("DCIM/Camera", "red.jpg", Color.RED);
        AlbumUtil.openAlbumApp(answers::add, "avatar.jpg");
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        AlbumUtil.onOpenAlbumApp(pick.requestCode, picked);

        AlbumUtil.openSystemPhotoApp(answers::add, "shot.jpg");
        DeviceProvider.develop(120, 90);
        AlbumUtil.onOpenAlbumApp(shadowOf(host).getNextStartedActivityForResult().requestCode, null);

        AlbumUtil.openSystemPhotoApp(answers::add, "cancelled.jpg");
        AlbumUtil.onOpenAlbumApp(shadowOf(host).getNextStartedActivityForResult().requestCode, null);

        assertEquals(3, answers.size());
        assertTrue(answers.get(0).endsWith("/avatar.jpg"));
        assertEquals(new File(red).length(), new File(answers.get(0)).length());
        assertEquals(90, BitmapFactory.decodeFile(answers.get(1)).getHeight());
        assertEquals("", answers.get(2));
    }
}
