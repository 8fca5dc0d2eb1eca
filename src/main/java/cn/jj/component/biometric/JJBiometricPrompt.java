package cn.jj.component.biometric;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.module_base.base.JJDefine;

/**
 * 身份验证：有指纹时弹出系统指纹框（可改用锁屏密码），否则直接打开锁屏密码验证（请求码7）。
 * 回调结果："0" 验证通过，"1" 未通过或取消，"2" 设备没有指纹也没有锁屏密码。
 */
public class JJBiometricPrompt {
    private static final String TAG = "JJBiometricPrompt";
    public static final String RESULT_SUCCESS = "0";
    public static final String RESULT_FAILED = "1";
    public static final String RESULT_UNSUPPORTED = "2";

    private static CommonCallback sCallback;
    private static CancellationSignal sCancel;

    public static boolean isFingerPrintEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fm = (FingerprintManager) CommonUtil.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            JJLog.e(TAG, "isFingerPrintEnabled: " + e.getMessage());
            return false;
        }
    }

    public static void evaluatePolicy(CommonCallback callback) {
        sCallback = callback;
        final Activity activity = CommonUtil.getActivity();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !isFingerPrintEnabled()) {
            confirmDeviceCredential(activity);
            return;
        }
        sCancel = new CancellationSignal();
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle("指纹验证")
                .setNegativeButton("使用密码", activity.getMainExecutor(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDeviceCredential(activity);
                    }
                })
                .build();
        prompt.authenticate(sCancel, activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                answer(RESULT_SUCCESS);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                JJLog.i(TAG, "onAuthenticationError " + errorCode + " " + errString);
                answer(RESULT_FAILED);
            }
        });
    }

    private static void confirmDeviceCredential(Activity activity) {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = km != null && km.isKeyguardSecure() ? km.createConfirmDeviceCredentialIntent("验证身份", null) : null;
        if (intent == null) {
            answer(RESULT_UNSUPPORTED);
            return;
        }
        activity.startActivityForResult(intent, JJDefine.SCREEN_PASSWORD_WITH_PARAM);
    }

    public static void cancelAuthenticate() {
        if (sCancel != null) {
            sCancel.cancel();
            sCancel = null;
        }
    }

    /**
     * 锁屏密码验证的结果
     */
    public static void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == JJDefine.SCREEN_PASSWORD_WITH_PARAM) {
            answer(resultCode == Activity.RESULT_OK ? RESULT_SUCCESS : RESULT_FAILED);
        }
    }

    private static void answer(String result) {
        CommonCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.execute(result);
        }
    }
}
