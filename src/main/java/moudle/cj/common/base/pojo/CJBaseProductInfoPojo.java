/*
 * Product base that finds a price among several differently cased JSON fields. getOriginSellPrice
 * picks the list price, and getTrueSellPrice prefers nowPrice, then discountPrice, then a price
 * computed from sellDiscount, before falling back to the same list-price chain.
 */
package moudle.cj.common.base.pojo;

import android.text.TextUtils;

import moudle.cj.common.utils.ProductUtils;

public abstract class CJBaseProductInfoPojo {

    protected String sellPrice;//售卖价格
    protected String sellprice;//售卖价格
    protected String SELLPRICE;//售卖价格
    private String price;//售卖价格的备用字段
    protected String discountPrice;
    protected String nowPrice;
    protected double sellDiscount;
    private int addMarkStatus; // 是否有免邮角标图

    /**
     * Returns the first non-empty value in the order sellprice, sellPrice, SELLPRICE, price, or ""
     * when all four are null or empty.
     */
    public String getOriginSellPrice() {
        if (!TextUtils.isEmpty(sellprice)) {
            return sellprice;
        } else if (!TextUtils.isEmpty(sellPrice)) {
            return sellPrice;
        } else if (!TextUtils.isEmpty(SELLPRICE)) {
            return SELLPRICE;
        } else if (!TextUtils.isEmpty(price)) {
            return price;
        }
        return "";
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getTrueSellPrice() {
        if (!TextUtils.isEmpty(nowPrice)) {
            return nowPrice;
        }
        if (!TextUtils.isEmpty(discountPrice)) {
            return discountPrice;
        }
        // A discount of 0 or 100 counts as none. When this branch runs, nowPrice is already known
        // to be empty, so getSmallPrice gets an empty or null current price. Example: with
        // nowPrice and discountPrice empty, sellDiscount 100 and sellPrice "9.99", the result is
        // "9.99".
        if (sellDiscount != 0 && sellDiscount != 100) {
            return ProductUtils.getSmallPrice(getOriginSellPrice(), getNowPrice(), sellDiscount);
        } else if (!TextUtils.isEmpty(sellprice)) {
            return sellprice;
        } else if (!TextUtils.isEmpty(sellPrice)) {
            return sellPrice;
        } else if (!TextUtils.isEmpty(SELLPRICE)) {
            return SELLPRICE;
        } else if (!TextUtils.isEmpty(price)) {
            return price;
        }
        return "";
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSELLPRICE() {
        return SELLPRICE;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAddMarkStatus() {
        return addMarkStatus;
    }

    public void setAddMarkStatus(int addMarkStatus) {
        this.addMarkStatus = addMarkStatus;
    }

    public double getSellDiscount() {
        return sellDiscount;
    }

    public void setSellDiscount(double sellDiscount) {
        this.sellDiscount = sellDiscount;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public boolean isbShowFreeShippingLogo() {
        // Only the value 1 shows the free-shipping mark; any other value hides it.
        return addMarkStatus == 1;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setSELLPRICE(String SELLPRICE) {
        this.SELLPRICE = SELLPRICE;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
