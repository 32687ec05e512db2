/*
 * Shows a paged list of dropshipping orders and handles the actions on each order. On each refresh
 * it copies the filters (search text, date range and date type, abnormal flag, cost bounds) from
 * the hosting OrderDropshipMainAllActivity into the presenter, then asks for the first page. A
 * scroll listener asks for more pages near the end of the list, and the isLoadingMore and noMore
 * flags stop duplicate or useless requests. Item buttons call the presenter for an expiry check, a
 * pre-pay lookup or an invoice check, and its callbacks open screens, show dialogs or refresh. The
 * fragment listens on EventBus from onAttach to onDetach and refreshes when a payment-success
 * event arrives.
 */
package com.cj.order.ui.fragment.dropshipping;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.DropshippingAllOrderResponse;
import com.cj.order.dataCore.pojo.PrePayOrderInfoResponse;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.activity.cart.CartOrderConfirmActivity;
import com.cj.order.ui.activity.dropshipping.DropshippingOrderCheckListActivity;
import com.cj.order.ui.adapter.dropshipping.DropshippingAllOrderAdapter;
import com.cj.order.ui.fragment.cart.CartPurchaseOrderFragment;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;
import com.cj.order.ui.mvp.presenter.dropshipping.DropshippingAllOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DropshippingAllOrderFragment extends BaseRefreshFragment<DropshippingAllOrderPresenter> implements DropshippingOrderContract.AllOrderView {

    /**
     * Passed to validateOrderExpired and handed back in onValidateOrderExpired, so the callback
     * knows the check was for a cancellation and shows the cancel dialog.
     */
    private static final int REQUEST_CODE_ORDER_CANCEL=611;
    /**
     * Read from the arguments in onAttach, defaulting to 0, and given to presenter.setType in
     * initEventAndData, so the arguments must be set before the fragment is attached.
     */
    private int orderPosition;
    private DropshippingAllOrderAdapter mAdapter;
    /**
     * True from the moment a page request is sent until getDataFinish runs; while it is set, the
     * scroll listener sends no further requests, so fast scrolling cannot fire duplicate loads.
     */
    private boolean isLoadingMore=false;
    /**
     * Overwritten with the activity's search content on every refresh, so a value given through
     * setOrderCode lasts only until the next refresh.
     */
    private String orderCode;

    public Double getCogsStart() {
        return cogsStart;
    }

    public void setCogsStart(Double cogsStart) {
        this.cogsStart = cogsStart;
    }

    public Double getCogsEnd() {
        return cogsEnd;
    }

    public void setCogsEnd(Double cogsEnd) {
        this.cogsEnd = cogsEnd;
    }

    private Double cogsStart;
    private Double cogsEnd;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Copied from the activity on each refresh; getReFreshData sends this range to the presenter
     * as either a creation-date or a payment-date range, chosen by timeType.
     */
    private long createOrderDateStart;
    private long createOrderDateEnd;

    public long getCreateOrderDateStart() {
        return createOrderDateStart;
    }

    public void setCreateOrderDateStart(long createOrderDateStart) {
        this.createOrderDateStart = createOrderDateStart;
    }

    public long getCreateOrderDateEnd() {
        return createOrderDateEnd;
    }

    public void setCreateOrderDateEnd(long createOrderDateEnd) {
        this.createOrderDateEnd = createOrderDateEnd;
    }

    public int getTimeType() {
        return timeType;
    }

    private int timeType;

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Returns the int that getReFreshData copies from the activity and passes to
     * presenter.setAbnormalType.
     */
    public int isException_selected() {
        return exception_selected;
    }

    public void setException_selected(int exception_selected) {
        this.exception_selected = exception_selected;
    }

    private int exception_selected;

    public void newRefresh() {
        autoRefresh();
    }

    public String searchContent;

    /**
     * Falls back to a default label when no search text is set (null or ""), built as "Search: "
     * plus two DateUtils date strings joined by " - ".
     */
    public String getSearchContent() {

        if(TextUtils.isEmpty(searchContent)){
            return "Search: "+DateUtils.getCurrent3MonthEnDate()+" - "+DateUtils.getTodayEnDate();
        }else {
            return searchContent;
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dropshipping_all_order;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments, or with the key missing, orderPosition stays at 0.
        if(getArguments() !=null)
            orderPosition=getArguments().getInt(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,0);
        // Paired with unregister in onDetach; EventBus throws if the same subscriber is registered
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initRecyclerView() {
        // With clipping off, the 12dp top padding scrolls away with the content instead of leaving
        // a fixed blank band.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0,  DpPxUtils.dip2px(_mActivity, 12.0F), 0,  0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The decoration is added only when none exists, so running this again on the same
        // RecyclerView does not stack dividers and double the gaps.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration itemDecoration = DividerDecoration.newVerticalDivider(_mActivity, R.drawable.list_divider_transparent_h_12dp);
            // No divider before the first item, since the top padding already gives that gap; a
            // divider after the last item leaves room at the bottom.
            itemDecoration.setDrawFirst(false);
            itemDecoration.setDrawLast(true);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        super.initRecyclerView();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The presenter's type is set from the fragment arguments before any scroll or refresh can
        // request data.
        mPresenter.setType(orderPosition);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the base class installs a LinearLayoutManager; any other
                // manager would throw ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount() ;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Prefetches about six items before the end, only while scrolling down. For
                // example, with 20 items, last visible position 14 meets 14 >= 20 - 6 and triggers
                // a load, unless a load is already running or noMore is set.
                if (lastVisibleItem >= totalItemCount - 6 && dy > 0&& !noMore&&!isLoadingMore) {
                    isLoadingMore=true;
                    getLoadMoreData();
                }
            }
        });
    }

    /**
     * Set by showNoMoreData and cleared by getReFreshData, so paging stops after the last page
     * until the next refresh.
     */
    private boolean noMore;

    private void onSlideToTop() {
        // Scrolls only when the list has items, so an empty list is left alone.
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate=true;
        onSlideToTop();
        // Each time the view resumes, the list jumps to the top and a refresh is forced, so the
        // orders shown follow the filters as they stand now.
        autoEnforceRefresh();
    }

    @Override
    public void showEmptyView() {
        if(mPresenter!=null) {
            // The secondary empty label is shown only when no order-code search is active in the
            // presenter, and hidden when a search returned nothing.
            if (TextUtils.isEmpty(mPresenter.getOrderCode())) {
                appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabel2View).setVisibility(View.VISIBLE);
            } else {
                appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabel2View).setVisibility(View.GONE);
            }
        }
        // The tag marks that the image and text have been set, so they are applied once per empty
        // view and not on every call.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            if (appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView) instanceof ImageView) {
                ((ImageView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(R.mipmap.bg_no_orders_found);
            }
            if (appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView) instanceof TextView) {
                ((TextView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView)).setText("No orders found.");
            }
            appendEmptyView.setTag(true);
        }
        super.showEmptyView();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // A tap on the item opens the check list for that row's shipment; if no item exists at
        // that position, nothing happens.
        mAdapter = new DropshippingAllOrderAdapter(new ArrayList<>(), (viewType, data, position) -> {
            DropshippingAllOrderResponse.DataBean.ListBean listBean = mAdapter.getItem(position);
            if (listBean != null) {
                DropshippingOrderCheckListActivity.startInstanceActivity(_mActivity,listBean.getShipmentsId());
            }
        });
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        return mAdapter;
    }

    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        DropshippingAllOrderResponse.DataBean.ListBean itemData = mAdapter.getItem(position);
        if (itemData == null) {
            return;
        }
        if (view.getId() == R.id.optionBtn01) {//view orders
            DropshippingOrderCheckListActivity.startInstanceActivity(_mActivity,itemData.getShipmentsId());
        } else if (view.getId() == R.id.optionBtn02) {//cancel order
            // Cancelling does not happen here; the presenter first checks expiry, and
            // onValidateOrderExpired then asks the user to confirm.
            mPresenter.validateOrderExpired(itemData.getShipmentsId(),REQUEST_CODE_ORDER_CANCEL,position);

        }else if (view.getId() == R.id.optionBtn03){//pay
            // The button's Integer tag picks the pay path; a missing or non-Integer tag, or any
            // tag value other than the two handled, does nothing.
            if (view.getTag() instanceof Integer) {
                int type = (int) view.getTag();
                // Builds an OrderPayInfo from the item's totals, using the service price only when
                // it parses as a double and 0.0 otherwise, and asks the presenter for pre-pay info
                // with the child order codes.
                if (943 == type) {
                    OrderPayInfo orderPayInfo = new OrderPayInfo(itemData.getShipmentsId(),itemData.getOrderMoney(),itemData.getChildOrderCount(),itemData.getOrderMoney(),
                            itemData.getShipmentsOrderQuantitySUM(),0.0,CommonUtils.canParseDouble(itemData.getServicePrice())? Double.parseDouble(itemData.getServicePrice()):0.0,itemData.getPostage(),itemData.getOrderMoney());
                    mPresenter.getPrePayOrderInfo(orderPayInfo,itemData.getChildOrderCodes());
                } else if (199 == type) {
                    // This path skips the pre-pay lookup and opens the confirm screen directly
                    // with the item's child order codes.
                    CartOrderConfirmActivity.startIntanceActivity(_mActivity,itemData.getChildOrderCodes(),itemData.getShipmentsId());
                }

            }
        }else if (view.getId() == R.id.tv_invoice){//Invoice
            // The answer comes back through showInvoiceStatus.
            mPresenter.invoiceValid(itemData.getShipmentsId());

        }
    }

    @Override
    public void onValidateOrderExpired(boolean isOut24H,int requestCode,int position) {
        // The item is looked up again by position when the answer arrives; if that position no
        // longer holds an item, the callback does nothing.
        DropshippingAllOrderResponse.DataBean.ListBean itemData = mAdapter.getItem(position);
        if (itemData == null) {
            return;
        }
        if(REQUEST_CODE_ORDER_CANCEL==requestCode){
            // The dialog text depends on isOut24H, and only the confirm button calls cancelPay
            // with the shipment id; the dialog cannot be dismissed without pressing a button.
            NormalRemindDialog.getInstance(_mActivity).initDialog("")
                    .setContentGravityStart()
                    .setTileAndContent(getString(R.string.label_cancel_parent_order_title), getString(isOut24H ? R.string.label_cancel_parent_order_out_24_content : R.string.label_cancel_parent_order_not_out_24_content))
                    .setContentTextColorAndSize(moudle.cj.common.R.color.text_label_black2,14)
                    .setCancelAble(false)
                    .setClickButtonLabel(getString(R.string.order_label_close), getString(moudle.cj.common.R.string.label_cancel))
                    .setClickListener(() -> mPresenter.cancelPay(itemData.getShipmentsId())).show();

        }

    }

    @Override
    public void onChangedOrderStatus() {
        autoRefresh();
    }

    @Override
    public void onNotExistByOrder() {
        autoRefresh();
    }

    @Override
    public void showInvoiceStatus(int status, String invoiceCode) {
        // 200 opens the invoice view with invoiceCode, 602 refreshes the list, 603 shows the
        // address prompt, and any other status is ignored.
        if(status==200){
            ARouter.getInstance().build("/app/invoice/InvoiceViewActivity")
                    .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,invoiceCode).navigation();
        }else if(status==602){
            autoRefresh();
        }else if(status==603){
            // The dialog is built on first use and reused afterwards, so its confirm action is
            // bound only once.
            if(passwordNeedUpdateDialog==null){
                passwordNeedUpdateDialog = NormalRemindDialog.getInstance(getActivity()).initDialog(
                        "No address found. Please set up the address first."
                ).setClickButtonLabel(getString(moudle.cj.common.R.string.label_cancel), getString(R.string.label_edit_address))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                ARouter.getInstance().build("/app/main/invoice/AddOrEditInvoiceInfoActivity")
                                        .withBoolean("isEdit",false)
                                        .navigation();
                            }
                        });
            }
            passwordNeedUpdateDialog.show();
        }
    }
    private NormalRemindDialog passwordNeedUpdateDialog;


    @Override
    public void getReFreshData() {
        // Resets the paging flags so the scroll listener can load again after the new first page
        // arrives.
        noMore=false;
        isLoadingMore=false;
        // The cast requires the host to be OrderDropshipMainAllActivity; when getActivity returns
        // null, the presenter keeps its earlier filters but still refreshes.
        OrderDropshipMainAllActivity activity = (OrderDropshipMainAllActivity) getActivity();
        if(activity!=null){
            orderCode=activity.getSearchContent();
            long createOrderDateEndDF = activity.getCreateOrderDateEndDF();
            long createOrderDateStartDF = activity.getCreateOrderDateStartDF();
            createOrderDateEnd=createOrderDateEndDF;
            createOrderDateStart=createOrderDateStartDF;
            timeType=activity.getTimeType();
            timeType=activity.getTimeType();
            exception_selected=activity.isException_selected();
            Double cogsStart = activity.getCogsStart();
            Double cogsEnd = activity.getCogsEnd();
            mPresenter.setCogsStart(cogsStart);
            mPresenter.setCogsEnd(cogsEnd);
            mPresenter.setOrderCode(orderCode);;
            // timeType 0 sends the range as creation dates and 1 sends it as payment dates,
            // zeroing the other pair; any other value leaves the presenter's date filters as they
            // were.
            if(timeType==0){

                mPresenter.setCreateOrderDateStart(createOrderDateStartDF);
                mPresenter.setCreateOrderDateEnd(createOrderDateEndDF);
                mPresenter.setPaymentDateStart(0L);
                mPresenter.setPaymentDateEnd(0L);

            }else if(timeType==1){
                mPresenter.setCreateOrderDateStart(0L);
                mPresenter.setCreateOrderDateEnd(0L);
                mPresenter.setPaymentDateStart(createOrderDateStartDF);
                mPresenter.setPaymentDateEnd(createOrderDateEndDF);
            }

            mPresenter.setAbnormalType(exception_selected);

        }
        // Runs whether or not the host activity was found.
        mPresenter.getRefreshData();
    }

    @Override
    public void getLoadMoreData() {
        // Set here as well as in the scroll listener, so direct callers also block overlapping
        // loads.
        isLoadingMore=true;
        mPresenter.getLoadMoreData();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Cleared after the page finishes so the next scroll near the end can trigger another
        // load.
        isLoadingMore=false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops the scroll listener from asking for more pages until getReFreshData clears it.
        noMore=true;
    }

    public boolean isCreate;

    @Override
    public void onSuccCreateAgainOrder() {
        // Posted as a sticky event so a subscriber that registers after navigation still receives
        // it; the app then opens the main screen on tab index 3 and closes this activity.
        EventBus.getDefault().postSticky(new HomeActionEvent(CartPurchaseOrderFragment.class.getName(), 4));
        ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX",3).navigation();
        if(getActivity()!=null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSuccCancalPay() {
        if(getActivity()!=null) {
            autoRefresh();
        }
    }

    @Override
    public void onSuccNewPrePayOrderValidate(OrderPayInfo orderPayInfo) {
        if (orderPayInfo == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        ArrayList<String> childOrderCodes=new ArrayList<>();
        // Looks for the adapter row whose shipment id matches the paid order number; the last
        // match wins, and with no match an empty list is passed.
        if(!CommonUtils.listIsEmpty(mAdapter.getData())){
            List<DropshippingAllOrderResponse.DataBean.ListBean> data = mAdapter.getData();
            for (DropshippingAllOrderResponse.DataBean.ListBean datum : data) {
                if(datum!=null&&TextUtils.equals(orderPayInfo.getOrderNo(),datum.getShipmentsId())){
                    childOrderCodes = datum.getChildOrderCodes();
                }
            }
        }
        CartOrderConfirmActivity.startIntanceActivity(_mActivity,childOrderCodes,orderPayInfo.getOrderNo());
    }

    @Override
    public void onSuccOldPrePayorderValidate(PrePayOrderInfoResponse.DataBean dataBean) {
        // Uses the order codes and shipment id from the server response, not from the adapter
        // rows.
        CartOrderConfirmActivity.startIntanceActivity(_mActivity,dataBean.getOrderCodes(),dataBean.getShipmentsId());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the registration in onAttach so the detached fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEventBus(PaySuccEvent event) {
        // Refreshes only for events that carry an order number; the MAIN thread mode delivers the
        // event on the UI thread, so autoRefresh runs there.
        if (event != null && !TextUtils.isEmpty(event.getOrderNo())) {
            autoRefresh();
        }
    }

}
