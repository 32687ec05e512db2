/*
 * Drives the order confirmation screen for placing an order that ships from a chosen private
 * warehouse. On each resume the presenter reloads the product lines, either for a new variant list
 * passed in as JSON or for an existing order code in recheck mode, and showConfirmData flattens
 * them into the list adapter. Picking a warehouse, or the automatic match in recheck mode, runs
 * resetBillView and then updateWarehouse, which requests shipping methods (answered in
 * showLogisticData) and a stock check (answered in showCheckResult with fromWarehouseCheck true).
 * Choosing a method in the picker sets privateMethodName and totalAmount, which are added to the
 * product total. Pay runs the same check with fromWarehouseCheck false, then either creates the
 * order through goConfirmCreate or shows a dialog listing products that cannot be submitted. On
 * success showResult opens the payment screen.
 */
package com.cj.dropshipping.general.activity.order.zf;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFConfirmProductListSYAdapt;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.ZFCreateOrderPrivateRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFPrivateGetLogisticsRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmNewPrivateContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmNewPrivatePresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.GetOrderThirdListResponse;
import com.cj.order.dataCore.pojo.LogisticFailedBean;
import com.cj.order.dataCore.pojo.OrderZFCJWarehouseResponseNew;
import com.cj.order.dataCore.pojo.OrderZFCheckRequest;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;
import com.cj.order.ui.adapter.cart.OrderZFCartCheckAdapter;
import com.cj.order.ui.adapter.improted.HighSearchSelectShopAdapt;
import com.cj.order.ui.adapter.order.OrderFailMethodAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path so other modules can open it by route. Implementing the View
 * contract is what lets the presenter push results back through the show* callbacks below.
 */
@Route(path = "/zf/order/OrderZFConfirmNewPrivateActivity")
public class OrderZFConfirmNewPrivateActivity extends BaseWithErrorViewActivity<OrderZFConfirmNewPrivatePresenter> implements OrderZFConfirmNewPrivateContract.View {
    RecyclerView recyclerView;
    TextView tv_confirm_grand_total;
    TextView tv_shipping_cost;
    /**
     * These header TextViews and the tax views further down belong to the header layout that
     * initView inflates and adds to the adapter, so they are not found in the activity's own
     * layout.
     */
    TextView tv_select_warehouse;
    TextView tv_select_method;
    TextView tv_warehouse_hint;
    TextView tv_fail_method;
    private OrderZFConfirmProductListSYAdapt adapt;
    /**
     * Last confirmation payload from the presenter. Recheck logic reads its first order for the
     * saved storage id and logistic name, so it must be set before showWarehouse and
     * showLogisticData use it.
     */
    private ZFConfirmDetailResponse.DataDTO confirmData;
    /**
     * Product total taken from confirmData. Every grand-total label is built from this value plus
     * the service fee and shipping cost, and goConfirmCreate adds totalAmount to it.
     */
    private double total;
    /**
     * Warehouses left after filtering. It stays null until a non-empty store list arrives, and
     * onSelectWare returns silently in that state. An empty list instead makes pay and the picker
     * show the no-warehouse toast.
     */
    private List<OrderZFConfirmAppPresenter.StorageItem> wareHouses;
    /**
     * Shipping options for the selected warehouse. resetBillView nulls it whenever data or
     * warehouse changes, so a method can never outlive the warehouse it was priced for.
     */
    private OrderZFPrivateCostResponse.DataBean privateMethod;
    /**
     * Non-empty only in recheck mode. reload sends it to getRecheckOrderInfo, and goConfirmCreate
     * attaches it to the create request.
     */
    private String orderCode;
    private boolean fromRecheck;
    /**
     * Variants decoded from the intent JSON for a new order. They are ignored whenever an order
     * code is present.
     */
    private List<ZFGetConfirmInfoRequest.ProductBean> variants;
    /**
     * Current warehouse. reload clears it, and it is set only from the picker or from the recheck
     * auto-match in showWarehouse.
     */
    private OrderZFConfirmAppPresenter.StorageItem selectedWareHouse;
    /**
     * Built on the first opening of the method picker and then reused. Its callback reads
     * freightTrialList and privateMethod as fields at pick time, so it sees values refreshed after
     * it was built.
     */
    private OptionsPickerView filterPickView;
    /**
     * Index into freightTrialList of the chosen method. It is handed to the picker as its
     * preselected row and reset to 0 by resetBillView.
     */
    private int lastMethod;
    /**
     * An empty string means no method has been chosen. onPayClick refuses to continue in that case
     * whenever methods exist.
     */
    private String privateMethodName;
    /**
     * Used as the parent view when the options picker is created.
     */
    ViewGroup ll_container;
    /**
     * This footer row and the ones below come from the footer layout. Pairs such as
     * ll_shiping_cost / ll_shiping_cost2 are shown one at a time depending on billTimeType or
     * settlementMethod.
     */
    LinearLayout serviceFeeLayout;
    LinearLayout ll_shiping_cost2;
    LinearLayout ll_shiping_cost;
    LinearLayout ll_inbound_cost2;
    LinearLayout ll_inbound_cost;
    TextView tv_product_total;
    TextView tv_cj_shipping_cose2;
    TextView tv_inbound_cost2;
    TextView tv_total_amount;
    TextView tv_cj_shipping_cose;
    TextView tv_inbound_cost;
    /**
     * Charges added on top of total at submit time: the service fee, the shipping cost, both, or
     * 0, depending on the two flags. Worked example: a service fee of 5 and a shipping cost of 12,
     * with both flags equal to 1, give 17.
     */
    private double totalAmount;
    /**
     * Toggled by the arrow in the check dialog. It is reset to false each time that dialog is
     * built.
     */
    private boolean isShowMore;
    /**
     * 1 is the default, 2 is set when variants were passed in, and 3 is set in recheck mode.
     * showCheckDialog skips the automatic batch cancel only when the value is 2.
     */
    private int confirmCheckType = 1;
    /**
     * Picker rows. Besides real methods, the list may end with one placeholder entry whose name is
     * the "view no method" hint string.
     */
    private List<OrderZFPrivateCostResponse.DataBean.FreightTrialListBean> freightTrialList;
    /**
     * These three lists are rebuilt by every showCheckDialog call from the check result's product
     * ids. The two buttons of that dialog act on them.
     */
    private List<String> invalidIds;
    private List<String> cancelAbleIds;
    private List<String> deleteIds;
    /**
     * True when the selected warehouse has a "dutyNo" rule. When true, pay demands a tax id that
     * matches vatExpression and sends it with the request.
     */
    private boolean bVAT;
    private String vatExpression;
    private String vatMessage;
    private String vatExtraMsg;
    private TextView tv_tax_hint;
    private TextView vatName;
    private EditText et_tax;
    /**
     * A single watcher instance that is reused across warehouse changes. Only its expression is
     * swapped.
     */
    private SimpleTextWatcher textWatcher;
    /**
     * Recheck extras from the presenter. Its tax id pre-fills the tax field when a warehouse
     * needing one is chosen.
     */
    private ZFConfirmDetailResponse.DataDTO.OrdersDTO.RecheckExtendInfo recheckExtendInfo;
    private View card_tax;
    /**
     * This field is the failure info used by the method picker. The 1 variant is the one from the
     * latest logistics response, behind the underlined link. The 2 variant is what the failure
     * dialog's convert reads.
     */
    private LogisticFailedBean freightTrialFailedResult;
    private LogisticFailedBean freightTrialFailedResult1;
    private LogisticFailedBean freightTrialFailedResult2;


