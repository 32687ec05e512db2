/*
 * Bottom sheet that lists selectable labels in a vertical RecyclerView. Callers create it with
 * newInstance, supply the labels through setContentLabels, optionally set a title, and then show
 * it. setContentLabels caps the sheet height and attaches the adapter. Tapping a row reports its
 * position, marks only that label as selected in the caller's list and dismisses the sheet.
 * getLabelStringListFromArray builds that list from plain strings with a preselected value.
 */
package moudle.cj.common.ui.dialog;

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

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.adapter.LabelsBottomDialogAdapter;
import moudle.cj.common.dataCore.pojo.LabelString;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class LabelsBottomDialog {
    private Dialog bottomDialog;
    private RecyclerView contentRecyclerView;
    private View contentView;
    private Context context;
    private List<LabelString> labels;

    public static LabelsBottomDialog newInstance(Context context) {
        return new LabelsBottomDialog(context);
    }

    private LabelsBottomDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    private void initBottomDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_label_bottom_dialog, null);
        bottomDialog.setContentView(contentView);

        // Must follow setContentView, because the inflated view gets layout params only when
        // attached.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);
        // The list stays empty until setContentLabels attaches an adapter.
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Keeps the caller's list by reference; selection flags are later changed in place on that
     * same list.
     */
    public LabelsBottomDialog setContentLabels(List<LabelString> labels, ItemClickListener itemClickListener) {
        this.labels = labels;

        //最多只能显示屏幕高的80%，若超过则只显示屏幕80%的高度；（每个label高53dp）
        int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(context) - StatusBarUtils.getStatusHeight(context);
        double totalLabelHeight = DpPxUtils.dip2px(53.0F) * labels.size();
        if (totalLabelHeight > screenHeight * 0.8) {
            if (contentView != null) {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = (int) (screenHeight * 0.8);
                contentView.setLayoutParams(layoutParams);
            }
        }

        LabelsBottomDialogAdapter labelsBottomDialogAdapter = new LabelsBottomDialogAdapter(labels);
        // Without a listener no click handler is set, so tapping a row neither changes the
        // selection nor dismisses the sheet.
        if (itemClickListener != null) {
            labelsBottomDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener runs before the flags are updated, so during the callback the
                    // list still shows the previous selection.
                    itemClickListener.onItemClick(position);

                    //设置选中状态
                    for (LabelString labelString : labels) {
                        labelString.setSelect(false);
                    }
                    labels.get(position).setSelect(true);

                    bottomDialog.dismiss();
                }
            });
        }
        if (contentRecyclerView != null) {
            contentRecyclerView.setAdapter(labelsBottomDialogAdapter);
        }
        return this;
    }

    /**
     * Returns the same list passed to setContentLabels, with any selection changes made since;
     * null before that call.
     */
    public List<LabelString> getLabels() {
        return this.labels;
    }

    /**
     * Does nothing when the sheet is already visible.
     */
    public void showLabelsBottomDialog() {
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    /**
     * Can be called at any point after construction; if the layout has no title view, the call
     * changes nothing.
     */
    public LabelsBottomDialog setTitle(String title) {
        if (contentView != null) {
            TextView titleView = contentView.findViewById(R.id.titleView);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        return this;
    }

    /**
     * Returns null for a null array. Every entry equal to labelStr is marked selected, so
     * duplicates are all selected and a null labelStr selects none.
     */
    public static List<LabelString> getLabelStringListFromArray(String[] strings,String labelStr) {
        if(null == strings){
            return null;
        }
        List<LabelString> labelStrings=new ArrayList<>();
        for (String label:strings) {
            LabelString labelString=new LabelString();
            labelString.setLabel(label);
            if(label.equals(labelStr)){
                labelString.setSelect(true);
            }else{
                labelString.setSelect(false);
            }
            labelStrings.add(labelString);
        }
        return labelStrings;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
