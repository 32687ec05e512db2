/*
 * Checks the forum settings screens against the setting record the BackendStandIn serves. The
 * tests cover the hub's language row, the notification switches, the language screen and its
 * picker, and feedback. Each test builds one screen, waits for the requests it needs, and reads
 * switch states, texts, toasts and which paths were asked. Refusals use a body with code 500 and a
 * msg; the screens show either that msg or their own failure text.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.standin.BackendStandIn;

/** The forum's settings: the hub, notifications, languages and feedback, on the stand-in's setting record. */
@RunWith(RobolectricTestRunner.class)
public class ForumSettingsTest {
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
    public void theHubsLanguageRowOpensTheLanguageScreen() {
        ForumSettingMainActivity activity = Robolectric.buildActivity(ForumSettingMainActivity.class).setup().get();
        activity.findViewById(R.id.layout_language).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // A missing next intent compares as null instead of throwing, so the test fails on the
        // assertion itself.
        assertEquals(ForumLanguageSettingActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void notificationSwitchesShowTheSavedSettingAndAFlipIsSent() throws Exception {
        ForumSettingNotificationActivity activity = Robolectric.buildActivity(ForumSettingNotificationActivity.class).setup().get();
        Switch followed = activity.findViewById(R.id.sw_setting_notification_followed);
        Switch likeArticle = activity.findViewById(R.id.sw_setting_notification_like_article);
        // The followed switch turning on marks the served record as applied; in that record
        // followed and comment are on and article likes are off.
        waitFor(() -> followed.isChecked());
        assertFalse(likeArticle.isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.sw_setting_notification_comment_article)).isChecked());
        // Filling the switches from the loaded record sends nothing back.
        assertFalse(asked(backend, "app/forum/setting/update"));

        likeArticle.setChecked(true);
        // Only a flip made after loading sends the update.
        waitFor(() -> asked(backend, "app/forum/setting/update"));
    }

    @Test
    public void aRefusedSettingLeavesTheSwitchesOffAndSaysWhy() throws Exception {
        // A refused setting reply carries its reason in msg, and the screen shows that text as a
        // toast.
        backend.answer("app/forum/setting", "{\"code\":500,\"msg\":\"Forum is closed\"}");
        ForumSettingNotificationActivity activity = Robolectric.buildActivity(ForumSettingNotificationActivity.class).setup().get();
        waitFor(() -> "Forum is closed".equals(ShadowToast.getTextOfLatestToast()));
        // With no record applied, the switches keep their off state.
        assertFalse(((Switch) activity.findViewById(R.id.sw_setting_notification_followed)).isChecked());
    }

    @Test
    public void languageScreenShowsTheMembersLanguages() throws Exception {
        ForumLanguageSettingActivity activity = Robolectric.buildActivity(ForumLanguageSettingActivity.class).setup().get();
        // The screen needs both the member's languages and the forum setting, so both requests
        // must have gone out.
        waitFor(() -> asked(backend, "app/user/languages") && asked(backend, "app/forum/setting"));
        TextView sys = activity.findViewById(R.id.tv_language_sys);
        // The system language shows English, compared without regard to case; the chosen language
        // shows French.
        waitFor(() -> "ENGLISH".equalsIgnoreCase(sys.getText().toString()));
        assertEquals("FRENCH", ((TextView) activity.findViewById(R.id.tv_language_change)).getText().toString().toUpperCase());
    }

    @Test
    public void thePickerOpenedBeforeTheLanguagesCameListsThemOnTheNextOpen() throws Exception {
        // The screen is only created, not started or resumed, so the language reply has not been
        // handled when the picker first opens.
        ActivityController<ForumLanguageSettingActivity> screen = Robolectric.buildActivity(ForumLanguageSettingActivity.class).create();
        ForumLanguageSettingActivity activity = screen.get();
        activity.findViewById(R.id.llay_sys_language).performClick();
        NumberPicker wheel = activity.findViewById(R.id.options1);
        // A max value of 0 means the wheel holds at most one row.
        assertEquals(0, wheel.getMaxValue());
        // Completes the lifecycle; the test then waits for the languages request and reopens the
        // picker until the wheel has more rows.
        screen.start().postCreate(null).resume().visible();
        waitFor(() -> asked(backend, "app/user/languages"));
        // opened again until the answer has been handled and the wheel shows more than one row
        waitFor(() -> activity.findViewById(R.id.llay_sys_language).performClick() && wheel.getMaxValue() > 0);
        // The wheel then lists the served languages in their order: English, French, German.
        assertEquals("[ENGLISH, FRENCH, GERMAN]", Arrays.toString(wheel.getDisplayedValues()));
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        ForumFeedbackActivity activity = Robolectric.buildActivity(ForumFeedbackActivity.class).setup().get();
        // With the field empty, onCommitClick only shows a toast and sends nothing.
        activity.onCommitClick();
        assertEquals(activity.getString(R.string.toast_no_message_to_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(asked(backend, "app/forum/feedback/add"));

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The search could find topics too");
        // With text filled in, the feedback is sent and the screen finishes.
        activity.onCommitClick();
        waitFor(activity::isFinishing);
        assertTrue(asked(backend, "app/forum/feedback/add"));
    }

    @Test
    public void refusedFeedbackKeepsTheScreenOpen() throws Exception {
        // A refused reply; the screen shows its own failure text, not the reply's msg.
        backend.answer("app/forum/feedback/add", "{\"code\":500,\"msg\":\"no\"}");
        ForumFeedbackActivity activity = Robolectric.buildActivity(ForumFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("Hello");
        activity.onCommitClick();
        waitFor(() -> activity.getString(R.string.forum_feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the screen has not finished, so the typed feedback is still on
        // screen.
        assertFalse(activity.isFinishing());
    }
}
