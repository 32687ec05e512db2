/*
 * Drives the ticket flows from the main screen's mine tab through Robolectric, with a backend rule
 * whose answers tests replace by path and whose requests they check. openList reaches the ticket
 * list through the tab, and the other helpers follow recorded intents to the add, detail and reply
 * screens, calling settle after each so network answers have been applied. Tests cover a new
 * ticket appearing after the list restarts, the checks that refuse a form or reply before anything
 * is sent, and the server's refusal message. They also cover the pinned heading over scrolled
 * replies, a link in a reply, finishing a ticket and a review. Sign-in is set on the user
 * singleton, the static token and the account storage before each test.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Tickets from the mine tab: the list, a new ticket that the list then shows, and a reply to a
 * ticket from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    /**
     * JUnit requires a rule field to be public; its server answers by path, and asked reports
     * whether a path was requested.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        // the mine tab reads the token again from the account storage
        UserDataManager.instance().getAccountSPHelper().saveToken("token-100");
    }

    /**
     * Clears the singleton user id and the static token so sign-in does not leak into the next
     * test.
     */
    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /**
     * Returns the controller rather than the activity, so a test can stop and restart the list to
     * make it load again.
     */
    private ActivityController<TicketActivity> openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        // The mine tab's fragment is looked up by its tag, and its ticket row starts the list.
        main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.ticketLayout).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class, list).setup();
        backend.settle();
        return controller;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /**
     * The row must be laid out, or findViewHolderForAdapterPosition gives null.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The right image view starts the add screen, and settle lets the question types load into it.
     */
    private AddTicketActivity openAdd(TicketActivity list) {
        list.findViewById(R.id.rightImageView).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddTicketActivity.class.getName(), add.getComponent().getClassName());
        AddTicketActivity activity = Robolectric.buildActivity(AddTicketActivity.class, add).setup().get();
        backend.settle();
        return activity;
    }

    /**
     * Returns the message input of one row of the form recycler, which holds the fields the chosen
     * question needs.
     */
    private static EditText formInput(AddTicketActivity add, int position) {
        RecyclerView form = add.findViewById(R.id.formRecycler);
        return form.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.messageInputView);
    }

    @Test
    public void addedTicketShowsInTheList() {
        ActivityController<TicketActivity> controller = openList();
        TicketActivity list = controller.get();
        // The list answer not overridden in this test holds two tickets.
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("TK2026120001", rowText(rows(list), 0, R.id.ticketNumberView));

        AddTicketActivity add = openAdd(list);
        // The list is paused and stopped while the add screen is in front, so that restart and
        // resume later make it load again.
        controller.pause().stop();
        // The first issue type and its first question are preselected.
        assertEquals("Order Cancellation or Change", ((TextView) add.findViewById(R.id.selectTypeLabelView)).getText().toString());
        RecyclerView reasons = add.findViewById(R.id.recyclerView);
        assertEquals("Please arrange for shipment", rowText(reasons, 0, R.id.reasonTextView));
        // Position zero is the question's only required field.
        formInput(add, 0).setText("SD2026120009");
        ((EditText) add.findViewById(R.id.expectInputView)).setText("Refund the order");
        add.findViewById(R.id.confirmView).performClick();
        StandInBackend.waitFor(add::isFinishing);
        assertTrue(backend.asked("app/issue/create"));
        assertTrue(add.isFinishing());

        // Replaces the list answer so the new ticket comes first; after the restart the list must
        // show it at the top, with the count still two.
        backend.server.answer(backend.pathOf("app/issue/list"), "{\"statusCode\":200,\"success\":true,\"data\":{\"records\":["
                + "{\"id\":\"T-2003\",\"issueNum\":\"TK2026120003\",\"questionEnName\":\"Please arrange for shipment\",\"status\":1},"
                + "{\"id\":\"T-2001\",\"issueNum\":\"TK2026120001\",\"questionEnName\":\"Please arrange for shipment\",\"status\":1}]}}");
        controller.restart().resume();
        backend.settle();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("TK2026120003", rowText(rows(list), 0, R.id.ticketNumberView));
    }

    /** A successful answer without data shows the empty list, not a crash. */
    @Test
    public void answerWithoutDataShowsTheEmptyList() {
        // success is true but data is null.
        backend.server.answer("app/issue/list", "{\"statusCode\":200,\"success\":true,\"data\":null}");
        TicketActivity list = openList().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.appendEmptyView).getVisibility());
    }

    @Test
    public void requiredFieldsAreCheckedBeforeSending() {
        AddTicketActivity add = openAdd(openList().get());
        add.findViewById(R.id.confirmView).performClick();
        // The toast for a missing field is that field's hint, and the hint names the field.
        assertEquals(formInput(add, 0).getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Order number"));

        formInput(add, 0).setText("SD2026120009");
        // the button takes one tap a second
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        add.findViewById(R.id.confirmView).performClick();
        // With the field filled, the next missing value is the expected outcome, whose toast is
        // its hint trimmed.
        assertEquals(((EditText) add.findViewById(R.id.expectInputView)).getHint().toString().trim(), ShadowToast.getTextOfLatestToast());
        // settle before the check so that any late create request would be seen.
        backend.settle();
        assertFalse(backend.asked("app/issue/create"));
    }

    /** Another question brings its own empty fields: text typed for the first is not sent under the second's names. */
    @Test
    public void anotherQuestionStartsWithEmptyFields() {
        TicketActivity list = openList().get();
        // The questions path comes from the list path by replacing "list": a path ending
        // app/issue/list becomes one ending app/issue/questions. The answer holds two questions,
        // each with one required field.
        backend.server.answer(backend.pathOf("app/issue/list").replace("list", "questions"), "{\"statusCode\":200,\"success\":true,\"data\":[{\"issueTypeId\":\"1\","
                + "\"issueTypeEnName\":\"Order Cancellation or Change\",\"questionList\":["
                + "{\"questionId\":\"1-2\",\"questionEnName\":\"Please arrange for shipment\",\"questionFormList\":[{\"paramEnName\":\"Order number\",\"required\":true}]},"
                + "{\"questionId\":\"1-1\",\"questionEnName\":\"Please provide the tracking number for the order\",\"questionFormList\":[{\"paramEnName\":\"Tracking number\",\"required\":true}]}]}]}");
        AddTicketActivity add = openAdd(list);
        formInput(add, 0).setText("SD2026120009");
        RecyclerView reasons = add.findViewById(R.id.recyclerView);
        // Tapping the second question rebuilds the form; idling the looper lets the rebinding run
        // before the input is read.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(formInput(add, 0).getHint().toString().contains("Tracking number"));
        assertEquals("", formInput(add, 0).getText().toString());
        ((EditText) add.findViewById(R.id.expectInputView)).setText("Refund the order");
        add.findViewById(R.id.confirmView).performClick();
        // The new required field is empty, so its hint is toasted and no create request goes out.
        assertEquals(formInput(add, 0).getHint().toString(), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("app/issue/create"));
    }

    @Test
    public void refusedTicketKeepsTheFormWithTheServersMessage() {
        AddTicketActivity add = openAdd(openList().get());
        // The create path is derived the same way; the answer is a 500 status with success false
        // and a message.
        backend.server.answer(backend.pathOf("app/issue/questions").replace("questions", "create"),
                "{\"statusCode\":500,\"success\":false,\"message\":\"Too many open tickets\"}");
        formInput(add, 0).setText("SD2026120009");
        ((EditText) add.findViewById(R.id.expectInputView)).setText("Refund the order");
        add.findViewById(R.id.confirmView).performClick();
        // The toast must be the server's message, and the form stays open.
        StandInBackend.waitFor(() -> "Too many open tickets".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Too many open tickets", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Opens the detail of the first ticket row and checks the number shown there.
     */
    private TicketDetailActivity openDetail() {
        TicketActivity list = openList().get();
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, detailIntent).setup().get();
        backend.settle();
        assertEquals("TK2026120001", ((TextView) detail.findViewById(R.id.ticketNumberView2)).getText().toString());
        return detail;
    }

    /** Once the messages scroll under it, the pinned ticket heading hides them and names its values. */
    @Test
    public void pinnedHeadingStandsOpaqueOverScrolledMessages() {
        TicketActivity list = openList().get();
        // Twelve replies, numbered 0 to 11, make the detail list long enough for the 1500 pixel
        // scroll below to move messages under the heading.
        StringBuilder records = new StringBuilder("{\"message\":\"Reply 0\",\"operatorEn\":\"Agent Lee\"}");
        for (int i = 1; i < 12; i++) {
            records.append(",{\"message\":\"Reply ").append(i).append("\",\"operatorEn\":\"Agent Lee\"}");
        }
        backend.server.answer(backend.pathOf("app/issue/list").replace("list", "messages"),
                "{\"statusCode\":200,\"success\":true,\"data\":{\"records\":[" + records + "]}}");
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        backend.settle();
        rows(detail).scrollBy(0, 1500);
        View pinned = detail.findViewById(R.id.headLayout);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        // The cast fails for any background that is not a ColorDrawable, and the color must be
        // white so the messages do not show through.
        assertEquals(Color.WHITE, ((ColorDrawable) pinned.getBackground()).getColor());
        View number = detail.findViewById(R.id.ticketNumberView2);
        // The label beside the number is the first child of the number's parent.
        assertEquals("Ticket No.:", ((TextView) ((ViewGroup) number.getParent()).getChildAt(0)).getText().toString());
    }

    /** A link in the agent's reply opens in the app's own web page. */
    @Test
    public void aLinkInAReplyOpensInTheAppsWebPage() {
        TicketActivity list = openList().get();
        backend.server.answer(backend.pathOf("app/issue/list").replace("list", "messages"), "{\"statusCode\":200,\"success\":true,"
                + "\"data\":{\"records\":[{\"message\":\"<a href='https://help.example/returns'>Returns policy</a>\",\"operatorEn\":\"Agent Lee\"}]}}");
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        backend.settle();
        // Keeps the last bound message row whose text is exactly the link's visible text, since
        // the rendered reply shows no HTML tags.
        TextView link = null;
        for (int i = 0; i < rows(detail).getChildCount(); i++) {
            TextView message = rows(detail).getChildAt(i).findViewById(R.id.messageContentView);
            if (message != null && "Returns policy".contentEquals(message.getText())) {
                link = message;
            }
        }
        // A down and an up at the same point, 50 ms apart, form a tap that the text's link
        // handling acts on.
        long now = SystemClock.uptimeMillis();
        link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        link.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The intent's string is the failure message, and a null component compares as null
        // instead of throwing.
        assertEquals(opened.toString(), WebViewActivity.class.getName(), opened.getComponent() == null ? null : opened.getComponent().getClassName());
        assertEquals("https://help.example/returns", opened.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
    }

    private TickerReplyActivity openReply() {
        TicketDetailActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.replyView).getVisibility());
        detail.findViewById(R.id.replyView).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(TickerReplyActivity.class.getName(), reply.getComponent().getClassName());
        return Robolectric.buildActivity(TickerReplyActivity.class, reply).setup().get();
    }

    /** Finishing a ticket asks first; once the server closes it the detail is left. */
    @Test
    public void ticketIsFinishedAfterConfirming() {
        TicketDetailActivity detail = openDetail();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.finishView).getVisibility());
        // Finish only opens a confirm dialog: after settle, no finish request may have gone out
        // yet.
        detail.findViewById(R.id.finishView).performClick();
        backend.settle();
        assertFalse(backend.asked("app/issue/finish"));
        // Confirming sends the request, and the test waits until the detail finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        StandInBackend.waitFor(detail::isFinishing);
        assertTrue(backend.asked("app/issue/finish"));
    }

    @Test
    public void replyIsSentFromTheTicketDetail() {
        TickerReplyActivity reply = openReply();
        ((EditText) reply.findViewById(R.id.messageInputView)).setText("Please ship it today.");
        // Enter sends the reply, and the test waits until the screen finishes before checking the
        // request.
        reply.findViewById(R.id.enterView).performClick();
        StandInBackend.waitFor(reply::isFinishing);
        assertTrue(backend.asked("app/issue/reply"));
        assertTrue(reply.isFinishing());
    }

    @Test
    public void blankOrShortReplyIsRefused() {
        TickerReplyActivity reply = openReply();
        // With no text, enter shows the warning view.
        reply.findViewById(R.id.enterView).performClick();
        assertEquals(View.VISIBLE, reply.findViewById(R.id.inputMessageWarmView).getVisibility());

        ((EditText) reply.findViewById(R.id.messageInputView)).setText(" ok ");
        assertEquals(View.GONE, reply.findViewById(R.id.inputMessageWarmView).getVisibility());
        reply.findViewById(R.id.enterView).performClick();
        assertEquals(reply.getString(R.string.hint_please_enter_5_char_at_least), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("app/issue/reply"));
    }

    /** A review needs a level first; with one it is sent and the screen closes. */
    @Test
    public void reviewNeedsALevel() {
        TicketActivity list = openList().get();
        // The review button is taken from the second ticket row, not the first.
        rows(list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reviewView).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketReviewActivity.class.getName(), intent.getComponent().getClassName());
        TicketReviewActivity review = Robolectric.buildActivity(TicketReviewActivity.class, intent).setup().get();

        // Enter before a level is chosen shows a toast and sends nothing.
        review.findViewById(R.id.enterView).performClick();
        assertEquals(review.getString(R.string.toast_please_choose_your_review_first_and_confirm), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("app/issue/review"));

        // Choosing the good level lets the next enter send the review.
        review.findViewById(R.id.onGoodLayout).performClick();
        ((EditText) review.findViewById(R.id.messageInputView)).setText("Quick answer");
        review.findViewById(R.id.enterView).performClick();
        StandInBackend.waitFor(review::isFinishing);
        assertTrue(backend.asked("app/issue/review"));
    }
}
