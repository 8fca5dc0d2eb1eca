/*
 * Declares QR code creation, opening and closing; the first two report back through an integer
 * callback id.
 */
package cn.jj.module_base.export;

import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceQrcode extends IModuleService {
	// CodeScannerSdk
	void createQRCode(int callbackId, String path);
	void openQRCode(int callbackId, String qr, String moreInfo);
    void closeQRCode();
}
