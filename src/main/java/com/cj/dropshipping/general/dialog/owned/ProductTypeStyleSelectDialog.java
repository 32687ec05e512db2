/*
 * Shows a bottom-sheet picker where the user chooses one value per variant dimension and a
 * quantity, and shows the price, weight, inventory and shipping cost of the chosen variant. The
 * constructor builds the dialog, splits every variant key into allTypeSet and preselects the first
 * variant. The adapter draws one row of chips per dimension and greys out values that match no
 * variant. Each chip click or quantity change goes through updateSelectStatus. Once every
 * dimension is set, it finds the matching variant index and asks the hosting activity for freight.
 * updateWeightView takes a freight result, fills the shipping fields and passes the total to
 * PriceChangeListener.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.MultiLanguageHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;

/**
 * Every handler casts context to ProductDetailActivity, so the dialog must be created with that
 * activity as its context or those calls throw ClassCastException. State shared between the chip
 * rows, the quantity controls and the price code lives in selectStringArray, productAmount and
 * lastSelectPosition.
 */
public class ProductTypeStyleSelectDialog {

    private Context context;
    private Dialog bottomDialog;//底部弹出层
    private View contentView;
    /**
     * One map per variant dimension, in the same order as styles; the map values become the chip
     * labels of that dimension's row.
     */
    private List<LinkedHashMap<String, String>> styleTypeMapList;
    private RecyclerView mRecyclerView;
    /**
     * Index into getStanProducts of the last variant that fully matched the selection. It starts
     * at 0 and is not cleared when the selection becomes partial, so the weight, freight and total
     * code keep reading that variant.
     */
    private int lastSelectPosition;

    /**
     * Dimension names taken from VARIANTKEYEN split on "-"; the length sets the size of
     * selectStringArray, and each entry titles the adapter row at the same position.
     */
    private String[] styles;
    /**
     * One array per stanProduct, holding its VARIANTKEY split on "-", kept in list order so an
     * index here is also an index into getStanProducts.
     */
    private List<String[]> allTypeSet;
    /**
     * The chosen value per dimension, with "" meaning nothing is chosen. Preselection may replace
     * the whole array with a variant's key parts, which can outnumber styles.
     */
    private String[] selectStringArray;
    private TextView selectDescribeView;
    private TextView priceView;
    private ImageView productImageView;
    /**
     * Starts at 1; the plus and minus buttons keep it within 1..99999, and a typed 0 is turned
     * into 1 by the text watcher.
     */
    private int productAmount = 1;
    private EditText amountView;
    private TextView weightView;
    private TextView totalFreeView;
    private TextView outOfWeightView;
    private TextView translateFreeView;
    private TextView shippingCostServeLabelView;
    private TextView lastCostServeLabelView;
    private TextView priceMaybeChangeLabelView;
    private ProductDetailBean.ResultBean productDetail;
    private View cnPriceLayout;
    private View firstCostLayout;
    private View lastCostLayout;
    private TextView selectShopTypeNameView;
    private View reduceAmountView;
    private MultiLanguageHelper mMLHelper;
    private TextView nowPriceView;
    private TextView tv_shipping_method;
    private View ll_shippment;
    /**
     * Set on every show: true hides the shipping section, relabels the confirm button and lets
     * confirm call itemClickListener.
     */
    boolean forCart;
    private ItemClickListener itemClickListener;

    /**
     * Only forwards to the private constructor, which builds the whole dialog at once.
     */
    public static ProductTypeStyleSelectDialog newInstance(Context context,
                                                           List<LinkedHashMap<String, String>> styleTypeMapList,
                                                           ProductDetailBean.ResultBean productDetail,
                                                           PriceChangeListener listener) {
        return new ProductTypeStyleSelectDialog(context, styleTypeMapList, productDetail, listener);
    }

    /**
     * The listener is stored before initBottomDialog because setting the quantity text there runs
     * the text watcher. That refresh can reach resetTranslateFreeAndTotalFreeTextViewLabel, which
     * calls priceChangeListener.
     */
    private ProductTypeStyleSelectDialog(Context context,
                                         List<LinkedHashMap<String, String>> styleTypeMapList,
                                         ProductDetailBean.ResultBean productDetail,
                                         PriceChangeListener listener) {
        this.context = context;
        this.styleTypeMapList = styleTypeMapList;
        this.productDetail = productDetail;
        this.priceChangeListener = listener;
        initBottomDialog();
    }

    /**
     * Receives the trimmed text of totalFreeView each time a total is computed; that text can be
     * "-".
     */
    private PriceChangeListener priceChangeListener;

    /**
     * Called from the confirm button only while the dialog is in cart mode.
     */
    public interface ItemClickListener {
        void onConfirmItemClick();
    }

    public interface PriceChangeListener {
        void onShowTotalDropShippingPrice(String freeShipping);
    }

