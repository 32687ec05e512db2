/*
 * Shows a read-only breakdown of an order's final pay amount. A caller builds a FinalAmountInfo
 * and passes it to startInstanceActivity, which stores it in the launch intent as a Serializable
 * extra. initEventAndData reads it back and writes each value into a bound TextView, with amounts
 * formatted by a floor-mode money helper. If the extra is missing, only the title is set and the
 * views keep their layout defaults. A null packaging fee hides that row.
 */
package com.cj.payment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.payment.R;
import com.cj.payment.R2;

import java.io.Serializable;

import butterknife.BindView;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

@Deprecated
public class OrderPayFinalAmountActivity extends BaseCenterActivity {

    /**
     * These views are bound by ButterKnife using R2 ids, the form that annotation values need in a
     * library module. They are read only inside initEventAndData.
     */
    @BindView(R2.id.tv_total_value)
    TextView tvTotalValue;

    @BindView(R2.id.tv_quantity)
    TextView tvQuantity;

    @BindView(R2.id.tv_deductible)
    TextView tvDeductible;

    @BindView(R2.id.tv_service_fees)
    TextView tvServiceFees;

    @BindView(R2.id.tv_shipping_cost)
    TextView tvShippingCost;

    @BindView(R2.id.tv_pay_amount)
    TextView tvPayAmount;

    @BindView(R2.id.tv_package_cost)
    TextView tv_package_cost;

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    /**
     * Besides returning the layout, this makes the status bar transparent and pads the content
     * bottom by the navigation bar height run through dip2px. These window changes therefore
     * happen whenever the base class asks for the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_pay_final_amount;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_final_amount));

        // The null check guards the cast on the next line, so launching without a FinalAmountInfo
        // leaves only the title filled in.
        if (getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE) != null) {

            FinalAmountInfo info = (FinalAmountInfo) getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE);

            // Each amount goes through formatString2DotMoneyByFloorMode and then into the
            // money_how format string. The deductible line uses the common module's
            // money_how_deductible string instead.
            tvTotalValue.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getTotal())));
            tvQuantity.setText(String.valueOf(info.getQuantity()));
            tvDeductible.setText(getString(moudle.cj.common.R.string.money_how_deductible, MathUtils.formatString2DotMoneyByFloorMode(info.getDeductible())));
            tvServiceFees.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getFees())));
            tvShippingCost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getShipping())));
            tvPayAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getActual())));

            // packFee is a boxed Double, so null can stand for "no packaging fee". In that case
            // the row is hidden. Otherwise it is filled and explicitly set VISIBLE, which shows it
            // even if the layout starts it hidden.
            if (info.getPackFee() == null) {
                tv_package_cost.setVisibility(View.GONE);
            } else {
                // The label is concatenated with the formatted amount rather than passed as a
                // format argument. doubleValue unboxes only here, after the null check above, so
                // it cannot throw a NullPointerException.
                tv_package_cost.setText(getString(R.string.label_shipping_cost_for_packaging_) + MathUtils.formatString2DotMoneyByFloorMode(info.getPackFee().doubleValue()));
                tv_package_cost.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Serializable so startInstanceActivity can put it in an Intent. Every field is a primitive
     * except packFee, which may be null to mean the packaging row should be hidden.
     */
    public static class FinalAmountInfo implements Serializable {

        private static final long serialVersionUID = -1283459772553073606L;
        private double total;

        public Double getPackFee() {
            return packFee;
        }

        public void setPackFee(Double packFee) {
            this.packFee = packFee;
        }


        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getDeductible() {
            return deductible;
        }

        public void setDeductible(double deductible) {
            this.deductible = deductible;
        }

        public double getFees() {
            return fees;
        }

        public void setFees(double fees) {
            this.fees = fees;
        }

        public double getShipping() {
            return shipping;
        }

        public void setShipping(double shipping) {
            this.shipping = shipping;
        }

        public double getActual() {
            return actual;
        }

        public void setActual(double actual) {
            this.actual = actual;
        }

        private double deductible;
        private double fees;
        private int quantity;

        /**
         * Takes every value at once. packFee may be null to hide the packaging row, while the
         * primitive amounts cannot be null and default to what the caller passes.
         */
        public FinalAmountInfo(double total, int quantity, double deductible, double fees, double shipping, double actual, Double packFee) {
            this.total = total;
            this.quantity = quantity;
            this.deductible = deductible;
            this.fees = fees;
            this.shipping = shipping;
            this.actual = actual;
            this.packFee = packFee;
        }

        private double shipping;
        private double actual;

        private Double packFee;

    }

    /**
     * Puts info under START_ACTIVITY_INTENT_BUNDLE, the same key initEventAndData reads, so the
     * screen shows these values. A null info leads to the title-only path there.
     */
    public static void startInstanceActivity(Context context, FinalAmountInfo info) {
        context.startActivity(new Intent(context, OrderPayFinalAmountActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, info));
    }

}
