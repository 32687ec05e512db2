/*
 * Declares the same set of wishlist view and presenter pairs as ProductMyContract, with identical
 * view callbacks. These are distinct nested types, so implementing one contract's view does not
 * satisfy the other's. Only AbsProductWishlistAppPresenter declares requests, and its
 * delWishProductById takes just the pid and the row position, with no batch flag or wishFid. The
 * other three presenters only bind BaseAppPresenter to their view type.
 */
package com.cj.dropshipping.general.mvp.contract.product;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.wishlist.CategoryInfoResponse;
import com.cj.dropshipping.dataCore.bean.request.ProductWishlistRequestNew;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ProductWishlistConstract {
    /**
     * @desc wishlist 收藏夹
     */
    interface ProductWishlistView extends BaseRefreshView {
        /**
         * Receives the favourites as WishlistFavoriteBean items, the same bean type the move
         * callback takes for its target.
         */
        void showFavoriteDataList(List<WishlistFavoriteBean> result);

        void showDelWishProductSucc(int position);

        void showSharedUrlSucc(int position, int type, String shareUrl);

        void showSuccMoveProductToFavFolder(WishlistFavoriteBean wishFid, List<ProductWishlistResponse.ResultBean.ListBean> listBeans);

        void showBatchDelWishProductSucc();
    }

    /**
     * Implementers must provide both delete and data requests; the delete takes only pid and
     * position.
     */
    public abstract class AbsProductWishlistAppPresenter extends BaseAppPresenter<ProductWishlistView> {
        /**
         * 删除收藏产品
         *
         * @param pid      产品id
         * @param position 删除产品的index
         */
        public abstract void delWishProductById(String pid, int position);

        public abstract void getProductWishlistData(ProductWishlistRequestNew request);
    }


    /**
     * 管理收藏夹
     */
    interface ManageFavoritesView extends BaseView {
        /**
         * Both management callbacks take the full favourite list, so a delete result hands the
         * view a whole list, not a single removed item.
         */
        void showAllFavData(List<WishlistFavoriteBean> result);

        void showSuccDelFav(List<WishlistFavoriteBean> result);
    }

    public abstract class AbsManagFavoritesPresenter extends BaseAppPresenter<ManageFavoritesView> {
    }


    /**
     * 添加收藏夹
     */
    interface AddFavoriteView extends BaseView {
        void showSuccSaved();

        void showValidateUpdateUI(boolean isCanSubmit);
    }

    public abstract class AbsAddFavoriteAppPresenter extends BaseAppPresenter<AddFavoriteView> {
    }



    /**
     * 分类列表
     */
    interface IWishlistCategoryView extends BaseView {
        void showCategoryData(List<CategoryInfoResponse.DataBean> dataBeans);
    }

    public abstract class AbsWishlistCategoryPresenter extends BaseAppPresenter<IWishlistCategoryView> {
    }
}
