/*
 * Shows a purchase list of products in a refreshable list, lets the user pick variants, totals
 * their price and unit count, and hands the picked variants to the ship-to-address screen. Rows
 * come from the presenter's refresh and from sticky EventBus events posted by other screens. After
 * each edit the full adapter list is sent back through mPresenter.addToCart, and updateCount then
 * recomputes the totals and the select-all state. The select-all handler and updateCount share
 * isAll and the checkbox image. EventBus registration follows onStart and onStop, so sticky events
 * posted while stopped arrive on the next start.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderListCarAdapt;
import com.cj.dropshipping.dataCore.bean.events.CarListModifyEvent;
import com.cj.dropshipping.general.activity.main.sourcing.SourcingDetailActivity;
import com.cj.dropshipping.general.mvp.contract.order.createorder.OrderListContract;
import com.cj.dropshipping.general.mvp.presenter.order.createorder.OrderListPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：下单 -- 购物车
 */
@Deprecated
public class OrderListActivity extends BaseRefreshActivity<OrderListPresenter> implements OrderListContract.View {
    /**
     * setUpBlockView inflates this view and sets it to GONE.
     */
    View      blockView;
    /**
     * Whether the select-all box counts as checked. The click handler flips it, and updateCount
     * recomputes it from the rows.
     */
    private boolean     isAll;
    private TextView    countView;
    private ImageView   checkBox;
    private TextView    amountView;
    private View        cardView;
    /**
     * Built on the first delete click and reused afterwards. Its confirm listener reads
     * pendingDeletePosition rather than a captured value, so the reused dialog removes the row
     * clicked most recently.
     */
    private NormalRemindDialog disconnectDialog;
    /**
     * Adapter position saved by onDeleteViewClicked just before the dialog shows, and consumed by
     * the confirm click.
     */
    private int pendingDeletePosition;
    /**
     * Created in getAdapt. The click, event and count methods below use it without a null check,
     * except the select-all handler.
     */
    private OrderListCarAdapt mAdapter;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }
    
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_purchase_list));
        setEmptyTextView(R.string.label_you_have_not_added_product_please_add_a_product_first);
        setEmptyImageView(R.mipmap.order_create_empty);
        TextView button = findViewById(R.id.emptyAddNowView);
        button.setText(getString(R.string.label_add_product));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> {
            CreateOrderSearchActivity.startInstance(this);
        });
        // Starts a refresh, which reaches the presenter through getReFreshData.
        autoRefresh();
        setUpBlockView();
        View titleView = findViewById(R.id.backView);
        titleView.setOnClickListener(v -> {
            onBackPressed();
        });

        View iv_action_sync = findViewById(R.id.ib_action_sync);
        iv_action_sync.setOnClickListener(view -> {
            CreateOrderSearchActivity.startInstance(this);
        });
        checkBox = findViewById(R.id.checkbox);

        countView = findViewById(R.id.countView);
        amountView = findViewById(R.id.amountView);
        cardView = findViewById(R.id.cardView);
        // The whole "all" row forwards its clicks to the checkbox, so both share one handler.
        findViewById(R.id.all).setOnClickListener(view -> {
            checkBox.callOnClick();
        });
        checkBox.setOnClickListener(view -> {
            // With no rows there is nothing to select or total, so the click does nothing and
            // isAll stays unchanged.
            if (mAdapter == null || mAdapter.getData().size() == 0) return;
            if (!isAll) {
                for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                    // Only products that have variants and a non-empty show list are touched;
                    // other products keep their current isSelected flag.
                    if (!CommonUtils.listIsEmpty(i.getVariants()) && i.getShowList().size() > 0) {
                        i.setIsSelected("1");
                        for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getShowList()) {
                            // A shown variant with quantity 0 stays unselected and marks its
                            // product "0". A later variant with a positive quantity does not set
                            // the product back to "1", so a product stays selected only if every
                            // shown variant has a quantity.
                            if (variants.getNum() > 0) {
                                variants.setIsSelected("1");
                            } else {
                                i.setIsSelected("0");
                                variants.setIsSelected("0");
                            }
                        }
                    }
                }
                checkBox.setImageResource(R.mipmap.ic_check_box_select);
                isAll = true;
                mAdapter.notifyDataSetChanged();
                // Sends the whole list to the presenter, not just the rows that changed.
                mPresenter.addToCart(mAdapter.getData());
                BigDecimal amount = new BigDecimal("0.00");
                int count = 0;
                // This total covers every variant whose isShow is "1", whatever its isSelected
                // flag.
                for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                    if (i.getVariants() != null && i.getVariants().size() > 0)
                        for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getVariants()) {
                            if ("1".equals(variants.getIsShow())) {
                                // A nowPrice of 0 falls back to price. For example, price 3.5 with
                                // quantity 2 adds 7.0, and nowPrice 2.25 with quantity 4 adds 9.0.
                                if (variants.getNowPrice() == 0) {
                                    amount = amount
                                            .add(BigDecimal.valueOf(variants.getPrice()).multiply(BigDecimal.valueOf(variants.getNum())));
                                } else {
                                    amount = amount
                                            .add(BigDecimal.valueOf(variants.getNowPrice()).multiply(BigDecimal.valueOf(variants.getNum())));
                                }
                                count += variants.getNum();
                            }
                        }
                }
                // FLOOR truncates rather than rounds, so a total of 7.999 shows as 7.99.
                amountView.setText(getString(R.string.money_how, amount.setScale(2, RoundingMode.FLOOR).toString()));
                countView.setText(count + getString(R.string.label_units));
                // With no units, only the image goes back to unchecked. isAll was already set true
                // above, so the next click takes the deselect branch.
                if (count == 0) {
                    checkBox.setImageResource(R.mipmap.ic_check_box_un_select);
                    ToastHelper.errorWithicon(getString(R.string.label_please_select_specifications_first));
                    return;
                } else {
                    for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                        // The loop does not stop, so one error toast is shown for each product
                        // that has an empty show list.
                        if (i.getShowList().size() == 0) {
                            ToastHelper.errorWithicon(getString(R.string.label_there_exists_product_you_have_not_selected_specifications));
                        }
                    }
                }
                // Any product left at "0" by the loop above unchecks the image while isAll stays
                // true.
                for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                    if ("0".equals(i.getIsSelected())) {
                        checkBox.setImageResource(R.mipmap.ic_check_box_un_select);
                        return;
                    }
                }
            } else {
                // Deselect clears every product and every shown variant. The totals are then
                // written as zero directly instead of being recomputed.
                for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                    i.setIsSelected("0");
                    if (!CommonUtils.listIsEmpty(i.getVariants())) {
                        for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getVariants()) {
                            if ("1".equals(variants.getIsShow())) {
                                variants.setIsSelected("0");
                            }
                        }
                    }
                }
                checkBox.setImageResource(R.mipmap.ic_check_box_un_select);
                isAll = false;
                mAdapter.notifyDataSetChanged();
                mPresenter.addToCart(mAdapter.getData());
                amountView.setText(getString(R.string.label_dollar) + "0.00" );
                countView.setText("0" + getString(R.string.label_units));
            }
        });
        View verificationView = findViewById(R.id.btn_manage_cart_confirm);
        verificationView.setOnClickListener(view -> {
            // Collects, across all products, each variant that is selected and has a positive
            // quantity; products without variants are skipped.
            List<ProductSkuListBean.ResultBean.VariantsBean> list = new ArrayList<>();
            for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
                if (CommonUtils.listIsEmpty(i.getVariants())) {
                    continue;
                } else {
                    for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getVariants()) {
                        if ("1".equals(variants.getIsSelected()) && variants.getNum() > 0) {
                            list.add(variants);
                        }
                    }
                }
            }
            if (list.size() == 0) {
                ToastHelper.errorWithicon( getString(R.string.label_you_have_not_selected_any_products));
            } else {
                // The list is an ArrayList built above, so the raw cast holds. It travels as a
                // parcelable extra under SourcingDetailActivity's key.
                startActivity(new Intent(this, CreateOrderShipToAddressActivity.class).putParcelableArrayListExtra(SourcingDetailActivity.START_ACTIVITY_INTENT, (ArrayList)list));
            }
        });
    }
    
    
    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times, so the check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Sticky events posted while the screen is stopped stay in the bus and are delivered when
        // onStart registers again.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }
    
    
    @Override
    protected void setNormalTitle(String mTitle) {
        // The title is written only when both the view and the text are present; otherwise the
        // call does nothing.
        TextView title = findViewById(R.id.titleView);
        if (title != null && mTitle != null) {
            title.setText(mTitle);
        }
    }
    
    @Override
    public void setEmptyTextView( final int emptyHint) {
        super.setEmptyTextView( emptyHint);
    }
    
 
    
    @Override
    public void onAddToCartOk() {
        
    }
    
    
    /**
     * Recomputes the bottom bar from the adapter's rows: hides it when the list is empty, promotes
     * selected variants to shown, totals the price and units of selected shown variants, and
     * decides whether select-all appears checked.
     */
    private void updateCount() {
        BigDecimal amount = new BigDecimal("0.00");
        int count = 0;
        if (mAdapter.getData().size() == 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }

        for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
            // For products whose isFirst is 0, each selected variant is marked shown, so the total
            // below counts it.
            if (i.getIsFirst() == 0 && i.getVariants() != null && i.getVariants().size() > 0) {
                for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getVariants()) {
                    if ("1".equals(variants.getIsSelected())) {
                        variants.setIsShow("1");
                    }
                }
            }
        }
        for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
            if (i.getVariants() != null && i.getVariants().size() > 0)
                for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getVariants()) {
                    // A variant counts only when both flags are "1". With price 2.0, nowPrice 0
                    // and quantity 3, it adds 6.00 and 3 units.
                    if ("1".equals(variants.getIsSelected()) && "1".equals(variants.getIsShow())) {
                        if (variants.getNowPrice() == 0) {
                            amount = amount
                                    .add(BigDecimal.valueOf(variants.getPrice()).multiply(BigDecimal.valueOf(variants.getNum())));
                        } else {
                            amount = amount
                                    .add(BigDecimal.valueOf(variants.getNowPrice()).multiply(BigDecimal.valueOf(variants.getNum())));
                        }
                        count += variants.getNum();
                    }
                }
        }
        amountView.setText(getString(R.string.money_how, amount.setScale(2, RoundingMode.FLOOR).toString()));
        countView.setText(count + getString(R.string.label_units));
        // Assumes everything is selected, then clears on the first failure: a product with an
        // empty show list, or a shown variant with quantity 0 or flag "0". Both break and return
        // end the check there.
        checkBox.setImageResource(R.mipmap.ic_check_box_select);
        isAll = true;
        for (ProductSkuListBean.ResultBean i : mAdapter.getData()) {
            if (CommonUtils.listIsEmpty(i.getShowList())) {
                checkBox.setImageResource(R.mipmap.ic_check_box_un_select);
                isAll = false;
                break;
            } else {
                for (ProductSkuListBean.ResultBean.VariantsBean variants : i.getShowList()) {
                    if (variants.getNum()==0 || "0".equals(variants.getIsSelected())) {
                        checkBox.setImageResource(R.mipmap.ic_check_box_un_select);
                        isAll = false;
                        return;
                    }
                }
            }
        }
    }
    
    @Override
    public void refresh() {
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Each call replaces mAdapter with a fresh, empty adapter whose delete clicks go through
        // the confirm dialog.
        mAdapter = new OrderListCarAdapt(new ArrayList()) {

            @Override
            protected void onDeleteViewClicked(int adapterPosition) {
                OrderListActivity.this.pendingDeletePosition = adapterPosition;
                if (disconnectDialog == null) {
                    disconnectDialog = NormalRemindDialog.getInstance(OrderListActivity.this).initDialog(getString(R.string.dialog_are_you_sure_to_delete_this_product))
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            // Removes the row, syncs the remaining list with the presenter,
                            // recomputes the totals, and switches to the empty view once the last
                            // row is gone.
                            mAdapter.remove(OrderListActivity.this.pendingDeletePosition);
                            mPresenter.addToCart(mAdapter.getData());

                            updateCount();
                            if (mAdapter.getData().size() == 0) {
                                OrderListActivity.this.showEmptyView();
                            }
                        }
                    });
                }
                disconnectDialog.show();
            }
        };
        return mAdapter;
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getRefreshData();
    }

    @Override
    public void getLoadMoreData() {
        // The list has no paging, so load-more reports no more data right away.
        showNoMoreData();
    }


    @Override
    public void showRefreshData(List orderListBeans) {

        // The bar is shown before the rows load; updateCount, run from getDataFinish, hides it
        // again if the list turns out empty.
        cardView.setVisibility(View.VISIBLE);

        super.showRefreshData(orderListBeans);
    }

    @Override
    public void showLoadMoreData(List data) {
        // Totals are recomputed before the superclass handles the new data.
        updateCount();
        super.showLoadMoreData(data);
    }

    @Override
    public void getDataFinish() {
        updateCount();
        super.getDataFinish();
    }

    @Override
    public void showData(OrderImportQueryOrderResponse.ResultBean bean) {
        // The bean itself is not used; the call only recomputes the totals from the current rows.
        updateCount();
    }

    @Override
    public void showBlockView(Boolean isNormalLogistics) {
        
    }
    
    
    /**
     * set up block view
     */
    private void setUpBlockView() {
        // Requires a normalContentView whose parent is a ViewGroup; otherwise setup fails with an
        // IllegalStateException.
        ViewGroup parent = findViewById(R.id.normalContentView);
        if (parent == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }
        if (!(parent.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }
        ViewGroup blockParent = (ViewGroup) parent.getParent();
        // The block layout is inflated into the parent of normalContentView, so it sits beside the
        // content rather than inside it, and starts hidden.
        View.inflate(this, R.layout.block_view, blockParent);
        blockView = blockParent.findViewById(R.id.block_group);
        TextView tvBlock = mErrorView.findViewById(R.id.tv_block);
        blockView.setVisibility(View.GONE);
    }
    
    /**
     * start OrderListActivity
     */
    public static void startInstance(Activity start) {
        // Starts the screen without extras; its rows come from the presenter refresh and from
        // sticky events.
        Intent intent = new Intent(start, OrderListActivity.class);
        start.startActivity(intent);
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<ProductSkuListBean.ResultBean.VariantsBean> event) {
        // An empty or null list is ignored and, because it returns before removal, left sticky.
        if (event == null || event.size() == 0) return;
        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);
        List<ProductSkuListBean.ResultBean> rs = mAdapter.getData();
        for (int i = 0; i < rs.size(); i++) {
            // The first variant's name is matched against each row's pSku. Every matching row has
            // its variants replaced, and each match triggers its own addToCart and updateCount.
            if (event.get(0).getName()!= null && rs.get(i).getpSku() != null && event.get(0).getName().equals(rs.get(i).getpSku())) {
                rs.get(i).setVariants(event);
                mAdapter.notifyItemChanged(i, "change");
                mPresenter.addToCart(mAdapter.getData());
                updateCount();
            }
        }
    }
    
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ProductSkuListBean event) {
        // An event with no result is ignored and stays sticky.
        if (event == null || event.getResult() == null || event.getResult().size() == 0) return;
        EventBus.getDefault().removeStickyEvent(event);
        List<ProductSkuListBean.ResultBean> rs = mAdapter.getData();
        if (rs.size() > 0) {
            List<String> list = new ArrayList<>();

            // The existing pSkus are collected once before inserting. Rows already listed are
            // skipped, but two new rows with the same pSku within one event would both be added.
            for (ProductSkuListBean.ResultBean b : rs) {
                list.add(b.getpSku());
            }
            for (ProductSkuListBean.ResultBean b : event.getResult()) {
                if (list.contains(b.getpSku())) continue;
                // New products are inserted at position 0 one at a time, so they appear above
                // existing rows in reverse event order.
                mAdapter.addData(0, b);
            }
        } else {
            // With an empty list, the whole result is shown through the normal refresh path
            // instead.
            showRefreshData(event.getResult());
        }
        mPresenter.addToCart(mAdapter.getData());
        updateCount();
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CarListModifyEvent event) {
        // only event type 2 is handled here
        if (event == null || event.getEvent() != 2) return;
        EventBus.getDefault().removeStickyEvent(event);
        // A position of -1 skips the row refresh; otherwise that row is redrawn with the "change"
        // payload and focus moves to the bottom card.
        if (event.getPositon() != -1) {
            mAdapter.notifyItemChanged(event.getPositon(), "change");
            cardView.setFocusable(true);
            cardView.setFocusableInTouchMode(true);
            cardView.requestFocus();
        }
        mPresenter.addToCart(mAdapter.getData());
        updateCount();
    }
    
}
