/*
 * Exercises the sub-account list and the screens it opens. The list is reached through its ARouter
 * route, and the test waits until the adapter holds rows from "app/account/getAllSubAccountInfo".
 * From there, row buttons lead to enabling or disabling, editing and password reset, and the add
 * button leads to AddAccountActivity. Each test gets a fresh backend in setUp, stopped in
 * tearDown; a test that needs a particular list registers its answer before opening the list. Row
 * helpers idle the main looper and assert that a row or button is drawn before clicking it, so a
 * click on a hidden view fails instead of passing silently.
 */
package com.cj.accountmoudle.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.order.OrdersBackend;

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

import java.util.List;

import backend.standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    /** Opens the list through its route, as the settings screen does. */
    private AccountManagementActivity openList() throws Exception {
        ARouter.getInstance().build("/account/account/AccountManagementActivity").navigation(RuntimeEnvironment.getApplication());
        // Robolectric records the started intent rather than launching it, so the activity is
        // built from it. The wait makes sure rows have loaded before tests index into them.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Casts the adapter's data to the row type; tests read statuses and ids from it rather than
     * from views.
     */
    @SuppressWarnings("unchecked")
    private static List<AllSubAccountInfoResponse.ResultBean> rows(AccountManagementActivity activity) {
        return (List<AllSubAccountInfoResponse.ResultBean>) activity.getAdapt().getData();
    }

    /** The row as the window draws it. */
    private static View row(AccountManagementActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idling first lets the RecyclerView lay out and bind its rows; without it,
        // findViewHolderForAdapterPosition can return null.
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(OrdersBackend.drawn(row));
        return row;
    }

    /**
     * Checks that the child button is drawn as well as its row, so a button hidden for that row
     * fails here.
     */
    private static void clickRow(AccountManagementActivity activity, int position, int viewId) {
        View button = row(activity, position).findViewById(viewId);
        assertTrue(OrdersBackend.drawn(button));
        button.performClick();
    }

    @Test
    public void theListShowsTheSubAccountsAndDisablesOneAfterConfirming() throws Exception {
        AccountManagementActivity activity = openList();
        // The backend's default list gives three rows, with "anna.admin" in the first.
        assertEquals(3, rows(activity).size());
        assertTrue(OrdersBackend.texts(row(activity, 0)).contains("anna.admin"));

        // The confirm dialog must be accepted before any status request is sent.
        clickRow(activity, 0, R.id.enableView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmView).performClick();

        // Waits for row 0's status to become 2 before checking that the update request went out.
        AccountTestSupport.waitFor(() -> rows(activity).get(0).getStatus() == 2);
        assertTrue(backend.requests().contains("POST app/account/updateSubAccountStatus"));
    }

    @Test
    public void anAdminCannotBeEnabledWhenThreeAreEnabledAlready() throws Exception {
        // Three rows with status 1 and a fourth with status 2, all with codStatus 1.
        backend.answer("app/account/getAllSubAccountInfo", "{\"statusCode\":200,\"result\":["
                + "{\"id\":\"a1\",\"loginName\":\"a1\",\"codStatus\":1,\"status\":1},"
                + "{\"id\":\"a2\",\"loginName\":\"a2\",\"codStatus\":1,\"status\":1},"
                + "{\"id\":\"a3\",\"loginName\":\"a3\",\"codStatus\":1,\"status\":1},"
                + "{\"id\":\"a4\",\"loginName\":\"a4\",\"codStatus\":1,\"status\":2}]}");
        AccountManagementActivity activity = openList();

        // Position 3 is the fourth row, the one with status 2.
        clickRow(activity, 3, R.id.enableView);
        assertEquals(activity.getString(R.string.toast_here_are_3_admin_account_already_and_no_more_can_be_enabled), ShadowToast.getTextOfLatestToast());
        // The refusal happens without the server: the row keeps status 2 and no update request is
        // sent.
        assertEquals(2, rows(activity).get(3).getStatus());
        assertFalse(backend.requests().contains("POST app/account/updateSubAccountStatus"));
    }

    @Test
    public void aNewSubAccountNeedsItsFieldsAndIsAddedWithAllMenus() throws Exception {
        AccountManagementActivity list = openList();
        list.findViewById(R.id.addImageView).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The add button passes checkStatus 3 in its intent.
        assertEquals(3, intent.getIntExtra("checkStatus", 0));
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class, intent).setup().get();
        AccountTestSupport.waitFor(() -> backend.requests().contains("POST app/account/getAllMenu"));
        // Idles the main looper so the menu answer is handled before the form is used.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // With every field empty, submitting stops at the name check first.
        activity.findViewById(R.id.enterView).performClick();
        assertEquals(activity.getString(R.string.toast_please_enter_name), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_name)).setText("Mia");
        ((EditText) activity.findViewById(R.id.et_username)).setText("mia.staff");
        ((EditText) activity.findViewById(R.id.et_password)).setText("Passw0rd!");
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("Passw0rd?");
        // With name, username and password filled, a confirmation that differs is the next
        // refusal.
        activity.findViewById(R.id.enterView).performClick();
        assertEquals(activity.getString(R.string.toast_two_passwords_must_match), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("Passw0rd!");
        activity.findViewById(R.id.enterView).performClick();
        // With matching passwords the form submits, the screen finishes, and the insert request
        // must have been sent.
        AccountTestSupport.waitFor(activity::isFinishing);
        assertTrue(backend.requests().contains("POST app/account/insertSubAccount"));
    }

    @Test
    public void editingASubAccountShowsItsStatusAndDateAsWords() throws Exception {
        AccountManagementActivity list = openList();
        clickRow(list, 0, R.id.editView);
        AddAccountActivity edit = Robolectric.buildActivity(AddAccountActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Idles so both fields are laid out; each field's layout text is read to get what it
        // draws, not what it holds.
        ShadowLooper.idleMainLooper();
        // the text each field draws (a password field draws dots in its place)
        assertEquals(edit.getString(R.string.label_enable), ((EditText) edit.findViewById(R.id.et_password)).getLayout().getText().toString());
        assertEquals("2024-02-01 09:30:00", ((EditText) edit.findViewById(R.id.etConfirmPassword)).getLayout().getText().toString());
    }

    @Test
    public void theLockSetsANewPasswordForThatSubAccount() throws Exception {
        AccountManagementActivity list = openList();
        // lockView on row 1 starts ResetAccountPasswordActivity for that row.
        clickRow(list, 1, R.id.lockView);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ResetAccountPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ResetAccountPasswordActivity reset = Robolectric.buildActivity(ResetAccountPasswordActivity.class, intent).setup().get();

        ((EditText) reset.findViewById(R.id.etPassword)).setText("Passw0rd!");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("Passw0rd?");
        // A mismatch is flagged on the confirm field as soon as it is typed, before any submit,
        // and next stays disabled.
        assertEquals(reset.getString(moudle.cj.common.R.string.suggest_two_passwords_must_match),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) reset.findViewById(R.id.tilConfirmPassword)).getError()));
        assertFalse(reset.findViewById(R.id.nextView).isEnabled());

        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("Passw0rd!");
        reset.findViewById(R.id.nextView).performClick();
        AccountTestSupport.waitFor(reset::isFinishing);
        // The reset request body must contain the id of row 1, the row whose lock was tapped. The
        // body is passed as the assertion message so a failure prints it.
        String body = backend.lastBody("app/account/updateAccountPassword");
        assertTrue(body, body.contains(rows(list).get(1).getId()));
    }
}
