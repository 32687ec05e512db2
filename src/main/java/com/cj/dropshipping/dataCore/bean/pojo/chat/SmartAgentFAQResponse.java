/*
 * Response whose result is a list of FAQ entries, each an int id with question and answer strings.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SmartAgentFAQResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Held as parsed; null when absent rather than empty.
     */
    private List<SmartAgentFAQResponse.ResultBean> result;

    public List<SmartAgentFAQResponse.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int id;
        private String question;
        private String answer;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
