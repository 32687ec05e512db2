/*
 * Declares the account module's HTTP endpoints as a Retrofit interface, from which Retrofit
 * generates the implementation. Each method returns an RxJava 2 Observable, so the Retrofit
 * instance needs an RxJava 2 call adapter; the request is sent when the Observable is subscribed,
 * and the response is converted to the declared type. No method fixes a path in its annotation:
 * every call gets its address through the @Url parameter, either absolute or resolved against the
 * Retrofit base URL. Token, cookie, platform and Referer values are passed into each call as
 * headers rather than kept here. Request bodies arrive as ready-built OkHttp RequestBody objects,
 * so the caller picks the encoding.
 */
package com.cj.accountmoudle.api;

import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.AllMenuInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.ChangePasswordAuthEmailCodePojo;
import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetFacebookEmailBean;
import com.cj.accountmoudle.dataCore.bean.pojo.GetSubAccountInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.IpAddressResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCAuthStatusPojo;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCBindCodePojo;
import com.cj.accountmoudle.dataCore.bean.pojo.QueryPlatformAuthResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.RegisterBean;
import com.cj.accountmoudle.dataCore.bean.pojo.ResetPasswordAuthCodeBean;
import com.cj.accountmoudle.dataCore.bean.pojo.SubscribeCategoryResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Parameters are all Strings, and their order differs between methods: token comes before platform
 * in some and after it in others. The compiler cannot catch a swapped argument, so each call must
 * follow its own signature positionally; the header name sent comes from the annotation, not from
 * the position.
 */
public interface AccountApis {
  /**
   * Sends token, cookie and Referer but no platform header. Retrofit leaves out any header whose
   * value is null, so a null token or cookie removes that header from the request instead of
   * sending it empty.
   */
  @POST
  Observable<BaseNoResultResponse> addIntentionSurvey(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> agreementAgreed(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> bindMFCCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * As a GET, the verification inputs travel in the query string: each map entry becomes one
   * name=value parameter, encoded by Retrofit, and an empty map adds none. A null value in the map
   * makes Retrofit fail while building the request.
   */
  @GET
  Observable<ChangePasswordAuthEmailCodePojo> checkChangePwdVerificationCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @QueryMap HashMap<String, String> queryMap);
  
  @POST
  Observable<DeleteAccountCheckResponse> checkCloseAccountVerify(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Sends no token or cookie, like the login, register and reset-password methods further down, so
   * it can be called before any session header values exist.
   */
  @POST
  Observable<BaseObjectResponse> checkEmail(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> checkForgotPwdVerificationCode(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> checkInvitationCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> checkPhone(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> closeAccount(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * GET with no body and no query map, so any input the server needs must already be in the url or
   * the headers.
   */
  @GET
  Observable<BaseNoResultResponse> closeMFCAuth(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url);
  
  /**
   * Returns the raw ResponseBody instead of a converted object. The subscriber reads the bytes
   * itself and must close the body, as OkHttp requires, or the underlying connection is not
   * released.
   */
  @POST
  Observable<ResponseBody> generateImageCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<AgreementResponse> getAgreement(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<AllMenuInfoResponse> getAllMenu(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<AllSubAccountInfoResponse> getAllSubAccountInfo(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Along with isChinaIP, one of only two methods here whose sole header is Referer.
   */
  @POST
  Observable<GetFacebookEmailBean> getEmailFacebookId(@Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<MFCBindCodePojo> getMFCBindCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Takes the same headers as getMFCBindCode, but the reply bypasses the converter and comes back
   * as a raw ResponseBody, with the same obligation to close it as generateImageCode.
   */
  @POST
  Observable<ResponseBody> getMFCBindQRCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<MFCAuthStatusPojo> getMFCStatus(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<GetSubAccountInfoResponse> getSubAccountInfo(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> insertSubAccount(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * GET with neither body nor token; the reply is decoded into IpAddressResponse.
   */
  @GET
  Observable<IpAddressResponse> isChinaIP(@Header("Referer") String referer, @Url String url);
  
  @POST
  Observable<BaseNoResultResponse> postAuthEmailByChangePassword(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Unlike postAuthEmailByChangePassword above, this sends no token or cookie and is decoded into
   * BaseObjectResponse rather than BaseNoResultResponse.
   */
  @POST
  Observable<BaseObjectResponse> postAuthEmailByResetPassword(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> postChangePassword(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<RegisterBean> postCheckAuthCode(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Here platform is the fifth argument, after url, while every other method that takes platform
   * puts it before url. A caller copying arguments from a neighbouring method must reorder them,
   * or the platform value is used as the request address.
   */
  @POST
  Observable<RegisterBean> postEmailAuthCode(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Header("platform") String platform, @Body RequestBody body);
  
  @POST
  Observable<RegisterBean> postFacebookEmailCode(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * These login methods, including whatsAppLogin at the end, send only platform and Referer and
   * are decoded into LoginResponse. The Observables are cold, so each new subscription sends a
   * fresh login request.
   */
  @POST
  Observable<LoginResponse> postFacebookLogin(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<LoginResponse> postGoogleLogin(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<LoginResponse> postGoogleTwiceOathLogin(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<LoginResponse> postLogin(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<UserInfoBean> postMineInfo(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<RegisterBean> postRegister(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> postResetPassword(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<ResetPasswordAuthCodeBean> postSendResetAuthCode(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * This method, the next two, setRemindTime and addIntentionSurvey send token and cookie but no
   * platform header.
   */
  @POST
  Observable<SubscribeCategoryResponse> queryAllOneLeverCategoryList(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<QueryPlatformAuthResponse> queryPlatformAuthor(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> saveOrUpdateAppClient(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> sendCloseAccountEmail(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<RegisterBean> sendVerificationCodeEmail(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> sendWhatsAppCloseAccount(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> setRemindTime(@Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> skipChangePassword(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> updateAccountPassword(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> updateMenusIds(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> updateSubAccountStatus(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> updateUserBaseInfo(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> verifyCloseAccountEmail(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> verifyImageCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<BaseNoResultResponse> verifyWhatsAppCloseCode(@Header("platform") String platform, @Header("token") String token, @Header("cookie") String cookie, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  /**
   * Decoded into RegisterBean, the same type that postRegister, postCheckAuthCode and the
   * email-code methods use.
   */
  @POST
  Observable<RegisterBean> verityBindEmail(@Header("token") String token, @Header("cookie") String cookie, @Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
  
  @POST
  Observable<LoginResponse> whatsAppLogin(@Header("platform") String platform, @Header("Referer") String referer, @Url String url, @Body RequestBody body);
}
