/*
 * Models the list of the user's service products and lets each row travel between screens as a
 * Parcelable. DPPointListBean is both a row for a multi-type adapter, through getItemType, and a
 * Parcelable. Its parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR rebuilds rows from that. itemType travels in the parcel. The two expand flags are
 * not written, so a row rebuilt from a parcel starts with both false.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * The user's service products: result.DPPointList, one row a product.
 */
public class MineServiceProductResponse extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DPPointListBean> DPPointList;

        public List<DPPointListBean> getDPPointList() {
            return DPPointList;
        }

        /**
         * One service product. itemType is the tab position (ServiceProductTypeEnum) the row is
         * shown in; expandReason and expandMsg are view state only.
         */
        public static class DPPointListBean implements MultiItemEntity, Parcelable {
            private String id;
            private String time;
            private String dbProductId;
            private String dbProductName;
            private String dbProductNameen;
            private String dbSku;
            private String dbImage;
            /**
             * The element type is Object, so writeList writes each element by its runtime type.
             * Each element must be a type a Parcel can write, or writing the row fails.
             */
            private List<Object> customerImage;
            private String customerMessage;
            private String reason;
            /**
             * Defaults to 0, the position of the MINE tab, until setItemType is called.
             */
            private int itemType;
            /**
             * The expand flags are excluded from the parcel and default to false.
             */
            private transient boolean expandReason;
            private transient boolean expandMsg;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getDbProductId() {
                return dbProductId;
            }

            public String getDbProductName() {
                return dbProductName;
            }

            public String getDbProductNameen() {
                return dbProductNameen;
            }

            public String getDbSku() {
                return dbSku;
            }

            public String getDbImage() {
                return dbImage;
            }

            public List<Object> getCustomerImage() {
                return customerImage;
            }

            public String getCustomerMessage() {
                return customerMessage;
            }

            public String getReason() {
                return reason;
            }

            public boolean isExpandReason() {
                return expandReason;
            }

            public void setExpandReason(boolean expandReason) {
                this.expandReason = expandReason;
            }

            public boolean isExpandMsg() {
                return expandMsg;
            }

            public void setExpandMsg(boolean expandMsg) {
                this.expandMsg = expandMsg;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * Reads in exactly the order writeToParcel writes. A field added to one side but not
             * the other shifts every later read, so strings land in the wrong fields and the final
             * readInt picks up the wrong bytes.
             */
            protected DPPointListBean(Parcel in) {
                id = in.readString();
                time = in.readString();
                dbProductId = in.readString();
                dbProductName = in.readString();
                dbProductNameen = in.readString();
                dbSku = in.readString();
                dbImage = in.readString();
                // readList fills an existing list, so one is created first. A null list written by
                // writeList comes back here as an empty list, not null.
                customerImage = new ArrayList<>();
                // This bean's class loader resolves the classes of any elements that were written
                // by type.
                in.readList(customerImage, getClass().getClassLoader());
                customerMessage = in.readString();
                reason = in.readString();
                // itemType is read last, matching the final writeInt, so the row returns to the
                // same tab.
                itemType = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(time);
                dest.writeString(dbProductId);
                dest.writeString(dbProductName);
                dest.writeString(dbProductNameen);
                dest.writeString(dbSku);
                dest.writeString(dbImage);
                // A null list is written as a marker that the constructor reads back as an empty
                // list.
                dest.writeList(customerImage);
                dest.writeString(customerMessage);
                dest.writeString(reason);
                dest.writeInt(itemType);
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the fields is a file descriptor.
                return 0;
            }

            /**
             * Android finds this public static field by name to rebuild rows. It goes through the
             * protected parcel constructor and sizes arrays for typed array reads.
             */
            public static final Creator<DPPointListBean> CREATOR = new Creator<DPPointListBean>() {
                @Override
                public DPPointListBean createFromParcel(Parcel in) {
                    return new DPPointListBean(in);
                }

                @Override
                public DPPointListBean[] newArray(int size) {
                    return new DPPointListBean[size];
                }
            };
        }
    }
}
