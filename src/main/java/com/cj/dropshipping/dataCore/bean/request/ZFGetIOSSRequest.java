/*
 * Carries a channel id, an id, an int type and a list of country groups, and lets Android pass the
 * whole request between components as a Parcelable. Each group holds a country code and name, a
 * group id and a list of products. The outer class and the group class each write their fields in
 * a fixed order in writeToParcel and read them back in that same order in their Parcel
 * constructors, which the matching CREATOR calls. Lists go through writeTypedList and
 * createTypedArrayList, so each element type must itself be Parcelable with a CREATOR.
 */
package com.cj.dropshipping.dataCore.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZFGetIOSSRequest implements Parcelable {

    private String channelId;
    private String id;
    private int type;
    private List<GetIOSSGroupBean> getIossListGroupParams;

    /**
     * Reads in exactly the order writeToParcel writes: channelId, id, type, then the list;
     * changing one side alone misaligns every later field.
     */
    protected ZFGetIOSSRequest(Parcel in) {
        channelId = in.readString();
        id = in.readString();
        type = in.readInt();
        // A list written as null reads back as null, not as an empty list.
        getIossListGroupParams = in.createTypedArrayList(GetIOSSGroupBean.CREATOR);
    }


    /**
     * For building the request in code; the strings and the list start null and type starts at 0.
     */
    public ZFGetIOSSRequest() {

    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create arrays of them.
     */
    public static final Creator<ZFGetIOSSRequest> CREATOR = new Creator<ZFGetIOSSRequest>() {
        @Override
        public ZFGetIOSSRequest createFromParcel(Parcel in) {
            return new ZFGetIOSSRequest(in);
        }

        @Override
        public ZFGetIOSSRequest[] newArray(int size) {
            return new ZFGetIOSSRequest[size];
        }
    };

    public List<GetIOSSGroupBean> getGetIossListGroupParams() {
        return this.getIossListGroupParams;
    }

    public void setGetIossListGroupParams(List<GetIOSSGroupBean> getIossListGroupParams) {
        this.getIossListGroupParams = getIossListGroupParams;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeTypedList(getIossListGroupParams);
    }


    public static class GetIOSSGroupBean implements Parcelable {

        private String countryCode;
        private String countryName;
        private String groupId;
        public List<ZFCheckAddressRequest.ProductBean> products;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        /**
         * Reads in the same order as this class's writeToParcel: countryCode, countryName,
         * groupId, then products.
         */
        protected GetIOSSGroupBean(Parcel in) {
            countryCode = in.readString();
            countryName = in.readString();
            groupId = in.readString();
            products = in.createTypedArrayList(ZFCheckAddressRequest.ProductBean.CREATOR);
        }

        public GetIOSSGroupBean() {
        }


        public String getCountryCode() {
            return this.countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<ZFCheckAddressRequest.ProductBean> getProducts() {
            return this.products;
        }

        public void setProducts(List<ZFCheckAddressRequest.ProductBean> products) {
            this.products = products;
        }

        public static final Creator<GetIOSSGroupBean> CREATOR = new Creator<GetIOSSGroupBean>() {
            @Override
            public GetIOSSGroupBean createFromParcel(Parcel in) {
                return new GetIOSSGroupBean(in);
            }

            @Override
            public GetIOSSGroupBean[] newArray(int size) {
                return new GetIOSSGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(countryCode);
            dest.writeString(countryName);
            dest.writeString(groupId);
            // Written last, so it must stay last in the constructor that reads it back.
            dest.writeTypedList(products);
        }
    }
}
