/*
 * Holds countryNameList as a single string next to a data list of CountryInfo entries. CountryInfo
 * implements Parcelable so it can be passed through Android Parcels. writeToParcel writes
 * alpha2Code, the bSel flag as a byte and enName, and the Parcel constructor reads them back in
 * the same order. CREATOR lets Android rebuild single entries and arrays. bSel is the only field
 * that can change after construction.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IOSSCountryResponse extends BaseNoResultResponse implements Serializable {
    private String countryNameList;
    private List<IOSSCountryResponse.CountryInfo> data;

    public String getCountryNameList() {
        return countryNameList;
    }

    public List<IOSSCountryResponse.CountryInfo> getData() {
        return data;
    }

    public static class CountryInfo implements Parcelable {
        private String alpha2Code;
        private boolean bSel;
        private String enName;

        /**
         * sel 1 makes a selected entry.
         */
        public CountryInfo(String alpha2Code, String enName, int sel) {
            this.alpha2Code = alpha2Code;
            this.enName = enName;
            // Only exactly 1 selects. For example, sel 0 gives false, and sel 2 gives false too.
            this.bSel = sel == 1;
        }

        /**
         * Reads fields in the order writeToParcel writes them. Adding a field means changing both
         * methods at the same position, or later fields read the wrong data.
         */
        protected CountryInfo(Parcel in) {
            alpha2Code = in.readString();
            // Any non-zero byte reads as true, which matches the 1 or 0 written in writeToParcel.
            bSel = in.readByte() != 0;
            enName = in.readString();
        }

        public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
            @Override
            public CountryInfo createFromParcel(Parcel in) {
                return new CountryInfo(in);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(alpha2Code);
            dest.writeByte((byte) (bSel ? 1 : 0));
            dest.writeString(enName);
        }

        public String getAlpha2Code() {
            return alpha2Code;
        }

        public boolean isbSel() {
            return bSel;
        }

        public void setbSel(boolean bSel) {
            this.bSel = bSel;
        }

        public String getEnName() {
            return enName;
        }
    }
}
