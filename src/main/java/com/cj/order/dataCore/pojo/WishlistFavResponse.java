/*
 * Holds the list of wishlist folders from a reply. Gson fills result from either a result or a
 * data key, and the getter may return null.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WishlistFavResponse extends BaseNoResultResponse {

    @SerializedName(value = "result", alternate = "data")
    public List<WishlistFavoriteBean> result;

    public List<WishlistFavoriteBean> getResult() {
        return result;
    }

    public void setResult(List<WishlistFavoriteBean> result) {
        this.result = result;
    }
}
