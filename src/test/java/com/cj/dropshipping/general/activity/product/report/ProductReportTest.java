package com.cj.dropshipping.general.activity.product.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.product.ProductTestSupport;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.standin.BackendStandIn;
import moudle.cj.common.DrawnColours;

/** Product reports, from the report center product detail opens: a new report, my reports, one report. */
@RunWith(RobolectricTestRunner.class)
public class ProductReportTest {
    private BackendStandIn backend;
    private ReportCenterActivity center;

    @Before
    public void setUp() throws Exception {
        backend = ProductTestSupport.startSignedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReportCenterActivity.startInstanceActivity(host, "P1001");
        center = next(host, ReportCenterActivity.class);
    }

    @After
    public void tearDown() {
        ProductTestSupport.stop(backend);
    }

    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(path));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ProductReportActivity reportScreen() throws Exception {
        center.findViewById(R.id.infringedView).performClick();
        ProductReportActivity report = next(center, ProductReportActivity.class);
        AccountTestSupport.waitFor(() -> "Stainless Steel Water Bottle".contentEquals(((TextView) report.findViewById(R.id.name)).getText()));
        return report;
    }

    @Test
    public void aReportIsSentAndMyReportsOpen() throws Exception {
        ProductReportActivity report = reportScreen();
        ((EditText) report.findViewById(R.id.commentInputView)).setText("The listing uses my product photos.");
        report.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/report/add"));
        AccountTestSupport.waitFor(report::isFinishing);
        next(report, MyReportActivity.class);
    }

    /** The add tile's "Add photo" reads on the tile behind it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAddPhotoWordReadsOnItsTile() throws Exception {
        ProductReportActivity report = reportScreen();
        RecyclerView tiles = report.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        View tile = tiles.findViewHolderForAdapterPosition(0).itemView;
        TextView word = tile.findViewById(R.id.addImageLabelView);
        View window = report.getWindow().getDecorView();
        int behind = DrawnColours.at(DrawnColours.picture(window), window, tile.findViewById(R.id.uploadImageView), 0.5f, 0.25f);
        assertTrue(DrawnColours.contrast(word.getCurrentTextColor(), behind) >= 4.5);
    }

    @Test
    public void anEmptyDescriptionIsNotSent() throws Exception {
        ProductReportActivity report = reportScreen();
        report.findViewById(R.id.submitView).performClick();
        ProductTestSupport.settle();
        assertFalse(asked("product-api/report/state"));
        assertFalse(asked("product-api/report/add"));
    }

    @Test
    public void aProductThatCannotBeReportedStopsBeforeSending() throws Exception {
        backend.answer("product-api/report/state", "{\"statusCode\":200,\"success\":true,\"result\":false}");
        ProductReportActivity report = reportScreen();
        ((EditText) report.findViewById(R.id.commentInputView)).setText("Fake brand.");
        report.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/report/state"));
        ProductTestSupport.settle();
        assertFalse(asked("product-api/report/add"));
    }

    @Test
    public void myReportsListAndOneReportsDetail() throws Exception {
        center.findViewById(R.id.myReportView).performClick();
        MyReportActivity mine = next(center, MyReportActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AccountTestSupport.waitFor(() -> list.getChildCount() > 0 && OrdersBackend.drawn(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        ReportDetailActivity detail = next(mine, ReportDetailActivity.class);
        AccountTestSupport.waitFor(() -> "The listing uses my product photos.".contentEquals(((TextView) detail.findViewById(R.id.messageContentView)).getText()));
    }
}
