/*
 * Shows a filter form as a window pinned to the right edge of the screen. The form edits one
 * ViewMoreFilterRequest that arrives as a Gson JSON extra and is posted back as a sticky EventBus
 * event. Every input writes into that shared request as the user types, and focus-out handlers
 * swap reversed min/max pairs. Category chips come from the presenter through reload and
 * initRequestCategory into a two-column grid that starts collapsed to four items. The request must
 * exist before the views are wired, because each listener and every restored text reads it.
 * Confirm and reset both post the request and close the screen.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.search.ViewMoreAdapter;
import com.cj.dropshipping.dataCore.bean.events.USFilterSortEvent;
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

/**
 * @Description: us筛选界面
 */
public class ProductUSFilterActivity extends BaseWithErrorViewActivity<ProductViewMoreFilterPresenter> implements ProductViewMoreFilterContract.View {


    /**
     * The filter being edited. It is created in initEventAndData before reload or initViews runs,
     * and is never null after that. All watchers, focus handlers and chip taps mutate this one
     * object, and onConfirm or onResetSelect posts it as a sticky event.
     */
    private ViewMoreFilterRequest request;

    /**
     * Full category list built in initRequestCategory. It stays null until the presenter delivers
     * non-empty data, which is why onResetSelect checks it before use. The adapter shows either
     * this list or a subList view of its first four entries, so selection flags set here appear in
     * both.
     */
    private List<ViewMoreBean> allCategories;

    //RecyclerView
    RecyclerView allCategoriesRecycler;
    //查看更多的箭头
    ImageView allCategoriesArrow;
    //全部类目的适配器
    private ViewMoreAdapter allCategoriesAdapter;

    //底部可操作试图
    LinearLayout bottomOperateLayout;

    /**
     * Price range inputs. Their watchers keep request start and end price equal to the typed
     * integer, or null when the field is empty.
     */
    EditText minPrice, maxPrice;
    /**
     * Watcher of minInventory, held in a field so that the preset chips and setSelectInv can
     * detach it while they write text in code. Without detaching, those writes would re-enter the
     * watcher and call setSelectInv again.
     */
    private TextWatcher textWatcher;
    EditText minInventory;

    EditText maxInventory;

    EditText minLists;
    EditText maxLists;

    /**
     * Preset chips for the minimum inventory. resetInv greys all four, and a tap or setSelectInv
     * then paints at most one of them orange.
     */
    TextView inventory10, inventory30, inventory50, inventory100;

    /**
     * Two toggle chips that set request productType to "4" or "10". Picking one greys the other.
     */
    TextView supplierName;
    TextView video_view;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_products_search_filter_us;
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
     * Sizes the window first, then restores the request from the intent and binds the views. It
     * then asks for categories, wires all inputs in initViews, and shows either the listed section
     * or the sort section.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        //dialog布局
        Window dialogWindow = this.getWindow();
        // With right gravity and the width reduced below the screen width, the panel hugs the
        // right edge and leaves a strip on the left.
        dialogWindow.setGravity(Gravity.RIGHT);
        //dialog宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width minus 40dp. For example, a 1080px screen at density 3 gives
        // 1080 - 120 = 960px. Height is the full display height.
        lp.width = DpPxUtils.getWidth(this) - DpPxUtils.dip2px(40);
        lp.height = getResources().getDisplayMetrics().heightPixels;
        dialogWindow.setAttributes(lp);


        // A missing or empty extra skips parsing. Gson can still return null for some inputs, and
        // the null check below covers that case too.
        String attribute = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (!TextUtils.isEmpty(attribute)) {
            request = new Gson().fromJson(attribute, ViewMoreFilterRequest.class);
        }
        // Falls back to an empty request so that no listener ever dereferences null.
        if (request == null) {
            request = new ViewMoreFilterRequest();
        }


