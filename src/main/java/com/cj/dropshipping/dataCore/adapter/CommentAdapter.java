/*
 * Binds one order product per row for writing a review: name, image, a three-column grid of upload
 * images, a star rating and a text field. Each row's RatingBar and EditText write straight back
 * into the bound item, so the item list holds what the user entered. Listeners from an earlier
 * bind are kept in the view tags and detached before new values are set, so a recycled row never
 * writes into the item it showed before. Image taps go to the UpLoadClickListener given to
 * setListener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.adapter.CommonUploadImageAdapter;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public class CommentAdapter extends BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO, BaseViewHolder> {
    /**
     * Set through setListener; receives add-image and view-image requests from every row's image
     * grid.
     */
    UpLoadClickListener listener;

    public void setListener(UpLoadClickListener listener) {
        this.listener = listener;
    }


    public CommentAdapter(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> dataList) {
        super(R.layout.recycler_item_product_order_comment, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item) {
        // A null item returns before any view is touched, so a recycled row keeps what it showed
        // last.
        if (item == null) {
            return;
        }
        baseViewHolder.setText(R.id.name, item.getProductName());
        //商品图片
        ImageLoader.loadOssImage(mContext, item.getBigImage(), baseViewHolder.getView(R.id.iv));
        //UpLoad
        RecyclerView uploadImageRecyclerView = baseViewHolder.getView(R.id.uploadImageRecyclerView);
        CommonUploadImageAdapter adapter;
        // The layout manager and spacing decoration are added only on the first bind of this
        // nested RecyclerView; adding the decoration on every bind would stack more spacing each
        // time the row is recycled.
        if (null == uploadImageRecyclerView.getLayoutManager()) {
            GridLayoutManager itemLayoutManager = new GridLayoutManager(mContext, 3);
            uploadImageRecyclerView.setLayoutManager(itemLayoutManager);
            uploadImageRecyclerView.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                    .setColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setHorizontalSpan(R.dimen.dimen5dp)
                    .setVerticalSpan(R.dimen.dimen3dp)
                    .setShowLastLine(false)
                    .build());

        }

        // Reuses the image adapter already attached to a recycled row and creates and binds one
        // only when none exists, so each row view keeps a single nested adapter.
        if (null != uploadImageRecyclerView.getAdapter()) {
            adapter = (CommonUploadImageAdapter) uploadImageRecyclerView.getAdapter();
        } else {
            adapter = null;
        }
        if (null == adapter) {
            adapter = new CommonUploadImageAdapter(new ArrayList<>());
            adapter.bindToRecyclerView(uploadImageRecyclerView);
        }
        // Replaces the grid contents with this item's upload beans on every bind.
        adapter.setNewData(item.getUploadImageBeans());


        //点击事件
        CommonUploadImageAdapter finalAdapter = adapter;
        // The click listener is replaced on each bind so the callback captures the item now bound,
        // not one from an earlier bind of this row.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions outside the grid's current data, such as a stale position after a
                // removal, are ignored.
                if (null != finalAdapter && position < finalAdapter.getData().size() && position >= 0) {
                    // Delete removes the tapped bean; a tap on the image itself adds an image when
                    // it is the empty slot at position 0 and otherwise opens the viewer.
                    if (view.getId() == R.id.uploadImageDeleteView) {
                        //删除
                        finalAdapter.remove(position);

                        List<UploadImgBean> productList = finalAdapter.getData();
                        // After a delete, a blank bean is put back at index 0 as the add slot only
                        // when getRealUpdateCount is 4 and the grid now holds exactly 4 beans; for
                        // example five beans minus the deleted one leaves four, so a blank bean is
                        // inserted, while any other count adds nothing.
                        if (!CommonUtils.listIsEmpty(productList)) {//删除后补回添加占位
                            if (item.getRealUpdateCount() == 4) {
                                if (productList.size() == 4) {
                                    finalAdapter.addData(0, new UploadImgBean());
                                }
                            }
                        }
                    } else if (view.getId() == R.id.uploadImageView) {
                        //判断是否是空图片 true：首次添加  false：查看
                        if (TextUtils.isEmpty(finalAdapter.getData().get(position).getLocalPath()) && position == 0) {
                            //添加

                            //根据点击item，获取所在列表中的位置
                            listener.onAddImage(getData().indexOf(item));
                        } else {
                            //查看
                            if (listener != null) {
                                // Passes the tapped grid position and the grid's whole bean list;
                                // the add branch above instead reports the outer row index from
                                // getData().indexOf(item), which is the first equal element or -1.
                                listener.onView(position, finalAdapter.getData());
                            }
                        }
                    }
                }
            }

        });
        // The flag is true only for the last row and only when the list has more than one row;
        // with 3 rows only position 2 gets true, and a single row gets false.
        baseViewHolder.setGone(R.id.view_space, (baseViewHolder.getAdapterPosition() == (getItemCount() - 1) && getItemCount() > 1) ? true : false);
        RatingBar ratingBar = baseViewHolder.getView(R.id.commentRatingBarView);
        EditText commentInputView = baseViewHolder.getView(R.id.commentInputView);
        // The tag holds the watcher from this view's previous bind; removing it first keeps the
        // setText below from writing this item's message into the previously bound item.
        if (commentInputView.getTag() != null && commentInputView.getTag() instanceof TextWatcher) {
            commentInputView.removeTextChangedListener((TextWatcher) commentInputView.getTag());
        }
        commentInputView.setText(item.getRattingMessage());
        if (!TextUtils.isEmpty(item.getRattingMessage())) {
            try {
                // Moves the cursor to the end of the restored text; any failure is caught and only
                // printed.
                commentInputView.setSelection(item.getRattingMessage().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the trimmed text is exactly 500 characters long.
                if (commentInputView.getText().toString().trim().length() == 500) {
                    ToastHelper.normal(mContext.getString(R.string.hint_please_enter_500_char_at_most));
                }
                // Stores the trimmed text, so leading and trailing spaces never reach the item
                // even though the field still shows them.
                item.setRattingMessage(commentInputView.getText().toString().trim());
            }
        };
        commentInputView.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find and remove it.
        commentInputView.setTag(watcher);

        // Clearing the old listener before setRating stops that call from reporting this item's
        // rating into the previously bound item.
        if (ratingBar.getTag() != null && ratingBar.getTag() instanceof RatingBar.OnRatingBarChangeListener) {
            ratingBar.setOnRatingBarChangeListener(null);
        }
        ratingBar.setRating(item.getRattingCount());
        RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates the float rating, so 3.5 stars is stored as 3.
                item.setRattingCount((int) rating);
            }
        };
        ratingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
        ratingBar.setTag(ratingBarChangeListener);

    }


    /********************* 点击事件 **************************/
    public interface UpLoadClickListener {
        /**
         * 添加上传图片
         */
        void onAddImage(int position);

        /**
         * 查看上传图片
         */
        void onView(int position, List<UploadImgBean> uploadImgBeanList);
    }

}
