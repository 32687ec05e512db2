/*
 * Holds one chat message as an item for a multi-item list adapter: getItemType returns viewType,
 * so the row kind follows whatever setViewType last stored. The msgType and chatType strings are
 * compared with the MESSAGE_TYPE_* constants by the b*Type predicates, and bUnknownType combines
 * several of them to flag messages that none of those checks match. msgContent is treated as
 * URL-encoded text: getDecodeMsgContent decodes it, getUnNullImageUrl prefers an existing local
 * file over it, and getModelMessage parses the decoded text as JSON into a ModelMessageBean.
 * copyMessageContentBean builds a new instance and gives it new card and upload-config objects, so
 * later edits to those on the copy do not reach the original.
 */
package com.cj.dropshipping.general.service.IM.param;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLDecoder;

import moudle.cj.common.oss.OssResponse;

public class MessageContentBean implements MultiItemEntity {


    // 消息类型
    public static final String MESSAGE_TYPE_TEXT = "1";
    /**
     * Type codes are compared with String.equals against msgType, so a value such as " 2" with a
     * space, or the number 2 turned into "2.0", matches no constant.
     */
    public static final String MESSAGE_TYPE_IMG = "2";
    public static final String MESSAGE_TYPE_SYSTEM = "5";
    public static final String MESSAGE_TYPE_SMART_ROBOT = "6";
    public static final String MESSAGE_TYPE_TICKET = "30";
    public static final String MESSAGE_TYPE_MODEL = "22";
    public static final String MESSAGE_TYPE_REQUITED = "23";
    public static final String MESSAGE_TYPE_WA_BIND = "24";
    public static final String MESSAGE_TYPE_END_NOW = "25";
    /**
     * bTextType returns true for this code as well as for MESSAGE_TYPE_TEXT, so AI messages go
     * through every check that tests for text.
     */
    public static final String MESSAGE_TYPE_AI = "32";
    // 消息type
    public static final String MESSAGE_TYPE_RECALL = "80";// 撤销

    // 多item类型
    public static final int VIEW_TYPE_LEFT = 0;// 对方消息，左边的
    /**
     * bSendFromMine tests only for this value; any viewType other than 1 counts as the other
     * party's.
     */
    public static final int VIEW_TYPE_RiGHT = 1;// 我的消息，右边的

    /**
     * Defaults to the left side, so a bean built without setViewType is reported to the adapter as
     * the other party's message.
     */
    private int viewType = VIEW_TYPE_LEFT;
    private int appMsgCount; //在app上的消息数量
    private String date;  //时间
    private String id; //消息id
    private String createDate;//创建时间
    private long localCreateTime = 0;//本地创建时间
    private int messageSendStatus = 0;//消息发送状态
    /**
     * Boxed so it can hold null; getLongTime turns null into 0 for callers.
     */
    private Long longTime; //消息时间

    private String fromProductId;
    private String msgContent;//消息
    private String toUserId; //接收者
    private String fromUserId;
    private String userId;
    private String messageQuestion;// 消息相关问题

    private String msgType; //消息类型，见 MESSAGE_TYPE_*
    private int groupId;
    private String toConsumeId;
    private String isRead; //是否已读
    private String sender; //用户昵称
    private int customerType;
    private String type;

    /**
     * Only bRecall reads this field.
     */
    private String chatType; // 会话消息类型，80=撤回
    private String avatar;  //消息用户头像
    private String image;  // 消息用户头像
    private String pushId;// 长连接推送的消息ID
    private String relevanceMsgContent;//消息内容关联字段
    /**
     * Starts as an empty object rather than null, so getDspWebCard is non-null unless
     * setDspWebCard(null) is called.
     */
    private DspWebCardPojo dspWebCard = new DspWebCardPojo();// 图文网页卡片
    private int videoPopStatus = 0;// 是否弹出视频求助弹框 0否 1是
    private String localImageFileName; // 图片文件名字
    /**
     * bLocalImage and getUnNullImageUrl check this path on disk on every call, so a file deleted
     * after it was set stops counting as local.
     */
    private String localImageFilePath; // 图片本地已存在文件的路径
    /**
     * copyMessageContentBean gives the copy its own DataDTO, with its six fields copied one by
     * one.
     */
    private OssResponse.DataDTO imgOssData; // 图片上传时，oss临时配置信息


    /**
     * getImages falls back to avatar when this is null or empty.
     */
    private String images;  //用户没登陆的时候，显示的图片

    private String youTubVideo;//YouTube  视频链接
    private String message; // 消息主键id，用于定位该消息

    private String indMsgId;// 拉取聊天记录时作为location调用,初次调用不传此值,非必传
    private String baseMsgId;// 拉取聊天记录时作为location调用,初次调用不传此值,非必传

    private Integer pageNum;
    private Integer pageSize;
    /**
     * bTranslate reports true as soon as this holds any text.
     */
    private String translateContent;//翻译内容

