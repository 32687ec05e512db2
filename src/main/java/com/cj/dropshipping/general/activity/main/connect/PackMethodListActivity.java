/*
 * Lists packaging methods in a paged refresh list and lets the user pick them for one variant, up
 * to maxSelect, on top of the packs already bound that arrive in the intent. Each row's
 * selectStatus drives the list: 1 is selected and 0 is free. A free row is set to 2 once the
 * running total reaches the limit, and is reset to 0 when the total drops back below it. The
 * refresh and load-more callbacks mark rows that match bound packs, and the row click handler
 * keeps the count and the button label current. The confirm button asks for a matching type, then
 * sends the bind request through the presenter, and on success the page posts events and closes.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.PackMethodListAdapter;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.ConnectionBindRequest;
import com.cj.dropshipping.dataCore.bean.events.ProductConnectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.PackMethodListBean;
import com.cj.dropshipping.general.dialog.ConnectMatchingTypeDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.PackMethodListContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.PackMethodListAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 连接包装方式列表
 */
public class PackMethodListActivity extends BaseRefreshActivity<PackMethodListAppPresenter> implements PackMethodListContract.View {

    //已经选中了的包装方式
    private ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> variant;
    //最大可选择的数量
    private int maxSelect;
    //进入页面时是否没有已绑定的包装方式
    private boolean variantWasEmpty;

    //包装方式列表适配器
    private PackMethodListAdapter packMethodListAdapter;
    //匹配方式弹窗
    private ConnectMatchingTypeDialog connectMatchingTypeDialog;

    /**
     * Passed unchanged, together with vid and shopId, into the bind request.
     */
    private String pid;
    //变体id
    private String vid;
    //平台店铺id
    private String shopId;

    /**
     * Confirm button. Its text shows the current total against maxSelect, and its background turns
     * from light to gradient orange once that total is above zero.
     */
    private TextView addPackageView;

