package cn.jj.component.album;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册/相机工具的参数（最多张数、是否原图、裁剪尺寸）、已选张数和打开中的相册界面。
 */
public class AlbumManager {
    // 最多可选张数
    public static int MAX_COUNT = 9;
    // 0不裁剪，大于0为裁剪尺寸
    public static int needCut = 0;
    // true 原始图片 false 压缩图片
    public static boolean isOrignialOption = false;

    private static AlbumManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public void initCameraParams(int cut, boolean isOriginal) {
        needCut = cut;
        isOrignialOption = isOriginal;
    }

    /**
     * 张数不大于0时参数无效，返回false，相册不打开
     */
    public boolean initPhotoParams(int maxCount, boolean isOriginal, int cut) {
        if (maxCount <= 0) {
            return false;
        }
        MAX_COUNT = maxCount;
        initCameraParams(cut, isOriginal);
        return true;
    }

    public void pustActivity(Activity activity) {
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public int getAlreadyChoseCount() {
        return ImConstant.AibumMapList.size();
    }

    public void clearChoseAlbum() {
        ImConstant.AibumMapList.clear();
    }

    /**
     * 已选满时提示并返回true
     */
    public boolean isOutOfCount(Context context) {
        if (getAlreadyChoseCount() >= MAX_COUNT) {
            Toast.makeText(context, "最多只能选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
