/*
 * Builds a full-width dialog pinned to the bottom of the screen that lists selectable labels in a
 * RecyclerView. The constructor creates the dialog and sets up its window once. setContentLabels
 * then attaches an adapter over the caller's list. Clicking an item notifies the listener, marks
 * only that item selected in the same list, and closes the dialog. setTitle and setContentLabels
 * return the instance so calls can be chained before showLabelsBottomDialog. A static helper turns
 * a string array into labels, preselecting entries equal to a given value.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.adapter.LabelsBottomDialogAdapter;
import moudle.cj.common.dataCore.pojo.LabelString;

public class LabelsBottomPaddingDialog {
    // 设置通用的 底部对话框
    private Dialog  bottomDialog ;
    //内部内容视图
    private View contentView;
    //内容文本
    private List<LabelString> labels;
    // 句柄
    private Context context;

    private RecyclerView contentRecyclerView;

    public static LabelsBottomPaddingDialog newInstance(Context context) {
        // Height 0 keeps the height from the style and layout, because initBottomDialog only
        // overrides the height when it is positive.
        return new LabelsBottomPaddingDialog(context, 0);
    }

    public static LabelsBottomPaddingDialog newInstance(Context context, int height) {
        return new LabelsBottomPaddingDialog(context, height);
    }

    private LabelsBottomPaddingDialog(Context context, int height) {
        this.context = context;
        initBottomDialog(height);
    }


    private void initBottomDialog(int height) {
        // 弹框相关
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_label_bottom_padding_dialog, null);
        bottomDialog.setContentView(contentView);

        // Params are read after setContentView, which gives the view layout params; inflating with
        // a null parent gives none, so reading them earlier would return null.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;   // 设置窗口宽度 与窗口一样
        contentView.setLayoutParams(params);

        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        Window window = bottomDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Zero or negative values leave the window height unchanged.
            if (height>0){
                layoutParams.height = height;
            }
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
            // Changes to the attributes object take effect only once they are written back here.
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 设置显示的标签内容
     */
    public LabelsBottomPaddingDialog setContentLabels(List<LabelString> labels, ItemClickListener itemClickListener) {
        // The list is kept by reference, so the click handler's selection changes are visible
        // through getLabels and to the caller.
        this.labels = labels;
        LabelsBottomDialogAdapter labelsBottomDialogAdapter=new LabelsBottomDialogAdapter(labels);
        // With no listener, clicks are not handled: selection never changes and the dialog stays
        // open.
        if (itemClickListener!=null) {
            labelsBottomDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener runs before the selection is updated, so it still sees the
                    // previous selection state in the list.
                    itemClickListener.onItemClick(position);
                    // 只保留被点击项为选中状态
                    for (LabelString labelString:labels) {
                        labelString.setSelect(false);
                    }
                    // For example, with labels A, B and C and A selected, clicking position 2
                    // leaves A and B false and C true.
                    labels.get(position).setSelect(true);
                    bottomDialog.dismiss();
                }
            });
        }
        // If the adapter is set after show, the list is filled while the dialog is visible.
        if (contentRecyclerView != null) {
            contentRecyclerView.setAdapter(labelsBottomDialogAdapter);
        }
        return this;
    }

    /**
     * 获取标签列表
     */
    public List<LabelString> getLabels() {
        return labels;
    }

    /**
     *  显示
     */
    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            // 弹框是否显示
            if (!bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        }
    }

    /**
     * @param title 标题
     */
    public LabelsBottomPaddingDialog setTitle(String title) {
        if (contentView != null) {
            TextView titleView = contentView.findViewById(R.id.titleView);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        return this;
    }

    /**
     * 通过数组生成对应的LabelString 列表
     */
    public static List<LabelString> getLabelStringListFromArray(String[] items, String value) {
        if (items == null) {
            // A null array gives null, not an empty list.
            return null;
        }
        List<LabelString> labelStringList = new ArrayList<>();
        for (String item : items) {
            LabelString labelString = new LabelString();
            labelString.setLabel(item);
            // Every item equal to value is selected, so duplicates are all selected and a null
            // value selects none. For example, items {"a","b"} with value "b" give false, true.
            if (item.equals(value)) {
                labelString.setSelect(true);
            } else {
                labelString.setSelect(false);
            }
            labelStringList.add(labelString);
        }
        return labelStringList;
    }

    /**
     * The position is an index into the list passed to setContentLabels.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }


}
