/*
 * Lists benefit rates per currency, EUR and USD, each rate being a range from low to hight with a
 * benefits value. BenefitsRate implements Android's Parcelable so it can travel in a Parcel,
 * writing and reading its fields in one fixed order.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletChargeBenefitsRateResponse extends BaseNoResultResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<BenefitsRate> EUR;
        private List<BenefitsRate> USD;

        /**
         * A missing list gives a new empty ArrayList that is not stored, so items added to the
         * returned list are lost and the field stays null; getUSD behaves the same.
         */
        public List<BenefitsRate> getEUR() {
            return null == EUR ? new ArrayList<>() : EUR;
        }

        public void setEUR(List<BenefitsRate> EUR) {
            this.EUR = EUR;
        }

        public List<BenefitsRate> getUSD() {
            return null == USD ? new ArrayList<>() : USD;
        }

        public void setUSD(List<BenefitsRate> USD) {
            this.USD = USD;
        }

    }

    public static class BenefitsRate implements Parcelable {
        /**
         * Boxed, so an absent benefits stays null, unlike low and hight, which default to 0.0.
         */
        private Double benefits;
        private double low;
        private double hight;
        public BenefitsRate() {
        }

        public BenefitsRate(Double benefits, double low, double hight) {
            this.benefits = benefits;
            this.low = low;
            this.hight = hight;
        }

        /**
         * Reads in the same order writeToParcel writes, benefits then low then hight; changing one
         * side without the other shifts every value.
         */
        protected BenefitsRate(Parcel in) {
            // readValue keeps a null benefits null after unparcelling.
            benefits = (Double) in.readValue(Double.class.getClassLoader());
            low = in.readDouble();
            hight = in.readDouble();
        }

        /**
         * Android requires this public static CREATOR field to rebuild instances from a Parcel;
         * newArray only allocates a null-filled array.
         */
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
