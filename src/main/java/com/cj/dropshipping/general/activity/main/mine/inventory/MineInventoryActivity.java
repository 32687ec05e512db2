/*
 * Lists the user's product inventory with paging and a toggle that hides or shows out-of-stock
 * products. On start it asks the presenter for the saved hide setting; showInventory stores it in
 * hideType, updates the eye icon and label, then calls autoRefresh. Every refresh and load-more
 * passes hideType to the presenter. Three flags coordinate paging: noMore stops load-more after
 * showNoMoreData, isLoadingMore keeps the scroll listener from sending duplicate requests, and
 * isLoading blocks the hide toggle while a request runs. The screen closes on resume if the user
 * is no longer logged in.
 */
package com.cj.dropshipping.general.activity.main.mine.inventory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineInventoryAdapter;
import com.cj.dropshipping.general.mvp.contract.main.mine.inventory.MyInventoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.inventory.MyInventoryPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;

/**
 * 我的库存
 */
public class MineInventoryActivity extends BaseRefreshActivity<MyInventoryPresenter> implements MyInventoryContract.View {
    TextView emptyContentView;
    ImageView emptyImageView, rightImageView;
    TextView emptyLabelView;
    private MineInventoryAdapter mineInventoryAdapter;
    private NormalRemindDialog delNormalRemindDialog;
    /**
     * noMore is set by showNoMoreData and cleared by a refresh; isLoadingMore and isLoading are
     * cleared in getDataFinish.
     */
    private boolean noMore, isLoadingMore = false, isLoading;
    /**
     * Saved hide setting from the presenter: 1 means out-of-stock products are hidden; other
     * values show them.
     */
    private int hideType;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_my_inventory;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.title_product_inventory));
        emptyImageView = findViewById(R.id.emptyImageView);
        rightImageView = findViewById(R.id.rightImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        emptyContentView = findViewById(R.id.emptyContentView);
        emptyImageView.setImageResource(R.mipmap.common_bg_no_inventory);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
        // The image is made 150 dp square, converted to pixels for this device; the cast expects
        // the image's parent to be a LinearLayout.
        layoutParams.height = DpPxUtils.dip2px(this, 150);
        layoutParams.width = DpPxUtils.dip2px(this, 150);
        emptyLabelView.setText(R.string.empty_yout_have_no_inventory);
        emptyContentView.setText(R.string.hint_you_have_hidden_out_of_stock_products);

        // Only the detail button is handled: it opens the detail screen with the row's product id
        // and warning flag. Positions outside the current data are ignored.
        mineInventoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mineInventoryAdapter == null || position < 0 || position >= mineInventoryAdapter.getData().size()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.viewDetailView:
                        MineInventoryDetailActivity.startActivityInstance(MineInventoryActivity.this, mineInventoryAdapter.getItem(position).getPid(),
                                mineInventoryAdapter.getItem(position).getIsWarning());
                        break;
                }
            }
        });
        // The reply arrives in showInventory, which also starts the first load.
        mPresenter.getInventoryConfigByType();
        rightImageView.setOnClickListener(v -> {
            // Taps are ignored while a request is running, so the setting cannot change in the
            // middle of a load.
            if (isLoading) {
                return;
            }
            if (delNormalRemindDialog == null) {
                delNormalRemindDialog = NormalRemindDialog.getInstance(MineInventoryActivity.this).initDialog("");
            }
            // The prompt depends on the current state: with hideType 1 it offers to view
            // out-of-stock products and confirming saves "0"; otherwise it offers to hide them and
            // saves "1".
            delNormalRemindDialog.setTileAndContent(hideType == 1 ? getString(R.string.hint_would_you_like_to_view_out_of_stock_products) : getString(R.string.hint_would_you_like_to_hide_out_of_stock_products), "");
            delNormalRemindDialog.setClickListener(() -> mPresenter.saveInventoryConfigByType(hideType == 1 ? "0" : "1"));
            delNormalRemindDialog.show();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                final int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                // Loads ahead when the last visible position is within six of the end and the user
                // scrolls down; with 20 items, load-more starts once position 14 is visible.
                if (visibleItemCount >= totalItemCount - 6 && dy > 0) {
                    if (!noMore) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaving the screen open after logout would show another session's inventory, so it
        // closes.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();

        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Assigns the field that the child-click handler reads.
        mineInventoryAdapter = new MineInventoryAdapter(new ArrayList<>());
        return mineInventoryAdapter;
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The note about hidden products appears only when they are hidden, since an empty list
        // may then come from hiding.
        emptyContentView.setVisibility(hideType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void getReFreshData() {
        // A refresh resets the paging flags so load-more can run again after an earlier end of
        // data.
        noMore = false;
        isLoadingMore = false;
        isLoading = true;
        mPresenter.getReFreshData("", hideType);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoading = false;
        isLoadingMore = false;
    }

    @Override
    public void getLoadMoreData() {
        isLoading = true;
        // Set here as well, so calls that do not come from the scroll listener still block
        // duplicate requests.
        isLoadingMore = true;
        mPresenter.getLoadMoreData("", hideType);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }


    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, MineInventoryActivity.class));
    }

    @Override
    public void showInventory(int type) {
        if (rightImageView.getVisibility() == View.GONE) {
            rightImageView.setVisibility(View.VISIBLE);
        }
        // The icon and label offer the opposite action: type 1 (hidden) shows the hide icon and
        // the "show" label.
        rightImageView.setImageResource(type == 1 ? R.mipmap.ic_inventory_hide : R.mipmap.ic_inventory_show);
        ((TextView) findViewById(R.id.tv_inventory_eye)).setText(type == 1 ? R.string.label_show : R.string.label_hide);
        hideType = type;
        // Refreshing after hideType is stored makes the list match the new setting.
        autoRefresh();
    }
}
