/*
 * Tests the IOSS part of the bulk order confirm flow. setUp answers confirmProducts with one
 * warehouse group, and answers checkAddress with a failure whose allRuleTipList requires an
 * iossNumber. Each test sets the IOSS list answer, then openAddInfo routes to the confirm screen,
 * taps the additional-information row and waits for the add-info screen's IOSS section. Screens
 * are opened through a local helper that records each controller. tearDown destroys them newest
 * first and clears sticky event-bus events before stopping the backend.
 */
package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The additional information a method asks for on the bulk order confirm screen, here an IOSS
 * number the destination requires, and its choice from the IOSS list.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderIossTest {
    /**
     * An entry with an empty IOSS number. It heads every list these tests answer, and the list
     * screen must drop it when a number is required.
     */
    private static final String NO_IOSS = "{\"id\":\"i1\",\"iossNumber\":\"\",\"iossType\":1,\"isDefault\":1}";
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        OrdersBackend.pointRouterAtThisApplication();
        // One order group with groupId CJ, matching the groupId in the IOSS list answer.
        backend.server.answer("cjorder-web/zf/confirmProducts", "{\"statusCode\":200,\"success\":true,\"data\":{\"totalProductPrice\":75.34,\"orders\":["
                + "{\"groupId\":\"CJ\",\"orderType\":1,\"productPrice\":75.34,\"warehouseName\":\"China Warehouse\","
                + "\"warehouseList\":[{\"areaId\":1,\"areaNameEn\":\"China Warehouse\",\"startCountryCode\":\"CN\",\"satisfy\":1}],"
                + "\"logisticList\":[{\"logisticsName\":\"CJPacket\",\"price\":12.5,\"checkCJIossSuccess\":true,\"ruleTipList\":[{}]}],"
                + "\"confirmGroupOrderVOList\":[{\"supplierId\":\"s1\",\"products\":[{\"id\":\"v1\",\"productId\":\"p1\",\"sku\":\"TS001-Black-M\",\"nameEn\":\"Cotton T-shirt\",\"itemCount\":2,\"nowPrice\":37.67}]}]}]}}");
        // the destination's check: an IOSS number is required
        backend.server.answer("cjorder-web/zf/checkAddress", "{\"statusCode\":100104,\"success\":false,\"data\":{\"allRuleTipList\":[{\"type\":\"iossNumber\"}],\"ruleTipList\":[]}}");
    }

    @After
    public void tearDown() {
        // the screens listen on the event bus: a screen left open would take the next test's events
        for (ActivityController<?> screen : opened) {
            // Runs each remaining lifecycle step in order, so the screens stop listening before
            // the next test posts events.
            screen.pause().stop().destroy();
        }
        // Sticky events outlive the screens that posted them, so they are cleared as well.
        EventBus.getDefault().removeAllStickyEvents();
        backend.stop();
    }

    /**
     * Every screen opened through open, newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the screen through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Inserted at the front so tearDown closes the newest screen first.
        opened.add(0, controller);
        // Runs pending main-looper work so the screen's first posts have happened before the test
        // reads it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private void iossList(String entries) {
        // Wraps the given entries in one CJ group, the same groupId the confirm answer uses.
        backend.server.answer("cjorder-web/zf/iossListV3", "{\"statusCode\":200,\"success\":true,\"data\":[{\"groupId\":\"CJ\",\"orderIossInfoList\":[" + entries + "]}]}");
    }

    /** From the confirm screen's row, as a user taps "additional information". */
    private OrderZFAddInfoActivity openAddInfo() {
        // The confirm screen is reached through the router. The resulting intent is taken from the
        // application's started-activity queue and built by hand.
        ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity").withInt("START_ACTIVITY_INTENT", 0).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderZFConfirmNewActivity confirm = open(OrderZFConfirmNewActivity.class, intent);
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(confirm.getWindow().getDecorView()).contains("China Warehouse"));
        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        // The row at adapter position 1 carries the additional-information view.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.AdditionalView).performClick();
        OrderZFAddInfoActivity info = open(OrderZFAddInfoActivity.class, shadowOf(confirm).getNextStartedActivity());
        // The IOSS section becomes visible once checkAddress has reported iossNumber as required.
        OrdersBackend.idleUntil(() -> info.findViewById(R.id.iossLayout).getVisibility() == View.VISIBLE);
        return info;
    }

    @Test
    public void anIossNumberIsChosenFromTheList() {
        // Three entries: the empty one plus two real numbers.
        iossList(NO_IOSS + ",{\"id\":\"i2\",\"iossNumber\":\"IM2760000742\",\"iossType\":2,\"isDefault\":0},"
                + "{\"id\":\"i3\",\"iossNumber\":\"IM2760000999\",\"iossType\":2,\"isDefault\":0}");
        OrderZFAddInfoActivity info = openAddInfo();
        assertTrue(backend.asked("cjorder-web/zf/checkAddress"));

        info.findViewById(R.id.iossView).performClick();
        // The IOSS list is started for a result, so the choice can come back to this screen.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(OrderZFIossListActivity.class.getName(), request.intent.getComponent().getClassName());
        OrderZFIossListActivity list = open(OrderZFIossListActivity.class, request.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two rows out of three entries shows that one entry was dropped.
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // the required number leaves out the "no IOSS" entry
        List<String> texts = OrdersBackend.shownTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("IM2760000742") && !texts.contains(list.getString(R.string.label_no_ioss)));
        // Tapping the first row picks IM2760000742 and finishes the list with a result.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentLayout).performClick();
        assertTrue(list.isFinishing());

        // Hands the list's result intent back to the add-info screen by hand, since the two
        // screens were built separately.
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The chosen number now shows in the IOSS view.
        assertEquals("IM2760000742", ((TextView) info.findViewById(R.id.iossView)).getText().toString());
    }

    @Test
    public void withoutAnIossNumberTheInformationIsNotSaved() {
        iossList(NO_IOSS);
        OrderZFAddInfoActivity info = openAddInfo();
        // Saving while the IOSS view still holds no number.
        info.findViewById(R.id.tv_save).performClick();
        assertEquals(info.getString(com.cj.order.R.string.common_hint_select_the_ioss), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // No logisticsV2 request shows the information was never sent on.
        assertFalse(backend.asked("cjorder-web/zf/logisticsV2"));
    }
}
