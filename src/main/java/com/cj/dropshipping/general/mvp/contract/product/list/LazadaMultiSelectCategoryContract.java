/*
 * Pairs a category picker with a presenter that loads brand data and category levels and checks a
 * chosen category, keyed by shop id and country code. The View gets top-level and child category
 * lists, and a rejection for an unusable category. On success it gets the category with its input
 * options and brand list.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface LazadaMultiSelectCategoryContract {

    interface Presenter extends AbstractPresenter<View> {

        void getBrandData(String shopId,String countryCode);

        void getCategoryData(String categoryId, EbayCategoryListBean.EbayCategoryBean item,String countryCode);

        /**
         * Here countryCode comes before categoryId, while getCategoryData takes categoryId first,
         * so these String parameters are easy to swap.
         */
        void checkCategoryUsefully(String shopId, String countryCode,String categoryId,EbayCategoryListBean.EbayCategoryBean item);
    }

    interface View extends BaseView {

        void showCantUseThisCategoryView();

        void showCategoryData(List<EbayCategoryListBean.EbayCategoryBean> beans);

        void showChildEabyCategoryView(List<EbayCategoryListBean.EbayCategoryBean> ebayCategoryBeans);

        void showSelectLazadaCategorySucceedView(EbayCategoryListBean.EbayCategoryBean categoryBean
            , List<LazadaInputOptionBean.ResultBean> inputOptionList, List<LazadaBrandDataBean.ResultBean> brandList);
    }
}
