/*
 * Backs the survey screen: it loads the top-level category list for the view, submits the
 * filled-in survey, runs a short 5-second countdown, looks up which shop platforms are ERP-type,
 * and registers the device's push token with the server. queryPlatformAuthor writes into the
 * static Constants.ALL_STORE_TYPE_ERP list, so its result is shared with any other code that reads
 * that list. The view's addERPTag is called afterwards whether or not that lookup succeeded.
 * saveOrUpdateAppClient reads the stored push ids, reports to Sentry when neither exists, and
 * sends whichever token is available.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import android.text.TextUtils;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.QueryPlatformAuthResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.SubscribeCategoryResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.SurveyContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SurveyPresenter extends BaseAccountPresenter<SurveyContract.View> implements SurveyContract.Presenter {
    /**
     * Countdown length in seconds; the view receives 5, 4, 3, 2, 1, 0.
     */
    private final long countDownTime = 5;

    /**
     * 开启codeDown time
     */
    @Override
    public void startTimeDown() {
        // interval ticks 0..5 after take(6), and the map yields 5 minus the tick, so 5 arrives at
        // once and 0 five seconds later. The empty error and completion handlers mean a failure or
        // the end of the countdown leads to no view call after the last timeDown.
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

    /**
     * 提交意向问卷结果
     */
    @Override
    public void addIntentionSurvey(SurveyCommitRequest surveyCommitRequest) {
        mView.showLoading();
        addSubscribe(getModel().addIntentionSurvey(surveyCommitRequest)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseEntityResponse) {
                        mView.hideLoading();
                        // Only the response's success flag is checked. showSuccess is the sole
                        // success path, and any unsuccessful answer ends with a fixed toast while
                        // the screen stays as it is.
                        if (baseEntityResponse.bResponseSuccess()) {
                            mView.showSuccess();
                        } else {
                            ToastHelper.normal("System busy. Please try again later.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * 获取所有一栏目
     */
    @Override
    public void queryAllOneLeverCategoryList() {
        mView.showLoading();
        addSubscribe(getModel().queryAllOneLeverCategoryList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SubscribeCategoryResponse>(mView, true) {
                    @Override
                    public void onNext(SubscribeCategoryResponse subscribeCategoryResponse) {
                        super.onNext(subscribeCategoryResponse);
                        // The list is shown only when the call succeeded and returned at least one
                        // category; an empty or null list counts as an error. Loading is hidden
                        // after either branch.
                        if (subscribeCategoryResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(subscribeCategoryResponse.getData())) {
                            mView.showAllItem(subscribeCategoryResponse.getData());
                        } else {
                            mView.showError();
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

    @Override
    public void queryPlatformAuthor() {
        StringKeyValueHashMap payload = new StringKeyValueHashMap();
        // The payload is serialized to a JSON string rather than passed as a map, and it always
        // asks for the "PC" device type.
        payload.addParam("deviceType", "PC");
        addSubscribe(getModel().queryPlatformAuthor(payload.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPlatformAuthResponse>(mView, false) {
                    @Override
                    public void onNext(QueryPlatformAuthResponse queryPlatformAuthResponse) {
                        super.onNext(queryPlatformAuthResponse);
                        // Both callbacks check for a null mView before touching the view; in that
                        // case the shared list is not updated either.
                        if (mView == null) {
                            return;
                        }
                        if (queryPlatformAuthResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(queryPlatformAuthResponse.getData())) {
                            // The list is created lazily and never cleared here, so repeated calls
                            // only add new entries.
                            if (Constants.ALL_STORE_TYPE_ERP == null) {
                                Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                            }
                            for (QueryPlatformAuthResponse.DataDTO dataDTO : queryPlatformAuthResponse.getData()) {
                                // Only entries with business type 0 are kept, lowercased with
                                // Locale.ROOT so the result does not depend on the device
                                // language; for example "ABC" and "abc" both become "abc" and are
                                // stored once. A type-0 entry with a null platform type would
                                // throw at toLowerCase.
                                if (dataDTO.getBusinessType() == 0 && !Constants.ALL_STORE_TYPE_ERP.contains(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                                    Constants.ALL_STORE_TYPE_ERP.add(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT));
                                }
                            }
                        }
                        // Called after every response, successful or not, so the view always gets
                        // to add its tag from whatever the list holds at that moment.
                        mView.addERPTag();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        // A failed lookup still lets the view add the tag, using the list as
                        // earlier calls left it.
                        mView.addERPTag();
                    }
                }));
    }


    /**
     * 建立用户与推送client_id绑定
     */
    @Override
    public void saveOrUpdateAppClient() {
        String getuiClientId = UserDataSPHelper.getUserDataSpHelper().getGetuiClientId();
        String clientId = SPHelper.getSpHelper().getFCM_CLIENT_ID();

        // 两种推送都未初始化成功时上报
        if (TextUtils.isEmpty(getuiClientId) && TextUtils.isEmpty(clientId)) {
            // The warning is tagged with the user's number and a fixed location, and it is sent
            // only when both the getui id and the FCM id are empty; the registration request below
            // is still sent afterwards.
            Sentry.withScope(scope -> {
                scope.setTag("cj_num", SPHelper.getSpHelper().getCjNum());
                scope.setTag("apiError", "False");
                scope.setTag("location", "用户登录");
                Sentry.captureMessage("推送初始化都失败:", SentryLevel.WARNING);
            });
        }

        // Fields common to every registration; the device id and local version name come from
        // shared helpers.
        StringKeyValueHashMap mStringStringHashMap = new StringKeyValueHashMap()
                .addParam("userSystem", "1")
                .addParam("appType", "2")
                .addParam("appVersion", Constants.getLocalVersionName())
                .addParam("deviceId", CommonUtils.getAndoirdId());
        // Default system value for the path without FCM when the build flavor is not "google".
        String s = "2";
        // FCM_CLIENT_ID 不为空时使用FCM推送token
        if (!TextUtils.isEmpty(clientId)) {
            mStringStringHashMap.addParam("system", "4");
            mStringStringHashMap.addParam("appToken", clientId);
        } else {
            mStringStringHashMap.addParam("system", TextUtils.equals("google", UserDataSPHelper.getUserDataSpHelper().getBuildFlavor()) ? "3" : s);
            mStringStringHashMap.addParam("appToken", UserDataSPHelper.getUserDataSpHelper().getGetuiClientId());
        }

        // The reply is not inspected beyond the base observer, and nothing is shown to the user
        // either way.
        addSubscribe(getModel().saveOrUpdateAppClient(mStringStringHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse loginResponse) {
                        super.onNext(loginResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
