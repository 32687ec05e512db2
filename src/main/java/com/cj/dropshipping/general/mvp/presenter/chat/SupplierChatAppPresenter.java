/*
 * Runs one chat between the current user and a supplier. It builds request maps from the user
 * fields, the supplier id and the group data, sends them through the model's Rx calls using the
 * shared scheduler helper, and passes results to the contract view. History is loaded page by page
 * using nowCurrent, which a refresh resets to 1 and load-more increments, with a rollback when a
 * request fails. Each history entry becomes a SupportMessageBean whose sender and receiver are
 * chosen by comparing its sender id with userId, so setMineInfo and setSupplierId must come first.
 * A smart-answer flow keeps the latest suggested question list and a checkRelevance flag, which
 * callers read back and pass into the next request.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatSendMessageResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.GetMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.IndMsgAndRelevanceResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchAnswerOrQuestionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.TranslateResultBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportChatSendMessageResponseBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.chat.SupplierChatContract;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 供应商消息页面
 */
public class SupplierChatAppPresenter extends BaseAppPresenter<SupplierChatContract.View> implements SupplierChatContract.Presenter
{
    /**
     * Group for this chat, set through setGroupData. While it is null, the supplier name lookups
     * return "" and sendMessage leaves out groupId. changeAiReception and getGroupMember log an
     * error and return without sending a request.
     */
    private SupplierCreateResponse.DataDTO groupData;

    /**
     * Set by setMineInfo. It must be non-null before bSendFromMe runs, because equals is called on
     * it.
     */
    private String userId;
    /**
     * The current user's login name. It is sent as fromProductId and loginName, and it is compared
     * with fromProductId when history entries are converted.
     */
    private String userName;
    /**
     * Sent with history, send and addChatUser requests. getSupplierLoginName also matches it
     * against each group member's supplier store id.
     */
    private String supplierId;

    private int userType = 1;

    /**
     * Page number for history, starting at 1. The history callbacks decrement it after a failed
     * page above 1, so the next load-more asks for the same page again.
     */
    private int nowCurrent;
    /**
     * Latest suggested questions for the smart-answer flow. It is replaced after a recommend list,
     * after an answer that carries a non-empty relevance list, and after a guess list with more
     * than one entry.
     */
    private List<SmartRobotQuickQuestionBean.QuestionListBean> lastLocalQuestionList;
    /**
     * Set to true after a recommend list or a guess list with more than one entry is stored. Set
     * to false after an answer brings its own relevance list. Callers read it with
     * isCheckRelevance.
     */
    private boolean checkRelevance;

    public void setGroupData(SupplierCreateResponse.DataDTO groupData)
    {
        this.groupData = groupData;
    }

    public SupplierCreateResponse.DataDTO getGroupData()
    {
        return groupData;
    }

    public void setSupplierId(String supplierId)
    {
        this.supplierId = supplierId;
    }

    private String getSupplierName()
    {
        // Returns "" instead of null when there is no group, so request maps and flowId JSON
        // always get a string.
        if (groupData != null)
        {
            return groupData.getSupplierName();
        }
        return "";
    }

