/*
 * Binds product review rows: reviewer name, text, a dated source label, an optional country flag
 * and code, a star rating, and a three-column grid of uploaded images. Each row owns a nested
 * image adapter that is created the first time the row's view is bound and is then reused, with
 * only its data swapped. Taps on an image are passed to the external UpLoadClickListener with the
 * position and the row's full image list.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.reviews.ProductReviewsPojo;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.adapter.CommonReviewImageAdapter;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class ProductReviewsAdapter extends BaseQuickAdapter<ProductReviewsPojo.ResultBean.ListBean, BaseViewHolder> {
    public ProductReviewsAdapter(List<ProductReviewsPojo.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_product_reviews, data);
    }

    UpLoadClickListener listener;

    public void setListener(UpLoadClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductReviewsPojo.ResultBean.ListBean item) {
        if(item==null){
            return;
        }

        // A fromType of 0 picks the third-party wording; every other value keeps the purchase
        // wording, and the formatted comment date fills %s.
        String dateLabel = "Verified Purchase %s";
        if (item.getFromType()==0){
            dateLabel = "From third-party %s";
        }

        helper.setText(R.id.reviewsUserNameView, item.getUserName())
                .setText(R.id.reviewsContentView, item.getBody())
                .setText(R.id.dateLabelView, String.format(dateLabel, DateUtils.getDateToStringEnMonth(item.getCommentDate(), "MM dd, yyyy HH:mm")));

        // The flag image and its layout are shown only when both the flag URL and the country code
        // are non-empty. The country text is shown whenever the code is non-empty.
        helper.setGone(R.id.userNationFlagView, !CommonUtils.strIsEmpty(item.getFlagUrlPhone()) && !CommonUtils.strIsEmpty(item.getCountryCode()))
                .setGone(R.id.userNationFlagLayout, !CommonUtils.strIsEmpty(item.getFlagUrlPhone()) && !CommonUtils.strIsEmpty(item.getCountryCode()))
                .setGone(R.id.reviewsUserCountryView, !CommonUtils.strIsEmpty(item.getCountryCode()));
        // The code is written only when there is no flag URL. With a flag URL and code "US", the
        // flag is shown and the country text is blank; with no flag URL, the text shows "US".
        helper.setText(R.id.reviewsUserCountryView, mContext.getString(R.string.label_country_code_, CommonUtils.strIsEmpty(item.getFlagUrlPhone()) && item.getCountryCode() != null ? item.getCountryCode() : ""));
        if (!CommonUtils.strIsEmpty(item.getFlagUrlPhone()) && !CommonUtils.strIsEmpty(item.getCountryCode())) {
            ImageLoader.loadNoOptions(mContext, item.getFlagUrlPhone(),  helper.getView(R.id.userNationFlagView));
        }

        RatingBar score = helper.getView(R.id.userRatingBarView);
        // An unparseable or missing score falls back to a full five-star rating.
        if (CommonUtils.canParseDouble(item.getScore())) {
            score.setRating(Float.parseFloat(item.getScore()));
        } else {
            score.setRating(5.0f);
        }

        final RecyclerView imageRecyclerView = helper.getView(R.id.imageRecyclerView);

        // A recycled row already has its layout manager and adapter, so they are only created when
        // missing.
        if (imageRecyclerView.getLayoutManager() == null) {
            imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        }

        // The cast relies on this method being the only place that sets an adapter on this view.
        CommonReviewImageAdapter imageAdapter = imageRecyclerView.getAdapter() != null ? (CommonReviewImageAdapter) imageRecyclerView.getAdapter() : null;

        if (imageAdapter == null) {
            imageAdapter = new CommonReviewImageAdapter(new ArrayList<>());
            imageAdapter.bindToRecyclerView(imageRecyclerView);
        }

        // The click listener is replaced on every bind, so it always refers to the current row's
        // images.
        imageAdapter.setNewData(item.getUploadImageBeans());
        final CommonReviewImageAdapter finalImageAdapter = imageAdapter;


        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the current image list are ignored, which guards against taps
                // that arrive after the data changed.
                if (finalImageAdapter == null ||
                        position >= finalImageAdapter.getData().size() ||
                        position < 0) {

                    return;
                }
                switch (view.getId()) {
                    case R.id.uploadImageView: {
                        if (listener != null) {
                            listener.onView(position, finalImageAdapter.getData());
                        }
                        break;
                    }


                }
            }
        });

    }

    /**
     * Receives the tapped image's index together with the whole list it belongs to.
     */
    public interface UpLoadClickListener {
        void onView(int position, List<UploadImgBean> imgs);
    }
}
