/*
 * Binds cart products to editable rows that show an optional checkbox, the price, the image and a
 * quantity field with minus and plus buttons. Checked state and quantity are written straight into
 * each product object, so getCheckedList and callers read them back from the data list. The
 * adapter-level setters store a flag and rebind every row. Each bind reinstalls the row's
 * listeners for the current item and removes the previous quantity watcher through the view tag.
 * Every user change is reported through a hook that takes the adapter position, and subclasses
 * override those hooks.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.WordUtils;

public abstract class OrderZFCartAdapt extends BaseQuickAdapter<OrderZFShoppingCartResponse.ResultBean.ProductListBean, BaseViewHolder> {
    private boolean checkable = false;
    private boolean deletable = true;
    private int type = 0;
    private Map<View, Disposable> disposableMap = new HashMap<>();

    public OrderZFCartAdapt(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        super(R.layout.recycler_item_order_zf_cart, data);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    /**
     * Marks every product in the data list and rebinds, so visible checkboxes follow.
     */
    public void setAllChecked(boolean isChecked) {
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : getData()) {
            productListBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Collects products in data order whose checked flag is set; the result is empty when none are
     * checked.
     */
    public List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> getCheckedList() {
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                list.add(getData().get(i));
            }
        }
        return list;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFShoppingCartResponse.ResultBean.ProductListBean item) {
        // The holder is flagged as not recyclable, so RecyclerView keeps its view out of the reuse
        // pool while the flag is set.
        helper.setIsRecyclable(false);
        // When not checkable, the box is hidden and its listener cleared so nothing reports; each
        // product's checked flag is left unchanged.
        if (checkable) {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is stored on the product so getCheckedList sees it. The position is
                    // read at click time, so it reflects moves since binding.
                    item.setChecked(isChecked);
                    onCheckChanged(helper.getAdapterPosition(), OrderZFCartAdapt.this);
                }
            });
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.GONE);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        }
        helper.getView(R.id.goodsImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderZFCartAdapt.this.onVideoClicked(helper.getAdapterPosition(), OrderZFCartAdapt.this);
            }
        });
        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentLayoutClicked(helper.getAdapterPosition(), OrderZFCartAdapt.this);
            }
        });
        helper.setText(R.id.productNameInputView, item.getNAMEEN());
        helper.setText(R.id.tv_sku, item.getSKU());
        ProductUtils.setCheapPriceFunction(
                (TextView) helper.getView(R.id.tv_price),
                (TextView) helper.getView(R.id.originPriceView),
                item, true, true);
        // An empty or null image URL shows the loading placeholder instead.
        if (!TextUtils.isEmpty(item.getBIGIMG())) {
            ImageLoader.load(mContext, item.getBIGIMG(), helper.getView(R.id.goodsImageView));
        } else {
            helper.setImageResource(R.id.goodsImageView, R.mipmap.bg_image_loading);
        }
        EditText amountView = helper.getView(R.id.amountView);
        View reduceAmountView = helper.getView(R.id.reduceAmountView);
        amountView.setText("" + item.getItemcount());
        // The minus button looks darker only above 1, which matches the minus handler doing
        // nothing at 1.
        reduceAmountView.setBackgroundResource(item.getItemcount() > 1 ? R.drawable.button_count_reduce_gray : R.drawable.button_count_reduce_light_gray);
        // The watcher from the previous bind of this view is removed first; otherwise watchers
        // would pile up, each writing into its own product.
        if (amountView.getTag() != null && amountView.getTag() instanceof TextWatcher) {
            amountView.removeTextChangedListener((TextWatcher) amountView.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that does not parse, such as an empty field, changes nothing here; the
                // layout and focus listeners below refill an empty field with "1".
                if (CommonUtils.canParseInt(amountView.getText().toString().trim())) {
                    int num = Integer.parseInt(amountView.getText().toString().trim());
                    if (num != item.getItemcount()) {
                        // Zero is not kept: the field and the item both become 1. The item is
                        // updated before setText, so the re-entered watcher sees equal numbers.
                        long oldCount = item.getItemcount();
                        if (num == 0) {
                            num = 1;
                            item.setItemcount(num);
                            amountView.setText("1");
                        }
                        item.setItemcount(num);
                        // Example: count 3, typed "0" gives num 1, which differs from 3, so the
                        // hook fires. With count 1, typing "0" gives 1 again, so the field is
                        // reset but no hook fires.
                        if (num != oldCount) {
                            onCountChanged(helper.getAdapterPosition(), OrderZFCartAdapt.this);
                        }
                    }
                    // The button state is refreshed even when the number matched the item, so it
                    // always follows the field.
                    reduceAmountView.setBackgroundResource(num > 1
                            ? R.drawable.button_count_reduce_gray
                            : R.drawable.button_count_reduce_light_gray);
                    // The caret goes to the end after each parsed edit, including the rewrite to
                    // "1".
                    amountView.setSelection(amountView.getText().length());
                }
            }
        };
        amountView.setFilters(WordUtils.limitFirstZeroBlankByMoney(amountView, false, true, 0));
        amountView.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of the view can remove it.
        amountView.setTag(watcher);

        // A cleared field is refilled with "1", which then passes through the watcher. Example:
        // count 3 and field cleared gives item count 1.
        // The listener reads only this field, so it is registered once per row view and is on
        // the window only while the row is attached.
        if (amountView.getTag(R.id.amountView) == null) {
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (amountView.getText().length() == 0) {
                        amountView.setText("1");
                    }
                }
            };
            // If the view is already attached, the attach callback will not fire until the next
            // attach, so the listener is registered now.
            if (amountView.getWindowToken() != null) {
                amountView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
            amountView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            });
            amountView.setTag(R.id.amountView, layoutListener);
        }
        // Losing or gaining focus with an empty field writes "1", which the watcher then stores as
        // count 1.
        amountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (amountView.getText().length() == 0) {
                    amountView.setText("1");
                }
            }
        });
        helper.setOnClickListener(R.id.reduceAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stays at or above 1, and the plus handler caps it at 99999. The item
                // is updated before setText, so the watcher finds equal numbers and the hook fires
                // only once per click.
                if (item.getItemcount() > 1) {
                    item.setItemcount(item.getItemcount() - 1);
                    amountView.setText("" + item.getItemcount());
                    onCountChanged(helper.getAdapterPosition(), OrderZFCartAdapt.this);
                }
            }
        });
        helper.setOnClickListener(R.id.addAmountView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getItemcount() < 99999) {
                    item.setItemcount(item.getItemcount() + 1);
                    amountView.setText("" + item.getItemcount());
                    onCountChanged(helper.getAdapterPosition(), OrderZFCartAdapt.this);
                }
            }
        });
    }

    protected void onDeleteViewClicked(int position) {
    }

    /**
     * These hooks are no-ops by default. The position comes from getAdapterPosition at event time
     * and can be RecyclerView.NO_POSITION when the row has no current position.
     */
    protected void onCheckChanged(int position, OrderZFCartAdapt adapt) {
    }

    protected void onCountChanged(int position, OrderZFCartAdapt adapt) {
    }

    protected void onVideoClicked(int position, OrderZFCartAdapt adapt) {
    }

    protected void onContentLayoutClicked(int position, OrderZFCartAdapt adapt) {
    }
}
