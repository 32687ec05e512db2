/*
 * Models the JSON reply for one order's details. Gson fills DataBean from either a "data" or a
 * "result" key, and DataBean holds the order header, money and tax amounts, two product lists, the
 * delivery address, logistics options and check results. ProductInfo also serves as a list row: it
 * picks its row type from its bundle, POD and packet fields, and turns the loosely typed POD
 * customMessage into display rows by passing it back through Gson. AddressInfo joins its parts
 * into one display line, where nullTypes keys from CheckInfoBean switch single parts to OrderUtils
 * formatting. AddressInfo is Parcelable so it can be passed between Android components.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cj.order.utils.OrderUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.utils.CommonUtils;

/**
 * Only the payload is declared here. Fields of BaseNoResultResponse are inherited and filled by
 * the same Gson pass.
 */
public class OrderDetailResponse extends BaseNoResultResponse {

    /**
     * Either JSON key, "data" or "result", fills this field, so replies using either name parse
     * into the same object. If neither key appears, the field stays null.
     */
    @SerializedName(value = "data", alternate = "result")
    private DataBean data;

    /**
     * May return null when the reply had no payload under either key, so check it before reading
     * order fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills these fields by name through reflection. Renaming a field changes which JSON key
     * it reads unless a SerializedName annotation keeps the old key.
     */
    public static class DataBean {
        private String orderCode;
        private String orderNumber;
        /**
         * The boxed Long lets a missing value stay null instead of 0. Code that unboxes
         * getCreateDate or getThirdCreateDate into a long must check for null first, or it throws
         * NullPointerException.
         */
        private Long createDate;
        private Long thirdCreateDate;
        private boolean cast;    //是否是铸造
        private int orderAreaId;
        private String areaEnName;
        private String logisticsName;
        /**
         * getOrderSource returns this field as it is, so unlike most String getters here it can
         * return null.
         */
        private String orderSource;
        private String currency;
        private String startCountryCode;
        private String orderStatus;
        private int orderQuantity;
        /**
         * Held as an int, not a boolean, so any number the reply sends is kept as given.
         */
        private int isComplete;
        private String shopNumber;  //店铺编码
        private String shopName;
        private double icmsTaxes;//巴西的icms缴税费
        private double dutyTaxes;//巴西的duty缴税费
        /**
         * Boxed like postage: null means the reply left the amount out, which is kept apart from a
         * real 0.0.
         */
        private Double totalAmount;
        private double productAmount; //商品金额
        private Double postage;
        private List<ProductInfo> productList;  //商品集合
        private List<ProductInfo> packetProductList; //不充许修改的商品集合
        private AddressInfo receiveAddress;//收货地址
        private List<String> interceptAbnormalReasons; //订单拦截的理由
        private boolean receiveAddressLost;//收货地址是否丢失
        private int iossType;//0 代表,不显示.1.代表进口.2.代表出口
        private double iossTaxes;
        private double iossTaxHandlingFee;
        private CogsBean orderCogsVo;

        /**
         * Filled from the reply's check results. getInterceptAbnormalReasons falls back on its
         * list, and AddressInfo.getAllStringAddress receives it to decide how each address part is
         * shown.
         */
        private CheckInfoBean checkInfos;
        private List<LogisticsInfo> logisticsInfoList;
        private int taxesType;


        public CogsBean getOrderCogsVo() {
            return orderCogsVo;
        }

        public void setOrderCogsVo(CogsBean orderCogsVo) {
            this.orderCogsVo = orderCogsVo;
        }

        /**
         * Returns the top-level reasons unless CommonUtils.listIsEmpty reports them empty while
         * checkInfos exists; then it returns the list inside checkInfos. For example, top-level
         * null with checkInfos holding ["X"] gives ["X"], while top-level ["A"] gives ["A"]
         * whatever checkInfos holds. The result can still be null, for instance when both lists
         * are null.
         */
        public List<String> getInterceptAbnormalReasons() {
            // Reading the private field of CheckInfoBean directly is legal because both classes
            // sit inside the same top-level class.
            if (CommonUtils.listIsEmpty(interceptAbnormalReasons) && checkInfos != null) {
                return checkInfos.interceptAbnormalReasons;
            }
            return interceptAbnormalReasons;
        }

        public void setInterceptAbnormalReasons(List<String> interceptAbnormalReasons) {
            this.interceptAbnormalReasons = interceptAbnormalReasons;
        }

        public int getTaxesType() {
            return taxesType;
        }

        public void setTaxesType(int taxesType) {
            this.taxesType = taxesType;
        }

        public double getIcmsTaxes() {
            return icmsTaxes;
        }

        public void setIcmsTaxes(double icmsTaxes) {
            this.icmsTaxes = icmsTaxes;
        }

        public double getDutyTaxes() {
            return dutyTaxes;
        }

        public void setDutyTaxes(double dutyTaxes) {
            this.dutyTaxes = dutyTaxes;
        }

        public CheckInfoBean getCheckInfos() {
            return checkInfos;
        }

        public void setCheckInfos(CheckInfoBean checkInfos) {
            this.checkInfos = checkInfos;
        }

        /**
         * A null list yields a new empty ArrayList on each call. Items added to that list are not
         * stored on the bean, so use setLogisticsInfoList to attach one.
         */
        public List<LogisticsInfo> getLogisticsInfoList() {
            return logisticsInfoList == null ? new ArrayList<>() : logisticsInfoList;
        }

