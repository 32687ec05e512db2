/*
 * Declares how a refreshable consultation view and its abstract presenter work together. The
 * presenter's requests cover listing consultations, refreshing and paging by product id,
 * inserting, deleting and submitting a report. The view receives success or failure callbacks for
 * insert and delete, a report confirmation and a boolean toggle for comment visibility.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;

/**
 * 界面分层连接协议类 - 产品评论回复模块
 *
 */
public interface ProductCommentReplyContract {

    /**
     * 产品咨询详情功能实现V
     *
     */
    interface ConsultationView extends BaseRefreshView {

        void showSuccInsertConsultation(String consultationId, List<ProductConsultationResponse.ReplyBean> replyBeanList);

        void showFailedInsertConsultation();

        void showSuccDelConsultation(int index, int parentIndex, List<ProductConsultationResponse.ReplyBean> replyBeanList);

        /**
         * Carries the same index pair as the success callback but no reply list.
         */
        void showFailedDelConsultation(int index, int parentIndex);

        void showReportOK();

        void showComment(boolean visible);
    }

    public abstract class AbsConsultationAppPresenter extends BaseAppPresenter<ConsultationView> {

        /**
         * 获取咨询记录列表
         */
        public abstract void getConsultationList(String value);

        /**
         * 删除产品咨询记录
         */
        public abstract void delConsultation(String consultationId, int index, int parentPosition);

        public abstract void getRefreshData(String productId);

        public abstract void getLoadMore(String productId);

        public abstract void insertConsultation(String json, String commentId);

        /**
         * Overloads the JSON-and-commentId form above with raw content plus product and reply
         * beans; a concrete presenter must implement both.
         */
        public abstract void insertConsultation(String content, ProductDetailBean.ResultBean productData, ProductConsultationResponse.ReplyBean comPos);

        /**
         * Overloads the string-based delete with the comment and reply beans and their two
         * positions; both forms are abstract.
         */
        public abstract void delConsultation(ProductConsultationResponse.ListBean commentData, ProductConsultationResponse.ReplyBean replyBean, int commPos, int replyPos);

        public abstract void submitReport(String reportJson);
    }
}
