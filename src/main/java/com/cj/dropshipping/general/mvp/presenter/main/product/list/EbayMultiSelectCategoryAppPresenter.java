/*
 * Lets the user pick an eBay category step by step and then checks the choice. getCategoryData
 * loads the top-level list when fatherId is "0" and otherwise loads children, attaching them to
 * the parent bean. checkCategoryUsefully fetches the category's specific options, and on success
 * chains into getCategoryExtraCodeInputInfo. That step fetches the identifier-code requirements,
 * splits the options into variation and normal lists, appends any required code entries and
 * reports the result to the view. Loading shown by the check stays up across both requests and is
 * hidden only at the end of the chain or on failure.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryUPCBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.EbayMultiSelectCategoryContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class EbayMultiSelectCategoryAppPresenter extends BaseAppPresenter<EbayMultiSelectCategoryContract.View> implements EbayMultiSelectCategoryContract.Presenter {

    /**
     * Top-level categories from the last "0" request, replaced by each such request. Child lists
     * are stored on their parent beans instead.
     */
    private List<EbayCategoryListBean.EbayCategoryBean> categoryBeanList;
    @Override
    public void getCategoryData(String fatherId, EbayCategoryListBean.EbayCategoryBean bean, ProductReceiverCountryListBean.DataBean country) {
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        // Locale.ROOT makes the case mapping independent of the device language, so the platform
        // value is always "EBAY". country must not be null because getCode is called on it
        // directly.
        map.addParam("categoryId",fatherId).addParam("countryCode",country.getCode()).addParam("platform","EBAY".toUpperCase(Locale.ROOT));
        addSubscribe(getModel().getEbayCategoryDate(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<EbayCategoryListBean>(mView,true) {
                    @Override
                    public void onNext(EbayCategoryListBean response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()){
                            // fatherId "0" marks a root request; any other id is a child request.
                            if (TextUtils.equals("0",fatherId)){
                                categoryBeanList = response.getData();
                                if (categoryBeanList!=null && categoryBeanList.size()!=0)
                                    mView.showCategoryData(categoryBeanList);
                                else{
                                    toastErrorMsg(getString(R.string.toast_please_select_another_country)); //未查询到品类,切换其他国家
                                    // This path runs only when the root list is null or empty,
                                    // after the country-switch toast.
                                    mView.showError(); //显示缺省页
                                }
                            }else{
                                // A child response that arrives with a null parent bean is dropped
                                // without any view update. A non-null bean receives the child data
                                // even if that data is empty.
                                if (bean!=null){
                                    bean.setChildrenCategoryList(response.getData());
                                    mView.showChildEabyCategoryView(response.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only root failures reach the base error handling; a child failure just
                        // hides loading.
                        if (TextUtils.equals("0",fatherId)) //添加显示缺省页
                            super.onError(e);
                        mView.hideLoading();
                    }
                })
        );
    }

    @Override
    public void checkCategoryUsefully(final String productId,final String categoryID, final EbayCategoryListBean.EbayCategoryBean item,
                                      final String shopId, final ProductReceiverCountryListBean.DataBean selectEbayStation) {
        // On success, loading stays visible while the chained request runs, because
        // getCategoryExtraCodeInputInfo hides it.
        mView.showLoading();
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.put("categoryId", categoryID);
        map.put("shopId", shopId);
        map.put("siteCode", selectEbayStation.getCode());
        map.put("platform", "EBAY");
        map.put("productId", productId);
        addSubscribe(getModel().checkEbayCategoryUsefully(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<EbaySpecialOptionListBean>(mView,true) {
                    // Neither override here calls super, so the base observer's onNext and onError
                    // handling is bypassed.
                    @Override
                    public void onNext(EbaySpecialOptionListBean bean) {
                        if (bean.bResponseSuccess()){
                            // categoryID becomes the fatherId parameter of the next step, and the
                            // returned options are forwarded so they can be split there.
                            getCategoryExtraCodeInputInfo(categoryID,item,shopId,bean.getResult(),selectEbayStation);
                        }else{
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Errors show the generic network-failure toast rather than using the base
                        // error path.
                        showNormalNetRequestFailedToast();
                    }
                })
        );
    }

    private void getCategoryExtraCodeInputInfo(final String fatherId,final EbayCategoryListBean.EbayCategoryBean item, final String shopId,
                                               final List<EbaySpecialOptionListBean.EbayOptionBean> optionBeans, final ProductReceiverCountryListBean.DataBean received) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("categoryId", fatherId);
        map.addParam("siteCode", received.getCode());
        map.addParam("platform", "EBAY");
        map.addParam("shopId", shopId);

        addSubscribe(getModel().getCategoryUPCInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<EbayCategoryUPCBean>(mView,true) {
                    @Override
                    public void onNext(EbayCategoryUPCBean response) {
                        mView.hideLoading();
                        // Options are split by getVariationSpecifics: Boolean true goes to the
                        // variant list, and false or null goes to the normal list. For example,
                        // [Color(true), Brand(null), Size(true)] gives variant [Color, Size] and
                        // normal [Brand].
                        List<EbaySpecialOptionListBean.EbayOptionBean> normalOptionBeanList =  new ArrayList<>();
                        List<EbaySpecialOptionListBean.EbayOptionBean> variantOptionBeans= new ArrayList<>();
                        if (!CommonUtils.listIsEmpty(optionBeans)){
                            for (EbaySpecialOptionListBean.EbayOptionBean item:
                                    optionBeans) {
                                if (item.getVariationSpecifics()!=null && item.getVariationSpecifics()){
                                    variantOptionBeans.add(item);
                                }else
                                    normalOptionBeanList.add(item);
                            }
                        }
                            // Only the first result entry is consulted. A failed or empty response
                            // skips the variant check and the code entries, and the view still
                            // receives the two split lists.
                            if (response.bResponseSuccess() && response.getResult()!=null && response.getResult().size()>0){
                                EbayCategoryUPCBean.ResultBean bean = response.getResult().get(0);
                                // A null or false variant flag shows the suggestion toast and
                                // returns without calling the view. Loading was already hidden at
                                // the top.
                                if (bean.getVariant() == null || !bean.getVariant()) {
                                    ToastHelper.normal(getString(R.string.suggest_category_not_support)); //品类不支持变体，请更换其他的品类
                                    return;
                                }
                                // Each of UPC, EAN and ISBN whose setting equals "REQUIRED"
                                // appends an option of type "EBAY_EXTRA_CODE_TYPE" after the
                                // category's own options, in that order. With UPC and ISBN
                                // required, the normal list ends with UPC and then ISBN.
                                if (TextUtils.equals(bean.getUPCEnabled(),"REQUIRED")){
                                    EbaySpecialOptionListBean.EbayOptionBean exCodeBean = new EbaySpecialOptionListBean.EbayOptionBean();
                                    exCodeBean.setName("UPC");
                                    exCodeBean.setType("EBAY_EXTRA_CODE_TYPE");
                                    normalOptionBeanList.add(exCodeBean);
                                }
                                if (TextUtils.equals(bean.getEANEnabled(),"REQUIRED")){
                                    EbaySpecialOptionListBean.EbayOptionBean exCodeBean = new EbaySpecialOptionListBean.EbayOptionBean();
                                    exCodeBean.setName("EAN");
                                    exCodeBean.setType("EBAY_EXTRA_CODE_TYPE");
                                    normalOptionBeanList.add(exCodeBean);
                                }
                                if (TextUtils.equals(bean.getISBNEnabled(),"REQUIRED")){
                                    EbaySpecialOptionListBean.EbayOptionBean exCodeBean = new EbaySpecialOptionListBean.EbayOptionBean();
                                    exCodeBean.setName("ISBN");
                                    exCodeBean.setType("EBAY_EXTRA_CODE_TYPE");
                                    normalOptionBeanList.add(exCodeBean);
                                }
                            }
                        // item here is the method parameter, the selected category, because the
                        // loop variable of the same name is out of scope.
                        mView.showSelectCategorySucceedView(normalOptionBeanList,variantOptionBeans,item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides loading, with no toast and no view result.
                        mView.hideLoading();
                    }
                })
        );
    }

}
