/*
 * Opens the order ticket screen by its route with the extras the order detail passes, then lets
 * the backend rule settle so the issue types have arrived before any assertion. Tests check the
 * fields filled from those extras, the first issue type shown, and the submit flow ending in a
 * note dialog whose confirm finishes the screen. They also check two refusals, a remark under five
 * characters and no issue type, each shown as a toast with no create request sent. Sign-in state
 * is set on the shared user singleton and the static token around each test.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.order.StandInBackend;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A ticket about an order, through the route the order detail uses: the issue types come from the
 * server, the first one chosen, and the remark must say enough.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderIssueTicketTest {
    /**
     * JUnit requires a rule field to be public; tests override its answers through server and
     * check requests through asked.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * The user singleton and the static token outlive a test, so sign-in is set before each one
     * and cleared after it.
     */
    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
    }

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /** As the order detail opens it for an order without a ticket. */
    private AddSourcingTicketActivity open(String statusCode) {
        // statusCode decides whether issue types are requested: with null none are, as
        // noIssueTypeIsRefused checks.
        ARouter.getInstance().build("/app/main/ticket/AddSourcingTicketActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "SD2026120001")
                .withString("statusCode", statusCode)
                .withString("orderMoney", "$25.00")
                .withString("orderNumber", "ORD-77")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, "2026-12-01 10:00:00")
                .navigation(RuntimeEnvironment.getApplication());
        // Routing records the start on the application, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddSourcingTicketActivity activity = Robolectric.buildActivity(AddSourcingTicketActivity.class, intent).setup().get();
        // settle lets the issue type answer arrive before the caller reads the form.
        backend.settle();
        return activity;
    }

    private static String text(AddSourcingTicketActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderTicketIsSubmitted() {
        AddSourcingTicketActivity add = open("200");
        // The id view shows the route's main extra and the status view shows orderMoney, while the
        // label shows the order number heading.
        assertEquals("SD2026120001", text(add, R.id.productIdView));
        assertEquals("$25.00", text(add, R.id.statusView));
        assertEquals(add.getString(R.string.label_cj_order_no), text(add, R.id.ticketLabelView));
        RecyclerView reasons = add.findViewById(R.id.recyclerView);
        assertEquals("The order has not shipped", ((TextView) reasons.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.reasonTextView)).getText().toString());

        ((EditText) add.findViewById(R.id.remarkInputView)).setText("Still not shipped after a week.");
        add.findViewById(R.id.confirmView).performClick();
        // The answer arrives after the click returns, so the test waits until the create request
        // has been asked.
        StandInBackend.waitFor(() -> backend.asked("app/issue/createSpecial"));
        // the server's answer is the time the ticket will be handled by: a note says so
        assertEquals(add.getString(R.string.label_note), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString());
        // Confirming the note finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void shortRemarkIsRefused() {
        AddSourcingTicketActivity add = open("200");
        ((EditText) add.findViewById(R.id.remarkInputView)).setText("late");
        add.findViewById(R.id.confirmView).performClick();
        // "late" has four characters, one under the five required, so only the toast appears.
        assertEquals(add.getString(R.string.hint_please_enter_5_char_at_least), ShadowToast.getTextOfLatestToast());
        // settle runs before the check so that a request sent late would still be seen.
        backend.settle();
        assertFalse(backend.asked("app/issue/createSpecial"));
    }

    /** Without an order status no issue types are asked for, so none is chosen and nothing is sent. */
    @Test
    public void noIssueTypeIsRefused() {
        AddSourcingTicketActivity add = open(null);
        assertFalse(backend.asked("app/issue/businessTypes"));
        ((EditText) add.findViewById(R.id.remarkInputView)).setText("Still not shipped after a week.");
        add.findViewById(R.id.confirmView).performClick();
        assertEquals(add.getString(R.string.label_please_select_the_type_of_issue), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("app/issue/createSpecial"));
    }
}
