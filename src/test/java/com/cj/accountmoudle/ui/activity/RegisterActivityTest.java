/*
 * Walks registration from the login screen's enter button. Step one takes email, password,
 * confirmation and the agreement, then checks the email; a passed check shows the name panel,
 * whose Next posts postRegister and logs the new account in. With checkEmail left unscripted, the
 * backend's default answer stops at step one, which the last test relies on. Each later click
 * waits two seconds of main-looper time first, to get past the screen's double-tap guard.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** Registering from the login screen: email and password, then name, then the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    /**
     * Opens registration as a user does, from the login screen's enterView, and builds it from the
     * Intent that click started.
     */
    private RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.enterView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Fills step one with matching passwords and clicks Next; agree sets the checkbox, so false
     * checks that the click is refused before any request.
     */
    private static void stepOne(RegisterActivity activity, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_email)).setText("new.seller@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("Passw0rd!");
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("Passw0rd!");
        ((CheckBox) activity.findViewById(R.id.privacyCheckBox)).setChecked(agree);
        activity.findViewById(R.id.nextView).performClick();
    }

    @Test
    public void aNewEmailRegistersAndLogsIn() throws Exception {
        // A checkEmail result of 0 and a true answer from the email endpoint are what let step one
        // open the name panel.
        backend.answer("app/platform/login/checkEmail", "{\"statusCode\":200,\"result\":0}");
        backend.answer("app/platform/login/postAuthEmailByResetPassword", "{\"statusCode\":200,\"result\":true}");
        RegisterActivity activity = openFromLogin();
        stepOne(activity, true);
        View names = activity.findViewById(R.id.layoutFirstLastName);
        AccountTestSupport.waitFor(() -> names.getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.et_username)).setText("newseller");
        ((EditText) activity.findViewById(R.id.et_firstname)).setText("Nia");
        ((EditText) activity.findViewById(R.id.et_lastname)).setText("Seller");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        activity.findViewById(R.id.nextView).performClick();

        // Registration ends in a login, so the test waits for the token to become token-sample.
        AccountTestSupport.waitFor(() -> "token-sample".equals(Constants.token));
        assertTrue(backend.requests().contains("POST app/platform/login/postRegister"));
    }

    @Test
    public void anInviteCodeClearedAfterGoingBackIsNotSent() throws Exception {
        backend.answer("app/platform/login/checkEmail", "{\"statusCode\":200,\"result\":0}");
        backend.answer("app/platform/login/postAuthEmailByResetPassword", "{\"statusCode\":200,\"result\":true}");
        // Accepts the invite code, so step one passes with it; its check must show in the request
        // log.
        backend.answer("app/platform/login/checkInvitationCode", "{\"statusCode\":200,\"success\":true}");
        RegisterActivity activity = openFromLogin();
        EditText invite = activity.findViewById(R.id.et_invite);
        invite.setText("INV-77");
        stepOne(activity, true);
        View names = activity.findViewById(R.id.layoutFirstLastName);
        AccountTestSupport.waitFor(() -> names.getVisibility() == View.VISIBLE);
        assertTrue(backend.requests().contains("POST app/platform/login/checkInvitationCode"));

        // Goes back from the name step to step one, where the invite field can be edited again.
        activity.onBack();
        invite.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        // Step one runs again, now with an empty invite field.
        activity.findViewById(R.id.nextView).performClick();
        AccountTestSupport.waitFor(() -> names.getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.et_username)).setText("newseller");
        ((EditText) activity.findViewById(R.id.et_firstname)).setText("Nia");
        ((EditText) activity.findViewById(R.id.et_lastname)).setText("Seller");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.nextView).performClick();

        AccountTestSupport.waitFor(() -> backend.lastBody("app/platform/login/postRegister") != null);
        // The register body must not hold the code checked in the first pass.
        assertFalse(backend.lastBody("app/platform/login/postRegister").contains("INV-77"));
    }

    @Test
    public void theAgreementMustBeAcceptedFirst() throws Exception {
        RegisterActivity activity = openFromLogin();
        stepOne(activity, false);
        // Runs the main looper's pending work, then confirms no checkEmail request was made while
        // the agreement was unchecked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.requests().contains("POST app/platform/login/checkEmail"));
    }

    @Test
    public void aRegisteredEmailDoesNotGoOn() throws Exception {
        RegisterActivity activity = openFromLogin();
        stepOne(activity, true);
        // After the request, main-looper time and a short real sleep let the answer come back and
        // be posted; idle then runs it before the checks.
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/platform/login/checkEmail"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The name panel stays hidden and nothing is registered.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFirstLastName).getVisibility());
        assertFalse(backend.requests().contains("POST app/platform/login/postRegister"));
    }
}
