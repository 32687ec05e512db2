/*
 * Robolectric tests for the screens and dialogs reached from ProductDetailActivity. setUp signs in
 * through ProductTestSupport, opens P1001 through the ARouter route and waits for the product
 * name, so every test starts from a loaded detail. Screens a tap starts are checked through next,
 * which asserts the started class and sets up that activity. Dialogs are read through
 * ShadowDialog.getLatestDialog. dataOf and drawn turn list sizes and view visibility into values
 * the assertions compare.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.product.report.ReportCenterActivity;
import com.cj.dropshipping.general.activity.product.reviews.ProductReviewsListActivity;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** The screens product detail opens: reviews, questions, reports, shipping methods. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailScreensTest {
    private BackendStandIn backend;
    /**
     * The loaded detail all tests act on; it is rebuilt in each setUp.
     */
    private ProductDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        backend = ProductTestSupport.startSignedIn();
        ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "P1001").navigation(RuntimeEnvironment.getApplication());
        // The routed start is only recorded, so the detail is built from the recorded Intent. The
        // next line passes that Intent on so the product id extra arrives.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.productNameView);
        // Waiting for a non-empty name ensures the detail answer has been applied before any test
        // taps.
        AccountTestSupport.waitFor(() -> name.getText().length() > 0);
    }

    @After
    public void tearDown() {
        ProductTestSupport.stop(backend);
    }

    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(path));
    }

    /**
     * Takes the next intent the detail started and fails if it names another class. It then
     * returns that activity built and set up from the same intent, so any extras reach it.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the item count of the screen's recyclerView, or 0 while no adapter is set. It
     * assumes a BaseQuickAdapter, and any other adapter type makes the cast throw.
     */
    private static int dataOf(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void reviewsOpenFromTheReviewsRow() throws Exception {
        detail.findViewById(R.id.productReviewsLayout).performClick();
        ProductReviewsListActivity reviews = next(ProductReviewsListActivity.class);
        // The reviews load after the screen opens, so the test waits until the adapter holds the
        // two the backend returns.
        AccountTestSupport.waitFor(() -> dataOf(reviews) == 2);
    }

    @Test
    public void questionsOpenFromTheQuestionsRow() throws Exception {
        detail.findViewById(R.id.productConsultationLayout).performClick();
        ProductCommentReplyActivity questions = next(ProductCommentReplyActivity.class);
        AccountTestSupport.waitFor(() -> dataOf(questions) == 1);
    }

    @Test
    public void reportCenterOpensFromTheReportLink() throws Exception {
        detail.findViewById(R.id.reportView).performClick();
        next(ReportCenterActivity.class);
    }

    @Test
    public void shippingMethodsOpenFromTheVariantDialog() throws Exception {
        detail.findViewById(R.id.productStyleTypeLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The shipping method row sits inside the variant dialog, not on the detail itself.
        dialog.findViewById(R.id.ll_shipping_method).performClick();
        next(ShippingMethodActivity.class);
    }

    @Test
    public void theShippingRowListsTheMethodsAndThePickedOneShows() throws Exception {
        TextView method = detail.findViewById(R.id.shippingMethodView2);
        // the cheapest method is the default
        AccountTestSupport.waitFor(() -> "Economy Sea".contentEquals(method.getText()));
        detail.findViewById(R.id.shippingMethodLayout).performClick();
        // Waits until a dialog exists and its views contain "Standard Post", so the method list
        // has been filled before it is read.
        AccountTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && OrdersBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Standard Post"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the default method alongside both prices.
        assertTrue(OrdersBackend.texts(dialog.getWindow().getDecorView()).containsAll(List.of("Economy Sea", "$2.60", "$4.20")));
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // The row at position 1 is Standard Post. Tapping it must update the detail's method text
        // with no wait in between.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Standard Post", method.getText().toString());
    }

    @Test
    public void theWarehouseRowListsTheWarehousesAndATapSwitches() throws Exception {
        TextView stock = detail.findViewById(R.id.countView);
        // A non-empty stock count shows the warehouse data has loaded before the picker opens.
        AccountTestSupport.waitFor(() -> stock.getText().length() > 0);
        detail.findViewById(R.id.onSelectCountryLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(OrdersBackend.shownTexts(dialog.getWindow().getDecorView()).containsAll(List.of("China Warehouse", "US Warehouse")));
        RecyclerView list = dialog.findViewById(R.id.recycler);
        // The row at position 1 is US Warehouse. Tapping it updates countrySelectView at once.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("US Warehouse", ((TextView) detail.findViewById(R.id.countrySelectView)).getText().toString());
    }

    @Test
    public void anOverseasWarehouseShowsBothCostLegsAndChinaItsShippingCost() throws Exception {
        TextView stock = detail.findViewById(R.id.countView);
        AccountTestSupport.waitFor(() -> stock.getText().length() > 0);
        // Runs pending main-looper work so layout reflects the loaded state before heights are
        // read.
        ShadowLooper.idleMainLooper();
        // Order is cost, serve, serve_last. The first warehouse draws only icon_cost.
        assertEquals(List.of(true, false, false), List.of(drawn(R.id.icon_cost), drawn(R.id.icon_serve), drawn(R.id.icon_serve_last)));
        detail.findViewById(R.id.onSelectCountryLayout).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // After switching to the second warehouse, both serve icons draw and icon_cost no longer
        // does.
        assertEquals(List.of(false, true, true), List.of(drawn(R.id.icon_cost), drawn(R.id.icon_serve), drawn(R.id.icon_serve_last)));
    }

    /**
     * Drawn means shown through the whole parent chain and laid out with height. A visible view of
     * zero height counts as not drawn.
     */
    private boolean drawn(int id) {
        View view = detail.findViewById(id);
        return view.isShown() && view.getHeight() > 0;
    }

    @Test
    public void listingWithoutAStoreOffersToAuthorizeOne() throws Exception {
        // Waits for the store request so the list dialog opens with its answer already applied.
        AccountTestSupport.waitFor(() -> asked("platform-shop/allForProduct"));
        detail.findViewById(R.id.listView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.emptyAddNowView).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The class is compared by its full name string.
        assertEquals("com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity", intent.getComponent().getClassName());
    }
}
