/*
 * Loads, refreshes, edits and saves the shop's mappings between shipping types and logistics ways,
 * driving the mapping list view. On each load, the editable input fields of every row are filled
 * from the stored values, and rows without a server id get a random markId. saveLogisticsMapping
 * copies the inputs back into the stored fields before it sends them. reGetDataList reloads and
 * computes a DiffUtil result off the main thread against the list the view currently shows.
 * doSelectCJShippingByData uses the id or markId to find the row that receives a chosen CJ
 * logistics way.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.authorization;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserShippingMethodMappingResponse;
import com.cj.dropshipping.dataCore.bean.request.UserShippingMethodMappingRequest;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ShippingMethodSettingPresenter extends AuthorizationContract.AbsShippingMethodSettingPresenter {

    @Override
    public void initDataList(String shopId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("accountId", UserDataManager.instance().getUserInfo().getId())
                .addParam("shopId", shopId);
        // The doOnNext step prepares each row before the observer sees the response.
        addSubscribe(getModel().getLogisticsMappingData(map)
                .doOnNext(response -> {
                    if (response.bResponseSuccess()) {
                        if(null != response.getData()){
                            for (UserShippingMethodMappingResponse.DataBean bean : response.getData()) {
                                if (bean != null) {
                                    //用当前值初始化输入框绑定的字段
                                    bean.setInputShippingType(bean.getShippingType());
                                    // Input fields start equal to the stored values, so an
                                    // unedited row needs no write-back when saved.
                                    bean.setInputLogisticsWay(bean.getLogisticsWayNameen());
                                    // A row with an empty id gets a fresh random markId on each
                                    // load. This lets doSelectCJShippingByData still find the row,
                                    // although the markId changes with every reload.
                                    if (bean.getId().isEmpty()) {
                                        bean.setMarkId(UUID.randomUUID().toString());
                                    }
                                }
                            }
                        }
                    }
                }).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserShippingMethodMappingResponse>(mView) {
                    @Override
                    public void onNext(UserShippingMethodMappingResponse res) {
                        super.onNext(res);
                        if (res.bResponseSuccess()) {
                            if (!CommonUtils.listIsEmpty(res.getData())) {
                                mView.showRefreshData(res.getData());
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
                        // Called after every delivered response; onError calls it too, before
                        // showing the error view.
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
     * 重新读接口，在新线程中计算新旧列表的差异，
     * 回主线程按差异刷新列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void reGetDataList(String shopId, List<UserShippingMethodMappingResponse.DataBean> oldList) {

        // The loading indicator is hidden in three places: when the filter rejects a failed
        // response, in the success consumer, and in the error consumer.
        mView.showLoading();

        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("accountId", UserDataManager.instance().getUserInfo().getId())
                .addParam("shopId", shopId);
        addSubscribe(getModel().getLogisticsMappingData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // The filter runs on the main thread, so it can show toasts. A failed response
                    // is dropped here and nothing reaches the subscriber, which is why the loading
                    // indicator is hidden at this point.
                    Logger.e("ShippingMethodSettingPresenter reGetDataList filter: " + response.bResponseSuccess());
                    if (!response.bResponseSuccess()) {
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            toastErrorMsg(response.getMessage());
                        } else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }
                    return response.bResponseSuccess();
                })
                .observeOn(Schedulers.newThread())
                .flatMap((Function<UserShippingMethodMappingResponse, ObservableSource<UserShippingMethodMappingResponse.DataBean>>) response -> Observable.fromIterable(response.getData()))
                .map(bean -> {
                    // The same row preparation as initDataList, applied to each row emitted by
                    // fromIterable on a new thread, before toList gathers the rows back into one
                    // list.
                    bean.setInputShippingType(bean.getShippingType());
                    bean.setInputLogisticsWay(bean.getLogisticsWayNameen());
                    if (bean.getId().isEmpty()) {
                        bean.setMarkId(UUID.randomUUID().toString());
                    }
                    return bean;
                }).toList().toObservable()
                .map(newList -> {
                    Logger.e("ShippingMethodSettingPresenter reGetDataList newList: " + newList.size());
                    // DiffUtil compares the view's current list with the reloaded one on the new
                    // thread. The pair is then handed to the main thread, so the adapter can apply
                    // the changes instead of redrawing the whole list.
                    DiffUtil.DiffResult difResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            // The size methods return 0 for an empty list, so DiffUtil never asks
                            // for a position in that list. The substitute beans created in the
                            // comparison methods are a fallback for that case.
                            return CommonUtils.listIsEmpty(oldList) ? 0 : oldList.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return CommonUtils.listIsEmpty(newList) ? 0 : newList.size();
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

                            UserShippingMethodMappingResponse.DataBean oldBean = CommonUtils.listIsEmpty(oldList) ? new UserShippingMethodMappingResponse.DataBean() : oldList.get(oldItemPosition);
                            UserShippingMethodMappingResponse.DataBean newBean = CommonUtils.listIsEmpty(newList) ? new UserShippingMethodMappingResponse.DataBean() : newList.get(newItemPosition);

                            // Rows are the same item only when both have a non-empty, equal server
                            // id. A row without an id never matches anything, so DiffUtil treats
                            // it as removed and re-inserted.
                            return !TextUtils.isEmpty(oldBean.getId()) && !TextUtils.isEmpty(newBean.getId()) && TextUtils.equals(oldBean.getId(), newBean.getId());
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

                            UserShippingMethodMappingResponse.DataBean oldBean = CommonUtils.listIsEmpty(oldList) ? new UserShippingMethodMappingResponse.DataBean() : oldList.get(oldItemPosition);
                            UserShippingMethodMappingResponse.DataBean newBean = CommonUtils.listIsEmpty(newList) ? new UserShippingMethodMappingResponse.DataBean() : newList.get(newItemPosition);

                            // Contents are equal only when all five fields match. The input fields
                            // are not compared, so edits that were not saved do not count as a
                            // change.
                            return TextUtils.equals(oldBean.getShippingType(), newBean.getShippingType()) &&
                                    TextUtils.equals(oldBean.getLogisticsWayNameen(), newBean.getLogisticsWayNameen()) &&
                                    TextUtils.equals(oldBean.getLogisticsWayId(), newBean.getLogisticsWayId()) &&
                                    oldBean.getTyped() == newBean.getTyped() &&
                                    oldBean.isbLighted() == newBean.isbLighted();
                        }
                    });

                    // The new list travels with its diff, so the view replaces its data and
                    // dispatches the updates together.
                    return new Pair<>(newList, difResult);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newAndDifResult -> {
                    mView.hideLoading();
                    mView.showDiffUpdate(newAndDifResult.first, newAndDifResult.second);
                    Logger.e("ShippingMethodSettingPresenter reGetDataList succ: " + newAndDifResult.first.size());
                }, throwable -> {
                    // Errors from the request, the mapping or the diff end here and are only
                    // logged after the loading indicator is hidden.
                    mView.hideLoading();
                    Logger.e("ShippingMethodSettingPresenter reGetDataList : ", throwable);
                }));

    }

    @Override
    public void delLogisticsMapping(int position, String accountId, String shopId) {
        // Removal is only reported to the view by position; no request is sent from this method.
        mView.showSuccDel(position);
    }

    @Override
    public void saveLogisticsMapping(String flag, String shopId, List<UserShippingMethodMappingResponse.DataBean> list) {
        mView.showLoading();

        // Null entries are skipped here, but they stay in the list that is serialized.
        for (UserShippingMethodMappingResponse.DataBean bean : list) {
            if (bean != null) {
                //把输入框中的值写回要保存的字段
                if(!TextUtils.equals(bean.getShippingType(), bean.getInputShippingType())){
                    // The edited input values overwrite the stored fields, so the request carries
                    // what the user typed.
                    bean.setShippingType(bean.getInputShippingType());
                }
                if(!TextUtils.equals(bean.getLogisticsWayNameen(), bean.getInputLogisticsWay())){
                    bean.setLogisticsWayNameen(bean.getInputLogisticsWay());
                }
            }
        }
        UserShippingMethodMappingRequest request = new UserShippingMethodMappingRequest();
        request.setAccountId(UserDataManager.instance().getUserInfo().getId());
        request.setShopId(shopId);
        request.setLogisticList(list);

        // The Gson instance serializes only fields marked with @Expose, so only the annotated
        // fields of the request and its rows reach the server.
        addSubscribe(getModel().saveLogisticsMappingData(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request))
                .compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse res) {
                        super.onNext(res);
                        mView.hideLoading();
                        if (res.bResponseSuccess()) {
                            // On success the flag passed in goes back to the view unchanged,
                            // letting the caller tell apart what triggered the save.
                            ToastHelper.normal(getString(R.string.label_shipping_mapping_save_succ));
                            mView.showSuccSaved(flag);
                        } else {
                            if (!TextUtils.isEmpty(res.getMessage())) {
                                toastErrorMsg(res.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a network error only the loading indicator is hidden; the base
                        // observer handles anything else.
                        mView.hideLoading();
                    }
                }));
    }

    @SuppressLint("CheckResult")
    @Override
    public void doSelectCJShippingByData(String dataId, String logisticsWayId, String logisticsWayName, List<UserShippingMethodMappingResponse.DataBean> dataList) {

        // Writes the chosen CJ logistics way into the matching row, then tells the view which
        // position changed. A position of -1 means no row matched, and the view is not notified.
        addSubscribe(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {

            int itemPos = -1;
            for (int i = 0; i < dataList.size(); i++) {
                // A row matches on its server id or its local markId, so rows that have not been
                // saved yet can also be updated. Only the first match is changed.
                if (dataList.get(i) != null &&
                        (TextUtils.equals(dataId, dataList.get(i).getId())
                                || TextUtils.equals(dataId, dataList.get(i).getMarkId()))) {
                    itemPos = i;
                    //写入选中的CJ物流
                    dataList.get(i).setTyped(258);
                    // The way name goes into both the input field and the stored field, so the
                    // edit box shows it and a later save keeps it.
                    dataList.get(i).setLogisticsWayId(logisticsWayId);
                    dataList.get(i).setInputLogisticsWay(logisticsWayName);
                    dataList.get(i).setLogisticsWayNameen(logisticsWayName);
                    break;
                }
            }
            // Exactly one position is emitted, either the matched index or -1.
            emitter.onNext(itemPos);
            emitter.onComplete();
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(integer -> {
            if (integer > -1) {
                //刷新数据
                mView.showUpdateItemByCJLogistics(integer);
            }
        }, throwable -> Logger.e("doSelectCJShippingByData error：", throwable)));
    }
}
