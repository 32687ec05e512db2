/*
 * Builds and shows a popup that explains an order's COGS (cost of goods sold) ratio against an
 * optional threshold. The caller first calls initDialog, which creates the Dialog, inflates the
 * layout and caches its views in fields. Then the caller calls setCogsData with a CogsBean and a
 * hint type, and finally show. setCogsData chooses colors, icons, title text and which hint rows
 * are visible. It bases this on whether the ratio and the threshold are present and how they
 * compare. Every setter returns this so the three calls can be chained, and the confirm button
 * dismisses the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.app.CommonModule;
import moudle.cj.common.dataCore.pojo.CogsBean;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ViewUtils;

/**
 * Holds one Dialog plus references to its child views, so one instance backs exactly one popup per
 * initDialog call.
 */
public class NormalCogsRemindDialog {
    /**
     * Null until initDialog runs; show and onDismissDialog check for null, so calling them before
     * initDialog does nothing.
     */
    private Dialog dialog;
    /**
     * The inflated layout; every cached view below is looked up inside it.
     */
    private View rootView;


    /**
     * Used for the Dialog theme, the layout inflater and the colour resources that setCogsData
     * reads.
     */
    protected Context context;


    /**
     * These views and the ones below are only assigned in initDialog, so setCogsData throws a
     * NullPointerException if it runs first.
     */
    private TextView tv_cj_price, tv_store_price, suggestion1, setView, other2;
    /**
     * Container whose background drawable signals the status: red, green, amber or blue, depending
     * on the setCogsData branch.
     */
    private View warnLayout;
    private ImageView iv_warn;
    /**
     * tv_select_hint is hidden at the start of every setCogsData call and shown again only for
     * hint type 2.
     */
    private TextView tv_select_hint, titleView, suggestionSystem, suggestion3;

    /**
     * Despite the name this is a plain factory: each call returns a new, separate instance, not a
     * shared one.
     */
    public static NormalCogsRemindDialog getInstance(Context context) {
        return new NormalCogsRemindDialog(context);
    }

    public NormalCogsRemindDialog(Context context) {
        this.context = context;
    }


