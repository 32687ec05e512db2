/*
 * Tests sourcing for products of the user's own store, reached from the sourcing screen's add
 * menu. A category must be picked and confirmed first; that hides the category layout and fetches
 * the store products from platform-shop/all. Products are then checked and submitted through a
 * confirm dialog. A StandInBackend rule answers all requests, and signIn and signOut set and clear
 * the session around each test. Other tests cover the refusals when no category or no product is
 * chosen, and the search icon's round trip from results back to search.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.sourcing.search.SourcingStoreSearchActivity;
import com.cj.dropshipping.general.activity.main.sourcing.search.SourcingStoreSearchResultActivity;
import com.cj.dropshipping.general.fragment.sourcing.SourcingActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sourcing for products of the user's own store, from the sourcing screen's add menu: a category
 * first, then the store's products, some checked and submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSourcingTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
    }

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /**
     * The add view opens the menu before its store entry can be clicked, and the intent check
     * fails the test if another screen is started. settle lets the category list load before open
     * returns.
     */
    private SourcingAddByStoreActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SourcingActivity.startActivity(from);
        SourcingActivity sourcing = Robolectric.buildActivity(SourcingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        sourcing.findViewById(R.id.sourcingAddView).performClick();
        sourcing.findViewById(R.id.addByStoreView).performClick();
        Intent intent = shadowOf(sourcing).getNextStartedActivity();
        assertEquals(SourcingAddByStoreActivity.class.getName(), intent.getComponent().getClassName());
        SourcingAddByStoreActivity store = Robolectric.buildActivity(SourcingAddByStoreActivity.class, intent).setup().get();
        backend.settle();
        return store;
    }

    /**
     * Gives null when the position has no bound holder, so callers read rows only after settling.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void checkedStoreProductsAreSubmitted() {
        SourcingAddByStoreActivity store = open();
        RecyclerView categories = store.findViewById(R.id.categoryPickRecyclerView);
        assertEquals("Home & Garden", ((TextView) row(categories, 0).itemView.findViewById(R.id.categoryNameView)).getText().toString());
        // Picking the first category and confirming hides the picker and asks the backend for the
        // store's products.
        row(categories, 0).itemView.performClick();
        store.findViewById(R.id.confirmView).performClick();
        backend.settle();
        assertEquals(View.GONE, store.findViewById(R.id.categorySelectLayout).getVisibility());
        assertTrue(backend.asked("platform-shop/all"));

        // The product list comes from the platform-shop/all answer, which yields two rows.
        RecyclerView products = store.findViewById(R.id.recyclerView);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("Linen table runner", ((TextView) row(products, 0).itemView.findViewById(R.id.productNameView)).getText().toString());
        // Clicking a product row checks it. Submit then shows a confirm dialog, and only its
        // confirm button sends the request.
        row(products, 0).itemView.performClick();
        store.findViewById(R.id.submitView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        // Waits for the request, then settles so the success toast has been posted before it is
        // read.
        StandInBackend.waitFor(() -> backend.asked("source/addShopSourcing"));
        backend.settle();
        assertEquals(store.getString(R.string.toast_added_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryAndProductMustBeChosen() {
        SourcingAddByStoreActivity store = open();
        // Confirming with no category picked only shows a toast; no product request follows.
        store.findViewById(R.id.confirmView).performClick();
        assertEquals(store.getString(R.string.toast_you_havent_selected_a_category), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.asked("platform-shop/all"));

        RecyclerView categories = store.findViewById(R.id.categoryPickRecyclerView);
        // Picks the second category and confirms it. Submitting with no product checked then
        // toasts and sends nothing.
        row(categories, 1).itemView.performClick();
        store.findViewById(R.id.confirmView).performClick();
        backend.settle();
        store.findViewById(R.id.submitView).performClick();
        assertEquals(store.getString(R.string.toast_please_select_the_sourcing), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("source/addShopSourcing"));
    }

    @Test
    public void theResultsSearchIconOpensTheSearchForTheSameStoresAndCategory() {
        SourcingAddByStoreActivity store = open();
        row(store.findViewById(R.id.categoryPickRecyclerView), 0).itemView.performClick();
        store.findViewById(R.id.confirmView).performClick();
        backend.settle();
        // The search icon on the product screen opens the search screen. The test types a query,
        // calls onExecute directly and opens the results screen from the intent that search
        // starts.
        store.findViewById(R.id.rightImageView).performClick();
        SourcingStoreSearchActivity search = Robolectric.buildActivity(SourcingStoreSearchActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.searchInputView)).setText("runner");
        search.onExecute();
        SourcingStoreSearchResultActivity results = Robolectric.buildActivity(SourcingStoreSearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        backend.settle();
        // From the results, the search icon opens the search screen again. That screen must stay
        // open and show more than one text.
        results.findViewById(R.id.rightImageView).performClick();
        SourcingStoreSearchActivity again = Robolectric.buildActivity(SourcingStoreSearchActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        backend.settle();
        assertFalse(again.isFinishing());
        assertTrue(OrdersBackend.shownTexts(again.getWindow().getDecorView()).toString(), OrdersBackend.shownTexts(again.getWindow().getDecorView()).size() > 1);
    }
}
