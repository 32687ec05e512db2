/*
 * Shows a centered confirm/cancel dialog that includes the signed-in user's avatar and reports
 * which button was pressed through its own listener. initDialog builds the window, buttons and
 * avatar, and it must run before show, setClickButtonLabel, setConfirmBackgroundResource or
 * setCancelAble have any effect. The listener is read only when a button is clicked, so
 * setClickListener may be called either before or after initDialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;

import moudle.cj.common.ui.dialog.INormalDialog;

public class NormalRemindWaBindDialog implements INormalDialog {
    private Context context;
    private Dialog dialog;
    private View rootView;
    private TextView cancelView, confirmView;
    private OnDialogClickLisener clickListener;
    private CommonAvatarView uaHead;

    public static NormalRemindWaBindDialog getInstance(Context context) {
        return new NormalRemindWaBindDialog(context);
    }

    public NormalRemindWaBindDialog(Context context) {
        this.context = context;
    }

    @Override
    public NormalRemindWaBindDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind_wa_bind, null);
        dialog.setContentView(rootView);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //将属性设置给窗体
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); //添加动画
        }
        cancelView = rootView.findViewById(R.id.cancelView);
        // Cancel acts only while the dialog is showing; it dismisses first and then notifies the
        // listener.
        cancelView.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        uaHead = rootView.findViewById(R.id.uaHead);
        // The avatar is filled only for a logged-in user; otherwise it keeps its layout default.
        if (UserDataManager.instance().bUserLogin()) {
            uaHead.update(UserDataManager.instance().getUserInfo().getUserHeadImg());
        }
        // Unlike cancel, confirm notifies the listener first and then dismisses, and it runs even
        // if the dialog is not showing.
        confirmView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            onDismissDialog();
        });


        return this;
    }

    public NormalRemindWaBindDialog setConfirmBackgroundResource(int res) {
        if (confirmView != null) {
            confirmView.setBackgroundResource(res);
        }
        return this;
    }


    @Override
    public INormalDialog setContent(String title) {
        return this;
    }

    @Override
    public NormalRemindWaBindDialog show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Returns true only when a dialog exists and is on screen; before initDialog it returns false.
     */
    @Override
    public boolean bShowing() {
        if (dialog != null && dialog.isShowing()) {
            return dialog.isShowing();
        }
        return false;
    }

    public NormalRemindWaBindDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * onCancelClick has an empty default, so callers need only implement onConfirmClick.
     */
    public interface OnDialogClickLisener {
        default void onCancelClick() {

        }

        void onConfirmClick();
    }

    @Override
    public void onDismissDialog() {
        if (dialog != null) {

            dialog.dismiss();
        }
    }

    @Override
    public INormalDialog setDialogClickListener(INormalDialog.OnDialogClickListener listener) {

        return this;
    }


    /**
     * An empty or null label keeps the layout's text for that button, so either label can be
     * changed on its own.
     */
    public NormalRemindWaBindDialog setClickButtonLabel(String cancel, String confirm) {
        if (cancelView != null && !TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        if (confirmView != null && !TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
        return this;
    }

    /**
     * Controls whether the back key closes the dialog; it has an effect only after initDialog.
     */
    public NormalRemindWaBindDialog setCancelAble(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }
}
