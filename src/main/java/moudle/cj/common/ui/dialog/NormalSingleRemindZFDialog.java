/*
 * Shows a full-width, centered single-button hint dialog whose button only dismisses it, and it
 * implements the shared INormalDialog contract. initDialog must run first: it creates the Dialog,
 * sizes its window to wrap the content height and match the parent width, and binds the content
 * view. setHintContent, setCancelAble, show and onDismissDialog skip their work while the dialog
 * or view is still null. getInstance is a plain factory that returns a new object on each call.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import moudle.cj.common.R;

/**
 * 通用单选一个按钮的弹框
 */

public class NormalSingleRemindZFDialog implements INormalDialog {
    private Dialog dialog;
    private View rootView;
    private Context context;
    private TextView confirmView;
    private TextView contentView;

    public static NormalSingleRemindZFDialog getInstance(Context context) {
        return new NormalSingleRemindZFDialog(context);
    }

    public NormalSingleRemindZFDialog(Context context) {
        this.context = context;
    }

    @Override
    public NormalSingleRemindZFDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_zf_single_remind, null);
        dialog.setContentView(rootView);
        // The window attributes are adjusted only when the dialog has a window. The new size is
        // applied through onWindowAttributesChanged.
        if(dialog.getWindow() != null){
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //调整dialog背景大小
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;;
            dialog.onWindowAttributesChanged(params);
            Window window = dialog.getWindow();
            //设置弹出动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        }
        confirmView = rootView.findViewById(R.id.confirmView);
        // No callback is offered here; tapping the button only closes the dialog.
        confirmView.setOnClickListener(v -> onDismissDialog());
        contentView = rootView.findViewById(R.id.contentView);
        contentView.setText(content);
        return this;
    }

    /**
     * 用于设置提示内容
     * @param content
     */
    public NormalSingleRemindZFDialog setHintContent(CharSequence content){
        // Takes a CharSequence so styled text can be passed. Null or empty text hides the view: ""
        // sets it GONE, while "ok" makes it VISIBLE and shows it.
        if (contentView != null) {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public NormalSingleRemindZFDialog show() {
        // The isShowing check makes repeated show calls have no further effect.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    @Override
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    

    /**
     * Does nothing before initDialog. Passing false stops the back key from closing the dialog.
     */
    public NormalSingleRemindZFDialog setCancelAble(boolean bCancelAble) {
        if (dialog != null) {
            dialog.setCancelable(bCancelAble);
        }
        return this;
    }


    @Override
    public INormalDialog setDialogClickListener(INormalDialog.OnDialogClickListener clickListener) {
        return null;
    }

    @Override
    public boolean bShowing() {
        return false;
    }

    @Override
    public INormalDialog setContent(String content) {
        return null;
    }

}
