package cn.jj.module_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.jj.module_ui.R;

/**
 * 标题栏的返回按钮：图标加文字（common_return_btn_text）
 */
public class ReturnBackView extends RelativeLayout {

    public ReturnBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_return_btn, this);
    }
}