    private boolean bLoadWhileUploadImage; // 图片上传中
    private String msgImageUrl;// 图片地址

    private int imageUploadProgress;
    private int cardStatus = 0;  // 操作状态

    private String quoteInfo;
    private int ack;


    /**
     * Overload for a boxed value; setLongTime(null) resolves here and getLongTime then reports 0.
     * A call with a primitive long resolves to the other overload.
     */
    public void setLongTime(Long longTime) {
        this.longTime = longTime;
    }

    public String getQuoteInfo() {
        return quoteInfo;
    }

    public void setQuoteInfo(String quoteInfo) {
        this.quoteInfo = quoteInfo;
    }

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    /**
     * Returns viewType as stored, with no check that it is one of the two VIEW_TYPE_* values; the
     * adapter picks the row layout from it.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public String getBaseMsgId() {
        return baseMsgId;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    public String getMessage() {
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

    public String getIndMsgId() {
        return indMsgId;
    }

    public void setIndMsgId(String indMsgId) {
        this.indMsgId = indMsgId;
    }

    public OssResponse.DataDTO getImgOssData() {
        return imgOssData;
    }

    public void setImgOssData(OssResponse.DataDTO imgOssData) {
        this.imgOssData = imgOssData;
    }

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
     * Uses TextUtils.isEmpty, so null and "" give false while whitespace-only text such as " "
     * gives true.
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

    public boolean isbLoadWhileUploadImage() {
        return bLoadWhileUploadImage;
    }

    public void setbLoadWhileUploadImage(boolean bLoadWhileUploadImage) {
        this.bLoadWhileUploadImage = bLoadWhileUploadImage;
    }

    public int getImageUploadProgress() {
        return imageUploadProgress;
    }

    public void setImageUploadProgress(int imageUploadProgress) {
        this.imageUploadProgress = imageUploadProgress;
    }

    public String getMsgImageUrl() {
        return msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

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
     * Maps a null field to 0 so callers can unbox without a NullPointerException; the result is
     * still a boxed Long and is never null.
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

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getAppMsgCount() {
        return appMsgCount;
    }

    public void setAppMsgCount(int appMsgCount) {
        this.appMsgCount = appMsgCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }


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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Example: images "" with avatar "a.png" returns "a.png"; when both are unset the result is
     * null.
     */
    public String getImages() {
        if (!TextUtils.isEmpty(images))
            return images;
        else
            return getAvatar();
    }

    public void setImages(String images) {
        this.images = images;
    }


