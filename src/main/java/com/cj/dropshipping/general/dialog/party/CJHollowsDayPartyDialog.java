/*
 * Wraps a centered dialog that shows a fixed party layout and closes from its cancel view. Calls
 * are meant to chain: getInstance or the constructor, optionally setClickListener, then
 * initDialog, which builds the dialog. Until initDialog has run, show, onDismissDialog and
 * bShowing quietly do nothing.
 */
package com.cj.dropshipping.general.dialog.party;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cj.dropshipping.R;

@Deprecated
public class CJHollowsDayPartyDialog {

    protected Context context;
    private Dialog dialog;
    private OnDialogClickLisener clickListener;

    public static CJHollowsDayPartyDialog getInstance(Context context) {
        return new CJHollowsDayPartyDialog(context);
    }

    public CJHollowsDayPartyDialog(Context context) {
        this.context = context;
    }

    public interface OnDialogClickLisener {
        public void onConfirmClick();
    }

    public CJHollowsDayPartyDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so after a second call the earlier
     * dialog can no longer be reached through show or onDismissDialog.
     */
    public CJHollowsDayPartyDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cj_hollows_day_party, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置为居中
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        View cancelView = contentView.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissDialog();
            }
        });
        return this;
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false instead of failing when initDialog has not been called.
     */
    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
