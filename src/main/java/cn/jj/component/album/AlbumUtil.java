/*
 * Camera capture, gallery picking, system cropping and album listing for the app, with results
 * handed back through a single stored callback. Every entry point (openCameraForUtil,
 * openDcimGallery, openCameraForWeb, openGalleryForWeb, openAlbumApp, openSystemPhotoApp) asks for
 * permissions, fills the static paths image1, image2, mImageCameraFile and mImageCameraUri, and
 * starts an activity for result. The host activity's onActivityResult must then call
 * openCameraResult, openCameraCropForWeb or onOpenAlbumApp with the returned request code. Those
 * methods either start a crop into image2, which handlerCropPic picks up on the next result, or
 * pass a file path to m_Callback. Because all of this state is static, only one capture or pick
 * flow can run at a time, and reset returns it to its starting values.
 */
package cn.jj.component.album;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.permission.JJPermissionResponseInterface;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.module_base.base.JJDefine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;

/**
 * Holds no instance state; every member is static and is shared between the launch methods and the
 * result handlers that run after the external activity returns.
 */
public class AlbumUtil {
    public static String TAG = "AlbumUtil";

    /**
     * Request codes sent with startActivityForResult; openCameraResult and openCameraCropForWeb
     * branch on TAKE_LOCAL_MULTI_GALLERY, TAKE_PHOTO_WITH_PARAM and CROP_FROM_CAMERA_WITH_PARAM.
     */
    public static int TAKE_PHOTO = 1;

    public static int TAKE_LOCAL_GALLERY = 2;

    public static int CROP_FROM_CAMERA = 3;

    public static final int TAKE_LOCAL_MULTI_GALLERY = 4;

    public static final int TAKE_PHOTO_WITH_PARAM = 5;

    public static final int CROP_FROM_CAMERA_WITH_PARAM = 6;

    // 截屏密码
    public static final int SCREEN_PASSWORD_WITH_PARAM = 7;

    // 是否是单张拍照
    public static boolean isSinglePic = false;

    /**
     * Path of the original image: the camera output file, or the copy of an image picked in the
     * album app. handlerCropPic deletes it once a cropped version exists.
     */
    public static String image1 = "";
    /**
     * Path the crop activity writes to; handlerCropPic and isCropPic only treat a crop as done
     * when a regular file exists here.
     */
    public static String image2 = "";
    /**
     * The camera output file and its URI. On Android N and later, openCamera replaces the URI with
     * a FileProvider content URI.
     */
    public static File mImageCameraFile;
    public static Uri mImageCameraUri;
    /**
     * Directory from getFileDir, ending in a slash, so file names are appended to it directly.
     */
    public static String diskCachePath = "";
    /**
     * Callback that receives the final image path, or an empty string in the album-app flows when
     * nothing was produced.
     */
    public static CommonCallback m_Callback;
    /**
     * Random part of the camera file name; initMImageCameraUri uses it to rebuild mImageCameraUri.
     */
    public static int randomNum = 0;
    /**
     * Crop size for the current flow. -1 is the reset value, and only values above 0 start a crop.
     */
    public static int needCut = -1;

    /**
     * Columns requested by getPhotoAlbum. The bucket id groups images into albums, and DATA and
     * SIZE fill each PhotoItem.
     */
    private static String[] STORE_IMAGES = {MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};

