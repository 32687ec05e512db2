/*
 * Shows one image full screen in a dialog with a fast fade animation, filled either from a
 * drawable resource or from a URL. Tapping the image, tapping outside it or pressing back
 * dismisses the dialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;
import com.github.chrisbanes.photoview.PhotoView;

import moudle.cj.common.utils.ImageLoader;

public class SingleImagePreviewDialog {
    private Dialog mDialog;
    private Context context;

    /**
     * Created during construction, so the image setters can be called before or after showDialog.
     */
    PhotoView previewView;

    public static SingleImagePreviewDialog newInstance(Context context){
        return new SingleImagePreviewDialog(context);
    }

    private SingleImagePreviewDialog(Context context){
        this.context = context;
        initDialog();
    }

    private void initDialog(){
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_pic_preview,null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(this::dialogDismiss);
        previewView = view.findViewById(R.id.iv_preview);
        previewView.setOnClickListener(v -> {
            onViewClicked();
        });

        // Full-width, full-height layout params with bottom gravity make the window fill the
        // screen.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            //pop out dialog animation
            dialogWindow.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Resolves the resource id against the dialog's context through ContextCompat, then shows the
     * resulting drawable in the preview view.
     */
    public void setImageDrawable(@DrawableRes int resId){
        Drawable drawable = ContextCompat.getDrawable(context,resId);
        previewView.setImageDrawable(drawable);
    }

    /**
     * Loading is handed to ImageLoader with the stored context and the preview view as target.
     */
    public void setImageUrl(String url){
        ImageLoader.loadUnknownTypeImage(context,url,previewView,true);
    }
    /**
     * Shows the dialog only when it is not already showing, and returns this so another call can
     * follow in a chain.
     */
    public SingleImagePreviewDialog showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void onViewClicked() {
        close();
    }

    private void close(){
        if(mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    private void dialogDismiss(DialogInterface dialogInterface) {
    }
}