    /**
     * The window is made transparent, and bottom padding for the navigation bar is applied before
     * the layout id is returned, so the status bar setup happens alongside layout selection.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_confirm_new_sy;
    }


    /**
     * Reads the launch mode from the intent before building views. A non-empty order code means
     * recheck. Otherwise the second extra is parsed as a JSON array of product beans.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        orderCode = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        fromRecheck = !TextUtils.isEmpty(orderCode);
        if (!fromRecheck) {
            String extra = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE2);
            if (!TextUtils.isEmpty(extra)) {
                Gson gson = new Gson();
                // A TypeToken is needed because a plain List.class would lose the element type to
                // erasure, and Gson would then build maps instead of ProductBean objects.
                variants = gson.fromJson(extra, new TypeToken<List<ZFGetConfirmInfoRequest.ProductBean>>() {
                }.getType());
            }
        }
        initView();
        // Registered after initView, because the sticky PaySuccEvent subscriber is called at once
        // if such an event is already posted. In that case it finishes the screen.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloading on every resume means that returning from product details or payment refetches the
     * lines. It also drops the selected warehouse, because reload clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The watcher is an inner class holding this activity, so it is detached here together
        // with the EventBus unregister.
        if (textWatcher != null && et_tax != null) {
            et_tax.removeTextChangedListener(textWatcher);
        }
    }


    /**
     * Chooses between the two data sources and records which one was used in confirmCheckType. The
     * presenter answers asynchronously through showConfirmData and, for recheck, showCheckInfo.
     */
    @Override
    public void reload() {
        // Cleared first so that no method or charge priced against the old warehouse can be paid
        // while fresh data loads.
        selectedWareHouse = null;
        if (TextUtils.isEmpty(orderCode)) {
            ZFGetConfirmInfoRequest request = new ZFGetConfirmInfoRequest();
            request.setType(2);
            if (!CommonUtils.listIsEmpty(variants)) {
                request.setVariants(variants);
                // Stays 1 when the variant list is null or empty, so a new order with no variants
                // is still requested with type 2 but counted as the default check type.
                confirmCheckType = 2;
            }
            mPresenter.getCreateConfirmProductV2(request);
        } else {
            mPresenter.getRecheckOrderInfo(orderCode);
            // The presenter is given the code as well, so its later calls can refer to the same
            // order.
            mPresenter.setOrderCode(orderCode);
            confirmCheckType = 3;
        }
    }

