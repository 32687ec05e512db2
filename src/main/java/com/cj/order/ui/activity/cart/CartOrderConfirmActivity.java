/*
 * Shows the confirmation screen for a set of cart orders before they are submitted: the intent
 * supplies an optional shipment id and the order codes, the presenter fills the RecyclerView with
 * per-order items and hands the summary to showOrderData, and the header, footer and bottom bar
 * are redrawn from that summary. Per-order details such as address, service fee, bundle, packaging
 * and POD lists are fetched through the presenter on first tap and cached on the adapter items, so
 * later taps open the dialog at once. Submitting sends the order codes, the deduction flag, the
 * payable amount, the bill amount and any inventory deduction chosen on another screen; the
 * presenter answers with a payment route, a validation-failure dialog or a refresh. Fields such as
 * isDeduct, billAmount and mBasicData are written by the data callbacks and read by the click
 * handlers, so those handlers rely on the first load having finished. Back opens a cancel-choice
 * dialog instead of closing the screen.
 */
package com.cj.order.ui.activity.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartConfirmBaseInfoResponse;
import com.cj.order.dataCore.pojo.CartConfirmBunldeDetailResponse;
import com.cj.order.dataCore.pojo.CartConfirmListResponse2;
import com.cj.order.dataCore.pojo.CartConfirmServiceFeeInfoResponse;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.dataCore.pojo.CartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.CartShippingAddressResponse;
import com.cj.order.dataCore.pojo.OrderTaxFeeBean;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.pojo.RemoveSubmitOrderResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.ui.adapter.cart.CartOrderConfirmAdapterV2;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CartOrderFilterDialog;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartOrderConfirmPresenter;
import com.cj.order.utils.OrderLocalDataUtils;
import com.cj.order.utils.OrderUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.event.OrderFirebaseEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.widget.IconFontTextView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartOrderConfirmActivity extends BaseRefreshActivity<CartOrderConfirmPresenter> implements OrderCartContract.CartOrderConfirmView, CartOrderConfirmAdapterV2.OnChildItemProductCallback {
    /**
     * Request code matched in onActivityResult; a RESULT_OK reply that carries a parcel under
     * START_ACTIVITY_INTENT_BUNDLE stores the chosen inventory deduction and reloads the basic
     * data with it.
     */
    private static final int REQUEST_CODE_INVENTORY_DEDUCTION = 759;


    /**
     * Created in getAdapt with this activity as the product callback; its items also serve as the
     * cache for the address, service fee, bundle, packaging and POD details fetched on demand.
     */
    private CartOrderConfirmAdapterV2 mAdapter;

    ImageView iv_bill;
    LinearLayout ll_header_content;
    LinearLayout deductDetailLayout;
    LinearLayout ll_footer_content;
    LinearLayout billsLayout;
    TextView tvOrderTotal, tvPackagingsDeductionTotal, tvProductDeductionTotal, tvProductTotalAmount;
    TextView tvShippingCost;
    LinearLayout billBottomLayout;
    LinearLayout llFBIWarning;
    LinearLayout ll_bottom;
    TextView billBottomView;
    TextView tvPayableAmount;
    TextView tv_out_fee;
    TextView tv_out_fee_top;
    TextView tv_storage_fee;
    TextView billsFee;
    TextView overdueView;
    LinearLayout outFeeLayout;
    LinearLayout storageFeeLayout;

    /**
     * Whether inventory deduction is applied. It starts true, is overwritten by
     * getIsUseInventory() == 1 on every showOrderData, can be flipped by the cart inventory
     * deduction event, and is sent to the presenter on refresh and as 1 or 0 on submit.
     */
    private boolean isDeduct = true;

    TextView tvDeductedProducts;
    TextView tvDeductedPackagings;
    TextView tvDeductedServices;
    TextView tvFinalTotalProductAndPackages;
    /**
     * Shipment id from the intent; when it is null or empty the FBI warning bar stays hidden in
     * setUiVisiable, and it is passed unchanged to every refresh, submit, removal and cancel
     * request.
     */
    private String mShipmentsId;
    private List<Disposable> disposableList;
    /**
     * Order codes to confirm, read from the intent and replaced by showRemoveOrderData when the
     * server returns a non-empty list after unqualified orders are removed.
     */
    private ArrayList<String> orderLists;
    /**
     * Set on the first showOrderData, after setUiVisiable has run once with it still false, so the
     * bottom bar and the marquee setup are applied only on the first load.
     */
    private boolean bFirstLoaded;
    /**
     * Summary from the last showOrderData; null until the first load. The submit click and the
     * bill toggle read it without a null check, so they assume the data has arrived.
     */
    private CartConfirmBaseInfoResponse.DataBean mBasicData;
    Button btnSubmit;
    LinearLayout billRn;

    private View vatLayout, icmsLayout, dutyLayout, ddpLayout, dutyUsaLayout, ccfLayout;
    LinearLayout handlingLayout;

    private TextView tv_icms_fee, tv_duty_fee, tv_ddp_fee, tv_duty_fee_usa, tv_ccf_fee;
    private LinearLayout mMoreLayout;
    private TextView mMoreTv;


    /**
     * Bill info taken from mBasicData in updateFooter; null when the summary carries no bill, in
     * which case both bill click handlers do nothing.
     */
    private CartConfirmBaseInfoResponse.BillInfoVOBean billInfoVO;


    /**
     * Whether the outstanding bill is paid together with this order; set to true on every
     * updateFooter that finds a positive bill, so a user's earlier deselection does not survive a
     * reload.
     */
    private boolean isSelectBill;
    /**
     * Bill amount added to the payable total and sent on submit; it equals getShouldPayAmountUsd()
     * while the bill is selected and 0 otherwise.
     */
    private double billAmount;

    /**
     * Choice made in the cancel dialog: 0 means nothing chosen yet, while 1, 2 and 3 are set by
     * the trash, cart and imported rows and passed to updateCancelOrder.
     */
    private int type;

    TextView tv_vat_fee, tv_ioss_fee;

    /**
     * Inventory deduction chosen on the screen answering REQUEST_CODE_INVENTORY_DEDUCTION; null
     * until such a result arrives, and passed as is to submitNew.
     */
    private CartInventoryDeductionResponse.DataBean.Content lastInventoryDeductionData;

    /**
     * Besides returning the layout, makes the status bar transparent and pads the content bottom
     * by the navigation bar height, so these window tweaks run whenever the base class asks for
     * the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,
                DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_cart_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the content parts until the first data arrives; this needs the views looked up in
        // initEventAndData to be bound by the time super.onCreate returns, because setUiVisiable
        // touches them without null checks.
        setUiVisiable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a user who logs out while this screen is in the back stack
        // finds it closed on return.
        if(!UserDataManager.instance().bUserLogin()){
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(moudle.cj.common.R.string.label_confirmation));
        // Both extras are written by startIntanceActivity under the same keys; the shipment id may
        // be absent, while the order list is iterated later on submit.
        mShipmentsId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        orderLists = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE);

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
        ll_header_content = findViewById(R.id.ll_header_content);
        deductDetailLayout = findViewById(R.id.deductDetailLayout);


        tvDeductedProducts = findViewById(R.id.tv_deducted_products);
        tvDeductedPackagings = findViewById(R.id.tv_deducted_packagings);
        tvDeductedServices = findViewById(R.id.tv_deducted_service);
        ll_footer_content = findViewById(R.id.ll_footer_content);
        tvProductDeductionTotal = findViewById(R.id.tv_product_deduction_total);
        tvPackagingsDeductionTotal = findViewById(R.id.tv_packagings_deduction_total);
        tvProductTotalAmount = findViewById(R.id.tv_product_total_amount);
        tvShippingCost = findViewById(R.id.tv_shipping_cost);
        tvOrderTotal = findViewById(R.id.tv_order_total);

        tv_vat_fee = findViewById(R.id.tv_vat_fee);
        tv_ioss_fee = findViewById(R.id.tv_ioss_fee);
        handlingLayout = findViewById(R.id.handlingLayout);


        outFeeLayout = findViewById(R.id.outFeeLayout);
        storageFeeLayout = findViewById(R.id.storageFeeLayout);

        billsLayout = findViewById(R.id.billsLayout);
        ll_bottom = findViewById(R.id.ll_bottom);

        billBottomLayout = findViewById(R.id.billBottomLayout);
        tvPayableAmount = findViewById(R.id.tv_total_amount);

        tv_out_fee = findViewById(R.id.tv_out_fee);
        tv_out_fee_top = findViewById(R.id.tv_out_fee_top);

        tv_storage_fee = findViewById(R.id.tv_storage_fee);


        billsFee = findViewById(R.id.billsFee);

        overdueView = findViewById(R.id.overdueView);
        billBottomView = findViewById(R.id.billBottomView);
        tvFinalTotalProductAndPackages = findViewById(R.id.tv_final_total_product_and_packages);
        btnSubmit = findViewById(R.id.btn_submit);
        llFBIWarning = findViewById(R.id.ll_fbi_waring);
        billRn = findViewById(R.id.billRn);
        tvFbiWarning = findViewById(R.id.tv_fbi_warning);
        iv_bill = findViewById(R.id.iv_bill);

        billIf = findViewById(R.id.billIf);
        // Must come after btnSubmit and ll_header_content are bound, because the Rx click streams
        // subscribe to those exact views.
        initViewObservable();
        // The title back view closes the screen directly, while the right image view below goes
        // through onBackPressed and its cancel dialog.
        findViewById(R.id.backView).setOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.rightImageView).setOnClickListener(view -> {
            onBackPressed();
        });


        // Shown instead of the checkbox when the bill exceeds risk control; tapping only keeps the
        // bill selected and shows a toast, so in that state the bill cannot be left out of the
        // payment.
        iv_bill.setOnClickListener(view -> {
            if (billInfoVO != null) {
                if (billInfoVO.isExceedRiskControl()) {
                    isSelectBill = true;
                    ToastHelper.normal(getString(moudle.cj.common.R.string.common_hint_pl_pay_your_bills_timely));
                }

            }
        });

        // The checkbox is an icon-font TextView: its glyph comes from the iconfont_select and
        // iconfont_select_no strings, so this asset font must be set before those strings render
        // as icons.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont_set_default_method.ttf");
        billIf.setTypeface(typeface);

        // Toggles bill payment when risk control is not exceeded and recomputes both totals as
        // actual payment plus billAmount; for example, 120.50 plus a 30.25 bill shows 150.75 when
        // selected and 120.50 after deselecting.
        billIf.setOnClickListener(view -> {
            if (billInfoVO != null) {
                if (!billInfoVO.isExceedRiskControl()) {
                    isSelectBill = !isSelectBill;
                    billIf.setText(getString(isSelectBill ? moudle.cj.common.R.string.iconfont_select : moudle.cj.common.R.string.iconfont_select_no));
                    billIf.setTextColor(getResources().getColor(isSelectBill ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray));
                    billBottomLayout.setVisibility(isSelectBill ? View.VISIBLE : View.GONE);
                    billAmount = isSelectBill ? billInfoVO.getShouldPayAmountUsd() : 0;
                    tvPayableAmount.setText(getString(moudle.cj.common.R.string.label_price_,
                            MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(mBasicData.getPaymentInformation().getActualPayment().doubleValue(), billAmount))));
                    tvOrderTotal.setText(getString(moudle.cj.common.R.string.label_price_,
                            MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(mBasicData.getPaymentInformation().getActualPayment().doubleValue(), billAmount))));


                }
            }
        });
        // Opens the React Native route through ARouter with "/confirmOrder" as the start path;
        // this row is shown only when updateFooter finds a positive bill amount.
        billRn.setOnClickListener(view -> {
            ARouter.getInstance().
                    build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/confirmOrder").navigation();
        });


        // Requests the first load only after every view and listener above is bound, so the data
        // callbacks never find an unbound view.
        autoEnforceRefresh();

        // Each warning icon opens a one-button reminder dialog whose message is the matching label
        // string; the amount-detail dialog binds the same three icons inside its own layout.
        findViewById(R.id.warningICMSView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(getString(moudle.cj.common.R.string.label_icms)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });

        findViewById(R.id.warningDdpView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(getString(moudle.cj.common.R.string.label_ddp_handling_fee)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });

        findViewById(R.id.warningDutyView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(getString(moudle.cj.common.R.string.label_duty)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });

        findViewById(R.id.img_fbi_warning_close).setOnClickListener(view -> {
            onFBIWarningCloseClick();
        });
    }

    /**
     * Holds both click subscriptions so onDetachedFromWindow can dispose them; throttleFirst keeps
     * only the first tap in each one-second window, so a quick double tap submits once.
     */
    private void initViewObservable() {
        disposableList = new ArrayList<>(2);
        disposableList.add(
                RxView.clicks(btnSubmit)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            // Skips submitting when the summary has no payment information; the
                            // order codes are copied into a new list so the presenter gets a list
                            // separate from the orderLists field.
                            if (mBasicData.getPaymentInformation() != null) {
                                ArrayList<String> arrayLists = new ArrayList<>();
                                for (String orderNo : orderLists) {
                                    arrayLists.add(orderNo);
                                }
                                onSubmit(arrayLists, mBasicData.getPaymentInformation().getActualPayment(), billAmount);
                            }
                        })
        );

        disposableList.add(
                RxView.clicks(ll_header_content)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(o -> {
                            // Opens the deduction list with the current isDeduct; its choice comes
                            // back either through the cart inventory deduction event or through
                            // onActivityResult.
                            OrderConfirmDeductionListActivity.startInstanceActivity(this, orderLists, mShipmentsId, isDeduct);
                        })
        );
    }

    public void onFBIWarningCloseClick() {
        if (llFBIWarning != null) {
            llFBIWarning.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRecyclerView() {
        // The divider is added before the base class sets up the list, with transparent 12dp gaps
        // drawn above the first and below the last item.
        DividerDecoration decoration = DividerDecoration.newVerticalDivider(this, R.drawable.list_divider_transparent_h_12dp);
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(decoration);
        super.initRecyclerView();
        // Paging is driven by the footer's see-more row instead of automatic load-more, so the
        // base class's scroll-triggered loading is switched off.
        enableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new CartOrderConfirmAdapterV2(new ArrayList<>(), this);

        // 给FootView加点击事件
        View footerView = View.inflate(this, R.layout.recycler_item_cart_order_confirm_footer, null);
        // The guard adds the footer only once; setFooterViewAsFlow keeps it after the last item,
        // and setHeaderFooterEmpty(false, false) keeps it hidden while the list is empty.
        if (mAdapter.getFooterLayoutCount() <= 0) {
            mAdapter.setFooterView(footerView);
            mAdapter.setHeaderFooterEmpty(false, false);
            mAdapter.setFooterViewAsFlow(true);
            mMoreLayout = footerView.findViewById(R.id.ll_see_more);
            mMoreTv = footerView.findViewById(R.id.tv_see_more);
            // Stays hidden until getDataFinish compares the loaded count with the total and
            // decides between see-more, hide, or no footer at all.
            mMoreLayout.setVisibility(View.GONE);

            mMoreLayout.setOnClickListener(this::onSeeMoreClick);
        }

        // Child clicks are told apart by view id; a null item, such as a stale position after the
        // list changed, is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean itemData = mAdapter.getItem(position);
            if (itemData == null) {
                return;
            }
            // 查看地址、服务费、金额明细、cogs
            int id = view.getId();
            if (id == R.id.ll_address) {
                CartShippingAddressResponse.DataBean addressObjData = itemData.getAddressObj();
                if (addressObjData == null) {
                    // The first tap on an address fetches it with the item's position;
                    // showShippingInfo stores the result on that item, so later taps take the
                    // cached branch and open the dialog at once.
                    mPresenter.getShippingAddressInfo(itemData.getOrderCode(), position);
                } else {
                    showShippingInfoDialog(addressObjData);
                }

            } else if (id == R.id.ll_service_fess) {
                CartConfirmServiceFeeInfoResponse.DataBean serviceFeeDetailData = itemData.getServiceFeeDetail();
                if (serviceFeeDetailData == null) {
                    // Service fees follow the same fetch-once pattern: showServiceFeeDetail caches
                    // the result on the item at this position before showing it.
                    mPresenter.getServiceFeeDetail(itemData.getOrderCode(), position);
                } else {
                    showServiceFeeDialog(serviceFeeDetailData);
                }

            } else if (id == R.id.ll_order_amount) {
                // Builds the per-order amount breakdown from the item's own payment information,
                // without a request; the bean is used without a null check, so each item is
                // expected to carry one.
                CartConfirmBaseInfoResponse.DataBean.PaymentInformationBean paymentInformationBean = itemData.getPaymentInformation();
                new CommonBaseDialog(this, R.layout.dialog_cart_order_confrim_view_amount_detail) {
                    @Override
                    public void convert(BaseDialogViewHolder holder) {
                        holder.setOnClick(R.id.iv_close, view1 -> dismiss());
                        holder.setText(R.id.tv_subtotal_deduction, OrderLocalDataUtils.getStringVariantAndPieces(
                                paymentInformationBean.getCommodityStocksSpecies(),
                                paymentInformationBean.getCommodityStocksPieces()))
                                .setText(R.id.tv_subtotal_packagings, OrderLocalDataUtils.getStringVariantAndPieces(
                                        paymentInformationBean.getPackingQuantitySpecies(),
                                        paymentInformationBean.getPackingQuantityPieces()))
                                .setText(R.id.tv_subtotal_deduction_service, OrderLocalDataUtils.getStringVariantAndPieces(
                                        paymentInformationBean.getServiceDeductionSpecies(),
                                        paymentInformationBean.getServiceDeductionPieces()))
                                .setText(R.id.tv_subtotal_product, CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_price_, CommonUtils.toStringValue(paymentInformationBean.getGoodsNeedToPay())))
                                .setText(R.id.tv_subtotal_shipping, CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_price_, CommonUtils.toStringValue(paymentInformationBean.getFreight())))
                                .setText(R.id.tv_subtotal_sub_order, CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getActualPayment().doubleValue())));

                        // A postage discount, when present, replaces the freight in the shipping
                        // line, matching the rule updateFooter applies to the summary.
                        if (paymentInformationBean.getPostageDiscount() != null) {
                            holder.setText(R.id.tv_subtotal_shipping, CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_price_, CommonUtils.toStringValue(paymentInformationBean.getPostageDiscount())));
                        }

                        // The product and service rows hide on zero pieces, while the packaging
                        // row hides on zero species.
                        holder.getView(R.id.productDeductLayout).setVisibility(paymentInformationBean.getCommodityStocksPieces() == 0 ? View.GONE : View.VISIBLE);
                        holder.getView(R.id.serviceDeductLayout).setVisibility(paymentInformationBean.getServiceDeductionPieces() == 0 ? View.GONE : View.VISIBLE);
                        holder.getView(R.id.packageLayout).setVisibility(paymentInformationBean.getPackingQuantitySpecies() == 0 ? View.GONE : View.VISIBLE);

                        holder.getView(R.id.warningICMSView).setOnClickListener(view -> {
                            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_icms)).setClickButtonLabel(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                        });

                        holder.getView(R.id.warningDdpView).setOnClickListener(view -> {
                            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_ddp_handling_fee)).setClickButtonLabel(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                        });

                        holder.getView(R.id.warningDutyView).setOnClickListener(view -> {
                            new NormalSingleRemindDialog(CartOrderConfirmActivity.this).initDialog(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_duty)).setClickButtonLabel(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                        });





                        View outFeeView = holder.getView(R.id.outFeeLayout);
                        View storageFeeView = holder.getView(R.id.storageFeeLayout);

                        View vatLayout = holder.getView(R.id.vatLayout);
                        View handlingLayout = holder.getView(R.id.handlingLayout);

                        View icmsLayout = holder.getView(R.id.icmsLayout);
                        View dutyLayout = holder.getView(R.id.dutyLayout);
                        View ddpLayout = holder.getView(R.id.ddpLayout);
                        View dutyUsaLayout = holder.getView(R.id.dutyUsaLayout);
                        View ccfLayout = holder.getView(R.id.ccfLayout);

                        TextView tv_out_fee = holder.getView(R.id.tv_out_fee);

                        TextView tv_storage_fee = holder.getView(R.id.tv_storage_fee);

                        TextView tv_vat_fee = holder.getView(R.id.tv_vat_fee);

                        TextView tv_ioss_fee = holder.getView(R.id.tv_ioss_fee);

                        TextView tv_icms_fee = holder.getView(R.id.tv_icms_fee);

                        TextView tv_duty_fee = holder.getView(R.id.tv_duty_fee);

                        TextView tv_ddp_fee = holder.getView(R.id.tv_ddp_fee);

                        TextView tv_duty_fee_usa = holder.getView(R.id.tv_duty_fee_usa);

                        TextView tv_ccf_fee = holder.getView(R.id.tv_ccf_fee);

                        // The VAT rows depend on the IOSS type: 0 and 2 hide both rows, 1 shows
                        // the VAT row with the no-IOSS text, and 3 shows both rows with IOSS taxes
                        // and the handling fee; other values leave the layout's own visibility.
                        int iossType = paymentInformationBean.getIossType();

                        if (iossType == 0 || iossType == 2) {
                            tv_vat_fee.setText("---");
                            handlingLayout.setVisibility(View.GONE);
                            vatLayout.setVisibility(View.GONE);
                        } else if (iossType == 1) {
                            tv_vat_fee.setText(CartOrderConfirmActivity.this.getString(moudle.cj.common.R.string.common_no_ioss));
                            handlingLayout.setVisibility(View.GONE);
                        } else if (iossType == 3) {
                            handlingLayout.setVisibility(View.VISIBLE);
                            tv_vat_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                    MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getIossTaxes())));
                            tv_ioss_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                    MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getIossTaxHandlingFee())));
                        }


                        boolean showOutBoundCost = paymentInformationBean.isShowOutBoundCost();
                        boolean showStorageCost = paymentInformationBean.isShowStorageCost();



                        // Outbound and storage rows appear only when their show flag is set and
                        // the amount is above zero; a zero amount hides the row even if the flag
                        // is set.
                        if (showOutBoundCost && paymentInformationBean.getOutboundCost() > 0) {
                            outFeeView.setVisibility(View.VISIBLE);
                            tv_out_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                    MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getOutboundCost())));
                        } else {
                            outFeeView.setVisibility(View.GONE);
                        }

                        if (showStorageCost && paymentInformationBean.getStorageCost() > 0) {
                            storageFeeView.setVisibility(View.VISIBLE);
                            tv_storage_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                    MathUtils.formatString2DotMoneyByFloorMode(paymentInformationBean.getStorageCost())));
                        } else {
                            storageFeeView.setVisibility(View.GONE);
                        }

                        // Only the first tax entry is read here, whereas updateFooter adds up
                        // every entry. Taxes type 2 shows the ICMS, duty and DDP rows and hides
                        // the VAT rows.
                        if (!CommonUtils.listIsEmpty(paymentInformationBean.getOrderTaxesInfoVOS())) {
                            OrderTaxFeeBean item = paymentInformationBean.getOrderTaxesInfoVOS().get(0);
                            if (item.getTaxesType() == 2) {
                                vatLayout.setVisibility(View.GONE);
                                handlingLayout.setVisibility(View.GONE);
                                icmsLayout.setVisibility(View.VISIBLE);
                                dutyLayout.setVisibility(View.VISIBLE);
                                ddpLayout.setVisibility(View.VISIBLE);


                                tv_icms_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                        MathUtils.formatString2DotMoneyByFloorMode(item.getIcmsTaxes())));

                                tv_duty_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                        MathUtils.formatString2DotMoneyByFloorMode(item.getDutyTaxes())));

                                tv_ddp_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                        MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxHandlingFee())));

                            } else {
                                icmsLayout.setVisibility(View.GONE);
                                dutyLayout.setVisibility(View.GONE);
                                ddpLayout.setVisibility(View.GONE);
                            }

                            // Taxes type 3 shows each of the two rows only when its amount is
                            // above zero; a zero amount leaves that row as the dialog layout
                            // defines it.
                            if (item.getTaxesType() == 3) {

                                if (item.getDutyTaxes() > 0) {
                                    dutyUsaLayout.setVisibility(View.VISIBLE);
                                    tv_duty_fee_usa.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                            MathUtils.formatString2DotMoneyByFloorMode(item.getDutyTaxes())));
                                }

                                if (item.getIossTaxHandlingFee() > 0) {
                                    ccfLayout.setVisibility(View.VISIBLE);
                                    tv_ccf_fee.setText(CartOrderConfirmActivity.this.getString(R.string.money_how,
                                            MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxHandlingFee())));
                                }
                            }

                        } else {
                            icmsLayout.setVisibility(View.GONE);
                            dutyLayout.setVisibility(View.GONE);
                            ddpLayout.setVisibility(View.GONE);
                        }

                    }
                }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
            } else if (id == R.id.ll_cogs) {
                // 查看cogs提示
                if (itemData.getOrderCogs() != null && itemData.getOrderCogs().getIsCountCogs() == 1) {
                    // The COGS reminder opens only when the order has COGS data whose isCountCogs
                    // flag is 1; any other value makes the tap do nothing.
                    NormalCogsRemindDialog.getInstance(this).initDialog("").setCogsData(itemData.getOrderCogs(), 1).show();
                }
            }
        });

        return mAdapter;
    }

    private void showServiceFeeDialog(CartConfirmServiceFeeInfoResponse.DataBean serviceFeeDetailData) {
        // Converts each service fee detail into the shared row bean: quantity and price come from
        // the deduction count and money, and price1 carries the service charge; a null list gives
        // an empty dialog.
        List<PodBundlePackagingBean> list = new ArrayList<>();
        if (serviceFeeDetailData.getServiceFeeDetailsList() != null) {
            for (CartConfirmServiceFeeInfoResponse.DataBean.ServiceFeeDetail info : serviceFeeDetailData.getServiceFeeDetailsList()) {
                PodBundlePackagingBean bean1 = new PodBundlePackagingBean();
                bean1.setOrderId(info.getOrderId());
                bean1.setProductName(info.getProductName());
                bean1.setSku(info.getSku());
                bean1.setQuantity(info.getDeductionCount());
                bean1.setPrice(info.getDeductionMoney());
                bean1.setPrice1(info.getServiceCharge());
                bean1.setImg(info.getProductImg());
                list.add(bean1);
            }
        }
        // Opens the shared dialog with mode 3, the value this class uses only for service fees
        // (bundles pass 0, POD 1, packaging 2), and passes the total service fee instead of
        // counts.
        OrderUtils.openPodOrBundlePackagingsDialog(this, 3, 0, 0, serviceFeeDetailData.getTotalServiceFee(), list, null);
    }

    /**
     * Bottom sheet with name, phone and full address; CommonUtils.toStringValue formats the name
     * and phone, while the address comes from getAllStringAddress.
     */
    private void showShippingInfoDialog(CartShippingAddressResponse.DataBean item) {
        new CommonBaseDialog(this, R.layout.dialog_cart_order_confrim_view_address) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.iv_close, view -> dismiss());
                holder.setText(R.id.tv_name, CommonUtils.toStringValue(item.getCustomerName()))
                        .setText(R.id.tv_phone, CommonUtils.toStringValue(item.getPhone()))
                        .setText(R.id.tv_address_detail, item.getAllStringAddress());
            }
        }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Maps bundle items into row beans with price, weight and image, then opens the shared dialog
     * in mode 0 with the bundle's SKU species and pieces.
     */
    private void showBundleDetailDialog(CartConfirmBunldeDetailResponse.DataBean bundleDetail) {
        List<PodBundlePackagingBean> list = new ArrayList<>();
        if (bundleDetail.getCommodityInfoDetailsList() != null) {
            for (CartConfirmBunldeDetailResponse.DataBean.CommodityInfo info : bundleDetail.getCommodityInfoDetailsList()) {
                PodBundlePackagingBean bean1 = new PodBundlePackagingBean();
                bean1.setOrderId(info.getOrderCode());
                bean1.setProductName(info.getProductName());
                bean1.setSku(info.getSku());
                bean1.setQuantity(info.getQuantity());
                bean1.setPrice(info.getPrice());
                String originalPrice = info.getOriginalPrice();
                // A strike-through original price is kept only when both prices parse and the
                // original is strictly higher; for example "12.00" over "9.50" is kept, while
                // "9.50" over "9.50" or a non-numeric price is dropped.
                if (!TextUtils.isEmpty(originalPrice) && CommonUtils.canParseDouble(originalPrice) && CommonUtils.canParseDouble(info.getPrice())) {
                    double dOrigin = Double.parseDouble(originalPrice);
                    double dCurrent = Double.parseDouble(info.getPrice());
                    if (dOrigin > dCurrent) {
                        bean1.setOriginalPrice(info.getOriginalPrice());
                    }
                }

                bean1.setWeight(info.getGrams());
                bean1.setImg(info.getProductImg());
                list.add(bean1);
            }
        }
        OrderUtils.openPodOrBundlePackagingsDialog(this, 0, bundleDetail.getSkuSpecies(), bundleDetail.getSkuPieces(), null, list, null);

    }


    private void showPodDetailDialog(List<PodShowDetailBean> podShowDetailBeanList) {
        // Mode 1 takes the POD list directly; the count is its size, or 0 when the list is null or
        // empty, so a null answer still opens an empty dialog.
        OrderUtils.openPodOrBundlePackagingsDialog(
                this, 1, CommonUtils.listIsEmpty(podShowDetailBeanList)
                        ? 0 : podShowDetailBeanList.size(), 0, null, null, podShowDetailBeanList);
    }

    private void showPackageDetailDialog(CartConfirmBunldeDetailResponse.DataBean packageDetail) {
        // Same mapping as bundles without the original price, opened in mode 2 with the
        // packaging's SKU species and pieces.
        List<PodBundlePackagingBean> list = new ArrayList<>();
        if (packageDetail.getCommodityInfoDetailsList() != null) {
            for (CartConfirmBunldeDetailResponse.DataBean.CommodityInfo info : packageDetail.getCommodityInfoDetailsList()) {
                PodBundlePackagingBean bean1 = new PodBundlePackagingBean();
                bean1.setOrderId(info.getOrderCode());
                bean1.setProductName(info.getProductName());
                bean1.setSku(info.getSku());
                bean1.setQuantity(info.getQuantity());
                bean1.setPrice(info.getPrice());
                bean1.setWeight(info.getGrams());
                bean1.setImg(info.getProductImg());
                list.add(bean1);
            }
        }
        OrderUtils.openPodOrBundlePackagingsDialog(this, 2, packageDetail.getSkuSpecies(), packageDetail.getSkuPieces(), null, list, null);
    }

    /********************************************************
     *                       请求回调
     *********************************************************/

    /**
     * 显示地址
     */
    @Override
    public void showShippingInfo(CartShippingAddressResponse.DataBean shippingAddressInfoData, int position) {
        // The position was captured when the request was sent; if the list has since been cleared
        // or shortened so nothing is at that position, the answer is dropped instead of being
        // cached on another item.
        if (mAdapter == null || mAdapter.getItem(position) == null) {
            return;
        }
        if (shippingAddressInfoData != null) {
            // Caching on the item makes the next address tap skip the request; a null answer
            // caches nothing, so the next tap requests again.
            mAdapter.getItem(position).setAddressObj(shippingAddressInfoData);
            showShippingInfoDialog(shippingAddressInfoData);
        }
    }

    /**
     * 显示服务费
     */
    @Override
    public void showServiceFeeDetail(CartConfirmServiceFeeInfoResponse.DataBean serviceFeeDetailData, int position) {
        if (mAdapter == null || mAdapter.getItem(position) == null) {
            return;
        }
        if (serviceFeeDetailData != null) {
            mAdapter.getItem(position).setServiceFeeDetail(serviceFeeDetailData);
            showServiceFeeDialog(serviceFeeDetailData);
        }
    }

    /**
     * 显示捆绑包或套装信息
     */
    @Override
    public void showBundleOrPackageDetail(boolean isPackageDetail, CartConfirmBunldeDetailResponse.DataBean DATA
            , CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean ContentBean
            , CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean CommodityInfoDetailsBean) {
        // Any missing argument drops the answer without a dialog; otherwise the detail is cached
        // on the product as a bundle or a packaging detail, keyed by isPackageDetail, before the
        // dialog opens.
        if (DATA == null
                || ContentBean == null
                || CommodityInfoDetailsBean == null) {
            return;
        }
        if (!isPackageDetail) {
            // 捆绑包信息
            if (DATA != null) {
                CommodityInfoDetailsBean.setBundleDetail(DATA);
            }
            showBundleDetailDialog(DATA);
        } else {
            // 套装信息
            if (DATA != null) {
                CommodityInfoDetailsBean.setPackageDetail(DATA);
            }
            showPackageDetailDialog(DATA);
        }
    }

    /**
     * 查看POD信息
     */
    @Override
    public void showPodDetail(List<PodShowDetailBean> podShowDetailBeanList
            , CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean ContentBean
            , CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean CommodityInfoDetailsBean) {
        // Only a non-null POD list is cached, but the dialog opens either way, with a count of 0
        // for a null list.
        if (CommodityInfoDetailsBean != null && podShowDetailBeanList != null) {
            CommodityInfoDetailsBean.setPodList(podShowDetailBeanList);
        }
        showPodDetailDialog(podShowDetailBeanList);
    }


    /**
     * 捆绑包或POD信息
     */
    @Override
    public void onBundleOrPodClick(int type, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean ContentBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean CommodityInfoDetailsBean) {
        // Type 0 opens the bundle detail and any other value the POD list; each is fetched through
        // the presenter only when the product has no cached copy yet.
        if (type == 0) {
            // bundle
            if (CommodityInfoDetailsBean.getBundleDetail() == null) {
                mPresenter.getBundleOrPackageDetail(false, ContentBean, CommodityInfoDetailsBean);
            } else {
                showBundleDetailDialog(CommodityInfoDetailsBean.getBundleDetail());
            }
        } else {
            // pod
            if (CommodityInfoDetailsBean.getPodList() == null) {
                mPresenter.getPodDetail(CommodityInfoDetailsBean.getProductCode(), ContentBean, CommodityInfoDetailsBean);
            } else {
                showPodDetailDialog(CommodityInfoDetailsBean.getPodList());
            }
        }
    }

    @Override
    public void onPackagingsClick(CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean ContentBean, CartConfirmListResponse2.DataBean.OrderConfirmBasicDetailsBean.ContentBean.CommodityInfoDetailsBean CommodityInfoDetailsBean) {
        // 查看套装
        if (CommodityInfoDetailsBean.getPackageDetail() == null) {
            // The true flag marks a packaging request, so showBundleOrPackageDetail caches the
            // answer as the package detail and not as the bundle detail.
            mPresenter.getBundleOrPackageDetail(true, ContentBean, CommodityInfoDetailsBean);
        } else {
            showPackageDetailDialog(CommodityInfoDetailsBean.getPackageDetail());
        }
    }


    @Override
    public void showOrderData(CartConfirmBaseInfoResponse.DataBean data) {
        if (data == null) {
            return;
        }
        // A null summary is ignored, leaving the previous one and its totals on screen.
        mBasicData = data;
        if (mBasicData.getPaymentInformation() != null) {
            // The server's inventory flag replaces any local choice, so the header click and the
            // next submit use the value the server just confirmed.
            isDeduct = mBasicData.getPaymentInformation().getIsUseInventory() == 1;
        }
        // Runs before bFirstLoaded is set so the first call still takes the one-time branch in
        // setUiVisiable; after that, the header, footer and bottom bar redraw from the new
        // summary.
        setUiVisiable(true);
        if (!bFirstLoaded) {
            bFirstLoaded = true;


        }
        updateHeader();
        updateFooter();
        updateBottomLlay();
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void getReFreshData() {
        // Every refresh sends the current deduction flag, the shipment id and the latest order
        // codes, so changes from events, removals or the deduction screen take effect on the next
        // pull.
        mPresenter.getRefreshDataNew(isDeduct, mShipmentsId, orderLists);
    }


    /**
     * Left empty because load-more is disabled in initRecyclerView; more items are loaded only
     * from the footer's see-more row.
     */
    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Waits 300 ms before reading the sizes, giving the adapter time to take the new data; if
        // the adapter, presenter or footer row is gone by then, nothing changes.
        mRefreshLayout.postDelayed(() -> {
            if (mAdapter == null || mPresenter == null || mMoreLayout == null) {
                return;
            }
            // With page size 10: 8 of 8 records removes the footer; 10 of 25 shows see-more
            // unselected; 25 of 25 shows the selected hide row.
            if (mAdapter.getData().size() <= mPresenter.getPageSize() && mPresenter.getTotalRecords() <= mAdapter.getData().size()) {
                // 没有更多
                mMoreLayout.setVisibility(View.GONE);
                mAdapter.removeAllFooterView();
            } else if (mAdapter.getData().size() < mPresenter.getTotalRecords()) {
                // 显示点击看更多
                mMoreLayout.setVisibility(View.VISIBLE);
                mMoreLayout.setSelected(false);
                mMoreTv.setText(moudle.cj.common.R.string.label_see_more);
            } else {
                // 显示点击收起
                mMoreLayout.setVisibility(View.VISIBLE);
                mMoreLayout.setSelected(true);
                mMoreTv.setText(moudle.cj.common.R.string.label_hide);
            }
        }, 300L);
    }

    /**
     * 查看更多、收起点击事件
     *
     * @param view 视图
     */
    private void onSeeMoreClick(View view) {
        // The selected state comes from the hide branch of getDataFinish, which is reached only
        // when more than one page is loaded, so the subList range below is valid.
        if (view.isSelected()) {
            mRecyclerView.smoothScrollToPosition(0);
            int size = mAdapter.getData().size();
            // Trims the list back to the first page in place; for example 25 items with page size
            // 10 clears positions 10 to 24 and keeps 10, then the presenter returns to its
            // first-page cache without starting a load.
            mAdapter.getData().subList(mPresenter.getPageSize(), size).clear();
            mAdapter.notifyDataSetChanged();
            // 收起，不能自动发起加载
            mPresenter.gotoFirstItemCacheData();
        } else {
            // 展开
            mPresenter.getLoadMoreDataNew();
            // 隐藏
            mMoreLayout.setVisibility(View.GONE);
        }
    }

    TextView tvFbiWarning;
    IconFontTextView billIf;

    private void setUiVisiable(boolean visiable1) {
        // The FBI warning bar appears only when the content is visible and a shipment id was
        // supplied, and it is re-evaluated on every call, not only on the first.
        llFBIWarning.setVisibility((visiable1 && !TextUtils.isEmpty(mShipmentsId)) ? View.VISIBLE : View.GONE);
        if (!bFirstLoaded) {
            ll_bottom.setVisibility(visiable1 ? View.VISIBLE : View.GONE);
            if (visiable1) {
                if (!TextUtils.isEmpty(mShipmentsId)) {
                    // A single-line marquee scrolls only while the TextView is selected, so
                    // selection and focusability are set together for the warning text.
                    tvFbiWarning.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tvFbiWarning.setSingleLine(true);
                    tvFbiWarning.setSelected(true);
                    tvFbiWarning.setFocusable(true);
                    tvFbiWarning.setFocusableInTouchMode(true);
                }
            }
        }

        // The deduction header needs loaded payment information and isCanDeduct; its detail rows
        // additionally need isIncludePrivateDeduct, the same condition updateHeader checks before
        // filling them.
        boolean visiable2 = mBasicData != null && mBasicData.getPaymentInformation() != null && visiable1;
        ll_header_content.setVisibility(visiable2 && mBasicData.isCanDeduct() ? View.VISIBLE : View.GONE);
        deductDetailLayout.setVisibility(visiable2 && mBasicData.isCanDeduct() && mBasicData.isIncludePrivateDeduct() ? View.VISIBLE : View.GONE);
        ll_footer_content.setVisibility(visiable1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示header
     */
    private void updateHeader() {
        // Fills the three deduction counts only when private deduction is included, so with that
        // flag off the rows keep their old text while setUiVisiable keeps them hidden.
        if (mBasicData.getPaymentInformation() != null && mBasicData.isIncludePrivateDeduct() ) {
            tvDeductedProducts.setText(OrderLocalDataUtils.getStringVariantAndPieces(
                    mBasicData.getPaymentInformation().getCommodityStocksSpecies(),
                    mBasicData.getPaymentInformation().getCommodityStocksPieces()));
            tvDeductedPackagings.setText(OrderLocalDataUtils.getStringVariantAndPieces(
                    mBasicData.getPaymentInformation().getTotalPacking(),
                    mBasicData.getPaymentInformation().getTotalPackingNumber()));
            tvDeductedServices.setText(OrderLocalDataUtils.getStringVariantAndPieces(
                    mBasicData.getPaymentInformation().getServiceDeductionSpecies(),
                    mBasicData.getPaymentInformation().getServiceDeductionPieces()));
        }
    }

    private void updateFooter() {
        // Recomputes every summary line from the payment information; without it nothing is
        // changed, so the previous totals and bill state stay on screen.
        if (mBasicData.getPaymentInformation() != null) {
            tvProductDeductionTotal.setText(OrderLocalDataUtils.getStringVariantAndPieces(
                    mBasicData.getPaymentInformation().getCommodityStocksSpecies(),
                    mBasicData.getPaymentInformation().getCommodityStocksPieces()));
            tvPackagingsDeductionTotal.setText(OrderLocalDataUtils.getStringVariantAndPieces(
                    mBasicData.getPaymentInformation().getTotalPacking(),
                    mBasicData.getPaymentInformation().getTotalPackingNumber()));
            tvProductTotalAmount.setText(getString(moudle.cj.common.R.string.label_price_,
                    CommonUtils.toStringValue(mBasicData.getPaymentInformation().getGoodsNeedToPay())));
            // The postage discount replaces the freight in the shipping line when it is present,
            // as in the per-order amount dialog.
            if (mBasicData.getPaymentInformation().getPostageDiscount() != null) {
                tvShippingCost.setText(getString(moudle.cj.common.R.string.label_price_, CommonUtils.toStringValue(mBasicData.getPaymentInformation().getPostageDiscount())));
            } else {
                tvShippingCost.setText(getString(moudle.cj.common.R.string.label_price_,
                        CommonUtils.toStringValue(mBasicData.getPaymentInformation().getFreight())));
            }


            int iossType = mBasicData.getPaymentInformation().getIossType();

            // The VAT row is shown first so that only IOSS types 0 and 2 hide it; types 1 and 3
            // set its text, and any other value leaves it shown with its earlier text.
            vatLayout.setVisibility(View.VISIBLE);

            if (iossType == 0 || iossType == 2) {
                tv_vat_fee.setText("---");
                handlingLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.GONE);
            } else if (iossType == 1) {
                tv_vat_fee.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                handlingLayout.setVisibility(View.GONE);
            } else if (iossType == 3) {
                handlingLayout.setVisibility(View.VISIBLE);
                tv_vat_fee.setText(getString(R.string.money_how,
                        MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getIossTaxes())));
                tv_ioss_fee.setText(getString(R.string.money_how,
                        MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getIossTaxHandlingFee())));
            }


            boolean showOutBoundCost = mBasicData.getPaymentInformation().isShowOutBoundCost();
            boolean showStorageCost = mBasicData.getPaymentInformation().isShowStorageCost();

            // Taken fresh on every update so the bill handlers in initEventAndData see the latest
            // bill.
            this.billInfoVO = mBasicData.getBillInfoVO();
            if (billInfoVO != null && billInfoVO.getShouldPayAmountUsd() > 0) {
                billRn.setVisibility(View.VISIBLE);
                // A positive bill is preselected: its amount is added to both totals, shown in the
                // bill row and in the bottom bill line, and sent on submit unless the user
                // deselects it.
                isSelectBill = true;
                billBottomLayout.setVisibility(View.VISIBLE);
                billAmount = billInfoVO.getShouldPayAmountUsd();
                tvPayableAmount.setText(getString(moudle.cj.common.R.string.label_price_,
                        MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(mBasicData.getPaymentInformation().getActualPayment().doubleValue(), billInfoVO.getShouldPayAmountUsd()))));
                tvOrderTotal.setText(getString(moudle.cj.common.R.string.label_price_,
                        MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(mBasicData.getPaymentInformation().getActualPayment().doubleValue(), billInfoVO.getShouldPayAmountUsd()))));

                billsFee.setText(getString(R.string.money_how,
                        MathUtils.formatString2DotMoneyByFloorMode(billInfoVO.getShouldPayAmountUsd())));
                billBottomView.setText(getString(R.string.money_how,
                        MathUtils.formatString2DotMoneyByFloorMode(billInfoVO.getShouldPayAmountUsd())));


                // Over risk control, the plain icon replaces the checkbox so the bill stays
                // selected; otherwise the checkbox starts checked and orange.
                if (billInfoVO.isExceedRiskControl()) {
                    iv_bill.setVisibility(View.VISIBLE);
                    billIf.setVisibility(View.GONE);
                } else {
                    iv_bill.setVisibility(View.GONE);
                    billIf.setVisibility(View.VISIBLE);
                    billIf.setText(getString(isSelectBill ? moudle.cj.common.R.string.iconfont_select : moudle.cj.common.R.string.iconfont_select_no));
                    billIf.setTextColor(getResources().getColor(isSelectBill ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray));
                }

                // The overdue marker shows only when getIsOverdue() returns 2; every other value
                // hides it.
                if (billInfoVO.getIsOverdue() == 2) {
                    overdueView.setVisibility(View.VISIBLE);
                } else {
                    overdueView.setVisibility(View.GONE);
                }
            } else {
                // Without a bill, billAmount is reset to 0 so a bill from an earlier load is not
                // added to the totals or the submit call.
                billRn.setVisibility(View.GONE);
                billBottomLayout.setVisibility(View.GONE);
                billAmount = 0;
                tvPayableAmount.setText(getString(moudle.cj.common.R.string.label_price_,
                        MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getActualPayment().doubleValue())));
                tvOrderTotal.setText(getString(moudle.cj.common.R.string.label_price_,
                        MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getActualPayment().doubleValue())));
            }

            // A positive outbound cost goes to the fee row when showOutBoundCost is set, and
            // otherwise to the billsLayout row with tv_out_fee_top; a zero cost hides both rows.
            if (mBasicData.getPaymentInformation().getOutboundCost() > 0) {
                if (showOutBoundCost) {
                    billsLayout.setVisibility(View.GONE);
                    outFeeLayout.setVisibility(View.VISIBLE);
                    tv_out_fee.setText(getString(R.string.money_how,
                            MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getOutboundCost())));

                } else {
                    outFeeLayout.setVisibility(View.GONE);
                    billsLayout.setVisibility(View.VISIBLE);
                    tv_out_fee_top.setText(getString(R.string.money_how,
                            MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getOutboundCost())));
                }
            } else {
                billsLayout.setVisibility(View.GONE);
                outFeeLayout.setVisibility(View.GONE);
            }

            // Storage cost shows only with its flag set and a positive amount; otherwise its row
            // is hidden.
            if (showStorageCost && mBasicData.getPaymentInformation().getStorageCost() > 0) {
                storageFeeLayout.setVisibility(View.VISIBLE);
                tv_storage_fee.setText(getString(R.string.money_how,
                        MathUtils.formatString2DotMoneyByFloorMode(mBasicData.getPaymentInformation().getStorageCost())));
            } else {
                storageFeeLayout.setVisibility(View.GONE);
            }

            // Unlike the per-order dialog, which reads only the first entry, the summary adds up
            // every tax entry by type.
            List<OrderTaxFeeBean> orderTaxesInfoVOS = mBasicData.getPaymentInformation().getOrderTaxesInfoVOS();
            if (!CommonUtils.listIsEmpty(orderTaxesInfoVOS)) {
                double icmsFee = 0;
                double dutyFee = 0;
                double ddpFee = 0;

                double usaDutyFee = 0;
                double usaCcfFee = 0;
                boolean showIcms = false;
                boolean showCcf = false;
                // 按税费类型汇总各项费用
                for (int i = 0; i < orderTaxesInfoVOS.size(); i++) {
                    OrderTaxFeeBean feeBean = orderTaxesInfoVOS.get(i);
                    if (feeBean != null && feeBean.getTaxesType() == 2) {
                        icmsFee = MathUtils.add(icmsFee, feeBean.getIcmsTaxes());
                        dutyFee = MathUtils.add(dutyFee, feeBean.getDutyTaxes());
                        ddpFee = MathUtils.add(ddpFee, feeBean.getIossTaxHandlingFee());

                        showIcms = true;
                    }

                    if (feeBean != null && feeBean.getTaxesType() == 3) {
                        usaDutyFee = MathUtils.add(usaDutyFee, feeBean.getDutyTaxes());
                        usaCcfFee = MathUtils.add(usaCcfFee, feeBean.getIossTaxHandlingFee());

                        showCcf = true;
                    }
                }

                if (showIcms) {
                    icmsLayout.setVisibility(View.VISIBLE);
                    dutyLayout.setVisibility(View.VISIBLE);
                    ddpLayout.setVisibility(View.VISIBLE);


                    tv_icms_fee.setText(getString(R.string.money_how,
                            MathUtils.formatString2DotMoneyByFloorMode(icmsFee)));
                    tv_duty_fee.setText(getString(R.string.money_how,
                            MathUtils.formatString2DotMoneyByFloorMode(dutyFee)));
                    tv_ddp_fee.setText(getString(R.string.money_how,
                            MathUtils.formatString2DotMoneyByFloorMode(ddpFee)));
                } else {
                    icmsLayout.setVisibility(View.GONE);
                    dutyLayout.setVisibility(View.GONE);
                    ddpLayout.setVisibility(View.GONE);
                }

                // With type 3 present, each row is shown only when its summed amount is above
                // zero; a zero sum leaves that row's visibility as it was.
                if (showCcf) {
                    if (usaDutyFee > 0) {
                        dutyUsaLayout.setVisibility(View.VISIBLE);
                        tv_duty_fee_usa.setText(getString(R.string.money_how,
                                MathUtils.formatString2DotMoneyByFloorMode(usaDutyFee)));
                    }

                    if (usaCcfFee > 0) {
                        ccfLayout.setVisibility(View.VISIBLE);
                        tv_ccf_fee.setText(getString(R.string.money_how,
                                MathUtils.formatString2DotMoneyByFloorMode(usaCcfFee)));
                    }
                } else {
                    dutyUsaLayout.setVisibility(View.GONE);
                    ccfLayout.setVisibility(View.GONE);
                }

            } else {
                // With no tax entries, all five tax rows are hidden.
                icmsLayout.setVisibility(View.GONE);
                dutyLayout.setVisibility(View.GONE);
                ddpLayout.setVisibility(View.GONE);
                dutyUsaLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);
            }


        }
    }

    private void updateBottomLlay() {
        // Without payment information the bottom line is left as it was.
        if (mBasicData.getPaymentInformation() == null) {
            return;
        }

        tvFinalTotalProductAndPackages.setVisibility(View.VISIBLE);
        // Combines the variant-and-pieces texts for products and packagings into one label; it is
        // redrawn after every summary load.
        tvFinalTotalProductAndPackages.setText(getString(R.string.label_order_product_and_packagings_count,
                OrderLocalDataUtils.getStringVariantAndPieces(
                        mBasicData.getPaymentInformation().getCommodityQuantitySpecies(),
                        mBasicData.getPaymentInformation().getCommodityQuantityPieces()),
                OrderLocalDataUtils.getStringVariantAndPieces(
                        mBasicData.getPaymentInformation().getPackingQuantitySpecies(),
                        mBasicData.getPaymentInformation().getPackingQuantityPieces())));
    }


    /**
     * Runs on the main thread because it may start a refresh that updates views. Only this event
     * name with a Boolean payload is handled; other events or payload types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalSingleEvent(NormalSingleEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.getEventName(), "EVENT_NAME_CART_INVENTORY_DEDUCTION") &&
                    event.getObj() instanceof Boolean) {
                isDeduct = (boolean) event.getObj();
                // The refresh runs only when the list already holds items, so an event that
                // arrives before the first load changes just the flag, which that load then
                // overwrites from the server.
                if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
                    autoEnforceRefresh();
                }

            }
        }
    }

    /**
     * 提交订单
     *
     * @param submitList 提交的订单号
     */
    private void onSubmit(List<String> submitList, double actualPayment, double billPayAmount) {
        // The deduction flag becomes 1 or 0; lastInventoryDeductionData is null unless the
        // deduction screen returned a result.
        mPresenter.submitNew(submitList, mShipmentsId, isDeduct ? 1 : 0, actualPayment, billPayAmount, lastInventoryDeductionData);
    }

    /**
     * 提交成功后跳转支付
     */
    @Override
    public void showSuccSubmit(String mainOrderNo, String payOrderNo, double total, int subOrderCount, long expireTimestamp,
                               CartOrderSubmitResponse.DataBean.PaymentInformation paymentInformationTotal) {
        // A pay order number means payment is handled by that order: only its number is passed,
        // goPayPath is set to 3, and this screen closes.
        if (!TextUtils.isEmpty(payOrderNo)) {
            // 要触发支付
            OrderPayInfo info = new OrderPayInfo();
            info.setOrderNo(payOrderNo);
            ARouter.getInstance()
                    .build("/payment/order/OrderPayMainActivity")
                    .withParcelable(START_ACTIVITY_INTENT, info)
                    .navigation();
            Constants.goPayPath = 3;
            finish();
            return;
        }

        // Without payment information and without a pay order number, nothing happens and the
        // screen stays open.
        if (paymentInformationTotal == null) {
            return;
        }



        // Actual, total and final amounts all use the submitted total, while deductions, inventory
        // quantity, shipping and fees come from the returned payment information.
        OrderPayInfo info = new OrderPayInfo();
        info.setOrderNo(mainOrderNo);
        info.setActual(total);
        info.setTotal(total);
        info.setDeductible(paymentInformationTotal.getConcessionalRate());
        info.setFinalAmount(total);
        info.setQuantity(paymentInformationTotal.getInventoryUsedQuantity());
        info.setShipping(paymentInformationTotal.getPostageDiscount());
        info.setFees(paymentInformationTotal.getServiceFee());
        info.setSubOrders(subOrderCount);
        info.setPayExpireTimestamp(expireTimestamp);

        // 统计事件
        EventBus.getDefault().postSticky(new OrderFirebaseEvent(mainOrderNo, total, 1, subOrderCount));

        // The analytics event is posted sticky before navigating, so a subscriber that registers
        // later still receives it.
        ARouter.getInstance()
                .build("/payment/order/OrderPayMainActivity")
                .withParcelable(START_ACTIVITY_INTENT, info)
                .navigation();


        finish();
    }

    /**
     * 提交校验失败时显示不符合条件的订单
     *
     * @param ordersList         所有提交的订单号
     * @param isAllCheck         是否全选
     * @param cartOrderFilterLis 不符合条件的订单数据
     * @param billList           弱拦截的商品
     */
    @Override
    public void showValidateFailedSubmit(List<String> ordersList, boolean isAllCheck,
                                         CartOrderSubmitResponse.DataBean.ConditionUnMatchOrder cartOrderFilterLis, List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> billList) {
        // Every order group from the failure data, the submitted count, the select-all flag and
        // the filter titles from the string array go into one dialog; cartOrderFilterLis is used
        // without a null check.
        int SubmitOrderNum = ordersList.size();
        String[] filterList = getResources().getStringArray(R.array.cartOrderFilterTitleArrayNew);
        new CartOrderFilterDialog(CartOrderConfirmActivity.this).initDialog()
                .initVP2AndDataNew(
                        cartOrderFilterLis.getInvalidProductOrders(),
                        cartOrderFilterLis.getStockOutProductOrders(),
                        cartOrderFilterLis.getAddressLostOrders(),
                        cartOrderFilterLis.getRepeatOrders(),
                        cartOrderFilterLis.getAmountExceptionOrders(),
                        cartOrderFilterLis.getShopeeExceptionOrders(),
                        cartOrderFilterLis.getUnsalableEndProductOrders(),
                        cartOrderFilterLis.getStockOutPackProducts(),
                        cartOrderFilterLis.getRiskControlOrders(),
                        cartOrderFilterLis.getUnInterceptAddressOrders(),
                        isAllCheck,
                        SubmitOrderNum,
                        Arrays.asList(filterList)
                )
                .setClickListener(new CartOrderFilterDialog.OnDialogClickLisener() {
            @Override
            public void onPayClick() {
                // The presenter is told whether weakly blocked products exist before it removes
                // the unqualified orders and products; the answer comes back through
                // showRemoveOrderData or showRemoveSuccess, both of which refresh.
                mPresenter.setProcess(!CommonUtils.listIsEmpty(billList));
                // 移除不符合条件的订单
                mPresenter.removeCantSubmitOrderNew(
                        cartOrderFilterLis.getAllSubmitOrders(),
                        cartOrderFilterLis.getUnMatchOrderCodes(),
                        cartOrderFilterLis.getUnMatchProductCodes(),
                        mShipmentsId,
                        billList
                );
            }
        }).show();
    }

    @Override
    public void showRemoveSuccess() {
        // Reloads the list after the presenter reports a successful removal.
        autoEnforceRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled result or a result without the parcel are
        // ignored, keeping any earlier deduction choice.
        if (requestCode == REQUEST_CODE_INVENTORY_DEDUCTION) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE) != null) {
                    lastInventoryDeductionData = data.getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
                    // Reloads only the basic data with the new deduction; the same object is sent
                    // again on submit.
                    mPresenter.getBasicDataNew(true, mShipmentsId, lastInventoryDeductionData);
                }
            }
        }
    }

    /**
     * 注册EventBus
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment so the matching unregister in
        // onDetachedFromWindow keeps the pair balanced.
        EventBus.getDefault().register(this);
    }

    /**
     * 取消注册EventBus
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering and disposing both click streams on detach stops events and Rx clicks from
        // reaching a screen that is leaving.
        EventBus.getDefault().unregister(this);
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public static void startIntanceActivity(Context context, ArrayList<String> orderCodeList, String shipmentsId) {
        // Writes the shipment id and order codes under the keys read back in initEventAndData;
        // passing a null list breaks the submit loop later.
        context.startActivity(new Intent(context, CartOrderConfirmActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shipmentsId)
                .putStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE, orderCodeList));
    }

    @Override
    public void onBackPressed() {
        // Replaces the normal back action: the screen closes only after the presenter reports a
        // successful cancel through showCancelSuccess, or through the title back view.
        new CommonBaseDialog(this, R.layout.dialog_order_confirm_cancel_select) {
            @Override
            public void convert(BaseDialogViewHolder holder) {

                // Reset each time the dialog content is bound, so a choice from an earlier opening
                // is not reused.
                CartOrderConfirmActivity.this.type = 0;

                ImageView iv1 = holder.getView(R.id.iv1);
                ImageView iv2 = holder.getView(R.id.iv2);
                ImageView iv3 = holder.getView(R.id.iv3);
                holder.getView(R.id.cancelView).setOnClickListener(view -> {
                    dismiss();
                });

                // Each row sets its own type and swaps the check icon onto its own image, so
                // exactly one of the three rows appears checked.
                holder.getView(R.id.imported).setOnClickListener(view -> {
                    CartOrderConfirmActivity.this.type = 3;
                    iv1.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_back_check);
                    iv2.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                    iv3.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                });

                holder.getView(R.id.cartView).setOnClickListener(view -> {
                    CartOrderConfirmActivity.this.type = 2;
                    iv2.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_back_check);
                    iv1.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                    iv3.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                });

                holder.getView(R.id.trash).setOnClickListener(view -> {
                    CartOrderConfirmActivity.this.type = 1;
                    iv3.setImageResource(moudle.cj.common.R.mipmap.common_ic_order_back_check);
                    iv2.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                    iv1.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                });


                holder.getView(R.id.confirmView).setOnClickListener(view -> {
                    // Confirm does nothing until a row is chosen; otherwise it sends the shipment
                    // id and type, then closes the dialog.
                    if (CartOrderConfirmActivity.this.type == 0) {
                        return;
                    }
                    mPresenter.updateCancelOrder(mShipmentsId, CartOrderConfirmActivity.this.type);
                    dismiss();
                });
            }
        }.fullWidth().setCanceledOnTouchOutside(false).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }


    @Override
    public void showCancelSuccess() {
        // Called after the cancel request succeeds; closes the screen.
        finish();
    }

    @Override
    public void showRemoveOrderData(RemoveSubmitOrderResponse.DataBean data) {
        if (data != null) {
            if (!CommonUtils.listIsEmpty(data.getOrderCodes())) {
                // The new codes replace the old only when the list is non-empty, and the cast
                // requires the returned list to be an ArrayList; a refresh follows either way.
                orderLists = (ArrayList<String>) data.getOrderCodes();
            }
            autoEnforceRefresh();
        }
    }


    @Override
    public void refreshData() {
        autoEnforceRefresh();
    }

    @Override
    public void showRefreshMessage(String errMessage) {
        // An empty message refreshes at once; otherwise the message is shown and the refresh runs
        // only after the user taps the button.
        if (TextUtils.isEmpty(errMessage)) {
            autoEnforceRefresh();
        } else {
            new NormalSingleRemindDialog(this).initDialog(errMessage).setClickButtonLabel(getString(R.string.label_refresh)).setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    autoEnforceRefresh();
                }
            }).show();
        }
    }
}
