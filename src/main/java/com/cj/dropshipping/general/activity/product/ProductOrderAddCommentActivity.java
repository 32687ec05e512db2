/*
 * Lets the user review every product of one order, attach up to five images or videos per product,
 * and submit the ratings and text. initEventAndData reads the order id and mode flag, builds the
 * list with a header of two rating bars, and asks the presenter for the products. These arrive in
 * showDfData, where each product is seeded with one blank upload entry. An add tap records the row
 * in item and addPosition, and the picker callback sends the chosen files to the presenter's
 * saveImg. showOssUrl appends the uploaded beans to that row. onSubmit builds one request entry
 * per product, and showPostSucceedView moves on to the review screen.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CommentAdapter;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.dropshipping.dataCore.bean.request.SaveOrderCommentRequest;
import com.cj.dropshipping.general.activity.tool.ImageVideoListPreviewActivity;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.product.ProductOrderAddCommentContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductOrderAddCommentPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 评论订单
 */
@Route(path = "/main/order/ProductOrderAddCommentActivity")
public class ProductOrderAddCommentActivity extends BaseWithErrorViewActivity<ProductOrderAddCommentPresenter> implements ProductOrderAddCommentContract.View {

    /**
     * Required intent extra. The screen finishes at once without it, and it is sent as the related
     * order id on submit.
     */
    private String orderId;
    private RatingBar commentRatingBarView, commentRatingBar2View;
    private Switch switchView;
    private RecyclerView recyclerView;
    TextView submitView;
    private CommentAdapter adapter;
    /**
     * Created on the first add tap and reused afterwards. It gets this activity's results and is
     * released in onDestroy.
     */
    private PickMultiPhotoHelper pickOnePhotoHelper;
    private boolean isDfMode;//判读是否是df模式
    private OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item;//当前操作的item
    private final int MAX_IMAGE_SELECT_COUNT = 5;//最大可选数
    private int addPosition;//当前选中的图标位置

    @Override
    protected int getLayoutId() {
        // The layout call also sets up the window: a transparent status bar, pan mode so the
        // keyboard shifts the content instead of resizing it, and bottom padding sized from the
        // navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_order_comment;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_review));
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        isDfMode = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);
        // A missing or empty id ends the screen before any view or request is set up.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        switchView = findViewById(R.id.switchView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        View headerView = View.inflate(this, R.layout.layout_header_product_order_comment_add, null);
        commentRatingBarView = headerView.findViewById(R.id.commentRatingBar1View);
        commentRatingBar2View = headerView.findViewById(R.id.commentRatingBar2View);

