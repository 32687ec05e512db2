/*
 * Holds one page of imported store orders: tab counts, the order list and the user's shops, all
 * under result. Each OrderList pairs one OrderBean with its ProductBean rows and a weightChange
 * text. Several beans have setters, so the screen can swap images, SKU, price or the chosen
 * shipping name after loading. The OrderBean keeps the offered shipping methods as JSON text and
 * turns them into LOGISTICINFOBean objects only when first asked, caching the result in a
 * transient field. That cache is separate from LOGISTIC_NAME, so changing the chosen name never
 * alters the list of offered methods.
 */
package com.cj.order.dataCore.pojo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Imported store orders of one shop page: the orders with their products, the tab counts and the
 * user's shops. Order and product keys are upper case, as the import service sends them.
 */
public class OrderImportQueryOrderResponse extends BaseNoResultResponse implements Serializable {
    /**
     * Null when the payload has no result key. Each of the three lists inside is likewise null
     * rather than empty when absent.
     */
    private OrderImportQueryOrderResponse.ResultBean result;

    public OrderImportQueryOrderResponse.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private OrderImportQueryOrderResponse.ResultBean.AllOrderCount2Bean allOrderCount2;
        private List<OrderImportQueryOrderResponse.ResultBean.OrderList> ordersList;
        private List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> shops;

        public OrderImportQueryOrderResponse.ResultBean.AllOrderCount2Bean getAllOrderCount2() {
            return allOrderCount2;
        }

        public List<OrderImportQueryOrderResponse.ResultBean.OrderList> getOrdersList() {
            return ordersList;
        }

        public List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> getShops() {
            return shops;
        }

        /**
         * Order counts of the four tabs: yi, er, san and si are the first to fourth.
         */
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

            /**
             * These setters replace the order, its products or the weight change wholesale. A
             * replacement OrderBean brings its own, not yet parsed, cache.
             */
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
                private String ID;
                private String LOGISTIC_NAME;
                private String STORE_NAME;
                /**
                 * The shipping methods offered for the order, as a JSON array text.
                 */
                private String LOGISTIC_INFO;
                /**
                 * Transient, so Java serialization skips it and Gson by default neither reads nor
                 * writes it. After either kind of loading it is null, and the next
                 * getLocalParseLogisticList call parses LOGISTIC_INFO again.
                 */
                private transient List<LOGISTICINFOBean> localParseLogisticList;

                public String getID() {
                    return ID;
                }

                public String getLOGISTIC_NAME() {
                    return LOGISTIC_NAME;
                }

                /**
                 * Changes only the chosen method name. localParseLogisticList is untouched and
                 * still reflects LOGISTIC_INFO.
                 */
                public void setLOGISTIC_NAME(String LOGISTIC_NAME) {
                    this.LOGISTIC_NAME = LOGISTIC_NAME;
                }

                public String getSTORE_NAME() {
                    return STORE_NAME;
                }

                /**
                 * The methods of LOGISTIC_INFO, parsed once; empty when there are none or the text
                 * is no JSON array.
                 */
                public List<LOGISTICINFOBean> getLocalParseLogisticList() {
                    // Null means not parsed yet. Once set, even to an empty list, the cached list
                    // is returned on every later call without parsing again.
                    if (localParseLogisticList == null) {
                        List<LOGISTICINFOBean> list = null;
                        try {
                            // A fresh Gson parses the text into a List of LOGISTICINFOBean through
                            // a TypeToken, which keeps the element type that erasure would lose.
                            // For [{"logisticName":"A"},{"logisticName":"B"}] the result is two
                            // beans named A and B. A null LOGISTIC_INFO makes fromJson return
                            // null.
                            list = new Gson().fromJson(LOGISTIC_INFO, new TypeToken<List<LOGISTICINFOBean>>() {
                            }.getType());
                        } catch (RuntimeException e) {
                            // Malformed text, or a JSON object where an array is expected, throws
                            // a JsonSyntaxException, which is a RuntimeException. It is printed
                            // and list stays null instead of failing the caller.
                            e.printStackTrace();
                        }
                        // Both null outcomes become a new empty ArrayList, so callers never get
                        // null. The returned list is the cached object itself, so adding to or
                        // removing from it changes what every later call returns.
                        localParseLogisticList = list != null ? list : new ArrayList<>();
                    }
                    return localParseLogisticList;
                }

                public static class LOGISTICINFOBean implements Serializable {
                    /**
                     * Only the method name is mapped. Gson ignores any other keys in each JSON
                     * element.
                     */
                    private String logisticName;

                    public String getLogisticName() {
                        return logisticName;
                    }
                }
            }

            public static class ProductBean implements Serializable {
                private String ID;
                private String CJOrderId;
                /**
                 * The two image fields, cjImage and image, each have a setter and are independent,
                 * so replacing one leaves the other as loaded.
                 */
                private String cjImage;
                private String cj_product_name;
                private String image;
                private String SKU;
                /**
                 * PRICE and SHOPIFYPRICE come from separate keys. Only PRICE has a setter, so
                 * changing it leaves SHOPIFYPRICE at its loaded value.
                 */
                private double PRICE;
                private double SHOPIFYPRICE;
                private int QUANTITY;
                /**
                 * Kept as a double, so fractional grams survive. QUANTITY beside it is an int and
                 * defaults to 0 when absent.
                 */
                private double GRAMS;
                private String product_type;
                private String properties;
                private String SHIPPING_NAME;

                public String getID() {
                    return ID;
                }

                public String getCJOrderId() {
                    return CJOrderId;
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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getSKU() {
                    return SKU;
                }

                public void setSKU(String SKU) {
                    this.SKU = SKU;
                }

                public double getPRICE() {
                    return PRICE;
                }

                public void setPRICE(double PRICE) {
                    this.PRICE = PRICE;
                }

                public double getSHOPIFYPRICE() {
                    return SHOPIFYPRICE;
                }

                public int getQUANTITY() {
                    return QUANTITY;
                }

                public double getGRAMS() {
                    return GRAMS;
                }

                public String getProduct_type() {
                    return product_type;
                }

                public String getProperties() {
                    return properties;
                }

                public String getSHIPPING_NAME() {
                    return SHIPPING_NAME;
                }
            }
        }

        /**
         * Every ShopsBean field has a setter, so shop rows can be built or edited in code as well
         * as loaded. STATUS and TYPE are free text, not enums.
         */
        public static class ShopsBean implements Serializable {
            private String businessType;
            private String id;
            private String name;
            private String STATUS;
            private String TYPE;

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
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }
        }
    }
}
