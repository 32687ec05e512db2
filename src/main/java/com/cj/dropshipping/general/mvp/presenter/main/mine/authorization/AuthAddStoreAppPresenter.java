/*
 * Runs the store-authorization flows for several selling platforms and reports each outcome to the
 * contract view. Each public method builds a StringKeyValueHashMap of request fields and sends it
 * through one model call. The call runs under RxUtils.rxSchedulerHelper and is registered with
 * addSubscribe. The observer then toggles the view's loading state and either hands the view a URL
 * to open or calls showAuthResult with a success flag and a platform tag. Several flows take two
 * steps: a start method fetches an authorize URL for the view to open, and a second method parses
 * the redirect URL's query string and posts the values it finds. queryPlatformAuthor merges server
 * data into static lists on Constants that other code reads.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.authorization;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.AuthShopifyUrlCallBackPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.GetAuthUrlResponse;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthAddStoreContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Declares no fields of its own. The view comes through mView, requests go through getModel(), and
 * the only lasting state it writes is the static store-type lists on Constants.
 */
public class AuthAddStoreAppPresenter extends BaseAppPresenter<AuthAddStoreContract.View> implements AuthAddStoreContract.Presenter {
    /**
     * Asks the server for a Shopify authorize URL for the given store. It posts fromType "3",
     * platform "SHOPIFY" and the store URL as shopName through postAuthShopifyAdd. The same
     * endpoint serves the eBay, Lazada, Shopee and getAuthorUrl flows, which send a different
     * platform value.
     */
    public void startShopifyAuthRequest(String storeUrl) {
        // Shows loading with an empty message. Both onNext and onError below hide it again, so
        // every finished request clears the spinner.
        mView.showLoading("");

        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3").addParam("platform", "SHOPIFY").addParam("shopName", storeUrl);
        addSubscribe(getModel().postAuthShopifyAdd(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetAuthUrlResponse>(mView, false) {
                    @Override
                    public void onNext(GetAuthUrlResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        // The checks short-circuit left to right, so getData() is never
                        // dereferenced when it is null. If any check fails, no URL or result
                        // reaches the view and only the loading indicator is hidden.
                        if (getAuthUrlResponse.bResponseSuccess() && getAuthUrlResponse.getData() != null && !TextUtils.isEmpty(getAuthUrlResponse.getData().getAuthorizeUrl())) {
                            // Removes every space from the URL before the view opens it, so "a b
                            // c" becomes "abc". Other whitespace is left as is.
                            mView.showAuthShopifyWebUrl(getAuthUrlResponse.getData().getAuthorizeUrl().replaceAll(" ", ""));
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Finishes Shopify authorization from the redirect URL the view passes in, despite the
     * parameter name. It reads code, shop, state, hmac and timestamp from the query string and
     * posts them with postAuthShopify. If the reply carries a shopId and an email, it chains
     * postBindShopify. The loading indicator stays up across both requests until one of them
     * finishes.
     */
    public void authShopify(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String[] strings = code.split("\\?");
        String codeVal = null;
        String shop = null;
        String state = null;
        String hmac = null;
        String timestamp = null;
        // A URL without '?' gives a one-element array, so all five values stay null and the guard
        // below skips the request.
        if (strings.length > 1 && strings[1] != null) {
            // Each name=value pair is matched by its prefix. The values are used exactly as they
            // appear, with no URL decoding. If a name repeats, the later pair wins.
            for (String param : strings[1].split("&")) {
                if (param.startsWith("code=")) {
                    // String.replace removes every "code=" in the pair, not only the leading one.
                    // For the usual "code=abc" this yields "abc".
                    codeVal = param.replace("code=", "");
                }
                if (param.startsWith("state=")) {
                    state = param.replace("state=", "");
                }
                if (param.startsWith("shop=")) {
                    shop = param.replace("shop=", "");
                }
                if (param.startsWith("hmac=")) {
                    hmac = param.replace("hmac=", "");
                }
                if (param.startsWith("timestamp=")) {
                    timestamp = param.replace("timestamp=", "");
                }
            }
        }
        // Rebuilds a message from the parsed values in a fixed order, with hmac left out. Null
        // values become the literal text "null" through string concatenation, so a missing
        // timestamp ends the message with "&timestamp=null".
        String message = "code=" + codeVal + "&shop=" + shop + "&state=" + state + "&timestamp=" + timestamp;
        // Code, shop and state must all be non-empty; hmac and timestamp may be null. If the guard
        // fails, the method ends silently, with no loading shown and no result reported.
        if (!TextUtils.isEmpty(codeVal) && !TextUtils.isEmpty(shop) && !TextUtils.isEmpty(state)) {
            mView.showLoading("");
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            stringKeyValueHashMap.addParam("shopName", shop).addParam("code", codeVal).addParam("state", state).addParam("hmac", hmac).addParam("message", message);
            addSubscribe(getModel().postAuthShopify(stringKeyValueHashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<AuthShopifyUrlCallBackPojo>(mView, false) {
                        @Override
                        public void onNext(AuthShopifyUrlCallBackPojo autoShopifyCallbackPojo) {
                            super.onNext(autoShopifyCallbackPojo);
                            // The bind step runs only when the auth reply succeeded and carries
                            // both an email and a shopId. Any other reply reports a Shopify
                            // failure in the else branch.
                            if (autoShopifyCallbackPojo.bResponseSuccess() && autoShopifyCallbackPojo.getData() != null && autoShopifyCallbackPojo.getData().getEmail() != null && autoShopifyCallbackPojo.getData().getShopId() != null) {
                                StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
                                // This map shadows the outer one and holds only the two values
                                // taken from the auth response.
                                stringKeyValueHashMap.addParam("shopId", autoShopifyCallbackPojo.getData().getShopId()).addParam("email", autoShopifyCallbackPojo.getData().getEmail());
                                addSubscribe(getModel().postBindShopify(stringKeyValueHashMap)
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                                            @Override
                                            public void onNext(BaseNoResultResponse baseResponse) {
                                                super.onNext(baseResponse);
                                                // Hides loading before reporting, so the view can
                                                // react to the result with the spinner already gone.
                                                mView.hideLoading();
                                                if (baseResponse.bResponseSuccess()) {
                                                    mView.showAuthResult(true, "shopify");
                                                } else {
                                                    mView.showAuthResult(false, "shopify");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                mView.hideLoading();
                                            }
                                        })
                                );

                            } else {
                                // No second request runs on this path, so loading must be hidden
                                // here. Otherwise it would stay visible.
                                mView.hideLoading();
                                mView.showAuthResult(false, "shopify");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        }
    }

    /**
     * Posts WooCommerce key and secret credentials together with the shop name and the current
     * user's id. The verifier is added only when it is non-empty.
     */
    @Override
    public void authWoocommerce(String shopName, String consumerKey, String consumerSecret, String verifier) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap()
                .addParam("consumerKey", consumerKey)
                .addParam("consumerSecret", consumerSecret)
                .addParam("platform", "WOOCOMMERCE")
                .addParam("fromType", "3")
                .addParam("shopName", shopName)
                .addParam("userId", UserDataManager.instance().getUserInfo().getId());
        if (!CommonUtils.strIsEmpty(verifier)) {
            stringKeyValueHashMap.addParam("verifier", verifier);
        }
        // This form of showLoading takes no message, unlike the Shopify and Wix parse flows, which
        // pass an empty string.
        mView.showLoading();
        addSubscribe(getModel().postAuthWoocommerce(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.bResponseSuccess()) {
                            mView.showAuthResult(true, "woocommerce");
                        } else {
                            // Failure handling has three outcomes. Status 10013 shows a resource
                            // toast and reports the tag "woocommerce10013". Any other failure that
                            // carries a message only toasts that message and reports no result.
                            // Only a failure with no message reports plain "woocommerce" false.
                            if (10013 == baseResponse.getStatusCode()) {
                                toastErrorMsg(R.string.label_woo_add_auth_store_use_oauth);
                                mView.showAuthResult(false, "woocommerce10013");
                            } else if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                toastErrorMsg(baseResponse.getMessage());
                            } else {
                                mView.showAuthResult(false, "woocommerce");
                            }
                        }
                        // Runs after every success or failure branch, so the spinner always clears
                        // once a reply arrives.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the same WooCommerce fields as authWoocommerce, minus verifier, but to
     * postAuthShopifyAdd to get an authorize URL. The URL goes to showAuthWooWebUrl unchanged,
     * without the space removal used for Shopify. This flow uses the one-argument BaseAppObserver
     * constructor.
     */
    public void getAuthorUrl(String consumerKey, String consumerSecret, String shopName) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap()
                .addParam("consumerKey", consumerKey)
                .addParam("consumerSecret", consumerSecret)
                .addParam("platform", "WOOCOMMERCE")
                .addParam("fromType", "3")
                .addParam("shopName", shopName)
                .addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().postAuthShopifyAdd(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetAuthUrlResponse>(mView) {
                    @Override
                    public void onNext(GetAuthUrlResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        if (getAuthUrlResponse.bResponseSuccess() && getAuthUrlResponse.getData() != null && !TextUtils.isEmpty(getAuthUrlResponse.getData().getAuthorizeUrl())) {
                            mView.showAuthWooWebUrl(getAuthUrlResponse.getData().getAuthorizeUrl());
                        } else {
                            // A server message takes priority. When one is present the user sees
                            // only the toast, and showAuthResult is not called.
                            if (!CommonUtils.strIsEmpty(getAuthUrlResponse.getMessage())) {
                                toastErrorMsg(getAuthUrlResponse.getMessage());
                            } else {
                                mView.showAuthResult(false,"woocommerce");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends the ShipStation user name and password in the consumerKey and consumerSecret fields,
     * with platform "SHIPSTATION". No shop name is sent.
     */
    public void authShipstation(String userName, String pwd) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap()
                .addParam("consumerKey", userName)
                .addParam("consumerSecret", pwd)
                .addParam("platform", "SHIPSTATION")
                .addParam("fromType", "3")
                .addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().postAuthShipstation(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.bResponseSuccess()) {
                            mView.showAuthResult(true, "shipstation");
                        } else {
                            // As in the WooCommerce flows, a failure with a message toasts it, and
                            // only a failure without one reports a "shipstation" false result.
                            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                                toastErrorMsg(baseResponse.getMessage());
                            } else {
                                mView.showAuthResult(false, "shipstation");
                            }
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests an eBay authorize URL for the given name through postAuthShopifyAdd with platform
     * "EBAY". The isSandBox argument is not included in the request.
     */
    public void startAuthEbay(String ebayName, boolean isSandBox) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3").addParam("shopName", ebayName).addParam("platform", "EBAY");
        mView.showLoading();
        addSubscribe(getModel().postAuthShopifyAdd(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetAuthUrlResponse>(mView, false) {
                    @Override
                    public void onNext(GetAuthUrlResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        if (getAuthUrlResponse.bResponseSuccess() && getAuthUrlResponse.getData() != null && !TextUtils.isEmpty(getAuthUrlResponse.getData().getAuthorizeUrl())) {
                            mView.showAuthEbayWebUrl(getAuthUrlResponse.getData().getAuthorizeUrl());
                        } else {
                            // Status 207 shows the resource error toast instead of a result. Any
                            // other failure reports "ebay" false.
                            if (getAuthUrlResponse.getStatusCode() == 207) {
                                ToastHelper.errorWithicon(getString(R.string.toast_this_store_already_exsited_and_belong_to_one_of_out_other_user));
                            } else {
                                mView.showAuthResult(false, "ebay");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Uses a different request shape from the platform-based flows. The top level carries userId
     * and Constants.token, and "data" holds the nested map already serialized to a JSON string
     * with toJsonString.
     */
    public void startAuthWix(String wixName) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId())
                .addParam("token", Constants.token)
                .addParam("data", new StringKeyValueHashMap().addParam("type", "wix").addParam("wixName", wixName).toJsonString());

        mView.showLoading();
        addSubscribe(getModel().postAuthWix(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Branches on bUrlResult rather than bResponseSuccess, and the URL to open
                        // comes from getResult() instead of getData().
                        if (baseResponse.bUrlResult()) {
                            mView.showAuthWixWebUrl(baseResponse.getResult());
                        } else {
                            mView.showAuthResult(false, "wix");
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();

                    }
                }));
    }

    /**
     * Finishes Wix authorization by reading code, state and instanceId from the redirect URL's
     * query string, parsed the same way as in authShopify. All three must be non-empty, or the
     * method returns without any request, loading or result.
     */
    public void authWixURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String codeVal = null;
        String instanceId = null;
        String state = null;
        String[] strings = url.split("\\?");
        if (strings.length > 1 && strings[1] != null) {
            for (String param : strings[1].split("&")) {
                if (param.startsWith("code=")) {
                    codeVal = param.replace("code=", "");
                }
                if (param.startsWith("state=")) {
                    state = param.replace("state=", "");
                }
                if (param.startsWith("instanceId=")) {
                    instanceId = param.replace("instanceId=", "");
                }
            }
        }


        if (!TextUtils.isEmpty(codeVal) && !TextUtils.isEmpty(instanceId) && !TextUtils.isEmpty(state)) {
            mView.showLoading("");
            StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
            // Uses the same envelope as startAuthWix: userId and token at the top level, with the
            // three parsed values serialized as JSON inside "data".
            stringKeyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId())
                    .addParam("token", Constants.token)
                    .addParam("data", new StringKeyValueHashMap().addParam("code", codeVal).addParam("instanceId", instanceId).addParam("state", state).toJsonString());
            addSubscribe(getModel().postAuthWixURL(stringKeyValueHashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            if (baseResponse.bResponseSuccess()) {
                                mView.showAuthResult(true, "wix");
                            } else {
                                mView.showAuthResult(false, "wix");
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        }
    }

    /**
     * Sends Amazon store details inside the JSON "data" envelope used by the Wix flows. AmazonKey
     * goes out as sellerId and SecretKey as mwsAuthToken. StoreIn becomes a string through
     * concatenation, so 3 is sent as "3".
     */
    public void startAuthAmazon(String StoreName, String AmazonAccount, int StoreIn, String MarketplaceId, String AmazonKey, String SecretKey) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("userId", UserDataManager.instance().getUserInfo().getId())
                .addParam("token", Constants.token)
                .addParam("data", new StringKeyValueHashMap()
                        .addParam("sellerId", AmazonKey)
                        .addParam("type", "amazon")
                        .addParam("ShopName", StoreName)
                        .addParam("AmazonAccount", AmazonAccount)
                        .addParam("StoreIn", StoreIn + "")
                        .addParam("mwsAuthToken", SecretKey)
                        .addParam("MarketplaceId", MarketplaceId)
                        .toJsonString());

        mView.showLoading();
        addSubscribe(getModel().postAuthAmazon(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Any non-success reply, with or without a message, reports "amazon"
                        // false. No toast is shown.
                        if (baseResponse.bResponseSuccess()) {
                            mView.showAuthResult(true, "amazon");
                        } else {
                            mView.showAuthResult(false, "amazon");
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Requests a Lazada authorize URL with only fromType and platform, and no shop name. On a
     * failed or empty reply it just hides loading, with no toast or result.
     */
    public void getLazadaAuthLink() {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3").addParam("platform", "LAZADA");
        mView.showLoading();
        addSubscribe(getModel().postAuthShopifyAdd(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetAuthUrlResponse>(mView, false) {
                    @Override
                    public void onNext(GetAuthUrlResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        if (getAuthUrlResponse.bResponseSuccess() && getAuthUrlResponse.getData() != null && !TextUtils.isEmpty(getAuthUrlResponse.getData().getAuthorizeUrl())) {
                            mView.showAuthLazadaWebUrl(getAuthUrlResponse.getData().getAuthorizeUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Does the same as the Lazada request with platform "SHOPEE". The URL goes to
     * showAuthShopeeWebUrl, and failures are silent apart from hiding loading.
     */
    public void getShopeeAuthLink() {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3").addParam("platform", "SHOPEE");
        mView.showLoading();
        addSubscribe(getModel().postAuthShopifyAdd(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetAuthUrlResponse>(mView, false) {
                    @Override
                    public void onNext(GetAuthUrlResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        if (getAuthUrlResponse.bResponseSuccess() && getAuthUrlResponse.getData() != null && !TextUtils.isEmpty(getAuthUrlResponse.getData().getAuthorizeUrl())) {
                            mView.showAuthShopeeWebUrl(getAuthUrlResponse.getData().getAuthorizeUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Decides the Shopee outcome from the redirect URL alone, without a network call. It reads
     * only the code parameter and passes the caller's type through as the result tag.
     */
    public void authShopeeURL(String url, String type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String code = null;
        String[] strings = url.split("\\?");
        if (strings.length > 1 && strings[1] != null) {
            for (String param : strings[1].split("&")) {
                if (param.startsWith("code=")) {
                    code = param.replace("code=", "");
                }
            }
        }
        // TextUtils.equals accepts null, so a URL with no code falls through to the generic
        // failure toast. "10000" and "100000" report success. "10002" and "100002" show the
        // dedicated message, and any other value shows the generic toast.
        if (TextUtils.equals(code, "10000") || TextUtils.equals(code, "100000")) {
            mView.showAuthResult(true, type);
        } else if (TextUtils.equals(code, "10002") || TextUtils.equals(code, "100002")) {
            toastErrorMsg("Your store has been authorized to another Northwind account");
        } else {
            ToastHelper.errorWithicon(getString(R.string.toast_authorized_failed));
        }
    }

    /**
     * Asks the getWooAuthorUrl endpoint for a WooCommerce authorize URL using just the shop name,
     * platform and fromType.
     */
    public void getWooAuthorUrl(String shopName) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3")
                .addParam("shopName", shopName)
                .addParam("platform", "WOOCOMMERCE");
        mView.showLoading();
        addSubscribe(getModel().getWooAuthorUrl(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        // showRepeat is called on every reply, before the URL check, with true
                        // only when the status code equals 100002.
                        mView.showRepeat(getAuthUrlResponse.getStatusCode() == 100002);
                        // On success, getResult() holds the URL for showAuthWooWebUrlNew. A
                        // failure with a message shows a toast, and a failure without one produces
                        // no view feedback at all.
                        if (getAuthUrlResponse.bUrlResult()) {
                            mView.showAuthWooWebUrlNew(getAuthUrlResponse.getResult());
                        } else {
                            if (!CommonUtils.strIsEmpty(getAuthUrlResponse.getMessage())) {
                                toastErrorMsg(getAuthUrlResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Saves the WooCommerce shop after the web step by sending the token as wooKey, with success
     * fixed to "1".
     */
    public void saveWooAuthShop(String token) {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("fromType", "3")
                .addParam("wooKey", token)
                .addParam("success", "1")
                .addParam("platform", "WOOCOMMERCE");
        mView.showLoading();
        addSubscribe(getModel().saveWooAuthShop(stringKeyValueHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse getAuthUrlResponse) {
                        super.onNext(getAuthUrlResponse);
                        mView.hideLoading();
                        // The server message is toasted whenever it is present, even on success,
                        // so a successful save can show both a toast and a result.
                        if (!CommonUtils.strIsEmpty(getAuthUrlResponse.getMessage())) {
                            toastErrorMsg(getAuthUrlResponse.getMessage());
                        }
                        // Success here is judged by bResultSuccess, a different check from the
                        // bResponseSuccess used elsewhere. Only success reports the tag
                        // "woocommerce10086"; failure sends nothing to the view beyond any toast.
                        if (getAuthUrlResponse.bResultSuccess()) {
                            mView.showAuthResult(true, "woocommerce10086");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Loads the platform list from the server and merges it into the static store-type lists on
     * Constants. The request body is an empty map serialized to JSON. showContinue is called on
     * both success and error, so the view always moves on.
     */
    public void queryPlatformAuthor() {
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        addSubscribe(getModel().queryPlatformAuthor(stringKeyValueHashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView, false) {
                    @Override
                    public void onNext(QueryPlatformResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess() && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(response.getData())) {
                            List<QueryPlatformResponse.DataDTO> dataDTOS = response.getData();
                            // Reads the locally known store types. Each server entry is checked
                            // against every one of them in the nested loop below.
                            List<String> allStoreTypes = StoreDataManager.getLocalAllStoreType();
                            // Creates the ERP list only if no list exists yet. Entries are only
                            // added and never cleared, so repeated calls add new values only.
                            if (Constants.ALL_STORE_TYPE_ERP == null) {
                                Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                            }
                            for (QueryPlatformResponse.DataDTO dataDTO : dataDTOS) {
                                // Entries with businessType 0 are added as the lower-cased
                                // platform name using Locale.ROOT, so "Shopify" is stored as
                                // "shopify". The contains check keeps duplicates out.
                                if (dataDTO.getBusinessType() == 0 && !Constants.ALL_STORE_TYPE_ERP.contains(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                                    Constants.ALL_STORE_TYPE_ERP.add(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT));
                                }
                                for (String store : allStoreTypes) {
                                    // The server's platform type is compared against the local
                                    // type ignoring case.
                                    if (dataDTO.isIsShow() && store.equalsIgnoreCase(dataDTO.getShopPlatformType())) {
                                        // Both lists are created together whenever ALL_STORE_TYPE
                                        // is null. Below, both are appended in the same step, so
                                        // in this method they stay parallel by index.
                                        if (Constants.ALL_STORE_TYPE == null) {
                                            Constants.ALL_STORE_TYPE = new ArrayList<>();
                                            Constants.ALL_STORE_TYPE_LOWER = new ArrayList<>();
                                        }
                                        // Stores the local spelling, not the server's. A local
                                        // "Shopify" matched by server "SHOPIFY" adds "Shopify" and
                                        // "shopify", and only once, because of the contains check.
                                        if (!Constants.ALL_STORE_TYPE.contains(store)) {
                                            Constants.ALL_STORE_TYPE.add(store);
                                            Constants.ALL_STORE_TYPE_LOWER.add(store.toLowerCase(Locale.ROOT));
                                        }
                                    }
                                }
                            }
                        }
                        // Called whether or not the reply succeeded or held data, so the view
                        // continues even when no store types were merged.
                        mView.showContinue();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error leaves the static lists unchanged but still lets the view
                        // continue.
                        mView.showContinue();
                    }
                }));
    }

}
