package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.DrawnColours;

/** The default shipping method priority, opened from the settings screen's row. */
@RunWith(RobolectricTestRunner.class)
public class SetDefaultMethodTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestSupport.startBackend();
        Constants.token = "token-sample";
    }

    @After
    public void tearDown() {
        AccountTestSupport.stopBackend(backend);
    }

    private SetDefaultMethodActivity openFromSettings() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        setting.findViewById(R.id.ll_shipping_method).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(SetDefaultMethodActivity.class.getName(), intent.getComponent().getClassName());
        SetDefaultMethodActivity screen = Robolectric.buildActivity(SetDefaultMethodActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        return screen;
    }

    private static String rowText(RecyclerView rows, int position) {
        ShadowLooper.idleMainLooper();
        TextView name = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_country_name);
        assertTrue(OrdersBackend.drawn(name));
        return name.getText().toString();
    }

    @Test
    public void theSavedPriorityIsListedAndANewChoiceIsSaved() throws Exception {
        SetDefaultMethodActivity screen = openFromSettings();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        assertEquals(screen.getString(R.string.label_product), rowText(rows, 0));
        assertEquals(screen.getString(R.string.label_store), rowText(rows, 1));
        assertEquals(screen.getString(R.string.label_order_fastest_shipping_method), rowText(rows, 2));

        screen.findViewById(R.id.selectView).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selectAllLabelView).getVisibility());
        // untick product; cheapest replaces fastest (only one of the two may be on)
        screen.findViewById(R.id.productLayout).performClick();
        screen.findViewById(R.id.moneyLayout).performClick();
        assertEquals(screen.getString(R.string.iconfont_select_no_single), ((TextView) screen.findViewById(R.id.ifTime)).getText().toString());
        screen.findViewById(R.id.btn_confirm).performClick();

        AccountTestSupport.waitFor(() -> backend.lastBody("freight/defaultPriorityOptions") != null);
        assertTrue(backend.lastBody("freight/defaultPriorityOptions").contains("{\\\"types\\\":[1,4]}"));
        AccountTestSupport.waitFor(() -> backend.requests().stream().filter(r -> r.endsWith("freight/defaultPriority")).count() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentLayout).getVisibility());
    }

    /** An unticked mark shows on the white screen and looks unlike a ticked one. */
    @Test
    public void untickedMarksShowOnWhite() throws Exception {
        SetDefaultMethodActivity screen = openFromSettings();
        screen.findViewById(R.id.selectView).performClick();
        TextView unticked = screen.findViewById(R.id.ifMoney);
        TextView ticked = screen.findViewById(R.id.ifTime);
        assertEquals(screen.getString(R.string.iconfont_select_no), unticked.getText().toString());
        assertTrue(DrawnColours.contrast(unticked.getCurrentTextColor(), Color.WHITE) >= 3);
        assertTrue(DrawnColours.contrast(unticked.getCurrentTextColor(), ticked.getCurrentTextColor()) > 1.5);
    }

    @Test
    public void backInTheChoiceDropsTheUnsavedTicks() throws Exception {
        SetDefaultMethodActivity screen = openFromSettings();
        screen.findViewById(R.id.selectView).performClick();
        screen.findViewById(R.id.storeLayout).performClick();
        assertEquals(screen.getString(R.string.iconfont_select_no), ((TextView) screen.findViewById(R.id.ifStore)).getText().toString());

        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.selectAllLabelView).getVisibility());
        assertEquals(screen.getString(R.string.iconfont_select), ((TextView) screen.findViewById(R.id.ifStore)).getText().toString());
        assertTrue(backend.lastBody("freight/defaultPriorityOptions") == null);
    }
}
