/*
 * Walks through the forum password change across two screens against the BackendStandIn.
 * openWithCodeSent opens the code screen for an email, asks for a code and types one in.
 * onNextClick checks the code with the backend; on success it finishes and starts the password
 * screen with the code as its extra. That screen takes the code and a new password typed twice,
 * then sends the reset. Other tests check a refused code and that no password is kept on the
 * device.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cj.accountmoudle.dataCore.UserDataManager;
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

/** Changing the forum password: a code sent to the email, checked, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForumPasswordChangeTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ForumTestSupport.stop(backend);
    }

    private ForumPasswordSettingSendCapchaActivity openWithCodeSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPasswordSettingSendCapchaActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "sam.lee@example.com");
        ForumPasswordSettingSendCapchaActivity activity = Robolectric.buildActivity(ForumPasswordSettingSendCapchaActivity.class, intent).setup().get();
        // The code-entry area stays hidden until the send request is answered, so the wait below
        // also waits for that reply.
        activity.findViewById(R.id.btn_send_capcha).performClick();
        View input = activity.findViewById(R.id.layout_input_capcha);
        waitFor(() -> input.getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
        return activity;
    }

    @Test
    public void aCheckedCodeLeadsToTheNewPassword() throws Exception {
        ForumPasswordSettingSendCapchaActivity activity = openWithCodeSent();
        activity.onNextClick();
        waitFor(activity::isFinishing);
        // Robolectric records the next screen's intent instead of launching it; the intent is
        // built by hand below, so the code travels exactly as passed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumPasswordSettingActivity.class.getName(), next.getComponent().getClassName());
        // The checked code, 123456, is handed on as START_ACTIVITY_INTENT for the reset request.
        assertEquals("123456", next.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));

        ForumPasswordSettingActivity password = Robolectric.buildActivity(ForumPasswordSettingActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) password.findViewById(R.id.et_passwordconfirm)).setText("abc12345");
        // Both fields hold the same password, so onFinishClick sends the reset and the screen
        // finishes afterwards.
        password.onFinishClick();
        waitFor(password::isFinishing);
        assertEquals(true, asked(backend, "app/forum/password/reset"));
    }

    @Test
    public void theNewPasswordIsNotKeptOnTheDevice() throws Exception {
        // Opens the password screen directly with a code, skipping the check step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPasswordSettingActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "123456");
        ForumPasswordSettingActivity password = Robolectric.buildActivity(ForumPasswordSettingActivity.class, intent).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("xyz98765");
        ((EditText) password.findViewById(R.id.et_passwordconfirm)).setText("xyz98765");
        password.onFinishClick();
        waitFor(password::isFinishing);
        // After a successful reset, the stored forum password in the account preferences still
        // reads empty, so the new password is not saved locally.
        assertEquals("", UserDataManager.instance().getAccountSPHelper().getForumUserPassword());
    }

    @Test
    public void aWrongCodeIsMarkedAndGoesNoFurther() throws Exception {
        // checkCode replies with a failed status, so the entered code is rejected.
        backend.answer("app/forum/password/checkCode", "{\"statusCode\":500,\"success\":false,\"message\":\"wrong code\"}");
        ForumPasswordSettingSendCapchaActivity activity = openWithCodeSent();
        activity.onNextClick();
        View hint = activity.findViewById(R.id.tv_verify_fail_hint);
        // The failure hint turning visible marks the rejection; the screen stays open and no
        // password screen is started.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
