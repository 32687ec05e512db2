/*
 * Robolectric tests that drive the after-sales dispute screens against an OrdersBackend started
 * fresh for each test, and check both what the screens show and which backend paths they call.
 * Most tests reach a dispute through openDispute. It routes to the service center, opens the
 * after-sales panel, clicks the first row's view button and waits for the conversation to reach an
 * expected row count. Tests that need other data replace a path's answer with
 * backend.server.answer, either before the screen loads or just before the action that calls it.
 * Their asserts then check backend.asked or the recorded requests.
 */
package com.cj.order.ui.activity.order.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.order.OrdersBackend;
import com.cj.order.R;
import com.cj.order.ui.activity.dropshipping.ASServiceCenterActivity;
import com.cj.order.ui.activity.dropshipping.DropshippingOrderDetailActivity;
import com.cj.order.ui.fragment.dropshipping.OrderASServiceFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A dispute opened from the service center's after-sales panel: its conversation, a reply written
 * on the reply screen that the dispute's reply row opens, closing it, and answering a refund offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DisputesTest {
    /**
     * Replaced in every setUp, so requests recorded by one test never show up in another test's
     * asked checks.
     */
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        // Done in every test after the backend starts, so the ARouter navigation in the helpers
        // and tests reaches this run's activities.
        OrdersBackend.pointRouterAtThisApplication();
    }

    @After
    public void tearDown() {
        // Stops the backend that setUp started for this test.
        backend.stop();
    }

    /**
     * Each call removes one intent from the application's started-activity queue, so two helpers
     * must not both consume the same start.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The no-argument form fits the default dispute detail; openRefundOffer and the resend test
     * pass 3 instead.
     */
    private OrderASServiceViewActivity openDispute() {
        // the header, two messages and the reply row
        return openDispute(4);
    }

    /**
     * rowCount is the conversation size to wait for before returning, e.g. 4 for the default
     * detail and 3 for an offer whose last row holds the action buttons.
     */
    private OrderASServiceViewActivity openDispute(int rowCount) {
        ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity").navigation(RuntimeEnvironment.getApplication());
        ASServiceCenterActivity center = OrdersBackend.open(ASServiceCenterActivity.class, nextStarted());
        openAfterSales(center);
        RecyclerView rows = OrdersBackend.fragment(center, OrderASServiceFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits for exactly two after-sales rows; any other count from the backend keeps the wait
        // going until it fails.
        OrdersBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(center.getWindow().getDecorView());
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the texts of
        // the window are read on the line before this lookup.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_view).performClick();
        OrderASServiceViewActivity dispute = OrdersBackend.open(OrderASServiceViewActivity.class, nextStarted());
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        // The adapter may still be null while the detail request is in flight, hence the null
        // check before the count.
        OrdersBackend.idleUntil(() -> conversation.getAdapter() != null && conversation.getAdapter().getItemCount() == rowCount);
        OrdersBackend.shownTexts(dispute.getWindow().getDecorView());
        return dispute;
    }

    /**
     * Position 3 is the reply row only in the four-row default conversation, so this fits
     * openDispute() and not the three-row offers.
     */
    private OrderASServiceReplyActivity openReply(OrderASServiceViewActivity dispute) {
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        conversation.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_reply).performClick();
        // The reply screen is started from the dispute activity, so its intent is read from the
        // dispute's shadow and not the application's.
        return OrdersBackend.open(OrderASServiceReplyActivity.class, shadowOf(dispute).getNextStartedActivity());
    }

    /**
     * Casts the latest toast's view to TextView; a toast with a custom non-text view would fail
     * here.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The title opens the cover menu; its after-sales entry shows that panel. */
    private static void openAfterSales(ASServiceCenterActivity center) {
        // Clicking the common title toggles the cover menu, which the next line asserts is now
        // visible.
        center.findViewById(moudle.cj.common.R.id.titleView).performClick();
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, center.findViewById(R.id.coverLayout).getVisibility());
        center.findViewById(R.id.asServiceLayout).performClick();
        // Choosing the entry must also hide the cover again.
        org.junit.Assert.assertEquals(android.view.View.GONE, center.findViewById(R.id.coverLayout).getVisibility());
    }

    @Test
    public void aDisputeShowsItsConversationAndTakesAReply() {
        OrderASServiceViewActivity dispute = openDispute();
        List<String> texts = OrdersBackend.texts(dispute.getWindow().getDecorView());
        // Passing the text list as the message shows every text on screen when the check fails.
        assertTrue(texts.toString(), texts.contains("D7001") && texts.contains("Please send a photo of the damage"));

        OrderASServiceReplyActivity reply = openReply(dispute);
        ((EditText) reply.findViewById(R.id.et_message)).setText("Photo sent by mail");
        reply.findViewById(R.id.enterView).performClick();
        // The reply screen finishes only after the send succeeds, so this wait covers the whole
        // request.
        OrdersBackend.idleUntil(reply::isFinishing);
        assertTrue(backend.asked("order-center/dispute/OrderASServiceReplyDispute"));
        // The dispute later reads the reply from this result, fed back to it below.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // the dispute shows the reply it gets back
        shadowOf(dispute).receiveResult(shadowOf(dispute).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        // Four rows before the reply, plus one for the returned reply, gives 5.
        OrdersBackend.idleUntil(() -> conversation.getAdapter().getItemCount() == 5);
        OrdersBackend.shownTexts(dispute.getWindow().getDecorView());
        assertTrue(OrdersBackend.texts(conversation).contains("Photo sent by mail"));
    }

    /** A photo on a reply goes to the default storage (the stand-in); the reply names its address. */
    @Test
    public void aReplysPhotoIsUploadedAndItsAddressSent() throws Exception {
        OrderASServiceReplyActivity reply = openReply(openDispute());
        // Writes a real 40×40 PNG into the reply screen's cache dir so the picked Uri points at a
        // readable file.
        File photo = new File(reply.getCacheDir(), "damage.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView tiles = reply.findViewById(R.id.recyclerView);
        OrdersBackend.shownTexts(reply.getWindow().getDecorView());
        // The first tile is the add-photo tile; clicking it starts a picker whose result is fed
        // back on the next line.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returns the file Uri as the picker's data, as a gallery pick would.
        shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // One tile before the pick and one more for the added photo makes 2.
        OrdersBackend.idleUntil(() -> tiles.getAdapter().getItemCount() == 2);
        ((EditText) reply.findViewById(R.id.et_message)).setText("Photo of the damage");
        reply.findViewById(R.id.enterView).performClick();
        OrdersBackend.idleUntil(reply::isFinishing);

        // The first PUT is taken as the photo upload; orElse("") lets the next assert fail with
        // the full request list instead of a null error.
        String put = backend.server.requests().stream().filter(r -> r.startsWith("PUT ")).findFirst().orElse("");
        assertTrue(backend.server.requests().toString(), put.startsWith("PUT cc-west-usa/"));
        // The uploaded object's key is the last path segment, e.g. "PUT a/b/key.png" gives
        // "key.png".
        String key = put.substring(put.lastIndexOf('/') + 1);
        // The reply body must carry that same key, tying the upload to the message.
        assertTrue(backend.server.lastBody("order-center/dispute/OrderASServiceReplyDispute").contains(key));
    }

    @Test
    public void aBlankReplyIsRefusedAndARefusedOneKeepsTheScreen() {
        OrderASServiceReplyActivity reply = openReply(openDispute());
        ((EditText) reply.findViewById(R.id.et_message)).setText("   ");
        reply.findViewById(R.id.enterView).performClick();
        // Drains the main looper so the validation toast is posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(reply.getString(R.string.toast_please_enter_your_message_here), toastText());
        // A message of only spaces is refused before any request is made.
        assertFalse(backend.asked("order-center/dispute/OrderASServiceReplyDispute"));

        // Answers success:true with a result of "500"; the test expects the screen to treat this
        // as failed, show the error toast and stay open.
        backend.server.answer("order-center/dispute/OrderASServiceReplyDispute",
                "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"result\":\"500\"}");
        ((EditText) reply.findViewById(R.id.et_message)).setText("Photo sent by mail");
        reply.findViewById(R.id.enterView).performClick();
        OrdersBackend.idleUntil(() -> "Request Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request Error", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
    }

    /** A dispute whose last message offers a refund, awaiting the user's answer. */
    private OrderASServiceViewActivity openRefundOffer() {
        // An offer with money "5.00" and an empty disputeOrder; the test expects it to render as a
        // refund row at position 2.
        backend.server.answer("order-center/dispute/getDisputeDetail", "{\"statusCode\":200,\"success\":true,\"data\":"
                + "{\"ID\":\"7003\",\"type\":\"Defective product\",\"orderId\":\"SO2405100003\",\"createDate\":{\"time\":1715300000000},"
                + "\"responseType\":\"ERP\",\"status\":\"2\",\"money\":\"5.00\",\"disputeOrder\":\"\",\"message\":["
                + "{\"userName\":\"0\",\"date\":\"2024-05-10 10:00:00\",\"remark\":\"The lamp arrived broken\"},"
                + "{\"userName\":\"1\",\"date\":\"2024-05-11 09:00:00\",\"remark\":\"We can refund the lamp\"}]}}");
        // the header, a message and the refund row; a refund awaiting an answer takes no reply
        return openDispute(3);
    }

    private static View offerRow(OrderASServiceViewActivity dispute) {
        // Position 2 is the third row, the offer row in both three-row conversations.
        return ((RecyclerView) dispute.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView;
    }

    @Test
    public void aRefundOfferIsAcceptedUnlessTheBackendRefusesIt() {
        OrderASServiceViewActivity dispute = openRefundOffer();
        View row = offerRow(dispute);
        // The hint is formatted with the detail's money value, so "5.00" here must match the JSON
        // above.
        assertTrue(OrdersBackend.texts(row).contains(dispute.getString(R.string.fmt_order_asservice_refund_confirm_hint, "5.00")));

        // A result of "false" means the refund is refused: the test expects the unsupported toast
        // and the dispute left open.
        backend.server.answer("order-center/dispute/OrderASServiceOrderRefund", "{\"statusCode\":200,\"success\":true,\"result\":\"false\"}");
        row.findViewById(R.id.btn_agree).performClick();
        String unsupported = dispute.getString(R.string.toast_this_operation_is_not_supported_please_contact_your_agent_for_help);
        OrdersBackend.idleUntil(() -> unsupported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(unsupported, ShadowToast.getTextOfLatestToast());
        assertFalse(dispute.isFinishing());

        backend.server.answer("order-center/dispute/OrderASServiceOrderRefund", "{\"statusCode\":200,\"success\":true,\"result\":\"true\"}");
        // The same row is clicked again because the dispute stayed open after the refusal.
        row.findViewById(R.id.btn_agree).performClick();
        OrdersBackend.idleUntil(dispute::isFinishing);
        assertTrue(dispute.isFinishing());
    }

    @Test
    public void refusingARefundNeedsAReason() {
        OrderASServiceViewActivity dispute = openRefundOffer();
        // The no button opens a reason dialog, read back on the next line as the latest dialog.
        offerRow(dispute).findViewById(R.id.btn_no).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.confirmView).performClick();
        // Drains the looper so the empty-reason toast is posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(dispute.getString(R.string.toast_please_input_message), ShadowToast.getTextOfLatestToast());
        // With no reason the dialog stays up and nothing is sent.
        assertTrue(reason.isShowing());
        assertFalse(backend.asked("order-center/dispute/OrderASServiceRefuseProposal"));

        ((EditText) reason.findViewById(R.id.et_input)).setText("The offer does not cover shipping");
        // With a reason the refusal is sent and the dispute closes.
        reason.findViewById(R.id.confirmView).performClick();
        OrdersBackend.idleUntil(dispute::isFinishing);
        assertTrue(backend.asked("order-center/dispute/OrderASServiceRefuseProposal"));
        assertTrue(dispute.isFinishing());
    }

    @Test
    public void aDisputeIsClosedAfterConfirming() {
        OrderASServiceViewActivity dispute = openDispute();
        RecyclerView conversation = dispute.findViewById(R.id.recyclerView);
        // The close button sits on the reply row; it only opens a confirm dialog.
        conversation.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_close).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Nothing is sent before the dialog is confirmed.
        assertFalse(backend.asked("order-center/dispute/OrderASServiceCancelDispute"));
        confirm.findViewById(R.id.confirmView).performClick();
        OrdersBackend.idleUntil(dispute::isFinishing);
        assertTrue(backend.asked("order-center/dispute/OrderASServiceCancelDispute"));
        assertTrue(dispute.isFinishing());
    }

    @Test
    public void anOrderThatAllowsItOpensTheDisputePagesOnItsProducts() throws Exception {
        String detail;
        // Reads the stock order-detail answer from the test classpath so only one field needs
        // changing.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend-data/order-center/shipments/getDropshippingOrderDetail.json")) {
            detail = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Flips canDispute to true; this replace only has an effect if the file holds that exact
        // text with no spaces.
        backend.server.answer("order-center/shipments/getDropshippingOrderDetail", detail.replace("\"canDispute\":false", "\"canDispute\":true"));
        // A bare host activity is needed to start the order detail through its static starter.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        DropshippingOrderDetailActivity.startInstanceActivity(host, "CD2405030001", false);
        DropshippingOrderDetailActivity order = OrdersBackend.open(DropshippingOrderDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // Waits for both the request and the rendered detail, so the menu is built from the loaded
        // order.
        OrdersBackend.idleUntil(() -> backend.asked("getDropshippingOrderDetail") && OrdersBackend.texts(order.getWindow().getDecorView()).contains("Jane Doe"));

        order.findViewById(R.id.more_options_button).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView open = menu.getContentView().findViewById(R.id.disputeView);
        assertEquals(order.getString(R.string.order_label_open_dispute), open.getText().toString());
        open.performClick();
        Intent page = nextStarted();
        // The open-dispute entry routes through the base center activity with "/chooseProducts" as
        // the page to show.
        assertEquals("/chooseProducts", page.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
        // The order code given to startInstanceActivity is passed on to the product-choosing page.
        assertEquals("CD2405030001", page.getStringExtra("orderCode"));
        // Choosing the entry dismisses the popup menu.
        assertFalse(menu.isShowing());
    }

    @Test
    public void aResendOfferShowsTheNewAddressAndItsPaymentAndCanBeRefused() {
        // Here money is empty and disputeOrder names an order; the test expects this to render as
        // a resend offer and not a refund.
        backend.server.answer("order-center/dispute/getDisputeDetail", "{\"statusCode\":200,\"success\":true,\"data\":"
                + "{\"ID\":\"7004\",\"type\":\"Lost parcel\",\"orderId\":\"SO2405100004\",\"createDate\":{\"time\":1715300000000},"
                + "\"responseType\":\"ERP\",\"status\":\"2\",\"money\":\"\",\"disputeOrder\":\"SO2405100004\",\"message\":["
                + "{\"userName\":\"0\",\"date\":\"2024-05-10 10:00:00\",\"remark\":\"The parcel never came\"},"
                + "{\"userName\":\"1\",\"date\":\"2024-05-11 09:00:00\",\"remark\":\"We can resend it\"}]}}");
        // Three rows, as for the refund offer; the resend details arrive in later requests.
        OrderASServiceViewActivity dispute = openDispute(3);
        // the last message turns into the resend row once the new address is in
        OrdersBackend.idleUntil(() -> {
            // The texts are read again on each poll so that newly bound rows are laid out before
            // the lookup.
            OrdersBackend.shownTexts(dispute.getWindow().getDecorView());
            // The holder is null until the row is laid out, so a null holder keeps the wait going.
            RecyclerView.ViewHolder last = ((RecyclerView) dispute.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2);
            View action = last == null ? null : last.itemView.findViewById(R.id.ll_action);
            return action != null && action.getVisibility() == View.VISIBLE;
        });
        View row = offerRow(dispute);
        List<String> texts = OrdersBackend.texts(row);
        // The row must show the new address, the product and the postage hint formatted with 3.50.
        assertTrue(texts.toString(), texts.contains("Austin") && texts.contains("Desk lamp")
                && texts.contains(dispute.getString(R.string.fmt_order_asservice_resend_postage_hint, "3.50")));

        // the resend's payment is still being processed
        OrdersBackend.idleUntil(() -> dispute.findViewById(R.id.ll_fbi_content).getVisibility() == View.VISIBLE);
        // The pending-payment warning is formatted with the payment method's name.
        assertEquals(dispute.getString(R.string.suggest_asservice_order_payment_pending, "PayPal"),
                ((TextView) dispute.findViewById(R.id.tv_fbi_warning)).getText().toString());

        // agreeing is not taken here: it shows the resend block screen
        row.findViewById(R.id.btn_agree).performClick();
        // Agreeing sends no request here; it starts the resend block screen, checked by class
        // name.
        Intent block = shadowOf(dispute).getNextStartedActivity();
        assertEquals(OrderSSServiceResendBlockActivity.class.getName(), block.getComponent().getClassName());
        OrdersBackend.open(OrderSSServiceResendBlockActivity.class, block);

        // Refusing a resend takes the same reason dialog and request path as refusing a refund.
        row.findViewById(R.id.btn_no).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_input)).setText("Please refund instead");
        reason.findViewById(R.id.confirmView).performClick();
        OrdersBackend.idleUntil(dispute::isFinishing);
        assertTrue(backend.asked("order-center/dispute/OrderASServiceRefuseProposal"));
    }
}
