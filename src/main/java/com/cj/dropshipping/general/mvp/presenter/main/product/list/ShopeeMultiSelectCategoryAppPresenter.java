/*
 * Loads the Shopee category data for a shop and checks whether a chosen category can be used.
 * getCategoryData first reads the copy saved through SPHelper and reuses it when it belongs to the
 * same shop and user. Otherwise it requests the data, stamps the response with the user and shop
 * id, saves it and shows its category list. checkCategoryUsefully asks the server about one
 * category, parses the JSON result into option data, and passes that to the view with the
 * logistics list from the stored category bean. It therefore relies on getCategoryData having set
 * that bean first.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeMultiCategoryBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.list.ShopeeMultiSelectCategoryContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class ShopeeMultiSelectCategoryAppPresenter extends BaseAppPresenter<ShopeeMultiSelectCategoryContract.View> implements ShopeeMultiSelectCategoryContract.Presenter {

    /**
     * Set to the saved copy at the start of getCategoryData even when that copy belongs to another
     * shop or user. It keeps that value until a successful response replaces it.
     */
    private ShopeeMultiCategoryBean shopeeMultiCategoryBean;

    @Override
    public void getCategoryData(String shopId) {

        ShopeeMultiCategoryBean spCatchBean = SPHelper.getSpHelper().getLastShopeeMultiCategoryData();
        shopeeMultiCategoryBean = spCatchBean;

        // The saved copy is reused only when both the shop id and the current user's id match the
        // values stamped on it when it was saved. TextUtils.equals treats two nulls as equal.
        if (spCatchBean != null
                && TextUtils.equals(shopId, spCatchBean.getShopId())
                && TextUtils.equals(UserDataManager.instance().getUserInfo().getId(), spCatchBean.getUserId())) {

            mView.showShopeeCategoryDataView(shopeeMultiCategoryBean.getResultList().getCategList());
            // Loading is hidden here even though this path never showed it.
            mView.hideLoading();
            return;
        }

        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("shopId", shopId)
                .addParam("type", "shopee")
                .addParam("userId", UserDataManager.instance().getUserInfo().getId());
        mView.showLoading();
        addSubscribe(getModel().getShopeeCategoryData(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShopeeMultiCategoryBean>(mView, true) {
                    @Override
                    public void onNext(ShopeeMultiCategoryBean bean) {
                        super.onNext(bean);
                        mView.hideLoading();

                        // A response without success leaves the saved copy and the view as they
                        // are, apart from hiding loading.
                        if (bean.bResponseSuccess()) {
                            shopeeMultiCategoryBean = bean;

                            // The user and shop id are stamped on before saving, so the check
                            // above can match this copy on a later call.
                            shopeeMultiCategoryBean.setUserId(UserDataManager.instance().getUserInfo().getId());
                            shopeeMultiCategoryBean.setShopId(shopId);
                            SPHelper.getSpHelper().saveLastShopeeMultiCategoryData(shopeeMultiCategoryBean);
                            mView.showShopeeCategoryDataView(shopeeMultiCategoryBean.getResultList().getCategList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void checkCategoryUsefully(String shopId, String categoryId, ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean item) {
        mView.showLoading();
        StringKeyValueHashMap params = new StringKeyValueHashMap();
        params.addParam("shopId", shopId)
                .addParam("categoryId", categoryId);
        addSubscribe(getModel().checkShopeeCategoryUsefully(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ShopeeInputOptionBean>(mView, false) {
                    @Override
                    public void onNext(ShopeeInputOptionBean bean) {
                        // super.onNext is not called here, so this method handles every outcome
                        // itself, starting with hiding loading.
                        mView.hideLoading();
                        if (bean.bResponseSuccess()) {
                            // A successful response with a null result only hides loading and
                            // shows nothing else.
                            if (bean.getResult() != null) {
                                // getResult holds JSON, which is parsed here into the option
                                // result and attached to the bean.
                                ShopeeInputOptionBean.ShopeeOptionResultBean resultMapBean = new Gson()
                                        .fromJson(bean.getResult(), new TypeToken<ShopeeInputOptionBean.ShopeeOptionResultBean>() {
                                        }.getType());
                                bean.setShopeeOptionResultBean(resultMapBean);
                                // A missing attributes list is replaced with an empty one, so the
                                // view always gets a non-null list.
                                if (resultMapBean.getAttributes() == null) {
                                    resultMapBean.setAttributes(new ArrayList<>());
                                }

                                // The logistics list comes from the stored category bean rather
                                // than this response, so getCategoryData must have set that bean
                                // earlier.
                                mView.showSelectLazadaCategorySucceedView(resultMapBean, item, shopeeMultiCategoryBean.getResultList().getShopeeCategoryLogisticList());
                            }
                        } else if (bean.getStatusCode() == 506) {
                            mView.showCantUseThisCategoryView();
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, loading is hidden and the view is given no category result.
                        mView.hideLoading();
                    }
                }));
    }

}
