/*
 * Supports adding or editing an IOSS configuration: loading one by id, saving a configuration bean
 * as JSON, and mapping country codes and names against the supported-country list.
 * getAllCountryList must finish before doCountryCodeList or getSelCountryList do anything, because
 * both rely on mAllCountryList, which only that call sets. It builds two selection lists from the
 * same objects: the initial selection, kept as loaded, and the current one, which
 * getSelCountryList rebuilds.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSInfoByIdResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class IOSSAddPresenter extends IOSSSettingContract.AbsIOSSOptionsSavePresenter {
    //all support country
    private List<IOSSCountryResponse.CountryInfo> mAllCountryList;
    /**
     * Current country selection, rebuilt by getAllCountryList and getSelCountryList; null until
     * the country list has loaded.
     */
    private ArrayList<IOSSCountryResponse.CountryInfo> mSelectCountryList;
    /**
     * Selection as it stood when the country list was first loaded; only getAllCountryList assigns
     * it.
     */
    private ArrayList<IOSSCountryResponse.CountryInfo> mFirstSelCountryList;

    public ArrayList<IOSSCountryResponse.CountryInfo> getmSelectCountryList() {
        // Before loading, a new empty list is returned and not stored, so adding to it does not
        // change the presenter's selection.
        if(mSelectCountryList == null){
            return new ArrayList<>();
        }
        return mSelectCountryList;
    }

    public ArrayList<IOSSCountryResponse.CountryInfo> getmFirstSelCountryList() {
        if(mFirstSelCountryList == null){
            return new ArrayList<>();
        }
        return mFirstSelCountryList;
    }

    @Override
    public void getDataById(String id) {
        mView.showLoading();
        addSubscribe(getModel().getIOSSInfoById(id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IOSSInfoByIdResponse>(mView) {
                    @Override
                    public void onNext(IOSSInfoByIdResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if(response.bResponseSuccess()){
                            mView.showData(response.getData());
                        }else {
                            // A failed response shows its own message when present, otherwise the
                            // generic request-failed string.
                            if(!CommonUtils.strIsEmpty(response.getMessage())){
                                toastErrorMsg(response.getMessage());
                            }else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void saveData(MineIOSSInfoResponse.DataInfo.ConfigurationListBean configurationBean) {
        // A null bean returns before the loading indicator is shown, so nothing needs hiding.
        if(configurationBean == null){
            return;
        }
        mView.showLoading();
        //id为空，则使用当前的登录用户进行绑定
        if(CommonUtils.strIsEmpty(configurationBean.getUserId())){
            // This writes the logged-in user's id into the caller's bean, so the change stays on
            // that object after the save.
            configurationBean.setUserId(UserDataManager.instance().getUserInfo().getId());
        }
        // The whole bean is serialized with Gson and sent as a JSON string.
        addSubscribe(getModel().saveIOSSData(new Gson().toJson(configurationBean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                    @Override
                    public void onNext(BaseObjectResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Success needs both bResponseSuccess and a Boolean true result. A false
                        // or non-Boolean result falls through to the error toast below.
                        if(response.bResponseSuccess() && response.getResult() instanceof Boolean){
                            if((Boolean) response.getResult()){
                                mView.showSuccSaveData();
                                return;
                            }
                        }
                        if(!CommonUtils.strIsEmpty(response.getMessage())){
                            toastErrorMsg(response.getMessage());
                        }else {
                            toastErrorMsg(R.string.toast_request_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    public void getAllCountryList(List<String> selList) {
        // No loading indicator is shown, and errors are dropped by the empty onError, so a failed
        // load leaves mAllCountryList as it was.
        addSubscribe(getModel().getAllIOSSCountry()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IOSSCountryResponse>(mView) {
                    @Override
                    public void onNext(IOSSCountryResponse response) {
                        // Unlike the other handlers in this class, onNext does not call
                        // super.onNext first.
                        if(response.bResponseSuccess()){
                            mAllCountryList = response.getData();
                            if(mAllCountryList != null){
                                mFirstSelCountryList = new ArrayList<>();
                                mSelectCountryList = new ArrayList<>();
                                // A null selList leaves both selection lists empty but still sets
                                // the full country list. Countries with an empty English name are
                                // never selected.
                                if(selList != null){
                                    for(IOSSCountryResponse.CountryInfo temp : mAllCountryList){
                                        if(!TextUtils.isEmpty(temp.getEnName())
                                                && selList.contains(temp.getAlpha2Code())){
                                            // The same new object goes into both lists, so the two
                                            // lists share their entries rather than holding
                                            // copies.
                                            IOSSCountryResponse.CountryInfo selCountry = new IOSSCountryResponse.CountryInfo(temp.getAlpha2Code(),temp.getEnName(),1);
                                            mFirstSelCountryList.add(selCountry);
                                            mSelectCountryList.add(selCountry);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }

    public void doCountryCodeList(MineIOSSInfoResponse.DataInfo.ConfigurationListBean configurationBean, List<String> countryNameList) {
        // Does nothing until the country list has loaded. countryNameList is only read past this
        // check, and must then be non-null.
        if(!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(mAllCountryList)){
            List<String> countryCodeList = new ArrayList<>(countryNameList.size());
            // Each name maps to the alpha-2 code of the first country whose English name equals
            // it; names with no match are dropped. For example, names [France, Atlantis] against a
            // list holding France with code FR give [FR].
            for(String name : countryNameList){
                for(IOSSCountryResponse.CountryInfo temp :mAllCountryList){
                    if(TextUtils.equals(temp.getEnName(),name) && !TextUtils.isEmpty(temp.getEnName())){
                        countryCodeList.add(temp.getAlpha2Code());
                        break;
                    }
                }
            }
            //判断是否对应上
            if(countryCodeList.size() > 0){
                configurationBean.setCountryCodeList(countryCodeList);
            }
        }
    }

    public void getSelCountryList(List<String> list) {
        if(mAllCountryList != null){
            // Only the current selection is rebuilt and the first-loaded selection is left as it
            // was. A null list gives an empty selection.
            mSelectCountryList = new ArrayList<>();
            if(list != null){
                for(IOSSCountryResponse.CountryInfo temp : mAllCountryList){
                    if(!TextUtils.isEmpty(temp.getEnName())
                            && list.contains(temp.getAlpha2Code())){
                        IOSSCountryResponse.CountryInfo selCountry = new IOSSCountryResponse.CountryInfo(temp.getAlpha2Code(),temp.getEnName(),1);
                        mSelectCountryList.add(selCountry);
                    }
                }
            }
        }
    }

}
