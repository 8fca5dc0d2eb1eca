package cn.jj.module_ui.view.json2view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由json创建View：{"widget":"LinearLayout","properties":[{"name":"text","value":"..."}],"views":[...]}。
 * widget 为 android.widget 下的类名或完整类名；尺寸为设计稿像素（720宽），也可为 match_parent / wrap_content；
 * 颜色为 #AARRGGBB，其它 background/src 为图片路径；带 id 且 clickable 为 true 的 View 点击时交给 listener。
 */
public class DynamicView {
    private static final Map<String, Integer> sIds = new HashMap<>();

    public static View createView(Context context, JSONObject json, ViewGroup parent, View.OnClickListener listener) {
        try {
            String widget = json.getString("widget");
            View view = (View) Class.forName(widget.contains(".") ? widget : "android.widget." + widget)
                    .getConstructor(Context.class).newInstance(context);
            ViewGroup.MarginLayoutParams lp = parent instanceof LinearLayout
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            JSONArray properties = json.optJSONArray("properties");
            for (int i = 0; properties != null && i < properties.length(); i++) {
                JSONObject p = properties.getJSONObject(i);
                applyProperty(view, lp, p.getString("name"), p.getString("value"), listener);
            }
            view.setLayoutParams(lp);
            JSONArray children = json.optJSONArray("views");
            for (int i = 0; children != null && i < children.length(); i++) {
                View child = createView(context, children.getJSONObject(i), (ViewGroup) view, listener);
                if (child != null) {
                    ((ViewGroup) view).addView(child);
                }
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json中的id名对应的View id，未出现过的名字为 View.NO_ID
     */
    public static int getViewId(String name) {
        Integer id = sIds.get(name);
        return id != null ? id : View.NO_ID;
    }

    /**
     * View id 对应的json中的id名
     */
    public static String getXmlId(int id) {
        for (Map.Entry<String, Integer> entry : sIds.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return "";
    }

    private static void applyProperty(View view, ViewGroup.MarginLayoutParams lp, String name, String value,
                                      View.OnClickListener listener) {
        switch (name) {
            case "id":
                if (!sIds.containsKey(value)) {
                    sIds.put(value, View.generateViewId());
                }
                view.setId(sIds.get(value));
                break;
            case "clickable":
                if (Boolean.parseBoolean(value) && listener != null) {
                    view.setOnClickListener(listener);
                }
                break;
            case "layout_width":
                lp.width = size(value);
                break;
            case "layout_height":
                lp.height = size(value);
                break;
            case "layout_margin":
                int m = size(value);
                lp.setMargins(m, m, m, m);
                break;
            case "layout_gravity":
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).gravity = gravity(value);
                } else {
                    ((FrameLayout.LayoutParams) lp).gravity = gravity(value);
                }
                break;
            case "padding":
                int p = size(value);
                view.setPadding(p, p, p, p);
                break;
            case "background":
                if (value.startsWith("#")) {
                    view.setBackgroundColor(Color.parseColor(value));
                } else {
                    view.setBackground(ImageUtils.getDrawable(value));
                }
                break;
            case "src":
                ((ImageView) view).setImageDrawable(ImageUtils.getDrawable(value));
                break;
            case "orientation":
                ((LinearLayout) view).setOrientation("vertical".equals(value) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                break;
            case "gravity":
                if (view instanceof TextView) {
                    ((TextView) view).setGravity(gravity(value));
                } else {
                    ((LinearLayout) view).setGravity(gravity(value));
                }
                break;
            case "text":
                ((TextView) view).setText(value);
                break;
            case "textColor":
                ((TextView) view).setTextColor(Color.parseColor(value));
                break;
            case "textSize":
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size(value));
                break;
            case "visibility":
                view.setVisibility("gone".equals(value) ? View.GONE : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE);
                break;
            default:
                JJLog.e("DynamicView", "unknown property " + name);
                break;
        }
    }

    private static int size(String value) {
        if ("match_parent".equals(value) || "fill_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return DensityUtil.getDimens(Integer.parseInt(value));
    }

    private static int gravity(String value) {
        int gravity = 0;
        for (String part : value.split("\\|")) {
            switch (part.trim()) {
                case "center": gravity |= Gravity.CENTER; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                default: break;
            }
        }
        return gravity;
    }
}
