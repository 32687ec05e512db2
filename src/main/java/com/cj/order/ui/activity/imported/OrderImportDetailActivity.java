/*
 * Shows the detail of one imported order and lets the user inspect its fees, address, COGS and
 * log. The order number and an integer mode `from` arrive as intent extras. Each resume and each
 * reload asks the presenter for the detail, and the presenter calls back `showDetail`, which fills
 * the texts, shows or hides the shipping, COGS and tax rows, and recolours rows with alternating
 * white and gray backgrounds. Click handlers read the `detailBean` stored by the last
 * `showDetail`, so they do nothing until data has arrived. After a logistics method update, the
 * detail is fetched again and a refresh event is posted on the EventBus.
 */
package com.cj.order.ui.activity.imported;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportRefreshEvent;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.request.GetOrderLogisticsTrialRequest;
import com.cj.order.ui.activity.dropshipping.OrderLogNewActivity;
import com.cj.order.ui.mvp.contract.improted.OrderImportDetailContract;
import com.cj.order.ui.mvp.presenter.improted.OrderImportDetailPresenter;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of the import-detail contract; `mPresenter` comes from the base activity typed with
 * `OrderImportDetailPresenter`, and this class only triggers fetches and renders what the
 * presenter delivers.
 */
public class OrderImportDetailActivity extends BaseWithErrorViewActivity<OrderImportDetailPresenter> implements OrderImportDetailContract.View {

    protected ViewGroup ll_cj_amount;
    /**
     * Mode read from the intent extra `START_ACTIVITY_INTENT_BUNDLE`, defaulting to 0; the code
     * below branches on the values 1, 2 and 3, and it is also passed to every presenter fetch.
     */
    int from = 0;

