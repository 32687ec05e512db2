/*
 * A leaf category entry that Android can pass as a Parcelable. writeToParcel writes six strings,
 * and the protected constructor, called from CREATOR, reads them back in the same order: id, name,
 * nameEn, skuCode, img, nameVal.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryChildrenBean implements Parcelable {

    private String id;
    private String name;
    private String nameEn;
    /**
     * Has no getter or setter in this class; here it is set only by the parcel constructor and
     * carried along when the object is written again.
     */
    private String skuCode;
    private String img;
    private String nameVal;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public String getNameVal() {
        return nameVal;
    }

    public void setNameVal(String nameVal) {
        this.nameVal = nameVal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nameEn);
        dest.writeString(this.skuCode);
        dest.writeString(this.img);
        dest.writeString(this.nameVal);
    }

    public CategoryChildrenBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping two reads would put one string in the
     * other's field without any error.
     */
    protected CategoryChildrenBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.skuCode = in.readString();
        this.img = in.readString();
        this.nameVal = in.readString();
    }

    /**
     * Lets Parcel and Bundle code build instances and arrays of this type; Android looks this
     * field up by the name CREATOR.
     */
    public static final Creator<CategoryChildrenBean> CREATOR = new Creator<CategoryChildrenBean>() {
        @Override
        public CategoryChildrenBean createFromParcel(Parcel source) {
            return new CategoryChildrenBean(source);
        }

        @Override
        public CategoryChildrenBean[] newArray(int size) {
            return new CategoryChildrenBean[size];
        }
    };
}