        // The adapter's data are the order's products, and the rating header sits above them at
        // adapter position 0.
        adapter = new CommentAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.addHeaderView(headerView);
        submitView = findViewById(R.id.submitView);
        if (submitView != null) {
            submitView.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onSubmit();
                }
            });
        }
        adapter.setListener(new CommentAdapter.UpLoadClickListener() {
            @Override
            public void onView(int position, List<UploadImgBean> data) {
                // Posted sticky so the preview activity can still read the list and start position
                // once it starts and registers.
                EventBus.getDefault().postSticky(new ImageVideoViewEvent(data, position));
                ProductOrderAddCommentActivity.this.startActivity(new Intent(ProductOrderAddCommentActivity.this, ImageVideoListPreviewActivity.class));
            }

            @Override
            public void onAddImage(int position) {
                addPosition = position;
                item = adapter.getItem(position);
                // Once a row already holds the maximum, the tap is ignored and no picker opens.
                if (item != null && item.getRealUpdateCount() >= MAX_IMAGE_SELECT_COUNT) {
                    return;
                }
                if (pickOnePhotoHelper == null) {
                    // The callback is built once, but it reads the item and addPosition fields
                    // when photos are returned. This lets it follow whichever row was tapped last.
                    pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(ProductOrderAddCommentActivity.this, new PickMultiPhotoHelper.OnSelectPhotoListener() {
                        @Override
                        public void onSelectPhotoComplete(List<String> selectPhotos) {
                            // The count is checked again at selection time, since the row may have
                            // filled up while the picker was open.
                            if (item != null && item.getRealUpdateCount() < MAX_IMAGE_SELECT_COUNT) {
                                //只做上传，不需要等待处理图片
                                List<UploadImgBean> uploadImgBeans = new ArrayList<>();
                                for (String path : selectPhotos) {
                                    File file = new File(path);
                                    // Paths whose file no longer exists are dropped. If none
                                    // remain, nothing is sent to the presenter.
                                    if (file.exists()) {
                                        UploadImgBean uploadImgBean = new UploadImgBean();
                                        uploadImgBean.setLocalPath(path);
                                        uploadImgBean.setFileName(file.getName());
                                        uploadImgBeans.add(uploadImgBean);
                                    }
                                }
                                if (!CommonUtils.listIsEmpty(uploadImgBeans)) {
                                    mPresenter.saveImg(addPosition, uploadImgBeans);
                                }
                            }
                        }
                    }, MAX_IMAGE_SELECT_COUNT);
                }
                // The picker limit is the room left in the row. For example, 2 real uploads allow
                // 5 - 2 = 3 more picks.
                pickOnePhotoHelper.setMaxSelectCount(MAX_IMAGE_SELECT_COUNT - (item.getRealUpdateCount()));
                pickOnePhotoHelper.setNeedVideo(true);
                pickOnePhotoHelper.pickOnePhoto();
            }
        });
        reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is launched through the helper, so its results are forwarded there. Before
        // the first add tap there is no helper and nothing to forward.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    /**
     * 提交评论
     */
    private void onSubmit() {
        // With no products there is nothing to review, so no request is sent.
        if (CommonUtils.listIsEmpty(adapter.getData())) {
            return;
        }
        List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data = adapter.getData();
        // getRating returns a float, and the cast truncates it, so 3.5 stars is sent as 3.
        int commentRatingBar1View = (int) this.commentRatingBarView.getRating();
        int commentRatingBar2View = (int) this.commentRatingBar2View.getRating();
        boolean isPublic = switchView.isChecked();
        SaveOrderCommentRequest request = new SaveOrderCommentRequest();
        List<SaveOrderCommentRequest.RequestData> requestDataList = new ArrayList<>();
        request.setRelatedOrderId(orderId);
        // Builds one entry per product. The service and logistics scores and the anonymity flag
        // are shared by every entry, while the score, images, videos and text come from each
        // product's own row.
        for (int i = 0; i < data.size(); i++) {
            SaveOrderCommentRequest.RequestData requestData = new SaveOrderCommentRequest.RequestData();
            requestData.setProductId(data.get(i).getProductId());
            requestData.setLogisticsScore(commentRatingBar2View);
            requestData.setServiceScore(commentRatingBar1View);
            requestData.setScore(data.get(i).getRattingCount());
            requestData.setImages(data.get(i).getImgs());
            requestData.setVideoId(data.get(i).getVideos());
            // A checked switch is sent as "1" and an unchecked one as "0".
            requestData.setIsAnonymity(isPublic ? "1" : "0");
            requestData.setBody(data.get(i).getRattingMessage());
            requestDataList.add(requestData);
        }
        request.setList(requestDataList);
        mPresenter.insertConsultation(request);
    }

    @Override
    public void reload() {
        // Mode 1 is requested in DF mode and 2 otherwise. startInstanceActivity never sets the
        // flag, so launches through it request mode 2.
        mPresenter.getProductInfoByOrder(orderId, isDfMode ? 1 : 2);
    }

    @Override
    public void showDfData(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data) {
        // A null or empty result leaves the current list unchanged.
        if (!CommonUtils.listIsEmpty(data)) {
            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO zfOrderListDTO : data) {
                ArrayList<UploadImgBean> uploadImgArray = new ArrayList<>();
                // Each product starts with one blank entry at index 0. showOssUrl treats it as the
                // placeholder and removes it when the row fills.
                uploadImgArray.add(new UploadImgBean());
                zfOrderListDTO.setUploadImageBeans(uploadImgArray);
            }
            adapter.setNewData(data);
        }
    }

    @Override
    public void showOssUrl(int position, List<UploadImgBean> imgs) {
        //处理上传图片之后的结果
        OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item = adapter.getItem(position);
        // Results for a row that is missing, has no upload list, or is already full are discarded.
        if (item != null && item.getUploadImageBeans() != null && item.getRealUpdateCount() < MAX_IMAGE_SELECT_COUNT) {
            item.getUploadImageBeans().addAll(imgs);
            //已满时移除第一个占位项
            if (item.getRealUpdateCount() >= MAX_IMAGE_SELECT_COUNT && item.getUploadImageBeans().size() > MAX_IMAGE_SELECT_COUNT) {
                item.getUploadImageBeans().remove(0);
            }
            // The offset of one skips the header view, which takes adapter position 0 ahead of the
            // products.
            adapter.notifyItemChanged(position + 1);
            //刷新当前选中的
        }
    }

    public static void startInstanceActivity(Context context, String orderId) {
        // An empty id means no launch. The DF flag is not passed, so the screen opens in mode 2.
        if (CommonUtils.strIsEmptyOrNullCharacter(orderId)) {
            return;
        }
        Intent intent = new Intent(context, ProductOrderAddCommentActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, orderId);
        context.startActivity(intent);
    }

    @Override
    public void showPostSucceedView() {
        // After a successful post, the same order's read-only review opens, listeners get an
        // OrderZFChangedEvent, and this screen closes.
        ProductOrderReviewCommentActivity.startInstanceActivity(this, orderId);
        EventBus.getDefault().post(new OrderZFChangedEvent());
        finish();
    }
}
