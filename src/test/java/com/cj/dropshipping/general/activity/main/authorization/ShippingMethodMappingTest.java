/*
 * Tests one store's shipping-method mapping screen under Robolectric against a local orders
 * backend. Each test builds a store bean, opens the settings screen through startInstanceActivity
 * from a bare host activity, and waits for the mapping rows. One test chooses a method for the
 * first row on the picker screen, hands the picker's result back by hand and saves, expecting the
 * save request. The other saves with nothing changed and expects the success toast with no request
 * sent.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A store's shipping-method mapping: its rows, a platform method picked for one row, and the save. */
@RunWith(RobolectricTestRunner.class)
public class ShippingMethodMappingTest {
    private OrdersBackend backend;
    /**
     * A plain Activity that serves only as the caller of startInstanceActivity, so the started
     * intent can be read from its shadow.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for an adapter with at least one row; the shownTexts result is discarded, and the
        // call runs before the rows are read.
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    private UserShippingMethodSettingsActivity openSettings() {
        AuthorizationShopBean.ResultBean.RootBean shop = new AuthorizationShopBean.ResultBean.RootBean();
        shop.setId("shop-1");
        shop.setName("my-store");
        UserShippingMethodSettingsActivity.startInstanceActivity(host, shop);
        return OrdersBackend.open(UserShippingMethodSettingsActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pickingACjMethodForARowAndSavingSendsTheMapping() {
        UserShippingMethodSettingsActivity settings = openSettings();
        RecyclerView rows = list(settings);
        // Two rows are expected for this store from the mapping answer.
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.llay_cj_shipping).performClick();
        // The row opens the picker for a result; the recorded intent is used both to build the
        // picker and as the request passed back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        SelectedCJShippingMapActivity picker = OrdersBackend.open(SelectedCJShippingMapActivity.class, pick.intent);
        RecyclerView methods = list(picker);
        assertTrue(OrdersBackend.texts(methods).contains("Packet Sensitive"));
        // Clicking the second method must finish the picker with a result; the result is then
        // delivered to the settings screen by hand with receiveResult.
        methods.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits until the chosen method's name shows in the rows before saving.
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(rows).contains("Packet Sensitive"));
        assertTrue(OrdersBackend.shownTexts(rows).contains("Packet Sensitive"));

        settings.findViewById(R.id.btn_save).performClick();
        OrdersBackend.idleUntil(() -> backend.asked("platform-shop/saveLogisticsMapping"));
        assertTrue(backend.asked("platform-shop/saveLogisticsMapping"));
    }

    @Test
    public void savingWithoutChangesSendsNothing() {
        UserShippingMethodSettingsActivity settings = openSettings();
        list(settings);
        settings.findViewById(R.id.btn_save).performClick();
        // A fixed 1500 ms idle is used because no event marks that nothing was sent. With nothing
        // changed, the success toast must still show.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(settings.getString(R.string.label_shipping_mapping_save_succ), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.asked("platform-shop/saveLogisticsMapping"));
    }
}
