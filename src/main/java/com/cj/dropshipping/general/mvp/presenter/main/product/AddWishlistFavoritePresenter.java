/*
 * Creates a new wishlist folder, or renames existing ones, after checking the names locally
 * against the folders the view already holds. saveFavData chooses the path by beAdded. The add
 * path validates the first bean of judgeList against sourceList and posts its name to addFolder.
 * The update path validates every edited bean, clears earlier duplicate marks, and chains
 * updateFolder requests. Both paths show loading before sending and hide it in onNext or onError,
 * and a failed response is reported with the server message or a generic text.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AddWishlistFavoritePresenter extends ProductWishlistConstract.AbsAddFavoriteAppPresenter {
    /**
     * judgeList holds the beans the user edited, and sourceList holds the folders already shown.
     * On add only judgeList.get(0) is read, so the list must hold at least one bean. Nothing is
     * sent when validation fails, because each validator has already told the view what went
     * wrong.
     */
    public void saveFavData(boolean beAdded, List<WishlistFavoriteBean> judgeList, ArrayList<WishlistFavoriteBean> sourceList) {
        if (beAdded) {  //添加收藏夹
            boolean validateSucceed = validateDataByAdd(judgeList.get(0), sourceList);
            if (validateSucceed) {
                mView.showLoading();

                // Capacity 1 because the body carries only the new folder name.
                HashMap<String, String> paramsMap = new HashMap<>(1);
                paramsMap.put("folderName", judgeList.get(0).getWishName());
                String params = new Gson().toJson(paramsMap);

                addSubscribe(getModel().postNormalRequest("product-api/myProduct/addFolder", params)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                            @Override
                            public void onNext(BaseObjectResponse baseObjectResponse) {
                                super.onNext(baseObjectResponse);

                                mView.hideLoading();
                                // Success tells the view the folder was saved and shows a toast. A
                                // failed response toasts the server message, or the generic
                                // failure text when the message is empty.
                                if (baseObjectResponse.bResponseSuccess()) {
                                    mView.showSuccSaved();
                                    ToastHelper.normal(getString(R.string.toast_add_to_cart_success));
                                } else {
                                    if (!CommonUtils.strIsEmpty(baseObjectResponse.getMessage())) {
                                        toastErrorMsg(baseObjectResponse.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_failed));
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base observer's error handling runs first, then the spinner
                                // is hidden so the screen is not left loading.
                                super.onError(e);

                                mView.hideLoading();
                            }
                        }));
            }

        } else { //更新收藏夹
            boolean validateSucceed = validateDataByUpdate(judgeList, sourceList);
            if (validateSucceed) {
                // Validation passed, so any selected flags still set on either list come from an
                // earlier failed attempt. Clearing them here, before the requests, removes stale
                // duplicate highlights.
                resetSelectList(sourceList);
                resetSelectList(judgeList);
                mView.showLoading();

                // Each edited folder is sent as its id plus the new name to updateFolder, one
                // request at a time, stopping at the first failure.
                addSubscribe(Observable.fromIterable(judgeList)
                        .concatMap(bean -> {
                            //修改收藏夹
                            HashMap<String, String> paramsMap = new HashMap<>(2);
                            // updateFolder identifies the folder by id and takes the edited name
                            // as its new name.
                            paramsMap.put("id", bean.getId());
                            paramsMap.put("folderName", bean.getWishName());
                            return getModel().postNormalRequest("product-api/myProduct/updateFolder", new Gson().toJson(paramsMap));
                        })
                        .takeUntil(response -> !response.bResponseSuccess())
                        .lastOrError()
                        .toObservable()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView) {
                            @Override
                            public void onNext(BaseObjectResponse baseObjectResponse) {
                                // Only one response reaches onNext: the failing one, or the last
                                // success if none failed. For example, with three folders where
                                // the second fails, the third is never sent and the failure is
                                // shown. An empty judgeList yields no response, so lastOrError
                                // ends in onError.
                                super.onNext(baseObjectResponse);

                                mView.hideLoading();
                                if (baseObjectResponse.bResponseSuccess()) {
                                    mView.showSuccSaved();
                                } else {
                                    if (!CommonUtils.strIsEmpty(baseObjectResponse.getMessage())) {
                                        toastErrorMsg(baseObjectResponse.getMessage());
                                    } else {
                                        toastErrorMsg(getString(R.string.toast_request_failed));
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
    }

    /**
     * Edited names must be non-empty. Each folder in dataList then takes its edited version from
     * judgeList when the ids match, and folders are grouped by the resulting name. Any group with
     * more than one bean is a duplicate. For example, with folders A (id 1) and B (id 2), renaming
     * id 2 to "A" puts both beans in group "A", so both are marked and false is returned.
     */
    private boolean validateDataByUpdate(List<WishlistFavoriteBean> judgeList, List<WishlistFavoriteBean> dataList) {
        boolean failed = false;

        // The scan stops at the first empty name, so the prompt is shown once no matter how many
        // names are blank.
        for (int i = judgeList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(judgeList.get(i).getWishName())) {
                failed = true;
                break;
            }
        }
        if (failed) {
            toastErrorMsg(getString(R.string.label_please_input_fav_name));
        } else { //去重验证
            // Only folders present in dataList are grouped, so an edited bean whose id matches
            // none of them takes no part in the duplicate check. LinkedHashMap keeps groups in
            // first-seen order.
            Map<String, List<WishlistFavoriteBean>> repeatListMap = new LinkedHashMap<>(dataList.size());
            for (WishlistFavoriteBean judgeBean : dataList) {
                for (WishlistFavoriteBean dataBean : judgeList) {
                    if (TextUtils.equals(judgeBean.getId(), dataBean.getId())) {
                        judgeBean = dataBean;
                        break;
                    }
                }
                if (repeatListMap.containsKey(judgeBean.getWishName())
                        && repeatListMap.get(judgeBean.getWishName()) != null) {
                    List<WishlistFavoriteBean> beanList = repeatListMap.get(judgeBean.getWishName());
                    beanList.add(judgeBean);
                } else {
                    List<WishlistFavoriteBean> beanList = new ArrayList<>(4);
                    beanList.add(judgeBean);
                    repeatListMap.put(judgeBean.getWishName(), beanList);
                }
            }

            // Every group is checked, not just the first duplicate, so all clashing beans get the
            // selected flag the view uses to highlight them.
            for (Map.Entry<String, List<WishlistFavoriteBean>> entry : repeatListMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue().size() > 1) {
                    if (!failed) {
                        failed = true;
                    }
                    for (WishlistFavoriteBean bean : entry.getValue()) {
                        bean.setbSelected(true);
                    }
                }
            }

            if (failed) {
                // Passing false puts the view into its validation-error display. resetSelectList
                // passes true to take it back out.
                mView.showValidateUpdateUI(false);
            }
        }

        return !failed;
    }

    /**
     * A null bean or empty name is rejected with a toast. Otherwise any existing folder with
     * exactly the same name rejects the add. The comparison is case-sensitive, so "Shoes" passes
     * when "shoes" already exists.
     */
    private boolean validateDataByAdd(WishlistFavoriteBean bean, List<WishlistFavoriteBean> sourceList) {
        boolean succeed = true;

        if (bean == null || CommonUtils.strIsEmpty(bean.getWishName())) {
            succeed = false;
            toastErrorMsg(getString(R.string.label_please_input_fav_name));
        } else {
            for (WishlistFavoriteBean dataBean : sourceList) {
                if (TextUtils.equals(bean.getWishName(), dataBean.getWishName())) {
                    //验证未通过
                    succeed = false;
                    mView.showValidateUpdateUI(false);
                    break;
                }
            }
        }

        return succeed;
    }

    /**
     * Clears every selected flag in the list. Only when at least one was set does it call
     * showValidateUpdateUI(true), so an already-clean list causes no view call.
     */
    private void resetSelectList(List<WishlistFavoriteBean> sourceList) {
        boolean hasRepeatNames = false;
        for (WishlistFavoriteBean bean : sourceList) {
            if (bean.isbSelected()) {
                bean.setbSelected(false);
                if (!hasRepeatNames) {
                    hasRepeatNames = true;
                }
            }
        }

        if (hasRepeatNames) {
            mView.showValidateUpdateUI(true);
        }
    }
}
