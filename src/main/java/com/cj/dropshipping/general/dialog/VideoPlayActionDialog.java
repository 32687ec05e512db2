/*
 * Shows a full-screen, centered action sheet over a video with download and dislike buttons that
 * report to the callback given at construction. The constructor builds the dialog at once, so show
 * can be called right away. Each button runs its callback before it dismisses the dialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cj.dropshipping.R;

public class VideoPlayActionDialog {

    private ActionCallBack actionCallBack;
    private Context context;
    private Dialog dialog;
    private View contentView;

    public VideoPlayActionDialog(Context context, ActionCallBack actionCallBack) {
        this.context = context;
        this.actionCallBack = actionCallBack;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_play_action, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        // Stretching the window to match the parent lets the inflated root cover the screen, so a
        // tap outside the buttons lands on contentView and closes the dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.iv_download).setOnClickListener(v -> {
            actionCallBack.onDownload();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.iv_dislike).setOnClickListener(v -> {
            actionCallBack.onDislike();
            dialog.dismiss();
        });

        // Dismisses without any callback, so the caller is told of neither action.
        contentView.setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public interface ActionCallBack {
        void onDownload();
        void onDislike();
    }
}
