/*
 * Renders one row per product variant, showing image, name, CJ price, shipping cost, drop-ship
 * price and stock, plus editable inputs whose content depends on the selected store type: Lazada
 * weight, dimensions and attribute options, or eBay listing quantity. In each row, one shared
 * TextWatcher copies edits back into the row's bean. Callers supply inventory, a shipping map
 * keyed by SKU, the store type and a base view; setSelectStoreType builds the Lazada option picker
 * from baseView, so setBaseView must come first. String payloads let callers redraw only the
 * inputs, the shipping figures or the currency sign. Lazada attribute rows use a nested adapter
 * whose clicks record positions in outer fields, which the picker callback reads to refuse a
 * combination already used by another product.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.dialog.TextInputDialog;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Rows are bound in full by convert or partly by payload in onBindViewHolder; both read the same
 * outer fields, so changing a field needs a notify call before visible rows show it.
 */
public class ProductListAdapt extends BaseCenterAdapter<ProductDetailBean.ResultBean.StanProductsBean, BaseViewHolder> {

    /**
     * Stock per variant, looked up by item.getID(); when a row has no entry, the inventory text
     * keeps its placeholder and the eBay quantity cap is 0.
     */
    private HashMap<String, ProductStoreInventoryPojo.DataBean> variantStoreInventory;
    /**
     * Shipping cost per product, looked up by SKU; when null or missing a key, the row keeps the
     * shipping and drop-price text set earlier in convert.
     */
    private Map<String, TranslateFreeBean> weightFreeMap;
    /**
     * Store type chosen for listing, lower-cased and then compared with "lazada" and "ebay"; an
     * empty value hides the price input.
     */
    private String selectStoreType = "";

    /**
     * Payloads passed to notifyItem calls; onBindViewHolder matches the first payload against
     * these to redraw part of a row instead of running convert.
     */
    public static final String PAYLOAD_TOTAL_PRICE_CHANGE = "PAYLOAD_TOTAL_PRICE_CHANGE";
    public static final String PAYLOAD_TOTAL_MONEY_SIGN_CHANGE = "PAYLOAD_TOTAL_MONEY_SIGN_CHANGE";
    public static final String PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE = "PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE";
    /**
     * Currency sign shown beside the price input; replaced through setMoneySign.
     */
    private String lazadaMoneySign = "$";

    public ProductListAdapt(List<ProductDetailBean.ResultBean.StanProductsBean> data) {
        super(R.layout.recycler_item_product_list_item, data);
    }


    /**
     * Replaces the map and rebinds every row, because stock feeds both the inventory text and the
     * eBay quantity cap captured in each row's watcher.
     */
    public void setInventory(HashMap<String, ProductStoreInventoryPojo.DataBean> variantStoreInventory) {
        this.variantStoreInventory = variantStoreInventory;
        notifyDataSetChanged();
    }

    /**
     * Passes the bundled string and the language code to mMLHelper and uses its result as the CJ
     * price label, with a trailing space before the price.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {
        String cj_price_multi = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_cj_price_), LanguageCodeConstants.label_cj_price_);
        helper.setText(R.id.cjPriceLabelView, cj_price_multi + " ");
    }

    /**
     * When true, convert shows shipping as 0 and the drop-ship price as the origin price; the
     * setter does not notify, so set it before rows are bound.
     */
    private boolean isSupportSelf = false;
    public void setSupportSelf(boolean supportSelf) {
        isSupportSelf = supportSelf;
    }

