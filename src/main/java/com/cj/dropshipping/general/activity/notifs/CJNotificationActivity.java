/*
 * Shows the official notification list with pull-to-refresh, paging triggered by scrolling, a
 * selection mode for batch deletion and a mark-all-read action. The activity is the presenter's
 * View. It sends refresh, load-more, delete and read requests to the presenter, and the presenter
 * calls back the show* methods to update the adapter, the header count and the unread state. The
 * isLoadingMore and noMore flags gate paging and are reset on refresh. The total field keeps the
 * count passed to showMessageCount and is lowered locally after deletions. When a returned result
 * carries an id, the matching row is removed without reloading.
 */
package com.cj.dropshipping.general.activity.notifs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CJNotificationNewAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;
import com.cj.dropshipping.general.mvp.contract.notifs.CJNotificationContract;
import com.cj.dropshipping.general.mvp.presenter.notifs.CJNotificationAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 官方消息的列表界面
 */
public class CJNotificationActivity extends BaseRefreshActivity<CJNotificationAppPresenter> implements CJNotificationContract.View {

    TextView act_manage;

    View layout_manage;

    CheckBox cb_check_all;

    TextView messageCountView;

    TextView markAllMessageReadStatusView;

    LinearLayout messageOperateLayout;

    /**
     * Count shown in the header, kept so that local deletions can lower it without a reload; it is
     * never set below 0 here.
     */
    int total;
    private CJNotificationNewAdapt cjNotificationAdapt;
    /**
     * Selection mode flag, toggled by the manage button and applied to the adapter and views only
     * through updateCheckableState.
     */
    private boolean checkable = false;
    /**
     * Set by the scroll listener and getLoadMoreData; cleared by getDataFinish and getReFreshData,
     * so at most one load-more request is in flight.
     */
    private boolean isLoadingMore = false;//加载更多中，不能重复加载
    /**
     * Set by showNoMoreData and cleared only by getReFreshData, so after the last page, scrolling
     * stops requesting until a refresh.
     */
    private boolean noMore;//没有更多
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)) );
        return R.layout.activity_cj_notification;
    }

    @Override
    protected void initEventAndData() {
        // Called first because mRecyclerView, used below, is an inherited field from the base
        // class rather than one found here.
        super.initEventAndData();
        setTitle(R.string.label_from_cj);
        act_manage = findViewById(R.id.act_manage);
        layout_manage = findViewById(R.id.layout_manage);
        cb_check_all = findViewById(R.id.cb_check_all);
        messageCountView = findViewById(R.id.messageCountView);
        markAllMessageReadStatusView = findViewById(R.id.markAllMessageReadStatusView);
        messageOperateLayout = findViewById(R.id.messageOperateLayout);
        act_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onManagementClick();
            }
        });


        findViewById(R.id.btn_manage_delete).setOnClickListener(v -> onManagementDeleteClick());
        markAllMessageReadStatusView.setOnClickListener(view -> markAllMessageReadStatus());
        // Also fires when updateCheckableState unchecks the box in code, which clears every row's
        // selection in the adapter.
        cb_check_all.setOnCheckedChangeListener((v, isChecked) -> onCheckAllCheckChanged(isChecked));

        // Starts the first load through the base refresh flow, which ends in getReFreshData.
        autoRefresh();

        setEmptyTextView(R.string.app_label_no_data_found);
        setEmptyImageView(R.mipmap.bg_empty_cj_notification);
        setEmptyImageViewMargin(0, 0, 0, 0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

                if (linearLayoutManager == null) {
                    return;
                }

                // This is the item count, not a position, so it is compared against the last
                // visible index.
                int lastItem = mRecyclerView.getLayoutManager().getItemCount();

                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Loads early, six rows before the end and only while scrolling down; for example,
                // with 20 items, reaching visible index 14 triggers a request.
                if (lastVisibleItemPosition >= lastItem - 6 && dy > 0 && !noMore) {
                    if (!isLoadingMore) {
                        //如果是未加载
                        isLoadingMore = true;
                        // getLoadMoreData sets the flag too; it is set first here so a second
                        // scroll event cannot pass the check in between.
                        getLoadMoreData();
                    }
                }
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapt() {

        // The anonymous subclass sends the per-row delete and mark-read actions to the presenter;
        // the row delete uses the single-bean delete overload, while batch delete passes a list.
        cjNotificationAdapt = new CJNotificationNewAdapt(new ArrayList<>()) {
            @Override
            protected void onDelete(QueryGetCjNotificationListResponse.DataBean.ResultBean bean) {
                mPresenter.delete(bean);
            }

            @Override
            protected void onMarkRead(QueryGetCjNotificationListResponse.DataBean.ResultBean bean) {
                mPresenter.markSingleMessageReadStatusNew(bean.getNotificationchId(), bean.getTaskUserId());
            }
        };

        return cjNotificationAdapt;
    }

    @Override
    protected void getReFreshData() {
        // Resets both paging flags so a refresh after the last page turns load-more back on.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {//加载更多
        isLoadingMore = true;
        mPresenter.getLoadMoreData();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    @Override
    public void showMessageCount(int total) {
        this.total = total;
        // A count of 0 or 1 uses the singular label, for example "0 " followed by label_notif;
        // larger counts use the plural label.
        if (total <= 1) {
            messageCountView.setText(total + " " + getString(R.string.label_notif));
        } else {
            messageCountView.setText(total + " " + getString(R.string.label_notifs));
        }

        // Only the visibility is set here; whether the action is enabled is decided separately in
        // showNotReadMsgCount.
        markAllMessageReadStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMarkAllMessageReadStatusSucceedView() {
        // Updates only the local list: every loaded row is marked read with "1" and the list is
        // redrawn, without fetching from the presenter again.
        for (CJNotificationNewAdapt.DataBean bean : cjNotificationAdapt.getData()) {
            bean.getInfoBean().setIsread("1");
        }

        cjNotificationAdapt.notifyDataSetChanged();
    }

    @Override
    public void showNotReadMsgCount(int currentNotReadMessageCount) {
        //没有未读的数据时，不可点击
        if (currentNotReadMessageCount > 0) {
            markAllMessageReadStatusView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
            markAllMessageReadStatusView.setEnabled(true);
        } else {
            markAllMessageReadStatusView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray));
            markAllMessageReadStatusView.setEnabled(false);
        }

    }

    @Override
    public void showDeleteSucceed(List<QueryGetCjNotificationListResponse.DataBean.ResultBean> deleteList) {

        // Deleted items are matched by notificationchId.
        Set<String> removeSet = new HashSet<>();
        for (QueryGetCjNotificationListResponse.DataBean.ResultBean bean : deleteList) {
            removeSet.add(bean.getNotificationchId());
        }

        List<CJNotificationNewAdapt.DataBean> lastMessageList = new ArrayList<>();
        // Counts only rows actually found in the loaded list, so total drops by the rows removed
        // rather than by the size of deleteList; for example, a total of 12 with 3 deletions of
        // which 2 are loaded gives 10.
        int count = 0;
        if (deleteList != null) {
            // The list is rebuilt. Null rows and rows without an info bean are left out of the new
            // list and are not counted.
            for (int i = 0; i < cjNotificationAdapt.getData().size(); i++) {

                if (cjNotificationAdapt.getItem(i) != null) {
                    if (cjNotificationAdapt.getItem(i).getInfoBean() == null) {
                        continue;
                    }

                    if (!removeSet.contains(cjNotificationAdapt.getItem(i).getInfoBean().getNotificationchId())) {
                        lastMessageList.add(cjNotificationAdapt.getItem(i));
                    } else {
                        count++;
                    }
                } else {
                    continue;
                }

            }
        }

        cjNotificationAdapt.setNewData(lastMessageList);
        //更新总数量
        total = Math.max(total - count, 0);
        showMessageCount(total);
        //删除后，更新一下本地的未读数量值
        mPresenter.getNotReadMsgCountNew(Observable
                .fromIterable(cjNotificationAdapt.getData())
                .map(new io.reactivex.functions.Function<CJNotificationNewAdapt.DataBean, QueryGetCjNotificationListResponse.DataBean.ResultBean>() {
                    // Unwraps each remaining row to its response bean. Because fromIterable has no
                    // scheduler, blockingGet runs this mapping on the current thread before the
                    // presenter recomputes the unread count.
                    public QueryGetCjNotificationListResponse.DataBean.ResultBean apply(CJNotificationNewAdapt.DataBean item) {
                        return item.getInfoBean();
                    }
                })
                .toList().blockingGet());
    }

    /**
     * 全选 checkbox状态变化
     */
    public void onCheckAllCheckChanged(boolean checked) {
        cjNotificationAdapt.setAllChecked(checked);
    }

    /**
     * 删除
     */
    public void onManagementDeleteClick() {
        // Collects the info beans of the checked rows synchronously, as in showDeleteSucceed.
        final List<QueryGetCjNotificationListResponse.DataBean.ResultBean> deleteList = Observable
                .fromIterable(cjNotificationAdapt.getCheckedList())
                .map(new io.reactivex.functions.Function<CJNotificationNewAdapt.DataBean, QueryGetCjNotificationListResponse.DataBean.ResultBean>() {
                    public QueryGetCjNotificationListResponse.DataBean.ResultBean apply(CJNotificationNewAdapt.DataBean item) {
                        return item.getInfoBean();
                    }
                })
                .toList().blockingGet();

        // With nothing checked, only a toast is shown and no confirmation dialog opens.
        if (deleteList.size() == 0) {
            ToastHelper.normalRectBg(getResources().getString(R.string.hint_delete_no_item));
            return;
        }
        // Deletion starts only after confirmation. Selection mode is left at once, before the
        // presenter reports success through showDeleteSucceed.
        NormalRemindDialog dialog = new NormalRemindDialog(CJNotificationActivity.this).setClickListener(() -> {
            mPresenter.delete(deleteList);
            checkable = false;
            updateCheckableState();
        });

        dialog.initDialog(getString(R.string.label_delete_hint));
        dialog.show();
    }

    public void markAllMessageReadStatus() {
        mPresenter.markAllMessageReadStatus();
    }

    /**
     * 选择
     */
    public void onManagementClick() {
        if (checkable) {//退出选择
            checkable = false;
        } else {//进入选择
            checkable = true;

        }

        updateCheckableState();
    }

    /**
     * 根据{@link #checkable}，
     * 更新可选中的状态。
     */
    private void updateCheckableState() {
        // Guarded because the adapter exists only after getAdapt has run.
        if (cjNotificationAdapt != null) {
            cjNotificationAdapt.setCheckable(checkable);
        }

        if (checkable) {
            act_manage.setText(R.string.works_action_management_done);
            layout_manage.setVisibility(View.VISIBLE);
        } else {
            act_manage.setText(R.string.works_action_management);
            // Unchecking select-all triggers onCheckAllCheckChanged(false), so leaving selection
            // mode also clears the selected rows.
            cb_check_all.setChecked(false);
            layout_manage.setVisibility(View.GONE);
        }


    }



    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clears the load-more gate after any load completes, so the next scroll near the end can
        // request again.
        isLoadingMore = false;
        // With no rows, the manage button and the operation bar are hidden; otherwise both are
        // shown.
        if (cjNotificationAdapt == null || cjNotificationAdapt.getData() == null || cjNotificationAdapt.getData().size() <= 0) {
            if (act_manage.getVisibility() != View.GONE) {
                act_manage.setVisibility(View.GONE);
            }
            messageOperateLayout.setVisibility(View.GONE);

        } else {
            messageOperateLayout.setVisibility(View.VISIBLE);

            if (act_manage.getVisibility() != View.VISIBLE) {
                act_manage.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only OK results that carry data are handled here; everything else goes to the
        // superclass.
        if (requestCode == 4486 && resultCode == RESULT_OK && data != null) {

            String id = data.getStringExtra("id");
            // A result without an id forces a full refresh instead of a local removal.
            if (TextUtils.isEmpty(id)) {
                autoEnforceRefresh();
                return;
            }

            // Rows are matched by getId(), the same value the detail screen puts in its "id"
            // result extra, not by notificationchId.
            for (CJNotificationNewAdapt.DataBean dataBean : cjNotificationAdapt.getData()) {
                if (TextUtils.equals(dataBean.infoBean.getId(), id)) {
                    cjNotificationAdapt.getData().remove(dataBean);
                    cjNotificationAdapt.notifyDataSetChanged();

                    // Lowers the count by one, with a floor of 0.
                    total = Math.max(--total, 0);
                    showMessageCount(total);
                    //删除后，更新一下本地的未读数量值
                    mPresenter.getNotReadMsgCountNew(Observable
                            .fromIterable(cjNotificationAdapt.getData())
                            .map(new io.reactivex.functions.Function<CJNotificationNewAdapt.DataBean, QueryGetCjNotificationListResponse.DataBean.ResultBean>() {
                                public QueryGetCjNotificationListResponse.DataBean.ResultBean apply(CJNotificationNewAdapt.DataBean item) {
                                        return item.getInfoBean();
                                }
                            })
                            .toList().blockingGet());
                    // Returns right after the single removal so the loop does not continue over
                    // the list it just changed.
                    return;
                }
            }
            // If no row matches, nothing changes and the superclass is not called.
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plain start; this screen is not opened for a result.
     */
    public static void startActivityInstance(Activity mActivity) {
        Intent intent = new Intent(mActivity, CJNotificationActivity.class);
        mActivity.startActivity(intent);
    }

}
