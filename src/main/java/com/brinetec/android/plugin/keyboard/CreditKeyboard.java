package com.brinetec.android.plugin.keyboard;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.util.DisplayUtil;
import com.brinetec.android.plugin.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Only one keyboard exists at a time, held in the static instance until dismiss clears it.
 */
@SuppressLint("ViewConstructor")
public final class CreditKeyboard extends PopupWindow {
	private List yearList = new ArrayList();
	TextView validText;
	private LinearLayout spinnerLayout;
	EditText passwordField;
	Calendar calendar;
	List monthList = new ArrayList();
	List remainingMonthList = new ArrayList();
	String selectedMonth;
	String selectedYear;

	int xOffset = 0;
	int yOffset = 0;
	private View contentView;
	BrinetecPluginLoadingActivity activity;
	KeyboardListener listener;

	@SuppressLint("UseSparseArrays")
	private View.OnClickListener digitClickListener = new View.OnClickListener() {
		@SuppressLint("UseValueOf")
		public final void onClick(View v) {
			if ((v instanceof Button)) {
				Button paramButton = (Button) v;
				paramButton.setPressed(true);
				String numStr = paramButton.getText().toString();
				if (CreditKeyboard.this.listener == null)
					return;
				HashMap params = new HashMap();
				if (numStr.equalsIgnoreCase("x")) {
					params.put("INPUT_TYPE", "CLEARPWD");
					CreditKeyboard.this.listener.keyboardCallback(params);
					return;
				}
				if (numStr.equalsIgnoreCase("-11")) {
					params.put("INPUT_TYPE", "DEL");
					CreditKeyboard.this.listener.keyboardCallback(params);
					return;
				}
				params.put("INPUT_TYPE", "DIGIT");
				params.put("INPUT_DIGIT_VALUE", numStr);

				CreditKeyboard.this.listener.keyboardCallback(params);
			}
		}
	};
	LinearLayout editTextContainer;
	private Button confirmButton;

	private CreditKeyboard(BrinetecPluginLoadingActivity activity, View contentView, int xOffset, int yOffset,
			int paramInt4, KeyboardListener paramKeyboardListener) {
		// -1, -1 is MATCH_PARENT for width and height; false makes the popup not focusable.
		super(contentView, -1, -1, false);
		this.activity = activity;
		this.contentView = contentView;
		this.orientation = paramInt4;
		this.yOffset = yOffset;
		this.xOffset = xOffset;
		this.listener = paramKeyboardListener;
		init();
	}

	private View findResourceView(String name) {
		return ResourceUtil.findView(this.contentView, this.activity, name);
	}

	/**
	 * Only 1 selects the portrait layout; any other value selects the _land one. The layout is
	 * inflated on every call. When a keyboard is already showing, that one is returned unchanged
	 * and all the new arguments are ignored.
	 */
	public static CreditKeyboard show2(BrinetecPluginLoadingActivity activity, View contentView, int xOffset,
			int yOffset, int paramInt4, KeyboardListener paramKeyboardListener) {
		View localView1 = null;
		if (paramInt4 == 1)
			localView1 = ResourceUtil.inflateLayout(activity, "brinetec_plugin_credit_keyboard");
		else {
			localView1 = ResourceUtil.inflateLayout(activity, "brinetec_plugin_credit_keyboard_land");
		}
		if (instance == null) {
			instance = new CreditKeyboard(activity, localView1, xOffset, yOffset, paramInt4, paramKeyboardListener);
			// A background drawable lets older PopupWindow versions dismiss on an outside touch or
			// Back.
			instance.setBackgroundDrawable(new BitmapDrawable());
			instance.update();
			// 80 is Gravity.BOTTOM. The anchor is the caller's contentView, not the freshly
			// inflated layout.
			instance.showAtLocation(contentView, 80, 0, 0);
			instance.listener = paramKeyboardListener;
		}
		return instance;
	}

