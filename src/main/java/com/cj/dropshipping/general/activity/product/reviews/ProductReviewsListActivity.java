/*
 * Shows a paged list of reviews for one product, with pull-to-refresh and loading of further pages
 * while scrolling. The activity reads a product id and a type value from the launching intent, and
 * it closes at once if the id is empty. Refresh and load-more requests go to the presenter. The
 * presenter calls back getDataFinish and showNoMoreData, which clear isLoadingMore and set noMore.
 * The scroll listener checks these two flags so it does not start a second load while one is
 * pending, and stops asking once the end is reached. Tapping review media posts a sticky event and
 * then opens a preview screen.
 */
package com.cj.dropshipping.general.activity.product.reviews;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ProductReviewsAdapter;
import com.cj.dropshipping.general.activity.tool.ImageVideoListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.product.reviews.ProductReviewsListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.reviews.ProductReviewsListPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;

public class ProductReviewsListActivity extends BaseRefreshActivity<ProductReviewsListPresenter> implements ProductReviewsListContract.View {

    /**
     * Read from the intent in initEventAndData; every refresh and load-more request sends this id.
     */
    private String productId;
    ProductReviewsAdapter adapter;
    ImageView emptyImageView;
    TextView emptyLabelView;
    View baseRefreshLayout;
    /**
     * The end-of-list footer, or null when it is not attached, so showNoMoreData adds it at most
     * once per refresh cycle.
     */
    private View view;
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while it is true, scrolling requests no
     * more pages.
     */
    private boolean noMore;

    @Override
    protected int getLayoutId() {

        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_product_reviews_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // A missing or empty id ends the screen before any view lookup or refresh, so the later
        // code can assume a non-empty id.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        emptyImageView = findViewById(R.id.emptyImageView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        baseRefreshLayout = findViewById(R.id.baseRefreshLayout);
        setTitle(getString(R.string.label_reviews));
        // The type extra defaults to 0 when absent; any value of 1 or less replaces the reviews
        // title with the product-review title.
        if (getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE, 0)<=1){
            setTitle(getString(R.string.title_product_review));
        }
        emptyLabelView.setText(R.string.label_no_product_reviews_yet);
        emptyImageView.setImageResource(R.mipmap.ic_product_reviews_empty);

        autoRefresh();
        baseRefreshLayout.setBackgroundResource(R.color.color_white);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                //当前屏幕所看到的子项的最后一个的Position
                int visibleLastIndex = linearLayoutManager.findLastVisibleItemPosition();
                // Prefetch threshold example: with 40 items loaded, a downward scroll (dy > 0)
                // that shows position 34 or later requests the next page; upward scrolls never
                // trigger it.
                if (visibleLastIndex >= itemCount - 6 && dy > 0) {
                    if (!noMore) {
                        if (!isLoadingMore) {
                            // The flag is set before the request, so further scroll events that
                            // arrive before getDataFinish do not send duplicate requests.
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }

            }
        });
    }

    @Override
    public ProductReviewsAdapter getAdapt() {
        adapter = new ProductReviewsAdapter(new ArrayList<>());
        adapter.setListener(new ProductReviewsAdapter.UpLoadClickListener() {
            @Override
            public void onView(int pos, List<UploadImgBean> mLocalMedias) {

                // Because the event is sticky, the preview screen can still read the media list
                // and tapped position after it starts, even though it registers after the post.
                EventBus.getDefault().postSticky(new ImageVideoViewEvent(mLocalMedias, pos));
                startActivity(new Intent(ProductReviewsListActivity.this, ImageVideoListPreviewActivity.class));
            }
        });
        return adapter;
    }

    @Override
    protected void getReFreshData() {

        // A refresh restarts paging, so both flags are cleared, and the end-of-list footer is
        // removed and the refresh footer's default height restored before the first page is
        // requested.
        noMore = false;
        isLoadingMore = false;
        if (view != null) {
            adapter.removeFooterView(view);
            view = null;
        }
        mRefreshLayout.setFooterHeight(60);
        mPresenter.getReFreshData(productId);
    }

    @Override
    public void getLoadMoreData() {
        // Also set here, so a load started from somewhere other than the scroll listener still
        // blocks the listener until getDataFinish.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(productId);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();

        // Clearing the flag once the presenter reports the request finished lets the next scroll
        // past the threshold load again.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();

        noMore = true;

        if (view == null) {
            view = View.inflate(this, R.layout.adapter_item_product_comment_foot, null);
            adapter.addFooterView(view);
        }
        // The refresh layout's own footer is collapsed, which leaves the added footer as the
        // end-of-list marker. getReFreshData removes the footer and restores the height.
        mRefreshLayout.setFooterHeight(0);
    }

    /**
     * The type argument becomes the bundle extra that chooses the screen title.
     */
    public static void startActivityInstance(Activity activity, String productId, int type) {

        activity.startActivity(new Intent(activity, ProductReviewsListActivity.class).putExtra(START_ACTIVITY_INTENT, productId).putExtra(START_ACTIVITY_INTENT_BUNDLE, type));
    }
}
