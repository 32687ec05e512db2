/*
 * Binds one row per product variant for ordering in bulk. Each row has a count that the user
 * changes with reduce and add buttons, or by typing into a dialog. Every change writes the new
 * count to the item and then re-reads its price, strike-through price and minimum-order text so
 * the row matches. It also calls onCountChanged with the row's adapter position, which lets
 * subclasses react, for example to update a total. Counts are capped at 100000, and typed values
 * are raised to the item's start count.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.WordUtils;

public class ProductMultiPreTypeListAdapter extends BaseQuickAdapter<ProductDetailBean.ResultBean.StanProductsBean, BaseViewHolder> {


    public ProductMultiPreTypeListAdapter(List<ProductDetailBean.ResultBean.StanProductsBean> list) {
        super(R.layout.recycler_item_product_multi_list_last, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {
        // A null item binds nothing, so a recycled row keeps the content it held before.
        if (item == null)
            return;
        helper.setText(R.id.productNameInputView, item.getVARIANTKEY());
        helper.setText(R.id.tv_inventory_counts, String.valueOf(item.getTotalInventory()));
        // The price texts are re-read after every count change below, so the row always shows what
        // the item returns for its current count.
        helper.setText(R.id.priceView, item.getShowWholePre());

        TextView lastPriceTv = helper.getView(R.id.lastPriceView);
        lastPriceTv.getPaint().setAntiAlias(true);
        // Setting the paint flags outright replaces the view's other paint flags with
        // strike-through only.
        lastPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(item.getShowWholePreDis())) {
            helper.setText(R.id.lastPriceView, item.getShowWholePreDis());
            helper.setGone(R.id.lastPriceView, true);
        } else {
            helper.setGone(R.id.lastPriceView, false);
        }
        TextView amountTextView = helper.getView(R.id.amountView);
        amountTextView.setText(String.valueOf(item.getMultiInput()));
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        View addAmountView = helper.getView(R.id.addAmountView);
        // The reduce button looks active while the count is above 0. The add button looks faded
        // once the count reaches the 100000 cap.
        reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
        addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
        // Tapping the count opens a centered input dialog. OnNoDoubleViewClickListener is used, so
        // rapid repeat taps do not open it twice.
        amountTextView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new CommonBaseDialog(ProductMultiPreTypeListAdapter.this.mContext, com.cj.order.R.layout.dialog_text_input3) {
                    @Override
                    public void convert(BaseDialogViewHolder holder) {
                        holder.setText(com.cj.order.R.id.titleView, ProductMultiPreTypeListAdapter.this.mContext.getString(com.cj.order.R.string.label_please_enter_quantity))
                                .setViewVisible(com.cj.order.R.id.titleView);
                        EditText editText = holder.getView(com.cj.order.R.id.et_input);

                        // Prefills the field with the current count, places the cursor at the end,
                        // and limits input to 6 digits. That still allows values up to 999999,
                        // which confirm then clamps.
                        editText.setText(String.valueOf(item.getMultiInput()));
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setMaxLines(1);
                        editText.setMaxEms(6);
                        WordUtils.addFilter(editText, new InputFilter.LengthFilter(6));
                        editText.setSelection(editText.getText().length());
                        // Shows the soft keyboard 20 ms later rather than at once, so the dialog
                        // is on screen before the field asks for it.
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (editText != null)
                                    CommonUtils.showInput(editText);
                            }
                        }, 20);
                        holder.getView(com.cj.order.R.id.cancelView).setOnClickListener(v -> {
                            CommonUtils.hideInput(editText);
                            dismiss();
                        });
                        holder.getView(com.cj.order.R.id.confirmView).setOnClickListener(v -> {
                            // Text that does not parse leaves the count unchanged, and so does a
                            // negative number. In both cases the dialog still closes below.
                            if (CommonUtils.canParseInt(editText.getText().toString().trim())) {
                                int multiPreInput = Integer.parseInt(editText.getText().toString().trim());
                                if (multiPreInput >= 0) {
                                    // With a start count of 10, typing 250 stores 250, typing
                                    // 200000 stores 100000, and typing 5 or 0 stores 10. Any
                                    // accepted value is therefore raised to at least the start
                                    // count.
                                    if (multiPreInput > item.getWholePreStartCount()) {
                                        item.setMultiPreInput(Math.min(multiPreInput, 100000));
                                    } else {
                                        item.setMultiPreInput(Math.max(multiPreInput, item.getWholePreStartCount()));
                                    }

                                    amountTextView.setText(String.valueOf(item.getMultiInput()));
                                    helper.setText(R.id.priceView, item.getShowWholePre());
                                    if (!TextUtils.isEmpty(item.getShowWholePreDis())) {
                                        helper.setText(R.id.lastPriceView, item.getShowWholePreDis());
                                        helper.setGone(R.id.lastPriceView, true);
                                    } else {
                                        helper.setGone(R.id.lastPriceView, false);
                                    }
                                    helper.setText(R.id.moqView, item.getWholePreStartNum());
                                    // Called with the row's adapter position, not its bind
                                    // position, so it still points at the right row after items
                                    // move.
                                    ProductMultiPreTypeListAdapter.this.onCountChanged(helper.getAdapterPosition());

                                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                                }
                            }

                            // Runs whether or not the input was accepted, so the keyboard is
                            // always hidden before the dialog is dismissed.
                            CommonUtils.hideInput(editText);
                            dismiss();
                        });
                        editText.requestFocus();
                    }
                }.fullWidth().setCanceledOnTouchOutside(true)
                        .setCancelAble(true).setGravity(Gravity.CENTER).showDialog(true);
            }
        });
        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only while the count is at least the start count; setMultiPreInput
                // stores a count below the start count as 0. With a start count of 10, 11 becomes
                // 10 and 10 becomes 0.
                if (item.getMultiInput() >= item.getWholePreStartCount()) {
                    item.setMultiPreInput(item.getMultiInput() - 1);
                    amountTextView.setText(String.valueOf(item.getMultiInput()));
                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                    helper.setText(R.id.priceView, item.getShowWholePre());
                    if (!TextUtils.isEmpty(item.getShowWholePreDis())) {
                        helper.setText(R.id.lastPriceView, item.getShowWholePreDis());
                        helper.setGone(R.id.lastPriceView, true);
                    } else {
                        helper.setGone(R.id.lastPriceView, false);
                    }
                    helper.setText(R.id.moqView, item.getWholePreStartNum());
                    onCountChanged(helper.getAdapterPosition());
                }

            }
        });
        // The add button only acts at 99999 or below, so the count can reach 100000 but not pass
        // it.
        helper.setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //避免超过范围
                if (item.getMultiInput() <= 99999) {
                    // A count below the start count jumps straight to it, and any other count goes
                    // up by one. With a start count of 10, a count of 0 becomes 10 and a count of
                    // 10 becomes 11.
                    if (item.getMultiInput() < item.getWholePreStartCount()) {
                        item.setMultiPreInput(item.getWholePreStartCount());
                    } else {
                        item.setMultiPreInput(item.getMultiInput() + 1);
                    }

                    amountTextView.setText(String.valueOf(item.getMultiInput()));
                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    helper.setText(R.id.priceView, item.getShowWholePre());
                    if (!TextUtils.isEmpty(item.getShowWholePreDis())) {
                        helper.setText(R.id.lastPriceView, item.getShowWholePreDis());
                        helper.setGone(R.id.lastPriceView, true);
                    } else {
                        helper.setGone(R.id.lastPriceView, false);
                    }
                    onCountChanged(helper.getAdapterPosition());
                    helper.setText(R.id.moqView, item.getWholePreStartNum());
                }


            }
        });
        // The minimum-order layout is always shown, and its text is refreshed after each count
        // change.
        helper.setGone(R.id.moqLayout, true);
        helper.setText(R.id.moqView, item.getWholePreStartNum());
        helper.addOnClickListener(R.id.iv_hint);
        // The hint icon shows only when the item has more than one trade-price tier. Taps on it
        // reach the adapter's child-click listener.
        helper.setGone(R.id.iv_hint, item.getTradePrice() != null && item.getTradePrice().size() > 1);
    }

    /**
     * Hook that does nothing here. Subclasses override it to react after any count change from the
     * dialog, the add button or the reduce button.
     */
    protected void onCountChanged(int position){

    }
}
