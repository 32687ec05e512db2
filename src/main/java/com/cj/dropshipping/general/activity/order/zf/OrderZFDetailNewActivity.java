/*
 * Shows the full detail of one order and the actions the user can take on it. The list row arrives
 * as JSON in the starting intent, and its order code drives every request. reload asks the
 * presenter for the detail, and showData, the view callback, renders it and rebuilds the click
 * handlers from that response. updateLockTime and initWeightInquiryView then run in that order to
 * decide which action buttons show, so the last one to run wins. Payment, recheck, cancel, delete
 * and logistics-enquiry results come back through the other contract callbacks, which either move
 * to another screen or reload.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFDetailContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFDetailAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.ui.activity.dropshipping.OrderTranslateRouteActivity;
import com.cj.order.ui.activity.order.OrderTrackActivity;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.SourcingAddBelowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * zf订单详情
 *
 */
public class OrderZFDetailNewActivity extends BaseWithErrorViewActivity<OrderZFDetailAppPresenter> implements OrderZFDetailContract.View {

    /**
     * View references, bound by findViewById in initEventAndData. If that method finishes early
     * because the order is missing, none of them is assigned.
     */
    ImageView button_back;
    TextView tv_cj_order_number;
    ImageView iv_status;
    TextView tv_status_title;
    TextView name;
    TextView phone;
    TextView tv_warehouse_name;
    TextView tv_quantity;
    TextView tv_total_amount, tv_total_amount2;
    ImageView iv_detail;
    TextView tv_shipping_method;
    ImageView iv_track;
    TextView tv_tracking_number;
    TextView tv_status;
    Button tv_delete;
    TextView tv_warehouse_Title;
    TextView tv_weight;
    TextView tv_shipping_info;
    TextView detail2;
    TextView tradeView;
    TextView disputeView;

    TextView createTime;
    TextView paidTime;

    // 以下为操作
    Button btn_pay;
    Button btn_recheck;
    Button btn_cancel;
    /**
     * A row that opens the product list for this order. Its click handler is set in showData, so
     * it does nothing until the first detail response has been rendered.
     */
    View ll_quantity_more;
    View ll_action, disputeLayout, taxLayout;
    TextView tv_tax;
    Button btn_dispute;
    View serviceFeeLayout;
    View ll_shiping_cost2;
    View ll_inbound_cost2;

    View iossOpLayout;
    TextView tv_ioss;
    ImageView copyTrView, copyOrderView;
    View ll_tracking_number;
    // 物流询价
    ImageView inquiryWarn;
    TextView tv_weight_inquiry;
    TextView tv_cj_shipping_cose2, tv_inbound_cost2;
    View ll_weight_inquiry;
    TextView more_options_button;

    /**
     * The list-row order parsed from the intent extra. Its order code is the key for every
     * presenter call and navigation. When the order type arrives as 0, initEventAndData derives it
     * from the code prefix.
     */
    OrderZFListResponse.DataDTO.ContentDTO orderListBean;
    /**
     * The latest detail response kept by showData. It stays null until the first response arrives,
     * which is why the click handlers and dialogs check it before reading from it.
     */
    OrderZFDetailNewResponse data;
    /**
     * Kept in a field so the type-0 branch of showRecheckInquiry can dismiss it. The dialog is
     * built with setClickConfirmDismiss(false), so it stays open after its confirm button is
     * pressed.
     */
    private NormalRemindDialog recheckDialog;
    /**
     * Screen x and y of more_options_button, filled by showPop and read again by getChildView to
     * place the popup's pointer.
     */
    private int[] rightImageViewLocation = new int[2];

    /**
     * Returns the layout id and, as a side effect, makes the status bar transparent and pads the
     * content bottom by the navigation bar height.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // The navigation bar height goes through dip2px before it is used as the padding value.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_detail_new;
    }


    /**
     * Parses the order from the intent, binds the views and click handlers, fills in the order
     * type, then calls initView, reload and the EventBus registration in that order.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The extra is written by startInstance as Gson JSON. A parse failure is only printed, and
        // orderListBean then stays null, so the guard below closes the screen.
        String orderJsonStr = getIntent().getStringExtra("orderListBean");
        try {
            orderListBean = new Gson().fromJson(orderJsonStr, OrderZFListResponse.DataDTO.ContentDTO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An order without a code cannot be loaded. The activity finishes before any view is bound
        // or any listener is registered, so nothing below runs for such input.
        if (orderListBean == null || TextUtils.isEmpty(orderListBean.getOrderCode())) {
            finish();
            return;
        }

        button_back = findViewById(R.id.button_back);
        tv_cj_order_number = findViewById(R.id.orderLabel);
        iv_status = findViewById(R.id.iv_status);
        tv_status_title = findViewById(R.id.tv_status_title);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        tv_warehouse_name = findViewById(R.id.tv_warehouse_name);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_total_amount2 = findViewById(R.id.tv_total_amount2);
        iv_detail = findViewById(R.id.iv_detail);
        tv_shipping_method = findViewById(R.id.tv_shipping_method);
        iv_track = findViewById(R.id.iv_track);
        tv_tracking_number = findViewById(R.id.tv_tracking_number);
        tv_status = findViewById(R.id.tv_status);
        tv_weight = findViewById(R.id.tv_weight);
        tv_shipping_info = findViewById(R.id.detail);
        detail2 = findViewById(R.id.detail2);
        tradeView = findViewById(R.id.tradeView);
        disputeView = findViewById(R.id.disputeView);
        createTime = findViewById(R.id.createTime);
        paidTime = findViewById(R.id.paidTime);

        btn_pay = findViewById(R.id.btn_pay);
        btn_recheck = findViewById(R.id.btn_recheck);
        btn_cancel = findViewById(R.id.btn_cancel);
        ll_quantity_more = findViewById(R.id.ll_quantity_more);
        ll_action = findViewById(R.id.ll_action);
        disputeLayout = findViewById(R.id.disputeLayout);
        taxLayout = findViewById(R.id.taxLayout);
        tv_tax = findViewById(R.id.tv_tax);
        btn_dispute = findViewById(R.id.btn_dispute);
        tv_delete = findViewById(R.id.tv_delete);
        copyOrderView = findViewById(R.id.copyOrderView);
        copyTrView = findViewById(R.id.copyTrView);
        ll_tracking_number = findViewById(R.id.ll_tracking_number);

        tv_warehouse_Title = findViewById(R.id.tv_warehouse_Title);
        serviceFeeLayout = findViewById(R.id.serviceFeeLayout);
        ll_shiping_cost2 = findViewById(R.id.ll_shiping_cost2);
        ll_inbound_cost2 = findViewById(R.id.ll_inbound_cost2);
        tv_cj_shipping_cose2 = findViewById(R.id.tv_cj_shipping_cose2);
        tv_inbound_cost2 = findViewById(R.id.tv_inbound_cost2);

        iossOpLayout = findViewById(R.id.iossOpLayout);
        tv_ioss = findViewById(R.id.tv_ioss);
        inquiryWarn = findViewById(R.id.inquiryWarn);
        tv_weight_inquiry = findViewById(R.id.tv_weight_inquiry);
        more_options_button = findViewById(R.id.more_options_button);
        ll_weight_inquiry = findViewById(R.id.ll_weight_inquiry);

        // The three action buttons call the same public handlers that the "more options" popup
        // uses. Those handlers read data and orderListBean at click time, not at binding time.
        btn_pay.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onPayClick();
            }
        });
        btn_recheck.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onRecheck();

            }
        });
        btn_cancel.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onCancelClick();
            }
        });
        // Header-area clicks: the product status layout opens tracking, the ticket view opens the
        // log, and the head layout shows the inventory lock toast.
        findViewById(R.id.productStatusLayout).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onProductStatusActivity();
            }
        });
        findViewById(R.id.ticketView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onViewLog();
            }
        });
        findViewById(R.id.headLayout).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onHeadClicked();
            }
        });

        // The type is derived only when it arrived as 0. Prefixes are checked in this order, so
        // "ZFPF" must come before "ZF": a code "ZFPF01" gets 3, "ZF01" gets 1 and "SY01" gets 2.
        // Any other prefix leaves the type at 0.
        if (orderListBean.getOrderType() == 0) {
            String orderCode = orderListBean.getOrderCode();
            if (orderCode.startsWith("SY")) {
                orderListBean.setOrderType(2);
            } else if (orderCode.startsWith("ZFPF")) {
                orderListBean.setOrderType(3);
            } else if (orderCode.startsWith("ZF")) {
                orderListBean.setOrderType(1);
            }
        }
        // initView needs the bound views and orderListBean, so it runs after both. Registering
        // with EventBus delivers any sticky PaySuccEvent already posted to onEvent at once, which
        // triggers a second reload.
        initView();
        reload();
        EventBus.getDefault().register(this);
    }

    /**
     * Requests the detail for the current order code from the presenter. The same call is used on
     * resume, after payment success and after a recheck cancel.
     */
    @Override
    public void reload() {
        mPresenter.getData(orderListBean.getOrderCode());
    }

