/*
 * No-op IModuleServiceQrcode: closing, opening and creating QR codes do nothing, and isInitialized
 * returns false.
 */
package cn.jj.module_base.export;

public class ModuleServiceImplDefaultQrcode implements IModuleServiceQrcode {

    @Override
    public void closeQRCode() {

    }

    @Override
    public void openQRCode(int type, String param, String extra) {

    }

    @Override
    public void createQRCode(int id, String s) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}
