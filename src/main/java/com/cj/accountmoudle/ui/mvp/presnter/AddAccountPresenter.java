/*
 * Every method follows one pattern: show the loading view, send a parameter map through getModel()
 * and RxUtils.rxSchedulerHelper, register with addSubscribe, and hide the loading view in both
 * onNext and onError. The two reads hand menu lists to the view and show nothing on a network
 * error, while the two writes toast a generic failure. Only insertSubAccount marks its errors with
 * isEnter true.
 */
package com.cj.accountmoudle.ui.mvp.presnter;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.dataCore.bean.pojo.AllMenuInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetSubAccountInfoResponse;
import com.cj.accountmoudle.ui.mvp.contract.AddAccountContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.utils.RxUtils;

/**
 * Presenter for adding a sub-account (all menus, insert) and editing one (its menus, update).
 * A failed response's status code goes to the view, which shows the matching message.
 */
public class AddAccountPresenter extends BaseAccountPresenter<AddAccountContract.View> implements AddAccountContract.Presenter {

    public void getAllMenu() {
        mView.showLoading();
        // Sends an empty map; the menus come back as the result list.
        addSubscribe(getModel().getAllMenu(new StringKeyValueHashMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AllMenuInfoResponse>(mView) {
                    @Override
                    public void onNext(AllMenuInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // A reply is used only when it succeeded and carries a result. Any other
                        // reply passes its status code to showErrorMsg with isEnter false.
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            mView.showAllMenu(response.getResult());
                        } else {
                            mView.showErrorMsg(response.getStatusCode(), false);
                        }
                    }

                    // A network error only hides the loading view; this read shows no message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Loads the menus of the sub-account with this id so they can be edited.
     */
    public void getSubAccountInfo(String id) {
        mView.showLoading();
        addSubscribe(getModel().getSubAccountInfo(new StringKeyValueHashMap().addParam("id", id))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetSubAccountInfoResponse>(mView) {
                    @Override
                    public void onNext(GetSubAccountInfoResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            // The menu list is passed on as read, so it may be null if the result
                            // has none.
                            mView.showEditMenu(response.getResult().getMenus());
                        } else {
                            mView.showErrorMsg(response.getStatusCode(), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * type "1" is an administrator, "2" an employee; menuIds are joined with commas.
     */
    public void insertSubAccount(String type, String loginName, String menuIds, String name, String password, String confirmPassword) {
        // Example: an employee with menus 3 and 7 is sent with codStatus "2" and menuIds "3,7".
        // Both passwords are sent exactly as given.
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("codStatus", type)
                .addParam("loginName", loginName)
                .addParam("menuIds", menuIds)
                .addParam("name", name)
                .addParam("password", password)
                .addParam("confirmPassword", confirmPassword);
        addSubscribe(getModel().insertSubAccount(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.onAddOk();
                        } else {
                            // isEnter true lets the view tell an add failure from the query and
                            // update failures, which pass false.
                            mView.showErrorMsg(response.getStatusCode(), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // Unlike the reads, a failed write shows the generic network-failure
                        // toast.
                        showNormalNetRequestFailedToast();
                    }
                }));
    }

    /**
     * Sends only the id, the role type as codStatus and the comma-joined menu ids, with none of
     * the name or password fields.
     */
    public void updateMenusIds(String id, String type, String menuIds) {
        mView.showLoading();
        StringKeyValueHashMap dataMap = new StringKeyValueHashMap()
                .addParam("id", id)
                .addParam("codStatus", type)
                .addParam("menuIds", menuIds);
        addSubscribe(getModel().updateMenusIds(dataMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.onUpdateOk();
                        } else {
                            // Update failures use isEnter false, the same flag as the two reads.
                            mView.showErrorMsg(response.getStatusCode(), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
