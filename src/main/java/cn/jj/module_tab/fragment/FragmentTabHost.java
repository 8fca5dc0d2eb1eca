package cn.jj.module_tab.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * TabHost whose tabs are Fragments shown in a container of the Activity; a tab click is followed
 * only while the engine listens for tab changes (a Lua callback or Unity).
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss) {
            this.tag = tag;
            this.clss = clss;
        }
    }

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Activity mActivity;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;
    private boolean mAttached;
    private int mLuaCallback = 0;
    private boolean mUnity = false;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Activity activity, FragmentManager manager, int containerId) {
        setup();
        mActivity = activity;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss) {
        tabSpec.setContent(tag -> new android.view.View(mActivity));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss);
        if (mAttached) {
            info.fragment = mFragmentManager.findFragmentByTag(info.tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                mFragmentManager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
            }
        }
        mTabs.add(info);
        addTab(tabSpec);
    }

    public void setLuaCallback(int callback) {
        mLuaCallback = callback;
    }

    public void setUnityCallback() {
        mUnity = true;
    }

    /** Each tab click selects its tab; a click on the current tab runs the change handling again. */
    public void setTabOnClickListener() {
        TabWidget widget = getTabWidget();
        for (int i = 0; i < widget.getTabCount(); i++) {
            final int index = i;
            widget.getChildTabViewAt(i).setOnClickListener(v -> {
                if (mLuaCallback == 0 && !mUnity) {
                    return;
                }
                if (getCurrentTab() == index) {
                    onTabChanged(getCurrentTabTag());
                } else {
                    setCurrentTab(index);
                }
            });
        }
    }

    public Fragment getLastFragment() {
        return mLastTab == null ? null : mLastTab.fragment;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        FragmentTransaction ft = doTabChanged(getCurrentTabTag(), null);
        if (ft != null) {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /** Detaches the last tab's fragment and shows the one of tabId; null when nothing changes. */
    public FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null || mLastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.detach(mLastTab.fragment);
        }
        if (newTab.fragment != null) {
            ft.attach(newTab.fragment);
        } else if (newTab.clss != null) { // a module that isn't registered gives no fragment class
            newTab.fragment = mFragmentManager.getFragmentFactory().instantiate(mActivity.getClassLoader(), newTab.clss.getName());
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        }
        mLastTab = newTab;
        return ft;
    }
}
