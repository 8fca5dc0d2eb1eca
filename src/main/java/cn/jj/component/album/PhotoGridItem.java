package cn.jj.component.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 相册网格中的一格（正方形）：图片、选中时的遮罩和右上角的选择框。
 */
public class PhotoGridItem extends FrameLayout {
    private final ImageView imageView;
    private final View mask;
    private final ImageView chkImg;

    public PhotoGridItem(Context context) {
        super(context);
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask = new View(context);
        mask.setBackgroundColor(0x66000000);
        mask.setVisibility(GONE);
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        chkImg = new ImageView(context);
        chkImg.setImageResource(PhotoStyle.getInstance().getStyle("checkStyle"));
        chkImg.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        addView(chkImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * 单选时不显示选择框
     */
    public void hiddenSelect() {
        chkImg.setVisibility(GONE);
    }

    public void SetImageTag(String tag) {
        imageView.setTag(tag);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void SetBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public View getIVMask() {
        return mask;
    }

    public View getChkImg() {
        return chkImg;
    }

    public void setChecked(boolean checked) {
        chkImg.setSelected(checked);
    }
}
