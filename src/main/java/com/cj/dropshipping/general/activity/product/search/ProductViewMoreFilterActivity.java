/*
 * Shows a filter panel pinned to the right edge of the screen that edits one ViewMoreFilterRequest
 * and hands it back as a sticky EventBus event. The request arrives as JSON in the start intent,
 * and the category list comes from a sticky ProductSearchFilterEvent that EventBus delivers while
 * this activity registers. Four preset groups (categories, dates, prices, play counts) are grids
 * over ViewMoreBean lists, and onSelectStatusChanged keeps at most one bean selected in each.
 * Paired min/max fields for price, play count, inventory and listed count write into the request
 * as the user types, and reversed pairs are swapped when focus leaves. Tapping a preset fills its
 * fields, and typing an exact preset pair reselects it through changeLabelSelected. Reset and
 * confirm both finish the activity and post the request.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.search.ViewMoreAdapter;
import com.cj.dropshipping.dataCore.bean.events.ProductSearchFilterEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ViewMoreBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductViewMoreFilterContract;
import com.cj.dropshipping.general.mvp.model.ViewMoreType;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductViewMoreFilterPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品view more页面
 */

public class ProductViewMoreFilterActivity extends BaseWithErrorViewActivity<ProductViewMoreFilterPresenter> implements ProductViewMoreFilterContract.View {

    /**
     * Full preset lists for each group. The adapters are handed these lists or subList views of
     * their first entries, so a selection flag set on a bean here shows in whichever view the
     * adapter holds.
     */
    private List<ViewMoreBean> allCategories,dates,prices,totalPlays;

    /**
     * The single filter state for the whole screen. Every preset listener, text watcher and focus
     * handler writes into this same object, and onConfirm or onResetSelect posts it.
     */
    private ViewMoreFilterRequest request;

    /**
     * One adapter per preset group. Each adapter's isShowAll flag records whether it is expanded,
     * and every refresh of that group reads the flag to pick the full list or the collapsed
     * prefix.
     */
    private ViewMoreAdapter allCategoriesAdapter,dateAdapter,priceAdapter,totalPlaysAdapter;

