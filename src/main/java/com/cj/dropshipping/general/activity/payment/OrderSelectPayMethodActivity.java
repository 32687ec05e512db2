/*
 * Shows the payment methods loaded by the presenter as a list and hands the chosen one back to
 * whoever opened the screen. The launcher puts the DF-order flag, the recommended method and the
 * PayPal flag into the intent. initEventAndData reads them, passes them to the presenter and only
 * then starts the refresh that asks the presenter for the list. A tap on a row posts a
 * SelectPaymentMethodEvent on the default EventBus and closes the screen, so the opener must be
 * subscribed to receive the choice.
 */
package com.cj.dropshipping.general.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.SelectPaymentMethodEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayMethodEnumInfo;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.general.mvp.presenter.payment.OrderSelectPayMethodAppPresenter;

import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class OrderSelectPayMethodActivity extends BaseRefreshActivity<OrderSelectPayMethodAppPresenter> implements OrderPayConstract.View {

    private ItemAdapter itemAdapter;
    private boolean isDFOrder;
    private String recommendMethod;
    private boolean bSupportPaypal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_payment_method;
    }

    @Override
    protected void initRecyclerView() {
        // The view is looked up again after the null check, so the white background is applied
        // only when the layout actually contains baseRefreshLayout.
        if (findViewById(R.id.baseRefreshLayout) != null)
            findViewById(R.id.baseRefreshLayout).setBackgroundColor(getResources().getColor(R.color.color_white));
        // With clipping off, the 15dp top padding set next stays as a gap above the first row, but
        // rows scroll through that gap instead of being cut at the padding edge.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, DpPxUtils.dip2px(this, 15), 0, 0);
        super.initRecyclerView();
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_payment_method));

        // Missing extras fall back to false for the DF flag and true for PayPal support; the
        // recommended method stays null when its extra is absent.
        isDFOrder = getIntent().getBooleanExtra(START_ACTIVITY_INTENT, false);
        recommendMethod = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        bSupportPaypal = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, true);
        // These values reach the presenter before getReFreshData() requests the list, so they are
        // already set when that request runs.
        mPresenter.setDFOrderAndRecommend(isDFOrder, recommendMethod,bSupportPaypal);

        getReFreshData();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter starts with no rows; the refresh fills it later.
        itemAdapter = new ItemAdapter(null);
        // Neither a header nor the footer is shown together with the empty view, so the footer
        // appears only once rows exist.
        itemAdapter.setHeaderFooterEmpty(false, false);
        itemAdapter.setFooterView(getFooterView());
        return itemAdapter;
    }

    private View getFooterView() {
        View footerView = View.inflate(this, R.layout.footer_payment_list_method, null);
        return footerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PayMethodEnumInfo item = itemAdapter.getItem(position);
        // A row with no method is ignored, and the screen stays open.
        if (item != null && item.getMethod() != null) {
            // The choice travels as an event instead of an activity result, and finish() follows
            // so the screen closes right after posting.
            EventBus.getDefault().post(new SelectPaymentMethodEvent(item));
            finish();
        }
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getPaymentListMethod();
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
    }

    /**
     * The method list has no paging, so load-more does nothing.
     */
    @Override
    public void getLoadMoreData() {
    }

    private static class ItemAdapter extends BaseQuickAdapter<PayMethodEnumInfo, BaseViewHolder> {
        ItemAdapter(List<PayMethodEnumInfo> data) {
            super(R.layout.item_select_payment_method_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayMethodEnumInfo payMethodEnumInfo) {
            if (payMethodEnumInfo != null) {
                // The method's image resource becomes the row icon, and the mark icon's visibility
                // follows isbRecommend.
                helper.setImageResource(R.id.iv_card, payMethodEnumInfo.getMethod().getImgRes());
                helper.setGone(R.id.iv_mark_icon, payMethodEnumInfo.isbRecommend());
            }
        }
    }

    private static class FooterAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public FooterAdapter(List<Integer> data) {
            super(R.layout.item_payment_method_accept_organization, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer integer) {
            if (integer != null) {
                helper.setImageResource(R.id.icon_organization, integer);
            }
        }
    }

    /**
     * The DF flag goes under START_ACTIVITY_INTENT, the recommended method under
     * START_ACTIVITY_INTENT_BUNDLE and PayPal support under START_ACTIVITY_INTENT_BUNDLE2,
     * matching the keys read in initEventAndData.
     */
    public static void startInstanceActivity(Activity activity, boolean bDFOrder, String recommendPayMethod,boolean isSupportPaypal) {
        activity.startActivity(new Intent(activity, OrderSelectPayMethodActivity.class)
                .putExtra(START_ACTIVITY_INTENT, bDFOrder)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, isSupportPaypal)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, recommendPayMethod));
    }

}
