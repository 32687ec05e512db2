/*
 * Walks the shipping cost calculator from its start to the quote list while a StandInBackend rule
 * answers its freight requests. open sets a user id and starts the calculator from a plain
 * AppCompatActivity. It then waits for the freight/calcStepOne request and settles the backend.
 * pick and rowWith drive the shop, ship-from and destination pickers. One test fills every field
 * and checks the result screen's two quotes and its isCN extra. The other tests check three cases:
 * counting without a shop only marks the shop row, the destination picker needs a ship-from
 * country, and a step-one answer with null data shows the no-destination layout.
 */
package com.cj.dropshipping.general.activity.order.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The shipping cost calculator as the home tab opens it: shop, ship-from, destination, attribute
 * and weight, then the quotes of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPostageCalcActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend; any
     * answer() override must be set before the screen sends that request.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    private OrderPostageCalcActivity open() {
        UserDataManager.instance().getUserInfo().setId("U100");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // startInstance only starts an intent from home, and Robolectric does not launch it, so
        // the intent is taken from home's shadow and built by hand.
        OrderPostageCalcActivity.startInstance(home);
        OrderPostageCalcActivity calc = Robolectric.buildActivity(OrderPostageCalcActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Polls until the step-one request has been seen, then settles the backend so its answer
        // is handled before any row is tapped.
        StandInBackend.waitFor(() -> backend.asked("freight/calcStepOne"));
        backend.settle();
        return calc;
    }

    /** Taps a row and submits the picker it opens on its first row. */
    private void pick(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // btnSubmit is looked up on the same screen, so the picker has to be a view inside that
        // activity, not a new one.
        screen.findViewById(R.id.btnSubmit).performClick();
        // Settling after each pick lets any request the choice sets off be answered before the
        // next step.
        backend.settle();
    }

    /**
     * Returns the first attached child of list that holds a view whose text contains text. Only
     * rows that are currently laid out are searched, so a row scrolled out of view is not found,
     * and the AssertionError then names the missing text.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void quotesForAFilledForm() {
        OrderPostageCalcActivity calc = open();
        pick(calc, R.id.ll_shop);
        pick(calc, R.id.ll_shiping_country);
        // The first ship-from entry in the picker is CN.
        assertEquals("CN", ((TextView) calc.findViewById(R.id.tv_shipping_country)).getText().toString());

        calc.findViewById(R.id.ll_destination_country).performClick();
        // The destination opens CountrySearchActivity as its own activity, so it is built from the
        // intent the calculator started.
        Intent search = shadowOf(calc).getNextStartedActivity();
        CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class, search).setup().get();
        RecyclerView list = countries.findViewById(R.id.countryRecyclerView);
        ShadowLooper.idleMainLooper();
        // The row tap sends the choice back to the calculator; idling the looper lets that reach
        // it, and the row then shows the code GB rather than the country name.
        rowWith(list, "United Kingdom").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("GB", ((TextView) calc.findViewById(R.id.tv_destination_country)).getText().toString());

        calc.findViewById(R.id.tv_attribute).performClick();
        Intent attributes = shadowOf(calc).getNextStartedActivityForResult().intent;
        // The attribute screen gets its three choices as a string list under
        // START_ACTIVITY_INTENT.
        assertEquals("[General, Oversize, Battery]", attributes.getStringArrayListExtra("START_ACTIVITY_INTENT").toString());
        // The selector itself is not built; its result, with only Battery chosen, is handed
        // straight to the calculator.
        shadowOf(calc).receiveResult(attributes, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected", new java.util.ArrayList<>(java.util.Arrays.asList("Battery"))));
        ((EditText) calc.findViewById(R.id.ll_counter_weight).findViewById(R.id.amountView)).setText("120");

        // The weight of 120 was typed into the amountView inside the weight row, so the form is
        // complete and the tap sends freight/calc.
        calc.findViewById(R.id.btn_count).performClick();
        StandInBackend.waitFor(() -> backend.asked("freight/calc"));
        backend.settle();
        Intent result = shadowOf(calc).getNextStartedActivity();
        OrderPostageCalcResultActivity quotes = Robolectric.buildActivity(OrderPostageCalcResultActivity.class, result).setup().get();
        RecyclerView rows = quotes.findViewById(R.id.recyclerView);
        // The backend's answer yields two quote rows.
        assertEquals(2, rows.getAdapter().getItemCount());
        // a quote without a remote fee shows its price and no remote fee
        java.util.List<String> quote = OrdersBackend.shownTexts(rows.findViewHolderForAdapterPosition(0).itemView);
        // The list itself is the failure message, so a failing run prints every text of the row;
        // no "$0" means no zero remote fee is drawn.
        assertTrue(quote.toString(), quote.contains("$5.36") && !quote.contains("$0"));
        // isCN comes back true, which matches the CN ship-from chosen above.
        assertTrue(result.getBooleanExtra("isCN", false));
    }

    /** Without a shop the count marks the shop row and asks nothing. */
    @Test
    public void countWithoutShopMarksTheShopRow() {
        OrderPostageCalcActivity calc = open();
        calc.findViewById(R.id.btn_count).performClick();
        backend.settle();
        // The missing shop is shown by activating its row rather than by a message.
        assertTrue(calc.findViewById(R.id.ll_shop).isActivated());
        assertFalse(backend.asked("freight/calc"));
    }

    /** The destination waits for a ship-from country. */
    @Test
    public void destinationNeedsShipFromFirst() {
        OrderPostageCalcActivity calc = open();
        pick(calc, R.id.ll_shop);
        calc.findViewById(R.id.ll_destination_country).performClick();
        // With no ship-from country chosen, the destination tap starts no activity.
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    /** A step-one answer without data shows the "no destination" shade. */
    @Test
    public void noDestinationsShowTheShade() {
        // The answer is set before open, so the first step-one request already gets null data.
        backend.server.answer("freight/calcStepOne", "{\"statusCode\":200,\"success\":true,\"data\":null}");
        OrderPostageCalcActivity calc = open();
        assertEquals(View.VISIBLE, calc.findViewById(R.id.noDestinationCountryLayout).getVisibility());
    }
}
