/*
 * Drives the product search filter panel by requesting the first page of search results (ten
 * items, with an optional keyword) and handing the first content entry to the view together with a
 * category list. That list comes from the response's related categories when present. Otherwise it
 * comes from a list cached through SPHelper, and failing that from a network fetch that strips
 * glasses and banned child categories, caches the result and attaches it. A separate path loads a
 * supplier's top-level categories and falls back to the general category tree when the supplier
 * has none. Every callback returns early when mView is null, and each request is registered with
 * addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.search;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductSearchFilterContract;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

@Deprecated
public class ProductSearchFilterAppPresenter extends BaseAppPresenter<ProductSearchFilterContract.View> implements ProductSearchFilterContract.Presenter {
    /**
     * Only the search content of the request is read. Page and size are fixed at 1 and 10, and the
     * keyword is added only when the content is non-empty, so an empty search sends just the
     * paging parameters.
     */
    public void getProductSearchFilter(SearchFilterRequest apiRequest) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap().addParam("page", "1").addParam("size", "10");
        if (!TextUtils.isEmpty(apiRequest.getSearchContent())) {
            stringKeyValueHashMap.addParam("keyWord", apiRequest.getSearchContent());
        }
        addSubscribe(
                getModel().getProductSearchFilter(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView, true) {
                    @Override
                    public void onNext(ProductSearchPojo productSearchPojo) {
                        super.onNext(productSearchPojo);
                        // The response arrives asynchronously, so the view is checked before use;
                        // when it is null the result is dropped without hiding the loading state.
                        if (mView == null) {
                            return;
                        }
                        // Only the first content entry is used. A failed response, missing data,
                        // an empty content list or a null first entry all lead to the error state
                        // instead.
                        if (productSearchPojo.bResponseSuccess() && productSearchPojo.getData() != null && productSearchPojo.getData().getContent() != null
                                && productSearchPojo.getData().getContent().size() > 0 && productSearchPojo.getData().getContent().get(0) != null) {
                            ProductSearchPojo.DataBean.ContentBean productLists = productSearchPojo.getData().getContent().get(0);
                            if (productLists.getStoreList() == null) {
                                // A null store list is replaced by an empty one, so the view
                                // always receives a non-null store list for this entry.
                                productLists.setStoreList(new ArrayList());
                            }
                            // Categories are chosen in order: the related list from the response,
                            // then the cached list, then a network fetch. For example, an empty
                            // related list with an empty cache ends in getProductCategory.
                            if (productLists.getRelatedCategoryList() != null && productLists.getRelatedCategoryList().size() > 0) {
                                mView.hideLoading();
                                mView.showFilterInfoView(productLists);
                            } else {
                                // The cached entries come back with their top-level selection
                                // flags cleared by getSQLCategory.
                                List<CategoryResultRealmBean> sqlResultBean = getSQLCategory();
                                if (sqlResultBean != null && sqlResultBean.size() > 0) {
                                    productLists.setAllCategoryList(sqlResultBean);
                                    mView.hideLoading();
                                    mView.showFilterInfoView(productLists);
                                } else {
                                    // Loading stays visible here; getProductCategory hides it when
                                    // its response or error arrives.
                                    getProductCategory(productLists);
                                }
                            }

                        } else {
                            mView.showError();
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * Fetches the full category tree, filters it in place, caches it and attaches it to
     * productLists before showing the filter view, so productLists must be non-null.
     */
    public void getProductCategory(ProductSearchPojo.DataBean.ContentBean productLists) {
        addSubscribe(
                getModel().getProductCategory().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<CategoryRealmBean>(mView, true) {
                    @Override
                    public void onNext(CategoryRealmBean productCategoryRealmBean) {
                        super.onNext(productCategoryRealmBean);
                        if (mView == null) {
                            return;
                        }
                        if (productCategoryRealmBean.bResponseSuccess() && productCategoryRealmBean.getResultBean() != null) {
                            List<CategoryResultRealmBean> categoryResultRealmBeans = productCategoryRealmBean.getResultBean();
                            //移除眼镜配饰数据
                            if (!SPHelper.getSpHelper().getBShowGlasses()) {
                                for (CategoryResultRealmBean categoryResultRealmBean : categoryResultRealmBeans) {
                                    if (!CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren())) {
                                        for (CategoryChildX categoryChildX : categoryResultRealmBean.getChildren()) {
                                            if (!CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                                                // An explicit Iterator is used because removing
                                                // through a for-each loop would throw
                                                // ConcurrentModificationException on standard Java
                                                // lists.
                                                Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                                                while (iterator.hasNext()) {
                                                    CategoryChildrenBean categoryChildrenBean = iterator.next();
                                                    if (categoryChildrenBean != null && LocalDataUtils.getGlassesCategoryId().contains(categoryChildrenBean.getId())) {
                                                        iterator.remove();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //移除禁用分类
                            for (CategoryResultRealmBean categoryResultRealmBean : categoryResultRealmBeans) {
                                // Banned categories are removed regardless of the glasses setting,
                                // using the same third-level walk and id lookup against
                                // LocalDataUtils.
                                if (!CommonUtils.listIsEmpty(categoryResultRealmBean.getChildren())) {
                                    for (CategoryChildX categoryChildX : categoryResultRealmBean.getChildren()) {
                                        if (!CommonUtils.listIsEmpty(categoryChildX.getChildren())) {
                                            Iterator<CategoryChildrenBean> iterator = categoryChildX.getChildren().iterator();
                                            while (iterator.hasNext()) {
                                                CategoryChildrenBean categoryChildrenBean = iterator.next();
                                                if (categoryChildrenBean != null && LocalDataUtils.getBanCategoryId().contains(categoryChildrenBean.getId())) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Saving after both filters means the cached copy already lacks the
                            // removed entries, so a later getSQLCategory read returns the filtered
                            // tree.
                            saveProductCategory(categoryResultRealmBeans);
                            productLists.setAllCategoryList(categoryResultRealmBeans);
                            mView.showFilterInfoView(productLists);
                        }
                        // hideLoading runs whether or not the response succeeded; on failure the
                        // filter view is not shown and showError is not called.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                })
        );
    }


    /**
     * 保存产品分类
     */
    public void saveProductCategory(List<CategoryResultRealmBean> categoryResultRealmBeans) {
        // This is the app's own SPHelper, written fully qualified because the SPHelper imported at
        // the top is the common module's class with the same simple name.
        com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveProductCategory(categoryResultRealmBeans);
    }

    /**
     * 读取保存好的数据
     */
    public List<CategoryResultRealmBean> getSQLCategory() {
        // Reads the category list previously stored by saveProductCategory through the app's
        // SPHelper.
        List<CategoryResultRealmBean> categoryResultRealmBeans = com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getProductCategory();
        for (CategoryResultRealmBean categoryResultRealmBean : categoryResultRealmBeans) {
            // Every top-level entry has its selection flag cleared, so the view starts with no
            // category selected.
            categoryResultRealmBean.setbSelect(false);
        }
        return categoryResultRealmBeans;
    }

    /**
     * 获取供应商产品一级分类
     */
    public void getSupplierCategory(String supplier) {
        // The supplier id is sent as a JSON string built by toJsonString, unlike
        // getProductSearchFilter, which passes the map itself to the model.
        mView.showLoading();
        StringKeyValueHashMap kvMap = new StringKeyValueHashMap().addParam("id", supplier);
        // The observer is built with false as its second argument. Neither onNext nor onError here
        // calls super, so the BaseAppObserver handlers are bypassed for this request.
        addSubscribe(getModel().getSupplierCategory(kvMap.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SupplierCategoryResponse>(mView, false) {
            @Override
            public void onNext(SupplierCategoryResponse bean) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();

                // Null entries and entries with an empty name are skipped. categoryId becomes the
                // id and categoryName fills nameEn, so a supplier category named "Shoes" appears
                // as nameEn "Shoes".
                if (bean.getData() != null && !CommonUtils.listIsEmpty(bean.getData().getList())) {
                    List<CategoryResultRealmBean> list = new ArrayList<>();
                    for (SupplierCategoryResponse.DataBean category : bean.getData().getList()) {
                        if (category != null && !TextUtils.isEmpty(category.getCategoryName())) {
                            CategoryResultRealmBean x = new CategoryResultRealmBean();
                            x.setId(category.getCategoryId());
                            x.setNameEn(category.getCategoryName());
                            list.add(x);
                        }
                    }
                    mView.showSupplierProductCategory(list);
                    mView.hideLoading();
                } else {
                    // When the supplier returns no categories, the general top-level tree is
                    // requested. Loading has already been hidden above, and
                    // queryOneLeverCategoryList does not show it again.
                    queryOneLeverCategoryList();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    /**
     * Requests the category tree with an empty JSON object. It keeps only top-level entries with a
     * non-empty English name, copying just their id and nameEn, so their children are not carried
     * over.
     */
    public void queryOneLeverCategoryList() {
        addSubscribe(getModel().getCategoryTree("{}").compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<CategoryListBean>(mView) {
            @Override
            public void onNext(CategoryListBean baseModel) {
                super.onNext(baseModel);
                if (mView == null) {
                    return;
                }
                if (baseModel.bResponseSuccess() && !CommonUtils.listIsEmpty(baseModel.getData())) {
                    List<CategoryListBean.CategoryBean> list = baseModel.getData();
                    List<CategoryResultRealmBean> resultBeanList = new ArrayList<>();
                    for (CategoryListBean.CategoryBean categoryBean : list) {
                        if (categoryBean != null && !TextUtils.isEmpty(categoryBean.getNameEn())) {
                            CategoryResultRealmBean resultRealmBean = new CategoryResultRealmBean();
                            resultRealmBean.setId(categoryBean.getId());
                            resultRealmBean.setNameEn(categoryBean.getNameEn());
                            resultBeanList.add(resultRealmBean);
                        }
                    }
                    // Reuses showSupplierProductCategory, so these general categories fill the
                    // same slot as supplier categories. On a failed or empty response nothing is
                    // shown and only loading is hidden.
                    mView.showSupplierProductCategory(resultBeanList);
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }
}
