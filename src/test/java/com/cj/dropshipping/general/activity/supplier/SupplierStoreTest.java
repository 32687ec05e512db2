/*
 * Tests a supplier's store screen, its in-store search and the search's filter against a
 * BackendStandIn that DiscoveryTestSupport starts with a signed-in user. openStore opens the store
 * by its own start call and waits until the header and the two-product grid are filled, and
 * openSearch continues from there to the search screen. The assertions read the JSON the app sent
 * to the product and search paths through sent, and the screen state through grid and views. stop
 * clears sticky events, the signed-in user and the backend, because the event bus and the user
 * manager are shared instances that outlive each test.
 */
package com.cj.dropshipping.general.activity.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.dropshipping.general.activity.product.search.SupplierProductSearchFilterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.standin.BackendStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A supplier's store: its header and products, the search inside it and the search's filter. */
@RunWith(RobolectricTestRunner.class)
public class SupplierStoreTest {
    /**
     * Path of the store's product-list request, whose recorded body carries the shop id and the
     * sort choice.
     */
    private static final String PRODUCTS = "website-api/product/supplierList";
    /**
     * Path of the in-store search request, which carries the keyword, category and price filters.
     */
    private static final String SEARCH = "website-api/product/supplierMore";
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // The backend has to run before sign-in, since signIn may depend on it.
        backend = DiscoveryTestSupport.startBackend();
        DiscoveryTestSupport.signIn();
    }

    @After
    public void stop() {
        EventBus.getDefault().removeAllStickyEvents();
        UserDataManager.instance().clearUserInfo();
        DiscoveryTestSupport.stopBackend(backend);
    }

    private JsonObject sent(String path) {
        // The recorded request body is JSON whose "data" member is a string holding more JSON, so
        // it is parsed twice; a request to that path must already have been recorded.
        String data = JsonParser.parseString(backend.lastBody(path)).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject();
    }

    private static BaseQuickAdapter grid(View root) {
        // The same view id serves the store page fragment and the search screen, so one helper
        // reads either grid.
        return (BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Opened by its own start call (no screen of the app opens it), on the store's page. */
    private SupplierStoreActivity openStore() throws Exception {
        // A bare Activity stands in for the caller, only to capture the Intent that
        // startInstanceActivity starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SupplierStoreActivity.startInstanceActivity(from, "shop-77");
        SupplierStoreActivity store = Robolectric.buildActivity(SupplierStoreActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Ready means exactly one page fragment with a built view, the default two products in its
        // grid and a non-empty store name, so both the product answer and the header answer have
        // arrived.
        DiscoveryTestSupport.waitFor(() -> store.getSupportFragmentManager().getFragments().size() == 1
                && store.getSupportFragmentManager().getFragments().get(0).getView() != null
                && grid(store.getSupportFragmentManager().getFragments().get(0).getView()).getData().size() == 2
                && ((TextView) store.findViewById(R.id.tvStoreName)).getText().length() > 0);
        return store;
    }

    private SupplierStoreSearchActivity openSearch(SupplierStoreActivity store) {
        // Tapping the store's search bar must start the search screen; the assertion fails at once
        // if it starts anything else.
        store.findViewById(R.id.searchView).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(SupplierStoreSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SupplierStoreSearchActivity.class, intent).setup().get();
    }

    @Test
    public void storeShowsItsNameAndProducts() throws Exception {
        SupplierStoreActivity store = openStore();
        assertEquals("Bright Home Lighting", ((TextView) store.findViewById(R.id.tvStoreName)).getText().toString());
        assertEquals(View.VISIBLE, store.findViewById(R.id.ivStoreIcon).getVisibility());
        BaseQuickAdapter products = grid(store.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("Rattan pendant lamp", ((NormalCJProductInfoPojo) products.getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(store, "Rattan pendant lamp");
        // The shop id given to startInstanceActivity goes unchanged into the product request.
        assertEquals("shop-77", sent(PRODUCTS).get("shopId").getAsString());
    }

    /** Each sort label asks for the products in its order, price both ways, and shows as chosen. */
    @Test
    public void sortBarOrdersByTheTappedLabel() throws Exception {
        SupplierStoreActivity store = openStore();
        View page = store.getSupportFragmentManager().getFragments().get(0).getView();
        TextView listed = page.findViewById(R.id.sortListView);
        TextView price = page.findViewById(R.id.sortPriceView);
        TextView newest = page.findViewById(R.id.newestView);
        // The chosen label is drawn in this colour and the others in some other colour.
        int orange = ContextCompat.getColor(store, R.color.text_label_orange);
        assertEquals(orange, listed.getCurrentTextColor());

        tap(page.findViewById(R.id.priceLayout));
        // The comparison is on the exact compact JSON text, so key order and spacing must match
        // what the app sends; the first tap on price asks for isAsc 0.
        DiscoveryTestSupport.waitFor(() -> "{\"feildType\":2,\"isAsc\":0}".equals(sent(PRODUCTS).get("sortByParam").toString()));
        assertEquals(orange, price.getCurrentTextColor());
        assertTrue(listed.getCurrentTextColor() != orange);

        tap(price);
        // A second tap on the already chosen price label flips isAsc from 0 to 1 and keeps
        // feildType 2.
        DiscoveryTestSupport.waitFor(() -> "{\"feildType\":2,\"isAsc\":1}".equals(sent(PRODUCTS).get("sortByParam").toString()));

        tap(newest);
        // Newest resets to descending (isAsc 0) under its own field type 3 and takes the highlight
        // from price.
        DiscoveryTestSupport.waitFor(() -> "{\"feildType\":3,\"isAsc\":0}".equals(sent(PRODUCTS).get("sortByParam").toString()));
        assertEquals(orange, newest.getCurrentTextColor());
        assertTrue(price.getCurrentTextColor() != orange);
    }

    /** A tap a second after the last one, as the labels ignore quicker repeats. */
    private static void tap(View label) {
        // Advances the main looper's clock by one second, so that the labels' guard against quick
        // repeats lets the next click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        label.performClick();
    }

    /** Without a usable logo the store shows the first letter of its name in its place. */
    @Test
    public void storeWithoutLogoShowsItsInitial() throws Exception {
        // Set before the store opens so that the first header request gets it; the name starts
        // with a space and is lower case, and the logo is empty.
        backend.answer("website-api/product/brandList",
                "{\"statusCode\":200,\"success\":true,\"data\":{\"shopName\":\" acme lamps\",\"logoUrl\":\"\"}}");
        SupplierStoreActivity store = openStore();
        // The initial skips the leading space and is upper-cased: " acme lamps" gives "A".
        assertEquals("A", ((TextView) store.findViewById(R.id.tv_supplier)).getText().toString());
        assertEquals(View.GONE, store.findViewById(R.id.ivStoreIcon).getVisibility());
    }

    /** The store's search finds the keyword among this store's products. */
    @Test
    public void searchInsideTheStore() throws Exception {
        SupplierStoreSearchActivity search = openSearch(openStore());
        EditText input = search.findViewById(R.id.searchInputView);
        input.setText("sconce");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search grid is read from the whole window because the search screen holds it
        // directly rather than in a fragment.
        DiscoveryTestSupport.waitFor(() -> grid(search.getWindow().getDecorView()).getData().size() == 1);
        assertEquals("Brass wall sconce", ((NormalCJProductInfoPojo) grid(search.getWindow().getDecorView()).getItem(0)).getNameEn());
        DiscoveryTestSupport.assertDrawn(search, "Brass wall sconce");
        JsonObject sent = sent(SEARCH);
        assertEquals("shop-77", sent.get("shopId").getAsString());
        // The keyword goes out as typed, together with the store's shop id.
        assertEquals("sconce", sent.get("keyWord").getAsString());
    }

    /** The search's filter lists the store's named categories; the chosen one and a price go with the search. */
    @Test
    public void filterOfTheStoreSearch() throws Exception {
        SupplierStoreSearchActivity search = openSearch(openStore());
        search.findViewById(R.id.searchFilterView).performClick();
        // The filter is opened by the search screen, not by the store.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SupplierProductSearchFilterActivity.class.getName(), intent.getComponent().getClassName());
        SupplierProductSearchFilterActivity filter = Robolectric.buildActivity(SupplierProductSearchFilterActivity.class, intent).setup().get();
        RecyclerView categories = filter.findViewById(R.id.relatedCategoryRecyclerView);
        // Also waits for both rows to be laid out as children, so that getChildAt can reach them
        // below.
        DiscoveryTestSupport.waitFor(() -> categories.getAdapter().getItemCount() == 2 && categories.getChildCount() == 2);
        assertEquals("Home & Garden", ((TextView) categories.getChildAt(1).findViewById(R.id.contentLabelView)).getText().toString());

        // The first row is the lighting category, whose id must appear as categoryId in the next
        // search.
        categories.getChildAt(0).performClick();
        ((EditText) filter.findViewById(R.id.minPriceInputView)).setText("10");
        filter.findViewById(R.id.btnConfirm).performClick();
        assertTrue(filter.isFinishing());

        // openSearch sends no search of its own, so the first search body recorded is the one that
        // confirming the filter triggered.
        DiscoveryTestSupport.waitFor(() -> backend.lastBody(SEARCH) != null);
        JsonObject sent = sent(SEARCH);
        assertEquals("cat-lighting", sent.get("categoryId").getAsString());
        // The typed "10" goes out as the number 10.0, compared exactly.
        assertEquals(10.0, sent.get("startSellPrice").getAsDouble(), 0);
    }

    /** No product of the store matches: the empty view in place of the grid. */
    @Test
    public void searchWithoutResultsShowsTheEmptyView() throws Exception {
        // Every search now answers with one content block whose product list is empty.
        backend.answer(SEARCH, "{\"statusCode\":200,\"success\":true,\"data\":{\"content\":[{\"productList\":[]}]}}");
        SupplierStoreSearchActivity search = openSearch(openStore());
        EditText input = search.findViewById(R.id.searchInputView);
        input.setText("zzz");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = search.findViewById(R.id.recyclerView);
        // The grid is hidden rather than emptied, and the empty view is shown instead.
        DiscoveryTestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.appendEmptyView).getVisibility());
    }
}
