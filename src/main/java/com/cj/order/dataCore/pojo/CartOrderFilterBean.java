/*
 * Describes one row of the cart-order check result list. Its int type serves as the adapter view
 * type, and the row carries a title, an exception label, an invalidation message and a list of
 * product infos. getSectionList regroups those products into SectionItem rows, one header per
 * order code followed by that order's products, for a sectioned list. The title and product-list
 * getters replace null with an empty value, while getExceptionLabel trims and tidies the stored
 * label before returning it.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.CommonUtils;

public class CartOrderFilterBean implements MultiItemEntity {
    /**
     * Each constant below is a possible value of type, and getItemType hands it back to choose the
     * row's layout.
     */
    public static final int TYPE_ADDRESS=18;
    public static final int TYPE_DATA_ABNORMAL=98;
    public static final int TYPE_DATA_UNSALABLE=11;//滞销异常
    public static final int TYPE_DATA_BRAZIL_TAX=12;//巴西税自提
    public static final int TYPE_DATA_RISK=13;//风险预警
    public static final int TYPE_DATA_ORDER_COGS=14;//订单cogs小于物流最小报价
    public static final int TYPE_DATA_SHOPEE=112;//shopee风险预警

    public static final int TYPE_INVENTORY=853;//使用库存情况
    public static final int TYPE_INVALID =908;//失效
    public static final int TYPE_DUPLICATE = 125;  //重复的商品

    private int type;
    private int sectionCount;//需要合并的个数
    private String exceptionLabel;
    private String title;
    private String invalidationInfo;

    private List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> dataBeans;

    public String getInvalidationInfo() {
        return invalidationInfo;
    }

    public void setInvalidationInfo(String invalidationInfo) {
        this.invalidationInfo = invalidationInfo;
    }

    public String getTitle() {
        if(title==null){
            return "";
        }
        return title;
    }

    /**
     * Trims the stored label in place, so the field itself is overwritten, then drops one trailing
     * period. For example, "  Out of stock. " becomes "Out of stock" and "a.." becomes "a.", while
     * null or empty is returned unchanged.
     */
    public String getExceptionLabel() {
        if(!TextUtils.isEmpty(exceptionLabel)){
            exceptionLabel=exceptionLabel.trim();
        }
        if (!TextUtils.isEmpty(exceptionLabel) && exceptionLabel.endsWith(".")) {
            return exceptionLabel.substring(0, exceptionLabel.length() - 1);
        }
        return exceptionLabel;
    }

    public void setExceptionLabel(String exceptionLabel) {
        this.exceptionLabel = exceptionLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CartOrderFilterBean(int type) {
        this.type = type;
    }
    public CartOrderFilterBean(){}

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    /**
     * When no list was set, each call returns a fresh empty list, so items added to it are not
     * stored; setDataBeans must be used instead.
     */
    public List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> getDataBeans() {
        if(dataBeans==null){
            return new ArrayList<>();
        }
        return dataBeans;
    }

    public void setDataBeans(List<ValidateCartOrderSubmitResponse.DataBean.ProductInfo> dataBeans) {
        this.dataBeans = dataBeans;
    }

    // Groups products by order code: a header item per order followed by its products
    public List<SectionItem> getSectionList(){
        // When CommonUtils.listIsEmpty reports the list as empty, an empty result is returned at
        // once without building the map.
        if(CommonUtils.listIsEmpty(dataBeans)){
            return new ArrayList<>(0);
        }
        List<SectionItem> sectionItems=new ArrayList<>();
        // Keyed by order code, each value starts with a header SectionItem followed by product
        // items. For example, products A (order 1), B (order 2) and C (order 1) give [header 1, A,
        // C] and [header 2, B].
        Map<String, List<SectionItem>> DATA=new HashMap<>();
        for(ValidateCartOrderSubmitResponse.DataBean.ProductInfo data:dataBeans){
            if(DATA.containsKey(data.getOrderCode())){
                List<SectionItem> list=DATA.get(data.getOrderCode());
                if(list==null){
                    list=new ArrayList<>();
                    SectionItem sectionItem=new SectionItem(true,data.getOrderCode());
                    if(!TextUtils.isEmpty(data.getSimpleTip())){
                        sectionItem.setSimpleTip(data.getSimpleTip());
                    }
                    list.add(sectionItem);
                    list.add(new SectionItem(data));
                    DATA.put(data.getOrderCode(),list);
                }else {
                    if(!list.contains(data)){
                        list.add(new SectionItem(data));
                    }
                }
            }else {
                // For the first product of a new order, its non-empty simple tip is copied onto
                // the header; later products of the same order never change that tip.
                List<SectionItem> list=new ArrayList<>();
                SectionItem sectionItem=new SectionItem(true,data.getOrderCode());
                if(!TextUtils.isEmpty(data.getSimpleTip())){
                    sectionItem.setSimpleTip(data.getSimpleTip());
                }
                list.add(sectionItem);
                list.add(new SectionItem(data));
                DATA.put(data.getOrderCode(),list);
            }
        }
        // Groups are joined in HashMap iteration order, which need not follow the order of
        // dataBeans, while products inside a group keep their input order.
        for(Map.Entry<String, List<SectionItem>> entry: DATA.entrySet()){
            sectionItems.addAll(entry.getValue());
        }
        return sectionItems;
    }
    /**
     * Row type for the sectioned list. The header form holds an order code string plus an optional
     * tip, and the item form wraps one product info.
     */
    public static class SectionItem extends SectionEntity<ValidateCartOrderSubmitResponse.DataBean.ProductInfo>{
        private static final long serialVersionUID = -8309738028630398324L;
        private String simpleTip;

        public String getSimpleTip() {
            return simpleTip;
        }

        public void setSimpleTip(String simpleTip) {
            this.simpleTip = simpleTip;
        }

        public SectionItem(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SectionItem(ValidateCartOrderSubmitResponse.DataBean.ProductInfo productInfo ) {
            super(productInfo);
        }
    }

}
