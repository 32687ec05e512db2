/*
 * Lists completed imported orders in a paged list where the user can open an order, tick orders,
 * delete them or add them to the cart. Refresh and load-more requests go to the presenter with the
 * shared request object, and results come back through the contract's view callbacks. Tick state
 * lives in each adapter DataBean's checked flag. Totals are written into views owned by the host
 * OrderDropshipMainAllActivity, and that work is skipped whenever getActivity() returns null. The
 * noMore and isLoadingMore flags gate paging from scrolling, and each refresh clears them.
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
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.activity.imported.OrderImportDetailActivity;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.dialog.CartCompleterFilterDialog;
import com.cj.order.ui.mvp.contract.improted.ImportedProcessContract;
import com.cj.order.ui.mvp.presenter.improted.ImportedCompletedOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.dataCore.event.OrderFirebaseEvent;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 已完成
 */
public class ImportedCompletedOrderFragment extends BaseRefreshFragment<ImportedCompletedOrderPresenter> implements ImportedProcessContract.View {

    /**
     * The presenter gets this same object for both refresh and load-more calls, so filters set
     * through setRequest also apply to the following page fetches.
     */
    private OrderImportListRequest request = new OrderImportListRequest();
    /**
     * Set by showNoMoreData and cleared by getReFreshData, so the scroll listener stops asking for
     * pages once the last one has arrived.
     */
    private boolean noMore;

    /**
     * True from the start of a load-more until getDataFinish or a refresh, so repeated scroll
     * events during one request do not issue further load-more calls.
     */
    private boolean isLoadingMore = false;
    public String searchContent;
    /**
     * Becomes true when onViewResume runs and is not reset anywhere in this class.
     */
    public boolean isCreate;

