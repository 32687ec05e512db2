package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletTransactionListResponse extends BaseNoResultResponse implements Serializable {
    private WalletTransactionListResponse.DataDTO data;

    public WalletTransactionListResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private List<WalletTransactionListResponse.DataDTO.RecordsDTO> records;

        public List<WalletTransactionListResponse.DataDTO.RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO implements Serializable {
            private String account;
            private String amount;
            private String cjOrderId;
            private String createDate;
            private String currentBalance;
            private java.util.List imageList;
            private String messageX;
            private String paymentTypeDesc;
            private String status;
            private String typeDesc;

            public String getAccount() {
                return account;
            }

            public String getAmount() {
                return amount;
            }

            public String getCjOrderId() {
                return cjOrderId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCurrentBalance() {
                return currentBalance;
            }

            public java.util.List getImageList() {
                return imageList;
            }

            public String getMessageX() {
                return messageX;
            }

            public String getPaymentTypeDesc() {
                return paymentTypeDesc;
            }

            public String getStatus() {
                return status;
            }

            public String getTypeDesc() {
                return typeDesc;
            }
        }
    }
}