    /**
     * Builds the row in layers: placeholders first, then values from isSupportSelf, inventory and
     * the shipping map, each overwriting the last; then the input fields with one shared
     * TextWatcher, and finally which inputs are visible for the store type.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {
        super.convert(helper, item);

        // Localized labels are fetched once per bind and reused below.
        String shippingCostLabelStr = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_shipping_cost_),LanguageCodeConstants.label_shipping_cost_);
        String dropShippingPriceLabelStr = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_drapshipping_price_),LanguageCodeConstants.label_drapshipping_price_);
        String inventoryLabelStr = mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_inventory_),LanguageCodeConstants.label_inventory_);

        ImageLoader.loadOssImage(mContext, item.getIMG(), helper.getView(R.id.productImageView));

        //基础数据信息
        helper.setText(R.id.productNameView, item.getNAMEEN())
                .setText(R.id.moneySign, lazadaMoneySign)
                .setText(R.id.cjPriceView, mContext.getString(R.string.label_dollar_sign) + item.getOriginSellPrice())
                .setText(R.id.shippingCostView, shippingCostLabelStr)
                .setText(R.id.dropPriceView, dropShippingPriceLabelStr);


        // These calls replace the label text set just above with placeholder dashes, so a row
        // without inventory or shipping data shows "-" rather than values left by a recycled view.
        helper.setText(R.id.inventoryView, inventoryLabelStr)
                .setText(R.id.cjPriceView, " " + mContext.getString(R.string.label_dollar_sign) + item.getOriginSellPrice())
                .setText(R.id.shippingCostView, mContext.getString(R.string.label_shipping_cost_) + " -")
                .setText(R.id.dropPriceView, mContext.getString(R.string.label_drapshipping_price_) + " -");
        helper.setText(R.id.inventoryView, mContext.getString(R.string.label_inventory_) + " -");
        // The origin price is passed through formatString2DotMoneyByFloorMode when it parses as a
        // double; otherwise the raw string is shown.
        if (isSupportSelf) {
            helper.setText(R.id.shippingCostView, mContext.getString(R.string.label_shipping_cost_) + " " + mContext.getString(R.string.label_dollar) + 0);
            if (CommonUtils.canParseDouble(item.getOriginSellPrice())) {
                helper.setText(R.id.dropPriceView, mContext.getString(R.string.label_drapshipping_price_) + " " + mContext.getString(R.string.label_dollar_sign) + MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getOriginSellPrice())));
            }else{
                helper.setText(R.id.dropPriceView, mContext.getString(R.string.label_drapshipping_price_) + " " + mContext.getString(R.string.label_dollar_sign) + item.getOriginSellPrice());
            }
        }
        // Stays 0 when no inventory entry exists, and that 0 also becomes the eBay quantity cap
        // below.
        long inventoryNumber = 0;
        if (variantStoreInventory != null && variantStoreInventory.get(item.getID()) != null) {
            inventoryNumber = variantStoreInventory.get(item.getID()).getNum();
            helper.setText(R.id.inventoryView, inventoryLabelStr + " " + inventoryNumber);
        }
        //处理特殊
        if (TextUtils.isEmpty(item.getNAMEEN()) && !TextUtils.isEmpty(item.getSKU())) {
            helper.setText(R.id.productNameView, item.getSKU());
        }
        ProductUtils.setCheapPriceFunction(((TextView) helper.getView(R.id.cjPriceView)), (TextView) helper.getView(R.id.cheapPriceView), item, true, true);

        // The price used for totals is nowPrice when non-empty, otherwise originSellPrice;
        // setWeightFree makes the same choice.
        String targetPriceStr = item.getOriginSellPrice();
        if (!TextUtils.isEmpty(item.getNowPrice())) {
            targetPriceStr = item.getNowPrice();
        }
        // Example: nowPrice "12.5" and a shipping price of 3.45 sum to 15.95 before formatting. A
        // parse failure is logged and leaves the drop-price text from the earlier steps.
        if (weightFreeMap != null) {
            TranslateFreeBean translateFreeBean = weightFreeMap.get(item.getSKU());
            if (translateFreeBean != null) {
                String freeShipCostStr = translateFreeBean.getPrice() + "";
                helper.setText(R.id.shippingCostView, shippingCostLabelStr + " " + mContext.getString(R.string.label_dollar) + freeShipCostStr);
                try {
                    double targetPriceDouble = Double.parseDouble(targetPriceStr);
                    double freeShipCostDouble = Double.parseDouble(freeShipCostStr);
                    double totalDropShipPriceDouble = targetPriceDouble + freeShipCostDouble;
                    helper.setText(R.id.dropPriceView, dropShippingPriceLabelStr + " " + MathUtils.formatString2DotMoneyByFloorMode(totalDropShipPriceDouble));
                } catch (Exception e) {
                    Log.e(ProductListAdapt.class.getSimpleName(), "价格转化存在异常");
                }
            }
        }

        //还是需要重新绘制一下
        setWeightFree(helper, item);

        //==========================我的输入框===================================
        EditText inputTargetPriceView = helper.getView(R.id.inputTargetPriceView);
        // Applies the shared money-input setup to the price field on each bind.
        moudle.cj.common.utils.CommonUtils.setNormalMoneyEditTextInput(inputTargetPriceView);
        EditText lazadaWeightView = helper.getView(R.id.lazadaWeightInputView);//重量
        EditText lazadaLengthView = helper.getView(R.id.lazadaLengthInputView);//长
        EditText lazadaWidthView = helper.getView(R.id.lazadaWidthInputView);//宽
        EditText lazadaHeightView = helper.getView(R.id.lazadaHeightInputView);//高
        EditText inputInvenView = helper.getView(R.id.inputInvenView);

        //这里为了防止多次绑定TextWatcher，每次都要讲上一次的监听删除掉
        if (inputTargetPriceView.getTag() instanceof TextWatcher) {
            inputTargetPriceView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
            lazadaWeightView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
            lazadaLengthView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
            lazadaWidthView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
            lazadaHeightView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
            inputInvenView.removeTextChangedListener((TextWatcher) inputTargetPriceView.getTag());
        }

        // Captures this row's stock for the watcher's eBay quantity cap; the long is cast to int.
        final int finalInvenNumber = (int) inventoryNumber;
        // Only a field that holds focus is copied into the bean, so setText calls on other fields,
        // which also fire this watcher, do not overwrite bean values.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputTargetPriceView.hasFocus()) {
                    item.setMineInputTargetPrice(inputTargetPriceView.getText().toString());
                }
                if (lazadaWeightView.hasFocus()) {
                    item.setLazadaWeight(CommonUtils.getSimpleNumberStr(lazadaWeightView.getText().toString()));
                }
                if (lazadaLengthView.hasFocus()) {
                    item.setLazadaLength(CommonUtils.getSimpleNumberStr(lazadaLengthView.getText().toString()));
                }
                if (lazadaWidthView.hasFocus()) {
                    item.setLazadaWigth(CommonUtils.getSimpleNumberStr(lazadaWidthView.getText().toString()));
                }
                if (lazadaHeightView.hasFocus()) {
                    item.setLazadaHeight(CommonUtils.getSimpleNumberStr(lazadaHeightView.getText().toString()));
                }
                // Example: with stock 50, typing 75 shows a toast, stores 50 and rewrites the
                // field to "50"; that rewrite fires this watcher again and now passes the check.
                // Text that does not parse as an int is ignored, and the bean keeps its previous
                // value.
                if (inputInvenView.hasFocus()) {
                    String invenStr = inputInvenView.getText().toString().trim();
                    if (CommonUtils.canParseInt(invenStr)) {
                        int invenNumber = Integer.parseInt(invenStr);
                        if (invenNumber <= finalInvenNumber) {
                            item.setMineInputInven(invenNumber);
                        } else {
                            //超出库存，重置为库存数量
                            ToastHelper.warningWithicon(mContext.getString(R.string.toast_listing_quantity_exceeded_inventory));
                            item.setMineInputInven(finalInvenNumber);
                            inputInvenView.setText(finalInvenNumber + "");
                            // Moves the cursor to the end after the rewrite.
                            inputInvenView.setSelection(inputInvenView.getText().length());
                        }
                    }
                }
            }
        };

        // Every store-specific part is hidden first so a recycled row does not keep another
        // store's layout; the switch below shows what applies.
        helper.setGone(R.id.lazadaItemInputLayout, false);
        helper.setGone(R.id.yourInvenInputView, false);
        helper.setGone(R.id.inventoryView, false);
        // The text is set before the watcher is attached, so this fill does not reach the watcher.
        helper.setText(R.id.inputTargetPriceView, item.getMineInputTargetPrice());
        inputTargetPriceView.setTag(textWatcher);
        inputTargetPriceView.addTextChangedListener(textWatcher);

        //如果店铺类型为空，则也应该不显示
        if (TextUtils.isEmpty(selectStoreType)) {
            // An empty store type hides the price input and keeps all store-specific parts hidden;
            // an unrecognized type shows only the price input.
            helper.setGone(R.id.yourPriceInputView, false);
        } else {
            helper.setGone(R.id.yourPriceInputView, true);

            String selectVal = selectStoreType.toLowerCase(Locale.ROOT);
            switch (selectVal) {
                case "lazada":
                    helper.setGone(R.id.lazadaItemInputLayout, true);
                    // Each Lazada field is filled from the bean before its watcher is added.
                    helper.setText(R.id.lazadaWeightInputView, item.getLazadaWeight());
                    lazadaWeightView.addTextChangedListener(textWatcher);
                    helper.setText(R.id.lazadaLengthInputView, item.getLazadaLength());
                    lazadaLengthView.addTextChangedListener(textWatcher);
                    helper.setText(R.id.lazadaWidthInputView, item.getLazadaWigth());
                    lazadaWidthView.addTextChangedListener(textWatcher);
                    helper.setText(R.id.lazadaHeightInputView, item.getLazadaHeight());
                    lazadaHeightView.addTextChangedListener(textWatcher);
                    //所有组合可能性
                    LazadaSpecialOptionAdapt lazadaOptionAdapt = new LazadaSpecialOptionAdapt(item.getLazadaVariantOptionLst());
                    // A new nested adapter is made on each bind; parentPosition tells the picker
                    // callback which product row a chosen option belongs to.
                    lazadaOptionAdapt.setParentPosition(helper.getAdapterPosition());
                    RecyclerView specialRecyclerView = helper.getView(R.id.lazadaVariantSpecialRecyclerView);
                    specialRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    lazadaOptionAdapt.bindToRecyclerView(specialRecyclerView);
                    break;
                case "ebay":
                    // eBay rows show stock and a quantity input; the item specifics entry shows
                    // only when its list is non-empty, and its clicks go to the adapter's child
                    // click listener.
                    helper.setText(R.id.inputInvenView, item.getMineInputInven() + "");
                    inputInvenView.addTextChangedListener(textWatcher);
                    helper.setGone(R.id.inventoryView, true);
                    helper.setGone(R.id.yourInvenInputView, true);
                    helper.setGone(R.id.itemSpecificsLayout, !CommonUtils.listIsEmpty(item.getEbayItemSpecificsBeanList()));
                    helper.addOnClickListener(R.id.itemSpecificsLayout);
                    break;
            }
        }

    }

    /**
     * Recomputes shipping and drop-ship price from weightFreeMap using the same target price as
     * convert, summing through MathUtils.add only when both strings parse as doubles; with no map
     * entry the row's text stays as it is. Called from convert and for the weight payload.
     */
    private void setWeightFree(BaseViewHolder helper, ProductDetailBean.ResultBean.StanProductsBean item) {
        String targetPriceStr = item.getOriginSellPrice();
        if (!TextUtils.isEmpty(item.getNowPrice())) {
            targetPriceStr = item.getNowPrice();
        }
        if (weightFreeMap != null) {
            TranslateFreeBean translateFreeBean = weightFreeMap.get(item.getSKU());
            if (translateFreeBean != null) {
                String freeShipCostStr = translateFreeBean.getPrice() + "";
                helper.setText(R.id.shippingCostView, mContext.getString(R.string.label_shipping_cost_) + " " + mContext.getString(R.string.label_dollar_sign) + freeShipCostStr);
                if (CommonUtils.canParseDouble(targetPriceStr) && CommonUtils.canParseDouble(freeShipCostStr)) {
                    double targetPriceDouble = Double.parseDouble(targetPriceStr);
                    double freeShipCostDouble = Double.parseDouble(freeShipCostStr);
                    double totalDropShipPriceDouble = MathUtils.add(targetPriceDouble, freeShipCostDouble);
                    helper.setText(R.id.dropPriceView, mContext.getString(R.string.label_drapshipping_price_) + " " + mContext.getString(R.string.label_dollar_sign) + MathUtils.formatString2DotMoneyByFloorMode(totalDropShipPriceDouble));
                }
            }
        }
    }


