// Stand-in for Android-PickerView 4.1 (not served by any registry): the settings a builder
// collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public ViewGroup decorView;
    public int layoutRes;
    public CustomListener customListener;
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    /**
     * Default 0 here, which BasePickerView treats as unset so the buttons keep their own color;
     * the library gives them a default color.
     */
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int outSideColor = 0x60000000;
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public Typeface font = Typeface.MONOSPACE;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
