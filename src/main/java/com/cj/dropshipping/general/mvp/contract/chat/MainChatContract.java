/*
 * Declares an MVP contract whose presenter adds no methods beyond AbstractPresenter. Its view
 * receives uploaded object paths with OSS data, ticket details, end-of-chat and online notices,
 * translations, and message history tagged with a session id.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.oss.OssResponse;

public interface MainChatContract {
    interface View extends BaseView {
        void showOss(List<String> objectPath, OssResponse.DataDTO ossDataBean);

        void showTicketInfo(AddSourcingTicketDetailResponse.ResultBean resultBean);

        void showEndSucceed();

        void showFail(WhatsAppConnectResponse.DataBean data);

        void showTranslateView(TranslateResultBean.DataBean translate);

        /**
         * History comes with its session id, so the view can tell which conversation the list
         * belongs to.
         */
        void showHistory(String sessionId, List<MessageContentBean> list);

        void showAlreadyOnLineView(boolean isUrgent);
    }

    interface Presenter extends AbstractPresenter<MainChatContract.View> {

    }
}
