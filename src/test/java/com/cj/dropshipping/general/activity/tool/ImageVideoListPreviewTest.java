/*
 * Tests the preview of review pictures and videos, which reads its items and the tapped position
 * from a sticky ImageVideoViewEvent posted before it starts. Entries with neither a picture nor a
 * video are dropped, and the shown position follows the tapped item. open keeps the controller in
 * screen, so closeScreen can destroy any preview a test leaves open. The video test also checks
 * that every media player created is ended after an immediate close.
 */
package com.cj.dropshipping.general.activity.tool;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cj.dropshipping.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The review pictures and videos preview, opened as the review screens open it: the list and the
 * tapped position go ahead as a sticky event.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoListPreviewTest {

    /**
     * Either URL may be null; both null makes an empty entry.
     */
    private static UploadImgBean media(String netUrl, String videoUrl) {
        UploadImgBean bean = new UploadImgBean();
        bean.setNetUrl(netUrl);
        bean.setVideoUrl(videoUrl);
        return bean;
    }

    /**
     * Set by open; closeScreen assumes each test opened a preview.
     */
    private ActivityController<ImageVideoListPreviewActivity> screen;

    private ImageVideoListPreviewActivity open(int index, UploadImgBean... media) {
        // Posted before the activity is built so that its setup reads the event.
        EventBus.getDefault().postSticky(new ImageVideoViewEvent(Arrays.asList(media), index));
        screen = Robolectric.buildActivity(ImageVideoListPreviewActivity.class).setup();
        return screen.get();
    }

    @After
    public void closeScreen() {
        // a screen left open would take the next test's event (the bus outlives the test)
        if (!screen.get().isDestroyed()) {
            // Skipped when the test already destroyed the screen itself.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void opensOnTheTappedPictureOfAll() {
        ImageVideoListPreviewActivity preview = open(1, media("https://img.example/1.jpg", null),
                media("https://img.example/2.jpg", null), media(null, "https://video.example/3.mp4"));
        assertEquals(3, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The position is shown 1-based: the tapped index 1 of 3 reads "2" of "/3".
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
        assertEquals("/3", ((TextView) preview.findViewById(R.id.indexAllView)).getText().toString());
        // the event is used once: a later preview does not see it again
        assertEquals(null, EventBus.getDefault().getStickyEvent(ImageVideoViewEvent.class));
    }

    @Test
    public void emptyLeadingEntryIsDroppedAndThePositionFollows() {
        ImageVideoListPreviewActivity preview = open(2, media(null, null),
                media("https://img.example/1.jpg", null), media("https://img.example/2.jpg", null));
        // Of [empty, picture 1, picture 2] the empty entry is dropped, leaving 2 pages.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The tapped index 2 moves to 1 after the drop and reads "2".
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
    }

    @Test
    public void anEmptyEntryAfterTheTappedOneLeavesThePosition() {
        ImageVideoListPreviewActivity preview = open(2, media(null, null),
                media("https://img.example/1.jpg", null), media("https://img.example/2.jpg", null), media(null, null));
        // Both empty entries are dropped, leaving 2 pages.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Only the drop before index 2 shifts it, so 2 becomes 1, which reads "2".
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
    }

    @Test
    public void closingAtOnceOnAVideoLeavesNoPlayerRunning() {
        String video = "https://video.example/1.mp4";
        // Registers the video's data source with a 10000 ms duration, so a player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so each can be checked after the
        // close.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        ImageVideoListPreviewActivity preview = open(0, media(null, video), media("https://img.example/2.jpg", null));
        // Closes on the video page straight away, before its delayed start.
        preview.findViewById(R.id.iv_right_close).performClick();
        screen.pause().stop().destroy();
        // past the start page's half-second delay
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        for (ShadowMediaPlayer player : players) {
            // Every player created must be in the END state, meaning it was released.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
