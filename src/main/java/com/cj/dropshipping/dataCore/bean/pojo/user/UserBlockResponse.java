/*
 * Response whose data is one ResultBean describing an account by id, name, full name and avatar.
 * The same type also carries a content list of further ResultBeans, so entries can nest under a
 * parent item.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserBlockResponse extends BaseNoResultResponse implements Serializable {
    private UserBlockResponse.ResultBean data;

    public UserBlockResponse.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        /**
         * shieldFullName has no setter, unlike the other three Strings.
         */
        private String shieldFullName;
        private String avatarUrl;
        /**
         * Self-referencing list: each element may hold its own content, so a recursive walk must
         * stop at null lists.
         */
        private List<UserBlockResponse.ResultBean> content;
        private String shieldAccountId;
        private String shieldAccountName;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public List<UserBlockResponse.ResultBean> getContent() {
            return content;
        }

        public String getShieldAccountId() {
            return shieldAccountId;
        }

        public void setShieldAccountId(String shieldAccountId) {
            this.shieldAccountId = shieldAccountId;
        }

        public String getShieldAccountName() {
            return shieldAccountName;
        }

        public void setShieldAccountName(String shieldAccountName) {
            this.shieldAccountName = shieldAccountName;
        }

        public String getShieldFullName() {
            return shieldFullName;
        }
    }
}
