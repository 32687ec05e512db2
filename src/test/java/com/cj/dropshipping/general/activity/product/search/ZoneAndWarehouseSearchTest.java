/*
 * Exercises the searches reached from a platform zone screen and from the US warehouse screen,
 * with a user signed in. Each test starts a backend and signs in. Teardown clears sticky events,
 * the user info and the static IS_SUN_SAFE_USER flag, because all three outlive a test. The zone
 * search depends on that flag: when true it lists products from the shopZone endpoint, and when
 * false the keyword search ends in the error view offering the web search. Request bodies are
 * checked through sent(), which unwraps the JSON string held under "data".
 */
package com.cj.dropshipping.general.activity.product.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The searches of a platform zone (from the home tab's zones) and of the US warehouse. */
@RunWith(RobolectricTestRunner.class)
public class ZoneAndWarehouseSearchTest {
    /**
     * Endpoint paths, used both to read the last body sent and to match the request log, whose
     * entries take the form "POST " + path.
     */
    private static final String ZONE = "website-api/product/shopZone";
    private static final String US = "website-api/product/usWarehouse";
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
        DiscoveryTestSupport.signIn();
    }

    @After
    public void stop() {
        EventBus.getDefault().removeAllStickyEvents();
        UserDataManager.instance().clearUserInfo();
        // The flag is static; resetting it keeps a later test from starting as a safe user.
        Constants.IS_SUN_SAFE_USER = false;
        DiscoveryTestSupport.stopBackend(backend);
    }

    private JsonObject sent(String path) {
        // The latest body posted to the path is JSON whose "data" field is itself a JSON string,
        // so it is parsed twice.
        String data = JsonParser.parseString(backend.lastBody(path)).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject();
    }

    /**
     * Zone, warehouse and search screens all keep their product grid under R.id.recyclerView, so
     * one helper serves each.
     */
    private static BaseQuickAdapter grid(Activity activity) {
        return (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void search(Activity activity, String keyword) {
        EditText input = activity.findViewById(R.id.searchInputView);
        input.setText(keyword);
        // setText alone starts nothing; the editor action with IME_ACTION_SEARCH is what triggers
        // the search, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A zone as the home tab opens it, then its search icon. */
    private ProductZoneShopSearchActivity openZoneSearch() throws Exception {
        // The extra is a JSON array holding one zone record, read under START_ACTIVITY_INTENT; its
        // id and platform choose the zone that loads.
        Intent zoneIntent = new Intent(RuntimeEnvironment.getApplication(), ProductZoneShopActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT,
                        "[{\"businessModel\":\"1\",\"id\":\"zone-0\",\"zoneName\":\"Shopify Picks\",\"zonePlatform\":\"shopify\"}]");
        ProductZoneShopActivity zone = Robolectric.buildActivity(ProductZoneShopActivity.class, zoneIntent).setup().get();
        // The zone's own load of two products has to finish before its search icon is tapped.
        DiscoveryTestSupport.waitFor(() -> grid(zone).getData().size() == 2);
        zone.findViewById(R.id.rightImageView).performClick();
        Intent intent = shadowOf(zone).getNextStartedActivity();
        assertEquals(ProductZoneShopSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProductZoneShopSearchActivity.class, intent).setup().get();
    }

    /** A keyword in the zone's search lists the zone's matching products for a safe user. */
    @Test
    public void zoneSearchListsItsProducts() throws Exception {
        Constants.IS_SUN_SAFE_USER = true;
        ProductZoneShopSearchActivity search = openZoneSearch();
        // The number of requests so far is noted so the wait checks only later ones. The zone
        // screen's earlier POST to the same path then cannot satisfy it.
        int asked = backend.requests().size();
        search(search, "lamp");
        DiscoveryTestSupport.waitFor(() -> backend.requests().subList(asked, backend.requests().size()).contains("POST " + ZONE)
                && grid(search).getData().size() == 2);
        assertEquals("Sunset projection lamp", ((NormalCJProductInfoPojo) grid(search).getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(search, "Sunset projection lamp");
        assertEquals("lamp", sent(ZONE).get("keyWord").getAsString());
        // The search request carries the keyword and isZonePlatformV2 set to 1.
        assertEquals(1, sent(ZONE).get("isZonePlatformV2").getAsInt());
    }

    /** Any other user's keyword search is sent to the web search in place of results. */
    @Test
    public void zoneTextSearchOffersTheWebToOtherUsers() throws Exception {
        // No flag is set here, so the user is not safe and the search ends in the error view.
        ProductZoneShopSearchActivity search = openZoneSearch();
        search(search, "lamp");
        View normal = search.findViewById(R.id.normalContentView);
        DiscoveryTestSupport.waitFor(() -> normal.getVisibility() == View.GONE);
        assertEquals(search.getString(R.string.common_label_direct_now),
                ((TextView) search.findViewById(R.id.error_reload_tv)).getText().toString());
    }

    /** The US warehouse's search icon, for a signed-in user, opens its search; a keyword lists products. */
    @Test
    public void warehouseSearchListsProducts() throws Exception {
        ARouter.getInstance().build("/app/main/product/ProductUSWarehouseActivity").navigation(RuntimeEnvironment.getApplication());
        ProductUSWarehouseActivity warehouse = Robolectric.buildActivity(ProductUSWarehouseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The warehouse's three products must have loaded before its search icon is tapped.
        DiscoveryTestSupport.waitFor(() -> grid(warehouse).getData().size() == 3);
        warehouse.findViewById(R.id.rightImageView).performClick();
        Intent intent = shadowOf(warehouse).getNextStartedActivity();
        assertEquals(ProductUSWarehouseSearchActivity.class.getName(), intent.getComponent().getClassName());
        ProductUSWarehouseSearchActivity search = Robolectric.buildActivity(ProductUSWarehouseSearchActivity.class, intent).setup().get();

        search(search, "vacuum");
        // The last body to US may still be the warehouse's own load, which has no keyWord. has()
        // avoids calling get on a missing key, and the wait ends once the "vacuum" search is the
        // latest body.
        DiscoveryTestSupport.waitFor(() -> grid(search).getData().size() == 3
                && "vacuum".equals(sent(US).has("keyWord") ? sent(US).get("keyWord").getAsString() : null));
        assertEquals("Cordless hand vacuum", ((NormalCJProductInfoPojo) grid(search).getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(search, "Cordless hand vacuum");
    }

    /** Nothing found in the warehouse: the empty view in place of the grid. */
    @Test
    public void warehouseSearchWithoutResults() throws Exception {
        // A successful answer whose content holds one entry with an empty productList.
        backend.answer(US, "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[{\"productList\":[]}]}}");
        // The search screen is built from a bare intent, without passing through the warehouse
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductUSWarehouseSearchActivity.class);
        ProductUSWarehouseSearchActivity search = Robolectric.buildActivity(ProductUSWarehouseSearchActivity.class, intent).setup().get();
        search(search, "zzz");
        View list = search.findViewById(R.id.recyclerView);
        // An empty result hides the grid (GONE) and shows appendEmptyView.
        DiscoveryTestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.appendEmptyView).getVisibility());
    }
}
