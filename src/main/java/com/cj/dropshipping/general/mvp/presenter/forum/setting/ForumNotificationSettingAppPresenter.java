/*
 * Loads and updates the current user's forum notification settings, and builds the list of
 * available languages. getSetting fetches the settings, keeps their id and user id in settingID
 * and userID, hands the response to the view and copies the language and translation names into
 * account preferences. updateSetting and settingLanguage send those stored ids back with the
 * changed values, so they depend on getSetting having succeeded first; until it has, both fields
 * are null. Each request is registered with addSubscribe and composed with
 * RxUtils.rxSchedulerHelper before its observer receives the result.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.setting;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumNotificationSettingBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.LanguagesInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumNotificationSettingContract;
import com.cj.dropshipping.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseCodeMsgResponse;
import moudle.cj.common.utils.RxUtils;

public class ForumNotificationSettingAppPresenter extends BaseAppPresenter<ForumNotificationSettingContract.View> implements ForumNotificationSettingContract.Presenter {


    // 论坛设置的ID与用户ID（self）
    String settingID, userID;


    public ForumNotificationSettingAppPresenter() {
    }

    /**
     * Sends one switch change: status is used as the parameter name and isCheck becomes "ON" or
     * "OFF". For example, status "s" with isCheck true sends s=ON alongside id and userId.
     */
    @Override
    public void updateSetting(String status, boolean isCheck) {
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("id", settingID)// 论坛设置的ID
                .addParam("userId", userID) // 通知指定的用户ID （self）
                .addParam(status, isCheck ? "ON" : "OFF");

        addSubscribe(getModel().updateForumUserSet(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseCodeMsgResponse>(mView) {

                    @Override
                    public void onNext(@NonNull BaseCodeMsgResponse stringBaseSourceResponse) {
                        // A successful response triggers nothing further: no view refresh and no
                        // local state change. On failure the server's message is shown, or the
                        // generic failed-update text when the response itself is null.
                        if (stringBaseSourceResponse != null && stringBaseSourceResponse.isSucc()) {


                        } else {
                            if (stringBaseSourceResponse != null) {
                                toastErrorMsg(stringBaseSourceResponse.getMsg());
                            } else {
                                toastErrorMsg(getString(R.string.toast_update_setting_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the base observer's error handling runs here; this request never
                        // showed loading, so there is nothing to hide.
                        super.onError(e);

                    }
                }));
    }


    /**
     * Updates the system language (sysl) and the translation language (transl). It returns without
     * a request when both are empty. Otherwise it omits whichever one is empty, so passing only
     * transl sends no languageName parameter at all.
     */
    public void settingLanguage(String sysl, String transl) {
        if (CommonUtils.strIsEmpty(sysl) && CommonUtils.strIsEmpty(transl)) return;
        // onNext does not hide this loading itself; it calls getSetting, whose own onNext hides
        // loading once the refreshed settings arrive.
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", settingID)
                .addParam("userId", userID);
        if (!CommonUtils.strIsEmpty(sysl)) {
            params.addParam("languageName", sysl);
        }
        if (!CommonUtils.strIsEmpty(transl)) {
            params.addParam("translateName", transl);
        }

        addSubscribe(getModel().updateForumUserSet(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseCodeMsgResponse>(mView) {

                    @Override
                    public void onNext(@NonNull BaseCodeMsgResponse stringBaseSourceResponse) {
                        // Settings are reloaded whether the update succeeded or not, so the view
                        // is handed the server's current values either way.
                        getSetting();
                        if (stringBaseSourceResponse != null && stringBaseSourceResponse.isSucc()) {
                            // Names are upper-cased with Locale.ROOT so the stored value does not
                            // depend on the device locale, matching the case getLanguages produces
                            // for its list.
                            if (!CommonUtils.strIsEmpty(sysl)) {
                                UserDataManager.instance().getAccountSPHelper().put("languageName", sysl.toUpperCase(Locale.ROOT));
                            }
                            if (!CommonUtils.strIsEmpty(transl)) {
                                UserDataManager.instance().getAccountSPHelper().put("translateName", transl.toUpperCase(Locale.ROOT));
                            }

                        } else {
                            if (stringBaseSourceResponse != null) {
                                toastErrorMsg(stringBaseSourceResponse.getMsg());
                            } else {
                                toastErrorMsg(getString(R.string.toast_update_setting_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Only the error path hides loading directly, because no getSetting
                        // refresh follows it.
                        mView.hideLoading();
                    }
                }));

    }


    /**
     * Fetches the settings without parameters. Its response supplies the id and userId that the
     * two update calls send back.
     */
    @Override
    public void getSetting() {
        mView.showLoading();

        addSubscribe(getModel().getForumUserSet()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumNotificationSettingBean>(mView) {

                    @Override
                    public void onNext(@NonNull ForumNotificationSettingBean foruminfoResponse) {
                        mView.hideLoading();
                        // There are three outcomes. Success with data updates the fields, the view
                        // and preferences. An explicit server failure shows its message. A null
                        // response, or a success with null data, shows the generic failed-update
                        // text.
                        if (foruminfoResponse != null && foruminfoResponse.isSucc() && foruminfoResponse.getData() != null) {

                            // These ids are replaced on every successful fetch, so later updates
                            // always target the most recently loaded settings.
                            settingID = foruminfoResponse.getData().getId();
                            userID = foruminfoResponse.getData().getUserId();

                            mView.showSetting(foruminfoResponse);

                            // 需要记下通知的本地与翻译
                            UserDataManager.instance().getAccountSPHelper().put("languageName", foruminfoResponse.getData().getLanguageName());
                            UserDataManager.instance().getAccountSPHelper().put("translateName", foruminfoResponse.getData().getTranslateName());
                        } else if (foruminfoResponse != null && !foruminfoResponse.isSucc()) {
                            toastErrorMsg(foruminfoResponse.getMsg());
                        } else {
                            toastErrorMsg(getString(R.string.toast_update_setting_failed));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mView.hideLoading();

                    }
                }));
    }

    /**
     * Callback for getLanguages; it receives the finished list in a single call.
     */
    public interface OnGetLanguagesListListener {
        void showAllLanguagesList(List<String> list);
    }

    /**
     * The flatMap, filter and map steps run on a new thread through observeOn. A failed or empty
     * response becomes an empty stream, blank entries are dropped and the rest are upper-cased.
     * toList then gathers them into one list, so the listener gets an empty list rather than
     * nothing when no languages come back. For example, data ["en", "", "fr"] yields ["EN", "FR"].
     */
    public void getLanguages(OnGetLanguagesListListener onGetLanguagesListListener) {
        addSubscribe(getModel().getLanguages()
                .observeOn(Schedulers.newThread())
                .flatMap((Function<LanguagesInfoResponse, ObservableSource<String>>) languagesInfoResponse -> {
                    if (languagesInfoResponse.bResponseSuccess() && !CommonUtils.listIsEmpty(languagesInfoResponse.getData())) {
                        return Observable.fromIterable(languagesInfoResponse.getData());
                    }
                    return Observable.empty();
                })
                .filter(s -> !CommonUtils.strIsEmpty(s))
                .map(s -> s.toUpperCase(Locale.ROOT))
                .toList()
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<List<String>>(mView) {
                    @Override
                    public void onNext(@NonNull List<String> strings) {
                        // super.onNext runs first; with a null listener the list is simply
                        // dropped.
                        super.onNext(strings);
                        if (onGetLanguagesListListener != null) {
                            onGetLanguagesListListener.showAllLanguagesList(strings);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                }));

    }
}
