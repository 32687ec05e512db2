/*
 * Shows the activity's logistics options in a RecyclerView inside a dialog and rebuilds that list
 * when the user searches, turns sorting on or off, picks a priority chip, or sets price, delivery
 * or tax filters. convert wires the layout: with no logistics data it shows the empty view and
 * stops; otherwise it binds an adapter, attaches listener objects that receive this dialog, and
 * builds the priority-chip panel from the sort fields the data carries. The filter state lives on
 * the activity (selectSort, defaultSort, sortPrice, sortDelivery, selectTax, showFilter,
 * empty_view), so the listeners and refreshData read the same values. The handlers shown here that
 * change the list call refreshData, which rebuilds the adapter data from the full logistic list
 * each time.
 */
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
 * Keeps the owning activity, whose fields hold the logistics list and all filter flags read by
 * refreshData.
 */
class ShippingMethodListDialog extends CommonBaseDialog {
    final OrderZFConfirmNewActivity activity;
    /**
     * Read once in convert, only to decide whether the underlined link view is visible.
     */
    final boolean finalBFailMethod;

    /**
     * The int is forwarded unchanged to the CommonBaseDialog constructor.
     */
    ShippingMethodListDialog(OrderZFConfirmNewActivity activity, Context context, int i, boolean finalBFailMethod) {
        super(context, i);
        this.activity = activity;
        this.finalBFailMethod = finalBFailMethod;
    }

