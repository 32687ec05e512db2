/*
 * Holds the shipping options returned by a logistics trial request, each a DataBean with
 * identifiers, postage, tax and fee amounts, recommendation sort values and rule lists. DataBean
 * is filled by Gson from JSON, with alternate keys accepted for several fields, and can be passed
 * between Android components as a Parcelable. The constructor that takes a Parcel must read values
 * in exactly the order writeToParcel writes them. A few getters derive values instead of returning
 * fields: postage falls back to price, must-input types are rebuilt from the rule tips, and the
 * display name is looked up through SPHelper.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;

public class GetOrderLogisticsTrialResponse extends BaseNoResultResponse {

    /**
     * Stored as given, so getData returns null when the response carries no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not every field is parceled: stopWordList, allRuleTipList, ruleTipList, allStopWordList,
     * postageDiscountPrice and aBooleanExpand are never written. A copy rebuilt from a Parcel
     * therefore has them at null, 0 or false.
     */
    public static class DataBean implements Parcelable {
        @Expose
        private String id;
        @Expose
        private String channelId;
        @Expose
        private boolean cast;
        @Expose
        private double basePostage;
        @Expose
        private double postage;//最终运费
        @Expose
        private double price;
        @Expose
        private int taxesType;// ioss关税类型
        @Expose
        private double iossAmount;// ioss税费金额
        @Expose
        private double iossTaxes;// ioss进口关税
        @Expose
        private double iossTaxHandlingFee;// ioss金额手续费
        @Expose
        private double icmsTaxes;// 其他税费
        @Expose
        private double dutyTaxes;// 其他税费
        @Expose
        private int taxesFlag;   //订单类型(1:ioss订单类型，2:cpick包税，3:cpick非包税订单)
        private boolean aBooleanExpand;
        /**
         * Gson reads either remoteAmount or remoteFee from the JSON into this field and writes it
         * back under remoteAmount.
         */
        @SerializedName(value = "remoteAmount", alternate = {"remoteFee"})
        @Expose
        private double remoteAmount;

        @Expose
        private double serviceAmount;
        /**
         * 是否支持欧盟国家
         */
        @Expose
        private boolean euCountries;
        @Expose
        private List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> stopWordList;
        /**
         * Read from either arrivalTime or aging, and written as arrivalTime.
         */
        @SerializedName(value = "arrivalTime", alternate = {"aging"})
        @Expose
        private String arrivalTime;
        /**
         * Read from either logisticsName or logisticName, and written as logisticsName.
         */
        @SerializedName(value = "logisticsName", alternate = {"logisticName"})
        @Expose
        private String logisticsName;
        @Expose
        private boolean availableTrackingInfo;
        /**
         * Boxed so that an absent key stays null, which is kept apart from false both here and in
         * the three-state parcel byte.
         */
        @SerializedName(value = "checkCJIossSuccess", alternate = {"checkIossSuccess"})
        @Expose
        private Boolean checkCJIossSuccess;//是否开通了IOSS
        @Expose
        private List<String> mustInputs;
        @Expose
        private List<String> logisticsRemarkList;
        @Expose
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList;
        @Expose
        private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList;
        @Expose
        private List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> allStopWordList;
        @Expose
        private double postageDiscountPrice;
        @Expose
        private String logisticId;

        //推荐的三个参数
        @Expose
        private Integer pricePrioritySort;//低价sort，为空不是
        @Expose
        private Integer timePrioritySort;//快速送达sort，为空不是
        @Expose
        private Integer compositeRecommendSort;//推荐排序sort值，为空不是


        public Integer getPricePrioritySort() {
            return pricePrioritySort;
        }

        /**
         * True only when none of the three recommendation sort values is set. A value of 0 still
         * counts as set, because the check is on null and not on the number.
         */
        public boolean isDefaultMethod() {
            return pricePrioritySort == null && timePrioritySort == null && compositeRecommendSort == null;
        }

        public void setPricePrioritySort(Integer pricePrioritySort) {
            this.pricePrioritySort = pricePrioritySort;
        }

        public Integer getTimePrioritySort() {
            return timePrioritySort;
        }

        public void setTimePrioritySort(Integer timePrioritySort) {
            this.timePrioritySort = timePrioritySort;
        }

        public Integer getCompositeRecommendSort() {
            return compositeRecommendSort;
        }

        public void setCompositeRecommendSort(Integer compositeRecommendSort) {
            this.compositeRecommendSort = compositeRecommendSort;
        }

        public double getPostageDiscountPrice() {
            return postageDiscountPrice;
        }

        public void setPostageDiscountPrice(double postageDiscountPrice) {
            this.postageDiscountPrice = postageDiscountPrice;
        }

        public int getTaxesFlag() {
            return taxesFlag;
        }

        public void setTaxesFlag(int taxesFlag) {
            this.taxesFlag = taxesFlag;
        }

        public boolean isaBooleanExpand() {
            return aBooleanExpand;
        }

        public void setaBooleanExpand(boolean aBooleanExpand) {
            this.aBooleanExpand = aBooleanExpand;
        }

        public List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> getStopWordList() {
            return stopWordList;
        }

        public void setStopWordList(List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> stopWordList) {
            this.stopWordList = stopWordList;
        }

        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getAllRuleTipList() {
            return allRuleTipList;
        }

        public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getRuleTipList() {
            return ruleTipList;
        }

        public void setRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList) {
            this.ruleTipList = ruleTipList;
        }

        public List<String> getLogisticsRemarkList() {
            return logisticsRemarkList;
        }

        public void setLogisticsRemarkList(List<String> logisticsRemarkList) {
            this.logisticsRemarkList = logisticsRemarkList;
        }

        public int getTaxesType() {
            return taxesType;
        }

        public void setTaxesType(int taxesType) {
            this.taxesType = taxesType;
        }

        public double getIossAmount() {
            return iossAmount;
        }

        public void setIossAmount(double iossAmount) {
            this.iossAmount = iossAmount;
        }

        public double getIossTaxes() {
            return iossTaxes;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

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

        public double getRemoteAmount() {
            return remoteAmount;
        }

        public void setRemoteAmount(double remoteAmount) {
            this.remoteAmount = remoteAmount;
        }

        public double getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(double serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        public boolean isAvailableTrackingInfo() {
            return availableTrackingInfo;
        }

        public void setAvailableTrackingInfo(boolean availableTrackingInfo) {
            this.availableTrackingInfo = availableTrackingInfo;
        }

        public String getLogisticId() {
            return logisticId;
        }

        public void setLogisticId(String logisticId) {
            this.logisticId = logisticId;
        }

        public void setAllRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList) {
            this.allRuleTipList = allRuleTipList;
        }

        public List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> getAllStopWordList() {
            return allStopWordList;
        }

        public void setAllStopWordList(List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> allStopWordList) {
            this.allStopWordList = allStopWordList;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public boolean isCast() {
            return cast;
        }

        public void setCast(boolean cast) {
            this.cast = cast;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        /**
         * Passes the raw logisticsName to SPHelper's getShowMethodName and returns that result,
         * without storing anything on the bean.
         */
        public String getLogisticsNameShow() {
            return SPHelper.getSpHelper().getShowMethodName(logisticsName);
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        /**
         * Falls back to price only when postage is exactly 0 and price is positive. For example,
         * postage 0 with price 12.5 gives 12.5, postage 0 with price 0 gives 0, and postage 3 with
         * price 12.5 gives 3.
         */
        public double getPostage() {
            return (postage == 0 && price > 0) ? price : postage;
        }

        public double getBasePostage() {
            return basePostage;
        }

        public void setBasePostage(double basePostage) {
            this.basePostage = basePostage;
        }

        /**
         * Stores the raw value. Because getPostage substitutes price for 0, setting 0 here still
         * makes the getter return price while price is positive.
         */
        public void setPostage(double postage) {
            this.postage = postage;
        }

        public boolean isEuCountries() {
            return euCountries;
        }

        public void setEuCountries(boolean euCountries) {
            this.euCountries = euCountries;
        }

        public Boolean isCheckCJIossSuccess() {
            return checkCJIossSuccess;
        }

        public void setCheckCJIossSuccess(Boolean checkCJIossSuccess) {
            this.checkCJIossSuccess = checkCJIossSuccess;
        }

        /**
         * Never returns null. When the field is null, a fresh empty list is returned but not
         * stored, so items added to it are lost.
         */
        public List<String> getMustInputs() {
            return mustInputs == null ? new ArrayList<>() : mustInputs;
        }

        /**
         * Ignores the mustInputs field and rebuilds the list from allRuleTipList. Each non-null
         * tip whose interceptType is 0 adds its type, except a houseNumber tip whose
         * expressionExtend has a non-empty address1, which is skipped. For example, the tips
         * (houseNumber, 0, address1 set), (zip, 0) and (phone, 1) give [zip]. Duplicate types are
         * kept, and a new list is built on every call.
         */
        public List<String> getMustInputsReal() {
            // This local list shadows the field of the same name, so the stored mustInputs is
            // never read or changed here.
            List<String> mustInputs = new ArrayList<>();
            if (!CommonUtils.listIsEmpty(allRuleTipList)) {
                for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : allRuleTipList) {
                    if (ruleTip != null && ruleTip.getInterceptType() == 0) {
                        if (TextUtils.equals("houseNumber", ruleTip.getType()) && (ruleTip.getExpressionExtend() != null && !TextUtils.isEmpty(ruleTip.getExpressionExtend().getAddress1()))) {
                            continue;
                        }
                        mustInputs.add(ruleTip.getType());
                    }
                }
            }

            return mustInputs;
        }

        public void setMustInputs(List<String> mustInputs) {
            this.mustInputs = mustInputs;
        }

        public DataBean() {
        }

        /**
         * Android looks up this static field to rebuild instances from a Parcel. newArray returns
         * an array of the given size whose slots are all null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Reads in the same sequence writeToParcel writes, including arrivalTime in both the
         * second and seventh slots, so the second read replaces the first with the same value.
         * Adding or reordering a field means changing both methods together, or every later value
         * is read from the wrong bytes.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            arrivalTime = in.readString();
            channelId = in.readString();
            logisticId = in.readString();
            cast = in.readByte() != 0;
            logisticsName = in.readString();
            arrivalTime = in.readString();
            postage = in.readDouble();
            basePostage = in.readDouble();
            price = in.readDouble();
            taxesType = in.readInt();
            taxesFlag = in.readInt();
            iossAmount = in.readDouble();
            iossTaxes = in.readDouble();
            iossTaxHandlingFee = in.readDouble();
            icmsTaxes = in.readDouble();
            dutyTaxes = in.readDouble();
            remoteAmount = in.readDouble();
            serviceAmount = in.readDouble();
            euCountries = in.readByte() != 0;
            availableTrackingInfo = in.readByte() != 0;
            byte tmpCheckCJIossSuccess = in.readByte();
            // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value (2 as
            // written) gives false.
            checkCJIossSuccess = tmpCheckCJIossSuccess == 0 ? null : tmpCheckCJIossSuccess == 1;
            // A list written as null comes back as null, so the null check in getMustInputs still
            // matters after unparceling.
            mustInputs = in.createStringArrayList();
            logisticsRemarkList = in.createStringArrayList();
            // Each nullable sort value is preceded by a presence byte: 0 means null with no int
            // following, and any other value means an int follows. For example, pricePrioritySort
            // 3 is stored as byte 1 and then int 3.
            if (in.readByte() == 0) {
                pricePrioritySort = null;
            } else {
                pricePrioritySort = in.readInt();
            }
            if (in.readByte() == 0) {
                timePrioritySort = null;
            } else {
                timePrioritySort = in.readInt();
            }
            if (in.readByte() == 0) {
                compositeRecommendSort = null;
            } else {
                compositeRecommendSort = in.readInt();
            }

        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(arrivalTime);
            dest.writeString(channelId);
            dest.writeString(logisticId);
            dest.writeByte((byte) (cast ? 1 : 0));
            dest.writeString(logisticsName);
            dest.writeString(arrivalTime);
            dest.writeDouble(postage);
            dest.writeDouble(basePostage);
            dest.writeDouble(price);
            dest.writeInt(taxesType);
            dest.writeInt(taxesFlag);
            dest.writeDouble(iossAmount);
            dest.writeDouble(iossTaxes);
            dest.writeDouble(iossTaxHandlingFee);
            dest.writeDouble(icmsTaxes);
            dest.writeDouble(dutyTaxes);
            dest.writeDouble(remoteAmount);
            dest.writeDouble(serviceAmount);
            dest.writeByte((byte) (euCountries ? 1 : 0));
            dest.writeByte((byte) (availableTrackingInfo ? 1 : 0));
            // The nested ternary maps null to 0, true to 1 and false to 2, which matches the
            // decoding in the Parcel constructor.
            dest.writeByte((byte) (checkCJIossSuccess == null ? 0 : checkCJIossSuccess ? 1 : 2));
            dest.writeStringList(mustInputs);
            dest.writeStringList(logisticsRemarkList);
            if (pricePrioritySort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(pricePrioritySort);
            }
            if (timePrioritySort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(timePrioritySort);
            }
            if (compositeRecommendSort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(compositeRecommendSort);
            }

        }

        @Override
        public String toString() {
            // Returns the raw logisticsName, which may be null, rather than the display name from
            // getLogisticsNameShow.
            return logisticsName;
        }
    }
}
