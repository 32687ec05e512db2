/*
 * Binds sample-order variant rows: variant key, inventory, a formatted price pair, and an editable
 * count backed by the item's sampleCount. The count changes by typing, which a TextWatcher turns
 * into a stored value, or through the minus and plus buttons, which store the value and set the
 * text themselves. Every change that alters the stored count calls the empty onCountChanged hook
 * with the row's adapter position. Typed counts are capped at 100000, the minus button stops at 0
 * and the plus button at 100000. Each bind keeps its watcher in the EditText's tag, so the next
 * bind of a recycled row can remove it first.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * sample 试用订货  栏目
 */
public class ProductSamplePriceTypeListAdapter extends BaseQuickAdapter<ProductDetailBean.ResultBean.StanProductsBean, BaseViewHolder> {

    /**
     * Formats both price strings and hands them, with the sell discount, to
     * ProductUtils.setCheapPriceFunction. A single value is rounded to two decimals, and a range
     * of two values is rounded part by part and rejoined with "-".
     */
    private void setPriceView(String priceStr1, String priceStr2, double sellDiscount, TextView priceView, TextView lastPriceView) {
        String cheapPriceStr = null;
        String mustPriceStr = null;
        if (!TextUtils.isEmpty(priceStr1)) {
            String linkTag = ProductUtils.getPrictLinkTag(priceStr1);
            // String.split treats the separator from ProductUtils.getPrictLinkTag as a regular
            // expression.
            String[] priceStrArr = priceStr1.split(linkTag);
            if (priceStrArr.length == 1) {
                if (moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[0])) {
                    // Rounding goes through Math.round of the value times 100, so "12.345" becomes
                    // 12.35, and "12.3" stays 12.3 rather than 12.30.
                    double price = Math.round(Double.parseDouble(priceStrArr[0]) * 1 * 100) / 100.0;
                    cheapPriceStr = price + "";
                }
            } else {
                // With two or more parts, only the first two are used, and both must parse for the
                // range to be formatted.
                if (moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[0]) && moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[1])) {
                    double price1 = Math.round(Double.parseDouble(priceStrArr[0]) * 1 * 100) / 100.0;
                    double price2 = Math.round(Double.parseDouble(priceStrArr[1]) * 1 * 100) / 100.0;
                    cheapPriceStr = price1 + "-" + price2;
                }
            }
        }

        if (!TextUtils.isEmpty(priceStr2)) {
            String linkTag = ProductUtils.getPrictLinkTag(priceStr1);
            String[] priceStrArr = priceStr2.split(linkTag);
            if (priceStrArr.length == 1) {
                if (moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[0])) {
                    double price = Math.round(Double.parseDouble(priceStrArr[0]) * 1 * 100) / 100.0;
                    mustPriceStr = price + "";
                }
            } else {
                if (moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[0]) && moudle.cj.common.utils.CommonUtils.canParseDouble(priceStrArr[1])) {
                    double price1 = Math.round(Double.parseDouble(priceStrArr[0]) * 1 * 100) / 100.0;
                    double price2 = Math.round(Double.parseDouble(priceStrArr[1]) * 1 * 100) / 100.0;
                    mustPriceStr = price1 + "-" + price2;
                }
            }
        }
        // A string that is empty or has a part that does not parse is passed on unchanged.
        ProductUtils.setCheapPriceFunction(priceView, lastPriceView,
                cheapPriceStr == null ? priceStr1 : cheapPriceStr,
                mustPriceStr == null ? priceStr2 : mustPriceStr,
                sellDiscount, true, true);
    }

    /**
     * Items in the given list are updated in place as their counts change.
     */
    public ProductSamplePriceTypeListAdapter(List<ProductDetailBean.ResultBean.StanProductsBean> dataList) {
        super(R.layout.recycler_item_product_multi_list, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {

        helper.setText(R.id.productNameInputView, item.getVARIANTKEY())
                .setText(R.id.tv_inventory_counts, String.valueOf(item.getTotalInventory()));
        EditText amountView = helper.getView(R.id.amountView);
        // Rows are recycled. The watcher from the previous bind must be removed before the text is
        // set, or it would write this item's count into the item it was bound to before.
        if (amountView.getTag() != null && amountView.getTag() instanceof TextWatcher)
            amountView.removeTextChangedListener((TextWatcher) amountView.getTag());
        // The text is set while no watcher is attached, and the new watcher is added only
        // afterwards, so binding never stores a count or calls onCountChanged.
        amountView.setText(String.valueOf(item.getSampleCount()));
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        View addAmountView = helper.getView(R.id.addAmountView);

        //减号控件背景
        reduceAmountView.setBackgroundResource(item.getSampleCount() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
        //加号控件背景
        addAmountView.setBackgroundResource(item.getSampleCount() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
        TextView priceView=helper.getView(R.id.priceView);
        TextView lastPriceView=helper.getView(R.id.lastPriceView);

        // The price pair comes from the original sell price and the current price, together with
        // the item's sell discount.
        setPriceView(item.getOriginSellPrice(), item.getNowPrice(), item.getSellDiscount(), priceView, lastPriceView);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text is stored only when it parses and differs from the stored count.
                // Rewriting the field fires this watcher again, but the parsed value then equals
                // the stored count, so it stops after one pass. For example, typing 123456 stores
                // 100000, the field becomes 100000, and the second pass changes nothing.
                if (CommonUtils.canParseInt(amountView.getText().toString().trim())) {
                    int amount = Integer.parseInt(amountView.getText().toString().trim());
                    if (amount != item.getSampleCount()) {
                        item.setSampleCount(Math.min(amount, 100000));
                        amountView.setText(String.valueOf(item.getSampleCount()));
                        onCountChanged(helper.getAdapterPosition());
                        //减号控件背景
                        reduceAmountView.setBackgroundResource(item.getSampleCount() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                        //加号控件背景
                        addAmountView.setBackgroundResource(item.getSampleCount() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);

                        // Rewriting the text moves the cursor, so it is put back at the end.
                        amountView.setSelection(amountView.getText().length());
                    }
                } else {
                    // Text that does not parse, such as an emptied field, sets the count to 0
                    // without rewriting the field. It notifies only if the count was not already
                    // 0.
                    if (item.getSampleCount() != 0) {
                        item.setSampleCount(0);
                        //减号控件背景
                        reduceAmountView.setBackgroundResource(item.getSampleCount() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                        //加号控件背景
                        addAmountView.setBackgroundResource(item.getSampleCount() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                        onCountChanged(helper.getAdapterPosition());
                    }
                }
            }
        };
        // setFilters replaces any filters the field had, so only the filters from WordUtils apply
        // to typed text.
        amountView.setFilters(WordUtils.limitFirstZeroBlankByMoney(amountView, true, true, 0));
        amountView.addTextChangedListener(textWatcher);
        // Kept in the tag so the next bind of this view can detach it.
        amountView.setTag(textWatcher);
        //减号监听
        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 0. Its setText re-fires the watcher, which finds the parsed value
                // already stored, so the hook is not called a second time.
                if (item.getSampleCount() >= 1) {
                    item.setSampleCount(item.getSampleCount() - 1);
                    amountView.setText(String.valueOf(item.getSampleCount()));
                    //减号控件背景
                    reduceAmountView.setBackgroundResource(item.getSampleCount() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    //加号控件背景
                    addAmountView.setBackgroundResource(item.getSampleCount() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                    onCountChanged(helper.getAdapterPosition());
                }

            }
        });
        //加号监听
        helper.setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus works up to 99999, so 100000 is the highest count it sets.
                if (item.getSampleCount() <= 99999) {
                    item.setSampleCount(item.getSampleCount() + 1);
                    amountView.setText(String.valueOf(item.getSampleCount()));
                    //加号控件背景
                    addAmountView.setBackgroundResource(item.getSampleCount() >= 100000 ? R.drawable.button_count_add_gray_light : R.drawable.button_count_add_gray);
                    //减号控件背景
                    reduceAmountView.setBackgroundResource(item.getSampleCount() > 0 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
                    onCountChanged(helper.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Empty here; a subclass overrides it to react to a count change at the given adapter
     * position.
     */
    protected void onCountChanged(int position) {

    }
}
