/*
 * Binds one wholesale variant row per item: variant key, total inventory, the wholesale price with
 * an optional struck-through discount price, the MOQ text, a hint icon and a quantity stepper
 * backed by the item's multiInput. The quantity changes through three paths: the minus button, the
 * plus button, or a numeric dialog opened by tapping the count. Each path writes the new value
 * into the item, re-reads the price and MOQ texts from it, resets the button backgrounds and calls
 * onCountChanged with the row's adapter position. The plus button stops at 100000, and typed
 * values larger than the start count are clamped to 100000.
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

/**
 * 产品订货下单阶梯数量list部分
 */
public class ProductMultiPriceTypeListAdapter extends BaseQuickAdapter<ProductDetailBean.ResultBean.StanProductsBean, BaseViewHolder> {

    /**
     * The row layout is fixed, and items in the given list are changed in place as their counts
     * change.
     */
    public ProductMultiPriceTypeListAdapter(List<ProductDetailBean.ResultBean.StanProductsBean> dataList) {
        super(R.layout.recycler_item_product_multi_list_last, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {
        // A null entry is skipped and nothing in the row is bound.
        if (item==null){
            return;
        }
        helper.setText(R.id.productNameInputView, item.getVARIANTKEY())
                .setText(R.id.tv_inventory_counts, String.valueOf(item.getTotalInventory()))
                .setText(R.id.priceView, item.getShowWholePrice());

        TextView lastPriceTextView = helper.getView(R.id.lastPriceView);/*** 中划线 */
        lastPriceTextView.getPaint().setAntiAlias(true);
        lastPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount price is shown only when the item supplies non-empty text for it; otherwise
        // the view is set GONE, so a recycled row cannot keep an old value visible.
        if (!TextUtils.isEmpty(item.getShowWholePriceDis())) {
            helper.setText(R.id.lastPriceView, item.getShowWholePriceDis());
            helper.setGone(R.id.lastPriceView, true);
        } else {
            helper.setGone(R.id.lastPriceView, false);
        }


        TextView amountView = helper.getView(R.id.amountView);
        amountView.setText(String.valueOf(item.getMultiInput()));//默认为零
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        // Both button backgrounds mark the limits: minus looks dimmed at a count of 0, and plus at
        // 100000 or more. The same two lines are repeated after every change below.
        View addAmountView = helper.getView(R.id.addAmountView);

        //减号控件背景
        reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ?
                R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
        //加号控件背景
        addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
        // Tapping the count opens a centred, full-width, cancelable dialog where a new quantity
        // can be typed.
        amountView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new CommonBaseDialog(mContext, com.cj.order.R.layout.dialog_text_input3) {
                    @Override
                    public void convert(BaseDialogViewHolder dialogHolder) {
                        dialogHolder.setText(com.cj.order.R.id.titleView, ProductMultiPriceTypeListAdapter.this.mContext.getString(com.cj.order.R.string.label_please_enter_quantity))
                                .setViewVisible(com.cj.order.R.id.titleView);
                        EditText editText = dialogHolder.getView(com.cj.order.R.id.et_input);

                        // The field starts at the current count and accepts at most six digits, so
                        // any typed value fits an int before it is clamped.
                        editText.setText(String.valueOf(item.getMultiInput()));
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setMaxLines(1);
                        editText.setMaxEms(6);
                        WordUtils.addFilter(editText, new InputFilter.LengthFilter(6));


                        // The cursor goes to the end so typing continues after the current value.
                        editText.setSelection(editText.getText().length());
                        /*延迟软键盘弹出*/
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (editText != null) {
                                    CommonUtils.showInput(editText);
                                }
                            }
                        }, 20);
                        // Cancel only hides the keyboard and closes the dialog; the count is left
                        // as it was.
                        dialogHolder.getView(com.cj.order.R.id.cancelView).setOnClickListener(view -> {
                            CommonUtils.hideInput(editText);
                            dismiss();
                        });

                        dialogHolder.getView(com.cj.order.R.id.confirmView).setOnClickListener(view -> {
                            // Text that cannot be parsed, such as an empty field, leaves the count
                            // unchanged, but the dialog still closes below.
                            if (CommonUtils.canParseInt(editText.getText().toString().trim())) {

                                int amount = Integer.parseInt(editText.getText().toString().trim());

                                // Re-entering the current count does nothing, so onCountChanged
                                // fires only on a real change.
                                if (amount != item.getMultiInput()) {
                                    // Values above the start count are capped at 100000, and all
                                    // others are raised to the start count. With a start count of
                                    // 10, typing 250000 gives 100000, 50 gives 50, and 0 or 5
                                    // gives 10.
                                    if (amount > item.getWholeStartCount()) {
                                        item.setMultiInput(Math.min(amount, 100000));
                                    } else {
                                        item.setMultiInput(Math.max(amount, item.getWholeStartCount()));
                                    }

                                    // The price, discount and MOQ texts are re-read from the item
                                    // after the new count is stored.
                                    amountView.setText(String.valueOf(item.getMultiInput()));
                                    helper.setText(R.id.priceView, item.getShowWholePrice());
                                    if(!TextUtils.isEmpty(item.getShowWholePriceDis())) {
                                        helper.setText(R.id.lastPriceView, item.getShowWholePriceDis());
                                        helper.setGone(R.id.lastPriceView, true);
                                    }else {
                                        helper.setGone(R.id.lastPriceView, false);
                                    }
                                    helper.setText(R.id.moqView, item.getWholeStartNum());

                                    // The hook runs before the button backgrounds are updated, and
                                    // it receives the holder's adapter position at click time, not
                                    // at bind time.
                                    onCountChanged(helper.getAdapterPosition());
                                    //减号控件背景
                                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ?
                                            R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);

                                    //加号控件背景
                                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ?
                                            R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);

                                }
                            }
                            CommonUtils.hideInput(editText);
                            dismiss();
                        });
                        editText.requestFocus();
                    }
                }.fullWidth()
                        .setCanceledOnTouchOutside(true)
                        .setCancelAble(true)
                        .setGravity(Gravity.CENTER)
                        .showDialog(true);

            }
        });
        //减号监听
        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus subtracts one only while the count is at least the start count. With a
                // start count of 10, a count of 10 drops to 9, and further taps then do nothing.
                if (item.getMultiInput() >= item.getWholeStartCount()) {
                    item.setMultiInput(item.getMultiInput() - 1);
                    amountView.setText(String.valueOf(item.getMultiInput()));
                    //减号控件背景
                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ?
                            R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    //加号控件背景
                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ?
                            R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);

                    helper.setText(R.id.priceView, item.getShowWholePrice());
                    if(!TextUtils.isEmpty(item.getShowWholePriceDis())) {
                        helper.setText(R.id.lastPriceView, item.getShowWholePriceDis());
                        helper.setGone(R.id.lastPriceView, true);
                    }else{
                        helper.setGone(R.id.lastPriceView, false);
                    }

                    helper.setText(R.id.moqView, item.getWholeStartNum());
                    onCountChanged(helper.getAdapterPosition());
                }

            }
        });
        //加号监听
        helper.setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus works only up to 99999, so 100000 is the highest count it reaches. Below
                // the start count, the first tap jumps straight to it: with a start count of 10, a
                // count of 0 becomes 10 and then 11.
                if (item.getMultiInput() <= 99999) {
                    if (item.getMultiInput() < item.getWholeStartCount()) {
                        item.setMultiInput(item.getWholeStartCount());
                    } else {
                        item.setMultiInput(item.getMultiInput() + 1);
                    }
                    amountView.setText(String.valueOf(item.getMultiInput()));
                    //加号控件背景
                    addAmountView.setBackgroundResource(item.getMultiInput() >= 100000 ?
                            R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                    //减号控件背景
                    reduceAmountView.setBackgroundResource(item.getMultiInput() > 0 ?
                            R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    helper.setText(R.id.priceView, item.getShowWholePrice());
                    if(!TextUtils.isEmpty(item.getShowWholePriceDis())) {
                        helper.setText(R.id.lastPriceView, item.getShowWholePriceDis());
                        helper.setGone(R.id.lastPriceView, true);
                    }else{
                        helper.setGone(R.id.lastPriceView, false);
                    }
                    onCountChanged(helper.getAdapterPosition());

                    helper.setText(R.id.moqView, item.getWholeStartNum());
                }
            }
        });

        // The MOQ block is always shown for this row type.
        helper.setGone(R.id.moqLayout, true);
        helper.setText(R.id.moqView, item.getWholeStartNum());


        // Taps on the hint icon go to the adapter's child-click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.iv_hint);

        // The hint is shown only when the item has more than one entry in its wholesale price
        // list; a null wholesale price or an empty list hides it.
        helper.setGone(R.id.iv_hint, (item.getWholesalePrice() != null && !CommonUtils.listIsEmpty(item.getWholesalePrice().getCjWholesalePrice()) && item.getWholesalePrice().getCjWholesalePrice().size() > 1));
    }

    /**
     * Empty here; every count change calls it with the row's adapter position, so a subclass
     * overrides it to react.
     */
    protected void onCountChanged(int position) {

    }
}
