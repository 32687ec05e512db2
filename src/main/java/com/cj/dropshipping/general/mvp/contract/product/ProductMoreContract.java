/*
 * Pairs a refreshable view with a presenter adding nothing to AbstractPresenter. The view receives
 * a product with start and end times as longs, a category list bean, and a list of category realm
 * beans.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ProductMoreContract {
    interface View extends BaseRefreshView {
        void showLimitView(long startTime, long endTime, NormalCJProductInfoPojo data);

        void initRequestCategory(CategoryListBean result);

        void showAllCategoryView(List<CategoryResultRealmBean> list);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
