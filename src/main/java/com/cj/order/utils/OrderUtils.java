/*
 * Static helpers for the order screens. They turn check-info warnings into display text and fill a
 * placeholder for empty property values. One method opens a bottom-sheet dialog that lists POD,
 * service-fee, bundle, packaging or deduction rows, and several methods sort logistics quotes by
 * different keys. The dialog method first picks a sheet height from the item count. Its convert
 * callback then picks the title, the orange-marked summary and one of the nested adapters from the
 * same type code. Each sort method sorts the given list in place and returns that same reference,
 * and the deduct adapter keeps each row's expand state on the bean itself.
 */
package com.cj.order.utils;

import android.content.Context;
import android.graphics.Paint;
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.ui.adapter.cart.OrderConfirmDeductDetailOrderAdapter;
import com.cj.order.ui.adapter.improted.OrderImportAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.R;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Has no fields, so every helper is stateless; the nested adapters are static and carry only the
 * type code given to them.
 */
public class OrderUtils {

    /**
     * 获取告警 校验规则string
     */
    public static String getStringWarningRule(OrderDetailResponse.DataBean.CheckInfoBean checkInfo) {
        // A null check-info, a null list or an empty list yields an empty string, not the bare
        // prefix.
        StringBuilder stringBuilder = new StringBuilder();
        if(checkInfo == null || checkInfo.getNullTypes() == null || checkInfo.getNullTypes().size() <=0)
            return stringBuilder.toString();
        // If every entry is null or empty, the result is just this prefix, because the loop
        // appends nothing.
        stringBuilder.append("Please enter: ");
        for(int i = 0;i < checkInfo.getNullTypes().size();i++){
            if(!TextUtils.isEmpty(checkInfo.getNullTypes().get(i))){
                // The builder is longer than the prefix only after an entry has been written, so
                // ", " goes only between entries. Skipped empty entries leave no stray separator:
                // ["name", "", "phone"] gives the prefix followed by two words joined by ", ".
                if(stringBuilder.length() > "Please enter: ".length())
                    stringBuilder.append(", ");
                stringBuilder.append(WordUtils.upperFirstLetter(checkInfo.getNullTypes().get(i)));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取拦截 校验规则string
     */
    public static String getStringInterceptWarningRule(OrderDetailResponse.DataBean.CheckInfoBean checkInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // Returns "" for a null check-info or a missing or empty reason list, matching the early
        // return of the warning helper.
        if(checkInfo == null || checkInfo.getInterceptAbnormalReasons() == null || checkInfo.getInterceptAbnormalReasons().size() <=0)
            return "";
        for(int i = 0;i < checkInfo.getInterceptAbnormalReasons().size();i++){
            // Every reason except the last is followed by "\n", so three reasons a, b, c give
            // "a\nb\nc" with no trailing line break.
            if(i < checkInfo.getInterceptAbnormalReasons().size() -1)
                stringBuilder.append(checkInfo.getInterceptAbnormalReasons().get(i)).append("\n");
            else
                stringBuilder.append(checkInfo.getInterceptAbnormalReasons().get(i));

        }
        return stringBuilder.toString();
    }

    /**
     * Returns the value, or "---" when it is null or empty. When the flag is true it appends ", "
     * so callers can chain several properties and pass false for the last: ("Red", true) gives
     * "Red, " and (null, false) gives "---".
     */
    public static String getStringProperty(String property,boolean semicolon){
        if(!TextUtils.isEmpty(property)){
            return semicolon ? property + ", " : property;
        }else {
            return  semicolon ? "---, " : "---";
        }
    }

    /**
     * type：1 POD，3 服务费，0 组合商品，2/6/7 包装，4 商品抵扣，5 包装抵扣
     */
    public static void openPodOrBundlePackagingsDialog(Context mContext,int type, int varTotal, int qtyTotal, String businessTotal, List<PodBundlePackagingBean> bundlePackagingList, List<PodShowDetailBean> podShowDetailBeanList) {
        // Without a context no resource can be read and no dialog built, so nothing is shown.
        if (mContext == null)
            return;
        // The largest sheet height: screen height without the navigation bar, minus the status
        // bar, minus 44dp.
        int heightTemp = DpPxUtils.getScreenHeightWithoutNavigationBar(mContext) - StatusBarUtils.getStatusHeight(mContext) - DpPxUtils.dip2px(44);
        int height;
        if (type == 1) {
            // Each POD row gets 90dp plus 90dp for the title and summary, and a null or empty list
            // counts as 90dp. Three rows give 3 * 90 + 90 = 360dp.
            int height2 = DpPxUtils.dip2px(!CommonUtils.listIsEmpty(podShowDetailBeanList) ? podShowDetailBeanList.size() * 90 + 90 : 90);
            // Below 240dp the sheet is raised to 240dp, and a value above 240dp but under the
            // screen limit is kept. Because the floor is tested first, it wins even on a screen
            // shorter than 240dp.
            if (height2 < DpPxUtils.dip2px(240)) {
                height = DpPxUtils.dip2px(240);
            } else if (height2 > DpPxUtils.dip2px(240) && height2 < heightTemp) {
                height = height2;
            }else {
                height = heightTemp;
            }
        } else {
            // Only the first item's bZf flag is read. It sets the row height here and later picks
            // the adapter, so the whole list follows that first item.
            boolean bZf = !CommonUtils.listIsEmpty(bundlePackagingList) && bundlePackagingList.get(0).isbZf();
            // A bZf row counts as 90dp and any other row as 130dp, plus 90dp. Two non-bZf rows
            // give 130 * 2 + 90 = 350dp, which the floor below lifts to 400dp.
            int height2 = DpPxUtils.dip2px(!CommonUtils.listIsEmpty(bundlePackagingList) ? (bZf?90:130) * bundlePackagingList.size() + 90 : 90);
            // The floor in this branch is 400dp. A value of at least 400dp is kept unless it
            // reaches the screen limit, and the floor still applies on a screen shorter than
            // 400dp.
            if (height2 < DpPxUtils.dip2px(400)) {
                height = DpPxUtils.dip2px(400);
            }else if (height2 > DpPxUtils.dip2px(240) && height2 < heightTemp) {
                height = height2;
            }else {
                height = heightTemp;
            }
        }
        // The anonymous subclass fills dialog_cart_order_bundle_detail in convert. The chained
        // calls then set full width, the computed height, bottom gravity, cancel on outside touch
        // and back, and the slide-from-bottom animation.
        new CommonBaseDialog(mContext, com.cj.order.R.layout.dialog_cart_order_bundle_detail) {
            @Override
            public void convert(BaseDialogViewHolder baseViewHolder) {
                baseViewHolder.getView(com.cj.order.R.id.iv_close).setOnClickListener(v -> dismiss());
                TextView tvTitle = baseViewHolder.getView(com.cj.order.R.id.tv_title);
                TextView tvImply = baseViewHolder.getView(com.cj.order.R.id.tv_imply);
                TextView tvTotalNum = baseViewHolder.getView(com.cj.order.R.id.tv_total_num);
                if (1 == type) {
                    tvTitle.setText(com.cj.order.R.string.title_pod_detail);
                    // The singular string is used only when varTotal is 1, and varTotal is passed
                    // as the format argument in both cases.
                    String content = mContext.getString(varTotal ==1?com.cj.order.R.string.label_order_pod_location_single:com.cj.order.R.string.label_order_pod_location, varTotal);
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange));
                    // The orange span covers the last characters of the text, as many as varTotal
                    // has digits, so it marks the number only if the string ends with it. For
                    // varTotal 12 the last two characters are colored.
                    builder.setSpan(redSpan, builder.length() - String.valueOf(varTotal).length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTotalNum.setText(builder);
                } else if (3 == type) {
                    tvTitle.setText(com.cj.order.R.string.label_service_fee_detail);
                    if (!TextUtils.isEmpty(businessTotal)) {

                        // The amount is first formatted with label_price_, and that result is
                        // placed into the service-fee total string.
                        String content = mContext.getString(com.cj.order.R.string.label_service_fee_total, mContext.getString(R.string.label_price_,businessTotal));
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange));
                        // The span starts one character before the amount's length from the end,
                        // so it also colors the character just ahead of the amount. For "12.50"
                        // the last six characters turn orange.
                        builder.setSpan(redSpan, builder.length() - String.valueOf(businessTotal).length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvTotalNum.setText(builder);
                    } else {
                        // With no total amount, the whole bottom summary area is hidden.
                        baseViewHolder.getView(com.cj.order.R.id.bottomLayout).setVisibility(View.GONE);
                    }
                } else {
                    // The three packaging codes share one title. The hint line stays hidden for 2
                    // and shows its scope text for 6 and 7.
                    if(2 == type || 6 == type || 7 == type){
                        tvImply.setVisibility(View.GONE);
                        // bundlePackagingList must be non-null for these codes and for 0, because
                        // size() is called on it to choose a singular or plural title.
                        tvTitle.setText(bundlePackagingList.size() == 1 ? com.cj.order.R.string.order_label_packaging : com.cj.order.R.string.label_packagings);
                        if(type == 6){
                            tvImply.setVisibility(View.VISIBLE);
                            tvImply.setText("(Applied to Product)");
                        }else if(type == 7){
                            tvImply.setVisibility(View.VISIBLE);
                            tvImply.setText("(Applied to Order)");
                        }
                    }else if(0 == type){
                        tvTitle.setText(bundlePackagingList.size() == 1 ? com.cj.order.R.string.order_label_bundle_product : com.cj.order.R.string.label_bundle_products);
                    }else if(4 == type){
                        tvTitle.setText(com.cj.order.R.string.label_deduction_settings);
                    }else if(5 == type){
                        tvTitle.setText(com.cj.order.R.string.order_label_packaging_deduction);
                    }
                    // Both counts are formatted through their own singular or plural strings,
                    // picked when the count is 1, and then inserted into the totals sentence.
                    String content = mContext.getString(com.cj.order.R.string.label_order_total_kinds_and_pieces, mContext.getString(varTotal==1?com.cj.order.R.string.label_order_variant_2:com.cj.order.R.string.label_order_variants_2, varTotal), mContext.getString(qtyTotal==1?com.cj.order.R.string.label_order_piece_2:com.cj.order.R.string.label_order_pieces_2, qtyTotal));
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    // The variant count is found from the start and the quantity from the end.
                    // When both numbers are equal, say 3 and 3, the two spans land on different
                    // occurrences. A number that does not appear gives -1 and no span.
                    int redSpanIndex = builder.toString().indexOf(String.valueOf(varTotal));
                    int redSpanIndex2 = builder.toString().lastIndexOf(String.valueOf(qtyTotal));
                    if(redSpanIndex!=-1) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange));
                        builder.setSpan(redSpan, redSpanIndex, redSpanIndex + String.valueOf(varTotal).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    if(redSpanIndex2!=-1) {
                        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange));
                        builder.setSpan(redSpan2, redSpanIndex2, redSpanIndex2 + String.valueOf(qtyTotal).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvTotalNum.setText(builder);
                }
                RecyclerView rv = baseViewHolder.getView(com.cj.order.R.id.rv);
                // The divider is drawn between rows only, never above the first row or below the
                // last.
                DividerDecoration dividerItemDecoration = DividerDecoration.newVerticalDividerWithMargin(mContext, 0, R.drawable.list_divider_white_1);
                dividerItemDecoration.setDrawLast(false);
                dividerItemDecoration.setDrawFirst(false);
                rv.addItemDecoration(dividerItemDecoration);
                // Code 1 uses the POD adapter and codes 4 and 5 use the deduction adapter. Every
                // other code, including 3, uses a bundle adapter picked by the first item's bZf
                // flag.
                if (1 == type) {
                    CartPodDialogAdapter podAdapter = new CartPodDialogAdapter(podShowDetailBeanList);
                    podAdapter.bindToRecyclerView(rv);
                } else if(4 == type || 5 == type){
                    CartBundleDeDuctDialogAdapter deDuctDialogAdapter = new CartBundleDeDuctDialogAdapter(bundlePackagingList,type);
                    deDuctDialogAdapter.bindToRecyclerView(rv);
                }else {
                    // The bZf value from the height branch is not in scope here, so it is worked
                    // out again with the same first-item rule.
                    boolean bZf = !CommonUtils.listIsEmpty(bundlePackagingList) && bundlePackagingList.get(0).isbZf();
                    if(bZf) {
                        CartBundleDialogAdapter bundleAdapter = new CartBundleDialogAdapter(bundlePackagingList, type);
                        bundleAdapter.bindToRecyclerView(rv);
                    }else {
                        CartBundleDialogDFAdapter bundleAdapter = new CartBundleDialogDFAdapter(bundlePackagingList, type);
                        bundleAdapter.bindToRecyclerView(rv);
                    }
                }
            }

        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setCanceledOnTouchOutside(true)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }


    /**
     * 运费升序
     * 优先级：邮费 > 最早到达天数 > 物流商首字母（A-Z）
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateListUp(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // A null or empty list is returned as given, without sorting.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        // Collections.sort sorts the caller's list in place and is stable. Entries that compare as
        // 0 keep their existing order.
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {
                // A null entry is ranked ahead of any other entry.
                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                // Lower postage comes first: 5.0 sorts ahead of 8.0.
                if (o2.getPostage() > o1.getPostage()) {
                    return -1;
                } else if (o2.getPostage() < o1.getPostage()) {
                    return 1;
                }

                // arrivalTime is split on "-", and only the first part is used here as the
                // earliest day count, so "7-15" compares as 7. The value must be non-null, since
                // split is called on it directly.
                String[] d1 = o1.getArrivalTime().split("-");
                String[] d2 = o2.getArrivalTime().split("-");
                if (CommonUtils.canParseDouble(d1[0]) && CommonUtils.canParseDouble(d2[0])) {
                    double d1d = Double.parseDouble(d1[0]);
                    double d2d = Double.parseDouble(d2[0]);
                    if (d2d > d1d) {
                        return -1;
                    } else if (d2d < d1d) {
                        return 1;
                    } else {
                        // On equal days, the upper-cased first letter of each name is compared
                        // after subtracting 'A', which orders names the same way as their first
                        // characters. "beta" gives 1 and "Alpha" gives 0, so "Alpha" comes first.
                        // Names with the same initial stay in their existing order.
                        if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow())) {
                            return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                        }
                        return 0;
                    }
                } else {
                    // If either first part cannot be parsed, an entry with a parsable first part
                    // sorts ahead (Boolean.compare(false, true) is -1). Two unparsable values
                    // compare equal.
                    return Boolean.compare(!CommonUtils.canParseDouble(d1[0]), !CommonUtils.canParseDouble(d2[0]));
                }
            }
        });
        return list;
    }

    /**
     * 价格优先
     * 价格优先级升序，相同则按物流商首字母（A-Z）
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslatePrice(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // Like the postage sort, a null or empty list comes back untouched and the list is sorted
        // in place.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {

                if (o1 == null) {
                    return -1;
                }
                // An entry or key that is null is placed ahead of one that is not; two null keys compare equal.
                if (o1.getPricePrioritySort() == null) {
                    return o2 != null && o2.getPricePrioritySort() == null ? 0 : -1;
                }

                if (o2 == null) {
                    return 1;
                }

                if (o2.getPricePrioritySort() == null) {
                    return 1;
                }

                // The priority keys are boxed and can be null, so the null checks above must run
                // before these comparisons unbox them. Lower values come first, so priority 1
                // sorts ahead of 2.
                if (o2.getPricePrioritySort() > o1.getPricePrioritySort()) {
                    return -1;
                } else if (o2.getPricePrioritySort() < o1.getPricePrioritySort()) {
                    return 1;
                }

                // Same first-letter tie-break as the postage sort, used only when both names are
                // non-empty.
                if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow())) {
                    return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                }
                // If one name is empty, the entry that has a name sorts first. Two empty names
                // compare equal.
                return Boolean.compare(TextUtils.isEmpty(o1.getLogisticsNameShow()), TextUtils.isEmpty(o2.getLogisticsNameShow()));
            }
        });
        return list;
    }

    /**
     * 速度优先
     * 时效优先级升序，相同则按物流商首字母（A-Z）
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateSpeed(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // Same structure as the price sort, but keyed on time priority.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {

                if (o1 == null) {
                    return -1;
                }
                // Null rule for the time-priority key, matching the price sort.
                if (o1.getTimePrioritySort() == null) {
                    return o2 != null && o2.getTimePrioritySort() == null ? 0 : -1;
                }

                if (o2 == null) {
                    return 1;
                }

                if (o2.getTimePrioritySort() == null) {
                    return 1;
                }

                // Lower time priority comes first. Equal values fall to the name checks below.
                if (o2.getTimePrioritySort() > o1.getTimePrioritySort()) {
                    return -1;
                } else if (o2.getTimePrioritySort() < o1.getTimePrioritySort()) {
                    return 1;
                }
                if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow())) {
                    return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                }
                // An entry without a display name goes after one that has a name.
                return Boolean.compare(TextUtils.isEmpty(o1.getLogisticsNameShow()), TextUtils.isEmpty(o2.getLogisticsNameShow()));
            }
        });
        return list;
    }


    /**
     * 综合推荐
     * 综合推荐优先级升序，相同则按物流商首字母（A-Z）
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateRecommend(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // Same structure as the price sort, but keyed on the composite recommendation priority.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {
                if (o1 == null) {
                    return -1;
                }
                // A null recommendation key ranks first, and two null keys tie, as in the price
                // sort.
                if (o1.getCompositeRecommendSort() == null) {
                    return o2 != null && o2.getCompositeRecommendSort() == null ? 0 : -1;
                }

                if (o2 == null) {
                    return 1;
                }

                if (o2.getCompositeRecommendSort() == null) {
                    return 1;
                }

                // Lower recommendation values come first. A tie then goes to the name's first
                // letter.
                if (o2.getCompositeRecommendSort() > o1.getCompositeRecommendSort()) {
                    return -1;
                } else if (o2.getCompositeRecommendSort() < o1.getCompositeRecommendSort()) {
                    return 1;
                }
                if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow())) {
                    return Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A').compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                }
                // An entry with a name ranks ahead of one without, and two empty names tie.
                return Boolean.compare(TextUtils.isEmpty(o1.getLogisticsNameShow()), TextUtils.isEmpty(o2.getLogisticsNameShow()));
            }
        });
        return list;
    }

    /**
     * 运费降序（从高到低）
     * 运费相同则按最早到达天数升序，再按物流商首字母（A-Z）
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateListDown(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // The list is sorted in place, and null or empty input is returned unchanged.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {
                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                // The signs are reversed from the ascending sort, so higher postage comes first:
                // 8.0 sorts ahead of 5.0.
                if (o2.getPostage() > o1.getPostage()) {
                    return 1;
                } else if (o2.getPostage() < o1.getPostage()) {
                    return -1;
                }

                // Ties on postage still order the earliest day ascending, so "3-5" comes before
                // "7-10".
                String[] d1 = o1.getArrivalTime().split("-");
                String[] d2 = o2.getArrivalTime().split("-");
                if (CommonUtils.canParseDouble(d1[0]) && CommonUtils.canParseDouble(d2[0])) {
                    double d1d = Double.parseDouble(d1[0]);
                    double d2d = Double.parseDouble(d2[0]);
                    if (d2d > d1d) {
                        return -1;
                    } else if (d2d < d1d) {
                        return 1;
                    } else {
                        if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow()))
                            return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                        return 0;
                    }
                } else {
                    // An entry with a parsable first day sorts ahead of one without, as in the
                    // ascending sort.
                    return Boolean.compare(!CommonUtils.canParseDouble(d1[0]), !CommonUtils.canParseDouble(d2[0]));
                }
            }
        });
        return list;
    }

    /**
     * 速度升序
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateSpeedUp(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // Postage is ignored here, and only the arrival range decides the order.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {

                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                // Both ends of the "min-max" range are used: the first number decides, and the
                // second breaks ties.
                String[] d1 = o1.getArrivalTime().split("-");
                String[] d2 = o2.getArrivalTime().split("-");
                if (CommonUtils.canParseDouble(d1[0]) && CommonUtils.canParseDouble(d2[0])) {
                    double d1d = Double.parseDouble(d1[0]);
                    double d2d = Double.parseDouble(d2[0]);
                    if (d2d > d1d) {
                        return -1;
                    } else if (d2d < d1d) {
                        return 1;
                    } else {
                        // The second number is compared only when both values split into exactly
                        // two parsable parts. "5-8" sorts ahead of "5-10" because 8 is less than
                        // 10.
                        if (d1.length == 2 && d2.length == 2 && CommonUtils.canParseDouble(d1[1]) && CommonUtils.canParseDouble(d2[1])) {
                            double d1d2 = Double.parseDouble(d1[1]);
                            double d2d2 = Double.parseDouble(d2[1]);
                            if (d2d2 > d1d2) {
                                return -1;
                            } else if (d2d2 < d1d2) {
                                return 1;
                            } else {
                                if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow()))
                                    return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                                return 0;
                            }
                        } else {
                            // Without usable upper bounds, only the name initial decides. If
                            // either name is empty, control falls through to the final 0.
                            if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow()))
                                return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                        }
                    }
                }
                // Also reached when either first part cannot be parsed, so such pairs compare
                // equal.
                return 0;
            }
        });
        return list;
    }


    /**
     * 速度降序
     */
    public static List<GetOrderLogisticsTrialResponse.DataBean> sortTranslateSpeedDown(List<GetOrderLogisticsTrialResponse.DataBean> list) {
        // Mirror of the ascending speed sort, with every numeric comparison reversed.
        if (CommonUtils.listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<GetOrderLogisticsTrialResponse.DataBean>() {
            @Override
            public int compare(GetOrderLogisticsTrialResponse.DataBean o1, GetOrderLogisticsTrialResponse.DataBean o2) {

                if (o1 == null) {
                    return -1;
                }

                if (o2 == null) {
                    return 1;
                }

                String[] d1 = o1.getArrivalTime().split("-");
                String[] d2 = o2.getArrivalTime().split("-");
                if (CommonUtils.canParseDouble(d1[0]) && CommonUtils.canParseDouble(d2[0])) {
                    double d1d = Double.parseDouble(d1[0]);
                    double d2d = Double.parseDouble(d2[0]);
                    // A larger first day comes first: "10-15" sorts ahead of "5-8".
                    if (d2d > d1d) {
                        return 1;
                    } else if (d2d < d1d) {
                        return -1;
                    } else {
                        // On equal first days, a larger second number comes first, so "5-10" sorts
                        // ahead of "5-8". The name tie-break is still alphabetical A to Z.
                        if (d1.length == 2 && d2.length == 2 && CommonUtils.canParseDouble(d1[1]) && CommonUtils.canParseDouble(d2[1])) {
                            double d1d2 = Double.parseDouble(d1[1]);
                            double d2d2 = Double.parseDouble(d2[1]);
                            if (d2d2 > d1d2) {
                                return 1;
                            } else if (d2d2 < d1d2) {
                                return -1;
                            } else {
                                if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow()))
                                    return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                                return 0;
                            }
                        } else {
                            if (!TextUtils.isEmpty(o1.getLogisticsNameShow()) && !TextUtils.isEmpty(o2.getLogisticsNameShow()))
                                return (Integer.valueOf(o1.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A')).compareTo(Integer.valueOf(o2.getLogisticsNameShow().toUpperCase(Locale.ROOT).charAt(0) - 'A'));
                        }
                    }
                }
                // Pairs with an unparsable first part, or without usable names on a tie, compare
                // equal.
                return 0;
            }
        });
        return list;
    }

    //导入订单支付是否需要筛选，目前始终不需要
    public static boolean bImportOrderPayNeedFilter(List<OrderImportAdapt.DataBean> list){
        // The argument is not read, and the result is always false.
        return false;
    }

    /**
     * Binds one PodShowDetailBean per row to dialog_recycler_item_cart_pod_detail. A null item
     * leaves its row unbound.
     */
    public static class CartPodDialogAdapter extends BaseQuickAdapter<PodShowDetailBean, BaseViewHolder> {

        public CartPodDialogAdapter(List<PodShowDetailBean> data) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_pod_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PodShowDetailBean item) {
            if (item != null) {
                // The zone is formatted into label_pod_area_title, and the type text is shown as
                // given.
                helper.setText(com.cj.order.R.id.tv_desc, mContext.getString(com.cj.order.R.string.label_pod_area_title, item.getZone())).setText(com.cj.order.R.id.tv_type, item.getType());
                ImageLoader.loadOssRoundImage(mContext, item.getImage(), helper.getView(com.cj.order.R.id.iv_product));
                // Tapping the view-picture label opens the image preview with this row's image.
                helper.getView(com.cj.order.R.id.tv_view_pic).setOnClickListener(v -> {
                    ImagePreviewActivity.startImagePreviewActivity(mContext, item.getImage(), "", true);
                });
            }
        }
    }


