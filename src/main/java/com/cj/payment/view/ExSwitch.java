/*
 * A Switch with an extra "not checked" mode set through setNotCheckedStatus. While that mode is
 * on, a click runs only the attached click listener via callOnClick, so the checked state does not
 * toggle. Move events are consumed, so the thumb cannot be dragged.
 */
package com.cj.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class ExSwitch extends Switch {
    private boolean notChecked;

    public ExSwitch(Context context) {
        super(context);
    }

    public ExSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (notChecked) {
            return callOnClick();  //在不选中,要通知点击回调
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isMove = ev.getActionMasked() == MotionEvent.ACTION_MOVE;
        // Down and up events still reach Switch, so a tap still ends in performClick.
        if (isMove && notChecked) {
            return isMove;  //在不选中状态下禁用滑动
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 是否为未选中状态,与 isChecked 相对应,只能看成使用时的个人约定
     */
    public boolean isNotCheckedStatus() {
        return notChecked;
    }

    public void setNotCheckedStatus(boolean notChecked) {
        this.notChecked = notChecked;
    }
}
