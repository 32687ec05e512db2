/*
 * Runs the FAQ tab's two requests: a question list fetched by topic type and keyword, and a
 * feedback count posted for one answer. Only the list request is tracked, so a new search replaces
 * the previous one, while count requests may run at the same time. Both report failure to the view
 * as null or false rather than through an error path.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.base.BaseStringStatusCodeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.chat.OrderSmartAgentFAQContract;

import io.reactivex.disposables.Disposable;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The FAQ tab: questions by topic type or keyword, and the count of each answer's feedback
 * ("1" expanded, "2" solved, "3" unsolved).
 */
public class OrderSmartAgentFAQAppPresenter extends BaseAppPresenter<OrderSmartAgentFAQContract.View> implements OrderSmartAgentFAQContract.Presenter {
    /**
     * The pending question request; a newer search cancels it so an old answer cannot overwrite
     * the new one.
     */
    private Disposable lastRequest;

    @Override
    public void getData(String type, String keyword) {
        if (lastRequest != null) deleteSubscribe(lastRequest);
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("type", type);
        // The keyword is sent under the key "question", together with the topic type.
        param.addParam("question", keyword);
        addSubscribe(lastRequest = getModel().getQuestionList(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SmartAgentFAQResponse>(mView) {
                    @Override
                    public void onNext(SmartAgentFAQResponse response) {
                        // A null or unsuccessful reply is shown as null, the same as an error, so
                        // the view treats both as no data.
                        mView.showFaqData(response != null && response.bResponseSuccess() ? response : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFaqData(null);
                    }
                }));
    }

    @Override
    public void count(int id, String type) {
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        // The int id is sent as text; for example, id 42 with type "2" posts id "42" and type "2".
        param.addParam("id", String.valueOf(id));
        param.addParam("type", type);
        addSubscribe(getModel().addQuestionCount(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseStringStatusCodeResponse>(mView) {
                    @Override
                    public void onNext(BaseStringStatusCodeResponse response) {
                        // The id and type are passed back with the result so the view can update
                        // the matching answer's feedback state.
                        mView.showCount(id, type, response != null && response.bResponseSuccess());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCount(id, type, false);
                    }
                }));
    }
}
