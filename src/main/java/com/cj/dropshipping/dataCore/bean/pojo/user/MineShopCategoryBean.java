/*
 * A shop category response whose inherited result holds a JSON array as text, which getResultBean
 * parses once into a cached list of ResultBean. Each ResultBean holds a category's id, name, type
 * and product type. Next to these it can carry option data for several marketplaces: Lazada input
 * options and brands, eBay specifics, options and a category selection path, and a Shopee option
 * block, all kept in the same object.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseResponse;

/**
 * 自已店铺一级数据
 */
public class MineShopCategoryBean extends BaseResponse {

    /**
     * This caches the parsed list. It stays null until getResultBean runs, and after that it is
     * never null.
     */
    private List<ResultBean> resultBean;

    /**
     * Once resultBean is set, later changes to result are ignored. Calling this while result is
     * empty stores an empty list, and that list is kept even if result is filled afterwards.
     */
    public List<ResultBean> getResultBean() {
        // 首次访问时将 result 中的 JSON 解析为列表
        if (!TextUtils.isEmpty(result) && resultBean == null) {
            // Gson throws JsonSyntaxException if result is not valid JSON for a list, and
            // resultBean is then left unset.
            Gson gson = new Gson();
            Type type = new TypeToken<List<ResultBean>>() {
            }.getType();
            resultBean = gson.fromJson(result, type);
        }
        // This covers empty result text and JSON that parses to null, such as "null". Both give an
        // empty list.
        if (resultBean == null) {
            resultBean = new ArrayList<>();
        }
        return resultBean;
    }

    /**
     * This implements Serializable, so every field type it holds must also be serializable when an
     * instance is put into a Bundle or Intent.
     */
    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        private String type;
        private String categoryId;
        private String product_type;

        public List<LazadaInputOptionBean.ResultBean> getLazadaOptionLst() {
            return lazadaOptionLst;
        }

        public void setLazadaOptionLst(List<LazadaInputOptionBean.ResultBean> lazadaOptionLst) {
            this.lazadaOptionLst = lazadaOptionLst;
        }

        private List<LazadaInputOptionBean.ResultBean> lazadaOptionLst;


        public List<LazadaBrandDataBean.ResultBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<LazadaBrandDataBean.ResultBean> brandList) {
            this.brandList = brandList;
        }

        private List<LazadaBrandDataBean.ResultBean> brandList;


        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private List<EbaySpecialOptionListBean.EbayOptionBean> ebaySpecificsList;

        public List<EbaySpecialOptionListBean.EbayOptionBean> getEbaySpecificsList() {
            return ebaySpecificsList;
        }

        public void setEbaySpecificsList(List<EbaySpecialOptionListBean.EbayOptionBean> ebaySpecificsList) {
            this.ebaySpecificsList = ebaySpecificsList;
        }

        private List<EbaySpecialOptionListBean.EbayOptionBean> ebayOptionList;
        /**
         * An ordered list of strings kept with the eBay options. The code stores and returns it
         * without reading it.
         */
        private List<String> ebayCategorySelectSequence;


        public List<String> getEbayCategorySelectSequence() {
            return ebayCategorySelectSequence;
        }

        public void setEbayCategorySelectSequence(List<String> ebayCategorySelectSequence) {
            this.ebayCategorySelectSequence = ebayCategorySelectSequence;
        }

        public List<EbaySpecialOptionListBean.EbayOptionBean> getEbayOptionList() {
            return ebayOptionList;
        }

        public void setEbayOptionList(List<EbaySpecialOptionListBean.EbayOptionBean> ebayOptionList) {
            this.ebayOptionList = ebayOptionList;
        }

        private ShopeeInputOptionBean.ShopeeOptionResultBean shopeeOption;

        public ShopeeInputOptionBean.ShopeeOptionResultBean getShopeeOption() {
            return shopeeOption;
        }

        public void setShopeeOption(ShopeeInputOptionBean.ShopeeOptionResultBean shopeeOption) {
            this.shopeeOption = shopeeOption;
        }

    }
}
