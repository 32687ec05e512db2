/*
 * Contract for product search. The presenter declares nothing beyond AbstractPresenter. The
 * refreshable view receives match suggestions with their keyword, history, an empty state, product
 * detail, a web jump and the keyword itself.
 */
package com.cj.dropshipping.general.mvp.contract.product.search;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductSearchContract {
    public interface View extends BaseRefreshView {
        /**
         * The product is passed together with two long counts, so the view gets both the numbers
         * and the item in one call.
         */
        void showLimitView(long limitNum, long currentNum, NormalCJProductInfoPojo product);

        void showSearchEmptyView();

        void showMatchResult(List<String> resultStrings, String keyword);

        void showProductDetail(ProductDetailBean.ResultBean product);

        void showHistoryData(List<String> strings);

        void showWebSkip();

        void showKeyword(String keyword);
    }

    public interface Presenter extends AbstractPresenter<View> {

    }
}
