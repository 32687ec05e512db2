/*
 * Wraps a full-screen, centred dialog with download and dislike buttons that call the given
 * ActionCallBack and then close. Tapping anywhere else on the content closes it without a
 * callback. The dialog is built in the constructor, and show() displays it.
 */
package com.cj.videoplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import moudle.cj.common.R;

public class VideoPlayActionDialog {
    private Dialog dialog;
    private View contentView;
    private ActionCallBack actionCallBack;
    private Context context;

    public VideoPlayActionDialog(Context context, ActionCallBack actionCallBack) {
        this.context = context;
        this.actionCallBack = actionCallBack;
        initDialog();
    }

    private void initDialog() {
        dialog = new Dialog(context, moudle.cj.common.R.style.BottomDialog);
        // Inflated without a parent, so the window size is set explicitly below.
        contentView = LayoutInflater.from(context).inflate(com.cj.videoplayer.R.layout.dialog_video_play_action, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(moudle.cj.common.R.style.animationAlphaEnterOutQuickly);
        //获得dialog的window窗口
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);//可以用“返回键”取消

        // The callback runs before the dialog is dismissed.
        dialog.findViewById(com.cj.videoplayer.R.id.iv_download).setOnClickListener(v -> {
            actionCallBack.onDownload();
            dialog.dismiss();
        });
        dialog.findViewById(com.cj.videoplayer.R.id.iv_dislike).setOnClickListener(v -> {
            actionCallBack.onDislike();
            dialog.dismiss();
        });
        contentView.setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Implemented by the caller; each method fires once per button tap.
     */
    public interface ActionCallBack {
        void onDownload();

        void onDislike();
    }
}
