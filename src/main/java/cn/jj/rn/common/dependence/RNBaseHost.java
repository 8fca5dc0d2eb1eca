/*
 * Configures the React Native host for one product: which native packages are registered, where
 * the JS bundle is loaded from, and whether debug support is on. The product name, "common" by
 * default, selects both the downloaded bundle directory and the asset path. getJSBundleFile
 * prefers a downloaded bundle under the app files directory, or a local dev bundle in debug mode.
 * When it returns null, ReactNativeHost falls back to the asset named by getBundleAssetName.
 */
package cn.jj.rn.common.dependence;

import android.app.Application;
import android.content.Context;

import ca.jaysoo.extradimensions.ExtraDimensionsPackage;

import cn.jj.common.log.JJLog;
import cn.jj.rn.common.RNConstant;
import cn.jj.rn.common.view.native9patch.RCTImageCapInsetPackage;
import cn.jj.rn.discovery.DiscoveryRNPackage;
import cn.jj.rn.jjlive.JJLiveRNPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.cmcewen.blurview.BlurViewPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.util.JSContext;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.cookies.CookieManagerPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativepagerview.PagerViewPackage;
import com.rnfs.RNFSPackage;
import com.rnziparchive.RNZipArchivePackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.yoloci.fileupload.FileUploadPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import iyegoroff.RNTextGradient.RNTextGradientPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.pgsqlite.SQLitePluginPackage;

/**
 * 大厅基础rn 配置类
 * 1.配置 class，以包为单位配置bridge类，添加连接 jsMudules 和 nativeModules 的桥接类
 * 2.配置 jsbudle , 以文件名为单位，一个文件下对应一个 mainName
 */
public class RNBaseHost extends ReactNativeHost {

    public static final String TAG = "RNN_" + RNBaseHost.class.getSimpleName();
    private final static String APPS_NAME = "rnapps";
    private final static String RN_COMMON_BUNDLE_NAME = "common.bundle";//todo: 公共的bundle文件名
    /**
     * Holds the application; only its files directory is used, to build bundle paths.
     */
    public Context mContext;//用于获取文件路径


    /**
     * 默认产品为大厅的type
     */
    public String productName = "common";

    /**
     * This constructor keeps productName at "common"; the two-argument form sets a
     * product-specific directory.
     */
    public RNBaseHost(Application application) {

        super(application);

        mContext = application;
    }

    /**
     * 构造方法，把包名，多产品根据该包名加载
     * 会以这个 productName 作为 文件目录 加载
     * @param productName
     */
    public RNBaseHost(Application application,String productName) {

        super(application);

        mContext = application;
        this.productName = productName;
    }

    /**
     * 配置是否支持 RN 调试
     */
    @Override
    public boolean getUseDeveloperSupport() {

        // When true, ReactNativeHost turns on the developer support tools, such as the dev menu
        // and loading from the packager.
        return RNConstant.isSupportRnDebug();
    }

    /**
     * 添加bridge 模块的扩展包。 里面实现了java类和JS类的桥接
     */
    @Override
    public List<ReactPackage> getPackages() {

        // The native modules and view managers of every listed package are registered with the
        // instance. JavaScript can only reach a native module whose package appears here.
        return Arrays.asList(
                new JJLiveRNPackage(),
                new SQLitePluginPackage(),
                new RCTImageCapInsetPackage(), // 添加Image 缩放模块
                new MainReactPackage(),
                new RNFSPackage(),
                new FileUploadPackage(),
                new ImagePickerPackage(),
                new DiscoveryRNPackage(),
                new CookieManagerPackage(),
                new ExtraDimensionsPackage(),
                new RNCommonPackage(),
                new LottiePackage(),
                new LinearGradientPackage(),
                new BlurViewPackage(),
                new RNScreensPackage(),
                new NetInfoPackage(),
                new RNCWebViewPackage(),
                new CameraRollPackage(),
                new RNGestureHandlerPackage(),
                new ReanimatedPackage(),
                new AsyncStoragePackage(),
                new RNZipArchivePackage(),
                new SvgPackage(),
                new RNViewShotPackage(),
                new RNTextGradientPackage(),
                new PagerViewPackage(),
                new FastImageViewPackage()
                
        );
    }

    /**
     * 找到要加载的js文件.(平台可以复写 该代码，提供指定bundle 功能)
     * 1.调试版本 ReactNativeDevBundle.js
     * 2.正式服 common.bundle
     */
    @Nullable
    @Override
    public String getJSBundleFile() {

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "getJSBundleFile(into)");
        }

        String jsBundleFile = null;
        // The update directory name comes from JSContext, which RNInterface.loadRNContext may set
        // from the host's JSON.
        String path = mContext.getFilesDir().getPath();
        String updatePath = path + "/" +JSContext.getUpdateDirName();
        File updatedir = new File(updatePath);
        // Without the update directory the method returns null at once, before the dev bundle
        // check, so the asset bundle is used even in debug mode.
        if (!updatedir.exists()) {

            if (JJLog.isDebugOn()) {
                JJLog.d(TAG, "getJSBundleFile  !updatedir.exists()");
            }

            return null;
        }

        // Example: files dir /data/data/app/files, update dir "rn" and product "common" give
        // /data/data/app/files/rn/common/common.bundle.
        jsBundleFile = updatePath + "/"+ productName +"/"+ RN_COMMON_BUNDLE_NAME;

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "getJSBundleFile  jsBundleFile:" + jsBundleFile  );
        }

        File file = new File(jsBundleFile);
        // A missing bundle file leaves null, so the asset bundle is used unless the dev bundle
        // below applies.
        if (!file.exists()) {
            jsBundleFile = null;
        }

        //todo: 本地调试开关  强制本地调试
        String devBundlePath = getApplication().getFilesDir() + "/" + "ReactNativeDevBundle.js";
        // In debug mode, an existing ReactNativeDevBundle.js in the files directory overrides the
        // downloaded bundle.
        if (RNConstant.isSupportRnDebug()) {

            File devBundleFile = new File(devBundlePath);
            if (devBundleFile.exists()) {
                return devBundlePath;
            }
        }

        return jsBundleFile;
    }

    /**
     * 获取 assets 中的 jsbundle 文件名
     */
    @Override
    public String getBundleAssetName() {

        // For the default product this is "rnapps/common/common.bundle", read from the APK assets
        // when getJSBundleFile returns no file path.
        return  APPS_NAME +"/"+ productName +"/"+ RN_COMMON_BUNDLE_NAME;
    }

    /**
     * 获取入口模块名
     */
    @Override
    public String getJSMainModuleName() {

        // This is the entry module name used when the bundle is loaded from the packager in
        // developer mode.
        return "index";
    }
    /**
     * React 上下文初始化完成的回调，默认空实现
     */
    public void onReactContextInitEnd( ReactContext reactContext ) {

    }
}
