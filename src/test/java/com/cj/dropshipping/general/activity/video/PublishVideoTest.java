/*
 * Tests the publish form by opening it the way the music screen does. A 4096-byte file in the
 * cache directory is handed to PublishVideoActivity.startActivity, and the recorded intent is
 * replayed to build the form. The test waits for the upload authorisation request, then fills the
 * name, link and description. It picks a category, and picks an origin country through
 * CountrySearchActivity. It then publishes and checks the upload PUT, the body sent to uploadDone,
 * the toast, and that the form finishes. openFormForANewVideo is package-visible so
 * VideoManagementTest can reuse it.
 */
package com.cj.dropshipping.general.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.order.StandInBackend;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Publishing an own video: the form as the music screen's Next opens it, filled and published. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {
    /**
     * As a JUnit rule the backend is started and stopped around each test without setup or
     * teardown methods here.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /** The form as the music screen's Next opens it for a newly made video file. */
    static PublishVideoActivity openFormForANewVideo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes 4096 zero bytes so a non-empty file exists at the path the form is given.
        Files.write(video.toPath(), new byte[4096]);
        // A plain AppCompatActivity is the launching activity; the intent it records is replayed
        // to build the form.
        AppCompatActivity mix = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PublishVideoActivity.startActivity(mix, video.getPath(), null);
        return Robolectric.buildActivity(PublishVideoActivity.class, shadowOf(mix).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aFilledFormUploadsTheVideoToItsAddressAndSendsTheFormsValues() throws Exception {
        PublishVideoActivity screen = openFormForANewVideo();
        // The form asks for upload authorisation as it opens. The test waits for that request and
        // settles the backend before any field is touched.
        StandInBackend.waitFor(() -> backend.asked("video/uploadAuth"));
        backend.settle();

        ((EditText) screen.findViewById(R.id.productNameInputView)).setText("Desk lamp");
        ((EditText) screen.findViewById(R.id.productLinkInputView)).setText("https://shop.example.com/lamp");
        ((EditText) screen.findViewById(R.id.productIntroduceInputView)).setText("Warm light");
        // The category is chosen by opening its selector and pressing btnSubmit; the origin
        // country comes separately through its own screen below.
        screen.findViewById(R.id.categorySelectLayout).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        // each tap re-enables the screen's taps on the next turn of the main looper
        ShadowLooper.idleMainLooper();
        // The origin picker is a separate activity, built from the intent the form records.
        screen.findViewById(R.id.originLayout).performClick();
        CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView list = countries.findViewById(R.id.countryRecyclerView);
        // The country list fills after the screen is built, so the test waits for rows before
        // typing the search text.
        StandInBackend.waitFor(() -> list.getChildCount() > 0);
        ((EditText) countries.findViewById(R.id.searchInputView)).setText("germ");
        // one letter header and the one country whose name matches
        StandInBackend.waitFor(() -> list.getChildCount() == 2);
        // Position 1 is the matching country, after the letter header at 0. Idling the looper then
        // runs whatever the click posted before publish is tapped.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.publishLayout).performClick();
        StandInBackend.waitFor(() -> backend.asked("video/uploadDone"));
        backend.settle();
        // The video goes up as a PUT to an object path named after the id the backend issued,
        // video-1. The full request list is the failure message.
        assertTrue(backend.server.requests().toString(), backend.server.requests().contains("PUT vod/upload/video-1.mp4"));
        String sent = backend.server.lastBody(backend.pathOf("video/uploadDone"));
        // The name, the chosen country and the video id must all be in the body sent to
        // uploadDone. The body is the failure message.
        assertTrue(sent, sent.contains("Desk lamp") && sent.contains("Germany") && sent.contains("video-1"));
        assertEquals("Uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
