/*
 * Reads and changes the user's tracking type setting. Both methods show loading and send a map to
 * the model. On a successful response with a non-empty typeEnum, they pass that value to showType.
 * The update decodes the same response type as the read, so the view shows the value the server
 * returns rather than the one requested. Errors only hide the loading indicator.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.UserTrackingTypeResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.UpdateTrackingContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class UpdateTrackingPresenter extends BaseAppPresenter<UpdateTrackingContract.View> implements UpdateTrackingContract.Presenter {


    public void getUserTrackingType() {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        addSubscribe(getModel().getUserTrackingType(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserTrackingTypeResponse>(mView, false) {
            @Override
            public void onNext(UserTrackingTypeResponse response) {
                super.onNext(response);
                mView.hideLoading();
                // A successful response with null data or an empty typeEnum leaves the view's
                // current type unchanged.
                if (response.bResponseSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getTypeEnum())) {
                    mView.showType(response.getData().getTypeEnum());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }
        }));
    }

    public void updateUserTrackingType(String typeEnum) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // typeEnum is sent under the key "typeEnum" without any check here for null or empty
        // values.
        map.put("typeEnum", typeEnum);
        addSubscribe(getModel().updateUserTrackingType(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserTrackingTypeResponse>(mView, false) {
            @Override
            public void onNext(UserTrackingTypeResponse response) {
                super.onNext(response);
                mView.hideLoading();
                // The view is set from the server's returned type, not from the typeEnum argument.
                // If the server returns no type, the view keeps its previous display.
                if (response.bResponseSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getTypeEnum())) {
                    mView.showType(response.getData().getTypeEnum());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }
        }));
    }
}
