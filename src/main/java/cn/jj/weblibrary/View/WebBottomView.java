/*
 * Builds and manages a native bar laid over the activity's content view, styled from JSON: title,
 * background and back-button images, normal and pressed colors, and portrait or landscape layout.
 * The constructor parses the JSON with reset, then calls create, which inflates the layout on the
 * UI thread, wires handlers and applies the stored state through refresh. Public calls record
 * state on the caller's thread, and runnables apply it later on the UI thread. Touches swap
 * pressed and normal looks, and a tap sends an onBackPressed event through Modularization.
 */
package cn.jj.weblibrary.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.DynamicImageManager;
import cn.jj.common.utils.ImageUtils;
import cn.jj.module_base.Modularization;
import cn.jj.weblibrary.R;

import org.json.JSONObject;

public class WebBottomView {

    private static final String TAG = "WebBottomView";

    /**
     * Shared by all instances and incremented by each constructor, so the first bar gets id 1, the
     * second 2, and so on.
     */
    static private int _instanceIndex = 0;

    private View _overlayView = null;
    private View _bottomView = null;
    private TextView _titleText = null;
    private View _backView = null;
    private ImageView _backBtn = null;

    /**
     * The settings below come from reset. Each keeps its old value when a later JSON lacks its
     * key.
     */
    private String _titleName = null;

    private String _bottomViewNormalPath = null;
    private String _bottomViewPressedPath = null;
    private String _backBtnNormalPath = null;
    private String _backBtnPressedPath = null;

    private String _bottomViewNormalColor = null;
    private String _bottomViewPressedColor = null;
    private String _titleNormalColor = null;
    private String _titlePressedColor = null;

    /**
     * Drawables load on first press or release and are then kept. A new path from update does not
     * replace a drawable already loaded.
     */
    private Drawable _bottomViewNormalBg = null;
    private Drawable _bottomViewPressedBg = null;
    private Drawable _backBtnNormalBg = null;
    private Drawable _backBtnPressedBg = null;

    /**
     * The wanted visibility. refresh and postVisibility copy it to the overlay on the UI thread.
     */
    private int _bottomVisibility = View.GONE;
    private boolean _isLandSpace = false;

    /**
     * True from the start of create until its UI-thread runnable finishes, so a second create in
     * between returns at once.
     */
    private boolean _isBottomCreating = false;
    private int _instanceId = 0;

    public WebBottomView(String json){
        _instanceIndex++;
        _instanceId = _instanceIndex;
        reset(json);
        create();
    }

