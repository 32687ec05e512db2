package com.cj.dropshipping.general.activity.product;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.SelectStoreAdapt;
import com.cj.dropshipping.dataCore.adapter.product.ShippingMethodAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.dialog.owned.ProductTypeStyleSelectDialog;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

/**
 * Screen for one product's details; the code here builds the shipping-method picker that the
 * presenter fills through showMethodList.
 */
public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    private SelectStoreAdapt adapter;
    private List<TranslateFreeBean> data;
    TextView deliverTimeLabelView;
    TextView deliverTitle;
    ImageView delivery_warning;
    ImageView icon_cost;
    ImageView icon_serve;
    ImageView icon_serve_last;
    TextView lastCostServeLabelView;
    private boolean newSupplierVersion;
    private ProductTypeStyleSelectDialog productTypeStyleSelectDialog;
    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;
    TextView shippingCostAmountLabelView;
    TextView shippingCostServeLabelView;
    private TranslateFreeBean shippingMethod;
    TextView shippingMethodView2;
    TextView trackingInformationLabelView;

    @Override
    public void showMethodList(List<TranslateFreeBean> shippingMethods) {
        // The sorted list is kept in a field because the dialog's convert, its listeners and
        // refreshData all read it later, not this parameter.
        data = com.cj.dropshipping.utils.CommonUtils.sortTranslateList(shippingMethods);
        // A dialog shown on a finishing or destroyed activity has no valid window to attach to, so
        // a late presenter callback only stores the list and shows nothing.
        if (!ProductDetailActivity.this.isFinishing() && !ProductDetailActivity.this.isDestroyed()) {
            ProductDetailActivity.this.hideLoading();
            // The dialog's state (sort mode, sort arrows, default sort label) lives in this
            // anonymous subclass, so each call starts with fresh sort state.
            CommonBaseDialog dialog = new CommonBaseDialog(ProductDetailActivity.this, R.layout.dialog_product_detail_method_list) {

                private View empty_view;
                private String defaultSort;

                @Override
                public void convert(BaseDialogViewHolder holder) {
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    empty_view = holder.getView(R.id.empty_view);
                    TextView labelEmptyView = holder.getView(R.id.emptyLabelView);
                    ImageView emptyImageView = holder.getView(R.id.emptyImageView);
                    // With no methods, only the empty view is shown and convert returns early, so
                    // no listeners are attached and refreshData never runs.
                    if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data)) {
                        emptyImageView.setImageResource(R.mipmap.common_bg_no_product);
                        labelEmptyView.setText(ProductDetailActivity.this.getString(R.string.label_no_available_shipping_methods));
                        empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        // The empty view is reset to the generic no-data text and image because
                        // refreshData may show it again when search or sort filters leave nothing.
                        labelEmptyView.setText(ProductDetailActivity.this.getString(com.cj.order.R.string.common_label_no_data));
                        emptyImageView.setImageResource(com.cj.order.R.mipmap.common_bg_empty_cj_notification);
                        empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // This local adapter shadows the activity's adapter field; the list it
                    // receives at setNewData is replaced by the refreshData call at the end of
                    // convert.
                    ShippingMethodAdapter adapter = new ShippingMethodAdapter(new ArrayList<>());
                    if (selectProductStoreCountry != null) {
                        // A null store selection is treated the same as an area id of "1".
                        adapter.setCnWarehouse("1".equals(selectProductStoreCountry.getAreaId()));
                    } else {
                        adapter.setCnWarehouse(true);
                    }
                    if (shippingMethod != null) {
                        // The current choice is passed by logistic name, the same key the
                        // presenter stores on selection, so the chosen row can be marked when the
                        // dialog reopens.
                        adapter.setShippingMethod(shippingMethod.getLogisticName());
                    }
                    adapter.setNewData(data);
                    adapter.bindToRecyclerView(recyclerView);
                    adapter.setOnItemChildClickListener((adapter1, view, position) -> {

                        if (view.getId() == R.id.icon_cost) {
                            // Taps on a row's info icons open hints; the cost and serve icons
                            // share one dialog and differ only by the 1 or 2 passed.
                            showCostDialog(1);
                        } else if (view.getId() == R.id.icon_serve) {
                            showCostDialog(2);
                        } else if (view.getId() == R.id.icon_serve_last) {
                            showLastHint();
                        }
                    });

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                            // adapter here is the dialog's local ShippingMethodAdapter, not
                            // adapter1; the size check drops a click whose position is past the
                            // current, possibly refiltered, list.
                            if (adapter != null) {
                                if (position >= adapter.getData().size()) {
                                    return;
                                }
                                // Writes the activity's shippingMethod field, so the choice
                                // survives the dialog and is reused as the marked row next time.
                                shippingMethod = (TranslateFreeBean) adapter.getData().get(position);
                                mPresenter.setLastMethod(shippingMethod.getLogisticName());
                                shippingMethodView2.setText(shippingMethod.getLogisticNameShow());
                                // Only the new supplier version shows the estimated delivery days
                                // and its warning icon; the other labels are updated either way.
                                if (newSupplierVersion) {
                                    deliverTimeLabelView.setText(String.format(ProductDetailActivity.this.getString(R.string.label_day_s_format), shippingMethod.getAging()));
                                    deliverTitle.setText(ProductDetailActivity.this.getString(R.string.label_estimated_delivery_true_time_));
                                    delivery_warning.setVisibility(View.VISIBLE);
                                }
                                setProcessTimeStr();
                                trackingInformationLabelView.setText(ProductDetailActivity.this.getString(R.string.label_available));
                                shippingCostAmountLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getPrice());
                                shippingCostServeLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getFirstFreight());
                                lastCostServeLabelView.setText(ProductDetailActivity.this.getString(R.string.label_dollar) + shippingMethod.getTailFreight());
                                if (productTypeStyleSelectDialog != null) {
                                    productTypeStyleSelectDialog.updateShippingMethod(shippingMethod.getLogisticName(), shippingMethod.getRemark());
                                }
                                // Picking a row closes the picker; the activity labels and the
                                // style dialog have already been updated above.
                                dismiss();
                            }
                        }
                    });

                    EditText searchInputView = holder.getView(R.id.searchInputView);
                    ImageView clearTextImageView = holder.getView(R.id.clearTextImageView);
                    CheckBox checkBox = holder.getView(R.id.checkBox);
                    TextView firstFilterView = holder.getView(R.id.tv_first);
                    ImageView expandArrow = holder.getView(R.id.expand_arrow2);
                    TextView filterView = holder.getView(R.id.tv_filter);
                    View filterTopLayout = holder.getView(R.id.filterTopLayout);
                    View sortLine = holder.getView(R.id.sortLine);
                    View filter2Layout = holder.getView(R.id.filter2Layout);
                    // The sort bar starts hidden and is shown only when the flag is on and at
                    // least one method has a sort value.
                    filterTopLayout.setVisibility(View.GONE);
                    sortLine.setVisibility(View.GONE);
                    TextView postCostView = holder.getView(R.id.postCost);
                    View costLine = holder.getView(R.id.costLine);
                    TextView speedPriorityView = holder.getView(R.id.speedPriority);
                    View speedLine = holder.getView(R.id.speedLine);
                    TextView recommendView = holder.getView(R.id.recommend);
                    TextView sortDeliveryView = holder.getView(R.id.sortDeliveryView);
                    TextView sortPriceView = holder.getView(R.id.sortPriceView);


                    filterView.setOnClickListener(v -> showRecommendDialog());
                    ClearEditTextHelper
                            .getInstance(searchInputView, clearTextImageView)
                            .init()
                            .setOnClearInputContentListener(new ClearEditTextHelper.OnClearInputContentListener() {
                                @Override
                                public void onClearContent() {
                                    String key = searchInputView.getText().toString().trim();
                                    refreshData(adapter, selectSort, key, firstFilterView.getText().toString().trim());
                                    com.cj.dropshipping.utils.CommonUtils.hideInput(searchInputView);
                                }
                            });

                    searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                String key = searchInputView.getText().toString().trim();
                                refreshData(adapter, selectSort, key, firstFilterView.getText().toString().trim());
                                com.cj.dropshipping.utils.CommonUtils.hideInput(searchInputView);
                            }
                            // Returning false leaves the editor action unconsumed, so the
                            // keyboard's default handling still runs after the search.
                            return false;
                        }
                    });
                    // Both column sorts restart unset whenever the dialog content is built.
                    sortDelivery = null;
                    sortPrice = null;
                    sortDeliveryView.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Each tap cycles null, true, false, back to null, with up, down and
                            // gray arrows to match.
                            if (sortDelivery == null) {
                                sortDelivery = true;
                                sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
                            } else {
                                if (sortDelivery) {
                                    sortDelivery = false;
                                    sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
                                } else {
                                    sortDelivery = null;
                                    sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                                }
                            }
                            // Tapping delivery clears the price sort and greys its arrow, so at
                            // most one column sort is active; the price handler does the reverse.
                            sortPrice = null;
                            sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                            refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                        }
                    });
                    sortPriceView.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (sortPrice == null) {
                                sortPrice = true;
                                sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_up, 0);
                            } else {
                                if (sortPrice) {
                                    sortPrice = false;
                                    sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_down, 0);
                                } else {
                                    sortPrice = null;
                                    sortPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                                }
                            }
                            sortDelivery = null;
                            sortDeliveryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_ic_search_arrow_both_gray, 0);
                            refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                        }
                    });

                    // With the flag off, selectSort stays false and refreshData only filters by
                    // search text, ignoring the sort type.
                    if (Constants.IS_OPEN_SHIPPING_SORT) {
                        List<TranslateFreeBean> costs = new ArrayList<>();
                        List<TranslateFreeBean> speeds = new ArrayList<>();
                        List<TranslateFreeBean> recommends = new ArrayList<>();

                        // The loop variable shadows the activity's shippingMethod field; the field
                        // is not touched here.
                        for (TranslateFreeBean shippingMethod : data) {
                            if (shippingMethod != null) {
                                // A method joins a bucket only when it has that sort value; empty
                                // buckets hide their option in the dropdown.
                                if (shippingMethod.getPricePrioritySort() != null) {
                                    costs.add(shippingMethod);
                                }
                                if (shippingMethod.getTimePrioritySort() != null) {
                                    speeds.add(shippingMethod);
                                }
                                if (shippingMethod.getCompositeRecommendSort() != null) {
                                    recommends.add(shippingMethod);
                                }
                            }
                        }
                        if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(costs) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(speeds) && com.cj.dropshipping.utils.CommonUtils.listIsEmpty(recommends)) {
                            // no sort options available, the sort bar stays hidden
                        } else {
                            filterTopLayout.setVisibility(View.VISIBLE);
                            sortLine.setVisibility(View.VISIBLE);
                            checkBox.setVisibility(View.VISIBLE);
                            filterView.setVisibility(View.VISIBLE);
                            // The sort mode is on by default whenever any sort option exists.
                            selectSort = true;
                            // Unchecking leaves the label text as is, but refreshData with sort
                            // false ignores it; checking again resets the label and highlight to
                            // defaultSort.
                            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                filter2Layout.setVisibility(View.GONE);
                                expandArrow.setRotation(90);
                                selectSort = isChecked;
                                if (isChecked) {
                                    firstFilterView.setText(defaultSort);
                                    postCostView.setSelected(TextUtils.equals(defaultSort, postCostView.getText().toString().trim()));
                                    speedPriorityView.setSelected(TextUtils.equals(defaultSort, speedPriorityView.getText().toString().trim()));
                                    recommendView.setSelected(TextUtils.equals(defaultSort, recommendView.getText().toString().trim()));
                                }
                                refreshData(adapter, isChecked, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            });
                            // index counts the visible options; the default is the first present
                            // in the order cost, speed, recommend, and the divider lines are shown
                            // only between visible options.
                            int index = 0;
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(costs)) {
                                postCostView.setVisibility(View.VISIBLE);
                                defaultSort = postCostView.getText().toString().trim();
                                postCostView.setSelected(true);
                                firstFilterView.setText(postCostView.getText().toString().trim());
                                index++;
                            } else {
                                postCostView.setVisibility(View.GONE);
                                costLine.setVisibility(View.GONE);
                            }
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(speeds)) {
                                speedPriorityView.setVisibility(View.VISIBLE);
                                index++;
                                // Speed being second means cost is already the default, so only
                                // the divider after cost is shown.
                                if (index == 2) {
                                    costLine.setVisibility(View.VISIBLE);
                                } else {
                                    defaultSort = speedPriorityView.getText().toString().trim();
                                    speedPriorityView.setSelected(true);
                                    firstFilterView.setText(speedPriorityView.getText().toString().trim());
                                }
                            } else {
                                speedPriorityView.setVisibility(View.GONE);
                                speedLine.setVisibility(View.GONE);
                            }
                            if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(recommends)) {
                                recommendView.setVisibility(View.VISIBLE);
                                index++;
                                // Recommend as second option needs a divider after whichever
                                // single option came before it; as third, the divider after speed;
                                // as only option, it becomes the default.
                                if (costs.size() > 0 && index == 2) {
                                    costLine.setVisibility(View.VISIBLE);
                                } else if (speeds.size() > 0 && index == 2) {
                                    speedLine.setVisibility(View.VISIBLE);
                                } else {
                                    if (index == 3) {
                                        speedLine.setVisibility(View.VISIBLE);
                                    } else {
                                        defaultSort = recommendView.getText().toString().trim();
                                        recommendView.setSelected(true);
                                        firstFilterView.setText(recommendView.getText().toString().trim());
                                    }
                                }
                            } else {
                                recommendView.setVisibility(View.GONE);
                                speedLine.setVisibility(View.GONE);
                            }

                            // One option gets 50dp; otherwise 30dp per option plus 30dp, e.g. 2
                            // options give 90dp and 3 give 120dp.
                            ViewGroup.LayoutParams layoutParams = filter2Layout.getLayoutParams();
                            if (index == 1) {
                                layoutParams.height = DpPxUtils.dip2px(50);
                            } else {
                                layoutParams.height = DpPxUtils.dip2px(30 * index + 30);
                            }
                        }
                        // These option listeners are set even when the sort bar stays hidden; they
                        // only change the list while selectSort is true.
                        postCostView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(postCostView.getText().toString().trim());
                                postCostView.setSelected(true);
                                speedPriorityView.setSelected(false);
                                recommendView.setSelected(false);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        speedPriorityView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(speedPriorityView.getText().toString().trim());
                                postCostView.setSelected(false);
                                speedPriorityView.setSelected(true);
                                recommendView.setSelected(false);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        recommendView.setOnClickListener(v -> {
                            filter2Layout.setVisibility(View.GONE);
                            expandArrow.setRotation(270);
                            if (selectSort) {
                                firstFilterView.setText(recommendView.getText().toString().trim());
                                postCostView.setSelected(false);
                                speedPriorityView.setSelected(false);
                                recommendView.setSelected(true);
                                refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                            }
                        });

                        // The label and the arrow both toggle the dropdown; the arrow turns to 90
                        // when open and 270 when closed.
                        firstFilterView.setOnClickListener(v -> {
                            if (selectSort) {
                                boolean isVisible = filter2Layout.getVisibility() == View.VISIBLE;
                                filter2Layout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                                expandArrow.setRotation(isVisible ? 270 : 90);
                            }
                        });

                        expandArrow.setOnClickListener(v -> {
                            if (selectSort) {
                                boolean isVisible = filter2Layout.getVisibility() == View.VISIBLE;
                                filter2Layout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                                expandArrow.setRotation(isVisible ? 270 : 90);
                            }
                        });
                    }

                    // The first refresh applies the default sort type and any search text,
                    // replacing the unsorted list set above.
                    refreshData(adapter, selectSort, searchInputView.getText().toString().trim(), firstFilterView.getText().toString().trim());
                }

                // False unless the sort bar is shown, so the default is plain search filtering.
                private boolean selectSort;
                private Boolean sortDelivery;
                private Boolean sortPrice;

                // Does nothing for an empty or null list, so the empty view set in convert stays
                // as it is.
                private void refreshData(ShippingMethodAdapter adapter, boolean sort, String key, String firstType) {
                    if (!CommonUtils.listIsEmpty(data)) {
                        List<TranslateFreeBean> translateFreeBeans = new ArrayList<>();
                        if (sort) {
                            for (TranslateFreeBean res : data) {
                                if (res != null) {
                                    // The sort type is matched by the label's displayed text
                                    // against these string resources, so the option views' texts
                                    // must equal them; a label matching none leaves the list
                                    // empty.
                                    if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_cost_priority)) &&
                                            res.getPricePrioritySort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_speed_priority)) &&
                                            res.getTimePrioritySort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_recommended)) &&
                                            res.getCompositeRecommendSort() != null
                                            && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                        translateFreeBeans.add(res);
                                    }
                                }
                            }
                            // Methods are first kept only if they carry the chosen sort value,
                            // then ordered by that value.
                            if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_cost_priority))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePrice(translateFreeBeans);
                            } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_speed_priority))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeed(translateFreeBeans);
                            } else if (TextUtils.equals(firstType, ProductDetailActivity.this.getString(com.cj.order.R.string.label_recommended))) {
                                translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateRecommend(translateFreeBeans);
                            }
                        } else {
                            for (TranslateFreeBean res : data) {
                                // Without sort mode every non-null method matching the search is
                                // kept, in the order of data.
                                if (res != null && (TextUtils.isEmpty(key) || res.getLogisticNameShow().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT)))) {
                                    translateFreeBeans.add(res);
                                }
                            }
                        }

                        // A column sort is applied last and replaces the type-based order; price
                        // wins if both were ever set.
                        if (sortPrice != null && sortPrice) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePriceUp(translateFreeBeans);
                        } else if (sortPrice != null) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslatePriceDown(translateFreeBeans);
                        } else if (sortDelivery != null && sortDelivery) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeedUp(translateFreeBeans);
                        } else if (sortDelivery != null) {
                            translateFreeBeans = com.cj.dropshipping.utils.CommonUtils.sortTranslateSpeedDown(translateFreeBeans);
                        }
                        // Shows the generic no-data view when filtering leaves nothing, while the
                        // list is still updated to empty.
                        empty_view.setVisibility(CommonUtils.listIsEmpty(translateFreeBeans) ? View.VISIBLE : View.GONE);
                        adapter.setNewData(translateFreeBeans);
                    }
                }
            };
            // More than one method gives a taller sheet: 0.83 of the height instead of 0.6; a null
            // or single-entry list uses 0.6.
            int i = 0;
            if (data != null && data.size() > 1) {
                i = 1;
            }
            // Opens as a full-width bottom sheet that slides up and closes on back or on a touch
            // outside.
            dialog.fullWidth().full80Height(true, i == 1 ? 0.83 : 0.6).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

}
