/*
 * Hosts the discovery fragment and covers the screen with a themed background and a looping Lottie
 * loading animation until it is ready. onCreateView inflates the layout, sets up the background
 * and animation, tries to add the child, then listens for broadcasts: rnInitStatus stops the
 * animation, ACTION_BUNDLE_LOAD retries adding the child, and ACTION_DESTORY_DISCOVERY removes it.
 * The child is added only once RNUtil reports the discovery bundle loaded, so the fragment also
 * retries whenever it is shown again. The latest created instance is kept in a static field for
 * outside lookup.
 */
package cn.jj.rn.discovery.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jj.common.log.JJLog;
import cn.jj.rn.R;
import cn.jj.rn.common.AppContext;
import cn.jj.rn.common.modules.RNCommonLobbyModule;
import cn.jj.rn.common.util.ImageUtil;
import cn.jj.rn.common.util.RNUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.react.util.JSContext;

import java.io.File;
import java.io.IOException;

public class FragmentDiscoveryParent extends Fragment {

    public static final String ACTION_BUNDLE_LOAD = "ACTION_BUNDLE_LOAD";
    public static final String ACTION_DESTORY_DISCOVERY = "ACTION_DESTORY_DISCOVERY";

    private static final String TAG = "RNN_FragmentDiscoveryParent";
    private FragmentDiscovery mDiscovery;
    private LottieAnimationView mLoadingAnim = null;
    private BroadcastReceiver mReceiver;
    private View header;
    private FrameLayout headerLayout;
    /**
     * Set in onCreate; getInstance returns null until the first instance is created.
     */
    private static FragmentDiscoveryParent mInstance;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "onCreate in");

        mInstance = this;

        AppContext.getInstance().setMainActivity(getActivity());
    }

    public static FragmentDiscoveryParent getInstance() {
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "onCreateView in...");

        header = inflater.inflate(R.layout.discovery_parent, container, false);
        // Cleared so initBgView looks the loading container up again in the freshly inflated view
        // instead of keeping one from an earlier view.
        headerLayout = null;

        initBgView();

        // Runs after the background is in place; if the bundle is not loaded yet this does
        // nothing, and a later broadcast or show retries it.
        initChildFragment();
        registerReceiver();
        return header;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "onDestroyView in...");
        // The animation is torn down only when a receiver was registered, which onCreateView
        // always does, before unregistering from the application context.
        if (mReceiver != null) {
            destoryAnim();
            getActivity().getApplication().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again retries adding the child, covering a bundle that finished loading
        // while hidden.
        if (!hidden) {
            initChildFragment();
        }
    }

    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("rnInitStatus");
        intentFilter.addAction(ACTION_BUNDLE_LOAD);
        intentFilter.addAction(ACTION_DESTORY_DISCOVERY);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (JJLog.isDebugOn())
                    JJLog.i(TAG, "onReceive in... " + action);
                if ("rnInitStatus".equals(action)) {
                    destoryAnim();
                } else if (ACTION_BUNDLE_LOAD.equals(action)) {
                    initChildFragment();
                } else if (ACTION_DESTORY_DISCOVERY.equals(action)) {
                    destroyChildFragment();
                }
            }
        };

        getActivity().getApplication().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Does nothing once the animation is gone; headerLayout is set whenever mLoadingAnim is, since
     * the animation view is found inside it.
     */
    private void destoryAnim() {
        if (mLoadingAnim != null) {
            mLoadingAnim.cancelAnimation();
            headerLayout.removeView(mLoadingAnim);
            mLoadingAnim = null;
        }
    }

    private void initBgView() {
        // Skips all setup while an animation from an earlier call still exists.
        if (mLoadingAnim != null) {
            return;
        }
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "initBgView in...");
        String dir = "rnapps/discovery/lottieanims/discoveryloading" + "/";
        String jsonPath = dir + "discoveryloading.json";

        // 先取出当前用户选择的主题及日夜间模式,再根据该数据取图片文件
        if (RNCommonLobbyModule.getLobbyInterface() != null) {
            int currentTheme = RNCommonLobbyModule.getLobbyInterface().getThemeId();
            int currentDayNightType = RNCommonLobbyModule.getLobbyInterface().getDayNightMode();
            boolean imageExist = false;

            String fileName = "portrait_bg.jpg";
            // Day-night values above 1 pick the night image; for theme 3 in mode 2 the first path
            // tried is newsdata/module/tkhall/res/img/tkhall/theme3/common/portrait_bg_night.jpg
            // under the app files directory.
            if (currentDayNightType > 1) {
                fileName = "portrait_bg_night.jpg";
            }

            if (headerLayout == null) {
                headerLayout = header.findViewById(R.id.layout_loading);
            }
            //先找下载目录
            StringBuilder imagePath = new StringBuilder();
            imagePath.append(getContext().getFilesDir().getPath()).append("/newsdata/module/tkhall/res/img/tkhall/theme").append(currentTheme)
                    .append("/").append("common").append("/").append(fileName);

            File file = new File(imagePath.toString());
            if (file.exists()) {
                headerLayout.setBackground(Drawable.createFromPath(imagePath.toString()));
            } else {//下载目录没有,找assets里的
                StringBuilder assetsPath = new StringBuilder();
                assetsPath.append("module/tkhall/res/img/tkhall/theme").append(currentTheme)
                        .append("/").append("common");

                try {
                    // Presence in assets is checked by listing the folder and matching the file
                    // name exactly.
                    String[] listFileName = getActivity().getAssets().list(assetsPath.toString()); //获取指定目录下的所有文件名
                    for (String name : listFileName) {
                        if (name.equals(fileName)) {
                            imageExist = true;
                            break;
                        }
                    }
                    if (imageExist) {
                        BitmapDrawable d = new
                                BitmapDrawable(getResources(), ImageUtil.getAssetsBitmap(getContext(), assetsPath.toString() + "/" + fileName));
                        headerLayout.setBackground(d);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (!imageExist) {
                    //资源包目录
                    StringBuilder resName = new StringBuilder();
                    resName.append(getContext().getFilesDir().getPath()).append("/")
                            .append(JSContext.getUpdateDirName()).append("/")
                            .append("discovery").append("/")
                            .append("drawable-mdpi/");

                    String resPath = resName.toString() + "discovery_app_img_discovery_bg_71.jpg";
                    File resFilePath = new File(resPath);

                    // Prefers the copy in the update directory over the one packaged in assets.
                    if (resFilePath.exists()) {
                        headerLayout.setBackground(Drawable.createFromPath(resPath));
                    } else {
                        BitmapDrawable d = new BitmapDrawable(getResources(), ImageUtil.getAssetsBitmap(getContext(), "rnapps/discovery/drawable-mdpi/"
                                + "discovery_app_img_discovery_bg_71.jpg"));
                        headerLayout.setBackground(d);
                    }
                }
            }
        }

        // Needed for the path where the lobby interface is null and the lookup above was skipped.
        if (headerLayout == null) {
            headerLayout = header.findViewById(R.id.layout_loading);
        }

        try {
            String[] files = getActivity().getAssets().list("rnapps/discovery/lottieanims/discoveryloading");
            // The animation starts only when the asset folder has content; images are read from
            // its images subfolder and the JSON from discoveryloading.json.
            if (files.length > 0) {
                mLoadingAnim = headerLayout.findViewById(R.id.animation_view);
                mLoadingAnim.setImageAssetsFolder(dir + "images/");
                mLoadingAnim.setAnimation(jsonPath);
                // 无限循环
                mLoadingAnim.setRepeatCount(LottieDrawable.INFINITE);
                mLoadingAnim.playAnimation();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initChildFragment() {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "initChildFragment in..." + RNUtil.isRNDiscoveryLoaded());
        // Creates the child at most once while mDiscovery is set, and only after the discovery
        // bundle is loaded.
        if (mDiscovery == null && RNUtil.isRNDiscoveryLoaded()) {
            mDiscovery = new FragmentDiscovery();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.discovery, mDiscovery);
            // commitAllowingStateLoss lets this run from a broadcast even after state was saved,
            // at the cost of the transaction being lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    public FragmentDiscovery getDiscoveryFragment() {
        return mDiscovery;
    }

    public void destroyChildFragment() {
        if (JJLog.isDebugOn())
            JJLog.i(TAG, "destroyChildFragment in..." + RNUtil.isRNDiscoveryLoaded());
        // Nulling mDiscovery after removal lets a later ACTION_BUNDLE_LOAD or show create a fresh
        // child; nothing happens when the bundle is reported unloaded.
        if (mDiscovery != null && RNUtil.isRNDiscoveryLoaded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(mDiscovery);
            transaction.commitAllowingStateLoss();
            mDiscovery = null;
        }
    }
}
