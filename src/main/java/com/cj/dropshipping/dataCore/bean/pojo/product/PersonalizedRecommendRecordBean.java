/*
 * Keeps a click count and a timestamp per category. newInstanceDefault fixes categoryId at
 * creation, and the setters let callers change clicks and time afterwards without touching the
 * category.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;

public class PersonalizedRecommendRecordBean implements Serializable {
    private String categoryId;
    /**
     * Primitive int; raising it past Integer.MAX_VALUE through setClicks wraps to a negative
     * number.
     */
    private int clicks;
    /**
     * Epoch milliseconds written as decimal text by String.valueOf; parse it before comparing two
     * times, since string order differs from numeric order when lengths differ.
     */
    private String time;

    /**
     * A first click on a category: one click, now.
     */
    public static PersonalizedRecommendRecordBean newInstanceDefault(String categoryId) {
        PersonalizedRecommendRecordBean bean = new PersonalizedRecommendRecordBean();
        bean.categoryId = categoryId;
        bean.clicks = 1;
        bean.time = String.valueOf(System.currentTimeMillis());
        return bean;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
