/*
 * Renders a cart grouped by supplier. Each outer row shows a supplier name, a select-all checkbox
 * and a nested list driven by MixProductDetailsAdapter, which binds each product's SKU, price,
 * quantity counter and tags. Selection and quantity live on the product beans themselves, so the
 * child adapter changes the beans and then reports through the onCountChanged and onCheckChanged
 * hooks. The outer adapter's anonymous subclass forwards those hooks to ReplyItemClickListener and
 * resyncs the supplier checkbox. The aggregate methods at the bottom read or write the same beans
 * to get selected items, totals and the all-selected state.
 */
package com.cj.order.ui.adapter.cart;

import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * @ClassName OrderZFCartListAdapt
 * @Description 购物车列表适配器
 */

public class OrderZFCartListAdapt extends BaseQuickAdapter<OrderZFCartResponse.DataDTO.ProductListDTO, BaseViewHolder> {

    /**
     * Quantity ceiling shared by the dialog, the plus button and the button backgrounds. For
     * example, entering 250000 in the dialog is stored as 100000, and the plus button does nothing
     * once this value is reached.
     */
    private static final int MAX_INPUT_COUNT = 100000;
    /**
     * Payload tag passed with the range refresh in notifyAllDataCheckedStatus so that a global
     * check change is marked as a partial update.
     */
    public static final String PAYLOAD_CHECKBOX = "PAYLOAD_CHECKBOX01";
    /**
     * May be null; every callback site checks it before calling.
     */
    private ReplyItemClickListener listener;
    /**
     * Static, so it is shared by every instance of this adapter and is read directly inside the
     * nested MixProductDetailsAdapter.convert. Calling setEdit on one instance therefore changes
     * how rows of all instances render on their next bind.
     */
    private static boolean isEdit ;

    public OrderZFCartListAdapt(List<OrderZFCartResponse.DataDTO.ProductListDTO> data) {
        super(R.layout.recycler_item_cart_zf_product_supplier, data);
    }

    /**
     * A full refresh rebinds every supplier row, which recreates each nested adapter so its rows
     * re-read isEdit.
     */
    public void setEdit(boolean edit){
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Builds a new MixProductDetailsAdapter on every bind and attaches it to the row's nested
     * RecyclerView. The child adapter keeps no state between binds, so anything that must survive
     * scrolling is stored on the beans (checked, edit mode, count).
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderZFCartResponse.DataDTO.ProductListDTO item) {
        if (null == item) {
            return;
        }
        helper.setText(R.id.purchaseOutStockView, item.getSupplierName());
        final RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setPadding(0, DpPxUtils.dip2px(mContext, 12),0,0);

        final CheckBox checkbox = helper.getView(R.id.checkbox);
        // Seeded from the supplier bean's own flag. The child check hook re-reads the same flag
        // after each child toggle, so the header follows what the bean reports.
        checkbox.setChecked(item.getBSelectAll());

        // The anonymous subclass captures this bind's item and checkbox, which lets the child
        // hooks update the right header and forward to the outer listener.
        final MixProductDetailsAdapter mixProductDetailsAdapter = new MixProductDetailsAdapter(item.getProductList()) {
            @Override
            protected void onCountChanged(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean) {
                super.onCountChanged(bean);
                if (null != listener) {
                    listener.onCountChange(bean);
                }
            }

            @Override
            protected void onCheckChanged(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean) {
                super.onCheckChanged(bean);
                // Re-reads getBSelectAll after a child toggle so the supplier checkbox matches the
                // children without a full row rebind.
                checkbox.setChecked(item.getBSelectAll());
                if (null != listener) {
                    listener.onChildCheckChange(bean);
                }
            }
        };

        // A click listener is used rather than a checked-change listener, so the programmatic
        // setChecked calls during binding and in the child hook do not cascade back into the
        // children.
        checkbox.setOnClickListener(view -> {
            // By the time onClick runs, CompoundButton has already toggled itself, so this is the
            // new state the user chose.
            boolean checked = checkbox.isChecked();
            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean : item.getProductList()) {
                if (null != bean) {
                    bean.setChecked(checked);
                }
            }
            // Redraws the child check icons, which are drawn from the beans and do not update by
            // themselves.
            mixProductDetailsAdapter.notifyDataSetChanged();
            if (null != listener) {
                // Reports the supplier row position. getAdapterPosition returns NO_POSITION (-1)
                // when the row is not currently laid out.
                listener.onCheckChange(helper.getAdapterPosition());
            }
        });

