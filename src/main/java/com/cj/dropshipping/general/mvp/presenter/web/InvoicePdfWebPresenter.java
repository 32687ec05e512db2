/*
 * Presenter that downloads a bill document and saves it to a file for the invoice web view. Each
 * public method shows loading, asks the model for a ResponseBody (a URL download, an order export
 * or a supplier export), and on success hands the body to saveFile. saveFile writes the body on an
 * IO thread and reports back on the main thread. Loading is hidden when the request fails or when
 * the save ends, and a saved file's absolute path goes to showDownloadResult. Each callback first
 * checks mView for null and does nothing once the view is gone.
 */
package com.cj.dropshipping.general.mvp.presenter.web;

import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

import okhttp3.ResponseBody;

/**
 *  账单
 */
public class InvoicePdfWebPresenter extends InvoiceContract.AbsInvoiceWebPresenter {

    /**
     * Requires mView to implement InvoiceContract.InvoiceWebView, because the failure and save
     * paths cast it to that type to hide loading and show the result.
     */
    public void downloadPdf(String url, final String savePath) {
        //显示loading
        mView.showLoading();

        BaseAppObserver<ResponseBody> subscriber = new BaseAppObserver<ResponseBody>(mView) {
            @Override
            public void onNext(ResponseBody responseBody) {
                // Loading stays on after a successful download, because saveFile hides it once
                // writing ends, so one indicator covers both download and save.
                if(mView == null){
                    return;
                }
                saveFile(responseBody, savePath);
            }

            @Override
            public void onError(Throwable t) {
                if(mView == null){
                    return;
                }
                ToastHelper.normal("View failed");
                ((InvoiceContract.InvoiceWebView) mView).hideLoading();
            }
        };
        // addSubscribe registers the request's Disposable with the presenter, and the URL goes
        // unchanged to the model's downloadMusic call.
        addSubscribe(getModel().downloadMusic(url).compose(RxUtils.rxSchedulerHelper()).subscribeWith(subscriber));
    }

    /**
     * Writes with FileUtils.saveFile on Schedulers.io and delivers on the main thread. If saveFile
     * throws, RxJava 2's create operator routes the exception to onError. A null result passed to
     * emitter.onNext becomes a NullPointerException there as well, so both cases end in the
     * failure toast and hideLoading.
     */
    private void saveFile(ResponseBody response, String savePath) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                emitter.onNext(FileUtils.saveFile(savePath, response));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(File file) {
                if(mView == null){
                    return;
                }
                //隐藏loading
                ((InvoiceContract.InvoiceWebView) mView).hideLoading();
                if (file != null) {
                    //成功
                    String openUrl = file.getAbsolutePath();
                    ((InvoiceContract.InvoiceWebView) mView).showDownloadResult(openUrl);
                }
            }

            @Override
            public void onError(Throwable t) {
                if(mView == null){
                    return;
                }
                ToastHelper.normal("View failed");
                ((InvoiceContract.InvoiceWebView) mView).hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as downloadPdf, with the body from the model's orderInvoiceExport for exportId.
     * savePath is logged first.
     */
    public void orderInvoiceExport(String exportId, String savePath) {
        Logger.e(savePath);
        // 订单明细请求
        mView.showLoading();
        BaseAppObserver<ResponseBody> subscriber = new BaseAppObserver<ResponseBody>(mView) {
            @Override
            public void onNext(ResponseBody s) {
                if(mView == null){
                    return;
                }
                saveFile(s, savePath);
            }

            @Override
            public void onError(Throwable error) {
                if(mView == null){
                    return;
                }
                ToastHelper.normal("View failed");
                ((InvoiceContract.InvoiceWebView) mView).hideLoading();
            }
        };
        addSubscribe(getModel().orderInvoiceExport(exportId).compose(RxUtils.rxSchedulerHelper()).subscribeWith(subscriber));
    }

    /**
     * Same flow again, with the body from the model's supplierExport for exportId.
     */
    public void supplierExport(String exportId, String savePath) {
        Logger.e(savePath);
        // 供应商导出请求
        mView.showLoading();
        BaseAppObserver<ResponseBody> subscriber = new BaseAppObserver<ResponseBody>(mView) {
            @Override
            public void onNext(ResponseBody s) {
                if(mView == null){
                    return;
                }
                saveFile(s, savePath);
            }

            @Override
            public void onError(Throwable error) {
                if(mView == null){
                    return;
                }
                ToastHelper.normal("View failed");
                ((InvoiceContract.InvoiceWebView) mView).hideLoading();
            }
        };
        addSubscribe(getModel().supplierExport(exportId).compose(RxUtils.rxSchedulerHelper()).subscribeWith(subscriber));
    }
}