    /**
     * Launches the system camera so it writes a full-size photo into file. The bundle's needCut
     * and isOriginal go to AlbumManager before launch; a null bundle leaves those parameters
     * unchanged.
     */
    public static void openCamera(final Activity context, final int requestCode, final File file, final Bundle bundle) {
        JJLog.i(TAG, "openCamera  requestCode = " + requestCode);
        Intent intent;
        if(bundle != null){
            boolean isOriginal = bundle.getBoolean("isOriginal");//true 原始图片 false 压缩图片
            int needCut = bundle.getInt("needCut");//0不需要裁剪，大于0为裁剪尺寸

            //在这控制相机工具的参数
            AlbumManager.getInstance().initCameraParams(needCut, isOriginal);
        }

        try {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle ACTION_IMAGE_CAPTURE, nothing is launched and no result ever
            // arrives for requestCode.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // Deleting and recreating the file means it exists and is empty before capture, so
                // any old image at the same path is never mistaken for the new one.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                if (file.exists()) {
                    Uri outputUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = CommonUtil.getContext().getApplicationContext()
                                .getPackageName() + ".provider";
                        mImageCameraUri = FileProvider.getUriForFile(CommonUtil.getContext(),
                                authority, file);
                        outputUri = mImageCameraUri;
                    } else {
                        outputUri = Uri.fromFile(file);
                    }
                    JJLog.i(TAG, "openCamera  diskCachePath = " + outputUri);
                    // Lets the camera app write through the content URI; without this grant the
                    // camera cannot store the photo into the FileProvider URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    context.startActivityForResult(intent, requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the in-app picker chosen by the bundle flags. Picks end up in
     * ImConstant.AibumMapList, which openCameraResult reads for TAKE_LOCAL_MULTI_GALLERY. With a
     * null bundle, or when AlbumManager.initPhotoParams returns false, nothing is opened and the
     * parameters are only logged.
     */
    public static void openGallery(Activity context, int requestCode, Bundle bundle) {
        JJLog.i(TAG, "openGallery  requestCode = " + requestCode);

        int maxPicCount = 0;//最大选图张数
        boolean isPress = false;//是否原始图片
        int needCut = 0;//是否需要裁剪
        int mode = 0; //按钮风格
        boolean isInitParams = false;
        boolean isToScAlbum = false; //直接进入到截屏相册
        boolean isToPhList = false;//直接进入到相册分类列表
        // This local shadows the static isSinglePic and is only forwarded in the intents; the
        // static field is set by the callers.
        boolean isSinglePic = false;//是否是单张拍照

        if(bundle != null){
            JJLog.i(TAG, "openGallery bundle != null");
            maxPicCount = bundle.getInt("maxCount");
            isPress = bundle.getBoolean("isOriginal");//true 原始图片 false 压缩图片
            needCut = bundle.getInt("needCut");//0不需要裁剪，大于0为裁剪尺寸
            mode = bundle.getInt("mode");
            isToPhList = bundle.getBoolean("isToPhList");
            isSinglePic = bundle.getBoolean("isSinglePic");
            isToScAlbum = bundle.getBoolean("isToScAlbum");
            //在这控制相册工具的参数
            isInitParams = AlbumManager.getInstance().initPhotoParams(maxPicCount, isPress, needCut);
        }

        PhotoStyle.getInstance().initModeStyle(mode);

        if(isInitParams){
            try {
                // Single-picture mode and the list flag both open the album list first. Otherwise
                // the picker opens straight on the screenshot album or on the "recent" view.
                if(isSinglePic || isToPhList){
                    Intent intent;
                    intent = new Intent(context, PhotoAlbumActivity.class);
                    intent.putExtra("isSinglePic", isSinglePic);
                    context.startActivityForResult(intent, requestCode);
                }else{
                    if(isToScAlbum){
                        List<PhotoAlbum> photoAlbum = getPhotoAlbum(context);
                        if(photoAlbum.size() > 0) {
                            // Stays 0 when no album is named Screenshots or Screenshot. The first
                            // album is then used, which is the camera album whenever getPhotoAlbum
                            // found one.
                            int screenShotsIndex = 0;//截屏相册真实位置
                            for (int i = 0; i < photoAlbum.size(); i++) {
                                if ("Screenshots".equals(photoAlbum.get(i).getName())
                                        || "Screenshot".equals(photoAlbum.get(i).getName())) {
                                    screenShotsIndex = i;
                                    break;
                                }
                            }

                            PhotoAlbum screenShotsAlbum = photoAlbum.get(screenShotsIndex);
                            Intent intent;

                            intent = new Intent(context, PhotoActivity.class);
                            intent.putExtra("title", "问题反馈");
                            intent.putExtra("aibum", screenShotsAlbum);
                            intent.putExtra("isSinglePic", isSinglePic);
                            intent.putExtra("isFromFb", true);
                            context.startActivityForResult(intent, requestCode);
                        }else{
                            Toast.makeText(context, "相册没有图片", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("key_album_mode", PhotoActivity.IS_FROM_MAIN);
                        intent.putExtra("title", "最近");
                        intent.putExtra("isSinglePic", isSinglePic);
                        context.startActivityForResult(intent, requestCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            JJLog.i(TAG, "openGallery maxCount: " + maxPicCount + " isOriginal : " + isPress + " needCut :" +needCut);
        }
    }

    public static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    // 图片中的照片自动旋转的问题
    public static void pictureManager(Activity context, String file) {
        File out = new File(file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int degree = ImageUtils.readPictureDegree(out.getAbsolutePath());
        Bitmap bitmapOrg = BitmapFactory.decodeFile(out.getAbsolutePath(), options);

        Bitmap bitmap = ImageUtils.rotaingImageView(degree, bitmapOrg);
        ImageUtils.saveBitmap2file(bitmap, file);
        if (bitmapOrg != null && !bitmapOrg.isRecycled()) {
            bitmapOrg.recycle();
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Starts the system crop activity on tempFile and writes the result to outFile. The size from
     * AlbumManager.needCut is used for both the aspect ratio and the output size, so 200 gives a
     * square 200x200 crop.
     */
    public static void openCameraCrop(Activity context, String outFile, File tempFile,
                                      int requestCode) {
        try {
            int size = AlbumManager.needCut;
            Uri dataType;
            // On N and later the crop app gets the MediaStore content URI from getImageContentUri
            // rather than a file URI. If that lookup returns null, the intent carries no input
            // image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dataType = getImageContentUri(context, tempFile);
            } else {
                dataType = Uri.fromFile(tempFile);
            }

            Uri output = Uri.fromFile(new File(outFile));
            Intent intent = new Intent("com.android.camera.action.CROP");

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", size);
            intent.putExtra("aspectY", size);
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);

            intent.putExtra("scale", true);
            // return-data false makes the crop app save to EXTRA_OUTPUT instead of returning a
            // bitmap in the result intent, so the result is read from outFile (image2).
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true); // no face detection

            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.setDataAndType(dataType, "image/*");

            context.startActivityForResult(intent, requestCode);
            JJLog.i(TAG, "openCameraCrop path: " + outFile + " output : " + output + " dataType :"
                    + dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes every selected picture through ImageUtils.bitmapToString, applying
     * AlbumManager.isOrignialOption, and returns them as a JSON array string in the map's
     * iteration order. Afterwards it deletes the crop output at image2.
     */
    public static String getSelectedPics(Map<String, PhotoItem> selectedPics) {
        JSONArray jsonArray = new JSONArray();

        for (PhotoItem item : selectedPics.values()) {
            JJLog.i(TAG, "getSelectedPics isOrignialOption = " + AlbumManager.isOrignialOption);
            String imageData = ImageUtils.bitmapToString(item.getImgFile(), AlbumManager.isOrignialOption);
            jsonArray.put(imageData);
        }

        // 清空临时文件
        clearFiles(image2);

        JJLog.i(TAG, "getSelectedPics:" + jsonArray);
        return jsonArray.toString();
    }

    /**
     * Forwards a path to the stored callback; it does nothing when no flow has set m_Callback.
     */
    public static void cameraCallBack(String cacheName) {
        JJLog.i(TAG, "cameraCallBack " + cacheName);
        if (m_Callback != null) {
            m_Callback.execute(cacheName);
        }
    }

    /**
     * Returns every shared field to its declared starting value, which drops the callback and
     * forgets the paths. The files on disk are not deleted.
     */
    public static void reset() {
        isSinglePic = false;

        image1 = "";
        image2 = "";
        mImageCameraUri = null;
        mImageCameraFile = null;
        diskCachePath = "";
        m_Callback = null;
        randomNum = 0;
        needCut = -1;
    }

    /**
     * Result dispatcher for the flows started by openCameraForUtil, openDcimGallery and the web
     * gallery. Gallery results are handled whatever resultCode is, and an empty selection map
     * simply returns. Camera results need RESULT_OK, and crop results go to handlerCropPic.
     */
    public static void openCameraResult(int requestCode, int resultCode) {
        JJLog.i(TAG, "openCameraResult requestCode " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == TAKE_LOCAL_MULTI_GALLERY) {
            JJLog.i(TAG, "openCameraResult TAKE_LOCAL_MULTI_GALLERY needCut = " + needCut);

            if (needCut > 0) {
                if (ImConstant.AibumMapList.size() == 0) {
                    return;
                }
                File tempFile = null;
                String outfile = "";
                Set<Entry<String, PhotoItem>> entrys = ImConstant.AibumMapList.entrySet();
                Iterator<Entry<String, PhotoItem>> i = entrys.iterator();
                // The loop keeps the last entry's path, so with several selections only the last
                // one in map order is cropped or returned.
                while (i.hasNext()) {
                    PhotoItem photoItem = i.next().getValue();
                    outfile = photoItem.getImgFile();
                    JJLog.i(TAG, "openCameraResult input path = " + outfile);
                }
                diskCachePath = getFileDir(CommonUtil.getActivity());

                // A timestamp goes into the crop file name, so every gallery crop writes to a new
                // file in the cache directory.
                image2 = diskCachePath + System.currentTimeMillis() + "temp_gallery.jpg";
                tempFile = new File(outfile);
                openCameraCrop(CommonUtil.getActivity(), image2, tempFile, CROP_FROM_CAMERA_WITH_PARAM);

                // Clearing the map after starting the crop keeps the source pick from being handed
                // on again along with the cropped result.
                ImConstant.AibumMapList.clear();
            } else {
                if (ImConstant.AibumMapList.size() == 0) {
                    return;
                }
                try {
                    String imgPath = "";
                    Set<Entry<String, PhotoItem>> entrys = ImConstant.AibumMapList.entrySet();
                    Iterator<Entry<String, PhotoItem>> i = entrys.iterator();
                    while (i.hasNext()) {
                        PhotoItem photoItem = i.next().getValue();
                        imgPath = photoItem.getImgFile();

                    }

                    cameraCallBack(imgPath);
                    ImConstant.AibumMapList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    JJLog.i(TAG, "onActivityResult TAKE_PHOTO error");
                }
            }
        } else if (requestCode == TAKE_PHOTO_WITH_PARAM && resultCode == Activity.RESULT_OK) {
            JJLog.i(TAG, "openCameraResult, needCut = " + needCut);
            if (needCut > 0) {
                // Rebuilds the cache directory when this result arrives without openCameraForUtil
                // having set it, for example after the web camera flow.
                if (diskCachePath == null || diskCachePath.isEmpty()) {
                    diskCachePath = getFileDir(CommonUtil.getActivity());
                }
                if (diskCachePath != null) {
                    image2 = diskCachePath + "temp" + ".jpg";
                    // The orientation is fixed in image1 first, so the crop app gets an upright
                    // image; mImageCameraFile points to the same path when set by
                    // openCameraForUtil or openCameraForWeb.
                    pictureManager(CommonUtil.getActivity(), image1);
                    openCameraCrop(CommonUtil.getActivity(), image2, mImageCameraFile, CROP_FROM_CAMERA_WITH_PARAM);
                }
            } else {
                try {
                    Map<String, PhotoItem> aibumMapList = ImConstant.AibumMapList;
                    PhotoItem item = new PhotoItem();
                    item.setImgFile(image1);
                    // The camera photo is added to the selection map keyed by its URI string, then
                    // reported. If the URI is null, the exception is caught and only logged, so
                    // the callback is not called.
                    aibumMapList.put(mImageCameraUri.toString(), item);
                    cameraCallBack(image1);
                    JJLog.i(TAG, "openCameraResult ok " + image1);
                } catch (Exception e) {
                    e.printStackTrace();
                    JJLog.i(TAG, "onActivityResult TAKE_PHOTO error");
                }
            }
            // Cleared after every successful camera result, so the next capture has to set up its
            // URI again.
            mImageCameraUri = null;
        } else if (requestCode == CROP_FROM_CAMERA_WITH_PARAM && resultCode == Activity.RESULT_OK) {
            handlerCropPic();
        }
    }

    /**
     * Reports the crop output in image2 once the crop activity returns. If no file exists there,
     * it only logs. In multi mode it also adds the crop to the selection map, deletes the
     * uncropped image1 and empties the map. In single-picture mode it only calls the callback.
     */
    public static void handlerCropPic() {
        JJLog.i(TAG, "handlerCropPic image2 " + image2);
        JJLog.i(TAG, "handlerCropPic diskCachePath " + diskCachePath);
        // A null image2, for example after clearImageFiles, falls back to the fixed temp.jpg name
        // in the cache directory.
        if (image2 == null) {
            image2 = diskCachePath + "temp" + ".jpg";
        }
        File tempfile = new File(image2);
        if (tempfile == null || !tempfile.exists() || !tempfile.isFile()) {
            JJLog.i(TAG, "tempfile == null");
        } else {
            if(!isSinglePic){
                Map<String, PhotoItem> aibumMapList = ImConstant.AibumMapList;
                PhotoItem item = new PhotoItem();
                item.setImgFile(image2);
                aibumMapList.put(Uri.fromFile(tempfile).toString(), item);
                cameraCallBack(image2);

                clearFiles(image1);

                ImConstant.AibumMapList.clear();
            }else{
                cameraCallBack(image2);
                JJLog.i(TAG, "onActivityResult ");
            }
        }
    }

    //相机拍摄 回调
    public static void openCameraForUtil(CommonCallback callback, final boolean isOriginal, final int needCut_) {
        m_Callback = callback;
        diskCachePath = getFileDir(CommonUtil.getActivity());

        Random random = new Random();
        // nextInt can be negative, so names such as camera-123.jpg are possible. The name differs
        // from one capture to the next, so an old photo is not reused.
        randomNum = random.nextInt();
        image1 = diskCachePath + "camera" + randomNum + ".jpg";
        JJLog.i(TAG, "openCameraForUtil, image1 = " + image1);

        mImageCameraFile = new File(image1);
        mImageCameraUri = Uri.fromFile(mImageCameraFile);

        String[] permisssions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

        JJPermissionManager.askMultiPermission(CommonUtil.getActivity(), permisssions, new JJPermissionResponseInterface() {
            @Override
            public void doByPermissionCheck(boolean hasPermisssion) {
                if (hasPermisssion) {
                    Bundle bundle = new Bundle();
                    // A fresh Bundle has no isSinglePic key, so this always sets isSinglePic to
                    // false for this flow.
                    isSinglePic = bundle.getBoolean("isSinglePic");
                    bundle.putInt("needCut", needCut_);
                    bundle.putBoolean("isOriginal", isOriginal);

                    // The static needCut is what openCameraResult checks to decide between
                    // cropping and returning the photo directly.
                    needCut = needCut_;
                    openCamera(CommonUtil.getActivity(), TAKE_PHOTO_WITH_PARAM, mImageCameraFile, bundle);
                } else {
                    String appName = AppUtil.getApplicationName();
                    String text = appName
                            + "当前没有\"访问您设备上的照相机的\"权限，请检查系统设置中是否已对本应用授权该权限";
                    Toast.makeText(CommonUtil.getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //打开本地图片 从DCIM 回调
    public static void openDcimGallery(CommonCallback callback, final int needCut_) {
        m_Callback = callback;
        JJPermissionManager.askPermission(CommonUtil.getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE, new JJPermissionResponseInterface() {
                    @Override
                    public void doByPermissionCheck(boolean hasPermisssion) {
                        if (hasPermisssion) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("maxCount", 1);
                            bundle.putInt("needCut", needCut_);
                            bundle.putBoolean("isSinglePic", true);
                            isSinglePic = true;
                            needCut = needCut_;
                            openGallery(CommonUtil.getActivity(), TAKE_LOCAL_MULTI_GALLERY, bundle);
                        } else {
                            String appName = AppUtil.getApplicationName();
                            String text = appName
                                    + "当前没有\"访问您设备上的图片的\"权限，请检查系统设置中是否已对本应用授权该权限";
                            Toast.makeText(CommonUtil.getActivity(), text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Rebuilds the camera URI from diskCachePath and randomNum when it is null. This gives the
     * same path openCameraForUtil used, as long as those two fields have not changed.
     */
    public static void initMImageCameraUri() {
        if (mImageCameraUri == null) {//没有初始化
            String image1 = diskCachePath + "camera" + randomNum + ".jpg";
            mImageCameraUri = Uri.fromFile(new File(image1));
        }
    }

    /**
     * Camera flow for web callers. The photo goes into the app's external Pictures directory, and
     * needCut is read from the bundle before permissions are requested. The bundle itself is
     * handed to openCamera, so AlbumManager gets its needCut and isOriginal.
     */
    public static void openCameraForWeb(final Activity context, final Bundle bundle) {
        Random random = new Random();
        int randomNumTemp = random.nextInt();
        needCut = bundle.getInt("needCut");

        image1 = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
                + "/camera" + randomNumTemp + ".jpg";
        mImageCameraFile = new File(image1);
        mImageCameraUri = Uri.fromFile(mImageCameraFile);
        JJLog.i(TAG, "openCameraForWeb, android11 image1 = " + image1
                + ", mImageCameraFile=" + mImageCameraFile
                + ", mImageCameraUri = " + mImageCameraUri);
        String[] permisssions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        JJPermissionManager.askMultiPermission(context, permisssions, new JJPermissionResponseInterface() {
            @Override
            public void doByPermissionCheck(boolean hasPermisssion) {
                if (hasPermisssion) {
                    isSinglePic = bundle.getBoolean("isSinglePic");
                    JJLog.i(TAG, "openCameraForWeb  isSinglePic = " + isSinglePic);
                    openCamera(context, TAKE_PHOTO_WITH_PARAM, mImageCameraFile, bundle);
                } else {
                    String appName = AppUtil.getApplicationName();
                    String text = appName
                            + "当前没有\"访问您设备上的照相机的\"权限，请检查系统设置中是否已对本应用授权该权限";
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for read access, then opens the picker with TAKE_LOCAL_MULTI_GALLERY. isSinglePic is
     * taken from the caller's bundle, so handlerCropPic later knows which mode applies.
     */
    public static void openGalleryForWeb(final Activity context, final Bundle bundle) {
        JJPermissionManager.askPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                new JJPermissionResponseInterface() {
                    @Override
                    public void doByPermissionCheck(boolean hasPermisssion) {
                        if (hasPermisssion) {
                            isSinglePic = bundle.getBoolean("isSinglePic");
                            openGallery(context, TAKE_LOCAL_MULTI_GALLERY, bundle);
                        } else {
                            String appName = AppUtil.getApplicationName();
                            String text = appName
                                    + "当前没有\"访问您设备上的图片的\"权限，请检查系统设置中是否已对本应用授权该权限";
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Same as openGalleryForWeb, but it stores the callback first so results reach the caller
     * through cameraCallBack.
     */
    public static void openGalleryForWebWithCallback(final Activity context, final Bundle bundle,
                                                     CommonCallback callback) {
        m_Callback = callback;
        openGalleryForWeb(context, bundle);
    }

    // 相册 and 相机拍摄 裁剪处理

    public static void openCameraCropForWeb(Activity context, int requestCode, int resultCode) {
        if (requestCode == TAKE_LOCAL_MULTI_GALLERY) {
            if (ImConstant.AibumMapList.size() == 0) {
                return;
            }
            File tempFile = null;
            String outfile = "";

            Set<Entry<String, PhotoItem>> entrys = ImConstant.AibumMapList.entrySet();
            Iterator<Entry<String, PhotoItem>> i = entrys.iterator();
            while (i.hasNext()) {
                PhotoItem photoItem = i.next().getValue();
                outfile = photoItem.getImgFile();
            }
            //裁剪后的图片
            image2 = diskCachePath + "temp" + ".jpg";
            tempFile = new File(outfile);
            openCameraCrop(context, image2, tempFile, CROP_FROM_CAMERA_WITH_PARAM);

            ImConstant.AibumMapList.clear();
        } else if (requestCode == TAKE_PHOTO_WITH_PARAM && resultCode == Activity.RESULT_OK) {
            image2 = diskCachePath + "temp" + ".jpg";
            openCameraCrop(context, image2, mImageCameraFile, CROP_FROM_CAMERA_WITH_PARAM);
            mImageCameraUri = null;
        }
    }

    //查询是否裁剪完图片
    public static boolean isCropPic() {
        boolean state = false;

        if (image2 == null) {
            image2 = diskCachePath + "temp" + ".jpg";
        }
        File tempfile = new File(image2);
        if (tempfile != null && tempfile.exists() && tempfile.isFile()) {
            state = true;
        }
        JJLog.i(TAG, "isCropPic state=" + state + "tmpFile =" + tempfile);
        return state;
    }

    //判断是否需要裁剪
    public static boolean isNeedCut() {
        return AlbumManager.needCut > 0 ? true : needCut > 0 ? true : false;
    }

    /**
     * Returns the photo directory path, ending in a slash. It uses the external storage tree when
     * storage is mounted and the internal files directory otherwise. The directory is created if
     * missing, but the return value of mkdirs is not checked.
     */
    public static String getFileDir(Context context) {
        String directoryPath = "";
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            directoryPath = Environment.getExternalStorageDirectory() + "/Android/data/"
                    + context.getPackageName() + "/files/data/photo/";
        } else {
            directoryPath = context.getFilesDir().getAbsolutePath() + "/data/photo/";
        }

        File file = new File(directoryPath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return directoryPath;
    }

    //清除垃圾文件
    public static void clearFiles(String fileName) {
        try {
            if (fileName != null) {
                File file = new File(fileName);
                if (file != null && file.exists() && file.isFile()) {
                    JJLog.i(TAG, "delete file  image2 = " + fileName);
                    file.delete();
                }
            }
        } catch (Exception e) {
            JJLog.i(TAG, "exception : " + e);
        }

    }

    /**
     * Deletes the original and the cropped image. Each path is set to null only when its file was
     * actually deleted, so a path whose file is already gone keeps its value.
     */
    public static void clearImageFiles() {
        try {
            if (image1 != null) {
                File image1File = new File(image1);
                if (image1File != null && image1File.exists() && image1File.isFile()) {
                    JJLog.i(TAG, "delete file  image1 = " + image1);
                    image1File.delete();
                    image1 = null;
                }
            }
            if (image2 != null) {
                File image2File = new File(image2);
                if (image2File != null && image2File.exists() && image2File.isFile()) {
                    JJLog.i(TAG, "delete file  image2 = " + image2);
                    image2File.delete();
                    image2 = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 主要功能：选二维码
     */
    public static void openGalleryForQrcode(final Activity context, final Bundle bundle) {
        JJPermissionManager.askPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                new JJPermissionResponseInterface() {
                    @Override
                    public void doByPermissionCheck(boolean hasPermisssion) {
                        if (hasPermisssion) {
                            openGallery(context, TAKE_LOCAL_MULTI_GALLERY, bundle);
                        } else {
                            String appName = AppUtil.getApplicationName();
                            String text = appName
                                    + "当前没有\"访问您设备上的图片的\"权限，请检查系统设置中是否已对本应用授权该权限";
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 主要功能：用于意见反馈
     */
    public static void openGalleryForFeedback(final Activity context, final Bundle bundle) {
        JJPermissionManager.askPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                new JJPermissionResponseInterface() {
                    @Override
                    public void doByPermissionCheck(boolean hasPermisssion) {
                        if (hasPermisssion) {
                            openGallery(context, TAKE_LOCAL_MULTI_GALLERY, bundle);
                        } else {
                            String appName = AppUtil.getApplicationName();
                            String text = appName
                                    + "当前没有\"访问您设备上的图片的\"权限，请检查系统设置中是否已对本应用授权该权限";
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static void writeFile(String text) {
        String path = Environment.getExternalStorageDirectory().toString() + "/writeFile_test.txt";
        File file = new File(path);
        if (file != null) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(text.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one PhotoAlbum per MediaStore bucket. Rows are read newest first, so the first image
     * seen in a bucket gives the album its cover id and ImgPath. Rows with a null id, bucket id or
     * bucket name are skipped, and a parse failure only skips that row.
     */
    public static List<PhotoAlbum> getPhotoAlbum(final Activity context) {
        List<PhotoAlbum> allDirList = new ArrayList<PhotoAlbum>();
        String cameraAlbumId = "";
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, "1=1",
                "date_added desc");

        Map<String, PhotoAlbum> photoAlbumSort = new HashMap<String, PhotoAlbum>();
        int _dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int _idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        int _albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
        int _size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
        int _albumNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            String image_id = cursor.getString(_idIndex);
            String album_id = cursor.getString(_albumIdIndex);
            String album_name = cursor.getString(_albumNameIndex);
            try {
                // The empty branch skips the row. Later rows of a bucket that already exists fall
                // through to the update below.
                if (image_id == null || album_id == null || album_name == null) {

                } else if (!photoAlbumSort.containsKey(album_id)) {
                    PhotoAlbum _albumItem = new PhotoAlbum();
                    _albumItem.setName(album_name);
                    _albumItem.setBitmap(Integer.parseInt(image_id));
                    _albumItem.setCount("1");
                    _albumItem.ImgPath = cursor.getString(_dataIndex);
                    _albumItem.picSize = cursor.getString(_size);
                    _albumItem.Dir_ID = album_id;
                    // Matched case-insensitively, so "Camera" and "camera" both mark the album
                    // that goes first in the result. If several buckets match, the last one seen
                    // wins.
                    if (album_name.toLowerCase().equals("camera"))
                        cameraAlbumId = album_id;
                    _albumItem.getBitList().add(new PhotoItem(Integer.parseInt(image_id), cursor.getString(_dataIndex), cursor.getString(_size)));
                    photoAlbumSort.put(album_id, _albumItem);
                    continue;
                }

                PhotoAlbum _albumItem = photoAlbumSort.get(album_id);
                // The count is kept as a string. Each later row parses it, adds one and stores it
                // again, so three rows in one bucket give "3".
                _albumItem.setCount(String.valueOf(Integer.parseInt(_albumItem.getCount()) + 1));
                _albumItem.getBitList().add(new PhotoItem(Integer.parseInt(image_id), cursor.getString(_dataIndex), cursor.getString(_size)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        cursor.close();

        // 相机相册排在最前
        Set<String> _keySet = photoAlbumSort.keySet();
        // The camera album is placed first. The other albums follow in HashMap key order, which
        // does not follow the order of the rows.
        if (cameraAlbumId != null && !cameraAlbumId.equals(""))
            allDirList.add(photoAlbumSort.get(cameraAlbumId));
        for (String key : _keySet) {
            if (!key.equals(cameraAlbumId)) {
                PhotoAlbum _dir = photoAlbumSort.get(key);
                allDirList.add(_dir);
            }
        }

        return allDirList;
    }

    //选择相册应用
    public static void onOpenAlbumApp(int requestCode, Intent data) {
        if (requestCode != JJDefine.OPEN_SYSTEM_ALBUM) {
            return;
        }
        // 相册应用返回所选图片的Uri，复制到image1；相机已直接写入image1。取消时回调空串
        File out = new File(image1);
        if (data != null && data.getData() != null) {
            // try-with-resources closes both streams, even when the copy fails partway. A failed
            // copy is only logged, and the length check below then decides what is reported.
            try (InputStream in = CommonUtil.getContext().getContentResolver().openInputStream(data.getData());
                 FileOutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int len; (len = in.read(buffer)) != -1; ) {
                    os.write(buffer, 0, len);
                }
            } catch (Exception e) {
                JJLog.e(TAG, "onOpenAlbumApp copy error: " + e);
            }
        }
        // length() is 0 for a missing or empty file. Because openAlbumApp deletes image1 in
        // advance and openCamera recreates it empty, nothing left over from an earlier run can
        // count as a result.
        cameraCallBack(out.length() > 0 ? image1 : "");
    }

    //打开相册应用
    public static void openAlbumApp(CommonCallback callback, String imageName) {
        m_Callback = callback;
        image1 = getFileDir(CommonUtil.getActivity()) + imageName;
        clearFiles(image1);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        CommonUtil.getActivity().startActivityForResult(intent, JJDefine.OPEN_SYSTEM_ALBUM);
    }

    //打开系统相机发送照片
    public static void openSystemPhotoApp(CommonCallback callback, String imageName) {
        m_Callback = callback;
        image1 = getFileDir(CommonUtil.getActivity()) + imageName;
        mImageCameraFile = new File(image1);
        JJPermissionManager.askPermission(CommonUtil.getActivity(), Manifest.permission.CAMERA,
                new JJPermissionResponseInterface() {
                    @Override
                    public void doByPermissionCheck(boolean hasPermisssion) {
                        if (hasPermisssion) {
                            // A null bundle skips AlbumManager's camera setup, so the parameters
                            // from an earlier flow stay as they were.
                            openCamera(CommonUtil.getActivity(), JJDefine.OPEN_SYSTEM_ALBUM, mImageCameraFile, null);
                        } else {
                            cameraCallBack("");
                        }
                    }
                });
    }
}
