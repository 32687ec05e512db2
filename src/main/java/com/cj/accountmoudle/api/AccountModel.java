/*
 * Builds the Retrofit request Observables for the account module: login and registration, password
 * change and reset, agreements, MFA, account closing and sub-accounts. The static Application
 * stored by init feeds the lazily created singleton, whose constructor asks CommonApiInitHelper
 * once for the AccountApis proxy, so init has to run before the first getInstance. Calls that need
 * a session read Constants.token and Constants.access_token each time they are made, so a new
 * session applies to the next request without rebuilding the model. The password, MFA and social
 * logins, registration and password reset send only the platform and referer headers. Bodies are
 * built from a StringKeyValueHashMap's JSON string, a copied Map, a Gson-serialized object or a
 * JSON string the caller passes in.
 */
package com.cj.accountmoudle.api;

import android.app.Application;

import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.AllMenuInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.ChangePasswordAuthEmailCodePojo;
import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetSubAccountInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.IpAddressResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCAuthStatusPojo;
import com.cj.accountmoudle.dataCore.bean.pojo.MFCBindCodePojo;
import com.cj.accountmoudle.dataCore.bean.pojo.QueryPlatformAuthResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.RegisterBean;
import com.cj.accountmoudle.dataCore.bean.pojo.ResetPasswordAuthCodeBean;
import com.cj.accountmoudle.dataCore.bean.pojo.SubscribeCategoryResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyCommitRequest;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.http.CommonApiInitHelper;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;

import okhttp3.ResponseBody;

/**
 * Account API model: one Retrofit client for AccountApis. Each method fills in the headers the
 * interface declares, the full URL (BaseApiModel.getWholeUrl) and the request body.
 */
public class AccountModel extends BaseApiModel {

    /**
     * Sent as the referer header on every request in this class, isChinaIP included.
     */
    private static final String REFERER = "https://android-client.shop.example/";
    /**
     * Passed wherever the AccountApis method declares a platform header; addIntentionSurvey,
     * queryAllOneLeverCategoryList, queryPlatformAuthor, saveOrUpdateAppClient, setRemindTime and
     * isChinaIP do not send it.
     */
    private static final String PLATFORM = "android";
    /**
     * Used only by addIntentionSurvey; Gson instances are thread-safe, so one static copy can
     * serve concurrent calls.
     */
    private static final Gson GSON = new Gson();
    /**
     * Written by init and read by the constructor; if getInstance runs before init, the
     * constructor passes null here to provideApiModel.
     */
    private static Application application;
    /**
     * Created on the first getInstance and never replaced, so an init call made after that does
     * not change the proxy already built.
     */
    private static AccountModel instance;
    /**
     * Built once per instance; every public method delegates to it and adds no state of its own.
     */
    private final AccountApis apis;

    private AccountModel() {
        // Reads the static application, which is why init must come before the first getInstance.
        apis = CommonApiInitHelper.getCommonApiInitHelper().provideApiModel(AccountApis.class, application);
    }

    /** Called by the Application in onCreate, before the first request. */
    public static void init(Application app) {
        // Only stores the reference and builds nothing, so it changes the Application used for the
        // proxy only if it runs before the first getInstance.
        application = app;
    }

    /**
     * Synchronized so two threads that both find instance null cannot each build a model and
     * proxy.
     */
    public static synchronized AccountModel getInstance() {
        if (instance == null) {
            instance = new AccountModel();
        }
        return instance;
    }

    /**
     * Returns what init stored, or null if init has not run.
     */
    public static Application getAppApplication() {
        return application;
    }

    public Observable<BaseNoResultResponse> addIntentionSurvey(SurveyCommitRequest request) {
        // The survey object is turned into JSON with GSON, so its field names become the body
        // keys; this call sends the tokens but no platform header.
        return apis.addIntentionSurvey(Constants.token, Constants.access_token, REFERER, getWholeUrl("app/survey/addIntentionSurvey"), getJsonDataBody(GSON.toJson(request)));
    }

