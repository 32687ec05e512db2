/*
 * Formats product prices, weights, dates and count labels for display, and decides how a sale
 * price and a struck-through original price appear in a pair of TextViews. Price strings are
 * either single numbers or ranges joined by " - ", " -- " or "-". getProductPriceWith2Decimal
 * brings both forms to two decimals and rejoins ranges with a bare "-". setCheapPriceFunction
 * formats the two prices, gets the price to sell at from getSmallPrice, and asks
 * getHideOriginPrice whether the original is worth showing. bCheapPriceFunction repeats the same
 * decision without touching any view, and the class keeps no state beyond its separator constants.
 */
package moudle.cj.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.R;
import moudle.cj.common.app.CommonModule;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;
import moudle.cj.common.helper.MultiLanguageHelper;

/**
 * @fileName ProductUtils
 * @describe 商品处理工具类
 */
public class ProductUtils {
    /**
     * Unpacks the original price, current price and discount from the product and passes them to
     * the string-based overload, so the product must not be null.
     */
    public static void setCheapPriceFunction(TextView tvProductBasketSellPrice, TextView tvProductBasketOriginPrice, CJBaseProductInfoPojo cjProductInfoPojo, boolean isTwSite, boolean isTwOtherMode) {
        setCheapPriceFunction(tvProductBasketSellPrice, tvProductBasketOriginPrice, cjProductInfoPojo.getOriginSellPrice(), cjProductInfoPojo.getTrueSellPrice(), cjProductInfoPojo.getSellDiscount(), isTwSite, isTwOtherMode);
    }

    /**
     * sellDiscount is a percentage in which both 0 and 100 mean no discount. Either TextView may
     * be null and is then skipped. isTwSite adds "$" to the sell text and isTwOtherMode adds it to
     * the original text. Example with discount 0, original "20" and current "15": these become
     * "20.00" and "15.00", getSmallPrice picks "15.00", and because 15 is below 20 the original is
     * shown struck through.
     */
    public static void setCheapPriceFunction(TextView tvProductBasketSellPrice, TextView tvProductBasketOriginPrice, String originSellPrice, String trueSellPrice, double sellDiscount, boolean isTwSite, boolean isTwOtherMode) {
        String originProductPrice=getProductPriceWith2Decimal(originSellPrice);
        String productPrice=getProductPriceWith2Decimal(trueSellPrice);
        boolean bEqualPrice = false;
        // Only single numbers are compared here; range strings go straight to the discount logic
        // below.
        if (CommonUtils.canParseDouble(originProductPrice) && CommonUtils.canParseDouble(productPrice)) {
            if (Double.parseDouble(originProductPrice) == Double.parseDouble(productPrice)) {
                bEqualPrice = true;
            } else if (Double.parseDouble(originProductPrice) < Double.parseDouble(productPrice)) {
                if (tvProductBasketOriginPrice != null) {
                    tvProductBasketOriginPrice.setVisibility(View.GONE);
                }
                if (tvProductBasketSellPrice != null) {
                    tvProductBasketSellPrice.setText(isTwSite?"$"+productPrice:productPrice);
                }
                return;
            }
        }
        // Hidden by default; the branches below make it visible only when getHideOriginPrice
        // allows it.
        if (tvProductBasketOriginPrice != null) {
            tvProductBasketOriginPrice.setVisibility(View.GONE);
        }
        if ((sellDiscount == 0 || sellDiscount == 100)) {
            // With no current price, or one equal to the original either as text or as a number,
            // the else branch shows the original alone as the sell price.
            if (!TextUtils.isEmpty(productPrice) && !productPrice.equals(originProductPrice) && !bEqualPrice) {
                String smallPrice = getSmallPrice(originProductPrice, productPrice, sellDiscount);

                if (tvProductBasketOriginPrice != null) {
                    if(!getHideOriginPrice(originProductPrice, smallPrice)){
                        tvProductBasketOriginPrice.setVisibility(View.VISIBLE);
                        ViewUtils.setTextViewCenterLine(tvProductBasketOriginPrice, isTwOtherMode?"$"+originProductPrice:originProductPrice);
                    }
                }
                if (tvProductBasketSellPrice != null) {
                    tvProductBasketSellPrice.setText(isTwSite?"$"+smallPrice:smallPrice);
                }
            } else {
                if (tvProductBasketOriginPrice != null) {
                    tvProductBasketOriginPrice.setVisibility(View.GONE);
                }
                if (tvProductBasketSellPrice != null) {
                    tvProductBasketSellPrice.setText(isTwSite?"$"+originProductPrice:originProductPrice);
                }
            }
        } else {
            // With a real discount the sell text always comes from getSmallPrice, even when the
            // current price is empty, because getSmallPrice then derives a price from the
            // original.
            String smallPrice = getSmallPrice(originProductPrice, productPrice, sellDiscount);

            if (tvProductBasketOriginPrice != null) {
                if(!getHideOriginPrice(originProductPrice, smallPrice)){
                    tvProductBasketOriginPrice.setVisibility(View.VISIBLE);
                    ViewUtils.setTextViewCenterLine(tvProductBasketOriginPrice, isTwOtherMode?"$"+originProductPrice:originProductPrice);
                }
            }
            if (tvProductBasketSellPrice != null) {
                tvProductBasketSellPrice.setText(isTwSite?"$"+smallPrice:smallPrice);
            }
        }
    }


