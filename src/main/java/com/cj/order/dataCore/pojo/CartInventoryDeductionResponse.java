/*
 * Models a paged server response that lists cart products whose stock can be deducted. Gson fills
 * DataBean, then Content groups, then Commodity entries; each Commodity holds per-order
 * OrderCommodityList rows and a DeductionInfo with per-depot StockInfo rows. Content and every
 * type nested under it implement Parcelable so the tree can pass between Android components, and
 * each Parcel constructor must read fields in exactly the order its writeToParcel writes them.
 * Several transient int fields start at -1 as lazily filled working values: Gson skips them, so
 * the first getter call derives them from server values or child rows, while Parcel carries them
 * along. The list and String getters return a new empty list or "" in place of null.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Response wrapper; the payload lives in result, and the status fields come from
 * BaseNoResultResponse.
 */
public class CartInventoryDeductionResponse extends BaseNoResultResponse {

    /**
     * Gson accepts either "result" or "data" as the JSON key for this field, so both response
     * shapes land here.
     */
    @SerializedName(value = "result", alternate = "data")
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    /**
     * Page envelope holding paging counters and the Content groups. It is not Parcelable, so only
     * Content and the types below it can go through a Parcel.
     */
    public static class DataBean {

        /**
         * The paging counters are stored as received; nothing here checks them against the size of
         * content.
         */
        private int pageSize;
        private int pageNumber;
        private int totalRecords;
        private List<Content> content;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * When content is null this returns a new empty list that is not stored, so callers can
         * iterate without a null check. Items added to that returned list are lost; use setContent
         * to attach a list.
         */
        public List<Content> getContent() {
            if (null == content) {
                return new ArrayList<>();
            }
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        /**
         * One group of cart products, with packing and goods-count totals as sent by the server.
         * This class stores those totals as received and derives nothing from commodity.
         */
        public static class Content implements Parcelable {

            private int totalPacking;
            private int totalPackingNumber;
            private int inventoryUseGoodsSpecies;
            private int inventoryUseGoodsPieces;
            private List<Commodity> commodity;

            public int getTotalPacking() {
                return totalPacking;
            }

            public void setTotalPacking(int totalPacking) {
                this.totalPacking = totalPacking;
            }

            public int getTotalPackingNumber() {
                return totalPackingNumber;
            }

            public void setTotalPackingNumber(int totalPackingNumber) {
                this.totalPackingNumber = totalPackingNumber;
            }

            public int getInventoryUseGoodsSpecies() {
                return inventoryUseGoodsSpecies;
            }

            public void setInventoryUseGoodsSpecies(int inventoryUseGoodsSpecies) {
                this.inventoryUseGoodsSpecies = inventoryUseGoodsSpecies;
            }

            public int getInventoryUseGoodsPieces() {
                return inventoryUseGoodsPieces;
            }

            public void setInventoryUseGoodsPieces(int inventoryUseGoodsPieces) {
                this.inventoryUseGoodsPieces = inventoryUseGoodsPieces;
            }

            /**
             * Same null rule as getContent: a fresh empty list is returned and not kept on the
             * object.
             */
            public List<Commodity> getCommodity() {
                if (null == commodity) {
                    return new ArrayList<>();
                }
                return commodity;
            }

            public void setCommodity(List<Commodity> commodity) {
                this.commodity = commodity;
            }


            public Content() {
            }

            /**
             * Rebuilds a Content in the order writeToParcel wrote it: four ints, then the typed
             * Commodity list. Changing one side without the other misaligns every later read.
             */
            protected Content(Parcel in) {
                totalPacking = in.readInt();
                totalPackingNumber = in.readInt();
                inventoryUseGoodsSpecies = in.readInt();
                inventoryUseGoodsPieces = in.readInt();
                commodity = in.createTypedArrayList(Commodity.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalPacking);
                dest.writeInt(totalPackingNumber);
                dest.writeInt(inventoryUseGoodsSpecies);
                dest.writeInt(inventoryUseGoodsPieces);
                // A null commodity list is written as a null marker, which createTypedArrayList
                // reads back as null, so getCommodity's empty-list fallback still applies after
                // unparceling.
                dest.writeTypedList(commodity);
            }

            /**
             * Returns 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Required by Parcelable; Parcel reads and typed-list reads call it to rebuild Content
             * instances.
             */
            public static final Creator<Content> CREATOR = new Creator<Content>() {
                @Override
                public Content createFromParcel(Parcel in) {
                    return new Content(in);
                }

                @Override
                public Content[] newArray(int size) {
                    return new Content[size];
                }
            };

            /**
             * One product line in the cart. Its deduction totals are not taken from JSON but
             * summed on demand from orderCommodityList, and productDeductionInfo carries the depot
             * stock rows for it.
             */
            public static class Commodity implements Parcelable {

                private String orderCode;
                private String productImg;
                private String productName;
                private String productSKU;
                /**
                 * Transient, so Gson never sets it. The value -1 marks the total as not yet
                 * computed and makes getDeductionQuantity sum the child rows on the first call.
                 */
                private transient int deductionQuantity = -1;
                /**
                 * Uses the same -1 sentinel as deductionQuantity, but the sum is built from each
                 * child row's working copy instead of its received value.
                 */
                private transient int copyDeductionQuantity = -1;
                private String productType;
                private String stanProductId;
                private String productCode;
                /**
                 * May be null; unlike the list getters, getProductDeductionInfo has no fallback
                 * value.
                 */
                private DeductionInfo productDeductionInfo;
                private List<OrderCommodityList> orderCommodityList;
                /**
                 * Selection state; it is transient, so it is absent from JSON but still carried
                 * through Parcel.
                 */
                private transient boolean isSel;

                /**
                 * Returns true only when productType is exactly "1"; a null or any other value
                 * gives false.
                 */
                public boolean bServiceProduct() {
                    return TextUtils.equals(productType, "1");
                }


                public String getOrderCode() {
                    if (null == orderCode) {
                        return "";
                    }
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getProductImg() {
                    if (null == productImg) {
                        return "";
                    }
                    return productImg;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public String getProductName() {
                    if (null == productName) {
                        return "";
                    }
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public String getProductSKU() {
                    if (null == productSKU) {
                        return "";
                    }
                    return productSKU;
                }

                public void setProductSKU(String productSKU) {
                    this.productSKU = productSKU;
                }

                public String getProductType() {
                    if (null == productType) {
                        return "";
                    }
                    return productType;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public DeductionInfo getProductDeductionInfo() {
                    return productDeductionInfo;
                }

                public void setProductDeductionInfo(DeductionInfo productDeductionInfo) {
                    this.productDeductionInfo = productDeductionInfo;
                }

                /**
                 * Returns a fresh, unstored empty list for null. The summing getters iterate
                 * through this method, so a null list totals 0.
                 */
                public List<OrderCommodityList> getOrderCommodityList() {
                    if (null == orderCommodityList) {
                        return new ArrayList<>();
                    }
                    return orderCommodityList;
                }

                public void setOrderCommodityList(List<OrderCommodityList> orderCommodityList) {
                    this.orderCommodityList = orderCommodityList;
                }


                public boolean isSel() {
                    return isSel;
                }

                public void setSel(boolean sel) {
                    isSel = sel;
                }

                /**
                 * Sums deductionQuantity over the order rows on the first call, then caches the
                 * total. For example, rows of 3 and 4 give 7. Later changes to the rows are not
                 * reflected until setDeductionQuantity(-1) clears the cache.
                 */
                public int getDeductionQuantity() {
                    if (-1 == deductionQuantity) {
                        int total = 0;
                        for (OrderCommodityList list : getOrderCommodityList()) {
                            total += list.getDeductionQuantity();
                        }
                        deductionQuantity = total;
                    }
                    return deductionQuantity;
                }

                public void setDeductionQuantity(int deductionQuantity) {
                    this.deductionQuantity = deductionQuantity;
                }

                /**
                 * Works like getDeductionQuantity but adds each row's getCopyDeductionQuantity,
                 * which defaults to that row's deductionQuantity. If the row copies are 2 and 4 at
                 * the first call, 6 is cached until the value is reset to -1.
                 */
                public int getCopyDeductionQuantity() {
                    if (-1 == copyDeductionQuantity) {
                        int total = 0;
                        for (OrderCommodityList list : getOrderCommodityList()) {
                            total += list.getCopyDeductionQuantity();
                        }
                        copyDeductionQuantity = total;
                    }
                    return copyDeductionQuantity;
                }

                public void setCopyDeductionQuantity(int copyDeductionQuantity) {
                    this.copyDeductionQuantity = copyDeductionQuantity;
                }

                public String getProductCode() {
                    if (null == productCode) {
                        return "";
                    }
                    return productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public String getStanProductId() {
                    if (null == stanProductId) {
                        return "";
                    }
                    return stanProductId;
                }

                public void setStanProductId(String stanProductId) {
                    this.stanProductId = stanProductId;
                }

                public Commodity() {
                }

                /**
                 * Reads must mirror writeToParcel exactly. productCode is read second, not in
                 * declaration order. The transient isSel and both -1-sentinel counts are parceled
                 * too, so an uncomputed -1 survives the round trip and is still derived lazily
                 * afterward.
                 */
                protected Commodity(Parcel in) {
                    orderCode = in.readString();
                    productCode = in.readString();
                    productImg = in.readString();
                    productName = in.readString();
                    productSKU = in.readString();
                    stanProductId = in.readString();
                    productType = in.readString();
                    // Passes DeductionInfo's class loader so the nested Parcelable can be
                    // instantiated; a null productDeductionInfo is written and read back as null.
                    productDeductionInfo = in.readParcelable(DeductionInfo.class.getClassLoader());
                    orderCommodityList = in.createTypedArrayList(OrderCommodityList.CREATOR);
                    isSel = in.readByte() != 0;
                    deductionQuantity = in.readInt();
                    copyDeductionQuantity = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(orderCode);
                    dest.writeString(productCode);
                    dest.writeString(productImg);
                    dest.writeString(productName);
                    dest.writeString(productSKU);
                    dest.writeString(stanProductId);
                    dest.writeString(productType);
                    dest.writeParcelable(productDeductionInfo, flags);
                    dest.writeTypedList(orderCommodityList);
                    // The boolean is stored as one byte, 1 for true and 0 for false. The
                    // constructor treats any non-zero byte as true.
                    dest.writeByte((byte) (isSel ? 1 : 0));
                    dest.writeInt(deductionQuantity);
                    dest.writeInt(copyDeductionQuantity);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<Commodity> CREATOR = new Creator<Commodity>() {
                    @Override
                    public Commodity createFromParcel(Parcel in) {
                        return new Commodity(in);
                    }

                    @Override
                    public Commodity[] newArray(int size) {
                        return new Commodity[size];
                    }
                };
            }

            /**
             * Wraps the per-depot stock rows (StockInfo) from which one product can be deducted.
             */
            public static class DeductionInfo implements Parcelable {
                private List<StockInfo> appStockDeductionInfo;

                /**
                 * Like the other list getters, this returns an empty list that is not stored when
                 * the field is null.
                 */
                public List<StockInfo> getAppStockDeductionInfo() {
                    if (null == appStockDeductionInfo) {
                        return new ArrayList<>();
                    }
                    return appStockDeductionInfo;
                }

                public void setAppStockDeductionInfo(List<StockInfo> appStockDeductionInfo) {
                    this.appStockDeductionInfo = appStockDeductionInfo;
                }


                public DeductionInfo() {
                }

                /**
                 * Reads back the single typed list written by writeToParcel; a null list comes
                 * back as null.
                 */
                protected DeductionInfo(Parcel in) {
                    appStockDeductionInfo = in.createTypedArrayList(StockInfo.CREATOR);
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeTypedList(appStockDeductionInfo);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<DeductionInfo> CREATOR = new Creator<DeductionInfo>() {
                    @Override
                    public DeductionInfo createFromParcel(Parcel in) {
                        return new DeductionInfo(in);
                    }

                    @Override
                    public DeductionInfo[] newArray(int size) {
                        return new DeductionInfo[size];
                    }
                };

                /**
                 * Stock at one depot. myInventory and usedInventory come from the server, while
                 * copyUsedInventory and isSel are client-side working state that Gson skips but
                 * Parcel keeps.
                 */
                public static class StockInfo implements Parcelable {

                    private String depotId;
                    private String depotCN;
                    private String depotEN;
                    private String depotAbbreviation;
                    private int myInventory;
                    private int usedInventory;
                    /**
                     * The value -1 means not yet initialized; getCopyUsedInventory then seeds the
                     * field from usedInventory.
                     */
                    private transient int copyUsedInventory = -1;
                    private transient boolean isSel;

                    /**
                     * Copies usedInventory into the working copy on the first call. For example,
                     * usedInventory 5 returns 5; after setCopyUsedInventory(3) it returns 3 while
                     * usedInventory stays 5. Setting -1 reseeds the copy on the next call.
                     */
                    public int getCopyUsedInventory() {
                        if (-1 == copyUsedInventory) {
                            copyUsedInventory = usedInventory;
                        }
                        return copyUsedInventory;
                    }

                    public void setCopyUsedInventory(int copyUsedInventory) {
                        this.copyUsedInventory = copyUsedInventory;
                    }

                    public boolean isSel() {
                        return isSel;
                    }

                    public void setSel(boolean sel) {
                        isSel = sel;
                    }

                    public String getDepotId() {
                        if (null == depotId) {
                            return "";
                        }
                        return depotId;
                    }

                    public void setDepotId(String depotId) {
                        this.depotId = depotId;
                    }

                    public String getDepotCN() {
                        if (null == depotCN) {
                            return "";
                        }
                        return depotCN;
                    }

                    public void setDepotCN(String depotCN) {
                        this.depotCN = depotCN;
                    }

                    public String getDepotEN() {
                        if (null == depotEN) {
                            return "";
                        }
                        return depotEN;
                    }

                    public void setDepotEN(String depotEN) {
                        this.depotEN = depotEN;
                    }

                    public String getDepotAbbreviation() {
                        if (null == depotAbbreviation) {
                            return "";
                        }
                        return depotAbbreviation;
                    }

                    public void setDepotAbbreviation(String depotAbbreviation) {
                        this.depotAbbreviation = depotAbbreviation;
                    }

                    public int getMyInventory() {
                        return myInventory;
                    }

                    public void setMyInventory(int myInventory) {
                        this.myInventory = myInventory;
                    }

                    public int getUsedInventory() {
                        return usedInventory;
                    }

                    public void setUsedInventory(int usedInventory) {
                        this.usedInventory = usedInventory;
                    }


                    public StockInfo() {
                    }

                    /**
                     * Reads in the order writeToParcel writes: four strings, three ints, then the
                     * selection byte.
                     */
                    protected StockInfo(Parcel in) {
                        depotId = in.readString();
                        depotCN = in.readString();
                        depotEN = in.readString();
                        depotAbbreviation = in.readString();
                        myInventory = in.readInt();
                        usedInventory = in.readInt();
                        copyUsedInventory = in.readInt();
                        isSel = in.readByte() != 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(depotId);
                        dest.writeString(depotCN);
                        dest.writeString(depotEN);
                        dest.writeString(depotAbbreviation);
                        dest.writeInt(myInventory);
                        dest.writeInt(usedInventory);
                        dest.writeInt(copyUsedInventory);
                        dest.writeByte((byte) (isSel ? 1 : 0));
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<StockInfo> CREATOR = new Creator<StockInfo>() {
                        @Override
                        public StockInfo createFromParcel(Parcel in) {
                            return new StockInfo(in);
                        }

                        @Override
                        public StockInfo[] newArray(int size) {
                            return new StockInfo[size];
                        }
                    };
                }
            }

            /**
             * One order row for a product, with area, depot, quantity and price. Its
             * deductionQuantity and working copy feed Commodity's summed totals.
             */
            public static class OrderCommodityList implements Parcelable {

                private String productCode;
                private String stanProductId;
                private String orderCode;
                private String orderAreaId;
                private String areaEnName;
                private String shipStorageNumber;
                private String orderDepotId;
                private String depotEnName;
                private String depotCnName;
                private String inventoryDeductionType;
                private int quantity;
                private int deductionQuantity;
                /**
                 * Working copy of deductionQuantity; -1 means unset, so the getter seeds it from
                 * deductionQuantity.
                 */
                private transient int copyDeductionQuantity = -1;
                private transient boolean isSel;
                /**
                 * Client-side edit flag; it is transient, so it is kept only in memory and in
                 * Parcel.
                 */
                private transient boolean isModify;
                private double price;

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getProductCode() {
                    if (null == productCode) {
                        return "";
                    }
                    return productCode;
                }

                public void setProductCode(String productCode) {
                    this.productCode = productCode;
                }

                public String getOrderCode() {
                    if (null == orderCode) {
                        return "";
                    }
                    return orderCode;
                }

                public void setOrderCode(String orderCode) {
                    this.orderCode = orderCode;
                }

                public String getOrderAreaId() {
                    if (null == orderAreaId) {
                        return "";
                    }
                    return orderAreaId;
                }

                public void setOrderAreaId(String orderAreaId) {
                    this.orderAreaId = orderAreaId;
                }

                public String getAreaEnName() {
                    if (null == areaEnName) {
                        return "";
                    }
                    return areaEnName;
                }

                public void setAreaEnName(String areaEnName) {
                    this.areaEnName = areaEnName;
                }

                public String getShipStorageNumber() {
                    if (null == shipStorageNumber) {
                        return "";
                    }
                    return shipStorageNumber;
                }

                public void setShipStorageNumber(String shipStorageNumber) {
                    this.shipStorageNumber = shipStorageNumber;
                }

                public String getOrderDepotId() {
                    if (null == orderDepotId) {
                        return "";
                    }
                    return orderDepotId;
                }

                public void setOrderDepotId(String orderDepotId) {
                    this.orderDepotId = orderDepotId;
                }

                public String getDepotEnName() {
                    if (null == depotEnName) {
                        return "";
                    }
                    return depotEnName;
                }

                public void setDepotEnName(String depotEnName) {
                    this.depotEnName = depotEnName;
                }

                public String getDepotCnName() {
                    if (null == depotCnName) {
                        return "";
                    }
                    return depotCnName;
                }

                public void setDepotCnName(String depotCnName) {
                    this.depotCnName = depotCnName;
                }

                public String getInventoryDeductionType() {
                    if (null == inventoryDeductionType) {
                        return "";
                    }
                    return inventoryDeductionType;
                }

                public void setInventoryDeductionType(String inventoryDeductionType) {
                    this.inventoryDeductionType = inventoryDeductionType;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public int getDeductionQuantity() {
                    return deductionQuantity;
                }

                public void setDeductionQuantity(int deductionQuantity) {
                    this.deductionQuantity = deductionQuantity;
                }

                /**
                 * Seeds the copy from deductionQuantity on the first call; for example,
                 * deductionQuantity 4 returns 4 until setCopyDeductionQuantity changes it. Once
                 * seeded, later changes to deductionQuantity do not reach the copy.
                 */
                public int getCopyDeductionQuantity() {
                    if (-1 == copyDeductionQuantity) {
                        copyDeductionQuantity = deductionQuantity;
                    }
                    return copyDeductionQuantity;
                }

                public void setCopyDeductionQuantity(int copyDeductionQuantity) {
                    this.copyDeductionQuantity = copyDeductionQuantity;
                }

                public boolean isSel() {
                    return isSel;
                }

                public void setSel(boolean sel) {
                    isSel = sel;
                }

                public boolean isModify() {
                    return isModify;
                }

                public void setModify(boolean modify) {
                    isModify = modify;
                }

                public String getStanProductId() {
                    if (null == stanProductId) {
                        return "";
                    }
                    return stanProductId;
                }

                public void setStanProductId(String stanProductId) {
                    this.stanProductId = stanProductId;
                }


                public OrderCommodityList() {
                }

                /**
                 * Reads sixteen values in the exact order writeToParcel writes them: ten strings,
                 * three ints, two flag bytes, then price as a double. Any change must be made on
                 * both sides.
                 */
                protected OrderCommodityList(Parcel in) {
                    productCode = in.readString();
                    stanProductId = in.readString();
                    orderCode = in.readString();
                    orderAreaId = in.readString();
                    areaEnName = in.readString();
                    shipStorageNumber = in.readString();
                    orderDepotId = in.readString();
                    depotEnName = in.readString();
                    depotCnName = in.readString();
                    inventoryDeductionType = in.readString();
                    quantity = in.readInt();
                    deductionQuantity = in.readInt();
                    copyDeductionQuantity = in.readInt();
                    isSel = in.readByte() != 0;
                    isModify = in.readByte() != 0;
                    price = in.readDouble();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(productCode);
                    dest.writeString(stanProductId);
                    dest.writeString(orderCode);
                    dest.writeString(orderAreaId);
                    dest.writeString(areaEnName);
                    dest.writeString(shipStorageNumber);
                    dest.writeString(orderDepotId);
                    dest.writeString(depotEnName);
                    dest.writeString(depotCnName);
                    dest.writeString(inventoryDeductionType);
                    dest.writeInt(quantity);
                    dest.writeInt(deductionQuantity);
                    dest.writeInt(copyDeductionQuantity);
                    dest.writeByte((byte) (isSel ? 1 : 0));
                    dest.writeByte((byte) (isModify ? 1 : 0));
                    dest.writeDouble(price);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<OrderCommodityList> CREATOR = new Creator<OrderCommodityList>() {
                    @Override
                    public OrderCommodityList createFromParcel(Parcel in) {
                        return new OrderCommodityList(in);
                    }

                    @Override
                    public OrderCommodityList[] newArray(int size) {
                        return new OrderCommodityList[size];
                    }
                };
            }
        }
    }
}
