/*
 * Static helpers for product detail data: product type code constants, shipping method selection
 * by warehouse, and merging per-variant tiered prices into one tier list. getMultiPriceList and
 * getMultiPrePriceList walk the variants tier position by tier position. The first reads each
 * variant's wholesale tiers and the second its trade price tiers. At each position they keep one
 * merged entry holding the lowest starting quantity and the min and max of both the real and the
 * original price. modifyMultiPrice changes variants in place, swapping the tier lists of unsold
 * variants for one tier built from the unsold price. The merge methods therefore see those single
 * tiers only if it runs first.
 */
package com.cj.dropshipping.dataCore.manager;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.WholeSalePriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.CommonUtils;

public class ProductInfoManager {
    //商品类型 0普通商品 1服务商品 3捆绑商品 4资源共享商品 (品牌) 5资源共享商品 (自己发货) 6虚拟商品 7POD
    public static final String PRODUCT_TYPE_NORMAL = "0";                   //普通商品
    public static final String PRODUCT_TYPE_SERVICE = "1";                  //服务商品
    public static final String PRODUCT_TYPE_PACKET = "3";                   //捆绑商品
    public static final String PRODUCT_TYPE_SUPPORT = "4";                  //资源共享商品 (品牌)
    public static final String PRODUCT_TYPE_SUPPORT_SELF = "5";             //资源共享商品 (自己发货)
    public static final String PRODUCT_TYPE_VIRTUAL = "6";                  //虚拟商品
    public static final String PRODUCT_TYPE_POD = "7";                  //POD商品


    /**
     * 根据 库存信息筛选 快捷物流信息
     */
    public static List<TranslateFreeBean> getAvaliableMethos(List<TranslateFreeBean> totalDataList, ProductStoreInventoryPojo.DataBean inventoryBean) {
        // A null method list gives a new empty list. inventoryBean is read without a null check,
        // so it must be non-null whenever the method list is not.
        if (totalDataList == null) return new ArrayList<>();

        List<TranslateFreeBean> list = new ArrayList<>();

        if (ProductCountryManager.WAREHOURSE_USA.equals(inventoryBean.getAreaEn())) {
            list.addAll(totalDataList);
        } else if (ProductCountryManager.WAREHOURSE_THAI.equals(inventoryBean.getAreaEn())) {
            //泰国仓库
            list.addAll(totalDataList);
        } else {
            //其他
            list.addAll(totalDataList);
        }

        // Always a new ArrayList, so callers can change it without touching totalDataList.
        return list;
    }

    /**
     * Merges the wholesale tiers of all variants by position. Entry i of the result spans tier i
     * of every variant that has one. Null variants and variants without wholesale tiers contribute
     * nothing, and an empty or null input gives an empty list.
     */
    public static List<ProductMultiPriceBean> getMultiPriceList(List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeans) {
        List<ProductMultiPriceBean> priceBeans = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(stanProductsBeans)) {
            // The first pass finds the longest tier list, so the second pass visits every position
            // that any variant has.
            int maxCount = 0;
            //找最大价格数
            for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProductsBeans) {
                if (stanProductsBean == null) {
                    continue;
                }

                if (stanProductsBean.getWholesalePrice() != null && !CommonUtils.listIsEmpty(stanProductsBean.getWholesalePrice().getCjWholesalePrice())) {
                    maxCount = Math.max(maxCount, stanProductsBean.getWholesalePrice().getCjWholesalePrice().size());
                }
            }

