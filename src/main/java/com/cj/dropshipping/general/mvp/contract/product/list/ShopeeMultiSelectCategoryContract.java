/*
 * Pairs a category picker with a presenter that loads the category tree for a shopId and checks a
 * chosen category. The View gets the category list, a rejection for an unusable category, or on
 * success the input options, the category and its logistic list.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeMultiCategoryBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ShopeeMultiSelectCategoryContract {

    interface Presenter extends AbstractPresenter<View> {

        void getCategoryData(String shopId);

        void checkCategoryUsefully(String shopId, String categoryId, ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean item);
    }

    interface View extends BaseView {

        void showCantUseThisCategoryView();

        /**
         * Receives three separate results; the category bean is of the same type that
         * checkCategoryUsefully took as its item.
         */
        void showSelectLazadaCategorySucceedView(ShopeeInputOptionBean.ShopeeOptionResultBean bean
            , ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean categoryBean
            , List<ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic> shopeeCategoryLogisticList);

        void showShopeeCategoryDataView(List<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean> shopeeCategpryResultBeanList);
    }
}
