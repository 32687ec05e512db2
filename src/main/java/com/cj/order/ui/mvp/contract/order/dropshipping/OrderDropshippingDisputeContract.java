/*
 * Declares the dispute screen for a dropshipping order. The presenter loads dispute info by order
 * number and source, then opens a dispute with text fields plus image and video files. The view is
 * told of success, of failure, or receives the DisputeInfo.
 */
package com.cj.order.ui.mvp.contract.order.dropshipping;

import java.io.File;
import java.util.List;
import com.cj.order.dataCore.pojo.DisputeInfo;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface OrderDropshippingDisputeContract {
    interface Presenter extends AbstractPresenter<OrderDropshippingDisputeContract.View> {
        void getData(String orderNumber, String orderSource);

        /**
         * Amounts and types are passed as Strings, and media as File lists split by kind.
         * selectRefundRoute is the only int.
         */
        void openDispute(String orderNumber, String jdDisputeOrderNumber, String disputeOrderNumber, String orderTotalPrice, String cjDisputeType, String cjExpectedOutcome, String describeContent, String jdSupplierId, List<File> imagePathList, List<File> videoPathList, int selectRefundRoute);

    }

    interface View extends BaseView {
        void showOpenDisputeSucceed();

        void showDispute(DisputeInfo disputeInfo);

        void showDisputeFailed();
    }
}
