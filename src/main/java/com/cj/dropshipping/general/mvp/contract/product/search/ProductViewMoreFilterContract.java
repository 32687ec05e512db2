/*
 * Holder for the view-more filter contract. It is a class rather than an interface but only nests
 * types, and initRequestCategory defaults to an empty body that views may override.
 */
package com.cj.dropshipping.general.mvp.contract.product.search;

import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public class ProductViewMoreFilterContract {
    public interface View extends BaseView{
        public default void initRequestCategory(CategoryListBean results){

        }
    }

    public interface Presenter extends AbstractPresenter<View>{

    }
}
