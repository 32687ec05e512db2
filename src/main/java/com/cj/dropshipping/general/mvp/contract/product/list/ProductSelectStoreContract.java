/*
 * Pairs a store picker with a presenter whose no-argument getAuthorizationMineShop fetches the
 * user's shops; the View receives them in usefulShopifyList as ShoplistBean entries.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean.ResultBean.ShoplistBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductSelectStoreContract {

    interface Presenter extends AbstractPresenter<View> {

        void getAuthorizationMineShop();
    }

    interface View extends BaseView {

        void usefulShopifyList(List<ProductListMineStoreBean.ResultBean.ShoplistBean> result);
    }
}
