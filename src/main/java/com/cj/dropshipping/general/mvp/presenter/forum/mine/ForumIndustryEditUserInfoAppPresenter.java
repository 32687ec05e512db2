/*
 * Adds loading of the industry choices to the profile-field saver it extends, so one screen can
 * list industries and then save the chosen one through editUserInfo.
 */
package com.cj.dropshipping.general.mvp.presenter.forum.mine;

import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumIndustryListBean;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumIndustryEditUserInfoContract;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

/**
 * The industry list to choose from, and saving the chosen industry.
 */
public class ForumIndustryEditUserInfoAppPresenter extends ForumEditUserInfoAppPresenter<ForumIndustryEditUserInfoContract.View>
        implements ForumIndustryEditUserInfoContract.Presenter {

    @Override
    public void getIndustryList() {
        mView.showLoading();
        // This observer gets the flag true, as for the other list loads here, while the save in
        // the parent class passes false.
        addSubscribe(getModel().postIndustryList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ForumIndustryListBean>(mView, true) {
                    @Override
                    public void onNext(ForumIndustryListBean response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // An empty list counts as failure and shows the error view instead of an
                        // empty chooser; on success showNormal is called before the list is handed
                        // over.
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showNormal();
                            mView.showIndustryListView(response.getData());
                        } else {
                            mView.showError();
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
