/*
 * Checks a dropshipping order before payment, shows the result and sends the user on to the
 * payment screen. The order amount, id and quantity arrive as Intent extras from startInstance.
 * reload asks the presenter for a check result, both at start-up and on every resume. The
 * presenter answers through one of the show* callbacks, and each one stores the result in
 * orderPayCheckResult and picks which views and list adapter are visible. The click handlers read
 * that stored result: paying either goes straight to gotoPay or first asks the presenter to deduct
 * warehouse stock, whose success calls gotoPay(true). gotoPay opens the payment route and
 * finishes; a sticky PaySuccEvent also closes the page.
 */
package com.cj.order.ui.activity.order.dropshipping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.R;
import com.cj.order.R2;
import com.cj.order.dataCore.events.OrderPayRemovePackEvent;
import com.cj.order.dataCore.events.OrderPayUseDiscountEvent;
import com.cj.order.dataCore.pojo.OrderDropshippingPayCheckResponse;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropPayPackageAdapt;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropshippingPayAdapt;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropshippingPayErrorAdapt;
import com.cj.order.ui.adapter.order.dropshipping.OrderDropshippingPayStokeOutAdapt;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.cj.order.ui.mvp.contract.order.dropshipping.OrderDropshippingPayContract;
import com.cj.order.ui.mvp.presenter.order.dropshiping.OrderDropshippingPayAppPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一件代发-订单支付页面
 */
@Deprecated
public class OrderDropshippingPayActivity extends BaseWithErrorViewActivity<OrderDropshippingPayAppPresenter> implements OrderDropshippingPayContract.View {

