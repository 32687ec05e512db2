/*
 * Builds an EditMineInfoRequest from the given user bean and contact ID, posts it as a profile
 * edit and reports success to the view. Loading is shown before the request and hidden on response
 * and on error.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;
import com.cj.dropshipping.general.mvp.contract.main.mine.EditProfileContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class EditProfileAppPresenter extends BaseAppPresenter<EditProfileContract.View> implements EditProfileContract.Presenter {

    @Override
    public void editMineInfo(UserInfoBean.ResultBean user, EditMineInfoRequest.ContactIDBean contactID) {
        mView.showLoading();
        EditMineInfoRequest request = new EditMineInfoRequest();
        // Fields are copied one by one from the user bean, so any profile field not set here is
        // not sent with the edit.
        request.setId(user.getID());
        request.setFirstName(user.getFirstName());
        request.setLastName(user.getLastName());
        request.setEmail(user.getEMAIL());
        // A null phone is sent as an empty string. The other copied fields are passed through
        // unchanged, null included.
        request.setPhone(user.getPHONE() == null ? "" : user.getPHONE());
        request.setCountry(user.getCOUNTRY());
        request.setAddress(user.getADDRESS());
        request.setCompanyName(user.getCompanyName());
        request.setStoreLink(user.getSTORE_LINK());
        // The survey section is always a fresh SurveyBean, not taken from the user.
        request.setSurvey(new EditMineInfoRequest.SurveyBean());
        request.setContactID(contactID);
        addSubscribe(getModel().postEditProfile(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        mView.hideLoading();
                        if (baseResponse.bResponseSuccess()){
                            mView.showEditSucceedView();
                        }
                    }

                    // Does not call super; the loading indicator is cleared and the generic
                    // request error is shown. A failed response shows nothing beyond hiding it.
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        showNormalNetRequestFailedToast();
                    }
                }));
    }
}
