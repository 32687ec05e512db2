package com.cj.dropshipping.general.activity.forum.mine;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumMineActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "forum-user-2")
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true);
        ForumMineActivity activity = Robolectric.buildActivity(ForumMineActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.userNameView);
        waitFor(() -> "Ana Ruiz".equals(name.getText().toString()));
        return activity;
    }

    @Test
    public void theMembersProfileAndPostsLoadAndTheMemberCanBeFollowed() throws Exception {
        ForumMineActivity activity = open();
        assertEquals("48", ((TextView) activity.findViewById(R.id.beAttentionCountView)).getText().toString());
        waitFor(() -> asked(backend, "app/forum/answer/personList"));

        activity.onAttention();
        waitFor(() -> asked(backend, "app/forum/person/follow"));
        View followed = activity.findViewById(R.id.alreadyAttentionView);
        waitFor(() -> followed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedFollowChangesNothing() throws Exception {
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
        waitFor(() -> "Show".equals(word.getText().toString()));
        activity.findViewById(R.id.fold).performClick();
        assertEquals("Hide", word.getText().toString());
    }
}
