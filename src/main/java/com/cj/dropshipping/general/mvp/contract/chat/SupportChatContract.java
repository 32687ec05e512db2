/*
 * Contract for a support chat. The presenter is given the user's own id and name and binds to a
 * support user. It then loads messages, fetches older pages, and sends, recalls and translates
 * messages. The view receives the outcome of the bind, pages of messages and updates to single
 * messages.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SupportChatContract {

    interface Presenter extends AbstractPresenter<View> {

        void setMineInfo(String userId, String userName);

        void bindSupportChat(String supportUserId, String type);

        void getReFreshData();

        /**
         * Older messages are requested by a message id, not by a page number.
         */
        void getLoadMoreData(String lastMessageId);

        void sendMessage(String messageContent);

        /**
         * An overload beside the text-only send: it takes an image URL, a text-type flag and a
         * local image path.
         */
        void sendMessage(String imageUrl, boolean bTextType, String localImagePath);

        /**
         * Recall and translate take the whole message bean, and the matching view callbacks also
         * receive a message bean.
         */
        void recallMessage(SupportMessageBean supportMessageBean);

        void translateMessageContent(SupportMessageBean supportMessageBean, String translateLanguages);
    }

    interface View extends BaseView {

        void showBingSupportSucceedView();

        void showBingSupportFailedView();

        void showRefreshData(List<SupportMessageBean> messages);

        void showLoadMoreData(List<SupportMessageBean> messages);

        void showNoMoreData();

        /**
         * A view callback, despite the get prefix.
         */
        void getDataFinish();

        void addNewMineSendMessage(SupportMessageBean supportMessageBean);

        void showRecallSucceedView(SupportMessageBean supportMessageBean);

        void showTranslateView(TranslateResultBean.DataBean translate);
    }
}
