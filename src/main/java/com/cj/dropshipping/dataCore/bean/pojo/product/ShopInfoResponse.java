/*
 * Response whose data list has one DataDTO per entry, and each DataDTO exposes only
 * defaultCurrency.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The user's stores with their default currency.
 */
public class ShopInfoResponse extends BaseNoResultResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Read-only here; it is null when an entry carries no value.
         */
        private String defaultCurrency;

        public String getDefaultCurrency() {
            return defaultCurrency;
        }
    }
}