    @Override
    protected int getLayoutId() {
        // Same navigation bar bottom padding as the other connect pages, applied before the layout
        // id is returned.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_package_method_list;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.title_add_packaging));
        variant = getIntent().getParcelableArrayListExtra(START_ACTIVITY_INTENT);
        // Falls back to a limit of 6 when the caller sets no maxSelect extra.
        maxSelect = getIntent().getIntExtra("maxSelect", 6);

        pid = getIntent().getStringExtra("pid");
        vid = getIntent().getStringExtra("vid");
        shopId = getIntent().getStringExtra("shopId");

        // Only a missing list closes the page; an empty list is valid and means nothing is bound
        // yet.
        if (variant == null) {
            finish();
            return;
        }
        // Taken before the click handler can remove deselected entries from variant, so it still
        // reflects the state on entry when the bind succeeds.
        variantWasEmpty = variant.isEmpty();

        autoRefresh();

        addPackageView = findViewById(R.id.addPackageView);
        addPackageView.setText(String.format(getString(R.string.label_confirm_page), String.valueOf(variant.size()), String.valueOf(maxSelect)));
        // With nothing bound yet, the button starts in the light style.
        if (variant.size() == 0) {
            addPackageView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
        }

        packMethodListAdapter.setOnClickListener(position -> {
            if (packMethodListAdapter == null || position < 0) {
                return;
            }
            List<PackMethodListBean.ResultBean.ListBean> data = packMethodListAdapter.getData();
            if (CommonUtils.listIsEmpty(data)) {
                return;
            }

            // A click toggles only between 0 and 1. A row at 2 keeps its status, though the counts
            // below are still worked out again.
            if (data.get(position).getSelectStatus() == 0) {
                data.get(position).setSelectStatus(1);
            } else if (1 == data.get(position).getSelectStatus()) {
                data.get(position).setSelectStatus(0);
                // Deselecting an already bound pack also drops it from variant, so it is neither
                // counted below nor sent again in the bind request.
                if (!CommonUtils.listIsEmpty(variant)) {
                    for (int i = 0; i < variant.size(); i++) {
                        if (TextUtils.equals(data.get(position).getID(), variant.get(i).getPackVid())) {
                            variant.remove(i);
                        }
                    }
                }
            }

            int selectNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : data) {
                if (item.getSelectStatus() == 1) {
                    selectNumber = selectNumber + 1;
                }
            }

            // Loaded rows whose id is still in variant are counted both in selectNumber and in
            // variant.size(), so repeatNumber removes the double count. Example: variant holds A
            // and B, and the loaded rows A (marked on refresh) and a newly picked C are selected,
            // giving 2 + 2 - 1 = 3.
            int repeatNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : data) {
                for (ConnectCheckedListResponse.ResultBean.CheckedListBean checkBean : variant) {
                    if (TextUtils.equals(item.getID(), checkBean.getPackVid())) {
                        repeatNumber = repeatNumber + 1;
                    }
                }
            }

            addPackageView.setText(String.format(getString(R.string.label_confirm_page), String.valueOf(variant.size() + selectNumber - repeatNumber), String.valueOf(maxSelect)));
            if (variant.size() + selectNumber - repeatNumber > 0) {
                addPackageView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
            } else {
                addPackageView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            }
            // Reaching the limit turns every free row into 2 so it cannot be picked; falling below
            // it frees those rows again.
            if (variant.size() + selectNumber - repeatNumber >= maxSelect) {
                for (PackMethodListBean.ResultBean.ListBean bean : data) {
                    if (bean.getSelectStatus() == 0) {
                        bean.setSelectStatus(2);
                    }
                }
            } else {
                for (PackMethodListBean.ResultBean.ListBean bean : data) {
                    if (bean.getSelectStatus() == 2) {
                        bean.setSelectStatus(0);
                    }
                }
            }
            packMethodListAdapter.notifyDataSetChanged();
        });

        findViewById(R.id.addPackageView).setOnClickListener(view -> addConnection());
    }


    /**
     * 添加包装方式绑定接口
     */
    public void addConnection() {
        // The warning blocks only when rows are loaded, none is selected and nothing was bound
        // before. With an empty list the dialog opens anyway.
        List<PackMethodListBean.ResultBean.ListBean> data = packMethodListAdapter.getData();
        if (!CommonUtils.listIsEmpty(data)) {
            int selectNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : data) {
                if (item.getSelectStatus() == 1) {
                    selectNumber = selectNumber + 1;
                }
            }
            if (selectNumber == 0 && CommonUtils.listIsEmpty(variant)) {
                ToastHelper.warningWithicon(getString(R.string.toast_you_have_not_selected_any_packages));
                return;
            }
        }
        //弹窗选择匹配方式
        if (connectMatchingTypeDialog == null) {
            // The dialog is built once and reused. Its listener is set again on each call, so it
            // works on the current data list.
            connectMatchingTypeDialog = new ConnectMatchingTypeDialog(this).initDialog();
        }
        connectMatchingTypeDialog.setClickListener(connectMatchingType -> {
            //开始绑定包装方式
            ConnectionBindRequest connectionBindRequest = new ConnectionBindRequest();
            List<ConnectionBindRequest.PackListBean> packListBeans = new ArrayList<>();
            List<String> packVids = new ArrayList<>();
            List<String> currentPacks = new ArrayList<>();
            // Selected loaded rows go in first, each id once, then every still-bound pack not
            // already listed, all with the same matching type (1 when the dialog returns true, 0
            // otherwise). Example: variant A, B with selected rows A and C gives A, C, B, so the
            // request names the whole resulting set, not just the additions.
            for (PackMethodListBean.ResultBean.ListBean bean : data) {
                if (bean.getSelectStatus() == 1 && !currentPacks.contains(bean.getID())) {
                    packVids.add(bean.getID());
                    currentPacks.add(bean.getID());
                    ConnectionBindRequest.PackListBean packListBean = new ConnectionBindRequest.PackListBean();
                    packListBean.setMatchingType(connectMatchingType ? 1 : 0);
                    packListBean.setPackVid(bean.getID());
                    packListBeans.add(packListBean);
                }
            }
            if (!CommonUtils.listIsEmpty(variant)) {
                for (ConnectCheckedListResponse.ResultBean.CheckedListBean bean : variant) {
                    if (!packVids.contains(bean.getPackVid()) && !currentPacks.contains(bean.getPackVid())) {
                        currentPacks.add(bean.getPackVid());
                        ConnectionBindRequest.PackListBean packListBean = new ConnectionBindRequest.PackListBean();
                        packListBean.setMatchingType(connectMatchingType ? 1 : 0);
                        packListBean.setPackVid(bean.getPackVid());
                        packListBeans.add(packListBean);
                    }
                }
            }

            connectionBindRequest.setPid(pid);
            connectionBindRequest.setVid(vid);
            connectionBindRequest.setShopId(shopId);
            connectionBindRequest.setPackList(packListBeans);

            mPresenter.connectBindPacket(connectionBindRequest);
        });
        connectMatchingTypeDialog.show();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        packMethodListAdapter = new PackMethodListAdapter(new ArrayList<>());
        return packMethodListAdapter;
    }

    @Override
    public void getReFreshData() {
        mPresenter.getReFreshData("", "", "");
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData("", "", "");
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        // The confirm bar becomes visible once the first page is shown, even when nothing is
        // bound.
        findViewById(R.id.addPackLayout).setVisibility(View.VISIBLE);
        if (CommonUtils.listIsEmpty(variant)) {
            return;
        }
        if (packMethodListAdapter != null) {
            List<PackMethodListBean.ResultBean.ListBean> data = packMethodListAdapter.getData();
            if (CommonUtils.listIsEmpty(data)) {
                return;
            }
            // Rows matching an already bound pack start selected. If those matches or the bound
            // total already reach maxSelect, every other free row is set to 2. For example, with
            // maxSelect 6 and six packs bound, no free row can be picked even if none of the six
            // is on this page.
            int repeatNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : data) {
                for (ConnectCheckedListResponse.ResultBean.CheckedListBean checkBean : variant) {
                    if (TextUtils.equals(item.getID(), checkBean.getPackVid())) {
                        item.setSelectStatus(1);
                        repeatNumber = repeatNumber + 1;
                    }
                }
            }
            if (repeatNumber >= maxSelect || variant.size() >= maxSelect) {
                for (PackMethodListBean.ResultBean.ListBean bean : data) {
                    if (bean.getSelectStatus() == 0) {
                        bean.setSelectStatus(2);
                    }
                }
            }
            packMethodListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadMoreData(List list) {
        super.showLoadMoreData(list);
        // The new page's rows are kept separately so that only they are matched against the bound
        // packs below.
        ArrayList<PackMethodListBean.ResultBean.ListBean> packs = (ArrayList<PackMethodListBean.ResultBean.ListBean>) list;
        if (packMethodListAdapter != null) {
            List<PackMethodListBean.ResultBean.ListBean> data = packMethodListAdapter.getData();
            // This count is taken before any row of the new page is marked, so a bound pack found
            // on that page is counted once, through repeatNumber.
            int selectNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : data) {
                if (item.getSelectStatus() == 1) {
                    selectNumber = selectNumber + 1;
                }
            }
            // If earlier picks already reach the limit, free rows are blocked and the method ends
            // before the new page is matched against the bound packs.
            if (selectNumber >= maxSelect) {
                for (PackMethodListBean.ResultBean.ListBean bean : data) {
                    if (bean.getSelectStatus() == 0) {
                        bean.setSelectStatus(2);
                    }
                }
                return;
            }

            if (CommonUtils.listIsEmpty(variant)) {
                return;
            }

            int repeatNumber = 0;
            for (PackMethodListBean.ResultBean.ListBean item : packs) {
                for (ConnectCheckedListResponse.ResultBean.CheckedListBean checkBean : variant) {
                    if (TextUtils.equals(item.getID(), checkBean.getPackVid())) {
                        item.setSelectStatus(1);
                        repeatNumber = repeatNumber + 1;
                    }
                }
            }
            // Pre-bound packs that are not on any loaded page still count toward the limit.
            int unloadedNumber = variant.size();
            for (ConnectCheckedListResponse.ResultBean.CheckedListBean checkBean : variant) {
                for (PackMethodListBean.ResultBean.ListBean item : data) {
                    if (TextUtils.equals(item.getID(), checkBean.getPackVid())) {
                        unloadedNumber = unloadedNumber - 1;
                        break;
                    }
                }
            }
            // Same limit rule as on refresh, now also counting the selections made on earlier
            // pages and the pre-bound packs not loaded yet.
            if (selectNumber + repeatNumber + unloadedNumber >= maxSelect || variant.size() >= maxSelect) {
                for (PackMethodListBean.ResultBean.ListBean bean : data) {
                    if (bean.getSelectStatus() == 0) {
                        bean.setSelectStatus(2);
                    }
                }
            }
            packMethodListAdapter.notifyDataSetChanged();
        }
    }

    public static void startActivityInstance(Activity activity, ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> checkedArr, int maxSelect, String shopId, String pid, String vid) {
        // The extra keys here must match the ones read in initEventAndData. The bound list goes as
        // a parcelable list.
        activity.startActivity(new Intent(activity, PackMethodListActivity.class).putParcelableArrayListExtra(START_ACTIVITY_INTENT, checkedArr).putExtra("maxSelect", maxSelect)
                .putExtra("shopId", shopId).putExtra("pid", pid).putExtra("vid", vid));
    }

    /**
     * 绑定成功
     */
    @Override
    public void showConnectPacketSucceedView() {
        // Posted sticky so that a page registering later still receives it.
        EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_CONNECT_PACKET_SUCCEED"));

        // The product-connect change event goes out only when the page was opened with no pack
        // bound, using the flag taken on entry.
        if (variantWasEmpty) {
            ProductConnectEvent productConnectEvent = new ProductConnectEvent("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED");
            EventBus.getDefault().post(productConnectEvent);
        }
        finish();
    }
}
