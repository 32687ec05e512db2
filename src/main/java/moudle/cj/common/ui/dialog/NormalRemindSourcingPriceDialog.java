/*
 * Shows a centered notice that an inquiry application was submitted, with the application number
 * placed inside a fixed English HTML message. initDialog takes that number, builds the title and
 * content strings, and renders both through Html.fromHtml in legacy mode. It also wires cancel and
 * confirm to the listener given to setClickListener. The texts are fixed: setContent returns
 * without changing anything. After initDialog, only button labels and cancelability can be
 * adjusted.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import moudle.cj.common.R;

/**
 * 询价申请提交成功提示弹窗
 */
public class NormalRemindSourcingPriceDialog implements INormalDialog {
    private Dialog dialog;
    private Context context;

    private View rootView;

    private TextView confirmView;
    private TextView cancelView;

    private TextView  contentView;
    private TextView  titleView;


    /**
     * Read at click time, so it may be set after initDialog.
     */
    private OnDialogClickLisener clickListener;

    public static NormalRemindSourcingPriceDialog getInstance(Context mContext){
        return new NormalRemindSourcingPriceDialog(mContext);
    }

    public NormalRemindSourcingPriceDialog(Context context) {
        this.context = context;
    }


    @Override
    public NormalRemindSourcingPriceDialog initDialog(String sourceCode) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind_sourcing_price, null);

        dialog.setContentView(rootView);
        if (dialog.getWindow()!=null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;  // 弹出框高度
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 弹出框宽度
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER); // 弹出框位于屏幕内位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); // 设置动画效果
        }
        cancelView = rootView.findViewById(R.id.cancelView);
        // Cancel reports onCancelClick only if the dialog was showing.
        cancelView.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        // Confirm calls the listener, if any, and then always dismisses.
        confirmView.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            onDismissDialog();
        });
        titleView = rootView.findViewById(R.id.titleView);

        contentView = rootView.findViewById(R.id.contentView);
        // String.format puts sourceCode at %s inside a font tag, so it renders in its own color. A
        // null sourceCode appears as the text "null".
        String  title = String.format("Thank you for your support. Your inquiry application (number: <font color='#ff7700'>%s</font>) has been successfully submitted. Our supply chain team will combine market conditions and supplier resources to accurately match the best quotation for you.",sourceCode);
        String  content = "You can check the progress of your inquiry application at any time in the <font color='#333333'>[My CJ- Sourcing] " +
                " </font>list.";
        // Both texts go through the HTML parser, so the font tags render as styling rather than
        // visible markup.
        contentView.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY));
        titleView.setText(Html.fromHtml(title,Html.FROM_HTML_MODE_LEGACY));
        return this;
    }


    /**
     * Leaves the texts from initDialog unchanged and returns this for chaining.
     */
    @Override
    public NormalRemindSourcingPriceDialog setContent(String message) {
        return this;
    }


    public NormalRemindSourcingPriceDialog show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    public NormalRemindSourcingPriceDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only delegates to the INormalDialog default. It never touches clickListener, which
     * setClickListener alone sets.
     */
    @Override
    public INormalDialog setDialogClickListener(OnDialogClickListener clickListener) {
        return INormalDialog.super.setDialogClickListener(clickListener);
    }

    /**
     * Confirm takes no arguments; onCancelClick defaults to doing nothing.
     */
    public interface OnDialogClickLisener{
        /**
         * 点击事件
         */
        void onConfirmClick();
        default void onCancelClick(){};
    }

    public NormalRemindSourcingPriceDialog setClickButtonLabel(String cancelLabel, String confirmLabel){
        // A null or empty label keeps the layout text.
        if (cancelView!=null&&!TextUtils.isEmpty(cancelLabel)){
            cancelView.setText(cancelLabel);
        }
        if (confirmView!=null&&!TextUtils.isEmpty(confirmLabel)){
            confirmView.setText(confirmLabel);
        }
        return this;
    }

    public NormalRemindSourcingPriceDialog setCancelAble(boolean cancelAble){
        // Does nothing before initDialog.
        if (dialog!=null){
            dialog.setCancelable(cancelAble);
        }
        return this;
    }



}
