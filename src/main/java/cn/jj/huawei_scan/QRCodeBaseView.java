/*
 * Runs the scanning screen hosted by QRCodeActivity: it sets window flags, sizes a square scan
 * frame, wires the title bar's back action and embeds an HMS RemoteView camera scanner, forwarding
 * each activity lifecycle call to it. Decoded text, from the live camera or from a gallery photo
 * returned through onActivityResult, is wrapped as {"ret":0,"content":...} and posted as a
 * ScanQRCodeResp event to the Lua handle taken from the launching intent. onCreate must run before
 * the other lifecycle calls, which dereference remoteView.
 */
package cn.jj.huawei_scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_ui.view.ReturnBackView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeBaseView implements IActivityCycle {
    /**
     * onActivityResult acts only on this request code with RESULT_OK; cancelled picks and other
     * codes are ignored without an event.
     */
    private static final int REQUEST_CODE_PHOTO = 0x1113;

    protected QRCodeActivity mActivity;
    /***
     * 上边的返回
     */
    protected ReturnBackView iv_return;
    /***
     * 二维码扫描
     */
    protected TextView text_return;
    /***
     * 屏幕下方有一个滑动框的背景
     */
    protected RelativeLayout rl_bottom_bg;
    /***
     * 相册滑动 View
     */
    protected ImageView iv_album_img;
    /***
     * 相册
     */
    protected RelativeLayout iv_gallery;
    /***
     * 闪电滑动 View
     */
    protected ImageView iv_flashlight_img = null;
    /***
     * 闪电
     */
    protected RelativeLayout iv_flashlight;
    /**
     * Lua回调Handle
     */
    protected int resultCallback = 0;
    /**
     * Set in initScanAreaSize from DensityUtil.getDimens; scanAreaTop also becomes the top edge of
     * scanFrameRect.
     */
    protected int scanAreaTop = 0;
    protected int scanAreaSize = 0;
    protected int slideHeight;

    /**
     * Square region handed to the RemoteView builder as its bounding box, so it must be filled
     * before initRemoteView.
     */
    private Rect scanFrameRect;
    // Get the object of remoteView.
    protected RemoteView remoteView;
    /**
     * Last content posted by the live scanner, used to skip the same code while it stays in view;
     * the gallery path neither reads nor updates it.
     */
    private String postedResult;

    public QRCodeBaseView(QRCodeActivity mActivity) {
        this.mActivity = mActivity;
        Window win = this.mActivity.getWindow();
        // Keeps the screen on while the camera preview runs and, with the translucent status flag
        // and immersive bar, lets the layout extend under the status bar.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        BarUtil.setImmersiveModelBar(mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            //Obtain the photo path
            try {
                // The decode dialog is shown before the bitmap loads and hidden again on the
                // success, no-result and IOException paths.
                String loadingText = mActivity.getResources().getString(R.string.decoding);
                Modularization.getModuleInterfaceUI().showDecodeDialog(true, loadingText, mActivity);
                // Get the bitmap by intent data.
                Bitmap scanBitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), data.getData());
                // Call the decode interface to parse the barcode information in the bitmap.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(mActivity, scanBitmap,
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // Only the first result is used; no result or empty text shows a toast and posts
                // no event, so Lua is not told of the failure.
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject();
                        resultJson.put("ret", 0);
                        resultJson.put("content", hmsScans[0].getOriginalValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    playBeepSound();
                    // 发送回调
                    HashMap args = new HashMap();
                    args.put("event_name", "ScanQRCodeResp");
                    args.put("luaCallBackHandle", resultCallback);
                    args.put("event_args", resultJson.toString());
                    Modularization.getModuleInterfaceBase().postEventForCallBack(args);
                } else {
                    String loading = mActivity.getResources().getString(R.string.decode_failed);
                    Toast.makeText(mActivity.getApplicationContext(), loading, Toast.LENGTH_SHORT).show();
                }
                Modularization.getModuleInterfaceUI().showDecodeDialog(false, null, mActivity);
            } catch (IOException e) {
                e.printStackTrace();
                Modularization.getModuleInterfaceUI().showDecodeDialog(false, null, mActivity);
                String loading = mActivity.getResources().getString(R.string.decode_failed);
                Toast.makeText(mActivity.getApplicationContext(), loading, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        // Reads the "user" bundle that QRCodeManager.openQRCode attaches; the handle under
        // "callback" is reused for every event this view posts.
        Bundle bundle = mActivity.getIntent().getBundleExtra("user");
        resultCallback = bundle.getInt("callback");

        // Order matters: initScanAreaSize fills scanFrameRect, which initRemoteView passes to the
        // builder.
        initScanAreaSize();
        setBackOperation();
        initRemoteView(saveInstance);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Each forwarder assumes onCreate already built remoteView.
     */
    @Override
    public void onStart() {
        remoteView.onStart();
    }

    @Override
    public void onPause() {
        remoteView.onPause();
    }

    @Override
    public void onStop() {
        remoteView.onStop();
    }

    @Override
    public void onResume() {
        remoteView.onResume();
    }

    @Override
    public void onDestroy() {
        remoteView.onDestroy();
    }

    private void initScanAreaSize() {
        // 扫描识别区域
        scanAreaTop = DensityUtil.getDimens(mActivity, 293);
        scanAreaSize = DensityUtil.getDimens(mActivity, 496);
        slideHeight = DensityUtil.getDimens(mActivity, 34);

        int scanFrameSize = DensityUtil.getDimens(mActivity, 516);
        // Centers the frame horizontally; e.g. with a 1080 px screen width and getDimens giving
        // 516 px, leftOffset is (1080 - 516) / 2 = 282, so left is 282 and right 798, while top
        // and bottom span the same 516 px down from scanAreaTop.
        int leftOffset = (ExtraDimenUtil.getFullScreenWidth(mActivity) - scanFrameSize) / 2;
        scanFrameRect = new Rect();
        scanFrameRect.left = leftOffset;
        scanFrameRect.right = leftOffset + scanFrameSize;

        scanFrameRect.top = scanAreaTop;
        scanFrameRect.bottom = scanAreaTop + scanFrameSize;
    }

    /**
     * Finishing the activity from the back view leads to onDestroy, which releases remoteView; the
     * title text is sized in pixels from DensityUtil and uses a bold typeface.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setBackOperation() {
        // 返回键
        iv_return = mActivity.findViewById(R.id.rl_title);
        // 点击 返回关闭当前的页面
        iv_return.setOnClickListener(v -> mActivity.finish());
        // TitleBar 文本
        text_return = mActivity.findViewById(R.id.common_return_btn_text);
        // qrcodeView.Font setting
        text_return.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getDimens(35));
        text_return.setTypeface(CommonUtil.getTypeFace(CommonUtil.getContext(), Typeface.BOLD));
        text_return.setElegantTextHeight(true);
        text_return.setText(R.string.scan);
    }

    private void initRemoteView(Bundle saveInstanceState) {
        remoteView = new RemoteView.Builder().setContext(mActivity).setBoundingBox(scanFrameRect).setFormat(8191).build();
        // This handler neither finishes the activity nor stops the view; a result posts an event
        // to the handle only when it differs from the one posted last.
        remoteView.setOnResultCallback(hmsScans -> {
            //Check the result.
            if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())
                    && !hmsScans[0].getOriginalValue().equals(postedResult)) {

                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject();
                    resultJson.put("ret", 0);
                    resultJson.put("content", hmsScans[0].getOriginalValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Recorded before posting so later frames with the same text are dropped; e.g.
                // codes seen as A, A, B, A post A, B, A, because only the immediately previous
                // posting is compared.
                postedResult = hmsScans[0].getOriginalValue();
                playBeepSound();
                // 发送回调
                HashMap args = new HashMap();
                args.put("event_name", "ScanQRCodeResp");
                args.put("luaCallBackHandle", resultCallback);
                args.put("event_args", resultJson.toString());
                Modularization.getModuleInterfaceBase().postEventForCallBack(args);
            }
        });
        //Bind the lifecycle of the remoteView to the lifecycle of the current activity.
        remoteView.onCreate(saveInstanceState);
        // The scanner fills the rim frame layout, so the activity's layout must contain that id.
        FrameLayout frameLayout = mActivity.findViewById(R.id.rim);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Add the views on the scanner to the layout of the current activity.
        frameLayout.addView(remoteView, layoutParams);
    }

    /**
     * Empty here; both result paths call it just before posting their event.
     */
    public void playBeepSound() {

    }
}
