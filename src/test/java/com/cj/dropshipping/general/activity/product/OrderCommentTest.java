/*
 * Tests reviews of an order's products and of single products. addComment opens the order review
 * screen through the ARouter route the order list uses, passing an order number and a boolean
 * flag, and waits for its one product row. Submitting posts saveOrderComment, and only a confirmed
 * answer finishes the screen and opens the order's review list. A separate test comments on one
 * product and then checks that another product's list still starts the add screen. Waits use
 * AccountTestSupport.waitFor and ProductTestSupport.settle.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.product.comment.AddProductCommentActivity;
import com.cj.dropshipping.general.activity.product.comment.ProductCommentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** Reviewing an order's products, through the routes the order list uses. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest {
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
     * Matches by suffix because each recorded request starts with its HTTP method, as in "POST
     * product-api/...".
     */
    private boolean asked(String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(path));
    }

    /**
     * Counts the adapter's data instead of laid-out views, so the count is right before layout. A
     * list with no adapter yet counts as 0. The adapter is assumed to be a BaseQuickAdapter.
     */
    private static int dataOf(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private ProductOrderAddCommentActivity addComment() throws Exception {
        ARouter.getInstance().build("/main/order/ProductOrderAddCommentActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "SO20251201001")
                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, true)
                .navigation(RuntimeEnvironment.getApplication());
        // The route navigated from the application context, so the started intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductOrderAddCommentActivity screen = Robolectric.buildActivity(ProductOrderAddCommentActivity.class, intent).setup().get();
        // One product row means the order's products have loaded.
        AccountTestSupport.waitFor(() -> dataOf(screen) == 1);
        return screen;
    }

    /** The review screen names itself and its add tile, and Back leaves it. */
    @Test
    public void theReviewScreenHasItsTitleBackAndAddPhotoWord() throws Exception {
        ProductOrderAddCommentActivity screen = addComment();
        assertEquals("Review", ((TextView) screen.findViewById(R.id.titleView)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The item at position 1 holds the upload-image tiles, and its tile 0 is the add tile
        // checked below.
        RecyclerView tiles = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.uploadImageRecyclerView);
        TextView addWord = tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addImageLabelView);
        assertEquals(View.VISIBLE, addWord.getVisibility());
        assertEquals("Add photo", addWord.getText().toString());
        screen.findViewById(R.id.backView).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReviewIsSavedAndTheOrdersReviewOpens() throws Exception {
        ProductOrderAddCommentActivity screen = addComment();
        screen.findViewById(R.id.submitView).performClick();
        // Two waits in order: first the request is sent, then the screen finishes, which happens
        // only after the answer comes back.
        AccountTestSupport.waitFor(() -> asked("product-api/comment/saveOrderComment"));
        AccountTestSupport.waitFor(screen::isFinishing);
        // The add screen itself starts the review screen, so the intent is read from that screen's
        // shadow.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductOrderReviewCommentActivity.class.getName(), next.getComponent().getClassName());
        ProductOrderReviewCommentActivity review = Robolectric.buildActivity(ProductOrderReviewCommentActivity.class, next).setup().get();
        // The review screen must fetch orderComment and show one review.
        AccountTestSupport.waitFor(() -> asked("product-api/comment/orderComment") && dataOf(review) == 1);
    }

    private static ProductCommentListActivity comments(String productId) {
        return Robolectric.buildActivity(ProductCommentListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductCommentListActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, productId)).setup().get();
    }

    @Test
    public void aCommentOnOneProductLeavesAnotherOpenToComments() throws Exception {
        ProductCommentListActivity first = comments("P1001");
        first.findViewById(R.id.addFirstCommentView).performClick();
        // The add screen is built from the intent that the first list's click started.
        AddProductCommentActivity add = Robolectric.buildActivity(AddProductCommentActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((RatingBar) add.findViewById(R.id.commentRatingBarView)).setRating(4);
        ((EditText) add.findViewById(R.id.commentInputView)).setText("Works as shown");
        // A rating of 4 and some text make a complete comment to submit.
        add.findViewById(R.id.enterView).performClick();
        AccountTestSupport.waitFor(add::isFinishing);

        ProductCommentListActivity second = comments("P1002");
        // Lets the second list finish loading before its add view is clicked.
        ProductTestSupport.settle();
        second.findViewById(R.id.addFirstCommentView).performClick();
        Intent next = shadowOf(second).getNextStartedActivity();
        // If nothing was started, the expected class name is compared with null, so the test fails
        // with a clear message instead of a NullPointerException.
        assertEquals(AddProductCommentActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aReviewTheServerDoesNotConfirmKeepsTheScreen() throws Exception {
        // success is true but result is false: the request itself succeeds while the server
        // declines the review.
        backend.answer("product-api/comment/saveOrderComment", "{\"statusCode\":200,\"success\":true,\"result\":false,\"message\":\"Already reviewed\"}");
        ProductOrderAddCommentActivity screen = addComment();
        screen.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/comment/saveOrderComment"));
        // Lets any finish that would follow the answer run before the screen is checked.
        ProductTestSupport.settle();
        assertFalse(screen.isFinishing());
    }
}
