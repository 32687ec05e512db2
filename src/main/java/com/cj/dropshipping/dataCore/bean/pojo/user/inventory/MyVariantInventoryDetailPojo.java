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
            private String money;
            private String nameEn;
            private MyVariantInventoryDetailPojo.ResultBean.ListBean.WarningMapBean realInventory;
            private String sku;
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

            public MyVariantInventoryDetailPojo.ResultBean.ListBean.WarningMapBean getRealInventory() {
                return realInventory;
            }

            public String getSku() {
                return sku;
            }

            public MyVariantInventoryDetailPojo.ResultBean.ListBean.WarningMapBean getWarningMap() {
                return warningMap;
            }

            public static class WarningMapBean implements Serializable {
                private boolean actualValue;
                private List<String> ckList;
                private String warningType;
                private int warningValue;

                public boolean getActualValue() {
                    return actualValue;
                }

                public List<String> getCkList() {
                    return ckList;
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
