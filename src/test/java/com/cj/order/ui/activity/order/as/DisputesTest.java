package com.cj.order.ui.activity.order.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.dropshipping.ASServiceCenterActivity;
import com.cj.order.ui.fragment.dropshipping.OrderASServiceFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A dispute opened from the service center's after-sales panel: its conversation, and a reply
 * written on the reply screen that the dispute's reply row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DisputesTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        // ARouter keeps the context of the first test's application; screens navigate with it
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private OrderASServiceViewActivity openDispute() {
        ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity").navigation(RuntimeEnvironment.getApplication());
        ASServiceCenterActivity center = OrdersBackend.open(ASServiceCenterActivity.class, nextStarted());
        center.findViewById(R.id.asServiceLayout).performClick();
        RecyclerView rows = OrdersBackend.fragment(center, OrderASServiceFragment.class).getView().findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_view).performClick();
        OrderASServiceViewActivity dispute = OrdersBackend.open(OrderASServiceViewActivity.class, nextStarted());
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        // the header, two messages and the reply row
        OrdersBackend.idleUntil(() -> conversation.getAdapter() != null && conversation.getAdapter().getItemCount() == 4);
        OrdersBackend.shownTexts(dispute.getWindow().getDecorView());
        return dispute;
    }

    private OrderASServiceReplyActivity openReply(OrderASServiceViewActivity dispute) {
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        conversation.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_reply).performClick();
        return OrdersBackend.open(OrderASServiceReplyActivity.class, shadowOf(dispute).getNextStartedActivity());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aDisputeShowsItsConversationAndTakesAReply() {
        OrderASServiceViewActivity dispute = openDispute();
        List<String> texts = OrdersBackend.texts(dispute.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("D7001") && texts.contains("Please send a photo of the damage"));

        OrderASServiceReplyActivity reply = openReply(dispute);
        ((EditText) reply.findViewById(R.id.et_message)).setText("Photo sent by mail");
        reply.findViewById(R.id.enterView).performClick();
        OrdersBackend.idleUntil(reply::isFinishing);
        assertTrue(backend.asked("order-center/dispute/OrderASServiceReplyDispute"));
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // the dispute shows the reply it gets back
        shadowOf(dispute).receiveResult(shadowOf(dispute).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> conversation.getAdapter().getItemCount() == 5);
        OrdersBackend.shownTexts(dispute.getWindow().getDecorView());
        assertTrue(OrdersBackend.texts(conversation).contains("Photo sent by mail"));
    }

    @Test
    public void aBlankReplyIsRefusedAndARefusedOneKeepsTheScreen() {
        OrderASServiceReplyActivity reply = openReply(openDispute());
        ((EditText) reply.findViewById(R.id.et_message)).setText("   ");
        reply.findViewById(R.id.enterView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reply.getString(R.string.toast_please_enter_your_message_here), toastText());
        assertFalse(backend.asked("order-center/dispute/OrderASServiceReplyDispute"));

        backend.server.answer("order-center/dispute/OrderASServiceReplyDispute",
                "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"result\":\"500\"}");
        ((EditText) reply.findViewById(R.id.et_message)).setText("Photo sent by mail");
        reply.findViewById(R.id.enterView).performClick();
        OrdersBackend.idleUntil(() -> "Request Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request Error", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
    }
}
