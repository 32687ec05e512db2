package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The list of issue types, each with its questions and the form fields each question asks for,
 * read from the array under "data".
 */
public class TicketNormalQuestionResponse extends BaseNoResultResponse {

    private List<DataDTO> data;

    /**
     * Null when the response has no "data"; no empty list is substituted.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One issue type with its Chinese and English names and its questions.
     */
    public static class DataDTO {
        /**
         * issueTypeId : 1
         * issueTypeCnName : 订单取消或更改
         * issueTypeEnName : Order Cancellation or Change
         * questionList : [{"questionId":"1-2","questionCnName":"请为订单安排货","questionEnName":"Please arrange for shipment","questionFormList":[{"paramCnName":"请提供订单","paramEnName":"Please provide the order number","required":false},{"paramCnName":"姓氏（例如张三，请添加张）","paramEnName":"Last Name(For example, Zhang San, please add \"Zhang\")","required":true},{"paramCnName":"名字（例如张三，请添加三）","paramEnName":"First Name(For example, Zhang San, please add \" San\")","required":true},{"paramCnName":"请添加更多详细信息","paramEnName":"Please add more details","required":false}]},{"questionId":"1-1","questionCnName":"请为订单的快递单号","questionEnName":"Please provide the tracking number for the order","questionFormList":[{"paramCnName":"请提供订单","paramEnName":"Order number","required":false},{"paramCnName":"待更改为","paramEnName":"Shipping address","required":false},{"paramCnName":"请添加更多详细信息","paramEnName":"Please add more details","required":false}]}]
         */

        private String issueTypeId;
        private String issueTypeCnName;
        private String issueTypeEnName;
        private List<QuestionListDTO> questionList;

        /**
         * Returns only the English name, so any code that prints or lists this object shows that
         * text. It returns null when the name is missing.
         */
        @Override
        public String toString() {
            return issueTypeEnName;
        }

        public String getIssueTypeId() {
            return issueTypeId;
        }

        public void setIssueTypeId(String issueTypeId) {
            this.issueTypeId = issueTypeId;
        }

        public String getIssueTypeCnName() {
            return issueTypeCnName;
        }

        public void setIssueTypeCnName(String issueTypeCnName) {
            this.issueTypeCnName = issueTypeCnName;
        }

        public String getIssueTypeEnName() {
            return issueTypeEnName;
        }

        public void setIssueTypeEnName(String issueTypeEnName) {
            this.issueTypeEnName = issueTypeEnName;
        }

        public List<QuestionListDTO> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListDTO> questionList) {
            this.questionList = questionList;
        }

        /**
         * A question id such as "1-2" is not a plain number, so questionId must stay a String.
         */
        public static class QuestionListDTO {
            /**
             * questionId : 1-2
             * questionCnName : 请为订单安排货
             * questionEnName : Please arrange for shipment
             * questionFormList : [{"paramCnName":"请提供订单","paramEnName":"Please provide the order number","required":false},{"paramCnName":"姓氏（例如张三，请添加张）","paramEnName":"Last Name(For example, Zhang San, please add \"Zhang\")","required":true},{"paramCnName":"名字（例如张三，请添加三）","paramEnName":"First Name(For example, Zhang San, please add \" San\")","required":true},{"paramCnName":"请添加更多详细信息","paramEnName":"Please add more details","required":false}]
             */

            private String questionId;
            private String questionCnName;
            private String questionEnName;
            private List<QuestionFormListDTO> questionFormList;
            /**
             * Not part of the sample payload, so after parsing it is false and only setSelect
             * changes it. It lives on the parsed object, so parsing the list again resets it.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getQuestionCnName() {
                return questionCnName;
            }

            public void setQuestionCnName(String questionCnName) {
                this.questionCnName = questionCnName;
            }

            public String getQuestionEnName() {
                return questionEnName;
            }

            public void setQuestionEnName(String questionEnName) {
                this.questionEnName = questionEnName;
            }

            public List<QuestionFormListDTO> getQuestionFormList() {
                return questionFormList;
            }

            public void setQuestionFormList(List<QuestionFormListDTO> questionFormList) {
                this.questionFormList = questionFormList;
            }

            /**
             * One input field of a question, with Chinese and English labels.
             */
            public static class QuestionFormListDTO {
                /**
                 * paramCnName : 请提供订单
                 * paramEnName : Please provide the order number
                 * required : false
                 */

                private String paramCnName;
                private String paramEnName;
                /**
                 * Defaults to false when the JSON omits it, so a field without the flag counts as
                 * optional.
                 */
                private boolean required;

                public String getParamCnName() {
                    return paramCnName;
                }

                public void setParamCnName(String paramCnName) {
                    this.paramCnName = paramCnName;
                }

                public String getParamEnName() {
                    return paramEnName;
                }

                public void setParamEnName(String paramEnName) {
                    this.paramEnName = paramEnName;
                }

                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }
            }
        }
    }
}
