package com.cj.dropshipping.dataCore.bean.pojo.notify;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Ticket detail; everything sits under the JSON key "data".
 */
public class TicketDetailResponse extends BaseNoResultResponse {
    /**
     * data : {"businessNum":"TZ21111811064001","questionEnName":"Special requirements","issueTypeEnName":"Issue feedback","status":0,"questionDesc":"不存在的种类","expectResult":"不存在的种类","questionFormList":[{"paramEnName":"wqe","input":"wedwda"},{"paramEnName":"adsa","input":"1111"}],"firstMessage":"不存在的种类","createTime":1637202364000,"issueMessageList":[{"message":"已提交，等待CJ审核","status":"4","avatar":"","messageTime":1637202364000,"messageAction":"提交工单"}]}
     */

    private DataDTO data;

    /**
     * Null when the response has no data; unlike the attachment lists, no default is made here.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Fields absent from the JSON keep Java defaults: null for objects, 0 for status and
     * createTime, false for the booleans. issueMessageList and records share IssueMessageListDTO,
     * so a change to that type affects both lists.
     */
    public static class DataDTO {
        /**
         * businessNum : TZ21111811064001
         * questionEnName : Special requirements
         * issueTypeEnName : Issue feedback
         * status : 0
         * questionDesc : 不存在的种类
         * expectResult : 不存在的种类
         * questionFormList : [{"paramEnName":"wqe","input":"wedwda"},{"paramEnName":"adsa","input":"1111"}]
         * firstMessage : 不存在的种类
         * createTime : 1637202364000
         * issueMessageList : [{"message":"已提交，等待CJ审核","status":"4","avatar":"","messageTime":1637202364000,"messageAction":"提交工单"}]
         */

        private String businessNum;
        private String questionEnName;
        private String issueTypeEnName;
        /**
         * Numeric here, while IssueMessageListDTO.status is a String ("4" in the sample), so each
         * type must match its own JSON field.
         */
        private int status;
        private String questionDesc;
        private String expectResult;
        private String firstMessage;
        /**
         * Kept as long because the sample 1637202364000 is far above the int limit of 2147483647.
         */
        private long createTime;
        private String creater;
        private String orderNum;//订单编号
        private String customerOrderNum;//用户订单编号
        private String skuNum;
        private String sourcingId;//产品寻源ID
        private String issueNum;
        private boolean haveRemind;
        private List<QuestionBean> questionFormList;
        private List<IssueMessageListDTO> issueMessageList;
        private List<IssueMessageListDTO> records;
        private String questionDescEn;
        private boolean createByStaff;
        private List<AttachmentBean> attachmentList;
        private boolean canRemind;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getSkuNum() {
            return skuNum;
        }

        public void setSkuNum(String skuNum) {
            this.skuNum = skuNum;
        }

        public String getSourcingId() {
            return sourcingId;
        }

