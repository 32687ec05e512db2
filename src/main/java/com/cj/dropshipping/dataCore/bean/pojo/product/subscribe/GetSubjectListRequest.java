/*
 * Extends BaseNoResultResponse and holds a result list of ResultBean entries, each an id and
 * nameEn pair. Only nameEn can be changed after loading; id stays read-only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetSubjectListRequest extends BaseNoResultResponse implements Serializable {
    private List<GetSubjectListRequest.ResultBean> result;

    public List<GetSubjectListRequest.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String nameEn;
        private String id;

        public String getId() {
            return id;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }
    }
}
