/*
 * Groups three presenter base classes, each extending BaseAppPresenter typed to one of the view
 * interfaces below: one for choosing countries, one for editing a single configuration entry and
 * one for managing the option list. Types nested in an interface are implicitly public and static,
 * so each can be subclassed or implemented on its own.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseView;

public interface IOSSSettingContract {

    /**
     * Declares no methods beyond BaseAppPresenter, so its requests are defined there or in a
     * subclass.
     */
    public abstract class AbsIOSSSelectCountryPresenter extends BaseAppPresenter<IIOSSSelectCountryView>{}

    public abstract class AbsIOSSOptionsSavePresenter extends BaseAppPresenter<IAddOptionsView>{

        public abstract void saveData(MineIOSSInfoResponse.DataInfo.ConfigurationListBean bean);

        public abstract void getDataById(String id);
    }

    public abstract class AbsIOSSOptionsPresenter extends BaseAppPresenter<IOptionsView>{

        public abstract void getData();
    }

    public interface IIOSSSelectCountryView extends BaseView{
        void showData(List<IOSSCountryResponse.CountryInfo> data);
    }



    public interface IAddOptionsView extends BaseView{

        void showSuccSaveData();

        void showData(MineIOSSInfoResponse.DataInfo.ConfigurationListBean data);
    }



    public interface IOptionsView extends BaseView{
        void showData(MineIOSSInfoResponse.DataInfo data);

        /**
         * The failure and success callbacks both carry the property and the list position, so the
         * view can update one row either way.
         */
        void showFailedMineIOSSProperty(int property,int position);

        void showSuccMineIOSSProperty(int property,int position);

        void showSuccDelItem(int position);

        void showEnabelCountryList(String countryInfo);
    }
}
