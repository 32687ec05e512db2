/*
 * Builds a single-choice list of sourcing filters by inflating one view per entry into a given
 * LinearLayout, without a RecyclerView. Labels come from LocalDataUtils.getSourcingSelectItems,
 * and the first four are localized; entry 0 starts selected. A tap clears every other bean's flag,
 * stores selectPosition, calls the abstract onItemSelect and then repaints all views.
 * sourcingSelectList and viewHolders are parallel lists filled in the same order, and
 * notifyDataChanged indexes both by the same i.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;
import moudle.cj.common.helper.MultiLanguageHelper;

public abstract class SourcingSelectAdapt {
    private LinearLayout rootView;
    /**
     * This is the index of the selected entry. It starts at 0, which also decides which bean is
     * created selected.
     */
    private int selectPosition = 0;
    private List<SourcingSelectBean> sourcingSelectList = new ArrayList<>();
    private List<ViewHolder> viewHolders = new ArrayList<>();

    public SourcingSelectAdapt(LinearLayout rootView) {
        MultiLanguageHelper _Helper = MultiLanguageHelper.getInstance(null);
        LanguageCodePojo[] codePojos = new LanguageCodePojo[]{
                LanguageCodeConstants.array_all_style,
                LanguageCodeConstants.array_cj_s,
                LanguageCodeConstants.array_store_s,
                LanguageCodeConstants.array_individual_s,
        };

        // Entries past the four language codes keep their raw text from getSourcingSelectItems.
        for (int i = 0; i < LocalDataUtils.getSourcingSelectItems().length; i++) {
            String s = LocalDataUtils.getSourcingSelectItems()[i];
            if(i < codePojos.length) {
                s = _Helper.getMultiStringLabelSafeLy(s, codePojos[i]);
            }

            // Only the entry whose index equals selectPosition (0) starts selected.
            sourcingSelectList.add(new SourcingSelectBean(s, i == selectPosition));
        }

        // rootView must be assigned before initViews, which inflates and adds views through its
        // context.
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        int position = 0;
        for (SourcingSelectBean selectBean : sourcingSelectList) {
            View view = View.inflate(rootView.getContext(), R.layout.linearlayout_item_sourcing_select_label, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.selectItemName.setText(selectBean.getSelectName());
            // The tag stores the entry's index, and the click handler reads it back to know which
            // entry was tapped.
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked((Integer) v.getTag());
                }
            });
            viewHolders.add(viewHolder);
            rootView.addView(view);
            position++;
        }
        // This paints the initial selection once all views exist.
        notifyDataChanged();
    }

    /**
     * Tapping the entry that is already selected still calls onItemSelect and repaints.
     */
    private void onItemClicked(int position) {
        for (int i = 0; i < sourcingSelectList.size(); i++) {
            sourcingSelectList.get(i).setbSelect(position == i);
        }
        selectPosition = position;

        // The callback runs before the repaint, so during onItemSelect the views still show the
        // old selection.
        onItemSelect(position);
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        for (int i = 0; i < sourcingSelectList.size(); i++) {
            ViewHolder holder = viewHolders.get(i);
            if (sourcingSelectList.get(i).isbSelect()){
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectItemName.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.themeColor));
            }else {
                holder.selectView.setVisibility(View.GONE);
                holder.selectItemName.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.text_label_black));
            }

            // The last entry has no divider. With four entries, only index 3 hides its underline.
            holder.underLineView.setVisibility(i == sourcingSelectList.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    public abstract void onItemSelect(int position);

    public static class SourcingSelectBean {
        private String selectName;
        private boolean bSelect;

        public SourcingSelectBean(String selectName, boolean bSelect) {
            this.selectName = selectName;
            this.bSelect = bSelect;
        }

        public String getSelectName() {
            return selectName;
        }

        public void setSelectName(String selectName) {
            this.selectName = selectName;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }
    }

    /**
     * Caches the three child views of one inflated entry, so repaints don't look them up again.
     */
    private static class ViewHolder{
        private TextView selectItemName;
        private View underLineView;
        private ImageView selectView;

        public ViewHolder(View view){
            selectItemName = view.findViewById(R.id.selectItemName);
            underLineView = view.findViewById(R.id.underLineView);
            selectView = view.findViewById(R.id.selectView);
        }
    }
}
