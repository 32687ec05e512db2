/*
 * Shows a two-column grid of products that match a search text, tied to an optional push id. The
 * text comes from START_ACTIVITY_INTENT and the push id from START_ACTIVITY_INTENT_PUSH_ID. The
 * push id is given to the presenter once in initRecyclerView, while each refresh and load-more
 * passes an empty first argument and the text. Tapping the shown text closes only this screen to
 * return to the input. The back button sets result 4097, so the calling search screen closes as
 * well.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.SubscribeProductSortAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeProductSearchResultContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribeProductSearchResultAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;

public class SubscribeProductSearchResultActivity extends BaseRefreshActivity<SubscribeProductSearchResultAppPresenter> implements SubscribeProductSearchResultContract.View {
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_subscribe_product_search_result;
    }

    TextView searchInputView;

    private String searchContent;

    private String pushId;

    /**
     * Assigned in getAdapt and used by initViews for the item click listener.
     */
    private SubscribeProductSortAdapter subscribeProductAdapter;

    public static final String START_ACTIVITY_INTENT_PUSH_ID = "START_ACTIVITY_INTENT_PUSH_ID";


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        pushId = getIntent().getStringExtra(START_ACTIVITY_INTENT_PUSH_ID);
        MineLogUtils.e("xxx", pushId);
        mPresenter.setPushId(pushId);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected boolean bOpenSingleRefresh() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        fixStatusBarHeight();
        searchContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // With no text there is nothing to search, so the screen closes before any view or request
        // is set up.
        if (TextUtils.isEmpty(searchContent)) {
            finish();
            return;
        }

        initViews();

        autoEnforceRefresh();
    }

    private void initViews() {
        searchInputView = findViewById(R.id.searchInputView);
        View backView = findViewById(R.id.backView);
        backView.setOnClickListener(view -> onBack());

        searchInputView.setOnClickListener(view -> onReSearch());
        searchInputView.setText(searchContent);

        subscribeProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail screen with the tapped product's id and a history entry built
                // from it; unlike the sort screen, no push id is passed.
                ProductDetailActivity.startInstanceActivity(SubscribeProductSearchResultActivity.this, subscribeProductAdapter.getData().get(position).getProductid(), new ViewProductHistoryBean(subscribeProductAdapter.getData().get(position)));
            }
        });
    }

    public void onBack() {
        // 4097 tells the search input screen to close too, so back skips past it.
        setResult(4097);
        finish();
    }

    public void onReSearch() {
        // Finishing with no result code keeps the search input screen open for a new query.
        finish();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        subscribeProductAdapter = new SubscribeProductSortAdapter(new ArrayList<>());
        return subscribeProductAdapter;
    }

    @Override
    public void getReFreshData() {
        mPresenter.getReFreshData("", searchContent);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData("", searchContent);
    }
}
