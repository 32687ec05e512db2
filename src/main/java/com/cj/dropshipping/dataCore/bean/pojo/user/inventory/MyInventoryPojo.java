/*
 * Holds the parsed reply of an inventory query as nested plain beans. The outer response carries a
 * data object with a total, a totalMny string and a list of rows, and each row can in turn carry a
 * realInventory object with its own ckList. The class extends BaseNoResultResponse, so whatever
 * fields that base defines sit beside data in the same reply. Nothing here computes or checks
 * values: callers read the tree through getters, and any level can be null if its key was absent.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.inventory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Top level of the reply; data is the only field added here.
 */
public class MyInventoryPojo extends BaseNoResultResponse {

    private InventoryResultBean data;


    public InventoryResultBean getData() {
        return data;
    }

    public void setData(InventoryResultBean data) {
        this.data = data;
    }

    /**
     * Summary block of the reply: a count, a money figure kept as text, and the rows themselves.
     */
    public static class InventoryResultBean {

        /**
         * Stays 0 when the key is missing, so 0 does not tell an empty result from an absent
         * total.
         */
        private int total;
        /**
         * Kept as a String, so any formatting or arithmetic on it is left to the caller.
         */
        private String totalMny;
        /**
         * Null rather than empty when the reply has no list, so iterate only after a null check.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getTotalMny() {
            return totalMny;
        }

        public void setTotalMny(String totalMny) {
            this.totalMny = totalMny;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One inventory row; identifiers and prices are all strings, while isPersonalized and
         * realCount are ints.
         */
        public static class ListBean {

            /**
             * An int here, while IndexProductBean keeps a field of the same name as a String, so
             * values cannot be compared across the two without conversion.
             */
            private int isPersonalized;
            private String isWarning;
            private String accountId;
            private String entityId;
            private String id;
            private String pid;
            private int realCount;
            private String storage;
            private String storageEn;
            private String storageId;
            private String vid;
            /**
             * Upper-case field with its own getSELLPRICE/setSELLPRICE pair; under Gson's default
             * naming it matches only the key spelled exactly SELLPRICE.
             */
            private String SELLPRICE;
            private String money;
            private String sku;
            private String nameEn;
            private String img;
            /**
             * Per-row breakdown held in InventoryDataBean; null when the row has no such object.
             */
            private InventoryDataBean realInventory;

            public int getIsPersonalized() {
                return isPersonalized;
            }

            public void setIsPersonalized(int isPersonalized) {
                this.isPersonalized = isPersonalized;
            }

            public String getIsWarning() {
                return isWarning;
            }

            public void setIsWarning(String isWarning) {
                this.isWarning = isWarning;
            }

            public InventoryDataBean getRealInventory() {
                return realInventory;
            }

            public void setRealInventory(InventoryDataBean realInventory) {
                this.realInventory = realInventory;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public int getRealCount() {
                return realCount;
            }

            public void setRealCount(int realCount) {
                this.realCount = realCount;
            }

            public String getStorage() {
                return storage;
            }

            public void setStorage(String storage) {
                this.storage = storage;
            }

            public String getStorageEn() {
                return storageEn;
            }

            public void setStorageEn(String storageEn) {
                this.storageEn = storageEn;
            }

            public String getStorageId() {
                return storageId;
            }

            public void setStorageId(String storageId) {
                this.storageId = storageId;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getSELLPRICE() {
                return SELLPRICE;
            }

            public void setSELLPRICE(String SELLPRICE) {
                this.SELLPRICE = SELLPRICE;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNameEn() {
                return nameEn;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public static class InventoryDataBean{
                /**
                 * Entries of the breakdown, each a name string plus an int ckshu; null if the key
                 * is missing.
                 */
                private List<CKDataBean> ckList;

                public static class CKDataBean{
                    /**
                     * Gson fills this field from either the key ckNmae or the key ckName, and it
                     * uses ckNmae when it writes JSON.
                     */
                    @SerializedName(value = "ckNmae", alternate = "ckName")
                    private String ckNmae;
                    /**
                     * Plain int read as is; it is 0 when the key is absent.
                     */
                    private int ckshu;

                    public String getCkNmae() {
                        return ckNmae;
                    }

                    public void setCkNmae(String ckNmae) {
                        this.ckNmae = ckNmae;
                    }

                    public int getCkshu() {
                        return ckshu;
                    }

                    public void setCkshu(int ckshu) {
                        this.ckshu = ckshu;
                    }
                }
                public List<CKDataBean> getCkList() {
                    return ckList;
                }

                public void setCkList(List<CKDataBean> ckList) {
                    this.ckList = ckList;
                }


            }
        }
    }
}
