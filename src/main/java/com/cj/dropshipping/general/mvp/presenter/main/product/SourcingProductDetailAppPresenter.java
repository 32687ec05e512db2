/*
 * Drives a sourcing product detail screen by loading one product's detail, fetching the user's
 * daily sourcing limit, and submitting sourcing and collect requests. It also builds a short view
 * history from stored entries. Every request follows the same path: the model's observable is
 * composed with the shared scheduler helper, handed to a BaseAppObserver that reports back to the
 * view, and registered through addSubscribe. Three pieces of state link the calls: productId is
 * set through setProductId, bRecord controls whether the loaded category is saved for
 * recommendations, and categoryId is captured from the last successful detail response.
 * setProductId should run before the first history call, because that call caches its result.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.SourcingProductDetailContract;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SourcingProductDetailAppPresenter extends BaseAppPresenter<SourcingProductDetailContract.View> implements SourcingProductDetailContract.Presenter {
    /**
     * Trimmed history, null until the first getViewProductHistoryBeanList call. After that it is
     * returned as it is and never rebuilt, so a later change to productId does not refilter it.
     */
    List<ViewProductHistoryBean> viewProductHistoryBeanList;
    List<NormalCJProductInfoPojo> relatedProductList;
    /**
     * Sent as "pid" by sourcingProduct and left out of the history list. getSourcingProductDetail
     * uses its own argument instead of this field.
     */
    private String productId;
    /**
     * Category of the first product in the most recent successful detail response, written in
     * onNext.
     */
    private String categoryId;
    /**
     * When true, each successful detail load saves the product's category to the personal
     * recommendation store.
     */
    private boolean bRecord;

    public SourcingProductDetailAppPresenter() {
    }

    @Override
    public void setProductId(String id) {
        this.productId = id;
    }

    @Override
    public void setbRecord(boolean bRecord) {
        this.bRecord = bRecord;
    }

    @Override
    public void getSourcingProductDetail(String productId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("id", productId);
        addSubscribe(getModel().getSourcingProductDetail(params).compose(RxUtils.rxSchedulerHelper())
                .doOnNext(response ->{
                    if (bRecord && response.bResponseSuccess() && response.getResultBean() != null
                            && response.getResultBean().getProduct() != null && response.getResultBean().getProduct().size() > 0
                            && response.getResultBean().getProduct().get(0) != null) {
                        saveCategoryToPersonalRecommend(response.getResultBean().getProduct().get(0).getCategoryId());
                    }
                }).subscribeWith(new BaseAppObserver<SourcingProdcutDetailBean>(mView,true){
                    @Override
                    public void onNext(SourcingProdcutDetailBean sourcingProdcutDetailBean) {
                        super.onNext(sourcingProdcutDetailBean);
                        // Only the first product in the result list is used. A failure status, a
                        // null result, an empty list or a null first entry all lead to showError.
                        if(sourcingProdcutDetailBean.bResponseSuccess()&& sourcingProdcutDetailBean.getResultBean()!=null&&sourcingProdcutDetailBean.getResultBean().getProduct()!=null
                                &&sourcingProdcutDetailBean.getResultBean().getProduct().size()>0&&sourcingProdcutDetailBean.getResultBean().getProduct().get(0)!=null )  {
                            categoryId=sourcingProdcutDetailBean.getResultBean().getProduct().get(0).getCategoryId();
                            mView.showSourcingProductDetailView(sourcingProdcutDetailBean.getResultBean().getProduct().get(0));
                        }else{
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * 保存当前浏览品类
     *
     * @param categoryId
     */
    @Override
    public void saveCategoryToPersonalRecommend(String categoryId) {
        // A null or empty category is skipped, and the store write is registered through
        // addSubscribe the same way the network calls are.
        if (!TextUtils.isEmpty(categoryId))
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
    }

    @Override
    public void getRelatedProductList() {
        if (relatedProductList!=null && relatedProductList.size()>0){
            mView.showRelatedProductList(relatedProductList);
            return;
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap()
                .addParam("userId","")
                .addParam("token","")
                .addParam("flag","0");
        StringKeyValueHashMap data = new StringKeyValueHashMap()
                .addParam("pageNum","1")
                .addParam("pageSize","14");
        StringKeyValueHashMap filter = new StringKeyValueHashMap()
                .addParam("inputStr","")
                .addParam("categoryId",categoryId);
        data.addParam("filter",filter.toJsonString());
        map.addParam("data",data.toJsonString());
    }

    @Override
    public List<ViewProductHistoryBean> getViewProductHistoryBeanList() {
        // Loaded from shared preferences only once; later calls return the cached list.
        if (viewProductHistoryBeanList == null) {
            viewProductHistoryBeanList = SPHelper.getSpHelper().getSourcingHistoryViewProductList();
            if (viewProductHistoryBeanList!=null){
                List<ViewProductHistoryBean> list = new ArrayList<>();
                // Walks the stored history in order, skips the entry whose id equals productId and
                // keeps at most six. For example, stored [A, B, C, D, E, F, G, H] with productId B
                // gives [A, C, D, E, F, G].
                for (int i = 0;i<viewProductHistoryBeanList.size();i++) {
                    if (!viewProductHistoryBeanList.get(i).getId().equals(productId)){
                        list.add(viewProductHistoryBeanList.get(i));
                        // Stops as soon as the sixth entry has been kept, so later entries are
                        // never examined.
                        if (list.size()>= 6)
                            break;
                    }
                }
                viewProductHistoryBeanList = list;
            }else
                viewProductHistoryBeanList = new ArrayList<>();
        }
        return viewProductHistoryBeanList;
    }

    @Override
    public void getMineDaySourcingLimit() {
        // Loading is hidden in both onNext and onError, so every outcome closes it.
        mView.showLoading();
        addSubscribe(getModel().getMineDaySourcingLimit().compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingDayLimitBean>(mView){
                    @Override
                    public void onNext(SourcingDayLimitBean bean) {
                        super.onNext(bean);
                        // A null bean skips the limit view, but loading is still hidden.
                        if (bean!=null)
                            mView.showLimitView(bean.getCount(),bean.getDayNum());
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void sourcingProduct() {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // searchSource is fixed for every request, and only the productId field varies.
        params.addParam("pid", productId).addParam("searchSource", "cj_app");
        addSubscribe(getModel().postSourcingProduct(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Success shows the success toast. Status 807 shows the "already existed"
                        // toast in the same success style. Any other failure status produces no
                        // toast from this method.
                        if (bean.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_source_success));
                        } else if (bean.getStatusCode() == 807) {
                            ToastHelper.successWithicon(getString(R.string.toast_the_sourcing_request_already_existed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    /**
     * 商品收藏接口
     */
    @Override
    public void collectProduct(String productId) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("productId", productId);
        addSubscribe(getModel().collectProduct(params).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseNoResultResponse) {
                        super.onNext(baseNoResultResponse);
                        mView.hideLoading();
                        // Only success notifies the view; a failure response just hides loading.
                        if (baseNoResultResponse.bResponseSuccess()) {
                            mView.showCollectSucceed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }
}
