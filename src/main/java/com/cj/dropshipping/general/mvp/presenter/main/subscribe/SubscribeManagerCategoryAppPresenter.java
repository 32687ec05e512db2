/*
 * Presenter for the category-subscription screen. It loads the full top-level category list, then
 * the user's current selection, and saves changes either as a form carrying a JSON array or as a
 * JSON string built by the caller. queryAllOneLeverCategoryList calls getUserSubscribeList only
 * after a successful, non-empty response, so the view receives showAllItem before showSelectItem,
 * and the loading indicator stays up across both requests. mineSubscribeStatus is not fetched
 * here; the caller must supply it through setMineSubscribeStatus before postMineSubscribeTypeList
 * so that the type parameter reflects it. getImageId picks a mipmap icon for a category from its
 * dspId.
 */
package com.cj.dropshipping.general.mvp.presenter.main.subscribe;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeCategoryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.UserSubscribeNewResponse;
import com.cj.dropshipping.dataCore.bean.request.SubscribeMineCategoryRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeManagerCategoryContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SubscribeManagerCategoryAppPresenter extends BaseAppPresenter<SubscribeManagerCategoryContract.View> implements SubscribeManagerCategoryContract.Presenter {

    /**
     * Defaults to 0, so postMineSubscribeTypeList sends type "1" unless setMineSubscribeStatus(2)
     * was called first.
     */
    private int mineSubscribeStatus;
    /**
     * Response-shaped JSON listing 13 categories with ids 863 to 875, each with status 0; it is
     * public so other code can parse it into SubscribeMineTypeBean.
     */
    public static final String DEFAULT_SUBSCRIBE_MANAGER = "{\"statusCode\":\"200\",\"message\":\"成功\",\"result\":[{\"category_name\":\"Computer & Office\",\"id\":863,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Bag & Shoes\",\"id\":864,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Jewelry & Watches\",\"id\":865,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Health, Beauty & Hair\",\"id\":866,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Women's Clothing\",\"id\":867,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Sports & Outdoors\",\"id\":868,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Home, Garden & Furniture\",\"id\":869,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Home Improvement\",\"id\":870,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Automobiles & Motorcycles\",\"id\":871,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Toys, Kids & Baby\",\"id\":872,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Men's Clothing\",\"id\":873,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Consumer Electronics\",\"id\":874,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0},{\"category_name\":\"Phones & Accessories\",\"id\":875,\"userid\":\"{8DA0EC3E-E4A7-4D9B-8876-2A025515EBE0}\",\"status\":0}]}";

    @Deprecated
    public void getMineSubscribeCategory() {
        mView.showLoading();
        addSubscribe(getModel().getMineSubscribeTypes().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SubscribeMineTypeBean>(mView) {
            @Override
            public void onNext(SubscribeMineTypeBean subscribeCategoryResponse) {
                super.onNext(subscribeCategoryResponse);
                if (!subscribeCategoryResponse.bResponseSuccess()) {
                    mView.showError();
                }
                // hideLoading runs after the status check whatever the outcome; onError covers
                // failed streams.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Only the value 2 changes the posted type; any other value is treated like 1.
     */
    public void setMineSubscribeStatus(int status) {
        this.mineSubscribeStatus = status;
    }

    public void postMineSubscribeTypeList(List<SubscribeMineTypeBean.ResultBean> list) {
        // Same mapping as the field describes: 2 gives type "2", and 0, 1 or anything else gives
        // "1".
        int status = mineSubscribeStatus == 2 ? 2 : 1;
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("type", String.valueOf(status));
        List<SubscribeMineCategoryRequest> selectList = new ArrayList<>();
        for (SubscribeMineTypeBean.ResultBean bean : list) {
            // Entries named exactly "All" are left out of the request; the comparison is
            // case-sensitive and null-safe.
            if ("All".equals(bean.getCategory_name())) continue;
            SubscribeMineCategoryRequest request = new SubscribeMineCategoryRequest();
            request.setCategory(bean.getCategory_name());
            // The id is turned into a string by concatenation, so 863 becomes "863" in the
            // serialised JSON.
            request.setId(bean.getId() + "");
            // A selected bean is sent with status 1 and an unselected one with 0.
            request.setStatus(bean.isbSelect() ? 1 : 0);
            selectList.add(request);
        }
        // The list is sent as one JSON string under categoryName; an empty list serialises to
        // "[]".
        String requestJson = new Gson().toJson(selectList);
        map.addParam("categoryName", requestJson);
        // Alongside type and categoryName, this form also carries is_subscribe fixed at "2".
        map.addParam("is_subscribe", "2");
        mView.showLoading();
        addSubscribe(getModel().postMineSelectSubscribe(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
            @Override
            public void onNext(BaseNoResultResponse baseNoResultResponse) {
                super.onNext(baseNoResultResponse);
                if (baseNoResultResponse.bResponseSuccess()) {
                    mView.showChangeMineSubscribeCategorySucceedView();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                }
                // Loading is hidden after either the success view or the failure toast.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void queryAllOneLeverCategoryList() {
        mView.showLoading();
        addSubscribe(getModel().queryAllOneLeverCategoryList().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<SubscribeCategoryResponse>(mView, true) {
            @Override
            public void onNext(SubscribeCategoryResponse response) {
                super.onNext(response);
                // A success flag is not enough: a response with an empty data list is also treated
                // as an error.
                if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                    mView.showAllItem(response.getData());
                    // Loading is deliberately not hidden here. getUserSubscribeList shows it again
                    // and hides it when its own response arrives, so the indicator stays up
                    // without flicker between the two requests.
                    getUserSubscribeList();
                } else {
                    mView.showError();
                    // The failure branch has to hide loading itself, because no follow-up request
                    // runs to do it.
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void getUserSubscribeList() {
        mView.showLoading();
        addSubscribe(getModel().getUserSubscribeList().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<UserSubscribeNewResponse>(mView, true) {
            @Override
            public void onNext(UserSubscribeNewResponse response) {
                super.onNext(response);
                // Hiding before the check leaves the indicator off for both the selection and
                // error outcomes, which also ends the loading started by
                // queryAllOneLeverCategoryList.
                mView.hideLoading();
                if (response.bResponseSuccess()) {
                    // The result is handed to the view as is; matching it against the items from
                    // showAllItem happens in the view.
                    mView.showSelectItem(response.getResult());
                } else {
                    mView.showError();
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
     * categoryJson goes to the model unchanged. Unlike postMineSubscribeTypeList, no "All"
     * filtering or type parameter is applied here, so the caller must build the final JSON.
     */
    public void updateUserSubscribe(String categoryJson) {
        mView.showLoading();
        addSubscribe(getModel().updateUserSubscribe(categoryJson).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, true) {
            @Override
            public void onNext(BaseNoResultResponse response) {
                super.onNext(response);
                mView.hideLoading();
                if (response.bResponseSuccess()) {
                    mView.showChangeMineSubscribeCategorySucceedView();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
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
     * 获取图片
     */
    public int getImageId(SubscribeCategoryResponse.DataBean dataBean) {
        // A null bean skips the lookup and gets the fallback icon.
        if (dataBean != null) {
            // Matches the exact dspId string. A null dspId would make the String switch throw
            // NullPointerException, because only the bean itself is null-checked.
            switch (dataBean.getDspId()) {
                case "2415A90C-5D7B-4CC7-BA8C-C0949F9FF5D8":
                    return R.mipmap.ic_subscribe_category_bag;
                case "1126E280-CB7D-418A-90AB-7118E2D97CCC":
                    return R.mipmap.ic_subscribe_category_computer;
                case "D9E66BF8-4E81-4CAB-A425-AEDEC5FBFBF2":
                    return R.mipmap.ic_subscribe_category_consumer;
                case "52FC6CA5-669B-4D0B-B1AC-415675931399":
                    return R.mipmap.ic_subscribe_category_home;
                case "6A5D2EB4-13BD-462E-A627-78CFED11B2A2":
                    return R.mipmap.ic_subscribe_category_home_im;
                // This key is the literal "dsp_all", which selects the all-categories icon.
                case "dsp_all":
                    return R.mipmap.ic_subscribe_category_all;
                case "A2F799BE-FB59-428E-A953-296AA2673FCF":
                    return R.mipmap.ic_subscribe_category_automobiles;
                case "B8302697-CF47-4211-9BD0-DFE8995AEB30":
                    return R.mipmap.ic_subscribe_category_men_close;
                case "E9FDC79A-8365-4CA6-AC23-64D971F08B8B":
                    return R.mipmap.ic_subscribe_category_phone;
                case "2837816E-2FEA-4455-845C-6F40C6D70D1E":
                    return R.mipmap.ic_subscribe_category_watch;
                case "2C7D4A0B-1AB2-41EC-8F9E-13DC31B1C902":
                    return R.mipmap.ic_subscribe_category_health;
                case "2FE8A083-5E7B-4179-896D-561EA116F730":
                    return R.mipmap.ic_subscribe_category_women_close;
                case "A50A92FA-BCB3-4716-9BD9-BEC629BEE735":
                    return R.mipmap.ic_subscribe_category_toys;
                case "2409110611570657700":
                    return R.mipmap.ic_subscribe_category_pet;
                case "4B397425-26C1-4D0E-B6D2-96B0B03689DB":
                    return R.mipmap.ic_subscribe_category_sports;
                // Any dspId not listed here breaks out of the switch and reaches the fallback
                // below.
                default:
                    break;
            }
        }
        // Shared fallback for a null bean and for unknown ids, so every call returns a valid
        // resource id.
        return R.mipmap.ic_subscribe_category_other;
    }
}
