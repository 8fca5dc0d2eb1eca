package cn.jj.component.album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 相册各界面共用的已选图片，键为图片ID的字符串，按选择顺序保存。
 */
public class ImConstant {
    public static Map<String, PhotoItem> AibumMapList = new LinkedHashMap<String, PhotoItem>();
}
