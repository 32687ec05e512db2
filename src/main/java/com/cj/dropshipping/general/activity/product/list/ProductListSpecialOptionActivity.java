/*
 * Collects platform-specific listing options for a Lazada, Shopee or eBay category and hands them
 * back through EventBus. The category arrives as a sticky
 * ProductListSpecilaOptionSelectCategoryEvent, and initViews builds one RecyclerView from one of
 * three adapters, chosen by the category type. All option rows and the Shopee logistics row share
 * one OptionsPickerView; whoever opens it first fills lastSelectOptionList and
 * lastSelectAdaptPosition so its callback knows where to write. eBay launches also bring a
 * station, shop id, email and optional shipping method in the intent, and shipping methods come
 * from the presenter through showMethodListView. onEnter validates the inputs, posts a sticky
 * TotalExtraOptionEvent and finishes.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductListSpecilaOptionSelectCategoryEvent;
import com.cj.dropshipping.dataCore.bean.events.TotalExtraOptionEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListedSpecificsPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductListSpecialOptionActivity extends BaseActivity<ProductListedSpecificsPresenter> implements ProductListContract.ProductListedSpecificsView {
    /**
     * Intent extra key for the eBay email. Only startActivityInstanceByEbay writes it, and only
     * initEbayIntentData reads it.
     */
    private static final String KEY_START_ACTIVITY_INTENT_EBAY_EMAIL = "START_ACTIVITY_INTENT_EBAY_EMAIL";

    /**
     * Marker value put in START_ACTIVITY_INTENT_BUNDLE2 for eBay launches. initEventAndData
     * compares against it to pick the title and to read the eBay extras.
     */
    private static final String KEY_EBAY = "EBAY";
    /**
     * Extra key for a preselected shipping method passed as Serializable. When it is absent,
     * initEbayIntentData asks the presenter for the method list.
     */
    public static final String START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD = "START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD";
    /**
     * Shared by all three adapters. Only one is bound, chosen by the category type once the sticky
     * event arrives.
     */
    RecyclerView optionRecyclerView;

    /************************shopee Layout************************************/
    View shopeeExtraInputLayout;
    /**
     * The four dimension fields are filled from the Shopee option in initViews. They write back
     * through shopeeTextWatch, and only while focused.
     */
    EditText weightInputView;
    EditText lengthInputView;
    EditText widthInputView;
    EditText heightInputView;
    /**
     * Shown only when the category has logistics. onEnter reads this visibility to decide whether
     * a logistic choice is required.
     */
    View shopeeLogisticLayout;
    TextView shippingValueView;
    /************************shopee Layout************************************/

    private OptionsPickerView optionsPickerView;
    /**
     * Created lazily on the first showMethodListView call and reused for every later method list.
     */
    private OptionsPickerView methodPickView;
    RelativeLayout normalContentView;

    TextView enterView;

    /**
     * Set by the sticky event handler and null until then. While it is null, bLazada, bShopee and
     * bEbay all return false.
     */
    private MineShopCategoryBean.ResultBean selectCategory;
    /**
     * Choices of the picker that is currently open. Row click handlers and onSelectShipping
     * replace it before showing optionsPickerView, and the picker callback indexes into it with
     * options1.
     */
    private List<String> lastSelectOptionList = new ArrayList<>();
    /**
     * Index into the bound adapter's data list that the open picker writes to. For eBay the header
     * count is already subtracted, so it is a data index, not an adapter position.
     */
    private int lastSelectAdaptPosition;
    /**
     * Sentinel meaning the open picker lists Shopee logistics. It is negative, so it cannot
     * collide with a row index.
     */
    private final int LAST_ADAPT_POSITON_BY_SHIPPING = -998;

    private LazadaSpecialAdapt lazadaSpecialAdapt;
    private ShopeeSpecialAdapt shopeeSpecialAdapt;

    private EbaySpecialAdapt ebaySpecialAdapt;
    /**
     * Comes from the intent or from methodPickView. onEnter refuses to finish while it is null and
     * posts it as its own sticky event.
     */
    private ProductListEbayMethodsPojo.DataBean selectMethod;
    /**
     * Latest list from showMethodListView. The method picker callback reads this field, so
     * reassigning it keeps the callback in step with the most recent setPicker call.
     */
    private List<ProductListEbayMethodsPojo.DataBean> methodList = new ArrayList<>();
    /**
     * Read only on the eBay path. shopId and the station code are the arguments for every
     * getEbayMethods request.
     */
    private String shopId, ebayEmail;
    private ProductReceiverCountryListBean.DataBean station;

    //ebay layout
    private EditText emailValueView;
    /**
     * Assigned from the eBay header in setEbayViews, so both stay null on Lazada and Shopee
     * screens.
     */
    private TextView methodValueView;

    @Override
    protected int getLayoutId() {
        // Set before the layout id is returned, so the window pans instead of resizing when the
        // keyboard opens over the input fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return R.layout.activity_product_list_special_option;
    }

    @Override
    protected void initEventAndData() {


        // eBay launches are recognized by the marker extra. Their intent data is read here, before
        // EventBus registration below.
        if (TextUtils.equals(getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE2), KEY_EBAY)) {
            setTitle(getString(R.string.label_ebay_others));
            initEbayIntentData();
        } else {
            setTitle(getString(R.string.label_specifics));
        }
        enterView.setVisibility(View.VISIBLE);


        // Registering delivers any sticky category event already posted, and its handler runs
        // initViews. The eBay intent data must therefore be read first, because setEbayViews uses
        // ebayEmail and selectMethod.
        EventBus.getDefault().register(this);
    }

    /**
     * Finishes the screen if the station JSON is missing, the shop id is empty, or the parsed
     * station has no code. Without a preselected method it requests the method list with the flag
     * false; the header method row requests it with true.
     */
    private void initEbayIntentData() {
        String stationBean = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (stationBean == null || TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
        station = new Gson().fromJson(stationBean, ProductReceiverCountryListBean.DataBean.class);
        if (station == null || TextUtils.isEmpty(station.getCode())) {
            finish();
            return;
        }

        ebayEmail = getIntent().getStringExtra(KEY_START_ACTIVITY_INTENT_EBAY_EMAIL);


        // Null when the caller passed no method, which triggers the request below.
        selectMethod = (ProductListEbayMethodsPojo.DataBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD);

        if (selectMethod == null) {
            mPresenter.getEbayMethods(shopId, station.getCode(), false);
        }


    }

    /**
     * Leaves methodValueView untouched when no method has been chosen yet.
     */
    private void setEbayMethodViews() {
        if (selectMethod != null) {
            setNoneTextLabel(methodValueView, selectMethod.getShippingService());
        }
    }

    /**
     * Runs once the category is known. It finishes early when there is no category, when a Lazada
     * category lacks its option or brand list, or when a Shopee category lacks its option or
     * attributes. Then at most one platform block runs, since the type checks are exclusive, and
     * the shared picker is built last.
     */
    private void initViews() {
        if (selectCategory == null || (bLazada() && (selectCategory.getLazadaOptionLst() == null || selectCategory.getBrandList() == null))) {
            finish();
            return;
        }

        if (bShopee() && (selectCategory.getShopeeOption() == null || selectCategory.getShopeeOption().getAttributes() == null)) {
            finish();
            return;
        }
        // Hidden by default; only the Shopee block below shows it.
        shopeeExtraInputLayout.setVisibility(View.GONE);

        if (bLazada()) {
            shopeeExtraInputLayout.setVisibility(View.GONE);
            // Lazada rows are first read as a JSON list from START_ACTIVITY_INTENT_BUNDLE. If that
            // gives null or an empty list, rows are built from the category instead: a Brand row
            // followed by the qualifying Lazada options.
            List<LazadaInputOptionBean.ResultBean> resultBeanList = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE),
                    new TypeToken<List<LazadaInputOptionBean.ResultBean>>() {
                    }.getType());
            if (resultBeanList == null || resultBeanList.size() == 0) {
                resultBeanList = new ArrayList<>();


                // The Brand row gets a recommendation list, so the adapter shows it as a picker
                // rather than a text input.
                LazadaInputOptionBean.ResultBean brandBean = new LazadaInputOptionBean.ResultBean();
                brandBean.setLabel("Brand");
                brandBean.setName("brand");
                brandBean.setType("singleSelect");
                // The Brand row starts on the first brand value, if there is one, and every brand
                // value becomes a picker choice.
                if (!selectCategory.getBrandList().isEmpty()) {
                    brandBean.setMineInputValue(selectCategory.getBrandList().get(0).getValue());
                }


                List<String> brandOptionList = new ArrayList<>();
                for (LazadaBrandDataBean.ResultBean brandName : selectCategory.getBrandList()) {
                    brandOptionList.add(brandName.getValue());
                }
                brandBean.setValueRecommendations(brandOptionList);


                resultBeanList.add(brandBean);



                // Skips variation specifics and options with no recommendations. For example,
                // options A (variation), B (two values) and C (none) give the rows Brand and B.
                for (LazadaInputOptionBean.ResultBean optionBean : selectCategory.getLazadaOptionLst()) {
                    if (optionBean.isVariationSpecifics() || optionBean.getValueRecommendations() == null || optionBean.getValueRecommendations().size() <= 0) {
                        continue;
                    }
                    resultBeanList.add(optionBean);
                }

            }


            lazadaSpecialAdapt = new LazadaSpecialAdapt(resultBeanList);
            optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            lazadaSpecialAdapt.bindToRecyclerView(optionRecyclerView);

        }

        if (bShopee()) {
            shopeeExtraInputLayout.setVisibility(View.VISIBLE);

            // Only mandatory attributes become rows, so the adapter data and the attributes posted
            // by onEnter hold only those.
            List<ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean> resultBeanList = new ArrayList<>();
            if (selectCategory.getShopeeOption().getAttributes() != null) {
                for (ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean optionBean : selectCategory.getShopeeOption().getAttributes()) {
                    if (!optionBean.isIs_mandatory()) {
                        continue;
                    }
                    resultBeanList.add(optionBean);
                }
            }

            shopeeSpecialAdapt = new ShopeeSpecialAdapt(resultBeanList);
            optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            shopeeSpecialAdapt.bindToRecyclerView(optionRecyclerView);

            // The dimension fields are filled before the watchers are attached at the end of this
            // block, so the fill does not go through shopeeTextWatch.
            weightInputView.setText(selectCategory.getShopeeOption().getWeight());
            lengthInputView.setText(selectCategory.getShopeeOption().getPackage_length());
            widthInputView.setText(selectCategory.getShopeeOption().getPackage_width());
            heightInputView.setText(selectCategory.getShopeeOption().getPackage_height());
            if (selectCategory.getShopeeOption().getMineSelectLogistic() != null) {
                setNoneTextLabel(shippingValueView, selectCategory.getShopeeOption().getMineSelectLogistic().getLogistic_name());
            }

            if (selectCategory.getShopeeOption().getShopeeCategoryLogisticList() != null && selectCategory.getShopeeOption().getShopeeCategoryLogisticList().size() > 0) {
                shopeeLogisticLayout.setVisibility(View.VISIBLE);
            } else {
                shopeeLogisticLayout.setVisibility(View.GONE);
            }


            weightInputView.addTextChangedListener(shopeeTextWatch);
            lengthInputView.addTextChangedListener(shopeeTextWatch);
            widthInputView.addTextChangedListener(shopeeTextWatch);
            heightInputView.addTextChangedListener(shopeeTextWatch);
        }

        if (bEbay()) {
            setEbayViews();
        }

        // One picker serves Lazada rows, Shopee rows, eBay rows and Shopee logistics. The callback
        // routes the choice using lastSelectAdaptPosition and lastSelectOptionList, as left by
        // whoever opened it.
        optionsPickerView = ViewUtils.getCustomPickerView(ProductListSpecialOptionActivity.this, normalContentView, (options1, option2, options3, v) -> {
            // The logistic is taken by index from the category's list. This works because
            // onSelectShipping builds the picker names in the same order.
            if (lastSelectAdaptPosition == LAST_ADAPT_POSITON_BY_SHIPPING && (selectCategory.getShopeeOption().getShopeeCategoryLogisticList() != null)) {
                if (options1 < selectCategory.getShopeeOption().getShopeeCategoryLogisticList().size()){
                    selectCategory.getShopeeOption().setMineSelectLogistic(selectCategory.getShopeeOption().getShopeeCategoryLogisticList().get(options1));
                    setNoneTextLabel(shippingValueView, selectCategory.getShopeeOption().getMineSelectLogistic().getLogistic_name());
                }
            } else if (options1 < lastSelectOptionList.size()) {

                if (bLazada() && lazadaSpecialAdapt != null && lastSelectAdaptPosition < lazadaSpecialAdapt.getData().size()) {
                    lazadaSpecialAdapt.getData().get(lastSelectAdaptPosition).setMineInputValue(lastSelectOptionList.get(options1));
                    lazadaSpecialAdapt.notifyItemChanged(lastSelectAdaptPosition);
                } else if (bShopee() && shopeeSpecialAdapt != null && lastSelectAdaptPosition < shopeeSpecialAdapt.getData().size()) {
                    shopeeSpecialAdapt.getData().get(lastSelectAdaptPosition).setMineInputValue(lastSelectOptionList.get(options1));
                    shopeeSpecialAdapt.notifyItemChanged(lastSelectAdaptPosition);
                } else if (bEbay() && ebaySpecialAdapt != null && lastSelectAdaptPosition < ebaySpecialAdapt.getData().size()) {
                    ebaySpecialAdapt.getData().get(lastSelectAdaptPosition).setMineInputValue(lastSelectOptionList.get(options1));
                    // lastSelectAdaptPosition holds a data index, so the header count is added
                    // back. With one header, data index 2 refreshes adapter position 3.
                    ebaySpecialAdapt.notifyItemChanged(lastSelectAdaptPosition + ebaySpecialAdapt.getHeaderLayoutCount());
                }
            }
        });


    }

    /**
     * Splits the eBay options. UPC, EAN and ISBN go to edit fields in the header, and the rest
     * become adapter rows. The header beans are the same objects still held in selectCategory's
     * list, so onEnter's check covers them too.
     */
    private void setEbayViews() {


        List<EbaySpecialOptionListBean.EbayOptionBean> allDataList = new ArrayList<>();
        List<EbaySpecialOptionListBean.EbayOptionBean> needHeaderList = new ArrayList<>();

        if (selectCategory.getEbayOptionList() != null) {
            for (EbaySpecialOptionListBean.EbayOptionBean optionBean : selectCategory.getEbayOptionList()) {
                if (TextUtils.equals(optionBean.getName(), "UPC") || TextUtils.equals(optionBean.getName(), "EAN") || TextUtils.equals(optionBean.getName(), "ISBN")) {
                    needHeaderList.add(optionBean);
                } else {
                    allDataList.add(optionBean);
                }
            }
        }

        ebaySpecialAdapt = new EbaySpecialAdapt(allDataList);

        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ebaySpecialAdapt.bindToRecyclerView(optionRecyclerView);


        View headerView = View.inflate(this, R.layout.header_product_listed_sepecifics, null);
        // Keeps the header visible alongside the adapter's empty view when allDataList has no
        // rows.
        ebaySpecialAdapt.setHeaderFooterEmpty(true, true);
        ebaySpecialAdapt.setHeaderView(headerView);

        methodValueView = headerView.findViewById(R.id.methodValueView);
        emailValueView = headerView.findViewById(R.id.emailValueView);
        // Prefills the email from the intent, or leaves it empty.
        emailValueView.setText(!TextUtils.isEmpty(ebayEmail) ? ebayEmail : "");

        setEbayMethodViews();
        // Tapping the method row hides the keyboard and asks the presenter for methods. The answer
        // arrives in showMethodListView, which opens methodPickView.
        headerView.findViewById(R.id.methodLayout).setOnClickListener(v -> {
            moudle.cj.common.utils.CommonUtils.hideInput(getCurrentFocus());

            mPresenter.getEbayMethods(shopId, station.getCode(), true);
        });

        // Each header field is shown only when its option exists. Its text is prefilled before the
        // watcher is added, so the prefill is not written back.
        if (!CommonUtils.listIsEmpty(needHeaderList)) {
            for (EbaySpecialOptionListBean.EbayOptionBean optionBean : needHeaderList) {
                if (TextUtils.equals(optionBean.getName(), "UPC")) {
                    headerView.findViewById(R.id.upcLayout).setVisibility(View.VISIBLE);
                    EditText upcEdit = headerView.findViewById(R.id.upcValueView);
                    if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                        upcEdit.setText(optionBean.getMineInputValue());
                    }
                    upcEdit.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            super.onTextChanged(charSequence, start, before, count);
                            // Only typing by the user is stored; programmatic text changes on an
                            // unfocused field are ignored.
                            if (upcEdit.hasFocus()) {
                                optionBean.setMineInputValue(upcEdit.getText().toString());
                            }
                        }
                    });
                } else if (TextUtils.equals(optionBean.getName(), "EAN")) {
                    headerView.findViewById(R.id.eanLayout).setVisibility(View.VISIBLE);
                    EditText eanEdit = headerView.findViewById(R.id.eanValueView);
                    if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                        eanEdit.setText(optionBean.getMineInputValue());
                    }
                    eanEdit.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            super.onTextChanged(charSequence, start, before, count);
                            if (eanEdit.hasFocus()) {
                                optionBean.setMineInputValue(eanEdit.getText().toString());
                            }
                        }
                    });
                } else if (TextUtils.equals(optionBean.getName(), "ISBN")) {
                    headerView.findViewById(R.id.isbnLayout).setVisibility(View.VISIBLE);
                    EditText isbnEdit = headerView.findViewById(R.id.isbnValueView);
                    if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                        isbnEdit.setText(optionBean.getMineInputValue());
                    }
                    isbnEdit.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            super.onTextChanged(charSequence, start, before, count);
                            if (isbnEdit.hasFocus()) {
                                optionBean.setMineInputValue(isbnEdit.getText().toString());
                            }
                        }
                    });
                }
            }
        }

    }


    /**
     * Sticky subscriber delivered on the main thread. Removing the sticky event stops later
     * registrations from receiving the same category again. initViews runs even for a null event
     * and then finishes unless a category is already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(ProductListSpecilaOptionSelectCategoryEvent event) {

        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            selectCategory = event.getSelectCategory();
        }


        initViews();
    }

    /**
     * One watcher serves all four dimension fields. The focus checks make sure only the field
     * being edited writes its value, passed through getSimpleNumberStr, into the Shopee option.
     */
    TextWatcher shopeeTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (weightInputView.hasFocus()) {
                selectCategory.getShopeeOption().setWeight(CommonUtils.getSimpleNumberStr(weightInputView.getText().toString()));
            }
            if (lengthInputView.hasFocus()) {
                selectCategory.getShopeeOption().setPackage_length(CommonUtils.getSimpleNumberStr(lengthInputView.getText().toString()));
            }
            if (widthInputView.hasFocus()) {
                selectCategory.getShopeeOption().setPackage_width(CommonUtils.getSimpleNumberStr(widthInputView.getText().toString()));
            }
            if (heightInputView.hasFocus()) {
                selectCategory.getShopeeOption().setPackage_height(CommonUtils.getSimpleNumberStr(heightInputView.getText().toString()));
            }
        }
    };


    /**
     * Presenter callback with the eBay shipping methods. It preselects the entry whose shipping
     * service matches the current method; the last match wins and the default is 0. For example,
     * with list A, B, C and B selected, position 1 is preselected.
     */
    @Override
    public void showMethodListView(List<ProductListEbayMethodsPojo.DataBean> shippingServiceLst) {

        // Stored before the picker may be created, so the callback bounds-checks against the list
        // that is about to be shown.
        methodList = shippingServiceLst;
        if (methodPickView == null) {
            methodPickView = ViewUtils.getCustomPickerView(ProductListSpecialOptionActivity.this, normalContentView, (options1, option2, options3, v) -> {
                if (options1 < methodList.size() && options1 >= 0) {
                    selectMethod = methodList.get(options1);
                    setEbayMethodViews();
                }
            });
        }


        int selectedPosition = 0;
        if (selectMethod != null) {
            for (int i = 0; i < shippingServiceLst.size(); i++) {
                if (TextUtils.equals(shippingServiceLst.get(i).getShippingService(), selectMethod.getShippingService())) {
                    selectedPosition = i;
                }
            }
        }

        methodPickView.setPicker(shippingServiceLst);
        methodPickView.setSelectOptions(selectedPosition);
        methodPickView.show();

    }


    /**
     * Opens the shared picker with logistic names and preselects the current logistic by name, or
     * 0 if none matches. It does nothing when the category, its Shopee option or its logistics
     * list is null. The sentinel makes the callback store a logistic instead of an option value.
     */
    public void onSelectShipping() {
        if (selectCategory == null || selectCategory.getShopeeOption() == null || selectCategory.getShopeeOption().getShopeeCategoryLogisticList() == null) {
            return;
        }

        int selectedPosition = 0;
        lastSelectOptionList = new ArrayList<>();
        for (int i = 0; i < selectCategory.getShopeeOption().getShopeeCategoryLogisticList().size(); i++) {
            String optionStr = selectCategory.getShopeeOption().getShopeeCategoryLogisticList().get(i).getLogistic_name();
            lastSelectOptionList.add(optionStr);

            if (selectCategory.getShopeeOption().getMineSelectLogistic() != null
                    && TextUtils.equals(optionStr, selectCategory.getShopeeOption().getMineSelectLogistic().getLogistic_name())) {
                selectedPosition = i;
            }
        }


        lastSelectAdaptPosition = LAST_ADAPT_POSITON_BY_SHIPPING;
        optionsPickerView.setPicker(lastSelectOptionList);
        optionsPickerView.setSelectOptions(selectedPosition);
        optionsPickerView.show();
    }

    /**
     * Validates per platform, then posts a sticky TotalExtraOptionEvent and finishes. Any failed
     * check shows a toast and keeps the screen open. If no platform adapter exists, nothing
     * happens.
     */
    public void onEnter() {
        if (bLazada() && lazadaSpecialAdapt != null) {


            // Lazada requires a non-empty value in every row. The event then carries the rows
            // themselves, plus the shop type.
            for (LazadaInputOptionBean.ResultBean optionBean : lazadaSpecialAdapt.getData()) {
                if (TextUtils.isEmpty(optionBean.getMineInputValue()))
                {
                    ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
                    return;
                }
            }


            TotalExtraOptionEvent event = new TotalExtraOptionEvent();
            event.setBrandOption(lazadaSpecialAdapt.getData());
            event.setShopType(selectCategory.getType());

            EventBus.getDefault().postSticky(event);
            ProductListSpecialOptionActivity.this.finish();
        } else if (bShopee() && shopeeSpecialAdapt != null) {
            for (ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean optionBean : shopeeSpecialAdapt.getData()) {
                if (TextUtils.isEmpty(optionBean.getMineInputValue()) && optionBean.isIs_mandatory()) {
                    ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
                    return;
                }
            }
            // All four Shopee dimensions are required. Their values come from the initial fill or
            // from shopeeTextWatch.
            if (TextUtils.isEmpty(selectCategory.getShopeeOption().getWeight())
                    || TextUtils.isEmpty(selectCategory.getShopeeOption().getPackage_height())
                    || TextUtils.isEmpty(selectCategory.getShopeeOption().getPackage_width())
                    || TextUtils.isEmpty(selectCategory.getShopeeOption().getPackage_length()))
            {
                ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
                return;
            }

            // A logistic is required only when the logistics layout is visible, that is, when the
            // category offers at least one.
            if (shopeeLogisticLayout.getVisibility() == View.VISIBLE && selectCategory.getShopeeOption().getMineSelectLogistic() == null)
            {
                ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
                return;
            }

            TotalExtraOptionEvent event = new TotalExtraOptionEvent();
            // Writes the adapter's mandatory rows back as the attributes, so the posted category
            // carries only those.
            selectCategory.getShopeeOption().setAttributes(shopeeSpecialAdapt.getData());
            event.setShopType(selectCategory.getType());
            event.setSelectCategory(selectCategory);

            EventBus.getDefault().postSticky(event);
            ProductListSpecialOptionActivity.this.finish();
        } else if (bEbay() && ebaySpecialAdapt != null) {
            // Checks run in order: a valid email, then a chosen method, then a value for each
            // option.
            if (emailValueView.getText() == null || !CommonUtils.isValidEmail(emailValueView.getText().toString().trim())) {
                ToastHelper.warningWithicon(getString(R.string.label_please_enter_correct_paypal_email));
                return;
            } else if (selectMethod == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_fill_in_shipping_limits));
                return;
            }



            // Iterates the full eBay option list, including the UPC, EAN and ISBN beans edited in
            // the header.
            if (!CommonUtils.listIsEmpty(selectCategory.getEbayOptionList())) {
                for (EbaySpecialOptionListBean.EbayOptionBean optionBean : selectCategory.getEbayOptionList()) {
                    if (TextUtils.isEmpty(optionBean.getMineInputValue())) {
                        ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
                        return;
                    }
                }
            }


            // The method is posted as its own sticky event before the TotalExtraOptionEvent.
            EventBus.getDefault().postSticky(selectMethod);

            TotalExtraOptionEvent event = new TotalExtraOptionEvent();
            event.setSelectCategory(selectCategory);
            event.setShopType(selectCategory.getType());
            event.setEbayEmail(emailValueView.getText().toString().trim());

            EventBus.getDefault().postSticky(event);
            ProductListSpecialOptionActivity.this.finish();
        }


    }

    /**
     * Compares types case-insensitively under Locale.ROOT, so "Lazada" and "LAZADA" both match.
     * Returns false while no category is set; the same holds for the Shopee and eBay checks below.
     */
    private boolean bLazada() {
        return selectCategory != null && TextUtils.equals(selectCategory.getType().toLowerCase(Locale.ROOT), "lazada".toLowerCase(Locale.ROOT));
    }

    private boolean bShopee() {
        return selectCategory != null && TextUtils.equals(selectCategory.getType().toLowerCase(Locale.ROOT), "shopee".toLowerCase(Locale.ROOT));
    }

    private boolean bEbay() {
        return selectCategory != null && TextUtils.equals(selectCategory.getType().toLowerCase(Locale.ROOT), "ebay".toLowerCase(Locale.ROOT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the given string under START_ACTIVITY_INTENT_BUNDLE, the extra initViews parses as a
     * JSON list of Lazada rows.
     */
    public static void startActivityInstance(Activity activity, String shopId) {
        Intent intent = new Intent(activity, ProductListSpecialOptionActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, shopId);
        activity.startActivity(intent);
    }

    /**
     * No extras, so the title is the non-eBay one and Lazada rows are built from the category.
     */
    public static void startActivityInstance(Activity activity) {
        Intent intent = new Intent(activity, ProductListSpecialOptionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The station travels as JSON and the method as Serializable. The marker extra routes
     * initEventAndData to initEbayIntentData.
     */
    public static void startActivityInstanceByEbay(Activity activity, ProductReceiverCountryListBean.DataBean station,
                                                   String shopId, ProductListEbayMethodsPojo.DataBean selectMethod, String ebayEmail) {
        Intent intent = new Intent(activity, ProductListSpecialOptionActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(station));
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, shopId);
        intent.putExtra(KEY_START_ACTIVITY_INTENT_EBAY_EMAIL, ebayEmail);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE2, KEY_EBAY);
        intent.putExtra(START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD, selectMethod);
        activity.startActivity(intent);
    }

    /**
     * A row shows a picker when the option has recommendations, otherwise a text input. On an
     * empty value both views are cleared, so recycled holders drop text from earlier rows.
     */
    private class LazadaSpecialAdapt extends BaseQuickAdapter<LazadaInputOptionBean.ResultBean, BaseViewHolder> {

        public LazadaSpecialAdapt(List<LazadaInputOptionBean.ResultBean> optionList) {
            super(R.layout.recycler_item_product_special_option, optionList);
        }

        @Override
        protected void convert(BaseViewHolder helper, LazadaInputOptionBean.ResultBean optionBean) {
            helper.setText(R.id.nameView, optionBean.getLabel());

            boolean showOptions = optionBean.getValueRecommendations() != null && optionBean.getValueRecommendations().size() != 0;

            helper.setGone(R.id.valueInputLayout, !showOptions);
            helper.setGone(R.id.valueSelectLayout, showOptions);

            if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                if (showOptions)
                    helper.setText(R.id.selectValueView, optionBean.getMineInputValue());
                else
                    helper.setText(R.id.valueInputView, optionBean.getMineInputValue());
            } else {
                helper.setText(R.id.selectValueView, "");
                helper.setText(R.id.valueInputView, "");
            }
            if (showOptions) {

                // Builds the picker list from this row's recommendations and preselects the
                // current value, or 0 if none matches. With no header, the adapter position is
                // used directly as the data index.
                helper.getView(R.id.valueSelectLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        lastSelectOptionList = new ArrayList<>();

                        int selectedPosition = 0;
                        for (int i = 0; i < optionBean.getValueRecommendations().size(); i++) {
                            String optionStr = optionBean.getValueRecommendations().get(i);
                            lastSelectOptionList.add(optionStr);

                            if (TextUtils.equals(optionStr, optionBean.getMineInputValue())) {
                                selectedPosition = i;
                            }
                        }


                        lastSelectAdaptPosition = helper.getAdapterPosition();
                        optionsPickerView.setPicker(lastSelectOptionList);
                        optionsPickerView.setSelectOptions(selectedPosition);
                        optionsPickerView.show();

                    }
                });

            }
        }
    }

    /**
     * Shopee rows follow the same picker-or-input split. Input rows swap their text watcher on
     * every bind.
     */
    private class ShopeeSpecialAdapt extends BaseQuickAdapter<ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean, BaseViewHolder> {

        public ShopeeSpecialAdapt(List<ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean> optionList) {
            super(R.layout.recycler_item_product_special_option, optionList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopeeInputOptionBean.ShopeeOptionResultBean.AttributesBean optionBean) {
            helper.setText(R.id.nameView, optionBean.getAttribute_name());

            boolean showOptions = optionBean.getOptions() != null && optionBean.getOptions().size() != 0;

            helper.setGone(R.id.valueInputLayout, !showOptions);
            helper.setGone(R.id.valueSelectLayout, showOptions);

            if (showOptions) {
                if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                    helper.setText(R.id.selectValueView, optionBean.getMineInputValue());
                } else {
                    helper.setText(R.id.selectValueView, "");
                }

                helper.getView(R.id.valueSelectLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        lastSelectOptionList = new ArrayList<>();

                        int selectedPosition = 0;
                        for (int i = 0; i < optionBean.getOptions().size(); i++) {
                            String optionStr = optionBean.getOptions().get(i);
                            lastSelectOptionList.add(optionStr);

                            if (TextUtils.equals(optionStr, optionBean.getMineInputValue())) {
                                selectedPosition = i;
                            }
                        }


                        lastSelectAdaptPosition = helper.getAdapterPosition();
                        optionsPickerView.setPicker(lastSelectOptionList);
                        optionsPickerView.setSelectOptions(selectedPosition);
                        optionsPickerView.show();

                    }
                });

            } else {


                EditText editText = helper.getView(R.id.valueInputView);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // A recycled EditText still carries the watcher of the bean it showed before.
                // Removing it through the view tag stops typing from writing into that old bean.
                if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher textWatch = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (editText.hasFocus()) {
                            optionBean.setMineInputValue(editText.getText().toString());
                        }
                    }
                };
                editText.setTag((textWatch));

                // The text is set before the new watcher is attached, so rebinding does not write
                // the value back.
                if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                    helper.setText(R.id.valueInputView, optionBean.getMineInputValue());
                } else {
                    helper.setText(R.id.valueInputView, "");
                }

                editText.addTextChangedListener(textWatch);

            }
        }
    }

    /**
     * eBay rows sit below a header, so picker positions are converted between adapter and data
     * indices.
     */
    private class EbaySpecialAdapt extends BaseQuickAdapter<EbaySpecialOptionListBean.EbayOptionBean, BaseViewHolder> {

        public EbaySpecialAdapt(List<EbaySpecialOptionListBean.EbayOptionBean> optionList) {
            super(R.layout.recycler_item_product_special_option, optionList);
        }

        @Override
        protected void convert(BaseViewHolder helper, EbaySpecialOptionListBean.EbayOptionBean optionBean) {
            helper.setText(R.id.nameView, optionBean.getName());

            boolean showOptions = optionBean.getValueRecommendations() != null && optionBean.getValueRecommendations().size() != 0;

            helper.setGone(R.id.valueInputLayout, !showOptions);
            helper.setGone(R.id.valueSelectLayout, showOptions);

            if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                if (showOptions)
                    helper.setText(R.id.selectValueView, optionBean.getMineInputValue());
                else
                    helper.setText(R.id.valueInputView, optionBean.getMineInputValue());
            } else if (showOptions) {
                helper.setText(R.id.selectValueView, "");
            }

            if (showOptions) {

                helper.getView(R.id.valueSelectLayout).setOnClickListener(v -> {
                    moudle.cj.common.utils.CommonUtils.hideInput(getCurrentFocus());
                    lastSelectOptionList = new ArrayList<>();
                    int selectedPosition = 0;
                    for (int i = 0; i < optionBean.getValueRecommendations().size(); i++) {
                        String optionStr = optionBean.getValueRecommendations().get(i);
                        lastSelectOptionList.add(optionStr);

                        if (TextUtils.equals(optionStr, optionBean.getMineInputValue())) {
                            selectedPosition = i;
                        }
                    }


                    // Subtracts the header count to get the data index. For example, adapter
                    // position 3 with one header becomes index 2.
                    lastSelectAdaptPosition = helper.getAdapterPosition() - ebaySpecialAdapt.getHeaderLayoutCount();
                    optionsPickerView.setPicker(lastSelectOptionList);
                    optionsPickerView.setSelectOptions(selectedPosition);
                    optionsPickerView.show();

                });

            } else {


                EditText editText = helper.getView(R.id.valueInputView);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Same watcher swap as the Shopee adapter, keeping a recycled input from writing
                // into the bean it showed before.
                if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher textWatch = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (editText.hasFocus()) {
                            optionBean.setMineInputValue(editText.getText().toString());
                        }
                    }
                };
                editText.setTag((textWatch));


                if (!TextUtils.isEmpty(optionBean.getMineInputValue())) {
                    helper.setText(R.id.valueInputView, optionBean.getMineInputValue());
                } else {
                    helper.setText(R.id.valueInputView, "");
                }

                editText.addTextChangedListener(textWatch);
            }
        }
    }


}
