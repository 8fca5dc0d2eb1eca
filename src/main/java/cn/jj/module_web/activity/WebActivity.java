package cn.jj.module_web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jj.module_base.Modularization;
import cn.jj.module_base.export.IModuleServiceWeb;
import cn.jj.module_web.R;
import cn.jj.module_web.bean.OpenNewWebParams;
import cn.jj.module_web.utils.JsonUtils;
import cn.jj.module_web.view.WebPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页界面：按引擎给的json打开网页（showWebActivity、openNewWebActivity、startLoginWebAndLoadWeb），可叠开多个
 */
public class WebActivity extends Activity {
    public static final String EXTRA_PARAMS = "webParams"; // WebParams（或 OpenNewWebParams）的json
    public static final String EXTRA_NEW_WEB = "newWeb"; // json 为 OpenNewWebParams
    public static final String EXTRA_BLOCK_GESTURE = "blockGesture"; // 非0时返回键不关闭界面
    public static final String EXTRA_AFTER_LOGIN = "afterLogin"; // 登录页加载完后要加载的地址
    // 打开中的网页界面，后打开的在后
    private static final List<WebActivity> sActivities = new ArrayList<>();
    private WebPage mPage;

    /** 最上层的网页界面，没有时为 null */
    public static Activity top() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static void closeAll() {
        for (Activity activity : sActivities) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page_layout);
        sActivities.add(this);
        mPage = new WebPage(this, findViewById(android.R.id.content), this::finish);
        IModuleServiceWeb web = Modularization.getModuleInterfaceWeb();
        Intent intent = getIntent();
        String json = intent.getStringExtra(EXTRA_PARAMS);
        if (intent.getBooleanExtra(EXTRA_NEW_WEB, false)) {
            OpenNewWebParams p = JsonUtils.parseOpenNewActivityParams(json);
            setRequestedOrientation(p.getOrientation());
            mPage.show(p.getUrl(), p.getTitle(), p.getHideBack(), p.getLoginMode(), web.initCookie(String.valueOf(p.getAppId()),
                    String.valueOf(p.getLoginMode()), String.valueOf(p.getPromoterId()), p.getTimeStamp(), p.getMd5TimeStr()));
        } else {
            setRequestedOrientation(web.getOrientation(json));
            mPage.showWeb(json);
            mPage.loadAfter(intent.getStringExtra(EXTRA_AFTER_LOGIN));
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getIntExtra(EXTRA_BLOCK_GESTURE, 0) == 0) {
            mPage.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        mPage.destroy();
        super.onDestroy();
    }
}
