/*
 * Contract for the US shop zone list. Both extra view methods are empty defaults, so an
 * implementing view needs only what BaseRefreshView requires.
 */
package com.cj.dropshipping.general.mvp.contract.product.search;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductUSShopZoneContract {
    public interface View extends BaseRefreshView{
        default void showHistoryData(List<String> keybooks){}

        default void showWebSkip(){}
    }

    public interface Presenter extends AbstractPresenter<View>{

    }
}
