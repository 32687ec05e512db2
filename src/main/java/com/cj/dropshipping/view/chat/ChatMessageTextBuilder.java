/*
 * Holds the settings for one chat message: its text, whether it uses the left bubble style,
 * whether it is a history message, and whether access is allowed. ChatMessageTextView reads these
 * flags through the is-getters in setBuilder. The fluent setters return this, so calls can be
 * chained.
 */
package com.cj.dropshipping.view.chat;

public class ChatMessageTextBuilder {
    private boolean bCanAccess;//是否 可以使用 客服系统

    private String text;
    private boolean bLeftStyle;//文本样式   true 左框样式
    private boolean bHistory;//是否是 历史消息 针对 机器人是否评价的字段的显示

    public boolean isbHistory() {
        return bHistory;
    }

    public void setbHistory(boolean bHistory) {
        this.bHistory = bHistory;
    }

    public boolean isbCanAccess() {
        return bCanAccess;
    }

    public ChatMessageTextBuilder setbCanAccess(boolean bCanAccess) {
        this.bCanAccess = bCanAccess;
        return this;
    }
    /**
     * Writes the same bHistory field as setbHistory, but returns this so it can be chained with
     * the other setters.
     */
    public ChatMessageTextBuilder setbCanHistory(boolean bHistory) {
        this.bHistory = bHistory;
        return this;
    }

    public String getText() {
        return text;
    }

    public ChatMessageTextBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public boolean isbLeftStyle() {
        return bLeftStyle;
    }

    public ChatMessageTextBuilder setbLeftStyle(boolean bLeftStyle) {
        this.bLeftStyle = bLeftStyle;
        return this;
    }


}
