/*
 * Opens the payment-slip preview by its ARouter route with a list of file paths and checks what
 * the preview hands back when it closes. The delete button removes the current picture from the
 * pager, and closing sets RESULT_OK with the remaining paths under RESULT_ACTIVITY_INTENT.
 */
package com.cj.dropshipping.general.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;

import java.util.ArrayList;
import java.util.Arrays;

import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Previewing the picked payment slips, as the pay screen opens the preview by its route: deleting
 * pictures hands the rest back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageListPreviewTest {

    private ImageListPreviewActivity open(String... paths) {
        // The paths go in as an ArrayList extra; deletion is turned on and the close view is
        // hidden.
        ARouter.getInstance().build("/app/main/image/ImageListPreviewActivity")
                .withStringArrayList(BaseCenterActivity.START_ACTIVITY_INTENT, new ArrayList<>(Arrays.asList(paths)))
                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true)
                .withBoolean("FUNCTION_SHOW_CLOSE_VIEW", false)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ImageListPreviewActivity.class, started).setup().get();
    }

    @Test
    public void deletedPictureIsLeftOutOfTheResult() {
        ImageListPreviewActivity preview = open("/sdcard/slip1.jpg", "/sdcard/slip2.jpg");
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());

        // Deletes the picture on the current page, the first one, so only the second one remains.
        preview.findViewById(R.id.iv_right).performClick();
        assertEquals(1, pager.getAdapter().getCount());
        // Back returns the list without the deleted picture rather than cancelling.
        preview.findViewById(R.id.iv_back).performClick();

        ShadowActivity shadow = shadowOf(preview);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Only "/sdcard/slip2.jpg" is left, in its original order.
        assertEquals(Arrays.asList("/sdcard/slip2.jpg"),
                shadow.getResultIntent().getStringArrayListExtra(BaseCenterActivity.RESULT_ACTIVITY_INTENT));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void deletingTheLastPictureClosesWithAnEmptyList() {
        ImageListPreviewActivity preview = open("/sdcard/slip1.jpg");
        // Deleting the only picture closes the screen at once, without a back press.
        preview.findViewById(R.id.iv_right).performClick();

        assertTrue(preview.isFinishing());
        // The result still has the list, now empty, rather than no list at all.
        assertTrue(shadowOf(preview).getResultIntent().getStringArrayListExtra(BaseCenterActivity.RESULT_ACTIVITY_INTENT).isEmpty());
    }
}
