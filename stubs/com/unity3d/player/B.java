/*
 * Stand-in for the Unity engine's soft-input dialog: a dialog holding one input field (id A.c) that
 * hands its text to the player when done.
 */
package com.unity3d.player;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class B extends Dialog {
    public B(Context context, UnityPlayer player, String initialText, int type, boolean correction,
            boolean multiline, boolean secure, boolean alert, String placeholder, int characterLimit,
            boolean isInputFieldHidden, boolean closeKeyboardOnOutsideTap) {
        super(context);
        EditText edit = new EditText(context);
        edit.setId(A.c);
        edit.setText(initialText);
        edit.setHint(placeholder);
        edit.setSingleLine(!multiline);
        if (characterLimit > 0) {
            edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(characterLimit)});
        }
        edit.setOnEditorActionListener((v, actionId, event) -> {
            player.reportSoftInputStr(v.getText().toString(), 1, false);
            return actionId == EditorInfo.IME_ACTION_DONE;
        });
        FrameLayout root = new FrameLayout(context);
        root.addView(edit, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(closeKeyboardOnOutsideTap);
    }
}
