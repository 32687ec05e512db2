/*
 * Response carrying a flat list of categories, each an ID and English name stored under upper-case
 * keys.
 */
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
        /**
         * Field names are upper case, and the getters keep that casing as getID and getNAME_EN.
         */
        private String ID;
        private String NAME_EN;

        public String getID() {
            return ID;
        }

        public String getNAME_EN() {
            return NAME_EN;
        }
    }
}
