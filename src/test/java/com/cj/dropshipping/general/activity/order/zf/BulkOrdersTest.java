package com.cj.dropshipping.general.activity.order.zf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BulkOrdersTest {
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent routed(String path, int type) {
        ARouter.getInstance().build(path).withInt("START_ACTIVITY_INTENT", type).navigation(RuntimeEnvironment.getApplication());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + v.getTop() + "-" + v.getBottom() + " vis=" + v.getVisibility());
        if (v instanceof android.view.ViewGroup && ind.length() < 12) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void sampleOrdersFromTheMineTabOpenTheirDetail() {
        OrderZFMainTypeActivity list = OrdersBackend.open(OrderZFMainTypeActivity.class, routed("/zf/order/OrderZFMainTypeActivity", 1));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        List<String> texts = OrdersBackend.shownTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ZF2405030001", "$125.50", "Awaiting Payment", "ZF2405030002", "Completed")));
        // the status tabs come from the filter
        assertTrue(texts.toString(), texts.contains("Awaiting Payment (1)"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detailLayout).performClick();
        OrderZFDetailNewActivity detail = OrdersBackend.open(OrderZFDetailNewActivity.class, shadowOf(list).getNextStartedActivity());
        OrdersBackend.idleUntil(() -> OrdersBackend.texts(detail.getWindow().getDecorView()).contains("Jane Doe"));
        List<String> shown = OrdersBackend.shownTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("ZF2405030001") && shown.contains("Jane Doe") && shown.contains("$125.50"));
        assertTrue(backend.asked("cjorder-web/zf/detail"));
    }
}
