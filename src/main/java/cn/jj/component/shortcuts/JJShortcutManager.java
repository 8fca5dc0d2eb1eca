package cn.jj.component.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import cn.jj.common.log.JJLog;
import cn.jj.common.reflection.ReflectionManager;
import cn.jj.common.utils.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面图标长按菜单里的快捷方式（Android 7.1起）。参数是JSON数组，每项
 * {"id":..,"shortLabel":..,"longLabel":..,"uri":..}，点开时以uri为数据打开本应用；删除只看id。
 */
public class JJShortcutManager {
    private static final String TAG = "JJShortcutManager";

    private static ShortcutManager getManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }
        return CommonUtil.getContext().getSystemService(ShortcutManager.class);
    }

    public static String getShortcutList() {
        JSONArray list = new JSONArray();
        ShortcutManager manager = getManager();
        if (manager == null) {
            return list.toString();
        }
        try {
            for (ShortcutInfo info : manager.getDynamicShortcuts()) {
                JSONObject item = new JSONObject();
                item.put("id", info.getId());
                item.put("shortLabel", info.getShortLabel());
                item.put("longLabel", info.getLongLabel());
                Intent intent = info.getIntent();
                if (intent != null && intent.getData() != null) {
                    item.put("uri", intent.getData().toString());
                }
                list.put(item);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getShortcutList error: " + e);
        }
        return list.toString();
    }

    public static void addShortcutItem(String itemList) {
        ShortcutManager manager = getManager();
        if (manager != null) {
            manager.addDynamicShortcuts(parse(itemList));
        }
    }

    public static void delShortcutItem(String itemList) {
        ShortcutManager manager = getManager();
        if (manager == null) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (ShortcutInfo info : parse(itemList)) {
            ids.add(info.getId());
        }
        manager.removeDynamicShortcuts(ids);
    }

    public static void modifyShortcutItem(String itemList) {
        ShortcutManager manager = getManager();
        if (manager != null) {
            manager.updateShortcuts(parse(itemList));
        }
    }

    private static List<ShortcutInfo> parse(String itemList) {
        List<ShortcutInfo> infos = new ArrayList<ShortcutInfo>();
        Context context = CommonUtil.getContext();
        try {
            JSONArray items = new JSONArray(itemList);
            Bitmap icon = (Bitmap) ReflectionManager.callStaticMethod("cn.jj.base.util.JJUtil",
                    "getAppIconBitMapByContext", context);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String id = item.getString("id");
                String shortLabel = item.optString("shortLabel", id);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                    intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
                }
                if (item.has("uri")) {
                    intent.setData(Uri.parse(item.getString("uri")));
                }
                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                        .setShortLabel(shortLabel)
                        .setLongLabel(item.optString("longLabel", shortLabel))
                        .setIntent(intent);
                if (icon != null) {
                    builder.setIcon(Icon.createWithBitmap(icon));
                }
                infos.add(builder.build());
            }
        } catch (Exception e) {
            JJLog.e(TAG, "parse error: " + e);
        }
        return infos;
    }
}
