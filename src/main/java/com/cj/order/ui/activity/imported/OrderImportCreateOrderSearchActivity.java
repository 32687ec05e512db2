/*
 * Search screen for adding product variants to an imported order, searching either by product
 * title or by SKU. The current selection arrives as JSON in the intent, is parsed into
 * selectedList, and each variant id is mirrored in vids for quick membership checks. Title
 * searches fill the refresh list, where tapping a product opens a bottom dialog for choosing
 * variant amounts. SKU searches come back through showSku, which shows a single matching card with
 * its own quantity dialog. Both paths merge amounts through addSelectProduct and refresh the
 * totals, and finish posts the selection back on EventBus.
 */
package com.cj.order.ui.activity.imported;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.CreateOrderEditSelectEvent;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.ui.adapter.improted.OrderSelectVariantAdapt;
import com.cj.order.ui.adapter.improted.OrderSkuListAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.improted.OrderListCreateSearchContract;
import com.cj.order.ui.mvp.presenter.improted.OrderCreateSearchPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the search contract's View so the presenter can hand SKU results back through
 * showSku.
 */
public class OrderImportCreateOrderSearchActivity extends BaseRefreshActivity<OrderCreateSearchPresenter> implements OrderListCreateSearchContract.View {

    private ImageView iv_img;
    private TextView tv_description;
    private TextView priceView;
    private TextView weightView;
    private TextView productHow;
    private ImageView clearTextImageView;
    private EditText searchInputView;
    private ImageView selectView;
    private TextView quantityView;
    private TextView amountView;
    private View skuLayout;
    /**
     * Working selection: each entry's totaoAmount is the quantity chosen for that variant, and
     * entries are only added, never removed, here.
     */
    List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> selectedList;

    private ImageView iv_change;
    /**
     * Ids of the entries in selectedList, kept free of duplicates; addSelectProduct uses it to
     * choose between merging into an existing entry and inserting a new one.
     */
    List<String> vids = new ArrayList<>();
    /**
     * Search mode: false searches by product title, true by SKU; it is passed to the presenter on
     * every refresh and load-more.
     */
    private boolean isSKU = false;

    @Override
    protected int getLayoutId() {
        // The window setup is done here, alongside returning the layout id: a transparent status
        // bar, plus bottom padding for the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_imported_search;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        initView();
        setEmptyTextView(R.string.order_label_no_products_found);
        setEmptyImageView(R.mipmap.bg_no_products_found);
        findViewById(R.id.cancelView).setOnClickListener(v -> finish());

        // A malformed extra is only logged, which leaves selectedList null.
        try {
            selectedList = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT), new TypeToken<List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuilds vids from the incoming selection, skipping repeated ids.
        if (!CommonUtils.listIsEmpty(selectedList)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : selectedList) {
                if (!vids.contains(bean.getId())) {
                    vids.add(bean.getId());
                }
            }
        }
        // Shows the initial totals before any search has run.
        updateCount();

