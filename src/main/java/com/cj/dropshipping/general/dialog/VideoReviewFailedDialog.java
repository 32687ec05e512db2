/*
 * Shows a centered dialog whose text view holds the cause string given at construction. initDialog
 * must run before show, which does nothing while the dialog is still null. No cancel settings are
 * changed, so the dialog keeps the default cancel behaviour.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;

/**
 * Description : 原因提示
 */

public class VideoReviewFailedDialog {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private String cause;

    public VideoReviewFailedDialog(Context context,String cause) {
        this.context = context;
        this.cause = cause;
    }

    public void initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_review_failed, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        TextView textView = dialog.findViewById(R.id.tv_content);

        // A null or empty cause leaves the text view blank, because no fallback text is applied.
        textView.setText(cause);
    }

    public void show(){
        if(null != dialog){
            dialog.show();
        }
    }

}
