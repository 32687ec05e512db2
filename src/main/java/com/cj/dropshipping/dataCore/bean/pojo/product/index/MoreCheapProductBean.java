/*
 * Parses a product reply whose "data" object holds a "content" list of NormalCJProductInfoPojo
 * items.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 首页更多超值商品
 */

public class MoreCheapProductBean extends BaseNoResultResponse {

    private ContentBean data;


    /**
     * Named getResult, but Gson binds the field name, so the JSON key is still "data"; null when
     * it is absent.
     */
    public ContentBean getResult() {
        return data;
    }

    public void setResult(ContentBean data) {
        this.data = data;
    }

    public static final class ContentBean {

        private List<NormalCJProductInfoPojo> content;



        /**
         * Exposes the "content" list under another name; null when the JSON has no content key.
         */
        public List<NormalCJProductInfoPojo> getProductList() {
            return content;
        }

        public void setProductList(List<NormalCJProductInfoPojo> content) {
            this.content = content;
        }

    }
}
