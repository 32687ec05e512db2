package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineStoreDisVariantBean extends BaseNoResultResponse implements Serializable {
    private MineStoreDisVariantBean.ResultBean resultBean;

    public MineStoreDisVariantBean.ResultBean getResultBean() {
        return resultBean;
    }

    public static class ResultBean implements Serializable {
        private String cJList;
        private List<MineStoreDisVariantBean.ResultBean.ShopListBean> shopList;

        public String getCJList() {
            return cJList;
        }

        public List<MineStoreDisVariantBean.ResultBean.ShopListBean> getShopList() {
            return shopList;
        }

        public static class CJListBean implements Serializable {
            private boolean bSelect;
            private String cOSTPRICE;
            private String iD;
            private String iMG;
            private String nAMEEN;
            private String pACKWEIGHT;
            private String pID;
            private String sKU;
            private String sTANDARD;
            private List<String> wEIGHT;

            public boolean isbSelect() {
                return bSelect;
            }

            public String getCOSTPRICE() {
                return cOSTPRICE;
            }

            public String getID() {
                return iD;
            }

            public String getIMG() {
                return iMG;
            }

            public String getNAMEEN() {
                return nAMEEN;
            }

            public String getPACKWEIGHT() {
                return pACKWEIGHT;
            }

            public String getPID() {
                return pID;
            }

            public String getSKU() {
                return sKU;
            }

            public String getSTANDARD() {
                return sTANDARD;
            }

            public List<String> getWEIGHT() {
                return wEIGHT;
            }
        }

        public static class ShopListBean implements Serializable {
            private String accNameEn;
            private String image;
            private String inventoryItemStatus;
            private String price;
            private String product_id;
            private String shopId;
            private String shopName;
            private String sku;
            private int syncInventory;
            private String title;
            private String type;
            private String vid;
            private String vsku;

            public String getAccNameEn() {
                return accNameEn;
            }

            public void setAccNameEn(String accNameEn) {
                this.accNameEn = accNameEn;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getInventoryItemStatus() {
                return inventoryItemStatus;
            }

            public void setInventoryItemStatus(String inventoryItemStatus) {
                this.inventoryItemStatus = inventoryItemStatus;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public int getSyncInventory() {
                return syncInventory;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getVsku() {
                return vsku;
            }
        }
    }
}
