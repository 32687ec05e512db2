/*
 * Robolectric tests of the account security screen against an in-process BackendStandIn, each with
 * a signed-in user and token set up first and cleared afterwards. The screen is reached through an
 * ARouter path: the started intent is read back from the application's shadow, and the activity is
 * built from it. backend.answer replaces a path's reply before the call that reads it, and the
 * tests wait on logged requests or on text the screen shows. The cases are turning MFA on with a
 * six-digit code, a refused code, and turning MFA off.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** Account security: the MFA status, linking an authenticator and turning MFA off. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Must run first, because it points the app's base addresses at the backend before any
        // screen sends a request.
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
        // UserDataManager's instance and Constants.token outlive the test, so both are reset (the
        // token inside stopBackend) to keep later tests unaffected.
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }

    private AccountSecurityActivity openSecurity() throws Exception {
        ARouter.getInstance().build("/account/AccountSecurityActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class, intent).setup().get();
        // Waits until the screen has asked for the MFA status, then drains the main looper so the
        // answer reaches the views.
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/account/getMFCStatus"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void linkingAnAuthenticatorShowsTheSecretAndChecksTheSixDigitCode() throws Exception {
        AccountSecurityActivity security = openSecurity();
        TextView status = security.findViewById(R.id.mfaStatusView);
        // With the backend's default status answer the row shows the enable label, which is the
        // MFA-off state.
        AccountTestSupport.waitFor(() -> security.getString(R.string.account_label_enable).equals(status.getText().toString()));
        // Clicking the row while MFA is off opens AuthMFCActivity.
        status.performClick();
        Intent intent = shadowOf(security).getNextStartedActivity();
        assertEquals(AuthMFCActivity.class.getName(), intent.getComponent().getClassName());

        AuthMFCActivity link = Robolectric.buildActivity(AuthMFCActivity.class, intent).setup().get();
        TextView secret = link.findViewById(R.id.secretCodeView);
        // The secret text comes from the backend's default answer, so seeing it means the link
        // screen has loaded its data.
        AccountTestSupport.waitFor(() -> "JBFHX9CSUMMI2IFV".equals(secret.getText().toString()));
        EditText code = link.findViewById(R.id.codeInputView);
        code.setText("12345");
        // Five digits keep the link button off; the sixth digit turns it on.
        assertFalse(link.findViewById(R.id.linkView).isEnabled());
        code.setText("123456");
        assertTrue(link.findViewById(R.id.linkView).isEnabled());
        link.findViewById(R.id.linkView).performClick();
        // A successful bind closes the link screen.
        AccountTestSupport.waitFor(link::isFinishing);
        assertTrue(backend.requests().contains("POST app/account/bindMFCCode"));
    }

    @Test
    public void aRefusedCodeKeepsTheLinkScreenOpenWithTheServerMessage() throws Exception {
        // Set before the screen opens, so the bind call comes back with status 400.
        backend.answer("app/account/bindMFCCode", "{\"statusCode\":400,\"message\":\"Invalid code\"}");
        // Built without an intent, which is enough to submit a code.
        AuthMFCActivity link = Robolectric.buildActivity(AuthMFCActivity.class).setup().get();
        ((EditText) link.findViewById(R.id.codeInputView)).setText("000000");
        link.findViewById(R.id.linkView).performClick();
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/account/bindMFCCode") && ShadowToast.getLatestToast() != null);
        // A refused code leaves the screen open.
        assertFalse(link.isFinishing());
    }

    @Test
    public void turningMfaOffAsksFirstThenReloadsTheStatus() throws Exception {
        // Status "1" means MFA is on, so the row shows the disable label.
        backend.answer("app/account/getMFCStatus", "{\"statusCode\":200,\"result\":[{\"status\":\"1\"}]}");
        AccountSecurityActivity security = openSecurity();
        TextView status = security.findViewById(R.id.mfaStatusView);
        AccountTestSupport.waitFor(() -> security.getString(R.string.account_label_disable).equals(status.getText().toString()));
        status.performClick();
        // Swapped before confirming, so the reload that follows the close reads status "0".
        backend.answer("app/account/getMFCStatus", "{\"statusCode\":200,\"result\":[{\"status\":\"0\"}]}");
        // Clicking the row only opens a confirmation dialog; nothing is sent until confirmView is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();

        AccountTestSupport.waitFor(() -> security.getString(R.string.account_label_enable).equals(status.getText().toString()));
        // The close call is sent as GET, unlike the POST calls above.
        assertTrue(backend.requests().contains("GET app/account/closeMFCAuth"));
    }
}
