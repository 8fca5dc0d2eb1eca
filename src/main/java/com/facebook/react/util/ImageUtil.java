/*
 * Resolves image URIs coming from JavaScript into a local file, bundled asset, network or data
 * URI, and decodes them into Bitmaps. getRealImagePath rewrites relative sources, preferring a
 * copy under the update directory and falling back to assets under rnapps; dolphin sources fall
 * back again to discovery images. getBitmapFromSource then picks a decoder by the resolved scheme.
 * Three static maps, shared by all callers, remember existence checks and network downloads; only
 * the existence map can be cleared.
 */
package com.facebook.react.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageUtil {
    private static final String TAG = "ImageUtil";
    /**
     * Maps a normalized source to whether it named an existing file; entries stay until
     * clearCache, so a file created later is still reported missing.
     */
    private static HashMap<String, Boolean> sources = new HashMap<String, Boolean>();

    public static boolean isExist(String source) {
        source = source.replace("common/../", "");
        boolean exists = false;
        if (source != null && !"".equals(source)) {
            if (sources.containsKey(source)) {
                exists = sources.get(source);
            } else {
                if (source.startsWith("file://")) {
                    String filePath = Uri.parse(source).getPath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        exists = true;
                    } else {
                        exists = false;
                    }
                }else{
                    exists = false;
                }
            }
            sources.put(source,exists);
        }
        return exists;
    }

    public static String getRealImagePath(String source){

        // Dolphin sources get an extra check against the bundled dolphin image list before being
        // returned.
        if(source.contains("../dolphin")){
            return covertDolphinRealImage(source);
        }

        return covertNormalRealImage(source);
    }

    private static String covertNormalRealImage(String source){

        if((source.startsWith("file://"))&&source.contains("../")&&!isExist(source)){
            String relativePath = source.substring(source.indexOf("../") + 3, source.length());
            String assetPath = "asset:/rnapps/"+relativePath;
            source = assetPath;
        }else if(source.startsWith("null") && source.contains("../")){
            String relativePath = source.substring(source.indexOf("../") + 3, source.length());
            String lastPath="";
            if(JSContext.getContext()!=null){
                String internalPath = "file:///" + JSContext.getContext().getFilesDir().getPath() + "/" + JSContext.getUpdateDirName()+"/";
                lastPath = internalPath + relativePath;
                boolean internalFileExits = ImageUtil.isExist(lastPath);
                if(!internalFileExits){
                    lastPath = "asset:/rnapps/"+relativePath;
                }
                source = lastPath;
            }
        }
        // Applied to every result, so 'common/../' never appears in a returned path.
        return source.replace("common/../", "");
    }

    /**
     * Filled on the first dolphin lookup that resolves to an asset and never reloaded.
     */
    private static ArrayList<String> dolphinAssetImageList;
    private static String covertDolphinRealImage(String source){
         String finalPath = covertNormalRealImage(source);
         if(finalPath.startsWith("asset:/")){
             try {
                 if(dolphinAssetImageList==null){
                     dolphinAssetImageList = new ArrayList<String>();
                     String [] mylist =  JSContext.getContext().getAssets().list("rnapps/dolphin/drawable-mdpi");
                     for (int s = 0 ; s < mylist.length ; s++){
                         dolphinAssetImageList.add(mylist[s]);
                     }
                 }

                 // Takes the file name after '-mdpi/'; if the dolphin mdpi folder lacks it, every
                 // 'dolphin' in the source becomes 'discovery' and the path is resolved again,
                 // e.g. '…/dolphin/drawable-mdpi/a.png' to '…/discovery/drawable-mdpi/a.png'.
                 String relativePath = source.substring(source.indexOf("-mdpi/") + 6, source.length());
                 if(!dolphinAssetImageList.contains(relativePath)){
                     String covertDiscoveryImagePath = source.replace("dolphin","discovery");
                     finalPath = covertNormalRealImage(covertDiscoveryImagePath);
                 }
             } catch (IOException e) {
                 e.printStackTrace();
             }
         }
        return finalPath;
    }

    /**
     * Clears only the existence cache; downloaded images and download markers are kept.
     */
    public static void clearCache(){
        sources.clear();
    }

    /**
     * Keyed by the uri as given, before resolution, and holding PNG images as Base64 text.
     */
    private static HashMap<String, String> httpBitMaps = null;
    /**
     * Entries are never removed, even after a failed download, so each key is fetched at most
     * once.
     */
    private static HashMap<String, Boolean> hasHttpRequest = null;
    /**
     * For http sources the first call returns null and starts a background download; calls made
     * after it finishes decode the cached copy. Unknown schemes and malformed data URIs also yield
     * null.
     */
    public static Bitmap getBitmapFromSource(Context context,ReadableMap source) throws Exception {
        String finalPath = source.getString("uri");
        String uri = getRealImagePath(finalPath);
        Bitmap bitmap = null;
        if(uri.startsWith("asset:/")){
            // Strips the seven-character 'asset:/', so 'asset:/rnapps/a.png' opens 'rnapps/a.png'
            // from the assets root.
            String assetName = uri.substring(uri.indexOf("asset:/")+7);
            bitmap = getBitmapFromAsset(context, assetName);
        }else if(uri.startsWith("file:///")){
            String resolvedPath = uri.substring(uri.indexOf("file:///")+8);
            bitmap = getBitmapFromFile(resolvedPath);
        }else if(uri.startsWith("http")) {
            if (httpBitMaps == null) {
                httpBitMaps = new HashMap<String, String>();
            }
            if (hasHttpRequest == null) {
                hasHttpRequest = new HashMap<String, Boolean>();
            }

            String base64;
            synchronized (httpBitMaps) {
                base64 = httpBitMaps.get(finalPath);
            }
            if (base64!=null && base64.length() > 0) {
                bitmap = base64ToBitmap(base64);
            }

            if (bitmap == null && !hasHttpRequest.containsKey(finalPath)) {
                // Marked before the task is queued, so repeated calls while the download runs
                // don't start another one.
                hasHttpRequest.put(finalPath, true);
                ThreadPoolExecutor.executeOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = loadBitmapFromNetwork(finalPath);
                            if(bitmap!=null){
                                synchronized (httpBitMaps) {
                                    httpBitMaps.put(finalPath, bitmapToBase64(bitmap));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else if(uri.startsWith("data:") && uri.indexOf("base64,")>0) {
            try {
                bitmap = getBitmapFromString(uri);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    public static Bitmap getBitmapFromFile(String filePath) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        return BitmapFactory.decodeFile(filePath,options);
    }

    /**
     * Asset names are relative to the assets root; a missing asset makes open throw IOException to
     * the caller.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) throws Exception {
        AssetManager assetManager = context.getAssets();
        InputStream inStream = assetManager.open(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        Bitmap bitmap = BitmapFactory.decodeStream(inStream,null,options);
        inStream.close();
        return bitmap;
    }

    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        byteArrayOutputStream);

                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written data.
                byte[] bitmapBytes = byteArrayOutputStream.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null when the bytes are not a decodable image; malformed Base64 throws
     * IllegalArgumentException to the caller.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmapFromString(String data) throws Exception {
        byte[] bytes;
        try {
            // Everything after the first comma is decoded, e.g. 'data:image/png;base64,AAAA'
            // decodes 'AAAA'; with no comma the index is -1 and the whole string is decoded.
            int commaIndex = data.indexOf(',');
            bytes = Base64.decode(data.substring(commaIndex + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "data URL did not have correct base64 format.", e);
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * If necessary, resize the image
     *
     * @param originalImage image to resize
     * @param desiredWidth
     * @param desiredHeight
     * @return a resized of original image
     */
    public static Bitmap resizeBitmapIfNeeded(Bitmap originalImage, int desiredWidth, int desiredHeight) {
        if (originalImage.getWidth() == desiredWidth && originalImage.getHeight() == desiredHeight) {
            return originalImage;
        }
        // A different size creates a new bitmap and recycles the original, so callers must drop
        // their reference to originalImage unless the same instance came back.
        Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage, desiredWidth, desiredHeight, true);
        originalImage.recycle();
        return resizedImage;
    }

    /**
     * Runs only on the background thread started by getBitmapFromSource; any connection or decode
     * failure returns null, which leaves the URI uncached.
     */
    private static Bitmap loadBitmapFromNetwork(String url) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
