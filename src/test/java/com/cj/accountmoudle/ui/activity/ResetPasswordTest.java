/*
 * Covers a forgotten password, starting from the login screen's forgotPwdView. The email typed on
 * login carries over to ResetPasswordAuthActivity, where getCodeView asks for a code.
 * resetPasswordView checks the code and opens ResetPasswordActivity, whose Next posts the new
 * password and finishes. Scripted answers for checkForgotPwdVerificationCode and checkEmail take
 * the failure paths; the unscripted defaults let the first test succeed.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;

/** A forgotten password, from the login screen's link to the new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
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
     * Types the email on the login screen before the link is clicked, so the test can check that
     * it reaches the auth screen.
     */
    private ResetPasswordAuthActivity openFromLogin(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        login.findViewById(R.id.forgotPwdView).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ResetPasswordAuthActivity.class, intent).setup().get();
    }

    @Test
    public void aCodeSentToTheEmailLetsTheUserSetANewPassword() throws Exception {
        ResetPasswordAuthActivity auth = openFromLogin("seller@example.com");
        assertEquals("seller@example.com", ((EditText) auth.findViewById(R.id.et_email)).getText().toString());
        auth.findViewById(R.id.getCodeView).performClick();
        // Waits for the send-code request before typing the code.
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/platform/login/postSendResetAuthCode"));

        ((EditText) auth.findViewById(R.id.et_code)).setText("654321");
        auth.findViewById(R.id.resetPasswordView).performClick();
        // The code check runs off the main thread, so the test polls for the next screen.
        AccountTestSupport.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.etPassword)).setText("NewPassw0rd!");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("NewPassw0rd!");
        reset.findViewById(R.id.nextView).performClick();
        // The new-password screen finishes once the change succeeds; the request log then must
        // show the reset post.
        AccountTestSupport.waitFor(reset::isFinishing);
        assertTrue(backend.requests().contains("POST app/platform/login/postResetPassword"));
    }

    @Test
    public void aWrongCodeIsShownOnTheCodeField() throws Exception {
        // Scripts statusCode 208 for the code check: the code field must show
        // toast_incorrect_verification_code as its error and no screen opens.
        backend.answer("app/platform/login/checkForgotPwdVerificationCode", "{\"statusCode\":208}");
        ResetPasswordAuthActivity auth = openFromLogin("seller@example.com");
        ((EditText) auth.findViewById(R.id.et_code)).setText("000000");
        auth.findViewById(R.id.resetPasswordView).performClick();

        TextInputLayout codeLayout = auth.findViewById(R.id.til_code);
        AccountTestSupport.waitFor(() -> codeLayout.getError() != null);
        assertEquals(auth.getString(R.string.toast_incorrect_verification_code), codeLayout.getError().toString());
        assertFalse(shadowOf(auth).peekNextStartedActivity() != null);
    }

    @Test
    public void anUnknownEmailGetsNoCode() throws Exception {
        // A checkEmail result of 0 for this email must show the not-found toast and never request
        // a code.
        backend.answer("app/platform/login/checkEmail", "{\"statusCode\":200,\"result\":0}");
        ResetPasswordAuthActivity auth = openFromLogin("nobody@example.com");
        auth.findViewById(R.id.getCodeView).performClick();
        AccountTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not found account registered with this email address.",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(backend.requests().contains("POST app/platform/login/postSendResetAuthCode"));
    }
}
