/*
 * Fetches the countries available for IOSS and merges them with a caller-held cached list and a
 * list of selected alpha-2 codes before showing them. Either argument may be null to skip its
 * step.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class IOSSSelectedCountryPresenter extends IOSSSettingContract.AbsIOSSSelectCountryPresenter {

    public void getData(ArrayList<IOSSCountryResponse.CountryInfo> firstCacheList, List<String> selList) {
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
                            List<IOSSCountryResponse.CountryInfo> data = response.getData();
                            if (firstCacheList != null) {
                                List<IOSSCountryResponse.CountryInfo> temp = new ArrayList<>();
                                for (IOSSCountryResponse.CountryInfo info : firstCacheList) {
                                    boolean bSame = false;
                                    // A cached entry is dropped only if some server entry shares
                                    // its alpha-2 code and the cached entry's enName is non-empty.
                                    // For example, cached {DE, "Germany"} with DE in the response
                                    // is dropped, while cached {DE, ""} is kept and prepended.
                                    for (IOSSCountryResponse.CountryInfo info1 : data) {
                                        if (TextUtils.equals(info.getAlpha2Code(), info1.getAlpha2Code())) {
                                            if (!TextUtils.isEmpty(info.getEnName())) {
                                                bSame = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!bSame) {
                                        temp.add(info);
                                    }
                                }
                                if (temp.size() > 0) {
                                    // Cached-only entries are inserted at index 0 in their cached
                                    // order. For example, cached [X, Y] with response [A, B]
                                    // becomes [X, Y, A, B].
                                    data.addAll(0, temp);
                                }
                            }
                            if (selList != null) {
                                for (IOSSCountryResponse.CountryInfo info : data) {
                                    // Only entries with a non-empty enName whose code is in
                                    // selList are marked, and nothing here sets bSel to false. The
                                    // prepended items are the same objects as those in
                                    // firstCacheList, so marking them changes the caller's list
                                    // too.
                                    if (!TextUtils.isEmpty(info.getEnName()) && selList.contains(info.getAlpha2Code())) {
                                        info.setbSel(true);
                                    }
                                }
                            }
                            mView.showData(data);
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
}