    /**
     * Returns true, meaning hide the original, when the sell price is not below it. A range is
     * reduced to its lower bound by getRealLowPrice, and unreadable text counts as 0, so two
     * unreadable values compare equal and the original is hidden. Example: original "10.00-20.00"
     * against sell "5.00-20.00" compares 10 with 5, so the original stays visible.
     */
    public static boolean getHideOriginPrice(String originSellPrice, String smallPrice){
        double originPrice = 0;
        double sellPrice = 0;
        if(CommonUtils.canParseDouble(originSellPrice)){
            originPrice = Double.parseDouble(originSellPrice);
        }else{
            originPrice = getRealLowPrice(originSellPrice);
        }

        if(CommonUtils.canParseDouble(smallPrice)){
            sellPrice = Double.parseDouble(smallPrice);
        }else{
            sellPrice = getRealLowPrice(smallPrice);
        }

        if(sellPrice>=originPrice){
            return true;
        }
        return false;
    }


    /**
     * Returns the lower bound of a two-part range. It returns 0 when no known separator is found,
     * when the text splits into other than two parts, or when the first part is unreadable. " - "
     * is not a substring of " -- ", so testing it first does not split a " -- " range.
     */
    private static double getRealLowPrice(String productPrice) {
        String[] splitArray = null;
        if (productPrice.contains(PRODUCT_PRICE_LINK_TAG_1)) {
            splitArray = productPrice.split(PRODUCT_PRICE_LINK_TAG_1);
        } else if (productPrice.contains(PRODUCT_PRICE_LINK_TAG_3)) {
            splitArray = productPrice.split(PRODUCT_PRICE_LINK_TAG_3);
        } else if (productPrice.contains(PRODUCT_PRICE_LINK_TAG_2)) {
            splitArray = productPrice.split(PRODUCT_PRICE_LINK_TAG_2);
        }
        if (splitArray != null && splitArray.length == 2 && CommonUtils.canParseDouble(splitArray[0])) {
            return Double.parseDouble(splitArray[0]);
        }

        return 0;
    }


