/*
 * Carries the payment data for an order: amounts and balance state, the pay types on offer, and
 * the user's bound cards, all inside one DataBean. DataBean, PayTypeListBean, CountryBean and
 * BindCardBean each implement Parcelable so the whole tree can be written to an Android Parcel and
 * rebuilt. Each type pairs a Parcel constructor with writeToParcel, and the two must handle the
 * same values in the same order. Nested lists are written with writeTypedList and rebuilt through
 * the element type's CREATOR, so one DataBean parcel also carries its pay types, their countries
 * and the cards. getPayTypeList and getCardInfos return an empty list when the field is null, but
 * the other getters return fields exactly as held.
 */
package com.cj.payment.dataCore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Adds a single DataBean payload to BaseNoResultResponse. data stays null until it is set.
 */
public class PayRelatedInfoResponse extends BaseNoResultResponse {

    private DataBean data;

    /**
     * Returns the payload as held, which may be null, so check it before reading DataBean values.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload for one payment. It is Parcelable, and its two lists of nested Parcelable beans are
     * written and read along with it.
     */
    public static class DataBean implements Parcelable {

        /**
         * The amounts are plain doubles, so they follow binary floating-point rules. For example,
         * 0.1 + 0.2 gives 0.30000000000000004, so exact comparisons of sums can fail.
         */
        private double balance;
        private double balanceDeductAmount;
        private int cardPayType;
        /**
         * Backs two getter/setter pairs. isBalanceDeduct/setBalanceDeduct and
         * isIsBalanceDeduct/setIsBalanceDeduct both read and write this one field.
         */
        private boolean isBalanceDeduct;
        private int lastUserPayType;
        private double orderAmount;
        private String orderId;
        private double payAmount;
        private String payId;
        private String returnUrl;
        /**
         * payTypeList and cardInfos may be null. Their getters hide that with an empty list, but
         * the fields themselves stay null.
         */
        private List<PayTypeListBean> payTypeList;
        private List<BindCardBean> cardInfos;
        private String cardId;
        /**
         * createStringArrayList in the Parcel constructor rebuilds this as an ArrayList, which
         * matches the declared type.
         */
        private ArrayList<String> interceptSubOrderList;
        private boolean payType3ds;
        private boolean hasCard;
        private String payTypeListUrl;
        private String organizationName;

        public boolean isHasCard() {
            return hasCard;
        }

