/*
 * Wraps a single ChatAgentInfo in a mutable holder, filled by the constructor or setter and read
 * back through getAgentInfo.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;

public class ChatAgentNotifyEvent {

    public ChatAgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(ChatAgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public ChatAgentNotifyEvent(ChatAgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    /**
     * Not checked for null; the getter returns whatever reference was last stored.
     */
    private ChatAgentInfo agentInfo;

}
