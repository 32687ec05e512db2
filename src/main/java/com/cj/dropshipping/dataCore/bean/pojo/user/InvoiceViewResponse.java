/*
 * Defines invoice data as nested types. InvoiceViewResponse and ResultDTO hold no fields and only
 * group InvoiceBillMapDTO. Each InvoiceBillMapDTO keeps the invoice name, the payment flag and the
 * create and payment dates as strings, plus a list of payment types and a list of
 * SupplierViewListDTO, each holding a supplier name and an amount. Both DTOs implement Parcelable
 * with matching write and read order, and the nested list is written and rebuilt through the
 * element's own CREATOR. All fields are read-only, and the only constructors are protected and
 * take a Parcel.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Invoice view: the bills of an invoice, each with its suppliers. A bill is handed to the
 * supplier view screen as a Parcelable.
 */
public class InvoiceViewResponse {

    /**
     * Has no fields and serves only to group InvoiceBillMapDTO.
     */
    public static class ResultDTO {

        public static class InvoiceBillMapDTO implements Parcelable {
            private String invoiceName;
            private String paymentFlag;
            /**
             * Dates are kept as strings, so sorting or comparing them needs parsing first.
             */
            private String createDate;
            private String paymentDate;
            private List<String> paymentTypeList;
            private List<SupplierViewListDTO> supplierViewList;

            /**
             * Reads in exactly the order writeToParcel writes: four strings, the string list, then
             * the typed list. A change on one side must be mirrored on the other.
             */
            protected InvoiceBillMapDTO(Parcel in) {
                invoiceName = in.readString();
                paymentFlag = in.readString();
                createDate = in.readString();
                paymentDate = in.readString();
                // Android returns null here when a null list was written, so paymentTypeList can
                // be null after a round trip.
                paymentTypeList = in.createStringArrayList();
                // Each element is rebuilt by SupplierViewListDTO.CREATOR, which must match what
                // writeTypedList wrote for those elements.
                supplierViewList = in.createTypedArrayList(SupplierViewListDTO.CREATOR);
            }

            public static final Creator<InvoiceBillMapDTO> CREATOR = new Creator<InvoiceBillMapDTO>() {
                @Override
                public InvoiceBillMapDTO createFromParcel(Parcel in) {
                    return new InvoiceBillMapDTO(in);
                }

                @Override
                public InvoiceBillMapDTO[] newArray(int size) {
                    return new InvoiceBillMapDTO[size];
                }
            };

            @Override
            public int describeContents() {
                // Returning 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(invoiceName);
                dest.writeString(paymentFlag);
                dest.writeString(createDate);
                dest.writeString(paymentDate);
                dest.writeStringList(paymentTypeList);
                // Writes each element through its own writeToParcel, so the field order of
                // SupplierViewListDTO governs this part of the parcel.
                dest.writeTypedList(supplierViewList);
            }

            public String getInvoiceName() {
                return invoiceName;
            }

            public String getPaymentFlag() {
                return paymentFlag;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public List<String> getPaymentTypeList() {
                return paymentTypeList;
            }

            public List<SupplierViewListDTO> getSupplierViewList() {
                return supplierViewList;
            }

            public static class SupplierViewListDTO implements Parcelable {
                private String supplierName;
                /**
                 * The amount is a string, so summing across suppliers needs parsing first.
                 */
                private String amount;

                /**
                 * Reads supplierName and then amount, the same order as writeToParcel. Swapping
                 * either side mixes the two values.
                 */
                protected SupplierViewListDTO(Parcel in) {
                    supplierName = in.readString();
                    amount = in.readString();
                }

                /**
                 * Lets createTypedArrayList and other Android code rebuild entries and arrays of
                 * this type from a Parcel.
                 */
                public static final Creator<SupplierViewListDTO> CREATOR = new Creator<SupplierViewListDTO>() {
                    @Override
                    public SupplierViewListDTO createFromParcel(Parcel in) {
                        return new SupplierViewListDTO(in);
                    }

                    @Override
                    public SupplierViewListDTO[] newArray(int size) {
                        return new SupplierViewListDTO[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(supplierName);
                    dest.writeString(amount);
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}