        public void setHasCard(boolean hasCard) {
            this.hasCard = hasCard;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public ArrayList<String> getInterceptSubOrderList() {
            return interceptSubOrderList;
        }

        public void setInterceptSubOrderList(ArrayList<String> interceptSubOrderList) {
            this.interceptSubOrderList = interceptSubOrderList;
        }

        public boolean isPayType3ds() {
            return payType3ds;
        }

        public void setPayType3ds(boolean payType3ds) {
            this.payType3ds = payType3ds;
        }

        /**
         * Rebuilds a DataBean from a Parcel. The reads follow writeToParcel step for step, not the
         * order the fields are declared in. For example, the three booleans come right after
         * cardPayType, then lastUserPayType. Reading one value out of place shifts every later
         * read and corrupts the rest of the object.
         */
        protected DataBean(Parcel in) {
            balance = in.readDouble();
            balanceDeductAmount = in.readDouble();
            cardPayType = in.readInt();
            // Booleans travel as one byte each, 1 for true and 0 for false. Any non-zero byte
            // reads back as true.
            isBalanceDeduct = in.readByte() != 0;
            payType3ds = in.readByte() != 0;
            hasCard = in.readByte() != 0;
            lastUserPayType = in.readInt();
            orderAmount = in.readDouble();
            orderId = in.readString();
            payAmount = in.readDouble();
            payId = in.readString();
            returnUrl = in.readString();
            payTypeListUrl = in.readString();
            // A list written from null comes back null, and an empty list comes back empty. Each
            // element is rebuilt through PayTypeListBean.CREATOR, which calls that bean's own
            // Parcel constructor.
            payTypeList = in.createTypedArrayList(PayTypeListBean.CREATOR);
            // Rebuilt the same way as payTypeList, but through BindCardBean.CREATOR. A card list
            // written from null stays null here.
            cardInfos = in.createTypedArrayList(BindCardBean.CREATOR);
            cardId = in.readString();
            organizationName = in.readString();
            // This is the last value in the parcel. Anything new added to writeToParcel must be
            // read here at the same position.
            interceptSubOrderList = in.createStringArrayList();
        }

        /**
         * Parcelable requires a public static CREATOR. The framework uses it to rebuild DataBean
         * instances and arrays of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the caller then fills.
                return new DataBean[size];
            }
        };

        public String getPayTypeListUrl() {
            return payTypeListUrl;
        }

        public void setPayTypeListUrl(String payTypeListUrl) {
            this.payTypeListUrl = payTypeListUrl;
        }

        public List<BindCardBean> getCardInfos() {
            // Returns a fresh empty ArrayList when cardInfos is null, so the result is never null.
            // Items added to that empty list are not kept in the bean; use setCardInfos to store a
            // list.
            return cardInfos == null ? new ArrayList<>() : cardInfos;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        /**
         * Reads the same field as isIsBalanceDeduct, so either getter can be used.
         */
        public boolean isBalanceDeduct() {
            return isBalanceDeduct;
        }

        /**
         * Writes the same field as setIsBalanceDeduct, and the last call of either one wins.
         */
        public void setBalanceDeduct(boolean balanceDeduct) {
            isBalanceDeduct = balanceDeduct;
        }

        public void setCardInfos(List<BindCardBean> cardInfos) {
            this.cardInfos = cardInfos;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getBalanceDeductAmount() {
            return balanceDeductAmount;
        }

        public void setBalanceDeductAmount(double balanceDeductAmount) {this.balanceDeductAmount = balanceDeductAmount;}

        public int getCardPayType() {
            return cardPayType;
        }

        public void setCardPayType(int cardPayType) {
            this.cardPayType = cardPayType;
        }

        /**
         * Duplicate accessor for isBalanceDeduct, kept in step with isBalanceDeduct() because both
         * read one field.
         */
        public boolean isIsBalanceDeduct() {
            return isBalanceDeduct;
        }

        public void setIsBalanceDeduct(boolean isBalanceDeduct) {
            this.isBalanceDeduct = isBalanceDeduct;
        }

        public int getLastUserPayType() {
            return lastUserPayType;
        }

        public void setLastUserPayType(int lastUserPayType) {
            this.lastUserPayType = lastUserPayType;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public List<PayTypeListBean> getPayTypeList() {
            // Follows the same null rule as getCardInfos: a new empty list is made on each call
            // and never stored.
            return payTypeList == null ? new ArrayList<>() : payTypeList;
        }

        public void setPayTypeList(List<PayTypeListBean> payTypeList) {this.payTypeList = payTypeList;}

        @Override
        public int describeContents() {
            // 0 means none of the parcelled values are file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(balance);
            dest.writeDouble(balanceDeductAmount);
            dest.writeInt(cardPayType);
            // Each boolean becomes byte 1 or 0, so the constructor's != 0 test restores it.
            dest.writeByte((byte) (isBalanceDeduct ? 1 : 0));
            dest.writeByte((byte) (payType3ds ? 1 : 0));
            dest.writeByte((byte) (hasCard ? 1 : 0));
            dest.writeInt(lastUserPayType);
            dest.writeDouble(orderAmount);
            dest.writeString(orderId);
            dest.writeDouble(payAmount);
            dest.writeString(payId);
            dest.writeString(returnUrl);
            dest.writeString(payTypeListUrl);
            // writeTypedList writes a count (-1 for a null list) and then each element's own
            // writeToParcel. The element type must match the CREATOR used on the read side.
            dest.writeTypedList(payTypeList);
            dest.writeTypedList(cardInfos);
            dest.writeString(cardId);
            dest.writeString(organizationName);
            // The string list goes last, which matches createStringArrayList at the end of the
            // constructor.
            dest.writeStringList(interceptSubOrderList);
        }

        /**
         * One selectable pay type: display text and icons, an int payType and sort value, the
         * selection and last-used flags, and a list of CountryBean entries.
         */
        public static class PayTypeListBean implements Parcelable {

            private String icon;
            private String largeIcon;
            private String payDesc;
            private int payType;
            private int sort;
            private boolean lastUserPayFlag;//上次使用的支付方式
            private boolean isSelect;//是否选中
            private boolean lastOrderPay;
            private boolean cardPayFlag;
            private boolean oceanCardBindFlag;
            private String paymentSolution;
            /**
             * isDeduct, payType3ds and isUsed are neither written to nor read from a Parcel. A
             * copy rebuilt from a Parcel therefore has all three false, whatever the source held.
             */
            private boolean isDeduct;//是否已扣减过余额
            private boolean payType3ds;
            private boolean isFillCvv;
            private boolean isUsed;
            /**
             * Written with writeTypedList and rebuilt through CountryBean.CREATOR. A null list
             * comes back null after a parcel round trip.
             */
            private List<CountryBean> countryList;

            public boolean isUsed() {
                return isUsed;
            }

            public void setUsed(boolean used) {
                isUsed = used;
            }

            /**
             * Returns the field as held, so unlike DataBean.getPayTypeList this can return null.
             */
            public List<CountryBean> getCountryList() {
                return countryList;
            }

            public void setCountryList(List<CountryBean> countryList) {
                this.countryList = countryList;
            }

            public boolean isFillCvv() {
                return isFillCvv;
            }

            public void setFillCvv(boolean fillCvv) {
                isFillCvv = fillCvv;
            }

            public boolean isOceanCardBindFlag() {
                return oceanCardBindFlag;
            }

            public void setOceanCardBindFlag(boolean oceanCardBindFlag) {
                this.oceanCardBindFlag = oceanCardBindFlag;
            }

            public String getPaymentSolution() {
                return paymentSolution;
            }

            public void setPaymentSolution(String paymentSolution) {
                this.paymentSolution = paymentSolution;
            }

            public boolean isDeduct() {
                return isDeduct;
            }

            public boolean isPayType3ds() {
                return payType3ds;
            }

            public void setPayType3ds(boolean payType3ds) {
                this.payType3ds = payType3ds;
            }

            public void setDeduct(boolean deduct) {
                isDeduct = deduct;
            }


            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Reads 13 values in the order writeToParcel writes them. It starts with cardPayFlag
             * even though that is not the first declared field.
             */
            protected PayTypeListBean(Parcel in) {
                cardPayFlag = in.readByte() != 0;
                icon = in.readString();
                largeIcon = in.readString();
                lastOrderPay = in.readByte() != 0;
                lastUserPayFlag = in.readByte() != 0;
                oceanCardBindFlag = in.readByte() != 0;
                paymentSolution = in.readString();
                isSelect = in.readByte() != 0;
                payDesc = in.readString();
                payType = in.readInt();
                sort = in.readInt();
                isFillCvv = in.readByte() != 0;
                // The nested countries come last. Each one is rebuilt by CountryBean's constructor
                // reading country and then countryCode.
                countryList = in.createTypedArrayList(CountryBean.CREATOR);
            }

            /**
             * DataBean's createTypedArrayList uses this to rebuild each pay type in payTypeList.
             */
            public static final Creator<PayTypeListBean> CREATOR = new Creator<PayTypeListBean>() {
                @Override
                public PayTypeListBean createFromParcel(Parcel in) {
                    return new PayTypeListBean(in);
                }

                @Override
                public PayTypeListBean[] newArray(int size) {
                    return new PayTypeListBean[size];
                }
            };

            public boolean isCardPayFlag() {
                return cardPayFlag;
            }

            public void setCardPayFlag(boolean cardPayFlag) {
                this.cardPayFlag = cardPayFlag;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLargeIcon() {
                return largeIcon;
            }

            public void setLargeIcon(String largeIcon) {
                this.largeIcon = largeIcon;
            }

            public boolean isLastOrderPay() {
                return lastOrderPay;
            }

            public void setLastOrderPay(boolean lastOrderPay) {
                this.lastOrderPay = lastOrderPay;
            }

            public boolean isLastUserPayFlag() {
                return lastUserPayFlag;
            }

            public void setLastUserPayFlag(boolean lastUserPayFlag) {
                this.lastUserPayFlag = lastUserPayFlag;
            }

            public String getPayDesc() {
                return payDesc;
            }

            public void setPayDesc(String payDesc) {
                this.payDesc = payDesc;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (cardPayFlag ? 1 : 0));
                dest.writeString(icon);
                dest.writeString(largeIcon);
                dest.writeByte((byte) (lastOrderPay ? 1 : 0));
                dest.writeByte((byte) (lastUserPayFlag ? 1 : 0));
                dest.writeByte((byte) (oceanCardBindFlag ? 1 : 0));
                dest.writeString(paymentSolution);
                dest.writeByte((byte) (isSelect ? 1 : 0));
                dest.writeString(payDesc);
                dest.writeInt(payType);
                dest.writeInt(sort);
                dest.writeByte((byte) (isFillCvv ? 1 : 0));
                // Writes the nested countries last. A null countryList is recorded as null and
                // read back as null.
                dest.writeTypedList(countryList);
            }

            /**
             * A country name and code pair held by a pay type. It is parcelled as two strings,
             * country first.
             */
            public static class CountryBean implements Parcelable {

                private String country;
                private String countryCode;

                /**
                 * Reads country and then countryCode, the order writeToParcel uses.
                 */
                protected CountryBean(Parcel in) {
                    country = in.readString();
                    countryCode = in.readString();
                }

                /**
                 * PayTypeListBean's constructor uses this to rebuild each entry of countryList.
                 */
                public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
                    @Override
                    public CountryBean createFromParcel(Parcel in) {
                        return new CountryBean(in);
                    }

                    @Override
                    public CountryBean[] newArray(int size) {
                        return new CountryBean[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(country);
                    dest.writeString(countryCode);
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

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * One bound card: its card text, scheme and logo, country code, id, pay count and pay
         * type, plus 3DS, CVV and switch-state flags.
         */
        public static class BindCardBean implements Parcelable {

            private boolean isOftenUse;//是否是最常用卡
            private String card;
            private boolean payType3ds;
            private boolean switchCardPayType3ds;//卡被切换后
            private boolean oceanCardBindFlag;
            private String paymentSolution;
            /**
             * isFillCvv is neither written to nor read from a Parcel, so a copy rebuilt from a
             * Parcel has it false.
             */
            private boolean isFillCvv;//是否填写cvv
            private String cardScheme;
            private String cardSchemeLogo;
            private String countryCode;
            private String id;
            /**
             * payCount and payType are Strings here, unlike the int payType in PayTypeListBean.
             * Compare them as text or parse them first.
             */
            private String payCount;
            private String payType;
            private String switchCardPayType;//卡修改后保存的上次支付方式

            public boolean isFillCvv() {
                return isFillCvv;
            }

            public void setFillCvv(boolean fillCvv) {
                isFillCvv = fillCvv;
            }

            public String getPaymentSolution() {
                return paymentSolution;
            }

            public void setPaymentSolution(String paymentSolution) {
                this.paymentSolution = paymentSolution;
            }

            public boolean isOceanCardBindFlag() {
                return oceanCardBindFlag;
            }

            public void setOceanCardBindFlag(boolean oceanCardBindFlag) {
                this.oceanCardBindFlag = oceanCardBindFlag;
            }

            public boolean isSwitchCardPayType3ds() {
                return switchCardPayType3ds;
            }

            public void setSwitchCardPayType3ds(boolean switchCardPayType3ds) {
                this.switchCardPayType3ds = switchCardPayType3ds;
            }

            public boolean isPayType3ds() {
                return payType3ds;
            }

            public void setPayType3ds(boolean payType3ds) {
                this.payType3ds = payType3ds;
            }


            public boolean isOftenUse() {
                return isOftenUse;
            }

            public void setOftenUse(boolean oftenUse) {
                isOftenUse = oftenUse;
            }

            /**
             * Reads the eight strings first, then the four flags, then paymentSolution, for 13
             * values in all. This is the order writeToParcel uses.
             */
            protected BindCardBean(Parcel in) {
                card = in.readString();
                cardScheme = in.readString();
                cardSchemeLogo = in.readString();
                countryCode = in.readString();
                id = in.readString();
                payCount = in.readString();
                payType = in.readString();
                switchCardPayType = in.readString();
                isOftenUse = in.readByte() != 0;
                payType3ds = in.readByte() != 0;
                switchCardPayType3ds = in.readByte() != 0;
                oceanCardBindFlag = in.readByte() != 0;
                paymentSolution = in.readString();
            }

            /**
             * DataBean uses this when it rebuilds cardInfos from a Parcel.
             */
            public static final Creator<BindCardBean> CREATOR = new Creator<BindCardBean>() {
                @Override
                public BindCardBean createFromParcel(Parcel in) {
                    return new BindCardBean(in);
                }

                @Override
                public BindCardBean[] newArray(int size) {
                    return new BindCardBean[size];
                }
            };

            public String getSwitchCardPayType() {
                return switchCardPayType;
            }

            public void setSwitchCardPayType(String switchCardPayType) {
                this.switchCardPayType = switchCardPayType;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public String getCardScheme() {
                return cardScheme;
            }

            public void setCardScheme(String cardScheme) {
                this.cardScheme = cardScheme;
            }

            public String getCardSchemeLogo() {
                return cardSchemeLogo;
            }

            public void setCardSchemeLogo(String cardSchemeLogo) {
                this.cardSchemeLogo = cardSchemeLogo;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(card);
                dest.writeString(cardScheme);
                dest.writeString(cardSchemeLogo);
                dest.writeString(countryCode);
                dest.writeString(id);
                dest.writeString(payCount);
                dest.writeString(payType);
                dest.writeString(switchCardPayType);
                dest.writeByte((byte) (isOftenUse ? 1 : 0));
                dest.writeByte((byte) (payType3ds ? 1 : 0));
                dest.writeByte((byte) (switchCardPayType3ds ? 1 : 0));
                dest.writeByte((byte) (oceanCardBindFlag ? 1 : 0));
                dest.writeString(paymentSolution);
            }
        }
    }
}
