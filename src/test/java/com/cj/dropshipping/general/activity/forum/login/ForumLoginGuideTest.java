/*
 * Runs the forum's first-visit guide screen against the BackendStandIn. openWithTopics waits for
 * three topics to be on screen and fills both names. A test then either picks a topic and signs
 * in, or tries to sign in with none. Success is read from the loginFollow request, the screen
 * finishing and a sticky ForumLoginAttentionEvent left on the default EventBus.
 */
package com.cj.dropshipping.general.activity.forum.login;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ForumLoginAttentionEvent;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.order.OrdersBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;

/** The forum's first visit: names and at least one topic to follow. */
@RunWith(RobolectricTestRunner.class)
public class ForumLoginGuideTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        // Sticky events stay on the process-wide bus after a test, so the one posted on sign-in is
        // removed here before it can reach later tests.
        EventBus.getDefault().removeStickyEvent(ForumLoginAttentionEvent.class);
        ForumTestSupport.stop(backend);
    }

    private ForumLoginGuideActivity openWithTopics() throws Exception {
        ForumLoginGuideActivity activity = Robolectric.buildActivity(ForumLoginGuideActivity.class).setup().get();
        RecyclerView topics = activity.findViewById(R.id.loginTopicRecyclerView);
        // Waits until the adapter holds all three topics and the last row, position 2, is laid out
        // and passes OrdersBackend.drawn, so later clicks on rows hit real views.
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 3
                && topics.findViewHolderForAdapterPosition(2) != null
                && OrdersBackend.drawn(topics.findViewHolderForAdapterPosition(2).itemView));
        ((EditText) activity.findViewById(R.id.firstNameInputView)).setText("Sam");
        ((EditText) activity.findViewById(R.id.lastNameInputView)).setText("Lee");
        return activity;
    }

    @Test
    public void followingATopicSignsInToTheForum() throws Exception {
        ForumLoginGuideActivity activity = openWithTopics();
        RecyclerView topics = activity.findViewById(R.id.loginTopicRecyclerView);
        // Row 1 is the topic picked; one topic is enough for the sign-in to go through.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.loginView).performClick();

        waitFor(activity::isFinishing);
        assertEquals(true, asked(backend, "app/forum/topic/loginFollow"));
        // getStickyEvent returns the last sticky event of this class, so the check works although
        // nothing here subscribed.
        ForumLoginAttentionEvent event = EventBus.getDefault().getStickyEvent(ForumLoginAttentionEvent.class);
        assertNotNull(event);
        assertEquals("RESULT_NEED_RE_LOGIN", event.getResult());
    }

    @Test
    public void withoutATopicNothingIsSent() throws Exception {
        ForumLoginGuideActivity activity = openWithTopics();
        // onLogin is called directly rather than through a click; with the names filled but no
        // topic it only shows the toast, checked at once, and sends nothing.
        activity.onLogin();
        assertEquals(activity.getString(R.string.forum_main_topic_edit_least_one), ShadowToast.getTextOfLatestToast());
        assertFalse(asked(backend, "app/forum/topic/loginFollow"));
        assertFalse(activity.isFinishing());
    }
}