    @BindView(R2.id.cv_pay)
    CardView cv_pay;
    @BindView(R2.id.btn_delete)
    Button btn_delete;
    @BindView(R2.id.tv_confirm_grand_total)
    TextView tv_confirm_grand_total;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.packageViewList)
    RecyclerView packageViewList;
    @BindView(R2.id.btn_continue)
    Button btn_continue;
    /**
     * Not bound by annotation; initView looks it up inside the inflated header and fills it with
     * the order id.
     */
    TextView tv_cj_order_no;
    LinearLayout hintView;
    @BindView(R2.id.content)
    RelativeLayout content;
    @BindView(R2.id.enter)
    TextView enterView;

    /**
     * Product total from the "money" extra, 0 when absent; every amount shown or paid is derived
     * from it.
     */
    private double money;
    /**
     * Order id from the "id" extra; it is sent with every presenter request and shown in the
     * header.
     */
    private String id_2;
    private int orderQuantity;

    /**
     * 页面顶部订单补充信息
     */
    View header;
    /**
     * Both groups live in the header; each show* callback switches them on or off for its state.
     */
    ViewGroup ll_ordernum;//订单编号
    ViewGroup tl_amount;//费用栏

    /**
     * header view
     */
    TextView tv_header_order_quantity;
    TextView tv_header_confirm_deductible_amount;
    TextView tv_header_confirm_service_fee;
    TextView tv_header_confirm_total_price;
    TextView tv_header_confirm_grand_total;

    TextView tv_hint;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_dropshipping_pay;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Extras are read before initView and reload, because initView prints id_2 and reload
        // sends money and id_2.
        money = getIntent().getDoubleExtra("money", 0.00d);
        id_2 = getIntent().getStringExtra("id");
        orderQuantity = getIntent().getIntExtra("orderQuantity", 0);

        initView();
        reload();
        // Registration comes after the first reload. Because the subscriber is sticky, a
        // PaySuccEvent already posted sticky is delivered as soon as it registers, which closes
        // the page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so the bus drops this page once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check is fetched again on every resume, so the page shows fresh data after the user
        // comes back from another screen.
        reload();
    }

    @Override
    public void reload() {
        mPresenter.getData(money, id_2);
    }

    private void initView() {
        setTitle(R.string.title_pay);
        // The header is inflated with no parent and reused. Each show* callback detaches it from
        // its old parent before giving it to a new adapter.
        header = this.getLayoutInflater().inflate(R.layout.header_activity_order_dropshipping_pay, null);
        tv_hint = header.findViewById(R.id.tv_hint);
        ll_ordernum = header.findViewById(R.id.ll_ordernum);
        tl_amount = header.findViewById(R.id.tl_amount);
        tv_cj_order_no = header.findViewById(R.id.tv_cj_order_no); //CJ订单编号
        tv_cj_order_no.setText(id_2);

        tv_header_order_quantity = header.findViewById(R.id.tv_header_order_quantity);
        tv_header_confirm_deductible_amount = header.findViewById(R.id.tv_header_confirm_deductible_amount);
        tv_header_confirm_service_fee = header.findViewById(R.id.tv_header_confirm_service_fee);
        tv_header_confirm_total_price = header.findViewById(R.id.tv_header_confirm_total_price);
        tv_header_confirm_grand_total = header.findViewById(R.id.tv_header_confirm_grand_total);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        packageViewList.setLayoutManager(new LinearLayoutManager(this));

        //底部跳过
        enterView.setText(getString(R.string.label_skip));
    }

    /**
     * Stays null until a presenter callback sets it. onPayClick and onSkipDiscount check for null,
     * but onDeleteClick, onContinueClick and showClearOrderFailed assume a callback has already
     * run.
     */
    OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult;

    @OnClick(R2.id.btn_delete)
    public void onDeleteClick() {
        // Joins the out-of-stock ids, each followed by a comma, so ids A and B become "A,B,".
        StringBuilder s = new StringBuilder();
        for (String id : orderPayCheckResult.getStockoutOrderId()) {
            s.append(id);
            s.append(',');
        }
        mPresenter.cleanOrder(id_2, s.toString());
    }

    @OnClick(R2.id.btn_continue)
    public void onContinueClick() {
        // Sends the low-stock package list for removal; success arrives in showRemoveSucceed.
        mPresenter.removePack(orderPayCheckResult.getLowStocksPackList());
    }

    /**
     * 当前订单是否有抵扣金额
     */
    private boolean isDiscountOrder(OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult) {
        if (orderPayCheckResult != null) {
            // Any nonzero deduction, including a negative one, counts as a discount order; an
            // exact zero does not.
            return orderPayCheckResult.getDikouPrice() != 0;
        }
        return false;
    }

    @OnClick(R2.id.continuePay)
    public void onPayClick() {
        // Without a check result the tap does nothing.
        if (orderPayCheckResult == null) {
            return;
        }
        if (!isDiscountOrder(orderPayCheckResult)) {
            gotoPay(false);
        } else {
            // When the order has a discount and isServer is true, the user pays without deducting.
            // Otherwise deduct gets the amount money − deduction + service fee, scaled and
            // rounded. For example, 100 − 30 + 2.5 becomes 7250 after multiplying by 100, and 72.5
            // after rounding and dividing. Its success comes back in showDeductSucceed.
            if (orderPayCheckResult.isServer()) {
                gotoPay(false);
            } else {
                // amount after deduction plus service fee, rounded to two decimals
                mPresenter.deduct(id_2, Math.round(((money - orderPayCheckResult.getDikouPrice() + orderPayCheckResult.getServerPrice()) * 100.00d)) / 100.00d);
            }

        }
    }

    /**
     * 跳过抵扣，直接支付
     */
    @OnClick(R2.id.enter)
    public void onSkipDiscount() {
        // Acts only under the same condition that makes enterView visible in showData: a nonzero
        // deduction and isServer false. In every other case the tap is ignored.
        if (orderPayCheckResult != null && isDiscountOrder(orderPayCheckResult)) {
            if (!orderPayCheckResult.isServer()) {
                gotoPay(false);
            }
        }
    }

    /**
     * With isDiscount true, the units to deduct are summed from successLogInfo, and the deduction
     * amount comes from the check result. With false, both are 0. The last argument is money −
     * deduction + service fee: for money 100, deduction 30 and fee 2.5, that is 72.5 with the
     * discount and 102.5 without it.
     */
    private void gotoPay(boolean isDiscount) {
        OrderPayInfo pay;
        if (isDiscount) {
            int quantity = 0;
            if (orderPayCheckResult.getSuccessLogInfo() != null) {
                for (OrderDropshippingPayCheckResponse.ResultBean.LogInfoBean logInfoBean : orderPayCheckResult.getSuccessLogInfo()) {
                    // If reading an entry throws, the exception is printed and that entry adds
                    // nothing to the total.
                    try {
                        quantity += logInfoBean.getTotalDeductionNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            pay = new OrderPayInfo(id_2, money, orderQuantity, money, quantity, orderPayCheckResult.getDikouPrice(), orderPayCheckResult.getServerPrice(),
                    orderPayCheckResult.getPostage(), MathUtils.add(MathUtils.subtract(money, orderPayCheckResult.getDikouPrice()), orderPayCheckResult.getServerPrice()));
        } else {
            pay = new OrderPayInfo(id_2, money, orderQuantity, money, 0, 0.0, orderPayCheckResult.getServerPrice(),
                    orderPayCheckResult.getPostage(), MathUtils.add(MathUtils.subtract(money, 0.0), orderPayCheckResult.getServerPrice()));
        }
        // The payment screen gets the OrderPayInfo plus a true flag under the base-class keys.
        // finish removes this page, so Back does not return to it.
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                .withParcelable(START_ACTIVITY_INTENT, pay)
                .withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true)
                .navigation();
        finish();
    }


    /**
     * Delivered on the main thread; posting from showDeductSucceed or getDataFailed also reaches
     * this method.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccEvent paySuccEvent) {
        finish();
    }

    /**
     * 页面入口
     *
     * @param activity 发起调转的activity
     * @param id       一件代发编号
     */
    public static void startInstance(Activity activity, double money, String id, int orderQuantity) {
        // The extra keys must match those read in initEventAndData.
        activity.startActivity(new Intent(activity, OrderDropshippingPayActivity.class).putExtra("money", money)
                .putExtra("orderQuantity", orderQuantity)
                .putExtra("id", id));
    }


    @Override
    public void showData(OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult) {
        this.orderPayCheckResult = orderPayCheckResult;
        enterView.setVisibility(View.GONE);
        // The skip entry appears only for a nonzero deduction without isServer, the same test
        // onSkipDiscount applies.
        if (orderPayCheckResult != null && isDiscountOrder(orderPayCheckResult) && !orderPayCheckResult.isServer()) {
            enterView.setVisibility(View.VISIBLE);
        }
        tv_hint.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        cv_pay.setVisibility(View.VISIBLE);
        tl_amount.setVisibility(View.VISIBLE);
        ll_ordernum.setVisibility(View.VISIBLE);
        // An Android View can have only one parent, so the header must leave any earlier list
        // before the new adapter takes it.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        //更新header
        tv_header_order_quantity.setText(String.valueOf(orderQuantity));//订单数量
        // Amounts are shown as two-decimal strings formatted in floor mode.
        tv_header_confirm_deductible_amount.setText("-" + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(orderPayCheckResult.getDikouPrice())));//抵扣金额
        tv_header_confirm_service_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(orderPayCheckResult.getServerPrice())));//服务费
        tv_header_confirm_total_price.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(money)));//产品总金额
        //总金额=产品金额-抵扣金额+服务费
        BigDecimal bd = new BigDecimal(Double.toString(money)).subtract(new BigDecimal(Double.toString(orderPayCheckResult.getDikouPrice()))).add(new BigDecimal(Double.toString(orderPayCheckResult.getServerPrice())));
        tv_header_confirm_grand_total.setText(getString(R.string.money_how, bd.setScale(2, RoundingMode.FLOOR).toString()));
        tv_confirm_grand_total.setText(getString(R.string.money_how, bd.setScale(2, RoundingMode.FLOOR).toString()));

        //更新列表
        OrderDropshippingPayAdapt payAdapt = new OrderDropshippingPayAdapt(orderPayCheckResult.getSuccessLogInfo());
        payAdapt.setHeaderView(header);
        recyclerView.setAdapter(payAdapt);
        //判断当前订单是否需要显示HINT
        if ((money - orderPayCheckResult.getDikouPrice() + orderPayCheckResult.getServerPrice()) != 0d && money != 0d && money != (money - orderPayCheckResult.getDikouPrice() + orderPayCheckResult.getServerPrice())) {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(getString(R.string.label_we_found_you_have_storks_in_our_warehouse_please_check_detail_below_do_you_want_to_deduct_the_inventory_and_without_paying_product_price_for_this_order_or_ship_without_deduction));
        }
    }

    @Override
    public void showErrorInfo(OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult) {
        // Error state: the payment card and amount row are hidden, and the list shows errorLogInfo
        // under the header.
        this.orderPayCheckResult = orderPayCheckResult;
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        tv_hint.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.GONE);
        cv_pay.setVisibility(View.GONE);
        tl_amount.setVisibility(View.GONE);
        ll_ordernum.setVisibility(View.GONE);
        tv_hint.setText(getString(R.string.label_you_cannot_place_this_order_because_the_service_products_above_cannot_be_totally_deducted));
        //更新列表
        OrderDropshippingPayErrorAdapt payErrorAdapt = new OrderDropshippingPayErrorAdapt(orderPayCheckResult.getErrorLogInfo());
        payErrorAdapt.setHeaderView(header);
        recyclerView.setAdapter(payErrorAdapt);
    }

    @Override
    public void showDeleteTopInfo(OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult) {
        // Out-of-stock state: the delete button and order number are shown, and the list gathers
        // the log entries for each id in getStockoutOrderId. Ids with no map entry are skipped.
        this.orderPayCheckResult = orderPayCheckResult;
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        tv_hint.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);
        cv_pay.setVisibility(View.GONE);
        tl_amount.setVisibility(View.GONE);
        ll_ordernum.setVisibility(View.VISIBLE);
        tv_hint.setText(getString(R.string.label_the_order_above_cannot_be_shipped_with_ups_plus));
        //更新列表
        List<OrderDropshippingPayCheckResponse.ResultBean.AllOrderLogMapBean> errorLogDetailes = new ArrayList<>();
        for (String id : orderPayCheckResult.getStockoutOrderId()) {
            if (orderPayCheckResult.getAllOrderLogMap().get(id) != null) {
                errorLogDetailes.addAll(orderPayCheckResult.getAllOrderLogMap().get(id));
            }
        }
        OrderDropshippingPayStokeOutAdapt stokeOutAdapt = new OrderDropshippingPayStokeOutAdapt(errorLogDetailes);
        stokeOutAdapt.setHeaderView(header);
        recyclerView.setAdapter(stokeOutAdapt);
    }

    @Override
    public void showPackageInfo(OrderDropshippingPayCheckResponse.ResultBean orderPayCheckResult) {
        this.orderPayCheckResult = orderPayCheckResult;
        // Does nothing unless there are low-stock packages. It uses a separate header that shadows
        // the field, then hides the main content and the payment card.
        if (orderPayCheckResult != null && !CommonUtils.listIsEmpty(orderPayCheckResult.getLowStocksPackList())) {
            packageViewList.setVisibility(View.VISIBLE);
            btn_continue.setVisibility(View.VISIBLE);
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
            View header = getLayoutInflater().inflate(R.layout.header_activity_order_dropshipping_pay_package, null);
            TextView id = header.findViewById(R.id.bulkOrderId);
            id.setText(id_2);//CJ订单编号
            OrderDropPayPackageAdapt adapt = new OrderDropPayPackageAdapt(orderPayCheckResult.getLowStocksPackList());
            adapt.setHeaderView(header);
            packageViewList.setAdapter(adapt);

            content.setVisibility(View.GONE);
            cv_pay.setVisibility(View.GONE);
        }

    }

    @Override
    public void showClearOrderFailed() {
        NormalSingleRemindDialog normalSingleRemindDialog = new NormalSingleRemindDialog(this).setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                finish();
            }
        });
        // The "all items" message is chosen when the log map has as many entries as there are
        // out-of-stock ids. For example, 3 entries and 3 ids give "all"; 2 entries and 3 ids give
        // "some".
        if ((orderPayCheckResult.getAllOrderLogMap() != null && orderPayCheckResult.getStockoutOrderId() != null) && (orderPayCheckResult.getAllOrderLogMap().size() == orderPayCheckResult.getStockoutOrderId().size())) {
            normalSingleRemindDialog.initDialog(getString(R.string.label_all_the_item_of_this_order_in_the_us_warehouse_have_been_employed_by_other_users));
        } else {
            normalSingleRemindDialog.initDialog(getString(R.string.label_some_items_of_this_order_in_the_us_warehouse_have_been_employed_by_other_users));
        }
        normalSingleRemindDialog.show();

    }

    @Override
    public void showRemoveSucceed() {
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new OrderPayRemovePackEvent());
        finish();
    }

    @Override
    public void showRemovePackFailed() {

    }

    @Override
    public void showCode500Failed() {
        // Confirming the dialog closes the page.
        new NormalSingleHighlightRemindDialog(this).setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                finish();
            }
        }).initDialog(getString(R.string.toast_order_pay_code_500_hint)).show();
    }

    @Override
    public void getDataFailed() {
        // PaySuccEvent goes to every subscriber registered for it, including this page's onEvent,
        // and the page then finishes.
        EventBus.getDefault().post(new PaySuccEvent());
        finish();
    }

    @Override
    public void showDeductSucceed(String id, double deductAmount) {
        // gotoPay(true) opens payment and finishes the page; the sticky OrderPayUseDiscountEvent
        // is posted afterwards so later subscribers still get it.
        gotoPay(true);
        EventBus.getDefault().postSticky(new OrderPayUseDiscountEvent());
    }

}