        // Registered after parsing the intent, so the latest sticky CreateOrderEditSelectEvent, if
        // one exists, is delivered at once and replaces the list just parsed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The SKU card is hidden as well, so an empty result never leaves a stale match on screen.
        skuLayout.setVisibility(View.GONE);
    }

    /**
     * Totals count only entries with a positive totaoAmount. For example, amounts 3, 0 and 5 give
     * a quantity of 8 and a count of 2, with the plural label.
     */
    private void updateCount() {
        int quantity = 0;
        int count = 0;
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : selectedList) {
            if (bean.getTotaoAmount() > 0) {
                quantity += bean.getTotaoAmount();
                count++;
            }
        }
        quantityView.setText(String.valueOf(quantity));
        amountView.setText(count + "");
        productHow.setText(count == 1 ? R.string.order_label_product : R.string.order_label_products);
    }

    private void initView() {
        searchInputView = findViewById(R.id.searchInputView);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Other editor actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    CommonUtils.hideInput(searchInputView);
                    return true;
                }
                return false;
            }
        });

        skuLayout = findViewById(R.id.skuLayout);
        tv_description = findViewById(R.id.tv_description);
        priceView = findViewById(R.id.priceView);
        weightView = findViewById(R.id.weightView);
        productHow = findViewById(R.id.productHow);
        iv_img = findViewById(R.id.iv_img);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        selectView = findViewById(R.id.selectView);

        quantityView = findViewById(R.id.quantityView);
        amountView = findViewById(R.id.amountView);

        iv_change = findViewById(R.id.iv_change);

        iv_change.setOnClickListener(this::onSelectTypeChange);
        findViewById(R.id.ic_order_selected).setOnClickListener(this::onSelectedClick);
        findViewById(R.id.btn_manage_process_add_to_cart).setOnClickListener(this::onNext);
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text. Clearing it via the icon
                // triggers this watcher again, which hides it.
                clearTextImageView.setVisibility(TextUtils.isEmpty(searchInputView.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });

        clearTextImageView.setOnClickListener(v -> searchInputView.setText(""));
    }

    /**
     * Opens the selected-items screen with the current selection serialized to JSON, in the same
     * extra key this screen reads on start.
     */
    private void onNext(View view) {
        startActivity(new Intent(this, OrderImportSelectedActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(selectedList)));
    }

    private void onSelectedClick(View view) {
        startActivity(new Intent(this, OrderImportSelectedActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(selectedList)));
    }

    private void onSelectTypeChange(View view) {
        // Switching mode clears the query so the old text is not reused under the other search
        // type.
        isSKU = !isSKU;
        searchInputView.setText("");
        if (isSKU) {
            searchInputView.setHint(getString(R.string.order_label_enter_sku));
            iv_change.setImageResource(R.mipmap.order_ic_import_create_search_change_2);
        } else {
            searchInputView.setHint(getString(R.string.order_label_enter_product_title));
            // Back in title mode, the list is shown again and the SKU card hidden, undoing what
            // showSku did.
            skuLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            iv_change.setImageResource(R.mipmap.order_ic_import_create_search_change_1);
        }
    }

    private void onSearch() {
        // A query that is blank after trimming is ignored; otherwise autoRefresh starts a refresh
        // with the current mode.
        if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
            return;
        }
        autoRefresh();
    }

    @Override
    protected void setNormalTitle(String title) {
        TextView tvTitle = findViewById(R.id.titleView);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }


    @Override
    public void setEmptyTextView(int emptyTextView) {
        super.setEmptyTextView(emptyTextView);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private OrderSkuListAdapt mAdapter;

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is kept in a field so the select callback can look up the tapped product by
        // position.
        mAdapter = new OrderSkuListAdapt(new ArrayList<>());
        mAdapter.setSelectCallback(new OrderSkuListAdapt.SelectCallback() {
            @Override
            public void showProductListDialog(int position) {
                showSelectDialog(mAdapter.getData().get(position));
            }
        });
        return mAdapter;
    }

    private void showSelectDialog(OrderImportAssignProductListResponse.DataBean.ContentBean item) {
        // Products without variants open no dialog.
        if (item == null || CommonUtils.listIsEmpty(item.getVariantList())) {
            return;
        }
        // The dialog height is the screen height without the navigation bar, minus the status bar,
        // minus 208 dp of margin.
        int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this, 208);
        new CommonBaseDialog(this, R.layout.dialog_order_import_create_sku) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.btn_ok, moudle.cj.common.R.string.label_confirm);
                TextView tv_title = holder.getView(R.id.tv_title);
                // The title picks the singular or plural string for the variant count, then
                // colours the count's digits orange. The span covers the last n characters, where
                // n is the digit count: 12 variants colours the final 2 characters, so the number
                // must end the formatted string.
                SpannableStringBuilder builder = new SpannableStringBuilder(OrderImportCreateOrderSearchActivity.this.getString(item.getVariantList().size() == 1 ? R.string.order_label_variant_ : R.string.label_variants_, item.getVariantList().size()));
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderImportCreateOrderSearchActivity.this, moudle.cj.common.R.color.text_label_orange)),
                        builder.length() - String.valueOf(item.getVariantList().size()).length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_title.setText(builder);
                RecyclerView rv = holder.getView(R.id.rv);

                DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(OrderImportCreateOrderSearchActivity.this,
                        0, moudle.cj.common.R.drawable.list_divider_white_1);
                decoration.setDrawLast(false);
                decoration.setDrawFirst(false);
                rv.addItemDecoration(decoration);
                // The variant adapter receives the product's variants together with selectedList,
                // presumably to show what is already chosen. Amounts typed in it are read back
                // from adapt.getData() on confirm.
                OrderSelectVariantAdapt adapt = new OrderSelectVariantAdapt(item.getVariantList(), selectedList);
                adapt.bindToRecyclerView(rv);
                holder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
                holder.getView(R.id.btn_ok).setOnClickListener(v -> {
                    // Merges every variant's amount into the selection. Variants left at zero
                    // change nothing.
                    addSelectProduct(item, adapt.getData());
                    dismiss();
                });
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM).showDialog();

    }

    @Override
    protected void getReFreshData() {
        // The trimmed query and the current mode go to the presenter. Load-more below sends the
        // same pair.
        mPresenter.getRefreshData(searchInputView.getText().toString().trim(), isSKU);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(searchInputView.getText().toString().trim(), isSKU);
    }

    @Override
    public void showSku(List<OrderImportAssignProductListResponse.DataBean.ContentBean> list, String q) {
        // The SKU result replaces the list view; the card stays hidden unless a variant's SKU
        // matches the query.
        mRefreshLayout.setVisibility(View.GONE);
        skuLayout.setVisibility(View.GONE);
        // Only the first returned product is examined.
        OrderImportAssignProductListResponse.DataBean.ContentBean item = list.get(0);
        if (CommonUtils.listIsEmpty(item.getVariantList())) {
            return;
        }
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean variantListBean : item.getVariantList()) {
            // The SKU comparison ignores case, using the root locale, so "ab12" matches "AB12".
            if (TextUtils.equals(variantListBean.getSku().toLowerCase(Locale.ROOT), q.toLowerCase(Locale.ROOT))) {
                skuLayout.setVisibility(View.VISIBLE);
                tv_description.setText(variantListBean.getNameEn());
                weightView.setText(ProductUtils.getImportCreateOrderPackWeight(item.getPackWeight()));
                priceView.setText(ProductUtils.getImportCreateOrderPrice(item.getSellPrice()));
                String img = variantListBean.getImg();
                // When the image field holds several comma-separated entries, the first is shown:
                // "a.jpg,b.jpg" loads "a.jpg".
                if (!TextUtils.isEmpty(img) && img.contains(",")) {
                    String[] split = img.split(",");
                    if (split.length > 0) {
                        img = split[0];
                    }
                }
                ImageLoader.loadOssRoundImage(this, img, iv_img);
                // Each tap opens a fresh quantity dialog bound to this matched variant and its
                // parent product.
                selectView.setOnClickListener(v -> new CommonBaseDialog(this, moudle.cj.common.R.layout.dialog_text_input2) {
                    @Override
                    public void convert(BaseDialogViewHolder holder) {

                        holder.setText(R.id.titleView, OrderImportCreateOrderSearchActivity.this.getString(R.string.label_please_enter_quantity)).setViewVisible(R.id.titleView);

                        EditText editText = holder.getView(moudle.cj.common.R.id.et_input);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Digits only, capped at five characters, so typed values stay within
                        // 99999 and never overflow the int parse.
                        WordUtils.addFilter(editText, new InputFilter.LengthFilter(5));
                        holder.getView(R.id.cancelView).setOnClickListener(v1 -> {
                            dismiss();
                            CommonUtils.hideInput(editText);
                            CommonUtils.hideInput(searchInputView);
                        });
                        holder.getView(R.id.confirmView).setOnClickListener(v1 -> {
                            CommonUtils.hideInput(editText);
                            CommonUtils.hideInput(searchInputView);
                            // Text that cannot be parsed, and zero, add nothing but still close
                            // the dialog.
                            if (CommonUtils.canParseInt(editText.getText().toString().trim())) {
                                int count = Integer.parseInt(editText.getText().toString().trim());
                                if (count > 0) {
                                    // the total selected quantity of one variant is capped at 99999
                                    if (count > 99999 - getSelect(variantListBean.getId())) {
                                        // The toast shows the remaining room. If 99990 are already
                                        // selected, entering 10 is rejected and the message
                                        // reports 9.
                                        ToastHelper.normal(String.format(OrderImportCreateOrderSearchActivity.this.getString(R.string.order_hint_n_at_most), 99999 - getSelect(variantListBean.getId())));
                                    } else {
                                        // The amount is set on this variant only. addSelectProduct
                                        // then walks all of the product's variants, and only those
                                        // with a positive amount are added.
                                        variantListBean.setAmount(count);
                                        addSelectProduct(item, item.getVariantList());
                                    }
                                }
                            }
                            // The dialog closes on every confirm, whether or not anything was
                            // added.
                            dismiss();
                            CommonUtils.hideInput(editText);
                        });
                        editText.requestFocus();
                    }
                }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(true));
            }
        }
    }

    /**
     * Per-variant amounts are merged into selectedList. Each variant's own totaoAmount is first
     * raised by its amount, and the sum decides whether any merging happens.
     */
    private void addSelectProduct(OrderImportAssignProductListResponse.DataBean.ContentBean parent, List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> variants) {
        int totalAmount = 0;
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean variant : variants) {
            variant.setTotaoAmount(variant.getTotaoAmount() + variant.getAmount());
            totalAmount += variant.getAmount();
        }

        // A total of zero means nothing was entered, so the selection is left as is and only the
        // counts are refreshed.
        if (totalAmount > 0) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean variant : variants) {
                if (variant.getAmount() > 0) {
                    // For an id already selected, the amount is added to the existing entry and
                    // the variant's amount is reset to 0, so a repeat confirm does not add it
                    // twice.
                    if (vids.contains(variant.getId())) {
                        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean selected : selectedList) {
                            if (TextUtils.equals(variant.getId(), selected.getId())) {
                                selected.setTotaoAmount(selected.getTotaoAmount() + variant.getAmount());
                                variant.setAmount(0);
                            }
                        }
                    } else {
                        // A new id gets a fresh entry holding copies of the display fields, with
                        // the amount as its total. Price and weight are stored as strings.
                        OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean item = new OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean();
                        item.setTotaoAmount(variant.getAmount());
                        item.setId(variant.getId());
                        item.setImg(variant.getImg());
                        item.setNameEn(variant.getNameEn());
                        item.setSellPrice(String.valueOf(variant.getSellPrice()));
                        item.setPackWeight(String.valueOf(variant.getPackWeight()));
                        item.setSku(variant.getSku());

                        variant.setAmount(0);

                        // New entries go to the head of the list, and the id is recorded in vids
                        // to keep the two in step.
                        selectedList.add(0, item);
                        vids.add(variant.getId());
                    }
                }
            }
        }
        updateCount();
    }

    @Override
    public void finish() {
        // Hands the current selection back to any subscriber before the screen closes. The post is
        // not sticky.
        EventBus.getDefault().post(new CreateOrderEditSelectEvent(selectedList));
        super.finish();
    }


    /**
     * The sticky flag makes a previously posted sticky event arrive as soon as this activity
     * registers, as well as later posts while it is registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreateOrderEditSelectEvent event) {
        selectedList = event.getSelectedList();
        // vids is cleared and rebuilt so it matches the replacement list exactly.
        vids.clear();
        if (!CommonUtils.listIsEmpty(selectedList)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : selectedList) {
                if (!vids.contains(bean.getId())) {
                    vids.add(bean.getId());
                }
            }
        }
        updateCount();
    }

    /**
     * Returns the quantity already selected for a variant id, or 0 when the id is absent or the
     * selection is empty; the quantity cap is computed from it.
     */
    private int getSelect(String id) {
        if (!CommonUtils.listIsEmpty(selectedList)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean : selectedList) {
                if (TextUtils.equals(id, bean.getId())) {
                    return bean.getTotaoAmount();
                }
            }
        }
        return 0;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }
}