    /**
     * With no search text, the label spans from DateUtils.getCurrent3MonthEnDate() to today's
     * date, as "Search: <start> - <today>". Otherwise the stored text is returned as is.
     */
    public String getSearchContent() {
        if (TextUtils.isEmpty(searchContent)) {
            return "Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate();
        }
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public OrderImportListRequest getRequest() {
        return request;
    }

    public void setRequest(OrderImportListRequest request) {
        this.request = request;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_impoted_process;
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate = true;
    }

    public OrderImportAdapt mAdapter;

    /**
     * The adapter is built only on the first call, and later calls return the same instance.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null)
            mAdapter = new OrderImportAdapt(new ArrayList<>()) {
                @Override
                public void onCheckChange(boolean isChecked) {
                    OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
                    if (activity != null) {
                        boolean isSelect = true;
                        int count = 0;
                        int amount = 0;
                        for (DataBean bean : mAdapter.getData()) {
                            if (bean.checked) {
                                count++;
                                if (bean.data != null)
                                    amount += bean.data.getOrderQuantity();
                            } else {
                                isSelect = false;
                            }
                        }
                        activity.cb_order_import_process1.setChecked(isSelect);
                        activity.orderCountView.setText(String.valueOf(count));
                        activity.amountView.setText(String.valueOf(amount));
                        activity.tv_order.setText(count == 1 ? R.string.order_label_order_space : R.string.order_label_orders_space);
                        activity.tv_product.setText(amount == 1 ? R.string.order_label_product : R.string.order_label_products);
                    }
                }

                @Override
                public void onViewCogs(int position) {
                    if (position > -1 && position < mAdapter.getData().size()) {
                        DataBean order = mAdapter.getData().get(position);
                        if (null != order && null != order.data && null != order.data.getOrderCogsVo() && order.data.getOrderCogsVo().getIsCountCogs() == 1) {
                            NormalCogsRemindDialog.getInstance(mContext).initDialog("").setCogsData(order.data.getOrderCogsVo(), 1).show();
                        }
                    }
                }
            };
        // The adapter type is forced back to 0 on every call, even when the adapter is reused.
        if (mAdapter.getType() != 0) {
            mAdapter.setType(0);
        }
        return mAdapter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The refresh is started before the listeners are attached, and its results arrive later
        // through showRefreshData and getDataFinish.
        autoRefresh();
        //侦听事件
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter1, View view, int position) {
                ImportedCompletedOrderFragment.this.onItemClick(adapter1, view, position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                int mCurrentCounter = mRecyclerView.getLayoutManager().getItemCount();
                //大于预加载的偏移后开始
                int loadMoreOffset = 6;
                int lastItem = layoutManager.findLastVisibleItemPosition();
                if ((lastItem >= mCurrentCounter - loadMoreOffset) && dy > 0) {
                    //判定为到底部
                    if (!noMore && !isLoadingMore) {
                        // The flag is set before the request so the next scroll event cannot start
                        // a second load.
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });

        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            // The host is told to show its restore control while this list is active.
            activity.setShowRestore();
        }
    }

    @Override
    public void showEmptyType(int emptytype) {
        showEmptyView();
        TextView emptyLabelView = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        TextView emptyAddNowView = getView().findViewById(moudle.cj.common.R.id.emptyAddNowView);
        TextView emptyLabel2View = getView().findViewById(moudle.cj.common.R.id.emptyLabel2View);
        TextView emptyLabel3View = getView().findViewById(moudle.cj.common.R.id.emptyLabel3View);
        TextView emptyAddNow2View = getView().findViewById(moudle.cj.common.R.id.emptyAddNow2View);
        emptyLabel3View.setVisibility(View.VISIBLE);
        emptyAddNow2View.setVisibility(View.VISIBLE);
        emptyAddNow2View.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
                if (activity != null) {
                    activity.onCartClick();
                }
            }
        });
        if (emptytype == 1) {
            emptyLabel2View.setVisibility(View.GONE);
            ((ImageView) getView().findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(moudle.cj.common.R.mipmap.bg_zf_no_ioss);
            emptyLabelView.setText(R.string.order_hint_no_orders_found);
            emptyAddNowView.setVisibility(View.GONE);
            emptyLabel3View.setText(moudle.cj.common.R.string.common_hint_no_orders_found_complete_hint_2_);
        } else {
            emptyLabel3View.setText(moudle.cj.common.R.string.common_hint_no_orders_found_complete_hint_2);
            emptyLabel2View.setVisibility(View.VISIBLE);
            emptyLabel2View.setText(R.string.order_hint_no_orders_found_complete_hint);
            ((ImageView) getView().findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(R.mipmap.bg_no_orders_found);
            emptyLabelView.setText(R.string.order_hint_no_orders_found);
        }
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.hideBottomView();
        }
    }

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
        // The flag is set here as well, so a direct call also blocks the scroll listener until
        // getDataFinish.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(request);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Once set, no scroll event requests more pages until the next refresh.
        noMore = true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (position >= 0 && position < mAdapter.getData().size() && mAdapter.getData().get(position).data != null) {
            OrderImportDetailActivity.startInstanceActivity(getActivity(), mAdapter.getData().get(position).data.getOrderCode(), 1);
        } else {
            autoRefresh();
        }
    }

    @Override
    public void showRefreshData(List list) {
        // The host's select-all box is cleared and the bottom bar shown before the base class
        // displays the new list.
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.cb_order_import_process1.setChecked(false);
            activity.showBottomView();
        }
        super.showRefreshData(list);
    }

    @Override
    public void getDataFinish() {
        // Runs after every fetch: the totals are recounted and the loading flag is released so the
        // next scroll can page again.
        super.getDataFinish();
        updateCount();
        isLoadingMore = false;
    }

    @Override
    public void showLoadMoreData(List list) {
        // After rows are appended, the host's select-all box is cleared.
        super.showLoadMoreData(list);
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.cb_order_import_process1.setChecked(false);
        }
    }

    /**
     * Called for the host's select-all control: every adapter row is set to isChecked, then the
     * totals are recomputed.
     */
    public void onCheckAll(boolean isChecked) {
        if (mAdapter != null) {
            mAdapter.setAllChecked(isChecked);
        }
        updateCount();
    }

    /**
     * Unlike onCheckChange, this leaves the select-all box alone. It shows the bottom bar when
     * rows exist and hides it when the list is empty. Example: with no rows, count and amount are
     * 0, the plural labels are used because 0 is not 1, and the bar is hidden.
     */
    public void updateCount() {
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            int count = 0;
            int amount = 0;
            if (mAdapter != null && mAdapter.getData().size() > 0) {
                for (OrderImportAdapt.DataBean bean : mAdapter.getData()) {
                    if (bean.checked) {
                        count++;
                        if (bean.data != null)
                            amount += bean.data.getOrderQuantity();
                    }
                }
                activity.showBottomView();
            }
            activity.orderCountView.setText(String.valueOf(count));
            activity.amountView.setText(String.valueOf(amount));
            activity.tv_order.setText(count == 1 ? R.string.order_label_order_space : R.string.order_label_orders_space);
            activity.tv_product.setText(amount == 1 ? R.string.order_label_product : R.string.order_label_products);
            if (mAdapter != null && CommonUtils.listIsEmpty(mAdapter.getData())) {
                activity.hideBottomView();
            }
        }
    }

