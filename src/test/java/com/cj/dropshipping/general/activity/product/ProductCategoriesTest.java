/*
 * Tests the all-categories screen and the screens a category leads to: a category's products in
 * the product search screen, a filter panel that returns a chosen category and price range, and an
 * older single-category list. Each screen is started by its own static start method from a plain
 * Activity built by Robolectric. The intent recorded on that activity's shadow is then built into
 * the real screen. sent reads back the last search body, so the tests can check the category and
 * sort the search asked for.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.cj.dropshipping.general.activity.product.search.ProductSearchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's "all categories" entry: the category tree, and a category's products. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoriesTest {
    /**
     * The search request path. lastBody looks up bodies by it, and each search test reads its body
     * through sent.
     */
    private static final String SEARCH = "website-api/product/search";
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
        DiscoveryTestSupport.signIn();
    }

    @After
    public void stop() {
        // Signs out the user that start signed in, before the backend stops.
        UserDataManager.instance().clearUserInfo();
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** As the home tab's allCategoryView opens it. */
    private NewProductCategoryActivity openCategories() throws Exception {
        // A plain activity is the caller. The intent it records is the one the home tab's start
        // call would produce.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NewProductCategoryActivity.startActivityInstance(home);
        NewProductCategoryActivity activity = Robolectric.buildActivity(NewProductCategoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView groups = activity.findViewById(R.id.typeSortRecyclerView);
        // Waits for two top-level categories and two groups to be laid out. The tests reach rows
        // by child index, so the rows must be drawn first.
        DiscoveryTestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.categoryTypeRecyclerView)).getChildCount() == 2
                && groups.getChildCount() == 2);
        return activity;
    }

    /**
     * Reads a text view in the laid-out row at that position. getChildAt only covers rows already
     * on screen.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private JsonObject sent() {
        // The body's data field is itself a JSON string, so it is parsed twice. For example
        // {"data":"{\"categoryId\":\"cat-audio\"}"} gives an object whose categoryId is cat-audio.
        String data = JsonParser.parseString(backend.lastBody(SEARCH)).getAsJsonObject().get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject();
    }

    /** A sub-category of the tree opens the search on that category, listing its products. */
    @Test
    public void categoryOpensItsProducts() throws Exception {
        NewProductCategoryActivity activity = openCategories();
        RecyclerView groups = activity.findViewById(R.id.typeSortRecyclerView);
        assertEquals("Lighting", text(groups, 0, R.id.sortNameView));
        RecyclerView leaves = groups.getChildAt(0).findViewById(R.id.productRecyclerView);
        assertEquals("Desk Lamps", text(leaves, 0, R.id.productNameView));
        // Clicking the first leaf, "Desk Lamps", starts the search screen on that category.
        leaves.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), intent.getComponent().getClassName());
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        BaseQuickAdapter grid = (BaseQuickAdapter) ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter();
        // The search answer holds three products, and the grid is polled until all of them are in
        // its data.
        DiscoveryTestSupport.waitFor(() -> grid.getData().size() == 3);
        // The search must send the leaf's own id as categoryId.
        assertEquals("cat-desk-lamps", sent().get("categoryId").getAsString());
    }

    /**
     * Choosing another top-level category shows its groups; a group's "more" opens the search on
     * the whole group, sorted by listings (sort 1) for a category that is not among the newest.
     */
    @Test
    public void topLevelCategorySwitchesTheGroups() throws Exception {
        NewProductCategoryActivity activity = openCategories();
        ((RecyclerView) activity.findViewById(R.id.categoryTypeRecyclerView)).getChildAt(1).performClick();
        RecyclerView groups = activity.findViewById(R.id.typeSortRecyclerView);
        DiscoveryTestSupport.waitFor(() -> groups.getChildCount() == 1);
        assertEquals("Audio", text(groups, 0, R.id.sortNameView));
        groups.getChildAt(0).findViewById(R.id.categoryTypeMoreProductLayout).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The "more" action passes the group's id under "category_id".
        assertEquals("cat-audio", intent.getStringExtra("category_id"));
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
        // The search request goes out after setup, so the test waits until a body has been
        // recorded.
        DiscoveryTestSupport.waitFor(() -> backend.lastBody(SEARCH) != null);
        assertEquals("cat-audio", sent().get("categoryId").getAsString());
        // The sort goes under sortByParam, in a key spelled "feildType" in the request.
        assertEquals(1, sent().getAsJsonObject("sortByParam").get("feildType").getAsInt());
    }

    /** The category filter panel (opened by its own start call; no screen opens it now). */
    private CategoryFilterActivity openFilter(boolean hidePrice) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes 7 and three empty strings as they are. The last argument asks the panel to hide
        // the price fields.
        CategoryFilterActivity.startActivityInstance(from, 7, "", "", "", hidePrice);
        CategoryFilterActivity filter = Robolectric.buildActivity(CategoryFilterActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The panel loads its two top-level categories before anything can be picked.
        DiscoveryTestSupport.waitFor(() -> ((RecyclerView) filter.findViewById(R.id.categoryRecyclerView)).getChildCount() == 2);
        return filter;
    }

    /** A chosen top-level category and the typed prices come back as the panel's result. */
    @Test
    public void categoryFilterReturnsTheChoice() throws Exception {
        CategoryFilterActivity filter = openFilter(false);
        RecyclerView categories = filter.findViewById(R.id.categoryRecyclerView);
        assertEquals("Consumer Electronics", text(categories, 1, R.id.categoryNameView));
        // Row 1 is "Consumer Electronics", whose id cat-elec should come back in the result.
        categories.getChildAt(1).performClick();
        ((android.widget.EditText) filter.findViewById(R.id.et_money_low)).setText("5");
        ((android.widget.EditText) filter.findViewById(R.id.et_money_high)).setText("20");
        filter.findViewById(R.id.btn_confirm).performClick();
        DiscoveryTestSupport.waitFor(() -> true); // lets the bound click re-enable taps (a static flag)

        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The chosen category comes back by id, and the prices come back as the typed strings, not
        // numbers.
        assertEquals("cat-elec", result.getStringExtra(CategoryFilterActivity.START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY));
        assertEquals("5", result.getStringExtra(CategoryFilterActivity.START_ACTIVITY_INTENT_CATEGORY_FILTER_LOW_MONEY));
        assertEquals("20", result.getStringExtra(CategoryFilterActivity.START_ACTIVITY_INTENT_CATEGORY_FILTER_HIGH_MONEY));
    }

    /** Asked to hide the price, the panel shows no price fields; reset gives back empty values. */
    @Test
    public void categoryFilterWithoutPriceAndReset() throws Exception {
        CategoryFilterActivity filter = openFilter(true);
        // With hidePrice true, the price section is hidden.
        assertEquals(android.view.View.GONE, filter.findViewById(R.id.priceLayout).getVisibility());
        ((RecyclerView) filter.findViewById(R.id.categoryRecyclerView)).getChildAt(0).performClick();
        // A category is chosen first, so the empty result shows that reset discards the choice.
        filter.findViewById(R.id.btn_reset).performClick();
        assertEquals("", shadowOf(filter).getResultIntent().getStringExtra(CategoryFilterActivity.START_ACTIVITY_INTENT_CATEGORY_FILTER_SELECT_CATEGORY));
    }

    /**
     * The older list of one category (no screen opens it now) is titled with the category's name,
     * and closes when started without a category.
     */
    @Test
    public void categorySelectNeedsItsCategory() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.cj.dropshipping.dataCore.bean.realm.CategoryChildX lighting = new com.cj.dropshipping.dataCore.bean.realm.CategoryChildX();
        lighting.setId("cat-lighting");
        lighting.setNameEn("Lighting");
        // Starts the older list with a category whose English name should become the screen title.
        ProductCategorySelectActivity.startActivityInsance(from, lighting);
        ProductCategorySelectActivity titled = Robolectric.buildActivity(ProductCategorySelectActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Lighting", ((TextView) titled.findViewById(R.id.titleView)).getText().toString());

        // Started with no category extra, the screen is expected to finish itself during setup.
        ProductCategorySelectActivity none = Robolectric.buildActivity(ProductCategorySelectActivity.class,
                new Intent(from, ProductCategorySelectActivity.class)).setup().get();
        org.junit.Assert.assertTrue(none.isFinishing());
    }
}
