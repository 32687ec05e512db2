package com.cj.dropshipping.general.mvp.presenter.chat;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchAnswerOrQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RobotChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.chat.CooperationSmartChatContract;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Presenter for the smart robot chat. lastLocalQuestionList and checkRelevance carry the most
 * recent question list between requests.
 */
public class CooperationSmartChartAppPresenter extends BaseAppPresenter<CooperationSmartChatContract.View> implements
        CooperationSmartChatContract.Presenter {
    /**
     * Set to true whenever a recommended list, or a guess list with more than one entry, is
     * cached. Set back to false once a relevance answer brings its own related questions.
     */
    private boolean checkRelevance; //是否要对后台关联问题进行筛选
    private List<SmartRobotQuickQuestionBean.QuestionListBean> lastLocalQuestionList; //本地智能问答 最近一次关联问题列表


    /**
     * getIndMsgAndRelevanceById does not read this field. The flag it sends comes from its own
     * parameter.
     */
    public boolean isCheckRelevance() {
        return checkRelevance;
    }

    @Override
    public void getLoadMoreData(String keyword) {
    }

    @Override
    public void sendMessage(String content, boolean isAgent, String userId) {

    }

    @Override
    public void recallMessage(SupportMessageBean bean) {

    }



    //开始智能机器人聊天，获取欢迎语
    public void startSmartRobotChat(){
        // Loading is hidden whether or not the response reports success.
        mView.showLoading();
        addSubscribe(getModel().startSmartRobotChat()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView,true){
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if(response.bResponseSuccess()){
                            mView.showWelcomeWorldView(response.getResult());
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }
    /**
     * Reports whether an answer solved the question. isSolve is sent as "1" or "0", and
     * customerType is always "1" here. timestamp is not sent; it is only handed back to the view
     * on success.
     */
    public void accessAnswer(String loginName, String indMsgId,String baseMsgId,boolean isSolve,String tempUserName,long timestamp) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("loginName", loginName);
        request.addParam("customerType", "1");

        request.addParam("indMsgId",indMsgId);
        request.addParam("baseMsgId", baseMsgId);
        request.addParam("isSolve", isSolve ? "1" : "0");
        request.addParam("tempUserName", tempUserName);
        mView.showLoading();
        addSubscribe(getModel().accessAnswer(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,true) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if(response.bResponseSuccess()){ //成功了，后面交由界面处理
                            mView.showAccessAnswerSucceed(loginName, indMsgId,isSolve,tempUserName,timestamp);
                        }
                        // Hidden after the view callback, for both success and failure codes.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }


    //获取关联问题列表
    public void getIndMsgAndRelevanceById( String dspIndMsgId,String dspId, String fromUserId,String msgContent,boolean checkRelevance) {
        // The checkRelevance parameter shadows the field, so the field is written below through
        // the qualified this. customerType is "1" for a logged-in user and "3" otherwise.
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("fromProductId",dspId);
        request.addParam("fromUserId",fromUserId);
        request.addParam("toConsumeId",  "Cute");
        if (UserDataManager.instance().bUserLogin()) {
            request.addParam("customerType", "1");
        } else {
            request.addParam("customerType", "3");
        }
        request.addParam("dspIndMsgId", dspIndMsgId);
        request.addParam("msgType", "6");
        request.addParam("isRead", "0");
        request.addParam("msgContent", msgContent);
        // Sent as the text "true" or "false".
        request.addParam("checkRelevance",String.valueOf(checkRelevance));//筛选
        addSubscribe(getModel().getIndMsgAndRelevanceById(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndMsgAndRelevanceResponse>(mView,true) {
                    @Override
                    public void onNext(IndMsgAndRelevanceResponse response) {
                        // Success here is status 0. A message is only built when an industry
                        // answer is present; otherwise the view is not updated.
                        if (response.getStatusCode() == 0 && response.getData() != null && (!TextUtils.isEmpty(response.getData().getIndustryAnswer()))) {
                            RobotChatMessage.MessageContentBean bean = new RobotChatMessage.MessageContentBean();
                            bean.setMessage(response.getData().getIndustryAnswer());
                            bean.setMessageQuestion(response.getData().getIndustryQuestion());
                            bean.setIndMsgId(String.valueOf(response.getData().getId()));
                            bean.setBaseMsgId(response.getData().getChatRecordId());
                            bean.setDate(DateUtils.getCurrentTime() / 1000);
                            bean.setbSendFromMine(false);
                            bean.setSmartChatType("6");
                            // Only a non-empty related list replaces the cached list and clears
                            // the flag. An answer without related questions leaves both as they
                            // were.
                            if (!CommonUtils.listIsEmpty(response.getData().getRelevanceQuestionList())) {
                                bean.setQuestionListBeanList(response.getData().getRelevanceQuestionList());
                                lastLocalQuestionList= response.getData().getRelevanceQuestionList() ;
                                CooperationSmartChartAppPresenter.this.checkRelevance= false;
                            }
                            mView.showResponseMessageView(null, bean);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    public List<SmartRobotQuickQuestionBean.QuestionListBean> getLastLocalQuestionList() {
        return lastLocalQuestionList;
    }

    /**
     * Asks for a total of 6 recommended questions.
     */
    public void getRecommendIndMsgList(String industryFrom,boolean isTop,String userId) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("industryFrom", industryFrom);
        request.addParam("total", "6");
        request.addParam("userId",userId);
        addSubscribe(getModel().getRecommendIndMsgList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SmartRobotQuickQuestionBean>(mView,false) {
                    @Override
                    public void onNext(SmartRobotQuickQuestionBean bean) {
                        // Each entry is marked for local answering by content before caching. The
                        // cached list and the view therefore share the same marked entries.
                        if (bean.getStatusCode() == 0 && !CommonUtils.listIsEmpty(bean.getData())) {
                            for (SmartRobotQuickQuestionBean.QuestionListBean bean1 : bean.getData()) {
                                bean1.setbLocalAnswerByContent(true);
                            }
                            lastLocalQuestionList = bean.getData();//缓存起来
                            checkRelevance = true;
                            mView.showQuickQuestionListView(bean.getData(),isTop);
                        }
                    }

                    // Errors are ignored, with no toast or view change.
                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );
    }

    /**
     * Only status 0 with a non-empty list reaches the view. Everything else, including errors, is
     * ignored.
     */
    public void getMatchQuestionList(String msgContent) {
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("msgContent", msgContent);
        addSubscribe(getModel().getMatchQuestionList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MatchQuestionListResponse>(mView,false) {
                    @Override
                    public void onNext(MatchQuestionListResponse response) {
                        if (response.getStatusCode() == 0 && !CommonUtils.listIsEmpty(response.getData())) {
                            mView.showMatchQuestion(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );
    }
    /**
     * On every response the message is marked MESSAGE_SEND_OK and redrawn before its status is
     * checked. Only an error marks it MESSAGE_SEND_FAILED. customerType follows login state, as in
     * getIndMsgAndRelevanceById.
     */
    public void getMatchAnswerOrQuestionList(RobotChatMessage.MessageContentBean message, String dspId, String fromUserId) {//判断类型，是否要转人工，chatType为1时显示关联问题，0：转人工
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        request.addParam("fromProductId",dspId);
        request.addParam("fromUserId",fromUserId);
        request.addParam("toConsumeId",  "Cute");
        if (UserDataManager.instance().bUserLogin()) {
            request.addParam("customerType", "1");
        } else {
            request.addParam("customerType", "3");
        }
        request.addParam("msgType", "6");
        request.addParam("isRead", "0");
        request.addParam("type", "1");
        request.addParam("msgContent", message.getMessage());

        addSubscribe(getModel().getMatchAnswerOrQuestionList(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MatchAnswerOrQuestionResponse>(mView,false) {
                    @Override
                    public void onNext(MatchAnswerOrQuestionResponse response) {

                        message.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                        //显示发送成功
                       mView.showResponseMessageView(message,null);
                        if (response.getStatusCode() == 0 && response.getData() != null && (!CommonUtils.listIsEmpty(response.getData().getMessageX())) && TextUtils.equals("1", response.getData().getChatType())) {
                            mView.showQuickQuestionListViewGuess(response.getData().getMessageX());
                            // A single guess is shown but not cached, so the previous list and
                            // flag stay in place.
                            if (response.getData().getMessageX().size() > 1) {
                                lastLocalQuestionList = response.getData().getMessageX();
                                CooperationSmartChartAppPresenter.this.checkRelevance = true;
                            }

                        } else if (response.getStatusCode() == 0 && response.getData()!= null && TextUtils.equals("0", response.getData().getChatType())) {
                            mView.showAgent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //显示发送失败
                        message.setMessageSendStatus(IMConstants.MESSAGE_SEND_FAILED);
                       mView.showResponseMessageView(message,null);
                    }
                })
        );
    }


    @Override
    public void translateMessageContent(SupportMessageBean bean, String userName) {

    }

    @Override
    public void getUnReadCountByUserId(String dspId, String typeName) {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("loginName", dspId);
        request.put("userType", typeName);
        request.put("fromWeb", true);
        addSubscribe(getModel().getUnReadCountByUserId(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {

                    @Override
                    public void onNext(TicketRemindResponse response) {
                        // Only a success with data updates the view. Failures and errors are
                        // silent.
                        if(response.bResponseSuccess() && response.getData() != null) {
                            mView.showBindInfo(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
        );
    }

    @Override
    public void customerBindWhatsApp(String typeName) {
        // typeName is sent as the authorization code.
        mView.showLoading();
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("authorizationCode", typeName);
        addSubscribe(getModel().customerBindWhatsApp(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WhatsAppConnectResponse>(mView) {
                    @Override
                    public void onNext(WhatsAppConnectResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            ToastHelper.normal("Connected Successfully");
                            mView.showBindSucceed();
                        } else {
                            // On status 8018 the returned data is given the current user's name
                            // before showFail. For other failures showFail may receive null data.
                            if(response.getData() != null && response.getStatusCode() == 8018) {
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
                })
        );
    }
}
