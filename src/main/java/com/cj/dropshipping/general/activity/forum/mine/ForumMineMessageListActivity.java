/*
 * Shows forum notifications in a refreshable, paged list and lets the user open them or mark them
 * read. Refresh and load-more requests go to the presenter, which answers through
 * showMessageCount, showNotReadMsgCount and showMarkAllMessageReadStatusSucceedView. The rows
 * themselves live in the adapter that getAdapt creates. Tapping a row builds a forum message
 * descriptor, opens its target screen and marks the row read both locally and remotely, while
 * tapping an avatar opens that user's forum page. After its first display, the list is fetched
 * again each time the activity comes back to the foreground.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ForumMineMessageListAdapt;
import com.cj.dropshipping.dataCore.bean.message.NotifyMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineMessageListBean;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumMineMessageListContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumMineMessageListAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;

/**
 * describe：消息列表
 */
public class ForumMineMessageListActivity extends BaseRefreshActivity<ForumMineMessageListAppPresenter>
        implements ForumMineMessageListContract.View {
    TextView messageCountView;
    TextView markAllMessageReadStatusView;
    private ForumMineMessageListAdapt forumMineMessageListAdapt;
    /**
     * False until the first onResume has run, so that first resume does not start a second load on
     * top of autoRefresh.
     */
    private boolean isLoad;

    @Override
    protected int getLayoutId() {
        // The bottom padding is the navigation bar height passed through dip2px, so the content
        // stays clear of the bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_mine_message_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(R.string.forum_notification_center);
        messageCountView = findViewById(R.id.messageCountView);
        markAllMessageReadStatusView = findViewById(R.id.markAllMessageReadStatusView);
        markAllMessageReadStatusView.setOnClickListener(view -> ForumMineMessageListActivity.this.markAllMessageReadStatus());
        // Starts the first load; onResume skips its refresh on the first pass, so this is the only
        // initial request.
        autoRefresh();
        // The adapter field is only assigned in getAdapt, so that method must already have run by
        // this point or this call fails on a null reference.
        forumMineMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child is handled; clicks on other child views do nothing.
                switch (view.getId()) {
                    case R.id.personHeadView:
                        ForumMineActivity.startActivityInstance(ForumMineMessageListActivity.this, forumMineMessageListAdapt.getItem(position).getUserId());
                        break;
                }
            }
        });
        setEmptyTextView(R.string.forum_notification_empty_no_notification);
        setEmptyImageView(R.mipmap.bg_forum_notification_no_notify);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first resume after creation sees isLoad false and does nothing, while
        // returning from a message screen sees true and reloads, so read states and counts match
        // the server.
        if (isLoad)
            getReFreshData();
        isLoad = true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ForumMineMessageListBean.DataBean.ListBean data = forumMineMessageListAdapt.getItem(position);
        if (data != null) {
            //设置一个消息点击数据
            NotifyMessageBean.ForumInfoBean forumInfoBean = new NotifyMessageBean.ForumInfoBean();
            forumInfoBean.setUserId(data.getUserId());
            forumInfoBean.setOperationType(data.getOperationType());
            // Operation types 3 and 7 take their target id from questionId; every other type uses
            // detailId converted to a string.
            if (data.getOperationType() == 3 || data.getOperationType() == 7) {
                forumInfoBean.setArticleId(data.getQuestionId());
            } else
                forumInfoBean.setArticleId(String.valueOf(data.getDetailId()));

            Intent intent = LocalDataUtils.getIntentForForumMessage(forumInfoBean, null);
            startActivity(intent);
            // The row is marked read locally right after the request is sent, without waiting for
            // the server's answer, and only that row is redrawn.
            if (data.getReadStatus() != 1)
            {
                mPresenter.markSingleMessageReadStatus(data.getId());
                data.setReadStatus(1);
                forumMineMessageListAdapt.notifyItemChanged(position);
            }
        }

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Each call creates a new empty adapter and stores it in the field, so the field always
        // refers to the last adapter handed out.
        forumMineMessageListAdapt = new ForumMineMessageListAdapt(new ArrayList<>());
        return forumMineMessageListAdapt;
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData();
    }

    //////////////外部方法//////////////////////////

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ForumMineMessageListActivity.class));
    }

    //////////////接口方法//////////////////////////
    @Override
    public void showMessageCount(int messageCount) {
        // Example: a count of 12 shows as "12", a space, then the localized label.
        messageCountView.setText(messageCount + " " + getString(R.string.label_notifs));

        // The mark-all control is shown once a count arrives; whether it can be clicked is set
        // separately by showNotReadMsgCount.
        markAllMessageReadStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMarkAllMessageReadStatusSucceedView() {
        //本地数据同步标记为已读
        for (ForumMineMessageListBean.DataBean.ListBean listBean : forumMineMessageListAdapt.getData())
        {
            listBean.setReadStatus(1);
        }
        forumMineMessageListAdapt.notifyDataSetChanged();
    }

    @Override
    public void showNotReadMsgCount(int notReadMsgCount) {
        // A positive unread count enables the control in orange; zero or less disables it and
        // turns it grey.
        if (notReadMsgCount > 0)
        {
            markAllMessageReadStatusView.setTextColor(ContextCompat.getColor(this,R.color.text_label_orange));
            markAllMessageReadStatusView.setEnabled(true);
        } else
        {
            markAllMessageReadStatusView.setTextColor(ContextCompat.getColor(this,R.color.text_label_gray));
            markAllMessageReadStatusView.setEnabled(false);
        }
    }
    //////////////内部方法//////////////////////////

    public void markAllMessageReadStatus() {
        mPresenter.markAllMessageReadStatus();
    }


}
