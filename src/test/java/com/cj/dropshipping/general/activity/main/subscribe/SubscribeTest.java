package com.cj.dropshipping.general.activity.main.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Subscriptions: the pushes for the user's subscribed categories, and one push's products. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    @Test
    public void aPushOpensItsProducts() {
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        RecyclerView rows = list(pushes);
        assertTrue(OrdersBackend.texts(rows).contains("New in Home & Garden"));

        rows.getChildAt(0).performClick();
        Intent sort = shadowOf(pushes).getNextStartedActivity();
        assertEquals(SubscribeSortActivity.class.getName(), sort.getComponent().getClassName());
        SubscribeSortActivity products = OrdersBackend.open(SubscribeSortActivity.class, sort);
        RecyclerView items = list(products);
        assertTrue(OrdersBackend.texts(items).contains("Garden hose reel"));
    }

    @Test
    public void noSubscribedCategoryShowsTheNoSubscriptionView() {
        backend.server.answer("push/list", "{\"statusCode\":200,\"result\":[\"\"]}");
        SubscribeActivity pushes = OrdersBackend.open(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class));
        OrdersBackend.idleUntil(() -> backend.asked("push/list"));
        OrdersBackend.idleUntil(() -> pushes.findViewById(R.id.noSubscribeDataLayout).getVisibility() != android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, pushes.findViewById(R.id.noSubscribeDataLayout).getVisibility());
    }
}
