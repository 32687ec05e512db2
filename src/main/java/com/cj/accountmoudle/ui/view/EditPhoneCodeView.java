/*
 * A single-line text field, capped at CODE_LENGTH characters and wrapped in a LinearLayout. After
 * every edit it splits the current text into one-character strings and hands that list to an
 * optional callback. getPhoneCode and clearInput read and reset the same field, and clearing also
 * reaches the callback with an empty list.
 */
package com.cj.accountmoudle.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of the 4-character picture code. Each change reports the characters typed so far, one
 * entry each.
 */
public class EditPhoneCodeView extends LinearLayout {
    private static final int CODE_LENGTH = 4;
    private final EditText inputView;
    /**
     * This list is reused across edits. The callback gets this same object, which is cleared and
     * refilled on the next change, so a listener that stores it will later see newer contents.
     */
    private final List<String> codes = new ArrayList<>();
    private OnCodeChangedCallback onCodeChangedCallback;

    public EditPhoneCodeView(Context context) {
        this(context, null);
    }

    public EditPhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputView = new EditText(context);
        inputView.setSingleLine(true);
        // The length filter cuts typed, pasted or set text at 4 characters, so the callback list
        // never holds more than 4 entries.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                codes.clear();
                for (int i = 0; i < s.length(); i++) {
                    codes.add(String.valueOf(s.charAt(i)));
                }
                if (onCodeChangedCallback != null) {
                    onCodeChangedCallback.onCodeChanged(codes);
                }
            }
        });
    }

    public String getPhoneCode() {
        return inputView.getText().toString();
    }

    public void clearInput() {
        inputView.setText("");
    }

    public void setOnCodeChangedCallback(OnCodeChangedCallback onCodeChangedCallback) {
        this.onCodeChangedCallback = onCodeChangedCallback;
    }

    public interface OnCodeChangedCallback {
        void onCodeChanged(List<String> inputString);
    }
}
