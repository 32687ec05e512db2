/*
 * Drives email verification under Robolectric. Each test opens the account security screen through
 * its ARouter route and waits for its MFA status request. It then taps the status view to start
 * VerifyEmailActivity and sends and checks a code against the backend started in setUp. setUp
 * seeds UserDataManager with a user whose status is "3", plus a token in both Constants and the
 * account preferences. tearDown clears that user and stops the backend, so each test starts from
 * the same signed-in state. Two tests register an unverified "app/user/info" answer and reach code
 * entry; the third registers none and expects the screen to close.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.google.android.material.textfield.TextInputLayout;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;

/**
 * Email verification, as the account security screen opens it for a user whose email is not
 * verified: a code is sent to the email and checked.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailTest {
    /**
     * User-info answer with STATUS 3, the same status seeded in setUp; the two tests that reach
     * code entry register it for "app/user/info".
     */
    private static final String UNVERIFIED = "{\"statusCode\":200,\"success\":true,\"result\":{\"ID\":\"user-1001\",\"EMAIL\":\"seller@example.com\",\"STATUS\":3}}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        OrdersBackend.pointRouterAtThisApplication();
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1001");
        user.setLoginName("seller@example.com");
        user.setEmail("seller@example.com");
        // Status "3" is the value the tests compare against later: it stays "3" after a rejected
        // code and becomes "1" after a successful check.
        user.setStatus("3");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-sample";
        UserDataManager.instance().getAccountSPHelper().saveToken("token-sample");
    }

    @After
    public void tearDown() {
        // Clears the seeded user so a status change made by one test does not carry into the next.
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }

    /**
     * Reaches the screen the way a user does. The route starts AccountSecurityActivity, and
     * Robolectric records its intent instead of launching it, so the activity is built here from
     * that intent. The wait on getMFCStatus lets the security screen load its status before
     * mfaStatusView is tapped. The next recorded intent must target VerifyEmailActivity, which is
     * then built and returned.
     */
    private VerifyEmailActivity openFromSecurity() throws Exception {
        ARouter.getInstance().build("/account/AccountSecurityActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, intent).setup().get();
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/account/getMFCStatus"));
        security.findViewById(R.id.mfaStatusView).performClick();
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyEmailActivity.class.getName(), verify.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyEmailActivity.class, verify).setup().get();
    }

    /**
     * Taps send and returns only once the code request has reached the backend, so later steps do
     * not run ahead of it.
     */
    private void sendCode(VerifyEmailActivity activity) throws Exception {
        activity.findViewById(R.id.sendCodeView).performClick();
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/platform/login/postEmailAuthCode"));
    }

    @Test
    public void codeIsSentAndTheEmailVerified() throws Exception {
        backend.answer("app/user/info", UNVERIFIED);
        VerifyEmailActivity activity = openFromSecurity();
        // The email field comes prefilled with the seeded user's email.
        assertEquals("seller@example.com", ((EditText) activity.findViewById(R.id.et_email)).getText().toString());
        sendCode(activity);

        TextView next = activity.findViewById(R.id.nextView);
        // Next stays disabled while the code field is empty; typing a code enables it.
        assertFalse(next.isEnabled());
        ((EditText) activity.findViewById(R.id.et_code)).setText("482913");
        assertTrue(next.isEnabled());
        next.performClick();
        View success = activity.findViewById(R.id.layoutSuccess);
        // The success layout appears only after the check request is answered, so the test waits
        // rather than asserting at once.
        AccountTestSupport.waitFor(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.label_email_verification_succeeded), ((TextView) activity.findViewById(R.id.verifyTitleView)).getText().toString());
        // A successful check updates the stored user, moving its status from "3" to "1".
        assertEquals("1", UserDataManager.instance().getUserInfo().getStatus());
    }

    @Test
    public void wrongCodeIsShownOnTheCodeField() throws Exception {
        backend.answer("app/user/info", UNVERIFIED);
        // The check answer carries code "208"; the rejection must show as the code field's error
        // text.
        backend.answer("app/platform/login/postCheckAuthCode", "{\"code\":\"208\",\"message\":\"wrong code\"}");
        VerifyEmailActivity activity = openFromSecurity();
        sendCode(activity);
        ((EditText) activity.findViewById(R.id.et_code)).setText("000000");
        activity.findViewById(R.id.nextView).performClick();
        TextInputLayout code = activity.findViewById(R.id.til_code);
        AccountTestSupport.waitFor(() -> code.getError() != null);
        assertEquals(activity.getString(R.string.toast_incorrect_verification_code), code.getError().toString());
        // A rejected code leaves the stored status at "3".
        assertEquals("3", UserDataManager.instance().getUserInfo().getStatus());
    }

    /** When the server says the email is verified by now, no code is sent and the screen closes. */
    @Test
    public void alreadyVerifiedEmailClosesTheScreen() throws Exception {
        // No "app/user/info" answer is registered here, unlike the other two tests.
        VerifyEmailActivity activity = openFromSecurity();
        // Clicked directly instead of through sendCode, because that helper waits for a code
        // request this path must never send.
        activity.findViewById(R.id.sendCodeView).performClick();
        AccountTestSupport.waitFor(activity::isFinishing);
        assertEquals("Email address has been verified.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().contains("POST app/platform/login/postEmailAuthCode"));
    }
}
