/*
 * Presenter for a connected store variant's screen. It requests a freight trial price, reachable
 * destination countries, variant detail, a packaging list, and two kinds of disconnect. Each is a
 * single Rx request registered through addSubscribe, whose callback reports back to the view. The
 * freight and country requests are built from variant fields and serialized with Gson into a JSON
 * string; the other four send key-value maps. The class declares no fields. Each callback decides
 * success from bResponseSuccess plus data checks, then either calls a view method or shows a
 * toast.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine.connect;

import android.text.TextUtils;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ConnectGetTranslateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.GetReachableCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.UnPackingProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.logistic.BaseProductLogisticPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class UnPackingProductAppPresenter extends BaseProductLogisticPresenter<UnPackingProductContract.View> implements UnPackingProductContract.Presenter {


    /**
     * Asks the server for a freight trial for one SKU shipped from the variant's area country to
     * shipToCountry on the given platform. Only the first result is shown.
     */
    @Override
    public void getLogisticsMode(CJConnectVarianttBean.ResultBean.ConListBean currentItem, CountryBean shipToCountry, String platform) {
        mView.showLoading();
        String sPackageWeight = currentItem.getPACKWEIGHT();
        // A numeric weight is cut toward zero to an integer string, so "123.9" becomes "123". A
        // value that cannot be parsed is sent unchanged.
        if (CommonUtils.canParseDouble(sPackageWeight)) {
            sPackageWeight = String.valueOf((int) Double.parseDouble(sPackageWeight));
        }
        List<String> weights = new ArrayList<>();
        // A null or empty weight leaves the weight list empty rather than holding a blank entry.
        if (!TextUtils.isEmpty(sPackageWeight)) {
            weights.add(sPackageWeight);
        }
        List<String> platformList = new ArrayList<>();
        platformList.add(platform);
        // Every per-item field is sent as a one-element list, lining up with the single SKU in
        // skuList.
        Map<String, Object> map = new HashMap<>();

        map.put("startCountryCode", currentItem.getAreaCountryCode());
        map.put("customerId", UserDataManager.instance().getUserInfo().getId());
        map.put("weight", weights);
        map.put("platformList", platformList);
        map.put("logisticsName", currentItem.getLOGISTICS());
        map.put("destCountryCode", shipToCountry.getId());
        List<String> skuList = new ArrayList<>();
        skuList.add(currentItem.getSKU());
        map.put("skuList", skuList);
        List<String> lengths = new ArrayList<>();
        lengths.add(currentItem.getLength());
        map.put("length", lengths);
        List<String> widths = new ArrayList<>();
        widths.add(currentItem.getWidth());
        map.put("width", widths);
        List<String> heights = new ArrayList<>();
        heights.add(currentItem.getHeight());
        map.put("height", heights);
        List<String> volume = new ArrayList<>();
        volume.add(currentItem.getHeight());
        map.put("volume", volume);
        map.put("pid", currentItem.getPID());
        map.put("productType", currentItem.getProductType());
        map.put("propertyList", currentItem.getPropertyKey());

        mView.showLoading();
        addSubscribe(getModel().trialBySkuConnect(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ConnectGetTranslateResponse>(mView, false) {
                    @Override
                    public void onNext(ConnectGetTranslateResponse getFreightListResponse) {
                        super.onNext(getFreightListResponse);
                        mView.hideLoading();
                        // Only the first element of a successful, non-empty data list is used. A
                        // successful but empty list shows nothing and raises no toast.
                        if (getFreightListResponse != null && getFreightListResponse.bResponseSuccess()) {
                            if (!CommonUtils.listIsEmpty(getFreightListResponse.getData())) {
                                // Price, first freight and tail freight are copied from the first
                                // result into a TranslateFreeBean for the view.
                                TranslateFreeBean freeBean = new TranslateFreeBean();
                                freeBean.setPrice(getFreightListResponse.getData().get(0).getPrice());
                                freeBean.setFirstFreight(getFreightListResponse.getData().get(0).getFirstFreight());
                                freeBean.setTailFreight(getFreightListResponse.getData().get(0).getTailFreight());
                                mView.showTranslateFreeView(freeBean);
                            }
                        } else {
                            // Unsuccessful or null responses get a generic request-error toast.
                            mView.hideLoading();
                            toastErrorMsg(getString(R.string.toast_request_error));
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
     * Same reachable-country request as the other presenter, but the logistics name comes from the
     * variant itself. There is no cache, so every call goes to the server.
     */
    @Override
    public void getReachableCountry(CJConnectVarianttBean.ResultBean.ConListBean variant) {
        List<String> skuLists = new ArrayList<>();
        skuLists.add(variant.getSKU());
        Map<String, Object> map = new HashMap<>();
        map.put("logisticsName", variant.getLOGISTICS());
        map.put("skuList", skuLists);
        map.put("startCountryCode", variant.getAreaCountryCode());
        // Product type "5" sends isSupplier "1"; any other value, including null, sends "0".
        map.put("isSupplier", TextUtils.equals("5", variant.getProductType()) ? "1" : "0");
        mView.showLoading();

        addSubscribe(getModel().getReachableCountry(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetReachableCountryResponse>(mView, false) {
                    @Override
                    public void onNext(GetReachableCountryResponse getReachableCountry) {
                        super.onNext(getReachableCountry);
                        // A null response, a failure flag or an empty list all give the same
                        // toast, and the view gets no list.
                        if (getReachableCountry == null || !getReachableCountry.bResponseSuccess() || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(getReachableCountry.getData())) {
                            ToastHelper.warningWithicon(getString(R.string.toast_cant_find_logistic_support_country));
                        } else {
                            mView.showLogicCountryListView(getReachableCountry.getData());
                        }
                        // Hidden after either branch so the indicator never stays up on a handled
                        // response.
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
     * Loads the whole connected product by accpid and shop, then picks out the one variant whose
     * ACCVID equals vid. Because vid.equals is called on it, vid must be non-null.
     */
    @Override
    public void getVariantDetail(String accpid, String terraceId, String vid) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("accpid", accpid);
        map.addParam("shopId", terraceId);
        addSubscribe(getModel().postShopConnectProductDetail(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<CJConnectVarianttBean>(mView, true) {
                    @Override
                    public void onNext(CJConnectVarianttBean storeProductBean) {
                        super.onNext(storeProductBean);
                        mView.hideLoading();
                        // A failed response, missing data or missing conList all show the empty
                        // state.
                        if (!storeProductBean.bResponseSuccess() || storeProductBean.getData() == null || storeProductBean.getData().getConList() == null) {
                            mView.showEmpty();
                        } else {
                            CJConnectVarianttBean.ResultBean.ConListBean var = null;
                            // Linear search that stops at the first matching variant. If several
                            // share the same ACCVID, only the first is shown.
                            for (CJConnectVarianttBean.ResultBean.ConListBean temp : storeProductBean.getData().getConList()) {
                                if (vid.equals(temp.getACCVID())) {
                                    var = temp;
                                    break;
                                }
                            }
                            // No variant matching vid also shows the empty state, not an error
                            // toast.
                            if (var == null) {
                                mView.showEmpty();
                            } else {
                                // Marked as connected before the view sees it, since it came from
                                // the connected-product list.
                                var.setbConnect(true);
                                // The product-level sync setting fills in only when the product's
                                // value is non-zero and the variant's is zero. For example,
                                // product 1 and variant 0 sets the variant to 1; product 0 leaves
                                // the variant as it was.
                                if (storeProductBean.getData().getSyncInventory() != 0) {
                                    if (var.getSyncInventory() == 0) {
                                        var.setSyncInventory(storeProductBean.getData().getSyncInventory());
                                    }
                                }
                                mView.showVariantDetailView(var);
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
     * Fetches the packaging options checked for a variant in a shop, along with the most that may
     * be chosen. No loading indicator is shown for this call.
     */
    @Override
    public void postPackageCheckedList(String vid, String terraceId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("vid", vid);
        map.addParam("shopId", terraceId);
        addSubscribe(getModel().postPackageCheckedList(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ConnectCheckedListResponse>(mView, false) {
                    @Override
                    public void onNext(ConnectCheckedListResponse connectGetTranslateResponse) {
                        super.onNext(connectGetTranslateResponse);
                        // An unsuccessful response or a missing result or checkedList shows the
                        // same "refresh and try again" toast as a network error.
                        if (!connectGetTranslateResponse.bResponseSuccess() || connectGetTranslateResponse.getResult() == null || connectGetTranslateResponse.getResult().getCheckedList() == null) {
                            ToastHelper.warningWithicon(getString(R.string.toast_oops_something_went_wrong_please_refresh_the_page_and_try_again));
                        } else {
                            // The view receives both the checked list and maxCount from the same
                            // result object.
                            mView.showPacketListView(connectGetTranslateResponse.getResult().getCheckedList(), connectGetTranslateResponse.getResult().getMaxCount());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastHelper.warningWithicon(getString(R.string.toast_oops_something_went_wrong_please_refresh_the_page_and_try_again));
                    }
                }));
    }

    /**
     * Cancels the link between a store variant and a product. The vid is sent as shopVid and
     * terraceId as shopId.
     */
    @Override
    public void disconnect(String id, String vid, String terraceId) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("id", id)
                .addParam("shopVid", vid)
                .addParam("shopId", terraceId);
        mView.showLoading();
        addSubscribe(getModel().postDisconnectCJProduct(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse connectGetTranslateResponse) {
                        super.onNext(connectGetTranslateResponse);
                        // Loading is hidden before branching, so both the success and failure
                        // outcomes leave it cleared.
                        mView.hideLoading();
                        if (connectGetTranslateResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_cancel_connect_product_succeed));
                            // The view is told only after the success toast, and only when
                            // bResponseSuccess is true.
                            mView.showCancelConnectSucceedView();
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_cancel_product_connect_failed));
                        }
                    }

                    // Network or parse errors give the same failure toast as an unsuccessful
                    // response.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        ToastHelper.warningWithicon(getString(R.string.toast_cancel_product_connect_failed));
                    }
                }));
    }

    /**
     * Cancels a packaging link, identified by product, shop, variant and a type string. The
     * response carries no result body, so only its success flag is read.
     */
    @Override
    public void disconnectPack(String shopId, String type, String vid, String pid) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("pid", pid)
                .addParam("shopId", shopId)
                .addParam("type", type)
                .addParam("vid", vid);
        mView.showLoading();
        addSubscribe(getModel().postDisconnectCJProductPack(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse connectGetTranslateResponse) {
                        super.onNext(connectGetTranslateResponse);
                        // On success the success toast and showCancelPackLinkSucceedView run. A
                        // failed response instead hides loading and shows the failure toast.
                        if (connectGetTranslateResponse.bResponseSuccess()) {
                            ToastHelper.successWithicon(getString(R.string.toast_cancel_connect_product_succeed));
                            mView.showCancelPackLinkSucceedView();
                        } else {
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_cancel_product_connect_failed));
                        }
                    }

                    // Errors hide loading and show the same failure toast as an unsuccessful
                    // response.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        ToastHelper.warningWithicon(getString(R.string.toast_cancel_product_connect_failed));
                    }
                }));
    }
}
