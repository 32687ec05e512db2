/*
 * Shows tracking details for a dropshipping order: a header with tracking number, order code,
 * shipping method, warehouse and recipient, and a list of tracking events. startInstanceActivity
 * copies three parts of the order into a new bean and sends it as JSON; initEventAndData parses it
 * back, fills the header, stores track and order, and calls getTrackInfo. The presenter answers
 * through showLogistics or showEmpty, and hideLoading stops the refresh animation. Lists of more
 * than five events are folded to the first five, and the footer toggles between that view and the
 * full list using eventList, subList and isFold. Pull-to-refresh and reload query again with the
 * stored track and order.
 */
package com.cj.order.ui.activity.dropshipping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;
import com.cj.order.dataCore.pojo.OrderLogisticsResponse;
import com.cj.order.ui.adapter.dropshipping.DropshippingTranslateRouteAdapter;
import com.cj.order.ui.mvp.contract.dropshipping.OrderTranslateRouteContract;
import com.cj.order.ui.mvp.presenter.dropshipping.OrderTranslateRoutePresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class OrderTranslateRouteActivity extends BaseWithErrorViewActivity<OrderTranslateRoutePresenter> implements OrderTranslateRouteContract.View {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DropshippingTranslateRouteAdapter mAdapter;
    private View footerView;
    private TextView contentView;
    /**
     * View over the first five entries of eventList, set only when there are more than five
     * events.
     */
    private List<OrderLogisticsResponse.DataBean.EventsBean> subList;
    private List<OrderLogisticsResponse.DataBean.EventsBean> eventList;
    /**
     * True while only subList is shown; reset to true by each new result with more than five
     * events.
     */
    private boolean isFold = true;
    private ImageView arrowImageView;
    private TextView trackNumberView, orderNumberView, tv_shipping_method, name, phone, detail, detail2;
    private TextView tv_warehouse_name;
    private View orderNumberLayout, addressLayout;
    /**
     * Taken from the parsed bean; they stay null when the logistics or detail part is missing, and
     * are then passed as null to getTrackInfo.
     */
    private String track, order;
    private OrderDropshippingDetailResponse.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils
                .getNavigationBarHeight(this)));
        return R.layout.activity_order_translate_route;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.order_label_tracking_info));
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        // Must run before the extra is handled, because the header views filled below are looked
        // up in initView.
        initView();
        String extra = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // 订单id或者订单号为空的时候返回不做操作
        if (TextUtils.isEmpty(extra)) {
            finish();
            return;
        }
        // The extra is the JSON that startInstanceActivity wrote, so only detail, client info and
        // logistics base are present.
        dataBean = new Gson().fromJson(extra, OrderDropshippingDetailResponse.DataBean.class);
        View copyView = findViewById(R.id.copyView);
        if (dataBean != null) {
            if (dataBean.getOrderLogisticsBaseVO() != null) {
                // Without a tracking number the copy button is hidden and a dash placeholder is
                // shown instead.
                if (TextUtils.isEmpty(dataBean.getOrderLogisticsBaseVO().getTrackingNumber())) {
                    copyView.setVisibility(View.GONE);
                    trackNumberView.setText("---    ");
                } else {
                    copyView.setVisibility(View.VISIBLE);
                    trackNumberView.setText(dataBean.getOrderLogisticsBaseVO().getTrackingNumber());
                }
                track = dataBean.getOrderLogisticsBaseVO().getTrackingNumber();
                // The logistics name is mapped to its display name through the stored preferences
                // helper.
                tv_shipping_method.setText(SPHelper.getSpHelper().getShowMethodName(dataBean.getOrderLogisticsBaseVO().getLogisticsName()));
                tv_warehouse_name.setText(dataBean.getOrderLogisticsBaseVO().getAreaEnName());
            }
            if (dataBean.getDetailVO() != null) {
                orderNumberView.setText(dataBean.getDetailVO().getOrderCode());
                order = dataBean.getDetailVO().getOrderCode();
            }
            // The first query passes true and runs whenever the bean parsed, even if order or
            // track is still null.
            mPresenter.getTrackInfo(order, track, true);
            OrderDropshippingDetailResponse.DataBean.OrderClientInfoVOBean temp = dataBean.getOrderClientInfoVO();
            if (temp != null) {
                name.setText(temp.getCustomerName());
                phone.setText(temp.getPhone());
                // Address parts are added in order: street, second street, county, city, province,
                // zip and country, skipping null or whitespace-only ones; for example street "1
                // Main St", city "Austin", country "US" and the rest blank give the list ["1 Main
                // St", "Austin", "US"], joined with commas.
                ArrayList<String> combList = new ArrayList<>();
                if (temp.getShippingAddress() != null && !TextUtils.isEmpty(temp.getShippingAddress().trim())) {
                    combList.add(temp.getShippingAddress());
                }
                if (temp.getShippingAddress2() != null && !TextUtils.isEmpty(temp.getShippingAddress2().trim())) {
                    combList.add(temp.getShippingAddress2().trim());
                }
                if (temp.getCountyTown() != null && !TextUtils.isEmpty(temp.getCountyTown().trim())) {
                    combList.add(temp.getCountyTown().trim());
                }
                if (temp.getCity() != null && !TextUtils.isEmpty(temp.getCity().trim())) {
                    combList.add(temp.getCity());
                }
                if (temp.getProvince() != null && !TextUtils.isEmpty(temp.getProvince().trim())) {
                    combList.add(temp.getProvince());
                }
                if (temp.getZipCode() != null && !TextUtils.isEmpty(temp.getZipCode().trim())) {
                    combList.add(temp.getZipCode());
                }
                if (temp.getCountry() != null && !TextUtils.isEmpty(temp.getCountry().trim())) {
                    combList.add(temp.getCountry());
                }
                detail.setText(CommonUtils.getCombList(combList, ","));
                // Builds the secondary line from email, tax id and consignee id, inserting " | "
                // only between present parts; email blank, tax id "X1" and consignee "C2" give
                // "Tax Id: X1 | Consignee Id: C2", and all blank hides the line.
                StringBuilder builder = new StringBuilder("");
                if (temp.getEmail() != null && !TextUtils.isEmpty(temp.getEmail().trim())) {
                    builder.append("Email: ").append(temp.getEmail().trim());
                }
                if (temp.getTaxid() != null && !TextUtils.isEmpty(temp.getTaxid().trim())) {
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(" | ");
                    }
                    builder.append("Tax Id: ").append(temp.getTaxid().trim());
                }
                if (temp.getConsigneeId() != null && !TextUtils.isEmpty(temp.getConsigneeId().trim())) {
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(" | ");
                    }
                    builder.append("Consignee Id: ").append(temp.getConsigneeId().trim());
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    detail2.setText(builder.toString());
                    detail2.setVisibility(View.VISIBLE);
                } else {
                    detail2.setVisibility(View.GONE);
                }
            } else {
                // Without client info, the tracking number display is reset to dashes only when
                // there is no tracking number.
                if (TextUtils.isEmpty(track)) {
                    copyView.setVisibility(View.GONE);
                    trackNumberView.setText("---    ");
                }
                // Clears the recipient fields so no stale text shows when client info is missing.
                name.setText("");
                phone.setText("");
                detail.setText("");
                detail2.setText("");
                detail2.setVisibility(View.GONE);
            }

        }

        // The copy button and the tracking number text both copy the tracking number, re-checked
        // at click time so nothing is copied when it is empty.
        findViewById(R.id.copyView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dataBean != null && dataBean.getOrderLogisticsBaseVO() != null) {
                    if (!TextUtils.isEmpty(dataBean.getOrderLogisticsBaseVO().getTrackingNumber())) {
                        CommonUtils.copyClipBoardText(dataBean.getOrderLogisticsBaseVO().getTrackingNumber());
                        ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                    }
                }
            }
        });

        trackNumberView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dataBean != null && dataBean.getOrderLogisticsBaseVO() != null) {
                    if (!TextUtils.isEmpty(dataBean.getOrderLogisticsBaseVO().getTrackingNumber())) {
                        CommonUtils.copyClipBoardText(dataBean.getOrderLogisticsBaseVO().getTrackingNumber());
                        ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                    }
                }
            }
        });

        // The second copy button and the order code text both copy the stored order code, doing
        // nothing when it is empty.
        findViewById(R.id.copy2View).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(order)) {
                    CommonUtils.copyClipBoardText(order);
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });

        orderNumberView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(order)) {
                    CommonUtils.copyClipBoardText(order);
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
    }


    /**
     * Finds the header views, builds the fold footer and sets the refresh and link handlers; the
     * list and footer start hidden until showLogistics has events to display.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DropshippingTranslateRouteAdapter(new ArrayList<>());
        View footer = View.inflate(this, R.layout.footer_dropshipping_order_translate_route, null);
        footerView = footer;
        footerView.setVisibility(View.GONE);
        //for更多时候刷新中间加载时的展示
        recyclerView.setVisibility(View.GONE);
        contentView = footer.findViewById(R.id.contentView);
        trackNumberView = findViewById(R.id.trackNumberView);
        tv_warehouse_name = findViewById(R.id.tv_warehouse_name);
        orderNumberView = findViewById(R.id.orderNumberView);
        tv_shipping_method = findViewById(R.id.tv_shipping_method);
        orderNumberLayout = findViewById(R.id.orderNumberLayout);
        addressLayout = findViewById(R.id.addressLayout);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        detail = findViewById(R.id.detail);
        detail2 = findViewById(R.id.detail2);
        LinearLayout ll_footer_content = footer.findViewById(R.id.ll_footer_content);
        arrowImageView = footer.findViewById(R.id.arrowImageView);
        // Flips isFold first, then leaves the list unchanged when there are five or fewer events
        // or no sub-list; with 8 events and isFold true, a tap sets isFold false, shows all 8
        // rows, the hide label and the arrow at 270 degrees.
        ll_footer_content.setOnClickListener(v -> {
            isFold = !isFold;
            if (CommonUtils.listIsEmpty(eventList) || eventList.size() <= 5 || CommonUtils.listIsEmpty(subList)) {
                return;
            }
            if (isFold) {
                mAdapter.setNewData(subList);
                contentView.setText(getString(R.string.order_label_see_more));
                arrowImageView.setRotation(90);
            } else {
                mAdapter.setNewData(eventList);
                contentView.setText(getString(moudle.cj.common.R.string.label_hide));
                arrowImageView.setRotation(270);
            }
        });
        // The footer is added before the adapter is bound, so it sits below the event rows.
        mAdapter.addFooterView(footer);
        mAdapter.bindToRecyclerView(recyclerView);
        //刷新加载
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Pull-to-refresh goes through reload, which queries again and clears the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });

        // Opens a tracking web page for the tracking number with a VIEW intent; if startActivity
        // throws, for example when nothing can handle the intent, the same link is copied and a
        // toast explains it.
        findViewById(moudle.cj.common.R.id.trackView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dataBean != null && dataBean.getOrderLogisticsBaseVO() != null) {
                    if (!TextUtils.isEmpty(dataBean.getOrderLogisticsBaseVO().getTrackingNumber())) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://t.17track.net/en#nums=" + dataBean.getOrderLogisticsBaseVO().getTrackingNumber()));
                        Uri deb_uri = Uri.parse("https://t.17track.net/en#nums=" + dataBean.getOrderLogisticsBaseVO().getTrackingNumber());
                        intent.setData(deb_uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            String uriString = "https://t.17track.net/en#nums=" + dataBean.getOrderLogisticsBaseVO().getTrackingNumber();
                            ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                            CommonUtils.copyClipBoardText(uriString);
                        }
                    }
                }
            }
        });


        // Navigates through ARouter to a fixed route path, with no order data attached.
        findViewById(moudle.cj.common.R.id.buy_now).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation();
            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh animation whenever the presenter finishes loading.
        refreshLayout.finishRefresh();
    }

    @Override
    public void reload() {
        // Queries again with false, then clears the rows at once so old events are not shown while
        // the new result loads.
        mPresenter.getTrackInfo(order, track, false);
        mAdapter.setNewData(new ArrayList<>());
    }


    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    /**
     * Sets the title text only when both the title view and the text are present.
     */
    @Override
    protected void setNormalTitle(String titleName) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && titleName != null) {
            titleView.setText(titleName);
        }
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
     * Copies only detail, client info and logistics base into a fresh bean, so the JSON extra
     * carries just what this page reads; the bean passed in must not be null.
     */
    public static void startInstanceActivity(Context context, OrderDropshippingDetailResponse.DataBean dataBean) {
        OrderDropshippingDetailResponse.DataBean t = new OrderDropshippingDetailResponse.DataBean();
        t.setDetailVO(dataBean.getDetailVO());
        t.setOrderClientInfoVO(dataBean.getOrderClientInfoVO());
        t.setOrderLogisticsBaseVO(dataBean.getOrderLogisticsBaseVO());
        context.startActivity(new Intent(context, OrderTranslateRouteActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(t)));
    }

    /**
     * Clears the rows, hides the footer and list, and shows the common empty view with the
     * no-tracking label and image.
     */
    @Override
    public void showEmpty() {
        mAdapter.setNewData(new ArrayList<>());
        footerView.setVisibility(View.GONE);
        View appendEmptyView = findViewById(moudle.cj.common.R.id.appendEmptyView);
        ImageView emptyImageView = findViewById(moudle.cj.common.R.id.emptyImageView);
        TextView emptyLabelView = findViewById(moudle.cj.common.R.id.emptyLabelView);
        appendEmptyView.setVisibility(View.VISIBLE);
        emptyLabelView.setText(getString(R.string.order_label_no_tracking_information_found));
        emptyImageView.setImageResource(R.mipmap.order_ic_bg_no_translate);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLogistics(List<OrderLogisticsResponse.DataBean.EventsBean> eventsBeans) {
        // Stored before the empty check so that the footer toggle always works on the latest
        // result, even a null or empty one.
        this.eventList = eventsBeans;
        if (CommonUtils.listIsEmpty(eventsBeans)) {
            // An empty result shows the empty state only when there is a tracking number;
            // otherwise the screen is left as it is.
            if (!TextUtils.isEmpty(track)) {
                showEmpty();
            }
        } else {
            // A non-empty result hides the empty view and shows the order, address and list
            // sections.
            findViewById(moudle.cj.common.R.id.appendEmptyView).setVisibility(View.GONE);
            orderNumberLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // More than five events start folded: 12 events show the first 5 with the see-more
            // footer, while exactly 5 show all rows and hide the footer.
            if (eventList.size() > 5) {
                subList = eventList.subList(0, 5);
                isFold = true;
                contentView.setText(getString(R.string.order_label_see_more));
                arrowImageView.setRotation(90);
                mAdapter.setNewData(subList);
                footerView.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setNewData(eventList);
                footerView.setVisibility(View.GONE);
            }
        }
    }

}
