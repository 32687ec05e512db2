/*
 * Opens the country search by its ARouter route, the way the billing-address form does, and checks
 * filtering, picking and the handling of rows that are not countries, against a PaymentStandIn
 * that answers the country list. A pick comes back as a sticky SelectCountryEvent that carries the
 * caller's aim, so setUp clears sticky events first; otherwise an event from an earlier test could
 * satisfy or break the assertions. The list holds letter header rows as well as country rows, and
 * the counts below include them.
 */
package com.cj.dropshipping.general.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.payment.PaymentStandIn;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a country, as the billing-address form opens the search: by its route, with the phone
 * codes shown in front.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrySearchTest {
    /**
     * Started in setUp and stopped in tearDown; its backend's answers can be replaced per test
     * before the screen opens.
     */
    private PaymentStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = PaymentStandIn.start();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private CountrySearchActivity openByRoute() {
        // The aim string is passed back in the event, and the existing-country list is an empty
        // JSON array.
        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", "[]")
                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true)
                .navigation(RuntimeEnvironment.getApplication());
        // The route must resolve to CountrySearchActivity; the test then builds that activity from
        // the captured Intent itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CountrySearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CountrySearchActivity.class, started).setup().get();
    }

    @Test
    public void searchedCountryIsPickedForTheCaller() {
        CountrySearchActivity search = openByRoute();
        RecyclerView list = search.findViewById(R.id.countryRecyclerView);
        // Waits until the country list has loaded, then checks that it came from the country
        // config request.
        assertTrue(PaymentStandIn.waitFor(() -> list.getAdapter().getItemCount() > 0));
        assertTrue(standIn.asked("app/config/country"));

        ((EditText) search.findViewById(R.id.searchInputView)).setText("king");
        // one letter header and the one country whose name matches
        assertEquals(2, list.getAdapter().getItemCount());
        // Lays out the rows and returns their texts, so that getChildAt(1) below is a real row.
        List<String> rows = OrdersBackend.shownTexts(list);
        assertTrue(rows.toString(), rows.size() == 2 && rows.get(1).contains("United Kingdom"));
        list.getChildAt(1).performClick();

        SelectCountryEvent picked = EventBus.getDefault().getStickyEvent(SelectCountryEvent.class);
        // The picked row's country id "GB" travels in the event along with the caller's aim, and
        // the screen finishes.
        assertEquals("GB", picked.getBrand().getId());
        assertEquals("AIM_USER_REGISTER_ACTIVITY", picked.getAim());
        assertTrue(search.isFinishing());
    }

    /** A country the server names only locally is listed and found, not a crash. */
    @Test
    public void countryWithoutEnglishNameIsFound() {
        // The second country has no nameEn; set before opening, so the first load sees it.
        standIn.backend.answer("app/config/country", "{\"statusCode\":200,\"success\":true,\"data\":["
                + "{\"id\":\"GB\",\"nameEn\":\"United Kingdom\",\"name\":\"United Kingdom\",\"phoneCode\":\"44\"},"
                + "{\"id\":\"XK\",\"name\":\"Kosova\",\"phoneCode\":\"383\"}]}");
        CountrySearchActivity search = openByRoute();
        RecyclerView list = search.findViewById(R.id.countryRecyclerView);
        assertTrue(PaymentStandIn.waitFor(() -> list.getAdapter().getItemCount() > 0));

        ((EditText) search.findViewById(R.id.searchInputView)).setText("383");
        // one header and the one country whose phone code matches
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void letterHeadersCannotBePicked() {
        CountrySearchActivity search = openByRoute();
        RecyclerView list = search.findViewById(R.id.countryRecyclerView);
        assertTrue(PaymentStandIn.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // Called only so that the rows are laid out; its texts are not used.
        OrdersBackend.shownTexts(list);
        list.getChildAt(0).performClick();

        // Tapping the header posts no event and leaves the screen open.
        assertNull(EventBus.getDefault().getStickyEvent(SelectCountryEvent.class));
        assertTrue(!search.isFinishing());
    }
}
