/*
 * Shows the details of one order and lets the user pay, recheck, cancel, delete or open a dispute
 * for it. startInstance passes the list item as a JSON extra; initEventAndData parses it, fills in
 * a missing order type from the order-code prefix, wires the click listeners and asks the
 * presenter for the detail, and reload repeats that request on resume and on each PaySuccEvent.
 * The presenter answers through showData, which stores the response in data and sets each
 * section's text and visibility; updateLockTime and then initWeightInquiryView run last and choose
 * the bottom buttons. User actions go to the presenter or to other screens, and the presenter's
 * callbacks (showPayId, showRiskOrders, deleteSuccess, showRecheckInquiry) either finish the
 * screen or continue the flow, using the shared fields data, orderListBean, isLocked and
 * recheckDialog.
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
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFDetailContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFDetailAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFListResponse;
import com.cj.order.ui.activity.order.OrderTrackActivity;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.utils.OrderLocalDataUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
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
 * 直发订单详情
 */
@Deprecated
public class OrderZFDetailActivity extends BaseWithErrorViewActivity<OrderZFDetailAppPresenter> implements OrderZFDetailContract.View {

    /**
     * Latest detail response, set only by showData and replaced on every reload. It stays null
     * until the first response arrives, so the click handlers check it before reading it.
     */
    OrderZFDetailNewResponse data;
    //head
    ImageView warningDutyView;
    /**
     * Each warning icon opens a single-button dialog with a fixed string resource and has no other
     * effect.
     */
    ImageView warningICMSView;
    ImageView warningDdpView;
    //订单个数
    TextView tv_quantity;
    /**
     * Tapping the quantity row opens the product list for this order code.
     */
    View ll_quantity_more;
    /**
     * Hidden on every refresh and shown only for status "3" with enquiry status 2, where it opens
     * the recheck/cancel popup.
     */
    TextView more_options_button;
    //商品状态
    TextView tv_status;
    //商品总计
    TextView tv_total_amount;
    /**
     * Shown in place of the total amount while a logistics enquiry is running, meaning the enquiry
     * status is above 0 and not 2.
     */
    TextView tv_status_amount;
    //订单号
    TextView tv_cj_order_number;
    /**
     * Hidden when there is no tracking number; otherwise a tap copies the number to the clipboard.
     */
    ImageView copyView;
    //物流方式
    TextView tv_shipping_method;
    //重量
    TextView tv_weight;
    //货运单号
    TextView tv_tracking_number;
    //发货信息
    TextView tv_shipping_info;
    //物流费用
    TextView tv_cj_shipping_cose;
    /**
     * Second shipping-cost row, used for "SY" orders whose postage settlement method is not 1.
     */
    TextView tv_cj_shipping_cose2;
    //入库费用
    TextView tv_inbound_cost;
    /**
     * Second inbound-cost row, used for "SY" orders whose settlement method is not 1.
     */
    TextView tv_inbound_cost2;

    //底部操作部分
    View ll_action;
    /**
     * Visibility of the pay, recheck, cancel and delete buttons is decided in turn by
     * updateLockTime, initWeightInquiryView and the status-8 check in showData.
     */
    Button btn_pay;
    Button btn_recheck;
    Button btn_cancel;
    Button tv_delete;
    //产品费用
    TextView tv_cj_product_cost;
    //详情费用部分
    View ll_shiping_cost;
    View ll_inbound_cost;
    /**
     * Stays hidden for non-"SY" orders unless the layout shows it by default, because only the
     * "SY" branch sets it.
     */
    View ll_shiping_cost2;
    View ll_inbound_cost2;
    //详情部分-货运单号
    View ll_tracking_number;
    //详情部分-发货信息
    View ll_shipping_info;

    //底部限时订单未付款时显示
    TextView timeView;
    /**
     * Swaps between a clock icon, when inventory is locked until a future time, and a warning
     * icon, when it is unlocked.
     */
    ImageView clockView;

    /**
     * showData hides both dispute buttons on each refresh and shows only btn_dispute, when a
     * dispute may be opened and a payment date exists.
     */
    Button btn_dispute_review;
    Button btn_dispute;
    /**
     * Shown only when the detail lists at least one dispute id, and the ids are joined with commas
     * into disputeView.
     */
    View disputeLayout;
    View disputeLine;
    TextView disputeView;

    //物流查询状态部分
    TextView tv_weight_inquiry;
    /**
     * Shown when the logistics enquiry status is above 0.
     */
    View ll_weight_inquiry;
    ImageView inquiryWarn;

    //弹窗优惠减免
    View discountLine;
    /**
     * Shown when any of the three discount amounts is non-zero; a tap opens the bottom discount
     * dialog.
     */
    View discountLayout;
    TextView discountView;

    //ioss字段
    View ioss_line;
    /**
     * IOSS rows, chosen by iossType in showData: types 1 to 3 show them, and any other value hides
     * them all.
     */
    View iossLayout;
    TextView tv_ioss;
    //物流方式
    View ll_shipping_method;

    //iossword
    View ioss_hint_line;
    /**
     * For iossType 3 this hint field shows the IOSS tax amount; for types 1 and 2 it shows "---"
     * and a tap shows an explanatory toast.
     */
    View ioss_hint_layout;
    TextView tv_ioss_hint;

    //ioss手续费hint字段
    TextView handlingHintView;
    //ioss手续费字段
    View handlingLayout;
    /**
     * Handling-fee row, shown only for iossType 3.
     */
    View ioss_handling_line;
    TextView tv_ioss_fee;

