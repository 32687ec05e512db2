/*
 * Loads the countries a product's logistics can deliver to, caches them, and shows them filtered
 * by a search string and grouped under first-letter headers. initSetting must run first, because
 * its four values are the filters passed to getLogisticCanArriveCountry. getAllCountry sends a
 * request only while localCountryList is null. After a successful response,
 * dealCanArriveCountryList fills that cache, and every later search is filtered locally by
 * parseCountryInfo. The view receives a flat list that mixes header items of type 1 with country
 * items, plus the list of header letters.
 */
package com.cj.dropshipping.general.mvp.presenter.tools;

import android.content.Context;
import android.text.TextUtils;

import com.cj.dropshipping.general.mvp.contract.tools.CountryNetSearchContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

/**
 * 国家网络搜索
 */
public class CountryNetSearchAppPresenter extends BaseProductLogisticPresenter<CountryNetSearchContract.View> implements CountryNetSearchContract.Presenter {

    /**
     * Null until the first successful response with data arrives; a failed or unsuccessful
     * response leaves it null, so the next getAllCountry call requests again.
     */
    List<CountryBean> localCountryList;

    private String shopType;
    private String countryNameSimplifiedByHouse;
    private String productType;
    private String productSku;

    /**
     * Stores the product and shop filters that getReceiverCountryInfo reads later; a request made
     * before this call sends nulls for all four.
     */
    @Override
    public void initSetting(String shopType, String countryNameSimplifiedByHouse, String productType, String productSku) {
        this.shopType = shopType;
        this.countryNameSimplifiedByHouse = countryNameSimplifiedByHouse;
        this.productType = productType;
        this.productSku = productSku;
    }

    @Override
    public void getAllCountry(Context context, String searchStr) {
        if (localCountryList == null) {
            getReceiverCountryInfo(searchStr);
        } else {
            parseCountryInfo(searchStr);
        }
    }

    /**
     * 根据搜索字符串，解析国家列表信息，
     *
     * @param searchStr
     */
    private void parseCountryInfo(String searchStr) {
        // Matching is a case-insensitive substring test on the English name or the name, and beans
        // with a null English name are never matched; an empty search keeps every cached bean.
        List<CountryBean> tempList = new ArrayList<>();
        if (TextUtils.isEmpty(searchStr)) {
            tempList.addAll(localCountryList);
        } else {
            for (CountryBean bean : localCountryList) {
                if (bean.getNameEn() != null) {
                    if (bean.getNameEn().toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT))
                            || (bean.getName() != null && bean.getName().toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT)))) {
                        tempList.add(bean);
                    }
                }
            }
        }
        if (tempList.size() == 0) {
            mView.showCountry(tempList, new ArrayList<>());
        } else {
            // English names are non-empty here because dealCanArriveCountryList drops the rest, so
            // charAt(0) cannot fail; the first letter is written onto the cached bean itself.
            for (CountryBean bean : tempList) {
                char x = bean.getNameEn().charAt(0);
                // Character code 197 is grouped with code 65 so those countries fall into the same
                // section.
                if (x == 197) {
                    x = 65;
                }

                bean.setFirstLetter(x + "");
            }
            // Orders by first character only; subtracting 65 from both sides leaves the order
            // unchanged, and since Collections.sort is stable, countries sharing a letter keep
            // their cached order.
            Collections.sort(tempList, new Comparator<CountryBean>() {

                @Override
                public int compare(CountryBean countryBean, CountryBean t1) {
                    Integer d1 = Integer.valueOf(countryBean.getFirstLetter().charAt(0) - 65);
                    Integer d2 = Integer.valueOf(t1.getFirstLetter().charAt(0) - 65);
                    return d1.compareTo(d2);
                }
            });

            List<String> letterList = new ArrayList<>();

            List<CountryBean> resultList = new ArrayList<>();
            // Builds the sectioned list: a header bean of type 1 opens the first group, and a new
            // header is inserted whenever the next item's letter differs from the current one; for
            // letters A, A, B the result is header A, A1, A2, header B, B1, and letterList is A,
            // B.
            CountryBean temBean = new CountryBean();
            temBean.setType(1);
            temBean.setFirstLetter(tempList.get(0).getFirstLetter());
            letterList.add(tempList.get(0).getFirstLetter());
            resultList.add(temBean);
            for (int i = 0; i < tempList.size() - 1; i++) {
                resultList.add(tempList.get(i));
                if (tempList.get(i).getFirstLetter().equals(tempList.get(i + 1).getFirstLetter())) {

                } else {
                    temBean = new CountryBean();
                    temBean.setType(1);
                    temBean.setFirstLetter(tempList.get(i + 1).getFirstLetter());
                    letterList.add(tempList.get(i + 1).getFirstLetter());
                    resultList.add(temBean);
                }
            }
            // The loop stops one short so it can compare each item with the next, so the last
            // country is appended here.
            resultList.add(tempList.get(tempList.size() - 1));

            mView.showCountry(resultList, letterList);
        }

    }

    @Override
    public void getReceiverCountryInfo(String searchStr) {
        // Loading is hidden on success and on failure; an unsuccessful response only hides loading
        // and shows no list.
        mView.showLoading();
        OnDataCallBack tempCallBack = new OnDataCallBack() {
            @Override
            public <T> void onDataBack(T data) {
                ProductReceiverCountryListBean bean = (ProductReceiverCountryListBean) data;
                if (bean != null && bean.bResponseSuccess()) {
                    if (bean.getData() != null) {
                        List<ProductReceiverCountryListBean.DataBean> tempList = new ArrayList<>();
                        for (ProductReceiverCountryListBean.DataBean tempBean : bean.getData()) {
                            if (!TextUtils.isEmpty(tempBean.getNameEn())) {
                                tempList.add(tempBean);
                            }
                        }

                        dealCanArriveCountryList(bean.getData(), searchStr);
                    }

                }

                mView.hideLoading();
            }

            @Override
            public void onFailed() {
                mView.hideLoading();

            }
        };
        getLogisticCanArriveCountry(productType, productSku, countryNameSimplifiedByHouse, shopType, tempCallBack);

    }

    /**
     * Maps response entries to CountryBean, code to id and the Chinese name field to name,
     * skipping entries without an English name, then replaces the cache and runs the current
     * search against it.
     */
    private void dealCanArriveCountryList(List<ProductReceiverCountryListBean.DataBean> talkList, String searchStr) {

        List<CountryBean> countryBeanList = new ArrayList<>();
        for (ProductReceiverCountryListBean.DataBean tempData : talkList) {
            if (!TextUtils.isEmpty(tempData.getNameEn())) {

                CountryBean tempBean = new CountryBean();
                tempBean.setId(tempData.getCode());
                tempBean.setNameEn(tempData.getNameEn());
                tempBean.setName(tempData.getNameCn());
                countryBeanList.add(tempBean);
            }
        }
        localCountryList = countryBeanList;
        parseCountryInfo(searchStr);
    }
}
