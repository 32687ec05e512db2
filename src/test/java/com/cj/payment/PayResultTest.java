/*
 * Drives PayResultActivity under Robolectric against the backend that PaymentStandIn starts, and
 * checks both outcomes of the payment-confirm request. Each test opens the activity from a blank
 * host activity. It then idles the main looper until the request and the finish have happened, and
 * reads the result the activity set and the PaySuccEvent objects caught from EventBus. setUp must
 * start the backend before any activity opens, because start() points the app's service addresses
 * at it.
 */
package com.cj.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cj.payment.ui.activity.PayResultActivity;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The result screen after a payment is submitted: it asks the payment center for the state of the
 * payment and closes when its countdown ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    private PaymentStandIn standIn;
    /**
     * Filled by onPaid; JUnit builds a new instance for each test method, so each test starts with
     * an empty list.
     */
    private final List<PaySuccEvent> paid = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = PaymentStandIn.start();
        // Without this registration, a PaySuccEvent posted to the default bus would not reach
        // onPaid or the paid list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the shared default bus from holding this instance into later tests.
        EventBus.getDefault().unregister(this);
        standIn.stop();
    }

    @Subscribe
    public void onPaid(PaySuccEvent event) {
        paid.add(event);
    }

    /**
     * Robolectric only records an activity started from the host, so the intent is taken from the
     * host's shadow and built with setup(), which runs create, start and resume.
     */
    private PayResultActivity open(Activity host) {
        PayResultActivity.startInstanceActivity(host, "PAY20260001", "Payoneer", 12.5, 63);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayResultActivity.class, started).setup().get();
    }

    @Test
    public void unpaidPaymentClosesWithoutASuccessResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultActivity result = open(host);

        // This test sets no answer for the confirm path, so the backend replies with its default;
        // the wait only proves the request was sent.
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("payment-center-web/pay/payResultConfirm")));
        assertTrue("closes when the countdown ends", PaymentStandIn.waitFor(result::isFinishing));
        ShadowActivity shadow = shadowOf(result);
        // The result code is checked only against RESULT_OK, so any other code passes.
        assertFalse(shadow.getResultCode() == Activity.RESULT_OK);
        assertTrue(paid.isEmpty());
    }

    @Test
    public void paidPaymentIsAnnouncedAndReturnedToTheCaller() {
        // Set before the activity opens so its first confirm request gets this body; the
        // assertions below expect it to count as paid.
        standIn.backend.answer("payment-center-web/pay/payResultConfirm",
                "{\"statusCode\":200,\"data\":{\"status\":3}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultActivity result = open(host);

        // waitFor idles the main looper on each pass, so work the activity posts there can run and
        // reach the bus.
        assertTrue(PaymentStandIn.waitFor(() -> !paid.isEmpty()));
        // The event carries the order number that open passed to startInstanceActivity.
        assertEquals("PAY20260001", paid.get(0).getOrderNo());
        assertTrue(PaymentStandIn.waitFor(result::isFinishing));
        ShadowActivity shadow = shadowOf(result);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of false makes a missing extra fail the test.
        assertTrue(shadow.getResultIntent().getBooleanExtra("payResult", false));
    }
}
