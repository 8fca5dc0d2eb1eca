/*
 * Builds and refreshes native dialog views from a BuildBean. buildByType picks a builder by mType.
 * Each builder inflates a layout and styles it from a type-specific bean, taking sizes, texts and
 * images by resource id or file path. It wires clicks to BuildBean callbacks, and its last step
 * stores a new JJDialogBase in buildBean.mDialog. Every builder here catches and prints its own
 * exceptions, so an error before that step leaves mDialog unset by the call. refreshByType
 * re-applies NormalDialogBean values to an already built normal dialog, and the award dialog keeps
 * per-item Handlers in mBubbleHandler to auto-hide its reward bubbles.
 */
package cn.jj.module_ui.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.JJActivityManager;
import cn.jj.dialoglibrary.config.DialogConfig;
import cn.jj.module_ui.R;
import cn.jj.module_ui.data.ShareData;
import cn.jj.module_ui.utils.ToastUtil;
import cn.jj.module_ui.view.json2view.DynamicView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Buildable {
    /**
     * Holds the Handlers that auto-hide award bubbles, keyed by the award item's index in the
     * list. An entry is created on the first bubble click for that index. The award dialog's
     * dismiss listener cancels their pending posts and clears the array. The array belongs to this
     * Buildable instance, so every award dialog built through the same instance shares it.
     */
    private final SparseArray<Handler> mBubbleHandler = new SparseArray<>();

    /**
     * Sends the bean to one builder by mType. A type with no case does nothing, so
     * buildBean.mDialog keeps whatever it held before. Each builder replaces mDialog only as its
     * last step.
     */
    public void buildByType(BuildBean buildBean)
    {
        switch(buildBean.mType)
        {
            case DialogConfig.TYPE_NORMAL_ALERT:
                buildNormalDialogWithOneBtn(buildBean);
                break;
            case DialogConfig.TYPE_NORMAL_TWO_BUTTON:
                buildNormalDialogWithTwoBtn(buildBean);
                break;
            case DialogConfig.TYPE_ANIM_DIALOG:
                buildAnimDialog(buildBean);
                break;
            case DialogConfig.TYPE_IMAGE_ALERT:
                buildImageDialog(buildBean);
                break;
            case DialogConfig.TYPE_AWARD_DIALOG:
                buildAwardDialog(buildBean);
                break;
            case DialogConfig.TYPE_PROGRESS_DIALOG:
                buildProgressDialog(buildBean);
                break;
            case DialogConfig.TYPE_CHARGE_DIALOG:
                buildChargeDialog(buildBean);
                break;
            case DialogConfig.TYPE_SHARE_DIALOG:
                buildShareDialog(buildBean);
                break;
            case DialogConfig.TYPE_DYNAMIC_DIALOG:
                buildDynamicDialog(buildBean);
                break;
            // The web dialog is built by a static call on WebDialog instead of a builder in this
            // class.
            case DialogConfig.TYPE_OPEN_URL_DIALOG:
                WebDialog.buildWebViewDialog(buildBean);
                break;
            case DialogConfig.TYPE_SHARE_CONTACTS_DIALOG:
                buildShareContactsDialog(buildBean);
                break;
        }
    }

    /**
     * Only the two normal dialog types can be refreshed; any other type is ignored. The refresh
     * works on the views of the existing mDialog instead of inflating a new layout.
     */
    public void refreshByType(BuildBean buildBean)
    {
        switch(buildBean.mType)
        {
            case DialogConfig.TYPE_NORMAL_ALERT:
            case DialogConfig.TYPE_NORMAL_TWO_BUTTON:
                refreshNormalDialog(buildBean);
                break;
        }
    }

    /**
     * Re-applies NormalDialogBean values to the views of a dialog that is already built. Each view
     * lookup is null-checked, so a layout without, for example, the cancel button skips that part.
     * Title and content text change only when the bean's text is non-null, but size and color are
     * always re-applied.
     */
    private void refreshNormalDialog(BuildBean buildBean)
    {
        try
        {
            // Nothing is built here, so without an existing dialog there are no views to update.
            if(buildBean == null || buildBean.mDialog == null)
            {
                return;
            }

            if(buildBean.getNormalDialogBean() == null)
            {
                return;
            }

            final NormalDialogBean dialogBean = buildBean.getNormalDialogBean();

            // title text
            TextView tvTitle = buildBean.mDialog.getView().findViewById(R.id.tv_dialog_title);
            // The sizes are set in raw pixels (COMPLEX_UNIT_PX), so the bean's sizes must already
            // be converted to pixels.
            if(tvTitle != null)
            {
                if(dialogBean.getTitleText() != null)
                {
                    tvTitle.setText(dialogBean.getTitleText());
                    tvTitle.setIncludeFontPadding(false);
                }
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getTitleSize());
                tvTitle.setTextColor(dialogBean.getTitleColor());
            }

            // Content text
            TextView tvContent = buildBean.mDialog.getView().findViewById(R.id.tv_dialog_content);
            if(tvContent != null)
            {
                if(dialogBean.getContentText() != null)
                {
                    tvContent.setText(dialogBean.getContentText());
                    tvContent.setIncludeFontPadding(false);
                }

                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getContentSize());
                tvContent.setTextColor(dialogBean.getContentColor());
                tvContent.setGravity(dialogBean.getContentGravity());
            }

            // The highlight text is appended after the content text as one clickable, colored run
            // covering its full length.
            if(dialogBean.getHLText() != null)
            {
                SpannableString spanString = new SpannableString(dialogBean.getHLText());
                spanString.setSpan(new ForegroundColorSpan(dialogBean.getHLColor()), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The click span covers the same range as the color span, so the whole highlight
                // reacts to taps.
                spanString.setSpan(new ClickableSpan()
                {
                    // The empty override stops ClickableSpan from applying its default link color
                    // and underline, so the ForegroundColorSpan color shows as set.
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                    }

                    // Dismisses first only when isHLClose is set, then always fires onHLTextCb
                    // with an empty string.
                    @Override
                    public void onClick(View widget)
                    {
                        if(dialogBean.isHLClose())
                        {
                            buildBean.dismiss();
                        }

                        buildBean.onHLTextCb("");
                    }
                }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The span is only used when the content view exists; otherwise it is dropped.
                if(tvContent != null)
                {
                    tvContent.append(spanString);
                    // Without LinkMovementMethod the TextView would not deliver taps to the
                    // ClickableSpan.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // Content Image
            ImageView ivContentImage = buildBean.mDialog.getView().findViewById(R.id.iv_dialog_content);
            if(ivContentImage != null)
            {
                // A resource id above zero wins over a file path; with neither set, the current
                // background stays.
                if(dialogBean.getContentImageId() > 0)
                {
                    ivContentImage.setBackgroundResource(dialogBean.getContentImageId());
                }
                else if(dialogBean.getContentImagePath() != null)
                {
                    ivContentImage.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getContentImagePath()));
                }

                // Only positive sizes overwrite the layout params, so zero or negative keeps the
                // size from the layout.
                ViewGroup.LayoutParams layoutParams = ivContentImage.getLayoutParams();

                if(dialogBean.getContentImageWidth() > 0)
                {
                    layoutParams.width = dialogBean.getContentImageWidth();
                }

                if(dialogBean.getContentImageHeight() > 0)
                {
                    layoutParams.height = dialogBean.getContentImageHeight();
                }

                ivContentImage.setLayoutParams(layoutParams);
            }

            // Button 1
            Button tvBtn1 = buildBean.mDialog.getView().findViewById(R.id.tv_dialog_confirm);
            if(tvBtn1 != null)
            {
                // button text
                if(dialogBean.getBtnText() != null)
                {
                    tvBtn1.setText(dialogBean.getBtnText());
                    tvBtn1.setIncludeFontPadding(false);
                }

                // Resize button
                ViewGroup.LayoutParams layoutParams = tvBtn1.getLayoutParams();
                // Button 1's width and height are set unconditionally from the bean, even when
                // those values are zero.
                layoutParams.width = dialogBean.getBtnWidth();
                layoutParams.height = dialogBean.getBtnHeight();
                tvBtn1.setLayoutParams(layoutParams);

                // Text Size and Color
                tvBtn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize());
                tvBtn1.setTextColor(dialogBean.getBtnColor());

                // Backgrount Image
                if(dialogBean.getBtnResId() > 0)
                {
                    tvBtn1.setBackgroundResource(dialogBean.getBtnResId());
                }
                else if(dialogBean.getBtnResPath() != null)
                {
                    tvBtn1.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath()));
                }
            }

            // Button 2
            Button tvBtn2 = buildBean.mDialog.getView().findViewById(R.id.tv_dialog_cancel);
            // Unlike button 1, the second button keeps its current size on refresh; only text,
            // size, color and background change.
            if(tvBtn2 != null)
            {
                // Button text
                if(dialogBean.getBtnText2() != null)
                {
                    tvBtn2.setText(dialogBean.getBtnText2());
                    tvBtn2.setIncludeFontPadding(false);
                }

                // Test size and color
                tvBtn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize2());
                tvBtn2.setTextColor(dialogBean.getBtnColor2());

                // Background Image
                if(dialogBean.getBtnResId2() > 0)
                {
                    tvBtn2.setBackgroundResource(dialogBean.getBtnResId2());
                }
                else if(dialogBean.getBtnResPath2() != null)
                {
                    tvBtn2.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath2()));
                }
            }
        }
        catch(Exception e)
        {
            // Any exception, such as a missing view or a failing drawable load, is only printed,
            // so a refresh can stop partway with some views updated and later ones not.
            e.printStackTrace();
        }
    }

    /**
     * Styles the parts shared by the one- and two-button layouts: background, size, title, close
     * button, content text, highlight, content and prompt images, and the button row. The callers
     * style the buttons themselves afterwards. An exception here is printed and swallowed, so the
     * caller still creates the dialog with the views styled up to that point.
     */
    private void buildNormalDialog(BuildBean buildBean, View inflate) {
        try
        {
            RelativeLayout allLayout = inflate.findViewById(R.id.rl_normal_dialog);
            final NormalDialogBean dialogBean = buildBean.getNormalDialogBean();

            // 弹框背景
            if(dialogBean.getBackgroundId() > 0) {
                // A resource id above zero takes precedence over a background path.
                allLayout.setBackgroundResource(dialogBean.getBackgroundId());
            }else if(dialogBean.getBackgroundPath() != null){
                allLayout.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBackgroundPath()));
            }

            // Resize  dialogBean
            ViewGroup.LayoutParams layoutParams = allLayout.getLayoutParams();
            // The outer size comes from the BuildBean, not from the NormalDialogBean.
            layoutParams.width = buildBean.getWidth();
            layoutParams.height = buildBean.getHeight();
            allLayout.setLayoutParams(layoutParams);

            // Title 标题
            // 标题内侧布局
            RelativeLayout rlTitleLayout = inflate.findViewById(R.id.rl_dialog_title);
            // The cast requires the title row to sit inside a RelativeLayout in the inflated
            // layout; a different parent would throw and abort the rest of the styling.
            RelativeLayout.LayoutParams titleLpParams = (RelativeLayout.LayoutParams) rlTitleLayout.getLayoutParams();
            titleLpParams.height = dialogBean.getTitleLayoutHeight();
            rlTitleLayout.setLayoutParams(titleLpParams);
            // 标题内侧填充移动
            RelativeLayout rlTitle = inflate.findViewById(R.id.rl_title);
            // Padding arrays are read as left, top, right, bottom, the order setPadding takes.
            // Each value goes through DensityUtil.getDimens, so the bean holds unscaled units. At
            // least four entries are needed.
            int[] padding = dialogBean.getTitlePadding();
            rlTitle.setPadding(cn.jj.common.utils.DensityUtil.getDimens(padding[0]), cn.jj.common.utils.DensityUtil.getDimens(padding[1]),
                    cn.jj.common.utils.DensityUtil.getDimens(padding[2]), cn.jj.common.utils.DensityUtil.getDimens(padding[3]));
            // 标题内容移动
            RelativeLayout rlTvTitle = inflate.findViewById(R.id.tv_title);
            RelativeLayout.LayoutParams lpParams = (RelativeLayout.LayoutParams) rlTvTitle.getLayoutParams();
            lpParams.height = dialogBean.getTitleHeight();
            rlTvTitle.setLayoutParams(lpParams);
            // 标题
            TextView tvTitle = inflate.findViewById(R.id.tv_dialog_title);
            // Sets the typeface before the text so the BuildBean's font applies whether or not a
            // title text is given.
            tvTitle.setTypeface(buildBean.getTypeface());
            if(dialogBean.getTitleText() != null)
            {
                tvTitle.setText(dialogBean.getTitleText());
                tvTitle.setIncludeFontPadding(false);
            }
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getTitleSize());
            tvTitle.setTextColor(dialogBean.getTitleColor());
            // 叉叉
            final Button btnClose = inflate.findViewById(R.id.bt_dialog_close);
            // When shown, the close button calls onClose only. Whether the dialog closes is left
            // to that callback.
            if(dialogBean.isShowCloseBtn())
            {
                btnClose.setOnClickListener(v -> buildBean.onClose());

                if(dialogBean.getCloseId() > 0){
                    btnClose.setBackgroundResource(dialogBean.getCloseId());
                }else if(dialogBean.getClosePath() != null){
                    btnClose.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getClosePath()));
                }
                ViewGroup.LayoutParams cLpParams = btnClose.getLayoutParams();
                cLpParams.width = dialogBean.getCloseWidth();
                cLpParams.height = dialogBean.getCloseHeight();
                btnClose.setLayoutParams(cLpParams);
            }else{
                // INVISIBLE keeps the close button's space in the layout, so the title keeps its
                // position.
                btnClose.setVisibility(View.INVISIBLE);
            }

            // Content 提示内容
            // 内容内侧布局
            RelativeLayout rlCLayout = inflate.findViewById(R.id.rl_dialog_content);
            // Unlike the title, whose padding is set on an inner layout, the content padding is
            // set on this same content row.
            RelativeLayout.LayoutParams cLpParams = (RelativeLayout.LayoutParams)rlCLayout.getLayoutParams();
            cLpParams.height = dialogBean.getContentLayoutHeight();
            rlCLayout.setLayoutParams(cLpParams);
            // 内容填充移动
            padding = dialogBean.getContentPadding();
            rlCLayout.setPadding(cn.jj.common.utils.DensityUtil.getDimens(padding[0]), cn.jj.common.utils.DensityUtil.getDimens(padding[1]),
                    cn.jj.common.utils.DensityUtil.getDimens(padding[2]), cn.jj.common.utils.DensityUtil.getDimens(padding[3]));
            // 提示内容
            TextView tvContent = inflate.findViewById(R.id.tv_dialog_content);
            tvContent.setTypeface(buildBean.getTypeface());
            if(dialogBean.getContentText() != null)
            {
                tvContent.setText(dialogBean.getContentText());
                tvContent.setIncludeFontPadding(false);
            }
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getContentSize());
            tvContent.setGravity(dialogBean.getContentGravity());
            // For content type "richText" the movement method is set so spans inside the text can
            // be clicked. The bean's content color is not applied, so the text keeps the color it
            // was inflated with.
            if("richText".equals(dialogBean.getContentTextType()))
            {
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else
            {
                tvContent.setTextColor(dialogBean.getContentColor());
            }

            if(dialogBean.getHLText() != null)
            {
                SpannableString spanString = new SpannableString(dialogBean.getHLText());
                spanString.setSpan(new ForegroundColorSpan(dialogBean.getHLColor()), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanString.setSpan(new ClickableSpan()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                    }

                    @Override
                    public void onClick(View widget)
                    {
                        if(dialogBean.isHLClose())
                        {
                            buildBean.dismiss();
                        }

                        buildBean.onHLTextCb("");
                    }
                }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The highlight is appended to whatever text tvContent holds at this point: the
                // bean's content, or the layout's default text when the content is null.
                tvContent.append(spanString);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // 提示图片
            boolean showContentImage = false;
            ImageView ivContentImage = inflate.findViewById(R.id.iv_dialog_content);
            // showContentImage records whether any image source was set, so sizing happens only
            // for an image that is actually shown.
            if(dialogBean.getContentImageId() > 0)
            {
                showContentImage = true;
                ivContentImage.setBackgroundResource(dialogBean.getContentImageId());
            } else if (dialogBean.getContentImagePath() != null){
                showContentImage = true;
                ivContentImage.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getContentImagePath()));
            }
            // Only positive widths and heights replace the inflated size.
            if(showContentImage){
                ViewGroup.LayoutParams imageLpParams = ivContentImage.getLayoutParams();
                if(dialogBean.getContentImageWidth() > 0)
                {
                    imageLpParams.width = dialogBean.getContentImageWidth();
                }

                if(dialogBean.getContentImageHeight() > 0)
                {
                    imageLpParams.height = dialogBean.getContentImageHeight();
                }

                ivContentImage.setLayoutParams(imageLpParams);
            }else{
                // With no content image, a copy of its params with all margins at zero is applied,
                // so the empty view adds no margin space to the content area.
                RelativeLayout.LayoutParams relLpParams = new RelativeLayout.LayoutParams(ivContentImage.getLayoutParams());
                relLpParams.setMargins(0, 0, 0, 0);
                ivContentImage.setLayoutParams(relLpParams);
            }
            // 小提示图片
            if(dialogBean.getPromptImagePath() != null) {
                // The prompt image is only styled when a path is given; there is no resource-id
                // option for it.
                ImageView ivPromptpImage = inflate.findViewById(R.id.iv_dialog_prompt);
                ivPromptpImage.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getPromptImagePath()));
                ViewGroup.LayoutParams piLpParams = ivPromptpImage.getLayoutParams();
                if(dialogBean.getPromptImageWidth() > 0)
                {
                    piLpParams.width = dialogBean.getPromptImageWidth();
                }
                if(dialogBean.getPromptImageHeight() > 0)
                {
                    piLpParams.height = dialogBean.getPromptImageHeight();
                }
                ivPromptpImage.setLayoutParams(piLpParams);
            }

            // Button 按钮
            RelativeLayout rlBLayout = inflate.findViewById(R.id.rl_dialog_btn);
            // The button row's height and padding are set here, while the buttons inside are
            // styled by the calling builder.
            RelativeLayout.LayoutParams bLpParams = (RelativeLayout.LayoutParams)rlBLayout.getLayoutParams();
            bLpParams.height = dialogBean.getBtnLayoutHeight();
            rlBLayout.setLayoutParams(bLpParams);
            padding = dialogBean.getBtnPadding();
            rlBLayout.setPadding(cn.jj.common.utils.DensityUtil.getDimens(padding[0]), cn.jj.common.utils.DensityUtil.getDimens(padding[1]),
                    cn.jj.common.utils.DensityUtil.getDimens(padding[2]), cn.jj.common.utils.DensityUtil.getDimens(padding[3]));

        }
        catch(Exception e)
        {
            // Exceptions are swallowed so the calling builder still goes on to style the buttons
            // and create the dialog.
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog made of one large clickable image plus a close button and optional tip text.
     * Clicking the image confirms with mJsonData, and the close button calls onClose.
     */
    private void buildImageDialog(BuildBean buildBean) {
        try
        {
            View inflate = View.inflate(buildBean.mContext, R.layout.image_dialog_layout, null);
            final ImageDialogBean dialogBean = buildBean.getImageDialogBean();

            // 整体Layout
            RelativeLayout allLayout = inflate.findViewById(R.id.rl_image_dialog);
            //Resize dialog
            ViewGroup.LayoutParams layoutParams = allLayout.getLayoutParams();
            layoutParams.width = buildBean.getWidth();
            layoutParams.height = buildBean.getHeight();
            allLayout.setLayoutParams(layoutParams);

            // 大图
            Button btnImage = inflate.findViewById(R.id.bt_image);
            // The large image is a Button, so its background acts as the picture and the whole
            // image is a click target.
            if(dialogBean.getBackgroundId() > 0)
            {
                btnImage.setBackgroundResource(dialogBean.getBackgroundId());
            }
            else if(dialogBean.getBackgroundPath() != null)
            {
                btnImage.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBackgroundPath()));
            }
            ViewGroup.LayoutParams lpParams = btnImage.getLayoutParams();
            // The image size is used as given, with no DensityUtil conversion, unlike the award
            // and charge dialogs.
            lpParams.width = dialogBean.getImageWidth();
            lpParams.height = dialogBean.getImageHeight();
            btnImage.setLayoutParams(lpParams);
            // Dismisses only when mShouldDismiss is set, then always reports onConfirm with the
            // bean's mJsonData.
            btnImage.setOnClickListener(v -> {

                if(buildBean.mShouldDismiss) {
                    buildBean.dismiss();
                }

                buildBean.onConfirm(buildBean.mJsonData);
            });

            // 小图示
            if(dialogBean.getTips() != null) {
                // The tip TextView becomes visible only when tips are given, so it keeps its
                // layout visibility otherwise.
                TextView tvTips = inflate.findViewById(R.id.tv_tips);
                tvTips.setText(dialogBean.getTips());
                tvTips.setIncludeFontPadding(false);
                tvTips.setVisibility(View.VISIBLE);
            }

            // 叉叉按钮
            Button btnClose = inflate.findViewById(R.id.bt_close);
            // An id above zero wins over a path, and the close size is applied whichever source is
            // used.
            if(dialogBean.getCloseId() > 0)
            {
                btnClose.setBackgroundResource(dialogBean.getCloseId());
            }
            else if(dialogBean.getClosePath() != null)
            {
                btnClose.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getClosePath()));
            }
            ViewGroup.LayoutParams closeLpParams = btnClose.getLayoutParams();
            closeLpParams.width = dialogBean.getCloseWidth();
            closeLpParams.height = dialogBean.getCloseHeight();
            btnClose.setLayoutParams(closeLpParams);
            btnClose.setOnClickListener(v -> buildBean.onClose());

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the one-button normal dialog. buildNormalDialog styles the shared parts first, then
     * the confirm button is styled and wired. The lint suppression covers the touch listener,
     * which only swaps images and returns false so the click still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void buildNormalDialogWithOneBtn(BuildBean buildBean)
    {
        try
        {
            // 普通弹框
            View inflate = View.inflate(buildBean.mContext, R.layout.normal_dialog_layout, null);
            final NormalDialogBean dialogBean = buildBean.getNormalDialogBean();

            // 布局设置
            // 标题内容
            buildNormalDialog(buildBean, inflate);

            // Button 按钮
            final Button btnConfirm = inflate.findViewById(R.id.tv_dialog_confirm);
            // When isShowConfirmBtn is false the button is made INVISIBLE, so it keeps its space
            // in the row.
            if(dialogBean.isShowConfirmBtn())
            {
                btnConfirm.setTypeface(buildBean.getTypeface());
                if(dialogBean.getBtnText() != null)
                {
                    btnConfirm.setText(dialogBean.getBtnText());
                    btnConfirm.setIncludeFontPadding(false);
                }
                // Confirm dismisses only when mShouldDismiss is set, then always passes mJsonData
                // to onConfirm.
                btnConfirm.setOnClickListener(v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }
                    buildBean.onConfirm(buildBean.mJsonData);
                });

                btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize());
                btnConfirm.setTextColor(dialogBean.getBtnColor());
                // A resource id above zero is used as is. A path background can also get a pressed
                // image through getBtnResDPath.
                if(dialogBean.getBtnResId() > 0) {
                    btnConfirm.setBackgroundResource(dialogBean.getBtnResId());
                }else if(dialogBean.getBtnResPath() != null){
                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath()));
                    if(dialogBean.getBtnResDPath() != null){
                        // ACTION_DOWN shows the pressed image and ACTION_UP restores the normal
                        // one; other actions leave the background as is.
                        btnConfirm.setOnTouchListener((v, event) -> {
                            switch (event.getAction()){
                                case MotionEvent.ACTION_DOWN:
                                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResDPath()));
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath()));
                                    break;
                            }
                            // Returning false lets the touch reach the normal click handling, so
                            // the OnClickListener still fires.
                            return false;
                        });
                    }
                }

                // Width and height are taken from the bean unconditionally.
                ViewGroup.LayoutParams btnLpParams = btnConfirm.getLayoutParams();
                btnLpParams.width = dialogBean.getBtnWidth();
                btnLpParams.height = dialogBean.getBtnHeight();
                btnConfirm.setLayoutParams(btnLpParams);

            } else {
                btnConfirm.setVisibility(View.INVISIBLE);
            }

            // Wrapping the inflated view in JJDialogBase is the last step, so an exception above
            // leaves mDialog unchanged.
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two-button normal dialog. Shared parts come from buildNormalDialog, then confirm
     * and cancel are styled and positioned. Confirm reports onConfirm and cancel reports onBtn2Cb,
     * both with mJsonData.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void buildNormalDialogWithTwoBtn(BuildBean buildBean) {
        try
        {
            // 普通弹框
            View inflate = View.inflate(buildBean.mContext, R.layout.normal_dialog_with_two_button_layout, null);
            final NormalDialogBean dialogBean = buildBean.getNormalDialogBean();

            // 布局设置
            // 标题内容
            buildNormalDialog(buildBean, inflate);

            // Button1 按钮
            final Button btnConfirm = inflate.findViewById(R.id.tv_dialog_confirm);
            // Both buttons share this layout's RelativeLayout, so their params are cast to
            // RelativeLayout.LayoutParams below.
            if(dialogBean.isShowConfirmBtn())
            {
                btnConfirm.setTypeface(buildBean.getTypeface());
                if(dialogBean.getBtnText() != null)
                {
                    btnConfirm.setText(dialogBean.getBtnText());
                    btnConfirm.setIncludeFontPadding(false);
                }
                btnConfirm.setOnClickListener(v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }
                    buildBean.onConfirm(buildBean.mJsonData);
                });

                btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize());
                btnConfirm.setTextColor(dialogBean.getBtnColor());

                if(dialogBean.getBtnResId() > 0){
                    btnConfirm.setBackgroundResource(dialogBean.getBtnResId());
                }else if(dialogBean.getBtnResPath() != null){
                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath()));
                    if(dialogBean.getBtnResDPath() != null){
                        btnConfirm.setOnTouchListener((v, event) -> {
                            switch (event.getAction()){
                                case MotionEvent.ACTION_DOWN:
                                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResDPath()));
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btnConfirm.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath()));
                                    break;
                            }
                            return false;
                        });
                    }
                }

                RelativeLayout.LayoutParams btnLpParams = (RelativeLayout.LayoutParams) btnConfirm.getLayoutParams();
                btnLpParams.width = dialogBean.getBtnWidth();
                btnLpParams.height = dialogBean.getBtnHeight();
                // 2: 按钮上下排列
                if(dialogBean.getBtnOrientation() == 2){
                    // Orientation 2 stacks the buttons: confirm at the top and cancel at the
                    // bottom, both centered horizontally.
                    btnLpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    btnLpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }else {
                    // Any other orientation value puts them side by side: confirm on the left and
                    // cancel on the right, both centered vertically.
                    btnLpParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    btnLpParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                btnConfirm.setLayoutParams(btnLpParams);

            } else {
                btnConfirm.setVisibility(View.INVISIBLE);
            }

            // Button2 按钮
            final Button btnCancel = inflate.findViewById(R.id.tv_dialog_cancel);
            // The cancel button's visibility follows isShowConfirmBtn, the same flag as the
            // confirm button, so the two show or hide together.
            if(dialogBean.isShowConfirmBtn())
            {
                btnCancel.setTypeface(buildBean.getTypeface());
                if(dialogBean.getBtnText2() != null)
                {
                    btnCancel.setText(dialogBean.getBtnText2());
                    btnCancel.setIncludeFontPadding(false);
                }
                // Dismisses first when mShouldDismiss is set, then always calls onBtn2Cb with
                // mJsonData.
                btnCancel.setOnClickListener(v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }
                    buildBean.onBtn2Cb(buildBean.mJsonData);
                });

                // Text size, color and backgrounds use the bean's second-button values, but the
                // width and height set below are the first button's.
                btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize2());
                btnCancel.setTextColor(dialogBean.getBtnColor2());
                if(dialogBean.getBtnResId2() > 0){
                    btnCancel.setBackgroundResource(dialogBean.getBtnResId2());
                }else if(dialogBean.getBtnResPath2() != null){
                    btnCancel.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath2()));
                    if(dialogBean.getBtnResDPath2() != null){
                        btnCancel.setOnTouchListener((v, event) -> {
                            switch (event.getAction()){
                                case MotionEvent.ACTION_DOWN:
                                    btnCancel.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResDPath2()));
                                    break;
                                case MotionEvent.ACTION_UP:
                                    btnCancel.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBtnResPath2()));
                                    break;
                            }
                            return false;
                        });
                    }
                }

                RelativeLayout.LayoutParams btnLpParams = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
                // For example, with getBtnWidth 200 and getBtnHeight 80, both buttons become 200
                // by 80 pixels.
                btnLpParams.width = dialogBean.getBtnWidth();
                btnLpParams.height = dialogBean.getBtnHeight();
                if(dialogBean.getBtnOrientation() == 2){
                    btnLpParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    btnLpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }else {
                    btnLpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    btnLpParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                btnCancel.setLayoutParams(btnLpParams);
            } else{
                btnCancel.setVisibility(View.INVISIBLE);
            }

            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reward dialog. It has a close button, one or two image buttons, a row of award
     * items with tap-to-show bubbles, a description, and two Lottie animations. Its dismiss
     * listener cancels bubble timers and empties mBubbleHandler, so no delayed hide runs after the
     * dialog is gone.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void buildAwardDialog(BuildBean buildBean) {
        try
        {
            View inflate = View.inflate(buildBean.mContext, R.layout.award_dialog_layout, null);
            final AwardDialogBean dialogBean = buildBean.getAwardDialogBean();

            // 弹框取消，销毁记录数据
            buildBean.setDismissListener(() -> {
                // Each stored Handler drops all its pending callbacks before the array is cleared,
                // so scheduled bubble hides never run.
                for(int i = 0; i < mBubbleHandler.size(); i++) {
                    if(mBubbleHandler.valueAt(i) != null) {
                        mBubbleHandler.valueAt(i).removeCallbacksAndMessages(null);
                    }
                }

                mBubbleHandler.clear();
            });

            // With isShowCloseBtn false the close button keeps its layout defaults and gets no
            // listener here.
            if(dialogBean.isShowCloseBtn())
            {
                final Button btncolse = inflate.findViewById(R.id.bt_close);
                btncolse.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getCloseNormalPath()));

                ViewGroup.LayoutParams cbLpParams = btncolse.getLayoutParams();
                // The close button has a fixed size of 60 by 195 units, converted by getDimens.
                cbLpParams.width = cn.jj.common.utils.DensityUtil.getDimens(60);
                cbLpParams.height = cn.jj.common.utils.DensityUtil.getDimens(195);
                btncolse.setLayoutParams(cbLpParams);

                // The pressed and normal images swap on touch down and up. Returning false lets
                // the click listener below still run.
                btncolse.setOnTouchListener((v, event) -> {
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            btncolse.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getClosePressPath()));
                            break;
                        case MotionEvent.ACTION_UP:
                            btncolse.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getCloseNormalPath()));
                            break;
                    }
                    return false;
                });

                // Unlike the normal dialog, this close button dismisses first and then calls
                // onClose.
                btncolse.setOnClickListener(v -> {
                    buildBean.dismiss();
                    buildBean.onClose();
                });
            }

            // All three buttons share the size from getButtonWidth and getButtonHeight.
            boolean isBtnTwo = dialogBean.isShowBtnTwo();
            int btnWidth = dialogBean.getButtonWidth();
            int btnHeight = dialogBean.getButtonHeight();
            String normalPath = dialogBean.getBtnNormalPath();
            String pressPath = dialogBean.getBtnPressPath();

            RelativeLayout rlBtnContent = inflate.findViewById(R.id.rl_btn_content);
            RelativeLayout.LayoutParams rlBtnLayoutParams = (RelativeLayout.LayoutParams) rlBtnContent.getLayoutParams();
            // The button row, main content and description areas get fixed heights of 100, 420 and
            // 50 units.
            rlBtnLayoutParams.height = cn.jj.common.utils.DensityUtil.getDimens(100);
            rlBtnContent.setLayoutParams(rlBtnLayoutParams);

            // Button
            Button btnOk = rlBtnContent.findViewById(R.id.bt_ok);
            Button btnContinue = rlBtnContent.findViewById(R.id.bt_continue);
            Button btnGoto = rlBtnContent.findViewById(R.id.bt_goto);

            // 分享+领取 or 领取
            if(isBtnTwo)
            {
                // In two-button mode the continue button uses the first image pair and confirms
                // with an empty string.
                setAwardButton(buildBean, dialogBean, btnContinue, normalPath, pressPath, dialogBean.getBtnText(), btnWidth, btnHeight, v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }

                    buildBean.onConfirm("");
                });

                String normalPath2 = dialogBean.getBtn2NormalPath();
                String pressPath2 = dialogBean.getBtn2PressPath();

                // The goto button uses the second image pair and calls onBtn2Cb with an empty
                // string.
                setAwardButton(buildBean, dialogBean, btnGoto, normalPath2, pressPath2, dialogBean.getBtn2Text(), btnWidth, btnHeight, v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }

                    buildBean.onBtn2Cb("");
                });

                // The single ok button is hidden with INVISIBLE, so it still holds its space.
                btnOk.setVisibility(View.INVISIBLE);
            }
            else
            {
                // In one-button mode only the ok button is wired, and the two side buttons are
                // hidden.
                setAwardButton(buildBean, dialogBean, btnOk, normalPath, pressPath, dialogBean.getBtnText(), btnWidth, btnHeight, v -> {

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }
                    buildBean.onConfirm("");
                });

                btnContinue.setVisibility(View.INVISIBLE);
                btnGoto.setVisibility(View.INVISIBLE);
            }

            // 内容  奖励 + 描述
            RelativeLayout rlmainContent = inflate.findViewById(R.id.rl_main_content);
            RelativeLayout.LayoutParams rlmainontentLayoutParams = (RelativeLayout.LayoutParams) rlmainContent.getLayoutParams();
            rlmainontentLayoutParams.height = cn.jj.common.utils.DensityUtil.getDimens(420);
            rlmainContent.setLayoutParams(rlmainontentLayoutParams);

            // 奖励气泡
            Drawable bg = cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBubblePath());
            // One bubble Drawable with fixed bounds is made once and passed to every award item,
            // instead of loading the image per item.
            bg.setBounds(0, 0, cn.jj.common.utils.DensityUtil.getDimens(dialogBean.getBubbleWidth()), cn.jj.common.utils.DensityUtil.getDimens(dialogBean.getBubbleHeight()));

            // 奖励项
            LinearLayout llAwardList = inflate.findViewById(R.id.award_list);
            // One award item view is added per list entry, in list order. The index is also the
            // key into mBubbleHandler.
            for(int i = 0; i < dialogBean.getAwardList().size(); i++)
            {
                llAwardList.addView(getAwardItem(buildBean, dialogBean, i, bg));
            }

            // 领取文字描述
            RelativeLayout rlContent = inflate.findViewById(R.id.rl_desc_content);
            RelativeLayout.LayoutParams lpParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            lpParams.height = cn.jj.common.utils.DensityUtil.getDimens(50);
            rlContent.setLayoutParams(lpParams);

            // The description is styled only when its text is non-empty; otherwise the view keeps
            // its layout defaults.
            if(!TextUtils.isEmpty(dialogBean.getAwardDescText())) {
                TextView tvDesc = inflate.findViewById(R.id.award_description);
                setViewSize(tvDesc, dialogBean.getDescWidth(), dialogBean.getDescHeight());
                tvDesc.setTypeface(buildBean.getTypeface());
                tvDesc.setText(dialogBean.getAwardDescText());
                tvDesc.setIncludeFontPadding(false);
                // The description text size is fixed at 20 units, converted to pixels.
                tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(20));
            }

            // 帧动画
            final String titleFolder = dialogBean.getTitleAnimFolder();
            final String titlePath = dialogBean.getTitleAnimPath();
            final String bgFolder = dialogBean.getBackeAnimFolder();
            final String bgPath = dialogBean.getBackAnimPath();
            //标题文字动画
            final LottieAnimationView animationViewText = inflate.findViewById(R.id.animation_title);
            // The image folder is set before the animation so Lottie can resolve image assets
            // referenced by the composition.
            animationViewText.setImageAssetsFolder(titleFolder);
            animationViewText.setAnimation(titlePath);

            //背景帧动画
            final LottieAnimationView animationViewBg = inflate.findViewById(R.id.animation_bg);
            animationViewBg.setImageAssetsFolder(bgFolder);
            animationViewBg.setAnimation(bgPath);
            // Only the background loops forever; the title animation keeps Lottie's default repeat
            // count and plays once.
            animationViewBg.setRepeatCount(LottieDrawable.INFINITE);
            animationViewText.playAnimation();
            animationViewBg.playAnimation();

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a progress dialog with an optional resized progress image and a prompt text. A tap on
     * the background closes it and confirms with an empty string, but only when isTouchEnable is
     * true.
     */
    private void buildProgressDialog(BuildBean buildBean) {
        try
        {
            View inflate = View.inflate(buildBean.mContext, R.layout.common_progress_dialog_layout, null);
            final ImageView progress = inflate.findViewById(R.id.iv_common_progress);
            // Without isRelayout the progress image keeps the size from the layout.
            if(buildBean.getProgressDialogBean().isRelayout())
            {
                FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams)progress.getLayoutParams();
                flParams.width = buildBean.getProgressDialogBean().getWidth();
                flParams.height = buildBean.getProgressDialogBean().getHeight();
                progress.setLayoutParams(flParams);
                progress.requestLayout();
            }

            RelativeLayout rlBg = inflate.findViewById(R.id.rlpg);
            // A tap while isTouchEnable is false is consumed and does nothing.
            rlBg.setOnClickListener(v -> {
                if(buildBean.getProgressDialogBean().isTouchEnable()) {
                    buildBean.dismiss();
                    buildBean.onConfirm("");
                }
            });

            // 描述文字描述
            TextView tvDesc = inflate.findViewById(R.id.common_progress_dialog_content);
            if(tvDesc != null) {
                tvDesc.setTypeface(buildBean.getTypeface());
                tvDesc.setText(buildBean.getProgressDialogBean().getPromptText());
                tvDesc.setIncludeFontPadding(false);
            }

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the recharge dialog. It shows a goods header in one of three display types, a title,
     * a pay list whose selection updates on tap, a price row made of digit images, an optional
     * tip, and a confirm button that reports getPayTypeStr. The goods header is text, digit images
     * plus a unit image, or a single SVIP image.
     */
    private void buildChargeDialog(BuildBean buildBean) {
        try
        {
            View inflate = View.inflate(buildBean.mContext, R.layout.charge_dialog_layout, null);
            //背景图大小设置
            final RelativeLayout rllayer = inflate.findViewById(R.id.rl_charge_dialog);
            ViewGroup.LayoutParams rLpParams = rllayer.getLayoutParams();
            // The whole dialog size comes from the BuildBean, as in the normal and image dialogs.
            rLpParams.width = buildBean.getWidth();
            rLpParams.height = buildBean.getHeight();
            rllayer.setLayoutParams(rLpParams);

            rllayer.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(buildBean.getChargeDialogBean().getBg()));
            //设置标题背景高度
            RelativeLayout rlTitle = rllayer.findViewById(R.id.rl_top);
            ViewGroup.LayoutParams rtLpParams = rlTitle.getLayoutParams();
            // The top area height is used unconverted, and the title margin below adds to the same
            // value.
            rtLpParams.height = buildBean.getChargeDialogBean().getTopHeight();
            rlTitle.setLayoutParams(rtLpParams);

            //设置关闭的布局
            Button bt_cancel = inflate.findViewById(R.id.bt_cancel);
            ViewGroup.LayoutParams pParams = bt_cancel.getLayoutParams();
            pParams.width = cn.jj.common.utils.DensityUtil.getDimens(60);
            pParams.height = cn.jj.common.utils.DensityUtil.getDimens(60);
            bt_cancel.setLayoutParams(pParams);
            // The cancel button only calls onClose and does not dismiss on its own.
            bt_cancel.setOnClickListener(v -> buildBean.onClose());


            String giftStr = buildBean.getChargeDialogBean().getGift();
            boolean hasGift = true;
            // A null or empty gift string means there is no gift line, which changes how the goods
            // header is centered.
            if(null == giftStr || giftStr.isEmpty())
                hasGift = false;

            // The giftStr line is built and logged only when debug logging is on.
            if(JJLog.isDebugOn()) {
                JJLog.i("chargedialog", "giftStr = " + giftStr + "hasGift = " + hasGift);
            }
            // The display type picks one of three header styles. A value matching none of them
            // leaves the header as inflated.
            int type = buildBean.getChargeDialogBean().getDisplayType();
            // 1: 文字数量
            if(type == DialogConfig.CHARGE_DISPLAY_TYPE_LABEL){
                TextView tvnum = inflate.findViewById(R.id.tv_num);
                tvnum.setTypeface(buildBean.getTypeface());
                tvnum.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(48));
                tvnum.setText(buildBean.getChargeDialogBean().getGoodNum());
                tvnum.setIncludeFontPadding(false);

                // With no gift, the goods number is centered vertically instead of sharing the
                // space with the gift line.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvnum.getLayoutParams();

                TextView tvgift = inflate.findViewById(R.id.tv_gift);
                if(hasGift) {
                    tvgift.setTypeface(buildBean.getTypeface());
                    tvgift.setText(buildBean.getChargeDialogBean().getGift());
                    tvgift.setIncludeFontPadding(false);
                    tvgift.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(24));
                } else {
                    tvgift.setVisibility(View.INVISIBLE);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }

                tvnum.setLayoutParams(layoutParams);
            }

            // 3: 图片数字 + 单位
            else if(type == DialogConfig.CHARGE_DISPALY_TYPE_IMAGE_MULTI)
            {
                //old Num hide;
                TextView tvnum = inflate.findViewById(R.id.tv_num);
                // The text number is removed with GONE because digit images replace it.
                tvnum.setVisibility(View.GONE);

                //更改货币符号+num位置
                int nums = buildBean.getChargeDialogBean().getGoodNum().length();

                // Room for the digits and the unit image: 32 units per digit plus 72 for the unit.
                // For example, goods "300" gives 3*32+72=168 units before conversion.
                int newWidth = cn.jj.common.utils.DensityUtil.getDimens(nums*32+72);
                RelativeLayout rl = inflate.findViewById(R.id.rl_num);
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)rl.getLayoutParams();
                rlParams.width = newWidth;

                TextView tvgift = inflate.findViewById(R.id.tv_gift);
                if(hasGift) {
                    tvgift.setTypeface(buildBean.getTypeface());
                    tvgift.setText(buildBean.getChargeDialogBean().getGift());
                    tvgift.setIncludeFontPadding(false);
                    tvgift.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(24));
                }
                else {
                    tvgift.setVisibility(View.INVISIBLE);
                    // With no gift line, the number block drops its top alignment and is centered
                    // vertically.
                    rlParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }

                rl.setLayoutParams(rlParams);

                //动态生成数字图片
                int posX = showNumLayerAndGetPosX(buildBean, buildBean.getChargeDialogBean().getGoodNum(), buildBean.getChargeDialogBean().getGoodsPath(), rl, 0, cn.jj.common.utils.DensityUtil.getDimens(32)) + cn.jj.common.utils.DensityUtil.getDimens(2);


                //单位图片
                final Drawable imgHead = cn.jj.common.utils.ImageUtils.getDrawable(buildBean.getChargeDialogBean().getUnitPath());
                ImageView img_head = new ImageView(buildBean.mContext);
                RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                hParams.width = cn.jj.common.utils.DensityUtil.getDimens(72);
                hParams.height = cn.jj.common.utils.DensityUtil.getDimens(38);
                hParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // posX is the right end of the digit images plus getDimens(2), so the unit image
                // starts just after the last digit.
                hParams.leftMargin = posX;
                hParams.bottomMargin = 0;
                img_head.setLayoutParams(hParams);
                img_head.setBackground(imgHead);

                rl.addView(img_head);
            }
            // 2: 只显示SVIP图片
            else if(type == DialogConfig.CHARGE_DISPLAY_TYPE_IMAGE){
                //old Num hide;
                TextView tvnum = inflate.findViewById(R.id.tv_num);
                tvnum.setVisibility(View.GONE);

                // For the SVIP style only the vertical rule changes: bottom-aligned when a gift
                // line is shown, centered when not.
                RelativeLayout rl = inflate.findViewById(R.id.rl_num);
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)rl.getLayoutParams();

                TextView tvgift = inflate.findViewById(R.id.tv_gift);
                if(hasGift) {
                    tvgift.setTypeface(buildBean.getTypeface());
                    tvgift.setText(buildBean.getChargeDialogBean().getGift());
                    tvgift.setIncludeFontPadding(false);
                    tvgift.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(24));
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    tvgift.setVisibility(View.INVISIBLE);
                    rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }

                rl.setLayoutParams(rlParams);


                //SVIP图片
                final Drawable imgHead = cn.jj.common.utils.ImageUtils.getDrawable(buildBean.getChargeDialogBean().getSVIPPath());
                ImageView img_head = new ImageView(buildBean.mContext);
                RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // SVIP type 2 is 289 units wide and type 3 is 194. Any other type keeps
                // WRAP_CONTENT width.
                int type_ = buildBean.getChargeDialogBean().getSVIPType();
                if(2 == type_){
                    hParams.width = cn.jj.common.utils.DensityUtil.getDimens(289);
                } else if(3 == type_) {
                    hParams.width = cn.jj.common.utils.DensityUtil.getDimens(194);
                }

                hParams.height = cn.jj.common.utils.DensityUtil.getDimens(50);
                hParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                img_head.setLayoutParams(hParams);
                img_head.setBackground(imgHead);

                rl.addView(img_head);
            }

            //设置标题文字
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            tvTitle.setTypeface(buildBean.getTypeface());
            tvTitle.setText(buildBean.getChargeDialogBean().getTitle());
            tvTitle.setIncludeFontPadding(false);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(24));
            final RelativeLayout.LayoutParams ttLpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The title is laid out from the top of its parent, with margins from the top area and
            // a left inset of 30 units.
            ttLpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The title is placed getDimens(4) below the top area, whose height the bean holds in pixels.
            ttLpParams.topMargin = buildBean.getChargeDialogBean().getTopHeight() + cn.jj.common.utils.DensityUtil.getDimens(4);
            ttLpParams.leftMargin = cn.jj.common.utils.DensityUtil.getDimens(30);
            tvTitle.setLayoutParams(ttLpParams);

            //ListView init
            final ListView lvCharge = inflate.findViewById(R.id.lv_charge);
            // The list height comes from the bean and is used unconverted, while its width is
            // fixed at 660 units.
            ViewGroup.LayoutParams lParams = lvCharge.getLayoutParams();
            lParams.height = buildBean.getChargeDialogBean().getListHeight();
            lParams.width = cn.jj.common.utils.DensityUtil.getDimens(660);
            lvCharge.setLayoutParams(lParams);
            lvCharge.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(buildBean.getChargeDialogBean().getListBg()));

            ChargeListAdapter adapter = new ChargeListAdapter(buildBean.getChargeDialogBean().getPayList(), buildBean.mContext);
            lvCharge.setAdapter(adapter);
            // A tap records the chosen position in the bean, then hands the adapter the bean's pay
            // list again and redraws it so the marked row updates.
            lvCharge.setOnItemClickListener((parent, view, position, id) -> {
                //更新PayList Data
                buildBean.getChargeDialogBean().refreshChooseData(position);
                //刷新adapter
                adapter.setData(buildBean.getChargeDialogBean().getPayList());
                adapter.notifyDataSetChanged();
            });

            //confimFBtn
            final Button btn = inflate.findViewById(R.id.bt_confirm);
            btn.setTypeface(buildBean.getTypeface());
            ViewGroup.LayoutParams lParamsFbtn = btn.getLayoutParams();
            btn.setLayoutParams(lParamsFbtn);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(40));
            // Confirm passes getPayTypeStr, the value for the current choice, instead of
            // mJsonData.
            btn.setOnClickListener(v -> {
                if(buildBean.mShouldDismiss) {
                    buildBean.dismiss();
                }
                buildBean.onConfirm(buildBean.getChargeDialogBean().getPayTypeStr());
            });

            //价格行
            RelativeLayout rlLine = inflate.findViewById(R.id.rl_bottom_line1);
            RelativeLayout.LayoutParams lineLpParams = (RelativeLayout.LayoutParams)rlLine.getLayoutParams();
            // With an empty tip the price row is centered vertically; with a tip it sits at the
            // top above the tip text.
            String tipStr = buildBean.getChargeDialogBean().getTip();
            if(TextUtils.isEmpty(tipStr)) {
                lineLpParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lineLpParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }else {
                lineLpParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            rlLine.setLayoutParams(lineLpParams);


            //Rmb标志 动态显示
            showNumLayerAndGetPosX(buildBean, buildBean.getChargeDialogBean().getRmb(), buildBean.getChargeDialogBean().getRmbPath(),
                    rlLine,  cn.jj.common.utils.DensityUtil.getDimens(62), cn.jj.common.utils.DensityUtil.getDimens(32));


            //tipStr
            TextView tvTip = inflate.findViewById(R.id.tv_tip);
            tvTip.setTypeface(buildBean.getTypeface());

            // The tip view is removed with GONE when there is no tip, matching the centered price
            // row above.
            if(TextUtils.isEmpty(tipStr)) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setText(tipStr);
                tvTip.setIncludeFontPadding(false);
            }

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, true, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog that is a single Lottie animation. The animation loops if isRepeat is set
     * and can first zoom in. Clicking it confirms with mJsonData, and its start, end, cancel and
     * repeat events are forwarded to the BuildBean.
     */
    private void buildAnimDialog(BuildBean buildBean) {
        try
        {
            View inflate = View.inflate(buildBean.mContext, R.layout.anim_dialog_layout, null);

            // 加载循环动画
            final String loopFolder = buildBean.getAnimDialogBean().getLoopAnimFolder();
            final String loopPath = buildBean.getAnimDialogBean().getLoopAnimPath();
            final LottieAnimationView animView = inflate.findViewById(R.id.animation_view);
            // The composition is loaded synchronously from assets on the calling thread before any
            // view is shown.
            LottieResult<LottieComposition> lcT = LottieCompositionFactory.fromAssetSync(buildBean.mContext, loopPath);
            LottieComposition lc = lcT.getValue();
            animView.setImageAssetsFolder(loopFolder);
            animView.setComposition(lc);

            // Without isRepeat the animation keeps Lottie's default repeat count and plays once.
            if(buildBean.getAnimDialogBean().isRepeat()) {
                animView.setRepeatCount(LottieDrawable.INFINITE);
            }

            //弹出动画
            if(buildBean.getAnimDialogBean().isZoomIn()) {
                // With zoom-in the view first runs the zoom_in view animation, and the Lottie
                // animation starts only in onAnimationEnd.
                final Animation zoomAinm = AnimationUtils.loadAnimation(buildBean.mContext, R.anim.zoom_in);
                zoomAinm.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animView.playAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                animView.startAnimation(zoomAinm);
            }

            animView.setOnClickListener(v -> {

                if(buildBean.mShouldDismiss) {
                    buildBean.dismiss();
                }
                buildBean.onConfirm(buildBean.mJsonData);
            });

            // The listener is added before any playAnimation call below, so the start callback is
            // delivered even when playback begins at once.
            animView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    buildBean.onAnimStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    buildBean.onAnimEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    buildBean.onAnimCancel();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    buildBean.onAnimRepeat();
                }
            });

            // Without zoom-in, playback starts here, after the listeners are attached.
            if(!buildBean.getAnimDialogBean().isZoomIn()) {
                animView.playAnimation();
            }

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share dialog from a list of ShareData entries. Entry i is matched to layout views
     * tagged shareLayer_(i+1), bt_share_(i+1) and txt_share_(i+1). Pressing an entry's button
     * sends {"id": shareIndex} through dispatch when a callback is set.
     */
    private void buildShareDialog(BuildBean buildBean) {
        try
        {
            final ShareDialogBean dialogBean = buildBean.getShareDialogBean();

            View inflate = View.inflate(buildBean.mContext, R.layout.share_dialog_layout_new, null);
            RelativeLayout rl = inflate.findViewById(R.id.share_dialog);

            //更改默认弹框背景
            if(dialogBean.getBackgroundPath() != null) {
                rl.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBackgroundPath()));
            }

            //在按钮个数改变的时候改变dialog的size
            int btnSize = dialogBean.getShareDataList().size();
            // Four or fewer entries fit on one row, so the bean's height is set to 350 units and
            // the second row is removed. This must run before the height is read a few lines
            // below.
            if(btnSize <= 4) {
                dialogBean.setHeight(cn.jj.common.utils.DensityUtil.getDimens(350));
                LinearLayout ll = inflate.findViewById(R.id.line2);
                ll.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams rLpParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            rLpParams.width = dialogBean.getWidth();
            rLpParams.height = dialogBean.getHeight();
            rl.setLayoutParams(rLpParams);

            //标题显示
            TextView tvTitle = inflate.findViewById(R.id.share_title);
            if(dialogBean.getIsShowTitle()) {
                // Fewer buttons get wider side padding so they stay centered: 180 units each side
                // for two, 130 for three, none otherwise.
                if(btnSize == 2) {
                    rl.setPadding(cn.jj.common.utils.DensityUtil.getDimens(180), 0, cn.jj.common.utils.DensityUtil.getDimens(180), 0);
                } else if(btnSize == 3) {
                    rl.setPadding(cn.jj.common.utils.DensityUtil.getDimens(130), 0, cn.jj.common.utils.DensityUtil.getDimens(130), 0);
                }

                tvTitle.setPadding(0, cn.jj.common.utils.DensityUtil.getDimens(20), 0, 0);
                tvTitle.setTextColor(dialogBean.getTitleColor());
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getTitleSize());
                tvTitle.setText(dialogBean.getTitleName());
                tvTitle.setIncludeFontPadding(false);

            } else {
                if(btnSize == 2) {
                    rl.setPadding(cn.jj.common.utils.DensityUtil.getDimens(180), cn.jj.common.utils.DensityUtil.getDimens(40), cn.jj.common.utils.DensityUtil.getDimens(180), 0);
                } else if(btnSize == 3) {
                    rl.setPadding(cn.jj.common.utils.DensityUtil.getDimens(130), cn.jj.common.utils.DensityUtil.getDimens(40), cn.jj.common.utils.DensityUtil.getDimens(130), 0);
                } else {
                    // Without a title, the dialog gets 40 units of top padding in place of the
                    // title's space.
                    rl.setPadding(0, cn.jj.common.utils.DensityUtil.getDimens(40), 0, 0);
                }
                tvTitle.setVisibility(View.GONE);
            }

            // The layout must have tagged views for every list index, or the lookup returns null
            // and the exception ends the build before mDialog is set.
            for(int i = 0; i < btnSize; i++) {
                ShareData data = dialogBean.getShareDataList().get(i);

                // Hidden entries in the first row (indexes 0 to 3) are GONE so the row closes up.
                // Later ones are INVISIBLE so the second row keeps its slots. getBtnVisible
                // overrides both. For example, index 5 with visibility off stays INVISIBLE.
                int btngone = View.GONE;
                if(i > 3) {
                    btngone = View.INVISIBLE;
                }
                if(data.getBtnVisible()) {
                    btngone = View.VISIBLE;
                }

                RelativeLayout layer =  (RelativeLayout)inflate.findViewWithTag("shareLayer_" + (i + 1));
                layer.setVisibility(btngone);

                final Button btn = (Button)layer.findViewWithTag("bt_share_" + (i + 1));
                // Both sides use getItemSize as given, with no density conversion.
                btn.setWidth(dialogBean.getItemSize());
                btn.setHeight(dialogBean.getItemSize());
                if(data.getIconPath() != null) {
                    btn.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(data.getIconPath()));
                }

                // The index is copied into a final local so the click lambda sends this entry's
                // shareIndex.
                final int shareIndex = data.getShareIndex();
                btn.setOnClickListener(v -> {
                    //需要传入CB的data
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", shareIndex);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JJLog.i("share", "shareBtn, json = " + object);

                    if(buildBean.mShouldDismiss) {
                        buildBean.dismiss();
                    }

                    // A callback id of 0 means nobody is listening, so only the dismiss happens.
                    // The engine gets {"id": shareIndex} of the pressed entry as a NativeDialogResp.
                    if(buildBean.mCallback != 0) {
                        buildBean.dispatch(object);
                    }
                });

                TextView tvText = (TextView)layer.findViewWithTag("txt_share_" + (i + 1));
                tvText.setText(data.getName());
                tvText.setIncludeFontPadding(false);
            }

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, true, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a contact picker for sending a share link by SMS. The user picks up to three
     * contacts, shown as name chips. Confirming dispatches {"choose": list} and opens the SMS app
     * with the chosen numbers and the share URL. shareDataList holds the current choice, and it
     * and the contacts' choose flags are kept in step by every click handler.
     */
    private void buildShareContactsDialog(BuildBean buildBean) {
        try
        {
            final ArrayList<ContactsData> contactsDataList = buildBean.getShareContactsDialogBean().getContactsDataList();
            final ArrayList<ContactsData> shareDataList = new ArrayList<>();
            // With no contacts the dialog is never built: it dismisses, opens the SMS composer
            // with no recipient and the share URL as body, and returns before mDialog is set.
            if(contactsDataList.size()<1){
                //无联系人时直接跳系统短信
                buildBean.dismiss();
                String shareUrl = buildBean.getShareContactsDialogBean().getShareUrl();
                Intent smsIntent1 = new Intent(Intent.ACTION_SENDTO);
                smsIntent1.setData(Uri.parse("smsto:"));
                smsIntent1.putExtra("sms_body", shareUrl);
                CommonUtil.getActivity().startActivity(smsIntent1);
                return;
            }
            final ShareContactsDialogBean dialogBean = buildBean.getShareContactsDialogBean();
            View inflate = View.inflate(buildBean.mContext, R.layout.share_contacts_dialog, null);
            final RelativeLayout rl = inflate.findViewById(R.id.share_bg);
            //更改默认弹框背景
            if(dialogBean.getBackgroundPath() != null) {
                rl.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getBackgroundPath()));
            }
            ImageView line = inflate.findViewById(R.id.iv_line);
            //更改默认分割线
            if(dialogBean.getLinePath() != null) {
                line.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getLinePath()));
            }
            //关闭按钮
            final Button clobase = inflate.findViewById(R.id.close_button);
            //更改默认样式
            if(dialogBean.getClosePath() != null && dialogBean.getCloseDPath() != null) {
                // Close gets a pressed/normal StateListDrawable only when both paths are given;
                // otherwise the layout default stays.
                StateListDrawable stateListDrawable = new StateListDrawable();
                Drawable mNormalDrawable = cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getClosePath());
                Drawable mDisableDrawable = cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getCloseDPath());
                // The pressed state is added first because a StateListDrawable uses the first
                // state that matches.
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, mDisableDrawable);
                stateListDrawable.addState(new int[] {-android.R.attr.state_pressed}, mNormalDrawable);
                clobase.setBackground(stateListDrawable);
            }
            clobase.setOnClickListener(v -> {
                buildBean.dismiss();
            });

            //标题
            final TextView tvTitle = inflate.findViewById(R.id.share_title);
            if(dialogBean.getIsShowTitle()) {
                tvTitle.setTextColor(dialogBean.getTitleColor());
                // Unlike the other dialogs, this title size is in SP, so the bean's value is
                // scaled with the user's font setting.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialogBean.getTitleSize());
                tvTitle.setText(dialogBean.getTitleName());
                tvTitle.setIncludeFontPadding(false);

            }
            //选取
            Button chooseButton = inflate.findViewById(R.id.choose_btn);
            //更改默认样式
            if(dialogBean.getChoosePath() != null && dialogBean.getChooseDPath() != null) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                Drawable mNormalDrawable = cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getChoosePath());
                Drawable mDisableDrawable = cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getChooseDPath());
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, mDisableDrawable);
                stateListDrawable.addState(new int[] {-android.R.attr.state_pressed}, mNormalDrawable);
                chooseButton.setBackground(stateListDrawable);
            }

            // Confirm does nothing but log when a selection exists and mCallback is 0; with an
            // empty selection it shows a toast and the dialog stays open.
            chooseButton.setOnClickListener(v -> {
                    //需要传入CB的data
                    JSONObject object = new JSONObject();
                        try {
                            object.put("choose",shareDataList);
                            if (shareDataList.size() > 0) {
                                if(buildBean.mCallback != 0) {
                                    buildBean.dismiss();
                                    buildBean.dispatch(object);
                                    StringBuilder phone = new StringBuilder();
                                    // The phone numbers are joined with ";" without a trailing
                                    // separator. For example, 111 and 222 give "smsto:111;222".
                                    for (int i = 0; i < shareDataList.size(); i++) {
                                        if (i != shareDataList.size() - 1) {
                                            phone.append(shareDataList.get(i).getPhone());
                                            phone.append(";");
                                        } else {
                                            phone.append(shareDataList.get(i).getPhone());
                                        }
                                    }
                                    String shareUrl = buildBean.getShareContactsDialogBean().getShareUrl();
                                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                                    smsIntent.setData(Uri.parse("smsto:" + phone));
                                    smsIntent.putExtra("sms_body", shareUrl);
                                    CommonUtil.getActivity().startActivity(smsIntent);
                                }
                            } else {
                                System.out.println("position=1==" + "没有选择");
                                ToastUtil.showDynamicToast(JJActivityManager.getInstance().getCurrentActivity(), "{\"jsonPath\":\"module/game/res/img/720/dialog/native_toast_new.json\",\"Gravity\":2,\"textView\":\"请点击姓名选择一个好友\"}");
                            }

                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }
                    JJLog.i("share", "shareBtn, json = " + object);
            });

            //已选择名字头像
            final Button chooseBtn1 = inflate.findViewById(R.id.choose_name1);
            final Button chooseBtn2 = inflate.findViewById(R.id.choose_name2);
            final Button chooseBtn3 = inflate.findViewById(R.id.choose_name3);
            //list
            final GridView gridview = inflate.findViewById(R.id.gview);
            // The adapter gets the same contacts list whose choose flags the handlers flip, and
            // notifyDataSetChanged redraws it after each change.
            final ContactsListAdapter adapter = new ContactsListAdapter(dialogBean,contactsDataList,buildBean.mContext);
            gridview.setAdapter(adapter);
            // A tap toggles a contact. If it is already chosen it is unchosen and removed.
            // Otherwise it is added unless three are already chosen. The three chips are then
            // rebuilt from the current selection.
            gridview.setOnItemClickListener((parent, view, position, id) -> {
                System.out.println("position=1==" + position);
                boolean removeData = false;
                //有点已在数组中 则清除
                for (int i = 0; i < shareDataList.size(); i++) {
                    // Contacts are matched by getId, compared with ==, not by list position.
                    if(shareDataList.get(i).getId() == contactsDataList.get(position).getId()){
                        contactsDataList.get(position).setChoose(false);
                        shareDataList.remove(i);
                        removeData = true;
                        break;
                    }
                }
                // After a possible removal, more than two chosen means the limit of three is
                // reached, so a toast is shown and the chips are not rebuilt. A removal from three
                // leaves two and goes to the else branch.
                if (shareDataList.size() > 2) {
                    System.out.println("position=1==" + "超过三个了");
                    ToastUtil.showDynamicToast(JJActivityManager.getInstance().getCurrentActivity(), "{\"jsonPath\":\"module/game/res/img/720/dialog/native_toast_new.json\",\"Gravity\":2,\"textView\":\"只能选3位\"}");
                } else {
                    if(!removeData){
                        contactsDataList.get(position).setChoose(true);
                        shareDataList.add(contactsDataList.get(position));
                    }
                    // All chips are hidden first, then one is shown per chosen contact in
                    // selection order. A removal therefore shifts the later names forward.
                    chooseBtn1.setVisibility(View.GONE);
                    chooseBtn2.setVisibility(View.GONE);
                    chooseBtn3.setVisibility(View.GONE);
                    for (int i = 0; i < shareDataList.size(); i++) {
                        //标记点击的item位置
                        int clickPosition = 0;
                        // Finds the tapped contact's position in the full list by id, defaulting
                        // to 0. The chip stores it as its tag so its own click can unchoose the
                        // right contact.
                        for (int j = 0; j < contactsDataList.size(); j++) {
                            if(shareDataList.get(i).getId() == contactsDataList.get(j).getId()){
                                clickPosition = j;
                                break;
                            }
                        }
                            if (i == 0) {
                                chooseBtn1.setTag(clickPosition);
                                chooseBtn1.setVisibility(View.VISIBLE);
                                String name = shareDataList.get(i).getName();
                                // Names longer than four characters are cut to their first four,
                                // so "ABCDEFG" shows as "ABCD".
                                if(shareDataList.get(i).getName().length()>4) {
                                    name = shareDataList.get(i).getName().substring(0, 4);
                                }
                                    chooseBtn1.setText(name);
                                    chooseBtn1.setIncludeFontPadding(false);
                            } else if (i == 1) {
                                chooseBtn2.setTag(clickPosition);
                                chooseBtn2.setVisibility(View.VISIBLE);
                                String name = shareDataList.get(i).getName();
                                if(shareDataList.get(i).getName().length()>4) {
                                    name = shareDataList.get(i).getName().substring(0, 4);
                                }
                                chooseBtn2.setText(name);
                                chooseBtn2.setIncludeFontPadding(false);
                            } else {
                                chooseBtn3.setTag(clickPosition);
                                chooseBtn3.setVisibility(View.VISIBLE);
                                String name = shareDataList.get(i).getName();
                                if(shareDataList.get(i).getName().length()>4) {
                                    name = shareDataList.get(i).getName().substring(0, 4);
                                }
                                chooseBtn3.setText(name);
                                chooseBtn3.setIncludeFontPadding(false);
                            }

                    }
                    adapter.notifyDataSetChanged();
                }
                System.out.println("shareDataListbp=1==" + shareDataList);
            });

        // All three chips share one background image, loaded once for each chip.
        if(dialogBean.getNameBgPath() != null) {
            chooseBtn1.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getNameBgPath()));
            chooseBtn2.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getNameBgPath()));
            chooseBtn3.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(dialogBean.getNameBgPath()));
        }

            // Tapping a chip hides it, clears the choose flag of the contact at its tag position,
            // removes that id from the selection and redraws the grid. The other chips keep their
            // text and positions until the next grid tap rebuilds them.
            chooseBtn1.setOnClickListener(v -> {
                System.out.println("onClick=1==");
                chooseBtn1.setVisibility(View.GONE);
                contactsDataList.get((Integer) v.getTag()).setChoose(false);
                for (int i = 0; i < shareDataList.size(); i++) {
                    if (shareDataList.get(i).getId() == contactsDataList.get((Integer) v.getTag()).getId()) {
                        shareDataList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                System.out.println("shareDataListbp=1==" + shareDataList);
            });

            chooseBtn2.setOnClickListener(v -> {
                System.out.println("onClick=2==");
                chooseBtn2.setVisibility(View.GONE);
                contactsDataList.get((Integer) v.getTag()).setChoose(false);
                for (int i = 0; i < shareDataList.size(); i++) {
                    if (shareDataList.get(i).getId() == contactsDataList.get((Integer) v.getTag()).getId()) {
                        shareDataList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                System.out.println("shareDataListbp=1==" + shareDataList);
            });

            chooseBtn3.setOnClickListener(v -> {
                System.out.println("onClick=3==");
                chooseBtn3.setVisibility(View.GONE);
                contactsDataList.get((Integer) v.getTag()).setChoose(false);
                for (int i = 0; i < shareDataList.size(); i++) {
                    if (shareDataList.get(i).getId() == contactsDataList.get((Integer) v.getTag()).getId()) {
                        shareDataList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                System.out.println("shareDataListbp=1==" + shareDataList);
            });

            // 弹框创建
            buildBean.mDialog = new JJDialogBase(buildBean.mContext, inflate, false, buildBean);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog from a JSON view description. mJsonData must hold "jsonPath", naming an
     * asset file that DynamicView turns into a view tree. A click on any view with an id sends
     * {"id": xml id} through dispatch when a callback is set.
     */
    private void buildDynamicDialog(BuildBean buildBean)
    {
        try
        {
            JSONObject json = new JSONObject(buildBean.mJsonData);
            // Without "jsonPath" nothing is built and mDialog keeps its previous value.
            if(json.has("jsonPath"))
            {
                final String resPath = json.getString("jsonPath");

                JSONObject res = null;
                try {
                    // A JSONException from a bad file is caught here, leaving res null so the
                    // error branch below logs it.
                    res = new JSONObject(readFile(resPath, buildBean.mContext));
                } catch (JSONException e) { e.printStackTrace(); }

                View temp = null;
                if(res != null)
                {
                    temp = DynamicView.createView(buildBean.mContext, res, null,(v)->{
                        //需要传入CB的data
                        JSONObject object = new JSONObject();
                        try {
                            // getXmlId maps the runtime view id back to the id the JSON
                            // description gave that view, so the callback gets a name from the
                            // JSON.
                            object.put("id", DynamicView.getXmlId(v.getId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JJLog.i("share", "shareBtn, json = " + object);

                        if(buildBean.mShouldDismiss) {
                            buildBean.dismiss();
                        }

                        // A callback id of 0 means there is no listener, so the click only
                        // dismisses, if mShouldDismiss allows it.
                        if(buildBean.mCallback != 0) {
                            buildBean.dispatch(object);
                        }
                    });

                    // The generated view fills the dialog window in both directions.
                    temp.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                }
                else
                {
                    Log.e("Json2View", "Could not load valid json file");
                }
                // 弹框创建
                buildBean.mDialog = new JJDialogBase(buildBean.mContext, temp, false, buildBean);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one award item: a framed icon with name and count, plus a bubble with a description
     * that a tap on the item button toggles. The index links the item to its Handler in
     * mBubbleHandler.
     */
    private View getAwardItem(BuildBean buildBean, AwardDialogBean dialogBean, final int index, Drawable bg)
    {
        View inflate = View.inflate(buildBean.mContext, R.layout.award_item_layout, null);
        final AwardItem item = dialogBean.getAwardItem(index);

        //边框
        ImageView imgBg = inflate.findViewById(R.id.award_bg);
        Drawable imgRes = cn.jj.common.utils.ImageUtils.getDrawable(item.getLabelBgPath());
        // The frame and icon drawables get bounds in converted units matching the view sizes set
        // through setViewSize.
        imgRes.setBounds(0, 0, cn.jj.common.utils.DensityUtil.getDimens(item.getBgWidth()), cn.jj.common.utils.DensityUtil.getDimens(item.getBgHeight()));
        imgBg.setBackground(imgRes);
        setViewSize(imgBg, item.getBgWidth(), item.getBgHeight());

        //设置商品名称
        TextView tvName = inflate.findViewById(R.id.award_name);
        tvName.setTypeface(buildBean.getTypeface());
        tvName.setText(item.getName());
        tvName.setIncludeFontPadding(false);

        //设置图标
        ImageView ivIcon = inflate.findViewById(R.id.award_icon);
        Drawable ivRes = cn.jj.common.utils.ImageUtils.getDrawable(item.getIconPath());
        int width = dialogBean.getIconWidth();
        int height = dialogBean.getIconHeight();
        ivRes.setBounds(0, 0, cn.jj.common.utils.DensityUtil.getDimens(width), cn.jj.common.utils.DensityUtil.getDimens(height));
        ivIcon.setBackground(ivRes);
        setViewSize(ivIcon, width, height);

        //设置数字
        RelativeLayout rlNum = inflate.findViewById(R.id.award_count);
        // The count is drawn by a NumView at half scale, shrunk by setScaleX and setScaleY.
        LinearLayout numView = new NumView(buildBean.mContext, item.getCount());
        numView.setScaleX(0.5f);
        numView.setScaleY(0.5f);
        rlNum.addView(numView);

        // 气泡
        final ImageView imgBubble = inflate.findViewById(R.id.award_bubble);
        imgBubble.setBackground(bg);
        setViewSize(imgBubble, dialogBean.getBubbleWidth(), dialogBean.getBubbleHeight());

        final TextView tvDesc = inflate.findViewById(R.id.award_desc);
        // The description area is 24 units narrower and 4 shorter than the bubble so the text sits
        // inside it.
        setViewSize(tvDesc, dialogBean.getBubbleWidth() - 24, dialogBean.getBubbleHeight() - 4);
        tvDesc.setText(item.getDesc());
        tvDesc.setIncludeFontPadding(false);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, cn.jj.common.utils.DensityUtil.getDimens(20));

        // Multiline descriptions are left-aligned and centered vertically; others keep the
        // layout's gravity.
        if(item.isMultiline()) {
            tvDesc.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        Button btn = inflate.findViewById(R.id.award_btn);
        btn.setOnClickListener(v -> {

            // Items that may not show a bubble ignore the tap completely, so no Handler is created
            // for them.
            if(!item.canShowBubble()) {
                return;
            }

            // The Handler is created lazily on the first tap for this index and reused afterwards,
            // until the dismiss listener clears the array.
            if(mBubbleHandler.get(index) == null) {
                Handler temp = new Handler();
                mBubbleHandler.put(index, temp);
            }

            // isBubbleShow on the item, not the view's visibility, decides whether a tap shows or
            // hides the bubble.
            if(item.isBubbleShow()) {
                hideBubbleView(imgBubble, tvDesc, item, index);
            }else {
                showBubbleView(imgBubble, tvDesc, item, index);
            }
        });

        return inflate;
    }

    /**
     * Hides the bubble image and text, marks the item hidden, and cancels any pending auto-hide
     * for this index. A manual hide followed by a show then starts a fresh five-second timer.
     */
    private void hideBubbleView(ImageView bubbleImg, TextView bubbleDesc, AwardItem item, int index)
    {
        bubbleImg.setVisibility(View.INVISIBLE);
        bubbleDesc.setVisibility(View.INVISIBLE);
        item.setBubbleShow(false);
        if(mBubbleHandler.get(index) != null) {
            mBubbleHandler.get(index).removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the bubble image and text, marks the item shown, and schedules an auto-hide five
     * seconds later through the index's Handler. With no Handler stored, the bubble stays up until
     * tapped again.
     */
    private void showBubbleView(ImageView bubbleImg, TextView bubbleDesc, AwardItem item, int index)
    {
        bubbleImg.setVisibility(View.VISIBLE);
        bubbleDesc.setVisibility(View.VISIBLE);
        item.setBubbleShow(true);

        // 5秒后自动隐藏气泡
        if(mBubbleHandler.get(index) != null) {
            // The delayed hide goes through hideBubbleView, so it also resets the item's flag and
            // clears remaining callbacks.
            mBubbleHandler.get(index).postDelayed(() -> {
                hideBubbleView(bubbleImg, bubbleDesc, item, index);
            }, 5000);
        }
    }

    /**
     * Styles an award image button: normal background, optional text, size converted by getDimens,
     * a pressed-image swap on touch, and the given click listener. With null text the button keeps
     * its layout text and style.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAwardButton(BuildBean buildBean, AwardDialogBean dialogBean, final Button btn, final String normalPath, final String pressPath,
                                CharSequence text, int width, int height, View.OnClickListener listener)
    {
        btn.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(normalPath));

        if(text != null)
        {
            btn.setTypeface(buildBean.getTypeface());
            btn.setText(text);
            btn.setIncludeFontPadding(false);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBean.getBtnSize());
            btn.setTextColor(dialogBean.getBtnColor());
        }

        ViewGroup.LayoutParams lpParams = btn.getLayoutParams();
        lpParams.width = cn.jj.common.utils.DensityUtil.getDimens(width);
        lpParams.height = cn.jj.common.utils.DensityUtil.getDimens(height);
        btn.setLayoutParams(lpParams);

        // Returning false from the touch listener lets the click listener set below still receive
        // the tap.
        btn.setOnTouchListener((v, event) -> {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    btn.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(pressPath));
                    break;
                case MotionEvent.ACTION_UP:
                    btn.setBackground(cn.jj.common.utils.ImageUtils.getDrawable(normalPath));
                    break;
            }
            return false;
        });

        btn.setOnClickListener(listener);
    }

    /**
     * Reads a text file from the app's assets and returns its lines joined without line breaks.
     * For example, a file with lines "{" and "}" gives "{}". On a read error the exception is
     * printed and the text read so far is returned.
     */
    private String readFile(String fileName, Context ctx){
        StringBuilder temp = new StringBuilder();
        BufferedReader br = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = ctx.getResources().getAssets().open(fileName);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String read;
            // readLine drops the line terminators, which is why the lines are joined without
            // separators.
            while ((read = br.readLine()) != null)
            {
                temp.append(read);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }finally {
            try {
                if(isr != null)
                {
                    isr.close();
                }

                if(is != null)
                {
                    is.close();
                }

                if(br != null)
                {
                    br.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return temp.toString();
    }

    /**
     * Converts the width and height through DensityUtil.getDimens and applies them, so callers
     * pass unscaled units.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lpParams = view.getLayoutParams();
        lpParams.width = cn.jj.common.utils.DensityUtil.getDimens(width);
        lpParams.height = cn.jj.common.utils.DensityUtil.getDimens(height);
        view.setLayoutParams(lpParams);
    }

    /**
     * Adds one image per character of numStr to rl. Each image is loaded from imgPath + "_" + char
     * + ".png", is getDimens(30) by getDimens(50), and sits on the bottom edge. Images start at
     * posX and move step pixels right each time. It returns the x after the last image. For
     * example, "12" from 0 with step s adds path_1.png at 0 and path_2.png at s, and returns 2s.
     */
    private int showNumLayerAndGetPosX(BuildBean buildBean, String numStr, String imgPath, RelativeLayout rl, int posX, int step)
    {
        JJLog.i("chargedialog", "num str =" + numStr +", path = " + imgPath);
        int numWidth = cn.jj.common.utils.DensityUtil.getDimens(30);
        int numHeight= cn.jj.common.utils.DensityUtil.getDimens(50);
        int newPosX = posX;

        for(int i = 1; i <= numStr.length(); ++i) {
            // substring(i - 1, i) takes one character at a time, so each digit or symbol picks its
            // own image file.
            String imgPathNum = String.format("%s_%s.png", imgPath, numStr.substring(i - 1, i));

            JJLog.i("chargebuildable", "imgPath = " + imgPathNum);
            final Drawable imgHead = cn.jj.common.utils.ImageUtils.getDrawable(imgPathNum);

            ImageView img_head = new ImageView(buildBean.mContext);
            RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hParams.width = numWidth;
            hParams.height = numHeight;
            hParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            hParams.leftMargin = newPosX;
            hParams.bottomMargin = 0;
            img_head.setScaleType(ImageView.ScaleType.FIT_XY);
            img_head.setLayoutParams(hParams);
            img_head.setBackground(imgHead);

            rl.addView(img_head);
            // posX and step are in pixels; the charge dialog passes getDimens(32), 2 units more
            // than each image's width.
            newPosX += step;
        }

        return newPosX;
    }
}
