package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;

/**
 * The support agent shown on the chat entries: name, avatar, online.
 */
public class ChatAgentInfo implements Serializable {
    private String nameEn;
    private String avatar;
    private boolean online;

    public String getNameEn() {
        return nameEn;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
