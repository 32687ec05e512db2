package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;
import moudle.cj.common.DrawnColours;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProductMyActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = DiscoveryTestSupport.startBackend();
    }

    @After
    public void stop() {
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Opened by its route, as the cart's "my products" entry opens it. */
    private ProductMyActivity open() {
        ARouter.getInstance().build("/app/main/product/ProductMyActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ProductMyActivity.class, intent).setup().get();
    }

    /**
     * A signed-in user's products and collections come from the stand-in; a tapped sourcing
     * product opens the sourcing detail, another the product detail.
     */
    @Test
    public void productsListedAndOpened() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductMyActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DiscoveryTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(backend.requests().contains("POST product-api/myProduct/folderList"));
        assertEquals("Foldable LED desk lamp",
                ((TextView) list.getChildAt(0).findViewById(R.id.productNameInputView)).getText().toString());
                DiscoveryTestSupport.assertDrawn(activity, "Foldable LED desk lamp");

        list.scrollToPosition(1);
        DiscoveryTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentLayout).performClick();
        DiscoveryTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SourcingProductDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A row's Add to opens a sheet that lists the collections; a ticked one is the one Submit
     * adds the product to.
     */
    @Test
    public void addToListsCollectionsAndAddsToTheTickedOne() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductMyActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DiscoveryTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(0).findViewById(R.id.addToView).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DiscoveryTestSupport.assertDrawn(sheet, "Summer");
        DiscoveryTestSupport.assertDrawn(sheet, "Office");

        ArrayList<View> office = new ArrayList<>();
        sheet.findViewsWithText(office, "Office", View.FIND_VIEWS_WITH_TEXT);
        office.get(0).performClick();
        sheet.findViewById(R.id.btn_submit).performClick();
        DiscoveryTestSupport.waitFor(() -> backend.requests().contains("POST product-api/myProduct/moveToFolder"));
        assertTrue(backend.lastBody("product-api/myProduct/moveToFolder"),
                backend.lastBody("product-api/myProduct/moveToFolder").contains("fav-office"));
    }

    /**
     * The Add to sheet's boxes read as check boxes (an empty box with a grey outline, a ticked one
     * orange with a white tick) and its close as a grey cross.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addToSheetDrawsEmptyAndTickedBoxesAndACross() throws Exception {
        DiscoveryTestSupport.signIn();
        ProductMyActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DiscoveryTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(0).findViewById(R.id.addToView).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DiscoveryTestSupport.assertDrawn(sheet, "Office");
        TextView summer = row(sheet, "Summer");
        TextView office = row(sheet, "Office");
        office.performClick();
        Bitmap picture = DrawnColours.picture(sheet);

        // a box is drawn 24 units wide; x, y below are in those units
        assertEquals(Color.WHITE, box(picture, sheet, summer, 12, 12));
        assertTrue(DrawnColours.contrast(box(picture, sheet, summer, 2.5f, 12), Color.WHITE) >= 3);
        assertTrue(DrawnColours.contrast(box(picture, sheet, office, 4, 4), Color.WHITE) >= 3);
        assertEquals(Color.WHITE, box(picture, sheet, office, 10.5f, 16.5f));

        // the close's picture inside its padding: a cross along the diagonal, no filled square
        View close = sheet.findViewById(R.id.img_close);
        int inside = close.getPaddingLeft();
        assertEquals(Color.WHITE, DrawnColours.at(picture, sheet, close, inside + 1, inside + 1));
        assertTrue(DrawnColours.contrast(DrawnColours.at(picture, sheet, close, inside + 8, inside + 8), Color.WHITE) >= 3);
    }

    private static TextView row(View sheet, String name) {
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    /** The colour at x, y (in 24ths of the box) of the box drawn at a row's end. */
    private static int box(Bitmap picture, View sheet, TextView row, float x, float y) {
        Rect bounds = row.getCompoundDrawablesRelative()[2].getBounds();
        int left = row.getWidth() - row.getPaddingRight() - bounds.width();
        int top = (row.getHeight() - bounds.height()) / 2;
        return DrawnColours.at(picture, sheet, row,
                left + (int) (x * bounds.width() / 24), top + (int) (y * bounds.height() / 24));
    }

    /** Without a signed-in user the screen closes and asks nothing. */
    @Test
    public void signedOutClosesTheScreen() {
        ProductMyActivity activity = open();
        assertTrue(activity.isFinishing());
        assertTrue(backend.requests().toString(), backend.requests().isEmpty());
    }
}
