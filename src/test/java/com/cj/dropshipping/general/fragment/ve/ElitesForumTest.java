/*
 * Drives the Elites tab through whole screens under Robolectric, with a signed-in member and a
 * backend whose answer for a request path a test can replace. Each test builds a real activity
 * from an Intent, then polls with waitFor until the backend has been asked for a path or a view is
 * drawn, and only then clicks or asserts. Robolectric does not launch screens started by a click,
 * so a test takes the started Intent from the shadow and builds that activity itself. The backend
 * is started in setUp and stopped in tearDown around every test.
 */
package com.cj.dropshipping.general.fragment.ve;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ArticleDetailActivity2;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.dropshipping.general.activity.forum.QuestionAnswerDetailActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.fragment.ve.forum.ForumMainFragment;
import com.cj.order.OrdersBackend;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.standin.BackendStandIn;

/** The Elites tab of the main screen: its forum page, the feed and a post opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ElitesForumTest {
    /**
     * Set by setUp for each test; tests ask it which paths were requested and override its answer
     * for a path.
     */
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
    public void theVideoFeedShowsTheRecommendedProductsVideos() throws Exception {
        // Opening MainActivity with TAB_ELITES as its tab index lands directly on the Elites tab,
        // so the test need not switch tabs to reach the video feed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_ELITES);
        // setup() runs the activity through create, start and resume, so the tab's fragments can
        // attach before the waits below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The feed's content comes from the recommended-video list, so the test first waits for
        // that request before looking for its text.
        waitFor(() -> asked(backend, "product-api/video/getRecommendVideoList"));
        // the first recommended product's page: its first of two videos, with the way to the product
        waitFor(() -> OrdersBackend.texts(main.getWindow().getDecorView()).contains("1/2"));
        // Asserted once, not polled: by the time the counter is in the window, the product link is
        // expected to be shown too.
        assertTrue(OrdersBackend.shownTexts(main.getWindow().getDecorView()).contains("Product detail"));
    }

    @Test
    public void theForumFeedOpensAPost() throws Exception {
        // the main screen opened on its Elites tab (as a notification opens it; the home tab waits on
        // its own part)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_ELITES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Tab fragments are found by the tag "main_tab_" followed by their tab index.
        Fragment elites = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ELITES);
        // A fragment's view is created after the fragment itself, so the test waits for both
        // before reaching into its layout.
        waitFor(() -> elites != null && elites.getView() != null);
        ((TabLayout) elites.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();

        // Tab 1 of the Elites page is the forum, and selecting it leads to the article-list
        // request this wait looks for.
        waitFor(() -> asked(backend, "app/forum/article/list"));
        // The forum page is a child fragment of the Elites fragment; get() throws if no
        // ForumMainFragment is attached, which fails the test at this point.
        ForumMainFragment forum = (ForumMainFragment) elites.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ForumMainFragment).findFirst().get();
        RecyclerView list = forum.getView().findViewById(R.id.recyclerView);
        // Waiting for at least three items means the feed's posts have reached the adapter, not
        // only an adapter with nothing in it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // the window draws the first post of the feed
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && OrdersBackend.drawn(list.findViewHolderForAdapterPosition(0).itemView));
        // findViewHolderForAdapterPosition returns null until the row is bound and laid out, so
        // the wait above is needed before the click.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Robolectric records the Intent instead of starting the screen, so the next started
        // Intent is read from the shadow and must target the article detail screen.
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity2.class.getName(), post.getComponent().getClassName());
        // Built from that same Intent, the detail screen opens the post the click chose, and it
        // must then ask for both the post and its comments.
        ArticleDetailActivity2 detail = Robolectric.buildActivity(ArticleDetailActivity2.class, post).setup().get();
        waitFor(() -> asked(backend, "app/forum/article/detail") && asked(backend, "app/forum/comment/list"));
    }

    @Test
    public void aLikeOnAPostWhoseDetailDidNotLoadIsLeftUnsent() throws Exception {
        // The detail request now answers with status 500 and success false, so the post never
        // loads.
        backend.answer("app/forum/article/detail", "{\"statusCode\":500,\"success\":false,\"message\":\"down\"}");
        // The screen is opened straight on post a-1 as an article, without passing through the
        // feed.
        Intent post = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity2.class)
                .putExtra(ArticleDetailActivity2.START_ACTIVITY_INTENT, "a-1")
                .putExtra(ArticleDetailActivity2.INTENT_FLAG, ArticleDetailActivity2.FLAG_ARTICLE);
        ArticleDetailActivity2 detail = Robolectric.buildActivity(ArticleDetailActivity2.class, post).setup().get();
        waitFor(() -> asked(backend, "app/forum/article/detail"));
        // The condition is already true, so this wait ends on its first check and adds no polling
        // of its own.
        waitFor(() -> true);
        // tv_good is the like control; tapping it after the failed load must not reach the
        // backend.
        detail.findViewById(R.id.tv_good).performClick();
        waitFor(() -> true);
        // Passes only if the like path was never requested during this test.
        assertTrue(!asked(backend, "app/forum/article/zan"));
    }

    @Test
    public void theFollowedTopicsEditorFollowsATopic() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_ELITES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Fragment elites = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainActivity.TAB_ELITES);
        waitFor(() -> elites != null && elites.getView() != null);
        ((TabLayout) elites.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Both the followed topics and the full topic list must have been fetched before the
        // editor can show them.
        waitFor(() -> asked(backend, "app/forum/topic/mine") && asked(backend, "app/forum/topic/all"));
        ForumMainFragment forum = (ForumMainFragment) elites.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ForumMainFragment).findFirst().get();

        // on the Following tab, the signed-in member's Edit of the followed topics opens the topic dialog
        forum.getView().findViewById(R.id.followingTopicLayout).performClick();
        // The Edit control can be tapped only once the Following tab is drawn, hence the wait.
        waitFor(() -> OrdersBackend.drawn(forum.getView().findViewById(R.id.editMineTopicView)));
        forum.getView().findViewById(R.id.editMineTopicView).performClick();
        // ShadowDialog returns the last dialog created; the wait also requires it to be showing,
        // so a dialog that was built but not shown does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(OrdersBackend.shownTexts(dialog.getWindow().getDecorView()).contains("Edit"));
        RecyclerView mine = dialog.findViewById(R.id.mineAttentionTopicRecyclerView);
        RecyclerView more = dialog.findViewById(R.id.allTopicRecyclerView);
        waitFor(() -> more.findViewHolderForAdapterPosition(0) != null && OrdersBackend.drawn(more.findViewHolderForAdapterPosition(0).itemView));
        // Two topics are followed at the start; the other list holds the topics not yet followed.
        assertEquals(2, mine.getAdapter().getItemCount());
        // the add mark draws a plus, not a plain square
        assertTrue(((ImageView) more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.changeImageView)).getDrawable() instanceof VectorDrawable);

        // tapping "Marketing" follows it: the loading view covers the lists while the request runs,
        // then the topic stands among the followed ones
        more.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The count reaching three shows the followed list was updated after the follow request,
        // not only that the request was sent.
        waitFor(() -> asked(backend, "app/forum/topic/follow") && mine.getAdapter().getItemCount() == 3);
        assertTrue(OrdersBackend.shownTexts(mine).contains("Marketing"));
        // The followed topic leaves the other list, which drops from two rows to one.
        assertEquals(1, more.getAdapter().getItemCount());
    }

    @Test
    public void aCommentTypedAfterAReplyIsPostedAsANewComment() throws Exception {
        Intent question = new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerDetailActivity.class)
                .putExtra(QuestionAnswerDetailActivity.START_ACTIVITY_INTENT, "q-1");
        // Opened straight on question q-1 and run to resumed by setup().
        QuestionAnswerDetailActivity detail = Robolectric.buildActivity(QuestionAnswerDetailActivity.class, question).setup().get();
        // Tapping the comment count opens the comment sheet as a fragment tagged "comment".
        detail.findViewById(R.id.tv_counts_comment).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("comment") != null);
        View comments = detail.getSupportFragmentManager().findFragmentByTag("comment").getView();
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        // Rows must be bound before the first one can be tapped to pick the comment being replied
        // to.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && OrdersBackend.drawn(list.findViewHolderForAdapterPosition(0).itemView));
        EditText input = comments.findViewById(R.id.tv_input);

        // a reply to Ken's comment, then a new comment typed without picking anyone
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        input.setText("Glad to hear");
        comments.findViewById(R.id.tv_send).performClick();
        // The cleared input marks the reply as done, so the next text starts from an empty field.
        waitFor(() -> asked(backend, "app/forum/comment/reply") && input.getText().length() == 0);
        input.setText("Great answer");
        comments.findViewById(R.id.tv_send).performClick();
        // The second send must use the add path, showing the earlier reply target no longer
        // applies once that reply was posted.
        waitFor(() -> asked(backend, "app/forum/comment/add"));
    }
}
