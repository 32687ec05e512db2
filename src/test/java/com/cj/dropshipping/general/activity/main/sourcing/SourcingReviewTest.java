/*
 * Tests the review screen for a sourcing result, opened through its static starter from a plain
 * host activity with the same request fields that the detail screen passes. The StandInBackend
 * rule serves the screen's requests. signIn and signOut set and clear a user id and token around
 * each test, so the requests are authenticated and no session carries over between tests. open
 * builds the request, starts the screen and settles pending backend work before returning, so any
 * earlier review has loaded by then. The tests cover a five-star submit, a low rating that is
 * blocked without a reason, and an earlier review shown read-only.
 */
package com.cj.dropshipping.general.activity.main.sourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.request.AddSourcingCommentRequest;
import com.cj.order.StandInBackend;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The review of a sourcing result, opened as the sourcing detail's review button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SourcingReviewTest {
    /**
     * As a JUnit rule, the backend is set up and torn down around each test by the runner.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
    }

    @After
    public void signOut() {
        // Clearing both values after each test keeps a later test from starting signed in.
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    private SourcingDetailReviewActivity open() {
        AddSourcingCommentRequest request = new AddSourcingCommentRequest();
        request.setName("Bamboo desk organizer");
        // The image address points at the backend server's own URL, so the screen's image load is
        // answered locally.
        request.setIv(backend.server.url() + "img/organizer.png");
        request.setProductId("P-100");
        request.setSourceId("S-300");
        request.setSourceType("1");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        SourcingDetailReviewActivity.startActivity(detail, request);
        SourcingDetailReviewActivity review = Robolectric.buildActivity(SourcingDetailReviewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Lets the requests the screen sends on opening complete before any view is read.
        backend.settle();
        return review;
    }

    @Test
    public void fiveStarReviewIsSent() {
        SourcingDetailReviewActivity review = open();
        assertEquals("Bamboo desk organizer", ((TextView) review.findViewById(R.id.name)).getText().toString());
        ((RatingBar) review.findViewById(R.id.commentRatingBarView)).setRating(5);
        // At five stars the reason picker stays hidden, so submitting needs no reason.
        assertEquals(View.GONE, review.findViewById(R.id.reasonSelectLayout).getVisibility());
        review.findViewById(R.id.submitView).performClick();
        // Finishing the activity signals that the submit succeeded; waitFor polls for it because
        // the request is asynchronous.
        StandInBackend.waitFor(review::isFinishing);
        assertTrue(backend.asked("source/addComment"));
    }

    /** Three stars or fewer ask for a reason; without one nothing is sent. */
    @Test
    public void lowRatingNeedsAReason() {
        SourcingDetailReviewActivity review = open();
        ((RatingBar) review.findViewById(R.id.commentRatingBarView)).setRating(2);
        assertEquals(View.VISIBLE, review.findViewById(R.id.reasonSelectLayout).getVisibility());
        review.findViewById(R.id.submitView).performClick();
        backend.settle();
        assertFalse(backend.asked("source/addComment"));
        assertFalse(review.isFinishing());
    }

    /** A review given before is shown read-only with its reason. */
    @Test
    public void earlierReviewIsShown() {
        // A first open runs with the default answers, before the comments answer is replaced, so
        // only the second screen sees the earlier review.
        open();
        // The earlier review carries score 2 and comment type 3. The assertion below expects type
        // 3 to be shown as the overpriced reason.
        backend.server.answer(backend.pathOf("source/comments"),
                "{\"statusCode\":200,\"success\":true,\"data\":{\"score\":\"2\",\"commentType\":\"3\"}}");
        SourcingDetailReviewActivity review = open();
        assertEquals(View.VISIBLE, review.findViewById(R.id.commentLayout).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.addCommentLayout).getVisibility());
        // The rating is compared with zero tolerance, so the score string 2 must show as exactly 2
        // stars.
        assertEquals(2f, ((RatingBar) review.findViewById(R.id.score)).getRating(), 0f);
        assertEquals(review.getString(R.string.label_reason_) + " " + review.getString(R.string.label_overpriced),
                ((TextView) review.findViewById(R.id.reasonView)).getText().toString());
    }
}