    //巴西税部分
    View baxiLayout;
    /**
     * Filled and shown only when taxesType is 2.
     */
    TextView tv_icms_fee;
    TextView tv_duty_fee;
    TextView tv_ddp_fee;

    //其它
    View serviceFeeLayout;
    //==================进口部分-begin
    View dutyUsaLayout;
    /**
     * Duty and CCF rows, shown only when taxesType is 3 and the matching amount is above 0.
     */
    View line_duty_usa;
    TextView tv_duty_usa_fee;
    View ccfLayout;
    View line_ccf;
    TextView tv_ccf_fee;
    //==================税号部分
    View taxLayout;
    /**
     * Tax-number row, shown only when the detail has a non-empty tax id.
     */
    View tax_line;
    TextView tv_tax;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_zf_detail;
    }

    /**
     * Filled by getLocationOnScreen in showPop: index 0 is the more-options button's x and index 1
     * is its y on screen. getChildView reads it again to place the popup's pointer.
     */
    private int[] rightImageViewLocation = new int[2];

    /**
     * Startup sequence. Parse the list item, exit early if it is unusable, normalise the order
     * type, wire the views, request the detail, then register for events.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The extra holds the JSON that startInstance wrote with Gson.
        String stringExtra = getIntent().getStringExtra("orderListBean");
        // A malformed extra is only printed here, so orderListBean stays null and the check below
        // finishes the screen.
        try {
            orderListBean = new Gson().fromJson(stringExtra, OrderZFListResponse.DataDTO.ContentDTO.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Without an order code no request can be made, so the screen closes before any listener,
        // request or EventBus registration happens.
        if (orderListBean == null || TextUtils.isEmpty(orderListBean.getOrderCode())) {
            finish();
            return;
        }
        // An order type of 0 is treated as unset and is inferred from the code prefix. "ZFPF" must
        // be tested before "ZF" because every "ZFPF" code also starts with "ZF": "ZFPF123" becomes
        // 3, "ZF123" becomes 1, "SY9" becomes 2, and any other prefix keeps 0.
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
        // Listeners are attached before the first load. Registering last means a sticky
        // PaySuccEvent, which EventBus delivers on registration, triggers one more reload.
        initView();
        reload();
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the presenter for the detail by order code, and the response arrives in showData. It
     * runs at startup, in onResume, after a payment event and after a successful enquiry cancel.
     */
    @Override
    public void reload() {
        mPresenter.getData(orderListBean.getOrderCode());
    }

    /**
     * Attaches the click handlers that do not depend on the loaded data. Handlers that need
     * response values read the data field when they are clicked.
     */
    protected void initView() {
        setTitle(getString(R.string.title_order_details));
        setTitleRightIcon(R.mipmap.common_ic_zf_log);

        // Delete asks for confirmation first. On success the presenter calls deleteSuccess, which
        // closes the screen.
        tv_delete.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                NormalRemindDialog confirmDialog = new NormalRemindDialog(OrderZFDetailActivity.this);
                confirmDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        mPresenter.removeCanceledDirectOrder(orderListBean.getOrderCode());
                    }
                }).initDialog("").setTileAndContent("Are you sure to delete this order?", "It may not be able to be found afterward.").show();
            }
        });
        // One dispute id opens that dispute's detail page, and several open the dispute list
        // filtered by this order code.
        disputeLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data != null && data.getData() != null && data.getData().getDetailDisputeInfoVO() != null) {
                    // showData makes this layout visible only when the id list is non-empty, so
                    // the size here is at least 1 when it can be tapped.
                    if (data.getData().getDetailDisputeInfoVO().getDisputeIds().size() == 1) {
                        ARouter.getInstance().build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/disputeRefundDetail")
                                .withString("id", data.getData().getDetailDisputeInfoVO().getDisputeIds().get(0)).navigation();
                    } else {
                        ARouter.getInstance().build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/disputeList")
                                .withString("orderCode", orderListBean.getOrderCode()).navigation();
                    }
                }
            }
        });
        // The dialog opens only when the same condition that made this row visible in showData
        // still holds.
        discountLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data == null || data.getData() == null) {
                    return;
                }
                // The dialog lists only the product and postage discounts. If only discountMoney
                // is non-zero, it opens with both rows hidden.
                if (data.getData().getDiscountMoney() != 0 || data.getData().getPostageDiscountMoney() != 0 || data.getData().getProductDiscountMoney() != 0) {
                    showDiscountDialog();
                }
            }
        });
        warningICMSView.setOnClickListener(v -> new NormalSingleRemindDialog(OrderZFDetailActivity.this).initDialog(getString(R.string.label_icms)).setClickButtonLabel(getString(R.string.label_ok)).show());
        warningDutyView.setOnClickListener(v -> new NormalSingleRemindDialog(OrderZFDetailActivity.this).initDialog(getString(R.string.label_duty)).setClickButtonLabel(getString(R.string.label_ok)).show());
        warningDdpView.setOnClickListener(v -> new NormalSingleRemindDialog(OrderZFDetailActivity.this).initDialog(getString(R.string.label_ddp_handling_fee)).setClickButtonLabel(getString(R.string.label_ok)).show());
        // The enquiry status is read when the icon is tapped, so the dialog reflects the most
        // recent load.
        inquiryWarn.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (data != null && data.getData() != null) {
                    if (data.getData().getLogisticsEnquiryStatus() > 0) {
                        showInquiryDialog(data.getData().getLogisticsEnquiryStatus());
                    }

                }
            }
        });
    }

    /**
     * Builds a single-button dialog: the title comes from the status text for the enquiry code,
     * and the body is that code's hint list, aligned to the start.
     */
    private void showInquiryDialog(int logisticsEnquiryStatus) {
        NormalSingleRemindDialog normalSingleRemindDialog = new NormalSingleRemindDialog(OrderZFDetailActivity.this);
        normalSingleRemindDialog.initDialog("");
        normalSingleRemindDialog.setClickButtonLabel(getString(R.string.label_confirm));
        normalSingleRemindDialog.setContentGravity(Gravity.START);
        normalSingleRemindDialog.setTileAndContent(OrderLocalDataUtils.getInquiryStatus(logisticsEnquiryStatus),
                "");
        normalSingleRemindDialog.setContentList(OrderLocalDataUtils.getInquiryStatusHintList(logisticsEnquiryStatus));
        normalSingleRemindDialog.show();
    }

    /**
     * Bottom sheet that cannot be cancelled by a touch outside or by back, so only the close icon
     * dismisses it. It reads this.data directly, so callers must have checked that data is loaded.
     */
    private void showDiscountDialog() {
        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_zf_order_detail_discount) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(com.cj.order.R.id.iv_close, view -> dismiss());
                // Amounts are formatted with floor rounding to two decimals, so a value such as
                // 1.239 shows as 1.23 rather than 1.24.
                holder.setText(R.id.tv_product_total, OrderZFDetailActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(OrderZFDetailActivity.this.data.getData().getProductDiscountMoney())));
                holder.setText(R.id.tv_cj_shipping_cost2, OrderZFDetailActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(OrderZFDetailActivity.this.data.getData().getPostageDiscountMoney())));

                View productCostLayout = holder.getView(R.id.productCostLayout);
                View shippingCostLayout = holder.getView(R.id.ll_shiping_cost2);
                double productDiscountMoney = OrderZFDetailActivity.this.data.getData().getProductDiscountMoney();
                // A zero amount hides its row, and any non-zero value, negative included, shows
                // it.
                productCostLayout.setVisibility(productDiscountMoney != 0 ? View.VISIBLE : View.GONE);
                shippingCostLayout.setVisibility(OrderZFDetailActivity.this.data.getData().getPostageDiscountMoney() != 0 ? View.VISIBLE : View.GONE);
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Pairs with the registration at the end of initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads each time the screen becomes visible again, so changes made in the confirm, payment
     * or log screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * List item passed at launch. Its order code drives every request and navigation, and its
     * order type may have been rewritten in initEventAndData.
     */
    OrderZFListResponse.DataDTO.ContentDTO orderListBean;

    /**
     * The item travels as a JSON string, and initEventAndData parses it back with Gson.
     */
    public static void startInstance(Activity activity, OrderZFListResponse.DataDTO.ContentDTO orderListBean) {
        activity.startActivity(new Intent(activity, OrderZFDetailActivity.class).putExtra("orderListBean", new Gson().toJson(orderListBean)));
    }

    /**
     * Delivered on the main thread because it ends in a reload that updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent paySuccEvent) {
        reload();
    }

    /**
     * Kept so that showRecheckInquiry can dismiss it once the enquiry-cancel request succeeds,
     * since its confirm button does not dismiss it.
     */
    private NormalRemindDialog recheckDialog;

    /**
     * Fills every section from the response and stores it in data. Later steps overwrite earlier
     * ones: button visibility set in updateLockTime is adjusted again by the status-8 check near
     * the end.
     */
    @Override
    public void showData(OrderZFDetailNewResponse data) {
        // A null response is ignored and keeps the previous data. getData() is assumed non-null
        // from here on.
        if (data == null) return;
        this.data = data;
        OrderZFDetailNewResponse.DataDTO dataDTO = data.getData();
        tv_cj_order_number.setText(dataDTO.getOrderCode());
        tv_quantity.setText(String.valueOf(dataDTO.getOrderQuantity()));
        // The amount is hidden only while an enquiry is running. For example, status 1 shows the
        // status text, while 0 or 2 shows the formatted total.
        if (dataDTO.getLogisticsEnquiryStatus() > 0 && dataDTO.getLogisticsEnquiryStatus() != 2) {
            tv_status_amount.setVisibility(View.VISIBLE);
            tv_status_amount.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));
            tv_total_amount.setVisibility(View.GONE);
        } else {
            tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getAmount())));
            tv_status_amount.setVisibility(View.GONE);
            tv_total_amount.setVisibility(View.VISIBLE);
        }
        tv_cj_product_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getOrderAmount())));
        tv_shipping_method.setText(dataDTO.getLogisticName());


        // Uses the same rule as the total: a postage figure is shown for enquiry status 0 or 2,
        // and any other value shows the enquiry status text in both cost rows.
        if (dataDTO.getLogisticsEnquiryStatus() == 0 || dataDTO.getLogisticsEnquiryStatus() == 2) {
            //展示正常物流费
            tv_cj_shipping_cose.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getPostage())));
            tv_cj_shipping_cose2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getPostage())));

        } else {
            //展示处理中的状态
            tv_cj_shipping_cose.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));
            tv_cj_shipping_cose2.setText(OrderLocalDataUtils.getInquiryStatus(dataDTO.getLogisticsEnquiryStatus()));

        }

        tv_inbound_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getServiceFee())));
        tv_inbound_cost2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getServiceFee())));

        // A missing tracking number shows a placeholder, and the copy icon below is hidden.
        if (TextUtils.isEmpty(dataDTO.getTrackingNumber())) {
            tv_tracking_number.setText("---   ");
        } else {
            tv_tracking_number.setText(dataDTO.getTrackingNumber());
        }

        copyView.setVisibility(TextUtils.isEmpty(dataDTO.getTrackingNumber()) ? View.GONE : View.VISIBLE);
        // Re-bound on each refresh so that it captures the current dataDTO rather than the one
        // from an earlier load.
        copyView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dataDTO != null && !TextUtils.isEmpty(dataDTO.getTrackingNumber())) {
                    CommonUtils.copyClipBoardText(dataDTO.getTrackingNumber());
                    ToastHelper.successWithicon(OrderZFDetailActivity.this.getString(com.cj.order.R.string.order_toast_copied_successfully));
                }
            }
        });
        // The weight is truncated to whole grams, so 152.9 shows as "152g".
        tv_weight.setText(String.format("%sg", (int) dataDTO.getOrderWeight()));

        // Joins the non-empty address parts with ", " and then cuts the trailing comma. For
        // example, name "A" and country "US" build "A, US, ", which trims to "A, US," and then
        // becomes "A, US". Only the name is trimmed before its check, so a name made only of
        // spaces is skipped.
        StringBuilder toForm = new StringBuilder("");
        ArrayList<String> list = new ArrayList<>();
        if (dataDTO.getCustomerName() != null && !TextUtils.isEmpty(dataDTO.getCustomerName().trim())) {
            list.add(dataDTO.getCustomerName());
        }
        if (dataDTO.getPhone() != null && !TextUtils.isEmpty(dataDTO.getPhone())) {
            list.add(dataDTO.getPhone());
        }
        if (dataDTO.getShippingAddress() != null && !TextUtils.isEmpty(dataDTO.getShippingAddress())) {
            list.add(dataDTO.getShippingAddress());
        }
        if (dataDTO.getShippingAddress2() != null && !TextUtils.isEmpty(dataDTO.getShippingAddress2())) {
            list.add(dataDTO.getShippingAddress2());
        }
        if (dataDTO.getCity() != null && !TextUtils.isEmpty(dataDTO.getCity())) {
            list.add(dataDTO.getCity());
        }
        if (dataDTO.getProvince() != null && !TextUtils.isEmpty(dataDTO.getProvince())) {
            list.add(dataDTO.getProvince());
        }
        if (dataDTO.getZip() != null && !TextUtils.isEmpty(dataDTO.getZip())) {
            list.add(dataDTO.getZip());
        }
        if (dataDTO.getCountry() != null && !TextUtils.isEmpty(dataDTO.getCountry())) {
            list.add(dataDTO.getCountry());
        }
        for (String value : list) {
            toForm.append(value).append(", ");
        }
        // After trim the text ends with "," whenever any part was added, so the last character is
        // dropped. An empty list leaves "" unchanged.
        if (toForm.toString().trim().endsWith(",")) {
            tv_shipping_info.setText(toForm.toString().trim().substring(0, toForm.toString().trim().length() - 1));
        } else {
            tv_shipping_info.setText(toForm.toString().trim());
        }

        // For "SY" orders the tracking and shipping-info rows are hidden, and each cost goes in
        // its first or second row by its settlement method.
        if (orderListBean.getOrderCode().startsWith("SY")) {
            ll_tracking_number.setVisibility(View.GONE);
            ll_shipping_info.setVisibility(View.GONE);
            //物流和入库费用的结算方式都为1时一起展示，否则各做各的展示
            int postageSettlementMethod = dataDTO.getPostageSettlementMethod();
            int settlementMethod = dataDTO.getSettlementMethod();
            // When both methods are 1, the second-row views are not touched in this branch and
            // keep whatever visibility they already had.
            if (postageSettlementMethod == 1 && settlementMethod == 1) {
                //一起展示
                ll_shiping_cost.setVisibility(View.VISIBLE);
                ll_inbound_cost.setVisibility(View.VISIBLE);
                serviceFeeLayout.setVisibility(View.GONE);

            } else {
                // Each cost goes in its first row when its method is 1 and in its second row
                // otherwise. For example, postage 1 and settlement 2 show ll_shiping_cost and
                // ll_inbound_cost2.
                serviceFeeLayout.setVisibility(View.VISIBLE);
                ll_shiping_cost.setVisibility(postageSettlementMethod == 1 ? View.VISIBLE : View.GONE);
                ll_shiping_cost2.setVisibility(postageSettlementMethod == 1 ? View.GONE : View.VISIBLE);
                ll_inbound_cost.setVisibility(settlementMethod == 1 ? View.VISIBLE : View.GONE);
                ll_inbound_cost2.setVisibility(settlementMethod == 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            // For other orders the inbound cost and the service-fee block are hidden, and the
            // shipping cost shows in its first row.
            ll_tracking_number.setVisibility(View.VISIBLE);
            ll_shipping_info.setVisibility(View.VISIBLE);
            ll_shiping_cost.setVisibility(View.VISIBLE);
            serviceFeeLayout.setVisibility(View.GONE);
            ll_inbound_cost.setVisibility(View.GONE);
        }
        // Must run after the fields above, because it sets the action bar and buttons and then
        // calls initWeightInquiryView.
        updateLockTime();


        //iossType
        int iossType = dataDTO.getIossType();
        if (iossType == 1) {
            tv_ioss.setText(getString(R.string.label_no_ioss));
            ioss_line.setVisibility(View.VISIBLE);
            iossLayout.setVisibility(View.VISIBLE);
            ioss_hint_line.setVisibility(View.VISIBLE);
            ioss_hint_layout.setVisibility(View.VISIBLE);
            ioss_handling_line.setVisibility(View.GONE);
            handlingHintView.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);
            tv_ioss_hint.setText("---");
            ioss_hint_layout.setOnClickListener((v) -> {
                ToastHelper.normal(getString(R.string.hint_the_package_will_be_declared_without_an_ioss_id));
            });
        } else if (iossType == 2) {
            tv_ioss.setText(dataDTO.getIossNumber());
            ioss_line.setVisibility(View.VISIBLE);
            iossLayout.setVisibility(View.VISIBLE);
            ioss_hint_line.setVisibility(View.VISIBLE);
            ioss_hint_layout.setVisibility(View.VISIBLE);
            handlingHintView.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);
            ioss_handling_line.setVisibility(View.GONE);
            tv_ioss_hint.setText("---");
            ioss_hint_layout.setOnClickListener((v) -> {
                ToastHelper.normal(getString(R.string.hint_the_recipient_will_be_required_to_pay_the_vat));
            });
        } else if (iossType == 3) {
            tv_ioss_hint.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getIossTaxes())));
            tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getIossTaxHandlingFee())));
            tv_ioss.setText(dataDTO.getIossNumber());
            ioss_line.setVisibility(View.VISIBLE);
            iossLayout.setVisibility(View.VISIBLE);
            ioss_hint_line.setVisibility(View.VISIBLE);
            ioss_hint_layout.setVisibility(View.VISIBLE);
            handlingHintView.setVisibility(View.VISIBLE);
            handlingLayout.setVisibility(View.VISIBLE);
            ioss_handling_line.setVisibility(View.VISIBLE);
            ioss_hint_layout.setOnClickListener((v) -> {
                ToastHelper.normal(getString(R.string.hint_the_recipient_will_be_required_to_pay_the_vat));
            });
        } else {
            ioss_line.setVisibility(View.GONE);
            iossLayout.setVisibility(View.GONE);
            ioss_hint_line.setVisibility(View.GONE);
            ioss_hint_layout.setVisibility(View.GONE);
            handlingHintView.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);
            ioss_handling_line.setVisibility(View.GONE);
        }

        //是否显示巴西税的部分
        if (dataDTO.getTaxesType() == 2) {
            baxiLayout.setVisibility(View.VISIBLE);
        } else {
            baxiLayout.setVisibility(View.GONE);
        }
        if (dataDTO.getTaxesType() == 2) {
            tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getIossTaxHandlingFee())));
            tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getIcmsTaxes())));
            tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getDutyTaxes())));
        }
        //==================进口部分-begin
        dutyUsaLayout.setVisibility(View.GONE);
        ccfLayout.setVisibility(View.GONE);
        if (dataDTO.getTaxesType() == 3) {
            if (dataDTO.getDutyTaxes() > 0) {
                dutyUsaLayout.setVisibility(View.VISIBLE);
                line_duty_usa.setVisibility(View.VISIBLE);
                tv_duty_usa_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getDutyTaxes())));
            }
            if (dataDTO.getIossTaxHandlingFee() > 0) {
                ccfLayout.setVisibility(View.VISIBLE);
                line_ccf.setVisibility(View.VISIBLE);
                tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataDTO.getIossTaxHandlingFee())));
            }
        }
        //==================进口部分-end

        //是否显示税部分
        String taxid = dataDTO.getTaxid();
        if (!TextUtils.isEmpty(taxid)) {
            tax_line.setVisibility(View.VISIBLE);
            taxLayout.setVisibility(View.VISIBLE);
            tv_tax.setText(taxid);
            // Only "YJ" and "SY" orders relabel the row as "VAT"; other orders keep the label the
            // layout provides.
            if (orderListBean.getOrderCode().startsWith("YJ") || orderListBean.getOrderCode().startsWith("SY")) {
                TextView vatLabel = findViewById(R.id.vatLabel);
                vatLabel.setText("VAT");
            }
        } else {
            tax_line.setVisibility(View.GONE);
            taxLayout.setVisibility(View.GONE);
        }

        // Hidden by default, and shown again below when the status is "8".
        tv_delete.setVisibility(View.GONE);

        boolean isDispute = false;
        if (dataDTO.getDetailDisputeInfoVO() != null && !CommonUtils.listIsEmpty(dataDTO.getDetailDisputeInfoVO().getDisputeIds())) {
            isDispute = true;
        }
        // Maps the status code to a label and appends a dispute marker when any dispute id exists.
        // Unknown codes fall to the default, "pending", label.
        switch (dataDTO.getStatus()) {
            case "3":
                tv_status.setText(R.string.label_awaiting_payment);
                if (isDispute) {
                    tv_status.setText("Awaiting Payment-Dispute Opened");
                }
                break;
            case "5":
                tv_status.setText(R.string.label_refunded);
                if (isDispute) {
                    tv_status.setText("Refunded-Dispute Opened");
                }
                break;
            case "6":
            case "61":
                tv_status.setText(R.string.label_awaiting_shipment);
                if (isDispute) {
                    tv_status.setText("Awaiting Shipment-Dispute Opened");
                }
                break;
            case "7":
            case "14":
                tv_status.setText(R.string.label_complete);
                if (isDispute) {
                    tv_status.setText("Completed-Dispute Opened");
                }
                break;
            case "8":
                tv_status.setText(R.string.label_cancelled);
                if (isDispute) {
                    tv_status.setText("Canceled-Dispute Opened");
                }
                break;
            case "11":
                tv_status.setText(R.string.label_payment_being_processed);
                if (isDispute) {
                    tv_status.setText("Payment is being processed-Dispute Opened");
                }
                break;
            case "12":
                tv_status.setText(R.string.label_dispatched);
                if (isDispute) {
                    tv_status.setText("Dispatched-Dispute Opened");
                }
                break;
            case "13":
                tv_status.setText(R.string.label_closed);
                if (isDispute) {
                    tv_status.setText("Closed-Dispute Opened");
                }
                break;
            default:
                tv_status.setText(R.string.label_pending);
                if (isDispute) {
                    tv_status.setText("Pending-Dispute Opened");
                }
                break;
        }
        // A server description overrides the mapped label. With a dispute, "Dispatched" becomes
        // "Dispatched-Dispute Opened", while a description already ending in "Opened" is shown as
        // is.
        if (!TextUtils.isEmpty(dataDTO.getStatusDesc())) {
            if (!isDispute) {
                tv_status.setText(dataDTO.getStatusDesc());
            } else {
                if (dataDTO.getStatusDesc().endsWith("Opened")) {
                    tv_status.setText(dataDTO.getStatusDesc());
                } else {
                    tv_status.setText(dataDTO.getStatusDesc() + "-Dispute Opened");
                }
            }
        }

        //点击个数查看对应商品的详情
        ll_quantity_more.setOnClickListener(v -> {
            OrderZFProductListActivity.startInstance(OrderZFDetailActivity.this, orderListBean.getOrderCode());
        });
        // A dispute can be opened only when the detail allows it and a payment date is recorded.
        btn_dispute.setVisibility(View.GONE);
        btn_dispute_review.setVisibility(View.GONE);
        if (dataDTO.isOpenDispute() && dataDTO.getPaymentDate() > 0) {
            btn_dispute.setVisibility(View.VISIBLE);
            btn_dispute.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(OrderZFDetailActivity.this, DefaultRNActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, "/chooseProducts");
                intent.putExtra("orderCode", orderListBean.getOrderCode());
                // Order types 2 and 4 send "3" to the dispute screen, and every other type sends
                // "2".
                intent.putExtra("orderType", orderListBean.getOrderType() == 2 || orderListBean.getOrderType() == 4 ? "3" : "2");
                startActivity(intent);
            });
        }


        // Repeats the status-8 step from updateLockTime so that cancelled orders always end with
        // only the delete button.
        if (TextUtils.equals(data.getData().getStatus(), "8")) {
            btn_pay.setVisibility(View.GONE);
            btn_recheck.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }

        if (dataDTO.getDetailDisputeInfoVO() != null && !CommonUtils.listIsEmpty(dataDTO.getDetailDisputeInfoVO().getDisputeIds())) {
            disputeLayout.setVisibility(View.VISIBLE);
            disputeLine.setVisibility(View.VISIBLE);
            List<String> disputeIds = dataDTO.getDetailDisputeInfoVO().getDisputeIds();
            disputeView.setText(CommonUtils.getCombList(disputeIds, ","));
        } else {
            disputeLayout.setVisibility(View.GONE);
            disputeLine.setVisibility(View.GONE);
        }

        // Visibility uses all three amounts, but the shown figure is product plus postage discount
        // only. For example, product 1.5 and postage 2.25 display 3.75.
        if (data.getData().getDiscountMoney() == 0 && dataDTO.getProductDiscountMoney() == 0 && dataDTO.getPostageDiscountMoney() == 0) {
            discountLayout.setVisibility(View.GONE);
            discountLine.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            discountLine.setVisibility(View.VISIBLE);
            discountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(dataDTO.getProductDiscountMoney(), dataDTO.getPostageDiscountMoney()))));
        }
    }

    /**
     * Runs at the end of updateLockTime, so for status "3" with an enquiry running, its button
     * choices override the lock-based ones.
     */
    private void initWeightInquiryView() {
        if (data == null) {
            return;
        }
        OrderZFDetailNewResponse.DataDTO dataDTO = data.getData();
        if (dataDTO.getLogisticsEnquiryStatus() > 0) {

            ll_weight_inquiry.setVisibility(View.VISIBLE);
        } else {
            ll_weight_inquiry.setVisibility(View.GONE);
        }
        // The short status text is set even when the row is hidden because the enquiry status is
        // 0.
        tv_weight_inquiry.setText(OrderLocalDataUtils.getInquiryStatusSim(dataDTO.getLogisticsEnquiryStatus()));
        more_options_button.setVisibility(View.GONE);
        // With enquiry status 2 the order can be paid, and recheck and cancel move into the
        // more-options popup. With any other positive status only recheck is offered.
        if ((TextUtils.equals(data.getData().getStatus(), "3")) && dataDTO.getLogisticsEnquiryStatus() > 0) {
            if (dataDTO.getLogisticsEnquiryStatus() == 2) {
                btn_recheck.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                btn_pay.setVisibility(View.VISIBLE);
                more_options_button.setVisibility(View.VISIBLE);
                more_options_button.setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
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
     * Places the popup, 125dp wide, at screen width minus 210dp (248dp minus 38dp) horizontally,
     * and 88dp (two 44dp steps) above the button's top edge.
     */
    private void showPop(View v) {
        more_options_button.getLocationOnScreen(rightImageViewLocation);
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_order_zf_detail_window)
                .setSize(DpPxUtils.dip2px(this, 125), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1f)
                .build(this)
                .showAtLocation(more_options_button, Gravity.NO_GRAVITY, (DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 248)) + DpPxUtils.dip2px(this, 38), rightImageViewLocation[1] - DpPxUtils.dip2px(this, 44) * 2);

    }

    /**
     * Sets the pointer's right margin to the screen width minus the button's centre x, minus 32dp.
     * For example, width 1080 with the button at x 900 and 100px wide gives centre 950 and 130px
     * minus 32dp.
     */
    private void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        SourcingAddBelowView sourcingAddBelowView = view.findViewById(R.id.sourcingAddBelowView);
        sourcingAddBelowView.setMarginRightLength(DpPxUtils.getWidth(this) - (rightImageViewLocation[0] + more_options_button.getWidth() / 2) - DpPxUtils.dip2px(this, 32));
        view.findViewById(R.id.recheckView).setOnClickListener(v -> {
            //继续修改
            onRecheck();
            // Each popup action runs first and then dismisses the popup through the builder's
            // static dismiss.
            CommonPopupWindow.dismiss();
        });
        view.findViewById(R.id.cancelView).setOnClickListener(v -> {
            //取消订单
            onCancelClick();
            CommonPopupWindow.dismiss();
        });

    }

    /**
     * True only for status "3" with a payment expiry still in the future. It is recomputed on
     * every updateLockTime and read by onPayClick and onHeadClicked.
     */
    private boolean isLocked;

    /**
     * Resets the timer views and then sets them, the action bar and the buttons from the status
     * and expiry. isLocked changes only on the status-"3" paths.
     */
    private void updateLockTime() {
        timeView.setVisibility(View.GONE);
        clockView.setVisibility(View.GONE);
        // Compared with System.currentTimeMillis, so it is read as epoch milliseconds, and 0 or
        // less means no lock.
        long paymentExpirationTime = data.getData().getPaymentExpirationTime();
        if (TextUtils.equals(data.getData().getStatus(), "3")) {
            timeView.setVisibility(View.VISIBLE);
            clockView.setVisibility(View.VISIBLE);
            //判断是否显示锁库存
            if (paymentExpirationTime > 0) {
                // A future expiry means stock is still reserved, so payment is offered with the
                // closing time. A past or missing expiry offers recheck instead.
                if (paymentExpirationTime > System.currentTimeMillis()) {
                    clockView.setImageResource(R.mipmap.ic_clock_order_white);
                    timeView.setText(getString(com.cj.order.R.string.label_order_closed_, (DateUtils.getDateToStringEnMonthHHmmSSNoYear(paymentExpirationTime))));
                    btn_pay.setVisibility(View.VISIBLE);
                    btn_recheck.setVisibility(View.GONE);
                    isLocked = true;
                } else {
                    clockView.setImageResource(R.mipmap.order_ic_dropshipping_warn);
                    timeView.setText(getString(R.string.label_inventory_unlocked));
                    btn_pay.setVisibility(View.GONE);
                    btn_recheck.setVisibility(View.VISIBLE);
                    isLocked = false;
                }
            } else {
                clockView.setImageResource(R.mipmap.order_ic_dropshipping_warn);
                timeView.setText(getString(R.string.label_inventory_unlocked));
                btn_pay.setVisibility(View.GONE);
                btn_recheck.setVisibility(View.VISIBLE);
                isLocked = false;
            }
            // The action bar appears only for status "3" here and for "8" just below; every other
            // status hides it.
            ll_action.setVisibility(View.VISIBLE);
        } else {
            ll_action.setVisibility(View.GONE);
        }
        if (TextUtils.equals(data.getData().getStatus(), "8")) {
            ll_action.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.GONE);
            btn_recheck.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }
        initWeightInquiryView();
    }

    /**
     * Recomputes the lock first because the expiry may have passed while the screen was open.
     * Unlocked with no enquiry goes back to a confirm screen (the private variant for type 2);
     * anything else requests a pay id, and the presenter answers through showPayId.
     */
    public void onPayClick() {
        if (data != null && data.getData() != null) {
            updateLockTime();
            if (!isLocked && data.getData().getLogisticsEnquiryStatus() == 0) {
                if (orderListBean.getOrderType() == 2) {
                    startActivity(new Intent(OrderZFDetailActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(START_ACTIVITY_INTENT, orderListBean.getOrderCode()));
                    return;
                }
                OrderZFConfirmNewActivity.startInstanceForRecheck(this, orderListBean.getOrderCode(), orderListBean.getOrderType());
                return;
            }
            mPresenter.getPayId(orderListBean.getOrderCode(), orderListBean.getOrderType(), data.getData().getAmount());
        }
    }

    /**
     * Type 2 orders always go to the private confirm screen. Otherwise a running enquiry is first
     * cancelled through the presenter with fromType 1, and with no enquiry the recheck confirm
     * screen opens directly.
     */
    public void onRecheck() {
        if (data != null && data.getData() != null) {
            if (!TextUtils.isEmpty(data.getData().getOrderCode())) {
                if (orderListBean.getOrderType() == 2) {
                    startActivity(new Intent(OrderZFDetailActivity.this, OrderZFConfirmNewPrivateActivity.class).putExtra(START_ACTIVITY_INTENT, orderListBean.getOrderCode()));
                    return;
                }
                // This reads the enquiry status from the loaded detail, not from the list item
                // passed in at launch.
                if (data.getData().getLogisticsEnquiryStatus() > 0) {
                    //需要请求一下重置接口，等回调成功后，再进入下一步
                    mPresenter.logisticsEnquiryCancel(orderListBean.getOrderCode(), 1);
                } else {
                    // With no enquiry to reset, the confirm screen opens directly in recheck mode.
                    OrderZFConfirmNewActivity.startInstanceForRecheck(this, orderListBean.getOrderCode(), orderListBean.getOrderType());
                }
            }
        }
    }

    /**
     * The cancel request is sent only after the user confirms in the dialog.
     */
    public void onCancelClick() {
        NormalRemindDialog confirmDialog = new NormalRemindDialog(OrderZFDetailActivity.this);
        confirmDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                mPresenter.cancelOrder(orderListBean.getOrderCode());
            }
        });
        confirmDialog.initDialog(getString(R.string.label_are_you_sure_to_cancel_order)).show();
    }


    /**
     * Opens the tracking screen for this order code.
     */
    public void onProductStatusActivity() {
        OrderTrackActivity.startActivityInstance(this, orderListBean.getOrderCode());
    }

    /**
     * 显示提示语
     */
    public void onHeadClicked() {
        // Only status "3" shows a hint, and the lock is recomputed first so the toast matches the
        // current time.
        if (data != null && data.getData() != null) {
            if (TextUtils.equals(data.getData().getStatus(), "3")) {
                updateLockTime();
                ToastHelper.normal(getString(isLocked?R.string.order_hint_zf_label_inventory_locking:R.string.order_hint_zf_label_inventory_unlocked));
            }
        }
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        OrderZFLogActivity.startInstanceActivity(this, orderListBean.getOrderCode());
    }

    /**
     * Wraps the pay id in OrderPayInfo, routes to the payment screen and closes this one.
     */
    @Override
    public void showPayId(String payId) {
        OrderPayInfo orderPayInfo = new OrderPayInfo();
        orderPayInfo.setOrderNo(payId);
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                .withParcelable(START_ACTIVITY_INTENT, orderPayInfo).navigation();
        finish();
    }

    /**
     * Does nothing for an empty list. Otherwise it shows a dialog that cannot be cancelled,
     * listing the comma-joined order numbers; confirming routes to the agent screen with those
     * numbers and closes this screen, and the other button does nothing.
     */
    @Override
    public void showRiskOrders(ArrayList<String> riskOrders) {
        if (!CommonUtils.listIsEmpty(riskOrders)) {
            String combList = CommonUtils.getCombList(riskOrders, ",");
            String message = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
            new NormalRemindDialog(OrderZFDetailActivity.this).initDialog(message).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    ARouter.getInstance().build("/app/general/SmartAgentActivity")
                            .withString("abnormal_order", combList).navigation();
                    OrderZFDetailActivity.this.finish();
                }

                @Override
                public void onCancelClick() {

                }
            }).setCancelAble(false).setClickButtonLabel("Cancel", "Contact us").show();
        }
    }

    /**
     * Called by the presenter after removeCanceledDirectOrder succeeds.
     */
    @Override
    public void deleteSuccess() {
        finish();
    }

    /**
     * With fromType 0 it toasts, dismisses the pending dialog, posts OrderZFChangedEvent, reloads
     * and opens the recheck confirm screen. Any other value, such as the 1 passed by onRecheck,
     * shows the warning dialog instead.
     */
    @Override
    public void showRecheckInquiry(String message, int fromType) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (fromType == 0) {
            ToastHelper.normal(getString(R.string.text_the_current_logistics_inquiry_has_been_cancelled));
            if (recheckDialog != null) {
                recheckDialog.onDismissDialog();
            }
            EventBus.getDefault().post(new OrderZFChangedEvent());
            reload();
            OrderZFConfirmNewActivity.startInstanceForRecheck(this, orderListBean.getOrderCode(), orderListBean.getOrderType());
            return;
        }
        recheckDialog = new NormalRemindDialog(OrderZFDetailActivity.this);
        recheckDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                Logger.e(data.getData().getLogisticsEnquiryStatus() + "///getLogisticsEnquiryStatus");
                // Only enquiry status 1 or 2 needs the cancel request, sent with fromType 0 so
                // that the success path above follows. Any other status goes straight to the
                // confirm screen and dismisses the dialog by hand.
                if (data.getData().getLogisticsEnquiryStatus() == 1 || data.getData().getLogisticsEnquiryStatus() == 2) {
                    mPresenter.logisticsEnquiryCancel(data.getData().getOrderCode(), 0);
                } else {
                    ToastHelper.normal(getString(R.string.text_the_current_logistics_inquiry_has_been_cancelled));
                    OrderZFConfirmNewActivity.startInstanceForRecheck(OrderZFDetailActivity.this, orderListBean.getOrderCode(), orderListBean.getOrderType());
                    recheckDialog.onDismissDialog();
                }

            }
        });
        // Confirm does not auto-dismiss, so the dialog stays open until the cancel request
        // succeeds or the direct path dismisses it.
        recheckDialog.initDialog("").setCancelAble(false).setContentGravityStart().setClickConfirmDismiss(false).
                setClickButtonLabel("Cancel", "Continue to modify").
                setTileAndContent("You are about to interrupt the existing logistics inquiry process.", "Click \"Continue to Modify\" to:\n1. Terminate the existing logistics inquiry: You can select an existing available logistics order or go through the inquiry process again.\n2. Get new prices: The prices of the products and logistics of the order may rise/fall.\n3. Inventory status: may be out of stock.\n4. Products, logistics: may be invalid and unavailable.")
                .show();
    }

    /**
     * Turns off the base class's theme-bar adjustment for this screen.
     */
    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;

    }

    /**
     * Asks the base class to draw its status-bar shade on this screen.
     */
    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
