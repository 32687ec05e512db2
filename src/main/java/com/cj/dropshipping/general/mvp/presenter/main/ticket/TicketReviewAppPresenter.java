/*
 * Posts a ticket review with the ticket id, the chosen level as score and an optional message,
 * wrapped in a loading state. A successful reply hands level and message back to the view. A
 * failed reply toasts the server's message or, when that is empty, the generic network-failure
 * toast, which is also shown on transport errors. Both handlers return early once the view is
 * null.
 */
package com.cj.dropshipping.general.mvp.presenter.main.ticket;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketReviewContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Sends the review of a ticket: the chosen level and an optional message.
 */
public class TicketReviewAppPresenter extends BaseAppPresenter<TicketReviewContract.View> implements TicketReviewContract.Presenter {

    public void postReview(String level, String message, String ticketId) {
        mView.showLoading();
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.put("id", ticketId);
        // The level string is sent under the key score exactly as given.
        request.put("score", level);
        request.put("message", message);
        addSubscribe(getModel().postReViewTicket(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // Echoing the sent values lets the view show the review without
                            // another request.
                            mView.showReviewSucceedView(level, message);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            toastErrorMsg(response.getMessage());
                        } else {
                            showNormalNetRequestFailedToast();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
