/*
 * Runs the main screen's start-up network calls and routes each result either to the view or into
 * process-wide stores such as Constants, the SP helpers, LocalDataUtils and UserDataManager. Each
 * public method builds its parameters, calls a model observable, applies
 * RxUtils.rxSchedulerHelper() and registers the subscription through addSubscribe. Version
 * handling goes from the notify/version response into doCheckVersionUpdate, which falls through to
 * isChinaIP and then checkWebsite when no store update applies. The two Eur requests share a pair
 * of flags, and whichever of them succeeds second calls setEurAll.
 */
package com.cj.dropshipping.general.mvp.presenter.main;

import android.text.TextUtils;
import android.util.Pair;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.AddUserSourceResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.SearchBanCategoryIds;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifyAndVersion;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AppVersionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.usual.CheckVersionBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.MainContract;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.NotifyUtil;
import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.pojo.DefaultJsonBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Presenter for MainContract.View. Most observers pass false as the second BaseAppObserver
 * argument, while the notify/version, auto-login and show-name-map calls use the one-argument
 * form.
 */
public class MainAppPresenter extends BaseAppPresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Set when getSearchBanCategoryIdsEur gets a response and read by getNotifyAndVersionEur. The
     * method resets it to false when it starts its request.
     */
    private boolean showGetBanIdOK;
    /**
     * Set when getNotifyAndVersionEur gets a response and read by getSearchBanCategoryIdsEur.
     * Together with showGetBanIdOK, it makes setEurAll run only after both Eur responses have
     * arrived.
     */
    private boolean showGetVersionOK;

    /**
     * Scrapes the store page for the version and size text, at most once every two hours. The
     * window is 1000*60*60*2 = 7,200,000 ms. For example, if the last check was at time T, a call
     * at T + 1 hour returns early, and a call at T + 2 hours + 1 ms fetches again.
     */
    public void getGooglePlayVersion() {
        if (DateUtils.getCurrentTime() < (SPHelper.getSpHelper().getLastGetGooglePlayVersionTime() + 1000 * 60 * 60 * 2)) {// 时间没超过2小时，不验证
            MineLogUtils.e("xxxx", "跳过验证");
            return;
        }

        MineLogUtils.e("xxxx", "验证一次");
        // The timestamp is saved before the fetch. A failed or timed-out fetch therefore still
        // counts as an attempt, and the next one waits the full two hours.
        SPHelper.getSpHelper().saveLastGetGooglePlayVersionTime(DateUtils.getCurrentTime());

        // The Jsoup request blocks, so it runs on the io scheduler. The single emitted Pair
        // (version, size) is delivered on the Android main thread.
        Observable.create((ObservableOnSubscribe<Pair<String, String>>) emitter -> {
            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.cj.dropshipping&hl=en") // 设置目标网址
                        .timeout(30000) // 设置超时时间
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6") // 设置user agent
                        .referrer("http://www.google.com") // 设置 referrer
                        .get(); // 执行  GET  请求
                // These stay empty when the page has no matching labels, so the emitted pair can
                // hold empty strings rather than null.
                String version = "", size = "";

                if (doc != null) {
                    // This takes every element whose own text contains the label, then its
                    // siblings. The inner loop overwrites the value each time, so the last sibling
                    // of the last match wins.
                    Elements ele = doc.getElementsContainingOwnText("Current Version");
                    for (Element e : ele) {
                        if (e.siblingElements() != null) {
                            Elements elements = e.siblingElements();
                            for (Element current : elements) {
                                version = current.text();
                            }
                        }
                    }

                    // The same last-sibling rule applies to the size label.
                    Elements ele1 = doc.getElementsContainingOwnText("Size");
                    for (Element e : ele1) {
                        if (e.siblingElements() != null) {
                            Elements elements = e.siblingElements();
                            for (Element current : elements) {
                                size = current.text();
                            }
                        }
                    }
                }
                emitter.onNext(new Pair<>(version, size));
                emitter.onComplete();
            } catch (Exception e) {
                // The exception is printed and then forwarded to onError. If that forwarding
                // throws, the new exception is forwarded instead.
                try {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (Exception e0) {
                    emitter.onError(e0);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Pair<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Pair<String, String> s) {
                // The fetched Play Store version and size are not acted on
                if (!TextUtils.isEmpty(s.first)) {
                    TextUtils.isEmpty(s.second);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the user's profile. The whole result list goes to the view, but only the first entry
     * supplies the persisted glasses flag and number.
     */
    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserInfoBean>(mView, false) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        // The size check keeps get(0) on the next lines from throwing on an empty
                        // list.
                        if (bean.bResponseSuccess() && bean.getResultBean() != null && bean.getResultBean().size() > 0) {
                            mView.showMineInfo(bean.getResultBean());
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveBShowGlasses(bean.getResultBean().get(0).bShowGlasses());
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveCjNum(bean.getResultBean().get(0).getNum());
                        }
                    }

                    // This empty override skips BaseAppObserver's own error handling, so a failure
                    // here is silent.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Loads the banned search category ids from the default address and stores them in the static
     * LocalDataUtils.banCategoryIds. The stored value changes only when the result succeeds and
     * the data is non-null.
     */
    public void getSearchBanCategoryIds() {
        addSubscribe(getModel().getSearchBanCategoryIds()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SearchBanCategoryIds>(mView, false) {
                    @Override
                    public void onNext(SearchBanCategoryIds bean) {
                        super.onNext(bean);
                        if (bean.bResultSuccess() && bean.getData() != null) {
                            LocalDataUtils.banCategoryIds = bean.getData();
                        }
                    }

                    // On failure, the view is told through showGetBanIdFail, and a WARNING message
                    // tagged with the error text is sent to Sentry.
                    @Override
                    public void onError(Throwable e) {
                        mView.showGetBanIdFail();
                        Sentry.withScope(new ScopeCallback() {

                            @Override
                            public void run(IScope scope) {
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "getSearchBanCategoryIds 首页接口www获取失败，message=" + e.getMessage());
                                Sentry.captureMessage("首页接口www获取失败", SentryLevel.WARNING);
                            }
                        });
                    }
                }));
    }

    /**
     * Same request against the Europe endpoint. It resets showGetBanIdOK first, so a success from
     * an earlier run cannot satisfy the pairing.
     */
    public void getSearchBanCategoryIdsEur() {
        showGetBanIdOK = false;
        addSubscribe(getModel().getSearchBanCategoryIdsEur()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SearchBanCategoryIds>(mView, false) {
                    @Override
                    public void onNext(SearchBanCategoryIds bean) {
                        super.onNext(bean);
                        if (bean.bResultSuccess() && bean.getData() != null) {
                            LocalDataUtils.banCategoryIds = bean.getData();
                        }

                        // The flag is set once any response arrives, whether or not bResultSuccess
                        // held. This lets the address switch go ahead when the ban-id request
                        // answered but its data was unusable.
                        showGetBanIdOK = true;
                        // If the version Eur response already arrived, this call is the second to
                        // finish and performs the switch. Otherwise getNotifyAndVersionEur will do
                        // it when its response comes.
                        if (showGetVersionOK) {
                            setEurAll();
                        }
                    }
                }));
    }

    /**
     * Switches the global base address to the Europe one and persists that choice through
     * saveWWWSetEurAll(true). Debug builds return early, leaving both the address and the stored
     * flag unchanged.
     */
    private void setEurAll() {
        if (APPController.getInstance().isDebugVersion()) {
            Logger.e("///debug 版本不切欧洲域名///");
            return;
        }
        Constants.setEuroAddress();
        SPHelper.getSpHelper().saveWWWSetEurAll(true);

        Sentry.withScope(new ScopeCallback() {

            @Override
            public void run(IScope scope) {
                scope.setTag("apiError", "False");
                scope.setTag("location", "首页接口www获取失败，走Europe域名成功");
                Sentry.captureMessage("首页接口www获取失败，走Europe域名成功", SentryLevel.WARNING);
            }
        });
    }

    /**
     * Acts only when the response succeeded, the platform is "1" and the data's version equals
     * "2.9.0", the same literal passed as the installed version in every needUpdateVersion call in
     * this class. Force takes priority over recommend. When neither applies, the check moves on to
     * isChinaIP.
     */
    private void doCheckVersionUpdate(CheckVersionBean bean) {
        if (!TextUtils.equals("google", "google")) {
            return;
        }
        if (bean.bResponseSuccess() && bean.getData() != null && TextUtils.equals("1", bean.getData().getPlatform()) && TextUtils.equals("2.9.0", bean.getData().getVersion())) {
            //force 强制更新，用户必须更新
            if (bean.getData().getForce() != null && bean.getData().getForce().getVersion() != null && CommonUtils.needUpdateVersion(bean.getData().getForce().getVersion(), "2.9.0")) {
                // A forced update passes an empty version string, while the recommended branch
                // passes the remote version.
                mView.showNeedUpdateView(true, "", bean.getData().getForce().getDesc());
            } else if (bean.getData().getRecommend() != null && bean.getData().getRecommend().getVersion() != null && CommonUtils.needUpdateVersion(bean.getData().getRecommend().getVersion(), "2.9.0")) {
                mView.showNeedUpdateView(false, bean.getData().getRecommend().getVersion(), bean.getData().getRecommend().getDesc());
            } else {
                isChinaIP();
            }
        }
    }

    /**
     * Requests unread notifications and version info together. User-specific fields are added only
     * when logged in, while platform and version are always sent. isOnlyTotal maps any positive
     * count to "1"; for example, 3 gives "1" and 0 gives "0".
     */
    public void getNotifyAndVersion() {

        StringKeyValueHashMap paramMap = new StringKeyValueHashMap();
        if (UserDataManager.instance().bUserLogin()) {
            paramMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
            paramMap.addParam("forumId", UserDataManager.instance().getUserInfo().getForumId());
            paramMap.addParam("isOnlyTotal", NotifyUtil.getInstance().getIsOnlyTotal() > 0 ? "1" : "0");
            paramMap.addParam("pageNum", "1");
            paramMap.addParam("pageSize", String.valueOf(10));
            paramMap.addParam("loginName", UserDataManager.instance().getUserInfo().getLoginName());
            paramMap.addParam("userType", "1");
            paramMap.addParam("userSystem", "278284493");
        }
        paramMap.addParam("platform", "1");
        paramMap.addParam("version", "2.9.0");


        addSubscribe(getModel().getNotifyAndVersion(paramMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NotifyAndVersion>(mView) {
                    @Override
                    public void onNext(NotifyAndVersion bean) {
                        super.onNext(bean);
                        // The view may already be detached when the response arrives, so nothing
                        // else runs without it.
                        if (mView == null) {
                            return;
                        }

                        if (bean != null && bean.getVersion() != null) {
                            doCheckVersionUpdate(bean.getVersion());
                        }

                        // A missing total resets the badge to 0 rather than leaving a stale count
                        // on screen.
                        if (bean != null && bean.getTotal() != null) {
                            mView.showUnReadSubscribeCount(bean.getTotalUnreadCount());
                            if (UserDataManager.instance().bUserLogin() && bean.getNotifyInfo() != null && bean.getNotifyInfo().getResult() != null
                                    && bean.getNotifyInfo().getResult().getOrderMessageMap() != null && bean.getNotifyInfo().getResult().getOrderMessageMap().getTodoInfo() != null) {
                                bean.getNotifyInfo().getResult().getOrderMessageMap().getTodoInfo().getPendingIssue();
                            }
                        } else {
                            mView.showUnReadSubscribeCount(0);
                        }
                    }

                    // Calls the base handler, logs the message, then tells the view through
                    // showGetVersionFail.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e(e.getMessage());
                        mView.showGetVersionFail();
                    }
                }));
    }

    /**
     * Europe-endpoint counterpart of getNotifyAndVersion with identical parameters. It resets
     * showGetVersionOK and logs the attempt to Sentry before sending.
     */
    public void getNotifyAndVersionEur() {
        showGetVersionOK = false;

        Sentry.withScope(new ScopeCallback() {

            @Override
            public void run(IScope scope) {
                scope.setTag("apiError", "False");
                scope.setTag("location", "首页接口www获取失败，尝试走Europe域名");
                Sentry.captureMessage("首页接口www获取失败，尝试走Europe域名", SentryLevel.WARNING);
            }
        });

        StringKeyValueHashMap paramMap = new StringKeyValueHashMap();
        if (UserDataManager.instance().bUserLogin()) {
            paramMap.addParam("userId", UserDataManager.instance().getUserInfo().getId());
            paramMap.addParam("forumId", UserDataManager.instance().getUserInfo().getForumId());
            paramMap.addParam("isOnlyTotal", NotifyUtil.getInstance().getIsOnlyTotal() > 0 ? "1" : "0");
            paramMap.addParam("pageNum", "1");
            paramMap.addParam("pageSize", String.valueOf(10));
            paramMap.addParam("loginName", UserDataManager.instance().getUserInfo().getLoginName());
            paramMap.addParam("userType", "1");
            paramMap.addParam("userSystem", "278284493");
        }
        paramMap.addParam("platform", "1");
        paramMap.addParam("version", "2.9.0");


        addSubscribe(getModel().getNotifyAndVersionEur(paramMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<NotifyAndVersion>(mView) {
                    @Override
                    public void onNext(NotifyAndVersion bean) {
                        super.onNext(bean);
                        if (mView == null) {
                            return;
                        }

                        // The same pairing as in getSearchBanCategoryIdsEur. For example, if the
                        // ban-id response came first, showGetBanIdOK is already true, so this
                        // response triggers setEurAll. If this one comes first, nothing switches
                        // yet.
                        showGetVersionOK = true;
                        if (showGetBanIdOK) {
                            setEurAll();
                        }

                        if (bean != null && bean.getVersion() != null) {
                            doCheckVersionUpdate(bean.getVersion());
                        }

                        if (bean != null && bean.getTotal() != null) {
                            mView.showUnReadSubscribeCount(bean.getTotalUnreadCount());
                            if (UserDataManager.instance().bUserLogin() && bean.getNotifyInfo() != null && bean.getNotifyInfo().getResult() != null
                                    && bean.getNotifyInfo().getResult().getOrderMessageMap() != null && bean.getNotifyInfo().getResult().getOrderMessageMap().getTodoInfo() != null) {
                                bean.getNotifyInfo().getResult().getOrderMessageMap().getTodoInfo().getPendingIssue();
                            }
                        } else {
                            mView.showUnReadSubscribeCount(0);
                        }
                    }

                    // Failure here is reported to Sentry only; unlike the default-address version,
                    // the view is not told.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Sentry.withScope(new ScopeCallback() {

                            @Override
                            public void run(IScope scope) {
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "getNotifyAndVersionEur 首页接口www获取失败，message=" + e.getMessage());
                                Sentry.captureMessage("首页接口www/Eur都获取失败", SentryLevel.WARNING);
                            }
                        });
                    }
                }));
    }

    /**
     * Logs in with stored credentials. On success it writes the token, access token and user info
     * into memory (Constants and UserDataManager) and into the account SP store, along with the
     * name, password and login time.
     */
    @Override
    public void onAutoLogin(String name, String pwd) {
        addSubscribe(getModel().postLogin(name, pwd)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse bean) {
                        // Loading is hidden before the result is checked, so the indicator clears
                        // on both success and rejection.
                        mView.hideLoading();
                        // The non-null extra check is required because getUserInfo dereferences
                        // getExtra() without its own check.
                        if (bean.bResponseSuccess() && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getToken()) && bean.getData().getExtra() != null) {
                            String token = bean.getData().getToken();
                            String accessToken = bean.getData().getAccessToken();
                            LoginUserInfoBean.ResultBean localUserInfoBean = getUserInfo(bean.getData());
                            UserDataManager.instance().setUserInfoBean(localUserInfoBean);
                            Constants.token = token;
                            UserDataManager.instance().setAccessToken(accessToken);
                            UserDataManager.instance().getAccountSPHelper().saveToken(token);
                            UserDataManager.instance().getAccountSPHelper().saveAccessToken(accessToken);
                            UserDataManager.instance().getAccountSPHelper().saveUserInfo(localUserInfoBean);
                            UserDataManager.instance().getAccountSPHelper().saveLastLoginUserName(bean.getData().getLoginName());
                            // The raw name and password from the arguments are stored, not the
                            // server's login name; that one is saved separately on the line above.
                            UserDataManager.instance().getAccountSPHelper().saveMineUserName(name);
                            UserDataManager.instance().getAccountSPHelper().saveMinePassword(pwd);
                            UserDataManager.instance().getAccountSPHelper().saveMineLastLoginTime(DateUtils.getCurrentTime());
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveCjNum(bean.getData().getNum());
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveBShowGlasses(bean.getData().bShowGlasses());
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
     * Flattens the login DTO and its extra object into the stored user bean. The caller must
     * ensure getExtra() is non-null.
     */
    private LoginUserInfoBean.ResultBean getUserInfo(LoginResponse.DataDTO dataDTO) {
        LoginResponse.DataDTO.ExtraDTO extra = dataDTO.getExtra();
        LoginUserInfoBean.ResultBean bean = new LoginUserInfoBean.ResultBean();
        bean.setForumLastName(extra.getLastName());
        bean.setForumFirstName(extra.getFirstName());
        bean.setForumId(extra.getForumId());
        bean.setEmail(extra.getEmail());
        bean.setCountry(extra.getCountry());
        bean.setPhone(extra.getPhone());
        bean.setId(dataDTO.getId());
        bean.setLoginName(dataDTO.getLoginName());
        bean.setName(extra.getName());
        bean.setRelateSalesman(extra.getRelateSalesman());
        bean.setSalesmanId(extra.getSalesmanId());
        // Non-string fields are converted with String.valueOf. A null subAccountName becomes "",
        // and the Google check flag becomes "true" or "false" through concatenation.
        bean.setStatus(String.valueOf(extra.getStatus()));
        bean.setToken(dataDTO.getToken());
        bean.setAccessToken(dataDTO.getAccessToken());
        bean.setUserHeadImg(dataDTO.getAvatar());
        bean.setUpdatePassword(extra.getUpdatePassword());
        bean.setSubAccountName(extra.getSubAccountName() == null ? "" : extra.getSubAccountName().toString());
        bean.setIsWechatPay(String.valueOf(extra.getIsWechatPay()));
        bean.setIsAliPay(String.valueOf(extra.getIsAlipay()));
        bean.setCheck("" + extra.isGoogleCheck());
        return bean;
    }


    /**
     * 个推消息版本不高于当前APP版本时返回 true
     *
     * @param gtVersion
     * @return
     */
    public static boolean showGeTuiMsgByVersion(String gtVersion) {
        // A version that strIsEmpty treats as empty never passes, so the message is not shown.
        if (com.cj.dropshipping.utils.CommonUtils.strIsEmpty(gtVersion)) {
            return false;
        }

        String compareV = CommonUtils.getAppVersionName(DropShippingApplication.getInstance());
        int result = 0;
        int minLength = 0;
        // The -1 limit keeps trailing empty segments, and empty segments count as 0, so "2.9."
        // splits into 2, 9 and "" and compares like 2.9.0. A non-numeric segment makes
        // Integer.parseInt throw NumberFormatException.
        String[] v1 = gtVersion.split("\\.", -1);
        String[] v2 = compareV.split("\\.", -1);
        minLength = Math.min(v1.length, v2.length);
        result = v1.length - v2.length;
        for (int i = 0; i < minLength; i++) {
            int v1Num;
            if ("".equals(v1[i])) {
                v1Num = 0;
            } else {
                v1Num = Integer.parseInt(v1[i]);
            }
            int v2Num;
            if ("".equals(v2[i])) {
                v2Num = 0;
            } else {
                v2Num = Integer.parseInt(v2[i]);
            }
            // The first differing segment decides the result. For example, "2.8.10" against
            // "2.9.0" gives 8 - 9 = -1, so the method returns true, while "3" against "2.9.0"
            // gives 1 and false.
            int diff = v1Num - v2Num;
            if (diff != 0) {
                result = diff;
                break;
            }
        }
        return result <= 0;
    }


    /**
     * Registers the push client id for this device, sending the Android id as deviceId and system
     * "3". Only the base observer handles the response.
     */
    public void saveOrUpdateAppClient(String clientId) {
        StringKeyValueHashMap mapSave = new StringKeyValueHashMap().addParam("userSystem", "1").addParam("system", TextUtils.equals("google", "google") ? "3" : "2").addParam("appType", "2").addParam("appVersion", "2.9.0").addParam("deviceId", com.cj.dropshipping.utils.CommonUtils.getAndoirdId()).addParam("appToken", clientId);

        addSubscribe(getModel().saveOrUpdateAppClient(mapSave).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse bean) {
                super.onNext(bean);
            }
        }));
    }

    /**
     * Same request as saveOrUpdateAppClient except that system is "4".
     */
    public void saveOrUpdateAppClientFcm(String clientId) {
        StringKeyValueHashMap mapSave = new StringKeyValueHashMap().addParam("userSystem", "1").addParam("system", "4").addParam("appType", "2").addParam("appVersion", "2.9.0").addParam("deviceId", com.cj.dropshipping.utils.CommonUtils.getAndoirdId()).addParam("appToken", clientId);
        addSubscribe(getModel().saveOrUpdateAppClient(mapSave).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse bean) {
                super.onNext(bean);
            }
        }));
    }

    //消息记录接口
    public void updateRecordStatusNew(String msgId, String taskUserId) {

        // Reads the user id without a login check, so the caller must make sure user info is
        // present.
        StringKeyValueHashMap mapSave = new StringKeyValueHashMap();
        mapSave.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mapSave.addParam("countType", "2");
        mapSave.addParam("pushId", msgId);
        mapSave.addParam("messageType", "2");

        mapSave.addParam("deviceId", com.cj.dropshipping.utils.CommonUtils.getAndoirdId());

        // taskUserId is sent only when it is non-empty; otherwise the key is omitted.
        if (!TextUtils.isEmpty(taskUserId)) {
            mapSave.addParam("taskUserId", taskUserId);
        }
        // Unlike the other calls, this map is serialized with Gson rather than toJsonString.
        addSubscribe(getModel().taskUserCount(new Gson().toJson(mapSave)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse bean) {
                super.onNext(bean);
            }
        }));
    }

    /**
     * Sends the stored referrer for the current user. The referrer is marked as added locally only
     * when the server's data reports isRegisterSourceFlag.
     */
    public void addUserSource() {
        StringKeyValueHashMap mapSave = new StringKeyValueHashMap();
        mapSave.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mapSave.addParam("referrer", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        addSubscribe(getModel().addUserSource(mapSave.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AddUserSourceResponse>(mView, false) {
                    @Override
                    public void onNext(AddUserSourceResponse response) {
                        super.onNext(response);
                        if (response != null && response.getData() != null) {
                            if (response.getData().isRegisterSourceFlag()) {
                                UserDataManager.instance().saveIsAddedReferrer();
                            }
                        }
                    }
                }));
    }

    public void removeConfig() {
        // Sends the fixed key/value pair platform=L. Only the base observer handles the response.
        StringKeyValueHashMap mapSave = new StringKeyValueHashMap().addParam("key", "platform").addParam("value", "L");
        addSubscribe(getModel().removeConfig(mapSave).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse bean) {
                super.onNext(bean);
            }
        }));
    }

    /**
     * Applies the remote default config to global settings, then always calls updateUsa so the
     * view can reflect the new values.
     */
    public void getDefaultJson() {
        addSubscribe(getModel().getDefaultJson().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<DefaultJsonBean>(mView, false) {
            @Override
            public void onNext(DefaultJsonBean bean) {
                super.onNext(bean);
                if (bean.getHosts() != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(bean.getHosts().getFull())) {
                    // New host URLs are appended to ImageLoader's shared list only when not
                    // already present, so repeated calls never add duplicates.
                    for (String url : bean.getHosts().getFull()) {
                        if (!ImageLoader.getOssUrlList().contains(url)) {
                            ImageLoader.getOssUrlList().add(url);
                        }
                    }
                }
                // A zero or negative value keeps the current video load time.
                if (bean.getL() != null && bean.getL().getVspt() > 0) {
                    Constants.videoLoadTime = bean.getL().getVspt();
                }

                if (bean.getHosts() != null && !TextUtils.isEmpty(bean.getHosts().getUnsafe())) {
                    Constants.UN_SAFE_URL = bean.getHosts().getUnsafe();
                }

                long currentTime = System.currentTimeMillis();
                // The tax banner is cleared on every response and re-enabled only inside the time
                // window. For example, with sts = 100, ets = 200 and now = 150, it is shown if the
                // title is non-empty. The title and URL keep their earlier values when the banner
                // stays hidden.
                Constants.IS_SHOW_USA_TAX = false;
                DefaultJsonBean.BIndex bIndex = bean.getB();
                if (bIndex != null && bIndex.getSts() < currentTime && bIndex.getEts() > currentTime) {
                    if (!TextUtils.isEmpty(bIndex.getT())) {
                        Constants.IS_SHOW_USA_TAX = true;
                        Constants.IS_SHOW_USA_TAX_TITLE = bIndex.getT();
                        Constants.IS_SHOW_USA_TAX_URL = bIndex.getL();
                    }
                }

                mView.updateUsa();
            }
        }));
    }

    /**
     * Checks the version JSON for entries whose flavor list contains "google". The first forced
     * entry needing an update wins and returns. Recommended entries are checked only when no
     * forced one applies.
     */
    public void getVersionJson() {
        addSubscribe(getModel().getVersionJson().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<AppVersionResponse>(mView, false) {
            @Override
            public void onNext(AppVersionResponse appVersionResponse) {
                super.onNext(appVersionResponse);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(appVersionResponse.getForce())) {
                    for (CheckVersionBean.ResultBean.UpdateBean updateBean : appVersionResponse.getForce()) {
                        if (updateBean != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor()) && updateBean.getFlavor().contains("google")) {
                            if (CommonUtils.needUpdateVersion(updateBean.getVersion(), "2.9.0")) {
                                mView.showNeedUpdateView(true, updateBean.getVersion(), updateBean.getDesc());
                                return;
                            }
                        }
                    }
                }

                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(appVersionResponse.getRecommend())) {
                    for (CheckVersionBean.ResultBean.UpdateBean updateBean : appVersionResponse.getRecommend()) {
                        if (updateBean != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor()) && updateBean.getFlavor().contains("google")) {
                            if (CommonUtils.needUpdateVersion(updateBean.getVersion(), "2.9.0")) {
                                mView.showNeedUpdateView(false, updateBean.getVersion(), updateBean.getDesc());
                                return;
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Constants.IS_INSIDE works as a three-state cache. When it is null, the server is asked; when
     * true, checkWebsite runs; when false, nothing happens.
     */
    public void isChinaIP() {
        if (Constants.IS_INSIDE != null) {
            if (Constants.IS_INSIDE) {
                checkWebsite();
            }
        } else {
            addSubscribe(getModel().isChinaIP().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView, false) {
                @Override
                public void onNext(BaseObjectResponse bean) {
                    super.onNext(bean);
                    if (mView == null) {
                        return;
                    }
                    // A failed call or a non-Boolean result also caches false, so later calls skip
                    // the request.
                    if (bean.bResponseSuccess() && bean.getResult() instanceof Boolean) {
                        if ((Boolean) bean.getResult()) {
                            Constants.IS_INSIDE = true;
                            checkWebsite();
                        } else {
                            Constants.IS_INSIDE = false;
                        }
                    } else {
                        Constants.IS_INSIDE = false;
                    }
                }

                // An error leaves IS_INSIDE null, so the next call tries the request again.
                @Override
                public void onError(Throwable e) {
                }
            }));
        }
    }

    /**
     * Same scan as getVersionJson but for the "website" flavor. It also passes the entry's URL to
     * the four-argument showNeedUpdateView.
     */
    public void checkWebsite() {
        addSubscribe(getModel().getVersionJson().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<AppVersionResponse>(mView, false) {
            @Override
            public void onNext(AppVersionResponse appVersionResponse) {
                super.onNext(appVersionResponse);
                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(appVersionResponse.getForce())) {
                    for (CheckVersionBean.ResultBean.UpdateBean updateBean : appVersionResponse.getForce()) {
                        if (updateBean != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor()) && updateBean.getFlavor().contains("website")) {
                            if (CommonUtils.needUpdateVersion(updateBean.getVersion(), "2.9.0")) {
                                mView.showNeedUpdateView(true, updateBean.getVersion(), updateBean.getDesc(), updateBean.getUrl());
                                return;
                            }
                        }
                    }
                }

                if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(appVersionResponse.getRecommend())) {
                    for (CheckVersionBean.ResultBean.UpdateBean updateBean : appVersionResponse.getRecommend()) {
                        if (updateBean != null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor()) && updateBean.getFlavor().contains("website")) {
                            if (CommonUtils.needUpdateVersion(updateBean.getVersion(), "2.9.0")) {
                                mView.showNeedUpdateView(false, updateBean.getVersion(), updateBean.getDesc(), updateBean.getUrl());
                                return;
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * Saves the country list only when the response succeeds and the list is non-empty, so an
     * empty reply never overwrites the stored list. Errors are ignored.
     */
    public void getAllCountry() {
        addSubscribe(getModel().getCountryJson().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
            @Override
            public void onNext(GetCountryListResponse response) {
                if (mView == null) {
                    return;
                }
                if (response.bResponseSuccess() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(response.getData())) {
                    moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveCountryList(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Persists the name map whenever the response is non-null. An empty map is still saved, and
     * errors are ignored.
     */
    public void getShowNameMap() {
        addSubscribe(getModel().getShowNameMap().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<HashMap<String, String>>(mView) {
            @Override
            public void onNext(HashMap<String, String> bean) {
                super.onNext(bean);
                if (mView == null) {
                    return;
                }

                if (bean != null) {
                    moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveShowNameMap(bean);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
