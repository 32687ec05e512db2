/*
 * Models a Payoneer authorization response whose payload carries an auth flag, an account string
 * and a list of balances. Each balance holds an id, an amount and a currency name as strings, plus
 * an int currency type. Both DataBean and BalanceBean are Parcelable. The nested list is written
 * with writeTypedList and rebuilt with createTypedArrayList through the BalanceBean CREATOR. The
 * getters turn a null list or string into an empty value.
 */
package com.cj.payment.dataCore;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletPayoneerAuthResponse extends BaseNoResultResponse{


    /**
     * Gson reads this field from the key "result" or from the alternate key "data", and writes it
     * back under "result". Renaming the field alone does not change either key.
     */
    @SerializedName(value = "result",alternate = "data")
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }



    /**
     * The Parcel constructor is the only constructor declared, so this class has no public
     * no-argument constructor.
     */
    public static class DataBean implements Parcelable {

        private boolean authFlag;
        private List<BalanceBean> balanceList;
        private String account;

        public boolean isAuthFlag() {
            return authFlag;
        }

        public void setAuthFlag(boolean authFlag) {
            this.authFlag = authFlag;
        }

        public List<BalanceBean> getBalanceList() {
            // A null list, which can also come back from a parcel, shows up here as a new empty
            // list that is not kept.
            return balanceList == null ? new ArrayList<>() : balanceList;
        }

        public void setBalanceList(List<BalanceBean> balanceList) {
            this.balanceList = balanceList;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            // A null account reads as an empty string. A caller cannot tell an unset account from
            // one set to "".
            return account == null ? "" : account;
        }

        /**
         * The read order is flag byte, typed list, account string, matching writeToParcel. The
         * flag comes back true for any non-zero byte.
         */
        protected DataBean(Parcel in) {
            authFlag = in.readByte() != 0;
            balanceList = in.createTypedArrayList(BalanceBean.CREATOR);
            account=in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as a single byte, 1 or 0, since this code writes no boolean
            // directly.
            dest.writeByte((byte) (authFlag ? 1 : 0));
            // A null balanceList is written as a null marker, and the constructor then reads it
            // back as null, not as an empty list.
            dest.writeTypedList(balanceList);
            dest.writeString(account);
        }

        /**
         * balanceAmount is kept as a string, so any numeric work on it must first parse it. The
         * getter gives "" when it is unset.
         */
        public static class BalanceBean implements Parcelable {

            private String balanceId;
            private String balanceAmount;
            private String currency;
            private int currencyType;

            /**
             * The read order is id, amount, currency, currencyType. It must match writeToParcel
             * field for field.
             */
            protected BalanceBean(Parcel in) {
                balanceId = in.readString();
                balanceAmount = in.readString();
                currency = in.readString();
                currencyType = in.readInt();
            }

            public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
                @Override
                public BalanceBean createFromParcel(Parcel in) {
                    return new BalanceBean(in);
                }

                @Override
                public BalanceBean[] newArray(int size) {
                    return new BalanceBean[size];
                }
            };

            public String getBalanceId() {
                return balanceId == null ? "" : balanceId;
            }

            public void setBalanceId(String balanceId) {
                this.balanceId = balanceId;
            }

            public String getBalanceAmount() {
                return balanceAmount == null ? "" : balanceAmount;
            }

            public void setBalanceAmount(String balanceAmount) {
                this.balanceAmount = balanceAmount;
            }

            public String getCurrency() {
                return currency == null ? "" : currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public int getCurrencyType() {
                return currencyType;
            }

            public void setCurrencyType(int currencyType) {
                this.currencyType = currencyType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three strings and then one int. The strings may be null, and writeString keeps
                // null across the parcel.
                dest.writeString(balanceId);
                dest.writeString(balanceAmount);
                dest.writeString(currency);
                dest.writeInt(currencyType);
            }
        }
    }
}
