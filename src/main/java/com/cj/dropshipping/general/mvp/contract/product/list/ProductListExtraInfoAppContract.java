/*
 * Pairs a picker screen with a presenter that fetches a method list for a shopId and siteCode,
 * with a needShowPickerView flag; the View receives ProductListEbayMethodsPojo data beans.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductListExtraInfoAppContract {

    interface Presenter extends AbstractPresenter<View> {

        void getEbayMethods(String shopId, String siteCode, boolean needShowPickerView);
    }

    interface View extends BaseView {

        void showMethodListView(List<ProductListEbayMethodsPojo.DataBean> methodList);
    }
}
