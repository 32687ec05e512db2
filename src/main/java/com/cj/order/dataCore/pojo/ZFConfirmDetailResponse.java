/*
 * Models the confirm-order response as nested plain objects. The response wraps one DataDTO, which
 * holds a total product price and a list of OrdersDTO; each order holds supplier groups of
 * ProductsDTO, candidate warehouses, logistics templates and priced logistics methods. Most
 * members are plain accessors. Several getters derive display values from sibling fields: total
 * weight from each product's pack weight and count, a warehouse label from warehouse flags, and a
 * start country code from the chosen warehouse name or else the chosen template. Selection state
 * lives in ordinary fields, so derived getters reflect a choice only after the matching setter has
 * run.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;

/**
 * Adds a single data payload to the base response; getData() returns null until data is set, so
 * callers check it before reaching into the orders.
 */
public class ZFConfirmDetailResponse extends BaseNoResultResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Top level of the payload: a total product price held in totalProductPrice, kept apart from
     * each order's own totalProductPrice and not computed from the orders here.
     */
    public static class DataDTO {
        private double totalProductPrice;
        private List<OrdersDTO> orders;

        public List<OrdersDTO> getOrders() {
            // A null list yields a new empty list on every call that is not stored back, so items
            // added to the returned list are lost while the field is still null; setOrders
            // attaches a real list.
            return orders == null ? new ArrayList<>() : orders;
        }

        public void setOrders(List<OrdersDTO> orders) {
            this.orders = orders;
        }

        public double getTotalProductPrice() {
            return totalProductPrice;
        }

        public void setTotalProductPrice(double totalProductPrice) {
            this.totalProductPrice = totalProductPrice;
        }

        /**
         * One order on the confirm screen, mixing payload values with selection and display state
         * such as the chosen logistics method, the chosen template and the expand flag; the
         * derived getters below read these fields together.
         */
        public static class OrdersDTO {
            /**
             * Supplier groups, each with its products; getOrderWeight walks this field directly,
             * not through the null-safe getter.
             */
            private List<ConfirmGroupOrderVOListDTO> confirmGroupOrderVOList;
            private double productPrice;
            private String addressId;
            private String email;
            private String taxId;
            private double totalProductPrice;
            private int originAreaId;
            private String groupId;
            private int orderType;
            private int deliveryType;
            private boolean currentLogisticsCanUse;
            private String iossNumber;
            private double iossTaxHandlingFee;
            private double iossTaxes;
            private int iossType;
            /**
             * Explicitly chosen template; when null, getSelectTemplate falls back to the first
             * entry of logisticsTemplateInfo.
             */
            private LogisticTemplateInfoBean selectTemplate;
            private boolean isCjLogistics;
            /**
             * Name of the chosen warehouse, compared with each WarehouseListDTO areaNameEn by
             * getStartCountryCode; getWarehouseName hides it while warehouseList is empty.
             */
            private String warehouseName;
            private double discountMoney;
            private RecheckExtendInfo recheckDirectOrderExtendInfoVO;
            private boolean selectWeightInquiry;
            private boolean weightLogisticsEnquiry;
            /**
             * Candidate warehouses read by getPastWarehouse, getStartCountryCode and
             * getWarehouseName.
             */
            private List<WarehouseListDTO> warehouseList;
            private String logisticName;
            private int setTemplatePosition;
            private String storageId;
            private int showHideCount;
            private int setPosition;
            private LogisticFailedBean freightTrialFailedResult;
            private List<OrderZFCJWarehouseResponseNew.DataBean> storehouseInfoList;
            private boolean isExpand;
            private int setWarehousePosition;
            private int aLogisticAble;
            private List<LogisticTemplateInfoBean> logisticsTemplateInfo;
            /**
             * Priced logistics methods; whether this list is empty decides the text
             * getSelectLogisticName returns when nothing is selected.
             */
            private List<GetOrderLogisticsTrialResponse.DataBean> logisticList;
            /**
             * The chosen method, source of both getSelectLogisticName and getChannelId; null means
             * no choice yet.
             */
            private GetOrderLogisticsTrialResponse.DataBean selectMethod;

            //总重量计算
            public String getOrderWeight() {
                // Sums packWeight times itemCount over every non-null product in every non-null
                // group, divides by 1000 and formats the result with a "kg" suffix, so packWeight
                // is treated as grams; for example 250 × 3 plus 120 × 2 gives 990, which becomes
                // 0.99 before formatting. A null or empty group list returns "---", while groups
                // holding no products still reach the formatter with a weight of 0.
                if (!CommonUtils.listIsEmpty(confirmGroupOrderVOList)) {
                    double awlWeight = 0;
                    for (DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO group : this.confirmGroupOrderVOList) {
                        // getProducts never returns null, so the empty check is what skips groups
                        // whose product list is missing or empty.
                        if (group != null && !CommonUtils.listIsEmpty(group.getProducts())) {
                            for (DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO product : group.getProducts()) {
                                if (product != null) {
                                    // itemCount is an int widened to double for the
                                    // multiplication; a zero count adds nothing.
                                    awlWeight += product.getPackWeight() * product.getItemCount();
                                }
                            }
                        }
                    }
                    // Formatting is delegated to MathUtils; only the division by 1000 and the unit
                    // suffix happen here.
                    return MathUtils.formatString3DotMoneyByFloorMode(awlWeight / 1000) + "kg";
                } else {
                    return "---";
                }
            }


            public String getPastWarehouse() {
                // Collects the English area names of warehouses flagged as supporting wholesale
                // logistics enquiry, in list order; when the list is null, empty or has no flagged
                // warehouse, the fixed label "China Warehouse" is returned instead.
                if (!CommonUtils.listIsEmpty(warehouseList)) {
                    List<String> warehouses = new ArrayList<>();
                    for (DataDTO.OrdersDTO.WarehouseListDTO warehouse : warehouseList) {
                        if (warehouse != null && warehouse.getIsSupportWholesaleLogisticsEnquiry()) {
                            // The name is added as is, so a flagged warehouse with a null
                            // areaNameEn still puts a null entry into the list passed to the
                            // joiner.
                            warehouses.add(warehouse.getAreaNameEn());
                        }
                    }
                    // The flagged list can be empty even when warehouseList is not, so the same
                    // fallback label is needed in both branches.
                    if (CommonUtils.listIsEmpty(warehouses)) {
                        return "China Warehouse";
                    } else {
                        // Joining is done by CommonUtils.getCombList with "," as the separator.
                        return CommonUtils.getCombList(warehouses, ",");
                    }
                } else {
                    return "China Warehouse";
                }
            }

            /**
             * 该订单是否选中了运费试算的方式
             */
            public boolean isSelectWeightInquiry() {
                return selectWeightInquiry;
            }

            public void setSelectWeightInquiry(boolean selectWeightInquiry) {
                this.selectWeightInquiry = selectWeightInquiry;
            }

            /**
             * 当前仓库是否支持试算运费
             */
            public boolean getWeightLogisticsEnquiry() {
                return weightLogisticsEnquiry;
            }

            public void setWeightLogisticsEnquiry(boolean weightLogisticsEnquiry) {
                this.weightLogisticsEnquiry = weightLogisticsEnquiry;
            }

            public boolean isCjLogistics() {
                return isCjLogistics;
            }

            public void setCjLogistics(boolean cjLogistics) {
                isCjLogistics = cjLogistics;
            }

            public double getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(double discountMoney) {
                this.discountMoney = discountMoney;
            }

            public RecheckExtendInfo getRecheckDirectOrderExtendInfoVO() {
                return recheckDirectOrderExtendInfoVO;
            }

            public void setRecheckDirectOrderExtendInfoVO(RecheckExtendInfo recheckDirectOrderExtendInfoVO) {
                this.recheckDirectOrderExtendInfoVO = recheckDirectOrderExtendInfoVO;
            }

            public List<OrderZFCJWarehouseResponseNew.DataBean> getStorehouseInfoList() {
                return storehouseInfoList;
            }

            public void setStorehouseInfoList(List<OrderZFCJWarehouseResponseNew.DataBean> storehouseInfoList) {
                this.storehouseInfoList = storehouseInfoList;
            }

            public LogisticFailedBean getFreightTrialFailedResult() {
                return freightTrialFailedResult;
            }

            public void setFreightTrialFailedResult(LogisticFailedBean freightTrialFailedResult) {
                this.freightTrialFailedResult = freightTrialFailedResult;
            }

            /**
             * 本地判断当前条目是否展开。
             */
            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public int getShowHideCount() {
                return showHideCount;
            }

            public void setShowHideCount(int showHideCount) {
                this.showHideCount = showHideCount;
            }

            public String getStorageId() {
                return storageId;
            }

            public void setStorageId(String storageId) {
                this.storageId = storageId;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getTaxId() {
                return taxId;
            }

            public void setTaxId(String taxId) {
                this.taxId = taxId;
            }

            public double getTotalProductPrice() {
                return totalProductPrice;
            }

            public void setTotalProductPrice(double totalProductPrice) {
                this.totalProductPrice = totalProductPrice;
            }

            public int getOriginAreaId() {
                return originAreaId;
            }

            public void setOriginAreaId(int originAreaId) {
                this.originAreaId = originAreaId;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public boolean isCurrentLogisticsCanUse() {
                return currentLogisticsCanUse;
            }

            public void setCurrentLogisticsCanUse(boolean currentLogisticsCanUse) {
                this.currentLogisticsCanUse = currentLogisticsCanUse;
            }

            public String getIossNumber() {
                return iossNumber;
            }

            public void setIossNumber(String iossNumber) {
                this.iossNumber = iossNumber;
            }

            public double getIossTaxHandlingFee() {
                return iossTaxHandlingFee;
            }

            public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
                this.iossTaxHandlingFee = iossTaxHandlingFee;
            }

            public double getIossTaxes() {
                return iossTaxes;
            }

            public void setIossTaxes(double iossTaxes) {
                this.iossTaxes = iossTaxes;
            }

            public int getIossType() {
                return iossType;
            }

            public void setIossType(int iossType) {
                this.iossType = iossType;
            }

            public int getSetTemplatePosition() {
                return setTemplatePosition;
            }

            public void setSetTemplatePosition(int setTemplatePosition) {
                this.setTemplatePosition = setTemplatePosition;
            }

            public LogisticTemplateInfoBean getSelectTemplate() {
                // The fallback is computed on each call and never stored, so setting
                // selectTemplate back to null restores the first-template default, and replacing
                // logisticsTemplateInfo changes which template is returned.
                if (selectTemplate == null && !CommonUtils.listIsEmpty(logisticsTemplateInfo)) {
                    return logisticsTemplateInfo.get(0);
                }
                return selectTemplate;
            }

            public void setSelectTemplate(LogisticTemplateInfoBean selectTemplate) {
                this.selectTemplate = selectTemplate;
            }

            public boolean bCJProduct() {
                // Treats the order as CJ when groupId is null or empty or equals "CJ" in any
                // letter case; "cj" gives true, any other group id gives false.
                return TextUtils.isEmpty(groupId) || "CJ".equalsIgnoreCase(groupId);
            }

            public List<LogisticTemplateInfoBean> getLogisticsTemplateInfo() {
                return logisticsTemplateInfo;
            }

            public void setLogisticsTemplateInfo(List<LogisticTemplateInfoBean> logisticsTemplateInfo) {
                this.logisticsTemplateInfo = logisticsTemplateInfo;
            }

            public int getSetWarehousePosition() {
                return setWarehousePosition;
            }

            public void setSetWarehousePosition(int setWarehousePosition) {
                this.setWarehousePosition = setWarehousePosition;
            }

            public int getaLogisticAble() {
                return aLogisticAble;
            }

            public void setaLogisticAble(int aLogisticAble) {
                this.aLogisticAble = aLogisticAble;
            }

            public int getSetPosition() {
                return setPosition;
            }

            public void setSetPosition(int setPosition) {
                this.setPosition = setPosition;
            }

            public String getSelectLogisticName() {
                // A chosen method wins and its name is returned as is, even if null.
                if (selectMethod != null) {
                    return selectMethod.getLogisticsName();
                } else {
                    // With no method chosen, an empty or null method list gives "No Shipping
                    // Method", while a non-empty list gives "", so a caller can tell "nothing
                    // available" from "not chosen yet".
                    if (CommonUtils.listIsEmpty(logisticList)) {
                        return "No Shipping Method";
                    } else {
                        return "";
                    }
                }
            }


            public String getLogisticName() {
                return logisticName;
            }

            public void setLogisticName(String logisticName) {
                this.logisticName = logisticName;
            }

            public String getChannelId() {
                // Returns the chosen method's logisticId, or "" when no method is selected.
                if (selectMethod != null) {
                    return selectMethod.getLogisticId();
                }
                return "";
            }


            public String getStartCountryCode() {
                // First looks for the warehouse whose areaNameEn equals warehouseName and returns
                // that warehouse's startCountryCode on the first match, even when that code is
                // null or empty; only when warehouseName is empty, warehouseList is empty or no
                // name matches does it fall back to the template.
                if (!TextUtils.isEmpty(warehouseName) && !CommonUtils.listIsEmpty(warehouseList)) {
                    for (DataDTO.OrdersDTO.WarehouseListDTO warehouse : warehouseList) {
                        if (warehouse != null) {
                            // TextUtils.equals is null-safe and case-sensitive; since
                            // warehouseName is non-empty here, a warehouse with a null name never
                            // matches.
                            if (TextUtils.equals(warehouseName, warehouse.getAreaNameEn())) {
                                return warehouse.getStartCountryCode();
                            }
                        }
                    }
                }
                // getSelectTemplate is called for each use, so the first-template fallback applies
                // here too when none was set; a missing or empty code there leads to "".
                if (getSelectTemplate() != null && !TextUtils.isEmpty(getSelectTemplate().getStartCountryCode())) {
                    return getSelectTemplate().getStartCountryCode();
                }
                return "";
            }

            public GetOrderLogisticsTrialResponse.DataBean getSelectMethod() {
                return selectMethod;
            }

            /**
             * Changing the selection changes what getSelectLogisticName and getChannelId return;
             * nothing here keeps it in step with logisticList.
             */
            public void setSelectMethod(GetOrderLogisticsTrialResponse.DataBean selectMethod) {
                this.selectMethod = selectMethod;
            }

            public List<GetOrderLogisticsTrialResponse.DataBean> getLogisticList() {
                // Null-safe like getOrders: the empty list returned for null is not stored.
                return logisticList == null ? new ArrayList<>() : logisticList;
            }

            public void setLogisticList(List<GetOrderLogisticsTrialResponse.DataBean> logisticList) {
                this.logisticList = logisticList;
            }

            public List<WarehouseListDTO> getWarehouseList() {
                return warehouseList;
            }

            public void setWarehouseList(List<WarehouseListDTO> warehouseList) {
                this.warehouseList = warehouseList;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(int deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getWarehouseName() {
                // The stored name is returned only while warehouseList has entries; with a null or
                // empty list the getter gives "" even after setWarehouseName.
                if (CommonUtils.listIsEmpty(warehouseList)) {
                    return "";
                } else {
                    return warehouseName;
                }
            }

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public List<ConfirmGroupOrderVOListDTO> getConfirmGroupOrderVOList() {
                // Same null handling as getOrders: callers can iterate safely, but changes to the
                // fresh empty list are not kept.
                return confirmGroupOrderVOList == null ? new ArrayList<>() : confirmGroupOrderVOList;
            }

            public void setConfirmGroupOrderVOList(List<ConfirmGroupOrderVOListDTO> confirmGroupOrderVOList) {
                this.confirmGroupOrderVOList = confirmGroupOrderVOList;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            /**
             * One logistics template for the order, with start and destination country codes,
             * postage and rule tips; getSelectTemplate picks one of these and getStartCountryCode
             * may read its startCountryCode.
             */
            public static class LogisticTemplateInfoBean {
                private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList;
                private List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList;
                private String areaId;
                private String destCountryCode;
                private String startCountryCode;
                private double postage;
                private String warehouseName;
                /**
                 * Gson fills this field from the key "logisticsName" or the alternate
                 * "logisticName", and writes it back under "logisticsName".
                 */
                @SerializedName(value = "logisticsName", alternate = "logisticName")
                private String logisticsName;

                public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getAllRuleTipList() {
                    return allRuleTipList;
                }

                public void setAllRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> allRuleTipList) {
                    this.allRuleTipList = allRuleTipList;
                }

                public List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> getRuleTipList() {
                    return ruleTipList;
                }

                public void setRuleTipList(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList) {
                    this.ruleTipList = ruleTipList;
                }

                public double getPostage() {
                    return postage;
                }

                public void setPostage(double postage) {
                    this.postage = postage;
                }

                public String getLogisticsName() {
                    return logisticsName;
                }

                public void setLogisticsName(String logisticName) {
                    this.logisticsName = logisticName;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getDestCountryCode() {
                    return destCountryCode;
                }

                public void setDestCountryCode(String destCountryCode) {
                    this.destCountryCode = destCountryCode;
                }

                public String getStartCountryCode() {
                    return startCountryCode;
                }

                public void setStartCountryCode(String startCountryCode) {
                    this.startCountryCode = startCountryCode;
                }

                public String getWarehouseName() {
                    return warehouseName;
                }


                public void setWarehouseName(String warehouseName) {
                    this.warehouseName = warehouseName;
                }

                @Override
                public String toString() {
                    // Returns only the logistics name, which may be null, so anything that prints
                    // the template through toString shows that name.
                    return this.logisticsName;
                }
            }

            /**
             * Extra recheck data carrying only a tax id, stored apart from the order's own taxId
             * field.
             */
            public static class RecheckExtendInfo {
                private String taxId;

                public String getTaxId() {
                    return taxId;
                }

                public void setTaxId(String taxId) {
                    this.taxId = taxId;
                }
            }

            /**
             * A candidate warehouse; areaNameEn is the key matched against the order's
             * warehouseName, and the wholesale enquiry flag decides whether getPastWarehouse lists
             * it.
             */
            public static class WarehouseListDTO {
                private int areaId;
                private String areaNameEn;
                private int satisfy;
                private String startCountryCode;
                private boolean isSupportWholesaleLogisticsEnquiry;

                /**
                 * The accessor is named getIs rather than the usual is prefix, so callers must use
                 * this exact name; Gson itself reads the field by reflection and does not use it.
                 */
                public boolean getIsSupportWholesaleLogisticsEnquiry() {
                    return isSupportWholesaleLogisticsEnquiry;
                }

                public void setIsSupportWholesaleLogisticsEnquiry(boolean supportWholesaleLogisticsEnquiry) {
                    isSupportWholesaleLogisticsEnquiry = supportWholesaleLogisticsEnquiry;
                }

                public String getStartCountryCode() {
                    return startCountryCode;
                }

                public void setStartCountryCode(String startCountryCode) {
                    this.startCountryCode = startCountryCode;
                }

                public int getAreaId() {
                    return areaId;
                }

                public void setAreaId(int areaId) {
                    this.areaId = areaId;
                }

                public String getAreaNameEn() {
                    return areaNameEn;
                }

                public void setAreaNameEn(String areaNameEn) {
                    this.areaNameEn = areaNameEn;
                }

                public int getSatisfy() {
                    return satisfy;
                }

                public void setSatisfy(int satisfy) {
                    this.satisfy = satisfy;
                }

                @Override
                public String toString() {
                    // Returns the English area name, so printing a warehouse shows that name.
                    return this.areaNameEn;
                }
            }

            /**
             * One supplier's share of the order: supplier id and name, counts, and the products
             * under it.
             */
            public static class ConfirmGroupOrderVOListDTO {
                private String supplierId;
                private String supplierName;
                private int vCount;
                private int pCount;
                private int showHideCount;
                private List<ProductsDTO> products;

                public int getShowHideCount() {
                    return showHideCount;
                }

                public void setShowHideCount(int showHideCount) {
                    this.showHideCount = showHideCount;
                }

                public int getvCount() {
                    return vCount;
                }

                public void setvCount(int vCount) {
                    this.vCount = vCount;
                }

                public int getpCount() {
                    return pCount;
                }

                public void setpCount(int pCount) {
                    this.pCount = pCount;
                }

                public String getSupplierId() {
                    return supplierId;
                }

                public void setSupplierId(String supplierId) {
                    this.supplierId = supplierId;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public List<ProductsDTO> getProducts() {
                    // Null-safe getter relied on by getOrderWeight's inner loop; the returned
                    // empty list is not stored.
                    return products == null ? new ArrayList<>() : products;
                }

                public void setProducts(List<ProductsDTO> products) {
                    this.products = products;
                }

                /**
                 * One product line with prices, weight, quantity and stock per area;
                 * getAvailQuantity and getShowVarKey derive values from these fields.
                 */
                public static class ProductsDTO {
                    private double sellPrice;
                    private double nowPrice;
                    private String productSku;
                    private String id;
                    private String sku;
                    private String variantKey;
                    private String productType;
                    private String image;
                    private int isUnsalable;
                    private int isPodProduct;
                    private String supplierId;
                    private String productId;
                    private double packWeight;
                    private String nameEn;
                    private int isInvalid;
                    private int itemCount;
                    private double volume;
                    private double subtotal;
                    /**
                     * -1 marks that no warehouse check quantity was set; any value of 0 or more
                     * takes priority in getAvailQuantity.
                     */
                    private int availWarehouseCheckQuantity = -1;
                    private List<AvailableQuantityListDTO> availableQuantityList;
                    //是否套装
                    private boolean groupProduct;
                    private int status;
                    private List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean> productGroupChildList;
                    /**
                     * Area id used to pick the matching entry of availableQuantityList; 0 means no
                     * area is chosen.
                     */
                    private int selectAreaId;

                    private int from;

                    public int getFrom() {
                        return from;
                    }

                    public void setFrom(int from) {
                        this.from = from;
                    }

                    public int getAvailWarehouseCheckQuantity() {
                        return availWarehouseCheckQuantity;
                    }

                    public void setAvailWarehouseCheckQuantity(int availWarehouseCheckQuantity) {
                        this.availWarehouseCheckQuantity = availWarehouseCheckQuantity;
                    }

                    public int getAvailQuantity() {
                        // A checked quantity of 0 or more is returned directly, so 0 counts as a
                        // real quantity and not as missing.
                        if (availWarehouseCheckQuantity >= 0) {
                            return availWarehouseCheckQuantity;
                        }

                        // Otherwise stock comes from the first non-null entry whose areaId equals
                        // selectAreaId; with selectAreaId 2 and entries {area 1, qty 10} and {area
                        // 2, qty 4} the result is 4.
                        if (selectAreaId != 0 && !CommonUtils.listIsEmpty(availableQuantityList)) {
                            for (AvailableQuantityListDTO availableQuantityListDTO : availableQuantityList) {
                                if (availableQuantityListDTO != null && availableQuantityListDTO.getAreaId() == selectAreaId) {
                                    return availableQuantityListDTO.getAvailableQuantity();
                                }
                            }
                        }
                        // -1 means no quantity is known: no checked value, no area chosen, an
                        // empty list, or no entry for the chosen area.
                        return -1;
                    }

                    public int getSelectAreaId() {
                        return selectAreaId;
                    }

                    public void setSelectAreaId(int selectAreaId) {
                        this.selectAreaId = selectAreaId;
                    }

                    public String getShowVarKey() {
                        // Reads variantKey as a JSON array of strings and joins the items with " -
                        // ", so ["Red","XL"] becomes "Red - XL" and a single item comes back
                        // without a separator.
                        if (!TextUtils.isEmpty(variantKey)) {
                            try {
                                Gson gson = new Gson();
                                // A new Gson instance is made on each call; the anonymous
                                // TypeToken subclass carries the List<String> type so the parsed
                                // items are strings.
                                List<String> temp = gson.fromJson(variantKey, new TypeToken<List<String>>() {
                                }.getType());
                                if (!CommonUtils.listIsEmpty(temp)) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < temp.size(); i++) {
                                        // The separator goes after every item except the last, so
                                        // no trailing " - " appears.
                                        if (i == temp.size() - 1) {
                                            stringBuilder.append(temp.get(i));
                                        } else {
                                            stringBuilder.append(temp.get(i)).append(" - ");
                                        }
                                    }
                                    return stringBuilder.toString();
                                }
                            } catch (Exception exception) {
                                // Parse errors are printed and swallowed, so malformed JSON falls
                                // through to the raw value.
                                exception.printStackTrace();
                            }
                        }
                        // Reached when variantKey is null or empty, when parsing gives a null or
                        // empty list, or when parsing fails; the raw string, possibly null, is
                        // returned unchanged.
                        return this.variantKey;
                    }

                    public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean> getProductGroupChildList() {
                        return productGroupChildList;
                    }

                    public void setProductGroupChildList(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean> productGroupChildList) {
                        this.productGroupChildList = productGroupChildList;
                    }

                    public int getIsPodProduct() {
                        return isPodProduct;
                    }

                    public void setIsPodProduct(int isPodProduct) {
                        this.isPodProduct = isPodProduct;
                    }

                    public String getSupplierId() {
                        return supplierId;
                    }

                    public void setSupplierId(String supplierId) {
                        this.supplierId = supplierId;
                    }

                    public boolean isGroupProduct() {
                        return groupProduct;
                    }

                    public void setGroupProduct(boolean groupProduct) {
                        this.groupProduct = groupProduct;
                    }

                    public double getSellPrice() {
                        return sellPrice;
                    }

                    public void setSellPrice(double sellPrice) {
                        this.sellPrice = sellPrice;
                    }

                    public double getNowPrice() {
                        return nowPrice;
                    }

                    public void setNowPrice(double nowPrice) {
                        this.nowPrice = nowPrice;
                    }

                    public String getProductSku() {
                        return productSku;
                    }

                    public void setProductSku(String productSku) {
                        this.productSku = productSku;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getSku() {
                        return sku;
                    }

                    public void setSku(String sku) {
                        this.sku = sku;
                    }

                    public String getVariantKey() {
                        return variantKey;
                    }

                    public void setVariantKey(String variantKey) {
                        this.variantKey = variantKey;
                    }

                    public String getProductType() {
                        return productType;
                    }

                    public void setProductType(String productType) {
                        this.productType = productType;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public int getIsUnsalable() {
                        return isUnsalable;
                    }

                    public void setIsUnsalable(int isInventory) {
                        this.isUnsalable = isInventory;
                    }

                    public String getProductId() {
                        return productId;
                    }

                    public void setProductId(String productId) {
                        this.productId = productId;
                    }

                    public double getPackWeight() {
                        return packWeight;
                    }

                    public void setPackWeight(double packWeight) {
                        this.packWeight = packWeight;
                    }

                    public String getNameEn() {
                        return nameEn;
                    }

                    public void setNameEn(String nameEn) {
                        this.nameEn = nameEn;
                    }

                    public int getIsInvalid() {
                        return isInvalid;
                    }

                    public void setIsInvalid(int isInvalid) {
                        this.isInvalid = isInvalid;
                    }

                    public int getItemCount() {
                        return itemCount;
                    }

                    public void setItemCount(int itemCount) {
                        this.itemCount = itemCount;
                    }

                    public double getVolume() {
                        return volume;
                    }

                    public void setVolume(double volume) {
                        this.volume = volume;
                    }

                    public double getSubtotal() {
                        return subtotal;
                    }

                    public void setSubtotal(double subtotal) {
                        this.subtotal = subtotal;
                    }

                    public List<AvailableQuantityListDTO> getAvailableQuantityList() {
                        return availableQuantityList;
                    }

                    public void setAvailableQuantityList(List<AvailableQuantityListDTO> availableQuantityList) {
                        this.availableQuantityList = availableQuantityList;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    /**
                     * Stock for one area; getAvailQuantity matches areaId against the product's
                     * selectAreaId and returns availableQuantity.
                     */
                    public static class AvailableQuantityListDTO {
                        private int availableQuantity;
                        private int areaId;

                        public int getAvailableQuantity() {
                            return availableQuantity;
                        }

                        public void setAvailableQuantity(int availableQuantity) {
                            this.availableQuantity = availableQuantity;
                        }

                        public int getAreaId() {
                            return areaId;
                        }

                        public void setAreaId(int areaId) {
                            this.areaId = areaId;
                        }
                    }
                }
            }
        }
    }
}
