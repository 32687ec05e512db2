/*
 * Keeps country, warehouse and currency constants for product sites, plus a lazily created
 * singleton holding the native country list and the shop type list. The lookup methods turn a
 * currency code into its display sign, and a country code into a ProductCountryBean holding a
 * code, currency name and sign. An empty or unknown code gives an empty string or null. The native
 * country list is a static field, so it is shared across the class even though it is read and
 * replaced through instance methods.
 */
package com.cj.dropshipping.dataCore.manager;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayStationPojo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

/**
 * 产品各种 国家站点
 */
public class ProductCountryManager {
    public static final String COUNTRY_CODE_CN = "CN";
    public static final String COUNTRY_CODE_MY = "MY";
    public static final String COUNTRY_CODE_TH = "TH";
    public static final String COUNTRY_NAME_TH = "Thailand";


    public static final String NATIVE_INTERNATIONAL_SITE_CODE = "GJZ";

    public static final int DEFAULT_NATIVE_COUNTRY_POSITION = -99;

    //泰国站点信息
    public static final CountryBean COUNTRY_TH = new Gson().fromJson("{\"firstLetter\":\"T\",\"id\":\"TH\",\"name\":\"泰国\",\"nameEn\":\"Thailand\",\"phoneCode\":\"66\",\"type\":0}", CountryBean.class);
    //美国站点信息
    public static final CountryBean COUNTRY_US = new Gson().fromJson("{\"firstLetter\":\"U\",\"id\":\"US\",\"name\":\"美国\",\"nameEn\":\"United States of America (the)\",\"phoneCode\":\"1\",\"type\":0}", CountryBean.class);

    //德国站点信息
    public static final CountryBean COUNTRY_GE = new Gson().fromJson("{\"firstLetter\":\"G\",\"id\":\"DE\",\"name\":\"德国\",\"nameEn\":\"Germany\",\"type\":0}", CountryBean.class);


    public static final String NATIVE_LOCATION_INTERNATIONAL = "International";   //所有站的国内发货


    /**
     * getAvaliableMethos in ProductInfoManager compares an inventory area name against
     * WAREHOURSE_USA and WAREHOURSE_THAI.
     */
    public static final String WAREHOURSE_THAI = "Thailand Warehouse";
    public static final String WAREHOURSE_THAI2 = "Thai Warehouse";
    public static final String WAREHOURSE_CHINA = "China Warehouse";
    public static final String WAREHOURSE_USA = "US Warehouse";
    public static final String WAREHOURSE_GERMANY = "Germany Warehouse";
    public static final String WAREHOUREE__ID = "Indonesia Warehouse";

    /**
     * A plain value holder for a country code, currency name and display sign. toString returns
     * only the currency name, e.g. "THB" for the bean from getThProductCountryInfp.
     */
    public static class ProductCountryBean {
        private String countryNameSimplified;
        private String moneyTypeName;
        private String moneyTypeSign;

        public ProductCountryBean(String countryNameSimplified, String moneyTypeName, String moneyTypeSign) {
            this.countryNameSimplified = countryNameSimplified;
            this.moneyTypeName = moneyTypeName;
            this.moneyTypeSign = moneyTypeSign;
        }

        @Deprecated
        public ProductCountryBean(ProductListEbayStationPojo.DataBean.CurrencyListBean currencyListBean) {

            // The currency code fills both the country field and the currency name, so
            // countryNameSimplified holds a currency code for beans built this way.
            countryNameSimplified = currencyListBean.getCurrencyCode();
            moneyTypeName = currencyListBean.getCurrencyCode();
            moneyTypeSign = currencyListBean.getCurrencySymbol();
        }


        public ProductCountryBean(ProductReceiverCountryListBean.DataBean.CountrySymbolBean countrySymbolBean) {

            // Uses the same field mapping as the deprecated constructor: the currency code goes
            // into both the country and currency name fields.
            countryNameSimplified = countrySymbolBean.getCurrencyCode();
            moneyTypeName = countrySymbolBean.getCurrencyCode();
            moneyTypeSign = countrySymbolBean.getCurrencySymbol();
        }

        public String getCountryNameSimplified() {
            return countryNameSimplified;
        }

        public void setCountryNameSimplified(String countryNameSimplified) {
            this.countryNameSimplified = countryNameSimplified;
        }

        public String getMoneyTypeName() {
            return moneyTypeName;
        }

