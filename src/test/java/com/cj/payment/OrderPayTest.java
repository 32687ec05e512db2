/*
 * Covers paying an order on OrderPayMainActivity with each method the payment center offers.
 * PaymentStandIn serves the payment center and wallet endpoints with default answers that a test
 * can replace per path, and records each path asked; setUp and tearDown set and clear the static
 * token and logged-in user the requests depend on. Tests open the pay screen by its ARouter route,
 * choose a method through OrderSelectPayMethodActivity, accept the policy and pay. They then
 * follow each next started intent into the web page, the Payoneer screens or the result screen,
 * and simulate what a provider page returns by calling the page's WebViewClient with that URL.
 */
package com.cj.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.order.OrdersBackend;
import com.cj.payment.ui.activity.OrderPayForPayoneerActivity;
import com.cj.payment.ui.activity.OrderPayMainActivity;
import com.cj.payment.ui.activity.OrderSelectPayMethodActivity;
import com.cj.payment.ui.activity.PayResultActivity;
import com.cj.payment.ui.activity.PaymentWebViewActivity;
import com.cj.payment.ui.activity.WalletPayoneerAuthGuideActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order: the pay screen opened by its route (as the order screens open it), the
 * payment center's data from the backend stand-in. The providers are not rebuilt: the stand-in
 * answers every payment as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Started fresh for each test, so answers replaced in one test do not reach another.
     */
    private PaymentStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = PaymentStandIn.start();
        // Static state read by the payment requests; tearDown resets both.
        Constants.token = "token-sample";
        UserDataManager.instance().setUserInfoBean(new Gson().fromJson(
                "{\"id\":\"user-1001\",\"email\":\"seller@example.com\",\"status\":\"1\"}", LoginUserInfoBean.ResultBean.class));
    }

    @After
    public void tearDown() {
        UserDataManager.instance().clearUserInfo();
        Constants.token = "";
        standIn.stop();
    }

    /**
     * Routes with the application context, so the intent is taken from the application's shadow
     * and checked to target the pay screen. It then waits until the order number from
     * getPayRelateInfo is shown, so later clicks see loaded data.
     */
    private OrderPayMainActivity openPayScreen() {
        OrderPayInfo info = new OrderPayInfo();
        info.setOrderNo("PAY20260001");
        ARouter.getInstance().build("/payment/order/OrderPayMainActivity")
                .withParcelable(BaseCenterActivity.START_ACTIVITY_INTENT, info)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayMainActivity.class.getName(), started.getComponent().getClassName());
        OrderPayMainActivity pay = Robolectric.buildActivity(OrderPayMainActivity.class, started).setup().get();
        TextView orderNo = pay.findViewById(R.id.tv_order_no);
        assertTrue(PaymentStandIn.waitFor(() -> "CJ20260001".contentEquals(orderNo.getText())));
        return pay;
    }

    @Test
    public void walletBalancePaymentGoesToTheResultScreen() {
        OrderPayMainActivity pay = openPayScreen();
        assertTrue(standIn.asked("payment-center-web/pay/getPayRelateInfo"));
        // The default answer's amount of 12345 cents is shown as $123.45.
        assertEquals("$123.45", ((TextView) pay.findViewById(R.id.tv_final_amount)).getText().toString());

        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();

        // With the default method the pay step asks getLastPayType and submitToPay in turn, then
        // closes the pay screen.
        assertTrue(PaymentStandIn.waitFor(pay::isFinishing));
        assertTrue(standIn.asked("payment-center-web/pay/getLastPayType"));
        assertTrue(standIn.asked("payment-center-web/pay/submitToPay"));
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is given the pay id, not the order id shown on the pay screen.
        assertEquals("PAY20260001", result.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
    }

    @Test
    public void anEmptyMethodRowLeavesTheOtherMethodsToChoose() {
        // The null entry in payTypeList is a method row with no data; the list must skip it and
        // still offer the methods around it.
        standIn.backend.answer("payment-center-web/pay/getPayRelateInfo", "{\"statusCode\":200,\"success\":true,\"data\":{"
                + "\"orderId\":\"CJ20260001\",\"payId\":\"PAY20260001\",\"orderAmount\":12345,\"payAmount\":12345,\"balance\":0,"
                + "\"payTypeList\":[{\"payType\":6,\"payDesc\":\"PayPal\",\"sort\":1},null,{\"payType\":17,\"payDesc\":\"Bank transfer\",\"sort\":2}],"
                + "\"cardInfos\":[]}}");
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "Bank transfer");
        assertEquals("Bank transfer", ((TextView) pay.findViewById(R.id.methodView)).getText().toString());
    }

    @Test
    public void payingWaitsForThePolicyToBeAccepted() {
        OrderPayMainActivity pay = openPayScreen();
        pay.findViewById(R.id.btn_pay).performClick();

        assertEquals(pay.getString(moudle.cj.common.R.string.label_pay_main_policy_tips), ShadowToast.getTextOfLatestToast());
        // getLastPayType is the first request of the pay step, so its absence shows the pay
        // stopped before anything was sent.
        assertTrue(!standIn.asked("payment-center-web/pay/getLastPayType"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void checkoutPageLeftUnpaidReportsTheFailure() {
        OrderPayMainActivity pay = openPayScreen();
        // the user picks the checkout page in the method list
        pay.findViewById(R.id.card_payment_method).performClick();
        Intent methods = shadowOf(pay).getNextStartedActivity();
        OrderSelectPayMethodActivity list = Robolectric.buildActivity(OrderSelectPayMethodActivity.class, methods).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        clickRow(rows, "Credit card (checkout page)");
        assertTrue(list.isFinishing());

        // Replaced after the method is chosen but before paying; payStatus 1 with a checkout
        // payUrl makes the pay screen open the web page.
        standIn.backend.answer("payment-center-web/pay/submitToPay", "{\"statusCode\":200,\"data\":{\"payId\":\"PAY20260001\","
                + "\"payStatus\":1,\"payUrl\":\"" + standIn.backend.url() + "checkout/PAY20260001\"}}");
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("payment-center-web/pay/submitToPay")));
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        Intent page = started[0];
        assertEquals(PaymentWebViewActivity.class.getName(), page.getComponent().getClassName());

        // the stand-in's checkout page sends the payer back as not paid
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, page).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // The fail URL under PAY_RESULT_URL_PREFIX closes the page and reports the failure as a
        // toast, while the pay screen stays for another try.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, PaymentWebViewActivity.PAY_RESULT_URL_PREFIX + "fail?cko-session-id=s1"));
        assertTrue(web.isFinishing());
        assertEquals("Payment via Checkout failed.", ShadowToast.getTextOfLatestToast());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void payoneerNotYetLinkedGoesThroughItsAuthorisation() {
        OrderPayMainActivity pay = openPayScreen();
        pay.findViewById(R.id.card_payment_method).performClick();
        OrderSelectPayMethodActivity list = Robolectric.buildActivity(OrderSelectPayMethodActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        clickRow(list.findViewById(R.id.recyclerView), "Payoneer");

        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // the stand-in's wallet answers that no Payoneer account is linked (600): the link is asked for
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        assertTrue(standIn.asked("app/wallet/getUserBalanceInfo"));
        assertTrue(standIn.asked("cj/payoneer/authLink"));
        assertEquals(WalletPayoneerAuthGuideActivity.class.getName(), started[0].getComponent().getClassName());

        WalletPayoneerAuthGuideActivity guide = Robolectric.buildActivity(WalletPayoneerAuthGuideActivity.class, started[0]).setup().get();
        guide.findViewById(R.id.btn_link).performClick();
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link page's address comes from the authLink answer and carries its returnId R1.
        assertEquals(standIn.backend.url() + "payoneer/authorize?returnId=R1", page.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));

        // the stand-in's Payoneer page comes back not authorised
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, page).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // authStatus=0 on the callback prefix means not authorised: the page closes with the
        // failure toast, and the guide stays open to try again.
        String callback = moudle.cj.common.Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX + "?authStatus=0&returnId=R1";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, callback));
        assertTrue(web.isFinishing());
        assertEquals(guide.getString(moudle.cj.common.R.string.suggest_wallet_payoneer_auth_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(!guide.isFinishing());
    }

    @Test
    public void aFailedWalletCheckAfterLinkingPayoneerLeavesTheGuideUsable() {
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "Payoneer");
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        WalletPayoneerAuthGuideActivity guide = Robolectric.buildActivity(WalletPayoneerAuthGuideActivity.class, started[0]).setup().get();
        guide.findViewById(R.id.btn_link).performClick();
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();

        // the Payoneer page comes back authorised, and the wallet check that follows fails
        standIn.backend.answer("app/wallet/getUserBalanceInfo", "{\"statusCode\":500,\"success\":false,\"message\":\"Payoneer is busy\"}");
        WebView view = findWebView(web.getWindow().getDecorView());
        String callback = moudle.cj.common.Constants.defaultServiceAddress.URL_WALLET_PAYONEER_CALLBACK_PREFIX + "?authStatus=1&returnId=R1";
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, callback));
        assertTrue(PaymentStandIn.waitFor(() -> "Payoneer is busy".equals(ShadowToast.getTextOfLatestToast())));
        // The guide must drop its progress indicator after the failed check, or it would stay
        // blocked with nothing left to wait for.
        assertTrue(!spinnerShown(guide.getWindow().getDecorView()));
    }

    @Test
    public void paypalApprovalIsCapturedAndOpensTheResult() {
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "PayPal");
        // The PayPal answer must be in place before paying, since the pay click sends submitToPay.
        answerPaypalPage();
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        // The function extra tells the web page to handle the PayPal flow.
        assertEquals(PaymentWebViewActivity.FUNCTION_PAY_PAYPAL, started[0].getStringExtra(PaymentWebViewActivity.START_INTENT_FUNCTION));

        // PayPal sends the payer back approved: the app captures the payment and shows the result
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, started[0]).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // A return to payResultPageUrl with token and PayerID means approved: the app captures the
        // payment, then the pay screen closes and opens the result.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                standIn.backend.url() + "shop/paid?token=T1&PayerID=P1"));
        assertTrue(web.isFinishing());
        assertTrue(PaymentStandIn.waitFor(pay::isFinishing));
        assertTrue(standIn.asked("payment-center-web/pay/paypalCapture"));
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paypalCancelledKeepsThePayScreen() {
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "PayPal");
        answerPaypalPage();
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, started[0]).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        // A return to payCancelPageUrl closes the page with the cancel toast and sends no capture
        // request.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, standIn.backend.url() + "shop/cancelled"));
        assertTrue(web.isFinishing());
        assertEquals(web.getString(moudle.cj.common.R.string.toast_pay_cko_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(!standIn.asked("payment-center-web/pay/paypalCapture"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void bankTransferShowsTheUsdAccountAndWantsASlip() {
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "Bank transfer");
        TextView bank = pay.findViewById(R.id.tv_cj_bank_info);
        // The bank account is loaded after the method is chosen, so the text is awaited until it
        // is not empty.
        assertTrue(PaymentStandIn.waitFor(() -> bank.getText().length() > 0));
        assertTrue(standIn.asked("payment-center-web/pay/bankTransferAccountInfo"));
        // The three account fields come as separate lines joined by newlines.
        assertEquals("Bank: Sample Bank\nAccount: 0000 1111 2222\nSWIFT: SMPLXX00", bank.getText().toString());

        // paying without a transfer slip is refused before anything is sent
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        String slipWanted = pay.getString(moudle.cj.common.R.string.suggestion_wiretransfer_empty_slip);
        assertTrue(PaymentStandIn.waitFor(() -> slipWanted.equals(ShadowToast.getTextOfLatestToast())));
        // getLastPayType is still asked, so the missing slip is caught after that request but
        // before submitToPay.
        assertTrue(standIn.asked("payment-center-web/pay/getLastPayType"));
        assertTrue(!standIn.asked("payment-center-web/pay/submitToPay"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void linkedPayoneerPaysFromTheBalanceThatCoversTheOrder() {
        // A single USD balance of 500 against the order's $123.45; no EUR balance is given.
        standIn.backend.answer("app/wallet/getUserBalanceInfo", "{\"statusCode\":200,\"success\":true,\"data\":{\"account\":\"payer@example.com\","
                + "\"balances\":[{\"balanceId\":\"B-USD\",\"currency\":\"USD\",\"balanceAmount\":500}]}}");
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "Payoneer");
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        assertEquals(OrderPayForPayoneerActivity.class.getName(), started[0].getComponent().getClassName());

        OrderPayForPayoneerActivity payoneer = Robolectric.buildActivity(OrderPayForPayoneerActivity.class, started[0]).setup().get();
        TextView account = payoneer.findViewById(R.id.tv_account);
        assertTrue(PaymentStandIn.waitFor(() -> "payer@example.com".contentEquals(account.getText())));
        // The balance is shown with two decimals, so 500 becomes "500.00".
        assertEquals("500.00", ((TextView) payoneer.findViewById(R.id.tv_balance_usd)).getText().toString());
        // USD covers the $123.45, the missing EUR balance does not
        assertTrue(payoneer.findViewById(R.id.llay_select_usd).isEnabled());
        assertTrue(!payoneer.findViewById(R.id.llay_select_eur).isEnabled());

        payoneer.findViewById(R.id.llay_select_usd).performClick();
        assertTrue(payoneer.findViewById(R.id.btn_next).isEnabled());
        payoneer.findViewById(R.id.btn_next).performClick();
        // The next button opens a confirm dialog, and only its pay button sends the payment.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pay).performClick();
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("payment-center-web/pay/submitToPay")));
        // the stand-in answers unpaid without a page to go to: the Payoneer screen closes, no result screen
        assertTrue(PaymentStandIn.waitFor(payoneer::isFinishing));
        assertEquals(null, shadowOf(payoneer).getNextStartedActivity());
    }

    @Test
    public void payoneerBalancesTooSmallLeaveNothingToPayWith() {
        // A USD balance of 100 is below the order's $123.45, so no balance can be chosen and next
        // stays disabled.
        standIn.backend.answer("app/wallet/getUserBalanceInfo", "{\"statusCode\":200,\"success\":true,\"data\":{\"account\":\"payer@example.com\","
                + "\"balances\":[{\"balanceId\":\"B-USD\",\"currency\":\"USD\",\"balanceAmount\":100}]}}");
        OrderPayMainActivity pay = chooseMethod(openPayScreen(), "Payoneer");
        ((CheckBox) pay.findViewById(R.id.privacyCheckBox)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null));
        OrderPayForPayoneerActivity payoneer = Robolectric.buildActivity(OrderPayForPayoneerActivity.class, started[0]).setup().get();
        TextView account = payoneer.findViewById(R.id.tv_account);
        assertTrue(PaymentStandIn.waitFor(() -> "payer@example.com".contentEquals(account.getText())));
        assertTrue(!payoneer.findViewById(R.id.llay_select_usd).isEnabled());
        assertEquals(View.VISIBLE, payoneer.findViewById(R.id.tv_usd_not_enough).getVisibility());
        assertTrue(!payoneer.findViewById(R.id.btn_next).isEnabled());
    }

    /** The payment center answers with PayPal's page and the shop pages PayPal returns to. */
    private void answerPaypalPage() {
        // All three URLs are on the same server; the tests then load base + "shop/paid?..." and
        // base + "shop/cancelled" as the pages PayPal would return to.
        String base = standIn.backend.url();
        standIn.backend.answer("payment-center-web/pay/submitToPay", "{\"statusCode\":200,\"data\":{\"payId\":\"PAY20260001\",\"payStatus\":1,"
                + "\"payUrl\":\"" + base + "paypal/PAY20260001\",\"payResultPageUrl\":\"" + base + "shop/paid\","
                + "\"payCancelPageUrl\":\"" + base + "shop/cancelled\"}}");
    }

    /**
     * Returns the same pay screen so calls can chain, after checking that the method list closed
     * on the pick.
     */
    private static OrderPayMainActivity chooseMethod(OrderPayMainActivity pay, String method) {
        pay.findViewById(R.id.card_payment_method).performClick();
        OrderSelectPayMethodActivity list = Robolectric.buildActivity(OrderSelectPayMethodActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        clickRow(list.findViewById(R.id.recyclerView), method);
        assertTrue(list.isFinishing());
        return pay;
    }

    /**
     * Scans positions in order and clicks the first row whose texts contain the given text. Each
     * position is scrolled to before its holder is looked up, and a position with no holder is
     * skipped. If no row matches, the test fails with an AssertionError that names the text.
     */
    private static void clickRow(RecyclerView rows, String text) {
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            OrdersBackend.shownTexts(rows);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
            if (row != null && OrdersBackend.texts(row.itemView).contains(text)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first; true as soon as any ProgressBar reports isShown, which needs it and every
     * ancestor to be visible.
     */
    private static boolean spinnerShown(View view) {
        if (view instanceof ProgressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinnerShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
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
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
