/*
 * Drives the email-verification screen: it sends a code to an email, checks a code the user
 * enters, runs a 60-second resend countdown, and refreshes the profile to learn whether the email
 * was already verified. Each request builds a StringKeyValueHashMap, calls the model, applies
 * RxUtils.rxSchedulerHelper and is registered through addSubscribe before an anonymous
 * BaseAppObserver handles the result. Results go to mView, and on success the shared
 * UserDataManager records (brief and full user info) are updated and the brief record is saved
 * through the account SPHelper. getMineInfo also posts a sticky EventBus event so other screens
 * can react to a verification made elsewhere.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.RegisterBean;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.ui.mvp.contract.RegisterContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * mView and getModel come from the RegisterContract base; each request method calls mView right
 * away, so the view must be attached first.
 */
public class VerifyEmailPresenter extends RegisterContract.AbsVerifyEmailPresenter {

    @Override
    public void verifyEmailAuthCode(final String email,final String code,String id) {
        // The id argument is only sent to the server with the email and code; nothing else in the
        // method uses it.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("email",email)
                .addParam("code",code)
                .addParam("id",id);

        // Loading is shown before subscribing and hidden at the end of onNext or in onError, so
        // both outcomes the observer handles clear it.
        mView.showLoading();
        this.addSubscribe(getModel().postCheckAuthCode(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RegisterBean>(mView, false){
                    @Override
                    public void onNext(RegisterBean bean) {
                        super.onNext(bean);

                        // Codes are compared as strings after an emptiness check, so a null or
                        // empty code skips every branch and ends in the generic error message
                        // instead of throwing.
                        if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("200")){
                            // code accepted: show success view and mark the email as verified
                            mView.showAuthCodeSucceedView();
                            // The verified state goes into both user records, as the string "1" in
                            // the brief one and the integer 1 in the full one, along with the
                            // email just verified; only the brief record is then persisted.
                            UserDataManager.instance().getUserInfo().setStatus("1");
                            UserDataManager.instance().getUserInfoFull().setSTATUS(1);
                            UserDataManager.instance().getUserInfo().setEmail(email);
                            UserDataManager.instance().getUserInfoFull().setEMAIL(email);
                            UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                        }else if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("208")){
                            // incorrect verification code
                            mView.showAuthCodeTips(getString(R.string.toast_incorrect_verification_code));
                        }else if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("506")){
                            // verification code no longer valid
                            mView.showAuthCodeTips(getString(R.string.toast_invalid_verification_code));
                        }else {
                            // request error
                            mView.showErrorMsg(getString(R.string.toast_failed_to_load_try_again_later));
                        }

                        // Runs after whichever branch was taken, so success, wrong code, expired
                        // code and unknown code all dismiss the indicator.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so the base observer's own error handling
                        // happens before loading is hidden.
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void sendEmailAuthCode(String email) {
        // The login name comes from the cached brief user record, so that record must already hold
        // the signed-in user.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("email",email)
                .addParam("loginName",UserDataManager.instance().getUserInfo().getLoginName());

        mView.showLoading();
        this.addSubscribe(getModel().postEmailAuthCode(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RegisterBean>(mView, false) {
                    @Override
                    public void onNext(RegisterBean bean) {
                        super.onNext(bean);
                        // Only "200" counts as sent; every other code, including an empty one,
                        // shows the common module's request-error text.
                        if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("200")){
                            // code sent
                            mView.showSendAuthCodeSucceedView();
                        }
                        else {
                            // request error
                            mView.showErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                        }

                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Emits a countdown for the resend button: interval fires at once and then every second,
     * take(61) keeps ticks 0 through 60, and the map turns tick n into 60 - n, so tick 0 shows 60
     * and tick 60, sixty seconds later, shows 0.
     */
    public void startSendCodeInterval() {
        // Values are observed on the main thread so mView can update widgets; the subscription is
        // tracked by addSubscribe like the network calls.
        this.addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mView.showVerifyCodeInterval(aLong);
                })
        );
    }


    /**
     * Refreshes the profile and, when the response succeeds with at least one result, copies its
     * first entry into the cached user data and SPHelper; as long as the view is attached,
     * showGoVerify is called on success, on an empty result and on failure alike.
     */
    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // view may already be detached
                        if (mView == null) return;

                        // Every field below is read from element 0; later entries of the result
                        // list are ignored.
                        if (bean.bResponseSuccess() && bean.getResultBean()!=null  && bean.getResultBean().size()>0) {
                            SPHelper.getSpHelper().saveBShowGlasses(bean.getResultBean().get(0).bShowGlasses());
                            SPHelper.getSpHelper().saveCjNum(bean.getResultBean().get(0).getNum());
                            UserDataManager.instance().getUserInfo().setUserHeadImg(bean.getResultBean().get(0).getImg());
                            UserDataManager.instance().getUserInfo().setEmail(bean.getResultBean().get(0).getEMAIL());
                            UserDataManager.instance().getUserInfo().setCompanyName(bean.getResultBean().get(0).getCompanyName());


                            // The token is reloaded from the account preferences into the global
                            // Constants.token first, and the full profile is replaced only when
                            // that token is non-empty.
                            Constants.token = UserDataManager.instance().getAccountSPHelper().getToken();
                            if (!TextUtils.isEmpty(Constants.token)) {
                                UserDataManager.instance().setUserInfoBeanFull(bean.getResultBean().get(0));
                            }

                            // sync verification status when the email was verified elsewhere, and fill in a missing email
                            if (UserDataManager.instance().bNotVerifiedEmail()){
                                // Only while the cached user is not email-verified: any server
                                // status other than 3 is copied into both records, persisted, and
                                // announced as a sticky event so screens that subscribe later
                                // still receive it.
                                if(bean.getResultBean().get(0).getSTATUS()!=3){
                                    UserDataManager.instance().getUserInfo().setStatus(String.valueOf(bean.getResultBean().get(0).getSTATUS()));
                                    UserDataManager.instance().getUserInfoFull().setSTATUS(bean.getResultBean().get(0).getSTATUS());
                                    UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                    EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                                }
                            }
                            if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())){
                                if(!TextUtils.isEmpty(bean.getResultBean().get(0).getEMAIL())){
                                    UserDataManager.instance().getUserInfo().setEmail(bean.getResultBean().get(0).getEMAIL());
                                    UserDataManager.instance().getUserInfo().setCompanyName(bean.getResultBean().get(0).getCompanyName());
                                    UserDataManager.instance().getUserInfoFull().setEMAIL(bean.getResultBean().get(0).getEMAIL());
                                    UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                    EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                                }
                            }
                        }

                        mView.showGoVerify();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same detached-view guard as onNext; a failed request still shows the
                        // verify prompt.
                        if (mView == null) return;

                        mView.showGoVerify();
                    }
                }));

    }
}
