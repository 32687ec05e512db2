/*
 * Lists the user's videos under four tabs and loads them page by page from the presenter:
 * published, favorites, drafts and rejected. typePosition sets which presenter query getData runs
 * and which delete or unfavorite call is made. A scroll listener asks for the next page near the
 * end of the list; noMore and isLoadingMore stop duplicate requests until the presenter reports a
 * finish or no more data. A management mode adds checkboxes for batch deletion after a
 * confirmation dialog. Favorite-change events from EventBus set a flag that makes onResume reload.
 */
package com.cj.dropshipping.general.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.VideoManagementAdapt;
import com.cj.dropshipping.dataCore.bean.events.VideoFaveriteChangeEvent;
import com.cj.dropshipping.general.mvp.contract.video.VideoManagementContract;
import com.cj.dropshipping.general.mvp.presenter.video.VideoManagementAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class VideoManagementActivity extends BaseRefreshActivity<VideoManagementAppPresenter> implements VideoManagementContract.View {


    TextView act_manage;
    View spaceView, layout_manage;
    TabLayout tabLayout;

    /**
     * Selected tab, 0 to 3 as in the getData cases. It also decides which delete call a row or
     * batch delete uses.
     */
    private int typePosition = 0;
    /**
     * Selection mode flag. It is applied to the adapter and the header only through
     * updateCheckableState.
     */
    private boolean checkable = false;
    CheckBox cb_check_all;

    /**
     * Page number starting at 1, passed to each presenter query.
     */
    private int currPage = 1;

    private VideoManagementAdapt mAdapter;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the status bar transparent and pads the content
        // bottom by the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_video_management;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        CommonUtils.fixStatusBarHeight(spaceView);
        setTitle(R.string.label_video_management);

        initTabView();
        initListView();

        // Asks for the first load; typePosition is still 0, the published tab.
        autoRefresh();

        // Needed for the @Subscribe method below. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);//用于视频搜藏状态修改监听

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManagerCache = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                if (layoutManagerCache == null)
                    return;

                int totalItem = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = layoutManagerCache.findLastVisibleItemPosition();

                // Loads ahead once the last visible row is within six of the end while scrolling
                // down. With 20 items, a last visible position of 14 meets 14 >= 14 and asks for
                // page currPage + 1. No request is made when noMore is set or one is already in
                // flight.
                if (lastVisibleItem >= totalItem - 6 && dy > 0) {
                    if (!VideoManagementActivity.this.noMore && !VideoManagementActivity.this.isLoadingMore) {
                        VideoManagementActivity.this.isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The drafts tab always reloads on resume; other tabs reload only if a favorite event set
        // the flag.
        if (typePosition == 2) {
            reload();
        } else {
            if (dataShouldRefreshWhenResume) {
                reload();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag on every pause. Only an event that arrives between this pause and the
        // next resume causes a reload.
        dataShouldRefreshWhenResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//用于视频搜藏状态修改监听
    }

    private void initListView() {
        setEmptyImageView(R.mipmap.bg_empty_cj_notification);
        setEmptyTextView(R.string.common_label_no_data_found);
    }

    private void initTabView() {
        TabViewHelper.getInstance(tabLayout).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                // A tab change goes back to page 1 and leaves selection mode before the new type
                // is set. It then clears the rows and forces a refresh for the new list.
                VideoManagementActivity.this.typePosition = position;
                currPage = 1;
                checkable = false;
                updateCheckableState();//给数据之前先取消勾选状态
                mAdapter.setType(typePosition);
                mAdapter.setNewData(new ArrayList<>(0));
                autoEnforceRefresh();//获取新数据

                // Case 3, rejected videos, hides the management button, so batch selection is not
                // offered there.
                switch (typePosition) {
                    case 0:
                    case 1:
                    case 2:
                        act_manage.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        act_manage.setVisibility(View.GONE);
                        break;
                }

            }
        }).setTabString(LocalDataUtils.getVideoManagementArray()).build();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // mAdapter is assigned only here, so the tab listener and deleteData expect getAdapt to
        // have run first. Only updateCheckableState checks it for null.
        mAdapter = new VideoManagementAdapt(new ArrayList<>(), bean -> mPresenter.getDraft(bean)) {
            @Override
            protected void onDeleteViewClicked(int position) {

                // Single-row delete by tab: favorites are unfavorited, drafts use the draft
                // deletion, and tabs 0 and 3 use deleteVideos.
                if (typePosition == 1)
                    mPresenter.cancelFavorite(mAdapter.getItem(position));
                else if (typePosition == 2)
                    mPresenter.deleteDrafts(Collections.singletonList(mAdapter.getItem(position)));
                else
                    mPresenter.deleteVideos(Collections.singletonList(mAdapter.getItem(position)));
            }

            @Override
            protected void onContentLayoutClicked(int position, VideoManagementAdapt adapt) {
                // Opening an item needs a login. onVideoClicked below uses the same routing but
                // has no login check.
                if (!UserDataManager.instance().bUserLogin()) {
                    UserDataManager.instance().startLoginActivity(mContext);
                    return;
                }


                // A draft is loaded by the presenter and opened for editing with its file path.
                // Other tabs open the player with request code 4486.
                if (typePosition == 2)//草稿
                    mPresenter.getDraft(((VideoManagementAdapt.DataBean) mAdapter.getData().get(position)).infoBean).subscribe(bean -> {
                        VideoAudioMixActivity.startVideoAudioMixActivityInstance(VideoManagementActivity.this,
                                bean.getPath(), null,
                                false, true, bean);
                    });
                else {
                    // The player gets every loaded row in adapter order, so position points at the
                    // clicked video.
                    ArrayList<VideoPlayerInfoBean> list = new ArrayList<>(adapt.getData().size());
                    for (VideoManagementAdapt.DataBean bean : adapt.getData()) {
                        list.add(bean.infoBean);
                    }
                    VideoPlayActivity.startInstanceActivity(VideoManagementActivity.this, list, position, 4486);
                }


            }

            @Override
            protected void onVideoClicked(int position, VideoManagementAdapt adapt) {
                super.onVideoClicked(position, adapt);

                if (typePosition == 2)//草稿
                    mPresenter.getDraft(((VideoManagementAdapt.DataBean) mAdapter.getData().get(position)).infoBean).subscribe(bean -> {
                        VideoAudioMixActivity.startVideoAudioMixActivityInstance(VideoManagementActivity.this,
                                bean.getPath(), null,
                                false, true, bean);
                    });
                else {
                    ArrayList<VideoPlayerInfoBean> list = new ArrayList<>(adapt.getData().size());
                    for (VideoManagementAdapt.DataBean bean : adapt.getData()) {
                        list.add(bean.infoBean);
                    }
                    VideoPlayActivity.startInstanceActivity(VideoManagementActivity.this, list, position, 4486);

                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the player (4486) refreshes the list whatever the result code. Other
        // request codes go to the base class.
        if (requestCode == 4486) {
            autoRefresh();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        switch (typePosition) {
            // Case numbers match the tab order built by initTabView.
            case 0://已发布
                mPresenter.getData(currPage);
                break;
            case 1://收藏
                mPresenter.getFavorite(currPage);
                break;
            case 2://草稿
                mPresenter.getDrafts(currPage);
                break;
            case 3://被驳回
                mPresenter.getReviews(currPage);

                break;
        }
    }

    private boolean noMore;
    private boolean isLoadingMore;

    @Override
    public void getReFreshData() {
        // A refresh clears both paging flags and goes back to page 1, so scrolling can trigger
        // loads again.
        noMore = false;
        isLoadingMore = false;
        currPage = 1;
        getData();
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        // The next page is taken from the current one, for example page 3 after pages 1 and 2.
        currPage += 1;
        getData();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Blocks further scroll-triggered loads until the next refresh.
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Lets the scroll listener request another page.
        isLoadingMore = false;
    }


    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
    }

    public void onManagementClick() {
        checkable = !checkable;
        updateCheckableState();
    }

    public void onCheckAllCheckChanged(boolean isChecked) {
        // Checking or unchecking select-all marks every row in the adapter.
        mAdapter.setAllChecked(isChecked);
    }


    /**
     * 删除
     */
    public void onManagementDeleteClick() {


        // The dialog callback uses this list, so the batch is the rows checked when delete was
        // tapped.
        List<VideoManagementAdapt.DataBean> checkedList = mAdapter.getCheckedList();
        if (checkedList.size() == 0) {
            ToastHelper.normalRectBg(getResources().getString(R.string.hint_video_delete_no_item));//未选中任何项
            return;
        }


        // The presenter call is made only after confirmation, and selection mode is then left.
        // Rows come off the screen later in deleteData or onCancelFavorites.
        NormalRemindDialog noLoginDialog = new NormalRemindDialog(this).setClickListener(() -> {
            if (typePosition == 1) {//收藏
                mPresenter.cancelFavorites(checkedList);
            } else if (typePosition == 2)//草稿
                mPresenter.deleteDrafts(checkedList);
            else
                mPresenter.deleteVideos(checkedList);

            checkable = false;
            updateCheckableState();
        });

        noLoginDialog.initDialog(getString(R.string.video_management_delete_hint));
        noLoginDialog.show();


    }


    /**
     * Leaving selection mode also unchecks select-all and hides the batch bar.
     */
    private void updateCheckableState() {
        if (mAdapter != null)
            mAdapter.setCheckable(checkable);

        if (checkable) {
            act_manage.setText(R.string.works_action_management_done);
            layout_manage.setVisibility(View.VISIBLE);
        } else {
            act_manage.setText(R.string.works_action_management);
            cb_check_all.setChecked(false);
            layout_manage.setVisibility(View.GONE);

        }
    }

    @Override
    public void deleteData(List<VideoManagementAdapt.DataBean> deleteList) {
        // removeAll matches the same bean objects the adapter holds. If the list ends up empty,
        // the empty view is shown.
        mAdapter.getData().removeAll(deleteList);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onCancelFavorites(List<VideoManagementAdapt.DataBean> checkedList) {
        // Only the favorites tab drops rows. One unfavorite event is posted per video, with its
        // product id and false. This activity is subscribed too, so its own posts set
        // dataShouldRefreshWhenResume.
        if (typePosition == 1) {//收藏

            deleteData(checkedList);            //用于通知视频列表视频收藏状态
            for (VideoManagementAdapt.DataBean bean : checkedList) {
                EventBus.getDefault().post(new VideoFaveriteChangeEvent(bean.infoBean.getProductId(), false));

            }

        }
    }

    /**
     * Set by favorite-change events and read in onResume; onPause clears it.
     */
    private boolean dataShouldRefreshWhenResume = false;

    //用于视频搜藏状态修改监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoFaveriteChangeEvent event) {
        dataShouldRefreshWhenResume = true;
        // Removes the event if it was posted sticky, so later sticky subscribers do not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