    /**
     * Binds deduction rows, each with its own nested list of detail entries that can be expanded.
     */
    public static class CartBundleDeDuctDialogAdapter extends BaseQuickAdapter<PodBundlePackagingBean, BaseViewHolder> {

        /**
         * A type of 3 hides the price and puts a subtotal in the weight slot. Any other value
         * shows the weight with a "g" suffix.
         */
        int type;

        public CartBundleDeDuctDialogAdapter(List<PodBundlePackagingBean> data,int type) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_bundle_detail_deduct, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, PodBundlePackagingBean item) {
            if (item != null) {
                // Price text is the label_price_ format of the price, or "" when the price is
                // empty. Quantity is shown as "x" followed by the count, for example "x2".
                helper.setText(com.cj.order.R.id.tv_desc, item.getProductName())
                        .setText(com.cj.order.R.id.tv_sku, item.getSku())
                        .setGone(com.cj.order.R.id.tv_price,type == 3)
                        .setText(com.cj.order.R.id.tv_price, !TextUtils.isEmpty(item.getPrice()) ? mContext.getString(R.string.label_price_, item.getPrice()) : "")
                        .setText(com.cj.order.R.id.tv_quantity, "x" +item.getQuantity())
                        .setText(com.cj.order.R.id.tv_weight, type == 3 ? mContext.getString(com.cj.order.R.string.label_order_subtotal_, !TextUtils.isEmpty(item.getPrice1()) ? item.getPrice1() : "") : mContext.getString(com.cj.order.R.string.label_product_weight, item.getWeight() + "g"));
                ImageLoader.loadOssRoundImage(mContext, item.getImg(), helper.getView(com.cj.order.R.id.iv_product));
                RecyclerView groudImgRv = helper.getView(com.cj.order.R.id.rv);
                // A new nested adapter is built from the row's detail list on every bind, so the
                // nested list always matches the current item.
                OrderConfirmDeductDetailOrderAdapter orderGroupDetailOrderAdapter = new OrderConfirmDeductDetailOrderAdapter(item.getDetailList());
                orderGroupDetailOrderAdapter.bindToRecyclerView(groudImgRv);
                ImageView iconView = helper.getView(com.cj.order.R.id.iconView);
                // The header and nested list are shown only when the bean is expanded, and the
                // arrow turns 270 degrees expanded and 90 degrees collapsed. These are set on
                // every bind because views are recycled.
                helper.setGone(com.cj.order.R.id.header_title,item.isExpand());
                helper.setGone(com.cj.order.R.id.rv,item.isExpand());
                iconView.setRotation(item.isExpand() ? 270f:90f);
                // Toggling works only when the item has detail entries. The flag is written to the
                // bean, so the state survives recycling, and the views are updated directly
                // instead of through a notify call.
                helper.getView(com.cj.order.R.id.clip_horizontal).setOnClickListener(v -> {
                    if(!CommonUtils.listIsEmpty(item.getDetailList())) {
                        item.setExpand(!item.isExpand());
                        helper.setGone(com.cj.order.R.id.header_title,item.isExpand());
                        helper.setGone(com.cj.order.R.id.rv,item.isExpand());
                        iconView.setRotation(item.isExpand() ? 270f:90f);
                    }
                });
            }
        }
    }

    /**
     * Binds rows for non-bZf bundle lists, adding refund and resend counts and a struck-through
     * original price.
     */
    public static class CartBundleDialogDFAdapter extends BaseQuickAdapter<PodBundlePackagingBean, BaseViewHolder> {

        int type;

        public CartBundleDialogDFAdapter(List<PodBundlePackagingBean> data,int type) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_bundle_detail_df, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, PodBundlePackagingBean item) {
            if (item != null) {
                helper.setText(com.cj.order.R.id.tv_desc, item.getProductName())
                        .setText(com.cj.order.R.id.tv_sku, item.getSku())
                        .setGone(com.cj.order.R.id.tv_price,type == 3)
                        .setText(com.cj.order.R.id.tv_price, !TextUtils.isEmpty(item.getPrice()) ? mContext.getString(R.string.label_price_, item.getPrice()) : "")
                        .setText(com.cj.order.R.id.tv_quantity, "x" + item.getQuantity())
                        .setText(com.cj.order.R.id.tv_weight, type == 3 ? mContext.getString(com.cj.order.R.string.label_order_subtotal_,  !TextUtils.isEmpty(item.getPrice1()) ? item.getPrice1() : "") : mContext.getString(com.cj.order.R.string.label_product_weight, item.getWeight() + "g"));
                ImageLoader.loadOssRoundImage(mContext, item.getImg(), helper.getView(com.cj.order.R.id.iv_product));

                // The refund and resend labels are visible only for counts above zero, and their
                // text is written only in that case.
                helper.setGone(com.cj.order.R.id.tv_refund, item.getRefundQuantity()>0);
                helper.setGone(com.cj.order.R.id.tv_resend, item.getResendQuantity()>0);
                if (item.getRefundQuantity()>0) {
                    helper.setText(com.cj.order.R.id.tv_refund, String.format("Refund: %d", item.getRefundQuantity()));
                }
                if (item.getResendQuantity()>0) {
                    helper.setText(com.cj.order.R.id.tv_resend, String.format("Resend: %d", item.getResendQuantity()));
                }
                TextView tv_price_old = helper.getView(com.cj.order.R.id.tv_price_old);
                // The old-price view is hidden first on every bind, so a recycled view does not
                // keep a previous row's struck price.
                tv_price_old.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(item.getPrice())){
                    // Any non-empty price makes tv_price visible, even after the type 3 hide in
                    // the chain above.
                    helper.setGone(com.cj.order.R.id.tv_price, true);
                    // The original price is shown only when it is present and differs from the
                    // current price. For example, price "9.99" with original "12.99" shows "12.99"
                    // struck through.
                    if(!TextUtils.isEmpty(item.getOriginalPrice()) && !TextUtils.equals(item.getOriginalPrice(),item.getPrice())){
                        tv_price_old.getPaint().setAntiAlias(true);
                        // OR-ing in the strike-through flag keeps the paint's other flags, such as
                        // anti-aliasing.
                        tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_old.setText(mContext.getString(R.string.label_price_, item.getOriginalPrice()));
                        tv_price_old.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Binds rows for bZf bundle lists. These rows show a key value instead of the weight line.
     */
    public static class CartBundleDialogAdapter extends BaseQuickAdapter<PodBundlePackagingBean, BaseViewHolder> {

        int type;

        public CartBundleDialogAdapter(List<PodBundlePackagingBean> data,int type) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_bundle_detail, data);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, PodBundlePackagingBean item) {
            if (item != null) {
                helper.setText(com.cj.order.R.id.tv_desc, item.getProductName())
                        .setText(com.cj.order.R.id.tv_sku, item.getSku())
                        .setGone(com.cj.order.R.id.tv_price,type == 3)
                        .setText(com.cj.order.R.id.tv_price, !TextUtils.isEmpty(item.getPrice()) ? mContext.getString(R.string.label_price_, item.getPrice()) : "")
                        .setText(com.cj.order.R.id.tv_quantity, "x" + item.getQuantity())
                        .setText(com.cj.order.R.id.tv_weight, type == 3 ? mContext.getString(com.cj.order.R.string.label_order_subtotal_,  !TextUtils.isEmpty(item.getPrice1()) ? item.getPrice1() : "") : mContext.getString(com.cj.order.R.string.label_product_weight, item.getWeight() + "g"));
                // The weight line is visible only for rows whose bZf flag is false.
                helper.setGone(com.cj.order.R.id.tv_weight, !item.isbZf());
                if(item.isbZf()){
                    // tv_key is written only for bZf rows. Rows without the flag do not set it
                    // here.
                    helper.setText(com.cj.order.R.id.tv_key, item.getKeyValue());
                }
                ImageLoader.loadOssRoundImage(mContext, item.getImg(), helper.getView(com.cj.order.R.id.iv_product));
                TextView tv_price_old = helper.getView(com.cj.order.R.id.tv_price_old);
                // Same old-price rule as the DF adapter: hidden first, then shown struck through
                // only when the original differs from a non-empty current price.
                tv_price_old.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(item.getPrice())){
                    helper.setGone(com.cj.order.R.id.tv_price, true);
                    if(!TextUtils.isEmpty(item.getOriginalPrice()) && !TextUtils.equals(item.getOriginalPrice(),item.getPrice())){
                        tv_price_old.getPaint().setAntiAlias(true);
                        tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_price_old.setText(mContext.getString(R.string.label_price_, item.getOriginalPrice()));
                        tv_price_old.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
