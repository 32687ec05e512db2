/*
 * Posts a chat login with a user name, email and unique code, and routes the reply by its status
 * code. 201 opens the already-registered dialog. 200 turns the result into a ResultBean and passes
 * it, with the name and email, to the view. Loading is shown before the request and hidden on
 * every response and on error.
 */
package com.cj.dropshipping.general.mvp.presenter.login;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.login.ChatLoginContract;
import com.google.gson.Gson;

import io.reactivex.annotations.NonNull;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ChatLoginAppPresenter extends BaseAppPresenter<ChatLoginContract.View> implements ChatLoginContract.Presenter {

    public ChatLoginAppPresenter() {
    }


    public void onChatLogin(String userName, String email, String uniqueCode) {
        mView.showLoading();

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("userName", userName);
        stringKeyValueHashMap.addParam("email", email);
        stringKeyValueHashMap.addParam("uniqueCode", uniqueCode);

        addSubscribe(getModel().postChatLogin(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatLoginBean>(mView) {

                    @Override
                    public void onNext(@NonNull ChatLoginBean chatLoginBean) {
                        mView.hideLoading();
                        // Any status other than 201 or 200 only hides loading; no message is
                        // shown.
                        if (201 == chatLoginBean.getStatusCode()) {
                            mView.showAlreadyRegisterDialogView();
                        } else if (200 == chatLoginBean.getStatusCode()) {
                            // Serializing getResult to JSON and parsing it back yields a typed
                            // ResultBean, whatever object type getResult holds.
                            String resultJson = new Gson().toJson(chatLoginBean.getResult());
                            ChatLoginBean.ResultBean resultBean = new Gson().fromJson(resultJson, ChatLoginBean.ResultBean.class);

                            mView.showTemporary(resultBean, userName, email);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                }));
    }


}
