package com.cj.dropshipping.dataCore.bean.events;

/**
 * A comment was added (+1) to or deleted (-1) from the article or question with this id.
 */
public class ForumSendCommentEvent {
    private final String id;
    private final int increment;

    public ForumSendCommentEvent(String id, int increment) {
        this.id = id;
        this.increment = increment;
    }

    public String getId() {
        return id;
    }

    public int getIncrement() {
        return increment;
    }
}
