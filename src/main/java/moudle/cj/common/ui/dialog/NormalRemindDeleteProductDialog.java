/*
 * Builds a centered delete-confirmation dialog with a title, a message, cancel and confirm
 * buttons, and an optional tick box. The tick state is passed to the confirm callback. Callers
 * create an instance and must call initDialog first, because it creates the Dialog and looks up
 * every view. They then chain the setters and call show. Each setter null-checks its views, so
 * calling one before initDialog does nothing instead of failing. The tick flag bCheck goes back to
 * false on every initDialog and every setCheckText call.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.R;

/**
 *  到底删除商品弹窗
 */
public class NormalRemindDeleteProductDialog implements INormalDialog {
    private Dialog dialog;
    private Context context;

    private View rootView;

    private TextView confirmView;
    private TextView cancelView;

    private TextView  contentView;
    private TextView  titleView;

    /**
     * Read at click time, so it may be set before or after initDialog.
     */
    private OnDialogClickLisener clickListener;

    /**
     * Same as the constructor; no views or Dialog exist until initDialog runs.
     */
    public static NormalRemindDeleteProductDialog getInstance(Context mContext){
        return new NormalRemindDeleteProductDialog(mContext);
    }

    // 是否勾选 checkBox

    private boolean bCheck;

    // checkBox 所在布局
    private View checkLayout;
    // checkBox 标题

    private TextView checkText;

    // checkBox 图标

    private ImageView iv_check;

    public NormalRemindDeleteProductDialog(Context context) {
        this.context = context;
    }


    /**
     * Creates a fresh Dialog and view tree on each call, so calling it again drops earlier setter
     * changes. The content is written as given, and an empty string is not hidden the way
     * setTileAndContent hides it.
     */
    public NormalRemindDeleteProductDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind_delete_product, null);

        dialog.setContentView(rootView);
        // The window gets full width and wrap-content height. The change is pushed through
        // onWindowAttributesChanged so the Dialog applies it.
        if (dialog.getWindow()!=null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;  // 弹出框高度
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 弹出框宽度
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER); // 弹出框位于屏幕内位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); // 设置动画效果
        }
        cancelView = rootView.findViewById(R.id.cancelView);
        iv_check = rootView.findViewById(R.id.iv_check);
        // The tick starts unchecked, and the icon is set to match so flag and image agree from the
        // start.
        bCheck = false;
        iv_check.setImageResource(R.mipmap.ic_check_box_un_select);
        checkLayout = rootView.findViewById(R.id.checkLayout);
        // Dismisses first, and reports onCancelClick only if the dialog was showing; a tap while
        // it is hidden does nothing.
        cancelView.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });

        iv_check.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each accepted tap flips the flag and swaps the icon, so the image always mirrors
                // bCheck.
                bCheck = !bCheck;
                iv_check.setImageResource(bCheck?R.mipmap.ic_check_box_select:R.mipmap.ic_check_box_un_select);
            }
        });

        confirmView = rootView.findViewById(R.id.confirmView);
        checkText = rootView.findViewById(R.id.checkText);

        // Reports the tick state before closing. Unlike cancel, it calls the listener even if the
        // dialog is not showing, and it dismisses whether or not a listener is set.
        confirmView.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onConfirmClick(bCheck);
            }
                onDismissDialog();
        });
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        contentView.setText(content);
        return this;
    }

    @Override
    public NormalRemindDeleteProductDialog setContent(String message) {
        // The empty title makes setTileAndContent hide the title view, leaving only the message.
        setTileAndContent("",message);
        return this;
    }

    /**
     * A null or empty text hides the whole tick row. Any call also resets the tick to unchecked:
     * for example, setCheckText("") gives GONE with bCheck false, and setCheckText("Don't ask")
     * gives VISIBLE with bCheck false.
     */
    public NormalRemindDeleteProductDialog setCheckText(String text){
        if (checkLayout!=null){
            checkLayout.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        }
        if (checkText!=null){
            checkText.setText(text);
            bCheck = false;
            iv_check.setImageResource(R.mipmap.ic_check_box_un_select);
        }
        return this;
    }

    /**
     * Each view is shown only when its text is non-empty and hidden otherwise. For example, ("",
     * "Delete?") hides the title and shows only the message.
     */
    public NormalRemindDeleteProductDialog setTileAndContent(CharSequence title, CharSequence content) {
        if (titleView!=null){
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (contentView!=null){
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }


    public NormalRemindDeleteProductDialog show() {
        // Guards against showing twice and against showing before initDialog.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Returns false before initDialog, since no Dialog exists yet.
     */
    public boolean bShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    public NormalRemindDeleteProductDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnDialogClickLisener{
        /**
         * 点击事件
         */
        void onConfirmClick(boolean bCheck);
        /**
         * The empty default lets callers implement only onConfirmClick, for example as a lambda.
         */
        default void onCancelClick(){};
    }

    /**
     * A null or empty label keeps the text from the layout, so either button can be relabelled
     * alone.
     */
    public NormalRemindDeleteProductDialog setClickButtonLabel(String cancelLabel, String confirmLabel){
        if (cancelView!=null&&!TextUtils.isEmpty(cancelLabel)){
            cancelView.setText(cancelLabel);
        }
        if (confirmView!=null&&!TextUtils.isEmpty(confirmLabel)){
            confirmView.setText(confirmLabel);
        }
        return this;
    }

    /**
     * Does nothing before initDialog; afterwards it controls whether back-press closes the dialog.
     */
    public NormalRemindDeleteProductDialog setCancelAble(boolean cancelAble){
        if (dialog!=null){
            dialog.setCancelable(cancelAble);
        }
        return this;
    }

}
