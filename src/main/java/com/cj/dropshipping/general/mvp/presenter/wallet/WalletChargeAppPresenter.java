/*
 * Presenter for the wallet charge screen. It shows preset charge amounts and payment methods,
 * loads tiered bonus rates and reports the rate that applies to an amount, and handles Payoneer
 * authorization info and a banner list. getChargeTemplateAndMethodData starts the flow and calls
 * getBenefitsRateRange, whose response fills mBenefitsData. getBenefitsRate reads that field and
 * the locally built Payoneer tiers, so it reports 0 until the response has arrived; tiers are
 * matched by computeRateRange.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeBenefitResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeBenefitsRateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeTemplateMoney;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayMethodTemplate;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerListBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.APPController;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;

public class WalletChargeAppPresenter extends WalletContract.AbsWalletChargeAppPresenter {

    /**
     * Server-provided tiers per currency. Set only by a successful getBenefitsRateRange response
     * that carries data, and null before that.
     */
    private WalletChargeBenefitsRateResponse.DataBean mBenefitsData;
    /**
     * Fixed Payoneer tiers built in getBenefitsRateRange when the showWalletCharge2PercentBouns
     * flag is on: rate 0 for amounts 0 to 9 and rate 2 from 10 upwards.
     */
    private List<WalletChargeBenefitsRateResponse.BenefitsRate> mPayoneerBenefitsRates;

    /**
     * Picks a tier list and reports the matching rate to the view. The Payoneer tiers are used
     * when the method is PAYONNER and the flag is on. Otherwise currency 0 uses the USD list and
     * currency 1 the EUR list, and an empty list for the chosen currency reports 0 at once. For
     * example, PAYONNER with the flag on and money 50 matches the 10-and-up tier and shows 2.
     */
    public void getBenefitsRate(double money, LocalDataUtils.PayMethodEnum methodEnum, int currency) {
        if(mBenefitsData==null){
            mView.showBenefitsRateRange(0);
            return;
        }

        boolean usePayoneerRates = methodEnum == LocalDataUtils.PayMethodEnum.PAYONNER &&
                APPController.getInstance().showWalletCharge2PercentBouns();
        if(!usePayoneerRates && (currency==0 && CommonUtils.listIsEmpty(mBenefitsData.getUSD()) ||
                 1 == currency && CommonUtils.listIsEmpty(mBenefitsData.getEUR()))){
            mView.showBenefitsRateRange(0);
            return;
        }
        double temBenefitsRate = 0;

            temBenefitsRate = computeRateRange(money, usePayoneerRates ?
                            mPayoneerBenefitsRates : (currency==0 ?mBenefitsData.getUSD():mBenefitsData.getEUR()));

        mView.showBenefitsRateRange(temBenefitsRate);


    }

    /**
     * Returns the benefit of the first tier where low <= money and either high is negative (no
     * upper bound) or money <= high; if no tier matches, it returns 0. List order decides
     * overlaps. With the Payoneer tiers, 9.5 falls between 9 and 10 and so yields 0.
     */
    private double computeRateRange(double money, List<WalletChargeBenefitsRateResponse.BenefitsRate> rates){
        for (WalletChargeBenefitsRateResponse.BenefitsRate benefitsRate : rates) {
            if (money >= benefitsRate.getLow() && (benefitsRate.getHight() < 0 || money <= benefitsRate.getHight())){
                return  benefitsRate.getBenefits();
            }
        }
        return 0;
    }

    @Override
    public void getBenefitsRateRange() {
        // The Payoneer tiers are rebuilt on every call, before the request is sent, so they are in
        // place even if the server call fails.
        if (APPController.getInstance().showWalletCharge2PercentBouns()){
            double low = 0, high = 9,rate = 0;
            mPayoneerBenefitsRates = new ArrayList<>();
            mPayoneerBenefitsRates.add(new WalletChargeBenefitsRateResponse.BenefitsRate(rate, low, high));
            low = 10; high = -1; rate = 2;
            mPayoneerBenefitsRates.add(new WalletChargeBenefitsRateResponse.BenefitsRate(rate, low, high));
        }
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        addSubscribe(getModel().getWalletChargeBenefitsRateRange(params.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletChargeBenefitResponse>(mView,false) {

                    @Override
                    public void onNext(WalletChargeBenefitResponse walletChargeBenefitResponse) {
                        super.onNext(walletChargeBenefitResponse);
                        if(walletChargeBenefitResponse.bResponseSuccess()){
                            if(walletChargeBenefitResponse.getData()!=null){
                                WalletChargeBenefitsRateResponse.DataBean dataBean = new WalletChargeBenefitsRateResponse.DataBean();
                                List<WalletChargeBenefitsRateResponse.BenefitsRate> tmpBenefitsRates = new ArrayList<>();
                                //当然只有美元
                                if(!CommonUtils.listIsEmpty(walletChargeBenefitResponse.getData().getAmountRatioStairs())) {
                                    for (WalletChargeBenefitResponse.DataDTO.AmountRatioStairsDTO resultBean : walletChargeBenefitResponse.getData().getAmountRatioStairs()) {
                                        if(resultBean != null){
                                            // The server benefit is scaled by 100, so 0.05 becomes
                                            // 5, and its start and end amounts become the tier's
                                            // low and high.
                                            WalletChargeBenefitsRateResponse.BenefitsRate benefitsRate = new WalletChargeBenefitsRateResponse.BenefitsRate();
                                            //TODO 这里是不是有问题，直接就是数字了
                                            benefitsRate.setBenefits(resultBean.getBenefit()*100);
                                            benefitsRate.setHight(resultBean.getRechargeEndAmount());
                                            benefitsRate.setLow(resultBean.getRechargeStartAmount());
                                            tmpBenefitsRates.add(benefitsRate);
                                        }
                                    }
                                    dataBean.setUSD(tmpBenefitsRates);
                                }
                                // The EUR list is never set here; when the stairs list is empty,
                                // the replacement object has no USD list either.
                                mBenefitsData = dataBean;

                                // Refreshes the shown rate for a sample amount of 8000 via
                                // Payoneer in currency 0; with the flag on, this matches the
                                // 10-and-up tier and shows 2.
                                getBenefitsRate(8000, LocalDataUtils.PayMethodEnum.PAYONNER, 0);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void getUSDToEURRate() {

    }

    @Override
    public void getPayoneerAuthorize() {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        addSubscribe(getModel().getWalletPayoneerAuthInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletPayoneerAuthResponse>(mView) {
                    @Override
                    public void onNext(WalletPayoneerAuthResponse bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        mView.showPayonnerAuthInfo(bean.getResult());
                        if(bean.getResult()==null && !TextUtils.isEmpty(bean.getMessage())){
                            toastErrorMsg(bean.getMessage());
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

    /**
     * Preset amounts come from an integer array resource. Two methods are offered, Payoneer
     * flagged true and wire transfer flagged false, and then the rate tiers are requested.
     */
    public void getChargeTemplateAndMethodData() {
        final List<WalletChargeTemplateMoney> chargeTemplateList = new ArrayList<>();
        int[] ints = DropShippingApplication.getInstance().getResources().getIntArray(R.array.walletChargeMoney);
        for (Integer money : ints) chargeTemplateList.add(new WalletChargeTemplateMoney(money));

        final List<WalletPayMethodTemplate> payMethodTemplates = new ArrayList<>();
        payMethodTemplates.add(new WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum.PAYONNER, true));
        payMethodTemplates.add(new WalletPayMethodTemplate(LocalDataUtils.PayMethodEnum.WIRETRANSFER, false));

        mView.showChargeTemplateData(chargeTemplateList);
        mView.showChargeMethodData(payMethodTemplates);

        getBenefitsRateRange();

    }

    //获取网络的banner
    public void getNetBanner(){
        // Requests banners with activityLocation 1 and platformType 2, then drops entries without
        // an app image before showing the rest. Null entries are kept, because the check skips
        // them.
        StringKeyValueHashMap map = new StringKeyValueHashMap()
                .addParam("activityLocation", "1")
                .addParam("platformType", "2");
        addSubscribe(getModel().postIndexBannerList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexBannerListBean>(mView,false) {
                    @Override
                    public void onNext(IndexBannerListBean bean) {
                        if (bean.bResponseSuccess()) {
                            if(bean.getResult()!=null){
                                List<IndexBannerBean> temps = bean.getResult();
                                Iterator<IndexBannerBean> temp = temps.iterator();
                                while(temp.hasNext()){
                                    IndexBannerBean banner = temp.next();
                                    if(banner!=null && TextUtils.isEmpty(banner.getAppImg())){
                                        temp.remove();
                                    }
                                }
                                mView.showNewBannerList(temps);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Records a banner click; the response is not inspected here.
     */
    public void markBannerClick( String bannerId) {
        StringKeyValueHashMap params  = new StringKeyValueHashMap();
        params.put("bannerId", bannerId);
        addObservable(getModel().markBannerClick(params)
                .compose(RxUtils.rxSchedulerHelper()));
    }
}
