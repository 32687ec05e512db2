/*
 * Holds dispute data for an order, where the address and tracking payloads are kept as untyped
 * Objects and turned into typed beans only when first read. Each conversion writes the raw object
 * to JSON with Gson and parses it back into the bean class, then caches the result in a second
 * field. If conversion fails, the message is logged and null comes back, and the next read tries
 * again. The tracking bean does the same for its route, which is JSON text parsed into a list of
 * route beans. ProductsBean reports coupon use from a positive coupon price.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

public class DisputeInfo {
    private Boolean groupPayFlag;
    /**
     * Raw address value of any shape. getAddredds turns it into addreddsBean, and setAddredds
     * replaces it.
     */
    private Object addredds;
    /**
     * Raw tracking value, converted on demand by getTrackInfoBean.
     */
    private Object trackInfo;
    private String code;
    private String deliverCode; // 物流单号
    private List<ProductsBean> products;

    /**
     * Caches for the converted beans: null means not yet built or last conversion failed, so each
     * later read retries until one succeeds.
     */
    private AddreddsBean addreddsBean;
    private TrackInfoBean trackInfoBean;

    public Boolean getGroupPayFlag() {
        return groupPayFlag;
    }

    public void setGroupPayFlag(Boolean groupPayFlag) {
        this.groupPayFlag = groupPayFlag;
    }

    public String getDeliverCode() {
        return deliverCode;
    }

    public void setDeliverCode(String deliverCode) {
        this.deliverCode = deliverCode;
    }

    /**
     * Converts only when nothing is cached, the raw value is non-null and its toString is
     * non-empty. Passing through JSON lets any object with matching keys, such as a map or an
     * AddreddsBean itself, become an AddreddsBean. A raw String such as "abc" serializes to a JSON
     * string literal, which cannot be parsed as an object, so the exception is logged and null is
     * returned.
     */
    public AddreddsBean getAddredds() {
        if (this.addreddsBean == null
                && this.addredds != null
                && !TextUtils.isEmpty(this.addredds.toString())) {
            try {
                // Each conversion creates two new Gson instances and keeps none.
                addreddsBean = new Gson().fromJson(new Gson().toJson(addredds), AddreddsBean.class);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return addreddsBean;
    }

    /**
     * Stores into the raw field and clears the cache, so the typed bean is rebuilt on the next
     * read.
     */
    public void setAddredds(AddreddsBean addredds) {
        this.addredds = addredds;
        this.addreddsBean = null;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TrackInfoBean getTrackInfoBean() {
        // Same conversion rules as getAddredds. Once a bean is cached, it is returned even after
        // setTrackInfo stores a new raw value, because that setter leaves trackInfoBean untouched.
        if (trackInfoBean == null && this.trackInfo != null && !TextUtils.isEmpty(this.trackInfo.toString())) {
            try {
                trackInfoBean = new Gson().fromJson(new Gson().toJson(trackInfo), TrackInfoBean.class);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        return trackInfoBean;
    }

    /**
     * Only the raw value changes; trackInfoBean keeps whatever it already holds.
     */
    public void setTrackInfo(Object trackInfo) {
        this.trackInfo = trackInfo;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Gson's default naming matches fields to JSON keys exactly, so upper-case names such as
     * COUNTRY_CODE only fill from keys spelled that way.
     */
    public static class AddreddsBean {

        private String COUNTRY_CODE;
        private String SHIPPING_ADDRESS;
        private String STATUS;
        private double amount;
        private String id;
        private String orderSourceType;
        private double postage;
        private String procurementflag;
        private String shippingAddress2;
        private String storageId;
        private String impStorageFlag;
        public String getCOUNTRY_CODE() {
            return COUNTRY_CODE;
        }

        public void setCOUNTRY_CODE(String COUNTRY_CODE) {
            this.COUNTRY_CODE = COUNTRY_CODE;
        }

        public String getSHIPPING_ADDRESS() {
            return SHIPPING_ADDRESS;
        }

        public void setSHIPPING_ADDRESS(String SHIPPING_ADDRESS) {
            this.SHIPPING_ADDRESS = SHIPPING_ADDRESS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImpStorageFlag() {
            return impStorageFlag;
        }

        public void setImpStorageFlag(String impStorageFlag) {
            this.impStorageFlag = impStorageFlag;
        }

        public String getOrderSourceType() {
            return orderSourceType;
        }

        public void setOrderSourceType(String orderSourceType) {
            this.orderSourceType = orderSourceType;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getProcurementflag() {
            return procurementflag;
        }

        public void setProcurementflag(String procurementflag) {
            this.procurementflag = procurementflag;
        }

        public String getShippingAddress2() {
            return shippingAddress2;
        }

        public void setShippingAddress2(String shippingAddress2) {
            this.shippingAddress2 = shippingAddress2;
        }

        public String getStorageId() {
            return storageId;
        }

        public void setStorageId(String storageId) {
            this.storageId = storageId;
        }
    }

    public static class TrackInfoBean {

        private LastOnlineTimeBean lastOnlineTime;
        private int status;
        private String fromCode;
        /**
         * JSON text for the route list, parsed lazily by getRouteBeanList.
         */
        private String route;
        private String trackNumber;
        private String logisticsName;

        /**
         * Cache for the parsed route, filled on first successful read or set directly by its
         * setter.
         */
        private List<OrderTranslateResultBean.ResultBean.RouteBean> routeBeanList;
        private String destcode;

        public LastOnlineTimeBean getLastOnlineTime() {
            return lastOnlineTime;
        }

        public void setLastOnlineTime(LastOnlineTimeBean lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFromCode() {
            return fromCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        /**
         * Returns the raw route text, typed as Object, without parsing.
         */
        public Object getRoute() {
            return route;
        }

        public String getTrackNumber() {
            return trackNumber;
        }

        public void setTrackNumber(String trackNumber) {
            this.trackNumber = trackNumber;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public void setLogisticsName(String logisticsName) {
            this.logisticsName = logisticsName;
        }

        /**
         * Parses only while the cache is null and route is non-null. The TypeToken subclass
         * carries the generic List element type that a plain class literal cannot. For example,
         * "[]" gives an empty list, which is cached and returned from then on. Malformed text is
         * logged and yields null, so the next call parses again.
         */
        public List<OrderTranslateResultBean.ResultBean.RouteBean> getRouteBeanList() {
            if (this.routeBeanList == null && this.route != null) {
                try {
                    Gson gson = new Gson();
                    routeBeanList = gson.fromJson(route, new TypeToken<List<OrderTranslateResultBean.ResultBean.RouteBean>>() {
                    }.getType());
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }

            return routeBeanList;
        }

        /**
         * A list set here wins over route while it is non-null. Setting null makes the next read
         * parse route again.
         */
        public void setRouteBeanList(List<OrderTranslateResultBean.ResultBean.RouteBean> routeBeanList) {
            this.routeBeanList = routeBeanList;
        }

        public String getDestcode() {
            return destcode;
        }

        public void setDestcode(String destcode) {
            this.destcode = destcode;
        }

        public static class LastOnlineTimeBean {

            private long time;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }

    public static class ProductsBean {

        private String cjImage;
        private String cjProductName;
        private double couponPrice;
        private String id;
        private String image;
        private int quantity;
        private String sku;
        private String shopShippingName;
        /**
         * Upper-case name, so Gson fills it only from a key spelled PRICE.
         */
        private double PRICE;


        /**
         * True only for a coupon price strictly above zero: 0.0 or a negative value gives false,
         * and 0.01 gives true.
         */
        public boolean bUsedCoupon() {
            return couponPrice > 0;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getCjImage() {
            return cjImage;
        }

        public void setCjImage(String cjImage) {
            this.cjImage = cjImage;
        }

        public String getCjProductName() {
            return cjProductName;
        }

        public void setCjProductName(String cjProductName) {
            this.cjProductName = cjProductName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getShopShippingName() {
            return shopShippingName;
        }

        public void setShopShippingName(String shopShippingName) {
            this.shopShippingName = shopShippingName;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
