package cn.jj.common.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Measures the size that a text takes in a given font and size, wrapped to a width limit.
 */
public class StringSize {

    /**
     * 计算文字的显示宽高
     * @param text 文字
     * @param fontName 字体文件路径，为空或不存在时用内置字体
     * @param maxWidth 最大宽度，不大于0时不折行
     * @param maxHeight 最大高度，不大于0时不限制
     * @param fontSize 字号(像素)
     * @return json，如{"width":120,"height":36}
     */
    public static String getStringConstrainedSize(String text, String fontName, int maxWidth, int maxHeight, int fontSize) {
        if (text == null) {
            text = "";
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setTypeface(CommonUtil.createFromFile(fontName));

        int layoutWidth = maxWidth > 0 ? maxWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = new StaticLayout(text, paint, Math.max(layoutWidth, 1),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        int height = layout.getHeight();
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        JSONObject size = new JSONObject();
        try {
            size.put("width", (int) Math.ceil(width));
            size.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return size.toString();
    }
}
