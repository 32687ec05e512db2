/*
 * Shows the unconnected products for a parameter string passed in the launching intent, and sends
 * a tapped product to a connect screen through ARouter. The string is read once in
 * initEventAndData and kept in extra, so reload can request the same list again. The presenter
 * answers through showProductList or showEmpty, which switch between the list and the shared empty
 * layout.
 */
package com.cj.order.ui.activity.imported;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.ui.adapter.improted.OrderImportUnConnectAdapt;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUnConnectContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportUnConnectPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * OrderImportUnConnectActivity 批量连接-未连接产品页面
 */
public class OrderImportUnConnectActivity extends BaseWithErrorViewActivity<OrderImportUnConnectPresenter> implements OrderImportUnConnectContract.View {

    private OrderImportUnConnectAdapt mAdapter;
    private String extra;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());//透明状态栏
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));//底部bottomLayout留到导航栏
        return R.layout.activity_order_import_unconnect;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.order_title_unconnected_products));

        findViewById(R.id.backView).setOnClickListener(view -> onBackPressed());
        // The string is required: when it is missing or empty the activity finishes. The code
        // below still runs, because finish() does not return early.
        extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(extra)) {
            finish();
        } else {
            mPresenter.getUnConnectList(extra);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderImportUnConnectAdapt(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        // Taps are routed through onNoDoubleClick, which looks up the bean at the tapped position
        // in the adapter's current data.
        mAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                GetUnConnectProductResponse.DataBean bean = mAdapter.getData().get(position);
                goConnect(bean);
            }
        });
    }

    /**
     * 连接
     */
    private void goConnect(GetUnConnectProductResponse.DataBean bean) {
        // Navigates by route path, with the product bean stored as a Serializable under
        // START_ACTIVITY_INTENT_BUNDLE for the target screen to read.
        ARouter.getInstance()
                .build("/app/main/connect/CJProductActivity")
                .withSerializable(START_ACTIVITY_INTENT_BUNDLE, bean)
                .navigation();
    }

    @Override
    public void reload() {
        // Repeats the first request with the saved extra, so a retry fetches the same product
        // list.
        mPresenter.getUnConnectList(extra);
    }

    /**
     * 设置标题
     */
    @Override
    protected void setNormalTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stores params under START_ACTIVITY_INTENT, the key initEventAndData reads back; an empty
     * params string makes the new screen close at once.
     */
    public static void startInstanceActivity(Context context, String params) {
        Intent intent = new Intent(context, OrderImportUnConnectActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, params);
        context.startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // Reuses the empty layout from the common module, setting its label and image here rather
        // than in the layout file.
        View layout = findViewById(moudle.cj.common.R.id.appendEmptyView);
        ImageView img = findViewById(moudle.cj.common.R.id.emptyImageView);
        TextView text = findViewById(moudle.cj.common.R.id.emptyLabelView);
        layout.setVisibility(View.VISIBLE);
        text.setText(moudle.cj.common.R.string.label_no_products);
        img.setImageResource(R.mipmap.bg_no_products_found);
    }

    @Override
    public void showProductList(List<GetUnConnectProductResponse.DataBean> list) {
        mAdapter.setNewData(list);
        // Hiding the empty layout here clears an empty state shown by an earlier showEmpty once a
        // reload returns products.
        findViewById(moudle.cj.common.R.id.appendEmptyView).setVisibility(View.GONE);
    }
}
