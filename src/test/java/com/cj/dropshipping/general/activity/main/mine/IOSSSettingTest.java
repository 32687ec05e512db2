/*
 * Tests the IOSS settings screens under Robolectric, with a backend started before and stopped
 * after each test through AccountTestSupport. One test navigates by route to the settings main
 * screen and on to the user's IOSS list. Another fills in a new IOSS, chooses its country in a
 * separate picker whose result is handed back by hand, and checks the saved body. A third
 * overrides the mine answer to check the country-count text. At each step the started Intent is
 * read from the launching activity's shadow and the next activity is built from it.
 */
package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;

/** The IOSS settings, through the route the order screens use, to the user's own IOSS list. */
@RunWith(RobolectricTestRunner.class)
public class IOSSSettingTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    @Test
    public void mySettingsOpenFromTheRouteAndLoadTheUsersIoss() throws Exception {
        // The start is recorded on the application's shadow because navigation is given the
        // application as its Context.
        ARouter.getInstance().build("/app/mine/ioss/IOSSSettingMainActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IOSSSettingMainActivity main = Robolectric.buildActivity(IOSSSettingMainActivity.class, intent).setup().get();

        main.findViewById(R.id.ll_my_ioss).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(IOSSMineInfoActivity.class.getName(), mine.getComponent().getClassName());
        // Building with setup() runs the activity's create, start and resume, which triggers the
        // request for the user's IOSS list checked next.
        IOSSMineInfoActivity list = Robolectric.buildActivity(IOSSMineInfoActivity.class, mine).setup().get();
        AccountTestSupport.waitFor(() -> backend.requests().stream().anyMatch(r -> r.endsWith("cj-logistics-rule/ioss/mine")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.endsWith("cj-logistics-rule/ioss/mine")));
        // the user's IOSS numbers are drawn as rows
        AccountTestSupport.waitFor(() -> OrdersBackend.texts(list.getWindow().getDecorView()).contains("Italy IOSS"));
        // The rows are read from the list itself, and both configured names must be among them.
        List<String> shown = OrdersBackend.shownTexts(list.findViewById(R.id.recyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("EU main IOSS", "Italy IOSS")));
    }

    @Test
    public void aCountryPickedForANewIossIsSaved() throws Exception {
        // Built without an Intent, so the list screen opens directly and loads the user's entries.
        IOSSMineInfoActivity mine = Robolectric.buildActivity(IOSSMineInfoActivity.class).setup().get();
        AccountTestSupport.waitFor(() -> OrdersBackend.texts(mine.getWindow().getDecorView()).contains("Italy IOSS"));
        mine.findViewById(R.id.btn_confirm).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals(AddOrEditIOSSActivity.class.getName(), add.getComponent().getClassName());
        AddOrEditIOSSActivity form = Robolectric.buildActivity(AddOrEditIOSSActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.edit_name)).setText("Benelux IOSS");
        ((TextView) form.findViewById(R.id.edit_ioss_id)).setText("IM5280000003");

        form.findViewById(R.id.tv_country).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        IOSSSelectCountryActivity picker = Robolectric.buildActivity(IOSSSelectCountryActivity.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = picker.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> OrdersBackend.texts(rows).contains("Netherlands"));
        assertTrue(OrdersBackend.texts(rows).containsAll(Arrays.asList("Austria", "Belgium", "Germany", "Spain")));
        // Only the currently attached children are searched; the country name in the row showing
        // Netherlands is clicked to select it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (OrdersBackend.texts(rows.getChildAt(i)).contains("Netherlands")) {
                rows.getChildAt(i).findViewById(R.id.tv_country_name).performClick();
            }
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        // Separately built activities do not pass results to each other, so the picker's result
        // code and Intent are fed to the form by hand, keyed by the Intent that started the
        // picker.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Netherlands", ((TextView) form.findViewById(R.id.tv_country)).getText().toString());

        form.findViewById(R.id.btn_save).performClick();
        AccountTestSupport.waitFor(() -> backend.lastBody("cj-logistics-rule/ioss/save") != null);
        // Backslashes are removed so that escaped quotes match the plain form; the saved list must
        // hold only NL, the code for the picked Netherlands.
        assertTrue(backend.lastBody("cj-logistics-rule/ioss/save").replace("\\", "").contains("\"countryCodeList\":[\"NL\"]"));
    }

    @Test
    public void myIossShowsTheLinkedAndUnlinkedCountryCounts() throws Exception {
        // configTaxCountry 3 and nonConfigTaxCountry 1 are expected in countryNameView as the two
        // lines asserted below, with an empty configuration list.
        backend.answer("cj-logistics-rule/ioss/mine", "{\"statusCode\":200,\"success\":true,\"data\":{\"configTaxCountry\":3,\"nonConfigTaxCountry\":1,\"configurationList\":[]}}");
        IOSSMineInfoActivity mine = Robolectric.buildActivity(IOSSMineInfoActivity.class).setup().get();
        TextView counts = mine.findViewById(R.id.countryNameView);
        AccountTestSupport.waitFor(() -> counts.getText().length() > 0);
        assertEquals("Linked countries: 3\nUnlinked country: 1", counts.getText().toString());
    }
}
