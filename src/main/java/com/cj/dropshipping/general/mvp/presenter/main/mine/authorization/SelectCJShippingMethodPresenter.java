/*
 * Loads the CJ shipping methods available to the signed-in customer and sends them to the
 * selection view, with the configured default method pre-ticked. getCJLogisticsData does the first
 * load and caches the list in mData. search re-queries the server, passing the keyword as a
 * filter. A private local search matches the cached list instead, using an in-order character
 * match on the English names. setDefaultLogisticsName must be called before a load for the default
 * to be ticked, because both load paths read the field only when a response arrives.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.authorization;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserCJShippingMethodRepsonse;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class SelectCJShippingMethodPresenter extends AuthorizationContract.AbsSelectCJShippingMethodPresenter {

    /**
     * Cached full list from the last unfiltered load: set by getCJLogisticsData when the list is
     * non-empty and by search when the keyword is empty. The local search filters this list, so it
     * must be set before that search runs.
     */
    private List<UserCJShippingMethodRepsonse.DataBean> mData;
    /**
     * Compared with exact, case-sensitive equality against each item's English option name; null
     * or empty means no item is pre-selected.
     */
    private String defaultLogisticsName;

    /**
     * 设置默认选中 （当前配置的默认，肉眼可见 默认打勾）
     *
     * @param defaultLogisticsName 默认物流的英文名
     */
    public void setDefaultLogisticsName(String defaultLogisticsName) {
        this.defaultLogisticsName = defaultLogisticsName;
    }

    /**
     * Shared request path for search. The customer id is always sent, and logisticsName only when
     * the keyword is non-empty, so an empty keyword fetches the full list. The caller's observer
     * decides how to treat the response.
     */
    private void initData(BaseAppObserver<UserCJShippingMethodRepsonse> subscriber, CharSequence keyword) {

        Map<String, String> params = new HashMap<>(1);
        params.put("customerId", UserDataManager.instance().getUserInfo().getId());
        if (!CommonUtils.strIsEmpty(keyword)) {
            //关键字搜索直接走接口
            params.put("logisticsName", keyword.toString());
        }
        // The request runs on the IO scheduler and the observer is called on the main thread, so
        // the observer can touch mView directly.
        addSubscribe(getModel().getCJLogisticsList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber));
    }

    @Override
    public void getCJLogisticsData() {

        Map<String, String> params = new HashMap<>(1);
        params.put("customerId", UserDataManager.instance().getUserInfo().getId());

        addSubscribe(getModel().getCJLogisticsList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<UserCJShippingMethodRepsonse>(mView) {
                    @Override
                    public void onNext(UserCJShippingMethodRepsonse res) {
                        super.onNext(res);
                        // Success with a non-empty list refreshes the view and caches it. Success
                        // with an empty list shows the empty view and leaves the old mData as it
                        // was. Failure shows the server message, or the generic failure text when
                        // the message is empty.
                        if (res.bResponseSuccess()) {
                            if (!CommonUtils.listIsEmpty(res.getData())) {
                                mData = res.getData();

                                // Only the first item whose English name equals the default is
                                // flagged, because of the break. The flag is set on the bean
                                // object, so it also stays in mData.
                                if (!CommonUtils.strIsEmpty(SelectCJShippingMethodPresenter.this.defaultLogisticsName)) {
                                    for (UserCJShippingMethodRepsonse.DataBean DataBean : mData) {
                                        if (TextUtils.equals(SelectCJShippingMethodPresenter.this.defaultLogisticsName,
                                                DataBean.getOptionNameEn())) {
                                            Logger.e("find defaultLogisticsName The same:" + DataBean.getOptionNameEn());
                                            DataBean.setbSel(true);
                                            break;
                                        }
                                    }
                                }

                                mView.showRefreshData(mData);
                            } else {
                                mView.showEmptyView();
                            }
                        } else {
                            if (!TextUtils.isEmpty(res.getMessage())) {
                                toastErrorMsg(res.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                        // Called for every response, success or not, so the view can end its
                        // refresh state. onError does the same and then shows the error view.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getDataFinish();
                        mView.showError();
                    }
                }));
    }

    /**
     * 模糊匹配
     */
    private boolean matchWord(String targetStr, CharSequence regexStr) {
        //按字符拆分，字符之间用 .* 连接
        String[] matchChar = regexStr.toString().split("");
        // Builds a regex in which the keyword's characters appear in order with anything between
        // them. For example, "dhl" splits into d, h, l and becomes "d.*h.*l", which find() matches
        // anywhere in "dhl express".
        StringBuilder tmp = new StringBuilder();
        for (int index = 0; index < matchChar.length; index++) {
            if (!CommonUtils.strIsEmpty(matchChar[index])) {
                tmp.append(matchChar[index]);
            }
            // ".*" is added after every element except the last, even after an element that was
            // skipped as empty, so a leading empty split element only adds a harmless extra ".*".
            if(index != matchChar.length-1){
                tmp.append(".*");
            }
        }
        // find() searches for the pattern anywhere in the target rather than requiring a full
        // match, so the pattern needs no leading or trailing wildcard.
        return Pattern.compile(tmp.toString()).matcher(targetStr).find();
    }


    /**
     * 使用本地的列表数据 模糊查询
     */
    private void searchByOldData(CharSequence keyword) {

        // Filters mData off the main thread using the fuzzy match and delivers the result to the
        // view on the subscriber side. A non-empty list refreshes the view; an empty list shows
        // the empty view. Errors are only logged.
        addSubscribe(Observable.create((ObservableOnSubscribe<List<UserCJShippingMethodRepsonse.DataBean>>) emitter -> {
                    // An empty keyword returns the whole cached list unchanged.
                    if (CommonUtils.strIsEmpty(keyword)) {
                        emitter.onNext(mData);
                    } else {
                        List<UserCJShippingMethodRepsonse.DataBean> tmpList = new ArrayList<>(mData.size());
                        for (UserCJShippingMethodRepsonse.DataBean DataBean : mData) {
                            // The item's name and the trimmed keyword are both lower-cased with
                            // Locale.ROOT, so matching ignores case the same way on every device
                            // locale. Items with an empty English name are never matched.
                            if (!TextUtils.isEmpty(DataBean.getOptionNameEn()) && matchWord(DataBean.getOptionNameEn().toLowerCase(Locale.ROOT),
                                    keyword.toString().trim().toLowerCase(Locale.ROOT))) {
                                tmpList.add(DataBean);
                            }
                        }
                        emitter.onNext(tmpList);
                    }
                    emitter.onComplete();
                }).compose(RxUtils.rxSchedulerHelper())
                .subscribe(dataBeans -> {
                            if (!CommonUtils.listIsEmpty(dataBeans)) {
                                mView.showRefreshData(dataBeans);
                            } else {
                                mView.showEmptyView();
                            }
                        },
                        e -> Logger.e("SelectCJShippingMethodPresenter search: ", e)));
    }

    /**
     * 关键字搜索
     *
     * @param keyword 搜索关键字
     */
    @Override
    public void search(CharSequence keyword) {
        // Searches through the server instead of the local cache. Results get the same default
        // tick as the initial load.
        initData(new BaseAppObserver<UserCJShippingMethodRepsonse>(mView) {
                     @Override
                     public void onNext(UserCJShippingMethodRepsonse res) {
                         super.onNext(res);
                         if (res.bResponseSuccess() && !CommonUtils.listIsEmpty(res.getData())) {
                             List<UserCJShippingMethodRepsonse.DataBean> tmp = res.getData();
                             // The explicit null check repeats the guard already made by
                             // listIsEmpty on the enclosing line.
                             if (tmp != null && !CommonUtils.strIsEmpty(SelectCJShippingMethodPresenter.this.defaultLogisticsName)) {
                                 for (UserCJShippingMethodRepsonse.DataBean DataBean : tmp) {
                                     if (TextUtils.equals(SelectCJShippingMethodPresenter.this.defaultLogisticsName,
                                             DataBean.getOptionNameEn())) {
                                         DataBean.setbSel(true);
                                         break;
                                     }
                                 }
                             }
                             //无关键字，刷新list数据
                             if (CommonUtils.strIsEmpty(keyword)) {
                                 // Only a keyword-free result replaces the cache; filtered results
                                 // are shown but never stored, so mData keeps the full list for
                                 // later local searches.
                                 mData = tmp;
                             }
                             if (!CommonUtils.listIsEmpty(tmp)) {
                                 mView.showRefreshData(tmp);
                             } else {
                                 mView.showEmptyView();
                             }
                         } else {
                             // An unsuccessful response, or one with an empty list, shows the
                             // empty view with no error toast, unlike getCJLogisticsData.
                             mView.showEmptyView();
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         // Network errors also fall back to the empty view, and getDataFinish is
                         // not called on this path.
                         mView.showEmptyView();
                     }
                 }
                , keyword);
    }
}
