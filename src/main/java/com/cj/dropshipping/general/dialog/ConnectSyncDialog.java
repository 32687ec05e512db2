/*
 * Shows a centered, full-width dialog for syncing a connection, with a shop-type row, a shop-name
 * label, a go-sync action and a confirm button. Callers chain getInstance, initDialog, the setters
 * and show. The setters find their views only after initDialog and otherwise change nothing. Only
 * confirm closes the dialog. The shop-type and go-sync actions call the listener and leave it
 * open.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cj.dropshipping.R;

@Deprecated
public class ConnectSyncDialog {
    private Dialog dialog;
    protected Context context;

    private View rootView;

    private TextView shopNameView;
    protected TextView confirmView;

    private OnDialogClickListener clickListener;

    public static ConnectSyncDialog getInstance(Context context){
        return new ConnectSyncDialog(context);
    }

    public ConnectSyncDialog(Context context) {
        this.context = context;
    }

    public ConnectSyncDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_connect_sync, null);
        dialog.setContentView(rootView);

        // Width MATCH_PARENT and height WRAP_CONTENT give a full-width dialog only as tall as its
        // content. onWindowAttributesChanged applies the edited attributes to the window.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.onWindowAttributesChanged(params);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        }

        confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dismiss. onConfirmClick defaults to a no-op,
                // so implementers need only onGoSync and onSelectShop.
                if (null != clickListener) clickListener.onConfirmClick();
                onDismissDialog();
            }
        });


        rootView.findViewById(R.id.shopTypeLayout).setOnClickListener(v -> {
            if (null != clickListener) clickListener.onSelectShop();
        });

        shopNameView = rootView.findViewById(R.id.shopNameView);


        rootView.findViewById(R.id.goSync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) clickListener.onGoSync();
            }
        });

        return this;
    }


    /**
     * Null or empty names are ignored, so the layout's own text stays. The call also has no effect
     * before initDialog, because shopNameView is null until then.
     */
    public ConnectSyncDialog setShopName(String shopName){
        if(shopNameView != null && !TextUtils.isEmpty(shopName)){
            shopNameView.setText(shopName);
        }
        return this;
    }

    public void show() {
        if(null != dialog){
            dialog.show();
        }
    }

    public ConnectSyncDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog(){
        if(null != dialog){
            dialog.dismiss();
        }
    }

    /**
     * Like setShopName, this needs initDialog to have run, and a null or empty label leaves the
     * layout's text unchanged.
     */
    public ConnectSyncDialog setClickButtonLabel(String ConfirmText){
        if (confirmView != null && !TextUtils.isEmpty(ConfirmText)) {
            confirmView.setText(ConfirmText);
        }

        return this;
    }

    public interface OnDialogClickListener {
        void onGoSync();
        default void onConfirmClick(){}

        void onSelectShop();
    }
}
