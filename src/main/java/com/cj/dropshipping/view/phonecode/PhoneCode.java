package com.cj.dropshipping.view.phonecode;

import android.content.Context;
import android.util.AttributeSet;

import moudle.cj.common.ui.widget.PhoneCodeSix;

/**
 * The six-cell code input whose cells can be marked as wrong (selected state).
 */
public class PhoneCode extends PhoneCodeSix {

    public PhoneCode(Context context) {
        super(context);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLight(boolean highLight) {
        setSelected(highLight);
    }
}
