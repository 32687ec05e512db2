package com.cj.order.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDropshipMainAllActivityTest {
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
    public void opensOnImportedOrders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDropshipMainAllActivity.class)
                .putExtra("START_ACTIVITY_INTENT", 0);
        OrderDropshipMainAllActivity activity = Robolectric.buildActivity(OrderDropshipMainAllActivity.class, intent).setup().get();
        OrdersBackend.idleUntil(() -> backend.asked("statisticListCountAll"));
        System.out.println(backend.server.requests());
        assertTrue(backend.asked("statisticListCountAll"));
    }
}
