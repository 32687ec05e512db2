/*
 * Loads the service-guide category list from a bundled JSON asset, parses it with Gson and shows
 * it on the view. The list is kept in a static field so that later calls skip the asset read. The
 * read and parse run inside an Observable created after RxUtils.createData(true), with threading
 * applied by rxSchedulerHelper. Loading is hidden on both success and error.
 */
package com.cj.dropshipping.general.mvp.presenter.main;

import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;
import com.cj.dropshipping.general.mvp.contract.main.HomeServiceGuideContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import moudle.cj.common.utils.RxUtils;

public class HomeServiceGuidePresenter extends HomeServiceGuideContract.AbsHomeServiceGuidePresenter {

    //our service guide right sub category
    private static List<OurServiceBean> mOurServiceList;

    @Override
    public void getCategoryData() {
        //get category service list data
        if (CommonUtils.listIsEmpty(mOurServiceList)) {
            // An empty or null cache counts as not loaded, so the asset is read again. The cache
            // is static, so every instance of this presenter shares it.
            mView.showLoading();
            addSubscribe(RxUtils.createData(true)
                    .flatMap(aBoolean -> Observable.create((ObservableOnSubscribe<List<OurServiceBean>>) e -> {
                        String jsonStr1 = CommonUtils.getAssetsString(DropShippingApplication.getInstance(),
                                "service_guide/our_services.json");
                        List<OurServiceBean> categoryList = new Gson().fromJson(jsonStr1, new TypeToken<List<OurServiceBean>>() {
                        }.getType());

                        // Emits only if the subscriber has not disposed, but completes either way.
                        if (!e.isDisposed()) {
                            e.onNext(categoryList);
                        }
                        e.onComplete();
                    }))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(mOurServiceList1 -> {
                        mView.hideLoading();
                        mOurServiceList = mOurServiceList1;
                        mView.showOurServiceData(mOurServiceList);
                    }, throwable -> {
                        mView.hideLoading();
                        Logger.e(throwable, "HomeServiceGuidePresenter getCategoryData error~");
                    }));
        } else {
            mView.showOurServiceData(mOurServiceList);
        }
    }
}
