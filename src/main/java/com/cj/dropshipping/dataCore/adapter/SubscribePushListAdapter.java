/*
 * Binds subscription push messages to rows with a date, a content text, a title and the first
 * image of a possibly comma-separated picture list. Numeric creation times are formatted by
 * DateUtils.getTodayYesterdayDate, and any other time text is shown unchanged.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSubscribePushLishBean;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class SubscribePushListAdapter extends BaseQuickAdapter<MineSubscribePushLishBean.ResultBean.ListBean, BaseViewHolder> {
    public SubscribePushListAdapter(List<MineSubscribePushLishBean.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_subscribe_product_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineSubscribePushLishBean.ResultBean.ListBean item) {
        String time = item.getCreateTime();
        // An empty time skips this block, so dateView keeps the text from an earlier bind of the
        // recycled holder.
        if (!TextUtils.isEmpty(time)){
            // Times that pass CommonUtils.canParseInt are parsed as a long and passed to the
            // formatter. Non-numeric strings are shown as they are.
            if(CommonUtils.canParseInt(time)) {
                long timeInt = Long.parseLong(time);
                holder.setText(R.id.dateView, DateUtils.getTodayYesterdayDate(timeInt));//date
            }else{
                holder.setText(R.id.dateView, item.getCreateTime());//date
            }
        }

        holder.setText(R.id.goodsDescribeView, item.getContent())//消息内容
        .setText(R.id.goodsNameView, item.getTitle());

        // picUrl may hold several comma-separated urls; the first one is shown
        String bigImage;
        // Example: "p1.png,p2.png" loads "p1.png". A null or single URL loads unchanged, and ","
        // falls back to "," because its split is empty.
        if (TextUtils.isEmpty(item.getPicUrl()) || !item.getPicUrl().contains(",")) {
            bigImage = item.getPicUrl();
        } else {
            String[] images = item.getPicUrl().split(",");
            bigImage = images.length > 0 ? images[0] : item.getPicUrl();
        }

        ImageLoader.loadOssRoundImage(mContext, bigImage, holder.getView(R.id.goodsImageView));
    }
}
