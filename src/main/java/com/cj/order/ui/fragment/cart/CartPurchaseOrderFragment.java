/*
 * Shows a paged list of cart purchase orders and lets the user select them, then either move them
 * to the trash or send them for settlement validation. Presenter callbacks fill the adapter and
 * bottom bar. Each selection change goes through updateBottomMenu, which recomputes counts locally
 * and asks the presenter for statistics on the selected order codes. The reply is stored in
 * dataInfo, and the amount-detail and COGS dialogs read from it. The bottom bar has a recycle mode
 * and a settle mode, taken from the host activity's edit mode at init and again on each resume.
 * Paging runs from a scroll listener guarded by the noMore and isLoadingMore flags, and an
 * EventBus subscription held between attach and detach refreshes the list after a successful cart
 * submit.
 */
package com.cj.order.ui.fragment.cart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.events.CartOrderSubmitEvent;
import com.cj.order.dataCore.pojo.CartPurchaseResponse;
import com.cj.order.dataCore.pojo.GetSyncValidResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.PurchaseOrderStaticResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.request.OrderImportListRequest;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.order.ui.activity.cart.CartOrderConfirmActivity;
import com.cj.order.ui.activity.cart.CartOrderDetailActivity;
import com.cj.order.ui.adapter.cart.CartAdapterPurchaseOrder;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CartOrderFilterDialog;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartPurchaseOrderPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalCogsRemindDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the adapter's item-child click listener, so row taps and
 * presenter results both end in the same bottom-bar update path.
 */
