/*
 * A top-level category node holding a children list of CategoryChildX, which in turn hold
 * CategoryChildrenBean leaves, so parceling one node writes the whole three-level tree. Besides
 * the server fields it keeps local state: two int ids for local icons and a selection flag. Only
 * id, name, nameEn and children survive a parcel round trip; nameVal, the icon ids and bSelect
 * come back as null, 0 and false.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryResultRealmBean implements Parcelable {

    private String id;
    private String name;
    private String nameEn;
    private String nameVal;
    private int localImageResourceId;//本地保存的Icon
    private int localGrayImageResourceId;//本地保存的Icon（灰色）
    private boolean bSelect;//是否选择
    private List<CategoryChildX> children;

    public boolean isbSelect() {
        return bSelect;
    }

    public void setbSelect(boolean bSelect) {
        this.bSelect = bSelect;
    }

    public int getLocalImageResourceId() {
        return localImageResourceId;
    }

    public void setLocalImageResourceId(int localImageResourceId) {
        this.localImageResourceId = localImageResourceId;
    }

    public int getLocalGrayImageResourceId() {
        return localGrayImageResourceId;
    }

    public void setLocalGrayImageResourceId(int localGrayImageResourceId) {
        this.localGrayImageResourceId = localGrayImageResourceId;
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
        // Falls back to name when nameEn is null or empty and name is not; for example, nameEn ""
        // and name "Toys" give "Toys". If both are empty, nameEn itself comes back, which may be
        // null.
        if(TextUtils.isEmpty(nameEn) && !TextUtils.isEmpty(name)){
            return name;
        }
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameVal() {
        return nameVal;
    }

    public void setNameVal(String nameVal) {
        this.nameVal = nameVal;
    }

    public List<CategoryChildX> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryChildX> children) {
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
        // Writes the raw nameEn field, not getNameEn(), so the fallback is worked out again after
        // unparceling rather than stored.
        dest.writeString(this.nameEn);
        dest.writeList(this.children);
    }

    public CategoryResultRealmBean() {
    }

    protected CategoryResultRealmBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.nameEn = in.readString();
        // A fresh list is created before readList, so children is never null on a rebuilt node.
        this.children = new ArrayList<CategoryChildX>();
        in.readList(this.children, CategoryChildX.class.getClassLoader());
    }

    public static final Creator<CategoryResultRealmBean> CREATOR = new Creator<CategoryResultRealmBean>() {
        @Override
        public CategoryResultRealmBean createFromParcel(Parcel source) {
            return new CategoryResultRealmBean(source);
        }

        @Override
        public CategoryResultRealmBean[] newArray(int size) {
            return new CategoryResultRealmBean[size];
        }
    };
}
