/*
 * Reuses the shared single-button remind dialog and, after the superclass's initDialog has run,
 * sets the confirm button's label to "OK", replacing whatever that call left there.
 */
package com.cj.order.ui.dialog;

import android.content.Context;

import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;

/**
 * 单按钮弹出层（强调样式）
 */
public class NormalSingleHighlightRemindDialog extends NormalSingleRemindDialog {

    public NormalSingleHighlightRemindDialog(Context context) {
        super(context);
    }

    @Override
    public NormalSingleRemindDialog initDialog(String title) {
        NormalSingleRemindDialog result = super.initDialog(title);

        confirmView.setText("OK");
        return result;
    }
}
