/*
 * Loads the notifications screen for the signed-in user and passes the results to the contract
 * view. getNotifyAndVersion resets the page counter to 1 and fetches one combined response.
 * initNotifAndVersion splits that response into notice info, the first page of member messages,
 * the latest inform entry with its unread count, and the subscription unread total. getLoadMoreMsg
 * then bumps the shared page field and calls getMsg, which queries the same endpoint to append
 * pages. queryNoticeUpperApex and updateNotifsRead are standalone requests keyed by the user's id,
 * and every subscription is registered through addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.notifs;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsMsgResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsUpperApexResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifyAndVersion;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryFromCJMapResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.notifs.NotifsContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class NotifsAppPresenter extends BaseAppPresenter<NotifsContract.View> implements NotifsContract.Presenter {
    /**
     * Current page of member messages, where 1 is the first page loaded by getNotifyAndVersion.
     * getLoadMoreMsg pre-increments it, and the failure paths in getMsg roll it back.
     */
    int page = 1;

    @Override
    public void getLoadMoreMsg() {
        // The pre-increment makes the request ask for the next page, e.g. 1 becomes 2; if that
        // request fails, getMsg decrements it so a retry asks for the same page.
        getMsg(++page);
    }

    /**
     * Handle of the latest combined request, kept so a new refresh can dispose one still in flight
     * rather than let two responses both fill the view.
     */
    Disposable notifyAndVersionRequest;
    @Override
    public void getNotifyAndVersion() {
        // A refresh restarts paging, so the next load-more asks for page 2.
        page = 1;
        if (notifyAndVersionRequest != null && !notifyAndVersionRequest.isDisposed()) {
            notifyAndVersionRequest.dispose();
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        params.addParam("forumId",UserDataManager.instance().getUserInfo().getForumId());
        // The refresh always asks for page 1 with 10 per page; that size matches the under-10
        // check in initNotifAndVersion that ends paging.
        params.addParam("pageNum", "" + 1);
        params.addParam("loginName", UserDataManager.instance().getUserInfo().getLoginName());
        params.addParam("userType", "1");
        params.addParam("userSystem", "278284493");
        params.addParam("pageSize", "" + 10);
        params.addParam("platform", "1");
        params.addParam("version", "2.9.0");

        // getDataFinish runs on success, on a non-200 status and on error, so the view's refresh
        // state always ends once a live view gets a result.
        notifyAndVersionRequest = getModel()
                .getNotifyAndVersion(params.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NotifyAndVersion>(mView) {
                    @Override
                    public void onNext(NotifyAndVersion notifyAndVersion) {
                        super.onNext(notifyAndVersion);
                        if (mView == null) return;

                        // Only a status code of 200 counts as success here; any other code, or a
                        // null body, skips the data and just finishes.
                        if (notifyAndVersion != null && notifyAndVersion.getStatusCode() == 200) {
                            initNotifAndVersion(notifyAndVersion);
                            mView.getDataFinish();
                        } else {
                            mView.getDataFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView == null) return;
                        mView.getDataFinish();
                    }
                });

        addSubscribe(notifyAndVersionRequest);
    }

    /**
     * Splits the combined response into four separate view updates, each checked on its own, so a
     * missing section does not stop the others from showing.
     */
    public void initNotifAndVersion(NotifyAndVersion data) {
        NotifsInfoResponse notifsInfoResponse = data.getNotifyInfo();
        if(notifsInfoResponse!=null && notifsInfoResponse.bResponseSuccess() && notifsInfoResponse.getResult()!=null) {
            mView.showData(notifsInfoResponse);
        }

        // Member messages need only a non-null result list, with no success flag. Fewer than 10
        // items means the first page is also the last, e.g. 7 results show the list and disable
        // load-more.
        NotifsMsgResponse notifsMsgResponse = data.getMemberList();
        if (notifsMsgResponse != null && notifsMsgResponse.getResult() != null ) {
            mView.showMsgData(notifsMsgResponse);
            if(notifsMsgResponse.getResult().size() < 10){
                mView.showNoMoreData();
            }
        }
        QueryFromCJMapResponse fromCJMapResponse =  data.getMessageInfo();
        // The inform section needs a success flag, a data object and a non-empty list, and only
        // the first entry is shown alongside the unread count.
        if(fromCJMapResponse!=null && fromCJMapResponse.bResponseSuccess() && fromCJMapResponse.getData() != null && !CommonUtils.listIsEmpty( fromCJMapResponse.getData().getList())) {
            //这里是获取 cjInformNum 未读信息个数
            mView.showFromCJMap(fromCJMapResponse.getData().getList().get(0) , fromCJMapResponse.getData().getCjInformNum() );
        }else{
            // When the inform section is absent or empty, the view still gets null and a count of
            // 0, so it can clear any entry shown earlier.
            mView.showFromCJMap(null , 0 );
        }
        //total
        if(data.getTotal()!=null){
            // Whether the total object exists decides the branch, but the number shown comes from
            // getTotalUnreadCount; with no total, the count is set to 0.
            mView.showUnReadSubscribeCount(data.getTotalUnreadCount());
        }else{
            mView.showUnReadSubscribeCount(0);
        }

    }


    /**
     * Fetches page p of member messages through the same endpoint as the refresh, with isOnlyPage
     * set. A p of 1 replaces the list and higher pages append. Unlike the refresh request, this
     * disposable is only handed to addSubscribe and is not kept in a field.
     */
    public void getMsg(final int p){
        // 设置请求参数
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("pageNum", "" + p);
        params.addParam("pageSize", "" + 10);
        params.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        params.addParam("forumId",UserDataManager.instance().getUserInfo().getForumId());
        params.addParam("isOnlyPage", "1");
        params.addParam("loginName", UserDataManager.instance().getUserInfo().getLoginName());
        params.addParam("userType", "1");
        params.addParam("userSystem", "278284493");
        params.addParam("pageSize", "" + 10);
        params.addParam("platform", "1");
        params.addParam("version", "2.9.0");

        Disposable d = getModel()
                .getNotifyAndVersion(params.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NotifyAndVersion>(mView) {
                    @Override
                    public void onNext(NotifyAndVersion notifyAndVersion) {
                        super.onNext(notifyAndVersion);
                        if (mView == null) return;
                        // Success here is judged by bResponseSuccess, not by the 200 status code
                        // the refresh checks.
                        if (notifyAndVersion != null && notifyAndVersion.bResponseSuccess() && notifyAndVersion.getMemberList()!=null) {
                            NotifsMsgResponse notifsMsgResponse = notifyAndVersion.getMemberList();
                            // A full page of 10 keeps load-more enabled; e.g. page 3 returning 4
                            // items appends them and then reports no more data.
                            if (notifsMsgResponse.getResult() != null  && notifsMsgResponse.getResult().size() != 0) {
                                if(p == 1){
                                    mView.showMsgData(notifsMsgResponse);
                                }else{
                                    mView.showMsgLoadMoreData(notifsMsgResponse);
                                }
                                if(notifsMsgResponse.getResult().size() < 10){
                                    mView.showNoMoreData();
                                }
                            } else {
                                // An empty first page just finishes, while an empty later page
                                // ends paging.
                                if (p != 1) mView.showNoMoreData();
                            }
                        } else {
                            // Undoes the increment from getLoadMoreMsg so the failed page is
                            // requested again next time; the guard keeps page from dropping below
                            // 1.
                            if(page > 1) page --;
                            toastErrorMsg(notifyAndVersion.getMessage());
                        }
                        // Reached on every onNext path past the view check, so the loading state
                        // clears.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The rollback comes before the view check, so the counter is corrected
                        // even when the view is gone.
                        if(page > 1) page --;
                        if(mView == null) return;
                        mView.getDataFinish();
                    }
                });
        addSubscribe(d);
    }

    /**
     * Description: 查询未送达的消息弹框
     */
    public void queryNoticeUpperApex() {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("userId", UserDataManager.instance().getUserInfo().getId());

        addSubscribe(getModel().queryNoticeUpperApex(params.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NotifsUpperApexResponse>(mView) {
                    @Override
                    public void onNext(NotifsUpperApexResponse notifsUpperApexResponse) {
                        super.onNext(notifsUpperApexResponse);
                        if(mView == null) return;
                        // Only the first entry of a non-empty list is passed on, cast to the
                        // result bean type; a failed response or an empty list shows nothing.
                        if ( notifsUpperApexResponse != null && notifsUpperApexResponse.bResponseSuccess() && notifsUpperApexResponse.getData() != null && !CommonUtils.listIsEmpty(notifsUpperApexResponse.getData().getList())) {
                            //取List的第一条数据。
                            mView.showDialogUndeliveredCount((NotifsUpperApexResponse.DataBean.ResultBean) notifsUpperApexResponse.getData().getList().get(0));
                        }

                    }
                }));
    }

    /**
     * Marks the given notice as read for the signed-in user. The body is built by Gson from a
     * plain map, so updateTop is sent as a JSON boolean rather than a string. Beyond the base
     * observer's handling, the response is ignored.
     */
    public void updateNotifsRead(String noticeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserDataManager.instance().getUserInfo().getId());
        params.put("noticeId", noticeId);
        params.put("updateTop", true);

        addSubscribe(getModel().updateNotifsRead(new Gson().toJson(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);

                    }
                }));
    }
}
