/*
 * Carries the fields of a new ticket: issue and question type ids, a description, the expected
 * result, a submit time, an int substitute value, attachment entries and filled-in form entries.
 * Every member is a plain getter or setter with no defaults or checks, so strings and lists stay
 * null, and substitute stays 0, until set. Lists are kept by reference, so changes the caller
 * makes to a list after setting it are seen here.
 */
package com.cj.dropshipping.dataCore.bean.request;

import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;

import java.util.List;

public class AddNormalTicketRequest {

    private String expectResult;
    private String issueType;
    private String issueTypeId;
    private String questionDesc;
    private String questionTypeId;
    private String submitTime;
    /**
     * Primitive, so it is 0 unless setSubstitute is called.
     */
    private int substitute;
    /**
     * Uses the attachment type nested in TicketDetailResponse, so attachments read from a ticket
     * detail fit this list without conversion.
     */
    private List<TicketDetailResponse.DataDTO.AttachmentBean> attachmentList;
    private List<FormBean> questionFormList;

    public List<TicketDetailResponse.DataDTO.AttachmentBean> getAttachmentList() {
        return this.attachmentList;
    }

    public void setAttachmentList(
            List<TicketDetailResponse.DataDTO.AttachmentBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<FormBean> getQuestionFormList() {
        return this.questionFormList;
    }

    public void setQuestionFormList(List<FormBean> questionFormList) {
        this.questionFormList = questionFormList;
    }

    public String getExpectResult() {
        return this.expectResult;
    }

    public void setExpectResult(String expectResult) {
        this.expectResult = expectResult;
    }

    public String getIssueType() {
        return this.issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getIssueTypeId() {
        return this.issueTypeId;
    }

    public void setIssueTypeId(String issueTypeId) {
        this.issueTypeId = issueTypeId;
    }

    public String getQuestionDesc() {
        return this.questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionTypeId() {
        return this.questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getSubmitTime() {
        return this.submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getSubstitute() {
        return this.substitute;
    }

    public void setSubstitute(int substitute) {
        this.substitute = substitute;
    }

    /**
     * One form entry: the text entered in input plus two names for the parameter it answers, with
     * nothing here tying them together.
     */
    public static class FormBean {

        private String input;
        private String paramEnName;
        private String paramCnName;

        public String getInput() {
            return this.input;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public String getParamEnName() {
            return this.paramEnName;
        }

        public void setParamEnName(String paramEnName) {
            this.paramEnName = paramEnName;
        }

        public String getParamCnName() {
            return this.paramCnName;
        }

        public void setParamCnName(String paramCnName) {
            this.paramCnName = paramCnName;
        }
    }
}
