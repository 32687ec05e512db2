/*
 * Shows a centered dialog reporting how many items succeeded and how many failed in a refresh
 * operation. initDialog must be called first. It creates the Dialog, sets both buttons to simply
 * close it, and finds the two number views that setNumber fills in. No click callback is offered,
 * so callers cannot tell which button closed the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import moudle.cj.common.R;

/**
 * 刷新操作结果列表提示弹窗
 */
public class NormalRemindRefreshResultDialog {
    private Dialog dialog;
    private Context context;

    private View rootView;

    private TextView confirmView;
    private TextView cancelView;

    private TextView  contentView;
    private TextView  failNum;
    private TextView  successNum;

    public static NormalRemindRefreshResultDialog getInstance(Context mContext){
        return new NormalRemindRefreshResultDialog(mContext);
    }

    public NormalRemindRefreshResultDialog(Context context) {
        this.context = context;
    }


    /**
     * Builds a new Dialog and view tree on each call; the setters below only affect the views
     * found here.
     */
    public NormalRemindRefreshResultDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind_refresh_result, null);

        dialog.setContentView(rootView);
        // Only gravity and animation are set, so the dialog's size comes from the layout and
        // theme.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        cancelView = rootView.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only a showing dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog unconditionally through onDismissDialog.
                onDismissDialog();
            }
        });
        successNum = rootView.findViewById(R.id.successNum);
        failNum = rootView.findViewById(R.id.failNum);
        return this;
    }



    /**
     * Writes both counts as decimal text; for example, (12, 0) shows "12" and "0". Nothing changes
     * before initDialog.
     */
    public NormalRemindRefreshResultDialog setNumber(int success, int fail) {
        if (successNum!=null){
            successNum.setText(String.valueOf(success));
        }
        if (failNum!=null){
            failNum.setText(String.valueOf(fail));
        }
        return this;
    }


    /**
     * Returns void, so it must be the last call in a chain.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns false before initDialog.
     */
    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * "取消","删除","确定"
     * @param cancelLabel
     * @param confirmLabel
     */
    public NormalRemindRefreshResultDialog setClickButtonLabel(String cancelLabel, String confirmLabel){
        // A null or empty label keeps the layout text, so either button can be relabelled alone.
        if (cancelView!=null&&!TextUtils.isEmpty(cancelLabel)){
            cancelView.setText(cancelLabel);
        }
        if (confirmView!=null&&!TextUtils.isEmpty(confirmLabel)){
            confirmView.setText(confirmLabel);
        }
        return this;
    }

    public NormalRemindRefreshResultDialog setCancelAble(boolean cancelAble){
        // Does nothing before initDialog.
        if (dialog!=null){
            dialog.setCancelable(cancelAble);
        }
        return this;
    }
}
