/*
 * Shows a paged list of imported orders that can be checked, and keeps the checked-order count and
 * quantity total in the host OrderDropshipMainAllActivity up to date. Pages come from the
 * presenter through one shared OrderImportListRequest. A refresh happens on start, and scrolling
 * near the end loads the next page. Deleting orders and refreshing them to completed both act on
 * the checked rows. Each presenter result reloads the list and asks the activity to recount. The
 * isLoadingMore and noMore flags gate paging: a refresh clears both, showNoMoreData sets noMore,
 * and getDataFinish clears isLoadingMore.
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
import com.cj.order.ui.activity.imported.OrderImportUnConnectActivity;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.mvp.contract.improted.ImportedProcessContract;
import com.cj.order.ui.mvp.presenter.improted.ImportedInCompletedOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalRemindRefreshResultDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

public class ImportedInCompletedOrderFragment extends BaseRefreshFragment<ImportedInCompletedOrderPresenter> implements ImportedProcessContract.View {

    /**
     * Created lazily by getAdapt and reused afterwards, so every callback and count reads this one
     * instance.
     */
    public OrderImportAdapt mAdapter;


    /**
     * The same object is passed on both refresh and load-more. After setRequest replaces it, the
     * next fetch uses the new filters.
     */
    private OrderImportListRequest request=new OrderImportListRequest();
    /**
     * Set before a page request and cleared in getDataFinish, so scroll events that arrive
     * mid-request do not start a second load.
     */
    private boolean isLoadingMore=false;
    /**
     * Set by showNoMoreData and cleared only by getReFreshData, which stops scroll-triggered loads
     * until the next full refresh.
     */
    private boolean noMore;
    public ImageView iv_bottom_bg;

    public OrderImportListRequest getRequest() {
        return request;
    }

    public void setRequest(OrderImportListRequest request) {
        this.request = request;
    }
    /**
     * Set to true on every onViewResume and never reset here.
     */
    public boolean isCreate;
    public String searchContent;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_impoted_process;
    }

    public String getSearchContent() {
        // When searchContent is null or empty, builds a label of the form "Search: <start> -
        // <end>" from the DateUtils three-month start date and today's date.
        if (TextUtils.isEmpty(searchContent)) {
            return "Search: "+DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate();
        }
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate=true;
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter==null) {
            mAdapter= new OrderImportAdapt(new ArrayList<>()){
                @Override
                public void onCheckChange(boolean isCheckAll) {
                    // Recomputes the totals from scratch on each check change rather than tracking
                    // deltas. For example, with 3 rows where two checked rows have quantities 2
                    // and 5, orderCount is 2, amount is 7 and checkedAll is false. A checked row
                    // whose data is null counts as an order but adds no quantity. An empty list
                    // leaves checkedAll true.
                    OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
                    if (activity!=null) {
                        int orderCount=0;
                        int amount=0;
                        boolean checkedAll=true;
                        for (OrderImportAdapt.DataBean listBean:mAdapter.getData()) {
                            if (listBean.checked) {
                                orderCount++;
                                if (listBean.data!=null) {
                                    amount+=listBean.data.getOrderQuantity();
                                }
                            }else {
                                checkedAll=false;
                            }
                        }
                        activity.cb_order_import_process2.setChecked(checkedAll);
                        activity.orderCountView.setText(String.valueOf(orderCount));
                        activity.amountView.setText(String.valueOf(amount));

                        // The singular label is used only for exactly 1, so both 0 and 2 or more
                        // get the plural.
                        activity.tv_order.setText(orderCount==1? R.string.order_label_order_space:R.string.order_label_orders_space);
                        activity.tv_product.setText(amount==1?R.string.order_label_product:R.string.order_label_products);
                    }
                }

                @Override
                public void onUpdate(int position) {
                    // Ignores stale or invalid positions, such as -1 or an index past a list that
                    // has since shrunk.
                    if (position<=-1|| position>=mAdapter.getData().size()) {
                        return;
                    }
                    // Wraps the single row in a list so that a per-row update uses the same
                    // presenter call as the bulk refreshToCompleted.
                    List<OrderImportAdapt.DataBean> list=new ArrayList<>();
                    list.add(mAdapter.getData().get(position));
                    mPresenter.refreshToCompleted(list);
                }

                @Override
                public void onConnect(int position) {
                    // Also requires row data, because the order code is read from it.
                    if (position<=-1|| position>=mAdapter.getData().size()||mAdapter.getData().get(position).data==null) {
                        return;
                    }
                    OrderImportUnConnectActivity.startInstanceActivity(_mActivity,mAdapter.getData().get(position).data.getOrderCode());
                }

                @Override
                public void onViewCogs(int position) {


                }
            };
        }
        if(mAdapter.getType()!=1) {
            mAdapter.setType(1);
        }
        return mAdapter;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Starts the first load as soon as the view is initialised.
        autoRefresh();
        // Routes item taps through OnNoDoubleClickListener into onItemClick below.
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter, view, position);
            }
        });
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            activity.setShowRestore();
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if(null == linearLayoutManager) {
                    return;
                }
                // Triggers when scrolling down and the last visible index reaches itemCount minus
                // 6. For example, with 20 items, reaching index 14 while dy > 0 starts a load.
                int dataSize = mRecyclerView.getLayoutManager().getItemCount();
                //向下滚动到只剩6条数据以内时，开始加载下一页

                if(linearLayoutManager.findLastVisibleItemPosition() >= dataSize - 6 && dy > 0) {
                    //加载更多
                    if (!noMore) {
                        // The flag is set before the call so that the many onScrolled events
                        // during a fling start only one request.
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
    public void showEmptyType(int i) {
        // For i == 1, hides the second label and the add-now button and shows the no-orders image.
        // Any other value shows the label with a cart hint and leaves the add-now button's
        // visibility unchanged.
        showEmptyView();
        TextView emptyLabel2View = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        TextView addNowView = getView().findViewById(moudle.cj.common.R.id.emptyAddNowView);
        TextView emptyLabel = getView().findViewById(moudle.cj.common.R.id.emptyLabel2View);
        if (i == 1) {
            emptyLabel.setVisibility(View.GONE);
            ImageView emptyImageView = getView().findViewById(moudle.cj.common.R.id.emptyImageView);
            emptyImageView.setImageResource(moudle.cj.common.R.mipmap.bg_zf_no_ioss);
            emptyLabel2View.setText(R.string.order_hint_no_orders_found);
            addNowView.setVisibility(View.GONE);
        } else {
            emptyLabel.setVisibility(View.VISIBLE);
            emptyLabel.setText(R.string.order_hint_no_orders_found_complete_hint_cart);
            ImageView emptyImageView = getView().findViewById(moudle.cj.common.R.id.emptyImageView);
            emptyImageView.setImageResource(R.mipmap.bg_no_orders_found);
            emptyLabel2View.setText(R.string.order_hint_no_orders_found);
        }
    }

    @Override
    public void getReFreshData() {
        // A refresh restarts paging, so both guards are cleared before the first page is
        // requested.
        noMore=false;
        isLoadingMore=false;
        mPresenter.getRefreshData(request);
    }

    public void newRefresh() {
        autoRefresh();
    }

    @Override
    public void getLoadMoreData() {
        // Sets the flag itself as well, so a direct call also blocks scroll-triggered loads until
        // getDataFinish.
        isLoadingMore=true;
        mPresenter.getLoadMoreData(request);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // A valid row with data opens the detail screen for its order code, with 2 as the third
        // argument. Otherwise the list is reloaded.
        if (position>=0&& position<mAdapter.getData().size()&&mAdapter.getData().get(position).data!=null) {
            OrderImportDetailActivity.startInstanceActivity(getActivity(),mAdapter.getData().get(position).data.getOrderCode(),2);
        }else {
            autoRefresh();
        }
    }
    @Override
    public void showRefreshData(List data) {
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            // Clears the activity's select-all box before the base class shows the freshly loaded
            // page.
            activity.cb_order_import_process2.setChecked(false);
        }
        super.showRefreshData(data);
    }

    @Override
    public void showLoadMoreData(List data) {
        super.showLoadMoreData(data);

        // Clears the select-all box again after appending, because the newly added rows count
        // toward every-row-checked.
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            activity.cb_order_import_process2.setChecked(false);
        }

    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore=true;

    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Runs after both refresh and load-more, reopening paging and recomputing the totals for
        // the current rows.
        isLoadingMore=false;
        updateCount();
    }

    @Override
    public void showAddSuccess(double price) {

    }



    @Override
    public void showInvalidList(AddCartForAppResponse.DataBean data) {

    }


    public void onCheckAll(boolean checked) {
        // Applies the check state to every row, then recounts. The count still runs if the adapter
        // is null, writing zeros.
        if (mAdapter!=null) {
            mAdapter.setAllChecked(checked);
        }
        updateCount();
    }
    public void delete() {
        // Returns early when detached, because getString and the dialog need an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (mAdapter!=null) {
            // The checked list is taken when the button is tapped. The presenter deletes it only
            // after the user confirms in the dialog. An empty selection shows a toast instead.
            List<OrderImportAdapt.DataBean> list = mAdapter.getCheckedList();
            if (list.size() > 0) {
                NormalRemindDialog.getInstance(_mActivity).initDialog(getString(R.string.suggest_are_u_sure_to_delete_it))
                        .setTileAndContent(getString(R.string.suggest_are_u_sure_to_delete_it),getString(R.string.suggest_u_can_restore_orders_from_trash)).setClickListener(() -> {
                            mPresenter.deleteList(list);
                        }).show();
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        }
    }
    public void refreshToCompleted() {
        if (!isAdded()) {
            return;
        }
        if (mAdapter!=null) {
            // Sends every checked row at once; with no rows checked, a toast asks for at least one
            // order.
            List<OrderImportAdapt.DataBean> shoppingCartAddRequestList = mAdapter.getCheckedList();
            if (shoppingCartAddRequestList.size() > 0) {
                mPresenter.refreshToCompleted(shoppingCartAddRequestList);
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        }
    }

    public void updateCount() {
        // Same tally as onCheckChange, but it leaves the select-all box untouched. Does nothing if
        // the fragment has no activity.
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            int orderCount=0;
            int amount=0;

            if (mAdapter!=null&& mAdapter.getData().size()>0) {
                for (OrderImportAdapt.DataBean listBean:mAdapter.getData()) {
                    if (listBean.checked) {
                        orderCount++;
                        if (listBean.data!=null) {
                            amount+=listBean.data.getOrderQuantity();
                        }
                    }
                }
            }
            activity.orderCountView.setText(String.valueOf(orderCount));
            activity.amountView.setText(String.valueOf(amount));

            activity.tv_order.setText(orderCount==1? R.string.order_label_order_space:R.string.order_label_orders_space);
            activity.tv_product.setText(amount==1?R.string.order_label_product:R.string.order_label_products);
        }
    }

    @Override
    public void showSuccDelete(List<OrderImportAdapt.DataBean> list) {
        // After a delete, reloads the list and shows a toast. It also queues an extra updateCount
        // 500 ms later on the RecyclerView, then asks the activity to refresh its order counts and
        // the trash list.
        if (!isAdded()) {
            return;
        }
        autoRefresh();
        ToastHelper.normal(getString(R.string.order_label_delete_successfully_check_in_trash));
        mRecyclerView.postDelayed(()->{updateCount();},500);
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            activity.getOrdersCount();
            activity.refreshTrashOrder();
        }
    }

    @Override
    public void showRefreshResult(RefreshToCompleteResponse.DataBean data) {
        if (!isAdded()) {
            return;
        }
        // Shows the success and failure counts from the response, reloads the list, and asks the
        // activity to recount orders.
        NormalRemindRefreshResultDialog.getInstance(_mActivity).initDialog(getString(R.string.suggest_are_u_sure_to_delete_it)).setNumber(data.getSuccessCount(),data.getFailedCount()).show();
        autoRefresh();
        OrderDropshipMainAllActivity activity= (OrderDropshipMainAllActivity) getActivity();
        if (activity!=null) {
            activity.getOrdersCount();
        }
    }

}