    /**
     * Binds activity views, wires the confirm button, and builds the adapter with a header
     * (warehouse, method, tax) and a footer (bill rows). Every bill update elsewhere writes into
     * these header and footer views.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tv_confirm_grand_total = findViewById(R.id.tv_confirm_grand_total);
        tv_shipping_cost = findViewById(R.id.tv_shipping_cost);
        ll_container = findViewById(R.id.ll_container);
        setTitle(getString(R.string.label_order_confirmation));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The no-double-click listener keeps a rapid second tap from sending a second check and
        // create.
        findViewById(R.id.btn_confirm).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPayClick();
            }
        });

        adapt = new OrderZFConfirmProductListSYAdapt(new ArrayList<>());
        adapt.setListener(new OrderZFConfirmProductListSYAdapt.ReplyItemClickListener() {
            @Override
            public void onBundleListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO item) {
                //点捆绑嵌套
                if (item.isGroupProduct() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(item.getProductGroupChildList())) {
                    // Each child of a bundle becomes a packaging row for the shared packaging
                    // dialog. Children are copied in list order with their counts, prices and
                    // images.
                    List<PodBundlePackagingBean> localBundles = new ArrayList<>();
                    int totalCount = 0;
                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean bundleItem : item.getProductGroupChildList()) {
                        PodBundlePackagingBean newBundle = new PodBundlePackagingBean();
                        newBundle.setProductName(bundleItem.getNameEn());
                        newBundle.setSku(bundleItem.getSku());
                        newBundle.setQuantity(bundleItem.getItemCount());
                        newBundle.setPrice(String.valueOf(bundleItem.getPrice()));
                        // The original price is shown only when it parses as a double and is
                        // strictly above the current price. An original of "12.50" against a price
                        // of 10.0 is kept, while "9.00" is dropped.
                        String originalPrice = bundleItem.getOriginalPrice();
                        if (!TextUtils.isEmpty(originalPrice) && CommonUtils.canParseDouble(originalPrice)) {
                            double price = Double.parseDouble(originalPrice);
                            if (price > bundleItem.getPrice()) {
                                newBundle.setOriginalPrice(bundleItem.getOriginalPrice());
                            }
                        }
                        // The pack weight is cut to an int before it becomes text, so 125.8 shows
                        // as "125".
                        newBundle.setWeight(String.valueOf((int) bundleItem.getPackWeight()));
                        newBundle.setbZf(true);
                        newBundle.setImg(bundleItem.getImage());
                        localBundles.add(newBundle);
                        newBundle.setKeyValue(bundleItem.getShowVarKey());
                        // Sums the units across children. Two children with counts 2 and 3 open
                        // the dialog with 2 rows and a total of 5.
                        totalCount += bundleItem.getItemCount();
                    }
                    //打包信息
                    OrderUtils.openPodOrBundlePackagingsDialog(OrderZFConfirmNewPrivateActivity.this, 0, localBundles.size(), totalCount, null, localBundles, null);
                }
            }

            @Override
            public void onDetailListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO item) {
                // Wraps the tapped line in a history bean and opens product details for its
                // product id. Coming back triggers onResume and therefore a reload.
                ViewProductHistoryBean productHistory = new ViewProductHistoryBean(item);
                ProductDetailActivity.startInstanceActivity(OrderZFConfirmNewPrivateActivity.this, item.getProductId(), productHistory);
            }

            @Override
            public void onPODListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO item) {
            }

            @Override
            public void onViewAllClick() {
            }
        });
        // Binding must come before the header and footer are added below, because they are
        // attached to the adapter that this call connects to the list.
        adapt.bindToRecyclerView(recyclerView);


        // Inflated with a null parent, because the adapter attaches it as a header rather than the
        // activity layout.
        View header = View.inflate(this, R.layout.adapter_order_zf_confirm_new_sy_header, null);
        tv_select_warehouse = header.findViewById(R.id.tv_select_warehouse);
        tv_select_method = header.findViewById(R.id.tv_select_method);
        tv_warehouse_hint = header.findViewById(R.id.tv_warehouse_hint);
        tv_fail_method = header.findViewById(R.id.tv_fail_method);
        card_tax = header.findViewById(R.id.card_tax);
        tv_tax_hint = header.findViewById(R.id.tv_tax_hint);
        vatName = header.findViewById(R.id.vatName);
        et_tax = header.findViewById(R.id.et_tax);
        header.findViewById(R.id.iv_warehouse_limit_hint).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onWarehouseHintClick();
            }
        });
        // Opening the method picker does nothing until a warehouse is chosen and its shipping
        // options have arrived.
        header.findViewById(R.id.tv_select_method).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectMethodClick();
            }
        });
        header.findViewById(R.id.select_warehouse_layout).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectWare();
            }
        });
        adapt.addHeaderView(header);

        // The footer holds the bill breakdown. resetBillView hides all of its fee rows until a
        // shipping response arrives.
        View foot = View.inflate(this, R.layout.adapter_order_zf_confirm_new_sy_foot, null);
        serviceFeeLayout = foot.findViewById(R.id.serviceFeeLayout);
        ll_shiping_cost2 = foot.findViewById(R.id.ll_shiping_cost2);
        ll_shiping_cost = foot.findViewById(R.id.ll_shiping_cost);
        ll_inbound_cost2 = foot.findViewById(R.id.ll_inbound_cost2);
        ll_inbound_cost = foot.findViewById(R.id.ll_inbound_cost);
        tv_product_total = foot.findViewById(R.id.tv_product_total);
        tv_cj_shipping_cose2 = foot.findViewById(R.id.tv_cj_shipping_cose2);
        tv_inbound_cost2 = foot.findViewById(R.id.tv_inbound_cost2);
        tv_total_amount = foot.findViewById(R.id.tv_total_amount);
        tv_cj_shipping_cose = foot.findViewById(R.id.tv_cj_shipping_cose);
        tv_inbound_cost = foot.findViewById(R.id.tv_inbound_cost);
        adapt.addFooterView(foot);

    }


    /**
     * Validates in a fixed order before anything is sent: warehouses exist, one is selected, the
     * tax id is present and matches when required, and a method is chosen. Only then does it send
     * the stock check, whose answer continues in showCheckResult.
     */
    public void onPayClick() {
        if (CommonUtils.listIsEmpty(wareHouses)) {
            ToastHelper.errorWithicon(getString(R.string.toast_no_warehouse_found));
            return;
        }
        if (selectedWareHouse == null) {
            ToastHelper.errorWithicon(getString(R.string.toast_please_select_a_warehouse));
            return;
        }
        if (bVAT) {
            // An empty tax field shows the field's own hint as the message, which updateWarehouse
            // sets from the rule's display name, and then opens the keyboard on it.
            if (TextUtils.isEmpty(et_tax.getText().toString().trim())) {
                ToastHelper.normal(et_tax.getHint().toString().trim());
                CommonUtils.showInput(et_tax);
                return;
            }
            // The rule's expression decides validity. On a mismatch the rule's English message is
            // shown and the user stays on the field.
            if (!CommonUtils.matchExpression(vatExpression, et_tax.getText().toString().trim())) {
                ToastHelper.normal(vatMessage);
                CommonUtils.showInput(et_tax);
                return;
            }
        }
        // A null privateMethod or an empty method list ends at the no-shipping-method toast. That
        // toast is also shown when shipping data has not arrived yet.
        if (privateMethod != null && !CommonUtils.listIsEmpty(privateMethod.getFreightTrialList())) {
            if (TextUtils.isEmpty(privateMethodName)) {
                ToastHelper.errorWithicon(getString(R.string.toast_please_select_the_shipping_method));
                return;
            }
            OrderZFCheckRequest request = new OrderZFCheckRequest();
            if (bVAT) {
                request.setTaxId(et_tax.getText().toString().trim());
            }
            // These fields match the check request that updateWarehouse builds, so the server
            // checks the same products against the same storage id.
            request.setIsSelectAll(0);
            request.setType(2);
            request.setStorageId(selectedWareHouse.getId());
            ArrayList<OrderZFCheckRequest.CheckBean> checkBeans = new ArrayList<>();
            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> data = adapt.getData();
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO listDTO : data) {
                if (listDTO != null) {
                    List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = listDTO.getProducts();
                    if (!CommonUtils.listIsEmpty(products)) {
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                            if (productsDTO != null) {
                                OrderZFCheckRequest.CheckBean checkBean = new OrderZFCheckRequest.CheckBean();
                                checkBean.setId(productsDTO.getId());
                                checkBean.setIsUnsalable(productsDTO.getIsUnsalable());
                                checkBean.setQuantity(productsDTO.getItemCount());
                                checkBean.setPrice(productsDTO.getNowPrice());
                                checkBean.setWeight(productsDTO.getPackWeight());
                                List<OrderZFCheckRequest.ChildCheckBean> childList = new ArrayList<>();
                                // Bundle lines also carry their child ids, quantities and weights,
                                // so the check can judge each bundled item.
                                if (productsDTO.isGroupProduct() && !CommonUtils.listIsEmpty(productsDTO.getProductGroupChildList())) {
                                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean bundleItem : productsDTO.getProductGroupChildList()) {
                                        if (bundleItem != null) {
                                            OrderZFCheckRequest.ChildCheckBean childCheckBean = new OrderZFCheckRequest.ChildCheckBean();
                                            childCheckBean.setId(bundleItem.getId());
                                            childCheckBean.setQuantity(bundleItem.getItemCount());
                                            childCheckBean.setWeight(bundleItem.getPackWeight());
                                            childList.add(childCheckBean);
                                        }
                                    }
                                    checkBean.setGroupProductList(childList);
                                }
                                checkBeans.add(checkBean);
                            }
                        }
                    }
                    // The same growing list is set again after each group, so the finished request
                    // carries every product from every group.
                    request.setVariants(checkBeans);
                }
            }
            // The false flag makes showCheckResult take the submit path instead of the per-line
            // stock marking path.
            mPresenter.checkPlaceOrderProductInfo(request, false);
        } else {
            ToastHelper.normal(getString(R.string.label_no_shipping_method));
        }

    }


    /**
     * A sticky subscriber on the main thread, so a payment success posted before this screen
     * registered still closes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        finish();
    }

    /**
     * Flattens the line groups of all orders into one adapter list, then resets totals, bill rows
     * and both selection labels. The previous warehouse and method choices are not shown against
     * new data.
     */
    @Override
    public void showConfirmData(ZFConfirmDetailResponse.DataDTO dataBean) {
        confirmData = dataBean;
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> orders = dataBean.getOrders();
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> list = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(orders)) {
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO order : orders) {
                if (order != null) {
                    if (!CommonUtils.listIsEmpty(order.getConfirmGroupOrderVOList())) {
                        list.addAll(order.getConfirmGroupOrderVOList());
                    }
                }
            }
            // The adapter now owns this flattened list. Pay, stock checks and order creation all
            // read products back from adapt.getData().
            adapt.setNewData(list);
            // updateMoney must run before resetBillView, because resetBillView prints the grand
            // total from the total field that updateMoney sets.
            updateMoney();
            resetBillView();
            tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
            tv_cj_shipping_cose2.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
            tv_select_warehouse.setText("");
            tv_select_method.setText("");
        } else {
            if (UserDataManager.instance().bUserLogin()) {
                ToastHelper.normal(getString(R.string.order_hint_all_products_removed_select_again));
            }
            finish();
        }

    }

    /**
     * Shows the product total in the three total labels and sets the shipping label to zero. Fees
     * are added later by the logistics callbacks.
     */
    private void updateMoney() {
        total = confirmData.getTotalProductPrice();
        tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        tv_product_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
    }

    /**
     * Stores the shipping options and shows the service fee. When settlementMethod is 1, the fee
     * goes into the grand total: a total of 100 with a fee of 5 shows 105. Otherwise the grand
     * total stays at 100 and the fee sits in its own row.
     */
    @Override
    public void showLogisticData(OrderZFPrivateCostResponse.DataBean dataBean) {
        if (dataBean != null) {
            privateMethod = dataBean;
            tv_inbound_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(privateMethod.getServiceFee())));
            tv_inbound_cost2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(privateMethod.getServiceFee())));
            if (dataBean.getSettlementMethod() == 1) {
                ll_inbound_cost2.setVisibility(View.VISIBLE);
                ll_inbound_cost.setVisibility(View.GONE);
                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, privateMethod.getServiceFee()))));
                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, privateMethod.getServiceFee()))));
            } else {
                ll_inbound_cost.setVisibility(View.VISIBLE);
                ll_inbound_cost2.setVisibility(View.GONE);
                serviceFeeLayout.setVisibility(View.VISIBLE);
                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
            }
            // An empty method list puts the "no shipping method" text into the method label
            // instead of leaving it blank.
            boolean hasMethod = !CommonUtils.listIsEmpty(dataBean.getFreightTrialList());
            tv_select_method.setText(hasMethod ? "" : getString(R.string.label_no_shipping_method));
            this.freightTrialFailedResult1 = dataBean.getFreightTrialFailedResult();
            // There are three outcomes. Methods exist, or no error list is present: show a plain
            // failure reason only if the error list is empty and a reason exists, otherwise hide
            // the line. No methods but errors listed: show an underlined link that opens the error
            // dialog.
            if (hasMethod || freightTrialFailedResult1 == null || CommonUtils.listIsEmpty(freightTrialFailedResult1.getFreightTrialErrorList())) {
                if (freightTrialFailedResult1 != null && CommonUtils.listIsEmpty(freightTrialFailedResult1.getFreightTrialErrorList()) && !TextUtils.isEmpty(freightTrialFailedResult1.getFailedReason())) {
                    tv_fail_method.setVisibility(View.VISIBLE);
                    tv_fail_method.setText(freightTrialFailedResult1.getFailedReason());
                } else {
                    tv_fail_method.setVisibility(View.GONE);
                }
            } else {
                tv_fail_method.setVisibility(View.VISIBLE);
                // The underline and anti-alias flags are set together, because setFlags replaces
                // every paint flag instead of adding to them.
                tv_fail_method.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_fail_method.setText(getString(R.string.common_label_view_no_method_hint));
                // The listener reads the field at click time, so a later logistics response
                // changes what the same link opens.
                tv_fail_method.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFailDialog(freightTrialFailedResult1);
                    }
                });
            }
            // In recheck mode, the method already saved on the first order is preselected by
            // matching its English name. This applies the same bill rules as a manual pick in the
            // picker, and stops at the first match.
            if (fromRecheck) {
                if (confirmData.getOrders().size() > 0) {
                    if (!CommonUtils.listIsEmpty(privateMethod.getFreightTrialList())) {
                        ZFConfirmDetailResponse.DataDTO.OrdersDTO orderDTO = confirmData.getOrders().get(0);
                        if (!TextUtils.isEmpty(orderDTO.getLogisticName())) {
                            for (int i = 0; i < privateMethod.getFreightTrialList().size(); i++) {
                                OrderZFPrivateCostResponse.DataBean.FreightTrialListBean freightTrialListBean = privateMethod.getFreightTrialList().get(i);
                                if (freightTrialListBean != null) {
                                    if (TextUtils.equals(freightTrialListBean.getEnName(), orderDTO.getLogisticName())) {
                                        lastMethod = i;
                                        setNoneTextLabel(tv_select_method, freightTrialListBean.getEnName());
                                        privateMethodName = freightTrialListBean.getEnName();
                                        int billTimeType = freightTrialListBean.getBillTimeType();
                                        double price = freightTrialListBean.getShippingCost();
                                        tv_cj_shipping_cose.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));
                                        tv_cj_shipping_cose2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));
                                        // With billTimeType 1, shipping is billed now and added to
                                        // the grand total. Total 100, fee 5 and price 12 give 117
                                        // when settlementMethod is 1, and 112 otherwise.
                                        if (billTimeType == 1) {
                                            ll_shiping_cost.setVisibility(View.GONE);
                                            ll_shiping_cost2.setVisibility(View.VISIBLE);
                                            if (privateMethod.getSettlementMethod() == 1) {
                                                serviceFeeLayout.setVisibility(View.GONE);
                                                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(MathUtils.add(total, privateMethod.getServiceFee()), price))));
                                                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(MathUtils.add(total, privateMethod.getServiceFee()), price))));
                                                totalAmount = MathUtils.add(privateMethod.getServiceFee(), price);
                                            } else {
                                                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, price))));
                                                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, price))));
                                                totalAmount = price;
                                            }
                                        } else {
                                            ll_shiping_cost.setVisibility(View.VISIBLE);
                                            ll_shiping_cost2.setVisibility(View.GONE);
                                            serviceFeeLayout.setVisibility(View.VISIBLE);
                                            if (privateMethod.getSettlementMethod() == 1) {
                                                totalAmount = privateMethod.getServiceFee();
                                            } else {
                                                totalAmount = 0;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the result in a field because the anonymous dialog's convert reads it from there.
     * Nothing is shown unless the result has a non-empty error list.
     */
    private void showFailDialog(LogisticFailedBean freightTrialFailedResult) {
        this.freightTrialFailedResult2 = freightTrialFailedResult;
        if (freightTrialFailedResult != null && !CommonUtils.listIsEmpty(freightTrialFailedResult.getFreightTrialErrorList())) {
            // The dialog takes 85% of the screen height less the status bar. A usable height of
            // 2000 px minus an 80 px status bar gives 1632 px.
            int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this);
            new CommonBaseDialog(this, com.cj.order.R.layout.dialog_show_fail_method) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    if (!CommonUtils.listIsEmpty(freightTrialFailedResult2.getFreightTrialErrorList())) {
                        NoNestedRecyclerView recyclerView = holder.getView(R.id.list_item);

                        holder.getView(R.id.confirmView).setOnClickListener(v -> dismiss());
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderZFConfirmNewPrivateActivity.this));
                        OrderFailMethodAdapt adapt = new OrderFailMethodAdapt(freightTrialFailedResult2.getFreightTrialErrorList());
                        adapt.bindToRecyclerView(recyclerView);
                    }

                }
            }.setWidthAndHeight(-1, (int) (height * 0.85)).setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.BOTTOM).showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * Rebuilds the picker rows from the current shipping data and opens the picker with the last
     * choice preselected. It returns quietly until both a warehouse and shipping data exist.
     */
    public void onSelectMethodClick() {
        if (selectedWareHouse == null) {
            return;
        }
        if (privateMethod == null) {
            return;
        }
        freightTrialList = privateMethod.getFreightTrialList();
        freightTrialFailedResult = privateMethod.getFreightTrialFailedResult();
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(freightTrialList)) {
            // A trailing placeholder from an earlier opening is removed first, so that at most one
            // placeholder ends the list after the add below.
            if (TextUtils.equals(getString(R.string.common_label_view_no_method_hint_shot), freightTrialList.get(freightTrialList.size() - 1).getEnName())) {
                freightTrialList.remove(freightTrialList.get(freightTrialList.size() - 1));
            }
        }
        // The placeholder row is added when the failure info has either an error list or a text
        // reason. Picking it explains the failure instead of choosing a method.
        if (freightTrialFailedResult != null && (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(freightTrialFailedResult.getFreightTrialErrorList()) || !TextUtils.isEmpty(freightTrialFailedResult.getFailedReason()))) {
            OrderZFPrivateCostResponse.DataBean.FreightTrialListBean bean = new OrderZFPrivateCostResponse.DataBean.FreightTrialListBean();
            bean.setEnName(getString(R.string.common_label_view_no_method_hint_shot));
            freightTrialList.add(bean);
        }
        // This also covers the case where the response carried no method list and no failure info.
        if (CommonUtils.listIsEmpty(freightTrialList)) {
            ToastHelper.normal(getString(R.string.label_no_shipping_method));
            return;
        }

        if (filterPickView == null) {
            filterPickView = ViewUtils.getCustomPickerView(this, ll_container, (options1, options2, options3, v) -> {
                // Picker indexes come from the list set just before show. The bounds check guards
                // against a list that changed since the picker was last filled.
                if (options1 < freightTrialList.size()) {
                    // The placeholder is matched by its displayed name. It opens the error dialog,
                    // or else toasts the reason, and leaves the current choice untouched.
                    if (TextUtils.equals(getString(R.string.common_label_view_no_method_hint_shot), freightTrialList.get(options1).getEnName())) {
                        if (freightTrialFailedResult != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(freightTrialFailedResult.getFreightTrialErrorList())) {
                            showFailDialog(freightTrialFailedResult);
                        } else if (freightTrialFailedResult != null && !TextUtils.isEmpty(freightTrialFailedResult.getFailedReason())) {
                            ToastHelper.normal(freightTrialFailedResult.getFailedReason());
                        }
                    } else {
                        // For a real method, the same bill arithmetic as the recheck
                        // auto-selection runs. privateMethod is null-checked here because this
                        // callback may fire after resetBillView cleared it.
                        lastMethod = options1;
                        setNoneTextLabel(tv_select_method, freightTrialList.get(options1).getEnName());
                        privateMethodName = freightTrialList.get(options1).getEnName();
                        int billTimeType = freightTrialList.get(options1).getBillTimeType();
                        double price = freightTrialList.get(options1).getShippingCost();
                        tv_cj_shipping_cose.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));
                        tv_cj_shipping_cose2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));
                        if (billTimeType == 1) {
                            ll_shiping_cost.setVisibility(View.GONE);
                            ll_shiping_cost2.setVisibility(View.VISIBLE);
                            if (privateMethod != null && privateMethod.getSettlementMethod() == 1) {
                                serviceFeeLayout.setVisibility(View.GONE);
                                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(MathUtils.add(total, privateMethod.getServiceFee()), price))));
                                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(MathUtils.add(total, privateMethod.getServiceFee()), price))));
                                totalAmount = MathUtils.add(privateMethod.getServiceFee(), price);
                            } else {
                                tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, price))));
                                tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.add(total, price))));
                                totalAmount = price;
                            }
                        } else {
                            ll_shiping_cost.setVisibility(View.VISIBLE);
                            ll_shiping_cost2.setVisibility(View.GONE);
                            serviceFeeLayout.setVisibility(View.VISIBLE);
                            if (privateMethod != null && privateMethod.getSettlementMethod() == 1) {
                                totalAmount = privateMethod.getServiceFee();
                            } else {
                                totalAmount = 0;
                            }
                        }
                    }
                }
            });
        }
        // The rows are set again on every opening, because the list may have gained or lost the
        // placeholder or come from a different warehouse.
        filterPickView.setPicker(freightTrialList);
        filterPickView.setSelectOptions(lastMethod);
        filterPickView.show();
    }

    /**
     * A null result does not wipe earlier recheck extras. Its tax id is applied the next time
     * updateWarehouse finds a tax rule.
     */
    @Override
    public void showCheckInfo(ZFConfirmDetailResponse.DataDTO.OrdersDTO.RecheckExtendInfo recheckExtendInfo) {
        if (recheckExtendInfo != null) {
            this.recheckExtendInfo = recheckExtendInfo;
        }
    }

    /**
     * Tells other screens the order data changed, then closes after two seconds. The check on
     * isFinishing and isDestroyed keeps finish from running on a screen that is already gone.
     */
    @Override
    public void showGoBack() {

        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderZFChangedEvent());
        // A view is used only as a handler to delay the Runnable. The Runnable itself rechecks the
        // activity state.
        tv_cj_shipping_cose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_cj_shipping_cose != null && !isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * The optional message is shown first. After the same two-second delay, the order list screen
     * opens with type 2 and this screen closes.
     */
    @Override
    public void showGoList(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.normal(msg);
        }
        tv_cj_shipping_cose.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_cj_shipping_cose != null && !isFinishing() && !isDestroyed()) {
                    OrderZFMainTypeActivity.startInstanceActivity(OrderZFConfirmNewPrivateActivity.this, 2);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * The flagged order numbers are joined with commas, so ["A1","B2"] becomes "A1,B2". That text
     * appears in the message and is passed to the support screen under "abnormal_order".
     */
    @Override
    public void showRiskOrders(ArrayList<String> orders) {
        if (!CommonUtils.listIsEmpty(orders)) {
            String combList = CommonUtils.getCombList(orders, ",");
            String remind = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
            // The dialog cannot be dismissed. Both buttons leave this screen: confirm goes to the
            // support route, and cancel goes to the order list with type 2.
            new NormalRemindDialog(this).initDialog(remind)
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            ARouter.getInstance().build("/app/general/SmartAgentActivity").withString("abnormal_order", combList).navigation();
                            finish();
                        }

                        @Override
                        public void onCancelClick() {
                            OrderZFMainTypeActivity.startInstanceActivity(OrderZFConfirmNewPrivateActivity.this, 2);
                            finish();
                        }
                    }).setCancelAble(false).setClickButtonLabel("Cancel", "Contact us").show();
        }

    }

    /**
     * A non-empty pay id means the order was created. The screen announces the change, hands the
     * id to the payment route inside an OrderPayInfo, sets Constants.goPayPath and closes.
     */
    @Override
    public void showResult(ZFCartAddressCheckResponse.DataDTO result) {
        if (!TextUtils.isEmpty(result.getPayId())) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OrderZFChangedEvent());
            OrderPayInfo info = new OrderPayInfo();
            info.setOrderNo(result.getPayId());
            ARouter.getInstance().build("/payment/order/OrderPayMainActivity").withParcelable(START_ACTIVITY_INTENT, info).navigation();
            Constants.goPayPath = 0x16;
            finish();
        } else {
            // Without a pay id, any product problems returned with the create call are shown
            // through the same dialog used before submitting.
            if (result.getCheckPlaceOrderInfo() != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(result.getCheckPlaceOrderInfo().getProductInfoVOList())) {
                showCheckResult(result.getCheckPlaceOrderInfo(), false);
            }
        }
    }

    /**
     * Handles two flows. With fromWarehouseCheck true, it marks lines whose stock falls short at
     * this warehouse. With it false, it decides whether to create the order or list the blocking
     * products.
     */
    @Override
    public void showCheckResult(ZFCartProductCheckResponse.DataDTO result, boolean fromWarehouseCheck) {
        if (fromWarehouseCheck) {
            boolean hasInvalid = false;
            if (result != null && !CommonUtils.listIsEmpty(result.getProductInfoVOList())) {
                for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO productInfoVOListDTO : result.getProductInfoVOList()) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO confirmGroupOrderVOListDTO : adapt.getData()) {
                        if (confirmGroupOrderVOListDTO != null) {
                            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = confirmGroupOrderVOListDTO.getProducts();
                            if (!CommonUtils.listIsEmpty(products)) {
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                                    if (productInfoVOListDTO != null && productsDTO != null) {
                                        // Only reason types 1 and 2 mark a line. The matching
                                        // product gets the server's available quantity, and the
                                        // adapter can show it against the ordered count.
                                        if (productInfoVOListDTO.getReasonType() == 1 || productInfoVOListDTO.getReasonType() == 2) {
                                            if (TextUtils.equals(productInfoVOListDTO.getId(), productsDTO.getId())) {
                                                productsDTO.setAvailWarehouseCheckQuantity(productInfoVOListDTO.getAvailableQuantity());
                                                hasInvalid = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When nothing was flagged, every line's available quantity is set back to its own
            // item count. This clears any shortfall shown for a previous warehouse.
            if (!hasInvalid) {
                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> data = adapt.getData();
                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO groupOrderVOListDTO : data) {
                    if (groupOrderVOListDTO != null) {
                        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = groupOrderVOListDTO.getProducts();
                        if (!CommonUtils.listIsEmpty(products)) {
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto : products) {
                                dto.setAvailWarehouseCheckQuantity(dto.getItemCount());
                            }
                        }
                    }
                }
            }
            adapt.notifyDataSetChanged();
        } else {
            // A null result or an empty product list means nothing blocks the order, so creation
            // proceeds at once.
            if (result == null) {
                goConfirmCreate();
            } else {
                if (CommonUtils.listIsEmpty(result.getProductInfoVOList())) {
                    goConfirmCreate();
                } else {
                    //信息展示Dialog
                    showCheckDialog(result);
                }
            }
        }
    }

    /**
     * Sorts the reported products into invalid, cancellable and deletable ids, exits if every
     * product must be deleted, and otherwise shows a bottom dialog of the problems with delete and
     * purchase actions.
     */
    private void showCheckDialog(ZFCartProductCheckResponse.DataDTO result) {
        if (result != null && !CommonUtils.listIsEmpty(result.getProductInfoVOList())) {
            List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> list = result.getProductInfoVOList();
            invalidIds = new ArrayList<>();
            cancelAbleIds = new ArrayList<>();
            deleteIds = new ArrayList<>();
            for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO productInfoVOListDTO : list) {
                if (productInfoVOListDTO != null) {
                    invalidIds.add(productInfoVOListDTO.getId());
                    // Reason types 3, 5 and 6 count only as invalid. Types 1, 2, 4, 7, 8 and 9 are
                    // also cancellable, and type 4 is also deletable.
                    if (!(productInfoVOListDTO.getReasonType() == 3 || productInfoVOListDTO.getReasonType() == 5 || productInfoVOListDTO.getReasonType() == 6)) {
                        if (productInfoVOListDTO.getReasonType() == 4 || productInfoVOListDTO.getReasonType() == 1 || productInfoVOListDTO.getReasonType() == 8 || productInfoVOListDTO.getReasonType() == 2
                                || productInfoVOListDTO.getReasonType() == 9 || productInfoVOListDTO.getReasonType() == 7) {
                            cancelAbleIds.add(productInfoVOListDTO.getId());
                        }
                        if (productInfoVOListDTO.getReasonType() == 4) {
                            deleteIds.add(productInfoVOListDTO.getId());
                        }
                    }
                }
            }
            // If the number of deletable ids equals the adapter's product count, nothing can be
            // ordered. For example, 3 products all with reason 4 lead here. A batch cancel is sent
            // unless confirmCheckType is 2, and the screen closes two seconds later.
            if (deleteIds.size() == adapt.getProductSize()) {
                ToastHelper.normal(getString(R.string.order_hint_all_products_removed_select_again));
                if (!CommonUtils.listIsEmpty(deleteIds)) {
                    if (confirmCheckType != 2) {
                        mPresenter.batchCancelProducts(deleteIds);
                    }
                }
                tv_cj_shipping_cose.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                return;
            } else if (deleteIds.size() > 0 && deleteIds.size() < adapt.getProductSize()) {

            }

            // Counts bundle children across flagged items for the dialog height. It also fills
            // each child's title, SKU, variant key and image from the adapter's child with the
            // same id, so the dialog can display them.
            int totalNum = 0;
            for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO productInfoVOListDTO : list) {
                if (productInfoVOListDTO != null) {
                    if (!CommonUtils.listIsEmpty(productInfoVOListDTO.getGroupProductInfoList())) {
                        totalNum = totalNum + productInfoVOListDTO.getGroupProductInfoList().size();
                        for (ZFCartProductCheckResponse.DataDTO.GroupProductBean bean : productInfoVOListDTO.getGroupProductInfoList()) {
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO item : adapt.getData()) {
                                if (item != null) {
                                    if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(item.getProducts())) {
                                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO product : item.getProducts()) {
                                            if (product != null) {
                                                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(product.getProductGroupChildList())) {
                                                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean productBean : product.getProductGroupChildList()) {

                                                        if (productBean != null && bean != null) {
                                                            if (TextUtils.equals(productBean.getId(), bean.getId())) {
                                                                bean.setProductTitle(productBean.getNameEn());
                                                                bean.setSku(productBean.getSku());
                                                                bean.setVariantKey(productBean.getVariantKey());
                                                                bean.setImage(productBean.getImage());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The default height is the screen height less the status bar and 74 dp. One row gives
            // 320 dp and two rows give 386 dp. One flagged product with one bundle child counts as
            // 2 rows.
            int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 74.0F);
            if (list.size() + totalNum == 1) {
                height = DpPxUtils.dip2px(320.0F);
            } else if (list.size() + totalNum == 2) {
                height = DpPxUtils.dip2px(386.0F);
            }
            new CommonBaseDialog(this, com.cj.order.R.layout.dialog_cart_zf_check_info) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    // The delete button cancels the deletable ids when there are any, and
                    // otherwise just reloads. The dialog closes in both cases.
                    holder.setOnClick(com.cj.order.R.id.btn_manage_delete, view -> {
                        if (!CommonUtils.listIsEmpty(deleteIds)) {
                            mPresenter.batchCancelProducts(deleteIds);
                        } else {
                            reload();
                        }
                        dismiss();
                    });
                    // The purchase button removes the cancellable lines or reloads, as
                    // onCheckConfirm decides. It does not submit the order by itself.
                    holder.setOnClick(com.cj.order.R.id.btn_purchase, view -> {
                        onCheckConfirm();
                        dismiss();
                    });
                    RecyclerView view = holder.getView(com.cj.order.R.id.rv);
                    OrderZFCartCheckAdapter adapt = new OrderZFCartCheckAdapter(list);
                    adapt.bindToRecyclerView(view);

                    ImageView tv_title_more = holder.getView(com.cj.order.R.id.tv_title_more);
                    TextView tv_title_detail = holder.getView(com.cj.order.R.id.tv_title_detail);
                    TextView tv_title = holder.getView(com.cj.order.R.id.tv_title);

                    // Counts the non-null product lines in the activity's adapter, which the
                    // dialog's local adapter shadows by name. With 5 lines and 2 invalid ids, the
                    // title reads "selected 5 ... only 3".
                    int total = 0;
                    List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> data = OrderZFConfirmNewPrivateActivity.this.adapt.getData();
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO listDTO : data) {
                        if (listDTO != null) {
                            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = listDTO.getProducts();
                            if (!CommonUtils.listIsEmpty(products)) {
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                                    if (productsDTO != null) {
                                        total++;
                                    }
                                }
                            }
                        }
                    }
                    tv_title.setText(String.format("You have selected %d products, only %d of which can be submitted.", total, total - invalidIds.size()));
                    isShowMore = false;
                    tv_title_more.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            // The arrow flips 180 degrees, and the title's line limit grows from 1
                            // to 2 while the detail text is visible.
                            isShowMore = !isShowMore;
                            tv_title_more.setRotation(isShowMore ? 180 : 0);
                            tv_title_detail.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                            tv_title.setMaxLines(isShowMore ? 2 : 1);
                        }
                    });
                }
            }.setWidthAndHeight(-1, height).setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.BOTTOM).showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * Cancels every cancellable product when there are any, and otherwise reloads the confirmation
     * data.
     */
    private void onCheckConfirm() {
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(cancelAbleIds)) {
            mPresenter.batchCancelProducts(cancelAbleIds);
        } else {
            reload();
        }
    }

    /**
     * Keeps only stores that have a non-empty storage name on the CJ side and whose storage name
     * contains neither "Zhi Fa" nor "直发". Each kept store becomes a StorageItem. An empty input
     * list leaves the current warehouse list as it was.
     */
    @Override
    public void showMineStoreListView(List<OrderZFCJWarehouseResponseNew.DataBean> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            List<OrderZFConfirmAppPresenter.StorageItem> storageNames = new ArrayList<>();
            for (OrderZFCJWarehouseResponseNew.DataBean dataBean : list) {
                if (!TextUtils.isEmpty(dataBean.getCjStorageName())) {
                    if (!dataBean.getStorageName().contains("Zhi Fa") && !dataBean.getStorageName().contains("直发")) {
                        storageNames.add(new OrderZFConfirmAppPresenter.StorageItem(dataBean.getCjStorageName(),
                                dataBean.getId(), dataBean.getAreaId(), dataBean.getCountryCode(), dataBean.getStorageNo2Name(), dataBean.getAllRuleTipList()));
                    }
                }
            }

            showWarehouse(storageNames);
        }
    }

    /**
     * Removes names containing "shenzhen" or "shen zhen" in any letter case, then stores the
     * result. Lowercasing uses Locale.ROOT so the match does not depend on the device language.
     */
    private void showWarehouse(List<OrderZFConfirmAppPresenter.StorageItem> storageNames) {
        for (Iterator<OrderZFConfirmAppPresenter.StorageItem> iterator = storageNames.iterator(); iterator.hasNext(); ) {
            OrderZFConfirmAppPresenter.StorageItem storageItem = iterator.next();
            if (storageItem.getStorageName().toLowerCase(Locale.ROOT).contains("shenzhen") ||
                    storageItem.getStorageName().toLowerCase(Locale.ROOT).contains("shen zhen")) {
                iterator.remove();
            }
        }
        this.wareHouses = storageNames;
        if (!CommonUtils.listIsEmpty(wareHouses)) {
            // In recheck mode, the warehouse whose id equals the first order's storage id is
            // selected automatically. It then follows the same reset-and-load steps as a manual
            // pick.
            if (confirmData != null && !CommonUtils.listIsEmpty(confirmData.getOrders()) && fromRecheck) {
                if (!TextUtils.isEmpty(confirmData.getOrders().get(0).getStorageId())) {
                    for (OrderZFConfirmAppPresenter.StorageItem storageItem : wareHouses) {
                        if (storageItem != null && TextUtils.equals(storageItem.getId(), confirmData.getOrders().get(0).getStorageId())) {
                            tv_select_warehouse.setText(storageItem.getName());
                            selectedWareHouse = storageItem;
                            tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
                            resetBillView();
                            updateWarehouse();
                            break;
                        }
                    }
                }
            }

        }
    }

    public void onWarehouseHintClick() {
        new NormalSingleHighlightRemindDialog(this).initDialog(getString(R.string.label_order_zf_confirm_warehouse_limit_hint)).show();
    }

    /**
     * Builds a bottom sheet listing warehouse names and highlights the current choice. Picking one
     * runs the quantity rule, then reprices everything for the new warehouse.
     */
    private void onSelectWare() {
        if (wareHouses == null) {
            return;
        }
        if (wareHouses.size() == 0) {
            ToastHelper.errorWithicon(getString(R.string.toast_no_warehouse_found));
            return;
        }
        // fromIterable over an in-memory list completes at once, so blockingGet returns the names
        // in warehouse order without waiting.
        List<String> arr = Observable.fromIterable(wareHouses).map(OrderZFConfirmAppPresenter.StorageItem::getName).toList().blockingGet();
        List<GetOrderThirdListResponse.DataBean> storeNames = new ArrayList<>();
        for (String s : arr) {
            GetOrderThirdListResponse.DataBean bean = new GetOrderThirdListResponse.DataBean();
            bean.setStoreName(s);
            storeNames.add(bean);
        }
        // indexOf may return -1 if the selected item is no longer in the list. Such a result falls
        // back to row 0, and the highlight is applied only when something is selected.
        int highlightIndex = 0;
        if (selectedWareHouse != null) {
            highlightIndex = wareHouses.indexOf(selectedWareHouse);
        }
        if (highlightIndex < 0) {
            highlightIndex = 0;
        }
        if (selectedWareHouse != null) {
            storeNames.get(highlightIndex).setShopSelect(true);
        }
        // The sheet height is the screen height less the status bar and 208 dp.
        int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 208.0F);

        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_order_import_create_sku) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                TextView tv_title = holder.getView(com.cj.order.R.id.tv_title);
                tv_title.setText("Warehouse");
                holder.getView(com.cj.order.R.id.iv_close).setOnClickListener(v -> dismiss());
                holder.setViewGone(com.cj.order.R.id.bottomLayout);
                RecyclerView view = holder.getView(com.cj.order.R.id.rv);
                View appendEmptyView = holder.getView(com.cj.order.R.id.appendEmptyView);

                if (CommonUtils.listIsEmpty(storeNames)) {
                    view.setVisibility(View.GONE);
                    appendEmptyView.setVisibility(View.VISIBLE);
                    ImageView emptyImageView = holder.getView(com.cj.order.R.id.emptyImageView);
                    LinearLayout.LayoutParams mparam = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
                    mparam.height = DpPxUtils.dip2px(120.0F);
                    mparam.width = DpPxUtils.dip2px(120.0F);
                } else {
                    view.setVisibility(View.VISIBLE);
                    appendEmptyView.setVisibility(View.GONE);
                    HighSearchSelectShopAdapt inventoryAdapt = new HighSearchSelectShopAdapt(storeNames);
                    inventoryAdapt.bindToRecyclerView(view);
                    inventoryAdapt.setOnItemClickListener(new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                            dismiss();
                            if (position < arr.size()) {
                                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> lists = OrderZFConfirmNewPrivateActivity.this.adapt.getData();
                                // has10 becomes true when a line has fewer than 10 units, or when
                                // the summed quantity stays under 100. Lines of 60 and 50 make 110
                                // and pass. Lines of 60 and 30 make 90 and fail.
                                int quantity = 0;
                                boolean has10 = false;
                                if (!CommonUtils.listIsEmpty(lists)) {
                                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO listDTO : lists) {
                                        if (listDTO != null) {
                                            if (!CommonUtils.listIsEmpty(listDTO.getProducts())) {
                                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : listDTO.getProducts()) {
                                                    quantity += productsDTO.getItemCount();
                                                    if (productsDTO.getItemCount() < 10) {
                                                        has10 = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (quantity < 100) {
                                    has10 = true;
                                }
                                // Only warehouses with an areaId other than 1 apply this rule.
                                // When it fails, a remind dialog is shown whose confirm closes the
                                // whole screen, and no selection is made.
                                if (wareHouses.get(position).getAreaId() != 1 && has10) {
                                    new NormalRemindDialog(OrderZFConfirmNewPrivateActivity.this).initDialog(getString(R.string.label_order_zf_confirm_warehouse_limit_not_fit)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                        @Override
                                        public void onConfirmClick() {
                                            finish();
                                        }
                                    }).show();
                                    return;
                                }
                                // The highlight moves to the tapped row only after the rule
                                // passes.
                                for (GetOrderThirdListResponse.DataBean dataBean : storeNames) {
                                    dataBean.setShopSelect(false);
                                }
                                storeNames.get(position).setShopSelect(true);
                                inventoryAdapt.notifyDataSetChanged();
                                tv_select_warehouse.setText(arr.get(position));
                                selectedWareHouse = wareHouses.get(position);
                                tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
                                // resetBillView must come before updateWarehouse, which asks for
                                // new shipping data. Otherwise a method or fee from the old
                                // warehouse could stay in place until the response arrives.
                                resetBillView();
                                updateWarehouse();
                            }
                        }
                    });
                }
            }
        }.setWidthAndHeight(-1, height).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog();

    }

    /**
     * Hides all fee rows, forgets the shipping data and the chosen method, and shows the bare
     * product total. After this call, pay cannot go through until new shipping options arrive.
     */
    private void resetBillView() {
        serviceFeeLayout.setVisibility(View.GONE);
        ll_shiping_cost2.setVisibility(View.GONE);
        ll_inbound_cost2.setVisibility(View.GONE);
        ll_shiping_cost.setVisibility(View.GONE);
        ll_inbound_cost.setVisibility(View.GONE);
        privateMethod = null;
        lastMethod = 0;
        privateMethodName = "";
        tv_select_method.setText("");
        tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        tv_product_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
        totalAmount = 0;
    }

    /**
     * Applies the selected warehouse's rules to the header, then starts two requests that depend
     * on it: the shipping options and the stock check in warehouse mode.
     */
    private void updateWarehouse() {
        tv_select_warehouse.setVisibility(View.VISIBLE);
        tv_warehouse_hint.setVisibility(View.GONE);
        if (wareHouses == null || selectedWareHouse == null) {
            return;
        }
        // The tax state is cleared first, so a tax rule from the previous warehouse cannot still
        // be enforced at pay time.
        bVAT = false;
        card_tax.setVisibility(View.GONE);
        tv_tax_hint.setVisibility(View.GONE);
        if (!CommonUtils.listIsEmpty(selectedWareHouse.getAllRuleTipList())) {
            for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTipsBean : selectedWareHouse.getAllRuleTipList()) {
                // Only the first "dutyNo" rule is used. It sets the field's label and hint, the
                // regex and the messages, and turns on the tax requirement.
                if (ruleTipsBean != null && "dutyNo".equals(ruleTipsBean.getType())) {
                    if (!TextUtils.isEmpty(ruleTipsBean.getShowName())) {
                        vatName.setText(ruleTipsBean.getShowName());
                        et_tax.setHint(String.format("Please enter the %s", ruleTipsBean.getShowName()));
                    }
                    // In recheck mode, the tax id saved on the order is filled in again.
                    if (recheckExtendInfo != null && !TextUtils.isEmpty(recheckExtendInfo.getTaxId())) {
                        et_tax.setText(recheckExtendInfo.getTaxId());
                    }
                    tv_tax_hint.setText(ruleTipsBean.getExtraMsgEn());
                    card_tax.setVisibility(View.VISIBLE);
                    tv_tax_hint.setVisibility(View.VISIBLE);
                    vatExpression = ruleTipsBean.getExpression();
                    vatMessage = ruleTipsBean.getMsgEn();
                    vatExtraMsg = ruleTipsBean.getExtraMsgEn();
                    bVAT = true;
                    if (textWatcher == null) {
                        textWatcher = new SimpleTextWatcher();
                    }
                    textWatcher.setExpress(vatExpression);
                    // The tag marks the field once the watcher is attached, so later warehouse
                    // changes update the watcher's expression instead of adding more listeners.
                    if (et_tax.getTag() == null) {
                        et_tax.addTextChangedListener(textWatcher);
                        et_tax.setTag(true);
                    }
                    break;
                }
            }
        }
        // At most one hint is shown. Shenzhen names are checked first, then Yiwu names, then
        // areaId 4 or 17. Any other warehouse keeps the hint hidden, as set at the top of this
        // method.
        if (!TextUtils.isEmpty(selectedWareHouse.getName()) && (selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("shen zhen") || selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("shenzhen"))) {
            tv_warehouse_hint.setText(R.string.shenzhen_warehouse_hint);
            tv_warehouse_hint.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(selectedWareHouse.getName()) && (selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("yi wu") || selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("yiwu"))) {
            tv_warehouse_hint.setText(R.string.yiwu_warehouse_hint);
            tv_warehouse_hint.setVisibility(View.VISIBLE);
        } else if (selectedWareHouse.getAreaId() == 4 || selectedWareHouse.getAreaId() == 17) {
            tv_warehouse_hint.setText(R.string.common_order_private_warehouse_de_uk_hint);
            tv_warehouse_hint.setVisibility(View.VISIBLE);
        }
        // The shipping request sends only the id and quantity of each line against the storage id.
        // The answer arrives in showLogisticData.
        ZFPrivateGetLogisticsRequest request = new ZFPrivateGetLogisticsRequest();
        ArrayList<ZFPrivateGetLogisticsRequest.ProductBean> productBeans = new ArrayList<>();
        request.setStorageId(selectedWareHouse.getId());
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> data = adapt.getData();
        if (!CommonUtils.listIsEmpty(data)) {
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO groupOrderVOListDTO : data) {
                if (groupOrderVOListDTO != null) {
                    List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = groupOrderVOListDTO.getProducts();
                    if (!CommonUtils.listIsEmpty(products)) {
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                            if (productsDTO != null) {
                                ZFPrivateGetLogisticsRequest.ProductBean productBean = new ZFPrivateGetLogisticsRequest.ProductBean();
                                productBean.setQuantity(productsDTO.getItemCount());
                                productBean.setId(productsDTO.getId());
                                productBeans.add(productBean);
                            }
                        }
                    }
                }

            }
        }
        request.setVariantInfoList(productBeans);
        mPresenter.getLogisticListV2(request);
        // This check is built the same way as the one on pay. The true flag sends its answer to
        // the per-line stock marking in showCheckResult.
        OrderZFCheckRequest request1 = new OrderZFCheckRequest();
        request1.setIsSelectAll(0);
        request1.setType(2);
        request1.setStorageId(selectedWareHouse.getId());
        ArrayList<OrderZFCheckRequest.CheckBean> checkBeans = new ArrayList<>();
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO groupOrderVOListDTO : adapt.getData()) {
            if (groupOrderVOListDTO != null) {
                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = groupOrderVOListDTO.getProducts();
                if (!CommonUtils.listIsEmpty(products)) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                        if (productsDTO != null) {
                            OrderZFCheckRequest.CheckBean checkBean = new OrderZFCheckRequest.CheckBean();
                            checkBean.setId(productsDTO.getId());
                            checkBean.setIsUnsalable(productsDTO.getIsUnsalable());
                            checkBean.setQuantity(productsDTO.getItemCount());
                            checkBean.setPrice(productsDTO.getNowPrice());
                            checkBean.setWeight(productsDTO.getPackWeight());
                            List<OrderZFCheckRequest.ChildCheckBean> childList = new ArrayList<>();
                            if (productsDTO.isGroupProduct() && !CommonUtils.listIsEmpty(productsDTO.getProductGroupChildList())) {
                                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean bundleItem : productsDTO.getProductGroupChildList()) {
                                    if (bundleItem != null) {
                                        OrderZFCheckRequest.ChildCheckBean childCheckBean = new OrderZFCheckRequest.ChildCheckBean();
                                        childCheckBean.setId(bundleItem.getId());
                                        childCheckBean.setQuantity(bundleItem.getItemCount());
                                        childCheckBean.setWeight(bundleItem.getPackWeight());
                                        childList.add(childCheckBean);
                                    }
                                }
                                checkBean.setGroupProductList(childList);
                            }
                            checkBeans.add(checkBean);
                        }
                    }
                }
                request1.setVariants(checkBeans);
            }
        }
        mPresenter.checkPlaceOrderProductInfo(request1, true);
    }

    /**
     * Assembles the create request from the current selection. The total price is the product
     * total plus totalAmount: 100 plus 17 gives 117. The orderCode is attached in recheck mode, so
     * that order is the one resubmitted.
     */
    private void goConfirmCreate() {
        if (selectedWareHouse == null) {
            return;
        }
        ZFCreateOrderPrivateRequest request = new ZFCreateOrderPrivateRequest();
        request.setLogisticName(privateMethodName);
        request.setSubmitType(1);
        request.setTotalPrice(MathUtils.add(total, totalAmount));
        request.setStorageId(selectedWareHouse.getId());
        // The tax id is sent only when the warehouse requires one. onPayClick has already checked
        // it against the rule's expression.
        if (bVAT) {
            request.setTaxId(et_tax.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(orderCode)) {
            request.setOrderCode(orderCode);
        }
        // Each line sends its id, sale flag, count, SKU and source. Bundle children are not listed
        // here, unlike in the check requests.
        ArrayList<ZFCreateOrderPrivateRequest.ProductBean> productBeans = new ArrayList<>();
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> data = adapt.getData();
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO groupOrderVOListDTO : data) {
            if (groupOrderVOListDTO != null) {
                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO> products = groupOrderVOListDTO.getProducts();
                if (!CommonUtils.listIsEmpty(products)) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : products) {
                        if (productsDTO != null) {
                            ZFCreateOrderPrivateRequest.ProductBean productBean = new ZFCreateOrderPrivateRequest.ProductBean();
                            productBean.setId(productsDTO.getId());
                            productBean.setIsUnsalable(productsDTO.getIsUnsalable());
                            productBean.setCount(productsDTO.getItemCount());
                            productBean.setSku(productsDTO.getSku());
                            productBean.setFrom(productsDTO.getFrom());
                            productBeans.add(productBean);
                        }
                    }
                }
            }
        }
        request.setProductList(productBeans);
        mPresenter.createZfOrderV3(request);
    }

    /**
     * An inner class, so it reads the activity's tax field and messages directly. The expression
     * it tests is replaced by updateWarehouse whenever a warehouse with a tax rule is chosen.
     */
    public class SimpleTextWatcher implements TextWatcher {
        private String express;

        public void setExpress(String express) {
            this.express = express;
        }

        /**
         * Nothing is needed before or during an edit. Validation runs once the text has settled in
         * afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With no expression, the extra message is always shown. Otherwise a match shows the
            // extra message and a mismatch shows the error message, so the hint tracks each
            // keystroke.
            if (!TextUtils.isEmpty(express)) {
                if (CommonUtils.matchExpression(express, et_tax.getText().toString().trim())) {
                    tv_tax_hint.setText(vatExtraMsg);
                } else {
                    tv_tax_hint.setText(vatMessage);
                }
            } else {
                tv_tax_hint.setText(vatExtraMsg);
            }

        }
    }
}
