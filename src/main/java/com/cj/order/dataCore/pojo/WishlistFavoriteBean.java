/*
 * Holds one wishlist folder: its id, owner, name, product count, and creation and update times,
 * plus a display type and a selection flag. Gson fills it from JSON that may use either of two key
 * names for the name and the count. An Android Parcel flattens it through writeToParcel and
 * rebuilds it through the Parcel constructor, so these two must stay in step. compareTo orders
 * folders by creation time, and clone gives a copy whose selection or type can change without
 * touching the original.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *收藏夹的实体类
 */
public class WishlistFavoriteBean implements Parcelable ,Comparable<WishlistFavoriteBean>,Cloneable{

    /**
     * 默认的类型
     */
    public static final int TYPE_DEFAULT = 0x25;
    /**
     * 普通东西的类型
     */
    public static final int TYPE_NORMAL = 0x20C;

    /**
     * 主键id，收藏夹id
     */
    private String id;
    /**
     * 所属用户Id
     */
    private String userId;
    /**
     * 收藏夹名称
     */
    @SerializedName(value = "wishName", alternate = "folderName")
    private String wishName;
    /**
     * 收藏商品总数
     */
    @SerializedName(value = "wishproductSum", alternate = "productQty")
    private int wishproductSum;
    /**
     * 创建时间
     */
    private Long createAt;
    /**
     *更新时间
     */
    private Long updateAt;

    /**
     * Starts as TYPE_NORMAL. Gson uses the no-argument constructor, so a JSON object without a
     * type key keeps this value.
     */
    private int type = TYPE_NORMAL;

    private boolean bSelected = false;
    public WishlistFavoriteBean() {

    }


    public WishlistFavoriteBean(String wishName, int wishproductSum) {
        this.wishName = wishName;
        this.wishproductSum = wishproductSum;
    }

    public WishlistFavoriteBean(String wishName, int wishproductSum, int type) {
        this.wishName = wishName;
        this.wishproductSum = wishproductSum;
        this.type = type;
    }

    /**
     * The long createTime is boxed into createAt, so folders built here never have a null creation
     * time; userId and updateAt stay null.
     */
    public WishlistFavoriteBean(String id, String wishName, int wishproductSum, int type, boolean bSelected, long createTime) {
        this.id = id;
        this.wishName = wishName;
        this.wishproductSum = wishproductSum;
        this.type = type;
        this.bSelected = bSelected;
        this.createAt = createTime;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later read onto the wrong bytes.
     */
    protected WishlistFavoriteBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        wishName = in.readString();
        wishproductSum = in.readInt();
        // A 0 byte marks a null Long, so the long itself is read only when the flag byte is not 0.
        if (in.readByte() == 0) {
            createAt = null;
        } else {
            createAt = in.readLong();
        }
        if (in.readByte() == 0) {
            updateAt = null;
        } else {
            updateAt = in.readLong();
        }
        type = in.readInt();
        bSelected = in.readByte() != 0;
    }

    @Override
    public int compareTo(WishlistFavoriteBean o) {
        // Null creation times count as 0, so they sort before any positive time: null against 5
        // compares 0 with 5 and returns -1. Long.compare avoids the overflow that subtracting two
        // longs could hit.
        return Long.compare(this.createAt == null ? 0 : this.createAt, o.createAt == null ? 0 : o.createAt);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field; the strings and boxed Longs are shared but immutable, so
        // setting a field on the copy leaves the original unchanged.
        return super.clone();
    }

    public static final Creator<WishlistFavoriteBean> CREATOR = new Creator<WishlistFavoriteBean>() {
        @Override
        public WishlistFavoriteBean createFromParcel(Parcel in) {
            return new WishlistFavoriteBean(in);
        }

        @Override
        public WishlistFavoriteBean[] newArray(int size) {
            return new WishlistFavoriteBean[size];
        }
    };

    public String getId() {
        // Null becomes an empty string here, but writeToParcel writes the raw field, so a null id
        // stays null across a parcel.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWishName() {
        return wishName == null ? "" : wishName;
    }

    public void setWishName(String wishName) {
        this.wishName = wishName;
    }

    public int getWishproductSum() {
        return wishproductSum;
    }

    public void setWishproductSum(int wishproductSum) {
        this.wishproductSum = wishproductSum;
    }

    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isbSelected() {
        return bSelected;
    }

    public void setbSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(wishName);
        dest.writeInt(wishproductSum);
        // A 0 or 1 flag byte comes before each nullable Long, so the reader knows whether a long
        // follows.
        if (createAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createAt);
        }
        if (updateAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updateAt);
        }
        dest.writeInt(type);
        // The boolean travels as a byte, and the reader turns any nonzero byte back into true.
        dest.writeByte((byte) (bSelected ? 1 : 0));
    }
}
