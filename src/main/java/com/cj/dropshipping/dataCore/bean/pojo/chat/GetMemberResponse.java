/*
 * Response whose data is the member list as MemberParam items, returned as held, or null if
 * absent.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetMemberResponse extends BaseNoResultResponse implements Serializable {
    private List<com.cj.dropshipping.general.service.IM.param.MemberParam> data;

    public List<com.cj.dropshipping.general.service.IM.param.MemberParam> getData() {
        return data;
    }
}
