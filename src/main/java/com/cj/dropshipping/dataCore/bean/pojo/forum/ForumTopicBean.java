package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;

public class ForumTopicBean implements Serializable {

    public static class DataBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
