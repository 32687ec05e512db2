/*
 * Response body carrying a boolean status, a cnMsg string and a list of TranslateFreeBean entries,
 * on top of what BaseNoResultResponse provides. The three fields have package-private access, so
 * code in the same package can read them without the getters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetFreightResponse extends BaseNoResultResponse {
    boolean status;
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    String cnMsg;

    public String getCnMsg() {
        return cnMsg;
    }

    public void setCnMsg(String cnMsg) {
        this.cnMsg = cnMsg;
    }

    List<TranslateFreeBean> data;

    public List<TranslateFreeBean> getData() {
        return data;
    }

    public void setData(List<TranslateFreeBean> data) {
        this.data = data;
    }
}
