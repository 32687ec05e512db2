/*
 * Operations a chat socket service offers its clients: connecting with a ConnectStatusListener,
 * setting session options such as line id, transfer label and temporary user, sending several
 * kinds of messages, resending, recalling and loading history, syncing, and closing the service.
 * Resend, recall and history each have one overload for MessageContentBean and one for
 * ChatMessageContentBean.
 */
package com.cj.dropshipping.general.service.IM;

import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.EmitCommandEvent;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;

import java.util.List;

public interface IIMSocketBinder {
    void connectIOSocketService(ConnectStatusListener c);

    /**
     * 设置语言
     */
    void setLineId(String lineId);

    /**
     * 转接标签
     */
    void setTransferLabelType(int lableType);

    /**
     * 临时用户使用
     */
    void setTemporaryUserInfo(ChatLoginBean.ResultBean bean);

    String getTemporaryUserName();

    /**
     * 进入IM页面后，角标变为0
     */
    void bFirstChat(boolean first);

    void sendCommand(EmitCommandEvent command);


    void createChat();

    void sendMessage(String content);

    /**
     * 只发签名图片
     */
    void sendImageMessage(String orderId, String currencyId, String... imageP);

    /**
     * 反馈
     */
    void sendFeedbackMessage(String content);

    /**
     * 发送工单
     */
    void sendTicketMessage(String content);

    /**
     * 发送订单异常单
     */
    void sendAbnormalOrderMessage(String content);

    /**
     * 发送订单异常单 AI收藏
     */
    void sendAICollectMessage(String orderId);


    /**
     * 重新发送失败的消息
     */
    void resendMessage(MessageContentBean contentBean);

    /**
     * Overload of resendMessage for the ChatMessageContentBean message type.
     */
    void resendMessage(ChatMessageContentBean bean);

    /**
     * 撤回消息
     */
    void recallMessage(MessageContentBean contentBean);

    void recallMessage(ChatMessageContentBean contentBean);

    /**
     * 拉取历史消息的接口
     */
    void getHistoryMessageList(MessageContentBean messageContentBean);

    /**
     * Same pairing as resend and recall: this overload takes ChatMessageContentBean.
     */
    void getHistoryMessageList(ChatMessageContentBean bean);

    /**
     * 重新同步消息
     */
    void reSyncHistoryMessage();

    /**
     * 重新同步消息（合并）
     */
    void reSyncHistoryMessageMerge();

    /**
     * isBackground is true when the app moves to the background and false when it returns to the
     * foreground.
     */
    void onAPPBackground(boolean isBackground);


    List<MessageContentBean> getMessageList();

    /**
     * 判断IO是否连接成功
     */
    boolean bIOSocketConnected();

    /**
     * 自动坐席分配的监听，注意Launch的时候不用设置
     */
    void setAutoAgent(boolean autoAgent);

    /**
     * 关闭Socket
     */
    void closeIMService();
}
