/*
 * Pairs a shipping-method view with a presenter adding nothing to AbstractPresenter. The view
 * receives a country bean, freight results as a TranslateFreeBean list, the countries that can
 * receive the product, a no-argument callback for no country or method, and supported shop type
 * ids.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.bean.pojo.usual.GetCountryResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

public interface ShippingMethodContract {
    interface View extends BaseView {
        void showCountry(GetCountryResponse.DataBean data);

        void showResult(List<TranslateFreeBean>  data);

        void showCanReceiverCountryView(List<ProductReceiverCountryListBean.DataBean> productCountryResultList);

        void showNoReceiveCountryOrMethod();

        void showSupportShopTypeListView(List<String> shopTypeIdList);
    }

    interface Presenter extends AbstractPresenter<View> {
    }
}
