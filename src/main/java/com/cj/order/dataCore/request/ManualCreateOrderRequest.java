/*
 * Models one manually entered order: recipient and address fields, a shipping choice, tax figures,
 * and lists of product lines and logistics entries. When Gson is built to honor @Expose, it sends
 * every plain @Expose field but only reads the fields marked serialize = false. The same object
 * also moves between Android components as a Parcelable: writeToParcel and the Parcel constructor
 * must keep one field order, and CREATOR rebuilds the order together with its nested DateBean and
 * logistics DataBean lists.
 */
package com.cj.order.dataCore.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ManualCreateOrderRequest implements Parcelable {

    /**
     * The tax and service figures are read from JSON but never sent, and writeToParcel skips them,
     * so a copy rebuilt through CREATOR holds 0 in each of them.
     */
    @Expose(serialize = false)
    private double taxAmount;

    @Expose(serialize = false)
    private double dutyTaxes;

    @Expose(serialize = false)
    private double icmsTaxes;

    @Expose(serialize = false)
    private int taxesType;

    @Expose(serialize = false)
    private double serviceAmount;


    public double getIcmsTaxes() {
        return icmsTaxes;
    }

    public void setIcmsTaxes(double icmsTaxes) {
        this.icmsTaxes = icmsTaxes;
    }

    public double getDutyTaxes() {
        return dutyTaxes;
    }

    public void setDutyTaxes(double dutyTaxes) {
        this.dutyTaxes = dutyTaxes;
    }

    public int getTaxesType() {
        return taxesType;
    }

    public void setTaxesType(int taxesType) {
        this.taxesType = taxesType;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    /**
     * One product line of the order, a standard product id and an integer quantity, both sent by
     * Gson and carried through its own Parcel layout.
     */
    public static class DateBean implements Parcelable {

        @Expose
        private String stanProductId;
        @Expose
        private int quantity;

        /**
         * Returns an empty string in place of null, but writeToParcel writes the raw field, so a
         * null id stays null after a round trip.
         */
        public String getStanProductId() {
            return stanProductId == null ? "" : stanProductId;
        }

        public void setStanProductId(String stanProductId) {
            this.stanProductId = stanProductId;
        }

        public DateBean() {
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }


        /**
         * 0 tells Android that this parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The string is written before the int; the Parcel constructor reads them in the same
            // order, and swapping either side would misread the quantity.
            dest.writeString(this.stanProductId);
            dest.writeInt(this.quantity);
        }

        protected DateBean(Parcel in) {
            this.stanProductId = in.readString();
            this.quantity = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each orderProductList entry.
         */
        public static final Creator<DateBean> CREATOR = new Creator<DateBean>() {
            @Override
            public DateBean createFromParcel(Parcel source) {
                return new DateBean(source);
            }

            @Override
            public DateBean[] newArray(int size) {
                return new DateBean[size];
            }
        };
    }

    @Expose
    private String orderNumber;

    /**
     * transfer, transferCode, shippingMethodEnable and shippingMethodCost are only read from
     * responses, so Gson leaves them out of the JSON it writes, while transferAreaId among them is
     * still sent.
     */
    @Expose(serialize = false)
    private String transfer;
    @Expose(serialize = false)
    private String transferCode;
    @Expose
    private int transferAreaId;
    @Expose(serialize = false)
    private int shippingMethodEnable;
    /**
     * Boxed so that an absent cost can stay null; writeToParcel marks that case with a flag byte.
     */
    @Expose(serialize = false)
    private Double shippingMethodCost;
    @Expose
    private String shippingMethod;
    @Expose
    private String customerName;
    @Expose
    private String phone;
    @Expose
    private String country;
    @Expose
    private String countryCode;
    @Expose
    private String city;
    @Expose
    private String province;
    @Expose
    private String shippingAddress;

    @Expose
    private String shippingAddress2;

    @Expose
    private String taxid;
    @Expose
    private String zipCode;
    @Expose
    private String logisticsName;
    @Expose
    private String countyTown;
    @Expose
    private String email;

    @Expose
    private String srcAreaCode;
    @Expose
    private String consigneeId;


    @Expose
    private boolean countLogistics;

    @Expose
    private String iossNumber;
    @Expose
    private int iossType;

    /**
     * Both lists may be null; writeTypedList stores a null list as a marker that
     * createTypedArrayList turns back into null, so a round trip keeps null apart from empty.
     */
    @Expose
    private List<DateBean> orderProductList;
    @Expose
    private List<GetOrderLogisticsTrialResponse.DataBean> logisticsInfos;

    /**
     * Leaves every field at its default: null for references, 0 for numbers and false for
     * countLogistics.
     */
    public ManualCreateOrderRequest() {
    }

    public String getShippingAddress2() {
        return shippingAddress2;
    }

    public void setShippingAddress2(String shippingAddress2) {
        this.shippingAddress2 = shippingAddress2;
    }

    public String getSrcAreaCode() {
        return srcAreaCode;
    }

    public void setSrcAreaCode(String srcAreaCode) {
        this.srcAreaCode = srcAreaCode;
    }

    public String getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }

    public Double getShippingMethodCost() {
        return shippingMethodCost;
    }

    public void setShippingMethodCost(Double shippingMethodCost) {
        this.shippingMethodCost = shippingMethodCost;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getCountyTown() {
        return countyTown;
    }

    public void setCountyTown(String countyTown) {
        this.countyTown = countyTown;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getTransferAreaId() {
        return transferAreaId;
    }

    public void setTransferAreaId(int transferAreaId) {
        this.transferAreaId = transferAreaId;
    }

    public int getShippingMethodEnable() {
        return shippingMethodEnable;
    }

    public void setShippingMethodEnable(int shippingMethodEnable) {
        this.shippingMethodEnable = shippingMethodEnable;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public boolean isCountLogistics() {
        return countLogistics;
    }

    public void setCountLogistics(boolean countLogistics) {
        this.countLogistics = countLogistics;
    }

    public String getTaxid() {
        return taxid;
    }

    public void setTaxid(String taxid) {
        this.taxid = taxid;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getIossNumber() {
        return iossNumber;
    }

    public void setIossNumber(String iossNumber) {
        this.iossNumber = iossNumber;
    }

    public int getIossType() {
        return iossType;
    }

    public void setIossType(int iossType) {
        this.iossType = iossType;
    }

    public List<DateBean> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<DateBean> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public List<GetOrderLogisticsTrialResponse.DataBean> getLogisticsInfos() {
        return logisticsInfos;
    }

    public void setLogisticsInfos(List<GetOrderLogisticsTrialResponse.DataBean> logisticsInfos) {
        this.logisticsInfos = logisticsInfos;
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel's wire layout and must match the Parcel constructor
        // step by step, so a new field has to go in at the same position in both.
        dest.writeString(this.orderNumber);
        dest.writeString(this.transfer);
        dest.writeString(this.transferCode);
        dest.writeInt(this.transferAreaId);
        dest.writeInt(this.shippingMethodEnable);
        // A flag byte comes before the cost: 0 means null with no double after it, 1 means a
        // double follows; a cost of 4.5, for example, is written as byte 1 and then 4.5.
        if (shippingMethodCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.shippingMethodCost);
        }
        dest.writeString(this.shippingMethod);
        dest.writeString(this.customerName);
        dest.writeString(this.phone);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.shippingAddress);
        dest.writeString(this.shippingAddress2);
        dest.writeString(this.taxid);
        dest.writeString(this.zipCode);
        dest.writeString(this.logisticsName);
        dest.writeString(this.countyTown);
        dest.writeString(this.email);
        dest.writeString(this.srcAreaCode);
        dest.writeString(this.consigneeId);
        // The boolean is stored as byte 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.countLogistics ? (byte) 1 : (byte) 0);
        dest.writeString(this.iossNumber);
        dest.writeInt(this.iossType);
        // Each element writes itself through its own writeToParcel, so any change to the DateBean
        // or logistics DataBean layout carries through here.
        dest.writeTypedList(this.orderProductList);
        dest.writeTypedList(this.logisticsInfos);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; the tax and service
     * fields are not read and stay 0.
     */
    protected ManualCreateOrderRequest(Parcel in) {
        this.orderNumber = in.readString();
        this.transfer = in.readString();
        this.transferCode = in.readString();
        this.transferAreaId = in.readInt();
        this.shippingMethodEnable = in.readInt();
        // Reads the null flag first and takes a double only when the flag is nonzero, which keeps
        // every later read aligned.
        if (in.readByte() == 0) {
            shippingMethodCost = null;
        } else {
            shippingMethodCost = in.readDouble();
        }
        this.shippingMethod = in.readString();
        this.customerName = in.readString();
        this.phone = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.shippingAddress = in.readString();
        this.shippingAddress2 = in.readString();
        this.taxid = in.readString();
        this.zipCode = in.readString();
        this.logisticsName = in.readString();
        this.countyTown = in.readString();
        this.email = in.readString();
        this.srcAreaCode = in.readString();
        this.consigneeId = in.readString();
        this.countLogistics = in.readByte() != 0;
        this.iossNumber = in.readString();
        this.iossType = in.readInt();
        // Needs the CREATOR of each element type, so the logistics DataBean must itself be
        // Parcelable.
        this.orderProductList = in.createTypedArrayList(DateBean.CREATOR);
        this.logisticsInfos = in.createTypedArrayList(GetOrderLogisticsTrialResponse.DataBean.CREATOR);
    }

    /**
     * Android uses this to rebuild the request from a Parcel, for example when it travels in a
     * Bundle, and newArray backs typed array creation.
     */
    public static final Creator<ManualCreateOrderRequest> CREATOR = new Creator<ManualCreateOrderRequest>() {
        @Override
        public ManualCreateOrderRequest createFromParcel(Parcel source) {
            return new ManualCreateOrderRequest(source);
        }

        @Override
        public ManualCreateOrderRequest[] newArray(int size) {
            return new ManualCreateOrderRequest[size];
        }
    };
}
