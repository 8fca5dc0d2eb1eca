/*
 * Gets the device OAID through MdidSdkHelper and passes it to an AppIdsUpdater callback.
 * getDeviceIds first initializes the SDK certificate, trying four PEM sources in turn, and then
 * starts the SDK with this object registered as its IIdentifierListener. The OAID reaches
 * onSupport either from the SDK or straight from getDeviceIds when the init code is logged as a
 * failure, and onSupport forwards it to the callback. isCertInit is the only state kept between
 * calls, and it stays false after a failed init so that the next call retries the certificate
 * lookup.
 */
package cn.jj.oaid;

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
     * Set only from the result of MdidSdkHelper.InitCert, so the certificate search and init run
     * at most once after they succeed.
     */
    private boolean isCertInit = false;

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    /**
     * The native library is loaded only on ARM, and onSupport returns early on other
     * architectures, so the callback fires only on ARM devices.
     */
    public MiitHelper(AppIdsUpdater callBack) {
        if (DeviceUtil.isArmArch()) {
            System.loadLibrary("msaoaidsec");
        }
        this.appIdsUpdater = callBack;
    }

    public void getDeviceIds(Context cxt) {
        String cert = "";
        boolean valid = false;
        // Certificate sources in priority order are the downloaded file, the downloaded .bytes
        // file, the preset .bytes asset, and the module asset. A source is used only if it gives a
        // non-null, non-empty string.
        if (!isCertInit) {
            try {
                final String mPkgName = cxt.getPackageName();
                String mCertFileName = mPkgName + ".cert.pem";

                // Absolute path under getFilesDir()/newsdata, for example
                // files/newsdata/module/game/res/oaid/a.b.cert.pem for package a.b.
                cert = this.getUpdateCert(cxt, mCertFileName);
                File cert_path_update = new File(cert);
                if (cert_path_update.exists()) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "jlicht update cert file has exist");
                    }
                    // getFileContent returns "" when the read fails, so an unreadable file falls
                    // through to the next source.
                    cert = MiitHelper.getFileContent(cert_path_update);
                    if ((cert != null)
                            && (!"".equals(cert))) {
                        valid = true;
                    }
                }

                if (!valid) {
                    cert = this.getUnityUpdateCert(cxt, mCertFileName);
                    cert_path_update = new File(cert);
                    if (cert_path_update.exists()) {
                        if (JJLog.isDebugOn()) {
                            JJLog.i(TAG, "unity update cert file has exist");
                        }
                        cert = MiitHelper.getFileContent(cert_path_update);
                        if ((cert != null)
                                && (!"".equals(cert))) {
                            valid = true;
                        }
                    }
                }

                if (!valid) {
                    cert = this.loadPemFromUnityPresetFile(cxt, mCertFileName);
                    if ((cert != null)
                            && (!"".equals(cert))) {
                        valid = true;
                    }
                }

                if (!valid) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "assert cert file has exist");
                    }
                    // This is the last resort, and its result is used even when it is "", so
                    // InitCert can still receive an empty certificate.
                    cert = this.loadPemFromAssetFile(cxt, mCertFileName);
                }

                if (JJLog.isDebugOn()) {
                    JJLog.d(TAG, "cert info " + CertUtil.getCertInfo(cert));
                }
                isCertInit = MdidSdkHelper.InitCert(cxt, cert);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        //设置全局超时时间
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // If InitSdk throws an Error, errCode stays 0 and falls into the unknown-code branch,
        // which logs and never calls onSupport.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, true, this);  //返回信息不在这里，这里只会返回是否调用成功以及失败原因
        } catch (Error e) {
            e.printStackTrace();
        }
        // On the branches logged as failures, onSupport is called here with a new IdSupplierImpl,
        // so the callback still receives whatever that empty supplier returns.
        IdSupplier listener = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(listener);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(listener);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(listener);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(listener);
        } else if (errCode == 1008614) {
            // No callback is made here; this object was registered with InitSdk as the listener,
            // so results are left to arrive through onSupport.
            Log.i(TAG, "result delay (async)");
            //async
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(listener);
        } else if (errCode == 1008610) {
            Log.i(TAG, "result ok (sync)");
            //sync
        } else {
            // An unrecognized code, including 0 after a caught Error, only logs and sends no
            // callback.
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }

    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return ;
        }
        if (!DeviceUtil.isArmArch()) {
            Log.i(TAG, "onSupport is not arm Arch");
            return ;
        }

        // The isSupported and isLimited results are discarded; only getOAID's value is forwarded.
        supplier.isSupported();
        supplier.isLimited();
        String oaid = supplier.getOAID();
        if (JJLog.isDebugOn()) {
            String idsStr = "OAID: " + oaid;
            JJLog.i(TAG, "onSupport: ids: \n" + idsStr);
        }

        appIdsUpdater.onIdsValid(oaid);
    }

    /**
     * Relative path shared by the files-dir and asset lookups, for example
     * module/game/res/oaid/a.b.cert.pem.
     */
    private static String getModuleCertPath(String certfile) {
        return "module" + File.separator + "game"
                + File.separator + "res" + File.separator + "oaid"
                + File.separator + certfile;
    }

    private static String getUpdateCert(final Context cxt, String certFileName) {
        return cxt.getFilesDir() + File.separator + "newsdata"
                + File.separator + getModuleCertPath(certFileName);
    }

    /**
     * Absolute path under getFilesDir()/ures that appends .bytes to the PEM name, for example
     * files/ures/android/builtin/RawRes/OAID/a.b.cert.pem.bytes.
     */
    private static String getUnityUpdateCert(final Context cxt, String certFileName) {
        return cxt.getFilesDir() + File.separator + "ures"
                + File.separator + "android"
                + File.separator + "builtin"
                + File.separator + "RawRes" + File.separator + "OAID"
                + File.separator + certFileName + ".bytes";
    }

    /**
     * Same relative layout as getUnityUpdateCert but without the files dir, because it is opened
     * from assets.
     */
    private static String getUnityPresetCert(String certfile) {
        return "ures" + File.separator + "android"
                + File.separator + "builtin"
                + File.separator + "RawRes" + File.separator + "OAID"
                + File.separator + certfile + ".bytes";
    }

    /**
     * Reads the asset at getModuleCertPath with the platform default charset. It returns "" when
     * the asset cannot be opened or read.
     */
    public static String loadPemFromAssetFile(final Context cxt, String _certFileName) {
        InputStream in = null;
        BufferedReader br = null;
        try {
            in = cxt.getAssets().open(getModuleCertPath(_certFileName));
            br = new BufferedReader(new InputStreamReader(in));
            String line = "";
            //这里是从asset拿信息  所以不需要考虑加路径
            StringBuilder result = new StringBuilder();
            // Each line is rejoined with '\n', so the result always ends in a newline even if the
            // source did not.
            while ((line = br.readLine()) != null) {
                result.append(line).append('\n');
            }

            return result.toString();

        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        } finally {
            // Closing the stream and then the reader closes the same stream twice. Any failure
            // here is printed and does not change the return value.
            try {
                if (in != null) {
                    in.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same reading logic as loadPemFromAssetFile but for the preset .bytes asset. The IOException
     * is swallowed without logging, because a missing asset just moves the search on to the next
     * source.
     */
    public static String loadPemFromUnityPresetFile(final Context cxt, String mCertFileName) {
        InputStream in = null;
        BufferedReader br = null;
        try {
            in = cxt.getAssets().open(getUnityPresetCert(mCertFileName));
            br = new BufferedReader(new InputStreamReader(in));
            String line = "";
            //这里是从asset拿信息  所以不需要考虑加路径
            StringBuilder result = new StringBuilder();
            while ((line = br.readLine()) != null) {
                result.append(line).append('\n');
            }

            return result.toString();

        } catch (IOException e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads a whole file line by line with the default charset. content is assigned only after the
     * loop finishes, so any exception, including a missing file, yields "" rather than partial
     * text.
     */
    public static String getFileContent(File file) {
        String content = "";
        InputStream instream = null;
        try {
            instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = buffreader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            content = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (instream != null) {
                    instream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

}
