/*
 * Holds one category subscription change: category and id as text, and status as an int that is 0
 * until set. The getters and setters do no checking, and Serializable lets the object be written
 * with Java serialization.
 */
package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;

public class SubscribeMineCategoryRequest implements Serializable {
    private String category;

    private String id;

    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