    /**
     * View references bound by findViewById in initEventAndData. initViews reads them, so it has
     * to run after that binding.
     */
    RecyclerView allCategoriesRecycler;
    ImageView allCategoriesArrow;
    LinearLayout bottomOperateLayout;
    EditText minPrice;
    EditText maxPrice;
    EditText minInventory;
    EditText maxInventory;
    EditText minLists;
    EditText maxLists;
    RecyclerView priceRecycler;
    ImageView priceArrow;
    RecyclerView dateRecyclerView;
    ImageView dateArrow;
    View totalPlaysLayout;
    ImageView totalPlaysArrow;
    RecyclerView totalPlaysRecycler;
    View inventoryLayout;
    EditText minTotalPlays;
    EditText maxTotalPlays;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_products_view_more_filter;
    }

    /**
     * Category data taken from the sticky ProductSearchFilterEvent. It stays null unless such an
     * event was pending when this activity registered with EventBus.
     */
    private CategoryListBean data;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registering delivers any pending sticky ProductSearchFilterEvent to Event() on the main
        // thread before this method goes on. That delivery is what fills data before the category
        // loop below reads it.
        EventBus.getDefault().register(this);
        Window window = getWindow();
        // The window is anchored to the right, spans the full screen height, and is 40dp narrower
        // than the screen, which leaves a strip of the previous screen visible on the left.
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DpPxUtils.getWidth(this) - DpPxUtils.dip2px(40);
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(layoutParams);


        // The caller serialises the request with Gson in startActivityInstance. Parsing it here
        // gives the activity its own request object to change.
        String extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (!TextUtils.isEmpty(extra)){
            request = new Gson().fromJson(extra,ViewMoreFilterRequest.class);
        }
        // A missing or empty extra, or JSON that parses to null, leaves request unset. Every later
        // step dereferences request, so an empty default request is put in its place.
        if (request == null) { request = new ViewMoreFilterRequest();}

        // Only a non-empty category list is turned into beans. Any other case drops through to the
        // fallback list.
        if (data!=null&&data.getData()!=null&&data.getData().size()>0){
            allCategories = new ArrayList<>();
            for (CategoryListBean.CategoryBean categoryBean : data.getData()) {
                if (categoryBean.getNameLanguageJson()!=null) {
                    for (CategoryListBean.CategoryNameBean categoryNameBean : categoryBean.getNameLanguageJson()) {
                        // Only the English name is used, and a category without an "en" entry is
                        // left out. If no category has one, the fallback below is used instead.
                        if ("en".equals(categoryNameBean.getLanguage())) {
                            // A category starts selected when its dspId equals the request's
                            // categoryId. The dspId is kept on the bean, and tapping the category
                            // copies that id back into the request.
                            allCategories.add(new ViewMoreBean(categoryNameBean.getName(),categoryBean.getDspId().equals(request.getCategoryId()), ViewMoreType.CATEGORIES.getType(),categoryBean.getDspId()));
                            break;
                        }
                    }
                }
            }
        }

        // The fallback list is used when no category with an English name arrived through the
        // sticky event.
        if (allCategories==null||allCategories.isEmpty()) {   //无数据时的兜底数据
            allCategories = new ArrayList<>();
            allCategories.add(new ViewMoreBean("Home,Garden & Furniture", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Women's Clothing", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Bags & Shoes", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Men's Clothing", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Consumer Electronics", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Health,Beauty & Hair", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Jewelry & Watches", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Home Improvement", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Toys,Kids & Babies", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Sports & Outdoors", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Automobiles & Motorcycles", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Phones & Accessories", false, ViewMoreType.CATEGORIES.getType()));
            allCategories.add(new ViewMoreBean("Computer & Office", false, ViewMoreType.CATEGORIES.getType()));
        }

        // From here on the views are bound by id. The field declarations above have no other
        // assignment, so this block must run before anything touches those fields.
        allCategoriesRecycler = findViewById(R.id.allCategoriesRecycler);
        allCategoriesArrow = findViewById(R.id.allCategoriesArrow);

        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);
        minPrice = findViewById(R.id.minPrice);
        maxPrice = findViewById(R.id.maxPrice);

        minInventory = findViewById(R.id.minInventory);
        maxInventory = findViewById(R.id.maxInventory);
        minLists = findViewById(R.id.minLists);
        maxLists = findViewById(R.id.maxLists);


        priceRecycler = findViewById(R.id.priceRecycler);
        priceArrow = findViewById(R.id.priceArrow);

        dateRecyclerView = findViewById(R.id.dateRecyclerView);
        dateArrow = findViewById(R.id.dateArrow);

        totalPlaysLayout = findViewById(R.id.totalPlaysLayout);
        totalPlaysArrow = findViewById(R.id.totalPlaysArrow);
        totalPlaysRecycler = findViewById(R.id.totalPlaysRecycler);
        inventoryLayout  = findViewById(R.id.inventoryLayout);
        minTotalPlays = findViewById(R.id.minTotalPlays);
        maxTotalPlays = findViewById(R.id.maxTotalPlays);

        // Both buttons end the screen. Reset clears everything and confirm normalises the ranges,
        // and each then finishes and posts the request.
        findViewById(R.id.resetView).setOnClickListener(v -> onResetSelect());
        findViewById(R.id.confirmView).setOnClickListener(v -> onConfirm());

        // reload is an empty override. The preset grids and input fields are all built by
        // initViews on the next line.
        reload();
        initViews();




       // On API 35 and newer, the bottom button bar gets 12dp side margins and a bottom margin of
       // dip2px applied to the navigation bar height plus 50.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomOperateLayout.getLayoutParams();
            lp.setMargins(DpPxUtils.dip2px(12), 0, DpPxUtils.dip2px(12), DpPxUtils.dip2px( StatusBarUtils.getNavigationBarHeight(this)+50));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky event is removed as soon as it is read, so it is used once. A later opening of
     * this screen with no new post gets null data and shows the fallback categories.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ProductSearchFilterEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            data = event.getData();
        }
    }

    /**
     * Decides whether a play-count preset (min, max) matches the range stored in the request. With
     * nothing stored it returns false. It returns true when both stored bounds equal the preset.
     * The open preset also matches when the stored start is 501 and no end is stored. Example: a
     * stored range of 201..300 selects "201 - 300", while a stored 501 with no end selects "501+".
     */
    private boolean isPlaysSelect(Integer min, Integer max){
        Integer oldMax = request.getEndPlayCount();
        Integer oldMin = request.getStartPlayCount();
        if (oldMax==null&&oldMin==null){
            return false;
        }
        // Both stored bounds exist, so the preset matches only on exact equality. A stored
        // 150..300 matches no preset.
        if (oldMin!=null&&oldMax!=null&&(max.intValue()==oldMax.intValue()&&min.intValue()==oldMin.intValue())){
            return true;
        }
        if (oldMin!=null&&oldMin==501&&oldMax==null&&min==501){
            return true;
        }

        return false;
    }

    /**
     * Same test for date presets, with the request's lastStartDay read as the upper bound and
     * lastEndDay as the lower bound. The extra case accepts a stored lastStartDay of 3 with no
     * lastEndDay as a match for the preset whose max is 3.
     */
    private boolean isDateSelect(Integer min, Integer max){
        Integer oldMax = request.getLastStartDay();
        Integer oldMin = request.getLastEndDay();
        if (oldMin==null&&oldMax==null){
            return false;
        }
        if (oldMax!=null&&oldMin!=null&&(max.intValue()==oldMax.intValue()&&min.intValue()==oldMin.intValue())){
            return true;
        }
        if (oldMin==null&&oldMax!=null&&oldMax==3&&max==3){
            return true;
        }

        return false;
    }

    /**
     * Same test for price presets. A stored start of 51 with no end matches the open "$51+" preset
     * (min 51). Example: a stored 11..20 selects "$11-$20".
     */
    private boolean isPriceSelect(Integer min, Integer max){
        Integer oldMax = request.getEndPrice();
        Integer oldMin = request.getStartPrice();
        if (oldMin==null&&oldMax==null){
            return false;
        }
        if (oldMax!=null&&oldMin!=null&&(max.intValue()==oldMax.intValue()&&min.intValue()==oldMin.intValue())){
            return true;
        }
        if (oldMax==null&&oldMin!=null&& oldMin==51 &&min ==51){
            return true;
        }

        return false;
    }


    /**
     * Builds every preset group and wires every min/max field. Each group refreshes the same way:
     * change the bean flags, then call setNewData with the full list or the collapsed prefix,
     * depending on the adapter's isShowAll flag.
     */
    private void initViews(){

        // One decoration instance is added to all four grids and gives each the same transparent
        // 10dp/6dp spacing.
        GridDividerDecoration itemDecoration1 = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen10dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();

        // Seven play-count presets in a three-column grid. Collapsed, only the first three are
        // shown: "501+", "401 - 500" and "301 - 400".
        totalPlaysRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        totalPlaysRecycler.addItemDecoration(itemDecoration1);
        totalPlays = new ArrayList<>();
        // A max of -1 marks the open-ended "501+" preset. isPlaysSelect(501, -1) matches it
        // through the 501-with-no-end case.
        totalPlays.add(new ViewMoreBean("501+",isPlaysSelect(501,-1), ViewMoreType.TOTALPLAYS.getType(),501,-1));
        totalPlays.add(new ViewMoreBean("401 - 500",isPlaysSelect(401,500), ViewMoreType.TOTALPLAYS.getType(),401,500));
        totalPlays.add(new ViewMoreBean("301 - 400",isPlaysSelect(301,400), ViewMoreType.TOTALPLAYS.getType(),301,400));
        totalPlays.add(new ViewMoreBean("201 - 300",isPlaysSelect(201,300), ViewMoreType.TOTALPLAYS.getType(),201,300));
        totalPlays.add(new ViewMoreBean("101 - 200",isPlaysSelect(101,200), ViewMoreType.TOTALPLAYS.getType(),101,200));
        totalPlays.add(new ViewMoreBean("51 - 100",isPlaysSelect(51,100), ViewMoreType.TOTALPLAYS.getType(),51,100));
        totalPlays.add(new ViewMoreBean("0 - 50",isPlaysSelect(0,50), ViewMoreType.TOTALPLAYS.getType(),0,50));

        // The fields are filled before their text watchers are attached further down, so this
        // setText writes nothing back into the request.
        minTotalPlays.setText(request.getStartPlayCount() != null ? ""+request.getStartPlayCount() : null);
        maxTotalPlays.setText(request.getEndPlayCount() != null ? ""+request.getEndPlayCount() : null);

        // The adapter gets a subList view, not a copy. The beans stay shared with totalPlays.
        totalPlaysAdapter = new ViewMoreAdapter(R.layout.activity_view_more_item,totalPlays.subList(0,3));
        // Tapping a preset updates the selection first, then the request and fields. The setText
        // calls also fire the watchers attached below, which write the same values and call
        // changeLabelSelected again. For "201 - 300" that marks the same bean once more, so the
        // result does not change.
        totalPlaysAdapter.setViewMoreItemSelectListener(bean -> {
            onSelectStatusChanged(bean);
            if (bean.isSelected()){
                request.setStartPlayCount(bean.getMin());
                request.setEndPlayCount(bean.getMax());
                minTotalPlays.setText(""+bean.getMin());
                // The open "501+" preset has no upper bound (its max reads 0): an empty field
                // clears the end, where "0" would be swapped into a 0..501 range on confirm.
                maxTotalPlays.setText(bean.getMax() > 0 ? ""+bean.getMax() : null);
            }else{
                // Deselecting clears both bounds. Emptying the fields makes their watchers set the
                // same nulls.
                request.setStartPlayCount(null);
                request.setEndPlayCount(null);
                minTotalPlays.setText(null);
                maxTotalPlays.setText(null);
            }
        });
        totalPlaysRecycler.setAdapter(totalPlaysAdapter);
        // The arrow toggles between collapsed and expanded. It rotates 180° when expanded, swaps
        // the adapter's data, and stores the state in the adapter's isShowAll flag, which later
        // refreshes read.
        totalPlaysArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalPlaysAdapter.isShowAll()){
                    v.setRotation(0);
                    totalPlaysAdapter.setNewData(totalPlays.subList(0,3));
                    totalPlaysAdapter.setShowAll(false);
                }else{
                    v.setRotation(180);
                    totalPlaysAdapter.setNewData(totalPlays);
                    totalPlaysAdapter.setShowAll(true);
                }
            }
        });

        // Request type "4" shows the play-count section. Any other type, null included, hides it.
        if ("4".equals(request.getType())){
            totalPlaysLayout.setVisibility(View.VISIBLE);
        }else{
            totalPlaysLayout.setVisibility(View.GONE);
        }
        // Only type "1" shows the inventory inputs and the price preset grid. The price text
        // fields have no visibility change here, and several handlers below sync price labels only
        // when the type is "1".
        if ("1".equals(request.getType())){
            inventoryLayout.setVisibility(View.VISIBLE);
            priceArrow.setVisibility(View.VISIBLE);
            priceRecycler.setVisibility(View.VISIBLE);
        }else{
            inventoryLayout.setVisibility(View.GONE);
            priceArrow.setVisibility(View.GONE);
            priceRecycler.setVisibility(View.GONE);
        }

        // Five date presets in two columns, four shown when collapsed. "Last 3 days" carries -1 as
        // its min.
        dateRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dates = new ArrayList<>();
        dates.add(new ViewMoreBean("Last 3 days",isDateSelect(-1,3), ViewMoreType.DATES.getType(),-1,3));
        dates.add(new ViewMoreBean("Last 4~6 days",isDateSelect(4,6), ViewMoreType.DATES.getType(),4,6));
        dates.add(new ViewMoreBean("Last 7~9 days",isDateSelect(7,9), ViewMoreType.DATES.getType(),7,9));
        dates.add(new ViewMoreBean("Last 10~15 days",isDateSelect(10,15), ViewMoreType.DATES.getType(),10,15));
        dates.add(new ViewMoreBean("Last 16~30 days",isDateSelect(16,30), ViewMoreType.DATES.getType(),16,30));

        dateAdapter = new ViewMoreAdapter(R.layout.activity_view_more_item,dates.subList(0,4));
        // Stores the preset's max in lastStartDay and its min in lastEndDay, the same mapping
        // isDateSelect reads back. Example: "Last 4~6 days" stores lastStartDay 6 and lastEndDay
        // 4.
        dateAdapter.setViewMoreItemSelectListener(bean -> {

            if (bean.isSelected()){
                request.setLastStartDay(bean.getMax());
                request.setLastEndDay(bean.getMin());
            }else{
                request.setLastStartDay(null);
                request.setLastEndDay(null);
            }
            onSelectStatusChanged(bean);
        });
        dateRecyclerView.setAdapter(dateAdapter);

        dateRecyclerView.addItemDecoration(itemDecoration1);
        // Same expand/collapse toggle as the play-count arrow, with a collapsed prefix of four.
        dateArrow.setOnClickListener(v -> {
                if (dateAdapter.isShowAll()){
                    v.setRotation(0);
                    dateAdapter.setNewData(dates.subList(0,4));
                    dateAdapter.setShowAll(false);
                }else{
                    v.setRotation(180);
                    dateAdapter.setNewData(dates);
                    dateAdapter.setShowAll(true);
                }
        });


        // Two-column category grid. Collapsed, it shows up to four entries, because Math.min also
        // covers lists shorter than four.
        allCategoriesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The id matching runs only when a categoryId is stored and the first entry carries an id.
        // The first match is marked selected and the loop stops.
        if (request.getCategoryId()!=null&&allCategories.get(0)!=null&&allCategories.get(0).getCategoryId()!=null){
            for (ViewMoreBean allCategory : allCategories) {
                if (allCategory.getCategoryId().equals(request.getCategoryId())) {
                    allCategory.setSelected(true);
                    break;
                }
            }
        }

        // The collapsed view shows at most the first four categories.
        allCategoriesAdapter = new ViewMoreAdapter(R.layout.activity_view_more_item,allCategories.subList(0,Math.min(4,allCategories.size())));
        // Selecting a category stores its id, and deselecting clears it. onSelectStatusChanged
        // then keeps the other categories unselected.
        allCategoriesAdapter.setViewMoreItemSelectListener(bean -> {
            if (bean.isSelected()){
                request.setCategoryId(bean.getCategoryId());
            }else{
                request.setCategoryId(null);
            }
            onSelectStatusChanged(bean);
        });
        // Expand/collapse for categories. It uses the same Math.min(4, size) prefix as the initial
        // setup, so a list of three never asks subList for more than it has.
        allCategoriesArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allCategoriesAdapter.isShowAll()){
                    v.setRotation(0);
                    allCategoriesAdapter.setNewData(allCategories.subList(0,Math.min(4,allCategories.size())));
                    allCategoriesAdapter.setShowAll(false);
                }else{
                    v.setRotation(180);
                    allCategoriesAdapter.setNewData(allCategories);
                    allCategoriesAdapter.setShowAll(true);
                }
            }
        });
        allCategoriesRecycler.setAdapter(allCategoriesAdapter);
        allCategoriesRecycler.addItemDecoration(itemDecoration1);



        // Five price presets in whole dollars, three shown when collapsed. The last one is
        // open-ended, with -1 as its max.
        prices = new ArrayList<>();
        prices.add(new ViewMoreBean("$0-$5",isPriceSelect(0,5), ViewMoreType.PRICE.getType(),0,5));
        prices.add(new ViewMoreBean("$6-$10",isPriceSelect(6,10), ViewMoreType.PRICE.getType(),6,10));
        prices.add(new ViewMoreBean("$11-$20",isPriceSelect(11,20), ViewMoreType.PRICE.getType(),11,20));
        prices.add(new ViewMoreBean("$21-$50",isPriceSelect(21,50), ViewMoreType.PRICE.getType(),21,50));
        prices.add(new ViewMoreBean("$51+",isPriceSelect(51,-1), ViewMoreType.PRICE.getType(),51,-1));

        // Prefilled before the price watchers exist, so this does not write back into the request.
        minPrice.setText(request.getStartPrice() != null ? ""+request.getStartPrice() : null);
        maxPrice.setText(request.getEndPrice() != null ? ""+request.getEndPrice() : null);


        priceAdapter = new ViewMoreAdapter(R.layout.activity_view_more_item, prices.subList(0, 3));
        // Tapping a price preset fills both fields. Their watchers then set the same bounds and
        // reselect the same label when the type is "1".
        priceAdapter.setViewMoreItemSelectListener(bean -> {
            onSelectStatusChanged(bean);

            if (bean.isSelected()){
                request.setStartPrice(bean.getMin());
                request.setEndPrice(bean.getMax());
                minPrice.setText(""+bean.getMin());
                // Likewise "$51+": no upper bound rather than 0..51.
                maxPrice.setText(bean.getMax() > 0 ? ""+bean.getMax() : null);
            }else{
                // Deselecting clears the stored price range and empties both price fields.
                request.setStartPrice(null);
                request.setEndPrice(null);
                minPrice.setText(null);
                maxPrice.setText(null);
            }
        });

        // Price presets use three columns and share the one spacing decoration.
        priceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        priceRecycler.addItemDecoration(itemDecoration1);
        priceRecycler.setAdapter(priceAdapter);

        // Expand/collapse for prices, with a collapsed prefix of three.
        priceArrow.setOnClickListener(v -> {
            if (priceAdapter.isShowAll()){
                v.setRotation(0);
                priceAdapter.setNewData(prices.subList(0,3));
                priceAdapter.setShowAll(false);
            }else{
                v.setRotation(180);
                priceAdapter.setNewData(prices);
                priceAdapter.setShowAll(true);
            }
        });


        {    //设置自定义价格输入规则
            // One filter array is shared by both price fields and limits input to two decimals and
            // at most 99999.99. Only text that CommonUtils.canParseInt accepts reaches the
            // request, so a value such as "12.5" leaves the stored price as it was.
            MoneyInputFilter inputFilter = new MoneyInputFilter();
            inputFilter.setDecimalLength(2);
            inputFilter.setMaxValue(99999.99);
            InputFilter[] inputFilters = new InputFilter[]{inputFilter};
            minPrice.setFilters(inputFilters);
            // Keeps startPrice equal to the minimum field on every edit. An empty field clears the
            // start of the range.
            minPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (minPrice==null){
                        return;
                    }
                    // The field is read directly rather than through the Editable argument. Both
                    // hold the same text at this point.
                    String value = minPrice.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setStartPrice(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setStartPrice(Integer.valueOf(value));
                            // With both bounds set and type "1", an exact preset pair gets
                            // highlighted. Example: typing 6 while the end is 10 selects "$6-$10".
                            // A pair that matches no preset changes nothing.
                            if (request.getEndPrice()!=null&&"1".equals(request.getType())){
                                changeLabelSelected(request.getStartPrice(),request.getEndPrice(),prices);
                            }
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Gaining focus drops any selected price preset so that custom input and preset labels
            // do not disagree. Losing focus may swap a reversed range.
            minPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (minPrice==null){
                        return;
                    }
                    String value = minPrice.getText().toString();

                    // Only the first selected bean is cleared. onSelectStatusChanged keeps at most
                    // one selected, so that covers the group.
                    if (hasFocus&&"1".equals(request.getType())){
                        for (ViewMoreBean price : prices) {
                            if (price.isSelected()){
                                price.setSelected(false);
                                break;
                            }
                        }
                        if (priceAdapter.isShowAll()){
                            priceAdapter.setNewData(prices);
                        }else{
                            priceAdapter.setNewData(prices.subList(0,3));
                        }
                    }

                    // The swap waits until neither price field has focus, so moving from min to
                    // max leaves half-typed values alone.
                    if (!hasFocus&&!maxPrice.isFocused()&&!TextUtils.isEmpty(value)&&CommonUtils.canParseInt(value)&&request.getEndPrice()!=null){
                        // Example: min 20 and end 10 give a start of 10 and an end of 20. The
                        // start text is in value, and the setText calls re-run the watchers with
                        // the swapped numbers.
                        if (request.getEndPrice().intValue()<request.getStartPrice()){  //自动改变开始/结束的value
                            request.setStartPrice(request.getEndPrice());
                            request.setEndPrice(Integer.valueOf(value));
                            minPrice.setText(""+request.getStartPrice());
                            maxPrice.setText(value);
                            if ("1".equals(request.getType())){
                                changeLabelSelected(request.getStartPrice(),request.getEndPrice(),prices);
                            }
                        }
                    }
                    // Shows the orange outline while focused and the gray outline otherwise.
                    changeBGResource(hasFocus,minPrice);
                }
            });
            // The maximum field uses the same two-decimal, 99999.99 limit.
            maxPrice.setFilters(inputFilters);

            // Mirror of the minimum watcher. It keeps endPrice in step and highlights an exact
            // preset when both bounds are set and the type is "1".
            maxPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (maxPrice==null){
                        return;
                    }
                    String value = maxPrice.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setEndPrice(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setEndPrice(Integer.valueOf(value));
                            if (request.getStartPrice()!=null&&"1".equals(request.getType())){
                                changeLabelSelected(request.getStartPrice(),request.getEndPrice(),prices);
                            }
                        }
                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Mirror of the minimum focus handler. Gaining focus clears the price preset, and
            // losing focus swaps a reversed range.
            maxPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (maxPrice==null){
                        return;
                    }
                    String value = maxPrice.getText().toString();

                    if (hasFocus&&"1".equals(request.getType())){
                        for (ViewMoreBean price : prices) {
                            if (price.isSelected()){
                                price.setSelected(false);
                                break;
                            }
                        }
                        if (priceAdapter.isShowAll()){
                            priceAdapter.setNewData(prices);
                        }else{
                            priceAdapter.setNewData(prices.subList(0,3));
                        }
                    }

                    // Here the label sync runs whenever the condition holds, not only after a
                    // swap. Leaving the max field with 6..10 therefore reselects "$6-$10".
                    if (!hasFocus&&!minPrice.isFocused()&&!TextUtils.isEmpty(value)&&CommonUtils.canParseInt(value)&&request.getStartPrice()!=null){
                        // Example: a start of 30 and a typed max of 10 become start 10 and end 30.
                        // The typed value moves to the minimum field.
                        if (request.getEndPrice().intValue()<request.getStartPrice()){  //自动改变开始/结束的value
                            request.setEndPrice(request.getStartPrice());
                            request.setStartPrice(Integer.valueOf(value));
                            minPrice.setText(value);
                            maxPrice.setText(""+request.getEndPrice());
                        }
                        if ("1".equals(request.getType())){
                            changeLabelSelected(request.getStartPrice(),request.getEndPrice(),prices);
                        }
                    }
                    changeBGResource(hasFocus,maxPrice);
                }
            });
        }


        {     //设置plays数量自定义限制
            // Play-count fields take whole numbers up to 99999999. Both fields share the filter
            // array.
            MoneyInputFilter inputFilter = new MoneyInputFilter();
            inputFilter.setDecimalLength(0);
            inputFilter.setMaxValue(99999999d);
            InputFilter[] inputFilters = new InputFilter[]{inputFilter};
            minTotalPlays.setFilters(inputFilters);
            // Keeps startPlayCount in step with the field and matches presets without any
            // request-type check, because this section is visible only for type "4".
            minTotalPlays.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (minTotalPlays==null){
                        return;
                    }
                    String value = minTotalPlays.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setStartPlayCount(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setStartPlayCount(Integer.valueOf(value));
                            if (request.getEndPlayCount()!=null){
                                changeLabelSelected(request.getStartPlayCount(),request.getEndPlayCount(),totalPlays);
                            }
                        }

                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Gaining focus clears the selected play preset and refreshes the grid. The outline
            // colour is set inline here rather than through changeBGResource.
            minTotalPlays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (minTotalPlays==null){
                        return;
                    }
                    String value = minTotalPlays.getText().toString();

                    if (hasFocus){
                        for (ViewMoreBean totalPlay : totalPlays) {
                            if (totalPlay.isSelected()){
                                totalPlay.setSelected(false);
                                break;
                            }
                        }
                        if (totalPlaysAdapter.isShowAll()){
                            totalPlaysAdapter.setNewData(totalPlays);
                        }else{
                            totalPlaysAdapter.setNewData(totalPlays.subList(0,3));
                        }
                        minTotalPlays.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    }else{
                        minTotalPlays.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    }

                    // The swap waits until neither play-count field has focus. It relies on the
                    // watcher having stored a parsed start, since this handler does not parse the
                    // text itself.
                    if (!hasFocus&&!maxTotalPlays.isFocused()&&!TextUtils.isEmpty(value)&&request.getEndPlayCount()!=null){
                        // Example: a start of 400 and an end of 200 become 200..400.
                        if (request.getEndPlayCount().intValue()<request.getStartPlayCount()){  //需要自动改变开始/结束的value
                            request.setStartPlayCount(request.getEndPlayCount());
                            request.setEndPlayCount(Integer.valueOf(value));
                            minTotalPlays.setText(""+request.getStartPlayCount());
                            maxTotalPlays.setText(value);
                        }
                        // Runs even without a swap, so a typed exact pair such as 101..200 selects
                        // "101 - 200" when focus leaves.
                        changeLabelSelected(request.getStartPlayCount(),request.getEndPlayCount(),totalPlays);
                    }
                }
            });

            // Same whole-number filter for the maximum play count.
            maxTotalPlays.setFilters(inputFilters);

            // Mirror of the minimum watcher for endPlayCount.
            maxTotalPlays.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (maxTotalPlays==null){
                        return;
                    }
                    String value = maxTotalPlays.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setEndPlayCount(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setEndPlayCount(Integer.valueOf(value));
                            if (request.getStartPlayCount()!=null){
                                changeLabelSelected(request.getStartPlayCount(),request.getEndPlayCount(),totalPlays);
                            }
                        }
                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Mirror of the minimum focus handler. It clears the preset on focus and swaps and
            // syncs labels when focus leaves.
            maxTotalPlays.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (maxTotalPlays==null){
                        return;
                    }
                    String value = maxTotalPlays.getText().toString();

                    if (hasFocus){
                        for (ViewMoreBean totalPlay : totalPlays) {
                            if (totalPlay.isSelected()){
                                totalPlay.setSelected(false);
                                break;
                            }
                        }
                        if (totalPlaysAdapter.isShowAll()){
                            totalPlaysAdapter.setNewData(totalPlays);
                        }else{
                            totalPlaysAdapter.setNewData(totalPlays.subList(0,3));
                        }
                        maxTotalPlays.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
                    }else{
                        maxTotalPlays.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
                    }

                    // Here the condition tests the stored start. The end was just stored by this
                    // field's watcher.
                    if (!hasFocus&&!minTotalPlays.isFocused()&&!TextUtils.isEmpty(value)&&request.getStartPlayCount()!=null){
                        // Example: a start of 300 and a typed max of 100 become 100..300, and the
                        // typed value moves to the minimum field.
                        if (request.getEndPlayCount().intValue()<request.getStartPlayCount()){  //需要自动改变开始/结束的value
                            request.setEndPlayCount(request.getStartPlayCount());
                            request.setStartPlayCount(Integer.valueOf(value));
                            maxTotalPlays.setText(""+request.getEndPlayCount());
                            minTotalPlays.setText(value);
                        }
                        changeLabelSelected(request.getStartPlayCount(),request.getEndPlayCount(),totalPlays);
                    }
                }
            });
        }




        // Inventory bounds are prefilled before their watchers are attached, so the request is not
        // rewritten here.
        minInventory.setText(request.getStartInventoryNum() != null ? ""+request.getStartInventoryNum() : null);
        maxInventory.setText(request.getEndInventoryNum() != null ? ""+request.getEndInventoryNum() : null);


        {  //设置inventory自定义限制
            // Inventory fields take whole numbers up to 99999999. There are no preset labels, so
            // the handlers only store values and swap reversed pairs.
            MoneyInputFilter inputFilter = new MoneyInputFilter();
            inputFilter.setDecimalLength(0);
            inputFilter.setMaxValue(99999999d);
            InputFilter[] inputFilters = new InputFilter[]{inputFilter};
            minInventory.setFilters(inputFilters);
            // Keeps startInventoryNum in step with the field. Empty text clears it.
            minInventory.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (minInventory==null){
                        return;
                    }
                    String value = minInventory.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setStartInventoryNum(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setStartInventoryNum(Integer.valueOf(value));
                        }
                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Updates the outline, then swaps a reversed inventory range once neither field has
            // focus.
            minInventory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (minInventory==null){
                        return;
                    }
                    String value = minInventory.getText().toString();
                    changeBGResource(hasFocus,minInventory);

                    if (!hasFocus&&!maxInventory.isFocused()&&!TextUtils.isEmpty(value)&&request.getEndInventoryNum()!=null){
                        // Example: a start of 50 and an end of 20 become 20..50.
                        if (request.getEndInventoryNum().intValue()<request.getStartInventoryNum()){  //自动改变开始/结束的value
                            request.setStartInventoryNum(request.getEndInventoryNum());
                            request.setEndInventoryNum(Integer.valueOf(value));
                            minInventory.setText(""+request.getStartInventoryNum());
                            maxInventory.setText(value);
                        }
                    }
                }
            });

            // The maximum inventory field shares the same filter.
            maxInventory.setFilters(inputFilters);

            // Keeps endInventoryNum in step with the field. Empty text clears it.
            maxInventory.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (maxInventory==null){
                        return;
                    }
                    String value = maxInventory.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setEndInventoryNum(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            request.setEndInventoryNum(Integer.valueOf(value));
                        }
                    }

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Mirror of the minimum handler. It swaps when the end is below the start and focus
            // has left both fields.
            maxInventory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (maxInventory==null){
                        return;
                    }
                    String value = maxInventory.getText().toString();
                    changeBGResource(hasFocus,maxInventory);

                    if (!hasFocus&&!minInventory.isFocused()&&!TextUtils.isEmpty(value)&&request.getStartInventoryNum()!=null){
                        // Example: a start of 80 and a typed max of 30 become 30..80.
                        if (request.getEndInventoryNum().intValue()<request.getStartInventoryNum()){  //需要自动改变开始/结束的value
                            request.setEndInventoryNum(request.getStartInventoryNum());
                            request.setStartInventoryNum(Integer.valueOf(value));
                            maxInventory.setText(""+request.getEndInventoryNum());
                            minInventory.setText(value);
                        }
                    }
                }
            });
        }




        {     //设置lists数量自定义限制
            // Listed-count fields take whole numbers up to 99999999, and their watchers raise 0 to
            // 1.
            MoneyInputFilter inputFilter = new MoneyInputFilter();
            inputFilter.setDecimalLength(0);
            inputFilter.setMaxValue(99999999d);
            InputFilter[] inputFilters = new InputFilter[]{inputFilter};
            minLists.setFilters(inputFilters);
            // Stores the minimum listed count. A typed 0 is replaced with 1, so the stored minimum
            // is at least 1.
            minLists.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (minLists==null){
                        return;
                    }
                    String value = minLists.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setStartListedNum(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            if (Integer.valueOf(value)==0){
                                request.setStartListedNum(1);
                                // The setText re-enters this watcher with "1", which stores 1 and
                                // ends the recursion. setSelection(1) puts the cursor after the
                                // single digit.
                                minLists.setText("1");
                                minLists.setSelection(1);
                            }else{
                                request.setStartListedNum(Integer.valueOf(value));
                            }
                        }
                    }
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Unlike the other fields, these are filled after the watcher is attached, so the
            // stored values pass through it. A stored 0 would be shown and kept as 1.
            minLists.setText(request.getStartListedNum() != null ? ""+request.getStartListedNum() : null);
            maxLists.setText(request.getEndListedNum() != null ? ""+request.getEndListedNum() : null);

            // Updates the outline, then swaps a reversed listed-count range when focus leaves both
            // fields.
            minLists.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (minLists==null){
                        return;
                    }
                    String value = minLists.getText().toString();
                    changeBGResource(hasFocus,minLists);
                    if (!hasFocus&&!maxLists.isFocused()&&!TextUtils.isEmpty(value)&&request.getEndListedNum()!=null){
                        // Example: a start of 10 and an end of 5 become 5..10.
                        if (request.getEndListedNum().intValue()<request.getStartListedNum()){  //自动改变开始/结束的value
                            request.setStartListedNum(request.getEndListedNum());
                            request.setEndListedNum(Integer.valueOf(value));
                            minLists.setText(""+request.getStartListedNum());
                            maxLists.setText(value);
                        }

                    }
                }
            });
            // The maximum field shares the same filter.
            maxLists.setFilters(inputFilters);

            // Same zero-to-one rule for the maximum listed count. The setText re-enters this
            // watcher once with "1".
            maxLists.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    if (maxLists==null){
                        return;
                    }
                    String value = maxLists.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        request.setEndListedNum(null);
                    }else{
                        if (CommonUtils.canParseInt(value)){
                            if (Integer.valueOf(value)==0){
                                request.setEndListedNum(1);
                                maxLists.setText("1");
                                maxLists.setSelection(1);
                            }else{
                                request.setEndListedNum(Integer.valueOf(value));
                            }
                        }
                    }

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });



            // Mirror of the minimum handler for the maximum listed count.
            maxLists.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (maxLists==null){
                        return;
                    }
                    String value = maxLists.getText().toString();
                    changeBGResource(hasFocus,maxLists);
                    if (!hasFocus&&!minLists.isFocused()&&!TextUtils.isEmpty(value)&&request.getStartListedNum()!=null){
                        // Example: a start of 9 and a typed max of 3 become 3..9, with the typed
                        // value moved to the minimum field.
                        if (request.getEndListedNum().intValue()<request.getStartListedNum()){  //需要自动改变开始/结束的value
                            request.setEndListedNum(request.getStartListedNum());
                            request.setStartListedNum(Integer.valueOf(value));
                            maxLists.setText(""+request.getEndListedNum());
                            minLists.setText(value);
                        }
                    }
                }
            });
        }


    }

    /**
     * Shared by the price, inventory and listed-count fields. The play-count fields set the same
     * drawables inline.
     */
    private void changeBGResource(boolean hasFocus,EditText editText){
        if (hasFocus){
            editText.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
        }else{
            editText.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
    }

    /**
     * Finds the first bean whose min and max both equal the pair, marks it selected, and lets
     * onSelectStatusChanged clear the rest of its group. If no bean matches, nothing changes. The
     * int parameters unbox the caller's Integers, so callers check both for null first.
     */
    private void changeLabelSelected(int min,int max,List<ViewMoreBean> list){
        for (ViewMoreBean viewMoreBean : list) {
            if (viewMoreBean.getMin() == min && viewMoreBean.getMax() == max) {
                viewMoreBean.setSelected(true);
                onSelectStatusChanged(viewMoreBean);
                break;
            }
        }
    }

    /**
     * Keeps single selection within the group named by the bean's type. The bean with the same
     * name takes the clicked bean's selected state, and every other bean is deselected. Matching
     * is by name, not by reference. The adapter is then refilled with the full list or the
     * collapsed prefix, as its isShowAll flag says.
     */
    private void onSelectStatusChanged(ViewMoreBean bean){
        if (ViewMoreType.CATEGORIES.getType() == bean.getType()){
            for (ViewMoreBean allCategory : allCategories) {
                if (allCategory.getName().equals(bean.getName()) ){
                    if (bean.isSelected()){
                        allCategory.setSelected(true);
                    }else{
                        allCategory.setSelected(false);
                    }
                }else{
                    allCategory.setSelected(false);
                }
            }
            if (allCategoriesAdapter.isShowAll()){
                allCategoriesAdapter.setNewData(allCategories);
            }else{
                allCategoriesAdapter.setNewData(allCategories.subList(0,Math.min(4,allCategories.size())));
            }
        } else if (ViewMoreType.DATES.getType() == bean.getType()) {
            for (ViewMoreBean vb : dates) {
                if (vb.getName().equals(bean.getName())) {
                    if (bean.isSelected()) {
                        vb.setSelected(true);
                    } else {
                        vb.setSelected(false);
                    }
                } else {
                    vb.setSelected(false);
                }
            }
            if (dateAdapter.isShowAll()){
                dateAdapter.setNewData(dates);
            }else{
                dateAdapter.setNewData(dates.subList(0,4));
            }

        }else if(ViewMoreType.TOTALPLAYS.getType() == bean.getType()) {
            for (ViewMoreBean vb : totalPlays) {
                if (vb.getName().equals(bean.getName())) {
                    if (bean.isSelected()) {
                        vb.setSelected(true);
                    } else {
                        vb.setSelected(false);
                    }
                } else {
                    vb.setSelected(false);
                }
            }
            if (totalPlaysAdapter.isShowAll()){
                totalPlaysAdapter.setNewData(totalPlays);
            }else{
                totalPlaysAdapter.setNewData(totalPlays.subList(0,3));
            }
        } else if (ViewMoreType.PRICE.getType() == bean.getType()) {
            for (ViewMoreBean vb : prices) {
                if (vb.getName().equals(bean.getName())) {
                    if (bean.isSelected()) {
                        vb.setSelected(true);
                    } else {
                        vb.setSelected(false);
                    }
                } else {
                    vb.setSelected(false);
                }
            }
            if (priceAdapter.isShowAll()){
                priceAdapter.setNewData(prices);
            }else{
                priceAdapter.setNewData(prices.subList(0,3));
            }

        }
    }



    /**
     * 重置
     */
    public void onResetSelect(){
        // Clears the request through its own reset, then clears every preset flag and field.
        // Emptying the fields fires their watchers, which store the same nulls.
        request.reset();
        for (ViewMoreBean allCategory : allCategories) {
            allCategory.setSelected(false);
        }
        // Each grid goes back to its collapsed prefix. The screen finishes right after, so the
        // arrow rotation and isShowAll flags are not restored.
        allCategoriesAdapter.setNewData(allCategories.subList(0,Math.min(4,allCategories.size())));

        minPrice.setText(null);
        maxPrice.setText(null);
        for (ViewMoreBean price : prices) {
            price.setSelected(false);
        }
        priceAdapter.setNewData(prices.subList(0, 3));

        for (ViewMoreBean date : dates) {
            date.setSelected(false);
        }
        dateAdapter.setNewData(dates.subList(0, 4));

        for (ViewMoreBean totalPlay : totalPlays) {
          totalPlay.setSelected(false);
        }

        totalPlaysAdapter.setNewData(totalPlays.subList(0, 3));
        minTotalPlays.setText(null);
        maxTotalPlays.setText(null);

        minLists.setText(null);
        maxLists.setText(null);
        minInventory.setText(null);
        maxInventory.setText(null);

        // The cleared request is posted as a sticky event, so a subscriber that registers after
        // this screen closes still receives it.
        finish();
        EventBus.getDefault().postSticky(request);
    }

    /**
     * 确定
     */
    public void onConfirm(){
        // Swaps any range whose start is above its end, then closes and posts the request. A range
        // with either bound null is left as it is. Example: prices 30..10 are sent as 10..30.
        int newValue;
        if (request.getStartPrice() != null && request.getEndPrice() != null && request.getStartPrice() > request.getEndPrice()){  //需要自动即位
            newValue = request.getStartPrice();
            request.setStartPrice(request.getEndPrice());
            request.setEndPrice(newValue);
        }
        if (request.getStartInventoryNum() != null && request.getEndInventoryNum() != null && request.getStartInventoryNum() > request.getEndInventoryNum()){  //需要自动即位
            newValue = request.getStartInventoryNum();
            request.setStartInventoryNum(request.getEndInventoryNum());
            request.setEndInventoryNum(newValue);
        }
        if (request.getStartListedNum() != null && request.getEndListedNum() != null && request.getStartListedNum() > request.getEndListedNum()){  //需要自动即位
            newValue = request.getStartListedNum();
            request.setStartListedNum(request.getEndListedNum());
            request.setEndListedNum(newValue);
        }
        if (request.getStartPlayCount() != null && request.getEndPlayCount() != null && request.getStartPlayCount() > request.getEndPlayCount()){  //需要自动即位
            newValue = request.getStartPlayCount();
            request.setStartPlayCount(request.getEndPlayCount());
            request.setEndPlayCount(newValue);
        }

        // Sticky posting keeps the request available to subscribers that register after this
        // activity has finished.
        finish();
        EventBus.getDefault().postSticky(request);
    }


    /**
     * Serialises the request to JSON under START_ACTIVITY_INTENT. initEventAndData parses it back.
     */
    public static void startActivityInstance(Activity activity, ViewMoreFilterRequest request) {
        activity.startActivity(new Intent(activity, ProductViewMoreFilterActivity.class).putExtra(START_ACTIVITY_INTENT, new Gson().toJson(request)));
    }

    @Override
    public void reload() {
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }
}
