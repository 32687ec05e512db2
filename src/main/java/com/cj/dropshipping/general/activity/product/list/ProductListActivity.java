/*
 * Runs the screen that lists one product's variants to a seller store: it collects the store,
 * ship-from warehouse, category, shipping method, station, currency and per-variant price, size
 * and stock, then passes them to a presenter submit method. Picker screens launched from here send
 * their choices back as sticky EventBus events, and each handler removes its event once read;
 * presenter results come back through the ProductListContract.View callbacks. The selected store's
 * type decides which input sections refreshStoreViews shows, which extra data is fetched, and
 * which validation and submit path onSubmit takes. The product detail arrives only as a sticky
 * event, so EventBus registration must happen before initEventAndData checks it.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductListAdapt;
import com.cj.dropshipping.dataCore.bean.events.NativeStationEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductDetailShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductListEbaySpecificsEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductListShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductListSpecilaOptionSelectCategoryEvent;
import com.cj.dropshipping.dataCore.bean.events.SelectStoreEvent;
import com.cj.dropshipping.dataCore.bean.events.TotalEbayListeditemSpecificsEvent;
import com.cj.dropshipping.dataCore.bean.events.TotalExtraOptionEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayStoreLimitInfoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.dataCore.bean.request.list.ShopifyProductListRequest;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.general.activity.product.ShippingMethodActivity;
import com.cj.dropshipping.general.activity.product.list.category.EbayMultiSelectCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.LazadaMultiSelectCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.ProductSelectCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.ProductSelectShopifyCollectionActivity;
import com.cj.dropshipping.general.activity.product.list.category.ShopeeMultiSelectCategoryActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalProgressRemindDialog;
import com.cj.dropshipping.general.dialog.list.EbayListFailedDialog;
import com.cj.dropshipping.general.dialog.list.ListFailedAuthorizeDialog;
import com.cj.dropshipping.general.helper.text.LinkMovementMethodEx;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form controller for listing variants to a store; most state below is reset whenever a different
 * store is picked, and every view field is used from initViews onward without null checks, so all
 * of them must be bound before initEventAndData runs.
 */
@Deprecated
public class ProductListActivity extends BaseActivity<ProductListAppPresenter> implements ProductListContract.View {
    EditText bulkHeightChangeInputView;
    EditText bulkLengthChangeInputView;
    EditText bulkWeightChangeInputView;
    EditText bulkWidthChangeInputView;
    View ebayLimitLayout;
    View ebayTotalEditLayout;
    TextView extraInfoLabelView;
    View extraInfoLayout;
    View keyBoardAboveView;
    View lazadaInputLayout;
    TextView lazadaRateUSDView;
    RelativeLayout normalContentView;
    ImageView preSaleImageView;
    View preSaleLayout;
    RecyclerView productRecyclerView;
    View publishMethodLayout;
    View publishMethodUnderLineView;
    TextView selectCategoryView;
    TextView selectMoneyTypeView;
    TextView selectPublishMethodView;
    TextView selectStoreView;
    TextView selectWareHouseView;
    View shadeSelectWareHouseLayoutView;
    View shopeeInputLayout;
    View shopeeTitleRemindLayout;
    CheckBox shopifyChargeTaxCheckBox;
    View shopifyInputLayout;
    TextView shopifySelectCollectionView;
    View shopifyTitleRemindLayout;
    TextView specialLabelView;
    View specialLayout;
    TextView specialTitleView;
    View stationLayout;
    TextView stationView;
    ImageView stockImageView;
    View stockLayout;
    View storeLocateLayout;
    TextView storeLocateView;
    EditText totalBulkPriceChangeInputView;
    EditText totalInvenInputView;
    TextView totalMoneyTypeLabelView;
    NestedScrollView totalScrollView;
    TextView translateSelectLabelView;
    View translateSelectLayout;

    /**
     * Country or site code of the selected store: taken from themeId for the "shopee" type and
     * from marketplaceUrl for the "lazada" type, with "cb" replaced by "my". It is empty when no
     * store is chosen, and it drives warehouse filtering, currency matching, the category and
     * shipping pickers and the submit calls.
     */
    private String selectStoreCountry = "";

    /**
     * Filled only by the sticky ProductDetailShippingMethodEvent handler; initEventAndData closes
     * the screen when it is still null or has no variants.
     */
    ProductDetailBean.ResultBean productDetail;
    private MineShopCategoryBean.ResultBean selectCategory;
    private ShopifyCollectionPojo.ResultBean selectShopifyCollection;
    private List<LazadaInputOptionBean.ResultBean> lazadaExtraSpecialOptionList;

    /**
     * True by default and after resetData; only tapping the stock layout sets it to false. It
     * filters the warehouse list, sets the two check icons, and makes the "shopee" submit show a
     * reminder dialog first.
     */
    private boolean bPreSale = true;

    /**
     * Full station list from the last showEbayStationList call; null until the first fetch.
     * setNaviteCountryName compares against its size to show "ALL", and the publish-method picker
     * searches it for the suggested station.
     */
    private List<ProductReceiverCountryListBean.DataBean> stationList;
    //ebay 选中的站点
    private ProductReceiverCountryListBean.DataBean selectEbayStation;
    //Lazada 选中的本地站点
    private List<ProductReceiverCountryListBean.DataBean> selectNativeStationList = null;
    //lazada 上架方式：ASC ；GSP
    private final String[] PUBLIST_METHOD_TYPE_ARRAY = {"ASC", "GSP"};
    /**
     * Index into PUBLIST_METHOD_TYPE_ARRAY, so 0 means ASC and 1 means GSP; refreshStoreViews
     * resets any value outside 0..1 to 0 before using it as an array index.
     */
    private int selectPublishMethodMethodTypePosition = 0;
    //eBay自定义列表信息 类型
    private ProductListEbayMethodsPojo.DataBean selectEbayMethod;

    //选中发货仓库
    private ProductStoreInventoryPojo.DataBean selectWarehouse;

    /**
     * Created on the first warehouse pick and reused afterwards; its labels are replaced on every
     * call.
     */
    private LabelsBottomDialog onSelectCountryDialog;

    /**
     * Shipping method chosen on the shipping screen; null means none is chosen. It is cleared when
     * the warehouse changes through the picker and by resetData, and its logistic name goes to
     * every submit call.
     */
    private TranslateFreeBean selectMethod;
    /**
     * Country id returned with the chosen shipping method; it is sent back to the shipping screen
     * and used when the presenter recomputes per-variant freight.
     */
    private String shippingCountyId;
    private ProductListMineStoreBean.ResultBean.ShoplistBean selectStore;

    private ProductListAdapt productListAdapt;

    /**
     * Variant list taken from the product detail; it is given to the adapter 200 ms after
     * initViews and is the list validated by checkInputTargetPrice and passed to every submit
     * call.
     */
    List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeanList;

    /**
     * Options for the currency picker. resetMoneySign, refreshNativeStationViews and
     * setEbayMoneySignList each rebuild it from scratch, and the store handler may insert a local
     * currency at index 0.
     */
    private List<ProductCountryManager.ProductCountryBean> moneyList;
    //预售提醒 弹窗
    private NormalRemindDialog preSaleProductDialog;
    //货币 种类
    private ProductCountryManager.ProductCountryBean mineSelectMoneyType = ProductCountryManager.instance().getUSAProductCountryInfo();
    /**
     * Push id read from the intent in initViews and forwarded unchanged to every submit call.
     */
    private String pushId;
    private NormalSingleRemindDialog listResultDialog;

    private NormalProgressRemindDialog normalProgressRemindDialog;

    private NormalRemindDialog getInventoryFailedDialog;

    private NormalSingleRemindDialog noProductWithStoreDialog, podProductWarmingDialog;

    private EbayListFailedDialog ebayOutOfLimitDialog;

    private ListFailedAuthorizeDialog listFailedAuthorizeDialog;

    private TextView ebayLimitLabelView;

    private List<String> translateStringOptionList = new ArrayList<>();
    private int lastSelectTranslateOptionPosition = 0;
    /**
     * Picker views are built lazily on first use; only their option lists and selected index are
     * refreshed on later calls.
     */
    private OptionsPickerView moneyPickView;
    private OptionsPickerView publishMethodPickView;
    private OptionsPickerView translatePickView;

    /**
     * Read from the intent; after a successful listing it is reported to the presenter together
     * with the product id.
     */
    private String recommendationId;

    /**
     * Intent extra keys shared with the static start methods and with initEventAndData and
     * initViews.
     */
    public static final String START_ACTIVITY_INTENT_PUSH_ID = "START_ACTIVITY_INTENT_PUSH_ID";

    public static final String START_RECOMMENDATION_ID = "START_RECOMMENDATION_ID";

    public static final String START_ACTIVITY_INTENT_SELECT_COUNTRY = "START_ACTIVITY_INTENT_SELECT_COUNTRY";

    /**
     * SOFT_INPUT_ADJUST_PAN makes the window pan instead of resize when the keyboard opens, so the
     * layout height stays the same while the visible frame shrinks.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_product_list;
    }

    @Override
    protected void initEventAndData() {
        // Registration comes first because sticky events are delivered during register; on the
        // main thread the ProductDetailShippingMethodEvent handler runs here and sets
        // productDetail before the check below reads it.
        EventBus.getDefault().register(this);

        //从上个页面获取
        selectWarehouse = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_SELECT_COUNTRY);
        // The screen cannot work without variants and a warehouse with a country code. For
        // example, a product whose variant list is empty, or a warehouse extra whose country code
        // is "", shows a toast and finishes before any view setup.
        if (productDetail == null || productDetail.getStanProducts() == null
                || productDetail.getStanProducts().size() == 0
                || selectWarehouse == null || TextUtils.isEmpty(selectWarehouse.getCountryCode())) {
            ToastHelper.warningWithicon(getString(R.string.toast_no_variant_to_list));
            finish();
            return;
        }
        // Order matters: initViews creates productListAdapt, and both refreshStoreViews and
        // resetMoneySign call methods on it.
        stanProductsBeanList = productDetail.getStanProducts();
        initViews();
        refreshStoreViews();
        resetMoneySign();
    }

    /**
     * 传过来的商品详情
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ProductDetailShippingMethodEvent event) {
        // Removing the sticky event keeps it from being delivered again to the next subscriber
        // that registers for this type.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            this.productDetail = event.getProductDetail();
        }
    }

    /**
     * 重置货币类型
     */
    private void resetMoneySign() {
        // Restores the single USD option and pushes its name and symbol to the selector, the bulk
        // price label and the adapter so every variant row shows the same symbol.
        mineSelectMoneyType = ProductCountryManager.instance().getUSAProductCountryInfo();
        moneyList = new ArrayList<>();
        moneyList.add(mineSelectMoneyType);
        selectMoneyTypeView.setText(mineSelectMoneyType.getMoneyTypeName());
        totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
        productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        setTitle(getString(R.string.title_listing));
        setNoneTextLabel(selectWareHouseView, selectWarehouse.getAreaEn());
        // Both ids may be absent, in which case they stay null; recommendationId is checked with
        // strIsEmptyOrNullCharacter before use.
        pushId = getIntent().getStringExtra(START_ACTIVITY_INTENT_PUSH_ID);
        recommendationId = getIntent().getStringExtra(START_RECOMMENDATION_ID);
        productListAdapt = new ProductListAdapt(new ArrayList<>());
        productListAdapt.setBaseView(normalContentView);
        //数据来源
        productListAdapt.setInventory(mPresenter.getVariantStoreInventory(selectWarehouse, productDetail.getID()));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the list anchored to its bottom when the rows are filled in
        // later.
        manager.setStackFromEnd(true);
        productRecyclerView.setLayoutManager(manager);
        productListAdapt.bindToRecyclerView(productRecyclerView);
        productListAdapt.setOnItemChildClickListener(this::onProductListItemChildClick);
        // Product type "5" turns on a special mode in the adapter; the same type also skips the
        // per-variant freight request in the shipping callback.
        if (TextUtils.equals(productDetail.getPRODUCTTYPE(), "5")) {
            productListAdapt.setSupportSelf(true);
        }
        // Rows are filled after a 200 ms delay; the null check skips the update if the adapter is
        // gone by then.
        productRecyclerView.postDelayed(() -> {
            if (productListAdapt != null) {
                productListAdapt.setNewData(stanProductsBeanList);
            }
        }, 200);
        productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
        ebayLimitLabelView = ebayLimitLayout.findViewById(R.id.limitLabelView);
        ebayLimitLabelView.setText("");
        initKeySoftListener();
        // The strip shown above the keyboard acts as a tap target that hides the soft keyboard.
        keyBoardAboveView.setOnClickListener(view -> CommonUtils.hideInput(view));

        //默认金额输入数字
        moudle.cj.common.utils.CommonUtils.setNormalMoneyEditTextInput(totalBulkPriceChangeInputView);
    }

