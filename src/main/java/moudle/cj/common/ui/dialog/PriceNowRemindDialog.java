/*
 * Builds a centered reminder dialog with an optional icon, title and content plus one confirm
 * button. initDialog creates the Dialog and looks up all the views but leaves the text empty.
 * Callers then chain setTileAndContent, setIconView, setContentGravity, setConfirmBtnOrangle and
 * setClickButtonLabel before calling show(). Each setter checks its view for null and does nothing
 * if initDialog has not run. Confirm calls the listener, if one is set, and then dismisses the
 * dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import moudle.cj.common.R;

/**
 * 通用弹框
 */

public class PriceNowRemindDialog {
    private Dialog dialog;
    private View rootView;
    protected Context context;
    protected TextView confirmView;
    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;
    private OnDialogClickLisener clickListener;

    public static PriceNowRemindDialog getInstance(Context context){
        return new PriceNowRemindDialog(context);
    }

    public PriceNowRemindDialog(Context context) {
        this.context = context;
    }

    public PriceNowRemindDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_price_now_remind, null);
        dialog.setContentView(rootView);
        // Both height and width are set to MATCH_PARENT, so the window spans the screen in both
        // directions rather than wrapping its content.
        if(dialog.getWindow() != null){
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //调整dialog背景大小
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;;
            dialog.onWindowAttributesChanged(params);
            Window window = dialog.getWindow();
            //设置弹出动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        }
        confirmView = rootView.findViewById(R.id.confirmView);
        iconView = rootView.findViewById(R.id.iconView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        // The content argument is not applied; text is set only through setTileAndContent.
        contentView = rootView.findViewById(R.id.contentView);
        return this;
    }

    /**
     * 设置按钮主题为浅橙色
     */
    public PriceNowRemindDialog setConfirmBtnOrangle(){
        // Overrides both the button's text color and its background drawable with fixed resources.
        if (confirmView != null) {
            confirmView.setTextColor(ContextCompat.getColor(context, R.color.text_label_white));
            confirmView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_bottom_x4);
        }
        return this;
    }

    /**
     * 设置内容对齐方式
     */
    public PriceNowRemindDialog setContentGravity(int gravity){
        // Takes android.view.Gravity flags, for example Gravity.CENTER or Gravity.START, applied
        // to the content text.
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置icon
     */
    public PriceNowRemindDialog setIconView(int resId){
        // Makes the icon visible and sets its drawable, so resId must name a drawable resource.
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置标题跟内容
     * @param title
     * @param content
     */
    public PriceNowRemindDialog setTileAndContent(String title, String content) {
        // Each part is hidden when its text is null or empty. For example, ("", "Done") shows only
        // the content line.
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

    public PriceNowRemindDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public PriceNowRemindDialog setClickButtonLabel(String val) {
        if (confirmView != null && !TextUtils.isEmpty(val)) {
            confirmView.setText(val);
        }
        // Setting a label also makes the dialog non-cancelable, even when val is empty, so the
        // back key no longer closes it and the confirm button is left to do so. This only takes
        // effect after initDialog has created the dialog.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        return this;
    }

    public interface OnDialogClickLisener {
        void onConfirmClick();
    }
}
