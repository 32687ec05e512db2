/*
 * Holds a list of users under data.list, each a ListBean with an image, a name and a user id read
 * only through getters. No setter exists anywhere in the file, so entries cannot change once they
 * are filled.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumUserBlockResponse extends BaseNoResultResponse implements Serializable {
    private ForumUserBlockResponse.DataBean data;

    public ForumUserBlockResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until filled, so callers of getList should check before iterating.
         */
        private List<ForumUserBlockResponse.DataBean.ListBean> list;

        public List<ForumUserBlockResponse.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String img;
            private String name;
            /**
             * The only identifier an entry carries.
             */
            private String userId;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
