package cn.jj.module_base.export;

import android.app.Activity;

import cn.jj.common.base.CommonCallback;
import cn.jj.module_base.service.IModuleService;

public interface IModuleServiceSpine extends IModuleService {
    void showSpineView(Activity context, String params, CommonCallback commonCallback, int viewId);

    void closeSpineView(int viewId);

    void updateSpineView(int viewId, String params);

    boolean onBackPressed();

    int getSpineViewIndex();
}
