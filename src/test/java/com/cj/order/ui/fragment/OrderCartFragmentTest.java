/*
 * Hosts OrderCartFragment in a plain AppCompatActivity and works its product cart page against
 * StandInBackend, which serves the cart from a JSON resource and records the paths asked. openCart
 * waits for the first getShoppingCartV2 request and settles the backend before returning the
 * CartProductNewFragment child page. Tests then click into the nested supplier and variant lists
 * and wait for the follow-up requests. An answer replaced with backend.server.answer applies to
 * later requests to that path, so each test replaces the cart before the action that reloads it.
 */
package com.cj.order.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.StandInBackend;
import com.cj.order.ui.fragment.cart.CartProductNewFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab of the main screen: its product cart lists what the stand-in holds; the user
 * selects, changes quantities, removes and checks out.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCartFragmentTest {
    /**
     * As a rule the backend is started and stopped around every test.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Kept so tests can reach views of the tab itself, such as the edit icon, which sit outside
     * the cart page.
     */
    private OrderCartFragment tab;

    /**
     * The cart tab as MainActivity's tab 3 creates it (createTabFragment), in a plain host until
     * MainActivity itself is in the build.
     */
    private CartProductNewFragment openCart() {
        // commitNow attaches the tab synchronously, so its child pages exist before the wait for
        // the first cart request begins.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tab = new OrderCartFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "main_tab_3").commitNow();
        // Waiting for the request and then settling means the page has its cart data bound before
        // any test reads it.
        StandInBackend.waitFor(() -> backend.asked("shoppingCart/getShoppingCartV2"));
        backend.settle();
        // The product cart is one of the tab's child pages; the first CartProductNewFragment found
        // is returned, and the test fails if there is none.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof CartProductNewFragment) {
                return (CartProductNewFragment) page;
            }
        }
        throw new AssertionError("no product cart page");
    }

    /** The variant row at the given index under the first supplier. */
    private static View variant(CartProductNewFragment cart, int index) {
        // Relies on the lists being laid out: position 0 of the outer list is the first supplier,
        // and its nested list holds that supplier's variants.
        RecyclerView list = cart.getView().findViewById(R.id.recyclerView);
        RecyclerView variants = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        return variants.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * Reads the same resource the backend serves by default, so a test can build variants of the
     * cart by plain string edits. The stream is closed by try-with-resources, and an IOException
     * becomes an AssertionError that fails the test.
     */
    private static String cartData() {
        try (java.io.InputStream in = OrderCartFragmentTest.class.getClassLoader()
                .getResourceAsStream("backend-data/cjorder-web/shoppingCart/getShoppingCartV2.json")) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartTabListsTheCartItemsBySupplier() {
        CartProductNewFragment cart = openCart();
        RecyclerView list = cart.getView().findViewById(R.id.recyclerView);
        View supplier = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Shenzhen Warehouse Store", text(supplier, R.id.purchaseOutStockView));
        assertEquals(2, ((RecyclerView) supplier.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The regex strips a leading SKU label and any non-word characters after it, e.g. "SKU:
        // CJPC100RD" becomes "CJPC100RD", so the check holds however the label is formatted.
        assertEquals("CJPC100RD", text(variant(cart, 0), R.id.tv_sku).replaceAll("^SKU\\W*", ""));
        TabLayout tabs = cart.getView().findViewById(R.id.tabLayout);
        // The first tab's label carries the item count of that part of the cart.
        assertEquals("Sample (2)", text(tabs.getTabAt(0).getCustomView(), R.id.tabLabelView));
    }

    @Test
    public void aSelectedItemWithMorePiecesIsCheckedBeforeCheckout() {
        CartProductNewFragment cart = openCart();
        // the cart as the server keeps it once the first item is chosen
        backend.server.answer("cjorder-web/shoppingCart/getShoppingCartV2", cartData().replaceFirst("\"checked\": false", "\"checked\": true"));
        variant(cart, 0).findViewById(R.id.check_view).performClick();
        // More than one cart request means the reload after the initial load has happened.
        StandInBackend.waitFor(() -> backend.count("shoppingCart/getShoppingCartV2") > 1);
        assertTrue(backend.asked("shoppingCart/chooseShopCart"));
        assertEquals("Selected: 1", text(cart.getView(), R.id.selectedSku));
        // The amounts here and after adding one piece fit a unit price of 3.50: 2 pieces give
        // $7.00 and 3 give $10.50.
        assertEquals("$7.00", text(cart.getView(), R.id.tv_product_amount));

        // the count opens the counter
        variant(cart, 0).findViewById(R.id.tv_count).performClick();
        // The add button is only reachable once the count click has opened the counter in the row.
        variant(cart, 0).findViewById(R.id.addAmountView).performClick();
        backend.settle();
        assertTrue(backend.asked("zf/cart/edit"));
        assertEquals("x3", text(variant(cart, 0), R.id.tv_count));
        assertEquals("$10.50", text(cart.getView(), R.id.tv_product_amount));

        // With one item selected, checkout goes on to the server's check of the order's products.
        cart.getView().findViewById(R.id.btn_purcharse).performClick();
        StandInBackend.waitFor(() -> backend.asked("shoppingCart/checkPlaceOrderProductInfo"));
        assertTrue(backend.asked("shoppingCart/checkPlaceOrderProductInfo"));
    }

    @Test
    public void checkingOutWithNothingSelectedAsksNothing() {
        CartProductNewFragment cart = openCart();
        cart.getView().findViewById(R.id.btn_purcharse).performClick();
        backend.settle();
        // With nothing selected, checkout stops at a toast before any check request is sent.
        assertFalse(backend.asked("checkPlaceOrderProductInfo"));
        assertEquals(cart.getString(R.string.hint_delete_no_product), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedItemsAreRemovedAfterConfirming() {
        CartProductNewFragment cart = openCart();
        // The edit icon switches the page into manage mode, where the delete button appears in
        // place of checkout.
        tab.getView().findViewById(R.id.ic_edit).performClick();
        backend.settle();
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.btn_manage_delete).getVisibility());
        variant(cart, 1).findViewById(R.id.check_view).performClick();
        // Delete first opens a confirm dialog; the delete request is only sent after confirmView
        // is clicked.
        cart.getView().findViewById(R.id.btn_manage_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.confirmView).performClick();
        StandInBackend.waitFor(() -> backend.asked("shoppingCart/deleteShopCart"));
        assertTrue(backend.asked("shoppingCart/deleteShopCart"));
    }

    @Test
    public void itemsThatAllBecameUnavailableLeaveTheSelection() {
        // Set before opening, so the very first load already has one selected item.
        backend.server.answer("cjorder-web/shoppingCart/getShoppingCartV2", cartData().replaceFirst("\"checked\": false", "\"checked\": true"));
        CartProductNewFragment cart = openCart();
        assertEquals("Selected: 1", text(cart.getView(), R.id.selectedSku));
        // the server sends no valid list once every item in the cart is unavailable
        backend.server.answer("cjorder-web/shoppingCart/getShoppingCartV2", cartData()
                .replaceFirst(",\\s*\"invalidProductList\": \\[\\]", "")
                .replace("\"productList\"", "\"invalidProductList\""));
        TabLayout tabs = cart.getView().findViewById(R.id.tabLayout);
        // Switching tabs triggers the cart reload that picks up the new answer.
        tabs.getTabAt(1).select();
        StandInBackend.waitFor(() -> backend.count("shoppingCart/getShoppingCartV2") > 1);
        backend.settle();
        // The selected count falls to 0, since no selected item is still available, and the tip
        // counts the 2 unavailable products.
        assertEquals("Selected: 0", text(cart.getView(), R.id.selectedSku));
        assertEquals("2 unavailable products", text(cart.getView(), R.id.tv_tips_count));
    }

    @Test
    public void anEmptyCartOffersToShop() {
        // Both lists are empty, so the page shows the empty view with a shop-now action and a zero
        // total.
        backend.server.answer("cjorder-web/shoppingCart/getShoppingCartV2", "{\"statusCode\":200,\"success\":true,\"data\":{\"productList\":[],\"invalidProductList\":[]}}");
        CartProductNewFragment cart = openCart();
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.appendEmptyView).getVisibility());
        assertEquals(cart.getString(R.string.label_buy_now), text(cart.getView(), R.id.emptyAddNowView));
        assertEquals("$0.00", text(cart.getView(), R.id.tv_product_amount));
    }
}