public class CartPurchaseOrderFragment extends BaseRefreshFragment<CartPurchaseOrderPresenter>
        implements OrderCartContract.CartPurchaseView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are looked up in initEventAndData and stay null until it runs, which is why
     * several methods check tv_cogs or the checkbox for null before touching them.
     */
    LinearLayout llay_purchase;

    LinearLayout llay_purchase_recycle;

    LinearLayout llay_purchase_settle;

    CheckBox checkbox_purcharse_all;

    TextView tv_order_count;

    TextView tv_goods_count;

    TextView tv_total_money;

    Button btn_recycle;

    Button btn_settle;

    TextView tv_cogs;

    View ll_cogs;

    /**
     * Holds the last failed validation result so the dialog callbacks created in
     * showValidateFailedSubmit read it when the user taps proceed.
     */
    private ValidateCartOrderSubmitResponse.DataBean dataBean;
    /**
     * Statistics for the current selection. updateBottomMenu sets it to null each time it runs,
     * and showDetailInfoDialog treats null as "not loaded yet": it requests the statistics again
     * instead of opening the dialog.
     */
    private PurchaseOrderStaticResponse.DataDTO dataInfo;

    private CartAdapterPurchaseOrder mAdapter;

    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true, the scroll listener stops
     * asking for pages.
     */
    private boolean noMore;
    /**
     * Set when a page request starts and cleared in getDataFinish or getReFreshData, so the scroll
     * listener starts one load per page even though onScrolled fires many times.
     */
    private boolean isLoadingMore = false;

    /**
     * Mirrors onHiddenChanged so onViewResume does not refresh a fragment that is currently
     * hidden.
     */
    private boolean mHidden;
    /**
     * Set to true on the first onViewResume and not reset anywhere in this class.
     */
    public boolean isCreate;
    /**
     * Last manage status applied by onResume. It starts true, so the first onResume re-applies the
     * mode whenever the host reports false.
     */
    private boolean bShowManage = true;

    /**
     * Null or empty means no custom search, and getSearchContent then builds a default date-range
     * label instead.
     */
    public String searchContent;
    /**
     * One query object shared by refresh and load-more; initEventAndData writes its default start
     * and end times.
     */
    private OrderImportListRequest request = new OrderImportListRequest();

    /**
     * Delegates to the base class refresh.
     */
    public void newRefresh() {
        autoRefresh();
    }

    /**
     * Returns the stored text when present. Otherwise it builds a label from the date three months
     * back to today, matching the default range written into the request.
     */
    public String getSearchContent() {
        if (TextUtils.isEmpty(searchContent)) {
            return "Search: " + DateUtils.getCurrent3MonthEnDate() + " - " + DateUtils.getTodayEnDate();
        } else {
            return searchContent;
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public OrderImportListRequest getRequest() {
        return request;
    }

    /**
     * If this runs before initEventAndData, the default start and end times written there
     * overwrite the times in the passed request.
     */
    public void setRequest(OrderImportListRequest request) {
        this.request = request;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_purchase_order;
    }

    /**
     * Gives the list a 12dp top gap with clipToPadding off, so rows scroll up through the gap
     * instead of being cut at it. The decoration count check keeps repeated calls from stacking a
     * second divider.
     */
    @Override
    protected void initRecyclerView() {
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, DpPxUtils.dip2px(_mActivity,12f), 0, 0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration dividerDecoration = DividerDecoration.newVerticalDivider(_mActivity, R.drawable.list_divider_transparent_h_12dp);
            dividerDecoration.setDrawFirst(false);
            dividerDecoration.setDrawLast(true);
            mRecyclerView.addItemDecoration(dividerDecoration);
        }

        super.initRecyclerView();
    }

    @Override
    protected void initEventAndData() {
        // Super runs first; the view lookups below need getView().
        super.initEventAndData();
        llay_purchase = getView().findViewById(R.id.llay_purchase);
        llay_purchase_recycle = getView().findViewById(R.id.llay_purchase_recycle);
        llay_purchase_settle = getView().findViewById(R.id.llay_purchase_settle);
        checkbox_purcharse_all = getView().findViewById(R.id.checkbox_purcharse_all);
        tv_order_count = getView().findViewById(R.id.tv_order_count);
        tv_goods_count = getView().findViewById(R.id.tv_goods_count);
        tv_total_money = getView().findViewById(R.id.tv_total_money);
        btn_recycle = getView().findViewById(R.id.btn_recycle);
        btn_settle = getView().findViewById(R.id.btn_settle);
        tv_cogs = getView().findViewById(R.id.tv_cogs);
        ll_cogs = getView().findViewById(R.id.ll_cogs);

        // Applies the host's edit mode once the bars exist; a host other than
        // OrderDropshipMainAllActivity always yields settle mode.
        setEditMode(getParentManageStatus());

        checkbox_purcharse_all.setOnClickListener(v -> onCheckBoxClick());
        btn_settle.setOnClickListener(this::onViewClick);
        btn_recycle.setOnClickListener(this::onViewClick);

        // Starts the next page when the last visible position comes within six of the item count
        // while scrolling down. For example, with 20 items, position 14 satisfies 14 >= 20 - 6 and
        // triggers a load; an upward scroll (dy <= 0) never does.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int visibleItemCount = mRecyclerView.getLayoutManager().getItemCount(); //总的数据量
                int lastPosition = layoutManager.findLastVisibleItemPosition();

                if (lastPosition >= visibleItemCount - 6 && dy > 0) {
                    if (!noMore && !isLoadingMore) {
                        // The flag is set here, before the call, so a second onScrolled that
                        // arrives before the request returns cannot start a duplicate load.
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });

        // The default range starts at the date three months back, converted by DateUtils. The end
        // time adds 86,399,000 ms, one second short of a full day, to the value for today's date,
        // so the range ends on today's last second.
        request.setCjStartTime(DateUtils.getDateToCurrentTime(DateUtils.getCurrent3MonthDate()));
        request.setCjEndTime(DateUtils.getDateToCurrentTime(DateUtils.getTodayDate()) + 24 * 3600 * 1000 - 1000L);

        // The no-double-click listener keeps a fast double tap from opening two detail dialogs.
        tv_total_money.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDetailInfoDialog();
            }
        });

        // With nothing selected, this shows a toast. Otherwise the branch depends on isCountCogs:
        // 0 shows an explanation and 1 opens the COGS breakdown. While dataInfo is still null
        // because the statistics are pending, neither branch runs and the tap does nothing.
        ll_cogs.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mAdapter != null && mAdapter.getSelectedOrderCount()[0] != 0) {
                    if (dataInfo != null && dataInfo.getIsCountCogs() == 0) {
                        NormalSingleRemindDialog.getInstance(getActivity())
                                .initDialog("1. The currently selected order does not support COGS calculation.\n2. Only store orders are included in COGS calculations. Manual orders, orders imported from Excel, and orders containing service items are not included in COGS calculations.")
                                .setContentGravity(Gravity.START)
                                .setClickButtonLabel(getString(R.string.label_ok))
                                .setNoWebShow()
                                .show();
                    } else if (dataInfo != null && dataInfo.getIsCountCogs() == 1) {
                        CogsBean cogsBean = new CogsBean();
                        cogsBean.setCogs(dataInfo.getCogs());
                        // The server threshold wins. Otherwise the stored preference is used only
                        // when it is positive, and if neither applies the threshold is left unset
                        // on the bean.
                        if(dataInfo.getCogsThreshold()!=null){
                            cogsBean.setCogsThreshold(dataInfo.getCogsThreshold());
                        }else if(SPHelper.getSpHelper().getShowOrderCogsHold()>0.0){
                            cogsBean.setCogsThreshold(SPHelper.getSpHelper().getShowOrderCogsHold());
                        }
                        cogsBean.setCjProductAmount(dataInfo.getCjProductAmount());
                        cogsBean.setStoreProductAmount(dataInfo.getStoreProductAmount());
                        // Mode 2 is used for the selection summary, while onItemChildClick passes
                        // 1 with a single order's COGS data.
                        NormalCogsRemindDialog.getInstance(getActivity())
                                .initDialog("")
                                .setCogsData(cogsBean,2)
                                .show();
                    }
                } else {
                    ToastHelper.normal("Please select the order for which you want to calculate COGS.");
                }
            }
        });
    }

    /**
     * Needs loaded statistics. If dataInfo is null, it requests them for the selected non-empty
     * order codes and returns without a dialog; the user taps again after showStatisticResult
     * fills dataInfo. With no usable code, the COGS text is reset to the placeholder with status
     * color 3.
     */
    private void showDetailInfoDialog() {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }
        if (dataInfo == null) {
            List<String> orderIdList = new ArrayList<>();
            for (CartPurchaseResponse.DataBean.Content result : mAdapter.getSelectedList()) {
                if (!TextUtils.isEmpty(result.getOrderCode())) {
                    orderIdList.add(result.getOrderCode());
                }
            }
            if (!CommonUtils.listIsEmpty(orderIdList)) {
                mPresenter.statisticOrderInfo(orderIdList);
            } else {
                tv_cogs.setText("---");
                ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, 3);
            }
            return;
        }
        // Builds a bottom sheet that shows the three subtotals, then shows only those tax rows
        // whose amounts are positive.
        new CommonBaseDialog(getActivity(), R.layout.dialog_cart_order_purchage_amount_detail) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.iv_close, v -> dismiss());

                // Each warning icon opens a one-button explanation taken from a string resource.
                holder.getView(R.id.warningICMSView).setOnClickListener(v ->
                        new NormalSingleRemindDialog(getActivity())
                                .initDialog(getString(R.string.label_icms))
                                .setClickButtonLabel(getString(R.string.label_ok))
                                .show()
                );

                holder.getView(R.id.warningDdpView).setOnClickListener(v ->
                        new NormalSingleRemindDialog(getActivity())
                                .initDialog(getString(R.string.label_ddp_handling_fee))
                                .setClickButtonLabel(getString(R.string.label_ok))
                                .show()
                );

                holder.getView(R.id.warningDutyView).setOnClickListener(v ->
                        new NormalSingleRemindDialog(getActivity())
                                .initDialog(getString(R.string.label_duty))
                                .setClickButtonLabel(getString(R.string.label_ok))
                                .show()
                );

                View vatLayout = holder.getView(R.id.vatLayout);
                View handlingLayout = holder.getView(R.id.handlingLayout);
                View icmsLayout = holder.getView(R.id.icmsLayout);
                View dutyLayout = holder.getView(R.id.dutyLayout);
                View ddpLayout = holder.getView(R.id.ddpLayout);
                View dutyUsaLayout = holder.getView(R.id.dutyUsaLayout);
                View ccfLayout = holder.getView(R.id.ccfLayout);

                TextView subtotalProductVie = holder.getView(R.id.tv_subtotal_product);
                TextView subtotalShippingView = holder.getView(R.id.tv_subtotal_shipping);
                TextView subtotalSubOrderView = holder.getView(R.id.tv_subtotal_sub_order);
                // Amounts are formatted to two decimals using the floor-mode formatter, the same
                // formatter used for the bar total.
                subtotalProductVie.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(dataInfo.getTotalProductPrice())));
                subtotalShippingView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(dataInfo.getTotalPostage())));
                subtotalSubOrderView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(dataInfo.getTotalOrderPrice())));

                TextView vatFeeView = holder.getView(R.id.tv_vat_fee);
                TextView iossFeeView = holder.getView(R.id.tv_ioss_fee);
                TextView icmsFeeView = holder.getView(R.id.tv_icms_fee);
                TextView dutyFeeView = holder.getView(R.id.tv_duty_fee);
                TextView ddpFeeView = holder.getView(R.id.tv_ddp_fee);
                TextView dutyUsaFeeView = holder.getView(R.id.tv_duty_fee_usa);
                TextView ccfFeeView = holder.getView(R.id.tv_ccf_fee);

                // Every tax row starts hidden, so a row appears only when some entry below makes
                // it visible.
                handlingLayout.setVisibility(View.GONE);
                vatLayout.setVisibility(View.GONE);
                icmsLayout.setVisibility(View.GONE);
                dutyLayout.setVisibility(View.GONE);
                ddpLayout.setVisibility(View.GONE);
                dutyUsaLayout.setVisibility(View.GONE);
                ccfLayout.setVisibility(View.GONE);

                // Entries are matched by taxesType: 1 (only with iossType 3), 2 and 3 each fill
                // their own rows, and other types are ignored. The views are shared, so when two
                // entries have the same type the texts show the later one's amounts, while a row
                // stays visible once any entry showed it.
                List<PurchaseOrderStaticResponse.DataDTO.OrderTaxesInfoVOSDTO> vosDTOList = dataInfo.getOrderTaxesInfoVOS();
                if(!CommonUtils.listIsEmpty(vosDTOList))
                {
                    for(PurchaseOrderStaticResponse.DataDTO.OrderTaxesInfoVOSDTO bean : vosDTOList){
                        if(bean!=null&&bean.getTaxesType()==1){
                            if(bean.getIossType()==3){
                                if(bean.getIossTaxes()>0.0){
                                    //vat fee
                                    handlingLayout.setVisibility(View.VISIBLE);
                                }
                                if(bean.getIossTaxHandlingFee()>0.0){
                                    //ioss fee
                                    vatLayout.setVisibility(View.VISIBLE);
                                }
                                // These texts are written even for zero amounts; visibility alone
                                // decides whether they are seen.
                                vatFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getIossTaxes())));
                                iossFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getIossTaxHandlingFee())));
                            }
                        }else if(bean!=null&&bean.getTaxesType()==2){
                            if(bean.getIcmsTaxes() > 0.0){
                                //icms fee
                                icmsLayout.setVisibility(View.VISIBLE);
                            }
                            if(bean.getDutyTaxes()>0.0){
                                //duty fee
                                dutyLayout.setVisibility(View.VISIBLE);
                            }
                            if(bean.getIossTaxHandlingFee()>0.0){
                                //ddp handling fee
                                ddpLayout.setVisibility(View.VISIBLE);
                            }
                            // Type 2 also writes all three texts at once, whatever the amounts.
                            icmsFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getIcmsTaxes())));
                            dutyFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getDutyTaxes())));
                            ddpFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getIossTaxHandlingFee())));
                        }else if(bean!=null&&bean.getTaxesType()==3){
                            //USA
                            if(bean.getDutyTaxes()>0.0){
                                //duty
                                dutyUsaLayout.setVisibility(View.VISIBLE);
                                // For type 3, each text is written only inside its positive-amount
                                // check, unlike types 1 and 2.
                                dutyUsaFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getDutyTaxes())));
                            }
                            if(bean.getIossTaxHandlingFee()>0.0){
                                ccfLayout.setVisibility(View.VISIBLE);
                                ccfFeeView.setText(getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(bean.getIossTaxHandlingFee())));
                            }
                        }
                    }
                }

            }
        }.fullWidth()
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Scrolls only when the adapter has rows.
     */
    private void onSlideToTop() {
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0)
            mRecyclerView.scrollToPosition(0);
    }

    /**
     * Refreshes on resume only when the fragment is visible and a user is logged in. The list
     * jumps to the top first so the refreshed first page is in view.
     */
    @Override
    protected void onViewResume() {
        super.onViewResume();
        isCreate = true;
        if (!mHidden && UserDataManager.instance().bUserLogin()) {
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    @Override
    public void onResume() {
        // Runs only when the host's edit mode differs from the last applied one. Both values are
        // booleans, so !bShowManage equals the host's new mode. If loading has not finished,
        // bShowManage keeps its old value and a later resume tries again.
        if (bShowManage != getParentManageStatus() && isFragmentLoadFinish()) {
            setEditMode(!bShowManage);
            bShowManage = getParentManageStatus();
        }
        super.onResume();
    }

    /**
     * Keeps mHidden in sync, and on becoming visible after loading repeats the same scroll-to-top
     * and forced refresh as onViewResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHidden = hidden;
        if (!hidden && isFragmentLoadFinish() && UserDataManager.instance().bUserLogin()) {
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    /**
     * Reads the edit mode only from OrderDropshipMainAllActivity; any other host counts as not
     * managing.
     */
    private boolean getParentManageStatus() {
        if (getActivity() instanceof OrderDropshipMainAllActivity) {
            return ((OrderDropshipMainAllActivity) getActivity()).isEditMode();
        }
        return false;
    }

    /**
     * True shows the recycle bar and hides the settle bar, false does the reverse. Before loading
     * finishes this does nothing, which is why onResume re-checks the mode later.
     */
    public void setEditMode(boolean bManage) {
        if (isFragmentLoadFinish()) {
            llay_purchase_recycle.setVisibility(bManage ? View.VISIBLE : View.GONE);
            llay_purchase_settle.setVisibility(bManage ? View.GONE : View.VISIBLE);
            updateBottomMenu(bManage);
        }
    }

    /**
     * Returns early when the activity is going away or the views are not bound. It first redraws
     * the bar from the adapter's local counts, then asks the presenter for server statistics on
     * the selected non-empty order codes.
     */
    private void updateBottomMenu(boolean bManage) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || tv_cogs == null) {
            return;
        }
        if (bManage) updateRecycleMenu();
        else updateSettleMenu();

        List<String> orderIdList = new ArrayList<>();
        for (CartPurchaseResponse.DataBean.Content result : mAdapter.getSelectedList()) {
            if (!TextUtils.isEmpty(result.getOrderCode())) {
                orderIdList.add(result.getOrderCode());
            }
        }
        if (!CommonUtils.listIsEmpty(orderIdList)) {
            // dataInfo is cleared before the request, so the detail and COGS taps cannot use
            // statistics from an earlier selection while the reply is pending.
            dataInfo = null;
            mPresenter.statisticOrderInfo(orderIdList);
        } else {
            // With no usable code, no request is sent and the COGS label falls back to the
            // placeholder with status color 3.
            tv_cogs.setText("---");
            ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, 3);
            dataInfo = null;
        }
    }

    /**
     * count[0] is the number of selected orders and count[1] the number of products; the singular
     * string is used when a count is exactly 1.
     */
    private void updateRecycleMenu() {
        if (mAdapter == null || tv_order_count == null) return;
        int[] count = mAdapter.getSelectedOrderCount();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(count[0] == 1 ? R.string.label_cart_total_order : R.string.label_cart_total_orders, count[0]));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, moudle.cj.common.R.color.text_label_orange));
        // The orange span covers as many trailing characters as the order count has digits. For 12
        // orders, the last two characters are colored, which assumes the formatted string ends
        // with the number.
        stringBuilder.setSpan(orangeSpan, stringBuilder.toString().length() - String.valueOf(count[0]).length(), stringBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_order_count.setText(stringBuilder);
        tv_goods_count.setText(getString(count[1] == 1 ? R.string.label_cart_total_product : R.string.label_cart_total_products, count[1]));
    }

    /**
     * orderMoney[0] gives the local total shown before server statistics arrive; orderMoney[3],
     * truncated to int, is the number shown on the settle button.
     */
    private void updateSettleMenu() {
        if (checkbox_purcharse_all == null) return;
        boolean bCheckAll = checkbox_purcharse_all.isChecked();
        double[] orderMoney = mAdapter.getSelectedOrderMoney();
        String totalMoney = _mActivity.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(orderMoney[0]));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.label_cart_total_amount, totalMoney));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, moudle.cj.common.R.color.text_label_orange));
        // The span starts at length minus the formatted price's length, so only the trailing
        // amount turns orange.
        stringBuilder.setSpan(orangeSpan, stringBuilder.toString().length() - totalMoney.length(), stringBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total_money.setText(stringBuilder);
        btn_settle.setText(getString(R.string.label_cart_settle, (int) orderMoney[3]));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A row with no item at the position is ignored by the null check below.
        if (position < 0 || position > mAdapter.getData().size()) return;
        CartPurchaseResponse.DataBean.Content cartBean = mAdapter.getItem(position);
        if (cartBean == null) return;
        // Toggling a row flips its flag and rebinds it with a payload, so the adapter can update
        // just the checkbox. It then re-syncs the select-all box and recomputes the bar and
        // statistics.
        if (view.getId() == R.id.checkbox) {
            cartBean.setSel(!cartBean.isSel());
            mAdapter.notifyItemChanged(position, "PAYLOAD_CHECKBOX");
            checkbox_purcharse_all.setChecked(mAdapter.isAllSelected());
            updateBottomMenu(getParentManageStatus());
        } else if (view.getId() == R.id.llay_rv) {
            // Tapping the row body opens the order's detail screen by its order code.
            CartOrderDetailActivity.startInstanceActivity(_mActivity, cartBean.getOrderCode());
        } else if(view.getId() == R.id.ll_cogs) {
            // The per-order COGS dialog opens only when the row carries COGS data with isCountCogs
            // 1; otherwise the tap does nothing.
            if(cartBean.getOrderCogsVo()!=null&&cartBean.getOrderCogsVo().getIsCountCogs()==1){
                NormalCogsRemindDialog.getInstance(getActivity())
                        .initDialog("")
                        .setCogsData(cartBean.getOrderCogsVo(),1)
                        .show();
            }
        }
    }

    /**
     * The click listener runs after the checkbox has flipped, so isChecked() is already the new
     * state applied to every row.
     */
    public void onCheckBoxClick() {
        mAdapter.notifyAllDataCheckedStatus(checkbox_purcharse_all.isChecked());
        updateBottomMenu(getParentManageStatus());
    }

    /**
     * With at least one selection, settle sends the selected orders to the presenter for
     * validation. Recycle asks for confirmation before calling deleteList. With no selection, both
     * show the same toast.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_settle) {
            if (mAdapter.getSelectedList().size() > 0) {
                mPresenter.validateOrderSubmitNew(mAdapter.getSelectedList(),null);
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        } else if (view.getId() == R.id.btn_recycle) {
            ArrayList<CartPurchaseResponse.DataBean.Content> selectedList = mAdapter.getSelectedList();
            if (selectedList.size() > 0) {
                NormalRemindDialog.getInstance(_mActivity)
                        .initDialog(getString(R.string.suggest_are_u_sure_to_delete_it))
                        .setTileAndContent(getString(R.string.suggest_are_u_sure_to_delete_it), getString(R.string.suggest_u_can_restore_orders_from_trash))
                        .setClickListener(() -> mPresenter.deleteList(selectedList))
                        .show();
            } else {
                ToastHelper.normal(getString(R.string.suggest_1_order_at_least));
            }
        }
    }

    /**
     * Creates a new adapter on each call and keeps it in mAdapter, so every other method works
     * with the adapter most recently handed to the base class.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new CartAdapterPurchaseOrder(new ArrayList<>());
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    /**
     * Ends the loading state, so the scroll listener may request the next page. The select-all box
     * is enabled only when rows exist.
     */
    @Override
    public void getDataFinish() {
        super.getDataFinish();
        isLoadingMore = false;
        if (mAdapter.getItemCount() > 0) {
            if (!checkbox_purcharse_all.isEnabled()) checkbox_purcharse_all.setEnabled(true);
        } else {
            if (checkbox_purcharse_all.isEnabled()) checkbox_purcharse_all.setEnabled(false);
        }

        // Only an already-checked box is re-synced: rows loaded by a new page can be unselected,
        // and then the box unchecks itself.
        if (checkbox_purcharse_all.isChecked())
            checkbox_purcharse_all.setChecked(mAdapter.isAllSelected());
    }

    /**
     * A refresh starts from the first page, so both paging flags reset before the same request
     * object is sent.
     */
    @Override
    public void getReFreshData() {
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(request);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData(request);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    /**
     * A null page is ignored. Otherwise the container is shown, the total record count goes to the
     * adapter, and the bottom bar is recomputed from a task posted on the list view 500 ms later.
     */
    @Override
    public void showOrderData(CartPurchaseResponse.DataBean mData) {
        if (mData == null) {
            return;
        }

        llay_purchase.setVisibility(View.VISIBLE);
        mAdapter.setAllOrderCount(mData.getTotalRecords());
        mRecyclerView.postDelayed(() -> updateBottomMenu(getParentManageStatus()), 500L);
    }


    /**
     * Removes the deleted rows locally instead of reloading. When that empties the list, a forced
     * refresh loads the next page or the empty view.
     */
    @Override
    public void showSuccDelete(List<CartPurchaseResponse.DataBean.Content> mList) {
        ToastHelper.normal(getString(R.string.suggest_deleted_successfully));
        mAdapter.notifyDataByDeleteList(mList);
        mRecyclerView.postDelayed(() -> updateBottomMenu(getParentManageStatus()), 500L);

        if (mAdapter.getItemCount() <= 0) autoEnforceRefresh();
    }

    /**
     * Opens the confirm screen only when the server returned a shop order code; an empty code
     * leaves the user on this screen.
     */
    @Override
    public void showValidateSuccSubmit(String shopOrderCode) {
        if (!TextUtils.isEmpty(shopOrderCode))
            gotoOrderConfirm(mAdapter.getSelectedList(), shopOrderCode);
    }

    /**
     * Passes the selected rows' order codes, in selection order, to the confirm screen together
     * with the shop order code.
     */
    private void gotoOrderConfirm(ArrayList<CartPurchaseResponse.DataBean.Content> cartBeans, String shopOrderCode) {
        ArrayList<String> orderBillNoList = new ArrayList<>(cartBeans.size());
        for (CartPurchaseResponse.DataBean.Content cartBean : cartBeans) {
            orderBillNoList.add(cartBean.getOrderCode());
        }

        CartOrderConfirmActivity.startIntanceActivity(_mActivity, orderBillNoList, shopOrderCode);
    }

    @Override
    public void showValidateFailedSubmit(boolean bSingle, ValidateCartOrderSubmitResponse.DataBean data) {
        // The result is stored before the lifecycle check, so it is kept even when no dialog can
        // be shown.
        this.dataBean = data;
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }
        // Orders that can still proceed: selected orders minus the unmatched codes, e.g. 5
        // selected with 2 unmatched gives 3.
        int orderCount = mAdapter.getSelectedOrderCount()[0] - dataBean.getUnMatchOrderCodes().size();
        // The single-order form uses a title array from resources. The multi-order form below uses
        // a fixed explanatory text and passes empty lists for the two extra categories it accepts.
        if (bSingle) {
            List<String> list = Arrays.asList(_mActivity.getResources().getStringArray(R.array.cartOrderFilterTitleSingleArray));
            new CartOrderFilterDialog(_mActivity).initDialog().initVP2AndData(dataBean.getInvalidProductOrders(),
                    dataBean.getStockOutProductOrders(),
                    dataBean.getAddressLostOrders(),
                    dataBean.getRepeatOrders(),
                    dataBean.getAmountExceptionOrders(),
                    dataBean.getShopeeExceptionOrders(),
                    dataBean.getUnsalableEndProductOrders(),
                    dataBean.getUnInterceptAddressOrders(),
                    bSingle,
                    orderCount, list, false).setClickListener(new CartOrderFilterDialog.OnDialogClickLisener() {
                // Proceeding deselects each selected order whose code is in the unmatched list and
                // rebinds the whole list. It then recomputes the bar and statistics and re-syncs
                // the select-all box the same way getDataFinish does.
                @Override
                public void onPayClick() {
                    if (!CommonUtils.listIsEmpty(dataBean.getUnMatchOrderCodes())) {
                        //排除不匹配的订单
                        for (String unMatchOrderCode : dataBean.getUnMatchOrderCodes()) {
                            for (CartPurchaseResponse.DataBean.Content orderBean : mAdapter.getSelectedList()) {
                                if (TextUtils.equals(orderBean.getOrderCode(), unMatchOrderCode)) {
                                    orderBean.setSel(false);
                                }
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    updateBottomMenu(getParentManageStatus());

                    if (mAdapter.getItemCount() > 0) {
                        if (!checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(true);
                    } else {
                        if (checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(false);
                    }

                    if (checkbox_purcharse_all.isChecked())
                        checkbox_purcharse_all.setChecked(mAdapter.isAllSelected());
                }
            }).show();
        } else {
            //多订单下单报错可忽略瑕疵点
            List<String> multipleExceptionList = new ArrayList<>(1);
            multipleExceptionList.add("1. You have failed to submit orders due to the following reasons:"
                    + "\n2. Under the below circumstances, you may still proceed."
                    + "\na. Insufficient packaging. Click \"Proceed\" to submit orders, when the packaging will be deleted automatically."
                    + "\n b. Insufficient packaging and incomplete shipping information. Click \"Proceed\" to submit orders, when the packaging will be deleted automatically."
                    + "\nc. Incomplete shipping information. Click \"Proceed\" to submit orders. You may fill in the required information in the \"Orders Fulfillment\" afterward.");
            new CartOrderFilterDialog(_mActivity).initDialog().initVP2AndDataNew(dataBean.getInvalidProductOrders(),
                    dataBean.getStockOutProductOrders(),
                    dataBean.getAddressLostOrders(),
                    dataBean.getRepeatOrders(),
                    dataBean.getAmountExceptionOrders(),
                    dataBean.getShopeeExceptionOrders(),
                    dataBean.getUnsalableEndProductOrders(),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    dataBean.getUnInterceptAddressOrders(),
                    bSingle,
                    orderCount, multipleExceptionList).setClickListener(new CartOrderFilterDialog.OnDialogClickLisener() {
                // Same deselection and bar refresh as the single-order case. This variant also
                // asks the presenter to remove all submit orders, unmatched order codes and
                // unmatched product codes from the cart.
                @Override
                public void onPayClick() {
                    if (!CommonUtils.listIsEmpty(dataBean.getUnMatchOrderCodes())) {
                        //排除不匹配的订单
                        for (String unMatchOrderCode : dataBean.getUnMatchOrderCodes()) {
                            for (CartPurchaseResponse.DataBean.Content orderBean : mAdapter.getSelectedList()) {
                                if (TextUtils.equals(orderBean.getOrderCode(), unMatchOrderCode)) {
                                    orderBean.setSel(false);
                                }
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                    updateBottomMenu(getParentManageStatus());

                    if (mAdapter.getItemCount() > 0) {
                        if (!checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(true);
                    } else {
                        if (checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(false);
                    }

                    if (checkbox_purcharse_all.isChecked())
                        checkbox_purcharse_all.setChecked(mAdapter.isAllSelected());

                    // 删除
                    mPresenter.removeInShippingCart(dataBean.getAllSubmitOrders(), dataBean.getUnMatchOrderCodes(), dataBean.getUnMatchProductCodes());

                }
            }).show();
        }
    }

    /**
     * Groups intercepted orders by each distinct non-empty simple tip. Every tip becomes one list
     * of InvalidProducts built from the orders whose reasons contain it, so an order with two tips
     * appears in both lists. HashSet iteration means the group order is not fixed.
     */
    @Override
    public void showValidateResult(GetSyncValidResponse.DataDTO data) {
        List<GetSyncValidResponse.DataDTO.InterceptOrdersDTO> interceptOrderList = data.getInterceptOrders();
        HashSet<String> labelHashSet = new HashSet<>();
        for(GetSyncValidResponse.DataDTO.InterceptOrdersDTO order : interceptOrderList){
            if(order!=null&&!CommonUtils.listIsEmpty(order.getInterceptReason())){
                for(GetSyncValidResponse.DataDTO.InterceptOrdersDTO.InterceptReasonDTO reason : order.getInterceptReason()){
                    if(reason!=null&&!TextUtils.isEmpty(reason.getSimpleTip())){
                        labelHashSet.add(reason.getSimpleTip());
                    }
                }
            }
        }
        List<List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts>> totalList = new ArrayList<>();
        // When no order has a usable tip, nothing happens: no dialog and no refresh.
        if(labelHashSet.size() > 0){
            for(String label : labelHashSet){
                List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> tempList = new ArrayList<>();
                for(GetSyncValidResponse.DataDTO.InterceptOrdersDTO order : interceptOrderList){
                    // Orders without reasons or without products are skipped, so a tip can end up
                    // with an empty group, which is dropped below.
                    if(order!=null&&!CommonUtils.listIsEmpty(order.getInterceptReason())&&!CommonUtils.listIsEmpty(order.getProducts())){
                        boolean bContainLabel = order.bContainReason(label);
                        if(bContainLabel){
                            ValidateCartOrderSubmitResponse.DataBean.InvalidProducts products = new ValidateCartOrderSubmitResponse.DataBean.InvalidProducts();
                            products.setInvalidProducts(order.getProducts());
                            products.setOrderCode(order.getOrderCode());
                            OrderDetailResponse.DataBean.CheckInfoBean checkInfoBean = new OrderDetailResponse.DataBean.CheckInfoBean();
                            checkInfoBean.setInterceptAbnormalReasons(order.getInterceptReasons());
                            products.setCheckInfo(checkInfoBean);
                            products.setExceptionLabel(label);
                            products.setExceptionLabelCode(order.getReasonCode(label));
                            tempList.add(products);
                        }
                    }
                }
                if(!CommonUtils.listIsEmpty(tempList))
                {
                    totalList.add(tempList);
                }
            }
            // If every group came out empty, the list is force-refreshed instead of showing an
            // empty dialog.
            if(CommonUtils.listIsEmpty(totalList))
            {
                autoEnforceRefresh();
                return;
            }
            CartOrderFilterDialog dialog = new CartOrderFilterDialog(_mActivity).initDialog();
            boolean canProceed;
            // Results 0, 1 and 4 block the proceed action; any other result allows it.
            if(data.getResult()==0){
                canProceed = false;
            }else if(data.getResult()==1||data.getResult()==4){
                canProceed = false;
            }else{
                canProceed = true;
            }
            dialog.initSyncDialog(totalList,canProceed,"1. You have failed to submit orders due to the following reasons:"
            + "\n2. Under the below circumstances, you may still proceed."
            + "\na. Insufficient packaging. Click \"Proceed\" to submit orders, when the packaging will be deleted automatically."
            + "\n b. Insufficient packaging and incomplete shipping information. Click \"Proceed\" to submit orders, when the packaging will be deleted automatically."
            + "\nc. Incomplete shipping information. Click \"Proceed\" to submit orders. You may fill in the required information in the \"Orders Fulfillment\" afterward.").setClickListener(new CartOrderFilterDialog.OnDialogClickLisener() {
                @Override
                public void onPayClick() {
                    // Sends every selected non-empty order code, plus the unmatched order and
                    // product codes, for removal from the cart before the local deselection. That
                    // way the request uses the selection as it was when the user tapped.
                    List<String> allOrderIdList = new ArrayList<>();
                    for(CartPurchaseResponse.DataBean.Content orderBean : mAdapter.getSelectedList()){
                        if(!TextUtils.isEmpty(orderBean.getOrderCode())){
                            allOrderIdList.add(orderBean.getOrderCode());
                        }
                    }
                    mPresenter.removeInShippingCart(allOrderIdList, data.getUnMatchOrderCodes(), data.getUnMatchProductCodes());
                    if (!CommonUtils.listIsEmpty(data.getUnMatchOrderCodes())) {
                        //排除不匹配的订单
                        for (String unMatchOrderCode : data.getUnMatchOrderCodes()) {
                            for (CartPurchaseResponse.DataBean.Content orderBean : mAdapter.getSelectedList()) {
                                if (TextUtils.equals(orderBean.getOrderCode(), unMatchOrderCode)) {
                                    orderBean.setSel(false);
                                }
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    updateBottomMenu(getParentManageStatus());

                    if (mAdapter.getItemCount() > 0) {
                        if (!checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(true);
                    } else {
                        if (checkbox_purcharse_all.isEnabled())
                            checkbox_purcharse_all.setEnabled(false);
                    }

                    if (checkbox_purcharse_all.isChecked())
                        checkbox_purcharse_all.setChecked(mAdapter.isAllSelected());
                }
            }).show();
        }
    }

    @Override
    public void showEmptyView() {
        // Returns when the view or list is gone, so a late callback after teardown does nothing.
        if (getView() == null || mRecyclerView == null) {
            return;
        }
        llay_purchase.setVisibility(View.GONE);

        TextView emptyLabel = getView().findViewById(moudle.cj.common.R.id.emptyLabelView);
        // The image and label are changed only while the label does not yet show the no-orders
        // text, so repeated empty results skip the rewrite.
        if (!TextUtils.equals(getString(R.string.order_hint_no_orders_found), emptyLabel.getText().toString().trim())) {
            // 判断已经添加过自定义empty的布局 在进行修改
            if (appendEmptyView != null && appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView) instanceof ImageView) {
                ((ImageView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(R.mipmap.bg_no_orders_found);
            }
            if (appendEmptyView != null && appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView) instanceof TextView) {
                ((TextView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView)).setText(R.string.order_hint_no_orders_found);
            }
        }

        TextView emptyHint = getView().findViewById(moudle.cj.common.R.id.emptyLabel2View);
        // The completion hint appears only when the query has no code filter, as decided by
        // getEmptyType.
        if (getEmptyType(request)) {
            emptyHint.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.order_hint_no_orders_found_complete_hint_cart);
        } else {
            emptyHint.setVisibility(View.GONE);
        }

        // The bar is still recomputed from the now-empty selection, so the counts and COGS text
        // reset to their placeholder state.
        mRecyclerView.postDelayed(() -> updateBottomMenu(getParentManageStatus()), 500L);

        super.showEmptyView();
    }


    /**
     * Describe: 判断Empty类型
     */
    private boolean getEmptyType(OrderImportListRequest param) {
        // Returns true only when both codes are empty; either code being set means the empty list
        // came from a search, and no hint is shown.
        if (!TextUtils.isEmpty(param.getShopOrderCode())) return false;
        if (!TextUtils.isEmpty(param.getOrderCode())) return false;
        return true;
    }

    /**
     * Delivered on the main thread because it refreshes views; only successful submit events
     * trigger the forced refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartOrderSubmitEvent(CartOrderSubmitEvent event) {
        if (event != null && event.isSucc()) {
            autoEnforceRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration in onAttach is paired with unregistration in onDetach, so events reach this
        // fragment only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showStatisticResult(PurchaseOrderStaticResponse response) {
        // Replies that arrive after the activity started finishing, or that carry no data, are
        // dropped, and dataInfo stays null.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || response.getData() == null) {
            return;
        }
        // If the selection was emptied while the request was in flight, the reply is discarded and
        // the COGS label shows the placeholder.
        if (mAdapter == null || mAdapter.getSelectedOrderCount()[0]<=0){
            tv_cogs.setText("---");
            ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, 3);
            return;
        }
        dataInfo = response.getData();
        // The server's total replaces the local sum that updateSettleMenu wrote, using the same
        // orange trailing span.
        String money = _mActivity.getString(R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(dataInfo.getTotalOrderPrice()));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.label_cart_total_amount, money));
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(_mActivity, moudle.cj.common.R.color.text_label_orange));
        stringBuilder.setSpan(orangeSpan, stringBuilder.toString().length() - money.length(), stringBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total_money.setText(stringBuilder);
        // The COGS row is made visible here whenever the server counts COGS, even if showCogs hid
        // it earlier; otherwise only the text resets to the placeholder.
        if(response.getData().getIsCountCogs()==1){
            ll_cogs.setVisibility(View.VISIBLE);
            tv_cogs.setText(response.getData().getShowCogs());
            ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, response.getData().getCogsStatus());
        }else{
            tv_cogs.setText("---");
            ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, 3);
        }
    }

    @Override
    public void showCogs() {
        // Shows the COGS row with a placeholder when the stored preference allows it, and hides
        // the row otherwise.
        if(SPHelper.getSpHelper().getShowOrderCogs()){
            ll_cogs.setVisibility(View.VISIBLE);
            tv_cogs.setText("---");
            ViewUtils.setCogsStatusTextColor(getActivity(), tv_cogs, 3);
        }else{
            ll_cogs.setVisibility(View.GONE);
        }
    }
}
