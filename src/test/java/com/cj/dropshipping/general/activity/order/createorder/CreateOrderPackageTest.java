/*
 * Checks that in the purchase list only a variant connected to a package shows a package link, and
 * that the link opens the package step for that variant. The list is opened and settled, and the
 * first product's nested variant list is read. The first variant's link starts
 * CreateOrderPackageActivity with the variant id V1 under START_ACTIVITY_INTENT. The package
 * screen then sends product/packChecked with that id in the body and lists the package it gets
 * back. Both screens are kept in fields so the After method can release them.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A purchase-list variant connected to a package shows its package link, which opens the
 * package step for that variant.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderPackageTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    private OrderListActivity list;
    private CreateOrderPackageActivity pack;

    @After
    public void release() {
        OrdersBackend.release(list, pack);
    }

    @Test
    public void packageLinkOfAConnectedVariantOpensItsPackageStep() {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListActivity.startInstance(start);
        list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        StandInBackend.waitFor(() -> backend.asked("order/createOrder/products"));
        backend.settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        OrdersBackend.shownTexts(rows);
        // Each product row holds its own variant RecyclerView, which shares the id of the outer
        // list, so it is searched for inside the row.
        RecyclerView variants = rows.getChildAt(0).findViewById(R.id.recyclerView);
        // V1 is connected to a package, V2 is not
        assertEquals(View.VISIBLE, variants.getChildAt(0).findViewById(R.id.packageView).getVisibility());
        assertEquals(View.GONE, variants.getChildAt(1).findViewById(R.id.packageView).getVisibility());

        variants.getChildAt(0).findViewById(R.id.packageView).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The variant id is passed as a plain string extra.
        assertEquals("V1", next.getStringExtra("START_ACTIVITY_INTENT"));
        pack = Robolectric.buildActivity(CreateOrderPackageActivity.class, next).setup().get();
        assertFalse(pack.isFinishing());
        assertEquals("Package", pack.getTitle().toString());
        // the packages connected to the variant are asked for by its id and listed
        StandInBackend.waitFor(() -> backend.asked("product/packChecked"));
        backend.settle();
        // The body only has to contain V1; its format is not checked.
        assertTrue(backend.server.lastBody(backend.pathOf("product/packChecked")).contains("V1"));
        // PK-GIFT-01 is the package in the backend's answer, so seeing it shows that the answer
        // was listed.
        assertTrue(OrdersBackend.shownTexts(pack.findViewById(R.id.recyclerView)).contains("PK-GIFT-01"));
    }
}
