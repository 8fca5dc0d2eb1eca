/*
 * Turns a JSON string of snack bar settings into a SnackBarParams object, giving each missing key
 * a fixed default. Some size defaults are scaled through DensityUtil.getDimens. A single static
 * method does all the work, and it returns a new object on every call, even when parsing fails.
 */
package cn.jj.module_ui.utils;

import android.text.TextUtils;

import cn.jj.common.utils.DensityUtil;
import cn.jj.module_ui.data.SnackBarParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SnackBarUtils {

    /**
     * Builds a fresh SnackBarParams. A null or empty string skips parsing, so every field keeps
     * whatever SnackBarParams itself starts with, not the defaults below. The setters run in
     * order, so a JSONException partway through leaves earlier fields set and later ones unset.
     * That happens with malformed text, or with a present key of the wrong type such as
     * "mViewWidth":"abc".
     */
    public static SnackBarParams parserSnackBarParams(String params) {
        SnackBarParams snackBarParams = new SnackBarParams();
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject paramsJson = new JSONObject(params);
                // A missing size key falls back to getDimens of a design value, for example width
                // getDimens(660) and height getDimens(80). A value present in the JSON is stored
                // exactly as given and is not scaled through DensityUtil.
                snackBarParams.setWidth(paramsJson.has("mViewWidth") ? paramsJson.getInt("mViewWidth") : DensityUtil.getDimens(660));
                snackBarParams.setHeight(paramsJson.has("mViewHeight") ? paramsJson.getInt("mViewHeight") : DensityUtil.getDimens(80));
                snackBarParams.setBgPath(paramsJson.has("mBgPath") ? paramsJson.getString("mBgPath") : "");
                // Defaults to true. A missing key short-circuits the OR to true, and only a
                // present key is read with getBoolean.
                snackBarParams.setHasIcon(!paramsJson.has("mHasIcon") || paramsJson.getBoolean("mHasIcon"));
                snackBarParams.setIconWidth(paramsJson.has("mIconWidth") ? paramsJson.getInt("mIconWidth") : DensityUtil.getDimens(88));
                snackBarParams.setIconHeight(paramsJson.has("mIconHeight") ? paramsJson.getInt("mIconHeight") : DensityUtil.getDimens(80));
                snackBarParams.setIconPath(paramsJson.has("mIconPath") ? paramsJson.getString("mIconPath") : "");
                // The JSON keys say Padding but feed the margin setters. Each missing padding key
                // becomes 0, and the same holds for the content and button groups below.
                snackBarParams.setIconMarginLeft(paramsJson.has("mIconPaddingLeft") ? paramsJson.getInt("mIconPaddingLeft") : 0);
                snackBarParams.setIconMarginRight(paramsJson.has("mIconPaddingRight") ? paramsJson.getInt("mIconPaddingRight") : 0);
                snackBarParams.setIconMarginTop(paramsJson.has("mIconPaddingTop") ? paramsJson.getInt("mIconPaddingTop") : 0);
                snackBarParams.setIconMarginBottom(paramsJson.has("mIconPaddingBottom") ? paramsJson.getInt("mIconPaddingBottom") : 0);
                snackBarParams.setContentText(paramsJson.has("mContentText") ? paramsJson.getString("mContentText") : "");
                snackBarParams.setContentTextColor(paramsJson.has("mContentTextColor") ? paramsJson.getString("mContentTextColor") : "#ffffffff");
                snackBarParams.setContentTextSize(paramsJson.has("mContentTextSize") ? paramsJson.getInt("mContentTextSize") : DensityUtil.getDimens(24));
                snackBarParams.setContentMarginLeft(paramsJson.has("mContentPaddingLeft") ? paramsJson.getInt("mContentPaddingLeft") : 0);
                snackBarParams.setContentMarginRight(paramsJson.has("mContentPaddingRight") ? paramsJson.getInt("mContentPaddingRight") : 0);
                snackBarParams.setContentMarginTop(paramsJson.has("mContentPaddingTop") ? paramsJson.getInt("mContentPaddingTop") : 0);
                snackBarParams.setContentMarginBottom(paramsJson.has("mContentPaddingBottom") ? paramsJson.getInt("mContentPaddingBottom") : 0);
                snackBarParams.setBtnText(paramsJson.has("btnText") ? paramsJson.getString("btnText") : "");
                snackBarParams.setBtnWidth(paramsJson.has("btnWidth") ? paramsJson.getInt("btnWidth") : DensityUtil.getDimens(150));
                snackBarParams.setBtnHeight(paramsJson.has("btnHeight") ? paramsJson.getInt("btnHeight") : DensityUtil.getDimens(80));
                // The default button text colour has six hex digits. The default content text
                // colour above has eight.
                snackBarParams.setBtnTextColor(paramsJson.has("btnTextColor") ? paramsJson.getString("btnTextColor") : "#61f4f6");
                snackBarParams.setBtnTextSize(paramsJson.has("btnTextSize") ? paramsJson.getInt("btnTextSize") : DensityUtil.getDimens(26));
                snackBarParams.setBtnMarginLeft(paramsJson.has("btnPaddingLeft") ? paramsJson.getInt("btnPaddingLeft") : 0);
                snackBarParams.setBtnMarginRight(paramsJson.has("btnPaddingRight") ? paramsJson.getInt("btnPaddingRight") : 0);
                snackBarParams.setBtnMarginTop(paramsJson.has("btnPaddingTop") ? paramsJson.getInt("btnPaddingTop") : 0);
                snackBarParams.setBtnMarginBottom(paramsJson.has("btnPaddingBottom") ? paramsJson.getInt("btnPaddingBottom") : 0);
                // Like mHasIcon, animation is on unless the key is present and false.
                snackBarParams.setIsAnimate(!paramsJson.has("mIsAnimate") || paramsJson.getBoolean("mIsAnimate"));
                // Timing defaults are 5000 for the display duration and 500 each for the in and
                // out animations.
                snackBarParams.setDuration(paramsJson.has("mDuration") ? paramsJson.getInt("mDuration") : 5000);
                snackBarParams.setAnimInDuration(paramsJson.has("mAnimInDuration") ? paramsJson.getInt("mAnimInDuration") : 500);
                snackBarParams.setAnimOutDuration(paramsJson.has("mAnimOutDuration") ? paramsJson.getInt("mAnimOutDuration") : 500);
                snackBarParams.setMoveType(paramsJson.has("mMoveType") ? paramsJson.getInt("mMoveType") : 0);
                snackBarParams.setPosBeginX(paramsJson.has("mPosBeginX") ? paramsJson.getInt("mPosBeginX") : 0);
                snackBarParams.setPosBeginY(paramsJson.has("mPosBeginY") ? paramsJson.getInt("mPosBeginY") : 0);
                snackBarParams.setPosEndX(paramsJson.has("mPosEndX") ? paramsJson.getInt("mPosEndX") : 0);
                // Of the four position values, only the end Y has a nonzero default,
                // getDimens(16). The others default to 0.
                snackBarParams.setPosEndY(paramsJson.has("mPosEndY") ? paramsJson.getInt("mPosEndY") : DensityUtil.getDimens(16));
                // Unlike mHasIcon and mIsAnimate, the countdown defaults to false. A missing key
                // stops the AND before getBoolean is called.
                snackBarParams.setIsCountDown(paramsJson.has("mIsCountDown") && paramsJson.getBoolean("mIsCountDown"));
                // The countdown text defaults to the string "0", not to an empty string.
                snackBarParams.setCountDownText(paramsJson.has("mCountDownText") ? paramsJson.getString("mCountDownText") : "0");
                snackBarParams.setCountDownTextSize(paramsJson.has("mCountDownTextSize") ? paramsJson.getInt("mCountDownTextSize") : DensityUtil.getDimens(24));
                snackBarParams.setCountDownTextColor(paramsJson.has("mCountDownTextColor") ? paramsJson.getString("mCountDownTextColor") : "#ffffff");
            } catch (JSONException e) {
                // The failure is only printed. The partly filled object is still returned.
                e.printStackTrace();
            }
        }
        return snackBarParams;
    }

}
