/*
 * Builds a general centered reminder dialog with a title and content. The content can be plain,
 * HTML or a list, and an optional icon can be shown. Two alternative button rows feed the same
 * cancel and confirm callbacks. initDialog must run first, since it creates the Dialog and finds
 * every view; later setters check for null views, so before it they silently do nothing. The main
 * button row is used by default, and setFromOrderInquiryRecheck swaps it for the second pair.
 * isClickConfirmDismiss decides, at click time, whether confirm also closes the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.adapter.LabelsNormalDialogAdapter;
import moudle.cj.common.utils.CommonUtils;

/**
 * 通用提醒弹窗
 */
public class NormalRemindDialog implements INormalDialog {
    private Dialog dialog;
    private Context context;

    private View rootView;

    private TextView confirmView;
    private TextView cancelView;

    /**
     * Container of the default button pair; setFromOrderInquiryRecheck hides it.
     */
    private View buttonLayout;

    /**
     * Second button pair, made visible only by setFromOrderInquiryRecheck and wired to the same
     * handlers as the main pair.
     */
    private TextView confirm2View;
    private TextView cancel2View;

    /**
     * True by default. When false, confirm leaves the dialog open, and the caller closes it later
     * through onDismissDialog.
     */
    private boolean isClickConfirmDismiss = true;

    private ImageView iconView;

    /**
     * Shown by setContentList in place of contentView.
     */
    private RecyclerView list_item;

    private TextView  contentView;
    private TextView  titleView;

    /**
     * Shared by both button rows; read at click time, so it can be set after initDialog.
     */
    private OnDialogClickLisener clickListener;

    /**
     * Safe to call before or after initDialog, because the flag is read only when a confirm button
     * is clicked.
     */
    public NormalRemindDialog setClickConfirmDismiss(boolean clickConfirmDismiss) {
        isClickConfirmDismiss = clickConfirmDismiss;
        return this;
    }

    public static NormalRemindDialog getInstance(Context mContext){
        return new NormalRemindDialog(mContext);
    }

    public NormalRemindDialog(Context context) {
        this.context = context;
    }


    /**
     * Each call builds a new Dialog and view tree, so setters must be called after it. The given
     * content is written directly, and an empty string is not hidden.
     */
    public NormalRemindDialog initDialog( String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_remind, null);

