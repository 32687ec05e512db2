/*
 * Checks the blocked-account path end to end. The backend answers the security screen's first
 * request, the MFA status call, with status code 8880014. The app then clears the token and the
 * login, sets IS_SHOW_BLOCK_REMIND and starts BlockRemindActivity. The reminder's cancel button
 * closes it, clears the flag and opens LoginActivity.
 */
package com.cj.accountmoudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** An account the backend reports as blocked: any answer saying so puts up the block reminder. */
@RunWith(RobolectricTestRunner.class)
public class BlockRemindTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1001");
        user.setEmail("seller@example.com");
        user.setStatus("1");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-sample";
    }

    @After
    public void tearDown() {
        // The flag is static and the reminder sets it, so it is reset here to keep a failing test
        // from leaving it on.
        Constants.IS_SHOW_BLOCK_REMIND = false;
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }

    @Test
    public void aBlockedAnswerEndsTheSessionAndLeadsToLogin() throws Exception {
        // Only the MFA status path is overridden, and that is the request the security screen
        // sends on opening.
        backend.answer("app/account/getMFCStatus", "{\"statusCode\":8880014,\"message\":\"blocked\"}");
        ARouter.getInstance().build("/account/AccountSecurityActivity").navigation(RuntimeEnvironment.getApplication());
        // The security activity is built but not kept; only the request it sends matters.
        Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // A one-element array, because the lambda cannot assign to a local variable; it keeps the
        // intent the wait found.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is captured inside the wait
        // rather than read a second time.
        AccountTestSupport.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(BlockRemindActivity.class.getName(), started[0].getComponent().getClassName());

        BlockRemindActivity remind = Robolectric.buildActivity(BlockRemindActivity.class, started[0]).setup().get();
        // By the time the reminder exists, the session is already over: the token is empty, no
        // user is logged in, and the flag is set.
        assertEquals("", Constants.token);
        assertFalse(UserDataManager.instance().bUserLogin());
        assertTrue(Constants.IS_SHOW_BLOCK_REMIND);

        // Cancel must do three things: finish the reminder, clear the flag, and start the login
        // screen from the application.
        remind.findViewById(R.id.cancelView).performClick();
        assertTrue(remind.isFinishing());
        assertFalse(Constants.IS_SHOW_BLOCK_REMIND);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