    /**
     * Order number from the intent, used for every detail fetch, the order log screen and the
     * shipping info screen.
     */
    String orderNo;
    private View systemLayout;
    private View storeLayout;
    private View vatLayout;
    private View icmsLayout;
    private View dutyLayout;
    private View ddpLayout;
    private View dutyUsaLayout;
    private View ccfLayout;
    TextView tv_quantity, tv_cj_order_name, tv_your_order_name, tv_shipping_cost,
            tv_shipping_info_modify, tv_store_name, tv_cj_amount, tv_your_store_time, tv_system_time, errorAddressView, missAddressView;
    TextView tv_ioss_fee, tv_vat_fee;
    private TextView tv_icms_fee, tv_duty_fee, tv_ddp_fee, tv_ccf_fee, tv_duty_fee_usa;
    TextView phone, name, dest, detail;
    private View ll_shipping_info;
    ViewGroup handlingLayout;
    private View ll_cogs;
    private TextView  tv_cogs;
    ViewGroup ll_shipping_cost;
    private View ll_quantity;
    protected ViewGroup orderLog;
    /**
     * Last detail delivered by the presenter; it stays null until the first `showDetail`, which is
     * why the click handlers check it before use.
     */
    private OrderDetailResponse.DataBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_detail;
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
    protected void initEventAndData() {
        super.initEventAndData();
        // Both extras are read before `initView` so that listeners created there capture a
        // populated `orderNo` and `from` at click time.
        from = getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE, 0);
        orderNo = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        initView();
    }

    @Override
    public void reload() {
        // Retry from the error view runs the same fetch as `onResume`, with the same fixed second
        // argument 0 and the current mode.
        mPresenter.getDetailData(orderNo, 0, from);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every resume, not just once at creation; returning early after
        // `finish()` keeps a logged-out user from triggering a fetch.
        if (!UserDataManager.instance().bUserLogin()) {
            // 未登录，直接关闭页面
            finish();
            return;
        }
        // Fetching on every resume also refreshes the screen when the user comes back from the
        // shipping info or log screens.
        mPresenter.getDetailData(orderNo, 0, from);
    }

    /**
     * Binds every view used by `showDetail` and attaches the static click handlers; it must run
     * before any presenter callback, because `showDetail` writes to these fields directly.
     */
    protected void initView() {
        storeLayout = findViewById(R.id.storeLayout);
        systemLayout = findViewById(R.id.systemLayout);
        tv_your_order_name = findViewById(R.id.tv_your_order_name);
        tv_store_name = findViewById(R.id.tv_store_name);
        tv_cj_order_name = findViewById(R.id.tv_cj_order_name);
        tv_cj_amount = findViewById(R.id.tv_cj_amount);
        tv_quantity = findViewById(R.id.tv_quantity);
        tv_shipping_cost = findViewById(R.id.tv_shipping_cost);
        tv_your_store_time = findViewById(R.id.tv_your_store_time);
        tv_system_time = findViewById(R.id.tv_system_time);
        tv_shipping_info_modify = findViewById(R.id.tv_shipping_info_modify);
        ll_shipping_cost = findViewById(R.id.ll_shipping_cost);
        detail = findViewById(R.id.detail);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        dest = findViewById(R.id.dest);
        ll_cj_amount = findViewById(R.id.ll_cj_amount);

        orderLog = findViewById(R.id.orderLog);
        missAddressView = findViewById(R.id.missAddressView);
        errorAddressView = findViewById(R.id.errorAddressView);

        // The log row opens the order log screen for the same order number, whether or not detail
        // data has loaded.
        orderLog.setOnClickListener(view -> {OrderLogNewActivity.startInstanceActivity(this, orderNo); });
        ll_shipping_info = findViewById(R.id.ll_shipping_info);
        // Shipping info clicks go through `onShippingInfoClick`, which itself decides whether the
        // current mode allows any action.
        ll_shipping_info.setOnClickListener(this::onShippingInfoClick);
        handlingLayout = findViewById(R.id.handlingLayout);
        tv_vat_fee = findViewById(R.id.tv_vat_fee);
        tv_ioss_fee = findViewById(R.id.tv_ioss_fee);
        // Each of the three warning icons opens a one-button dialog whose message is an
        // explanatory string resource for ICMS, the DDP handling fee or duty.
        findViewById(R.id.warningICMSView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_icms))
                    .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });
        findViewById(R.id.warningDdpView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_ddp_handling_fee))
                    .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });
        findViewById(R.id.warningDutyView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_duty))
                    .setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });

        vatLayout = findViewById(R.id.vatLayout);
        icmsLayout = findViewById(R.id.icmsLayout);
        dutyLayout = findViewById(R.id.dutyLayout);
        ddpLayout = findViewById(R.id.ddpLayout);
        dutyUsaLayout = findViewById(R.id.dutyUsaLayout);
        ccfLayout = findViewById(R.id.ccfLayout);
        ll_cogs = findViewById(R.id.ll_cogs);
        ll_quantity = findViewById(R.id.ll_quantity);
        tv_icms_fee = findViewById(R.id.tv_icms_fee);
        tv_duty_fee = findViewById(R.id.tv_duty_fee);
        tv_ddp_fee = findViewById(R.id.tv_ddp_fee);
        tv_ccf_fee = findViewById(R.id.tv_ccf_fee);
        tv_cogs= findViewById(R.id.tv_cogs);
        tv_duty_fee_usa = findViewById(R.id.tv_duty_fee_usa);

        // Clears the title set by the base activity.
        setTitle("");
        // 复制订单号
        tv_cj_order_name.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the order code only after detail has loaded and the code is non-empty;
                // otherwise the tap is silently ignored.
                if (detailBean != null && !TextUtils.isEmpty(detailBean.getOrderCode())) {
                    CommonUtils.copyClipBoardText(detailBean.getOrderCode());
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });

    }


    /**
     * Only mode 1 reacts. It builds one request entry per product from the loaded detail,
     * serializes the list with Gson and opens the shipping info screen with the address, that
     * JSON, the order number and the order source.
     */
    public void onShippingInfoClick(View view) {

        if (from != 1){
            return;
        }

        // The list is created before the null check, but nothing is sent when there is no detail
        // or no product.
        List<GetOrderLogisticsTrialRequest.DateBean> dateBeans = new ArrayList<>();
        if (detailBean == null || CommonUtils.listIsEmpty(detailBean.getProductList())) {
            return;
        }
        for (OrderDetailResponse.DataBean.ProductInfo info : detailBean.getProductList()) {
            GetOrderLogisticsTrialRequest.DateBean dateBean = new GetOrderLogisticsTrialRequest.DateBean();
            dateBean.setSku(info.getSku());
            // Quantity is stored as a string; two products with quantities 2 and 5 give two
            // entries whose quantities are "2" and "5", in product list order.
            dateBean.setQuantity(String.valueOf(info.getQuantity()));
            dateBeans.add(dateBean);
        }
        OrderImportShippingInfoActivity.startInstance(this, detailBean.getReceiveAddress(), new Gson().toJson(dateBeans),
                orderNo, detailBean.getOrderSource());


    }

    /**
     * Entry point for other screens; the extra keys match the ones read in `initEventAndData`, so
     * callers must pass both the order number and the mode.
     */
    public static void startInstanceActivity(Context context, String orderNo, int from) {
        context.startActivity(new Intent(context, OrderImportDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT, orderNo)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, from));
    }

    /**
     * Presenter callback that renders one order detail. It first stores the bean for later clicks,
     * then fills plain fields with "---" placeholders, then the shipping block, the address
     * status, the abnormal reasons, and finally the tax rows, whose later blocks can override
     * visibility and colours set by earlier ones.
     */
    @Override
    public void showDetail(OrderDetailResponse.DataBean dataBean) {
        this.detailBean = dataBean;
        tv_store_name.setText(dataBean.getShopName());

        tv_your_order_name.setText(TextUtils.isEmpty(dataBean.getOrderNumber()) ? "---" : dataBean.getOrderNumber());
        tv_cj_order_name.setText(TextUtils.isEmpty(dataBean.getOrderCode()) ? "---" : dataBean.getOrderCode());
        // Amounts are nullable; a present value is formatted by `MathUtils` and inserted into the
        // `money_how` string, while a missing one shows "---".
        if (dataBean.getTotalAmount() != null) {
            tv_cj_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getTotalAmount().doubleValue())));
        } else {
            tv_cj_amount.setText("---");
        }

        tv_quantity.setText(String.valueOf(dataBean.getOrderQuantity()));
        if (dataBean.getPostage() != null) {
            tv_shipping_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getPostage().doubleValue())));
        } else {
            tv_shipping_cost.setText("---");
        }
        if (dataBean.getThirdCreateDate() != null) {
            // Both timestamps are nullable numbers converted to `long` and formatted by
            // `DateUtils`; a null date shows "---" instead.
            tv_your_store_time.setText(DateUtils.getDateToStringEnMonthHHmmSS(dataBean.getThirdCreateDate().longValue()));
        } else {
            tv_your_store_time.setText("---");
        }

        if (dataBean.getCreateDate() != null) {
            tv_system_time.setText(DateUtils.getDateToStringEnMonthHHmmSS(dataBean.getCreateDate().longValue()));
        } else {
            tv_system_time.setText("---");
        }

        OrderDetailResponse.DataBean.AddressInfo addressInfo = dataBean.getReceiveAddress();
        // The whole shipping block is hidden when there is no address or when its empty flag
        // equals the string "1"; only otherwise are the name, phone, destination and address lines
        // written.
        if (addressInfo == null || TextUtils.equals("1", addressInfo.getIsGetEmpty())){
            findViewById(R.id.shippingLayout).setVisibility(View.GONE);
        }else {
            findViewById(R.id.shippingLayout).setVisibility(View.VISIBLE);
            name.setText(TextUtils.isEmpty(addressInfo.getCustomerName()) ? "---" : addressInfo.getCustomerName());
            // Phone fallback: a real phone is shown; if it is empty and the check infos list
            // "phone" among null types, "---" marks it as missing; otherwise the field is blank.
            if (!TextUtils.isEmpty(addressInfo.getPhone())) {
                phone.setText(addressInfo.getPhone());
            } else if (dataBean.getCheckInfos() != null && !CommonUtils.listIsEmpty(dataBean.getCheckInfos().getNullTypes()) && dataBean.getCheckInfos().getNullTypes().contains("phone")) {
                phone.setText("---");
            } else {
                phone.setText("");
            }

            // Destination line combines the English area name with the display name that
            // `SPHelper` maps from the logistics name, both passed through
            // `OrderUtils.getStringProperty` and joined by the `label_split_` format.
            dest.setText(getString(R.string.label_split_, OrderUtils.getStringProperty(dataBean.getAreaEnName(), false), OrderUtils.getStringProperty(SPHelper.getSpHelper().getShowMethodName(dataBean.getReceiveAddress().getLogisticsName()), false)));
            // Full address text is built by the address object itself, with the check infos passed
            // in.
            detail.setText(dataBean.getReceiveAddress().getAllStringAddress(dataBean.getCheckInfos()));
        }


        // Incomplete address: the text is cleared and a no-address icon shown, with an arrow on
        // the right except in mode 3. Complete address: modes 2 and 3 show nothing, other modes
        // show the "modify" label with the arrow.
        if (!isCompleteAddress(dataBean)) {
            tv_shipping_info_modify.setText("");
            tv_shipping_info_modify.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_no_address, 0, moudle.cj.common.R.mipmap.ic_enter_gray_deep, 0);
            if (from == 3) {
                tv_shipping_info_modify.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_no_address, 0, 0, 0);
            }
        } else {
            if (from == 3 || from == 2) {
                tv_shipping_info_modify.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_shipping_info_modify.setText("");
            } else {
                tv_shipping_info_modify.setCompoundDrawablesWithIntrinsicBounds(0, 0, moudle.cj.common.R.mipmap.ic_enter_gray_deep, 0);
                tv_shipping_info_modify.setText(moudle.cj.common.R.string.label_modify);
            }

        }
        // Only mode 1 lists abnormal reasons; they are joined with newlines and no trailing
        // newline, so ["A", "B"] becomes "A\nB". An empty or missing list hides the view.
        if (from == 1) {
            if (CommonUtils.listIsEmpty(detailBean.getInterceptAbnormalReasons())) {
                missAddressView.setText("");
                missAddressView.setVisibility(View.GONE);
            } else {
                StringBuilder missAddressTip = new StringBuilder();
                for (int i = 0; i < detailBean.getInterceptAbnormalReasons().size(); i++) {
                    if (i < detailBean.getInterceptAbnormalReasons().size() - 1) {
                        missAddressTip.append(detailBean.getInterceptAbnormalReasons().get(i)).append("\n");
                    } else {
                        missAddressTip.append(detailBean.getInterceptAbnormalReasons().get(i));
                    }
                }
                missAddressView.setText(missAddressTip.toString());
                missAddressView.setVisibility(View.VISIBLE);
            }
        }else {
            // In other modes both address message texts are emptied.
            missAddressView.setText("");
            errorAddressView.setText("");
        }


        // IOSS type decides the VAT text: 0 or 2 show "---", 1 shows the no-IOSS label, 3 shows
        // the VAT amount and also fills the handling fee; any other value leaves the previous text
        // in place.
        int iossType;
        iossType = detailBean.getIossType();
        if (iossType == 0 || iossType == 2) {
            tv_vat_fee.setText("---");
        } else if (iossType == 1) {
            tv_vat_fee.setText(getString(moudle.cj.common.R.string.common_no_ioss));
        } else if (iossType == 3) {
            tv_vat_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxes())));
            tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxHandlingFee())));
        }

        // COGS row is shown only in mode 1 when the COGS object exists and its count flag is 1;
        // this flag also decides the background colours of every row set below.
        boolean  hasCogsData = false;
        if (from == 1 && detailBean.getOrderCogsVo()!=null && detailBean.getOrderCogsVo().getIsCountCogs() == 1){
            hasCogsData = true;
            tv_cogs.setText(detailBean.getOrderCogsVo().getCogsShow());
            ViewUtils.setCogsStatusTextColor(this,tv_cogs,detailBean.getOrderCogsVo().getCogsStatus());
            // The click handler re-checks the COGS data at click time, because a later
            // `showDetail` can replace `detailBean` after this listener was attached.
            ll_cogs.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(detailBean.getOrderCogsVo() != null && detailBean.getOrderCogsVo().getIsCountCogs() == 1 ){
                        NormalCogsRemindDialog.getInstance(OrderImportDetailActivity.this).initDialog("")
                                .setCogsData(detailBean.getOrderCogsVo(),1).show();
                    }
                }
            });
            ll_cogs.setVisibility(View.VISIBLE);
            // With the extra COGS row present, these rows get alternating white and gray
            // backgrounds; the tax blocks below may overwrite these colours again.
            ll_quantity.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
            ll_shipping_cost.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
            storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
            systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
            orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
            ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
        } else {
            ll_cogs.setVisibility(View.GONE);
        }

        // vat
        if (iossType > 0) {
            vatLayout.setVisibility(View.VISIBLE);
            if (hasCogsData) {
                vatLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                if (iossType == 3) {
                    handlingLayout.setVisibility(View.VISIBLE);
                    handlingLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                } else {
                    handlingLayout.setVisibility(View.GONE);
                    storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                }
            } else {
                vatLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                if (iossType == 3) {
                    handlingLayout.setVisibility(View.VISIBLE);
                    handlingLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                } else {
                    handlingLayout.setVisibility(View.GONE);
                    storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                }
            }
        } else {
            // Both rows are hidden explicitly for IOSS type 0 or below, so rows shown for a
            // previous detail do not stay visible.
            vatLayout.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);
        }

        //Duty  DDP  ICMS
        if (detailBean.getTaxesType() == 2) {
            vatLayout.setVisibility(View.GONE);
            icmsLayout.setVisibility(View.VISIBLE);
            dutyLayout.setVisibility(View.VISIBLE);
            ddpLayout.setVisibility(View.VISIBLE);
            if (hasCogsData) {
                icmsLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                dutyLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                ddpLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
            } else {
                storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
            }
            tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailBean.getIcmsTaxes())));
            tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailBean.getDutyTaxes())));

            tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailBean.getIossTaxHandlingFee())));
        } else {
            // For any other taxes type all three rows are hidden, again so a previous render does
            // not leak into this one.
            icmsLayout.setVisibility(View.GONE);
            dutyLayout.setVisibility(View.GONE);
            ddpLayout.setVisibility(View.GONE);
        }

        // Both US rows are reset to hidden on every render and are shown again only by the type 3
        // branch below.
        dutyUsaLayout.setVisibility(View.GONE);
        ccfLayout.setVisibility(View.GONE);
        // Taxes type 3 hides VAT and shows the duty row only when duty is above 0, and the CCF row
        // only when the handling fee is above 0; the colours depend on which of the two rows are
        // visible and on the COGS flag.
        if (detailBean.getTaxesType() == 3) {
            vatLayout.setVisibility(View.GONE);
            if (detailBean.getDutyTaxes() > 0) {
                dutyUsaLayout.setVisibility(View.VISIBLE);
                tv_duty_fee_usa.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailBean.getDutyTaxes())));
                // When duty and fee are both positive, this branch already colours the CCF row and
                // the rows after it, so the later CCF block does not recolour them.
                if (hasCogsData) {
                    dutyUsaLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    if (detailBean.getIossTaxHandlingFee() > 0) {
                        ccfLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    } else {
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    }
                } else {
                    dutyUsaLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    if (detailBean.getIossTaxHandlingFee() > 0) {
                        ccfLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    } else {
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    }
                }
            }

            // The CCF amount shown is the IOSS handling fee value.
            if (detailBean.getIossTaxHandlingFee() > 0) {
                ccfLayout.setVisibility(View.VISIBLE);
                tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(detailBean.getIossTaxHandlingFee())));
                if (detailBean.getIossTaxHandlingFee() == 0) {
                    tv_ccf_fee.setText("---");
                }
                // Colours are set here only when duty is 0, which is the case the duty block above
                // skipped; with COGS data and no duty, the CCF row is white and the store row
                // gray.
                if (detailBean.getDutyTaxes() == 0) {
                    if (hasCogsData) {
                        ccfLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                    } else {
                        ccfLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        storeLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        systemLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                        orderLog.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        ll_shipping_info.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.bg_reduce_gray));
                    }
                }
            }
        }
    }

    /**
     * An address counts as complete when there are no check infos at all, whatever the reasons
     * list holds; otherwise it is complete only when the abnormal reasons list is empty. For
     * example, non-null check infos with one reason give false.
     */
    private boolean isCompleteAddress(OrderDetailResponse.DataBean dataBean) {
        if (dataBean.getCheckInfos() == null) {
            return true;
        }
        return CommonUtils.listIsEmpty(dataBean.getInterceptAbnormalReasons());
    }

    /**
     * After the logistics method changes, the detail is fetched again for this screen and a
     * refresh event is posted so other EventBus subscribers can reload their own data.
     */
    @Override
    public void showUpdateMethodSuccess(OrderDetailResponse.DataBean.LogisticsInfo logisticsList) {
        mPresenter.getDetailData(orderNo, 0, from);
        EventBus.getDefault().post(new OrderImportRefreshEvent());
    }
}
