/*
 * Lists push records that match a search text, one per row, and opens SubscribeSortActivity for
 * the tapped record. It follows the same rules as the product results: the text comes from
 * START_ACTIVITY_INTENT and the screen closes when it is empty. Back sets result 4097 so the
 * search input closes too, and tapping the text just finishes to search again. Each refresh and
 * load-more passes only the search text to the presenter.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SubscribePushListAdapter;
import com.cj.dropshipping.general.activity.main.subscribe.SubscribeSortActivity;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribePushListSearchResultContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribPushListSearchResultAppPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;

public class SubscribePushListSearchResultActivity extends BaseRefreshActivity<SubscribPushListSearchResultAppPresenter> implements SubscribePushListSearchResultContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_product_search_result;
    }

    TextView searchInputView;

    private String searchContent;

    private SubscribePushListAdapter subscribePushListAdapter;

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Span count 1 gives one push record per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        fixStatusBarHeight();
        searchContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // No text means nothing to search, so the screen closes before the views and the first
        // refresh are set up.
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

        subscribePushListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The record's push id becomes the START_ACTIVITY_INTENT extra, which
                // SubscribeSortActivity requires or else it closes at once.
                startActivity(new Intent(SubscribePushListSearchResultActivity.this, SubscribeSortActivity.class).putExtra(SubscribeSortActivity.START_ACTIVITY_INTENT, subscribePushListAdapter.getData().get(position).getPushId()));
            }
        });
    }

    public void onBack() {
        // 4097 makes the search input screen finish as well.
        setResult(4097);
        finish();
    }

    public void onReSearch() {
        // Finishes with no result code, so the search input screen stays open.
        finish();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        subscribePushListAdapter = new SubscribePushListAdapter(new ArrayList<>());
        return subscribePushListAdapter;
    }

    @Override
    public void getReFreshData() {
        mPresenter.getReFreshData(searchContent);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(searchContent);
    }
}
