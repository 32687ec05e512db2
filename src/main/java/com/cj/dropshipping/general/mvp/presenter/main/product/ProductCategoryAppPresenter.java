/*
 * Loads the product category tree from the network for the view, stores it through the app's
 * SPHelper, and reads it back with some third-level entries filtered out. getSQLCategory reads
 * whatever saveProductCategory stored and removes entries from that list in place rather than
 * building a new one. The two icon lookups map the same set of category tags to a selected or a
 * gray mipmap resource.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildX;
import com.cj.dropshipping.dataCore.bean.realm.CategoryChildrenBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryRealmBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.product.ProductCategoryContract;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.Iterator;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;

public class ProductCategoryAppPresenter extends BaseAppPresenter<ProductCategoryContract.View> implements ProductCategoryContract.Presenter {


    @Override
    public void getProductCategory() {
        mView.showLoading();
        addSubscribe(getModel().getProductCategory().compose(RxUtils.rxSchedulerHelper()).subscribeWith(new BaseAppObserver<CategoryRealmBean>(mView, true) {
            @Override
            public void onNext(CategoryRealmBean productCategoryResponse) {
                super.onNext(productCategoryResponse);
                // The view only gets the tree when the response succeeded and carries a result.
                // Otherwise the view is left as it was, but loading is still hidden below.
                if (productCategoryResponse.bResponseSuccess() && productCategoryResponse.getResultBean() != null) {
                    mView.showCategoryView(productCategoryResponse.getResultBean());
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors only clear the loading state; nothing here falls back to the stored tree.
                super.onError(throwable);
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void saveProductCategory(List<CategoryResultRealmBean> resultBeanList) {
        // The list is persisted as given, with no filtering at save time, so the glasses and
        // banned filters in getSQLCategory run on every read.
        SPHelper.getSpHelper().saveProductCategory(resultBeanList);
    }


    @Override
    public List<CategoryResultRealmBean> getSQLCategory() {
        // The list comes from this app's SPHelper. The glasses flag below is read from the common
        // module's SPHelper, a different class with the same simple name.
        List<CategoryResultRealmBean> realmCategoryList = SPHelper.getSpHelper().getProductCategory();

        // First pass, run only when the glasses flag is off, drops every third-level child whose
        // id is in the glasses id list. Top-level and second-level entries are never removed, even
        // when their ids match.
        if (!moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().getBShowGlasses()) {
            for (CategoryResultRealmBean resultBean : realmCategoryList) {
                if (!CommonUtils.listIsEmpty(resultBean.getChildren())) {
                    for (CategoryChildX childX : resultBean.getChildren()) {
                        if (!CommonUtils.listIsEmpty(childX.getChildren())) {
                            // Iterator.remove is used because removing from the list inside a
                            // for-each loop would throw ConcurrentModificationException. Null
                            // children are skipped and kept.
                            for (Iterator<CategoryChildrenBean> iterator = childX.getChildren().iterator(); iterator.hasNext(); ) {
                                CategoryChildrenBean categoryChildrenBean = iterator.next();
                                if (categoryChildrenBean != null) {
                                    if (LocalDataUtils.getGlassesCategoryId().contains(categoryChildrenBean.getId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Second pass always runs and drops third-level children whose id is in the banned list. A
        // child in both lists is already gone when glasses are hidden. With glasses shown, it is
        // still removed here if banned.
        for (CategoryResultRealmBean resultBean : realmCategoryList) {
            if (!CommonUtils.listIsEmpty(resultBean.getChildren())) {
                for (CategoryChildX childX : resultBean.getChildren()) {
                    if (!CommonUtils.listIsEmpty(childX.getChildren())) {
                        for (Iterator<CategoryChildrenBean> iterator = childX.getChildren().iterator(); iterator.hasNext(); ) {
                            CategoryChildrenBean categoryChildrenBean = iterator.next();
                            if (categoryChildrenBean != null) {

                                if (LocalDataUtils.getBanCategoryId().contains(categoryChildrenBean.getId())) {
                                    iterator.remove();
                                }

                            }
                        }

                    }
                }
            }
        }
        // The returned list is the same object that was read and then filtered in place.
        return realmCategoryList;
    }

    @Override
    public int getSelectIcon(String tag) {
        // Each listed tag maps to one mipmap resource, and any other tag leaves icon at 0, so 0
        // means no match. A null tag makes the String switch throw NullPointerException.
        int icon = 0;
        switch (tag) {
            case "E9FDC79A-8365-4CA6-AC23-64D971F08B8B":
                icon = R.mipmap.ic_category_phone;
                break;
            case "A50A92FA-BCB3-4716-9BD9-BEC629BEE735":
                icon = R.mipmap.ic_category_toys;
                break;
            case "6A5D2EB4-13BD-462E-A627-78CFED11B2A2":
                icon = R.mipmap.ic_category_home_improvement;
                break;
            case "4B397425-26C1-4D0E-B6D2-96B0B03689DB":
                icon = R.mipmap.ic_category_sport;
                break;
            case "B8302697-CF47-4211-9BD0-DFE8995AEB30":
                icon = R.mipmap.ic_category_men_close;
                break;
            case "2409110611570657700":
                icon = R.mipmap.ic_category_pet_orange;
                break;
            case "2415A90C-5D7B-4CC7-BA8C-C0949F9FF5D8":
                icon = R.mipmap.ic_category_bag;
                break;
            case "2837816E-2FEA-4455-845C-6F40C6D70D1E":
                icon = R.mipmap.ic_category_jewelry;
                break;
            case "2C7D4A0B-1AB2-41EC-8F9E-13DC31B1C902":
                icon = R.mipmap.ic_category_beauty;
                break;
            case "1126E280-CB7D-418A-90AB-7118E2D97CCC":
                icon = R.mipmap.ic_category_computer;
                break;
            case "D9E66BF8-4E81-4CAB-A425-AEDEC5FBFBF2":
                icon = R.mipmap.ic_category_consumer;
                break;
            case "2FE8A083-5E7B-4179-896D-561EA116F730":
                icon = R.mipmap.ic_category_women_close;
                break;
            case "52FC6CA5-669B-4D0B-B1AC-415675931399":
                icon = R.mipmap.ic_category_home_furniture;
                break;
            case "A2F799BE-FB59-428E-A953-296AA2673FCF":
                icon = R.mipmap.ic_category_moto;
                break;
            default:
                break;
        }
        return icon;
    }

    @Override
    public int getNoSelectIcon(String tag) {
        // Same tags as getSelectIcon, each mapped to its gray variant, and unmatched tags return 0
        // here too. A new tag has to be added to both methods to get both icons.
        int icon = 0;
        switch (tag) {
            case "E9FDC79A-8365-4CA6-AC23-64D971F08B8B":
                icon = R.mipmap.ic_category_phone_gray;
                break;
            case "A50A92FA-BCB3-4716-9BD9-BEC629BEE735":
                icon = R.mipmap.ic_category_toys_gray;
                break;
            case "6A5D2EB4-13BD-462E-A627-78CFED11B2A2":
                icon = R.mipmap.ic_category_home_improvement_gray;
                break;
            case "4B397425-26C1-4D0E-B6D2-96B0B03689DB":
                icon = R.mipmap.ic_category_sport_gray;
                break;
            case "B8302697-CF47-4211-9BD0-DFE8995AEB30":
                icon = R.mipmap.ic_category_men_close_gray;
                break;
            case "2409110611570657700":
                icon = R.mipmap.ic_category_pet_gray;
                break;
            case "2415A90C-5D7B-4CC7-BA8C-C0949F9FF5D8":
                icon = R.mipmap.ic_category_bag_gray;
                break;
            case "2837816E-2FEA-4455-845C-6F40C6D70D1E":
                icon = R.mipmap.ic_category_jewelry_gray;
                break;
            case "2C7D4A0B-1AB2-41EC-8F9E-13DC31B1C902":
                icon = R.mipmap.ic_category_beauty_gray;
                break;
            case "1126E280-CB7D-418A-90AB-7118E2D97CCC":
                icon = R.mipmap.ic_category_computer_gray;
                break;
            case "D9E66BF8-4E81-4CAB-A425-AEDEC5FBFBF2":
                icon = R.mipmap.ic_category_consumer_gray;
                break;
            case "2FE8A083-5E7B-4179-896D-561EA116F730":
                icon = R.mipmap.ic_category_women_close_gray;
                break;
            case "52FC6CA5-669B-4D0B-B1AC-415675931399":
                icon = R.mipmap.ic_category_home_furniture_gray;
                break;
            case "A2F799BE-FB59-428E-A953-296AA2673FCF":
                icon = R.mipmap.ic_category_moto_gray;
                break;
            default:
        }
        return icon;
    }
}
