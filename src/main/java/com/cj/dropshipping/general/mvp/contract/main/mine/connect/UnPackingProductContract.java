/*
 * Declares the presenter and view pair for a screen that works on one CJConnectVarianttBean
 * ConListBean. It loads the variant's detail, logistic modes for a destination country and
 * platform, reachable countries and a packaging list, and it offers two kinds of disconnect. The
 * View keeps separate success callbacks for a cancelled connection and a cancelled pack link, and
 * it has an empty state and a plain error message.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.connect;

import moudle.cj.common.dataCore.pojo.CountryBean;

import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectSetTranslateCountryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.ArrayList;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface UnPackingProductContract {

    interface Presenter extends AbstractPresenter<View> {

        /**
         * The shipping country comes as a CountryBean from the common module, and the platform as
         * a separate String.
         */
        void getLogisticsMode(CJConnectVarianttBean.ResultBean.ConListBean currentItem, CountryBean shipToCountry, String platform);

        void getReachableCountry(CJConnectVarianttBean.ResultBean.ConListBean variant);

        /**
         * The detail comes back as the same ConListBean type through showVariantDetailView.
         */
        void getVariantDetail(String accpid, String terraceId, String vid);

        void postPackageCheckedList(String vid, String terraceId);

        void disconnect(String id, String vid, String terraceId);

        /**
         * disconnectPack is keyed by shop, type, vid and pid, whereas disconnect takes a record
         * id, a vid and a terraceId.
         */
        void disconnectPack(String shopId, String type, String vid, String pid);

    }

    interface View extends BaseView {

        void showNormalException(String message);

        /**
         * The list is an ArrayList, not a List, and an int position comes with it.
         */
        void showPacketListView(ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> list, int position);

        void showCancelConnectSucceedView();

        void showCancelPackLinkSucceedView();

        void showVariantDetailView(CJConnectVarianttBean.ResultBean.ConListBean pojo);

        void showLogicCountryListView(ArrayList<ConnectSetTranslateCountryBean> list);

        void showTranslateFreeView(TranslateFreeBean pojo);

        void showEmpty();
    }
}
