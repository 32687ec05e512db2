/*
 * Models one chat message for a list adapter: getItemType picks the row layout, and the three
 * quick-question and welcome flags take precedence over viewType. The content and numeric type sit
 * in the nested MessageBean, with SenderBean instances for the sender and receiver. The b-prefixed
 * predicates classify the message from message.messageType, messageStatus, msgType and whether a
 * local image file exists. fixType is held as a JSON string and parsed on demand into a cached
 * FixType. sender, receiver and message start as empty instances, so the predicates can read
 * message before any setMessage call.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

public class SupportMessageBean implements MultiItemEntity {
    /**
     * The int codes TEXT, IMG, SYSTEM, AI and SYSTEM_REQUITED are compared with
     * message.getMessageType(), the string SMART_ROBOT with msgType, and RECALL with
     * messageStatus.
     */
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_IMG = 2;
    public static final int MESSAGE_TYPE_SYSTEM = 5;
    public static final String MESSAGE_TYPE_SMART_ROBOT = "6";
    public static final int MESSAGE_TYPE_RECALL = 80;
    public static final int MESSAGE_TYPE_AI = 32; //ai消息
    public static final int MESSAGE_TYPE_SYSTEM_REQUITED = 23;
    /**
     * The VIEW_TYPE values are the layout ids getItemType returns; viewType defaults to 0, which
     * is VIEW_TYPE_LEFT.
     */
    public static final int VIEW_TYPE_LEFT = 0;
    public static final int VIEW_TYPE_RiGHT = 1;
    public static final int VIEW_TYPE_QUICK_QUESTION = 12;
    public static final int VIEW_TYPE_QUICK_QUESTION_GUESS = 13;
    public static final int VIEW_TYPE_WELCOME_WORD = -12;


    /**
     * When true, these flags override viewType in getItemType.
     */
    private boolean bQuickQuestionType = false;
    private boolean bQuickQuestionGuessType = false;
    private boolean bSmartAgentWelcomMessage = false;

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


    @Override
    public int getItemType() {

        // Checked in order: with both bQuickQuestionType and bSmartAgentWelcomMessage true the
        // result is 12, not -12. With all three false, viewType is returned.
        if (bQuickQuestionType) {
            return VIEW_TYPE_QUICK_QUESTION;
        } else if (bQuickQuestionGuessType) {
            return VIEW_TYPE_QUICK_QUESTION_GUESS;
        } else if (bSmartAgentWelcomMessage) {
            return VIEW_TYPE_WELCOME_WORD;
        } else {
            return viewType;
        }
    }

    /**
     * Set only through setbSendFromMine; the method bSendFromMine() ignores this field and derives
     * its answer from viewType, so the two can differ.
     */
    private boolean bSendFromMine;
    private boolean bHistory;
    private String localImageFilePath;
    private String localImageFileName;
    private int ack;

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }


    private String messageQuestion;//上层关联的用户问题


    private int imageUploadProgress;
    private int messageStatus;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Writes the same msgType field as setMsgType; passing "6" makes bSmartType() and possibly
     * bCanAssess() true.
     */
    public void setSmartChatType(String type) {
        this.msgType = type;
    }

    private String msgType;//6:智能客服消息
    private String groupId;
    private String fixType;
    private String indMsgId;
    private int viewType = 0;
    private long date;
    private String baseMsgId;
    private String msgContent;
    private int messageSendStatus = 0;
    private boolean bSmartMessage;

    public boolean isbSmartMessage() {
        return bSmartMessage;
    }

    @Expose(deserialize = false, serialize = false)
    private Boolean AccessAnswerSolved = null;

    public Boolean getAccessAnswerSolved() {
        return AccessAnswerSolved;
    }

    public void setAccessAnswerSolved(Boolean accessAnswerSolved) {
        AccessAnswerSolved = accessAnswerSolved;
    }

    public void setbSmartMessage(boolean bSmartMessage) {
        this.bSmartMessage = bSmartMessage;
    }

    public boolean isbSendFromMine() {
        return bSendFromMine;
    }

    public void setbSendFromMine(boolean bSendFromMine) {
        this.bSendFromMine = bSendFromMine;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getBaseMsgId() {
        return baseMsgId;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    public String getMsgContent() {
        // This is the outer msgContent, separate from message.messageContent; null reads as "".
        if (msgContent == null) return "";
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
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

    /**
     * A recall is detected by messageStatus equal to 80, not by the message type.
     */
    public boolean bRecall() {
        return MESSAGE_TYPE_RECALL == messageStatus;
    }

    /**
     * True only when viewType is 1 (VIEW_TYPE_RiGHT).
     */
    public boolean bSendFromMine() {
        return getViewType() == VIEW_TYPE_RiGHT;
    }

    /**
     * With the default MessageBean, messageType is 0, so this and the other type checks return
     * false.
     */
    public boolean bSystemMessage() {

        return MESSAGE_TYPE_SYSTEM == message.getMessageType();
    }

    public boolean bSystemRequiredMessage() {

        return MESSAGE_TYPE_SYSTEM_REQUITED == message.getMessageType();
    }

    //智能客服消息
    public boolean bAIType() {

        return MESSAGE_TYPE_AI == message.getMessageType();
    }

    public boolean isbHistory() {
        return bHistory;
    }

    public void setbHistory(boolean bHistory) {
        this.bHistory = bHistory;
    }

    /**
     * Requires msgType "6" and a non-empty indMsgId.
     */
    public boolean bCanAssess() {
        return bSmartType() && !TextUtils.isEmpty(indMsgId);
    }

    public boolean bUnknownType() {
        // True only when every check fails. Example: messageType 0, messageStatus 0, msgType null,
        // no local file and bSmartMessage false gives true. bLocalImage makes this touch the file
        // system.
        return !bTextType() && !bRecall() && !bSystemMessage() &&
                !bImageType() && !bLocalImage() && !bAIType() && !bSmartType() && !bSmartMessage;
    }

    public boolean bTextType() {
        return MESSAGE_TYPE_TEXT == message.getMessageType();
    }

    public boolean bImageType() {
        return MESSAGE_TYPE_IMG == message.getMessageType();
    }


    public boolean bLocalImage() {
        // The existence check runs on each call, so a path whose file has since been deleted
        // counts as false.
        if (TextUtils.isEmpty(localImageFilePath)) return false;
        File file = new File(localImageFilePath);
        return file.exists();
    }

    public boolean bTranslate() {
        // True once translateMessageContent holds text.
        return !TextUtils.isEmpty(message.getTranslateMessageContent());
    }


    public boolean bSmartType() {
        return MESSAGE_TYPE_SMART_ROBOT.equals(msgType);
    }

    /**
     * With the initial FixType in place, this returns an object whose time is 0 until fixType is
     * parsed.
     */
    public FixType getFixTypeData() {
        // Parses the fixType JSON lazily and caches it. The cache starts as an empty FixType, so
        // the parse runs only after setFixTypeData(null) or setFixType() with a non-null value.
        if (fixTypeData == null && !TextUtils.isEmpty(fixType)) {
            fixTypeData = new Gson().fromJson(fixType, FixType.class);
        }
        return fixTypeData;
    }

    public void setFixTypeData(FixType fixTypeData) {
        this.fixTypeData = fixTypeData;
    }

    private FixType fixTypeData = new FixType();

    public String getUnNullImageUrl() {
        // Prefers the local file while it exists, for example an image just picked for sending;
        // otherwise message content serves as the image address.
        if (bLocalImage()) {
            return localImageFilePath;
        }
        return message.getMessageContent();
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getLocalImageFilePath() {
        return localImageFilePath;
    }

    public void setLocalImageFilePath(String localImageFilePath) {
        this.localImageFilePath = localImageFilePath;
    }

    public String getLocalImageFileName() {
        return localImageFileName;
    }

    public void setLocalImageFileName(String localImageFileName) {
        this.localImageFileName = localImageFileName;
    }

    public int getMessageSendStatus() {
        return messageSendStatus;
    }

    public void setMessageSendStatus(int messageSendStatus) {
        this.messageSendStatus = messageSendStatus;
    }

    public SenderBean getSender() {
        return sender;
    }

    public int getImageUploadProgress() {
        return imageUploadProgress;
    }

    public void setImageUploadProgress(int imageUploadProgress) {
        this.imageUploadProgress = imageUploadProgress;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public SenderBean getReceiver() {
        return receiver;
    }

    public void setReceiver(SenderBean receiver) {
        this.receiver = receiver;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(FixType fixType) {
        // Serializes to JSON and clears the cache so the next getFixTypeData reparses. Example: a
        // FixType with time 1000 becomes {"time":1000}.
        if (fixType != null) {
            this.fixType = new Gson().toJson(fixType);
            this.fixTypeData = null;
        } else {
            // Only the string is cleared; fixTypeData keeps its last value, so getFixTypeData goes
            // on returning it.
            this.fixType = "";
        }
    }

    private SenderBean sender = new SenderBean();
    private SenderBean receiver = new SenderBean();
    private MessageBean message = new MessageBean();


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class SenderBean {
        private String userId;
        private String loginName;
        private int userType;
        private String userSystem;
        private int system;
        private int equipment;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserSystem() {
            return userSystem;
        }

        public void setUserSystem(String userSystem) {
            this.userSystem = userSystem;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getSystem() {
            return system;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public int getEquipment() {
            return equipment;
        }

        public void setEquipment(int equipment) {
            this.equipment = equipment;
        }
    }

    public static class MessageBean {
        private String id;
        private String messageContent;
        private int messageType;//1-text,2-image,
        private int messageSystem;
        private long mineCreateLong;
        private String translateMessageContent;


        public ChatAgentInfo getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(ChatAgentInfo agentInfo) {
            this.agentInfo = agentInfo;
        }

        private ChatAgentInfo agentInfo;


        public String getTranslateMessageContent() {
            return translateMessageContent;
        }

        public void setTranslateMessageContent(String translateMessageContent) {
            this.translateMessageContent = translateMessageContent;
        }

        public long getMineCreateLong() {
            return mineCreateLong;
        }

        public void setMineCreateLong(long mineCreateLong) {
            this.mineCreateLong = mineCreateLong;
        }

        public int getMessageSystem() {
            return messageSystem;
        }

        public void setMessageSystem(int messageSystem) {
            this.messageSystem = messageSystem;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageContent() {
            return messageContent;
        }

        //使用utf-8将字符传进行解码
        public String getDecodeMsgContent() {
            // A null content yields the literal text "unknown message".
            if (messageContent == null) {
                return "unknown message";
            }
            try {
                // Turns %XX escapes into UTF-8 characters and '+' into a space, so
                // "Hi%20there+now" becomes "Hi there now". A malformed escape such as "%zz" throws
                // and is caught below, and the raw text is returned.
                String decodeString = URLDecoder.decode(messageContent, "UTF-8");
                if (decodeString != null) {
                    return decodeString;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }
    }

    /**
     * Holds a single time value; setFixType stores it as the JSON string in fixType.
     */
    public static class FixType {
        private long time;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Stays null until setQuestionListBeanList is called.
     */
    private List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList;

    public List<SmartRobotQuickQuestionBean.QuestionListBean> getQuestionListBeanList() {
        return questionListBeanList;
    }

    public void setQuestionListBeanList(List<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeanList) {
        this.questionListBeanList = questionListBeanList;
    }

}
