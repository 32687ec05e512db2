/*
 * Lets the user pick a shipping method for one product, shipping from a chosen warehouse to a
 * receiving country. It runs in one of two modes, product detail or product list, and list mode
 * locks the warehouse and store-type pickers. The product arrives through a sticky EventBus event,
 * and the warehouse, store type, earlier choices and mode arrive as intent extras. Control runs
 * from the presenter's reachable-country lookup to showCanReceiverCountryView, which settles the
 * country. From there getShippingMethod asks the presenter for methods and showResult fills the
 * list. Tapping a method fills in its country, store type, warehouse and mode, posts it as a
 * sticky event and closes the screen.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductDetailShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.events.ProductListShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.usual.GetCountryResponse;
import com.cj.dropshipping.dataCore.bean.request.product.GetShippingMethodRequest;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;
import com.cj.dropshipping.general.activity.tool.CountryNetSearchActivity;
import com.cj.dropshipping.general.mvp.contract.product.ShippingMethodContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ShippingMethodAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.LabelString;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情的选择国家物流方式
 */
public class ShippingMethodActivity extends BaseActivity<ShippingMethodAppPresenter> implements ShippingMethodContract.View {
    /**
     * Intent extra keys. Only the public ones are meant for other classes; the private keys are
     * written and read only by the starters and initEventAndData below.
     */
    public static final String START_ACTIVITY_SHIPPING_METHOD = "START_ACTIVITY_SHIPPING_METHOD";
    public static final String START_ACTIVITY_SHIPPING_COUNTRY_HOUSE = "START_ACTIVITY_SHIPPING_COUNTRY_HOUSE";
    public static final String START_ACTIVITY_SELECT_POSITION = "START_ACTIVITY_SELECT_POSITION";
    private static final String START_ACTIVITY_STORE_TYPE= "START_ACTIVITY_STORE_TYPE";
    private static final String START_ACTIVITY_METHOD_SELECT_COUNTRY = "START_ACTIVITY_METHOD_SELECT_COUNTRY";
    /**
     * Tag handed to CountryNetSearchActivity; the SelectCountryEvent handler acts only on events
     * carrying this same tag, so picks made for other screens are ignored.
     */
    private static final String AIM_TRANSLATE_COUNT_ACTIVITY = "AIM_TRANSLATE_COUNT_ACTIVITY";
    private static final String START_ACTIVITY_STORE_COUNTRY = "START_ACTIVITY_STORE_COUNTRY";//上架时所选国家
    private static final String START_ACTIVITY_SELECT_STORE = "START_ACTIVITY_SELECT_STORE";//上架时所选店铺
    private static final String START_ACTIVITY_METHOD_COUNTRY = "START_ACTIVITY_METHOD_COUNTRY";//上架时上次所选国家
    /**
     * Only the second starter sets this key; when it is absent, aim falls back to
     * START_AIM_PRODUCT_DETAIL.
     */
    private static final String START_ACTIVITY_AIM = "START_ACTIVITY_AIM";

    RecyclerView translateFreeRecyclerView;
    TextView aimCountryView;//收货国家
    TextView shippingFromView;//出货国家
    ImageView aimCountryArrowView;
    ImageView shippingFromArrowView;
    TextView shopTypeView;
    ImageView shopTypeArrowView;
    ImageView storeLocateArrowView;
    View shadeShippingLayoutView;//阴影
    RelativeLayout normalContentView;//正常的内容展示布局
    /**
     * Its country code is the shippingFrom value in every country and method request, and an
     * areaId of "1" switches the adapter to the single-price layout.
     */
    private ProductStoreInventoryPojo.DataBean countryHouse;//当前物流仓库
    /**
     * Compared by logistic name in the adapter to highlight the method picked earlier.
     */
    private String shippingMethod;//上次选择的物流方式
    /**
     * Replaced from the intent, with "Shopify" put back when the extra is empty.
     */
    private String shopType = "Shopify";

    View storeLocateLayout;//店铺所在地布局
    TextView storeLocateView;//店铺所在地

    private ShippingMethodAdapt shippingMethodAdapt;
    /**
     * Set only when a warehouse is picked from the bottom dialog.
     */
    private LabelString mineSelectCountryName;

