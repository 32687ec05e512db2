/*
 * Declares contracts for authorized shops and their shipping-method mappings. One presenter
 * toggles shop activation and POD for each shop. Two presenter base classes drive a mapping list
 * and a CJ logistics picker. The mapping view receives position-based updates, and a DiffUtil
 * result when the list is reloaded.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.authorization;

import androidx.recyclerview.widget.DiffUtil;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserShippingMethodMappingResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface AuthorizationContract {
    interface View extends BaseRefreshView {
        void showInstalledApps(List<String> data);

        void showAuthorizedShop();
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * This method and doPod both take the shop model plus the requested on or off state.
         */
        void goShopActivated(
                AuthorizationShopBean.ResultBean.RootBean model, boolean isChecked
        );

        void doPod(AuthorizationShopBean.ResultBean.RootBean model, boolean isChecked);
    }

    interface ShippingMethodSettingView extends BaseRefreshView{

        void showSuccSaved(String data);

        void showUpdateItemByCJLogistics(int position);

        /**
         * A DiffResult is applied with dispatchUpdatesTo, which should run after the adapter holds
         * the new list so that the positions it reports match.
         */
        void showDiffUpdate(List<UserShippingMethodMappingResponse.DataBean> data, DiffUtil.DiffResult diffResult);

        void showSuccDel(int position);

    }

    /**
     * Has the same name as AppsContract.SelectdCJShippingView but is a separate type without
     * showApps; each contract's presenter is bound to its own version.
     */
    interface SelectdCJShippingView extends BaseRefreshView{

    }

    abstract class AbsSelectCJShippingMethodPresenter extends BaseAppPresenter<SelectdCJShippingView>{
        public abstract void getCJLogisticsData();

        /**
         * Takes a CharSequence, so text from an input field can be passed without first converting
         * it to a String.
         */
        public abstract void search(CharSequence keyword);
    }
    abstract class AbsShippingMethodSettingPresenter extends BaseAppPresenter<ShippingMethodSettingView>{
        public abstract void initDataList(String shopId);

        /**
         * Receives the list currently shown as oldList, which is the natural base for the
         * DiffResult later passed to showDiffUpdate.
         */
        public abstract void reGetDataList(String shopId, List<UserShippingMethodMappingResponse.DataBean> oldList);

        public abstract void delLogisticsMapping(int position, String accountId, String shopId);

        public abstract void saveLogisticsMapping(String flag, String shopId, List<UserShippingMethodMappingResponse.DataBean> list);

        public abstract void doSelectCJShippingByData(String dataId, String logisticsWayId, String logisticsWayName, List<UserShippingMethodMappingResponse.DataBean> dataList);
    }
}
