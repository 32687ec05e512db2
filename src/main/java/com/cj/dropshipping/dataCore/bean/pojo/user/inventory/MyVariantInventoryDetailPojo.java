/*
 * Response whose data holds a list of variant rows, each with an image, money, English name, SKU
 * and storage id, plus two nested objects. realInventory holds a list of CKDataBean entries whose
 * type comes from MyInventoryPojo. warningMap holds an actual value, a warning type and a warning
 * value. Reading a row's stock goes from the row to realInventory to ckList, and any of these may
 * be null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user.inventory;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MyVariantInventoryDetailPojo extends BaseNoResultResponse implements Serializable {
    private MyVariantInventoryDetailPojo.ResultBean data;

    public MyVariantInventoryDetailPojo.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private List<MyVariantInventoryDetailPojo.ResultBean.ListBean> list;

        public List<MyVariantInventoryDetailPojo.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String img;
            /**
             * Money as text; parse it before any arithmetic.
             */
            private String money;
            private String nameEn;
            /**
             * Null when the row had no realInventory, so getRealInventory().getCkList() needs a
             * check at each step.
             */
            private MyVariantInventoryDetailPojo.ResultBean.ListBean.RealInventoryBean realInventory;
            private String sku;
            private String storageId;
            private MyVariantInventoryDetailPojo.ResultBean.ListBean.WarningMapBean warningMap;

            public String getImg() {
                return img;
            }

            public String getMoney() {
                return money;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getStorageId() {
                return storageId;
            }

            public MyVariantInventoryDetailPojo.ResultBean.ListBean.RealInventoryBean getRealInventory() {
                return realInventory;
            }

            public String getSku() {
                return sku;
            }

            public MyVariantInventoryDetailPojo.ResultBean.ListBean.WarningMapBean getWarningMap() {
                return warningMap;
            }

            public static class RealInventoryBean implements Serializable {
                /**
                 * The element type comes from MyInventoryPojo, so a change to that class changes
                 * this list's items too.
                 */
                private List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> ckList;

                public List<MyInventoryPojo.InventoryResultBean.ListBean.InventoryDataBean.CKDataBean> getCkList() {
                    return ckList;
                }
            }

            public static class WarningMapBean implements Serializable {
                /**
                 * actualValue and warningValue are ints that default to 0 when absent; nothing
                 * here compares them, so deciding when a warning applies is up to the caller.
                 */
                private int actualValue;
                private String warningType;
                private int warningValue;

                public int getActualValue() {
                    return actualValue;
                }

                public String getWarningType() {
                    return warningType;
                }

                public int getWarningValue() {
                    return warningValue;
                }
            }
        }
    }
}
