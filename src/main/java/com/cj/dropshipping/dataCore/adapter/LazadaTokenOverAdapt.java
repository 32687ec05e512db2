/*
 * Lists shops whose authorization is expiring or has expired. Each row shows a formatted shop name
 * and an hours-left message, and taps on goAuthView go to the item-child click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;

import java.util.List;

public class LazadaTokenOverAdapt extends BaseQuickAdapter<LazadaTokenRemindResponse.ShopRemindBean, BaseViewHolder> {
    public LazadaTokenOverAdapt(List<LazadaTokenRemindResponse.ShopRemindBean> data) {
        super(R.layout.recycler_item_lazada_token_over, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LazadaTokenRemindResponse.ShopRemindBean item) {
        helper.setText(R.id.shopNameView, String.format(mContext.getString(R.string.label_shop_lazada), item.getShopName()));
         // expireTime is compared as text. "0" shows the expired label and "1" the singular-hour
         // string; any other value, such as "5", uses the plural string with "5" formatted in.
         if (TextUtils.equals("0", item.getExpireTime())) {
            helper.setText(R.id.timeView,mContext.getString(R.string.label_was_expired));
        } else {
            helper.setText(R.id.timeView, String.format(TextUtils.equals("1", item.getExpireTime()) ?
                    mContext.getString(R.string.label_will_expire_in_hour) : mContext.getString(R.string.label_will_expire_in_hours), item.getExpireTime()));
        }
        helper.addOnClickListener(R.id.goAuthView);
    }
}
