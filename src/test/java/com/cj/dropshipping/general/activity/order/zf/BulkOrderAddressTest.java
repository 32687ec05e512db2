/*
 * Tests the bulk order's address list (OrderZFAddressActivity) and its add-address form
 * (OrderZFShippingInfoActivity) against an OrdersBackend started before and stopped after each
 * test. openTheAddForm opens the list as the confirm screen does, waits for its single row, taps
 * add and opens the form from the recorded for-result Intent. It hands back the list and that
 * request through one-element arrays, so a test can later return the form's result to the list.
 * The tests cover saving a new address and the list reloading, a country posted before the form
 * exists, a refused email, and confirming with no address picked.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.order.OrdersBackend;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shipping address list of the bulk order confirm screen, and its add-address form. */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderAddressTest {
    /**
     * Created in setUp and stopped in tearDown, so every test starts from a fresh backend.
     */
    private OrdersBackend backend;
    /**
     * Every form opened through openTheAddForm is added here, so tearDown can release it.
     */
    private final ArrayList<Activity> forms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        // The forms are released before the backend stops.
        OrdersBackend.release(forms.toArray(new Activity[0]));
        backend.stop();
    }

    /**
     * This counts requests whose path ends with the given suffix. A count, unlike backend.asked's
     * yes or no, shows a repeat request: one list load before saving must become more than one
     * after.
     */
    private long asked(String path) {
        return backend.server.requests().stream().filter(r -> r.endsWith(path)).count();
    }

    /** The address list as the confirm screen opens it, then its add button's form. */
    private OrderZFShippingInfoActivity openTheAddForm(OrderZFAddressActivity[] list, ShadowActivity.IntentForResult[] request) {
        // addNew false and addressId "a1" are the extras the list gets when the confirm screen
        // opens it for an existing address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderZFAddressActivity.class).putExtra("addNew", false).putExtra("addressId", "a1");
        OrderZFAddressActivity addresses = OrdersBackend.open(OrderZFAddressActivity.class, intent);
        RecyclerView rows = addresses.findViewById(R.id.recyclerView);
        // With the default list answer the list shows one address row; the add button is tapped
        // only after it.
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        addresses.findViewById(R.id.ib_add).performClick();
        // The for-result record keeps the Intent that receiveResult later needs, so the list can
        // take the form's result as a reply to its own request.
        ShadowActivity.IntentForResult form = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(OrderZFShippingInfoActivity.class.getName(), form.intent.getComponent().getClassName());
        // Java returns one value, so the list and the request go back through the callers'
        // one-element arrays.
        list[0] = addresses;
        request[0] = form;
        OrderZFShippingInfoActivity info = OrdersBackend.open(OrderZFShippingInfoActivity.class, form.intent);
        forms.add(info);
        // the form is set up once the countries have come (its fields get their input filters)
        OrdersBackend.idleUntil(() -> ((EditText) info.findViewById(R.id.et_first_name)).getFilters().length > 0);
        return info;
    }

    /**
     * The view is cast to EditText, so the id must belong to an input field.
     */
    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aNewAddressIsSavedAndTheListReloads() {
        OrderZFAddressActivity[] list = new OrderZFAddressActivity[1];
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        OrderZFShippingInfoActivity form = openTheAddForm(list, request);
        fill(form, R.id.et_first_name, "Max");
        fill(form, R.id.et_last_name, "Muster");
        fill(form, R.id.et_address1, "2 Ring Str");
        fill(form, R.id.et_province, "Berlin");
        fill(form, R.id.et_city, "Berlin");
        fill(form, R.id.et_phone, "5550199");
        fill(form, R.id.et_postcode, "10115");

        // the country comes from the country search, as a tap on the country row opens it
        form.findViewById(R.id.tv_country).performClick();
        // The form's tap starts the country search. It is built from that Intent, so it reports
        // its pick back the way it would in the app.
        Intent search = shadowOf(form).getNextStartedActivity();
        CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class, search).setup().get();
        RecyclerView countryRows = countries.findViewById(R.id.countryRecyclerView);
        OrdersBackend.idleUntil(() -> countryRows.getAdapter().getItemCount() > 0);
        // Pending main-thread work runs before the child rows are read, so the visible rows exist.
        ShadowLooper.idleMainLooper();
        View germany = null;
        // Only laid-out children are searched, so Germany must be among the visible rows. If
        // several rows hold that text, the last one wins; if none does, germany stays null and the
        // click throws.
        for (int i = 0; i < countryRows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            countryRows.getChildAt(i).findViewsWithText(found, "Germany", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                germany = countryRows.getChildAt(i);
            }
        }
        germany.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Germany", ((TextView) form.findViewById(R.id.tv_country)).getText().toString());

        // The list requests made so far are counted before saving, so a reload shows as a higher
        // count.
        long lists = asked("cjorder-web/address/list");
        form.findViewById(R.id.tv_save).performClick();
        // The form finishes itself after a successful save. Waiting for isFinishing waits out the
        // add request.
        OrdersBackend.idleUntil(form::isFinishing);
        assertTrue(backend.asked("cjorder-web/address/add"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The form's result Intent is handed to the list as the reply to the add request it
        // started. The list then reloads, and the count of list requests rises.
        shadowOf(list[0]).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        OrdersBackend.idleUntil(() -> asked("cjorder-web/address/list") > lists);
        assertTrue(asked("cjorder-web/address/list") > lists);
    }

    @Test
    public void aCountryPickedBeforeTheFormOpensIsShownInIt() {
        // The event is sticky and aimed at "AIM_SHIPPING_INFO_ACTIVITY". Because it was posted
        // before the form existed, the form still receives it once it registers.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new moudle.cj.common.dataCore.event.SelectCountryEvent(
                new moudle.cj.common.dataCore.pojo.CountryBean("DE", "Germany"), "AIM_SHIPPING_INFO_ACTIVITY"));
        OrderZFShippingInfoActivity form = openTheAddForm(new OrderZFAddressActivity[1], new ShadowActivity.IntentForResult[1]);
        assertEquals("Germany", ((TextView) form.findViewById(R.id.tv_country)).getText().toString());
    }

    @Test
    public void aWrongEmailIsRefusedBeforeSaving() {
        OrderZFShippingInfoActivity form = openTheAddForm(new OrderZFAddressActivity[1], new ShadowActivity.IntentForResult[1]);
        fill(form, R.id.et_first_name, "Max");
        fill(form, R.id.et_last_name, "Muster");
        fill(form, R.id.et_address1, "2 Ring Str");
        ((TextView) form.findViewById(R.id.tv_country)).setText("Germany");
        fill(form, R.id.et_province, "Berlin");
        fill(form, R.id.et_city, "Berlin");
        fill(form, R.id.et_phone, "5550199");
        fill(form, R.id.et_postcode, "10115");
        // An address without "@" must be refused before any request: a toast, the form stays open,
        // and no add request is made.
        fill(form, R.id.et_email, "max.example.com");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals(form.getString(R.string.suggest_please_enter_correct_email), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(backend.asked("cjorder-web/address/add"));
    }

    @Test
    public void noAddressPickedKeepsTheListOpen() {
        // An empty data array gives a list with no address to pick.
        backend.server.answer("cjorder-web/address/list", "{\"statusCode\":200,\"success\":true,\"data\":[]}");
        OrderZFAddressActivity addresses = OrdersBackend.open(OrderZFAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderZFAddressActivity.class).putExtra("addNew", false));
        OrdersBackend.idleUntil(() -> backend.asked("cjorder-web/address/list"));
        // The main looper runs through 500 ms of delayed work, so anything the list posts after
        // loading has run before confirm is tapped.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        addresses.findViewById(R.id.btn_confirm).performClick();
        assertEquals(addresses.getString(R.string.toast_please_select_a_address), ShadowToast.getTextOfLatestToast());
        assertFalse(addresses.isFinishing());
    }
}
