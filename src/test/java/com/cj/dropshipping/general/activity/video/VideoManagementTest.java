/*
 * Opens VideoManagementActivity directly against a backend that is started signed in, and checks
 * the user's video list, the player opened from a row, and the drafts tab. The screen is kept in a
 * field so that tearDown can pass it to OrdersBackend.release before the backend stops. The list
 * and long-press tests read the two videos mineList returns by default. The favourite test
 * overrides that answer with one video that has no product. The drafts test first saves a draft
 * through PublishVideoTest's form. Gestures on the player are synthesized MotionEvents with
 * explicit timestamps.
 */
package com.cj.dropshipping.general.activity.video;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.EditText;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import backend.standin.BackendStandIn;

/** Video management (no caller in the app: opened directly), its first tab lists the user's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagementTest {
    private BackendStandIn backend;
    /**
     * Assigned by each test; it stays null if a test fails before building the screen, and
     * tearDown hands it to OrdersBackend.release either way.
     */
    private VideoManagementActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        // The screen is released before the backend stops, so nothing it still holds runs against
        // a stopped backend.
        OrdersBackend.release(screen);
        ForumTestSupport.stop(backend);
    }

    @Test
    public void theListDrawsEachVideoWithItsProductAndPlayCount() throws Exception {
        screen = Robolectric.buildActivity(VideoManagementActivity.class).setup().get();
        waitFor(() -> asked(backend, "product-api/video/mineList"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for the adapter, both rows and a bound holder at position 1, so both rows are laid
        // out before their texts are read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // each row (a slide-to-delete row, as the adapter casts it) is drawn with its video's product and play count
        assertTrue(OrdersBackend.drawn(list.findViewHolderForAdapterPosition(0).itemView));
        // Play counts appear in the text form the adapter renders, for example 1.2k views, beside
        // each product name.
        assertTrue(OrdersBackend.shownTexts(list).containsAll(java.util.Arrays.asList(
                "Adjustable LED desk lamp", "1.2k views", "Folding phone stand", "86 views")));
    }

    @Test
    public void aLongPressOnAPlayingVideoOpensItsActionsClearOfTheBackCorner() throws Exception {
        screen = Robolectric.buildActivity(VideoManagementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the row's picture starts VideoPlayActivity; the intent the list screen records
        // is replayed to build it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goodsImageView).performClick();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> player.findViewById(R.id.gestureLayout) != null);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (200, 400) with no ACTION_UP is held while waitFor runs, which the
        // gesture layout treats as a long press.
        player.findViewById(R.id.gestureLayout).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_download) != null);
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's window is measured and laid out at 1080 by 2340 so the download icon gets a
        // real position; without this its location would read as 0,0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        int[] at = new int[2];
        decor.findViewById(R.id.iv_download).getLocationInWindow(at);
        // The icon must lie right of and below the press point at (200, 400), away from the
        // top-left corner.
        assertTrue(at[0] > 200 && at[1] > 400);
    }

    @Test
    public void aDoubleTapFavoritesAVideoWithoutAProductUnderItsOwnId() throws Exception {
        // One video whose only identifiers are its id mv-3 and videoId vid-3, with no product id.
        // The list sits under result.
        backend.answer("product-api/video/mineList", "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"result\":["
                + "{\"id\":\"mv-3\",\"videoId\":\"vid-3\",\"productName\":\"Desk lamp demo\",\"status\":\"1\",\"playCount\":5}]}");
        screen = Robolectric.buildActivity(VideoManagementActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goodsImageView).performClick();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> player.findViewById(R.id.gestureLayout) != null);
        View gestures = player.findViewById(R.id.gestureLayout);
        long now = SystemClock.uptimeMillis();
        // Two down and up pairs at the same point, 150 ms apart and each held 50 ms, fall within
        // the platform's double-tap timeout and make one double tap.
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 400, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 400, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 150, MotionEvent.ACTION_DOWN, 200, 400, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 200, MotionEvent.ACTION_UP, 200, 400, 0));
        waitFor(() -> asked(backend, "product-api/video/collectVideo"));
        // with no product the video's own id names it
        String sent = (String) new Gson().fromJson(backend.lastBody("product-api/video/collectVideo"), Map.class).get("data");
        assertEquals("mv-3", new Gson().fromJson(sent, Map.class).get("productId"));
    }

    @Test
    public void aSavedDraftOpensFromTheDraftsTabAndIsPublishedAsThatDraft() throws Exception {
        // Gets a form for a new video file the same way PublishVideoTest does.
        PublishVideoActivity form = PublishVideoTest.openFormForANewVideo();
        ((EditText) form.findViewById(R.id.productNameInputView)).setText("Desk lamp");
        // Saving as a draft finishes the form, and the test waits for that before opening the
        // management screen.
        form.findViewById(R.id.draftsLayout).performClick();
        waitFor(form::isFinishing);

        screen = Robolectric.buildActivity(VideoManagementActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(OrdersBackend.shownTexts(list).contains("Desk lamp"));
        // Tapping the draft's content starts the music screen, read back from the management
        // screen's recorded intents.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // the draft reaches the music screen, whose Next opens the form with the draft's own bar
        VideoAudioMixActivity music = Robolectric.buildActivity(VideoAudioMixActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The music screen must stay open, having taken the draft it was given.
        assertFalse(music.isFinishing());
        music.findViewById(R.id.draftsNextView).performClick();
        PublishVideoActivity draft = Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(music).getNextStartedActivity()).setup().get();
        assertEquals("Desk lamp", ((EditText) draft.findViewById(R.id.productNameInputView)).getText().toString());
        // The form shows the bottom bar for drafts and hides the one for new videos.
        assertEquals(View.VISIBLE, draft.findViewById(R.id.draftsVideoPublishBottomLayout).getVisibility());
        assertEquals(View.GONE, draft.findViewById(R.id.newVideoPublishBottomLayout).getVisibility());
    }
}
