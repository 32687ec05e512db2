/*
 * Shows a category picker as a side panel anchored to the right edge, 280dp wide and full screen
 * height, and returns the chosen category id to the screen that opened it. startInstanceActivity
 * passes the current category and a wishlist id as extras. initEventAndData reads them into
 * selected and wishId and asks the presenter for the categories, which come back through
 * showCategoryData. Tapping a row updates selected and marks that row alone. Reset and Confirm
 * both finish with RESULT_OK and put a string under START_ACTIVITY_INTENT: an empty string for
 * Reset, the current selected for Confirm.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.wishlist.CategoryInfoResponse;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.general.mvp.presenter.main.product.WishlistCategoryPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;

public class WishlistCategoryActivity extends BaseWithErrorViewActivity<WishlistCategoryPresenter> implements ProductWishlistConstract.IWishlistCategoryView {

    private static final String KEY_WISHLIST_ID = "WISHLIST_ID";
    private static final String KEY_INTENT_CATEGORY = "INTENT_CATEGORY";

    RecyclerView categoryRecyclerView;

    LinearLayout bottomOperateLayout;

    private CategoryAdapt mAdapter;
    private String selected;
    private String wishId;

    @Override
    public void reload() {
        // Retries with the current selected, which may already differ from the launch value if the
        // user tapped a row before the load failed.
        mPresenter.getCategoryById(selected, wishId);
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
    protected boolean openDefaultPendingTransition() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wishlist_category;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Show as a side panel anchored to the right edge
        final Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // 280dp is converted to pixels for the width, and the height is taken from the display
        // metrics so the panel covers the full screen height.
        attributes.width = DpPxUtils.dip2px(WishlistCategoryActivity.this, 280);
        attributes.height = getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(attributes);

        // getStringExtra gives null when the extra is absent, so selected stays null until a row
        // is tapped unless the caller passed a category.
        selected = getIntent().getStringExtra(KEY_INTENT_CATEGORY);
        wishId = getIntent().getStringExtra(KEY_WISHLIST_ID);


        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);

        findViewById(R.id.btn_reset).setOnClickListener(view -> onResetClick());
        findViewById(R.id.btn_confirm).setOnClickListener(view -> onConfirmClick());

        mAdapter = new CategoryAdapt(new ArrayList(0));
        mAdapter.bindToRecyclerView(categoryRecyclerView);
        // The chosen id is stored before the rows are redrawn, so Confirm returns it. Selection
        // lives in each bean's bSelected flag, so the first highlight comes from whatever flags
        // the loaded data already carries.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CategoryInfoResponse.DataBean item = mAdapter.getItem(position);
            if (item != null) {
                selected = item.getId();
                mAdapter.selectedItem(position);
            }
        });


        mPresenter.getCategoryById(selected, wishId);
        // On API 35 (Android 15) and later, the bottom margin is the sum of getNavigationBarHeight
        // and 60 passed through dip2px, which keeps the buttons above the navigation bar. The
        // layout params object is changed in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomOperateLayout.getLayoutParams();
            params.setMargins(
                    DpPxUtils.dip2px(12),
                    DpPxUtils.dip2px(16),
                    DpPxUtils.dip2px(12),
                    DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this) + 60));
        }
    }

    class CategoryAdapt extends BaseQuickAdapter<CategoryInfoResponse.DataBean, BaseViewHolder> {

        public CategoryAdapt(List<CategoryInfoResponse.DataBean> data) {
            super(R.layout.recycler_item_wishlist_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryInfoResponse.DataBean item) {
            helper.setText(R.id.categoryNameView, item.getNameEn());
            // The name is lower-cased with Locale.ROOT before the test, so "ALL" or "All" both
            // display as "All", while other names show unchanged.
            if (TextUtils.equals("all", item.getNameEn().toLowerCase(Locale.ROOT))) {
                helper.setText(R.id.categoryNameView, "All");
            }
            // The bean's flag drives the view's selected state, which the row's selector drawable
            // can then reflect.
            helper.getView(R.id.categoryNameView).setSelected(item.isbSelected());
        }

        /**
         * After this loop only the bean at position is flagged. For example, tapping index 2 of
         * four rows leaves only index 2 true. A position outside the list clears every flag. The
         * whole list is redrawn, because the previously marked row can be anywhere.
         */
        public void selectedItem(int position) {
            for (int i = 0; i < getData().size(); i++) {
                if (i == position) {
                    if (!getData().get(i).isbSelected()) {
                        getData().get(i).setbSelected(true);
                    }

                } else if (getData().get(i).isbSelected()) {
                    getData().get(i).setbSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void showCategoryData(List<CategoryInfoResponse.DataBean> data) {
        mAdapter.setNewData(data);
    }


    public void onResetClick() {
        // The caller receives an empty string, not null, to mean no category filter.
        selected = "";
        Intent intent = new Intent();
        intent.putExtra(START_ACTIVITY_INTENT, selected);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra(START_ACTIVITY_INTENT, selected);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Both extras may be null, and the result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void startInstanceActivity(Activity activity, String category, String wishId, int requestCode) {
        final Intent intent = new Intent(activity, WishlistCategoryActivity.class)
                .putExtra(KEY_INTENT_CATEGORY, category)
                .putExtra(KEY_WISHLIST_ID, wishId);
        activity.startActivityForResult(intent, requestCode);
    }
}
