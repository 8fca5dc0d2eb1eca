/*
 * Builds and drives a bottom tab bar. createTabView inflates the layout and sets up the
 * FragmentTabHost with one FragmentLobby tab, then hides the bar and its background. initTab (or
 * initTab4Unity) parses a JSON array of TabBean entries, adds the remaining tabs, sizes and paints
 * the background, and sets tab 0's animation. Every switch reaches onTabChanged, which swaps
 * masks, refreshes the background, notifies ModuleLifeCycleManager, sends an event through
 * sendUnityMessage or runOnGLThread, plays Lottie in/out animations on the main thread and sends a
 * broadcast. One shared instance holds the beans, the host, the activity and the current/last tab
 * state, and createTabView must run before initTab.
 */
package cn.jj.module_tab.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.DynamicImageManager;
import cn.jj.common.utils.OrientationUtil;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_tab.R;
import cn.jj.module_tab.fragment.FragmentLobby;
import cn.jj.module_tab.fragment.FragmentTabHost;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The host reports each tab switch to onTabChanged here, so this single object is both the builder
 * of the bar and its switch listener.
 */
public class Tab implements FragmentTabHost.OnTabChangeListener {
    private final String TAG = "Tab";
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    @SuppressLint("StaticFieldLeak")
    private static Tab mInstance;
    /**
     * Set by createTabView and used for every inflate, mask call, file path, broadcast and
     * full-screen change, so those paths need createTabView to have run first.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity mActivity;

    //---- 公用变量区 -----
    public static Tab getInstance() {
        // Lazy creation: the first call builds the instance and later calls skip this block and
        // return the same object.
        if (mInstance == null) {
            synchronized (Tab.class) {
                mInstance = new Tab();
            }
        }
        return mInstance;
    }

    /**
     * A positive value takes precedence in getTabHeight over any measured height; zero or a
     * negative value leaves the measured height in use.
     */
    public void setTabHeight(int customTabHeight) {
        this.customTabHeight = customTabHeight;
    }

    public boolean isTabInit() {
        return isInit;
    }

    /**
     * Set only by initTab4Unity; it makes onTabChanged use sendUnityMessage and makes
     * TabDb.getFragment keep FragmentLobby for id "1".
     */
    public boolean isUnity = false;

    //---- 公用变量区 -----
    private FragmentTabHost tabHost;    //tab窗体对象

    private List<TabBean> tabBeanList = null;  //tab数据

    /**
     * A value of 0 means no callback id, so onTabChanged and onBackPressed skip runOnGLThread.
     */
    private int mTabCallback = 0;  // tab显示关闭的回调
    private int mLastTabId = 0;    //上次显示的tabID
    private String mCurTabId = "0";   //当前显示的tabID

    private RelativeLayout tabBgLayout; // tab背景
    private int tabWidth = 0;   //tab 的宽度
    private int tabHeight = 0;   //tab 的高度
    /**
     * 1 selects the day background in refreshBgView, and any other value selects night unless the
     * first bean forces day.
     */
    private int dayModel = 1;

    private boolean isInit = false;

    /**
     * Stays 0 until setTabHeight is called.
     */
    private int customTabHeight = 0;
    /**
     * 创建框架
     *
     * @param supportmanager fragment管理器
     */
    public View createTabView(Context context, FragmentManager supportmanager) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;

        View v = View.inflate(mActivity, R.layout.activity_tab_layout, null);

        tabHost = v.findViewById(android.R.id.tabhost);
        //创建tabhost到视图内
        tabHost.setup(mActivity, supportmanager, R.id.contentLayout);
        tabHost.getTabWidget().setDividerDrawable(null);
        //监听tab切换
        tabHost.setOnTabChangedListener(this);
        // The host stays invisible until setTabHostVisibility or playTabAnim shows it.
        tabHost.setVisibility(View.INVISIBLE);

        //默认添加首个tab
        TabHost.TabSpec tab = tabHost.newTabSpec("0").setIndicator(getTabView(0));

