/*
 * Shows the inventory deductions for one shipment. The shipment id, order list and starting detail
 * flag come from the launching intent, and each refresh asks the presenter for deduction data,
 * which then fills the product rows and the variant and piece totals. deductionsDTOList keeps the
 * full response list, so an SKU search can narrow the adapter and later restore it. Row buttons
 * open bottom dialogs with detail entries or deduction orders. Confirming sends the shipment id
 * and switch state to the presenter; on success the switch state is posted on EventBus and the
 * screen closes.
 */
package com.cj.order.ui.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderConfirmDeductResponse;
import com.cj.order.ui.adapter.cart.OrderConfirmDeductAdapter;
import com.cj.order.ui.adapter.cart.OrderConfirmDeductDetailAdapter;
import com.cj.order.ui.adapter.cart.OrderConfirmDeductDetailOrderAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.OrderConfirmDeductPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the deduction view contract, so the presenter delivers loaded data through
 * showDeductData and a finished confirmation through showConfirmDeductionSuccess.
 */
public class OrderConfirmDeductionListActivity extends BaseRefreshActivity<OrderConfirmDeductPresenter> implements OrderCartContract.CartOrderConfirmDeductionView {
    private View clearTextImageView, searchLayout, appendEmptyView, enterView;
    private ImageView rightImageView;
    private Switch switchView;
    private EditText searchInputView;
    private TextView pieceType, quantityView, specialType, tv_total_kinds_pieces;

