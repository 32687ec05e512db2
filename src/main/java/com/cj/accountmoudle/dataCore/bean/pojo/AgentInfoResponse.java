/*
 * Holds the data payload of an agent-info response, an avatar and an English name, on top of the
 * base response fields.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AgentInfoResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson reads either "AVATAR" or "avatar" into AVATAR and writes "AVATAR"; nameEN likewise
     * accepts "nameEN" or "nameEn".
     */
    public static class DataBean {
        /**
         * 国际站
         */
        @SerializedName(value = "AVATAR", alternate = {"avatar"})
        private String AVATAR;
        /**
         * 国际站
         */
        @SerializedName(value = "nameEN", alternate = {"nameEn"})
        private String nameEN;

        public String getAVATAR() {
            return AVATAR;
        }

        public void setAVATAR(String AVATAR) {
            this.AVATAR = AVATAR;
        }

        public String getNameEN() {
            return nameEN;
        }

        public void setNameEN(String nameEN) {
            this.nameEN = nameEN;
        }
    }
}
