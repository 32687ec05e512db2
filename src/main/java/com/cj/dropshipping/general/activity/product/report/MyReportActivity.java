/*
 * Shows the user's reports in a paged list that can be filtered by a search term and is refreshed
 * on every resume and on each search. Scrolling close to the end requests the next page. The flags
 * noMore and isLoadingMore stop duplicate requests and stop paging after the last page, and a
 * refresh resets both. The trimmed search text is sent with both refresh and load-more requests.
 * When the list is empty, the image and text shown depend on whether the search box holds text.
 * Tapping a report opens its detail screen.
 */
package com.cj.dropshipping.general.activity.product.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ReportAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportResponse;
import com.cj.dropshipping.general.mvp.contract.product.report.MyReportContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.report.MyReportPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;

public class MyReportActivity extends BaseRefreshActivity<MyReportPresenter> implements MyReportContract.View {

    EditText searchInputView;
    ImageView clearTextImageView;

    private ReportAdapter ticketListAdapter;
    /**
     * Latest trimmed search text, sent with every refresh and load-more request. It starts empty,
     * meaning no filter.
     */
    private String searchContent = "";
    private boolean noMore;
    /**
     * True while a load-more request is in flight. It is cleared in getDataFinish and on refresh.
     */
    private boolean isLoadingMore = false;
    private ClearEditTextHelper searchInputHelper;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height, converted through dip2px, before returning the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_my_report;
    }

    @Override
    protected void initEventAndData() {
        // ticketListAdapter is assigned only in getAdapt, and it is used just below without a null
        // check, so base initialisation must have created it by this point.
        super.initEventAndData();
        setTitle(getString(R.string.label_report_list));
        searchInputView = findViewById(R.id.searchInputView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        initSearchLLayout();
        ticketListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after the list was replaced by a refresh.
                if (ticketListAdapter != null && position < ticketListAdapter.getData().size()) {
                    GetReportResponse.DataBean.ContentBean bean = ticketListAdapter.getItem(position);
                    if (bean != null) {
                        ReportDetailActivity.startInstanceActivity(MyReportActivity.this, bean.getId(), bean.getProductBigImage(), bean.getProductSku());
                    }
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //控制加载更多
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (mLayoutManager == null) {
                    return;
                }
                // This is the total item count, not the visible count. With 20 items, a last
                // visible position of 14 or more while scrolling down (dy > 0) triggers load-more.
                int visibleItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= visibleItemCount - 6 && dy > 0) {
                    // Skips the request after the last page or while one is already running.
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen comes back, including the first show and returning from a
        // detail screen.
        autoRefresh();
    }

    private void initSearchLLayout() {
        searchInputHelper = ClearEditTextHelper.getInstance(searchInputView, clearTextImageView);
        searchInputHelper = searchInputHelper.init();
        // Puts the current search text back into the field when the helper is set up.
        searchInputHelper.setInputContent(searchContent);
        searchInputHelper.setOnEditListener(new ClearEditTextHelper.OnEditListener() {
            @Override
            public void onEditing(String newText) {
                searchContent = newText.trim();
            }
        });
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    goSearch();
                }
                // Returning false keeps the default editor-action handling after the search
                // starts.
                return false;
            }
        });
    }

    public void goSearch() {
        // Hides the keyboard and drops focus, then reloads from the first page with the current
        // searchContent.
        CommonUtils.hideInput(searchInputView);
        searchInputView.clearFocus();
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Creates a new empty adapter on each call and keeps it as the one used for taps and data.
        ticketListAdapter = new ReportAdapter(new ArrayList<GetReportResponse.DataBean.ContentBean>());
        return ticketListAdapter;
    }

    @Override
    protected void getReFreshData() {
        // A new refresh allows paging again, even if an earlier search reached its last page.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchContent);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchContent);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clears the in-flight flag once any request ends, so the scroll listener can ask for the
        // next page.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Blocks further load-more requests until the next refresh.
        noMore = true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void startInstanceActivity(Context context) {
        Intent starter = new Intent(context, MyReportActivity.class);
        context.startActivity(starter);

    }


    @Override
    public void showEmptyView() {
        super.showEmptyView();
        //根据是否有搜索内容切换空页面的图片和文字
        TextView labelView = findViewById(R.id.emptyLabelView);
        // Decides by the text in the field, not by searchContent. An empty field shows the generic
        // no-data state, and any text shows the search-not-found state.
        if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
            // Changes the image and text only when the label differs, so showing the same empty
            // state again does not reset it.
            if (!TextUtils.equals(getString(R.string.common_label_sorry_no_data_found), labelView.getText().toString().trim())) {
                ((ImageView)findViewById(R.id.emptyImageView)).setImageResource(R.mipmap.bg_empty_cj_notification);
                labelView.setText(R.string.common_label_sorry_no_data_found);
            }
        } else {
            if (!TextUtils.equals(getString(R.string.common_label_sorry_we_can_not_find_any_data), labelView.getText().toString().trim())) {
                ((ImageView)findViewById(R.id.emptyImageView)).setImageResource(R.mipmap.common_bg_report_search_empty);
                labelView.setText(R.string.common_label_sorry_we_can_not_find_any_data);
            }
        }
    }
}