        public void setLogisticsInfoList(List<LogisticsInfo> logisticsInfoList) {
            this.logisticsInfoList = logisticsInfoList;
        }

        public int getIossType() {
            return iossType;
        }

        public void setIossType(int iossType) {
            this.iossType = iossType;
        }

        public double getIossTaxes() {
            return iossTaxes;
        }

        public void setIossTaxes(double iossTaxes) {
            this.iossTaxes = iossTaxes;
        }

        public double getIossTaxHandlingFee() {
            return iossTaxHandlingFee;
        }

        public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
            this.iossTaxHandlingFee = iossTaxHandlingFee;
        }

        public boolean isReceiveAddressLost() {
            return receiveAddressLost;
        }

        public void setReceiveAddressLost(boolean receiveAddressLost) {
            this.receiveAddressLost = receiveAddressLost;
        }

        /**
         * Maps null to "" so callers can concatenate or compare without null checks. A missing key
         * and an empty JSON string therefore look the same through this getter.
         */
        public String getOrderCode() {
            return orderCode == null ? "" : orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public Long getCreateDate() {
            return createDate;
        }

        /**
         * Takes a primitive long that is autoboxed, so this setter can never put the field back to
         * null.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public Long getThirdCreateDate() {
            return thirdCreateDate;
        }

        public void setThirdCreateDate(long thirdCreateDate) {
            this.thirdCreateDate = thirdCreateDate;
        }

        public boolean isCast() {
            return cast;
        }

        public void setCast(boolean cast) {
            this.cast = cast;
        }

        public int getOrderAreaId() {
            return orderAreaId;
        }

        public void setOrderAreaId(int orderAreaId) {
            this.orderAreaId = orderAreaId;
        }

        public String getAreaEnName() {
            return areaEnName == null ? "" : areaEnName;
        }

        public void setAreaEnName(String areaEnName) {
            this.areaEnName = areaEnName;
        }

        public String getLogisticsName() {
            return logisticsName == null ? "" : logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getShopNumber() {
            return shopNumber == null ? "" : shopNumber;
        }

        public void setShopNumber(String shopNumber) {
            this.shopNumber = shopNumber;
        }

        public String getShopName() {
            return shopName == null ? "" : shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getOrderNumber() {
            return orderNumber == null ? "" : orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCurrency() {
            return currency == null ? "" : currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getStartCountryCode() {
            return startCountryCode == null ? "" : startCountryCode;
        }

        public void setStartCountryCode(String startCountryCode) {
            this.startCountryCode = startCountryCode;
        }

        public String getOrderStatus() {
            return orderStatus == null ? "" : orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Can return null. Assigning the result to a double unboxes it and throws
         * NullPointerException when the reply had no postage.
         */
        public Double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        /**
         * Same null rule as getPostage: the boxed total is null when the reply omitted it.
         */
        public Double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(double productAmount) {
            this.productAmount = productAmount;
        }

        /**
         * Returns a fresh empty list when null, the same as getProductList and
         * getLogisticsInfoList, so changes to that list are lost unless it is passed to the
         * setter.
         */
        public List<ProductInfo> getPacketProductList() {
            return packetProductList == null ? new ArrayList<>() : packetProductList;
        }

        public void setPacketProductList(List<ProductInfo> packetProductList) {
            this.packetProductList = packetProductList;
        }

        public AddressInfo getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(AddressInfo receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public List<ProductInfo> getProductList() {
            return productList == null ? new ArrayList<>() : productList;
        }

        public void setProductList(List<ProductInfo> productList) {
            this.productList = productList;
        }

        /**
         * One product line of the order. It implements MultiItemEntity so a multi-type adapter can
         * ask each row for its view type through getItemType.
         */
        public static class ProductInfo implements MultiItemEntity {

            private double realTimePrice;   //套装实时价格
            private String copySku;   //补件订单的商品额外存的一个sku(copysku)

            private int packetProductKindNumber;
            private int subProductKindNumber;

            public ProductInfo getItem_order_packet() {
                return item_order_packet;
            }

            public void setItem_order_packet(ProductInfo item_order_packet) {
                this.item_order_packet = item_order_packet;
            }

            /**
             * Another ProductInfo attached to this one. Only getItemType reads it here, and only
             * to check whether it is set.
             */
            private ProductInfo item_order_packet;
            /**
             * The four row types, numbered 0 to 3, that getItemType returns. Code that maps these
             * numbers to layouts must follow any change to them.
             */
            public static final int ITEM_TYPE_BUNDLE = 0;
            public static final int ITEM_TYPE_POD = 1;
            public static final int ITEM_TYPE_ORDER_PACKAGE = 2;
            public static final int ITEM_TYPE_NORMAL = 3;


            /**
             * Checks bundle, then POD, then packet, then normal, and the first match wins.
             * isGroupMain 1 with isPodProduct 1 gives ITEM_TYPE_BUNDLE (0). Both flags 0 with
             * item_order_packet set gives ITEM_TYPE_ORDER_PACKAGE (2). Nothing set gives
             * ITEM_TYPE_NORMAL (3). Only the exact value 1 counts, so any other number in either
             * flag falls through.
             */
            @Override
            public int getItemType() {
                if (isGroupMain == 1) {
                    return ITEM_TYPE_BUNDLE;
                }
                if (isPodProduct == 1) {
                    return ITEM_TYPE_POD;
                }


                if ( null != item_order_packet) {
                    return ITEM_TYPE_ORDER_PACKAGE;
                } else {
                    return ITEM_TYPE_NORMAL;
                }
            }

            private String amount; //subProduct套装的时候用的

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            /**
             * Unlike most String getters in this class, getCurrency returns the raw field, which
             * may be null.
             */
            private String currency;

            private String id;//id;
            private String productImg;
            private String productName;
            private String productNameEn;
            private String sku;//sku;
            private String grams;  //重量
            /**
             * A double here, while the same kind of value in PackProductList and SubProduct is
             * held as text, so each list needs its own parsing when prices are compared.
             */
            private double price;
            private int quantity;
            private String productType; //商品类型
            private String productCode;
            private String orderCode;
            private String stanProductId;
            private double originalPrice; //补件订单的商品的原价
            private int subProductQuantity;
            private int isGroupMain;
            /**
             * The parts of a bundle. getSubProduct returns a fresh empty list when the reply gives
             * none.
             */
            private List<SubProduct> subProduct;
            private boolean canModify;
            private int isPodProduct; //是否是pod商品
            private PodPropertyData podProperty; //pod商品的属性
            private List<PackProductList> packetProduct;
            private int subProductNumber; //子商品数量
            private int packetProductNumber;//捆绑商品的数量
            private boolean soleOut;
            private boolean isConnect;
            private boolean thirdProduct;
            private String shopProductName;
            private String shopProductImg;
            private String shopPrice;
            private String shopWeight;
            private String shopSku;
            private String shopQuantity;
            private CogsBean productCogs;

            public CogsBean getProductCogs() {
                return productCogs;
            }

            // 获取pod 的图片和名称
            public List<PodShowDetailBean> getPodList() {
                // Builds display rows for a POD product from podProperty.data.customMessage. Gson
                // stores that Object field as a generic list or map, so the method serializes it
                // back to JSON and uses the first character to choose the shape. "[" means a list
                // of PodType3Bean, one row each with image, type and area name. "{" means a
                // PodType0Bean whose zone may add a back row and then a front row. The returned
                // list is never null.
                List<PodShowDetailBean> list = new ArrayList<>();
                try {
                    //没有pod的信息时返回空列表
                    if (null == this.podProperty || null == this.podProperty.getData()) {
                        return list;
                    }
                    // customMessage of null serializes to "null", and a string or number
                    // serializes to text starting with neither bracket, so both branches are
                    // skipped and the empty list is returned.
                    if (new Gson().toJson(podProperty.getData().getCustomMessage()).startsWith("[")) {
                        // The anonymous TypeToken subclass keeps the generic List<PodType3Bean>
                        // type at runtime, so Gson builds PodType3Bean elements instead of plain
                        // maps.
                        List<PodType3Bean> type3BeanList = new Gson().fromJson(new Gson().toJson(podProperty.getData().getCustomMessage()), new TypeToken<List<PodType3Bean>>() {
                        }.getType());
                        for (PodType3Bean podType3Bean : type3BeanList) {
                            PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                            podShowDetailBean.setImage(podType3Bean.getImg());
                            podShowDetailBean.setType(podType3Bean.getType());
                            podShowDetailBean.setZone(podType3Bean.getAreaName());
                            list.add(podShowDetailBean);
                        }
                    } else if (new Gson().toJson(podProperty.getData().getCustomMessage()).startsWith("{")) {
                        PodType0Bean podType0Bean = new Gson().fromJson(new Gson().toJson(podProperty.getData().getCustomMessage()), PodType0Bean.class);
                        // A missing zone adds no rows. The back row is added before the front row,
                        // and swapping these two blocks changes the order in which they are shown.
                        PodType0Bean.ZoneBean zoneBean = podType0Bean.getZone();
                        if (null != zoneBean) {
                            if (zoneBean.getBack() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(zoneBean.getBack().getShowimgurl());
                                podShowDetailBean.setType(zoneBean.getBack().getPodtype());
                                // This branch uses fixed zone labels, while the list branch takes
                                // the label from each item's areaName.
                                podShowDetailBean.setZone("back");
                                list.add(podShowDetailBean);
                            }
                            if (zoneBean.getFront() != null) {
                                PodShowDetailBean podShowDetailBean = new PodShowDetailBean();
                                podShowDetailBean.setImage(zoneBean.getFront().getShowimgurl());
                                podShowDetailBean.setType(zoneBean.getFront().getPodtype());
                                podShowDetailBean.setZone("front");
                                list.add(podShowDetailBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or access failure ends the method here. The rows added before the
                    // failure are kept and returned.
                    Logger.e(e.getMessage());
                }
                return list;
            }

            public int getPacketProductKindNumber() {
                return packetProductKindNumber;
            }

            public void setPacketProductKindNumber(int packetProductKindNumber) {
                this.packetProductKindNumber = packetProductKindNumber;
            }

            public int getSubProductKindNumber() {
                return subProductKindNumber;
            }

            public void setSubProductKindNumber(int subProductKindNumber) {
                this.subProductKindNumber = subProductKindNumber;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public double getRealTimePrice() {
                return realTimePrice;
            }

            public void setRealTimePrice(double realTimePrice) {
                this.realTimePrice = realTimePrice;
            }

            public String getCopySku() {
                return copySku == null ? "" : copySku;
            }

            public void setCopySku(String copySku) {
                this.copySku = copySku;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductImg() {
                return productImg == null ? "" : productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductNameEn() {
                return productNameEn == null ? "" : productNameEn;
            }

            public void setProductNameEn(String productNameEn) {
                this.productNameEn = productNameEn;
            }

            public String getProductName() {
                return productName == null ? "" : productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getShopProductName() {
                return shopProductName == null ? "" : shopProductName;
            }

            public void setShopProductName(String shopProductName) {
                this.shopProductName = shopProductName;
            }

            public String getShopProductImg() {
                return shopProductImg == null ? "" : shopProductImg;
            }

            public void setShopProductImg(String shopProductImg) {
                this.shopProductImg = shopProductImg;
            }

            /**
             * Defaults to "0" instead of "", so parsing a missing shop price as a number gives
             * zero instead of failing.
             */
            public String getShopPrice() {
                return shopPrice == null ? "0" : shopPrice;
            }

            public void setShopPrice(String shopPrice) {
                this.shopPrice = shopPrice;
            }

            public String getShopWeight() {
                return shopWeight == null ? "" : shopWeight;
            }

            public void setShopWeight(String shopWeight) {
                this.shopWeight = shopWeight;
            }

            public String getShopSku() {
                return shopSku == null ? "" : shopSku;
            }

            public void setShopSku(String shopSku) {
                this.shopSku = shopSku;
            }

            /**
             * Defaults to "1", so a missing shop quantity counts as one item.
             */
            public String getShopQuantity() {
                return shopQuantity == null ? "1" : shopQuantity;
            }

            public void setShopQuantity(String shopQuantity) {
                this.shopQuantity = shopQuantity;
            }

            public boolean isThirdProduct() {
                return thirdProduct;
            }

            public void setThirdProduct(boolean thirdProduct) {
                this.thirdProduct = thirdProduct;
            }

            public String getSku() {
                return sku == null ? "" : sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            /**
             * When CommonUtils.canParseDouble accepts the text, it is parsed and cast to int,
             * which drops the fraction toward zero: "12.7" gives "12" and "0.4" gives "0". Values
             * beyond int range saturate under Java's narrowing rule, so "1e10" gives "2147483647".
             * Other text is returned unchanged, and null gives "-".
             */
            public String getGrams() {
                if (CommonUtils.canParseDouble(grams)) {
                    return String.valueOf((int) Double.parseDouble(grams));
                } else {
                    return grams == null ? "-" : grams;
                }
            }

            public void setGrams(String grams) {
                this.grams = grams;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getProductType() {
                return productType == null ? "" : productType;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public String getProductCode() {
                return productCode == null ? "" : productCode;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }


            public int getIsGroupMain() {
                return isGroupMain;
            }

            public void setIsGroupMain(int isGroupMain) {
                this.isGroupMain = isGroupMain;
            }

            public int getSubProductQuantity() {
                return subProductQuantity;
            }

            public void setSubProductQuantity(int subProductQuantity) {
                this.subProductQuantity = subProductQuantity;
            }


            public boolean isCanModify() {
                return canModify;
            }

            public void setCanModify(boolean canModify) {
                this.canModify = canModify;
            }

            public int getIsPodProduct() {
                return isPodProduct;
            }

            public void setIsPodProduct(int isPodProduct) {
                this.isPodProduct = isPodProduct;
            }

            public String getStanProductId() {
                return stanProductId == null ? "" : stanProductId;
            }

            public void setStanProductId(String stanProductId) {
                this.stanProductId = stanProductId;
            }

            public boolean isSoleOut() {
                return soleOut;
            }

            public void setSoleOut(boolean soleOut) {
                this.soleOut = soleOut;
            }

            public int getPacketProductNumber() {
                return packetProductNumber;
            }

            public void setPacketProductNumber(int packetProductNumber) {
                this.packetProductNumber = packetProductNumber;
            }

            public int getSubProductNumber() {
                return subProductNumber;
            }

            public void setSubProductNumber(int subProductNumber) {
                this.subProductNumber = subProductNumber;
            }

            public boolean isConnect() {
                return isConnect;
            }

            /**
             * The parameter name differs from the field, so the plain assignment already targets
             * the field without "this".
             */
            public void setConnect(boolean connect) {
                isConnect = connect;
            }

            public String getAmount() {
                return amount == null ? "" : amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public PodPropertyData getPodProperty() {
                return podProperty;
            }


            public void setPodProperty(PodPropertyData podProperty) {
                this.podProperty = podProperty;
            }

            public List<SubProduct> getSubProduct() {
                return subProduct == null ? new ArrayList<>() : subProduct;
            }

            public void setSubProduct(List<SubProduct> subProduct) {
                this.subProduct = subProduct;
            }

            /**
             * Packet items, held as text-only PackProductList entries. Returns a fresh empty list
             * when null.
             */
            public List<PackProductList> getPacketProduct() {
                return packetProduct == null ? new ArrayList<>() : packetProduct;
            }

            public void setPacketProduct(List<PackProductList> packetProduct) {
                this.packetProduct = packetProduct;
            }

            /**
             * One item of a packet. Every value, including price and quantity, is held as a
             * String, and each getter maps null to "", so numeric use needs parsing and must
             * handle the empty string.
             */
            public static class PackProductList {
                private String grams;
                private String id;
                private String price;
                private String productImg;
                private String productNameEn;
                private String sku;
                private String quantity;
                private String productType;
                private String realTimePrice;

                public String getRealTimePrice() {
                    return realTimePrice == null ? "" : realTimePrice;
                }

                public void setRealTimePrice(String realTimePrice) {
                    this.realTimePrice = realTimePrice;
                }

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProductImg() {
                    return productImg == null ? "" : productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public String getProductNameEn() {
                    return productNameEn == null ? "" : productNameEn;
                }

                public void setProductNameEn(String productNameEn) {
                    this.productNameEn = productNameEn;
                }

                public String getSku() {
                    return sku == null ? "" : sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getGrams() {
                    return grams == null ? "" : grams;
                }

                public void setGrams(String grams) {
                    this.grams = grams;
                }

                public String getPrice() {
                    return price == null ? "" : price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getQuantity() {
                    return quantity == null ? "" : quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getProductType() {
                    return productType == null ? "" : productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }
            }

            /**
             * One part of a bundle. Several types differ from ProductInfo: grams is a double, and
             * thirdProduct, packetProductNumber and subProductNumber are Strings. Code that copies
             * values between the two classes must convert them.
             */
            public static class SubProduct {
                private String id;//id;
                private String productImg;
                private String productName;
                private String productNameEn;
                private String originalPrice;
                private String realTimePrice;
                private String sku;//sku;
                private double grams;  //重量
                private double price;
                private int quantity;
                private String productType; //商品类型
                private String productCode;
                private String orderCode;
                private int sGroupMain;
                private int subProductQuantity;
                private boolean canModify;
                private int isPodProduct; //是否是pod商品
                private String packetProductNumber;//捆绑商品的数量
                private String subProductNumber; //子商品数量
                private boolean soleOut;
                private String stanProductId;
                private boolean isConnect;
                /**
                 * Held as text, so a JSON boolean reaches the getter as its string form, and a
                 * missing value becomes "".
                 */
                private String thirdProduct;
                private String shopProductName;
                private String shopProductImg;
                private String shopPrice;
                private String shopWeight;
                private String shopSku;
                private String shopQuantity;
                private String amount;

                public String getOriginalPrice() {
                    return originalPrice == null ? "" : originalPrice;
                }

                public void setOriginalPrice(String originalPrice) {
                    this.originalPrice = originalPrice;
                }

                public String getRealTimePrice() {
                    return realTimePrice == null ? "" : realTimePrice;
                }

                public void setRealTimePrice(String realTimePrice) {
                    this.realTimePrice = realTimePrice;
                }

                public String getId() {
                    return id == null ? "" : id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProductImg() {
                    return productImg == null ? "" : productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public String getProductNameEn() {
                    return productNameEn == null ? "" : productNameEn;
                }

                public void setProductNameEn(String productNameEn) {
                    this.productNameEn = productNameEn;
                }

                public String getProductName() {
                    return productName == null ? "" : productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getShopProductName() {
                    return shopProductName == null ? "" : shopProductName;
                }

                public void setShopProductName(String shopProductName) {
                    this.shopProductName = shopProductName;
                }

                public String getShopProductImg() {
                    return shopProductImg == null ? "" : shopProductImg;
                }

                public void setShopProductImg(String shopProductImg) {
                    this.shopProductImg = shopProductImg;
                }

                public String getShopPrice() {
                    return shopPrice == null ? "" : shopPrice;
                }

                public void setShopPrice(String shopPrice) {
                    this.shopPrice = shopPrice;
                }

                public String getShopWeight() {
                    return shopWeight == null ? "" : shopWeight;
                }

                public void setShopWeight(String shopWeight) {
                    this.shopWeight = shopWeight;
                }

                public String getShopSku() {
                    return shopSku == null ? "" : shopSku;
                }

                public void setShopSku(String shopSku) {
                    this.shopSku = shopSku;
                }

                public String getShopQuantity() {
                    return shopQuantity == null ? "" : shopQuantity;
                }

                public void setShopQuantity(String shopQuantity) {
                    this.shopQuantity = shopQuantity;
                }

                public String getThirdProduct() {
                    return thirdProduct == null ? "" : thirdProduct;
                }

                public void setThirdProduct(String thirdProduct) {
                    this.thirdProduct = thirdProduct;
                }

                public String getSku() {
                    return sku == null ? "" : sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public double getGrams() {
                    return grams;
                }

                public void setGrams(double grams) {
                    this.grams = grams;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getProductType() {
                    return productType == null ? "" : productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public String getProductCode() {
                    return productCode == null ? "" : productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public String getOrderCode() {
                    return orderCode == null ? "" : orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }


                public int getsGroupMain() {
                    return sGroupMain;
                }

                public void setsGroupMain(int sGroupMain) {
                    this.sGroupMain = sGroupMain;
                }

                public int getSubProductQuantity() {
                    return subProductQuantity;
                }

                public void setSubProductQuantity(int subProductQuantity) {
                    this.subProductQuantity = subProductQuantity;
                }

                public boolean isCanModify() {
                    return canModify;
                }

                public void setCanModify(boolean canModify) {
                    this.canModify = canModify;
                }

                public int getIsPodProduct() {
                    return isPodProduct;
                }

                public void setIsPodProduct(int isPodProduct) {
                    this.isPodProduct = isPodProduct;
                }

                public String getStanProductId() {
                    return stanProductId == null ? "" : stanProductId;
                }

                public void setStanProductId(String stanProductId) {
                    this.stanProductId = stanProductId;
                }

                public boolean isSoleOut() {
                    return soleOut;
                }

                public void setSoleOut(boolean soleOut) {
                    this.soleOut = soleOut;
                }

                /**
                 * Returns "" instead of 0 when missing, because the count is kept as text here.
                 */
                public String getPacketProductNumber() {
                    return packetProductNumber == null ? "" : packetProductNumber;
                }

                public void setPacketProductNumber(String packetProductNumber) {
                    this.packetProductNumber = packetProductNumber;
                }

                public String getSubProductNumber() {
                    return subProductNumber == null ? "" : subProductNumber;
                }

                public void setSubProductNumber(String subProductNumber) {
                    this.subProductNumber = subProductNumber;
                }

                public boolean isConnect() {
                    return isConnect;
                }

                public void setConnect(boolean connect) {
                    isConnect = connect;
                }

                public String getAmount() {
                    return amount == null ? "" : amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }

            /**
             * Wraps the POD payload one level deep under "data". getPodList returns no rows when
             * either this wrapper's data or the wrapper itself is null.
             */
            public static class PodPropertyData {
                private PodProperty data;

                public PodProperty getData() {
                    return data;
                }

                public void setData(PodProperty data) {
                    this.data = data;
                }
            }

            public static class PodProperty {
                private int type;
                private String image;
                private String text;
                /**
                 * Either listed key fills this field. It is typed Object, so Gson keeps whatever
                 * JSON shape arrives, and getPodList relies on that shape.
                 */
                @SerializedName(value = "customMessage", alternate = "customMessgae")
                private Object customMessage;
                /**
                 * Also kept as a raw Object. Nothing in this class reads it except its own getter.
                 */
                private Object customeDesign;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getImage() {
                    return image == null ? "" : image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getText() {
                    return text == null ? "" : text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public Object getCustomMessage() {
                    return customMessage;
                }

                public void setCustomMessage(Object customMessage) {
                    this.customMessage = customMessage;
                }

                public Object getCustomeDesign() {
                    return customeDesign;
                }

                public void setCustomeDesign(Object customeDesign) {
                    this.customeDesign = customeDesign;
                }


            }
        }


        /**
         * One logistics option for the order, reached through DataBean.getLogisticsInfoList. Its
         * String getters map null to "".
         */
        public static class LogisticsInfo {

            private String id;
            private String orderCode;
            private String logisticsName;
            private double remoteAmount;
            private double postage;
            private boolean cast;

            /**
             * Declared Object so Gson accepts any JSON type here without failing. Callers must
             * test its runtime type before using it.
             */
            private Object isChecked;
            private String startCountry;


            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public double getPostage() {
                return postage;
            }

            public void setPostage(double postage) {
                this.postage = postage;
            }

            public String getLogisticsName() {
                return logisticsName == null ? "" : logisticsName;
            }

            public void setLogisticsName(String logisticsName) {
                this.logisticsName = logisticsName;
            }

            public String getStartCountry() {
                return startCountry == null ? "" : startCountry;
            }

            public void setStartCountry(String startCountry) {
                this.startCountry = startCountry;
            }

            public double getRemoteAmount() {
                return remoteAmount;
            }

            public void setRemoteAmount(double remoteAmount) {
                this.remoteAmount = remoteAmount;
            }

            public boolean isCast() {
                return cast;
            }

            public void setCast(boolean cast) {
                this.cast = cast;
            }

            /**
             * Declared partway down the class, which does not matter to Gson because it matches
             * fields by name, not position.
             */
            private double packPrice;

            public double getPackPrice() {
                return packPrice;
            }

            public void setPackPrice(double packPrice) {
                this.packPrice = packPrice;
            }

            public Object getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(Object isChecked) {
                this.isChecked = isChecked;
            }

            private String arrivalTime;

            public String getArrivalTime() {
                return arrivalTime == null ? "" : arrivalTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }
        }

        /**
         * The reply's check results. interceptAbnormalReasons backs
         * DataBean.getInterceptAbnormalReasons. nullTypes holds part keys such as "address", "zip"
         * or "email" that getStringPropertyByCheck tests. Both getters can return null.
         */
        public static class CheckInfoBean {


            private List<String> interceptAbnormalReasons;
            private List<String> nullTypes;

            public List<String> getInterceptAbnormalReasons() {
                return interceptAbnormalReasons;
            }

            public void setInterceptAbnormalReasons(List<String> interceptAbnormalReasons) {
                this.interceptAbnormalReasons = interceptAbnormalReasons;
            }

            public List<String> getNullTypes() {
                return nullTypes;
            }

            public void setNullTypes(List<String> nullTypes) {
                this.nullTypes = nullTypes;
            }
        }

        /**
         * Delivery address parsed by Gson. It implements Parcelable by writing and reading the
         * fields in one fixed order.
         */
        public static class AddressInfo implements Parcelable {
            private String id;
            private String customerName;
            private String country;
            private String countryCode;
            private String province;
            private String city;
            private int orderAreaId;
            private String logisticsName;
            private String startCountry;
            private String shippingAddress;
            private String shippingAddress2;
            private String phone;
            private String zipCode;
            private String orderCode;
            private String areaName;
            private String areaCountryCode;
            private String taxid;   //税号
            private String logisticeId;
            private String areaEnName;
            private String isGetEmpty;
            private boolean needDutyParagraph;
            private String countyTown;//县镇
            private String email;

            private int iossType;//0 代表,不显示.1.代表进口.2.代表出口
            private String iossNumber;

            private double postage;//运费

            /**
             * Appends nine parts in a fixed order: address, houseNumber, zip, town, city,
             * province, dutyNo, consigneeId, then country. The first eight are passed with isYes
             * false and country with true, so parts are joined by ", " with none after country.
             * For example, with checkInfos null, shippingAddress "A", zipCode "Z", city "C",
             * country "K" and the rest empty, the result is "A, Z, C, K".
             */
            public String getAllStringAddress(CheckInfoBean checkInfos) {

                StringBuilder builder = new StringBuilder();
                builder.append(getStringPropertyByCheck("address", checkInfos, shippingAddress, false));
                builder.append(getStringPropertyByCheck("houseNumber", checkInfos, shippingAddress2, false));
                builder.append(getStringPropertyByCheck("zip", checkInfos, zipCode, false));
                builder.append(getStringPropertyByCheck("town", checkInfos, countyTown, false));
                builder.append(getStringPropertyByCheck("city", checkInfos, city, false));
                builder.append(getStringPropertyByCheck("province", checkInfos, province, false));
                builder.append(getStringPropertyByCheck("dutyNo", checkInfos, taxid, false));
                // consigneeId is declared lower in the class. Java allows this because field order
                // does not affect access inside methods.
                builder.append(getStringPropertyByCheck("consigneeId", checkInfos, consigneeId, false));
                builder.append(getStringPropertyByCheck("country", checkInfos, country, true));
                // email and iossNumber are passed with isYes true, so they carry no trailing
                // separator. A leading ", " is added only when the text is non-empty, which turns
                // the earlier example with email "E" into "A, Z, C, K, E".
                String emailText = getStringPropertyByCheck("email", checkInfos, email, true);
                if (!android.text.TextUtils.isEmpty(emailText))
                    builder.append(", " + emailText);
                String iossNumberText = getStringPropertyByCheck("iossNumber", checkInfos, iossNumber, true);
                if (!android.text.TextUtils.isEmpty(iossNumberText))
                    builder.append(", " + iossNumberText);
                return builder.toString();
            }

            /**
             * If type appears in checkInfos.nullTypes, formatting goes to
             * OrderUtils.getStringProperty with isYes inverted. Otherwise, null or empty text
             * gives "", and non-empty text is returned bare when isYes is true, or followed by ",
             * " when false. For example, ("zip", null, "Z", false) gives "Z, ", and ("country",
             * null, "K", true) gives "K".
             */
            private String getStringPropertyByCheck(String type, CheckInfoBean checkInfos, String value, boolean isYes) {
                // All three null checks are needed because both checkInfos and its nullTypes list
                // can be missing from the reply.
                if (checkInfos != null && checkInfos.nullTypes != null && checkInfos.nullTypes.contains(type)) {
                    return OrderUtils.getStringProperty(value, !isYes);
                } else {
                    if (android.text.TextUtils.isEmpty(value)) {
                        return "";
                    } else {
                        return isYes ? value : (value + ", ");
                    }
                }
            }

            /**
             * Delegates with the flag true, the same call the nullTypes branch makes for the parts
             * that take a trailing separator.
             */
            private String getStringPropertyDefault(String value) {
                return OrderUtils.getStringProperty(value, true);
            }

            public boolean isNeedDutyParagraph() {
                return needDutyParagraph;
            }

            public void setNeedDutyParagraph(boolean needDutyParagraph) {
                this.needDutyParagraph = needDutyParagraph;
            }

            /**
             * getIsGetEmpty, getCountyTown and getEmail return their fields as they are, so,
             * unlike most String getters here, they can return null.
             */
            public String getIsGetEmpty() {
                return isGetEmpty;
            }

            public void setIsGetEmpty(String isGetEmpty) {
                this.isGetEmpty = isGetEmpty;
            }

            public String getCountyTown() {
                return countyTown;
            }

            public void setCountyTown(String countyTown) {
                this.countyTown = countyTown;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getStartCountry() {
                return startCountry == null ? "" : startCountry;
            }

            public void setStartCountry(String startCountry) {
                this.startCountry = startCountry;
            }

            public String getLogisticsName() {
                return logisticsName == null ? "" : logisticsName;
            }

            public void setLogisticsName(String logisticsName) {
                this.logisticsName = logisticsName;
            }

            public int getOrderAreaId() {
                return orderAreaId;
            }

            public void setOrderAreaId(int orderAreaId) {
                this.orderAreaId = orderAreaId;
            }

            public String getAreaCountryCode() {
                return areaCountryCode == null ? "" : areaCountryCode;
            }

            public void setAreaCountryCode(String areaCountryCode) {
                this.areaCountryCode = areaCountryCode;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCustomerName() {
                return customerName == null ? "" : customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCountry() {
                return country == null ? "" : country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCountryCode() {
                return countryCode == null ? "" : countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public String getProvince() {
                return province == null ? "" : province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city == null ? "" : city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getShippingAddress() {
                return shippingAddress == null ? "" : shippingAddress;
            }

            public void setShippingAddress(String shippingAddress) {
                this.shippingAddress = shippingAddress;
            }

            public String getShippingAddress2() {
                return shippingAddress2 == null ? "" : shippingAddress2;
            }

            public void setShippingAddress2(String shippingAddress2) {
                this.shippingAddress2 = shippingAddress2;
            }

            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getZipCode() {
                return zipCode == null ? "" : zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public String getOrderCode() {
                return orderCode == null ? "" : orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getAreaName() {
                return areaName == null ? "" : areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getTaxid() {
                return taxid == null ? "" : taxid;
            }

            public void setTaxid(String taxid) {
                this.taxid = taxid;
            }

            public String getLogisticeId() {
                return logisticeId == null ? "" : logisticeId;
            }

            public void setLogisticeId(String logisticeId) {
                this.logisticeId = logisticeId;
            }

            public String getAreaEnName() {
                return areaEnName == null ? "" : areaEnName;
            }

            public void setAreaEnName(String areaEnName) {
                this.areaEnName = areaEnName;
            }

            /**
             * Needed because a Parcel constructor is declared, so Java supplies no default
             * constructor. Code that builds an empty address calls this one.
             */
            public AddressInfo() {
            }

            /**
             * Like getConsigneeId, returns the raw field, which may be null. getAllStringAddress
             * treats null the same as empty text.
             */
            public String getIossNumber() {
                return iossNumber;
            }

            public void setIossNumber(String iossNumber) {
                this.iossNumber = iossNumber;
            }

            public String getConsigneeId() {
                return consigneeId;
            }

            public void setConsigneeId(String consigneeId) {
                this.consigneeId = consigneeId;
            }

            /**
             * Read by getAllStringAddress as the consigneeId part, and written to the Parcel
             * second to last among the Strings.
             */
            private String consigneeId;//收货人证件号

            public int getIossType() {
                return iossType;
            }

            public void setIossType(int iossType) {
                this.iossType = iossType;
            }

            public double getPostage() {
                return postage;
            }

            public void setPostage(double postage) {
                this.postage = postage;
            }

            /**
             * Returns 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 27 fields in one fixed sequence. The Parcel constructor must read them
             * back in exactly the same sequence and with the same types, so a new field has to go
             * into the same position in both places, or every later value is misread.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.customerName);
                dest.writeString(this.country);
                dest.writeString(this.countryCode);
                dest.writeString(this.province);
                dest.writeString(this.city);
                dest.writeString(this.shippingAddress);
                dest.writeString(this.shippingAddress2);
                dest.writeString(this.phone);
                dest.writeString(this.zipCode);
                dest.writeString(this.orderCode);
                dest.writeString(this.areaName);
                dest.writeInt(this.orderAreaId);
                dest.writeString(this.areaCountryCode);
                dest.writeString(this.logisticsName);
                dest.writeString(this.taxid);
                dest.writeString(this.logisticeId);
                dest.writeString(this.areaEnName);
                dest.writeString(this.startCountry);
                dest.writeString(this.isGetEmpty);
                // The boolean is stored as one byte, 1 or 0, and read back as true for any
                // non-zero byte.
                dest.writeByte((byte) (this.needDutyParagraph ? 1 : 0));
                dest.writeString(this.countyTown);
                dest.writeString(this.email);
                dest.writeString(this.iossNumber);
                dest.writeString(this.consigneeId);
                dest.writeInt(this.iossType);
                dest.writeDouble(this.postage);
            }

            /**
             * Mirrors writeToParcel step by step. The int orderAreaId comes after areaName, and
             * iossType and postage come last.
             */
            protected AddressInfo(Parcel in) {
                this.id = in.readString();
                this.customerName = in.readString();
                this.country = in.readString();
                this.countryCode = in.readString();
                this.province = in.readString();
                this.city = in.readString();
                this.shippingAddress = in.readString();
                this.shippingAddress2 = in.readString();
                this.phone = in.readString();
                this.zipCode = in.readString();
                this.orderCode = in.readString();
                this.areaName = in.readString();
                this.orderAreaId = in.readInt();
                this.areaCountryCode = in.readString();
                this.logisticsName = in.readString();
                this.taxid = in.readString();
                this.logisticeId = in.readString();
                this.areaEnName = in.readString();
                this.startCountry = in.readString();
                this.isGetEmpty = in.readString();
                this.needDutyParagraph = in.readByte() != 0;
                this.countyTown = in.readString();
                this.email = in.readString();
                this.iossNumber = in.readString();
                this.consigneeId = in.readString();
                this.iossType = in.readInt();
                this.postage = in.readDouble();
            }

            /**
             * Android finds this field by the name CREATOR to rebuild AddressInfo objects from a
             * Parcel. newArray supplies typed arrays of the requested size.
             */
            public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
                @Override
                public AddressInfo createFromParcel(Parcel source) {
                    return new AddressInfo(source);
                }

                @Override
                public AddressInfo[] newArray(int size) {
                    return new AddressInfo[size];
                }
            };
        }
    }
}