    /**
     * 对list变体列表的item的item事件
     */
    public void onProductListItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against stale positions, for example a click delivered after the data list has
        // changed size.
        if (position >= 0 && position < productListAdapt.getData().size()) {
            ProductDetailBean.ResultBean.StanProductsBean item = productListAdapt.getItem(position);
            if (item != null) {
                if (view.getId() == R.id.itemSpecificsLayout) {
                    //EBay 去编辑属性
                    EventBus.getDefault().postSticky(new ProductListEbaySpecificsEvent(item.getID(), item.getEbayItemSpecificsBeanList()));
                    EbayProductListItemSpecificsActivity.startInstanceActivity(this);
                }
            }
        }
    }

    @Override
    public void showEbaySpecificsLists(List<ProductDetailBean.ResultBean.StanProductsBean> list) {
        // An empty or null result is ignored so the current rows stay as they are; otherwise the
        // field is replaced and all rows are redrawn.
        if (!CommonUtils.listIsEmpty(list)) {
            stanProductsBeanList = list;
            productListAdapt.notifyDataSetChanged();
        }
    }

    /**
     * 从去编辑属性刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEbaySpecificsEvent(TotalEbayListeditemSpecificsEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            if (event.getSpecificsBeanList() != null) {
                // position stays -1 when no row matches, in which case nothing is redrawn.
                int position = -1;
                for (int i = 0; i < productListAdapt.getData().size(); i++) {
                    // Finds the first row whose id equals the event's variant id; an empty id
                    // never matches, so an event without an id changes no row.
                    if (productListAdapt.getData().get(i) != null
                            && TextUtils.equals(event.getVid(), productListAdapt.getData().get(i).getID())
                            && !TextUtils.isEmpty(event.getVid())) {
                        productListAdapt.getData().get(i).setEbayItemSpecificsBeanList(event.getSpecificsBeanList());
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    // Only the edited row is redrawn instead of the whole list.
                    productListAdapt.notifyItemChanged(position);
                }
            }
        }
    }


    @Override
    public ProductStoreInventoryPojo.DataBean getSelectStore() {
        // Returns the selected warehouse, not the store; the presenter reads it through this
        // contract method.
        return selectWarehouse;
    }

    /**
     * 库存数据 更新的时候通知到adapter
     */
    @Override
    public void showInventoryView(HashMap<String, ProductStoreInventoryPojo.DataBean> productStoreInventoryMap) {
        // Replaces the adapter's inventory data whenever the presenter finishes a fetch.
        productListAdapt.setInventory(productStoreInventoryMap);
    }

    @Override
    public void showGetInventoryFailedView() {
        // The dialog is created once; its confirm action asks the presenter again for the
        // inventory of the warehouse selected at that moment.
        if (getInventoryFailedDialog == null) {
            getInventoryFailedDialog = NormalRemindDialog.getInstance(this)
                    .initDialog(getString(R.string.dialog_inventory_check_failed_try_again))
                    .setClickListener(() -> {
                        productListAdapt.setInventory(mPresenter.getVariantStoreInventory(selectWarehouse, productDetail.getID()));
                    });
        }
        getInventoryFailedDialog.show();
    }

    /**
     * 监听软键盘 显示键盘上方的视图
     */
    private void initKeySoftListener() {
        //获取Activity的根视图
        View rootView = findViewById(android.R.id.content);
        // The decor view supplies both the full root height and the visible display frame used
        // below.
        View activityRoot = getWindow().getDecorView();
        if (activityRoot == null) {
            return;
        }
        if (rootView.getViewTreeObserver() != null) {
            // Runs on every layout pass of the content view, so the strip follows the keyboard as
            // it opens and closes.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                Rect r = new Rect();
                // The 100 dp threshold is converted to pixels once per listener; at a density of 3
                // it becomes 300 px.
                int visibleThreshold = Math.round(DpPxUtils.dip2px(ProductListActivity.this, 100));

                @Override
                public void onGlobalLayout() {
                    if (keyBoardAboveView != null && activityRoot != null && r != null) {
                        //先获取Activity视图在屏幕上可见的部分高度，然后计算这个高度与整个屏幕高度的差值，
                        // 如果大于100dp，则判定键盘弹起，反之收起
                        activityRoot.getWindowVisibleDisplayFrame(r);
                        // Height hidden by the keyboard. Example: a root height of 2340 px and a
                        // visible frame of 1400 px give 940 px, which exceeds a 300 px threshold,
                        // so the strip is shown; a difference of 120 px for a status bar stays
                        // below it and hides the strip.
                        int heightDiff = activityRoot.getRootView().getHeight() - r.height();
                        boolean isKeyboardShown = heightDiff > visibleThreshold;
                        keyBoardAboveView.setVisibility(isKeyboardShown ? View.VISIBLE : View.GONE);
                    } else if (keyBoardAboveView != null) {
                        keyBoardAboveView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Shopee 选择现货或预售
     */
    public void onPickSaleType(View view) {
        // The stock layout clears the pre-sale flag; any other view routed here sets it.
        if (view.getId() == R.id.stockLayout) {
            bPreSale = false;
        } else {
            bPreSale = true;
        }
        refreshShopeeCheckViews();
    }

    /**
     * 刷新 shopee 选择可用库存 的按钮状态
     */
    private void refreshShopeeCheckViews() {
        // Only one of the two options shows the orange check icon at a time.
        if (bPreSale) {
            stockImageView.setImageResource(R.mipmap.ic_check_box_gray_normal);
            preSaleImageView.setImageResource(R.mipmap.ic_check_box_orange_normal);
        } else {
            stockImageView.setImageResource(R.mipmap.ic_check_box_orange_normal);
            preSaleImageView.setImageResource(R.mipmap.ic_check_box_gray_normal);
        }
    }

    public void onSelectWareHouse() {
        // Nothing opens when the product has no inventory entries.
        if (productDetail.getProductInventoryResult() == null || productDetail.getProductInventoryResult().size() == 0) {
            return;
        }
        //获取对应shopee 可以选择的仓库
        List<ProductStoreInventoryPojo.DataBean> usefulWarehouseList = productDetail.getProductInventoryResult();
        // For a "shopee" store whose is_cb is non-zero, only two kinds of warehouse are offered:
        // "CN" while pre-sale is selected, and warehouses whose country code matches the store
        // country, ignoring case. For example, with pre-sale on and store country "my", the
        // entries "CN" and "MY" are offered and "US" is dropped.
        if (bShoopeStore() && !bCrossStore()) {
            usefulWarehouseList = new ArrayList<>();
            for (ProductStoreInventoryPojo.DataBean info : productDetail.getProductInventoryResult()) {
                if (bPreSale && "CN".equalsIgnoreCase(info.getCountryCode())) { //预售 优先显示中国
                    usefulWarehouseList.add(info);
                }
                if (info.getCountryCode() != null && info.getCountryCode().equalsIgnoreCase(selectStoreCountry)) {//仓库包含门店显示的国家的库存
                    usefulWarehouseList.add(info);
                }
            }
        }
        if (onSelectCountryDialog == null) {
            onSelectCountryDialog = LabelsBottomDialog.newInstance(this);
        }
        // Filtering can leave nothing to choose; the dialog is then not shown.
        if (usefulWarehouseList.size() == 0) {
            ToastHelper.warningWithicon("No available warehouses.");
            return;
        }
        List<ProductStoreInventoryPojo.DataBean> finalUsefulWarehouseList = usefulWarehouseList;
        // Dialog labels are the warehouse area names in the same order as the list, so the clicked
        // position indexes straight into finalUsefulWarehouseList.
        String[] warehouseNames = new String[finalUsefulWarehouseList.size()];
        for (int i = 0; i < finalUsefulWarehouseList.size(); i++) {
            warehouseNames[i] = finalUsefulWarehouseList.get(i).getAreaEn();
        }
        onSelectCountryDialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(warehouseNames, ""), new LabelsBottomDialog.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing the warehouse that is already selected, compared by area name, changes
                // nothing.
                if (position < finalUsefulWarehouseList.size() && finalUsefulWarehouseList.get(position) != null &&
                        !TextUtils.equals(finalUsefulWarehouseList.get(position).getAreaEn(), selectWarehouse.getAreaEn())) {
                    selectWarehouse = finalUsefulWarehouseList.get(position);
                    // A new warehouse means new inventory, so the adapter gets a fresh inventory
                    // map from the presenter.
                    productListAdapt.setInventory(mPresenter.getVariantStoreInventory(selectWarehouse, productDetail.getID()));
                    setNoneTextLabel(selectWareHouseView, selectWarehouse.getAreaEn());
                    //清空选择的运费 和 选择的运费 信息
                    selectMethod = null;
                    shippingCountyId = "";
                    productListAdapt.setWeightMap(new HashMap<>());
                    productListAdapt.notifyItemRangeChanged(0, stanProductsBeanList.size(), "PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE");
                    translateSelectLabelView.setText("");
                    // Recomputes the stock option and the store country for the new warehouse,
                    // then refreshes the currency conversion text.
                    onSpecialShopChanged();
                    onCountMoneyRate();
                }
            }
        });
        onSelectCountryDialog.showLabelsBottomDialog();
    }


    /**
     * 选择店铺
     */
    public void ogSelectStore() {
        // Opens the store picker with the current store; the choice comes back through the
        // SelectStoreEvent handler.
        startActivity(new Intent(this, ProductSelectStoreActivity.class)
                .putExtra(START_ACTIVITY_INTENT, selectStore));
    }

    /**
     * 传递选中的店铺过来
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectStoreEvent event) {
        // The sticky event is removed before use so the choice is handled once.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getStore() != null) {
            // Picking a store with a different id clears every choice tied to the previous store;
            // picking the same store keeps them.
            if (selectStore != null && selectStore.getID() != null
                    && !event.getStore().getID().equals(selectStore.getID())) {
                resetData();
            }
            selectStore = event.getStore();

            // A product with a custom message may only be listed to a "shopify" store; for any
            // other type the warning is shown and the store choice is cleared again by resetData.
            if (!bShopify() && !TextUtils.isEmpty(productDetail.getCustomMessage())) {
                //如果当前pod产品不是上传到shopify，会提示不能上传
                if (podProductWarmingDialog == null) {
                    podProductWarmingDialog = new NormalSingleRemindDialog(this);
                    podProductWarmingDialog.initDialog(getString(R.string.dialog_pod_product_only_shopify));
                }
                podProductWarmingDialog.show();
                resetData();
                return;
            }
            // A "shopee" store without a themeId has no home country, so the choice is discarded
            // and the user must pick again.
            if (bShoopeStore()) {
                //shopee 店铺 没有主营国家 就要重新选择
                if (selectStore.getThemeId() == null) {
                    resetData();
                    return;
                }
            }

            // The adapter learns the store type so variant rows can change their fields, then the
            // section layout and all rows are refreshed.
            setNoneTextLabel(selectStoreView, selectStore.getNAME());
            productListAdapt.setSelectStoreType(selectStore.getTYPE());
            refreshStoreViews();
            productListAdapt.notifyDataSetChanged();

            // For a "shopee" store with non-zero is_cb, the warehouse is picked automatically from
            // the store country.
            if (!bCrossStore() && bShoopeStore()) {
                //自动选择 当前站点的库存
                if (selectStore.getThemeId() != null) {
                    selectStoreCountry = selectStore.getThemeId().toString();
                }
                //cb 站点 默认展示马来站点
                if ("cb".equalsIgnoreCase(selectStoreCountry)) {
                    // The "cb" code is replaced by "my" before matching warehouses.
                    selectStoreCountry = "my";
                }
                boolean bFind = false;
                // "CN" is a fallback that only applies until a match is found, and a matching
                // country always wins. Example: with entries CN, MY and store country "MY", CN is
                // chosen first and MY then replaces it with bFind set; with entries CN, US nothing
                // matches, so CN stays selected but the label below is cleared.
                for (ProductStoreInventoryPojo.DataBean info : productDetail.getProductInventoryResult()) {
                    if (!bFind && TextUtils.equals("CN", info.getCountryCode())) {
                        selectWarehouse = info;
                    }
                    if (TextUtils.equals(info.getCountryCode(), selectStoreCountry)) {
                        selectWarehouse = info;
                        bFind = true;
                    }
                }
                setNoneTextLabel(selectWareHouseView, selectWarehouse.getAreaEn());
                // Clearing the label makes onSubmit reject the form until a warehouse is chosen by
                // hand.
                if (!bFind) {
                    selectWareHouseView.setText("");
                }
            }

            // eBay stores load their listing limits and their station list at once; the false flag
            // means the list is only stored and auto-selected, not shown as a picker.
            if (bEbayStore()) {
                //eBay店铺 默认拉取刊登限制和站点信息
                mPresenter.getEbayStoreLimitInfo(selectStore.getID(), selectStore.getNAME());
                mPresenter.getEbayStationList(selectStore.getID(), selectStore.getTYPE(), false);
            } else if (bLazadaStore() && bCanSelectLazadaMethodType()) {
                //cb 的lazada店铺 拉取站点信息
                mPresenter.getEbayStationList(selectStore.getID(), selectStore.getTYPE(), false);
            }

            // Order matters: onSpecialShopChanged sets selectStoreCountry before the currency
            // matching below reads it.
            onSpecialShopChanged();
            resetMoneySign();
            //根据店铺所在的 站点 自动匹配货币符号
            if (TextUtils.equals(selectStoreCountry.toUpperCase(Locale.ROOT), "TH")) {
                ProductCountryManager.ProductCountryBean thProductCountryInfp = ProductCountryManager.instance().getThProductCountryInfp();
                moneyList.add(0, thProductCountryInfp);
                mineSelectMoneyType = thProductCountryInfp;
                selectMoneyTypeView.setText(thProductCountryInfp.getMoneyTypeName());
                totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
                productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
            } else {
                // Other "shopee" countries use their local currency when ProductCountryManager
                // knows the country; otherwise USD from resetMoneySign stays selected.
                if (bShoopeStore()) {
                    if (ProductCountryManager.instance().getProductcountryByCountry(selectStoreCountry) != null) {
                        ProductCountryManager.ProductCountryBean info = ProductCountryManager.instance().getProductcountryByCountry(selectStoreCountry);
                        mineSelectMoneyType = info;
                        moneyList.add(0, info);
                        selectMoneyTypeView.setText(mineSelectMoneyType.getMoneyTypeName());
                        totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
                        productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
                    }
                }
            }
            // Fills each variant's size and weight for "lazada" from the product data. STANDARD is
            // a comma-separated list of key=value pairs; for example "long=20,width=10,height=5"
            // gives length 20, width 10 and height 5, and keys that are absent leave that field
            // unchanged.
            if (bLazadaStore()) {
                //设置默认的长宽高重量值
                for (ProductDetailBean.ResultBean.StanProductsBean info2 : productListAdapt.getData()) {
                    if (!TextUtils.isEmpty(info2.getSTANDARD())) {
                        String[] strings = info2.getSTANDARD().split(",");
                        for (String item : strings) {
                            if (item.startsWith("long=")) {
                                info2.setLazadaLength(item.replaceAll("long=", ""));
                            }
                            if (item.startsWith("width=")) {
                                info2.setLazadaWigth(item.replaceAll("width=", ""));
                            }
                            if (item.startsWith("height=")) {
                                info2.setLazadaHeight(item.replaceAll("height=", ""));
                            }
                        }
                    }
                    // The weight field is filled from WEIGHT, and only when PACKWEIGHT is greater
                    // than zero.
                    if (info2.getPACKWEIGHT() > 0) {
                        info2.setLazadaWeight("" + info2.getWEIGHT());
                    }
                }
                selectMoneyTypeView.setVisibility(View.VISIBLE);
            }
        }
    }


    /*
     *获取当前选中仓库的库存数
     */
    private int getNowInventoryCount() {
        // Returns the stock count of the inventory entry whose area name equals the selected
        // warehouse; if several match, the last one wins, and 0 is returned when there is no list,
        // no warehouse or no match.
        int count = 0;
        List<ProductStoreInventoryPojo.DataBean> inventoryList = productDetail.getProductInventoryResult();
        if (inventoryList == null || selectWarehouse == null) {
            return count;
        }
        for (ProductStoreInventoryPojo.DataBean info : productDetail.getProductInventoryResult()) {
            if (TextUtils.equals(selectWarehouse.getAreaEn(), info.getAreaEn())) {
                count = info.getNum();
            }
        }
        return count;
    }

    @Override
    public void showEbayLimitInfoView(boolean bSucceeed, EbayStoreLimitInfoBean info) {
        // Shows the limit text only for an eBay store when both the quantity and amount limits are
        // present; any failure or missing limit hides the whole limit layout.
        if (bSucceeed && bEbayStore()) {
            if (!TextUtils.isEmpty(info.getResult().getAmountLimit()) && !TextUtils.isEmpty(info.getResult().getQuantityLimit())) {
                String contentText = getString(R.string.label_ebay_list_limit, info.getResult().getQuantityLimit(), info.getResult().getAmountLimit());
                if (!TextUtils.isEmpty(info.getResult().getCurrencySymbol())) {
                    // When a currency symbol is known, the symbol and an HTML help link are
                    // appended to the formatted limit text.
                    contentText += " " + info.getResult().getCurrencySymbol() +
                            " <font color= '#ff7700'><a href='https://app.shop.example/blog/post/1308656671244914690?openFrom=app'>How to Increase Listing Quantities on eBay?</a></font>";
                }
                ebayLimitLabelView.setText(contentText);
                ebayLimitLabelView.setText(Html.fromHtml(contentText));
                // Links in the text open inside the app's WebViewActivity; returning true marks
                // the click as handled.
                ebayLimitLabelView.setMovementMethod(new LinkMovementMethodEx(url -> {
                    WebViewActivity.startActivityInstance(ProductListActivity.this, "", url);
                    return true;
                }));
            } else {
                if (ebayLimitLayout != null) {
                    ebayLimitLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (ebayLimitLayout != null) {
                ebayLimitLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NativeStationEvent event) {
        // The sticky event is removed before the store checks, so a station choice that arrives
        // while no eBay or "lazada" store is selected is discarded.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && (bEbayStore() || bLazadaStore()) && event.getSelectStationList() != null) {
            if (bCanSelectLazadaMethodType()) {
                // Under ASC, choosing the station named "Thailand" is refused when the product has
                // no "TH" warehouse; the warning is shown and the current station stays selected.
                if (bLazadaASC() && event.getSelectStationList().size() > 0 &&
                        TextUtils.equals("Thailand", event.getSelectStationList().get(0).getNameEn())) {
                    if (!bExistSpecialWarehouse("TH")) {
                        //没有泰国仓库 无法选择泰国站点
                        NormalSingleRemindDialog.getInstance(ProductListActivity.this)
                                .initDialog(getString(R.string.dialog_no_product_with_store)).show();
                        return;
                    }
                }
                // For a "cb" lazada store the whole selected list is kept; for eBay only its first
                // station is used, and an empty list changes nothing.
                selectNativeStationList = event.getSelectStationList();
                refreshNativeStationViews();
            } else {
                if (event.getSelectStationList().size() > 0) {
                    selectEbayStation = event.getSelectStationList().get(0);
                    refreshNativeStationViews();
                }
            }
        }
    }

    /**
     * 选择货币类型
     */
    public void onSelectMoneyType() {
        if (moneyPickView == null) {
            // The callback reads moneyList when an option is picked, so it sees whichever list was
            // rebuilt last; an index beyond the list is ignored.
            moneyPickView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, option2, options3, v) -> {
                if (options1 < moneyList.size()) {
                    mineSelectMoneyType = moneyList.get(options1);
                    setNoneTextLabel(selectMoneyTypeView, mineSelectMoneyType.getMoneyTypeName());
                    onCountMoneyRate();
                    totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
                    productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
                }
            });
        }
        // Preselects the entry whose name matches the current currency; if names repeat, the last
        // match is used, and 0 is used when none matches.
        int selectPosition = 0;
        for (int i = 0; i < moneyList.size(); i++) {
            if (TextUtils.equals(moneyList.get(i).getMoneyTypeName(), mineSelectMoneyType.getMoneyTypeName())) {
                selectPosition = i;
            }
        }
        moneyPickView.setPicker(moneyList);
        moneyPickView.setSelectOptions(selectPosition);
        moneyPickView.show();
    }

    /**
     * 泰国仓库的时候 换算美金和泰铢
     * 每次修改总价的时候 调用
     */
    private void onCountMoneyRate() {
        // Conversion only runs when the selected warehouse's area name is "TH"; any other
        // warehouse leaves the rate text unchanged.
        if (TextUtils.equals(selectWarehouse.getAreaEn(), "TH")) {
            //选择的是 泰铢 就换算美元 选择美元 就换算 泰铢
            String sourceMoneySign = mineSelectMoneyType.getMoneyTypeName();
            // Converts to the other currency: a source of "USD" targets "THB", and every other
            // source targets "USD".
            String targetMoneySign = TextUtils.equals(sourceMoneySign, "USD") ? "THB" : "USD";
            setNoneTextLabel(lazadaRateUSDView, "");
            // The presenter converts the current bulk price and answers through showRateMoneyView;
            // the text is cleared first so an old figure is not shown while waiting.
            mPresenter.onCountMoneyRate(totalBulkPriceChangeInputView.getText().toString(), sourceMoneySign, targetMoneySign);
            // The rate view is only made visible when there is a bulk price to convert.
            if (!TextUtils.isEmpty(totalBulkPriceChangeInputView.getText().toString())) {
                lazadaRateUSDView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 更新提示文案
     *
     * @param sourceMoneyStr 输入的金额
     * @param targetMoneyStr 转换的钱
     * @param targetMoneySign 希望转换的类型
     */
    @Override
    public void showRateMoneyView(String sourceMoneyStr, String targetMoneyStr, String targetMoneySign) {
        // Builds the approximate-value text from the converted amount. Example: target "THB" and
        // amount "350.00" give "≈ ฿ 350.00"; any other target uses the dollar sign, as in "≈ $
        // 10.00".
        String money = (TextUtils.equals(targetMoneySign, "THB") ? "\u0e3f" : "$") + " " + targetMoneyStr;
        String content = "\u2248 " + money;
        setNoneTextLabel(lazadaRateUSDView, content);
    }

    /**
     * 重置输入信息
     */
    private void resetData() {
        // Clears every choice tied to a store: shipping, category, stations, eBay details,
        // collection and special options, the store type and freight map in the adapter, the
        // publish method and the pre-sale choice. The warehouse, currency and entered prices are
        // left as they are.
        selectMethod = null;
        shippingCountyId = "";
        selectStore = null;
        translateSelectLabelView.setText("");
        selectStoreCountry = "";
        selectCategoryView.setText("");
        selectStoreView.setText("");
        stationView.setText("");
        extraInfoLabelView.setText("");
        selectCategory = null;
        selectEbayStation = null;
        selectEbayMethod = null;
        selectShopifyCollection = null;
        specialLabelView.setText("");
        shopifySelectCollectionView.setText("");
        lazadaExtraSpecialOptionList = new ArrayList<>();
        productListAdapt.setSelectStoreType("");
        productListAdapt.setWeightMap(new HashMap<>());
        productListAdapt.notifyDataSetChanged();
        stockLayout.setClickable(false);
        bPreSale = true;
        stockLayout.setVisibility(View.GONE);
        stationLayout.setVisibility(View.GONE);
        publishMethodLayout.setVisibility(View.GONE);
        publishMethodUnderLineView.setVisibility(View.GONE);
        selectPublishMethodMethodTypePosition = 0;
        selectNativeStationList = null;
        refreshShopeeCheckViews();
        // The limit text is formatted with empty quantity and amount values.
        setNoneTextLabel(ebayLimitLabelView, getString(R.string.label_ebay_list_limit, "", ""));
    }


    /**
     * 选择的店铺的不同 UI展示 不一样
     * 根据选择的店铺 刷新 所有交互点
     */
    private void refreshStoreViews() {
        // Every store-specific section is hidden first, so only the sections shown by the current
        // store type's case are visible afterwards.
        shadeSelectWareHouseLayoutView.setVisibility(View.GONE);
        storeLocateLayout.setVisibility(View.GONE);
        lazadaInputLayout.setVisibility(View.GONE);
        translateSelectLayout.setVisibility(View.GONE);
        stationLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.GONE);
        extraInfoLayout.setVisibility(View.GONE);
        ebayTotalEditLayout.setVisibility(View.GONE);
        ebayLimitLayout.setVisibility(View.GONE);
        shopeeInputLayout.setVisibility(View.GONE);
        shopifyInputLayout.setVisibility(View.GONE);
        shopeeTitleRemindLayout.setVisibility(View.GONE);
        shopifyTitleRemindLayout.setVisibility(View.GONE);
        publishMethodLayout.setVisibility(View.GONE);

        // With no store, or no store type, only the hidden state applies.
        if (selectStore == null || selectStore.getTYPE() == null) {
            return;
        }
        // Removing before adding keeps one copy of the shared watcher on the field even though
        // this method runs after every store, category and publish-method change; otherwise each
        // call would stack another watcher.
        totalBulkPriceChangeInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
        totalBulkPriceChangeInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
        switch (selectStore.getTYPE().toLowerCase(Locale.ROOT)) {
            case "shopee":
                translateSelectLayout.setVisibility(View.VISIBLE);
                if (selectCategory != null) {
                    specialLayout.setVisibility(View.VISIBLE);
                    specialTitleView.setText(R.string.label_specifics);
                }
                shopeeTitleRemindLayout.setVisibility(View.VISIBLE);
                shopeeInputLayout.setVisibility(View.VISIBLE);
                TextView limitRemindView = shopeeTitleRemindLayout.findViewById(R.id.limitLabelView);
                setNoneTextLabel(limitRemindView, getString(R.string.label_please_set_the_shipping_options_first));
                shopeeTitleRemindLayout.findViewById(R.id.closeLimitRemindView).setVisibility(View.GONE);

                // is_cb null or 0 keeps the warehouse row usable; any other value covers it with a
                // shade and shows the ship-from text built from the themeId.
                if (selectStore.getIs_cb() == null || selectStore.getIs_cb() == 0) {
                    shadeSelectWareHouseLayoutView.setVisibility(View.GONE);
                    setNoneTextLabel(limitRemindView, getString(R.string.label_please_set_the_shipping_options_first));
                } else {
                    //cb 店铺 展示发货国家 并遮挡仓库选择
                    shadeSelectWareHouseLayoutView.setVisibility(View.VISIBLE);
                    String countryCode = selectStore.getThemeId() != null ? selectStore.getThemeId().toString() : "";
                    limitRemindView.setText(String.format(getString(R.string.label_we_will_ship_from), countryCode));
                }
                break;
            case "ebay":
                // eBay also bulk-edits stock, so the shared watcher is attached to the stock field
                // as well.
                totalInvenInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
                totalInvenInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
                ebayTotalEditLayout.setVisibility(View.VISIBLE);
                ebayLimitLayout.setVisibility(View.VISIBLE);
                translateSelectLayout.setVisibility(View.VISIBLE);
                if (selectCategory != null) {
                    specialLayout.setVisibility(View.VISIBLE);
                }
                // Prefixes the title with an asterisk and colors only that first character red.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("*" + getString(R.string.label_ebay_others));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_label_red)), 0, 1
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                specialTitleView.setText(spannableStringBuilder);
                if (selectStore != null) {
                    stationLayout.setVisibility(View.VISIBLE);
                }
                ebayTotalEditLayout.setVisibility(View.VISIBLE);
                ebayLimitLayout.findViewById(R.id.closeLimitRemindView).setVisibility(View.GONE);
                break;
            case "lazada":
                // The store country comes from marketplaceUrl for this type; "cb" is shown as
                // "my".
                if (selectStore != null && selectStore.getMarketplaceUrl() != null) {
                    selectStoreCountry = selectStore.getMarketplaceUrl().toString();
                    if ("cb".equalsIgnoreCase(selectStoreCountry)) {
                        //cb 店铺 默认使用马来站点
                        selectStoreCountry = "my";
                    }
                }
                // Only "cb" lazada stores offer the ASC or GSP choice and the station row.
                if (bCanSelectLazadaMethodType()) {
                    //当前是cb站点 可以选择上架方式和站点
                    publishMethodLayout.setVisibility(View.VISIBLE);
                    publishMethodUnderLineView.setVisibility(View.VISIBLE);
                    // Keeps the index valid for PUBLIST_METHOD_TYPE_ARRAY before it is used as an
                    // array index.
                    if (selectPublishMethodMethodTypePosition < 0 || selectPublishMethodMethodTypePosition > 1) {
                        selectPublishMethodMethodTypePosition = 0;
                    }
                    selectPublishMethodView.setText(PUBLIST_METHOD_TYPE_ARRAY[selectPublishMethodMethodTypePosition]);
                    stationLayout.setVisibility(View.VISIBLE);

                }
                lazadaInputLayout.setVisibility(View.VISIBLE);
                if (selectCategory != null) {
                    specialLayout.setVisibility(View.VISIBLE);
                    specialTitleView.setText(R.string.label_specifics);
                }
                translateSelectLayout.setVisibility(View.VISIBLE);
                // Leaving the bulk price field triggers the currency conversion so the approximate
                // value matches the final input.
                totalBulkPriceChangeInputView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        onCountMoneyRate();
                    }
                });
                // Same remove-then-add pattern as above, applied to the four size and weight bulk
                // fields.
                bulkWeightChangeInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkWidthChangeInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkHeightChangeInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkLengthChangeInputView.removeTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkWeightChangeInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkWidthChangeInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkHeightChangeInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
                bulkLengthChangeInputView.addTextChangedListener(lazadaInputTotalChangeWatcher);
                break;
            case "woocommerce":
                translateSelectLayout.setVisibility(View.VISIBLE);
                // For WooCommerce the shipping label shows the current method or stays empty.
                translateSelectLabelView.setText(selectMethod != null ? selectMethod.getLogisticName() : "");
                break;
            case "shopify":
                shopifyInputLayout.setVisibility(View.VISIBLE);
                translateSelectLayout.setVisibility(View.VISIBLE);
                if (selectShopifyCollection != null) {
                    shopifySelectCollectionView.setText(selectShopifyCollection.getTitle());
                }
                shopifyTitleRemindLayout.setVisibility(View.VISIBLE);
                shopifyTitleRemindLayout.findViewById(R.id.closeLimitRemindView).setVisibility(View.GONE);
                TextView tipsView = shopifyTitleRemindLayout.findViewById(R.id.limitLabelView);
                // Orange HTML tip with an inline tutorial link; links open in the in-app web view.
                String contentText = "<font color= '#ff7700'>"
                        + getString(R.string.label_shopify_list_tips)
                        + " <a href='https://shop.example/blog/post/1318458279906418689?openFrom=app'>" +
                        "tutorial" +
                        "</a>" +
                        ".</font>";
                tipsView.setText(contentText);
                tipsView.setText(Html.fromHtml(contentText));
                tipsView.setMovementMethod(new LinkMovementMethodEx(url -> {
                    WebViewActivity.startActivityInstance(ProductListActivity.this, "", url);
                    return true;
                }));
                break;
            default:
                break;
        }
    }

    /**
     * 在数据和布局变化的情况下 刷新展示的列表
     */
    private void refreshVisibleVariantItem() {
        // Redraws every row with the payload "PAYLOAD_TOTAL_PRICE_CHANGE", which lets the adapter
        // update only the price-related parts of each row.
        productListAdapt.notifyItemRangeChanged(0, stanProductsBeanList.size(), "PAYLOAD_TOTAL_PRICE_CHANGE");
    }

    /**
     * 选择上架方式
     */
    public void onSelectPublishMethod() {
        // Offers the two entries of PUBLIST_METHOD_TYPE_ARRAY; the picker opens on the currently
        // chosen method.
        List<String> contentLabels = Arrays.asList(PUBLIST_METHOD_TYPE_ARRAY);
        if (publishMethodPickView == null) {
            publishMethodPickView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, option2, options3, v) -> {
                if (options1 < contentLabels.size() && options1 >= 0) {
                    // The new method is stored before refreshStoreViews, which shows the method
                    // text from this index.
                    selectPublishMethodMethodTypePosition = options1;
                    refreshStoreViews();
                    if (bCanSelectLazadaMethodType() && stationList != null) {
                        // Each method has a default station: ASC (0) selects "TH" and GSP (1)
                        // selects "MY". If the station list has no such code, the previous
                        // selection is kept.
                        String selectSuggestDestinate = selectPublishMethodMethodTypePosition == 0 ? "TH" : "MY";//ASC 默认TH GSP 默认MY
                        for (ProductReceiverCountryListBean.DataBean item : stationList) {
                            if (selectSuggestDestinate.equalsIgnoreCase(item.getCode())) {
                                selectNativeStationList = new ArrayList<>();
                                selectNativeStationList.add(item);
                                break;
                            }
                        }
                    }
                    refreshNativeStationViews();
                    // selectStoreCountry is reset to "my" if it still holds "cb" for a lazada
                    // store.
                    if ("cb".equalsIgnoreCase(selectStoreCountry) && bLazadaStore()) {
                        selectStoreCountry = "my";
                    }
                    // GSP needs the station list; if it has not been loaded yet it is fetched
                    // without opening the picker.
                    if (stationList == null && bLazadaGSP()) {
                        //尚未获取站点列表时 拉取站点
                        mPresenter.getEbayStationList(selectStore.getID(), selectStore.getTYPE(), false);
                    }
                    setNaviteCountryName();
                }
            });
        }
        publishMethodPickView.setPicker(contentLabels);
        publishMethodPickView.setSelectOptions(selectPublishMethodMethodTypePosition);
        publishMethodPickView.show();
    }


    /**
     * 选择站点后 刷新展示
     */
    private void refreshNativeStationViews() {
        // For "cb" lazada stores the currency falls back to USD; under ASC the first currency of
        // the first selected station is added as a second option, and the conversion and station
        // texts are refreshed.
        if (bCanSelectLazadaMethodType()) {
            mineSelectMoneyType = ProductCountryManager.instance().getUSAProductCountryInfo();
            moneyList = new ArrayList<>();
            moneyList.add(mineSelectMoneyType);
            if (bLazadaASC()) {
                if (selectNativeStationList != null && selectNativeStationList.size() > 0 && selectNativeStationList.get(0).getCurrencyList() != null
                        && selectNativeStationList.get(0).getCurrencyList().size() > 0) {
                    moneyList.add(new ProductCountryManager.ProductCountryBean(selectNativeStationList.get(0).getCurrencyList().get(0)));
                }
            }
            selectMoneyTypeView.setText(mineSelectMoneyType.getMoneyTypeName());
            totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
            productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
            onCountMoneyRate();
            setNaviteCountryName();
        } else if (bEbayStore()) {
            // For eBay a station change shows the extra-info row, loads the station's currencies
            // and clears the category and extra info chosen for the old station.
            setNaviteCountryName();
            extraInfoLayout.setVisibility(View.VISIBLE);
            lazadaRateUSDView.setVisibility(View.GONE);
            setEbayMoneySignList();
            resetEbayCategoryAndLimits();
        }
    }

    /**
     * 封装 更显示合适的文案
     */
    private void setNaviteCountryName() {
        // Station text for "cb" lazada stores: "ALL" when the selection is as large as the full
        // list, the first name plus "..." when several are selected, the single name when one is,
        // and "None" when nothing is selected. Example: 2 of 5 stations selected, the first named
        // "Thailand", gives "Thailand...".
        if (bCanSelectLazadaMethodType()) {
            if (selectNativeStationList != null && selectNativeStationList.size() == stationList.size()) {
                setNoneTextLabel(stationView, "ALL");
            } else if (selectNativeStationList != null && selectNativeStationList.size() > 0) {
                String nativeStationName = selectNativeStationList.get(0).getNameEn() +
                        (selectNativeStationList.size() == 1 ? "" : "...");
                setNoneTextLabel(stationView, nativeStationName);
            } else {
                stationView.setText("None");
            }
        } else if (bEbayStore()) {
            //list 展示code
            setNoneTextLabel(stationView, selectEbayStation.getCode());
        } else {
            setNoneTextLabel(stationView, selectEbayStation.getNameEn());
        }
    }

    /**
     * 选择运费模板
     */
    public void onSelectTranslate() {
        // Shipping depends on the store, so a store must be chosen first.
        if (selectStore == null || TextUtils.isEmpty(selectStore.getID())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_choose_shop));
            return;
        }
        // The product detail goes to the shipping screen as a sticky event; the warehouse, current
        // method name, store type, store country and country id are passed as arguments, and the
        // answer returns through the TranslateFreeBean handler.
        EventBus.getDefault().postSticky(new ProductListShippingMethodEvent(productDetail));
        ShippingMethodActivity.startActivityInstance(ProductListActivity.this, null, selectWarehouse,
                selectMethod == null ? "" : selectMethod.getLogisticName(), -1, selectStore.getTYPE(), 1, selectStoreCountry, shippingCountyId, selectStore);
    }

    /**
     * 选择运费回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(TranslateFreeBean translateFreeBean) {
        // Only answers with translateAim 1 belong to this screen, and they are ignored while no
        // store is selected.
        if (translateFreeBean.getTranslateAim() == 1) {
            //表示是选择的运费 需要有商店信息
            if (selectStore == null) {
                return;
            }
            selectMethod = translateFreeBean;
            shippingCountyId = translateFreeBean.getCountryId();

            //重新计算各变体运费
            if (!TextUtils.equals(productDetail.getPRODUCTTYPE(), "5")) {
                // Asks the presenter for each variant's freight with the new method; the store
                // country is only sent for "shopee" stores, and the result returns through
                // showWeightFreeView, which also sets the shipping label.
                mPresenter.getProductTranslateFree(productDetail, stanProductsBeanList, selectMethod, shippingCountyId,
                        bShoopeStore() ? selectStoreCountry : "", getSiteCode(), selectStore != null ? selectStore.getTYPE() : "", selectWarehouse);
            } else {
                // Product type "5" skips the freight request, so the label is set right away.
                translateSelectLabelView.setText(selectMethod != null ? selectMethod.getLogisticName() : "");
            }
            // The shipping screen may return a different ship-from warehouse; when its area name
            // differs, the warehouse, inventory, stock option and conversion text are all updated.
            if (translateFreeBean.getShippingFrom() != null
                    && !TextUtils.equals(selectWarehouse.getAreaEn(), translateFreeBean.getShippingFrom().getAreaEn())) {
                //仓库改变了
                selectWarehouse = translateFreeBean.getShippingFrom();
                productListAdapt.setInventory(mPresenter.getVariantStoreInventory(selectWarehouse, productDetail.getID()));
                onSpecialShopChanged();
                onCountMoneyRate();
            }
        }
    }

    /**
     * 获取 店铺的选中站点
     */
    private String getSiteCode() {
        // Site code of the selected store as derived by StoreDataManager; it is sent with the
        // freight request.
        return StoreDataManager.getShopeeStoreSiteCode(selectStore);
    }


    /**
     * 店铺或仓库改变后 刷新 shopee 和 lazada 的站点信息
     */
    private void onSpecialShopChanged() {
        // For "shopee" stores the store country is reloaded from themeId, and the located text
        // shows either the international label (is_cb null or 0) or the country code.
        if (bShoopeStore()) {
            if (selectStore.getThemeId() != null) {
                selectStoreCountry = selectStore.getThemeId().toString();
            }
            storeLocateLayout.setVisibility(View.GONE);
            if (bCrossStore()) {
                //跨境
                shadeSelectWareHouseLayoutView.setVisibility(View.GONE);
                storeLocateView.setText(R.string.label_international);
            } else {
                //非跨境
                storeLocateView.setText(selectStoreCountry);
            }
            // The in-stock option is offered only when the selected warehouse has an area name,
            // has stock above zero and has country code "TH"; otherwise it is hidden and made
            // unclickable.
            if (!TextUtils.isEmpty(selectWarehouse.getAreaEn()) &&
                    getNowInventoryCount() > 0 && TextUtils.equals(selectWarehouse.getCountryCode(), "TH")) {
                //选择了有库存的泰国仓库 才可以选择现货
                stockLayout.setVisibility(View.VISIBLE);
                stockLayout.setClickable(true);
            } else {
                stockLayout.setVisibility(View.GONE);
                stockLayout.setClickable(false);
            }
        }

        if (bLazadaStore()) {
            // For lazada stores the country comes from marketplaceUrl, again with "cb" replaced by
            // "my".
            if (selectStore != null && selectStore.getMarketplaceUrl() != null) {
                selectStoreCountry = selectStore.getMarketplaceUrl().toString();
                if ("cb".equalsIgnoreCase(selectStoreCountry)) {
                    //cb 店铺 使用马来西亚站点
                    selectStoreCountry = "my";
                }
            }
        }
    }

    /**
     * 选择产品类别
     */
    public void goSelectCategory() {
        // A category can only be picked for a chosen store.
        if (selectStore == null || TextUtils.isEmpty(selectStore.getID())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_choose_shop));
            return;
        }
        // Each store type opens its own category picker; eBay additionally needs a station, and
        // any type not matched here uses the general picker with the store type.
        if (bLazadaStore()) {
            LazadaMultiSelectCategoryActivity.startActivityInstance(this, selectStore.getID(), selectStoreCountry, productDetail.getID());
        } else if (bShoopeStore()) {
            ShopeeMultiSelectCategoryActivity.startActivityInstance(this, selectStore.getID());
        } else if (bEbayStore()) {
            if (selectEbayStation == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_select_a_country));
                return;
            }
            EbayMultiSelectCategoryActivity.startActivityInstance(this, productDetail.getID(), selectStore.getID(), selectEbayStation);
        } else {
            ProductSelectCategoryActivity.startActivityInstance(this, selectStore.getID(), selectStore.getTYPE());
        }
    }

    /**
     * 选择的店铺分类
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MineShopCategoryBean.ResultBean categoryBean) {
        // The sticky event is removed before use, and a new category clears the special-option
        // text and the lazada extra options chosen for the previous one.
        EventBus.getDefault().removeStickyEvent(categoryBean);
        if (categoryBean != null) {
            specialLabelView.setText("");
            selectCategory = categoryBean;
            lazadaExtraSpecialOptionList = new ArrayList<>();
            setNoneTextLabel(selectCategoryView, categoryBean.getProduct_type());
            // WooCommerce categories are labeled by name instead of product type.
            if (bWooaStore()) {
                setNoneTextLabel(selectCategoryView, categoryBean.getName());
            }
            //初始化 品牌 分类数据
            if (bLazadaStore()) {
                // Every variant's lazada option list is emptied first, so options from the
                // previous category never remain.
                for (ProductDetailBean.ResultBean.StanProductsBean info : productListAdapt.getData()) {
                    info.setLazadaVariantOptionLst(new ArrayList<>());
                }
                if (categoryBean.getBrandList() != null) {
                    if (productListAdapt != null) {
                        //初始化数据 展示 必填选项
                        for (ProductDetailBean.ResultBean.StanProductsBean item : productListAdapt.getData()) {
                            List<LazadaInputOptionBean.ResultBean> options = new ArrayList<>();
                            // Each variant receives the category options that are variation
                            // specifics and have at least one recommended value. The Gson round
                            // trip gives every variant its own copy, so a value entered for one
                            // variant does not appear in another; all variants end up with lists
                            // of the same length and order.
                            for (LazadaInputOptionBean.ResultBean info : categoryBean.getLazadaOptionLst()) {
                                if (info.isVariationSpecifics() && info.getValueRecommendations().size() > 0) {
                                    //每个变体使用独立的拷贝 不能共用对象
                                    options.add(new Gson().fromJson(new Gson().toJson(info)
                                            , LazadaInputOptionBean.ResultBean.class));
                                }
                            }
                            item.setLazadaVariantOptionLst(options);
                        }
                        productListAdapt.notifyDataSetChanged();
                    }
                }
            }

            // For eBay the presenter builds each variant's specifics from the category and the
            // product's variant key.
            if (bEbayStore()) {
                //根据分类 生成各变体的属性
                mPresenter.doEbayVariantSpecificsByMultiCategory(stanProductsBeanList, categoryBean, productDetail.getVARIANTKEYEN());
            }
            // The special-options section is only shown once a category exists, so the layout is
            // refreshed.
            refreshStoreViews();
        }
    }

    /**
     * 选择 Shopify collection
     */
    public void goSelectShopifyCollection() {
        // Only a "shopify" store can pick a collection; the choice returns through the
        // ShopifyCollectionPojo handler.
        if (bShopify()) {
            ProductSelectShopifyCollectionActivity.startActivityInstance(this, selectStore.getNAME());
        }
    }

    /**
     * 选择的 Shopify collection
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ShopifyCollectionPojo.ResultBean collectionBean) {
        // The sticky event is removed before use; a null collection changes nothing.
        EventBus.getDefault().removeStickyEvent(collectionBean);
        if (collectionBean != null) {
            selectShopifyCollection = collectionBean;
            shopifySelectCollectionView.setText(collectionBean.getTitle());
        }
    }

    /**
     * 输入类似品牌的选项
     */
    public void onSpecialOptionInput() {
        // For lazada the current extra options are passed as JSON so the next screen starts from
        // them; the category goes as a sticky event for each store type.
        if (bLazadaStore()) {
            if (selectCategory != null && selectCategory.getLazadaOptionLst() != null) {
                EventBus.getDefault().postSticky(new ProductListSpecilaOptionSelectCategoryEvent(selectCategory));
                ProductListSpecialOptionActivity.startActivityInstance(this, new Gson().toJson(lazadaExtraSpecialOptionList));
            }
        }
        if (bShoopeStore()) {
            if (selectCategory != null && selectCategory.getShopeeOption() != null) {
                EventBus.getDefault().postSticky(new ProductListSpecilaOptionSelectCategoryEvent(selectCategory));
                ProductListSpecialOptionActivity.startActivityInstance(this);
            }
        }
        // eBay options need both a station and a category; the store id, extra info and store
        // email are passed along.
        if (bEbayStore() && selectEbayStation != null && selectCategory != null) {
            EventBus.getDefault().postSticky(new ProductListSpecilaOptionSelectCategoryEvent(selectCategory));
            ProductListSpecialOptionActivity.startActivityInstanceByEbay(this, selectEbayStation, selectStore.getID(), selectEbayMethod, selectStore.getEmail());
        }
    }


    /**
     * 选择站点信息（拉取接口）
     */
    public void onSelectStation() {
        // Fetches the station list with the picker flag on, for eBay stores and "cb" lazada stores
        // only.
        if (selectStore != null && (bEbayStore() || bCanSelectLazadaMethodType())) {
            mPresenter.getEbayStationList(selectStore.getID(), selectStore.getTYPE(), true);
        }
    }

    @Override
    public void showEbayStationList(List<ProductReceiverCountryListBean.DataBean> mData, ProductReceiverCountryListBean.DataBean selectPosition, boolean bOpenSelect) {
        // A null list changes nothing; otherwise the full list is kept and then either
        // auto-selected or shown as a picker.
        if (mData != null) {
            stationList = mData;
            if (!bOpenSelect) {
                // On first load for a "cb" lazada store the suggested station is chosen: "TH" for
                // ASC and "MY" for GSP. If it is not in the list and the product has no "TH"
                // warehouse, the first station is chosen; otherwise the whole list stays selected.
                // Example: stations MY, SG under ASC with no TH warehouse selects MY.
                if (bCanSelectLazadaMethodType() && selectNativeStationList == null) {
                    selectNativeStationList = stationList;
                    if (selectNativeStationList != null) {
                        String selectSuggestDestinate = selectPublishMethodMethodTypePosition == 0 ? "TH" : "MY";//ASC 默认TH GSP 默认MY
                        boolean bFound = false;
                        for (ProductReceiverCountryListBean.DataBean item : selectNativeStationList) {
                            if (selectSuggestDestinate.equalsIgnoreCase(item.getCode())) {
                                selectNativeStationList = new ArrayList<>();
                                selectNativeStationList.add(item);
                                bFound = true;
                                break;
                            }
                        }
                        if (!bFound && !bExistSpecialWarehouse("TH") && stationList.size() > 0) {
                            //没有匹配的站点 且无TH仓库，则选中第一位
                            selectNativeStationList = new ArrayList<>();
                            selectNativeStationList.add(stationList.get(0));
                        }
                    }
                } else if (bEbayStore()) {
                    // For eBay the station given by the presenter becomes the selection and its
                    // code is shown; category and extra info are cleared because they depend on
                    // the station.
                    selectEbayStation = selectPosition;
                    setNoneTextLabel(stationView, selectEbayStation.getCode());
                    extraInfoLayout.setVisibility(View.GONE);
                    resetEbayCategoryAndLimits();
                    setEbayMoneySignList();
                }
                refreshNativeStationViews();
            }
            if (bOpenSelect) {
                //用户选择
                if (bCanSelectLazadaMethodType()) {
                    // ASC passes true and only the first selected station; GSP passes false and
                    // the whole selection; eBay passes true and its single station.
                    if (bLazadaASC()) {
                        ProductReceiverCountryListBean.DataBean tempSelectData = selectNativeStationList != null && selectNativeStationList.size() > 0
                                ? selectNativeStationList.get(0) : null;
                        ProductListNativeStationSelectActivity.startActivity(this, true,
                                new Gson().toJson(stationList), new Gson().toJson(tempSelectData));

                    } else {
                        ProductListNativeStationSelectActivity.startActivity(this, !bLazadaGSP(),
                                new Gson().toJson(stationList), new Gson().toJson(selectNativeStationList));
                    }
                } else if (bEbayStore()) {
                    ProductListNativeStationSelectActivity.startActivity(this, true,
                            new Gson().toJson(stationList), new Gson().toJson(selectEbayStation));

                }
            }
        }
    }


    /**
     * 站点变化了 重置分类和扩展信息
     */
    private void resetEbayCategoryAndLimits() {
        // Category and extra info belong to one station, so they are cleared together.
        selectEbayMethod = null;
        selectCategory = null;
        extraInfoLabelView.setText("");
        selectCategoryView.setText("");
    }


    /**
     * 根据选中的站点 切换货币类型
     */
    private void setEbayMoneySignList() {
        // Replaces the options with the station's currencies and selects the first one; a station
        // without currencies keeps the current options. resetMoneySign runs first and refreshes
        // the views once before the lists are replaced.
        if (selectEbayStation != null && selectEbayStation.getCurrencyList() != null
                && selectEbayStation.getCurrencyList().size() > 0) {
            resetMoneySign();
            ProductCountryManager.ProductCountryBean tempMoney = new ProductCountryManager.ProductCountryBean(selectEbayStation.getCurrencyList().get(0));
            moneyList = new ArrayList<>();
            for (ProductReceiverCountryListBean.DataBean.CountrySymbolBean item : selectEbayStation.getCurrencyList()) {
                moneyList.add(new ProductCountryManager.ProductCountryBean(item));
            }

            mineSelectMoneyType = tempMoney;

            selectMoneyTypeView.setText(mineSelectMoneyType.getMoneyTypeName());
            totalMoneyTypeLabelView.setText(mineSelectMoneyType.getMoneyTypeSign());
            productListAdapt.setMoneySign(mineSelectMoneyType.getMoneyTypeSign());
        }
    }

    /**
     * 输入扩展信息
     */
    public void onExtraInfoInput() {
        // Extra info needs an eBay station; the answer arrives through the
        // ProductListEbayMethodsPojo handler.
        if (bEbayStore() && selectEbayStation != null) {
            ProductListExtraInfoActivity.startActivityInstance(this, selectEbayStation, selectStore.getID(), selectEbayMethod);
        }
    }


    /**
     * 选择的 eBay 扩展信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ProductListEbayMethodsPojo.DataBean method) {
        // A null method leaves the sticky event in place and the current method unchanged.
        if (method != null) {
            EventBus.getDefault().removeStickyEvent(method);
            selectEbayMethod = method;
        }
    }

    /**
     * 选择的额外扩展信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(TotalExtraOptionEvent optionEvent) {
        // Each store type stores its own result and shows the entered values joined by commas.
        // Example: values "Acme" and "Cotton" give "Acme,Cotton".
        if (optionEvent != null) {
            EventBus.getDefault().removeStickyEvent(optionEvent);
            if (optionEvent.bLazada()) {
                lazadaExtraSpecialOptionList = optionEvent.getBrandOption();
                String labelStr = "";
                if (lazadaExtraSpecialOptionList != null) {
                    for (LazadaInputOptionBean.ResultBean info : lazadaExtraSpecialOptionList) {
                        labelStr = TextUtils.isEmpty(labelStr) ? info.getMineInputValue() : labelStr + "," + info.getMineInputValue();
                    }
                }
                specialLabelView.setText(labelStr);
            } else if (optionEvent.bShopee()) {
                selectCategory = optionEvent.getSelectCategory();
                String labelStr = "";
                if (selectCategory.getShopeeOption().getAttributes() != null) {
                    for (ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean info : selectCategory.getShopeeOption().getAttributes()) {
                        labelStr = TextUtils.isEmpty(labelStr) ? info.getMineInputValue() : labelStr + "," + info.getMineInputValue();
                    }
                }
                specialLabelView.setText(labelStr);
            } else if (optionEvent.bEbay()) {
                if (selectStore != null) {
                    // The eBay screen may return an updated email, which is kept on the selected
                    // store for the next open.
                    selectStore.setEmail(optionEvent.getEbayEmail());
                }
                selectCategory = optionEvent.getSelectCategory();
                String labelStr = "";
                if (selectCategory.getEbayOptionList() != null) {
                    for (EbaySpecialOptionListBean.EbayOptionBean info : selectCategory.getEbayOptionList()) {
                        labelStr = TextUtils.isEmpty(labelStr) ? info.getMineInputValue() : labelStr + "," + info.getMineInputValue();
                    }
                }
                specialLabelView.setText(labelStr);
            }
        }
    }

    /**
     * variant 运费结果 回调
     */
    @Override
    public void showWeightFreeView(Map<String, TranslateFreeBean> map) {
        // The freight map is used only when every entry is present and its price parses as a
        // double; a single bad entry discards the whole result and the shipping label stays as it
        // was.
        if (map != null && map.size() > 0) {
            boolean bSuccess = true;
            for (Map.Entry<String, TranslateFreeBean> entry : map.entrySet()) {
                if (entry.getValue() == null || !CommonUtils.canParseDouble(entry.getValue().getPrice())) {
                    bSuccess = false;
                    break;
                }
            }
            if (!bSuccess) {
                return;
            }
            translateSelectLabelView.setText(selectMethod == null ? "" : selectMethod.getLogisticName());
            productListAdapt.setWeightMap(map);
            // Rows are redrawn with a payload so only their freight part is updated.
            productListAdapt.notifyItemRangeChanged(0, stanProductsBeanList.size(), "PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE");
        }
    }

    /**
     * 总的 列表提交
     */
    public void onSubmit() {
        // Checks run in a fixed order and the first failure shows a toast and stops: warehouse
        // label, store, category, then store-specific checks, then price and size.
        if (TextUtils.isEmpty(selectWareHouseView.getText().toString())) {
            ToastHelper.warningWithicon("Please select the warehouse.");
            return;
        }
        if (selectStore == null || TextUtils.isEmpty(selectStore.getID())) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_store));
            return;
        }
        if (selectCategory == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_category));
            return;
        }
        if (bEbayStore()) {
            // Every eBay special attribute must have a value, and a station and extra info must be
            // chosen.
            if (selectCategory.getEbayOptionList() != null && selectCategory.getEbayOptionList().size() > 0) {
                for (int i = 0; i < selectCategory.getEbayOptionList().size(); i++) {
                    if (TextUtils.isEmpty(selectCategory.getEbayOptionList().get(i).getMineInputValue())) {
                        ToastHelper.warningWithicon(getString(R.string.toast_please_input_the_special_attribute));
                        return;
                    }
                }
            }

            if (selectEbayStation == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_select_a_country));
                return;
            }
            if (selectEbayMethod == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_fill_in_shipping_limits));
                return;
            }
            //验证Ebay属性添加
            if (stanProductsBeanList != null && stanProductsBeanList.size() > 0) {
                // Stops at the first variant specific that has no value and is not marked
                // isOnlyCjStyle.
                boolean bMust = false;
                for (ProductDetailBean.ResultBean.StanProductsBean item : stanProductsBeanList) {
                    if (item.getEbayItemSpecificsBeanList() != null) {
                        for (EbayItemSpecificsBean info : item.getEbayItemSpecificsBeanList()) {
                            if (TextUtils.isEmpty(info.getMineInputValue()) && !info.isOnlyCjStyle()) {
                                bMust = true;
                                break;
                            }
                        }
                    }
                    if (bMust) {
                        break;
                    }
                }
                if (bMust) {
                    ToastHelper.warningWithicon(getString(R.string.toast_please_input_the_special_attribute));
                    return;
                }
            }
        }
        if (bLazadaStore()) {
            // Lazada needs a shipping method, a store country and at least one extra special
            // option.
            if (selectMethod == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_shipping_method));
                return;
            }
            if (TextUtils.isEmpty(selectStoreCountry)) {
                ToastHelper.warningWithicon(getString(R.string.toast_the_store_you_selected_lacks_the_destination_country));
                return;
            }
            if (lazadaExtraSpecialOptionList == null || lazadaExtraSpecialOptionList.size() == 0) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_input_the_special_attribute));
                return;
            }
        }
        // For "shopee" the category's package height must be filled in.
        if (bShoopeStore() && TextUtils.isEmpty(selectCategory.getShopeeOption().getPackage_height())) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_input_the_special_attribute));
            return;
        }
        if (bLazadaStore()) {
            // Lazada variants must fill every option, and their sale properties must differ. The
            // first variant's list sets the count and which entries are sale properties; every
            // variant's list has the same layout because they were copied from the same category
            // list. Example: variants A (Red, M) and B (Red, M) both give "Red-M", so the
            // duplicate toast is shown.
            if (productListAdapt.getData().size() > 0 && productListAdapt.getItem(0).getLazadaVariantOptionLst() != null) {
                List<LazadaInputOptionBean.ResultBean> lazadaVariantOptionLstFirstVariant = productListAdapt.getItem(0).getLazadaVariantOptionLst();
                List<String> variantAttributeValues = new ArrayList<>();

                //所有变体求一遍值 不能重复
                for (int i = 0; i < productListAdapt.getData().size(); i++) {
                    if (lazadaVariantOptionLstFirstVariant != null) {
                        //第一个变体 的
                        if (lazadaVariantOptionLstFirstVariant.size() > 0) {
                            //判断当前每一条是否有重复的选项
                            String attributeValues = "";
                            for (int j = 0; j < lazadaVariantOptionLstFirstVariant.size(); j++) {
                                String tempValue = productListAdapt.getItem(i).getLazadaVariantOptionLst().get(j).getMineInputValue();
                                if (lazadaVariantOptionLstFirstVariant.get(j).getIs_sale_prop() == 1) {
                                    //表示是销售属性 必须填写 并且 不能和其他变体一样
                                    attributeValues = TextUtils.isEmpty(attributeValues) ? tempValue : attributeValues + "-" + tempValue;
                                }
                                if (TextUtils.isEmpty(tempValue)) {
                                    ToastHelper.warningWithicon(getString(R.string.toast_please_input_the)
                                            + " " + productListAdapt.getItem(i).getLazadaVariantOptionLst().get(j).getLabel());
                                    return;
                                }
                            }
                            if (!TextUtils.isEmpty(attributeValues)) {
                                variantAttributeValues.add(attributeValues);
                            }
                        }
                    }
                    // The check runs after each variant is added, so it stops as soon as two
                    // variants produce the same joined value.
                    if (variantAttributeValues.size() != new HashSet<>(variantAttributeValues).size()) {
                        ToastHelper.warningWithicon(getString(R.string.toast_sales_properties_duplicate));
                        return;
                    }
                }
            }
        }

        // Every variant needs a store price, and for lazada also length, width, height and weight.
        if (!checkInputTargetPrice()) return;

        //通知 presenter 提交 填充的数据
        if (bLazadaStore()) {
            // Each store type has its own submit call; the presenter reports the result through
            // showListResultView or the failure dialogs.
            String selectMoneyTypeStr = mineSelectMoneyType.getMoneyTypeName();
            mPresenter.onSubmitLazadaProductList(selectMethod.getLogisticName(), productDetail.getID(), selectStoreCountry,
                    selectStore, selectCategory, stanProductsBeanList, pushId, lazadaExtraSpecialOptionList, selectMoneyTypeStr,
                    bLazadaGSP(), bLazadaASC(), selectNativeStationList);
        } else if (bWooaStore()) {
            mPresenter.onSubmitWooProductList(productDetail.getID(), selectStore, selectCategory, stanProductsBeanList, pushId,
                    selectMethod != null ? selectMethod.getLogisticName() : "");
        } else if (bShoopeStore()) {
            // With pre-sale selected, the submit runs only after the user confirms the reminder
            // dialog.
            if (bPreSale) {
                if (preSaleProductDialog == null) {
                    preSaleProductDialog = NormalRemindDialog.getInstance(this)
                            .initDialog(getString(R.string.dialog_product_has_no_stock_in_indonesa_warehouse, selectWarehouse.getAreaEn()))
                            .setIconView(R.mipmap.ic_warn_gantan_yellow);
                }
                preSaleProductDialog.setClickListener(this::onSubmitShopeeList);
                preSaleProductDialog.show();
            } else {
                onSubmitShopeeList();
            }
        } else if (bEbayStore()) {
            mPresenter.onSubmitEbayProductList(productDetail.getID(), selectStore, selectCategory, stanProductsBeanList,
                    pushId, selectMethod != null ? selectMethod.getLogisticName() : "", selectEbayStation
                    , mineSelectMoneyType, selectEbayMethod);
        } else {
            // Any store type not matched above is sent as a "shopify" request, including the
            // collection and the tax flag (1 when the box is checked, 0 otherwise).
            ShopifyProductListRequest request = new ShopifyProductListRequest();
            request.setPid(productDetail.getID());
            request.setSelectStore(selectStore);
            request.setSelectCategory(selectCategory);
            request.setStanProductsBeanList(stanProductsBeanList);
            request.setPushId(pushId);
            request.setMethod(selectMethod != null ? selectMethod.getLogisticName() : "");
            request.setSelectShopifyCollection(selectShopifyCollection);
            if (shopifyChargeTaxCheckBox.isChecked()) {
                request.setTaxable(1);
            } else {
                request.setTaxable(0);
            }
            mPresenter.onSubmitProductList(request);
        }
    }

    private void onSubmitShopeeList() {
        // The target currency is the one ProductCountryManager finds for the store country, or
        // "USD" when none is found.
        String selectMoneyTypeStr = mineSelectMoneyType.getMoneyTypeName();
        String targetMoneyTypeStr = ProductCountryManager.instance().getProductcountryByCountry(selectStoreCountry) != null
                ? ProductCountryManager.instance().getProductcountryByCountry(selectStoreCountry).getMoneyTypeName() : "USD";
        mPresenter.onSubmitShopeeProductList(productDetail.getID(), selectStore, selectCategory, stanProductsBeanList,
                pushId, selectMethod == null ? "" : selectMethod.getLogisticName(), selectMoneyTypeStr, targetMoneyTypeStr, bPreSale);
    }

    @Override
    public void showListResultView(boolean bSucceeed, String content) {
        // One dialog is reused for both outcomes; only its icon, title, button and content change.
        if (listResultDialog == null) {
            listResultDialog = new NormalSingleRemindDialog(this).initDialog("");
        }
        String title = getString(R.string.label_list_successfully);
        if (!bSucceeed) {
            title = getString(R.string.label_list_failed);
            listResultDialog.setIconView(R.mipmap.ic_warn_cha_red);
        } else {
            listResultDialog.setIconView(R.mipmap.ic_warn_duigou_green);
            // After a successful listing the recommendation id is reported when both it and the
            // product id are usable.
            if (!CommonUtils.strIsEmptyOrNullCharacter(recommendationId) && productDetail != null &&
                    !CommonUtils.strIsEmptyOrNullCharacter(productDetail.getID())) {
                mPresenter.doRecommendationId(recommendationId, productDetail.getID());
            }
        }
        String failedText = getString(R.string.cancel);
        String bottomText = bSucceeed ? getString(R.string.label_ok) : failedText;
        // The button closes the screen only after a success; after a failure it just dismisses the
        // dialog.
        listResultDialog.setClickButtonLabel(bottomText).setClickListener(() -> {
            if (bSucceeed) {
                finish();
            }
        });
        listResultDialog.setTileAndContent(title, "").setHtmlContent(content).show();
        if (bSucceeed) {
            //Firebase广告元素数据上报
            Bundle bundle = new Bundle();
            // A successful listing logs a "submit_list" analytics event with the stored referrer
            // and the product id.
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productDetail.getID());
            FirebaseAnalytics.getInstance(this).logEvent("submit_list", bundle);
        }
    }

    @Override
    public void showEbayListNeedReAuth(ProductListMineStoreBean.ResultBean.ShoplistBean store) {
        // The dialog object is shared with showEbayListOutOfLimit; its confirm action opens the
        // store authorization screen with the store name and type "ebay".
        if (ebayOutOfLimitDialog == null) {
            ebayOutOfLimitDialog = EbayListFailedDialog.getInstance(this).initDialog(getString(R.string.label_list_failed));
        }
        ebayOutOfLimitDialog.setIconView(R.mipmap.ic_warn_cha_red);
        ebayOutOfLimitDialog.setTileAndContentAndTips(getString(R.string.label_list_failed)
                , getString(R.string.label_list_ebay_auth_tips)
                , "Refer to: <font color= '#ff7700'><u><a href='https://app.shop.example/blog/post/how-to-connect-your-ebay-store-to-acme-app?'>How to authorize your eBay store to Acme?</a></u></font>"
                , true);
        ebayOutOfLimitDialog.setClickListener(() -> {
            AuthorizationShopBean.ResultBean.RootBean shopInfoBean = new AuthorizationShopBean.ResultBean.RootBean();
            shopInfoBean.setName(store.getNAME());
            shopInfoBean.setType("ebay");
            startActivity(new Intent(this, AuthAddStoreActivity.class)
                    .putExtra(START_ACTIVITY_INTENT, shopInfoBean));
        });
        ebayOutOfLimitDialog.show();
    }

    @Override
    public void showEbayListOutOfLimit() {
        // Reuses the same dialog with the monthly-limit text; this path sets no confirm action.
        if (ebayOutOfLimitDialog == null) {
            ebayOutOfLimitDialog = EbayListFailedDialog.getInstance(this).initDialog(getString(R.string.label_list_failed));
        }
        ebayOutOfLimitDialog.setIconView(R.mipmap.ic_warn_cha_red);
        ebayOutOfLimitDialog.setTileAndContentAndTips(getString(R.string.label_list_failed)
                , "Exceed Monthly Limits"
                , "Check the reasons to Increase Listing Quantities on eBay? Click " +
                        "<font color= '#ff7700'><u><a href='https://app.shop.example/blog/post/1308656671244914690'>Tutorials Link</a></u></font> to website.",
                false);
        ebayOutOfLimitDialog.show();
    }


    /**
     * The confirm action opens the store authorization screen with type "shopify".
     */
    public void showListFailedAuthorizeDialog(ProductListMineStoreBean.ResultBean.ShoplistBean store) {
        if (listFailedAuthorizeDialog == null) {
            listFailedAuthorizeDialog = ListFailedAuthorizeDialog.getInstance(this).initDialog(getString(R.string.label_list_failed));
        }
        listFailedAuthorizeDialog.setIconView(R.mipmap.ic_warn_cha_red);
        listFailedAuthorizeDialog.setTileAndContent(getString(R.string.label_list_failed),
                getString(R.string.label_your_store_is_no_longer_authorized_please_reauthorize_your_store_first), true);
        listFailedAuthorizeDialog.setClickListener(() -> {
            AuthorizationShopBean.ResultBean.RootBean shopInfoBean = new AuthorizationShopBean.ResultBean.RootBean();
            shopInfoBean.setType("shopify");
            startActivity(new Intent(this, AuthAddStoreActivity.class)
                    .putExtra(START_ACTIVITY_INTENT, shopInfoBean));
        });
        listFailedAuthorizeDialog.show();
    }

    /**
     * Shares the dialog object with showListFailedAuthorizeDialog and only changes its text.
     */
    public void showEbayListFailedDialog() {
        if (listFailedAuthorizeDialog == null) {
            listFailedAuthorizeDialog = ListFailedAuthorizeDialog.getInstance(this).initDialog(getString(R.string.label_list_failed));
        }
        listFailedAuthorizeDialog.setIconView(R.mipmap.ic_warn_cha_red);
        listFailedAuthorizeDialog.setTileAndContent(getString(R.string.label_list_failed),
                getString(R.string.label_product_listing_is_unavailable_to_an_ebay_personal_account_), false);
        listFailedAuthorizeDialog.show();
    }


    @Override
    public void showLoadingDialog() {
        // Created on first use; each call resets its text and shows it again.
        if (normalProgressRemindDialog == null) {
            normalProgressRemindDialog = new NormalProgressRemindDialog(this).initDialog("");
        }
        normalProgressRemindDialog.setTileAndContent(getString(R.string.loading_please_wait_patiently), "").show();
    }

    @Override
    public void hideLoadingDialog() {
        // Safe to call before any loading dialog exists; nothing happens then.
        if (normalProgressRemindDialog != null) {
            normalProgressRemindDialog.onDismissDialog();
        }
    }

    /**
     * A successful submit closes the screen with no result dialog.
     */
    @Override
    public void showSubjectProductListResultSucceedView() {
        //提交成功
        finish();
    }


    /**
     * 验证商品 价格 长宽高 重量 必须 填写
     */
    private boolean checkInputTargetPrice() {
        // Returns false at the first variant without a store price, or, for lazada, without any of
        // the four size and weight values.
        for (ProductDetailBean.ResultBean.StanProductsBean item : stanProductsBeanList) {
            if (TextUtils.isEmpty(item.getMineInputTargetPrice())) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_input_your_store_price));
                return false;
            }
            if (bLazadaStore()) {
                if (TextUtils.isEmpty(item.getLazadaHeight()) ||
                        TextUtils.isEmpty(item.getLazadaLength()) ||
                        TextUtils.isEmpty(item.getLazadaWeight()) ||
                        TextUtils.isEmpty(item.getLazadaWigth())) {
                    ToastHelper.warningWithicon(getString(R.string.toast_please_fill_in_the_size));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 总和输入监听
     */
    TextWatcher lazadaInputTotalChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // One watcher is shared by the bulk price, stock and size fields, so afterTextChanged
            // cannot tell which field changed; it copies a value to every variant only for the
            // field that has focus. This stops fields that are not being edited from overwriting
            // per-variant values.
            if (productListAdapt != null) {
                // The bulk price is normalized by getSimpleNumberStr before it is copied.
                String totalTargetPrice = CommonUtils.getSimpleNumberStr(totalBulkPriceChangeInputView.getText().toString().trim());
                if (totalBulkPriceChangeInputView.hasFocus()) {
                    for (ProductDetailBean.ResultBean.StanProductsBean info : productListAdapt.getData()) {
                        info.setMineInputTargetPrice(totalTargetPrice);
                    }
                }
                if (bLazadaStore()) {
                    String totalWeight = CommonUtils.getSimpleNumberStr(bulkWeightChangeInputView.getText().toString().trim());
                    String totalWidth = CommonUtils.getSimpleNumberStr(bulkWidthChangeInputView.getText().toString().trim());
                    String totalHeight = CommonUtils.getSimpleNumberStr(bulkHeightChangeInputView.getText().toString().trim());
                    String totalLength = CommonUtils.getSimpleNumberStr(bulkLengthChangeInputView.getText().toString().trim());
                    for (ProductDetailBean.ResultBean.StanProductsBean item : productListAdapt.getData()) {
                        // Only the focused size or weight field is copied to every variant.
                        if (bulkWeightChangeInputView.hasFocus()) {
                            item.setLazadaWeight(totalWeight);
                        }
                        if (bulkWidthChangeInputView.hasFocus()) {
                            item.setLazadaWigth(totalWidth);
                        }
                        if (bulkHeightChangeInputView.hasFocus()) {
                            item.setLazadaHeight(totalHeight);
                        }
                        if (bulkLengthChangeInputView.hasFocus()) {
                            item.setLazadaLength(totalLength);
                        }
                    }
                }
                if (bEbayStore()) {
                    String total = totalInvenInputView.getText().toString().trim();
                    // Stock text that is not an integer is ignored, and valid values are copied
                    // only while the stock field has focus.
                    if (CommonUtils.canParseInt(total)) {
                        int num = Integer.parseInt(total);
                        if (totalInvenInputView.hasFocus()) {
                            for (ProductDetailBean.ResultBean.StanProductsBean info : productListAdapt.getData()) {
                                info.setMineInputInven(num);
                            }
                        }
                    }
                }
                // All rows are redrawn after each edit so they show the bulk values.
                refreshVisibleVariantItem();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering ends event delivery to this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否选择了 GSP 上架方式
     */
    private boolean bLazadaGSP() {
        // GSP is index 1 and only counts for a "cb" lazada store.
        return bCanSelectLazadaMethodType() && selectPublishMethodMethodTypePosition == 1;
    }

    /**
     * lazada的ASC
     */

    private boolean bLazadaASC() {
        // ASC is index 0 and only counts for a "cb" lazada store; since the index starts at 0,
        // such stores start in ASC mode.
        return bCanSelectLazadaMethodType() && selectPublishMethodMethodTypePosition == 0;
    }

    /**
     * 是否 shopify 店铺
     */
    private boolean bShopify() {
        // The store-type checks lower-case getTYPE() and so expect a non-null type whenever a
        // store is selected.
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "shopify".toLowerCase(Locale.ROOT));
    }


    private boolean bEbayStore() {
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "ebay".toLowerCase(Locale.ROOT));
    }

    /**
     * 是否有仓库
     */
    private boolean bExistSpecialWarehouse(String code) {
        // True when any inventory entry has exactly this country code; the comparison is
        // case-sensitive.
        boolean bExist = false;
        for (ProductStoreInventoryPojo.DataBean info : productDetail.getProductInventoryResult()) {
            if (!bExist && TextUtils.equals(code, info.getCountryCode())) {
                bExist = true;
            }
        }
        return bExist;
    }

    /**
     * 是否跨境
     */
    private boolean bCrossStore() {
        // True when a store is selected and its is_cb is null or 0.
        return selectStore != null && (selectStore.getIs_cb() == null || selectStore.getIs_cb() == 0);
    }

    /**
     * 是否lazada 店铺
     */
    private boolean bLazadaStore() {
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "lazada".toLowerCase(Locale.ROOT));
    }

    /**
     * 是否 woo 店铺
     */
    private boolean bWooaStore() {
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "woocommerce".toLowerCase(Locale.ROOT));
    }

    /**
     * 是否shopee店铺
     */
    private boolean bShoopeStore() {
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "shopee".toLowerCase(Locale.ROOT));
    }

    /**
     * lazada 的 cb 店铺 可以选择上架方式
     */
    private boolean bCanSelectLazadaMethodType() {
        // True only for a store of type "lazada" whose marketplaceUrl, lower-cased, is "cb".
        return selectStore != null && TextUtils.equals(selectStore.getTYPE().toLowerCase(Locale.ROOT), "lazada".toLowerCase(Locale.ROOT))
                && selectStore.getMarketplaceUrl() != null
                && TextUtils.equals("cb", selectStore.getMarketplaceUrl().toString().toLowerCase(Locale.ROOT));
    }

    /**
     * Puts the warehouse and push id in the intent; the product detail is read from the sticky
     * ProductDetailShippingMethodEvent instead.
     */
    public static void startActivityInstance(Activity activity, ProductDetailBean.ResultBean productDetailBean
            , ProductStoreInventoryPojo.DataBean countryBean, String pushId) {
        activity.startActivity(new Intent(activity, ProductListActivity.class)
                .putExtra(START_ACTIVITY_INTENT_SELECT_COUNTRY, countryBean)
                .putExtra(START_ACTIVITY_INTENT_PUSH_ID, pushId));
    }

    /**
     * Puts the last argument under START_RECOMMENDATION_ID, so initViews reads it as the
     * recommendation id and pushId stays null.
     */
    public static void startActivityInstance1(Activity activity, ProductDetailBean.ResultBean productDetailBean
            , ProductStoreInventoryPojo.DataBean countryBean, String pushId) {
        activity.startActivity(new Intent(activity, ProductListActivity.class)
                .putExtra(START_ACTIVITY_INTENT_SELECT_COUNTRY, countryBean)
                .putExtra(START_RECOMMENDATION_ID, pushId));
    }

    @Override
    protected void setMultiLanguage() {
        // Binds each static label or input view id to its string resource and language key; the
        // entries with an extra null argument are the selector views that use hint strings.
        super.setMultiLanguage();
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.shipFromLabelView, R.string.label_ship_from, LanguageCodeConstants.label_ship_from),
                mMLHelper.getMLP(R.id.selectWareHouseView, R.string.hint_please_select_ship_from, null, LanguageCodeConstants.hint_please_select_ship_from),
                mMLHelper.getMLP(R.id.storeLabelView, R.string.label_store, LanguageCodeConstants.label_store),
                mMLHelper.getMLP(R.id.selectStoreView, R.string.hint_please_select_store, null, LanguageCodeConstants.hint_please_select_store),
                mMLHelper.getMLP(R.id.storeLocatedLabelView, R.string.label_store_located, LanguageCodeConstants.label_store_located),
                mMLHelper.getMLP(R.id.categoryLabelView, R.string.label_category, LanguageCodeConstants.label_category),
                mMLHelper.getMLP(R.id.selectCategoryView, R.string.hint_please_select_category, null, LanguageCodeConstants.hint_please_select_category),
                mMLHelper.getMLP(R.id.shippingMethodLabelView, R.string.label_shipping_method_3, LanguageCodeConstants.label_shipping_method),
                mMLHelper.getMLP(R.id.bulkPriceChangeLabelView, R.string.label_bulk_price_change, LanguageCodeConstants.label_bulk_price_change),
                mMLHelper.getMLP(R.id.bulkWeightChangeLabelView, R.string.label_bulk_weight_change, LanguageCodeConstants.label_bulk_weight_change),
                mMLHelper.getMLP(R.id.bulkLengthChangeLabelView, R.string.label_bulk_length_change, LanguageCodeConstants.label_bulk_length_change),
                mMLHelper.getMLP(R.id.bulkWidthChangeLabelView, R.string.label_bulk_width_change, LanguageCodeConstants.label_bulk_width_change),
                mMLHelper.getMLP(R.id.bulkHeightChangeLabelView, R.string.label_bulk_height_change, LanguageCodeConstants.label_bulk_height_change),
                mMLHelper.getMLP(R.id.bulkListingChangeLabelView, R.string.label_bulk_listing_change, LanguageCodeConstants.label_bulk_listing_change),
                mMLHelper.getMLP(R.id.submitView, R.string.label_submit, LanguageCodeConstants.label_submit),
                mMLHelper.getMLP(R.id.titleView, R.string.title_listing, LanguageCodeConstants.title_listing)
        );
    }
}
