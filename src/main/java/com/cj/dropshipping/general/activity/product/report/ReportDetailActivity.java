/*
 * Shows one submitted report and, once the report is handled, its reply. The intent carries the
 * report id plus the product image and SKU, which are shown right away. The presenter's
 * queryReportById then delivers the rest to showDetail. Two three-column grids share the
 * ImageAdapter class: the first holds the reporter's proof images, the second the reply's closing
 * pictures. reload is the only data request, and it re-runs the query for the stored id.
 */
package com.cj.dropshipping.general.activity.product.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetReportDetailResponse;
import com.cj.dropshipping.general.mvp.contract.product.report.ReportDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.report.ReportDetailPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class ReportDetailActivity extends BaseWithErrorViewActivity<ReportDetailPresenter> implements ReportDetailContract.View {

    /**
     * The report id, from START_ACTIVITY_INTENT; without it the screen closes.
     */
    private String id_2;

    ImageView iv;
    TextView name;
    TextView skuView;
    TextView timeView;
    TextView userName;
    TextView messageContentView;
    CommonAvatarView rightUserHeadImageView;
    RecyclerView uploadImageRecyclerView;
    CommonAvatarView leftUserHeadImageView;
    TextView rightTopLabelView;
    TextView reasonView;
    RecyclerView imageRecyclerView;
    LinearLayout replyView;
    

    @Override
    public void reload() {
        // The result arrives in showDetail. id_2 must already be set, and the adapters created,
        // before this runs.
        mPresenter.queryReportById(id_2);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_report_details));
        id_2 = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        // The image and SKU come from the caller rather than from the query, so the header shows
        // them before the details load.
        String img = getIntent().getStringExtra("img");
        String sku = getIntent().getStringExtra("sku");

        if (TextUtils.isEmpty(id_2)) {
            finish();
            return;
        }
        iv = findViewById(R.id.iv);
        name = findViewById(R.id.name);
        skuView = findViewById(R.id.skuView);
        timeView = findViewById(R.id.timeView);
        userName = findViewById(R.id.userName);
        messageContentView = findViewById(R.id.messageContentView);
        rightUserHeadImageView = findViewById(R.id.rightUserHeadImageView);
        uploadImageRecyclerView = findViewById(R.id.uploadImageRecyclerView);
        leftUserHeadImageView = findViewById(R.id.leftUserHeadImageView);
        rightTopLabelView = findViewById(R.id.rightTopLabelView);
        reasonView = findViewById(R.id.reasonView);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        replyView = findViewById(R.id.replyView);
        
        // The label string is taken from the order module's resources.
        skuView.setText(getString(com.cj.order.R.string.label_sku3) + sku);
        ImageLoader.loadOssRoundImage(this, img, iv);
        
        // initView must run before reload, because showDetail writes into both adapters it
        // creates.
        initView();
        reload();
    }

    private void initView() {
        uploadImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(new ArrayList<>());
        imageAdapter.bindToRecyclerView(uploadImageRecyclerView);

        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter2 = new ImageAdapter(new ArrayList<>());
        imageAdapter2.bindToRecyclerView(imageRecyclerView);

        // Only the proof-image grid opens a preview; the reply grid has no click handler.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageAdapter ad = ((ImageAdapter) adapter);
                if (ad == null || position >= ad.getData().size())
                    return;
                String url = ad.getItem(position);
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                // The preview is opened with its last flag set to true, unlike the local-file
                // preview on the report form, which passes false.
                ImagePreviewActivity.startImagePreviewActivity(ReportDetailActivity.this, url, "", true);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_report_detail;
    }

    @Override
    public void getDataFinish() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showLoadMoreData(List objs) {

    }

    @Override
    public void showRefreshData(List objs) {

    }

    /**
     * Declared here but assigned in initView, which must run first.
     */
    private ImageAdapter imageAdapter, imageAdapter2;

    @Override
    public void showDetail(GetReportDetailResponse.DataBean detail) {

        name.setText(detail.getProductNameEn());
        // Both report and closing times are formatted by the same DateUtils method.
        timeView.setText(DateUtils.getDateToStringEnMonthHHmmSS(detail.getReportTime()));
        userName.setText(detail.getClientLoginName());

        rightUserHeadImageView.update(detail.getClientAvatar(), detail.getClientLoginName(), R.mipmap.ic_default_head_image);
        messageContentView.setText(detail.getReportDescribe());

        // The grid is only replaced when the list has items; an empty or null list leaves it as it
        // was.
        if (!CommonUtils.listIsEmpty(detail.getProveInformation())) {
            imageAdapter.setNewData(detail.getProveInformation());
        }

        // State 0 hides the reply section. Any other state shows it with the closing time, closing
        // text and pictures.
        if (detail.getState() == 0) {
            replyView.setVisibility(View.GONE);
        } else {
            replyView.setVisibility(View.VISIBLE);

            // The reply avatar is the app launcher icon rather than a user picture.
            leftUserHeadImageView.update(R.mipmap.ic_launcher);
            rightTopLabelView.setText(DateUtils.getDateToStringEnMonthHHmmSS(detail.getClosuleTime()));
            reasonView.setText(detail.getClosuleInformation());

            // Same rule as the proof images: an empty or null list leaves the reply grid
            // unchanged.
            if (!CommonUtils.listIsEmpty(detail.getClosulePicture())) {
                imageAdapter2.setNewData(detail.getClosulePicture());
            }

        }
        
    }

    /**
     * Loads each string item as a rounded image through ImageLoader. It is a static nested class,
     * so it holds no reference to the activity.
     */
    private static class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(List<String> data) {
            super(R.layout.recycler_item_report_detail_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.imageView);
            ImageLoader.loadOssRoundImage(mContext, item, imageView);

        }
    }

    public static void startInstanceActivity(Context context,String id,String img,String sku){
        // An empty id makes this a no-op, matching the check in initEventAndData.
        if(TextUtils.isEmpty(id)){
            return;
        }
        context.startActivity(new Intent(context, ReportDetailActivity.class).putExtra("img", img).putExtra("sku", sku).
                putExtra(START_ACTIVITY_INTENT, id));
    }
}
