/*
 * Carries the list of all account menu entries; the list sits in the field data while its
 * accessors are named getResult and setResult.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 所有菜单
 */
public class AllMenuInfoResponse extends BaseNoResultResponse {
    private List<AccountMenuInfoBean> data;

    public List<AccountMenuInfoBean> getResult() {
        return data;
    }

    public void setResult(List<AccountMenuInfoBean> result) {
        this.data = result;
    }
}
