/*
 * Flattens product records from seven source types (product info, related products, subscriptions,
 * index and recommendation entries, and two order line types) into one view-history item with id,
 * image, name, prices, discount and category. Each constructor copies the matching getters of its
 * source; all but the subscription one return early on a null item, keeping id, imageUrl, name and
 * price at empty strings and the rest at null or 0. Only some sources set english, nowPrice or
 * categoryId, so those may be null. Getters return fields as stored, with no null mapping.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeProduceBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;

public class ViewProductHistoryBean {
    /**
     * The empty-string defaults only survive when a constructor returns early; otherwise they are
     * overwritten by whatever the source getter yields, null included.
     */
    private String id = "";//产品的ID
    private String imageUrl = "";//产品图片
    private String name = "";//产品名称
    private String price = "";//产品价格
    private String english;
    private String categoryId;
    private double sellDiscount;
    private String nowPrice;

    public ViewProductHistoryBean(NormalCJProductInfoPojo item) {
        if (item == null) return;
        this.id = item.getId();
        this.imageUrl = item.getBigImg();
        this.name = item.getNameEn();
        this.price = item.getOriginSellPrice();
        // Only this constructor sets english; every other path leaves it null.
        this.english = item.getEnglish();
        this.sellDiscount = item.getSellDiscount();
        this.nowPrice = item.getNowPrice();
    }

    /**
     * nowPrice is not set here, so it stays null; categoryId comes only from this source and
     * IndexRecommProduct2.
     */
    public ViewProductHistoryBean(NewRelatedProductBean.DataBean.ContentBean item) {
        if (item == null) return;
        this.id = item.getProductId();
        this.imageUrl = item.getBigImg();
        this.name = item.getNameEn();
        this.price = item.getOriginSellPrice();
        this.sellDiscount = item.getSellDiscount();
        this.categoryId = item.getCategoryId();
    }

    /**
     * Has no null guard: item must be non-null, or the first getter call throws
     * NullPointerException.
     */
    public ViewProductHistoryBean(SubscribeProduceBean.ResultBean.ProductManualBean item) {
        this.id = item.getProductid();
        this.imageUrl = item.getImg();
        this.name = item.getProductname();
        this.price = item.getOriginSellPrice();
        this.sellDiscount = item.getSellDiscount();
    }

    public ViewProductHistoryBean(IndexProductBean item) {
        if (item == null) return;
        this.id = item.getId();
        this.imageUrl = item.getBigImg();
        this.name = item.getNameEn();
        this.price = item.getSELLPRICE();
        this.sellDiscount = item.getSellDiscount();
        // A non-empty getBigimg replaces the image taken from getBigImg; an empty or null value
        // keeps the earlier one.
        if (!TextUtils.isEmpty(item.getBigimg())) {
            this.imageUrl = item.getBigimg();
        }

        // Price candidates run in rising priority, SELLPRICE then sellPrice then sellprice, each
        // applied only if non-empty, so the last non-empty one wins; e.g. SELLPRICE "5.00",
        // sellPrice "", sellprice "4.50" gives price "4.50".
        if (!TextUtils.isEmpty(item.getSELLPRICE())) {
            this.price = item.getSELLPRICE();
        }

        if (!TextUtils.isEmpty(item.getSellPrice())) {
            this.price = item.getSellPrice();
        }

        if (!TextUtils.isEmpty(item.getSellprice())) {
            this.price = item.getSellprice();
        }
        this.nowPrice = item.getNowPrice();
    }

    public ViewProductHistoryBean(IndexRecommProduct2 item) {
        if (item == null) return;
        this.id = item.getProductId();
        this.imageUrl = item.getBigImg();
        this.name = item.getNameEn();
        this.price = item.getOriginSellPrice();
        this.sellDiscount = item.getSellDiscount();
        this.nowPrice = item.getNowPrice();
        this.categoryId = item.getCategoryId();
    }

    /**
     * Order line items give one price, so price and nowPrice hold the same String.valueOf text,
     * and sellDiscount stays 0.
     */
    public ViewProductHistoryBean(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item) {
        if (item == null) return;
        this.id = item.getCjProductId();
        this.imageUrl = item.getCjImage();
        this.name = item.getCjProductName();
        this.price = String.valueOf(item.getPrice());
        this.nowPrice = String.valueOf(item.getPrice());
    }

    /**
     * As with the order line constructor, both price fields get String.valueOf of getNowPrice,
     * while sellDiscount and categoryId are left unset.
     */
    public ViewProductHistoryBean(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO item) {
        if (item == null) return;
        this.id = item.getProductId();
        this.imageUrl = item.getImage();
        this.name = item.getNameEn();
        this.price = String.valueOf(item.getNowPrice());
        this.nowPrice = String.valueOf(item.getNowPrice());
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnglish() {
        return this.english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getSellDiscount() {
        return sellDiscount;
    }

    public void setSellDiscount(double sellDiscount) {
        this.sellDiscount = sellDiscount;
    }
}
