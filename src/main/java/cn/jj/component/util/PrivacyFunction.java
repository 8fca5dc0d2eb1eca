package cn.jj.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import cn.jj.common.log.JJLog;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.permission.JJPermissionResponseInterface;
import cn.jj.common.utils.CommonUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 涉及隐私权限的功能：直接拨打电话、打开拨号界面、读取所在基站信息。
 */
public class PrivacyFunction {
    private static final String TAG = "PrivacyFunction";

    /**
     * 有拨号权限时直接拨出（先申请）
     */
    public static void call(final String phoneNumber) {
        final Activity activity = CommonUtil.getActivity();
        JJPermissionManager.askPermission(activity, Manifest.permission.CALL_PHONE, new JJPermissionResponseInterface() {
            @Override
            public void doByPermissionCheck(boolean hasPermission) {
                if (hasPermission) {
                    start(activity, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                }
            }
        });
    }

    /**
     * 打开拨号界面并填好号码，不需权限
     */
    public static void openCallApp(String phoneNumber) {
        start(CommonUtil.getActivity(), new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            JJLog.e(TAG, "start " + intent + " error: " + e);
        }
    }

    /**
     * 当前注册基站：{"mcc":..,"mnc":..,"lac":..,"cid":..}；没有定位权限或取不到时为"{}"
     */
    @SuppressLint("MissingPermission")
    public static String getBSInfo() {
        JSONObject json = new JSONObject();
        Context context = CommonUtil.getContext();
        if (!JJPermissionManager.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return json.toString();
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<CellInfo> cells = tm.getAllCellInfo();
            String operator = tm.getNetworkOperator();
            if (cells == null || operator == null || operator.length() < 5) {
                return json.toString();
            }
            for (CellInfo cell : cells) {
                if (!cell.isRegistered()) {
                    continue;
                }
                if (cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    json.put("lac", id.getTac()).put("cid", id.getCi());
                } else if (cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    json.put("lac", id.getLac()).put("cid", id.getCid());
                } else if (cell instanceof CellInfoWcdma) {
                    CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
                    json.put("lac", id.getLac()).put("cid", id.getCid());
                } else {
                    continue;
                }
                json.put("mcc", operator.substring(0, 3)).put("mnc", operator.substring(3));
                break;
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getBSInfo error: " + e);
        }
        return json.toString();
    }
}
