/*
 * Shows home zones as a name with an image loaded through ImageLoader.loadOssImage.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class ZoneImageAdapter extends BaseQuickAdapter<GetHomeZoneResponse.DataDTO.ListDTO, BaseViewHolder> {
    public ZoneImageAdapter(List<GetHomeZoneResponse.DataDTO.ListDTO> data) {
        super(R.layout.recycler_item_zone_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeZoneResponse.DataDTO.ListDTO item) {
        // A null item or empty image skips loading and clears any image left by a recycled view.
        helper.setText(R.id.zoneNameView, item == null ? "" : item.getZoneName());
        if(item != null && !TextUtils.isEmpty(item.getZoneImage())){
            // The view is cast to ImageView because the same view is cleared with setImageDrawable
            // in the other branch.
            ImageLoader.loadOssImage(mContext,item.getZoneImage(),(ImageView)helper.getView(R.id.image));
        } else {
            ((ImageView)helper.getView(R.id.image)).setImageDrawable(null);
        }
    }
}
