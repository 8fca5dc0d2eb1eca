package cn.jj.module_base.export;

import android.app.Activity;

import cn.jj.common.base.CommonCallback;
import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceSpine extends IModuleService {
    void showSpineView(Activity context, String jsonPath, CommonCallback commonCallback, int defaultWidth);

    void closeSpineView(int code);

    void updateSpineView(int code, String command);

    boolean onBackPressed();

    int getSpineViewIndex();
}
