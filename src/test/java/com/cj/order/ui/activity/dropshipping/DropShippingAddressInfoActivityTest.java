package com.cj.order.ui.activity.dropshipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.OrdersBackend;
import com.cj.order.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A dropshipping order's receiver address, edited as the order detail opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DropShippingAddressInfoActivityTest {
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
    public void theAddressIsShownEditedAndSaved() {
        // The orderCode extra is the only input the editor gets here, as the order detail passes
        // it.
        DropShippingAddressInfoActivity edit = OrdersBackend.open(DropShippingAddressInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DropShippingAddressInfoActivity.class).putExtra("orderCode", "CD2405030001"));
        EditText name = edit.findViewById(R.id.et_name);
        // The fields fill only after the address answer arrives. Waiting on the name first keeps
        // the address assertion from reading an empty field.
        OrdersBackend.idleUntil(() -> "Jane Doe".equals(name.getText().toString()));
        assertEquals("1 Main St", ((EditText) edit.findViewById(R.id.et_address1)).getText().toString());

        name.setText("Jane Roe");
        edit.findViewById(R.id.tv_save).performClick();
        OrdersBackend.idleUntil(edit::isFinishing);
        assertTrue(backend.asked("order-center/shipments/updateOrderClientInfo"));
        // The toast text is read through its view, so this expects a toast whose view is a
        // TextView.
        assertEquals("Updated Successfully", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
