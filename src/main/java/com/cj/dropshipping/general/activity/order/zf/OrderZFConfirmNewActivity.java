/*
 * Drives the order confirmation screen. It loads the user's addresses, picks one, fetches the
 * confirmation data for either a new set of variants or an existing order being rechecked, and
 * lists one row per order group. CJ-routed groups get a default warehouse and a shipping trial
 * each, and other groups use logistics templates. Picker, dialog and EventBus callbacks edit the
 * shared confirmData rows and then call updateTotalAmount. Pay runs checkAddressInfo, then
 * goConfirmCreate builds the create-order request, and presenter callbacks route to payment, a
 * product-check dialog or the order list.
 */
package com.cj.dropshipping.general.activity.order.zf;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFConfirmNewAdapt;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateCheckAddressEvent;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateCheckAddressResultEvent;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateOrderProductHideEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFCreateOrderRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetConfirmInfoRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmNewContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmNewAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.dataCore.pojo.LogisticFailedBean;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;
import com.cj.order.ui.adapter.cart.OrderZFCartCheckAdapter;
import com.cj.order.ui.adapter.order.OrderFailMethodAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zf/order/OrderZFConfirmNewActivity")
public class OrderZFConfirmNewActivity extends BaseWithErrorViewActivity<OrderZFConfirmNewAppPresenter> implements OrderZFConfirmNewContract.View {

    /**
     * Request code for the address screen; onActivityResult only handles results that carry this
     * code and passes every other code to the superclass.
     */
    private static final int REQUEST_CODE_ADDRESS = 4487;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout ll_container;
    TextView tv_confirm_grand_total;
    TextView tv_confirm_grand_total2;
    TextView tv_shipping_cost;
    TextView tv_hide;
    /**
     * Selects how showCheckDialog treats an all-removed cart: 1 by default, 2 once reload sends
     * variants, 3 once reload takes the recheck path. Only the value 2 is tested, and it skips the
     * batch cancel.
     */
    private int confirmCheckType = 1;
    /**
     * Threshold text shown in the weight-inquiry dialog; showBigWeight replaces it with a kilogram
     * value from the presenter.
     */
    private String bigWeight = "greater than or equal to 30kg";
    /**
     * Reused buffers for getLocationInWindow in the scroll listener, so onScrolled fills the same
     * two arrays instead of allocating on every scroll event.
     */
    private int[] bottomHide = new int[2];
    private int[] hide1 = new int[2];

