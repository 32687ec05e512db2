/*
 * Shows the trash list of imported orders as a paged, refreshable list and lets the user restore
 * orders, either one row at a time or every checked row, after a confirmation dialog. The base
 * refresh fragment drives loading through getReFreshData and getLoadMoreData, which pass the
 * shared request object to ImportedTrashOrderPresenter. The presenter answers through
 * showRefreshData, showLoadMoreData, showNoMoreData and getDataFinish. The isLoadingMore and
 * noMore flags decide when the scroll listener may ask for another page. Selection totals and the
 * select-all checkbox live in the host OrderDropshipMainAllActivity, so every update casts
 * getActivity() to that type and skips the work when it is null.
 */
package com.cj.order.ui.fragment.improted;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.AddCartForAppResponse;
import com.cj.order.dataCore.pojo.RefreshToCompleteResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.activity.imported.OrderImportDetailActivity;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.mvp.contract.improted.ImportedProcessContract;
import com.cj.order.ui.mvp.presenter.improted.ImportedTrashOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImportedTrashFragment extends BaseRefreshFragment<ImportedTrashOrderPresenter>
        implements ImportedProcessContract.View {


    /**
     * Set to true on every onViewResume and never reset to false in this class.
     */
    public boolean isCreate;
    /**
     * Built lazily by getAdapt. The same instance is reused afterwards, and its type is forced to
     * 2 on each call.
     */
    public OrderImportAdapt mAdapter;
    /**
     * The same object goes to every refresh and load-more call, so a filter set through setRequest
     * takes effect on the next load.
     */
    private OrderImportListRequest request = new OrderImportListRequest();
    public ImageView iv_bottom_bg;
    /**
     * True from the moment a load-more starts until getDataFinish. It stops further scroll events
     * from firing duplicate page requests while one is in flight.
     */
    private boolean isLoadingMore = false;
    /**
     * Set when the presenter reports the last page and cleared only by getReFreshData, so paging
     * resumes only after a full refresh.
     */
    private boolean noMore;

    public OrderImportListRequest getRequest() {
        return request;
    }

    public void setRequest(OrderImportListRequest request) {
        this.request = request;
    }

    public String searchContent;

    /**
     * A null or empty searchContent falls back to a label built from DateUtils' three-months-back
     * date and today's date.
     */
    public String getSearchContent() {
        return TextUtils.isEmpty(searchContent) ? "Search: " + DateUtils.getCurrent3MonthEnDate() + " - " +
                DateUtils.getTodayEnDate() : searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_impoted_process;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new OrderImportAdapt(new ArrayList<>()) {
                @Override
                public void onViewCogs(int position) {

                }

                @Override
                public void onCheckChange(boolean type) {
                    // Recounts the whole list on every checkbox change instead of adjusting
                    // running totals. Example: with three rows where two are checked with
                    // quantities 2 and 1, count becomes 2, amount becomes 3 and select-all is
                    // unchecked. An empty list leaves allCheck true, so select-all ends up
                    // checked.
                    OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
                    if (activity != null) {
                        boolean allCheck = true;
                        int count = 0;
                        int amount = 0;
                        for (OrderImportAdapt.DataBean bean : mAdapter.getData()) {
                            if (bean.checked) {
                                count += 1;
                                if (bean.data != null)
                                    amount += bean.data.getOrderQuantity();
                            } else {
                                allCheck = false;
                            }

                        }
                        activity.cb_order_import_process3.setChecked(allCheck);

                        activity.orderCountView.setText(String.valueOf(count));
                        activity.amountView.setText(String.valueOf(amount));

                        // The singular label is used only for exactly 1. Zero, like any larger
                        // number, takes the plural label.
                        activity.tv_order.setText(count == 1 ? R.string.order_label_order_space : R.string.order_label_orders_space);
                        activity.tv_product.setText(amount == 1 ? R.string.order_label_product : R.string.order_label_products);

                    }
                }

                @Override
                public void onRestore(int position) {

                    // An out-of-range position opens no dialog at all.
                    if (position > -1 && position < mAdapter.getData().size())
                        NormalRemindDialog.getInstance(_mActivity)
                                .initDialog(getString(R.string.suggest_are_u_sure_to_delete_it))
                                .setTileAndContent(getString(R.string.suggest_u_can_restore_orders_from_trash), getString(R.string.order_suggest_are_you_sure_to_restore))
                                .setClickListener(() -> {
                                    // The position is checked again when the user confirms,
                                    // because a refresh or load-more may have changed the list
                                    // while the dialog was open. If it is now out of range, the
                                    // list is reloaded instead of restoring a different row.
                                    if (position < 0 || position >= mAdapter.getData().size()) {
                                        getReFreshData();
                                    } else {
                                        // A single row is wrapped in a list so that one-row and
                                        // batch restores share the same presenter call.
                                        List<OrderImportAdapt.DataBean> list = new ArrayList<>();
                                        list.add(mAdapter.getData().get(position));
                                        mPresenter.restoreBatch(list);
                                    }

                                })
                                .show();
                }
            };
        }
        if (mAdapter.getType() != 2)
            mAdapter.setType(2);
        return mAdapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Starts the first load before the click and scroll listeners are attached.
        autoRefresh();
        // OnNoDoubleClickListener drops rapid repeat taps before forwarding to onItemClick.
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter, view, position);
            }
        });
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.setShowRestore();
        }


        iv_bottom_bg = getView().findViewById(R.id.iv_bottom_bg);

        // Requests the next page when the last visible row is within 6 of the end during a
        // downward scroll. Example: with 20 items, a last visible position of 14 triggers it,
        // since 14 >= 20 - 6. A zero or upward dy never triggers.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (null == linearLayoutManager) return;
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition >= itemCount - 6 && dy > 0 && !noMore && !isLoadingMore) {
                    //加载更多
                    isLoadingMore = true;
                    getLoadMoreData();
                }

            }


        });
    }

    @Override
    public void showEmptyType(int type) {
        showEmptyView();

        TextView labelView = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        TextView addNowView = getView().findViewById(moudle.cj.common.R.id.emptyAddNowView);
        TextView label2View = getView().findViewById(moudle.cj.common.R.id.emptyLabel2View);

        // Type 1 hides the second label and the add-now view. Any other type shows the cart hint
        // and leaves addNowView's visibility as it was.
        if (type == 1) {
            label2View.setVisibility(View.GONE);
            ImageView emptyImageView = getView().findViewById(moudle.cj.common.R.id.emptyImageView);
            emptyImageView.setImageResource(moudle.cj.common.R.mipmap.bg_zf_no_ioss);
            labelView.setText(R.string.order_hint_no_orders_found);
            addNowView.setVisibility(View.GONE);
        } else {

            label2View.setVisibility(View.VISIBLE);
            label2View.setText(R.string.order_hint_no_orders_found_complete_hint_cart);
            ImageView emptyImageView = getView().findViewById(moudle.cj.common.R.id.emptyImageView);
            emptyImageView.setImageResource(R.mipmap.bg_no_orders_found);
            labelView.setText(R.string.order_hint_no_orders_found);
        }

    }

    /**
     * Clears both paging flags first so that scroll-triggered load-more works again after a reset.
     */
    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(request);
    }

    public void newRefresh() {
        autoRefresh();
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData(request);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // A stale position, or a row without order data, reloads the list instead of opening the
        // detail screen.
        if (position < 0 || position >= mAdapter.getData().size() || mAdapter.getData().get(position).data == null) {
            autoRefresh();
            return;
        }

        // Opens the detail screen with the order code and the mode value 3.
        OrderImportDetailActivity.startInstanceActivity(getActivity(), mAdapter.getData().get(position).data.getOrderCode(),
                3);
    }

    @Override
    public void showRefreshData(List list) {
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            // Unchecks the host's select-all box before the base class shows the new first page.
            activity.cb_order_import_process3.setChecked(false);
        }

        super.showRefreshData(list);
    }

    /**
     * Left empty, so refresh-to-complete results are ignored in this view.
     */
    @Override
    public void showRefreshResult(RefreshToCompleteResponse.DataBean data) {

    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    /**
     * Runs after each load. It clears the loading flag and recomputes the totals shown by the
     * host.
     */
    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
        updateCount();
    }

    @Override
    public void showLoadMoreData(List list) {
        super.showLoadMoreData(list);
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.cb_order_import_process3.setChecked(false);
        }
    }

    /**
     * updateCount still runs when the adapter is null, which writes zero totals to the host.
     */
    public void onCheckAll(boolean check) {
        if (mAdapter != null) {
            mAdapter.setAllChecked(check);
        }
        updateCount();
    }

    /**
     * Computes the same checked count and quantity sum as onCheckChange but leaves the select-all
     * checkbox unchanged.
     */
    public void updateCount() {

        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {

            int checkCount = 0;
            int amount = 0;
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                for (OrderImportAdapt.DataBean bean : mAdapter.getData()) {
                    if (bean.checked) {
                        checkCount += 1;
                        if (bean.data != null)
                            amount += bean.data.getOrderQuantity();
                    }
                }
            }
            activity.orderCountView.setText(String.valueOf(checkCount));
            activity.amountView.setText(String.valueOf(amount));

            activity.tv_order.setText(checkCount == 1 ? R.string.order_label_order_space : R.string.order_label_orders_space);
            activity.tv_product.setText(amount == 1 ? R.string.order_label_product : R.string.order_label_products);
        }
    }

    /**
     * Called after a successful restore. The isAdded guard matters because getString throws when
     * the fragment is not attached. It then reloads the list and asks the host to refresh its
     * counts and its complete-order data.
     */
    @Override
    public void showAddSuccess(double totalUsedMUPrice) {
        if (!isAdded()) {
            return;
        }
        autoRefresh();
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.getOrdersCount();
            activity.refreshCompleteOrder();
        }
        ToastHelper.normal(getString(R.string.order_hint_restore_successfully));
    }

    /**
     * Left empty, so delete results are ignored in this view.
     */
    @Override
    public void showSuccDelete(List<OrderImportAdapt.DataBean> list) {

    }

    /**
     * The checked list is captured before the dialog opens, so the confirmed restore uses the rows
     * that were checked at that moment. With nothing checked, a toast asks for at least one order.
     */
    public void restoreBatch() {
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            List<OrderImportAdapt.DataBean> list = mAdapter.getCheckedList();
            if (list.size() > 0) {
                NormalRemindDialog.getInstance(_mActivity)
                        .initDialog(getString(R.string.suggest_are_u_sure_to_delete_it))
                        .setTileAndContent(getString(R.string.suggest_u_can_restore_orders_from_trash), getString(R.string.order_suggest_are_you_sure_to_restore))
                        .setClickListener(() -> {
                            mPresenter.restoreBatch(list);
                        })
                        .show();

            } else ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
        }
    }

    /**
     * Left empty, so invalid-list results are ignored in this view.
     */
    @Override
    public void showInvalidList(AddCartForAppResponse.DataBean dataBean) {

    }
}
