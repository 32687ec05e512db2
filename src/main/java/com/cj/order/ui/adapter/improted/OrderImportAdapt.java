/*
 * Drives a list of imported orders where each row wraps a server order with a local check flag.
 * Three view modes are shared by every row: checkable shows checkboxes, showRestoreAble shows
 * restore controls, and type selects which date, connect controls, address warning and cost block
 * appear. convert reads these flags on each bind, fills an inner grid of up to four product
 * images, and routes button taps to overridable hooks. Callers build rows with buildList, track
 * selection through getCheckedList and onCheckChange, and drop rows with notifyDataByDeleteList.
 */
package com.cj.order.ui.adapter.improted;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportListResponse;
import com.cj.order.ui.activity.imported.OrderImportProductListActivity;
import com.cj.order.ui.adapter.order.impt.OrderImportMainProductAdapt;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public abstract class OrderImportAdapt extends BaseQuickAdapter<OrderImportAdapt.DataBean, BaseViewHolder> {

    private boolean checkable = true;
    private boolean showRestoreAble = false;
    private int type = 0;

    public OrderImportAdapt(List<DataBean> data) {
        super(R.layout.recycler_item_order_import, data);
    }

    public int getType() {
        return type;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        if (this.checkable == checkable) return;
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    public void setShowRestoreAble(boolean showRestoreAble) {
        if (this.showRestoreAble == showRestoreAble) return;
        this.showRestoreAble = showRestoreAble;
        notifyDataSetChanged();
    }

    /**
     * Sets every row's flag and redraws. It does not call onCheckChange, so any selection count
     * shown elsewhere has to be updated by the caller.
     */
    public void setAllChecked(boolean checked) {
        for (DataBean dataBean : getData()) {
            dataBean.checked = checked;
        }
        notifyDataSetChanged();
    }

    public List<DataBean> getCheckedList() {
        List<DataBean> list = new ArrayList<>();
        for (DataBean dataBean : getData()) {
            if (dataBean.checked) list.add(dataBean);
        }
        return list;
    }

    /**
     * removeAll matches with equals, which DataBean does not override, so only the same wrapper
     * objects are removed, such as those returned by getCheckedList.
     */
    public void notifyDataByDeleteList(List<DataBean> deleteList) {
        getData().removeAll(deleteList);
        notifyDataSetChanged();
    }

    /**
     * Called after a row's checkbox is tapped, with the row's new state; the adapter does not
     * redraw in that case.
     */
    public abstract void onCheckChange(boolean checked);

    /**
     * Empty hooks for subclasses. They receive the row position read when the button is tapped,
     * not when the row was bound.
     */
    public void onUpdate(int pos) {

    }

    public void onRestore(int pos) {

    }

    public void onConnect(int pos) {

    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {

        if (item == null || item.data == null) return;
        helper.setText(R.id.tv_order_no, TextUtils.isEmpty(item.data.getShopOrderCode()) ? "---" : item.data.getShopOrderCode());
        helper.getView(R.id.tv_cj_order_no).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!TextUtils.isEmpty(item.data.getOrderCode())) {

                    CommonUtils.copyClipBoardText(item.data.getOrderCode());
                    ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                }
            }
        });
        // Type 2 shows the recycle date, with "---" when it is zero or negative; other types show
        // the creation date.
        if (type == 2) {
            if (item.data.getRecycleDate() > 0) {
                helper.setText(R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(item.data.getRecycleDate()));
            } else {
                helper.setText(R.id.tv_date, "---");
            }
        } else {
            helper.setText(R.id.tv_date, DateUtils.getDateToStringEnMonthHHmmSS(item.data.getCreateDate()));
        }
        // A null total shows "---" in black, and a value is formatted and shown in orange. Both
        // branches set the color because row views are reused.
        if (item.data.getTotalAmount() != null) {
            helper.setText(R.id.tv_cj_price,
                    mContext.getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(item.data.getTotalAmount().doubleValue()))
                    );
            helper.setTextColor(R.id.tv_cj_price, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_orange));
        } else {
            helper.setText(R.id.tv_cj_price, "---");
            helper.setTextColor(R.id.tv_cj_price, mContext.getResources().getColor(moudle.cj.common.R.color.text_label_black));
        }
        helper.setText(R.id.tv_cj_order_no, !TextUtils.isEmpty(item.data.getOrderCode()) ? item.data.getOrderCode() : "---");
        helper.setGone(R.id.checkbox, checkable);
        helper.setGone(R.id.view, !checkable);
        helper.setGone(R.id.line1, showRestoreAble || (type == 1 && !checkable));
        helper.setGone(R.id.restoreLayout, showRestoreAble || (type == 1 && !checkable));
        // In type 1 without checkboxes, an unconnected order shows the unconnected layout, and a
        // connected one shows the update button and the connected layout instead. Restore controls
        // show in that mode or whenever restore mode is on.
        helper.setGone(R.id.unConnectLayout, type == 1 && !checkable && !item.data.isIsConnect());
        helper.setGone(R.id.bt_update, type == 1 && !checkable && item.data.isIsConnect());
        helper.setGone(R.id.connectLayout, type == 1 && !checkable && item.data.isIsConnect());
        if (type == 1 && !checkable && !item.data.isIsConnect())
            helper.setText(R.id.connectLabel, item.data.getVariantConnectState() == 1 ? R.string.order_label_unconnected : R.string.order_label_partially_connected);
        helper.setGone(R.id.btn_manage_process, showRestoreAble || (type == 1 && !checkable && !item.data.isIsConnect()));
        // The shared button reads connect for an unconnected type 1 row and restore otherwise, and
        // its listener below follows the same choice.
        helper.setText(R.id.btn_manage_process, type == 1 && !checkable && !item.data.isIsConnect() ? R.string.order_label_connect : R.string.order_label_restore);
        helper.setGone(R.id.iv_no_address, type == 0 && item.data.isShowAddressLost());

        ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.checked);
        // The box state is set from the item on each bind because views are reused. The tap flips
        // the item's flag directly and reports it without a redraw.
        helper.getView(R.id.checkbox).setOnClickListener(v -> {
            item.checked = !item.checked;
            onCheckChange(item.checked);
        });

        RecyclerView rvImg = helper.getView(R.id.rv_img);
        GridDividerDecoration decoration = new GridDividerDecoration.Builder(mContext)
                .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
                .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
                .setVerticalSpan(moudle.cj.common.R.dimen.dimen12dp)
                .setShowLastLine(false)
                .build();
        // A new decoration is built on every bind, but it is added only when the inner list has
        // none, so recycled rows do not stack spacing.
        if (rvImg.getItemDecorationCount() <= 0) {
            rvImg.addItemDecoration(decoration);
        }
        // The inner adapter is created once per inner list and reused afterwards, so later binds
        // only change its size and data.
        OrderImportMainProductAdapt imgAdapt = (OrderImportMainProductAdapt) rvImg.getAdapter();
        if (item.data.getProductList() != null && item.data.getProductList().size() > 0) {
            if (imgAdapt == null) {
                imgAdapt = new OrderImportMainProductAdapt(item.data.getProductList().size(), item.data.getProductList().subList(0, (item.data.getProductList().size() > 4 ? 4 : item.data.getProductList().size())));
                imgAdapt.bindToRecyclerView(rvImg);
            }
            // setSize gets the full count while the data is cut to the first four: with 6 products
            // the grid holds 4 items and the size is 6.
            imgAdapt.setSize(item.data.getProductList().size());
            imgAdapt.setNewData(item.data.getProductList().subList(0, (item.data.getProductList().size() <= 4 ? item.data.getProductList().size() : 4)));
            helper.getView(R.id.ll_product_list).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {

                    // 4490: request code for the product list screen
                    OrderImportProductListActivity.startInstance((Activity) mContext, 4490, item.data.getOrderCode(), type);
                }
            });
            // A finger lift on the image grid forwards a click to the product area, and returning
            // false leaves the event unconsumed.
            rvImg.setOnTouchListener((v, event) -> {

                if (event.getAction() == MotionEvent.ACTION_UP && helper.getView(R.id.ll_product_list) != null) {

                    helper.getView(R.id.ll_product_list).performClick();
                }
                return false;
            });
        } else {
            helper.getView(R.id.ll_product_list).setOnClickListener(null);
            rvImg.setOnClickListener(null);
        }
        // Order matters here: the restore listener is set first, and the connect listener replaces
        // it on an unconnected type 1 row, matching the button text.
        if (showRestoreAble)
            helper.getView(R.id.btn_manage_process).setOnClickListener(v -> onRestore(helper.getAdapterPosition()));
        helper.getView(R.id.bt_update).setOnClickListener(v -> onUpdate(helper.getAdapterPosition()));
        if (type == 1 && !checkable && !item.data.isIsConnect()) {
            helper.getView(R.id.btn_manage_process).setOnClickListener(v -> onConnect(helper.getAdapterPosition()));
        }
        // The cost block appears only for type 0 rows whose cost summary exists and is marked
        // counted with flag 1. Tapping the block calls onViewCogs.
        if(type==0&&item.data.getOrderCogsVo()!=null&&item.data.getOrderCogsVo().getIsCountCogs()==1){
            helper.setGone(R.id.ll_cogs,true);
            helper.setText(R.id.tv_cogs,item.data.getOrderCogsVo().getCogsShow());
            ViewUtils.setCogsStatusTextColor(mContext,
                    (TextView) helper.getView(R.id.tv_cogs),item.data.getOrderCogsVo().getCogsStatus());
            helper.getView(R.id.ll_cogs).setOnClickListener(v->onViewCogs(helper.getAdapterPosition()));
        }else{
            helper.setGone(R.id.ll_cogs,false);
        }
    }

    public void onViewCogs(int adapterPosition) {

    }

    public static class DataBean {

        public boolean checked = false;
        public OrderImportListResponse.DataBean.ContentBean data;
    }

    /**
     * Wraps each server order in a new unchecked row and keeps the input order. The list must not
     * be null, since its size is read first.
     */
    public static List<DataBean> buildList(List<OrderImportListResponse.DataBean.ContentBean> list) {

        List<DataBean> dataList = new ArrayList<>(list.size());
        for (OrderImportListResponse.DataBean.ContentBean contentBean : list) {
            DataBean dataBean = new DataBean();
            dataBean.data = contentBean;
            dataList.add(dataBean);
        }
        return dataList;
    }
}
