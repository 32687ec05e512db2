/*
 * Drives the hand-made order flow under Robolectric against a StandInBackend that each test can
 * re-answer before the first screen opens. open() starts OrderListActivity the way the app does
 * and returns it once the products request has been seen and the backend settled; toAddress() goes
 * one step further to the ship-to address screen. The tests check the list's count and total, the
 * empty state, confirming with nothing selected, deleting rows one after another, the warehouse
 * picker, and the full path through country and shipping method to OrderImportActivity.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;
import com.cj.order.dataCore.pojo.ProductSkuListBean;
import com.cj.order.ui.activity.order.impt.OrderImportActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating an order by hand: the purchase list of the stand-in, its totals, and on to the
 * ship-to address with the selected variants.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * A new backend comes with each test. Any backend.server.answer override must come before
     * open(), because the products request goes out while the list activity is being set up.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The list is launched through startInstance from a plain host activity, and the host's shadow
     * records the Intent. The list therefore gets exactly the extras startInstance puts on it. It
     * returns only after the products request has reached the backend and settle() has run, so
     * callers read views that already hold the answer.
     */
    private OrderListActivity open() {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListActivity.startInstance(start);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        StandInBackend.waitFor(() -> backend.asked("order/createOrder/products"));
        backend.settle();
        return list;
    }

    /**
     * The view under the id is cast to TextView. A view of another type throws ClassCastException,
     * and a missing id gives a NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Selected shown variants count: 3 x 2.50 plus 2 x 1.999 (its own price) = 11.498, cut to 11.49. */
    @Test
    public void purchaseListTotalsAndGoesToTheAddress() {
        // With the default products answer the adapter holds a single product row, which carries
        // the variants counted below.
        OrderListActivity list = open();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("5 units", text(list, R.id.countView));
        // The total is truncated, not rounded: rounding 11.498 half-up would show $11.50.
        assertEquals("$11.49", text(list, R.id.amountView));

        list.findViewById(R.id.btn_manage_cart_confirm).performClick();
        Intent address = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateOrderShipToAddressActivity.class.getName(), address.getComponent().getClassName());
        // The selected variants go to the address screen as a parcelable list under the
        // "START_ACTIVITY_INTENT" key. Only the two selected, shown variants are in it.
        ArrayList<ProductSkuListBean.ResultBean.VariantsBean> variants = address.getParcelableArrayListExtra("START_ACTIVITY_INTENT");
        assertEquals(2, variants.size());
    }

    /** An empty list offers adding a product, which opens the product search; no card shows. */
    @Test
    public void emptyListOffersAddingProducts() {
        // An empty result array is what switches the screen to its empty view and hides the card
        // holding totals and confirm.
        backend.server.answer("order/createOrder/products", "{\"statusCode\":200,\"success\":\"true\",\"result\":[]}");
        OrderListActivity list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.appendEmptyView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cardView).getVisibility());
        list.findViewById(R.id.emptyAddNowView).performClick();
        assertEquals(CreateOrderSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Nothing selected: the confirm stays on the list. */
    @Test
    public void confirmWithNothingSelectedStays() {
        // There is one variant, and its isSelected is "0". The confirm then finds nothing to carry
        // forward, so no activity is started and getNextStartedActivity returns null.
        backend.server.answer("order/createOrder/products", "{\"statusCode\":200,\"success\":\"true\",\"result\":[{\"ID\":\"P1\",\"isFirst\":1,"
                + "\"variants\":[{\"ID\":\"V1\",\"SELLPRICE\":\"2.50\",\"count\":\"3\",\"isSelected\":\"0\",\"isShow\":\"1\"}]}]}");
        OrderListActivity list = open();
        list.findViewById(R.id.btn_manage_cart_confirm).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Deleting row 1 after row 0 removes the row tapped the second time (P3), not row 0 again. */
    @Test
    public void aSecondDeleteRemovesTheRowTapped() {
        StringBuilder rows = new StringBuilder();
        // Builds three products, P1 to P3. Each has one selected, shown variant V<id> at 2.50 x 1,
        // joined with commas into one JSON array.
        for (String id : new String[]{"P1", "P2", "P3"}) {
            rows.append(rows.length() > 0 ? "," : "").append("{\"ID\":\"").append(id).append("\",\"isFirst\":1,\"variants\":[{\"ID\":\"V")
                    .append(id).append("\",\"SELLPRICE\":\"2.50\",\"count\":\"1\",\"isSelected\":\"1\",\"isShow\":\"1\"}]}");
        }
        backend.server.answer("order/createOrder/products", "{\"statusCode\":200,\"success\":\"true\",\"result\":[" + rows + "]}");
        OrderListActivity list = open();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Trace of the two taps. Row 0 deletes P1, leaving [P2, P3]. Row 1 then deletes P3,
        // leaving [P2]. settle() before each tap lets the list update so the view holder at that
        // position matches the current data.
        for (int row : new int[]{0, 1}) {
            backend.settle();
            recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.deleteView).performClick();
            // Each delete waits for a confirmation dialog. Its confirm button is pressed on the
            // most recent dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        }
        List<String> left = new ArrayList<>();
        // getData() is the adapter's list of ResultBean items, read after both deletes to collect
        // the IDs left.
        for (Object item : ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData()) {
            left.add(((ProductSkuListBean.ResultBean) item).getID());
        }
        assertEquals(Arrays.asList("P2"), left);
    }

    /**
     * Uses the default products answer, confirms, and builds the address activity from the Intent
     * the list started. It settles the backend before returning, as open() does.
     */
    private CreateOrderShipToAddressActivity toAddress() {
        OrderListActivity list = open();
        list.findViewById(R.id.btn_manage_cart_confirm).performClick();
        CreateOrderShipToAddressActivity address = Robolectric.buildActivity(CreateOrderShipToAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        backend.settle();
        return address;
    }

    /** The address step's warehouse picker names each warehouse; the picked one shows. */
    @Test
    public void warehousePickerNamesTheWarehouses() {
        CreateOrderShipToAddressActivity address = toAddress();
        // Tapping the warehouse field makes the screen request the warehouse list. The picker is
        // read only after that request has been seen.
        address.findViewById(R.id.warehouseView).performClick();
        StandInBackend.waitFor(() -> backend.asked("product-api/product/warehouseList"));
        NumberPicker wheel = address.findViewById(R.id.options1);
        assertTrue(OrdersBackend.drawn(wheel));
        // The wheel's current value indexes its displayed names. The default pick must be named,
        // not shown as an index or object text.
        assertEquals("China Warehouse", wheel.getDisplayedValues()[wheel.getValue()]);
        // Submitting the picker copies the picked name into the warehouse field.
        address.findViewById(R.id.btnSubmit).performClick();
        assertEquals("China Warehouse", text(address, R.id.warehouseView));
    }

    /**
     * An order made by hand (address, warehouse, country, shipping method) leads, once created, to
     * the older import screen: its tabs switch, and select-all and delete work on its list (empty:
     * its presenter hands it no rows).
     */
    @Test
    public void createdOrderLeadsToTheImportScreen() {
        // One logistic, CJPacket at 2.5, is the only method the shipping method picker can later
        // offer, and the final assertion expects it.
        backend.server.answer("order/createOrder/shipTo", "{\"statusCode\":200,\"success\":true,"
                + "\"result\":{\"logistics\":[{\"logisticName\":\"CJPacket\",\"price\":2.5}]}}");
        // a signed-in seller (the order is placed for the stored user)
        LoginUserInfoBean.ResultBean seller = new LoginUserInfoBean.ResultBean();
        // The user is saved with id U100 before the address screen opens, so it is present when
        // the screen needs the stored user.
        seller.setId("U100");
        UserDataManager.instance().getAccountSPHelper().saveUserInfo(seller);
        CreateOrderShipToAddressActivity address = toAddress();
        // All seven input fields get the same text, "10001". The order, name, phone, address,
        // city, province and postcode fields are simply filled, not checked for their values.
        int[] fields = {R.id.et_store_order_number, R.id.et_name, R.id.et_phone, R.id.et_address1, R.id.et_city, R.id.et_province, R.id.et_postcode};
        for (int field : fields) {
            ((EditText) address.findViewById(field)).setText("10001");
        }
        // The warehouse picker is opened again and submitted with its default pick. The wait is
        // for its submit button to exist before it is clicked.
        address.findViewById(R.id.warehouseView).performClick();
        StandInBackend.waitFor(() -> address.findViewById(R.id.btnSubmit) != null);
        address.findViewById(R.id.btnSubmit).performClick();
        while (shadowOf(address).getNextStartedActivity() != null) {
            // what the screens opened before
        }
        // The country field opens CountrySearchActivity. It is built from the Intent the address
        // screen just started, which is the next one now that the queue has been drained.
        address.findViewById(R.id.tv_country).performClick();
        CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class, shadowOf(address).getNextStartedActivity()).setup().get();
        RecyclerView rows = countries.findViewById(R.id.countryRecyclerView);
        StandInBackend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(rows);
        // The second child row is tapped. Picking a country makes the address screen send the
        // shipTo request, which is waited for and settled before the method is chosen.
        rows.getChildAt(1).performClick();
        StandInBackend.waitFor(() -> backend.asked("order/createOrder/shipTo"));
        backend.settle();
        address.findViewById(R.id.et_shiping_method).performClick();
        address.findViewById(R.id.btnSubmit).performClick();
        assertEquals("CJPacket", text(address, R.id.et_shiping_method));
        // Confirming first shows a dialog on the address screen. The order is only placed when
        // that dialog's confirm is pressed.
        address.findViewById(R.id.btn_manage_cart_confirm).performClick();
        StandInBackend.waitFor(() -> address.findViewById(R.id.dialogView).isShown());
        address.findViewById(R.id.confirmView).performClick();
        Intent next = shadowOf(address).getNextStartedActivity();
        assertEquals(OrderImportActivity.class.getName(), next.getComponent().getClassName());
        OrderImportActivity imports = Robolectric.buildActivity(OrderImportActivity.class, next).setup().get();
        backend.settle();
        ((TabLayout) imports.findViewById(R.id.tabLayout)).getTabAt(3).select();
        backend.settle();
        assertEquals(View.VISIBLE, imports.findViewById(R.id.layout_manage_canceled).getVisibility());
        imports.findViewById(R.id.act_manage_select_all).performClick();
        // With no rows, select-all selects nothing, so delete only shows the "select orders first"
        // toast.
        imports.findViewById(R.id.btn_manage_canceled_delete).performClick();
        assertEquals(imports.getString(R.string.toast_please_select_orders_first), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Releases the import screen through OrdersBackend once its checks are done.
        OrdersBackend.release(imports);
    }
}
