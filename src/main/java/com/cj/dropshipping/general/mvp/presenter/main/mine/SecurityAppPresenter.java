/*
 * Submitting shows loading and then immediately reports success to the view without making any
 * request.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.main.mine.SecurityContract;

public class SecurityAppPresenter extends BaseAppPresenter<SecurityContract.View> implements SecurityContract.Presenter {

    @Override
    public void submit() {
        mView.showLoading();
        mView.submitSuccess();
    }
}
