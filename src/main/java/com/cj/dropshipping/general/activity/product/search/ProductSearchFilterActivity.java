/*
 * Runs a right-side filter panel for product search that edits a SearchFilterRequest decoded from
 * the launching intent's JSON and hands the result back as a sticky EventBus event when confirmed.
 * reload passes the request to the presenter, and showFilterInfoView stores the returned options
 * in contentBean and redraws ship-from stores, categories and the property toggles from the
 * request. Every click handler changes the request first and then calls a matching
 * on…StatusChanged method, which rebuilds that section's adapter data from the request and
 * contentBean. Ship-from and category lists share onNormalStatusChanged, which shows only the
 * selected item if there is one, otherwise the full list or its first four items.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.search.ProductSearchChildCategoryAdapter;
import com.cj.dropshipping.dataCore.adapter.product.search.ProductSearchFilterRelatedCategoryAdapter;
import com.cj.dropshipping.dataCore.adapter.product.search.ProductSearchFilterShipFromAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductSearchFilterContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductSearchFilterAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The request field is the single source of truth for every choice on the panel; views are redrawn
 * from it rather than read back, except the price fields, whose watchers write into it.
 */
public class ProductSearchFilterActivity extends BaseWithErrorViewActivity<ProductSearchFilterAppPresenter>
        implements ProductSearchFilterContract.View {

    // 发货地信息
    View shipFromFilterLayout;
    /**
     * Rotated 180 degrees when the store list is expanded and made invisible whenever there is
     * nothing to expand or a store is already selected.
     */
    View shipFromArrowView;
    RecyclerView shipFromRecyclerView;
    // 价格范围
    EditText minPriceInputView;
    EditText maxPriceInputView;
    /**
     * Kept in fields so the same watcher objects stay attached for the activity's life; each
     * watcher parses its field and writes the price into the request.
     */
    private TextWatcher minTextWatch;
    private TextWatcher maxTextWatch;
    // 类别信息
    RecyclerView relatedCategoryRecyclerView;
    View relatedCategoryArrowView;
    View relatedCategoryFilterLayout;
    TextView categorySelectLabelView;
    // 子类别
    View childCategoryLayout;
    RecyclerView childCategoryRecyclerView;
    TextView childCategoryTitleView;
    // 属性信息
    TextView productVideoTypeView;
    TextView supplierProductTypeView;
    TextView freeShippingTypeView;
    // 底部操作View
    LinearLayout bottomOperateLayout;
    /* 子类适配器 */
    private ProductSearchFilterShipFromAdapter productSearchFilterShipFromAdapter;
    private ProductSearchFilterRelatedCategoryAdapter productSearchFilterRelatedCategoryAdapter;
    private ProductSearchChildCategoryAdapter productSearchChildCategoryAdapter;
    // 类别可选属性信息
    private ProductSearchPojo.DataBean.ContentBean contentBean;
    /**
     * Both expand flags are reset to false on every showFilterInfoView, so new options always
     * start collapsed to four items.
     */
    private boolean bShipFromExpend;//展开发货地
    private boolean bRelatedCategoryExpend;// 展开相关类别


    // 要传递的筛选条件
    private SearchFilterRequest searchFilterRequest;// 用户选择的筛选条件传递过来
    /**
     * Kept so a deselect can scroll the full list back to where the cleared item sits in the
     * options.
     */
    private GridLayoutManager categoryLayoutManager;
    private GridLayoutManager shipFromLayoutManager;
    /**
     * When false, the ship-from section stays hidden and onShipFromSelectStatusChanged returns
     * without touching its adapter; defaults to true if the extra is absent.
     */
    private boolean bNeedWarehouse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_products_search_filter;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    /**
     * Sizes the window as a drawer on the right that leaves a 40dp strip uncovered, e.g. a 1080px
     * wide screen at density 3 gives 1080 - 120 = 960px, with full screen height, then binds views
     * and click handlers, restores the request and asks for options.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // 调整筛选页面的宽度
        Window window = this.getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DpPxUtils.getWidth(this) - DpPxUtils.dip2px(40);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        windowParams.height = displayMetrics.heightPixels;
        this.getWindow().setAttributes(windowParams);
        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);
        shipFromFilterLayout = findViewById(R.id.shipFromFilterLayout);
        shipFromArrowView = findViewById(R.id.shipFromArrowView);
        shipFromRecyclerView = findViewById(R.id.shipFromRecyclerView);
        minPriceInputView = findViewById(R.id.minPriceInputView);
        maxPriceInputView = findViewById(R.id.maxPriceInputView);
        relatedCategoryRecyclerView = findViewById(R.id.relatedCategoryRecyclerView);
        relatedCategoryArrowView = findViewById(R.id.relatedCategoryArrowView);
        relatedCategoryFilterLayout = findViewById(R.id.relatedCategoryFilterLayout);
        categorySelectLabelView = findViewById(R.id.categorySelectLabelView);
        childCategoryLayout = findViewById(R.id.childCategoryLayout);
        childCategoryRecyclerView = findViewById(R.id.childCategoryRecyclerView);
        childCategoryTitleView = findViewById(R.id.childCategoryTitleView);
        productVideoTypeView = findViewById(R.id.productVideoTypeView);
        supplierProductTypeView = findViewById(R.id.supplierProductTypeView);
        freeShippingTypeView = findViewById(R.id.freeShippingTypeView);
        // Both arrows share one handler, which tells them apart by view id.
        shipFromArrowView.setOnClickListener(this::onExpendOrCloseShipFromLayout);
        relatedCategoryArrowView.setOnClickListener(this::onExpendOrCloseShipFromLayout);
        productVideoTypeView.setOnClickListener(this::onProductMainPropertySelect);
        supplierProductTypeView.setOnClickListener(this::onProductMainPropertySelect);
        freeShippingTypeView.setOnClickListener(this::onProductMainPropertySelect);
        View resetView = findViewById(R.id.resetView);
        View confirmView = findViewById(R.id.confirmView);
        View childCategoryBackView = findViewById(R.id.childCategoryBackView);
        resetView.setOnClickListener(v -> onResetSelect());
        confirmView.setOnClickListener(v -> onConfirm());
        childCategoryBackView.setOnClickListener(v -> onHideChildCategoryView());
        // A missing or empty extra, or JSON that decodes to null, leaves the request null, and the
        // next check replaces it with a fresh one, so later code can assume it is non-null.
        String contentJson = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (!TextUtils.isEmpty(contentJson)) {
            Gson gson = new Gson();
            searchFilterRequest = gson.fromJson(contentJson, SearchFilterRequest.class);
        }
        if (searchFilterRequest == null) {
            searchFilterRequest = new SearchFilterRequest();
        }

        // Read before reload so the visibility choice is known by the time options arrive.
        bNeedWarehouse = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, true);
        reload();
        initViews();
        // From API 35 the bottom buttons get 12dp side margins and a bottom margin of navigation
        // bar height plus 50, with the sum passed through dip2px as a dp value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomOperateLayout.getLayoutParams();
            layoutParams.setMargins(DpPxUtils.dip2px(12), 0, DpPxUtils.dip2px(12), DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(ProductSearchFilterActivity.this) + 50));
        }
    }

    /* 调整界面控件 */
    private void initViews() {
        // All three sections start hidden; showFilterInfoView and onCategoryStatusChanged reveal
        // them once options exist, and the child panel only opens on a category that has children.
        relatedCategoryFilterLayout.setVisibility(View.GONE);
        shipFromFilterLayout.setVisibility(View.GONE);
        childCategoryLayout.setVisibility(View.GONE);
        // Picking a child category stores it as the selected category, redraws the category
        // section, which then shows only that choice, and closes the child panel.
        productSearchChildCategoryAdapter = new ProductSearchChildCategoryAdapter(new ArrayList<>());
        childCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productSearchChildCategoryAdapter.bindToRecyclerView(childCategoryRecyclerView);
        productSearchChildCategoryAdapter.setOnCategorySelectListener(bean -> {
            if (searchFilterRequest == null) {
                searchFilterRequest = new SearchFilterRequest();
            }
            searchFilterRequest.setSelectCategory(bean);
            onCategoryStatusChanged();
            childCategoryLayout.setVisibility(View.GONE);
        });
        // Both option grids use two columns, so the four-item collapsed view fills two rows.
        categoryLayoutManager = new GridLayoutManager(this, 2);
        relatedCategoryRecyclerView.setLayoutManager(categoryLayoutManager);
        List<CategoryResultRealmBean> temp = new ArrayList<>();
        // Before options load, each grid is seeded with the request's current selection alone, so
        // a restored filter is visible at once; the ship-from arrow is hidden in that case since
        // there is nothing to expand.
        if (searchFilterRequest.getSelectCategory() != null) {
            temp.add(searchFilterRequest.getSelectCategory());
        }
        productSearchFilterRelatedCategoryAdapter = new ProductSearchFilterRelatedCategoryAdapter(temp);
        productSearchFilterRelatedCategoryAdapter.bindToRecyclerView(relatedCategoryRecyclerView);
        shipFromLayoutManager = new GridLayoutManager(this, 2);
        shipFromRecyclerView.setLayoutManager(shipFromLayoutManager);
        List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> tempStore = new ArrayList<>();
        if (searchFilterRequest.getStoreListBean() != null) {
            tempStore.add(searchFilterRequest.getStoreListBean());
            shipFromArrowView.setVisibility(View.INVISIBLE);
        }
        productSearchFilterShipFromAdapter = new ProductSearchFilterShipFromAdapter(tempStore);
        productSearchFilterShipFromAdapter.bindToRecyclerView(shipFromRecyclerView);
        // Tapping a selected store clears it; tapping an unselected one stores a copy of it in the
        // request; either way the section is rebuilt from the request.
        productSearchFilterShipFromAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (productSearchFilterShipFromAdapter == null) {
                return;
            }
            // Ignores taps whose position is outside the adapter's current data.
            if (position < 0 || position >= productSearchFilterShipFromAdapter.getData().size()) {
                return;// 数据异常，点击位置错误
            }
            if (productSearchFilterShipFromAdapter.getItem(position).isbLocalSelected()) {// 说明是取消选择
                if (searchFilterRequest == null) {
                    searchFilterRequest = new SearchFilterRequest();
                }
                // The store's en value is read before the selection is cleared, because the redraw
                // replaces the adapter data and the tapped item with it.
                String needSelectStore = productSearchFilterShipFromAdapter.getItem(position).getEn();
                searchFilterRequest.setStoreListBean(null);
                onShipFromSelectStatusChanged();
                if (!TextUtils.isEmpty(needSelectStore)) {
                    int cIndex = -1;
                    // Looks up the cleared store's index in the full option list and scrolls the
                    // grid so it sits at the top, e.g. clearing the fifth store scrolls to index
                    // 4.
                    for (int i = 0; i < contentBean.getStoreList().size(); i++) {
                        if (TextUtils.equals(contentBean.getStoreList().get(i).getEn(), needSelectStore)) {
                            cIndex = i;
                            break;
                        }
                    }
                    if (cIndex >= 0 && shipFromLayoutManager != null) {
                        shipFromLayoutManager.scrollToPositionWithOffset(cIndex, 0);
                    }
                }
            } else {
                searchFilterRequest.setStoreListBean(productSearchFilterShipFromAdapter.getItem(position).copy());
                onShipFromSelectStatusChanged();
            }

        });
        // Same select and clear pattern as ship-from, but an unselected category with children
        // opens the child panel instead of becoming the selection.
        productSearchFilterRelatedCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (productSearchFilterShipFromAdapter == null) {
                    return;
                }
                if (position < 0 || position >= productSearchFilterRelatedCategoryAdapter.getData().size()) {
                    return;// 数据异常，点击位置错误
                }
                // Taps that reach this branch on a selected item clear the category; the list then
                // falls back to related or all categories, as in onCategoryStatusChanged.
                if (productSearchFilterRelatedCategoryAdapter.getItem(position).isbSelect()) {// 说明是取消选择
                    String needSelectCategory = productSearchFilterRelatedCategoryAdapter.getItem(position).getId();
                    if (searchFilterRequest == null) {
                        searchFilterRequest = new SearchFilterRequest();
                    }
                    searchFilterRequest.setSelectCategory(null);
                    onCategoryStatusChanged();
                    if (!TextUtils.isEmpty(needSelectCategory)) {
                        int cIndex = -1;
                        // Searches the same list the redraw shows: related categories when any
                        // exist, otherwise all categories, so the scroll index matches the grid
                        // position.
                        List<CategoryResultRealmBean> loopA = contentBean.getRelatedCategoryList();
                        if (loopA == null || loopA.size() == 0) {
                            loopA = contentBean.getAllCategoryList();
                        }
                        for (int i = 0; i < loopA.size(); i++) {
                            if (TextUtils.equals(loopA.get(i).getId(), needSelectCategory)) {
                                cIndex = i;
                                break;
                            }
                        }
                        if (cIndex >= 0 && categoryLayoutManager != null) {
                            categoryLayoutManager.scrollToPositionWithOffset(cIndex, 0);
                        }
                    }
                } else {// 没有子类别直接选中，有子类别则展开子类别列表
                    // A null or empty children list means the category is a leaf and is selected
                    // directly.
                    if (productSearchFilterRelatedCategoryAdapter.getItem(position).getChildren() == null || productSearchFilterRelatedCategoryAdapter.getItem(position).getChildren().size() == 0) {
                        searchFilterRequest.setSelectCategory(productSearchFilterRelatedCategoryAdapter.getItem(position));
                        onCategoryStatusChanged();
                        return;
                    }
                    // Titles the child panel with the parent's English name, then slides it in
                    // from the right edge over 300ms by animating translationX from its width to
                    // 0.
                    setNoneTextLabel(childCategoryTitleView, productSearchFilterRelatedCategoryAdapter.getItem(position).getNameEn());
                    childCategoryLayout.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(childCategoryLayout, "translationX", childCategoryLayout.getWidth(), 0);
                    animator.setDuration(300).start();
                    productSearchChildCategoryAdapter.setNewData(productSearchFilterRelatedCategoryAdapter.getItem(position).getChildren());
                }
            }
        });
        // Empty or unparseable text stores -1, so clearing the field removes the lower bound; the
        // border turns orange while the field holds any text.
        minTextWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (minPriceInputView != null) {
                    String minValue = minPriceInputView.getText().toString();
                    if (!TextUtils.isEmpty(minValue)) {
                        minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    } else {
                        minPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    }
                    if (CommonUtils.canParseDouble(minValue)) {
                        searchFilterRequest.setMinPrice(Double.parseDouble(minValue));
                    } else {
                        // 无法解析时置为-1，表示不限
                        searchFilterRequest.setMinPrice(-1);
                    }
                }
            }
        };
        minPriceInputView.addTextChangedListener(minTextWatch);

        // Mirrors the min watcher for the upper bound, also creating the request if it is missing.
        maxTextWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchFilterRequest == null) {
                    searchFilterRequest = new SearchFilterRequest();
                }
                if (maxPriceInputView != null) {
                    String maxValue = maxPriceInputView.getText().toString();
                    if (!TextUtils.isEmpty(maxValue)) {
                        maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    } else {
                        maxPriceInputView.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    }
                    if (CommonUtils.canParseDouble(maxValue)) {
                        searchFilterRequest.setMaxPrice(Double.parseDouble(maxValue));
                    } else {
                        // 无法解析时置为-1，表示不限
                        searchFilterRequest.setMaxPrice(-1);
                    }
                }
            }
        };
        // One filter array is shared by both price fields, so both accept the same decimal length
        // and maximum.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(99999999);
        InputFilter[] inputFilters = new InputFilter[]{moneyInputFilter};
        maxPriceInputView.setFilters(inputFilters);
        minPriceInputView.setFilters(inputFilters);
        maxPriceInputView.addTextChangedListener(maxTextWatch);
    }


    /**
     * Sends the current request to the presenter, so the options returned can depend on what is
     * already chosen.
     */
    @Override
    public void reload() {
        mPresenter.getProductSearchFilter(searchFilterRequest);
    }

    /**
     * Stores the options and redraws every section from the request; the ship-from section is
     * shown only when bNeedWarehouse is true.
     */
    @Override
    public void showFilterInfoView(ProductSearchPojo.DataBean.ContentBean contentBean) {

        this.contentBean = contentBean;
        shipFromFilterLayout.setVisibility(bNeedWarehouse ? View.VISIBLE : View.GONE);
        bShipFromExpend = false;
        bRelatedCategoryExpend = false;
        onShipFromSelectStatusChanged();
        onCategoryStatusChanged();
        onPropertyStatusChanged();
    }

    /**
     * 展开或关闭发货地选项或相关类别选项
     */
    public void onExpendOrCloseShipFromLayout(View v) {
        // Flips the expand flag for the tapped arrow and redraws that section; when a selection
        // exists the redraw still shows only that item.
        if (v.getId() == R.id.shipFromArrowView) {
            bShipFromExpend = !bShipFromExpend;
            onShipFromSelectStatusChanged();
        }
        if (v.getId() == R.id.relatedCategoryArrowView) {
            bRelatedCategoryExpend = !bRelatedCategoryExpend;
            onCategoryStatusChanged();
        }
    }

    /**
     * Video and supplier share the filterType field, so choosing one replaces the other and
     * tapping the active one again sets -1; free shipping toggles filterSpecial between 3 and -1
     * on its own.
     */
    public void onProductMainPropertySelect(View v) {
        if (v.getId() == R.id.productVideoTypeView) {
            if (searchFilterRequest.getFilterType() == 10) {// 说明原来就是选中状态
                searchFilterRequest.setFilterType(-1);
            } else {
                searchFilterRequest.setFilterType(10);
            }
        }
        if (v.getId() == R.id.supplierProductTypeView) {
            if (searchFilterRequest.getFilterType() == 4) {// 说明原来就是选中状态
                searchFilterRequest.setFilterType(-1);
            } else {
                searchFilterRequest.setFilterType(4);
            }
        }
        if (v.getId() == R.id.freeShippingTypeView) {
            if (searchFilterRequest.getFilterSpecial() == 3) {// 说明原来就是选中状态
                searchFilterRequest.setFilterSpecial(-1);
            } else {
                searchFilterRequest.setFilterSpecial(3);
            }
        }
        onPropertyStatusChanged();
    }

    /**
     * Redraws toggles and price fields from the request, skipping all view work once the activity
     * is finishing or destroyed.
     */
    private void onPropertyStatusChanged() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (searchFilterRequest == null) {
            searchFilterRequest = new SearchFilterRequest();
        }
        // 设置Video和供应商产品的选中状态
        if (searchFilterRequest.getFilterType() == -1) {
            productVideoTypeView.setVisibility(View.VISIBLE);
            supplierProductTypeView.setVisibility(View.VISIBLE);
            productVideoTypeView.setBackgroundResource(R.drawable.bg_rectangle_light_gray_corner_x4);
            productVideoTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_black2));
            supplierProductTypeView.setBackgroundResource(R.drawable.bg_rectangle_light_gray_corner_x4);
            supplierProductTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_black2));
        } else if (searchFilterRequest.getFilterType() == 10) {
            productVideoTypeView.setVisibility(View.VISIBLE);
            supplierProductTypeView.setVisibility(View.GONE);
            productVideoTypeView.setBackgroundResource(R.drawable.bg_rectangle_pink_corner_x4);
            productVideoTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        } else if (searchFilterRequest.getFilterType() == 4) {
            productVideoTypeView.setVisibility(View.GONE);
            supplierProductTypeView.setVisibility(View.VISIBLE);
            supplierProductTypeView.setBackgroundResource(R.drawable.bg_rectangle_pink_corner_x4);
            supplierProductTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        }

        // 设置免运费选中状态
        if (searchFilterRequest.getFilterSpecial() == -1) {
            freeShippingTypeView.setVisibility(View.VISIBLE);
            freeShippingTypeView.setBackgroundResource(R.drawable.bg_rectangle_light_gray_corner_x4);
            freeShippingTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_black2));
        } else if (searchFilterRequest.getFilterSpecial() == 3) {
            freeShippingTypeView.setVisibility(View.VISIBLE);
            freeShippingTypeView.setBackgroundResource(R.drawable.bg_rectangle_pink_corner_x4);
            freeShippingTypeView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        }

        // 价格数据
        minPriceInputView.setText(searchFilterRequest.getMinPrice() >= 0 ? "" + searchFilterRequest.getMinPrice() : "");
        maxPriceInputView.setText(searchFilterRequest.getMaxPrice() >= 0 ? "" + searchFilterRequest.getMaxPrice() : "");
    }

    /**
     * 设置函数本身会改变列表数据;如果有选中了会导致其他数据不能显示
     */
    private void onCategoryStatusChanged() {
        // Shows related categories when that list is non-empty, else all categories; if both are
        // null or empty the section keeps its earlier visibility and data. A selected category,
        // when present, is the only item shown.
        List<CategoryResultRealmBean> selectList = new ArrayList<>();
        if (searchFilterRequest.getSelectCategory() != null) {
            selectList.add(searchFilterRequest.getSelectCategory());
        }

        if (contentBean.getRelatedCategoryList() != null && contentBean.getRelatedCategoryList().size() > 0) {//相关类别存在，优先展示相关类别
            relatedCategoryFilterLayout.setVisibility(View.VISIBLE);
            categorySelectLabelView.setText(getString(R.string.product_label_related_categories));
            onNormalStatusChanged(selectList, contentBean.getRelatedCategoryList(),
                    productSearchFilterRelatedCategoryAdapter, relatedCategoryArrowView, bRelatedCategoryExpend);
        } else if (contentBean.getAllCategoryList() != null && contentBean.getAllCategoryList().size() > 0) {
            relatedCategoryFilterLayout.setVisibility(View.VISIBLE);
            onNormalStatusChanged(selectList, contentBean.getAllCategoryList(),
                    productSearchFilterRelatedCategoryAdapter, relatedCategoryArrowView, bRelatedCategoryExpend);
            categorySelectLabelView.setText(getString(R.string.label_all_category));
        }
    }

    /**
     * 设置函数本身会改变列表数据;如果有选中了会导致其他数据不能显示
     */
    private void onShipFromSelectStatusChanged() {
        // Does nothing when the ship-from section is turned off, so store options are never shown
        // or read in that case.
        if (!bNeedWarehouse) {
            return;
        }
        List<ProductSearchPojo.DataBean.ContentBean.StoreListBean> selectList = new ArrayList<>();
        if (searchFilterRequest.getStoreListBean() != null) {
            selectList.add(searchFilterRequest.getStoreListBean());
        }
        onNormalStatusChanged(selectList, contentBean.getStoreList(), productSearchFilterShipFromAdapter,
                shipFromArrowView, bShipFromExpend);
    }

    /**
     * Shared redraw for a selectable grid: a non-empty selection list replaces the data and hides
     * the arrow; otherwise a full list under four items is shown whole with no arrow, and four or
     * more shows the arrow and either the whole list or its first four.
     */
    private void onNormalStatusChanged(List selectList, List fullList, BaseQuickAdapter productSearchFilterShipFromAdapter,
                                       View shipFromArrowView, boolean bExpend) {
        if (selectList != null && selectList.size() > 0) {// 如果选择器是筛选中有选中的类别，仅展示被选择的类别
            productSearchFilterShipFromAdapter.setNewData(selectList);
            shipFromArrowView.setVisibility(View.INVISIBLE);
        } else {// 说明没有被选中，那就需要正常展示所有的选项
            if (fullList.size() < 4) {// 说明数据过少，隐藏选择器
                shipFromArrowView.setVisibility(View.INVISIBLE);
                productSearchFilterShipFromAdapter.setNewData(fullList);
            } else {// 可展开收缩
                shipFromArrowView.setVisibility(View.VISIBLE);
                if (bExpend) {
                    productSearchFilterShipFromAdapter.setNewData(fullList);
                    shipFromArrowView.setRotation(180);
                } else {
                    // For example, seven stores collapsed show indices 0 to 3 with the arrow at 0
                    // degrees; expanded they show all seven with the arrow turned 180 degrees.
                    productSearchFilterShipFromAdapter.setNewData(fullList.subList(0, 4));
                    shipFromArrowView.setRotation(0);
                }
            }
        }
    }

    /**
     * 重置筛选条件
     */
    public void onResetSelect() {
        // Resets every criterion to its no-limit value, -1 for codes and prices and null for
        // selections, then redraws all three parts; the price setText calls clear the fields and
        // the watchers store -1 again.
        searchFilterRequest.setFilterType(-1);
        searchFilterRequest.setFilterSpecial(-1);
        searchFilterRequest.setSelectCategory(null);
        searchFilterRequest.setStoreListBean(null);
        searchFilterRequest.setMaxPrice(-1);
        searchFilterRequest.setMinPrice(-1);
        onPropertyStatusChanged();
        onShipFromSelectStatusChanged();
        onCategoryStatusChanged();
    }

    /**
     * 确认选择的值返回上级页面
     */
    public void onConfirm() {
        // A lower max than min is rejected only when both are set, e.g. min 50 and max 20 shows a
        // warning, while min 50 and max -1 passes because -1 means no upper bound.
        if (searchFilterRequest.getMaxPrice() < searchFilterRequest.getMinPrice()) {
            if (searchFilterRequest.getMinPrice() != -1 && searchFilterRequest.getMaxPrice() != -1) {
                ToastHelper.warningWithicon("Wrong price");
                return;
            }

        }
        finish();
        // Posted sticky, so a subscriber that registers after this activity closes still receives
        // the latest request.
        EventBus.getDefault().postSticky(searchFilterRequest);
    }

    public void onHideChildCategoryView() {
        childCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * Serializes the request to JSON for the intent; initEventAndData decodes it back, and
     * needWarehouse controls whether the ship-from section is shown.
     */
    public static void startActivityInstance(Activity context, SearchFilterRequest request, boolean needWarehouse) {
        Intent openIntent = new Intent(context, ProductSearchFilterActivity.class);
        openIntent.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(request));
        openIntent.putExtra(START_ACTIVITY_INTENT_BUNDLE, needWarehouse);
        context.startActivity(openIntent);
    }


}
