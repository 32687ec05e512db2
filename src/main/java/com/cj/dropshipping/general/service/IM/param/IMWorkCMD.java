/*
 * Carries one server command: the constructor stores the command name, its JSON payload and a
 * merge type, and stamps commitTime with the current wall-clock milliseconds. cmdStatus starts at
 * 0, equal to STATUS_CREATE, and setCmdStatus can change it to STATUS_FAILED or STATUS_FINISH. A
 * parsed message bean, a chat bean to merge and msgType are attached afterwards through setters.
 */
package com.cj.dropshipping.general.service.IM.param;

import org.json.JSONObject;

/**
 * 服务器返回消息
 */
public class IMWorkCMD {
    //创建
    public static final int STATUS_CREATE = 0;
    //失败
    public static final int STATUS_FAILED = -1;
    //完成
    public static final int STATUS_FINISH = 3;


    private String cmd;
    private MessageContentBean messageContentBean;
    private ChatMessageContentBean messageContentBeanMerge;

    /**
     * 待合并类型，聊天时发一条信息文本类型收到两条信息。
     */
    private String fixType;


    public MessageContentBean getMessageContentBean() {
        return messageContentBean;
    }

    public void setMessageContentBean(MessageContentBean messageContentBean) {
        this.messageContentBean = messageContentBean;
    }

    public ChatMessageContentBean getMessageContentBeanMerge() {
        return messageContentBeanMerge;
    }

    public void setMessageContentBeanMerge(ChatMessageContentBean messageContentBeanMerge) {
        this.messageContentBeanMerge = messageContentBeanMerge;
    }

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    private long commitTime;

    public long getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(long commitTime) {
        this.commitTime = commitTime;
    }

    public int getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(int cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    /**
     * The default of 0 matches STATUS_CREATE, so a new command counts as created until its status
     * is set otherwise.
     */
    private int cmdStatus = 0;
    private JSONObject cmdContent;


    public JSONObject getCmdContent() {
        return cmdContent;
    }

    public void setCmdContent(JSONObject cmdContent) {
        this.cmdContent = cmdContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * 额外带的准备解析的字段，用于IM类型处理
     */
    private String msgType;

    public IMWorkCMD(String cmd, JSONObject cmdContent, String fixType) {
        this.cmd = cmd;
        this.cmdContent = cmdContent;
        // Taken at construction, so it records when this object was made, not any time carried in
        // cmdContent.
        commitTime = System.currentTimeMillis();
        this.fixType = fixType;
    }

    /**
     * Static accessors that only return the constants above.
     */
    public static int getStatusCreate() {
        return STATUS_CREATE;
    }

    public static int getStatusFailed() {
        return STATUS_FAILED;
    }

    public static int getStatusFinish() {
        return STATUS_FINISH;
    }

    private int commitErrorCount;


}
