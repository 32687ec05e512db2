/*
 * Holds a forum user's id, email and name plus a settingData object with language and translation
 * names, inside a data wrapper that is null unless filled in.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ForumLoginInfoBean extends BaseNoResultResponse implements Serializable {
    private ForumLoginInfoBean.DataBean data;

    public ForumLoginInfoBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String email;
        private String name;
        private ForumLoginInfoBean.DataBean.SettingDataBean settingData;

        /**
         * Null unless filled in; check it before reading the language or translation name.
         */
        public ForumLoginInfoBean.DataBean.SettingDataBean getSettingData() {
            return settingData;
        }

        public static class SettingDataBean implements Serializable {
            private String languageName;
            private String translateName;

            public String getLanguageName() {
                return languageName;
            }

            public String getTranslateName() {
                return translateName;
            }
        }

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        /**
         * name is the only field with a setter, so it alone can be updated on a loaded bean.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
