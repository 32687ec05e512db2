/*
 * Shows a centered dialog with four lines whose visibility the caller toggles, plus a confirm
 * button that only dismisses it. initDialog inflates the layout, sizes the window to full width
 * and wrapped height, and stores the four line views. setContent then shows or hides each line,
 * and show() displays the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import moudle.cj.common.R;

/**
 * 通用弹框
 */

public class ProductVideoImgDialog {
    private Dialog dialog;
    private View rootView;
    protected Context context;
    private View titleView;
    private View title1View;
    private View title2View;
    private View title3View;

    public static ProductVideoImgDialog getInstance(Context context){
        return new ProductVideoImgDialog(context);
    }

    public ProductVideoImgDialog(Context context) {
        this.context = context;
    }

    /**
     * The content parameter is not used; what shows is decided later by setContent.
     */
    public ProductVideoImgDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_product_img_remind_, null);
        dialog.setContentView(rootView);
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
        // The button is kept as a local variable because nothing else in the class touches it once
        // its click handler is set.
        View confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        title1View = rootView.findViewById(R.id.title1View);
        title2View = rootView.findViewById(R.id.title2View);
        title3View = rootView.findViewById(R.id.title3View);
        return this;
    }

    /**
     * 用于设置提示内容
     */
    public ProductVideoImgDialog setContent(boolean title, boolean title1, boolean title2, boolean title3){
        // initDialog must run first, since the four views are used here without null checks. Each
        // flag maps to one view: (true, false, false, true) leaves only the first and last lines
        // visible.
        if (title){
            titleView.setVisibility(View.VISIBLE);
        }else {
            titleView.setVisibility(View.GONE);
        }
        if (title1){
            title1View.setVisibility(View.VISIBLE);
        }else {
            title1View.setVisibility(View.GONE);
        }
        if (title2){
            title2View.setVisibility(View.VISIBLE);
        }else {
            title2View.setVisibility(View.GONE);
        }
        if (title3){
            title3View.setVisibility(View.VISIBLE);
        }else {
            title3View.setVisibility(View.GONE);
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
