/*
 * Runs the forum feed's paged post list. A refresh resets the page counter to one and a load-more
 * advances it; both go through one request that first cancels any list request still running, then
 * tell the view to replace, append, show empty or stop paging. judgeTopicFollow stores a found
 * forum profile in UserDataManager and fetches the followed and all-topics lists into two local
 * lists. The topic dialog reads those lists, removeOrAddTopic edits the followed list in place and
 * sets bTopicChanged, and changedMineTopicArray consumes that flag when the dialog closes. Praise,
 * collect, follow and view reports do not touch this state.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumLoginInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.MineAttentionTopicListBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.dialog.ForumTopicSelectDialog;
import com.cj.dropshipping.general.mvp.contract.forum.ForumMainContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * The forum feed of the Elites tab: pages of posts (all, or of one followed topic, or searched),
 * the member's followed topics and their editing, praise, collect and follow on a post, view
 * counts.
 */
public class ForumMainAppPresenter extends BaseAppPresenter<ForumMainContract.View> implements ForumMainContract.Presenter {
    /**
     * Sent as pageSize, and also the end-of-list test: a page holding fewer posts than this is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based number of the page being requested or last loaded. The callbacks read it when the
     * response arrives, and a failed later page moves it back by one.
     */
    private int nowCurrent = 1;
    /**
     * The list request still in flight, if any; getDataList disposes it before starting another,
     * so an older page cannot reach the view after a newer one.
     */
    private Disposable lastGetDataRequest;

    /**
     * Followed topics as last fetched, then edited in place by removeOrAddTopic; null until
     * getMineAttentionTopic first succeeds.
     */
    private List<ForumTopicBean.DataBean> localMineTopicList;
    /**
     * Every topic, fetched next to the followed ones. removeOrAddTopic copies entries from here
     * into the followed list and getUnAttentationTopicList filters it; null until that request
     * succeeds, and also null after a success that carried no list.
     */
    private List<ForumTopicBean.DataBean> localAllTopicList;
    /** The followed topics changed in the topic dialog since it opened. */
    private boolean bTopicChanged;

    @Override
    public void getReFreshData(String searchContent, String topicId) {
        // The reset must come before the request, because the callbacks treat page one as a
        // refresh: they replace the whole list and may show the empty view.
        nowCurrent = 1;
        getDataList(searchContent, topicId);
    }

    @Override
    public void getLoadMoreData(String searchContent, String topicId) {
        // Advanced before the request and stepped back if that page fails, so a retry asks for the
        // same page; e.g. from page 2 a failed load-more goes to 3 and back to 2.
        nowCurrent++;
        getDataList(searchContent, topicId);
    }

