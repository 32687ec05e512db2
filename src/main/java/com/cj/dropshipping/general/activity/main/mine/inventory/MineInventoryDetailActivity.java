/*
 * Shows per-variant inventory details for one product, and each row can open the in/out record for
 * its SKU and storage. The product id and warning flag arrive as intent extras set by
 * startActivityInstance; without a product id the screen closes before any setup. reload asks the
 * presenter for the details, which come back through showVariantDetailView. That method fills the
 * list and shows a dismissible hint bar when any variant carries a warning type.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineInventoryVariantDetailAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyVariantInventoryDetailPojo;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.inventory.MyInventoryDetailtAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;

public class MineInventoryDetailActivity extends BaseWithErrorViewActivity<MyInventoryDetailtAppPresenter> implements MyInventoryDetailContract.View {
    RecyclerView variantInventoryRecyclerView;
    ImageView hintCloseView;
    LinearLayout hintView;
    /**
     * Both come from intent extras; isWarning is passed to the presenter unchanged, and it is null
     * when the extra is absent.
     */
    private String productId, isWarning;
    private MineInventoryVariantDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_mine_inventory_detail;
    }

    @Override
    protected void initEventAndData() {
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        isWarning = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // Checked before super.initEventAndData, so nothing is set up or loaded for a missing id.
        // finish does not end this method, hence the return.
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        super.initEventAndData();
        variantInventoryRecyclerView = findViewById(R.id.variantInventoryRecyclerView);
        hintCloseView = findViewById(R.id.hintCloseView);
        hintView = findViewById(R.id.hintView);
        setNormalTitle(getString(R.string.title_sku_details));
        initViews();
        reload();
    }

    private void initViews() {
        adapter = new MineInventoryVariantDetailAdapter(new ArrayList<>());
        variantInventoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Binding attaches the adapter to the list, so it needs the layout manager set just above.
        adapter.bindToRecyclerView(variantInventoryRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's adapter field, which the parameter of the same name
                // shadows, and ignores positions outside the current data.
                if (MineInventoryDetailActivity.this.adapter == null || position < 0 || position >= MineInventoryDetailActivity.this.adapter.getData().size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.viewRecordView:
                        MineInventoryProductInOutDetailActivity.startActivityInstance(MineInventoryDetailActivity.this, MineInventoryDetailActivity.this.adapter.getItem(position).getSku(),
                                MineInventoryDetailActivity.this.adapter.getItem(position).getStorageId());
                        break;
                }
            }
        });
        // Closing hides the hint only for the current result; the next call to
        // showVariantDetailView decides again.
        hintCloseView.setOnClickListener(v -> hintView.setVisibility(View.GONE));
    }

    @Override
    public void reload() {
        // Uses the id and warning flag from the intent, so each reload asks for the same product.
        mPresenter.getVariantInventoryDetail(productId, isWarning);
    }

    public static void startActivityInstance(Activity activity, String productId, String isWarning) {
        activity.startActivity(new Intent(activity, MineInventoryDetailActivity.class).putExtra(START_ACTIVITY_INTENT, productId).putExtra(START_ACTIVITY_INTENT_BUNDLE, isWarning));
    }

    @Override
    public void showVariantDetailView(List<MyVariantInventoryDetailPojo.ResultBean.ListBean> listBeans) {
        adapter.setNewData(listBeans);
        // Hidden first so that a result with no warnings clears the hint left by an earlier load.
        // With three variants where only the second has a warning type, the loop shows the hint at
        // the second and stops.
        hintView.setVisibility(View.GONE);
        if (!CommonUtils.listIsEmpty(listBeans)) {
            // Show the hint if any variant carries a warning
            for (MyVariantInventoryDetailPojo.ResultBean.ListBean listBean : listBeans) {
                // Null rows and rows without a warning map are skipped, and an empty warning type
                // counts as no warning.
                if (listBean != null && listBean.getWarningMap() != null && !TextUtils.isEmpty(listBean.getWarningMap().getWarningType())) {
                    hintView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

}
