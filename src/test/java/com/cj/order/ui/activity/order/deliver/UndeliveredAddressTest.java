/*
 * Robolectric tests for the form that edits an undelivered parcel's new address, run against a
 * fresh OrdersBackend for each test. openForm routes to the service center and clicks the first
 * row of the undelivered list. It then opens the detail from that row and the form from the
 * detail's recipient section, waiting for the phone field's required marker. Tests replace the
 * rule or save answers before openForm, fill fields through type and submit through save. They
 * then check toasts, inline messages, the detail, and which requests reached the backend.
 */
package com.cj.order.ui.activity.order.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderShippingEditAddressEvent;
import com.cj.order.ui.activity.dropshipping.ASServiceCenterActivity;
import com.cj.order.ui.fragment.dropshipping.UndeliveredOrderProductFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The new address of an undelivered parcel awaiting resending, edited from its detail as the
 * service center opens it, under the rules the backend gives for the parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class UndeliveredAddressTest {
    private OrdersBackend backend;
    /**
     * Set by openForm so a test can check the detail's address after the form closes.
     */
    private UndeliverOrderDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        // Sticky events stay on the process-wide default EventBus, so any left by this test's
        // screens are removed before the next test.
        EventBus.getDefault().removeStickyEvent(OrderShippingEditAddressEvent.class);
        backend.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private OrderShippingInfoActivity openForm() {
        ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity").navigation(RuntimeEnvironment.getApplication());
        ASServiceCenterActivity center = OrdersBackend.open(ASServiceCenterActivity.class, nextStarted());
        RecyclerView rows = OrdersBackend.fragment(center, UndeliveredOrderProductFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits for exactly two undelivered rows before clicking the first.
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = OrdersBackend.open(UndeliverOrderDetailActivity.class, nextStarted());
        detail.findViewById(R.id.recipientInformationLayout).performClick();
        OrderShippingInfoActivity form = OrdersBackend.open(OrderShippingInfoActivity.class, nextStarted());
        // Returns only once the phone marker shows; every rule answer in these tests marks the
        // phone as required.
        OrdersBackend.idleUntil(() -> form.findViewById(R.id.phoneStar).getVisibility() == View.VISIBLE);
        return form;
    }

    /**
     * Setting the text directly fires the EditText's watchers as typing would.
     */
    private static void type(OrderShippingInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void save(OrderShippingInfoActivity form) {
        // past the save button's double-tap guard
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form.findViewById(R.id.tv_save).performClick();
        // Drains the main looper so toasts and inline messages from the click are in place.
        ShadowLooper.idleMainLooper();
    }

    private static String shown(OrderShippingInfoActivity form, int id) {
        TextView view = form.findViewById(id);
        // A hidden message reads as "", so asserting "" means the message is not shown.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void anEditedAddressIsSavedAndShownOnTheDetail() {
        OrderShippingInfoActivity form = openForm();
        // The form is prefilled from the parcel's current address.
        assertEquals("Jane Doe", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        type(form, R.id.et_city, "Dallas");
        save(form);
        OrdersBackend.idleUntil(form::isFinishing);
        assertTrue(backend.asked("order-center/undelivered/saveUndeliverOrderAddress"));
        // The detail shows the saved city once the form closes.
        OrdersBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.addressDetailView)).getText().toString().contains("Dallas"));
        assertTrue(((TextView) detail.findViewById(R.id.addressDetailView)).getText().toString().contains("Dallas"));
    }

    @Test
    public void missingAndMalformedFieldsAreRefusedBeforeSending() {
        OrderShippingInfoActivity form = openForm();
        // Each step fixes the previous field and breaks the next, so every check runs in turn:
        // blank name, empty phone, malformed phone, short name, digits-only address.
        type(form, R.id.et_name, " ");
        save(form);
        // Empty required fields are reported by toast, while malformed ones use inline messages.
        assertEquals("Please enter the Consignee.", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_name, "Jane Doe");
        type(form, R.id.et_phone, "");
        save(form);
        assertEquals("Please enter Phone.", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone, "call me");
        save(form);
        assertEquals("Please enter a valid phone number.", shown(form, R.id.phoneMissView));

        type(form, R.id.et_phone, "5550100");
        type(form, R.id.et_name, "J");
        save(form);
        // "J" is one character, below the two-character minimum.
        assertEquals("Please enter 2-35 characters.", shown(form, R.id.nameMissView));

        type(form, R.id.et_name, "Jane Doe");
        type(form, R.id.et_address1, "12 34 5");
        save(form);
        assertEquals("The address cannot consist of numbers only.", shown(form, R.id.addOneMissView));

        assertFalse(form.isFinishing());
        // None of the invalid saves reached the backend.
        assertFalse(backend.asked("order-center/undelivered/saveUndeliverOrderAddress"));
    }

    @Test
    public void aRefusedSaveSaysWhyAndReloadsTheRules() {
        // A refused save answers with a message that the form shows as its toast.
        backend.server.answer("order-center/undelivered/saveUndeliverOrderAddress",
                "{\"statusCode\":500,\"success\":false,\"message\":\"The parcel has already been resent\"}");
        OrderShippingInfoActivity form = openForm();
        save(form);
        OrdersBackend.idleUntil(() -> "The parcel has already been resent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The parcel has already been resent", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // the rules are asked again over the network after the toast: wait for the request to arrive
        OrdersBackend.idleUntil(() -> rulesAsked() == 2);
        assertEquals(2, rulesAsked());
    }

    @Test
    public void aParcelWhoseIossMustBePickedIsNotSavedWithoutOne() {
        // The rules require an IOSS with an empty value and offer one choice, so the form shows
        // its IOSS picker.
        backend.server.answer("order-center/undelivered/getUpdateInfo", "{\"statusCode\":200,\"success\":true,\"data\":{"
                + "\"iossNumberMapVO\":[{\"ioss\":\"IM2760000001\",\"iossType\":\"1\"}],\"lists\":["
                + "{\"columnName\":\"phone\",\"required\":true},{\"columnName\":\"ioss\",\"columnValue\":\"\",\"required\":true}]}}");
        OrderShippingInfoActivity form = openForm();
        assertEquals(View.VISIBLE, form.findViewById(R.id.iossLayout).getVisibility());
        save(form);
        // With no IOSS picked, the save stops at the select hint and sends nothing.
        assertEquals(form.getString(moudle.cj.common.R.string.common_hint_select_the_ioss), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.asked("order-center/undelivered/saveUndeliverOrderAddress"));
    }

    @Test
    public void aNameRuleWithNoUpperLimitLetsTheAddressBeSaved() {
        // The name rule has min 2 and max 0; the test expects the max of 0 to set no upper bound.
        backend.server.answer("order-center/undelivered/getUpdateInfo", "{\"statusCode\":200,\"success\":true,\"data\":{\"lists\":["
                + "{\"columnName\":\"phone\",\"required\":true},{\"columnName\":\"consigneeName\",\"min\":2,\"max\":0,\"required\":true}]}}");
        OrderShippingInfoActivity form = openForm();
        save(form);
        // The prefilled name passes, so no name message is shown and the save goes on.
        assertEquals("", shown(form, R.id.nameMissView));
        OrdersBackend.idleUntil(form::isFinishing);
        assertTrue(backend.asked("order-center/undelivered/saveUndeliverOrderAddress"));
    }

    /**
     * Counts every request ending in the rules path, the initial load included.
     */
    private long rulesAsked() {
        return backend.server.requests().stream().filter(r -> r.endsWith("undelivered/getUpdateInfo")).count();
    }
}
