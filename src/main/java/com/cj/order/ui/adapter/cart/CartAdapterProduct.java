/*
 * Binds one shopping-cart product row: name, SKU, prices, image, checkbox and a quantity counter
 * that replaces the price area while the row is in edit mode. Quantity changes come from the minus
 * and plus buttons or from a number-input dialog. Each change writes the new count to the bean,
 * updates both count labels directly and then calls onCountChanged, an empty hook that subclasses
 * can override. For slow-moving items (getIsUnsalable() == 1), the count is held at or below
 * getUnsalableInventoryQuantity(), and an inventory banner appears once the count reaches that
 * stock. Selection lives on each bean's checked flag; getAllSelectedAmount, isAllSelected and
 * getSelectedList read it back from getData().
 */
package com.cj.order.ui.adapter.cart;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * 购物车——商超适配器
 */
public class CartAdapterProduct extends BaseQuickAdapter<OrderZFShoppingCartResponse.ResultBean.ProductListBean, BaseViewHolder> {
    /**
     * notifyAllDataCheckedStatus sends this payload, and onBindViewHolder matches it with equals
     * so that only the checkbox is rebound.
     */
    public static final String PAYLOAD_CHECKBOX = "PAYLOAD_CHECKBOX01";
    public static final boolean ALL_MEAN_INCLUDE_NO_LOADED = false;

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    private int allOrderCount;

