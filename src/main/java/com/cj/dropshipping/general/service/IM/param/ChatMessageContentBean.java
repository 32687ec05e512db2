/*
 * Models one customer-service chat message for a multi-type list adapter, combining fields filled
 * from server data with flags and file paths set locally. The b-prefixed predicates classify the
 * message by comparing msgType with the string constants, or chatType in the case of a recall.
 * getItemType turns those results and the local flags into a layout code, falling back to the
 * locally set viewType. The content accessors chain fallbacks: getMessage falls back to
 * msgContent, getImages to avatar, and getUnNullImageUrl goes from a local file to URL-decoded
 * content. copyMessageContentBean builds a new bean from a subset of the fields and gives it its
 * own card and OSS upload data objects.
 */
package com.cj.dropshipping.general.service.IM.param;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SourcingBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

import moudle.cj.common.oss.OssResponse;

/**
 * IM consumer 属性
 */

public class ChatMessageContentBean implements MultiItemEntity {

    /**
     * Layout codes handed to the adapter by getItemType. LEFT and RIGHT only come back through
     * viewType, which is set locally; the other four come from flags or msgType and override
     * viewType. WELCOME_WORD is negative, so it cannot clash with QUICK_QUESTION's 12.
     */
    public static final int VIEW_TYPE_LEFT = 0;
    public static final int VIEW_TYPE_RiGHT = 1;
    public static final int VIEW_TYPE_QUICK_QUESTION = 12;
    public static final int VIEW_TYPE_QUICK_QUESTION_GUESS = 13;
    public static final int VIEW_TYPE_WELCOME_WORD = -12;
    public static final int VIEW_TYPE_AI_COLLECT = 9;

    /**
     * Message type codes are strings compared with equals against msgType. A null msgType
     * therefore makes every type predicate false, and the value must match exactly, so "01" is not
     * text.
     */
    public static final String MESSAGE_TYPE_TEXT = "1";//文本
    public static final String MESSAGE_TYPE_IMG = "2";//图片，包括表情
    public static final String MESSAGE_TYPE_SYSTEM = "5";//系统消息文本
    public static final String MESSAGE_TYPE_SMART_ROBOT = "6";//智能机器人文本

    public static final String MESSAGE_TYPE_TICKET = "30";//工单
    public static final String MESSAGE_TYPE_MODEL = "22";
    public static final String MESSAGE_TYPE_REQUITED = "23";
    public static final String MESSAGE_TYPE_WA_BIND = "24";

    /**
     * AI answers (32) and AI feedback results (34) also count as text in bTextType.
     */
    public static final String MESSAGE_TYPE_AI = "32";
    public static final String MESSAGE_TYPE_AI_FEEDBACK = "34";//AI 反馈问题

    /**
     * END_NOW is tested only by bEndType and is not among the exclusions in bUnknownType, so an
     * end message also reports unknown. RECALL is compared against chatType, not msgType.
     */
    public static final String MESSAGE_TYPE_END_NOW = "25";
    public static final String MESSAGE_TYPE_RECALL = "80";

    /**
     * A msgType of 33 makes getItemType return VIEW_TYPE_AI_COLLECT (9), unless a quick-question
     * or welcome flag is set, since those are checked first.
     */
    public static final String MESSAGE_TYPE_AI_COLLECT = "33";

    /**
     * Local display flag, not derived from the message type; when set, getItemType returns the
     * quick question layout ahead of every other case.
     */
    private boolean bQuickQuestionType = false;   //智能机器人问题列表

    /**
     * Checked second in getItemType, so if both quick question flags are true the plain quick
     * question layout wins.
     */
    private boolean bQuickQuestionGuessType = false; //智能机器人 猜你想问 问题列表

    /**
     * 历史消息
     */
    private boolean bHistory;


    /**
     * 是否智能消息
     */
    private boolean bSmartMessage;

    public boolean isbHistory() {
        return bHistory;
    }

    public void setbHistory(boolean bHistory) {
        this.bHistory = bHistory;
    }

    public boolean isbSmartMessage() {
        return bSmartMessage;
    }

    public void setbSmartMessage(boolean bSmartMessage) {
        this.bSmartMessage = bSmartMessage;
    }

