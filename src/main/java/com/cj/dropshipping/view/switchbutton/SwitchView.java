/*
 * Wraps SwitchCompat's checked-change callback so the listener hears only flips made by a press.
 */
package com.cj.dropshipping.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that tells its listener after the user flipped it.
 */
public class SwitchView extends SwitchCompat {
    private onClickCheckedListener onClickCheckedListener;

    public interface onClickCheckedListener {
        void onClick();
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
            // isPressed is true only while a touch is on the switch, so calls to setChecked from
            // code do not reach the listener.
            if (onClickCheckedListener != null && button.isPressed()) {
                onClickCheckedListener.onClick();
            }
        });
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.onClickCheckedListener = listener;
    }
}
