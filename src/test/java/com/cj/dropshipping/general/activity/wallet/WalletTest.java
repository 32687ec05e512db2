/*
 * Exercises the wallet screens against PaymentStandIn: main, withdrawal, transaction history and
 * detail, top-up, linked-account payment, and wire transfer. Each test starts with a token and a
 * signed-in user set in global singletons, and tearDown clears both. Screens are reached by
 * clicking through from WalletMainActivity and replaying each recorded intent into
 * Robolectric.buildActivity. Tests override single endpoints with backend.answer before opening a
 * screen, to get a restricted account, a wrong code, a linked account or a refused upload policy.
 * The helpers chain: openWallet waits for the balance, openWithdrawal and openTopUp build on it,
 * and openSlipWithPhoto builds on openTopUp. clickChild, layOut and nextStarted cope with rows
 * bound only after layout and with intents recorded late.
 */
package com.cj.dropshipping.general.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.payment.PaymentStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The wallet, opened from the account tab as it opens it, on the backend stand-in's wallet data.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Started in setUp and stopped in tearDown; tests use its backend to override answers and read
     * recorded requests.
     */
    private PaymentStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = PaymentStandIn.start();
        // Constants.token and the user info are static, so tearDown resets both to keep them from
        // leaking into other tests.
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

    private WalletMainActivity openWallet() {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), WalletMainActivity.class);
        // An explicit intent to WalletMainActivity, as the account tab opens it.
        WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class, intent).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        // The balance text is filled after wallet/info answers, so any non-empty text means the
        // amounts are drawn. waitFor returns whether the condition came true, which is asserted.
        assertTrue(PaymentStandIn.waitFor(() -> balance.getText().length() > 0));
        return wallet;
    }

    @Test
    public void walletShowsItsAmountsAndOpensTopUp() {
        WalletMainActivity wallet = openWallet();
        assertTrue(standIn.asked("app/wallet/info"));
        // The default wallet data shown with a dollar sign and two decimals.
        assertEquals("$1234.56", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertEquals("$1000.50", ((TextView) wallet.findViewById(R.id.tv_withdrawing_amount)).getText().toString());
        assertEquals("$20.00", ((TextView) wallet.findViewById(R.id.tv_frozen_amount)).getText().toString());
        assertEquals("$35.80", ((TextView) wallet.findViewById(R.id.tv_charging_amount)).getText().toString());

        wallet.findViewById(R.id.cardview_charge).performClick();
        assertEquals(WalletChargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restrictedAccountCannotWithdraw() {
        // Overrides wallet/info before the wallet opens: isRestrictWithDraw 1 on a balance of 10.
        standIn.backend.answer("app/wallet/info", "{\"statusCode\":200,\"data\":{\"balance\":10,\"withdrawBalance\":10,\"isRestrictWithDraw\":1}}");
        WalletMainActivity wallet = openWallet();
        wallet.findViewById(R.id.cardview_whitdrawal).performClick();
        assertEquals(wallet.getString(R.string.text_your_cj_account_has_been_frozen_due_to), ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the click only showed the toast.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    private WalletWithdrawalActivity openWithdrawal() {
        WalletMainActivity wallet = openWallet();
        wallet.findViewById(R.id.cardview_whitdrawal).performClick();
        Intent started = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletWithdrawalActivity.class.getName(), started.getComponent().getClassName());
        WalletWithdrawalActivity withdrawal = Robolectric.buildActivity(WalletWithdrawalActivity.class, started).setup().get();
        TextView total = withdrawal.findViewById(R.id.tv_total_amount);
        // The withdrawal screen loads its own total, which must match the wallet's $1000.50
        // withdrawing amount.
        assertTrue(PaymentStandIn.waitFor(() -> "$1000.50".contentEquals(total.getText())));
        return withdrawal;
    }

    private static void fill(WalletWithdrawalActivity withdrawal, String account, String code) {
        ((EditText) withdrawal.findViewById(R.id.edit_withdrawal_account)).setText(account);
        ((EditText) withdrawal.findViewById(R.id.edit_validate_code)).setText(code);
        // The wait's result is not asserted. amountOverTheBalanceCannotBeConfirmed, which expects
        // the button to stay disabled, therefore goes on once the wait ends.
        PaymentStandIn.waitFor(() -> withdrawal.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void withdrawingAllGoesToItsResult() {
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.findViewById(R.id.tv_all).performClick();
        // Tapping all copies the full 1000.50 into the amount without the currency sign.
        assertEquals("1000.50", ((EditText) withdrawal.findViewById(R.id.edit_withdrawal_amount)).getText().toString());
        fill(withdrawal, "payee@example.com", "123456");
        assertTrue(withdrawal.findViewById(R.id.btn_confirm).isEnabled());

        withdrawal.findViewById(R.id.btn_confirm).performClick();
        assertTrue(PaymentStandIn.waitFor(withdrawal::isFinishing));
        assertTrue(standIn.asked("app/wallet/withdraw"));
        Intent result = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(WalletWithdrawalSuccActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void amountOverTheBalanceCannotBeConfirmed() {
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        ((EditText) withdrawal.findViewById(R.id.edit_withdrawal_amount)).setText("1000.51");
        fill(withdrawal, "payee@example.com", "123456");
        assertTrue(!withdrawal.findViewById(R.id.btn_confirm).isEnabled());
        TextView tips = withdrawal.findViewById(R.id.tv_amount_over_limit_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(withdrawal.getString(R.string.label_exceed_the_withdrawal_limit), tips.getText().toString());
    }

    @Test
    public void digitTypedOverTheSelectedCentsReplacesThem() {
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        EditText amount = withdrawal.findViewById(R.id.edit_withdrawal_amount);
        amount.setText("100.25");
        // Replaces characters 4 to 6 of "100.25", the cents "25", with "5", as typing over a
        // selection does; the field must accept it and read 100.5.
        amount.getText().replace(4, 6, "5");
        assertEquals("100.5", amount.getText().toString());
    }

    @Test
    public void wrongVerificationCodeIsMarked() {
        // statusCode 997 with an empty message is the answer this test uses for a wrong code.
        standIn.backend.answer("app/wallet/withdraw", "{\"statusCode\":997,\"success\":false,\"message\":\"\"}");
        WalletWithdrawalActivity withdrawal = openWithdrawal();
        ((EditText) withdrawal.findViewById(R.id.edit_withdrawal_amount)).setText("100");
        fill(withdrawal, "payee@example.com", "000000");
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        View failed = withdrawal.findViewById(R.id.tv_verify_code_failed);
        assertTrue(PaymentStandIn.waitFor(() -> failed.getVisibility() == View.VISIBLE));
        // The screen stays open so the code can be entered again.
        assertTrue(!withdrawal.isFinishing());
    }

    @Test
    public void transactionsListAndOpenTheirDetails() {
        WalletMainActivity wallet = openWallet();
        wallet.findViewById(R.id.enterView).performClick();
        Intent started = shadowOf(wallet).getNextStartedActivity();
        WalletTransactionHistoryActivity history = Robolectric.buildActivity(WalletTransactionHistoryActivity.class, started).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The default data holds two transactions; the history also asks for the trade types.
        assertTrue(PaymentStandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        assertTrue(standIn.asked("app/wallet/transactions"));
        assertTrue(standIn.asked("app/wallet/tradeTypes"));

        // a top-up is income, with the account it came from
        WalletTransactionDetailActivity topUp = openRow(history, rows, 0);
        assertEquals(topUp.getString(R.string.label_title_income_details), ((TextView) topUp.findViewById(R.id.titleView)).getText().toString());
        assertEquals("+500.00", ((TextView) topUp.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("payer@example.com", ((TextView) topUp.findViewById(R.id.income_tv_account)).getText().toString());
        assertEquals(View.GONE, topUp.findViewById(R.id.expenses_ll_cj_order_id).getVisibility());

        // an order payment is an expense, with its order
        WalletTransactionDetailActivity payment = openRow(history, rows, 1);
        assertEquals(payment.getString(R.string.label_title_expenses_details), ((TextView) payment.findViewById(R.id.titleView)).getText().toString());
        // The expense detail shows the order number of the paid order.
        assertEquals("CJ20260001", ((TextView) payment.findViewById(R.id.expense_tv_cj_order_id)).getText().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.income_ll_account).getVisibility());
    }

    /**
     * shownTexts lays the rows out so the holder at the position exists before it is clicked; its
     * returned texts are not used here.
     */
    private static WalletTransactionDetailActivity openRow(WalletTransactionHistoryActivity history, RecyclerView rows, int position) {
        OrdersBackend.shownTexts(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        return Robolectric.buildActivity(WalletTransactionDetailActivity.class, detail).setup().get();
    }

    private WalletChargeActivity openTopUp() {
        WalletMainActivity wallet = openWallet();
        wallet.findViewById(R.id.cardview_charge).performClick();
        return Robolectric.buildActivity(WalletChargeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /**
     * The intent is caught in a one-element array because the lambda cannot assign a local.
     * Robolectric's getNextStartedActivity removes the intent it returns, so it is kept from the
     * call that found it.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent[] started = new Intent[1];
        assertTrue(PaymentStandIn.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    @Test
    public void topUpWithPayoneerNotLinkedGoesToItsAuthorisation() {
        WalletChargeActivity topUp = openTopUp();
        // Both lists are laid out so their default rows are bound before confirm is pressed.
        layOut(topUp.findViewById(R.id.rv_payment_menthod));
        layOut(topUp.findViewById(R.id.rv_money_list));
        topUp.findViewById(R.id.btn_confirm).performClick();
        Intent guide = nextStarted(topUp);
        // With the default authInfo answer the account is not linked, so confirm opens the
        // authorisation guide.
        assertTrue(standIn.asked("cj/payoneer/authInfo"));
        assertEquals(com.cj.payment.ui.activity.WalletPayoneerAuthGuideActivity.class.getName(), guide.getComponent().getClassName());
    }

    @Test
    public void topUpFromLinkedPayoneerIsLeftUnpaid() {
        // authFlag true with one USD balance of 9000 makes the account linked, so confirm goes
        // straight to the pay screen.
        standIn.backend.answer("cj/payoneer/authInfo", "{\"statusCode\":200,\"success\":true,\"result\":{\"authFlag\":true,"
                + "\"account\":\"payer@example.com\",\"balanceList\":[{\"balanceId\":\"B-USD\",\"balanceAmount\":\"9000\",\"currency\":\"USD\"}]}}");
        WalletChargeActivity topUp = openTopUp();
        layOut(topUp.findViewById(R.id.rv_payment_menthod));
        layOut(topUp.findViewById(R.id.rv_money_list));
        topUp.findViewById(R.id.btn_confirm).performClick();
        Intent started = nextStarted(topUp);
        assertEquals(WalletPayoneerPayActivity.class.getName(), started.getComponent().getClassName());

        WalletPayoneerPayActivity pay = Robolectric.buildActivity(WalletPayoneerPayActivity.class, started).setup().get();
        assertEquals("payer@example.com", ((TextView) pay.findViewById(R.id.tv_account)).getText().toString());
        ((android.widget.CheckBox) pay.findViewById(R.id.tv_usd)).setChecked(true);
        // Checking the USD balance enables Next.
        assertTrue(PaymentStandIn.waitFor(() -> pay.findViewById(R.id.btn_next).isEnabled()));
        pay.findViewById(R.id.btn_next).performClick();
        // The pay button of the dialog Next opens sends the charge.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();

        // the stand-in's Payoneer does not take the money: the failure is shown, no success screen
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("app/wallet/charge")));
        // A dialog carrying btn_ok shows the failure.
        assertTrue(PaymentStandIn.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void bankTransferTopUpStartsAt2000() {
        WalletChargeActivity topUp = openTopUp();
        RecyclerView methods = topUp.findViewById(R.id.rv_payment_menthod);
        RecyclerView amounts = topUp.findViewById(R.id.rv_money_list);
        assertTrue(OrdersBackend.shownTexts(methods).containsAll(java.util.Arrays.asList(
                topUp.getString(R.string.label_pay_method_payoneer), topUp.getString(R.string.label_pay_method_wire_transfer))));
        // Amounts are shown with the dollar sign; row 1 of the methods is wire transfer and amount
        // row 0 is under its minimum.
        assertTrue(OrdersBackend.shownTexts(amounts).get(0).startsWith(topUp.getString(R.string.currency_symbol_usd)));
        clickChild(methods, 1, R.id.img_pay_method);
        clickChild(amounts, 0, R.id.tv_money);
        topUp.findViewById(R.id.btn_confirm).performClick();
        // Below 2000 the toast names the minimum and nothing is started.
        assertEquals(topUp.getString(R.string.label_wallet_wiretransfer_tips, 2000), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topUp).getNextStartedActivity());

        // Amount row 3 meets the 2000 minimum, so this press opens the transfer screen.
        clickChild(amounts, 3, R.id.tv_money);
        // Advances the main looper two seconds so work the first confirm press delayed has run
        // before the second press.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        topUp.findViewById(R.id.btn_confirm).performClick();
        Intent transfer = shadowOf(topUp).getNextStartedActivity();
        assertEquals(WalletWiretransferActivity.class.getName(), transfer.getComponent().getClassName());
        WalletWiretransferActivity slip = Robolectric.buildActivity(WalletWiretransferActivity.class, transfer).setup().get();
        assertTrue(OrdersBackend.shownTexts(slip.getWindow().getDecorView())
                .contains(slip.getString(R.string.text_note_when_making_an_offline_bank_transfer)));
        // the amount received is worked out for the currency chosen (0, dollars)
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("app/wallet/rechargeAmount")));
        // Recorded requests read as a method, a space, then the path. The first rechargeAmount
        // entry is split at the first space to get the path lastBody takes, e.g. "POST
        // /app/wallet/rechargeAmount" gives "/app/wallet/rechargeAmount".
        String path = standIn.backend.requests().stream().filter(r -> r.endsWith(" app/wallet/rechargeAmount") || r.endsWith("/app/wallet/rechargeAmount"))
                .findFirst().get().split(" ", 2)[1];
        // The body's data field is itself a JSON string, so it is parsed twice.
        JsonObject sent = JsonParser.parseString(JsonParser.parseString(standIn.backend.lastBody(path))
                .getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        // currencyType must be "0"; it reads as null when missing, and the sent object is the
        // failure message.
        assertEquals(String.valueOf(sent), "0", sent.has("currencyType") ? sent.get("currencyType").getAsString() : null);
    }

    @Test
    public void wireTransferSlipIsUploadedToThePolicysEndpointAndTheTopUpSent() throws Exception {
        WalletWiretransferActivity slip = openSlipWithPhoto();
        slip.findViewById(R.id.btn_ok).performClick();

        // the policy's token is a credential: the slip goes to its endpoint, the stand-in
        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("app/wallet/charge")));
        // The slip must be PUT to bucket-1/upload/slip.png, the object path under the policy's
        // endpoint.
        assertTrue(standIn.backend.requests().toString(), standIn.backend.requests().contains("PUT bucket-1/upload/slip.png"));
        assertEquals(WalletChargeSuccActivity.class.getName(), nextStarted(slip).getComponent().getClassName());
    }

    @Test
    public void refusedUploadPolicyEndsTheWaitAndSendsNoTopUp() throws Exception {
        // The upload policy is refused with status 500, so no upload or charge can follow.
        standIn.backend.answer("app/oss/policy", "{\"statusCode\":500,\"success\":false,\"message\":\"busy\"}");
        WalletWiretransferActivity slip = openSlipWithPhoto();
        slip.findViewById(R.id.btn_ok).performClick();
        // The spinner shows at once after OK, before the policy answer arrives.
        assertTrue(spinnerShown(slip.getWindow().getDecorView()));

        assertTrue(PaymentStandIn.waitFor(() -> standIn.asked("app/oss/policy")));
        // The refusal must end the wait and hide the spinner rather than leave it spinning.
        assertTrue(PaymentStandIn.waitFor(() -> !spinnerShown(slip.getWindow().getDecorView())));
        assertTrue(!standIn.asked("app/wallet/charge"));
        assertTrue(!slip.isFinishing());
    }

    /** The bank transfer slip screen of a 2000-up top-up, with a photo of the slip picked. */
    private WalletWiretransferActivity openSlipWithPhoto() throws Exception {
        // Image permissions are granted up front so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(moudle.cj.common.utils.CommonUtils.getImagePermissions());
        WalletChargeActivity topUp = openTopUp();
        clickChild(topUp.findViewById(R.id.rv_payment_menthod), 1, R.id.img_pay_method);
        // Wire transfer (method row 1) with amount row 3, the 2000-up amount, so confirm opens the
        // slip screen.
        clickChild(topUp.findViewById(R.id.rv_money_list), 3, R.id.tv_money);
        topUp.findViewById(R.id.btn_confirm).performClick();
        WalletWiretransferActivity slip = Robolectric.buildActivity(WalletWiretransferActivity.class, shadowOf(topUp).getNextStartedActivity()).setup().get();
        java.io.File photo = new java.io.File(slip.getCacheDir(), "slip.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // Writes a 40 by 40 PNG so a real image file exists for the picker result.
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        clickChild(slip.findViewById(R.id.rv_photo_list), 0, R.id.img_pay_method);
        // Answers the picker intent the slip screen started with RESULT_OK and the file's Uri, as
        // if the user had picked the photo.
        shadowOf(slip).receiveResult(shadowOf(slip).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        return slip;
    }

    /** Whether a progress spinner shows anywhere under the view. */
    private static boolean spinnerShown(View view) {
        // isShown also checks that every ancestor is visible, so a hidden container's spinner does
        // not count.
        if (view instanceof android.widget.ProgressBar) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (spinnerShown(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the window lay a list out as the screen shows it (its rows are bound then). */
    private static void layOut(View rows) {
        // shownTexts lays the view out as it reads it; only that side effect is used and the texts
        // are dropped.
        OrdersBackend.shownTexts(rows);
    }

    private static void clickChild(RecyclerView rows, int position, int childId) {
        layOut(rows);
        // Rows off screen have no holder, so the list is scrolled to the position and laid out
        // again before findViewHolderForAdapterPosition is called.
        rows.scrollToPosition(position);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }
}
