/*
 * Holds a response whose data carries two lists of rate tiers, one under EUR and one under USD.
 * Each tier is a BenefitsRate with a nullable benefits value and low and hight bounds held as
 * doubles. The DataBean getters never hand back null; they give a fresh empty list when a list is
 * missing. BenefitsRate can travel through an Android Parcel, and its Parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.cj.payment.dataCore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletChargeBenefitsRateResponse extends BaseNoResultResponse{

    /**
     * data : {"EUR":[{"benefits":0,"low":1,"hight":1000},{"benefits":0.031,"low":1000,"hight":5000},{"benefits":0.028,"low":5000,"hight":10000},{"benefits":0.026,"low":10000},{"benefits":0.02,"low":50000},{"HKD":1}],"USD":[{"benefits":0,"low":1,"hight":1000},{"benefits":0.031,"low":1000,"hight":5000},{"benefits":0.028,"low":5000,"hight":10000},{"benefits":0.026,"low":10000},{"benefits":0.02,"low":50000},{"HKD":1}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both lists stay null until set. A caller that adds to the list returned for a null field
     * changes only a throwaway copy, so that change is lost on the next get.
     */
    public static class DataBean {
        private List<BenefitsRate> EUR;
        private List<BenefitsRate> USD;

        public List<BenefitsRate> getEUR() {
            // Each call with a null EUR builds a new empty list, so two calls do not return the
            // same object.
            return EUR == null ? new ArrayList<>() : EUR;
        }

        public void setEUR(List<BenefitsRate> EUR) {
            this.EUR = EUR;
        }

        public List<BenefitsRate> getUSD() {
            return USD == null ? new ArrayList<>() : USD;
        }

        public void setUSD(List<BenefitsRate> USD) {
            this.USD = USD;
        }

    }

    /**
     * 汇率档位
     */
    public static class BenefitsRate implements Parcelable {

        /**
         * 汇率
         * */
        private Double benefits;
        /**
         * 档位最低限额
         * */
        private double low;
        /**
         * 档位最高限额
         * */
        private double hight;

        public BenefitsRate() {
        }

        /**
         * benefits is a boxed Double, so a tier may be built with null benefits, while low and
         * hight always hold a number.
         */
        public BenefitsRate(Double benefits, double low, double hight) {
            this.benefits = benefits;
            this.low = low;
            this.hight = hight;
        }

        /**
         * The read order is benefits, low, hight. It must stay in step with writeToParcel, or
         * values land in the wrong fields.
         */
        protected BenefitsRate(Parcel in) {
            // readValue gives back the boxed Double, or null if null was written, so a missing
            // benefits value survives the round trip.
            benefits = (Double) in.readValue(Double.class.getClassLoader());
            low = in.readDouble();
            hight = in.readDouble();
        }

        public static final Creator<BenefitsRate> CREATOR = new Creator<BenefitsRate>() {
            @Override
            public BenefitsRate createFromParcel(Parcel in) {
                return new BenefitsRate(in);
            }

            @Override
            public BenefitsRate[] newArray(int size) {
                return new BenefitsRate[size];
            }
        };

        public Double getBenefits() {
            return benefits;
        }

        public void setBenefits(Double benefits) {
            this.benefits = benefits;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
        }

        public double getHight() {
            return hight;
        }

        public void setHight(double hight) {
            this.hight = hight;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // benefits may be null, so it is written as a value that keeps null.
            dest.writeValue(benefits);
            dest.writeDouble(low);
            dest.writeDouble(hight);
        }
    }
}
