/*
 * The presenter asks for a variant's inventory detail by sku and an isWarning string. The view
 * receives the detail rows as a list of ListBean.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.inventory;

import com.cj.dropshipping.dataCore.bean.pojo.user.inventory.MyVariantInventoryDetailPojo;
import java.util.List;
import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface MyInventoryDetailContract {

    interface Presenter extends AbstractPresenter<View> {

        void getVariantInventoryDetail(String sku, String isWarning);
    }

    interface View extends BaseView {

        void showVariantDetailView(List<MyVariantInventoryDetailPojo.ResultBean.ListBean> listBeans);
    }
}
