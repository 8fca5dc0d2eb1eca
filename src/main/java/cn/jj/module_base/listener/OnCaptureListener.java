package cn.jj.module_base.listener;

import android.graphics.Bitmap;

/**
 * 屏幕截图的callBack接口
 */

public interface OnCaptureListener {
    /**
     * 完成screen capture后的回调函数
     *
     * @param bitmap 截图结果
     */
    void onGetCaptureBitMap(Bitmap bitmap);
}
