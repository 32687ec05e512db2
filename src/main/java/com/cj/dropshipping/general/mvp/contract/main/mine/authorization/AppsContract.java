/*
 * Declares a presenter base class bound to SelectdCJShippingView, which receives AppsResponse
 * roots, plus two refreshable views with no callbacks of their own.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.authorization;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AppsResponse;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface AppsContract {
    interface View extends BaseRefreshView {

    }



    interface ShippingMethodSettingView extends BaseRefreshView{
    }

    /**
     * Refers to SelectdCJShippingView, which is declared just below; member types may be used
     * before their declaration.
     */
    abstract class AbsSelectCJShippingMethodPresenter extends BaseAppPresenter<SelectdCJShippingView>{}

    interface SelectdCJShippingView extends BaseRefreshView{
        void showApps(List<AppsResponse.RootBean> data);
    }

}
