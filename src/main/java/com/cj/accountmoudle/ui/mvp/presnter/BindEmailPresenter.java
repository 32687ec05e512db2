/*
 * Handles email binding for the logged-in user: sending a code, verifying it, running a resend
 * countdown and refreshing the profile from the server. Verification and the profile refresh both
 * write into the shared UserDataManager state. They keep its short record (getUserInfo) and full
 * record (getUserInfoFull) in step, and persist the short one through the account preference
 * helper. When the refresh finds the email state changed, it posts a sticky EventBus event so
 * other screens can reload local data. Server result codes arrive as strings in RegisterBean, so
 * they are compared with equals.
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
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class BindEmailPresenter extends RegisterContract.AbsBindEmailPresenter{
    @Override
    public void verifyEmailAuthCode(String email, String authCode) {
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        dataMap.addParam("email",email)
                .addParam("code",authCode);
        mView.showLoading();
        addSubscribe(getModel().verityBindEmail(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RegisterBean>(mView,false) {
                    @Override
                    public void onNext(RegisterBean dataObj) {
                        super.onNext(dataObj);
                        // Each branch checks the code string for emptiness before calling equals.
                        // "200" updates user state, while "803" and "808" become tips through
                        // showAuthCodeTips with different texts. Any other code shows the server
                        // message, or a generic load-failure text when that message is empty.
                        if(!TextUtils.isEmpty(dataObj.getCode())
                                && dataObj.getCode().equals("200")){
                            mView.showAuthCodeSucceedView();
                            // Both records are updated, with the status as the string "1" in the
                            // short one and the int 1 in the full one. Only the short record is
                            // then passed to saveUserInfo.
                            UserDataManager.instance().getUserInfo().setStatus("1");
                            UserDataManager.instance().getUserInfoFull().setSTATUS(1);
                            UserDataManager.instance().getUserInfo().setEmail(email);
                            UserDataManager.instance().getUserInfoFull().setEMAIL(email);
                            //保存用户信息
                            UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                        }else if(!TextUtils.isEmpty(dataObj.getCode())
                                && dataObj.getCode().equals("803")){
                            mView.showAuthCodeTips(getString(R.string.toast_incorrect_verification_code));
                        }else if(!TextUtils.isEmpty(dataObj.getCode())
                                && dataObj.getCode().equals("808")){
                            mView.showAuthCodeTips(getString(R.string.toast_invalid_verification_code));
                        }else if(TextUtils.isEmpty(dataObj.getMessage())){
                            mView.showErrorMsg(getString(R.string.toast_failed_to_load_try_again_later));
                        }else{
                            mView.showErrorMsg(dataObj.getMessage());
                        }
                        // Runs after every branch, so loading is hidden whatever code came back;
                        // onError covers failures that never produce a response.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void sendEmailAuthCode(String email) {
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap();
        // The current login name is sent along with the address, so UserDataManager must already
        // hold a user record when this is called.
        dataMap.addParam("email",email)
        .addParam("userName",UserDataManager.instance().getUserInfo().getLoginName());
        mView.showLoading();
        addSubscribe(getModel().sendVerificationCodeEmail(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RegisterBean>(mView,false) {
                    @Override
                    public void onNext(RegisterBean dataObj) {
                        super.onNext(dataObj);
                        // Unlike verification, no code other than "200" gets a tip. Any failure
                        // shows the server message, or the common request-error text when that
                        // message is empty.
                        if(!TextUtils.isEmpty(dataObj.getCode())
                                && dataObj.getCode().equals("200")){
                            mView.showSendAuthCodeSucceedView();
                        }else if(TextUtils.isEmpty(dataObj.getMessage())){
                            mView.showErrorMsg(getString(moudle.cj.common.R.string.toast_request_error));
                        }else{
                            mView.showErrorMsg(dataObj.getMessage());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.hideLoading();
                    }
                }));
    }

    public void startSendCodeInterval() {
        // interval(0, 1s) emits 0 immediately and then once a second, and take(61) stops after
        // ticks 0 to 60. The map turns these into 60 down to 0, so tick 0 shows 60 and tick 60
        // shows 0.
        addSubscribe(Observable.interval(0,1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Values are delivered on the main thread because of observeOn, so the view
                    // can be updated directly.
                    mView.showVerifyCodeInterval(aLong);
                }));
    }

    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean dataObj) {
                        // The view may be gone when the response arrives, so both callbacks return
                        // early on a null view instead of touching it.
                        if(mView == null){
                            return ;
                        }
                        if(dataObj.bResponseSuccess()
                                && dataObj.getResultBean()!=null && dataObj.getResultBean().size()>0){
                            // Only the first entry of the result list is used. Its glasses flag
                            // and number go to the shared SPHelper, and its image, email and
                            // company name are copied onto the short user record.
                            SPHelper.getSpHelper().saveBShowGlasses(dataObj.getResultBean().get(0).bShowGlasses());
                            SPHelper.getSpHelper().saveCjNum(dataObj.getResultBean().get(0).getNum());
                            UserDataManager.instance().getUserInfo().setUserHeadImg(dataObj.getResultBean().get(0).getImg());
                            UserDataManager.instance().getUserInfo().setEmail(dataObj.getResultBean().get(0).getEMAIL());//设置
                            UserDataManager.instance().getUserInfo().setCompanyName(dataObj.getResultBean().get(0).getCompanyName());
                            // The token is reloaded from the account preferences into the global
                            // Constants.token. The full record is replaced by the server entry
                            // only when that token is non-empty.
                            Constants.token = UserDataManager.instance().getAccountSPHelper().getToken();
                            if(!TextUtils.isEmpty(Constants.token)){
                                UserDataManager.instance().setUserInfoBeanFull(dataObj.getResultBean().get(0));
                            }

                            //1>当前用户已经是待认证状态 2> 接口返回的是非待审核的状态
                            //去认证邮箱->待审核 / 已经认证 点击下一步
                            if(UserDataManager.instance().bNotVerifiedEmail()
                                    && dataObj.getResultBean().get(0).getSTATUS() !=3){
                                //更改成功->通知当前页面更改
                                UserDataManager.instance().getUserInfo().setStatus(String.valueOf(dataObj.getResultBean().get(0).getSTATUS()));
                                // A server status of 3 leaves local state untouched. Any other
                                // status is copied into both records, the short record is saved,
                                // and a sticky event is posted, which subscribers that register
                                // later still receive.
                                UserDataManager.instance().getUserInfoFull().setSTATUS(dataObj.getResultBean().get(0).getSTATUS());
                                //重新写入进SP
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                //派发-刷新本地用户数据
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));

                            }

                            //本地没有邮箱-但是后台返回了邮箱
                            if(TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())
                                    && !TextUtils.isEmpty(dataObj.getResultBean().get(0).getEMAIL())){
                                //更新信息->存在邮箱
                                UserDataManager.instance().getUserInfo().setEmail(dataObj.getResultBean().get(0).getEMAIL());
                                UserDataManager.instance().getUserInfo().setCompanyName(dataObj.getResultBean().get(0).getCompanyName());
                                UserDataManager.instance().getUserInfoFull().setEMAIL(dataObj.getResultBean().get(0).getEMAIL());
                                //重新写入进SP
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                //派发-刷新本地用户数据
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                            }
                        }

                        // The view is told to proceed whatever the response contained, and onError
                        // does the same. The next step therefore does not depend on this refresh
                        // succeeding.
                        mView.showGoBind();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if(mView == null){
                            return ;
                        }
                        mView.showGoBind();
                    }
                }));
    }
}
