/*
 * Drives the older support chat screen by sending one-off requests through the model and handing
 * the results to the view, each subscribed with addSubscribe so it lives as long as the presenter.
 * Side requests such as card status, read marks and ticket info ignore errors so the chat keeps
 * working. Actions the user starts (translate, WhatsApp binding, ending the chat, quoted history)
 * show a loading view around their request and hide it again. The only state held is closeId,
 * which keeps confirmEndChat from sending a second end for the same chat.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.chat.MainChatContract;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.receiver.ChatQuoteHistoryResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * The older support chat screen: ticket card, quoted history, translation, picture upload policy,
 * WhatsApp binding, ending the chat and read marks. Messages themselves go through the IM service.
 */
public class MainChatAppPresenter extends BaseAppPresenter<MainChatContract.View> implements MainChatContract.Presenter {
    /**
     * The chat last asked to end; asking again for the same id does nothing.
     */
    private String closeId;

    /**
     * No online check is made: the view is told the user is not online elsewhere.
     */
    public void getAllOnLineUser(String userName) {
        // userName is not read and no request is made.
        mView.showAlreadyOnLineView(false);
    }

    public void getIssueSomeInfo(String ticketId) {
        // The ticket id is sent under the key "id"; the card is shown only when the reply succeeds
        // and carries a result.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", ticketId);
        addSubscribe(getModel().getIssueSomeInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AddSourcingTicketDetailResponse>(mView, false) {
                    @Override
                    public void onNext(AddSourcingTicketDetailResponse response) {
                        if (response.bResponseSuccess() && response.getResult() != null) {
                            mView.showTicketInfo(response.getResult());
                        }
                    }

                    // A failed lookup leaves the chat without the ticket card and shows nothing.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Tells the server the ticket's card reached the chat.
     */
    public void sendChatStatus(String ticketId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", ticketId);
        // Neither the reply nor an error reaches the view.
        addSubscribe(getModel().sendChatStatus(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void makeMessageReadStatus(String loginName, String customerType) {
        // Marks this login name and customer type's unread messages as read on the server; the
        // reply and any error are ignored.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("loginName", loginName).addParam("customerType", customerType);
        addSubscribe(getModel().updateUnReadMessageStatus(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void translateMessageContent(MessageContentBean bean, String translateLanguages, String translateUserId) {
        mView.showLoading();
        // The decoded message text is what gets translated, sent with the message id.
        // messageSyetem is always "1" here, while the supplier chat takes it from the sender.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("messageContent", bean.getDecodeMsgContent())
                .addParam("messageId", bean.getId()).addParam("messageSyetem", "1")
                .addParam("translateLanguages", translateLanguages).addParam("translateUserId", translateUserId);
        addSubscribe(getModel().translateCJMessageContent(map)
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

    public void customerBindWhatsApp(String authorizationCode) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("authorizationCode", authorizationCode);
        addSubscribe(getModel().customerBindWhatsApp(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppConnectResponse>(mView) {
                    @Override
                    public void onNext(WhatsAppConnectResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Connected Successfully");
                        } else {
                            // Only for status code 8018 with data present is the data's user name
                            // filled with the logged-in user's name; other failures pass the data
                            // on unchanged, and it may be null.
                            if (response.getData() != null && response.getStatusCode() == 8018) {
                                response.getData().setUserName(UserDataManager.instance().getUserInfo().getName());
                            }
                            mView.showFail(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    public void confirmEndChat(String closeId) {
        // TextUtils.equals treats two nulls as equal, so a first call with a null id returns at
        // once. Because closeId is set before the request, a later call with the same id is
        // dropped even if the first request failed.
        if (TextUtils.equals(this.closeId, closeId)) return;
        this.closeId = closeId;
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", closeId);
        addSubscribe(getModel().confirmEndChat(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // The view is told the chat ended whether or not the server agreed. An
                        // unsuccessful reply only adds a toast: the server's message when there is
                        // one, otherwise a fixed text.
                        mView.showEndSucceed();
                        if (!response.bResponseSuccess()) {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal("Connection Failed");
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // A network error also ends the chat on the view side, after the base
                        // observer has handled the error.
                        mView.showEndSucceed();
                    }
                }));
    }

    /**
     * The messages around a quoted one; the reply's records are read as this screen's messages.
     */
    public void getChatLogContext(String id, String fromUserId) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageId", id);
        params.put("fromUserId", fromUserId);
        // fromWeb is sent as a boolean true, together with the quoted message's id and its sender.
        params.put("fromWeb", true);
        addSubscribe(getModel().getChatLogContext(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatQuoteHistoryResponse>(mView) {
                    @Override
                    public void onNext(ChatQuoteHistoryResponse response) {
                        super.onNext(response);
                        // super.onNext runs first; if the view is gone by then, nothing else is
                        // touched.
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            Gson gson = new Gson();
                            // The reply's records are written back to JSON and read as
                            // MessageContentBean. Fields whose JSON names match carry over, and
                            // the rest are dropped.
                            List<MessageContentBean> list = gson.fromJson(gson.toJson(response.getData()),
                                    new TypeToken<List<MessageContentBean>>() {
                                    }.getType());
                            // The quoted message id goes back with the list so the view knows
                            // which quote the history belongs to.
                            mView.showHistory(id, list);
                        } else if (TextUtils.isEmpty(response.getMessage())) {
                            ToastHelper.normal(getString(R.string.toast_request_error));
                        } else {
                            toastErrorMsg(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                }));
    }

    public void getOss(List<String> photoPath) {
        HashMap<String, Object> params = new HashMap<>();
        // Environment address type 2 selects the "oss-public-test" app id; every other value
        // selects "android-upload-oss".
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            params.put("appId", "oss-public-test");
        } else {
            params.put("appId", "android-upload-oss");
        }
        List<String> fileNames = new ArrayList<>(photoPath.size());
        for (String path : photoPath) {
            File photoFile = new File(path);
            // Paths whose file does not exist are skipped. fileNames can then be shorter than
            // photoPath and no longer match it index by index.
            if (!photoFile.exists()) continue;
            fileNames.add(photoFile.getName());
        }
        params.put("fileNames", fileNames);
        addSubscribe(getModel().ossPolicy(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(OssResponse response) {
                        super.onNext(response);
                        if (mView == null) return;
                        // The policy counts only when data is present with at least one file path.
                        // The view always gets the original photoPath list, and a null policy
                        // stands for failure.
                        if (response.bResponseSuccess() && response.getData() != null && !CommonUtils.listIsEmpty(response.getData().getFilePaths())) {
                            mView.showOss(photoPath, response.getData());
                        } else {
                            mView.showOss(photoPath, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Errors end the same way as a refused policy, so the view has one failure
                        // path to handle.
                        mView.showOss(photoPath, null);
                    }
                }));
    }
}
