/*
 * Lists wishlist folders in a dialog and lets the user pick one folder by tapping its name. Each
 * row shows the folder name in a bracketed label. The label is greyed out when the wrapper is
 * disabled and highlighted when the folder bean is selected. A tap flips that folder, clears
 * another selected one, redraws every row and then reports the wrapper to the listener.
 * getSelectedItem later reads back the first enabled, selected folder.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.CopyWishlistFavoriteBean;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.List;

public class WishlistFavFolderDialogAdapter extends BaseQuickAdapter<CopyWishlistFavoriteBean, BaseViewHolder> {

    private OnItemClickListener listener;

    public WishlistFavFolderDialogAdapter(List<CopyWishlistFavoriteBean> data) {
        super(R.layout.recycler_item_dialog_wishlist_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyWishlistFavoriteBean item) {
        // A null wrapper or folder bean gets no text, state or click handler.
        if (item != null && item.getFavBean() != null) {
            WishlistFavoriteBean wishlistFavoriteBean = item.getFavBean();

            TextView mTvFavName = helper.getView(R.id.tv_fav_name);
            mTvFavName.setText(mContext.getString(R.string.label_wishlist_tab_brackets_dialog, wishlistFavoriteBean.getWishName()));
            mTvFavName.setEnabled(item.isEnable());
            mTvFavName.setSelected(wishlistFavoriteBean.isbSelected());
            mTvFavName.setOnClickListener(v -> {
                wishlistFavoriteBean.setbSelected(!wishlistFavoriteBean.isbSelected());
                // Only the first other selected folder is cleared. The list therefore keeps at
                // most one selection, as long as it held at most one before the tap.
                for (CopyWishlistFavoriteBean bean : getData()) {
                    if (wishlistFavoriteBean != bean.getFavBean() && bean.getFavBean().isbSelected()) {
                        bean.getFavBean().setbSelected(false);
                        break;
                    }
                }
                // Every row is rebound, because the folder that was cleared may sit on a different
                // row.
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Disabled folders are skipped even when selected; returns null when no enabled folder is
     * selected.
     */
    public WishlistFavoriteBean getSelectedItem() {
        for (CopyWishlistFavoriteBean bean : getData()) {
            if (bean.isEnable() && bean.getFavBean().isbSelected()) {
                return bean.getFavBean();
            }
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(CopyWishlistFavoriteBean wishlistFavoriteBean);
    }

}
