/*
 * Tests the invoice list and the add-invoice form under Robolectric, with a backend started for
 * each test. RxJava's computation scheduler is replaced by a TestScheduler, so time moves only
 * when the test advances it, by two seconds before each repeated press of enterView. The form is
 * pressed three times: empty, which fails on first name; then with a malformed email; then
 * complete, which must send app/invoice/add and finish with RESULT_OK. The country is filled by
 * posting a sticky SelectCountryEvent on EventBus rather than through a picker.
 */
package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.standin.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;

/** The invoice information list and adding an invoice's details (opened from settings). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceManagementTest {
    private BackendStandIn backend;
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        // Every Schedulers.computation() call made after this returns clock, so timed work on that
        // scheduler runs only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the handler does not carry over into later tests in
        // the same JVM.
        RxJavaPlugins.reset();
        AccountTestSupport.stopBackend(backend);
    }

    /**
     * The id must name an EditText on the activity, or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theListLoadsAndANewInvoiceIsSavedOnceEveryFieldIsFilled() throws Exception {
        InvoiceManagementActivity list = Robolectric.buildActivity(InvoiceManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        list.findViewById(R.id.rightImageView).performClick();
        // The form is started for a result, so it is taken from getNextStartedActivityForResult.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddOrEditInvoiceInfoActivity add = Robolectric.buildActivity(AddOrEditInvoiceInfoActivity.class, intent).setup().get();

        add.findViewById(R.id.enterView).performClick();
        assertEquals(add.getString(R.string.toast_please_input_first_name), ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_first_name, "Mia");
        type(add, R.id.et_last_name, "Stone");
        type(add, R.id.et_phone, "5550101");
        type(add, R.id.et_postcode, "94103");
        type(add, R.id.et_vat_number, "US987654");
        // The email is malformed on purpose, so once every other field is filled the next press
        // fails on the email check.
        type(add, R.id.et_email, "not-an-email");
        type(add, R.id.et_company, "Mia Goods");
        type(add, R.id.et_address1, "2 Mission St");
        type(add, R.id.et_province, "CA");
        type(add, R.id.et_city, "San Francisco");
        // The form takes its country from a sticky event tagged AIM_INVOICE_INFO_ACTIVITY; the
        // assertion reads it back as the et_country text.
        EventBus.getDefault().postSticky(new SelectCountryEvent(new CountryBean("US", "United States"), "AIM_INVOICE_INFO_ACTIVITY"));
        assertEquals("United States", ((EditText) add.findViewById(R.id.et_country)).getText().toString());

        // Two seconds of virtual time pass before the repeated press, letting any timer the
        // earlier press started on the computation scheduler run first.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        add.findViewById(R.id.enterView).performClick();
        assertEquals(add.getString(R.string.suggest_please_enter_correct_email), ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_email, "mia@example.com");
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        add.findViewById(R.id.enterView).performClick();
        AccountTestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The recorded entry is the method and path joined by a space.
        assertTrue(backend.requests().contains("POST app/invoice/add"));
    }
}
