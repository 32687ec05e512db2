/*
 * Presenter for the order payment screen: it drives the view (mView) through PayPal, Stripe card,
 * hosted checkout, wire transfer with an uploaded slip, and direct sendPay payments, plus lookups
 * such as exchange rates, bank details, QR codes, pack fees and card trade status. Most request
 * methods build a StringKeyValueHashMap of parameters, call the model, apply
 * RxUtils.rxSchedulerHelper, register the subscription with addSubscribe and report to the view,
 * usually pairing showLoading with hideLoading. State kept across calls includes payInfo (set by
 * setPayInfo, and read without a null check by several methods), the cached rates, the cached bank
 * info, the Stripe key and the slip image record. startOrderPay dispatches on payType to the
 * individual pay requests, and most of them pass failing server status codes through
 * doPayResponseCode before showing a generic failure.
 */
package com.cj.dropshipping.general.mvp.presenter.payment;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.OrderPayPackFeeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.CJBankInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetAlipayWechatQRCodeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetCheckoutUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetPaypalUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.OrderStripePayResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayCardIsEuropResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayRepeatResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayResultResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletBalancePayInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.pojo.usual.ActualUploadImageInfo;
import com.cj.dropshipping.dataCore.bean.request.SendPayRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.payment.dataCore.BankInfoResponse;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class OrderPayMainAppPresenter extends OrderPayConstract.AbsPayMainAppPresenter {
    /**
     * Kept across startOrderPay calls: the slip's local path, compressed copy, uuid and uploaded
     * URL, so an unchanged slip is neither compressed again nor uploaded again.
     */
    private ActualUploadImageInfo certImgInfo;
    /**
     * Order being paid, set through setPayInfo; initGetData, getBalanceAndLatelyPayment,
     * getPaypalUrl, sendPay and sendPayForWebPaypal dereference it directly, so it must be set
     * before they run.
     */
    private OrderPayInfo payInfo;
    /**
     * Stays 0 until getDollar2RMBRate receives a positive parsable result;
     * startOrderPayByWireTransfer treats a value of 0 or less as not yet loaded.
     */
    private double dollar2RMBRate; // 美元和人民币汇率
    private boolean usd = true;
    /**
     * 0 means not yet fetched; getUSDToEURRate keeps requesting until a parsable value has been
     * stored.
     */
    private double usd2eurRate;   // 美元和欧元汇率
    /**
     * Cache filled by getCJBankAccountInfo; once non-null, no further bank-info request is made by
     * this presenter.
     */
    private CJBankInfoResponse.DataBean cjBankInfo;
    /**
     * Empty means unknown; initStripe fills it from saved preferences and then from the server.
     */
    private String stripeKey = "";
    private String paypalToken;
    /**
     * Static, so the flag is shared by every presenter instance in the process; once set to true
     * nothing here clears it.
     */
    private static boolean bInitStripe;

    /**
     * Callback for uploadCertificateImg: onSuccess receives the public URL built from the uploaded
     * object's uuid, onFailed is called when the compressed file is missing or the upload fails.
     */
    public interface UploadListener {
        void onSuccess(String imageUrl);

        void onFailed();
    }

    /**
     * The object name passed here is the slip's uuid, the same key given to
     * OSSService.asyncPutImage, so the URL points at the uploaded file.
     */
    private static String getImageUploadUrl(String name) {
        return "https://cc-west-usa.oss-accelerate.aliyuncs.com/" + name;
    }

    /**
     * One file per uuid in the SD cache dir, e.g. uuid "ab12" gives "<cache dir>/ab12.jpg";
     * compressing again for the same uuid writes to the same path.
     */
    private static String getComPressImagePath(String imageName) {
        return FileUtils.getSDCacheFileDir() + File.separator + imageName + ".jpg";
    }

    /**
     * In every case the view gets exactly one showCardIsEurope call and loading is hidden: an
     * unsuccessful response, missing data or a request error all report false.
     */
    public void checkoutForEurope() {
        mView.showLoading();
        addSubscribe(getModel().isEuropeCard().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayCardIsEuropResponse>(mView) {
            @Override
            public void onNext(PayCardIsEuropResponse payCardIsEuropResponse) {
                super.onNext(payCardIsEuropResponse);
                mView.hideLoading();
                if (payCardIsEuropResponse.bResponseSuccess() && payCardIsEuropResponse.getData() != null) {
                    mView.showCardIsEurope(payCardIsEuropResponse.getData().getEurope());
                } else {
                    mView.showCardIsEurope(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.showCardIsEurope(false);
            }
        }));
    }

    /**
     * Returns 0 until getUSDToEURRate has stored a rate.
     */
    public double getUsd2eurRate() {
        return usd2eurRate;
    }

    /**
     * Only when no key is cached: it shows loading, puts the key saved in SPHelper into stripeKey
     * on the io thread, then requests the key from the server. A successful non-empty result
     * replaces stripeKey, and on both success and error doInitStripeAndPay runs, which hides the
     * loading. When a key is already cached it only sets the static flag.
     */
    public void initStripe(final Context context) {
        if (CommonUtils.strIsEmpty(stripeKey)) {
            mView.showLoading();
            addSubscribe(RxUtils.createData(stripeKey)
                    .observeOn(Schedulers.io())
                    .map(s -> {
                        if (CommonUtils.strIsEmpty(s)) {
                            s = SPHelper.getSpHelper().getStripePublishKey();
                            stripeKey = s;
                        }
                        return s;
                    })
                    .flatMap(s -> getModel().getStripePublishKey())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            if (baseResponse.bResponseSuccess() && !CommonUtils.strIsEmpty(baseResponse.getResult())) {
                                stripeKey = baseResponse.getResult();
                            }
                            doInitStripeAndPay(context);
                        }

                        // Unlike onNext this does not call super.onError, but it still ends in
                        // doInitStripeAndPay so loading is hidden.
                        @Override
                        public void onError(Throwable e) {
                            doInitStripeAndPay(context);
                        }
                    }));
        } else {
            if (!bInitStripe) {
                bInitStripe = true;
            }
        }
    }

    /**
     * Runs on the io thread: a non-empty key that differs from the saved one is written to
     * SPHelper, while an empty key is replaced for this chain by the application's built-in
     * publishable key without being stored in stripeKey. It then sets the static flag and hides
     * loading whether the chain succeeds or fails.
     */
    private void doInitStripeAndPay(final Context context) {
        addSubscribe(RxUtils.createData(stripeKey).observeOn(Schedulers.io()).map(s -> {
            if (!CommonUtils.strIsEmpty(s)) {
                if (!TextUtils.equals(SPHelper.getSpHelper().getStripePublishKey(), s) && !CommonUtils.strIsEmpty(s)) {
                    SPHelper.getSpHelper().saveStripePublishKey(s);
                }
            }else {
                s = DropShippingApplication.getInstance().getStripePublishableKey();
            }
            if (!bInitStripe) {
                bInitStripe = true;
            }
            return s;
        }).compose(RxUtils.rxSchedulerHelper()).subscribe(s -> mView.hideLoading(),throwable -> mView.hideLoading()));
    }

    /**
     * Requests the EUR rate only while no positive rate is stored; a result that is not a parsable
     * double leaves the rate at 0, so the next call tries again. No loading indicator is shown.
     */
    public void getUSDToEURRate() {
        if (usd2eurRate <= 0) {
            StringKeyValueHashMap map = new StringKeyValueHashMap();
            map.addParam("toCode", "EUR");
            addSubscribe(getModel().getUSDToEURRate(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    super.onNext(baseResponse);
                    if (baseResponse.bResponseSuccess() && CommonUtils.canParseDouble(baseResponse.getResult())) {
                        usd2eurRate = Double.parseDouble(baseResponse.getResult());
                    }
                }
            }));
        }
    }

    /**
     * On the Stripe path, bank info is loaded only after the balance request finishes. A balance
     * error is logged and then handled like an unsuccessful response.
     */
    public void initGetData(boolean isStripePay) {
        // Fired independently; the rate result does not gate the rest of this method.
        getUSDToEURRate();
        if (isStripePay) {
            StringKeyValueHashMap orderMap = new StringKeyValueHashMap();
            // Double.toString plus BigDecimal.toPlainString keeps the amount out of scientific
            // notation, e.g. 1.0E7 is sent as "10000000" and 12.5 as "12.5".
            orderMap.addParam("orderNumber", payInfo.getOrderNo()).addParam("orderAmount", new BigDecimal(Double.toString(payInfo.getActual())).toPlainString());
            StringKeyValueHashMap balanceMap = new StringKeyValueHashMap();
            balanceMap.addParam("shipId", payInfo.getOrderNo());
            addSubscribe(getModel().getBalanceAndLatelyPayment(orderMap.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribe(response -> {
                mView.hideLoading();
                if (response.bResponseSuccess()) {
                    mView.showWalletBalancePayInfo(response.getData(), true, true);
                } else {
                    mView.showWalletBalancePayInfo(null, true, true);
                }
                getCJBankAccountInfo(false);
            }, throwable -> {
                Logger.e("getBalanceAndLatelyPayment has error: " + throwable.getMessage());
                mView.hideLoading();
                mView.showWalletBalancePayInfo(null, true, true);
                getCJBankAccountInfo(false);
            }));
        } else {
            // Non-Stripe path makes no balance request: it only reports PayPal support and loads
            // bank info silently.
            judgeCanPayWithPayPal();
        }
    }

    /**
     * 获取【余额和上次付款信息】
     */
    public void getBalanceAndLatelyPayment(boolean bShowView) {
        // Manual refresh: unlike the Stripe path in initGetData, an unsuccessful response is only
        // logged and the view keeps what it showed before.
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("orderNumber", payInfo.getOrderNo()).addParam("orderAmount", new BigDecimal(Double.toString(payInfo.getActual())).toPlainString());
        addSubscribe(getModel().getBalanceAndLatelyPayment(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<WalletBalancePayInfoResponse>(mView) {
            @Override
            public void onNext(WalletBalancePayInfoResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResponseSuccess()) {
                    mView.showWalletBalancePayInfo(response.getData(), false, false);
                } else {
                    Logger.e("getBalanceAndLatelyPayment has error: " + response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                Logger.e(e, "getBalanceAndLatelyPayment has error~");
            }
        }));
    }

    /**
     * 判断是否能够使用PayPal支付
     */
    private void judgeCanPayWithPayPal() {
        // Support is reported unconditionally; no server check is made here.
        mView.showSupportPayPay(true);
        getCJBankAccountInfo(false);
    }

    /**
     * Shows the cached bank info at once; otherwise loads it with show=true, and the load calls
     * back here once the cache is filled.
     */
    public void switchUSD2EURCurrency() {
        if (cjBankInfo != null) {
            mView.showCJBankAccountInfo(cjBankInfo);
        } else {
            getCJBankAccountInfo(true);
        }
    }

    @Override
    public void getCJBankAccountInfo(boolean show) {
        // Fetches only when nothing is cached; otherwise it just hides any loading indicator a
        // caller left showing.
        if (cjBankInfo == null) {
            mView.showLoading();
            addSubscribe(getModel().getCJBankInfo("")
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BankInfoResponse>(mView) {
                        @Override
                        public void onNext(BankInfoResponse response) {
                            super.onNext(response);
                            mView.hideLoading();
                            // The cache becomes a non-null DataBean even when no USD entry exists,
                            // so a later call will not fetch again. The first non-null detail
                            // whose currency is "USD" is formatted: each '%' becomes a newline and
                            // each ASCII or full-width colon becomes ": ", e.g. "Bank:X%Acct：1"
                            // becomes "Bank: X\nAcct: 1"; the same BankInfo is passed to both
                            // setWireTrans and setWesternUnion.
                            if (response.bResponseSuccess() && response.getData() != null) {
                                cjBankInfo = new CJBankInfoResponse.DataBean();
                                List<BankInfoResponse.DataBean.DetailsBean> list = response.getData().getDetails();
                                for (BankInfoResponse.DataBean.DetailsBean bean : list) {
                                    if (bean != null) {
                                        if (TextUtils.equals("USD", bean.getCurrency())) {
                                            String strInfo = bean.getBankCardInfo();
                                            strInfo = strInfo.replaceAll("%", "\n");
                                            strInfo = strInfo.replaceAll(":|：", ": ");
                                            CJBankInfoResponse.DataBean.BankInfo bankInfo = new CJBankInfoResponse.DataBean.BankInfo();
                                            bankInfo.setUSD(strInfo);
                                            cjBankInfo.setWireTrans(bankInfo);
                                            cjBankInfo.setWesternUnion(bankInfo);
                                            break;
                                        }
                                    }
                                }
                                // switchUSD2EURCurrency now finds the cache non-null and shows it,
                                // so this does not request again.
                                if (show) {
                                    switchUSD2EURCurrency();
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
        } else {
            mView.hideLoading();
        }
    }

    /**
     * Guards against paying twice: when the server reports a non-null pay status of 3 or less, the
     * repeat dialog is shown with the existing payment type and payment stops, e.g. status 2 shows
     * the dialog while status 4 proceeds. Missing data, a higher status or a request error all
     * fall through to mView.doPay, and no loading indicator is involved.
     */
    @Override
    public void getPayRepeatResult(String orderNo) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("orderNumber", orderNo);
        addSubscribe(getModel().getPayRepeatResult(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayRepeatResponse>(mView) {
            @Override
            public void onNext(PayRepeatResponse response) {
                if (response != null && response.getData() != null) {
                    if (response.getData().getPayStatus() != null && response.getData().getPayStatus() <= 3) {
                        mView.showPayRepeatDialog(response.getData().getPaymentType());
                        return;
                    }
                }
                mView.doPay();
            }

            @Override
            public void onError(Throwable e) {
                mView.doPay();
            }
        }));
    }

    /**
     * Validates the entered amount before paying: finalAfterActual must parse as a double,
     * otherwise an input-error toast is shown. For payment methods 2 and 3, rmbPrice is converted
     * with dollar2RMBRate and floored to two decimals. The wallet deduction is then subtracted,
     * and when bNegative is set a result below zero is rejected.
     */
    public void startOrderPayByWireTransfer(String finalAfterActual, boolean bNegative, double rmbPrice, int payType, SendPayRequest payRequest) {
        if (CommonUtils.canParseDouble(finalAfterActual)) {
            if (payRequest.getPaymentMethod() == 2 || payRequest.getPaymentMethod() == 3) {
                // When a check is required but the rate has not loaded yet, it starts loading the
                // rate and stops with a failure toast, so the user has to submit again once the
                // rate is known.
                if (bNegative && dollar2RMBRate <= 0) {
                    getDollar2RMBRate();
                    toastErrorMsg(R.string.toast_request_failed);
                    return;
                }
                // 美元金额按汇率换算为人民币
                rmbPrice = MathUtils.formatMoneybyFloorMode(MathUtils.multiply(rmbPrice, dollar2RMBRate), 2);
            }
            // Deducts what the wallet will cover, as computed by getFinalDeductionAmount, from the
            // amount to compare.
            if (payRequest.getWalletPayInfo() != null && CommonUtils.canParseDouble(getFinalDeductionAmount(payRequest.getWalletPayInfo()))) {
                rmbPrice = MathUtils.subtract(rmbPrice, Double.parseDouble(getFinalDeductionAmount(payRequest.getWalletPayInfo())));
            }
            // Worked example: rmbPrice 10 at rate 7.1234 gives 71.234, floored to 71.23; a
            // deduction of "5" leaves 66.23; with finalAfterActual "60" the balance is -6.23, so
            // with bNegative the amount-exception toast is shown instead of paying.
            double finalBalance = MathUtils.subtract(Double.parseDouble(finalAfterActual), rmbPrice);
            if (bNegative && finalBalance < 0) {
                toastErrorMsg(R.string.suggestion_wiretransfer_amount_has_exception);
            } else {
                startOrderPay(payType, payRequest);
            }
        } else {
            toastErrorMsg(R.string.suggestion_please_input_correct_money);
        }
    }

    /**
     * Maps the wallet state to the deductionAmount string sent with every pay request: DEDUCTED
     * sends the server's deduction amount, PARTICLE sends the whole balance only if the user
     * switched deduction on (otherwise ""), ENOUGH sends "0", and a null wallet or any other type
     * sends "".
     */
    public String getFinalDeductionAmount(WalletBalancePayInfoResponse.DataBean walletPayInfo) {
        if (walletPayInfo == null) {
            return "";
        } else {
            switch (walletPayInfo.getBalanceType()) {
                case DEDUCTED:
                    return walletPayInfo.getDeductionAmount();
                case PARTICLE:
                    if (walletPayInfo.isbUserOpenDeducted()) {
                        return walletPayInfo.getBalance();
                    }
                    return "";
                case ENOUGH:
                    return "0";
                default:
                    return "";
            }
        }
    }

    /**
     * Dispatch by payType: 1 is PayPal (a web pay event already returned is confirmed through
     * sendPayForWebPaypal, otherwise an approval URL is requested with payInfo's PayPal type or
     * the default "paypal,payeezy"), 2 is Stripe with the request's nonce as the token, 3 uploads
     * the wire-transfer slip and then calls sendPay, and 7 calls sendPay directly. Any other value
     * does nothing.
     */
    public void startOrderPay(int payType, SendPayRequest sendPayRequest) {
        switch (payType) {
            case 1:
                if (sendPayRequest.getWebPayEvent() != null) {
                    sendPayForWebPaypal(sendPayRequest);
                } else if (payInfo != null && !TextUtils.isEmpty(payInfo.getPayPalType())) {
                    getPaypalUrl(sendPayRequest.getOrderNum(), sendPayRequest.getPrice()
                            , payInfo.getPayPalType(), getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
                } else {
                    getPaypalUrl(sendPayRequest.getOrderNum(), sendPayRequest.getPrice()
                            , "paypal,payeezy", getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
                }
                break;
            case 2:
                if (sendPayRequest != null) {
                    stripePay(sendPayRequest, sendPayRequest.getNonce());
                }
                break;
            case 3:
                // A slip image is required for this type; an empty path or a null-character path
                // produces the empty-slip toast.
                if (!CommonUtils.strIsEmptyOrNullCharacter(sendPayRequest.getLocalImg())) {
                    if (certImgInfo == null) {
                        certImgInfo = new ActualUploadImageInfo();
                    }
                    // A different local path clears the compressed flag so the new image gets
                    // compressed; the same path keeps the earlier compressed copy.
                    if (!TextUtils.equals(certImgInfo.getLocalPath(), sendPayRequest.getLocalImg())) {
                        certImgInfo.setCompress(false);
                    }
                    certImgInfo.setLocalPath(sendPayRequest.getLocalImg());
                    // Upload only when the request has no image URL yet or its URL differs from
                    // the last uploaded one; a retry with the same request and slip goes straight
                    // to sendPay.
                    if (CommonUtils.strIsEmptyOrNullCharacter(sendPayRequest.getImg())
                            || !sendPayRequest.getImg().equals(certImgInfo.getOssUrl())) {
                        uploadCertificateImg(certImgInfo, new UploadListener() {
                            @Override
                            public void onSuccess(String imageUrl) {
                                certImgInfo.setOssUrl(imageUrl);
                                sendPayRequest.setImg(certImgInfo.getOssUrl());
                                sendPay(sendPayRequest);
                            }

                            @Override
                            public void onFailed() {
                                // Hides loading here because the upload's failed callback does
                                // not, and shows a generic pay failure.
                                mView.hideLoading();
                                mView.showPayFailed();
                            }
                        });
                    } else {
                        sendPay(sendPayRequest);
                    }
                } else {
                    toastErrorMsg(R.string.suggestion_wiretransfer_empty_slip);
                }
                break;
            case 7:
                if (sendPayRequest != null) {
                    sendPay(sendPayRequest);
                }
        }
    }

    /**
     * Shared by stripePay, getCheckoutPayUrl, getPaypalUrl, sendPay and sendPayForWebPaypal:
     * returning true means the code was shown to the user, so callers skip their generic failure
     * handling.
     */
    private boolean doPayResponseCode(int code) {
        if (code == 1012
                || code == 1013
                || (code == 1019)) {// 余额变化，请重新下单
            mView.showBalanceUpdateByWalletPayInfo();
            return true;
        } else if (code == 1014) {            // 订单已支付
            mView.showAlreadyPaid();
            return true;
        }
        return false;
    }

    /**
     * A token that is empty or a null character makes this return silently, before any loading is
     * shown. Code and type depend on payInfo: a direct order sends "5"/"accountBuyPaypal", a
     * deliver order "36"/"problemPackage", any other order the CARD enum code with type "paypal"
     * and orderFlag "2". With a null payInfo the request's own code and type are sent.
     */
    private void stripePay(SendPayRequest sendPayRequest, String token) {
        if (CommonUtils.strIsEmptyOrNullCharacter(token)) {
            return;
        }
        StringKeyValueHashMap keyValue = new StringKeyValueHashMap();
        if (payInfo != null) {
            if (payInfo.bDirectOrder()) {
                sendPayRequest.setCode("5");
                sendPayRequest.setType("accountBuyPaypal");
            } else if (payInfo.bDeliverOrder()) {
                sendPayRequest.setCode("36");
                sendPayRequest.setType("problemPackage");
            } else {
                sendPayRequest.setCode(String.valueOf(LocalDataUtils.PayMethodEnum.CARD.getCode()));
                sendPayRequest.setType("paypal");
                keyValue.addParam("orderFlag", "2");
            }
        }
        mView.showLoading();
        keyValue.addParam("code", sendPayRequest.getCode())
                .addParam("orderNum", sendPayRequest.getOrderNum())
                .addParam("price", sendPayRequest.getPrice())
                .addParam("type", sendPayRequest.getType())
                .addParam("stripeEmail", sendPayRequest.getStripeEmail())
                .addParam("stripeToken", token)
                .addParam("stripeTokenType", "card")
                .addParam("deductionAmount", getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
        addSubscribe(getModel().stripePay(keyValue.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderStripePayResponse>(mView) {
            @Override
            public void onNext(OrderStripePayResponse appResponse) {
                super.onNext(appResponse);
                // Stops if the view reference is null by the time the response arrives; the other
                // callbacks repeat this check.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // Success is accepted either from the response flag or from a result string of
                // exactly "true".
                if (appResponse.bResponseSuccess() || "true".equals(appResponse.getResult())) {
                    mView.showPaySucc();
                } else {
                    if (doPayResponseCode(appResponse.getStatusCode())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(appResponse.getMessage())) {
                        mView.showStripePayFailed(appResponse.getMessage());
                    } else {
                        mView.showPayFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showPayFailed();
            }
        }));
    }

    /**
     * Same code and type selection as stripePay, but asks for a hosted checkout page, passing
     * fixed success, failure and cancel redirect targets. The view gets the data only when the
     * href is non-empty; otherwise the status code goes through doPayResponseCode, then the server
     * message or a generic toast is shown. A request error only hides loading.
     */
    public void getCheckoutPayUrl(SendPayRequest sendPayRequest) {
        StringKeyValueHashMap keyValue = new StringKeyValueHashMap();
        if (payInfo != null) {
            if (payInfo.bDirectOrder()) {
                sendPayRequest.setCode("5");
                sendPayRequest.setType("accountBuyPaypal");
            } else if (payInfo.bDeliverOrder()) {
                sendPayRequest.setCode("36");
                sendPayRequest.setType("problemPackage");
            } else {
                sendPayRequest.setCode(String.valueOf(LocalDataUtils.PayMethodEnum.CARD.getCode()));
                sendPayRequest.setType("paypal");
                keyValue.addParam("orderFlag", "2");
            }
        }
        mView.showLoading();
        keyValue.addParam("code", sendPayRequest.getCode())
                .addParam("orderNum", sendPayRequest.getOrderNum())
                .addParam("price", sendPayRequest.getPrice())
                .addParam("type", sendPayRequest.getType())
                .addParam("successUrl", "http://app.shop.example/succ")
                .addParam("failureUrl", "http://app.shop.example/fail")
                .addParam("cancelUrl", "http://app.shop.example/cancel")
                .addParam("deductionAmount", getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
        addSubscribe(getModel().getCheckoutPayUrl(keyValue.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetCheckoutUrlResponse>(mView) {
            @Override
            public void onNext(GetCheckoutUrlResponse response) {
                super.onNext(response);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (response.bResponseSuccess() && response.getData() != null && !CommonUtils.strIsEmpty(response.getData().getHref())) {
                    mView.showCheckoutPayUrl(response.getData());
                } else {
                    if (doPayResponseCode(response.getStatusCode())) {
                        return;
                    }
                    if (!CommonUtils.strIsEmpty(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    } else {
                        toastErrorMsg(R.string.toast_request_failed);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    /**
     * A null deduction is sent as "". Direct orders add an empty otype, deliver orders add neither
     * extra field, and all other orders add orderFlag "2"; payInfo must be set.
     */
    private void getPaypalUrl(String orderNum, String price, String type, String deductionAmount) {

        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("orderNum", orderNum);
        map.addParam("price", price);
        map.addParam("type", type);
        map.addParam("platForm", "android");
        map.addParam("deductionAmount", (deductionAmount == null) ? "" : deductionAmount);
        if (payInfo.bDirectOrder()) {
            map.addParam("otype", "");
        } else if (!payInfo.bDeliverOrder()) {
            map.addParam("orderFlag", "2");
        }
        map.addParam("redirectUrl", "http://app.shop.example/");
        addSubscribe(getModel().getPaypalUrl(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<List<GetPaypalUrlResponse>>(mView) {
            @Override
            public void onNext(List<GetPaypalUrlResponse> list) {
                super.onNext(list);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (CommonUtils.listIsEmpty(list)) {
                    mView.showPayFailed();
                    return;
                }
                String href = "";
                // Every entry is scanned and the last non-empty href wins, e.g. entries with hrefs
                // A, "" and B yield B.
                for (GetPaypalUrlResponse bean : list) {
                    if (!CommonUtils.strIsEmptyOrNullCharacter(bean.getHref())) {
                        href = bean.getHref();
                    }
                }

                // With no usable href the first entry explains the failure: its code, if it parses
                // as an integer, goes through doPayResponseCode, otherwise its type text is
                // toasted as the message.
                if (CommonUtils.strIsEmptyOrNullCharacter(href)) {
                    if (list.size() > 0) {
                        if (CommonUtils.canParseInt(list.get(0).getCode()) && doPayResponseCode(Integer.parseInt(list.get(0).getCode()))) {
                            return;
                        }
                        if (!TextUtils.isEmpty(list.get(0).getType())) {
                            toastErrorMsg(list.get(0).getType());
                        }
                    } else {
                        toastErrorMsg(getString(R.string.suggestion_order_dropshipping_pay_activity_load_failed2));
                    }

                } else {
                    mView.showGetPaypalUrl(href);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showPayFailed();
            }
        }));
    }

    /**
     * Rewrites code and type by order kind before posting: for direct orders code "3" becomes "6"
     * with order type CJPAY and "7" becomes "8", both with type accountBuyPaypal; for deliver
     * orders "3" becomes "37" and "7" becomes "32", with type problemPackage and an empty otype;
     * other orders only get orderFlag "2". The request object itself is changed, so a second call
     * with it on a direct order finds "6" or "8" and leaves them as they are. The whole request is
     * then serialized with Gson.
     */
    @Override
    public void sendPay(SendPayRequest sendPayRequest) {
        if (sendPayRequest == null) {
            return;
        }
        if (payInfo.bDirectOrder()) {
            if (String.valueOf(3).equals(sendPayRequest.getCode())) {
                sendPayRequest.setCode("6");
                sendPayRequest.setType("accountBuyPaypal");
                sendPayRequest.setOrderType("CJPAY");
            } else if (String.valueOf(7).equals(sendPayRequest.getCode())) {
                sendPayRequest.setCode("8");
                sendPayRequest.setType("accountBuyPaypal");
            }
        } else if (payInfo.bDeliverOrder()) {
            if (String.valueOf(3).equals(sendPayRequest.getCode())) {
                sendPayRequest.setType("problemPackage");
                sendPayRequest.setCode("37");
                sendPayRequest.setOtype("");
            } else if (String.valueOf(7).equals(sendPayRequest.getCode())) {
                sendPayRequest.setType("problemPackage");
                sendPayRequest.setCode("32");
                sendPayRequest.setOtype("");
            }
        } else {
            sendPayRequest.setOrderFlag("2");
        }
        sendPayRequest.setDeductionAmount(getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
        mView.showLoading();
        addSubscribe(getModel().sendPay(new Gson().toJson(sendPayRequest)).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayResultResponse>(mView) {
            @Override
            public void onNext(PayResultResponse response) {
                super.onNext(response);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (response.bResponseSuccess() || response.isResult()) {
                    mView.showPaySucc();
                } else if (response.getStatusCode() == 991) {
                    if (!CommonUtils.strIsEmptyOrNullCharacter(response.getMessage())) {
                        toastErrorMsg(response.getMessage());
                    } else {
                        mView.showPayFailed();
                    }
                    // 根据支付方式关闭对应的授权
                    int authType = 0;
                    switch (sendPayRequest.getPaymentMethod()) {
                        case 2:
                            authType = 1;
                            break;
                        case 3:
                            authType = 2;
                            break;
                    }
                    UserDataManager.instance().closeAlipayOrWechatAuth(authType);
                    UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                } else {
                    if (doPayResponseCode(response.getStatusCode())) {
                        return;
                    }
                    mView.showPayFailed();
                }
            }

            // A request error only hides loading; no failure view is shown.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));

    }

    /**
     * Confirms a PayPal approval returned from the web page by sending its paymentId, token and
     * payerID together with the deduction. It sends code "4" for direct orders, "35" with type
     * problemPackage for deliver orders, and otherwise the request's own code with orderFlag "2".
     * It uses the same model sendPay call as sendPay, but with this map instead of the serialized
     * request.
     */
    private void sendPayForWebPaypal(SendPayRequest sendPayRequest) {
        if (sendPayRequest == null || sendPayRequest.getWebPayEvent() == null) {
            return;
        }
        mView.showLoading();
        StringKeyValueHashMap keyValue = new StringKeyValueHashMap();
        keyValue.addParam("paymentId", sendPayRequest.getWebPayEvent().getPaymentId()).addParam("token", sendPayRequest.getWebPayEvent().getToken()).addParam("payerID", sendPayRequest.getWebPayEvent().getPayedID()).addParam("deductionAmount", getFinalDeductionAmount(sendPayRequest.getWalletPayInfo()));
        if (payInfo.bDirectOrder()) {
            keyValue.addParam("code", "4");
        } else if (payInfo.bDeliverOrder()) {
            keyValue.addParam("code", "35");
            keyValue.addParam("type", "problemPackage");
        } else {
            keyValue.addParam("code", sendPayRequest.getCode());
            keyValue.addParam("orderFlag", "2");
        }
        addSubscribe(getModel().sendPay(keyValue.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<PayResultResponse>(mView) {
            @Override
            public void onNext(PayResultResponse response) {
                super.onNext(response);
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (response.bResponseSuccess() || response.isResult()) {
                    mView.showPaySucc();
                } else {
                    if (doPayResponseCode(response.getStatusCode())) {
                        return;
                    }
                    mView.showPayFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
            }
        }));
    }

    /**
     * On the io thread it assigns a UUID if the slip has none and compresses a local, not yet
     * compressed file into the cache path. On the main thread it uploads the compressed file
     * through OSSService under that uuid. The subscription is kept in a one-element array rather
     * than in addSubscribe, so the observer's own callbacks can dispose it.
     */
    private void uploadCertificateImg(ActualUploadImageInfo certImgInfo, UploadListener uploadListener) {
        Disposable[] disposable = new Disposable[1];
        mView.showLoading();
        Observable.just(certImgInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(certImgInfo1 -> {
                    if (CommonUtils.strIsEmpty(certImgInfo1.getUuid())) {
                        certImgInfo1.setUuid(MathUtils.getUUID());
                    }
                    // 需要上传本地图片
                    if (!certImgInfo1.getLocalPath().startsWith("http://") && !certImgInfo1.getLocalPath().startsWith("https://")) {
                        if (!certImgInfo1.isCompress()) {
                            String compressPath = getComPressImagePath(certImgInfo1.getUuid());
                            FileUtils.compressImageFile(certImgInfo1.getLocalPath(), compressPath);
                            // Writes to the method parameter, which is the same object that
                            // Observable.just emitted as certImgInfo1.
                            certImgInfo.setCompressPath(compressPath);
                            certImgInfo.setCompress(true);
                        }
                    }
                    return certImgInfo1;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActualUploadImageInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable[0] = d;
                    }

                    @Override
                    public void onNext(ActualUploadImageInfo uploadImageInfo) {
                        // The upload needs the compressed file on disk; if it is missing, the
                        // compression state is reset so the next attempt compresses again, and the
                        // listener is told the upload failed.
                        if (new File(uploadImageInfo.getCompressPath()).exists()) {
                            OSSService.asyncPutImage(uploadImageInfo.getUuid(), uploadImageInfo.getCompressPath(), new OSSService.OSSUploadListener() {
                                @Override
                                public void succeed() {
                                    if (mView == null) {
                                        return;
                                    }

                                    mView.hideLoading();
                                    String imageUrl = getImageUploadUrl(certImgInfo.getUuid());
                                    uploadListener.onSuccess(imageUrl);
                                }

                                @Override
                                public void failed() {
                                    // Loading is not hidden here; the listener passed by
                                    // startOrderPay hides it in onFailed.
                                    if (mView == null) return;
                                    uploadListener.onFailed();
                                }

                                @Override
                                public void progress(int progress) {
                                }
                            });
                        } else {
                            uploadListener.onFailed();
                            certImgInfo.setCompressPath("");
                            certImgInfo.setCompress(false);
                            toastErrorMsg(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                        }
                        // Disposing the Rx chain does not cancel the upload, which reports back
                        // through the OSSService callbacks.
                        disposable[0].dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable[0].dispose();
                        mView.hideLoading();
                        toastErrorMsg(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                    }

                    @Override
                    public void onComplete() {
                        disposable[0].dispose();
                    }
                });

    }

    /**
     * Passes the parameter map itself to the model rather than a JSON string. The pack fee is
     * shown only when isContainPack is 1; a failed or empty response just hides loading.
     */
    public void getPayPackFee(String cj_order_id) {
        StringKeyValueHashMap req = new StringKeyValueHashMap();
        req.addParam("cjOrderId", cj_order_id);
        mView.showLoading();
        addSubscribe(getModel().getPayPackFee(req).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<OrderPayPackFeeResponse>(mView) {
            @Override
            public void onNext(OrderPayPackFeeResponse orderPayPackFeeResponse) {
                super.onNext(orderPayPackFeeResponse);

                mView.hideLoading();
                if (orderPayPackFeeResponse == null || !orderPayPackFeeResponse.bResponseSuccess() || orderPayPackFeeResponse.getResult() == null) {
                    return;
                }

                if (1 == orderPayPackFeeResponse.getResult().getIsContainPack()) {
                    mView.showPackFee(orderPayPackFeeResponse.getResult().getPackPrice());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                mView.hideLoading();
            }
        }));
    }

    /**
     * Must be called before any method that reads payInfo, such as initGetData, getPaypalUrl or
     * sendPay.
     */
    public void setPayInfo(OrderPayInfo orderPayInfo) {
        this.payInfo = orderPayInfo;
    }

    /**
     * 获取当前汇率，以及二维码地址
     */
    @Deprecated
    public void getRateAndQRcode(LocalDataUtils.PayMethodEnum payMethodEnum) {
        // Both requests run in parallel; getAlipayOrWechatQRCode also requests the RMB rate
        // itself.
        getDollar2RMBRate();
        getAlipayOrWechatQRCode(payMethodEnum);
    }

    /**
     * 获取当前美元和人民币汇率
     */
    @Deprecated
    public void getDollar2RMBRate() {
        // Uses the same model call as getUSDToEURRate but with toCode "CNY". The stored rate
        // changes only for a positive parsable result, and the view is always given the current
        // value, which is 0 if nothing has loaded yet, even on error.
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("toCode", "CNY");
        addSubscribe(getModel().getUSDToEURRate(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.bResponseSuccess() && CommonUtils.canParseDouble(baseResponse.getResult()) && Double.parseDouble(baseResponse.getResult()) > 0) {
                    dollar2RMBRate = Double.parseDouble(baseResponse.getResult());
                }
                mView.showDollar2RMBRate(dollar2RMBRate);
            }

            @Override
            public void onError(Throwable e) {
                mView.showDollar2RMBRate(dollar2RMBRate);
            }
        }));
    }

    public void getAlipayOrWechatQRCode(LocalDataUtils.PayMethodEnum payMethodEnum) {
        // Refreshes the RMB rate alongside the QR request with an empty parameter map. ALIPAY
        // picks the Alipay code and any other enum value picks the WeChat code; a failure or
        // missing data shows "".
        mView.showLoading();
        getDollar2RMBRate();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        addSubscribe(getModel().getAlipayWechatQRCode(map.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<GetAlipayWechatQRCodeResponse>(mView) {
            @Override
            public void onNext(GetAlipayWechatQRCodeResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResponseSuccess() && response.getData() != null) {
                    String qrCodeUrl = (payMethodEnum == LocalDataUtils.PayMethodEnum.ALIPAY) ? response.getData().getAlipayQrCode() : response.getData().getWechatQrCode();
                    mView.showAlipayWechatQRCode(qrCodeUrl);
                } else {
                    mView.showAlipayWechatQRCode("");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mView.showAlipayWechatQRCode("");
            }
        }));
    }

    /**
     * Inserts the image file into MediaStore on the io thread and starts a media scan, then toasts
     * success or failure on the main thread; a FileNotFoundException becomes the failure toast.
     */
    public void saveQRCodeToPictures(final Context context, String imagePath, String title) {
        addSubscribe(RxUtils.createData(true).subscribeOn(Schedulers.io()).flatMapSingle(aBoolean -> Single.create(
                emitter -> {
                    try {
                        // 保存图片到相册
                        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, title, null);
                        // 通知图库更新
                        new SingleMediaScanner(context, imagePath, () -> Logger.d("Save_QRCode SingleMediaScanner scan finish!"));
                        emitter.onSuccess(url);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
        )).compose(RxUtils.rxSchedulerHelper()).subscribe(
                s -> {
                    toastErrorMsg(getString(R.string.suggest_save_successfully));
                },
                throwable -> toastErrorMsg(getString(R.string.suggest_save_failed)))
        );
    }

    /**
     * The result is passed to the view even when it is null; the server message is toasted only in
     * that null case.
     */
    public void getPayoneerAuthorize() {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        addSubscribe(getModel().getWalletPayoneerAuthInfo(stringKeyValueHashMap).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<WalletPayoneerAuthResponse>(mView) {
            @Override
            public void onNext(WalletPayoneerAuthResponse walletPayoneerAuthResponse) {
                super.onNext(walletPayoneerAuthResponse);
                if (mView == null)  {
                    return;
                }
                mView.hideLoading();
                mView.showPayonnerAuthInfo(walletPayoneerAuthResponse.getResult());
                if ((walletPayoneerAuthResponse.getResult() == null) && !TextUtils.isEmpty(walletPayoneerAuthResponse.getMessage())) {
                    toastErrorMsg(walletPayoneerAuthResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null)  {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    /**
     * A non-empty result is passed to the view without checking the success flag; otherwise the
     * server message, or a generic toast, is shown.
     */
    public void queryCardTradeStatus(String code, String orderId, String payId, String sessionId, String paymentType) {
        mView.showLoading();
        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
        stringKeyValueHashMap.addParam("orderId", orderId)
                .addParam("code", code)
                .addParam("payId", payId)
                .addParam("sessionId", sessionId)
                .addParam("paymentType", paymentType);
        addSubscribe(getModel().queryCardTradePayStatus(stringKeyValueHashMap.toJsonString()).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseResponse>(mView) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
                if (!CommonUtils.strIsEmpty(baseResponse.getResult())) {
                    mView.showQueryCardPayResult(baseResponse.getResult());
                } else if (!CommonUtils.strIsEmpty(baseResponse.getMessage())) {
                    toastErrorMsg(baseResponse.getMessage());
                } else {
                    toastErrorMsg(R.string.toast_request_failed);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
            }
        }));
    }
}