    /**
     * Without a discount (0 or 100) the result is one of three things. It is the original when the
     * current price is empty, the lower of two single numbers (the original on a tie), or
     * otherwise the current price unchanged. With a discount, the original's low bound times the
     * discount over 100 is used when it is below the current price's low bound; otherwise the
     * current price is kept.
     */
    public static String getSmallPrice(String originSellPrice, String trueSellPrice, double sellDiscount) {
        String endSmallPrice;
        if (TextUtils.isEmpty(trueSellPrice) && (sellDiscount == 0 || sellDiscount == 100)) {
            endSmallPrice = originSellPrice;
            return endSmallPrice;
        }
        if (!TextUtils.isEmpty(trueSellPrice) && (sellDiscount == 0 || sellDiscount == 100)) {
            if (CommonUtils.canParseDouble(originSellPrice) && CommonUtils.canParseDouble(trueSellPrice)) {
                if (Double.parseDouble(originSellPrice) > Double.parseDouble(trueSellPrice)) {
                    endSmallPrice = trueSellPrice;
                } else {
                    endSmallPrice = originSellPrice;
                }
                return endSmallPrice;
            }
        }

        //售价为空但有折扣时，使用占位价格区间
        if (TextUtils.isEmpty(trueSellPrice) && sellDiscount != 0 && sellDiscount != 100) {
            trueSellPrice = "9999999998 -- 9999999999";
        }

        // Ranges are split so that only index 0, the low bound, and for the original also index 1,
        // take part in the arithmetic below.
        String[] originSellArray = getPriceSplitArray(originSellPrice);
        String[] trueSellArray = getPriceSplitArray(trueSellPrice);
        if (sellDiscount == 100 || sellDiscount == 0) {
            endSmallPrice = trueSellPrice;

        } else {
            if (CommonUtils.canParseDouble(originSellArray[0]) && CommonUtils.canParseDouble(trueSellArray[0])) {
                BigDecimal originPrice = new BigDecimal(originSellArray[0]);
                BigDecimal bigDiscount = new BigDecimal(sellDiscount);
                // divide keeps the dividend's scale, so "19.99" × 85 = 1699.15 divided by 100
                // rounds HALF_UP to 16.99, and setScale then fixes two decimals.
                BigDecimal calculatePrice = originPrice.multiply(bigDiscount).divide(new BigDecimal(100),RoundingMode.HALF_UP).setScale(getDecimalScaleAtMost2(originSellArray[0]), RoundingMode.HALF_UP);
                double trueLowPrice = Double.parseDouble(trueSellArray[0]);
                // Example: original "20.00", discount 80 and empty current give 16.00, which is
                // below the placeholder low bound 9999999998, so the discounted price wins.
                if (calculatePrice.doubleValue() < trueLowPrice) {
                    String bigHighPrice = "";
                    BigDecimal bigHighSellPrice;
                    bigHighSellPrice = new BigDecimal(-1);
                    // When the original is a range with a readable upper bound, the result becomes
                    // "low-high", with that bound at two decimals. The initial -1 marks its
                    // absence, so otherwise a single price is returned.
                    if (originSellArray.length > 1 && CommonUtils.canParseDouble(originSellArray[1])) {
                        originPrice = new BigDecimal(originSellArray[1]);
                        bigHighSellPrice = originPrice.multiply(new BigDecimal(100)).divide(new BigDecimal(100), RoundingMode.HALF_UP).setScale(getDecimalScaleAtMost2(originSellArray[1]), RoundingMode.HALF_UP);
                    }
                    endSmallPrice = bigHighPrice + calculatePrice.toString();
                    if (bigHighSellPrice.doubleValue() >= 0) {
                        endSmallPrice = calculatePrice.toString() + "-" + bigHighSellPrice.toString();
                    }
                } else {
                    endSmallPrice = trueSellPrice;
                }
            } else {
                endSmallPrice = trueSellPrice;
            }
        }
        return endSmallPrice;
    }

    /**
     * Splits on the first separator found, testing " - ", then " -- ", then "-". Text with none of
     * them, including empty or null text, comes back as a one-element array holding it, so callers
     * read index 0.
     */
    private static String[] getPriceSplitArray(String productPrice) {
        String[] priceArray = null;
        if (!TextUtils.isEmpty(productPrice)) {
            if (productPrice.contains(" - ")) {
                priceArray = productPrice.split(" - ");
            } else if (productPrice.contains(" -- ")) {
                priceArray = productPrice.split(" -- ");
            } else if (productPrice.contains("-")) {
                priceArray = productPrice.split("-");
            }
        }
        if (priceArray == null) {
            priceArray = new String[1];
            priceArray[0] = productPrice;
        }
        return priceArray;
    }

    /**
     * Returns 2 for every input; the argument is never read.
     */
    public static int getDecimalScaleAtMost2(String price){
        int decimalCount=2;
        return decimalCount;
    }

    public static final String PRODUCT_PRICE_LINK_TAG_1=" - ";
    public static final String PRODUCT_PRICE_LINK_TAG_2="-";
    public static final String PRODUCT_PRICE_LINK_TAG_3=" -- ";
    /**
     * Tests " -- " before " - ", and falls back to "-" even when the text contains no separator at
     * all.
     */
    public static String getPrictLinkTag(String productPrice){
        if(productPrice.contains(PRODUCT_PRICE_LINK_TAG_3)){
            return PRODUCT_PRICE_LINK_TAG_3;
        }else if(productPrice.contains(PRODUCT_PRICE_LINK_TAG_1)){
            return PRODUCT_PRICE_LINK_TAG_1;
        }
        return PRODUCT_PRICE_LINK_TAG_2;
    }

