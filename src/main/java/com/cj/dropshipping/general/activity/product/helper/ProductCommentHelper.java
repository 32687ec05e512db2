/*
 * Fills a product page's comment summary block from one result: a count label, an average star
 * rating and one featured comment. The featured comment is the locally stored one when present,
 * otherwise the first of the returned list. The "check all" view calls startAllCommentActivity,
 * which each subclass supplies. The constructor only keeps the context, and init does nothing.
 * updateViews can be called again with a new result and simply overwrites the views.
 */
package com.cj.dropshipping.general.activity.product.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentPojo;

import moudle.cj.common.utils.DateUtils;

@Deprecated
public abstract class ProductCommentHelper {
    TextView commentCountView;

    TextView commentLabelCountView;

    RatingBar commentRatingBarView;

    LinearLayout userCommentLayout;

    LinearLayout emptyCommentLayout;

    TextView userCommentNameView;

    CommonAvatarView commentUserImageView;

    TextView userCommentContentView; //用户点评内容

    TextView userCommentDateView;

    RatingBar userRatingBarView;

    TextView checkAllCommentView;

    private Context context;

    public ProductCommentHelper(View rootView, Context context) {
        this.context = context;
    }

    public void init() {

    }

    public void updateViews(ProductCommentPojo.ResultBean mResultBean) {
        if (mResultBean == null) {
            return;
        }
        // Only counts above 1 take the plural label: 0 gives "Comment(0)", 1 gives "Comment(1)", 5
        // gives "Comments(5)".
        if (mResultBean.getCount() > 1) {
            commentCountView.setText(String.format("Comments(%d)", mResultBean.getCount()));
            commentLabelCountView.setText(String.format("Comments(%d)", mResultBean.getCount()));
        } else {
            commentCountView.setText(String.format("Comment(%d)", mResultBean.getCount()));
            commentLabelCountView.setText(String.format("Comment(%d)", mResultBean.getCount()));
        }

        if (CommonUtils.canParseDouble(mResultBean.getScoreCount())) {
            // The score total divided by the comment count gives the average, which floor(x + 0.5)
            // rounds half up: "13" over 3 is 4.33 and shows 4, while "14" over 3 is 4.67 and shows
            // 5.
            float commentCount = Float.parseFloat(mResultBean.getScoreCount()) / mResultBean.getCount();
            commentRatingBarView.setRating((int) Math.floor(commentCount + 0.5f));

        }
        //本地有限显示本地的数据
        userCommentLayout.setVisibility(View.GONE);
        // The empty layout depends only on the count here and is hidden again below if a featured
        // comment is found.
        if (mResultBean.getCount() == 0) {
            emptyCommentLayout.setVisibility(View.VISIBLE);
        } else {
            emptyCommentLayout.setVisibility(View.GONE);
        }
        ProductCommentPojo.ResultBean.ListBean locComment = null;
        // A locally stored comment wins over the server list.
        if (mResultBean.getDbLocproductComment() != null) {
            locComment = mResultBean.getDbLocproductComment();
        } else if (mResultBean.getList() != null && mResultBean.getList().size() > 0) {
            locComment = mResultBean.getList().get(0);
        }
        if (locComment != null) {
            userCommentLayout.setVisibility(View.VISIBLE);
            emptyCommentLayout.setVisibility(View.GONE);

            userCommentNameView.setText(locComment.getFullName());

            // The avatar uses the first name as its label and falls back to the account name when
            // the first name is empty.
            commentUserImageView.update(locComment.getDspAccountImg(),
                    TextUtils.isEmpty(locComment.getFirstName()) ? locComment.getDspAccountName() : locComment.getFirstName(), R.mipmap.ic_default_head_image);

            // An empty content leaves the view with whatever text an earlier update gave it, and
            // the same holds for the date below when the timestamp is not positive.
            if (!TextUtils.isEmpty(locComment.getContent())) {
                userCommentContentView.setText(locComment.getContent());
                userCommentContentView.setMaxLines(2);
                userCommentContentView.setEllipsize(TextUtils.TruncateAt.END);
            }

            if (locComment.getCreateDate() > 0) {
                userCommentDateView.setText(DateUtils.getDateToStringDetail(locComment.getCreateDate()));
            }
            if (CommonUtils.canParseDouble(locComment.getScore())) {
                // The score is truncated, not rounded, so "4.9" shows 4 stars.
                int commentCount = (int) Float.parseFloat(locComment.getScore());
                userRatingBarView.setRating(commentCount);
            }
        }
        // The listener is set again on each update, and the subclass decides where the click
        // leads.
        checkAllCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAllCommentActivity();
            }
        });
    }

    public abstract void startAllCommentActivity();
}
