/*
 * Exercises the login screen as users reach it, through its ARouter route. The tests cover email
 * and password login, the MFA second step, Google sign-in with its supplement-info screen, and the
 * failure paths. An answer scripted with backend.answer replaces the backend's default for that
 * path; the unscripted account login returns token-sample and user-1001, which the first test
 * relies on. Results are read from the state the app writes: Constants.token, UserDataManager's
 * user, the saved preferences, the result code and finish state, and the request log. Network work
 * runs off the main thread, so every check after a click polls with waitFor.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.standin.BackendStandIn;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import moudle.cj.common.Constants;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        // Removes any user left by an earlier test, so the saved-user checks only see what this
        // login writes.
        UserDataManager.instance().clearUserInfo();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    /** Opens the login screen through its route, as the mine tab and the session checks do. */
    private LoginActivity openLogin() {
        // Navigating with the Application as context records the started Intent on the
        // application's shadow, which is why it is read from shadowOf(app).
        ARouter.getInstance().build("/account/LoginActivity").navigation(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so views and their listeners exist before the test
        // types.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Sets both fields on each call, so every call leaves a complete pair of values for the button
     * state to follow.
     */
    private static void type(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
    }

    @Test
    public void logInWithEmailAndPasswordSavesTheUserAndReturns() throws Exception {
        LoginActivity activity = openLogin();
        type(activity, "seller@example.com", "secret-1");
        activity.findViewById(R.id.loginView).performClick();

        // A successful login finishes the screen; waiting for that means the token and user are
        // already stored.
        AccountTestSupport.waitFor(activity::isFinishing);
        assertEquals("token-sample", Constants.token);
        assertEquals("seller@example.com", UserDataManager.instance().getUserInfo().getLoginName());
        assertEquals("user-1001", UserDataManager.instance().getUserInfo().getId());
        assertEquals(LoginActivity.RESULT_LOGIN_OK, shadowOf(activity).getResultCode());
        assertTrue(backend.requests().contains("POST app/platform/login/account"));
    }

    @Test
    public void logInKeepsNoCopyOfThePassword() throws Exception {
        LoginActivity activity = openLogin();
        type(activity, "seller@example.com", "secret-1");
        activity.findViewById(R.id.loginView).performClick();

        // The last-login time is written when a login is saved, so once it is non-zero the stored
        // password must read back empty.
        AccountTestSupport.waitFor(() -> UserDataSPHelper.getUserDataSpHelper().getMineLastLoginTime() != 0);
        assertEquals("", UserDataSPHelper.getUserDataSpHelper().getMinePassword());
    }

    @Test
    public void aFailedLoginIsReportedWithoutThePassword() throws Exception {
        List<SentryEvent> reports = new CopyOnWriteArrayList<>();
        // The beforeSend hook records each event and returns null, so Sentry drops it; the finally
        // block closes Sentry so the hook does not reach later tests.
        Sentry.init(options -> {
            options.setDsn("http://key@127.0.0.1:9/1");
            options.setBeforeSend((event, hint) -> {
                reports.add(event);
                return null;
            });
        });
        try {
            LoginActivity activity = openLogin();
            // Stopping the backend after the screen is open makes the login request fail, which is
            // the path that reports to Sentry.
            backend.stop();
            type(activity, "seller@example.com", "secret-1");
            activity.findViewById(R.id.loginView).performClick();

            // Only events with a "params" extra come from the failed login; their text must hold
            // the email but not the password.
            AccountTestSupport.waitFor(() -> reports.stream().anyMatch(e -> e.getExtra("params") != null));
            String params = String.valueOf(reports.stream().filter(e -> e.getExtra("params") != null).findFirst().get().getExtra("params"));
            assertTrue(params, params.contains("seller@example.com") && !params.contains("secret-1"));
        } finally {
            Sentry.close();
        }
    }

    @Test
    public void anEmptyFieldKeepsTheLoginButtonOff() {
        LoginActivity activity = openLogin();
        View loginView = activity.findViewById(R.id.loginView);
        // Either field empty keeps the button off; only the last pair, with both filled, turns it
        // on.
        type(activity, "seller@example.com", "");
        assertFalse(loginView.isEnabled());
        type(activity, "", "secret-1");
        assertFalse(loginView.isEnabled());
        type(activity, "seller@example.com", "secret-1");
        assertTrue(loginView.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndSavesNothing() throws Exception {
        // Scripts statusCode 819 with a message: the toast must show that message word for word,
        // no token is stored and the screen stays open.
        backend.answer("app/platform/login/account", "{\"statusCode\":819,\"message\":\"Incorrect username or password.\"}");
        LoginActivity activity = openLogin();
        type(activity, "seller@example.com", "wrong");
        activity.findViewById(R.id.loginView).performClick();

        AccountTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect username or password.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Constants.token);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoginAnswerWithoutItsExtraShowsAnErrorAndSavesNothing() throws Exception {
        // A 200 answer whose data has no extra object must still be refused with a toast, no saved
        // token and an open screen.
        backend.answer("app/platform/login/account", "{\"statusCode\":200,\"data\":{\"token\":\"token-sample\",\"id\":\"user-1001\","
                + "\"loginName\":\"seller@example.com\"}}");
        LoginActivity activity = openLogin();
        type(activity, "seller@example.com", "secret-1");
        activity.findViewById(R.id.loginView).performClick();

        AccountTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", Constants.token);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAccountWithMfaAsksForTheCodeThenLogsIn() throws Exception {
        // An answer of an id with extra.googleCheck true must show the MFA panel instead of
        // finishing.
        backend.answer("app/platform/login/account", "{\"statusCode\":200,\"data\":{\"id\":\"mfa-token-1\",\"extra\":{\"googleCheck\":true}}}");
        LoginActivity activity = openLogin();
        type(activity, "seller@example.com", "secret-1");
        activity.findViewById(R.id.loginView).performClick();

        View mfaPanel = activity.findViewById(R.id.loginSecond);
        AccountTestSupport.waitFor(() -> mfaPanel.getVisibility() == View.VISIBLE);
        View mfaLogin = activity.findViewById(R.id.mfaLoginView);
        EditText code = activity.findViewById(R.id.et_mfa);
        code.setText("12345");
        // Five digits keep the MFA button off; six turn it on.
        assertFalse(mfaLogin.isEnabled());
        code.setText("123456");
        assertTrue(mfaLogin.isEnabled());

        // The second step posts to postMfaLogin; the full success body scripted there lets the
        // login complete and store the token.
        backend.answer("app/platform/login/postMfaLogin", backendLoginOk());
        mfaLogin.performClick();
        AccountTestSupport.waitFor(activity::isFinishing);
        assertEquals("token-sample", Constants.token);
    }

    /** Google gives a name (its account's email) longer than a username may be; the info screen hides that field. */
    @Test
    public void aGoogleLoginThatNeedsAnEmailCanGoOnFromTheInfoScreen() throws Exception {
        // Scripts statusCode 2006 for the Google login, which must make the screen open the info
        // screen for a result instead of finishing.
        backend.answer("app/platform/login/postGoogleLogin", "{\"statusCode\":2006,\"message\":\"Email needed\"}");
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.googlePlayAuthView).performClick();
        // Takes the sign-in Intent the Google button started; the test answers it below in place
        // of Google's screen.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-42", null, "sam.seller.shop@example.com", "Sam Seller",
                "Sam", "Seller", null, 0L, "google-42", new HashSet<>());
        // Delivers the account to the activity's result handling as a RESULT_OK answer to that
        // request.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        AccountTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent info = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Built from the Intent the login screen started, so it gets whatever the Google result
        // put in its extras.
        SupplementInfoActivity supplement = Robolectric.buildActivity(SupplementInfoActivity.class, info).setup().get();
        ((EditText) supplement.findViewById(R.id.et_email)).setText("sam@example.com");
        // Only the email is typed; Next must still become enabled.
        AccountTestSupport.waitFor(() -> supplement.findViewById(R.id.nextView).isEnabled());
    }

    /**
     * Full success body: token, accessToken, id, loginName, and an extra with email and status.
     */
    private static String backendLoginOk() {
        return "{\"statusCode\":200,\"data\":{\"token\":\"token-sample\",\"accessToken\":\"access-sample\",\"id\":\"user-1001\","
                + "\"loginName\":\"seller@example.com\",\"extra\":{\"email\":\"seller@example.com\",\"status\":1}}}";
    }

    /**
     * Google's sign-in screen cannot run here; the test stands in for it and returns the account
     * the way it does, and the app's own code takes it from there.
     */
    @Test
    public void googleSignInLogsInWithTheAccountGoogleReturns() throws Exception {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.googlePlayAuthView).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();

        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-42", null, "seller@example.com", "Sam Seller",
                "Sam", "Seller", null, 0L, "google-42", new HashSet<>());
        Intent result = new Intent().putExtra("googleSignInAccount", account);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result);

        AccountTestSupport.waitFor(activity::isFinishing);
        assertTrue(backend.requests().contains("POST app/platform/login/postGoogleLogin"));
        // Backslashes are stripped because the names may sit in the body as escaped JSON; after
        // that both must appear as plain key-value pairs.
        String sent = backend.lastBody("app/platform/login/postGoogleLogin").replace("\\", "");
        assertTrue(sent, sent.contains("\"firstName\":\"Sam\"") && sent.contains("\"lastName\":\"Seller\""));
        assertEquals("token-sample", Constants.token);
    }
}
