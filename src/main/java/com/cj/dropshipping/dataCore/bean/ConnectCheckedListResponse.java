/*
 * Response whose result object holds the list of checked pack variants and a maxCount. Each list
 * item can move between Android components through a Parcel as well as by Java serialization, and
 * either way it carries only its packVid.
 */
package com.cj.dropshipping.dataCore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ConnectCheckedListResponse extends BaseNoResultResponse implements Serializable {
    private ConnectCheckedListResponse.ResultBean result;

    public ConnectCheckedListResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> checkedList;
        /**
         * Plain int, so it stays 0 if never filled.
         */
        private int maxCount;

        public ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> getCheckedList() {
            return checkedList;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public static class CheckedListBean implements Serializable, Parcelable {
            private String packVid;

            /**
             * Reads back the one string that writeToParcel wrote; if fields are added, reading and
             * writing must keep the same order.
             */
            protected CheckedListBean(Parcel in) {
                packVid = in.readString();
            }

            /**
             * The Parcelable contract needs this static CREATOR to rebuild single items and arrays
             * from a Parcel.
             */
            public static final Creator<CheckedListBean> CREATOR = new Creator<CheckedListBean>() {
                @Override
                public CheckedListBean createFromParcel(Parcel in) {
                    return new CheckedListBean(in);
                }

                @Override
                public CheckedListBean[] newArray(int size) {
                    return new CheckedListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 marks that no file descriptors are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(packVid);
            }

            public String getPackVid() {
                return packVid;
            }
        }
    }
}