    /**
     *  0:访客消息;1:管理员消息;
     */
    private int isAdmin;

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }


    /**
     * AI 问题提交结果反馈，对应的问题类型
     */
    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    private String questionTypeId;

    public String getMessageOtherInfo() {
        return messageOtherInfo;
    }

    public void setMessageOtherInfo(String messageOtherInfo) {
        this.messageOtherInfo = messageOtherInfo;
    }


    /**
     * 其他必要信息
     * "1"时，点击跳转到网页
     * 视频聊天信息
     */
    private String messageOtherInfo;

    /**
     * 最新的一次 AI 问题对应本地时间
     */
    private long localBackAICreateTime;

    public long getLocalBackAICreateTime() {
        return localBackAICreateTime;
    }

    public void setLocalBackAICreateTime(long localBackAICreateTime) {
        this.localBackAICreateTime = localBackAICreateTime;
    }


    /**
     * 由cute 发起
     */
    private boolean fromCute;

    public boolean isFromCute() {
        return fromCute;
    }

    public void setFromCute(boolean fromCute) {
        this.fromCute = fromCute;
    }

    /**
     * Boxed overload that accepts null, which getLongTime later reports as 0. A primitive long
     * argument selects the long overload further down instead.
     */
    public void setLongTime(Long longTime) {
        this.longTime = longTime;
    }


    /**
     * 引用的消息内容
     */
    private String quoteInfo;

    public String getQuoteInfo() {
        return quoteInfo;
    }

    public void setQuoteInfo(String quoteInfo) {
        this.quoteInfo = quoteInfo;
    }


    /**
     * 服务器上送的消息状态
     * 0:未读,1:已读,-1:不回传应答
     */
    private int ack;

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    /**
     * 调查是否解决
     */
    @Expose(deserialize = false, serialize = false)
    private Boolean AccessAnswerSolved = null;



    /**
     * True only for smart robot messages (msgType 6) that carry a non-empty indMsgId; a robot
     * message without one cannot be assessed.
     */
    public boolean bCanAssess() {
        return bSmartType() && !TextUtils.isEmpty(indMsgId);
    }

    public boolean isbQuickQuestionType() {
        return bQuickQuestionType;
    }

    public void setbQuickQuestionType(boolean bQuickQuestionType) {
        this.bQuickQuestionType = bQuickQuestionType;
    }

    public boolean isbQuickQuestionGuessType() {
        return bQuickQuestionGuessType;
    }

    public void setbQuickQuestionGuessType(boolean bQuickQuestionGuessType) {
        this.bQuickQuestionGuessType = bQuickQuestionGuessType;
    }

    public boolean isbSmartAgentWelcomMessage() {
        return bSmartAgentWelcomMessage;
    }

    public void setbSmartAgentWelcomMessage(boolean bSmartAgentWelcomMessage) {
        this.bSmartAgentWelcomMessage = bSmartAgentWelcomMessage;
    }

    private boolean bSmartAgentWelcomMessage = false;//智能问答，进入时的欢迎语

    /**
     * 参照的原始文本id
     */
    private String baseMsgId;

    public String getBaseMsgId() {
        return baseMsgId;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    private String message;

    /**
     * Prefers message and falls back to msgContent when message is null or empty, so the result is
     * null only when both are unset. Unlike getDecodeMsgContent, it neither decodes nor trims.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return msgContent;
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageQuestion() {
        return messageQuestion;
    }

    public void setMessageQuestion(String messageQuestion) {
        this.messageQuestion = messageQuestion;
    }

    /**
     * 智能机器人路由类型
     */
    private String messageQuestion;



    public String getSmartChatType() {
        return smartChatType;
    }

    /**
     * Writes the same value to both msgType and smartChatType, so this call also changes every
     * type predicate and getItemType. For example, passing "33" switches the item to the AI
     * collect layout.
     */
    public void setSmartChatType(String msgType) {

        this.msgType = msgType;
        this.smartChatType = msgType;
    }

    /**
     * Returns the stored flag. bSendFromMine() instead derives its answer from viewType, and
     * nothing in this class keeps the two in step.
     */
    public boolean isbSendFromMine() {
        return bSendFromMine;
    }

    public void setbSendFromMine(boolean bSendFromMine) {
        this.bSendFromMine = bSendFromMine;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    private boolean bSendFromMine;
    /**
     * 发送者姓名
     */
    private String sendName;

    /**
     * 智能机器人提问列表
     */
    private List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList;

    public List<SmartRobotQuickQuestionBean.QuestionListBean> getQuestionListBeanList() {
        return questionListBeanList;
    }

    public void setQuestionListBeanList(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList) {
        this.questionListBeanList = questionListBeanList;
    }

    /**
     *  图片上传的服务器
     */
    private OssResponse.DataDTO imgOssData;

    public OssResponse.DataDTO getImgOssData() {
        return imgOssData;
    }
    public Boolean getAccessAnswerSolved() {
        return AccessAnswerSolved;
    }

    public void setAccessAnswerSolved(Boolean accessAnswerSolved) {
        AccessAnswerSolved = accessAnswerSolved;
    }


    public void setImgOssData(OssResponse.DataDTO imgOssData) {
        this.imgOssData = imgOssData;
    }

    /**
     * In this class it is assigned only through setSmartChatType, which sets msgType at the same
     * time.
     */
    private String smartChatType;//用于智能问答 反馈

    /* 智能机器人分页 start*/
    private Integer pageNum;
    private Integer pageSize;

    /**
     * Both paging values are boxed, so they stay null until set and these getters may return null.
     */
    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    /* 智能机器人分页 end*/

    /**
     * wac 绑定字段 start*/
    private String type;
    private String relevanceMsgContent;
    private String pushId;
    private String avatar;
    private String image;
    private String youTubVideo;
    /**
     * wac 绑定字段 end*/

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRelevanceMsgContent() {
        return relevanceMsgContent;
    }

    public void setRelevanceMsgContent(String relevanceMsgContent) {
        this.relevanceMsgContent = relevanceMsgContent;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYouTubVideo() {
        return youTubVideo;
    }

    public void setYouTubVideo(String youTubVideo) {
        this.youTubVideo = youTubVideo;
    }


    /**
     * Created empty in the constructor, so it is non-null unless a caller sets null.
     */
    private DspWebCardPojo dspWebCard;

    /**
     * 1。显示 2. 没这个控件
     */
    private int videoPopStatus;


    public DspWebCardPojo getDspWebCard() {
        return dspWebCard;
    }

    public void setDspWebCard(DspWebCardPojo dspWebCard) {
        this.dspWebCard = dspWebCard;
    }


    public int getVideoPopStatus() {
        return videoPopStatus;
    }

    public void setVideoPopStatus(int videoPopStatus) {
        this.videoPopStatus = videoPopStatus;
    }

    /**
     * 服务器返回翻译内容
     */
    private String translateContent;



    /**
     * Starts every bean with an empty card so card getters work without a null check;
     * copyMessageContentBean later replaces it with a copy of the source card.
     */
    public ChatMessageContentBean() {
        dspWebCard = new DspWebCardPojo();
    }

    /**
     * True when the server supplied any non-empty translation.
     */
    public boolean bTranslate() {
        return !TextUtils.isEmpty(translateContent);
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    /**
     * 消息的类型button - 1:channel 等
     * 当type非text，image工单模板、下单成功、订单未支付、物流轨迹、商品price列表
     */
    private String chatType;

    /**
     * 发送该信息的 consume ID
     */
    private String userId;

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * 发送消息者信息 custom 为客服发的消息 ; visitor 为用户发的消息
     */
    private String sender;


    /**
     * 图片上传
     */
    private boolean bLoadWhileUploadImage;

    public boolean isbLoadWhileUploadImage() {
        return bLoadWhileUploadImage;
    }

    public void setbLoadWhileUploadImage(boolean bLoadWhileUploadImage) {
        this.bLoadWhileUploadImage = bLoadWhileUploadImage;
    }

    /**
     * 图片上传进度
     */
    private int imageUploadProgress;

    public int getImageUploadProgress() {
        return imageUploadProgress;
    }

    public void setImageUploadProgress(int imageUploadProgress) {
        this.imageUploadProgress = imageUploadProgress;
    }

    /**
     * msgType = 2 对应的图片地址
     */
    private String msgImageUrl;

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }


    /**
     * 本地图片文件 名(随机)
     */
    private String localImageFileName;

    /**
     * 本地图片文件路径
     */
    private String localImageFilePath;


    /**
     * 用于设置，排序.
     */
    private Long longTime;

    /**
     * 消息该变思路：排序请使用服务器返回的长整型时间（longTime）
     * 逻辑：
     * 将服务器返回的时间，换算为long型 longTime
     * 本地如果消息有排序也用这个 localCreateTime 做临时占位
     * 真正返回服务器后，需要用到该 longType
     */
    private long localCreateTime = 0;

    public String getLocalImageFileName() {
        return localImageFileName;
    }

    public void setLocalImageFileName(String localImageFileName) {
        this.localImageFileName = localImageFileName;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    /**
     * Maps an unset (null) longTime to 0 so callers always get a number; a bean whose time was
     * never set returns 0.
     */
    public Long getLongTime() {
        return longTime == null ? 0 : longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public long getLocalCreateTime() {
        return localCreateTime;
    }


    public void setLocalCreateTime(long localCreateTime) {
        this.localCreateTime = localCreateTime;
    }


    /**
     * 消息发送状态
     * 0, 待确认 , 1,已送达，-1，发送失败
     */

    private int messageSendStatus = 0;

    public int getMessageSendStatus() {
        return messageSendStatus;
    }

    public void setMessageSendStatus(int messageSendStatus) {
        this.messageSendStatus = messageSendStatus;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * 接收消息的 visitor ID 此时只接收一个consume 问题待完善
     */
    private String toUserId;


    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    /**
     * 发送该条消息的consume ID 客服 id
     */
    private String fromUserId;


    public int getAppMsgCount() {
        return appMsgCount;
    }

    public void setAppMsgCount(int appMsgCount) {
        this.appMsgCount = appMsgCount;
    }

    /**
     * 当前会话的消息序号
     */
    private int appMsgCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 消息接收的时间
     */
    private String date;


    /**
     * 卡片状态，0 为普通消息
     */
    private int cardStatus = 0;


    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 本地设置左面和右面
     */
    private int viewType;

    /**
     * 消息id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * 消息创建时间
     */
    private String createDate;


    /**
     * Uses images when it is non-empty, otherwise the avatar field, which may itself be null.
     */
    public String getImages() {
        if (!TextUtils.isEmpty(images))
            return images;
        return getAvatar();
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * 发送者头像URL
     */
    private String images;


    public String getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(String fromProductId) {
        this.fromProductId = fromProductId;
    }

    /**
     * 客户端展示数据：某一商品id查询的会话更新的时间到今天
     */
    private String fromProductId;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * 消息类型
     */
    private String msgType;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    private String msgContent; //消息内容

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private int groupId; //群聊id


    public String getToConsumeId() {
        return toConsumeId;
    }

    public void setToConsumeId(String toConsumeId) {
        this.toConsumeId = toConsumeId;
    }

    private String toConsumeId; //接受者的ID


    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * 消息的读取状态
     */
    private String isRead;


    public String getIndMsgId() {
        return indMsgId;
    }

    public void setIndMsgId(String indMsgId) {
        this.indMsgId = indMsgId;
    }

    /**
     * 关联消息ID
     */
    private String indMsgId;

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * 客户类型，用于后续客户头像.信息展示区分
     */
    private int customerType;


    @Override
    public int getItemType() {

        // The checks run in a fixed order and the first match wins: quick question, guess list,
        // welcome word, AI collect msgType, then viewType. For example, msgType "33" with viewType
        // 1 gives 9, but the same bean with bQuickQuestionType set gives 12.
        if (bQuickQuestionType) {
            return VIEW_TYPE_QUICK_QUESTION;
        } else if (bQuickQuestionGuessType) {
            return VIEW_TYPE_QUICK_QUESTION_GUESS;
        } else if (bSmartAgentWelcomMessage) {
            return VIEW_TYPE_WELCOME_WORD;
        } else if (bAICollectType()) {
            return VIEW_TYPE_AI_COLLECT;
        }
        return viewType;
    }

    /**
     * 获取非空的图片地址：优先本地文件，否则使用解码后的消息内容
     */
    public String getUnNullImageUrl() {
        // The local path is returned only when it is non-empty and the file exists on disk.
        // Otherwise the URL-decoded msgContent is used, which becomes the trimmed message, or the
        // literal "unknown message", when msgContent is null.
        if (bLocalImage() && new File(localImageFilePath).exists())
            return localImageFilePath;
        return getDecodeMsgContent();
    }


    /**
     * Builds a new bean by copying fields through setters. Among the fields not carried over are
     * message, translateContent, the history, smart, quick question and welcome flags, the
     * question list, indMsgId, baseMsgId and the page values, so the copy's getItemType,
     * getMessage and bCanAssess can differ from the source. A null longTime becomes 0 in the copy
     * because getLongTime is used.
     */
    public ChatMessageContentBean copyMessageContentBean() {
        ChatMessageContentBean chatMessageContentBean = new ChatMessageContentBean();
        chatMessageContentBean.setFromProductId(getFromProductId());
        chatMessageContentBean.setUserId(getUserId());
        chatMessageContentBean.setMsgType(getMsgType());
        chatMessageContentBean.setMsgContent(getMsgContent());
        chatMessageContentBean.setGroupId(getGroupId());
        chatMessageContentBean.setToConsumeId(getToConsumeId());
        chatMessageContentBean.setIsRead(getIsRead());
        chatMessageContentBean.setSender(getSender());
        chatMessageContentBean.setCustomerType(getCustomerType());
        chatMessageContentBean.setViewType(getViewType());
        chatMessageContentBean.setAppMsgCount(getAppMsgCount());
        chatMessageContentBean.setDate(getDate());
        chatMessageContentBean.setId(getId());
        chatMessageContentBean.setCreateDate(getCreateDate());
        chatMessageContentBean.setLocalCreateTime(getLocalCreateTime());
        chatMessageContentBean.setLongTime(getLongTime());
        chatMessageContentBean.setMessageSendStatus(getMessageSendStatus());
        chatMessageContentBean.setAck(getAck());
        chatMessageContentBean.setLocalImageFileName(getLocalImageFileName());
        chatMessageContentBean.setLocalImageFilePath(getLocalImageFilePath());
        chatMessageContentBean.setImageUploadProgress(getImageUploadProgress());
        chatMessageContentBean.setLocalImageFileName(getLocalImageFileName());
        chatMessageContentBean.setChatType(getChatType());
        // Copies the raw images field rather than getImages, so the avatar fallback is not baked
        // into the copy; the avatar is copied separately below.
        chatMessageContentBean.setImages(images);
        chatMessageContentBean.setFromUserId(getFromUserId());
        chatMessageContentBean.setToUserId(getToUserId());
        // The card is rebuilt field by field so edits to the copy's card do not reach the
        // original. If the source card is null, the copy keeps the empty card its constructor
        // made.
        if (getDspWebCard() != null) {
            DspWebCardPojo dspWebCard = new DspWebCardPojo();
            dspWebCard.setImage(getDspWebCard().getImage());
            dspWebCard.setUrl(getDspWebCard().getUrl());
            dspWebCard.setTitle(getDspWebCard().getTitle());
            dspWebCard.setMessageId(getDspWebCard().getMessageId());
            dspWebCard.setDomainName(getDspWebCard().getDomainName());
            dspWebCard.setDescription(getDspWebCard().getDescription());
            dspWebCard.setIcon(getDspWebCard().getIcon());
            chatMessageContentBean.setDspWebCard(dspWebCard);
        }
        chatMessageContentBean.setType(getType());
        chatMessageContentBean.setRelevanceMsgContent(getRelevanceMsgContent());
        chatMessageContentBean.setAvatar(getAvatar());
        chatMessageContentBean.setImage(getImage());
        chatMessageContentBean.setYouTubVideo(getYouTubVideo());
        chatMessageContentBean.setQuoteInfo(getQuoteInfo());
        // OSS upload data is copied into a new DataDTO; when the source has none, the copy's stays
        // null.
        if(getImgOssData()!=null){
            OssResponse.DataDTO dataDTO=new OssResponse.DataDTO();
            dataDTO.setDomain(getImgOssData().getDomain());
            dataDTO.setSecurityToken(getImgOssData().getSecurityToken());
            dataDTO.setBucket(getImgOssData().getBucket());
            dataDTO.setEndpoint(getImgOssData().getEndpoint());
            dataDTO.setAccessKeySecret(getImgOssData().getAccessKeySecret());
            dataDTO.setAccessKeyId(getImgOssData().getAccessKeyId());
            chatMessageContentBean.setImgOssData(dataDTO);
        }
        chatMessageContentBean.setFromCute(isFromCute());
        chatMessageContentBean.setMessageOtherInfo(getMessageOtherInfo());
        return chatMessageContentBean;
    }

    /**
     * Matches msgType 2 only; a local image file alone does not make this true.
     */
    public boolean bImageType() {
        return MESSAGE_TYPE_IMG.equals(msgType);
    }


    /**
     * False for a null or empty path; otherwise it checks the disk on every call, so the result
     * changes if the file is deleted.
     */
    public boolean bLocalImage() {
        if (TextUtils.isEmpty(localImageFilePath))
            return false;
        return new File(localImageFilePath).exists();
    }


    public boolean bAIType() {
        return MESSAGE_TYPE_AI.equals(msgType);
    }

    public boolean bAIFeedBackResultType() {
        return MESSAGE_TYPE_AI_FEEDBACK.equals(msgType);
    }

    public boolean bAICollectType() {
        return MESSAGE_TYPE_AI_COLLECT.equals(msgType);
    }

    /**
     * Counts plain text (1), AI answers (32) and AI feedback (34) as text.
     */
    public boolean bTextType() {
        return MESSAGE_TYPE_TEXT.equals(msgType) || bAIType() || bAIFeedBackResultType();
    }

    public boolean bTicketType() {
        return MESSAGE_TYPE_TICKET.equals(msgType);
    }

    public boolean bModelType() {
        return MESSAGE_TYPE_MODEL.equals(msgType);
    }

    public boolean bRequiredType() {
        return MESSAGE_TYPE_REQUITED.equals(msgType);
    }

    public boolean bWABINDType() {
        return MESSAGE_TYPE_WA_BIND.equals(msgType);
    }

    /**
     * Derived from viewType: true only when it equals VIEW_TYPE_RiGHT (1).
     */
    public boolean bSendFromMine() {
        return getViewType() == VIEW_TYPE_RiGHT;
    }

    /**
     * Looks at chatType, not msgType, so a message can be a recall and still pass another type
     * predicate such as bTextType.
     */
    public boolean bRecall() {
        return MESSAGE_TYPE_RECALL.equals(chatType);
    }

    public boolean bSystemMessage() {
        return MESSAGE_TYPE_SYSTEM.equals(msgType);
    }

    /**
     * Matches smart robot messages (msgType 6); bCanAssess builds on this.
     */
    public boolean bSmartType() {
        return MESSAGE_TYPE_SMART_ROBOT.equals(msgType);
    }

    /**
     * 包含sourcing
     *
     * @return
     */
    public boolean bSourcingCard() {
        // Only text messages (msgType 1) qualify. messageOtherInfo is parsed as JSON on every
        // call; a parse error is logged and yields false, as does a result without quickSource or
        // with an empty sourceId.
        if (MESSAGE_TYPE_TEXT.equals(msgType)) {
            if (!TextUtils.isEmpty(getMessageOtherInfo())) {
                SourcingBean sourcingBean = null;
                try {
                    sourcingBean = new Gson().fromJson(getMessageOtherInfo(), SourcingBean.class);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                if (sourcingBean!=null && sourcingBean.getQuickSource() != null && !TextUtils.isEmpty(sourcingBean.getSourceId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean bEndType() {
        return MESSAGE_TYPE_END_NOW.equals(msgType);
    }

    public boolean bUnknownType() {
        // True when none of the listed predicates match. Types 23, 25 and 33 are not listed, so
        // msgType "25" reports unknown, while a message whose local image file exists does not,
        // whatever its msgType.
        return !bTextType() && !bRecall() && !bSystemMessage() && !bImageType() && !bLocalImage() && !bTicketType()
                && !(bModelType()) && !bWABINDType() && !bAIType() && !bSmartType() && !bAIFeedBackResultType();
    }

    public String getDecodeMsgContent() {
        // A null msgContent falls back to the trimmed message, or to the literal text "unknown
        // message" when that is empty too. An empty msgContent is not null, so it takes the decode
        // path and returns an empty string.
        if (msgContent == null) {
            if (!TextUtils.isEmpty(message))
                return message.trim();
            else
                return "unknown message";
        }
        try {
            // Percent-decodes as UTF-8: "hi%20there+" becomes "hi there " and then "hi there"
            // after trimming.
            String decodeString = URLDecoder.decode(msgContent, "UTF-8");
            if (decodeString != null)
                return decodeString.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a decode failure: malformed input such as a lone "%" makes URLDecoder
        // throw, so the undecoded text is returned, trimmed.
        return msgContent.trim();
    }

    public ModelMessageBean getModelMessage() {
        // Starts from an empty bean so a parse exception still returns this object; a successful
        // parse replaces it with Gson's result, built from the decoded content.
        ModelMessageBean modelMessageBean = new ModelMessageBean();
        try {
            modelMessageBean = new Gson().fromJson(getDecodeMsgContent(), ModelMessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelMessageBean;
    }

}
