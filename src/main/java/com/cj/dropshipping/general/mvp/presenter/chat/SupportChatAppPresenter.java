/*
 * Runs the older one-to-one chat with a supplier's support account over plain requests.
 * setMineInfo must come first: userId goes into every bind, history, send and translate request,
 * and userName into bind and send. bindSupportChat then stores the support account, whose supplier
 * account id becomes the history's toUserId and each message's receiver; until a bind succeeds, an
 * empty string is sent instead. History pages through getReFreshData and getLoadMoreData, both
 * ending in getDataFinish. Sent messages reach the list only once the server accepts them.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportBindChatResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportChatSendMessageResponseBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportHistoryMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.activity.chat.SupportChatActivity;
import com.cj.dropshipping.general.mvp.contract.chat.SupportChatContract;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * The older chat with a supplier's support account: binds the user to it, pages the history (10
 * a page, older pages by the oldest message's id), sends text and pictures, recalls and translates.
 */
public class SupportChatAppPresenter extends BaseAppPresenter<SupportChatContract.View> implements SupportChatContract.Presenter {
    /**
     * Used both as the page size asked of the server and as the test for the last page.
     */
    private static final int PAGE_SIZE = 10;
    private String userId;
    private String userName;
    /**
     * Null until a bind succeeds; a later successful bind replaces it.
     */
    private SupportBindChatResponse.DataBean supportUserInfo;

    @Override
    public void setMineInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Returns null before bindSupportChat has succeeded.
     */
    public SupportBindChatResponse.DataBean getSupportUserInfo() {
        return supportUserInfo;
    }

