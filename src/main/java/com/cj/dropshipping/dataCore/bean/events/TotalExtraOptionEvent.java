/*
 * Holds a brand option list, a selected shop category, a shop type string and an eBay email, each
 * with a getter and setter. The three boolean checks compare shopType against fixed lowercase
 * names, which lets a caller branch on the shop type without repeating string comparisons.
 */
package com.cj.dropshipping.dataCore.bean.events;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TotalExtraOptionEvent {
    /**
     * Starts as an empty list, so getBrandOption returns a non-null list until setBrandOption
     * stores something else, possibly null.
     */
    private List<LazadaInputOptionBean.ResultBean> brandOption = new ArrayList<>();
    private MineShopCategoryBean.ResultBean selectCategory;
    private String shopType;


    public String getEbayEmail() {
        // Turns a missing email into an empty string so callers need not check for null; the field
        // itself still holds null.
        return ebayEmail == null ? "" : ebayEmail;
    }

    public void setEbayEmail(String ebayEmail) {
        this.ebayEmail = ebayEmail;
    }

    private String ebayEmail;

    public boolean bLazada() {
        // Lowercasing an already lowercase literal leaves it unchanged, so the match is exact and
        // case-sensitive. A null shopType gives false, "lazada" gives true and "Lazada" gives
        // false; bShopee and bEbay follow the same rule.
        return null != shopType && TextUtils.equals("lazada".toLowerCase(Locale.ROOT), shopType);
    }
    public boolean bShopee() {
        return null != shopType && TextUtils.equals("shopee".toLowerCase(Locale.ROOT), shopType);
    }
    public boolean bEbay() {
        return null != shopType && TextUtils.equals("ebay".toLowerCase(Locale.ROOT), shopType);
    }
    public List<LazadaInputOptionBean.ResultBean> getBrandOption() {
        return brandOption;
    }

    public void setBrandOption(List<LazadaInputOptionBean.ResultBean> brandOption) {
        this.brandOption = brandOption;
    }

    public MineShopCategoryBean.ResultBean getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(MineShopCategoryBean.ResultBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
