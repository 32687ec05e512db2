/*
 * Collects a star rating and a text comment for the product passed in the launching Intent, then
 * posts them through the presenter. The rating listener and a text watcher both lead to
 * checkConfirmStatus. It restyles the submit button as active or inactive from the current star
 * count and the trimmed text length. checkInput also updates the character counter and turns it
 * red above 500. onSubmit runs the same check before calling insertConsultation, and the screen
 * closes when the view callback showPostSucceedView is invoked.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductAddReasonContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductAddReasonPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class ProductAddReasonActivity extends BaseActivity<ProductAddReasonPresenter> implements ProductAddReasonContract.View {

    TextView nameView, inputCountView, countView, submitView;
    ImageView iv;
    EditText inputView;
    RatingBar ratingBarView;
    /**
     * Product read from the Intent extra. Its English name and big image fill the header, and it
     * is sent along with the comment on submit.
     */
    private ProductDetailBean.ResultBean mProductBean;
    //目前星级
    private int star = 5;
    //字数超出上限时计数文字是否为红色
    private boolean isRed;

    @Override
    protected int getLayoutId() {
        // Before returning the layout id, makes the status bar transparent and pads the content
        // bottom by the navigation bar height, converted with dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_add_reason;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.forum_article_comment3));
        mProductBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // Without a product there is nothing to rate or submit, so the screen closes at once.
        // startInstanceActivity already refuses to launch for a null product or one whose ID is
        // empty.
        if (mProductBean == null) {
            finish();
            return;
        }
        iv = findViewById(R.id.iv);
        nameView = findViewById(R.id.name);
        inputView = findViewById(R.id.commentInputView);
        submitView = findViewById(R.id.submitView);
        inputCountView = findViewById(R.id.inputCountView);
        countView = findViewById(R.id.countView);
        ratingBarView = findViewById(R.id.commentRatingBarView);
        //初始设置
        nameView.setText(mProductBean.getNAMEEN());
        ImageLoader.loadOssRoundImage(this, mProductBean.getBIGIMG(), iv);
        // Only afterTextChanged does work. Each edit recounts and recolours the counter through
        // checkInput.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });
        ratingBarView.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is cast to int, so 3.5 stars counts as 3. A rating of 0 leaves the
                // submit button inactive.
                star = (int) rating;
                checkConfirmStatus();
            }
        });
        submitView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSubmit();
            }
        });
    }

    /**
     * Returns true only when star > 0 and the trimmed text is 1 to 500 characters long. For
     * example, 5 stars with "  ok " (trimmed length 2) passes, while whitespace-only text trims to
     * 0 and fails. The light-orange versus gradient-orange background shows the result.
     */
    private boolean checkConfirmStatus() {
        if (star <= 0 || inputView.getText().toString().trim().length() < 1 || inputView.getText().toString().trim().length() > 500) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            return false;
        } else {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
            return true;
        }
    }

    /**
     * Counts trimmed characters, so leading and trailing spaces don't count toward the 500 limit.
     * isRed makes gray be restored only on the way back from over the limit, for example going
     * from 501 to 500, not on every keystroke.
     */
    private void checkInput() {
        String input = inputView.getText().toString().trim();
        inputCountView.setText(String.valueOf(input.length()));
        if (input.length() > 500) {
            inputCountView.setTextColor(getResources().getColor(R.color.text_label_red3));
            countView.setTextColor(getResources().getColor(R.color.text_label_red3));
            isRed = true;
        }
        if (input.length() <= 500 && isRed) {//回到上限以内，恢复灰色
            inputCountView.setTextColor(getResources().getColor(R.color.text_label_gray));
            countView.setTextColor(getResources().getColor(R.color.text_label_gray));
            isRed = false;
        }
        checkConfirmStatus();
    }

    /**
     * Starts the screen only when the product is non-null and CommonUtils does not report its ID
     * as empty. Otherwise it does nothing.
     */
    public static void startInstanceActivity(Context context, ProductDetailBean.ResultBean productBean) {
        if (productBean != null && !CommonUtils.strIsEmptyOrNullCharacter(productBean.getID())) {
            context.startActivity(new Intent(context, ProductAddReasonActivity.class)
                    .putExtra(START_ACTIVITY_INTENT, productBean));
        }

    }

    /**
     * Re-runs the same test that styles the button, so an inactive-looking button never posts. The
     * text is sent trimmed, with the current star value.
     */
    public void onSubmit() {
        if (checkConfirmStatus())
            mPresenter.insertConsultation(inputView.getText().toString().trim(), star, mProductBean);
    }

    @Override
    public void showPostSucceedView() {
        // Contract callback for a successful post, which closes the screen.
        finish();
    }
}
