package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;

public class ForumTopicBean implements Serializable {

    public static class DataBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
