/*
 * Shows a centered result dialog that presents a phone number together with one of two layouts,
 * chosen by whether the record's user name matches the logged-in user. initDialog builds the
 * window, wires cancel and confirm and looks up the result views. setResultData then fills them,
 * and it does nothing if called before initDialog or with null data. Cancel dismisses and then
 * notifies, and confirm notifies and then dismisses, through a listener that is read at click
 * time.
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
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;

import moudle.cj.common.ui.dialog.INormalDialog;

public class NormalRemindWaBindResultDialog implements INormalDialog {
    private Context context;
    private Dialog dialog;
    private View rootView;
    private View repeatReason;
    private View otherLayout;
    private TextView phone, phone2, tv_account, nameLabelView;
    private TextView cancelView;
    private TextView confirmView;
    private OnDialogClickLisener clickListener;

    public static NormalRemindWaBindResultDialog getInstance(Context context) {
        return new NormalRemindWaBindResultDialog(context);
    }

    public NormalRemindWaBindResultDialog(Context context) {
        this.context = context;
    }

    @Override
    public NormalRemindWaBindResultDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind_wa_bind_result, null);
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
        // Cancel acts only while the dialog is on screen; the listener's onCancelClick runs after
        // the dismiss.
        cancelView.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        // Confirm notifies the listener even when the dialog is not showing, and then dismisses
        // it.
        confirmView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            onDismissDialog();
        });
        // These views stay null until this point. setResultData checks repeatReason and
        // otherLayout as its sign that initDialog has run.
        repeatReason = rootView.findViewById(R.id.repeatReason);
        otherLayout = rootView.findViewById(R.id.otherLayout);
        phone = rootView.findViewById(R.id.phone);
        phone2 = rootView.findViewById(R.id.phone2);
        tv_account = rootView.findViewById(R.id.tv_account);
        nameLabelView = rootView.findViewById(R.id.nameLabelView);
        return this;
    }

    public NormalRemindWaBindResultDialog setConfirmBackgroundResource(int res) {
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
    public NormalRemindWaBindResultDialog show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Returns true only when a dialog exists and is currently on screen.
     */
    @Override
    public boolean bShowing() {
        if (dialog != null && dialog.isShowing()) {
            return dialog.isShowing();
        }
        return false;
    }

    public NormalRemindWaBindResultDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * onCancelClick defaults to doing nothing, so only onConfirmClick must be implemented.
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
     * An empty or null label leaves that button's existing text, so each label can be set
     * independently.
     */
    public NormalRemindWaBindResultDialog setClickButtonLabel(String cancel, String confirm) {
        if (cancelView != null && !TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        if (confirmView != null && !TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
        return this;
    }

    public NormalRemindWaBindResultDialog setCancelAble(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
        return this;
    }

    /**
     * The same phone text goes to both phone views, whichever layout ends up visible. When the
     * record's user name equals the logged-in user's name, repeatReason is shown and otherLayout
     * is hidden. Otherwise otherLayout is shown, with the bind number in tv_account and the
     * record's user name in nameLabelView.
     */
    public NormalRemindWaBindResultDialog setResultData(WhatsAppConnectResponse.DataBean data) {
        if (repeatReason != null && otherLayout != null && data != null) {
            String phoneString = data.getPhone();
            phone.setText(phoneString);
            phone2.setText(phoneString);

            String errorCode = data.getBindNum();
            String userName = data.getUserName();
            // TextUtils.equals treats two nulls as equal, so a record without a user name takes
            // the repeatReason branch when the current user's name is also null.
            if (TextUtils.equals(userName, UserDataManager.instance().getUserInfo().getName())) {
                repeatReason.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);

            } else {
                repeatReason.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                tv_account.setText(errorCode);
                nameLabelView.setText(userName);

            }

        }
        return this;
    }
}