        dialog.setContentView(rootView);
        // Full width, wrap-content height, centered. The change only applies when the Dialog has a
        // window.
        if (dialog.getWindow()!=null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;  // 弹出框高度
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 弹出框宽度
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER); // 弹出框位于屏幕内位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); // 设置动画效果
        }
        cancelView = rootView.findViewById(R.id.cancelView);
        buttonLayout = rootView.findViewById(R.id.buttonLayout);
        cancel2View = rootView.findViewById(R.id.cancel2View);
        iconView = rootView.findViewById(R.id.iconView);
        // Cancel reports onCancelClick only when the dialog was showing at the time of the tap.
        cancelView.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });
        // The second cancel button mirrors the first, so both rows behave the same.
        cancel2View.setOnClickListener((v) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onCancelClick();
                }
            }
        });
        confirmView = rootView.findViewById(R.id.confirmView);
        confirm2View = rootView.findViewById(R.id.confirm2View);
        // The listener runs before the optional dismiss, so it sees the dialog still open.
        confirmView.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            if (isClickConfirmDismiss) {
                onDismissDialog();
            }
        });
        // The second confirm button copies the first, including the isClickConfirmDismiss check.
        confirm2View.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            if (isClickConfirmDismiss) {
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        contentView.setText(content);

        list_item = rootView.findViewById(R.id.list_item);
        return this;
    }

    @Override
    public NormalRemindDialog setContent(String message) {
        setTileAndContent("",message);
        return this;
    }

    /**
     * The plain content is hidden even when the list is null or empty. Only a non-empty list makes
     * the RecyclerView visible, and each such call installs a new adapter and layout manager. For
     * example, ["a","b"] shows two rows, while an empty list just leaves the content hidden.
     */
    public NormalRemindDialog setContentList(List<String> strList){
        if (contentView!=null){
            contentView.setVisibility(View.GONE);
        }
        if (!CommonUtils.listIsEmpty(strList)){
            if (list_item!=null){
                list_item.setVisibility(View.VISIBLE);
                LabelsNormalDialogAdapter labelsAdapter = new LabelsNormalDialogAdapter(strList);
                list_item.setLayoutManager(new LinearLayoutManager(context));
                labelsAdapter.bindToRecyclerView(list_item);
            }
        }
        return this;
    }

    /**
     * Affects only contentView, not the rows shown by setContentList.
     */
    public NormalRemindDialog  setContentGravityStart(){
        if (contentView!=null) {
            contentView.setGravity(Gravity.START);
        }
        return this;
    }

    /**
     * Makes the icon visible; no method here hides it again.
     */
    public NormalRemindDialog setIconView(int resId){
        if (iconView!=null){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        }
        return this;
    }

    /**
     * Changes only the main confirm button; confirm2View keeps its layout background.
     */
    public NormalRemindDialog setConfirmBackgroundResource(int resId){
        if (confirmView!=null){
            confirmView.setBackgroundResource(resId);
        }
        return this;
    }


    /**
     * 订单Recheck弹窗
     */
    public NormalRemindDialog setFromOrderInquiryRecheck(){
        // All three view changes depend on buttonLayout being found; confirm2View and cancel2View
        // are used without their own null check.
        if (buttonLayout!=null){
            buttonLayout.setVisibility(View.GONE);
            confirm2View.setVisibility(View.VISIBLE);
            cancel2View.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Each part is shown only when non-empty. For example, ("Tip", "") shows the title and hides
     * the content.
     */
    public NormalRemindDialog setTileAndContent(CharSequence title,CharSequence content) {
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


    /**
     * Same as the three-argument form without a movement method, so links in the HTML are not
     * clickable unless one was set earlier.
     */
    public NormalRemindDialog setTileAndHtmlContent(String title,String content) {
        return  setTileAndHtmlContent(title,content,null);
    }


    /**
     * Only the content is parsed as HTML; the title is set as plain text. A non-null method,
     * typically a LinkMovementMethod, makes links in the content respond to taps. Passing null
     * leaves whatever movement method the view already has.
     */
    public NormalRemindDialog setTileAndHtmlContent(String title,String content,LinkMovementMethod method) {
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
                contentView.setText(Html.fromHtml(content));
                if (method != null) {
                    contentView.setMovementMethod(method);
                }
            }else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * colorRes is a color resource id resolved through the context, and textSize is read in dp.
     * For example, (R.color.x, 14) gives 14dp text in that color.
     */
    public NormalRemindDialog setContentTextColorAndSize(int colorRes,int textSize) {
        if (contentView != null) {
            contentView.setTextColor(ContextCompat.getColor(context,colorRes));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        }
        return this;
    }

    public NormalRemindDialog show() {
        // Guards against showing twice and against showing before initDialog.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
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


    public NormalRemindDialog setClickListener(OnDialogClickLisener clickListener) {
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
     * "取消","删除","确定"
     * @param cancelLabel
     * @param confirmLabel
     */
    public NormalRemindDialog setClickButtonLabel(String cancelLabel, String confirmLabel){
        // A null or empty label keeps the layout text. Only the main pair is relabelled, not
        // confirm2View or cancel2View.
        if (cancelView!=null&&!TextUtils.isEmpty(cancelLabel)){
            cancelView.setText(cancelLabel);
        }
        if (confirmView!=null&&!TextUtils.isEmpty(confirmLabel)){
            confirmView.setText(confirmLabel);
        }
        return this;
    }

    public NormalRemindDialog setCancelAble(boolean cancelAble){
        // Does nothing before initDialog.
        if (dialog!=null){
            dialog.setCancelable(cancelAble);
        }
        return this;
    }

    public interface OnDialogClickLisener{
        /**
         * 点击事件
         */
        void onConfirmClick();
        /**
         * The empty default lets callers implement only onConfirmClick.
         */
        default void onCancelClick(){};
    }

}
