package com.cj.dropshipping.general.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.ui.activity.LoginActivity;
import com.cj.dropshipping.R;
import com.cj.order.OrdersBackend;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.dropshipping.general.activity.main.IndexBannerHistoryActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.OurServiceGuideActivity;
import com.cj.dropshipping.general.activity.order.calc.OrderPostageCalcActivity;
import com.cj.dropshipping.general.activity.product.NewProductCategoryActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.ProductMoreActivity;
import com.cj.dropshipping.general.activity.product.search.ProductSearchActivity;
import com.cj.dropshipping.general.activity.product.search.ProductZoneShopActivity;

import java.util.List;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab as the app opens it: the first tab of the main screen, on the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Started per test in start(); answer() overrides one endpoint's reply, and requests() lists
     * the calls it saw as "METHOD path".
     */
    private BackendStandIn backend;
    /**
     * Set by openHomeTab and read inside its wait condition; tests reach the home tab through this
     * activity's fragment manager.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    private View openHomeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoveryTestSupport.waitFor(() -> {
            IndexFragment home = (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
            return home != null && home.getView() != null
                    && ((RecyclerView) home.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0
                    && backend.requests().contains("GET product-api/home/zone")
                    && backend.requests().contains("POST product-api/home/bannerHistory");
        });
        // Runs the tasks still queued on the main looper, so view updates posted after the answers
        // are applied before the view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheSectionsOfTheStandIn() throws Exception {
        View home = openHomeTab();
        // The list itself is passed as the assert message, so a failure shows which texts were
        // found.
        List<String> texts = OrdersBackend.texts(home);
        assertTrue(texts.toString(), texts.contains("Home & Garden"));
        assertTrue(texts.toString(), texts.contains("Stainless Steel Water Bottle 500ml"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.zoneLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.indexBanner).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cheapLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.serviceLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerHistoryLayout).getVisibility());
    }

    /**
     * The banner history shows only when the server gives exactly four banners, and the zone
     * section only when there are zones.
     */
    @Test
    public void sectionsWithoutTheirDataStayHidden() throws Exception {
        // Three banners instead of four and an empty zone list, so both sections must end up GONE;
        // the answers are registered before openHomeTab, whose wait needs both requests made.
        backend.answer("product-api/home/bannerHistory", "{\"code\":200,\"result\":{\"bannerList\":["
                + "{\"id\":\"b1\",\"appImg\":\"x.png\"},{\"id\":\"b2\",\"appImg\":\"y.png\"},{\"id\":\"b3\",\"appImg\":\"z.png\"}]}}");
        backend.answer("product-api/home/zone", "{\"code\":200,\"data\":{\"zoneDetailList\":[]}}");
        View home = openHomeTab();
        assertEquals(View.GONE, home.findViewById(R.id.bannerHistoryLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.zoneLayout).getVisibility());
    }

    /**
     * A guest who taps the camera of the search bar is asked to log in first.
     */
    @Test
    public void guestImageSearchAsksToLogIn() throws Exception {
        View home = openHomeTab();
        // Drains the starts made while the main screen opened, so the next assert sees only the
        // one caused by the tap.
        nextStartedClear();
        // No user is signed in by this class, so the tap counts as a guest's.
        click(home.findViewById(R.id.searchStickImageView2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sectionsLeadToTheirScreens() throws Exception {
        View home = openHomeTab();
        nextStartedClear();

        click(home.findViewById(R.id.searchStickInputView2));
        assertEquals(ProductSearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(home.findViewById(R.id.cheapMoreView));
        Intent more = nextStarted();
        assertEquals(ProductMoreActivity.class.getName(), more.getComponent().getClassName());
        // The more screen is told which list to show by this string extra.
        assertEquals("PRODUCT_TYPE_CHEAP", more.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));

        RecyclerView zones = home.findViewById(R.id.zoneRecyclerView);
        // findViewHolderForAdapterPosition gives null for a row not laid out; openHomeTab's looper
        // pass lets the first zone row exist before this call.
        click(zones.findViewHolderForAdapterPosition(0).itemView);
        Intent zone = nextStarted();
        assertEquals(ProductZoneShopActivity.class.getName(), zone.getComponent().getClassName());
        // The zone screen gets its data as a JSON array string, checked only by its opening
        // characters.
        assertTrue(zone.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT).startsWith("[{\"businessModel\""));

        RecyclerView services = home.findViewById(R.id.serviceRecyclerView);
        click(services.findViewHolderForAdapterPosition(0).itemView);
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The service row passes the product's id as the extra.
        assertEquals("1700000000000000001", product.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));

        click(home.findViewById(R.id.bannerHistoryMoreView));
        assertEquals(IndexBannerHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.allCategoryView));
        assertEquals(NewProductCategoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.indexCJServiceStickView2));
        assertEquals(OurServiceGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.fl_ticket2));
        assertEquals(OrderPostageCalcActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A product whose listed count the rule hides keeps it hidden, though its short price leaves room beside it. */
    @Test
    public void theRecommendListKeepsAHiddenListedCountHidden() throws Exception {
        // One product named Cup with the short price "1.00"; the two listed-count views in its row
        // must still stay GONE.
        backend.answer("product-api/home/recommendList", "{\"statusCode\":200,\"data\":{\"content\":["
                + "{\"id\":\"R1\",\"nameEn\":\"Cup\",\"sellPrice\":\"1.00\",\"num\":\"5\",\"isAut\":\"1\"}]}}");
        // Opened directly with the recommend type extra, not from the home tab; the answer is set
        // before setup because the list is loaded after the screen opens.
        ProductMoreActivity more = Robolectric.buildActivity(ProductMoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductMoreActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "PRODUCT_TYPE_RECOMMEND")).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // getChildAt(0) below is the first row laid out, so waiting for "Cup" makes sure that row
        // exists and holds this product.
        DiscoveryTestSupport.waitFor(() -> OrdersBackend.texts(list).contains("Cup"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.goodsListedView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.copyGoodsListedView).getVisibility());
    }

    /** A tap, then the main looper runs on: the bound clicks drop a second tap in the same pass. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each nextStarted call removes one recorded start, so the loop with an empty body ends at the
     * first null, leaving the queue empty.
     */
    private void nextStartedClear() {
        while (nextStarted() != null) {
            // the screens the main screen itself started
        }
    }
}