    /**
     * 商品列表数量显示规范转换
     *
     * @param labelSingle ： 单数的文案
     * @param labelPlural ： 多数的文案
     * @param numbers     ： 根据此数字，选择展示单数或者多数文案
     */
    public static String getProductListNumberLabel(String labelSingle, String labelPlural, String... numbers) {
        // Uses the first non-empty entry of numbers. Only the exact text "1" takes the singular
        // label, so "0", "01" or "1.0" get the plural. With no usable entry the result is "0 "
        // plus the plural; for example (null, "3") gives "3 " plus the plural.
        String displayNumber = "";
        if (numbers != null) {
            for (String item : numbers) {
                if (!TextUtils.isEmpty(item)) {
                    displayNumber = item;
                    break;
                }
            }
        }
        String finalLabel = "";
        if (!TextUtils.isEmpty(displayNumber)) {
            if ("1".equals(displayNumber)) {
                finalLabel = displayNumber + " " + labelSingle;
            } else {
                finalLabel = displayNumber + " " + labelPlural;
            }
        } else {
            finalLabel="0 "+labelPlural;
        }

        return finalLabel;
    }

    /**
     * Same selection as getProductListNumberLabel, but both labels come from string resources read
     * through CommonModule's application.
     */
    public static String getProductListNumberLabelSimple(String... numbers) {
        String displayNumber = "";
        if (numbers != null) {
            for (String item : numbers) {
                if (!TextUtils.isEmpty(item)) {
                    displayNumber = item;
                    break;
                }
            }
        }
        String finalLabel = "";
        if (!TextUtils.isEmpty(displayNumber)) {
            if ("1".equals(displayNumber)) {
                finalLabel = displayNumber + " " + CommonModule.getCommonApplication().getString(R.string.label_product_list);
            } else {
                finalLabel = displayNumber + " " + CommonModule.getCommonApplication().getString(R.string.label_product_lists);
            }
        } else {
            finalLabel="0 "+ CommonModule.getCommonApplication().getString(R.string.label_product_lists);
        }

        return finalLabel;
    }

