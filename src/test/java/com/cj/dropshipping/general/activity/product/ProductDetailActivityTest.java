/*
 * Robolectric tests that open ProductDetailActivity through its ARouter route against a
 * BackendStandIn and check what the screen shows and which backend paths it requests. setUp gets a
 * signed-in backend from ProductTestSupport for each test and tearDown stops it, so answers
 * overridden with backend.answer last for one test only. Overrides are set before open, so the
 * activity's first load already receives them. The tests pass conditions to
 * AccountTestSupport.waitFor for results that arrive after setup, and call
 * ProductTestSupport.settle before reading layout, visibility or dialogs.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** Product detail, opened through the route the lists and links use, on the stand-in's sample product. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * A new backend for every test, so its request log and any overridden answers never carry over
     * between tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ProductTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ProductTestSupport.stop(backend);
    }

    /**
     * ARouter records the start on the application rather than launching it, so the recorded
     * Intent is taken and the activity is built from it. setup() then drives it through create,
     * start and resume, and the product id extra under START_ACTIVITY_INTENT reaches the activity.
     */
    private ProductDetailActivity open(String productId) throws Exception {
        ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, productId).navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * Matches by suffix, so a logged entry with a prefix still counts. For example, "POST
     * product-api/myProduct/folderList" ends with "product-api/myProduct/folderList".
     */
    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(path));
    }

    @Test
    public void showsTheProductFromTheBackend() throws Exception {
        ProductDetailActivity detail = open("P1001");
        TextView name = detail.findViewById(R.id.productNameView);
        // The name is filled in after the detail answer arrives, so the test waits for it before
        // reading the SKU. The areaInventory path must have been requested by then as well.
        AccountTestSupport.waitFor(() -> "Stainless Steel Water Bottle".contentEquals(name.getText()));
        assertEquals("CJLS1001", ((TextView) detail.findViewById(R.id.skuView)).getText().toString());
        assertTrue(asked("product-api/product/areaInventory"));
    }

    @Test
    public void addsTheChosenVariantToTheCart() throws Exception {
        ProductDetailActivity detail = open("P1001");
        TextView name = detail.findViewById(R.id.productNameView);
        // Any non-empty name shows the detail has loaded before Add to Cart is tapped.
        AccountTestSupport.waitFor(() -> name.getText().length() > 0);
        detail.findViewById(R.id.addToCart).performClick();
        // The tap opens the variant dialog, which is the latest dialog. Its confirm button must
        // send the cart edit request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirmView).performClick();
        AccountTestSupport.waitFor(() -> asked("cjorder-web/zf/cart/edit"));
    }

    @Test
    public void aFailedDetailShowsTheErrorView() throws Exception {
        // The detail answer becomes a 500 with success false. It is set before open, so the very
        // first detail request gets it.
        backend.answer("product-api/product/detail", "{\"statusCode\":500,\"success\":false,\"message\":\"Product is off the shelf\"}");
        ProductDetailActivity detail = open("P404");
        AccountTestSupport.waitFor(() -> asked("product-api/product/detail"));
        // The null check keeps the condition false, instead of throwing, until the error group
        // exists.
        AccountTestSupport.waitFor(() -> detail.findViewById(R.id.error_group) != null
                && detail.findViewById(R.id.error_group).getVisibility() == android.view.View.VISIBLE);
    }

    /** A supplier with a shop name but a blank supplier name and no logo gets the default avatar, no letter. */
    @Test
    public void aBlankSupplierNameShowsTheDefaultAvatar() throws Exception {
        // supplierName is a single space rather than empty, and no logo field is given. This
        // checks that a whitespace-only name counts as blank.
        backend.answer("product-api/product/supplierInfo", "{\"statusCode\":200,\"success\":\"true\","
                + "\"data\":{\"supplierId\":\"S1\",\"supplierName\":\" \",\"shopName\":\"Sample Shop\"}}");
        ProductDetailActivity detail = open("P1001");
        AccountTestSupport.waitFor(() -> asked("product-api/product/supplierInfo"));
        // Once the request is logged, settling lets the answer reach the views before their
        // visibility is read.
        ProductTestSupport.settle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_supplier).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_supplier).getVisibility());
    }

    @Test
    public void withoutAProductIdTheScreenCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // No START_ACTIVITY_INTENT extra is given. Only create() runs, and the activity must
        // already be finishing by its end.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).create().get();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theProductGoesToTheWishlistAndASecondTapAsksBeforeRemovingIt() throws Exception {
        ProductDetailActivity detail = open("P1001");
        TextView name = detail.findViewById(R.id.productNameView);
        AccountTestSupport.waitFor(() -> name.getText().length() > 0);
        // First tap adds the product to the wishlist.
        detail.findViewById(R.id.wishlistLayout).performClick();
        // once the add is answered, the product counts as collected and its wishlists are read
        AccountTestSupport.waitFor(() -> asked("product-api/myProduct/folderList"));
        // The second tap on a collected product must not cancel at once. After settling, no
        // cancelCollect has been sent, and only confirming the dialog sends it.
        detail.findViewById(R.id.wishlistLayout).performClick();
        ProductTestSupport.settle();
        assertFalse(asked("product-api/myProduct/cancelCollect"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/myProduct/cancelCollect"));
    }

    @Test
    public void theWholesaleDialogClosesWhereItsCloseWordsStand() throws Exception {
        // the sample product with two wholesale tiers on each variant, so its Wholesale tab shows
        JsonObject answer;
        // Loads detail.json from the test classpath. Try-with-resources closes the stream even if
        // parsing fails.
        try (InputStream data = getClass().getClassLoader().getResourceAsStream("backend-data/product-api/product/detail.json")) {
            answer = JsonParser.parseString(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Every variant under result.stanProducts gets two tiers: 10 to 99 units at 2.5 and 100 to
        // 999 at 2.1. Gson's add replaces any wholesalePrice the variant already had.
        for (com.google.gson.JsonElement variant : answer.getAsJsonObject("result").getAsJsonArray("stanProducts")) {
            variant.getAsJsonObject().add("wholesalePrice", JsonParser.parseString("{\"cjWholesalePrice\":[{\"minimumOrderQuantity\":10,"
                    + "\"maximumOrderQuantity\":99,\"minPrice\":2.5,\"maxPrice\":2.5,\"wholePrice\":2.5},{\"minimumOrderQuantity\":100,"
                    + "\"maximumOrderQuantity\":999,\"minPrice\":2.1,\"maxPrice\":2.1,\"wholePrice\":2.1}]}"));
        }
        // The edited detail is served before open, so the first load sees the tiers.
        backend.answer("product-api/product/detail", answer.toString());
        ProductDetailActivity detail = open("P1001");
        TextView name = detail.findViewById(R.id.productNameView);
        AccountTestSupport.waitFor(() -> name.getText().length() > 0);
        ((TabLayout) detail.findViewById(R.id.typeTabLayout)).getTabAt(1).select();
        // Settling after selecting the second tab lets the tier strip lay out before its
        // children's positions are measured.
        ProductTestSupport.settle();
        assertBothTiersStandOnScreen(detail.findViewById(R.id.priceRecycler));
        // The same two-tier check then runs on the variant dialog's own priceRecycler.
        detail.findViewById(R.id.productStyleTypeLayout).performClick();
        ProductTestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertBothTiersStandOnScreen(dialog.findViewById(R.id.priceRecycler));

        // a finger on the "× Close" words, as their row hands the touch to its pictures
        View words = dialog.findViewById(R.id.closeLabelView);
        // The touch goes to the parent row, as a real finger's would. getLeft and getTop are
        // relative to that row, so the label's centre is in the row's coordinates. For example, a
        // label at left 20 with width 100 gives x = 70.
        View row = (View) words.getParent();
        float x = words.getLeft() + words.getWidth() / 2f;
        float y = words.getTop() + words.getHeight() / 2f;
        // A DOWN and an UP at the same point, sharing one down time and 50 ms apart, make a single
        // tap.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProductTestSupport.settle();
        // The tap routed through the row must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A count given to the first of many sample variants stays counted when the list scrolls past it. */
    @Test
    public void aSampleCountStaysWhenItsRowScrollsAway() throws Exception {
        JsonObject answer;
        try (InputStream data = getClass().getClassLoader().getResourceAsStream("backend-data/product-api/product/detail.json")) {
            answer = JsonParser.parseString(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Sixteen variants, V1 to V16, replace stanProducts, so the first row can scroll far out
        // of view. Each variant has one tier starting at 10 units.
        com.google.gson.JsonArray variants = new com.google.gson.JsonArray();
        for (int i = 1; i <= 16; i++) {
            variants.add(JsonParser.parseString("{\"ID\":\"V" + i + "\",\"PID\":\"P1001\",\"SKU\":\"BL-" + i + "\",\"VARIANTKEY\":\"Blue-" + i
                    + "\",\"SELLPRICE\":\"6.50\",\"wholesalePrice\":{\"cjWholesalePrice\":[{\"minimumOrderQuantity\":10,\"wholePrice\":2.5}]}}"));
        }
        answer.getAsJsonObject("result").add("stanProducts", variants);
        backend.answer("product-api/product/detail", answer.toString());
        ProductDetailActivity detail = open("P1001");
        TextView name = detail.findViewById(R.id.productNameView);
        AccountTestSupport.waitFor(() -> name.getText().length() > 0);
        ((TabLayout) detail.findViewById(R.id.typeTabLayout)).getTabAt(1).select();
        ProductTestSupport.settle();
        // sampleLayout opens the sample dialog, and the count is added on its first row, V1.
        detail.findViewById(R.id.sampleLayout).performClick();
        ProductTestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.mListRecyclerView);
        rows.getChildAt(0).findViewById(R.id.addAmountView).performClick();
        // Twelve scrolls of a third of the list height move about four list heights, which takes
        // the first row's view out of use. The count must then survive outside that view.
        for (int i = 0; i < 12; i++) {
            rows.scrollBy(0, rows.getHeight() / 3);
            ProductTestSupport.settle();
        }
        RecyclerView colours = dialog.findViewById(R.id.mRecyclerView);
        // The first colour entry shows the total count as its categoryNameView text: "1" after one
        // tap.
        assertEquals("1", ((TextView) colours.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.categoryNameView)).getText().toString());
    }

    /** The tier strip lays its tiers side by side, each as wide as its words, so both are drawn within its width. */
    private static void assertBothTiersStandOnScreen(RecyclerView strip) {
        // Exactly two children must exist, and each one's right edge must lie within the strip's
        // width.
        assertEquals(2, strip.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(strip.getChildAt(i).getRight() <= strip.getWidth());
        }
    }
}
