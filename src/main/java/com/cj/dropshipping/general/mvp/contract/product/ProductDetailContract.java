/*
 * Declares the contracts for the product detail screen and for a product consultation panel. The
 * detail View is a wide callback surface: product data, video, variant style maps, shipping
 * country and methods, processing times, supplier and shop info, wishlist and cart state, review
 * and consultation totals, store currency and a Firebase event hook. Its Presenter adds only
 * getProductShareUrl to AbstractPresenter. A separate abstract presenter and refreshable view
 * cover inserting, listing and deleting consultations, with each insert outcome passing the public
 * flag back to the view.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProcessTimeJson;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDefaultCountryAndMethod;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShopInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.SupplierInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.NewRelatedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.CountryBean;

public interface ProductDetailContract {
    interface View extends BaseView {
        void showProductDetailView(ProductDetailBean.ResultBean data);

        void setVideo(ProductDetailVideoListBean data);

        void showVideoPath(String videoURL, String coverImg);

        /**
         * Each map is a LinkedHashMap, so iterating its entries yields them in the order they were
         * put.
         */
        void showStyleTypeMapList(List<LinkedHashMap<String, String>> styleTypeMapList);

        void showDefaultCountryAndMethod(ProductDefaultCountryAndMethod data);

        void onVariantInventoryChangedNotifyView(boolean isDelVariantInventoryKey);

        void showDefaultCountry(CountryBean data);

        void showWeightFreeView(TranslateFreeBean data);

        void showMethodList(List<TranslateFreeBean> data);

        void showWebSkip();

        void showTimeJson(List<ProcessTimeJson> processTimeJsonList);

        void showTimeJsonCode(List<ProcessTimeJson> processTimeJsonList);

        void showSupplierInfo(SupplierInfoResponse.DataDTO data);

        void showShopInfoBySupplierId(SupplierInfoResponse.DataDTO data);

        void showNormalException(String msg);

        void showErrorMsg(String msg);

        void showImportantInformation(String msg, List<String> videoList);

        void showAllFavData(List<WishlistFavoriteBean> data);

        void showGoLogin();

        void showCartCount(int count);

        void checkInquiryRecord(String msg);

        void showCollectSucceed();

        void showDelWishProductSucc();

        void showProductType(int productType);

        void showStoreCurrency(String exchangeCurrencyForProductDetails, List<ShopInfoResponse.DataDTO> data);

        void usefulShopifyList(List<ProductListMineStoreBean.ResultBean.ShoplistBean> data);

        void showSupportShopTypeListView(List<String> shopTypeIdList);

        void showReviewTotal(int total);

        void showConsultationTotal(int total);

        void sendFireBaseEvent(double price);

        /**
         * Deprecated but still abstract, so implementers must keep a body for it, while the
         * replacement below is optional.
         */
        @Deprecated
        void showRelatedProductList(List<NormalCJProductInfoPojo> data);

        /**
         * The empty default body means a view that does not override it silently ignores the new
         * related-product list.
         */
        default void  showNewRelatedProductList(List<NewRelatedProductBean.DataBean.ContentBean> data){

        }
    }

    interface Presenter extends AbstractPresenter<View> {

        void getProductShareUrl();
    }

    /**
     * Typed with the ConsultationView declared below in this interface, which differs from
     * ProductCommentReplyContract's, so the two consultation presenters and views are not
     * interchangeable.
     */
    public abstract class AbsConsultationAppPresenter extends BaseAppPresenter<ConsultationView> {
        /**
         * 插入产品咨询记录
         */
        public abstract void insertConsultation(String comment, boolean isPublic);

        /**
         * 获取咨询记录列表
         */
        public abstract void getConsultationList(String value);

        /**
         * 删除产品咨询记录
         */
        public abstract void delConsultation(String index, int consultationIndex, int replyIndex);
    }

    interface ConsultationView extends BaseRefreshView {
        void showSuccInsertConsultation(boolean isPublic);

        void showFailedInsertConsultation(boolean isPublic);

        /**
         * Same index and parentIndex shape as ProductCommentReplyContract's callback, but without
         * a reply list.
         */
        void showSuccDelConsultation(int index, int parentIndex);

        void showFailedDelConsultation(int index, int parentIndex);
    }
}