    /**
     * Sets the listeners that do not depend on a loaded response. Each of them checks data itself,
     * because it can still be null when the user taps.
     */
    protected void initView() {

        button_back.setOnClickListener(view -> finish());
        // Orders whose code starts with "SY" hide the recipient name and phone, the info line, the
        // shipping address and the extra contact line. showData only ever hides detail2 again for
        // these orders, never shows it.
        if (orderListBean.getOrderCode().startsWith("SY")) {
            findViewById(R.id.namePhoneLayout).setVisibility(View.GONE);
            findViewById(R.id.infoLine).setVisibility(View.GONE);
            tv_shipping_info.setVisibility(View.GONE);
            detail2.setVisibility(View.GONE);
        }
        // Deletion asks for confirmation first. On confirm it calls removeCanceledDirectOrder. The
        // delete button is only made visible for status "8", in showData and updateLockTime.
        tv_delete.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new NormalRemindDialog(OrderZFDetailNewActivity.this)
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.removeCanceledDirectOrder(orderListBean.getOrderCode());
                            }

                        })
                        .initDialog("")
                        .setTileAndContent("Are you sure to delete this order?", "It may not be able to be found afterward.")
                        .show();
            }
        });
        // With exactly one dispute id, this opens that dispute's detail route with the id. With
        // any other count it opens the dispute list route filtered by this order code. Nothing
        // happens until a response carrying dispute info has arrived.
        disputeLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data != null && data.getData() != null && data.getData().getDetailDisputeInfoVO() != null) {
                    if (data.getData().getDetailDisputeInfoVO().getDisputeIds().size() == 1) {
                        ARouter.getInstance().build("/app/rn/default/ReactActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "/disputeRefundDetail")
                                .withString("id", data.getData().getDetailDisputeInfoVO().getDisputeIds().get(0))
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/app/rn/default/ReactActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "/disputeList")
                                .withString("orderCode", orderListBean.getOrderCode())
                                .navigation();
                    }
                }
            }
        });
        // The amount text, its second variant and the detail arrow all open the same price
        // breakdown dialog.
        tv_total_amount.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPriceDialog();
            }
        });
        tv_total_amount2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPriceDialog();
            }
        });
        iv_detail.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPriceDialog();
            }
        });
        // The warning icon only acts while the enquiry status is positive. It then shows the text
        // and hint list for that status.
        inquiryWarn.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data != null && data.getData() != null && data.getData().getLogisticsEnquiryStatus() > 0) { //物流询价中
                    showInquiryDialog(data.getData().getLogisticsEnquiryStatus());
                }
            }
        });
    }

    /**
     * A single-button dialog whose title is the status text for type and whose body is the hint
     * list for it, left-aligned.
     */
    private void showInquiryDialog(int type) {
        NormalSingleRemindDialog dialog = new NormalSingleRemindDialog(this);
        dialog.initDialog("");
        dialog.setClickButtonLabel(getString(R.string.label_confirm));
        dialog.setContentGravity(Gravity.START);
        dialog.setTileAndContent(OrderLocalDataUtils.getInquiryStatus(type), "");
        dialog.setContentList(OrderLocalDataUtils.getInquiryStatusHintList(type));
        dialog.show();
    }


    /**
     * Builds the bottom-sheet price breakdown from the loaded detail. It returns silently before
     * the first response. Each row's visibility is set here from the response fields rather than
     * kept from an earlier show.
     */
    private void showPriceDialog() {
        if (data == null || data.getData() == null) {
            return;
        }
        // convert runs to fill the dialog's views. The anonymous subclass reads both the
        // activity's data field and its own local data1, which hold the same response.
        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_zf_order_detail_view_amount_detail) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(com.cj.order.R.id.iv_close, view -> dismiss());
                OrderZFDetailNewResponse.DataDTO data1 = data.getData();
                // The total is copied from the page's amount text, so during an active enquiry it
                // shows the status text instead of a number.
                holder.setText(R.id.total, tv_total_amount.getText().toString().trim());
                holder.setText(R.id.tv_product_total, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getOrderAmount())));
                // The shipping price shows as money only when the enquiry status is 0 or below, or
                // exactly 2. For example, status 1 shows the status text from getInquiryStatus in
                // place of the postage.
                if (data1.getLogisticsEnquiryStatus() <= 0 || data1.getLogisticsEnquiryStatus() == 2) {
                    holder.setText(R.id.tv_cj_shipping_cost2, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getPostage())));
                } else {
                    holder.setText(R.id.tv_cj_shipping_cost2, OrderLocalDataUtils.getInquiryStatus(data1.getLogisticsEnquiryStatus()));
                }
                // Each warning icon opens a one-button dialog whose message is the matching string
                // resource (ICMS, DDP handling fee, duty).
                holder.getView(R.id.warningICMSView).setOnClickListener(view -> {
                    new NormalSingleRemindDialog(OrderZFDetailNewActivity.this)
                            .initDialog(getString(R.string.label_icms))
                            .setClickButtonLabel(getString(R.string.label_ok))
                            .show();
                });
                holder.getView(R.id.warningDdpView).setOnClickListener(view -> {
                    new NormalSingleRemindDialog(OrderZFDetailNewActivity.this)
                            .initDialog(getString(R.string.label_ddp_handling_fee))
                            .setClickButtonLabel(getString(R.string.label_ok))
                            .show();
                });
                holder.getView(R.id.warningDutyView).setOnClickListener(view -> {
                    new NormalSingleRemindDialog(OrderZFDetailNewActivity.this)
                            .initDialog(getString(R.string.label_duty))
                            .setClickButtonLabel(getString(R.string.label_ok))
                            .show();
                });
                View ll_inbound_cost = holder.getView(R.id.ll_inbound_cost);
                View ll_shiping_cost2 = holder.getView(R.id.ll_shiping_cost2);
                View handlingLayout = holder.getView(R.id.handlingLayout);
                View ioss_hint_layout = holder.getView(R.id.ioss_hint_layout);
                View icmsLayout = holder.getView(R.id.icmsLayout);
                View dutyLayout = holder.getView(R.id.dutyLayout);
                View ccfLayout = holder.getView(R.id.ccfLayout);
                View dutyUsaLayout = holder.getView(R.id.dutyUsaLayout);
                View ddpLayout = holder.getView(R.id.ddpLayout);
                View offLayout = holder.getView(R.id.offLayout);
                View disDetailLayout = holder.getView(R.id.disDetailLayout);
                TextView tv_off_fee = holder.getView(R.id.tv_off_fee);
                TextView tv_inbound_cost = holder.getView(R.id.tv_inbound_cost);
                TextView tv_ioss_fee = holder.getView(R.id.tv_ioss_fee);
                TextView ioss_handling_fee = holder.getView(R.id.ioss_handling_fee);
                TextView handlingHintView = holder.getView(R.id.handlingHintView);
                TextView tv_ddp_fee = holder.getView(R.id.tv_ddp_fee);
                TextView tv_icms_fee = holder.getView(R.id.tv_icms_fee);
                TextView tv_duty_fee = holder.getView(R.id.tv_duty_fee);
                TextView tv_duty_usa_fee = holder.getView(R.id.tv_duty_usa_fee);
                TextView tv_ccf_fee = holder.getView(R.id.tv_ccf_fee);
                // The service fee is written in every case. Whether its row is visible depends on
                // the order-code branch further down.
                tv_inbound_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getServiceFee())));

                //商品优惠明细
                View productCostLayout = holder.getView(R.id.productCostLayout);
                View ll_shiping_cost2_dis = holder.getView(R.id.ll_shiping_cost2_dis);
                // The discount block shows when any of the three discount amounts is non-zero. The
                // displayed "off" total, however, adds only the product and postage discounts, for
                // example 1.50 + 0.25 giving 1.75. Each sub-row hides when its own part is 0.
                if (data1.getDiscountMoney() != 0 || data1.getProductDiscountMoney() != 0 || data1.getPostageDiscountMoney() != 0) {
                    offLayout.setVisibility(View.VISIBLE);
                    disDetailLayout.setVisibility(View.VISIBLE);
                    tv_off_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(data1.getProductDiscountMoney(), data1.getPostageDiscountMoney()))));

                    productCostLayout.setVisibility(data.getData().getProductDiscountMoney() != 0 ? View.VISIBLE : View.GONE);
                    ll_shiping_cost2_dis.setVisibility(data.getData().getPostageDiscountMoney() != 0 ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_product_total_dis, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getProductDiscountMoney())));
                    holder.setText(R.id.tv_cj_shipping_cost2_dis, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getPostageDiscountMoney())));
                } else {
                    offLayout.setVisibility(View.GONE);
                    disDetailLayout.setVisibility(View.GONE);
                }

                // For "SY" orders each cost row follows its own settlement method: the inbound row
                // shows when settlementMethod is 1, and the shipping row when
                // postageSettlementMethod is 1. When both are 1, both rows show. Other orders
                // always show shipping and hide inbound.
                if (orderListBean.getOrderCode().startsWith("SY")) {
                    int postageSettlementMethod = data1.getPostageSettlementMethod();
                    int settlementMethod = data1.getSettlementMethod();
                    if (postageSettlementMethod == 1 && settlementMethod == 1) {
                        ll_inbound_cost.setVisibility(View.VISIBLE);
                        ll_shiping_cost2.setVisibility(View.VISIBLE);
                    } else {
                        ll_inbound_cost.setVisibility(settlementMethod == 1 ? View.VISIBLE : View.GONE);
                        ll_shiping_cost2.setVisibility(postageSettlementMethod == 1 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    ll_shiping_cost2.setVisibility(View.VISIBLE);
                    ll_inbound_cost.setVisibility(View.GONE);
                }

                // iossType 1 and 2 show the hint row with "---" as the fee and differ only in the
                // toast text. Type 3 shows the real taxes, the handling fee and their rows. Any
                // other value hides all three IOSS views.
                int iossType = data1.getIossType();
                if (iossType == 1) {
                    handlingHintView.setVisibility(View.GONE);
                    handlingLayout.setVisibility(View.GONE);
                    tv_ioss_fee.setText("---");
                    ioss_hint_layout.setOnClickListener(view -> ToastHelper.normal(getString(R.string.hint_the_package_will_be_declared_without_an_ioss_id)));
                    ioss_hint_layout.setVisibility(View.VISIBLE);
                } else if (iossType == 2) {
                    handlingHintView.setVisibility(View.GONE);
                    handlingLayout.setVisibility(View.GONE);
                    tv_ioss_fee.setText("---");
                    ioss_hint_layout.setVisibility(View.VISIBLE);
                    ioss_hint_layout.setOnClickListener(view -> ToastHelper.normal(getString(R.string.hint_the_recipient_will_be_required_to_pay_the_vat)));
                } else if (iossType == 3) {
                    tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getIossTaxes())));
                    ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getIossTaxHandlingFee())));
                    handlingHintView.setVisibility(View.VISIBLE);
                    handlingLayout.setVisibility(View.VISIBLE);
                    ioss_hint_layout.setVisibility(View.VISIBLE);
                    ioss_hint_layout.setOnClickListener(view -> ToastHelper.normal(getString(R.string.hint_the_recipient_will_be_required_to_pay_the_vat)));
                } else {
                    ioss_hint_layout.setVisibility(View.GONE);
                    handlingLayout.setVisibility(View.GONE);
                    handlingHintView.setVisibility(View.GONE);
                }
                // taxesType 2 shows the ICMS, duty and DDP rows. The DDP row reuses the IOSS tax
                // handling fee as its amount.
                icmsLayout.setVisibility((data1.getTaxesType() == 2) ? View.VISIBLE : View.GONE);
                dutyLayout.setVisibility((data1.getTaxesType() == 2) ? View.VISIBLE : View.GONE);
                ddpLayout.setVisibility((data1.getTaxesType() == 2) ? View.VISIBLE : View.GONE);
                if ((data1.getTaxesType() == 2)) {
                    tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getIossTaxHandlingFee())));
                    tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getIcmsTaxes())));
                    tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getDutyTaxes())));
                }
                // Both rows are hidden first, so they show only under taxesType 3 and only for an
                // amount above 0. For example, duty 0 with a handling fee of 2 shows just the CCF
                // row.
                dutyUsaLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);
                if (data1.getTaxesType() == 3) {
                    if (data1.getDutyTaxes() > 0) {
                        dutyUsaLayout.setVisibility(View.VISIBLE);
                        tv_duty_usa_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getDutyTaxes())));

                    }
                    if (data1.getIossTaxHandlingFee() > 0) {
                        ccfLayout.setVisibility(View.VISIBLE);
                        tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data1.getIossTaxHandlingFee())));
                    }
                }


            }
        }.setWidthAndHeight(-1, -2)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Unregisters from EventBus after the base teardown. Registration happens only at the end of
     * initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A logged-out user is sent out of the screen. Otherwise the detail is fetched again each time
     * the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }
        reload();
    }


    /**
     * The order is serialized with Gson into the "orderListBean" extra, which initEventAndData
     * parses back.
     */
    public static void startInstance(Activity activity, OrderZFListResponse.DataDTO.ContentDTO orderListBean) {
        activity.startActivity(new Intent(activity, OrderZFDetailNewActivity.class).putExtra("orderListBean", new Gson().toJson(orderListBean)));
    }

    /**
     * 支付成功返回
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        // Sticky, so a PaySuccEvent posted before this activity registered is still delivered on
        // registration. The screen reloads to pick up the paid status.
        reload();
    }

    /**
     * Renders one detail response into the page and rebinds the handlers that capture dataDTO.
     * Several visibilities are reset to GONE before being conditionally shown, so repeated calls
     * do not keep stale state.
     */
    @Override
    public void showData(OrderZFDetailNewResponse data) {
        // A null response leaves the previous data and views unchanged. A non-null response with a
        // null getData() is not checked here.
        if (data == null) return;
        this.data = data;
        OrderZFDetailNewResponse.DataDTO dataDTO = data.getData();
        // The presenter maps the status string to the status icon resource.
        iv_status.setImageResource(mPresenter.getStatusImage(dataDTO.getStatus()));
        tv_cj_order_number.setText(dataDTO.getOrderCode());
        name.setText(dataDTO.getCustomerName());
        phone.setText(dataDTO.getPhone());
        tv_warehouse_name.setText(dataDTO.getAreaEnName());
        tv_quantity.setText(String.valueOf(dataDTO.getOrderQuantity()));
        // With the enquiry status at 0 or below, or exactly 2, the order amount shows with the
        // detail arrow. Otherwise the second amount view shows the enquiry status text, and the
        // arrow is hidden, so the breakdown can then only be opened from that text.
        if (dataDTO.getLogisticsEnquiryStatus() <= 0 || dataDTO.getLogisticsEnquiryStatus() == 2) {
            tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getAmount()))); // 订单总金额
            tv_total_amount2.setVisibility(View.GONE);
            tv_total_amount.setVisibility(View.VISIBLE);
            iv_detail.setVisibility(View.VISIBLE);
        } else {
            tv_total_amount.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));
            tv_total_amount2.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));
            tv_total_amount2.setVisibility(View.VISIBLE);
            tv_total_amount.setVisibility(View.GONE);
            iv_detail.setVisibility(View.GONE);
        }

        // Shipping cost shows the postage only for status 0 or 2. A negative status falls through
        // to the status text here, unlike the amount check above, which accepts anything at or
        // below 0.
        if (dataDTO.getLogisticsEnquiryStatus() == 0 || dataDTO.getLogisticsEnquiryStatus() == 2) {
            tv_cj_shipping_cose2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getPostage())));
        } else {
            tv_cj_shipping_cose2.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));
        }
        tv_inbound_cost2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getServiceFee())));

        // The logistic name is turned into its display name by SPHelper.
        tv_shipping_method.setText(SPHelper.getSpHelper().getShowMethodName(dataDTO.getLogisticName()));
        // An empty tracking number shows "---   " and hides the track icon. The tracking text then
        // forwards clicks to the icon only when a number exists.
        if (TextUtils.isEmpty(dataDTO.getTrackingNumber())) {
            tv_tracking_number.setText("---   ");
        } else {
            tv_tracking_number.setText(dataDTO.getTrackingNumber());
        }
        iv_track.setVisibility(TextUtils.isEmpty(dataDTO.getTrackingNumber()) ? View.GONE : View.VISIBLE); // 为空后不显示物流图标
        // These listeners are recreated on every showData call. Each one captures this call's
        // dataDTO, so it acts on the newest response.
        tv_tracking_number.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataDTO != null && !TextUtils.isEmpty(dataDTO.getTrackingNumber())) {
                    iv_track.callOnClick(); //查看物流
                }
            }
        });
        copyOrderView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataDTO != null && !TextUtils.isEmpty(dataDTO.getOrderCode())) {
                    CommonUtils.copyClipBoardText(dataDTO.getOrderCode());
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }

            }
        });
        tv_cj_order_number.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataDTO != null && !TextUtils.isEmpty(dataDTO.getOrderCode())) {
                    CommonUtils.copyClipBoardText(dataDTO.getOrderCode());
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        // 查询物流的路径
        iv_track.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dataDTO != null && !TextUtils.isEmpty(dataDTO.getTrackingNumber())) {
                    // Builds a minimal dropshipping-detail bean holding only the order code, the
                    // logistics fields and the recipient fields. OrderTranslateRouteActivity
                    // accepts that bean type, so this order is adapted into it.
                    OrderDropshippingDetailResponse.DataBean orderBean = new OrderDropshippingDetailResponse.DataBean();
                    OrderDropshippingDetailResponse.DataBean.DetailVOBean detailVOBean = new OrderDropshippingDetailResponse.DataBean.DetailVOBean();
                    detailVOBean.setOrderCode(dataDTO.getOrderCode());

                    OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean orderLogisticsBaseVOBean = new OrderDropshippingDetailResponse.DataBean.OrderLogisticsBaseVOBean();
                    orderLogisticsBaseVOBean.setTrackingNumber(dataDTO.getTrackingNumber());
                    orderLogisticsBaseVOBean.setLogisticsName(dataDTO.getLogisticName());
                    // Falls back to the second storage name when the area name is empty.
                    orderLogisticsBaseVOBean.setAreaEnName(TextUtils.isEmpty(dataDTO.getAreaEnName()) ? dataDTO.getStorageNo2Name() : dataDTO.getAreaEnName());

                    OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean orderClientInfoVOBean = new OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean();
                    orderClientInfoVOBean.setCustomerName(dataDTO.getCustomerName());
                    orderClientInfoVOBean.setPhone(dataDTO.getPhone());
                    orderClientInfoVOBean.setShippingAddress(dataDTO.getShippingAddress());
                    orderClientInfoVOBean.setShippingAddress2(dataDTO.getShippingAddress2());
                    orderClientInfoVOBean.setCity(dataDTO.getCity());
                    orderClientInfoVOBean.setProvince(dataDTO.getProvince());
                    orderClientInfoVOBean.setCountry(dataDTO.getCountry());
                    orderClientInfoVOBean.setEmail(dataDTO.getEmail());
                    orderClientInfoVOBean.setTaxid(dataDTO.getTaxid());
                    orderClientInfoVOBean.setIossNumber(dataDTO.getIossNumber());
                    orderClientInfoVOBean.setConsigneeId(dataDTO.getConsigneeId());
                    orderClientInfoVOBean.setZipCode(dataDTO.getZip());
                    orderClientInfoVOBean.setCountyTown(dataDTO.getCountyTown());

                    orderBean.setOrderClientInfoVO(orderClientInfoVOBean);
                    orderBean.setDetailVO(detailVOBean);
                    orderBean.setOrderLogisticsBaseVO(orderLogisticsBaseVOBean);

                    OrderTranslateRouteActivity.startInstanceActivity(OrderZFDetailNewActivity.this, orderBean);
                }
            }
        });


        // The weight is cast to int before formatting, which drops the fraction: 123.9 becomes
        // "123g".
        tv_weight.setText(String.format("%sg", (int) dataDTO.getOrderWeight()));
        // Payment order codes are joined with "," for both display and copying. With no codes the
        // text is "---   " and the copy icon is hidden.
        if (CommonUtils.listIsEmpty(dataDTO.getPaymentOrderCodeList())) {
            tradeView.setText("---   ");
            copyTrView.setVisibility(View.GONE);
        } else {
            String comb = CommonUtils.getCombList(dataDTO.getPaymentOrderCodeList(), ",");
            tradeView.setText(comb);
            copyTrView.setVisibility(View.VISIBLE);
        }
        copyTrView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataDTO != null && !CommonUtils.listIsEmpty(dataDTO.getPaymentOrderCodeList())) {
                    String comb = CommonUtils.getCombList(dataDTO.getPaymentOrderCodeList(), ",");
                    CommonUtils.copyClipBoardText(comb);
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        tradeView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dataDTO != null && !CommonUtils.listIsEmpty(dataDTO.getPaymentOrderCodeList())) {
                    String comb = CommonUtils.getCombList(dataDTO.getPaymentOrderCodeList(), ",");
                    CommonUtils.copyClipBoardText(comb);
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });

        // Non-empty address parts are collected in the order address, address 2, county/town,
        // city, province, zip, country, then joined with ",". Empty or null parts are skipped, so
        // no blank slots appear.
        ArrayList<String> logisticsAddress = new ArrayList<>();
        if (dataDTO.getShippingAddress() != null && !TextUtils.isEmpty(dataDTO.getShippingAddress())) {
            logisticsAddress.add(dataDTO.getShippingAddress());
        }
        if (dataDTO.getShippingAddress2() != null && !TextUtils.isEmpty(dataDTO.getShippingAddress2())) {
            logisticsAddress.add(dataDTO.getShippingAddress2());
        }
        if (dataDTO.getCountyTown() != null && !TextUtils.isEmpty(dataDTO.getCountyTown())) {
            logisticsAddress.add(dataDTO.getCountyTown());
        }
        if (dataDTO.getCity() != null && !TextUtils.isEmpty(dataDTO.getCity())) {
            logisticsAddress.add(dataDTO.getCity());
        }
        if (dataDTO.getProvince() != null && !TextUtils.isEmpty(dataDTO.getProvince())) {
            logisticsAddress.add(dataDTO.getProvince());
        }
        if (dataDTO.getZip() != null && !TextUtils.isEmpty(dataDTO.getZip())) {
            logisticsAddress.add(dataDTO.getZip());
        }
        if (dataDTO.getCountry() != null && !TextUtils.isEmpty(dataDTO.getCountry())) {
            logisticsAddress.add(dataDTO.getCountry());
        }

        tv_shipping_info.setText(CommonUtils.getCombList(logisticsAddress, ","));

        // Email, tax id and consignee id are trimmed, and " | " separates them only after the
        // first present one. With email "x" and tax id "7" this gives "Email: x | Tax Id: 7". If
        // all three are blank, the line is hidden.
        StringBuilder detail2Str = new StringBuilder();
        if (dataDTO.getEmail() != null && !TextUtils.isEmpty(dataDTO.getEmail().trim())) {
            detail2Str.append("Email: ").append(dataDTO.getEmail().trim());
        }
        if (dataDTO.getTaxid() != null && !TextUtils.isEmpty(dataDTO.getTaxid().trim())) {
            if (!(TextUtils.isEmpty(detail2Str.toString())))
                detail2Str.append(" | ");
            detail2Str.append("Tax Id: ").append(dataDTO.getTaxid().trim());
        }
        if (dataDTO.getConsigneeId() != null && !TextUtils.isEmpty(dataDTO.getConsigneeId().trim())) {
            if (!(TextUtils.isEmpty(detail2Str.toString())))
                detail2Str.append(" | ");
            detail2Str.append("Consignee Id: ").append(dataDTO.getConsigneeId().trim());
        }
        if (!TextUtils.isEmpty(detail2Str.toString())) {
            detail2.setText(detail2Str.toString());
            detail2.setVisibility(View.VISIBLE);
        } else {
            detail2.setVisibility(View.GONE);
        }

        // Delete is hidden by default and shown again below only for status "8".
        tv_delete.setVisibility(View.GONE);
        boolean hasDispute = false;
        if (dataDTO.getDetailDisputeInfoVO() != null && !CommonUtils.listIsEmpty(dataDTO.getDetailDisputeInfoVO().getDisputeIds())) {
            hasDispute = true;
        }

        // The sub-status text is hidden unless there is a dispute. updateLockTime may show it
        // again for status "3" and then overwrite the text.
        tv_status.setVisibility(View.GONE);
        if (hasDispute) {
            tv_status.setText("(Dispute Opened)");
            tv_status.setVisibility(View.VISIBLE);
        }
        // Maps the status code to a title label. "61" and "6" share one label, as do "7" and "14".
        // Any unlisted code shows the pending label.
        switch (dataDTO.getStatus()) {
            case "3":
                tv_status_title.setText(R.string.label_awaiting_payment);
                break;
            case "61":
            case "6":
                tv_status_title.setText(R.string.label_awaiting_shipment);
                break;
            case "12":
                tv_status_title.setText(R.string.label_dispatched);
                break;
            case "7":
            case "14":
                tv_status_title.setText(R.string.label_complete);
                break;
            case "8":
                tv_status_title.setText(R.string.label_cancelled);
                break;
            case "5":
                tv_status_title.setText(R.string.label_refunded);
                break;
            case "11":
                tv_status_title.setText(R.string.label_payment_being_processed);
                break;
            case "13":
                tv_status_title.setText(R.string.label_closed);
                break;
            default:
                tv_status_title.setText(R.string.label_pending);
                break;
        }
        // A non-empty server description replaces the mapped title only when there is no dispute.
        // With a dispute, the title keeps the mapped label and the sub-status keeps "(Dispute
        // Opened)".
        if (!TextUtils.isEmpty(dataDTO.getStatusDesc())) {
            if (!hasDispute) {
                tv_status_title.setText(dataDTO.getStatusDesc());
            } else {
                tv_status.setText("(Dispute Opened)");
            }
        }
        // The product list is opened by order code.
        ll_quantity_more.setOnClickListener(v -> {
            OrderZFProductListActivity.startInstance(OrderZFDetailNewActivity.this, orderListBean.getOrderCode());
        });
        // Disputes can be opened only when the response allows it and a payment date above 0
        // exists.
        btn_dispute.setVisibility(View.GONE);
        if (dataDTO.isOpenDispute() && dataDTO.getPaymentDate() > 0) {
            btn_dispute.setVisibility(View.VISIBLE);
            btn_dispute.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(OrderZFDetailNewActivity.this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT, "/chooseProducts");
                intent.putExtra("orderCode", orderListBean.getOrderCode());
                // The React Native screen gets order type "3" for local types 2 and 4, and "2" for
                // every other type.
                intent.putExtra("orderType", orderListBean.getOrderType() == 2 || orderListBean.getOrderType() == 4 ? "3" : "2");
                startActivity(intent);
            });
        }

        // A cancelled order drops pay, recheck and cancel and shows delete. updateLockTime repeats
        // this and also shows the action bar.
        if (TextUtils.equals(data.getData().getStatus(), "8")) { // 取消
            btn_pay.setVisibility(View.GONE);
            btn_recheck.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }
        // The dispute row shows all dispute ids joined with ",". Its click handler in initView
        // chooses between the detail and list routes.
        if (dataDTO.getDetailDisputeInfoVO() != null && !CommonUtils.listIsEmpty(dataDTO.getDetailDisputeInfoVO().getDisputeIds())) {
            disputeLayout.setVisibility(View.VISIBLE);
            String comb = CommonUtils.getCombList(dataDTO.getDetailDisputeInfoVO().getDisputeIds(), ",");
            disputeView.setText(comb);
        } else {
            disputeLayout.setVisibility(View.GONE);
        }

        // The tax row shows only when a tax id is present. For "YJ" and "SY" codes its label
        // becomes "VAT". It is never set back, so a relabel lasts for this activity instance.
        String tax = dataDTO.getTaxid();
        if (TextUtils.isEmpty(tax)) {
            taxLayout.setVisibility(View.GONE);
        } else {
            taxLayout.setVisibility(View.VISIBLE);
            tv_tax.setText(tax);
            if (orderListBean.getOrderCode().startsWith("YJ") || orderListBean.getOrderCode().startsWith("SY")) {
                TextView vatLabel = findViewById(R.id.vatLabel);
                vatLabel.setText("VAT");
            }
        }

        // Dates of 0 or below show "---". Otherwise they are formatted with an English month and
        // time.
        if (dataDTO.getCreateDate() > 0) {
            createTime.setText(DateUtils.getDateToStringEnMonthHHmmSS(dataDTO.getCreateDate()));
        } else {
            createTime.setText("---");
        }

        if (dataDTO.getPaymentDate() > 0) {
            paidTime.setText(DateUtils.getDateToStringEnMonthHHmmSS(dataDTO.getPaymentDate()));
        } else {
            paidTime.setText("---");
        }

        // "SY" orders hide tracking, show the storage name under the warehouse title, and show the
        // service fee section unless both settlement methods are 1. Inside it, each cost row shows
        // only when its own method is not 1.
        if (orderListBean.getOrderCode().startsWith("SY")) {
            ll_tracking_number.setVisibility(View.GONE);
            tv_warehouse_Title.setText(getString(R.string.label_warehouse));
            tv_warehouse_name.setText(dataDTO.getStorageNo2Name());
            int postageSettlementMethod = dataDTO.getPostageSettlementMethod();
            int settlementMethod = dataDTO.getSettlementMethod();
            if (postageSettlementMethod == 1 && settlementMethod == 1) {
                serviceFeeLayout.setVisibility(View.GONE);
            } else {
                serviceFeeLayout.setVisibility(View.VISIBLE);
                ll_shiping_cost2.setVisibility(postageSettlementMethod == 1 ? View.GONE : View.VISIBLE);
                ll_inbound_cost2.setVisibility(settlementMethod == 1 ? View.GONE : View.VISIBLE);
            }

        } else {
            serviceFeeLayout.setVisibility(View.GONE);
            ll_tracking_number.setVisibility(View.VISIBLE);
            tv_warehouse_Title.setText(getString(R.string.label_ship_from));
        }
        // This must run after the status-based setup above, because it decides pay, recheck and
        // the action bar, and initWeightInquiryView, called at its end, may override those choices
        // again.
        updateLockTime();

        // IOSS types 1 to 3 show the IOSS row. Type 1 shows the "no IOSS" label and types 2 and 3
        // show the IOSS number. Other values hide the row.
        int iossType = data.getData().getIossType();
        if (iossType == 1) {
            tv_ioss.setText(getString(R.string.label_no_ioss));
            iossOpLayout.setVisibility(View.VISIBLE);
        } else if (iossType == 2) {
            tv_ioss.setText(data.getData().getIossNumber());
            iossOpLayout.setVisibility(View.VISIBLE);
        } else if (iossType == 3) {
            tv_ioss.setText(data.getData().getIossNumber());
            iossOpLayout.setVisibility(View.VISIBLE);
        } else {
            iossOpLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the inventory is still held for payment. It is recomputed by each updateLockTime
     * call against the current clock.
     */
    private boolean isLocked;

    /**
     * Sets the action bar and the pay or recheck buttons from the status and the payment expiry
     * time, then applies the enquiry rules. It reads data without a null check, so callers must
     * have a loaded response.
     */
    private void updateLockTime() {
        long locktime = data.getData().getPaymentExpirationTime();
        if (TextUtils.equals(data.getData().getStatus(), "3")) { // 待支付
            tv_status.setVisibility(View.VISIBLE);
            // For status "3", an expiry still in the future shows the closing time and the pay
            // button. An expiry at or before now, or an expiry of 0, shows the unlocked text and
            // the recheck button instead. For example, an expiry five minutes ahead sets isLocked
            // to true.
            if (locktime > 0) {
                if (locktime > System.currentTimeMillis()) {
                    tv_status.setText(getString(com.cj.order.R.string.label_order_closed_, DateUtils.getDateToStringEnMonthHHmmSSNoYear(locktime)));
                    btn_pay.setVisibility(View.VISIBLE);
                    btn_recheck.setVisibility(View.GONE);
                    isLocked = true;
                } else {
                    tv_status.setText(getString(R.string.label_inventory_unlocked));
                    btn_pay.setVisibility(View.GONE);
                    btn_recheck.setVisibility(View.VISIBLE);
                    isLocked = false;
                }
            } else {
                tv_status.setText(getString(R.string.label_inventory_unlocked));
                btn_pay.setVisibility(View.GONE);
                btn_recheck.setVisibility(View.VISIBLE);
                isLocked = false;
            }
            ll_action.setVisibility(View.VISIBLE);
        } else {
            ll_action.setVisibility(View.GONE);
        }

        // Cancelled orders keep the action bar visible so the delete button in it can be reached.
        if (TextUtils.equals(data.getData().getStatus(), "8")) { // 取消
            ll_action.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.GONE);
            btn_recheck.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }
        // Runs last, so the enquiry rules take precedence over the lock-based button choice.
        initWeightInquiryView();
    }

    /**
     * Applies the logistics-enquiry state on top of the lock rules. Any positive enquiry status
     * shows the weight-enquiry row. While awaiting payment, it switches between pay (with more
     * options) and recheck.
     */
    private void initWeightInquiryView() {
        if (data == null) return;
        OrderZFDetailNewResponse.DataDTO data1 = data.getData();
        ll_weight_inquiry.setVisibility(data1.getLogisticsEnquiryStatus() > 0 ? View.VISIBLE : View.GONE);
        inquiryWarn.setVisibility(TextUtils.equals(data1.getStatus(), "3") && data1.getLogisticsEnquiryStatus() > 0 ? View.VISIBLE : View.GONE);
        // The short status text is set even when the row is hidden.
        tv_weight_inquiry.setText(OrderLocalDataUtils.getInquiryStatusSim(data1.getLogisticsEnquiryStatus()));
        more_options_button.setVisibility(View.GONE);
        // For status "3" with an active enquiry, status 2 shows pay plus a "more options" button
        // and hides recheck and cancel. Any other positive status shows recheck and hides pay,
        // regardless of the lock result.
        if (TextUtils.equals(data.getData().getStatus(), "3") && data1.getLogisticsEnquiryStatus() > 0) {
            if (data1.getLogisticsEnquiryStatus() == 2) { // 询价成功
                btn_recheck.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                btn_pay.setVisibility(View.VISIBLE);
                more_options_button.setVisibility(View.VISIBLE);
                more_options_button.setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showPop(v);
                    }
                });
            } else {
                btn_recheck.setVisibility(View.VISIBLE);
                btn_pay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the small options popup anchored to more_options_button. The button's screen position
     * is stored first so getChildView can use it.
     */
    private void showPop(View view) {
        more_options_button.getLocationOnScreen(rightImageViewLocation);
        // The popup is 125dp wide. Its x is the screen width minus 248dp plus 58dp, about 190dp
        // from the right edge. Its y is the button's top minus 88dp, which places it above the
        // button.
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_order_zf_detail_window)
                .setSize(DpPxUtils.dip2px(this, 125), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1f)
                .build(this)
                .showAtLocation(more_options_button,
                        Gravity.NO_GRAVITY,
                        DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 248) + DpPxUtils.dip2px(this, 58),
                        rightImageViewLocation[1] - DpPxUtils.dip2px(this, 44) * 2
                );
    }

    /**
     * Binds the popup's content: positions its pointer and wires recheck and cancel, each of which
     * closes the popup after running the same handler as the main buttons.
     */
    private void getChildView(PopupWindow popupWindow, View view, int i) {
        SourcingAddBelowView sourcingAddBelowView = view.findViewById(R.id.sourcingAddBelowView);
        // The pointer's right margin is the screen width minus the button's left x, minus half the
        // button width, minus 32dp. This lines the pointer up with the button's centre.
        sourcingAddBelowView.setMarginRightLength(DpPxUtils.getWidth(this) - rightImageViewLocation[0] - more_options_button.getWidth() / 2 - DpPxUtils.dip2px(this, 32));
        view.findViewById(R.id.recheckView).setOnClickListener(view1 -> {
            onRecheck();
            CommonPopupWindow.dismiss();
        });
        view.findViewById(R.id.cancelView).setOnClickListener(view1 -> {
            onCancelClick();
            CommonPopupWindow.dismiss();
        });
    }

    /**
     * Re-evaluates the lock at tap time, because the expiry may have passed since the page was
     * drawn.
     */
    public void onPayClick() {
        if (data == null || data.getData() == null) {
            return;
        }
        updateLockTime();
        // When the inventory is no longer held, there is no payment. Type 2 orders open the
        // private confirm screen, and the others open the confirm screen in recheck mode, with the
        // order type.
        if (!isLocked) {
            if (orderListBean.getOrderType() == 2) {
                startActivity(new Intent(OrderZFDetailNewActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(START_ACTIVITY_INTENT, orderListBean.getOrderCode()));
            } else {
                OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFDetailNewActivity.this, orderListBean.getOrderCode(), orderListBean.getOrderType());
            }
            return;
        }
        // With the inventory still held, the presenter is asked for a pay id using the order code,
        // type and loaded amount. showPayId then continues to payment.
        mPresenter.getPayId(orderListBean.getOrderCode(), orderListBean.getOrderType(), data.getData().getAmount());
    }


    /**
     * Returns early if no detail with an order code has loaded yet.
     */
    public void onRecheck() {
        if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getOrderCode())) {
            return;
        }
        // Type 2 orders always go to the private confirm screen, whatever their enquiry state.
        if (orderListBean.getOrderType() == 2) {
            startActivity(new Intent(OrderZFDetailNewActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(START_ACTIVITY_INTENT, orderListBean.getOrderCode()));
        } else {
            // This reads the enquiry status from the loaded detail, so it reflects the latest
            // status returned for this order.
            if (data.getData().getLogisticsEnquiryStatus() > 0) { // 取消询价
                // An active enquiry is cancelled with flag 1, and this method returns without
                // opening the confirm screen itself.
                mPresenter.logisticsEnquiryCancel(orderListBean.getOrderCode(), 1);
                return;
            }
            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFDetailNewActivity.this, orderListBean.getOrderCode(), orderListBean.getOrderType());
        }
    }

    /**
     * Cancelling needs confirmation. Only the confirm button calls the presenter's cancelOrder
     * with this order code.
     */
    public void onCancelClick() {
        new NormalRemindDialog(OrderZFDetailNewActivity.this)
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.cancelOrder(orderListBean.getOrderCode());
                    }

                })
                .initDialog(getString(R.string.label_are_you_sure_to_cancel_order))
                .show();
    }

    /**
     * Opens the order tracking screen for this order code.
     */
    public void onProductStatusActivity() {
        OrderTrackActivity.startActivityInstance(OrderZFDetailNewActivity.this, orderListBean.getOrderCode());
    }

    /**
     * Opens the log screen for this order code.
     */
    public void onViewLog() {
        OrderZFLogActivity.startInstanceActivity(OrderZFDetailNewActivity.this, orderListBean.getOrderCode());
    }

    /**
     * Only for status "3": it refreshes the lock state and toasts whether the inventory is held or
     * released.
     */
    public void onHeadClicked() {
        if (data == null || data.getData() == null) {
            return;
        }
        if (!TextUtils.equals(data.getData().getStatus(), "3")) {
            return;
        }
        updateLockTime();
        ToastHelper.normal(getString(isLocked ? R.string.order_hint_zf_label_inventory_locking : R.string.order_hint_zf_label_inventory_unlocked));
    }


    /**
     * Wraps the pay id in an OrderPayInfo, routes to the payment screen, and closes this detail
     * screen.
     */
    @Override
    public void showPayId(String orderNo) {
        OrderPayInfo payInfo = new OrderPayInfo();
        payInfo.setOrderNo(orderNo);
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity").withParcelable(START_ACTIVITY_INTENT, payInfo).navigation();
        finish();
    }

    /**
     * Nothing is shown for an empty or null list. The dialog cannot be dismissed by back or
     * outside taps, so the user must choose a button.
     */
    @Override
    public void showRiskOrders(ArrayList<String> dataList) {
        if (!CommonUtils.listIsEmpty(dataList)) {
            String combList = CommonUtils.getCombList(dataList, ",");
            // The ids are joined with "," into the message. For example, ["A1", "B2"] is joined by
            // getCombList and placed where %s is.
            String message = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
            new NormalRemindDialog(OrderZFDetailNewActivity.this)
                    .initDialog(message)
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick() {
                            // "Contact us" passes the joined ids to the agent screen as
                            // "abnormal_order" and closes this screen. "Cancel" does nothing
                            // beyond the dialog's own handling.
                            ARouter.getInstance().build("/app/general/SmartAgentActivity")
                                    .withString("abnormal_order", combList)
                                    .navigation();
                            finish();
                        }

                    }).setCancelAble(false).setClickButtonLabel("Cancel", "Contact us").show();
        }
    }

    /**
     * Handles an enquiry-related recheck result, identified by type. It needs loaded data, and
     * returns silently without it.
     */
    @Override
    public void showRecheckInquiry(String msg, int type) {
        if (data == null || data.getData() == null) {
            return;
        }
        // Type 0: tells the user the enquiry was cancelled, closes the recheck dialog if one was
        // built, posts OrderZFChangedEvent for other subscribers, reloads this page, and opens the
        // confirm screen in recheck mode.
        if (type == 0) { // 取消进来的
            ToastHelper.normal(getString(R.string.text_the_current_logistics_inquiry_has_been_cancelled));
            if (recheckDialog != null) {
                recheckDialog.onDismissDialog();
            }
            EventBus.getDefault().post(new OrderZFChangedEvent());
            reload();
            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFDetailNewActivity.this, orderListBean.getOrderCode(), orderListBean.getOrderType());
            return;
        }
        // An enquiry status above 2 goes straight to the confirm screen without the warning
        // dialog.
        if (data.getData().getLogisticsEnquiryStatus() > 2) {
            OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFDetailNewActivity.this, orderListBean.getOrderCode(), orderListBean.getOrderType());
            return;
        }

        // The five fixed lines shown as the dialog body, explaining what continuing will change.
        List<String> contentList = new ArrayList<>(5);
        contentList.add("Click \"Continue to Modify\" to:");
        contentList.add("1. Terminate the existing logistics inquiry: You can select an existing available logistics order or go through the inquiry process again.");
        contentList.add("2. Get new prices: The prices of the products and logistics of the order may rise/fall.");
        contentList.add("3. Inventory status: may be out of stock.");
        contentList.add("4. Products, logistics: may be invalid and unavailable.");
        // The dialog is stored so the type-0 branch can close it. Confirm does not dismiss it by
        // itself.
        recheckDialog = new NormalRemindDialog(OrderZFDetailNewActivity.this)
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm only requests a cancel for enquiry status 1 or 2, passing flag
                        // 0. Other statuses leave the dialog open with no request.
                        if (data.getData().getLogisticsEnquiryStatus() == 1 || data.getData().getLogisticsEnquiryStatus() == 2) {
                            mPresenter.logisticsEnquiryCancel(data.getData().getOrderCode(), 0);
                        }
                    }

                })
                .initDialog("")
                .setCancelAble(false)
                .setContentGravityStart()
                .setFromOrderInquiryRecheck()
                .setClickConfirmDismiss(false)
                .setClickButtonLabel("Cancel", "Continue to modify")
                .setTileAndContent("You are about to interrupt the existing logistics inquiry process.", "")
                .setContentList(contentList);
        recheckDialog.show();
    }

    /**
     * After a successful delete the screen closes, since the order no longer exists to show.
     */
    @Override
    public void deleteSuccess() {
        finish();
    }
}
