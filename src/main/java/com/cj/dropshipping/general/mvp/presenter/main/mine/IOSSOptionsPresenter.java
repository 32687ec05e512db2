/*
 * Loads and edits the signed-in user's IOSS settings and reports results to mView. Each public
 * method shows loading, builds a request from the user id in UserDataManager or from its
 * arguments, and runs it through RxUtils.rxSchedulerHelper under addSubscribe. Each observer hides
 * loading and then either hands data to the view or toasts the server message. When that message
 * is empty it toasts the generic request-failed string instead. Update and delete count as done
 * only when the response reports success and its result is a Boolean true.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.google.gson.Gson;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class IOSSOptionsPresenter extends IOSSSettingContract.AbsIOSSOptionsPresenter {

    /**
     * Fetches the user's current IOSS info. A success flag with null data is treated as a failure
     * and toasted, so showData never receives null.
     */
    @Override
    public void getData() {
        mView.showLoading();
        String strUserId = UserDataManager.instance().getUserInfo().getId();
        addSubscribe(getModel().getMineIossData(strUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineIOSSInfoResponse>(mView) {
                    @Override
                    public void onNext(MineIOSSInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showData(response.getData());
                        } else {
                            if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Uses the same endpoint as IOSSSelectedCountryPresenter.getData but gives the view only the
     * country name list. Unlike getData, it does not check whether the data is null.
     */
    public void getUnlinkedCountryList() {
        mView.showLoading();
        String strUserId = UserDataManager.instance().getUserInfo().getId();
        addSubscribe(getModel().getEnableMineIossCountry(strUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IOSSCountryResponse>(mView) {
                    @Override
                    public void onNext(IOSSCountryResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showEnabelCountryList(response.getCountryNameList());
                        } else {
                            if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Builds the JSON body from userId and iossType. iossSubType is added only when the type is
     * not NO_IOSS, and id only when strId is non-empty. For example, iossType equal to NO_IOSS
     * with a null strId sends just userId and iossType.
     */
    public void updateMineIOSSProperty(String strId, int iossType, int iossSubType) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap()
                .addParam("userId", UserDataManager.instance().getUserInfo().getId())
                .addParam("iossType", iossType);
        if (iossType != MineIOSSInfoResponse.DataInfo.IOSSType.NO_IOSS.getValue()) {
            stringKeyValueHashMap.addParam("iossSubType", iossSubType);
        }
        if (!TextUtils.isEmpty(strId)) {
            stringKeyValueHashMap.addParam("id", strId);
        }
        addSubscribe(getModel().updateMineIOSSProperty(stringKeyValueHashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        // bRes stays false unless the response reports success and its result is a
                        // Boolean. A non-Boolean result, such as the string "true", is therefore
                        // handled as a failure.
                        boolean bRes = false;
                        if (baseResponse.bResponseSuccess() && baseResponse.getResult() instanceof Boolean) {
                            bRes = (boolean) baseResponse.getResult();
                        }
                        if (bRes) {
                            ToastHelper.normalRectBg(R.string.label_shipping_mapping_save_succ);
                            // The requested type and subtype are passed back on both outcomes. On
                            // failure the view is told before the toast is shown.
                            mView.showSuccMineIOSSProperty(iossType, iossSubType);
                        } else {
                            mView.showFailedMineIOSSProperty(iossType, iossSubType);
                            if (!CommonUtils.strIsEmpty(baseResponse.getMessage())) {
                                toastErrorMsg(baseResponse.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // A transport error also ends in showFailedMineIOSSProperty, so the view
                        // gets a failure callback whether the server refused or the call failed.
                        // No toast is shown on this path here.
                        mView.showFailedMineIOSSProperty(iossType, iossSubType);
                    }
                })
        );
    }

    /**
     * Sends only the bean's id, as {"id": ...}. position never goes to the server and is only
     * handed back to showSuccDelItem on success.
     */
    public void delItem(int position, MineIOSSInfoResponse.DataInfo.ConfigurationListBean bean) {
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("id", bean.getId());
        addSubscribe(getModel().deleteMineIOSS(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        boolean bRes = false;
                        if (baseResponse.bResponseSuccess() && baseResponse.getResult() instanceof Boolean) {
                            bRes = (boolean) baseResponse.getResult();
                        }
                        if (bRes) {
                            mView.showSuccDelItem(position);
                        } else {
                            if (!CommonUtils.strIsEmpty(baseResponse.getMessage())) {
                                toastErrorMsg(baseResponse.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
}
