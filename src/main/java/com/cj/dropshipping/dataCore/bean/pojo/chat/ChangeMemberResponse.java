/*
 * Response whose data holds the changed member list and a ReceiverMessage; both are IM types named
 * by their full package. Either is null if the body lacks it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ChangeMemberResponse extends BaseNoResultResponse implements Serializable {
    private ChangeMemberResponse.DataBean data;

    public ChangeMemberResponse.DataBean getData() {
        return data;
    }

    /**
     * Only getters exist, so both fields stay null unless a deserializer fills them.
     */
    public static class DataBean implements Serializable {
        private List<com.cj.dropshipping.general.service.IM.param.MemberParam> memberList;
        private com.cj.dropshipping.general.service.IM.entity.ReceiverMessage message;

        public List<com.cj.dropshipping.general.service.IM.param.MemberParam> getMemberList() {
            return memberList;
        }

        public com.cj.dropshipping.general.service.IM.entity.ReceiverMessage getMessage() {
            return message;
        }
    }
}