    /**
     * Rebuilds the picker for a new product: it re-parses the combinations, clears and
     * re-preselects the selection, installs a fresh adapter and refreshes with a logistics reset.
     * It relies on initBottomDialog having run already, so the views and mRecyclerView exist.
     */
    public void setDetailData(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
        //解析所有规格组合
        parseAllSet();

        // styles must be recomputed before selectStringArray is sized from it, because the new
        // product may have a different number of dimensions.
        styles = productDetail.getVARIANTKEYEN().split("-");
        //初始化选择的规格数组
        selectStringArray = new String[styles.length];
        for (int i = 0; i < styles.length; i++) {
            selectStringArray[i] = "";
        }

        // The first variant's key parts replace the selection only if they cover every dimension.
        // For example, with styles ["Color","Size"], key "Red-S" gives ["Red","S"], while key
        // "Red" leaves ["",""].
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > 0) {
            String variantKey = productDetail.getStanProducts().get(0).getVARIANTKEY();
            if (!TextUtils.isEmpty(variantKey)) {
                String[] keys = variantKey.split("-");
                if (keys.length >= selectStringArray.length) {
                    selectStringArray = keys;
                }
            }
            // This setText passes through the text watcher, which parses the amount again and runs
            // updateSelectStatus on its own.
            amountView.setText("" + productAmount);
        }

