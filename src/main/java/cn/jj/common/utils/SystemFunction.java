package cn.jj.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.jj.common.log.JJLog;

/**
 * Device functions offered to the game and the RN pages: IMEI, channel (promoter) id, SMS screen.
 */
public class SystemFunction {
    private static final String TAG = "SystemFunction";

    public static String getIMEI() {
        return DeviceUtil.getIMEI();
    }

    /** 清单 meta-data PROMOTER_ID，取不到时为空串 */
    public static String getPromoterId() {
        return CommonUtil.getPromoterId();
    }

    /** 打开系统短信界面，收件人为 phoneNumber */
    public static void sendMsg(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        Activity activity = CommonUtil.getActivity();
        Context context = activity != null ? activity : CommonUtil.getContext();
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JJLog.e(TAG, "sendMsg, no sms app");
        }
    }
}