        public void setMoneyTypeName(String moneyTypeName) {
            this.moneyTypeName = moneyTypeName;
        }

        public String getMoneyTypeSign() {
            return moneyTypeSign;
        }

        public void setMoneyTypeSign(String moneyTypeSign) {
            this.moneyTypeSign = moneyTypeSign;
        }

        @Override
        public String toString() {
            return moneyTypeName;
        }
    }


    /**
     * Static, so every caller shares one list. The setter replaces the reference, and the getter
     * hands out that same live list.
     */
    private static List<ProductReceiverCountryListBean.DataBean> NATIVE_COUNTRY_LIST = new ArrayList<>();
    private List<String> allShopTypeList = new ArrayList<>();

    private static volatile ProductCountryManager manager;

    /**
     * Double-checked locking. The outer check skips the lock once the manager exists. The inner
     * check under the lock stops two threads from each creating one. The volatile field makes the
     * finished object visible to other threads.
     */
    public static ProductCountryManager instance() {
        if (manager == null) {
            synchronized (ProductCountryManager.class) {
                if (manager == null) {
                    manager = new ProductCountryManager();
                }
            }
        }

        return manager;
    }

    public List<ProductReceiverCountryListBean.DataBean> getNativeCountryList() {
        return NATIVE_COUNTRY_LIST;
    }

    /**
     * No null guard: after passing null, getNativeCountryList returns null.
     */
    public void setNativeCountryList(List<ProductReceiverCountryListBean.DataBean> nativeCountryList) {
        NATIVE_COUNTRY_LIST = nativeCountryList;
    }


    public List<String> getAllShopTypeList() {
        return allShopTypeList;
    }

    public void setAllShopTypeList(List<String> allShopTypeList) {
        this.allShopTypeList = allShopTypeList;
    }

    /**
     * 通过 货币类型 获取 货币符号
     */
    public String getMoneyTypeSighByMoneyType(String moneyType) {
        // The early return also keeps a null out of the String switch below, where it would throw.
        if (TextUtils.isEmpty(moneyType)) return "";

        String moneyTypeSign = "";
        // Matching is case-sensitive. For example, "THB" gives "฿", while "thb" falls to the
        // default and yields "". "SGD" maps to the text "SGD" itself.
        switch (moneyType) {
            case "MYR":
                moneyTypeSign = "RM";
                break;
            case "PHP":
                moneyTypeSign = "₱";
                break;
            case "SGD":
                moneyTypeSign = "SGD";
                break;
            case "THB":
                moneyTypeSign = "฿";
                break;
            case "IDR":
                moneyTypeSign = "Rp";
                break;
            case "USD":
                moneyTypeSign = "$";
                break;

            default:
                moneyTypeSign = "";
                break;

        }

        return moneyTypeSign;
    }

    public ProductCountryBean getProductcountryByCountry(String countryCallCode) {
        // Same guard as the currency lookup, but the empty case yields null instead of "".
        if (TextUtils.isEmpty(countryCallCode)) return null;

        ProductCountryBean bean = null;

        // Only six codes are recognised. For example, "TH" builds ("TH", "THB", "฿") through
        // getThProductCountryInfp. "CN" is not among them, so it returns null here.
        switch (countryCallCode) {
            case "PH":
                bean = new ProductCountryBean("PH", "PHP", "₱");
                break;
            case "SG":
                bean = new ProductCountryBean("SG", "SGD", "SGD");
                break;
            case "TH":
                bean = getThProductCountryInfp();
                break;
            case "ID":
                bean = getIDProductCountryInfo();
                break;
            case "MY":
                bean = new ProductCountryBean("MY", "MYR", "RM");
                break;
            case "US":
                bean = getUSAProductCountryInfo();
                break;
            default:
                bean = null;
                break;

        }
        return bean;
    }


    /**
     * Each call builds a new bean, so a caller can change the result without affecting other
     * callers.
     */
    public ProductCountryBean getThProductCountryInfp() {
        return new ProductCountryBean("TH", "THB", "฿");
    }

    public ProductCountryBean getUSAProductCountryInfo() {
        return new ProductCountryBean("US", "USD", "$");
    }

    public ProductCountryBean getIDProductCountryInfo() {
        return new ProductCountryBean("ID", "IDR", "Rp");
    }

    public ProductCountryBean getChinaProductCountryInfo() {
        return new ProductCountryBean("CN", "CNY", "￥");
    }
}
