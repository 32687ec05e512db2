package com.cj.dropshipping.general.activity.order.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.StandInBackend;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Creating an order by hand: the purchase list of the stand-in, its totals, and on to the
 * ship-to address with the selected variants.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    private OrderListActivity open() {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderListActivity.startInstance(start);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        StandInBackend.waitFor(() -> backend.asked("order/createOrder/products"));
        backend.settle();
        return list;
    }

    private static String text(OrderListActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Selected shown variants count: 3 x 2.50 plus 2 x 1.999 (its own price) = 11.498, cut to 11.49. */
    @Test
    public void purchaseListTotalsAndGoesToTheAddress() {
        OrderListActivity list = open();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("5Units", text(list, R.id.countView));
        assertEquals("$11.49", text(list, R.id.amountView));

        list.findViewById(R.id.btn_manage_cart_confirm).performClick();
        Intent address = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateOrderShipToAddressActivity.class.getName(), address.getComponent().getClassName());
        ArrayList<ProductSkuListBean.ResultBean.VariantsBean> variants = address.getParcelableArrayListExtra("START_ACTIVITY_INTENT");
        assertEquals(2, variants.size());
    }

    /** An empty list offers adding a product, which opens the product search; no card shows. */
    @Test
    public void emptyListOffersAddingProducts() {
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
        backend.server.answer("order/createOrder/products", "{\"statusCode\":200,\"success\":\"true\",\"result\":[{\"ID\":\"P1\",\"isFirst\":1,"
                + "\"variants\":[{\"ID\":\"V1\",\"SELLPRICE\":\"2.50\",\"count\":\"3\",\"isSelected\":\"0\",\"isShow\":\"1\"}]}]}");
        OrderListActivity list = open();
        list.findViewById(R.id.btn_manage_cart_confirm).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
