/*
 * Builds the order-confirmation screen for imported products. The launcher merges the chosen
 * variants by id and passes them as JSON. The screen then asks the presenter for product details,
 * lists them, and totals price, shipping and fees. An address and shipping choice comes either
 * from the static request kept on OrderImportSkuListActivity or from a sticky
 * CreateOrderEditAddressEvent, and both paths end in updateAddress, which redraws the address card
 * and the subtotal. If per-SKU quantities differ from the saved skuMap, the reused shipping, IOSS
 * and contact fields are cleared. finish writes the quantities back to skuMap for the next visit.
 */
package com.cj.order.ui.activity.imported;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.events.CreateOrderEditAddressEvent;
import com.cj.order.dataCore.pojo.CreateOrderBean;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;
import com.cj.order.dataCore.request.GetOrderLogisticsTrialRequest;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.adapter.improted.OrderImportCreateOrderAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.improted.OrderCreateConfirmContract;
import com.cj.order.ui.mvp.presenter.improted.OrderCreateOrderConfirmPresenter;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderImportCreateOrderActivity extends BaseWithErrorViewActivity<OrderCreateOrderConfirmPresenter> implements OrderCreateConfirmContract.View {

    /**
     * Shown while no address is set; updateAddress hides it, and tapping it opens the same edit
     * flow as addressLayout.
     */
    private View editAddressLayout;

    private View addressLayout;

    private TextView orderNumberView;

    private TextView name;

    private TextView phone;

    private TextView detail;

    private TextView dest;

    private TextView addressMissView;

    private OrderImportCreateOrderAdapt adapt;

    private TextView amountView;

    private TextView quantityView;

    /**
     * Address, shipping and fee data for the order; null until an address arrives, and the same
     * object as OrderImportSkuListActivity.request once assigned.
     */
    private ManualCreateOrderRequest request;

    /**
     * One id/quantity pair per selected variant, built once in initEventAndData and reused by
     * reload to fetch the product details again.
     */
    private List<CreateOrderBean> ids;

    /**
     * Set only when an edited address arrives in onEvent; finish writes skuMap back only when it
     * is true.
     */
    private boolean isSave;

    /**
     * Sum of sell price times quantity over the fetched regular products, packs excluded; the base
     * of every subtotal shown.
     */
    private double productAmount;

    /**
     * Built lazily on the first address edit from the selection and handed to the shipping-info
     * screen; later edits reuse the same object.
     */
    private ManualCreateOrderRequest proRequest;

    /**
     * Selected variants decoded from the launch intent, already merged per id by startInstance;
     * source of the quantities for ids, the order payload and the SKU comparison.
     */
    List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> select;

    private TextView tv_detail_cost;

    /**
     * Before the layout id is returned, makes the status bar transparent and pads the content
     * bottom by the navigation bar height.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_import_create_order;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.order_label_create));
        try {
            // Decodes the JSON list written by startInstance; when parsing fails or the list is
            // empty, finish is called.
            select = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT), new TypeToken<List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(CommonUtils.listIsEmpty(select)){
                finish();
            }
        }
        // Each selected variant becomes one id/quantity pair for the product detail request.
        ids = new ArrayList<>();
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean variantListBean : select) {
            CreateOrderBean bean = new CreateOrderBean();
            bean.setId(variantListBean.getId());
            bean.setQuantity(variantListBean.getTotaoAmount());
            ids.add(bean);
        }
        // The result arrives in showVid; reload repeats this call with the same ids.
        mPresenter.getProductListByVids(ids);
        initView();
        // Registration is what lets the sticky address event reach onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Reuses the address saved by an earlier visit. If the per-SKU quantities changed, the
        // shipping method, logistics name, IOSS type and number, email and tax id are cleared and
        // shipping is marked disabled, so onCreateOrder refuses until a method is chosen again.
        // Otherwise the old shipping is enabled again. showVid repeats this block once products
        // arrive.
        if (OrderImportSkuListActivity.request != null) {
            if (checkSkuIsChange()) {
                OrderImportSkuListActivity.request.setShippingMethodEnable(0);
                OrderImportSkuListActivity.request.setShippingMethod(null);
                OrderImportSkuListActivity.request.setLogisticsName(null);
                OrderImportSkuListActivity.request.setIossType(0);
                OrderImportSkuListActivity.request.setIossNumber("");
                OrderImportSkuListActivity.request.setEmail("");
                OrderImportSkuListActivity.request.setTaxid("");
            } else {
                OrderImportSkuListActivity.request.setShippingMethodEnable(1);
            }
            // Both fields now point at the same object, so changes made through either are seen by
            // both.
            request = OrderImportSkuListActivity.request;
            updateAddress(request);
        }


    }

    /**
     * Returns true when skuMap is missing or empty, when the selection is empty, or when the
     * per-SKU totals differ in key set or any count. Example: A×2, A×3 and B×1 give {A=5, B=1}. A
     * skuMap of {A=5, B=1} returns false, {A=5} returns true by size, and {A=4, B=1} returns true
     * by count.
     */
    private boolean checkSkuIsChange() {
        if (OrderImportSkuListActivity.skuMap == null || OrderImportSkuListActivity.skuMap.size() == 0) {
            return true;
        }
        // Quantities are summed per SKU because several variants may share one SKU.
        Map<String, Integer> map = new HashMap<>();
        if (!CommonUtils.listIsEmpty(select)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : select
            ) {
                if (map.containsKey(bean.getSku())) {
                    Integer count = map.get(bean.getSku());
                    map.put(bean.getSku(), count + bean.getTotaoAmount());
                } else {
                    map.put(bean.getSku(), bean.getTotaoAmount());
                }
            }
            // With equal sizes, every skuMap key being present with an equal count is enough for
            // the two maps to match.
            if (OrderImportSkuListActivity.skuMap.size() != map.size()) {
                return true;
            } else {
                for (Map.Entry<String, Integer> entry : OrderImportSkuListActivity.skuMap.entrySet()) {
                    // Counts are compared with equals, so boxed Integers compare by value rather
                    // than by reference.
                    if (!map.containsKey(entry.getKey()) || !entry.getValue().equals(map.get(entry.getKey()))) {
                        return true;
                    }
                }
            }
            return false;
        }

        return true;
    }

    private void initView() {
        editAddressLayout = findViewById(R.id.editAddressLayout);
        addressLayout = findViewById(R.id.addressLayout);
        orderNumberView = findViewById(R.id.orderNumberView);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        detail = findViewById(R.id.detail);
        tv_detail_cost = findViewById(R.id.tv_detail_cost);
        dest = findViewById(R.id.dest);
        addressMissView = findViewById(R.id.addressMissView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showVid later fills it with the regular products followed by the pack
        // products.
        adapt = new OrderImportCreateOrderAdapt(new ArrayList<>());
        adapt.setOnPackClickListener(new OrderImportCreateOrderAdapt.OnPackClickListener() {
            @Override
            public void onPackClick(int position) {
                // The position is checked against the current data before the item is read.
                if (position >= 0 && position < adapt.getData().size()) {
                    openPacketDetailDialog(adapt.getData().get(position));
                }
            }

            @Override
            public void CombineClick(int position) {
                if (position >= 0 && position < adapt.getData().size()) {
                    OrderImportProductByVidsResponse.DataBean dataBean = adapt.getData().get(position);
                    List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> packOutputVoList = dataBean.getCombineDetailSkuResultVos();
                    if (!CommonUtils.listIsEmpty(packOutputVoList)) {
                        List<PodBundlePackagingBean> defaultBeanList1 = new ArrayList<>();
                        // proAuntity totals the pieces over all combined SKUs. For example,
                        // numbers 2 and 3 give 5, passed along with the entry count 2.
                        int proAuntity = 0;
                        for (OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean bean : packOutputVoList                                ) {
                            PodBundlePackagingBean bean1 = new PodBundlePackagingBean();
                            bean1.setProductName(bean.getProductName());
                            bean1.setSku(bean.getSku());
                            bean1.setQuantity(bean.getNumber());
                            proAuntity = proAuntity + bean.getNumber();
                            bean1.setWeight("" + bean.getPackWeight());
                            bean1.setImg(bean.getProductImg());
                            bean1.setPrice(String.valueOf(bean.getSellPrice()));
                            // 是否是降价标榜
                            if (bean.getOriginalPrice() > bean.getSellPrice()) {
                                // Set only when the original price is above the sell price;
                                // otherwise the original price stays unset.
                                bean1.setOriginalPrice(String.valueOf(bean.getOriginalPrice()));
                            }
                            defaultBeanList1.add(bean1);
                        }
                        OrderUtils.openPodOrBundlePackagingsDialog(OrderImportCreateOrderActivity.this, 0, defaultBeanList1.size(), proAuntity, null, defaultBeanList1, null);
                    }
                }
            }
        });
        adapt.bindToRecyclerView(recyclerView);
        // The filled address card and the empty-address prompt share one handler.
        addressLayout.setOnClickListener(this::editAddress);
        editAddressLayout.setOnClickListener(this::editAddress);
        quantityView = findViewById(R.id.quantityView);
        amountView = findViewById(R.id.amountView);
        findViewById(R.id.btn_manage_process).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCreateOrder();
            }
        });
        tv_detail_cost.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDetail();
            }
        });
    }

    /**
     * Opens a bottom sheet that breaks the subtotal into products, shipping, IOSS and taxes; does
     * nothing before products are loaded.
     */
    private void showDetail() {
        if (CommonUtils.listIsEmpty(adapt.getData())) {
            return;
        }
        new CommonBaseDialog(this, R.layout.dialog_df_order_create_amount_detail) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.iv_close, v -> dismiss());

                holder.getView(R.id.warningICMSView).setOnClickListener(v -> {
                    new NormalSingleRemindDialog(OrderImportCreateOrderActivity.this).initDialog(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_icms)).setClickButtonLabel(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                });
                holder.getView(R.id.warningDdpView).setOnClickListener(v -> {
                    new NormalSingleRemindDialog(OrderImportCreateOrderActivity.this).initDialog(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_ddp_handling_fee)).setClickButtonLabel(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                });
                holder.getView(R.id.warningDutyView).setOnClickListener(v -> {
                    new NormalSingleRemindDialog(OrderImportCreateOrderActivity.this).initDialog(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_duty)).setClickButtonLabel(OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.label_ok)).show();
                });
                View iossLayout = holder.getView(R.id.iossLayout);
                View handlingLayout = holder.getView(R.id.handlingLayout);
                View icmsLayout = holder.getView(R.id.icmsLayout);
                View dutyLayout = holder.getView(R.id.dutyLayout);
                View ddpLayout = holder.getView(R.id.ddpLayout);
                View dutyUsaLayout = holder.getView(R.id.dutyUsaLayout);
                View ccfLayout = holder.getView(R.id.ccfLayout);
                TextView tvProductTotal = holder.getView(R.id.tv_product_total);
                TextView tvCJShipCost = holder.getView(R.id.tv_cj_shipping_cost2);
                TextView tvIossFee = holder.getView(R.id.tv_ioss_fee);
                TextView ioss_handling_fee = holder.getView(R.id.ioss_handling_fee);
                TextView ioss_handling_fee_Text = holder.getView(R.id.handingText);
                TextView tvIcmsFee = holder.getView(R.id.tv_icms_fee);
                TextView tvDutyFee = holder.getView(R.id.tv_duty_fee);
                TextView tvDdpFee = holder.getView(R.id.tv_ddp_fee);
                TextView tvDutyFeeUSA = holder.getView(R.id.tv_duty_fee_usa);
                TextView tvCcfFee = holder.getView(R.id.tv_ccf_fee);
                TextView tvSubTotalFee = holder.getView(R.id.tv_subTotal_fee);

                // The product line uses productAmount, while the subtotal line copies amountView,
                // so it matches the sum last drawn by updateAddress or showVid.
                tvProductTotal.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productAmount)));
                tvSubTotalFee.setText(amountView.getText().toString().trim());
                // Without a request, a cost or an enabled method, shipping shows --- and the IOSS
                // and tax rows are hidden. The handling, USA duty and CCF rows are left as the
                // layout sets them.
                if (request == null || request.getShippingMethodCost() == null || request.getShippingMethodEnable() != 1) {
                    tvCJShipCost.setText("---");
                    iossLayout.setVisibility(View.GONE);
                    icmsLayout.setVisibility(View.GONE);
                    dutyLayout.setVisibility(View.GONE);
                    ddpLayout.setVisibility(View.GONE);
                    return;
                }
                tvCJShipCost.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getShippingMethodCost().doubleValue())));

                //显示IOSS费用
                switch (request.getIossType()) {
                    // IOSS types 0 and 2 show --- and type 1 shows the no-IOSS label, all with the
                    // handling rows hidden. Only type 3 shows the tax amount and the service
                    // amount as handling. Other values leave these rows untouched.
                    case 0:
                    case 2:
                        tvIossFee.setText(("---"));
                        handlingLayout.setVisibility(View.GONE);
                        ioss_handling_fee_Text.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvIossFee.setText((OrderImportCreateOrderActivity.this.getString(moudle.cj.common.R.string.common_no_ioss)));
                        handlingLayout.setVisibility(View.GONE);
                        ioss_handling_fee_Text.setVisibility(View.GONE);
                        break;
                    case 3:
                        //ioss_handling_fee
                        handlingLayout.setVisibility(View.VISIBLE);
                        tvIossFee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getTaxAmount())));
                        ioss_handling_fee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getServiceAmount())));
                        handlingLayout.setVisibility(View.VISIBLE);
                        ioss_handling_fee_Text.setVisibility(View.VISIBLE);
                        break;
                }

                // Taxes type 2 swaps the IOSS row for ICMS, duty and DDP rows, with DDP showing
                // the service amount; any other type hides those three.
                if (request.getTaxesType() != 2) {
                    icmsLayout.setVisibility(View.GONE);
                    dutyLayout.setVisibility(View.GONE);
                    ddpLayout.setVisibility(View.GONE);
                } else {
                    iossLayout.setVisibility(View.GONE);
                    icmsLayout.setVisibility(View.VISIBLE);
                    dutyLayout.setVisibility(View.VISIBLE);
                    ddpLayout.setVisibility(View.VISIBLE);
                    tvIcmsFee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getIcmsTaxes())));
                    tvDutyFee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getDutyTaxes())));
                    tvDdpFee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getServiceAmount())));

                }
                // The USA duty and CCF rows are hidden first. For taxes type 3 each is shown only
                // when its amount is above zero, CCF showing the service amount, and the IOSS row
                // is hidden.
                dutyUsaLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);
                if (request.getTaxesType() == 3) {
                    iossLayout.setVisibility(View.GONE);
                    if (request.getDutyTaxes() > 0) {
                        dutyUsaLayout.setVisibility(View.VISIBLE);
                        tvDutyFeeUSA.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getDutyTaxes())));
                    }
                    if (request.getServiceAmount() > 0) {
                        ccfLayout.setVisibility(View.VISIBLE);
                        tvCcfFee.setText(OrderImportCreateOrderActivity.this.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(request.getServiceAmount())));
                    }
                }
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Shows a product's pack items in the packaging dialog with type 6; a product without pack
     * items opens nothing.
     */
    private void openPacketDetailDialog(OrderImportProductByVidsResponse.DataBean dataBean) {
        List<OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean> packOutputVoList = dataBean.getPackOutputVoList();

        if (!CommonUtils.listIsEmpty(packOutputVoList)) {
            List<PodBundlePackagingBean> defaultBeanList = new ArrayList<>();
            int proAuntity = 0;
            for (OrderImportProductByVidsResponse.DataBean.PackOutputVoListBean bean : packOutputVoList
            ) {
                PodBundlePackagingBean bean1 = new PodBundlePackagingBean();
                bean1.setProductName(bean.getNameEn());
                bean1.setSku(bean.getSku());
                bean1.setQuantity(bean.getQuantity());
                proAuntity = proAuntity + bean.getQuantity();
                // The int cast drops the fraction, so a weight of 12.9 shows as 12.
                bean1.setWeight("" + (int) bean.getWeight());
                bean1.setImg(bean.getImg());
                defaultBeanList.add(bean1);
            }
            OrderUtils.openPodOrBundlePackagingsDialog(this, 6, defaultBeanList.size(), proAuntity, null, defaultBeanList, null);
        }
    }

    /**
     * Refuses to submit without an address, or while shipping is not enabled, which is the state
     * checkSkuIsChange leaves after clearing it. The product list is rebuilt from select on every
     * tap and written into the shared request before the presenter call.
     */
    private void onCreateOrder() {
        if (request == null) {
            //请完善地址信息
            ToastHelper.normal(getString(R.string.order_hint_please_add_new_address));
            return;
        }
        if (request.getShippingMethodEnable() != 1) {
            ToastHelper.errorWithicon(getString(R.string.order_inport_error_no_shipping_method));
            return;
        }
        // stanProductId is the variant id, and quantity is the total merged per id in
        // startInstance.
        List<ManualCreateOrderRequest.DateBean> list = new ArrayList<>();
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : select
        ) {
            ManualCreateOrderRequest.DateBean dateBean = new ManualCreateOrderRequest.DateBean();
            dateBean.setQuantity(bean.getTotaoAmount());
            dateBean.setStanProductId(bean.getId());
            list.add(dateBean);
        }
        request.setOrderProductList(list);
        mPresenter.manualCreateOrder(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Once an address was saved here, stores this selection's per-SKU totals in the static skuMap,
     * summed as in checkSkuIsChange, so a later visit can tell whether the shipping choice still
     * fits. Otherwise skuMap is left as it was.
     */
    @Override
    public void finish() {
        if (request != null && !CommonUtils.listIsEmpty(select) && isSave) {
            // A fresh map replaces the old one, so SKUs no longer selected drop out.
            OrderImportSkuListActivity.skuMap = new HashMap<>();
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : select
            ) {
                if (OrderImportSkuListActivity.skuMap.containsKey(bean.getSku())) {
                    Integer count = OrderImportSkuListActivity.skuMap.get(bean.getSku());
                    OrderImportSkuListActivity.skuMap.put(bean.getSku(), count + bean.getTotaoAmount());
                } else {
                    OrderImportSkuListActivity.skuMap.put(bean.getSku(), bean.getTotaoAmount());
                }
            }
        }
        super.finish();
    }

    /**
     * 加载重试
     */
    @Override
    public void reload() {
        // Repeats the product detail request with the ids built in initEventAndData.
        mPresenter.getProductListByVids(ids);
    }

    /**
     * Opens the shipping-info screen with the loaded products as JSON, the current request (null
     * before any address) and proRequest, using request code 409. Does nothing until products are
     * loaded.
     */
    private void editAddress(View view) {
        List<OrderImportProductByVidsResponse.DataBean> beans = adapt.getData();
        if (CommonUtils.listIsEmpty(beans)) {
            return;
        }
        List<GetOrderLogisticsTrialRequest.DateBean> list = new ArrayList<>();
        for (OrderImportProductByVidsResponse.DataBean bean: beans
             ) {
            // Pack products, flagged canOrderPack in showVid, are left out of the list sent for
            // the logistics trial.
            if (bean.isCanOrderPack()) {
                continue;
            }
            GetOrderLogisticsTrialRequest.DateBean dateBean = new GetOrderLogisticsTrialRequest.DateBean();
            dateBean.setSku(bean.getSku());
            dateBean.setQuantity(String.valueOf(bean.getQuantity()));
            dateBean.setStanProductId(bean.getId());
            list.add(dateBean);
        }
        // Built only on the first edit; later edits pass the same object and product list.
        if (proRequest == null) {
            proRequest = new ManualCreateOrderRequest();
            List<ManualCreateOrderRequest.DateBean> list1 = new ArrayList<>();
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : select
            ) {
                ManualCreateOrderRequest.DateBean dateBean = new ManualCreateOrderRequest.DateBean();
                dateBean.setQuantity(bean.getTotaoAmount());
                dateBean.setStanProductId(bean.getId());
                list1.add(dateBean);
            }
            proRequest.setOrderProductList(list1);
        }
        OrderImportShippingInfoActivity.startInstance(this, 409, new Gson().toJson(list), request, proRequest);
    }


    /**
     * Skips null entries and those with a quantity of zero or less, then merges entries that share
     * an id by adding into the first one kept. Example: a(2), b(1), a(3) give a(5), b(1). The
     * first bean of each id is the caller's own object, so its quantity is changed in place. The
     * merged list travels as JSON in START_ACTIVITY_INTENT.
     */
    public static void startInstance(Activity activity, List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectDataBeans) {
        List<String> list = new ArrayList<>();
        List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> list1 = new ArrayList<>();
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : selectDataBeans) {
            if (bean == null || bean.getTotaoAmount() <= 0) {
                continue;
            }
            // The id list keeps first-seen order, so the merged list follows the order of the
            // input.
            if (!list.contains(bean.getId())) {
                list1.add(bean);
                list.add(bean.getId());
            } else {
                for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean1 : list1) {
                    if (TextUtils.equals(bean1.getId(), bean.getId())) {
                        bean1.setTotaoAmount(bean.getTotaoAmount() + bean1.getTotaoAmount());
                    }
                }
            }
        }
        activity.startActivity(new Intent(activity, OrderImportCreateOrderActivity.class).putExtra(START_ACTIVITY_INTENT, new Gson().toJson(list1)));
    }


    /**
     * Sticky, so the most recent posted event is also delivered when this screen registers. A
     * non-null bean becomes both request and the static shared request, redraws the address, sets
     * isSave for finish and clears the old address error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreateOrderEditAddressEvent event) {
        ManualCreateOrderRequest bean = event.getOrderBean();
        if (bean != null) {
            request = bean;
            OrderImportSkuListActivity.request = bean;
            updateAddress(request);
            isSave = true;
            addressMissView.setText("");
        }
    }

    /**
     * Shows the address card and hides the prompt, joins the non-empty address fields, shows the
     * transfer and logistics name, then sets the subtotal.
     */
    private void updateAddress(ManualCreateOrderRequest request) {
        addressLayout.setVisibility(View.VISIBLE);
        editAddressLayout.setVisibility(View.GONE);
        orderNumberView.setText(request.getOrderNumber());
        name.setText(request.getCustomerName());
        phone.setText(request.getPhone());
        // Each non-empty field is added with a trailing ", ". For example, street Main St, zip
        // 10001 and country US, with the rest empty, build "Main St, 10001, US, ".
        StringBuilder str = new StringBuilder("");
        if (!TextUtils.isEmpty(this.request.getShippingAddress())) {
            str.append(this.request.getShippingAddress()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getShippingAddress2())) {
            str.append(this.request.getShippingAddress2()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getZipCode())) {
            str.append(this.request.getZipCode()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getCountyTown())) {
            str.append(this.request.getCountyTown()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getCity())) {
            str.append(this.request.getCity()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getProvince())) {
            str.append(this.request.getProvince()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getTaxid())) {
            str.append(this.request.getTaxid()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getConsigneeId())) {
            str.append(this.request.getConsigneeId()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getCountry())) {
            str.append(this.request.getCountry()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getEmail())) {
            str.append(this.request.getEmail()).append(", ");
        }
        if (!TextUtils.isEmpty(this.request.getIossNumber())) {
            str.append(this.request.getIossNumber()).append(", ");
        }
        // Cuts the final comma and space; an address with every field empty stays an empty string.
        if (str.toString().endsWith(", ")) {
            detail.setText(str.toString().substring(0, str.toString().length() - 2));
        } else {
            detail.setText(str.toString());
        }
        dest.setText(getString(R.string.label_split_, OrderUtils.getStringProperty(request.getTransfer(), false), OrderUtils.getStringProperty(request.getLogisticsName(), false)));
        // Without a cost or an enabled method the amount covers products only.
        if (request.getShippingMethodCost() == null || request.getShippingMethodEnable() != 1) {
            amountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productAmount)));
            return;
        }
        // Taxes type 3 adds the service amount and duty to products plus shipping; any other type
        // adds service, tax, duty and ICMS. Example for type 3: products 10.00, shipping 5.00,
        // service 1.00 and duty 2.00 give 18.00.
        double subtotal = MathUtils.add(productAmount, request.getShippingMethodCost());
        if (this.request.getTaxesType() == 3) {
            subtotal = MathUtils.add(subtotal, this.request.getServiceAmount());
            subtotal = MathUtils.add(subtotal, this.request.getDutyTaxes());
            amountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(subtotal)));
        } else {
            subtotal = MathUtils.add(subtotal, this.request.getServiceAmount());
            subtotal = MathUtils.add(subtotal, this.request.getTaxAmount());
            subtotal = MathUtils.add(subtotal, this.request.getDutyTaxes());
            subtotal = MathUtils.add(subtotal, this.request.getIcmsTaxes());

            amountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(subtotal)));
        }
    }


    /**
     * Totals price times quantity and pieces over the regular products, then appends the pack
     * products flagged canOrderPack. The adapter shows both, while the totals and the variant
     * count skip packs. Example: 2 pieces at 3.50 and 1 at 4.00 give productAmount 11.00, sum 3
     * and countSpecies 2.
     */
    @Override
    public void showVid(OrderImportProductByVidsResponse.ResponseDateBean bean) {
        if (bean != null && !CommonUtils.listIsEmpty(bean.getProductList())) {
            List<OrderImportProductByVidsResponse.DataBean> list = bean.getProductList();
            int sum = 0;
            int countSpecies = 0;
            // Reset so a reload starts from zero instead of adding to the previous total.
            productAmount = 0;
            for (OrderImportProductByVidsResponse.DataBean bean0 : list) {
                if (bean0 == null) {
                    continue;
                }
                productAmount = MathUtils.add(productAmount, MathUtils.multiply(bean0.getSellPrice(), bean0.getQuantity()));
                sum = sum + bean0.getQuantity();
                countSpecies++;
            }
            if (!CommonUtils.listIsEmpty(bean.getPackProductList())) {
                for (OrderImportProductByVidsResponse.DataBean dataBean : bean.getPackProductList()) {
                    // Packs are appended to the product list itself, the same list then handed to
                    // the adapter.
                    dataBean.setCanOrderPack(true);
                    bean.getProductList().add(dataBean);
                }
            }
            adapt.setNewData(bean.getProductList());
            // With more than one variant both words are plural; with one variant, Piece is
            // singular only for exactly one piece. For example, 1 variant with 3 pieces gives
            // "Total: 1 Variant, 3 Pieces".
            if (countSpecies > 1) {
                //格式化 ，显示Total: %d Variants, %d Pieces
                quantityView.setText(String.format("Total: %d Variants, %d Pieces", countSpecies, sum));
            } else if (sum == 1) {
                //格式化 ，显示Total: %d Variant,   %d Piece
                quantityView.setText(String.format("Total: %d Variant, %d Piece", countSpecies, sum));
            } else {
                //格式化 ，显示Total: %d Variant,   %d Pieces
                quantityView.setText(String.format("Total: %d Variant, %d Pieces", countSpecies, sum));
            }
            // Shows the products-only amount; updateAddress below replaces it when a saved request
            // exists.
            amountView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productAmount)));

            // Same saved-request check as in initEventAndData, run again now that productAmount is
            // set, so the subtotal includes the products.
            if (OrderImportSkuListActivity.request != null) {
                if (checkSkuIsChange()) {
                    OrderImportSkuListActivity.request.setShippingMethodEnable(0);
                    OrderImportSkuListActivity.request.setShippingMethod(null);
                    OrderImportSkuListActivity.request.setLogisticsName(null);
                    OrderImportSkuListActivity.request.setIossType(0);
                    OrderImportSkuListActivity.request.setIossNumber("");
                    OrderImportSkuListActivity.request.setEmail("");
                    OrderImportSkuListActivity.request.setTaxid("");
                } else {
                    OrderImportSkuListActivity.request.setShippingMethodEnable(1);
                }
                request = OrderImportSkuListActivity.request;
                updateAddress(request);
            }
        }
    }

    /**
     * Opens OrderDropshipMainAllActivity with 0 as its argument; this screen is not finished here.
     */
    @Override
    public void showCreateSuccess() {
        OrderDropshipMainAllActivity.startInstanceActivity(this,0);
    }

    /**
     * Joins the abnormal reasons with newlines, none after the last, and shows them under the
     * address; an empty list clears and hides the view.
     */
    @Override
    public void showErrData(UpdateOrderAddressResponse.DataBean bean) {
        List<String> list = bean.getAbnormalReasonList();
        if (CommonUtils.listIsEmpty(list)) {
            addressMissView.setText("");
            addressMissView.setVisibility(View.GONE);
            return;
        }
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                str.append(list.get(i)).append("\n");
            } else {
                str.append(list.get(i));
            }
        }
        addressMissView.setText(str.toString());
        addressMissView.setVisibility(View.VISIBLE);

    }
}
