package com.cj.dropshipping.general.activity.order.zf;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.ui.adapter.OrderShippingMethodAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;

/**
 * Dialog that lists the shipping methods from activity.logisticList and lets the user search,
 * filter by sort label, order by price or delivery, and filter by tax flag.
 */
class ShippingMethodListDialog extends CommonBaseDialog {
    final OrderZFConfirmNewActivity activity;
    final boolean finalBFailMethod;

    /**
     * finalBFailMethod only decides whether the "other" link (view_other) is shown.
     */
    ShippingMethodListDialog(OrderZFConfirmNewActivity activity, Context context, int i, boolean finalBFailMethod) {
        super(context, i);
        this.activity = activity;
        this.finalBFailMethod = finalBFailMethod;
    }

    @Override
    public void convert(BaseDialogViewHolder baseDialogViewHolder) {
        RecyclerView recyclerView = baseDialogViewHolder.getView(R.id.recyclerView);
        TextView textView = baseDialogViewHolder.getView(R.id.view_other);
        TextView textView2 = baseDialogViewHolder.getView(R.id.filterName);
        // 8 is Paint.UNDERLINE_TEXT_FLAG, so the link text is underlined and anti-aliased.
        // setFlags replaces every flag the paint had before.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | 8);
        textView.setVisibility(finalBFailMethod ? 0 : 8);
        textView.setOnClickListener(new OrderFreightFailedClickListener(this));
        activity.empty_view = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.empty_view);
        TextView textView3 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.emptyLabelView);
        ImageView imageView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.emptyImageView);
        textView3.setText(activity.getString(com.cj.dropshipping.R.string.common_label_no_data));
        imageView.setImageResource(com.cj.dropshipping.R.mipmap.bg_empty_cj_notification);
        // With no logistics data only the empty view is shown. Search, sort and click listeners
        // are never wired and refreshData is never called.
        if (CommonUtils.listIsEmpty(activity.logisticList)) {
            activity.empty_view.setVisibility(0);
            return;
        }
        EditText editText = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.searchInputView);
        ImageView imageView2 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.clearTextImageView);
        CheckBox checkBox = baseDialogViewHolder.getView(R.id.checkBox);
        TextView textView4 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.tv_filter);
        TextView textView5 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.tv_first);
        ImageView imageView3 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.expand_arrow2);
        View view = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filterTopLayout);
        View view2 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortLine);
        View view3 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filter2Layout);
        view.setVisibility(8);
        view2.setVisibility(8);
        TextView textView6 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.postCost);
        View view4 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.costLine);
        TextView textView7 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.speedPriority);
        View view5 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.speedLine);
        TextView textView8 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.recommend);
        TextView sortDeliveryView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortDeliveryView);
        TextView sortPriceView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortPriceView);
        textView4.setOnClickListener(v -> activity.showRecommendDialog());
        View view6 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.arrowLayout);
        View view7 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filterLayout);
        ImageView imageView4 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.expand_arrow);
        // The filter arrow shows only when the first entry's taxes type is 1 or 2. Later entries
        // are not checked.
        view6.setVisibility(activity.logisticList.get(0).getTaxesType() != 1 && activity.logisticList.get(0).getTaxesType() != 2 ? 8 : 0);
        view6.setOnClickListener(v -> {
            activity.showFilter = !activity.showFilter;
            view7.setVisibility(activity.showFilter ? View.VISIBLE : View.GONE);
            // Rotation 90 marks the filter panel as open and 270 as closed. The sort panel below
            // uses the same convention.
            imageView4.setRotation(activity.showFilter ? 90 : 270);
        });
        activity.empty_view.setVisibility(8);
        recyclerView.setVisibility(0);
        OrderShippingMethodAdapter shippingMethodAdapter = new OrderShippingMethodAdapter(new ArrayList<>());
        if (activity.item.getSelectMethod() != null) {
            shippingMethodAdapter.setShippingMethod(activity.item.getSelectMethod().getLogisticsName());
        }
        shippingMethodAdapter.bindToRecyclerView(recyclerView);
        ClearEditTextHelper.getInstance(editText, imageView2).init().setOnClearInputContentListener(new ClearInputContentListener(this, editText, shippingMethodAdapter, textView5));
        // Same view as textView5. It holds the current sort label that refreshData compares
        // against.
        TextView finalTextView = textView5;
        baseDialogViewHolder.getView(com.cj.dropshipping.R.id.availableView).setOnClickListener(new PayMyselfClickListener(this, shippingMethodAdapter, editText, textView5, view7, imageView4, textView2));
        baseDialogViewHolder.getView(com.cj.dropshipping.R.id.unAvailableView).setOnClickListener(new PayOnBehalfClickListener(this, shippingMethodAdapter, editText, finalTextView, view7, imageView4, textView2));
        editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText, shippingMethodAdapter, textView5));
        shippingMethodAdapter.setOnItemClickListener(new ShippingMethodItemClickListener(this, shippingMethodAdapter));
        // Price and delivery ordering are cleared each time the dialog is built, so the first list
        // shown has neither column order.
        activity.sortDelivery = null;
        activity.sortPrice = null;
        sortDeliveryView.setOnClickListener(new SortDeliveryClickListener(this, sortDeliveryView, sortPriceView, shippingMethodAdapter, editText, finalTextView));
        sortPriceView.setOnClickListener(new SortPriceClickListener(this, sortPriceView, sortDeliveryView, shippingMethodAdapter, editText, finalTextView));
        if (Constants.IS_OPEN_SHIPPING_SORT) {
            List arrayList = new ArrayList();
            List arrayList2 = new ArrayList();
            List arrayList3 = new ArrayList();
            for (GetOrderLogisticsTrialResponse.DataBean dataBean : activity.logisticList) {
                if (dataBean != null) {
                    if (dataBean.getPricePrioritySort() != null) {
                        arrayList.add(dataBean);
                    }
                    if (dataBean.getTimePrioritySort() != null) {
                        arrayList2.add(dataBean);
                    }
                    if (dataBean.getCompositeRecommendSort() != null) {
                        arrayList3.add(dataBean);
                    }
                }
            }
            // The sort UI appears if at least one entry has any of the three sort indexes.
            // selectSort is only set to true here and is not cleared when there are none.
            if (!CommonUtils.listIsEmpty(arrayList) || !CommonUtils.listIsEmpty(arrayList2) || !CommonUtils.listIsEmpty(arrayList3)) {
                view.setVisibility(0);
                view2.setVisibility(0);
                checkBox.setVisibility(0);
                textView4.setVisibility(0);
                activity.selectSort = true;
                checkBox.setOnCheckedChangeListener(new SortModeCheckedChangeListener(this, view3, imageView3, finalTextView, textView6, textView7, textView8, shippingMethodAdapter, editText));
                // i counts the sort options on offer. The first one present, in the order price,
                // speed, recommended, becomes defaultSort, is selected and is shown in the label.
                int i = 0;
                if (!CommonUtils.listIsEmpty(arrayList)) {
                    // defaultSort is kept so that re-checking the sort box can restore this label.
                    activity.defaultSort = textView6.getText().toString().trim();
                    textView6.setVisibility(0);
                    textView6.setSelected(true);
                    finalTextView.setText(textView6.getText().toString().trim());
                    i = 1;
                } else {
                    textView6.setVisibility(8);
                    view4.setVisibility(8);
                }
                if (!CommonUtils.listIsEmpty(arrayList2)) {
                    textView7.setVisibility(0);
                    i++;
                    // i == 2 here means price is also present, so the separator after price is
                    // shown and price stays the default.
                    if (i == 2) {
                        view4.setVisibility(0);
                    } else {
                        activity.defaultSort = textView7.getText().toString().trim();
                        textView7.setSelected(true);
                        finalTextView.setText(textView7.getText().toString().trim());
                    }
                } else {
                    textView7.setVisibility(8);
                    view5.setVisibility(8);
                }
                if (!CommonUtils.listIsEmpty(arrayList3)) {
                    textView8.setVisibility(0);
                    i++;
                    // Separator choice for the third option. With price and recommended only, the
                    // cost line is shown. With speed and recommended, or all three (i == 3), the
                    // speed line is shown. Recommended becomes the default only when it is the
                    // sole option.
                    if (arrayList.size() > 0 && i == 2) {
                        view4.setVisibility(0);
                    } else if (arrayList2.size() > 0 && i == 2) {
                        view5.setVisibility(0);
                    } else if (i == 3) {
                        view5.setVisibility(0);
                    } else {
                        activity.defaultSort = textView8.getText().toString().trim();
                        textView8.setSelected(true);
                        finalTextView.setText(textView8.getText().toString().trim());
                    }
                } else {
                    textView8.setVisibility(8);
                    view5.setVisibility(8);
                }
                // At least one option exists in this branch, so i is 1 to 3. One option gives
                // 50dp, two give 90dp and three give 120dp (30 * i + 30).
                ViewGroup.LayoutParams layoutParams = view3.getLayoutParams();
                if (i == 1) {
                    layoutParams.height = DpPxUtils.dip2px(50.0f);
                } else {
                    layoutParams.height = DpPxUtils.dip2px((i * 30) + 30);
                }
            }
            TextView finalTextView1 = textView6;
            TextView finalTextView4 = textView8;
            textView6.setOnClickListener(new SortChipResetClickListener(this, view3, imageView3, finalTextView, textView6, textView7, textView8, shippingMethodAdapter, editText));
            TextView finalTextView3 = textView7;
            // A chip click always closes the sort panel. It changes the label and the list only
            // while sort mode is on.
            finalTextView3.setOnClickListener(v -> {
                view3.setVisibility(View.GONE);
                imageView3.setRotation(270);
                if (!activity.selectSort) {
                    return;
                }
                finalTextView.setText(finalTextView3.getText().toString().trim());
                finalTextView1.setSelected(false);
                finalTextView3.setSelected(true);
                finalTextView4.setSelected(false);
                refreshData(shippingMethodAdapter, activity.selectSort, editText.getText().toString().trim(), finalTextView.getText().toString().trim());
            });
            finalTextView4.setOnClickListener(v -> {
                view3.setVisibility(View.GONE);
                imageView3.setRotation(270);
                if (!activity.selectSort) {
                    return;
                }
                finalTextView.setText(finalTextView4.getText().toString().trim());
                finalTextView1.setSelected(false);
                finalTextView3.setSelected(false);
                finalTextView4.setSelected(true);
                refreshData(shippingMethodAdapter, activity.selectSort, editText.getText().toString().trim(), finalTextView.getText().toString().trim());
            });
            // The label and the small arrow both toggle the sort panel, and only in sort mode.
            textView5.setOnClickListener(v -> {
                if (activity.selectSort) {
                    boolean z = view3.getVisibility() == View.VISIBLE;
                    view3.setVisibility(z ? View.GONE : View.VISIBLE);
                    imageView3.setRotation(z ? 270 : 90);
                }
            });
            imageView3.setOnClickListener(v -> {
                if (activity.selectSort) {
                    boolean z = view3.getVisibility() == View.VISIBLE;
                    view3.setVisibility(z ? View.GONE : View.VISIBLE);
                    imageView3.setRotation(z ? 270 : 90);
                }
            });
        }
        // A saved default method turns sort mode off before the first refresh, so the list opens
        // unsorted with the box unchecked.
        if (activity.selectSort && activity.item.getSelectMethod() != null && activity.item.getSelectMethod().isDefaultMethod()) {
            activity.selectSort = false;
            checkBox.setChecked(false);
        }
        // First fill of the list. It uses the current search text and whatever label tv_first
        // holds at this point.
        refreshData(shippingMethodAdapter, activity.selectSort, editText.getText().toString().trim(), finalTextView.getText().toString().trim());
    }

    /**
     * Checkbox handler. It closes the sort panel and stores the new sort mode. When sorting is
     * switched on, it restores defaultSort and selects only the chip whose text equals it, then
     * refreshes using the box state.
     */
    void onSortCheckedChanged(View filter2Layout, ImageView expand_arrow2, TextView finalTextView, TextView finalTextView1, TextView finalTextView2, TextView finalTextView3, OrderShippingMethodAdapter shippingMethodAdapter, EditText editText, CompoundButton compoundButton, boolean z) {
        filter2Layout.setVisibility(View.GONE);
        expand_arrow2.setRotation(270);
        activity.selectSort = z;
        if (activity.selectSort) {
            finalTextView.setText(activity.defaultSort);
            finalTextView1.setSelected(TextUtils.equals(activity.defaultSort, finalTextView1.getText().toString().trim()));
            finalTextView2.setSelected(TextUtils.equals(activity.defaultSort, finalTextView2.getText().toString().trim()));
            finalTextView3.setSelected(TextUtils.equals(activity.defaultSort, finalTextView3.getText().toString().trim()));
        }
        refreshData(shippingMethodAdapter, z, editText.getText().toString().trim(), finalTextView.getText().toString().trim());
    }

    /**
     * Makes the first label passed in the current sort and selects only that chip. Outside sort
     * mode it only closes the panel.
     */
    void onSortReset(View filter2Layout, ImageView expand_arrow2, TextView finalTextView, TextView finalTextView1, TextView finalTextView2, TextView finalTextView3, OrderShippingMethodAdapter shippingMethodAdapter, EditText editText, View view) {
        filter2Layout.setVisibility(View.GONE);
        expand_arrow2.setRotation(270);
        if (!activity.selectSort) {
            return;
        }
        finalTextView.setText(finalTextView1.getText().toString().trim());
        finalTextView1.setSelected(true);
        finalTextView2.setSelected(false);
        finalTextView3.setSelected(false);
        refreshData(shippingMethodAdapter, activity.selectSort, editText.getText().toString().trim(), finalTextView.getText().toString().trim());
    }

    // Filters the logistics list by keyword and sort label, applies price/delivery ordering and the tax filter
    final void refreshData(OrderShippingMethodAdapter shippingMethodAdapter, boolean isSort, String keyword, String str) {
        // With an empty source list nothing changes: the adapter keeps its old data and the empty
        // view is left as it is.
        if (!CommonUtils.listIsEmpty(activity.logisticList)) {
            List<GetOrderLogisticsTrialResponse.DataBean> arrayList = new ArrayList();
            // In sort mode an entry is kept only if it has the index for the chosen label and its
            // display name contains the keyword. The label is compared with the localized resource
            // strings. A label that matches none of the three leaves the list empty.
            if (isSort) {
                for (GetOrderLogisticsTrialResponse.DataBean dataBean : activity.logisticList) {
                    if (dataBean != null) {
                        if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_cost_priority)) && dataBean.getPricePrioritySort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            arrayList.add(dataBean);
                        } else if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_speed_priority)) && dataBean.getTimePrioritySort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            arrayList.add(dataBean);
                        } else if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_recommended)) && dataBean.getCompositeRecommendSort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            arrayList.add(dataBean);
                        }
                    }
                }
                // The order for the chosen label is applied after filtering, so only the entries
                // that were kept are sorted.
                if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_cost_priority))) {
                    arrayList = OrderUtils.sortTranslatePrice(arrayList);
                } else if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_speed_priority))) {
                    arrayList = OrderUtils.sortTranslateSpeed(arrayList);
                } else if (TextUtils.equals(str, activity.getString(com.cj.dropshipping.R.string.label_recommended))) {
                    arrayList = OrderUtils.sortTranslateRecommend(arrayList);
                }
            } else {
                // Without sort mode the only filter is the keyword, and the source order is kept.
                for (GetOrderLogisticsTrialResponse.DataBean bean : activity.logisticList) {
                    if (bean != null && (TextUtils.isEmpty(keyword) || bean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                        arrayList.add(bean);
                    }
                }
            }
            // Column ordering runs after the label ordering and replaces it. Price wins when both
            // sortPrice and sortDelivery are set. If both are null, the earlier order stays.
            if (activity.sortPrice != null) {
                if (activity.sortPrice) {
                    arrayList = OrderUtils.sortTranslateListUp(arrayList);
                } else {
                    arrayList = OrderUtils.sortTranslateListDown(arrayList);
                }
            } else if (activity.sortDelivery != null) {
                if (activity.sortDelivery) {
                    arrayList = OrderUtils.sortTranslateSpeedUp(arrayList);
                } else {
                    arrayList = OrderUtils.sortTranslateSpeedDown(arrayList);
                }
            }
            // selectTax has three states: true keeps only entries with taxesFlag 1, false keeps
            // all others, and null applies no tax filter.
            if (activity.selectTax != null && activity.selectTax) {
                List<GetOrderLogisticsTrialResponse.DataBean> arrayList3 = new ArrayList();
                for (GetOrderLogisticsTrialResponse.DataBean bean : arrayList) {
                    if (bean != null && bean.getTaxesFlag() == 1) {
                        arrayList3.add(bean);
                    }
                }
                // The empty view follows the final filtered list, not the source list. A keyword
                // or tax filter that removes everything shows it.
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(arrayList3) ? 8 : 0);
                shippingMethodAdapter.setNewData(arrayList3);
            } else if (activity.selectTax != null) {
                List<GetOrderLogisticsTrialResponse.DataBean> arrayList2 = new ArrayList();
                for (GetOrderLogisticsTrialResponse.DataBean bean : arrayList) {
                    if (bean != null && bean.getTaxesFlag() != 1) {
                        arrayList2.add(bean);
                    }
                }
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(arrayList2) ? 8 : 0);
                shippingMethodAdapter.setNewData(arrayList2);
            } else {
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(arrayList) ? 8 : 0);
                shippingMethodAdapter.setNewData(arrayList);
            }
        }
    }
}
