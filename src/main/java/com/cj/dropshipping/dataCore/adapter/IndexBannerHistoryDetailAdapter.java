/*
 * Binds each banner to a card image that Glide loads as a bitmap with rounded corners, with a
 * referer header on the request. A banner with no app image leaves the card blank.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;

import java.util.List;

import moudle.cj.common.custom.transform.GlideRoundTransform;

/**
 * One 144dp banner card of the "recommendations" screen.
 */
public class IndexBannerHistoryDetailAdapter extends BaseQuickAdapter<IndexBannerBean, BaseViewHolder> {

    public IndexBannerHistoryDetailAdapter(List<IndexBannerBean> data) {
        super(R.layout.recycler_item_index_banner_history_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBannerBean item) {
        ImageView iv = helper.getView(R.id.iv);
        if (TextUtils.isEmpty(item.getAppImg())) {
            // Cancels any load still pending on this recycled view, so an earlier banner's image
            // cannot land in it later, and then blanks it.
            Glide.with(mContext).clear(iv);
            iv.setImageDrawable(null);
            return;
        }
        // LazyHeaders attach the referer header to this one image request only.
        GlideUrl glideUrl = new GlideUrl(item.getAppImg(), new LazyHeaders.Builder()
                .addHeader("referer", "https://shop-app.example/")
                .build());
        Glide.with(mContext)
                .asBitmap()
                .load(glideUrl)
                .transform(new GlideRoundTransform(4))
                .into(iv);
    }
}
