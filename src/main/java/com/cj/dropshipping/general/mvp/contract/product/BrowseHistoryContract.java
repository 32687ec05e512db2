/*
 * Pairs a refreshable history view, which receives product beans plus a separate list of product
 * ids as strings, with a presenter adding nothing to AbstractPresenter.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface BrowseHistoryContract {
    interface View extends BaseRefreshView {
        void showProduct( List<NormalCJProductInfoPojo> data, List<String> errorPids);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
