/*
 * Lists product variants for editing order quantities. Each row shows the SKU key, the effective
 * price and, when there is a discount, the original price struck through, plus an editable count
 * with plus and minus buttons. Counts live as strings on the variant beans; typing, plus and minus
 * each write the new count back. Because rows are recycled, the EditText keeps its current watcher
 * in its tag, so the next bind can detach it before attaching one that points at the new item.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

/**
 * 修改订单详情页面的变体商品
 */

public class CreateOrderListModifyAdapt extends BaseQuickAdapter<ProductSkuListBean.ResultBean.VariantsBean, BaseViewHolder> {

    public CreateOrderListModifyAdapt(List<ProductSkuListBean.ResultBean.VariantsBean> dataBeans) {
        super(R.layout.recycler_item_creat_order_list_modify, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductSkuListBean.ResultBean.VariantsBean item) {
        helper.setText(R.id.skuView, item.getVARIANTKEY());
        // A nowPrice of 0 means no discount: price 10 with nowPrice 0 shows 10 and hides the old
        // price, while price 10 with nowPrice 8 shows 8 with 10 struck through.
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getNowPrice() == 0 ? item.getPrice() : item.getNowPrice())));

        TextView price = helper.getView(R.id.oldPriceView);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        price.setVisibility(item.getNowPrice() == 0 ? View.GONE : View.VISIBLE);
        if (item.getNowPrice() != 0) {
            price.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        }

        final EditText orderListNum = helper.getView(R.id.numberView);

        // Detaches the watcher from the item this view showed before; otherwise the setText below
        // would fire it and write this row's count into that other bean.
        if (orderListNum.getTag() != null && orderListNum.getTag() instanceof TextWatcher) {
            orderListNum.removeTextChangedListener((TextWatcher) orderListNum.getTag());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String string = orderListNum.getText().toString().trim();
                // Empty text or "0" stores "0"; any other text is stored as typed, even if it is
                // not a number, and the button check below then treats it as 0.
                if (string.length() == 0 || "0".equals(string)) {
                    item.setCount("0");
                } else {
                    item.setCount(string);
                }


                boolean canParseInt = CommonUtils.canParseInt(item.getCount());
                int count = 0;
                count = (canParseInt) ? Integer.parseInt(item.getCount()) : 0;
                // The minus button gets the darker drawable only when the count is above 1, so 0,
                // 1 and non-numeric counts all show the light one.
                helper.setBackgroundRes(R.id.reduceAmountView, (count > 1) ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
            }
        };

        // Filled before the new watcher is attached so the initial text does not trigger it; a
        // null count is displayed as "0" but stays null on the bean.
        helper.setText(R.id.numberView, ((item.getCount() == null) ? "0" : item.getCount()));

        boolean canParseInt = CommonUtils.canParseInt(item.getCount());
        int count = 0;
        count = (canParseInt) ? Integer.parseInt(item.getCount()) : 0;
        helper.setBackgroundRes(R.id.reduceAmountView, (count > 1) ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);

        orderListNum.addTextChangedListener(textWatcher);
        orderListNum.setTag(textWatcher);

        // Non-numeric text restarts at 1, otherwise adds one ("4" becomes "5"); setText also fires
        // the watcher, and setSelection moves the cursor to the end.
        helper.getView(R.id.addAmountView).setOnClickListener(v -> {
            String string = orderListNum.getText().toString().trim();
            boolean canParseInt1 = CommonUtils.canParseInt(string);

            int count1 = 1;

            if (canParseInt1) {
                count1 = Integer.parseInt(string) + 1;
            }

            orderListNum.setText(String.valueOf(count1));
            item.setCount(String.valueOf(count1));
            orderListNum.setSelection(String.valueOf(count1).length());
        });

        helper.getView(R.id.reduceAmountView).setOnClickListener(v -> {
            String string = orderListNum.getText().toString().trim();

            // "0" is the only value that stops the minus button: "1" becomes "0", and non-numeric
            // text becomes 1.
            if (string.equals("0")) {
                return;
            }

            boolean canParseInt12 = CommonUtils.canParseInt(string);

            int count12 = 1;

            if (canParseInt12) {
                count12 = Integer.parseInt(string) - 1;
            }

            orderListNum.setText(String.valueOf(count12));
            item.setCount(String.valueOf(count12));
            orderListNum.setSelection(String.valueOf(count12).length());
        });
    }
}
