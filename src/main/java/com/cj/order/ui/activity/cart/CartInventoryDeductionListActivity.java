/*
 * Lists cart commodities for inventory deduction, loaded through the presenter for the order ids
 * passed in the start intent, and switches between a view mode and an edit mode. In view mode,
 * tapping an item opens the detail screen for a result, and the returned commodity and action id
 * update the adapter and the piece count. In edit mode, taps toggle selection, and the bottom
 * buttons clear or auto-match deductions for the selected items. The inventory summary keeps its
 * type and piece counts in view tags so that later changes can adjust them. On back, the presenter
 * decides whether a parcelable result is handed to the caller.
 */
package com.cj.order.ui.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.ui.adapter.cart.CartInventoryDeductionAdapter;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartOrderInventoryDeductionPresenter;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

@Deprecated
public class CartInventoryDeductionListActivity extends BaseRefreshActivity<CartOrderInventoryDeductionPresenter> implements OrderCartContract.CartOrderInventoryDeductionView {
    /**
     * Ties onActivityResult to the detail screen launched from onItemClick.
     */
    private static final int REQUEST_CODE_DEDUCTION_DETAIL = 925;
    TextView enterView;
    TextView tv_product_counts;
    TextView tv_inventory_counts;
    CheckBox cb__all;
    Button btn_reset;
    Button btn_auto_match;

    LinearLayout ll_normal;
    ConstraintLayout ll_edit;

