/*
 * Gson maps an invoice-profile list response into DataBean records, and each record can travel
 * between Android components as a Parcelable. DataBean getters turn null into an empty string, so
 * display code never has to check for null. The default flag is stored as the string "1" or "0"
 * and is read back as a boolean. Parcel reads and writes go through one shared fixed field order.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class InvoiceManagerResponse extends BaseNoResultResponse {

    /**
     * The list may arrive under "list" or under "data". If neither key is present the field stays
     * null.
     */
    @SerializedName(value = "list", alternate = "data")
    private List<DataBean> list;

    /**
     * A null list gives a fresh empty ArrayList that is not stored, so anything added to that
     * returned list is lost. Callers that mean to change the list must call setList.
     */
    public List<InvoiceManagerResponse.DataBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<InvoiceManagerResponse.DataBean> list) {
        this.list = list;
    }

    /**
     * One invoice profile: organisation, VAT number, contact details, a postal address and a
     * default flag. All values are kept as strings exactly as the server sends them.
     */
    public static class DataBean implements Parcelable {
        /**
         * Android uses this creator to rebuild a DataBean from a Parcel through the protected
         * constructor. newArray gives a typed array of the requested size whose slots are all
         * null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Expose(serialize = false)
        private String id;
        @Expose(serialize = false)
        private String userOrgFlag;
        @Expose
        private String userOrgName;
        @Expose
        private String userVatNumber;
        @Expose
        private String userEmail;
        @Expose
        private String userPhone;
        @Expose
        private String firstName;
        @Expose
        private String lastName;
        @Expose
        private String userAddress;
        @Expose
        private String userAddressTwo;
        @Expose
        private String userCity;
        @Expose
        private String userProvince;
        @Expose
        private String userCountry;
        @Expose
        private String userCountryCode;
        @Expose
        private String userZip;
        @Expose
        private String isDefault;


        /**
         * This is true only when the stored value is exactly "1". A null value, "0" or any other
         * text such as "true" reads as false.
         */
        public boolean isDefault() {
            return TextUtils.equals(isDefault, "1");
        }

        /**
         * It writes "1" for true and "0" for false, which keeps isDefault() and getIsDefault()
         * consistent. Use this instead of setIsDefault with arbitrary text.
         */
        public void setDefaultValue(boolean isDefault) {
            this.isDefault = isDefault ? "1" : "0";
        }

        /**
         * A no-argument constructor, so Gson and calling code can create an empty profile and fill
         * it later.
         */
        public DataBean() {

        }

        /**
         * The fields are read back in the same order writeToParcel writes them. Any field added to
         * the class must go into both methods at the same position, or every later value shifts
         * into the wrong field.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.userOrgFlag = in.readString();
            this.userOrgName = in.readString();
            this.userVatNumber = in.readString();
            this.userEmail = in.readString();
            this.userPhone = in.readString();
            this.firstName = in.readString();
            this.lastName = in.readString();
            this.userAddress = in.readString();
            this.userAddressTwo = in.readString();
            this.userCity = in.readString();
            this.userProvince = in.readString();
            this.userCountry = in.readString();
            this.userCountryCode = in.readString();
            this.userZip = in.readString();
            this.isDefault = in.readString();
        }

        /**
         * Each getter below returns "" in place of null. The raw null is still what gets parcelled
         * and serialized.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserOrgFlag() {
            return userOrgFlag == null ? "" : userOrgFlag;
        }

        public void setUserOrgFlag(String userOrgFlag) {
            this.userOrgFlag = userOrgFlag;
        }

        public String getUserOrgName() {
            return userOrgName == null ? "" : userOrgName;
        }

        public void setUserOrgName(String userOrgName) {
            this.userOrgName = userOrgName;
        }

        public String getUserVatNumber() {
            return userVatNumber == null ? "" : userVatNumber;
        }

        public void setUserVatNumber(String userVatNumber) {
            this.userVatNumber = userVatNumber;
        }

        public String getUserEmail() {
            return userEmail == null ? "" : userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserPhone() {
            return userPhone == null ? "" : userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getFirstName() {
            return firstName == null ? "" : firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName == null ? "" : lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getUserAddress() {
            return userAddress == null ? "" : userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public String getUserAddressTwo() {
            return userAddressTwo == null ? "" : userAddressTwo;
        }

        public void setUserAddressTwo(String userAddressTwo) {
            this.userAddressTwo = userAddressTwo;
        }

        public String getUserCity() {
            return userCity == null ? "" : userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserProvince() {
            return userProvince == null ? "" : userProvince;
        }

        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }

        public String getUserCountry() {
            return userCountry == null ? "" : userCountry;
        }

        public void setUserCountry(String userCountry) {
            this.userCountry = userCountry;
        }

        public String getUserCountryCode() {
            return userCountryCode == null ? "" : userCountryCode;
        }

        public void setUserCountryCode(String userCountryCode) {
            this.userCountryCode = userCountryCode;
        }

        public String getUserZip() {
            return userZip == null ? "" : userZip;
        }

        public void setUserZip(String userZip) {
            this.userZip = userZip;
        }

        /**
         * This returns the raw flag text, for example "1", while isDefault() gives the boolean
         * reading of the same value.
         */
        public String getIsDefault() {
            return isDefault == null ? "" : isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * There are sixteen writeString calls in the order the Parcel constructor reads them. Null
         * fields are written as null strings and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.userOrgFlag);
            dest.writeString(this.userOrgName);
            dest.writeString(this.userVatNumber);
            dest.writeString(this.userEmail);
            dest.writeString(this.userPhone);
            dest.writeString(this.firstName);
            dest.writeString(this.lastName);
            dest.writeString(this.userAddress);
            dest.writeString(this.userAddressTwo);
            dest.writeString(this.userCity);
            dest.writeString(this.userProvince);
            dest.writeString(this.userCountry);
            dest.writeString(this.userCountryCode);
            dest.writeString(this.userZip);
            dest.writeString(this.isDefault);
        }
    }


}