        // Tab 0 is always FragmentLobby with tag "0", and its indicator is built before any tab
        // data exists, so getTabView takes its bundled-drawable branch.
        tabHost.addTab(tab, FragmentLobby.class);

        // The view was just inflated and not yet laid out, so these read 0, which is why
        // getTabWidth and getTabHeight measure again later.
        tabWidth = tabHost.getWidth();
        tabHeight = tabHost.getHeight();

        //tab背景
        tabBgLayout = v.findViewById(R.id.tabhost_bg);
        tabBgLayout.setVisibility(View.INVISIBLE);

        return v;
    }

    private View getTabView(int index) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "getTabView IN idx = " + index);
        }
        // Builds one indicator view for position index, with a bean's image when tab data exists
        // and the bundled drawable otherwise.
        View view = View.inflate(mActivity, R.layout.footer_tabs, null);
        LottieAnimationView animation_view = view.findViewById(R.id.animation_view);

        String tag = "0";
        if (tabBeanList != null && tabBeanList.size() > 0) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "getTabView 1");
            }
            try {
                // Position 0 starts selected, so it gets the img_d picture and every other
                // position gets img_n, matching the fallback where position 0 gets the light
                // drawable.
                String path = "";
                if (index == 0)
                    path = tabBeanList.get(index).getImg_d();
                else
                    path = tabBeanList.get(index).getImg_n();

                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "getTabView path = " + path);
                }

                // The bean's index string becomes the view tag, replacing the default "0".
                tag = tabBeanList.get(index).getIndex();

                animation_view.setBackground(DynamicImageManager.getInstance(mActivity).getDrawable(path));
            } catch (Exception e) {
                // Any failure, such as a position past the list end, keeps whatever was set before
                // it: the tag may stay "0" and the background unset.
                e.printStackTrace();
            }
        } else {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "getTabView 2");
            }
            // TabDb's arrays hold one drawable each, and this branch is reached from createTabView
            // with position 0.
            if (index == 0) {
                animation_view.setImageResource(TabDb.getTabsImgLight()[index]);
            }  else {
                animation_view.setImageResource(TabDb.getTabsImg()[index]);
            }
        }

        ViewGroup.LayoutParams params = animation_view.getLayoutParams();
        // Fixed 100 by 122 dimension units, and the view is then shifted down by 10 units.
        params.width = DensityUtil.getDimens(100);
        params.height = DensityUtil.getDimens(122);
        animation_view.setLayoutParams(params);

        view.setTag(tag);
        animation_view.setY(animation_view.getY() + DensityUtil.getDimens(10));
        return view;
    }

    private void initTabData(String datajsonStr) {
        // The list is replaced before parsing, so a parse failure leaves only the beans added
        // before the error, possibly none.
        tabBeanList = new ArrayList<>();
        try {
            JSONArray data = JSON.parseArray(datajsonStr);
            for (int i = 0; i < data.size(); i++) {
                // Each array element must be a JSON object; otherwise the cast throws and the loop
                // stops in the catch below.
                JSONObject tempObject = (JSONObject) data.get(i);
                TabBean tabBean = JSON.parseObject(tempObject.toJSONString(), TabBean.class);
                tabBeanList.add(tabBean);

                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "[tab] initTabData in for, tabBean, ImgD = " + tabBean.getImg_d() + ", ImgN" + tabBean.getImg_n());
                    JJLog.i(TAG, "[tab] initTabData in for, tabBean, ImgD = " + tabBean.getBgPath() + ", ImgN" + tabBean.getNightBgPath());
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    //重新设置某一个tab的数据（暂时只支持in&out动画，不支持图片、背景改变）
    public void resetTab(String jsonStr) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] resetTab IN, jsonStr = " + jsonStr);
        }
        try {
            // A null tabBeanList or a bad string throws and ends in the catch, leaving the list
            // unchanged.
            TabBean tabBean = JSON.parseObject(jsonStr, TabBean.class);

            //找到相关tab替换新增
            for (int i = 0; i < tabBeanList.size(); i++) {
                TabBean bean = tabBeanList.get(i);

                // Beans are matched on their index string, not on their list position.
                if (bean.getIndex().equals(tabBean.getIndex())) {
                    // Inserting at i and then removing i+1 replaces the bean in place: for [A,B,C]
                    // with a match at 1, add gives [A,B',B,C] and remove gives [A,B',C]. The call
                    // below uses the index parsed as a list position, picks anim_in when this tab
                    // is current, and jumps to the last frame because isInner is false.
                    tabBeanList.add(i, tabBean);
                    tabBeanList.remove(i + 1);

                    //重新播放
                    playTabSwitchAnimById(Integer.parseInt(bean.getIndex()), getCurTabId().equals(bean.getIndex()), false);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public void initTab4Unity(String dataJsonStr) {
        // isUnity is set before initTab adds tabs, so TabDb.getFragment already sees it; passing 0
        // leaves no runOnGLThread callback.
        isUnity = true;
        if (tabHost != null)
            tabHost.setUnityCallback();

        //创建数据
        initTab(dataJsonStr, 0);
    }

    //初始化
    public void initTab(String dataJsonStr, int cb) {
        // A null host means createTabView has not run, so nothing is parsed or marked initialised.
        if (tabHost == null) {
            JJLog.i(TAG, "[tab] initTab IN, tab host is null");
            return;
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] initTab IN, dataJsonStr = " + dataJsonStr + ", cb = " + cb);
        }

        // isInit is set before parsing, so isTabInit reports true even when the data yields no
        // beans. The steps below depend on order: beans must exist before reInitTabView builds
        // indicators and before refreshBgView picks a background.
        isInit = true;

        // The id is also handed to the host before any tabs are added.
        mTabCallback = cb;
        tabHost.setLuaCallback(mTabCallback);

        /**
         * 参数解析及生成tab外观
         */
        initTabData(dataJsonStr);

        /**
         * 初始化-外观生成
         */
        reInitTabView();

        /**
         * 外观初始化
         */
        refreshBgView();

        tabHost.setTabOnClickListener();

        /**
         * tabhost 高度
         */
        ViewGroup.LayoutParams param = tabBgLayout.getLayoutParams();
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The background strip gets a fixed height of 130 dimension units, and getTabHeight later
        // measures it when no custom or cached height exists.
        param.height = DensityUtil.getDimens(130);
        tabBgLayout.setLayoutParams(param);

        ViewGroup tabWidget = tabHost.getTabWidget();
        // Each indicator's unread flag is sized to 12 units and hidden; setTabUnReadFlag later
        // shows one by position.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            ImageView iv = tabWidget.getChildAt(i).findViewById(R.id.tab_unread_flag);
            ViewGroup.LayoutParams tmp = iv.getLayoutParams();
            tmp.width = DensityUtil.getDimens(12);
            tmp.height = DensityUtil.getDimens(12);
            iv.setLayoutParams(tmp);
            iv.setVisibility(View.INVISIBLE);
        }


        //跳到首页
        playTabSwitchAnimById(0, true, false);

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] initTab OUT");
        }

    }

    public void reInitTabView() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "reInitTabView  tabs.length = " + tabBeanList.size());
        }

        // With more than one tab the bar is already built, so a repeated initTab does not add
        // duplicate tabs, even though it re-parses the data.
        if (tabHost.getTabWidget().getTabCount() > 1)
            return;

        //调用创建tabhost视图，首个tab已在createTabView中添加
        for (int i = 0; i < tabBeanList.size(); i++) {
            // Position 0 was added by createTabView with FragmentLobby. Each later bean's id
            // becomes the tab tag and chooses its fragment through TabDb.getFragment.
            if (i != 0) {
                String tabId = tabBeanList.get(i).getId();
                TabHost.TabSpec tab = tabHost.newTabSpec(tabId).setIndicator(getTabView(i));
                tabHost.addTab(tab, TabDb.getFragment(tabId));
            }
        }

        // Asks the host for a transaction toward tag "0" and commits it only when one is returned;
        // commitAllowingStateLoss does not throw if the activity has already saved its state.
        FragmentTransaction ft = tabHost.doTabChanged("0", null);
        if (ft != null) {
            ft.commitAllowingStateLoss();
        }
    }

    //tabhost调用切换tab页接口
    public void setTabHostSwitch(int tabId) {
        if (tabHost == null)
            return;

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] setTabHostSwitch setTabHostSwitch tabId = " + tabId);
        }

        // The incoming value is a bean index, converted to a widget position first.
        int index = getTabIdByTag(tabId);
        // When the position is already current, the host's onTabChanged is called directly with
        // the tag, so the switch handling still runs for a reselected tab.
        if (tabHost.getCurrentTab() == index) {
            tabHost.onTabChanged(String.valueOf(tabId));
        }  else {
            tabHost.setCurrentTab(index);
        }

    }

    /**
     * Linear scan where the last matching bean wins. With indexes ["0","2","5"], tag 5 gives
     * position 2; with no match, tag 7 is returned unchanged as position 7.
     */
    private int getTabIdByTag(int tag) {
        //根据需求获取目标tabhost的id
        int tarTabId = tag;
        if (tabBeanList != null) {
            for (int i = 0; i < tabBeanList.size(); i++) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "[tab] getTabIdByTag in for i = " + i);
                }

                if (tabBeanList.get(i).getIndex().equals(String.valueOf(tag))) {
                    tarTabId = i;
                }
            }
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] getTabIdByTag tag=" + tag + ", tarTabId = " + tarTabId);
        }

        return tarTabId;
    }

    /**
     * tab切换的触发时机函数
     */
    @Override
    public void onTabChanged(String tabId) {
        // inTabId and mLastTabId are widget positions, while mCurTabId holds the bean index
        // string.
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] nTabChanged IN tabId = " + tabId);
        }

        // inTabId is the host's new position, and outTabId is the position stored by the previous
        // call.
        int inTabId = tabHost.getCurrentTab();
        int outTabId = mLastTabId;

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] nTabChanged inTabId = " + inTabId + ", outTabId = " + outTabId);
        }

        String curIndex = "";
        // With no bean at that position, the host's tag string stands in as the index.
        if (tabBeanList != null && tabBeanList.size() > inTabId)
            curIndex = tabBeanList.get(inTabId).getIndex();
        else
            curIndex = tabId;

        // An empty or non-integer index returns before any mask, state or callback change.
        if (curIndex.isEmpty() || !isInt(curIndex)) {
            return;
        }

        //切换遮罩
        Modularization.getModuleInterfaceUI().showAllMask(mActivity, curIndex);
        // Masks for the new index are shown before those of the previous index are hidden;
        // mCurTabId still holds the previous index at this point.
        Modularization.getModuleInterfaceUI().hiddenAllMask(mActivity, mCurTabId);

        // The previous index is kept for ModuleLifeCycleManager before mCurTabId is overwritten.
        String lastTabId = mCurTabId;
        mCurTabId = curIndex;
        // Stored as a position so that the next call's outTabId names the tab being left.
        mLastTabId = tabHost.getCurrentTab();   // 下次切换了，就把本次存为上次的

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] onTabChanged tabId = " + tabId + ", curIndex = " + curIndex + ", mLastTabId = " + mLastTabId);
        }

        //页面背景初始化
        refreshBgView();

        //周期切换
        ModuleLifeCycleManager.onTabChange(mActivity, tabId, lastTabId);

        //回调lua执行tabhost tab调用
        try {
            // The event carries curIndex and event_name "onTabChanged" as a JSON string.
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("curIndex", curIndex);
            jsonObject.put("event_name", "onTabChanged");
            // isUnity is checked first; otherwise a nonzero callback id is required, and with
            // neither set no event is sent.
            if (isUnity) {
                Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
            }  else if (mTabCallback != 0) {
                Modularization.getModuleInterfaceBase().runOnGLThread(mTabCallback, jsonObject.toString(), true);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }

        //动画
        playLottieAnimation(inTabId, outTabId);

        //tab改变的时候发送广播通知
        sendTabChangedNotificationMsg(curIndex);

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] onTabChanged OUT");
        }

        //---现场切换
        String s = "0";
        // The bean's id decides the screen mode: ids "0" and "3" turn full screen on, "1" turns it
        // off, and any other id leaves it unchanged.
        if (tabBeanList != null && tabBeanList.size() > inTabId) {
            s = tabBeanList.get(inTabId).getId();
            if ("0".equals(s) || "3".equals(s)) {
                ScreenUtils.setFullScreen(true, mActivity);
            } else if ("1".equals(s)) {
                ScreenUtils.setFullScreen(false, mActivity);
            }
        }
    }

    private void playLottieAnimation(int inTabId, int outTabId) {
        // The animation is posted to the main thread because Lottie views must be touched there.
        Modularization.getModuleInterfaceBase().runOnMainThread(()->{
            getInstance().playTabSwitchAnim(inTabId, outTabId);
        });
    }

    //切换动画
    private void playTabSwitchAnimById(int tabId, boolean inOrOut, boolean isInner) {
        try {
            // An out-of-range position makes get throw, which ends in the catch and only logs when
            // debug is on.
            if (tabBeanList != null && tabBeanList.get(tabId) != null) {
                String animPath = tabBeanList.get(tabId).getAnim_out();

                // inOrOut true selects anim_in, false keeps anim_out.
                if (inOrOut)
                    animPath = tabBeanList.get(tabId).getAnim_in();
                // The widget child at the same position as the bean is assumed to be its
                // indicator.
                LottieAnimationView lottie = tabHost.getTabWidget().getChildAt(tabId).findViewById(R.id.animation_view);
                // The transparent colour replaces the static background set in getTabView.
                lottie.setBackgroundColor(Color.TRANSPARENT);

                // The animation path is relative to the app files directory: update dir "u" and
                // anim "a.json" give filesDir/u/a.json, and an empty update dir gives
                // filesDir/a.json.
                String path = CommonUtil.getUpdateDir();
                if ("".equals(CommonUtil.getUpdateDir())) {
                    path = animPath;
                }  else {
                    path = path + "/" + animPath;
                }

                File file = new File(mActivity.getFilesDir().getAbsolutePath() + "/" + path);
                LottieTask<LottieComposition> task;

                // A file in the update dir wins. Its images load from the bean's img folder under
                // the update dir with "images/" removed, and otherwise the asset of the same name
                // and the bean's img folder are used.
                if (file.exists()) {
                    String imgDir = tabBeanList.get(tabId).getImg().replace("images/", "");
                    lottie.setImageAssetDelegate(asset -> android.graphics.BitmapFactory.decodeFile(new File(mActivity.getFilesDir().getAbsolutePath() + "/" + CommonUtil.getUpdateDir() + "/" + imgDir, asset.getFileName()).getPath()));
                    task = LottieCompositionFactory.fromJsonInputStream(new FileInputStream(file.getAbsolutePath()), null);
                }  else {
                    lottie.setImageAssetsFolder(tabBeanList.get(tabId).getImg());
                    task = LottieCompositionFactory.fromAsset(mActivity, animPath);
                }

                // The composition is applied only once loading finishes.
                task.addListener(composition -> {
                    lottie.setComposition(composition);

                    // isInner true plays the animation, while false sets progress 1.0 to show the
                    // final frame without playing it.
                    if (isInner)
                        lottie.playAnimation();
                    else
                        lottie.setProgress(1.0f);
                });
            }
        } catch (Exception err) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "playTabSwitchAnimById error: " + err.getMessage());
            }
        }

    }

    //发送tab改变的广播
    private void sendTabChangedNotificationMsg(String curIndex) {
        // Receivers get action "tab_changed_bc" with extra "tabIndex" holding the bean index
        // string, not the position.
        Intent intent = new Intent();
        intent.setAction("tab_changed_bc");
        intent.putExtra("tabIndex", curIndex);
        mActivity.sendBroadcast(intent);
    }

    // 获取tabhost的宽度
    public int getTabWidth() {
        // 第一次初始化时，窗口为0，后续一直为旧值，初始获取大小
        int tab_width = tabWidth;
        // The cached width from createTabView is used when nonzero. Otherwise the live width is
        // read on each call and not stored, and a null host gives 0.
        if (tabWidth == 0) {
            if (tabHost != null) {
                tab_width = tabHost.getWidth();
            }  else {
                tab_width = 0;
            }
        }

        return tab_width;
    }

    //获取tabhost的高度
    public int getTabHeight() {
        // Precedence: custom height, then cached tabHeight, then the background strip's live
        // height, the last only when tab data exists. For example, custom 0, cached 0 and a strip
        // 150 pixels high returns 150.
        if (customTabHeight > 0)
            return customTabHeight;

        // 第一次初始化时，窗口为0，后续一直为旧值，初始获取大小
        int height = tabHeight;
        if (tabBeanList != null && tabBeanList.size() > 0 && height == 0) {
            if (tabBgLayout != null)
                height = tabBgLayout.getHeight();
            else
                height = 0;
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] getTabHeight IN, height = " + height);
        }

        return height;
    }

    //tabhost隐藏与展示
    public void setTabHostVisibility(boolean isVisible, String fromTabId) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] setTabHostVisibility IN, visible = " + isVisible + ", fromTabId=" + fromTabId + ", mCurTabId=" + mCurTabId);
        }

        // Requests from a tab other than the current one are ignored; a null fromTabId always
        // passes.
        if (fromTabId != null && !fromTabId.equals(this.mCurTabId)) // 非当前tab发起的请求不处理
        {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "[tab] setTabHostVisibility return");
            }

            return;
        }

        // Showing from tab "0" is refused in landscape, while hiding and other tabs are not
        // checked.
        if (isVisible && "0".equals(fromTabId)) {
            if (!OrientationUtil.isPortrait()) {
                // 横屏不展示tab
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "[tab] setTabHostVisibility not portrait");
                }

                return;
            }
        }

        if (tabHost == null)
            return;

        // Hiding uses GONE, so the bar gives up its layout space.
        int flag = isVisible ? View.VISIBLE : View.GONE;
        if (tabHost != null) {
            tabHost.setVisibility(flag);
        }

        if (isVisible) {
            refreshBgView();    //背景初始化
        }

        // The background follows the host's visibility, and it was created together with the host
        // in createTabView.
        tabBgLayout.setVisibility(flag);

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] setTabHostVisibility OUT");
        }
    }

    //tabhost是否在展示
    public boolean isTabHostVisible() {
        boolean isVisible = tabHost != null && tabHost.getVisibility() == View.VISIBLE;

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] isTabHostVisible, isVisible = " + isVisible);
        }

        return isVisible;
    }

    //tab动画
    public void playTabAnim(final boolean isShow, int duration) {
        // duration is in milliseconds. Showing slides up from one layout height below and
        // makes the views visible at once. Hiding slides down and sets GONE only when the slide
        // ends. The background is disabled while either slide runs.
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] playTabAnim in = " + isShow + ", duration = " + duration);
        }

        if (null == tabBgLayout) {
            return;
        }

        // The slide distance is the strip's current height; if it has not been laid out, the
        // height is 0 and nothing moves.
        int height = tabBgLayout.getHeight();
        if (isShow) {
            Animation anim = new TranslateAnimation(0, 0, height, 0);
            anim.setDuration(duration);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    tabBgLayout.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    tabBgLayout.setEnabled(true);
                }
            });
            tabBgLayout.startAnimation(anim);

            // Both views become visible right away, so the upward slide is seen from its first
            // frame.
            tabHost.setVisibility(View.VISIBLE);
            tabBgLayout.setVisibility(View.VISIBLE);
        }  else {
            Animation anim = new TranslateAnimation(0, 0, 0, height);
            anim.setDuration(duration);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    tabBgLayout.setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    tabBgLayout.setEnabled(true);
                    // Visibility is removed only at the end, so the downward slide stays visible
                    // while it runs.
                    tabHost.setVisibility(View.GONE);
                    tabBgLayout.setVisibility(View.GONE);
                }
            });
            tabBgLayout.startAnimation(anim);
        }
    }

    // tab切换的动画
    public void playTabSwitchAnim(int inTabId, int outTabId) {
        // The entering tab plays anim_in, and the leaving tab plays anim_out only when it is a
        // different position, so reselecting the current tab plays one animation.
        playTabSwitchAnimById(inTabId, true, true);
        if (inTabId != outTabId) {
            playTabSwitchAnimById(outTabId, false, true);
        }
    }

    public void setDayNightMode(int modeStatus) {
        // The mode is stored before the refresh so that refreshBgView reads the new value.
        this.dayModel = modeStatus;
        refreshBgView();    // 初始化底图样式
    }

    /**
     * The first bean picks the background: its day/night setting 1 forces the day image; otherwise
     * the mode from setDayNightMode does (1 day, any other value night). Does nothing until tab
     * data exists.
     */
    private void refreshBgView() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] refreshBgView IN");
        }

        if (tabBeanList != null && tabBeanList.size() > 0) {
            TabBean tabBean = tabBeanList.get(0);
            String bgPath;

            if (tabBean.getDayNightModel() == 1 || dayModel == 1) {//白天主题，强制显示白天底图
                bgPath = tabBean.getBgPath();
            }  else  { //夜间底图
                bgPath = tabBean.getNightBgPath();
            }
            System.out.println("refreshBgView====="+bgPath);

            //背景图
            tabBgLayout.setBackgroundDrawable(DynamicImageManager.getInstance(mActivity).getDrawable(bgPath));
        }
    }

    //未读角标
    public void setTabUnReadFlag(int index, boolean bVis) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] setTabUnReadFlag IN");
        }

        // index is a widget position. An out-of-range index matches no child and changes nothing,
        // and a null host (before createTabView) throws here.
        ViewGroup tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            ImageView iv = tabWidget.getChildAt(i).findViewById(R.id.tab_unread_flag);
            if (i == index) {
                iv.setVisibility(bVis ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "[tab] setTabUnReadFlag OUT");
        }

    }

    //tab回退监听
    public void onBackPressed() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onBackPressed IN");
        }

        try {
            // This uses fastjson's JSONObject, while onTabChanged builds its event with org.json.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("onBackKeyDown", true);

            //加一个字段，区分是从哪里回调的
            jsonObject.put("event_name", "onBackKeyDown_tab");

            // The callback id is checked before isUnity, the reverse of onTabChanged;
            // initTab4Unity passes 0, so that setup reaches sendUnityMessage here.
            if (mTabCallback != 0) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "gl === mTabCallback = " + mTabCallback);
                }

                Modularization.getModuleInterfaceBase().runOnGLThread(mTabCallback, jsonObject.toString(), true);
            }  else if (isUnity) {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "call unity ===");
                }

                Modularization.getModuleInterfaceBase().sendUnityMessage(jsonObject.toString());
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }
    public String getCurTabId(){
        return mCurTabId;
    }
    //---- tool区 -----
    public FragmentTabHost getTabHost() {
        return tabHost;
    }

    /**
     * True only for strings Integer.parseInt accepts within int range, so "12" passes while "1.5"
     * or "2147483648" fail.
     */
    private boolean isInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    //---- tool区 -----
}