        allCategoriesRecycler = findViewById(R.id.allCategoriesRecycler);
        allCategoriesArrow = findViewById(R.id.allCategoriesArrow);
        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);
        minPrice = findViewById(R.id.minPrice);
        maxPrice = findViewById(R.id.maxPrice);
        minInventory = findViewById(R.id.minInventory);
        maxInventory = findViewById(R.id.maxInventory);
        minLists = findViewById(R.id.minLists);
        maxLists = findViewById(R.id.maxLists);
        inventory10 = findViewById(R.id.inventory10);
        inventory30 = findViewById(R.id.inventory30);
        inventory50 = findViewById(R.id.inventory50);
        inventory100 = findViewById(R.id.inventory100);
        supplierName = findViewById(R.id.supplierName);
        video_view = findViewById(R.id.video_view);
        // Both buttons end the screen. Reset posts a cleared request and confirm posts the edited
        // one.
        findViewById(R.id.resetView).setOnClickListener(view -> onResetSelect());
        findViewById(R.id.confirmView).setOnClickListener(view -> onConfirm());
        //初始化数据
        reload();


        //完成初始化的所有view
        initViews();


        // Only the three-argument startActivityInstance puts this extra. The default false shows
        // sortTypeLayout and hides listedLayout.
        boolean isFromListed = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);
        findViewById(R.id.listedLayout).setVisibility(isFromListed ? View.VISIBLE : View.GONE);
        findViewById(R.id.sortTypeLayout).setVisibility(!isFromListed ? View.VISIBLE : View.GONE);

        //动态设置底部边距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomOperateLayout.getLayoutParams();
            layoutParams.setMargins(DpPxUtils.dip2px(12), 0, DpPxUtils.dip2px(12), DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this) + 54));
        }

    }

    /**
     * Asks the presenter for first-level categories. The answer is delivered to
     * initRequestCategory through the contract view.
     */
    @Override
    public void reload() {
        mPresenter.queryOneLeverCategoryList();
    }

    /**
     * Turns the presenter's categories into ViewMoreBean chips and sets up the grid, the adapter,
     * the item click handling and the expand arrow. A null bean list or empty data returns early
     * and leaves the grid without an adapter.
     */
    @Override
    public void initRequestCategory(CategoryListBean categoryListBean) {
        if (categoryListBean == null || CommonUtils.listIsEmpty(categoryListBean.getData())) {
            return;
        }
        allCategories = new ArrayList<>();
        for (CategoryListBean.CategoryBean categoryItem : categoryListBean.getData()) {
            // Null entries are dropped, so allCategories may hold fewer items than the response.
            if (categoryItem == null) {
                continue;
            }
            // A bean starts selected when its id equals the request's categoryId. A null
            // categoryId in the request matches nothing.
            allCategories.add(new ViewMoreBean(categoryItem.getNameEn(),
                    categoryItem.getId().equals(request.getCategoryId()),
                    ViewMoreType.CATEGORIES.getType(),
                    categoryItem.getId()));
        }

        GridDividerDecoration itemDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen10dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                .setShowLastLine(true)
                .build();
        // Two columns. The collapsed view of four items therefore fills two rows.
        allCategoriesRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        // Runs only when the request names a category and the first bean has an id. It marks the
        // first bean with a matching id and stops there.
        if (request.getCategoryId() != null && allCategories.get(0) != null && allCategories.get(0).getCategoryId() != null) {
            for (ViewMoreBean item : allCategories) {
                if (item.getCategoryId().equals(request.getCategoryId())) {
                    item.setSelected(true);
                    break;
                }
            }
        }

        // Starts collapsed with min(4, size) items. For example, 10 categories show indices 0 to
        // 3, and 3 categories show all 3.
        allCategoriesAdapter = new ViewMoreAdapter(R.layout.activity_view_more_item, allCategories.subList(0, Math.min(4, allCategories.size())));

        // A selected bean writes its id into the request and a deselected one clears it.
        // onSelectStatusChanged then deselects every other chip, so at most one category is
        // chosen.
        allCategoriesAdapter.setViewMoreItemSelectListener(viewMoreBean -> {
            if (viewMoreBean.isSelected()) {
                request.setCategoryId(viewMoreBean.getCategoryId());
            } else {
                request.setCategoryId(null);
            }
            onSelectStatusChanged(viewMoreBean);
        });

        // The adapter's showAll flag is the single source of truth for the expanded state. The
        // arrow rotates to 180 when expanded and back to 0 when collapsed, and the data is swapped
        // to match.
        allCategoriesArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allCategoriesAdapter.isShowAll()) {
                    v.setRotation(0);
                    allCategoriesAdapter.setNewData(allCategories.subList(0, Math.min(4, allCategories.size())));
                    allCategoriesAdapter.setShowAll(false);
                } else {
                    v.setRotation(180);
                    allCategoriesAdapter.setNewData(allCategories);
                    allCategoriesAdapter.setShowAll(true);
                }
            }
        });
        allCategoriesRecycler.setAdapter(allCategoriesAdapter);
        allCategoriesRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * Wires every input: input filters, text watchers that write the request, focus handlers that
     * swap reversed ranges and chip taps. It also restores field text and chip styles from the
     * request. Which setText calls fire watchers depends on whether each watcher is attached yet,
     * so the order of statements here matters.
     */
    private void initViews() {

        InputFilter[] filters = new InputFilter[1];

        // Price filter allows two decimals up to 99999999.99. The watchers only store text that
        // CommonUtils.canParseInt accepts.
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(2);
        moneyInputFilter.setMaxValue(99999999.99);
        filters[0] = moneyInputFilter;

        minPrice.setFilters(filters);
        minPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (minPrice != null) {
                    String stringMinPrice = minPrice.getText().toString();
                    if (TextUtils.isEmpty(stringMinPrice)) {
                        request.setStartPrice(null);
                    } else {
                        if (CommonUtils.canParseInt(stringMinPrice)) {

                            request.setStartPrice(Integer.valueOf(stringMinPrice));

                            if (TextUtils.isEmpty(maxInventory.getText().toString().trim())) {
                                setSelectInv();
                            }
                        }
                    }
                }
            }
        });
        // On losing focus to anything but maxPrice, a reversed range is swapped. With min 50 and
        // max 20, the request becomes start 20 and end 50, and the fields show 20 and 50. The
        // setText calls re-run both watchers, which store those same values.
        minPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (minPrice != null) {
                    String stringMinPrice = minPrice.getText().toString();
                    if (!hasFocus && !maxPrice.isFocused() && !TextUtils.isEmpty(stringMinPrice)) {
                        if (request.getEndPrice() != null && CommonUtils.canParseInt(stringMinPrice)) {
                            if (request.getEndPrice() < request.getStartPrice()) {
                                request.setStartPrice(request.getEndPrice());
                                request.setEndPrice(Integer.valueOf(stringMinPrice));
                                minPrice.setText("" + request.getStartPrice());
                                maxPrice.setText(stringMinPrice);
                            }
                        }
                    }
                    // Orange outline while focused, grey outline otherwise.
                    changeBGResource(hasFocus, minPrice);
                }
            }
        });

        maxPrice.setFilters(filters);
        maxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxPrice != null) {
                    String stringMaxPrice = maxPrice.getText().toString();
                    if (TextUtils.isEmpty(stringMaxPrice)) {
                        request.setEndPrice(null);
                    } else {
                        if (CommonUtils.canParseInt(stringMaxPrice)) {
                            request.setEndPrice(Integer.valueOf(stringMaxPrice));
                        }
                    }
                }
            }
        });
        // Mirror of the minPrice swap. With start 50 and max text 20, losing focus sets end to 50
        // and start to 20, and the fields show 20 and 50. Moving focus straight to minPrice skips
        // the swap, and onConfirm handles that case.
        maxPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (maxPrice != null) {
                    String stringMaxPrice = maxPrice.getText().toString();
                    if (!hasFocus && !minPrice.isFocused() && !TextUtils.isEmpty(stringMaxPrice)) {
                        if (request.getStartPrice() != null && CommonUtils.canParseInt(stringMaxPrice)) {
                            if (request.getEndPrice() < request.getStartPrice()) {
                                request.setEndPrice(request.getStartPrice());
                                request.setStartPrice(Integer.valueOf(stringMaxPrice));
                                minPrice.setText(stringMaxPrice);
                                maxPrice.setText("" + request.getEndPrice());
                            }
                        }
                    }
                    changeBGResource(hasFocus, maxPrice);
                }
            }
        });
        // Integer-only filter up to 99999999. The same array is shared by the min and max
        // inventory fields and the min and max listed fields.
        MoneyInputFilter moneyInputFilterInventory = new MoneyInputFilter();
        moneyInputFilterInventory.setDecimalLength(0);
        moneyInputFilterInventory.setMaxValue(99999999);
        filters = new InputFilter[1];
        filters[0] = moneyInputFilterInventory;
        // Zero means no minimum inventory, so it shows as empty text. No watcher is attached yet,
        // so this restore does not touch the request or the chips.
        minInventory.setText(request.getStartWarehouseInventory() != 0 ? "" + request.getStartWarehouseInventory() : "");
        // Restored before maxInventory has a watcher, so the request is not rewritten here.
        maxInventory.setText(request.getEndInventoryNum() != null ? "" + request.getEndInventoryNum() : null);
        minInventory.setFilters(filters);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (minInventory != null) {
                    String stringMinPrice = minInventory.getText().toString();
                    if (TextUtils.isEmpty(stringMinPrice)) {
                        request.setStartWarehouseInventory(0);
                    } else {
                        if (CommonUtils.canParseInt(stringMinPrice)) {
                            request.setStartWarehouseInventory(Integer.valueOf(stringMinPrice));

                            if (TextUtils.isEmpty(maxInventory.getText().toString().trim())) {
                                setSelectInv();
                            }
                        }
                    }
                }
            }
        };

        minInventory.addTextChangedListener(textWatcher);
        minInventory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (minInventory != null) {
                    String stringMinPrice = minInventory.getText().toString();
                    changeBGResource(hasFocus, minInventory);
                    // Swaps a reversed inventory range on focus loss, unless focus moved to
                    // maxInventory. With min 80 and max 20, the result is min 20 and max 80 in
                    // both the request and the fields.
                    if (!hasFocus && !maxInventory.isFocused() && !TextUtils.isEmpty(stringMinPrice)) {
                        if (request.getEndInventoryNum() != null
                                && request.getEndInventoryNum() < request.getStartWarehouseInventory()) {
                            request.setStartWarehouseInventory(request.getEndInventoryNum());
                            request.setEndInventoryNum(Integer.valueOf(stringMinPrice));
                            minInventory.setText("" + request.getStartWarehouseInventory());
                            maxInventory.setText(stringMinPrice);
                        }

                    }

                }
            }
        });
        maxInventory.setFilters(filters);
        maxInventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxInventory != null) {
                    String stringMaxPrice = maxInventory.getText().toString();
                    if (TextUtils.isEmpty(stringMaxPrice)) {
                        request.setEndInventoryNum(null);
                        setSelectInv();
                    } else {
                        resetInv();
                        if (CommonUtils.canParseInt(stringMaxPrice)) {

                            request.setEndInventoryNum(Integer.valueOf(stringMaxPrice));
                        }
                    }
                }
            }
        });
        maxInventory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (maxInventory != null) {
                    String stringMaxPrice = maxInventory.getText().toString();
                    changeBGResource(hasFocus, maxInventory);
                    // The swap runs only when a minimum is set, meaning not 0, and the end is
                    // below it. With min 80 and max 20, the result is end 80 and start 20.
                    if (!hasFocus && !minInventory.isFocused() && !TextUtils.isEmpty(stringMaxPrice)) {
                        if (request.getStartWarehouseInventory() != 0 && request.getEndInventoryNum() < request.getStartWarehouseInventory()) {
                            request.setEndInventoryNum(request.getStartWarehouseInventory());
                            request.setStartWarehouseInventory(Integer.valueOf(stringMaxPrice));
                            maxInventory.setText("" + request.getEndInventoryNum());
                            minInventory.setText(stringMaxPrice);
                        }
                    }
                }
            }
        });

        // The price watchers are attached by now. These restores therefore run them and write the
        // same values back into the request.
        minPrice.setText(request.getStartPrice() != null ? "" + request.getStartPrice() : "");
        maxPrice.setText(request.getEndPrice() != null ? "" + request.getEndPrice() : null);


        // Clearing maxInventory first fires its watcher, which may paint a chip from the old min
        // text. The min text is then written with its watcher detached, and resetInv runs before
        // painting this chip, so only inventory10 ends up highlighted. The other three chip taps
        // repeat this order with their own value.
        inventory10.setOnClickListener(v -> {

            maxInventory.setText("");
            request.setEndInventoryNum(null);

            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("10");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(10);
            resetInv();
            inventory10.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory10.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
        });
        inventory30.setOnClickListener(v -> {

            maxInventory.setText("");
            request.setEndInventoryNum(null);

            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("30");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(30);
            resetInv();

            inventory30.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory30.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
        });
        inventory50.setOnClickListener(v -> {

            maxInventory.setText("");
            request.setEndInventoryNum(null);

            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("50");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(50);
            resetInv();
            inventory50.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory50.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
        });
        inventory100.setOnClickListener(v -> {

            maxInventory.setText("");
            request.setEndInventoryNum(null);

            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("100");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(100);
            resetInv();
            inventory100.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory100.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
        });

        // Initial chip state. Any max inventory means no preset is highlighted, and a min with no
        // max is matched by setSelectInv.
        String strInv = minInventory.getText().toString();
        if (!TextUtils.isEmpty(maxInventory.getText().toString().trim())) {
            resetInv();
        }

        // Min text "10" is excluded, so no chip style is set here for that value when there is no
        // max.
        if (!TextUtils.isEmpty(strInv) && !"10".equals(strInv) && TextUtils.isEmpty(maxInventory.getText().toString().trim())) {
            setSelectInv();
        }

        // With no minimum, inventory10 is explicitly shown grey.
        if (TextUtils.isEmpty(strInv)) {
            inventory10.setTextColor(getResources().getColor(R.color.text_label_black2));
            inventory10.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        }

        minLists.setFilters(filters);

        minLists.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (minLists != null) {
                    String stringMinLists = minLists.getText().toString();
                    if (TextUtils.isEmpty(stringMinLists)) {
                        request.setStartListedNum(null);
                    } else {
                        if (CommonUtils.canParseInt(stringMinLists)) {
                            if (Integer.valueOf(stringMinLists) == 0) {
                                request.setStartListedNum(1);
                                minLists.setText("1");
                                minLists.setSelection(1);
                            } else {
                                request.setStartListedNum(Integer.valueOf(stringMinLists));
                            }

                        }
                    }
                }
            }
        });

        // minLists already has its watcher, so this restore re-runs it. maxLists gets its watcher
        // only afterwards, so its restore does not touch the request.
        minLists.setText(request.getStartListedNum() != null ? "" + request.getStartListedNum() : null);
        maxLists.setText(request.getEndListedNum() != null ? "" + request.getEndListedNum() : null);
        minLists.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (minLists != null) {
                    String stringMinLists = minLists.getText().toString();
                    changeBGResource(hasFocus, minLists);
                    // Swaps a reversed listed range when focus leaves both fields. With min 9 and
                    // max 3, the result is min 3 and max 9.
                    if (!hasFocus && !maxLists.isFocused() && !TextUtils.isEmpty(stringMinLists)) {
                        if (request.getEndListedNum() != null
                                && request.getEndListedNum() < request.getStartListedNum()) {
                            request.setStartListedNum(request.getEndListedNum());
                            request.setEndListedNum(Integer.valueOf(stringMinLists));
                            minLists.setText("" + request.getStartListedNum());
                            maxLists.setText(stringMinLists);
                        }
                    }
                }
            }
        });

        maxLists.setFilters(filters);

        maxLists.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxLists != null) {
                    String strMaxLists = maxLists.getText().toString();
                    if (TextUtils.isEmpty(strMaxLists)) {
                        request.setEndListedNum(null);
                    } else {
                        if (CommonUtils.canParseInt(strMaxLists)) {
                            if (Integer.valueOf(strMaxLists) == 0) {
                                request.setEndListedNum(1);
                                maxLists.setText("1");
                                maxLists.setSelection(1);
                            } else {
                                request.setEndListedNum(Integer.valueOf(strMaxLists));
                            }

                        }
                    }
                }

            }
        });

        maxLists.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (maxLists != null) {
                    String stringMaxLists = maxLists.getText().toString();
                    changeBGResource(hasFocus, maxLists);
                    // The swap needs a start value. With start 9 and max text 3, losing focus sets
                    // end to 9 and start to 3.
                    if (!hasFocus && !minLists.isFocused() && !TextUtils.isEmpty(stringMaxLists)) {
                        if (request.getStartListedNum() != null
                                && request.getEndListedNum() < request.getStartListedNum()) {
                            request.setEndListedNum(request.getStartListedNum());
                            request.setStartListedNum(Integer.valueOf(stringMaxLists));
                            maxLists.setText("" + request.getEndListedNum());
                            minLists.setText(stringMaxLists);
                        }
                    }
                }
            }
        });

        // The two chips act as a pair. No tap clears productType, and only request.reset() in
        // onResetSelect does that.
        supplierName.setOnClickListener(view -> {
            request.setProductType("4");
            supplierName.setTextColor(getResources().getColor(R.color.text_label_orange));
            supplierName.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            video_view.setTextColor(getResources().getColor(R.color.text_label_black2));
            video_view.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        });

        video_view.setOnClickListener(view -> {
            request.setProductType("10");
            video_view.setTextColor(getResources().getColor(R.color.text_label_orange));
            video_view.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            supplierName.setTextColor(getResources().getColor(R.color.text_label_black2));
            supplierName.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        });

        // Restores chip styles for productType "4" or "10". Any other value leaves both chips as
        // they are.
        if (!TextUtils.isEmpty(request.getProductType())) {
            if ("4".equals(request.getProductType())) {
                supplierName.setTextColor(getResources().getColor(R.color.text_label_orange));
                supplierName.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
                video_view.setTextColor(getResources().getColor(R.color.text_label_black2));
                video_view.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
            } else if ("10".equals(request.getProductType())) {
                video_view.setTextColor(getResources().getColor(R.color.text_label_orange));
                video_view.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
                supplierName.setTextColor(getResources().getColor(R.color.text_label_black2));
                supplierName.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
            }
        }


    }

    /**
     * Maps the min inventory text to its preset chip. For "10", "30", "50" or "100", it greys all
     * chips, paints the matching one, and rewrites the text and request value with the watcher
     * detached so the call does not recurse. Any other non-empty text just greys all chips. Empty
     * text changes nothing.
     */
    private void setSelectInv() {
        String strInv = minInventory.getText().toString().trim();
        if (TextUtils.isEmpty(strInv)) return;
        if ("10".equals(strInv)) {
            resetInv();
            inventory10.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory10.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("10");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(10);
        } else if ("30".equals(strInv)) {
            resetInv();
            inventory30.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory30.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("30");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(30);
        } else if ("50".equals(strInv)) {
            resetInv();
            inventory50.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory50.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("50");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(50);
        } else if ("100".equals(strInv)) {
            resetInv();
            inventory100.setTextColor(getResources().getColor(R.color.text_label_orange));
            inventory100.setBackgroundResource(R.drawable.bg_rectangle_filter_orange_corner_x4);
            minInventory.removeTextChangedListener(textWatcher);
            minInventory.setText("100");
            minInventory.addTextChangedListener(textWatcher);
            request.setStartWarehouseInventory(100);
        } else {
            resetInv();
        }
    }


    /**
     * Greys all four inventory chips. Callers paint the selected chip after this call, never
     * before it.
     */
    private void resetInv() {
        inventory10.setTextColor(getResources().getColor(R.color.text_label_black2));
        inventory30.setTextColor(getResources().getColor(R.color.text_label_black2));
        inventory50.setTextColor(getResources().getColor(R.color.text_label_black2));
        inventory100.setTextColor(getResources().getColor(R.color.text_label_black2));

        inventory10.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        inventory30.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        inventory50.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
        inventory100.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
    }

    /**
     * Orange outline for the focused field, grey for the rest.
     */
    private void changeBGResource(boolean hasFocus, EditText editText) {
        if (hasFocus) {
            editText.setBackgroundResource(R.drawable.bg_rectangle_stroke_orange_corners_x4);
        } else {
            editText.setBackgroundResource(R.drawable.bg_rectangle_stroke_gray_conners_x4);
        }
    }


    /**
     * 选中状态改变
     *
     * @param viewMoreBean 被点击的条目
     */
    private void onSelectStatusChanged(ViewMoreBean viewMoreBean) {


        //类目的筛选条件，全部改为false，然后设置选中的item
        if (ViewMoreType.CATEGORIES.getType() == viewMoreBean.getType()) {
            for (ViewMoreBean categoryItem : allCategories) {
                //相同的才是选中的
                if (categoryItem.getName().equals(viewMoreBean.getName())) {
                    if (viewMoreBean.isSelected()) {
                        categoryItem.setSelected(true);
                    } else {
                        categoryItem.setSelected(false);
                    }
                } else {
                    categoryItem.setSelected(false);
                }
            }
            if (allCategoriesAdapter.isShowAll()) {
                allCategoriesAdapter.setNewData(allCategories);
            } else {
                allCategoriesAdapter.setNewData(allCategories.subList(0, Math.min(4, allCategories.size())));
            }
        }


    }


    /**
     * 重置所有选择
     */
    public void onResetSelect() {

        // Clears the request first. The text clears below then fire watchers that write nulls into
        // it.
        this.request.reset();
        // Categories may not have loaded yet, in which case there is no list and the adapter still
        // has not been created.
        if (!CommonUtils.listIsEmpty(allCategories)) {
            for (ViewMoreBean viewMoreBean : allCategories) {
                viewMoreBean.setSelected(false);
            }
            //只取前四个
            allCategoriesAdapter.setNewData(allCategories.subList(0, Math.min(4, allCategories.size())));
        }
        // Clearing these fields runs their watchers. Clearing maxInventory also runs setSelectInv
        // with the untouched min inventory text, which can write a preset value such as 30 back
        // into the request.
        minPrice.setText(null);
        maxPrice.setText(null);
        minLists.setText(null);
        maxLists.setText(null);
        maxInventory.setText(null);
        // Forces the minimum back to 0 after the clears above, so any value restored by
        // setSelectInv does not survive the reset.
        request.setStartWarehouseInventory(0);
        finish();
        // Sticky posts keep the latest value for subscribers that register later.
        // USFilterSortEvent is posted with 99.
        EventBus.getDefault().postSticky(request);
        EventBus.getDefault().postSticky(new USFilterSortEvent(99));
    }

    /**
     * 确认按钮点击
     */
    public void onConfirm() {


        //校验 价格区间
        if (request.getStartPrice() != null && request.getEndPrice() != null) {
            // Catches ranges the focus handlers missed, such as when focus moved directly between
            // the pair. A start of 80 and an end of 30 become 30 to 80.
            if (request.getStartPrice() > request.getEndPrice()) {
                int startPrice = request.getStartPrice();
                request.setStartPrice(request.getEndPrice());
                request.setEndPrice(startPrice);
            }
        }
        //校验 最小最大库存
        if (request.getStartWarehouseInventory() != 0 && request.getEndInventoryNum() != null) {
            if (request.getStartWarehouseInventory() > request.getEndInventoryNum()) {
                int startWarehouseInventory = request.getStartWarehouseInventory();
                request.setStartWarehouseInventory(request.getEndInventoryNum());
                request.setEndInventoryNum(startWarehouseInventory);
            }
        }

        //校验 最小最大上架次数
        if (request.getStartListedNum() != null && request.getEndListedNum() != null) {
            // Same swap for listed counts. A start of 9 and an end of 3 become 3 to 9.
            if (request.getStartListedNum() > request.getEndListedNum()) {
                int startPrice = request.getStartListedNum();
                request.setStartListedNum(request.getEndListedNum());
                request.setEndListedNum(startPrice);
            }
        }
        // Empties the search text on the request before it is posted.
        request.setSearchContent("");
        EventBus.getDefault().postSticky(request);
        finish();
    }

    /**
     * Sends the request as JSON. The listed flag is absent, so the screen shows the sort section.
     */
    public static void startActivityInstance(Activity activity, ViewMoreFilterRequest request) {
        activity.startActivity(
                new Intent(activity, ProductUSFilterActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(request))
        );
    }

    /**
     * Passing isListed as true shows listedLayout and hides sortTypeLayout.
     */
    public static void startActivityInstance(Activity activity, ViewMoreFilterRequest request, boolean isListed) {
        activity.startActivity(
                new Intent(activity, ProductUSFilterActivity.class)
                        .putExtra(START_ACTIVITY_INTENT_BUNDLE, isListed)
                        .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(request))
        );
    }


}
