/*
 * Shows a searchable country list grouped under first-letter headers, from a cache that is either
 * injected through setLocalCountryList or loaded on demand. getAllCountry and getPostCountryList
 * call different endpoints but fill the same localCountryList, so whichever succeeds first
 * supplies the list the other then reuses. Each successful load ends in parseCountryInfo, which
 * filters by the search string and sorts by first letter. It then hands the view a flat list of
 * type-1 header items and countries, plus the header letters. getAllCountry also stores its result
 * through SPHelper.
 */
package com.cj.dropshipping.general.mvp.presenter.tools;

import android.content.Context;
import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.tools.CountrySearchContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.GetCountryListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

/**
 * 国家搜索
 */
public class CountrySearchAppPresenter extends BaseAppPresenter<CountrySearchContract.View> implements CountrySearchContract.Presenter {

    /**
     * Shared cache for both loading paths; getAllCountry refetches only when it is null, while
     * getPostCountryList also refetches when it is empty.
     */
    List<CountryBean> localCountryList;

    /**
     * Lets a caller supply a known list so that no request is made; the list is used as given, and
     * its beans get their first letter set during searches.
     */
    public void setLocalCountryList(List<CountryBean> localCountryList) {
        this.localCountryList = localCountryList;
    }

    @Override
    public void getAllCountry(Context context, String searchStr) {
        // Only a successful response with a non-empty list fills the cache; otherwise loading is
        // hidden, nothing is shown, and the cache stays null for a retry.
        if (localCountryList == null) {
            //没有获取到国家，需要请求接口
            mView.showLoading();
            addSubscribe(getModel().getCountryJson()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
                        @Override
                        public void onNext(GetCountryListResponse response) {
                            if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                                //请求成功，有数据，
                                localCountryList = response.getData();
                                //保存到本地
                                SPHelper.getSpHelper().saveCountryList(response.getData());
                                parseCountryInfo(searchStr);

                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideLoading();
                        }
                    }));
        } else {
            parseCountryInfo(searchStr);
        }
    }


    @Override
    public void getPostCountryList(String searchStr) {
        // Requests with an empty parameter map; unlike getAllCountry, it neither shows loading nor
        // saves the result through SPHelper.
        if (CommonUtils.listIsEmpty(localCountryList)) {
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            addSubscribe(getModel().getImportCountryList(stringKeyValueHashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<GetCountryListResponse>(mView, false) {
                        @Override
                        public void onNext(GetCountryListResponse response) {
                            super.onNext(response);
                            if (response.bResponseSuccess() && !moudle.cj.common.utils.CommonUtils.listIsEmpty(response.getData())) {
                                List<CountryBean> data = response.getData();
                                setLocalCountryList(data);
                                parseCountryInfo(searchStr);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideLoading();
                        }
                    }));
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
        // A bean is added at most once: the else-if chain tests the English name, name and phone
        // code as case-insensitive substrings, and the id only as an exact case-insensitive match,
        // so searching "c" can match names but never an id "CN".
        List<CountryBean> tempList = new ArrayList<>();
        if (TextUtils.isEmpty(searchStr)) {
            tempList.addAll(localCountryList);
        } else {
            for (CountryBean bean : localCountryList) {
                if (bean.getNameEn() != null && bean.getNameEn().toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT))) {
                    tempList.add(bean);
                } else if (bean.getName() != null && bean.getName().toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT))) {
                    tempList.add(bean);
                } else if (bean.getPhoneCode() != null && bean.getPhoneCode().toLowerCase(Locale.ROOT).contains(searchStr.toLowerCase(Locale.ROOT))) {
                    tempList.add(bean);
                } else if (bean.getId() != null &&  bean.getId().equalsIgnoreCase(searchStr)){
                    tempList.add(bean);
                }
            }
        }
        // No match sends an empty list and no letters.
        if (tempList.size() == 0) {
            mView.showCountry(tempList, new ArrayList<>());
        } else {
            for (CountryBean bean : tempList) {
                // Beans with a null or empty English name go under '#', whose character code is
                // below 65, so that group sorts before every letter.
                char x = TextUtils.isEmpty(bean.getNameEn()) ? '#' : bean.getNameEn().charAt(0);
                // Code 197 is filed under code 65 so both share a section.
                if (x == 197) {
                    x = 65;
                }

                bean.setFirstLetter(x + "");
            }
            // Only the first character decides the order; the stable sort keeps the matched order
            // within each letter.
            Collections.sort(tempList, new Comparator<CountryBean>() {

                @Override
                public int compare(CountryBean countryBean, CountryBean t1) {
                    Integer d1 = Integer.valueOf(countryBean.getFirstLetter().charAt(0) - 65);
                    Integer d2 = Integer.valueOf(t1.getFirstLetter().charAt(0) - 65);
                    return d1.compareTo(d2);
                }
            });

            List<String> letterList = new ArrayList<>();

            // One header bean of type 1 precedes each run of equal letters, and its letter goes to
            // letterList; for letters #, B, B the list becomes header #, item, header B, item,
            // item.
            List<CountryBean> resultList = new ArrayList<>();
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
            // The loop compares each item with the next, so the final item is added after it.
            resultList.add(tempList.get(tempList.size() - 1));

            mView.showCountry(resultList, letterList);
        }

    }
}
