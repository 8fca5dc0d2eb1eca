package cn.jj.huawei_scan;

/**
 * 记住当前打开的扫码页面，脚本关闭、打开相册和刷新时用到
 */
public class QRCodeUtil {
    private static QRCodeActivity activity;

    public static QRCodeActivity getActivity() {
        return activity;
    }

    public static void setActivity(QRCodeActivity qrCodeActivity) {
        activity = qrCodeActivity;
    }
}
