/*
 * Binds each comment item into a row of recycler_item_product_comment, filling in name, content,
 * date and a star rating. BaseQuickAdapter calls convert once for each row it shows.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentPojo;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

/**
 * One product comment a row: name, stars, text and date.
 */
public class ProductCommentListAdapter extends BaseQuickAdapter<ProductCommentPojo.ResultBean.ListBean, BaseViewHolder> {

    public ProductCommentListAdapter(List<ProductCommentPojo.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_product_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentPojo.ResultBean.ListBean item) {
        // A null content shows as empty text, and a creation time of zero or below leaves the date
        // blank instead of formatting it.
        helper.setText(R.id.userCommentNameView, item.getFullName())
                .setText(R.id.userCommentContentView, item.getContent() == null ? "" : item.getContent())
                .setText(R.id.userCommentDateView, item.getCreateDate() > 0 ? DateUtils.getDateToStringDetail(item.getCreateDate()) : "");
        RatingBar ratingBar = helper.getView(R.id.userRatingBarView);
        // The score is truncated to whole stars, not rounded: "4.7" parses to 4.7f and casts to 4,
        // so four stars show. A score that can't be parsed gives 0.
        ratingBar.setRating(CommonUtils.canParseDouble(item.getScore()) ? (int) Float.parseFloat(item.getScore()) : 0);
    }
}