    /**
     * Applies the transparent status bar and a bottom padding equal to the navigation bar height,
     * converted to pixels, before handing back the layout resource.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_confirm_new2;
    }

    /**
     * initView runs first because the header views, adapter and listeners it creates are used by
     * every later step, including the presenter callbacks.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initView();
        // type defaults to 1 when the intent has no extra, and it is sent with every trial,
        // confirm and create request.
        type = getIntent().getIntExtra(START_ACTIVITY_INTENT, 1);
        orderCode = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // A non-empty order code alone marks recheck mode. startInstanceForRecheck sets it, and in
        // that mode the variant JSON is never read.
        fromRecheck = !TextUtils.isEmpty(orderCode);
        if (!fromRecheck) {
            String json = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE2);
            if (!TextUtils.isEmpty(json)) {
                variants = new Gson().fromJson(json, new TypeToken<List<ZFGetConfirmInfoRequest.ProductBean>>() {
                }.getType());
            }
        }
        // Registration happens before getAddress, so sticky events that were posted earlier are
        // delivered, and the address flow below leads into reload through showAddress.
        EventBus.getDefault().register(this);
        mPresenter.getAddress();
    }

    /**
     * Opens the warehouse picker for one row. Nothing opens unless the row is a CJ product or uses
     * CJ logistics and has at least two warehouses. The chosen warehouse resets that row's
     * shipping choice and starts a new trial.
     */
    private void showSelectWarehouse(int position) {
        // The picker is built once and its lambda reads warehousePosition, item1 and warehouseList
        // from fields, so each call must refresh these before show() for the reused picker to act
        // on the tapped row.
        warehousePosition = position;
        item1 = adapt.getItem(position);
        warehouseList = item1.getWarehouseList();
        if (!item1.bCJProduct() && !item1.isCjLogistics()) {
            return;
        }
        if (warehouseList == null || warehouseList.size() <= 1) {
            return;
        }
        if (warehousePickView == null) {
            warehousePickView = ViewUtils.getCustomPickerView(this, ll_container, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (options1 < warehouseList.size()) {
                    item1.setWarehouseName(warehouseList.get(options1).getAreaNameEn());
                    item1.setSetWarehousePosition(options1);
                    // A warehouse with satisfy 1 gives every product selectAreaId 0, and any other
                    // warehouse gives its own areaId. Example: satisfy 0 with areaId 7 sets 7 on
                    // each product. showConfirmData applies the same rule.
                    int areaId = warehouseList.get(options1).getSatisfy() != 1 ? warehouseList.get(options1).getAreaId() : 0;
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : item1.getConfirmGroupOrderVOList()) {
                        if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                            if (dto1 != null) {
                                dto1.setSelectAreaId(areaId);
                            }
                        }
                    }
                    // The old method, method list and failure result belonged to the previous
                    // warehouse, so they are cleared before the new trial answers through
                    // showLogisticData.
                    item1.setSelectMethod(null);
                    item1.setLogisticList(new ArrayList<>());
                    item1.setFreightTrialFailedResult(null);
                    adapt.notifyDataSetChanged();
                    //立刻update 运费
                    ZFCheckAddressRequest request = new ZFCheckAddressRequest();
                    // The trial request always carries the picked warehouse's areaId, whatever its
                    // satisfy value. Address id and zip are added only when an address has been
                    // chosen.
                    if (selectedAddress != null) {
                        request.setAddressId(selectedAddress.getId());
                    }
                    request.setType(type);
                    if (selectedAddress != null) {
                        request.setZip(selectedAddress.getZip());
                    }
                    request.setAreaId(warehouseList.get(options1).getAreaId());
                    List<ZFCheckAddressRequest.ProductBean> productBeans = new ArrayList<>();
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : item1.getConfirmGroupOrderVOList()) {
                        if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                            if (dto1 != null) {
                                ZFCheckAddressRequest.ProductBean productBean = new ZFCheckAddressRequest.ProductBean();
                                productBean.setCount(dto1.getItemCount());
                                productBean.setId(dto1.getId());
                                productBean.setProductId(dto1.getProductId());
                                productBeans.add(productBean);
                            }
                        }
                    }
                    request.setProductList(productBeans);
                    // Clearing resultEvent makes showLogisticData take its plain path for this
                    // answer, so it selects the first method instead of keeping the earlier
                    // additional-info selection.
                    resultEvent = null;
                    // warehousePosition is the index into the adapter data, and showLogisticData
                    // uses it to find the row that gets the returned method list.
                    mPresenter.getLogisticListV2(request, warehousePosition);
                    updateTotalAmount();
                }
            });
        }
        // setPicker loads the current row's list on every call, and setSelectOptions reopens the
        // picker on the row's saved warehouse index.
        if (warehousePickView != null) {
            warehousePickView.setPicker(warehouseList);
            warehousePickView.setSelectOptions(item1.getSetWarehousePosition());
            warehousePickView.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }
        // Reloads on return only when data exists and neither flag is set. onActivityResult runs
        // before onResume and sets onResult after showSelectedAddress has already reloaded, and
        // onResultNo is set before screens whose return must not reload.
        if (!onResult && confirmData != null && !onResultNo) {
            reload();
        }
        // onResultNo suppresses only one resume. onResult is cleared in onPause instead, so it
        // covers the resume that follows a result.
        onResultNo = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResult = false;
    }

    /**
     * Method list of the row last opened in showSelectMethod; the dialog code reads it to choose
     * which views to show.
     */
    List<GetOrderLogisticsTrialResponse.DataBean> logisticList;

    /**
     * Created lazily in showSelectWarehouse and reused afterwards.
     */
    private OptionsPickerView warehousePickView;
    private int warehousePosition;
    private List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO> warehouseList;

    /**
     * Created lazily in showTemplateSelectMethod and reused; its callback reads item2,
     * logisticsTemplateInfo and position1.
     */
    private OptionsPickerView methodTemplatePickView;
    private List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> logisticsTemplateInfo;

    /**
     * 显示 失败原因
     *
     * @param bean
     */
    final void showFailDialog(LogisticFailedBean bean) {
        // Needs a non-empty error list. A failure result that has only a text reason opens nothing
        // here, even though showSelectMethod counts such a reason as a failure worth showing.
        if (bean == null || CommonUtils.listIsEmpty(bean.getFreightTrialErrorList())) {
            return;
        }
        // The sheet takes 85% of the screen height left after the navigation and status bars.
        // Touching outside and back do not close it, only the confirm view does.
        int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this);
        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_show_fail_method) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                if (CommonUtils.listIsEmpty(bean.getFreightTrialErrorList())) {
                    return;
                }
                NoNestedRecyclerView recyclerView = holder.getView(R.id.list_item);
                View confirm = holder.getView(R.id.confirmView);
                confirm.setOnClickListener(v -> dismiss());
                recyclerView.setLayoutManager(new LinearLayoutManager(OrderZFConfirmNewActivity.this));
                OrderFailMethodAdapt adapt = new OrderFailMethodAdapt(bean.getFreightTrialErrorList());
                adapt.bindToRecyclerView(recyclerView);
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dialogHeight * 0.85))
                .setCanceledOnTouchOutside(false)
                .setCancelAble(false)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    int position;
    boolean showFilter;
    Boolean selectTax;
    View empty_view;
    boolean selectSort;
    String defaultSort;
    Boolean sortDelivery, sortPrice;

    //查看方式
    private void showSelectMethod(int position) {
        // Stores position and item for the ShippingMethodListDialog, which receives this activity
        // as well as the context.
        this.position = position;
        item = adapt.getItem(position);
        logisticList = item.getLogisticList();
        // A trailing entry whose name equals the no-method hint string is removed from the row's
        // own list, so it neither counts toward the size checks below nor appears as a choice.
        if (!CommonUtils.listIsEmpty(logisticList)) {
            if (TextUtils.equals(getString(R.string.common_label_view_no_method_hint_shot), logisticList.get(logisticList.size() - 1).getLogisticsName())) {
                logisticList.remove(logisticList.get(logisticList.size() - 1));
            }
        }
        freightTrialFailedResult = item.getFreightTrialFailedResult();
        // A failure result counts when it has either an error list or a non-empty reason. With no
        // methods and no failure there is nothing to show, and the method returns.
        boolean showFail = freightTrialFailedResult != null && (!CommonUtils.listIsEmpty(freightTrialFailedResult.getFreightTrialErrorList()) || !TextUtils.isEmpty(freightTrialFailedResult.getFailedReason()));
        if (CommonUtils.listIsEmpty(logisticList) && !showFail) {
            return;
        }
        // showFilter and selectTax are reset each time before a new dialog is created.
        showFilter = false;
        selectTax = null;
        // Height rule: more than two methods gives 85% of the usable screen, exactly two gives
        // 500dp, and one method or only a failure gives 400dp.
        int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this);
        dialogHeight = (int) (dialogHeight * 0.85);
        if (!CommonUtils.listIsEmpty(logisticList) && logisticList.size() != 1) {
            if (logisticList.size() == 2) {
                dialogHeight = DpPxUtils.dip2px(this, 500);
            }
        } else {
            dialogHeight = DpPxUtils.dip2px(this, 400);
        }

        new ShippingMethodListDialog(this, this, com.cj.order.R.layout.dialog_order_method_list, showFail) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                super.convert(holder);
                ImageView iv_close = holder.getView(R.id.iv_close);
                View confirm = holder.getView(R.id.confirmView);
                View fail = holder.getView(R.id.add_fail_method);
                TextView failedReason = holder.getView(R.id.failedReason);
                ImageView recommend_hint = holder.getView(R.id.recommend_hint);

                // failedReason is shown only when a failure exists alongside real methods. With a
                // failure but no methods only the add_fail_method view appears, and both views
                // open showFailDialog.
                if (!showFail) {
                    fail.setVisibility(View.GONE);
                    failedReason.setVisibility(View.GONE);
                } else {
                    fail.setVisibility(View.VISIBLE);
                    if (!CommonUtils.listIsEmpty(logisticList)) {
                        failedReason.setVisibility(View.VISIBLE);
                    } else {
                        failedReason.setVisibility(View.GONE);
                    }
                    fail.setOnClickListener(v -> showFailDialog(freightTrialFailedResult));
                    failedReason.setOnClickListener(v -> showFailDialog(freightTrialFailedResult));
                }

                iv_close.setOnClickListener(v -> dismiss());
                confirm.setOnClickListener(v -> dismiss());
                recommend_hint.setOnClickListener(v -> {
                    showRecommendDialog();
                });
            }
        }
                .fullWidth()
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Bottom sheet at 80% of the usable height. Back closes it but an outside touch does not;
     * iv_close also dismisses.
     */
    final void showRecommendDialog() {
        int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this);
        new CommonBaseDialog(this, R.layout.dialog_order_recommend_hint) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                ImageView iv_close = holder.getView(R.id.iv_close);
                iv_close.setOnClickListener(v -> dismiss());
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (dialogHeight * 0.8))
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Row index captured for the reused template picker, which refreshes adapter position
     * position1 + 1 because the header is item 0.
     */
    private int position1;

    /**
     * Opens the logistics template picker for a row, used for groups that are neither CJ products
     * nor CJ logistics. Nothing opens when the row has no templates.
     */
    private void showTemplateSelectMethod(int position) {
        position1 = position;
        item2 = adapt.getItem(position);
        logisticsTemplateInfo = item2.getLogisticsTemplateInfo();
        if (CommonUtils.listIsEmpty(logisticsTemplateInfo)) {
            return;
        }
        if (methodTemplatePickView == null) {
            methodTemplatePickView = ViewUtils.getCustomPickerView(this, ll_container, (options1, option2, options3, v) -> {
                if (options1 < logisticsTemplateInfo.size()) {
                    item2.setSelectTemplate(logisticsTemplateInfo.get(options1));
                    item2.setSetTemplatePosition(options1);
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : item2.getConfirmGroupOrderVOList()) {
                        if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                            if (dto1 != null) {
                                // Template areaId is a string: a value that CommonUtils reports as
                                // parseable is set on every product, otherwise 0. No new trial is
                                // requested because a template carries its own postage.
                                dto1.setSelectAreaId(CommonUtils.canParseInt(logisticsTemplateInfo.get(options1).getAreaId()) ? Integer.parseInt(logisticsTemplateInfo.get(options1).getAreaId()) : 0);
                            }
                        }
                    }
                    // The + 1 skips the header view added in initView. updateTotalAmount then adds
                    // the new template postage to the totals.
                    adapt.notifyItemChanged(position1 + 1);
                    updateTotalAmount();
                }
            });
        }
        if (methodTemplatePickView != null) {
            methodTemplatePickView.setPicker(logisticsTemplateInfo);
            methodTemplatePickView.setSelectOptions(item2.getSetTemplatePosition());
            methodTemplatePickView.show();
        }
    }


    /**
     * Rows captured by the method dialog, the warehouse picker and the template picker, kept apart
     * so that each reused picker callback edits its own row.
     */
    ZFConfirmDetailResponse.DataDTO.OrdersDTO item, item1, item2;
    /**
     * Last confirmation payload. Its orders list is the same list the adapter shows;
     * onDeleteListener keeps the two in step. Its total product price is the base of every total.
     */
    private ZFConfirmDetailResponse.DataDTO confirmData;
    OrderZFConfirmNewAdapt adapt;
    /**
     * Last result from the additional-information screen. It is set by the sticky event handler
     * and cleared when a warehouse changes or showConfirmData starts fresh trials. When set,
     * showLogisticData may keep the earlier method and IOSS values.
     */
    private ZFCreateCheckAddressResultEvent resultEvent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the confirmation data: the recheck path asks by order code, the other path sends
     * type, address and variants. Both answer through showConfirmData.
     */
    @Override
    public void reload() {
        if (fromRecheck) {
            mPresenter.getRecheckOrderInfo(orderCode);
            mPresenter.setOrderCode(orderCode);
            confirmCheckType = 3;
        } else {
            ZFGetConfirmInfoRequest request = new ZFGetConfirmInfoRequest();
            request.setType(type);
            // needLogisticsList 0 is sent only when an address is known, and the zip only when it
            // is non-empty. addressId stays null when the user has no addresses.
            if (selectedAddress != null) {
                request.setNeedLogisticsList(0);
                if (!TextUtils.isEmpty(selectedAddress.getZip())) {
                    request.setZip(selectedAddress.getZip());
                }
            }
            request.setAddressId(addressId);
            // Variants exist only on the non-recheck path when the starting intent carried them,
            // which switches confirmCheckType to 2.
            if (!CommonUtils.listIsEmpty(variants)) {
                request.setVariants(variants);
                confirmCheckType = 2;
            }
            mPresenter.getCreateConfirmProductV2(request);
        }
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        ll_container = findViewById(R.id.ll_container);
        tv_confirm_grand_total = findViewById(R.id.tv_confirm_grand_total);
        tv_confirm_grand_total2 = findViewById(R.id.tv_confirm_grand_total2);
        tv_shipping_cost = findViewById(R.id.tv_shipping_cost);
        tv_hide = findViewById(R.id.tv_hide);
        setTitle(getString(R.string.label_order_confirmation));
        // Refresh and load more are both off; the layout is used only for its container.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // OnNoDoubleViewClickListener filters rapid repeat taps, so one press leads to at most one
        // create request.
        findViewById(R.id.btn_confirm).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPayClick();
            }
        });
        // Starts empty. showConfirmData later fills it with setNewData, and the header and footer
        // are added around that data.
        adapt = new OrderZFConfirmNewAdapt((new ArrayList<>()));
        adapt.bindToRecyclerView(recyclerView);
        adapt.setListener(new OrderZFConfirmNewAdapt.ReplyItemClickListener() {
            // Builds one packaging row per child of a bundle product and totals their counts.
            // Example: children with counts 2 and 3 open the dialog with 2 rows and quantity 5.
            @Override
            public void onBundleListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO) {
                if (productsDTO.isGroupProduct() && !CommonUtils.listIsEmpty(productsDTO.getProductGroupChildList())) {
                    List<PodBundlePackagingBean> data = new ArrayList<>();
                    int quantity = 0;
                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean childBean : productsDTO.getProductGroupChildList()) {
                        PodBundlePackagingBean bean = new PodBundlePackagingBean();

                        bean.setProductName(childBean.getNameEn());
                        bean.setSku(childBean.getSku());
                        bean.setQuantity(childBean.getItemCount());
                        bean.setPrice(String.valueOf(childBean.getPrice()));
                        String originPrice = childBean.getOriginalPrice();
                        // The original price is shown only when it parses and is higher than the
                        // current price, so a crossed-out price never equals or undercuts the real
                        // one.
                        if (!TextUtils.isEmpty(originPrice) && CommonUtils.canParseDouble(originPrice)) {
                            if (Double.parseDouble(originPrice) > childBean.getPrice())
                                bean.setOriginalPrice(childBean.getOriginalPrice());
                        }

                        // Pack weight is cut to a whole number by the int cast before it becomes
                        // text; 120.9 becomes "120".
                        bean.setWeight(String.valueOf((int) childBean.getPackWeight()));
                        bean.setbZf(true);
                        bean.setImg(childBean.getImage());
                        bean.setKeyValue(childBean.getShowVarKey());
                        data.add(bean);
                        quantity += childBean.getItemCount();
                    }

                    OrderUtils.openPodOrBundlePackagingsDialog(OrderZFConfirmNewActivity.this, 0, data.size(), quantity, null, data, null);
                }
            }

            // Opens product detail with a history bean built from the tapped product.
            @Override
            public void onDetailListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO) {
                ViewProductHistoryBean bean = new ViewProductHistoryBean(productsDTO);
                ProductDetailActivity.startInstanceActivity(OrderZFConfirmNewActivity.this, productsDTO.getProductId(), bean);
            }

            @Override
            public void onWarehouseLister(int position) {
                // Each row callback checks its index against the adapter and a non-null item
                // before acting, because the adapter can be replaced between binding and tap.
                if (position >= 0 && position < adapt.getItemCount() && adapt.getItem(position) != null) {
                    showSelectWarehouse(position);
                }
            }

            @Override
            public void onShippingLister(int position) {
                if (position >= 0 && position < adapt.getItemCount() && adapt.getItem(position) != null) {
                    showSelectMethod(position);
                }
            }

            @Override
            public void onTemplateShippingLister(int position) {
                if (position >= 0 && position < adapt.getItemCount() && adapt.getItem(position) != null) {
                    showTemplateSelectMethod(position);
                }
            }

            // Starts the additional-information screen for a row and posts the data it needs as a
            // sticky event. EventBus keeps sticky events for subscribers that register later, so
            // the event survives the screen start that runs first.
            @Override
            public void onAddShippingLister(int position) {
                if (position >= 0 && position < adapt.getItemCount() && adapt.getItem(position) != null && selectedAddress != null) {
                    editPosition = position;
                    ZFConfirmDetailResponse.DataDTO.OrdersDTO item = adapt.getItem(position);
                    // onResultNo stops the next onResume from reloading, which would otherwise
                    // replace the rows before the result event arrives.
                    onResultNo = true;
                    OrderZFAddInfoActivity.startInstance(OrderZFConfirmNewActivity.this, selectedAddress.getId(),
                            item.getSelectMethod() != null && item.getSelectMethod().isCheckCJIossSuccess() != null && item.getSelectMethod().isCheckCJIossSuccess());
                    // Starts from the currently selected address; the block below may replace
                    // these fields with earlier entries.
                    ZFCheckAddressRequest request = new ZFCheckAddressRequest();
                    request.setLogisticName(item.getSelectLogisticName());
                    request.setChannelId(item.getChannelId());
                    request.setAddressId(selectedAddress.getId());
                    request.setGroupId(item.getGroupId());
                    request.setCountryCode(selectedAddress.getCountryCode());
                    request.setCountryName(selectedAddress.getCountry());
                    request.setType(type);
                    request.setAddress(selectedAddress.getAddress());
                    request.setAddressNew(selectedAddress.getAddressNew());
                    request.setCity(selectedAddress.getCity());
                    request.setConsigneeId(selectedAddress.getConsigneeId());
                    request.setCountyTown(selectedAddress.getCountyTown());
                    request.setEmail(selectedAddress.getMail());
                    request.setFirstName(selectedAddress.getFirstname());
                    request.setLastName(selectedAddress.getLastname());
                    request.setPhone(selectedAddress.getPhone());
                    request.setZip(selectedAddress.getZip());
                    request.setProvince(selectedAddress.getProvince());
                    // i becomes 1 when any row has aLogisticAble 2, the value showLogisticData
                    // sets after accepting a result event.
                    int i = 0;
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO item1 : adapt.getData()) {
                        if (item1 != null && item1.getaLogisticAble() == 2) {
                            i = 1;
                        }
                    }
                    // With such a row and a stored result, the address fields the user typed last
                    // time replace the saved address fields, so the form reopens with them.
                    if (i != 0 && resultEvent != null && resultEvent.getRequest() != null) {
                        ZFCheckAddressRequest request1 = resultEvent.getRequest();
                        request.setAddress(request1.getAddress());
                        request.setAddressNew(request1.getAddressNew());
                        request.setCity(request1.getCity());
                        request.setConsigneeId(request1.getConsigneeId());
                        request.setCountyTown(request1.getCountyTown());
                        request.setDutyNo(request1.getDutyNo());
                        request.setEmail(request1.getEmail());
                        request.setFirstName(request1.getFirstName());
                        request.setLastName(request1.getLastName());
                        request.setPhone(request1.getPhone());
                        request.setProvince(request1.getProvince());
                        request.setZip(request1.getZip());
                    }
                    // The areaId comes from the warehouse whose English name equals the row's
                    // warehouse name. When no name matches, 0 is sent.
                    int setAreaId = 0;
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO warehouseListDTO : item.getWarehouseList()) {
                        if (warehouseListDTO != null && TextUtils.equals(item.getWarehouseName(), warehouseListDTO.getAreaNameEn())) {
                            setAreaId = warehouseListDTO.getAreaId();
                            break;
                        }
                    }
                    request.setAreaId(setAreaId);
                    List<ZFCheckAddressRequest.ProductBean> productBeanList = new ArrayList<>();
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : item.getConfirmGroupOrderVOList()) {
                        if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                            if (dto1 != null) {
                                ZFCheckAddressRequest.ProductBean productBean = new ZFCheckAddressRequest.ProductBean();
                                productBean.setCount(dto1.getItemCount());
                                productBean.setId(dto1.getId());
                                productBean.setProductId(dto1.getProductId());
                                productBean.setSku(dto1.getSku());
                                productBeanList.add(productBean);
                            }
                        }
                    }
                    request.setProductList(productBeanList);
                    ZFCreateCheckAddressEvent checkAddressEvent = new ZFCreateCheckAddressEvent(request);
                    // Under the same condition the event is flagged as an add and carries the
                    // earlier update-address choice.
                    if (i != 0 && resultEvent != null && resultEvent.getRequest() != null) {
                        checkAddressEvent.setUpdate(resultEvent.isUpdateAddress());
                        checkAddressEvent.setbAdd(true);
                    }
                    EventBus.getDefault().postSticky(checkAddressEvent);
                }
            }

            // On confirmation the supplier's products are dropped locally first. Their ids are
            // then cancelled on the server with the last flag false, and a success toast shows
            // without waiting for the server.
            @Override
            public void onDeleteListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO bean, int position) {
                NormalRemindDialog controlDialog = new NormalRemindDialog(OrderZFConfirmNewActivity.this)
                        .setClickListener(() -> {
                            // The row's product price is subtracted from the shared total so
                            // updateTotalAmount stays correct without a reload. Example: 120 minus
                            // a row worth 45 gives 75.
                            confirmData.setTotalProductPrice(MathUtils.subtract(confirmData.getTotalProductPrice(), bean.getProductPrice()));
                            adapt.remove(position);
                            // 删除掉商户后 本地手动维护一下
                            confirmData.setOrders(adapt.getData());
                            // After remove, confirmData's orders are pointed at the adapter list
                            // so later index lookups by position match the rows on screen.
                            adapt.setOrderSize(confirmData.getOrders().size());
                            adapt.notifyDataSetChanged();
                            updateTotalAmount();
                            // Every non-empty product id in the removed row is collected. Nothing
                            // is sent when none is found.
                            List<String> deleteIds = new ArrayList<>();
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : bean.getConfirmGroupOrderVOList()) {
                                if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                                    continue;
                                }
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                                    if (dto1 != null && !TextUtils.isEmpty(dto1.getId())) {
                                        deleteIds.add(dto1.getId());
                                    }
                                }
                            }
                            if (!CommonUtils.listIsEmpty(deleteIds)) {
                                mPresenter.batchCancelProducts(deleteIds, type, false);
                            }
                            ToastHelper.normal("Deleted Successfully");
                        });
                controlDialog.initDialog("Are you sure to delete this supplier's product? after which order information will be updated.");
                controlDialog.show();
            }

            @Override
            public void onViewWeightListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO bean) {
                showWeightInquiryDialog(bean);
            }

            @Override
            public void onWeightInquiryChange() {
                updateTotalAmount();
            }

            @Override
            public void onPODListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO) {

            }
        });
        // The header holds the address card and the add-address prompt. showAddress and
        // showSelectedAddress switch which of the two is visible.
        View headerView = View.inflate(this, R.layout.header_zf_create_product, null);
        addAddress = headerView.findViewById(R.id.addAddress);
        shippingLayout = headerView.findViewById(R.id.shippingLayout);
        name = headerView.findViewById(R.id.name);
        phone = headerView.findViewById(R.id.phone);
        detail = headerView.findViewById(R.id.detail);
        shippingLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The change-address path sets onResultNo; the add-address path below does not, so
                // returning from it without RESULT_OK reloads on resume when data exists.
                onResultNo = true;
                OrderZFAddressActivity.startInstance(OrderZFConfirmNewActivity.this, REQUEST_CODE_ADDRESS, addressId, false);
            }
        });
        addAddress.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OrderZFAddressActivity.startInstance(OrderZFConfirmNewActivity.this, REQUEST_CODE_ADDRESS, addressId, true);
            }
        });
        adapt.addHeaderView(headerView);

        // Both total labels open the price breakdown; updateTotalAmount decides which of the two
        // is visible.
        tv_confirm_grand_total.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPriceDetail();
            }
        });
        tv_confirm_grand_total2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPriceDetail();
            }
        });
        // The floating hide button collapses every row and then hides itself.
        tv_hide.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_hide.setVisibility(View.GONE);
                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> list = adapt.getData();
                if (!CommonUtils.listIsEmpty(list)) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : list) {
                        dto.setExpand(false);
                    }
                    adapt.notifyDataSetChanged();
                }
            }
        });
        // Shows the floating hide button while a row's own hide button is visible and reaches the
        // confirm button. The result is re-evaluated on every scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter position i + 1 maps data row i past the header. A match stops the loop,
                // and a visible button that stays above the confirm button hides the floating one.
                if (!CommonUtils.listIsEmpty(adapt.getData())) {
                    for (int i = 0; i < adapt.getData().size(); i++) {
                        View tempView = adapt.getViewByPosition(i + 1, R.id.tv_hide);
                        if (tempView != null && tempView.getVisibility() == View.VISIBLE) {
                            findViewById(R.id.btn_confirm).getLocationInWindow(bottomHide);
                            tempView.getLocationInWindow(hide1);
                            // Example: a row button at y 1800 with 48dp equal to 144px is compared
                            // with a confirm button top at 1820; 1944 is at least 1820, so the
                            // floating button shows.
                            if (hide1[1] + DpPxUtils.dip2px(48) >= bottomHide[1]) {
                                tv_hide.setVisibility(View.VISIBLE);
                                return;
                            }
                            tv_hide.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Explains whether a CJ product row can use bulk freight inquiry; rows that are not CJ
     * products open nothing.
     */
    private void showWeightInquiryDialog(ZFConfirmDetailResponse.DataDTO.OrdersDTO ordersDTO) {
        if (ordersDTO == null || !ordersDTO.bCJProduct()) {
            return;
        }
        new CommonBaseDialog(this, R.layout.dialog_zf_order_confrim_view_weight_inquiry) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.closeView, v -> dismiss());
                holder.setOnClick(R.id.baseLayout, v -> dismiss());
                // showOrder requires the row's weight-inquiry flag plus a named warehouse whose
                // saved index is inside the list and that supports wholesale inquiry. showBulk is
                // the same check without the weight flag.
                boolean showOrder = ordersDTO.getWeightLogisticsEnquiry() &&
                        !TextUtils.isEmpty(ordersDTO.getWarehouseName()) && !CommonUtils.listIsEmpty(ordersDTO.getWarehouseList()) &&
                        ordersDTO.getWarehouseList().size() > ordersDTO.getSetWarehousePosition() && ordersDTO.getWarehouseList().get(ordersDTO.getSetWarehousePosition()).getIsSupportWholesaleLogisticsEnquiry();
                boolean showBulk = !TextUtils.isEmpty(ordersDTO.getWarehouseName()) && !CommonUtils.listIsEmpty(ordersDTO.getWarehouseList()) &&
                        ordersDTO.getWarehouseList().size() > ordersDTO.getSetWarehousePosition() && ordersDTO.getWarehouseList().get(ordersDTO.getSetWarehousePosition()).getIsSupportWholesaleLogisticsEnquiry();
                TextView title = holder.getView(R.id.title);
                ImageView ic = holder.getView(R.id.ic_weight);
                View cantBulk = holder.getView(R.id.notPastView);
                View canBulk = holder.getView(R.id.pastView);

                String supportWarehouse = ordersDTO.getPastWarehouse();
                // The positive layout shows only supported warehouses and the weight threshold.
                // The negative layout below also explains which condition failed.
                if (showOrder) {
                    title.setText("Current orders can enjoy exclusive quotes for bulk.");
                    ic.setImageResource(R.mipmap.ic_big_weight_yes);
                    cantBulk.setVisibility(View.GONE);
                    canBulk.setVisibility(View.VISIBLE);
                    TextView supportWarehouse1 = holder.getView(R.id.supportWarehouse1);
                    TextView weightSet1 = holder.getView(R.id.tv_weight_set1);
                    supportWarehouse1.setText(supportWarehouse);
                    weightSet1.setText(bigWeight);
                } else {
                    title.setText("Current orders do not support logistics inquiry");
                    ic.setImageResource(R.mipmap.ic_big_weight_no);
                    cantBulk.setVisibility(View.VISIBLE);
                    canBulk.setVisibility(View.GONE);
                    TextView warehouseName = holder.getView(R.id.tv_warehouse_name);
                    TextView supportWarehouse1 = holder.getView(R.id.supportWarehouse);
                    TextView weight = holder.getView(R.id.tv_weight);
                    TextView weightSet = holder.getView(R.id.tv_weight_set);

                    View nowWarehouseView = holder.getView(R.id.nowWarehouseView);
                    View nowWeightView = holder.getView(R.id.nowWeightView);

                    // In the negative layout the warehouse line shows when the warehouse lacks
                    // support, and the weight line shows when the weight flag is false.
                    nowWarehouseView.setVisibility(showBulk ? View.GONE : View.VISIBLE);
                    nowWeightView.setVisibility(ordersDTO.getWeightLogisticsEnquiry() ? View.GONE : View.VISIBLE);

                    // An empty warehouse name is shown as "---" inside the colored span.
                    warehouseName.setText(Html.fromHtml(String.format("Current order shipping warehouse: <font color=\"#dd4b1a\">%s</font>", TextUtils.isEmpty(ordersDTO.getWarehouseName()) ? "---" : ordersDTO.getWarehouseName()), Html.FROM_HTML_MODE_LEGACY));
                    String unit = ordersDTO.getOrderWeight();
                    supportWarehouse1.setText(supportWarehouse);
                    weight.setText(unit);
                    weightSet.setText(bigWeight);
                }
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * 显示价格 详情
     */
    private void showPriceDetail() {
        // Nothing opens before confirmation data has arrived.
        if (confirmData == null || tv_confirm_grand_total == null) {
            return;
        }
        // Rebuilds the cost breakdown from the current rows instead of storing it, so it always
        // matches the rows the total was computed from.
        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_zf_order_confrim_view_amount_detail) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(com.cj.order.R.id.iv_close, v -> dismiss());
                // The total line copies the label's text, keeping the sheet and the bottom bar
                // identical.
                holder.setText(R.id.total, tv_confirm_grand_total.getText().toString().trim());
                holder.setText(R.id.tv_product_total, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(confirmData.getTotalProductPrice())));
                View warningIcms = holder.getView(R.id.warningICMSView);
                warningIcms.setOnClickListener(v -> {
                    NormalSingleRemindDialog dialog = new NormalSingleRemindDialog(OrderZFConfirmNewActivity.this);
                    dialog.initDialog(getString(R.string.label_icms)).setClickButtonLabel(getString(R.string.label_ok)).show();
                });
                View warningDdp = holder.getView(R.id.warningDdpView);
                warningDdp.setOnClickListener(v -> {
                    NormalSingleRemindDialog dialog = new NormalSingleRemindDialog(OrderZFConfirmNewActivity.this);
                    dialog.initDialog(getString(R.string.label_ddp_handling_fee)).setClickButtonLabel(getString(R.string.label_ok)).show();
                });
                View warningDuty = holder.getView(R.id.warningDutyView);
                warningDuty.setOnClickListener(v -> {
                    NormalSingleRemindDialog dialog = new NormalSingleRemindDialog(OrderZFConfirmNewActivity.this);
                    dialog.initDialog(getString(R.string.label_duty)).setClickButtonLabel(getString(R.string.label_ok)).show();
                });
                // needTax is set by any CJ product row using weight inquiry, and mix by any row
                // that is not a CJ product. Together they choose one of three layouts below.
                double orderShip = 0D;
                boolean showOrderShip = false;
                double totalDiscount = 0D;
                boolean needTax = false;
                boolean mix = false;

                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
                    if (dto != null) {
                        totalDiscount = MathUtils.add(totalDiscount, dto.getDiscountMoney());
                    }

                    if (dto != null && dto.bCJProduct() && dto.isSelectWeightInquiry()) {
                        needTax = true;
                    }
                    if (dto != null && !dto.bCJProduct()) {
                        mix = true;
                    }
                    // CJ-routed rows add their method price and other rows their template postage.
                    // A row with neither choice adds nothing, and "---" shows when no row added
                    // anything.
                    if (dto != null && dto.getSelectMethod() != null && (dto.bCJProduct() || dto.isCjLogistics())) {
                        orderShip = MathUtils.add(orderShip, dto.getSelectMethod().getPrice());
                        showOrderShip = true;
                    } else if (dto != null && dto.getSelectTemplate() != null && !dto.bCJProduct() && !dto.isCjLogistics()) {
                        orderShip = MathUtils.add(orderShip, dto.getSelectTemplate().getPostage());
                        showOrderShip = true;
                    }
                }
                if (showOrderShip) {
                    holder.setText(R.id.tv_cj_shipping_cost2, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(orderShip)));
                } else {
                    holder.setText(R.id.tv_cj_shipping_cost2, "---");
                }
                View iossView = holder.getView(R.id.iossLayout);
                // The IOSS section shows only for a stored result with iossType 2 or 3; a null
                // result or any other type hides it.
                if (resultEvent == null || resultEvent.getIossType() != 3 && resultEvent.getIossType() != 2) {
                    iossView.setVisibility(View.GONE);
                } else {
                    iossView.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_ioss_fee, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(resultEvent.getIossTaxes())));
                    holder.setText(R.id.ioss_handling_fee, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(resultEvent.getIossTaxHandlingFee())));
                }
                View icmsLayout = holder.getView(R.id.icmsLayout);
                View dutyLayout = holder.getView(R.id.dutyLayout);
                View ddpLayout = holder.getView(R.id.ddpLayout);
                View offLayout = holder.getView(R.id.offLayout);
                View ccfLayout = holder.getView(R.id.ccfLayout);
                View warnBoth = holder.getView(R.id.warnBoth);
                // The discount row appears only for a positive discount summed over all rows.
                offLayout.setVisibility(totalDiscount > 0 ? View.VISIBLE : View.GONE);
                TextView tv_icms_fee = holder.getView(R.id.tv_icms_fee);
                TextView tv_duty_fee = holder.getView(R.id.tv_duty_fee);
                TextView tv_ddp_fee = holder.getView(R.id.tv_ddp_fee);
                TextView tv_off_fee = holder.getView(R.id.tv_off_fee);
                TextView tv_ccf_fee = holder.getView(R.id.tv_ccf_fee);
                tv_off_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(totalDiscount)));
                // All tax rows start hidden, and only the branch chosen below reveals some of
                // them.
                icmsLayout.setVisibility(View.GONE);
                dutyLayout.setVisibility(View.GONE);
                ddpLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);
                warnBoth.setVisibility(View.GONE);
                // Mixed case: product total and shipping are recomputed from rows that are not CJ
                // products, because the CJ part waits for a freight quote. IOSS is hidden and the
                // combined warning shows.
                if (needTax && mix) {

                    double allPrice = 0;
                    double ship = 0;
                    boolean showHint = false;
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
                        if (dto != null && !dto.bCJProduct() && dto.isCjLogistics()) {
                            allPrice = MathUtils.add(allPrice, dto.getProductPrice());
                            if (dto.getSelectMethod() != null) {
                                ship = MathUtils.add(ship, dto.getSelectMethod().getPrice());
                                showHint = true;
                            }
                        } else if (dto != null && !dto.bCJProduct() && !dto.isCjLogistics()) {
                            allPrice = MathUtils.add(allPrice, dto.getProductPrice());
                            if (dto.getSelectTemplate() != null) {
                                ship = MathUtils.add(ship, dto.getSelectTemplate().getPostage());
                                showHint = true;
                            }
                        }
                    }
                    holder.setText(R.id.tv_product_total, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(allPrice)));
                    if (showHint) {
                        holder.setText(R.id.tv_cj_shipping_cost2, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(ship)));
                    } else {
                        holder.setText(R.id.tv_cj_shipping_cost2, "---");
                    }
                    iossView.setVisibility(View.GONE);
                    warnBoth.setVisibility(View.VISIBLE);
                } else if (needTax) {
                    // Only CJ weight-inquiry rows: shipping shows the freight-request text.
                    iossView.setVisibility(View.GONE);
                    holder.setText(R.id.tv_cj_shipping_cost2, OrderZFConfirmNewActivity.this.getString(R.string.text_request_for_freight));
                } else {
                    // The first CJ product row whose method has tax flag 1 and taxesType 2 or 3
                    // fills the tax rows, and the loop stops there. Type 2 shows handling, ICMS
                    // and duty; type 3 shows duty and a customs fee only when they are positive.
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
                        if (dto != null && dto.getSelectMethod() != null && dto.bCJProduct()) {
                            if (dto.getSelectMethod().getTaxesType() == 2 && dto.getSelectMethod().getTaxesFlag() == 1) {
                                tv_ddp_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dto.getSelectMethod().getIossTaxHandlingFee())));
                                tv_icms_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dto.getSelectMethod().getIcmsTaxes())));
                                tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dto.getSelectMethod().getDutyTaxes())));
                                icmsLayout.setVisibility(View.VISIBLE);
                                dutyLayout.setVisibility(View.VISIBLE);
                                ddpLayout.setVisibility(View.VISIBLE);
                                break;
                            } else if (dto.getSelectMethod().getTaxesType() == 3 && dto.getSelectMethod().getTaxesFlag() == 1) {
                                holder.getView(R.id.warningDutyView).setVisibility(View.GONE);
                                if (dto.getSelectMethod().getDutyTaxes() > 0) {
                                    tv_duty_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dto.getSelectMethod().getDutyTaxes())));
                                    dutyLayout.setVisibility(View.VISIBLE);
                                }
                                if (dto.getSelectMethod().getIossTaxHandlingFee() > 0) {
                                    tv_ccf_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dto.getSelectMethod().getIossTaxHandlingFee())));
                                    ccfLayout.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * The address check runs here and again inside goConfirmCreate, because showCheckResult also
     * reaches goConfirmCreate directly.
     */
    public void onPayClick() {
        if (!checkAddressInfo()) {
            return;
        }
        goConfirmCreate();
    }

    /**
     * Checks in a fixed order, and the first failure shows a toast and returns false. The order
     * is: an address is chosen, there are rows (an empty list returns false with no toast), CJ
     * rows have a warehouse and a method, CJ products with aLogisticAble 1 have extra info, and
     * other rows have a template.
     */
    private boolean checkAddressInfo() {
        if (selectedAddress == null) {
            ToastHelper.normal("Please enter the shipping address.");
            return false;
        }
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> list = adapt.getData();
        if (CommonUtils.listIsEmpty(list)) {
            return false;
        }
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : list) {
            if (dto != null && TextUtils.isEmpty(dto.getWarehouseName()) && (dto.bCJProduct() || dto.isCjLogistics())) {
                ToastHelper.normal("Please select warehouse.");
                return false;
            }
        }
        // A CJ row fails on an empty method name or an empty method list. Rows using weight
        // inquiry skip this check and the next one, because their shipping is quoted later.
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : list) {
            if (dto != null && (TextUtils.isEmpty(dto.getSelectLogisticName()) || CommonUtils.listIsEmpty(dto.getLogisticList())) && (dto.bCJProduct() || dto.isCjLogistics())) {
                if (!dto.isSelectWeightInquiry()) {
                    ToastHelper.normal("Please select shipping method.");
                    return false;
                }
            }
        }
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : list) {
            if (dto != null && dto.getaLogisticAble() == 1 && dto.bCJProduct()) {
                if (!dto.isSelectWeightInquiry()) {
                    ToastHelper.normal("Please enter the additional information.");
                    return false;
                }
            }
        }
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : list) {
            if (dto != null && !dto.bCJProduct() && !dto.isCjLogistics() && dto.getSelectTemplate() == null) {
                ToastHelper.normal("Please select shipping method.");
                return false;
            }
        }
        return true;
    }

    /**
     * A sticky payment-success event closes this screen; it is not removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent event) {
        finish();
    }

    /**
     * Removing the sticky event first stops it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ZFCreateOrderProductHideEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.getHideType() == 1) {
            tv_hide.setVisibility(View.GONE);
            if (!CommonUtils.listIsEmpty(adapt.getData())) {
                adapt.notifyDataSetChanged();
            }
        } else {
            // After showing the floating button, a 1px scroll 50ms later fires onScrolled, which
            // then keeps or hides the button depending on where the rows actually are.
            tv_hide.setVisibility(View.VISIBLE);
            tv_hide.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollBy(0, 1);
                    }
                }
            }, 50);
        }
    }

    /**
     * Handles the result of the additional-information screen. It stores the result and asks for a
     * new trial for the edited row, and showLogisticData then keeps the earlier method if it can
     * still be used.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ZFCreateCheckAddressResultEvent event) {
        if (event != null && event.getRequest() != null) {
            //数据保存
            EventBus.getDefault().removeStickyEvent(event);
            // The stored result later supplies IOSS values, address overrides and the iossType for
            // the breakdown.
            this.resultEvent = event;
            ZFCheckAddressRequest request = event.getRequest();
            ZFConfirmDetailResponse.DataDTO.OrdersDTO item = adapt.getItem(editPosition);
            if (item == null) {
                return;
            }
            //物流失效了，物流重新获取运费
            if (event.isInvalidMethod()) {
                // An invalid method is cleared at once so the row shows no price while the new
                // trial runs.
                item.setSelectMethod(null);
                adapt.notifyItemChanged(editPosition + 1);
            }
            ZFCheckAddressRequest request1 = new ZFCheckAddressRequest();
            request1.setAddressId(selectedAddress.getId());
            request1.setType(type);
            request1.setZip(request.getZip());
            // The current method name is sent as checkLogisticName, and the areaId comes from the
            // warehouse at the row's saved index.
            request1.setCheckLogisticName(item.getSelectLogisticName());
            request1.setAreaId(item.getWarehouseList().get(item.getSetWarehousePosition()).getAreaId());
            List<ZFCheckAddressRequest.ProductBean> productBeanList = new ArrayList<>();
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : item.getConfirmGroupOrderVOList()) {
                if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                    continue;
                }
                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                    if (dto1 != null) {
                        ZFCheckAddressRequest.ProductBean productBean = new ZFCheckAddressRequest.ProductBean();
                        productBean.setCount(dto1.getItemCount());
                        productBean.setId(dto1.getId());
                        productBean.setProductId(dto1.getProductId());
                        productBeanList.add(productBean);
                    }
                }
            }
            request1.setProductList(productBeanList);
            // editPosition was saved when the screen was opened, so the answer lands on the same
            // row.
            mPresenter.getLogisticListV2(request1, editPosition);

        }
    }

    /**
     * Starts recheck mode; the order code makes initEventAndData set fromRecheck and skip the
     * variant JSON.
     */
    public static void startInstanceForRecheck(Activity activity, String orderCode, int type) {
        Intent intent = new Intent(activity, OrderZFConfirmNewActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, type);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, orderCode);
        activity.startActivity(intent);

    }

    CardView addAddress;
    LinearLayout shippingLayout;
    TextView name;
    TextView phone;
    TextView detail;

    /**
     * The address used for trials and creation. It is set from the default, the last used address
     * or the address screen's result.
     */
    private OrderZFUserAddressResponse.ResultBean selectedAddress;
    /**
     * Id sent with confirm requests and passed to the address screen; showSelectedAddress updates
     * it.
     */
    private String addressId;
    /**
     * Last EU flag seen in a trial answer for a CJ product row. It is read when deciding whether a
     * method needs additional information.
     */
    boolean euCountries;
    /**
     * Filled by showCheckDialog: every flagged id, the ids whose reason allows cancelling, and the
     * ids whose reason type is 4.
     */
    private List<String> invalidIds;
    private List<String> cancelAbleIds;
    private List<String> deleteIds;
    private boolean isShowMore;
    /**
     * editPosition is the row index last sent to the additional-information screen.
     */
    private int type, editPosition;
    /**
     * Variants parsed from the starting intent; reload sends them and sets confirmCheckType to 2.
     */
    private List<ZFGetConfirmInfoRequest.ProductBean> variants;
    private List<OrderZFUserAddressResponse.ResultBean> addressData;
    private boolean fromRecheck;
    private String orderCode;
    /**
     * Set once the user picks an address on the address screen, so showLastAddressId no longer
     * overrides that choice.
     */
    private boolean bSelectAddress;
    /**
     * onResult marks a resume caused by a successful address result, and onResultNo a resume that
     * must not reload; see onResume.
     */
    private boolean onResult, onResultNo;

    /**
     * With no addresses the add prompt shows and reload runs without an address. Otherwise the
     * first address marked default "1" wins, else the first in the list, and showSelectedAddress
     * reloads.
     */
    @Override
    public void showAddress(List<OrderZFUserAddressResponse.ResultBean> event) {
        addressData = event;
        if (CommonUtils.listIsEmpty(event)) {
            addAddress.setVisibility(View.VISIBLE);
            shippingLayout.setVisibility(View.GONE);
            // 获取运费
            reload();
        } else {
            for (OrderZFUserAddressResponse.ResultBean bean : event) {
                if (bean != null && TextUtils.equals(bean.getIsDefault(), "1")) {
                    selectedAddress = bean;
                    adapt.setCountryCode(bean.getCountryCode());
                    showSelectedAddress(selectedAddress, true);
                    return;
                }
            }
            // This line is reached only after no bean was marked default.
            selectedAddress = event.get(0);
            adapt.setCountryCode(selectedAddress.getCountryCode());
            showSelectedAddress(selectedAddress, true);
        }
    }

    /**
     * Switches to the last used address when it is in the loaded list and the user has not picked
     * one. recal false keeps it from reloading again.
     */
    @Override
    public void showLastAddressId(String lastAddressId) {
        if (!CommonUtils.listIsEmpty(addressData) && !TextUtils.isEmpty(lastAddressId) && !bSelectAddress) {
            for (OrderZFUserAddressResponse.ResultBean bean : addressData) {
                if (bean != null && TextUtils.equals(bean.getId(), lastAddressId)) {
                    selectedAddress = bean;
                    adapt.setCountryCode(selectedAddress.getCountryCode());
                    showSelectedAddress(selectedAddress, false);
                    return;
                }
            }
        }
    }

    /**
     * Grams to whole kilograms: the value is cut to an int, then integer-divided by 1000. Example:
     * "30000" gives 30kg, and "2500.7" gives 2500 and then 2kg.
     */
    @Override
    public void showBigWeight(String bigWeight) {
        if (CommonUtils.canParseDouble(bigWeight)) {
            this.bigWeight = "greater than or equal to " + (((int) Double.parseDouble(bigWeight)) / 1000) + "kg";
        }
    }

    /**
     * Stores the payload and, when an address exists, prepares each row. Rows with methods get a
     * default choice, rows with only warehouses get a default warehouse and a trial request, and
     * recheck rows without templates fetch templates. After that the adapter data is replaced and
     * the total is recomputed.
     */
    @Override
    public void showConfirmData(ZFConfirmDetailResponse.DataDTO data) {
        confirmData = data;
        if (!CommonUtils.listIsEmpty(data.getOrders()) && selectedAddress != null) {
            for (int i = 0; i < data.getOrders().size(); i++) {
                // A row first needs CJ routing and a non-empty method list. A recheck row keeps
                // its saved method name; without a name match, or outside recheck, the first
                // method is chosen. A row already at aLogisticAble 2 is left as it is.
                if (data.getOrders().get(i) != null && (data.getOrders().get(i).bCJProduct() || data.getOrders().get(i).isCjLogistics()) && !CommonUtils.listIsEmpty(data.getOrders().get(i).getLogisticList())) {
                    ZFConfirmDetailResponse.DataDTO.OrdersDTO item1 = data.getOrders().get(i);
                    // 从购物车里面编辑过来的
                    if (fromRecheck && !TextUtils.isEmpty(item1.getLogisticName()) && item1.getaLogisticAble() != 2) {
                        // There is no break, so when several methods share the saved name the last
                        // one wins.
                        boolean hasFind = false;
                        for (int j = 0; j < item1.getLogisticList().size(); j++) {
                            if (item1.getLogisticList().get(j) != null && TextUtils.equals(item1.getLogisticName(), item1.getLogisticList().get(j).getLogisticsName())) {
                                item1.setSelectMethod(item1.getLogisticList().get(j));
                                hasFind = true;
                            }
                        }
                        if (!hasFind) {
                            // 可能不存在了
                            item1.setSelectMethod(item1.getLogisticList().get(0));
                        }
                    } else if (item1.getaLogisticAble() != 2) {
                        // The first entry serves as the default method for rows that are not in
                        // recheck mode or have no saved name.
                        item1.setSelectMethod(item1.getLogisticList().get(0));
                    }
                    // aLogisticAble becomes 1 when extra information is needed: the EU flag is set
                    // and the IOSS check succeeded, or the method has rule tips or stop words.
                    // Otherwise it becomes 0.
                    if (item1.getaLogisticAble() != 2) {
                        if ((euCountries && item1.getSelectMethod().isCheckCJIossSuccess() != null && item1.getSelectMethod().isCheckCJIossSuccess())
                                || !CommonUtils.listIsEmpty(item1.getSelectMethod().getRuleTipList())
                                || !CommonUtils.listIsEmpty(item1.getSelectMethod().getStopWordList())) {
                            item1.setaLogisticAble(1);
                        } else {
                            item1.setaLogisticAble(0);
                        }
                    }
                } else if (data.getOrders().get(i) != null && (data.getOrders().get(i).bCJProduct() || data.getOrders().get(i).isCjLogistics()) && !CommonUtils.listIsEmpty(data.getOrders().get(i).getWarehouseList()) && !CommonUtils.listIsEmpty(data.getOrders().get(i).getWarehouseList())) {

                    //选择默认仓库
                    if (selectedAddress != null) {
                        // Default warehouse: first one starting in the address country with
                        // satisfy 1, else the first one starting in "CN" with satisfy 1. If
                        // neither exists the row keeps its current saved index.
                        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO> dataList = data.getOrders().get(i).getWarehouseList();
                        boolean hasFindWarehouse = false;
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dataList.get(j) != null && TextUtils.equals(selectedAddress.getCountryCode(), dataList.get(j).getStartCountryCode()) && dataList.get(j).getSatisfy() == 1) {
                                data.getOrders().get(i).setWarehouseName(dataList.get(j).getAreaNameEn());
                                data.getOrders().get(i).setSetWarehousePosition(j);
                                hasFindWarehouse = true;
                                break;
                            }
                        }
                        // no warehouse in the address country, fall back to a CN one
                        if (!hasFindWarehouse) {
                            for (int j = 0; j < dataList.size(); j++) {
                                if (dataList.get(j) != null && TextUtils.equals("CN", dataList.get(j).getStartCountryCode()) && dataList.get(j).getSatisfy() == 1) {
                                    data.getOrders().get(i).setWarehouseName(dataList.get(j).getAreaNameEn());
                                    data.getOrders().get(i).setSetWarehousePosition(j);
                                    break;
                                }
                            }
                        }
                        if (!CommonUtils.listIsEmpty(dataList)) {
                            ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO warehouseDTO = dataList.get(data.getOrders().get(i).getSetWarehousePosition());
                            // Same areaId rule as the warehouse picker: satisfy 1 gives 0,
                            // otherwise the warehouse's own areaId.
                            int areaId = warehouseDTO.getSatisfy() != 1 ? warehouseDTO.getAreaId() : 0;
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : data.getOrders().get(i).getConfirmGroupOrderVOList()) {
                                if (dto == null || CommonUtils.listIsEmpty(dto.getProducts())) {
                                    continue;
                                }
                                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto1 : dto.getProducts()) {
                                    if (dto1 != null) {
                                        dto1.setSelectAreaId(areaId);
                                    }
                                }
                            }
                        }
                    }

                    // Each such row gets its own trial request. The row index i comes back as
                    // position in showLogisticData.
                    ZFConfirmDetailResponse.DataDTO.OrdersDTO dto = data.getOrders().get(i);
                    ZFCheckAddressRequest request = new ZFCheckAddressRequest();
                    if (selectedAddress != null) {
                        request.setAddressId(selectedAddress.getId());
                    }
                    request.setType(type);
                    if (selectedAddress != null) {
                        request.setZip(selectedAddress.getZip());
                    }
                    // The request areaId is the chosen warehouse's areaId, whatever its satisfy
                    // value.
                    request.setAreaId(data.getOrders().get(i).getWarehouseList().get(data.getOrders().get(i).getSetWarehousePosition()).getAreaId());
                    List<ZFCheckAddressRequest.ProductBean> productBeans = new ArrayList<>();
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto1 : dto.getConfirmGroupOrderVOList()) {
                        if (dto1 == null || CommonUtils.listIsEmpty(dto1.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto2 : dto1.getProducts()) {
                            if (dto2 != null) {
                                ZFCheckAddressRequest.ProductBean productBean = new ZFCheckAddressRequest.ProductBean();
                                productBean.setCount(dto2.getItemCount());
                                productBean.setId(dto2.getId());
                                productBean.setProductId(dto2.getProductId());
                                productBeans.add(productBean);
                            }
                        }
                    }
                    request.setProductList(productBeans);
                    // Clearing resultEvent makes every answer to these fresh trials take the plain
                    // path that selects the first method.
                    resultEvent = null;
                    mPresenter.getLogisticListV2(request, i);
                } else if (fromRecheck && data.getOrders().get(i) != null && !data.getOrders().get(i).bCJProduct() && !data.getOrders().get(i).isCjLogistics() && CommonUtils.listIsEmpty(data.getOrders().get(i).getLogisticsTemplateInfo())) {
                    // Recheck rows that are not CJ-routed and have no templates fetch them by
                    // address and order code; showTemplate stores them.
                    mPresenter.getLogisticsTemplateInfoByAddress(selectedAddress.getId(), orderCode, i);
                }
            }
        }
        // The adapter gets the new list after the loop. Trial answers arrive later and edit these
        // same row objects through confirmData.
        adapt.setOrderSize(data.getOrders().size());
        adapt.setNewData(data.getOrders());
        tv_hide.setVisibility(View.GONE);
        // The footer is inflated and added only once because inflate is kept across reloads.
        if (inflate == null) {
            inflate = View.inflate(this, R.layout.recycle_item_footer_no_more_data, null);
            adapt.addFooterView(inflate);
        }
        updateTotalAmount();
    }

    private View inflate;

    /**
     * Recomputes the bottom-bar total from confirmData's product total and the current rows.
     * confirmData must be set before any call.
     */
    final void updateTotalAmount() {
        double finalPrice = confirmData.getTotalProductPrice();
        // needTax: a CJ product row using weight inquiry. mix: a row that is not a CJ product.
        // allPrice: the part that is not CJ products (their product price and shipping), shown
        // when both are true.
        boolean needTax = false, mix = false;
        double allPrice = 0;
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
            if (dto != null && dto.bCJProduct() && dto.isSelectWeightInquiry()) {
                needTax = true;
            }
            if (dto != null && !dto.bCJProduct()) {
                mix = true;
                allPrice = MathUtils.add(allPrice, dto.getProductPrice());
            }
            // CJ-routed rows with a method add price, the row's IOSS taxes and handling fee when
            // positive, and the tax rows chosen by taxesType with flag 1. Example: 100 plus 12.5
            // plus type-2 taxes 1, 3 and 2 gives 118.5.
            if (dto != null && dto.getSelectMethod() != null && (dto.bCJProduct() || dto.isCjLogistics())) {
                finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getPrice());
                if (dto.getIossTaxes() > 0) {
                    finalPrice = MathUtils.add(finalPrice, dto.getIossTaxes());
                }
                if (dto.getIossTaxHandlingFee() > 0) {
                    finalPrice = MathUtils.add(finalPrice, dto.getIossTaxHandlingFee());
                }
                // Type 2 adds handling fee, ICMS and duty with no sign checks. Type 3 adds duty,
                // and the next block adds its handling fee, each only when positive.
                if (dto.getSelectMethod().getTaxesType() == 2 && dto.getSelectMethod().getTaxesFlag() == 1) {
                    finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getIossTaxHandlingFee());
                    finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getIcmsTaxes());
                    finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getDutyTaxes());
                } else if (dto.getSelectMethod().getTaxesType() == 3 && dto.getSelectMethod().getTaxesFlag() == 1) {
                    if (dto.getSelectMethod().getDutyTaxes() > 0) {
                        finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getDutyTaxes());
                    }
                }
                if (dto.getSelectMethod().getTaxesType() == 3 && dto.getSelectMethod().getTaxesFlag() == 1) {
                    if (dto.getSelectMethod().getIossTaxHandlingFee() > 0) {
                        finalPrice = MathUtils.add(finalPrice, dto.getSelectMethod().getIossTaxHandlingFee());
                    }
                }
                // Method price counts toward allPrice only for rows that use CJ logistics but are
                // not CJ products.
                if (dto.getSelectMethod() != null && (!dto.bCJProduct() && dto.isCjLogistics())) {
                    allPrice = MathUtils.add(allPrice, dto.getSelectMethod().getPrice());
                }
            } else if (dto != null && dto.getSelectTemplate() != null && !dto.bCJProduct() && !dto.isCjLogistics()) {
                // Template postage goes into both totals.
                finalPrice = MathUtils.add(finalPrice, dto.getSelectTemplate().getPostage());
                allPrice = MathUtils.add(allPrice, dto.getSelectTemplate().getPostage());
            }
        }
        // The shipping note shows only in the mixed case. Mixed shows allPrice, weight inquiry
        // alone shows the freight-request text in the second label, and anything else shows
        // finalPrice.
        tv_shipping_cost.setVisibility(mix && needTax ? View.VISIBLE : View.GONE);
        if (mix && needTax) {
            tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(allPrice)));
            tv_confirm_grand_total2.setVisibility(View.GONE);
            tv_confirm_grand_total.setVisibility(View.VISIBLE);
            //未報價
        } else if (needTax) {
            tv_confirm_grand_total.setText(OrderZFConfirmNewActivity.this.getString(R.string.text_request_for_freight));
            tv_confirm_grand_total2.setText(OrderZFConfirmNewActivity.this.getString(R.string.text_request_for_freight));
            tv_confirm_grand_total2.setVisibility(View.VISIBLE);
            tv_confirm_grand_total.setVisibility(View.GONE);
        } else {
            tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(finalPrice)));
            tv_confirm_grand_total2.setVisibility(View.GONE);
            tv_confirm_grand_total.setVisibility(View.VISIBLE);
        }
    }

    LogisticFailedBean freightTrialFailedResult;

    /**
     * Applies a shipping trial answer to the order at position. It records failures, keeps or
     * drops the previous method depending on resultEvent, selects a method, sets aLogisticAble and
     * refreshes the row and the total.
     */
    @Override
    public void showLogisticData(ZFCartAddressCheckResponse.DataDTO checkAddressData, int position) {
        // A null answer or an out-of-range position does nothing, so a late answer for a removed
        // row is dropped.
        if (checkAddressData == null) {
            return;
        }
        if (position < 0 || position >= adapt.getItemCount() || adapt.getItem(position) == null) {
            return;
        }
        // An empty method list only records the failure and refreshes; the row's earlier method
        // and list stay as they were.
        if (CommonUtils.listIsEmpty(checkAddressData.getLogisticList())) {
            ZFConfirmDetailResponse.DataDTO.OrdersDTO datum1 = confirmData.getOrders().get(position);
            if (datum1 == null) {
                return;
            }
            datum1.setFreightTrialFailedResult(checkAddressData.getFreightTrialFailed());
            adapt.notifyItemChanged(position + 1);
            return;
        }
        // After additional information, a still-usable method keeps its IOSS values and the row is
        // marked aLogisticAble 2, which onAddShippingLister and goConfirmCreate check before
        // reusing the entered address.
        if (resultEvent != null && checkAddressData.getCurrentLogisticsCanUse() != null && checkAddressData.getCurrentLogisticsCanUse()) {
            ZFConfirmDetailResponse.DataDTO.OrdersDTO datum1 = confirmData.getOrders().get(position);
            if (datum1 == null) {
                return;
            }
            datum1.setIossTaxes(resultEvent.getIossTaxes());
            datum1.setIossTaxHandlingFee(resultEvent.getIossTaxHandlingFee());
            datum1.setIossType(resultEvent.getIossType());
            datum1.setIossNumber(resultEvent.getRequest().getIossNumber());
            datum1.setaLogisticAble(2);
            // The new list is searched for the earlier method's name so the user's choice survives
            // the new trial; the first match wins.
            String name = datum1.getSelectMethod().getLogisticsName();
            if (!TextUtils.isEmpty(name) && !CommonUtils.listIsEmpty(checkAddressData.getLogisticList())) {
                boolean findSelectLocal = false;
                int selectIndex = 0;
                for (int i = 0; i < checkAddressData.getLogisticList().size(); i++) {
                    if (TextUtils.equals(name, checkAddressData.getLogisticList().get(i).getLogisticsName())) {
                        findSelectLocal = true;
                        datum1.setSelectMethod(checkAddressData.getLogisticList().get(i));
                        datum1.setSetPosition(i);
                        selectIndex = i;
                        break;
                    }
                }
                // On a match the list, failure result and selection are stored. Because
                // aLogisticAble was just set to 2, the re-evaluation below leaves it unchanged.
                if (findSelectLocal) {
                    if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).bCJProduct()) {
                        euCountries = checkAddressData.isEuCountries();
                    }
                    ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setLogisticList(checkAddressData.getLogisticList());
                    // A failure result is kept only when it has an error list; otherwise it is
                    // cleared.
                    if (checkAddressData.getFreightTrialFailed() != null && !CommonUtils.listIsEmpty(checkAddressData.getFreightTrialFailed().getFreightTrialErrorList())) {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setFreightTrialFailedResult(checkAddressData.getFreightTrialFailed());
                    } else {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setFreightTrialFailedResult(null);
                    }
                    if (CommonUtils.listIsEmpty(checkAddressData.getLogisticList())) {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setSelectMethod(null);
                    } else {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setSelectMethod(checkAddressData.getLogisticList().get(selectIndex));
                        if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).bCJProduct()) {
                            if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getaLogisticAble() != 2) {
                                if ((euCountries && ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().isCheckCJIossSuccess() != null && ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().isCheckCJIossSuccess())
                                        || !CommonUtils.listIsEmpty(((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().getRuleTipList())
                                        || !CommonUtils.listIsEmpty(((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().getStopWordList())) {
                                    ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setaLogisticAble(1);
                                } else {
                                    ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setaLogisticAble(0);
                                }
                            }
                        }
                    }
                    adapt.notifyItemChanged(position + 1);
                    updateTotalAmount();
                    return;
                }
            }
            // With no name match the row drops to 0 and no method, then falls through to the
            // default path, which selects the first entry.
            datum1.setaLogisticAble(0);
            datum1.setSelectMethod(null);
        } else if (resultEvent != null && checkAddressData.getCurrentLogisticsCanUse() != null && !checkAddressData.getCurrentLogisticsCanUse()) {
            ZFConfirmDetailResponse.DataDTO.OrdersDTO datum1 = confirmData.getOrders().get(position);
            if (datum1 == null) {
                return;
            }
            // A method reported unusable after additional information also resets the row before
            // the default path.
            datum1.setaLogisticAble(0);
            datum1.setSelectMethod(null);
        }
        // The EU flag is taken only from answers for CJ product rows.
        if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).bCJProduct()) {
            euCountries = checkAddressData.isEuCountries();
        }
        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setLogisticList(checkAddressData.getLogisticList());
        if (checkAddressData.getFreightTrialFailed() != null && !CommonUtils.listIsEmpty(checkAddressData.getFreightTrialFailed().getFreightTrialErrorList())) {
            ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setFreightTrialFailedResult(checkAddressData.getFreightTrialFailed());
        } else {
            ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setFreightTrialFailedResult(null);
        }
        // The list is non-empty at this point, so the first method is always chosen, and
        // aLogisticAble is recomputed unless it is 2.
        if (CommonUtils.listIsEmpty(checkAddressData.getLogisticList())) {
            ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setSelectMethod(null);
        } else {
            ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setSelectMethod(checkAddressData.getLogisticList().get(0));
            if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).bCJProduct()) {
                if (((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getaLogisticAble() != 2) {
                    if ((euCountries && ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().isCheckCJIossSuccess() != null && ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().isCheckCJIossSuccess())
                            || !CommonUtils.listIsEmpty(((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().getRuleTipList())
                            || !CommonUtils.listIsEmpty(((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).getSelectMethod().getStopWordList())) {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setaLogisticAble(1);
                    } else {
                        ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setaLogisticAble(0);
                    }
                }
            }
        }
        // Position + 1 skips the header, then the total is recomputed with the new method price.
        adapt.notifyItemChanged(position + 1);
        updateTotalAmount();
    }

    /**
     * Stores templates on the order at position. An empty answer leaves the old value, so the
     * template picker stays closed.
     */
    @Override
    public void showTemplate(List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean> data, int position) {
        if (position >= 0 && position < adapt.getItemCount() && adapt.getItem(position) != null) {
            if (CommonUtils.listIsEmpty(data)) {
                return;
            }
            ((ZFConfirmDetailResponse.DataDTO.OrdersDTO) confirmData.getOrders().get(position)).setLogisticsTemplateInfo(data);
        }
    }

    /**
     * Posts the change event for listeners elsewhere, then finishes after 2 seconds unless the
     * screen is already finishing or destroyed.
     */
    @Override
    public void showGoBack() {
        EventBus.getDefault().post(new OrderZFChangedEvent());
        name.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (name == null || isFinishing() || isDestroyed()) {
                    return;
                }
                finish();
            }
        }, 2000);
    }

    /**
     * A pay id opens the payment screen and finishes this one. Products returned by the check are
     * shown in the check dialog. Any other answer opens the order list with 4 and finishes.
     */
    @Override
    public void showResult(ZFCartAddressCheckResponse.DataDTO data) {
        EventBus.getDefault().post(new OrderZFChangedEvent());
        if (!TextUtils.isEmpty(data.getPayId())) {
            OrderPayInfo payInfo = new OrderPayInfo();
            payInfo.setOrderNo(data.getPayId());
            ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                    .withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT, payInfo)
                    .navigation();
            // Records where payment started: type 1 stores 21 and type 3 stores 24. Any other type
            // leaves the previous value.
            if (type == 1) {
                Constants.goPayPath = 21;
            } else if (type == 3) {
                Constants.goPayPath = 24;
            }
            finish();
        } else if (data.getCheckPlaceOrderInfo() != null && !CommonUtils.listIsEmpty(data.getCheckPlaceOrderInfo().getProductInfoVOList())) {
            // showCheckResult sends this list to showCheckDialog because it is non-empty.
            showCheckResult(data.getCheckPlaceOrderInfo());
        } else {
            OrderZFMainTypeActivity.startInstanceActivity(this, 4);
            finish();
        }
    }

    @Override
    public void showRiskOrders(ArrayList<String> list) {
        if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(list)) {
            // The abnormal order numbers are joined with commas for the message and for the extra
            // passed to the agent screen.
            String combList = moudle.cj.common.utils.CommonUtils.getCombList(list, ",");
            String showInfo = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
            NormalRemindDialog normalRemindDialog = new NormalRemindDialog(this);
            // Not cancelable, so the user has to choose. Confirm opens the agent screen with the
            // order numbers, cancel opens the order list, and both finish this screen.
            normalRemindDialog.initDialog(showInfo).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    ARouter.getInstance().build("/app/general/SmartAgentActivity").withString("abnormal_order", combList).navigation();
                    OrderZFConfirmNewActivity.this.finish();
                }

                @Override
                public void onCancelClick() {
                    // Example: type 1 stores 21, and 21 − 20 sends tab 1; type 3 stores 24, which
                    // sends 4.
                    if (type == 1) {
                        Constants.goPayPath = 21;
                    } else if (type == 3) {
                        Constants.goPayPath = 24;
                    }
                    ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.goPayPath - 20).navigation();
                    OrderZFConfirmNewActivity.this.finish();
                }
            }).setCancelAble(false).setClickButtonLabel("Cancel", "Contact us").show();
        }
    }

    /**
     * Shows the optional message, then after 2 seconds opens the order list with the same
     * type-to-tab mapping and finishes, unless the screen is gone.
     */
    @Override
    public void showGoList(String msg) {
        if (name != null) {
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.normal(msg);
            }
            name.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (name == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (type == 1) {
                        Constants.goPayPath = 21;
                    } else if (type == 3) {
                        Constants.goPayPath = 24;
                    }
                    ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.goPayPath - 20).navigation();
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * Nothing to report goes straight to creation, otherwise the dialog lets the user cancel items
     * first.
     */
    @Override
    public void showCheckResult(ZFCartProductCheckResponse.DataDTO checkProductData) {
        if (checkProductData == null) {
            goConfirmCreate();
        } else if (moudle.cj.common.utils.CommonUtils.listIsEmpty(checkProductData.getProductInfoVOList())) {
            goConfirmCreate();
        } else {
            showCheckDialog(checkProductData);
        }
    }

    /**
     * Builds and sends the create-order request. Validation runs again because this can be reached
     * from showCheckResult without onPayClick.
     */
    private void goConfirmCreate() {
        if (!checkAddressInfo()) {
            return;
        }
        ZFCreateOrderRequest request = new ZFCreateOrderRequest();
        request.setAddressId(selectedAddress.getId());
        request.setOrderType(type);
        if (!TextUtils.isEmpty(orderCode)) {
            request.setOrderCode(orderCode);
        }
        // The entered address overrides the saved one only when no row uses weight inquiry, some
        // row has aLogisticAble 2, and a stored result with a request exists.
        boolean hasWenbo = false;
        int aSomeThing = 0;
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
            if (dto != null && dto.getaLogisticAble() == 2) {
                aSomeThing = 1;
            }
            if (dto != null && dto.isSelectWeightInquiry()) {
                hasWenbo = true;
            }
        }
        if (!hasWenbo && aSomeThing != 0 && resultEvent != null && resultEvent.getRequest() != null) {
            ZFCheckAddressRequest request1 = resultEvent.getRequest();
            request.setAddress(request1.getAddress());
            request.setAddressNew(request1.getAddressNew());
            request.setCity(request1.getCity());
            request.setConsigneeId(request1.getConsigneeId());
            request.setCountyTown(request1.getCountyTown());
            request.setDutyNo(request1.getDutyNo());
            // The duty number is sent both as dutyNo and as taxId.
            request.setTaxId(request1.getDutyNo());
            request.setEmail(request1.getEmail());
            request.setFirstName(request1.getFirstName());
            request.setLastName(request1.getLastName());
            request.setPhone(request1.getPhone());
            request.setProvince(request1.getProvince());
            request.setZip(request1.getZip());
            request.setUpdateAddress(resultEvent.isUpdateAddress());
        }
        // The sent total starts from the product total. CJ-routed rows not using weight inquiry
        // add their method price and every positive IOSS, handling, duty and ICMS amount; other
        // rows add template postage. Weight-inquiry rows add nothing.
        double value = confirmData.getTotalProductPrice();
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
            if (dto != null && dto.getSelectMethod() != null && (dto.bCJProduct() || dto.isCjLogistics())) {
                if (!dto.isSelectWeightInquiry()) {
                    value = MathUtils.add(value, dto.getSelectMethod().getPrice());
                    if (dto.getIossTaxes() > 0) {
                        value = MathUtils.add(value, dto.getIossTaxes());
                    }
                    if (dto.getSelectMethod() != null && dto.getSelectMethod().getIossTaxHandlingFee() > 0) {
                        value = MathUtils.add(value, dto.getSelectMethod().getIossTaxHandlingFee());
                    }
                    if (dto.getSelectMethod() != null && dto.getSelectMethod().getDutyTaxes() > 0) {
                        value = MathUtils.add(value, dto.getSelectMethod().getDutyTaxes());
                    }
                    if (dto.getSelectMethod() != null && dto.getSelectMethod().getIcmsTaxes() > 0) {
                        value = MathUtils.add(value, dto.getSelectMethod().getIcmsTaxes());
                    }
                    if (dto.getIossTaxHandlingFee() > 0) {
                        value = MathUtils.add(value, dto.getIossTaxHandlingFee());
                    }
                }
            } else if (dto != null && dto.getSelectTemplate() != null && !dto.bCJProduct() && !dto.isCjLogistics()) {
                value = MathUtils.add(value, dto.getSelectTemplate().getPostage());
            }
        }
        request.setTotalPrice(value);
        // One group per row carries routing, price and IOSS data plus its products; channelId is
        // sent only for CJ product rows.
        List<ZFCreateOrderRequest.ProductGroupBean> productGroupBeans = new ArrayList<>();
        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO dto : adapt.getData()) {
            if (dto != null) {
                ZFCreateOrderRequest.ProductGroupBean productGroupBean = new ZFCreateOrderRequest.ProductGroupBean();
                if (dto.bCJProduct()) {
                    productGroupBean.setChannelId(dto.getChannelId());
                }
                productGroupBean.setGroupId(dto.getGroupId());
                if (dto.bCJProduct() || dto.isCjLogistics()) {
                    // Weight inquiry sends an empty method name, postage 0 and logisticsEnquiry 1
                    // in place of a chosen method.
                    if (dto.isSelectWeightInquiry()) {
                        productGroupBean.setLogisticName("");
                        productGroupBean.setPostage(0D);
                        productGroupBean.setLogisticsEnquiry(1);
                    } else {
                        productGroupBean.setLogisticName(dto.getSelectLogisticName());
                        if (dto.getSelectMethod() != null) {
                            productGroupBean.setPostage(dto.getSelectMethod().getPrice());
                        }
                    }
                } else {
                    if (dto.getSelectTemplate() != null) {
                        productGroupBean.setLogisticName(dto.getSelectTemplate().getLogisticsName());
                        productGroupBean.setPostage(dto.getSelectTemplate().getPostage());
                    }
                }
                productGroupBean.setProductPrice(dto.getProductPrice());
                productGroupBean.setStartCountryCode(dto.getStartCountryCode());
                // IOSS fields are left out for weight-inquiry rows.
                if (!dto.isSelectWeightInquiry()) {
                    productGroupBean.setIossNumber(dto.getIossNumber());
                    productGroupBean.setIossTaxHandlingFee(String.valueOf(dto.getIossTaxHandlingFee()));
                    productGroupBean.setIossTaxes(String.valueOf(dto.getIossTaxes()));
                    productGroupBean.setIossType(dto.getIossType());
                }
                List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> confirmGroupOrderVOList = dto.getConfirmGroupOrderVOList();
                // The supplier id is taken from the first group only.
                if (!CommonUtils.listIsEmpty(confirmGroupOrderVOList)) {
                    productGroupBean.setSupplierId(confirmGroupOrderVOList.get(0).getSupplierId());
                }
                List<ZFCreateOrderRequest.ProductBean> productBeans = new ArrayList<>();
                if (!CommonUtils.listIsEmpty(confirmGroupOrderVOList)) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto1 : confirmGroupOrderVOList) {
                        if (dto1 == null || CommonUtils.listIsEmpty(dto1.getProducts())) {
                            continue;
                        }
                        for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO dto2 : dto1.getProducts()) {
                            if (dto2 != null) {
                                ZFCreateOrderRequest.ProductBean productBean = new ZFCreateOrderRequest.ProductBean();
                                productBean.setProductId(dto2.getProductId());
                                productBean.setCount(dto2.getItemCount());
                                productBean.setId(dto2.getId());
                                productBean.setSku(dto2.getSku());
                                productBean.setIsUnsalable(dto2.getIsUnsalable());
                                productBean.setWeight(dto2.getPackWeight());
                                productBean.setPrice(dto2.getNowPrice());
                                productBean.setFrom(dto2.getFrom());
                                // Bundle products also carry their children's ids, counts,
                                // weights, prices and SKUs.
                                if (dto2.isGroupProduct() && !CommonUtils.listIsEmpty(dto2.getProductGroupChildList())) {
                                    List<ZFCreateOrderRequest.GroupBean> groupList = new ArrayList<>();
                                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean dto3 : dto2.getProductGroupChildList()) {
                                        if (dto3 != null) {
                                            ZFCreateOrderRequest.GroupBean groupBean = new ZFCreateOrderRequest.GroupBean();
                                            groupBean.setId(dto3.getId());
                                            groupBean.setCount(dto3.getItemCount());
                                            groupBean.setWeight(dto3.getPackWeight());
                                            groupBean.setPrice(dto3.getPrice());
                                            groupBean.setSku(dto3.getSku());
                                            groupList.add(groupBean);
                                        }
                                    }
                                    productBean.setGroupProductList(groupList);
                                }
                                productBeans.add(productBean);
                            }
                        }
                    }
                }
                productGroupBean.setProductList(productBeans);
                productGroupBeans.add(productGroupBean);
            }
        }
        request.setProductGroupList(productGroupBeans);
        mPresenter.createZfOrderV3(request);
    }

    /**
     * Sorts the flagged products by reason and shows them. When every product would be deleted it
     * gives up after a toast. Otherwise a dialog offers removing the deletable items or continuing
     * without the cancellable ones.
     */
    private void showCheckDialog(ZFCartProductCheckResponse.DataDTO checkProductData) {
        if (checkProductData == null) {
            return;
        }
        if (moudle.cj.common.utils.CommonUtils.listIsEmpty(checkProductData.getProductInfoVOList())) {
            return;
        }
        List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> list = checkProductData.getProductInfoVOList();
        invalidIds = new ArrayList<>();
        cancelAbleIds = new ArrayList<>();
        deleteIds = new ArrayList<>();
        for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO dto : list) {
            if (dto == null) {
                continue;
            }
            invalidIds.add(dto.getId());
            // Reason types 3, 5 and 6 are counted as invalid only. Types 1, 2, 4, 7, 8 and 9 can
            // also be cancelled, and type 4 is also deleted. Any other type is counted as invalid
            // only.
            if (dto.getReasonType() == 3 || dto.getReasonType() == 5 || dto.getReasonType() == 6) {
            } else {
                if (dto.getReasonType() == 4 || dto.getReasonType() == 1 || dto.getReasonType() == 8 || dto.getReasonType() == 2 || dto.getReasonType() == 9 || dto.getReasonType() == 7) {
                    cancelAbleIds.add(dto.getId());
                }
                if (dto.getReasonType() == 4) {
                    deleteIds.add(dto.getId());
                }
            }
        }
        // When the delete count equals the adapter's product count, everything would go. The
        // server cancel is skipped in variant mode (confirmCheckType 2), and the screen closes
        // after 2 seconds.
        if (deleteIds.size() == adapt.getProductSize()) {
            // all product are removed
            ToastHelper.normal(getString(R.string.order_hint_all_products_removed_select_again));
            if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(deleteIds)) {
                if (confirmCheckType != 2) {
                    mPresenter.batchCancelProducts(deleteIds, type, false);
                }
            }
            tv_shipping_cost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
            return;
        }

        // groupSize counts bundle children so the dialog height includes them.
        int groupSize = 0;
        for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO dto : list) {
            if (dto == null) {
                continue;
            }
            if (moudle.cj.common.utils.CommonUtils.listIsEmpty(dto.getGroupProductInfoList())) {
                continue;
            }
            groupSize = groupSize + dto.getGroupProductInfoList().size();
            // Each child reported by the check gets its title, SKU, variant key and image from the
            // matching child id in the loaded rows, so the dialog can show it.
            for (ZFCartProductCheckResponse.DataDTO.GroupProductBean groupProductInfoListDTO : dto.getGroupProductInfoList()) {
                //从已获取到的数据中 进行匹配
                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO ordersDTO : adapt.getData()) {
                    if (ordersDTO != null) {
                        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> confirmGroupOrderVOList = ordersDTO.getConfirmGroupOrderVOList();
                        if (!CommonUtils.listIsEmpty(confirmGroupOrderVOList)) {
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO confirmGroupOrderVOListDTO : confirmGroupOrderVOList) {
                                if (confirmGroupOrderVOListDTO != null && !CommonUtils.listIsEmpty(confirmGroupOrderVOListDTO.getProducts())) {
                                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productsDTO : confirmGroupOrderVOListDTO.getProducts()) {
                                        if (productsDTO == null) {
                                            continue;
                                        }
                                        if (CommonUtils.listIsEmpty(productsDTO.getProductGroupChildList())) {
                                            continue;
                                        }
                                        for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean childBean : productsDTO.getProductGroupChildList()) {
                                            if (childBean != null && groupProductInfoListDTO != null) {
                                                if (TextUtils.equals(childBean.getId(), groupProductInfoListDTO.getId())) {
                                                    groupProductInfoListDTO.setProductTitle(childBean.getNameEn());
                                                    groupProductInfoListDTO.setSku(childBean.getSku());
                                                    groupProductInfoListDTO.setVariantKey(childBean.getVariantKey());
                                                    groupProductInfoListDTO.setImage(childBean.getImage());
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

        // One entry gives 320dp and two give 386dp. More entries use the usable screen height
        // minus 74dp.
        int viewHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 74);
        if (list.size() + groupSize == 1) {
            viewHeight = DpPxUtils.dip2px(320);
        } else if (list.size() + groupSize == 2) {
            viewHeight = DpPxUtils.dip2px(386);
        }

        new CommonBaseDialog(this, com.cj.order.R.layout.dialog_cart_zf_check_info) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                // Deleting cancels type-4 ids with the last flag true. With none, the screen
                // reloads.
                holder.setOnClick(com.cj.order.R.id.btn_manage_delete, v -> {
                    if (!CommonUtils.listIsEmpty(deleteIds)) {
                        mPresenter.batchCancelProducts(deleteIds, type, true);
                    } else {
                        reload();
                    }
                    dismiss();
                });
                // Purchase continues through onCheckConfirm, which cancels the cancellable ids or
                // reloads.
                holder.setOnClick(com.cj.order.R.id.btn_purchase, v -> {
                    onCheckConfirm();
                    dismiss();
                });
                RecyclerView ry = holder.getView(com.cj.order.R.id.rv);
                OrderZFCartCheckAdapter adapter = new OrderZFCartCheckAdapter(list);
                adapter.bindToRecyclerView(ry);
                ImageView tv_title_more = holder.getView(com.cj.order.R.id.tv_title_more);
                TextView tv_title_detail = holder.getView(com.cj.order.R.id.tv_title_detail);
                TextView tv_title = holder.getView(com.cj.order.R.id.tv_title);
                // Example: 5 products with 2 flagged gives "only 3 of which can be submitted".
                tv_title.setText(String.format("You have selected %d products, only %d of which can be submitted.", adapt.getProductSize(), adapt.getProductSize() - invalidIds.size()));
                // Reset on each dialog so the detail toggle starts collapsed; each tap flips the
                // arrow, the detail text and the title's line limit.
                isShowMore = false;
                tv_title_more.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        isShowMore = !isShowMore;
                        tv_title_more.setRotation(isShowMore ? 180 : 0);
                        tv_title_detail.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                        tv_title.setMaxLines(isShowMore ? 2 : 1);

                    }
                });
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight)
                .setCanceledOnTouchOutside(false)
                .setCancelAble(false)
                .setGravity(Gravity.BOTTOM)
                .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Cancels the cancellable ids with the last flag true, or reloads when there are none.
     */
    private void onCheckConfirm() {
        if (!CommonUtils.listIsEmpty(cancelAbleIds)) {
            mPresenter.batchCancelProducts(cancelAbleIds, type, true);
        } else {
            reload();
        }
    }

    /**
     * Shows the address in the header and stores its id. recal true also reloads the confirmation
     * for it.
     */
    private void showSelectedAddress(OrderZFUserAddressResponse.ResultBean address, boolean recal) {
        addressId = address.getId();
        addAddress.setVisibility(View.GONE);
        shippingLayout.setVisibility(View.VISIBLE);
        name.setText(address.getFirstname() + " " + address.getLastname());
        phone.setText(address.getPhone());

        // Non-empty parts are joined in this fixed order, each followed by ", ".
        List<String> detailList = new ArrayList<>();
        detailList.add(address.getAddress());
        detailList.add(address.getAddressNew());
        detailList.add(address.getZip());
        detailList.add(address.getMail());
        detailList.add(address.getCountyTown());
        detailList.add(address.getCity());
        detailList.add(address.getProvince());
        detailList.add(address.getConsigneeId());
        detailList.add(address.getCountry());
        StringBuilder buffer = new StringBuilder();
        for (String s : detailList) {
            if (!TextUtils.isEmpty(s)) {
                buffer.append(s).append(", ");
            }
        }
        // Trimming drops the trailing space, and the substring drops the last comma. Example: "A,
        // Z, " becomes "A, Z," and then "A, Z".
        String detailText = buffer.toString().trim();
        String finalDetail = detailText.substring(0, detailText.length() - 1);
        detail.setText(finalDetail);
        if (recal) {
            reload();
        }
    }

    /**
     * A successful address pick arrives as JSON in the "address" extra and becomes the selected
     * address, and the screen reloads for it. A parse failure is printed and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                // Set before reloading so the onResume that follows skips a second reload.
                onResult = true;
                try {
                    OrderZFUserAddressResponse.ResultBean address = new Gson().fromJson(data.getStringExtra("address"), OrderZFUserAddressResponse.ResultBean.class);
                    if (address != null) {
                        selectedAddress = address;
                        adapt.setCountryCode(selectedAddress.getCountryCode());
                        showSelectedAddress(address, true);
                        // Marks a user choice so a later showLastAddressId cannot replace it.
                        bSelectAddress = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
