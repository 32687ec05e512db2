/*
 * Shows the comments already saved for one order in read-only form. The order id comes from the
 * intent and is sent to the presenter's getOrderComment. The results arrive in showComments, which
 * fills the list and sets the two disabled header rating bars from the first comment. The screen
 * registers with EventBus for sticky VideoReloadEvent messages and redraws the row whose upload
 * list holds the finished video. It shares the add screen's presenter and view contract, so the
 * upload and post callbacks have empty bodies.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CommentReviewAdapter;
import com.cj.dropshipping.dataCore.bean.request.GetOrderCommentResponse;
import com.cj.dropshipping.general.activity.tool.ImageVideoListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.product.ProductOrderAddCommentContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductOrderAddCommentPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.event.VideoReloadEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.ui.widget.CustomRatingBar;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 评论订单
 */
@Route(path = "/main/order/ProductOrderReviewCommentActivity")
public class ProductOrderReviewCommentActivity extends BaseWithErrorViewActivity<ProductOrderAddCommentPresenter> implements ProductOrderAddCommentContract.View {

    private String orderId;
    private CustomRatingBar commentRatingBarView, commentRatingBar2View;
    private RecyclerView recyclerView;
    private CommentReviewAdapter adapter;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_order_comment_review;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_review));
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Without an order id the screen finishes before any request or registration.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        // This starts the fetch. reload sends the same request again.
        mPresenter.getOrderComment(orderId);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommentReviewAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setListener(new CommentReviewAdapter.UpLoadClickListener() {
            @Override
            public void onView(int position, List<UploadImgBean> data) {
                EventBus.getDefault().postSticky(new ImageVideoViewEvent(data, position));
                ProductOrderReviewCommentActivity.this.startActivity(new Intent(ProductOrderReviewCommentActivity.this, ImageVideoListPreviewActivity.class));
            }

        });

        View headerView = View.inflate(this, R.layout.layout_header_product_order_comment, null);
        commentRatingBarView = headerView.findViewById(R.id.commentRatingBar1View);
        commentRatingBar2View = headerView.findViewById(R.id.commentRatingBar2View);
        adapter.addHeaderView(headerView);
        // Disabled so the stored scores are shown without being edited.
        commentRatingBarView.setEnabled(false);
        commentRatingBar2View.setEnabled(false);
        // Registration comes after the adapter is built and bound. A sticky event already posted
        // is delivered right away and needs the adapter's data.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reload() {
        mPresenter.getOrderComment(orderId);
    }

    @Override
    public void showComments(List<GetOrderCommentResponse.DataDTO> comments) {
        // The list is replaced even when the result is empty. The header ratings keep their
        // previous values in that case.
        adapter.setNewData(comments);
        if (!CommonUtils.listIsEmpty(comments)) {
            GetOrderCommentResponse.DataDTO dataDTO = comments.get(0);
            // Only the first comment's scores are shown. The service score goes to bar 1 and the
            // logistics score to bar 2, the same mapping the add screen uses when sending them.
            commentRatingBarView.setRating(dataDTO.getServiceScore());
            commentRatingBar2View.setRating(dataDTO.getLogisticsScore());
        }
    }

    public static void startInstanceActivity(Context context, String orderId) {
        if (CommonUtils.strIsEmptyOrNullCharacter(orderId)) {
            return;
        }
        Intent intent = new Intent(context, ProductOrderReviewCommentActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData so no more events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 视频加载完成重新加载对应的holder
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void videoReloadEvent(VideoReloadEvent message) {
        if (message == null) {
            return;
        }
        String videoPath = message.getVideoPath();
        // Sticky events may arrive while the screen is closing, so they are ignored then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(message.getVideoPath())) {
            return;
        }

        if (CommonUtils.listIsEmpty(adapter.getData())) {
            return;
        }

        // Rows are scanned in order. The first upload whose video URL equals the event path causes
        // one row to be redrawn, and the search stops there.
        for (int i = 0; i < adapter.getData().size(); i++) {
            GetOrderCommentResponse.DataDTO item = adapter.getData().get(i);
            if (item != null && !CommonUtils.listIsEmpty(item.getUploadImageBeans())) {
                for (UploadImgBean uploadImgBean : item.getUploadImageBeans()) {
                    if (videoPath.equals(uploadImgBean.getVideoUrl())) {
                        //刷新包含该视频的条目（+1 跳过头部）
                        adapter.notifyItemChanged(i + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Empty because this screen never uploads.
     */
    @Override
    public void showOssUrl(int position, List<UploadImgBean> imgs) {

    }

    /**
     * Empty because this screen never posts a comment.
     */
    @Override
    public void showPostSucceedView() {

    }
}
