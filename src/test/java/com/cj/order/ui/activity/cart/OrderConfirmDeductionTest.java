/*
 * Tests the inventory-deduction list that the cart's order confirmation opens from its header,
 * with StandInBackend serving the requests. openDeduction signs a user in and opens the
 * confirmation from the intent the purchase-order page would start. It settles until the
 * confirmation's requests stop, taps the header, and builds the deduction screen from the intent
 * that tap queued. The tests check the covered products, the body of the choice sent on submit,
 * the confirmation reloading afterwards, and the case-sensitive SKU search. Every screen opened is
 * released, and the sign-in undone, after each test.
 */
package com.cj.order.ui.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The inventory deduction of the cart's order confirmation, opened from its deduction header: the
 * products the account's stock covers, and the deduction choice sent and applied to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmDeductionTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * Activities opened by a test; signOut hands them to OrdersBackend.release.
     */
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void signOut() {
        // Released before the static sign-in state is cleared.
        OrdersBackend.release(screens.toArray(new Activity[0]));
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    private CartOrderConfirmActivity confirm;

    /** The order confirmation of one cart order, then its deduction header tapped. */
    private OrderConfirmDeductionListActivity openDeduction() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        AppCompatActivity purchaseOrders = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CartOrderConfirmActivity.startIntanceActivity(purchaseOrders, new ArrayList<>(Collections.singletonList("CJ2405100001")), "");
        confirm = Robolectric.buildActivity(CartOrderConfirmActivity.class,
                shadowOf(purchaseOrders).getNextStartedActivity()).setup().get();
        screens.add(confirm);
        StandInBackend.waitFor(() -> backend.asked("orderConfirm/listConfirmOrderDetailsNewV2"));
        backend.settle();

        // The header tap only queues an intent, so the deduction screen is built from it by hand.
        confirm.findViewById(R.id.ll_header_content).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        OrderConfirmDeductionListActivity deduction = Robolectric.buildActivity(OrderConfirmDeductionListActivity.class, next).setup().get();
        RecyclerView list = deduction.findViewById(R.id.recyclerView);
        // Waits until at least one stock row is bound before any test reads the list.
        StandInBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return deduction;
    }

    @Test
    public void stockCoveredProductsAndTheChoiceGoesBackToTheOrder() {
        OrderConfirmDeductionListActivity deduction = openDeduction();
        RecyclerView list = deduction.findViewById(R.id.recyclerView);
        assertTrue(OrdersBackend.shownTexts(list).toString(), OrdersBackend.shownTexts(list).contains("CJPC100RD"));
        // The deduction list request must name the order the confirmation was opened for.
        assertTrue(backend.server.lastBody("cjorder-web/inventoryDeduction/listMyInventoryDeductionNew").contains("CJ2405100001"));

        CompoundButton use = deduction.findViewById(R.id.switchView);
        // The switch is flipped from whatever state it starts in, so the test holds either way.
        // The expected isUseInventory is 0 when the switch was on and 1 when it was off.
        boolean wasOn = use.isChecked();
        use.setChecked(!wasOn);
        // The order-details request count before submitting. A higher count after settle shows
        // that the confirmation reloaded.
        int before = (int) backend.count("listConfirmOrderDetailsNewV2");
        deduction.findViewById(R.id.btn_manage_process).performClick();
        StandInBackend.waitFor(deduction::isFinishing);
        assertTrue(deduction.isFinishing());
        // The Java literal is isUseInventory\": so it matches the field inside a JSON string
        // embedded in the body, escaped quote included.
        assertTrue(backend.server.lastBody("cjorder-web/inventoryDeduction/confirmDeductionV2").contains("isUseInventory\\\":" + (wasOn ? 0 : 1)));
        backend.settle();
        // the confirmation reloads its orders with the new choice
        assertTrue(backend.count("listConfirmOrderDetailsNewV2") > before);
    }

    @Test
    public void skuSearchShowsOnlyAnExactMatch() {
        OrderConfirmDeductionListActivity deduction = openDeduction();
        RecyclerView list = deduction.findViewById(R.id.recyclerView);
        // The right icon reveals the search input.
        deduction.findViewById(R.id.rightImageView).performClick();
        EditText search = deduction.findViewById(R.id.searchInputView);
        // The stock row's SKU is CJPC100RD, so the lowercase query finds nothing. The list is
        // hidden and the empty view shown.
        search.setText("cjpc100rd");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, deduction.findViewById(R.id.appendEmptyView).getVisibility());

        // The exact SKU brings the list back with that single row.
        search.setText("CJPC100RD");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
