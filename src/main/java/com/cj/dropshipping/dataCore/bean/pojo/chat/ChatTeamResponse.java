package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Response whose data is a list of entries, each with an id, a memo, an English question name and
 * two int source ids. Entries can be changed through their setters.
 */
public class ChatTeamResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null when the body omits data, which is not the same as an empty list.
     */
    private java.util.List<DataDTO> data;

    public java.util.List<DataDTO> getData() {
        return data;
    }

    /**
     * Unlike most beans here, it has a setter for every field.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String memo;
        private String questionEnName;
        /**
         * Plain ints, so a missing value reads as 0 and can't be told apart from a real 0.
         */
        private int sourceId;
        private int sourceIdAi;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getQuestionEnName() {
            return questionEnName;
        }

        public void setQuestionEnName(String questionEnName) {
            this.questionEnName = questionEnName;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceIdAi() {
            return sourceIdAi;
        }

        public void setSourceIdAi(int sourceIdAi) {
            this.sourceIdAi = sourceIdAi;
        }
    }
}
