/*
 * Binds each product variant row in a selection list, showing its price, SKU, pack weight and
 * first image, plus a quantity the user changes with minus and plus buttons or by typing it into a
 * pop-up dialog. Every change is written back onto the bound item with setAmount, so the adapter's
 * data list itself carries the chosen counts to whoever owns it. The highest allowed quantity for
 * a variant is 99999 minus the total that getSelect finds for the same id in the optional select
 * list, and the same cap is applied by the plus button and the dialog.
 */
package com.cj.order.ui.adapter.improted;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class OrderSelectVariantAdapt extends BaseQuickAdapter<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean, BaseViewHolder> {
    /**
     * Variants whose totals are subtracted from the 99999 cap, matched by id in getSelect; the
     * single-argument constructor leaves it null.
     */
    List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> select;

    public OrderSelectVariantAdapt(List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> data) {
        super(R.layout.dialog_recycler_item_order_select_variant, data);

    }

    public OrderSelectVariantAdapt(List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> data, List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> select) {
        super(R.layout.dialog_recycler_item_order_select_variant, data);
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean item) {
        if (item == null) return;
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSellPrice())));
        helper.setText(R.id.tv_sku, mContext.getString(moudle.cj.common.R.string.label_sku3) + item.getSku());
        helper.setText(R.id.tv_weight, item.getPackWeight() + "g");
        String imgUrl = item.getImg();
        // The image field can hold several comma-separated URLs and only the first is loaded, so
        // "a,b" becomes "a"; a value without a comma is used whole.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(",")) {
            String[] imgs = imgUrl.split(",");
            if (imgs.length > 0)
                imgUrl = imgs[0];
        }
        ImageLoader.loadOssRoundImage(mContext, imgUrl, (ImageView) helper.getView(R.id.goodsImageView));


        TextView amountView = helper.getView(R.id.amountView);
        amountView.setText(String.valueOf(item.getAmount()));
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        // The minus button gets the darker drawable while the amount is above zero and the lighter
        // one at zero; each handler below repeats this after changing the amount.
        reduceAmountView.setBackgroundResource(item.getAmount() > 0 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);

        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the text view, not the item, which works because
                // every change sets both together; text that does not parse as an int leaves the
                // amount unchanged.
                if (CommonUtils.canParseInt(amountView.getText().toString().trim())) {
                    int count = Integer.parseInt(amountView.getText().toString().trim());
                    // Stops at zero, so the amount never goes negative from this button.
                    if (count > 0) {
                        item.setAmount(--count);
                        amountView.setText(String.valueOf(item.getAmount()));
                    }

                }
                reduceAmountView.setBackgroundResource(item.getAmount() > 0 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            }
        }).setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.canParseInt(amountView.getText().toString().trim())) {
                    int count = Integer.parseInt(amountView.getText().toString().trim());
                    // With getSelect returning 100 the limit is 99899: a count of 99898 still
                    // passes and becomes 99899, and the next press shows the toast with 99899
                    // instead of incrementing.
                    if (count < 99999 - getSelect(item.getId())) {
                        item.setAmount(++count);
                        amountView.setText(String.valueOf(item.getAmount()));
                    } else {
                        ToastHelper.normal(String.format(mContext.getString(R.string.order_hint_n_at_most), 99999 - getSelect(item.getId())));
                    }
                }
                reduceAmountView.setBackgroundResource(item.getAmount() > 0 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            }
        });


        // Tapping the number opens a centred input dialog pre-filled with the current amount,
        // where a quantity can be typed directly.
        helper.setOnClickListener(R.id.amountView, v -> new CommonBaseDialog(mContext, moudle.cj.common.R.layout.dialog_text_input2) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.titleView, OrderSelectVariantAdapt.this.mContext.getString(R.string.label_please_enter_quantity))
                        .setViewVisible(R.id.titleView);
                EditText view = holder.getView(moudle.cj.common.R.id.et_input);
                view.setText(amountView.getText().toString().trim());
                view.setInputType(InputType.TYPE_CLASS_NUMBER);
                view.setMaxLines(1);
                view.setMaxEms(6);
                // Six digits allow at most 999999, which fits in an int, so parseInt cannot
                // overflow; the cap check on confirm rejects values above the limit.
                WordUtils.addFilter(view, new InputFilter.LengthFilter(6));
                view.setSelection(view.getText().length());
                holder.getView(R.id.cancelView).setOnClickListener(v -> {
                    dismiss();
                    CommonUtils.hideInput(view);
                });


                holder.getView(R.id.confirmView)
                        .setOnClickListener(v -> {
                            if (CommonUtils.canParseInt(view.getText().toString().trim())) {
                                int count = Integer.parseInt(view.getText().toString().trim());
                                // Zero or unparsable input skips the update and just closes the
                                // dialog, so typing 0 leaves the old amount in place.
                                if (count > 0) {
                                    // Over the limit, a toast shows the allowed maximum and the
                                    // early return keeps the dialog open so the user can correct
                                    // the value.
                                    if (count > 99999 - getSelect(item.getId())) {
                                        ToastHelper.normal(String.format(OrderSelectVariantAdapt.this.mContext.getString(R.string.order_hint_n_at_most), 99999 - getSelect(item.getId())));
                                        return;
                                    }
                                    item.setAmount(count);
                                    amountView.setText(String.valueOf(item.getAmount()));
                                    reduceAmountView.setBackgroundResource(count > 0 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);

                                }
                            }
                            dismiss();
                            CommonUtils.hideInput(view);
                        });
                view.requestFocus();
            }
        }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER)
                .showDialog(true));

    }

    /**
     * Linear search by id using TextUtils.equals, which also treats two null ids as equal; the
     * first match's getTotaoAmount is returned, and 0 when nothing matches or the list is empty.
     */
    private int getSelect(String id) {
        if (!CommonUtils.listIsEmpty(select)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : select) {
                if (TextUtils.equals(id, bean.getId())) {
                    return bean.getTotaoAmount();
                }
            }
        }
        return 0;
    }
}