    /**
     * Only the first payload is examined. For example, PAYLOAD_TOTAL_MONEY_SIGN_CHANGE rewrites
     * only moneySign; an unmatched String payload or a missing item falls back to a full bind,
     * while a non-String payload leaves the row as it is.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                String payloadStr = ((String) payload);
                ProductDetailBean.ResultBean.StanProductsBean stanProductsBean = getItem(position);
                if (stanProductsBean == null) {
                    super.onBindViewHolder(holder, position);
                    return;
                }
                if (TextUtils.equals(payloadStr, PAYLOAD_TOTAL_PRICE_CHANGE)) {
                    // Inputs are rewritten from the bean without reattaching watchers; the
                    // existing watcher copies only a focused field, so an unfocused field does not
                    // write back.
                    holder.setText(R.id.inputTargetPriceView, stanProductsBean.getMineInputTargetPrice());
                    String selectVal = TextUtils.isEmpty(selectStoreType) ? "" : selectStoreType.toLowerCase(Locale.ROOT);
                    switch (selectVal) {
                        case "lazada":
                            holder.setText(R.id.lazadaWeightInputView, stanProductsBean.getLazadaWeight());
                            holder.setText(R.id.lazadaLengthInputView, stanProductsBean.getLazadaLength());
                            holder.setText(R.id.lazadaWidthInputView, stanProductsBean.getLazadaWigth());
                            holder.setText(R.id.lazadaHeightInputView, stanProductsBean.getLazadaHeight());
                            break;
                        case "ebay":
                            holder.setText(R.id.inputInvenView, stanProductsBean.getMineInputInven() + "");
                            break;
                    }
                    return;
                } else if (TextUtils.equals(payloadStr, PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE)) {
                    setWeightFree(holder, stanProductsBean);
                    return;
                } else if (TextUtils.equals(payloadStr, PAYLOAD_TOTAL_MONEY_SIGN_CHANGE)) {
                    holder.setText(R.id.moneySign, lazadaMoneySign);
                    return;
                }
                super.onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Stores the map without notifying; rows show it on their next full bind or on
     * PAYLOAD_TOTAL_WEIGHT_FREE_CHANGE.
     */
    public void setWeightMap(Map<String, TranslateFreeBean> feightLinesBeanList) {
        this.weightFreeMap = feightLinesBeanList;
    }

