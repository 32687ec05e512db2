/*
 * Wraps a WishlistFavoriteBean together with an enable flag. Each constructor stores what
 * favBean.clone() returns, not the argument itself.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

public class CopyWishlistFavoriteBean implements Cloneable {

    private WishlistFavoriteBean favBean;
    private boolean enable;

    public WishlistFavoriteBean getFavBean() {
        return favBean;
    }

    public void setFavBean(WishlistFavoriteBean favBean) {
        this.favBean = favBean;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Object.clone makes a shallow copy: the new wrapper copies enable and shares the same favBean
     * reference. Implementing Cloneable keeps this call from throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * If favBean.clone() throws CloneNotSupportedException, the trace is printed and favBean stays
     * null. A null argument throws NullPointerException.
     */
    public CopyWishlistFavoriteBean(boolean enable, WishlistFavoriteBean favBean) {
        this.enable = enable;
        try {
            this.favBean = (WishlistFavoriteBean) favBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves like the two-argument constructor with enable set to true.
     */
    public CopyWishlistFavoriteBean(WishlistFavoriteBean favBean) {
        this.enable = true;
        try {
            this.favBean = (WishlistFavoriteBean) favBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

}
