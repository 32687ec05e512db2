/*
 * Checks the forum message list screen against the BackendStandIn. It covers the count, the
 * mark-all control that is enabled only while something is unread, and marking all messages read.
 * The second test replaces the list reply with one message that is already read, so the control
 * stays off.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ForumMineMessageListAdapt;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.standin.BackendStandIn;

/** The member's forum messages: the count, the unread ones, marking them all read. */
@RunWith(RobolectricTestRunner.class)
public class ForumMessagesTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ForumTestSupport.stop(backend);
    }

    @Test
    public void unreadMessagesCanAllBeMarkedRead() throws Exception {
        ForumMineMessageListActivity activity = Robolectric.buildActivity(ForumMineMessageListActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.messageCountView);
        TextView markAll = activity.findViewById(R.id.markAllMessageReadStatusView);
        // The served list gives a count starting with 3; mark-all becomes usable only once the
        // list has loaded with unread messages in it.
        waitFor(() -> count.getText().toString().startsWith("3") && markAll.isEnabled());

        markAll.performClick();
        waitFor(() -> asked(backend, "app/forum/message/readAll"));
        ForumMineMessageListAdapt adapter = (ForumMineMessageListAdapt) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // After readAll has been asked, every message held by the adapter must come to read status
        // 1.
        waitFor(() -> adapter.getData().stream().allMatch(m -> m.getReadStatus() == 1));
    }

    @Test
    public void withEverythingReadThereIsNothingToMark() throws Exception {
        // One message with readStatus 1 and a total of 1, so nothing is unread.
        backend.answer("app/forum/message/list", "{\"statusCode\":200,\"success\":true,\"data\":{\"total\":1,\"list\":["
                + "{\"id\":\"m-3\",\"userId\":\"u\",\"userName\":\"Ken\",\"content\":\"followed you\",\"readStatus\":1,\"createTimeZone\":\"2024-03-03T09:00:00.000+0000\"}]}}");
        ForumMineMessageListActivity activity = Robolectric.buildActivity(ForumMineMessageListActivity.class).setup().get();
        waitFor(() -> asked(backend, "app/forum/message/list"));
        TextView count = activity.findViewById(R.id.messageCountView);
        waitFor(() -> count.getText().toString().startsWith("1"));
        // With nothing unread, mark-all stays disabled.
        assertFalse(((TextView) activity.findViewById(R.id.markAllMessageReadStatusView)).isEnabled());
        // The count text is longer than the bare number 1, so more text follows the number.
        assertTrue(count.getText().length() > 1);
    }
}
