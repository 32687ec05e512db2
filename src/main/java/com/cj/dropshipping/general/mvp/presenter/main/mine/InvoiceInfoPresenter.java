/*
 * Serialises the invoice form's bean to JSON with Gson and posts it, as a new invoice or as an
 * update, through one shared save routine. save shows loading, subscribes to the request and, on
 * reply, hides loading and then either toasts the failure or tells the view which kind of save
 * succeeded. Once the request is built, the isEdit flag is the only difference between the two
 * paths.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.google.gson.Gson;

import io.reactivex.Observable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Saves the invoice information form: a new record, or the edited one.
 */
public class InvoiceInfoPresenter extends InvoiceContract.AbsInvoiceInfoPresenter {

    @Override
    public void createInvoice(InvoiceManagerResponse.DataBean data) {
        // The whole bean goes to the server as one JSON string, and isEdit false sends success to
        // addSucc.
        save(getModel().addInvoice(new Gson().toJson(data)), data, false);
    }

    @Override
    public void updateInvoiceInfo(int id, InvoiceManagerResponse.DataBean data) {
        // The body has the same JSON form as a new invoice, and isEdit true makes success hand
        // data back through editSucc.
        save(getModel().updateInvoice(new Gson().toJson(data)), data, true);
    }

    private void save(Observable<BaseResponse> request, InvoiceManagerResponse.DataBean data, boolean isEdit) {
        mView.showLoading();
        addSubscribe(request
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A failed reply uses the server's own message, or the generic network
                        // toast when that message is null or empty.
                        if (!response.bResponseSuccess()) {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                showNormalNetRequestFailedToast();
                            }
                        } else if (isEdit) {
                            mView.editSucc(data);
                        } else {
                            mView.addSucc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
