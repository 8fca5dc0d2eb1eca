package com.brinetec.android.plugin.keyboard;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import com.brinetec.android.plugin.util.ResourceUtil;

final class HxKeyboardClickListener implements View.OnClickListener {
	final HxKeyboard keyboard;
	HxKeyboardClickListener(HxKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	@SuppressLint({ "DefaultLocale" })
	public final void onClick(View paramView) {
		// The first key after showError restores the normal background and clears the flag.
		if ((this.keyboard.hasError) && (this.keyboard.passwordField != null)) {
			int i = ResourceUtil.getResourceId(keyboard.context, "brinetec_plugin_editbg", "drawable");
			this.keyboard.passwordField.setBackgroundResource(i);
			keyboard.hasError = false;
		}
		Button localButton = (Button) paramView;
		localButton.setPressed(true);
		String str = localButton.getText().toString();
		if (keyboard.spaced) {
			// In spaced mode maxLength counts digits only, with spaces removed.
			if (keyboard.password.replace(" ", "").length() >= this.keyboard.maxLength)
				return;
			// a space separates each group of four digits
			if ((this.keyboard.password.length() != 0) && ((1 + this.keyboard.password.length()) % 5 == 0)) {
				this.keyboard.password = (this.keyboard.password + " " + str);
			} else {
				this.keyboard.password = (this.keyboard.password + str);
			}
		} else {
			// Here maxLength counts every character, and keys past it are ignored.
			if (this.keyboard.password.length() >= this.keyboard.maxLength)
				return;
			this.keyboard.password = (this.keyboard.password + str);
		}

		this.keyboard.passwordField.setText(this.keyboard.password);
		this.keyboard.passwordField.setSelection(this.keyboard.password.length());
	}
}
