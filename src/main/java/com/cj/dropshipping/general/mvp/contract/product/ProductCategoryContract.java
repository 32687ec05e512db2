/*
 * Category screen pair. The presenter fetches categories, stores a list of realm beans and reads
 * them back through getSQLCategory, and maps a String tag to int icon values for the selected and
 * unselected states.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductCategoryContract {
    interface View extends BaseView {
        void showCategoryView(List<CategoryResultRealmBean> list);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getProductCategory();

        void saveProductCategory(List<CategoryResultRealmBean> resultBeanList);

        List<CategoryResultRealmBean> getSQLCategory();

        /**
         * Both icon methods return int for the same tag, so one tag gives a pair of icons.
         */
        int getSelectIcon(String tag);

        int getNoSelectIcon(String tag);
    }
}
