package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

public class SubscribeMineCategoryRequest implements Serializable {
    private String category;

    private String id;

    private String status;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
