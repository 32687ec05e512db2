/*
 * Robolectric tests for the question form and the inquiry form reached from ProductDetailActivity.
 * setUp signs in, opens P1001 through its ARouter route and waits for the name, so every form
 * starts from a loaded detail. questionForm takes two hops, detail to ProductCommentReplyActivity
 * to ProductAddReasonActivity. inquiryForm takes one, to ProductAddPriceActivity. Every hop goes
 * through next. Refused answers are set before the form opens, and tests check the request path
 * sent and whether the form finished or a dialog showed.
 */
package com.cj.dropshipping.general.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** Asking a question about a product and sending an inquiry (target price), from product detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductQuestionAndInquiryTest {
    private BackendStandIn backend;
    private ProductDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        backend = ProductTestSupport.startSignedIn();
        ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "P1001").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.productNameView);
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
     * Takes the activity that did the starting, since the question form is two hops from the
     * detail. It asserts the target class and sets up the activity from the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ProductAddReasonActivity questionForm() {
        detail.findViewById(R.id.productConsultationLayout).performClick();
        ProductCommentReplyActivity questions = next(detail, ProductCommentReplyActivity.class);
        // rightImageView on the questions list starts the question form.
        questions.findViewById(R.id.rightImageView).performClick();
        return next(questions, ProductAddReasonActivity.class);
    }

    @Test
    public void aQuestionIsSentAndTheFormCloses() throws Exception {
        ProductAddReasonActivity form = questionForm();
        ((EditText) form.findViewById(R.id.commentInputView)).setText("Does it fit a car cup holder?");
        form.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/comment/addReason"));
        // After a successful answer, the form must finish on its own.
        AccountTestSupport.waitFor(form::isFinishing);
    }

    @Test
    public void aRefusedQuestionKeepsTheFormOpen() throws Exception {
        // The refused answer is set before the form opens. The request still reaches the backend,
        // yet the form must stay open.
        backend.answer("product-api/comment/addReason", "{\"statusCode\":500,\"success\":false,\"message\":\"Too many questions today\"}");
        ProductAddReasonActivity form = questionForm();
        ((EditText) form.findViewById(R.id.commentInputView)).setText("Is there a larger size?");
        form.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/comment/addReason"));
        // Settling ensures that a finish following the answer would already have happened before
        // the check.
        ProductTestSupport.settle();
        assertFalse(form.isFinishing());
    }

    private ProductAddPriceActivity inquiryForm() throws Exception {
        detail.findViewById(R.id.tv_now).performClick();
        // The start is not taken as immediate, so the test waits for the intent before next
        // consumes it.
        AccountTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return next(detail, ProductAddPriceActivity.class);
    }

    @Test
    public void anInquiryIsSentWithThePriceAndQuantityRange() throws Exception {
        ProductAddPriceActivity form = inquiryForm();
        ((EditText) form.findViewById(R.id.minPriceInputView)).setText("4.5");
        ((EditText) form.findViewById(R.id.maxPriceInputView)).setText("5.5");
        ((EditText) form.findViewById(R.id.minCountInputView)).setText("100");
        ((EditText) form.findViewById(R.id.maxCountInputView)).setText("500");
        form.findViewById(R.id.submitView).performClick();
        AccountTestSupport.waitFor(() -> asked("product-api/product/addInquiry"));
        // A complete price and quantity range sends addInquiry, after which a dialog must be
        // showing.
        AccountTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anIncompleteInquiryIsNotSent() throws Exception {
        ProductAddPriceActivity form = inquiryForm();
        ((EditText) form.findViewById(R.id.minPriceInputView)).setText("4.5");
        form.findViewById(R.id.submitView).performClick();
        ProductTestSupport.settle();
        // Even after settling, no addInquiry request has been logged.
        assertFalse(asked("product-api/product/addInquiry"));
    }
}
