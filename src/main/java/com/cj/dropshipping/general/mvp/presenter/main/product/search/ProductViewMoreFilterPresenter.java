/*
 * Supplies the view-more filter screen with the category tree, passing the view either the loaded
 * result or null.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.search;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductViewMoreFilterContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class ProductViewMoreFilterPresenter extends BaseAppPresenter<ProductViewMoreFilterContract.View>
        implements ProductViewMoreFilterContract.Presenter {

    /**
     * Requests the whole category tree with an empty JSON object as the body. Errors go only
     * through the base observer, and the view gets no category callback for them.
     */
    public void queryOneLeverCategoryList() {
        addSubscribe(getModel().getCategoryTree("{}")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CategoryListBean>(mView) {
                    @Override
                    public void onNext(CategoryListBean oneLeverPojo) {
                        super.onNext(oneLeverPojo);
                        // A failed status or missing data passes null, so the view must handle a
                        // null category result.
                        if (oneLeverPojo.bResponseSuccess() && oneLeverPojo.getData() != null) {
                            mView.initRequestCategory(oneLeverPojo);
                        } else {
                            mView.initRequestCategory(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
