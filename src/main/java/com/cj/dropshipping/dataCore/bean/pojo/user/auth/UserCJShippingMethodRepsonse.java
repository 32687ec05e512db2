/*
 * Holds a list of shipping options, each with an id, two name strings and a selection flag, and
 * lets each option be passed through an Android Parcel. writeToParcel and the Parcel constructor
 * must write and read the same four values in the same order.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UserCJShippingMethodRepsonse extends BaseNoResultResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String optionId;
        private String optionNameCn;
        private String optionNameEn;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering
         * a field on only one side shifts every later read.
         */
        protected DataBean(Parcel in) {
            optionId = in.readString();
            optionNameCn = in.readString();
            optionNameEn = in.readString();
            // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            bSel = in.readByte() != 0;
        }

        private boolean bSel;

        public boolean isbSel() {
            return bSel;
        }

        public void setbSel(boolean bSel) {
            this.bSel = bSel;
        }

        /**
         * Android uses this static CREATOR to rebuild DataBean objects from a Parcel.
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
         * The getters turn null into "", but writeToParcel writes the raw fields, so a null name
         * is still null after a parcel round trip.
         */
        public String getOptionId() {
            return optionId == null ? "" : optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionNameCn() {
            return optionNameCn == null ? "" : optionNameCn;
        }

        public void setOptionNameCn(String optionNameCn) {
            this.optionNameCn = optionNameCn;
        }

        public String getOptionNameEn() {
            return optionNameEn == null ? "" : optionNameEn;
        }

        public void setOptionNameEn(String optionNameEn) {
            this.optionNameEn = optionNameEn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(optionId);
            dest.writeString(optionNameCn);
            dest.writeString(optionNameEn);
            dest.writeByte((byte) (bSel ? 1 : 0));
        }
    }
}
