/*
 * Shows one dropshipping order's details and lets the user act on it. The order code comes from
 * the launch intent, and the presenter is asked for the detail on every resume, on pull-to-refresh
 * and on reload. Its answer arrives in showDetail, which stores it in responseData and fills the
 * product list, status header, address, fees and taxes. Click handlers read responseData later, to
 * open routed screens (tickets, disputes, logistics, logs) or to ask the presenter for deduction
 * or POD lists. Those lists come back through the show* callbacks, which turn each row into a
 * PodBundlePackagingBean and open a shared dialog with a mode number.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDropChangedEvent;
import com.cj.order.dataCore.pojo.OrderDeductedResponse;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.pojo.ServiceAmountInfoResponse;
import com.cj.order.ui.adapter.dropshipping.DropshippingOrderDetailAdapt;
import com.cj.order.ui.mvp.contract.dropshipping.DropshippingOrderDetailContract;
import com.cj.order.ui.mvp.presenter.dropshipping.DropshippingOrderDetailPresenter;
import com.cj.order.utils.OrderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.SourcingAddBelowView;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's View for DropshippingOrderDetailPresenter and as the adapter's
 * child-click listener for buttons inside product rows.
 */
public class DropshippingOrderDetailActivity extends BaseWithErrorViewActivity<DropshippingOrderDetailPresenter> implements DropshippingOrderDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private DropshippingOrderDetailAdapt adapt;
    private SmartRefreshLayout refreshLayout;
    private TextView more_options_button;
    private ImageView iv_status;
    private TextView tv_status, tv_content, tv_refund;
    private TextView serviceProduct;
    private TextView privateProduct, tv_vat_fee, tv_ioss_fee;
    private LinearLayout serviceFeeLayout, outFeeLayout;
    private LinearLayout storageFeeLayout;
    private Button btn_viewLogistics, btn_order_record;
    private TextView name, phone, detail, tv_warn, tv_cj_order_no;
    private TextView createTime, finishTime, endTime, dest;
    private ImageView replyView, replyView2;
    private View spacer;
    private TextView postCost, totalOffers, productCost, amountView, orderTotalView;
    private LinearLayout finishTimeLayout, endTimeLayout, packPrivateLayout, productDeductLayout, postLayout, handlingLayout;
    private ImageView ticketView, ticketView2;
    private ImageView iv_edit;
    /**
     * Holds the last data passed to showDetail. It is null until the first load, which is why
     * every click handler checks it and its detail object before using them.
     */
    private OrderDropshippingDetailResponse.DataBean responseData;
    private View ticketLayout, ticketLayout2;
    /**
     * Order code read from the launch intent. When it is empty, onResume closes the screen and the
     * refresh and reload paths do nothing.
     */
    private String orderNo;
    /**
     * bTicketView is set by initTicketView: true sends the ticket button to an existing ticket,
     * false to creating a new one. bShowTitle records whether scrolling has revealed the title
     * bar, so showDetail does not hide it again.
     */
    private boolean bTicketView, bShowTitle;
    private TextView tv_dispute;
    private TextView tv_icms_fee, tv_duty_fee, tv_ddp_fee, tv_duty_fee_usa, tv_ccf_fee;
    private TextView tv_cogs;
    private View vatLayout, icmsLayout, dutyLayout, ddpLayout, dutyUsaLayout, ccfLayout;
    private TextView tv_out_fee, tv_out_fee_bottom, tv_storage_fee;

    /**
     * Screen position of the more-options button. showPop fills it, then the popup's view callback
     * (getChildView) reads it, so showPop has to run before that callback.
     */
    private int[] rightImageViewLocation = new int[2];

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent and the content padded by the navigation bar height
        // here, before the layout id is returned, so the window is set up before the base class
        // inflates the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_order_dropshipping_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.title_order_details));
        initView();
        orderNo = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Registering here is matched by the unregister in onDestroy. Without it the activity
        // would stay subscribed after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any OrderDropChangedEvent closes this screen, on the main thread, whatever order it names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDropChangedEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the detail again on every return to the screen, so changes made in screens
        // started from here show up. With no order code there is nothing to load, so the activity
        // finishes.
        if (!TextUtils.isEmpty(orderNo)) {
            mPresenter.getDetailData(orderNo, true);
        } else {
            finish();
        }
    }

    private void initView() {
        NestedScrollView scrollView = findViewById(R.id.refreshScrollView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh passes false where onResume and reload pass true. getDateFinished stops
        // the refresh animation once the presenter is done.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!TextUtils.isEmpty(orderNo)) {
                mPresenter.getDetailData(orderNo, false);
            }
        });

        View titleLayout = findViewById(R.id.titleLayout);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar appears only once the scroll offset passes the status bar height.
                // For example, with a 72px status bar, scrollY 80 shows it and scrollY 40 hides
                // it.
                if (scrollY > StatusBarUtils.getStatusHeight(DropshippingOrderDetailActivity.this)) {
                    titleLayout.setVisibility(View.VISIBLE);
                    bShowTitle = true;
                } else {
                    titleLayout.setVisibility(View.GONE);
                    bShowTitle = false;
                }
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. Rows arrive later through setNewData in showDetail, and child
        // clicks go to onItemChildClick.
        adapt = new DropshippingOrderDetailAdapt(new ArrayList<>());
        adapt.setOnItemChildClickListener(this);
        adapt.bindToRecyclerView(recyclerView);

        iv_status = findViewById(R.id.iv_status);
        tv_status = findViewById(R.id.tv_status);
        tv_refund = findViewById(R.id.tv_refund);
        tv_content = findViewById(R.id.tv_content);
        serviceProduct = findViewById(R.id.serviceProduct);
        privateProduct = findViewById(R.id.privateProduct);
        tv_vat_fee = findViewById(R.id.tv_vat_fee);
        tv_ioss_fee = findViewById(R.id.tv_ioss_fee);
        handlingLayout = findViewById(R.id.handlingLayout);

        serviceFeeLayout = findViewById(R.id.serviceFeeLayout);
        storageFeeLayout = findViewById(R.id.storageFeeLayout);
        outFeeLayout = findViewById(R.id.outFeeLayout);
        tv_out_fee = findViewById(R.id.tv_out_fee);
        tv_storage_fee = findViewById(R.id.tv_storage_fee);
        tv_out_fee_bottom = findViewById(R.id.tv_out_fee_bottom);

        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        detail = findViewById(R.id.detail);
        tv_warn = findViewById(R.id.tv_warn);
        tv_cj_order_no = findViewById(R.id.tv_cj_order_no);
        createTime = findViewById(R.id.createTime);
        finishTime = findViewById(R.id.finishTime);
        dest = findViewById(R.id.dest);
        endTime = findViewById(R.id.endTime);
        postCost = findViewById(R.id.postCost);
        totalOffers = findViewById(R.id.totalOffers);
        productCost = findViewById(R.id.productCost);
        orderTotalView = findViewById(R.id.orderTotalView);
        amountView = findViewById(R.id.amountView);
        more_options_button = findViewById(R.id.more_options_button);
        btn_viewLogistics = findViewById(R.id.btn_viewLogistics);
        btn_order_record = findViewById(R.id.btn_order_record);

        btn_order_record.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderLogNewActivity.startInstanceActivity(DropshippingOrderDetailActivity.this, orderNo);
            }
        });
        finishTimeLayout = findViewById(R.id.finishTimeLayout);
        endTimeLayout = findViewById(R.id.endTimeLayout);
        postLayout = findViewById(R.id.postLayout);
        packPrivateLayout = findViewById(R.id.packPrivateLayout);
        productDeductLayout = findViewById(R.id.productDeductLayout);
        spacer = findViewById(R.id.spacer);

        findViewById(R.id.button_back).setOnClickListener(view -> finish());
        more_options_button.setOnClickListener(this::showPop);
        // Opens the tracking screen with the whole response. It does nothing before the first
        // load, or when the detail object is missing.
        btn_viewLogistics.setOnClickListener(v -> {
            if (responseData != null && responseData.getDetailVO() != null) {
                OrderTranslateRouteActivity.startInstanceActivity(this, responseData);
            }
        });

        // The deduction lists are fetched when tapped, not with the detail. The presenter answers
        // through showProductDeduct or showPackDeduct.
        serviceProduct.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getProductDeductionInfo(orderNo);
            }
        });

        privateProduct.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getPackDeductionInfo(orderNo);
            }
        });

        ticketView = findViewById(R.id.ticketView);
        ticketView2 = findViewById(moudle.cj.common.R.id.ticketView2);
        replyView = findViewById(R.id.replyView);
        replyView2 = findViewById(moudle.cj.common.R.id.replyView2);
        iv_edit = findViewById(R.id.iv_edit);
        ticketLayout = findViewById(R.id.ticketLayout);
        ticketLayout2 = findViewById(moudle.cj.common.R.id.ticketLayout2);
        // Both ticket entries share one handler. What it does depends on bTicketView, which
        // initTicketView sets.
        ticketLayout.setOnClickListener(v -> onTicketClick());
        ticketLayout2.setOnClickListener(v -> onTicketClick());

        findViewById(R.id.shippingLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Address editing is only offered when isCompleteAddress is not 1, the same test
                // showDetail uses to show the edit icon.
                if (responseData != null && responseData.getDetailVO() != null && responseData.getDetailVO().getIsCompleteAddress() != 1) {
                    startActivity(new Intent(DropshippingOrderDetailActivity.this, DropShippingAddressInfoActivity.class).putExtra("orderCode", orderNo));
                }
            }
        });

        // Each warning icon opens a one-button dialog that explains its fee, using a shared
        // string.
        findViewById(R.id.warningICMSView).setOnClickListener(v -> new NormalSingleRemindDialog(this).
                initDialog(getString(moudle.cj.common.R.string.label_icms)).
                setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show());
        findViewById(R.id.warningDdpView).setOnClickListener(v -> new NormalSingleRemindDialog(this).
                initDialog(getString(moudle.cj.common.R.string.label_ddp_handling_fee)).
                setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show());
        findViewById(R.id.warningDutyView).setOnClickListener(v -> new NormalSingleRemindDialog(this).
                initDialog(getString(moudle.cj.common.R.string.label_duty)).
                setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show());

        vatLayout = findViewById(R.id.vatLayout);
        icmsLayout = findViewById(R.id.icmsLayout);
        dutyLayout = findViewById(R.id.dutyLayout);
        ddpLayout = findViewById(R.id.ddpLayout);
        dutyUsaLayout = findViewById(R.id.dutyUsaLayout);
        ccfLayout = findViewById(R.id.ccfLayout);
        tv_icms_fee = findViewById(R.id.tv_icms_fee);
        tv_duty_fee = findViewById(R.id.tv_duty_fee);
        tv_ddp_fee = findViewById(R.id.tv_ddp_fee);
        tv_duty_fee_usa = findViewById(R.id.tv_duty_fee_usa);
        tv_ccf_fee = findViewById(R.id.tv_ccf_fee);
        tv_dispute = findViewById(R.id.tv_dispute);
        tv_cogs = findViewById(R.id.tv_cogs);

        tv_cj_order_no.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the stored order code, not the view's text. Both are set from the same
                // orderNo in initOrderInformation.
                if (!TextUtils.isEmpty(orderNo)) {
                    CommonUtils.copyClipBoardText(orderNo);
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });

        tv_cogs.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (responseData != null && responseData.getDetailVO() != null) {
                    // The COGS dialog opens only when the order counts COGS (isCountCogs is 1).
                    // Its second argument is 3 when payStatus is 1 and 1 otherwise.
                    if (responseData.getDetailVO().getOrderCogsVo() != null && responseData.getDetailVO().getOrderCogsVo().getIsCountCogs() == 1) {
                        NormalCogsRemindDialog.getInstance(DropshippingOrderDetailActivity.this).initDialog("")
                                .setCogsData(responseData.getDetailVO().getOrderCogsVo(),
                                        responseData.getDetailVO().getPayStatus() == 1 ? 3 : 1).show();
                    }
                }
            }
        });
    }

    /**
     * Routes the ticket tap. If initTicketView found an issue, the existing ticket detail opens.
     * If not, the create-ticket screen opens, filled with order data.
     */
    private void onTicketClick() {
        if (responseData == null || responseData.getDetailVO() == null) {
            return;
        }

        // Needs bTicketView and a non-empty issue id. If bTicketView is true but the id is empty,
        // neither branch runs and the tap does nothing.
        if (bTicketView && responseData.getDetailVO().getOrderIssue() != null && !TextUtils.isEmpty(responseData.getDetailVO().getOrderIssue().getIssueId())) {
            String issueId = responseData.getDetailVO().getOrderIssue().getIssueId();
            String issueStatus = responseData.getDetailVO().getOrderIssue().getIssueStatus();
            ARouter.getInstance().build("/app/main/ticket/TicketDetailActivity")
                    .withString(START_ACTIVITY_INTENT, issueId)
                    .withString("issueStatus", issueStatus).navigation();
        } else if (!bTicketView) {
            // The creation date is sent formatted: "---" when empty, a detailed date when it
            // parses as a number, and an empty string otherwise.
            String orderTime = responseData.getDetailVO().getCreateDate();
            String orderDate = TextUtils.isEmpty(orderTime) ? "---" : CommonUtils.canParseInt(orderTime) ? DateUtils.getDateToStringDetail(Long.parseLong(orderTime)) : "";
            ARouter.getInstance()
                    .build("/app/main/ticket/AddSourcingTicketActivity")
                    .withString(START_ACTIVITY_INTENT, orderNo)//bundle1是订单code
                    .withString("statusCode", String.valueOf(responseData.getDetailVO().getOrderStatus()))//bundle2是订单状态
                    .withString("orderMoney", amountView.getText().toString().trim())//bundle3是总金额
                    .withString("orderNumber", responseData.getDetailVO().getOrderNumber())
                    .withString(START_ACTIVITY_INTENT_BUNDLE2, orderDate)//bundle5是下单时间
                    .navigation();
        }
    }

    /**
     * Shows the more-options popup above the button. The vertical offset depends on whether the
     * dispute item will be shown.
     */
    private void showPop(View view) {
        if (responseData == null || responseData.getDetailVO() == null) {
            return;
        }
        more_options_button.getLocationOnScreen(rightImageViewLocation);
        // offsetH begins at 44dp. It drops to 0 when a dispute can be opened and none exists yet,
        // or when dispute ids already exist. A status below 200 puts it back to 44dp.
        int offsetH = DpPxUtils.dip2px(this, 44);
        if (responseData.getDetailVO().isCanDispute() && (responseData.getDetailVO().getOrderStatus() < 700 || responseData.getDetailVO().getOrderStatus() >= 800) && TextUtils.isEmpty(responseData.getDetailVO().getDisputeId())) {
            offsetH = 0;
        }
        if (responseData != null && responseData.getDetailVO() != null && (!TextUtils.isEmpty(responseData.getDetailVO().getDisputeId()) || !CommonUtils.listIsEmpty(responseData.getDetailVO().getDisputeIds()))) {
            offsetH = 0;
        }
        if (responseData.getDetailVO().getOrderStatus() < 200) {
            offsetH = DpPxUtils.dip2px(this, 44);
        }

        // The popup is 125dp wide and placed 248dp from the right edge. Its y is the button's top
        // minus 88dp plus offsetH. For example, with the button at y=1000 and 44dp equal to 132px,
        // offsetH 132 gives 868 and offsetH 0 gives 736.
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_order_dropshipping_detail_window)
                .setSize(DpPxUtils.dip2px(this, 125), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1.0f)
                .build(this)
                .showAtLocation(more_options_button, Gravity.NO_GRAVITY, DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 248),
                        rightImageViewLocation[1] - DpPxUtils.dip2px(this, 44) * 2 + offsetH);
    }

    /**
     * Sets up the popup's content when the popup is built. It depends on rightImageViewLocation
     * having been filled by showPop just before.
     */
    private void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        SourcingAddBelowView animView = view.findViewById(R.id.sourcingAddBelowView);
        // Lines the popup's pointer up under the button's centre. For example, screen width 1080,
        // button x 900, width 80 and 32dp equal to 96px give a right margin of 1080-900-40-96=44.
        animView.setMarginRightLength(DpPxUtils.getWidth(this) - rightImageViewLocation[0] - more_options_button.getWidth() / 2 - DpPxUtils.dip2px(this, 32f));
        TextView disputeView = view.findViewById(R.id.disputeView);
        if (responseData != null && responseData.getDetailVO() != null) {
            if (responseData != null && responseData.getDetailVO() != null) {
                // The open-dispute entry needs canDispute, a status above 200, and a status
                // outside 700–799.
                if (responseData.getDetailVO().isCanDispute() && (responseData.getDetailVO().getOrderStatus() < 700 || responseData.getDetailVO().getOrderStatus() >= 800) && responseData.getDetailVO().getOrderStatus() > 200) {
                    disputeView.setText(R.string.order_label_open_dispute);
                    disputeView.setOnClickListener(v -> {
                        ARouter.getInstance().build("/app/rn/default/ReactActivity")
                                .withString(START_ACTIVITY_INTENT, "/chooseProducts").withString("orderCode", orderNo).withString("orderType", "1").navigation();
                        popupWindow.dismiss();
                    });
                } else if (TextUtils.isEmpty(responseData.getDetailVO().getDisputeId()) && CommonUtils.listIsEmpty(responseData.getDetailVO().getDisputeIds())) {
                    disputeView.setVisibility(View.GONE);
                    view.findViewById(R.id.disputeLine).setVisibility(View.GONE);

                } else {
                    disputeView.setText(R.string.order_label_view_dispute);
                    disputeView.setOnClickListener(v -> {
                        // No ids or several ids open the dispute list for the order. Exactly one
                        // id opens that dispute's refund detail. The same rule is used in
                        // onItemChildClick.
                        if (CommonUtils.listIsEmpty(responseData.getDetailVO().getDisputeIds()) || responseData.getDetailVO().getDisputeIds().size() > 1) {
                            ARouter.getInstance().build("/app/rn/default/ReactActivity")
                                    .withString(START_ACTIVITY_INTENT, "/disputeList").withString("orderCode", orderNo).navigation();
                        } else if (responseData.getDetailVO().getDisputeIds().size() == 1) {
                            ARouter.getInstance().build("/app/rn/default/ReactActivity")
                                    .withString(START_ACTIVITY_INTENT, "/disputeRefundDetail").withString("id", responseData.getDetailVO().getDisputeIds().get(0)).navigation();
                        }
                        popupWindow.dismiss();
                    });
                }
            }
        }

        View.OnClickListener onClickListener = v -> {
            OrderLogNewActivity.startInstanceActivity(this, orderNo);
            popupWindow.dismiss();
        };

        // The order log entry is always wired, whatever happens to the dispute item above.
        view.findViewById(R.id.orderLog).setOnClickListener(onClickListener);
    }

    /**
     * Binds a loaded response to every section. It changes the data first (COGS values and
     * appended package rows), then hands the product list to the adapter before filling the header
     * and order sections.
     */
    @Override
    public void showDetail(OrderDropshippingDetailResponse.DataBean data) {
        responseData = data;

        List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> productVOList = data.getProductVOList();

        // Order-level COGS settings are copied into each product's COGS object, so the adapter's
        // rows show the same count flag and threshold as the order.
        if(data.getDetailVO()!=null && data.getDetailVO().getOrderCogsVo()!=null && !CommonUtils.listIsEmpty(productVOList)) {
            // A missing threshold is filled from the stored preference, but only when that stored
            // value is positive. Otherwise it stays null and null is copied to the products.
            if (data.getDetailVO().getOrderCogsVo().getCogsThreshold() == null && SPHelper.getSpHelper().getShowOrderCogsHold() > 0) {
                data.getDetailVO().getOrderCogsVo().setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
            }
            for (OrderDropshippingDetailResponse.DataBean.ProductVOListBean productVO : productVOList) {
                if (productVO != null && productVO.getProductCogsVo() != null) {
                    productVO.getProductCogsVo().setIsCountCogs(data.getDetailVO().getOrderCogsVo().getIsCountCogs());
                    productVO.getProductCogsVo().setCogsThreshold(data.getDetailVO().getOrderCogsVo().getCogsThreshold());
                }
            }
        }

        // Each packet product is wrapped in an otherwise empty row bean and appended after the
        // regular products. The adapter tells those rows apart by the item_order_packet field.
        for(OrderDropshippingDetailResponse.DataBean.ProductVOListBean bean:data.getPacketProduct()){
            OrderDropshippingDetailResponse.DataBean.ProductVOListBean add = new OrderDropshippingDetailResponse.DataBean.ProductVOListBean();
            add.setItem_order_packet(bean);
            // A new list is made when there are no regular products, so packet rows still have a
            // list to go into.
            if(CommonUtils.listIsEmpty(productVOList)){
                productVOList = new ArrayList<>();
            }
            productVOList.add(add);
        }

        adapt.setNewData(productVOList);
        // The warning is hidden here and then shown again below only for statuses 200 and 202, so
        // it is also hidden when the detail object is missing.
        tv_warn.setVisibility(View.GONE);

        OrderDropshippingDetailResponse.DataBean.DetailVOBean detailVO = data.getDetailVO();
        if (detailVO != null) {
            if (responseData.getDetailVO().getIsCompleteAddress() != 1) {
                iv_edit.setVisibility(View.VISIBLE);
            } else {
                iv_edit.setVisibility(View.GONE);
            }

            int orderStatus = detailVO.getOrderStatus();
            // The presenter turns the numeric status into the status text, header image and
            // explanation line. The close time goes in so the explanation can mention it.
            tv_status.setText(mPresenter.getOrderStatus(this, orderStatus));

            if (!CommonUtils.listIsEmpty(detailVO.getDisputeIds())) {
                tv_dispute.setVisibility(View.VISIBLE);
            } else {
                tv_dispute.setVisibility(View.GONE);
            }

            iv_status.setImageResource(mPresenter.getStatusImage(orderStatus));
            tv_content.setText(mPresenter.getOrderStatusContent(this, orderStatus, detailVO.getCloseTime()));
            if (200 == orderStatus || 202 == orderStatus) {
                tv_warn.setVisibility(View.VISIBLE);
            } else {
                tv_warn.setVisibility(View.GONE);
            }
            initOrderInformation(detailVO);
            //工单
            initTicketView(detailVO.getOrderIssue());
            //服务费金额
            initServiceFee(detailVO);

            // The COGS line needs counting turned on and a non-empty display string. Its text
            // colour follows cogsStatus.
            if (detailVO.getOrderCogsVo()!=null && detailVO.getOrderCogsVo().getIsCountCogs() == 1 && !TextUtils.isEmpty(detailVO.getOrderCogsVo().getCogsShow())) {
                tv_cogs.setVisibility(View.VISIBLE);
                tv_cogs.setText(String.format("Order COGS: %s", detailVO.getOrderCogsVo().getCogsShow()));
                ViewUtils.setCogsStatusTextColor(this, tv_cogs, detailVO.getOrderCogsVo().getCogsStatus());
            } else {
                tv_cogs.setVisibility(View.GONE);
            }

        } else {
            // With no detail object the header and money views are cleared and action buttons
            // hidden, so values from an earlier load do not stay on screen.
            tv_status.setText("");
            iv_status.setImageResource(R.mipmap.order_ic_dropshipping_process);
            tv_content.setText("");

            createTime.setText("");
            totalOffers.setText("");
            productCost.setText("");
            amountView.setText("");
            postLayout.setVisibility(View.GONE);
            finishTimeLayout.setVisibility(View.GONE);
            endTime.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
            btn_order_record.setVisibility(View.GONE);
            btn_viewLogistics.setVisibility(View.GONE);
            tv_cogs.setVisibility(View.GONE);
        }

        OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean orderClientInfoVO = data.getOrderClientInfoVO();
        if (orderClientInfoVO != null) {
            name.setText(orderClientInfoVO.getCustomerName());
            phone.setText(orderClientInfoVO.getPhone());
            // The address line joins the non-blank parts in a fixed order: address, address 2,
            // zip, city, province, tax id, consignee id, country, email, IOSS number. Only address
            // 2 is stored trimmed.
            StringBuilder fullAddress = new StringBuilder("");
            ArrayList<String> addressList = new ArrayList<>();
            if (orderClientInfoVO.getShippingAddress() != null && !TextUtils.isEmpty(orderClientInfoVO.getShippingAddress().trim())) {
                addressList.add(orderClientInfoVO.getShippingAddress());
            }
            if (orderClientInfoVO.getShippingAddress2() != null && !TextUtils.isEmpty(orderClientInfoVO.getShippingAddress2().trim())) {
                addressList.add(orderClientInfoVO.getShippingAddress2().trim());
            }
            if (orderClientInfoVO.getZipCode() != null && !TextUtils.isEmpty(orderClientInfoVO.getZipCode().trim())) {
                addressList.add(orderClientInfoVO.getZipCode());
            }
            if (orderClientInfoVO.getCity() != null && !TextUtils.isEmpty(orderClientInfoVO.getCity().trim())) {
                addressList.add(orderClientInfoVO.getCity());
            }
            if (orderClientInfoVO.getProvince() != null && !TextUtils.isEmpty(orderClientInfoVO.getProvince().trim())) {
                addressList.add(orderClientInfoVO.getProvince());
            }
            if (orderClientInfoVO.getTaxid() != null && !TextUtils.isEmpty(orderClientInfoVO.getTaxid().trim())) {
                addressList.add(orderClientInfoVO.getTaxid());
            }
            if (orderClientInfoVO.getConsigneeId() != null && !TextUtils.isEmpty(orderClientInfoVO.getConsigneeId().trim())) {
                addressList.add(orderClientInfoVO.getConsigneeId());
            }
            if (orderClientInfoVO.getCountry() != null && !TextUtils.isEmpty(orderClientInfoVO.getCountry().trim())) {
                addressList.add(orderClientInfoVO.getCountry());
            }
            if (orderClientInfoVO.getEmail() != null && !TextUtils.isEmpty(orderClientInfoVO.getEmail().trim())) {
                addressList.add(orderClientInfoVO.getEmail());
            }
            if (orderClientInfoVO.getIossNumber() != null && !TextUtils.isEmpty(orderClientInfoVO.getIossNumber().trim())) {
                addressList.add(orderClientInfoVO.getIossNumber());
            }

            for (String value : addressList) {
                fullAddress.append(value).append(", ");
            }
            // Each part was followed by ", ", so after trimming the text ends with a comma, which
            // is cut. For example, "Main St, Paris, FR, " becomes "Main St, Paris, FR". With no
            // parts the text is empty and is set as is.
            if (fullAddress.toString().trim().endsWith(",")) {
                detail.setText(fullAddress.toString().trim().substring(0, fullAddress.toString().trim().length() - 1));
            } else {
                detail.setText(fullAddress.toString().trim());
            }
        } else {
            name.setText("");
            phone.setText("");
            detail.setText("");
        }
        OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean orderLogisticsBaseVO = data.getOrderLogisticsBaseVO();
        if (orderLogisticsBaseVO != null) {
            // Destination shows the area name and the method's display name (looked up in stored
            // preferences by logistics name), joined by a format string.
            String area = OrderUtils.getStringProperty(orderLogisticsBaseVO.getAreaEnName(), false);
            String showMethodName = OrderUtils.getStringProperty(SPHelper.getSpHelper().getShowMethodName(orderLogisticsBaseVO.getLogisticsName()), false);
            dest.setText(getString(R.string.label_split_, area, showMethodName));
        }

        // Reverses showError: content comes back, and the title bar is hidden unless scrolling had
        // already shown it.
        findViewById(R.id.layout_manage_process).setVisibility(View.VISIBLE);
        if (!bShowTitle) {
            findViewById(R.id.titleLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Picks the ticket icon and what a ticket tap does. Both entries are shown first, then hidden
     * only when there is no issue and the status is below 300.
     */
    private void initTicketView(OrderDropshippingDetailResponse.DataBean.DetailVOBean.OrderIssueBean issue) {
        ticketLayout.setVisibility(View.VISIBLE);
        ticketLayout2.setVisibility(View.VISIBLE);
        // No issue at status 300 or above means a ticket can be created: log icon, and bTicketView
        // set to false.
        if (issue == null && responseData.getDetailVO().getOrderStatus() >= 300) {
            replyView.setVisibility(View.GONE);
            ticketView.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_log);

            replyView2.setVisibility(View.GONE);
            ticketView2.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_log);
            bTicketView = false;
        } else if (issue == null && responseData.getDetailVO().getOrderStatus() < 300) {
            ticketLayout.setVisibility(View.GONE);
            ticketLayout2.setVisibility(View.GONE);
        } else {
            if (issue != null) {
                String issueStatus = issue.getIssueStatus();
                // For issue statuses 0, 3, 5, 6 and 7 this matches the no-issue case: taps create
                // a new ticket instead of opening the existing one.
                if (TextUtils.equals("0", issueStatus) || TextUtils.equals("3", issueStatus) || TextUtils.equals("5", issueStatus) || TextUtils.equals("6", issueStatus) || TextUtils.equals("7", issueStatus)) {
                    replyView.setVisibility(View.GONE);
                    ticketView.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_log);
                    replyView2.setVisibility(View.GONE);
                    ticketView2.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_log);
                    bTicketView = false;
                } else {
                    replyView.setVisibility(View.GONE);
                    ticketView.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_ticket);
                    replyView2.setVisibility(View.GONE);
                    ticketView2.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_ticket);

                    // For any other issue status the ticket icon is used and taps open the
                    // existing issue. The second reply badge is shown only for statuses 2, 8 and
                    // 9.
                    if (TextUtils.equals("2", issueStatus) || TextUtils.equals("8", issueStatus) || TextUtils.equals("9", issueStatus)) {
                        replyView2.setVisibility(View.VISIBLE);
                    }
                    bTicketView = true;
                }
            }
        }
    }

    //服务费金额
    private void initServiceFee(OrderDropshippingDetailResponse.DataBean.DetailVOBean detailVO) {
        boolean showOutBoundCost = detailVO.isShowOutBoundCost();//是否展示出库费
        boolean showStorageCost = detailVO.isShowStorageCost();//是否展示仓储费
        // A positive outbound cost goes into one of two places: the upper out-fee row when the
        // flag is set, or the service-fee row's bottom text when it is not. A zero or negative
        // cost hides both.
        if (detailVO.getOutboundCost() > 0) {
            if (showOutBoundCost) {
                outFeeLayout.setVisibility(View.VISIBLE);
                serviceFeeLayout.setVisibility(View.GONE);
                tv_out_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailVO.getOutboundCost())));
            } else {
                outFeeLayout.setVisibility(View.GONE);
                serviceFeeLayout.setVisibility(View.VISIBLE);
                tv_out_fee_bottom.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailVO.getOutboundCost())));
            }
        } else {
            serviceFeeLayout.setVisibility(View.GONE);
            outFeeLayout.setVisibility(View.GONE);
        }

        // Storage fee needs both the flag and a positive amount. For example, a flag with 0.00
        // cost stays hidden.
        if (!showStorageCost || detailVO.getStorageCost() <= 0) {
            storageFeeLayout.setVisibility(View.GONE);
        } else {
            storageFeeLayout.setVisibility(View.VISIBLE);
            tv_storage_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailVO.getStorageCost())));
        }
    }

    /**
     * Fills the order number, dates, amounts, status-dependent buttons and the tax rows from the
     * detail object.
     */
    private void initOrderInformation(OrderDropshippingDetailResponse.DataBean.DetailVOBean detail) {
        tv_cj_order_no.setText(orderNo);
        createTime.setText(ProductUtils.getOrderDate(detail.getCreateDate()));
        if (detail.getProductDeductionQuantity() > 0) {
            productDeductLayout.setVisibility(View.VISIBLE);
            // The label form comes from the two counts. For example, num 2 and quantity 5 use the
            // plural-variants string, num 1 and quantity 1 the singular one, and num 1 and
            // quantity 3 the variant-and-pieces string.
            if (detail.getProductDeductionNum() > 1) {
                serviceProduct.setText(String.format(getString(R.string.order_label_variants_and_pieces), detail.getProductDeductionNum(), detail.getProductDeductionQuantity()));
            } else {
                if (detail.getProductDeductionQuantity() == 1) {
                    serviceProduct.setText(String.format(getString(R.string.order_label_variant_and_piece), detail.getProductDeductionNum(), detail.getProductDeductionQuantity()));
                } else {
                    serviceProduct.setText(String.format(getString(R.string.order_label_variant_and_pieces), detail.getProductDeductionNum(), detail.getProductDeductionQuantity()));
                }
            }
        } else {
            productDeductLayout.setVisibility(View.GONE);
        }

        if (detail.getPackDeductionQuantity() > 0) {
            packPrivateLayout.setVisibility(View.VISIBLE);
            if (detail.getPackDeductionNum() > 1) {
                privateProduct.setText(String.format(getString(R.string.order_label_variants_and_pieces),
                        detail.getPackDeductionNum(), detail.getPackDeductionQuantity()));
            } else {
                if (detail.getPackDeductionQuantity() == 1) {
                    privateProduct.setText(String.format(getString(R.string.order_label_variant_and_piece), detail.getPackDeductionNum(), detail.getPackDeductionQuantity()));
                } else {
                    privateProduct.setText(String.format(getString(R.string.order_label_variant_and_pieces), detail.getPackDeductionNum(), detail.getPackDeductionQuantity()));
                }
            }
        } else {
            packPrivateLayout.setVisibility(View.GONE);
        }
        // The discount is shown with a leading minus. Every amount here goes through the same
        // floor-mode two-decimal formatting and money template.
        totalOffers.setText("-" + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getDiscountAmount())));
        productCost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getOrderProductAmount())));
        amountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getTotalAmount())));
        // The order total appears in two views, both from getTotalAmount, and the ticket flow
        // reads amountView later.
        orderTotalView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getTotalAmount())));

        int orderStatus = detail.getOrderStatus();
        postLayout.setVisibility(View.VISIBLE);
        postCost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getPostage())));
        // Completion time shows only for statuses 600–699, and the close time only for 700 and
        // above, so at most one of the two is visible.
        if (orderStatus >= 600 && orderStatus < 700) {
            finishTimeLayout.setVisibility(View.VISIBLE);
            finishTime.setText(ProductUtils.getOrderDate(detail.getCompleteTime()));
        } else {
            finishTimeLayout.setVisibility(View.GONE);
        }
        if (orderStatus >= 700) {
            endTimeLayout.setVisibility(View.VISIBLE);
            endTime.setText(ProductUtils.getOrderDate(detail.getCloseTime()));
        } else {
            endTimeLayout.setVisibility(View.GONE);
        }

        // Statuses 200–202 get only the order-record button. All others get tracking and the
        // more-options menu.
        if (200 == orderStatus || 201 == orderStatus || 202 == orderStatus) {
            spacer.setVisibility(View.VISIBLE);
            btn_order_record.setVisibility(View.VISIBLE);
            btn_viewLogistics.setVisibility(View.GONE);
            more_options_button.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
        } else {
            // The refund tag is hidden when a dispute can still be opened and none exists, and
            // shown when a dispute id exists. If neither holds, it keeps its previous visibility.
            if (detail.isCanDispute() && TextUtils.isEmpty(detail.getDisputeId())) {
                tv_refund.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(detail.getDisputeId())) {
                tv_refund.setVisibility(View.VISIBLE);
            }
            spacer.setVisibility(View.VISIBLE);
            more_options_button.setVisibility(View.VISIBLE);
            btn_viewLogistics.setVisibility(View.VISIBLE);
            btn_order_record.setVisibility(View.GONE);
            btn_viewLogistics.setText(getString(R.string.order_label_tracking_info));
        }

        //ioss
        switch (detail.getIossType()) {
            case 0:
            case 2:
                tv_vat_fee.setText("---");
                handlingLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.GONE);
                break;
            case 1:
                tv_vat_fee.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                handlingLayout.setVisibility(View.GONE);
                break;
            case 3:
                handlingLayout.setVisibility(View.VISIBLE);
                tv_vat_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getIossTaxes())));
                tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getIossTaxHandlingFee())));
                break;
        }

        //巴西
        if (detail.getTaxesType() == 2) {
            icmsLayout.setVisibility(View.VISIBLE);
            dutyLayout.setVisibility(View.VISIBLE);
            ddpLayout.setVisibility(View.VISIBLE);

            vatLayout.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);

            tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getIcmsTaxes())));
            tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getDutyTaxes())));
            tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getIossTaxHandlingFee())));
        } else {
            icmsLayout.setVisibility(View.GONE);
            dutyLayout.setVisibility(View.GONE);
            ddpLayout.setVisibility(View.GONE);
        }

        // Both rows are reset before the check, so a refresh that drops a positive amount hides
        // the row again.
        dutyUsaLayout.setVisibility(View.GONE);
        ccfLayout.setVisibility(View.GONE);
        //美国
        if (detail.getTaxesType() == 3) {
            // Under taxes type 3 each row appears only for a positive amount. For example, duty
            // 4.20 with fee 0 shows only the duty row.
            if (detail.getDutyTaxes() > 0) {
                dutyUsaLayout.setVisibility(View.VISIBLE);
                tv_duty_fee_usa.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getDutyTaxes())));
            }

            if (detail.getIossTaxHandlingFee() > 0) {
                ccfLayout.setVisibility(View.VISIBLE);
                tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detail.getIossTaxHandlingFee())));
            }
        }
    }

    @Override
    public void getDateFinished() {
        // Called by the presenter when a request ends, to stop the pull-to-refresh spinner started
        // by the listener in initView.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showServiceFee(List<ServiceAmountInfoResponse.DataBean> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            int totalQuantity = 0;
            List<PodBundlePackagingBean> listBeans = new ArrayList<>();
            for (ServiceAmountInfoResponse.DataBean bean : list) {
                PodBundlePackagingBean podBundlePackagingBean = new PodBundlePackagingBean();
                podBundlePackagingBean.setProductName(bean.getProductNameEn());
                podBundlePackagingBean.setSku(bean.getSku());
                podBundlePackagingBean.setQuantity(bean.getQuantity());
                totalQuantity += bean.getQuantity();
                // Weight is passed as text built from the grams value. Price1 gets the row's total
                // amount next to the unit price.
                podBundlePackagingBean.setWeight(bean.getGrams() + "");
                podBundlePackagingBean.setPrice(bean.getPrice());
                podBundlePackagingBean.setPrice1(bean.getTotalAmount());
                podBundlePackagingBean.setImg(bean.getProductImg());
                listBeans.add(podBundlePackagingBean);
            }
            OrderUtils.openPodOrBundlePackagingsDialog(this, 3, listBeans.size(), totalQuantity, null, listBeans, null);
        }
    }

    @Override
    public void showProductDeduct(List<OrderDeductedResponse.ListBean> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            int totalQuantity = 0;
            List<PodBundlePackagingBean> listBeans = new ArrayList<>();
            for (OrderDeductedResponse.ListBean bean : list) {
                PodBundlePackagingBean podBundlePackagingBean = new PodBundlePackagingBean();
                podBundlePackagingBean.setProductName(bean.getProductNameEn());
                podBundlePackagingBean.setSku(bean.getSku());
                podBundlePackagingBean.setQuantity(bean.getQuantity());
                totalQuantity += bean.getQuantity();
                podBundlePackagingBean.setWeight(bean.getGrams() + "");
                podBundlePackagingBean.setImg(bean.getProductImg());
                podBundlePackagingBean.setDetailList(bean.getDetailList());
                listBeans.add(podBundlePackagingBean);
            }
            OrderUtils.openPodOrBundlePackagingsDialog(this, 4, listBeans.size(), totalQuantity, null, listBeans, null);
        }
    }

    @Override
    public void showPackDeduct(List<OrderDeductedResponse.ListBean> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            int totalQuantity = 0;
            List<PodBundlePackagingBean> listBeans = new ArrayList<>();
            for (OrderDeductedResponse.ListBean bean : list) {
                PodBundlePackagingBean podBundlePackagingBean = new PodBundlePackagingBean();
                podBundlePackagingBean.setProductName(bean.getProductNameEn());
                podBundlePackagingBean.setSku(bean.getSku());
                podBundlePackagingBean.setQuantity(bean.getQuantity());
                totalQuantity += bean.getQuantity();
                podBundlePackagingBean.setWeight(bean.getGrams() + "");
                podBundlePackagingBean.setImg(bean.getProductImg());
                podBundlePackagingBean.setDetailList(bean.getDetailList());
                listBeans.add(podBundlePackagingBean);
            }

            OrderUtils.openPodOrBundlePackagingsDialog(this, 5, listBeans.size(), totalQuantity, null, listBeans, null);
        }
    }

    @Override
    public void showPodDetail(List<PodShowDetailBean> list) {
        if (list != null) {
            OrderUtils.openPodOrBundlePackagingsDialog(this, 1, list.size(), 0, null, null, list);
        }
    }

    @Override
    public void reload() {
        if (!TextUtils.isEmpty(orderNo)) {
            mPresenter.getDetailData(orderNo, true);
        }
    }

    @Override
    public void showError() {
        // Shows the title bar while content is hidden, so the header stays visible on the error
        // state. The next showDetail brings the content back.
        super.showError();
        findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_manage_process).setVisibility(View.GONE);
    }

    /**
     * The order code goes in under START_ACTIVITY_INTENT, which initEventAndData reads into
     * orderNo.
     */
    public static void startInstanceActivity(Context context, String orderCode, boolean isFromOrder) {
        context.startActivity(new Intent(context, DropshippingOrderDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, isFromOrder).putExtra(START_ACTIVITY_INTENT, orderCode));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> data = this.adapt.getData();
        if (!CommonUtils.listIsEmpty(data) && data.get(position) != null) {
            if (view.getId() == R.id.packageLayout) {
                // The package view lists the row's packet products with refund and resend counts,
                // in dialog mode 2. With no packet products nothing opens.
                List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.PackProductList> packetProduct = data.get(position).getPacketProduct();
                if (CommonUtils.listIsEmpty(packetProduct)) {
                    return;
                }
                int totalQuantity = 0;
                List<PodBundlePackagingBean> listBeans = new ArrayList<>();
                for (OrderDropshippingDetailResponse.DataBean.ProductVOListBean.PackProductList bean : packetProduct) {
                    PodBundlePackagingBean podBundlePackagingBean = new PodBundlePackagingBean();
                    podBundlePackagingBean.setProductName(bean.getProductNameEn());
                    podBundlePackagingBean.setSku(bean.getSku());
                    podBundlePackagingBean.setQuantity(bean.getQuantity());
                    totalQuantity += bean.getQuantity();
                    podBundlePackagingBean.setWeight(bean.getGrams() + "");
                    podBundlePackagingBean.setImg(bean.getProductImg());
                    podBundlePackagingBean.setRefundQuantity(bean.getRefundQuantity());
                    podBundlePackagingBean.setResendQuantity(bean.getResendQuantity());
                    listBeans.add(podBundlePackagingBean);
                }
                OrderUtils.openPodOrBundlePackagingsDialog(this, 2, listBeans.size(), totalQuantity, null, listBeans, null);
            } else if (view.getId() == R.id.mixLayout) {
                // The mix view lists the row's sub-items with prices, in dialog mode 0, and sums
                // their quantities as the package branch does.
                List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean.ListBean> listBeans2 = data.get(position).getList();
                if (CommonUtils.listIsEmpty(listBeans2)) {
                    return;
                }
                int totalQuantity = 0;
                List<PodBundlePackagingBean> listBeans = new ArrayList<>();
                for (OrderDropshippingDetailResponse.DataBean.ProductVOListBean.ListBean bean : listBeans2) {
                    PodBundlePackagingBean podBundlePackagingBean = new PodBundlePackagingBean();
                    podBundlePackagingBean.setProductName(bean.getProductNameEn());
                    podBundlePackagingBean.setSku(bean.getSku());
                    podBundlePackagingBean.setQuantity(bean.getQuantity());
                    totalQuantity += bean.getQuantity();
                    podBundlePackagingBean.setWeight(bean.getGrams() + "");
                    podBundlePackagingBean.setImg(bean.getProductImg());
                    podBundlePackagingBean.setRefundQuantity(bean.getRefundQuantity());
                    podBundlePackagingBean.setResendQuantity(bean.getResendQuantity());
                    podBundlePackagingBean.setPrice(String.valueOf(bean.getPrice()));
                    // An original price is passed only when it is higher than the price. For
                    // example, original 12.5 and price 10 show both, while equal prices show only
                    // the price.
                    if (bean.getOriginalPrice() > bean.getPrice()) {
                        podBundlePackagingBean.setOriginalPrice(String.valueOf(bean.getOriginalPrice()));
                    }
                    listBeans.add(podBundlePackagingBean);
                }
                OrderUtils.openPodOrBundlePackagingsDialog(this, 0, listBeans.size(), totalQuantity, null, listBeans, null);
            } else if (view.getId() == R.id.podLayout) {
                // POD rows are fetched by product code, and the result comes back through
                // showPodDetail.
                mPresenter.getPodDetail(data.get(position).getProductCode());
            } else if ((view.getId() == R.id.refundLayout || view.getId() == R.id.resendLayout) && responseData != null && responseData.getDetailVO() != null) {
                // Refund and resend taps follow the same routing as the popup's view-dispute
                // entry: the list for zero or several ids, the refund detail for exactly one.
                if (CommonUtils.listIsEmpty(responseData.getDetailVO().getDisputeIds()) || responseData.getDetailVO().getDisputeIds().size() > 1) {
                    ARouter.getInstance().build("/app/rn/default/ReactActivity")
                            .withString(START_ACTIVITY_INTENT, "/disputeList").withString("orderCode", orderNo).navigation();
                } else if (responseData.getDetailVO().getDisputeIds().size() == 1) {
                    ARouter.getInstance().build("/app/rn/default/ReactActivity")
                            .withString(START_ACTIVITY_INTENT, "/disputeRefundDetail").withString("id", responseData.getDetailVO().getDisputeIds().get(0)).navigation();
                }
            }
        }
    }
}
