/*
 * Defines the MVP contract for choosing eBay categories level by level. The presenter loads a
 * category list under a parent id for a chosen country, and checks a picked category for a product
 * and shop. The view receives the top-level list, child lists, or the option lists that belong to
 * a checked category.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * 多选产品list
 */

public interface EbayMultiSelectCategoryContract {
    public interface View extends BaseView{
        void showCategoryData(List<EbayCategoryListBean.EbayCategoryBean> list);

        void showChildEabyCategoryView(List<EbayCategoryListBean.EbayCategoryBean> list);

        /**
         * Receives two separate option lists together with the category bean they belong to, so
         * the view can tie the options back to that item.
         */
        void showSelectCategorySucceedView(List<EbaySpecialOptionListBean.EbayOptionBean> list, List<EbaySpecialOptionListBean.EbayOptionBean> list1, EbayCategoryListBean.EbayCategoryBean bean);
    }

    public interface Presenter extends AbstractPresenter<View>{

        /**
         * fatherId is the id whose children are loaded. For list output the view offers
         * showCategoryData and showChildEabyCategoryView.
         */
        void getCategoryData(String fatherId, EbayCategoryListBean.EbayCategoryBean bean, ProductReceiverCountryListBean.DataBean country);

        void checkCategoryUsefully(String productId,String categoryID, EbayCategoryListBean.EbayCategoryBean item,
                                      String shopId, ProductReceiverCountryListBean.DataBean selectEbayStation);

    }
}
