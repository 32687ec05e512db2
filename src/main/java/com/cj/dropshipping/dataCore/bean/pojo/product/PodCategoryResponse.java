package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PodCategoryResponse extends BaseNoResultResponse implements Serializable {
    private List<PodCategoryResponse.DataBean> data;

    public List<PodCategoryResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String iD;
        private String nAME_EN;

        public String getID() {
            return iD;
        }

        public String getNAME_EN() {
            return nAME_EN;
        }
    }
}
