/*
 * Chat group member that can travel as Serializable or as an Android Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances through that constructor. Only img and loginName have setters; every other
 * field comes from a parcel or from direct field filling.
 */
package com.cj.dropshipping.general.service.IM.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MemberParam implements Serializable, Parcelable {
    private int customerType;
    private String employeeId;
    private String id;
    private String img;
    private int isAdmin;
    private String loginName;
    private boolean online;
    private String questionTypeId;
    private String youTubVideo;

    public int getCustomerType() {
        return customerType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isOnline() {
        return online;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getYouTubVideo() {
        return youTubVideo;
    }

    public MemberParam() {
    }

    /**
     * Reads must match writeToParcel field by field. A new field has to go in at the same position
     * in both methods, or every later value is read from the wrong slot.
     */
    protected MemberParam(Parcel in) {
        customerType = in.readInt();
        employeeId = in.readString();
        id = in.readString();
        img = in.readString();
        isAdmin = in.readInt();
        loginName = in.readString();
        // online is written as one byte, 1 or 0, so any non-zero byte reads back as true.
        online = in.readByte() != 0;
        questionTypeId = in.readString();
        youTubVideo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customerType);
        dest.writeString(employeeId);
        dest.writeString(id);
        dest.writeString(img);
        dest.writeInt(isAdmin);
        dest.writeString(loginName);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(questionTypeId);
        dest.writeString(youTubVideo);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<MemberParam> CREATOR = new Creator<MemberParam>() {
        @Override
        public MemberParam createFromParcel(Parcel in) {
            return new MemberParam(in);
        }

        @Override
        public MemberParam[] newArray(int size) {
            // Array form used by Parcelable; its slots start out null.
            return new MemberParam[size];
        }
    };
}