    /**
     * Hides the view for exactly "1" and shows it for anything else, null included; the view
     * itself must not be null.
     */
    public static void makeShowOrHideListText(String number, View view) {
        if (TextUtils.equals("1", number)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Labels are looked up through MultiLanguageHelper, with the resource strings as the other
     * argument. Unlike the two methods above, "0" and an empty input take the singular label here.
     * So (null) gives "0 " plus the singular, while "2" gives the plural.
     */
    public static String getSingleProductListNumberLabel(String... numbers) {
        MultiLanguageHelper multiLanguageHelper=MultiLanguageHelper.getInstance(null);
        String singleProductAlert=multiLanguageHelper.getMultiStringLabelSafeLy(CommonModule.getCommonApplication().getString(R.string.label_product_list),LanguageCodeConstants.label_product_list);
        String multiProductAlert=multiLanguageHelper.getMultiStringLabelSafeLy(CommonModule.getCommonApplication().getString(R.string.label_product_lists),LanguageCodeConstants.label_product_lists);

        String displayNumber = "";
        if (numbers != null) {
            for (String item : numbers) {
                if (!TextUtils.isEmpty(item)) {
                    displayNumber = item;
                    break;
                }
            }
        }
        String finalLabel = "";
        if (TextUtils.isEmpty(displayNumber)) {
            finalLabel="0 "+singleProductAlert;
        }else if("0".equals(displayNumber) || "1".equals(displayNumber)) {
            finalLabel = displayNumber + " " + singleProductAlert;
        } else {
            finalLabel = displayNumber + " " + multiProductAlert;
        }

        return finalLabel;
    }

    /**
     * Row alignment is kept by default.
     */
    public static <T extends CJBaseProductInfoPojo> void setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(View freeShippingLogo, int position, List<T> productList) {
        setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(freeShippingLogo, position, productList, true);
    }

    /**
     * 双列列表：本项包邮时显示标识；否则若同一行另一项包邮，则占位隐藏以保持对齐
     */
    public static <T extends CJBaseProductInfoPojo> void setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(View freeShippingLogo, int position, List<T> productList, boolean bKeepRowAlign) {
        if (freeShippingLogo == null) {
            return;
        }
        // Reset first so that a value left from an earlier call never survives. A position outside
        // the list leaves the logo gone, and productList must not be null.
        freeShippingLogo.setVisibility(View.GONE);
        if (position >= 0 && position < productList.size()) {
            if (productList.get(position).isbShowFreeShippingLogo()) {
                freeShippingLogo.setVisibility(View.VISIBLE);
            } else if (bKeepRowAlign) {
                // Items pair up as (0,1), (2,3) and so on: an even position checks the next item
                // and an odd one the previous. INVISIBLE keeps the logo's space when the partner
                // shows its logo. A last even item with no partner stays GONE.
                if (position % 2 == 0) {
                    int nextPosition = position + 1;
                    if (nextPosition < productList.size()) {
                        if (productList.get(nextPosition).isbShowFreeShippingLogo()) {
                            freeShippingLogo.setVisibility(View.INVISIBLE);
                        } else {
                            freeShippingLogo.setVisibility(View.GONE);
                        }
                    }
                } else {
                    int prevPosition = position - 1;
                    if (prevPosition < productList.size() && prevPosition >= 0) {
                        if (productList.get(prevPosition).isbShowFreeShippingLogo()) {
                            freeShippingLogo.setVisibility(View.INVISIBLE);
                        } else {
                            freeShippingLogo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param productPrice ： 进行显示的文字文本
     * @function 返回格式化后的价格
     */
    public static String getProductPriceWith2Decimal(String productPrice) {
        // Rounds a single number or a two-part range to two decimals with HALF_UP, and rejoins
        // ranges with a bare "-". For example, "12.345" gives "12.35" and "10 - 20.5" gives
        // "10.00-20.50". Null, empty or unreadable text, and ranges that split into other than two
        // parts, are returned unchanged.
        String price=productPrice;
        if(!TextUtils.isEmpty(price)){
            String formatPrice="";
            if(CommonUtils.canParseDouble(price)){
                BigDecimal bigDecimal=new BigDecimal(price);
                formatPrice = bigDecimal.setScale(getDecimalScaleAtMost2(price),RoundingMode.HALF_UP).toString();
            }

            String[] splitArray = null;
            if (price.contains(PRODUCT_PRICE_LINK_TAG_1)) {
                splitArray = price.split(PRODUCT_PRICE_LINK_TAG_1);
            } else if (price.contains(PRODUCT_PRICE_LINK_TAG_3)) {
                splitArray = price.split(PRODUCT_PRICE_LINK_TAG_3);
            } else if (price.contains(PRODUCT_PRICE_LINK_TAG_2)) {
                splitArray = price.split(PRODUCT_PRICE_LINK_TAG_2);
            }
            if (splitArray != null && splitArray.length == 2 && CommonUtils.canParseDouble(splitArray[0])
                    && CommonUtils.canParseDouble(splitArray[1])) {
                formatPrice = new BigDecimal(splitArray[0]).setScale(getDecimalScaleAtMost2(price),RoundingMode.HALF_UP).toString()
                        + "-" + new BigDecimal(splitArray[1]).setScale(getDecimalScaleAtMost2(price),RoundingMode.HALF_UP).toString();
            }

            if(!TextUtils.isEmpty(formatPrice)){
                price=formatPrice;
            }
        }
        return price;
    }

    /**
     * Shows a weight as whole grams. Empty gives "---", a number is truncated toward zero ("12.9"
     * gives "12g"), and a range becomes low, en dash, high and "g" ("100 -- 250.7" gives
     * "100–250g"). Anything else is shown as given with "g" appended.
     */
    public static String getImportCreateOrderPackWeight(String productPrice){
        String formatWeightText="",fixText="g";
        if(TextUtils.isEmpty(productPrice)){
            formatWeightText="---";
        }else if(CommonUtils.canParseDouble(productPrice)){
            String tempWeight=String.valueOf((int)Double.parseDouble(productPrice));
            formatWeightText=tempWeight+fixText;
        }else if(productPrice.contains("--")){
            String[] weightArray=productPrice.split("--");
            if(weightArray.length>1 && CommonUtils.canParseDouble(weightArray[0].trim())
                    && CommonUtils.canParseDouble(weightArray[1].trim())){
                formatWeightText=String.format("%s\u2013%s",String.valueOf((int)Double.parseDouble(weightArray[0].trim())),(String.valueOf((int)Double.parseDouble(weightArray[1].trim()))+"g"));
            }else{
                formatWeightText=productPrice+fixText;
            }
        }else if(productPrice.contains("-")){
            String[] weightArray=productPrice.split("-");
            if(weightArray.length>1 && CommonUtils.canParseDouble(weightArray[0].trim())
                    && CommonUtils.canParseDouble(weightArray[1].trim())){
                formatWeightText=String.format("%s\u2013%s",String.valueOf((int)Double.parseDouble(weightArray[0].trim())),(String.valueOf((int)Double.parseDouble(weightArray[1].trim()))+"g"));
            }else{
                formatWeightText=productPrice+fixText;
            }
        }else{
            formatWeightText=productPrice+fixText;
        }

        return formatWeightText;
    }

    /**
     * Same layout as the weight formatter, with the amounts formatted by
     * MathUtils.formatString2DotMoneyByFloorMode. "$" is placed only before the first amount,
     * giving "$a–b" for a range, and unreadable text gets "$" prepended as is.
     */
    public static String getImportCreateOrderPrice(String productPrice){
        String formatPriceText="";
        if(TextUtils.isEmpty(productPrice)){
            formatPriceText="---";
        }else if(CommonUtils.canParseDouble(productPrice)){
            formatPriceText="$"+ MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(productPrice));
        }else if(productPrice.contains("--")){
            String[] priceArray=productPrice.split("--");
            if(priceArray.length>1 && CommonUtils.canParseDouble(priceArray[0].trim())
                    && CommonUtils.canParseDouble(priceArray[1].trim())){
                formatPriceText=String.format("%s\u2013%s","$"+ MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(priceArray[0].trim())),MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(priceArray[1].trim())));
            }else{
                formatPriceText="$"+productPrice;
            }
        }else if(productPrice.contains("-")){
            String[] priceArray=productPrice.split("-");
            if(priceArray.length>1 && CommonUtils.canParseDouble(priceArray[0].trim())
                    && CommonUtils.canParseDouble(priceArray[1].trim())){
                formatPriceText=String.format("%s\u2013%s","$"+MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(priceArray[0].trim())),MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(priceArray[1].trim())));
            }else{
                formatPriceText="$"+productPrice;
            }
        }else{
            formatPriceText="$"+productPrice;
        }

        return formatPriceText;
    }

    /**
     * Empty text gives "---". Text accepted by CommonUtils.canParseInt is read as a long and
     * formatted by DateUtils; other text is returned unchanged.
     */
    public static String getOrderDate(String dateText){
        String formatDateStr="";
        if(TextUtils.isEmpty(dateText)){
            formatDateStr="---";
        }else{
            if(CommonUtils.canParseInt(dateText)){
                formatDateStr= DateUtils.getDateToStringEnMonthHHmmSS(Long.parseLong(dateText));
            }else{
                formatDateStr=dateText;
            }
        }

        return formatDateStr;
    }

    //单独判断是否显示价格
    public static boolean bCheapPriceFunction(String originSellPrice, String trueSellPrice, double sellDiscount) {
        // Returns whether setCheapPriceFunction would make the original price visible for the same
        // inputs, following its steps in the same order.
        originSellPrice=getProductPriceWith2Decimal(originSellPrice);
        trueSellPrice=getProductPriceWith2Decimal(trueSellPrice);

        boolean bEqualPrice = false;
        if (CommonUtils.canParseDouble(originSellPrice) && CommonUtils.canParseDouble(trueSellPrice)) {
            if (Double.parseDouble(originSellPrice) == Double.parseDouble(trueSellPrice)) {
                bEqualPrice = true;
            } else if (Double.parseDouble(originSellPrice) < Double.parseDouble(trueSellPrice)) {
                return false;
            }
        }
        // Mirrors the no-discount branch there: with no current price, or one equal to the
        // original, nothing is struck through.
        if ((sellDiscount == 0 || sellDiscount == 100)
                && (TextUtils.isEmpty(trueSellPrice) || trueSellPrice.equals(originSellPrice) || bEqualPrice)) {
            return false;
        }
        return !getHideOriginPrice(originSellPrice, getSmallPrice(originSellPrice, trueSellPrice, sellDiscount));
    }

}
