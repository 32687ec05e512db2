/*
 * Pairs a country search with a presenter that takes four Strings through initSetting, which the
 * searches themselves do not carry. It then searches all countries or receiver countries by text,
 * and matches reach showCountry as country beans with a list of String labels.
 */
package com.cj.dropshipping.general.mvp.contract.tools;

import android.content.Context;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.CountryBean;

public interface CountryNetSearchContract {
    interface View extends BaseView {
        void showCountry(List<CountryBean> countryBeanList, List<String> labels);
    }

    interface Presenter extends AbstractPresenter<View> {
        void initSetting(String shopType, String countryNameSimplifiedByHouse, String productType, String productSku);

        void getAllCountry(Context context, String searchStr);

        void getReceiverCountryInfo(String searchStr);
    }
}
