/*
 * Static entry points forwarding open, close and create requests, with any callback id and JSON
 * text, unchanged to QRCodeManager.
 */
package cn.jj.huawei_scan;

public class JJHuaWeiScan {

    public static void openQRCode(int callBack, String jsonText) {
        QRCodeManager.openQRCode(callBack, jsonText);
    }

    public static void closeQRCode() {
        QRCodeManager.closeQRCode();
    }

    public static void createQRCode(int callBack, String jsonText){
        QRCodeManager.createQRCode(callBack, jsonText);
    }
}
