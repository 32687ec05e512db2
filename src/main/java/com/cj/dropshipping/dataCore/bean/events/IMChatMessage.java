/*
 * Describes one instant-messaging notification whose kind is an int notify type, fixed at
 * construction, with the remaining fields acting as optional payloads. Most payload setters return
 * this, so a message can be built in one chain, for example new
 * IMChatMessage(IM_NOTIFY_TYPE_HISTORY_UPDATE).setHistoryResultList(list). setId and setGroupId
 * return void and cannot be chained. Payloads that are never set stay null, and progress stays 0.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.receiver.SendMessageReceiver;

import java.util.ArrayList;
import java.util.List;

public class IMChatMessage {
    /**
     * Notify type codes, all distinct; the instances created by the constructor carry one of these
     * in notifyType.
     */
    public static final int IM_NOTIFY_TYPE_HISTORY_UPDATE = 1;
    public static final int IM_NOTIFY_TYPE_SEND_MESSAGE_SUCCEED = 2;
    public static final int IM_NOTIFY_TYPE_SEND_MESSAGE_START_SEND = 3;
    public static final int IM_NOTIFY_TYPE_SEND_MESSAGE_FAILED = 4;
    public static final int IM_NOTIFY_TYPE_NO_MORE_MESSAGE_DATA = 5;
    public static final int IM_NOTIFY_TYPE_IMAGE_UPLOAD_PROGRESS_UPDATE = 6;
    public static final int IM_NOTIFY_TYPE_RECEIVER_NEW_MEWSSAGE = 7;
    public static final int IM_NOTIFY_TYPE_RECALL_MESSAGE = 8;
    public static final int IM_NOTIFY_TYPE_MEMBER_LIST = 10;
    public static final int IM_NOTIFY_TYPE_NO_CUSTOMER_ONLINE = 11;
    public static final int IM_NOTIFY_TYPE_DROP_LINE = 12;
    public static final int IM_NOTIFY_TYPE_HISTORY_UPDATE_FAILED = 13;

    public static final int IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE = 14;
    public static final int IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE_FAILED = 15;
    public static final int IM_NOTIFY_TYPE_SYNC_HISTORY_MESSAGE_SUCCEED = 16;

    public static final int IM_NOTIFY_TYPE_GET_CJ_EXTRA_INFO = 17;
    public static final int IM_NOTIFY_TYPE_GET_CJ_EXTRA_INFO_FAILED = 18;

    /**
     * Chat-creation outcomes use -1 and 0, below every other code here, so they cannot collide
     * with them.
     */
    public static final int IM_NOTIFY_TYPE_CREATE_CHAT_FAILED = -1;
    public static final int IM_NOTIFY_CTEATE_CHAT_SUCCEED = 0;

    private String id;
    /**
     * Set only by the constructor, and there is no setter, so the type cannot change after
     * creation.
     */
    private int notifyType;
    private MessageContentBean messageContentBean;
    /**
     * Written together with id by setProgress; it stays 0 until then.
     */
    private int progress;
    private ChatMessageContentBean messageContentBeanMerge;
    /**
     * Filled by the setMessageContentBean(SendMessageReceiver) overload, not by a setter with a
     * matching name.
     */
    private SendMessageReceiver sendMessageReceiver;
    private List<MessageContentBean> resultList;
    private List<ChatMessageContentBean> resultMergeList;
    private ArrayList<MemberParam> memberList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String groupId;

    public IMChatMessage(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageContentBean getMessageContentBean() {
        return messageContentBean;
    }

    public IMChatMessage setMessageContentBean(MessageContentBean messageContentBean) {
        this.messageContentBean = messageContentBean;
        return this;
    }

    public ChatMessageContentBean getMessageContentBeanMerge() {
        return messageContentBeanMerge;
    }

    public IMChatMessage setMessageContentBeanMerge(ChatMessageContentBean messageContentBean) {
        this.messageContentBeanMerge = messageContentBean;
        return this;
    }

    /**
     * Stores the id together with the progress value in one call, overwriting any id set earlier
     * through setId.
     */
    public IMChatMessage setProgress(String id, int progress) {
        this.id = id;
        this.progress = progress;
        return this;
    }

    /**
     * The name differs from the field's getter, which is getResultList.
     */
    public IMChatMessage setHistoryResultList(List<MessageContentBean> resultList) {
        this.resultList = resultList;
        return this;
    }

    public List<MessageContentBean> getResultList() {
        return resultList;
    }

    public List<ChatMessageContentBean> getResultMergeList() {
        return resultMergeList;
    }

    public IMChatMessage setResultMergeList(List<ChatMessageContentBean> resultMergeList) {
        this.resultMergeList = resultMergeList;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * This overload is chosen by argument type: it fills sendMessageReceiver and leaves
     * messageContentBean unchanged. Calling setMessageContentBean(null) without a cast is
     * ambiguous between the two overloads and does not compile.
     */
    public IMChatMessage setMessageContentBean(SendMessageReceiver sendMessageReceiver) {
        this.sendMessageReceiver = sendMessageReceiver;
        return this;
    }

    public SendMessageReceiver getSendMessageReceiver() {
        return sendMessageReceiver;
    }

    /**
     * Requires an ArrayList rather than any List, and stores the reference directly, so later
     * changes to the caller's list show through getMemberList.
     */
    public IMChatMessage setMemberList(ArrayList<MemberParam> memberList) {
        this.memberList = memberList;
        return this;
    }

    public ArrayList<MemberParam> getMemberList() {
        return memberList;
    }
}
