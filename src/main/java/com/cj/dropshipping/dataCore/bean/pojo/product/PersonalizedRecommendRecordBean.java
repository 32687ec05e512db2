package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;

public class PersonalizedRecommendRecordBean implements Serializable {
    private String categoryId;
    private int clicks;
    private String time;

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
}
