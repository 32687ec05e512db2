/*
 * Response that extends BaseNoResultResponse with a list of product entries, each a flat bean of
 * store, product, SKU, price, quantity and weight values. The entries carry no logic, so callers
 * read them through getters, and because DataBean is Serializable a whole entry can be written
 * with Java serialization.
 */
package moudle.cj.common.dataCore.pojo;

import java.io.Serializable;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetUnConnectProductResponse extends BaseNoResultResponse{
    /**
     * Null when never set; the getter returns the stored reference itself, so edits to that list
     * change this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry can be created and serialized without an enclosing response
     * object.
     */
    public static class DataBean implements Serializable {

        /**
         * currency is a free string kept next to shopPrice, and nothing here converts or checks
         * it.
         */
        private String currency;
        private String productCode;
        /**
         * shopPrice is a primitive double, so a missing value reads as 0.0 rather than null and
         * cannot be told apart from a real zero price.
         */
        private double shopPrice;
        private String shopProductId;
        private String shopProductImg;
        private String shopProductName;
        /**
         * shopQuantity is a primitive int under the same rule: unset means 0.
         */
        private int shopQuantity;
        private String shopSku;
        private String shopType;
        /**
         * shopWeight is stored as a string, not a number, so callers must parse it before doing
         * arithmetic.
         */
        private String shopWeight;
        private String storeName;
        private String storeNumber;
        /**
         * syncInventory is also a string rather than a boolean, and no accepted values are
         * enforced here.
         */
        private String syncInventory;
        /**
         * All the string fields default to null, and their getters return them unchanged.
         */
        private String variantId;

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public void setShopPrice(double shopPrice) {
            this.shopPrice = shopPrice;
        }

        public String getShopProductId() {
            return shopProductId;
        }

        public void setShopProductId(String shopProductId) {
            this.shopProductId = shopProductId;
        }

        public String getShopProductImg() {
            return shopProductImg;
        }

        public void setShopProductImg(String shopProductImg) {
            this.shopProductImg = shopProductImg;
        }

        public String getShopProductName() {
            return shopProductName;
        }

        public void setShopProductName(String shopProductName) {
            this.shopProductName = shopProductName;
        }

        public int getShopQuantity() {
            return shopQuantity;
        }

        public void setShopQuantity(int shopQuantity) {
            this.shopQuantity = shopQuantity;
        }

        public String getShopSku() {
            return shopSku;
        }

        public void setShopSku(String shopSku) {
            this.shopSku = shopSku;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopWeight() {
            return shopWeight;
        }

        public void setShopWeight(String shopWeight) {
            this.shopWeight = shopWeight;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreNumber() {
            return storeNumber;
        }

        public void setStoreNumber(String storeNumber) {
            this.storeNumber = storeNumber;
        }

        public String getSyncInventory() {
            return syncInventory;
        }

        public void setSyncInventory(String syncInventory) {
            this.syncInventory = syncInventory;
        }

        public String getVariantId() {
            return variantId;
        }

        public void setVariantId(String variantId) {
            this.variantId = variantId;
        }
    }
}
