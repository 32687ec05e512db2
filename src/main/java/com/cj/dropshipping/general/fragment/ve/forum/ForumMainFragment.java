/*
 * Shows a forum post feed in a refreshable list that switches between an "all" view and a
 * "following" view, passing the selected topic id to the presenter on refresh and on load-more.
 * Login state decides the path: forum-logged-in users get the header, topic tabs and a
 * followed-topic check whose result fills the tabs and starts the refresh, while guests get an
 * immediate refresh with an empty topic id. When scrolling stops for about a second, posts mostly
 * on screen are marked, reported once per day in a batch, and their local view counts are bumped.
 * Item clicks open detail or profile screens, copy share links, or ask the presenter to like,
 * collect or follow, and the presenter's success callbacks update the counts in place. A reload
 * event from EventBus resets the first-refresh flag and reloads the feed.
 */
package com.cj.dropshipping.general.fragment.ve.forum;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ForumListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.general.activity.forum.ArticleDetailActivity2;
import com.cj.dropshipping.general.activity.forum.ForumSendArticleActivity;
import com.cj.dropshipping.general.activity.forum.QuestionAnswerDetailActivity;
import com.cj.dropshipping.general.activity.forum.login.ForumLoginGuideActivity;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.dialog.ForumMemuDialog;
import com.cj.dropshipping.general.dialog.ForumTopicSelectDialog;
import com.cj.dropshipping.general.mvp.contract.forum.ForumMainContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.cj.dropshipping.general.mvp.presenter.forum.ForumMainAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛主页面
 */
