package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ShopInfoResponse extends BaseNoResultResponse implements Serializable {
    private List<ShopInfoResponse.DataDTO> data;

    public List<ShopInfoResponse.DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String defaultCurrency;

        public String getDefaultCurrency() {
            return defaultCurrency;
        }
    }
}
