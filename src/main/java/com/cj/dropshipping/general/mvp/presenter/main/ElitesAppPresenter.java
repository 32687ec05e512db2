package com.cj.dropshipping.general.mvp.presenter.main;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.main.ElitesAppContract;

/**
 * The Elites tab's own presenter; its video and forum pages have their own.
 */
public class ElitesAppPresenter extends BaseAppPresenter<ElitesAppContract.View> implements ElitesAppContract.Presenter {
}
