package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderImportQueryOrderResponse extends BaseNoResultResponse implements Serializable {
    private OrderImportQueryOrderResponse.ResultBean result;

    public OrderImportQueryOrderResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private OrderImportQueryOrderResponse.ResultBean.AllOrderCount2Bean allOrderCount2;
        private List<OrderImportQueryOrderResponse.ResultBean.OrderList> ordersList;

        public OrderImportQueryOrderResponse.ResultBean.AllOrderCount2Bean getAllOrderCount2() {
            return allOrderCount2;
        }

        public List<OrderImportQueryOrderResponse.ResultBean.OrderList> getOrdersList() {
            return ordersList;
        }

        public static class AllOrderCount2Bean implements Serializable {
            private int er;
            private int san;
            private int si;
            private int yi;

            public int getEr() {
                return er;
            }

            public int getSan() {
                return san;
            }

            public int getSi() {
                return si;
            }

            public int getYi() {
                return yi;
            }
        }

        public static class OrderList implements Serializable {
            private OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order;
            private List<OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean> product;
            private String weightChange;

            public OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean getOrder() {
                return order;
            }

            public void setOrder(OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order) {
                this.order = order;
            }

            public List<OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean> getProduct() {
                return product;
            }

            public void setProduct(List<OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean> product) {
                this.product = product;
            }

            public String getWeightChange() {
                return weightChange;
            }

            public void setWeightChange(String weightChange) {
                this.weightChange = weightChange;
            }

            public static class OrderBean implements Serializable {
                private String iD;
                private String lOGISTIC_NAME;
                private List<String> localParseLogisticList;
                private String sTORE_NAME;

                public String getID() {
                    return iD;
                }

                public String getLOGISTIC_NAME() {
                    return lOGISTIC_NAME;
                }

                public void setLOGISTIC_NAME(String lOGISTIC_NAME) {
                    this.lOGISTIC_NAME = lOGISTIC_NAME;
                }

                public List<String> getLocalParseLogisticList() {
                    return localParseLogisticList;
                }

                public String getSTORE_NAME() {
                    return sTORE_NAME;
                }

                public static class LOGISTICINFOBean implements Serializable {
                    private String logisticName;

                    public String getLogisticName() {
                        return logisticName;
                    }
                }
            }

            public static class ProductBean implements Serializable {
                private String cJOrderId;
                private String cjImage;
                private String cj_product_name;
                private int gRAMS;
                private String iD;
                private String image;
                private int pRICE;
                private String product_type;
                private String properties;
                private int qUANTITY;
                private String sHIPPING_NAME;
                private int sHOPIFYPRICE;
                private String sKU;

                public String getCJOrderId() {
                    return cJOrderId;
                }

                public String getCjImage() {
                    return cjImage;
                }

                public void setCjImage(String cjImage) {
                    this.cjImage = cjImage;
                }

                public String getCj_product_name() {
                    return cj_product_name;
                }

                public int getGRAMS() {
                    return gRAMS;
                }

                public String getID() {
                    return iD;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public int getPRICE() {
                    return pRICE;
                }

                public void setPRICE(int pRICE) {
                    this.pRICE = pRICE;
                }

                public String getProduct_type() {
                    return product_type;
                }

                public String getProperties() {
                    return properties;
                }

                public int getQUANTITY() {
                    return qUANTITY;
                }

                public String getSHIPPING_NAME() {
                    return sHIPPING_NAME;
                }

                public int getSHOPIFYPRICE() {
                    return sHOPIFYPRICE;
                }

                public String getSKU() {
                    return sKU;
                }

                public void setSKU(String sKU) {
                    this.sKU = sKU;
                }
            }
        }

        public static class ShopsBean implements Serializable {
            private String businessType;
            private String id;
            private String name;
            private String sTATUS;
            private String tYPE;

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSTATUS() {
                return sTATUS;
            }

            public void setSTATUS(String sTATUS) {
                this.sTATUS = sTATUS;
            }

            public String getTYPE() {
                return tYPE;
            }

            public void setTYPE(String tYPE) {
                this.tYPE = tYPE;
            }
        }
    }
}
