/*
 * Carries data toward a sourcing detail screen. The Presenter adds no methods of its own, and the
 * View receives a review bean, the detail bean with its name and image as separate Strings, and
 * comment data.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing.add;

import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDetailBean;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SourcingDetailContract {
    interface View extends BaseView {
        void showReview(SourcingDetailBean.ResultBean.GetCommentBean bean);

        void showDetail(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean, String name, String img);

        void showComment(SourcingCommentResponse.DataBean dataBean);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
