/*
 * Checks that adding Oversize in the attribute selector makes the calculator show its dimension
 * fields. The test opens the calculator the way the home tab does, waits for and settles the
 * step-one request, and then calls choose twice, first on row 0 and then on row 1. choose builds
 * the selector from the intent the calculator started for a result, taps a row, confirms, and
 * checks the chosen list. It then passes the selector's result back with receiveResult. After each
 * test, every activity in screens is released and the user id is cleared.
 */
package com.cj.dropshipping.general.activity.order.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shipping cost calculator's product attributes, chosen in their selector opened from the
 * calculator's attribute row.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPostageCalcAttributeTest {
    @Rule
    public StandInBackend backend = new StandInBackend();
    /**
     * Only the calculator is added here; the selectors built in choose are not collected.
     */
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void signOut() {
        OrdersBackend.release(screens.toArray(new Activity[0]));
        // UserDataManager is reached through a static instance(), so the id set in the test would
        // otherwise remain for later tests in the same run.
        UserDataManager.instance().getUserInfo().setId(null);
    }

    @Test
    public void anOversizeAttributeAsksForTheDimensions() {
        UserDataManager.instance().getUserInfo().setId("U100");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OrderPostageCalcActivity.startInstance(home);
        OrderPostageCalcActivity calc = Robolectric.buildActivity(OrderPostageCalcActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        screens.add(calc);
        StandInBackend.waitFor(() -> backend.asked("freight/calcStepOne"));
        backend.settle();
        choose(calc, 0);
        // After General is chosen, the attribute item row shows, but the length fields stay
        // hidden.
        assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_attribute_item).getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.ll_et_length_icon).getVisibility());
        // the selector opens with General checked: a tap on Oversize adds it
        choose(calc, 1);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.ll_et_length_icon).getVisibility());
    }

    /** Opens the attribute selector from the calculator, taps one row and confirms. */
    private static void choose(OrderPostageCalcActivity calc, int row) {
        calc.findViewById(R.id.tv_attribute).performClick();
        // next keeps the started intent so that the same request can be answered with
        // receiveResult below.
        ShadowActivity.IntentForResult next = shadowOf(calc).getNextStartedActivityForResult();
        OrderPostageCalcAttributeSelectorActivity selector = Robolectric.buildActivity(
                OrderPostageCalcAttributeSelectorActivity.class, next.intent).setup().get();
        RecyclerView attributes = selector.findViewById(R.id.recyclerView);
        // Only the first two rows are checked, in order; other rows may follow them.
        assertEquals(Arrays.asList("General", "Oversize"), OrdersBackend.shownTexts(attributes).subList(0, 2));
        // getChildAt picks an attached row, which matches the adapter position only while the list
        // is not scrolled.
        attributes.getChildAt(row).performClick();
        selector.findViewById(R.id.btn_confirm).performClick();
        assertTrue(selector.isFinishing());
        Intent chosen = shadowOf(selector).getResultIntent();
        // Row 0 must yield General and any other row Oversize, so choose is only meant for rows 0
        // and 1.
        assertTrue(chosen.getStringArrayListExtra("selected").contains(row == 0 ? "General" : "Oversize"));
        // Robolectric does not pass a finished activity's result back by itself, so it is handed
        // to calc for the original intent.
        shadowOf(calc).receiveResult(next.intent, Activity.RESULT_OK, chosen);
    }
}