        //初始化规格样式
        mRecyclerView.setAdapter(new MineAdapt(styleTypeMapList));
        //更新已选择规格商品
        updateSelectStatus(true);
    }


    //解析所有的规格组合
    private void parseAllSet() {
        // getStanProducts and each VARIANTKEY are used without null checks, so both must be
        // present. The list order is kept so allTypeSet indices line up with stanProducts indices.
        allTypeSet = new ArrayList<>();
        for (ProductDetailBean.ResultBean.StanProductsBean stanProduct : productDetail.getStanProducts()) {
            String variant = stanProduct.getVARIANTKEY();
            String[] variantArray = variant.split("-");
            allTypeSet.add(variantArray);
        }
        MineLogUtils.e("xxxx", "共有：" + allTypeSet.size() + "种组合");
    }

    /**
     * Runs once per instance. It sizes and anchors the dialog, applies localized labels, binds
     * views and listeners, preselects the first variant and builds the recycler. The views and the
     * text watcher are bound before the quantity text is set, because that setText triggers
     * updateSelectStatus, which writes into those views.
     */
    private void initBottomDialog() {
        styles = productDetail.getVARIANTKEYEN().split("-");

        int styleCount = styles.length;//规格种类数量
        int styleTypeCount = styleTypeMapList.size();//规格数量
        //解析所有规格组合
        parseAllSet();

        //初始化选择的规格数组
        selectStringArray = new String[styles.length];
        for (int i = 0; i < styles.length; i++) {
            selectStringArray[i] = "";
        }

        // The dialog is created in code from the layout, so every view field below is only valid
        // after this method has run.
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_product_type_style, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Integer math gives four fifths of the screen height; for example, 2340 px becomes 4 *
        // 2340 / 5 = 1872 px, at full screen width.
        params.height = 4 * (context.getResources().getDisplayMetrics().heightPixels) / 5;
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        // Each getMLP pairs a view id with a string resource and a language key, so the static
        // labels are set in one call after inflation.
        mMLHelper = MultiLanguageHelper.getInstance(contentView);
        mMLHelper.setStaticMultiLanguageText(

                //数量(Quantity)
                mMLHelper.getMLP(R.id.quantityLabelView, R.string.label_quantity, LanguageCodeConstants.label_quantity),
                //所选店铺类型(store type)
                mMLHelper.getMLP(R.id.storeTypeLabelView, R.string.label_store_type, LanguageCodeConstants.label_store_type),
                //物流方式(Shipping Method)
                mMLHelper.getMLP(R.id.shippingMethodLabelView, R.string.label_shipping_method, LanguageCodeConstants.label_shipping_method),
                //运费(Shipping Cost)
                mMLHelper.getMLP(R.id.shippingCostLabelView, R.string.label_shipping_cost, LanguageCodeConstants.label_shipping_cost),
                //重量(weight)
                mMLHelper.getMLP(R.id.weightLabelView, R.string.label_weight, LanguageCodeConstants.label_weight),
                //预计订单一件代发共计(Total Dropshipping Price)
                mMLHelper.getMLP(R.id.totalDropshippingPriceLabelView, R.string.label_total_dropshipping_price, LanguageCodeConstants.label_total_dropshipping_price),
                //备注：偏远地区需要加收费用，发现后我们会第一时间联系您
                mMLHelper.getMLP(R.id.priceMaybeChangeLabelView, R.string.label_remark_remote_address_will_charge_additional_cost_we_will_contact_you_once_found_it, LanguageCodeConstants.label_remark_remote_address_will_charge_additional_cost_we_will_contact_you_once_found_it),
                //确定(confirm)
                mMLHelper.getMLP(R.id.confirmView, R.string.label_confirm, LanguageCodeConstants.label_confirm)
        );
        contentView.findViewById(R.id.closeView).setOnClickListener(dismissClickListener);
        // Confirm shares the close listener; that listener checks the view id, so only confirm can
        // reach itemClickListener.
        confirmView = contentView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(dismissClickListener);
        priceMaybeChangeLabelView = contentView.findViewById(R.id.priceMaybeChangeLabelView);//偏远地区需要加收费用，发现后我们会第一时间联系您
        ll_shippment = contentView.findViewById(R.id.ll_shippment);
        cnPriceLayout = contentView.findViewById(R.id.cnPriceLayout);
        firstCostLayout = contentView.findViewById(R.id.firstCostLayout);
        lastCostLayout = contentView.findViewById(R.id.lastCostLayout);
        selectDescribeView = contentView.findViewById(R.id.selectDescribeView);
        priceView = contentView.findViewById(R.id.priceView);
        nowPriceView = contentView.findViewById(R.id.nowPriceView);
        productImageView = contentView.findViewById(R.id.productImageView);
        amountView = contentView.findViewById(R.id.amountView);
        amountView.addTextChangedListener(textWatcher);
        translateFreeView = contentView.findViewById(R.id.translateFreeView);
        shippingCostServeLabelView = contentView.findViewById(R.id.shippingCostServeLabelView);
        lastCostServeLabelView = contentView.findViewById(R.id.lastCostServeLabelView);
        selectShopTypeNameView = contentView.findViewById(R.id.selectShopTypeNameView);
        weightView = contentView.findViewById(R.id.weightView);
        totalFreeView = contentView.findViewById(R.id.totalFreeView);
        outOfWeightView = contentView.findViewById(R.id.outOfWeightView);
        tv_shipping_method = contentView.findViewById(R.id.tv_shipping_method);
        //减数量
        reduceAmountView = contentView.findViewById(R.id.reduceAmountView);
        reduceAmountView.setOnClickListener(addOrReduceClickListener);
        //加数量
        contentView.findViewById(R.id.addAmountView).setOnClickListener(addOrReduceClickListener);
        // Tapping the shipping-method row hands control to the activity; the chosen method later
        // comes back through updateShippingMethod.
        contentView.findViewById(R.id.ll_shipping_method).setOnClickListener(v -> {
            //弹出物流方式弹窗
            ((ProductDetailActivity) context).onShippingMethod();
        });
        //服务费说明
        contentView.findViewById(R.id.icon_cost).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ((ProductDetailActivity) context).showCostDialog(1);
            }
        });
        // The cost icons open the same activity dialog: the cost icon passes 1 and the serve icon
        // passes 2.
        contentView.findViewById(R.id.icon_serve).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ((ProductDetailActivity) context).showCostDialog(2);
            }
        });
        //备注
        contentView.findViewById(R.id.icon_serve_last).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ((ProductDetailActivity) context).showLastHint();
            }
        });
        // Same preselection rule as in setDetailData: the first variant's key is used only if it
        // has at least as many parts as there are dimensions.
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > 0) {
            String variantKey = productDetail.getStanProducts().get(0).getVARIANTKEY();
            if (!TextUtils.isEmpty(variantKey)) {
                String[] keys = variantKey.split("-");
                if (keys.length >= selectStringArray.length) {
                    selectStringArray = keys;
                }
            }

            // The text watcher is already attached at this point, so this triggers the first
            // updateSelectStatus against views that are already bound.
            amountView.setText("" + productAmount);
        }

        // The recycler is built after preselection so its first bind already highlights the
        // preselected chips.
        initRecyclerView();
    }


    /**
     * Preselects the variant at position when it is in range and its key covers every dimension,
     * then rebuilds the chips and refreshes. An out-of-range position leaves the selection and
     * amount text unchanged, but the rebuild and refresh still run.
     */
    public void resetSelectPosition(int position) {
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > position) {
            String variantKey = productDetail.getStanProducts().get(position).getVARIANTKEY();
            if (!TextUtils.isEmpty(variantKey)) {
                String[] keys = variantKey.split("-");
                if (keys.length >= selectStringArray.length) {
                    selectStringArray = keys;
                }
            }

            // Goes through the text watcher as well, so a refresh can run here in addition to the
            // explicit one below.
            amountView.setText("" + productAmount);
        }
        // A new adapter forces every chip to re-evaluate its selected and clickable state against
        // the new selection.
        initRecyclerView();

        updateSelectStatus(true);
    }

    private void initRecyclerView() {
        // The view is looked up and given a vertical LinearLayoutManager on every call; each call
        // installs a fresh MineAdapt over the same map list.
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(new MineAdapt(styleTypeMapList));
    }

    //判断是否允许点击
    private boolean bCanClick(int typePosition, String typeValue) {
        // Decides whether choosing typeValue in row typePosition still reaches some variant. The
        // row's own current choice is blanked, and each other chosen dimension must appear
        // together with typeValue in at least one variant. For example, with variants Red-S and
        // Blue-M and selection ["Red",""], "S" in row 1 passes because Red-S exists, but "M" fails
        // because no Red-M exists.
        boolean bResult = false;
        // The clone keeps the real selection intact while the row's own entry is blanked.
        String[] selectTypeArray = selectStringArray.clone();
        // Blanking this row means a value is judged only against the other rows, so switching
        // within a row is not blocked by the row's current choice.
        selectTypeArray[typePosition] = "";
        int allTypeCount = selectTypeArray.length;
        boolean[] bAgreeArray = new boolean[allTypeCount];//是否满足条件
        for (int i = 0; i < bAgreeArray.length; i++) {
            bAgreeArray[i] = false;
        }

        for (int i = 0; i < selectTypeArray.length; i++) {

            if (selectTypeArray[i].equals("")) {
                bAgreeArray[i] = true;
                continue;
            }

            for (int j = 0; j < allTypeSet.size(); j++) {
                // The length checks skip variant arrays shorter than the indices, so a short key
                // simply fails to match instead of throwing.
                if (typePosition < allTypeSet.get(j).length &&
                        i < allTypeSet.get(j).length && typePosition < allTypeSet.get(j).length &&
                        allTypeSet.get(j)[i].equals(selectTypeArray[i]) &&
                        allTypeSet.get(j)[typePosition].equals(typeValue)) {
                    bAgreeArray[i] = true;
                }
            }
        }

        // The result is true only if every dimension passed; dimensions left unchosen pass
        // automatically.
        bResult = true;
        for (int i = 0; i < bAgreeArray.length; i++) {
            if (!bAgreeArray[i]) {
                bResult = false;
            }
        }

        return bResult;
    }


    //全部是否已经选择了
    private boolean bSelectAllTypeSet() {

        // True only when no entry is empty; with zero dimensions the loop never runs and the
        // result stays true.
        boolean bResult = true;
        for (String selectStrings : selectStringArray) {
            if (TextUtils.isEmpty(selectStrings)) {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * Central refresh. Without variants it shows product-level data and returns early. With a full
     * selection it finds the exact variant and shows its data. With a partial selection it falls
     * back to product-level price and clears shipping. The last two branches then report the
     * selection, lastSelectPosition, amount and price text to the activity. The flag only decides
     * whether a partial selection also resets the shipping method.
     */
    public void updateSelectStatus(boolean bNeedUpdateLogistics) {
        boolean allTypeSelect = bSelectAllTypeSet();

        // Joins the non-empty choices with ", "; for example, ["Red","","S"] becomes "Red, S".
        String describeStr = "";
        for (String selectStrings : selectStringArray) {
            if (!TextUtils.isEmpty(selectStrings)) {
                describeStr += TextUtils.isEmpty(describeStr) ? selectStrings : ", " + selectStrings;
            }
        }

        // With no variant combinations, product-level data is shown and the method returns before
        // the activity is notified of a selection.
        if (allTypeSet.size() == 0) {

            if (!TextUtils.isEmpty(productDetail.getOriginSellPrice())) {
                setPriceView(productDetail.getOriginSellPrice(), productDetail.getNowPrice(), productDetail.getSellDiscount());
            }

            try {
                // Weight is unit weight times amount, kept to two decimals; "12.5" g times 3 shows
                // "37.50g". A weight that cannot be parsed throws, is caught, and skips the
                // freight request.
                BigDecimal bigDecimal = new BigDecimal(productDetail.getPACKWEIGHT()).multiply(new BigDecimal(productAmount)).setScale(2, RoundingMode.HALF_UP);
                weightView.setText(bigDecimal.toString() + "g");

                resetTranslateFreeAndTotalFreeTextViewLabel();
                ((ProductDetailActivity) context).getProductTranslateFree(Double.parseDouble(productDetail.getPACKWEIGHT()), productAmount, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This branch loads the whole IMG string, while the partial-selection branch loads
            // only its first comma-separated part.
            ImageLoader.loadOssRoundImage(context, productDetail.getIMG(), productImageView);
            return;
        }

        // Shown as stock when no store entry matches the selected variant.
        String inventory = "0";
        if (allTypeSelect) {
            for (int i = 0; i < allTypeSet.size(); i++) {
                // Arrays.equals needs the same length and order, so only an exact key match
                // counts. The index i is also the stanProducts index because parseAllSet kept the
                // order.
                if (Arrays.equals(allTypeSet.get(i), selectStringArray)) {
                    if (i < productDetail.getStanProducts().size()) {
                        updateSelectStatusByPosition(i);
                        // If several store entries share the variant ID, the last one in the list
                        // sets the inventory.
                        List<ProductStoreInventoryPojo.DataBean> dataBeanList = ((ProductDetailActivity) context).getVariantStoreCountryList();
                        String showStoreVariantId = productDetail.getStanProducts().get(i).getID();
                        if (dataBeanList != null) {
                            for (ProductStoreInventoryPojo.DataBean dataBean : dataBeanList) {
                                if (TextUtils.equals(dataBean.getEntityId(), showStoreVariantId)) {
                                    inventory = dataBean.getNum() + "";
                                }
                            }
                        }
                        selectDescribeView.setText(String.format("%s %s\n%s %s",
                                //库存：
                                mMLHelper.getMultiStringLabelSafeLy(context.getString(R.string.label_inventory_colon), LanguageCodeConstants.label_inventory_colon),
                                inventory,
                                //已选：
                                mMLHelper.getMultiStringLabelSafeLy(context.getString(R.string.label_selected_colon), LanguageCodeConstants.label_selected_colon),
                                describeStr));
                    }
                    // Stops at the first match. If no variant matches, this branch updates no
                    // price, weight or inventory text.
                    break;
                }
            }
        } else {

            // With a partial selection, shipping is cleared and the product-level price is shown
            // until every dimension is chosen.
            resetTranslateFreeAndTotalFreeTextViewLabel();
            setPriceView(productDetail.getOriginSellPrice(), productDetail.getNowPrice(), productDetail.getSellDiscount());

            // Inventory here comes from the activity's selected store entry, not from a variant,
            // because no single variant is chosen yet.
            ProductStoreInventoryPojo.DataBean dataBean = ((ProductDetailActivity) context).getProductSelectStoreCountry();
            if (dataBean != null) {
                inventory = dataBean.getNum() + "";
            }

            selectDescribeView.setText(String.format("%s %s\n%s %s",
                    //库存：
                    mMLHelper.getMultiStringLabelSafeLy(context.getString(R.string.label_inventory_colon), LanguageCodeConstants.label_inventory_colon),
                    inventory,
                    //已选：
                    mMLHelper.getMultiStringLabelSafeLy(context.getString(R.string.label_selected_colon), LanguageCodeConstants.label_selected_colon),
                    ""));

            if (!TextUtils.isEmpty(productDetail.getIMG())) {
                // IMG can hold several comma-separated images, and the first one is shown.
                ImageLoader.loadOssRoundImage(context, productDetail.getIMG().split(",")[0], productImageView);
            } else {
                productImageView.setImageResource(R.mipmap.bg_image_loading);
            }

            // Resets the shipping method only when the caller asks for it; chip clicks and
            // quantity changes both pass true.
            if (bNeedUpdateLogistics) {
                ((ProductDetailActivity) context).resetShippingMethod();
            }
        }

        ((ProductDetailActivity) context).onShowTypeSelectResultView(selectStringArray, lastSelectPosition, productAmount, priceView.getText().toString().trim());
    }

    /**
     * Multiplies a single unit price, or both ends of a price range, by the amount and rounds each
     * to two decimals with double1Decimal. A part that cannot be parsed leaves the original string
     * unchanged. A non-positive amount is treated as 1.
     */
    private void setPriceView(String originSellPrice, String nowPrice, double sellDiscount) {
        int amount = productAmount > 0 ? productAmount : 1;
        String priceText = originSellPrice;
        String nowPriceText = nowPrice;

        //售价
        if (!TextUtils.isEmpty(originSellPrice)) {
            // The separator comes from ProductUtils and split treats it as a regular expression.
            // For a two-part range with amount 3, ends of 1.5 and 2.0 become "4.5-6.0", and the
            // output is always joined with "-".
            String linkTag = ProductUtils.getPrictLinkTag(originSellPrice);
            String[] prices = originSellPrice.split(linkTag);
            if (prices.length == 1) {
                if (CommonUtils.canParseDouble(prices[0])) {
                    priceText = double1Decimal(Double.parseDouble(prices[0]) * amount);
                }
            } else {
                if (CommonUtils.canParseDouble(prices[0]) && CommonUtils.canParseDouble(prices[1])) {
                    priceText = double1Decimal(Double.parseDouble(prices[0]) * amount) + "-" + double1Decimal(Double.parseDouble(prices[1]) * amount);
                }
            }
        }

        if (!TextUtils.isEmpty(nowPrice)) {
            // nowPrice is split with the separator derived from originSellPrice, not from nowPrice
            // itself.
            String[] nowPrices = nowPrice.split(ProductUtils.getPrictLinkTag(originSellPrice));
            if (nowPrices.length == 1) {
                if (CommonUtils.canParseDouble(nowPrices[0])) {
                    nowPriceText = double1Decimal(Double.parseDouble(nowPrices[0]) * amount);
                }
            } else {
                if (CommonUtils.canParseDouble(nowPrices[0]) && CommonUtils.canParseDouble(nowPrices[1])) {
                    nowPriceText = double1Decimal(Double.parseDouble(nowPrices[0]) * amount) + "-" + double1Decimal(Double.parseDouble(nowPrices[1]) * amount);
                }
            }
        }

        // Both the final and the retail price views, their texts and the discount go to
        // ProductUtils, which decides how the two prices are displayed.
        ProductUtils.setCheapPriceFunction(
                //商品最终售价
                priceView,
                //商品零售价
                nowPriceView,
                //商品最终售价
                priceText,
                //商品零售价
                nowPriceText,
                //折扣
                sellDiscount,
                true,
                true);
    }

    /**
     * True only for the exact string "5"; in that case the out-of-weight notice stays hidden.
     */
    public boolean bSupplierSelfPost(String PRODUCTTYPE) {
        return TextUtils.equals(PRODUCTTYPE, "5");
    }

    /**
     * Shows a freight result only if a method is chosen and the result's weight equals the current
     * unit weight; otherwise it clears the shipping fields. With a null result it shows the
     * out-of-weight notice (unless bSupplierSelfPost) and returns before the final listener call,
     * though the reset may already have called the listener.
     */
    public void updateWeightView(TranslateFreeBean freeShipping, String shippingMethodSelect) {
        if (freeShipping == null) {
            if (!bSupplierSelfPost(productDetail.getPRODUCTTYPE()))
                outOfWeightView.setVisibility(View.VISIBLE);
            resetTranslateFreeAndTotalFreeTextViewLabel();
            return;
        } else {
            // Reading the variant by lastSelectPosition and parsing prices can throw; the catch
            // below turns any failure into a reset.
            try {
                double productWeight;
                String productPrice;

                //有规格
                if (allTypeSet.size() > 0) {
                    // Unit weight and price come from the last fully matched variant, and nowPrice
                    // is used over originSellPrice when present.
                    ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = productDetail.getStanProducts().get(lastSelectPosition);
                    productWeight = stanProductsBean.getPACKWEIGHT();
                    productPrice = stanProductsBean.getOriginSellPrice();
                    //有现售价
                    if (!TextUtils.isEmpty(stanProductsBean.getNowPrice())) {
                        productPrice = stanProductsBean.getNowPrice();
                    }
                } else {
                    // Without variants the product-level PACKWEIGHT is used for the comparison below.
                    productWeight = Double.parseDouble(productDetail.getPACKWEIGHT());
                    // Product-level price, again replaced by nowPrice when that is set.
                    productPrice = productDetail.getOriginSellPrice();
                    //有现售价
                    if (!TextUtils.isEmpty(productDetail.getNowPrice())) {
                        productPrice = productDetail.getNowPrice();
                    }
                }

                // An exact double comparison; a freight result computed for another variant's unit
                // weight does not match, so it only clears the fields.
                if (TextUtils.isEmpty(shippingMethodSelect) || productWeight != freeShipping.getmWeight()) {
                    //运费结果不属于当前重量
                    outOfWeightView.setVisibility(View.GONE);
                    resetTranslateFreeAndTotalFreeTextViewLabel();
                } else {
                    if (CommonUtils.canParseDouble(freeShipping.getPrice())) {
                        outOfWeightView.setVisibility(View.GONE);
                        translateFreeView.setText(context.getString(R.string.label_dollar) + freeShipping.getPrice());
                        shippingCostServeLabelView.setText(context.getString(R.string.label_dollar) + freeShipping.getFirstFreight());
                        lastCostServeLabelView.setText(context.getString(R.string.label_dollar) + freeShipping.getTailFreight());
                        double freeShippingTotal = 0;
                        // Products with the free-shipping logo show a total without freight. For
                        // example, with price "5.00", amount 2 and freight "3.20", the total is
                        // 10.0 with the logo and 13.2 without it, before two-decimal formatting.
                        if (productDetail.isbShowFreeShippingLogo()) {
                            freeShippingTotal = productAmount * Double.parseDouble(productPrice);
                        } else {
                            freeShippingTotal = Double.parseDouble(freeShipping.getPrice()) + productAmount * Double.parseDouble(productPrice);
                        }
                        totalFreeView.setText(context.getString(R.string.money_how, ProductUtils.getProductPriceWith2Decimal(String.valueOf(freeShippingTotal))));
                    } else {
                        //当前商品的重量没有查到运费
                        if (!bSupplierSelfPost(productDetail.getPRODUCTTYPE())) {
                            // No usable freight price exists for this weight, so the notice is
                            // shown unless bSupplierSelfPost.
                            outOfWeightView.setVisibility(View.VISIBLE);
                        }
                        resetTranslateFreeAndTotalFreeTextViewLabel();
                    }
                }
            } catch (Exception e) {
                // Logs, then falls back to dashes or the free-shipping product total.
                MineLogUtils.e("PTSSDialog","运费计算出错");
                resetTranslateFreeAndTotalFreeTextViewLabel();
            }
        }

        // The listener gets whatever totalFreeView now shows, a formatted total or "-".
        priceChangeListener.onShowTotalDropShippingPrice(totalFreeView.getText().toString().trim());
    }

    /**
     * lastSelectPosition is set first because the reset below reads it for the free-shipping
     * total. The freight request is then sent with the variant index and the variant image is
     * loaded.
     */
    private void updateSelectStatusByPosition(int i) {
        lastSelectPosition = i;
        ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = productDetail.getStanProducts().get(i);
        setPriceView(stanProductsBean.getOriginSellPrice(), stanProductsBean.getNowPrice(), stanProductsBean.getSellDiscount());
        // PACKWEIGHT is a double here; new BigDecimal(double) keeps its exact binary value, and
        // setScale rounds it HALF_UP. For example, 0.1 times 3 shows "0.30g".
        BigDecimal bigDecimal = new BigDecimal(stanProductsBean.getPACKWEIGHT()).multiply(new BigDecimal(productAmount)).setScale(2, RoundingMode.HALF_UP);
        weightView.setText(bigDecimal.toString() + "g");

        resetTranslateFreeAndTotalFreeTextViewLabel();
        ((ProductDetailActivity) context).getProductTranslateFree(stanProductsBean.getPACKWEIGHT(), productAmount, i);

        ImageLoader.loadOssRoundImage(context, stanProductsBean.getIMG(), productImageView);
    }

    /**
     * Sets every shipping field to "-". Only for products with the free-shipping logo does it fill
     * the total with amount times unit price and notify the listener; for example, amount 3 at
     * "4.00" gives 12.0 before floor-mode formatting.
     */
    public void resetTranslateFreeAndTotalFreeTextViewLabel() {
        translateFreeView.setText("-");
        shippingCostServeLabelView.setText("-");
        lastCostServeLabelView.setText("-");
        totalFreeView.setText("-");

        if (productDetail.isbShowFreeShippingLogo()) {
            String productPrice = productDetail.getOriginSellPrice();
            //有现售价
            if (!TextUtils.isEmpty(productDetail.getNowPrice())) {
                productPrice = productDetail.getNowPrice();
            }

            // The bounds check keeps a stale or out-of-range lastSelectPosition from throwing; in
            // that case the product-level price is used.
            if (allTypeSet.size() > 0 && lastSelectPosition >= 0 && lastSelectPosition < productDetail.getStanProducts().size()) {
                ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = productDetail.getStanProducts().get(lastSelectPosition);

                productPrice = stanProductsBean.getOriginSellPrice();
                //有现售价
                if (!TextUtils.isEmpty(stanProductsBean.getNowPrice())) {
                    productPrice = stanProductsBean.getNowPrice();
                }
            }

            // A price that cannot be parsed leaves the total at "-", and the listener is not
            // called.
            if (CommonUtils.canParseDouble(productPrice)) {
                totalFreeView.setText(context.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productAmount * Double.parseDouble(productPrice))));
                priceChangeListener.onShowTotalDropShippingPrice(totalFreeView.getText().toString().trim());
            }
        }
    }

    /**
     * One item per variant dimension. The adapter position indexes both styles and
     * selectStringArray, so styleTypeMapList must follow the same order as VARIANTKEYEN.
     */
    class MineAdapt extends BaseQuickAdapter<LinkedHashMap<String, String>, BaseViewHolder> {

        public MineAdapt(List<LinkedHashMap<String, String>> data) {
            super(R.layout.recycler_product_type_style_select_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LinkedHashMap<String, String> item) {
            // The row title is the dimension name at this position, passed through
            // CommonUtils.captureName.
            helper.setText(R.id.typeStyleNameView, CommonUtils.captureName(styles[helper.getAdapterPosition()]));
            LinearLayout linearLayout = helper.getView(R.id.itemLayout);
            // Chip rows are rebuilt on every bind, so recycled views must be emptied first.
            linearLayout.removeAllViews();

            // Values are read in the map's insertion order, which sets the chip order.
            List<String> allNameTypes = new ArrayList<>(item.size());
            for (Map.Entry<String, String> entry : item.entrySet()) {
                allNameTypes.add(entry.getValue());
            }

            // The usable width is the screen width minus 20dp on each side; itemMargin is added
            // after each chip as its spacing allowance.
            int screenWidth = DpPxUtils.getWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dimen20dp) * 2;
            int itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen35dp);

            Paint pFont = new Paint();
            pFont.setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size_x14sp));

            //整理规格排版
            List<List<String>> lists = new ArrayList<>();
            // Greedy wrapping, where x is the width used in the current row. With width 1000,
            // margin 100 and chips 300, 400 and 250, the first two fit (x reaches 900), and 900 +
            // 100 + 250 >= 1000 moves the third to a new row.
            int x = 0;
            lists.add(new ArrayList<>());
            // A chip wider than the screen gets its own row, and x grows past the screen width so
            // the next chip also starts a new row.
            for (int i = 0; i < allNameTypes.size(); i++) {

                //当前的规格长度超过了屏幕宽度，将当前规格单独显示
                if (ViewUtils.getTextWidth(pFont, allNameTypes.get(i)) > screenWidth) {
                    //超过规格单独显示下一行
                    lists.add(new ArrayList<>());
                    //本行占用的宽度
                    x += ViewUtils.getTextWidth(pFont, allNameTypes.get(i)) + itemMargin;
                    lists.get(lists.size() - 1).add(allNameTypes.get(i));
                    continue;
                } else if (x + itemMargin + ViewUtils.getTextWidth(pFont, allNameTypes.get(i)) >= screenWidth &&
                        ViewUtils.getTextWidth(pFont, allNameTypes.get(i)) <= screenWidth) {//当前的规格长度没有超过屏幕宽度，如果当前宽度大于屏幕宽度，另起一行
                    //超过规格单独显示下一行
                    lists.add(new ArrayList<>());
                    //单独显示下一行的宽度
                    x = 0;
                }
                // Adds the chip to the current row, either the row it already had or the new row
                // just opened.
                lists.get(lists.size() - 1).add(allNameTypes.get(i));
                //本行占用的宽度
                x = x + ViewUtils.getTextWidth(pFont, allNameTypes.get(i)) + itemMargin;
            }

            for (int i = 0; i < lists.size(); i++) {
                View itemRecyclerView = View.inflate(context, R.layout.recycler_product_type_style_select_layout_layout, null);
                linearLayout.addView(itemRecyclerView);

                LinearLayout itemLayout = (LinearLayout) itemRecyclerView;
                for (int j = 0; j < lists.get(i).size(); j++) {
                    View itemRecyclerViewItemLayout = View.inflate(context, R.layout.recycler_product_type_style_select_layout_layout_item, null);
                    TextView labelView = itemRecyclerViewItemLayout.findViewById(R.id.labelView);
                    labelView.setText(lists.get(i).get(j));

                    itemLayout.addView(itemRecyclerViewItemLayout);

                    //如果是已经选择的
                    if (selectStringArray[helper.getAdapterPosition()].equals(lists.get(i).get(j))) {
                        // Three states: the current choice (orange, tag true), values that
                        // bCanClick allows (grey, tag true), and values matching no variant
                        // (white, tag false).
                        itemRecyclerViewItemLayout.setTag(true);
                        labelView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        labelView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x4);
                    } else if (bCanClick(helper.getAdapterPosition(), lists.get(i).get(j))) {//如果是可以点击的
                        itemRecyclerViewItemLayout.setTag(true);
                        labelView.setTextColor(ContextCompat.getColor(context, R.color.text_label_gray2));
                        labelView.setBackgroundResource(R.drawable.bg_rectangle_solid_gray_corner_x4);
                    } else {
                        itemRecyclerViewItemLayout.setTag(false);
                        labelView.setTextColor(ContextCompat.getColor(context, R.color.text_label_gray));
                        labelView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
                    }

                    final int finalI = i;
                    final int finalJ = j;
                    itemRecyclerViewItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A false tag marks the value unavailable and ignores the tap; a
                            // negative adapter position means the row is no longer bound.
                            if ((boolean) v.getTag() && helper.getAdapterPosition() >= 0) {
                                //如果当前选择的已经选择了，取消选择
                                if (selectStringArray[helper.getAdapterPosition()].equals(lists.get(finalI).get(finalJ))) {
                                    selectStringArray[helper.getAdapterPosition()] = "";
                                } else {//否则选择这个
                                    selectStringArray[helper.getAdapterPosition()] = lists.get(finalI).get(finalJ);
                                }
                                // A full redraw is needed because one choice changes which values
                                // bCanClick allows in every other row.
                                notifyDataSetChanged();
                                //刷新选择状态
                                updateSelectStatus(true);
                            }
                        }
                    });
                }
            }
        }
    }

    private TextView confirmView;

    /**
     * Opens in the regular mode, with the shipping section visible and no confirm callback.
     */
    public void showLabelsBottomDialog() {
        showLabelsBottomDialog(false, null);
    }

    /**
     * The mode and listener are stored before showing, and the visibility and label are applied
     * after show; the views exist from construction.
     */
    public void showLabelsBottomDialog(boolean b, ItemClickListener itemClickListener) {
        forCart = b;
        this.itemClickListener = itemClickListener;
        if (bottomDialog != null) {
            bottomDialog.show();
        }
        ll_shippment.setVisibility(forCart ? View.GONE : View.VISIBLE);
        confirmView.setText(context.getString(forCart ?
                R.string.forum_label_topic_add : R.string.label_confirm));
    }

    /**
     * Keeps the amount within 1..99999. setText sends the new value through the text watcher,
     * which assigns productAmount again and refreshes. The minus button turns lighter once the
     * amount reaches 1.
     */
    View.OnClickListener addOrReduceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.reduceAmountView) {
                if (productAmount > 1) {
                    productAmount -= 1;

                    amountView.setText("" + productAmount);

                    if (reduceAmountView != null) {
                        reduceAmountView.setBackgroundResource(productAmount > 1 ?
                                R.drawable.button_count_reduce_gray :
                                R.drawable.button_count_reduce_light_gray);
                    }
                }
            } else {

                if (productAmount < 99999) {
                    productAmount += 1;

                    amountView.setText("" + productAmount);
                    if (reduceAmountView != null) {
                        reduceAmountView.setBackgroundResource(productAmount > 1 ?
                                R.drawable.button_count_reduce_gray :
                                R.drawable.button_count_reduce_light_gray);
                    }
                }
            }
        }
    };

    /**
     * Every quantity edit, whether typed, from the buttons or from preselection, lands in
     * afterTextChanged and triggers a full refresh.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // An empty or non-numeric text throws, and the empty catch swallows it, so
                // productAmount keeps its previous value.
                int amount = Integer.parseInt(amountView.getText().toString().trim());
                if (amount == 0) {
                    // Setting "1" inside afterTextChanged re-enters the watcher, which then parses
                    // 1 normally.
                    amountView.setText("1");
                    amount = 1;
                }

                productAmount = amount;
                //更新信息
                updateSelectStatus(true);

                // Moves the cursor back to the end after a refresh or a replacement text.
                amountView.setSelection(amountView.getText().length());
            } catch (Exception e) {

            }
        }
    };
    //    关闭
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        // Close and confirm both dismiss; only confirm in cart mode, with a listener set, notifies
        // itemClickListener.
        @Override
        public void onClick(View v) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
                if (v.getId() == R.id.confirmView) {
                    if (itemClickListener != null && forCart)
                        itemClickListener.onConfirmItemClick();
                }
            }
        }
    };

    private String double1Decimal(double priceValue) {
        // Rounds to two decimals and drops trailing zeros; for example, 6.912 becomes 691.2,
        // rounds to 691 and returns "6.91", while 4.5 stays "4.5".
        return String.valueOf(Math.round(priceValue * 100) / 100.0);
    }

    /**
     * Shows the chosen method's name, then clears shipping and asks again for freight using the
     * last matched variant's weight, passing -1 as the position. An empty remark falls back to the
     * default remote-area note.
     */
    public void updateShippingMethod(String shippingMethodSelect, String remark) {
        if (tv_shipping_method != null) {
            tv_shipping_method.setText(SPHelper.getSpHelper().getShowMethodName(shippingMethodSelect));
        } else {
            tv_shipping_method.setText("");
        }

        if (productDetail.getStanProducts() != null && lastSelectPosition < productDetail.getStanProducts().size()) {
            // Skipped when there are no stanProducts, since a size of 0 fails the bounds check.
            resetTranslateFreeAndTotalFreeTextViewLabel();
            ((ProductDetailActivity) context).getProductTranslateFree(productDetail.getStanProducts().get(lastSelectPosition)
                    .getPACKWEIGHT(), productAmount, -1);
        }

        priceMaybeChangeLabelView.setText(TextUtils.isEmpty(remark) ?
                context.getString(R.string.label_remark_remote_address_will_charge_additional_cost_we_will_contact_you_once_found_it) :
                remark);
    }

    public void updateShopTypeView(String shopName) {
        // An empty name falls back to the fixed default label.
        if (selectShopTypeNameView != null) {
            if (TextUtils.isEmpty(shopName)) {
                selectShopTypeNameView.setText("shopify");
            } else {
                selectShopTypeNameView.setText(shopName);
            }
        }
    }

    public void setShowCNWarehouse(boolean bShow) {
        // cnPriceLayout and the first and last cost layouts are always shown opposite to each
        // other.
        if (cnPriceLayout != null) {
            if (bShow) {
                cnPriceLayout.setVisibility(View.VISIBLE);
            } else {
                cnPriceLayout.setVisibility(View.GONE);
            }
        }

        if (firstCostLayout != null && lastCostLayout != null) {
            if (bShow) {
                firstCostLayout.setVisibility(View.GONE);
                lastCostLayout.setVisibility(View.GONE);
            } else {
                firstCostLayout.setVisibility(View.VISIBLE);
                lastCostLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