    public Observable<BaseNoResultResponse> agreementAgreed(Map<?, ?> params) {
        // Copies params into a new HashMap so the body is built from a snapshot rather than the
        // caller's map; a null map throws NullPointerException from the HashMap constructor.
        return apis.agreementAgreed(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/agreement/agreementAgreed"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<ChangePasswordAuthEmailCodePojo> checkChangePwdVerificationCode(StringKeyValueHashMap params) {
        // Passes the raw map from getHashMap instead of a JSON body, so how it is encoded is set
        // by the AccountApis declaration.
        return apis.checkChangePwdVerificationCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/checkChangePwdVerificationCode"), params.getHashMap());
    }

    public Observable<DeleteAccountCheckResponse> checkCloseAccountVerify() {
        // An empty map still goes through getJsonDataBody, so the request carries a body built
        // from no entries rather than no body.
        return apis.checkCloseAccountVerify(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/checkCloseAccountVerify"), getJsonDataBody(new HashMap()));
    }

    public Observable<BaseObjectResponse> checkEmail(StringKeyValueHashMap params) {
        // Sends no token headers, only platform and referer, like the other pre-login calls such
        // as postLogin and postRegister.
        return apis.checkEmail(PLATFORM, REFERER, getWholeUrl("app/platform/login/checkEmail"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> checkForgotPwdVerificationCode(StringKeyValueHashMap params) {
        return apis.checkForgotPwdVerificationCode(PLATFORM, REFERER, getWholeUrl("app/platform/login/checkForgotPwdVerificationCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> checkInvitationCode(StringKeyValueHashMap params) {
        return apis.checkInvitationCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/platform/login/checkInvitationCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> checkPhone(StringKeyValueHashMap params) {
        return apis.checkPhone(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/checkPhone"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> closeAccount(StringKeyValueHashMap params) {
        return apis.closeAccount(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/closeAccount"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> closeMFCAuth(StringKeyValueHashMap params) {
        // Only headers and the URL are passed; no request body is built for this call.
        return apis.closeMFCAuth(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/closeMFCAuth"));
    }

    public Observable<ResponseBody> generateImageCode(StringKeyValueHashMap params) {
        // Returns the raw ResponseBody rather than a parsed bean, so the subscriber reads the
        // bytes itself and should close the body when done.
        return apis.generateImageCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/platform/login/generateImageCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<AgreementResponse> getAgreement(Map<?, ?> params) {
        return apis.getAgreement(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/agreement/getAgreement"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<MFCAuthStatusPojo> getMFCStatus(StringKeyValueHashMap params) {
        return apis.getMFCStatus(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/getMFCStatus"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<IpAddressResponse> isChinaIP() {
        // Builds the URL from the fixed Constants.defaultServiceAddress.BASE_URL_LOGIN_IS_CHINA
        // base plus the path instead of getWholeUrl, and sends only the referer header: no tokens
        // and no platform.
        return apis.isChinaIP(REFERER, Constants.defaultServiceAddress.BASE_URL_LOGIN_IS_CHINA + "app/ip/isChinaIP");
    }

    public Observable<BaseNoResultResponse> postAuthEmailByChangePassword(StringKeyValueHashMap params) {
        return apis.postAuthEmailByChangePassword(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/postAuthEmailByChangePassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseObjectResponse> postAuthEmailByResetPassword(StringKeyValueHashMap params) {
        return apis.postAuthEmailByResetPassword(PLATFORM, REFERER, getWholeUrl("app/platform/login/postAuthEmailByResetPassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> postChangePassword(StringKeyValueHashMap params) {
        return apis.postChangePassword(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/postChangePassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<RegisterBean> postCheckAuthCode(StringKeyValueHashMap params) {
        return apis.postCheckAuthCode(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/platform/login/postCheckAuthCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<RegisterBean> postEmailAuthCode(StringKeyValueHashMap params) {
        // The platform argument comes after the URL here, unlike the other calls; positions must
        // match the AccountApis method exactly, since every header is a String and a swapped pair
        // still compiles.
        return apis.postEmailAuthCode(Constants.token, Constants.access_token, REFERER, getWholeUrl("app/platform/login/postEmailAuthCode"), PLATFORM, getJsonDataBody(params.toJsonString()));
    }

    public Observable<RegisterBean> postFacebookEmailCode(StringKeyValueHashMap params) {
        return apis.postFacebookEmailCode(PLATFORM, REFERER, getWholeUrl("app/platform/login/postFacebookEmailCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<LoginResponse> postFacebookLogin(Map<?, ?> params) {
        return apis.postFacebookLogin(PLATFORM, REFERER, getWholeUrl("app/platform/login/postFacebookLogin"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<LoginResponse> postGoogleLogin(StringKeyValueHashMap params) {
        return apis.postGoogleLogin(PLATFORM, REFERER, getWholeUrl("app/platform/login/postGoogleLogin"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<LoginResponse> postLogin(String email, String password, Map<?, ?> params) {
        // Works on a copy so that adding the credentials below leaves the caller's map unchanged.
        HashMap<Object, Object> body = new HashMap<>(params);
        // The credentials are put after copying, so they overwrite any loginName or password keys
        // already in params.
        body.put("loginName", email);
        body.put("password", password);
        return apis.postLogin(PLATFORM, REFERER, getWholeUrl("app/platform/login/account"), getJsonDataBody(body));
    }

    /**
     * Builds a two-key body from scratch and sends it through the interface method
     * postGoogleTwiceOathLogin to the postMfaLogin path, with no token headers.
     */
    public Observable<LoginResponse> postMfaLogin(String mfaToken, String mfaCode) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("mfaToken", mfaToken);
        body.put("mfaCode", mfaCode);
        return apis.postGoogleTwiceOathLogin(PLATFORM, REFERER, getWholeUrl("app/platform/login/postMfaLogin"), getJsonDataBody(body));
    }

    public Observable<UserInfoBean> postMineInfo() {
        // Like checkCloseAccountVerify, sends a body built from an empty map together with the
        // token pair and platform.
        return apis.postMineInfo(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/user/info"), getJsonDataBody(new HashMap()));
    }

    public Observable<RegisterBean> postRegister(StringKeyValueHashMap params) {
        return apis.postRegister(PLATFORM, REFERER, getWholeUrl("app/platform/login/postRegister"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> postResetPassword(StringKeyValueHashMap params) {
        return apis.postResetPassword(PLATFORM, REFERER, getWholeUrl("app/platform/login/postResetPassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ResetPasswordAuthCodeBean> postSendResetAuthCode(StringKeyValueHashMap params) {
        return apis.postSendResetAuthCode(PLATFORM, REFERER, getWholeUrl("app/platform/login/postSendResetAuthCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<SubscribeCategoryResponse> queryAllOneLeverCategoryList() {
        // Its path is push/categories, outside the app/ prefix the other calls use, and no
        // platform header is sent.
        return apis.queryAllOneLeverCategoryList(Constants.token, Constants.access_token, REFERER, getWholeUrl("push/categories"), getJsonDataBody(new HashMap()));
    }

    public Observable<QueryPlatformAuthResponse> queryPlatformAuthor(String json) {
        // The caller supplies the JSON text, which is handed to getJsonDataBody as given; nothing
        // here builds or checks it.
        return apis.queryPlatformAuthor(Constants.token, Constants.access_token, REFERER, getWholeUrl("app/survey/queryPlatformAuthor"), getJsonDataBody(json));
    }

    public Observable<BaseNoResultResponse> saveOrUpdateAppClient(StringKeyValueHashMap params) {
        return apis.saveOrUpdateAppClient(Constants.token, Constants.access_token, REFERER, getWholeUrl("app/user/appClient"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> sendCloseAccountEmail(StringKeyValueHashMap params) {
        return apis.sendCloseAccountEmail(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/sendCloseAccountEmail"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<RegisterBean> sendVerificationCodeEmail(StringKeyValueHashMap params) {
        return apis.sendVerificationCodeEmail(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/sendVerificationCodeEmail"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> sendWhatsAppCloseAccount(StringKeyValueHashMap params) {
        return apis.sendWhatsAppCloseAccount(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/sendWhatsAppCloseAccount"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> setRemindTime(Map<?, ?> params) {
        // Copies params like agreementAgreed; sends the tokens but no platform header.
        return apis.setRemindTime(Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/setRemindTime"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> skipChangePassword(StringKeyValueHashMap params) {
        return apis.skipChangePassword(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/skipChangePassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> updateUserBaseInfo(Map<?, ?> params) {
        return apis.updateUserBaseInfo(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/updateUserBaseInfo"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> verifyCloseAccountEmail(StringKeyValueHashMap params) {
        return apis.verifyCloseAccountEmail(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/verifyCloseAccountEmail"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> verifyImageCode(StringKeyValueHashMap params) {
        return apis.verifyImageCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/platform/login/verifyImageCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> verifyWhatsAppCloseCode(StringKeyValueHashMap params) {
        return apis.verifyWhatsAppCloseCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/close/verifyWhatsAppCloseCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<RegisterBean> verityBindEmail(StringKeyValueHashMap params) {
        return apis.verityBindEmail(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/verityBindEmail"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<LoginResponse> whatsAppLogin(Map<?, ?> params) {
        // Like postFacebookLogin, copies params and sends no token headers.
        return apis.whatsAppLogin(PLATFORM, REFERER, getWholeUrl("app/platform/login/whatsAppLogin"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<AllMenuInfoResponse> getAllMenu(StringKeyValueHashMap params) {
        // The menu and sub-account calls from here through updateAccountPassword all pass the
        // token pair first, then platform, then referer.
        return apis.getAllMenu(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/getAllMenu"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<AllSubAccountInfoResponse> getAllSubAccountInfo(StringKeyValueHashMap params) {
        return apis.getAllSubAccountInfo(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/getAllSubAccountInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<GetSubAccountInfoResponse> getSubAccountInfo(StringKeyValueHashMap params) {
        return apis.getSubAccountInfo(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/getSubAccountInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> insertSubAccount(StringKeyValueHashMap params) {
        return apis.insertSubAccount(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/insertSubAccount"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> updateMenusIds(StringKeyValueHashMap params) {
        return apis.updateMenusIds(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/updateMenusIds"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> updateSubAccountStatus(StringKeyValueHashMap params) {
        return apis.updateSubAccountStatus(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/updateSubAccountStatus"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> updateAccountPassword(StringKeyValueHashMap params) {
        return apis.updateAccountPassword(Constants.token, Constants.access_token, PLATFORM, REFERER, getWholeUrl("app/account/updateAccountPassword"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<MFCBindCodePojo> getMFCBindCode(StringKeyValueHashMap params) {
        // The MFA binding calls from here on pass platform first, before the token pair.
        return apis.getMFCBindCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/getMFCBindCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ResponseBody> getMFCBindQRCode(StringKeyValueHashMap params) {
        // Also returns a raw ResponseBody, like generateImageCode, for the subscriber to read and
        // close.
        return apis.getMFCBindQRCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/getMFCBindQRCode"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> bindMFCCode(StringKeyValueHashMap params) {
        return apis.bindMFCCode(PLATFORM, Constants.token, Constants.access_token, REFERER, getWholeUrl("app/account/bindMFCCode"), getJsonDataBody(params.toJsonString()));
    }
}
