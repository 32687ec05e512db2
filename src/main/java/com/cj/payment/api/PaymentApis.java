/*
 * Retrofit declarations for the payment requests. No method carries a path: the caller passes the
 * whole address through @Url, and every call sends Referer, token and cookie headers. All methods
 * but getCountryJson are POSTs whose JSON body the caller builds, and getCountryJson is a GET
 * without a body. With Retrofit's RxJava adapter, each Observable sends its request only when
 * subscribed, and again on every new subscription.
 */
package com.cj.payment.api;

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

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.oss.OssResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Requests of the payment screens (com.cj.payment), in the style of OrderApis.
 */
public interface PaymentApis {

    /**
     * PaymentModel points this at a wallet address rather than the payment-center base, and fills
     * the cookie header with the access token.
     */
    @POST
    Observable<PayoneerWalletResponse> getUserBalanceInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<PayRelatedInfoResponse> getPayRelateInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<LastPayTypeResponse> getLastPayType(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The answer's data is null if the server sends none, so payUrl and payStatus can only be read
     * after a null check.
     */
    @POST
    Observable<SubmitPayResponse> submitToPay(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * BaseNoResultResponse answers carry no data object, so the outcome is read only from what
     * that base type holds.
     */
    @POST
    Observable<BaseNoResultResponse> payCancel(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * payStatusConfirm, payResultConfirm and klarnaResultConfirm share PayResultConfirmResponse,
     * and only the address PaymentModel passes tells them apart.
     */
    @POST
    Observable<PayResultConfirmResponse> payStatusConfirm(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<PayResultConfirmResponse> payResultConfirm(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> paypalCapture(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<PayResultConfirmResponse> klarnaResultConfirm(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The answer lists transfer details, each made of a bank card info text and its currency.
     */
    @POST
    Observable<BankInfoResponse> bankTransferAccountInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Its data is a list of PayRelatedInfoResponse bind-card entries, so the two answers share one
     * card type.
     */
    @POST
    Observable<CardBindInfoResponse> getUserBindCardInfo(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * BillResponse holds a single address object as its data, not a list.
     */
    @POST
    Observable<BillResponse> getBillAddressList(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> addBillAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> updateBillAddress(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> checkPhone(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * getAuthLink and rateExchange are sent to the wallet helper address in PaymentModel, not to
     * the payment-center base.
     */
    @POST
    Observable<BaseObjectResponse> getAuthLink(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseResponse> rateExchange(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Same shape as Apis.ossPolicy: platform comes first, then Referer, token and cookie.
     */
    @POST
    Observable<OssResponse> ossPolicy(@Header("platform") String platform, @Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @GET
    Observable<GetCountryListResponse> getCountryJson(@Header("Referer") String referer, @Header("token") String token, @Header("cookie") String cookie, @Url String url);
}
