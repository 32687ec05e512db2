package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChatTeamResponse extends BaseNoResultResponse implements Serializable {

    public static class DataDTO implements Serializable {
        private String id;
        private String memo;
        private String questionEnName;
        private String sourceId;
        private String sourceIdAi;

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

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceIdAi() {
            return sourceIdAi;
        }

        public void setSourceIdAi(String sourceIdAi) {
            this.sourceIdAi = sourceIdAi;
        }
    }
}
