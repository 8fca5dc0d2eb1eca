/*
 * Looks up the device OAID through MdidSdkHelper and passes it to an AppIdsUpdater. The
 * constructor must run first, because it loads the native library on ARM devices. getDeviceIds
 * then picks certificate text from up to four sources in priority order: two files under the app's
 * files directory, a preset .bytes asset, and a plain asset named after the package. It passes
 * that text to InitCert, sets a global timeout and calls InitSdk with this object as the listener.
 * onSupport is reached either from the SDK through that listener or directly from getDeviceIds for
 * the result codes it treats as failures.
 */
package cn.jj.thirdslibrary.oaid;

import android.content.Context;
import android.util.Log;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.DeviceUtil;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MiitHelper implements IIdentifierListener {

    private static final String TAG = "MiitHelper";
    private final AppIdsUpdater appIdsUpdater;

    /**
     * Set only from InitCert's return value and held per instance, so a failed initialisation is
     * tried again on the next getDeviceIds call on the same object.
     */
    private boolean isCertInit = false;//可以进行优化，把初始化一次的行为抽出，SDK只需要初始化一次

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        // onSupport also returns early on non-ARM devices, so on other architectures the updater
        // is never called.
        if (DeviceUtil.isArmArch()) {//oaid so 库 只有此arm架构的才有
            System.loadLibrary("msaoaidsec");
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    /**
     * 获取Miit SDK的OAID信息
     */
    public void getDeviceIds(Context cxt) {
        // Stays 0 if InitSdk throws an Error; 0 matches no branch below, so only the unknown-code
        // warning is logged and onSupport is not called.
        int onSupportResultCode = 0;
        //1、初始化证书
        if (!isCertInit) {
            // Only Error is caught here, so a RuntimeException from the SDK or from file access
            // propagates to the caller.
            try {
                String packageName = cxt.getPackageName();

                final String pemName = packageName + ".cert.pem";
                //优先使用版本热更的证书
                boolean isLoad = false;
                // A source counts as loaded only when it yields non-empty text; otherwise the next
                // source in the chain is tried.
                String certContent = "";

                //通用热更
                String updatePath1 = getUpdateCert(cxt, pemName);
                File updatePath1File = new File(updatePath1);
                if (updatePath1File.exists()) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "jlicht update cert file has exist");
                    }
                    certContent = getFileContent(updatePath1File);
                    // An existing but empty file is treated like a missing one and falls through
                    // to the next source.
                    if (certContent != null && !"".equals(certContent)) {
                        isLoad = true;
                    }
                }
                //Unity热更
                if (!isLoad) {
                    String updatePath2 = getUnityUpdateCert(cxt, pemName);
                    File updatePath2File = new File(updatePath2);
                    if (updatePath2File.exists()) {
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "unity update cert file has exist");
                        }
                        certContent = getFileContent(updatePath2File);
                        if (certContent != null && !"".equals(certContent)) {
                            isLoad = true;
                        }
                    }
                }
                //Unity预置证书
                if (!isLoad) {
                    // Returns an empty string when the asset is absent, which leaves isLoad false.
                    certContent = loadPemFromUnityPresetFile(cxt, pemName);
                    if (certContent != null && !"".equals(certContent)) {
                        isLoad = true;
                    }
                }
                //使用assets的证书（防热更逻辑出错）
                if (!isLoad) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "assert cert file has exist");
                    }
                    certContent = loadPemFromAssetFile(cxt, pemName);
                }

                isCertInit = MdidSdkHelper.InitCert(cxt, certContent);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        //2、设置SDK超时时间(判断如果超过5s，没有成功或者失败就停止)
        try {
            // The timeout is given in milliseconds, so 5 * 1000 is five seconds.
            MdidSdkHelper.setGlobalTimeout(5 * 1000);
        } catch (Error e) {
            e.printStackTrace();
        }

        //3、获取OID
        try {
            // Passing this registers onSupport as the callback the SDK reports to.
            onSupportResultCode = MdidSdkHelper.InitSdk(cxt, true, this);
        } catch (Error e) {
            e.printStackTrace();
        }
        //从回调数值判断是否支持oaid，少数厂商不支持
        IdSupplier idSupplier = new IdSupplierImpl();
        // Each branch that logs a failure calls onSupport directly; the two branches that log a
        // result only (async and sync) rely on the SDK invoking the listener itself.
        if (onSupportResultCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(idSupplier);
        } else if (onSupportResultCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(idSupplier);
        } else if (onSupportResultCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(idSupplier);
        } else if (onSupportResultCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(idSupplier);
        } else if (onSupportResultCode == 1008614) {
            Log.i(TAG, "result delay (async)");
        } else if (onSupportResultCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(idSupplier);
        } else if (onSupportResultCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + onSupportResultCode);
        }


    }

    //    getUpdateCert
    //    动态更新的证书，路径为 ${context.getFilesDir()}/newsdata/module/game/res/oaid/${packageName}.cert.pem
    //
    //    getUnityUpdateCert
    //    unity 动态更新的证书，路径为
    //    ${context.getFilesDir()}/ures/android/builtin/RawRes/OAID/${packageName}.cert.pem.bytes
    //
    //    getUnityPresetCert
    //    unity 预置在 assets 中的证书，路径为 ures/android/builtin/RawRes/OAID/${packageName}.cert.pem.bytes
    /**
     * 获取证书文件路径
     * 证书文件格式为 ${packageName}.cert.pem
     */
    private static String getUpdateCert(Context cxt, String pemName) {
        // Builds an absolute path under getFilesDir(); for package a.b the file name ends in
        // a.b.cert.pem.
        String separator = File.separator;
        return cxt.getFilesDir() + separator + "newsdata" + separator + "module" + separator + "game" + separator +
                "res" + separator + "oaid" + separator + pemName;
    }

    /**
     * Same idea as getUpdateCert but under a different directory tree and with ".bytes" appended
     * to the certificate name.
     */
    private static String getUnityUpdateCert(Context cxt, String pemName) {
        String separator = File.separator;
        return cxt.getFilesDir() + separator + "ures" + separator + "android" + separator + "builtin" + separator + "RawRes" +
                separator + "OAID" + separator + pemName + ".bytes";
    }

    /**
     * Relative path with no files-dir prefix, because it is opened through AssetManager from the
     * assets root.
     */
    private static String getUnityPresetCert(String pemName) {
        String separator = File.separator;
        return "ures" + separator + "android" + separator + "builtin" + separator + "RawRes" +
                separator + "OAID" + separator + pemName + ".bytes";
    }

    /**
     * 加载证书
     *
     * @param pemName 证书名，格式为${packageName}.cert.pem;
     * @return 证书内容字符串
     */
    public static String loadPemFromAssetFile(Context ctx, String pemName) {
        InputStream is = null;
        BufferedReader bf = null;
        // Stays empty on any IOException, even if some lines were already read, because it is
        // assigned only after the loop finishes.
        String result = "";
        try {
            is = ctx.getAssets().open(pemName);
            bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String content;
            // readLine drops line terminators and each line is re-terminated with '\n', so
            // "A\r\nB" comes back as "A\nB\n".
            while ((content = bf.readLine()) != null) {
                stringBuilder.append(content);
                stringBuilder.append('\n');
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        } finally {
            // Both closes share one try block, so an exception from the stream close skips the
            // reader close.
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 从unity预置的资源文件加载证书
     *
     * @param ctx     上下文
     * @param pemName 证书名，格式为${packageName}.cert.pem
     * @return 返回的pem证书的数据
     */
    public static String loadPemFromUnityPresetFile(Context ctx, String pemName) {
        // Mirrors loadPemFromAssetFile, but reads the path from getUnityPresetCert and does not
        // log when the asset is missing.
        InputStream is = null;
        BufferedReader bf = null;
        String result = "";
        try {
            is = ctx.getAssets().open(getUnityPresetCert(pemName));
            bf = new BufferedReader(new InputStreamReader(is));
            StringBuilder stringBuilder = new StringBuilder();
            String content;
            while ((content = bf.readLine()) != null) {
                stringBuilder.append(content);
                stringBuilder.append('\n');
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            // 预置证书不存在或读取失败时返回空字符串
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads a whole file line by line with '\n' endings; any Exception leaves the result as an
     * empty string.
     */
    public static String getFileContent(File file) {
        String content = "";
        InputStream instream = null;
        try {
            instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            //分行读取
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = buffreader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            content = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();//关闭输入流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 获取OAID等信息的回调
     *
     * @param idSupplier idSupplier中包含 oaid
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Any guard that fails returns without calling the updater, so the caller's callback never
        // fires for that lookup.
        if (idSupplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }
        if (!DeviceUtil.isArmArch()) {
            Log.i(TAG, "onSupport is not arm Arch");
            return;
        }

        // The return values of these two calls are discarded; the OAID is forwarded regardless of
        // what they report.
        idSupplier.isSupported();
        idSupplier.isLimited();
        // May be whatever an empty IdSupplierImpl returns when reached from a failure branch; it
        // is passed on unchanged.
        String oaid = idSupplier.getOAID();
        if (JJLog.isDebugOn()) {
            String idStr = "OAID: " + oaid;
            JJLog.i(TAG, "onSupport: ids: \n" + idStr);
        }
        //回调获取到的OAID
        appIdsUpdater.onIdsValid(oaid);
    }

    //如果需要获取OAID结果，需要实现该接口
    public interface AppIdsUpdater {
        /**
         * Receives the OAID string from onSupport, called once per onSupport call that passes all
         * guards.
         */
        void onIdsValid(String ids);
    }
}
