package com.cj.dropshipping.general.activity.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductSearchFilterEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.CategoryListBean;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.general.DiscoveryTestSupport;
import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductViewMoreFilterActivityTest {

    /** Screens opened by a test; destroyed after it, so none stays registered for the held tree. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void clearEvents() {
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Opened as the "more products" list opens its filter: the category tree it holds goes ahead
     * as a sticky event (here the stand-in's record), then the screen with the current request.
     */
    private ProductViewMoreFilterActivity open(String type, boolean withCategories) throws Exception {
        CategoryListBean tree = null;
        if (withCategories) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend-data/product-api/category/tree.json")) {
                tree = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), CategoryListBean.class);
            }
        }
        return open(type, tree, 4);
    }

    /** Opens the screen with the given held tree (none when null), once it shows that many categories. */
    private ProductViewMoreFilterActivity open(String type, CategoryListBean tree, int shownCategories) throws InterruptedException {
        if (tree != null) {
            EventBus.getDefault().postSticky(new ProductSearchFilterEvent(tree));
        }
        ViewMoreFilterRequest request = new ViewMoreFilterRequest();
        request.setType(type);
        Activity more = Robolectric.buildActivity(Activity.class).setup().get();
        ProductViewMoreFilterActivity.startActivityInstance(more, request);
        ActivityController<ProductViewMoreFilterActivity> screen = Robolectric.buildActivity(ProductViewMoreFilterActivity.class,
                shadowOf(more).getNextStartedActivity());
        ProductViewMoreFilterActivity activity = screen.setup().get();
        opened.add(screen);
        DiscoveryTestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.allCategoriesRecycler)).getChildCount() == shownCategories);
        return activity;
    }

    private static View item(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    private static String name(Activity activity, int list, int position) {
        return ((TextView) item(activity, list, position).findViewById(R.id.nameText)).getText().toString();
    }

    private static ViewMoreFilterRequest posted() {
        return EventBus.getDefault().getStickyEvent(ViewMoreFilterRequest.class);
    }

    /**
     * The held categories by their English names, a price preset and a listing-date preset go back
     * as one filter.
     */
    @Test
    public void presetsGoBackAsOneFilter() throws Exception {
        ProductViewMoreFilterActivity activity = open("1", true);
        assertEquals("Consumer Electronics", name(activity, R.id.allCategoriesRecycler, 1));
        item(activity, R.id.allCategoriesRecycler, 1).findViewById(R.id.contentItem).performClick();
        item(activity, R.id.priceRecycler, 1).findViewById(R.id.contentItem).performClick();
        assertEquals("6", ((EditText) activity.findViewById(R.id.minPrice)).getText().toString());
        item(activity, R.id.dateRecyclerView, 1).findViewById(R.id.contentItem).performClick();
        activity.findViewById(R.id.confirmView).performClick();

        assertTrue(activity.isFinishing());
        ViewMoreFilterRequest request = posted();
        assertEquals("dsp-cat-elec", request.getCategoryId());
        assertEquals(Integer.valueOf(6), request.getStartPrice());
        assertEquals(Integer.valueOf(10), request.getEndPrice());
        assertEquals(Integer.valueOf(6), request.getLastStartDay());
        assertEquals(Integer.valueOf(4), request.getLastEndDay());
    }

    /** The open "$51+" preset sets a lower bound only; confirm does not turn it into 0..51. */
    @Test
    public void openPricePresetHasNoUpperBound() throws Exception {
        ProductViewMoreFilterActivity activity = open("1", true);
        activity.findViewById(R.id.priceArrow).performClick();
        DiscoveryTestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.priceRecycler)).getChildCount() == 5);
        item(activity, R.id.priceRecycler, 4).findViewById(R.id.contentItem).performClick();
        activity.findViewById(R.id.confirmView).performClick();

        assertEquals(Integer.valueOf(51), posted().getStartPrice());
        assertNull(posted().getEndPrice());
    }

    /**
     * Without a held category tree the screen falls back to its own category names; the price
     * presets and inventory show only for type 1, play counts only for type 4.
     */
    @Test
    public void fallbackCategoriesAndSectionsByType() throws Exception {
        ProductViewMoreFilterActivity activity = open("4", false);
        assertEquals("Home,Garden & Furniture", name(activity, R.id.allCategoriesRecycler, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.totalPlaysLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.priceRecycler).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.inventoryLayout).getVisibility());
    }

    /** A held tree with fewer than four English-named categories shows just those categories. */
    @Test
    public void fewerThanFourHeldCategoriesAreShown() throws Exception {
        CategoryListBean tree = new Gson().fromJson("{\"data\":["
                + "{\"id\":\"cat-home\",\"dspId\":\"dsp-cat-home\",\"nameLanguageJson\":[{\"language\":\"en\",\"name\":\"Home & Garden\"}]},"
                + "{\"id\":\"cat-elec\",\"dspId\":\"dsp-cat-elec\",\"nameLanguageJson\":[{\"language\":\"en\",\"name\":\"Consumer Electronics\"}]}]}",
                CategoryListBean.class);
        ProductViewMoreFilterActivity activity = open("1", tree, 2);

        assertEquals("Home & Garden", name(activity, R.id.allCategoriesRecycler, 0));
        assertEquals("Consumer Electronics", name(activity, R.id.allCategoriesRecycler, 1));
    }
}
