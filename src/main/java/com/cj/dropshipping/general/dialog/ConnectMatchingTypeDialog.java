/*
 * Shows a centered dialog that asks whether a connection should match by product or by order, then
 * reports the choice to a listener. The two selection rows share the bProduct flag with the
 * confirm handler and swap the two checkmark images to reflect it. initDialog must run before
 * show. The listener can be set before or after initDialog because the handlers read the field at
 * click time.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;

import moudle.cj.common.utils.ToastHelper;

public class ConnectMatchingTypeDialog {
    private Context context;
    private Dialog dialog;
    private View rootView;

    //true为product，false为order
    private boolean bProduct = true;

    private OnDialogClickLisener clickListener;

    public ConnectMatchingTypeDialog(Context context) {
        this.context = context;
    }


    public ConnectMatchingTypeDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_connect_matching_type, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        TextView cancelView = rootView.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel acts only while the dialog is showing. It dismisses first and then calls
                // onCancelClick, which defaults to doing nothing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    if(clickListener != null){
                        clickListener.onCancelClick();
                    }
                }
            }
        });

        TextView confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the current selection even if the user never tapped a row. In
                // that case the preselected order option gives false.
                if (null != clickListener) clickListener.onConfirmClick(bProduct);
                onDismissDialog();
            }
        });

        ImageView selectOrderToastView = rootView.findViewById(R.id.selectOrderToastView);
        selectOrderToastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon next to the order option only shows a warning toast. It does not
                // change the selection.
                ToastHelper.warningWithicon(context.getString(R.string.toast_conect_matching_type_dialog_select_order));
            }
        });

        View productSelectLayout = rootView.findViewById(R.id.productSelectLayout);
        View orderSelectLayout = rootView.findViewById(R.id.orderSelectLayout);
        ImageView productSelectImageView = rootView.findViewById(R.id.productSelectImageView);
        ImageView orderSelectImageView = rootView.findViewById(R.id.orderSelectImageView);

        productSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bProduct = true;
                if(productSelectImageView!=null && orderSelectImageView!=null){
                    productSelectImageView.setImageResource(R.mipmap.ic_connect_match_type_select);
                    orderSelectImageView.setImageResource(R.mipmap.ic_connect_match_type_un_select);
                }
            }
        });

        orderSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bProduct = false;
                if(productSelectImageView!=null && orderSelectImageView!=null){
                    productSelectImageView.setImageResource(R.mipmap.ic_connect_match_type_un_select);
                    orderSelectImageView.setImageResource(R.mipmap.ic_connect_match_type_select);
                }
            }
        });
        // Simulates a tap on the order row so that, after init, bProduct is false and the order
        // checkmark is shown, overriding the field's initial true.
        orderSelectLayout.callOnClick();

        return this;
    }

    public void show() {
        // The isShowing check stops a second show call while the dialog is already visible.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public ConnectMatchingTypeDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog(){
        if(null != dialog){
            dialog.dismiss();
        }
    }

    public interface OnDialogClickLisener {
        void onConfirmClick(boolean bProduct);
        default void onCancelClick(){}
    }
}
