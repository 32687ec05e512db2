/*
 * Lists wallet transactions with pull-to-refresh and scroll-driven paging, filtered by a
 * transaction type picked from a drop-down under the title. Tapping the title toggles the type
 * cover, and tapping the cover closes it. Picking a type stores it in type, clears the other
 * selections and forces a refresh. The noMore and isLoadingMore flags gate the scroll listener, so
 * a new load-more does not start while one is flagged in progress or after the last page. Tapping
 * a record opens WalletTransactionDetailActivity, marked as income or expense from its amount.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.WalletTransactionItemAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TransactionTypeInfo;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletTransactionHistoryAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

/**
 * <pre>
 *  desc: 钱包交易历史
 * </pre>
 */
public class WalletTransactionHistoryActivity extends BaseRefreshActivity<WalletTransactionHistoryAppPresenter>
implements WalletContract.WalletTransactionHistoryView {

    RecyclerView rvTransactionType;

    LinearLayout llTypeCover;

    TextView titleView;

    /**
     * Current type filter, sent with every refresh and load-more. When the chosen type is -1, the
     * title goes back to the default history title.
     */
    private int type = -1;

    /**
     * Set by showNoMoreData and cleared on refresh. While it is true, the scroll listener stops
     * requesting pages.
     */
    private boolean noMore;

    private WalletTransactionItemAdapter mAdapter;

    /**
     * True from the start of a load-more until getDataFinish, which keeps repeated scroll events
     * from issuing duplicate page requests.
     */
    private boolean isLoadingMore = false;
    /**
     * Kept as a field so that getDataFinish can switch on the last divider once items exist.
     */
    private DividerDecoration dividerDecoration;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_wallet_transaction_history;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        setNormalTitle(getString(R.string.label_title_transaction_history));

        setEmptyTextView(R.string.suggestion_no_transaction_history);

        rvTransactionType = findViewById(R.id.rv_transaction_type);
        llTypeCover = findViewById(R.id.ll_type_cover);
        titleView = findViewById(R.id.titleView);

        // Tapping the cover closes it and deactivates the title, so the title's activated state
        // stays in step with the cover.
        llTypeCover.setOnClickListener(v -> {

            llTypeCover.setVisibility(View.GONE);

            if (titleView != null) titleView.setActivated(false);
        });

        titleView.setOnClickListener(v -> {
            // The title's activated state is the single switch for the cover: each tap flips it
            // and shows or hides the cover to match.
            titleView.setActivated(!titleView.isActivated());
            if (llTypeCover != null) {
                llTypeCover.setVisibility(titleView.isActivated() ? View.VISIBLE : View.GONE);
            }
        });

        dividerDecoration = DividerDecoration.newVerticalDividerWithMargin2(WalletTransactionHistoryActivity.this,
                DpPxUtils.dip2px(this, 13), 0, R.drawable.list_divider_white_1dp);
        // Neither the first nor the last divider is drawn until data has loaded.
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(false);
        mRecyclerView.addItemDecoration(dividerDecoration);

        // The first page is requested with type -1, and the type list is fetched alongside it.
        autoEnforceRefresh();
        mPresenter.getBillTradeType();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }

                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Loads more when the last visible row is within 6 of the end while scrolling
                // down. With 20 items, a last visible position of 14 meets 14 >= 14. The dy > 0
                // check ignores upward scrolls and zero-delta layout passes.
                if (lastPosition >= itemCount - 6 && dy > 0) {
                    if (noMore || isLoadingMore) {
                        return;
                    }
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Kept in mAdapter so that item lookup and item counts use the same instance.
        mAdapter = new WalletTransactionItemAdapter(new ArrayList());
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // LocalDataUtils.isRevenueMoney decides from the amount whether the detail opens as income
        // or expense.
        WalletTransactionListResponse.DataDTO.RecordsDTO data = mAdapter.getItem(position);

        if (data != null) {
            WalletTransactionDetailActivity.startInstanceActivity(
                    WalletTransactionHistoryActivity.this,
                    data,
                    LocalDataUtils.isRevenueMoney(data.getAmount()));
        }
    }

    @Override
    protected void getReFreshData() {
        // Both paging flags are reset before the first page is requested again.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(type);
    }

    @Override
    public void getLoadMoreData() {
        // The flag is also set here, so a load-more started outside the scroll listener still
        // blocks the listener.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(type);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;

        // The last divider is turned on once the list has items. Nothing here turns it back off.
        if (mAdapter.getItemCount() > 0) {
            if (dividerDecoration != null) {
                dividerDecoration.setDrawLast(true);
            }
        }

    }


    @Override
    public void showTransactionTypeData(List<TransactionTypeInfo> transactionTypeInfos) {

        // The first delivery builds the adapter, divider and click handling. Later deliveries only
        // replace the adapter's data.
        if (rvTransactionType.getAdapter() == null) {
            DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin2(WalletTransactionHistoryActivity.this,
                    DpPxUtils.dip2px(WalletTransactionHistoryActivity.this, 45f), 0,
                    R.drawable.list_divider_white_1dp);
            decoration.setDrawLast(false);
            rvTransactionType.addItemDecoration(decoration);
            TypeAdapter typeAdapter = new TypeAdapter(transactionTypeInfos);
            typeAdapter.bindToRecyclerView(rvTransactionType);

            typeAdapter.setOnItemClickListener((adapter, view, position) -> {

                TransactionTypeInfo info = typeAdapter.getItem(position);

                // Picking the already-selected type changes nothing. Otherwise exactly this entry
                // stays selected and the list refreshes under its type.
                if (info != null && !info.isSelected()) {
                    info.setSelected(true);
                    List<TransactionTypeInfo> data = typeAdapter.getData();
                    for (TransactionTypeInfo datum : data) {
                        if (datum.isSelected() && datum != info) {
                            datum.setSelected(false);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                    type = info.getType();
                    // The list scrolls to the top before the refresh, so the new filter's results
                    // start from the first row.
                    mRecyclerView.scrollToPosition(0);

                    autoEnforceRefresh();
                    titleView.setText(info.getType() != -1 ? info.getName() : getString(R.string.label_title_transaction_history));
                }

                // performClick reuses the title's listener to deactivate it and hide the cover.
                if (titleView.isActivated()) {
                    titleView.performClick();
                }
            });
        } else {
            TypeAdapter adapter = (TypeAdapter) rvTransactionType.getAdapter();
            adapter.setNewData(transactionTypeInfos);
        }

    }

    public static class TypeAdapter extends BaseQuickAdapter<TransactionTypeInfo, BaseViewHolder> {

        TypeAdapter(List<TransactionTypeInfo> data) {
            super(R.layout.item_transaction_type_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionTypeInfo item) {
            if (item != null) {
                TextView tv = helper.getView(R.id.textview);

                tv.setText(item.getName());
                // A resource id of 0 clears the drawable, so a recycled unselected row never keeps
                // an old tick.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isSelected() ? R.mipmap.ic_orange_tick_select
                        : 0, 0);
            }

        }
    }

    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, WalletTransactionHistoryActivity.class));
    }
}
