package cn.jj.module_ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jj.common.utils.DensityUtil;

/**
 * 奖励数目，如 "x10"
 */
public class NumView extends LinearLayout {

    public NumView(Context context, String num) {
        super(context);
        TextView text = new TextView(context);
        text.setText(num);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setTextColor(Color.WHITE);
        text.setShadowLayer(2, 1, 1, Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getDimens(48));
        addView(text);
    }
}
