/*
 * Contract for the US warehouse list. Views must implement showProductDetail, while the history
 * and web-jump callbacks default to doing nothing. The presenter adds no methods.
 */
package com.cj.dropshipping.general.mvp.contract.product.search;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductUSWarehouseContract {
    public interface View extends BaseRefreshView{
        void showProductDetail(ProductDetailBean.ResultBean product);

        default void showHistoryData(List<String> keybooks){}

        default void showWebSkip(){}
    }

    public interface Presenter extends AbstractPresenter<View>{

    }
}
