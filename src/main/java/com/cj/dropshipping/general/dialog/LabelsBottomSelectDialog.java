/*
 * Builds a full-width bottom sheet that lists text labels and reports which one the user taps. The
 * constructor inflates the layout and wires the close button. setContentLabels installs an adapter
 * over a list of LabelString items that the caller owns, and showLabelsBottomDialog displays the
 * sheet; setTitle can be called at any point after construction. Tapping a row notifies the
 * caller, marks that row as the only selected one in the same list and closes the sheet, so the
 * list returned by getLabels reflects the latest choice.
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
import com.cj.dropshipping.dataCore.adapter.LabelsBottomSelectDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class LabelsBottomSelectDialog {
    private Dialog bottomDialog;
    private Context context;
    private RecyclerView contentRecyclerView;
    private View contentView;
    private List<LabelString> labels;

    public static LabelsBottomSelectDialog newInstance(Context context) {
        return new LabelsBottomSelectDialog(context);
    }

    private LabelsBottomSelectDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    private void initBottomDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_label_bottom_select_dialog, null);
        bottomDialog.setContentView(contentView);
        // setContentView has already attached the view, which is what gives it non-null layout
        // params here. The width is then forced to the screen's pixel width so the sheet spans
        // edge to edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentView.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close view only dismisses the sheet while it is on screen, and it never
                // notifies the item listener.
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * The list is kept by reference, so selection flags are written straight into the caller's
     * objects. With a null listener the rows are shown, but taps do nothing and the sheet stays
     * open.
     */
    public LabelsBottomSelectDialog setContentLabels(List<LabelString> labels, ItemClickListener itemClickListener) {
        this.labels = labels;
        LabelsBottomSelectDialogAdapter adapter = new LabelsBottomSelectDialogAdapter(labels);
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // The caller is notified before the flags change, so during this call the list
                    // still carries the previous selection.
                    itemClickListener.onItemClick(position);
                    for (LabelString labelString : labels) {
                        labelString.setSelect(false);
                    }
                    labels.get(position).setSelect(true);
                    bottomDialog.dismiss();
                }
            });
        }
        if (contentRecyclerView != null) {
            contentRecyclerView.setAdapter(adapter);
        }
        return this;
    }

    public List<LabelString> getLabels() {
        return labels;
    }

    public void showLabelsBottomDialog() {
        // Showing an already visible sheet is skipped, so repeated calls are harmless.
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public LabelsBottomSelectDialog setTitle(String title) {
        if (contentView != null) {
            TextView titleView = contentView.findViewById(R.id.titleView);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        return this;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Builds a list where an entry is selected when its text equals select: for items {"A","B"}
     * and select "B", only the second entry is flagged. A null select flags nothing, and a null
     * array yields null rather than an empty list. Each element must be non-null, because equals
     * is called on it.
     */
    public static List<LabelString> getLabelStringListFromArray(String[] items, String select) {
        if (items == null) {
            return null;
        }

        List<LabelString> labels = new ArrayList<>();
        for (String item : items) {
            LabelString labelString = new LabelString();
            labelString.setLabel(item);
            if (item.equals(select)) {
                labelString.setSelect(true);
            } else {
                labelString.setSelect(false);
            }
            labels.add(labelString);
        }
        return labels;
    }
}
