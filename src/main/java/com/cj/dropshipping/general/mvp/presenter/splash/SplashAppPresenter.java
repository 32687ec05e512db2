package com.cj.dropshipping.general.mvp.presenter.splash;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.splash.SplashContract;

/**
 * The splash screen does its set-up itself and asks the server for nothing.
 */
public class SplashAppPresenter extends BaseAppPresenter<SplashContract.View> implements SplashContract.Presenter {
}
