package cn.jj.baselibrary.export;

import cn.jj.baselibrary.service.IModuleService;

public interface IModuleServiceQrcode extends IModuleService {
	// CodeScannerSdk
	void createQRCode(int callbackId, String path);
	void openQRCode(int callbackId, String qr, String moreInfo);
    void closeQRCode();
}
