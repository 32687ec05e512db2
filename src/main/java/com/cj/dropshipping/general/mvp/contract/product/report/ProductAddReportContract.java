/*
 * Contract for filing a product report. The presenter checks whether the user may report a
 * product, loads its image info, and submits text, upload image beans, the product id and an int
 * type. The view answers with stop or continue, product info and post success.
 */
package com.cj.dropshipping.general.mvp.contract.product.report;

import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductInfoResponse;

import com.cj.dropshipping.dataCore.adapter.ReportUploadImageAdapter;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductAddReportContract {
    public interface View extends BaseView{


        void showPostSucceedView();

        void showReportStop();

        void showReportContinue();

        void showProductInfo(GetProductInfoResponse.DataBean dataBean);

    }

    public interface Presenter extends AbstractPresenter<View>{
        void insertConsultation(String content, List<ReportUploadImageAdapter.TicketUploadImageBean> list, String productId, int type);

        void checkUserCanReport(String productId);

        void getSkuBigImageById(String productId);

    }
}
