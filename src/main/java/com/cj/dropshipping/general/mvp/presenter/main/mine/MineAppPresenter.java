/*
 * Fetches the data for the account page and keeps the shared account state in step with it.
 * getMineInfo is the entry point: on success it updates the view, writes the profile into SPHelper
 * and UserDataManager, and then starts getSourcingCount and getSalesLevel. getSourcingCount in
 * turn calls queryPlatformAuthor while Constants.ALL_STORE_TYPE is still null, and
 * queryPlatformAuthor fills the static store-type lists in Constants. The COGS methods cache their
 * settings in SPHelper, and updateCogs ends by calling queryCogs. getMineInfo, getSourcingCount
 * and getWalletInfo call getDataFinish on failure so the view can end its refresh.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumLoginInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSalesLevelResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.MineContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.QueryCogsResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class MineAppPresenter extends BaseAppPresenter<MineContract.View> implements MineContract.Presenter {
    /**
     * The view is updated only when the result list has at least one entry. An empty or null list,
     * or an unsuccessful response, ends the refresh through getDataFinish instead, and every later
     * line reads element 0 of that list.
     */
    public void getMineInfo() {
        addSubscribe(getModel().postMineInfo().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {
            @Override
            public void onNext(UserInfoBean bean) {
                super.onNext(bean);
                if (bean.bResponseSuccess() && bean.getResultBean() != null && bean.getResultBean().size() > 0) {
                    mView.showMineInfo(!CommonUtils.listIsEmpty(bean.getResultBean()) ? bean.getResultBean().get(0) : null);
                    // These follow-up requests start only after a successful profile load, so the
                    // sourcing count, sales level and, through getSourcingCount, the platform
                    // types are not requested from here when the profile fails.
                    getSourcingCount();
                    getSalesLevel();

                    SPHelper.getSpHelper().saveBShowGlasses(bean.getResultBean().get(0).bShowGlasses());
                    SPHelper.getSpHelper().saveCjNum(bean.getResultBean().get(0).getNum());

                    UserDataManager.instance().getUserInfo().setUserHeadImg(bean.getResultBean().get(0).getImg());

                    // This is read before the overwrite on the next line. Afterwards the local
                    // email would already hold the server value, and the check further down could
                    // no longer tell that it was empty before this response.
                    boolean localEmailEmpty = TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail());
                    UserDataManager.instance().getUserInfo().setEmail(bean.getResultBean().get(0).getEMAIL());
                    UserDataManager.instance().getUserInfo().setCompanyName(bean.getResultBean().get(0).getCompanyName());

                    // The token is re-read from the account preferences, and the full profile bean
                    // is stored only when that token is non-empty.
                    Constants.token = UserDataManager.instance().getAccountSPHelper().getToken();
                    if (!TextUtils.isEmpty(Constants.token)) {
                        UserDataManager.instance().setUserInfoBeanFull(bean.getResultBean().get(0));
                    }
                    //如果新数据status是3，就不再更新
                    if (UserDataManager.instance().bNotVerifiedEmail() && bean.getResultBean().get(0).getSTATUS() != 3) {
                        UserDataManager.instance().getUserInfo().setStatus(String.valueOf(bean.getResultBean().get(0).getSTATUS()));
                        UserDataManager.instance().getUserInfoFull().setSTATUS(bean.getResultBean().get(0).getSTATUS());
                        UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                        EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                    }
                    // Runs only when the email was empty before this response and the server now
                    // has one. It also sets the email on the full profile, persists the data and
                    // posts the same sticky event as the status branch, so one response can post
                    // it twice.
                    if (localEmailEmpty && !TextUtils.isEmpty(bean.getResultBean().get(0).getEMAIL())) {
                        UserDataManager.instance().getUserInfo().setEmail(bean.getResultBean().get(0).getEMAIL());
                        UserDataManager.instance().getUserInfo().setCompanyName(bean.getResultBean().get(0).getCompanyName());
                        UserDataManager.instance().getUserInfoFull().setEMAIL(bean.getResultBean().get(0).getEMAIL());
                        UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                        EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                    }
                } else {
                    mView.getDataFinish();
                }
            }

            // super.onError is not called here, so only getDataFinish runs on a transport error.
            @Override
            public void onError(Throwable e) {
                mView.getDataFinish();
            }
        }));
    }

    /**
     * Sends an empty parameter map. Unlike getMineInfo, it calls getDataFinish after a successful
     * response as well as after a failed one.
     */
    private void getSourcingCount() {
        HashMap<String, Object> params = new HashMap<>();
        addSubscribe(getModel().allSourceCount(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // The result string is parsed as a double and cast to int, which truncates: "12.7"
                // shows 12. A result that canParseDouble rejects leaves the shown count unchanged.
                if (response.bResponseSuccess() && response.getResult() != null && CommonUtils.canParseDouble(response.getResult())) {
                    mView.showMineInfoAmountCount((int) Double.parseDouble(response.getResult()));
                }
                mView.getDataFinish();
                // Platform types are queried only while the static list is still null. Once
                // queryPlatformAuthor has matched at least one store type, later refreshes skip
                // it; if it matched none, the list stays null and the query repeats on the next
                // refresh.
                if (Constants.ALL_STORE_TYPE == null){
                    queryPlatformAuthor();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getDataFinish();
            }
        }));
    }

    public void getWalletInfo() {
        addSubscribe(getModel().getWalletInfo().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<WalletInfoResponse>(mView) {
            @Override
            public void onNext(WalletInfoResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess() && response.getData()!=null) {
                    mView.showWalletInfo(response.getData());
                } else {
                    // The server message is toasted only when strIsEmptyOrNullCharacter rejects it
                    // as empty, and getDataFinish is called either way.
                    if (!CommonUtils.strIsEmptyOrNullCharacter(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    }
                    mView.getDataFinish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getDataFinish();
            }
        }));
    }

    /**
     * Nothing reaches the view, because the settings are only cached in SPHelper. isOpen equal to
     * 1 maps to true and any other value to false. A null threshold is stored as an empty string
     * rather than skipped, which clears any threshold stored earlier.
     */
    public void queryCogs(){
        addSubscribe(getModel().queryCogs().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<QueryCogsResponse>(mView) {
            @Override
            public void onNext(QueryCogsResponse response) {
                if (response.bResponseSuccess() && response.getData()!=null) {
                    SPHelper.getSpHelper().saveShowOrderCogs(response.getData().getIsOpen()==1);
                    SPHelper.getSpHelper().saveShowOrderCogsType(response.getData().getProcessType());
                    if (response.getData().getCogsThreshold()!=null) {
                        SPHelper.getSpHelper().saveShowOrderCogsHold(response.getData().getCogsThreshold().toString());
                    } else {
                        SPHelper.getSpHelper().saveShowOrderCogsHold("");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    // Turns the COGS check on with default settings, then reloads them
    public void updateCogs() {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("cogsThreshold", 0.3);
        params.put("processType", 2);
        params.put("isOpen", 1);
        addSubscribe(getModel().updateCogs(new Gson().toJson(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        // The reload runs on any response, without checking bResultSuccess, so the
                        // cached settings reflect whatever the server reports afterwards.
                        queryCogs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    /**
     * Status code 607 is kept apart from other failures and leads to showTopicAttentionView
     * instead of the error toast. A successful response with null data also falls through to that
     * check.
     */
    public void getForumLoginInfo() {
        mView.showLoading();
        addSubscribe(getModel().judgeTopicFollow().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ForumLoginInfoBean>(mView) {
            @Override
            public void onNext(ForumLoginInfoBean bean) {
                super.onNext(bean);
                mView.hideLoading();
                if (bean.bResponseSuccess() && bean.getData() != null) {
                    UserDataManager.instance().setForumLoginInfoBean(bean.getData());
                    mView.showGetForumInfoOkView();
                    UserDataManager.instance().getAccountSPHelper().saveMineForumLoginInfo(bean.getData());
                    if (bean.getData().getSettingData()!=null) {
                        // Locale.ROOT keeps upper-casing independent of the device language, so
                        // "id" becomes "ID" even under a Turkish locale, where the default rules
                        // would give a dotted capital I.
                        UserDataManager.instance().getAccountSPHelper().put("languageName",bean.getData().getSettingData().getLanguageName().toUpperCase(Locale.ROOT));
                        UserDataManager.instance().getAccountSPHelper().put("translateName",bean.getData().getSettingData().getTranslateName().toUpperCase(Locale.ROOT));
                    }
                } else if (bean.getStatusCode() == 607) {
                    mView.showTopicAttentionView();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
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
     * Sends the current user id from UserDataManager. Only bResponseSuccess is checked, so
     * showSalesLevel receives the result even when it is null.
     */
    public void getSalesLevel() {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("userId", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel().getSalesLevel(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<MineSalesLevelResponse>(mView) {
            @Override
            public void onNext(MineSalesLevelResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess()) {
                    mView.showSalesLevel(response.getResult());
                } else {
                    mView.showSalesLevelFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showSalesLevelFailed();
            }
        }));
    }

    public void getShopAuthReminder() {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Only a successful response with a non-empty list reaches the view. Failures and errors
        // are dropped with no callback, so the view keeps whatever it showed before.
        addSubscribe(getModel().getShopAuthReminder(params).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<LazadaTokenRemindResponse>(mView) {
            @Override
            public void onNext(LazadaTokenRemindResponse response) {
                super.onNext(response);
                if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                    mView.showLazadaShope(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * Sends the JSON of an empty parameter map. The lists live in static fields of Constants, so
     * results pile up across calls and duplicates are filtered by contains checks rather than by
     * clearing the lists.
     */
    public void queryPlatformAuthor() {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        addSubscribe(getModel().queryPlatformAuthor(params.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView,false) {
            @Override
            public void onNext(QueryPlatformResponse response) {
                super.onNext(response);
                // If the view is null, the response is dropped and none of the static lists
                // change.
                if (mView == null) {
                    return;
                }
                if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                    List<QueryPlatformResponse.DataDTO> data = response.getData();
                    List<String> localAllStoreType = StoreDataManager.getLocalAllStoreType();

                    // ALL_STORE_TYPE_ERP gets every server platform with businessType 0,
                    // lowercased, whether or not isShow is set and whether or not the type exists
                    // locally.
                    if (Constants.ALL_STORE_TYPE_ERP == null) {
                        Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                    }
                    for (QueryPlatformResponse.DataDTO dataDTO : data) {
                        if (dataDTO.getBusinessType() == 0 && !Constants.ALL_STORE_TYPE_ERP.contains(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                            Constants.ALL_STORE_TYPE_ERP.add(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT));
                        }
                        // The server type is compared against the local name ignoring case. For
                        // example, local "Xyz" matches both "xyz" and "Xyz".
                        for (String storeType : localAllStoreType) {
                            if (dataDTO.isIsShow() && storeType.equalsIgnoreCase(dataDTO.getShopPlatformType())) {
                                // ALL_STORE_TYPE and ALL_STORE_TYPE_LOWER are created together on
                                // the first match. The first keeps the local spelling and the
                                // second its lowercase form: a shown server entry "ABC" against
                                // local "Abc" adds "Abc" to the first and "abc" to the second.
                                if (Constants.ALL_STORE_TYPE == null) {
                                    Constants.ALL_STORE_TYPE = new ArrayList<>();
                                    Constants.ALL_STORE_TYPE_LOWER = new ArrayList<>();
                                }
                                if (!Constants.ALL_STORE_TYPE.contains(storeType)) {
                                    Constants.ALL_STORE_TYPE.add(storeType);
                                }
                                if (!Constants.ALL_STORE_TYPE_LOWER.contains(storeType.toLowerCase(Locale.ROOT))) {
                                    Constants.ALL_STORE_TYPE_LOWER.add(storeType.toLowerCase(Locale.ROOT));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }
}
