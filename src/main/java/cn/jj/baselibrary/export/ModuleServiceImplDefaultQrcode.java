/*
 * Implements the QR code service as no-ops: creating, opening and closing do nothing, and
 * isInitialized returns false on every call.
 */
package cn.jj.baselibrary.export;

public class ModuleServiceImplDefaultQrcode implements IModuleServiceQrcode{

    @Override
    public void createQRCode(int callbackId, java.lang.String path) {
    }

    @Override
    public void closeQRCode() {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void openQRCode(int callbackId, java.lang.String qr, java.lang.String moreInfo) {
    }
}
