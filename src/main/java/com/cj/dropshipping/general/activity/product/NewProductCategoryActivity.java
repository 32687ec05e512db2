/*
 * Shows a two-pane category browser: top-level categories on the left, and on the right their
 * second-level groups, each with a three-column grid of third-level entries. The left pane first
 * shows whatever the presenter's getSQLCategory returns, and then getProductCategory is requested.
 * showCategoryView takes a new list, strips glasses and banned third-level entries, attaches
 * icons, saves the list and refills both panes. The selected category is tracked in two places
 * that must agree: each top-level bean's bSelect flag and selectCategoryPosition. Tapping a
 * second-level "more" area or a third-level cell opens ProductSearchActivity with that entry's id,
 * its English name and a type of 1 or 2.
 */
package com.cj.dropshipping.general.activity.product;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.general.activity.product.search.ProductSearchActivity;
import com.cj.dropshipping.general.mvp.contract.product.ProductCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductCategoryAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;

public class NewProductCategoryActivity extends BaseWithErrorViewActivity<ProductCategoryAppPresenter> implements ProductCategoryContract.View {

    RecyclerView categoryTypeRecyclerView;
    RecyclerView typeSortRecyclerView;

    private ProductCategoryTypeAdapter productCategoryTypeAdapter;
    /**
     * Index of the highlighted left item. It must match the bean whose bSelect is true, because
     * the click handler clears the flag at this index before setting the new one. showCategoryView
     * resets it to 0 when it marks item 0.
     */
    private int selectCategoryPosition = 0;

