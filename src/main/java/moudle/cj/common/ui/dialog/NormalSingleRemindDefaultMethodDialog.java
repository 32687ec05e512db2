/*
 * Shows a centered reminder from a fixed layout whose only control is a confirm button that
 * dismisses it. initDialog must run first, because show, onDismissDialog and setCancelAble check
 * the Dialog for null and otherwise do nothing. show and setCancelAble return the instance so
 * calls can be chained after initDialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import moudle.cj.common.R;

public class NormalSingleRemindDefaultMethodDialog implements INormalDialog {
    private Dialog dialog;
    private Context context;
    private View rootView;

    public static NormalSingleRemindDefaultMethodDialog getInstance(Context context){
        return new NormalSingleRemindDefaultMethodDialog(context);
    }

    public NormalSingleRemindDefaultMethodDialog(Context context) {
        this.context = context;
    }

    private TextView confirmView;

    @Override
    public NormalSingleRemindDefaultMethodDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout
                .dialog_default_method_single_remind, null);
        dialog.setContentView(rootView);

        // Same window setup as the sibling dialogs: full width, wrapped height, centered, with a
        // quick fade animation; onWindowAttributesChanged applies the edited attributes.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();    //获取dialog布局的参数
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);  //设置弹出位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);   //设置弹出动画
        }
        confirmView = rootView.findViewById(R.id.confirmView);
        // The confirm button only closes the dialog; no listener is called.
        confirmView.setOnClickListener(v -> onDismissDialog());

        return this;
    }

    @Override
    public NormalSingleRemindDefaultMethodDialog show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
        return this;
    }

    @Override
    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public boolean bShowing() {
        return false;
    }

    @Override
    public INormalDialog setDialogClickListener(OnDialogClickListener onDialogClickListener) {
        return null;
    }

    @Override
    public INormalDialog setContent(String content) {
        return null;
    }

    /**
     * Only takes effect after initDialog, because before that dialog is null and the flag is
     * dropped; false stops the back key from closing the dialog.
     */
    public NormalSingleRemindDefaultMethodDialog setCancelAble(boolean canlAble){
        if (dialog != null){
            dialog.setCancelable(canlAble);
        }
        return this;
    }

}
