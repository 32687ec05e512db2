/*
 * Keeps the page number and category id for a paged category list. A refresh resets the page to 1,
 * a load-more advances it by one, and both then hand off to getShippingDataList.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.product.ProductCategorySelectContract;

public class ProductCategorySelectAppPresenter extends BaseAppPresenter<ProductCategorySelectContract.View> implements ProductCategorySelectContract.Presenter {

    /**
     * Page numbers start at 1. getLoadMoreData increments before the request, so the first
     * load-more asks for page 2.
     */
    private int nowCurrent = 1;
    private final int PAGE_SIZE = 10;
    private String categoryId = "";

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void getReFreshData(String categoryId) {
        nowCurrent = 1;
        getShippingDataList(categoryId);
    }

    @Override
    public void getFirstReFreshData(String categoryId) {
        nowCurrent = 1;
        getShippingDataList(categoryId);
        // Loading is shown only on the first refresh, after the request has been started; a plain
        // refresh shows none.
        mView.showLoading();
    }

    @Override
    public void getLoadMoreData(String categoryId) {
        nowCurrent++;
        getShippingDataList(categoryId);
    }

    @Override
    public void getShippingDataList(String categoryId) {
    }

}
