/*
 * Shows banner history thumbnails. Each item's app image loads through Glide as a rounded bitmap
 * with a referer header, and a row whose image address is empty is blanked.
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

public class IndexBannerHistoryAdapter extends BaseQuickAdapter<IndexBannerBean, BaseViewHolder> {

    public IndexBannerHistoryAdapter(List<IndexBannerBean> data) {
        super(R.layout.recycler_item_index_banner_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBannerBean item) {
        // When the address is empty, the row's pending Glide request is cleared and its drawable
        // set to null before returning. A recycled row then neither keeps nor later receives
        // another banner's image.
        ImageView iv = helper.getView(R.id.iv);
        if(TextUtils.isEmpty(item.getAppImg())){
            Glide.with(mContext).clear(iv);
            iv.setImageDrawable(null);
            return;
        }
        // The header is carried on the GlideUrl, so it goes out with this image request.
        GlideUrl glideUrl = new GlideUrl(item.getAppImg(), new LazyHeaders.Builder()
                .addHeader("referer","https://shop-app.example/")
                .build());

        // asBitmap decodes a still bitmap, so an animated source shows a single frame.
        Glide.with(mContext)
                .asBitmap()
                .load(glideUrl)
                .transform(new GlideRoundTransform(2))
                .into(iv);

    }
}