    private String getSupplierLoginName()
    {
        // Returns the login name of the first group member whose supplier store id equals
        // supplierId. If there is no group, the member list is empty or nothing matches, it
        // returns "". TextUtils.equals treats two nulls as equal, so a null supplierId matches a
        // member with a null store id.
        if (groupData != null)
        {
            List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList = groupData.getMemberList();
            if (!CommonUtils.listIsEmpty(memberList))
            {
                for (SupplierCreateResponse.DataDTO.MemberListDTO dto : memberList)
                {
                    if (TextUtils.equals(supplierId, dto.getSupplierStoreId()))
                    {
                        return dto.getLoginName();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void setMineInfo(String userId, String userName)
    {
        // The request builders and copyToSupportMessageBean read these two fields, so they must be
        // set before the first request.
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }

    @Override
    public void getReFreshData()
    {
        // Starts again from the first page. A non-empty result then goes to showRefreshData, which
        // replaces the view's list instead of appending to it.
        nowCurrent = 1;
        getHistoryMessageList();
    }

    @Override
    public void getLoadMoreData()
    {
        // The counter is incremented before the request is sent. Both failure paths undo the
        // increment.
        nowCurrent += 1;
        getHistoryMessageList();
    }

    private void getHistoryMessageList()
    {
        // Asks for page nowCurrent with 10 entries per page. pageNum and pageSize are sent as
        // strings, while userType is sent as the integer 1.
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("fromProductId", userName)
                .addParam("fromUserId", userId)
                .addParam("userSystem", "278284493")
                .addParam("supplierId", supplierId)
                .addParam("supplierName", getSupplierName())
                .addParam("userType", 1)
                .addParam("pageNum", nowCurrent + "")
                .addParam("pageSize", "10");
        addSubscribe(getModel().postHistorySupplierMessageList(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatHistoryMessageReceiver>(mView, false)
                {
                    @Override
                    public void onNext(ChatHistoryMessageReceiver receiver)
                    {
                        // Each entry of the page is converted with copyToSupportMessageBean. The
                        // whole list is then reversed, so the view gets the entries in the
                        // opposite order from the response.
                        if (receiver.bResponseSuccess() && receiver.getData() != null)
                        {
                            List<SupportMessageBean> supportMessageBeanList = new ArrayList<>();
                            for (MessageContentBean bean : receiver.getData().getList())
                            {
                                supportMessageBeanList.add(copyToSupportMessageBean(bean));
                            }
                            Collections.reverse(supportMessageBeanList);

                            // An empty first page shows nothing and does not report the end. An
                            // empty later page only tells the view there is no more data.
                            if (supportMessageBeanList.size() == 0)
                            {
                                if (nowCurrent != 1)
                                {
                                    mView.showNoMoreData();
                                }
                            } else
                            {
                                if (nowCurrent == 1)
                                {
                                    mView.showRefreshData(supportMessageBeanList);
                                } else
                                {
                                    mView.showLoadMoreData(supportMessageBeanList);
                                }
                                // A page shorter than pageSize is treated as the last one. For
                                // example, 7 entries on page 3 go to showLoadMoreData, followed by
                                // showNoMoreData.
                                if (supportMessageBeanList.size() < 10)
                                {
                                    mView.showNoMoreData();
                                }
                            }
                        } else
                        {
                            // On an unsuccessful response the server message is shown as a toast
                            // and the login status is checked. The page counter is then stepped
                            // back, but it never goes below 1.
                            toastErrorMsg(receiver.getMessage());
                            CommonUtils.processLoginStatus(receiver);
                            if (nowCurrent > 1) nowCurrent -= 1;
                        }
                        // Called on every onNext path and also in onError, so the view can always
                        // end its refresh or load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Same rollback as above. For example, if page 3 fails, nowCurrent returns
                        // to 2, and the next getLoadMoreData asks for page 3 again.
                        if (nowCurrent > 1) nowCurrent -= 1;
                        mView.hideLoading();
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * 是否自己发的消息
     */
    public boolean bSendFromMe(String fromUserId)
    {
        // Compares with the current userId. A null fromUserId gives false, but a null userId
        // throws.
        return userId.equals(fromUserId);
    }

    private SupportMessageBean copyToSupportMessageBean(MessageContentBean bean)
    {
        // Turns one history entry into a display bean marked as history. A msgType that can be
        // parsed as an int also becomes the message type. Otherwise the message type keeps its
        // default and only the string msgType is set.
        SupportMessageBean supportMessageBean = new SupportMessageBean();
        SupportMessageBean.MessageBean messageBean = new SupportMessageBean.MessageBean();

        if (CommonUtils.canParseInt(bean.getMsgType()))
        {
            messageBean.setMessageType(Integer.parseInt(bean.getMsgType()));
        }
        supportMessageBean.setMsgType(bean.getMsgType());
        supportMessageBean.setbHistory(true);
        messageBean.setId(bean.getId());
        messageBean.setMessageContent(bean.getDecodeMsgContent());
        messageBean.setMineCreateLong(bean.getLongTime());
        // The receiver starts with the entry's userId. The sender id is taken from fromUserId
        // further down, and the login names and systems are set by direction.
        SupportMessageBean.SenderBean receiver = new SupportMessageBean.SenderBean();
        receiver.setUserId(bean.getUserId());
        SupportMessageBean.SenderBean senderBean = new SupportMessageBean.SenderBean();

        // A type "6" entry stores JSON arrays of question beans. From msgContent, the first
        // element's answer and question become the shown content and question. Any non-empty
        // relevance list is attached whole. A parse error is printed and leaves those fields
        // unset.
        if ("6".equals(bean.getMsgType()))
        {
            if (!TextUtils.isEmpty(bean.getMsgContent()))
            {
                try
                {
                    List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans = new Gson().fromJson(bean.getMsgContent(), new TypeToken<List<SmartRobotQuickQuestionBean.QuestionListBean>>()
                    {
                    }.getType());
                    if (!CommonUtils.listIsEmpty(questionListBeans))
                    {
                        SmartRobotQuickQuestionBean.QuestionListBean questionListBean = questionListBeans.get(0);
                        supportMessageBean.setMsgContent(questionListBean.getIndustryAnswer());
                        supportMessageBean.setMessageQuestion(questionListBean.getIndustryQuestion());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(bean.getRelevanceMsgContent()))
            {
                try
                {
                    List<SmartRobotQuickQuestionBean.QuestionListBean> relevanceQuestionBeans = new Gson().fromJson(bean.getRelevanceMsgContent(), new TypeToken<List<SmartRobotQuickQuestionBean.QuestionListBean>>()
                    {
                    }.getType());
                    if (!CommonUtils.listIsEmpty(relevanceQuestionBeans))
                    {
                        supportMessageBean.setQuestionListBeanList(relevanceQuestionBeans);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // A type "6" entry addressed to "Cute" whose fromProductId equals userName is changed
            // to type 1. That is the type sendMessage gives text messages.
            if (TextUtils.equals("Cute", bean.getToConsumeId()) && TextUtils.equals(bean.getFromProductId(), userName))
            {
                supportMessageBean.setMsgType("1");
                messageBean.setMessageType(1);
            }
        }

        // For the user's own messages, the sender is the user with equipment 2 and system 1. The
        // receiver is the supplier's login name with system 2.
        if (bSendFromMe(bean.getFromUserId()))
        {
            senderBean.setLoginName(userName);
            receiver.setLoginName(getSupplierLoginName());
            senderBean.setEquipment(2);
            senderBean.setSystem(1);
            receiver.setSystem(2);
        } else
        {
            // For messages from others, the sender's login name is the supplier member's login
            // name when one is found, and fromProductId otherwise. The sender and receiver systems
            // are the reverse of the user's own messages.
            if (!TextUtils.isEmpty(getSupplierLoginName()))
                senderBean.setLoginName(getSupplierLoginName());
            else senderBean.setLoginName(bean.getFromProductId());
            receiver.setLoginName(userName);
            senderBean.setEquipment(1);
            senderBean.setSystem(2);
            receiver.setSystem(1);
        }

        senderBean.setUserId(bean.getFromUserId());
        supportMessageBean.setMessageStatus(bean.getMessageSendStatus());
        supportMessageBean.setMessage(messageBean);
        supportMessageBean.setReceiver(receiver);
        supportMessageBean.setSender(senderBean);
        supportMessageBean.setAck(bean.getAck());
        // viewType is 1 for the user's own messages and 0 for others. Outgoing beans built by
        // sendMessage also use 1.
        supportMessageBean.setViewType(bSendFromMe(bean.getFromUserId()) ? 1 : 0);
        return supportMessageBean;
    }

    @Override
    public void sendMessage(String messageContent, boolean bMessageType)
    {
        // Sends text with no local image path. The boolean is forwarded as fromCute, not as the
        // text flag.
        sendMessage(messageContent, true, "", bMessageType);
    }

    @Override
    public void sendMessage(String messageContent, boolean bTextType, String localImageFilePath, boolean fromCute)
    {
        // 发送自定义Content消息
        SupportMessageBean supportSendMessageRequest = new SupportMessageBean();
        SupportMessageBean.FixType fixType = new SupportMessageBean.FixType();
        // Builds two forms of one message: a SupportMessageBean for local display and a nested map
        // for the server. The bean stores the URL-decoded content, while the map sends
        // messageContent as given. This time, the current time divided by 1000, is used for both
        // the fixType time and mineCreateLong.
        long sendTime = DateUtils.getCurrentTime() / 1000;
        fixType.setTime(sendTime);
        supportSendMessageRequest.setFixType(fixType);
        supportSendMessageRequest.setLocalImageFilePath(localImageFilePath);
        if (groupData != null)
        {
            supportSendMessageRequest.setGroupId(groupData.getGroupId());
        }
        SupportMessageBean.MessageBean messageBean = new SupportMessageBean.MessageBean();
        // true gives message type 1 and false gives 2. The server map uses the same mapping for
        // messageType.
        if (bTextType)
        {
            messageBean.setMessageType(1);
        } else
        {
            messageBean.setMessageType(2);
        }
        messageBean.setMessageContent(getDecodeMessage(messageContent));
        messageBean.setMessageSystem(2);
        messageBean.setMineCreateLong(sendTime);
        // The receiver has an empty user id and login name, with user type 4. The sender is the
        // current user, with user type 1 and system 2.
        SupportMessageBean.SenderBean receiver = new SupportMessageBean.SenderBean();
        receiver.setSystem(1);
        receiver.setUserId("");
        receiver.setLoginName("");
        receiver.setUserSystem("278284493");
        receiver.setEquipment(1);
        receiver.setUserType(4);
        SupportMessageBean.SenderBean sender = new SupportMessageBean.SenderBean();
        sender.setEquipment(1);
        sender.setLoginName(userName);
        sender.setUserId(userId);
        sender.setSystem(2);
        sender.setUserType(1);

        receiver.setUserSystem("278284493");

        supportSendMessageRequest.setMessage(messageBean);
        supportSendMessageRequest.setReceiver(receiver);
        supportSendMessageRequest.setSender(sender);
        supportSendMessageRequest.setViewType(1);

        StringKeyValueHashMap me = new StringKeyValueHashMap();
        // id is sent empty. After a successful send, the messageId from the response is written
        // into the local bean.
        me.addParam("id", "").addParam("messageContent", messageContent).addParam("messageType", bTextType ?
                1 : 2);

        StringKeyValueHashMap receiverMap = new StringKeyValueHashMap();
        receiverMap.addParam("userId", "").addParam("userType", 4).addParam("userSystem", "278284493")
                .addParam("equipment", 1).addParam("loginName", "");

        StringKeyValueHashMap senderMap = new StringKeyValueHashMap();
        senderMap.addParam("userId", userId).addParam("userType", 1).addParam("userSystem", "278284493")
                .addParam("equipment", 1).addParam("loginName", userName);

        StringKeyValueHashMap groupIdMap = new StringKeyValueHashMap();
        if (groupData != null)
        {
            groupIdMap.addParam("groupId", groupData.getGroupId());
        }

        // The time in this map comes from new Date().getTime() without dividing by 1000, so it is
        // separate from sendTime above.
        Map<String, Object> fixTypeMap = new HashMap<>();
        fixTypeMap.put("group", groupIdMap);
        fixTypeMap.put("customerName", userName);
        fixTypeMap.put("time", new Date().getTime());
        fixTypeMap.put("replyCount", 1);
        fixTypeMap.put("subName", "");

        Map<String, String> flowIdMap = new HashMap<>();
        flowIdMap.put("supplierId", supplierId);
        flowIdMap.put("supplierName", getSupplierName());

        // fixType and flowId are turned into JSON strings with Gson. message, receiver and sender
        // are sent as nested maps. groupId is included only when a group is present.
        Map<String, Object> map = new HashMap<>();
        if (groupData != null)
        {
            map.put("groupId", groupData.getGroupId());
        }
        map.put("message", me);
        map.put("receiver", receiverMap);
        map.put("sender", senderMap);
        map.put("fixType", new Gson().toJson(fixTypeMap));
        map.put("equipment", 3);
        map.put("flowId", new Gson().toJson(flowIdMap));
        map.put("token", Constants.token);
        // The fromCute key is added only when the flag is true. It is never sent as false.
        if (fromCute)
        {
            map.put("fromCute", true);
        }

        addSubscribe(getModel().sendSupplierChatMessage(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatSendMessageResponse>(mView, false)
                {
                    @Override
                    public void onNext(ChatSendMessageResponse response)
                    {
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null)
                        {
                            // Status MESSAGE_SEND_OK, the ack value and the server's message id are set only
                            // after the server confirms the send. Only then is the message added
                            // to the view. A failed send shows a toast and never adds it.
                            supportSendMessageRequest.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                            // fromCute sends get ack 3 and other sends get ack 1. The smart-answer
                            // methods below also use ack 3.
                            supportSendMessageRequest.setAck(fromCute ? 3 : 1);
                            supportSendMessageRequest.getMessage().setId(response.getData().getMessageId());
                            mView.addNewMineSendMessage(supportSendMessageRequest);
                        } else
                        {
                            ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mView.hideLoading();
                        ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                    }
                }));
    }

    /**
     * 解码字符串
     */
    @Override
    public String getDecodeMessage(String message)
    {
        // A null input returns the fixed text "unknown message". Decoding uses UTF-8 form rules,
        // so "a%20b+c" becomes "a b c". A malformed escape such as "%zz" throws, the error is
        // printed, and the input is returned unchanged.
        if (message == null) return "unknown message";
        try
        {
            String decodeMessage = URLDecoder.decode(message, "UTF-8");
            if (decodeMessage != null) return decodeMessage;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 撤回消息
     */
    @Override
    public void recallMessage(SupportMessageBean supportMessageBean)
    {
        // The loading state is hidden in both callbacks. A successful response calls
        // showRecallSucceedView with the same bean that was passed in. An unsuccessful response
        // only hides loading.
        mView.showLoading();

        addSubscribe(getModel().recallSupportChatMessage(supportMessageBean)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupportChatSendMessageResponseBean>(mView, false)
                {
                    @Override
                    public void onNext(SupportChatSendMessageResponseBean supportChatSendMessageResponseBean)
                    {
                        mView.hideLoading();
                        if (supportChatSendMessageResponseBean.bResponseSuccess())
                        {
                            mView.showRecallSucceedView(supportMessageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mView.hideLoading();
                        ToastHelper.warningWithicon(getString(R.string.toast_send_failed));
                    }
                }));
    }

    /**
     * 转换message内容
     */
    @Override
    public void translateMessageContent(SupportMessageBean supportMessageBean, String translateLanguages)
    {
        mView.showLoading();

        // The sender's system is sent as a string together with the message content and id, and
        // the current userId is sent as the translating user. An unsuccessful response only hides
        // loading. A network error shows a fixed toast.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("messageContent", supportMessageBean.getMessage().getMessageContent())
                .addParam("messageId", supportMessageBean.getMessage().getId())
                .addParam("messageSyetem", supportMessageBean.getSender().getSystem() + "")
                .addParam("translateLanguages", translateLanguages)
                .addParam("translateUserId", userId);

        addSubscribe(getModel().translateMessageContent(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TranslateResultBean>(mView, false)
                {
                    @Override
                    public void onNext(TranslateResultBean translateResultBean)
                    {
                        mView.hideLoading();
                        if (translateResultBean.bResponseSuccess())
                        {
                            mView.showTranslateView(translateResultBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mView.hideLoading();
                        ToastHelper.warningWithicon("Translate failed");
                    }
                }));
    }

    @Override
    public void addChatUser(boolean fromCute)
    {
        // Requests the chat group for this user and supplier, with customer type 1. On success,
        // the group is passed to showGroup and then marked read with readMessage, using the new
        // group id. This method does not set groupData itself.
        mView.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("loginName", userName);
        params.put("userId", userId);
        params.put("customerType", 1);
        params.put("userSystem", "278284493");
        params.put("supplierId", supplierId);
        if (fromCute)
        {
            params.put("fromCute", true);
        }

        addSubscribe(getModel().addChatUser(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SupplierCreateResponse>(mView, false)
                {
                    @Override
                    public void onNext(SupplierCreateResponse response)
                    {
                        mView.hideLoading();
                        mView.getDataFinish();
                        if (response.bResponseSuccess() && response.getData() != null)
                        {
                            mView.showGroup(response.getData());
                            readMessage(response.getData().getGroupId(), userName);
                        } else
                        {
                            // An unsuccessful response shows the server message only when it is
                            // non-empty. Otherwise nothing is shown.
                            if (!TextUtils.isEmpty(response.getMessage()))
                                ToastHelper.normal(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mView.hideLoading();
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void changeAiReception(boolean bAi)
    {
        // Needs a group because the request is keyed by groupId. Network errors are ignored. An
        // unsuccessful response shows the server message, or a generic request-error toast when
        // the message is empty.
        if (groupData == null)
        {
            Logger.e("groupData is null");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("isCustomer", true);
        map.put("aiReception", bAi);
        map.put("groupId", groupData.getGroupId());

        addSubscribe(getModel().changeAiReception(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView)
                {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse)
                    {
                        super.onNext(baseResponse);

                        if (!baseResponse.bResponseSuccess())
                        {
                            if (TextUtils.isEmpty(baseResponse.getMessage()))
                            {
                                ToastHelper.normal(getString(R.string.toast_request_error));
                            } else
                            {
                                toastErrorMsg(baseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                }));
    }

    /**
     * 获取组成员信息
     */
    @Override
    public void getGroupMember()
    {
        // Needs a group. Only a successful response with a non-empty member list reaches
        // showGroupMember. Other results are not reported to the view.
        if (groupData == null)
        {
            Logger.e("groupData is null");
            return;
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("groupId", groupData.getGroupId());

        addSubscribe(getModel().getGroupMember(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetMemberResponse>(mView, false)
                {
                    @Override
                    public void onNext(GetMemberResponse getMemberResponse)
                    {
                        if (getMemberResponse.bResponseSuccess())
                        {
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(getMemberResponse.getData()))
                            {
                                mView.showGroupMember(getMemberResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                }));
    }

    public List<SmartRobotQuickQuestionBean.QuestionListBean> getLastLocalQuestionList()
    {
        // Read by callers so they can pass the stored question list back into later requests.
        return lastLocalQuestionList;
    }

    public void setLastLocalQuestionList(List<SmartRobotQuickQuestionBean.QuestionListBean> lastLocalQuestionList)
    {
        this.lastLocalQuestionList = lastLocalQuestionList;
    }

    public boolean isCheckRelevance()
    {
        return checkRelevance;
    }

    public void setCheckRelevance(boolean checkRelevance)
    {
        this.checkRelevance = checkRelevance;
    }

    @Override
    public void getRecommendIndMsgList(String industryFrom, boolean bReSend, String userId)
    {
        // Asks for up to 6 recommended questions for industryFrom. The userId sent is the
        // parameter, not the field. Network errors are ignored.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("industryFrom", industryFrom)
                .addParam("total", "6")
                .addParam("userId", userId);

        addSubscribe(getModel().getRecommendIndMsgList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SmartRobotQuickQuestionBean>(mView, false)
                {
                    @Override
                    public void onNext(SmartRobotQuickQuestionBean smartRobotQuickQuestionBean)
                    {
                        // Only statusCode 0 with a non-empty list is used. Each question is marked
                        // as answered locally by content, the list is stored, checkRelevance is
                        // set, and the view is told whether this is a resend.
                        if (smartRobotQuickQuestionBean.getStatusCode() == 0
                                && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(smartRobotQuickQuestionBean.getData()))
                        {
                            for (SmartRobotQuickQuestionBean.QuestionListBean questionListBean : smartRobotQuickQuestionBean.getData())
                            {
                                questionListBean.setbLocalAnswerByContent(true);
                            }

                            lastLocalQuestionList = smartRobotQuickQuestionBean.getData();
                            checkRelevance = true;
                            mView.showQuickQuestionListView(smartRobotQuickQuestionBean.getData(), bReSend);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                }));
    }

    /**
     * 根据questionBean请求答案
     */
    @Override

    public void getIndMsgAndRelevanceById(String dspIndMsgId, String fromProductId, String fromUserId
            , String msgContent, boolean checkRelevance)
    {
        // Asks for the answer to one question by its id, addressed to "Cute" with message type 6.
        // customerType is "1" when a user is logged in and "3" otherwise. The checkRelevance
        // parameter hides the field here, so the callback writes the field through the outer
        // instance.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("fromProductId", fromProductId);
        map.addParam("fromUserId", fromUserId);
        map.addParam("toConsumeId", "Cute");
        if (UserDataManager.instance().bUserLogin())
        {
            map.addParam("customerType", "1");
        } else
        {
            map.addParam("customerType", "3");
        }

        Map<String, String> flowIdMap = new HashMap<>();
        flowIdMap.put("supplierId", supplierId);
        flowIdMap.put("supplierName", getSupplierName());

        map.addParam("flowId", new Gson().toJson(flowIdMap));

        map.addParam("dspIndMsgId", dspIndMsgId);
        map.addParam("msgType", "6");
        map.addParam("isRead", "0");
        map.addParam("msgContent", msgContent);

        map.addParam("checkRelevance", String.valueOf(checkRelevance));

        addSubscribe(getModel().getIndMsgAndRelevanceById(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndMsgAndRelevanceResponse>(mView, true)
                {
                    @Override
                    public void onNext(IndMsgAndRelevanceResponse indMsgAndRelevanceResponse)
                    {
                        // An answer is shown only when statusCode is 0 and the answer text is
                        // non-empty. It is built as a smart message from the other side, with type
                        // "6", status sent OK, ack 3 and a date in seconds.
                        if (indMsgAndRelevanceResponse.getStatusCode() == 0
                                && indMsgAndRelevanceResponse.getData() != null
                                && !TextUtils.isEmpty(indMsgAndRelevanceResponse.getData().getIndustryAnswer()))
                        {
                            SupportMessageBean supportMessageBean = new SupportMessageBean();
                            supportMessageBean.setMsgContent(indMsgAndRelevanceResponse.getData().getIndustryAnswer());
                            supportMessageBean.setMessageQuestion(indMsgAndRelevanceResponse.getData().getIndustryQuestion());
                            supportMessageBean.setIndMsgId(String.valueOf(indMsgAndRelevanceResponse.getData().getId()));
                            supportMessageBean.setBaseMsgId(indMsgAndRelevanceResponse.getData().getChatRecordId());
                            supportMessageBean.setDate(DateUtils.getCurrentTime() / 1000);
                            supportMessageBean.setbSendFromMine(false);
                            supportMessageBean.setbSmartMessage(true);
                            supportMessageBean.setSmartChatType("6");
                            supportMessageBean.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                            supportMessageBean.setAck(3);

                            // The stored list and flag change only when the answer carries a
                            // non-empty relevance list. Otherwise the previous list and flag stay.
                            if (!CommonUtils.listIsEmpty(indMsgAndRelevanceResponse.getData().getRelevanceQuestionList()))
                            {
                                supportMessageBean.setQuestionListBeanList(indMsgAndRelevanceResponse.getData().getRelevanceQuestionList());
                                lastLocalQuestionList = indMsgAndRelevanceResponse.getData().getRelevanceQuestionList();
                                SupplierChatAppPresenter.this.checkRelevance = false;
                            }
                            // The first argument is the question and the second the answer, so
                            // passing null here shows only the answer.
                            mView.showResponseMessageView(null, supportMessageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 猜你想问, 相关性答案
     */
    @Override
    public void getMatchAnswerOrQuestionList(SupportMessageBean questionBean, String fromProductId, String fromUserId)
    {
        // Sends the user's free text for matching, with type "1". The customerType rule is the
        // same as in getIndMsgAndRelevanceById.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("fromProductId", fromProductId);
        map.addParam("fromUserId", fromUserId);
        map.addParam("toConsumeId", "Cute");
        if (UserDataManager.instance().bUserLogin())
        {
            map.addParam("customerType", "1");
        } else
        {
            map.addParam("customerType", "3");
        }
        map.addParam("msgType", "6");
        map.addParam("isRead", "0");
        map.addParam("type", "1");
        map.addParam("msgContent", questionBean.getMsgContent());

        addSubscribe(getModel().getMatchAnswerOrQuestionList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MatchAnswerOrQuestionResponse>(mView, false)
                {
                    @Override
                    public void onNext(MatchAnswerOrQuestionResponse matchAnswerOrQuestionResponse)
                    {
                        // Every response first marks the question as sent and shows it, whatever
                        // the status code.
                        questionBean.setMessageSendStatus(IMConstants.MESSAGE_SEND_OK);
                        questionBean.setAck(3);
                        mView.showResponseMessageView(questionBean, null);
                        // chatType "1" with a non-empty list shows the guesses. The list is stored
                        // only when it has more than one entry. For example, a single guess is
                        // shown but lastLocalQuestionList keeps its earlier value.
                        if (matchAnswerOrQuestionResponse.getStatusCode() == 0
                                && matchAnswerOrQuestionResponse.getData() != null
                                && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(matchAnswerOrQuestionResponse.getData().getMessageX())
                                && TextUtils.equals("1", matchAnswerOrQuestionResponse.getData().getChatType()))
                        {
                            mView.showQuickQuestionListViewGuess(matchAnswerOrQuestionResponse.getData().getMessageX());
                            if (matchAnswerOrQuestionResponse.getData().getMessageX().size() > 1)
                            {
                                lastLocalQuestionList = matchAnswerOrQuestionResponse.getData().getMessageX();
                                SupplierChatAppPresenter.this.checkRelevance = true;
                            }
                        } else if (matchAnswerOrQuestionResponse.getStatusCode() == 0
                                && matchAnswerOrQuestionResponse.getData() != null
                                && TextUtils.equals("0", matchAnswerOrQuestionResponse.getData().getChatType()))
                        {
                            mView.showAgent();
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // On a network error the question is still shown, with status MESSAGE_SEND_FAILED and no
                        // ack change.
                        questionBean.setMessageSendStatus(IMConstants.MESSAGE_SEND_FAILED);
                        mView.showResponseMessageView(questionBean, null);
                    }
                }));
    }

    /**
     * 是否解决了客户的问题
     */
    @Override
    public void accessAnswer(String userCode, String indMsgId, String baseMsgId, boolean boxValue
            , String tempUserName, long mineCreateLong)
    {
        // isSolve is "1" when boxValue is true and "0" otherwise, and customerType is always "1".
        // On success, all the arguments are passed back to showAccessAnswerSucceed. Loading is
        // hidden in both callbacks.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("loginName", userCode).addParam("customerType", "1")
                .addParam("indMsgId", indMsgId).addParam("baseMsgId", baseMsgId)
                .addParam("isSolve", !boxValue ? "0" : "1").addParam("tempUserName", tempUserName);
        mView.showLoading();

        addSubscribe(getModel().accessAnswer(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, true)
                {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse)
                    {
                        if (baseResponse.bResponseSuccess())
                        {
                            mView.showAccessAnswerSucceed(userCode, indMsgId, boxValue, tempUserName, mineCreateLong);
                        }

                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void readMessage(String groupId, String loginName)
    {
        // Marks the group as read for loginName as a customer. This presenter does nothing with
        // the result beyond super.onNext, and errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("isCustomer", true);
        map.put("loginName", loginName);
        map.put("groupId", groupId);

        addSubscribe(getModel().readMessage(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView)
                {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse)
                    {
                        super.onNext(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }
                }));
    }
}
