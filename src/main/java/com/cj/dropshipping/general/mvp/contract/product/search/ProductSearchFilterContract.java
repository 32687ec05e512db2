/*
 * Contract for the search filter panel. showSupplierProductCategory is a default no-op, so only
 * views that show supplier categories need to override it. Every implementing view must provide
 * showFilterInfoView.
 */
package com.cj.dropshipping.general.mvp.contract.product.search;

import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductSearchFilterContract {
    public interface View extends BaseView{

        void showFilterInfoView(ProductSearchPojo.DataBean.ContentBean dataBean);

        default void showSupplierProductCategory(List<CategoryResultRealmBean> list){}
    }

    public interface Presenter extends AbstractPresenter<View>{

    }
}
