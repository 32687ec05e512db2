/*
 * Drives a forum profile screen: it loads a user's profile, pages through that user's posts, and
 * sends follow, delete, apply-delete, praise, collect, follow-post, block and view-count requests,
 * reporting each result to the attached view. Each request is built from a key-value map, run
 * through RxUtils.rxSchedulerHelper and registered with addSubscribe. The paged list keeps its
 * state in nowCurrent and lastGetDataRequest. getReFreshData and getLoadMoreData move the page
 * number and then call getDataList, whose response handler reads the same counter again.
 * setCollectType should be called before a list request, since collectType is read when the
 * request map is built.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumMineArticleContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ForumMineAppPresenter extends BaseAppPresenter<ForumMineArticleContract.View>
        implements ForumMineArticleContract.Presenter {

    /**
     * Values for collectType. getDataList sends the chosen one as the searchType request
     * parameter.
     */
    public static final int COLLECT_TYPE_ANSWER = 1;    //回答
    public static final int COLLECT_TYPE_ARTICLE = 2;    //文章

    /**
     * Subscription of the newest list request. It is kept so the next getDataList can hand it to
     * deleteSubscribe before another page is requested.
     */
    private Disposable lastGetDataRequest;
    /**
     * One-based page number shared by request building and response handling. It starts at 1 and
     * getReFreshData resets it to 1.
     */
    private int nowCurrent = 1;
    /**
     * Requested page size. It is also the threshold for detecting the last page: a page with fewer
     * items ends paging.
     */
    private final int PAGE_SIZE = 10;
    private int collectType = COLLECT_TYPE_ANSWER;

    public ForumMineAppPresenter() {
    }

    /**
     * Fetches profile data for the given user id. The bShowLoading flag drives both showLoading
     * and hideLoading and is forwarded to showPersonInfo, so a silent refresh shows no progress
     * indicator. A failed response and a missing data payload both lead to the same warning toast,
     * as does a network error.
     */
    public void getUserInfo(String id, boolean bShowLoading) {
        if (bShowLoading) {
            mView.showLoading();
        }
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("id", id);
        addSubscribe(getModel().postPersonInfo(thisKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumPersonInfoBean>(mView, false) {
                    @Override
                    public void onNext(ForumPersonInfoBean personInfoBean) {
                        super.onNext(personInfoBean);
                        if (bShowLoading) {
                            mView.hideLoading();
                        }
                        if (personInfoBean.bResponseSuccess()
                                && personInfoBean.getData() != null) {
                            mView.showPersonInfo(personInfoBean.getData(), bShowLoading);
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.forum_suggest_get_userinfo_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (bShowLoading) {
                            mView.hideLoading();
                        }
                        ToastHelper.warningWithicon(getString(R.string.forum_suggest_get_userinfo_failed));
                    }
                })
        );
    }

    @Override
    public void getReFreshData(String userId, int searchType) {
        // Back to the first page, so the response handler replaces the list instead of appending
        // to it.
        nowCurrent = 1;
        getDataList(userId, searchType);
    }

    @Override
    public void getLoadMoreData(String userId, int searchType) {
        // The counter is advanced before the request. If the request fails, the handlers step it
        // back: page 3 failing returns the counter to 2, so the next load-more asks for 3 again.
        nowCurrent++;
        getDataList(userId, searchType);
    }

    /**
     * Requests page nowCurrent of the user's posts. collectType goes into the map as searchType,
     * while the searchType argument is passed separately to postPersonArticleList.
     */
    @Override
    public void getDataList(String userId, int searchType) {
        // The previous list request is handed to deleteSubscribe before a new one is built.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("title", "")
                .addParam("pageNum", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE))
                .addParam("searchType", String.valueOf(collectType))
                .addParam("id", userId);
        Disposable subscribe = getModel().postPersonArticleList(map, searchType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumAttentionTopicContentListBean>(mView, true) {
                    @Override
                    public void onNext(ForumAttentionTopicContentListBean listBean) {
                        super.onNext(listBean);
                        if (listBean.bResponseSuccess()
                                && listBean.getData() != null
                                && listBean.getData().getList() != null) {

                            List<ForumAttentionTopicContentListBean.DataBean.ListBean> listBeans = listBean.getData().getList();
                            if (listBeans != null && listBeans.size() != 0) {
                                // Page 1 replaces the list and later pages append. nowCurrent is
                                // read when the response arrives, not when the request was sent.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                // A short page is the last one. With PAGE_SIZE 10, a page of 7
                                // items is shown and then no-more-data is signalled.
                                if (listBeans.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                // On an empty result, the first page shows the empty view. On a
                                // later page it only means the previous page was the last.
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // On an unsuccessful response, the increment from getLoadMoreData is
                            // undone so the same page is asked for again. Page 1 never drops below
                            // 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                        }
                        // Runs after every handled response, successful or not, so the view can
                        // end its refresh or load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                });

        // Stores and registers the subscription in one step, so lastGetDataRequest always refers
        // to the latest list request.
        addSubscribe(lastGetDataRequest = subscribe);
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    /**
     * Follows or unfollows userId: true sends type 1 and false sends type 2. On success, the view
     * gets the negation of the requested flag through showAttentionChangedSucceedView.
     */
    public void attentionPerson(String userId, boolean attention) {
        mView.showLoading();
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("followUserId", userId);
        thisKeyValueMap.addParam("type", attention ? "1" : "2");
        addSubscribe(getModel().postAttentionPerson(thisKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        if (baseNoResultResponse.bResponseSuccess()) {
                            mView.showAttentionChangedSucceedView(!attention);
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Deletes a post of the given deleteType. On success it shows a toast and reports
     * operatePosition to the view. Status code 606 instead passes id, deleteType and the position
     * to showNeedApplyDeleteView. Any other failure shows a generic error toast, and a network
     * error only hides the loading indicator.
     */
    public void deleteArticle(String id, int deleteType, int operatePosition) {
        mView.showLoading();
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("id", id);
        addSubscribe(getModel().postDeleteArticle(thisKeyValueMap, deleteType)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        if (baseNoResultResponse.bResponseSuccess()) {
                            ToastHelper.warningWithicon(getString(R.string.toast_delete_successful));
                            mView.showDeleteSucceedView(operatePosition);
                        } else if (baseNoResultResponse.getStatusCode() == 606) {
                            mView.showNeedApplyDeleteView(id, deleteType, operatePosition);
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * The success toast shows when the response reports success. Otherwise an error toast shows.
     */
    public void applyDeleteArticle(String id){
        // Only the id is sent. Unlike deleteArticle there is no type or position, and the view is
        // not told which item was affected.
        mView.showLoading();
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("id", id);
        addSubscribe(getModel().postApplyDeleteArticle(thisKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();

                        if (baseNoResultResponse.bResponseSuccess()) {
                            ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_suggest_submit_delete_success));
                        } else {
                            showNormalNetRequestFailedToast();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Delegates the request to ArticleFunctionPresenterUtil and registers the returned
     * subscription here. The list position is carried through only to tell the view which row to
     * update, and the failure callback is empty.
     */
    public void praiseArticle(int position, String tempId, int tempType, boolean isPraise) {
        addSubscribe(ArticleFunctionPresenterUtil.praiseArticle(getModel(), tempId, tempType, isPraise, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccPraise(position, result);
            }

            @Override
            public void showFailed(Boolean result) {

            }
        }));
    }

    /**
     * Same pattern as praiseArticle. On success the view receives the position and the result flag
     * from the shared utility.
     */
    public void collectArticle(int position, String tempId, boolean isCollect) {
        addSubscribe(ArticleFunctionPresenterUtil.collectArticle(getModel(), tempId, isCollect, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccCollect(position, result);
            }

            @Override
            public void showFailed(Boolean result) {

            }
        }));
    }

    /**
     * On success the view receives isFollow, the requested state, rather than the callback's
     * result value.
     */
    public void followArticle(int position, String tempId, boolean isFollow) {
        addSubscribe(ArticleFunctionPresenterUtil.followArticle(getModel(), tempId, isFollow, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccFollow(position, isFollow);
            }

            @Override
            public void showFailed(Boolean result) {

            }
        }));
    }

    /**
     * Updates the blocked state of a forum user through the shared utility. The view receives the
     * result flag.
     */
    public void blockingForumUser(String userId) {
        addSubscribe(ArticleFunctionPresenterUtil.updateBlockForumUser(getModel(), userId, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showUpateBlockingUser(result);
            }

            @Override
            public void showFailed(Boolean result) {

            }
        }));
    }

    /**
     * Reports a batch of viewed post ids. The list is wrapped under the key articleIds and
     * serialized with Gson into a JSON string, so ids a and b give {"articleIds":["a","b"]}.
     * Neither outcome leads to a view callback.
     */
    public void addViewBatch(List<String> articleIds) {
        HashMap map = new HashMap();
        map.put("articleIds", articleIds);
        String mapStr = new Gson().toJson(map);

        addSubscribe(getModel().addViewBatch(mapStr)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

}