    public void delete() {
        // The isAdded guard stops getString and the dialog from running while the fragment is
        // detached.
        if (!isAdded())
            return;
        if (mAdapter != null) {
            List<OrderImportAdapt.DataBean> checkedList = mAdapter.getCheckedList();
            if (checkedList.size() > 0) {
                // Deletion is sent to the presenter only when the user confirms the dialog. The
                // lambda captures the ticked list as it was when the dialog opened.
                NormalRemindDialog.getInstance(_mActivity).initDialog(getString(R.string.suggest_are_u_sure_to_delete_it)).setTileAndContent(getString(R.string.suggest_are_u_sure_to_delete_it), getString(R.string.suggest_u_can_restore_orders_from_trash)).setClickListener(() -> mPresenter.deleteList(checkedList)).show();
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        }
    }

    /**
     * Unlike delete, the ticked orders go to the presenter with no confirmation. An empty
     * selection gives a toast instead.
     */
    public void addToCar() {
        if (!isAdded())
            return;
        if (mAdapter != null) {
            List<OrderImportAdapt.DataBean> checkedList = mAdapter.getCheckedList();
            if (checkedList.size() > 0) {
                mPresenter.addCart4App(checkedList);
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        }
    }

    @Override
    public void showSuccDelete(List<OrderImportAdapt.DataBean> beans) {
        if (!isAdded())
            return;
        // The list is refreshed at once and the totals recounted 500 ms later through the recycler
        // view's message queue. The host is also asked to reload its order counts and its trash
        // list.
        autoRefresh();
        mRecyclerView.postDelayed(() -> updateCount(), 500);
        ToastHelper.normal(getString(R.string.order_label_delete_successfully_check_in_trash));
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.getOrdersCount();
            activity.refreshTrashOrder();
        }
    }

    @Override
    public void showAddSuccess(double amount) {
        // The event is posted sticky, so a subscriber that registers later still receives the
        // added amount.
        EventBus.getDefault().postSticky(new OrderFirebaseEvent("", amount, 2, 0));
        autoRefresh();
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if (activity != null) {
            activity.getOrdersCount();
        }
    }

    @Override
    public void showRefreshResult(RefreshToCompleteResponse.DataBean data) {
    }

    @Override
    public void showInvalidList(AddCartForAppResponse.DataBean addCartData) {
        if (!isAdded())
            return;
        List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> invalidAddressOrders = addCartData.getInvalidAddressOrders();
        int addressCount = 0;
        // addressCount counts orders without intercepted addresses and stays 0 when that list is
        // empty.
        if (!CommonUtils.listIsEmpty(addCartData.getUnInterceptAddressOrders())) {
            addressCount = addCartData.getUnInterceptAddressOrders().size();
        }
        if (CommonUtils.listIsEmpty(addCartData.getCantAddOrders())) {
            ToastHelper.normal("Add Successfully");
            return;
        }
        String desc = "";
        // If the can't-add list is null, desc stays empty and the dialog gets no heading text.
        if (addCartData.getCantAddOrders() != null) {
            if (addCartData.getAllSubmitOrders().size() == addCartData.getCantAddOrders().size())
                desc = "You have failed to add orders due to the following reasons:";
            else {
                int accomplishCount = addCartData.getAllSubmitOrders().size() - addCartData.getCantAddOrders().size();
                if (addressCount == 0) {
                    desc = accomplishCount == 1 ? String.format("%s order have been added to the cart successfully.", accomplishCount) : String.format("%s orders have been added to the cart successfully.", accomplishCount);
                } else if (addressCount == 1) {
                    desc = accomplishCount == 1 ? String.format("%s order have been added to the cart successfully.\nIncluding: 1 order with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time).", accomplishCount) : String.format("%s orders have been added to the cart successfully.\nIncluding: 1 order with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time).", accomplishCount);
                } else {
                    desc = String.format("%s orders have been added to the cart successfully.\nIncluding: %s orders with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time).", accomplishCount, addressCount);
                }
            }
        }
        // Each failure group from the response goes into the filter dialog. The fourth slot is
        // null and the seventh an empty list.
        CartCompleterFilterDialog dialog = new CartCompleterFilterDialog(getActivity()).initDialog().initVP2AndData(addCartData.getInvalidProductOrders(), addCartData.getStockOutProductOrders(), invalidAddressOrders, null, addCartData.getAmountExceptionOrders(), addCartData.getShopeeExceptionOrders(), new ArrayList<>(), true, desc);
        // The pay callback is left empty, so that button has no action from this screen.
        dialog.setClickListener(new CartCompleterFilterDialog.OnDialogClickLisener() {
            @Override
            public void onPayClick() {
            }
        });
        dialog.show();
    }

    /**
     * 有地址丢失的订单提示
     *
     * @param successCount 添加的订单数
     * @param addressCount 丢失地址的订单数
     */
    private void showAddressLostDialog(int successCount, int addressCount) {
        // The template is chosen by addressCount, and then successCount fills the first
        // placeholder and addressCount the second. Example: 1 and 1 read "1 order … Including: 1
        // order". Any addressCount other than 1 uses the plural template, even when successCount
        // is 1.
        String desc;
        if (addressCount == 1) {
            desc = successCount == 1 ? "%s order have been added to the cart successfully.\n\nIncluding: %s order with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time)." : "%s orders have been added to the cart successfully.\n\nIncluding: %s order with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time).";
        } else {
            desc = "%s orders have been added to the cart successfully.\n\nIncluding: %s orders with incomplete order information. You may complete them in the \"Dropship Cart\" or in the \"Orders Fulfillment\" after submission (left blank, it would affect the delivery time).";
        }

        NormalSingleRemindDialog.getInstance(getActivity()).initDialog("").setTileAndContent(getString(R.string.label_note), String.format(desc, successCount, addressCount)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
    }
}
