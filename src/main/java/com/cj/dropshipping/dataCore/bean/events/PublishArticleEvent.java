package com.cj.dropshipping.dataCore.bean.events;

/**
 * A post of this type (as ForumSendArticleActivity takes it) was published.
 */
public class PublishArticleEvent {
    private final int type;

    public PublishArticleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