    /**
     * Binds the dialog layout. The order of steps matters: empty_view must be stored before the
     * empty check, sortPrice and sortDelivery are cleared and selectSort is settled before the
     * final refreshData, which makes the first fill of the adapter.
     */
    @Override
    public void convert(BaseDialogViewHolder baseDialogViewHolder) {
        RecyclerView recyclerView = baseDialogViewHolder.getView(R.id.recyclerView);
        TextView otherLinkView = baseDialogViewHolder.getView(R.id.view_other);
        TextView filterNameView = baseDialogViewHolder.getView(R.id.filterName);
        // setFlags replaces every flag the paint had before.
        otherLinkView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        // The link is shown only when finalBFailMethod is true; otherwise it takes no space.
        otherLinkView.setVisibility(finalBFailMethod ? View.VISIBLE : View.GONE);
        otherLinkView.setOnClickListener(new OrderFreightFailedClickListener(this));
        // Stored on the activity so that refreshData, which runs later from listeners, can show or
        // hide it; it is assigned before the early return so it is set in both cases.
        activity.empty_view = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.empty_view);
        TextView emptyLabelView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.emptyLabelView);
        ImageView emptyImageView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.emptyImageView);
        emptyLabelView.setText(activity.getString(com.cj.dropshipping.R.string.common_label_no_data));
        emptyImageView.setImageResource(com.cj.dropshipping.R.mipmap.bg_empty_cj_notification);
        // With no logistics data the method stops here: no adapter is bound and no listener is
        // attached, so the search, sort and tax controls do nothing.
        if (CommonUtils.listIsEmpty(activity.logisticList)) {
            activity.empty_view.setVisibility(View.VISIBLE);
            return;
        }
        EditText searchInputView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.searchInputView);
        ImageView clearTextImageView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.clearTextImageView);
        CheckBox checkBox = baseDialogViewHolder.getView(R.id.checkBox);
        TextView filterView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.tv_filter);
        TextView sortLabelView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.tv_first);
        ImageView expandArrow2 = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.expand_arrow2);
        View filterTopLayout = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filterTopLayout);
        View sortLine = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortLine);
        View filter2Layout = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filter2Layout);
        // The sort header and its divider start hidden and are shown further down only if some
        // item carries a priority-sort value.
        filterTopLayout.setVisibility(View.GONE);
        sortLine.setVisibility(View.GONE);
        TextView postCostView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.postCost);
        View costLine = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.costLine);
        TextView speedPriorityView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.speedPriority);
        View speedLine = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.speedLine);
        TextView recommendView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.recommend);
        TextView sortDeliveryView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortDeliveryView);
        TextView sortPriceView = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.sortPriceView);
        filterView.setOnClickListener(v -> activity.showRecommendDialog());
        View arrowLayout = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.arrowLayout);
        View filterLayout = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.filterLayout);
        ImageView expandArrow = baseDialogViewHolder.getView(com.cj.dropshipping.R.id.expand_arrow);
        // Visibility of the tax filter arrow depends on the first item's taxesType alone: it is
        // shown for 1 or 2 and hidden for any other value, for example 0.
        arrowLayout.setVisibility(activity.logisticList.get(0).getTaxesType() != 1 && activity.logisticList.get(0).getTaxesType() != 2 ? View.GONE : View.VISIBLE);
        // Flips the activity-wide showFilter flag, so the last open or closed state stays on the
        // activity; 90 degrees marks open and 270 closed, the same convention used for
        // expand_arrow2.
        arrowLayout.setOnClickListener(v -> {
            activity.showFilter = !activity.showFilter;
            filterLayout.setVisibility(activity.showFilter ? View.VISIBLE : View.GONE);
            expandArrow.setRotation(activity.showFilter ? 90 : 270);
        });
        activity.empty_view.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Starts with an empty list; the refreshData call at the end of convert fills it. The
        // current selection's logistics name is handed over so the adapter knows which method is
        // chosen.
        OrderShippingMethodAdapter shippingMethodAdapter = new OrderShippingMethodAdapter(new ArrayList<>());
        if (activity.item.getSelectMethod() != null) {
            shippingMethodAdapter.setShippingMethod(activity.item.getSelectMethod().getLogisticsName());
        }
        shippingMethodAdapter.bindToRecyclerView(recyclerView);
        // The clear, tax, search, item and sort listeners receive this dialog plus the views they
        // need, so they can call refreshData with the current keyword and header label.
        ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init().setOnClearInputContentListener(new ClearInputContentListener(this, searchInputView, shippingMethodAdapter, sortLabelView));
        baseDialogViewHolder.getView(com.cj.dropshipping.R.id.availableView).setOnClickListener(new PayMyselfClickListener(this, shippingMethodAdapter, searchInputView, sortLabelView, filterLayout, expandArrow, filterNameView));
        baseDialogViewHolder.getView(com.cj.dropshipping.R.id.unAvailableView).setOnClickListener(new PayOnBehalfClickListener(this, shippingMethodAdapter, searchInputView, sortLabelView, filterLayout, expandArrow, filterNameView));
        searchInputView.setOnEditorActionListener(new SearchEditorActionListener(this, searchInputView, shippingMethodAdapter, sortLabelView));
        shippingMethodAdapter.setOnItemClickListener(new ShippingMethodItemClickListener(this, shippingMethodAdapter));
        // Price and delivery ordering are cleared each time the dialog binds, so the first list
        // shown is shaped only by priority sort, search and the tax filter.
        activity.sortDelivery = null;
        activity.sortPrice = null;
        sortDeliveryView.setOnClickListener(new SortDeliveryClickListener(this, sortDeliveryView, sortPriceView, shippingMethodAdapter, searchInputView, sortLabelView));
        sortPriceView.setOnClickListener(new SortPriceClickListener(this, sortPriceView, sortDeliveryView, shippingMethodAdapter, searchInputView, sortLabelView));
        // The priority-sort UI is built only when this global switch is on; otherwise selectSort
        // keeps whatever value the activity already had.
        if (Constants.IS_OPEN_SHIPPING_SORT) {
            List priceSortList = new ArrayList();
            List timeSortList = new ArrayList();
            List recommendSortList = new ArrayList();
            // An item may be added to several lists; the lists are only tested for emptiness and
            // size and are never shown.
            for (GetOrderLogisticsTrialResponse.DataBean dataBean : activity.logisticList) {
                if (dataBean != null) {
                    if (dataBean.getPricePrioritySort() != null) {
                        priceSortList.add(dataBean);
                    }
                    if (dataBean.getTimePrioritySort() != null) {
                        timeSortList.add(dataBean);
                    }
                    if (dataBean.getCompositeRecommendSort() != null) {
                        recommendSortList.add(dataBean);
                    }
                }
            }
            if (!CommonUtils.listIsEmpty(priceSortList) || !CommonUtils.listIsEmpty(timeSortList) || !CommonUtils.listIsEmpty(recommendSortList)) {
                filterTopLayout.setVisibility(View.VISIBLE);
                sortLine.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.VISIBLE);
                // Sorting starts switched on whenever at least one item has any priority field.
                activity.selectSort = true;
                checkBox.setOnCheckedChangeListener(new SortModeCheckedChangeListener(this, filter2Layout, expandArrow2, sortLabelView, postCostView, speedPriorityView, recommendView, shippingMethodAdapter, searchInputView));
                // i counts the available chips in the order cost, speed, recommended; the first
                // available one becomes defaultSort, is selected and labels the header. Example:
                // with only speed and recommended data, cost is hidden, speed gets i=1 and becomes
                // the default, recommended gets i=2 and speedLine is shown.
                int i = 0;
                if (!CommonUtils.listIsEmpty(priceSortList)) {
                    activity.defaultSort = postCostView.getText().toString().trim();
                    postCostView.setVisibility(View.VISIBLE);
                    postCostView.setSelected(true);
                    sortLabelView.setText(postCostView.getText().toString().trim());
                    i = 1;
                } else {
                    postCostView.setVisibility(View.GONE);
                    costLine.setVisibility(View.GONE);
                }
                if (!CommonUtils.listIsEmpty(timeSortList)) {
                    speedPriorityView.setVisibility(View.VISIBLE);
                    i++;
                    // At i == 2 the cost chip already exists, so only the divider after it is
                    // needed; at i == 1 speed is the first chip and becomes the default.
                    if (i == 2) {
                        costLine.setVisibility(View.VISIBLE);
                    } else {
                        activity.defaultSort = speedPriorityView.getText().toString().trim();
                        speedPriorityView.setSelected(true);
                        sortLabelView.setText(speedPriorityView.getText().toString().trim());
                    }
                } else {
                    speedPriorityView.setVisibility(View.GONE);
                    speedLine.setVisibility(View.GONE);
                }
                if (!CommonUtils.listIsEmpty(recommendSortList)) {
                    recommendView.setVisibility(View.VISIBLE);
                    i++;
                    // Divider choice by case: cost plus recommended shows costLine, speed plus
                    // recommended shows speedLine, all three (i == 3) adds speedLine after
                    // costLine was set above, and i == 1 makes recommended the default.
                    if (priceSortList.size() > 0 && i == 2) {
                        costLine.setVisibility(View.VISIBLE);
                    } else if (timeSortList.size() > 0 && i == 2) {
                        speedLine.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        speedLine.setVisibility(View.VISIBLE);
                    } else {
                        activity.defaultSort = recommendView.getText().toString().trim();
                        recommendView.setSelected(true);
                        sortLabelView.setText(recommendView.getText().toString().trim());
                    }
                } else {
                    recommendView.setVisibility(View.GONE);
                    speedLine.setVisibility(View.GONE);
                }
                // Panel height follows the chip count: one chip gives 50dp, otherwise i*30+30, so
                // two chips give 90dp and three give 120dp. i is at least 1 here because some list
                // is non-empty.
                ViewGroup.LayoutParams layoutParams = filter2Layout.getLayoutParams();
                if (i == 1) {
                    layoutParams.height = DpPxUtils.dip2px(50.0f);
                } else {
                    layoutParams.height = DpPxUtils.dip2px((i * 30) + 30);
                }
            }
            // The chip handlers are attached even when no item has priority data; each closes the
            // panel and does nothing more unless selectSort is true.
            postCostView.setOnClickListener(new SortChipResetClickListener(this, filter2Layout, expandArrow2, sortLabelView, postCostView, speedPriorityView, recommendView, shippingMethodAdapter, searchInputView));
            // Picking a chip leaves exactly one of the three selected and reruns the filter with
            // this chip's text as the sort label.
            speedPriorityView.setOnClickListener(v -> {
                filter2Layout.setVisibility(View.GONE);
                expandArrow2.setRotation(270);
                if (!activity.selectSort) {
                    return;
                }
                sortLabelView.setText(speedPriorityView.getText().toString().trim());
                postCostView.setSelected(false);
                speedPriorityView.setSelected(true);
                recommendView.setSelected(false);
                refreshData(shippingMethodAdapter, activity.selectSort, searchInputView.getText().toString().trim(), sortLabelView.getText().toString().trim());
            });
            recommendView.setOnClickListener(v -> {
                filter2Layout.setVisibility(View.GONE);
                expandArrow2.setRotation(270);
                if (!activity.selectSort) {
                    return;
                }
                sortLabelView.setText(recommendView.getText().toString().trim());
                postCostView.setSelected(false);
                speedPriorityView.setSelected(false);
                recommendView.setSelected(true);
                refreshData(shippingMethodAdapter, activity.selectSort, searchInputView.getText().toString().trim(), sortLabelView.getText().toString().trim());
            });
            // The header label and the arrow both toggle the chip panel, but only while sorting is
            // on.
            sortLabelView.setOnClickListener(v -> {
                if (activity.selectSort) {
                    boolean panelOpen = filter2Layout.getVisibility() == View.VISIBLE;
                    filter2Layout.setVisibility(panelOpen ? View.GONE : View.VISIBLE);
                    expandArrow2.setRotation(panelOpen ? 270 : 90);
                }
            });
            expandArrow2.setOnClickListener(v -> {
                if (activity.selectSort) {
                    boolean panelOpen = filter2Layout.getVisibility() == View.VISIBLE;
                    filter2Layout.setVisibility(panelOpen ? View.GONE : View.VISIBLE);
                    expandArrow2.setRotation(panelOpen ? 270 : 90);
                }
            });
        }
        // A chosen method that is the default method turns sorting off, so the list is shown
        // unsorted; setChecked(false) also fires any checked-change listener attached above when
        // the box was checked.
        if (activity.selectSort && activity.item.getSelectMethod() != null && activity.item.getSelectMethod().isDefaultMethod()) {
            activity.selectSort = false;
            checkBox.setChecked(false);
        }
        // The first fill uses the trimmed search text and header label, the same inputs later
        // refreshes read.
        refreshData(shippingMethodAdapter, activity.selectSort, searchInputView.getText().toString().trim(), sortLabelView.getText().toString().trim());
    }

    /**
     * Applies the sort checkbox state: the chip panel closes, and when sorting is turned on the
     * header and chip selection return to defaultSort, matched by trimmed text. When it is turned
     * off the label stays as it was; refreshData ignores the label when isSort is false.
     */
    void onSortCheckedChanged(View filter2Layout, ImageView expand_arrow2, TextView sortLabelView, TextView postCostView, TextView speedPriorityView, TextView recommendView, OrderShippingMethodAdapter shippingMethodAdapter, EditText searchInputView, CompoundButton compoundButton, boolean isChecked) {
        filter2Layout.setVisibility(View.GONE);
        expand_arrow2.setRotation(270);
        activity.selectSort = isChecked;
        if (activity.selectSort) {
            sortLabelView.setText(activity.defaultSort);
            postCostView.setSelected(TextUtils.equals(activity.defaultSort, postCostView.getText().toString().trim()));
            speedPriorityView.setSelected(TextUtils.equals(activity.defaultSort, speedPriorityView.getText().toString().trim()));
            recommendView.setSelected(TextUtils.equals(activity.defaultSort, recommendView.getText().toString().trim()));
        }
        refreshData(shippingMethodAdapter, isChecked, searchInputView.getText().toString().trim(), sortLabelView.getText().toString().trim());
    }

    /**
     * Makes cost priority the sort label and selects only that chip; when sorting is off it only
     * closes the panel and leaves the list as it is.
     */
    void onSortReset(View filter2Layout, ImageView expand_arrow2, TextView sortLabelView, TextView postCostView, TextView speedPriorityView, TextView recommendView, OrderShippingMethodAdapter shippingMethodAdapter, EditText searchInputView, View view) {
        filter2Layout.setVisibility(View.GONE);
        expand_arrow2.setRotation(270);
        if (!activity.selectSort) {
            return;
        }
        sortLabelView.setText(postCostView.getText().toString().trim());
        postCostView.setSelected(true);
        speedPriorityView.setSelected(false);
        recommendView.setSelected(false);
        refreshData(shippingMethodAdapter, activity.selectSort, searchInputView.getText().toString().trim(), sortLabelView.getText().toString().trim());
    }

    // Filters the logistics list by keyword and sort label, applies price/delivery ordering and the tax filter
    final void refreshData(OrderShippingMethodAdapter shippingMethodAdapter, boolean isSort, String keyword, String sortLabel) {
        // With an empty activity list nothing changes: the adapter keeps its data and the empty
        // view keeps its state.
        if (!CommonUtils.listIsEmpty(activity.logisticList)) {
            // A fresh list is built from the full activity list on every call, so filters never
            // stack across calls.
            List<GetOrderLogisticsTrialResponse.DataBean> filteredList = new ArrayList();
            // In sort mode an item is kept only if the label names one of the three priorities,
            // the item has that priority's sort field, and the keyword matches. The label is
            // compared with string resources, so the chip texts must equal those strings; any
            // other label gives an empty list.
            if (isSort) {
                for (GetOrderLogisticsTrialResponse.DataBean dataBean : activity.logisticList) {
                    if (dataBean != null) {
                        // The keyword test is a case-insensitive substring check with Locale.ROOT:
                        // keyword "post" matches "Fast Post" because "fast post" contains "post";
                        // an empty keyword matches every item.
                        if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_cost_priority)) && dataBean.getPricePrioritySort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            filteredList.add(dataBean);
                        } else if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_speed_priority)) && dataBean.getTimePrioritySort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            filteredList.add(dataBean);
                        } else if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_recommended)) && dataBean.getCompositeRecommendSort() != null
                                && (TextUtils.isEmpty(keyword) || dataBean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                            filteredList.add(dataBean);
                        }
                    }
                }
                // The chosen priority then orders the kept items through OrderUtils, and the
                // returned list replaces filteredList.
                if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_cost_priority))) {
                    filteredList = OrderUtils.sortTranslatePrice(filteredList);
                } else if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_speed_priority))) {
                    filteredList = OrderUtils.sortTranslateSpeed(filteredList);
                } else if (TextUtils.equals(sortLabel, activity.getString(com.cj.dropshipping.R.string.label_recommended))) {
                    filteredList = OrderUtils.sortTranslateRecommend(filteredList);
                }
            } else {
                // Without sort mode only null items and keyword misses are dropped, and the
                // activity list's order is kept.
                for (GetOrderLogisticsTrialResponse.DataBean bean : activity.logisticList) {
                    if (bean != null && (TextUtils.isEmpty(keyword) || bean.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                        filteredList.add(bean);
                    }
                }
            }
            // Price ordering is checked first, so when sortPrice and sortDelivery are both set
            // only price applies; true uses the Up variant, false the Down variant, and null skips
            // the step. This runs after the priority sort and reorders its result.
            if (activity.sortPrice != null) {
                if (activity.sortPrice) {
                    filteredList = OrderUtils.sortTranslateListUp(filteredList);
                } else {
                    filteredList = OrderUtils.sortTranslateListDown(filteredList);
                }
            } else if (activity.sortDelivery != null) {
                if (activity.sortDelivery) {
                    filteredList = OrderUtils.sortTranslateSpeedUp(filteredList);
                } else {
                    filteredList = OrderUtils.sortTranslateSpeedDown(filteredList);
                }
            }
            // The tax filter is three-way: null keeps all items, true keeps only taxesFlag 1,
            // false keeps every other flag value. In each branch the empty view is shown exactly
            // when the final list is empty.
            if (activity.selectTax != null && activity.selectTax) {
                List<GetOrderLogisticsTrialResponse.DataBean> payOnBehalfList = new ArrayList();
                for (GetOrderLogisticsTrialResponse.DataBean bean : filteredList) {
                    if (bean != null && bean.getTaxesFlag() == 1) {
                        payOnBehalfList.add(bean);
                    }
                }
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(payOnBehalfList) ? View.GONE : View.VISIBLE);
                shippingMethodAdapter.setNewData(payOnBehalfList);
            } else if (activity.selectTax != null) {
                List<GetOrderLogisticsTrialResponse.DataBean> payMyselfList = new ArrayList();
                for (GetOrderLogisticsTrialResponse.DataBean bean : filteredList) {
                    // Any flag other than 1 counts here, so values such as 0 or 2 both land in
                    // this list.
                    if (bean != null && bean.getTaxesFlag() != 1) {
                        payMyselfList.add(bean);
                    }
                }
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(payMyselfList) ? View.GONE : View.VISIBLE);
                shippingMethodAdapter.setNewData(payMyselfList);
            } else {
                // With no tax choice the ordered list goes to the adapter as is.
                activity.empty_view.setVisibility(!CommonUtils.listIsEmpty(filteredList) ? View.GONE : View.VISIBLE);
                shippingMethodAdapter.setNewData(filteredList);
            }
        }
    }
}