public class ForumMainFragment extends BaseRefreshFragment<ForumMainAppPresenter>
        implements ForumMainContract.View {

    /**
     * Default id for slot 1 of TITLE_TOPIC_ID_ARRAY. showMineAttentionTopicArray replaces that
     * slot with the first followed topic id from the presenter.
     */
    public static final String MINE_ATTENTION_ARTICLE_ID = "-9999";

    /**
     * Header views are bound in initView through findViewById and stay null until then. reload and
     * onSelectTitleTopic touch them, so they have to run after initView.
     */
    TabLayout tabLayout;
    View editMineTopicView;
    RelativeLayout tabParentLayout;
    View elitesTitleLayout;
    ImageView allTopicImageView;
    TextView allTopicLabelView;
    ImageView followingTopicImageView;
    TextView followingTopicLabelView;
    View allTopicLayout;
    /**
     * Created on the first showMineAttentionTopicArray call and reused on later calls, so tab
     * styling is applied once.
     */
    private TabViewHelper tabViewHelper;

    /**
     * 当选中全部帖子时  此值设置为0
     * 当选中关注帖子时  此值设置为1
     */
    private int selectTitleTopicSelectPosition = 0;

    /**
     * 分别为全部/关注的话题id  index=0全部 index=1关注
     */
    String[] TITLE_TOPIC_ID_ARRAY = new String[]{
            "-1", //全部
            MINE_ATTENTION_ARTICLE_ID, //关注
    };

    /**
     * Set only by getAdapt. The view-tracking task and the success callbacks read and change rows
     * directly through this adapter's data list.
     */
    private ForumListAdapter forumListAdapter;
    private String searchContent = "";
    /**
     * 所选择的话题id 未登录时为空
     */
    private String topicTypeId;

    /**
     * Id of the post last opened or commented on. onParentViewResume refreshes that single row
     * once and then clears the id.
     */
    private String mineLastOperateId;

    /**
     * Built lazily on the first onEditMineTopic call and reused afterwards, so the dialog
     * callbacks below check it for null.
     */
    private ForumTopicSelectDialog forumTopicSelectDialog;

    /**
     * Carries the delayed view-tracking runnable. onDestroy removes everything pending on it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Time of the most recent scroll-idle. The runnable counts posts only after more than
     * TIME_LONG has passed since this moment.
     */
    private long timeMillis;
    /**
     * Serves both as the delay before the first tracking attempt and as the quiet period the
     * runnable requires.
     */
    private final long TIME_LONG = 1000;

    /**
     * Screen y of the host's bottom bar, used as the lower edge when testing the last visible
     * post. It stays 0 if the host activity is missing at init.
     */
    private int bottomBarHeightY;
    /**
     * Ids already reported in the current list session. It is cleared on refresh and on tab
     * change, so each post is counted at most once per loaded list.
     */
    private List<String> buried = new ArrayList<>();

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        // The 3-pixel smooth scroll 200 ms after new data moves the list through the settling
        // state and back to idle. That fires the idle listener, so the first page is view-tracked
        // without the user scrolling.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the delayed task runs.
                if (mRecyclerView != null) {
                    mRecyclerView.smoothScrollBy(0, 3);
                }
            }
        }, 200);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_main;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        EventBus.getDefault().register(this);
        initView();

        // selectTitleTopicSelectPosition starts at 0, so this call only paints the "all" button as
        // selected and hides the tab row. It does not trigger a refresh.
        onSelectTitleTopic(allTopicLayout);

        // Assumes the fragment is hosted by MainActivity, whose bottom bar position sets the lower
        // visibility bound.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            bottomBarHeightY = mainActivity.getBottomBarHeightY();
        }


        // Load-more trigger: while scrolling down, once the last partly visible position is within
        // 6 of the item count, more data is requested. For example, with 20 items, reaching
        // position 14 triggers it. noMore and isLoadingMore block repeat requests until
        // getDataFinish or a refresh clears them.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int size = mRecyclerView.getLayoutManager().getItemCount();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition >= size - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });

    }

    /**
     * Reused buffers for getLocationInWindow. Index 1 holds the window y coordinate of the item's
     * top edge.
     */
    private int[] firstItem = new int[2];
    private int[] lastItem = new int[2];

    /**
     * noMore is set by showNoMoreData. isLoadingMore is set when a load starts and cleared by
     * getDataFinish. getReFreshData resets both.
     */
    private boolean noMore;
    private boolean isLoadingMore;

    /**
     * The view-tracking task. It is posted by the idle listener, and if the quiet period has not
     * fully passed when it runs, it re-posts itself to try again a second later.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (System.currentTimeMillis() - timeMillis > TIME_LONG) {

                // The fragment may have been detached while this task was waiting.
                if (mRecyclerView == null || getActivity() == null) {
                    return;
                }

                //1.获取列表中第一个可见item
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // These are partly visible positions. The thirds test below decides whether the
                // two edge items count.
                int firstCompleteVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastCompleteVisibleItemPosition = layoutManager.findLastVisibleItemPosition();


                //1.1第一个可见item坐标
                View firstItemView = layoutManager.findViewByPosition(firstCompleteVisibleItemPosition);
                if (firstItemView == null) {
                    return;
                }
                firstItemView.getLocationInWindow(firstItem);
                int firstItemHeight = firstItemView.getMeasuredHeight();

                // Bottom edge of the fixed header: status bar height plus 90dp, plus 44dp more
                // when the topic tab row is showing in following mode.
                int headerHeightY = CommonUtils.getStatusHeight(getActivity()) + (int) DpPxUtils.dip2px(90);

                if (tabParentLayout.getVisibility() == View.VISIBLE) {
                    headerHeightY += DpPxUtils.dip2px(44);

                }

                // How much of the first item shows below the header. For example, top 100, height
                // 300 and header 250 give 100 + 300 - 250 = 150, which is at least 300 / 3 = 100,
                // so the item counts.
                int firstItemY = firstItem[1] + firstItemHeight - headerHeightY;
                boolean showFirstScale = firstItemY >= firstItemHeight / 3;

                //1.2最后一个可见item坐标
                View lastItemView = layoutManager.findViewByPosition(lastCompleteVisibleItemPosition);
                if (lastItemView == null) {
                    return;
                }
                lastItemView.getLocationInWindow(lastItem);
                int lastItemHeight = lastItemView.getMeasuredHeight();
                // The last item counts when at least a third of its height lies above the bottom
                // bar. For example, bar at 1800, top at 1700 and height 400 give 100, which is
                // less than 133, so it does not count.
                boolean showLastScale = bottomBarHeightY - (lastItem[1]) >= lastItemHeight / 3;
                List<ForumAttentionTopicContentListBean.DataBean.ListBean> data = forumListAdapter.getData();

                // Marks the first item if a third of it shows, every item strictly between first
                // and last, and the last item if a third of it shows. When first equals last, the
                // last-item test still applies if the first-item test fails.
                for (int i = 0; i < data.size(); i++) {

                    if (i == firstCompleteVisibleItemPosition && showFirstScale) {
                        data.get(i).setShowScale(true);
                    } else if (i > firstCompleteVisibleItemPosition && i < lastCompleteVisibleItemPosition) {
                        data.get(i).setShowScale(true);
                    } else if (i == lastCompleteVisibleItemPosition && showLastScale) {
                        data.get(i).setShowScale(true);
                    }
                }

                // uploadBury reports the marked items and clears their flags.
                uploadBury();
            } else {
                mHandler.postDelayed(this, TIME_LONG);
            }
        }
    };


    /**
     * Reports marked posts once per day. The stored date is checked first: if none exists, today
     * is saved; if it is a different day, that day's id list is cleared and today is saved; if it
     * is today, today's viewed ids are loaded so they are skipped.
     */
    private void uploadBury() {
        String todayEnDate = DateUtils.getTodayEnDate();
        String userEliteViewDate = SPHelper.getSpHelper().getUserEliteViewDate();
        // Stays empty in the first-use and new-day cases, so every marked post not yet in buried
        // is reported.
        List<String> userEliteViewData = new ArrayList<>();
        if (TextUtils.isEmpty(userEliteViewDate)) { //初次
            SPHelper.getSpHelper().saveUserEliteViewDate(todayEnDate);
        } else if (!TextUtils.equals(userEliteViewDate, todayEnDate)) { //跨天清除
            SPHelper.getSpHelper().saveUserEliteViewData(userEliteViewDate, new ArrayList<>());
            SPHelper.getSpHelper().saveUserEliteViewDate(todayEnDate);
        } else if (TextUtils.equals(userEliteViewDate, todayEnDate)) { //今天看过的
            userEliteViewData = SPHelper.getSpHelper().getUserEliteViewData(userEliteViewDate);
        }


        List<String> userIds = new ArrayList<>();
        List<ForumAttentionTopicContentListBean.DataBean.ListBean> data = forumListAdapter.getData();
        if (!CommonUtils.listIsEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                ForumAttentionTopicContentListBean.DataBean.ListBean bean = data.get(i);
                // A post is reported only if it is marked, has an id, is not in buried, and is not
                // in today's stored list.
                if (bean != null && bean.isShowScale() && !TextUtils.isEmpty(bean.getId()) && !buried.contains(bean.getId())) {
                    if (!userEliteViewData.contains(bean.getId())){
                        userIds.add(bean.getId());
                        // Clears the mark, records the id for this session, bumps the local view
                        // count by 1 and redraws just that row.
                        bean.setShowScale(false);
                        buried.add(bean.getId());
                        data.get(i).setViews(data.get(i).getViews() + 1);
                        forumListAdapter.notifyItemChanged(i);
                    }
                }
            }
            // Nothing is saved or sent when no new post qualified.
            if (!CommonUtils.listIsEmpty(userIds)) {
                SPHelper.getSpHelper().saveUserEliteViewData(todayEnDate, userIds);
                mPresenter.addViewBatch(userIds);
            }
        }
    }


    /**
     * Binds the header views and click handlers and styles the list, all only when the fragment
     * has an activity and a root view. It then wires child clicks, runs reload, and adds the idle
     * listener that schedules view tracking.
     */
    private void initView() {
        if (getActivity() != null) {
            View view = getView();
            if (view == null) {
                return;
            }
             tabLayout = view.findViewById(R.id.tabLayout);
            editMineTopicView = view.findViewById(R.id.editMineTopicView);
            tabParentLayout = view.findViewById(R.id.tabParentLayout);
            elitesTitleLayout = view.findViewById(R.id.elitesTitleLayout);

            allTopicImageView = view.findViewById(R.id.allTopicImageView);
            allTopicLabelView = view.findViewById(R.id.allTopicLabelView);
            followingTopicImageView = view.findViewById(R.id.followingTopicImageView);
            followingTopicLabelView = view.findViewById(R.id.followingTopicLabelView);

            allTopicLayout = view.findViewById(R.id.allTopicLayout);
            allTopicLayout.setOnClickListener(this::onSelectTitleTopic);
            View followingTopicLayout = view.findViewById(R.id.followingTopicLayout);
            followingTopicLayout.setOnClickListener(this::onSelectTitleTopic);
            View addMenuView = view.findViewById(R.id.addMenuView);
            addMenuView.setOnClickListener(this::onViewClick);
            editMineTopicView.setOnClickListener(v -> onEditMineTopic());

            // Transparent dividers are drawn before the first item and after the last one as well
            // as between items.
            DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(getActivity(), 0, R.drawable.divider_transparent_x1dp);
            decoration.setDrawFirst(true);
            decoration.setDrawLast(true);
            mRecyclerView.addItemDecoration(decoration);

            mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            // clipToPadding(false) lets rows draw into the 12dp bottom padding, so the last post
            // can scroll clear of it.
            mRecyclerView.setPadding(0, 0, 0, (int) DpPxUtils.dip2px(getActivity(), 12));
            mRecyclerView.setClipToPadding(false);


            TextView emptyLabelView = view.findViewById(R.id.emptyLabelView);
            emptyLabelView.setText(getString(R.string.app_label_no_data_found));
        }

        // Relies on getAdapt having created forumListAdapter before this point.
        forumListAdapter.setOnItemChildClickListener(this::onItemChildCLick);
        reload();


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // View tracking is scheduled only for forum-logged-in users.
                if (!UserDataManager.instance().bUserForumLogin()){ //未登录
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动后延时统计可见帖子的浏览
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, TIME_LONG);
                    timeMillis = System.currentTimeMillis();
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


        });
    }


    /**
     * Handles both header buttons: the chosen one turns orange and the other gray. The topic id
     * changes and a forced refresh runs only when the selection actually changes, so tapping the
     * current button just repaints it. The tab row is shown only in following mode.
     */
    public void onSelectTitleTopic(View view) {
        if (view.getId() == R.id.allTopicLayout) {
            allTopicImageView.setImageResource(R.mipmap.ic_forum_title_topic_all_orange);
            allTopicLabelView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_label_orange));

            followingTopicLabelView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_label_gray));
            followingTopicImageView.setImageResource(R.mipmap.ic_forum_title_topic_flowing_gray);
            if (selectTitleTopicSelectPosition != 0) {
                selectTitleTopicSelectPosition = 0;
                if (TITLE_TOPIC_ID_ARRAY.length > 0) {
                    topicTypeId = TITLE_TOPIC_ID_ARRAY[0];
                }
                autoEnforceRefresh(); //强制刷新所有post
            }
        }

        if (view.getId() == R.id.followingTopicLayout) {
            allTopicImageView.setImageResource(R.mipmap.ic_forum_title_topic_all_gray);
            followingTopicImageView.setImageResource(R.mipmap.ic_forum_title_topic_flowing_orange);

            allTopicLabelView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_label_gray));
            followingTopicLabelView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_label_orange));
            if (selectTitleTopicSelectPosition != 1) {
                selectTitleTopicSelectPosition = 1;
                if (1 < TITLE_TOPIC_ID_ARRAY.length) {
                    topicTypeId = TITLE_TOPIC_ID_ARRAY[1];
                }
                autoEnforceRefresh(); //强制刷新所有post
            }
        }


        if (selectTitleTopicSelectPosition == 0) {
            tabParentLayout.setVisibility(View.GONE);
        } else {
            tabParentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refreshes just the last opened post through the presenter and clears its id so it refreshes
     * once. For forum-logged-in users it also calls judgeTopicFollowSilence.
     */
    public void onParentViewResume() {
        if (mPresenter.getLocalMineTopicList() != null) {
            mPresenter.getLocalMineTopicList().size();
        }

        if (!TextUtils.isEmpty(mineLastOperateId)) {
            mPresenter.refreshSingleItemData(mineLastOperateId);
            mineLastOperateId = null;
        }

        if (UserDataManager.instance().bUserForumLogin()){
            mPresenter.judgeTopicFollowSilence();
        }

    }

    /**
     * For logged-in users, the feed refresh is started later in showMineAttentionTopicArray rather
     * than here. Guests get header parts hidden, an empty topic id and an immediate refresh.
     */
    @Override
    public void reload() {
        showNormal();
        if (UserDataManager.instance().bUserForumLogin()) { //已经登录
            editMineTopicView.setVisibility(View.VISIBLE);
            elitesTitleLayout.setVisibility(View.VISIBLE);
            mPresenter.judgeTopicFollow();
        } else { //未登录
            editMineTopicView.setVisibility(View.GONE);
            elitesTitleLayout.setVisibility(View.GONE);
            tabParentLayout.setVisibility(View.GONE);
            topicTypeId = "";
            startReFresh();
        }
    }


    /**
     * Every branch is gated on the forum login check. The two avatar groups open the profile of
     * getUserId, and the third group opens the profile of getOuserId; an empty id does nothing.
     * Like and comment buttons are dispatched by their Integer tag, and share copies a link.
     */
    public void onItemChildCLick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!ArticleFunctionPresenterUtil.isForumLogin(getActivity())) {
            return;
        }
        Object tagContent = view.getTag();
        if (view.getId() == R.id.authorNameView || view.getId() == R.id.userImageView) { //点击用户头像进入个人信息界面
            if (getActivity() != null && forumListAdapter.getItem(position) != null) {
                if (CommonUtils.strIsEmpty(forumListAdapter.getItem(position).getUserId())) {
                    return;
                }
                ForumMineActivity.startActivityInstance(getActivity(), forumListAdapter.getItem(position).getUserId(), true);
            }

        } else if (view.getId() == R.id.articleTypeView || view.getId() == R.id.oUserImageView) { //点击用户头像进入个人信息界面
            if (getActivity() != null && forumListAdapter.getItem(position) != null) {
                if (CommonUtils.strIsEmpty(forumListAdapter.getItem(position).getUserId())) {
                    return;
                }
                ForumMineActivity.startActivityInstance(getActivity(), forumListAdapter.getItem(position).getUserId(), true);
            }

        } else if (view.getId() == R.id.articleType2View || view.getId() == R.id.oUserImage2View) { //点击用户头像进入个人信息界面
            if (getActivity() != null && forumListAdapter.getItem(position) != null) {
                if (CommonUtils.strIsEmpty(forumListAdapter.getItem(position).getOuserId())) {
                    return;
                }
                ForumMineActivity.startActivityInstance(getActivity(), forumListAdapter.getItem(position).getOuserId(), true);
            }

        } else if (view.getId() == R.id.commentView || view.getId() == R.id.supportView) {//赞  评论
            if (tagContent instanceof Integer) {
                onItemClickFuncationByFlag((Integer) tagContent, position);
            }
        } else if (view.getId() == R.id.tv_share) {//分享
            ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Builds the share link from the base forum URL. Type 1 uses article-detail with the
            // post id. Type 3 uses question-detail with the topic id when it is set and not "0",
            // otherwise with the post id; for example, topicId "0" and id "55" give
            // question-detail?id=55. Other types keep the default question-detail link with the
            // post id.
            String url = String.format("%1$squestion-detail?id=%2$s",
                    Constants.defaultServiceAddress.BASE_URL_FORUM, item.getId());
            if (1 == item.getArticleType()) {
                url = String.format("%1$sarticle-detail?id=%2$s",
                        Constants.defaultServiceAddress.BASE_URL_FORUM, item.getId());
            } else if (3 == item.getArticleType()) {
                if (!TextUtils.isEmpty(item.getTopicId()) && !TextUtils.equals(item.getTopicId(), "0")){
                    url = String.format("%1$squestion-detail?id=%2$s",
                            Constants.defaultServiceAddress.BASE_URL_FORUM, item.getTopicId());
                }else {
                    url = String.format("%1$squestion-detail?id=%2$s",
                            Constants.defaultServiceAddress.BASE_URL_FORUM, item.getId());
                }

            }
            Logger.e(url);

            moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
            ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
        }
    }

    /**
     * Dispatches on the numeric tag set on the child view. The toggle cases request the opposite
     * of the current flag; for example, isZan 1 sends false. The comment case opens only types 1
     * and 3 but records the id for refresh on return in every case.
     */
    private void onItemClickFuncationByFlag(int tagContent, int position) {
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int articleType = item.getArticleType();
        switch (tagContent) {
            case 86: //评论
                if (articleType == 1) {
                    ArticleDetailActivity2.startInstanceActivityByArticle(getActivity(), item.getId());
                } else if (articleType == 3) {
                    ArticleDetailActivity2.startInstanceActivityByQuestion(getActivity(), null, item.getId());
                }
                mineLastOperateId = item.getId();
                break;
            case 393: //点赞 取消点个赞
                mPresenter.praiseArticle(position, item.getId(), item.getArticleType(), item.getIsZan() != 1);
                break;
            case 263: //收藏
                mPresenter.collectArticle(position, item.getId(), item.getIsCollection() != 1);
                break;
            case 687: //关注 取消关注
                mPresenter.followArticle(position, item.getId(), item.getIsFollow() != 1);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the presenter confirms a like. It sets the flag, moves the count by 1 in the
     * matching direction, and notifies the row with the same number as the change payload.
     */
    @Override
    public void showSuccPraise(int position, boolean isAttention) {
        ForumAttentionTopicContentListBean.DataBean.ListBean bean = forumListAdapter.getItem(position);
        if (bean != null) {
            bean.setIsZan(isAttention ? 1 : 0);
            bean.setZan(isAttention ? (bean.getZan() + 1) : (bean.getZan() - 1));
            forumListAdapter.notifyItemChanged(position, 393);
        }
    }

    /**
     * Same update pattern as the like callback, applied to the collect flag and the collection
     * count.
     */
    @Override
    public void showSuccCollect(int position, boolean isAttention) {
        ForumAttentionTopicContentListBean.DataBean.ListBean bean = forumListAdapter.getItem(position);
        if (bean != null) {
            bean.setIsCollection(isAttention ? 1 : 0);
            bean.setCollections(isAttention ? (bean.getCollections() + 1) : (bean.getCollections() - 1));
            forumListAdapter.notifyItemChanged(position, 263);
        }
    }

    /**
     * Same update pattern, applied to the follow flag and the follower count.
     */
    @Override
    public void showSuccFollow(int position, boolean isAttention) {
        ForumAttentionTopicContentListBean.DataBean.ListBean bean = forumListAdapter.getItem(position);
        if (bean != null) {
            bean.setIsFollow(isAttention ? 1 : 0);
            bean.setFollows(isAttention ? (bean.getFollows() + 1) : (bean.getFollows() - 1));
            forumListAdapter.notifyItemChanged(position, 687);
        }
    }

    @Override
    public void showMessageCountView(int messageUnReadCount) {
    }

    /**
     * Sends the host activity back to its index page.
     */
    @Override
    public void showErrorBreakView() {
        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.goIndex();
        }
    }

    /**
     * Replaces the first row whose id matches the fresh post. It keeps the old main image when the
     * new data lacks one, and does nothing when no row matches.
     */
    @Override
    public void updateSingleForum(ForumAttentionTopicContentListBean.DataBean.ListBean bean) {
        if (forumListAdapter == null) {
            return;
        }
        for (int i = 0; i < forumListAdapter.getData().size(); i++) {
            if (forumListAdapter.getItem(i) != null && forumListAdapter.getItem(i).getId().equals(bean.getId())) {
                if (!TextUtils.isEmpty(forumListAdapter.getItem(i).getMainImg()) && TextUtils.isEmpty(bean.getMainImg())) {
                    bean.setMainImg(forumListAdapter.getItem(i).getMainImg());
                }
                forumListAdapter.setData(i, bean);
                return;
            }
        }

    }

    /**
     * Unregistering and clearing the handler stops events and the pending tracking task from
     * reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * Opens the detail screen by post type: 1 as article, 2 as Q&A, 3 as question. The id is
     * recorded for a single-row refresh on return, even when the type matches no case.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ArticleFunctionPresenterUtil.isForumLogin(getActivity())) {
            return;
        }
        ForumAttentionTopicContentListBean.DataBean.ListBean item = forumListAdapter.getItem(position);
        if (item != null) {
            int articleType = item.getArticleType();
            switch (articleType) {
                case 1:
                    ArticleDetailActivity2.startInstanceActivityByArticle(getActivity(), item.getId());
                    break;
                case 2:
                    QuestionAnswerDetailActivity.startInstanceActivity(getActivity(), item.getId());
                    break;
                case 3:
                    ArticleDetailActivity2.startInstanceActivityByQuestion(getActivity(), null, item.getId());
                    break;
                default:
                    break;
            }
            mineLastOperateId = item.getId();
        }


    }

    /**
     * Expects at least one topic id, since topicIds[0] is read unconditionally. The topic id is
     * recomputed for the current mode.
     */
    @Override
    public void showMineAttentionTopicArray(String[] titles, String[] topicIds) {
        TITLE_TOPIC_ID_ARRAY[1] = topicIds[0];
        if (selectTitleTopicSelectPosition == 0) {
            topicTypeId = TITLE_TOPIC_ID_ARRAY[0];
        } else {
            topicTypeId = TITLE_TOPIC_ID_ARRAY[1];
        }

        if (tabViewHelper == null) {
            tabViewHelper = TabViewHelper.getInstance(tabLayout);
            tabViewHelper.setTabIndicatorHeight(0);
            tabViewHelper.setSelectBackgroundResource(R.drawable.tab_select_light_orange);
            tabViewHelper.setUnSelectTextSize(16);
        }

        // The listener is replaced on each call and uses this call's topicIds. An index past the
        // end keeps the old topic id but still refreshes and clears buried.
        tabViewHelper.setOnTabSelectChangeListener(index -> {
            if (index < topicIds.length) {
                topicTypeId = topicIds[index];
            }
            autoEnforceRefresh();
            buried.clear();
        });
        tabViewHelper.setTabString(titles).build();
        // Posted so it runs after the tabs are laid out. It selects tab 0 without firing the
        // listener, so no extra refresh happens.
        tabLayout.post(() -> tabViewHelper.scrollToPositionWithNoListener(0));

        startReFresh();
    }

    @Override
    public void showEditMineAttentionTopicListSucceedView() {
        reload(); //会重新刷新一次 论坛帖子列表
    }

    @Override
    public void showJudeTopicFollow() {
    }

    /**
     * Opens the forum login guide and returns the host to its index page.
     */
    @Override
    public void showTopicAttentionView() {
        ForumLoginGuideActivity.startActivityInstance(getActivity());
        ((MainActivity) getActivity()).goIndex();
    }

    /**
     * Scrolls back to the top and re-enables load-more before the automatic refresh. It does
     * nothing if the refresh layout is not ready.
     */
    public void startReFresh() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.scrollTo(0, 0);
        mRefreshLayout.setNoMoreData(false);
        autoRefresh();
    }

    /**
     * Each call makes a new empty adapter and keeps it in the field, so the field tracks the
     * adapter last returned.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        forumListAdapter = new ForumListAdapter(new ArrayList<>());
        return forumListAdapter;
    }

    /**
     * True until a refresh runs with a logged-in user, which also fetches followed topics. A
     * reload event sets it back to true.
     */
    private boolean bFirst = true;
    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        if (bFirst){
            if (UserDataManager.instance().bUserLogin()){
                mPresenter.getMineAttentionTopic(true);
                bFirst = false;
            }
        }
        // Each refresh clears buried, so the posts in the new list can be reported again.
        mPresenter.getReFreshData(searchContent, topicTypeId);
        buried.clear();
    }

    /**
     * Forum-logged-in users load by the current topic id. Guests send the comma-joined ids of all
     * loaded posts in its place; for example, ids 7, 9, 12 give "7,9,12", and an empty list gives
     * "".
     */
    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        String showTopicId = topicTypeId;
        if (!UserDataManager.instance().bUserForumLogin()) { //未登录
            showTopicId = "";
                for (ForumAttentionTopicContentListBean.DataBean.ListBean bean : forumListAdapter.getData()) {
                    if (TextUtils.isEmpty(showTopicId)) {
                        showTopicId = bean.getId();
                    } else {
                        showTopicId += "," + bean.getId();
                    }

                }
        }

        mPresenter.getLoadMoreData(searchContent, showTopicId);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Allows the scroll listener to request the next page.
        isLoadingMore = false;
    }


    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Stops further load-more requests until the next refresh.
        noMore = true;
    }


    /**
     * The add button opens the post menu for forum-logged-in users and the login screen for
     * everyone else.
     */
    public void onViewClick(View view) {
        if (UserDataManager.instance().bUserForumLogin()) {
            onAddArticle();
        } else {
            UserDataManager.instance().startLoginActivity(getActivity());
        }
    }

    public void onAddArticle() {
        ForumMemuDialog forumMemuDialogTwo = new ForumMemuDialog(getActivity());
        // Login is checked again on selection. Menu position 0 opens the editor with type 2, and
        // position 1 opens it with type 1.
        forumMemuDialogTwo.setSureListener(position -> {
            if (ArticleFunctionPresenterUtil.isForumLogin(getActivity())) {
                switch (position) {
                    case 0:
                        ForumSendArticleActivity.startInstanceActivity(getActivity(), null, 2);
                        break;
                    case 1: // article
                        ForumSendArticleActivity.startInstanceActivity(getActivity(), null, 1);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }


    /**
     * The dialog height fills the space from the refresh layout's top down to the navigation bar;
     * for example, 2340 - 400 - 130 = 1810. The dialog opens only when the presenter has all-topic
     * data, and the presenter's change tracking is reset each time it opens.
     */
    public void onEditMineTopic() {//编辑关注订阅贴
        if (!UserDataManager.instance().bUserForumLogin()) {
            return;
        }
        if (forumTopicSelectDialog == null && getContext() != null) {
            int[] location = new int[2];
            getRefreshLayout().getLocationOnScreen(location);
            int dialogHeight = DpPxUtils.getScreenH(getContext()) - location[1] - DpPxUtils.getBottomNavigationBarHeight(getContext());
            forumTopicSelectDialog = ForumTopicSelectDialog.newInstance(getContext(), dialogHeight).setOnClickListener(new ForumTopicSelectDialog.OnClickListener() {
                @Override
                public void onConfirmClick(List<ForumTopicSelectDialog.TopicLabelBean> selectTopicLabelList) {
                    String topicId = "";
                    // Joins the selected topic ids with commas; for example, 3, 8 give "3,8". An
                    // empty selection gives "".
                    for (ForumTopicSelectDialog.TopicLabelBean topicLabelBean : selectTopicLabelList) {
                        if (TextUtils.isEmpty(topicId)) {
                            topicId = topicLabelBean.getTopicId() + "";
                        } else {
                            topicId = topicId + "," + topicLabelBean.getTopicId();
                        }
                    }
                    mPresenter.editMineAttentionTopicList(UserDataManager.instance().getForumLoginInfoBean().getName(), topicId);
                }

                @Override
                public void onRemoveTopicClick(int position, ForumTopicSelectDialog.TopicLabelBean removeTopicLabel) {
                    // Removal and addition both go to removeOrAddTopic with the list position. Its
                    // outcome comes back through showResultSelectTopicDailog.
                    mPresenter.removeOrAddTopic(false, removeTopicLabel, position);
                }

                @Override
                public void onAddTopicClick(int position, ForumTopicSelectDialog.TopicLabelBean addTopicLabel) {
                    mPresenter.removeOrAddTopic(true, addTopicLabel, position);
                }

                @Override
                public void onDismiss() {
                    mPresenter.changedMineTopicArray();
                }
            });
        }

        if (!CommonUtils.listIsEmpty(mPresenter.getLocalAllTopicList())) {
            forumTopicSelectDialog.setTopicData(mPresenter.getLocalMineTopicList(), mPresenter.getLocalAllTopicList(), mPresenter.getUnAttentationTopicList()).showDialog();
            mPresenter.initChangedStatus();
        }
    }

    /**
     * These calls are ignored when the dialog has not been built yet.
     */
    @Override
    public void showTopicSelectDialogLoading() {
        if (forumTopicSelectDialog != null) {
            forumTopicSelectDialog.showLoading();
        }
    }

    @Override
    public void hideTopicSelectDialogLoading() {
        if (forumTopicSelectDialog != null) {
            forumTopicSelectDialog.hideLoading();
        }

    }

    @Override
    public void showResultSelectTopicDailog(boolean succ, ForumTopicSelectDialog.TopicLabelBean bean, int index) {
        if (forumTopicSelectDialog != null) {
            forumTopicSelectDialog.removeOrAddCallbackSucc(succ, bean, index);
        }
    }


    /**
     * Removing the event as sticky keeps it from being delivered again to later registrations.
     * reload runs before bFirst is reset, so the next refresh with a logged-in user fetches
     * followed topics again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumStatusChangeNeedReloadEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        reload();
        bFirst = true;
    }

    /**
     * Only stores the text. It is applied on the next refresh or load-more.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
