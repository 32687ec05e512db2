/*
 * Binds selectable product variants in a list where each row can be checked, deleted by sliding,
 * and given a quantity from 1 to 99999. isEdit switches every row between selection mode
 * (checkboxes shown, sliding off) and normal mode (sliding on). Selection is kept on each item as
 * the string "1" or "0", so getCheckedList and the row taps read and write the same field.
 * Quantity changes, deletes and check taps write to the item and its views directly, then call the
 * empty protected hooks so a subclass can react, e.g. by updating totals.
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

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class OrderImportSelectedAdapt extends BaseQuickAdapter<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean, BaseViewHolder> {
    /**
     * Read by convert for every row; changing it through setEdit forces a full rebind so every
     * checkbox and slide state follows.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Writes "1" or "0" to every item, then rebinds all rows so the checkboxes redraw.
     */
    public void setAllChecked(boolean isSelected) {
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean productListBean : getData()) {
            productListBean.setIsSelected(isSelected ? "1" : "0");
        }
        notifyDataSetChanged();
    }

    public OrderImportSelectedAdapt(final List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> data) {
        super(R.layout.recycler_item_order_import_selected, data);
    }

    /**
     * Builds a new list of the items whose selection field equals "1"; a null or any other value
     * counts as unchecked, and an empty adapter gives an empty list.
     */
    public List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> getCheckedList() {
        List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> checkedList = new ArrayList<>();
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean productListBean : getData()) {
            if (TextUtils.equals("1", productListBean.getIsSelected())) {
                checkedList.add(productListBean);
            }
        }
        return checkedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean item) {
        if (item==null){
            return;
        }
        ImageView checkBox = helper.getView(R.id.checkbox);
        // Any selection value other than "1", including null, draws the unchecked box.
        checkBox.setImageResource(TextUtils.equals(item.getIsSelected(), "1") ? moudle.cj.common.R.mipmap.ic_check_box_select : moudle.cj.common.R.mipmap.ic_check_box_un_select);
        helper.setGone(R.id.checkbox, isEdit);
        helper.setText(R.id.productNameInputView, item.getNameEn());
        helper.setText(R.id.skuView, mContext.getString(R.string.label_sku_space) + item.getSku());
        helper.setText(R.id.weightView, item.getPackWeight() + "g");
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSellPrice())));
        String imageUrl = item.getImg();
        // Multiple images come as one comma-separated string and only the first is loaded, e.g.
        // "a.jpg,b.jpg" gives "a.jpg". A string of only commas splits into no elements, so the
        // length check keeps the original text.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains(",")) {
            String[] imageArr = imageUrl.split(",");
            if (imageArr.length > 0) {
                imageUrl = imageArr[0];
            }
        }
        ImageLoader.loadOssRoundImage(mContext, imageUrl, helper.getView(R.id.goodsImageView));
        NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
        itemLayout.enableSlide(!isEdit);
        // The content width is set in code to the screen width minus 24dp, so it does not depend
        // on the parent's width.
        helper.getView(R.id.contentLayout).getLayoutParams().width = DpPxUtils.getWidth(mContext) - DpPxUtils.dip2px(mContext, 24);
        // The position is read at click time, not bind time, so the hook gets the row's current
        // index even after rows above it move; the slide menu is then closed.
        helper.getView(R.id.deleteView).setOnClickListener(view -> {
            onDeleteViewClicked(helper.getAdapterPosition());
            if(null != itemLayout) {
                itemLayout.closeMenu();
            }
        });
        //数量编辑
        View  ll_price=helper.getView(R.id.ll_price);
        View  ll_count=helper.getView(R.id.ll_count);
        // Tapping the price area swaps it for the quantity editor, and the close icon swaps back;
        // the swap only changes visibility on this holder.
        ll_price.setOnClickListener(view -> {
            ll_count.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
        });
        helper.getView(R.id.ic_close).setOnClickListener(view -> {
            ll_count.setVisibility(View.GONE);
            ll_price.setVisibility(View.VISIBLE);
        });
        //标准单号加减1操作
        TextView amountView = helper.getView(R.id.amountView);
        TextView countView = helper.getView(R.id.countView);
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        amountView.setText(item.getTotaoAmount()+"");
        countView.setText("x"+item.getTotaoAmount());
        // Below 2 the minus button gets the light background to show it can't go lower.
        boolean isReduceEnable = item.getTotaoAmount() > 1;
        reduceAmountView.setBackgroundResource(isReduceEnable ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数量减 1
                if (item.getTotaoAmount() > 1) {
                    item.setTotaoAmount(item.getTotaoAmount()-1);
                    amountView.setText(item.getTotaoAmount()+"");
                    countView.setText("x"+item.getTotaoAmount());
                    // The item is changed in place and the views are updated by hand with no
                    // notify call, so the hook is where any dependent state must be refreshed.
                    onCountChanged(helper.getAdapterPosition(), OrderImportSelectedAdapt.this);
                } else {
                    ToastHelper.normal(mContext.getString(R.string.order_hint_one_product_at_least));
                }
                // The background is recomputed after every tap, e.g. going from 2 to 1 switches it
                // to the light one.
                reduceAmountView.setBackgroundResource(item.getTotaoAmount() > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            }
        });
        helper.setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数量加 1
                if (item.getTotaoAmount() < 99999) {
                    item.setTotaoAmount(item.getTotaoAmount()+1);
                    amountView.setText(item.getTotaoAmount()+"");
                    countView.setText("x"+item.getTotaoAmount());
                    onCountChanged(helper.getAdapterPosition(), OrderImportSelectedAdapt.this);
                } else {
                    ToastHelper.normal(mContext.getString(R.string.order_hint_99999_product_at_most));
                }
                reduceAmountView.setBackgroundResource(item.getTotaoAmount() > 1 ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
            }
        });

        //单品列表项点击事件
        helper.getView(R.id.contentLayout).setOnClickListener(view -> {
            if (isEdit) {
                if (TextUtils.equals(item.getIsSelected(), "1")) {
                    item.setIsSelected("0");
                    checkBox.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_un_select);
                } else {
                    item.setIsSelected("1");
                    checkBox.setImageResource(moudle.cj.common.R.mipmap.ic_check_box_select);
                }
            }
            onCheckChanged(helper.getAdapterPosition(), OrderImportSelectedAdapt.this);
        });
        helper.setOnClickListener(R.id.amountView,(view -> {
            // Opens a numeric input dialog prefilled with the current quantity; it works on the
            // same item and views captured by this bind.
            CommonBaseDialog dialog = new CommonBaseDialog(mContext, moudle.cj.common.R.layout.dialog_text_input2) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    holder.setText(R.id.titleView, OrderImportSelectedAdapt.this.mContext.getString(R.string.label_please_enter_quantity)).setViewVisible(R.id.titleView);
                    EditText input = holder.getView(moudle.cj.common.R.id.et_input);
                    input.setText(String.valueOf(item.getTotaoAmount()));
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setMaxLines(1);
                    input.setMaxEms(6);
                    // Input is capped at 6 characters, so the largest value typed is 999999, which
                    // the confirm handler clamps.
                    WordUtils.addFilter(input, new InputFilter.LengthFilter(6));
                    input.setSelection(input.getText().length());
                    holder.getView(R.id.cancelView).setOnClickListener((view1 -> {
                        dismiss();
                        CommonUtils.hideInput(input);
                    }));
                    holder.getView(R.id.confirmView).setOnClickListener((view1 -> {
                        // Valid input is stored, so 0 or a negative value shows a hint and returns
                        // with the dialog still open, and e.g. 150000 is clamped to 99999 after a
                        // hint. Text that doesn't parse as an int skips the update, but the dialog
                        // still closes.
                        if (CommonUtils.canParseInt(input.getText().toString().trim())) {
                            int productCount = Integer.parseInt(input.getText().toString().trim());
                            if(productCount <= 0) {
                                ToastHelper.normal(OrderImportSelectedAdapt.this.mContext.getString(R.string.order_hint_one_product_at_least));
                                return;
                            } else if (productCount > 99999) {
                                ToastHelper.normal(OrderImportSelectedAdapt.this.mContext.getString(R.string.order_hint_99999_product_at_most));
                                productCount = 99999;
                            }
                            item.setTotaoAmount(productCount);
                            amountView.setText(String.valueOf(item.getTotaoAmount()));
                            countView.setText("x"+item.getTotaoAmount());
                            boolean isReduceEnable = productCount > 1;
                            reduceAmountView.setBackgroundResource(isReduceEnable ? moudle.cj.common.R.drawable.button_count_reduce_gray : moudle.cj.common.R.drawable.button_count_reduce_light_gray);
                        }
                        dismiss();
                        CommonUtils.hideInput(input);
                        // Called after every confirm that reaches this point, including one whose
                        // text did not parse and so left the count unchanged.
                        onCountChanged(helper.getAdapterPosition(), OrderImportSelectedAdapt.this);
                    }));
                    input.requestFocus();
                }
            };
            dialog.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL).showDialog(true);
        }));
    }
    /**
     * Empty hook called after any quantity change, with the row's current adapter position and
     * this adapter.
     */
    protected void onCountChanged(int adapterPosition, OrderImportSelectedAdapt productListAdapt) {

    }

    /**
     * Empty hook for the slide-out delete view; removing the item is left to an override.
     */
    protected void onDeleteViewClicked(int adapterPosition) {

    }

    protected void onContentLayoutClicked(int adapterPosition) {

    }

    /**
     * Empty hook called on every content tap, whether or not edit mode changed the selection.
     */
    protected void onCheckChanged(int adapterPosition, OrderImportSelectedAdapt productListAdapt) {

    }
}
