/*
 * Manages a paged list of blocked users on two tabs, both shown through the same view as
 * UserBlockAdapter.BlockBean items. Tab 0 loads blocked accounts via selectShieldAccountList, and
 * tab 1 loads blocked forum users. getReFreshData resets the shared page counter nowCurrent to 1,
 * getLoadMoreData advances it, and each loader steps it back by one when a page fails. Block and
 * unblock calls change the blocked flag on the passed item only after a successful response, then
 * tell the view. Pages hold 10 items, and a shorter page marks the end of the list.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.adapter.UserBlockAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUserBlockResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserBlockResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.UserBlockContract;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class UserBlockAppPresenter extends BaseAppPresenter<UserBlockContract.View> implements UserBlockContract.Presenter {

    /**
     * Holds the latest account-list subscription so the next page request can remove it before
     * starting.
     */
    private Disposable lastGetDataRequest;
    List<UserBlockResponse.ResultBean> responseResult;
    /**
     * A 1-based page counter shared by both tabs, so switching tabs has to go through
     * getReFreshData to reset it. Example: a refresh sets it to 1, two load-mores raise it to 3,
     * and a failure on page 3 brings it back to 2.
     */
    int nowCurrent = 1;

    @Override
    public void getReFreshData(int tabIndex) {
        nowCurrent = 1;
        // A tab index other than 0 or 1 resets the counter but loads nothing.
        if (tabIndex == 0) {
            getVideoListData(1);
        } else if (tabIndex == 1) {
            getForumBlockUserList(1);
        }


    }

    @Override
    public void getLoadMoreData(int tabIndex) {
        // The counter moves before the request is sent, which is why the failure paths in both
        // loaders decrement it again.
        nowCurrent += 1;
        if (tabIndex == 0) {
            getVideoListData(nowCurrent);
        } else if (tabIndex == 1) {
            getForumBlockUserList(nowCurrent);
        }

    }


    public void getVideoListData(final int page) {
        // drop the previous page request so responses can't arrive out of order
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("page", String.valueOf(page));
        // The page size is fixed at 10, and the same number is the end-of-list threshold checked
        // after the response.
        params.addParam("size", String.valueOf(10));
        addSubscribe(lastGetDataRequest = getModel().selectShieldAccountList(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserBlockResponse>(mView) {
            @Override
            public void onNext(UserBlockResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess()) {
                    // Null data is handled like an empty page: page 1 shows the empty view, and
                    // later pages show no-more-data. It returns early after getDataFinish, so the
                    // shared getDataFinish below is not called twice.
                    if (response.getData() == null) {
                        if (page == 1) {
                            mView.showEmptyView();
                        } else {
                            mView.showNoMoreData();
                        }
                        mView.getDataFinish();
                        return;
                    }
                    List<UserBlockResponse.ResultBean> result = response.getData().getContent();
                    if (result == null || result.size() == 0) {
                        if (page == 1) {
                            mView.showEmptyView();
                        } else {
                            mView.showNoMoreData();
                        }
                    } else {
                        if (page == 1) {
                            // buildList converts the result beans for the adapter. Page 1 replaces
                            // the list, and later pages append to it.
                            mView.showRefreshData(UserBlockAdapter.buildList(result));
                        } else {
                            mView.showLoadMoreData(UserBlockAdapter.buildList(result));
                        }
                        // Example: a page of 7 items is shown and then marked as no-more-data. A
                        // page of exactly 10 leaves load-more enabled, and the next page may then
                        // come back empty.
                        if (result.size() < 10) {
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    // roll back the page counter after a failed load
                    if (nowCurrent > 1) {
                        nowCurrent -= 1;
                    }
                    toastErrorMsg(response.getMessage());
                }
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                mView.getDataFinish();
                // The greater-than-1 check keeps the counter from dropping below 1 when the first
                // page fails.
                if (nowCurrent > 1) {
                    nowCurrent -= 1;
                }
                super.onError(e);
            }
        }));
    }

    /**
     * Sends pageSize and pageNum as JSON. Unlike the account list, it keeps no handle on the
     * request, so an earlier one is not removed first.
     */
    public void getForumBlockUserList(final int page) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("pageSize", String.valueOf(10));
        params.addParam("pageNum", String.valueOf(page));
        addSubscribe(getModel().getForumBlockList(params.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ForumUserBlockResponse>(mView) {

            @Override
            public void onNext(ForumUserBlockResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess()) {
                    List<ForumUserBlockResponse.DataBean.ListBean> list = response.getData() == null ? null : response.getData().getList();
                    // On page 1, an empty result shows both the empty view and no-more-data. The
                    // account tab shows only the empty view in that case.
                    if (list == null || list.size() == 0) {
                        if (page == 1) {
                            mView.showEmptyView();
                        }
                        mView.showNoMoreData();
                    } else {
                        // Each forum entry is mapped into the account list's ResultBean (image to
                        // avatar, name, user id) and marked blocked. This lets both tabs share one
                        // adapter item type and one block state.
                        List<UserBlockAdapter.BlockBean> blockBeans = new ArrayList<>();
                        for (ForumUserBlockResponse.DataBean.ListBean listBean : list) {
                            UserBlockAdapter.BlockBean blockBean = new UserBlockAdapter.BlockBean();
                            UserBlockResponse.ResultBean resultBean = new UserBlockResponse.ResultBean();
                            resultBean.setAvatarUrl(listBean.getImg());
                            resultBean.setShieldAccountName(listBean.getName());
                            resultBean.setShieldAccountId(listBean.getUserId());
                            blockBean.resultBean = resultBean;
                            blockBean.blocked = true;
                            blockBeans.add(blockBean);
                        }
                        if (page == 1) {
                            mView.showRefreshData(blockBeans);
                        } else {
                            mView.showLoadMoreData(blockBeans);
                        }
                        if (list.size() < 10) {
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    if (nowCurrent > 1) {
                        nowCurrent -= 1;
                    }
                    toastErrorMsg(response.getMessage());
                }
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getDataFinish();
                if (nowCurrent > 1) {
                    nowCurrent -= 1;
                }
            }
        }));
    }

    /**
     * Sends the item's shieldAccountId. item.blocked is cleared only on a successful response, so
     * the item keeps matching the server's state, and any other response shows the generic request
     * error.
     */
    public void unblock(final UserBlockAdapter.BlockBean item) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("shieldAccountId", item.resultBean.getShieldAccountId());
        addSubscribe(getModel().cancelShieldAccount(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                if (response.bResponseSuccess()) {
                    item.blocked = false;
                    mView.showUnblockSucceed();
                } else {
                    toastErrorMsg(R.string.toast_request_error);
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void block(final UserBlockAdapter.BlockBean item) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("shieldAccountId", item.resultBean.getShieldAccountId());
        // The block request always sends an empty reason.
        params.addParam("reason", "");
        addSubscribe(getModel().addShieldAccountVideo(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                if (response.bResponseSuccess()) {
                    item.blocked = true;
                    mView.showBlockSucceed();
                } else {
                    toastErrorMsg(R.string.toast_request_error);
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void updateForumBlockUser(final UserBlockAdapter.BlockBean item) {
        // No loading indicator is shown here. The Boolean result sets the new state: true marks
        // the item blocked and reports a block, and false marks it unblocked and reports an
        // unblock.
        addSubscribe(ArticleFunctionPresenterUtil.updateBlockForumUser(getModel(), String.valueOf(item.resultBean.getShieldAccountId()), mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                if (result) {
                    item.blocked = true;
                    mView.showBlockSucceed();
                } else {
                    item.blocked = false;
                    mView.showUnblockSucceed();
                }
            }

            @Override
            public void showFailed(Boolean params) {

            }
        }));

    }

}