    public String getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(String fromProductId) {
        this.fromProductId = fromProductId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getToConsumeId() {
        return toConsumeId;
    }

    public void setToConsumeId(String toConsumeId) {
        this.toConsumeId = toConsumeId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * Builds a new bean by copying fields through their accessors; strings are shared by reference
     * and primitives copied by value, while the web card and OSS config are rebuilt as new
     * objects. Only the fields set below carry over, so others such as translateContent, pushId or
     * cardStatus take a new instance's defaults.
     */
    public MessageContentBean copyMessageContentBean(){
        MessageContentBean messageContentBean = new MessageContentBean();

        messageContentBean.setFromProductId(getFromProductId());
        messageContentBean.setUserId(getUserId());
        messageContentBean.setMsgType(getMsgType());
        messageContentBean.setMsgContent(getMsgContent());
        messageContentBean.setGroupId(getGroupId());
        messageContentBean.setToConsumeId(getToConsumeId());
        messageContentBean.setIsRead(getIsRead());
        messageContentBean.setSender(getSender());
        messageContentBean.setCustomerType(getCustomerType());
        messageContentBean.setViewType(getViewType());
        messageContentBean.setAppMsgCount(getAppMsgCount());
        messageContentBean.setDate(getDate());
        messageContentBean.setId(getId());
        messageContentBean.setCreateDate(getCreateDate());
        messageContentBean.setLocalCreateTime(getLocalCreateTime());
        // getLongTime never returns null, so a source with no time gives the copy 0 rather than
        // null.
        messageContentBean.setLongTime(getLongTime());
        messageContentBean.setMessageSendStatus(getMessageSendStatus());

        messageContentBean.setLocalImageFileName(getLocalImageFileName());
        messageContentBean.setLocalImageFilePath(getLocalImageFilePath());
        messageContentBean.setImageUploadProgress(getImageUploadProgress());
        messageContentBean.setLocalImageFileName(getLocalImageFileName());
        messageContentBean.setChatType(getChatType());
        // Reads the field directly rather than through getImages, so an empty images value stays
        // empty on the copy instead of storing the avatar fallback as the copy's images.
        messageContentBean.setImages(images);
        messageContentBean.setFromUserId(getFromUserId());
        messageContentBean.setToUserId(getToUserId());

        // When the source card was set to null this block is skipped and the copy keeps the empty
        // DspWebCardPojo its field starts with.
        if(getDspWebCard() != null){
            DspWebCardPojo temp = new DspWebCardPojo();
            temp.setImage(getDspWebCard().getImage());
            temp.setUrl(getDspWebCard().getUrl());
            temp.setTitle(getDspWebCard().getTitle());
            temp.setMessageId(getDspWebCard().getMessageId());
            temp.setDomainName(getDspWebCard().getDomainName());
            temp.setDescription(getDspWebCard().getDescription());
            temp.setIcon(getDspWebCard().getIcon());

            messageContentBean.setDspWebCard(temp);
        }

        messageContentBean.setType(getType());
        messageContentBean.setRelevanceMsgContent(getRelevanceMsgContent());
        messageContentBean.setAvatar(getAvatar());
        messageContentBean.setImage(getImage());
        messageContentBean.setYouTubVideo(getYouTubVideo());
        messageContentBean.setQuoteInfo(getQuoteInfo());

        // With no OSS data on the source, the copy's imgOssData stays null.
        if(getImgOssData() != null){
            OssResponse.DataDTO temp = new OssResponse.DataDTO();

            temp.setDomain(getImgOssData().getDomain());
            temp.setSecurityToken(getImgOssData().getSecurityToken());
            temp.setBucket(getImgOssData().getBucket());
            temp.setEndpoint(getImgOssData().getEndpoint());
            temp.setAccessKeySecret(getImgOssData().getAccessKeySecret());
            temp.setAccessKeyId(getImgOssData().getAccessKeyId());

            messageContentBean.setImgOssData(temp);
        }


        return messageContentBean;
    }
    public boolean bImageType() {
        return MESSAGE_TYPE_IMG.equals(msgType);
    }
    /**
     * Touches the file system on each call: a null or empty path gives false without a disk check,
     * and otherwise the result is whether the file exists at that moment.
     */
    public boolean bLocalImage() {
        if(TextUtils.isEmpty(localImageFilePath))
        {
            return false;
        }

        return new File(localImageFilePath).exists();
    }
    public boolean bAIType() {
        return MESSAGE_TYPE_AI.equals(msgType);
    }
    /**
     * Example: msgType "32" gives true through bAIType, "1" gives true directly, and null gives
     * false because the constants call equals.
     */
    public boolean bTextType() {
        return MESSAGE_TYPE_TEXT.equals(msgType) || bAIType();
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
     * Derived from the view side only, not from fromUserId or userId.
     */
    public boolean bSendFromMine() {
        return getViewType() == VIEW_TYPE_RiGHT;
    }
    public boolean bRecall(){
        return MESSAGE_TYPE_RECALL.equals(chatType);
    }


    public boolean bSystemMessage() {
        return MESSAGE_TYPE_SYSTEM.equals(msgType);
    }

    public boolean bSmartType() {
        return MESSAGE_TYPE_SMART_ROBOT.equals(msgType);
    }
    public boolean bEndType() {
        return MESSAGE_TYPE_END_NOW.equals(msgType);
    }

    /**
     * True only when every listed check fails. Example: msgType "25" with chatType null and no
     * local file returns true; the same message with an existing localImageFilePath returns false
     * because bLocalImage is part of the test.
     */
    public boolean bUnknownType() {
        return !bTextType() && !bRecall() && !bSystemMessage() && !bImageType()
                && !bLocalImage()
                && !bTicketType()
                && !bModelType()
                && !bWABINDType()
                && !bAIType();
    }

    /**
     * Returns the local path when that file exists, and otherwise the decoded msgContent; the
     * result is never null, because a null msgContent yields the text "unknown message".
     */
    public String getUnNullImageUrl()
    {
        if(bLocalImage() && new File(localImageFilePath).exists())
        {
            return localImageFilePath;
        }

        return getDecodeMsgContent();
    }

    public String getDecodeMsgContent() {
        // A null message never reaches the decoder; callers get this fixed text instead of null.
        if (msgContent == null) {
            return "unknown message";
        }
        try {
            // Decodes as UTF-8, so "%20" and "+" both become a space. Malformed input such as a
            // trailing lone "%" throws IllegalArgumentException, which the catch absorbs, and the
            // raw msgContent is returned unchanged.
            String decodeString = URLDecoder.decode(msgContent, "UTF-8");
            if (decodeString != null) {
                return decodeString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgContent;
    }

    /**
     * Parses the decoded text as a JSON object. If parsing throws, as it does for the "unknown
     * message" placeholder, the empty ModelMessageBean created first is returned instead of null.
     */
    public ModelMessageBean getModelMessage() {
        ModelMessageBean modelMessage = new ModelMessageBean();
        try {
            modelMessage = new Gson().fromJson(getDecodeMsgContent(), ModelMessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelMessage;
    }


}
