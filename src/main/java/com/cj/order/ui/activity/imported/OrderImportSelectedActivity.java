/*
 * Shows a list of product variants passed in the launching intent as JSON, and lets the user
 * change quantities, check rows, delete one or several, and either go on to order creation or
 * leave. Every adapter callback (row delete, check change, count change) ends in
 * updateAmountAndChecked, which rebuilds the footer totals and the select-all box from the
 * adapter's current data. The Edit/Save button switches between a view mode with the process
 * button and an edit mode with select-all and batch delete. initView must run before
 * updateAmountAndChecked, because that method writes to views which initView looks up. On finish,
 * the adapter's list is posted on EventBus.
 */
package com.cj.order.ui.activity.imported;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.events.CreateOrderEditSelectEvent;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.ui.adapter.improted.OrderImportSelectedAdapt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderImportSelectedActivity extends BaseCenterActivity {
    private OrderImportSelectedAdapt mAdapter;
    private CheckBox check_all;
    /**
     * quantityView shows totalQuantity, amountView the number of distinct ids, selectView the
     * checked amount, and countView a singular or plural label.
     */
    private TextView quantityView, amountView, countView, selectView;
    private Button btn_manage_delete, btn_manage_process;
    private View selectLayout, noEditLayout;
    /**
     * Starts false (view mode) and is flipped by each tap on enterView.
     */
    private boolean isEdit;
    /**
     * Parsed from the intent and handed to the adapter; onNext forwards this reference rather than
     * mAdapter.getData().
     */
    List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectedList;
    // Total amount of all listed variants with a positive amount.
    private int totalQuantity;
    /**
     * Row index of the most recent delete tap. The single-delete confirm listener is built only on
     * the first tap, so it reads this field to get the latest row.
     */
    private int position;
    /**
     * Batch-delete confirmation, built on first use and reused afterwards.
     */
    private NormalRemindDialog remindDialog;
    /**
     * Single-row delete confirmation, also built lazily and reused.
     */
    private NormalRemindDialog remindDialogDeleteOne;

    @Override
    protected int getLayoutId() {
        // Status bar adjustments are made here because getLayoutId is called before the layout is
        // inflated.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_import_selected;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.order_label_selected));
        // If parsing throws, the activity closes before mAdapter is assigned, so finish posts no
        // event.
        try {
            selectedList = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT), new TypeToken<List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // Starts with an empty list; the parsed list is set only after initView has bound the
        // adapter to the RecyclerView.
        mAdapter = new OrderImportSelectedAdapt(new ArrayList<>()) {
            @Override
            protected void onDeleteViewClicked(int position) {
                OrderImportSelectedActivity.this.position = position;
                if (remindDialogDeleteOne == null) {
                    remindDialogDeleteOne = NormalRemindDialog.getInstance(OrderImportSelectedActivity.this)
                                                       .initDialog("")
                                                       .setTileAndContent(OrderImportSelectedActivity.this.getString(R.string.order_hint_you_need_to_reselect_the_product), OrderImportSelectedActivity.this.getString(R.string.order_hint_are_you_sure_to_delete_the_product))
                                                       .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                                           @Override
                                                           public void onConfirmClick() {
                                                               Logger.e(position + "/////");
                                                               // Removes by the stored index, not the captured
                                                               // parameter, then refreshes the whole list and the
                                                               // totals.
                                                               mAdapter.getData().remove(OrderImportSelectedActivity.this.position);
                                                               mAdapter.notifyDataSetChanged();
                                                               updateAmountAndChecked();
                                                           }
                                                       });
                }
                remindDialogDeleteOne.show();
            }

            @Override
            protected void onCheckChanged(int position, OrderImportSelectedAdapt orderImportAdapt) {
                // The base handler runs first so the totals are recomputed from the row's updated
                // state.
                super.onCheckChanged(position, orderImportAdapt);
                updateAmountAndChecked();
            }

            @Override
            protected void onCountChanged(int position, OrderImportSelectedAdapt orderImportAdapt) {
                super.onCountChanged(position, orderImportAdapt);
                updateAmountAndChecked();
            }
        };
        initView();
        mAdapter.setNewData(selectedList);
        updateAmountAndChecked();
    }

    /**
     * Sums only rows with a positive amount. For example, with A (id 1, amount 2, selected "1"), B
     * (id 1, amount 3, not selected) and C (id 2, amount 0), totalQuantity is 5, count is 2, there
     * is one distinct id, select-all is cleared by B, and countView gets the singular label.
     */
    private void updateAmountAndChecked() {
        List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> data = mAdapter.getData();
        int count = 0;
        totalQuantity = 0;
        List<Object> productIdList = new ArrayList<>();
        // Only a positive-amount row that is not selected clears this, so rows with amount 0 or
        // less never affect the select-all box.
        boolean select = true;
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : data) {
            if (bean.getTotaoAmount() > 0) {
                totalQuantity += bean.getTotaoAmount();
                if (TextUtils.equals("1", bean.getIsSelected())) {
                    count += bean.getTotaoAmount();
                } else {
                    select = false;
                }
                // Ids shared by several rows are counted once in amountView.
                if (!productIdList.contains(bean.getId()))
                    productIdList.add(bean.getId());
            }
        }
        quantityView.setText(String.valueOf(totalQuantity));
        amountView.setText(String.valueOf(productIdList.size()));
        check_all.setChecked(select);
        selectView.setText(String.valueOf(count));
        countView.setText(productIdList.size() > 1 ? R.string.order_label_products_space : R.string.order_label_product_space);
        // With no rows the loop leaves select true, so the box is forced off here and the empty
        // placeholder is shown.
        if (data.size() == 0) {
            findViewById(R.id.appendEmptyView).setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(moudle.cj.common.R.id.emptyImageView);
            TextView label = findViewById(moudle.cj.common.R.id.emptyLabelView);
            imageView.setImageResource(R.mipmap.bg_no_products);
            label.setText(getString(R.string.order_label_no_products_yet));
            check_all.setChecked(false);
        }
    }


    private void initView() {
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        btn_manage_delete = findViewById(R.id.btn_manage_delete);
        btn_manage_process = findViewById(R.id.btn_manage_process);
        quantityView = findViewById(R.id.quantityView);
        amountView = findViewById(R.id.amountView);
        countView = findViewById(R.id.countView);
        selectView = findViewById(R.id.selectView);
        TextView enterView = findViewById(R.id.enterView);
        selectLayout = findViewById(R.id.selectLayout);
        noEditLayout = findViewById(R.id.noEditLayout);

        enterView.setText(R.string.order_label_edit);
        enterView.setVisibility(View.VISIBLE);
        // Each tap swaps the visibility of each edit-only view and each view-mode view, and tells
        // the adapter which mode to use.
        enterView.setOnClickListener(v -> {
            isEdit = !isEdit;
            mAdapter.setEdit(isEdit);
            enterView.setText(isEdit ? R.string.order_label_save : R.string.order_label_edit);
            check_all.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            selectLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            noEditLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            btn_manage_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            btn_manage_process.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        });

        // Assigned after the enterView listener is set, which is fine because that listener runs
        // only on a click.
        check_all = findViewById(R.id.check_all);
        check_all.setOnClickListener(v -> {
            // With no rows, a tap is undone and a toast is shown instead of checking anything.
            if (CommonUtils.listIsEmpty(mAdapter.getData())) {
                ToastHelper.normal(getString(R.string.order_toast_no_product_to_select));
                check_all.setChecked(false);
            } else {
                boolean checked = ((CheckBox) v).isChecked();
                check_all.setChecked(checked);
                // The adapter marks every row first; the recompute then derives the select-all
                // state again from the rows.
                mAdapter.setAllChecked(checked);
                updateAmountAndChecked();
            }
        });

        btn_manage_process.setOnClickListener(this::onNext);
        btn_manage_delete.setOnClickListener(this::onDelete);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
    }

    private void onNext(View view) {
        // Needs at least one row with a positive amount. Checked state is not considered.
        if (totalQuantity > 0) {
            OrderImportCreateOrderActivity.startInstance(this, selectedList);
        } else {
            ToastHelper.normal(getString(R.string.order_hint_one_product_at_least));
        }
    }

    private void onDelete(View view) {
        // Requires at least one checked row from the adapter before the confirmation is shown.
        if (CommonUtils.listIsEmpty(mAdapter.getCheckedList())) {
            ToastHelper.normal(getString(R.string.order_hint_one_product_at_least));
            return;
        }
        if (remindDialog == null) {
            remindDialog = NormalRemindDialog.getInstance(this)
                                   .initDialog("")
                                   .setTileAndContent(getString(R.string.order_hint_you_need_to_reselect_the_product), getString(R.string.order_hint_are_you_sure_to_delete_the_product))
                                   .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                       @Override
                                       public void onConfirmClick() {
                                           // Removes every row whose isSelected is "1".
                                           // Iterator.remove avoids the
                                           // ConcurrentModificationException that removing inside
                                           // a for-each loop would raise.
                                           Iterator<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> iterator = mAdapter.getData().iterator();
                                           while (iterator.hasNext()) {
                                               OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean next = iterator.next();
                                               if (TextUtils.equals("1", next.getIsSelected())) {
                                                   iterator.remove();
                                               }
                                           }

                                           mAdapter.notifyDataSetChanged();
                                           updateAmountAndChecked();
                                       }
                                   });
        }
        remindDialog.show();
    }

    @Override
    protected void setNormalTitle(String title) {
        // Writes into this layout's own titleView, and skips the call when the view or title is
        // null.
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null)
            titleView.setText(title);
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        // Returns false; the status bar is made transparent in getLayoutId instead.
        return false;
    }

    @Override
    public void finish() {
        // Runs on every exit, including back, so the previous screen receives the list as edited,
        // with deletions and count changes.
        if (mAdapter != null) {
            EventBus.getDefault().post(new CreateOrderEditSelectEvent(mAdapter.getData()));
        }
        super.finish();
    }
}
