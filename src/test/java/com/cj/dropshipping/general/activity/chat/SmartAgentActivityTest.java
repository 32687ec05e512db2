/*
 * Runs the support chat screen under Robolectric against an HTTP backend and a chat socket, both
 * started for each test. The chat service is created directly and handed to bindService, so the
 * activity binds to it. openChat reaches SmartAgentActivity through its route, finds its
 * MainChatFragment and waits for exactly one socket connection. Tab tests then switch the
 * ViewPager and look up the page fragment, including children of top-level fragments. Complaint
 * tests go from the chat's complain button to ChatRatingActivity, while one test builds that
 * activity directly to rate an agent. Sticky EventBus events are cleared before and after each
 * test because complaint outcomes are checked through a sticky ChatAIChangeEvent.
 */
package com.cj.dropshipping.general.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.google.android.material.tabs.TabLayout;
import com.cj.dropshipping.dataCore.adapter.SmartAgentFAQAdapter;
import com.cj.dropshipping.dataCore.bean.events.ChatAIChangeEvent;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.fragment.chat.MainChatFragment;
import com.cj.dropshipping.general.fragment.chat.OrderSmartAgentFAQFragment;
import com.cj.dropshipping.general.fragment.chat.OrderTranslateDetailFragment;
import com.cj.dropshipping.general.fragment.chat.OrderTranslateSearchFragment;
import com.cj.dropshipping.general.service.IM.ChatTestSupport;
import com.cj.dropshipping.general.service.IM.IMSocketService;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.order.OrdersBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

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
    /**
     * Controller for the chat service, created in setUp and destroyed in tearDown.
     */
    private ServiceController<IMSocketService> service;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        socket = ChatSocketStandIn.start(0);
        // Both calls run before the service is built, so it is created after the addresses and the
        // signed-in user are in place.
        ChatTestSupport.pointAt(backend, socket);
        ChatTestSupport.signIn();
        // A sticky ChatAIChangeEvent left over from an earlier test would break the check that a
        // refused complaint posts none.
        EventBus.getDefault().removeAllStickyEvents();
        service = Robolectric.buildService(IMSocketService.class).create();
        // Robolectric does not run services on bindService; registering the binder from onBind
        // makes any bind to IMSocketService receive this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), IMSocketService.class),
                service.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // The agent-rating test never calls openChat, so activity is still null when this runs for
        // it.
        OrdersBackend.release(activity);
        service.destroy();
        EventBus.getDefault().removeAllStickyEvents();
        ChatTestSupport.reset(backend, socket);
    }

    /**
     * Set by openChat and read by the tab, page and complaint helpers.
     */
    private SmartAgentActivity activity;

    private MainChatFragment openChat() throws Exception {
        ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmartAgentActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SmartAgentActivity.class, intent).setup().get();
        // Scans only top-level fragments; if several are MainChatFragment the last one wins, and
        // finding none fails the assertion below.
        MainChatFragment chat = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainChatFragment) {
                chat = (MainChatFragment) fragment;
            }
        }
        assertTrue(chat != null);
        // Waits for exactly one connection so each test starts with the chat socket open.
        ChatTestSupport.waitFor(() -> socket.connectionCount() == 1);
        return chat;
    }

    /** Taps the tab at the index: 1 order tracking, 2 FAQ. */
    private void tapTab(int index) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        // Selecting a tab only starts the page change; the wait ends when the ViewPager's current
        // item equals the index.
        ChatTestSupport.waitFor(() -> ((ViewPager) activity.findViewById(R.id.pageView)).getCurrentItem() == index);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return (T) child;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theFaqTabListsTheQuestionsAndCountsAnAnswerMarkedSolved() throws Exception {
        openChat();
        tapTab(2);
        OrderSmartAgentFAQFragment faq = page(OrderSmartAgentFAQFragment.class);
        RecyclerView list = faq.getView().findViewById(R.id.orderTranslateRecyclerView);
        // Two questions are expected, and the wait also needs row 0 bound so its views can be
        // clicked.
        ChatTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(0) != null);
        SmartAgentFAQAdapter adapter = (SmartAgentFAQAdapter) list.getAdapter();
        assertEquals("How long does shipping take?", adapter.getItem(0).getData().getQuestion());
        // The drawn row prefixes the question with "Q1：", while the adapter item holds the bare
        // question.
        assertTrue(OrdersBackend.texts(list).contains("Q1：How long does shipping take?"));
        assertEquals(View.GONE, faq.getView().findViewById(R.id.emptyResultLayout).getVisibility());

        // the question opens its answer; "solved" on it is counted, then only the highlighted "solved" stays
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.baseItemLayout).performClick();
        // The click rebinds the row, so the holder is fetched again before tv_solved is read.
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View solved = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_solved);
        assertTrue(OrdersBackend.drawn(solved));
        solved.performClick();
        // Done when the count request has been sent and tv_unsolved is no longer drawn on the
        // rebound row.
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/faq/addCount")
                && list.findViewHolderForAdapterPosition(0) != null
                && !OrdersBackend.drawn(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unsolved)));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(OrdersBackend.drawn(row.findViewById(R.id.tv_solved)));
    }

    @Test
    public void theFaqTabShowsItsEmptyStateWhenTheRequestFails() throws Exception {
        // The question list is answered with statusCode 500 and success false.
        backend.answer("chat-web/faq/questionList", "{\"statusCode\":500,\"success\":false,\"message\":\"down\"}");
        openChat();
        tapTab(2);
        OrderSmartAgentFAQFragment faq = page(OrderSmartAgentFAQFragment.class);
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/faq/questionList"));
        // The failed request must make the empty-state layout visible.
        ChatTestSupport.waitFor(() -> faq.getView().findViewById(R.id.emptyResultLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theTrackingTabFindsAnOrderAndOpensItsRoute() throws Exception {
        openChat();
        tapTab(1);
        OrderTranslateSearchFragment search = page(OrderTranslateSearchFragment.class);
        ((EditText) search.getView().findViewById(R.id.orderNumberInputView)).setText(" CJ20261216001 ");
        search.getView().findViewById(R.id.searchOrderView).performClick();
        RecyclerView results = search.getView().findViewById(R.id.orderTranslateRecyclerView);
        ChatTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1
                && results.findViewHolderForAdapterPosition(0) != null);
        assertTrue(OrdersBackend.drawn(results.findViewHolderForAdapterPosition(0).itemView));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // page throws until the detail fragment exists, so the wait treats that as not reached
        // yet.
        ChatTestSupport.waitFor(() -> {
            try {
                return page(OrderTranslateDetailFragment.class).getView() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        TextView number = page(OrderTranslateDetailFragment.class).getView().findViewById(R.id.tv_order_number);
        assertEquals("CJ20261216001", number.getText().toString());
    }

    @Test
    public void aTypedMessageIsSentAndShownInTheChat() throws Exception {
        MainChatFragment chat = openChat();
        // the service drops texts until the chat is created and its group reaches the screen
        ChatTestSupport.waitFor(() -> "3001".equals(chat.groupId));
        ((EditText) chat.getView().findViewById(R.id.messageInputView)).setText("Where is my order?");
        // Tapping send must put the typed text in the chat list; the server's id is checked
        // separately below.
        chat.getView().findViewById(R.id.sendMessageView).performClick();
        RecyclerView list = chat.getView().findViewById(R.id.recyclerView);
        ChatTestSupport.waitFor(() -> OrdersBackend.texts(list).contains("Where is my order?"));
        // the server's id confirms the row once the send is answered
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/message/send")
                && ((ChatMainMessageListAdapt) list.getAdapter()).getData().stream()
                        .anyMatch(row -> "srv-msg-501".equals(row.getId())));
    }

    /**
     * Opens the chat, taps complain and builds ChatRatingActivity from the recorded intent, so
     * each complaint test starts from the chat.
     */
    private ChatRatingActivity openAiComplaint() throws Exception {
        openChat();
        activity.findViewById(R.id.complainView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRatingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatRatingActivity.class, intent).setup().get();
    }

    @Test
    public void aComplaintAboutTheAiIsSentAndTheChatTurnsToAnAgent() throws Exception {
        ChatRatingActivity complaint = openAiComplaint();
        complaint.findViewById(R.id.submitView).performClick();
        ChatTestSupport.waitFor(complaint::isFinishing);
        assertTrue(backend.requests().contains("POST chat-web/rating/suggest"));
        // A successful complaint leaves a sticky ChatAIChangeEvent, which is why setUp and
        // tearDown clear sticky events.
        assertTrue(EventBus.getDefault().getStickyEvent(ChatAIChangeEvent.class) != null);
    }

    @Test
    public void aSentComplaintLeavesNoDraftToRestoreNextTime() throws Exception {
        // A draft is saved first, so the test shows that submitting clears it rather than that
        // none ever existed.
        SPHelper.getSpHelper().saveLastInputRatingComment("The answers miss my order");
        ChatRatingActivity complaint = openAiComplaint();
        complaint.findViewById(R.id.submitView).performClick();
        ChatTestSupport.waitFor(complaint::isFinishing);
        assertEquals("", SPHelper.getSpHelper().getLastInputRatingComment());
    }

    @Test
    public void aSecondComplaintWithinHalfAnHourIsRefused() throws Exception {
        // The complaint is answered with statusCode 811 and success false.
        backend.answer("chat-web/rating/suggest", "{\"statusCode\":811,\"success\":false}");
        ChatRatingActivity complaint = openAiComplaint();
        complaint.findViewById(R.id.submitView).performClick();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/rating/suggest"));
        // Waits once more on a condition that already holds, giving the answer's handling a chance
        // to run before the screen is checked.
        ChatTestSupport.waitFor(() -> true);
        assertTrue(!complaint.isFinishing());
        // A refused complaint must not switch the chat to an agent, so no sticky event may exist.
        assertTrue(EventBus.getDefault().getStickyEvent(ChatAIChangeEvent.class) == null);
    }

    @Test
    public void aRatingOfAnOnlineAgentFoundByNameIsPosted() throws Exception {
        // The member list holds "Anna" with customerType 4, and the employee list has an entry
        // with that same name.
        backend.answer("chat-web/chat/members", "{\"statusCode\":200,\"success\":true,\"data\":[{\"loginName\":\"Anna\",\"customerType\":4}]}");
        backend.answer("chat-web/rating/emp", "{\"statusCode\":200,\"data\":[{\"name\":\"Anna\",\"nameen\":\"Ann\"}]}");
        backend.answer("chat-web/rating/hasGrade", "{\"statusCode\":0}");
        // Built directly with the rating type, group id and user name extras, not through the
        // chat.
        Intent intent = new Intent().putExtra(ChatRatingActivity.START_ACTIVITY_INTENT_TYPE, ChatRatingActivity.CHAT_RATTING_TYPE_RATING)
                .putExtra(ChatRatingActivity.START_ACTIVITY_INTENT_MEMBER_GROUP_ID, "3001")
                .putExtra(ChatRatingActivity.START_ACTIVITY_INTENT_USER_NAME, "seller");
        ChatRatingActivity rating = Robolectric.buildActivity(ChatRatingActivity.class, intent).setup().get();
        // the names come with the group's members; a tap before they arrive asks for them again
        ChatTestSupport.waitFor(() -> rating.findViewById(R.id.selectCustomerLayout).performClick()
                && ShadowDialog.getLatestDialog() != null);
        // The name picker is the latest dialog; its first row comes from the member answer.
        RecyclerView names = ShadowDialog.getLatestDialog().findViewById(R.id.contentRecyclerView);
        ChatTestSupport.waitFor(() -> names.findViewHolderForAdapterPosition(0) != null);
        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((RatingBar) rating.findViewById(R.id.ratingBarView)).setRating(5);
        ((EditText) rating.findViewById(R.id.inputView)).setText("Quick help");
        rating.findViewById(R.id.submitView).performClick();
        // Both the employee lookup and the grade post must reach the backend.
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/rating/emp"));
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/rating/grade"));
    }

    @Test
    public void theAddButtonReadsCloseWhileItsPanelIsOpen() throws Exception {
        MainChatFragment chat = openChat();
        // Tapping add opens its panel, and the label must read "Close" while the panel is open.
        chat.getView().findViewById(R.id.addSendView).performClick();
        assertEquals("Close", ((TextView) chat.getView().findViewById(R.id.addSendLabelView)).getText().toString());
    }

    @Test
    public void theComplaintTypePickersCancelAndConfirmSitOnNoButtonFill() throws Exception {
        ChatRatingActivity complaint = openAiComplaint();
        complaint.findViewById(R.id.complainTypeLayout).performClick();
        // Null backgrounds on both picker buttons mean they are drawn with no fill.
        assertNull(complaint.findViewById(R.id.btnCancel).getBackground());
        assertNull(complaint.findViewById(R.id.btnSubmit).getBackground());
    }
}
