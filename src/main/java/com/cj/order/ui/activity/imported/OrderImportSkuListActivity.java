/*
 * Shows a paged, sortable list of a store's imported products and lets the user pick variant
 * amounts for them. Tapping a product opens a bottom dialog of its variants, and confirming adds
 * the entered amounts into variantListBeans, with vids tracking which variant ids are already
 * there. The bottom bar totals that selection, and it is handed as JSON to the selected-list and
 * search screens. A sticky CreateOrderEditSelectEvent replaces the selection when another screen
 * edits it. Sort header clicks set sortField and isUp and refresh through the presenter, while a
 * scroll listener requests the next page near the end of the list.
 */
package com.cj.order.ui.activity.imported;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.events.CreateOrderEditSelectEvent;
import com.cj.order.dataCore.pojo.OrderImportAssignProductListResponse;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.ui.adapter.improted.OrderSelectVariantAdapt;
import com.cj.order.ui.adapter.improted.OrderSkuListAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.improted.OrderListContract;
import com.cj.order.ui.mvp.presenter.improted.OrderListPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OrderImportSkuListActivity 店铺订单导入-sku列表
 */
public class OrderImportSkuListActivity extends BaseRefreshActivity<OrderListPresenter> implements OrderListContract.View {

    /**
     * Static state shared with other screens; onDestroy sets both fields to null, so they do not
     * outlive this activity.
     */
    public static ManualCreateOrderRequest request;
    public static HashMap<String, Integer> skuMap = new HashMap<>();
    private TextView quantityView;//已选总数量
    private TextView amountView;//已选变体数
    private TextView countView;//product/products