    private CartInventoryDeductionAdapter mAdapter;
    /**
     * Order ids read from the start intent and sent to the presenter on every refresh.
     */
    private ArrayList<String> orderLists;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_cart_order_inventory_deduction;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNoneTextLabel(R.id.titleView, getString(R.string.label_setting_inventory));
        // Read before autoEnforceRefresh so that getReFreshData already has the ids.
        orderLists = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE);
        autoEnforceRefresh();
    }

    @Override
    protected void initRecyclerView() {
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(this, 0, moudle.cj.common.R.drawable.list_divider_transparent_x12dp);
        // Dividers are drawn before the first item and after the last, so the list has spacing at
        // both ends.
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(decoration);
        super.initRecyclerView();
    }

    /**
     * Hides the edit/save toggle when every item is a service product, since onItemClick ignores
     * those in edit mode, and swaps the bottom bars to match the mode.
     */
    private void setRightView(boolean isSelected) {
        if (null == mAdapter) {
            return;
        }
        setVisiableLabel(R.id.enterView, !mAdapter.allItemIsServiceProduct());
        enterView.setText(getString(isSelected ? moudle.cj.common.R.string.label_save : moudle.cj.common.R.string.label_edit));
        ll_normal.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        ll_edit.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }


    @Override
    public BaseQuickAdapter getAdapt() {
        // Creates a new empty adapter on each call and keeps it as mAdapter, which every other
        // method uses.
        mAdapter = new CartInventoryDeductionAdapter(new ArrayList<>());
        return mAdapter;
    }

    public void onRightClick() {
        // The mode toggle does nothing while the list is empty.
        if (mAdapter == null || CommonUtils.listIsEmpty(mAdapter.getData())) {
            return;
        }
        // The selected state of enterView is the edit-mode flag read throughout this class.
        enterView.setSelected(!enterView.isSelected());
        setRightView(enterView.isSelected());

        // Leaving edit mode resets the checked state, unchecks select-all and recomputes the
        // bottom summary.
        if (!enterView.isSelected()) {
            //管理-》查看
            mAdapter.notifyAllDataCheckedStatus2(false, false);

            cb__all.setChecked(false);
            updateBottomSelectedProducts();
        }
        mAdapter.setEditMode(enterView.isSelected());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CartInventoryDeductionResponse.DataBean.Content.Commodity commodity = mAdapter.getItem(position);
        // Null items are ignored, and so are service products while in edit mode; in view mode,
        // service products still open the detail screen.
        if (commodity == null || (commodity.bServiceProduct() && enterView.isSelected())) {
            return;
        }
        if (enterView.isSelected()) {
            commodity.setSel(!commodity.isSel());
            // The payload asks the adapter to rebind only the checkbox part of the row.
            mAdapter.notifyItemChanged(position, "PAYLOAD_CHECKBOX");
            // Select-all is checked only when the adapter reports that every item is selected.
            cb__all.setChecked(mAdapter.isAllSelected());
            updateBottomSelectedProducts();
            return;
        }
        CartInventoryDeductionDetailActivity.startIntanceActivityForResult(this, REQUEST_CODE_DEDUCTION_DETAIL
                , commodity.bServiceProduct(), commodity, position);
    }

    private void updateBottomSelectedProducts() {
        // Index 0 holds the selected product count and index 1 the piece count.
        int[] productsAndPieces = mAdapter.getSelectedItemProductsAndPieces();
        tv_product_counts.setText(getString(R.string.label_products_and_pieces, productsAndPieces[0], productsAndPieces[1]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DEDUCTION_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            CartInventoryDeductionResponse.DataBean.Content.Commodity commodity = data.getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
            int actionId = data.getIntExtra(START_ACTIVITY_INTENT, -1);
            // The adapter's return value is negated before updateProductsTypeAndCounts subtracts
            // it; for example, a return of 3 turns a stored count of 10 pieces into 13.
            updateProductsTypeAndCounts(-mAdapter.notifyDataItem(commodity, actionId));
        }
    }

    /**
     * 返回
     */
    public void onBackViewClick() {
        onBackPressedSupport();
    }


    @Override
    public void onBackPressedSupport() {
        // The second element of the pair decides whether to return a result, and the first is the
        // parcelable that is returned.
        Pair returnData = mPresenter.getReturnData();
        if ((Boolean) returnData.second) {
            Intent it = new Intent();
            it.putExtra(START_ACTIVITY_INTENT_BUNDLE, (Parcelable) returnData.first);
            setResult(RESULT_OK, it);
            finish();
        }else {
            super.onBackPressedSupport();
        }
    }

    public void onCheckBoxClick() {
        // Applies the select-all state to every item, then refreshes the bottom counts.
        mAdapter.notifyAllDataCheckedStatus(cb__all.isChecked());
        updateBottomSelectedProducts();

    }

    public void onBottomClick(View view) {
        // Both bottom actions need at least one selected item, and a toast is shown otherwise.
        if (CommonUtils.listIsEmpty(mAdapter.getSelectedList())) {
            ToastHelper.normal(getString(R.string.suggest_please_select_product_to_set));
            return;
        }
        if (view.getId() == R.id.btn_reset) {
            //重置
            int totalDeductions = mAdapter.clearSelectedItemDeductionCounts();
            updateBottomSelectedProducts();
            updateProductsTypeAndCounts(totalDeductions);
        } else if (view.getId() == R.id.btn_auto_match) {
            //智能匹配
            int totalDeductions = mAdapter.resetSelectedItemDeductionCounts();
            updateBottomSelectedProducts();
            updateProductsTypeAndCounts(totalDeductions);
        }
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getRefreshData(orderLists, "");
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Once no pages remain, the adapter receives the presenter's order total.
        mAdapter.setAllOrderCount(mPresenter.getOrderTotal());
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Runs after 500 ms, with null checks in case the views are gone by then; select-all can
        // only be unchecked here, never newly checked.
        enterView.postDelayed(() -> {
            if (mAdapter == null || enterView == null || cb__all == null) {
                return;
            }
            setRightView(enterView.isSelected());
            if (cb__all.isChecked()) {
                cb__all.setChecked(mAdapter.isAllSelected());
            }
        }, 500);
    }

    private void updateProductsTypeAndCounts(int totalDeductions) {
        // Relies on the tags written by showProductsTypeAndCounts, because unboxing a tag that was
        // never set throws a NullPointerException.
        showProductsTypeAndCounts((int) tv_inventory_counts.getTag(R.id.cart_deduction_list_products)
                , ((int) (tv_inventory_counts.getTag(R.id.cart_deduction_list_pieces)) - totalDeductions));
    }

    @Override
    public void showProductsTypeAndCounts(int types, int counts) {
        tv_inventory_counts.setText(getString(R.string.label_deduction_inventory_and_products, types, counts));
        // The type count is stored only once, while pieces are overwritten on each call; after
        // show(4, 30), update(5) displays 4 types and 25 pieces and stores 25.
        if (tv_inventory_counts.getTag(R.id.cart_deduction_list_products) == null) {
            tv_inventory_counts.setTag(R.id.cart_deduction_list_products, types);
        }
        tv_inventory_counts.setTag(R.id.cart_deduction_list_pieces, counts);
    }

    @Override
    public void showConfirmDeductionSuccess() {

    }

    /**
     * 进入
     *
     * @param activity
     * @param requestCode
     * @param orderLists
     */
    public static void startInstanceActivityForResult(Activity activity, int requestCode, ArrayList<String> orderLists) {
        // Puts the order ids under the same key that initEventAndData reads.
        activity.startActivityForResult(new Intent(activity, CartInventoryDeductionListActivity.class).putStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE, orderLists), requestCode);
    }
}
