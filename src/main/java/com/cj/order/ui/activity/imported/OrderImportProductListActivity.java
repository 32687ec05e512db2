/*
 * Shows the product lines of one imported order and lets the user inspect or edit them. The order
 * code and a type come in as intent extras. Each time the activity resumes, the presenter is asked
 * for the detail, and the rows come back through showDetailProductList into the list adapter. Taps
 * on a row's child views open bundle, POD or packaging dialogs, ask to delete a sold-out line, or
 * open a SKU editor. After a delete or SKU change succeeds, the presenter calls back here, which
 * patches the row and reloads from the server. The static nested adapters render rows inside the
 * bottom-sheet dialog built by openBundleOrPodDetailDialog.
 */
package com.cj.order.ui.activity.imported;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderImportModifySkuResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.ui.activity.cart.CartOrderDetailActivity;
import com.cj.order.ui.adapter.improted.OrderImportProductListAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportProductDetailContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportProductDetailAppPresenter;
import com.cj.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.TextInputDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Acts both as the presenter's view and as the adapter's child-click listener, so every tap on a
 * row's sub-view arrives in onItemChildClick.
 */
public class OrderImportProductListActivity
        extends BaseWithErrorViewActivity<OrderImportProductDetailAppPresenter>
        implements OrderImportProductDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {
    public static final   int            REQUEST_POD_DETAIL_CODE = 4487;
    RecyclerView                        recyclerView;
    protected OrderImportProductListAdapt mAdapter;
    /**
     * Order code from the "order" extra; if it is empty, onResume closes the activity instead of
     * loading.
     */
    String order;
    /**
     * Comes from the "type" extra, which defaults to -1 when absent. It is handed to the adapter
     * as is but sent to the presenter as type+1, so a missing extra requests type 0.
     */
    int    type = 0;

    /**
     * Created on the first sold-out delete and reused afterwards; its click listener is replaced
     * on every tap, so confirming always deletes the most recently tapped row.
     */
    private NormalRemindDialog remindDialog;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height converted through dip2px, so the list is not drawn under the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_import_product_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Both extras must be read before initView, because initView passes type to the adapter.
        order = getIntent().getStringExtra("order");
        type = getIntent().getIntExtra("type", -1);
        initView();
    }

    @Override
    public void reload() {
        // Requests the same order again with the same shifted type; also used after a delete or
        // SKU change to resync the list.
        mPresenter.getDetailData(order,type+1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once in setup means the list refreshes whenever the user comes
        // back from another screen.
        if (!TextUtils.isEmpty(order)) {
            mPresenter.getDetailData(order,type+1);
        } else {
            finish();
        }
    }

    private void initView() {
        setTitle(getString(R.string.order_label_quantity));
        recyclerView = findViewById(R.id.recyclerView);
        // Starts empty; rows arrive later through showDetailProductList.
        mAdapter = new OrderImportProductListAdapt(new ArrayList<>());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setType(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set first, then the adapter attaches itself to the list.
        mAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Launches for a result so the caller hears back on reqcode; the extras match the keys read in
     * initEventAndData.
     */
    public static void startInstance(Activity activity, int reqcode,String order,int type){
        activity.startActivityForResult(new Intent(activity,OrderImportProductListActivity.class)
                .putExtra("order",order).putExtra("type",type),reqcode);
    }

    @Override
    public void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> productInfo) {
        // A null or empty result is ignored, so rows already shown stay on screen instead of being
        // cleared.
        if(!CommonUtils.listIsEmpty(productInfo))
        mAdapter.setNewData(productInfo);
    }

    @Override
    public void showPodDetail(List<PodShowDetailBean> podDetail) {
        if (podDetail != null) {
            // Mode 1 with the POD list in the last argument and the bundle list null; the count
            // shown is the number of POD entries.
            OrderUtils.openPodOrBundlePackagingsDialog(this,1,podDetail.size(),0,null,null,podDetail);
        }
    }

    @Override
    public void showDetail(OrderDetailResponse.DataBean dataBean) {
        //do nothing
    }

    @Override
    public void onSkuChanged(String orderCode, String skuOld, String skuNew, OrderImportModifySkuResponse response, boolean isProductEdit) {
        //do nothing
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item means the position no longer maps to a row, so the click is dropped.
        OrderDetailResponse.DataBean.ProductInfo item = mAdapter.getItem(position);
        if (item == null)
            return;
        // Item type 0 is treated as a bundle, and its sub-products are converted into beans for
        // the shared dialog; type 1 fetches POD detail asynchronously instead.
        if (view.getId() == R.id.productTypeLayout && item.getItemType() == 0) {
            List<OrderDetailResponse.DataBean.ProductInfo.SubProduct> products = item.getSubProduct();
            if (CommonUtils.listIsEmpty(products))
                return;
            List<PodBundlePackagingBean> list = new ArrayList<>();
            int quantity = 0;
            for (OrderDetailResponse.DataBean.ProductInfo.SubProduct product : products) {
                PodBundlePackagingBean bundlePackagingBean = new PodBundlePackagingBean();
                bundlePackagingBean.setOrderId(product.getOrderCode());
                bundlePackagingBean.setProductName(product.getProductName());
                bundlePackagingBean.setSku(product.getSku());
                bundlePackagingBean.setQuantity(product.getQuantity());
                // Price becomes text and grams are truncated to whole numbers, e.g. 12.7 g gives
                // "12".
                bundlePackagingBean.setPrice(String.valueOf(product.getPrice()));
                bundlePackagingBean.setWeight(String.valueOf((int) product.getGrams()));
                bundlePackagingBean.setImg(product.getProductImg());
                String originPrice = product.getOriginalPrice();
                // Original price is passed only when it parses and exceeds the current price, e.g.
                // "19.99" against 15.0 is kept, "10" against 15.0 is dropped.
                if (!TextUtils.isEmpty(originPrice) && CommonUtils.canParseDouble(originPrice)) {
                    if (Double.parseDouble(originPrice) > product.getPrice()) {
                        bundlePackagingBean.setOriginalPrice(product.getOriginalPrice());
                    }
                }
                list.add(bundlePackagingBean);
                // Sums unit counts across sub-products, e.g. two lines of 2 and 3 give 5, while
                // list.size() stays 2.
                quantity +=product.getQuantity();
            }
            // Mode 0 opens the dialog as a bundle view with the built list.
            OrderUtils.openPodOrBundlePackagingsDialog(this,0,list.size(),quantity,null,list,null);

        } else if (view.getId() == R.id.productTypeLayout && item.getItemType() == 1) {
            // The result returns later through showPodDetail, which opens the dialog.
            mPresenter.getPodDetail(item.getProductCode());
        } else if (view.getId() == R.id.iv_delete) {
            // The last remaining row cannot be deleted; the tap does nothing.
            if (mAdapter.getData().size() == 1) {
                return;
            }
            // Only sold-out lines can be deleted; taps on other lines' delete icons are ignored.
            if (item.isSoleOut()) {
                if(remindDialog == null){
                    remindDialog = NormalRemindDialog.getInstance(this)
                            .initDialog("").setTileAndContent("Are you sure to delete it?","You can restore orders from Trash. ");
                }
                remindDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        // The position captured at tap time travels through the presenter and
                        // comes back in showSuccDeleteInvalidProduct.
                        mPresenter.deleteInvalidProduct(item.getProductCode(),position);
                    }
                });
                remindDialog.show();
            }
        } else if (view.getId() == R.id.packageLayout) {
            List<OrderDetailResponse.DataBean.ProductInfo.PackProductList> packProductLists = item.getPacketProduct();
            if (CommonUtils.listIsEmpty(packProductLists))
                return;
            List<PodBundlePackagingBean> list = new ArrayList<>();
            int total = 0;
            for (OrderDetailResponse.DataBean.ProductInfo.PackProductList packProductList : packProductLists) {
                PodBundlePackagingBean bundlePackagingBean = new PodBundlePackagingBean();
                bundlePackagingBean.setProductName(packProductList.getProductNameEn());
                bundlePackagingBean.setSku(packProductList.getSku());
                // Quantities that are not integers count as 0, both in the bean and in the running
                // total.
                bundlePackagingBean.setQuantity(CommonUtils.canParseInt(packProductList.getQuantity())?Integer.parseInt(packProductList.getQuantity()):0);
                bundlePackagingBean.setPrice(packProductList.getPrice());
                // Parseable grams are truncated to a whole number, e.g. "250.9" gives "250";
                // anything else is passed through unchanged.
                bundlePackagingBean.setWeight(CommonUtils.canParseDouble(packProductList.getGrams())?
                        String.valueOf((int)Double.parseDouble(packProductList.getGrams())):packProductList.getGrams());
                bundlePackagingBean.setImg(packProductList.getProductImg());
                list.add(bundlePackagingBean);
                total += bundlePackagingBean.getQuantity();
            }
            // Mode 2 shows the packaging list with its summed quantity.
            OrderUtils.openPodOrBundlePackagingsDialog(this,2,list.size(),total,null,list,null);
        } else if (view.getId() == R.id.tv_sku) {
            // The SKU editor opens only for lines the server marks as modifiable.
            if (item.isCanModify()){
                TextInputDialog dialog = new TextInputDialog(this);
                dialog.initDialog(item.getSku())
                        .setInputHint(R.string.hint_order_input_product_sku, ContextCompat.getColor(this,moudle.cj.common.R.color.color_hint))
                        .setClickListener(input -> {
                            // The trimmed input must be non-empty and differ from the current SKU;
                            // otherwise no request is sent.
                            if (!TextUtils.isEmpty(input.trim()) && !TextUtils.equals(item.getSku(),input.trim())){
                                OrderModifySkuRequest modifySkuRequest = new OrderModifySkuRequest();
                                modifySkuRequest.setOrderCode(item.getOrderCode());
                                // The request carries exactly one product: its code, the new SKU
                                // and its group-main flag.
                                List<OrderModifySkuRequest.ProductInfo> productList = new ArrayList<>(1);
                                productList.add(new OrderModifySkuRequest.ProductInfo(item.getProductCode(),
                                        input.trim(), item.getIsGroupMain()));
                                modifySkuRequest.setProductList(productList);
                                // Position and trimmed SKU are passed along so showSuccModifySku
                                // can patch the right row.
                                mPresenter.checkSku(modifySkuRequest,position,input.trim());
                            }
                            return true;
                        }).show();
            }
        }

    }

    @Override
    public void showSuccDeleteInvalidProduct(int position) {
        // The row is checked again because the list may have changed while the request ran; the
        // reload happens either way.
        if (mAdapter.getItem(position) != null) {
            mAdapter.remove(position);
        }
        reload();
    }

    @Override
    public void showSuccModifySku(String sku, int position) {
        if (mAdapter.getItem(position) != null) {
            // Updates the SKU locally and notifies with a payload so only that row is rebound
            // before the full reload arrives.
            mAdapter.getItem(position).setSku(sku);
            mAdapter.notifyItemChanged(position, "PART_UPDATE_SKU");
        }
        reload();
    }

    /**
     * Builds a bottom sheet listing bundle sub-products (flag 0), POD entries (flag 1) or
     * packaging products (flag 2) straight from the item.
     */
    private void openBundleOrPodDetailDialog(OrderDetailResponse.DataBean.ProductInfo item, int flag) {
        // Usable height below the status bar; the sheet takes 80 percent of it, e.g. 2000 minus 80
        // gives 1920, so 1536 px.
        int height = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - StatusBarUtils.getStatusHeight(this);
        new CommonBaseDialog(this, R.layout.dialog_cart_order_bundle_detail) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
                TextView title = holder.getView(R.id.tv_title);
                String titleString;
                SpannableStringBuilder builder = new SpannableStringBuilder();
                int color = ContextCompat.getColor(OrderImportProductListActivity.this, moudle.cj.common.R.color.text_label_orange);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                List<PodShowDetailBean> podDetail = new ArrayList<>();
                // Any flag other than 0, 1 or 2 leaves the title empty and binds no adapter.
                switch (flag) {
                    case 0: {
                        titleString = OrderImportProductListActivity.this.getString(R.string.label_bundle_products_, item.getSubProductNumber());
                        builder = new SpannableStringBuilder(titleString);
                        // Colours as many trailing characters as the count has digits, e.g. count
                        // 12 colours the last two; this relies on the formatted string ending with
                        // the number.
                        builder.setSpan(colorSpan,
                                builder.length() - String.valueOf(item.getSubProductNumber()).length(),
                                builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    case 1: {
                        // The POD list is kept in podDetail so the second switch can bind the same
                        // list.
                        podDetail = item.getPodList();
                        titleString = OrderImportProductListActivity.this.getString(R.string.order_label_pod_, podDetail.size());
                        builder = new SpannableStringBuilder(titleString);
                        builder.setSpan(colorSpan,
                                builder.length() - String.valueOf(podDetail.size()).length(),
                                builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    case 2: {
                        // A count above 1 picks the plural string, otherwise the singular one.
                        titleString = OrderImportProductListActivity.this.getString(item.getPacketProductNumber() > 1 ? R.string.label_packagings_products_ : R.string.label_packaging_products_, item.getPacketProductNumber());
                        builder = new SpannableStringBuilder(titleString);
                        builder.setSpan(colorSpan,
                                builder.length() - String.valueOf(item.getPacketProductNumber()).length(),
                                builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                title.setText(builder);
                RecyclerView recyclerView = holder.getView(R.id.rv);
                // Zero-margin divider that draws only between rows, not before the first or after
                // the last.
                DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(OrderImportProductListActivity.this, 0, moudle.cj.common.R.drawable.list_divider_white_1);
                divider.setDrawLast(false);
                divider.setDrawFirst(false);
                recyclerView.addItemDecoration(divider);
                switch (flag) {
                    case 0: {
                        List<OrderDetailResponse.DataBean.ProductInfo.SubProduct> products = item.getSubProduct();
                        // Each case binds a new adapter of the matching row type to the dialog's
                        // list.
                        new CartBundleDialogAdapter(products).bindToRecyclerView(recyclerView);
                        break;
                    }
                    case 1: {
                        new CartPodDialogAdapter(podDetail).bindToRecyclerView(recyclerView);
                        break;
                    }
                    case 2: {
                        List<OrderDetailResponse.DataBean.ProductInfo.PackProductList> packProductLists = item.getPacketProduct();
                        new CartPackagingsDialogAdapter(packProductLists).bindToRecyclerView(recyclerView);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.8))
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Opens CartOrderDetailActivity, not this screen, passing the order number under the
     * START_ACTIVITY_INTENT key.
     */
    public static void startInstanceActivity(Context context, String orderNo) {
        context.startActivity(new Intent(context, CartOrderDetailActivity.class).putExtra(START_ACTIVITY_INTENT, orderNo));
    }

    /**
     * Renders bundle sub-products in the detail sheet. Price uses the real-time price text when it
     * is non-empty, else the numeric price; weight is shown as raw grams.
     */
    public static class CartBundleDialogAdapter extends BaseQuickAdapter<OrderDetailResponse.DataBean.ProductInfo.SubProduct, BaseViewHolder> {
        public CartBundleDialogAdapter(List<OrderDetailResponse.DataBean.ProductInfo.SubProduct> subProducts) {
            super(R.layout.dialog_recycler_item_cart_bundle_detail, subProducts);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo.SubProduct item) {
            if (item != null) {
                helper.setText(R.id.tv_desc, item.getProductNameEn())
                        .setText(R.id.tv_sku, item.getSku())
                        .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getRealTimePrice()) ? item.getRealTimePrice() : Double.valueOf(item.getPrice())))
                        .setText(R.id.tv_quantity, "x" + item.getQuantity())
                        .setText(R.id.tv_weight, item.getGrams() + "g");
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg(),
                        helper.getView(R.id.iv_product));
            }
        }
    }

    /**
     * Renders packaging products with the same row layout as bundles. Price falls back from the
     * real-time text to the price text, and parseable grams are truncated to whole numbers.
     */
    public static class CartPackagingsDialogAdapter extends BaseQuickAdapter<OrderDetailResponse.DataBean.ProductInfo.PackProductList, BaseViewHolder> {
        public CartPackagingsDialogAdapter(List<OrderDetailResponse.DataBean.ProductInfo.PackProductList> packProductLists) {
            super(R.layout.dialog_recycler_item_cart_bundle_detail, packProductLists);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetailResponse.DataBean.ProductInfo.PackProductList item) {
            if (item != null) {
                helper.setText(R.id.tv_desc, item.getProductNameEn())
                        .setText(R.id.tv_sku, item.getSku())
                        .setText(R.id.tv_price, mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getRealTimePrice()) ? item.getRealTimePrice() : item.getPrice()))
                        .setText(R.id.tv_quantity, "x" + item.getQuantity())
                        .setText(R.id.tv_weight, (CommonUtils.canParseDouble(item.getGrams())? (int)Double.parseDouble(item.getGrams())
                                :item.getGrams())+ "g");
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg(),
                        helper.getView(R.id.iv_product));
            }
        }
    }

    /**
     * Renders POD entries with their zone and type. Tapping the view-picture control opens a
     * full-screen preview of that entry's image.
     */
    public static class CartPodDialogAdapter extends BaseQuickAdapter<PodShowDetailBean, BaseViewHolder> {
        public CartPodDialogAdapter(List<PodShowDetailBean> shows) {
            super(R.layout.dialog_recycler_item_cart_pod_detail, shows);
        }

        @Override
        protected void convert(BaseViewHolder helper, PodShowDetailBean item) {
            if (item != null) {
                helper.setText(R.id.tv_desc, mContext.getString(R.string.label_pod_printable_,item.getZone()))
                        .setText(R.id.tv_type, item.getType());
                ImageLoader.loadOssRoundImage(mContext, item.getImage(), helper.getView(R.id.iv_product));
                helper.getView(R.id.tv_view_pic).setOnClickListener(v -> ImagePreviewActivity.startImagePreviewActivity(mContext, item.getImage(), "", true));
            }
        }
    }
}
