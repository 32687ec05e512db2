/*
 * Opens another member's forum page, as the feed does, and checks it against replies from the
 * BackendStandIn. open builds the intent with the member's id and waits until the served name is
 * shown, so every test starts on a loaded profile. Tests then follow the member, fold the about
 * section, or switch to the fourth tab and like a post. Results are read from the requests asked,
 * the toast and which views are visible.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** Another member's forum page, as the feed's author picture opens it: profile, posts, following. */
@RunWith(RobolectricTestRunner.class)
public class ForumMemberPageTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ForumTestSupport.stop(backend);
    }

    private ForumMineActivity open() throws Exception {
        // START_ACTIVITY_INTENT carries the member id forum-user-2, whose profile name the wait
        // below expects, and the bundle extra is set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumMineActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "forum-user-2")
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true);
        ForumMineActivity activity = Robolectric.buildActivity(ForumMineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.userNameView);
        // The name appearing marks the profile reply as handled; the count checks and button
        // presses in the tests rely on this wait.
        waitFor(() -> "Ana Ruiz".equals(name.getText().toString()));
        return activity;
    }

    @Test
    public void theMembersProfileAndPostsLoadAndTheMemberCanBeFollowed() throws Exception {
        ForumMineActivity activity = open();
        // 48 is the follower count in the served profile, shown as it is.
        assertEquals("48", ((TextView) activity.findViewById(R.id.beAttentionCountView)).getText().toString());
        waitFor(() -> asked(backend, "app/forum/answer/personList"));

        // onAttention is the follow action; the already-followed view is expected to turn visible
        // once the follow request has gone out.
        activity.onAttention();
        waitFor(() -> asked(backend, "app/forum/person/follow"));
        View followed = activity.findViewById(R.id.alreadyAttentionView);
        waitFor(() -> followed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedFollowChangesNothing() throws Exception {
        // A failed status on the follow path must leave the page unfollowed and show the generic
        // request error.
        backend.answer("app/forum/person/follow", "{\"statusCode\":500,\"success\":false}");
        ForumMineActivity activity = open();
        activity.onAttention();
        waitFor(() -> asked(backend, "app/forum/person/follow"));
        waitFor(() -> activity.getString(R.string.toast_request_error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.alreadyAttentionView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAboutFoldReadsShowWhileTheDetailsAreFoldedAndHideWhileOpen() throws Exception {
        ForumMineActivity activity = open();
        TextView word = activity.findViewById(R.id.foldLabelView);
        // While the details are folded the label reads Show; the click flips it to Hide at once,
        // checked with no waiting.
        waitFor(() -> "Show".equals(word.getText().toString()));
        activity.findViewById(R.id.fold).performClick();
        assertEquals("Hide", word.getText().toString());
    }

    @Test
    public void theLikeCounterOfAPostOnTheCollectionsTabLikesIt() throws Exception {
        // Serves the collections list with a single post that has 5 likes and is not yet liked by
        // this member (isZan 0), so its counter can be found by the text 5.
        backend.answer("app/forum/collect/personList", "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"data\":{\"list\":["
                + "{\"id\":\"611\",\"userId\":\"forum-user-3\",\"name\":\"Lee Park\",\"title\":\"Packing tips\",\"content\":\"<p>Use small boxes.</p>\","
                + "\"articleType\":1,\"otype\":1,\"oname\":\"Lee Park\",\"views\":9,\"replies\":2,\"zan\":5,\"isZan\":0,\"collections\":1,\"isCollection\":1,"
                + "\"createTimeZone\":\"2024-03-06T10:00:00.000+0000\",\"updateTimeZone\":\"2024-03-06T10:00:00.000+0000\"}]}}");
        ForumMineActivity activity = open();
        waitFor(() -> asked(backend, "app/forum/answer/personList"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tabs appear once the page is loaded; index 3 of the 4 is the collections tab whose list
        // is served above.
        waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(3).select();

        // on this tab the like counter is the left one
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Rows come after any header views, so the first post sits at the adapter position equal
        // to the header count, for example 1 with one header.
        int first = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount();
        // Waits for the collections reply and for the first post's commentView, which holds the
        // like count on this tab, to read 5.
        waitFor(() -> asked(backend, "app/forum/collect/personList") && rows.findViewHolderForAdapterPosition(first) != null
                && "5".equals(((TextView) rows.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.commentView)).getText().toString()));
        // Tapping that counter is expected to send the like request for the post.
        rows.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.commentView).performClick();
        waitFor(() -> asked(backend, "app/forum/article/zan"));
    }
}
