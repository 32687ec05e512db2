/*
 * Presenter behind a postage calculator screen, with every request going through getModel(), the
 * RxUtils scheduler helper and addSubscribe. The no-argument getData loads the calculator's
 * starting data and the property list together, and calc sends the parcel details the user entered
 * and hands back the freight quote. queryPlatformAuthor adds platform types into the static list
 * Constants.ALL_STORE_TYPE_ERP, which other code shares. getWholesaleOrderLogisticsEnquiryWeight
 * fetches a weight value for the view. Both getData and getTMSProperty call hideLoading when they
 * finish, so whichever request completes first ends the spinner.
 */
package com.cj.dropshipping.general.mvp.presenter.order.calc;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetTMSPropertyResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.order.calc.OrderPostageCalcContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderPostageCalcAppPresenter extends BaseProductLogisticPresenter<OrderPostageCalcContract.View>
implements OrderPostageCalcContract.Presenter{


    /**
     * Calls getData with a null shop type and area, then starts the property request right away
     * without waiting, so the two replies can arrive in either order.
     */
    public void getData() {
        getData(null, null);
        getTMSProperty();
    }


    public void getData(final String shopType, String area) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // sourceType is always sent empty here, while calc sends whatever the caller passes.
        params.put("sourceType", "");
        params.put("area", area);
        params.put("shopType", shopType);
        addSubscribe(getModel().getFreightStepOne(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightStepOneResponse>(mView, true) {
                    @Override
                    public void onNext(GetFreightStepOneResponse response) {
                        super.onNext(response);
                        // A failed reply and a successful reply with null data both lead to the
                        // empty state, and hideLoading runs in either case.
                        if(response.bResponseSuccess() && response.getData() != null) {
                            mView.showData(response.getData());
                        } else {
                            mView.showDataEmpty();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loading state; unlike calc, it shows no
                        // toast.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void calc(String shopType, String country, String weight,
                     String enName, String character, String area, String sourceType, String length,
                     String width, String height, String zip) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopType", shopType);
        params.put("country", country);
        params.put("weight", weight);
        params.put("enName", enName);
        params.put("character", character);
        params.put("area", area);
        params.put("sourceType", sourceType);
        params.put("length", length);
        params.put("width", width);
        params.put("height", height);
        params.put("zip", zip);
        // isEndWay is fixed at "0". customerCode is the logged-in user's id, and getUserInfo() is
        // dereferenced directly, so user info must be present or this throws.
        params.put("isEndWay", "0");
        params.put("customerCode", UserDataManager.instance().getUserInfo().getId());
        addSubscribe(getModel().getFreight(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetFreightResponse>(mView, false) {
                    @Override
                    public void onNext(GetFreightResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The whole response is passed on, even an unsuccessful one, so the view
                        // has to check success itself.
                        mView.showResult(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }

    public void getTMSProperty() {
        addSubscribe(getModel().getTMSProperty()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetTMSPropertyResponse>(mView, true) {
                    @Override
                    public void onNext(GetTMSPropertyResponse response) {
                        super.onNext(response);
                        List<GetFreightStepOneResponse.DataBean.PropetiesListBean> propList = response.getData();
                        List<GetFreightStepOneResponse.DataBean.PropetiesListBean> sortProp = new ArrayList<>();
                        // Filtering and sorting run only on success with a non-empty list;
                        // otherwise showTMSProperty is not called and the view keeps what it had.
                        if(response.bResponseSuccess() && !CommonUtils.listIsEmpty(propList)) {
                            // keep only enabled properties that have an English name
                            for (GetFreightStepOneResponse.DataBean.PropetiesListBean bean : propList) {
                                if(bean != null && bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getEnName())) {
                                    sortProp.add(bean);
                                }
                            }

                            // Sorts in ascending order of getSort(): sort values 3, 1, 2 come out
                            // as 1, 2, 3. Equal values return 0, and Collections.sort is stable,
                            // so those items keep their server order.
                            Collections.sort(sortProp, new Comparator<GetFreightStepOneResponse.DataBean.PropetiesListBean>() {
                                @Override
                                public int compare(GetFreightStepOneResponse.DataBean.PropetiesListBean o1, GetFreightStepOneResponse.DataBean.PropetiesListBean o2) {
                                    if (o2.getSort() > o1.getSort()) {
                                        return -1;
                                    } else if (o2.getSort() < o1.getSort()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            mView.showTMSProperty(sortProp);
                        }
                        // Runs even when nothing was shown, which ends the spinner that getData
                        // started.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void queryPlatformAuthor() {
        StringKeyValueHashMap hashMap = new StringKeyValueHashMap();
        hashMap.addParam("deviceType", "PC");
        addSubscribe(getModel().queryPlatformAuthor(hashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView, false) {
                    @Override
                    public void onNext(QueryPlatformResponse response) {
                        super.onNext(response);
                        // The view may already be detached by the time the reply arrives.
                        if(mView == null) {
                            return;
                        }
                        if(response.bResponseSuccess()
                                && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(response.getData())) {
                            // The list is static and created on first use, so entries build up
                            // across calls and screens.
                            if(Constants.ALL_STORE_TYPE_ERP == null) {
                                Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                            }
                            for (QueryPlatformResponse.DataDTO dto : response.getData()) {
                                // Only business type 0 counts. Lowercasing with Locale.ROOT avoids
                                // locale-specific case rules, and the contains check on the
                                // lowercased form keeps "ABC" and "abc" from both being added.
                                if(dto.getBusinessType() == 0
                                        && !Constants.ALL_STORE_TYPE_ERP.contains(dto.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                                    Constants.ALL_STORE_TYPE_ERP.add(dto.getShopPlatformType().toLowerCase(Locale.ROOT));
                                }
                            }
                            // Called once after the merge, and only when the reply succeeded with
                            // data.
                            mView.addERPTag();
                        }
                    }
                }));
    }

    public void getWholesaleOrderLogisticsEnquiryWeight() {
        addSubscribe(getModel().getWholesaleOrderLogisticsEnquiryWeight()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if(mView == null) {
                            return;
                        }
                        // A failed reply is ignored without a message, and the view gets the raw
                        // result.
                        if(response.bResponseSuccess()) {
                            mView.showBigWeight(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

}
