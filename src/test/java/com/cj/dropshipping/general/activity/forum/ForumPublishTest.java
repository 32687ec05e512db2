/*
 * Drives the forum compose screen through Robolectric against a BackendStandIn that records each
 * request path. Before each test, setUp signs in through ForumTestSupport. The screen is opened
 * the way startInstanceActivity launches it, text is filled in and send is pressed. Each test then
 * checks which backend paths were asked, the toast shown and whether the screen finished. The test
 * instance is registered on the default EventBus for the length of each test, so every
 * PublishArticleEvent posted meanwhile lands in published.
 */
package com.cj.dropshipping.general.activity.forum;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.PublishArticleEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.standin.BackendStandIn;
import moudle.cj.common.function.ForumImageSpan;
import moudle.cj.common.utils.CommonUtils;

/** Publishing in the forum: an answer to a question, an article without a topic, and a picture in it. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {
    private BackendStandIn backend;
    /**
     * Types of the PublishArticleEvents received during one test, in arrival order; JUnit builds a
     * new instance per test method, so the list starts empty each time.
     */
    private final List<Integer> published = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
        // The default EventBus is process-wide, so registering here and unregistering in tearDown
        // keeps a finished test instance from collecting events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the token and the signed-in user so the next test does not inherit them.
        ForumTestSupport.stop(backend);
    }

    /**
     * Called by EventBus when the screen announces a publish; only the type is kept, so after
     * open(question, 3) and a successful send the list reads [3].
     */
    @Subscribe
    public void onPublished(PublishArticleEvent event) {
        published.add(event.getType());
    }

    /**
     * Builds the screen from the intent startInstanceActivity itself writes: a bare activity calls
     * it, Robolectric records the started intent instead of launching it, and that intent then
     * builds the real screen. question may be null, as the article tests pass.
     */
    private ForumSendArticleActivity open(QuestionAnswerDetailResponse.DataBean question, int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ForumSendArticleActivity.startInstanceActivity(from, question, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ForumSendArticleActivity.class, intent).setup().get();
    }

    @Test
    public void anAnswerIsPublishedAndAnnounced() throws Exception {
        QuestionAnswerDetailResponse.DataBean question = new QuestionAnswerDetailResponse.DataBean();
        question.setTitle("Which shipping line is fastest to Germany?");
        ForumSendArticleActivity activity = open(question, 3);
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("the express line, about six days");
        activity.findViewById(R.id.enterView).performClick();

        // The wait ends once the screen has finished; only then are the add request and the
        // announcement, carrying the type 3 given to open, checked.
        waitFor(activity::isFinishing);
        assertEquals(true, asked(backend, "app/forum/article/add"));
        assertEquals(List.of(3), published);
    }

    @Test
    public void anArticleNeedsATopic() throws Exception {
        ForumSendArticleActivity activity = open(null, 1);
        // Waits until the topic list has been requested, so the check runs on a loaded screen;
        // only a title is typed and no topic is picked.
        waitFor(() -> asked(backend, "app/forum/topic/all"));
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("Packaging tips");
        activity.findViewById(R.id.enterView).performClick();
        // Asserted right after the click with no waiting, so the missing topic is caught on the
        // click itself and nothing is sent.
        assertEquals(activity.getString(R.string.forum_label_send_article_topic_least_one3), ShadowToast.getTextOfLatestToast());
        assertFalse(asked(backend, "app/forum/article/add"));
    }

    @Test
    public void aRefusedPostStaysOpen() throws Exception {
        // Makes the add path reply with a failed status, so the publish call reaches the backend
        // but is refused.
        backend.answer("app/forum/article/add", "{\"statusCode\":500,\"success\":false}");
        ForumSendArticleActivity activity = open(new QuestionAnswerDetailResponse.DataBean(), 3);
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("hello");
        activity.findViewById(R.id.enterView).performClick();
        // The failure toast is the sign that the refusal was handled; after it the screen must
        // still be open and nothing announced.
        waitFor(() -> activity.getString(R.string.forum_suggest_failed_publish_article).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, published.size());
    }

    /** A picked picture whose file is gone stays the loading placeholder in the article text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureWhoseFileIsGoneStaysALoadingPlaceholder() throws Exception {
        // Grants the image permissions up front, so pressing the picture button goes straight to
        // starting the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CommonUtils.getImagePermissions());
        ForumSendArticleActivity activity = open(null, 1);
        // a picture the album still lists, but whose file is gone
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/gone.jpg");
        activity.findViewById(R.id.img_picture).performClick();
        ShadowLooper.idleMainLooper();
        // Hands the picker intent just started back to the screen as a successful result whose
        // data is a file Uri; photo is never written, so the file does not exist.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Runs the main-thread work queued by the result, so the span is in the text before it is
        // inspected.
        ShadowLooper.idleMainLooper();

        EditText content = activity.findViewById(R.id.et_article_content);
        ForumImageSpan[] pictures = content.getText().getSpans(0, content.length(), ForumImageSpan.class);
        assertEquals(1, pictures.length);
        Drawable placeholder = activity.getDrawable(R.mipmap.bg_image_loading);
        // The span's drawable still has the loading image's width, showing that the missing file
        // never replaced the placeholder.
        assertEquals(placeholder.getIntrinsicWidth(), pictures[0].getDrawable().getBounds().width());
        assertFalse(activity.isFinishing());
    }
}
