/*
 * Exercises the blocked-users screen, reached both from the settings row and from its forum entry
 * point. Every test runs against a test backend that is started before it and stopped after it,
 * with a session token set. openFromSettings waits until the backend's list has loaded two rows.
 * button re-finds a row's block button after draining the main looper, because the holder may be
 * rebound after each state change. Toggles are asynchronous, so each click is followed by a wait
 * on the button text and then a check of the body sent to the block or unblock path. A refused
 * unblock and an empty forum list are covered as well.
 */
package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** The blocked users list, opened from the settings screen's row: unblock and block again. */
@RunWith(RobolectricTestRunner.class)
public class UserBlockTest {
    /**
     * Replaced in every setUp, so answers overridden by one test never carry into another.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        Constants.token = "token-sample";
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    private UserBlockActivity openFromSettings() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        setting.findViewById(R.id.ll_blocking).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // Fails the test if the settings row started any screen other than the block list.
        assertEquals(UserBlockActivity.class.getName(), intent.getComponent().getClassName());
        UserBlockActivity screen = Robolectric.buildActivity(UserBlockActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Both rows must be bound before a test clicks position 0 or 1.
        AccountTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        return screen;
    }

    /**
     * Looks the button up again on every call rather than caching it, since after a toggle the
     * holder at that position may be a different view.
     */
    private static TextView button(RecyclerView rows, int position) {
        ShadowLooper.idleMainLooper();
        TextView button = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_block);
        assertTrue(OrdersBackend.drawn(button));
        return button;
    }

    @Test
    public void aBlockedUserIsUnblockedAndBlockedAgain() throws Exception {
        UserBlockActivity screen = openFromSettings();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The first row shows the blocked user's name from the backend list, and its button offers
        // unblocking.
        assertTrue(OrdersBackend.shownTexts(rows.findViewHolderForAdapterPosition(0).itemView).contains("Lena K"));
        assertEquals(screen.getString(R.string.label_unblock), button(rows, 0).getText().toString());

        button(rows, 0).performClick();
        // The text flips to the block label only after the unblock answer arrives. Waiting on the
        // text, not just the click, keeps the body check below from racing the request.
        AccountTestSupport.waitFor(() -> screen.getString(R.string.label_block).contentEquals(button(rows, 0).getText()));
        // The row's user id is sent in the unblock request body.
        assertTrue(backend.lastBody("product-api/video/unblock").contains("u-301"));

        // A second click on the same row calls the block path, which restores the original label.
        button(rows, 0).performClick();
        AccountTestSupport.waitFor(() -> screen.getString(R.string.label_unblock).contentEquals(button(rows, 0).getText()));
        assertTrue(backend.lastBody("product-api/video/block").contains("u-301"));
    }

    @Test
    public void aRefusedUnblockKeepsTheUserBlocked() throws Exception {
        // Answering unblock with a failure body (code 500, success false) before the screen opens
        // makes the first unblock attempt fail.
        backend.answer("product-api/video/unblock", "{\"code\":500,\"statusCode\":500,\"success\":false,\"message\":\"busy\"}");
        UserBlockActivity screen = openFromSettings();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        button(rows, 1).performClick();
        // Waits for both the request and the toast, since the toast appears only once the refused
        // answer is handled.
        AccountTestSupport.waitFor(() -> backend.lastBody("product-api/video/unblock") != null && ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(moudle.cj.common.R.string.toast_request_error), ShadowToast.getTextOfLatestToast());
        // The second row keeps its unblock label, so a refused request does not flip the row's
        // state.
        assertEquals(screen.getString(R.string.label_unblock), button(rows, 1).getText().toString());
    }

    /** The forum tab with no blocked users (an answer without data) shows the empty view. */
    @Test
    public void anEmptyForumTabShowsTheEmptyView() throws Exception {
        // The forum list is answered with no data field at all, which the screen must treat as an
        // empty list.
        backend.answer("app/forum/block/list", "{\"code\":200,\"statusCode\":200,\"success\":true,\"message\":\"success\"}");
        // A plain Activity acts as the forum screen that calls the static starter; the intent it
        // records opens the block list.
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        UserBlockActivity.startActivityInstanceForForum(forum);
        UserBlockActivity screen = Robolectric.buildActivity(UserBlockActivity.class, shadowOf(forum).getNextStartedActivity()).setup().get();
        // A hidden (GONE) list is the sign that the empty view is showing.
        AccountTestSupport.waitFor(() -> screen.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        // The request check confirms that the forum entry asked its own list path by POST.
        assertTrue(backend.requests().contains("POST app/forum/block/list"));
    }
}