	private void init() {
		int i = DisplayUtil.getBottomOffset(this.activity);
		RelativeLayout localRelativeLayout = (RelativeLayout) findResourceView("brinetec_keyboardLayout");
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) localRelativeLayout.getLayoutParams();
		// The bottom margin lifts the keys by the offset from DisplayUtil.
		localLayoutParams.bottomMargin = i;
		Log.d("hx", "heght" + i);
		localRelativeLayout.setLayoutParams(localLayoutParams);
		randomizeDigits();
		int i1 = ResourceUtil.getResourceId(this.activity, "brinetec_keyboard_editText", "id");
		int i2 = ResourceUtil.getResourceId(this.activity, "brinetec_ckb_vailbg", "id");
		this.editTextContainer = ((LinearLayout) this.contentView.findViewById(i1));
		this.validBg = ((LinearLayout) this.contentView.findViewById(i2));
		int i3 = ResourceUtil.getResourceId(this.activity, "brinetec_keyborad_cancel", "id");
		// The cancel button is optional; an id of 0 means the layout has no such view.
		if (i3 != 0)
			this.contentView.findViewById(i3).setOnClickListener(new View.OnClickListener() {
				public final void onClick(View paramView) {
					HashMap localHashMap = new HashMap();
					localHashMap.put("INPUT_TYPE", "CLOSE");
					CreditKeyboard.this.listener.keyboardCallback(localHashMap);
				}
			});
		int i4 = ResourceUtil.getResourceId(this.activity, "brinetec_plugin_ckb_spinnerlayout", "id");
		this.spinnerLayout = ((LinearLayout) this.contentView.findViewById(i4));
		int i5 = ResourceUtil.getResourceId(this.activity, "brinetec_ckb_vail", "id");
		this.validText = ((TextView) this.contentView.findViewById(i5));
		// Below API 11, month and year spinners are shown. From 11 on, the expiry text opens an
		// ExpiryPicker instead. Visibility 0 is VISIBLE and 8 is GONE.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() < 11) {
			this.spinnerLayout.setVisibility(0);
			this.validText.setVisibility(8);
			int i6 = ResourceUtil.getResourceId(this.activity, "brinetec_cqpAuth_month_edit", "id");
			Spinner localSpinner1 = (Spinner) this.contentView.findViewById(i6);
			int i7 = ResourceUtil.getResourceId(this.activity, "brinetec_cqpAuth_year_edit", "id");
			Spinner localSpinner2 = (Spinner) this.contentView.findViewById(i7);
			this.calendar = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so adding 1 gives 1..12. Field 1 is YEAR.
			int i8 = 1 + this.calendar.get(2);
			int i9 = this.calendar.get(1);
			// 21 years, from the current one through 20 years ahead inclusive.
			for (int i10 = i9; i10 <= i9 + 20; i10++)
				this.yearList.add(" " + i10 + "年");
			// Months from the current one to 12. Month 9, for example, gives 9, 10, 11 and 12.
			for (int i11 = i8; i11 <= 12; i11++)
				this.remainingMonthList.add(" " + i11 + "月");
			for (int i12 = 1; i12 <= 12; i12++)
				this.monthList.add(" " + i12 + "月");
			ArrayAdapter localArrayAdapter = new ArrayAdapter(this.activity,
					/* 17367048 */android.R.layout.simple_spinner_item, this.yearList);
			localArrayAdapter
					.setDropDownViewResource(/* 17367049 */android.R.layout.simple_spinner_dropdown_item);
			localSpinner2.setAdapter(localArrayAdapter);
			localSpinner2.setOnItemSelectedListener(new SpinnerSelectListener(this, localArrayAdapter, localSpinner1));
		} else {
			this.spinnerLayout.setVisibility(8);
			this.validText.setVisibility(0);
			ExpiryPicker localExpiryPicker = new ExpiryPicker(this);
			this.validText.setOnClickListener(new ValidClickListener(this, localExpiryPicker));
		}
		this.passwordField = ((EditText) findResourceView("brinetec_keyboard_password"));
		// -16777216 is 0xFF000000, opaque black.
		this.passwordField.setTextColor(-16777216);
		this.passwordField.setOnClickListener(new PasswordClickListener(this));
		this.confirmButton = ((Button) findResourceView("brinetec_confirm_keyboard"));
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@SuppressLint("UseSparseArrays")
	private void randomizeDigits() {
		LinearLayout localLinearLayout = (LinearLayout) findResourceView("brinetec_digit_clear");
		localLinearLayout.setOnClickListener(new ClearDigitClickListener(this));
		int[] arrayOfInt = new int[10];
		// Slot 0 keeps its default 0, so the pool holds the digits 0 to 9.
		int[] localObject = new int[10];
		localObject[1] = 1;
		localObject[2] = 2;
		localObject[3] = 3;
		localObject[4] = 4;
		localObject[5] = 5;
		localObject[6] = 6;
		localObject[7] = 7;
		localObject[8] = 8;
		localObject[9] = 9;
		Random localRandom = new Random();
		// shuffle the digits so the key layout differs each time
		for (int i = 0; i < localObject.length; i++) {
			// Each pass draws from the first 10 - i slots that are still unused. The last unused
			// digit then moves into the drawn slot, so every digit appears exactly once.
			int j = localRandom.nextInt(localObject.length - i);
			arrayOfInt[i] = localObject[j];
			localObject[j] = localObject[(-1 + (localObject.length - i))];
		}
		for (int i = 0; i <= 9; i++) {
			Button localButton = (Button) findResourceView("brinetec_digit_" + i);
			localButton.setOnClickListener(this.digitClickListener);
			localButton.setText(arrayOfInt[i] + "");
		}
	}

	/**
	 * paramString2 is a drawable name. It is applied only when it resolves and the container
	 * exists. Toast length 1 is LENGTH_LONG.
	 */
	public final void showError(String paramString1, String paramString2) {
		int i = ResourceUtil.getResourceId(this.activity, paramString2, "drawable");
		if ((i > 0) && (this.editTextContainer != null))
			this.editTextContainer.setBackgroundResource(i);
		Toast.makeText(this.activity, paramString1, 1).show();
	}

	boolean showing = false;
	private static CreditKeyboard instance;
	private int orientation;
	LinearLayout validBg;
	CreditKeyboardCallback keyboardCallback;

	/**
	 * Clearing instance lets the next show2 build a new keyboard.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		instance = null;
	}
}