            // The outer loop runs over positions and the inner loop over variants, so entries are
            // appended in position order. The first variant with a tier at a position creates the
            // entry, and later variants only widen it.
            for (int index = 0; index < maxCount; index++) {
                for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProductsBeans) {
                    if (stanProductsBean == null || stanProductsBean.getWholesalePrice() == null
                            || CommonUtils.listIsEmpty(stanProductsBean.getWholesalePrice().getCjWholesalePrice())) {
                        continue;
                    }

                    List<ProductMultiPriceBean> multiPriceBeans = stanProductsBean.getWholesalePrice().getCjWholesalePrice();
                    if (multiPriceBeans.size() > index) {
                        // At position i the list holds exactly i entries until some variant fills
                        // it. At least one variant reaches every position below maxCount, so each
                        // entry is created once before any widening happens.
                        if (priceBeans.size() == index) {
                            ProductMultiPriceBean priceBean = new ProductMultiPriceBean();
                            // The seed copies one tier. Its wholePrice takes the real price, not
                            // the original one.
                            priceBean.setMinimumOrderQuantity(multiPriceBeans.get(index).getMinimumOrderQuantity());
                            priceBean.setMinPrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMaxPrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMinPriceOri(multiPriceBeans.get(index).getWholePrice());
                            priceBean.setMaxPriceOri(multiPriceBeans.get(index).getWholePrice());
                            priceBean.setWholePrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMaximumOrderQuantity(multiPriceBeans.get(index).getMaximumOrderQuantity());
                            priceBeans.add(priceBean);
                        } else {
                            ProductMultiPriceBean priceBean = priceBeans.get(index);
                            ProductMultiPriceBean stanPriceBean = stanProductsBean.getWholesalePrice().getCjWholesalePrice().get(index);

                            // The quantity bounds move together. For example, tiers 10–49 and 5–19
                            // merge to 5–19, so the maximum is that variant's maximum, not the
                            // largest one.
                            if (priceBean.getMinimumOrderQuantity() > stanPriceBean.getMinimumOrderQuantity()) {
                                priceBean.setMinimumOrderQuantity(stanPriceBean.getMinimumOrderQuantity());
                                priceBean.setMaximumOrderQuantity(stanPriceBean.getMaximumOrderQuantity());
                            }

                            // The real price minimum and maximum are tracked independently. For
                            // example, real prices 3.5, 2.8 and 4.0 at one position give a min of
                            // 2.8 and a max of 4.0.
                            if (priceBean.getMinPrice() > stanPriceBean.getRealWholePrice()) {
                                priceBean.setMinPrice(stanPriceBean.getRealWholePrice());
                            }

                            if (priceBean.getMaxPrice() < stanPriceBean.getRealWholePrice()) {
                                priceBean.setMaxPrice(stanPriceBean.getRealWholePrice());
                            }

                            // Original prices get their own min and max, kept apart from the real
                            // price range.
                            if (priceBean.getMinPriceOri() > stanPriceBean.getWholePrice()) {
                                priceBean.setMinPriceOri(stanPriceBean.getWholePrice());
                            }

                            if (priceBean.getMaxPriceOri() < stanPriceBean.getWholePrice()) {
                                priceBean.setMaxPriceOri(stanPriceBean.getWholePrice());
                            }
                        }
                    }
                }
            }
        }
        return priceBeans;
    }


    /**
     * The same merge as getMultiPriceList, but over each variant's trade price list. The creation
     * test uses <= instead of ==, which gives the same result because the list size never exceeds
     * the index at that point.
     */
    public static List<ProductMultiPriceBean> getMultiPrePriceList(List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeans) {
        List<ProductMultiPriceBean> priceBeans = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(stanProductsBeans)) {
            int maxCount = 0;
            //找最大价格数
            for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProductsBeans) {
                if (stanProductsBean == null) {
                    continue;
                }

                // Variants with a null or empty trade list neither set maxCount nor contribute
                // below.
                if (!CommonUtils.listIsEmpty(stanProductsBean.getTradePrice())) {
                    maxCount = Math.max(maxCount, stanProductsBean.getTradePrice().size());
                }
            }

            for (int index = 0; index < maxCount; index++) {
                for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : stanProductsBeans) {
                    if (stanProductsBean == null
                            || CommonUtils.listIsEmpty(stanProductsBean.getTradePrice())) {
                        continue;
                    }

                    List<ProductMultiPriceBean> multiPriceBeans = stanProductsBean.getTradePrice();
                    if (multiPriceBeans.size() > index) {
                        if (priceBeans.size() <= index) {
                            ProductMultiPriceBean priceBean = new ProductMultiPriceBean();
                            priceBean.setMinimumOrderQuantity(multiPriceBeans.get(index).getMinimumOrderQuantity());
                            priceBean.setMinPrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMaxPrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMinPriceOri(multiPriceBeans.get(index).getWholePrice());
                            priceBean.setMaxPriceOri(multiPriceBeans.get(index).getWholePrice());
                            priceBean.setWholePrice(multiPriceBeans.get(index).getRealWholePrice());
                            priceBean.setMaximumOrderQuantity(multiPriceBeans.get(index).getMaximumOrderQuantity());
                            priceBeans.add(priceBean);
                        } else {
                            ProductMultiPriceBean priceBean = priceBeans.get(index);
                            ProductMultiPriceBean stanPriceBean = stanProductsBean.getTradePrice().get(index);

                            if (priceBean.getMinimumOrderQuantity() > stanPriceBean.getMinimumOrderQuantity()) {
                                priceBean.setMinimumOrderQuantity(stanPriceBean.getMinimumOrderQuantity());
                                priceBean.setMaximumOrderQuantity(stanPriceBean.getMaximumOrderQuantity());
                            }

                            if (priceBean.getMinPrice() > stanPriceBean.getRealWholePrice()) {
                                priceBean.setMinPrice(stanPriceBean.getRealWholePrice());
                            }

                            if (priceBean.getMaxPrice() < stanPriceBean.getRealWholePrice()) {
                                priceBean.setMaxPrice(stanPriceBean.getRealWholePrice());
                            }

                            if (priceBean.getMinPriceOri() > stanPriceBean.getWholePrice()) {
                                priceBean.setMinPriceOri(stanPriceBean.getWholePrice());
                            }

                            if (priceBean.getMaxPriceOri() < stanPriceBean.getWholePrice()) {
                                priceBean.setMaxPriceOri(stanPriceBean.getWholePrice());
                            }
                        }
                    }
                }
            }
        }
        return priceBeans;
    }

    /**
     * 过时商品 用 unsoldPrice 替换 价格列表
     */
    public static void modifyMultiPrice(List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeans) {
        // The list is iterated directly, so a null list throws. Null entries are skipped.
        for (ProductDetailBean.ResultBean.StanProductsBean bean : stanProductsBeans) {
            // Only variants whose isUnsold equals the string "1" are rewritten.
            if (bean != null && "1".equals(bean.getIsUnsold())) {         //过时了，
                // An empty or unparseable unsold price leaves the variant's lists as they were.
                if (!TextUtils.isEmpty(bean.getUnsoldPrice()) && CommonUtils.canParseDouble(bean.getUnsoldPrice())) {
                    double priceDouble = Double.parseDouble(bean.getUnsoldPrice());

                    ProductMultiPriceBean multiPriceBean = new ProductMultiPriceBean();
                    // The single tier covers order quantities from 1 to 100000.
                    multiPriceBean.setMinimumOrderQuantity(1);
                    multiPriceBean.setMaximumOrderQuantity(100000);
                    // With a parseable origin price, that becomes the whole price and the unsold
                    // price becomes the discount price. For example, origin "12.00" with unsold
                    // "9.50" gives wholePrice 12.0 and wholeDiscountPrice 9.5. Without one, the
                    // unsold price is the whole price and no discount is set.
                    if (!TextUtils.isEmpty(bean.getOriginSellPrice()) && CommonUtils.canParseDouble(bean.getOriginSellPrice())) {
                        multiPriceBean.setWholePrice(Double.parseDouble(bean.getOriginSellPrice()));
                        multiPriceBean.setWholeDiscountPrice(priceDouble);
                    } else {
                        multiPriceBean.setWholePrice(priceDouble);
                    }

                    // The same list object goes to both the trade and wholesale fields, so a later
                    // change to one shows in the other.
                    List<ProductMultiPriceBean> priceBeanList = new ArrayList<>();         //更新 priceList 的数据
                    priceBeanList.add(multiPriceBean);
                    // A list is replaced only if it was non-empty, so a variant with no trade
                    // tiers still has none afterwards.
                    if (!CommonUtils.listIsEmpty(bean.getTradePrice())) {
                        bean.setTradePrice(priceBeanList);
                    }
                    WholeSalePriceBean wholeSalePriceBean = bean.getWholesalePrice();

                    // The same rule applies to wholesale tiers: a null wholesale object or an
                    // empty tier list is left alone.
                    if (wholeSalePriceBean != null && !CommonUtils.listIsEmpty(wholeSalePriceBean.getCjWholesalePrice())) {
                        wholeSalePriceBean.setCjWholesalePrice(priceBeanList);
                    }

                }
            }
        }

    }
}
