/*
 * Binds each survey question with its title, a single-or-multiple label and a nested option list
 * drawn by SurveySonAdapter. Type 2 means single selection; any other type is treated as multiple.
 * Option clicks are handled here, writing the bSelect flag on the option objects, which
 * SurveySonAdapter reads when redrawing.
 */
package com.cj.accountmoudle.dataCore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean;

import java.util.List;

public class SurveyAdapt extends BaseQuickAdapter<SurveyBean, BaseViewHolder> {
    public SurveyAdapt(List<SurveyBean> stateList) {
        super(R.layout.recycler_item_survey, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyBean item) {
        if (item == null) return;
        helper.setText(R.id.question, item.getTitle());
        helper.setText(R.id.selection_type, item.getType() == 2 ? "[Single Selection]" : "[Multiple Selection]");
        RecyclerView sonList = helper.getView(R.id.sonList);
        sonList.setLayoutManager(new LinearLayoutManager(mContext));
        SurveySonAdapter surveySonAdapter = new SurveySonAdapter(item.getOptions());
        // setSingle is called before bindToRecyclerView so the option rows get the right checkbox
        // style on their first draw.
        surveySonAdapter.setSingle(item.getType() == 2);
        surveySonAdapter.bindToRecyclerView(sonList);
        surveySonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SurveySonAdapter surveySonAdapter1 = (SurveySonAdapter) adapter;
                if (surveySonAdapter1 != null) {
                    List<SurveyBean.SurveyBeanSon> data = surveySonAdapter1.getData();
                    // Guards against a position past the end of the option list before indexing
                    // into it.
                    if (position < data.size()) {
                        if (item.getType() == 2) {
                            // Single selection clears every option then selects the tapped one;
                            // with A, B, C and B selected, tapping C leaves only C selected.
                            // notifyDataSetChanged redraws all rows because the previous choice
                            // also changed.
                            for (SurveyBean.SurveyBeanSon datum : data) {
                                datum.setbSelect(false);
                            }
                            data.get(position).setbSelect(true);
                            surveySonAdapter1.notifyDataSetChanged();
                        } else {
                            // Multiple selection flips only the tapped option, so redrawing that
                            // one position is enough.
                            data.get(position).setbSelect(!data.get(position).isbSelect());
                            surveySonAdapter1.notifyItemChanged(position);
                        }

                    }
                }
            }
        });
    }
}
