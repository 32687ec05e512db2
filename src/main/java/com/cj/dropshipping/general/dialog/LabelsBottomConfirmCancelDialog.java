/*
 * Shows a bottom sheet with a single-choice list of labels plus cancel and confirm buttons. The
 * confirm listener is fixed at construction, and setContentLabels then supplies the list and
 * adapter; it must be called before confirm is pressed. A tap marks exactly one label as selected
 * in the shared list, and confirm reports that label's index before dismissing.
 * getLabelStringListFromArray builds such a list with a matching entry preselected.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.LabelsBottomCancelConfirmDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class LabelsBottomConfirmCancelDialog {
    private RecyclerView contentRecyclerView;
    private Context context;
    private Dialog bottomDialog;
    private View contentView;
    /**
     * The same list object the adapter shows. Selection flags are written into its items, so the
     * caller's list and getLabels reflect the choice.
     */
    private List<LabelString> labels;

    public static LabelsBottomConfirmCancelDialog newInstance(Context context,   ItemClickListener confirmListener) {
        return new LabelsBottomConfirmCancelDialog(context, confirmListener);
    }

    private LabelsBottomConfirmCancelDialog(Context context, ItemClickListener confirmListener) {
        this.context = context;

        initBottomDialog( confirmListener);
    }

    private void initBottomDialog( ItemClickListener confirmListener) {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_label_bottom_confirm_cancel_dialog, null);
        bottomDialog.setContentView(contentView);
        // Widened to the screen width after setContentView, once the content has layout params, so
        // the sheet spans the full width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom); //添加动画

        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        //确定
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index of the first selected label, if any. With none selected, the
                // listener isn't called but the dialog still closes. For example, labels A, B and
                // C with B selected give onoConfirm(1).
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    if (confirmListener != null){
                        for (LabelString dat : labels) {
                            if (dat.isSelect()) {
                                confirmListener.onoConfirm(labels.indexOf(dat));
                                break;
                            }
                        }
                    }
                    bottomDialog.dismiss();
                }
            }
        });
    }

    public  LabelsBottomConfirmCancelDialog setContentLabels(List<LabelString> mList) {
        this.labels = mList;
        LabelsBottomCancelConfirmDialogAdapter adapter = new LabelsBottomCancelConfirmDialogAdapter(mList);
        // Clears every flag before setting the tapped one, so at most one label is selected, then
        // refreshes all rows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(LabelString dat : mList){
                    dat.setSelect(false);
                }
                mList.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        if(contentRecyclerView != null){
            contentRecyclerView.setAdapter(adapter);
        }
        return this;
    }

    public List<LabelString> getLabels(){
        return labels;
    }

    public void showLabelsBottomDialog() {
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public LabelsBottomConfirmCancelDialog setTitle(String title) {
        if (contentView != null) {
            TextView titleView = contentView.findViewById(R.id.titleView);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        return this;
    }

    /**
     * Returns null for a null array. Each value becomes a label and is selected when it equals
     * label. For example, {"S","M","L"} with "M" selects only the second entry, and a null label
     * selects none. Repeated values that match label are all selected.
     */
    public static List<LabelString> getLabelStringListFromArray(String[] value, String label) {
        if (value == null) {
            return null;
        }
        List<LabelString> mList = new ArrayList<>();
        for (String val : value) {
            LabelString labelString = new LabelString();
            labelString.setLabel(val);
            if (val.equals(label)) {
                labelString.setSelect(true);
            } else {
                labelString.setSelect(false);
            }
            mList.add(labelString);
        }
        return mList;
    }

    public interface ItemClickListener {
        void onoConfirm(int position);
    }
}
