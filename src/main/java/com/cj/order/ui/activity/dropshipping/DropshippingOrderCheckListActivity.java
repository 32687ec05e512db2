/*
 * Shows the child orders that belong to one parent dropshipping order, whose id arrives in the
 * start intent. The presenter loads the list in pages: a refresh loads the first page, and a
 * scroll listener asks for more. Each parent summary delivered to onShowDataBean is stored in
 * mBaseInfo, which fills the header and the bottom bar. showNoMoreData later reads mBaseInfo to
 * fill a fee footer once the last page is reached. The cancel and pay/recheck buttons first go
 * through a presenter check, then a dialog or the cart confirm screen. EventBus subscriptions live
 * only while the window is attached; they refresh the list after a payment and close the screen
 * when the parent order changes.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDropChangedEvent;
import com.cj.order.dataCore.pojo.CheckListParentInfoResponse;
import com.cj.order.dataCore.pojo.DropshippingOrderCheckListResponse;
import com.cj.order.dataCore.pojo.OrderTaxFeeBean;
import com.cj.order.dataCore.pojo.PrePayOrderInfoResponse;
import com.cj.order.ui.activity.cart.CartOrderConfirmActivity;
import com.cj.order.ui.adapter.dropshipping.DropshippingOrderCheckListAdapter;
import com.cj.order.ui.fragment.cart.CartPurchaseOrderFragment;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderContract;
import com.cj.order.ui.mvp.presenter.dropshipping.DropshippingOrderCheckListPresenter;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.event.HomeActionEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DropshippingOrderCheckListActivity extends BaseRefreshActivity<DropshippingOrderCheckListPresenter>
        implements DropshippingOrderContract.OrderCheckListView {

    /**
     * Passed to validateOrderExpired and handed back in onValidateOrderExpired, where they are
     * only compared with each other to choose between the child-cancel and parent-cancel dialogs.
     */
    private static final int REQUEST_CODE_CANCEL_PARENT_ORDER = 946;
    private static final int REQUEST_CODE_CANCEL_CHILD_ORDER = 588;

    /**
     * Keeps the scroll listener from starting a second page load while one is running. It is set
     * before each load-more and cleared in getDataFinish and getReFreshData.
     */
    private boolean isLoadingMore = false;

    private DropshippingOrderCheckListAdapter mAdapter;

    /**
     * Parent order id from the start intent. The presenter, both cancel paths, the pay info and
     * the copyable header number all use it.
     */
    private String pId;

    TextView payableAmountView;
    TextView orderTotalLabelView;

    /**
     * Values stored as the tag of btn2 by setBottomView and read back in onViewClicked to choose
     * the pay or recheck action; they only need to differ from each other.
     */
    private static final int TAG_PAY = 406;
    private static final int TAG_BUY = 312;
    private static final int TAG_RECHECK = 779;

    /**
     * Parent order summary from the latest onShowDataBean; it is null until the first one arrives.
     * The header, bottom bar, fee footer and both btn2 actions read it.
     */
    private CheckListParentInfoResponse.DataBean mBaseInfo;

    TextView btn1;
    TextView btn2;

    ConstraintLayout bottomLayout;

    /**
     * Set once the presenter reports the last page, and reset on every refresh; while set, the
     * scroll listener stops asking for more.
     */
    private boolean noMore;

    /**
     * Inflated once on first use and refilled on every later call. The adapter receives each view
     * only while it has no header or footer of its own, so refreshes never stack duplicates.
     */
    private View footerView;
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dropshipping_check_list_activity;
    }

    @Override
    protected void initRecyclerView() {
        // With 12dp side padding and clipping turned off, rows are inset from the screen edges but
        // are not cut off at the padded bounds while scrolling.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(DpPxUtils.dip2px(this, 12),  0,  DpPxUtils.dip2px(this, 12), 0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Guard so a repeated initRecyclerView does not add a second divider, which would double
        // the 12dp gaps. Drawing before the first and after the last item also puts a gap at the
        // top and bottom of the list.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration divider = DividerDecoration.newVerticalDivider(this, R.drawable.list_divider_transparent_h_12dp);
            divider.setDrawFirst(true);
            divider.setDrawLast(true);
            mRecyclerView.addItemDecoration(divider);
        }
        super.initRecyclerView();
        setEmptyImageView(R.mipmap.bg_no_orders);
        setEmptyTextView(R.string.order_hint_no_orders_yet);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        payableAmountView = findViewById(R.id.payableAmountView);
        orderTotalLabelView = findViewById(R.id.orderTotalLabelView);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn1.setOnClickListener(this::onViewClicked);
        btn2.setOnClickListener(this::onViewClicked);
        bottomLayout = findViewById(R.id.bottomLayout);
        setNormalTitle(getString(R.string.order_label_overview));
        pId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // The presenter must hold the parent id before autoEnforceRefresh starts the first
        // request.
        mPresenter.setpId(pId);
        autoEnforceRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The count below comes from the layout manager, so it covers every adapter row,
                // header and footer included. With 20 rows, a downward scroll whose last visible
                // position reaches 14 starts a load.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // load the next page once scrolling down within the last 6 items
                int linearTotalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition >= linearTotalItemCount - 6
                        && dy > 0
                        && !noMore
                        && !isLoadingMore) {
                    // Set here right away, not only inside getLoadMoreData, so later onScrolled
                    // calls in the same fling see it and skip.
                    isLoadingMore = true;
                    DropshippingOrderCheckListActivity.this.getLoadMoreData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDropChangedEvent event) {
        finish();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * bottom layout
     */
    private void setBottomView(String orderStatus) {
        bottomLayout.setVisibility(View.VISIBLE);

        int simpleOrderStatus = OrderLocalDataUtils.getSimpleOrderStatus(orderStatus);
        switch (simpleOrderStatus) {
            case 2: {
                if (TextUtils.equals(orderStatus, String.valueOf(202))) {
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);

                    // With the buttons gone, the total label and amount are packed into one chain.
                    // The amount is re-anchored to the parent's end instead of the button's start,
                    // and wrap_content with constrainedWidth keeps a long amount inside its
                    // constraints.
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) orderTotalLabelView.getLayoutParams();
                    layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    orderTotalLabelView.setLayoutParams(layoutParams);

                    ConstraintLayout.LayoutParams payableAmountViewLayoutParams =
                            (ConstraintLayout.LayoutParams) payableAmountView.getLayoutParams();
                    payableAmountViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    payableAmountViewLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                    payableAmountViewLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    payableAmountViewLayoutParams.constrainedWidth = true;
                    payableAmountView.setLayoutParams(payableAmountViewLayoutParams);
                } else {
                    if (mBaseInfo != null &&
                            (mBaseInfo.getPayExpireTime() == null || mBaseInfo.bShipmentsOrderTimeOut())) {
                        btn1.setVisibility(View.VISIBLE);
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(R.string.label_recheck);
                        btn2.setTag(TAG_RECHECK);
                    } else {
                        btn1.setVisibility(View.VISIBLE);
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(moudle.cj.common.R.string.label_pay);
                        btn2.setTag(TAG_PAY);
                    }
                }
                break;
            }
            default: {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) orderTotalLabelView.getLayoutParams();
                layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                orderTotalLabelView.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams payableAmountViewLayoutParams =
                        (ConstraintLayout.LayoutParams) payableAmountView.getLayoutParams();
                payableAmountViewLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                payableAmountViewLayoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                payableAmountViewLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                payableAmountViewLayoutParams.constrainedWidth = true;
                payableAmountView.setLayoutParams(payableAmountViewLayoutParams);
            }
            break;
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // An item click opens the detail screen only for a row that has a non-empty order code;
        // other rows ignore the click.
        mAdapter = new DropshippingOrderCheckListAdapter(new ArrayList<>(), (adapter, item) -> {
            if (item == null || TextUtils.isEmpty(item.getOrderCode())) {
                return;
            }
            DropshippingOrderDetailActivity.startInstanceActivity(this, item.getOrderCode(), false);
        });
        mAdapter.setHeaderFooterEmpty(false, false);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        return mAdapter;
    }


    /**
     * Child clicks from a row. Cancel goes through validateOrderExpired with the row position, and
     * the answer returns in onValidateOrderExpired. The COGS area opens its dialog only when
     * isCountCogs is 1; the dialog status is 3 when the simple status is above 2 and 1 otherwise,
     * so simple status 2 gives 1 and 4 gives 3.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (R.id.cancelView == view.getId()) {
            DropshippingOrderCheckListResponse.DataBean.ListBean bean = mAdapter.getItem(position);
            // Only checks that the position still holds a row before asking the presenter; the row
            // itself is looked up again once the answer comes back.
            if (null == bean) return;
            mPresenter.validateOrderExpired(pId, REQUEST_CODE_CANCEL_CHILD_ORDER, position);
        } else {
            if (view.getId() == R.id.ll_cogs) {
                DropshippingOrderCheckListResponse.DataBean.ListBean bean = mAdapter.getItem(position);
                if (bean != null && bean.getOrderCogsVo() != null) {
                    int isCountCogs = bean.getOrderCogsVo().getIsCountCogs();
                    if (isCountCogs == 1) {
                        int status = 0;
                        if (OrderLocalDataUtils.getSimpleOrderStatus(bean.getOrderStatus()) > 2) {
                            status = 3;
                        } else {
                            status = 1;
                        }
                        NormalCogsRemindDialog.getInstance(this)
                                .initDialog("")
                                .setCogsData(bean.getOrderCogsVo(), status).show();
                    }
                }
            }
        }
    }

    /**
     * Handles the two bottom buttons. btn1 cancels the parent order, and its position is -1
     * because no row is involved. btn2 acts only when its tag is an Integer, so it does nothing
     * before setBottomView has tagged it.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (R.id.btn1 == id) {//cancel pay
            mPresenter.validateOrderExpired(pId, REQUEST_CODE_CANCEL_PARENT_ORDER, -1);
        } else if (R.id.btn2 == id) {
            if (view.getTag() instanceof Integer) {
                int tag = (int) view.getTag();
                if (TAG_PAY == tag) {//pay
                    // Each string field of the summary becomes a number only when
                    // CommonUtils.canParseDouble accepts it; otherwise that slot gets 0. The order
                    // money fills three amount slots and the order count two, with one slot fixed
                    // at 0.0.
                    OrderPayInfo orderPayInfo = new OrderPayInfo(pId
                            , CommonUtils.canParseDouble(mBaseInfo.getOrderMoney()) ? Double.parseDouble(mBaseInfo.getOrderMoney()) : 0
                            , CommonUtils.canParseDouble(mBaseInfo.getOrderNum()) ? Integer.parseInt(mBaseInfo.getOrderNum()) : 0
                            , CommonUtils.canParseDouble(mBaseInfo.getOrderMoney()) ? Double.parseDouble(mBaseInfo.getOrderMoney()) : 0
                            , CommonUtils.canParseDouble(mBaseInfo.getOrderNum()) ? Integer.parseInt(mBaseInfo.getOrderNum()) : 0
                            , 0.0
                            , CommonUtils.canParseDouble(mBaseInfo.getServicePrice()) ? Double.parseDouble(mBaseInfo.getServicePrice()) : 0
                            , CommonUtils.canParseDouble(mBaseInfo.getPostage()) ? Double.parseDouble(mBaseInfo.getPostage()) : 0
                            , CommonUtils.canParseDouble(mBaseInfo.getOrderMoney()) ? Double.parseDouble(mBaseInfo.getOrderMoney()) : 0);
                    mPresenter.getPrePayOrderInfo(orderPayInfo, null);
                } else if (TAG_RECHECK == tag) {//recheck
                    // Collects the codes of the child orders loaded so far, skipping empty ones,
                    // and opens the cart confirm screen with the parent's shipments id. Rows on
                    // pages not yet loaded are not included.
                    List<DropshippingOrderCheckListResponse.DataBean.ListBean> dataList = mAdapter.getData();
                    ArrayList<String> orderCodes = new ArrayList<>();
                    for (DropshippingOrderCheckListResponse.DataBean.ListBean bean : dataList) {
                        if (!TextUtils.isEmpty(bean.getOrderCode())) {
                            orderCodes.add(bean.getOrderCode());
                        }
                    }
                    CartOrderConfirmActivity.startIntanceActivity(this, orderCodes, mBaseInfo.getShipmentsId());
                }
            }
        }
    }

    @Override
    public void onValidateOrderExpired(boolean out24, int requestCode, int position) {
        if (REQUEST_CODE_CANCEL_CHILD_ORDER == requestCode) {
            // The row is looked up again by position because the list may have reloaded since the
            // click. If the position no longer holds an item, no dialog is shown.
            DropshippingOrderCheckListResponse.DataBean.ListBean data = mAdapter.getItem(position);
            if (null == data) {
                return;
            }
            NormalRemindDialog.getInstance(this)
                    .initDialog("")
                    .setContentGravityStart()
                    .setTileAndContent(getString(R.string.label_cancel_child_order_title),
                            getString(!out24 ? R.string.label_cancel_child_order_not_out_24_content : R.string.label_cancel_child_order_out_24_content))
                    .setContentTextColorAndSize(moudle.cj.common.R.color.text_label_black2, 14)
                    .setCancelAble(false)
                    .setClickButtonLabel(getString(R.string.order_label_close), getString(moudle.cj.common.R.string.label_cancel))
                    .setClickListener(() -> {
                        // Captures the row found above, so the cancel targets that child order
                        // code even if the list changes while the dialog is open.
                        mPresenter.cancelChildOrder(data.getOrderCode());
                    })
                    .show();
        } else if (REQUEST_CODE_CANCEL_PARENT_ORDER == requestCode) {
            NormalRemindDialog.getInstance(this)
                    .initDialog("")
                    .setContentGravityStart()
                    .setTileAndContent(getString(R.string.label_cancel_parent_order_title),
                            getString(!out24 ? R.string.label_cancel_parent_order_not_out_24_content : R.string.label_cancel_parent_order_out_24_content))
                    .setContentTextColorAndSize(moudle.cj.common.R.color.text_label_black2, 14)
                    .setCancelAble(false)
                    .setClickButtonLabel(getString(R.string.order_label_close), getString(moudle.cj.common.R.string.label_cancel))
                    .setClickListener(() -> {
                        // The parent cancel sends the parent id; success closes the screen through
                        // onSuccCancalPay.
                        mPresenter.cancelPay(pId);
                    })
                    .show();
        }
    }

    @Override
    public void onChangedOrderStatus() {
        int scrollYDistance = Math.abs(mRecyclerView.computeVerticalScrollOffset());
        if (scrollYDistance > 0) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        autoEnforceRefresh();
    }

    @Override
    public void onNotExistByOrder() {
        int scrollYDistance = Math.abs(mRecyclerView.computeVerticalScrollOffset());
        if (scrollYDistance > 0) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        autoEnforceRefresh();
    }

    @Override
    public void onSuccCancelChildOrder() {
        int scrollYDistance = Math.abs(mRecyclerView.computeVerticalScrollOffset());
        if (scrollYDistance > 0) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        autoEnforceRefresh();
    }

    @Override
    public void onSuccCancalPay() {
        finish();
    }


    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
        if (mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            if (mBaseInfo == null) return;
            if (footerView == null) {
                footerView = View.inflate(this, R.layout.footer_dropshipping_order_check_list, null);
            }

            TextView tv_shipping_cost = footerView.findViewById(R.id.tv_shipping_cost);
            TextView tv_product_amount = footerView.findViewById(R.id.tv_product_amount);
            TextView tv_discount = footerView.findViewById(R.id.tv_discount);
            TextView tv_quantity = footerView.findViewById(R.id.tv_quantity);
            TextView tv_subtotal_deduction = footerView.findViewById(R.id.tv_subtotal_deduction);
            TextView tv_subtotal_deduction_service = footerView.findViewById(R.id.tv_subtotal_deduction_service);

            // Singular or plural words come from the two counts. Species 3 with pieces 1 gives "3
            // Variants, 1 Piece". Species 1 with pieces 0 gives "1 Variant, 0 Pieces". Species 0
            // with pieces 0 gives "0 Variants, 0 Pieces". A species count of 1 or less with 2
            // pieces gives "Variant" followed by "2 Pieces".
            if (mBaseInfo.getInventoryUseGoodsSpecies() > 1) {
                tv_subtotal_deduction.setText(String.format("%d Variants, %d Pieces", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                if (mBaseInfo.getInventoryUseGoodsPieces() == 1) {
                    tv_subtotal_deduction.setText(String.format("%d Variants, %d Piece", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                }
            } else {
                if (mBaseInfo.getInventoryUseGoodsPieces() == 0) {
                    if (mBaseInfo.getInventoryUseGoodsSpecies() == 1) {
                        tv_subtotal_deduction.setText(String.format("%d Variant, %d Pieces", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                    } else {
                        tv_subtotal_deduction.setText(String.format("%d Variants, %d Pieces", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                    }
                } else {
                    if (mBaseInfo.getInventoryUseGoodsPieces() == 1) {
                        tv_subtotal_deduction.setText(String.format("%d Variant, %d Piece", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                    } else {
                        tv_subtotal_deduction.setText(String.format("%d Variant, %d Pieces", mBaseInfo.getInventoryUseGoodsSpecies(), mBaseInfo.getInventoryUseGoodsPieces()));
                    }
                }
            }
            // Same wording rules as above, applied to the packing species count and the packing
            // piece count.
            if (mBaseInfo.getTotalPacking() > 1) {
                tv_subtotal_deduction_service.setText(String.format("%d Variants, %d Pieces", mBaseInfo.getTotalPacking(), mBaseInfo.getTotalPackingNumber()));
            } else {
                if (mBaseInfo.getTotalPackingNumber() == 0) {
                    if (mBaseInfo.getTotalPacking() == 1) {
                        tv_subtotal_deduction_service.setText(String.format("%d Variant, %d Pieces", mBaseInfo.getTotalPacking(), mBaseInfo.getTotalPackingNumber()));
                    } else {
                        tv_subtotal_deduction_service.setText(String.format("%d Variants, %d Pieces", mBaseInfo.getTotalPacking(), mBaseInfo.getTotalPackingNumber()));
                    }
                } else {
                    if (mBaseInfo.getTotalPackingNumber() == 1) {
                        tv_subtotal_deduction_service.setText(String.format("%d Variant, %d Piece", mBaseInfo.getTotalPacking(), mBaseInfo.getTotalPackingNumber()));
                    } else {
                        tv_subtotal_deduction_service.setText(String.format("%d Variant, %d Pieces", mBaseInfo.getTotalPacking(), mBaseInfo.getTotalPackingNumber()));
                    }
                }
            }
            // Added only once. Visibility is set back to VISIBLE on every call because
            // getReFreshData may have hidden it.
            if (mAdapter.getFooterLayoutCount() == 0) {
                mAdapter.addFooterView(footerView);
            }
            mAdapter.getFooterLayout().setVisibility(View.VISIBLE);
            tv_shipping_cost.setText(getString(moudle.cj.common.R.string.label_price_, mBaseInfo.getPostage()));
            tv_product_amount.setText(getString(moudle.cj.common.R.string.label_price_, mBaseInfo.getOrderAmount()));
            // The discount is shown with a leading minus. An unparseable value shows "0.00"
            // instead of reaching Double.parseDouble, which would throw.
            tv_discount.setText("-" + getString(moudle.cj.common.R.string.label_price_,
                    CommonUtils.canParseDouble(mBaseInfo.getDiscountAmount()) ? MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(mBaseInfo.getDiscountAmount())) : "0.00"));
            tv_quantity.setText(mBaseInfo.getOrderNum());


            View ll_out_free = footerView.findViewById(R.id.outFeeLayout);
            View ll_storage_free = footerView.findViewById(R.id.storageFeeLayout);
            TextView tv_out_fee = footerView.findViewById(R.id.tv_out_fee);
            TextView tv_storage_fee = footerView.findViewById(R.id.tv_storage_fee);

            // The storage and outbound fee rows appear only for amounts above zero; zero or
            // negative hides the row.
            if (mBaseInfo.getStorageCost() > 0) {
                ll_storage_free.setVisibility(View.VISIBLE);
                tv_storage_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mBaseInfo.getStorageCost())));
            } else {
                ll_storage_free.setVisibility(View.GONE);
            }

            if (mBaseInfo.getOutboundCost() > 0) {
                ll_out_free.setVisibility(View.VISIBLE);
                tv_out_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mBaseInfo.getOutboundCost())));
            } else {
                ll_out_free.setVisibility(View.GONE);
            }

            // Info icons open a one-button dialog explaining ICMS, the DDP handling fee or duty.
            // Each fill sets the listener again, replacing the one before.
            footerView.findViewById(R.id.warningICMSView).setOnClickListener((v) -> {
                new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_icms))
                        .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
            });
            footerView.findViewById(R.id.warningDdpView).setOnClickListener((v) -> {
                new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_ddp_handling_fee))
                        .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
            });
            footerView.findViewById(R.id.warningDutyView).setOnClickListener((v) -> {
                new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_duty))
                        .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
            });

            TextView tv_vat_fee = footerView.findViewById(R.id.tv_vat_fee);
            TextView tv_ioss_fee = footerView.findViewById(R.id.tv_ioss_fee);

            View vatLayout = footerView.findViewById(R.id.vatLayout);
            View handleLayout = footerView.findViewById(R.id.handlingLayout);

            int iossType = mBaseInfo.getIossType();
            if (iossType == 0 && !CommonUtils.listIsEmpty(mBaseInfo.getOrderTaxesInfoVOS())) {
                // fall back to the first tax entry's IOSS type
                iossType = mBaseInfo.getOrderTaxesInfoVOS().get(0).getIossType();
            }
            // The VAT row starts visible. Types 0 and 2 hide it together with the handling row.
            // Type 1 shows the no-IOSS text without handling, and type 3 shows both the tax and
            // the handling fee. Any other value leaves the VAT row visible and its text unchanged.
            vatLayout.setVisibility(View.VISIBLE);
            if (iossType == 0 || iossType == 2) {
                tv_vat_fee.setText("---");
                handleLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.GONE);
            } else if (iossType == 1) {
                tv_vat_fee.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                handleLayout.setVisibility(View.GONE);
            } else if (iossType == 3) {
                handleLayout.setVisibility(View.VISIBLE);
                tv_vat_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mBaseInfo.getIossTaxes())));
                tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mBaseInfo.getIossTaxHandlingFee())));
                handleLayout.setVisibility(View.VISIBLE);
            }


            View icmsLayout = footerView.findViewById(R.id.icmsLayout);
            View dutyLayout = footerView.findViewById(R.id.dutyLayout);
            View ddpLayout = footerView.findViewById(R.id.ddpLayout);

            TextView tv_icms_fee = footerView.findViewById(R.id.tv_icms_fee);
            TextView tv_duty_fee = footerView.findViewById(R.id.tv_duty_fee);
            TextView tv_ddp_fee = footerView.findViewById(R.id.tv_ddp_fee);
            TextView tv_subtotal_sub_order = footerView.findViewById(R.id.tv_subtotal_sub_order);

            View dutyUsaLayout = footerView.findViewById(R.id.dutyUsaLayout);
            View ccfLayout = footerView.findViewById(R.id.ccfLayout);

            TextView tv_duty_fee_usa = footerView.findViewById(R.id.tv_duty_fee_usa);
            TextView tv_ccf_fee = footerView.findViewById(R.id.tv_ccf_fee);


            // The sub-order subtotal shows the raw order money string, which is the same value as
            // the bottom bar amount.
            tv_subtotal_sub_order.setText(getString(moudle.cj.common.R.string.label_price_, mBaseInfo.getOrderMoney()));
            List<OrderTaxFeeBean> list = mBaseInfo.getOrderTaxesInfoVOS();
            if (!CommonUtils.listIsEmpty(list)) {
                // taxesType 2: ICMS taxes, taxesType 3: USA duty
                boolean hasICMS = false;

                boolean hasUSA = false;

                double icmsTotalAmount = 0.0f;
                double dutyTotalAmount = 0.0f;
                double handleFeeTotalAmount = 0.0f;

                double dutyUsaTotalAmount = 0.0f;
                double handleUsaTotalAmount = 0.0f;

                // Null entries and other tax types are skipped. Type 2 adds to the ICMS, duty and
                // handling totals, and type 3 adds to the US duty and handling totals. For
                // example, two type-2 entries with ICMS 1.5 and 2.0 give an ICMS total of 3.5.
                for (OrderTaxFeeBean bean : list) {
                    if (bean != null && bean.getTaxesType() == 2) {
                        hasICMS = true;
                        icmsTotalAmount = MathUtils.add(icmsTotalAmount, bean.getIcmsTaxes());
                        dutyTotalAmount = MathUtils.add(dutyTotalAmount, bean.getDutyTaxes());
                        handleFeeTotalAmount = MathUtils.add(handleFeeTotalAmount, bean.getIossTaxHandlingFee());
                    }
                    if (bean != null && bean.getTaxesType() == 3) {
                        hasUSA = true;
                        dutyUsaTotalAmount = MathUtils.add(dutyUsaTotalAmount, bean.getDutyTaxes());
                        handleUsaTotalAmount = MathUtils.add(handleUsaTotalAmount, bean.getIossTaxHandlingFee());
                    }
                }

                // Any type-2 entry hides the VAT row, even one made visible by the IOSS branch
                // above, and shows the three ICMS-side rows.
                if (hasICMS) {
                    vatLayout.setVisibility(View.GONE);
                    icmsLayout.setVisibility(View.VISIBLE);
                    dutyLayout.setVisibility(View.VISIBLE);
                    ddpLayout.setVisibility(View.VISIBLE);

                    tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(icmsTotalAmount)));
                    tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dutyTotalAmount)));
                    tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(handleFeeTotalAmount)));
                } else {
                    icmsLayout.setVisibility(View.GONE);
                    dutyLayout.setVisibility(View.GONE);
                    ddpLayout.setVisibility(View.GONE);
                }

                dutyUsaLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);
                // US rows are hidden first and shown one by one only for positive sums, so a
                // type-3 entry with zero duty keeps the duty row hidden.
                if (hasUSA) {
                    vatLayout.setVisibility(View.GONE);

                    if (dutyUsaTotalAmount > 0) {
                        dutyUsaLayout.setVisibility(View.VISIBLE);
                        tv_duty_fee_usa.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dutyUsaTotalAmount)));
                    }

                    if (handleUsaTotalAmount > 0) {
                        ccfLayout.setVisibility(View.VISIBLE);
                        tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(handleUsaTotalAmount)));
                    }
                } else {
                    dutyUsaLayout.setVisibility(View.GONE);
                    ccfLayout.setVisibility(View.GONE);
                }
            } else {
                // Without a tax list, only the ICMS-side rows are hidden here; the VAT row keeps
                // what the IOSS branch set.
                icmsLayout.setVisibility(View.GONE);
                dutyLayout.setVisibility(View.GONE);
                ddpLayout.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onShowDataBean(CheckListParentInfoResponse.DataBean data) {
        if (data == null) return;
        mBaseInfo = data;
        if (mBaseInfo == null) return;
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.header_dropshipping_order_check_list, null);
        }
        TextView parentOrderNoView = headerView.findViewById(R.id.parentOrderNoView);
        parentOrderNoView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(pId)) {
                    CommonUtils.copyClipBoardText(pId);
                    ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        parentOrderNoView.setText(CommonUtils.toStringValue(pId));

        int simpleOrderStatus = OrderLocalDataUtils.getSimpleOrderStatus(mBaseInfo.getStatus());
        TextView timeView = headerView.findViewById(R.id.timeView);

        // The timer line appears only for simple status 2 when the raw status is neither "201" nor
        // "202"; all other cases clear its text and icon.
        if (simpleOrderStatus == 2 &&
                mBaseInfo != null &&
                !TextUtils.equals(String.valueOf(201), mBaseInfo.getStatus()) &&
                !TextUtils.equals(String.valueOf(202), mBaseInfo.getStatus())
        ) {
            timeView.setVisibility(View.VISIBLE);
            // An empty expire time is parsed as "0" so Long.parseLong does not throw.
            if (mBaseInfo.getPayExpireTime() != null && !mBaseInfo.bShipmentsOrderTimeOut()) {
                // inventory still locked: show when the unpaid order closes
                timeView.setText(getString(R.string.label_order_closed_,
                        DateUtils.getDateToStringEnMonthHHmmSSNoYear
                                (Long.parseLong(!TextUtils.isEmpty(mBaseInfo.getPayExpireTime()) ? mBaseInfo.getPayExpireTime() : "0"))));
                timeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_clock_order_white, 0,0,0);
                timeView.setCompoundDrawablePadding(DpPxUtils.dip2px(5));

                headerView.findViewById(R.id.ll_containter).setOnClickListener(v -> {
                    // The lambda reads mBaseInfo when it is clicked, so a later refresh that
                    // replaces the summary changes whether the toast appears. The status comes
                    // from the moment the header was filled.
                    if (simpleOrderStatus == 2 &&
                            mBaseInfo.getPayExpireTime() != null && !mBaseInfo.bShipmentsOrderTimeOut()) {
                        ToastHelper.normal(getString(R.string.suggest_order_unpaid_inventory_locked));
                    }
                });
            } else {
                // inventory unlocked
                timeView.setText(R.string.label_inventory_unlocked);
                timeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.order_ic_dropshipping_warn, 0, 0,0);
                timeView.setCompoundDrawablePadding(DpPxUtils.dip2px(5));
                headerView.findViewById(R.id.ll_containter).setOnClickListener(v -> {
                    ToastHelper.normal(getString(R.string.order_hint_inventory_unlocked));
                });
            }
        } else {
            timeView.setText("");
            timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
            timeView.setCompoundDrawablePadding(0);
        }

        // The header is added only while the adapter has none, so refreshes reuse the same view.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            mAdapter.addHeaderView(headerView);
        }
        payableAmountView.setText(getString(moudle.cj.common.R.string.label_price_, mBaseInfo.getOrderMoney()));
        setBottomView(mBaseInfo.getStatus());
    }


    @Override
    protected void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData();
        if (mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())
                && mAdapter.getData().size() > 10
                && mAdapter.getFooterLayout() != null) {
            mAdapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    public void onSuccCreateAgainOrder() {
        finish();
        EventBus.getDefault().postSticky(new HomeActionEvent(CartPurchaseOrderFragment.class.getName(),
                4));
        ARouter.getInstance().build("/app/main/MainActivity")
                .withInt("TAB_INDEX", 3)
                .navigation();
    }

    @Override
    public void onSuccNewPrePayOrderValidate(OrderPayInfo orderPayInfo) {
        if (orderPayInfo != null) {
            List<DropshippingOrderCheckListResponse.DataBean.ListBean> dataList = mAdapter.getData();
            ArrayList<String> orderCodes = new ArrayList<>();
            for (DropshippingOrderCheckListResponse.DataBean.ListBean bean : dataList) {
                if (!TextUtils.isEmpty(bean.getOrderCode())) {
                    orderCodes.add(bean.getOrderCode());
                }
            }
            CartOrderConfirmActivity.startIntanceActivity(this, orderCodes, mBaseInfo.getShipmentsId());
        }

    }

    @Override
    public void onSuccOldPrePayorderValidate(PrePayOrderInfoResponse.DataBean orderPayInfo) {
        CartOrderConfirmActivity.startIntanceActivity(this, orderPayInfo.getOrderCodes(),
                orderPayInfo.getShipmentsId());
    }

    /**
     * The id is stored under START_ACTIVITY_INTENT, which initEventAndData reads back into pId.
     */
    public static void startInstanceActivity(Context context, String pId) {
        context.startActivity(new Intent(context, DropshippingOrderCheckListActivity.class)
                .putExtra(START_ACTIVITY_INTENT, pId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEventBus(PaySuccEvent event) {
        if (null != event && !TextUtils.isEmpty(event.getOrderNo())) {
            autoRefresh();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
