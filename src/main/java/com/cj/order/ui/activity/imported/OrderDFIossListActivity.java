/*
 * Shows a list of IOSS options and returns the one the user taps to the calling screen as JSON. It
 * has two launch modes. With an order code it loads options for an existing order and postage.
 * Without one it builds them for a manual order from a transfer area, product list and channel.
 * The presenter is asked for data on every resume and answers through showIOSS, which may filter
 * the list before handing it to the adapter. The confirm button opens the IOSS settings screen, so
 * returning from it reloads the list.
 */
package com.cj.order.ui.activity.imported;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.ui.adapter.improted.DFIOSSListAdapter;
import com.cj.order.ui.mvp.contract.order.impt.OrderDFIossContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderDFIossPresenter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * desc  : ioss列表
 */
public class OrderDFIossListActivity extends BaseRefreshActivity<OrderDFIossPresenter> implements OrderDFIossContract.View {
    public static final int REQUEST_CODE_ADDRESS_NEW = 0x1187;
    private static final int REQUEST_CODE_SHIPING_METHOD = 0x1188;

    private DFIOSSListAdapter mAdapter;
    TextView emptyLabelView;
    ImageView iv_nodata;
    Button btn_confirm;
    View spaceView;
    private Disposable disposable;
    private String orderCode;
    private String countryCode;
    private String transferAreaId;
    private String channelId;
    private String productList;
    private int needType;
    private double postage;

    @Override
    protected int getLayoutId() {
        // This runs when the layout id is requested. It makes the status bar transparent and pads
        // the content bottom by the navigation bar height, converted with dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_df_ioss_list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume covers the first load. It also picks up entries added in the
        // settings screen opened by the confirm button.
        getReFreshData();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        CommonUtils.fixStatusBarHeight(spaceView = findViewById(R.id.spaceView));

        btn_confirm = findViewById(R.id.btn_confirm);

        iv_nodata = findViewById(moudle.cj.common.R.id.emptyImageView);
        emptyLabelView = findViewById(moudle.cj.common.R.id.emptyLabelView);

        setTitle(getString(moudle.cj.common.R.string.common_label_ioss_option));
        iv_nodata.setImageResource(moudle.cj.common.R.mipmap.common_bg_no_ioss);
        emptyLabelView.setText(getString(moudle.cj.common.R.string.common_label_no_data));
        // Load-more is off because getLoadMoreData does nothing and the whole list arrives in one
        // response.
        getmRefreshLayout().setEnableLoadMore(false);
        View view = findViewById(R.id.backView);
        if (view != null) {
            view.setOnClickListener(v -> onBackPressed());
        }

        orderCode = getIntent().getStringExtra("orderCode");
        countryCode = getIntent().getStringExtra("countryCode");
        this.needType = getIntent().getIntExtra("needType", 0);
        // A non-empty orderCode selects existing-order mode, which reads postage. Otherwise the
        // screen is in manual mode, which needs both transferAreaId and productList or it
        // finishes.
        if (!TextUtils.isEmpty(orderCode)) {
            this.postage = getIntent().getDoubleExtra("postage", 0);
        } else {
            //手动下单
            this.transferAreaId = getIntent().getStringExtra("transferAreaId");
            this.productList = getIntent().getStringExtra("productList");
            this.channelId = getIntent().getStringExtra("channelId");
            if (TextUtils.isEmpty(transferAreaId) || TextUtils.isEmpty(productList)) {
                finish();
            }
        }

        if (disposable == null) {
            // The null check keeps a repeated call from adding a second subscription.
            // throttleFirst passes at most one click per second and drops the rest.
            disposable = RxView.clicks(btn_confirm)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> onAddClick());
        }

        mAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap returns RESULT_OK with the row serialized by Gson under the key "ioss",
                // then closes. Positions outside the current data are ignored.
                if (mAdapter != null && position >= 0 && position < mAdapter.getData().size()) {
                    setResult(RESULT_OK, new Intent().putExtra("ioss", new Gson().toJson(mAdapter.getData().get(position))));
                    finish();
                }
            }
        });

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            // The adapter is created once with an empty list. Later results replace its data
            // through setNewData.
            mAdapter = new DFIOSSListAdapter(new ArrayList<>());
        }
        return mAdapter;
    }

    @Override
    public void getLoadMoreData() {

    }


    @Override
    protected void getReFreshData() {
        // This uses the same mode test as initEventAndData. The order call sends postage, while
        // the manual call sends area, product list and channel.
        if (!TextUtils.isEmpty(orderCode)) {
            mPresenter.getData(countryCode, orderCode, postage);
        } else {
            mPresenter.createManuallyIossList(countryCode, transferAreaId, productList, channelId);
        }
    }

    @Override
    public void reload() {
        super.reload();
        // A reload goes through the same mode-dependent fetch as a normal refresh.
        getReFreshData();
    }

    public void onAddClick() {
        ARouter.getInstance()
                .build("/app/mine/ioss/IOSSSettingMainActivity")
                .navigation();
    }

    public static void startInstance(Activity activity, int requestCode, String orderCode, String countryCode, double postage, int needType) {
        // Starts existing-order mode. The caller receives the chosen IOSS as a result under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, OrderDFIossListActivity.class)
                        .putExtra("orderCode", orderCode)
                        .putExtra("countryCode", countryCode)
                        .putExtra("needType", needType)
                        .putExtra("postage", postage)
                , requestCode);
    }

    public static void startInstanceForCreate(Activity activity, int requestCode, String transferAreaId, String countryCode, String productList, String channelId, int needType) {
        // Starts manual mode. transferAreaId and productList must be non-empty, or the screen
        // closes right away.
        activity.startActivityForResult(new Intent(activity, OrderDFIossListActivity.class)
                        .putExtra("transferAreaId", transferAreaId)
                        .putExtra("countryCode", countryCode)
                        .putExtra("needType", needType)
                        .putExtra("channelId", channelId)
                        .putExtra("productList", productList)
                , requestCode);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here ends the throttled confirm-click subscription.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> iosss) {
        // needType 2 hides entries of iossType 1
        if (needType == 2 && !CommonUtils.listIsEmpty(iosss)) {
            // Entries are removed in place, so the same shortened list goes to the view and the
            // adapter. For example, entries with iossType 1, 2, 1 leave only the one with type 2.
            Iterator<GetOrderIOSSResponse.DataBean.ListBean> iterator = iosss.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIossType() == 1) {
                    iterator.remove();
                }
            }

        }

        // A null or empty list after filtering shows the empty view, with the no-IOSS image set in
        // initEventAndData.
        if (CommonUtils.listIsEmpty(iosss)) {
            showEmptyView();
        } else {
            showRefreshData(iosss);
        }
        // The adapter gets the list in both branches, so an empty result also clears rows left
        // from an earlier load.
        mAdapter.setNewData(iosss);
    }


}