    private OrderConfirmDeductAdapter mAdapter;
    private ArrayList<String> orderLists;
    private String shipmentsId;
    /**
     * Product for the open deduct-order dialog; the dialog's convert callback reads this field, so
     * showDeductOrder sets it before showing the dialog.
     */
    OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO item;
    /**
     * Detail entries for the open detail dialog, set by showDeductDetail before the dialog builds
     * its list from this field.
     */
    private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> list;
    /**
     * Unfiltered rows from the last response; stays null until the first load, and until then the
     * search and close-search actions return early.
     */
    private List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO> deductionsDTOList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm_deduction;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Binds the switch and text views used just below; without it switchView would still be
        // null at setChecked.
        initView();
        setTitle(getString(R.string.label_inventory_deduction));
        // Loading is refresh-only, which is why getLoadMoreData is empty.
        mRefreshLayout.setEnableLoadMore(false);
        orderLists = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE);
        shipmentsId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        boolean showDetail = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);
        // The initial state is set before the listener is attached, so it does not fire the
        // callback; the adapter gets the same flag directly on the next line.
        switchView.setChecked(showDetail);
        mAdapter.setShowDetail(showDetail);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setShowDetail(isChecked);
            }
        });
        // Starts the first load, which reaches the presenter through getReFreshData.
        autoEnforceRefresh();

        mAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position from a click that lands while the data is being
                // replaced.
                if (position >= 0 && position < mAdapter.getItemCount()) {
                    OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO item = mAdapter.getItem(position);
                    // The detail icon opens the entry dialog only when entries exist; the edit
                    // button's dialog does its own empty check on deduction orders.
                    if (item != null && view.getId() == (R.id.ic_deduct_detail)) {
                        if (!CommonUtils.listIsEmpty(item.getDeductionOrderInfoDetail())) {
                            showDeductDetail(item.getDeductionOrderInfoDetail());
                        }
                    } else if (item != null && view.getId() == (R.id.editView)) {
                        showDeductOrder(mAdapter.getItem(position));
                    }
                }
            }
        });

    }

    private void initView() {
        setEmptyTextView(moudle.cj.common.R.string.common_label_no_data_);
        appendEmptyView = findViewById(R.id.appendEmptyView);
        enterView = findViewById(R.id.enterView);
        switchView = findViewById(R.id.switchView);
        quantityView = findViewById(R.id.quantityView);
        tv_total_kinds_pieces = findViewById(R.id.tv_total_kinds_pieces);
        specialType = findViewById(R.id.specialType);
        pieceType = findViewById(R.id.pieceType);
        // The confirm button sends 1 when the detail switch is on and 0 when it is off.
        findViewById(R.id.btn_manage_process).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.confirmDeductionV2(shipmentsId, switchView.isChecked() ? 1 : 0);
            }
        });
        clearTextImageView = findViewById(R.id.clearTextImageView);
        searchInputView = findViewById(R.id.searchInputView);
        // Only the keyboard's search action filters and hides the keyboard; returning true
        // consumes it, and other actions fall through to default handling.
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    CommonUtils.hideInput(searchInputView);
                    return true;
                }
                return false;
            }
        });
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                clearTextImageView.setVisibility(TextUtils.isEmpty(searchInputView.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Clearing empties the field only; the list keeps its current filter until the next search
        // or the close button.
        clearTextImageView.setOnClickListener(v -> searchInputView.setText(""));
        rightImageView = findViewById(R.id.rightImageView);
        searchLayout = findViewById(R.id.searchLayout);
        // Entering search mode swaps the search icon for the close view and shows the input row.
        rightImageView.setOnClickListener(v -> {
            searchLayout.setVisibility(View.VISIBLE);//搜索框
            rightImageView.setVisibility(View.GONE);
            enterView.setVisibility(View.VISIBLE);
        });
        // Closing search restores the full list but leaves the typed text; with no data loaded it
        // only swaps the views back.
        enterView.setOnClickListener(v -> {
            searchLayout.setVisibility(View.GONE);
            rightImageView.setVisibility(View.VISIBLE);
            enterView.setVisibility(View.GONE);
            if (CommonUtils.listIsEmpty(deductionsDTOList))
                return;
            mAdapter.setNewData(deductionsDTOList);
            mRecyclerView.setVisibility(View.VISIBLE);
            appendEmptyView.setVisibility(View.GONE);
        });
    }

    /**
     * Filters by exact, case-sensitive SKU after trimming the key, and stops at the first hit, so
     * at most one row shows. For example, " ABC1 " becomes "ABC1" and matches a SKU of "ABC1" but
     * not "abc1" or "ABC12".
     */
    private void onSearch() {
        if (CommonUtils.listIsEmpty(deductionsDTOList))
            return;
        String key = searchInputView.getText().toString().trim();
        // An empty key is treated as "show everything" rather than as a miss.
        if (TextUtils.isEmpty(key)) {
            mAdapter.setNewData(deductionsDTOList);
            mRecyclerView.setVisibility(View.VISIBLE);
            appendEmptyView.setVisibility(View.GONE);
            return;
        }
        List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO> showData = new ArrayList<>();
        for (OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO data : deductionsDTOList) {
            if (TextUtils.equals(key, data.getSku())) {
                showData.add(data);
                break;
            }
        }
        // With no match, the recycler is hidden and the empty view shown; the adapter keeps its
        // previous rows.
        if (showData.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            appendEmptyView.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(showData);
            mRecyclerView.setVisibility(View.VISIBLE);
            appendEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Each call builds a new empty adapter and reassigns mAdapter; the other methods all go
        // through this field.
        mAdapter = new OrderConfirmDeductAdapter(new ArrayList<>());
        return mAdapter;
    }


    @Override
    protected void getReFreshData() {
        // Uses the shipment id and order list read from the intent in initEventAndData.
        mPresenter.getDeductData(shipmentsId, orderLists);
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
    }


    @Override
    public void showConfirmDeductionSuccess() {
        // The switch state travels as the event payload, so listeners learn whether details were
        // on; finish follows the post.
        EventBus.getDefault().post(NormalSingleEvent.getInstance("EVENT_NAME_CART_INVENTORY_DEDUCTION").setObj(switchView.isChecked()));
        finish();
    }

    private void showDeductDetail(List<OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO.DeductionOrderInfosDTO.DetailListBean> detailList) {
        // The dialog's convert reads the field, not this parameter, so the assignment must come
        // first.
        this.list = detailList;
        CommonBaseDialog commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_order_confirm_deduct_detail_order) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.setOnClick(R.id.iv_close, view -> dismiss());
                RecyclerView rv = viewHolder.getView(R.id.rv);
                // A new adapter is bound each time convert runs, so the dialog always lists the
                // current field contents.
                OrderConfirmDeductDetailOrderAdapter adapter = new OrderConfirmDeductDetailOrderAdapter(list);
                adapter.bindToRecyclerView(rv);
            }
        };
        commonBaseDialog
                .fullWidth()
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
    }


    private void showDeductOrder(OrderConfirmDeductResponse.DataDTO.ProductDeductionsDTO itemData) {
        // With no item or no deduction orders, no dialog is shown and the stored item is left
        // unchanged.
        if (itemData == null || CommonUtils.listIsEmpty(itemData.getDeductionOrderInfos()))
            return;
        this.item = itemData;
        CommonBaseDialog commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_order_confirm_deduct_detail) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.setOnClick(R.id.iv_close, view -> dismiss());
                RecyclerView rv = viewHolder.getView(R.id.rv);
                // The header reuses the list row layout with the edit button and bottom divider
                // hidden, so the selected product appears above its orders.
                View itemView = View.inflate(OrderConfirmDeductionListActivity.this, R.layout.footer_cart_order_confirm_deduct_detail, null);
                View headDetailView = View.inflate(OrderConfirmDeductionListActivity.this, R.layout.recycler_item_order_confirm_deduct_item, null);
                headDetailView.findViewById(R.id.editView).setVisibility(View.GONE);
                headDetailView.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
                TextView tv_desc = headDetailView.findViewById(R.id.tv_desc);
                TextView tv_sku = headDetailView.findViewById(R.id.tv_sku);
                TextView weightView = headDetailView.findViewById(R.id.weightView);
                TextView tv_inventory_counts = headDetailView.findViewById(R.id.tv_inventory_counts);
                TextView priceView = headDetailView.findViewById(R.id.priceView);
                TextView tv_deduction_num = headDetailView.findViewById(R.id.tv_deduction_num);
                ImageView iv_product = headDetailView.findViewById(R.id.iv_product);
                tv_desc.setText(item.getProductName());
                tv_sku.setText(item.getSku());
                // The int cast drops any fraction of the weight, so a value of 12.9 shows as
                // "12g".
                weightView.setText((int) (item.getGrams()) + "g");
                tv_inventory_counts.setText(String.valueOf(item.getCanUseInventory()));
                // The price is shown as its default string form after a dollar sign.
                priceView.setText("$" + item.getPrice());
                tv_deduction_num.setText(String.valueOf(item.getCurrentDeductInventory()));
                ImageLoader.loadOssRoundImage(OrderConfirmDeductionListActivity.this, item.getProductImg(), iv_product);
                OrderConfirmDeductDetailAdapter adapter = new OrderConfirmDeductDetailAdapter(item.getDeductionOrderInfos());
                adapter.addFooterView(itemView);
                adapter.addHeaderView(headDetailView);
                // The header and footer are added before binding, so they are present when the
                // list first draws.
                adapter.bindToRecyclerView(rv);
            }
        };
        commonBaseDialog
                .fullWidth()
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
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
    public void showDeductData(OrderConfirmDeductResponse.DataDTO data) {
        // A fresh response always shows the full list and hides the empty view, even if a search
        // had hidden the list; the search field and mode are not reset.
        mRecyclerView.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        quantityView.setText(String.valueOf(data.getCommodityStocksSpecies()));
        tv_total_kinds_pieces.setText(String.valueOf(data.getCommodityStocksPieces()));
        // The unfiltered list is kept so searches and closing search can restore it without
        // reloading.
        deductionsDTOList = data.getProductDeductions();
        mAdapter.setNewData(deductionsDTOList);

        // Only an exact count of 1 takes the singular label; 0 and anything above 1 take the
        // plural.
        specialType.setText(data.getCommodityStocksSpecies() == 1 ? "Variant" : "Variants");
        pieceType.setText(data.getCommodityStocksPieces() == 1 ? "Piece" : "Pieces");
    }

    /**
     * Writes the extras under the same keys that initEventAndData reads; showDetail sets the
     * switch's starting state.
     */
    public static void startInstanceActivity(Activity activity, ArrayList<String> orderList, String shipmentsId, boolean showDetail) {
        activity.startActivity(new Intent(activity, OrderConfirmDeductionListActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shipmentsId)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, showDetail)
                .putStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE, orderList));
    }
}
