package com.cj.dropshipping.general.activity.main.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store authorization: the user's authorized stores, and the way to the add-store screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void authorizedStoresShowAndAddStoreOpens() {
        AuthorizationActivity stores = OrdersBackend.open(AuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class));
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> backend.asked("platform-shop/list") && list.getAdapter().getItemCount() > 0);
        assertTrue(OrdersBackend.shownTexts(list).toString(), OrdersBackend.shownTexts(list).contains("my-store"));

        stores.findViewById(R.id.ll_add_store).performClick();
        Intent add = shadowOf(stores).getNextStartedActivity();
        assertEquals(AuthAddStoreActivity.class.getName(), add.getComponent().getClassName());
    }
}
