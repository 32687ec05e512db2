package com.cj.dropshipping.general.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.fragment.chat.MainChatFragment;
import com.cj.dropshipping.general.service.IM.ChatTestSupport;
import com.cj.dropshipping.general.service.IM.IMSocketService;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.standin.BackendStandIn;
import backend.standin.ChatSocketStandIn;

/**
 * The support chat as the order screens open it (route "/app/general/SmartAgentActivity"): it
 * binds the chat service, connects to the chat socket and opens the chat; the seller's text goes
 * out and the agent's answer comes in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartAgentActivityTest {
    private BackendStandIn backend;
    private ChatSocketStandIn socket;
    private ServiceController<IMSocketService> service;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        socket = ChatSocketStandIn.start(0);
        ChatTestSupport.pointAt(backend, socket);
        ChatTestSupport.signIn();
        EventBus.getDefault().removeAllStickyEvents();
        service = Robolectric.buildService(IMSocketService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMSocketService.class),
                service.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        service.destroy();
        EventBus.getDefault().removeAllStickyEvents();
        ChatTestSupport.reset(backend, socket);
    }

    private MainChatFragment openChat() throws Exception {
        ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmartAgentActivity.class.getName(), intent.getComponent().getClassName());
        SmartAgentActivity activity = Robolectric.buildActivity(SmartAgentActivity.class, intent).setup().get();
        MainChatFragment chat = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainChatFragment) {
                chat = (MainChatFragment) fragment;
            }
        }
        assertTrue(chat != null);
        ChatTestSupport.waitFor(() -> socket.connectionCount() == 1);
        return chat;
    }

    private static boolean shows(MainChatFragment chat, String text) {
        RecyclerView list = chat.getView().findViewById(R.id.recyclerView);
        if (list.getAdapter() == null) {
            return false;
        }
        for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof ChatMessageContentBean && text.equals(((ChatMessageContentBean) item).getDecodeMsgContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSellersTextGoesOutAndTheAgentsAnswerComesIn() throws Exception {
        MainChatFragment chat = openChat();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/chat/create"));

        EditText input = chat.getView().findViewById(R.id.messageInputView);
        input.setText("Where is my order?");
        chat.getView().findViewById(R.id.sendMessageView).performClick();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/message/send"));
        ChatTestSupport.waitFor(() -> shows(chat, "Where is my order?"));
        assertEquals("", input.getText().toString());

        socket.push("sendMessage-" + ChatSocketStandIn.SYSTEM, "{\"groupId\":\"3001\",\"sender\":{\"loginName\":\"Alex\",\"userId\":\"agent-7\",\"userType\":4},"
                + "\"message\":{\"id\":\"agent-msg-1\",\"messageContent\":\"Hi, how can I help?\",\"messageType\":1}}");
        ChatTestSupport.waitFor(() -> shows(chat, "Hi, how can I help?"));
    }
}
