/*
 * Holds one wholesale price tier: order-quantity bounds, current and original price ranges, and a
 * whole price with an optional discount. The getters turn these into display values and strings
 * such as "MOQ ≥ 10" or a "$min-max" range. Equality looks only at the two quantity bounds, so
 * tiers compare and hash by quantity range regardless of price.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.Objects;

import moudle.cj.common.utils.MathUtils;

public class ProductMultiPriceBean {
    private int minimumOrderQuantity;
    private int maximumOrderQuantity;

    private double minPrice;
    private double maxPrice;
    private double wholePrice;
    private double minPriceOri;
    private double maxPriceOri;
    private double wholeDiscountPrice;

    public double getMinPriceOri() {
        return minPriceOri;
    }

    public void setMinPriceOri(double minPriceOri) {
        this.minPriceOri = minPriceOri;
    }

    public double getMaxPriceOri() {
        return maxPriceOri;
    }

    public void setMaxPriceOri(double maxPriceOri) {
        this.maxPriceOri = maxPriceOri;
    }

    public double getWholeDiscountPrice() {
        return wholeDiscountPrice;
    }

    public void setWholeDiscountPrice(double wholeDiscountPrice) {
        this.wholeDiscountPrice = wholeDiscountPrice;
    }


    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(int minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public int getMaximumOrderQuantity() {
        return maximumOrderQuantity;
    }

    public void setMaximumOrderQuantity(int maximumOrderQuantity) {
        this.maximumOrderQuantity = maximumOrderQuantity;
    }

    public double getWholePrice() {
        return wholePrice;
    }

    /**
     * A non-zero wholeDiscountPrice takes precedence over wholePrice, and the chosen value goes
     * through MathUtils.format2DotMoneyByFloorMode. With discount 0 and whole price 12, the input
     * is 12.
     */
    public double getRealWholePrice() {
        double price;
        if (wholeDiscountPrice != 0) {
            price = wholeDiscountPrice;
        } else {
            price = wholePrice;
        }
        return MathUtils.format2DotMoneyByFloorMode(price);
    }

    /**
     * 获取显示的原价
     * 如果有原价，返回原价，如果没有传0
     */
    public double getDisWholePrice() {
        // Example: discount 8 and whole price 10 returns 10 to show as the original. Discount 0,
        // or a whole price of 0 or below, returns 0.
        if (wholeDiscountPrice != 0 && wholePrice > 0) {
            return wholePrice;
        }
        return 0;

    }

    public void setWholePrice(double wholePrice) {
        this.wholePrice = wholePrice;
    }

    public String getMultiNum() {
        // %s prints the int as is, so minimumOrderQuantity 10 gives "MOQ ≥ 10";
        // maximumOrderQuantity is not shown.
        return String.format("MOQ ≥ %s", minimumOrderQuantity);
    }

    public String getMultiPrice() {
        // With no max, or a max equal to the min, the single price shown is wholePrice rather than
        // minPrice, so the two can differ. Otherwise the min-max range is shown.
        if (maxPrice == 0 || maxPrice == minPrice) {
            return String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(wholePrice));
        } else {
            return String.format("$%s-%s", MathUtils.formatString2DotMoneyByFloorMode(minPrice), MathUtils.formatString2DotMoneyByFloorMode(maxPrice));
        }
    }

    public String getMultiPriceOri() {
        String ori = "";
        // Returns "" when both ends exactly equal the current prices (double equality), meaning
        // there is no crossed-out price. Otherwise it returns a single original price or an
        // original range, using the same max-zero rule as getMultiPrice.
        if (minPrice == minPriceOri && maxPrice == maxPriceOri) {
            ori = "";
        } else {
            if (maxPriceOri == 0 || minPriceOri == maxPriceOri) {
                ori = String.format("$%s", MathUtils.formatString2DotMoneyByFloorMode(minPriceOri));
            } else {
                ori = String.format("$%s-%s", MathUtils.formatString2DotMoneyByFloorMode(minPriceOri), MathUtils.formatString2DotMoneyByFloorMode(maxPriceOri));
            }
        }
        return ori;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductMultiPriceBean that = (ProductMultiPriceBean) o;
        // Prices are ignored, so two tiers with the same quantity bounds but different prices are
        // equal. hashCode uses the same two fields to stay consistent for hash-based collections.
        return minimumOrderQuantity == that.minimumOrderQuantity && maximumOrderQuantity == that.maximumOrderQuantity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minimumOrderQuantity, maximumOrderQuantity);
    }
}
