/*
 * Shows a filter panel as a window pinned to the right of the screen, where a supplier's products
 * are narrowed by one category and a price range. The starting filter arrives as JSON in the
 * intent and the supplier id as a separate extra. The presenter loads that supplier's categories
 * and hands them back through showSupplierProductCategory. Category taps and both price fields
 * write into one shared SearchFilterRequest, and onCategoryStatusChanged redraws the category grid
 * from it. Confirming checks the price range, closes the panel and posts the request as a sticky
 * EventBus event.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.search.ProductSearchFilterRelatedCategoryAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductSearchFilterContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductSearchFilterAppPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 在供应商的主页面，选择分类的筛选功能
 */
@Deprecated
public class SupplierProductSearchFilterActivity extends BaseWithErrorViewActivity<ProductSearchFilterAppPresenter> implements
        ProductSearchFilterContract.View {

    @BindView(R.id.minPriceInputView)
    EditText minPriceInputView;
    @BindView(R.id.maxPriceInputView)
    EditText maxPriceInputView;
    /**
     * Categories returned by the presenter. While this is null or empty, onCategoryStatusChanged
     * leaves the grid as it is.
     */
    private List<CategoryResultRealmBean> resultRealmBeans;

    @BindView(R.id.relatedCategoryRecyclerView)
    RecyclerView relatedCategoryRecyclerView;
    @BindView(R.id.relatedCategoryArrowView)
    View relatedCategoryArrowView;

    private ProductSearchFilterRelatedCategoryAdapter productSearchFilterRelatedCategoryAdapter;


    /**
     * Whether the grid shows every category or only the first four. It starts false (collapsed)
     * and the arrow view flips it.
     */
    private boolean bRelatedCategoryExpend;
    private GridLayoutManager categoryLayoutManager;

    /**
     * The filter object that every control here edits and that onConfirm posts. A price of -1
     * means that bound is unset.
     */
    private SearchFilterRequest searchFilterRequest;

    private TextWatcher minTextWatch, maxTextWatch;
    private String supplier_id;


    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_products_search_filter;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the value DpPxUtils reports less 40dp in pixels, and height is the full display
        // height. For example, a reported 1080px with 40dp converting to 120px gives a 960px
        // panel.
        wl.width = DpPxUtils.getWidth(this) - DpPxUtils.dip2px(40);
        wl.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(wl);


        String data = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // An absent or empty extra, or JSON that Gson maps to null, falls back to a newly
        // constructed request, so later code never reads a null filter.
        if(!TextUtils.isEmpty(data)){
            Gson gson = new Gson();
            searchFilterRequest = gson.fromJson(data, SearchFilterRequest.class);
        }
        if(null == searchFilterRequest){
            searchFilterRequest = new SearchFilterRequest();
        }

        //获取供应商id
        supplier_id = getIntent().getStringExtra("supplier_id");

        // Starts the category request; the answer comes back through showSupplierProductCategory.
        reload();
        initViews();
    }

    private void initViews() {

        //初始化recyclerView
        categoryLayoutManager = new GridLayoutManager(this, 2);
        relatedCategoryRecyclerView.setLayoutManager(categoryLayoutManager);
        List<CategoryResultRealmBean> stringList = new ArrayList<>();
        // Until categories load, the grid shows only the filter's preselected category, if there
        // is one.
        if(null != searchFilterRequest.getSelectCategory()){
            stringList.add(searchFilterRequest.getSelectCategory());
        }
        productSearchFilterRelatedCategoryAdapter =
                new ProductSearchFilterRelatedCategoryAdapter(stringList);
        productSearchFilterRelatedCategoryAdapter.bindToRecyclerView(relatedCategoryRecyclerView);

        productSearchFilterRelatedCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against positions outside the adapter's current list, which setNewData
                // replaces on each redraw.
                if (productSearchFilterRelatedCategoryAdapter != null && position >= 0 && position < productSearchFilterRelatedCategoryAdapter.getData().size()) {

                    // Tapping an item that reports isbSelect() clears the category, and tapping
                    // any other item makes it the single selection. Either way the grid is
                    // rebuilt, so while a category is selected only that item is shown.
                    if(productSearchFilterRelatedCategoryAdapter.getItem(position).isbSelect()){
                        searchFilterRequest.setSelectCategory(null);
                        onCategoryStatusChanged();
                    }
                    else{
                        searchFilterRequest.setSelectCategory(productSearchFilterRelatedCategoryAdapter.getItem(position));
                        onCategoryStatusChanged();
                    }


                }

            }
        });
        //监听输入框的内容

        minTextWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself, turns the border orange when it has text and gray when
                // it is empty, then stores the value. Any text CommonUtils.canParseDouble rejects
                // stores -1, which onConfirm treats as no bound.
                if (minPriceInputView != null) {
                    String minPrice = minPriceInputView.getText().toString();
                    if(!TextUtils.isEmpty(minPrice))
                    minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    else minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    if (CommonUtils.canParseDouble(minPrice)) {
                        searchFilterRequest.setMinPrice(Double.parseDouble(minPrice));
                    } else {
                        searchFilterRequest.setMinPrice(-1.f);
                    }
                }
            }
        };
        minPriceInputView.addTextChangedListener(minTextWatch);
        maxTextWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same handling as the minimum field, but writes the upper bound.
                if (maxPriceInputView != null) {
                    String maxPrice = maxPriceInputView.getText().toString();
                    if(!TextUtils.isEmpty(maxPrice))
                        maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    else maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    if (CommonUtils.canParseDouble(maxPrice)) {
                        searchFilterRequest.setMaxPrice(Double.parseDouble(maxPrice));
                    } else {
                        searchFilterRequest.setMaxPrice(-1.f);
                    }


                }
            }
        };
        // One filter instance is shared by both price fields. It is set to two decimal places and
        // a maximum value of 99999999.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(99999999.0);
        minPriceInputView.setFilters(new InputFilter[]{moneyInputFilter});
        maxPriceInputView.setFilters(new InputFilter[]{moneyInputFilter});
        maxPriceInputView.addTextChangedListener(maxTextWatch);

    }

    @Override
    public void reload() {
        mPresenter.getSupplierCategory(supplier_id);

    }

    @Override
    public void showFilterInfoView(ProductSearchPojo.DataBean.ContentBean filterBean) {


    }


    @Override
    public void showSupplierProductCategory(List<CategoryResultRealmBean> response) {
        // Keeps the full list so that expanding, collapsing and clearing a selection can redraw
        // without another request.
        this.resultRealmBeans = response;
        onCategoryStatusChanged();
    }


    /**
     * 展开或收起相关分类列表
     */
    @OnClick({R.id.relatedCategoryArrowView})
    public void onExpendOrCloseShipFromLayout(View view) {
        if (view.getId() == R.id.relatedCategoryArrowView) {
            bRelatedCategoryExpend = !bRelatedCategoryExpend;
            onCategoryStatusChanged();
        }
    }

    /**
     * 刷新显示状态
     */
    private void onCategoryStatusChanged() {

        // The selection list is rebuilt from the request each time, so the grid mirrors its
        // current category.
        List<CategoryResultRealmBean> stringList = new ArrayList<>();
        if(null != searchFilterRequest.getSelectCategory()){
            stringList.add(searchFilterRequest.getSelectCategory());
        }
        if (!CommonUtils.listIsEmpty(resultRealmBeans))
            onNormalStatusChanged(stringList, resultRealmBeans, productSearchFilterRelatedCategoryAdapter,
                    relatedCategoryArrowView,
                    bRelatedCategoryExpend);


    }

    private void onNormalStatusChanged(List<CategoryResultRealmBean> locationSel,
                                       List<CategoryResultRealmBean> locationList,
                                       ProductSearchFilterRelatedCategoryAdapter fiterAdapter,
                                       View arrowView,
                                       boolean bExpend) {
        // A selected category hides the rest of the list and the arrow. Otherwise, fewer than four
        // categories are shown whole with no arrow. With four or more, the arrow shows and the
        // grid lists all of them when expanded (arrow turned 180 degrees) or the first four when
        // collapsed. For example, 10 collapsed categories give subList(0, 4), two rows of two.
        // With exactly four, both states show the same items.
        if (locationSel != null && locationSel.size() > 0) {
            fiterAdapter.setNewData(locationSel);
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            if (locationList.size() < 4) {
                arrowView.setVisibility(View.INVISIBLE);
                fiterAdapter.setNewData(locationList);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                if (bExpend) {
                    fiterAdapter.setNewData(locationList);
                    arrowView.setRotation(180);
                } else {
                    fiterAdapter.setNewData(locationList.subList(0, 4));
                    arrowView.setRotation(0);
                }
            }
        }
    }


    @OnClick({R.id.btnResetSelect})
    public void onResetSelect() {
        // Both bounds were just set to -1, so the checks below pick the empty string. Setting that
        // text fires both watchers, which store -1 again and turn the borders gray.
        searchFilterRequest.setSelectCategory(null);
        searchFilterRequest.setMinPrice(-1.f);
        searchFilterRequest.setMaxPrice(-1.f);
        //对数字的输入框进行处理
        minPriceInputView.setText(searchFilterRequest.getMinPrice() >=0 ? ""+searchFilterRequest.getMinPrice() : "");
        maxPriceInputView.setText(searchFilterRequest.getMaxPrice() >= 0? ""+searchFilterRequest.getMaxPrice() :"");

        //刷新
        onCategoryStatusChanged();
    }

    @OnClick({R.id.btnConfirm})
    public void onConfirm() {
        // Rejects only when both bounds are set and the maximum is below the minimum. For example,
        // min 50 with max 20 warns and keeps the panel open, while min 50 with an empty max (-1)
        // passes. The float -1.f widens exactly to -1.0 for the comparison.
        if(searchFilterRequest.getMaxPrice() < searchFilterRequest.getMinPrice() && searchFilterRequest.getMinPrice() != -1.f &&
                searchFilterRequest.getMaxPrice() != -1.f){
            ToastHelper.warningWithicon("Wrong price");
            return;
        }
         finish();
         // Posted sticky, so a subscriber that registers after this call still receives the latest
         // request.
         EventBus.getDefault().postSticky(searchFilterRequest);
    }

}
