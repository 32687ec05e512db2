/*
 * Shows and edits how one cart commodity's quantity is deducted from the user's own warehouse
 * stock, and returns the edited commodity to the caller. Extras from startIntanceActivityForResult
 * give the commodity, a service flag and a list position. The presenter fills a horizontal
 * warehouse strip and a per-order list. Each quantity change is validated, pushed to the warehouse
 * adapter as a delta, and added to running totals kept as view tags on the two header counters.
 * Submitting through the presenter ends in showSuccSubmit, which sends the commodity back with the
 * edited total; in service mode the screen offers no editing controls.
 */
package com.cj.order.ui.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartInventoryDeductionResponse;
import com.cj.order.ui.adapter.cart.CartInventoryDeductionDetailVP2Adapter;
import com.cj.order.ui.adapter.cart.CartInventoryDetailAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartInventoryDeductionDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Hosts a refreshable list of order lines plus a snapping warehouse strip; it also handles child
 * clicks on the order rows.
 */
@Deprecated
public class CartInventoryDeductionDetailActivity extends BaseRefreshActivity<CartInventoryDeductionDetailPresenter> implements OrderCartContract.CartInventoryDeductionDetailView, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Extra key for the caller's list position, which is echoed back in the result intent under
     * START_ACTIVITY_INTENT.
     */
    private static final String KEY_ITEM_POSITION = "KEY_ITEM_POSITION";
    Button btnOk;
    TextView tvServiceTips,enterView;
    TextView tvDeductionInfo;
    TextView tvInventoryUsed;
    LinearLayout llMyWarehouse;
    TextView tvMyWarehouse;
    RecyclerView vp2Rv;
    Button btnMatch;

    Button btnClear;
    ImageView ivProduct;
    TextView tvDesc,tvSku;
    CheckBox checkbox;
    private CartInventoryDetailAdapter mAdapter;
    private CartInventoryDeductionDetailVP2Adapter vp2Adapter;
    /**
     * True when opened in service mode, which hides the OK button, shows the service tip, disables
     * the edit toggle and skips the unsaved-changes prompt on back.
     */
    private boolean bService;
    /**
     * The commodity passed in by the caller; initHeader dereferences it, so a launch without this
     * parcel extra fails there.
     */
    private CartInventoryDeductionResponse.DataBean.Content.Commodity mDataBean;

    @Override
    protected int getLayoutId() {
        // Status bar and navigation padding are set here, as a side effect of supplying the layout
        // id.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_cart_inventory_deduction_detail;
    }

    @Override
    protected void initRecyclerView() {
        DividerDecoration itemDecorationR = DividerDecoration.newVerticalDividerWithMargin(this, DpPxUtils.dip2px(this,12), R.drawable.list_divider_linecolor_1dp);
        itemDecorationR.setDrawFirst(false);
        itemDecorationR.setDrawLast(false);
        // The divider is added before the base setup runs, and it draws neither above the first
        // row nor below the last.
        mRecyclerView.addItemDecoration(itemDecorationR);
        super.initRecyclerView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Both extras are read here because later setup, such as initHeader and getAdapt, reads
        // bService and mDataBean.
        bService = getIntent().getBooleanExtra(START_ACTIVITY_INTENT, false);
        mDataBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNoneTextLabel(R.id.titleView, getString(R.string.label_inventory_deduction));
        // Only a non-service screen gets the Edit/Save toggle; a service screen instead loses the
        // OK button.
        if (!bService) {
            enterView.setVisibility(View.VISIBLE);
            enterView.setText(moudle.cj.common.R.string.label_edit);
        } else {
            btnOk.setVisibility(View.GONE);
        }
        initHeader();
        initWarehouse();
        autoEnforceRefresh();
        // Refresh gestures and load-more are turned off after the forced refresh, so the user has
        // no way to reload the list.
        getmRefreshLayout().setEnableRefresh(false);
        getmRefreshLayout().setEnableLoadMore(false);
        getmRefreshLayout().setEnableAutoLoadMore(false);
    }

    public void onBackViewClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Prompts only when editing is allowed and the presenter reports a modified item;
        // confirming submits, and cancelling discards the edits and closes.
        if(!bService && mPresenter.hasModifyItem()){
            new NormalRemindDialog(this).initDialog(getString(R.string.suggest_do_want_save_inventory_setting_leave))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.submit();
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    }).show();
        }else{
            super.onBackPressedSupport();
        }
    }

    private void initHeader(){
        ImageLoader.loadOssRoundImage(this,mDataBean.getProductImg(),ivProduct);
        tvDesc.setText(mDataBean.getProductName());
        tvSku.setText(getString(moudle.cj.common.R.string.label_sku3) + mDataBean.getProductSKU());
        tvServiceTips.setVisibility(bService?View.VISIBLE:View.GONE);
        // Each counter stores its starting value under two tag keys; the original tag stays fixed,
        // while the copy tag is the running total that updateHeaderDeductionTvAndBottomInventoryTv
        // adjusts.
        tvDeductionInfo.setText(getString(R.string.label_deduction_quantity_,mDataBean.getCopyDeductionQuantity()));
        tvDeductionInfo.setTag(R.id.cart_deduction_info_original, mDataBean.getCopyDeductionQuantity());
        tvDeductionInfo.setTag(R.id.cart_deduction_info_copy, mDataBean.getCopyDeductionQuantity());
        tvInventoryUsed.setText(getString(R.string.label_inventory_used,mDataBean.getCopyDeductionQuantity()));
        tvInventoryUsed.setTag(R.id.cart_inventory_used_original, mDataBean.getCopyDeductionQuantity());
        tvInventoryUsed.setTag(R.id.cart_inventory_used_copy, mDataBean.getCopyDeductionQuantity());
    }

    private void initWarehouse(){
        DividerDecoration itemDecorationR = DividerDecoration.newHorizontalDividerWithMargin(this, 0, moudle.cj.common.R.drawable.divider_transparent_width_x10dp);
        itemDecorationR.setDrawFirst(true);
        itemDecorationR.setDrawLast(true);
        vp2Rv.addItemDecoration(itemDecorationR);
        // The snap helper stops the horizontal strip on one card at a time, and turning off
        // padding clipping lets cards draw into the padding.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(vp2Rv);
        vp2Rv.setClipToPadding(false);
        vp2Adapter = new CartInventoryDeductionDetailVP2Adapter(new ArrayList<>());
        vp2Adapter.bindToRecyclerView(vp2Rv);
        // Tapping a card marks it selected and asks the presenter to reload the order data for
        // that warehouse.
        vp2Adapter.setOnItemClickListener((adapter, view, position) -> {
            vp2Adapter.setSelectedItem(position);
            mPresenter.getDataChangedByWarehouse(vp2Adapter.getItem(position));
        });
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is built from bService, so it must already be read from the intent when the
        // base class asks for the adapter.
        mAdapter = new CartInventoryDetailAdapter(new ArrayList<>(), bService);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    /**
     * Toggles edit mode: the selected state means editing, which shows Save, the select-all
     * checkbox and the Clear and Match buttons and hides OK; toggling back reverses all of them.
     */
    public void onRightClick() {
        if(!bService){
            enterView.setSelected(!enterView.isSelected());
            enterView.setText(enterView.isSelected()?moudle.cj.common.R.string.label_save:moudle.cj.common.R.string.label_edit);

            checkbox.setVisibility(enterView.isSelected()?View.VISIBLE:View.GONE);
            btnOk.setVisibility(enterView.isSelected()?View.GONE:View.VISIBLE);
            btnClear.setVisibility(enterView.isSelected()?View.VISIBLE:View.GONE);
            btnMatch.setVisibility(enterView.isSelected()?View.VISIBLE:View.GONE);

            mAdapter.setEditModeAndRefresh(enterView.isSelected());
        }
    }

    public void onAllCheckboxClick() {
        mAdapter.notifyAllDataCheckedStatus(checkbox.isChecked());
    }

    /**
     * Match and Clear share one path that differs only in the sign passed to the adapters, 1 for
     * match and -1 for clear.
     */
    public void onViewClicked(View view) {
        if(view.getId() == R.id.btn_ok){
            mPresenter.submit();
        }else if(view.getId() == R.id.btn_match || view.getId() == R.id.btn_clear){
            List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> selectedItem = mAdapter.getAllSelectedItem();
            // With no selected rows, only a toast is shown and nothing changes.
            if(CommonUtils.listIsEmpty(selectedItem)){
               ToastHelper.normal(getString(R.string.suggest_please_select_order_to_set));
            }else{
                // The warehouse adapter turns the per-row variation map into a new map, and the
                // totals are updated from that returned map rather than from the row map.
                HashMap<String, Integer> deductionHashMap = mAdapter.getSelectedItemVariationToHashMap(view.getId() == R.id.btn_match ? 1 : -1);
                HashMap<String, Integer> vp2HashMap = vp2Adapter.resetSelectedItemDeduction(deductionHashMap);
                mAdapter.resetOrClearSelectedItem(view.getId() == R.id.btn_match ? 1 : -1);
                updateHeaderDeductionTvAndBottomInventoryTv(vp2HashMap);
            }
        }
    }

    @Override
    public void showDeductionInfoList(List<CartInventoryDeductionResponse.DataBean.Content.DeductionInfo.StockInfo> deductionInfoList) {
        llMyWarehouse.setVisibility(View.VISIBLE);
        // The warehouse count in the label comes from the size of the list returned for this
        // commodity.
        tvMyWarehouse.setText(getString(R.string.label_my_warehouse,deductionInfoList.size()));
        vp2Adapter.replaceData(deductionInfoList);
    }

    @Override
    public void showAutoMatchList(List<CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList> orderCommodityList) {
        // The auto-match result replaces the row data, and the returned variation map drives both
        // the warehouse cards and the header totals.
        HashMap<String, Integer> deductionHashMap = mAdapter.notifyDataSetByAutoMatchResult(orderCommodityList);
        vp2Adapter.updateItemDeduction(deductionHashMap);
        updateHeaderDeductionTvAndBottomInventoryTv(deductionHashMap);
    }

    @Override
    public void showSuccSubmit(CartInventoryDeductionResponse.DataBean.Content.Commodity data) {
        // The returned commodity carries the edited running total from the copy tag, not the value
        // the screen started with.
        data.setCopyDeductionQuantity(Integer.parseInt(tvDeductionInfo.getTag(R.id.cart_deduction_info_copy).toString()));
        Intent intent = new Intent();
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE,data);
        // The position defaults to -1 when the launcher supplied none.
        intent.putExtra(START_ACTIVITY_INTENT,getIntent().getIntExtra(KEY_ITEM_POSITION, -1));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showFailedSubmit() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item = mAdapter.getItem(position);
        // A row without data is ignored.
        if(item == null){return;}
        if (view.getId() == R.id.cb) {
            item.setSel(!item.isSel());
            // The payload string lets the adapter refresh only the checkbox part of the row
            // instead of rebinding it.
            mAdapter.notifyItemChanged(position,"PAYLOAD_CHECKBOX_UPDATE");
        }else if(view.getId() == R.id.reduceAmountView){
            computerReduceAndAddValue(position, item, -1);
        }else if(view.getId() == R.id.addAmountView){
            computerReduceAndAddValue(position, item, 1);
        }else if(view.getId() == R.id.amountView){
           // Direct entry opens a numeric dialog that accepts at most six digits; the typed target
           // is turned into a delta against the row's current edited quantity.
           new CommonBaseDialog(this,moudle.cj.common.R.layout.dialog_text_input2) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    holder.setText(R.id.titleView,CartInventoryDeductionDetailActivity.this.getString(R.string.label_please_enter_quantity)).setViewVisible(moudle.cj.common.R.id.titleView);
                    EditText inputView = holder.getView(moudle.cj.common.R.id.et_input);
                    inputView.setText(String.valueOf(item.getCopyDeductionQuantity()));
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputView.setMaxLines(1);
                    inputView.setMaxEms(6);
                    WordUtils.addFilter(inputView,new InputFilter.LengthFilter(6));
                    inputView.setSelection(inputView.getText().length());
                    holder.getView(moudle.cj.common.R.id.cancelView).setOnClickListener(v -> {
                        dismiss();
                        CommonUtils.hideInput(inputView);
                    });
                    holder.getView(moudle.cj.common.R.id.confirmView).setOnClickListener(v -> {
                        // Unparseable input only dismisses the dialog. For example, with a current
                        // value of 4, entering 7 applies a delta of +3 through the same checks as
                        // the plus button.
                        if(CommonUtils.canParseInt(inputView.getText().toString().trim())){
                            int addValue = Integer.parseInt(inputView.getText().toString().trim());
                            computerReduceAndAddValue(position, item, addValue - item.getCopyDeductionQuantity());
                        }
                        dismiss();
                        CommonUtils.hideInput(inputView);
                    });
                    inputView.requestFocus();
                }
            }.fullWidth()
                    .setCanceledOnTouchOutside(true)
                    .setCancelAble(true)
                    .setGravity(Gravity.CENTER)
                    .showDialog(true);
        }
    }

    private void computerReduceAndAddValue(int position, CartInventoryDeductionResponse.DataBean.Content.OrderCommodityList item, int addValue) {
        // The available inventory comes from the warehouse card currently selected in the strip.
        int inventory = mPresenter.getMyInventory(vp2Adapter.getItem(vp2Adapter.getCurrentIndex()));

        // A change is applied only if the new quantity is not negative, the increase does not
        // exceed the warehouse inventory, and the new quantity does not exceed the row's ordered
        // quantity; otherwise it is silently ignored.
        if (item.getCopyDeductionQuantity() + addValue >= 0 && addValue <= inventory && (item.getCopyDeductionQuantity() + addValue) <= item.getQuantity()) {
            // oldVariationValue is how far the edited quantity had already moved from the saved
            // deduction before this change.
            int oldVariationValue = item.getCopyDeductionQuantity() - item.getDeductionQuantity();
            item.setCopyDeductionQuantity(item.getCopyDeductionQuantity() + addValue);
            // Subtracting the old variation leaves just this step's delta. For example, with a
            // saved deduction of 1, an edited quantity of 2 and addValue +1, old is 1, the edited
            // quantity becomes 3 and new is 3-1-1=1, equal to addValue.
            int newVariationValue = item.getCopyDeductionQuantity() - item.getDeductionQuantity() - oldVariationValue;
            // The warehouse card for this row's depot id receives the same delta as
            // newVariationValue.
            vp2Adapter.updateItemDeduction(item.getOrderDepotId(), item.getCopyDeductionQuantity() - item.getDeductionQuantity() - oldVariationValue);//委托仓库的变化
            HashMap<String, Integer> deductionVariationHashMap = new HashMap<>(1);
            deductionVariationHashMap.put(item.getOrderDepotId(), newVariationValue);
            updateHeaderDeductionTvAndBottomInventoryTv(deductionVariationHashMap);
            // The counter payload rebinds only the quantity part of the row.
            mAdapter.notifyItemChanged(position, "PAYLOAD_COUNTER_UPDATER");
        }
    }

    /**
     * Sums every delta in the map and adds the total to both header counters, writing the new
     * running totals back into the copy tags so the next change builds on them.
     */
    private void updateHeaderDeductionTvAndBottomInventoryTv(HashMap<String, Integer> deductionVariationHashMap) {
        int variation = 0;
        for (Map.Entry<String, Integer> entry : deductionVariationHashMap.entrySet()) {
            variation += entry.getValue();
        }
        int totalDeductionNum = 0;
        // Only when the copy tag holds an Integer is it used as the base; otherwise the counter
        // restarts from 0 and this call's variation is dropped.
        if (tvDeductionInfo.getTag(R.id.cart_deduction_info_copy) instanceof Integer) {
            totalDeductionNum = Integer.parseInt(tvDeductionInfo.getTag(R.id.cart_deduction_info_copy).toString()) + variation;
        }
        tvDeductionInfo.setText(getString(R.string.label_deduction_quantity_, totalDeductionNum));
        tvDeductionInfo.setTag(R.id.cart_deduction_info_copy,totalDeductionNum);
        int inventoryUsedNum = 0;
        if (tvInventoryUsed.getTag(R.id.cart_inventory_used_copy) instanceof Integer) {
            inventoryUsedNum = Integer.parseInt(tvInventoryUsed.getTag(R.id.cart_inventory_used_copy).toString()) + variation;
        }
        tvInventoryUsed.setText(getString(R.string.label_inventory_used, inventoryUsedNum));
        tvInventoryUsed.setTag(R.id.cart_inventory_used_copy,inventoryUsedNum);
    }

    @Override
    protected void getReFreshData() {
        // Loading is handed to the presenter with the commodity and the index of the selected
        // warehouse card.
        mPresenter.setmData(mDataBean, vp2Adapter.getCurrentIndex());
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // After each load, the select-all box is unchecked if any row is unselected, so it never
        // claims to cover every row.
        if(mAdapter != null && mAdapter.hasUnSelectedItem() && checkbox != null){
            checkbox.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Launches the screen for a result; a null activity does nothing. The position is returned
     * unchanged in the result so the caller can find the row it edited.
     */
    public static void startIntanceActivityForResult(Activity activity, int requestCode, boolean bService, CartInventoryDeductionResponse.DataBean.Content.Commodity item, int position) {
        if (null != activity) {
            Intent intent = new Intent(activity, CartInventoryDeductionDetailActivity.class);
            intent.putExtra(KEY_ITEM_POSITION, position);
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, item);
            intent.putExtra(START_ACTIVITY_INTENT,bService);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
