/*
 * One page of wallet transactions at data.records. Each record holds text fields and an image
 * list. The records implement Parcelable, so a whole record can go into an Intent or Bundle. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * joins the two so Android can rebuild a record.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletTransactionListResponse extends BaseNoResultResponse implements Serializable {
    private WalletTransactionListResponse.DataDTO data;

    public WalletTransactionListResponse.DataDTO getData() {
        return data;
    }

    /**
     * Holds only the records list. It may be null or empty, so check before iterating.
     */
    public static class DataDTO implements Serializable {
        private List<WalletTransactionListResponse.DataDTO.RecordsDTO> records;

        public List<WalletTransactionListResponse.DataDTO.RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Parcelable: the transaction list hands a record to the detail screen as a parcelable
         * extra.
         */
        public static class RecordsDTO implements Parcelable {
            private String account;
            private String amount;
            private String cjOrderId;
            private String createDate;
            private String currentBalance;
            /**
             * A raw List with no element type. Its elements go through Parcel.writeList and
             * readArrayList, so each one must be a type a Parcel can write.
             */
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

            /**
             * The no-arg constructor leaves every field null. The Parcel constructor below is the
             * other way in.
             */
            public RecordsDTO() {
            }

            /**
             * Reads fields in the same order writeToParcel writes them: account, amount,
             * cjOrderId, createDate, currentBalance, imageList, messageX, paymentTypeDesc, status,
             * typeDesc. If the two orders differ, values shift. For example, swapping amount and
             * account in one method only would show the amount as the account.
             */
            protected RecordsDTO(Parcel in) {
                account = in.readString();
                amount = in.readString();
                cjOrderId = in.readString();
                createDate = in.readString();
                currentBalance = in.readString();
                // Uses this class's loader to turn list elements back into objects. A null list
                // written by writeList comes back as null.
                imageList = in.readArrayList(RecordsDTO.class.getClassLoader());
                messageX = in.readString();
                paymentTypeDesc = in.readString();
                status = in.readString();
                typeDesc = in.readString();
            }

            /**
             * Must stay in step with the Parcel constructor. A field added here and not there, or
             * in a different place, breaks every read that follows it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(account);
                dest.writeString(amount);
                dest.writeString(cjOrderId);
                dest.writeString(createDate);
                dest.writeString(currentBalance);
                dest.writeList(imageList);
                dest.writeString(messageX);
                dest.writeString(paymentTypeDesc);
                dest.writeString(status);
                dest.writeString(typeDesc);
            }

            /**
             * Returns 0 because no file descriptors are written into the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static CREATOR by name to rebuild records. newArray lets it
             * allocate typed arrays of them.
             */
            public static final Creator<RecordsDTO> CREATOR = new Creator<RecordsDTO>() {
                @Override
                public RecordsDTO createFromParcel(Parcel in) {
                    return new RecordsDTO(in);
                }

                @Override
                public RecordsDTO[] newArray(int size) {
                    return new RecordsDTO[size];
                }
            };
        }
    }
}