    private TypeSortAdapter typeSortAdapter;
    private HashMap<String, SortProductAdapter> stringSortProductAdapterHashMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_new_category;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
        // initViews must run before the request, because showCategoryView dereferences
        // productCategoryTypeAdapter and typeSortAdapter, which only exist after initViews.
        mPresenter.getProductCategory();
    }

    @Override
    public void reload() {
        // Repeats the same category request made at startup.
        mPresenter.getProductCategory();
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_all_categories));

        categoryTypeRecyclerView = findViewById(R.id.categoryTypeRecyclerView);
        typeSortRecyclerView = findViewById(R.id.typeSortRecyclerView);

        categoryTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The left pane is filled from the presenter's getSQLCategory data before any fresh list
        // arrives, so the first-item check further down depends on this data.
        productCategoryTypeAdapter = new ProductCategoryTypeAdapter(mPresenter.getSQLCategory());
        productCategoryTypeAdapter.bindToRecyclerView(categoryTypeRecyclerView);

        productCategoryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (productCategoryTypeAdapter.getItem(position) == null) {
                    return;
                }

                // Tapping the already-selected item does nothing, which avoids rebinding the right
                // pane and replaying the slide animation.
                if (position == selectCategoryPosition) {
                    return;
                }

                // The old row is deselected and the new one selected, each redrawn on its own, so
                // convert switches the stick bar, icon variant and colours for just these two
                // rows.
                productCategoryTypeAdapter.getItem(selectCategoryPosition).setbSelect(false);
                productCategoryTypeAdapter.notifyItemChanged(selectCategoryPosition);
                productCategoryTypeAdapter.getItem(position).setbSelect(true);
                productCategoryTypeAdapter.notifyItemChanged(position);
                selectCategoryPosition = position;

                // The right pane is replaced with the tapped category's second-level list; a null
                // list empties it.
                initTypeSortRecyclerView(productCategoryTypeAdapter.getItem(position).getChildren());

                // The right pane slides in from its own width back to 0 over 300 ms. For example,
                // a 600 px wide pane starts 600 px to the right.
                ObjectAnimator animator = ObjectAnimator.ofFloat(typeSortRecyclerView, "translationX", typeSortRecyclerView.getWidth(), 0f);
                animator.setDuration(300);
                animator.start();
            }
        });
        typeSortRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The right pane starts with the first top-level item's children only if that item exists
        // and has children; otherwise it starts empty until showCategoryView or a tap fills it.
        if (productCategoryTypeAdapter.getData().size() > 0 && productCategoryTypeAdapter.getData().get(0) != null && !CommonUtils.listIsEmpty(productCategoryTypeAdapter.getData().get(0).getChildren())) {
            typeSortAdapter = new TypeSortAdapter(productCategoryTypeAdapter.getData().get(0).getChildren());
        } else {
            typeSortAdapter = new TypeSortAdapter(new ArrayList<>());
        }

        typeSortAdapter.bindToRecyclerView(typeSortRecyclerView);
        // Child clicks come from categoryTypeMoreProductLayout, which TypeSortAdapter.convert
        // registers on every row, so position here is a second-level index.
        typeSortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The top-level id is found by scanning for the bSelect flag rather than by using
                // selectCategoryPosition. If several items are flagged, the last one wins; if none
                // is flagged, the id stays empty.
                String selectCategoryId = "";
                for (CategoryResultRealmBean categoryResultRealmBean : productCategoryTypeAdapter.getData()) {
                    if (categoryResultRealmBean != null) {
                        if (categoryResultRealmBean.isbSelect()) {
                            selectCategoryId = categoryResultRealmBean.getId();
                        }
                    }
                }

                CategoryChildX sortData = typeSortAdapter.getItem(position);
                if (sortData == null) {
                    return;
                }

                // category_type is 1 when the selected top-level id is found in the
                // newest-category ids and 2 otherwise. The same rule is used for grid-cell taps in
                // TypeSortAdapter.
                boolean bNewCategory = LocalDataUtils.getNewestCategoryId().contains(selectCategoryId);

                startActivity(new Intent(NewProductCategoryActivity.this, ProductSearchActivity.class)
                        .putExtra("category_id", sortData.getId())
                        .putExtra("category_name_en", sortData.getNameEn())
                        .putExtra("category_type", bNewCategory ? 1 : 2)
                );
            }
        });
    }

    @Override
    public void showCategoryView(List<CategoryResultRealmBean> list) {
        // A null or empty result leaves the current panes and the saved data untouched; this also
        // keeps list.get(0) below from failing.
        if (list == null || list.size() == 0) {
            return;
        }

        // Glasses entries are removed only when the stored flag is off. The filter reaches only
        // third-level entries, never top-level or second-level ones.
        if (!SPHelper.getSpHelper().getBShowGlasses()) {
            //隐藏眼镜分类
            for (CategoryResultRealmBean categoryResultRealmBean : list) {
                if (CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren())) {
                    continue;
                }

                for (CategoryChildX categoryChildX : categoryResultRealmBean.getChildren()) {
                    if (CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                        continue;
                    }

                    Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                    while (iterator.hasNext()) {
                        CategoryChildrenBean categoryChildrenBean = iterator.next();
                        if (categoryChildrenBean != null && LocalDataUtils.getGlassesCategoryId().contains(categoryChildrenBean.getId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        //去掉屏蔽分类
        for (CategoryResultRealmBean categoryResultRealmBean : list) {
            if (CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren())) {
                continue;
            }

            for (CategoryChildX categoryChildX : categoryResultRealmBean.getChildren()) {
                if (CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                    continue;
                }

                // Removal goes through the iterator so the child list can be changed in place
                // while it is being walked. Because the beans are changed in place, the list that
                // is saved and shown is the filtered one.
                Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                while (iterator.hasNext()) {
                    CategoryChildrenBean categoryChildrenBean = iterator.next();
                    if (categoryChildrenBean != null && LocalDataUtils.getBanCategoryId().contains(categoryChildrenBean.getId())) {
                        iterator.remove();
                    }
                }
            }
        }

        // Each top-level item gets two icon resource ids from the presenter, keyed by its id.
        // ProductCategoryTypeAdapter uses the first when the item is selected and the gray one
        // otherwise, and treats 0 or less as no icon.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setLocalImageResourceId(mPresenter.getSelectIcon(list.get(i).getId()));
            list.get(i).setLocalGrayImageResourceId(mPresenter.getNoSelectIcon(list.get(i).getId()));
        }

        // Item 0 becomes the selected one, to match selectCategoryPosition = 0 further down.
        list.get(0).setbSelect(true);

        // If the screen is closing, the list has already been filtered and flagged but is neither
        // saved nor shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mPresenter.saveProductCategory(list);
        selectCategoryPosition = 0;
        productCategoryTypeAdapter.replaceData(list);
        // The right pane is rebuilt from the first item's children, since item 0 is now selected.
        initTypeSortRecyclerView(list.get(0).getChildren());
    }

    private void initTypeSortRecyclerView(List<CategoryChildX> categoryChildrenBeanList) {
        // On null the right pane is emptied.
        if (categoryChildrenBeanList == null) {
            typeSortAdapter.replaceData(new ArrayList<>());
            return;
        }
        typeSortAdapter.replaceData(categoryChildrenBeanList);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Ties the title view to the all-categories string resource and its language-code
        // constant, so mMLHelper can relabel it alongside the title set in initViews.
        mMLHelper.setStaticMultiLanguageText(mMLHelper.getMLP(R.id.titleView,R.string.title_all_categories, LanguageCodeConstants.title_all_categories));
    }

    /**
     * Binds the left-pane rows. A row's look depends only on its bean's bSelect flag and its two
     * local icon ids.
     */
    private class ProductCategoryTypeAdapter extends BaseQuickAdapter<CategoryResultRealmBean, BaseViewHolder> {

        public ProductCategoryTypeAdapter(List<CategoryResultRealmBean> data) {
            super(R.layout.recycler_item_category_type_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryResultRealmBean item) {
            // setGone with true makes the stick bar visible, so only the selected row shows it.
            helper.setGone(R.id.stickBarView, item.isbSelect());

            String categoryName = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());
            helper.setText(R.id.categoryNameView, categoryName);

            // A selected row uses the coloured icon, orange text and the theme background. An icon
            // id of 0 or less clears the image, so a reused row never keeps a stale icon.
            if (item.isbSelect()) {
                if (item.getLocalImageResourceId() > 0) {
                    // If setting the resource throws, the image is cleared and a WARNING is sent
                    // to Sentry, tagged with the category's name and id, apiError "False" and a
                    // fixed location. The row still gets its colours.
                    try {
                        helper.setImageResource(R.id.categoryImageView, item.getLocalImageResourceId());
                    } catch (Exception e) {
                        helper.setImageResource(R.id.categoryImageView, 0);
                        Sentry.withScope(new ScopeCallback() {
                            public void run(IScope scope) {
                                scope.setTag("categoryName", categoryName);
                                scope.setTag("categoryId", item.getId());
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "分类图片加载异常");
                                Sentry.captureMessage("分类图片加载异常:" + e.getMessage(), SentryLevel.WARNING);
                            }
                        });
                    }
                } else {
                    helper.setImageResource(R.id.categoryImageView, 0);
                }

                helper.setTextColor(R.id.categoryNameView, ContextCompat.getColor(mContext, R.color.text_label_orange));
                helper.setBackgroundColor(R.id.baseLayout, ContextCompat.getColor(mContext, R.color.bg_theme));
            } else {
                // An unselected row shows the gray icon, with the same clear-and-report handling
                // on failure.
                if (item.getLocalGrayImageResourceId() > 0) {
                    try {
                        helper.setImageResource(R.id.categoryImageView, item.getLocalGrayImageResourceId());
                    } catch (Exception e) {
                        helper.setImageResource(R.id.categoryImageView, 0);
                        Sentry.withScope(new ScopeCallback() {
                            public void run(IScope scope) {
                                scope.setTag("categoryName", categoryName);
                                scope.setTag("categoryId", item.getId());
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "分类图片加载异常");
                                Sentry.captureMessage("分类图片加载异常:" + e.getMessage(), SentryLevel.WARNING);
                            }
                        });
                    }
                } else {
                    helper.setImageResource(R.id.categoryImageView, 0);
                }
                helper.setTextColor(R.id.categoryNameView, ContextCompat.getColor(mContext, R.color.text_label_black2));
                helper.setBackgroundColor(R.id.baseLayout, ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * Binds the right-pane rows. Each row holds a second-level name, a nested grid of its
     * third-level children and a "more" area that is handled by the activity's child-click
     * listener.
     */
    private class TypeSortAdapter extends BaseQuickAdapter<CategoryChildX, BaseViewHolder> {

        public TypeSortAdapter(List<CategoryChildX> data) {
            super(R.layout.recycler_item_category_type_sort_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryChildX item) {
            String multiStringLabelFromServiceSafyly = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());
            helper.setText(R.id.sortNameView, multiStringLabelFromServiceSafyly);

            SortProductAdapter sortProductAdapter = stringSortProductAdapterHashMap.get(helper.getAdapterPosition());

            RecyclerView recyclerViewProduct = helper.getView(R.id.productRecyclerView);

            // A recycled row keeps its grid's layout manager, so the three-column
            // GridLayoutManager is attached only the first time.
            if (recyclerViewProduct.getLayoutManager() == null) {
                recyclerViewProduct.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            // When the map lookup returns no adapter, a new SortProductAdapter is built on this
            // item's children and bound to the row's grid. This replaces whatever a recycled row
            // was showing.
            if (sortProductAdapter == null) {
                SortProductAdapter finalSortProductAdapter = new SortProductAdapter(item.getChildren());
                finalSortProductAdapter.bindToRecyclerView(recyclerViewProduct);
                // A grid-cell tap opens search with the third-level entry's id and English name.
                // The top-level id comes from the same bSelect scan as the "more" handler.
                finalSortProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String selectCategoryId = "";
                        for (CategoryResultRealmBean categoryResultRealmBean : productCategoryTypeAdapter.getData()) {
                            if (categoryResultRealmBean != null) {
                                if (categoryResultRealmBean.isbSelect()) {
                                    selectCategoryId = categoryResultRealmBean.getId();
                                }
                            }
                        }

                        CategoryChildrenBean sortProductsData = finalSortProductAdapter.getItem(position);
                        if (sortProductsData == null) {
                            return;
                        }

                        boolean bNewCategory = LocalDataUtils.getNewestCategoryId().contains(selectCategoryId);

                        startActivity(new Intent(NewProductCategoryActivity.this, ProductSearchActivity.class)
                                .putExtra("category_id", sortProductsData.getId())
                                .putExtra("category_name_en", sortProductsData.getNameEn())
                                .putExtra("category_type", bNewCategory ? 1 : 2)
                        );
                    }
                });
            }
            // Routes clicks on the "more" area to typeSortAdapter's OnItemChildClickListener set
            // in initViews.
            helper.addOnClickListener(R.id.categoryTypeMoreProductLayout);
        }
    }

    /**
     * Binds the third-level grid cells, showing the localised name and a rounded image loaded from
     * the entry's img value through ImageLoader.
     */
    private class SortProductAdapter extends BaseQuickAdapter<CategoryChildrenBean, BaseViewHolder> {

        public SortProductAdapter(List<CategoryChildrenBean> data) {
            super(R.layout.recycler_item_category_type_sort_product_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryChildrenBean item) {

            String multiStringLabelFromServiceSafyly = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getNameEn(), item.getNameVal());
            helper.setText(R.id.productNameView, multiStringLabelFromServiceSafyly);

            ImageLoader.loadOssRoundImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.productImageView));
        }
    }

    /**
     * Starts this screen from the given activity; no extras are passed.
     */
    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, NewProductCategoryActivity.class));
    }
}
