/*
 * Lets a forum user pick an industry from a list the server provides and save it; the class is
 * marked deprecated. The presenter loads the list, and loads it again on reload.
 * showIndustryListView pre-selects the entry matching the cached industry id, and tapping a row
 * moves the single selection. onSubmit sends the chosen id under the key industryId, and on
 * success the cached forum user gets the new id and name before the screen closes. selectPosition
 * is the state that links these steps.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumIndustryListBean;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumIndustryEditUserInfoContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumIndustryEditUserInfoAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.ToastHelper;

/**
 * describe：论坛行业编辑
 * 废弃
 */
@Deprecated
public class EditIndustryActivity extends BaseWithErrorViewActivity<ForumIndustryEditUserInfoAppPresenter>
        implements ForumIndustryEditUserInfoContract.View {
    //顶部标题栏
    TextView enterView;
    RecyclerView recyclerView;

    private IndustryAdapt industryAdapt;
    /**
     * Index into the adapter data, or -1 when nothing is selected; both onSubmit and
     * showEditSucceedView read the row at this index.
     */
    private int selectPosition = -1;//选择的行业类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editindustry;
    }

    @Override
    protected void initEventAndData() {
        enterView = findViewById(R.id.enterView);
        recyclerView = findViewById(R.id.recyclerView);
        enterView.setOnClickListener(v -> onSubmit());
        super.initEventAndData();
        setTitle(getString(R.string.forum_mine_edit_industry));
        enterView.setVisibility(View.VISIBLE);

        // The list is requested before the adapter below is set up; the results arrive through
        // showIndustryListView.
        mPresenter.getIndustryList();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        industryAdapt = new IndustryAdapt(new ArrayList<>());
        industryAdapt.bindToRecyclerView(recyclerView);
        industryAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is cleared and only the tapped one is flagged, so at most one row is
                // selected; the full redraw repaints both the old and the new marker.
                selectPosition = position;
                for (ForumIndustryListBean.DataBean item : industryAdapt.getData())
                {
                    item.setbSelect(false);
                }
                industryAdapt.getItem(position).setbSelect(true);
                industryAdapt.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void reload() {
        mPresenter.getIndustryList();
    }

    public void onSubmit() {
        // The index must be set and still fall inside the current data: with 5 rows only 0 to 4
        // pass, and anything else shows the warning to choose at least one.
        if (selectPosition != -1 && selectPosition <= industryAdapt.getData().size() - 1)
            mPresenter.editUserInfo("industryId", industryAdapt.getData().get(selectPosition).getId());
        else {
            ToastHelper.warningWithicon(getString(R.string.forum_suggest_change_industry_least_one));

        }
    }

    //////////////外部方法//////////////////////////

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, EditIndustryActivity.class));
    }

    //////////////接口方法//////////////////////////

    @Override
    public void showEditSucceedView() {
        // Both the id and the name come from the row at selectPosition, so the selection must not
        // change between submitting and this callback.
        UserDataManager.instance().getForumUserDataDetail().getUser().setIndustryId(industryAdapt.getData().get(selectPosition).getId());
        UserDataManager.instance().getForumUserDataDetail().getUser().setIndustryName(industryAdapt.getData().get(selectPosition).getIndustryName());
        finish();
    }

    @Override
    public void showIndustryListView(List<ForumIndustryListBean.DataBean> dataBeanList) {
        String checkIndustry = UserDataManager.instance().getForumUserDataDetail().getUser().getIndustryId();
        int index = 0;
        // The row whose id equals the cached industry id is selected; if several match, the last
        // one wins, and if none match, selectPosition keeps its previous value.
        for (ForumIndustryListBean.DataBean item : dataBeanList)
        {
            item.setbSelect(false);
            if (item.getId().equals(checkIndustry)) {
                item.setbSelect(true);
                selectPosition = index;
            }
            index++;
        }

        // setNewData replaces the adapter's list, so the flags set above show as soon as the rows
        // are bound.
        industryAdapt.setNewData(dataBeanList);
    }

    //////////////内部方法//////////////////////////

    /**
     * 行业适配器
     */
    private class IndustryAdapt extends BaseQuickAdapter<ForumIndustryListBean.DataBean, BaseViewHolder> {
        public IndustryAdapt(List<ForumIndustryListBean.DataBean> data) {
            super(R.layout.recycler_item_forum_dustry, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ForumIndustryListBean.DataBean item) {
            // The selection marker is visible only when the row's bSelect flag is set.
            baseViewHolder.setText(R.id.industryLabelView, item.getIndustryName())
                    .setVisible(R.id.industrySelectView, item.isbSelect());
        }
    }
}
