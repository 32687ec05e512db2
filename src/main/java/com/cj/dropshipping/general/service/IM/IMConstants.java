/*
 * Shared string event names for the chat socket, plus integer codes for user types, handler
 * message kinds and message send states. Almost all members are constants. Two static fields hold
 * mutable state shared across the app.
 */
package com.cj.dropshipping.general.service.IM;

import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;

public class IMConstants {
    //circle
    public static final String CHAT_RECEIVER_MESSAGE_CMD = "sendMessage-278284493";//接收消息
    public static final String CHAT_CREATE_CMD = "createChat";
    public static final String CHAT_SEND_MESSAGE_CMD = "roomChat";
    public static final String CHAT_JOIN_CHAT = "joinChat";
    public static final String CHAT_ONLINE_CUSTOMER_CHANGED = "onlineList_ERP";
    public static final String CHAT_ONLINE_DROP_LINE = "dropLine";
    public static final String CHAT_APP_STATUS = "updateChatStatus";
    public static final String CHAT_RECALL_MESSAGE = "withdrawMsg";

    /**
     * These are not final. Any code can set them, and every reader sees the one app-wide value.
     * quoteBeanNEW is the ChatMessageContentBean counterpart of quoteBean.
     */
    public static MessageContentBean quoteBean;
    public static ChatMessageContentBean quoteBeanNEW;


    /**
     * Each value equals its constant's name.
     */
    public static final String APP_FOREGROUND = "APP_FOREGROUND";//app前台
    public static final String APP_BACKGROUND = "APP_BACKGROUND";//app后台

    //SOCKET
    //circle-----------
    public static final String SOCKET_CREATE_CHART = "createChat-278284493";  //创建聊天
    public static final String SOCKET_INVITING = "invitingMember-278284493";  //邀请加入聊天
    public static final String SOCKET_INPUT_STATE = "inputState-278284493";  //输入状态
    public static final String SOCKET_KICK_MEMBER = "kickMember-278284493";  //移除成员
    public static final String SOCKET_RECEIVER = "sendMessage-278284493";  //收到消息
    public static final String SOCKET_CHANGE_CUSTOMER = "changeCustomerService-278284493"; //更改接待客服
    public static final String SOCKET_MESSAGE_ACK = "messageAck-278284493"; //消息处理
    public static final String SOCKET_RECALL = "recallMessage-278284493";  //撤回消息
    public static final String SOCKET_CONFIRM_END_CHAT_MEMBER = "confirmEndChat-278284493"; //当客服结束聊天，且自己的服务的客户>0时，会收到该信息

    /**
     * User type codes. The value 2 is not used by these constants.
     */
    public static final int CUSTOMER_TYPE_REGISTER = 1;//注册用户
    public static final int CUSTOMER_TYPE_TEMPORARY = 3;//临时用户
    public static final int CUSTOMER_TYPE_CUSTOMER = 4;//客服


    /**
     * Handler message kinds use 0 to 2, and the socket handler codes below use 10 to 14, so the
     * two sets never share a value.
     */
    public static final int HANDLE_MESSAGE_RECEIVE_CHECK_CMD = 0;//接收聊天指令
    public static final int HANDLE_MESSAGE_RECEIVE_NEW_MESSAGE = 1;//收到新信息
    public static final int HANDLE_MESSAGE_NO_ONLINE_CUSTOMER = 2;//无线上客服

    //消息列表发送状态
    public static final int MESSAGE_CREATE = 0;//正在发送
    /**
     * Send states run 0 creating, 1 sent, 2 received and 3 read in rising order. Failure is -1,
     * and the AI collect success state is the separate value 66.
     */
    public static final int MESSAGE_SEND_SUCCESS = 1;//发送成功
    public static final int MESSAGE_SEND_RECEIVED = 2;//已接收
    public static final int MESSAGE_SEND_READ = 3;//已阅读
    public static final int MESSAGE_SEND_FAILED = -1;//发送失败
    public static final int MESSAGE_SEND_OK = 66;//AI收藏：成功发送

    public static final int HANDLE_SOCKET_RECEIVER = 10;//接收到消息
    public static final int HANDLE_SOCKET_RECALL = 11;//撤回消息
    public static final int HANDLE_SOCKET_CREATE_CHART = 12;//创建聊天
    public static final int HANDLE_SOCKET_INVITING = 13;//邀请成员
    public static final int HANDLE_SOCKET_KICK_MEMBER = 14;//踢出聊天

}