    /**
     * Built on the first showSupportShopTypeListView call and reused afterwards.
     */
    private OptionsPickerView shopTypePickerView;//底部picker
    /**
     * The receiving country; every method request sends its id, and a null or nameless value stops
     * the method lookup.
     */
    private CountryBean selectCountry;
    /**
     * Filled by one of the sticky event handlers, not from the intent; without it the screen
     * closes at start-up.
     */
    private ProductDetailBean.ResultBean productDetail;//商品详情
    /**
     * Forwarded unchanged in the shipping method request.
     */
    private int selectPosition;//上次选择物流的位置
    public static final int START_AIM_PRODUCT_DETAIL=0;
    public static final int START_AIM_PRODUCT_LIST=1;
    private int aim = START_AIM_PRODUCT_DETAIL;
    View emptyLayout;
    /**
     * True only for the product list mode, where pickers are locked and the country comes from
     * intent codes.
     */
    private boolean bListAim() {
        return aim == START_AIM_PRODUCT_LIST;
    }
    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height so the list is not drawn under it;
        // done here because the base class asks for the layout id before setting up the views.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_shipping_method;
    }

    /**
     * The four warehouse checks match exact English area names; getDefaultShippingCountry uses
     * them to pick a default receiving country.
     */
    private boolean bFromChina(String areaEn) {
        return "China Warehouse".equals(areaEn);
    }

    private boolean bFromTHA(String areaEn) {
        // Two spellings are accepted for the Thai warehouse.
        return "Thailand Warehouse".equals(areaEn)||"Thai Warehouse".equals(areaEn);
    }

    private boolean bFromDE(String areaEn) {
        return "Germany Warehouse".equals(areaEn);
    }

    private boolean bFromUSA(String areaEn) {
        return "US Warehouse".equals(areaEn);
    }


    @Override
    protected void initEventAndData() {

        // Registering first lets a sticky product event that was already posted be delivered on
        // the main thread here, filling productDetail before the null check below.
        EventBus.getDefault().register(this);
        countryHouse = getIntent().getParcelableExtra(START_ACTIVITY_SHIPPING_COUNTRY_HOUSE);
        shippingMethod = getIntent().getStringExtra(START_ACTIVITY_SHIPPING_METHOD);
        shopType = getIntent().getStringExtra(START_ACTIVITY_STORE_TYPE);
        aim = getIntent().getIntExtra(START_ACTIVITY_AIM,START_AIM_PRODUCT_DETAIL);
        selectCountry = (CountryBean) getIntent().getSerializableExtra(START_ACTIVITY_METHOD_SELECT_COUNTRY);
        // An empty or missing store-type extra falls back to "Shopify".
        if(TextUtils.isEmpty(shopType)){
            shopType = "Shopify";
        }
        normalContentView = findViewById(R.id.normalContentView);

        translateFreeRecyclerView = findViewById(R.id.translateFreeRecyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        shadeShippingLayoutView = findViewById(R.id.shadeShippingLayoutView);

        shopTypeView = findViewById(R.id.shopTypeView);
        shopTypeArrowView = findViewById(R.id.shopTypeArrowView);
        shippingFromArrowView = findViewById(R.id.shippingFromArrowView);

        storeLocateLayout = findViewById(R.id.storeLocateLayout);
        storeLocateView = findViewById(R.id.storeLocateView);
        storeLocateArrowView = findViewById(R.id.storeLocateArrowView);
        // List mode hides the arrows and clears the store-location hint, matching the early
        // returns in the warehouse and store-type pickers.
        if (bListAim()) {
            storeLocateView.setHint("");
            storeLocateArrowView.setVisibility(View.GONE);
            shippingFromArrowView.setVisibility(View.GONE);
            shopTypeArrowView.setVisibility(View.GONE);
        } else {
            storeLocateView.setHint(R.string.hint_please_select_store_located);
            storeLocateArrowView.setVisibility(View.VISIBLE);
        }


        // Either event handler must already have supplied a product with an ID, otherwise the user
        // is warned and the screen closes.
        if (productDetail == null || TextUtils.isEmpty(productDetail.getID())) {
            ToastHelper.warningWithicon(getString(R.string.suggest_detail_cant_find));
            finish();
            return;
        }

        // Without a warehouse there is no shippingFrom code, so the screen closes.
        if (countryHouse == null) {
            finish();
            return;
        }


        findViewById(R.id.shippingLayoutView).setOnClickListener(view -> onSelectWareHouse());
        findViewById(R.id.shopTypeLayout).setOnClickListener(view -> onSelectShopType());
        findViewById(R.id.aimCountryLayout).setOnClickListener(view -> onSelectAimCountry());

        setNoneTextLabel(shopTypeView,shopType);

        // Read last, after the early exits, and used only for method requests.
        selectPosition = getIntent().getIntExtra(START_ACTIVITY_SELECT_POSITION,0);
        initViews();
    }

    private void initViews() {
        setTitle(getString(R.string.title_shipping_method));
        View headerView = findViewById(R.id.header_shipping_method);
        aimCountryView = headerView.findViewById(R.id.aimCountryView);
        shippingFromView = headerView.findViewById(R.id.shippingFromView);
        aimCountryArrowView = headerView.findViewById(R.id.aimCountryArrowView);

        // The warehouse's English area name is shown as the ship-from label.
        shippingFromView.setText(countryHouse.getAreaEn());
        aimCountryArrowView.setVisibility(View.VISIBLE);

        // List mode always looks up reachable countries first. Detail mode skips straight to the
        // method lookup when the caller passed a named country; otherwise it also asks for
        // countries and continues in showCanReceiverCountryView.
        if (bListAim()) {
            aimCountryView.setText("");
            mPresenter.getCanArriveCountry(shopType, getShippingFrom(), productDetail);
        } else {
            if (selectCountry != null && !TextUtils.isEmpty(selectCountry.getNameEn())){
                aimCountryView.setText(selectCountry.getNameEn());
                getShippingMethod();
            }
            else
                mPresenter.getCanArriveCountry(shopType, getShippingFrom(), productDetail);
        }

        translateFreeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        translateFreeRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; showResult later replaces its data.
        shippingMethodAdapt = new ShippingMethodAdapt(new ArrayList<TranslateFreeBean>());
        if(countryHouse!=null)
            shippingMethodAdapt.setCnWarehouse("1".equals(countryHouse.getAreaId()));
        shippingMethodAdapt.bindToRecyclerView(translateFreeRecyclerView);
        shippingMethodAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cost and first-leg info icons share one dialog helper, picked by type; the
                // last-leg icon shows its own note.
                if (view.getId() == R.id.icon_cost) {
                    showCostDialog(1);
                }else if (view.getId() == R.id.icon_serve) {
                    showCostDialog(2);
                }else if (view.getId() == R.id.icon_serve_last) {
                    new NormalSingleRemindDialog(ShippingMethodActivity.this).initDialog(
                            getString(R.string.label_from_overseas_warehouse_to_recipient))
                            .setClickButtonLabel(getString(R.string.label_ok)).show();
                }
            }
        });
        shippingMethodAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check guards against a click arriving after the data was swapped.
                if (shippingMethodAdapt != null && position<shippingMethodAdapt.getData().size()) {
                    TranslateFreeBean bean = shippingMethodAdapt.getData().get(position);
                    // The picked bean carries the full context, country, store type, warehouse and
                    // mode, so the sticky receiver needs nothing else from this screen.
                    bean.setCountryId(selectCountry.getId());
                    bean.setSelectCountry(selectCountry);
                    bean.setShopType(shopType);
                    bean.setShippingFrom(countryHouse);
                    bean.setTranslateAim(aim);
                    EventBus.getDefault().postSticky(adapter.getData().get(position));

                    finish();
                }
            }
        });

        // Hides the shade and store-location rows once the views exist.
        onShopTypeChangedStatus();
    }

    /**
     * Type 1 shows the note that remote and extra fees are not included; any other value shows the
     * China-to-overseas-warehouse note.
     */
    public void showCostDialog(int type){
        new NormalSingleRemindDialog(this).initDialog(
                getString(type == 1 ?R.string.label_remote_fee_and_additional_fee_not_included:R.string.label_from_cn_to_overseas_warehouse))
                .setClickButtonLabel(getString(R.string.label_ok)).show();
    }

    private void getShippingMethod() {

        // A country without an English name cannot be requested, so the user is told to pick one
        // and nothing is sent.
        if(TextUtils.isEmpty(selectCountry.getNameEn())){
            ToastHelper.warningWithicon(getString(R.string.label_please_select_country));
            return;
        }
        GetShippingMethodRequest request = new GetShippingMethodRequest();
        request.shopType = shopType;
        // shippingFrom is the warehouse country code, while country is the selected country's id,
        // not its name.
        request.shippingFrom = countryHouse.getCountryCode();
        request.country = selectCountry.getId();
        request.productDetail = productDetail;
        request.selectPosition = selectPosition;
        request.countryHouse = countryHouse;
        mPresenter.getShippingMethods(request,"");
    }

    /**
     * Both branches of the store-type state end the same way: the shade and the store-location row
     * are always hidden.
     */
    private void onShopTypeChangedStatus() {//改变shopType相关布局状态
        shadeShippingLayoutView.setVisibility(View.GONE);
        storeLocateLayout.setVisibility(View.GONE);

    }

    @Override
    public void showCanReceiverCountryView(List<ProductReceiverCountryListBean.DataBean> canReceiverCountryList) {
        //设置选中国家
        if (bListAim()) {
            // The country code is chosen in order: the last country the user picked, then the
            // store's country, then the warehouse's own country code.
            String selectCountryCode = getIntent().getStringExtra(START_ACTIVITY_METHOD_COUNTRY);//用户选择
            if(TextUtils.isEmpty(selectCountryCode)){
                selectCountryCode = getIntent().getStringExtra(START_ACTIVITY_STORE_COUNTRY);//用于上架界面
            }
            if (TextUtils.isEmpty(selectCountryCode)) {
                selectCountryCode = countryHouse.getCountryCode();
                // A warehouse code of "CH" becomes "US" in this fallback, while a "CH" from either
                // intent extra becomes "CN" just below.
                if (TextUtils.equals("CH",selectCountryCode)) {
                    selectCountryCode = "US";
                }
            }

            if(TextUtils.equals(selectCountryCode,"CH")){
                selectCountryCode = "CN";
            }


            boolean bRet = false;
            // The loop does not break, so if two entries share the code the last one wins.
            for (ProductReceiverCountryListBean.DataBean item : canReceiverCountryList) {
                if (TextUtils.equals(item.getCode(), selectCountryCode)) {
                    selectCountry = new CountryBean(item);
                    bRet = true;
                }
            }

            // With no code match, the first reachable country is used; with an empty list
            // selectCountry keeps its earlier value.
            if (!bRet && canReceiverCountryList.size() > 0) {
                selectCountry = new CountryBean(canReceiverCountryList.get(0));
            }

            if(selectCountry!=null)
            setNoneTextLabel(aimCountryView,selectCountry.getNameEn());
        } else {
            // Detail mode keeps the current country when its English name is in the list.
            // Otherwise it uses the warehouse default when listed, then the first entry, and null
            // when the list is empty. Example: a Germany Warehouse with no prior country and the
            // Germany default in the list picks that default.
            CountryBean defaultCountry = getDefaultShippingCountry();
            boolean bRet = false;
            boolean newSelectCountry = false;
            CountryBean newCountry = null;
            for (ProductReceiverCountryListBean.DataBean item : canReceiverCountryList) {
                if (selectCountry != null && TextUtils.equals(selectCountry.getNameEn(), item.getNameEn())){//根据名称判断
                bRet = true;}
                // The default is only matched when it has a name, so warehouses with no default
                // never match here.
                if(!TextUtils.isEmpty(defaultCountry.getNameEn()) && TextUtils.equals(item.getNameEn(),defaultCountry.getNameEn())) {
                    newSelectCountry = true;
                    newCountry = new CountryBean(item);
                }
            }
            if(!bRet){
                if(newSelectCountry)
                    selectCountry = newCountry;
                else if (canReceiverCountryList.size()>0) {//真不行则弹出第一个
                    selectCountry = new CountryBean(canReceiverCountryList.get(0));
                }else
                    selectCountry = null;
            }

            if(selectCountry!=null)
            aimCountryView.setText(selectCountry.getNameEn());
        }
        // The arrow is shown again here and hidden only in the no-country branch below.
        aimCountryArrowView.setVisibility(View.VISIBLE);

        if (selectCountry != null && !TextUtils.isEmpty(selectCountry.getNameEn())) {
            getShippingMethod();
        }else{
            // No usable country: the list is cleared, the empty view shown and the loading
            // indicator closed, since no method request will follow to close it.
            ToastHelper.warningWithicon(getString(R.string.toast_no_country_method));
            shippingMethodAdapt.setNewData(new ArrayList<TranslateFreeBean>());
            emptyLayout.setVisibility(View.VISIBLE);
            hideLoading();
            aimCountryArrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showNoReceiveCountryOrMethod() {
        aimCountryView.setText("");
        shippingMethodAdapt.setNewData(new ArrayList<TranslateFreeBean>());
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void onSelectWareHouse() {
        // List mode locks the warehouse, and a product with no inventory entries has nothing to
        // offer.
        if (bListAim()) {return;}
        if (productDetail.getProductInventoryResult() == null || productDetail.getProductInventoryResult().size() == 0)
            return;
        final LabelsBottomDialog selectCountryDialog = LabelsBottomDialog.newInstance(this);
        // Dialog labels are built in inventory order, so a dialog position maps straight back to
        // the same inventory entry.
        String[] areaNames = new String[productDetail.getProductInventoryResult().size()];
        for (int i = 0; i < productDetail.getProductInventoryResult().size(); i++) {
            areaNames[i] = ((ProductStoreInventoryPojo.DataBean) productDetail.getProductInventoryResult().get(i)).getAreaEn();
        }
        selectCountryDialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(areaNames, ""), new LabelsBottomDialog.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < productDetail.getProductInventoryResult().size()) {
                    mineSelectCountryName = (LabelString) selectCountryDialog.getLabels().get(position);
                    shippingFromView.setText(mineSelectCountryName.getLabel());
                    countryHouse = (ProductStoreInventoryPojo.DataBean) productDetail.getProductInventoryResult().get(position);
                    // Changing the warehouse clears the old methods and country, resets the layout
                    // mode, and restarts the flow from the reachable-country lookup.
                    shippingMethodAdapt.setNewData(new ArrayList<TranslateFreeBean>());
                    shippingMethodAdapt.setCnWarehouse("1".equals(countryHouse.getAreaId()));
                    emptyLayout.setVisibility(View.GONE);
                    aimCountryView.setText("");
                    mPresenter.getCanArriveCountry(shopType, getShippingFrom(), productDetail);
                }
            }
        });
        selectCountryDialog.showLabelsBottomDialog();
    }

    /**
     * Each later assignment overwrites the earlier one, and an unmatched area name keeps the blank
     * instance. US and China warehouses both default to the US country.
     */
    private CountryBean getDefaultShippingCountry() {
        CountryBean countryBean = CountryBean.getBlankInstance();
        countryBean = bFromTHA(countryHouse.getAreaEn()) ? ProductCountryManager.COUNTRY_TH : countryBean;
        countryBean = bFromDE(countryHouse.getAreaEn()) ? ProductCountryManager.COUNTRY_GE : countryBean;
        countryBean = bFromUSA((countryHouse.getAreaEn())) || bFromChina(countryHouse.getAreaEn()) ? ProductCountryManager.COUNTRY_US : countryBean;
        return countryBean;
    }

    public void onSelectShopType() {
        // Store type is fixed in list mode; otherwise the presenter fetches the supported types
        // and calls showSupportShopTypeListView.
        if (bListAim()) {return;}
            mPresenter.getSupportShopTypeList();
    }

    @Override
    public void showSupportShopTypeListView(final List<String> supportShopTypeList) {


        // The picker and its listener are built only on the first call, so the options and the
        // list the listener indexes stay those of that first call.
        if (shopTypePickerView == null)
            (shopTypePickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // A valid pick updates the label and restarts the reachable-country lookup for
                    // the new store type.
                    if (options1 < supportShopTypeList.size() && options1 >= 0) {
                        shopType = supportShopTypeList.get(options1);
                        setNoneTextLabel(shopTypeView, shopType);
                        onShopTypeChangedStatus();
                        mPresenter.getCanArriveCountry(shopType, getShippingFrom(), productDetail);
                    }
                }
            })).setPicker(supportShopTypeList);

        // Preselects the last entry equal to the current store type, or the first when none
        // matches.
        int selectPositon = 0;

        for (int i = 0; i < supportShopTypeList.size(); i++) {
            if (TextUtils.equals(supportShopTypeList.get(i), shopType))
                selectPositon = i;
        }

        shopTypePickerView.setSelectOptions(selectPositon);

        shopTypePickerView.show();
    }

    public void onSelectAimCountry() {
        // Detail mode opens the search only once a named country exists; list mode always opens
        // it.
        if (!bListAim() && ( selectCountry == null ||TextUtils.isEmpty(selectCountry.getNameEn())))
            return;

        CountryNetSearchActivity.startActivityInstance(this, AIM_TRANSLATE_COUNT_ACTIVITY, shopType
                , getShippingFrom(), productDetail.getPRODUCTTYPE(), productDetail.getSKU());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent selectCountryEvent) {
        // Only this screen's tagged event is taken and removed, so a sticky pick is used once and
        // other screens' picks stay untouched.
        if (AIM_TRANSLATE_COUNT_ACTIVITY.equals(selectCountryEvent.getAim())) {
            EventBus.getDefault().removeStickyEvent(selectCountryEvent);
            selectCountry = selectCountryEvent.getBrand();
            setNoneTextLabel(aimCountryView, selectCountry.getNameEn());
            getShippingMethod();
        }
    }


    private String getShippingFrom() {
        // The ship-from value sent with country lookups is the warehouse country code.
        return countryHouse.getCountryCode();
    }
    @Override
    public void showResult(List<TranslateFreeBean> translateFreeList) {
        // The incoming list is sorted before display, and the empty view follows the resulting
        // size.
        shippingMethodAdapt.replaceData(CommonUtils.sortTranslateList(translateFreeList));
        if(shippingMethodAdapt.getData().size()>0)
            emptyLayout.setVisibility(View.GONE);
        else
            emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the sticky handlers from firing on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starter for detail mode: it sets no mode extra, so aim stays at the detail default.
     */
    public static void startActivityInstance(Activity context, ProductDetailBean.ResultBean productDetail, ProductStoreInventoryPojo.DataBean countryHouse
            , String shippingMethod, int selectPosition, String shopType, CountryBean selectCountry, ProductReceiverCountryListBean.DataBean lastSelectCountry) {
        context.startActivity(new Intent(context, ShippingMethodActivity.class)
                .putExtra(START_ACTIVITY_SHIPPING_COUNTRY_HOUSE, countryHouse)
                .putExtra(START_ACTIVITY_SHIPPING_METHOD, shippingMethod)
                .putExtra(START_ACTIVITY_SELECT_POSITION, selectPosition)
                .putExtra(START_ACTIVITY_METHOD_SELECT_COUNTRY, selectCountry)
                .putExtra(START_ACTIVITY_STORE_TYPE, shopType));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ProductDetailShippingMethodEvent productDetailShippingMethodEvent) {
        // Removing the sticky event means a later open of this screen cannot get this product
        // again.
        if (productDetailShippingMethodEvent != null) {
            EventBus.getDefault().removeStickyEvent(productDetailShippingMethodEvent);
            this.productDetail = productDetailShippingMethodEvent.getProductDetail();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ProductListShippingMethodEvent productListEvent) {
        if (productListEvent != null) {
            EventBus.getDefault().removeStickyEvent(productListEvent);
            this.productDetail = productListEvent.getProductDetail();
        }
    }

    /**
     * Starter for list mode: besides the common extras it passes the mode, the store country, the
     * last chosen country code and the store.
     */
    public static void startActivityInstance(Activity context, ProductDetailBean.ResultBean productDetail,
                                             ProductStoreInventoryPojo.DataBean countryHouse, String shippingMethod, int selectPosition,
                                             String shopType, int isAppAim, String shopCountryId, String translateCountryId, ProductListMineStoreBean.ResultBean.ShoplistBean shopInfo) {
        context.startActivity(new Intent(context, ShippingMethodActivity.class)
                .putExtra(START_ACTIVITY_SHIPPING_COUNTRY_HOUSE, countryHouse)
                .putExtra(START_ACTIVITY_SHIPPING_METHOD, shippingMethod)
                .putExtra(START_ACTIVITY_SELECT_POSITION, selectPosition)
                .putExtra(START_ACTIVITY_STORE_TYPE, shopType)
                .putExtra(START_ACTIVITY_AIM, isAppAim)
                .putExtra(START_ACTIVITY_STORE_COUNTRY, shopCountryId)
                .putExtra(START_ACTIVITY_METHOD_COUNTRY, translateCountryId)
                .putExtra(START_ACTIVITY_SELECT_STORE, shopInfo)
        );


    }

    /**
     * Renders one shipping method per row and switches between a single-price layout and first-leg
     * plus last-leg costs.
     */
    class ShippingMethodAdapt extends BaseCenterAdapter<TranslateFreeBean, BaseViewHolder> {

        /**
         * Set from whether the current warehouse's areaId is "1", and read in convert.
         */
        private boolean cnWarehouse;
        public void setCnWarehouse(boolean cnWarehouse) {
            this.cnWarehouse = cnWarehouse;
        }
        public ShippingMethodAdapt(List<TranslateFreeBean> data) {
            super(R.layout.recycler_item_shipping_method,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TranslateFreeBean item) {
            super.convert(helper, item);
            helper.setText(R.id.translateNameView, item.getLogisticNameShow())
                    .setText(R.id.freeView, getString(R.string.label_dollar) + item.getPrice())
                    .setText(R.id.shippingCostServeLabelView, getString(R.string.label_dollar) + item.getFirstFreight())
                    .setText(R.id.lastCostServeLabelView, getString(R.string.label_dollar) + item.getTailFreight())
                    .setText(R.id.shippingCostView, getString(R.string.label_dollar) + item.getPrice())
                    .setText(R.id.translateTimeView, item.getAging()+" ")
                    .setText(R.id.tv_remark, item.getRemark()==null?"":item.getRemark().trim());

            // The remark row shows only when the trimmed remark is not blank.
            if (item.getRemark() != null && !TextUtils.isEmpty(item.getRemark().trim())) {
                helper.setGone(R.id.tv_remark, true);
            } else{
                helper.setGone(R.id.tv_remark, false);
            }

            // The light-cargo tag shows only when cast is "1".
            if ("1".equals(item.getCast())){
                helper.setGone(R.id.tv_light_weight_cargo, true);
            }else {
                helper.setGone(R.id.tv_light_weight_cargo, false);
            }

            // The platform tag shows only when shippingMode is 1, and tapping it explains that
            // tracking data comes from the selling platform.
            if (1 == item.getShippingMode()) {
                helper.setGone(R.id.tv_platform, true);
                helper.getView(R.id.tv_platform).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ToastHelper.normal("The logistics method is platform logistics, and the logistics order number and other information are all from the selling platform.");
                    }
                });
            }else {
                helper.setGone(R.id.tv_platform, false);
            }

            // Rows matching the earlier chosen method get the highlight background; others have it
            // cleared, since rows are reused.
            if (TextUtils.equals(shippingMethod, item.getLogisticName())) {
                helper.setBackgroundRes(R.id.ll_container, R.drawable.shipping_method_item_bg);
            } else {
                helper.setBackgroundRes(R.id.ll_container, 0);
            }

            // The remote fee row is hidden when the fee is empty or "0".
            if (!TextUtils.isEmpty(item.getRemoteFee()) && !"0".equals(item.getRemoteFee())) {
                helper.setGone(R.id.ll_remote_fee, true);
            } else {
                helper.setGone(R.id.ll_remote_fee, false);
            }

            // Registers these icons so taps reach the activity's child-click listener instead of
            // the row click.
            helper.addOnClickListener(R.id.icon_cost);
            helper.addOnClickListener(R.id.icon_serve);
            helper.addOnClickListener(R.id.icon_serve_last);

            // 中国仓只显示总价，海外仓显示头程与尾程费用
            helper.setGone(R.id.cnPriceLayout,cnWarehouse);
            helper.setGone(R.id.firstCostLayout,!cnWarehouse);
            helper.setGone(R.id.lastCostLayout,!cnWarehouse);
            helper.setGone(R.id.totalShippedView,!cnWarehouse);

        }

        @Override
        protected void setMultiLanguage(BaseViewHolder holder, TranslateFreeBean storeBean) {

        }

    }
    @Override
    protected void setMultiLanguage() {
        // Ties each static label to its string resource and its language-code key so it can be
        // shown in the current language.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.storeTypeLabelView, R.string.label_store_type, LanguageCodeConstants.label_store_type),
                mMLHelper.getMLP(R.id.storeLocatedLabelView, R.string.label_store_located, LanguageCodeConstants.label_store_located),
                mMLHelper.getMLP(R.id.shippingFromLabelView, R.string.label_Shipping_from, LanguageCodeConstants.label_shipping_from),
                mMLHelper.getMLP(R.id.shippingToLabelView, R.string.label_shipping_to_detail, LanguageCodeConstants.label_shipping_to),
                mMLHelper.getMLP(R.id.titleView, R.string.title_shipping_method, LanguageCodeConstants.title_shipping_method));
    }

    @Override
    public void showCountry(GetCountryResponse.DataBean dataBean) {

    }
}
