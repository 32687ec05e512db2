/*
 * Models the response listing a user's authorized shops. The wrapped ResultBean is read from
 * either a "resultBean" or a "data" key and holds a total count, the shop list and a switch flag
 * string. Each shop, a RootBean, carries consumer key and secret strings, identifiers, status,
 * type and an inventory-sync value, and it can be passed between Android components as a
 * Parcelable. Several getters replace null with "" or an empty list so callers can skip null
 * checks.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.store;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AuthorizationShopBean extends BaseNoResultResponse {
    /**
     * Gson fills this field from whichever of the two keys the JSON carries, so both response
     * shapes map to the same object.
     */
    @SerializedName(value="resultBean",alternate = {"data"})
    private ResultBean resultBean;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }
    public static class ResultBean {
        private int totalProperty;
        private List<RootBean> root;
        private String switchIdentification;

        /**
         * True only for the exact string "1". Null, "" or any other value gives false, because
         * TextUtils.equals returns false instead of throwing on null.
         */
        public boolean bSwitchIdentification(){
            return TextUtils.equals("1",switchIdentification);
        }

        public String getSwitchIdentification() {
            return switchIdentification == null? "" : switchIdentification;
        }

        public void setSwitchIdentification(String switchIdentification) {
            this.switchIdentification = switchIdentification;
        }

        public int getTotalProperty() {
            return totalProperty;
        }

        public void setTotalProperty(int totalProperty) {
            this.totalProperty = totalProperty;
        }

        public List<RootBean> getRoot() {
            // A null list yields a fresh empty ArrayList on each call, so items added to that
            // returned list are not kept; use setRoot to store a list.
            return root == null? new ArrayList<>():root;
        }

        public void setRoot(List<RootBean> root) {
            this.root = root;
        }

        public static class RootBean implements Parcelable {
            private String consumerSecret;
            private String consumerkey;
            private String id;
            private String individuationNum;
            private String name;
            private int status;
            private String type;
            private String businessType;
            private int syncInventory;

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public int getSyncInventory() {
                return syncInventory;
            }

            public void setSyncInventory(int syncInventory) {
                this.syncInventory = syncInventory;
            }

            public String getConsumerSecret() {
                return consumerSecret;
            }

            public void setConsumerSecret(String consumerSecret) {
                this.consumerSecret = consumerSecret;
            }

            public String getConsumerkey() {
                return consumerkey;
            }

            public void setConsumerkey(String consumerkey) {
                this.consumerkey = consumerkey;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIndividuationNum() {
                return individuationNum;
            }

            public void setIndividuationNum(String individuationNum) {
                this.individuationNum = individuationNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getType() {
                // Null reads as "", including after a parcel round trip that carried a null type.
                return type == null? "": type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors or other special objects.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is the contract with RootBean(Parcel). businessType goes between
                // name and status, not in declaration order. Any field added here must be read at
                // the same position there, or later values land in the wrong fields.
                dest.writeString(this.consumerSecret);
                dest.writeString(this.consumerkey);
                dest.writeString(this.id);
                dest.writeString(this.individuationNum);
                dest.writeString(this.name);
                dest.writeString(this.businessType);
                dest.writeInt(this.status);
                dest.writeString(this.type);
                dest.writeInt(this.syncInventory);
            }

            /**
             * This public no-arg constructor sits alongside the parcel one and creates an empty
             * shop to be filled through the setters.
             */
            public RootBean() {
            }

            protected RootBean(Parcel in) {
                // Reads in exactly the order writeToParcel writes; readString gives back null
                // wherever a null string was written.
                this.consumerSecret = in.readString();
                this.consumerkey = in.readString();
                this.id = in.readString();
                this.individuationNum = in.readString();
                this.name = in.readString();
                this.businessType = in.readString();
                this.status = in.readInt();
                this.type = in.readString();
                this.syncInventory = in.readInt();
            }

            /**
             * Android's unmarshalling looks up this static CREATOR to rebuild RootBean objects and
             * arrays from a Parcel.
             */
            public static final Parcelable.Creator<RootBean> CREATOR = new Parcelable.Creator<RootBean>() {
                @Override
                public RootBean createFromParcel(Parcel source) {
                    return new RootBean(source);
                }

                @Override
                public RootBean[] newArray(int size) {
                    return new RootBean[size];
                }
            };
        }
    }
}
