/*
 * Shows a read-only breakdown of an order's final payment: total, item quantity, deductible,
 * service fees, shipping, the amount to pay and an optional packaging fee. Callers build a
 * FinalAmountInfo and pass it through startInstanceActivity. initEventAndData then reads it back
 * from the intent and writes each value into its bound TextView, formatting money through
 * MathUtils and the currency string resources. The packaging row appears only when a packaging fee
 * is supplied.
 */
package com.cj.dropshipping.general.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.io.Serializable;

import butterknife.BindView;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;

@Deprecated
public class OrderPayFinalAmountActivity extends BaseCenterActivity{
    @BindView(R.id.tv_total_value) TextView tvTotalValue;
    @BindView(R.id.tv_quantity) TextView tvQuantity;
    @BindView(R.id.tv_deductible) TextView tvDeductible;
    @BindView(R.id.tv_service_fees) TextView tvServiceFees;
    @BindView(R.id.tv_shipping_cost) TextView tvShippingCost;
    @BindView(R.id.tv_pay_amount) TextView tvPayAmount;

    @BindView(R.id.tv_package_cost)
    TextView tv_package_cost;

    @Override
    protected int getLayoutId() {
        // Adjusts the window as a side effect of supplying the layout id: the status bar is made
        // transparent and the content gets bottom padding from the navigation bar height, passed
        // through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this,DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_pay_final_amount;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_final_amount));


        // Without the extra nothing is filled in and every view keeps what the layout shows. The
        // extra must be a FinalAmountInfo, or the cast below throws ClassCastException.
        if(getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE)!= null){
            FinalAmountInfo info = (FinalAmountInfo)getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE);
            // Money values go through the floor-mode formatter into the money_how template;
            // quantity is printed as a plain integer.
            tvTotalValue.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getTotal())));
            tvQuantity.setText(String.valueOf(info.getQuantity()));
            // The deductible uses its own template, money_how_deductible, unlike the other
            // amounts.
            tvDeductible.setText(getString(R.string.money_how_deductible, MathUtils.formatString2DotMoneyByFloorMode(info.getDeductible())));
            tvServiceFees.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getFees())));
            tvShippingCost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getShipping())));
            tvPayAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(info.getActual())));
            // packFee is a boxed Double so null can mean no packaging fee, which hides the row; a
            // value of 0.0 still shows it.
            if (info.getPackFee() == null) {
                tv_package_cost.setVisibility(View.GONE);
            } else {
                // The label is concatenated with the formatted amount rather than passed as a
                // format argument; unboxing with doubleValue cannot fail here because null was
                // handled above.
                tv_package_cost.setText(getString(R.string.label_shipping_cost_for_packaging_) + MathUtils.formatString2DotMoneyByFloorMode(info.getPackFee().doubleValue()));
                tv_package_cost.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    /**
     * Stores the info under the same key initEventAndData reads; it travels as a Serializable, so
     * every field added to FinalAmountInfo must be serializable too.
     */
    public static void startInstanceActivity(Context context, FinalAmountInfo info){
        Intent  intent = new Intent(context,OrderPayFinalAmountActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE,info);
        context.startActivity(intent);
    }

    /**
     * Plain holder for the amounts shown on the screen; the explicit serialVersionUID keeps the
     * serialized form stable across builds as long as the fields stay compatible.
     */
    public static class FinalAmountInfo implements Serializable{
        private static final long serialVersionUID = -1283459772553073606L;

        private double total;
        private int quantity;
        private double deductible;
        private double fees;
        private double shipping;
        private double actual;
        //包装费用
        private Double packFee;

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

        /**
         * All seven values are set at once; pass null for packFee to hide the packaging row.
         */
        public FinalAmountInfo(double total, int quantity, double deductible, double fees, double shipping, double actual,Double packFee) {
            this.total = total;
            this.quantity = quantity;
            this.deductible = deductible;
            this.fees = fees;
            this.shipping = shipping;
            this.actual = actual;
            this.packFee = packFee;
        }
    }
}
