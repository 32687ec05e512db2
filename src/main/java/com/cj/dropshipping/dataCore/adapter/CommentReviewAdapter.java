/*
 * Shows submitted reviews read-only, one per row: English product name, review body, product
 * image, a disabled rating bar and a four-column grid of review images. The nested image adapter
 * and grid setup are created once per row view and reused on later binds. The only interaction is
 * tapping an image, which is passed with the grid's list to UpLoadClickListener.onView.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.request.GetOrderCommentResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.adapter.CommonReviewImageAdapter;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.ui.widget.CustomRatingBar;
import moudle.cj.common.utils.ImageLoader;

public class CommentReviewAdapter extends BaseQuickAdapter<GetOrderCommentResponse.DataDTO, BaseViewHolder> {
    /**
     * Optional; image taps are dropped while it is null.
     */
    UpLoadClickListener listener;

    public void setListener(UpLoadClickListener listener) {
        this.listener = listener;
    }


    public CommentReviewAdapter(List<GetOrderCommentResponse.DataDTO> dataList) {
        super(R.layout.recycler_item_product_order_comment_review, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetOrderCommentResponse.DataDTO item) {
        if (item == null) {
            return;
        }
        baseViewHolder.setText(R.id.name, item.getProductNameEn());
        baseViewHolder.setText(R.id.commentInputView, item.getBody());
        //商品图片
        ImageLoader.loadOssImage(mContext, item.getProductImage(), baseViewHolder.getView(R.id.iv));
        CustomRatingBar commentRatingBarView = baseViewHolder.getView(R.id.commentRatingBarView);
        commentRatingBarView.setRating(item.getScore());
        // Disabled so the shown score cannot be changed by touch.
        commentRatingBarView.setEnabled(false);
        //UpLoad
        RecyclerView uploadImageRecyclerView = baseViewHolder.getView(R.id.uploadImageRecyclerView);
        CommonReviewImageAdapter adapter;
        // Grid setup runs only on the first bind of this RecyclerView, so recycled rows do not
        // gain another decoration.
        if (null == uploadImageRecyclerView.getLayoutManager()) {
            GridLayoutManager itemLayoutManager = new GridLayoutManager(mContext, 4);
            uploadImageRecyclerView.setLayoutManager(itemLayoutManager);
            uploadImageRecyclerView.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setHorizontalSpan(R.dimen.dimen5dp)
                    .setVerticalSpan(R.dimen.dimen3dp)
                    .setShowLastLine(false)
                    .build());

        }

        // Reuses the adapter already attached to a recycled row; a new one is created and bound
        // only when none is present.
        if (null != uploadImageRecyclerView.getAdapter()) {
            adapter = (CommonReviewImageAdapter) uploadImageRecyclerView.getAdapter();
        } else {
            adapter = null;
        }
        if (null == adapter) {
            adapter = new CommonReviewImageAdapter(new ArrayList<>());
            adapter.bindToRecyclerView(uploadImageRecyclerView);
        }
        adapter.setNewData(item.getUploadImageBeans());


        //点击事件
        CommonReviewImageAdapter finalAdapter = adapter;
        // Replaced on every bind so the callback reads the grid data of the row now shown.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taps at positions outside the current image list are ignored.
                if (null != finalAdapter && position < finalAdapter.getData().size() && position >= 0) {
                    if (view.getId() == R.id.uploadImageView) {
                        if (listener != null) {
                            listener.onView(position, finalAdapter.getData());
                        }

                    }
                }
            }

        });
        // True only for the last row of a list with more than one row; with rows 0 to 2, only row
        // 2 gets true.
        baseViewHolder.setGone(R.id.view_space, (baseViewHolder.getAdapterPosition() == (getItemCount() - 1) && getItemCount() > 1) ? true : false);

    }


    /********************* 点击事件 **************************/
    public interface UpLoadClickListener {

        /**
         * 查看上传图片
         */
        void onView(int position, List<UploadImgBean> uploadImgBeanList);
    }

}
