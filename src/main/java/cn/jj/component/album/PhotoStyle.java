package cn.jj.component.album;

import cn.jj.component.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 相册界面的风格：按mode给出各处的颜色、图片和文字资源ID。mode 1 为深色标题栏和金色按钮，其他为浅色蓝按钮。
 */
public class PhotoStyle {
    private static PhotoStyle instance;
    private final Map<String, Integer> styles = new HashMap<String, Integer>();

    public static synchronized PhotoStyle getInstance() {
        if (instance == null) {
            instance = new PhotoStyle();
            instance.initModeStyle(0);
        }
        return instance;
    }

    public void initModeStyle(int mode) {
        boolean dark = mode == 1;
        styles.put("gridTitleBg", dark ? R.color.album_title_bg_dark : R.color.album_title_bg);
        styles.put("gridTitle", R.color.album_title_text);
        styles.put("gridCancle", R.color.album_title_text);
        styles.put("srcBack", R.drawable.album_back);
        styles.put("srcShow", R.drawable.album_btn_preview);
        styles.put("srcText", R.string.album_preview);
        styles.put("srcComplete", dark ? R.drawable.album_btn_complete_gold : R.drawable.album_btn_complete);
        styles.put("gridComplete", R.color.album_title_text);
        styles.put("gridBottomColor", dark ? R.color.album_bottom_bg_dark : R.color.album_bottom_bg);
        styles.put("gridCountAlter", dark ? R.color.album_count_text_dark : R.color.album_count_text);
        styles.put("gridCount", R.color.album_count_highlight);
        styles.put("checkStyle", R.drawable.album_check);
        styles.put("srcToArrow", R.drawable.album_arrow);
        styles.put("listTitle", R.color.album_list_title);
        styles.put("listContent", R.color.album_list_content);
        styles.put("listBgColor", R.color.album_list_bg);
        styles.put("listLineColor", R.color.album_list_line);
        styles.put("phBgColor", R.color.album_list_bg);
    }

    /**
     * 未知的键返回0
     */
    public int getStyle(String key) {
        Integer id = styles.get(key);
        return id == null ? 0 : id;
    }
}
