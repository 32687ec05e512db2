/*
 * Shows a centered reminder about the cost-of-goods threshold rule, with a confirm button that
 * only closes it. Callers create an instance, call initDialog with the method text, then call
 * show; show and onDismissDialog do nothing until initDialog has built the Dialog. When the method
 * text is null or empty, the layout shows its "none set" view and hides the threshold, method and
 * hint rows. Otherwise it reads the stored threshold from SPHelper and fills those rows.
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
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.MathUtils;

public class NormalSingleRemindCogsSelectDialog {

    /**
     * Created anew on each initDialog call and null before the first one, which is why show and
     * onDismissDialog check it.
     */
    private Dialog dialog;
    protected Context context;
    private View rootView;

    public static NormalSingleRemindCogsSelectDialog getInstance(Context context){
        return new NormalSingleRemindCogsSelectDialog(context);
    }

    public NormalSingleRemindCogsSelectDialog(Context context) {
        this.context = context;
    }

    protected TextView confirmView;

    public NormalSingleRemindCogsSelectDialog initDialog(String cogsStr) {
        // Null is folded into the empty string so the single isEmpty check below sends both cases
        // to the "none set" branch.
        if (null == cogsStr) {
            cogsStr = "";
        }
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout
                .dialog_normal_cogs_select_remind, null);
        dialog.setContentView(rootView);

        // Makes the window full width with wrapped height, centered, with a quick fade;
        // onWindowAttributesChanged applies the edited attributes.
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
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissDialog();
            }
        });

        TextView setNoneView = rootView.findViewById(R.id.setNoneView);
        TextView setView = rootView.findViewById(R.id.setView);
        TextView thresholdTxt = rootView.findViewById(R.id.tv_hold);
        TextView methodTxt = rootView.findViewById(R.id.tv_method);
        TextView selectTipTxt = rootView.findViewById(R.id.tv_select_hint);
        // Exactly one of setNoneView and setView is visible, and the three detail rows follow
        // setView.
        if (TextUtils.isEmpty(cogsStr)) {
            setNoneView.setVisibility(View.VISIBLE);
            setView.setVisibility(View.GONE);
            thresholdTxt.setVisibility(View.GONE);
            methodTxt.setVisibility(View.GONE);
            selectTipTxt.setVisibility(View.GONE);
        } else {
            double cogsHoldInt = SPHelper.getSpHelper().getShowOrderCogsHold();
            setNoneView.setVisibility(View.GONE);
            setView.setVisibility(View.VISIBLE);
            thresholdTxt.setVisibility(View.VISIBLE);
            methodTxt.setVisibility(View.VISIBLE);
            selectTipTxt.setVisibility(View.VISIBLE);
            // The stored threshold is treated as a fraction and multiplied by 100, so 0.15 becomes
            // 15 before MathUtils formats it; the doubled %% prints a literal percent sign after
            // the number.
            thresholdTxt.setText(String.format("Threshold: %s%%", MathUtils.format2DotMoneyByFloorMode(cogsHoldInt * 100)));
            methodTxt.setText(String.format("Method for exceeding threshold: %s", cogsStr));
        }
        return this;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

}