    public void create()
    {
        Log.i(TAG, "create");
        // runOnUiThread runs the block at once on the UI thread but posts it from other threads.
        // In the posted case _bottomView is still null, and the flag stops show, which calls
        // create again, from adding a second overlay.
        if(_bottomView != null || _isBottomCreating) return;
        _isBottomCreating = true;
        CommonUtil.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The landscape layout sets only _overlayView and _bottomView. The title and
                // back-button handlers therefore return early in landscape.
                if(_isLandSpace) initViewLand();
                else initView();

                _bottomView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch(event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                onBottomViewPressed();
                                onTitlePressed();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_OUTSIDE:
                                onBottomViewReleased();
                                onTitleReleased();
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own handling
                        // still delivers the tap to the click listener below.
                        return false;
                    }
                });
                _bottomView.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        try {
                            // Produces
                            // {"event_name":"NativeWebResp","event_args":"{\"type\":\"onBackPressed\"}"},
                            // in which event_args carries the inner object as a string, not as a
                            // nested object.
                            JSONObject args = new JSONObject();
                            args.put("type","onBackPressed");
                            JSONObject json = new JSONObject();
                            json.put("event_name", "NativeWebResp");
                            json.put("event_args", args.toString());

                            // 发送消息给unity
                            Modularization.getModuleInterfaceBase().sendUnityMessage(json.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Applies the title, colors, images and _bottomVisibility, so a show issued before
                // this runnable ran still takes effect here.
                refresh();
                _isBottomCreating = false;
            }
        });
    }

    public void remove()
    {
        Log.i(TAG, "remove");
        // Does nothing while no overlay exists. The removal and the clearing of every view field
        // happen on the UI thread.
        if(_overlayView == null) return;

        CommonUtil.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewContainer = CommonUtil.getActivity().findViewById(android.R.id.content);
                viewContainer.removeView(_overlayView);
                _overlayView = null;
                _bottomView = null;
                _titleText = null;
                _backView = null;
                _backBtn = null;
            }
        });
    }

    public void show()
    {
        Log.i(TAG, "show");
        _bottomVisibility = View.VISIBLE;
        // With no overlay yet, create either builds one or returns because a build is pending. In
        // both cases refresh later applies the visibility set above.
        if(_overlayView == null) {
            create();
        } else {
            postVisibility();
        }
    }

    public void hide() {
        Log.i(TAG, "hide");
        _bottomVisibility = View.GONE;
        if(_overlayView == null) return;
        postVisibility();
    }

    /**
     * Checks _overlayView again inside the runnable, because remove may have cleared it before
     * this runs.
     */
    private void postVisibility() {
        CommonUtil.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_overlayView != null) _overlayView.setVisibility(_bottomVisibility);
            }
        });
    }

    public void update(String json)
    {
        Log.i(TAG, "update");
        // Parsing happens on the caller's thread. The views are restyled later on the UI thread,
        // and not at all if the overlay has been removed.
        reset(json);

        CommonUtil.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_overlayView == null) return;
                refresh();
            }
        });
    }

    private void reset(String json)
    {
        Log.i(TAG, "reset");
        try {
            // Only keys that are present overwrite fields. Invalid JSON throws before any field
            // changes, and the error is printed. An IsLandSpace change has no effect once the
            // layout is inflated, because create picks the layout only once.
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("Title"))
                _titleName = jsonObject.getString("Title");

            if(jsonObject.has("BottomViewNormalPath"))
                _bottomViewNormalPath = jsonObject.getString("BottomViewNormalPath");

            if(jsonObject.has("BottomViewPressedPath"))
                _bottomViewPressedPath = jsonObject.getString("BottomViewPressedPath");

            if(jsonObject.has("BackBtnNormalPath"))
                _backBtnNormalPath = jsonObject.getString("BackBtnNormalPath");

            if(jsonObject.has("BackBtnPressedPath"))
                _backBtnPressedPath = jsonObject.getString("BackBtnPressedPath");

            if(jsonObject.has("BottomViewNormalColor"))
                _bottomViewNormalColor = jsonObject.getString("BottomViewNormalColor");

            if(jsonObject.has("BottomViewPressedColor"))
                _bottomViewPressedColor = jsonObject.getString("BottomViewPressedColor");

            if(jsonObject.has("TitleNormalColor"))
                _titleNormalColor = jsonObject.getString("TitleNormalColor");

            if(jsonObject.has("TitlePressedColor"))
                _titlePressedColor = jsonObject.getString("TitlePressedColor");

            if(jsonObject.has("IsLandSpace"))
                _isLandSpace = jsonObject.getBoolean("IsLandSpace");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh()
    {
        Log.i(TAG, "refresh");
        // The release handlers run first so the bar starts in its normal look. Each returns early
        // for views the current layout lacks.
        onBottomViewReleased();
        onBackViewReleased();
        onTitleReleased();
        setTitleText(_titleName);
        setBackBtnVisibility(true);
        _overlayView.setVisibility(_bottomVisibility);

        if(!_isLandSpace)
        {
            // Only the portrait bar is resized, scaling the normal image as if it were drawn for
            // 720x1280. For example, a 720x120 image on a 1080x1920 screen gives 1080x180, with
            // multiplication done before division to keep integer precision. The bitmap is
            // recycled once its size has been read.
            Bitmap bottomBitmap = DynamicImageManager.getInstance(CommonUtil.getContext()).getBitmap(_bottomViewNormalPath);
            if(bottomBitmap != null)
            {
                int deviceWidth = CommonUtil.getActivity().getResources().getDisplayMetrics().widthPixels;
                int deviceHeight = CommonUtil.getActivity().getResources().getDisplayMetrics().heightPixels;
                // The cast requires the bar's layout parameters to be RelativeLayout ones.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) _bottomView.getLayoutParams();
                layoutParams.width = bottomBitmap.getWidth() * deviceWidth / 720;
                layoutParams.height = bottomBitmap.getHeight() * deviceHeight / 1280;
                _bottomView.setLayoutParams(layoutParams);
                bottomBitmap.recycle();
            }
        }
    }

    public int getInstanceId()
    {
        return _instanceId;
    }

    public void setTitleText(String title)
    {
        _titleName = title;
        if(_titleText == null) return;
        // Clears any background resource so only the text shows. A null title shows as empty text.
        _titleText.setBackgroundResource(0);
        _titleText.setText(_titleName == null ? "" : _titleName);
        _titleText.setVisibility(View.VISIBLE);
    }

    //Normal - Pressed
    public void setTitleColor(String colors)
    {
        // Expects "normal-pressed", so "#FFFFFF-#FF0000" gives white normal and red pressed text.
        // With no dash, index 1 throws: the normal color is stored but not applied. Unlike update,
        // this method touches the view on the calling thread.
        if(colors==null||colors.equals("")) return;
        try {
            String[] colorsStr = colors.split("-");
            _titleNormalColor = colorsStr[0];
            _titlePressedColor = colorsStr[1];
            onTitleReleased();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Normal - Pressed
    public void setBottomViewColor(String colors)
    {
        // Uses the same "normal-pressed" format as setTitleColor. The normal color is tinted onto
        // the normal drawable at once.
        if(colors==null||colors.equals("")) return;
        try {
            String[] colorsStr = colors.split("-");
            _bottomViewNormalColor = colorsStr[0];
            _bottomViewPressedColor = colorsStr[1];
            onBottomViewReleased();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackBtnVisibility(boolean isShow)
    {
        if(_backBtn==null) return;
        _backBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void onBottomViewPressed(){
        if (_bottomView == null) return;
        // The pressed drawable loads once from its path and is reused for every later press.
        if(_bottomViewPressedBg == null)
        {
            if(_bottomViewPressedPath != null && !_bottomViewPressedPath.isEmpty()) {
                _bottomViewPressedBg = ImageUtils.getDrawable(_bottomViewPressedPath);
            }
        }

        // LIGHTEN keeps the lighter of the drawable's and the color's value in each channel. Any
        // error here is printed, and the background below is still set.
        if(!TextUtils.isEmpty(_bottomViewPressedColor))
        {
            try {
                _bottomViewPressedBg.setColorFilter(Color.parseColor(_bottomViewPressedColor), PorterDuff.Mode.LIGHTEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sets a null background when no pressed path was given, which clears the bar's background
        // while it is pressed.
        _bottomView.setBackground(_bottomViewPressedBg);
    }

    private void onBottomViewReleased(){
        if (_bottomView == null) return;

        if(_bottomViewNormalBg == null)
        {
            if(_bottomViewNormalPath != null && !_bottomViewNormalPath.isEmpty()) {
                _bottomViewNormalBg = ImageUtils.getDrawable(_bottomViewNormalPath);
            }
        }

        if(!TextUtils.isEmpty(_bottomViewNormalColor))
        {
            try {
                _bottomViewNormalBg.setColorFilter(Color.parseColor(_bottomViewNormalColor), PorterDuff.Mode.LIGHTEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        _bottomView.setBackground(_bottomViewNormalBg);
    }

    private void onBackViewPressed()
    {
        // Back-button images get no color tint, unlike the bar.
        if(_backBtn == null) return;

        if(_backBtnPressedBg == null)
        {
            if(_backBtnPressedPath != null && !_backBtnPressedPath.isEmpty()) {
                _backBtnPressedBg = ImageUtils.getDrawable(_backBtnPressedPath);
            }
        }
        _backBtn.setBackground(_backBtnPressedBg);
    }

    private void onBackViewReleased()
    {
        if(_backBtn == null) return;
        if (_backBtnNormalBg == null)
        {
            if(_backBtnNormalPath != null && !_backBtnNormalPath.isEmpty()) {
                _backBtnNormalBg = ImageUtils.getDrawable(_backBtnNormalPath);
            }
        }
        _backBtn.setBackground(_backBtnNormalBg);
    }

    private void onTitlePressed() {
        if(_titleText==null) return;
        // Falls back to white when no pressed color is set. An unparsable color leaves the current
        // text color unchanged.
        if(!TextUtils.isEmpty(_titlePressedColor)) {
            try {
                _titleText.setTextColor(Color.parseColor(_titlePressedColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            _titleText.setTextColor(Color.WHITE);
        }
    }

    private void onTitleReleased() {
        if(_titleText==null) return;
        if(!TextUtils.isEmpty(_titleNormalColor)) {
            try {
                _titleText.setTextColor(Color.parseColor(_titleNormalColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            _titleText.setTextColor(Color.WHITE);
        }
    }

    private void initView()
    {
        // Portrait layout: the overlay fills the content view and provides the bar, title, back
        // area and back button.
        LayoutInflater inflater = (LayoutInflater) CommonUtil.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View overlayView = inflater.inflate(R.layout.web_bottom_layout, null);
        RelativeLayout.LayoutParams layoutParamsBG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup contentBG = CommonUtil.getActivity().findViewById(android.R.id.content);
        contentBG.addView(overlayView, layoutParamsBG);
        _overlayView = overlayView;

        _bottomView = overlayView.findViewById(R.id.web_bottom_view);
        _titleText = overlayView.findViewById(R.id.web_bottom_title);
        _backView = overlayView.findViewById(R.id.web_bottom_left_layout);
        _backBtn = overlayView.findViewById(R.id.web_bottom_left_btn);
        // Touches on the back area change the back button's and title's looks. The bar's own touch
        // listener handles the bar background.
        _backView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onBackViewPressed();
                        onTitlePressed();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        onBackViewReleased();
                        onTitleReleased();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Sends the same onBackPressed message as a tap on the bar.
        _backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    JSONObject args = new JSONObject();
                    args.put("type","onBackPressed");
                    JSONObject json = new JSONObject();
                    json.put("event_name", "NativeWebResp");
                    json.put("event_args", args.toString());

                    // 发送消息给unity
                    Modularization.getModuleInterfaceBase().sendUnityMessage(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViewLand()
    {
        LayoutInflater inflater = (LayoutInflater) CommonUtil.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View overlayView = inflater.inflate(R.layout.web_bottom_layout_land, null);
        RelativeLayout.LayoutParams layoutParamsBG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup contentBG = CommonUtil.getActivity().findViewById(android.R.id.content);
        contentBG.addView(overlayView, layoutParamsBG);
        _overlayView = overlayView;

        // No back-area handlers are set in landscape, so only the bar's listeners from create
        // respond to taps.
        _bottomView = overlayView.findViewById(R.id.web_bottom_view_land);
    }

}
