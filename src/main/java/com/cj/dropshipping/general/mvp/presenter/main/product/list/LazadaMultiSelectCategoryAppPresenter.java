/*
 * Loads the data for picking a Lazada category and then checks whether the chosen category can be
 * used. getBrandData fetches the shop's brands and caches them, and it always goes on to request
 * the root categories, whether the brand request succeeds or fails. getCategoryData loads either
 * the root list or the children of a tapped category. checkCategoryUsefully validates the chosen
 * category, then getCategoryExtraCodeInputInfo adds any required product-code inputs. The view
 * finally receives the category, its input options and the cached brand list together.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryUPCBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.product.list.LazadaMultiSelectCategoryContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class LazadaMultiSelectCategoryAppPresenter   extends BaseAppPresenter<LazadaMultiSelectCategoryContract.View> implements LazadaMultiSelectCategoryContract.Presenter {
    /**
     * Brands cached after the first successful load and passed to the view when a category is
     * chosen; stays null if every brand request fails or returns nothing.
     */
    private List<LazadaBrandDataBean.ResultBean> brandList ;
    @Override
    public void getBrandData(String shopId,String countryCode) {
        // With brands already cached, no brand request is made and only the root category list
        // ("0") is reloaded.
        if(brandList!=null&&brandList.size()>0){
            getCategoryData("0",null,countryCode);
            return;
        }
        mView.showLoading();
        StringKeyValueHashMap map=new StringKeyValueHashMap();
        map.addParam("shopId",shopId).addParam("countryCode",countryCode);
        addSubscribe(getModel().getLazadaBrandData(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<LazadaBrandDataBean>(mView,true) {
            @Override
            public void onNext(LazadaBrandDataBean resultBean) {
                super.onNext(resultBean);
                //这里由于拿到品牌数据 再去执行获取分类  所以无论成败都要调
                getCategoryData("0",null,countryCode);
                // The root category request has already been started above, so on failure or an
                // empty list this only hides the loading state and leaves brandList unchanged.
                if(!resultBean.bResponseSuccess()|| CommonUtils.listIsEmpty(resultBean.getResult())) {
                    mView.hideLoading();
                    return;
                }
                brandList=resultBean.getResult();
                // A "No Brand" option goes at index 0 unless the server already sent one, so for
                // example [A, B] becomes [No Brand, A, B] while [A, No Brand] stays as it is.
                boolean bCanInsertNoBrand=true;
                for (LazadaBrandDataBean.ResultBean r:brandList) {
                    if(TextUtils.equals(r.getValue(),"No Brand")){
                        bCanInsertNoBrand=false;
                    }
                }
                if(bCanInsertNoBrand){
                    LazadaBrandDataBean.ResultBean noBrand=new LazadaBrandDataBean.ResultBean();
                    noBrand.setValue("No Brand");
                    brandList.add(0,noBrand);
                }

            }
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                //这里由于拿到品牌数据 再去执行获取分类  所以无论成败都要调
                getCategoryData("0",null,countryCode);
            }
        }));

    }

    /**
     * A categoryId of "0" asks for the root level; any other id asks for that category's children,
     * which are attached to item.
     */
    @Override
    public void getCategoryData(String categoryId, EbayCategoryListBean.EbayCategoryBean item,String countryCode) {
        mView.showLoading();
        StringKeyValueHashMap map=new StringKeyValueHashMap();
        // The platform value is always the literal LAZADA, and countryCode decides which site's
        // category tree is returned.
        map.addParam("categoryId",categoryId).addParam("countryCode",countryCode).addParam("platform","LAZADA".toUpperCase(Locale.ROOT));
        addSubscribe(getModel().getEbayCategoryDate(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<EbayCategoryListBean>(mView,true) {
            @Override
            public void onNext(EbayCategoryListBean resultBean) {
                super.onNext(resultBean);
                mView.hideLoading();
                if(!resultBean.bResponseSuccess()) {return;}
                // An empty root list counts as an error for the chosen country, so the user gets a
                // toast and the error view instead of an empty list.
                if(TextUtils.equals("0",categoryId)){
                    List<EbayCategoryListBean.EbayCategoryBean> beans=resultBean.getData();
                    if(beans==null||beans.size()==0){
                        toastErrorMsg(getString(R.string.toast_please_select_another_country));
                        mView.showError();
                    }
                    else {
                        mView.showCategoryData(beans);
                    }
                }else {
                    // Children are stored on the parent bean so later code can reach them from
                    // item; with a null item the child response is dropped.
                    if(item!=null) {
                        item.setChildrenCategoryList(resultBean.getData());
                        mView.showChildEabyCategoryView(resultBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs only when the root load fails, so a failed child
                // load just clears the loading state.
                if(TextUtils.equals("0",categoryId))
                    super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Starts the selection chain, whose loading indicator is hidden either here on failure or in
     * getCategoryExtraCodeInputInfo on the success path.
     */
    @Override
    public void checkCategoryUsefully(String shopId, String countryCode,String categoryId,EbayCategoryListBean.EbayCategoryBean item) {
        mView.showLoading();
        StringKeyValueHashMap map=new StringKeyValueHashMap();
        map.put("categoryId",categoryId);
        map.put("shopId",shopId);
        // The site code is uppercased for this check, while the follow-up code-info request passes
        // countryCode unchanged.
        map.put("siteCode",countryCode.toUpperCase(Locale.ROOT));
        map.put("platform","LAZADA");
        addSubscribe(getModel().checkCategoryUsefully(map).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<LazadaInputOptionBean>(mView,false) {
            @Override
            public void onNext(LazadaInputOptionBean resultBean) {
                super.onNext(resultBean);
                // Only a success with non-null data moves on to the second request, and status 803
                // gets its own view instead of the generic toast.
                if(resultBean.bResponseSuccess()){
                    if(resultBean.getData()!=null)
                        getCategoryExtraCodeInputInfo(categoryId, item, shopId, resultBean.getData(),countryCode);
                    else {
                        ToastHelper.warningWithicon(getString(R.string.toast_request_error));
                        mView.hideLoading();
                    }
                }else if(resultBean.getStatusCode()==803){
                    // 这种状态 就是 这个分类 无法进行上传
                    mView.showCantUseThisCategoryView();
                    mView.hideLoading();
                } else {
                    ToastHelper.warningWithicon(getString(R.string.toast_request_error));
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

    /**
     * Second step after a successful category check: asks which product codes the category needs
     * and appends a required entry for each to the option list before reporting the selection.
     */
    private void getCategoryExtraCodeInputInfo(String categoryId, EbayCategoryListBean.EbayCategoryBean item, String shopId, List<LazadaInputOptionBean.ResultBean> result,String countryCode) {
        StringKeyValueHashMap mapUPC=new StringKeyValueHashMap();
        mapUPC.addParam("categoryId",categoryId).addParam("siteCode",countryCode).addParam("platform","LAZADA").addParam("shopId",shopId);
        addSubscribe(getModel().getCategoryUPCInfo(mapUPC).compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<EbayCategoryUPCBean>(mView,true) {
            @Override
            public void onNext(EbayCategoryUPCBean resultBeanUpc) {
                mView.hideLoading();
                // result2 starts as the same list from the check response, so the code entries are
                // appended to that list itself; a new list is made only when it was null.
                List<LazadaInputOptionBean.ResultBean> result2=result;
                if(resultBeanUpc.bResponseSuccess()&&resultBeanUpc.getResult()!=null&&resultBeanUpc.getResult().size()>0){
                    if(result2==null){
                        result2=new ArrayList<>();
                    }
                    // Only the first result element is consulted; each of UPC, EAN and ISBN marked
                    // REQUIRED adds one EBAY_EXTRA_CODE_TYPE entry, in that order.
                    EbayCategoryUPCBean.ResultBean r2=resultBeanUpc.getResult().get(0);
                    // UPC 判断
                    if(TextUtils.equals(r2.getUPCEnabled(),"REQUIRED")){
                        LazadaInputOptionBean.ResultBean _upc=new LazadaInputOptionBean.ResultBean();
                        _upc.setName("UPC");
                        _upc.setType("EBAY_EXTRA_CODE_TYPE");
                        result2.add(_upc);
                    }
                    if(TextUtils.equals(r2.getEANEnabled(),"REQUIRED")){
                        LazadaInputOptionBean.ResultBean _ean=new LazadaInputOptionBean.ResultBean();
                        _ean.setName("EAN");
                        _ean.setType("EBAY_EXTRA_CODE_TYPE");
                        result2.add(_ean);
                    }
                    if(TextUtils.equals(r2.getISBNEnabled(),"REQUIRED")){
                        LazadaInputOptionBean.ResultBean _isbn=new LazadaInputOptionBean.ResultBean();
                        _isbn.setName("ISBN");
                        _isbn.setType("EBAY_EXTRA_CODE_TYPE");
                        result2.add(_isbn);
                    }
                }
                // Reached even when the code-info response fails or is empty, in which case the
                // options go to the view unchanged.
                mView.showSelectLazadaCategorySucceedView(item,result2,brandList);
            }
            @Override
            public void onError(Throwable e) {
                // On failure the loading state is cleared but the success view is never shown, so
                // the selection does not complete.
                mView.hideLoading();
            }
        }));
    }
}
