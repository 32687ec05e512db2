/*
 * Stores a topic's five values, each set once by the constructor and only read afterwards, since
 * there are no setters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;

/**
 * A forum topic offered when posting: id, icon, name, follower and answer counts.
 */
public class TopicInfo implements Serializable {
    private int id;
    private String icon;
    private String name;
    private int attentionCount;
    private int answerCoount;

    /**
     * Takes the values in field order. The id and both counts are ints, so callers pass numbers,
     * not the string ids the other beans here use.
     */
    public TopicInfo(int id, String icon, String name, int attentionCount, int answerCoount) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.attentionCount = attentionCount;
        this.answerCoount = answerCoount;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getAnswerCoount() {
        return answerCoount;
    }
}