    /**
     * Must be called before setCogsData and show; it creates the window, sizes it and hides the
     * optional rows that setCogsData later reveals case by case.
     */
    public NormalCogsRemindDialog initDialog(String message) {
        dialog = new Dialog(context, R.style.BottomDialog);
        // Inflating with a null parent means the layout's own root layout_ attributes are ignored,
        // so the window size set below governs the dialog's size.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_cogs_remind, null);
        dialog.setContentView(rootView);

        // The window can be null, and in that case the dialog keeps the theme's default size,
        // gravity and animation.
        if (null != dialog.getWindow()) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Height is 80% of the screen height, truncated to an int: for a 2400 px tall display
            // the dialog is 1920 px high. The application's resources are read here, not the
            // passed context's.
            lp.height = (int) ((CommonModule.getCommonApplication().getResources().getDisplayMetrics().heightPixels) * 0.8);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Pushes the edited attributes back to the window; editing lp alone would not resize
            // the dialog.
            dialog.onWindowAttributesChanged(lp);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);  //设置动画分别是进入和退出
        }

        tv_cj_price = rootView.findViewById(R.id.tv_cj_price);
        warnLayout = rootView.findViewById(R.id.warnLayout);
        iv_warn = rootView.findViewById(R.id.iv_warn);
        tv_store_price = rootView.findViewById(R.id.tv_store_price);
        suggestion1 = rootView.findViewById(R.id.suggestion1);
        suggestionSystem = rootView.findViewById(R.id.suggestionSystem);
        suggestion3 = rootView.findViewById(R.id.suggestion3);
        titleView = rootView.findViewById(R.id.titleView);
        setView = rootView.findViewById(R.id.setView);
        // These three rows start hidden because setCogsData only ever turns them visible; if they
        // did not start hidden, they would show in every case.
        setView.setVisibility(View.GONE);
        suggestionSystem.setVisibility(View.GONE);
        suggestion3.setVisibility(View.GONE);
        tv_select_hint = rootView.findViewById(R.id.tv_select_hint);
        other2 = rootView.findViewById(R.id.other2);

        // The confirm button is the layout's only wired action, and it simply closes the dialog.
        rootView.findViewById(R.id.confirmView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismissDialog();
            }
        });

        // Returning this lets callers chain initDialog(...).setCogsData(...).show().
        return this;
    }


    /**
     * Safe to call repeatedly; it only shows once initDialog has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Called by the confirm button and open to callers; it does nothing if initDialog never ran.
     */
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Fills the cached views for hint type 1, 2 or 3; any other value only hides tv_select_hint
     * and leaves the rest as laid out. Each type then splits on the bean: ratio and threshold both
     * present, ratio missing, or ratio present without threshold. Visibility that this call turns
     * on is not turned off by a later call, except for tv_select_hint and, in some branches,
     * suggestion1, so reusing one dialog for several beans can leave stale rows showing.
     */
    public NormalCogsRemindDialog setCogsData(CogsBean cogsBean, int hintType) {
        // Reset first, so only hint type 2 ends up showing the selection hint.
        tv_select_hint.setVisibility(View.GONE);
        // Type 1 shows the full store price line, including the store currency and exchange rate
        // when a rate is present.
        if (hintType == 1) {
            // With both values present they are compared directly. For example, a ratio of 0.42
            // against a threshold of 0.35 takes the red branch, while 0.35 against 0.35 takes the
            // green one, because equality counts as within the threshold.
            if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() != null) {
//        存在阈值数据
                if (cogsBean.getCogs() > cogsBean.getCogsThreshold()) {
                    //            超出阈值 红色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_fff1e8_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_ff511b);
                    titleView.setTextColor(context.getResources().getColor(R.color.text_label_red));
                    // Both values are stored as fractions and multiplied by 100 before formatting,
                    // so 0.42 is passed to the formatter as 42.
                    titleView.setText(String.format("Order COGS %s%% > Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    // This runs after the setTextColor call above, so any colour that ViewUtils
                    // applies for status 1 is the one that stays.
                    ViewUtils.setCogsStatusTextColor(context, titleView, 1);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    // The currency and rate are only appended when a rate exists; otherwise the
                    // plain USD amount line is shown.
                    if (cogsBean.getExchangeRateToUsd() != null) {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                                MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                    } else {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    }
                    // Advice for an over-threshold order; the green branch below replaces this
                    // text in the same view.
                    suggestion1.setText("· You can find similar products and logistics options with better value to save costs. If needed, contact your agent for assistance. Resubmit the order once the COGS for the order is within your satisfactory range.");
                    suggestion1.setVisibility(View.VISIBLE);
                } else if (cogsBean.getCogs() <= cogsBean.getCogsThreshold()) {
                    //   正常 绿色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f6ffed_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_52c41a);
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    // Same percent conversion as the red branch, with the ≤ sign matching the <=
                    // comparison above.
                    titleView.setText(String.format("Order COGS %s%% ≤ Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    // Status code 2 marks the within-threshold case for ViewUtils, after the local
                    // green colour is set.
                    ViewUtils.setCogsStatusTextColor(context, titleView, 2);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    if (cogsBean.getExchangeRateToUsd() != null) {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                                MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                    } else {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    }
                    suggestion1.setText("· The current order's COGS is within the threshold. Please place your order immediately to lock in the price.");
                    suggestion1.setVisibility(View.VISIBLE);
                }
            } else if (cogsBean.getCogs() == null) {
//           订单cogs无
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f7b500_corner_x4);
                // Amber styling for a missing ratio, which happens whenever getCogs returns null,
                // whatever the threshold.
                iv_warn.setImageResource(R.mipmap.ic_warn_f7b500);
                titleView.setTextColor(context.getResources().getColor(R.color.text_label_black));

                // The order of these title assignments matters: the zero-store-cost message is
                // overwritten below if the CJ amount is also missing. If neither condition holds,
                // the title keeps whatever text the layout gave it.
                if (cogsBean.getStoreProductAmount() == 0) {
                    titleView.setText("COGS displays as N/A because the store cost is 0 and the ratio cannot be calculated");
                }
                // A null CJ amount means the order total is not yet known, so the price shows as
                // dashes and the system suggestion row is revealed.
                if (cogsBean.getCjProductAmount() == null) {
                    //订单还未下单支付 cogs无
                    suggestionSystem.setVisibility(View.VISIBLE);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: ---"));
                    titleView.setText("Because the order amount has not yet been determined, COGS is displayed as N/A.");
                } else {
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                }
                if (cogsBean.getExchangeRateToUsd() != null) {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                            MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                } else {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                }
                // Status 3 is shared by the missing-ratio case and the ratio-without-threshold
                // case.
                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                // Hidden because there is no ratio to give advice about; the threshold, if any, is
                // shown separately through setView.
                suggestion1.setVisibility(View.GONE);
                // A threshold can still exist without a ratio; when it does, it is shown alone as
                // a percent, for example 0.35 shown as 35. Otherwise suggestion3 is shown instead.
                if (cogsBean.getCogsThreshold() != null) {
                    setView.setText(String.format("Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    setView.setVisibility(View.VISIBLE);
                } else {
                    suggestion3.setVisibility(View.VISIBLE);
                }
            } else if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() == null) {
                // Reached only when a ratio exists but no threshold does, because the two earlier
                // conditions already handled every other combination. It is styled blue.
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_e6f7ff_corner_x4);
                iv_warn.setImageResource(R.mipmap.ic_warn_4fb8f8);
                titleView.setTextColor(context.getResources().getColor(R.color.colorBlue2));
                // With no threshold to compare against, the title shows just the ratio as a
                // percent.
                titleView.setText(String.format("Order COGS %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100)));
                tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                if (cogsBean.getExchangeRateToUsd() != null) {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                            MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                } else {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                }
                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                suggestion1.setVisibility(View.GONE);
                // suggestion3 is shown here unconditionally, because a missing threshold is the
                // case that this row covers.
                suggestion3.setVisibility(View.VISIBLE);
            }
        } else if (hintType == 2) {
            // Type 2 reveals the selection hint and words the titles as "Check the box where…".
            // Its store price lines never include the currency or exchange rate.
            tv_select_hint.setVisibility(View.VISIBLE);
            if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() != null) {
//        存在阈值数据
                if (cogsBean.getCogs() > cogsBean.getCogsThreshold()) {
                    //            超出阈值 红色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_fff1e8_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_ff511b);
                    titleView.setTextColor(context.getResources().getColor(R.color.text_label_red));
                    // Same red-versus-green comparison as type 1; only the title wording and the
                    // advice text differ.
                    titleView.setText(String.format("Check the box where COGS for the order is %s%% > Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    ViewUtils.setCogsStatusTextColor(context, titleView, 1);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    // Unlike type 1, the exchange-rate details are never appended here, even when
                    // the bean carries a rate.
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s ", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    suggestion1.setText("· You can filter orders that exceed the threshold and find similar products and logistics options with better value to save costs. If needed, contact your agent for assistance. Once the COGS for the order is within your satisfactory range, resubmit the order.");
                    suggestion1.setVisibility(View.VISIBLE);
                } else if (cogsBean.getCogs() <= cogsBean.getCogsThreshold()) {
                    //   正常 绿色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f6ffed_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_52c41a);
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    // Equal values land here, for example 0.35 against 0.35 shows the ≤ wording.
                    titleView.setText(String.format("Check the box where COGS for the order is %s%% ≤ Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    ViewUtils.setCogsStatusTextColor(context, titleView, 2);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    suggestion1.setText("· The current order's COGS is within the threshold. Please place your order immediately to lock in the price.");
                    suggestion1.setVisibility(View.VISIBLE);
                }
            } else if (cogsBean.getCogs() == null) {
//           订单cogs无
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f7b500_corner_x4);
                iv_warn.setImageResource(R.mipmap.ic_warn_f7b500);
                titleView.setTextColor(context.getResources().getColor(R.color.text_label_black));

                // Same overwrite order as type 1: the undetermined-amount title replaces the
                // zero-store-cost title when both apply.
                if (cogsBean.getStoreProductAmount() == 0) {
                    titleView.setText("COGS displays as N/A because the store cost is 0 and the ratio cannot be calculated");
                }
                if (cogsBean.getCjProductAmount() == null) {
                    //订单还未下单支付 cogs无
                    suggestionSystem.setVisibility(View.VISIBLE);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: ---"));
                    titleView.setText("Because the order amount has not yet been determined, COGS is displayed as N/A.");
                } else {
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                }
                // A single plain store price line, whatever the exchange rate field holds.
                tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));

                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                suggestion1.setVisibility(View.GONE);
                // The threshold is shown alone when present; otherwise suggestion3 explains the
                // missing threshold.
                if (cogsBean.getCogsThreshold() != null) {
                    setView.setText(String.format("Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    setView.setVisibility(View.VISIBLE);
                } else {
                    suggestion3.setVisibility(View.VISIBLE);
                }
            } else if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() == null) {
                // Blue case for type 2: a ratio without a threshold, handled the same way as in
                // type 1 but without exchange-rate details.
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_e6f7ff_corner_x4);
                iv_warn.setImageResource(R.mipmap.ic_warn_4fb8f8);
                titleView.setTextColor(context.getResources().getColor(R.color.colorBlue2));
                titleView.setText(String.format("Order COGS %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100)));
                tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));

                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                suggestion1.setVisibility(View.GONE);
                // This row is revealed for the missing threshold, and nothing else in this branch
                // hides it again.
                suggestion3.setVisibility(View.VISIBLE);
            }
        } else if (hintType == 3) {
            // Type 3 never shows suggestion1 in any sub-branch, so it is hidden once up front
            // instead of per case.
            suggestion1.setVisibility(View.GONE);
            // This note is set for type 3 only; types 1 and 2 leave other2 with its layout text.
            other2.setText("· The COGS of paid orders may also fluctuate, for example, due to disputes or additional payments, which can affect the COGS calculation.");
            // The branches mirror type 1, including the exchange-rate details, but without advice
            // text.
            if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() != null) {
//        存在阈值数据
                if (cogsBean.getCogs() > cogsBean.getCogsThreshold()) {
                    //            超出阈值 红色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_fff1e8_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_ff511b);
                    titleView.setTextColor(context.getResources().getColor(R.color.text_label_red));
                    // For example, 0.5 against 0.3 gives 50 > 30 in red; no suggestion is shown
                    // with it.
                    titleView.setText(String.format("Order COGS %s%% > Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    ViewUtils.setCogsStatusTextColor(context, titleView, 1);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    if (cogsBean.getExchangeRateToUsd() != null) {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                                MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                    } else {
                        // This fallback line is used when the bean has no exchange rate.
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    }
                } else if (cogsBean.getCogs() <= cogsBean.getCogsThreshold()) {
                    //   正常 绿色
                    warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f6ffed_corner_x4);
                    iv_warn.setImageResource(R.mipmap.ic_warn_52c41a);
                    titleView.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    // The green title for type 3 uses the same wording as type 1.
                    titleView.setText(String.format("Order COGS %s%% ≤ Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100), MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    ViewUtils.setCogsStatusTextColor(context, titleView, 2);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                    if (cogsBean.getExchangeRateToUsd() != null) {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                                MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                    } else {
                        tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                    }
                }
            } else if (cogsBean.getCogs() == null) {
//           订单cogs无
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_f7b500_corner_x4);
                // Missing-ratio case for type 3. Unlike types 1 and 2, it does not touch
                // suggestion1 here, because it was already hidden above.
                iv_warn.setImageResource(R.mipmap.ic_warn_f7b500);
                titleView.setTextColor(context.getResources().getColor(R.color.text_label_black));

                // As in the other types, the undetermined-amount title below wins when both
                // conditions hold.
                if (cogsBean.getStoreProductAmount() == 0) {
                    titleView.setText("COGS displays as N/A because the store cost is 0 and the ratio cannot be calculated");
                }
                if (cogsBean.getCjProductAmount() == null) {
                    //订单还未下单支付 cogs无
                    suggestionSystem.setVisibility(View.VISIBLE);
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: ---"));
                    titleView.setText("Because the order amount has not yet been determined, COGS is displayed as N/A.");
                } else {
                    tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                }
                if (cogsBean.getExchangeRateToUsd() != null) {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                            MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                } else {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                }
                // Status 3 is applied after the black text colour, matching the other
                // missing-ratio branches.
                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                // With a threshold, only the threshold percent is shown; without one, suggestion3
                // is revealed.
                if (cogsBean.getCogsThreshold() != null) {
                    setView.setText(String.format("Threshold %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogsThreshold() * 100)));
                    setView.setVisibility(View.VISIBLE);
                } else {
                    suggestion3.setVisibility(View.VISIBLE);
                }
            } else if (cogsBean.getCogs() != null && cogsBean.getCogsThreshold() == null) {
                // Blue case for type 3: a ratio without a threshold, shown with currency details
                // when a rate is present.
                warnLayout.setBackgroundResource(R.drawable.bg_rectangle_solid_e6f7ff_corner_x4);
                iv_warn.setImageResource(R.mipmap.ic_warn_4fb8f8);
                titleView.setTextColor(context.getResources().getColor(R.color.colorBlue2));
                titleView.setText(String.format("Order COGS %s%%", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCogs() * 100)));
                tv_cj_price.setText(String.format("· Total Price of CJ Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getCjProductAmount())));
                if (cogsBean.getExchangeRateToUsd() != null) {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s (Original Store Currency: %s, Converted to USD Exchange Rate: %s)",
                            MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount()), cogsBean.getStoreCurrency(), cogsBean.getExchangeRateToUsd()));
                } else {
                    tv_store_price.setText(String.format("· Total Price of Store Products: $%s", MathUtils.formatString2DotMoneyByFloorMode(cogsBean.getStoreProductAmount())));
                }
                ViewUtils.setCogsStatusTextColor(context, titleView, 3);
                // suggestion3 explains the missing threshold; suggestion1 stays hidden from the
                // reset at the start of type 3.
                suggestion3.setVisibility(View.VISIBLE);
            }
        }

        // Returns this so show can be chained; nothing is displayed until show is called.
        return this;
    }

}
