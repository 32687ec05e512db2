/*
 * Drives account deletion through the real screens under Robolectric. The security screen opens
 * the agreement, and the agreement's countdown gates Next. The verification screen takes the
 * emailed code, and the password screen sends the close-account request and opens the result
 * screen. Each screen is built from the Intent the previous one started, so the test follows the
 * app's own navigation. setUp starts the scripted backend, routes RxJava's computation scheduler
 * to a virtual clock, and seeds a user and token; tearDown undoes the scheduler and user changes
 * and stops the backend.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.concurrent.TimeUnit;

import backend.standin.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import moudle.cj.common.Constants;

/** Deleting the account: agreement, the emailed code, the password, the result. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private BackendStandIn backend;
    /**
     * Virtual time for timers on the computation scheduler: a task scheduled there runs only when
     * the test calls advanceTimeBy, never on its own.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        // Installed before any activity is built, so the agreement's countdown picks up the
        // virtual clock when it subscribes.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1001");
        // The verification screen must later show this email in its text, which the first test
        // waits for.
        user.setEmail("seller@example.com");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-sample";
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the virtual clock does not leak into other test
        // classes, then removes the seeded user.
        RxJavaPlugins.reset();
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }

    /**
     * Reaches the agreement the way a user does: a click on deleteAccount on the security screen,
     * then the Intent that click started, so any extras the security screen adds are present.
     */
    private DeleteAgreementActivity openAgreement() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.deleteAccount).performClick();
        Intent intent = shadowOf(security).getNextStartedActivity();
        return Robolectric.buildActivity(DeleteAgreementActivity.class, intent).setup().get();
    }

    @Test
    public void theAccountIsDeletedAfterTheAgreementTheEmailedCodeAndThePassword() throws Exception {
        DeleteAgreementActivity agreement = openAgreement();
        ((CheckBox) agreement.findViewById(R.id.privacyCheckBox)).setChecked(true);
        TextView next = agreement.findViewById(R.id.nextView);
        // The countdown subscribes on an io thread: keep the clock moving until it has run out.
        AccountTestSupport.waitFor(() -> {
            // Advancing once is not enough, because time moved before the countdown subscribes is
            // lost to it; each poll moves ten more virtual seconds until the button reads "Next".
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return next.getText().toString().equals("Next");
        });
        next.performClick();
        Intent intent = shadowOf(agreement).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), intent.getComponent().getClassName());

        DeleteAccountActivity verify = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();
        TextView content = verify.findViewById(R.id.tv_content);
        AccountTestSupport.waitFor(() -> content.getText().toString().contains("seller@example.com"));
        EditText codeInput = verify.findViewById(moudle.cj.common.R.id.et_code);
        // Each digit replaces the text on its own, as single keystrokes would; after six digits
        // btn_next must be enabled.
        for (char digit : "123456".toCharArray()) {
            codeInput.setText(String.valueOf(digit));
        }
        assertTrue(verify.findViewById(R.id.btn_next).isEnabled());
        // Scripts the email check to answer statusCode 809, which must lead the screen on to the
        // password step.
        backend.answer("app/account/close/verifyCloseAccountEmail", "{\"statusCode\":809}");
        verify.findViewById(R.id.btn_next).performClick();
        // The check runs off the main thread, so the test polls for the started activity instead
        // of asserting at once.
        AccountTestSupport.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent passwordIntent = shadowOf(verify).getNextStartedActivity();
        assertEquals(DeleteConfirmPSDActivity.class.getName(), passwordIntent.getComponent().getClassName());

        DeleteConfirmPSDActivity password = Robolectric.buildActivity(DeleteConfirmPSDActivity.class, passwordIntent).setup().get();
        password.findViewById(R.id.resetPasswordView).performClick();
        // With no password typed the click starts nothing.
        assertNull(shadowOf(password).peekNextStartedActivity());
        ((EditText) password.findViewById(R.id.etPassword)).setText("secret-1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-tap guard
        password.findViewById(R.id.resetPasswordView).performClick();
        AccountTestSupport.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertEquals(DeleteAccountResultActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        // Confirms the close-account request reached the backend, not only that the result screen
        // opened.
        assertTrue(backend.requests().contains("POST app/account/close/closeAccount"));
    }

    @Test
    public void nextDoesNothingBeforeTheCountdownEnds() {
        DeleteAgreementActivity agreement = openAgreement();
        ((CheckBox) agreement.findViewById(R.id.privacyCheckBox)).setChecked(true);
        // Moves only five virtual seconds and runs whatever the main looper has pending; a click
        // at this point must start nothing.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        agreement.findViewById(R.id.nextView).performClick();
        assertNull(shadowOf(agreement).peekNextStartedActivity());
    }
}
