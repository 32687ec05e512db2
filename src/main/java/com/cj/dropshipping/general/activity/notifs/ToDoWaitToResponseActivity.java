/*
 * Shows a paged list of to-do items waiting for the user's response, and opens the after-sale
 * service view for a tapped item. The first page loads through autoRefresh. Further pages load
 * when the user scrolls down near the end of the list. Two flags stop duplicate page requests and
 * stop requests after the last page; a refresh clears both flags, and the presenter's finish and
 * no-more callbacks set them again.
 */
package com.cj.dropshipping.general.activity.notifs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ToDoWaitToResponseAdapter;
import com.cj.dropshipping.general.mvp.contract.notifs.ToDoWaitToResponseContract;
import com.cj.dropshipping.general.mvp.presenter.notifs.ToDoWaitToResponseAppPresenter;
import com.cj.order.ui.activity.order.as.OrderASServiceViewActivity;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;

public class ToDoWaitToResponseActivity extends BaseRefreshActivity<ToDoWaitToResponseAppPresenter> implements ToDoWaitToResponseContract.View {

    ToDoWaitToResponseAdapter adapter;
    /**
     * True while a page request is in flight. Set when a load starts, cleared by getDataFinish or
     * a refresh, so fast scrolling does not send the same page twice.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData once the presenter reports the last page. Only getReFreshData clears
     * it, so paging stops until the next refresh.
     */
    private boolean noMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_wait_to_response;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
        autoRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager == null){
                    return;
                }
                // Loading starts early, when the last visible row is within 6 of the end. For
                // example, with 20 items it fires once position 14 is visible (14 >= 20 - 6). It
                // fires only on downward scrolls (dy > 0).
                int now = mRecyclerView.getLayoutManager().getItemCount();
                if (linearLayoutManager.findLastVisibleItemPosition() >= now - 6 && dy > 0) {
                    if (noMore){
                        return;
                    }
                    if (isLoadingMore){
                        return;
                    }
                    //加载更多
                    isLoadingMore = true;
                    getLoadMoreData();

                }
            }
        });
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        // The field adapter is the same instance that getAdapt returned. Rows whose listBean is
        // null do nothing when tapped.
        ToDoWaitToResponseAdapter.SE se = this.adapter.getItem(position);
        if (se.listBean != null){
            OrderASServiceViewActivity.startInstance(ToDoWaitToResponseActivity.this,se.listBean.getID());
            // Each open of this screen is also reported to Sentry as a WARNING. The report carries
            // the item ID with "///" appended, so an empty or null ID still shows up in the tag.
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(@NonNull IScope scope) {
                    scope.setTag("apiError","False");
                    scope.setTag("location","打开老的纠纷页面");
                    scope.setTag("id",se.listBean.getID()+"///");
                    Sentry.captureMessage("打开老的纠纷页面", SentryLevel.WARNING);
                }
            });


        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is created lazily and then reused, so the base class and onItemClick always
        // share one instance.
        if (adapter == null) {
            adapter = new ToDoWaitToResponseAdapter(new ArrayList<>());
        }
        return adapter;
    }

    @Override
    public void getLoadMoreData() {
        // The flag is set here as well as in the scroll listener, because the base class may call
        // this method directly.
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    protected void getReFreshData() {
        // A refresh starts paging over, so both guards reset before the presenter reloads.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // This re-arms the scroll trigger after each finished page request, whether it succeeded
        // or not.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    private void initViews() {
        setNormalTitle(getString(R.string.todo_waiting_your_response));
        ImageView emptyImageView = findViewById(R.id.emptyImageView);
        TextView emptyLabelView = findViewById(R.id.emptyLabelView);
        emptyImageView.setImageResource(R.mipmap.bg_empty_cj_notification);
        emptyLabelView.setText(getString(R.string.app_label_no_data_found));
    }
}
