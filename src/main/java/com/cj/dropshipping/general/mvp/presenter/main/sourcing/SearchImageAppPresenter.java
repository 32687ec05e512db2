/*
 * Uploads a local image to search for matching products and shows the result list in the view.
 * searchPhotoByPhoto builds its own OkHttp client with logging and header interceptors, wraps it
 * in a Retrofit Apis service, and shrinks large files into a cache path from getComPressImagePath.
 * It then posts the image as one multipart part. The observer sets each product's sourcing flag
 * and picks the view state: results, empty view or web skip. onShowLimit forwards limit data from
 * the base presenter to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing;

import android.text.TextUtils;

import com.cj.dropshipping.api.Apis;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.SearchImageContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.BaseSourcingAppPresenter;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.http.interceptor.BasicParamsInterceptor;
import moudle.cj.common.base.http.interceptor.VHttpLoggingSentryInterceptor;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchImageAppPresenter extends BaseSourcingAppPresenter<SearchImageContract.View> implements SearchImageContract.Presenter {


    /**
     * 以图搜货
     * @param filePath 文件路径
     */
    public void searchPhotoByPhoto(String filePath) {
        // A null or empty path returns before showLoading, so no loading indicator appears and no
        // request is made.
        if (TextUtils.isEmpty(filePath)) return;

        mView.showLoading();

        // A new client is built on every call, so the 90-second read and connect timeouts and the
        // interceptors below apply only to this upload.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(90, TimeUnit.SECONDS).build();  //设置超时时间

        builder.addInterceptor(new VHttpLoggingSentryInterceptor(VHttpLoggingSentryInterceptor.Level.RR, DropShippingApplication.getInstance()));
        // Every request gets the query parameter os=Android plus these headers; the version header
        // falls back to a fixed string when the application instance is null.
        builder.addInterceptor(new BasicParamsInterceptor.Builder()
                .addQueryParam("os", "Android")
                .addHeaderParam("platform", "android")
                .addHeaderParam("cjAppType", "android")
                .addHeaderParam("channel", SPHelper.getSpHelper().getBuildFlavor())
                .addHeaderParam("deviceType", "2")
                .addHeaderParam("system", "1")
                .addHeaderParam("deviceId", CommonUtils.getAndoirdId())
                .addHeaderParam("User-Agent", Constants.USER_AGENT)
                .addHeaderParam("Referer", "https://android-client.shop.example/")
                .addHeaderParam("rule-version", "2928")
                .addHeaderParam("version", DropShippingApplication.getInstance() == null ? "1.15.1" : CommonUtils.getAppVersionName(DropShippingApplication.getInstance()))
                .addHeaderParam("Content-Type", "application/json")
                .addHeaderParam("language", Constants.SYSTEM_LANGUAGE)
                .build());

        // Gson decodes the reply into ProductSearchPojo, and the RxJava2 adapter lets
        // postSearchSourcingPhoto return an observable that can be composed and subscribed below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.defaultServiceAddress.BASE_URL_APP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        Apis service = retrofit.create(Apis.class);


        File file = new File(filePath);
        RequestBody imgFileStream = null;
        MineLogUtils.e("图片大小--->" + file.length());
        // The check is strictly greater, so a 1,500,000-byte file is compressed first while a file
        // of exactly 1,000,000 bytes is sent as it is.
        if (file.length() > 1000000L) {
            MineLogUtils.e("图片太大需要压缩--->");
            String comPressImagePath = getComPressImagePath();
            FileUtils.compressSearchImageFile(filePath, comPressImagePath);
            File compressImageFile = new File(comPressImagePath);
            MineLogUtils.e("图片大小--->" + compressImageFile.length());
            // If compression left no file at the target path, imgFileStream stays null and the
            // check below ends the search with the empty view.
            if (compressImageFile.exists()) {
                imgFileStream = RequestBody.create(MediaType.parse("application/octet-stream"), compressImageFile);
            }
        } else {
            imgFileStream = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        }

        // hideLoading is needed here because showLoading already ran above and no observer will
        // clear it on this path.
        if (imgFileStream == null) {
            mView.showEmptyView();
            mView.hideLoading();
            return;
        }

        // The form field is "uploadimg" and the file name is a random UUID plus ".jpg", so the
        // local file name is not sent.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("uploadimg",
                MathUtils.getUUID() + ".jpg", imgFileStream);

        // The full endpoint URL is passed to postSearchSourcingPhoto as an argument, together with
        // both tokens from Constants.
        String wholeUrl = AppModel.getWholeUrl("elastic-api/product/v1/searchUpload");

        Disposable subscribe = service.postSearchSourcingPhoto("https://android-client.shop.example/", Constants.token, Constants.access_token,
                wholeUrl, imagePart)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                    @Override
                    public void onNext(ProductSearchPojo beanResponse) {
                        super.onNext(beanResponse);
                        // Returns without touching the view if mView is null when the response
                        // arrives.
                        if (mView == null) return;
                        // Results count as found only if the success flag is set, data is
                        // non-null, content is non-empty and its first entry has products; only
                        // that first entry's list is shown.
                        if (beanResponse.bResponseSuccess()
                                && beanResponse.getData() != null
                                && !CommonUtils.listIsEmpty(beanResponse.getData().getContent())
                                && !CommonUtils.listIsEmpty(beanResponse.getData().getContent().get(0).getProductList())) {

                            List<NormalCJProductInfoPojo> productInfoList = beanResponse.getData().getContent().get(0).getProductList();

                            for (NormalCJProductInfoPojo productInfoPojo : productInfoList) {
                                // TextUtils.isEmpty covers null as well, so null, "" and "0" all
                                // mark a product as not sourced; any other value, such as "1",
                                // marks it as sourced.
                                if ("0".equals(productInfoPojo.getIsSource()) || TextUtils.isEmpty(productInfoPojo.getIsSource())) {
                                    // bSourcingProduct ：true 代表已经sourcing 过
                                    // false 代表未sourcing过 ,    "0” 代表未sourcing
                                    productInfoPojo.setbSourcingProduct(false);
                                } else {
                                    productInfoPojo.setbSourcingProduct(true);
                                }
                            }



                            //调用成功，初始化搜索结果列表
                            mView.showSearchResultView(productInfoList);

                        } else {
                            // Status 40300 shows the web skip view instead of the empty view; it
                            // hides loading itself because the return skips the call at the end.
                            if (beanResponse.getStatusCode() == 40300) {
                                mView.showWebSkip();
                                mView.hideLoading();
                                return;
                            }
                            mView.showEmptyView();
                        }
                        // Reached after both the results path and the empty-view path, so the
                        // loading indicator is cleared either way.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // Any request error, including a timeout, ends in the empty view.
                        mView.showEmptyView();
                        mView.hideLoading();
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    protected void onShowLimit(long finalLimitCount, long finalMaxCount, NormalCJProductInfoPojo productInfo) {
        // Overrides the BaseSourcingAppPresenter hook and passes the counts and product to the
        // view unchanged.
        mView.showLimitView(finalLimitCount, finalMaxCount, productInfo);
    }



    /**
     * Builds a path in the SD cache image directory from the formatted current date, an
     * underscore, a UUID and ".jpg"; the UUID keeps two searches started at the same moment from
     * sharing a file.
     */
    private String getComPressImagePath() {
        return FileUtils.getSDCacheImageFileDir() + File.separator + DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + "_" + MathUtils.getUUID() + ".jpg";
    }
}
