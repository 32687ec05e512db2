/*
 * Pairs a sourcing product detail screen with a presenter that keeps state. setProductId and
 * setbRecord store values, and getRelatedProductList and sourcingProduct take no arguments, so
 * they work from state held by the presenter. The View receives the detail bean, related products,
 * limit counts and a collect signal.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SourcingProductDetailContract {
    interface View extends BaseView {
        void showSourcingProductDetailView(SourcingProdcutDetailBean.ResultBean.ProductBean bean);

        void showRelatedProductList(List<NormalCJProductInfoPojo> dataList);

        void showLimitView(long countLimits, long countAdded);

        void showCollectSucceed();
    }

    interface Presenter extends AbstractPresenter<View> {
        void setProductId(String id);

        void setbRecord(boolean bRecord);

        void getSourcingProductDetail(String productId);

        void saveCategoryToPersonalRecommend(String categoryId);

        void getRelatedProductList();

        /**
         * Returns a list directly, unlike the other presenter methods, which are void.
         */
        List<ViewProductHistoryBean> getViewProductHistoryBeanList();

        void getMineDaySourcingLimit();

        void sourcingProduct();

        void collectProduct(String productId);
    }
}
