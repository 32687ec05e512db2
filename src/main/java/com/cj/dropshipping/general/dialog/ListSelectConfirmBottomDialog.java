/*
 * Presents a bottom list of labels where tapping a row only moves the selection; a separate
 * confirm button reports the chosen index and closes the sheet. The constructor inflates the
 * layout and finds the list and the confirm button. setContentLabels installs the adapter, seeds
 * the selected index from the list's existing flags and wires the confirm button, so it must run
 * before the sheet is shown. The position field is shared: the row handler updates it and the
 * confirm handler reads it.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ListSelectConfirmBottomDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.LabelString;

public class ListSelectConfirmBottomDialog {


    /**
     * Index of the currently selected label, or -1 while nothing has been selected.
     */
    int position = -1;
    private Dialog bottomDialog;
    private Context context;
    private RecyclerView contentRecyclerView;
    private View contentView;
    private View btn_confirm;
    private List<LabelString> labels;

    public static ListSelectConfirmBottomDialog newInstance(Context context) {
        return new ListSelectConfirmBottomDialog(context);
    }

    private ListSelectConfirmBottomDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    private void initBottomDialog() {
        // This style differs from the labels dialog's, while the layout sizing, bottom gravity and
        // slide animation below are the same.
        bottomDialog = new Dialog(context, R.style.BottomDialogNoDim);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list_select_confirm, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        contentRecyclerView = contentView.findViewById(R.id.contentRecyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        btn_confirm = contentView.findViewById(R.id.btn_confirm);

    }


    /**
     * Selection flags are written directly into the caller's list objects. Without a listener,
     * rows cannot change the selection, but confirm still closes the sheet.
     */
    public ListSelectConfirmBottomDialog setContentLabels(List<LabelString> labels, ItemClickListener itemClickListener) {
        this.labels = labels;
        ListSelectConfirmBottomDialogAdapter adapter = new ListSelectConfirmBottomDialogAdapter(labels);
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    for (LabelString labelString : labels) {

                        // Matching is by label text, so every entry that shares the tapped label
                        // becomes selected. With labels {"A","B","A"} and a tap on index 2,
                        // indexes 0 and 2 are both flagged, while position records 2.
                        labelString.setSelect(TextUtils.equals(labelString.getLabel(), labels.get(position).getLabel()));
                    }
                    // The whole list is redrawn because any row's flag may have changed, not just
                    // the tapped one.
                    quickAdapter.notifyDataSetChanged();

                    ListSelectConfirmBottomDialog.this.position = position;
                }
            });
        }
        if (contentRecyclerView != null) {
            contentRecyclerView.setAdapter(adapter);
        }

        // Starts from the first entry already flagged as selected. If none is flagged, position
        // keeps its previous value, which is -1 on first use, and confirm then reports -1.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).isSelect()) {
                position = i;
                break;
            }
        }
        if (btn_confirm != null) {
            btn_confirm.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                bottomDialog.dismiss();
            });
        }
        return this;
    }

    public List<LabelString> getLabels() {
        return labels;
    }

    public void showLabelsBottomDialog() {
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public ListSelectConfirmBottomDialog setTitle(String title) {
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
     * Entries equal to select are flagged: items {"X","Y"} with select "X" flag only index 0. A
     * null select flags nothing, a null array gives null, and elements must be non-null since
     * equals is called on each.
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
