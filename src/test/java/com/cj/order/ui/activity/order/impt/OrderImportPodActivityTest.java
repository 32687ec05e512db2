/*
 * Opens OrderImportPodActivity the way a product detail screen does and checks how it shows three
 * shapes of a product's properties string: a JSON list of areas, an object of front and back
 * zones, and plain text. Every test goes through open, which builds the product from JSON and lets
 * startInstance launch the screen from a throwaway host activity. The launch intent that
 * startInstance records on the host is then handed to OrdersBackend.open, which builds the screen
 * the assertions read.
 */
package com.cj.order.ui.activity.order.impt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The POD screen as the product detail opens it, for the shapes a product's properties come in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderImportPodActivityTest {

    /**
     * Builds the product with the given properties and returns the POD screen that startInstance
     * launches for it. The properties value goes through Gson's toJson first, so it lands in the
     * product JSON as one quoted, escaped string and not as nested JSON. The screen therefore has
     * to parse that string itself, which is what the three tests exercise.
     */
    private OrderImportPodActivity open(String properties) {
        OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean product = new Gson().fromJson(
                "{\"SKU\":\"CJSKU009\",\"properties\":" + new Gson().toJson(properties) + "}",
                OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean.class);
        // A bare activity is enough as the caller: only the intent that startInstance starts from
        // it is used, taken back with getNextStartedActivity.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderImportPodActivity.startInstance(detail, product);
        return OrdersBackend.open(OrderImportPodActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void areasOfAListAreShown() {
        OrderImportPodActivity pod = open("[{\"areaName\":\"Front\",\"type\":\"Image\",\"img\":\"a.png\"},{\"areaName\":\"Sleeve\",\"type\":\"Text\",\"img\":\"b.png\"}]");
        RecyclerView areas = pod.findViewById(R.id.recyclerView);
        // The list holds two areas, so the adapter has exactly two rows, one per list entry.
        assertEquals(2, areas.getAdapter().getItemCount());
        List<String> texts = OrdersBackend.shownTexts(areas);
        // The message shows every collected text when either area label is missing.
        assertTrue(texts.toString(), texts.contains("Area: Front") && texts.contains("Area: Sleeve"));
        assertEquals("CJSKU009", ((TextView) pod.findViewById(R.id.tv_sku)).getText().toString());
    }

    @Test
    public void frontAndBackZonesShowBackFirst() {
        // Front comes before back in the JSON, yet the first row must be the back zone, so the
        // screen orders zones itself and not by their order in the object.
        OrderImportPodActivity pod = open("{\"zone\":{\"front\":{\"showimgurl\":\"f.png\",\"podtype\":\"Image\"},\"back\":{\"showimgurl\":\"b.png\",\"podtype\":\"Text\"}}}");
        List<String> texts = OrdersBackend.shownTexts(pod.findViewById(R.id.recyclerView));
        assertEquals("Area: back", texts.get(0));
    }

    @Test
    public void otherPropertiesAreShownAsTheyAre() {
        OrderImportPodActivity pod = open("Color: Red");
        // A string that is neither a list nor a zone object hides the areas list and shows the raw
        // text unchanged.
        assertEquals(View.GONE, pod.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("Color: Red", ((TextView) pod.findViewById(R.id.tv_properties)).getText().toString());
    }
}
