/*
 * Full-screen scanning screen built on the HMS ScanKit RemoteView. onCreate reads a callback id
 * and a JSON options string from the "user" bundle, sizes a centered square scan frame, embeds the
 * RemoteView and draws the frame, sweeping line, tip, back, album and flash controls. Each
 * lifecycle callback below is forwarded to the RemoteView created in onCreate. Codes found by the
 * live camera or decoded from an album picture are packed into {"ret":0,"content":...} and handed
 * with the callback id to runOnGLThread after an optional beep. QRCodeUtil holds a reference to
 * the activity from creation until destroy.
 */
package cn.jj.huawei_scan;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jj.common.log.JJLog;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.DensityUtil;
import cn.jj.common.utils.ExtraDimenUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_ui.view.ReturnBackView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：扫码Activity
 * 
 */
public class QRCodeActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "QRCodeActivity";
    private ReturnBackView iv_return;
    private RelativeLayout iv_flashlight;
    private RelativeLayout iv_gallery;
    /**
     * Request codes for choosing image
     */
    static final int REQUEST_CODE_PHOTO = 4371;
    /**
     * Left and right channel volume for the beep, on the 0 to 1 scale that MediaPlayer.setVolume
     * takes.
     */
    private static final float BEEP_VOLUME = 0.20f;
    /**
     * Camera bounding box given to the RemoteView; filled by initScanAreaSize, which has to run
     * before the RemoteView is built.
     */
    private Rect scanFrameRect;
    private TextView text_return;
    private RelativeLayout rl_bottom_bg;
    private String mReturnBtnNormalPath;
    private String mReturnBtnPressPath;
    private String mTitleBgNormalPath;
    private String mTitleBgPressPath;
    private ImageView iv_album_img;
    private ImageView iv_flashlight_img = null;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Releases the player once a beep finishes, so each prepared player plays at most one beep
     * until onResume prepares another.
     */
    private final MediaPlayer.OnCompletionListener beepListener = player -> releaseMediaPlayer();
    private Drawable drawableReturnBtn_n = null;
    private Drawable drawableReturnBtn_p = null;
    private Drawable drawableTopBg_n = null;
    private Drawable drawableTopBg_p = null;
    /**
     * Tip text from the options JSON; left empty, the layout's own text is kept.
     */
    private String scan_tip = "";
    /**
     * Callback id from the launching bundle, sent back with every result.
     */
    private int resultCallback = 0;

    private RemoteView remoteView;
    /**
     * Top offset and side of the drawn square and height of the sweeping line, all set by
     * initScanAreaSize from DensityUtil dimensions.
     */
    private int scanAreaTop = 0;
    private int scanAreaSize = 0;
    private int slideHeight;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 透明状态栏


        setContentView(R.layout.activity_qrcode);

        Intent intent = getIntent();
        // The launcher has to supply a "user" bundle holding "callback" and "scanArgs"; without
        // the bundle getInt below throws.
        Bundle bundle = intent.getBundleExtra("user");
        resultCallback = bundle.getInt("callback");
        String scanArgs = bundle.getString("scanArgs");
        // Each key is optional and only overwrites its field when present; a string that fails to
        // parse is caught below and leaves every field at its default.
        try {
            JSONObject requestObj = new JSONObject(scanArgs);
            if (requestObj.has("returnBtnNormalPath")) {
                mReturnBtnNormalPath = requestObj.getString("returnBtnNormalPath");
            }
            if (requestObj.has("returnBtnPressPath")) {
                mReturnBtnPressPath = requestObj.getString("returnBtnPressPath");
            }
            if (requestObj.has("titleBgNormalPath")) {
                mTitleBgNormalPath = requestObj.getString("titleBgNormalPath");
            }
            if (requestObj.has("titleBgPressPath")) {
                mTitleBgPressPath = requestObj.getString("titleBgPressPath");
            }
            if (requestObj.has("tip")) {
                scan_tip = requestObj.getString("tip");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Has to come before the builder call, because setBoundingBox reads scanFrameRect.
        initScanAreaSize();
        // 初始化scankit
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(scanFrameRect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        // 监听扫码结果事件
        remoteView.setOnResultCallback(result -> {
            // 结果回调
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                // Only the first result is used, and only if its original value is non-empty; the
                // activity does not finish here.
                JSONObject resultObj = null;
                try {
                    resultObj = new JSONObject();
                    resultObj.put("ret", 0);
                    resultObj.put("content", result[0].getOriginalValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                playBeepSound();
                // Delivers the JSON text together with the id the launcher passed in.
                Modularization.getModuleInterfaceBase().runOnGLThread(resultCallback, resultObj.toString());
            }
        });

        // The RemoteView follows the activity lifecycle: onCreate here, then onStart, onResume,
        // onPause, onStop and onDestroy are forwarded from the matching callbacks below.
        remoteView.onCreate(savedInstanceState);
        FrameLayout frameLayout = findViewById(R.id.rim);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 将remoteView添加到页面布局的占位容器中
        frameLayout.addView(remoteView, params);

        // These helpers read scanAreaTop, scanAreaSize and slideHeight, so they depend on
        // initScanAreaSize having run.
        setScanArea();
        setScanLine();
        setScanTip();
        setBackOperation();
        setPictureScanOperation();
        setFlashOperation();

        // Registers this activity with QRCodeUtil; onDestroy clears it again with null.
        QRCodeUtil.setActivity(this);
    }// end-of-onCreate

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        // Beeping is allowed only in normal ringer mode; silent and vibrate modes turn it off for
        // this visit.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds a player only if beeping is allowed and none exists yet.
        initBeepSound();

        // Syncs the flash icon with the RemoteView's reported light state on every resume; without
        // a flash the unavailable icon set in onCreate stays.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (iv_flashlight_img != null) {
                if (remoteView.getLightStatus()) {
                    iv_flashlight_img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_flashlight_on));
                } else {
                    iv_flashlight_img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_flashlight_off));
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onDestroy() {
        // Tears down in order: beep player, cached drawables, the scan view, then the QRCodeUtil
        // reference.
        super.onDestroy();
        releaseMediaPlayer();
        releaseResource();
        remoteView.onDestroy();
        QRCodeUtil.setActivity(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive bar each time the window regains focus.
        if (hasFocus) {
            BarUtil.setImmersiveModelBar(this);
        }
    }

    // 解码从相册选取的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                String decodingTip = getResources().getString(R.string.decoding);
                // The decode dialog is shown before loading the bitmap and hidden again on
                // success, on a failed decode and on IOException.
                Modularization.getModuleInterfaceUI().showDecodeDialog(true, decodingTip, this);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode is set because the bitmap comes from the album rather than the live
                // preview.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
                // Same check as the live path; an empty result or empty first value shows the
                // decode_failed toast instead of calling back.
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    JSONObject resultObj = null;
                    try {
                        resultObj = new JSONObject();
                        resultObj.put("ret", 0);
                        resultObj.put("content", hmsScans[0].getOriginalValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    playBeepSound();
                    Modularization.getModuleInterfaceBase().runOnGLThread(resultCallback, resultObj.toString());
                } else {
                    String failedTip = getResources().getString(R.string.decode_failed);
                    Toast.makeText(getApplicationContext(),failedTip,Toast.LENGTH_SHORT).show();
                }
                Modularization.getModuleInterfaceUI().showDecodeDialog(false, null, this);

            } catch (IOException e) {
                e.printStackTrace();
                Modularization.getModuleInterfaceUI().showDecodeDialog(false, null, this);
            }
        }
    }

    /**
     * 脚本通知（type 1）相机权限有变化：重新打开相机预览
     */
    public void refreshPermissionView() {
        // Steps down and back up through the lifecycle in the same order the activity itself
        // would, so the RemoteView restarts its camera.
        remoteView.onPause();
        remoteView.onStop();
        remoteView.onStart();
        remoteView.onResume();
    }

    private void initScanAreaSize(){
        // Design sizes passed through DensityUtil.getDimens: the drawn square's top offset and
        // side, and the sweeping line's height.
        scanAreaTop = DensityUtil.getDimens(this, 293);
        scanAreaSize = DensityUtil.getDimens(this, 496);
        slideHeight = DensityUtil.getDimens(this, 34);

        // The bounding box is 516 wide, 20 more than the drawn square: centered horizontally it
        // reaches 10 past each side, and since it shares the top offset all 20 extra fall below
        // the square. Example with a 1080 wide screen and unscaled values: left = (1080 - 516) / 2
        // = 282, right = 798, bottom = top + 516.
        int areaWithMargin = DensityUtil.getDimens(this, 516);
        int fullScreenWidth = ExtraDimenUtil.getFullScreenWidth(this);
        int left = (fullScreenWidth - areaWithMargin) / 2;
        scanFrameRect = new Rect();
        scanFrameRect.left = left;
        scanFrameRect.right = scanFrameRect.left + areaWithMargin;
        scanFrameRect.top = scanAreaTop;
        scanFrameRect.bottom = scanFrameRect.top + areaWithMargin;
    }

    private void setScanArea(){
        // Places the scan_area image centered at the same top offset and sized to the square, so
        // it lines up inside the bounding box.
        RelativeLayout.LayoutParams scanAreaLayoutParams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
        scanAreaLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scanAreaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        scanAreaLayoutParams.topMargin = scanAreaTop;
        scanAreaLayoutParams.width = scanAreaLayoutParams.height = scanAreaSize;
        ImageView scanArea = findViewById(R.id.scan_area);
        scanArea.setLayoutParams(scanAreaLayoutParams);
    }
    
    private void setScanLine() {
        // 设置激光扫描条的图片
        ImageView scanLine = new ImageView(this);
        scanLine.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.scan_line_cus));
        scanLine.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams lp_scanLine = new RelativeLayout.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        lp_scanLine.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_scanLine.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        lp_scanLine.topMargin = scanAreaTop;
        // Ten narrower than the square, which leaves 5 on each side once centered.
        lp_scanLine.width = scanAreaSize - 10;
        lp_scanLine.height = slideHeight;
        scanLine.setLayoutParams(lp_scanLine);
        
        RelativeLayout rl_layout = findViewById(R.id.scan_area_layout);

        rl_layout.addView(scanLine);
        
        // 使用平移动画让扫描条循环向下移动
        TranslateAnimation mAnimation = new TranslateAnimation(0f, 0f, 0f,
                scanAreaSize - slideHeight - 15);
        // The travel set above is scanAreaSize - slideHeight - 15, so the line's bottom stops 15
        // above the square's bottom, e.g. 496 - 34 - 15 = 447; each sweep takes 1.5 s and restarts
        // from the top without end.
        mAnimation.setDuration(1500);
        mAnimation.setFillEnabled(false);
        mAnimation.setFillAfter(false);
        mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setAnimationListener(null);
        scanLine.startAnimation(mAnimation);
    }
    
    private void setPictureScanOperation() {
        iv_gallery = findViewById(R.id.btn_album);
        iv_gallery.setOnClickListener(view -> {
            // Pick a photo from the album
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chosen image comes back through onActivityResult under REQUEST_CODE_PHOTO.
            startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
        });
    }
    
    private void setFlashOperation() {
        iv_flashlight = findViewById(R.id.btn_flashlight);
        iv_flashlight_img = findViewById(R.id.btn_flashlight_img);
        // Without a flash the button gets no click listener and shows the unavailable icon.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            iv_flashlight_img.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flashlight_unavailable));
        } else {
            iv_flashlight.setOnClickListener(view -> {
                // A false return from switchLight leaves the icon unchanged; otherwise the icon
                // follows getLightStatus after the toggle.
                if (remoteView.switchLight()) {
                    if (remoteView.getLightStatus()) {
                        iv_flashlight_img.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.btn_flashlight_on));
                    } else {
                        iv_flashlight_img.setImageDrawable(ContextCompat.getDrawable(this,
                                R.drawable.btn_flashlight_off));
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setBackOperation() {
        iv_return = findViewById(R.id.rl_title);
        // The whole title view acts as the back button and closes the activity without sending any
        // result.
        iv_return.setOnClickListener(view -> finish());
        text_return = findViewById(R.id.common_return_btn_text);
        text_return.setText(R.string.scan);
    }
    
    /**
     * 设置扫码提示
     */
    private void setScanTip() {
        TextView textView = findViewById(R.id.scan_tip);
        // Size in pixels taken from DensityUtil.getDimens(28).
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getDimens(28));
        // An empty tip leaves the layout's default text in place.
        if (scan_tip != null && !TextUtils.isEmpty(scan_tip)) {
            textView.setText(scan_tip);
        }
    }
    
    /**
     * 初始化声音播放器
     */
    private void initBeepSound() {
        JJLog.i(TAG, "initBeepSound playBeep = " + playBeep);
        // Skips building when beeping is off or a player already exists.
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            
            // The beep is read from the raw resource by descriptor, offset and length; the
            // descriptor is closed once the player has its data source.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Clearing the field on failure makes playBeepSound do nothing.
                mediaPlayer = null;
            }
        }
    }

    /**
     * 播放提示音
     */
    private void playBeepSound() {
        // Needs both a permitted ringer mode and a prepared player; once the completion listener
        // has released the player, later results stay silent until the next onResume.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 判断点是否在视图范围内
     */
    private boolean isTouchPosInView(View view, float clickX, float clickY) {
        // Compares against screen coordinates from getLocationOnScreen, so clickX and clickY have
        // to be screen positions; RectF.contains includes the left and top edges but not right and
        // bottom, and a zero-sized view contains nothing.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        RectF viewRect = new RectF(left, top, right, bottom);
        return viewRect.contains(clickX, clickY);
    }

    private void releaseResource() {

        // Each cached drawable is detached, its bitmap recycled and the field cleared; the casts
        // require every non-null one to be a BitmapDrawable.
        if (drawableReturnBtn_n != null) {
            drawableReturnBtn_n.setCallback(null);
            recycleBitmap((BitmapDrawable) drawableReturnBtn_n);
            drawableReturnBtn_n = null;
        }

        if (drawableReturnBtn_p != null) {
            drawableReturnBtn_p.setCallback(null);
            recycleBitmap((BitmapDrawable) drawableReturnBtn_p);
            drawableReturnBtn_p = null;
        }

        if (drawableTopBg_n != null) {
            drawableTopBg_n.setCallback(null);
            recycleBitmap((BitmapDrawable) drawableTopBg_n);
            drawableTopBg_n = null;
        }

        if (drawableTopBg_p != null) {
            drawableTopBg_p.setCallback(null);
            recycleBitmap((BitmapDrawable) drawableTopBg_p);
            drawableTopBg_p = null;
        }
        JJLog.i(TAG, "releaseResource ");
    }

    private void recycleBitmap(BitmapDrawable drawable) {
        // Null drawables and drawables without a bitmap are skipped.
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 释放声音播放对象
     */
    private void releaseMediaPlayer() {
        // Clearing the field lets initBeepSound build a fresh player and turns repeated calls,
        // from the completion listener and from onDestroy, into no-ops.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are never consumed here and go on to normal handling.
        return false;
    }

}
