/*
 * Models one sourcing request row. ListBean is a Parcelable whose parcel constructor reads the ten
 * string fields in exactly the order writeToParcel writes them, and CREATOR rebuilds rows on the
 * receiving side. A public no-argument constructor lets rows be built empty. Setters exist only
 * for the id, source type, status and product name; every other field is read-only.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sourcing request as the sourcing list shows it; a row is handed to the detail screen as a
 * Parcelable extra.
 */
public class SourcingDataBean {

    public static class ResultBean {

        public static class ListBean implements Parcelable {
            private String ID;
            private String sourcetype;
            private String cjproductId;
            private String number;
            private String status;
            private String sku;
            private String productName;
            private String imageUrl;
            /**
             * The price is text, so parse it before any arithmetic.
             */
            private String price;
            private String supplier_id;

            /**
             * Leaves every field null until the setters or something else fill them.
             */
            public ListBean() {
            }

            /**
             * The order must match writeToParcel field for field. All ten are strings, so a
             * mismatch would not fail but would silently swap values. For example, swapping the
             * number and status reads would put the status text into number.
             */
            protected ListBean(Parcel in) {
                ID = in.readString();
                sourcetype = in.readString();
                cjproductId = in.readString();
                number = in.readString();
                status = in.readString();
                sku = in.readString();
                productName = in.readString();
                imageUrl = in.readString();
                price = in.readString();
                supplier_id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null, and readString gives null back, so unset fields
                // survive the round trip as null.
                dest.writeString(ID);
                dest.writeString(sourcetype);
                dest.writeString(cjproductId);
                dest.writeString(number);
                dest.writeString(status);
                dest.writeString(sku);
                dest.writeString(productName);
                dest.writeString(imageUrl);
                dest.writeString(price);
                dest.writeString(supplier_id);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            /**
             * Android looks up this public static field by name. createFromParcel goes through the
             * protected constructor, and newArray serves typed array reads.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getID() {
                return ID;
            }

            /**
             * Setters change this row in place; a copy already sent in a parcel keeps its old
             * values.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSourcetype() {
                return sourcetype;
            }

            public void setSourcetype(String sourcetype) {
                this.sourcetype = sourcetype;
            }

            public String getCjproductId() {
                return cjproductId;
            }

            public String getNumber() {
                return number;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSku() {
                return sku;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getSupplier_id() {
                return supplier_id;
            }
        }
    }
}
