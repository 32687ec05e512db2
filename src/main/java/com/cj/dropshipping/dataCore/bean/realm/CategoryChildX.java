/*
 * A mid-level category node that Android can pass between components as a Parcelable:
 * writeToParcel flattens it, and the protected constructor, reached through CREATOR, rebuilds it.
 * Its children are CategoryChildrenBean leaves, which are Parcelable themselves and travel inside
 * the same parcel. The fields written and the fields read must stay in the same order, and the
 * expand flag is left out of the parcel.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryChildX implements Parcelable {

    private String id;
    private String name;
    private String nameEn;
    private String nameVal;
    /**
     * Not parceled, so a copy rebuilt from a parcel always starts false.
     */
    private boolean bProductSearchExpend;//商品搜索页是否展开

    private List<CategoryChildrenBean> children;

    public boolean isbProductSearchExpend() {
        return bProductSearchExpend;
    }

    public void setbProductSearchExpend(boolean bProductSearchExpend) {
        this.bProductSearchExpend = bProductSearchExpend;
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


    public List<CategoryChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryChildrenBean> children) {
        this.children = children;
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
        dest.writeString(this.nameVal);
        // Each child goes in through writeList, which records the element's class so that readList
        // can recreate it with the class loader passed on the read side.
        dest.writeList(this.children);
    }

    public CategoryChildX() {
    }

    protected CategoryChildX(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nameEn = in.readString();
        this.nameVal = in.readString();
        // A new list is created before readList fills it, so children is never null on a rebuilt
        // copy.
        this.children = new ArrayList<CategoryChildrenBean>();
        in.readList(this.children, CategoryChildrenBean.class.getClassLoader());
    }

    public static final Creator<CategoryChildX> CREATOR = new Creator<CategoryChildX>() {
        @Override
        public CategoryChildX createFromParcel(Parcel source) {
            return new CategoryChildX(source);
        }

        @Override
        public CategoryChildX[] newArray(int size) {
            return new CategoryChildX[size];
        }
    };
}
