/*
 * Shows the detail screen for one cart order. It reads the order number from the launch intent,
 * asks the presenter for the detail, and fills the screen through two view callbacks:
 * showDetailData renders the address, order numbers, amounts and tax rows, and
 * showDetailProductList binds the product list. Taps on product rows open dialogs for bundle, POD
 * or packaging sub-products, for deleting an invalid product, or for changing a SKU; their results
 * come back through showSuccDeleteInvalidProduct and showUpdateItemBySku. The address cards open
 * the shipping-info editor, and an OK result that carries an address reloads the whole detail. The
 * click subscriptions live in disposableList and are disposed when the window detaches.
 */
package com.cj.order.ui.activity.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.request.GetOrderLogisticsTrialRequest;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.ui.activity.dropshipping.OrderLogNewActivity;
import com.cj.order.ui.activity.imported.OrderImportShippingInfoActivity;
import com.cj.order.ui.adapter.cart.CartOrderDetailAdapter;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartOrderDetailPresenter;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.dialog.TextInputDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * describe：订单详情
 */
public class CartOrderDetailActivity extends BaseActivity<CartOrderDetailPresenter> implements OrderCartContract.CartOrderDetailView, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Request code passed to the shipping-info editor and matched in onActivityResult, so that
     * only that editor's result triggers a reload.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 0x3d0;

    /**
     * View fields are bound in initViews, which only runs when an order number is present; before
     * that they are all null.
     */
    TextView tvAddress;
    TextView tvUserName;
    TextView tvPhone;
    TextView tvLogistics;
    CardView cardAddressContent;
    CardView cardNewAddress;
    CardView cardBottomContent;
    RecyclerView recyclerView;
    TextView tvCjOrderNo;
    TextView tvStoreOrderNo;
    TextView tvTime;
    TextView tvShippingCost;
    TextView tvAmount;
    TextView tvTotalAmount;
    LinearLayout llBottom;
    TextView warningRule;
    TextView tv_vat_fee;
    TextView tv_ioss_fee;

    LinearLayout handlingLayout, vatLayout;

    private CartOrderDetailAdapter mAdapter;
    /**
     * Holds the two throttled click subscriptions on the address cards. It stays null when the
     * activity starts without an order number, which onDetachedFromWindow checks for.
     */
    private List<Disposable> disposableList;
    /**
     * Latest detail received by showDetailData, null until the first load; click handlers that
     * guard on it do nothing before then.
     */
    private OrderDetailResponse.DataBean mDataBean;
    /**
     * Order number from the launch intent, reused to reload the detail after an address edit.
     */
    private String orderNo;

    /**
     * Tax and COGS rows whose visibility updateHeaderAndFooter picks from taxesType and the COGS
     * data on every render.
     */
    private View icmsLayout, dutyLayout, ddpLayout, dutyUsaLayout, ccfLayout, ll_cogs;
    private TextView tv_duty_fee, tv_ddp_fee, tv_icms_fee, tv_duty_fee_usa, tv_ccf_fee, tv_cogs;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent, then pads the content bottom by the navigation bar
        // height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // 底部留出导航栏高度
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_cart_order_detail;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_orders));
        // The value is put there by startInstanceActivity. When it is missing or empty, no views
        // are bound and no request is made, so only the title is set.
        orderNo = getIntent().getStringExtra(BaseActivity.START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        initViews();
        // Loads the order detail; the only other load is the reload after a successful address
        // edit.
        mPresenter.getDetailData(orderNo);
    }

    private void initViews() {
        tvAddress = findViewById(R.id.tv_address);
        tvUserName = findViewById(R.id.tv_username);
        tvPhone = findViewById(R.id.tv_phone);
        tvLogistics = findViewById(R.id.tv_logistics);
        cardAddressContent = findViewById(R.id.card_address_content);
        cardNewAddress = findViewById(R.id.card_new_address);
        cardBottomContent = findViewById(R.id.card_bottom_content);
        recyclerView = findViewById(R.id.recyclerView);
        tvCjOrderNo = findViewById(R.id.tv_cj_order_no);
        tvStoreOrderNo = findViewById(R.id.tv_store_order_no);
        tvTime = findViewById(R.id.tv_time);
        tvShippingCost = findViewById(R.id.tv_shipping_cost);
        tvAmount = findViewById(R.id.tv_amount);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        llBottom = findViewById(R.id.ll_bottom);
        warningRule = findViewById(R.id.tv_warning_rule);

        tv_vat_fee = findViewById(R.id.tv_vat_fee);
        tv_ioss_fee = findViewById(R.id.tv_ioss_fee);

        handlingLayout = findViewById(R.id.handlingLayout);
        vatLayout = findViewById(R.id.vatLayout);
        findViewById(R.id.btn_order_record).setOnClickListener(view -> onOrderRecordClick());

        // Transparent 12dp divider between product rows, drawn after the last row but not before
        // the first.
        DividerDecoration decoration = DividerDecoration.newVerticalDivider(this, R.drawable.list_divider_transparent_h_12dp);
        decoration.setDrawFirst(false);
        decoration.setDrawLast(true);
        recyclerView.addItemDecoration(decoration);
        // Sized for exactly the two card subscriptions added below.
        disposableList = new ArrayList<>(2);
        // throttleFirst lets the first click through and drops the others within 1000 ms, so a
        // double tap opens the editor once. Both cards open the same editor: the content card when
        // an address exists, the new-address card when it does not.
        disposableList.add(RxView.clicks(cardAddressContent)
                // 防止快速点击
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> gotoAddOrEditAddress()));
        disposableList.add(RxView.clicks(cardNewAddress)
                // 防止快速点击
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> gotoAddOrEditAddress()));

        icmsLayout = findViewById(R.id.icmsLayout);
        dutyLayout = findViewById(R.id.dutyLayout);
        ddpLayout = findViewById(R.id.ddpLayout);
        tv_icms_fee = findViewById(R.id.tv_icms_fee);

        dutyUsaLayout = findViewById(R.id.dutyUsaLayout);
        ccfLayout = findViewById(R.id.ccfLayout);
        ll_cogs = findViewById(R.id.ll_cogs);

        tv_duty_fee = findViewById(R.id.tv_duty_fee);
        tv_ddp_fee = findViewById(R.id.tv_ddp_fee);


        tv_duty_fee_usa = findViewById(R.id.tv_duty_fee_usa);
        tv_ccf_fee = findViewById(R.id.tv_ccf_fee);

        tv_cogs = findViewById(R.id.tv_cogs);

        // Each of these three info icons opens a single-button dialog that explains the ICMS, DDP
        // handling fee or duty row.
        findViewById(R.id.warningICMSView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_icms)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });
        findViewById(R.id.warningDdpView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_ddp_handling_fee)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });
        findViewById(R.id.warningDutyView).setOnClickListener(view -> {
            new NormalSingleRemindDialog(this).initDialog(getString(moudle.cj.common.R.string.label_duty)).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
        });
        //点击订单号复制
        tvCjOrderNo.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies only after the detail has loaded and has an order code; otherwise the tap
                // is ignored.
                if (null != mDataBean && !TextUtils.isEmpty(mDataBean.getOrderCode())) {
                    CommonUtils.copyClipBoardText(mDataBean.getOrderCode());
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
    }

    /**
     * 订单信息头部和底部页面信息
     */
    @SuppressLint("SetTextI18n")
    private void updateHeaderAndFooter() {
        // Nothing is rendered until showDetailData has stored a detail.
        if (null == mDataBean) {
            return;
        }

        // With an address, the content card is filled and the new-address card is hidden; without
        // one, only the new-address card shows.
        if (null != mDataBean.getReceiveAddress()) {
            tvAddress.setText(mDataBean.getReceiveAddress().getAllStringAddress(mDataBean.getCheckInfos()));
            tvUserName.setText(OrderUtils.getStringProperty(mDataBean.getReceiveAddress().getCustomerName(), false));
            tvPhone.setText(OrderUtils.getStringProperty(mDataBean.getReceiveAddress().getPhone(), false));
            // The logistics line joins the area English name and the shipping method's display
            // name, looked up by logistics name through SPHelper, using the label_split_ format
            // string.
            String strLogistics=getString(R.string.label_split_,
                    OrderUtils.getStringProperty(mDataBean.getReceiveAddress().getAreaEnName(), false),
                    OrderUtils.getStringProperty(SPHelper.getSpHelper().getShowMethodName(mDataBean.getReceiveAddress().getLogisticsName()), false));
            tvLogistics.setText(strLogistics);
            tvLogistics.setVisibility(View.VISIBLE);
            //如果订单拦截异常规则原因数据不为空，就显示规则拦截
            warningRule.setVisibility(CommonUtils.listIsEmpty(mDataBean.getInterceptAbnormalReasons()) ? View.GONE : View.VISIBLE);
            // Joins the intercept reasons with a newline between entries and none after the last,
            // so ["A","B"] becomes "A\nB".
            if (!CommonUtils.listIsEmpty(mDataBean.getInterceptAbnormalReasons())) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mDataBean.getInterceptAbnormalReasons().size(); i++) {
                    if (i < mDataBean.getInterceptAbnormalReasons().size() - 1) {
                        builder.append(mDataBean.getInterceptAbnormalReasons().get(i)).append("\n");
                    } else {
                        builder.append(mDataBean.getInterceptAbnormalReasons().get(i));
                    }
                }
                warningRule.setText(builder.toString());
                Logger.e(builder.toString());
            }
            cardAddressContent.setVisibility(View.VISIBLE);
            cardNewAddress.setVisibility(View.GONE);
        } else {
            cardAddressContent.setVisibility(View.GONE);
            cardNewAddress.setVisibility(View.VISIBLE);
        }
        // The bottom card is shown whether or not an address exists.
        cardBottomContent.setVisibility(View.VISIBLE);


        tvCjOrderNo.setText(mDataBean.getOrderCode());
        tvStoreOrderNo.setText(mDataBean.getOrderNumber());
        // The third-party creation date is shown only when it is positive; null or 0 shows the
        // placeholder string.
        tvTime.setText((mDataBean.getThirdCreateDate() != null && mDataBean.getThirdCreateDate() > 0) ? DateUtils.getDateToStringEnMonthHHmmSS(mDataBean.getThirdCreateDate()) : getString(moudle.cj.common.R.string.label_price_and_order_no_null));
        String shippingCost;
        // A null postage shows the placeholder instead of a formatted price.
        if (mDataBean.getPostage() == null) {
            shippingCost = getString(moudle.cj.common.R.string.label_price_and_order_no_null);
            tvShippingCost.setText(shippingCost);
        } else {
            shippingCost = getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getPostage()));
            tvShippingCost.setText(shippingCost);
        }
        String amount = getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getProductAmount()));
        tvAmount.setText(amount);
        // A null total hides the whole bottom bar and puts the placeholder in the total field.
        if (mDataBean.getTotalAmount() == null) {
            tvTotalAmount.setText(moudle.cj.common.R.string.label_price_and_order_no_null);
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            tvTotalAmount.setText(getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getTotalAmount())));
        }
        //判断ioss类型
        vatLayout.setVisibility(View.VISIBLE);
        // vatLayout was just made visible and is then adjusted. Types 0 and 2 show "---" with no
        // handling row, 1 shows the no-IOSS label, and 3 shows IOSS taxes plus the handling fee
        // row. Any other value leaves the VAT text and handling row visibility as they were.
        int iossType = mDataBean.getIossType();
        if (iossType == 0 || iossType == 2) {
            tv_vat_fee.setText("---");//0 和 2 统一显示“---”
            handlingLayout.setVisibility(View.GONE);
        } else if (iossType == 1) {//不含ioss
            tv_vat_fee.setText(getString(moudle.cj.common.R.string.common_no_ioss));
            handlingLayout.setVisibility(View.GONE);
        } else if (iossType == 3) {//含ioss
            handlingLayout.setVisibility(View.VISIBLE);
            tv_vat_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getIossTaxes())));
            tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getIossTaxHandlingFee())));
        }
        // taxesType 2 swaps the VAT and handling rows for the ICMS, duty and DDP rows, and the DDP
        // row shows the iossTaxHandlingFee amount. Any other type hides these three rows.
        if (mDataBean.getTaxesType() == 2) {
            // 不显示ioss那行，只显示税和处理费
            icmsLayout.setVisibility(View.VISIBLE);
            dutyLayout.setVisibility(View.VISIBLE);
            ddpLayout.setVisibility(View.VISIBLE);

            vatLayout.setVisibility(View.GONE);
            handlingLayout.setVisibility(View.GONE);


            tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getIcmsTaxes())));
            tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getDutyTaxes())));
            tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getIossTaxHandlingFee())));

        } else {
            icmsLayout.setVisibility(View.GONE);
            dutyLayout.setVisibility(View.GONE);
            ddpLayout.setVisibility(View.GONE);
        }
        // The USA rows are reset to hidden on every render, so a reload with different data does
        // not leave old rows showing.
        dutyUsaLayout.setVisibility(View.GONE);//usa款式
        ccfLayout.setVisibility(View.GONE);//usa款式
        // taxesType 3 hides the VAT row and shows the duty and CCF rows only when their amounts
        // are positive. For example, dutyTaxes 0 with a handling fee of 1.5 shows only the CCF
        // row.
        if (mDataBean.getTaxesType() == 3) {
            vatLayout.setVisibility(View.GONE);

            if (mDataBean.getDutyTaxes() > 0) {
                dutyUsaLayout.setVisibility(View.VISIBLE);
                tv_duty_fee_usa.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getDutyTaxes())));//duty fee
            }
            if (mDataBean.getIossTaxHandlingFee() > 0) {
                ccfLayout.setVisibility(View.VISIBLE);
                tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(mDataBean.getIossTaxHandlingFee())));
            }
        }
        //COGS
        if(mDataBean.getOrderCogsVo()!=null && mDataBean.getOrderCogsVo().getIsCountCogs() == 1){
            // The COGS row shows only when isCountCogs equals 1, and its text color follows
            // cogsStatus.
            ll_cogs.setVisibility(View.VISIBLE);
            tv_cogs.setText(mDataBean.getOrderCogsVo().getCogsShow());
            ViewUtils.setCogsStatusTextColor(this,tv_cogs,mDataBean.getOrderCogsVo().getCogsStatus());
            // The listener is set again on each render and re-checks the COGS data at click time,
            // because a reload can replace mDataBean.
            ll_cogs.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(mDataBean.getOrderCogsVo()!=null
                            && mDataBean.getOrderCogsVo().getIsCountCogs() == 1){
                        NormalCogsRemindDialog.getInstance(CartOrderDetailActivity.this).initDialog("")
                                .setCogsData(mDataBean.getOrderCogsVo(),1).show();
                    }
                }
            });
        }else {
            ll_cogs.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转收货信息编辑界面
     */
    public void gotoAddOrEditAddress() {
        // Collects SKU and quantity pairs from products that have a non-empty SKU. They go to the
        // editor as JSON, together with the current address, the order source and the request
        // code.
        List<GetOrderLogisticsTrialRequest.DateBean> params = new ArrayList<>();
        for (OrderDetailResponse.DataBean.ProductInfo productInfo : mDataBean.getProductList()) {
            if (!TextUtils.isEmpty(productInfo.getSku())) {
                params.add(new GetOrderLogisticsTrialRequest.DateBean(productInfo.getSku(), String.valueOf(productInfo.getQuantity())));
            }
        }
        OrderImportShippingInfoActivity.startInstance(this, new Gson().toJson(params), mDataBean.getReceiveAddress(), mDataBean.getOrderSource(), REQUEST_CODE_EDIT_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_ADDRESS) {
            // Reloads only on RESULT_OK with a non-null address extra. The returned address is not
            // applied locally; the fresh detail from the reload supplies it.
            if (resultCode == Activity.RESULT_OK && data != null) {
                OrderDetailResponse.DataBean.AddressInfo addressInfo = data.getParcelableExtra(BaseActivity.START_ACTIVITY_INTENT_BUNDLE);
                if (addressInfo != null) {
                    mPresenter.getDetailData(orderNo);
                }
            }
        }
    }

    /**
     * Opens the log for the loaded order's code, and does nothing before the detail arrives.
     */
    public void onOrderRecordClick() {
        if (mDataBean != null) {
            OrderLogNewActivity.startInstanceActivity(this, mDataBean.getOrderCode());
        }
    }

    /**
     * 显示订单列表详情数据
     *
     * @param detailData
     */
    @Override
    public void showDetailData(OrderDetailResponse.DataBean detailData) {
        // A null detail is ignored, so the previous data stays on screen.
        if (null != detailData) {
            mDataBean = detailData;
            updateHeaderAndFooter();
        }
    }

    /**
     * 显示订单列表详情
     *
     * @param productList
     */
    @Override
    public void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> productList) {
        // A null or empty list is ignored and the old rows stay. The first non-empty list creates
        // the adapter and attaches the click listener once; later lists clear the child views and
        // replace the data.
        if (!CommonUtils.listIsEmpty(productList)) {
            if (mAdapter == null) {
                mAdapter = new CartOrderDetailAdapter(productList);
                mAdapter.bindToRecyclerView(recyclerView);
                mAdapter.setOnItemChildClickListener(this);
            } else {
                if (0 < recyclerView.getChildCount()) {
                    recyclerView.removeAllViews();
                }
                mAdapter.setNewData(productList);
            }
        }
    }

    /**
     * 修改sku后，展示新数据
     *
     * @param productList
     * @param index
     */
    @Override
    public void showUpdateItemBySku(List<OrderDetailResponse.DataBean.ProductInfo> productList, int index) {
        // Replaces one row after a SKU change. It removes the item at index and puts back
        // productList[index] if the list is long enough, otherwise the original item, then
        // refreshes that row. For example, index 2 with a two-item list keeps the old item.
        OrderDetailResponse.DataBean.ProductInfo info = mAdapter.getData().remove(index);
        OrderDetailResponse.DataBean.ProductInfo resInfo = !CommonUtils.listIsEmpty(productList) && productList.size() > index ? productList.get(index) : info;
        mAdapter.getData().add(index, resInfo);
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item at this position is ignored.
        OrderDetailResponse.DataBean.ProductInfo productInfo = mAdapter.getItem(position);
        if (null == productInfo) {
            return;
        }
        // Bundle rows turn each sub-product into a PodBundlePackagingBean. The original price is
        // kept only when it parses as a double and exceeds the current price, so "12.5" against
        // 10.0 is kept and "9" against 10.0 is dropped.
        if (view.getId() == R.id.llay_bundle) {
            //组合产品
            List<PodBundlePackagingBean> list = new ArrayList<>(productInfo.getSubProduct().size());
            for (OrderDetailResponse.DataBean.ProductInfo.SubProduct product : productInfo.getSubProduct()) {
                PodBundlePackagingBean bean = new PodBundlePackagingBean();
                bean.setProductName(product.getProductNameEn());
                bean.setSku(product.getSku());
                bean.setQuantity(product.getQuantity());
                bean.setWeight(product.getGrams() + "");
                bean.setImg(product.getProductImg());
                bean.setPrice(String.valueOf(product.getPrice()));
                String originalPrice = product.getOriginalPrice();
                if (!TextUtils.isEmpty(originalPrice) && CommonUtils.canParseDouble(originalPrice) && Double.parseDouble(originalPrice) > product.getPrice()) {
                    bean.setOriginalPrice(product.getOriginalPrice());
                }
                list.add(bean);
            }
            // The first int argument differs per branch: 0 here, 1 for POD and 2 for packaging.
            // The counts come from the product's sub-product kind and total numbers.
            OrderUtils.openPodOrBundlePackagingsDialog(this, 0, productInfo.getSubProductKindNumber(), productInfo.getSubProductNumber(), null, list, null);
        } else if (view.getId() == R.id.llay_pod) {
            //Pod产品
            OrderUtils.openPodOrBundlePackagingsDialog(this, 1, productInfo.getPodList().size(), 0, null, null, productInfo.getPodList());
        } else if (view.getId() == R.id.iv_del) {
            //下架产品删除
            new NormalRemindDialog(this).initDialog("")
                    .setTileAndContent(getString(R.string.suggest_title_del_invalid_product),
                            getString(R.string.suggest_description_del_invalid_product))
                    .setClickListener(() -> mPresenter.deleteInvalidProduct(productInfo.getProductCode(), position))
                    .setCancelAble(false)
                    .show();
        } else if (view.getId() == R.id.llay_package) {
            //加工包装
            List<PodBundlePackagingBean> list = new ArrayList<>(productInfo.getSubProduct().size());
            // Packaging quantities arrive as strings; an unparsable value becomes 0, and the
            // weight string is passed through unchanged.
            for (OrderDetailResponse.DataBean.ProductInfo.PackProductList product : productInfo.getPacketProduct()) {
                PodBundlePackagingBean bean = new PodBundlePackagingBean();
                bean.setProductName(product.getProductNameEn());
                bean.setSku(product.getSku());
                bean.setQuantity(CommonUtils.canParseInt(product.getQuantity()) ? Integer.parseInt(product.getQuantity()) : 0);
                bean.setWeight(product.getGrams());
                bean.setImg(product.getProductImg());
                list.add(bean);
            }
            OrderUtils.openPodOrBundlePackagingsDialog(this, 2, productInfo.getPacketProductKindNumber(), productInfo.getPacketProductNumber(), null, list, null);
        } else if (view.getId() == R.id.iv_edit && productInfo.isCanModify()) {
            new TextInputDialog(this).initDialog(productInfo.getSku())
                    .setInputHint(R.string.hint_order_input_product_sku, ContextCompat.getColor(this, moudle.cj.common.R.color.color_hint))
                    .setClickListener(str -> {
                        // A request is sent only when the trimmed input is non-empty and differs
                        // from the current SKU. The listener returns true in every case.
                        if (!TextUtils.isEmpty(str.trim()) && !TextUtils.equals(productInfo.getSku(), str.trim())) {
                            OrderModifySkuRequest request = new OrderModifySkuRequest();
                            request.setOrderCode(productInfo.getOrderCode());
                            List<OrderModifySkuRequest.ProductInfo> list = new ArrayList<>(1);
                            // The request carries one product: its product code, the trimmed new
                            // SKU and the group-main flag. The position and new SKU also go to
                            // checkSku.
                            list.add(new OrderModifySkuRequest.ProductInfo(productInfo.getProductCode(), str.trim(), productInfo.getIsGroupMain()));
                            request.setProductList(list);
                            mPresenter.checkSku(request, position, str.trim());
                        }
                        return true;
                    }).show();
        }
    }

    @Override
    public void showSuccDeleteInvalidProduct(int position) {
        // Removes the row only if an item still exists at that position.
        if (null != mAdapter.getItem(position)) {
            mAdapter.remove(position);
        }
    }

    /**
     * Launches this screen with the order number under the START_ACTIVITY_INTENT key that
     * initEventAndData reads.
     */
    public static void startInstanceActivity(Context context, String orderNoParam) {
        context.startActivity(new Intent(context, CartOrderDetailActivity.class).putExtra(BaseActivity.START_ACTIVITY_INTENT, orderNoParam));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 订单号为空时未初始化
        if (disposableList == null) {
            return;
        }
        // Disposes each subscription that is not already disposed, so the card click streams stop
        // when the window detaches.
        for (Disposable disposable : disposableList) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

}
