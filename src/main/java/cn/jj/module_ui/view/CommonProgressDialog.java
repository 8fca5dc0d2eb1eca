package cn.jj.module_ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.jj.common.utils.DensityUtil;
import cn.jj.module_ui.R;

/**
 * 带提示文字的等待框（网页加载、上传、网络不稳定、二维码识别）
 */
public class CommonProgressDialog extends Dialog {

    public CommonProgressDialog(Context context) {
        super(context, R.style.DialogTransparent);
        setContentView(R.layout.common_progress_dialog_layout);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param width 设计稿宽度（720宽）
     */
    public void setDialogWidth(int width) {
        findViewById(R.id.rlpg).setMinimumWidth(DensityUtil.getDimens(width));
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.common_progress_dialog_content)).setText(message);
    }
}
