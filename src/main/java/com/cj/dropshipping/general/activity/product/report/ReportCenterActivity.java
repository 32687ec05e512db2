/*
 * Menu for reporting one product. It reads the product id from the intent and offers four choices.
 * The first opens the user's report list. The other three open ProductReportActivity with report
 * type 1 (infringed), 2 (unmatched) or 3 (prohibited), matching the titles that activity sets. The
 * list callbacks the contract requires are all empty, and nothing is loaded here.
 */
package com.cj.dropshipping.general.activity.product.report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.report.ReportCenterContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.report.ReportCenterPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class ReportCenterActivity extends BaseActivity<ReportCenterPresenter> implements ReportCenterContract.View {

    private String productId;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_report_center;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_report_center));

        // This can be null if the screen was opened another way;
        // ProductReportActivity.startInstanceActivity then ignores the tap.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

        // Each option uses a no-double-click listener, so one press opens one screen.
        findViewById(R.id.myReportView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MyReportActivity.startInstanceActivity(ReportCenterActivity.this);
            }
        });
        findViewById(R.id.infringedView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ProductReportActivity.startInstanceActivity(ReportCenterActivity.this, productId, 1);
            }
        });
        findViewById(R.id.unmatchedView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ProductReportActivity.startInstanceActivity(ReportCenterActivity.this, productId, 2);
            }
        });
        findViewById(R.id.prohibitedView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ProductReportActivity.startInstanceActivity(ReportCenterActivity.this, productId, 3);
            }
        });
    }

    public static void startInstanceActivity(Context context,String productId){
        // An empty id makes this a no-op, so the menu is only shown with a product to report.
        if(TextUtils.isEmpty(productId)){
            return;
        }
        context.startActivity(new Intent(context, ReportCenterActivity.class).putExtra(START_ACTIVITY_INTENT, productId));
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void getDataFinish() {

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
    
}
