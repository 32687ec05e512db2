/*
 * Drives a screen for submitting a sourcing request for one product. It builds a request from the
 * form fields and the logged-in user, uploads any chosen pictures one at a time, then posts the
 * request as a one-element JSON array and reports the outcome to the view. The request is held in
 * a field shared by postIndividualSourcing and addSourcing, so it must be built before it is
 * submitted. Other calls load the daily sourcing limit and the category list, and search products
 * by a photo, shrinking large photos first. Each network call runs through the model, is scheduled
 * by RxUtils and is registered with addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.main.sourcing.add;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.ProductSearchPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.SearchPhotoWithPhotoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDayLimitBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.UploadImageInfo;
import com.cj.dropshipping.dataCore.bean.request.SourcingAddRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingAddByIndividualContract;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SourcingAddByIndividualAppPresenter extends BaseAppPresenter<SourcingAddByIndividualContract.View> implements SourcingAddByIndividualContract.Presenter {

    /**
     * Built fresh by each postIndividualSourcing call. The upload chain fills in its image URL
     * before addSourcing serializes it.
     */
    private SourcingAddRequest request;
    /**
     * Handle of the latest photo search, kept so that a new search can dispose of the previous
     * one.
     */
    private Disposable lastSearchRequest;
    /**
     * Serves as both the index of the next picture to upload and the count of uploads that have
     * succeeded. It is reset to zero before each upload run.
     */
    private int needSucceedCount;

    /**
     * Copies the form values and the current user's id, login name and salesman fields into a new
     * request, and always sets sourcetype to 1. A null supplier id is sent as an empty string, and
     * the estimated quantity is set only when purchasingType is "1". When pictures are selected,
     * the request is sent after they upload; otherwise it is sent at once.
     */
    @Override
    public void postIndividualSourcing(String productName, String sourceUrl, String price, String country
            , String description, List<UploadImageInfo> selectUploadPicList, String purchasingType, String mEstimatedQuantity, AddStoreSourcingCategoryPojo.DataBean mCurrentCategoryDataBean,int mIsSourceSimilar) {
        request = new SourcingAddRequest();
        request.setIsSourceSimilar(mIsSourceSimilar);
        request.setProductName(productName);
        request.setPrice(price);
        request.setSourceUrl(sourceUrl);
        request.setDescription(description);
        request.setUserId(UserDataManager.instance().getUserInfo().getId());
        request.setName(UserDataManager.instance().getUserInfo().getLoginName());

        request.setSourcetype(1);
        request.setCountry(country);
        request.setSalesmanid(UserDataManager.instance().getUserInfo().getSalesmanId());
        request.setRelateSalesman(UserDataManager.instance().getUserInfo().getRelateSalesman());
        request.setPurchasingType(purchasingType);

        if (mCurrentCategoryDataBean.getSupplierId() != null) {
            request.setSupplierId(mCurrentCategoryDataBean.getSupplierId());
        } else {
            request.setSupplierId("");
        }
        request.setCategoryName(mCurrentCategoryDataBean.getName());
        request.setSourceCategory(mCurrentCategoryDataBean.getId());
        if ("1".equals(purchasingType)) {
            request.setEstimatedQuntity(mEstimatedQuantity);
        }
        if (selectUploadPicList.size() > 0) {
            startUploadImages(selectUploadPicList);
        } else {
            addSourcing();
        }
    }


    /**
     * Starts a fresh upload chain from the first picture.
     */
    private void startUploadImages(List<UploadImageInfo> selectUploadPicList) {
        needSucceedCount = 0;
        uploadImage(selectUploadPicList);
    }

    /**
     * Uploads pictures one after another: each success increments needSucceedCount and calls this
     * method again for the next index. For three pictures it uploads at indexes 0, 1 and 2. On the
     * fourth call the index equals the list size, so the URLs are joined into the request and it
     * is submitted.
     */
    private void uploadImage(List<UploadImageInfo> selectUploadPicList) {
        if (needSucceedCount < selectUploadPicList.size()) {
            UploadImageInfo image = selectUploadPicList.get(needSucceedCount);
            // Each picture gets a new random key, which serves as both its upload key and the last
            // segment of the address built later.
            image.setUUUId(MathUtils.getUUID());
            OSSService.asyncPutImage(image.getUUUId(), image.getImageUrl(), new OSSService.OSSUploadListener() {
                @Override
                public void progress(int percent) {
                }

                @Override
                public void succeed() {
                    // If there is no view, the chain stops here and nothing is submitted.
                    if (mView == null) return;
                    needSucceedCount++;
                    uploadImage(selectUploadPicList);
                }

                @Override
                public void failed() {
                    // A failed upload ends the chain: the loading indicator is hidden, a warning
                    // is shown and the request is never submitted.
                    if (mView == null) return;
                    mView.hideLoading();
                    ToastHelper.warningWithicon(getString(R.string.toast_upload_request_error));
                }
            });
        } else {
            // The pictures' addresses go comma-joined, as the sourcing detail splits them.
            List<String> imageUrls = new ArrayList<>();
            for (UploadImageInfo image : selectUploadPicList) {
                imageUrls.add(getImageUploadUrl(image.getUUUId()));
            }
            request.setImageUrl(TextUtils.join(",", imageUrls));
            addSourcing();
        }
    }

    /**
     * Builds the address of an uploaded picture by appending its upload key to a fixed base.
     */
    private String getImageUploadUrl(String key) {
        return "https://uploads.example/" + key;
    }

    /**
     * Wraps the prepared request in a one-element list, serializes it with Gson and posts it. A
     * loading indicator stays up until a response or an error arrives.
     */
    @Override
    public void addSourcing() {
        mView.showLoading(getString(R.string.progress_upload_information));
        List<SourcingAddRequest> list = new ArrayList<>();
        list.add(request);
        Gson gson = new Gson();
        String jsonString = gson.toJson(list);
        addSubscribe(getModel().postAddMineShopSourcing(jsonString)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineShopSoucingBean>(mView) {
                    @Override
                    public void onNext(MineShopSoucingBean bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        // Success needs a non-null bean that reports a successful response.
                        if (bean != null && bean.bResponseSuccess()) {
                            mView.showAddSourcingResult(true);
                        } else {
                            // Status 806, the group 1001, 1104 and 1105, and 1203 each show their
                            // own warning toast and do not call showAddSourcingResult. Any other
                            // code reports failure to the view.
                            if (bean.getStatusCode() == 806) {
                                ToastHelper.warningWithicon(getString(R.string.toast_sourcing_linit));
                            } else if (bean.getStatusCode() == 1001 || bean.getStatusCode() == 1104 || bean.getStatusCode() == 1105) {
                                ToastHelper.warningWithicon(getString(R.string.toast_sourcing_again_commit));
                            } else if (bean.getStatusCode() == 1203) {
                                //已经在售产品
                                ToastHelper.warningWithicon(getString(R.string.toast_this_is_an_existing_product_on_cj_));
                            } else {
                                mView.showAddSourcingResult(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports failure in the same way as an unlisted status
                        // code.
                        super.onError(e);
                        mView.hideLoading();
                        mView.showAddSourcingResult(false);
                    }
                }));

    }


    /**
     * Fetches the user's daily sourcing figures and passes the count and day number to the view. A
     * null bean or an error leaves the view unchanged, apart from whatever the base observer does.
     */
    @Override
    public void getMineDaySourcingLimit() {
        addSubscribe(getModel().getMineDaySourcingLimit()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<SourcingDayLimitBean>(mView) {
                    @Override
                    public void onNext(SourcingDayLimitBean bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            mView.showLimitView(bean.getCount(), bean.getDayNum());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }


    /**
     * sourcing 图片压缩路径设置
     */
    private String getComPressImagePath() {
        // The file goes in the cache image folder, and its name combines the current date string
        // with a random UUID. This keeps repeated compressions on the same day from overwriting
        // each other.
        return FileUtils.getSDCacheImageFileDir() + File.separator + DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + "_"
                + MathUtils.getUUID() + ".jpg";
    }


    /**
     * Searches products by a local photo file and reports the result with the path that was
     * actually sent. An empty path does nothing.
     */
    @Override
    public void searchPhotoByPhoto(String photoUrl) {
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // Disposing of the previous search keeps its result from reaching the view after a newer
        // search has started.
        if (this.lastSearchRequest != null) {
            this.lastSearchRequest.dispose();
        }
        File photoFile = new File(photoUrl);
        MineLogUtils.e("图片大小--->" + photoFile.length());
        // The threshold is 1,000,000 bytes: a 2,500,000-byte photo is compressed to a new file,
        // while a 900,000-byte photo is sent as is. If the compressed file was not written, the
        // original path is kept.
        if (photoFile.length() > 1 * 1000 * 1000) {
            MineLogUtils.e("图片太大需要压缩--->");
            String path = getComPressImagePath();
            FileUtils.compressSearchImageFile(photoUrl, path);
            photoFile = new File(path);
            MineLogUtils.e("图片大小--->" + photoFile.length());
            if (photoFile.exists()) {
                photoUrl = path;
            }
        }

        // Copied into an effectively final local so that the callbacks can report which photo the
        // result belongs to.
        String finalPhotoUrl = photoUrl;
        addSubscribe(this.lastSearchRequest = getModel().postSearchSourcingPhoto(photoUrl)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ProductSearchPojo>(mView) {
                    @Override
                    public void onNext(ProductSearchPojo bean) {
                        super.onNext(bean);
                        if (mView == null) {
                            return;
                        }
                        if (bean.bResponseSuccess() && bean.getData() != null && !CommonUtils.listIsEmpty(bean.getData().getContent())) {

                            // Only the first content entry is used. Its product list, or an empty
                            // list when it is null, becomes the result's location, and the list's
                            // size becomes its total.
                            ProductSearchPojo.DataBean.ContentBean contentBean = bean.getData().getContent().get(0);
                            SearchPhotoWithPhotoBean.ResultBean result = new SearchPhotoWithPhotoBean.ResultBean();
                            List<NormalCJProductInfoPojo> products = contentBean.getProductList();
                            if (products == null) {
                                products = new ArrayList<>();
                            }
                            result.setAll(products.size());
                            result.setLocation(products);
                            mView.showSearchImageResultView(result, finalPhotoUrl, true);
                        } else {
                            // An unsuccessful response, missing data or empty content all report a
                            // failed search along with the photo path.
                            mView.showSearchImageResultView(null, finalPhotoUrl, false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.showSearchImageResultView(null, finalPhotoUrl, false);
                    }
                }));
    }

    /**
     * Loads the category list with an empty parameter map. Categories are shown only when the
     * response succeeds and carries data, and the loading indicator is hidden either way.
     */
    @Override
    public void getAddSourcingCategoryInfo() {

        StringKeyValueHashMap params = new StringKeyValueHashMap();

        mView.showLoading();
        addSubscribe(getModel().getAddSourcingCategoryInfo(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AddStoreSourcingCategoryPojo>(mView, true) {
                    @Override
                    public void onNext(AddStoreSourcingCategoryPojo bean) {
                        super.onNext(bean);
                        mView.hideLoading();
                        if (bean.bResponseSuccess()) {
                            if (bean.getData() != null) {
                                mView.showSourcingCategoryListView(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }

                }));
    }


}
