/*
 * Presenter for a chat screen: each public method builds a parameter map, sends one request
 * through the model, and passes the parsed result to the view. Every request uses the same chain:
 * getModel() call, RxUtils.rxSchedulerHelper(), a BaseAppObserver subscriber, and addSubscribe so
 * the subscription is tracked by the base presenter. State shared across calls is small. The three
 * smart-question requests write lastLocalQuestionList and checkRelevance, confirmEndChat remembers
 * the last closeId, and accessAnswer reads userType. Chat history from getChatRecordByPage is
 * cleaned before display: entries without an id are dropped, timestamps are put into seconds, and
 * two URL escapes are decoded.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.GetMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchAnswerOrQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportChatSendMessageResponseBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.chat.MainChatNewContract;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.AICollectBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageMergeReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatQuoteHistoryResponse;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Implements the view contract's presenter side; mView is the attached view that every callback
 * reports to, and several callbacks check it for null before using it.
 */
public class MainChart2Presenter extends BaseAppPresenter<MainChatNewContract.View>
        implements MainChatNewContract.Presenter {

    /**
     * Sent only by accessAnswer as its customerType; the other requests choose "1" or "3" from the
     * login state instead, so changing this value does not affect them.
     */
    private int userType = 1;


    /**
     * Id of the last chat that confirmEndChat was asked to close, used to ignore a repeated
     * request for the same chat.
     */
    private String closeId;
    /**
     * Set true when a recommended list or a multi-item guess list is shown, and set false when an
     * answer arrives with its own related questions; callers read it through isCheckRelevance.
     */
    private boolean checkRelevance;

    /**
     * Most recent question list shown to the user, from whichever of the three question requests
     * last succeeded with a non-empty list; it is null until one of them does.
     */
    private List<SmartRobotQuickQuestionBean.QuestionListBean> lastLocalQuestionList;

    // Timestamps at or above this value are in milliseconds rather than seconds
    private long MAX_STAMP_TIME = 9_999_999_999L;

    /**
     * Must be called before accessAnswer for the new value to be sent; requests already in flight
     * keep the value they were built with.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Reports the flag written by the question callbacks, for example true right after
     * getRecommendIndMsgList shows its list.
     */
    public boolean isCheckRelevance() {
        return checkRelevance;
    }

    /**
     * Asks for up to six recommended questions for the given industry and shows them as quick
     * questions; isTop is passed through unchanged to the view.
     */
    @Override
    public void getRecommendIndMsgList(String industryFrom, boolean isTop, String userId) {

        // The count is fixed at "6", so the server returns at most that many recommendations per
        // call.
        StringKeyValueHashMap map = (new StringKeyValueHashMap()).addParam("industryFrom",
                industryFrom).addParam("total", "6").addParam("userId",
                userId);


        // The false flag passed to the observer is the same one used by the other silent lookups
        // in this class.
        addSubscribe(getModel().getRecommendIndMsgList(
                map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SmartRobotQuickQuestionBean>(mView, false) {
                    // Errors are swallowed without calling super, so a failed recommendation
                    // request shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SmartRobotQuickQuestionBean bean) {

                        // Nothing is shown, and no state changes, when the status is non-zero or
                        // the list is empty.
                        if (bean.getStatusCode() == 0 && !CommonUtils.listIsEmpty(bean.getData())) {
                            for (SmartRobotQuickQuestionBean.QuestionListBean listBean : bean.getData()) {
                                listBean.setbLocalAnswerByContent(true);
                            }
                            // Each item is flagged as answerable by its content before the list is
                            // stored, so later reads of getLastLocalQuestionList see the flag
                            // already set.
                            lastLocalQuestionList = bean.getData();
                            checkRelevance = true;
                            mView.showQuickQuestionListView(bean.getData(), isTop);
                        }
                    }
                }));


    }


    /**
     * Records whether an answer solved the user's question; on success the view gets back the same
     * loginName, indMsgId, isSolve, tempUserName and date that were passed in.
     */
    @Override
    public void accessAnswer(String loginName, String indMsgId, String baseMsgId, boolean isSolve,
                             String tempUserName, long date) {


        StringKeyValueHashMap mapParam = new StringKeyValueHashMap();

        // isSolve is sent as "1" or "0"; date is not sent and is only handed back to the view.
        mapParam.addParam("loginName", loginName).addParam("customerType", String.valueOf(userType))
                .addParam("indMsgId", indMsgId).addParam("baseMsgId", baseMsgId).addParam(
                        "isSolve", isSolve ? "1" : "0").addParam("tempUserName", tempUserName);

        // The loading indicator is hidden on both paths below: after the success check in onNext,
        // and after super.onError on failure.
        mView.showLoading();
        addSubscribe(getModel().accessAnswer(mapParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(BaseNoResultResponse response) {

                        // A response that is not successful still hides loading, but gives the
                        // view no result callback.
                        if (response.bResponseSuccess()) {
                            mView.showAccessAnswerSucceed(loginName, indMsgId, isSolve,
                                    tempUserName, date);
                        }
                        // Runs whether or not the response succeeded, so the spinner never stays
                        // up after a reply.
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Fetches the answer for a chosen question and turns it into a smart-robot message shown as if
     * the other side sent it; if related questions come back they are attached and become the
     * current question list.
     */
    @Override
    public void getIndMsgAndRelevanceById(String dspIndMsgId, String fromProductId, String fromUserId, String msgContent, boolean needCheckRelevance) {
        StringKeyValueHashMap mapParam = new StringKeyValueHashMap();

        mapParam.addParam("fromProductId", fromProductId);
        mapParam.addParam("fromUserId", fromUserId);
        // A fixed recipient value, the same one getMatchAnswerOrQuestionList sends.
        mapParam.addParam("toConsumeId", "Cute");
        // Logged-in users are sent as customer type "1" and guests as "3", as in
        // getMatchAnswerOrQuestionList and changeLine.
        if (UserDataManager.instance().bUserLogin()) {
            mapParam.addParam("customerType", "1");
        } else {
            mapParam.addParam("customerType", "3");
        }

        mapParam.addParam("dspIndMsgId", dspIndMsgId);
        mapParam.addParam("msgType", "6");
        mapParam.addParam("isRead", "0");
        mapParam.addParam("msgContent", msgContent);
        // The boolean is sent as the text "true" or "false".
        mapParam.addParam("checkRelevance", String.valueOf(needCheckRelevance));


        addSubscribe(getModel().getIndMsgAndRelevanceById(mapParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndMsgAndRelevanceResponse>(mView, true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(IndMsgAndRelevanceResponse response) {
                        // A reply with an empty answer text is dropped silently, even when the
                        // status is 0.
                        if (response.getStatusCode() == 0 && null != response.getData() && !TextUtils.isEmpty(response.getData().getIndustryAnswer())) {
                            ChatMessageContentBean bean = new ChatMessageContentBean();
                            bean.setMessage(response.getData().getIndustryAnswer());
                            bean.setMessageQuestion(response.getData().getIndustryQuestion());
                            bean.setIndMsgId(String.valueOf(response.getData().getId()));
                            bean.setBaseMsgId(response.getData().getChatRecordId());
                            // The date is stored in seconds. For example, a current time of
                            // 12345678901234 ms becomes "12345678901".
                            bean.setDate(String.valueOf(DateUtils.getCurrentTime() / 1000));
                            bean.setbSendFromMine(false);
                            bean.setbSmartMessage(true);
                            bean.setSmartChatType("6");
                            bean.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                            bean.setAck(3);

                            // Only a non-empty related list replaces lastLocalQuestionList and
                            // clears checkRelevance; with no related questions both keep their
                            // earlier values.
                            if (!CommonUtils.listIsEmpty(response.getData().getRelevanceQuestionList())) {
                                bean.setQuestionListBeanList(response.getData()
                                        .getRelevanceQuestionList());
                                lastLocalQuestionList = response.getData().getRelevanceQuestionList();
                                checkRelevance = false;
                            }

                            // The first argument is null because no message sent by the user needs
                            // updating here, unlike in getMatchAnswerOrQuestionList.
                            mView.showResponseMessageView(null, bean);
                        }
                    }
                }));
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this presenter.
     */
    public List<SmartRobotQuickQuestionBean.QuestionListBean> getLastLocalQuestionList() {
        return lastLocalQuestionList;
    }

    /**
     * Looks up questions that match text typed by the user and shows them; it does not touch
     * lastLocalQuestionList or checkRelevance.
     */
    @Override
    public void getMatchQuestionList(String msgContent) {


        StringKeyValueHashMap map = (new StringKeyValueHashMap()).addParam("msgContent", msgContent);
        addSubscribe(getModel().getMatchQuestionList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MatchQuestionListResponse>(mView, false) {
                    // Failures are ignored, and an empty or non-zero reply also shows nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MatchQuestionListResponse bean) {
                        if (bean.getStatusCode() == 0 && !CommonUtils.listIsEmpty(bean.getData())) {
                            mView.showMatchQuestion(bean.getData());
                        }

                    }
                }));
    }

    /**
     * Sends the user's message for matching, then marks that message as sent and redisplays it.
     * Depending on chatType in the reply, it shows guessed questions ("1" with a non-empty list)
     * or hands the chat to a human agent ("0").
     */
    @Override
    public void getMatchAnswerOrQuestionList(ChatMessageContentBean message, String fromProductId, String fromUserId) {

        StringKeyValueHashMap map = new StringKeyValueHashMap();


        map.addParam("fromProductId", fromProductId);
        map.addParam("fromUserId", fromUserId);
        map.addParam("toConsumeId", "Cute");
        if (UserDataManager.instance().bUserLogin()) {
            map.addParam("customerType", "1");
        } else {
            map.addParam("customerType", "3");
        }

        map.addParam("msgType", "6");
        map.addParam("isRead", "0");
        map.addParam("type", "1");
        map.addParam("msgContent", message.getMessage());
        addSubscribe(getModel().getMatchAnswerOrQuestionList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MatchAnswerOrQuestionResponse>(mView, false) {
                    @Override
                    public void onError(Throwable e) {

                        // A transport error marks the user's own message as failed and redisplays
                        // it, so the view can show the failed state.
                        message.setMessageSendStatus(IMConstants.MESSAGE_SEND_FAILED);

                        mView.showResponseMessageView(message, null);
                    }

                    // The user's message is marked sent and redisplayed first; the guess list or
                    // agent handoff is decided after that.
                    @Override
                    public void onNext(MatchAnswerOrQuestionResponse bean) {
                        // The sent message is marked and redisplayed before the body is checked.
                        // It therefore shows this status even when statusCode is non-zero. Only a
                        // transport error sets MESSAGE_SEND_FAILED.
                        message.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                        message.setAck(3);
                        mView.showResponseMessageView(message, null);

                        // Case "1": the list of guesses is shown even when it holds a single item.
                        if (bean.getStatusCode() == 0 && null != bean.getData() && !CommonUtils.listIsEmpty(bean.getData().getMessageX()) && TextUtils.equals("1", bean.getData().getChatType())) {
                            mView.showQuickQuestionListViewGuess(bean.getData().getMessageX());

                            // Only lists with more than one item are stored. For example, a single
                            // guess is shown but lastLocalQuestionList and checkRelevance stay as
                            // they were.
                            if (bean.getData().getMessageX().size() > 1) {
                                lastLocalQuestionList = bean.getData().getMessageX();
                                checkRelevance = true;
                            }

                        } else if (bean.getStatusCode() == 0 && null != bean.getData() && TextUtils.equals("0", bean.getData().getChatType())) {
                            // Case "0" needs a zero status and data but no list; any other
                            // chatType leaves only the redisplayed user message.
                            mView.showAgent();
                        }
                    }
                }));
    }

    /**
     * Loads binding information for the user and always ends in one showBindInfo call: the data on
     * success, otherwise null.
     */
    @Override
    public void getUnReadCountByUserId(String loginName, String customerType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("userType", customerType);
        // Sent as a Boolean object rather than text, because this request uses a plain HashMap of
        // Objects.
        params.put("fromWeb", true);
        addSubscribe(getModel().getUnReadCountByUserId(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(final TicketRemindResponse response) {
                        // A success without data is treated like a failure and gives null.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showBindInfo(response.getData());
                        } else {
                            mView.showBindInfo(null);
                        }
                    }

                    // Errors also give null, so the view can hide or reset the binding display
                    // without a separate error path.
                    @Override
                    public void onError(Throwable e) {
                        mView.showBindInfo(null);
                    }
                }));
    }

    /**
     * Asks the server to mark this user's unread messages as read; both the result and any error
     * are ignored.
     */
    @Override
    public void makeMessageReadStatus(String loginName, String customerType) {

        StringKeyValueHashMap map = new StringKeyValueHashMap();


        map.addParam("loginName", loginName).addParam("customerType", customerType);
        addSubscribe(getModel().updateUnReadMessageStatus(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseNoResultResponse response) {


                    }
                }));
    }

    /**
     * Makes no request and reports the other side as not online; userId is not used.
     */
    @Override
    public void getAllOnLineUser(String userId) {

        mView.showAlreadyOnLineView(false);
    }

    /**
     * Asks the server to translate one message and shows the result; a loading indicator covers
     * the request.
     */
    @Override
    public void translateMessageContent(ChatMessageContentBean bean, String translateLanguages, String translateUserId) {
        mView.showLoading();
        // The text sent is the message's decoded content, and the message id lets the server match
        // the translation to it.
        StringKeyValueHashMap map = (new StringKeyValueHashMap()).addParam("messageContent", bean.getDecodeMsgContent()).addParam("messageId", bean.getId()).addParam("messageSyetem", "1").addParam("translateLanguages", translateLanguages).addParam("translateUserId", translateUserId);

        addSubscribe(getModel().translateCJMessageContent(
                map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TranslateResultBean>(mView, false) {
                    // Errors hide loading and show a warning toast without calling super.
                    @Override
                    public void onError(Throwable e) {

                        mView.hideLoading();
                        ToastHelper.warningWithicon("Translate failed");
                    }

                    @Override
                    public void onNext(TranslateResultBean bean) {


                        mView.hideLoading();
                        // A reply that is not successful hides loading but shows neither a
                        // translation nor a toast.
                        if (bean.bResponseSuccess()) {
                            mView.showTranslateView(bean.getData());
                        }

                    }
                }));
    }

    /**
     * Binds an external messaging account with the given authorization code, showing a toast on
     * success and passing the reply's data to showFail otherwise.
     */
    @Override
    public void customerBindWhatsApp(String authorizationCode) {
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("authorizationCode", authorizationCode);
        addSubscribe(getModel().customerBindWhatsApp(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppConnectResponse>(mView) {
                    @Override
                    public void onNext(final WhatsAppConnectResponse response) {
                        // super.onNext runs first, then loading is hidden on every reply.
                        super.onNext(response);
                        mView.hideLoading();

                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Connected Successfully");
                        } else {
                            // For status 8018 with data present, the current user's name is copied
                            // into the data before it reaches showFail.
                            if (response.getData() != null && response.getStatusCode() == 8018) {
                                response.getData().setUserName(UserDataManager.instance().getUserInfo().getName());
                            }
                            mView.showFail(response.getData());
                        }

                    }

                    // On a transport error loading is hidden, but showFail is not called.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Closes a chat by id. Because the id is stored before the request is sent, a second call with
     * the same id returns early even if the first call failed.
     */
    @Override
    public void confirmEndChat(String closeId) {
        // TextUtils.equals treats two nulls as equal, so a null id is ignored once closeId is
        // null, which it is before the first call.
        if (TextUtils.equals(this.closeId, closeId)) return;
        this.closeId = closeId;
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", closeId);
        addSubscribe(getModel().confirmEndChat(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    // showEndSucceed runs for every reply and also on transport errors, so the
                    // view leaves the chat whatever the server answers.
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        mView.showEndSucceed();
                        // A failed reply adds a toast: the server message when present, otherwise
                        // a fixed text.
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
                        mView.showEndSucceed();
                    }
                }));
    }

    /**
     * Loads the messages around a quoted message and shows them under that message id; an empty or
     * failed reply shows a toast instead.
     */
    @Override
    public void getChatLogContext(String id, String fromUserId) {
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageId", id);
        params.put("fromUserId", fromUserId);
        params.put("fromWeb", true);
        addSubscribe(getModel().getChatLogContext(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatQuoteHistoryResponse>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view may already be detached when the reply arrives, so it is
                        // checked before use.
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(final ChatQuoteHistoryResponse response) {
                        super.onNext(response);
                        if (null == mView) {
                            return;
                        }
                        mView.hideLoading();
                        // A success with an empty list is handled like a failure, so the user sees
                        // a toast instead of an empty history.
                        if (response.bResponseSuccess() && !moudle.cj.common.utils.CommonUtils.listIsEmpty(response.getData())) {
                            mView.showHistory(id, response.getData());
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }
                }));
    }

    /**
     * Requests upload policy data for local photo files and reports back to showOss with the
     * original path list, together with the policy or null.
     */
    @Override
    public void getOss(List<String> photoPath) {
        HashMap<String, Object> params = new HashMap<>();
        // Environment type 2 selects one appId and every other type selects the other.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            params.put("appId", "oss-public-test");
        } else {
            params.put("appId", "android-upload-oss");
        }
        // Sizes the list to the path count, which is its upper bound.
        int photoCount = photoPath.size();
        List<String> fileNames = new ArrayList<>(photoCount);
        // Paths whose files no longer exist are skipped. For example, three paths with one missing
        // file send two names, while showOss still gets all three paths.
        for (String path : photoPath) {
            File photoFile = new File(path);
            if (!photoFile.exists()) continue;
            fileNames.add(photoFile.getName());
        }
        // The list is sent as a List object, which the model serializes along with the other
        // parameters.
        params.put("fileNames", fileNames);
        addSubscribe(getModel().ossPolicy(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                    @Override
                    public void onNext(final OssResponse response) {
                        super.onNext(response);
                        if (null == mView) {
                            return;
                        }
                        // A failed response or one with no file paths gets showOss with null, as
                        // an error does.
                        if (response.bResponseSuccess() && null != response.getData() && !moudle.cj.common.utils.CommonUtils.listIsEmpty(response.getData().getFilePaths())) {
                            mView.showOss(photoPath, response.getData());
                        } else {
                            mView.showOss(photoPath, null);
                        }
                    }

                    // After telling the view, the error is reported to Sentry with the request
                    // parameters as JSON and the error message in tags; super.onError is not
                    // called.
                    @Override
                    public void onError(final Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        mView.showOss(photoPath, null);
                        // The tags are set on a scope passed to withScope, so they are attached
                        // only to the message captured inside this callback.
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("params", new Gson().toJson(params));
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "cj-oss-upload/upload/oss/policy 接口异常:" + e.getMessage());
                                Sentry.captureMessage("/upload/oss/policy", SentryLevel.WARNING);
                            }
                        });
                    }
                }));
    }

    /**
     * Loads the members of a group; an empty group id returns before any request is made.
     */
    @Override
    public void getGroupMember(final String groupId) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("groupId", groupId);
        addSubscribe(getModel().getGroupMember(
                map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetMemberResponse>(mView, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetMemberResponse response) {
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showGroupMember(response.getData());
                        }
                    }
                }));
    }

    /**
     * Recalls a sent support message; on success the view gets back the same bean so it can update
     * that message.
     */
    @Override
    public void recallMessage(SupportMessageBean supportMessageBean) {
        mView.showLoading();
        addSubscribe(getModel().recallSupportChatMessage(supportMessageBean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportChatSendMessageResponseBean>(mView, false) {
                    // Errors hide loading and show the send-failed toast; a reply that is not
                    // successful hides loading without a toast.
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                    }

                    @Override
                    public void onNext(SupportChatSendMessageResponseBean bean) {

                        mView.hideLoading();
                        if (bean.bResponseSuccess()) {
                            mView.showRecallSucceedView(supportMessageBean);
                        }

                    }
                }));
    }

    /**
     * Submits a problem report about one message; on success the view receives the submitted text.
     */
    @Override
    public void addProblemMessage(final String messageId, final String content) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("messageId", messageId);
        map.addParam("problemDesc", content);
        // The type is passed as the number 1, not a string.
        map.addParam("type", 1);
        addSubscribe(getModel().addProblemMessage(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            mView.sendFeedback(content);
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Saves feedback for one message by storing the bean, serialized to JSON, as the message
     * content; on success the view gets back the bean and message id.
     */
    @Override
    public void updateMessageContent(final AICollectBean aiCollectBean, final String messageId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("messageId", messageId);

        // The server receives the whole bean as one JSON string under "content".
        map.addParam("content", new Gson().toJson(aiCollectBean));
        addSubscribe(getModel().updateMessageContent(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            mView.showFeedbackResult(aiCollectBean, messageId);
                        } else {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Turns on AI reception for the group as a customer; only failures reach the user, as a toast.
     */
    @Override
    public void changeAiReception(String groupId) {
        HashMap<String, Object> params = new HashMap<>();
        // The two flags are sent as Booleans with fixed true values; only groupId varies between
        // calls.
        params.put("isCustomer", true);
        params.put("aiReception", true);
        params.put("groupId", groupId);
        addSubscribe(getModel().changeAiReception(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                        if (!response.bResponseSuccess()) {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    // Transport errors are ignored without calling super.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Switches the user to another line, sending the login state as customer type; only a failed
     * reply shows a toast.
     */
    @Override
    public void changeLine(String loginName, String lineId) {
        HashMap<String, Object> params = new HashMap<>();
        // Same "1" or "3" choice as the smart-question requests.
        if (UserDataManager.instance().bUserLogin()) {
            params.put("customerType", "1");
        } else {
            params.put("customerType", "3");
        }
        params.put("loginName", loginName);
        params.put("lineId", lineId);
        addSubscribe(getModel().changeLine(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                        if (!response.bResponseSuccess()) {
                            if (TextUtils.isEmpty(response.getMessage())) {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else {
                                toastErrorMsg(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Marks a group's messages as read; it needs both ids and sends nothing if either is empty.
     * The result and any error are ignored.
     */
    @Override
    public void readMessage(final String groupId, final String loginName) {
        // Guards against sending a request with empty identifiers.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(loginName)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("isCustomer", true);
        params.put("loginName", loginName);
        params.put("groupId", groupId);
        addSubscribe(getModel().readMessage(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(final BaseNoResultResponse response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Loads the latest page of chat history with another party, cleans each message, marks which
     * side sent it, and shows the list.
     */
    @Override
    public void getChatRecordByPage(String fromUserId, String userName) {

        StringKeyValueHashMap mapParam = new StringKeyValueHashMap();

        // Always the first page of ten messages of every type. The end time equals MAX_STAMP_TIME,
        // the largest value below the millisecond range, and fromProductId carries userName.
        mapParam.addParam("fromUserId", fromUserId).addParam("pageNum", "1").addParam("pageSize", "10").addParam("type", "All").addParam("fromProductId", userName).addParam("longTimeStart", "0").addParam("longTimeEnd", "9999999999");

        addSubscribe(getModel().getChatRecordByPageMerge(mapParam)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatHistoryMessageMergeReceiver>(mView) {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final ChatHistoryMessageMergeReceiver receiver) {
                        super.onNext(receiver);
                        if (null == mView) {
                            return;
                        }

                        // A failed or empty reply leaves the view unchanged, with no toast.
                        if (receiver.bResponseSuccess() && receiver.getData() != null && !CommonUtils.listIsEmpty(receiver.getData().getList())) {

                            // Drop messages without an id
                            Iterator<ChatMessageContentBean> iterator = receiver.getData().getList().iterator();
                            while (iterator.hasNext()) {
                                ChatMessageContentBean addBean = iterator.next();
                                if (null == addBean || TextUtils.isEmpty(addBean.getId())) {
                                    iterator.remove();
                                }
                            }
                            // Runs after the id filter, so only kept messages are normalized.
                            setDefaultLongTime(receiver.getData().getList());
                            for (ChatMessageContentBean bean : receiver.getData().getList()) {
                                bean.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                                // View type 1 marks messages whose fromProductId equals userName,
                                // and 0 marks all others; every message's user id is then set to
                                // userName.
                                bean.setViewType(userName.equals(bean.getFromProductId()) ? 1 : 0);
                                bean.setUserId(userName);

                            }
                            mView.showMessageLast(receiver.getData().getList());


                        }

                    }


                }));
    }

    /**
     * Normalizes each message in place: longTime ends in seconds, taken from longTime or else from
     * createDate, and "%3A" and "%2F" in the content become ":" and "/".
     */
    private void setDefaultLongTime(List<ChatMessageContentBean> list) {
        for (ChatMessageContentBean contentBean : list) {
            // A null longTime becomes 0 so the checks below can compare it without unboxing null.
            if (contentBean.getLongTime() == null) {
                contentBean.setLongTime(0L);
            }
            // Only a zero longTime falls back to createDate, whose millisecond result is divided
            // by 1000.
            if (contentBean.getLongTime() == 0L && !TextUtils.isEmpty(contentBean.getCreateDate())) {
                contentBean.setLongTime(getCreateDateTime(contentBean.getCreateDate()) / 1000);
            }
            // Values in milliseconds are scaled down. For example, 12345678901234 is at least
            // 9999999999 and becomes 12345678901, while 1234567890 is left alone.
            if (contentBean.getLongTime() != null && contentBean.getLongTime() >= MAX_STAMP_TIME) {
                contentBean.setLongTime(contentBean.getLongTime() / 1000);
            }
            // replaceAll treats the pattern as a regex, but these escapes hold no special
            // characters, so each match is replaced literally.
            if (contentBean.getMsgContent().contains("%3A")) {
                contentBean.setMsgContent(contentBean.getMsgContent().replaceAll("%3A", ":"));
            }
            if (contentBean.getMsgContent().contains("%2F")) {
                contentBean.setMsgContent(contentBean.getMsgContent().replaceAll("%2F", "/"));
            }
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" text in the device's default time zone and returns epoch
     * milliseconds.
     */
    private long getCreateDateTime(String createDate) {
        // Strips a trailing ".0" fraction so the text fits the pattern; replace removes every ".0"
        // in the string, not only the last one.
        String dateText = createDate.replace(".0", "");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // If parsing throws, date keeps the current time set just above, so the result is the
            // current time rather than 0.
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null date from the parser returns 0, which setDefaultLongTime then divides to 0
        // seconds.
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }
}