    /**
     * The field keeps the raw value, including null; only the local copy defaults to empty. For
     * Lazada this builds the option picker with mContext and baseView, so setBaseView must run
     * first; other types keep any picker built earlier.
     */
    public void setSelectStoreType(String selectStoreType) {
        this.selectStoreType = selectStoreType;
        if (TextUtils.isEmpty(selectStoreType)) {
            selectStoreType = "";
        }
        String selectVal = selectStoreType.toLowerCase(Locale.ROOT);
        switch (selectVal) {
            case "lazada":
                // The callback reads lastParentPosition, lastChildPosition and
                // lastSelectOptionList, set when an option row was tapped. It drops the choice
                // when an index is out of range. Otherwise it applies the choice unless all three
                // hold: the option's isDuplicate flag is false, the product's other options are
                // all filled, and the new combination matches a fully filled combination on
                // another product.
                optionsPickerView = ViewUtils.getCustomPickerView(mContext, baseView, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //这里就不用判断input了
                        if (options1 >= lastSelectOptionList.size() || lastParentPosition >= getData().size() || getItem(lastParentPosition) == null || getItem(lastParentPosition).getLazadaVariantOptionLst() == null || lastChildPosition >= getItem(lastParentPosition).getLazadaVariantOptionLst().size()) {
                            return;
                        }
                        //判断当前值是否可重复
                        if (getItem(lastParentPosition).getLazadaVariantOptionLst().get(lastChildPosition).isDuplicate()) {
                            //可重复，则正常
                            getItem(lastParentPosition).getLazadaVariantOptionLst().get(lastChildPosition).setMineInputValue(lastSelectOptionList.get(options1));
                            // Redraws the whole product row, which rebuilds its nested option
                            // list.
                            notifyItemChanged(lastParentPosition);
                            return;
                        }
                        //此时，寻找剩下的值，是否出现了重复的值
                        List<ProductDetailBean.ResultBean.StanProductsBean> stanProductsBeanList = getData();
                        //找到当前是否全选
                        if (!bSelectAllOption(getItem(lastParentPosition).getLazadaVariantOptionLst(), lastChildPosition)) {
                            // Until every other option of this product has a value, no full
                            // combination exists that could clash, so the value is accepted.
                            getItem(lastParentPosition).getLazadaVariantOptionLst().get(lastChildPosition).setMineInputValue(lastSelectOptionList.get(options1));
                            notifyItemChanged(lastParentPosition);
                            Logger.e("没有全选");
                            return;
                        }
                        // Keys join the option values with "_" and keep the trailing "_", and only
                        // products with every option filled are collected. Example: Color Red and
                        // Size XL give "Red_XL_".
                        List<String> exitValueList = new ArrayList<>();
                        //其他选择的东西
                        for (int i = 0; i < stanProductsBeanList.size(); i++) {
                            if (i == lastParentPosition) {
                                //如果是当前的变化就不管，不需要添加
                                continue;
                            }
                            if (stanProductsBeanList.get(i).getLazadaVariantOptionLst() != null && bSelectAllOption(stanProductsBeanList.get(i).getLazadaVariantOptionLst(), -1)) {
                                //获取选择的option
                                StringBuilder optionInput = new StringBuilder();
                                for (LazadaInputOptionBean.ResultBean resultBean : stanProductsBeanList.get(i).getLazadaVariantOptionLst()) {
                                    optionInput.append(resultBean.getMineInputValue()).append("_");
                                }
                                exitValueList.add(optionInput.toString());
                            }
                        }
                        Logger.e(new Gson().toJson(exitValueList));
                        //拿出当前input的
                        List<LazadaInputOptionBean.ResultBean> curOptionBeanList = stanProductsBeanList.get(lastParentPosition).getLazadaVariantOptionLst();
                        StringBuilder optionInput = new StringBuilder();
                        for (int i = 0; i < curOptionBeanList.size(); i++) {
                            if (i == lastChildPosition) {
                                //说明是当前点击的
                                optionInput.append(lastSelectOptionList.get(options1)).append("_");
                            } else {
                                //否则不变
                                optionInput.append(curOptionBeanList.get(i).getMineInputValue()).append("_");
                            }
                        }
                        Logger.e(optionInput.toString());
                        if (!exitValueList.contains(optionInput.toString())) {
                            getItem(lastParentPosition).getLazadaVariantOptionLst().get(lastChildPosition).setMineInputValue(lastSelectOptionList.get(options1));
                            notifyItemChanged(lastParentPosition);
                        } else {
                            ToastHelper.warningWithicon(getString(R.string.toast_repeated_attributes_selected_please_try_again));
                        }
                    }
                });
                break;
        }
    }

    /**
     * Built only in setSelectStoreType for Lazada and shown from the nested option click.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Product row and option row of the last tapped selectable option, written by the nested
     * adapter and read by the picker callback.
     */
    private int lastParentPosition;
    private int lastChildPosition;

    /**
     * Returns true when every option except index curPosition has a non-empty value; pass -1 to
     * require all of them. An empty list returns true.
     */
    private boolean bSelectAllOption(List<LazadaInputOptionBean.ResultBean> optionBeanList, int curPosition) {
        for (int i = 0; i < optionBeanList.size(); i++) {
            if (i != curPosition && TextUtils.isEmpty(optionBeanList.get(i).getMineInputValue())) {
                //不是当前点击的 和 没有输入值的情况  都没有全选
                return false;
            }
        }
        return true;
    }

    /**
     * Choices shown in the picker for the last tapped option; the picker's options1 index points
     * into this list.
     */
    private List<String> lastSelectOptionList;

    /**
     * Parent view handed to the picker when it is created.
     */
    private ViewGroup baseView;

    public void setBaseView(ViewGroup baseView) {
        this.baseView = baseView;
    }

    /**
     * Notifies every row with the money-sign payload, so only the moneySign text is redrawn.
     */
    public void setMoneySign(String lazadaMoneySign) {
        this.lazadaMoneySign = lazadaMoneySign;
        notifyItemRangeChanged(0, getData().size(), PAYLOAD_TOTAL_MONEY_SIGN_CHANGE);
    }
    /**
     * One dialog shared by all nested option adapters, created on first use.
     */
    private TextInputDialog textInputDialog;

    /**
     * Lists one product's Lazada attribute options; an option with value recommendations is picked
     * from the shared picker, and any other option is typed into the shared text dialog.
     */
    private class LazadaSpecialOptionAdapt extends BaseQuickAdapter<LazadaInputOptionBean.ResultBean, BaseViewHolder> {

        /**
         * Adapter position of the owning product row, taken at bind time.
         */
        private int parentPosition;

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        public LazadaSpecialOptionAdapt(List<LazadaInputOptionBean.ResultBean> data) {
            super(R.layout.recycler_item_product_variant_special_option, data);
        }

        /**
         * The confirm listener is replaced on each show, so confirming writes into the option that
         * opened the dialog; a position outside the list is ignored.
         */
        private void showValueInputDialog(String content, int adapterPosition) {
            if (textInputDialog == null) {
                textInputDialog = new TextInputDialog(mContext).initDialog("");
            }
            textInputDialog.setContent(content);
            textInputDialog.setClickListener(new TextInputDialog.OnDialogClickLisener() {
                @Override
                public boolean onConfirmClick(String content) {
                    if (adapterPosition >= 0 && adapterPosition < getData().size()) {
                        getData().get(adapterPosition).setMineInputValue(content);
                        notifyItemChanged(adapterPosition);
                    }
                    return false;
                }
            });
            textInputDialog.show();
        }

        @Override
        protected void convert(BaseViewHolder helper, LazadaInputOptionBean.ResultBean item) {
            // Non-empty recommendations switch the row from free-text entry to selection.
            boolean isSelectValue = item.getValueRecommendations() != null && item.getValueRecommendations().size() != 0;
            helper.setGone(R.id.valueInputLayout, !isSelectValue)
                    .setGone(R.id.valueSelectLayout, isSelectValue);
            // The position is read at click time rather than bind time, so the row's current index
            // is used.
            helper.getView(R.id.valueInputView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItem(helper.getAdapterPosition()) != null) {
                        showValueInputDialog(getItem(helper.getAdapterPosition()).getMineInputValue(), helper.getAdapterPosition());
                    }
                }
            });
            //这种类型要根据这里面的value_recommendations 判断是否是设置value 还是 输入value
            if (!TextUtils.isEmpty(item.getMineInputValue())) {
                // Empty values are written explicitly so a recycled row does not show another
                // option's value.
                if (isSelectValue) {
                    helper.setText(R.id.selectValueView, item.getMineInputValue());
                } else {
                    helper.setText(R.id.valueInputView, item.getMineInputValue());
                }
            } else {
                if (isSelectValue) {
                    helper.setText(R.id.selectValueView, "");
                } else {
                    helper.setText(R.id.valueInputView, "");
                }
            }
            if (isSelectValue) {
                //设置名字
                helper.setText(R.id.selectNameView, item.getLabel());
                helper.getView(R.id.valueSelectLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新收集可选项，并定位到当前已选的值
                        lastSelectOptionList = new ArrayList<>();
                        // Index of the current value among the choices, or 0 when none matches,
                        // for example when no value has been chosen yet.
                        int lastSelectIndex = 0;
                        for (int i = 0; i < item.getValueRecommendations().size(); i++) {
                            String optionStr = item.getValueRecommendations().get(i);
                            lastSelectOptionList.add(optionStr);
                            if (TextUtils.equals(optionStr, item.getMineInputValue())) {
                                lastSelectIndex = i;
                            }
                        }
                        // These positions are what the picker callback reads when the user
                        // confirms.
                        lastParentPosition = parentPosition;
                        lastChildPosition = helper.getAdapterPosition();
                        //弹框
                        optionsPickerView.setPicker(lastSelectOptionList);
                        optionsPickerView.setSelectOptions(lastSelectIndex);
                        optionsPickerView.show();
                    }
                });
            } else {
                helper.setText(R.id.inputNameView, item.getLabel());
            }

        }
    }


}
