package cn.jj.module_ui.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jj.common.log.JJLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组的遮罩：每组（如一个tab的索引）若干挡住点击的半透明矩形，切换tab时显示当前tab的组、隐藏上一个tab的组。
 * showTabMask 的参数：{"id":"1","masks":[{"x":0,"y":0,"width":720,"height":300,"color":"#99000000"}]}，
 * 坐标与尺寸为屏幕像素；type 为 1 时加上该组遮罩，为 0 时去掉该组。
 */
public class MaskManager {
    private static final String TAG = "MaskManager";
    private static MaskManager sInstance;

    private final Activity mActivity;
    private final Map<String, List<View>> mMasks = new HashMap<>();

    private MaskManager(Activity activity) {
        mActivity = activity;
    }

    public static synchronized MaskManager getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new MaskManager(activity);
        }
        return sInstance;
    }

    public void showTabMask(String params, int type) {
        try {
            JSONObject json = new JSONObject(params);
            String id = json.getString("id");
            removeAll(id);
            if (type == 0) {
                return;
            }
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            List<View> views = new ArrayList<>();
            mMasks.put(id, views);
            JSONArray masks = json.getJSONArray("masks");
            for (int i = 0; i < masks.length(); i++) {
                JSONObject m = masks.getJSONObject(i);
                View mask = new View(mActivity);
                mask.setBackgroundColor(Color.parseColor(m.optString("color", "#99000000")));
                mask.setClickable(true);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(m.getInt("width"), m.getInt("height"));
                lp.leftMargin = m.optInt("x");
                lp.topMargin = m.optInt("y");
                content.addView(mask, lp);
                views.add(mask);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "showTabMask: " + e);
        }
    }

    public void showAll(String id) {
        setVisibility(id, View.VISIBLE);
    }

    public void hiddenAll(String id) {
        setVisibility(id, View.GONE);
    }

    private void setVisibility(String id, int visibility) {
        List<View> views = mMasks.get(id);
        if (views != null) {
            for (View view : views) {
                view.setVisibility(visibility);
            }
        }
    }

    private void removeAll(String id) {
        List<View> views = mMasks.remove(id);
        if (views != null) {
            for (View view : views) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
