package moudle.cj.common;

import java.util.List;

import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

/**
 * Data the app reads once and keeps for the whole run.
 */
public class DefaultOnceConstants {
    /**
     * All warehouses; null until a list is kept here.
     */
    private static List<ProductStoreInventoryPojo.DataBean> allWarehouseList;

    public static List<ProductStoreInventoryPojo.DataBean> getAllWarehouseList() {
        return allWarehouseList;
    }
}
