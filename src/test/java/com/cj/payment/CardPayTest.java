/*
 * Pays with a bound card on OrderPayMainActivity and exercises the gateway switch offered after a
 * failed card payment. setUp starts PaymentStandIn, sets the static token and logged-in user that
 * the payment requests depend on, and answers getPayRelateInfo with CARD_ORDER and submitToPay
 * with a pay URL on the same server; tearDown clears these statics. Tests read the last
 * submitToPay body to see which card and payType were sent. They drive the payment page by calling
 * its WebViewClient with a result URL and follow each next started intent between screens.
 */
package com.cj.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.payment.ui.activity.OrderPayMainActivity;
import com.cj.payment.ui.activity.PaymentWebViewActivity;
import com.cj.payment.ui.activity.SwitchCardPayTypeActivity;
import com.google.gson.Gson;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Paying with a bound card, and the gateway switch the pay screen offers for that card after a
 * failed attempt. The card provider is not rebuilt: its page comes back not paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayTest {
    /**
     * Amounts are in cents: 12345 is shown as $123.45. Both cards carry payType "26" as a string,
     * while payTypeList uses numbers. The often-used card-1 is listed second, so a screen that
     * simply took the first card would send card-2.
     */
    private static final String CARD_ORDER = "{\"statusCode\":200,\"success\":true,\"message\":\"success\",\"data\":{"
            + "\"orderId\":\"CJ20260001\",\"payId\":\"PAY20260001\",\"orderAmount\":12345,\"payAmount\":12345,\"balance\":0,"
            + "\"payTypeList\":[{\"payType\":26,\"payDesc\":\"Card\",\"cardPayFlag\":true,\"sort\":1},{\"payType\":6,\"payDesc\":\"PayPal\",\"sort\":2}],"
            + "\"cardInfos\":[{\"id\":\"card-2\",\"card\":\"Mastercard **** 5100\",\"payType\":\"26\",\"isFillCvv\":true},"
            + "{\"id\":\"card-1\",\"card\":\"Visa **** 4242\",\"payType\":\"26\",\"isOftenUse\":true,\"isFillCvv\":true}]}}";

    /**
     * Started fresh for each test, so per-path answers do not leak between tests.
     */
    private PaymentStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = PaymentStandIn.start();
        // Static state read by the payment requests; tearDown resets both so later tests start
        // logged out.
        Constants.token = "token-sample";
        UserDataManager.instance().setUserInfoBean(new Gson().fromJson(
                "{\"id\":\"user-1001\",\"email\":\"seller@example.com\",\"status\":\"1\"}", LoginUserInfoBean.ResultBean.class));
        standIn.backend.answer("payment-center-web/pay/getPayRelateInfo", CARD_ORDER);
        // payStatus 1 with a payUrl makes the pay screen open a web page, and building the URL
        // from backend.url() keeps that page on the same server.
        standIn.backend.answer("payment-center-web/pay/submitToPay", "{\"statusCode\":200,\"data\":{\"payId\":\"PAY20260001\","
                + "\"payStatus\":1,\"payUrl\":\"" + standIn.backend.url() + "card/PAY20260001\"}}");
    }

    @After
    public void tearDown() {
        UserDataManager.instance().clearUserInfo();
        Constants.token = "";
        standIn.stop();
    }

    /**
     * Navigating with the application context records the intent on the application's shadow. The
     * screen is kept as a controller so a test can pause and resume it later. Waiting for the
     * order number means getPayRelateInfo has been answered and applied before any click.
     */
    private ActivityController<OrderPayMainActivity> openPayScreen() {
        OrderPayInfo info = new OrderPayInfo();
        info.setOrderNo("PAY20260001");
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                .withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT, info)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<OrderPayMainActivity> controller = Robolectric.buildActivity(OrderPayMainActivity.class, started).setup();
        TextView orderNo = controller.get().findViewById(R.id.tv_order_no);
        assertTrue(PaymentStandIn.waitFor(() -> "CJ20260001".contentEquals(orderNo.getText())));
        return controller;
    }

    private static Intent next(android.app.Activity activity) {
        // A one-element array lets the polled lambda hand the intent back; the assertion fails if
        // no activity is started in time.
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    /** The last payment request's parameters (sent as a JSON string inside "data"). */
    private static String body(PaymentStandIn standIn) {
        // The parameters travel as a JSON string inside "data", so their quotes are escaped;
        // dropping backslashes turns \"cardId\" into "cardId" for plain contains checks. No
        // request yet gives "", so those checks fail instead of throwing.
        String body = standIn.backend.lastBody("payment-center-web/pay/submitToPay");
        return body == null ? "" : body.replace("\\", "");
    }

    @Test
    public void aFailedCardPaymentOffersTheOtherGatewayWhichPaysAgainWithIt() {
        ActivityController<OrderPayMainActivity> controller = openPayScreen();
        OrderPayMainActivity pay = controller.get();
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent page = next(pay);
        // the often-used card is the default one
        assertTrue(body(standIn), body(standIn).contains("\"cardId\":\"card-1\""));
        assertTrue(body(standIn), body(standIn).contains("\"payType\":26"));
        assertEquals(PaymentWebViewActivity.class.getName(), page.getComponent().getClassName());

        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, page).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // true means the client handled the fail URL under PAY_RESULT_URL_PREFIX itself, and
        // handling it closes the page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PaymentWebViewActivity.PAY_RESULT_URL_PREFIX + "fail?cko-session-id=s1"));
        assertTrue(web.isFinishing());

        // back on the pay screen, the card's other gateway is offered
        controller.pause().resume();
        Intent switchIntent = next(pay);
        assertTrue(standIn.asked("payment-center-web/card/getUserBindCardInfo"));
        assertEquals(SwitchCardPayTypeActivity.class.getName(), switchIntent.getComponent().getClassName());
        SwitchCardPayTypeActivity change = Robolectric.buildActivity(SwitchCardPayTypeActivity.class, switchIntent).setup().get();
        assertEquals(View.VISIBLE, change.findViewById(R.id.threeDs).getVisibility());
        // The button shows the pay-now label with the order amount, 12345 cents as $123.45.
        assertEquals(change.getString(moudle.cj.common.R.string.label_pay_now) + " $123.45",
                ((TextView) change.findViewById(R.id.btn_pay)).getText().toString());

        change.findViewById(R.id.changeTypeView).performClick();
        ((CheckBox) change.findViewById(R.id.privacyCheckBox)).setChecked(true);
        change.findViewById(R.id.btn_pay).performClick();
        // Paying on the switch screen only closes it; the new payment is then sent by the pay
        // screen.
        assertTrue(change.isFinishing());

        // the pay screen pays again with the card on its other gateway; the page is still unpaid
        assertTrue(PaymentStandIn.waitFor(() -> body(standIn).contains("\"payType\":12")));
        assertTrue(body(standIn), body(standIn).contains("\"cardId\":\"card-1\""));
        assertEquals(PaymentWebViewActivity.class.getName(), next(pay).getComponent().getClassName());
        // The page opened again is still unpaid, so the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theOftenUsedCardPaysThroughItsOwnGateway() {
        // Only card-2's payType becomes "12"; the default card-1 must still pay with its own 26
        // and not with a type taken from another card.
        standIn.backend.answer("payment-center-web/pay/getPayRelateInfo", CARD_ORDER.replace(
                "\"card\":\"Mastercard **** 5100\",\"payType\":\"26\"", "\"card\":\"Mastercard **** 5100\",\"payType\":\"12\""));
        OrderPayMainActivity pay = openPayScreen().get();
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("payment-center-web/pay/submitToPay")));
        assertTrue(body(standIn), body(standIn).contains("\"cardId\":\"card-1\""));
        assertTrue(body(standIn), body(standIn).contains("\"payType\":26"));
    }

    @Test
    public void theGatewaySwitchWaitsForThePolicy() {
        // Opened directly with just the amount text as its extra; in this case the threeDs view
        // stays hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchCardPayTypeActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "$123.45");
        SwitchCardPayTypeActivity change = Robolectric.buildActivity(SwitchCardPayTypeActivity.class, intent).setup().get();
        assertEquals(View.GONE, change.findViewById(R.id.threeDs).getVisibility());
        change.findViewById(R.id.btn_pay).performClick();
        // Without the policy accepted the click only shows the policy toast, and the screen stays
        // open.
        assertEquals(change.getString(moudle.cj.common.R.string.label_pay_main_policy_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((CheckBox) change.findViewById(R.id.privacyCheckBox)).setChecked(true);
        change.findViewById(R.id.btn_pay).performClick();
        assertTrue(change.isFinishing());
    }

    /**
     * Depth-first search of the view tree; returns the first WebView met, or null when there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
