/*
 * Declares the contract for adding comments to an order's products. The presenter loads products
 * by order code and type, fetches existing comments and saves a comment request. It also uploads
 * images, or images and videos, by position, and returns RxJava Single results for a deprecated
 * video upload and for a video upload token. The view gets two optional default callbacks, a
 * success callback and per-position upload results.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.request.GetOrderCommentResponse;
import com.cj.dropshipping.dataCore.bean.request.SaveOrderCommentRequest;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.List;

import io.reactivex.Single;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;

public interface ProductOrderAddCommentContract {
    interface View extends BaseView {
        /**
         * The empty default body means a view that does not override it ignores the product list,
         * and the same holds for showComments.
         */
        default void showDfData(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> productList2){

        }

        default void showComments( List<GetOrderCommentResponse.DataDTO> data){

        }


        void showPostSucceedView();

        void showOssUrl(int position, List<UploadImgBean> data);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getProductInfoByOrder(String orderCode, int orderType);

        void insertConsultation(SaveOrderCommentRequest body);

        void saveImg(int position, List<UploadImgBean> files);

        void saveImgAndVideo(int position, List<UploadImgBean> files);

        /**
         * Returns a Single instead of calling back into the view, so the caller must subscribe to
         * get the result.
         */
        @Deprecated
        Single<String> updateVideo(UploadImgBean videoPath);

        Single<VideoUploadAuthBean.ResultBean> getUploadVideoToken(String fileName, String title);

        void getOrderComment(String orderId);
    }
}