    @Override
    public void bindSupportChat(String supportUserId, String type) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("userId", userId).addParam("loginName", userName)
                .addParam("supportUserId", supportUserId).addParam("type", type);
        addSubscribe(getModel().postBindSupportChat(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportBindChatResponse>(mView, false) {
                    @Override
                    public void onNext(SupportBindChatResponse response) {
                        mView.hideLoading();
                        // A reply without data counts as a failed bind, and supportUserInfo keeps
                        // its previous value.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            supportUserInfo = response.getData();
                            mView.showBingSupportSucceedView();
                        } else {
                            mView.showBingSupportFailedView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Network errors show the general error view, not the bind-failed one.
                        mView.showError();
                    }
                }));
    }

    @Override
    public void getReFreshData() {
        getHistory(null);
    }

    @Override
    public void getLoadMoreData(String lastMessageId) {
        getHistory(lastMessageId);
    }

    /**
     * lastMessageId null asks for the newest page, shown as a refresh; otherwise the page before
     * that message, added above. A page shorter than PAGE_SIZE is the last.
     */
    private void getHistory(String lastMessageId) {
        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("fromUserId", userId)
                .addParam("toUserId", supportUserInfo == null ? "" : supportUserInfo.getSupplierAccountId())
                .addParam("messageId", lastMessageId == null ? "" : lastMessageId)
                .addParam("pageSize", PAGE_SIZE);
        addSubscribe(getModel().postHistorySupportMessageList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportHistoryMessageBean>(mView, false) {
                    @Override
                    public void onNext(SupportHistoryMessageBean response) {
                        if (response.bResponseSuccess()) {
                            List<SupportMessageBean> list = response.getData() == null ? new ArrayList<>() : response.getData();
                            for (SupportMessageBean bean : list) {
                                // A row is marked as the user's own when its sender's user id
                                // equals userId. A missing sender or an unset userId marks it as
                                // the other side's.
                                bean.setbSendFromMine(bean.getSender() != null && userId != null && userId.equals(bean.getSender().getUserId()));
                            }
                            if (lastMessageId == null) {
                                mView.showRefreshData(list);
                            } else {
                                mView.showLoadMoreData(list);
                            }
                            // For example, a page of 7 ends paging. A page of exactly 10 leaves
                            // paging open, and the next load, returning 0, ends it.
                            if (list.size() < PAGE_SIZE) {
                                mView.showNoMoreData();
                            }
                        } else {
                            // A failed reply adds no rows and toasts the server's message.
                            toastErrorMsg(response.getMessage());
                        }
                        // getDataFinish runs after success, after failure and in onError, so the
                        // view is always told the request has ended.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void sendMessage(String messageContent) {
        // Sends plain text with no local file.
        sendMessage(messageContent, true, null);
    }

    /**
     * Text goes as message type 1; a picture (already uploaded) as type 2 with its address, and
     * keeps its local path so the row shows the file at once.
     */
    @Override
    public void sendMessage(String messageContent, boolean bTextType, String localImagePath) {
        SupportMessageBean bean = new SupportMessageBean();
        SupportMessageBean.SenderBean sender = new SupportMessageBean.SenderBean();
        sender.setUserId(userId);
        sender.setLoginName(userName);
        // The sender is built from setMineInfo's values; user type 1 and the activity's equipment
        // constant are fixed for every message sent.
        sender.setUserType(1);
        sender.setEquipment(SupportChatActivity.SUPPORT_CHAT_EQUIPMENT);
        bean.setSender(sender);
        SupportMessageBean.SenderBean receiver = new SupportMessageBean.SenderBean();
        receiver.setUserId(supportUserInfo == null ? "" : supportUserInfo.getSupplierAccountId());
        bean.setReceiver(receiver);
        SupportMessageBean.MessageBean message = new SupportMessageBean.MessageBean();
        message.setMessageContent(messageContent);
        message.setMessageType(bTextType ? 1 : 2);
        // The send time is taken on the device.
        message.setMineCreateLong(System.currentTimeMillis());
        bean.setMessage(message);
        bean.setLocalImageFilePath(localImagePath);
        bean.setbSendFromMine(true);

        StringKeyValueHashMap params = new StringKeyValueHashMap()
                .addParam("sender", sender).addParam("receiver", receiver).addParam("message", message);
        addSubscribe(getModel().sendSupportChatMessage(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportChatSendMessageResponseBean>(mView, false) {
                    @Override
                    public void onNext(SupportChatSendMessageResponseBean response) {
                        if (response.bResponseSuccess()) {
                            if (response.getData() != null && response.getData().getMessage() != null) {
                                // The server's id is written into the message, so a later
                                // translation can send it; a reply without an id leaves it unset.
                                message.setId(response.getData().getMessage().getId());
                            }
                            // The bean reaches the list only after success; a failed send shows a
                            // toast and adds nothing.
                            mView.addNewMineSendMessage(bean);
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                    }
                }));
    }

    @Override
    public void recallMessage(SupportMessageBean supportMessageBean) {
        mView.showLoading();
        // The whole bean is passed to the model as the request.
        addSubscribe(getModel().recallSupportChatMessage(supportMessageBean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportChatSendMessageResponseBean>(mView, false) {
                    @Override
                    public void onNext(SupportChatSendMessageResponseBean response) {
                        mView.hideLoading();
                        // An unsuccessful reply only hides the loading view, with no toast, and
                        // the message stays.
                        if (response.bResponseSuccess()) {
                            mView.showRecallSucceedView(supportMessageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The error toast reuses the send-failed text.
                        ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                    }
                }));
    }

    @Override
    public void translateMessageContent(SupportMessageBean supportMessageBean, String translateLanguages) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("messageContent", supportMessageBean.getMessage().getMessageContent())
                .addParam("messageId", supportMessageBean.getMessage().getId())
                .addParam("messageSyetem", supportMessageBean.getSender().getSystem() + "")
                .addParam("translateLanguages", translateLanguages)
                .addParam("translateUserId", userId);
        addSubscribe(getModel().translateMessageContent(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TranslateResultBean>(mView, false) {
                    @Override
                    public void onNext(TranslateResultBean response) {
                        mView.hideLoading();
                        // An unsuccessful reply hides the loading view and shows nothing else.
                        if (response.bResponseSuccess()) {
                            mView.showTranslateView(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ToastHelper.warningWithicon("Translate failed");
                    }
                }));
    }
}
