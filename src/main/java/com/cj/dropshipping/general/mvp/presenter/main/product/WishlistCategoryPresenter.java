/*
 * Loads the wishlist categories that belong to one category id and marks one of them as selected
 * before they reach the view. The marking step runs inside a filter on the io scheduler and
 * changes the response's beans in place. After that the stream is composed with the shared
 * scheduler helper, and the observer hides loading and either shows the data or toasts an error.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.wishlist.CategoryInfoResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.utils.CommonUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class WishlistCategoryPresenter extends ProductWishlistConstract.AbsWishlistCategoryPresenter {

    /**
     *  根据查询的id，
     *  若查询结果中某项的id为选中的id,则将该对象的selected设置为true，将此数据返回给view层，
     * @param getId 需标记为选中的id
     * @param currentCategoryId 所需查询的id
     */
    public void getCategoryById(String getId, String currentCategoryId) {
        // Loading is hidden in both onNext and onError.
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // Only currentCategoryId is sent to the server. getId is used only locally, to pick the
        // bean to mark.
        map.addParam("id", currentCategoryId);
        addSubscribe(
                getModel().getWishlistCategoryById(map.toJsonString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).filter(categoryBaseResponse -> {
                    if (categoryBaseResponse.bResponseSuccess() && categoryBaseResponse.getResult() != null) {
                        Iterator<CategoryInfoResponse.DataBean> iterator = categoryBaseResponse.getResult().iterator();
                        while (iterator.hasNext()) {
                            CategoryInfoResponse.DataBean bean = iterator.next();
                            // The first bean whose id equals getId is flagged, and the loop stops
                            // there, so at most one bean is flagged. For example, getId "12" with
                            // result ids ["10", "12", "15"] flags the second bean.
                            // TextUtils.equals treats two nulls as equal, so a null getId flags
                            // the first bean that has a null id.
                            if (TextUtils.equals(getId, bean.getId())) {
                                bean.setbSelected(true);
                                break;
                            }
                        }
                    }
                    return true;
                })
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<CategoryInfoResponse>(mView) {
                            @Override
                            public void onNext(CategoryInfoResponse response) {
                                super.onNext(response);
                                mView.hideLoading();
                                // On failure the server's message is shown if it is not empty;
                                // otherwise the generic request-failed string is used.
                                if (response.bResponseSuccess()) {
                                    mView.showCategoryData(response.getResult());
                                } else if (!CommonUtils.strIsEmpty(response.getMessage())) {
                                    toastErrorMsg(response.getMessage());
                                } else {
                                    toastErrorMsg(R.string.toast_request_failed);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        }));
    }
}
