/*
 * Pages through either the current user's fans or the users they follow, chosen by the type
 * string, and lets the user follow or unfollow someone. setType must come before getReFreshData,
 * since getDataList reads type when it picks the request. Paging uses the same nowCurrent and
 * lastGetDataRequest scheme as the other forum list presenters.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.mine;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineAttentionBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.mine.MineAttentionContract;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class MineAttentionAppPresenter extends BaseAppPresenter<MineAttentionContract.View>
        implements MineAttentionContract.Presenter {
    private Disposable lastGetDataRequest;
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Selects the list source. Only the exact string ATTENTION_TYPE_MINE_FANS selects fans; any
     * other value selects followed users.
     */
    private String type;

    public MineAttentionAppPresenter() {
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Starts again from page 1 so the response replaces the list.
     */
    public void getReFreshData() {
        nowCurrent = 1;
        getDataList();
    }

    /**
     * Moves to the next page. A failed request steps the counter back.
     */
    public void getLoadMoreData() {
        nowCurrent++;
        getDataList();
    }

    public void getDataList() {
        // The previous list request goes to deleteSubscribe before a new one starts.
        if (lastGetDataRequest != null) {
            deleteSubscribe(lastGetDataRequest);
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("pageNum", String.valueOf(nowCurrent))
                .addParam("pageSize", String.valueOf(PAGE_SIZE));

        Observable<ForumMineAttentionBean> observable;
        // Comparing from the literal side keeps a null type from throwing, so null falls through
        // to the followed-users list.
        if ("ATTENTION_TYPE_MINE_FANS".equals(type)) {     //我的粉丝
            observable = getModel().postMineFansList(map);
        } else {      //我的关注
            observable = getModel().postMineAttentionList(map);
        }

        Disposable subscribe = observable
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumMineAttentionBean>(mView, true) {
                    @Override
                    public void onNext(ForumMineAttentionBean attentionBean) {
                        super.onNext(attentionBean);
                        if (attentionBean.bResponseSuccess()
                                && attentionBean.getData() != null
                                && attentionBean.getData().getList() != null) {

                            List<ForumMineAttentionBean.DataBean.ListBean> listBeans = attentionBean.getData().getList();
                            if (listBeans != null && listBeans.size() != 0) {
                                // Page 1 replaces the list and later pages append. A page shorter
                                // than PAGE_SIZE, such as 4 of 10, also ends paging.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(listBeans);
                                } else {
                                    mView.showLoadMoreData(listBeans);
                                }
                                if (listBeans.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                } else {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // On an unsuccessful response, the previous page number is restored
                            // and a generic error toast is shown. Page 1 stays at 1.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // Runs after every handled response, success or not, so the view can end
                        // its loading state.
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

        addSubscribe(lastGetDataRequest = subscribe);
    }

    /**
     * Follows (type 1) or unfollows (type 2) the user with this id. On success the view receives
     * the same id, and a failed response shows a generic error toast.
     */
    public void attentionPerson(String id, boolean isAttention) {
        mView.showLoading();
        StringKeyValueHashMap thisKeyValueMap = new StringKeyValueHashMap();
        thisKeyValueMap.addParam("followUserId", id);
        thisKeyValueMap.addParam("type", isAttention ? "1" : "2");
        addSubscribe(getModel().postAttentionPerson(thisKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        if (baseNoResultResponse.bResponseSuccess()) {
                            mView.showAttentionChangedSucceedView(id);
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
}
