/*
 * A bottom dialog lets the user pick a shipping method from the activity's methodList, with
 * search, a tax availability filter, a priority sort and price or delivery ordering. convert runs
 * once to wire the views. Each control writes its choice into fields on the activity (selectSort,
 * selectTax, sortPrice, sortDelivery, defaultSort) and then calls refreshData. refreshData
 * rebuilds the adapter's list from methodList using the current search text and the label shown in
 * tvFirst. Tapping an allowed row stores a clone in activity.selectMethod and dismisses the
 * dialog, so the activity holds both the filter state and the result.
 */
package com.cj.order.ui.activity.imported;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialNewResponse;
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
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

/**
 * The dialog owns no list state of its own. It reads and writes the fields of the activity it was
 * built for, so that state is still there the next time the dialog is built.
 */
class ImportShippingMethodDialog
    extends CommonBaseDialog
{
  /**
   * The activity supplies methodList and receives the user's choice through selectMethod. It also
   * holds empty_view and all of the sort and filter flags.
   */
  final OrderImportShippingInfoActivity activity;
  /**
   * Controls only whether the "other method" link is shown.
   */
  final boolean finalBFailMethod;
  /**
   * Only its taxes type is read, and it decides whether the tax filter arrow appears.
   */
  final GetOrderLogisticsTrialNewResponse.DataBean data;

  /**
   * The layout id is passed to the base dialog. The captured values are read later in convert.
   */
  ImportShippingMethodDialog(OrderImportShippingInfoActivity activity, Context context, int layoutId, boolean finalBFailMethod, GetOrderLogisticsTrialNewResponse.DataBean data) {
    super(context, layoutId);
    this.activity = activity;
    this.finalBFailMethod = finalBFailMethod;
    this.data = data;
  }

  /**
   * Views are looked up through the helper. Listeners are attached before the final refreshData
   * call, which fills the adapter for the first time.
   */
  @Override
  public void convert(BaseDialogViewHolder helper) {
    final RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.recyclerView);

    TextView viewOther = (TextView)helper.getView(R.id.view_other);
    final TextView filterNameView = (TextView)helper.getView(R.id.filterName);
    // Paint flags 9 combine underline (8) with anti-alias (1), so the link text is drawn
    // underlined.
    viewOther.getPaint().setFlags(9);
    // Visibility 0 is VISIBLE and 8 is GONE, here and in every setVisibility call in this method.
    viewOther.setVisibility(finalBFailMethod ? 0 : 8);
    viewOther.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            activity.otherMethod();
          }
        });

    // The empty view is stored on the activity because refreshData toggles it after each filter
    // pass.
    activity.empty_view = helper.getView(R.id.empty_view);
    TextView emptyLabelView = (TextView)helper.getView(R.id.emptyLabelView);
    ImageView emptyImageView = (ImageView)helper.getView(R.id.emptyImageView);
    emptyLabelView.setText(activity.getString(R.string.common_label_no_data));
    emptyImageView.setImageResource(R.mipmap.common_bg_empty_cj_notification);
    // With no methods, only the empty view shows and no search, sort or filter listeners are
    // attached. refreshData would also return early in that case.
    if (CommonUtils.listIsEmpty(activity.methodList)) {
      activity.empty_view.setVisibility(0);
      return;
    }

    final EditText searchInputView = (EditText)helper.getView(R.id.searchInputView);
    ImageView clearTextImageView = (ImageView)helper.getView(R.id.clearTextImageView);
    CheckBox checkBox = (CheckBox)helper.getView(R.id.checkBox);
    final TextView tvFilter = (TextView)helper.getView(R.id.tv_filter);
    final TextView tvFirst = (TextView)helper.getView(R.id.tv_first);
    final ImageView expandArrow2 = (ImageView)helper.getView(R.id.expand_arrow2);
    final View filterTopLayout = helper.getView(R.id.filterTopLayout);
    final View sortLine = helper.getView(R.id.sortLine);
    final View filter2Layout = helper.getView(R.id.filter2Layout);

    // The sort bar and its divider start hidden. They are shown only if the shipping sort switch
    // is on and at least one method carries a sort value.
    filterTopLayout.setVisibility(8);
    sortLine.setVisibility(8);

    final TextView postCostView = (TextView)helper.getView(R.id.postCost);
    final View costLine = helper.getView(R.id.costLine);
    final TextView speedPriorityView = (TextView)helper.getView(R.id.speedPriority);
    final View speedLine = helper.getView(R.id.speedLine);
    final TextView recommendView = (TextView)helper.getView(R.id.recommend);

    final TextView sortDeliveryView = (TextView)helper.getView(R.id.sortDeliveryView);
    final TextView sortPriceView = (TextView)helper.getView(R.id.sortPriceView);

    tvFilter.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            activity.showRecommendDialog();
          }
        });

    final View arrowLayout = helper.getView(R.id.arrowLayout);
    final View filterLayout = helper.getView(R.id.filterLayout);
    final ImageView expandArrow = (ImageView)helper.getView(R.id.expand_arrow);

    // The tax filter arrow appears only when the response's taxes type is 1 or 2. Otherwise the
    // available and unavailable filters can't be reached.
    arrowLayout.setVisibility((this.data.getTaxesType() == 1 || this.data.getTaxesType() == 2) ? 0 : 8);
    arrowLayout.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // The open state lives on the activity, so a rebuilt dialog starts from the last
            // state. The arrow turns to 90 degrees when open and to 270 when closed.
            activity.showFilter = !activity.showFilter;
            filterLayout.setVisibility(activity.showFilter ? 0 : 8);
            expandArrow.setRotation(activity.showFilter ? 90.0F : 270.0F);
          }
        });

    activity.empty_view.setVisibility(8);
    recyclerView.setVisibility(0);
    // The adapter starts empty. Its rows come from refreshData, and any previously chosen method
    // is passed in, probably so the adapter can mark it.
    final OrderShippingMethodAdapter adapter = new OrderShippingMethodAdapter(new ArrayList<>());
    if (activity.method != null) {
      adapter.setShippingMethod(activity.method);
    }
    adapter.bindToRecyclerView(recyclerView);
    // Clearing the search box re-runs the filter with whatever text remains, which is normally
    // empty, so the full list returns.
    ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init().setOnClearInputContentListener(new ClearEditTextHelper.OnClearInputContentListener()
        {
          public void onClearInput()
          {
            refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
          }
        });
    // Choosing "available" clears the search and sets selectTax to false. refreshData then keeps
    // only methods whose taxes flag is not 1, and the filter panel closes.
    helper.getView(R.id.availableView).setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            searchInputView.setText("");
            activity.selectTax = Boolean.valueOf(false);
            adapter.setAvailable(true);
            refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
            filterLayout.setVisibility(8);
            expandArrow.setRotation(270.0F);
            filterNameView.setText(activity.getString(R.string.label_service_available));
          }
        });
    // Choosing "not available" sets selectTax to true, so refreshData keeps only methods whose
    // taxes flag equals 1.
    helper.getView(R.id.unAvailableView).setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            searchInputView.setText("");
            activity.selectTax = Boolean.valueOf(true);
            adapter.setAvailable(false);
            refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
            filterLayout.setVisibility(8);
            expandArrow.setRotation(270.0F);
            filterNameView.setText(activity.getString(R.string.label_service_not_available));
          }
        });
    searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
          {
            // done, send or next: hide the keyboard and filter
            if (actionId == 6 || actionId == 4 || actionId == 5) {
              ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);

              // The search runs only on these editor actions and not on each keystroke, so typing
              // alone does not change the list.
              refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
              return true;
            }
            return false;
          }
        });

    // Rows whose display name contains the text_third_to_credit string ignore taps. Any other row
    // stores a clone of its bean as the activity's selection and closes the dialog.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
          public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
          {
            if (baseQuickAdapter.getItem(position) != null && !((GetOrderLogisticsTrialResponse.DataBean)baseQuickAdapter.getItem(position)).getLogisticsNameShow().contains(activity.getString(R.string.text_third_to_credit))) {
              activity.selectMethod = ((GetOrderLogisticsTrialResponse.DataBean)baseQuickAdapter.getItem(position)).clone();
              dismiss();
            }
          }
        });

    // Both direction toggles are reset each time the dialog is built. The first tap on either sort
    // header therefore sets false and shows the ascending icon.
    activity.sortDelivery = null;
    activity.sortPrice = null;

    sortDeliveryView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            sortDeliveryView.setSelected(true);
            sortPriceView.setSelected(false);
            // The states cycle from null to false (ascending icon), then true (descending icon),
            // then false again, and so on. The price toggle is nulled so that only one direction
            // sort is active at a time.
            if (activity.sortDelivery == null) {
              activity.sortDelivery = Boolean.valueOf(false);
            } else {
              activity.sortDelivery = Boolean.valueOf(!activity.sortDelivery.booleanValue());
            }
            activity.sortPrice = null;

            // The icon follows the new state. The other header is reset to the default icon on the
            // next lines.
            Drawable deliveryDrawable = activity.getResources().getDrawable((activity.sortDelivery == null) ? R.mipmap.common_btn_sort_default : (activity.sortDelivery.booleanValue() ? R.mipmap.common_btn_sort_desc : R.mipmap.common_btn_sort_asc));

            deliveryDrawable.setBounds(0, 0, deliveryDrawable.getMinimumWidth(), deliveryDrawable.getMinimumHeight());
            sortDeliveryView.setCompoundDrawables(null, null, deliveryDrawable, null);

            // setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without bounds.
            Drawable priceDrawable = activity.getResources().getDrawable(R.mipmap.common_btn_sort_default);
            priceDrawable.setBounds(0, 0, priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
            sortPriceView.setCompoundDrawables(null, null, priceDrawable, null);

            refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
          }
        });

    // This mirrors the delivery header. Clearing sortDelivery makes sure refreshData applies only
    // the price ordering.
    sortPriceView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View v)
          {
            sortDeliveryView.setSelected(false);
            sortPriceView.setSelected(true);
            if (activity.sortPrice == null) {
              activity.sortPrice = Boolean.valueOf(false);
            } else {
              activity.sortPrice = Boolean.valueOf(!activity.sortPrice.booleanValue());
            }
            activity.sortDelivery = null;

            Drawable deliveryDrawable = activity.getResources().getDrawable(R.mipmap.common_btn_sort_default);
            deliveryDrawable.setBounds(0, 0, deliveryDrawable.getMinimumWidth(), deliveryDrawable.getMinimumHeight());
            sortDeliveryView.setCompoundDrawables(null, null, deliveryDrawable, null);

            Drawable priceDrawable = activity.getResources().getDrawable((activity.sortPrice == null) ? R.mipmap.common_btn_sort_default : (activity.sortPrice.booleanValue() ? R.mipmap.common_btn_sort_desc : R.mipmap.common_btn_sort_asc));

            priceDrawable.setBounds(0, 0, priceDrawable.getMinimumWidth(), priceDrawable.getMinimumHeight());
            sortPriceView.setCompoundDrawables(null, null, priceDrawable, null);

            refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
          }
        });

    // The priority-sort UI is built only when this global switch is on. Without it selectSort
    // keeps its earlier value and the priority options get no listeners.
    if (Constants.IS_OPEN_SHIPPING_SORT) {
      List<GetOrderLogisticsTrialResponse.DataBean> priceList = new ArrayList<>();
      List<GetOrderLogisticsTrialResponse.DataBean> speedList = new ArrayList<>();
      List<GetOrderLogisticsTrialResponse.DataBean> recommendList = new ArrayList<>();
      // Each method goes into every list whose sort value is non-null. Those lists only decide
      // which options are offered and are not shown directly.
      for (GetOrderLogisticsTrialResponse.DataBean dataBean : activity.methodList) {
        if (dataBean != null) {
          if (dataBean.getPricePrioritySort() != null) {
            priceList.add(dataBean);
          }
          if (dataBean.getTimePrioritySort() != null) {
            speedList.add(dataBean);
          }
          if (dataBean.getCompositeRecommendSort() != null) {
            recommendList.add(dataBean);
          }
        }
      }
      // If any priority exists, sorting is switched on by default and the checkbox and the
      // recommend-dialog trigger become visible.
      if (!CommonUtils.listIsEmpty(priceList) || !CommonUtils.listIsEmpty(speedList) || !CommonUtils.listIsEmpty(recommendList)) {
        filterTopLayout.setVisibility(0);
        sortLine.setVisibility(0);
        checkBox.setVisibility(0);
        tvFilter.setVisibility(0);

        activity.selectSort = true;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
              {
                filter2Layout.setVisibility(8);
                expandArrow2.setRotation(270.0F);
                activity.selectSort = isChecked;
                if (activity.selectSort) {
                  // Turning sorting back on restores the default option chosen below and reselects
                  // the matching view by comparing their text.
                  tvFirst.setText(activity.defaultSort);
                  postCostView.setSelected(TextUtils.equals(activity.defaultSort, postCostView.getText().toString().trim()));
                  speedPriorityView.setSelected(TextUtils.equals(activity.defaultSort, speedPriorityView.getText().toString().trim()));
                  recommendView.setSelected(TextUtils.equals(activity.defaultSort, recommendView.getText().toString().trim()));
                }
                refreshData(adapter, isChecked, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
              }
            });

        // validSize counts the priority options on offer. The first one found becomes defaultSort
        // and the tvFirst label. Dividers appear only between visible options.
        int validSize = 0;
        if (!CommonUtils.listIsEmpty(priceList)) {
          activity.defaultSort = postCostView.getText().toString().trim();
          postCostView.setVisibility(0);
          postCostView.setSelected(true);
          tvFirst.setText(postCostView.getText().toString().trim());
          validSize++;
        } else {
          postCostView.setVisibility(8);
          costLine.setVisibility(8);
        }

        if (!CommonUtils.listIsEmpty(speedList)) {
          speedPriorityView.setVisibility(0);
          validSize++;
          // When price already counted, speed is the second option, so the cost divider is shown
          // and price stays the default.
          if (validSize == 2) {
            costLine.setVisibility(0);
          } else {
            activity.defaultSort = speedPriorityView.getText().toString().trim();
            speedPriorityView.setSelected(true);
            tvFirst.setText(speedPriorityView.getText().toString().trim());
          }
        } else {
          speedPriorityView.setVisibility(8);
          speedLine.setVisibility(8);
        }

        if (!CommonUtils.listIsEmpty(recommendList)) {
          recommendView.setVisibility(0);
          validSize++;
          // Trace with all three present: price makes 1 and speed makes 2 with the cost line
          // shown, then recommend makes 3 and reaches the speed line branch. With only speed and
          // recommend, validSize is 2 with an empty priceList, so the speed line shows. With
          // recommend alone it becomes the default.
          if (priceList.size() > 0 && validSize == 2) {
            costLine.setVisibility(0);
          } else if (speedList.size() > 0 && validSize == 2) {
            speedLine.setVisibility(0);
          } else if (validSize == 3) {
            speedLine.setVisibility(0);
          } else {
            activity.defaultSort = recommendView.getText().toString().trim();
            recommendView.setSelected(true);
            tvFirst.setText(recommendView.getText().toString().trim());
          }
        } else {
          recommendView.setVisibility(8);
          speedLine.setVisibility(8);
        }

        // The drop-down height fits the number of options. One option gives 50dp. Two give 30*2+30
        // = 90dp, and three give 120dp.
        ViewGroup.LayoutParams param = filter2Layout.getLayoutParams();
        if (validSize == 1) {
          param.height = DpPxUtils.dip2px(50.0F);
        } else {
          param.height = DpPxUtils.dip2px((30 * validSize + 30));
        }
      }
      // The option listeners act only while sorting is on. Each one closes the drop-down, sets
      // tvFirst to its own text and selects itself alone before refreshing, because refreshData
      // reads the active priority from tvFirst's text.
      postCostView.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View v)
            {
              filter2Layout.setVisibility(8);
              expandArrow2.setRotation(270.0F);
              if (activity.selectSort) {
                tvFirst.setText(postCostView.getText().toString().trim());
                postCostView.setSelected(true);
                speedPriorityView.setSelected(false);
                recommendView.setSelected(false);
                refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
              }
            }
          });

      speedPriorityView.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View v)
            {
              filter2Layout.setVisibility(8);
              expandArrow2.setRotation(270.0F);
              if (activity.selectSort) {
                tvFirst.setText(speedPriorityView.getText().toString().trim());
                postCostView.setSelected(false);
                speedPriorityView.setSelected(true);
                recommendView.setSelected(false);
                refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
              }
            }
          });

      recommendView.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View v)
            {
              filter2Layout.setVisibility(8);
              expandArrow2.setRotation(270.0F);
              if (activity.selectSort) {
                tvFirst.setText(recommendView.getText().toString().trim());
                postCostView.setSelected(false);
                speedPriorityView.setSelected(false);
                recommendView.setSelected(true);
                refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
              }
            }
          });

      // The label and the arrow both toggle the option drop-down, and only while sorting is
      // enabled.
      tvFirst.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View v)
            {
              if (activity.selectSort) {
                boolean visible = filter2Layout.getVisibility() == 0;
                filter2Layout.setVisibility(visible ? 8 : 0);

                expandArrow2.setRotation(visible ? 270.0F : 90.0F);
              }
            }
          });

      expandArrow2.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View v)
            {
              if (activity.selectSort) {
                boolean visible = filter2Layout.getVisibility() == 0;
                filter2Layout.setVisibility(visible ? 8 : 0);

                expandArrow2.setRotation(visible ? 270.0F : 90.0F);
              }
            }
          });
    }
    // If the earlier selection is a default method, priority sorting is turned off and the
    // checkbox is unchecked before the first fill, so the plain list shows.
    if (activity.selectSort && activity.selectMethod != null && activity.selectMethod.isDefaultMethod()) {
      activity.selectSort = false;
      checkBox.setChecked(false);
    }
    // This first call fills the adapter. Every later change comes through the listeners above.
    refreshData(adapter, activity.selectSort, searchInputView.getText().toString().trim(), tvFirst.getText().toString().trim());
  }

  /**
   * The list is built in three passes: filter by priority and search text, apply the optional
   * price or delivery direction order, then apply the tax filter before handing the list to the
   * adapter. currentSort is compared with the localized label strings, so it must match one of
   * them exactly.
   */
  final void refreshData(OrderShippingMethodAdapter adapter, boolean isSort, String inputText, String currentSort) {
    if (CommonUtils.listIsEmpty(activity.methodList)) {
      return;
    }
    List<GetOrderLogisticsTrialResponse.DataBean> filterList = new ArrayList<>();
    if (isSort) {
      for (GetOrderLogisticsTrialResponse.DataBean data : activity.methodList) {
        if (data != null) {
          // A method is kept under the cost label only if it has a price priority value and its
          // name contains the search text, ignoring case. Otherwise the speed and recommend checks
          // are tried. For example, with currentSort set to the speed label, a method with a time
          // value but no price value is kept when the search is empty.
          if (!TextUtils.equals(currentSort, activity.getString(R.string.label_cost_priority)) || data.getPricePrioritySort() == null || (!TextUtils.isEmpty(inputText) && !data.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(inputText.toLowerCase(Locale.ROOT)))) {
            if (TextUtils.equals(currentSort, activity.getString(R.string.label_speed_priority)) && data.getTimePrioritySort() != null && (TextUtils.isEmpty(inputText) || data.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(inputText.toLowerCase(Locale.ROOT)))) {
              filterList.add(data);
            }
            else if (TextUtils.equals(currentSort, activity.getString(R.string.label_recommended)) && data.getCompositeRecommendSort() != null && (TextUtils.isEmpty(inputText) || data.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(inputText.toLowerCase(Locale.ROOT)))) {
              filterList.add(data);
            }
          } else {
            filterList.add(data);
          }
        }
      }

      // The list that passed the filter is then ordered by the same priority. If currentSort
      // matches no label, the list stays empty because no check above added anything.
      if (TextUtils.equals(currentSort, activity.getString(R.string.label_cost_priority)))
      { filterList = OrderUtils.sortTranslatePrice(filterList); }
      else if (TextUtils.equals(currentSort, activity.getString(R.string.label_speed_priority)))
      { filterList = OrderUtils.sortTranslateSpeed(filterList); }
      else if (TextUtils.equals(currentSort, activity.getString(R.string.label_recommended)))
      { filterList = OrderUtils.sortTranslateRecommend(filterList); }
    } else {
      // With sorting off, only null entries and search misses are dropped, and the order of
      // methodList is kept.
      for (GetOrderLogisticsTrialResponse.DataBean data : activity.methodList) {
        if (data != null && (TextUtils.isEmpty(inputText) || data.getLogisticsNameShow().toLowerCase(Locale.ROOT).contains(inputText.toLowerCase(Locale.ROOT)))) {
          filterList.add(data);
        }
      }
    }
    // The direction toggles run after the priority sort, so they set the final order. Price is
    // checked first, though the header listeners never leave both toggles non-null.
    if (activity.sortPrice != null && activity.sortPrice.booleanValue()) {
      filterList = OrderUtils.sortTranslateListUp(filterList);
    } else if (activity.sortPrice != null) {
      filterList = OrderUtils.sortTranslateListDown(filterList);
    } else if (activity.sortDelivery != null && activity.sortDelivery.booleanValue()) {
      filterList = OrderUtils.sortTranslateSpeedUp(filterList);
    } else if (activity.sortDelivery != null) {
      filterList = OrderUtils.sortTranslateSpeedDown(filterList);
    }

    // selectTax set to true keeps taxes flag 1 and false keeps every other flag. Null, its state
    // until a filter row is tapped, keeps everything. For example, a list of one method with flag
    // 1 under false becomes empty and the empty view appears.
    if (activity.selectTax != null && activity.selectTax.booleanValue()) {
      List<GetOrderLogisticsTrialResponse.DataBean> dataBeans = new ArrayList<>();
      for (GetOrderLogisticsTrialResponse.DataBean data : filterList) {
        if (data != null &&
          data.getTaxesFlag() == 1) {
          dataBeans.add(data);
        }
      }

      activity.empty_view.setVisibility(CommonUtils.listIsEmpty(dataBeans) ? 0 : 8);
      adapter.setNewData(dataBeans);
    } else if (activity.selectTax != null) {
      List<GetOrderLogisticsTrialResponse.DataBean> dataBeans = new ArrayList<>();
      for (GetOrderLogisticsTrialResponse.DataBean data : filterList) {
        if (data != null &&
          data.getTaxesFlag() != 1) {
          dataBeans.add(data);
        }
      }

      activity.empty_view.setVisibility(CommonUtils.listIsEmpty(dataBeans) ? 0 : 8);
      adapter.setNewData(dataBeans);
    } else {
      // The empty view is driven by the final list, so a search or filter that matches nothing
      // shows the no-data image while the list is cleared.
      activity.empty_view.setVisibility(CommonUtils.listIsEmpty(filterList) ? 0 : 8);
      adapter.setNewData(filterList);
    }
  }
}
