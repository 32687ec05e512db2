/*
 * Robolectric tests of the two-step password change against BackendStandIn. ChangePasswordActivity
 * emails a code and checks it, then ChangePasswordAuthActivity takes the new password twice and
 * posts it with the code from its intent extra. Setup signs in a user with an email and a token;
 * teardown also removes sticky EventBus events so none carry into the next test. Each refusal case
 * overrides one backend path with backend.answer, then waits on a toast, a field error or a logged
 * request body. A last case covers a user with no email, who is sent to link one first.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** Changing the password from the account security screen: the email code, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1001");
        user.setLoginName("seller@example.com");
        user.setEmail("seller@example.com");
        user.setStatus("1");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-sample";
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }

    /**
     * Returns as soon as the screen is set up; steps that need backend answers do their own
     * waiting.
     */
    private AccountSecurityActivity openSecurity() {
        ARouter.getInstance().build("/account/AccountSecurityActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AccountSecurityActivity.class, intent).setup().get();
    }

    /** The code step, opened from the security screen's "change password" row. */
    private ChangePasswordActivity openCodeStep() {
        AccountSecurityActivity security = openSecurity();
        security.findViewById(R.id.changePasswordLayout).performClick();
        // When the user has an email, the row click starts the code step directly; the last test
        // covers the no-email case.
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    /**
     * Opens step two directly, with the code a first step would pass, so the email step is
     * skipped.
     */
    private ChangePasswordAuthActivity openPasswordStep() {
        return Robolectric.buildActivity(ChangePasswordAuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordAuthActivity.class)
                        .putExtra("START_ACTIVITY_INTENT_Auth_CODE", "next-code-5521")).setup().get();
    }

    @Test
    public void codeFromTheEmailThenANewPasswordChangesIt() throws Exception {
        ChangePasswordActivity codeStep = openCodeStep();
        // The email field is filled from the logged-in user.
        assertEquals("seller@example.com", ((TextView) codeStep.findViewById(R.id.emailInputView)).getText().toString());
        codeStep.findViewById(R.id.getCodeView).performClick();
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/account/postAuthEmailByChangePassword"));
        // The code request must carry the user's email in its body.
        assertTrue(backend.lastBody("app/account/postAuthEmailByChangePassword").contains("seller@example.com"));
        TextView getCode = codeStep.findViewById(R.id.getCodeView);
        // The get-code button turns disabled once the send succeeds.
        AccountTestSupport.waitFor(() -> !getCode.isEnabled());

        ((EditText) codeStep.findViewById(R.id.et_code)).setText("482913");
        // The code check gets the backend's default answer, which lets step two start.
        codeStep.findViewById(R.id.resetPasswordView).performClick();
        Intent[] started = new Intent[1];
        AccountTestSupport.waitFor(() -> (started[0] = shadowOf(codeStep).getNextStartedActivity()) != null);
        assertEquals(ChangePasswordAuthActivity.class.getName(), started[0].getComponent().getClassName());

        ChangePasswordAuthActivity passwordStep = Robolectric.buildActivity(ChangePasswordAuthActivity.class, started[0]).setup().get();
        ((EditText) passwordStep.findViewById(R.id.etPassword)).setText("Sprout#2026");
        ((EditText) passwordStep.findViewById(R.id.etConfirmPassword)).setText("Sprout#2026");
        // Sprout#2026, with a capital, digits and a symbol and matching in both fields, turns Next
        // on.
        assertTrue(passwordStep.findViewById(R.id.nextView).isEnabled());
        passwordStep.findViewById(R.id.nextView).performClick();

        AccountTestSupport.waitFor(passwordStep::isFinishing);
        String body = backend.lastBody("app/account/postChangePassword");
        // The body carries the code from step one, and the new password does not appear in it as
        // typed.
        assertTrue(body.contains("next-code-5521"));
        assertFalse(body.contains("Sprout#2026"));
        // the first step closes too once the password is changed
        AccountTestSupport.waitFor(codeStep::isFinishing);
    }

    @Test
    public void aWeakOrUnmatchedPasswordKeepsNextOff() {
        ChangePasswordAuthActivity passwordStep = openPasswordStep();
        TextInputLayout password = passwordStep.findViewById(R.id.tilPassword);
        TextInputLayout confirm = passwordStep.findViewById(R.id.tilConfirmPassword);
        ((EditText) passwordStep.findViewById(R.id.etPassword)).setText("sprout2026");
        ((EditText) passwordStep.findViewById(R.id.etConfirmPassword)).setText("sprout2026");
        // "sprout2026" lacks the capital and symbol that Sprout#2026 has, so the password field
        // shows suggest_password_not_match2 even though both fields match.
        assertEquals(passwordStep.getString(moudle.cj.common.R.string.suggest_password_not_match2), password.getError().toString());
        assertFalse(passwordStep.findViewById(R.id.nextView).isEnabled());

        ((EditText) passwordStep.findViewById(R.id.etPassword)).setText("Sprout#2026");
        // Fixing the password clears its error. The two fields now differ, so the confirm field
        // shows the mismatch error and Next stays off.
        assertNull(password.getError());
        assertEquals(passwordStep.getString(moudle.cj.common.R.string.suggest_register_pwd_not_same), confirm.getError().toString());
        assertFalse(passwordStep.findViewById(R.id.nextView).isEnabled());
    }

    @Test
    public void aPasswordTooCloseToTheOldOneIsRefusedWithItsMessage() throws Exception {
        // Status 607 comes with an empty message, so the toast below shows the app's own wording
        // for that code.
        backend.answer("app/account/postChangePassword", "{\"statusCode\":607,\"message\":\"\"}");
        ChangePasswordAuthActivity passwordStep = openPasswordStep();
        ((EditText) passwordStep.findViewById(R.id.etPassword)).setText("Sprout#2026");
        ((EditText) passwordStep.findViewById(R.id.etConfirmPassword)).setText("Sprout#2026");
        passwordStep.findViewById(R.id.nextView).performClick();
        AccountTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your new password is too similar to your current password. Please try another password.",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A refused password leaves step two open.
        assertFalse(passwordStep.isFinishing());
    }

    @Test
    public void aWrongCodeIsShownOnTheCodeField() throws Exception {
        // Status 803 on the code check.
        backend.answer("app/account/checkChangePwdVerificationCode", "{\"statusCode\":803,\"message\":\"\"}");
        ChangePasswordActivity codeStep = openCodeStep();
        ((EditText) codeStep.findViewById(R.id.et_code)).setText("000000");
        codeStep.findViewById(R.id.resetPasswordView).performClick();
        TextInputLayout code = codeStep.findViewById(R.id.til_code);
        AccountTestSupport.waitFor(() -> code.getError() != null);
        // The app's text for 803 goes on the code field's error, not in a toast.
        assertEquals("Incorrect verification code, please enter it again.", code.getError().toString());
        // After the error the reset button is disabled, and no step two is started.
        assertFalse(codeStep.findViewById(R.id.resetPasswordView).isEnabled());
        assertNull(shadowOf(codeStep).getNextStartedActivity());
    }

    @Test
    public void withoutAnEmailTheChangeAsksToLinkOneFirst() throws Exception {
        // Both the cached user and the user-info answer report an empty email, so the row cannot
        // open the code step.
        UserDataManager.instance().getUserInfo().setEmail("");
        backend.answer("app/user/info", "{\"statusCode\":200,\"result\":[{\"EMAIL\":\"\",\"STATUS\":1}]}");
        AccountSecurityActivity security = openSecurity();
        security.findViewById(R.id.changePasswordLayout).performClick();
        // A dialog opens instead; confirming it starts VerifyBindActivity through the application,
        // which is why the application's shadow is read.
        assertNull(shadowOf(security).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyBindActivity.class.getName(), intent.getComponent().getClassName());

        VerifyBindActivity link = Robolectric.buildActivity(VerifyBindActivity.class, intent).setup().get();
        ((EditText) link.findViewById(R.id.et_email)).setText("seller@example.com");
        link.findViewById(R.id.sendCodeView).performClick();
        // lastBody is null until the path has been requested, so the wait ends once the send is
        // made.
        AccountTestSupport.waitFor(() -> backend.lastBody("app/account/sendVerificationCodeEmail") != null);
        assertTrue(backend.lastBody("app/account/sendVerificationCodeEmail").contains("seller@example.com"));

        // This path answers with a "code" string instead of "statusCode"; "803" puts the
        // incorrect-code text in textErrorView.
        backend.answer("app/account/verityBindEmail", "{\"code\":\"803\",\"message\":\"\"}");
        ((EditText) link.findViewById(R.id.et_code)).setText("000000");
        link.findViewById(R.id.nextView).performClick();
        TextView error = link.findViewById(R.id.textErrorView);
        AccountTestSupport.waitFor(() -> error.getText().length() > 0);
        assertEquals(link.getString(R.string.toast_incorrect_verification_code), error.getText().toString());

        // A "200" answer stores the typed email on the cached user, which the wait below watches
        // for.
        backend.answer("app/account/verityBindEmail", "{\"code\":\"200\",\"message\":\"success\"}");
        ((EditText) link.findViewById(R.id.et_code)).setText("482913");
        link.findViewById(R.id.nextView).performClick();
        AccountTestSupport.waitFor(() -> "seller@example.com".equals(UserDataManager.instance().getUserInfo().getEmail()));
        // Advancing the main looper by 2 s runs any delayed work posted after the success, and
        // only then is the screen finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(link.isFinishing());
    }
}
