/*
 * Response whose result is typed Object. ResultBean gives the account fields ID, name and userName
 * for code that converts result into it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatLoginBean extends BaseNoResultResponse implements Serializable {
    /** The guest account, as an object; the presenter reads it as a ResultBean. */
    private Object result;

    public Object getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Gson accepts this value under the key "ID", "iD" or "id", and each of those spellings
         * reaches this one field.
         */
        @SerializedName(value = "ID", alternate = {"iD", "id"})
        private String iD;
        private String name;
        private String userName;

        public String getID() {
            return iD;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
