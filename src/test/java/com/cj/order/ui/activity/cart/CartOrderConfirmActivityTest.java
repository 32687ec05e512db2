/*
 * Opens the cart's order confirmation the way the purchase-order page starts it, against the
 * StandInBackend rule. open() signs a user in, captures the intent that startIntanceActivity
 * queues on a plain host activity, and builds the confirmation from that intent. It then waits for
 * the order-details request and settles until no new requests come. The tests read shipping and
 * totals from the views, rewrite the basic-info answer between reloads triggered through EventBus,
 * and inspect the body sent on submit. signOut undoes the sign-in after each test.
 */
package com.cj.order.ui.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.StandInBackend;

import java.util.ArrayList;
import java.util.Collections;

import moudle.cj.common.Constants;
import moudle.cj.common.base.event.NormalSingleEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order confirmation of the cart's purchase orders: shipping, deductions and totals from the
 * stand-in, then the submit that opens payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderConfirmActivityTest {
    /**
     * Before each test, the rule starts the in-process server and switches the debug environment
     * to it. After each test, it switches the environment back and stops the server.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    private CartOrderConfirmActivity open() {
        // the confirmation closes for a user who is not signed in
        UserDataManager.instance().getUserInfo().setId("U100");
        // The user id and the token are static state, so signOut must clear them or the next test
        // would start signed in.
        Constants.token = "token-100";
        AppCompatActivity purchaseOrders = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the purchase-order page opens it for the selected orders
        CartOrderConfirmActivity.startIntanceActivity(purchaseOrders, new ArrayList<>(Collections.singletonList("CJ2405100001")), "");
        // Takes the intent that startIntanceActivity queued on the host, so the confirmation gets
        // exactly the extras the real caller sets.
        Intent intent = shadowOf(purchaseOrders).getNextStartedActivity();
        CartOrderConfirmActivity confirm = Robolectric.buildActivity(CartOrderConfirmActivity.class, intent).setup().get();
        // waitFor only proves the first request went out. settle then idles until the request
        // count is unchanged for six polls of about 50 ms each, so follow-up loads and their
        // answers are already in the views.
        StandInBackend.waitFor(() -> backend.asked("orderConfirm/listConfirmOrderDetailsNewV2"));
        backend.settle();
        return confirm;
    }

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theOrderShowsItsShippingAndTotal() {
        CartOrderConfirmActivity confirm = open();
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        // With a BaseQuickAdapter, header views take the first adapter positions. The first order
        // row therefore sits at the header count, not at 0.
        assertEquals("CJ2405100001", text(orders.findViewHolderForAdapterPosition(orders.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter) orders.getAdapter()).getHeaderLayoutCount() : 0).itemView, R.id.tv_child_order_no));
        assertEquals("$4.20", text(confirm.getWindow().getDecorView(), R.id.tv_shipping_cost));
        assertEquals("$11.20", text(confirm.getWindow().getDecorView(), R.id.tv_total_amount));
    }

    /** A bill owed at one load and gone at the next is no longer paid with the order. */
    @Test
    public void aBillGoneAfterARefreshIsNotPaidWithTheOrder() {
        CartOrderConfirmActivity confirm = open();
        String basicInfo = backend.pathOf("orderConfirm/getOrderConfirmBasicInfoV2");
        String summary = "{\"statusCode\":200,\"success\":true,\"data\":{\"canDeduct\":true,\"includePrivateDeduct\":true,"
                + "\"paymentInformation\":{\"goodsNeedToPay\":\"7.00\",\"freight\":\"4.20\",\"actualPayment\":11.2}%s}}";
        // The first reload owes a bill of 5.5 on top of actualPayment 11.2, so the total becomes
        // 11.2 + 5.5 = 16.70.
        backend.server.answer(basicInfo, String.format(summary, ",\"billInfoVO\":{\"shouldPayAmountUsd\":5.5}"));
        // The deduction event makes the confirmation reload its basic info, as the changed total
        // after settle shows.
        EventBus.getDefault().post(NormalSingleEvent.getInstance("EVENT_NAME_CART_INVENTORY_DEDUCTION").setObj(false));
        backend.settle();
        assertEquals("$16.70", text(confirm.getWindow().getDecorView(), R.id.tv_total_amount));

        // The second answer has no billInfoVO. The total falls back to 11.20, and the submit body
        // must carry no billAmount. The body is passed as the failure message.
        backend.server.answer(basicInfo, String.format(summary, ""));
        EventBus.getDefault().post(NormalSingleEvent.getInstance("EVENT_NAME_CART_INVENTORY_DEDUCTION").setObj(false));
        backend.settle();
        assertEquals("$11.20", text(confirm.getWindow().getDecorView(), R.id.tv_total_amount));
        confirm.findViewById(R.id.btn_submit).performClick();
        StandInBackend.waitFor(() -> backend.asked("orderConfirm/saveGenerateParentOrderV4App"));
        String sent = backend.server.lastBody(backend.pathOf("orderConfirm/saveGenerateParentOrderV4App"));
        assertFalse(sent, sent.contains("billAmount"));
    }
}