    /**
     * The base adapter holds this list, and every method here reads it through getData().
     */
    public CartAdapterProduct(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        super(R.layout.recycler_item_cart_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFShoppingCartResponse.ResultBean.ProductListBean data) {
        if (data != null) {
            helper.setText(R.id.productNameInputView, data.getNAMEEN())
                  .setText(R.id.tv_sku, mContext.getString(R.string.label_sku_space) + data.getSKU())
                  .setText(R.id.tv_count, "x" + data.getItemcount());

            // ProductUtils fills the new and old price views; the old price is then always struck
            // through and forced visible, whatever that helper did with it.
            ProductUtils.setCheapPriceFunction((TextView) helper.getView(R.id.tv_price_new), (TextView) helper.getView(R.id.tv_price_old), data, true, true);
            TextView tvPriceOld = helper.getView(R.id.tv_price_old);
            tvPriceOld.getPaint().setStrikeThruText(true);
            tvPriceOld.setVisibility(View.VISIBLE);
            // A count of 1 gets the lighter minus background, because the minus listener does
            // nothing at 1.
            helper.setBackgroundRes(R.id.reduceAmountView, data.getItemcount() > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            // These two views are registered with the adapter's child-click mechanism; convert
            // only copies the checked state from the bean, so toggling it is left to whoever
            // handles those clicks.
            helper.addOnClickListener(R.id.checkbox)
                  .addOnClickListener(R.id.amountView);

            // Edit mode is stored on the bean rather than the view, so a recycled or rebound row
            // keeps showing the counter or the price as before.
            setEditMode(data.isEditMode(), helper);
            CheckBox itemCheckBox = helper.getView(R.id.checkbox);
            itemCheckBox.setChecked(data.isChecked());
            ImageLoader.loadOssRoundImage(mContext, data.getBIGIMG(), (ImageView) helper.getView(R.id.goodsImageView));

            setAmountView(helper, data, helper.getView(R.id.amountView), helper.getView(R.id.tv_count), helper.getView(R.id.reduceAmountView),
                  helper.getView(R.id.addAmountView));

            // The close button leaves edit mode and shows the price area again.
            helper.getView(R.id.iv_close_counter).setOnClickListener(v -> {
                data.setEditMode(false);
                setEditMode(data.isEditMode(), helper);
            });

            helper.getView(R.id.tv_count).setOnClickListener(v -> {
                // A slow-moving item with stock below 2 cannot change its count (minimum 1,
                // maximum stock), so tapping the count does not open the counter.
                if (data.getIsUnsalable() == 1 && data.getUnsalableInventoryQuantity() < 2) {
                    return;
                }

                data.setEditMode(true);
                setEditMode(data.isEditMode(), helper);
            });


            // 滞销inventoryLayout
            if (data.getIsUnsalable() == 1 && data.getItemcount() >= data.getUnsalableInventoryQuantity()) {
                // The banner shows once the count is at or above the stock, e.g. stock 5 with
                // count 5 shows "5".
                helper.setGone(R.id.inventoryLayout, true);
                helper.setText(R.id.tv_inventory_counts, String.valueOf(data.getUnsalableInventoryQuantity()));

                if (data.getUnsalableInventoryQuantity() < 2) {
                    // The count label is dimmed when it cannot be tapped into edit mode.
                    helper.getView(R.id.tv_count).setAlpha(0.5f);
                } else {
                    helper.getView(R.id.tv_count).setAlpha(1f);
                }
            } else {
                // The banner and alpha are reset explicitly because row views are recycled from
                // other items.
                helper.setGone(R.id.inventoryLayout, false);
                helper.getView(R.id.tv_count).setAlpha(1f);
            }
        }
    }



    private void setEditMode(boolean editMode, BaseViewHolder helper) {
        // setGone(id, true) makes a view visible, so edit mode shows ll_counter and hides
        // ll_price, and the reverse when edit mode is off.
        helper.setGone(R.id.ll_counter, editMode).setGone(R.id.ll_price, !editMode);
    }


    /**
     * Wires the dialog, minus and plus controls; each closure captures this bind's item and
     * helper, changes the bean and updates the views in place without a notify. onCountChanged
     * gets getData().indexOf(item), which is -1 if the item has left the list.
     */
    private void setAmountView(BaseViewHolder helper, OrderZFShoppingCartResponse.ResultBean.ProductListBean item, TextView amountView, TextView tvCount, RelativeLayout reduceAmountView, RelativeLayout addAmountView) {
        amountView.setText(String.valueOf(item.getItemcount()));
        amountView.setOnClickListener(v -> {
            if (item.getIsUnsalable() == 1 && item.getUnsalableInventoryQuantity() < 2) {
                return;
            }

            // The dialog is not opened for items whose stock leaves no other count possible, the
            // same rule the count label uses.
            CommonBaseDialog commonBaseDialog = new CommonBaseDialog(mContext, moudle.cj.common.R.layout.dialog_text_input2) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    // 标题
                    holder.setText(R.id.titleView, CartAdapterProduct.this.mContext.getString(R.string.label_please_enter_quantity)).setViewVisible(R.id.titleView);
                    EditText et = holder.getView(moudle.cj.common.R.id.et_input);
                    et.setText(String.valueOf(item.getItemcount()));

                    // Number-only input limited to 6 characters keeps the value at most 999999, so
                    // Integer.parseInt cannot overflow.
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et.setMaxLines(1);
                    et.setMaxEms(6);
                    WordUtils.addFilter(et, new InputFilter.LengthFilter(6));
                    // Puts the cursor after the prefilled current count.
                    et.setSelection(et.getText().length());

                    holder.getView(R.id.cancelView).setOnClickListener(v -> {
                        dismiss();
                        CommonUtils.hideInput(et);
                    });

                    holder.getView(R.id.confirmView).setOnClickListener(v -> {
                        // Text that cannot be parsed, and zero, fall through to dismiss with the
                        // count unchanged.
                        if (CommonUtils.canParseInt(et.getText().toString().trim())) {
                            int countInput = Integer.parseInt(et.getText().toString().trim());
                            if (countInput > 0) {
                                // Input above a slow-moving item's stock is clamped to that stock.
                                // For example, stock 5 and input 8 give 5 and show the banner.
                                // Input equal to the stock also shows the banner.
                                if (item.getIsUnsalable() == 1 && item.getUnsalableInventoryQuantity() <= countInput) {
                                    countInput = item.getUnsalableInventoryQuantity();

                                    helper.setGone(R.id.inventoryLayout, true);
                                    helper.setText(R.id.tv_inventory_counts, String.valueOf(item.getUnsalableInventoryQuantity()));
                                } else if (item.getIsUnsalable() == 1 && item.getUnsalableInventoryQuantity() > countInput) {
                                    helper.setGone(R.id.inventoryLayout, false);
                                }

                                // The bean is written first, so both labels and the hook below see
                                // the clamped value.
                                item.setItemcount(countInput);
                                tvCount.setText("x" + item.getItemcount());
                                amountView.setText(String.valueOf(item.getItemcount()));
                                // Inside the anonymous dialog class, "this" is the dialog, so the
                                // adapter is passed as CartAdapterProduct.this.
                                onCountChanged(getData().indexOf(item), CartAdapterProduct.this);
                                reduceAmountView.setBackgroundResource(countInput > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
                            }
                        }
                        // The dialog closes on confirm whether or not the input was accepted.
                        dismiss();
                        CommonUtils.hideInput(et);
                    });
                    et.requestFocus();
                }
            };
            commonBaseDialog.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(true);
        });
        reduceAmountView.setOnClickListener(v -> {
            // The count never goes below 1 through this button.
            if (item.getItemcount() > 1) {
                item.setItemcount(item.getItemcount() - 1);
                amountView.setText(String.valueOf(item.getItemcount()));
                tvCount.setText("x" + item.getItemcount());
                // In a lambda "this" is the adapter itself.
                onCountChanged(getData().indexOf(item), this);

                // 滞销inventoryLayout
                if (item.getIsUnsalable() == 1 && item.getItemcount() < item.getUnsalableInventoryQuantity()) {
                    // Once a slow-moving item drops below its stock, the banner is hidden, e.g.
                    // stock 5 and count 5 to 4.
                    helper.setGone(R.id.inventoryLayout, false);
                }
            }
            // The background is refreshed even when the count was already 1 and nothing changed.
            reduceAmountView.setBackgroundResource(item.getItemcount() > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
        });
        addAmountView.setOnClickListener(v -> {
            // Plus is ignored once a slow-moving item has reached its stock.
            if (item.getIsUnsalable() == 1 && item.getItemcount() >= item.getUnsalableInventoryQuantity()) {
                return;
            }

            // Plus stops at 99999.
            if (item.getItemcount() < 99999) {
                item.setItemcount(item.getItemcount() + 1);
                amountView.setText(String.valueOf(item.getItemcount()));
                tvCount.setText("x" + item.getItemcount());

                // 滞销inventoryLayout
                if (item.getIsUnsalable() == 1 && item.getItemcount() >= item.getUnsalableInventoryQuantity()) {
                    // Reaching the stock shows the banner, e.g. stock 3 and count 2 to 3; later
                    // taps then return early above.
                    helper.setGone(R.id.inventoryLayout, true);
                    helper.setText(R.id.tv_inventory_counts, String.valueOf(item.getUnsalableInventoryQuantity()));
                }

                // The hook runs after the banner update, so the row is already up to date when it
                // is called.
                onCountChanged(getData().indexOf(item), this);
            }
            reduceAmountView.setBackgroundResource(item.getItemcount() > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
        });
    }


    /**
     * Empty here; called after every accepted quantity change with the item's index, or -1 when
     * indexOf does not find it.
     */
    protected void onCountChanged(int position, CartAdapterProduct adapter) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked; if it is PAYLOAD_CHECKBOX, the rest of the row keeps
        // its bound views.
        if (!CommonUtils.listIsEmpty(payloads) && payloads.get(0) instanceof String && payloads.get(0).equals(PAYLOAD_CHECKBOX)) {
            // A null item shows as unchecked.
            holder.setChecked(R.id.checkbox, getItem(position) != null ? getItem(position).isChecked() : false);
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 获取所有选中商品的总金额
     */
    public double getAllSelectedAmount() {
        double allAmount = 0;
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean content : getData()) {
            // Checked items without an updated price use the parsed trueSellPrice times the count,
            // e.g. "2.50" x 3 = 7.5. Checked items whose price string cannot be parsed add nothing
            // unless bUpdatePrice is set, in which case getUpdatePrice() x the count is used
            // instead.
            if (content.isChecked() && CommonUtils.canParseDouble(content.getTrueSellPrice()) && !content.isbUpdatePrice()) {
                allAmount = MathUtils.add(allAmount, MathUtils.multiply(Double.parseDouble(content.getTrueSellPrice()), content.getItemcount()));
            } else if (content.isChecked() && content.isbUpdatePrice()) {
                allAmount = MathUtils.add(allAmount, MathUtils.multiply(content.getUpdatePrice(), content.getItemcount()));
            }
        }
        // The raw sum goes through MathUtils.format2DotMoneyByFloorMode before it is returned.
        return MathUtils.format2DotMoneyByFloorMode(allAmount);
    }

    /**
     * 通知所有数据的选取状态
     */
    public void notifyAllDataCheckedStatus(boolean checked) {
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean content : getData()) {
            content.setChecked(checked);
        }
        // The payload limits the rebind to each row's checkbox.
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_CHECKBOX);
    }

    /**
     * 是否全部选中
     */
    public boolean isAllSelected() {
        // An empty or null list gives false, so an empty cart never counts as all selected.
        boolean flag = !CommonUtils.listIsEmpty(getData());
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean content : getData()) {
            if (!content.isChecked()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取已选中数据集合
     */
    public List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> getSelectedList() {
        // The returned list is new, but it holds the same bean objects as the adapter.
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> result = new ArrayList<>();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean content : getData()) {
            if (content.isChecked()) {
                result.add(content);
            }
        }
        return result;
    }

}
