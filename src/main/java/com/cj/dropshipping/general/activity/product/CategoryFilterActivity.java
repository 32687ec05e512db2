/*
 * Shows a filter panel on the right side of the screen. In it the user picks one product category
 * and may type a low and a high price. The choice goes back to the caller as an activity result. A
 * caller starts the panel through startActivityInstance, passing the current category id, the two
 * price strings and a flag that hides the price row. initEventAndData reads these extras, fills
 * the list from the presenter's stored categories, and asks the presenter to fetch categories
 * again when that list is empty or too long. The fetched list comes back through showCategoryView,
 * which prunes it, adds icons, stores it and displays it. The field selected is shared by the
 * click listener, the adapter's row drawing and both result methods.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductCategoryAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.Iterator;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class CategoryFilterActivity extends BaseWithErrorViewActivity<ProductCategoryAppPresenter> implements ProductCategoryContract.View {
    /**
     * These extra keys serve both the launch intent and the result intent, so the caller reads the
     * result with the same constants it launched with.
     */
    public static final String START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY = "START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY";
    public static final String START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY = "START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY";
    public static final String START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY = "START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY";
    public static final String START_ACTIVITY_INTENT_CATEGORY_FILTER_HIDE_PRICE = "START_ACTIVITY_INTENT_CATEGORY_FILTER_HIDE_PRICE";

    RecyclerView categoryRecyclerView;
    EditText et_money_low;
    EditText et_money_high;
    View  priceLayout;

    /**
     * Holds the id of the highlighted category. When it is null or empty, no row is highlighted,
     * and that value is returned as-is on confirm.
     */
    private String selected; // 默认选中分类

    private CategoryAdapt adapt;

    /**
     * Colored icons are matched to rows by position. Index i belongs to the i-th top-level
     * category. showCategoryView and convert index both arrays with one bound, so the two arrays
     * must keep the same length and order.
     */
    private final int[] iconSelectArray = {
            R.mipmap.ic_category_computer, R.mipmap.ic_category_bag,
            R.mipmap.ic_category_jewelry, R.mipmap.ic_category_beauty,
            R.mipmap.ic_category_women_close, R.mipmap.ic_category_sport,
            R.mipmap.ic_category_home_furniture, R.mipmap.ic_category_home_improvement,
            R.mipmap.ic_category_moto, R.mipmap.ic_category_toys,
            R.mipmap.ic_category_men_close, R.mipmap.ic_category_consumer,
            R.mipmap.ic_category_phone};

    private final int[] iconUnSelectArray = {
            R.mipmap.ic_category_computer_gray, R.mipmap.ic_category_bag_gray,
            R.mipmap.ic_category_jewelry_gray, R.mipmap.ic_category_beauty_gray,
            R.mipmap.ic_category_women_close_gray, R.mipmap.ic_category_sport_gray,
            R.mipmap.ic_category_home_furniture_gray, R.mipmap.ic_category_home_improvement_gray,
            R.mipmap.ic_category_moto_gray, R.mipmap.ic_category_toys_gray,
            R.mipmap.ic_category_men_close_gray, R.mipmap.ic_category_consumer_gray,
            R.mipmap.ic_category_phone_gray};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_filter;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Makes the window a side panel: pinned to the right edge, 280 dp wide and as tall as the
        // display in pixels.
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpPxUtils.dip2px(this, 280.0f);
        params.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(params);

        selected = getIntent().getStringExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY);
        String lowMoney = getIntent().getStringExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY);
        String highMoney = getIntent().getStringExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY);
        // The flag defaults to false, so the price row stays visible unless the caller asks to
        // hide it.
        if (getIntent().getBooleanExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIDE_PRICE, false)){
            priceLayout.setVisibility(View.GONE);
        }
        setNoneTextLabel(et_money_high, highMoney);
        setNoneTextLabel(et_money_low, lowMoney);

        initViews();

        // Fetches again when the cached list is empty or holds more than 15 entries (13 icons plus
        // 2). For example, a stored list of 20 categories triggers getProductCategory, while a
        // list of 13 is kept. This check reads adapt, so initViews must run first.
        if (adapt.getItemCount() == 0 || adapt.getItemCount() > (iconSelectArray.length + 2))
            mPresenter.getProductCategory();
    }

    @Override
    public void reload() {
        // Repeats the same fetch. Its result arrives again through showCategoryView.
        mPresenter.getProductCategory();
    }

    private void initViews() {
        // The adapter starts with the categories the presenter reads from its local store, before
        // any network result arrives.
        adapt = new CategoryAdapt(((ProductCategoryAppPresenter) mPresenter).getSQLCategory());
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryRecyclerView.setAdapter(adapt);
        adapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the id is stored. notifyDataSetChanged redraws every row, so the row
                // highlighted before switches back to its gray icon.
                selected = adapt.getItem(position).getId();
                adapt.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reset does not only clear the fields. It returns an empty category and empty prices with
     * RESULT_OK and closes the panel at once.
     */
    public void onResetClick() {
        selected = "";

        Intent intent = new Intent();
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY, selected);
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY, "");
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY, "");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY, selected);
        // The prices are returned exactly as typed. They are not parsed, and nothing checks that
        // low is at most high.
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY, et_money_low.getText().toString());
        intent.putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY, et_money_high.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCategoryView(List<CategoryResultRealmBean> categoryResultRealmBeans) {
        // This early return also guarantees that get(0) further down has an element to read.
        if (categoryResultRealmBeans == null || categoryResultRealmBeans.size() == 0)
            return;

        // Unless the stored flag allows glasses, this removes third-level children whose id is in
        // the glasses id list. Top-level and second-level entries are kept. Removal goes through
        // the iterator, so the list can shrink while it is walked.
        if (!SPHelper.getSpHelper().getBShowGlasses()) {
            for (CategoryResultRealmBean categoryResultRealmBean : categoryResultRealmBeans) {
                if (CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren()))
                    continue;
                List<CategoryChildX> categoryChildXList = categoryResultRealmBean.getChildren();
                for (CategoryChildX categoryChildX : categoryChildXList) {
                    if (CommonUtils.listIsEmpty(categoryChildX.getChildren()))
                        continue;
                    for (Iterator<CategoryChildrenBean> i = categoryChildX.getChildren().iterator(); i.hasNext(); ) {
                        CategoryChildrenBean categoryChildrenBean = i.next();
                        if (categoryChildrenBean != null && LocalDataUtils.getGlassesCategoryId().contains(categoryChildrenBean.getId()))
                            i.remove();
                    }
                }
            }
        }
        // The banned-id pass always runs, with the same three-level walk and the same removal
        // through the iterator.
        for (CategoryResultRealmBean categoryResultRealmBean : categoryResultRealmBeans) {
            if (CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren()))
                continue;
            List<CategoryChildX> categoryChildXList = categoryResultRealmBean.getChildren();
            for (CategoryChildX categoryChildX : categoryChildXList) {
                if (CommonUtils.listIsEmpty(categoryChildX.getChildren()))
                    continue;
                for (Iterator<CategoryChildrenBean> i = categoryChildX.getChildren().iterator(); i.hasNext(); ) {
                    CategoryChildrenBean categoryChildrenBean = i.next();
                    if (categoryChildrenBean != null && LocalDataUtils.getBanCategoryId().contains(categoryChildrenBean.getId()))
                        i.remove();
                }
            }
        }
        // Gives icons to the first 13 top-level categories by position. With 20 categories, items
        // 13 to 19 get no local icon.
        for (int i = 0; i < categoryResultRealmBeans.size() && i < iconSelectArray.length; i++) {
            categoryResultRealmBeans.get(i).setLocalImageResourceId(iconSelectArray[i]);
            categoryResultRealmBeans.get(i).setLocalGrayImageResourceId(iconUnSelectArray[i]);
        }
        // Marks the first bean as selected before it is saved. The adapter itself decides the
        // highlight from the field selected, not from this bean flag.
        categoryResultRealmBeans.get(0).setbSelect(true);
        // The pruned list, with its icons, is saved through the presenter and then replaces the
        // adapter's data.
        mPresenter.saveProductCategory(categoryResultRealmBeans);
        adapt.setNewData(categoryResultRealmBeans);
    }

    /**
     * Launches the panel for a result under requestCode. The caller gets the choice back under the
     * same extra keys.
     */
    static public void startActivityInstance(Activity activity, int requestCode, String selectCategory, String lowMoney, String highMoney,boolean hidePrice) {
        activity.startActivityForResult(new Intent(activity, CategoryFilterActivity.class)
                .putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY, selectCategory)
                .putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY, lowMoney)
                .putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY, highMoney)
                .putExtra(START_ACTIVITY_INTENT_CATEGORY_FILTER_HIDE_PRICE, hidePrice), requestCode);
    }

    /**
     * An inner class, because convert reads the outer selected field and the icon arrays.
     */
    class CategoryAdapt extends BaseQuickAdapter<CategoryResultRealmBean, BaseViewHolder> {
        public CategoryAdapt(List<CategoryResultRealmBean> categoryResultRealmBeanList) {
            super(R.layout.recycler_item_product_category, categoryResultRealmBeanList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryResultRealmBean item) {
            helper.setText(R.id.categoryNameView, item.getNameEn());
            // The icon arrays hold 13 entries, so rows from position 13 on have their image cleared here.
            if (helper.getAdapterPosition() < iconUnSelectArray.length) {
                // For example, with selected set to "abc", the row at position 2 whose id is "abc"
                // gets iconSelectArray[2] and every other row stays gray. An empty selection
                // leaves all rows gray.
                if (TextUtils.isEmpty(selected) || !TextUtils.equals(selected, item.getId())) {
                    helper.setImageResource(R.id.categoryImageView, iconUnSelectArray[helper.getAdapterPosition()]);
                } else {
                    helper.setImageResource(R.id.categoryImageView, iconSelectArray[helper.getAdapterPosition()]);
                }
            } else {
                helper.setImageResource(R.id.categoryImageView, 0);
            }
        }
    }
}
