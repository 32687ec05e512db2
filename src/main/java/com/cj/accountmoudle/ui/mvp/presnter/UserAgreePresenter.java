/*
 * Runs the user-agreement screen: getAgreement fetches the agreement text for the current service
 * domain, and agreementAgreed records the user's acceptance for their account, with a 5-second
 * countdown alongside. Both requests end by hiding loading. Each falls back to the view's
 * showSuccess when there is nothing to display or the call fails, so a failed request still moves
 * the view on.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;
import com.cj.accountmoudle.ui.mvp.contract.UserAgreeContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class UserAgreePresenter extends BaseAccountPresenter<UserAgreeContract.View> implements UserAgreeContract.Presenter {
    /**
     * Countdown length in seconds; timeDown receives 5 down to 0.
     */
    private final long countDownTime = 5;

    /**
     * 开启codeDown time
     */
    @Override
    public void startTimeDown() {
        // take(countDownTime + 1) keeps ticks 0..5 and the map turns them into 5..0; the empty
        // handlers mean errors and completion trigger nothing further.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownTime + 1)
                .map((Function<Long, Long>) aLong -> countDownTime - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) aLong -> mView.timeDown(aLong),
                        throwable -> {
                        },
                        () -> {
                        });
        addSubscribe(disposable);
    }


    @Override
    public void agreementAgreed() {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        // Requires a logged-in user: getUserInfo() is dereferenced directly, so a null user info
        // throws before any request is made.
        hashMap.put("accountId", UserDataManager.instance().getUserInfo().getId());
        //添加域名
        hashMap.put("domainName", Constants.defaultServiceAddress.BASE_URL_DOMAIN);
        addSubscribe(getModel().agreementAgreed(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        // The server reply is not inspected; any response and any error both hide
                        // loading and call showSuccess, unless mView is null by then.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showSuccess();
                    }
                }));
    }

    @Override
    public void getAgreement() {
        mView.showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        // Asks for the agreement by a fixed key; the domain goes under "domain" here but under
        // "domainName" in agreementAgreed.
        hashMap.put("agreement", "CJ-userAgreement");
        //添加域名
        hashMap.put("domain", Constants.defaultServiceAddress.BASE_URL_DOMAIN);
        addSubscribe(getModel().getAgreement(hashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AgreementResponse>(mView, false) {
                    @Override
                    public void onNext(AgreementResponse agreementResponse) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // Agreement data is shown only when the call succeeded, data is present
                        // and its English user-agreement list is non-empty; otherwise the view
                        // goes straight to showSuccess.
                        if (agreementResponse.bResponseSuccess() && agreementResponse.getData() != null && !CommonUtils.listIsEmpty(agreementResponse.getData().getUserAgreementEn())) {
                            mView.showAgreementData(agreementResponse.getData());
                        } else {
                            mView.showSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // An error behaves like missing agreement data: loading is hidden and the
                        // view moves on through showSuccess.
                        mView.showSuccess();
                    }
                }));
    }

}
