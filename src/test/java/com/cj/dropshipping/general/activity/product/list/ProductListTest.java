/*
 * Tests ProductListActivity, which lists a product to one of the user's stores, end to end against
 * OrdersBackend. openListing loads a product detail from a JSON resource, posts it as a sticky
 * event and starts the screen as the detail screen does. Helpers then drive each picker (store,
 * category, collection, site, shipping limits, specifics): they click a layout in the listing,
 * open the started intent, and tap a row, after which the picker finishes and its choice shows in
 * the listing. Submission is checked through the result dialog's title and text and through the
 * paths and bodies the backend recorded.
 */
package com.cj.dropshipping.general.activity.product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductListAdapt;
import com.cj.dropshipping.dataCore.bean.events.ProductDetailShippingMethodEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.activity.product.ProductTestSupport;
import com.cj.dropshipping.general.activity.product.list.category.AddNewCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.AddNewCollectionActivity;
import com.cj.dropshipping.general.activity.product.list.category.EbayMultiSelectCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.ProductSelectCategoryActivity;
import com.cj.dropshipping.general.activity.product.list.category.ProductSelectShopifyCollectionActivity;
import com.cj.order.OrdersBackend;
import com.google.gson.Gson;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Listing a product to a Shopify store: store, category, collection and price, then the listing request. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private OrdersBackend backend;
    private Activity host;
    /**
     * Keeps the controller of every screen opened through open(), so tearDown can destroy each
     * one, including pickers that stay open when a test fails halfway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // the screens stay registered on the event bus until destroyed
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        // Sticky events on the default bus outlive a test. Without this, the next test's screens
        // would receive this test's product detail and chosen category.
        EventBus.getDefault().removeAllStickyEvents();
        backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume before anything is read.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        // Idling the main looper runs the work posted during setup, so views and first requests
        // are in place before the caller touches them.
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /** Opens the listing screen as the product detail hands a product over: a sticky event, then the start. */
    private ProductListActivity openListing() throws Exception {
        String json;
        // Reads the stored detail reply and replaces every {{base}} with this server's URL, so any
        // address in the product detail points at the running test server.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend-data/product-api/product/detailOss.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{{base}}", backend.server.url());
        }
        ProductDetailBean.ResultBean detail = new Gson().fromJson(json, ProductDetailBean.class).getResult();
        // The warehouse handed to the screen has area "2", country "US" and 80 in stock.
        ProductStoreInventoryPojo.DataBean warehouse = new Gson().fromJson(
                "{\"areaId\":\"2\",\"areaEn\":\"US Warehouse\",\"countryCode\":\"US\",\"num\":80}", ProductStoreInventoryPojo.DataBean.class);
        // The sticky post comes before the start, so the event is already on the bus whenever the
        // screen subscribes and reads it.
        EventBus.getDefault().postSticky(new ProductDetailShippingMethodEvent(detail));
        ProductListActivity.startActivityInstance(host, detail, warehouse, null);
        ProductListActivity listing = open(ProductListActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView variants = listing.findViewById(R.id.productRecyclerView);
        // The single variant row appears only after the variantInventory reply, so both are
        // awaited together and the count is asserted once more.
        OrdersBackend.idleUntil(() -> backend.asked("product/variantInventory") && variants.getAdapter().getItemCount() == 1);
        assertEquals(1, variants.getAdapter().getItemCount());
        return listing;
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Pickers fill their lists from replies, so rows are read only after the adapter exists
        // and holds at least one item.
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        OrdersBackend.shownTexts(list);
        return list;
    }

    private void pickStore(ProductListActivity listing) {
        pickStore(listing, 0);
    }

    /** Picks the store at the position among the active stores of the listable types. */
    private void pickStore(ProductListActivity listing, int position) {
        // Tapping the store layout opens the store picker. The intent's target is checked first,
        // so a wrong screen fails with a clear message instead of a cast or lookup error.
        listing.findViewById(R.id.selectStoreLayout).performClick();
        Intent pick = shadowOf(listing).getNextStartedActivity();
        assertEquals(ProductSelectStoreActivity.class.getName(), pick.getComponent().getClassName());
        ProductSelectStoreActivity stores = open(ProductSelectStoreActivity.class, pick);
        RecyclerView rows = list(stores, R.id.storeRecyclerView);
        // Five stores in the reply, three offered. By the later checks, position 0 is
        // "home-goods", 1 is "wood-goods" and 2 is "bay-goods".
        assertEquals("the inactive store and the Shopee one are not offered", 3, rows.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled into view before its holder is looked up.
        rows.scrollToPosition(position);
        OrdersBackend.shownTexts(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The picker closes itself on a tap. Its choice reaches the listing without any confirm
        // step.
        assertTrue(stores.isFinishing());
    }

    private void pickCategory(ProductListActivity listing) {
        pickCategory(listing, "Drinkware");
    }

    private void pickCategory(ProductListActivity listing, String first) {
        listing.findViewById(R.id.selectCategoryLayout).performClick();
        Intent pick = shadowOf(listing).getNextStartedActivity();
        assertEquals(ProductSelectCategoryActivity.class.getName(), pick.getComponent().getClassName());
        ProductSelectCategoryActivity categories = open(ProductSelectCategoryActivity.class, pick);
        RecyclerView rows = list(categories, R.id.storeRecyclerView);
        // This only checks that the expected category is listed somewhere. The tap below always
        // takes the first row, and the later asserts show the two are the same in these tests.
        assertTrue(OrdersBackend.texts(rows).contains(first));
        rows.getChildAt(0).performClick();
    }

    private void pickCollection(ProductListActivity listing) {
        listing.findViewById(R.id.shopifyCollectionLayout).performClick();
        Intent pick = shadowOf(listing).getNextStartedActivity();
        assertEquals(ProductSelectShopifyCollectionActivity.class.getName(), pick.getComponent().getClassName());
        ProductSelectShopifyCollectionActivity collections = open(ProductSelectShopifyCollectionActivity.class, pick);
        RecyclerView rows = list(collections, R.id.storeRecyclerView);
        rows.getChildAt(0).performClick();
        assertTrue(collections.isFinishing());
    }

    private static void typeBulkPrice(ProductListActivity listing, String price) {
        EditText bulk = listing.findViewById(R.id.totalBulkPriceChangeInputView);
        bulk.requestFocus();
        bulk.setText(price);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The result dialog once it shows the given title. */
    private static Dialog resultDialog(String title) {
        // The latest dialog can change while requests run, so every condition is re-read on each
        // pass. Matching the title picks out the result dialog rather than any earlier dialog that
        // also has a confirm button.
        OrdersBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirmView) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        return dialog;
    }

    private void assertRefused(ProductListActivity listing, int message) throws Exception {
        listing.findViewById(R.id.submitView).performClick();
        ShadowLooper.idleMainLooper(); // the bound click listener takes the next click only after this
        assertEquals(listing.getString(message), ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the next call cannot pass on an old message.
        // listingIsRefusedWithoutStoreCategoryOrPrice calls this three times in a row.
        ShadowToast.reset();
    }

    /** Walks the eBay category levels down to the second child of the first top category. */
    private void pickEbayCategory(ProductListActivity listing) {
        // Lets pending work from the store pick finish before the category layout is tapped.
        ShadowLooper.idleMainLooper();
        listing.findViewById(R.id.selectCategoryLayout).performClick();
        Intent pick = shadowOf(listing).getNextStartedActivity();
        assertEquals(EbayMultiSelectCategoryActivity.class.getName(), pick.getComponent().getClassName());
        EbayMultiSelectCategoryActivity categories = open(EbayMultiSelectCategoryActivity.class, pick);
        android.view.ViewGroup levels = categories.findViewById(R.id.baseLayout);
        // Each category level adds one child to baseLayout: one after the top level loads, two
        // after a top category is tapped.
        OrdersBackend.idleUntil(() -> levels.getChildCount() == 1);
        RecyclerView top = list(categories, R.id.categoryRecycler);
        top.getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> levels.getChildCount() == 2);
        RecyclerView level = levels.getChildAt(1).findViewById(R.id.categoryRecycler);
        OrdersBackend.shownTexts(level);
        // Position 1 is scrolled into view first, because its view holder exists only once it is
        // laid out.
        level.scrollToPosition(1);
        OrdersBackend.shownTexts(level);
        level.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker finishes only after the server accepts the chosen leaf, so the wait is on
        // isFinishing rather than on the click.
        OrdersBackend.idleUntil(categories::isFinishing);
    }

    /** Opens the screen the given screen started last, checking its type. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The eBay steps up to the specifics: store, site (the UK), category and shipping limits. */
    private ProductListActivity ebayListingUpToSpecifics() throws Exception {
        ProductListActivity listing = openListing();
        // Store position 2 is the store with a registered site. Picking it fills the site view
        // with "US" once its reply arrives.
        pickStore(listing, 2);
        OrdersBackend.idleUntil(() -> "US".equals(shown(listing, R.id.stationView)));
        ShadowLooper.idleMainLooper();
        listing.findViewById(R.id.stationLayout).performClick();
        OrdersBackend.idleUntil(() -> shadowOf(listing).peekNextStartedActivity() != null);
        ProductListNativeStationSelectActivity sites = next(listing, ProductListNativeStationSelectActivity.class);
        RecyclerView siteRows = list(sites, R.id.recyclerView);
        // The first site row is the UK. The choice reaches the listing only after enterView, as
        // the next assertion shows.
        siteRows.getChildAt(0).performClick();
        sites.findViewById(R.id.enterView).performClick();
        assertEquals("UK", shown(listing, R.id.stationView));

        pickEbayCategory(listing);
        ProductListAdapt variants = (ProductListAdapt) ((RecyclerView) listing.findViewById(R.id.productRecyclerView)).getAdapter();
        // After the category is chosen, the variant's specifics arrive asynchronously. The
        // variant's specifics screen is reached only in the test below, after this list is set.
        OrdersBackend.idleUntil(() -> variants.getItem(0).getEbayItemSpecificsBeanList() != null);
        ShadowLooper.idleMainLooper();
        listing.findViewById(R.id.extraInfoLayout).performClick();
        ProductListExtraInfoActivity limits = next(listing, ProductListExtraInfoActivity.class);
        // Opening the shipping method picker and submitting it unchanged sets "USPSPriority" as
        // the method label.
        limits.findViewById(R.id.eabyShippingMethodLayout).performClick();
        OrdersBackend.idleUntil(() -> limits.findViewById(R.id.btnSubmit) != null);
        limits.findViewById(R.id.btnSubmit).performClick();
        assertEquals("USPSPriority", shown(limits, R.id.eabyShippingMethodLabelView));
        limits.findViewById(R.id.enterView).performClick();
        // enterView closes the limits screen and carries its choice back to the listing.
        assertTrue(limits.isFinishing());
        ShadowLooper.idleMainLooper();

        listing.findViewById(R.id.specialLayout).performClick();
        ProductListSpecialOptionActivity specifics = next(listing, ProductListSpecialOptionActivity.class);
        RecyclerView rows = list(specifics, R.id.optionRecyclerView);
        ((EditText) rows.findViewById(R.id.emailValueView)).setText("seller@example.com");
        // Row 1 of the specifics list is the brand field. The value typed here is what the
        // listing's specifics label shows afterwards.
        EditText brand = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.valueInputView);
        brand.requestFocus();
        brand.setText("Unbranded");
        specifics.findViewById(R.id.enterView).performClick();
        assertTrue(specifics.isFinishing());
        assertEquals("Unbranded", shown(listing, R.id.specialLabelView));
        // The price is typed last. Callers can then submit straight away, or submit without the
        // variant's specifics to get the refusal.
        typeBulkPrice(listing, "19.99");
        ShadowLooper.idleMainLooper();
        return listing;
    }

    @Test
    public void aProductIsListedToAnEbayStoreWithItsSiteLimitsAndSpecifics() throws Exception {
        ProductListActivity listing = ebayListingUpToSpecifics();
        RecyclerView variants = listing.findViewById(R.id.productRecyclerView);
        ShadowLooper.idleMainLooper();
        variants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemSpecificsLayout).performClick();
        EbayProductListItemSpecificsActivity variant = next(listing, EbayProductListItemSpecificsActivity.class);
        RecyclerView materials = list(variant, R.id.recyclerView);
        // Filling the last specific is the step that completes the variant.
        // anEbayListingIsRefusedWhileAVariantSpecificIsEmpty takes the same path without it and is
        // refused.
        int last = materials.getAdapter().getItemCount() - 1; // the variant's own Color comes first, read only
        materials.scrollToPosition(last);
        OrdersBackend.shownTexts(materials);
        EditText material = materials.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.valueInputView);
        material.requestFocus();
        material.setText("Steel");
        variant.findViewById(R.id.enterView).performClick();
        assertTrue(variant.isFinishing());
        ShadowLooper.idleMainLooper();

        listing.findViewById(R.id.submitView).performClick();
        resultDialog(listing.getString(R.string.label_list_successfully));
        // Reads the body of the last addEbayProuct request and checks that every earlier choice
        // reached the server: site, shipping service, email, brand and the variant's material.
        String sent = backend.server.lastBody("ebay/addEbayProuct");
        assertTrue(sent, sent.contains("\"siteCode\":\"UK\"") && sent.contains("\"shippingService\":\"USPSPriority\"")
                && sent.contains("\"email\":\"seller@example.com\"") && sent.contains("Unbranded") && sent.contains("Steel"));
    }

    @Test
    public void anEbayListingIsRefusedWhileAVariantSpecificIsEmpty() throws Exception {
        ProductListActivity listing = ebayListingUpToSpecifics();
        // This runs the same steps as the test above but stops before the variant specifics, so
        // submit shows the specifics toast and no listing request is sent.
        assertRefused(listing, R.string.toast_please_input_the_special_attribute);
        assertTrue(!backend.asked("ebay/addEbayProuct"));
    }

    @Test
    public void aProductIsListedToTheChosenStoreCategoryAndCollection() throws Exception {
        ProductListActivity listing = openListing();
        pickStore(listing);
        // The default pick is position 0, and its name is shown in the store view.
        assertEquals("home-goods", shown(listing, R.id.selectStoreView));
        pickCategory(listing);
        assertEquals("Drinkware", shown(listing, R.id.selectCategoryView));
        pickCollection(listing);
        assertEquals("Summer picks", shown(listing, R.id.shopifySelectCollectionView));
        typeBulkPrice(listing, "19.99");

        listing.findViewById(R.id.submitView).performClick();
        Dialog result = resultDialog(listing.getString(R.string.label_list_successfully));
        // A listing to the store at position 0 goes to platform-product/listing. The WooCommerce
        // test shows position 1 going to woo/listing instead.
        assertTrue(backend.asked("platform-product/listing"));
        assertEquals(listing.getString(R.string.toast_the_prouct_had_been_listed_to_your_store_successfully),
                ((TextView) result.findViewById(R.id.contentView)).getText().toString());
        // Confirming the success dialog closes the listing screen. After a failure, confirm leaves
        // it open, as checked below.
        result.findViewById(R.id.confirmView).performClick();
        assertTrue(listing.isFinishing());
    }

    @Test
    public void listingIsRefusedWithoutStoreCategoryOrPrice() throws Exception {
        ProductListActivity listing = openListing();
        // Submit checks its inputs in a fixed order: store, then category, then price. Each step
        // supplies the missing input so the next refusal message can be checked.
        assertRefused(listing, R.string.toast_please_select_the_store);
        pickStore(listing);
        assertRefused(listing, R.string.toast_please_select_the_category);
        pickCategory(listing);
        assertRefused(listing, R.string.toast_please_input_your_store_price);
        // Waits so that any request fired late by the three submits would be recorded before the
        // final check that none was sent.
        ProductTestSupport.settle();
        assertTrue(!backend.asked("platform-product/listing"));
    }

    @Test
    public void aFailedListingSaysSoAndKeepsTheScreen() throws Exception {
        // Only the listing path is answered with a failure. The store, category and variant
        // replies stay as they are, so the flow reaches submit normally.
        backend.server.answer("platform-product/listing", "{\"statusCode\":500,\"message\":\"failed\"}");
        ProductListActivity listing = openListing();
        pickStore(listing);
        pickCategory(listing);
        typeBulkPrice(listing, "19.99");

        listing.findViewById(R.id.submitView).performClick();
        Dialog result = resultDialog(listing.getString(R.string.label_list_failed));
        assertEquals(listing.getString(R.string.toast_sorry_the_product_list_failed),
                ((TextView) result.findViewById(R.id.contentView)).getText().toString());
        result.findViewById(R.id.confirmView).performClick();
        // A failed listing leaves the screen open, so the user can change the input and submit
        // again.
        assertTrue(!listing.isFinishing());
    }

    @Test
    public void aNewCategoryAndANewCollectionAreTakenForTheListing() throws Exception {
        ProductListActivity listing = openListing();
        pickStore(listing);
        listing.findViewById(R.id.selectCategoryLayout).performClick();
        ProductSelectCategoryActivity categories = open(ProductSelectCategoryActivity.class, shadowOf(listing).getNextStartedActivity());
        // The right-hand icon in the category picker opens the screen for adding a new category.
        categories.findViewById(R.id.rightImageView).performClick();
        AddNewCategoryActivity newCategory = open(AddNewCategoryActivity.class, shadowOf(categories).getNextStartedActivity());
        ((EditText) newCategory.findViewById(R.id.categoryInputView)).setText("Bottles");
        newCategory.findViewById(R.id.enterView).performClick();
        // One enter click closes both the new-category screen and the picker under it, and the
        // typed name becomes the listing's category.
        assertTrue(newCategory.isFinishing() && categories.isFinishing());
        assertEquals("Bottles", shown(listing, R.id.selectCategoryView));

        ShadowLooper.idleMainLooper();
        listing.findViewById(R.id.shopifyCollectionLayout).performClick();
        ProductSelectShopifyCollectionActivity collections = open(ProductSelectShopifyCollectionActivity.class, shadowOf(listing).getNextStartedActivity());
        collections.findViewById(R.id.rightImageView).performClick();
        AddNewCollectionActivity newCollection = open(AddNewCollectionActivity.class, shadowOf(collections).getNextStartedActivity());
        ((EditText) newCollection.findViewById(R.id.categoryInputView)).setText("Gift ideas");
        newCollection.findViewById(R.id.enterView).performClick();
        // The new collection is saved through addCollection before the screens close, so the test
        // waits for the picker to finish instead of asserting at once.
        OrdersBackend.idleUntil(collections::isFinishing);
        assertTrue(backend.asked("platform-product/shopify/addCollection"));
        assertEquals("Gift ideas", shown(listing, R.id.shopifySelectCollectionView));
    }

    @Test
    public void aProductIsListedToAWooCommerceStore() throws Exception {
        // The login name is set on the current user before the listing opens.
        com.cj.accountmoudle.dataCore.UserDataManager.instance().getUserInfo().setLoginName("seller");
        ProductListActivity listing = openListing();
        pickStore(listing, 1);
        assertEquals("wood-goods", shown(listing, R.id.selectStoreView));
        pickCategory(listing, "Outdoor");
        assertEquals("Outdoor", shown(listing, R.id.selectCategoryView));
        typeBulkPrice(listing, "24.50");

        listing.findViewById(R.id.submitView).performClick();
        resultDialog(listing.getString(R.string.label_list_successfully));
        assertTrue(backend.asked("woo/listing"));
    }

    @Test
    public void anEbayListingTakesTheRegisteredSiteAndACategoryAndAsksForItsSpecifics() throws Exception {
        ProductListActivity listing = openListing();
        pickStore(listing, 2);
        assertEquals("bay-goods", shown(listing, R.id.selectStoreView));
        OrdersBackend.idleUntil(() -> "US".equals(shown(listing, R.id.stationView)));
        assertEquals("the registered site is taken", "US", shown(listing, R.id.stationView));
        // Choosing this store asks ebay/limit, and the site shown becomes the store's registered
        // "US" without any tap on the site picker.
        assertTrue(backend.asked("platform-product/ebay/limit"));

        pickEbayCategory(listing);
        assertTrue(backend.asked("platform-product/categoryUpc"));
        assertEquals("Water Bottles", shown(listing, R.id.selectCategoryView));

        typeBulkPrice(listing, "19.99");
        // Even with store, category and price set, submit is refused until the specifics are
        // filled in.
        assertRefused(listing, R.string.toast_please_input_the_special_attribute);
    }

    /**
     * A leaf the server refuses stays out of the category path that goes back to the listing (and
     * from there to the server): taking another leaf afterwards gives the accepted path only.
     */
    @Test
    public void aRefusedEbayLeafStaysOutOfTheCategoryPath() throws Exception {
        // Opens the category picker directly, with a product id, a shop id and a UK site, so its
        // result can be read without a listing screen.
        ProductReceiverCountryListBean.DataBean uk = new Gson().fromJson("{\"code\":\"UK\"}", ProductReceiverCountryListBean.DataBean.class);
        EbayMultiSelectCategoryActivity.startActivityInstance(host, "product-1", "shop-1", uk);
        EbayMultiSelectCategoryActivity categories = open(EbayMultiSelectCategoryActivity.class, shadowOf(host).getNextStartedActivity());
        android.view.ViewGroup levels = categories.findViewById(R.id.baseLayout);
        OrdersBackend.idleUntil(() -> levels.getChildCount() == 1);
        list(categories, R.id.categoryRecycler).getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> levels.getChildCount() == 2);
        RecyclerView level = levels.getChildAt(1).findViewById(R.id.categoryRecycler);
        OrdersBackend.shownTexts(level);

        String accepted;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend-data/platform-product/ebay/checkCategory.json")) {
            accepted = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Answers the leaf check with a refusal. The accepted reply was read above so it can be
        // restored after the refusal is seen.
        backend.server.answer("platform-product/ebay/checkCategory", "{\"statusCode\":500,\"success\":\"false\",\"message\":\"refused\"}");
        level.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The refusal shows the generic request-error toast, not the server's message, and the
        // picker stays open.
        OrdersBackend.idleUntil(() -> categories.getString(R.string.toast_request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(categories.getString(R.string.toast_request_error), ShadowToast.getTextOfLatestToast());

        backend.server.answer("platform-product/ebay/checkCategory", accepted);
        // The same leaf is tapped again, this time with the accepted reply.
        level.findViewHolderForAdapterPosition(1).itemView.performClick();
        OrdersBackend.idleUntil(categories::isFinishing);
        // The chosen path comes back as a sticky MineShopCategoryBean.ResultBean on the default
        // bus, which is why tearDown clears sticky events.
        MineShopCategoryBean.ResultBean chosen = EventBus.getDefault().getStickyEvent(MineShopCategoryBean.ResultBean.class);
        // The path has exactly two ids: "e-10" for the top category tapped first and "e-11" for
        // the accepted leaf. The refused tap added nothing.
        assertEquals(java.util.Arrays.asList("e-10", "e-11"), chosen.getEbayCategorySelectSequence());
    }
}
