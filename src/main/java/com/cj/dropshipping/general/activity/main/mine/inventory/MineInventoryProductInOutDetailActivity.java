/*
 * Shows the stock-in and stock-out records of one SKU, one warehouse at a time. initEventAndData
 * reads the SKU and an optional warehouse id from the intent, sets up the warehouse dropdown and
 * the record list, then calls reload to ask the presenter for the warehouse list.
 * showMineStoreListView filters that list, picks the starting warehouse and requests its records,
 * which arrive in showInventoryRecord. mineSelectStore is the shared selection: it drives the
 * dropdown highlight, the title and every record request, and picking a dropdown row repeats that
 * request for the new warehouse.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineInventoryProductRecordAdapt;
import com.cj.dropshipping.dataCore.adapter.MineInventoryProductStoreListAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyInventoryProductRecordPojo;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryProductInOutDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.inventory.MyInventoryProductInOutDetailAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;

public class MineInventoryProductInOutDetailActivity extends BaseWithErrorViewActivity<MyInventoryProductInOutDetailAppPresenter> implements MyInventoryProductInOutDetailContract.View {

    SmartRefreshLayout refreshLayout;
    RecyclerView storeSelectRecyclerView;
    RecyclerView recordRecyclerView;
    RelativeLayout storeSelectBelowLayout;

    TextView titleView;
    ImageView titleArrowView;
    ImageView emptyImageView;
    TextView emptyLabelView;
    View appendEmptyView;

    private MineInventoryProductStoreListAdapt storeListAdapt;
    private MineInventoryProductRecordAdapt recordAdapt;
    private String sku;
    private String storageId;
    private OrderZFCJWarehouseResponseNew.DataBean mineSelectStore;

    @Override
    protected int getLayoutId() {
        // The content's bottom padding is set to the navigation bar height, run through dip2px,
        // before the layout id is handed back.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_mine_inventory_ptoduct_in_out_detail;
    }

    @Override
    protected void initEventAndData() {
        storeSelectRecyclerView = findViewById(R.id.storeSelectRecyclerView);
        recordRecyclerView = findViewById(R.id.recyclerView);
        storeSelectBelowLayout = findViewById(R.id.storeSelectBelowLayout);
        titleView = findViewById(R.id.titleView);
        titleArrowView = findViewById(R.id.titleArrowView);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyImageView = findViewById(R.id.emptyImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        appendEmptyView = findViewById(R.id.appendEmptyView);


        titleView.setOnClickListener(view -> onSelectStore());
        titleArrowView.setOnClickListener(view -> onSelectStore());
        findViewById(R.id.storeSelectBelowLayout).setOnClickListener(view -> hideStoreSelectLayout());

        super.initEventAndData();
        sku = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        storageId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // The SKU is required because every record request uses it; storageId may be missing, in
        // which case the first warehouse in the list is chosen.
        if (TextUtils.isEmpty(sku)) {
            finish();
            return;
        }
        emptyImageView.setImageResource(R.mipmap.bg_no_notify);
        emptyLabelView.setText(R.string.label_no_inventory_records);
        // Pull-to-refresh and load-more are both off, so data is fetched only through reload and
        // warehouse picks.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        storeListAdapt = new MineInventoryProductStoreListAdapt(new ArrayList<>());
        storeSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        storeListAdapt.bindToRecyclerView(storeSelectRecyclerView);
        storeListAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that land outside the adapter's current data, for example while the
                // list is being replaced.
                if (storeListAdapt == null || position < 0 || position >= storeListAdapt.getData().size())
                    return;
                // The tapped row becomes the shared selection for the highlight, the title and the
                // record request below it.
                mineSelectStore = storeListAdapt.getItem(position);
                storeListAdapt.setMineSelectStore(mineSelectStore);
                storeListAdapt.notifyDataSetChanged();
                changeTitle();
                mPresenter.getInventoryProductRecord(mineSelectStore.getId(), sku);
                hideStoreSelectLayout();
            }
        });

        recordAdapt = new MineInventoryProductRecordAdapt(new ArrayList<>());
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapt.bindToRecyclerView(recordRecyclerView);
        // Only the warehouse list is fetched here; records follow once showMineStoreListView has
        // chosen a warehouse.
        reload();
    }

    private void changeTitle() {
        // Callers set mineSelectStore before calling this, so the title always has a selection to
        // read from.
        setNormalTitle(mineSelectStore.getCjStorageName());
    }

    @Override
    public void reload() {
        mPresenter.getMineInventoryStoreList();
    }

    @Override
    public void showMineStoreListView(List<OrderZFCJWarehouseResponseNew.DataBean> data) {
        // First pass: a warehouse with this storage name and no English name is given one, so the
        // filter below keeps it.
        for (OrderZFCJWarehouseResponseNew.DataBean dataBean : data) {
            if (TextUtils.equals(dataBean.getStorageName(), "义乌仓") && TextUtils.isEmpty(dataBean.getCjStorageName())) {
                dataBean.setCjStorageName("YiWu China");
            }
        }
        List<OrderZFCJWarehouseResponseNew.DataBean> filterStores = new ArrayList<>();
        // Second pass: rows with no English name are dropped, and so are rows whose storage name
        // contains "Zhi Fa". The rows that remain are copied as new beans that carry only the id
        // and the English name.
        for (OrderZFCJWarehouseResponseNew.DataBean dataBean : data) {
            if (TextUtils.isEmpty(dataBean.getCjStorageName())) continue;
            if (dataBean.getStorageName().contains("Zhi Fa")) continue;
            OrderZFCJWarehouseResponseNew.DataBean bean = new OrderZFCJWarehouseResponseNew.DataBean();
            bean.setId(dataBean.getId());
            bean.setCjStorageName(dataBean.getCjStorageName());
            filterStores.add(bean);

        }
        storeListAdapt.setNewData(filterStores);
        // With an empty result nothing is selected, no records are requested and the title is left
        // as it was.
        if (filterStores.size() > 0) {
            mineSelectStore = filterStores.get(0);
            // The loop has no break, so the last row whose id matches storageId wins. If storageId
            // is "12" and it matches the second of three rows, the second row is selected; with no
            // match the first row stays selected.
            for (OrderZFCJWarehouseResponseNew.DataBean dataBean : filterStores) {
                if (TextUtils.equals(dataBean.getId(), storageId)) {
                    mineSelectStore = dataBean;
                }
            }
            storeListAdapt.setMineSelectStore(mineSelectStore);
            storeListAdapt.notifyDataSetChanged();
            changeTitle();
            mPresenter.getInventoryProductRecord(mineSelectStore.getId(), sku);
        }
    }

    @Override
    public void showInventoryRecord(List<MyInventoryProductRecordPojo.ResultBean> data) {
        // Null and empty results are handled the same way: the list is hidden and the empty
        // placeholder is shown, while the adapter keeps its old rows.
        if (data == null || data.size() == 0) {
            recordRecyclerView.setVisibility(View.GONE);
            appendEmptyView.setVisibility(View.VISIBLE);
        } else {
            recordRecyclerView.setVisibility(View.VISIBLE);
            recordAdapt.setNewData(data);
            appendEmptyView.setVisibility(View.GONE);
        }
    }

    public void onSelectStore() {
        // Toggles the dropdown; the arrow is rotated 180 degrees while it is open and reset when
        // it closes.
        if (storeSelectBelowLayout.getVisibility() == View.VISIBLE) {
            hideStoreSelectLayout();
        } else {
            storeSelectBelowLayout.setVisibility(View.VISIBLE);
            titleArrowView.setRotation(180);
        }
    }

    public void hideStoreSelectLayout() {
        storeSelectBelowLayout.setVisibility(View.GONE);
        titleArrowView.setRotation(0);
    }

    /**
     * The two values travel as the intent extras that initEventAndData reads back, with the SKU
     * first and the warehouse id second.
     */
    public static void startActivityInstance(Activity activity, String sku, String storageId) {
        activity.startActivity(new Intent(activity, MineInventoryProductInOutDetailActivity.class).putExtra(START_ACTIVITY_INTENT, sku).putExtra(START_ACTIVITY_INTENT_BUNDLE, storageId));
    }
}
