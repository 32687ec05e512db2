/*
 * Extends BaseNoResultResponse with one data object carrying a supplierAccountId and a
 * supplierAccountName, both read-only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupportBindChatResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null until filled, so both getters of DataBean need a non-null data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The support account a user chats with. */
    public static class DataBean implements Serializable {
        /**
         * The id and the name are separate strings, and nothing here checks that they belong
         * together.
         */
        private String supplierAccountId;
        private String supplierAccountName;

        public String getSupplierAccountId() {
            return supplierAccountId;
        }

        public String getSupplierAccountName() {
            return supplierAccountName;
        }
    }
}