    private void getDataList(String searchContent, String topicId) {
        // Disposing the earlier request keeps a slow page from calling showRefreshData or
        // showLoadMoreData after the newer request's results.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        // Null search text and topic id are sent as empty strings rather than left out.
        StringKeyValueHashMap map = new StringKeyValueHashMap()
                .addParam("title", searchContent == null ? "" : searchContent)
                .addParam("pageNum", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE))
                .addParam("topicId", topicId == null ? "" : topicId);
        Disposable subscribe = getModel().postForumTopicContentList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumAttentionTopicContentListBean>(mView, nowCurrent == 1) {
                    @Override
                    public void onNext(ForumAttentionTopicContentListBean listBean) {
                        super.onNext(listBean);
                        if (listBean.bResponseSuccess() && listBean.getData() != null) {
                            List<ForumAttentionTopicContentListBean.DataBean.ListBean> list = listBean.getData().getList();
                            if (!CommonUtils.listIsEmpty(list)) {
                                // nowCurrent is read when the response arrives, so page one
                                // replaces the shown list and any later page is appended to it.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // A short page also ends paging: with a page size of 10, a page of
                                // 7 posts is shown and then showNoMoreData is called.
                                if (list.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else if (nowCurrent == 1) {
                                // An empty first page means there are no posts at all, so the
                                // empty view replaces the list.
                                mView.showEmptyView();
                            } else {
                                // An empty later page only means the previous page was the last;
                                // what is shown stays.
                                mView.showNoMoreData();
                            }
                        } else {
                            // A failed later page steps the counter back so the next load-more
                            // retries it; only a failed first page shows the error view.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            } else {
                                mView.showError();
                            }
                        }
                        // Reached after every response, good or bad, so the view can always stop
                        // its refresh or load-more indicator.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A request error steps a later page back like a failed response, but for
                        // page one it does not call showError here.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });
        // Stored in lastGetDataRequest as well as with the other subscriptions, so the next
        // getDataList can dispose it.
        addSubscribe(lastGetDataRequest = subscribe);
    }

    /** Reloads one post (after the user came back from it) and puts it in its place. */
    public void refreshSingleItemData(String id) {
        // Only the first post in the returned list is used; a failed or empty response leaves the
        // view unchanged.
        addSubscribe(getModel().postSingleForumData(new StringKeyValueHashMap().addParam("id", id))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumAttentionTopicContentListBean>(mView, false) {
                    @Override
                    public void onNext(ForumAttentionTopicContentListBean listBean) {
                        super.onNext(listBean);
                        if (listBean.bResponseSuccess() && listBean.getData() != null
                                && !CommonUtils.listIsEmpty(listBean.getData().getList())) {
                            mView.updateSingleForum(listBean.getData().getList().get(0));
                        }
                    }
                }));
    }

    /**
     * The full check: shows the loading view, reports failure with the error view and, once a
     * profile is found, shows the followed topics as tabs.
     */
    public void judgeTopicFollow() {
        judgeTopicFollow(true);
    }

    /** As judgeTopicFollow, without the loading view and without showing the topic tabs again. */
    public void judgeTopicFollowSilence() {
        judgeTopicFollow(false);
    }

    /**
     * Whether the member has a forum profile with followed topics: then its followed topics are
     * loaded; else the forum's sign-in guide opens.
     */
    private void judgeTopicFollow(boolean bShowLoading) {
        // bShowLoading drives four things: the loading view, the observer's flag, the error view
        // on failure and, passed on as bShowTabs, whether the topic tabs are rebuilt.
        if (bShowLoading) {
            mView.showLoading();
        }
        addSubscribe(getModel().judgeTopicFollow()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumLoginInfoBean>(mView, bShowLoading) {
                    @Override
                    public void onNext(ForumLoginInfoBean loginInfoBean) {
                        super.onNext(loginInfoBean);
                        if (bShowLoading) {
                            mView.hideLoading();
                        }
                        // A failed response is not taken as a missing profile; it shows the error
                        // view in the full check and changes nothing in the silent one.
                        if (!loginInfoBean.bResponseSuccess()) {
                            if (bShowLoading) {
                                mView.showError();
                            }
                        } else if (loginInfoBean.getData() == null) {
                            // A successful response with no data means the member has no forum
                            // profile yet.
                            mView.showTopicAttentionView();
                        } else {
                            // The profile is stored before the view is told, so whatever the view
                            // does next can read it from UserDataManager.
                            UserDataManager.instance().setForumLoginInfoBean(loginInfoBean.getData());
                            mView.showJudeTopicFollow();
                            // Passing bShowLoading as bShowTabs lets the silent check refresh both
                            // topic lists without rebuilding the tabs.
                            getMineAttentionTopic(bShowLoading);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (bShowLoading) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * The member's followed topics (kept for the topic dialog, with all topics); with bShowTabs
     * they become the tabs of the following list.
     */
    public void getMineAttentionTopic(boolean bShowTabs) {
        // Asks for one page of 500, so the list is complete only while the member follows at most
        // 500 topics.
        addSubscribe(getModel().postMineAttentionTopicList(new StringKeyValueHashMap()
                        .addParam("pageNum", "1").addParam("pageSize", "500"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineAttentionTopicListBean>(mView, false) {
                    @Override
                    public void onNext(MineAttentionTopicListBean bean) {
                        super.onNext(bean);
                        // A failed response keeps whatever followed list was already held.
                        if (!bean.bResponseSuccess() || bean.getData() == null) {
                            return;
                        }
                        // A success without a list becomes an empty list, so the dialog code and
                        // indexOf can use it without a null check.
                        localMineTopicList = bean.getData().getList() == null ? new ArrayList<>() : bean.getData().getList();
                        // Tabs are rebuilt only when asked and only if at least one topic is
                        // followed; titles and ids are filled in the same order, so index i of
                        // each names the same topic.
                        if (bShowTabs && !localMineTopicList.isEmpty()) {
                            String[] titles = new String[localMineTopicList.size()];
                            String[] ids = new String[localMineTopicList.size()];
                            for (int i = 0; i < localMineTopicList.size(); i++) {
                                titles[i] = localMineTopicList.get(i).getTpName();
                                ids[i] = localMineTopicList.get(i).getId();
                            }
                            mView.showMineAttentionTopicArray(titles, ids);
                        }
                    }
                }));
        // Sent right after the followed-topics request, and the two may finish in either order, so
        // one local list can be newer than the other for a moment.
        addSubscribe(getModel().postAllTopicList(new StringKeyValueHashMap()
                        .addParam("pageNum", "1").addParam("pageSize", "500").addParam("tpName", ""))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineAttentionTopicListBean>(mView, false) {
                    @Override
                    public void onNext(MineAttentionTopicListBean bean) {
                        super.onNext(bean);
                        if (bean.bResponseSuccess() && bean.getData() != null) {
                            // Unlike the followed list, a success carrying no list stores null
                            // here.
                            localAllTopicList = bean.getData().getList();
                        }
                    }
                }));
    }

    public List<ForumTopicBean.DataBean> getLocalMineTopicList() {
        return localMineTopicList;
    }

    public List<ForumTopicBean.DataBean> getLocalAllTopicList() {
        return localAllTopicList;
    }

    /** All topics the member does not follow. */
    public List<ForumTopicBean.DataBean> getUnAttentationTopicList() {
        // Builds a new list on each call. Before all topics arrive it is empty; while the followed
        // list is still null, every topic counts as not followed.
        List<ForumTopicBean.DataBean> list = new ArrayList<>();
        if (localAllTopicList == null) {
            return list;
        }
        for (ForumTopicBean.DataBean topic : localAllTopicList) {
            if (indexOf(localMineTopicList, topic.getId()) < 0) {
                list.add(topic);
            }
        }
        return list;
    }

    /**
     * Linear search by topic id; entries with a null id never match, and a null list gives -1.
     */
    private static int indexOf(List<ForumTopicBean.DataBean> list, String id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() != null && list.get(i).getId().equals(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Call when the topic dialog opens, so that changedMineTopicArray reacts only to changes made
     * while it was open.
     */
    public void initChangedStatus() {
        bTopicChanged = false;
    }

    /**
     * Follows (bAdd) or unfollows one topic from the topic dialog; on success the dialog moves it
     * between its lists.
     */
    public void removeOrAddTopic(boolean bAdd, ForumTopicSelectDialog.TopicLabelBean topic, int position) {
        // Unfollowing is refused locally while one topic or none is followed, so at least one
        // always stays; if the followed list is still null the check is skipped and the request
        // goes out.
        if (!bAdd && localMineTopicList != null && localMineTopicList.size() <= 1) {
            toastErrorMsg(R.string.forum_main_topic_edit_least_one);
            return;
        }
        mView.showTopicSelectDialogLoading();
        // type is 1 to follow and 2 to unfollow, chosen by bAdd.
        addSubscribe(getModel().topicFollow(new StringKeyValueHashMap()
                        .addParam("topicId", topic.getTopicId()).addParam("type", bAdd ? "1" : "2"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideTopicSelectDialogLoading();
                        if (!response.bResponseSuccess()) {
                            toastErrorMsg(R.string.toast_request_error);
                            return;
                        }
                        // The local list is patched here instead of fetched again, so the dialog
                        // and getUnAttentationTopicList see the change at once.
                        if (localMineTopicList == null) {
                            localMineTopicList = new ArrayList<>();
                        }
                        // Following copies the full topic from the all-topics list. If the topic
                        // is already followed or missing from that list, the followed list is left
                        // as it is.
                        int mineIndex = indexOf(localMineTopicList, topic.getTopicId());
                        if (bAdd && mineIndex < 0) {
                            int allIndex = indexOf(localAllTopicList, topic.getTopicId());
                            if (allIndex >= 0) {
                                localMineTopicList.add(localAllTopicList.get(allIndex));
                            }
                        } else if (!bAdd && mineIndex >= 0) {
                            localMineTopicList.remove(mineIndex);
                        }
                        // Set after every successful request, even when the local list did not
                        // change, so closing the dialog still reloads.
                        bTopicChanged = true;
                        mView.showResultSelectTopicDailog(bAdd, topic, position);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideTopicSelectDialogLoading();
                    }
                }));
    }

    /** The topic dialog closed: the list reloads when the followed topics changed. */
    public void changedMineTopicArray() {
        // The flag is cleared before the view reloads, so closing the dialog a second time does
        // not reload again.
        if (bTopicChanged) {
            bTopicChanged = false;
            mView.showEditMineAttentionTopicListSucceedView();
        }
    }

    /**
     * Saves the whole followed set in one request, with topicIds passed through as given; success
     * clears bTopicChanged, so a later dialog close does not reload a second time.
     */
    public void editMineAttentionTopicList(String name, String topicIds) {
        mView.showTopicSelectDialogLoading();
        addSubscribe(getModel().postEditMineAttentionTopicList(new StringKeyValueHashMap()
                        .addParam("name", name).addParam("topicIds", topicIds))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideTopicSelectDialogLoading();
                        if (response.bResponseSuccess()) {
                            bTopicChanged = false;
                            mView.showEditMineAttentionTopicListSucceedView();
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideTopicSelectDialogLoading();
                    }
                }));
    }

    public void praiseArticle(int position, String id, int articleType, boolean isPraise) {
        // Praise, collect and follow are all sent through ArticleFunctionPresenterUtil. Only
        // success reaches the view, together with the row position, so that one row can be
        // redrawn; showFailed does nothing here.
        addSubscribe(ArticleFunctionPresenterUtil.praiseArticle(getModel(), id, articleType, isPraise, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccPraise(position, result);
            }

            @Override
            public void showFailed(Boolean result) {
            }
        }));
    }

    public void collectArticle(int position, String id, boolean isCollect) {
        // Same flow as praiseArticle: only a successful collect or uncollect is passed to the
        // view, with the row position.
        addSubscribe(ArticleFunctionPresenterUtil.collectArticle(getModel(), id, isCollect, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccCollect(position, result);
            }

            @Override
            public void showFailed(Boolean result) {
            }
        }));
    }

    public void followArticle(int position, String id, boolean isFollow) {
        // Same flow as praiseArticle: only a successful follow or unfollow is passed to the view,
        // with the row position.
        addSubscribe(ArticleFunctionPresenterUtil.followArticle(getModel(), id, isFollow, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccFollow(position, result);
            }

            @Override
            public void showFailed(Boolean result) {
            }
        }));
    }

    /** Reports the posts seen, as {"articleIds":[...]}; a failure stays silent. */
    public void addViewBatch(List<String> articleIds) {
        // The list is serialized as given, so an empty list sends an empty array.
        HashMap<String, List<String>> map = new HashMap<>();
        map.put("articleIds", articleIds);
        addSubscribe(getModel().addViewBatch(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    // Leaving out the call to super here is what keeps a failed report from
                    // reaching the view.
                    @Override
                    public void onError(Throwable t) {
                    }
                }));
    }
}
