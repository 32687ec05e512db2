/*
 * Models a response whose data object carries a pageDTO page; the page reuses
 * ProductWishlistResponse.ResultBean, so its items parse from a content or list key and its
 * getList never returns null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductMyResponse extends BaseNoResultResponse {

    private PageDtoBean data;

    public PageDtoBean getData() {
        return data;
    }

    public void setData(PageDtoBean data) {
        this.data = data;
    }

    public static class PageDtoBean {
        private ProductWishlistResponse.ResultBean pageDTO;

        public ProductWishlistResponse.ResultBean getPageDTO() {
            return pageDTO;
        }

        public void setPageDTO(ProductWishlistResponse.ResultBean pageDTO) {
            this.pageDTO = pageDTO;
        }
    }
}
