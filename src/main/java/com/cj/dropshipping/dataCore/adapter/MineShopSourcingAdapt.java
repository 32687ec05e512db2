/*
 * Binds a store's products to checkable rows with title, price, image, and a check box drawn from
 * the bean's checked flag. A row tap flips that flag and rebinds the row; the search icon hands
 * the row's position and image view to the subclass's onSearchImage. Checked state lives in the
 * data beans, so the screen reads the choice from getData().
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * A store's products to pick for sourcing: tapping a row checks or unchecks it, the search icon
 * looks for the product's image in the catalogue (onSearchImage).
 */
public abstract class MineShopSourcingAdapt extends BaseQuickAdapter<MineShopSoucingBean.ResultBean.ShopProductBean, BaseViewHolder> {

    public MineShopSourcingAdapt(List<MineShopSoucingBean.ResultBean.ShopProductBean> data) {
        super(R.layout.recycler_item_mine_shop_sourcing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineShopSoucingBean.ResultBean.ShopProductBean item) {
        // An empty price shows nothing; otherwise a dollar sign is put before it, so 12.5 becomes
        // $12.5.
        helper.setText(R.id.productNameView, item.getTitle())
                .setText(R.id.productPriceView, TextUtils.isEmpty(item.getPrices()) ? "" : "$" + item.getPrices())
                .setImageResource(R.id.checkView, item.isbChecked() ? R.mipmap.ic_check_box_orange_normal : R.mipmap.ic_check_box_gray_normal);
        ImageView imageView = helper.getView(R.id.goodsImageView);
        ImageLoader.loadOssRoundImage(mContext, item.getImage(), imageView);

        // Listeners are set again on each bind and replace the earlier ones on this holder.
        helper.itemView.setOnClickListener(v -> {
            // Read at tap time because the row may have moved since binding; a holder no longer in
            // the list gives -1, which the check below turns away.
            int position = helper.getAdapterPosition();
            if (position < 0 || position >= getData().size()) {
                return;
            }
            getData().get(position).setbChecked(!getData().get(position).isbChecked());
            // Only this row is rebound, which redraws its check box.
            notifyItemChanged(position);
        });
        helper.getView(R.id.searchImageView).setOnClickListener(v -> onSearchImage(helper.getAdapterPosition(), imageView));
    }

    /**
     * position is read at click time; imageView shows the product's image.
     */
    public abstract void onSearchImage(int position, ImageView imageView);
}
