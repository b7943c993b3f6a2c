/*
 * Reaches Android system services through the Context passed in at construction: the input method
 * manager, to hide the soft keyboard for a field, and the clipboard manager, to copy a field's
 * text.
 */
package com.pribetia.dncalculators.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Keyboarder {

    private final Context context;

    public Keyboarder(Context context) {
        this.context = context;
    }

    public void hideKeyboard(EditText text_input) {
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the manager which window's keyboard to close; flag 0 asks
        // for no special behaviour.
        imm.hideSoftInputFromWindow(text_input.getWindowToken(), 0);
    }

    public String copyToClipboard(View v) {
        // Copy the EditText's text to the clipboard and return it, or "" when it is empty
        EditText text_area = (EditText)v;
        String answer_text = "";
        if (!text_area.getText().toString().matches("")) {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label only describes the clip; the copied content is the field's current text.
            ClipData clip = ClipData.newPlainText("DN Calculator", text_area.getText());
            clipboard.setPrimaryClip(clip);
            answer_text = text_area.getText().toString();
        }
        return answer_text;
    }

}
