package com.cj.dropshipping.general.service.IM;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.bean.events.IMChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.service.IM.param.APPStatusParam;
import com.cj.dropshipping.general.service.IM.param.ChatCreateParam;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageParam;
import com.cj.dropshipping.general.service.IM.param.DspWebCardPojo;
import com.cj.dropshipping.general.service.IM.param.IMWorkCMD;
import com.cj.dropshipping.general.service.IM.param.IMWorkCMDFixType;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.param.NormalChatDataBean;
import com.cj.dropshipping.general.service.IM.param.RecallMessageParam;
import com.cj.dropshipping.general.service.IM.receiver.ChatCreateReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageMergeReceiver;
import com.cj.dropshipping.general.service.IM.receiver.ChatHistoryMessageReceiver;
import com.cj.dropshipping.general.service.IM.receiver.IMCJURLExtraInfoReceiver;
import com.cj.dropshipping.general.service.IM.receiver.MsgNewReceiver;
import com.cj.dropshipping.utils.NotifyUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import moudle.cj.common.app.APPController;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IMSocketServiceHelper {
    private final String TAG = "IMHelper";
    private IMSocketService imSocketService;
    /**
     * FIFO queue of image messages waiting for upload. checkNewOssWork always takes index 0, and
     * it drains this queue completely before it starts anything from uploadImageOSSWorkMerge.
     */
    private List<MessageContentBean> uploadImageOSSWork;
    /**
     * Same FIFO role as uploadImageOSSWork but for ChatMessageContentBean items. Its items start
     * only while the plain queue is empty, and both queues share one onUploadCount limit.
     */
    private List<ChatMessageContentBean> uploadImageOSSWorkMerge;
    /**
     * Number of uploads in flight across both queues. It is incremented just before an upload
     * starts and decremented in succeed or failed, never in progress, so it stays between 0 and 3.
     */
    private int onUploadCount = 0;
    private MessageContentBean lastedMessage;
    private ChatMessageContentBean lastedMessageMerge;
    /**
     * Serves both as the open upper bound for history requests (longTimeEnd) and as the threshold
     * for second-versus-millisecond detection: a longTime of 1700000000000 is >= 9999999999, so
     * setDefaultLongTime divides it to 1700000000.
     */
    private long MAX_STAMP_TIME = 9999999999L;
    /**
     * Next page to request in getMessageByHttp. get100Msg sets it to 6 after an initial 100-record
     * load, clearLocalAndGetNewMsg resets it to 1, and each successful non-empty page adds 1.
     */
    private int pageNum = 1;
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    private final int MESSAGE_UPDATE_COUNT = 20;
    private final int MESSAGE_INIT_COUNT = 100;
    /**
     * True while the first history page is being loaded. checkLocalMessageExist(…, true) sets it,
     * and doLinkTranslateMessageList clears it once a batch has been processed; while it is true,
     * an anchor with no longTime still triggers a request instead of ending paging.
     */
    private boolean bFirstLoad = true;

    /**
     * A null receiver is stored and the method returns, which leaves later getFixType calls
     * without group data. When member data is present, the list is pushed into local storage first
     * and then posted sticky with code 10 so late subscribers still receive it.
     */
    public void setChatCreateReceiver(ChatCreateReceiver chatCreateReceiver) {
        this.chatCreateReceiver = chatCreateReceiver;
        if(this.chatCreateReceiver == null){
            return;
        }
        if(chatCreateReceiver.getData() != null && chatCreateReceiver.getData().getMemberList() != null){
            imLocalDataHelper.updateMemberList(chatCreateReceiver.getData().getMemberList());
            // The cast needs the runtime list to be an ArrayList; any other List implementation
            // from the receiver would throw ClassCastException here.
            IMChatMessage imChatMessage = new IMChatMessage(10)
                    .setMemberList((ArrayList<MemberParam>) chatCreateReceiver.getData().getMemberList());
            EventBus.getDefault().postSticky(imChatMessage);
        }
    }

    /**
     * Passes the list straight to the local data helper without posting any event, unlike
     * setChatCreateReceiver.
     */
    public void updateMemberList(List<MemberParam> memberList){
        imLocalDataHelper.updateMemberList(memberList);
    }

    /**
     * Source of groupId, group name and customer fields for getFixType, getRecallWorkCMD and both
     * initMessageParams. It must be set with non-null data before any of those run, or they throw
     * NullPointerException.
     */
    private ChatCreateReceiver chatCreateReceiver;
    private final int MESSAGE_MAX_PICK_COUNT = 50;

    /**
     * Once set, getUserName and getUserId fall back to this object when no account is logged in,
     * and getUserType returns 3 whenever it is non-null.
     */
    public void setTemporaryUserInfo(ChatLoginBean.ResultBean temporaryUserInfo) {
        this.temporaryUserInfo = temporaryUserInfo;
        intLocalData();
    }

    private ChatLoginBean.ResultBean temporaryUserInfo;
    private IMLocalDataHelper imLocalDataHelper;
    /**
     * The helper, the socket service and both upload queues are set up here, so the queues are
     * never null. intLocalData runs now only for a logged-in user; otherwise it runs when
     * setTemporaryUserInfo is called.
     */
    public IMSocketServiceHelper(IMSocketService imSocketService){
        this.imLocalDataHelper = new IMLocalDataHelper();
        this.imSocketService = imSocketService;
        this.uploadImageOSSWork = new ArrayList<>();
        this.uploadImageOSSWorkMerge = new ArrayList<>();
        if(UserDataManager.instance().bUserLogin()){
            intLocalData();
        }
    }

    public MessageContentBean getLastedMessage() {
        return lastedMessage;
    }

    public void setLastedMessage(MessageContentBean lastedMessage) {
        this.lastedMessage = lastedMessage;
    }

    public ChatMessageContentBean getLastedMessageMerge() {
        return lastedMessageMerge;
    }

    public void setLastedMessageMerge(ChatMessageContentBean lastedMessageMerge) {
        this.lastedMessageMerge = lastedMessageMerge;
    }

    /**
     * Always returns a new empty list, so callers can add to it without affecting this helper.
     */
    public List<MessageContentBean> getLocalMessageData(){
        return new ArrayList<>();
    }

    /**
     * The logged-in account takes precedence over temporaryUserInfo. With neither, the result is
     * an empty string, which then flows into every request and command field built from the user
     * name.
     */
    public String getUserName(){
        if(UserDataManager.instance().bUserLogin()){
            return UserDataManager.instance().getUserInfo().getLoginName();
        }
        if(temporaryUserInfo != null){
            return temporaryUserInfo.getUserName();
        }
        return "";
    }

    /**
     * Same precedence as getUserName: account id first, then the temporary user's id, then an
     * empty string.
     */
    public String getUserId(){
        if(UserDataManager.instance().bUserLogin()){
            return UserDataManager.instance().getUserInfo().getId();
        }
        if(temporaryUserInfo != null){
            return temporaryUserInfo.getID();
        }
        return "";
    }

    /**
     * Unlike getUserName, this checks only temporaryUserInfo, so a logged-in user still gets 3 if
     * a temporary user has also been set.
     */
    public int getUserType(){
        if(temporaryUserInfo != null){
            return 3;
        }
        return 1;
    }

    /**
     * Builds the JSON envelope attached to most commands. Each call draws a fresh UUID as localId
     * and stamps the current time as a string, so two calls never produce the same envelope. The
     * aim argument is passed through unchanged, and every caller here passes "".
     */
    private String getFixType(String aim){
        IMWorkCMDFixType imWorkCMDFixType = new IMWorkCMDFixType();
        imWorkCMDFixType.setLocalId(MathUtils.getUUID());
        imWorkCMDFixType.setName(getUserName());
        imWorkCMDFixType.setFrom(getUserName());
        imWorkCMDFixType.setTime(DateUtils.getCurrentTime() + "");
        IMWorkCMDFixType.Group group = new IMWorkCMDFixType.Group();
        group.setCustomerName(chatCreateReceiver.getData().getCustomerName());
        group.setCustomerType(chatCreateReceiver.getData().getCustomerType());
        group.setGroupId(chatCreateReceiver.getData().getGroupId());
        group.setGroupName(chatCreateReceiver.getData().getGroupName());
        imWorkCMDFixType.setGroup(group);
        imWorkCMDFixType.setAim(aim);
        return new Gson().toJson(imWorkCMDFixType);
    }

    /**
     * Needs no group data, so it can run before setChatCreateReceiver. The inner result is
     * serialized to a JSON string and stored as data, and the outer param is then serialized again
     * into the JSONObject; the data field therefore travels as an embedded JSON string.
     */
    public IMWorkCMD getCreateChatParams() throws JSONException {
        ChatCreateParam chatCreateParam = new ChatCreateParam();
        chatCreateParam.setCmd("createChat");
        chatCreateParam.setUserName(getUserName());
        ChatCreateParam.Result result = new ChatCreateParam.Result();
        result.setCustomerType(getUserType());
        result.setLoginName(getUserName());
        result.setEquipment(2);
        chatCreateParam.setData(getStringFromClass(result));
        return new IMWorkCMD("createChat", new JSONObject(getStringFromClass(chatCreateParam)),chatCreateParam.getFixType());
    }
    /**
     * Wraps the id of the message to withdraw in a NormalChatDataBean tagged with the current user
     * and group. The whole param is serialized into the command's JSON body together with a fresh
     * fixType.
     */
    public IMWorkCMD getRecallWorkCMD(String recallMessageId) throws JSONException {
        RecallMessageParam recallMessageParam = new RecallMessageParam();
        recallMessageParam.setCmd("withdrawMsg");
        recallMessageParam.setUserName(getUserName());
        NormalChatDataBean normalChatDataBean = new NormalChatDataBean();
        normalChatDataBean.setCustomerType(getUserType());
        normalChatDataBean.setSender("CJ");
        normalChatDataBean.setLoginName(getUserName());
        normalChatDataBean.setGroupId(chatCreateReceiver.getData().getGroupId());
        normalChatDataBean.setId(recallMessageId);
        recallMessageParam.setFixType(getFixType(""));
        recallMessageParam.setData(getStringFromClass(normalChatDataBean));
        return new IMWorkCMD("createChat", new JSONObject(getStringFromClass(recallMessageParam)),recallMessageParam.getFixType());
    }
    /**
     * Reports whether the app is in front or behind to the server, using the same double
     * serialization as getCreateChatParams.
     */
    public IMWorkCMD getAPPStatusWorkCMD(String status) throws JSONException {
        APPStatusParam appStatusParam = new APPStatusParam();
        appStatusParam.setCmd("updateChatStatus");
        appStatusParam.setUserName(getUserName());
        APPStatusParam.Result result = new APPStatusParam.Result();
        result.setClientId(getUserName());
        // Only the exact string "APP_FOREGROUND" maps to 1. Any other value, including null or a
        // different case such as "app_foreground", maps to 2.
        result.setAppStatus("APP_FOREGROUND".equals(status) ? 1 : 2);
        result.setEquipment(2);
        appStatusParam.setFixType(getFixType(""));
        appStatusParam.setData(getStringFromClass(result));
        return new IMWorkCMD("updateChatStatus", new JSONObject(getStringFromClass(appStatusParam)),appStatusParam.getFixType());
    }
    /**
     * Turns a draft message into a stored, displayable message and a socket command. The command
     * JSON is built up front, so a JSONException is thrown before anything is stored. Sending or
     * queuing happens only after the local insert reports success.
     */
    public void initMessageParams(MessageContentBean messageContentBean) throws JSONException {
        MineLogUtils.e(TAG, "开始存入消息为" + messageContentBean +"的新发消息");
        ChatMessageParam chatMessageParam = new ChatMessageParam();
        chatMessageParam.setCmd("roomChat");
        chatMessageParam.setUserName(getUserName());
        MessageContentBean messageContentBeanToSr = new MessageContentBean();
        // Quote data is attached only to messages of type "1". If both quote sources are set, the
        // second block below runs last and its quoteInfo replaces this one.
        if("1".equals(messageContentBean.getMsgType()) && IMConstants.quoteBean!= null){
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("content",IMConstants.quoteBean.getMsgContent());
            stringKeyValueHashMap.addParam("fromProductId",IMConstants.quoteBean.getFromProductId());
            stringKeyValueHashMap.addParam("messageId",IMConstants.quoteBean.getId());
            stringKeyValueHashMap.addParam("type",IMConstants.quoteBean.getMsgType());
            messageContentBeanToSr.setQuoteInfo(new Gson().toJson(stringKeyValueHashMap));
            Logger.e("///有消息引用");
        }
        //添加自己的引用信息
        if("1".equals(messageContentBean.getMsgType()) && IMConstants.quoteBeanNEW != null ){
            // Reads the same four fields as the block above but from IMConstants.quoteBeanNEW.
            // Neither block clears the quote beans after use, so a quote remains attached to later
            // type "1" messages until other code resets them.
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("content", IMConstants.quoteBeanNEW.getMsgContent());
            stringKeyValueHashMap.addParam("fromProductId", IMConstants.quoteBeanNEW.getFromProductId());
            stringKeyValueHashMap.addParam("messageId", IMConstants.quoteBeanNEW.getId());
            stringKeyValueHashMap.addParam("type", IMConstants.quoteBeanNEW.getMsgType());
            messageContentBeanToSr.setQuoteInfo(new Gson().toJson(stringKeyValueHashMap));
            Logger.e("///有消息引用");
        }

        messageContentBeanToSr.setFromUserId(getUserId());
        // Both the from and the to user id are the sender's own id; the group id set below
        // identifies the target chat.
        messageContentBeanToSr.setToUserId(getUserId());
        messageContentBeanToSr.setFromProductId(getUserName());
        messageContentBeanToSr.setMsgType(messageContentBean.getMsgType());
        messageContentBeanToSr.setMsgContent(messageContentBean.getMsgContent());
        messageContentBeanToSr.setGroupId(chatCreateReceiver.getData().getGroupId());
        if(messageContentBean.bImageType()){ //如果是图片类型  需要把图片再里面也备份一份用于在页面显示
            messageContentBeanToSr.setLocalImageFilePath(messageContentBean.getLocalImageFilePath());
            messageContentBeanToSr.setLocalImageFileName(messageContentBean.getLocalImageFileName());
            messageContentBeanToSr.setImageUploadProgress(0);
        }
        messageContentBeanToSr.setToConsumeId("");
        messageContentBeanToSr.setIsRead("1");
        messageContentBeanToSr.setSender("CJ");
        messageContentBeanToSr.setCustomerType(getUserType());
        // Times are stored as getCurrentTime()/1000, the same /1000 scaling setDefaultLongTime
        // applies to server times, so locally created and fetched messages compare on one scale.
        messageContentBeanToSr.setLocalCreateTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanToSr.setMessageSendStatus(0);
        messageContentBeanToSr.setLongTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanToSr.setUserId(getUserName());
        messageContentBeanToSr.setViewType(1);

        // An existing id is kept, so resendMessage reuses the failed message's id and the UI can
        // match the resent copy to the original entry; only a draft without an id gets a new UUID.
        if(TextUtils.isEmpty(messageContentBean.getId())){
            messageContentBeanToSr.setId(MathUtils.getUUID());
        }else{
           messageContentBeanToSr.setId(messageContentBean.getId());
        }
        messageContentBeanToSr.setImgOssData(messageContentBean.getImgOssData());
        chatMessageParam.setFixType(getFixType(""));
        chatMessageParam.setData(getStringFromClass(messageContentBeanToSr));
        chatMessageParam.setMessage(messageContentBeanToSr.getMsgContent());
        chatMessageParam.setMsgType(messageContentBeanToSr.getMsgType());
        chatMessageParam.setUserName(getUserName());
        chatMessageParam.setUserId(getUserName());
        // For image messages this JSON still carries the local content. The command actually sent
        // for an image is rebuilt in checkNewOssWork after the upload, with the uploaded URL as
        // the content.
        IMWorkCMD imWorkCMD = new IMWorkCMD("roomChat", new JSONObject(getStringFromClass(chatMessageParam)),chatMessageParam.getFixType());
        imWorkCMD.setMsgType(messageContentBean.getMsgType());
        // Everything below depends on this callback. When the insert reports failure, nothing is
        // posted, sent or queued, and the message is silently dropped.
        imLocalDataHelper.insertNewMessage(messageContentBeanToSr, new IMLocalDataHelper.CallBack() {
            @Override
            public void onResult(boolean bSuccess) {
                if(!bSuccess){
                    return;
                }
                // The bean is attached to the command only after a successful insert, so the
                // command passed to the socket service always carries the stored message.
                imWorkCMD.setMessageContentBean(messageContentBeanToSr);
                IMChatMessage imChatMessage = new IMChatMessage(3);
                // The event carries a copy, so later changes to messageContentBeanToSr, or to the
                // upload copy made below, do not alter the object subscribers already hold.
                imChatMessage.setMessageContentBean(messageContentBeanToSr.copyMessageContentBean());
                EventBus.getDefault().postSticky(imChatMessage);
                // Text, ticket and system messages need no upload and go straight to the socket.
                // Any other type that is not an image is stored and posted but neither sent nor
                // queued.
                if( messageContentBeanToSr.bTextType()
                                || messageContentBeanToSr.bTicketType()
                                || messageContentBeanToSr.bSystemMessage() ){
                    imSocketService.sendCMDRequest("roomChat",imWorkCMD);
                }else if(messageContentBeanToSr.bImageType()){
                    // The queued item is its own copy with progress reset to 0, so checkNewOssWork
                    // can overwrite its msgContent with the uploaded URL without touching the copy
                    // posted to the UI.
                    MessageContentBean messageContentBeanImageUploadCopy = messageContentBeanToSr.copyMessageContentBean();
                    messageContentBeanImageUploadCopy.setImageUploadProgress(0);
                    uploadImageOSSWork.add(messageContentBeanImageUploadCopy);
                    checkNewOssWork();
                }
            }
        });
    }
    /**
     * Same flow as the MessageContentBean version, with two differences: a quoted sourcing card
     * also carries its messageOtherInfo, and AI collect and AI feedback-result messages are sent
     * directly. Events carry the bean through the Merge setters.
     */
    public void initMessageParams(ChatMessageContentBean messageContentBean) throws JSONException {
        MineLogUtils.e(TAG, "开始存入消息为" + messageContentBean +"的新发消息");
        ChatMessageParam chatMessageParam = new ChatMessageParam();
        chatMessageParam.setCmd("roomChat");
        chatMessageParam.setUserName(getUserName());
        ChatMessageContentBean messageContentBeanToSr = new ChatMessageContentBean();
        if("1".equals(messageContentBean.getMsgType()) && IMConstants.quoteBean!= null){
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("content",IMConstants.quoteBean.getMsgContent());
            stringKeyValueHashMap.addParam("fromProductId",IMConstants.quoteBean.getFromProductId());
            stringKeyValueHashMap.addParam("messageId",IMConstants.quoteBean.getId());
            stringKeyValueHashMap.addParam("type",IMConstants.quoteBean.getMsgType());
            messageContentBeanToSr.setQuoteInfo(new Gson().toJson(stringKeyValueHashMap));
            Logger.e("///有消息引用");
        }
        //添加自己的引用信息
        if("1".equals(messageContentBean.getMsgType()) && IMConstants.quoteBeanNEW != null ){
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("content", IMConstants.quoteBeanNEW.getMsgContent());
            stringKeyValueHashMap.addParam("fromProductId", IMConstants.quoteBeanNEW.getFromProductId());
            stringKeyValueHashMap.addParam("messageId", IMConstants.quoteBeanNEW.getId());
            stringKeyValueHashMap.addParam("type", IMConstants.quoteBeanNEW.getMsgType());
            // A sourcing card quote needs its extra info alongside the four basic fields; other
            // quote types leave messageOtherInfo out of the JSON altogether.
            if (IMConstants.quoteBeanNEW.bSourcingCard()){
                stringKeyValueHashMap.addParam("messageOtherInfo", IMConstants.quoteBeanNEW.getMessageOtherInfo());
            }
            messageContentBeanToSr.setQuoteInfo(new Gson().toJson(stringKeyValueHashMap));
            Logger.e("///有消息引用");
        }

        messageContentBeanToSr.setFromUserId(getUserId());
        messageContentBeanToSr.setToUserId(getUserId());
        messageContentBeanToSr.setFromProductId(getUserName());
        messageContentBeanToSr.setMsgType(messageContentBean.getMsgType());
        messageContentBeanToSr.setMsgContent(messageContentBean.getMsgContent());
        messageContentBeanToSr.setGroupId(chatCreateReceiver.getData().getGroupId());
        if(messageContentBean.bImageType()){ //如果是图片类型  需要把图片再里面也备份一份用于在页面显示
            messageContentBeanToSr.setLocalImageFilePath(messageContentBean.getLocalImageFilePath());
            messageContentBeanToSr.setLocalImageFileName(messageContentBean.getLocalImageFileName());
            messageContentBeanToSr.setImageUploadProgress(0);
        }
        messageContentBeanToSr.setToConsumeId("");
        messageContentBeanToSr.setIsRead("1");
        messageContentBeanToSr.setSender("CJ");
        messageContentBeanToSr.setCustomerType(getUserType());
        messageContentBeanToSr.setLocalCreateTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanToSr.setMessageSendStatus(0);
        messageContentBeanToSr.setLongTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanToSr.setUserId(getUserName());
        messageContentBeanToSr.setViewType(1);
        if(TextUtils.isEmpty(messageContentBean.getId())){
            messageContentBeanToSr.setId(MathUtils.getUUID());
        }else{
            messageContentBeanToSr.setId(messageContentBean.getId());
        }
        messageContentBeanToSr.setImgOssData(messageContentBean.getImgOssData());
        chatMessageParam.setFixType(getFixType(""));
        chatMessageParam.setData(getStringFromClass(messageContentBeanToSr));
        chatMessageParam.setMessage(messageContentBeanToSr.getMsgContent());
        chatMessageParam.setMsgType(messageContentBeanToSr.getMsgType());
        chatMessageParam.setUserName(getUserName());
        chatMessageParam.setUserId(getUserName());
        IMWorkCMD imWorkCMD = new IMWorkCMD("roomChat", new JSONObject(getStringFromClass(chatMessageParam)),chatMessageParam.getFixType());
        imWorkCMD.setMsgType(messageContentBean.getMsgType());
        // As in the other overload, a failed insert stops the flow, so nothing is posted, sent or
        // queued for this message.
        imLocalDataHelper.insertNewMessage(null, new IMLocalDataHelper.CallBack() {
            @Override
            public void onResult(boolean bSuccess) {
                if(!bSuccess){
                    return;
                }
                imWorkCMD.setMessageContentBeanMerge(messageContentBeanToSr);
                IMChatMessage imChatMessage = new IMChatMessage(3);
                imChatMessage.setMessageContentBeanMerge(messageContentBeanToSr.copyMessageContentBean());
                EventBus.getDefault().postSticky(imChatMessage);
                // Compared with the MessageContentBean version, the two AI types are added to the
                // list of kinds sent without an upload.
                if( messageContentBeanToSr.bTextType()
                        || messageContentBeanToSr.bTicketType()
                        || messageContentBeanToSr.bSystemMessage()
                        || messageContentBeanToSr.bAICollectType()
                        || messageContentBeanToSr.bAIFeedBackResultType()){
                    imSocketService.sendCMDRequest("roomChat",imWorkCMD);
                }else if(messageContentBeanToSr.bImageType()){
                    ChatMessageContentBean messageContentBeanImageUploadCopy = messageContentBeanToSr.copyMessageContentBean();
                    messageContentBeanImageUploadCopy.setImageUploadProgress(0);
                    uploadImageOSSWorkMerge.add(messageContentBeanImageUploadCopy);
                    checkNewOssWork();
                }
            }
        });
    }

    /**
     * Acts as a pump: it starts at most one upload per call, and every succeed or failed callback
     * calls it again, so queued images keep flowing until both queues are empty. When three
     * uploads are in flight the call returns and the next completion resumes the queue.
     */
    private void checkNewOssWork(){
        if(onUploadCount >= 3){ //同时处理3个
            return;
        }
        // The plain queue has strict priority: a merge item starts only when uploadImageOSSWork is
        // empty at the moment of the call.
        if(uploadImageOSSWork.size() > 0){
            onUploadCount += 1;
            MineLogUtils.e(TAG,"图片开始上传阿里云");
            MessageContentBean messageContentBean = uploadImageOSSWork.get(0);

            String accessKeyId = "";
            String accessKeySecret = "";
            String endpoint = "";
            String bucket = "";
            String securityToken = "";
            String domain = "";
            // Without imgOssData, every credential and the domain stay empty strings and the
            // upload is attempted with them anyway; the empty domain then selects
            // getImageUploadUrl for the final URL.
            OssResponse.DataDTO imgOssData = messageContentBean.getImgOssData();
            if(imgOssData != null){
                accessKeyId = imgOssData.getAccessKeyId();
                accessKeySecret = imgOssData.getAccessKeySecret();
                endpoint = imgOssData.getEndpoint();
                bucket = imgOssData.getBucket();
                securityToken = imgOssData.getSecurityToken();
                domain = imgOssData.getDomain();
            }

            // The head is removed before the asynchronous upload begins, so a nested call from
            // another completion cannot start the same item twice. As a result, a failed upload is
            // not retried from the queue.
            uploadImageOSSWork.remove(0);
            String finalDomain = domain;
            OSSService.asyncPutImageNew(accessKeyId,accessKeySecret,endpoint,
                    bucket,securityToken,messageContentBean.getLocalImageFileName(),messageContentBean.getLocalImageFilePath(), new OSSService.OSSUploadListener() {
                @Override
                public void succeed() {
                    // A configured domain wins: domain "D" and file "a.jpg" give "D/a.jpg". With
                    // no domain, the fixed prefix from getImageUploadUrl is used instead.
                    String imageUrl = TextUtils.isEmpty(finalDomain) ? getImageUploadUrl(messageContentBean.getLocalImageFileName()) : finalDomain + "/" + messageContentBean.getLocalImageFileName();
                    messageContentBean.setMsgContent(imageUrl);
                    ChatMessageParam chatMessageParam = new ChatMessageParam();
                    chatMessageParam.setCmd("roomChat");
                    chatMessageParam.setUserName(getUserName());
                    chatMessageParam.setUserId(getUserName());
                    chatMessageParam.setMessage(messageContentBean.getMsgContent());
                    chatMessageParam.setMsgType(messageContentBean.getMsgType());
                    chatMessageParam.setFixType(getFixType(""));
                    // Serialized after msgContent has been replaced, so the data JSON carries the
                    // uploaded URL rather than the local file path.
                    chatMessageParam.setData(getStringFromClass(messageContentBean));
                    try {
                        IMWorkCMD imWorkCMD = new IMWorkCMD("roomChat", new JSONObject(getStringFromClass(chatMessageParam)),chatMessageParam.getFixType());
                        imWorkCMD.setMsgType(messageContentBean.getMsgType());
                        imWorkCMD.setMessageContentBean(messageContentBean);
                        imSocketService.sendCMDRequest("roomChat",imWorkCMD);
                    } catch (Exception e) {
                        MineLogUtils.e(TAG,e.getMessage());
                    }
                    onUploadCount -= 1;
                    checkNewOssWork();
                }

                @Override
                public void failed() {
                    MineLogUtils.e(TAG,"图片上传失败");
                    // A failed upload is reported as a sticky event with code 4 carrying a copy of
                    // the message, and nothing else happens to it. The counter is released before
                    // the Sentry report, so the next upload starts first.
                    IMChatMessage imChatMessage = new IMChatMessage(4);
                    imChatMessage.setMessageContentBean(messageContentBean.copyMessageContentBean());
                    EventBus.getDefault().postSticky(imChatMessage);
                    onUploadCount -= 1;
                    checkNewOssWork();
                    // The WARNING report tags the URL the image would have had, computed with the
                    // same domain rule as in succeed, so the report shows which destination
                    // failed.
                    Sentry.withScope(scope -> {
                        scope.setTag("imageUrl", TextUtils.isEmpty(finalDomain) ? getImageUploadUrl(messageContentBean.getLocalImageFileName()) : finalDomain + "/" + messageContentBean.getLocalImageFileName());
                        scope.setTag("apiError", "False");
                        scope.setTag("location", "图片上传失败");
                        Sentry.captureMessage("图片上传失败", SentryLevel.WARNING);
                    });
                }
                @Override
                public void progress(int progress) {
                    // Progress is matched to the UI entry through the message id alone; this
                    // callback does not change onUploadCount or the queue.
                    IMChatMessage imChatMessage = new IMChatMessage(6);
                    imChatMessage.setProgress(messageContentBean.getId(),progress);
                    EventBus.getDefault().postSticky(imChatMessage);
                }
            });
        }else if(uploadImageOSSWorkMerge.size() > 0){
            onUploadCount += 1;
            MineLogUtils.e(TAG,"图片开始上传阿里云");
            ChatMessageContentBean messageContentBean = uploadImageOSSWorkMerge.get(0);

            String accessKeyId = "";
            String accessKeySecret = "";
            String endpoint = "";
            String bucket = "";
            String securityToken = "";
            String domain = "";
            OssResponse.DataDTO imgOssData = messageContentBean.getImgOssData();
            if(imgOssData != null){
                accessKeyId = imgOssData.getAccessKeyId();
                accessKeySecret = imgOssData.getAccessKeySecret();
                endpoint = imgOssData.getEndpoint();
                bucket = imgOssData.getBucket();
                securityToken = imgOssData.getSecurityToken();
                domain = imgOssData.getDomain();
            }

            uploadImageOSSWorkMerge.remove(0);
            String finalDomain = domain;
            OSSService.asyncPutImageNew(accessKeyId,accessKeySecret,endpoint,
                    bucket,securityToken,messageContentBean.getLocalImageFileName(),messageContentBean.getLocalImageFilePath(), new OSSService.OSSUploadListener() {
                        @Override
                        public void succeed() {
                            String imageUrl = TextUtils.isEmpty(finalDomain) ? getImageUploadUrl(messageContentBean.getLocalImageFileName()) : finalDomain + "/" + messageContentBean.getLocalImageFileName();
                            messageContentBean.setMsgContent(imageUrl);
                            ChatMessageParam chatMessageParam = new ChatMessageParam();
                            chatMessageParam.setCmd("roomChat");
                            chatMessageParam.setUserName(getUserName());
                            chatMessageParam.setUserId(getUserName());
                            chatMessageParam.setMessage(messageContentBean.getMsgContent());
                            chatMessageParam.setMsgType(messageContentBean.getMsgType());
                            chatMessageParam.setFixType(getFixType(""));
                            chatMessageParam.setData(getStringFromClass(messageContentBean));
                            try {
                                IMWorkCMD imWorkCMD = new IMWorkCMD("roomChat", new JSONObject(getStringFromClass(chatMessageParam)),chatMessageParam.getFixType());
                                imWorkCMD.setMsgType(messageContentBean.getMsgType());
                                imWorkCMD.setMessageContentBeanMerge(messageContentBean);
                                imSocketService.sendCMDRequest("roomChat",imWorkCMD);
                            } catch (Exception e) {
                                MineLogUtils.e(TAG,e.getMessage());
                            }
                            onUploadCount -= 1;
                            checkNewOssWork();
                        }

                        @Override
                        public void failed() {
                            MineLogUtils.e(TAG,"图片上传失败");
                            IMChatMessage imChatMessage = new IMChatMessage(4);
                            imChatMessage.setMessageContentBeanMerge(messageContentBean.copyMessageContentBean());
                            EventBus.getDefault().postSticky(imChatMessage);
                            onUploadCount -= 1;
                            checkNewOssWork();
                            Sentry.withScope(scope -> {
                                scope.setTag("imageUrl", TextUtils.isEmpty(finalDomain) ? getImageUploadUrl(messageContentBean.getLocalImageFileName()) : finalDomain + "/" + messageContentBean.getLocalImageFileName());
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "图片上传失败");
                                Sentry.captureMessage("图片上传失败", SentryLevel.WARNING);
                            });
                        }
                        @Override
                        public void progress(int progress) {
                            IMChatMessage imChatMessage = new IMChatMessage(6);
                            imChatMessage.setProgress(messageContentBean.getId(),progress);
                            EventBus.getDefault().postSticky(imChatMessage);
                        }
                    });
        }
    }

    /**
     * Fallback used only when the OSS data has no domain: the file name is appended to a fixed
     * base path.
     */
    private String getImageUploadUrl(String fileName){
        return "https://images.example/" + fileName;
    }

    /**
     * Normalizes server messages in place before they are stored or posted: longTime ends up in
     * seconds, and percent-encoded ':' and '/' in the content are restored. msgContent must be
     * non-null, since contains is called on it directly.
     */
    private void setDefaultLongTime(List<MessageContentBean> messageContentBeans){
        for (MessageContentBean messageValue:messageContentBeans){
            if(messageValue.getLongTime() == null){
                messageValue.setLongTime(0L);
            }
            // A missing or zero time is rebuilt from createDate, parsed to milliseconds and
            // divided down to seconds. A zero time with an empty createDate stays 0, which later
            // ends paging in getMessageByHttp.
            if(messageValue.getLongTime() == 0 && !TextUtils.isEmpty(messageValue.getCreateDate())){
                messageValue.setLongTime(getCreateDateTime(messageValue.getCreateDate())/1000);
            }
            // Catches values that arrived in milliseconds: 1700000000000 becomes 1700000000. A
            // value already in seconds, below 9999999999, is left unchanged.
            if(messageValue.getLongTime() != null && messageValue.getLongTime() >= MAX_STAMP_TIME){
                messageValue.setLongTime(messageValue.getLongTime()/1000);
            }
            //还原被编码的 : 和 /
            if(messageValue.getMsgContent().contains("%3A")){
                messageValue.setMsgContent(messageValue.getMsgContent().replaceAll("%3A",":"));
            }
            if(messageValue.getMsgContent().contains("%2F")){
                messageValue.setMsgContent(messageValue.getMsgContent().replaceAll("%2F","/"));
            }
        }
    }
    /**
     * Same normalization as setDefaultLongTime, applied to ChatMessageContentBean lists; it also
     * needs a non-null msgContent.
     */
    private void setDefaultLongTimeMerge(List<ChatMessageContentBean> messageContentBeans){
        for (ChatMessageContentBean messageValue:messageContentBeans){
            if(messageValue.getLongTime() == null){
                messageValue.setLongTime(0L);
            }
            if(messageValue.getLongTime() == 0 && !TextUtils.isEmpty(messageValue.getCreateDate())){
                messageValue.setLongTime(getCreateDateTime(messageValue.getCreateDate())/1000);
            }
            if(messageValue.getLongTime() != null && messageValue.getLongTime() >= MAX_STAMP_TIME){
                messageValue.setLongTime(messageValue.getLongTime()/1000);
            }
            //还原被编码的 : 和 /
            if(messageValue.getMsgContent().contains("%3A")){
                messageValue.setMsgContent(messageValue.getMsgContent().replaceAll("%3A",":"));
            }
            if(messageValue.getMsgContent().contains("%2F")){
                messageValue.setMsgContent(messageValue.getMsgContent().replaceAll("%2F","/"));
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds. Every ".0" in the text is removed
     * first, so "…:05.0" parses as "…:05".
     */
    private long getCreateDateTime(String timeText){
        timeText = timeText.replace(".0","");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Fetches only the single newest record (pageSize 1 over 0 to MAX_STAMP_TIME) and uses it as
     * the anchor for the first real page. Code 0 is posted after every response or error, but it
     * does not wait for the follow-up page request started through checkLocalMessageExist.
     */
    void getLastedMessageByHttp(){
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum","1")
                .addParam("pageSize","1")
                .addParam("type","NotCute")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0")
                .addParam("longTimeEnd",MAX_STAMP_TIME + "");
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPage(stringKeyValueHashMap)
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<ChatHistoryMessageReceiver>(null) {

            @Override
            public void onNext(ChatHistoryMessageReceiver responseData) {
                if(responseData.bResponseSuccess()){
                    // A successful but empty response posts code 5 and starts no follow-up
                    // request; code 0 is still posted below.
                    if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                        IMChatMessage imChatMessage = new IMChatMessage(5);
                        EventBus.getDefault().postSticky(imChatMessage);
                        MineLogUtils.e("chat", "没有聊天记录");
                    } else {
                        List<MessageContentBean> messageContentBeans = responseData.getData().getList();
                        MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                        setDefaultLongTime(messageContentBeans);
                        // Index 0 is the one record asked for. Passing true marks a first load, so
                        // checkLocalMessageExist requests the next page even when this record has
                        // no time.
                        MessageContentBean lastedMessage = messageContentBeans.get(0);
                        checkLocalMessageExist(lastedMessage,true);
                    }
                }else {
                    // A non-success response is handed to the shared login-status handling; no
                    // follow-up page is requested.
                    CommonUtils.processLoginStatus(responseData);
                }
                IMChatMessage imChatMessage = new IMChatMessage(0);
                EventBus.getDefault().postSticky(imChatMessage);
            }

            @Override
            public void onError(Throwable ex) {
                IMChatMessage imChatMessage = new IMChatMessage(0);
                EventBus.getDefault().postSticky(imChatMessage);
            }


        }));
    }
    /**
     * Same flow as getLastedMessageByHttp but with type "All" and the merge endpoint, producing
     * ChatMessageContentBean records.
     */
    void getLastedMessageByHttpMerge(){
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum","1")
                .addParam("pageSize","1")
                .addParam("type","All")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0")
                .addParam("longTimeEnd",MAX_STAMP_TIME + "");
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPageMerge(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatHistoryMessageMergeReceiver>(null) {

                    @Override
                    public void onNext(ChatHistoryMessageMergeReceiver responseData) {
                        if(responseData.bResponseSuccess()){
                            if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                                IMChatMessage imChatMessage = new IMChatMessage(5);
                                EventBus.getDefault().postSticky(imChatMessage);
                                MineLogUtils.e("chat", "没有聊天记录");
                            } else {
                                List<ChatMessageContentBean> messageContentBeans = responseData.getData().getList();
                                MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                                setDefaultLongTimeMerge(messageContentBeans);
                                ChatMessageContentBean lastedMessage = messageContentBeans.get(0);
                                checkLocalMessageExist(lastedMessage,true);
                            }
                        }else {
                            CommonUtils.processLoginStatus(responseData);
                        }
                        IMChatMessage imChatMessage = new IMChatMessage(0);
                        EventBus.getDefault().postSticky(imChatMessage);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        IMChatMessage imChatMessage = new IMChatMessage(0);
                        EventBus.getDefault().postSticky(imChatMessage);
                    }


                }));
    }

    /**
     * Requests the page numbered pageNum of 20 records at or below the anchor's longTime. It
     * stores and posts the batch through updateLocalSql and advances pageNum only when the page is
     * non-empty. An empty page posts code 5 and leaves pageNum unchanged.
     */
    private void  getMessageByHttp(MessageContentBean messageContentBean){
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum",getPageNum())
                .addParam("pageSize","20")
                .addParam("type","NotCute")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0");
        // A timeless anchor ends paging with code 5 unless this is the first load. During the
        // first load the request goes out with no longTimeEnd at all, so the server's default
        // upper bound applies.
        if(messageContentBean.getLongTime() == null || messageContentBean.getLongTime() == 0){
            if(!bFirstLoad){
                IMChatMessage imChatMessage = new IMChatMessage(5);
                EventBus.getDefault().postSticky(imChatMessage);
                Log.e("xxxx","最后一条消息的时间戳已经为0了");
                return;
            }
        }else{
            // The anchor's time, normalized to seconds by setDefaultLongTime, becomes the upper
            // bound of the requested window.
            stringKeyValueHashMap.addParam("longTimeEnd",messageContentBean.getLongTime()+"");
        }
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPage(stringKeyValueHashMap)
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<ChatHistoryMessageReceiver>(null) {

            @Override
            public void onNext(ChatHistoryMessageReceiver responseData) {
                if(responseData.bResponseSuccess()){
                    if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                        IMChatMessage imChatMessage = new IMChatMessage(5);
                        EventBus.getDefault().postSticky(imChatMessage);
                        MineLogUtils.e("chat", "没有聊天记录");
                    } else {
                        List<MessageContentBean> messageContentBeans = responseData.getData().getList();
                        MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                        setDefaultLongTime(messageContentBeans);
                        // The page number moves on only after the batch has been handed over, so a
                        // failed or empty response repeats the same page on the next call.
                        updateLocalSql(responseData.getData().getList());
                        setPageNum(getPageNum() + 1);
                    }
                }else {
                    CommonUtils.processLoginStatus(responseData);
                }

            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors post code 13 and leave pageNum unchanged, so the next call
                // retries the same page.
                IMChatMessage imChatMessage = new IMChatMessage(13);
                EventBus.getDefault().postSticky(imChatMessage);
            }


        }));
    }
    /**
     * Merge form of getMessageByHttp: type "All", the merge endpoint, updateLocalSqlMerge, and the
     * same pageNum and anchor rules.
     */
    private void  getMessageByHttp(ChatMessageContentBean messageContentBean){
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum",getPageNum())
                .addParam("pageSize","20")
                .addParam("type","All")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0");
        if(messageContentBean.getLongTime() == null || messageContentBean.getLongTime() == 0){
            if(!bFirstLoad){
                IMChatMessage imChatMessage = new IMChatMessage(5);
                EventBus.getDefault().postSticky(imChatMessage);
                Log.e("xxxx","最后一条消息的时间戳已经为0了");
                return;
            }
        }else{
            stringKeyValueHashMap.addParam("longTimeEnd",messageContentBean.getLongTime()+"");
        }
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPageMerge(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatHistoryMessageMergeReceiver>(null) {

                    @Override
                    public void onNext(ChatHistoryMessageMergeReceiver responseData) {
                        if(responseData.bResponseSuccess()){
                            if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                                IMChatMessage imChatMessage = new IMChatMessage(5);
                                EventBus.getDefault().postSticky(imChatMessage);
                                MineLogUtils.e("chat", "没有聊天记录");
                            } else {
                                List<ChatMessageContentBean> messageContentBeans = responseData.getData().getList();
                                MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                                setDefaultLongTimeMerge(messageContentBeans);
                                updateLocalSqlMerge(messageContentBeans);
                                setPageNum(getPageNum() + 1);
                            }
                        }else {
                            CommonUtils.processLoginStatus(responseData);
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        IMChatMessage imChatMessage = new IMChatMessage(13);
                        EventBus.getDefault().postSticky(imChatMessage);
                    }


                }));
    }

    /**
     * 获取消息中链接的额外信息
     */
    public void getCJUrlExtraInfo(MessageContentBean messageContentBean) {
        //判断是否是文本消息
        if (messageContentBean.bTextType()) {
            // Only text messages with decodable content are examined, and only the first URL-like
            // match in the body is considered.
            String body = messageContentBean.getDecodeMsgContent();
            if(body != null) {
                //查找消息类容中包含展示的URL链接
                Matcher m = Patterns.WEB_URL.matcher(body);
                //如果找到URL链接则调用自己数据接口，用URL去查询后台数据，展示URL链接内容
                if (m.find()
                        //判断链接不能为空
                        && !TextUtils.isEmpty(m.group())
                        //是否包含自家域名
                        && m.group().contains("merchant.example")
                        //判断是否开启查询开关
                        && APPController.getInstance().showCharMakeCardFunction()
                ) {
                    // Because only m.group() of the first find() is tested, in "see a.com then
                    // merchant.example/x" the first match "a.com" fails the domain test and no
                    // request is made for the later link.
                    StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
                    stringKeyValueHashMap.addParam("url", m.group());
                    stringKeyValueHashMap.addParam("messageId", messageContentBean.getId());

                    // The result arrives asynchronously. On success the card is stored locally,
                    // set on the same bean the caller passed in, and posted with code 17. A
                    // missing card or an error posts code 18 with only the message id.
                    imLocalDataHelper.addSubscribe(AppModel.getInstance().getCJUrlExtraInfo(stringKeyValueHashMap)
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribeWith(new BaseAppObserver<IMCJURLExtraInfoReceiver>(null) {

                                @Override
                                public void onNext(IMCJURLExtraInfoReceiver responseData) {
                                    if (responseData.bResponseSuccess() && responseData.getData()!= null) {
                                        //查询成功更新本地消息
                                        updateLocalInsertData(messageContentBean.getId(),responseData.getData());
                                        // This mutates the caller's bean, not a copy;
                                        // onReceiveNewMessage passes a fresh copy for that reason.
                                        messageContentBean.setDspWebCard(responseData.getData());
                                        //刷新消息结果
                                        IMChatMessage imChatMessage = new IMChatMessage(17);
                                        imChatMessage.setId(messageContentBean.getId());
                                        imChatMessage.setMessageContentBean(messageContentBean);
                                        EventBus.getDefault().postSticky(imChatMessage);
                                    }else {
                                        //刷新消息结果
                                        IMChatMessage imChatMessage = new IMChatMessage(18);
                                        imChatMessage.setId(messageContentBean.getId());
                                        EventBus.getDefault().postSticky(imChatMessage);
                                    }

                                }

                                @Override
                                public void onError(Throwable ex) {
                                    //刷新消息结果
                                    IMChatMessage imChatMessage = new IMChatMessage(18);
                                    imChatMessage.setId(messageContentBean.getId());
                                    EventBus.getDefault().postSticky(imChatMessage);
                                }


                            }));
                }
            }
        }
    }

    /**
     * 获取消息中链接的额外信息
     */
    public void getCJUrlExtraInfoMerge(ChatMessageContentBean messageContentBean) {
        //判断是否是文本消息
        if (messageContentBean.bTextType() && !messageContentBean.bSourcingCard()) {
            // Sourcing card messages are skipped even when they are text, so their content never
            // triggers a link lookup.
            String body = messageContentBean.getDecodeMsgContent();
            if(body != null) {
                //查找消息类容中包含展示的URL链接
                Matcher m = Patterns.WEB_URL.matcher(body);
                //如果找到URL链接则调用自己数据接口，用URL去查询后台数据，展示URL链接内容
                if (m.find()
                        //判断链接不能为空
                        && !TextUtils.isEmpty(m.group())
                        //是否包含自家域名
                        && m.group().contains("merchant.example")
                        //判断是否开启查询开关
                        && APPController.getInstance().showCharMakeCardFunction()
                ) {
                    // From here on the flow matches getCJUrlExtraInfo, except that the success
                    // event carries the bean through setMessageContentBeanMerge.
                    StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
                    stringKeyValueHashMap.addParam("url", m.group());
                    stringKeyValueHashMap.addParam("messageId", messageContentBean.getId());

                    imLocalDataHelper.addSubscribe(AppModel.getInstance().getCJUrlExtraInfo(stringKeyValueHashMap)
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribeWith(new BaseAppObserver<IMCJURLExtraInfoReceiver>(null) {

                                @Override
                                public void onNext(IMCJURLExtraInfoReceiver responseData) {
                                    if (responseData.bResponseSuccess() && responseData.getData()!= null) {
                                        //查询成功更新本地消息
                                        updateLocalInsertData(messageContentBean.getId(),responseData.getData());
                                        messageContentBean.setDspWebCard(responseData.getData());
                                        //刷新消息结果
                                        IMChatMessage imChatMessage = new IMChatMessage(17);
                                        imChatMessage.setId(messageContentBean.getId());
                                        imChatMessage.setMessageContentBeanMerge(messageContentBean);
                                        EventBus.getDefault().postSticky(imChatMessage);
                                    }else {
                                        //刷新消息结果
                                        IMChatMessage imChatMessage = new IMChatMessage(18);
                                        imChatMessage.setId(messageContentBean.getId());
                                        EventBus.getDefault().postSticky(imChatMessage);
                                    }

                                }

                                @Override
                                public void onError(Throwable ex) {
                                    //刷新消息结果
                                    IMChatMessage imChatMessage = new IMChatMessage(18);
                                    imChatMessage.setId(messageContentBean.getId());
                                    EventBus.getDefault().postSticky(imChatMessage);
                                }


                            }));
                }
            }
        }
    }

    /**
     * Every command payload and nested data string in this class goes through here, so they all
     * share Gson's default field naming and null handling.
     */
    private String getStringFromClass(Object object){
        return new Gson().toJson(object);
    }

    /**
     * Starts the next history page from the given anchor. A true flag forces the shared first-load
     * state on; a false flag leaves the field as it is. A null anchor does nothing and posts no
     * event.
     */
    public void checkLocalMessageExist(MessageContentBean messageContentBean,boolean bFirstLoad){
        if(messageContentBean == null){
            return;
        }
        if(bFirstLoad){
            this.bFirstLoad = true;
        }
        // This test uses the parameter, not the field: a false call with a timeless anchor posts
        // code 5 at once, while any anchor with a time always leads to a request.
        if(!bFirstLoad && (messageContentBean.getLongTime() == null || messageContentBean.getLongTime() == 0)){
            IMChatMessage imChatMessage = new IMChatMessage(5);
            EventBus.getDefault().postSticky(imChatMessage);
        }else{
            MineLogUtils.e("Chat","本地数据库为空，去服务器请求更多");
            getMessageByHttp(messageContentBean);
        }
    }
    /**
     * Merge form of checkLocalMessageExist, delegating to the ChatMessageContentBean
     * getMessageByHttp.
     */
    public void checkLocalMessageExist(ChatMessageContentBean messageContentBean,boolean bFirstLoad){
        if(messageContentBean == null){
            return;
        }
        if(bFirstLoad){
            this.bFirstLoad = true;
        }
        if(!bFirstLoad && (messageContentBean.getLongTime() == null || messageContentBean.getLongTime() == 0)){
            IMChatMessage imChatMessage = new IMChatMessage(5);
            EventBus.getDefault().postSticky(imChatMessage);
        }else{
            MineLogUtils.e("Chat","本地数据库为空，去服务器请求更多");
            getMessageByHttp(messageContentBean);
        }
    }

    /**
     * Clears this user's local messages before reloading the first 100 merged records. The request
     * starts again from page 1.
     */
    public void clearLocalAndGetNewMsg(){
        imLocalDataHelper.clearLocalMessage(getUserName());
        setPageNum(1);
        get100MsgMerge();
    }
    /**
     * Initial bulk load of up to 100 records across the full time range for the page in pageNum.
     * Code 16 follows every response, whether or not it succeeded; an error posts code 15 instead.
     */
    private void get100Msg(){
        MineLogUtils.e("chat", "开始获取100条历史数据");
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum",getPageNum())
                .addParam("pageSize","100")
                .addParam("type","NotCute")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0")
                .addParam("longTimeEnd",MAX_STAMP_TIME+"");
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPage(stringKeyValueHashMap)
        .compose(RxUtils.rxSchedulerHelper())
        .subscribeWith(new BaseAppObserver<ChatHistoryMessageReceiver>(null) {

        @Override
        public void onNext(ChatHistoryMessageReceiver responseData) {
            if(responseData.bResponseSuccess()){
                if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                    IMChatMessage imChatMessage = new IMChatMessage(5);
                    EventBus.getDefault().postSticky(imChatMessage);
                    MineLogUtils.e("chat", "没有聊天记录");
                } else {
                    List<MessageContentBean> messageContentBeans = responseData.getData().getList();
                    MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                    // 100 records equal five pages of the 20-record size used by getMessageByHttp,
                    // so the next incremental request continues at page 6.
                    setPageNum(6);
                    setDefaultLongTime(messageContentBeans);
                    updateLocalSql(responseData.getData().getList());
                    intLocalData();
                    NotifyUtil.getInstance().initNotifyAndVersion();
                }
            }else {
                CommonUtils.processLoginStatus(responseData);
            }
            // Posted after the empty, success and non-success cases alike, so subscribers can end
            // a loading state whatever the response held.
            IMChatMessage imChatMessage = new IMChatMessage(16);
            EventBus.getDefault().postSticky(imChatMessage);

        }

        @Override
        public void onError(Throwable ex) {
            IMChatMessage imChatMessage = new IMChatMessage(15);
            EventBus.getDefault().postSticky(imChatMessage);
        }


        }));
    }
    /**
     * Merge form of get100Msg and the one clearLocalAndGetNewMsg calls; its error path also logs
     * the exception message before posting code 15.
     */
    private void get100MsgMerge(){
        MineLogUtils.e("chat", "开始获取100条历史数据");
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromUserId",getUserId())
                .addParam("pageNum",getPageNum())
                .addParam("pageSize","100")
                .addParam("type","All")
                .addParam("fromProductId",getUserName())
                .addParam("longTimeStart","0")
                .addParam("longTimeEnd",MAX_STAMP_TIME+"");
        imLocalDataHelper.addSubscribe(AppModel.getInstance().getChatRecordByPageMerge(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatHistoryMessageMergeReceiver>(null) {

                    @Override
                    public void onNext(ChatHistoryMessageMergeReceiver responseData) {
                        if(responseData.bResponseSuccess()){
                            if (responseData.getData()==null || responseData.getData().getList() == null || responseData.getData().getList().size() == 0) {
                                IMChatMessage imChatMessage = new IMChatMessage(5);
                                EventBus.getDefault().postSticky(imChatMessage);
                                MineLogUtils.e("chat", "没有聊天记录");
                            } else {
                                List<ChatMessageContentBean> messageContentBeans = responseData.getData().getList();
                                MineLogUtils.e("chat", "获取到: " + messageContentBeans.size() + " 条历史数据");
                                setPageNum(6);
                                setDefaultLongTimeMerge(messageContentBeans);
                                updateLocalSqlMerge(messageContentBeans);
                                intLocalData();
                                NotifyUtil.getInstance().initNotifyAndVersion();
                            }
                        }else {
                            CommonUtils.processLoginStatus(responseData);
                        }
                        IMChatMessage imChatMessage = new IMChatMessage(16);
                        EventBus.getDefault().postSticky(imChatMessage);

                    }

                    @Override
                    public void onError(Throwable ex) {
                        Logger.e(ex.getMessage());
                        IMChatMessage imChatMessage = new IMChatMessage(15);
                        EventBus.getDefault().postSticky(imChatMessage);
                    }


                }));
    }

    private void intLocalData(){
    }

    /**
     * Prepares a fetched batch for display and posts it. Status 66 is set on every item, and the
     * same value marks messages received through onReceiveNewMessage. An empty list posts code 5;
     * otherwise code 1 carries the list.
     */
    public void updateLocalSql(List<MessageContentBean> localHistoryMessageContentBeans){
        long maxStamp = 0;
        long lowerStamp = MAX_STAMP_TIME;
        for(MessageContentBean messageContentBean : localHistoryMessageContentBeans){
            if(messageContentBean.getLongTime() != null && messageContentBean.getLongTime() > maxStamp){
                maxStamp = messageContentBean.getLongTime();
            }
            if(messageContentBean.getLongTime() != null && messageContentBean.getLongTime() < lowerStamp){
                lowerStamp = messageContentBean.getLongTime();
            }
        }
        // The reversal is done in place on the caller's list, which is the response's own list
        // object, so the element that was at index 0 ends up last for every holder of that list.
        Collections.reverse(localHistoryMessageContentBeans);
        MineLogUtils.e("xxxx","原始数据量 ："+ localHistoryMessageContentBeans.size() + "    对比数据量:xx     本地搜索");
        for(MessageContentBean messageContentBean : localHistoryMessageContentBeans){
            messageContentBean.setMessageSendStatus(66);
            // Ownership is decided by login name alone: a message whose fromProductId equals the
            // current user name gets viewType 1, any other message 0.
            messageContentBean.setViewType(getUserName().equals(messageContentBean.getFromProductId()) ? 1 : 0);
            messageContentBean.setUserId(getUserName());
        }
        MineLogUtils.e(TAG,"插入更新数据   " + localHistoryMessageContentBeans.size()+ "条");
        // Clears the first-load flag, so from this batch on a timeless anchor ends paging instead
        // of triggering another request.
        doLinkTranslateMessageList();
        if(localHistoryMessageContentBeans.size() == 0){
            MineLogUtils.e(TAG,"没有更多历史信息了");
            IMChatMessage imChatMessage = new IMChatMessage(5).setHistoryResultList(localHistoryMessageContentBeans);
            EventBus.getDefault().postSticky(imChatMessage);
        }else{
            IMChatMessage imChatMessage = new IMChatMessage(1).setHistoryResultList(localHistoryMessageContentBeans);
            EventBus.getDefault().postSticky(imChatMessage);
        }
    }
    /**
     * Merge form of updateLocalSql; the posted event carries the list through setResultMergeList
     * instead of setHistoryResultList.
     */
    public void updateLocalSqlMerge(List<ChatMessageContentBean> localHistoryMessageContentBeans){
        long maxStamp = 0;
        long lowerStamp = MAX_STAMP_TIME;
        for(ChatMessageContentBean messageContentBean : localHistoryMessageContentBeans){
            if(messageContentBean.getLongTime() != null && messageContentBean.getLongTime() > maxStamp){
                maxStamp = messageContentBean.getLongTime();
            }
            if(messageContentBean.getLongTime() != null && messageContentBean.getLongTime() < lowerStamp){
                lowerStamp = messageContentBean.getLongTime();
            }
        }
        Collections.reverse(localHistoryMessageContentBeans);
        MineLogUtils.e("xxxx","原始数据量 ："+ localHistoryMessageContentBeans.size() + "    对比数据量:xx     本地搜索");
        for(ChatMessageContentBean messageContentBean : localHistoryMessageContentBeans){
            messageContentBean.setMessageSendStatus(66);
            messageContentBean.setViewType(getUserName().equals(messageContentBean.getFromProductId()) ? 1 : 0);
            messageContentBean.setUserId(getUserName());
        }
        MineLogUtils.e(TAG,"插入更新数据   " + localHistoryMessageContentBeans.size()+ "条");
        doLinkTranslateMessageList();
        if(localHistoryMessageContentBeans.size() == 0){
            MineLogUtils.e(TAG,"没有更多历史信息了");
            IMChatMessage imChatMessage = new IMChatMessage(5).setResultMergeList(localHistoryMessageContentBeans);
            EventBus.getDefault().postSticky(imChatMessage);
        }else{
            IMChatMessage imChatMessage = new IMChatMessage(1).setResultMergeList(localHistoryMessageContentBeans);
            EventBus.getDefault().postSticky(imChatMessage);
        }
    }

    /**
     * The one place that switches bFirstLoad back off; both updateLocalSql variants call it, so
     * first-load mode lasts exactly until one batch has been processed.
     */
    private void doLinkTranslateMessageList(){
        if(bFirstLoad){
            bFirstLoad = false;
        }
    }

    /**
     * Every HTTP request in this class is registered through imLocalDataHelper.addSubscribe, so
     * shutting that helper down is the single cleanup step for them.
     */
    public void onDestroy() {
        if(imLocalDataHelper != null){
            imLocalDataHelper.onDestroy();
        }
    }

    public ChatCreateReceiver getChatCreateReceiver() {
        return chatCreateReceiver;
    }

    public void updateLocalInsertData(MessageContentBean messageContentBean,String senderId){
    }
    public void updateLocalInsertData(String messageId,DspWebCardPojo senderId){
    }

    /**
     * Sends the message again through the full initMessageParams flow, keeping its id. A
     * JSONException is printed and swallowed, so the caller gets no signal that nothing was sent.
     */
    public void resendMessage(MessageContentBean messageContentBean){
        try {
            initMessageParams(messageContentBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void resendMessage(ChatMessageContentBean messageContentBean){
        try {
            initMessageParams(messageContentBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a socket push into a stored ChatMessageContentBean, posts it with code 7, and then
     * starts a link-card lookup for it. msgType comes from the caller, not from the payload.
     */
    public void onReceiveNewMessage(MsgNewReceiver msgNewReceiverData,String msgType){
        ChatMessageContentBean messageContentBeanReceiveObject = new ChatMessageContentBean();
        //发送者登录名
        messageContentBeanReceiveObject.setFromProductId(msgNewReceiverData.getSender().getLoginName());
        messageContentBeanReceiveObject.setMsgType(msgType);

        //引用
        if(msgNewReceiverData.getMessage().getQuoteInfo() != null){
            // The quote object from the payload is stored as its Gson JSON text, the same form
            // initMessageParams writes to quoteInfo.
            messageContentBeanReceiveObject.setQuoteInfo(new Gson().toJson(msgNewReceiverData.getMessage().getQuoteInfo()));
        }

        //附加信息
        if(msgNewReceiverData.getMessage().getOtherInfo() != null && !TextUtils.isEmpty(msgNewReceiverData.getMessage().getOtherInfo().getMessageOtherInfo())){
            messageContentBeanReceiveObject.setMessageOtherInfo(msgNewReceiverData.getMessage().getOtherInfo().getMessageOtherInfo());
        }
        messageContentBeanReceiveObject.setMsgContent(msgNewReceiverData.getMessage().getMessageContent());
        // The raw content is stored first so getDecodeMsgContent can read it, and then replaced by
        // its decoded form; reversing these two lines would decode an empty bean.
        messageContentBeanReceiveObject.setMsgContent(messageContentBeanReceiveObject.getDecodeMsgContent());
        // The group id arrives as a string and must be numeric; anything else throws
        // NumberFormatException before the message is stored.
        messageContentBeanReceiveObject.setGroupId(Integer.valueOf(msgNewReceiverData.getGroupId()));
        messageContentBeanReceiveObject.setIsRead("1");
        messageContentBeanReceiveObject.setAppMsgCount(1);
        messageContentBeanReceiveObject.setCustomerType(msgNewReceiverData.getSender().getUserType());
        messageContentBeanReceiveObject.setLocalCreateTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanReceiveObject.setMessageSendStatus(66);
        // Receive time, not the server's send time, becomes longTime, in the same /1000 scale as
        // locally sent messages.
        messageContentBeanReceiveObject.setLongTime(DateUtils.getCurrentTime()/1000);
        messageContentBeanReceiveObject.setUserId(getUserName());
        messageContentBeanReceiveObject.setFromCute(msgNewReceiverData.getMessage().isFromCute());
        //两个条件同时满足 设置从右方
        if(getUserName().equals(msgNewReceiverData.getSender().getLoginName()) && getUserId().equals(msgNewReceiverData.getSender().getUserId()) ){
            messageContentBeanReceiveObject.setViewType(1);
        }else{
            messageContentBeanReceiveObject.setViewType(0);
        }
        // The server's message id is kept, so later withdraw, progress and link-card events can
        // find this message by id.
        messageContentBeanReceiveObject.setId(msgNewReceiverData.getMessage().getId());
        imLocalDataHelper.insertNewMessage(null, new IMLocalDataHelper.CallBack() {
            @Override
            public void onResult(boolean bSuccess) {
                IMChatMessage imChatMessage = new IMChatMessage(7);
                // Separate copies go to the event and to the link lookup, because
                // getCJUrlExtraInfoMerge sets the card on the bean it is given.
                imChatMessage.setMessageContentBeanMerge(messageContentBeanReceiveObject.copyMessageContentBean());
                EventBus.getDefault().postSticky(imChatMessage);
                getCJUrlExtraInfoMerge(messageContentBeanReceiveObject.copyMessageContentBean());
            }
        });
    }

    public void onMessageSendFailed(MessageContentBean messageContentBean){
    }

    public void onRecallMessage(String recallMessageId){
    }

    /**
     * Returns a new list holding, in the input order, only the members with customerType 4 whose
     * isAdmin is not 2; the input list is not changed. An empty input gives an empty list, and a
     * null input throws NullPointerException.
     */
    public List<MemberParam> getOnLineCustomerList(List<MemberParam> memberList){
        List<MemberParam> memberParamsCustomer = new ArrayList<>();
        for (MemberParam memberParam:memberList){
            if(memberParam.getCustomerType() == 4 && memberParam.getIsAdmin() != 2){
                memberParamsCustomer.add(memberParam);
            }
        }
        return memberParamsCustomer;
    }

}