        // Routes the child views registered through addOnClickListener in the child convert,
        // dispatching by view id. OnNoDoubleClickListener filters rapid repeat taps.
        mixProductDetailsAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Rejects stale positions, such as -1 from a row being removed, before getItem is
                // called.
                if (position < 0 || position >= mixProductDetailsAdapter.getItemCount()) {
                    return;
                }
                OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean = mixProductDetailsAdapter.getItem(position);
                if (null == bean) {
                    return;
                }
                // The name, the image and the whole item layout all open details.
                if (itemView.getId() == R.id.productNameInputView || itemView.getId() == R.id.goodsImageView || itemView.getId() == R.id.itemLayout) {
                    if (null != listener) {
                        listener.onDetailListener(bean);
                    }
                } else if (itemView.getId() == R.id.tv_pod) {
                    if (null != listener) {
                        listener.onPODListener(bean);
                    }
                } else if (itemView.getId() == R.id.tv_bundle) {
                    if (null != listener) {
                        listener.onBundleListener(bean);
                    }
                } else if (itemView.getId() == R.id.collectImageView) {
                    if (null != listener) {
                        // Passes the outer supplier position, not the child's, so the receiver can
                        // refresh the supplier row.
                        listener.onCollectListener(bean, helper.getAdapterPosition());
                    }
                } else if (itemView.getId() == R.id.iv_hint) {
                    if (null != listener) {
                        listener.onHintListener(bean);
                    }
                }
            }
        });
        // Attaches the new child adapter to the nested RecyclerView, replacing whichever adapter
        // the previous bind left there.
        mixProductDetailsAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setListener(ReplyItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks the outer adapter raises. Product-level events carry the child bean. onCheckChange
     * carries the supplier row position. onCollectListener carries both the bean and the supplier
     * position.
     */
    public interface ReplyItemClickListener {
        //计数器事件
        void onCountChange(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);

        //详情事件
        void onDetailListener(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);

        //POD事件
        void onPODListener(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);

        //捆绑事件
        void onBundleListener(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);

        //收藏事件
        void onCollectListener(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean, int outPosition);

        //提示按钮事件
        void onHintListener(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);

        //checkbox改变事件
        void onCheckChange(int expandedChildPosition);

        //相应的子项选择状态变更
        void onChildCheckChange(final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean);
    }


    /**
     * Static nested class: it holds no reference to an outer instance, so it reaches the outside
     * only through its overridable hooks, plus the static isEdit and MAX_INPUT_COUNT.
     */
    public static class MixProductDetailsAdapter extends BaseQuickAdapter<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO, BaseViewHolder> {

        MixProductDetailsAdapter(List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> data) {
            super(R.layout.recycler_item_zf_product, data);
        }

        /**
         * Recycled views keep old state, so convert first resets the POD tag, bundle block and
         * child content to hidden, then re-shows them from the bean's flags.
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item) {
            if (null == item) {
                return;
            }
            // Each addOnClickListener id here is dispatched by the item-child listener the outer
            // adapter installs.
            helper.setText(R.id.tv_sku, String.format("SKU：%s", item.getSku()))
                    .setText(R.id.tv_key, item.getShowVarKey())
                    .setText(R.id.productNameInputView, item.getNameEn())
                    .setText(R.id.tv_price_new, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getShowRealNowPrice())))
                    .setText(R.id.tv_count, String.format("x%d", item.getItemCount()))
                    .addOnClickListener(R.id.productNameInputView)
                    .addOnClickListener(R.id.goodsImageView)
                    .addOnClickListener(R.id.itemLayout)
                    .addOnClickListener(R.id.tv_pod)
                    .addOnClickListener(R.id.tv_bundle)
                    .addOnClickListener(R.id.collectImageView)
                    .addOnClickListener(R.id.iv_hint)
                    .setGone(R.id.tv_pod, false)
                    .setGone(R.id.llay_bundle, false)
                    .setGone(R.id.childContent, false);

            // A group product with a non-empty group list shows the child content area and the
            // bundle block.
            if (item.isCartGroupProduct()  && !CommonUtils.listIsEmpty(item.getGroupProductList())) {
                helper.setGone(R.id.childContent, true).setGone(R.id.llay_bundle, true);
            }
            // A POD flag of 1 shows the POD tag. This and the bundle block can both be visible on
            // one item.
            if (1 == item.getIsPodProduct()) {
                helper.setGone(R.id.childContent, true).setGone(R.id.tv_pod, true);
            }

            // This is an ImageView, not a CheckBox, so the checked look is drawn manually from the
            // bean each time.
            final ImageView checkBox = helper.getView(R.id.checkbox);
            checkBox.setImageResource(item.isChecked() ? moudle.cj.common.R.mipmap.ic_check_box_select : moudle.cj.common.R.mipmap.ic_check_box_un_select);

            // Flips the bean, redraws the icon, then calls the hook. The outer override resyncs
            // the supplier checkbox and notifies the listener.
            helper.getView(R.id.check_view).setOnClickListener(v -> {
                item.setChecked(!item.isChecked());
                checkBox.setImageResource(item.isChecked() ? moudle.cj.common.R.mipmap.ic_check_box_select : moudle.cj.common.R.mipmap.ic_check_box_un_select);
                onCheckChanged(item);
            });

            TextView sellPriceView = helper.getView(R.id.tv_price_old);

            // The struck-through old price shows only when the tab type is 1 or there is no step
            // list, and the sell price exceeds the now price. For example, with sellPrice 12.5,
            // nowPrice 10 and an empty step list, the old price is shown.
            if (((1 == item.getProductTabType() || CommonUtils.listIsEmpty(item.getStepList())) && item.getSellPrice() > item.getNowPrice())) {
                sellPriceView.setVisibility(View.VISIBLE);
                sellPriceView.getPaint().setAntiAlias(true);
                sellPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sellPriceView.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSellPrice())));
            } else {
                // Must hide explicitly, because a recycled view may still be visible from an
                // earlier item.
                sellPriceView.setVisibility(View.GONE);
            }

            ImageLoader.load(mContext, item.getImage(), helper.getView(R.id.goodsImageView));

            // The minus button looks active only above the start count (MOQ), which matches the
            // guard in its click handler.
            helper.setBackgroundRes(R.id.reduceAmountView, item.getItemCount() > item.getWholeStartCount() ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            helper.getView(R.id.addAmountView).setBackgroundResource(item.getItemCount() >= MAX_INPUT_COUNT ? moudle.cj.common.R.drawable.button_count_add_gray_light : moudle.cj.common.R.drawable.button_count_add_gray);
            // Edit mode is stored on the bean, so an open counter survives rebinds and scrolling.
            setEditMode(item.isEditMode(), helper);
            setAmountView(helper, item, (TextView) helper.getView(R.id.amountView), (TextView)helper.getView(R.id.tv_count),
                    (RelativeLayout) helper.getView(R.id.reduceAmountView), (RelativeLayout) helper.getView(R.id.addAmountView));

            // The close button and the count label switch the same bean flag in opposite
            // directions, then re-apply visibility at once.
            helper.getView(R.id.iv_close_counter).setOnClickListener(view -> {
                item.setEditMode(false);
                setEditMode( item.isEditMode(), helper);
            });
            helper.getView(R.id.tv_count).setOnClickListener(view -> {
                item.setEditMode( true);
                setEditMode( item.isEditMode(), helper);
            });

            ImageView infoImageView = helper.getView(R.id.iv_hint);
            ImageView collectImageView = helper.getView(R.id.collectImageView);
            collectImageView.setImageResource(1 == item.getIsCollect() ? moudle.cj.common.R.mipmap.common_ic_product_my_yes : moudle.cj.common.R.mipmap.common_ic_product_my_no);
            helper.setText(R.id.collectLabelView, 1 == item.getIsCollect() ? R.string.label_wish_in : R.string.label_wish_out);
            // The hint icon shows only for a tab type other than 1 with more than one step entry.
            infoImageView.setVisibility(1 != item.getProductTabType() && null != item.getStepList() && item.getStepList().size() > 1 ? View.VISIBLE : View.GONE);
            // While the static edit flag is on, the collect icon shows and the plain count label
            // hides.
            collectImageView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_count).setVisibility(isEdit ? View.GONE : View.VISIBLE);
            // Shows an MOQ notice when the quantity is below the start count, for tab types other
            // than 1. For example, with MOQ 5 and count 2, the notice reads "MOQ: 5".
            if(1 != item.getProductTabType() && item.getWholeStartCount() > item.getItemCount()){
                helper.setGone(R.id.inventoryLayout,true);
                helper.setText(R.id.title,"MOQ: ");
                helper.setText(R.id.tv_inventory_counts,String.valueOf(item.getWholeStartCount()));
            }else {
                helper.setGone(R.id.inventoryLayout,false);
            }

            View divider = helper.getView(R.id.view_divider_product);

            // The divider is hidden between consecutive items with the same cjProductId and after
            // the last item. For example, with ids [A, A, B], position 0 is hidden (next is A),
            // position 1 is visible, and position 2 is hidden because it is last.
            int position = helper.getAdapterPosition();
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> list = this.getData();
            if (list.size() > position + 1 && TextUtils.equals(item.getCjProductId(),list.get(position + 1).getCjProductId())) {
                divider.setVisibility(View.GONE);
            } else if (list.size() == position + 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

        }

        /**
         * The parameter shadows the static isEdit. True shows the counter row and hides the price
         * row.
         */
        private void setEditMode(boolean isEdit, BaseViewHolder holder) {
            holder.setGone(R.id.ll_counter, isEdit)
                    .setGone(R.id.ll_price, !isEdit);
        }

        /**
         * Empty hook called after any quantity change; the outer adapter overrides it to forward
         * the change.
         */
        protected void onCountChanged(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean) {

        }

        /**
         * Empty hook called after a check toggle; the outer adapter overrides it.
         */
        protected void onCheckChanged(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO bean) {

        }

        /**
         * Wires the three ways to change quantity: the input dialog, minus and plus. Each updates
         * the bean first, then the passed views and the price, then calls onCountChanged.
         */
        private void setAmountView(final BaseViewHolder helper, final OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item,
                                   final TextView amountView, final TextView tvCount, final RelativeLayout reduceAmountView, final RelativeLayout addAmountView) {
            amountView.setText(String.valueOf(item.getItemCount()));
            // Each tap creates and shows a new dialog, prefilled with the current count.
            amountView.setOnClickListener(view -> new CommonBaseDialog(mContext, moudle.cj.common.R.layout.dialog_text_input3) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    holder.setText(moudle.cj.common.R.id.titleView, MixProductDetailsAdapter.this.mContext.getString(R.string.label_please_enter_quantity)).setViewVisible(moudle.cj.common.R.id.titleView);
                    final EditText editText = holder.getView(moudle.cj.common.R.id.et_input);
                    editText.setText(String.valueOf(item.getItemCount()));
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setMaxLines(1);
                    editText.setMaxEms(6);
                    // Limits input to six digits, at most 999999, so parseInt cannot overflow and
                    // the cap clamp below always applies.
                    WordUtils.addFilter(editText, new InputFilter.LengthFilter(6));
                    editText.setSelection(editText.getText().length());
                    // The 100 ms delay defers the keyboard request until after the dialog has been
                    // shown.
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (editText != null) {
                                CommonUtils.showInput(editText);
                            }
                        }
                    }, 100);
                    holder.getView(R.id.cancelView).setOnClickListener(view -> {
                        dismiss();
                        CommonUtils.hideInput(editText);
                    });
                    holder.getView(R.id.confirmView).setOnClickListener(view -> {
                        // Non-numeric or empty input skips the update; the dialog still closes
                        // below.
                        if (CommonUtils.canParseInt(editText.getText().toString().trim())) {
                            int count = Integer.parseInt(editText.getText().toString().trim());
                            if (count >= 0) {
                                // Clamps to the cap, and otherwise raises to the start count. With
                                // MOQ 10: 3 becomes 10, 0 becomes 10, and 150000 becomes 100000.
                                int temp = count >= MAX_INPUT_COUNT ? MAX_INPUT_COUNT : Math.max(count, item.getWholeStartCount());
                                // The count is now at least the start count (or at the cap), so
                                // the MOQ notice is hidden.
                                helper.setGone(R.id.inventoryLayout, false);
                                item.setItemCount(temp);
                                tvCount.setText("x"+item.getItemCount());
                                amountView.setText(String.valueOf(item.getItemCount()));
                                // The price is re-rendered from the bean after the count changes.
                                helper.setText(R.id.tv_price_new, MixProductDetailsAdapter.this.mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getShowRealNowPrice())));
                                reduceAmountView.setBackgroundResource(temp > item.getWholeStartCount() ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
                                addAmountView.setBackgroundResource(item.getItemCount() >= MAX_INPUT_COUNT ? moudle.cj.common.R.drawable.button_count_add_gray_light : moudle.cj.common.R.drawable.button_count_add_gray);
                                onCountChanged(item);
                            }
                        }
                        // Reached for valid and invalid input alike, so confirm always closes the
                        // dialog.
                        dismiss();
                        CommonUtils.hideInput(editText);
                    });
                    editText.requestFocus();
                }
            }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(true));
            reduceAmountView.setOnClickListener(view -> {
                // Never goes below the start count. With MOQ 3 and count 3, nothing changes and
                // the button stays in its inactive look.
                if (item.getItemCount() > item.getWholeStartCount()) {
                    item.setItemCount(item.getItemCount() - 1);
                    amountView.setText(String.valueOf(item.getItemCount()));
                    tvCount.setText("x"+item.getItemCount());
                    helper.setText(R.id.tv_price_new, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getShowRealNowPrice())));
                    onCountChanged(item);
                }
                // Backgrounds refresh even when no change happened.
                reduceAmountView.setBackgroundResource(item.getItemCount() > item.getWholeStartCount() ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
                addAmountView.setBackgroundResource(item.getItemCount() >= MAX_INPUT_COUNT ? moudle.cj.common.R.drawable.button_count_add_gray_light : moudle.cj.common.R.drawable.button_count_add_gray);
            });


            addAmountView.setOnClickListener(view -> {
                // Below the start count, plus jumps straight to it; otherwise it adds one. With
                // MOQ 10, count 4 becomes 10, count 10 becomes 11, and at 100000 nothing happens.
                if (item.getItemCount() < MAX_INPUT_COUNT) {
                    if (item.getItemCount() < item.getWholeStartCount()) {
                        item.setItemCount(item.getWholeStartCount());
                        helper.setGone(R.id.inventoryLayout, false);
                    } else {
                        item.setItemCount(item.getItemCount() + 1);
                    }
                    amountView.setText(String.valueOf(item.getItemCount()));
                    tvCount.setText("x"+item.getItemCount());
                    helper.setText(R.id.tv_price_new, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getShowRealNowPrice())));
                    onCountChanged(item);
                }
                reduceAmountView.setBackgroundResource(item.getItemCount() > item.getWholeStartCount() ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
                addAmountView.setBackgroundResource(item.getItemCount() >= MAX_INPUT_COUNT ? moudle.cj.common.R.drawable.button_count_add_gray_light : moudle.cj.common.R.drawable.button_count_add_gray);
            });
        }
    }

    /**
     * Flattens the checked, non-null products across all suppliers in display order. Suppliers
     * with empty lists are skipped.
     */
    public List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> getSelectedList() {
        List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> okCartProductList = new ArrayList<>();
        for (OrderZFCartResponse.DataDTO.ProductListDTO supplier : getData()) {
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> rowList = supplier.getProductList();
            if (CommonUtils.listIsEmpty(rowList)) {
                continue;
            }
            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item : rowList) {
                if (null != item && item.isChecked()) {
                    okCartProductList.add(item);
                }
            }
        }
        return okCartProductList;
    }

    /**
     * Sums price times count over each supplier's getSelectedProductList using MathUtils
     * arithmetic, then formats to two decimals with the floor-mode helper. For example, 3.456×2
     * plus 1.10×1 gives 8.012, returned as 8.01.
     */
    public double getAllSelectedAmount() {
        double allSelectedAmount = 0;

        for (OrderZFCartResponse.DataDTO.ProductListDTO item : getData()) {
            if (null != item && !CommonUtils.listIsEmpty(item.getSelectedProductList())) {
                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO productItem : item.getSelectedProductList()) {
                    allSelectedAmount = MathUtils.add(allSelectedAmount, MathUtils.multiply(productItem.getShowRealNowPrice(), productItem.getItemCount()));
                }
            }
        }
        return MathUtils.format2DotMoneyByFloorMode(allSelectedAmount);
    }

    /**
     * Counts selected product entries, not quantities: one entry with count 5 adds 1.
     */
    public int getAllSelectedSku() {
        int allSku = 0;
        for (OrderZFCartResponse.DataDTO.ProductListDTO supplier : getData()) {
            if (null != supplier && supplier != null && !CommonUtils.listIsEmpty(supplier.getSelectedProductList())) {
                allSku += supplier.getSelectedProductList().size();
            }
        }
        return allSku;
    }

    /**
     * Starts true only when there is data. The first unchecked non-null product sets it false, and
     * the labeled break ends both loops. Suppliers with empty lists are skipped, so data made only
     * of such suppliers returns true.
     */
    public boolean isAllSelected() {
        boolean selected = !CommonUtils.listIsEmpty(getData());

        outer:
        for (OrderZFCartResponse.DataDTO.ProductListDTO supplier : getData()) {
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> rowList = supplier.getProductList();
            if (CommonUtils.listIsEmpty(rowList)) {
                continue;
            }
            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item : rowList) {
                if (null != item && !item.isChecked()) {
                    selected = false;
                    break outer;
                }
            }
        }
        return selected;
    }

    /**
     * Writes the state into every product bean so later binds and the aggregate methods see it.
     */
    public void notifyAllDataCheckedStatus(final boolean isChecked) {
        for (OrderZFCartResponse.DataDTO.ProductListDTO supplier : getData()) {
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> rowList = supplier.getProductList();
            if (CommonUtils.listIsEmpty(rowList)) {
                continue;
            }
            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO item : rowList) {
                if (null != item) {
                    item.setChecked(isChecked);
                }
            }
        }
        // Covers every supplier row; each rebinds and rebuilds its child list from the updated
        // beans.
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_CHECKBOX);
    }
}
