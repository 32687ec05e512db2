package com.cj.dropshipping.general.fragment.notifs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.NotifsAdapter;
import com.cj.dropshipping.dataCore.adapter.SupportChatMessageListAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.general.activity.chat.SupplierChatActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.notifs.CJNotificationActivity;
import com.cj.dropshipping.general.activity.notifs.CJNotificationDetailActivity;
import com.cj.dropshipping.general.activity.notifs.ToDoListActivity;
import com.cj.dropshipping.general.activity.notifs.ToDoWaitToResponseActivity;
import com.cj.dropshipping.general.service.IM.ChatTestSupport;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.standin.BackendStandIn;
import backend.standin.ChatSocketStandIn;

/**
 * The notifications tab of the main screen: its rows and unread badge from the stand-in, and the
 * to-do row opening the to-do list with the counts.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifsFragmentTest {
    private BackendStandIn backend;
    private ChatSocketStandIn socket;
    /**
     * host and tab are set by openMain; tab stays null until it runs.
     */
    private MainActivity host;
    private NotifsFragment tab;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        socket = ChatSocketStandIn.start(0);
        ChatTestSupport.pointAt(backend, socket);
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        ChatTestSupport.reset(backend, socket);
    }

    /** The main screen opened on its notifications tab, as a notification tap opens it. */
    private void openMain() {
        // TAB_INDEX picks the tab the main screen shows on opening, here the notifications tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_INDEX, MainActivity.TAB_NOTIFS);
        host = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is found by type rather than by tag; if several matched, the last one would
        // be kept.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotifsFragment) {
                tab = (NotifsFragment) fragment;
            }
        }
    }

    private NotifsAdapter openTab() throws Exception {
        openMain();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Waits until the adapter exists and holds more than three items, header rows counted,
        // before it is handed to the tests.
        ChatTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        return (NotifsAdapter) list.getAdapter();
    }

    /**
     * Returns the first non-header item of the given type; a missing type fails the test with an
     * AssertionError naming it rather than a null later.
     */
    private static NotifsAdapter.DataBean row(NotifsAdapter adapter, int type) {
        for (NotifsAdapter.DataBean bean : adapter.getData()) {
            if (!bean.isHeader && bean.type == type) {
                return bean;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    @Test
    public void showsEachKindOfMessageFromTheServer() throws Exception {
        NotifsAdapter adapter = openTab();
        // The tab's data comes from this POST request, as its recorded path shows.
        assertTrue(backend.requests().contains("POST messageCenterApi/app/notifyAndVersion"));
        assertEquals("Someone replied to your post", row(adapter, 0).content);
        assertEquals("New products in Home & Garden", row(adapter, 1).content);
        // The to-do row (type 2) is checked by its count, not by a text.
        assertEquals(1, row(adapter, 2).count);
        assertEquals("Holiday shipping schedule", row(adapter, 5).content);
        NotifsAdapter.DataBean supplier = row(adapter, 4);
        assertEquals("Samples are ready", supplier.content);
        assertEquals(1, supplier.count);
        assertTrue(OrdersBackend.shownTexts(tab.getView()).contains("Samples are ready"));
        // the unread messages of every kind reach the tab's badge
        TextView badge = host.findViewById(R.id.main_tab_notifs).findViewById(R.id.main_tab_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
    }

    @Test
    public void theToDoRowOpensTheToDoListWithItsCounts() throws Exception {
        NotifsAdapter adapter = openTab();
        // A copy of the data is searched with indexOf, which compares by equals; since row returns
        // an element of that same data, its index is the adapter position passed to onItemClick,
        // with no view needed.
        List<NotifsAdapter.DataBean> data = new ArrayList<>(adapter.getData());
        int position = data.indexOf(row(adapter, 2));
        tab.onItemClick(adapter, null, position);
        // The fragment starts the screen from its host, so the intent is taken from the main
        // screen's shadow.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ToDoListActivity.class.getName(), started.getComponent().getClassName());

        ToDoListActivity toDo = Robolectric.buildActivity(ToDoListActivity.class, started).setup().get();
        assertEquals("2", text(toDo, R.id.tv_wait_to_response_num));
        assertEquals("1", text(toDo, R.id.tv_unsynced_num));
        assertEquals("3", text(toDo, R.id.tv_orverdue_num));
        assertEquals("4", text(toDo, R.id.ticketOrderCountView));

        toDo.findViewById(R.id.layout_wait_to_response).performClick();
        Intent waiting = shadowOf(toDo).getNextStartedActivity();
        assertEquals(ToDoWaitToResponseActivity.class.getName(), waiting.getComponent().getClassName());
        ToDoWaitToResponseActivity list = Robolectric.buildActivity(ToDoWaitToResponseActivity.class, waiting).setup().get();
        // Building the list screen sends the dispute request; the wait lets it be made before the
        // refresh layout is checked as drawn.
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST messageCenterCj/todo/dispute"));
        assertTrue(OrdersBackend.drawn(list.findViewById(R.id.refreshLayout)));
    }

    /** A dispute waiting for confirmation asks to confirm the solution the seller expects. */
    @Test
    public void aWaitingDisputeAsksToConfirmTheExpectedSolution() throws Exception {
        // Both disputes are created now, so their dates are current; they differ only in id, order
        // number and expectResult.
        long now = System.currentTimeMillis();
        // Per the asserts below, expectResult "2" (SO-2001) must show the resend label and its
        // confirmation, and "1" (SO-2002) the refund label and its confirmation.
        backend.answer("messageCenterCj/todo/dispute", "{\"list\":["
                + "{\"ID\":\"d-1\",\"orderNumber\":\"SO-2001\",\"expectResult\":\"2\",\"status\":\"2\",\"createDate\":{\"time\":" + now + "}},"
                + "{\"ID\":\"d-2\",\"orderNumber\":\"SO-2002\",\"expectResult\":\"1\",\"status\":\"2\",\"createDate\":{\"time\":" + now + "}}]}");
        NotifsAdapter adapter = openTab();
        tab.onItemClick(adapter, null, new ArrayList<>(adapter.getData()).indexOf(row(adapter, 2)));
        ToDoListActivity toDo = Robolectric.buildActivity(ToDoListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        toDo.findViewById(R.id.layout_wait_to_response).performClick();
        ToDoWaitToResponseActivity list = Robolectric.buildActivity(ToDoWaitToResponseActivity.class,
                shadowOf(toDo).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // SO-2002 is the second row, so once it shows, both rows are there.
        ChatTestSupport.waitFor(() -> OrdersBackend.shownTexts(rows).contains("SO-2002"));

        // Adapter positions follow the answer's order: 0 is SO-2001, 1 is SO-2002.
        List<String> resend = OrdersBackend.shownTexts(rows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(resend.toString(), resend.contains("SO-2001") && resend.contains(list.getString(R.string.label_resend))
                && resend.contains(list.getString(R.string.label_resend_confirmation)));
        List<String> refund = OrdersBackend.shownTexts(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(refund.toString(), refund.contains("SO-2002") && refund.contains(list.getString(R.string.label_refund))
                && refund.contains(list.getString(R.string.label_refund_confirmation)));
    }

    @Test
    public void theCjRowOpensTheNotificationsAndAnUnreadOneIsReadInItsDetail() throws Exception {
        NotifsAdapter adapter = openTab();
        tab.onItemClick(adapter, null, new ArrayList<>(adapter.getData()).indexOf(row(adapter, 5)));
        Intent started = shadowOf(host).getNextStartedActivity();
        CJNotificationActivity list = Robolectric.buildActivity(CJNotificationActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Exactly two items, so the count label must read "2 " followed by the notifs label.
        ChatTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("2 " + list.getString(R.string.label_notifs), text(list, R.id.messageCountView));
        // one of the two is unread, so "mark all as read" can be used
        assertTrue(list.findViewById(R.id.markAllMessageReadStatusView).isEnabled());

        // The first row must be laid out before its view holder can be read;
        // findViewHolderForAdapterPosition gives null until then.
        ChatTestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View content = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout);
        assertTrue(OrdersBackend.texts(content).contains("Holiday shipping schedule"));
        // Opening the detail sends the taskCount request; the wait lets it be made before the
        // started intent is read.
        content.performClick();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST app/user/taskCount"));
        // The detail is started for a result, so it is taken from the for-result queue, not from
        // getNextStartedActivity.
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CJNotificationDetailActivity detail = Robolectric.buildActivity(CJNotificationDetailActivity.class, detailIntent).setup().get();
        // The detail fills its title after loading, so the wait is on the title text rather than
        // on setup.
        ChatTestSupport.waitFor(() -> "Holiday shipping schedule".equals(text(detail, R.id.tv_title)));
        assertEquals("Warehouses close on Jan 1.", text(detail, R.id.tv_title2));
    }

    @Test
    public void aSupplierRowOpensThatSuppliersChatWhereTheSellerWrites() throws Exception {
        NotifsAdapter adapter = openTab();
        tab.onItemClick(adapter, null, new ArrayList<>(adapter.getData()).indexOf(row(adapter, 4)));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SupplierChatActivity.class.getName(), started.getComponent().getClassName());
        SupplierChatActivity chat = Robolectric.buildActivity(SupplierChatActivity.class, started).setup().get();
        // Opening the chat sends the addUser request and opens exactly one socket connection; both
        // are waited for before the history is checked.
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/supplier/addUser"));
        ChatTestSupport.waitFor(() -> socket.connectionCount() == 1);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // History comes from its own request; at least one item is needed so the send below has a
        // base count.
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/supplier/history")
                && list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);

        // The item count before sending; after the send request the list must grow by exactly one
        // and the input must be cleared.
        int before = list.getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.messageInputView)).setText("Please send 20 more");
        chat.findViewById(R.id.sendMessageView).performClick();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST chat-web/supplier/send"));
        ChatTestSupport.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        assertEquals("", ((EditText) chat.findViewById(R.id.messageInputView)).getText().toString());
        ChatTestSupport.waitFor(() -> OrdersBackend.texts(list).contains("Please send 20 more"));
    }

    @Test
    public void theSuppliersRecallOfTheFirstShownMessageMarksItRecalled() throws Exception {
        NotifsAdapter adapter = openTab();
        tab.onItemClick(adapter, null, new ArrayList<>(adapter.getData()).indexOf(row(adapter, 4)));
        SupplierChatActivity chat = Robolectric.buildActivity(SupplierChatActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ChatTestSupport.waitFor(() -> socket.connectionCount() == 1);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        ChatTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        // The first item is kept by reference; it must be the message with id sm-1 that the recall
        // below names.
        SupportMessageBean first = ((SupportChatMessageListAdapt) list.getAdapter()).getItem(0);
        assertEquals("sm-1", first.getMessage().getId());

        // The recall names sm-1 in its message object; the wait reads the status of the bean
        // fetched before the push, so it passes only if that item itself changes to 80.
        socket.push(SupplierChatActivity.SOCKET_RECALL, "{\"groupId\":\"g-77\",\"message\":{\"id\":\"sm-1\"}}");
        ChatTestSupport.waitFor(() -> first.getMessageStatus() == 80);
    }

    @Test
    public void aSupplierMessageSentHalfAnHourAfterNoonShowsTwelveThirtyPm() throws Exception {
        // clear() zeroes every field first, so the time is exactly 12:30:00.000 local time on the
        // set day, with no seconds or millis from the current clock.
        Calendar sent = Calendar.getInstance();
        sent.clear();
        sent.set(2024, Calendar.MARCH, 5, 12, 30);
        // longTime is sent in seconds, hence the division by 1000; createDate carries the same
        // time as text.
        backend.answer("chat-web/supplier/history", "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"data\":{\"total\":1,\"list\":["
                + "{\"id\":\"sm-1\",\"msgType\":\"1\",\"msgContent\":\"Samples are ready\",\"fromUserId\":\"sunrise-id\",\"fromProductId\":\"sunrise\","
                + "\"groupId\":77,\"longTime\":" + sent.getTimeInMillis() / 1000 + ",\"createDate\":\"2024-03-05 12:30:00\"}]}}");
        NotifsAdapter adapter = openTab();
        tab.onItemClick(adapter, null, new ArrayList<>(adapter.getData()).indexOf(row(adapter, 4)));
        SupplierChatActivity chat = Robolectric.buildActivity(SupplierChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        ChatTestSupport.waitFor(() -> OrdersBackend.texts(list).contains("Samples are ready"));
        // Worked case: hour 12 with minute 30 must show as "12:30 PM" after the date, not "00:30
        // PM".
        assertTrue(OrdersBackend.texts(list).toString(), OrdersBackend.texts(list).contains("2024-03-05 12:30 PM"));
    }

    @Test
    public void aFailedLoadLeavesTheEmptyList() throws Exception {
        // A 500 status with success false for the tab's data request; openMain is used instead of
        // openTab, whose wait for more than three rows could not pass.
        backend.answer("messageCenterApi/app/notifyAndVersion", "{\"statusCode\":500,\"success\":false,\"message\":\"down\"}");
        openMain();
        ChatTestSupport.waitFor(() -> backend.requests().contains("POST messageCenterApi/app/notifyAndVersion"));
        ChatTestSupport.waitFor(() -> true);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Either no adapter or an empty one is accepted.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        TextView badge = host.findViewById(R.id.main_tab_notifs).findViewById(R.id.main_tab_badge);
        // Anything but VISIBLE passes, so GONE and INVISIBLE both count as a hidden badge.
        assertTrue(badge.getVisibility() != View.VISIBLE);
    }

    /**
     * Returns "" when OrdersBackend.drawn reports the view as not drawn, so a count hidden from
     * the user compares as empty rather than by its text.
     */
    private static String text(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        return OrdersBackend.drawn(view) ? ((TextView) view).getText().toString() : "";
    }
}
