/*
 * Declares the contracts for listing a product to a user's store on several marketplaces. The main
 * presenter has one submit method per marketplace, plus helpers for currency conversion, shipping
 * cost, eBay store limits, stations, variant specifics and variant inventory. The main view
 * reports results, loading state, inventory and eBay-specific states to the screen. Two smaller
 * view/presenter pairs cover eBay listing methods and item specifics. Their presenters are
 * abstract classes on BaseAppPresenter rather than interfaces, so an implementation extends them
 * and supplies only the abstract methods.
 */
package com.cj.dropshipping.general.mvp.contract.product.list;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.dataCore.bean.request.list.ShopifyProductListRequest;
import com.cj.dropshipping.dataCore.manager.ProductCountryManager;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayStoreLimitInfoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

public interface ProductListContract {
    public interface View extends BaseView{

        /**
         * A single result callback for a submit, pairing the outcome flag with an error text
         * string.
         */
        void showListResultView(boolean isSucceed, String errorTxt);

        /**
         * Inventory arrives as a HashMap keyed by String. getVariantStoreInventory returns the
         * same map type, so its result can be passed straight here.
         */
        void showInventoryView(HashMap<String,ProductStoreInventoryPojo.DataBean> map);

        void showSubjectProductListResultSucceedView();

        /**
         * All three values are strings. The input to the conversion is onCountMoneyRate's amount
         * and two codes.
         */
        void showRateMoneyView(String result, String inrCost, String cost);

        void showGetInventoryFailedView();//获取库存失败返回ui显示

        void showLoadingDialog();

        void hideLoadingDialog();

        void showEbayListOutOfLimit();//Ebay listing达到上限

        void showEbayListNeedReAuth(ProductListMineStoreBean.ResultBean.ShoplistBean bean);//显示listing授权过期

        void showWeightFreeView(Map<String, TranslateFreeBean> map);

        /**
         * Station data comes with the entry to mark as selected and an addAll flag.
         * getEbayStationList is the matching presenter call, and its caller sets
         * bNeedShowPickerView.
         */
        void showEbayStationList(List<ProductReceiverCountryListBean.DataBean> list, ProductReceiverCountryListBean.DataBean selectBean, boolean addAll);

        /**
         * The boolean decides whether the limit view is shown, and limitInfoBean carries its
         * content. getEbayStoreLimitInfo takes the product id and store name.
         */
        void showEbayLimitInfoView(boolean isShowView, EbayStoreLimitInfoBean limitInfoBean);//Ebay授权刊登达到限额

        void showEbaySpecificsLists(List<ProductDetailBean.ResultBean.StanProductsBean> list);//Ebay规格列表展示

        /**
         * Unlike every other method of this view, this one returns a value. The presenter can pull
         * the current store selection from the screen instead of getting it as a parameter.
         */
        ProductStoreInventoryPojo.DataBean getSelectStore();//获取选中的店铺信息

    }

    /**
     * Every method except getVariantStoreInventory returns void. Their outcomes can reach the
     * screen only through View callbacks or other side effects.
     */
    public interface Presenter extends AbstractPresenter<View>{

        /**
         * Inputs for a shipping cost quote: product detail, chosen variants, the current cost
         * bean, start and end country codes, the shipping method, a currency and the warehouse
         * area.
         */
        void getProductTranslateFree(ProductDetailBean.ResultBean detailBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, TranslateFreeBean translateFreeBean, String startCountry, String endCountry, String showMethod, String currentMoney, ProductStoreInventoryPojo.DataBean tempArea);

        void onSubmitProductList(ShopifyProductListRequest request);

        /**
         * The submit with the most arguments. Besides store, category, variants and push id, it
         * takes input options, a source code, the flags bGsp and bUseReceiverUsCountry, and the
         * receiver country list.
         */
        void onSubmitLazadaProductList(String code, String pid, String country, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, List<LazadaInputOptionBean.ResultBean> optionResultBeans,String fromCode,boolean bGsp,boolean bUseReceiverUsCountry, List<ProductReceiverCountryListBean.DataBean> receiverList);

        void onSubmitWooProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod);

        void onCountMoneyRate(String money, String codeOne, String codeTwo);

        void onSubmitShopeeProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod,String fromCode,String toCode,boolean bPreOrder);

        void getEbayStoreLimitInfo(String productId, String currentStoreName);

        /**
         * chooseSequence is passed as a String alongside the variant list and the category bean.
         */
        void doEbayVariantSpecificsByMultiCategory(List<ProductDetailBean.ResultBean.StanProductsBean> beanList, MineShopCategoryBean.ResultBean categoryBean,String chooseSequence);

        /**
         * Compared with the Woo submit, this one takes three more selections: the receiver
         * country, a site bean from ProductCountryManager and a listing method from
         * ProductListEbayMethodsPojo.
         */
        void onSubmitEbayProductList(String pid, ProductListMineStoreBean.ResultBean.ShoplistBean storeBean, MineShopCategoryBean.ResultBean resultBean, List<ProductDetailBean.ResultBean.StanProductsBean> beanList, String pushId, String selectMethod, ProductReceiverCountryListBean.DataBean receiverBean, ProductCountryManager.ProductCountryBean siteBean, ProductListEbayMethodsPojo.DataBean methodsBean);

        /**
         * The only presenter method here with a return value. It yields String-keyed inventory for
         * the given area and product id, the same map type showInventoryView accepts.
         */
        HashMap<String, ProductStoreInventoryPojo.DataBean> getVariantStoreInventory(ProductStoreInventoryPojo.DataBean areaBean, String pid);

        void getEbayStationList(String selectStorCode, String currentStoreTypeName,boolean bNeedShowPickerView);

        void doRecommendationId(String activeId,String productId);

    }

    public interface ProductListedSpecificsView extends BaseView{
        void showMethodListView(List<ProductListEbayMethodsPojo.DataBean> list);
    }

    public interface ProductListedItemSpecificsView extends BaseView{
        void showSpecificsListData(List<EbayItemSpecificsBean> list);
    }
    /**
     * This is an abstract class, not an interface: BaseAppPresenter supplies the shared base and
     * subclasses implement only getEbayMethods. The matching view output is showMethodListView.
     */
    public static abstract class AbsProductListedSepecificsPresenter extends BaseAppPresenter<ProductListedSpecificsView> {
        public abstract void getEbayMethods(String shopId, String siteCode, boolean needShowPickerView);

    }

    /**
     * parentChild is a LinkedHashMap, so its String pairs are iterated in insertion order.
     */
    public static abstract class AbsProductListedItemSpecificsPresenter extends BaseAppPresenter<ProductListedItemSpecificsView> {
        public abstract void doVariantData(MineShopCategoryBean.ResultBean categoryBean, String vid, java.util.LinkedHashMap<String, String> parentChild);

    }
}
