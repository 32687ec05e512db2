package com.cj.dropshipping.dataCore.bean.pojo.chat;

/**
 * A command the chat sends to the AI over the socket ("sendAiMessageCommand"): its type, the
 * group and the user.
 */
public class EmitCommandEvent {
    private int commandType;
    private String groupId;
    private String userName;

    public EmitCommandEvent(int commandType, String groupId, String userName) {
        this.commandType = commandType;
        this.groupId = groupId;
        this.userName = userName;
    }

    public int getCommandType() {
        return commandType;
    }
}
