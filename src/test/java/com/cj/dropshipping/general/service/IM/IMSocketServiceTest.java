/*
 * Each test starts a local HTTP backend and a local chat socket server, points the signed-in
 * session at them, binds the real service through Robolectric and waits until the connect listener
 * reports success. A subscriber on the default EventBus records every IMChatMessage the service
 * posts, and last picks the newest one of a notify type. The tests poll that list instead of using
 * callbacks. Tests drive the binder (createChat, sendMessage, recallMessage), feed frames or
 * canned answers through the two servers, and check which notify types arrive. Teardown destroys
 * the service, unregisters the recorder, drops sticky events and hands both servers to
 * ChatTestSupport.reset.
 */
package com.cj.dropshipping.general.service.IM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cj.dropshipping.dataCore.bean.events.IMChatMessage;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.standin.BackendStandIn;
import backend.standin.ChatSocketStandIn;

/**
 * The chat's engine as the support-agent screen drives it: connect to the chat socket, open the
 * chat over HTTP, send a text, hear the agent's answer pushed on the socket, take a message back.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSocketServiceTest {
    /**
     * The frame names group 3001, the group openChat expects createChat to return, and a sender of
     * userType 4. Tests build variants with String.replace on its groupId or message id.
     */
    private static final String AGENT_REPLY = "{\"groupId\":\"3001\",\"sender\":{\"loginName\":\"Alex\",\"userId\":\"agent-7\",\"userType\":4},"
            + "\"message\":{\"id\":\"agent-msg-1\",\"messageContent\":\"Hi, how can I help?\",\"messageType\":1}}";

    private BackendStandIn backend;
    private ChatSocketStandIn socket;
    private ServiceController<IMSocketService> controller;
    private IIMSocketBinder binder;
    /**
     * Written by the listener and polled by waitFor; AtomicBoolean makes the write visible to the
     * test thread if the callback runs on another thread.
     */
    private final AtomicBoolean connected = new AtomicBoolean();
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        socket = ChatSocketStandIn.start(0);
        // The servers must be running before pointAt takes their addresses, and sign-in must come
        // before the service is created, because the first test checks that the connect query
        // carries the signed-in loginName and userId.
        ChatTestSupport.pointAt(backend, socket);
        ChatTestSupport.signIn();
        // Clears sticky events left by earlier tests before the recorder registers and the service
        // is built.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(events);
        controller = Robolectric.buildService(IMSocketService.class).create();
        // onBind is called directly rather than through a ServiceConnection; the cast assumes the
        // service returns its IIMSocketBinder.
        binder = (IIMSocketBinder) controller.get().onBind(new Intent(RuntimeEnvironment.getApplication(), IMSocketService.class));
        // Only onConnectSucceed is used here; the other callbacks are left empty.
        binder.connectIOSocketService(new ConnectStatusListener() {
            @Override
            public void onConnectSucceed() {
                connected.set(true);
            }

            @Override
            public void onConnect() {
            }

            @Override
            public void onReConnect() {
            }

            @Override
            public void onConnectError() {
            }

            @Override
            public void onDiscount() {
            }

            @Override
            public void onGetGroup() {
            }

            @Override
            public void startAgent(boolean b) {
            }

            @Override
            public void aiSwitch(boolean b) {
            }
        });
        // setUp finishes only once the socket connect succeeded, so every test starts connected
        // and socket.queries() already holds the connect request.
        waitFor(connected::get);
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the service was built.
        if (controller != null) {
            controller.destroy();
        }
        EventBus.getDefault().unregister(events);
        EventBus.getDefault().removeAllStickyEvents();
        ChatTestSupport.reset(backend, socket);
    }

    /** The last chat event of a type, null before one came. */
    private IMChatMessage last(int type) {
        IMChatMessage found = null;
        // The scan walks the whole list and overwrites on each match, so the newest event wins;
        // after two type-7 events it returns the second.
        for (IMChatMessage message : events.messages) {
            if (message.getNotifyType() == type) {
                found = message;
            }
        }
        return found;
    }

    private void openChat() throws Exception {
        binder.createChat();
        // The tests treat type 0 as the chat opened. Its group id 3001 must equal AGENT_REPLY's
        // groupId for pushed messages to count as this chat's.
        waitFor(() -> last(0) != null);
        assertEquals("3001", last(0).getGroupId());
    }

    @Test
    public void connectsWithTheSignedInSellerAndOpensTheChat() throws Exception {
        // The first query the socket server recorded is the connect from setUp; decoding it first
        // lets names with encoded characters still match.
        String query = URLDecoder.decode(socket.queries().get(0), "UTF-8");
        assertTrue(query, query.contains("loginName=" + ChatTestSupport.LOGIN_NAME));
        assertTrue(query, query.contains("userId=" + ChatTestSupport.USER_ID));
        openChat();
        assertTrue(backend.requests().contains("POST chat-web/chat/create"));
    }

    @Test
    public void sentTextIsConfirmedWithTheServersIdAndTheAgentsAnswerArrives() throws Exception {
        openChat();
        binder.sendMessage("Where is my order?");
        waitFor(() -> last(2) != null);
        // Type 2 carries the sent text back; the test expects send status 66 and the id
        // srv-msg-501 that the backend gave the message.
        ChatMessageContentBean sent = last(2).getMessageContentBeanMerge();
        assertEquals("Where is my order?", sent.getMsgContent());
        assertEquals(66, sent.getMessageSendStatus());
        assertEquals("srv-msg-501", sent.getId());

        // The event name is "sendMessage-" followed by the socket server's SYSTEM value; the
        // service turns the frame into a type-7 event.
        socket.push("sendMessage-" + ChatSocketStandIn.SYSTEM, AGENT_REPLY);
        waitFor(() -> last(7) != null);
        ChatMessageContentBean answer = last(7).getMessageContentBeanMerge();
        assertEquals("Hi, how can I help?", answer.getMsgContent());
        assertEquals("agent-msg-1", answer.getId());
        // an agent's message is shown on the left
        assertEquals(0, answer.getViewType());
    }

    @Test
    public void aMessageForAnotherChatIsDropped() throws Exception {
        openChat();
        // The first push names group 4002 instead of the open 3001, and the second is valid with a
        // new id. Waiting for the second and then counting exactly one type-7 event shows that the
        // first produced none.
        socket.push("sendMessage-" + ChatSocketStandIn.SYSTEM, AGENT_REPLY.replace("\"3001\"", "\"4002\""));
        socket.push("sendMessage-" + ChatSocketStandIn.SYSTEM, AGENT_REPLY.replace("agent-msg-1", "agent-msg-2"));
        waitFor(() -> last(7) != null);
        assertEquals(1, events.count(7));
        assertEquals("agent-msg-2", last(7).getMessageContentBeanMerge().getId());
    }

    @Test
    public void aRefusedSendIsMarkedFailedForResending() throws Exception {
        openChat();
        // The send endpoint now answers with a failure body, and the service is expected to post
        // type 4 carrying the unsent text.
        backend.answer("chat-web/message/send", "{\"statusCode\":500,\"success\":false,\"message\":\"busy\"}");
        binder.sendMessage("Hello?");
        waitFor(() -> last(4) != null);
        assertEquals("Hello?", last(4).getMessageContentBeanMerge().getMsgContent());
    }

    @Test
    public void aRecalledMessageIsAnnouncedBackByTheServer() throws Exception {
        openChat();
        // Only the id is set, and it is the server id the send test received.
        ChatMessageContentBean mine = new ChatMessageContentBean();
        mine.setId("srv-msg-501");
        binder.recallMessage(mine);
        waitFor(() -> last(8) != null);
        assertEquals("srv-msg-501", last(8).getId());
        // The recall is expected to leave over the socket as a frame starting with "CMD ", and the
        // type-8 event carries the recalled id.
        assertTrue(socket.received().get(0).startsWith("CMD "));
    }

    @Test
    public void theScreenIsToldWhenNoAgentIsOnline() throws Exception {
        // The create answer has an empty memberList. The assert runs right after openChat's wait
        // for type 0, so type 11 must be posted no later than the open event.
        backend.answer("chat-web/chat/create", "{\"statusCode\":200,\"success\":true,\"data\":{\"conversationId\":\"conv-1002\",\"groupId\":3001,\"memberList\":[]}}");
        openChat();
        assertTrue(last(11) != null);
    }

    @Test
    public void aFailedChatOpeningIsReported() throws Exception {
        // A body that is not JSON makes creation fail: the test waits for type -1 and checks that
        // no type 0 came.
        backend.answer("chat-web/chat/create", "not json");
        binder.createChat();
        waitFor(() -> last(-1) != null);
        assertNull(last(0));
    }

    /** Every chat event the service posts, in order. */
    public static class Events {
        final List<IMChatMessage> messages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(IMChatMessage message) {
            messages.add(message);
        }

        /**
         * Unlike last, this counts every event of the type, so duplicates or dropped messages show
         * up.
         */
        int count(int type) {
            int n = 0;
            for (IMChatMessage message : messages) {
                n += message.getNotifyType() == type ? 1 : 0;
            }
            return n;
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ChatTestSupport.waitFor(condition);
    }
}
