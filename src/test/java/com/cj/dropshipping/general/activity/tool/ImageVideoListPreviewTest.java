package com.cj.dropshipping.general.activity.tool;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cj.dropshipping.R;

import java.util.Arrays;

import moudle.cj.common.dataCore.event.ImageVideoViewEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The review pictures and videos preview, opened as the review screens open it: the list and the
 * tapped position go ahead as a sticky event.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageVideoListPreviewTest {

    private static UploadImgBean media(String netUrl, String videoUrl) {
        UploadImgBean bean = new UploadImgBean();
        bean.setNetUrl(netUrl);
        bean.setVideoUrl(videoUrl);
        return bean;
    }

    private ActivityController<ImageVideoListPreviewActivity> screen;

    private ImageVideoListPreviewActivity open(int index, UploadImgBean... media) {
        EventBus.getDefault().postSticky(new ImageVideoViewEvent(Arrays.asList(media), index));
        screen = Robolectric.buildActivity(ImageVideoListPreviewActivity.class).setup();
        return screen.get();
    }

    @After
    public void closeScreen() {
        // a screen left open would take the next test's event (the bus outlives the test)
        screen.pause().stop().destroy();
    }

    @Test
    public void opensOnTheTappedPictureOfAll() {
        ImageVideoListPreviewActivity preview = open(1, media("https://img.example/1.jpg", null),
                media("https://img.example/2.jpg", null), media(null, "https://video.example/3.mp4"));
        assertEquals(3, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
        assertEquals("/3", ((TextView) preview.findViewById(R.id.indexAllView)).getText().toString());
        // the event is used once: a later preview does not see it again
        assertEquals(null, EventBus.getDefault().getStickyEvent(ImageVideoViewEvent.class));
    }

    @Test
    public void emptyLeadingEntryIsDroppedAndThePositionFollows() {
        ImageVideoListPreviewActivity preview = open(2, media(null, null),
                media("https://img.example/1.jpg", null), media("https://img.example/2.jpg", null));
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
    }

    @Test
    public void anEmptyEntryAfterTheTappedOneLeavesThePosition() {
        ImageVideoListPreviewActivity preview = open(2, media(null, null),
                media("https://img.example/1.jpg", null), media("https://img.example/2.jpg", null), media(null, null));
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("2", ((TextView) preview.findViewById(R.id.indexView)).getText().toString());
    }
}
