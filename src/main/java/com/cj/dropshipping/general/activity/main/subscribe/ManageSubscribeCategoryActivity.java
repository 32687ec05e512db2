/*
 * Shows the top-level categories in a two-column grid with a synthetic All entry in front, lets
 * the user tick them, and saves the ticked set. initEventAndData sets up the grid and requests the
 * category list. showAllItem prepends All and fills the adapter, and showSelectItem then ticks the
 * user's saved categories, so it needs showAllItem to have run first. Clicks keep All in step with
 * the other entries. onDone sends the ticked ids as JSON, and on success the screen sets a result
 * code that ManageSubscribeActivity checks.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineSubscribeCategoryAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeManagerCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribeManagerCategoryAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;

public class ManageSubscribeCategoryActivity extends BaseWithErrorViewActivity<SubscribeManagerCategoryAppPresenter> implements SubscribeManagerCategoryContract.View {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView doneView;
    TextView titleView;


    /**
     * Result code set on a successful save; ManageSubscribeActivity finishes itself when it
     * receives this value.
     */
    public static int ACTIVITY_RESULT_CODE_CHANGE_MINE_SUBSCRIBE_CATEGORY_SUCCEED = 0x116;

    private MineSubscribeCategoryAdapter adapter;
    /**
     * Same list object given to the adapter in showAllItem, with the All entry at index 0;
     * showSelectItem ticks entries in it.
     */
    private List<SubscribeCategoryResponse.DataBean> allItem;

    /**
     * Besides naming the layout, this makes the status bar transparent and pads the content bottom
     * by the navigation bar height run through dip2px.
     */
    @Override
    protected int getLayoutId() {
        //全屏
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // Set bottom padding
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_manage_subscribe_category;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();

        mPresenter.queryAllOneLeverCategoryList();
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        doneView = findViewById(R.id.doneView);
        titleView = findViewById(R.id.titleView);
        doneView.setOnClickListener(v->{
            onDone();
        });

        findViewById(R.id.backView).setOnClickListener(v->{
            onBack();
        });
        setNoneTextLabel(titleView, getString(R.string.title_manage_subscription));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MineSubscribeCategoryAdapter(new ArrayList());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SubscribeCategoryResponse.DataBean> data = ManageSubscribeCategoryActivity.this.adapter.getData();
                // Tapping All gives every entry, All included, the opposite of All's current tick.
                if(position == 0){
                    //All
                    boolean bAllState = data.get(position).isbSelect();
                    bAllState = !bAllState;
                    for (int i = 0; i < data.size(); i++){
                        SubscribeCategoryResponse.DataBean dataBean = data.get(i);
                        dataBean.setbSelect(bAllState);
                    }
                    ManageSubscribeCategoryActivity.this.adapter.notifyDataSetChanged();
                }else {
                    data.get(position).setbSelect(!data.get(position).isbSelect());
                    ManageSubscribeCategoryActivity.this.adapter.notifyItemChanged(position);

                    // Keeps All in step with the rest. Example: All plus 3 categories gives size
                    // 4; ticking the last unticked category makes getSelectCount 3, which equals 4
                    // - 1, so All is ticked; unticking one later clears it.
                    boolean bAllSelect = data.get(0).isbSelect();
                    boolean bCurrentAllSelect = getSelectCount() == data.size() - 1 ? true : false;
                    if(bCurrentAllSelect != bAllSelect){
                        //Set All
                        data.get(0).setbSelect(bCurrentAllSelect);
                        ManageSubscribeCategoryActivity.this.adapter.notifyItemChanged(0);
                    }

                }
            }
        });
    }

    /**
     * Counts ticked entries other than All: the loop counts every entry, then takes one back when
     * index 0 is ticked. Example: all four entries ticked gives 4 - 1 = 3.
     */
    private int getSelectCount(){
        int count = 0;
        for (SubscribeCategoryResponse.DataBean dataBean : adapter.getData()){
            if(dataBean.isbSelect()){
                count++;
            }
        }
        if(adapter.getData() != null && adapter.getData().size() > 0){
            if(adapter.getData().get(0).isbSelect()){
                count--;
            }
        }
        return count;
    }

    @Override
    public void reload() {
        mPresenter.queryAllOneLeverCategoryList();
    }

    @Override
    public void showChangeMineSubscribeCategorySucceedView() {

        setResult(ACTIVITY_RESULT_CODE_CHANGE_MINE_SUBSCRIBE_CATEGORY_SUCCEED);
        finish();
    }


    /**
     * Sends only real categories, skipping All and null entries; with nothing ticked it sends an
     * empty JSON array. Example: ticked ids a and c give ["a","c"].
     */
    public void onDone() {
        List<SubscribeCategoryResponse.DataBean> list = adapter.getData();
        List selectList = new ArrayList();
        //Count 从1开始，skip 0
        for (int i = 1; i < list.size(); i++){
            SubscribeCategoryResponse.DataBean dataBean = list.get(i);
            if(dataBean == null){
                continue;
            }
            if(dataBean.isbSelect()){
                selectList.add(dataBean.getDspId());
            }
        }

        mPresenter.updateUserSubscribe(new Gson().toJson(selectList));
    }

    @Override
    public void showCancelSubscribeSucceed() {
        finish();
    }

    public void onBack() {
        finish();
    }

    @Override
    public void showAllItem(List<SubscribeCategoryResponse.DataBean> list) {

        // Keeps the list for showSelectItem; the list passed in is itself changed by the insert at
        // index 0.
        allItem = list;
        SubscribeCategoryResponse.DataBean dataBean = new SubscribeCategoryResponse.DataBean();
        dataBean.setCategoryName(getString(R.string.label_all));
        // onDone never sends this id because it skips index 0.
        dataBean.setDspId("dsp_all");
        list.add(0, dataBean);
        for (SubscribeCategoryResponse.DataBean dataBean1 : list){

            dataBean1.setImageSourceId(mPresenter.getImageId(dataBean1));
        }
        adapter.setNewData(list);
    }

    @Override
    public void showSelectItem(List<String> list) {
        // Null and empty ids are dropped first; if none remain, nothing is ticked and the grid
        // stays as showAllItem left it.
        if(list == null){
            list = new ArrayList<>();
        }
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()){
            String dspId = iterator.next();
            if(TextUtils.isEmpty(dspId)){
                iterator.remove();
            }
        }
        if(CommonUtils.listIsEmpty(list)){
            return;
        }
        // Matches every saved id against every entry, skipping entries with an empty id; an id
        // with no match is ignored. Entries are only set ticked here, never cleared.
        for (String dspId : list){
            for (SubscribeCategoryResponse.DataBean dataBean : allItem){
                if(TextUtils.isEmpty(dataBean.getDspId())){
                    continue;
                }
                if(TextUtils.equals(dspId ,dataBean.getDspId())){

                    dataBean.setbSelect(true);
                }
            }
        }

        // All's tick is recomputed from entries 1 onward and overwrites any tick a matching
        // dsp_all id gave it. With only the All entry present, the loop does not run and All is
        // ticked.
        boolean bAllSelect = true;
        for (int i = 1; i < allItem.size(); i++){
            if(!allItem.get(i).isbSelect()){
                bAllSelect = false;
                break;
            }
        }
        allItem.get(0).setbSelect(bAllSelect);
        adapter.setNewData(allItem);
    }


}
