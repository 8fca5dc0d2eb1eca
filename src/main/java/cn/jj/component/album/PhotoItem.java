package cn.jj.component.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张图片：媒体库ID、文件路径、大小和是否已选中。随相册序列化，也作为Parcelable传给预览页。
 */
public class PhotoItem implements Parcelable, Serializable {
    private int photoID;
    // 选择集合中的键（图片ID的字符串）
    private String key;
    private String imgFile;
    private String picSize;
    private boolean select;

    public PhotoItem() {
    }

    public PhotoItem(int photoID, String imgFile, String picSize) {
        this(photoID, String.valueOf(photoID), imgFile, picSize);
    }

    public PhotoItem(int photoID, String key, String imgFile, String picSize) {
        this.photoID = photoID;
        this.key = key;
        this.imgFile = imgFile;
        this.picSize = picSize;
    }

    public int getPhotoID() {
        return photoID;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public String getPicSize() {
        return picSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoID);
        dest.writeString(key);
        dest.writeString(imgFile);
        dest.writeString(picSize);
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            PhotoItem item = new PhotoItem(in.readInt(), in.readString(), in.readString(), in.readString());
            item.select = in.readInt() == 1;
            return item;
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
