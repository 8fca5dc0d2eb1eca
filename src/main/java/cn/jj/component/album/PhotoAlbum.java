package cn.jj.component.album;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个相册（媒体库的一个目录）：名称、图片数、封面图片ID和其中的图片。
 */
public class PhotoAlbum implements Serializable {
    private String name;
    private String count;
    private int bitmap;
    private final ArrayList<PhotoItem> bitList = new ArrayList<PhotoItem>();
    // 封面图片的路径和大小、目录ID
    public String ImgPath;
    public String picSize;
    public String Dir_ID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public ArrayList<PhotoItem> getBitList() {
        return bitList;
    }
}
