/*
 * Loads paged product consultation lists and posts or deletes consultations and replies, reporting
 * each result to the view. The page counter nowCurrent is shared by all list requests:
 * getRefreshData resets it to 1 and getLoadMore increments it before the request. Failed pages
 * step the counter back so they can be retried. Each request body is a key/value map serialised to
 * JSON, run through RxUtils.rxSchedulerHelper() and registered with addSubscribe. The bean-taking
 * overloads of insertConsultation and delConsultation build those bodies and delegate to the
 * JSON-taking overrides, which pass their flag or positions back to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;

public class ProductConsultationAppPresenter extends ProductDetailContract.AbsConsultationAppPresenter {
    /**
     * One-based number of the page last requested. The response callback reads it when the reply
     * arrives to choose between refresh and load-more handling, so overlapping list requests share
     * one value.
     */
    private int nowCurrent=1;

    public void getRefreshData(String productId) {
        nowCurrent = 1;
        getConsultationList(productId);
    }

    public void getLoadMore(String productId) {
        // Moved forward before the request, so a successful reply leaves it on the page just
        // shown; for example, three calls after a refresh request pages 2, 3 and 4.
        nowCurrent++;
        getConsultationList(productId);
    }

    @Deprecated
    @Override
    public void getConsultationList(String productId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // The page size of 10 must match the short-page check below, or the end of the list is
        // misjudged. Values go in as strings, so the page number is sent as "2", not 2.
        map.addParam("pageSize", String.valueOf(10)).addParam("productId", productId).addParam("pageNum", String.valueOf(nowCurrent));
        addSubscribe(getModel().getProductConsultationList(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductConsultationResponse>(mView) {
                    @Override
                    public void onNext(ProductConsultationResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            List<ProductConsultationResponse.ListBean> list = null;
                            if (response.getData() != null)
                                list = response.getData().getList();
                            // A null data object or an empty list both land here. On page 1 the
                            // empty view is shown; on any page loading stops, and the counter
                            // keeps the empty page's number.
                            if (CommonUtils.listIsEmpty(list)) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                }
                                mView.showNoMoreData();
                            } else {
                                if (nowCurrent == 1) {
                                    // Page 1 replaces whatever the view holds; later pages are
                                    // appended.
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // a short page means there is nothing more to load
                                if (list.size() < 10) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // roll back the page counter so the failed page can be requested again
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(response.getMessage());
                        }
                        // Called on success and on server failure alike, so the view's refresh or
                        // load indicator always ends after a reply.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // A transport error ends loading but does not call showNoMoreData, so the
                        // user can try loading again.
                        mView.getDataFinish();
                        // roll back the page counter so the failed page can be requested again
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                    }
                }));
    }

    @Override
    public void delConsultation(String json,int commPos,int replypos) {
        // commPos and replypos are not used in the request; they are handed back unchanged so the
        // view can find the row to update or restore.
        mView.showLoading();
        addSubscribe(getModel().delConsultation(json)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccDelConsultation(commPos,replypos);
                        } else {
                            mView.showFailedDelConsultation(commPos,replypos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedDelConsultation(commPos,replypos);
                    }
                }));
    }

    @Override
    public void insertConsultation(String json,boolean isReply) {
        // isReply is not sent; it only tells the view which success or failure case to show.
        mView.showLoading();
        addSubscribe(getModel().insertConsultation(json)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccInsertConsultation(isReply);
                        } else {
                            mView.showFailedInsertConsultation(isReply);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedInsertConsultation(isReply);
                    }
                }));
    }

    public void insertConsultation(String message,ProductDetailBean.ResultBean detailBean,ProductConsultationResponse.ReplyBean item){
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("content",message).
                addParam("productId",detailBean.getID()).
                addParam("product_name",detailBean.getNAME()).
                addParam("product_ename",detailBean.getNAMEEN()).
                addParam("sku",detailBean.getSKU());
        // A null reply item posts a new top-level question: type 1, superiorid "0" and an empty
        // consulting_id. A non-null item posts a type 2 reply linked to the item's reply_id and
        // consulting_id.
        if(item==null){
            map.addParam("type","1").
                    addParam("source","1").
                    addParam("superiorid","0").
                    addParam("consulting_id","").
                    addParam("question_type","1").
                    addParam("state","1");
        }else {
            map.addParam("type","2").
                    addParam("source","1").
                    addParam("superiorid",item.getReply_id()).
                    addParam("consulting_id",item.getConsulting_id()).
                    addParam("question_type","1").
                    addParam("state","1");
        }
        // The reply flag comes from whether a reply item was given, and it matches the type chosen
        // above.
        insertConsultation(map.toJsonString(),item!=null);
    }

    public void delConsultation(ProductConsultationResponse.ListBean item,ProductConsultationResponse.ReplyBean replyItem,int commPos,int replypos){
        // With a null item nothing is sent and no loading indicator is shown, so the view gets no
        // callback.
        if(item!=null){
            StringKeyValueHashMap param = new StringKeyValueHashMap();
            if(replyItem==null) {
                param.addParam("superiorid","0").
                        addParam("type","1").
                        addParam("source","1").
                        addParam("consulting_id",item.getConsulting_id()).
                        addParam("state","1");
            }else{
                // For a reply deletion, both superiorid and consulting_id take the reply's
                // reply_id. Top-level deletion uses superiorid "0" and the item's consulting_id.
                param.addParam("superiorid",replyItem.getReply_id()).
                        addParam("type","2").
                        addParam("source","1").
                        addParam("consulting_id",replyItem.getReply_id()).
                        addParam("state","1");
            }
            delConsultation(param.toJsonString(),commPos,replypos);
        }
    }



}
