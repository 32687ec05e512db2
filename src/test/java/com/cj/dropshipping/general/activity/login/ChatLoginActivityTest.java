/*
 * Drives the guest chat sign-in screen under Robolectric against a local backend. Each test opens
 * the screen through its router path, types a name and an e-mail, then taps the sign-in view or
 * checks whether it is enabled. On success the screen must finish, start the smart-agent chat with
 * the returned account in its intent, and store the name and e-mail in preferences. A login answer
 * with success false must leave the screen open behind a dialog, and a malformed e-mail must keep
 * the button disabled. setUp points the chat support code at a backend started anew for each test,
 * and tearDown resets it.
 */
package com.cj.dropshipping.general.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.service.IM.ChatTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.sp.SPHelper;

/**
 * A guest opens the chat as the sign-in screen offers it (route "/app/general/ChatLoginActivity"):
 * name and e-mail give a guest account, kept for the next visit, and the support chat opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginActivityTest {
    /**
     * Backend that answers the screen's requests; a test can give it a fixed reply for one path,
     * as the second test does.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, so a reply set with answer in one test does not carry over
        // to the next.
        backend = BackendStandIn.start(0);
        ChatTestSupport.pointAt(backend, null);
    }

    @After
    public void tearDown() {
        // Resets with the same arguments pointAt was given; JUnit runs @After after failing tests
        // too.
        ChatTestSupport.reset(backend, null);
    }

    private ChatLoginActivity open() {
        // Navigating through the router, not building the activity directly, also checks that the
        // path is registered. Robolectric records the started intent instead of launching it, and
        // the next lines build the activity from that intent with its full lifecycle.
        ARouter.getInstance().build("/app/general/ChatLoginActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChatLoginActivity.class, intent).setup().get();
    }

    private static void fill(ChatLoginActivity activity, String name, String email) throws Exception {
        ((EditText) activity.findViewById(R.id.et_username)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        // The condition is already true, so this wait ends at its first check.
        ChatTestSupport.waitFor(() -> true);
    }

    @Test
    public void aGuestGetsAnAccountAndTheSupportChatOpensWithIt() throws Exception {
        ChatLoginActivity activity = open();
        fill(activity, "Dana", "dana.guest@example.com");
        activity.findViewById(R.id.chatLoginView).performClick();
        // The screen finishes only after the login answer arrives, so the test waits on
        // isFinishing rather than a fixed delay.
        ChatTestSupport.waitFor(activity::isFinishing);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartAgentActivity.class.getName(), chat.getComponent().getClassName());
        // The account travels in the intent as a Serializable under the base activity's key; the
        // asserted ID and user name come from the backend's login answer.
        ChatLoginBean.ResultBean guest = (ChatLoginBean.ResultBean) chat.getSerializableExtra(BaseCenterActivity.START_ACTIVITY_INTENT);
        assertEquals("guest-31", guest.getID());
        assertEquals("dana.guest@example.com", guest.getUserName());
        assertEquals("Dana", SPHelper.getSpHelper().getLastChatLoginUserName());
        assertEquals("dana.guest@example.com", SPHelper.getSpHelper().getLastChatLoginUserEmail());
    }

    @Test
    public void anEmailWithAnAccountIsSentToSignIn() throws Exception {
        // A 201 status with success false must show a dialog instead of opening the chat.
        backend.answer("chat-web/login", "{\"statusCode\":201,\"success\":false,\"message\":\"registered\"}");
        ChatLoginActivity activity = open();
        fill(activity, "Dana", "seller@example.com");
        activity.findViewById(R.id.chatLoginView).performClick();
        ChatTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMalformedEmailKeepsTheButtonOff() throws Exception {
        ChatLoginActivity activity = open();
        fill(activity, "Dana", "dana.guest");
        // An address without an @ and a domain keeps the button disabled. Refilling with a valid
        // address must enable it, so the check runs on each edit and not only once.
        assertFalse(activity.findViewById(R.id.chatLoginView).isEnabled());
        fill(activity, "Dana", "dana.guest@example.com");
        assertTrue(activity.findViewById(R.id.chatLoginView).isEnabled());
    }
}
