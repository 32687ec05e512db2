/*
 * Builds every payment request. A lazily created singleton holds one PaymentApis client, and each
 * method fills in the Referer constant, Constants.token as the token, Constants.access_token as
 * the cookie header, the full address and a JSON body, then returns the Observable unsubscribed.
 * init must run before the first getInstance, because the constructor hands the stored Application
 * to CommonApiInitHelper. Header values are read when the method is called, not at subscription,
 * so an Observable built before a token change still sends the old token.
 */
package com.cj.payment.api;

import android.app.Application;

import com.cj.order.dataCore.pojo.GetCountryListResponse;
import com.cj.payment.dataCore.BankInfoResponse;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.CardBindInfoResponse;
import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayRelatedInfoResponse;
import com.cj.payment.dataCore.PayResultConfirmResponse;
import com.cj.payment.dataCore.PayoneerWalletResponse;
import com.cj.payment.dataCore.SubmitPayResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.http.CommonApiInitHelper;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.oss.OssResponse;

/**
 * Payment API model: one Retrofit client for PaymentApis. Payment-center requests go to
 * BASE_URL_PAY_BASE, wallet and Payoneer requests through BaseApiModel's wallet helpers.
 */
public class PaymentModel extends BaseApiModel {

    /**
     * Sent as the Referer header on every request of this model.
     */
    private static final String REFERER = "https://android-client.shop.example/";
    /**
     * Sent as the platform header by ossPolicy alone.
     */
    private static final String PLATFORM = "android";
    /**
     * Set once by init and read by the constructor and by BasePaymentPresenter for strings; both
     * get null if init has not run.
     */
    private static Application application;
    /**
     * Created on the first getInstance and kept for the process, so an init call made after that
     * does not change the client already built.
     */
    private static PaymentModel instance;
    private final PaymentApis apis;

    private PaymentModel() {
        // provideApiModel builds the PaymentApis client from the stored Application, and this is
        // the only place the client is made.
        apis = CommonApiInitHelper.getCommonApiInitHelper().provideApiModel(PaymentApis.class, application);
    }

    /** Called by the Application in onCreate, before the first request. */
    public static void init(Application app) {
        application = app;
    }

    /**
     * synchronized on the class, so two threads making the first call at once cannot build two
     * clients.
     */
    public static synchronized PaymentModel getInstance() {
        if (instance == null) {
            instance = new PaymentModel();
        }
        return instance;
    }

    public static Application getAppApplication() {
        return application;
    }

    public Observable<BaseNoResultResponse> addBillAddress(Map<?, ?> params) {
        // Map-style bodies copy the caller's map into a new HashMap before serialising; the
        // entries themselves are shared, and a null map throws NullPointerException here, before
        // any request exists. Payment-center paths have no leading slash, so BASE_URL_PAY_BASE
        // must end with one for base plus "billAddress/addBillAddress" to form a proper path.
        return apis.addBillAddress(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "billAddress/addBillAddress", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BankInfoResponse> bankTransferAccountInfo(Map<?, ?> params) {
        return apis.bankTransferAccountInfo(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/bankTransferAccountInfo", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> checkPhone(StringKeyValueHashMap params) {
        // StringKeyValueHashMap bodies are serialised by its own toJsonString, and a null params
        // object throws NullPointerException.
        return apis.checkPhone(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/checkPhone", getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseObjectResponse> getAuthLink(Map<?, ?> params) {
        // Goes through getWalletPayoneerUrl, as rateExchange does, rather than the payment-center
        // base.
        return apis.getAuthLink(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/authLink"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BillResponse> getBillAddressList(StringKeyValueHashMap params) {
        return apis.getBillAddressList(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "billAddress/getBillAddressList", getJsonDataBody(params.toJsonString()));
    }

    public Observable<GetCountryListResponse> getCountryJson() {
        // The only GET: there are no params and no body, only the common whole URL.
        return apis.getCountryJson(REFERER, Constants.token, Constants.access_token, getWholeUrl("app/config/country"));
    }

    public Observable<LastPayTypeResponse> getLastPayType(StringKeyValueHashMap params) {
        return apis.getLastPayType(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/getLastPayType", getJsonDataBody(params.toJsonString()));
    }

    public Observable<PayRelatedInfoResponse> getPayRelateInfo(StringKeyValueHashMap params) {
        return apis.getPayRelateInfo(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/getPayRelateInfo", getJsonDataBody(params.toJsonString()));
    }

    public Observable<PayoneerWalletResponse> getUserBalanceInfo(StringKeyValueHashMap params) {
        // Uses the wallet helper getWalletWholeUrl, and the response's data gives the account and
        // its balances.
        return apis.getUserBalanceInfo(REFERER, Constants.token, Constants.access_token, getWalletWholeUrl("app/wallet/getUserBalanceInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<CardBindInfoResponse> getUserBindCardInfo(Map<?, ?> params) {
        return apis.getUserBindCardInfo(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "card/getUserBindCardInfo", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<PayResultConfirmResponse> klarnaResultConfirm(Map<?, ?> params) {
        return apis.klarnaResultConfirm(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/klarnaResultConfirm", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<OssResponse> ossPolicy(Map<?, ?> params) {
        // The address comes from the common getWholeUrl, like getCountryJson, not from the payment
        // base.
        return apis.ossPolicy(PLATFORM, REFERER, Constants.token, Constants.access_token, getWholeUrl("app/oss/policy"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> payCancel(StringKeyValueHashMap params) {
        return apis.payCancel(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/payCancel", getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> paypalCapture(Map<?, ?> params) {
        return apis.paypalCapture(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/paypalCapture", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<PayResultConfirmResponse> payResultConfirm(Map<?, ?> params) {
        // payResultConfirm and payStatusConfirm differ only in their path, and both answer with
        // PayResultConfirmResponse.
        return apis.payResultConfirm(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/payResultConfirm", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<PayResultConfirmResponse> payStatusConfirm(Map<?, ?> params) {
        return apis.payStatusConfirm(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/payStatusConfirm", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> rateExchange(Map<?, ?> params) {
        return apis.rateExchange(REFERER, Constants.token, Constants.access_token, getWalletPayoneerUrl("cj/payoneer/rateExchange"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<SubmitPayResponse> submitToPay(Map<?, ?> params) {
        // Each subscription to the returned Observable sends a fresh submit request with the same
        // body.
        return apis.submitToPay(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "pay/submitToPay", getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> updateBillAddress(Map<?, ?> params) {
        return apis.updateBillAddress(REFERER, Constants.token, Constants.access_token, Constants.defaultServiceAddress.BASE_URL_PAY_BASE + "billAddress/updateBillAddress", getJsonDataBody(new HashMap<>(params)));
    }
}
