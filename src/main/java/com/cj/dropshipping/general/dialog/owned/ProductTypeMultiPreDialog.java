/*
 * Shows a bottom sheet in which the user enters quantities for several product variants at once,
 * grouped by category, and hands the chosen variants to a listener for the cart or for buying now.
 * Categories come from the first '-' segment of each variant key. Picking a category refills the
 * variant list from the product. Each quantity change is stored in vMap by SKU, and that map is
 * what survives category switches and data reloads. The totals, the per-category badge and the
 * final request are all rebuilt from vMap rather than from the visible rows. Several view
 * refreshes run 200 ms later on a posted Runnable, so they happen after the list adapters have
 * laid out their data.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPreTypeListAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceDialogAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceTypeAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceTypeBean;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.cj.order.ui.adapter.cart.CartProductMultiPriceAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ProductTypeMultiPreDialog {

    public interface PriceChangeListener {
        void onShowTotalDropShippingPrice(String data);
    }

    private ProductDetailBean.ResultBean productDetail;   // 数据
    private List<ProductMultiPriceTypeBean> typeBeans; // 品类列表
    private RecyclerView mRecyclerView;
    private RecyclerView priceRecycler;
    private RecyclerView mListRecyclerView;
    private ProductMultiPreTypeListAdapter listAdapter;
    private ProductMultiPriceDialogAdapter priceAdapter;
    private ProductMultiPriceTypeAdapter typeAdapter;
    private View contentView;
    private Dialog bottomDialog;
    private TextView priceView;
    private TextView priceView2;
    private TextView selectNumView;
    private TextView selectNumView2;
    private TextView confirm_button;
    private Context context;
    /**
     * Quantity entered per SKU, across all categories. Written only by the list adapter's
     * onCountChanged and emptied only by resetData. getList, syncSelected and onAdd read it, and a
     * missing SKU counts as 0.
     */
    private LinkedHashMap<String, Integer> vMap = new LinkedHashMap<>();
    /**
     * 1 shows the two-button bar (add and buy now). Any other value shows the single confirm
     * button, which acts as add-to-cart only when the value is 2.
     */
    private int enterType = 1;
    private LinearLayout vSingleBottom;
    private LinearLayout vBottom;
    private LinearLayout contentLayout;
    private int space; // 间隔
    private ImageView productImageView;

    /**
     * initButton is only run once the bottom bars exist. The constructor has already inflated
     * them, so a change made after newInstance shows at once.
     */
    public void setEnterType(int mEnterType) {
        this.enterType = mEnterType;
        if (vBottom != null && confirm_button != null) {
            initButton();
        }
    }


    private ProductTypeMultiPreDialog(Context context, ProductDetailBean.ResultBean productDetail) {
        this.context = context;
        this.productDetail = productDetail;
        initBottomDialog();
    }

    public static ProductTypeMultiPreDialog newInstance(Context context,
                                                        ProductDetailBean.ResultBean productDetail) {
        return new ProductTypeMultiPreDialog(context, productDetail);
    }

    /**
     * Replaces the product and rebuilds the categories with the first one selected, but leaves
     * vMap as it is, so quantities for SKUs that still exist are kept.
     */
    public void setDetailData(ProductDetailBean.ResultBean productBean) {
        this.productDetail = productBean;
        // The first category is selected again, because the old index may not exist in the new
        // category list.
        selectCategoryPosition = 0;
        parseAllSet();
        typeAdapter.setNewData(typeBeans);
        listAdapter.setNewData(getList());
        // Emptying the price adapter makes the delayed initPrice fetch the price tiers for the new
        // product instead of keeping the old ones.
        priceAdapter.setNewData(new ArrayList<>());
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);
    }

    /**
     * Builds typeBeans with one entry per distinct first key segment, in order of first
     * appearance. For example, variant keys "Red-XL", "Red-L" and "Blue-L" give the categories
     * "Red" and "Blue". The first entry is marked as selected, which matches
     * selectCategoryPosition starting at 0.
     */
    private void parseAllSet() {
        typeBeans = new ArrayList<>();
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsDTO : productDetail.getStanProducts()) {
            // Null variants and variants without a key can't be put in any category, so they are
            // skipped here and also in getList.
            if (stanProductsDTO == null || TextUtils.isEmpty(stanProductsDTO.getVARIANTKEY())) {
                continue;
            }
            String[] sizeKeyArr = stanProductsDTO.getVARIANTKEY().split("-");
            if (sizeKeyArr.length > 0) {
                ProductMultiPriceTypeBean bean = new ProductMultiPriceTypeBean();
                // The variant's own image is used, with the product's big image as the fallback
                // when the variant has none.
                if (!TextUtils.isEmpty(stanProductsDTO.getIMG())) {
                    bean.setImg(stanProductsDTO.getIMG());
                } else {
                    bean.setImg(productDetail.getBIGIMG());
                }
                bean.setValue(sizeKeyArr[0]);
                // Duplicates are dropped according to the bean's equals. The first variant met for
                // a category decides that category's image.
                if (!this.typeBeans.contains(bean)) {
                    this.typeBeans.add(bean);
                }
            }
        }
        if (this.typeBeans.size() > 0) {
            this.typeBeans.get(0).setbSelect(true);
        }
    }

    private void initBottomDialog() {
        // The categories must be parsed before initRecyclerView, because the type adapter and the
        // first getList call both read typeBeans.
        parseAllSet();
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_product_type_multi_price, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        productImageView = contentView.findViewById(R.id.productImageView);
        selectNumView = contentView.findViewById(R.id.selectNumView);
        selectNumView2 = contentView.findViewById(R.id.selectNumView2);
        priceView = contentView.findViewById(R.id.priceView);
        priceView2 = contentView.findViewById(R.id.priceView2);
        confirm_button = contentView.findViewById(R.id.confirm_button);
        TextView addViewButton = contentView.findViewById(R.id.addView);
        TextView buyNow = contentView.findViewById(R.id.buy_now);
        TextView confirmButton = contentView.findViewById(R.id.confirm_button);
        addViewButton.setOnClickListener(v -> onAdd(true));
        buyNow.setOnClickListener(v -> onAdd(false));
        // Shares the confirm_button view. It sends isCart = true only in enter type 2; otherwise
        // it goes down the buy-now path.
        confirmButton.setOnClickListener(v -> {
            onAdd(enterType == 2);
        });
        vSingleBottom = contentView.findViewById(R.id.vSingleBottom);
        vBottom = contentView.findViewById(R.id.vBottom);
        contentLayout = contentView.findViewById(R.id.contentLayout);
        // The sheet spans the full screen width and 4/5 of its height. For example, on a 2000 px
        // tall screen the sheet is 1600 px and space is 400 px.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        space = context.getResources().getDisplayMetrics().heightPixels / 5;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        ImageView closeView = contentView.findViewById(R.id.closeView);
        closeView.setOnClickListener(v -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });
        initRecyclerView();
        initButton();
    }

    /**
     * Puts everything back to zero: the map, each category's badge, each visible row's input, both
     * price labels and both counters. total stays 0, so both counters read "Selected: 0, Total:
     * 0".
     */
    public void resetData() {
        vMap.clear();
        List<ProductMultiPriceTypeBean> data = typeAdapter.getData();
        int total = 0;
        for (int i = 0; i < data.size(); i++) {
            // Only categories with a nonzero count are rewritten and notified, which avoids
            // redrawing unchanged rows.
            if (data.get(i).getNum() != 0) {
                data.get(i).setNum(0);
                typeAdapter.notifyItemChanged(i);
            }
        }
        List<ProductDetailBean.ResultBean.StanProductsBean> variants = listAdapter.getData();
        for (int i = 0; i < variants.size(); i++) {
            variants.get(i).setMultiInput(0);
            listAdapter.notifyItemChanged(i);
        }
        priceView.setText(priceRecycler.getContext().getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(0.0)));
        priceView2.setText(priceRecycler.getContext().getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(0.0)));
        selectNumView.setText(String.format("Selected: %d, Total: %d", total, total));
        selectNumView2.setText(String.format("Selected: %d, Total: %d", total, total));
    }

    /**
     * Collects every variant with a stored quantity into cart entries and passes them to the
     * listener. isCart says whether the add-to-cart path was taken. For example, SKU A with 2 and
     * SKU B with 3 give two entries and count 5.
     */
    private void onAdd(boolean b) {
        List<SaveShopCartRequest.BeanInfo> beans = new ArrayList<>();
        int count = 0;
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            Integer num = vMap.get(bean.getSKU());
            // Each variant's quantity is taken from vMap, not from the rows, because rows of other
            // categories are no longer in the list adapter.
            bean.setMultiPreInput(num == null ? 0 : num);
            if (bean.getMultiInput() > 0) {
                count += bean.getMultiInput();
                SaveShopCartRequest.BeanInfo info = new SaveShopCartRequest.BeanInfo();
                info.setId(bean.getID());
                info.setQuantity(bean.getMultiInput());
                beans.add(info);
            }
        }
        // The login check runs after the entries are built but before anything is used. A
        // logged-out user goes to login, and the selection stays in place for when they return.
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(context);
            return;
        }
        if (count == 0) {
            ToastHelper.normal(context.getString(R.string.label_please_select_a_variant));
            return;
        }
        if (listener != null) {
            listener.onConfirmItemClick(b, beans);
        }
        // The selection is cleared only after the listener has received the entries, so a later
        // open starts from zero.
        resetData();
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Switches between the two-button bar and the single button. The content's bottom margin is
     * set to the bar height in use: 85 dp for enter type 1 and 55 dp otherwise.
     */
    private void initButton() {
        if (enterType == 1) {
            vBottom.setVisibility(View.VISIBLE);
            vSingleBottom.setVisibility(View.GONE);
        } else {
            vBottom.setVisibility(View.GONE);
            vSingleBottom.setVisibility(View.VISIBLE);
            if (enterType == 2) {
                confirm_button.setText(context.getString(R.string.label_add_to_cart));
            } else {
                confirm_button.setText(context.getString(R.string.label_confirm));
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DpPxUtils.dip2px(enterType == 1 ? 85.0F : 55.0F));
    }

    /**
     * Sets up three lists: the categories (vertical), the variants of the selected category
     * (vertical) and the price tiers (horizontal). The list and price adapters are connected to
     * vMap and selectCategoryPosition.
     */
    private void initRecyclerView() {
        this.mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        this.priceRecycler = contentView.findViewById(R.id.priceRecycler);
        this.mListRecyclerView = contentView.findViewById(R.id.mListRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        priceRecycler.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        priceAdapter = new ProductMultiPriceDialogAdapter(new ArrayList<>());
        priceAdapter.setbDialog(true);
        priceAdapter.bindToRecyclerView(this.priceRecycler);

        typeAdapter = new ProductMultiPriceTypeAdapter(new ArrayList<>());
        typeAdapter.bindToRecyclerView(this.mRecyclerView);
        typeAdapter.setNewData(typeBeans);
        typeAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a missing item or on the category already selected are ignored, so the
                // list isn't rebuilt for nothing.
                if (typeAdapter.getItem(position) == null) {
                    return;
                }
                if (position == selectCategoryPosition) {
                    return;
                }
                // The old category is deselected before the index moves, so exactly one category
                // stays marked.
                typeAdapter.getItem(selectCategoryPosition).setbSelect(false);
                typeAdapter.notifyItemChanged(selectCategoryPosition);
                typeAdapter.getItem(position).setbSelect(true);
                typeAdapter.notifyItemChanged(position);
                selectCategoryPosition = position;
                // getList fills each row's input from vMap, so quantities entered earlier in this
                // category show up again.
                listAdapter.setNewData(getList());
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                        initPrice();
                    }
                }, 200);
            }
        });
        listAdapter = new ProductMultiPreTypeListAdapter(getList()) {
            @Override
            protected void onCountChanged(int position) {
                super.onCountChanged(position);
                // A negative position means no row, so nothing is recorded.
                if (position < 0) {
                    return;
                }
                ProductDetailBean.ResultBean.StanProductsBean item = listAdapter.getItem(position);
                // The quantity is stored under the row's SKU. This is the only place where vMap
                // gains entries.
                vMap.put(item.getSKU(), item.getMultiInput());

                // The sum covers only the rows now listed, which all belong to the selected
                // category. For example, rows with 2 and 3 give the category badge 5.
                int count = 0;
                for (ProductDetailBean.ResultBean.StanProductsBean stanProductsDTO : listAdapter.getData()) {
                    count += stanProductsDTO.getMultiInput();
                }
                if (typeAdapter.getItemCount() > selectCategoryPosition
                        && typeAdapter.getItem(selectCategoryPosition) != null) {
                    typeAdapter.getItem(selectCategoryPosition).setNum(count);
                    typeAdapter.notifyItemChanged(selectCategoryPosition);
                }
                // The grand totals are computed over every variant of the product, not only this
                // category.
                syncSelected();
            }
        };
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The keyboard is hidden first, and the tier sheet opens 200 ms later. The null checks
            // cover the case where the views went away in the meantime.
            CommonUtils.hideInput(contentView);
            contentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listAdapter == null || contentView == null) {
                        return;
                    }
                    ProductDetailBean.ResultBean.StanProductsBean stanProductsDTO = listAdapter.getItem(position);
                    // No sheet is shown for a missing row or a variant without trade prices.
                    if (stanProductsDTO == null || CommonUtils.listIsEmpty(stanProductsDTO.getTradePrice())) {
                        return;
                    }
                    List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean> list = new ArrayList<>();
                    for (ProductMultiPriceBean bean : stanProductsDTO.getTradePrice()) {
                        if (bean == null) {
                            continue;
                        }
                        // Each trade price becomes one step row with its real and discounted price
                        // and its minimum and maximum quantity. Null entries are skipped.
                        OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean stepListBean = new OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean();
                        stepListBean.setStepPrice(bean.getRealWholePrice());
                        stepListBean.setWholeDiscountPrice(bean.getWholePrice());
                        stepListBean.setMaxCount(bean.getMaximumOrderQuantity());
                        stepListBean.setMinCount(bean.getMinimumOrderQuantity());
                        list.add(stepListBean);

                    }
                    // The usable height is the screen minus the navigation bar and the status bar.
                    // The sheet takes 30% of it: a 1800 px window gives 540 px.
                    int windowHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(context)
                            - StatusBarUtils.getStatusHeight(context);
                    new CommonBaseDialog(context, com.cj.order.R.layout.dialog_cart_product_multi_price) {
                        @Override
                        public void convert(BaseDialogViewHolder mHolder) {
                            mHolder.getView(com.cj.order.R.id.img_close).setOnClickListener(v -> dismiss());
                            if (!CommonUtils.listIsEmpty(list)) {
                                RecyclerView recyclerView = mHolder.getView(com.cj.order.R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(ProductTypeMultiPreDialog.this.context));
                                CartProductMultiPriceAdapter adapter = new CartProductMultiPriceAdapter(list);
                                adapter.bindToRecyclerView(recyclerView);
                            }
                        }
                    }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (windowHeight * 0.3))
                            .setCanceledOnTouchOutside(true)
                            .setCancelAble(true)
                            .setGravity(Gravity.BOTTOM)
                            .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
                }
            }, 200);
        });
        listAdapter.bindToRecyclerView(this.mListRecyclerView);
        // The first price and image setup is deferred by 200 ms, like the later refreshes.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);
    }

    /**
     * Recomputes both price labels and both counters from vMap over all variants. i counts the
     * variants with a positive quantity, count sums their quantities, and price sums each
     * variant's unit price times its quantity through MathUtils. For example, 2 at 1.50 and 3 at
     * 2.00 give 9.00 and "Selected: 2, Total: 5".
     */
    private void syncSelected() {
        int i = 0;
        double price = 0;
        int count = 0;
        // 同步数量
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            Integer num = vMap.get(bean.getSKU());
            bean.setMultiPreInput(num == null ? 0 : num);
            if (bean.getMultiInput() > 0) {
                i++;
                count += bean.getMultiInput();
                // Price
                price = MathUtils.add(price, MathUtils.multiply(bean.getWholePrePrice(), bean.getMultiInput()));
            }
        }
        priceView.setText(priceRecycler.getContext().getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(price)));
        priceView2.setText(priceRecycler.getContext().getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(price)));
        selectNumView.setText(String.format("Selected: %d, Total: %d", i, count));
        selectNumView2.setText(String.format("Selected: %d, Total: %d", i, count));
    }

    /**
     * Index into typeBeans and the type adapter of the category whose variants are listed. It is
     * kept in step with the bSelect flags by the click handler.
     */
    private int selectCategoryPosition = 0;

    /**
     * Fills the price-tier strip only while it is empty, then decides whether to show the product
     * image. More than two tiers hide the image. Otherwise the first listed variant's image is
     * shown, or the product's big image if that variant has none. With no listed variants, the
     * image's visibility is left as it is.
     */
    private void initPrice() {
        if (this.listAdapter == null || this.mListRecyclerView == null) {
            return;
        }
        List<ProductDetailBean.ResultBean.StanProductsBean> list = this.listAdapter.getData();
        // The tiers are computed once for the whole product. Later calls, for example after a
        // category switch, keep them and only redo the image.
        if (this.priceAdapter.getItemCount() == 0) {
            // 阶梯价格
            List<ProductMultiPriceBean> importantPrices =
                    ProductInfoManager.getMultiPrePriceList(productDetail.getStanProducts());
            // The hold display is turned on when at least one tier has a non-empty
            // getMultiPriceOri value.
            boolean showHold = false;
            for (ProductMultiPriceBean priceBean : importantPrices) {
                if (priceBean == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(priceBean.getMultiPriceOri())) {
                    showHold = true;
                    break;
                }
            }
            this.priceAdapter.setbShowHold(showHold);
            this.priceAdapter.setNewData(importantPrices);
            if (importantPrices.size() > 2) {
                this.productImageView.setVisibility(View.GONE);
            } else {
                if (!CommonUtils.listIsEmpty(list)) {
                    this.productImageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(0).getIMG())) {
                        ImageLoader.loadOssRoundImage(this.mListRecyclerView.getContext(),
                                list.get(0).getIMG(),
                                this.productImageView);
                    } else {
                        ImageLoader.loadOssRoundImage(this.mListRecyclerView.getContext(),
                                productDetail.getBIGIMG(),
                                this.productImageView);
                    }
                }
            }
        } else {
            // Same image rule as above, using the tier count already in the adapter.
            if (this.priceAdapter.getItemCount() > 2) {
                this.productImageView.setVisibility(View.GONE);
            } else {
                if (!CommonUtils.listIsEmpty(list)) {
                    this.productImageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(0).getIMG())) {
                        ImageLoader.loadOssRoundImage(this.mListRecyclerView.getContext(),
                                list.get(0).getIMG(),
                                this.productImageView);
                    } else {
                        ImageLoader.loadOssRoundImage(this.mListRecyclerView.getContext(),
                                productDetail.getBIGIMG(),
                                this.productImageView);
                    }
                }
            }
        }

    }

    /**
     * Returns the variants whose first key segment equals the selected category. An out-of-range
     * or empty category list gives an empty list. Each matched variant's input is loaded from vMap
     * before the trade-price check. Variants without trade prices are never listed, so no quantity
     * can be entered for them here.
     */
    private List<ProductDetailBean.ResultBean.StanProductsBean> getList() {
        List<ProductDetailBean.ResultBean.StanProductsBean> dataTemp = new ArrayList<>();
        if (CommonUtils.listIsEmpty(typeBeans) || this.selectCategoryPosition >= typeBeans.size()) {
            return dataTemp;
        }
        String category = typeBeans.get(this.selectCategoryPosition).getValue();
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsDTO : productDetail.getStanProducts()) {
            if (stanProductsDTO == null || TextUtils.isEmpty(stanProductsDTO.getVARIANTKEY())) {
                continue;
            }
            String[] sizeKeyArr = stanProductsDTO.getVARIANTKEY().split("-");
            if (sizeKeyArr.length > 0 && TextUtils.equals(sizeKeyArr[0], category)) {
                Integer num = vMap.get(stanProductsDTO.getSKU());
                stanProductsDTO.setMultiPreInput(num == null ? 0 : num);
                if (CommonUtils.listIsEmpty(stanProductsDTO.getTradePrice())) {
                    continue;
                }
                dataTemp.add(stanProductsDTO);
            }
        }
        return dataTemp;
    }

    /**
     * Shows the prepared sheet. The views and data were all built in the constructor, so this is
     * safe to call right after newInstance.
     */
    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the entries from onAdd. If no listener is set, the selection is still cleared and the
     * sheet closed.
     */
    private ItemClickListener listener;

    /**
     * isCart is true for the add button and for the confirm button in enter type 2, and false for
     * buy now. The list holds one entry per variant with a positive quantity.
     */
    public interface ItemClickListener {
        void onConfirmItemClick(boolean isCart, List<SaveShopCartRequest.BeanInfo> info);
    }
}
