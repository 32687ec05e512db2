/*
 * Loads the comments of one sourcing record for a detail view. getSourcingComment sends the source
 * id through getModel().getSourcingComment and runs the call with RxUtils.rxSchedulerHelper. It
 * passes the data to showComment only when the response succeeds and carries data.
 * getSourcingDetail builds a map with "id" and "sourcetype".
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingDetailContract;

import io.reactivex.disposables.Disposable;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class SourcingDetailAppPresenter extends BaseAppPresenter<SourcingDetailContract.View> implements SourcingDetailContract.Presenter {

    /**
     * @param sourcingId 详情id
     * @param sourceType 请求类型
     */
    public void getSourcingDetail(String sourcingId, String sourceType) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("id",sourcingId).addParam("sourcetype",sourceType);
    }


    public void getSourcingComment(String sourceId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("sourceId", sourceId);
        Disposable subscribe = getModel().getSourcingComment(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingCommentResponse>(mView, false) {
                    @Override
                    public void onNext(SourcingCommentResponse beanResponse) {
                        super.onNext(beanResponse);
                        // A null response, a failure flag or null data leaves the view unchanged;
                        // no empty state or loading call follows.
                        if (beanResponse != null && beanResponse.bResponseSuccess() && beanResponse.getData() != null) {
                            mView.showComment(beanResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base observer's error handling runs; the view gets no
                        // comment-specific callback.
                        super.onError(e);
                    }
                });
        addSubscribe(subscribe);
    }


}
