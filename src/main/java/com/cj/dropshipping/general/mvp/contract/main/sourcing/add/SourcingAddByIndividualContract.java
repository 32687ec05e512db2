/*
 * Declares the View and Presenter pair for a form that submits one sourcing request from typed
 * fields and uploaded images. The Presenter methods all return void, so loaded categories, the
 * image-search result, the limit counts and the submit outcome come back through the View methods.
 * The presenter is tied to this View type through AbstractPresenter<View>.
 */
package com.cj.dropshipping.general.mvp.contract.main.sourcing.add;

import com.cj.dropshipping.dataCore.bean.pojo.product.search.SearchPhotoWithPhotoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.UploadImageInfo;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface SourcingAddByIndividualContract {
    interface View extends BaseView {
        /**
         * key is the path of the searched image; resultBean is null when bSuccess is false.
         */
        void showSearchImageResultView(SearchPhotoWithPhotoBean.ResultBean resultBean, String key, boolean bSuccess);

        void showSourcingCategoryListView(List<AddStoreSourcingCategoryPojo.DataBean> dataBeans);

        void showAddSourcingResult(boolean bSuccess);

        /**
         * Both counts are long, so swapping days and restDays at a call site compiles without any
         * warning.
         */
        void showLimitView(long days, long restDays);
    }

    interface Presenter extends AbstractPresenter<View> {
        /**
         * Price and quantity arrive as raw Strings and the category as a whole bean;
         * mIsSourceSimilar is a plain int flag.
         */
        void postIndividualSourcing(String productName, String sourceUrl, String price, String country, String description,
                                    List<UploadImageInfo> selectUploadPicList, String purchasingType, String mEstimatedQuantity,
                                    AddStoreSourcingCategoryPojo.DataBean mCurrentCategoryDataBean, int mIsSourceSimilar);

        void addSourcing();

        void getMineDaySourcingLimit();

        void searchPhotoByPhoto(String photoUrl);

        void getAddSourcingCategoryInfo();
    }
}