    private OrderSkuListAdapt mAdapter;
    /**
     * Running selection: one entry per variant id, whose totaoAmount holds the quantity picked so
     * far; it is the list serialized into the selected and search screens.
     */
    List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> variantListBeans = new ArrayList<>();
    /**
     * Ids already present in variantListBeans, checked in addSelectProduct to decide between
     * adding to an existing entry and creating a new one.
     */
    List<String> vids = new ArrayList<>();
    /**
     * The three sort headers compare this against 0, 1 or 2; a click on the active header flips
     * isUp, and any other header resets isUp to true.
     */
    private int position;//0-按售价排序 1-按重排序 2-按时间排序
    private boolean isUp;
    /**
     * Starts null, so the first refresh is sent with no sort field and isUp false until a header
     * is clicked.
     */
    private String sortField;//sellPrice / packWeight / createDate
    /**
     * noMore and isLoadingMore gate the scroll listener; noMore is set by showNoMoreData,
     * isLoadingMore by getLoadMoreData, and getReFreshData clears both.
     */
    private boolean noMore;
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        // Runs before the layout is returned, so the transparent status bar and the bottom padding
        // for the navigation bar are in place when the content is inflated.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());//透明状态栏
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));//底部bottomLayout留到导航栏
        return R.layout.activity_order_import_sku_list;
    }
    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.order_title_my_products));
        setEmptyTextView(R.string.order_label_no_products_found_sku_list);
        setEmptyImageView(R.mipmap.bg_no_products);
        // Views must be found before register, because the sticky event may be delivered right
        // away and updateCount writes to quantityView, amountView and countView.
        initView();
        autoRefresh();
        // Registering for sticky events means a CreateOrderEditSelectEvent posted earlier is
        // delivered as soon as this screen registers.
        EventBus.getDefault().register(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Preloads six items before the end, and only while scrolling down; for example,
                // with 20 items the next page is requested once the last visible index reaches 14.
                if (lastPosition >= itemCount - 6 && dy > 0) {
                    // Without these checks every scroll frame past the threshold would issue
                    // another page request.
                    if (!noMore && !isLoadingMore) {
                        isLoadingMore = true;
                        getLoadMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static fields shared with other screens, so a later instance starts without
        // the previous request or sku map.
        request = null;
        skuMap = null;
    }

    private void initView() {
        quantityView = findViewById(R.id.quantityView);
        amountView = findViewById(R.id.amountView);
        findViewById(R.id.backView).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ic_order_selected).setOnClickListener(this::onSelectedClick);
        findViewById(R.id.rightImageView).setVisibility(View.VISIBLE);
        findViewById(R.id.rightImageView).setOnClickListener(v -> {
            // Passes the current selection as JSON so the search screen starts from what is
            // already picked.
            startActivity(new Intent(this, OrderImportCreateOrderSearchActivity.class).putExtra(START_ACTIVITY_INTENT, new Gson().toJson(variantListBeans)));
        });
        //售价
        ImageView mIvSortPrice = findViewById(R.id.iv_price);
        ImageView mIvSortWeight = findViewById(R.id.iv_weight);
        ImageView mIvSortTime = findViewById(R.id.iv_time);
        TextView mTvSortPrice = findViewById(R.id.tv_price);
        TextView mTvSortWeight = findViewById(R.id.tv_weight);
        TextView mTvSortTime = findViewById(R.id.tv_time);
        countView = findViewById(R.id.countView);
        View mLayoutSortPrice = findViewById(R.id.priceLayout);
        mLayoutSortPrice.setOnClickListener(v -> {
            mTvSortPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvSortTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSortWeight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A second click on the active price header reverses the order: when isUp is true the
            // icon shows descending and isUp becomes false, and the reverse when it is false.
            // Switching from another header starts ascending and greys out the other two headers.
            if (position == 0) {
                if (isUp) {
                    mIvSortPrice.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_low);
                } else {
                    mIvSortPrice.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                }
                isUp = !isUp;
            } else {
                position = 0;
                isUp = true;
                mIvSortPrice.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                mIvSortWeight.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mIvSortTime.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mTvSortPrice.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black));
                mTvSortWeight.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
                mTvSortTime.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
            }
            sortField = "sellPrice";
            // Each click reloads from the first page with the new sortField and isUp, through
            // getReFreshData.
            autoRefresh();
        });
        //重量
        View mLayoutSortWeight = findViewById(R.id.weightLayout);
        mLayoutSortWeight.setOnClickListener(v -> {
            mTvSortWeight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvSortPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSortTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Same toggle as the price header, for position 1.
            if (position == 1) {
                if (isUp) {
                    mIvSortWeight.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_low);
                } else {
                    mIvSortWeight.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                }
                isUp = !isUp;
            } else {
                position = 1;
                isUp = true;
                mIvSortPrice.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mIvSortWeight.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                mIvSortTime.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mTvSortPrice.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
                mTvSortWeight.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black));
                mTvSortTime.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
            }
            sortField = "packWeight";
            autoRefresh();
        });
        //导入时间
        View mLayoutTime = findViewById(R.id.timeLayout);
        mLayoutTime.setOnClickListener(v -> {
            mTvSortTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvSortPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSortWeight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Same toggle as the price header, for position 2.
            if (position == 2) {
                if (isUp) {
                    mIvSortTime.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_low);
                } else {
                    mIvSortTime.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                }
                isUp = !isUp;
            } else {
                position = 2;
                isUp = true;
                mIvSortPrice.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mIvSortWeight.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort);
                mIvSortTime.setImageResource(moudle.cj.common.R.mipmap.ic_order_sort_up);
                mTvSortPrice.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
                mTvSortWeight.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
                mTvSortTime.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black));
            }
            sortField = "createDate";
            autoRefresh();
        });
        findViewById(R.id.btn_manage_process_add_to_cart).setOnClickListener(this::onSelectedClick);
    }

    /**
     * Also bound to the add-to-cart button; both open the selected list with the current selection
     * serialized as JSON.
     */
    private void onSelectedClick(View v) {
        startActivity(new Intent(OrderImportSkuListActivity.this, OrderImportSelectedActivity.class).putExtra(START_ACTIVITY_INTENT, new Gson().toJson(variantListBeans)));
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    protected void setNormalTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setEmptyTextView(int text) {
        super.setEmptyTextView(text);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // A new adapter is created on every call, and mAdapter is replaced, so the variant dialog
        // always reads from the adapter that was last returned.
        mAdapter = new OrderSkuListAdapt(new ArrayList<>());
        mAdapter.setSelectCallback(new OrderSkuListAdapt.SelectCallback() {
            @Override
            public void showProductListDialog(int pos) {
                showSelectDialog(mAdapter.getData().get(pos));
            }
        });
        return mAdapter;
    }

    /**
     * 弹窗
     */
    private void showSelectDialog(OrderImportAssignProductListResponse.DataBean.ContentBean item) {
        if (item == null || CommonUtils.listIsEmpty(item.getVariantList())) {
            return;
        }
        int statusBarHeight = StatusBarUtils.getStatusHeight(this);
        int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(OrderImportSkuListActivity.this);
        int bottomHeight = DpPxUtils.dip2px(OrderImportSkuListActivity.this, 208f);
        // For example, on a screen 2000px high without the navigation bar, with an 80px status bar
        // and 208dp equal to 624px, the dialog is 1296px high.
        int popHeight = screenHeight - statusBarHeight - bottomHeight;
        new CommonBaseDialog(OrderImportSkuListActivity.this, R.layout.dialog_order_import_create_sku) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.btn_ok, moudle.cj.common.R.string.label_confirm);
                TextView title = holder.getView(R.id.tv_title);
                SpannableStringBuilder sp = new SpannableStringBuilder(OrderImportSkuListActivity.this.getString(item.getVariantList().size() == 1 ? R.string.order_label_variant_ : R.string.label_variants_, item.getVariantList().size()));
                // Colours the last N characters of the title orange, where N is the digit count of
                // the variant total; for 12 variants, the final 2 characters.
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderImportSkuListActivity.this, moudle.cj.common.R.color.text_label_orange)), sp.length() - String.valueOf(item.getVariantList().size()).length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(sp);
                RecyclerView recyclerView = holder.getView(R.id.rv);
                DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(OrderImportSkuListActivity.this, 0, moudle.cj.common.R.drawable.list_divider_white_1);
                decoration.setDrawLast(false);
                decoration.setDrawFirst(false);
                recyclerView.addItemDecoration(decoration);
                // The adapter gets both the product's variants and the current selection, and the
                // confirm handler reads the entered amounts back from adapt.getData().
                OrderSelectVariantAdapt adapt = new OrderSelectVariantAdapt(item.getVariantList(), variantListBeans);
                adapt.bindToRecyclerView(recyclerView);
                holder.getView(R.id.iv_close).setOnClickListener(view -> dismiss());
                holder.getView(R.id.btn_ok).setOnClickListener(view -> {
                    // The selection is merged before the dialog closes, and dismiss runs even when
                    // every amount is zero.
                    addSelectProduct(item, adapt.getData());
                    dismiss();
                });
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, popHeight)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog();
    }

    /**
     * Merges the amounts entered in the dialog into variantListBeans. The first loop adds each
     * variant's amount into its own totaoAmount and sums the amounts. Only when that sum is
     * positive does the second loop run: an id already in vids has its amount added to the
     * matching entry, and a new id gets a copied bean whose totaoAmount equals the amount. For
     * example, if entry A holds 3 and the dialog gives A 2 and B 1, then A becomes 5 and B is
     * added with 1. Each merged amount is then reset to 0.
     */
    private void addSelectProduct(OrderImportAssignProductListResponse.DataBean.ContentBean bean, List<OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean> list) {
        int totalCount = 0;
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean var : list) {
            var.setTotaoAmount(var.getTotaoAmount() + var.getAmount());
            totalCount += var.getAmount();
        }
        if (totalCount > 0) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean variantListBean : list) {
                if (variantListBean.getAmount() > 0) {
                    if (vids.contains(variantListBean.getId())) {
                        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean var : variantListBeans) {
                            if (TextUtils.equals(variantListBean.getId(), var.getId())) {
                                int amount = var.getTotaoAmount() + variantListBean.getAmount();
                                var.setTotaoAmount(amount);
                                // Resetting the dialog amount keeps the same entry from being
                                // added again if this list is merged a second time.
                                variantListBean.setAmount(0);
                            }
                        }
                    } else {
                        // A new bean is stored rather than the dialog's own one, with price and
                        // weight converted to strings, so later edits in the dialog do not reach
                        // the selection.
                        OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean bean1 = new OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean();
                        bean1.setTotaoAmount(variantListBean.getAmount());
                        bean1.setId(variantListBean.getId());
                        bean1.setImg(variantListBean.getImg());
                        bean1.setNameEn(variantListBean.getNameEn());
                        bean1.setSellPrice(String.valueOf(variantListBean.getSellPrice()));
                        bean1.setPackWeight(String.valueOf(variantListBean.getPackWeight()));
                        bean1.setSku(variantListBean.getSku());
                        variantListBean.setAmount(0);
                        variantListBeans.add(bean1);
                        vids.add(0, variantListBean.getId());
                    }
                }
            }
        }
        // Runs even when nothing was added, so the bar always matches the current list.
        updateCount();
    }

    /**
     * Quantity is the sum of totaoAmount over all entries, and the variant count is the number of
     * entries; entries of 5 and 1 show 6 and 2, with the plural products label.
     */
    private void updateCount() {
        int count = 0;
        for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean var : variantListBeans) {
            count += var.getTotaoAmount();
        }
        quantityView.setText(String.valueOf(count));
        amountView.setText(String.valueOf(variantListBeans.size()));
        countView.setText(variantListBeans.size() == 1 ? R.string.order_label_product : R.string.order_label_products);
    }

    /**
     * Returns true at the first element whose productId equals the bean's, compared with
     * TextUtils.equals, which treats two nulls as equal; an empty list gives false.
     */
    private boolean isContainsBean(List<OrderImportAssignProductListResponse.DataBean.ContentBean> list, OrderImportAssignProductListResponse.DataBean.ContentBean bean) {
        for (OrderImportAssignProductListResponse.DataBean.ContentBean b : list) {
            if (TextUtils.equals(b.getProductId(), bean.getProductId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    @Override
    protected void getReFreshData() {
        // A refresh starts paging over, so both load-more flags are cleared before the presenter
        // call.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getRefreshData(sortField,isUp);
    }

    @Override
    public void getLoadMoreData() {
        // Set here as well as in the scroll listener, so a load-more started from elsewhere also
        // blocks duplicate requests.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(sortField,isUp);
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // After this, the scroll listener stops asking for pages until the next refresh clears
        // noMore.
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Cleared when any request finishes, so the scroll listener can ask for the next page
        // again.
        isLoadingMore = false;
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        // The sort header and the bottom selection bar appear only once data arrives, and
        // showEmptyView hides them again.
        findViewById(R.id.headLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_manage_process).setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        findViewById(R.id.headLayout).setVisibility(View.GONE);
        findViewById(R.id.layout_manage_process).setVisibility(View.GONE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CreateOrderEditSelectEvent event) {
        // Takes the event's list as the selection itself and then rebuilds vids from it, so later
        // merges see the edited ids; duplicate ids are recorded once, and an empty or null list
        // leaves vids empty.
        variantListBeans = event.getSelectedList();
        vids.clear();
        if (!CommonUtils.listIsEmpty(variantListBeans)) {
            for (OrderImportAssignProductListResponse.DataBean.ContentBean.VariantListBean item : variantListBeans) {
                if (!vids.contains(item.getId())) {
                    vids.add(item.getId());
                }
            }
        }
        updateCount();
    }

    @Override
    public void refresh() {

    }
}
