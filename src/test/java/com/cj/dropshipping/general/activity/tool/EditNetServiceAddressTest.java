/*
 * Tests the debug service-address screen, opened by its own start call from a bare host activity.
 * With address type 2 the list can be edited and saved, and passing the saved values to
 * Constants.changeDebugStatus, as the launcher does, changes the live address. With type 0 the
 * rows are read-only and show the default values. row finds a list row by its displayed name,
 * scrolling because off-screen rows have no view holder.
 */
package com.cj.dropshipping.general.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.order.OrdersBackend;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug service-address setting, as the main screen's debug button opens it: in the editable
 * environment an address is changed and saved, and the start applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNetServiceAddressTest {

    /**
     * The host only captures the Intent that startActivityInstance starts; the screen is then
     * built from it.
     */
    private EditNetServiceAddressActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditNetServiceAddressActivity.startActivityInstance(host);
        return Robolectric.buildActivity(EditNetServiceAddressActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View row(RecyclerView rows, String name) {
        // Scrolls to each position and lays the rows out before looking up the holder; a position
        // still without a holder is skipped.
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            OrdersBackend.shownTexts(rows);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            // The name is compared with the row's name label as a CharSequence, so a styled text
            // still matches.
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.addressNameView)).getText())) {
                return holder.itemView;
            }
        }
        // Fails the test when no row carries the name, rather than returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void editedAddressIsSavedAndAppliedAtTheNextStart() {
        SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(2);
        EditNetServiceAddressActivity screen = open();
        // The save button shows only in the editable environment.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enterView).getVisibility());

        row(screen.findViewById(R.id.serviceRecyclerView), "BASE_URL_PAY_BASE").performClick();
        // Tapping an editable row opens an input dialog, the latest one shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("http://127.0.0.1:8080/payment-center-web");
        input.findViewById(R.id.confirmView).performClick();
        // The save button stores the edited addresses and closes the screen.
        screen.findViewById(R.id.enterView).performClick();
        assertTrue(screen.isFinishing());

        // what the launcher does with the setting
        Constants.changeDebugStatus(true, SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType(),
                SPHelper.getSpHelper().getAPPEnvironmentalMineEditUrlAddress());
        assertEquals("http://127.0.0.1:8080/payment-center-web/", Constants.defaultServiceAddress.BASE_URL_PAY_BASE);
    }

    @Test
    public void fixedEnvironmentsCannotBeEdited() {
        SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(0);
        EditNetServiceAddressActivity screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.enterView).getVisibility());

        row(screen.findViewById(R.id.serviceRecyclerView), "BASE_URL_PAY_BASE").performClick();
        // No dialog opens for a row in a fixed environment.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The row still shows the value a new ServiceNetAddressPojo holds.
        assertEquals(new ServiceNetAddressPojo().BASE_URL_PAY_BASE,
                ((TextView) row(screen.findViewById(R.id.serviceRecyclerView), "BASE_URL_PAY_BASE").findViewById(R.id.addressView)).getText().toString());
    }
}
