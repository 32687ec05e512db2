/*
 * Callbacks a chat socket reports to its listener: connection lifecycle events, group and agent
 * updates, and two optional hooks for input state and read status that have empty defaults.
 */
package com.cj.dropshipping.general.service.IM;

/**
 * socket状态回调（监听类）
 */
public interface ConnectStatusListener {
    void onConnectSucceed();

    void onConnect();

    void onReConnect();

    void onConnectError();

    void onDiscount();

    void onGetGroup();

    void startAgent(boolean b);

    /**
     * 开关是否更新已读
     */
    void aiSwitch(boolean b);


    /**
     * 输入框状态
     */
    default void customInput(String content, boolean is_original_name) {
    }

    /**
     * 已阅读状态
     */
    default void readMessage(String order_id, int customerId) {
    }
}
