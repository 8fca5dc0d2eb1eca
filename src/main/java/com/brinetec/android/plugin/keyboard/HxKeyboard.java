package com.brinetec.android.plugin.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinetec.android.plugin.util.DisplayUtil;
import com.brinetec.android.plugin.util.ResourceUtil;

/**
 * Only one keyboard exists at a time. password holds the entered text, and each key press copies
 * it into passwordField.
 */
@SuppressLint("ViewConstructor")
public final class HxKeyboard extends PopupWindow {

	private static HxKeyboard instance;
	private View contentView;
	Context context;
	HxKeyboardCallback listener;
	EditText passwordField;
	private String hint;
	int mode;
	boolean hasError;
	int maxLength;
	private boolean xDisabled;
	String password = "";
	private String initialText;
	boolean spaced;

	private HxKeyboard(View contentView, Context context, String hint, int mode, int maxLength, String initialText,
			boolean xDisabled, boolean spaced) {
		super(contentView, -1, -1, false);
		this.context = context;
		this.contentView = contentView;
		this.mode = mode;
		this.maxLength = maxLength;
		this.initialText = initialText;
		this.xDisabled = xDisabled;
		this.spaced = spaced;
		this.hint = hint;
		init();
	}

	private View findResourceView(String name) {
		return ResourceUtil.findView(this.contentView, this.context, name);
	}

	/**
	 * Only orientation 1 selects the portrait layout. An existing instance is returned unchanged,
	 * and the new arguments, listener included, are ignored.
	 */
	public static HxKeyboard show(Context context, View view, String hint, int mode, int maxLength, String initialText,
			boolean xDisabled, boolean spaced, int orientation, HxKeyboardCallback listener) {
		View contentView;
		if (orientation == 1)
			contentView = ResourceUtil.inflateLayout(context, "brinetec_plugin_hxkeyboard");
		else {
			contentView = ResourceUtil.inflateLayout(context, "brinetec_plugin_hxkeyboard_land");
		}

		if (instance == null) {
			instance = new HxKeyboard(contentView, context, hint, mode, maxLength, initialText, xDisabled, spaced);
			instance.setBackgroundDrawable(new BitmapDrawable());
			instance.update();
			// 80 is Gravity.BOTTOM.
			instance.showAtLocation(view, 80, 0, 0);
			// The listener is set only after construction, so it is still null while init runs.
			instance.listener = listener;
		}
		return instance;
	}

	private void init() {
		int i = DisplayUtil.getBottomOffset(this.context);
		RelativeLayout localRelativeLayout = (RelativeLayout) findResourceView("brinetec_keyboardLayout_hx");
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) localRelativeLayout
				.getLayoutParams();
		localLayoutParams.bottomMargin = i;
		Log.d("hx", "heght" + i);
		localRelativeLayout.setLayoutParams(localLayoutParams);
		this.passwordField = ((EditText) findResourceView("brinetec_keyboard_password_hx"));
		this.passwordField.setHint(this.hint);
		ScrollingMovementMethod localScrollingMovementMethod = ScrollingMovementMethod.getInstance();
		this.passwordField.setMovementMethod(localScrollingMovementMethod);
		// initialText seeds password with the caret at the end. maxLength is not applied to it.
		// With null, password stays "".
		if (this.initialText != null) {
			this.passwordField.setText(this.initialText);
			this.passwordField.setSelection(this.initialText.length());
			this.password = this.initialText;
		}
		HxKeyboardClickListener localHxKeyboardClickListener = new HxKeyboardClickListener(this);
		for (int j = 0; j < 10; j++) {
			Button localButton = (Button) findResourceView("brinetec_digit_" + j + "_hx");
			localButton.setOnClickListener(localHxKeyboardClickListener);
		}
		Button localButton = (Button) findResourceView("brinetec_digit_x_hx");
		localButton.setOnClickListener(localHxKeyboardClickListener);
		// A disabled X key also gets the brinetec_btnenable background.
		if (this.xDisabled) {
			localButton.setEnabled(false);
			localButton.setBackgroundResource(ResourceUtil.getResourceId(this.context, "brinetec_btnenable", "drawable"));
		}
		((LinearLayout) findResourceView("keyboard_back")).setOnClickListener(new BackClickListener(this));
		Button okButton = (Button) findResourceView("brinetec_digit_ok_hx");
		okButton.setOnClickListener(new OkClickListener(this));
		ImageButton localImageButton = (ImageButton) findResourceView("keyboard_invisable");
		localImageButton.setOnClickListener(new HideClickListener(this));
	}

	/**
	 * hasError makes the next key press restore the normal background. Toast length 1 is
	 * LENGTH_LONG.
	 */
	static void showError(HxKeyboard keyboard, String message) {
		Toast.makeText(keyboard.context, message, 1).show();
		int resId = ResourceUtil.getResourceId(keyboard.context, "brinetec_keyboard_red_bg", "drawable");
		if (resId > 0 && keyboard.passwordField != null) {
			keyboard.passwordField.setBackgroundResource(resId);
		}
		keyboard.hasError = true;
	}

	/**
	 * Clearing instance lets the next show build a new keyboard.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		instance = null;
	}
}
