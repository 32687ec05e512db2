/*
 * Handles wallet top-up by wire transfer. It quotes the amount that will be credited (the entered
 * amount plus a bounty), fetches the bank account text to display, and submits the transfer after
 * uploading proof images. wiretransferPay shows loading and passes the image URIs to
 * UploadImageUtils. When the upload completes, submitPayRequest joins the returned ids and posts
 * the charge, and every path that ends the flow hides loading. Callbacks return early when mView
 * is null instead of touching the view.
 */
package com.cj.dropshipping.general.mvp.presenter.wallet;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeAmountResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletReChargeResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.UploadImageUtils;
import com.cj.payment.dataCore.BankInfoResponse;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;

public class WalletWiretransferAppPresenter extends WalletContract.AbsWalletWiretransferAppPresenter {

    /**
     * Obtained lazily the first time updatePhotoList runs.
     */
    private UploadImageUtils uploadImageUtils;
    private int remain;
    /**
     * Builds a .jpg path named by uuid inside the SD cache directory that FileUtils provides.
     */
    private static String getComPressImagePath(String uuid) {
        return FileUtils.getSDCacheFileDir() + File.separator + uuid + ".jpg";
    }

    public void getWalletAmountCharge(double money, int currencyType) {
        StringKeyValueHashMap requestParam = new StringKeyValueHashMap();
        // BigDecimal(Double.toString(money)).toPlainString() avoids exponent notation. For
        // example, 1.0E7 is sent as "10000000" and 100.5 as "100.5".
        requestParam.addParam("rechargeAmount", new BigDecimal(Double.toString(money)).toPlainString());
        requestParam.addParam("currencyType", String.valueOf(currencyType));
        addSubscribe(getModel()
                .getWalletRechargeAmount(requestParam.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletChargeAmountResponse>(mView) {
                    @Override
                    public void onNext(WalletChargeAmountResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        if (response.bResponseSuccess() && response.getData() != null) {
                            // For example, an entered amount of 100 with a bounty of 5 shows 105.
                            // On failure nothing is shown.
                            double finalChargeAmount = MathUtils.add(money, response.getData().getBounty());
                            mView.showFinalChargeAmount(finalChargeAmount);
                        }
                    }
                }));
    }

    @Override
    public void getCJBankAccountInfo(boolean isReFresh) {
        mView.showLoading();
        StringKeyValueHashMap requestParam = new StringKeyValueHashMap();
        // The request asks for bank info of type "1". The isReFresh argument is not used.
        requestParam.addParam("type", "1");
        addSubscribe(getModel()
                .getCJBankInfo(requestParam.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BankInfoResponse>(mView) {
                    @Override
                    public void onNext(BankInfoResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // If no USD entry is found, loading is hidden and no account text is
                        // shown.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            // Only the first USD account is shown
                            for (BankInfoResponse.DataBean.DetailsBean item : response.getData().getDetails()) {
                                if (item != null && TextUtils.equals("USD", item.getCurrency())) {
                                    String info = item.getBankCardInfo()
                                            .replaceAll("%", "\n")
                                            .replaceAll(":|\uff1a", ": ");
                                    mView.showCJBankAccountInfo(info);
                                    // Stops after the first matching USD entry, even if more
                                    // follow.
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void wiretransferPay(double money, double bounty, int payWay, ArrayList<String> uris, String remark) {
        mView.showLoading();
        updatePhotoList(money, remark, uris);
    }

    private void updatePhotoList(double money, String remark, ArrayList<String> uris) {
        if (uploadImageUtils == null)
            uploadImageUtils = UploadImageUtils.getInstance();
        uploadImageUtils.updatePhotoList(uris, new UploadImageUtils.OnUploadedCallback() {
            @Override
            public void onUploadCompleted(List<String> imgIds) {
                // Runs the charge request only after the uploader reports completion, passing
                // along the ids it returned.
                submitPayRequest(money, remark, imgIds);
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showFailedUploaded();
            }

            @Override
            public void onProgress(int total, int uploaded, int progressInt) {
                super.onProgress(total, uploaded, progressInt);
                if (mView == null) {
                    return;
                }
                mView.showUploadedProgress(total, uploaded, progressInt);
            }
        });
    }

    private void submitPayRequest(double money, String remark, List<String> imgIds) {
        // An empty id list counts as a failed upload, and no charge request is sent.
        if (CommonUtils.listIsEmpty(imgIds)) {
            if (mView != null) {
                mView.hideLoading();
                mView.showFailedUploaded();
            }
            return;
        }

        StringBuilder imgIdsBuilder = new StringBuilder();
        // Blank ids are dropped, and commas go only between kept ids. For example, ["a", "", "b"]
        // becomes "a,b".
        for (int i = 0; i < imgIds.size(); i++) {
            if (!CommonUtils.strIsEmpty(imgIds.get(i))) {
                if (imgIdsBuilder.length() > 0) {
                    imgIdsBuilder.append(",");
                }
                imgIdsBuilder.append(imgIds.get(i));
            }
        }
        // A plain HashMap serialised by Gson nests extendParam as its own object inside the
        // request. payType is always 18 on this path.
        HashMap requestParam = new HashMap<>();
        requestParam.put("amount", new BigDecimal(Double.toString(money)).toPlainString());
        requestParam.put("payType", 18);
        StringKeyValueHashMap extendParam = new StringKeyValueHashMap();
        extendParam.addParam("attachId", imgIdsBuilder.toString());
        extendParam.addParam("remark", remark);
        requestParam.put("extendParam", extendParam);

        addSubscribe(getModel()
                .walletCharging(new Gson().toJson(requestParam))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<WalletReChargeResponse>(mView, true) {
                    @Override
                    public void onNext(WalletReChargeResponse response) {
                        super.onNext(response);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A non-success response and a request error both end in
                        // showWiretransferFailed.
                        if (response.bResponseSuccess()) {
                            mView.showWiretransferPaySucc();
                        } else {
                            mView.showWiretransferFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        mView.showWiretransferFailed();
                    }
                }));
    }
}
