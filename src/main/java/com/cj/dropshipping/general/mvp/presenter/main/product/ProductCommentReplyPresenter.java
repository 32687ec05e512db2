/*
 * Pages through a product's consultations and their replies, and posts, deletes and reports
 * entries, updating the view after each server response. The page counter and the canReply flag
 * are shared between getConsultationList calls: the first page sets canReply, and later pages read
 * it to decide whether replies may be answered. Each builder overload turns entity fields into a
 * JSON parameter map and forwards it to the matching JSON-taking overload, which sends the request
 * and makes the view callbacks.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductCommentEditResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.ProductCommentReplyContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductCommentReplyPresenter extends ProductCommentReplyContract.AbsConsultationAppPresenter {

    /**
     * Last requested page, counted from 1. Load-more bumps it before the request, and a failed
     * request rolls it back.
     */
    private int nowCurrent = 1;



    /**
     * Set only from a first page's response and reused for later pages, so it keeps the value from
     * the latest refresh.
     */
    private boolean canReply;

    @Override
    public void getRefreshData(String productId) {
        nowCurrent = 1;
        getConsultationList(productId);
    }

    @Override
    public void getLoadMore(String productId) {
        nowCurrent++;
        getConsultationList(productId);
    }

    @Override
    public void getConsultationList(String productId) {

        StringKeyValueHashMap params = new StringKeyValueHashMap();
        // Page size is fixed at 10. The short-page check after a successful load uses the same
        // number, so both must change together.
        params.addParam("size", String.valueOf(10)).addParam("productId", productId).addParam("page", String.valueOf(nowCurrent));
        addSubscribe(getModel().getProductConsultationList(params.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductConsultationResponse>(mView) {
            @Override
            public void onNext(ProductConsultationResponse baseResponse) {
                super.onNext(baseResponse);
                mView.hideLoading();
                if (baseResponse.bResponseSuccess() && baseResponse.getData() != null) {

                    List<ProductConsultationResponse.ListBean> comList = null;
                    if (baseResponse.getData() != null) {
                        comList = baseResponse.getData().getList();
                    }

                    // Only the first page passes the comment permission to the view and into
                    // canReply.
                    if (nowCurrent == 1) {
                        mView.showComment(baseResponse.getData().isCanComment());
                        canReply = baseResponse.getData().isCanComment();
                    }
                    // An empty page always ends paging. On page 1 the empty view is shown as well,
                    // while an empty later page leaves earlier data in place.
                    if (CommonUtils.listIsEmpty(comList)) {
                        if (nowCurrent == 1) {
                            mView.showEmptyView();
                        }
                        mView.showNoMoreData();
                    } else {
                        // When replies are not allowed, every reply on this page gets isReplay set
                        // to "0" before the view sees it; null list entries are skipped.
                        if (!canReply) {
                            for (ProductConsultationResponse.ListBean listBean : comList) {
                                if (listBean != null) {
                                    if (!CommonUtils.listIsEmpty(listBean.getReply())) {
                                        for (ProductConsultationResponse.ReplyBean replyBean : listBean.getReply()) {
                                            replyBean.setIsReplay("0");
                                        }
                                    }
                                }

                            }
                        }


                        // Page 1 replaces the shown list, and later pages are appended.
                        if (nowCurrent == 1) {
                            mView.showRefreshData(comList);
                        } else {
                            mView.showLoadMoreData(comList);
                        }
                        // A short page is taken as the last one: for example, page 3 with 4
                        // entries is appended and then paging stops.
                        if (comList.size() < 10) {
                            mView.showNoMoreData();
                        }
                    }
                } else {
                    // Undoes the increment from getLoadMore so the next load-more asks for the
                    // same page again. A failed page 3 sets nowCurrent back to 2, and the retry
                    // requests 3. Page 1 is never lowered.
                    if (nowCurrent > 1) {
                        nowCurrent--;
                    }
                    toastErrorMsg(baseResponse.getMessage());
                }
                // Reached on every response path, success or not, so the view can end its refresh
                // or load-more indicator.
                mView.getDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.getDataFinish();
                // Same rollback as for an unsuccessful response, so a retry requests the failed
                // page again.
                if (nowCurrent > 1) {
                    nowCurrent--;
                }


            }
        }));
    }

    /**
     * commPos and replypos are not sent; they are only handed back to the view so it can update
     * the matching rows.
     */
    @Override
    public void delConsultation(String json, int commPos, int replypos) {
        mView.showLoading();
        addSubscribe(getModel().delConsultationNew(json).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductCommentEditResponse>(mView) {
            @Override
            public void onNext(ProductCommentEditResponse baseResponse) {
                super.onNext(baseResponse);
                mView.hideLoading();
                if (baseResponse.bResponseSuccess()) {
                    mView.showSuccDelConsultation(commPos, replypos, baseResponse.getReplyBeans());
                } else {
                    // When the server gives a message, the message is toasted and the failure
                    // callback is skipped. Only a failure without a message reaches
                    // showFailedDelConsultation.
                    if (TextUtils.isEmpty(baseResponse.getMessage())) {
                        mView.showFailedDelConsultation(commPos, replypos);
                    } else {
                        ToastHelper.normal(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.showFailedDelConsultation(commPos, replypos);
            }
        }));
    }

    @Override
    public void insertConsultation(String json, String commentId) {
        mView.showLoading();
        addSubscribe(getModel().insertConsultationNew(json).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<ProductCommentEditResponse>(mView) {
            @Override
            public void onNext(ProductCommentEditResponse baseResponse) {
                super.onNext(baseResponse);
                mView.hideLoading();
                if (baseResponse.bResponseSuccess()) {
                    mView.showSuccInsertConsultation(commentId, baseResponse.getReplyBeans());
                } else {
                    if (TextUtils.isEmpty(baseResponse.getMessage())) {
                        mView.showFailedInsertConsultation();
                    } else {
                        ToastHelper.normal(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.showFailedInsertConsultation();
            }
        }));
    }

    @Override
    public void insertConsultation(String content, ProductDetailBean.ResultBean productData, ProductConsultationResponse.ReplyBean comPos) {

        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("content", content).addParam("productId", productData.getID()).addParam("productName", productData.getNAME())
                .addParam("productEnName", productData.getNAMEEN()).addParam("sku", productData.getSKU());
        // Sends type "2", with superiorId set to the reply id of the entry being answered and
        // consultingId taken from that entry. The consulting id is also what the view receives on
        // success.
        params.addParam("type", "2").addParam("source", "1").addParam("superiorId", comPos.getReply_id())
                .addParam("consultingId", comPos.getConsulting_id()).addParam("questionType", "1").addParam("state", "1");

        insertConsultation(params.toJsonString(), comPos.getConsulting_id());
    }

    @Override
    public void delConsultation(ProductConsultationResponse.ListBean commentData, ProductConsultationResponse.ReplyBean replyBean, int commPos, int replyPos) {
        // A null commentData sends no request and triggers no view callback.
        if (commentData != null) {
            StringKeyValueHashMap params = new StringKeyValueHashMap();
            // Without a replyBean, the request names only the consulting id, with superiorId "0"
            // and type "1". With one, it names the reply's own id, superior id and consulting id,
            // with type "0".
            if (replyBean == null){
                params.addParam("superiorId", "0").addParam("type", "1").addParam("source", "1").addParam("consultingId", commentData.getConsulting_id()).addParam("state", "1");
            }else {
                params.addParam("superiorId", replyBean.getSuperiorid()).addParam("type", "0").addParam("source", "1").addParam("replyId", replyBean.getReply_id()).addParam("consultingId", replyBean.getConsulting_id()).addParam("state", "1");
            }
            delConsultation(params.toJsonString(), commPos, replyPos);
        }
    }

    @Override
    public void submitReport(String reportJson) {
        mView.showLoading();
        addSubscribe(getModel().submitReport(reportJson).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
            @Override
            public void onNext(BaseNoResultResponse baseResponse) {
                super.onNext(baseResponse);
                // The view may be detached by the time the response arrives; in that case nothing
                // on it is touched.
                if (mView == null) return;
                mView.hideLoading();
                if (baseResponse.bResponseSuccess()) {
                    ToastHelper.normal("Submitted successfully. Thanks for your feedback.");
                    mView.showReportOK();
                } else {
                    // showReportOK is called on failure too, so the view gets the same callback
                    // either way. The toast then shows the server message, or the generic error
                    // string when that is empty.
                    mView.showReportOK();
                    if (TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastHelper.normal(getString(R.string.toast_request_error));
                    } else {
                        ToastHelper.normal(baseResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors only clear the loading state; showReportOK is not called on this path.
                if (mView == null) return;
                mView.hideLoading();
            }
        }));
    }

}