        public void setSourcingId(String sourcingId) {
            this.sourcingId = sourcingId;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getIssueNum() {
            return issueNum;
        }

        public void setIssueNum(String issueNum) {
            this.issueNum = issueNum;
        }

        public String getCustomerOrderNum() {
            return customerOrderNum;
        }

        public void setCustomerOrderNum(String customerOrderNum) {
            this.customerOrderNum = customerOrderNum;
        }

        public String getQuestionDescEn() {
            return questionDescEn;
        }

        public void setQuestionDescEn(String questionDescEn) {
            this.questionDescEn = questionDescEn;
        }

        /**
         * Never returns null. A missing list is replaced by a new empty list that is stored, so
         * items added through the returned list stay on this object. After
         * setAttachmentList(null), the next call restores that state.
         */
        public List<AttachmentBean> getAttachmentList() {
            if (attachmentList == null) {
                attachmentList = new ArrayList<>();
            }
            return attachmentList;
        }

        public void setAttachmentList(List<AttachmentBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public List<IssueMessageListDTO> getRecords() {
            return records;
        }

        public void setRecords(List<IssueMessageListDTO> records) {
            this.records = records;
        }

        public String getBusinessNum() {
            return businessNum;
        }

        public void setBusinessNum(String businessNum) {
            this.businessNum = businessNum;
        }

        public boolean isHaveRemind() {
            return haveRemind;
        }

        public void setHaveRemind(boolean haveRemind) {
            this.haveRemind = haveRemind;
        }

        public String getQuestionEnName() {
            return questionEnName;
        }

        public void setQuestionEnName(String questionEnName) {
            this.questionEnName = questionEnName;
        }

        public String getIssueTypeEnName() {
            return issueTypeEnName;
        }

        public void setIssueTypeEnName(String issueTypeEnName) {
            this.issueTypeEnName = issueTypeEnName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            this.questionDesc = questionDesc;
        }

        public String getExpectResult() {
            return expectResult;
        }

        public void setExpectResult(String expectResult) {
            this.expectResult = expectResult;
        }

        public List<QuestionBean> getQuestionFormList() {
            return questionFormList;
        }

        public void setQuestionFormList(List<QuestionBean> questionFormList) {
            this.questionFormList = questionFormList;
        }

        public String getFirstMessage() {
            return firstMessage;
        }

        public void setFirstMessage(String firstMessage) {
            this.firstMessage = firstMessage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<IssueMessageListDTO> getIssueMessageList() {
            return issueMessageList;
        }

        public void setIssueMessageList(List<IssueMessageListDTO> issueMessageList) {
            this.issueMessageList = issueMessageList;
        }

        public boolean isCreateByStaff() {
            return createByStaff;
        }

        public void setCreateByStaff(boolean createByStaff) {
            this.createByStaff = createByStaff;
        }

        public boolean isCanRemind() {
            return canRemind;
        }

        public void setCanRemind(boolean canRemind) {
            this.canRemind = canRemind;
        }

        /**
         * One entry of the ticket's message trail, in the same shape for issueMessageList and
         * records.
         */
        public static class IssueMessageListDTO {
            /**
             * message : 已提交，等待CJ审核
             * operatorEn
             * status : 4
             * avatar :
             * messageTime : 1637202364000
             * messageAction : 提交工单
             * customerName
             */

            private String avatar;
            /**
             * A long for the same reason as createTime.
             */
            private long messageTime;
            /**
             * The JSON key stays "message" whatever the Java field is called; the name messageX
             * only shapes the getter and setter names.
             */
            @SerializedName("message")
            private String messageX;
            /**
             * A String, so values such as "4" are compared as text, not as numbers.
             */
            private String status;
            private String operatorEn;
            private String messageAction;
            private String customerName;
            private List<AttachmentBean> attachmentList;


            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getMessageAction() {
                return messageAction;
            }

            public void setMessageAction(String messageAction) {
                this.messageAction = messageAction;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public void setMessageTime(long messageTime) {
                this.messageTime = messageTime;
            }

            public String getMessageX() {
                return messageX;
            }

            public void setMessageX(String messageX) {
                this.messageX = messageX;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOperatorEn() {
                return operatorEn;
            }

            public void setOperatorEn(String operatorEn) {
                this.operatorEn = operatorEn;
            }

            /**
             * Same lazily stored empty list as DataDTO.getAttachmentList, kept separately for each
             * message.
             */
            public List<AttachmentBean> getAttachmentList() {
                if (attachmentList == null) {
                    attachmentList = new ArrayList<>();
                }
                return attachmentList;
            }

            public void setAttachmentList(List<AttachmentBean> attachmentList) {
                this.attachmentList = attachmentList;
            }
        }

        /**
         * File name and link of one attachment; either is null when the JSON leaves it out.
         */
        public static class AttachmentBean {
            private String fileName;
            private String link;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * One filled-in form field of the ticket: the English parameter name and its input value.
         */
        public static class QuestionBean {
            /**
             * paramEnName : wqe
             * input : wedwda
             */

            private String paramEnName;
            private String input;

            public String getParamEnName() {
                return paramEnName;
            }

            public void setParamEnName(String paramEnName) {
                this.paramEnName = paramEnName;
            }

            public String getInput() {
                return input;
            }

            public void setInput(String input) {
                this.input = input;
            }
        }
    }
}
