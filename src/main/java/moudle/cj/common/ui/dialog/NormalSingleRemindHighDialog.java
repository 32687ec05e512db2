/*
 * Builds a centered one-button reminder dialog. initDialog creates a Dialog with the BottomDialog
 * style, inflates the layout, wires the confirm button and fills the content text. The setters and
 * show() only act after that, because each one checks its view or the dialog for null and
 * otherwise does nothing. The setters return the same instance so calls can be chained. Pressing
 * confirm first notifies the registered listener, if there is one, and then dismisses the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import moudle.cj.common.R;

/**
 * 通用单选一个按钮的弹框
 */

public class NormalSingleRemindHighDialog {
    private Dialog dialog;
    private View rootView;
    protected Context context;
    protected TextView confirmView;
    private TextView titleView;
    private TextView contentView;
    /**
     * Optional callback that is read at click time, so it may be set either before or after
     * initDialog.
     */
    private OnDialogClickLisener clickListener;

    public NormalSingleRemindHighDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method. Calling it again creates a new Dialog and new views
     * and replaces the stored references.
     */
    public NormalSingleRemindHighDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.comm_dialog_normal_single_remind, null);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                // Dismissal runs after the listener returns, so the listener runs while the dialog
                // is still open.
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        contentView.setText(content);
        return this;
    }

    /**
     * 设置内容
     * @param content
     */
    public NormalSingleRemindHighDialog setContent(String content) {
        // The empty title hides the title view, so only the content shows. A null or empty content
        // hides the content view as well.
        setTileAndContent("", content);
        return this;
    }

    /**
     * h5 语义化
     * @param htmlString
     * @return
     */
    public NormalSingleRemindHighDialog setHtmlContent(String htmlString) {
        // Before initDialog contentView is null and the call is ignored. The string is parsed as
        // HTML, so for example "<b>a</b>" shows a bold a.
        if (contentView != null) {
            if (!TextUtils.isEmpty(htmlString)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(Html.fromHtml(htmlString));
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置标题跟内容
     * @param title
     * @param content
     */
    public NormalSingleRemindHighDialog setTileAndContent(String title, String content) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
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

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public NormalSingleRemindHighDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public NormalSingleRemindHighDialog setClickButtonLabel(String val) {
        // A null or empty label keeps the button text defined in the layout.
        if (confirmView != null && !TextUtils.isEmpty(val)) {
            confirmView.setText(val);
        }
        return this;
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();
    }
}
