/*
 * Collects a star rating and a text review for one product, whose id arrives as the
 * START_ACTIVITY_INTENT string extra, and hands them to the presenter. The screen closes at once
 * if that id is missing or empty. onSubmitComment checks rating, then emptiness, then length
 * before calling the presenter. When the presenter reports success, showAddCommentSucceedView
 * closes the screen and posts a sticky event that the comment list screen listens for. onBack asks
 * for confirmation before leaving, since the typed review is lost.
 */
package com.cj.dropshipping.general.activity.product.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.comment.AddProductCommentContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.comment.AddProductCommentPresenter;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AddProductCommentActivity extends BaseActivity<AddProductCommentPresenter> implements AddProductCommentContract.View {

    EditText commentInputView;

    RatingBar commentRatingBarView;

    TextView enterView;

    ImageView editImageView;

    TextView inputCountView;

    private String productId;
    private NormalRemindDialog backDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_add_comment;
    }

    @Override
    protected void initEventAndData() {
        // The same extra key is written by startActivityInstance; an empty or missing id ends the
        // screen before any listener or filter is attached.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        setTitle(getString(R.string.title_comments));
        // After every edit the trimmed text drives two views: the edit icon is shown only while it
        // is empty, and the counter shows the trimmed length, so "  abc " displays 3.
        commentInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = commentInputView.getText().toString().trim();
                editImageView.setVisibility(TextUtils.isEmpty(inputText) ? View.VISIBLE : View.GONE);
                inputCountView.setText(inputText.length() + "");
            }
        });
        enterView.setVisibility(View.VISIBLE);
        enterView.setText(R.string.label_confirm);
        // Replaces the field's input filters with the emoji filter array that WordUtils builds for
        // this view.
        commentInputView.setFilters(WordUtils.setEmojiFilterToTextView(commentInputView));
    }

    public void onSubmitComment() {
        // The cast drops any fraction, so a rating of 0.5 becomes 0 and is rejected, while 3.5 is
        // sent as 3.
        int ratingCount = (int) commentRatingBarView.getRating();
        if (ratingCount < 1) {
            ToastHelper.warningWithicon(getString(R.string.hint_please_select_a_rating));
            return;
        }
        String commentContent = commentInputView.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastHelper.warningWithicon(getString(R.string.hint_please_enter_a_review));
            return;
        }
        // The length is counted after trimming, so " abcd " has 4 characters and is rejected.
        if (commentContent.length() < 5) {
            ToastHelper.warningWithicon(getString(R.string.hint_please_enter_a_review_at_least_5_characters));
            return;
        }
        mPresenter.addProductComment(productId, ratingCount, commentContent);
    }

    public void onBack() {
        // The dialog is built on the first back request and reused afterwards; only its confirm
        // button closes the screen.
        if (backDialog == null) {
            backDialog = NormalRemindDialog.getInstance(this)
                    .initDialog(getString(R.string.dialog_are_you_sure_to_leave_you_will_lose_all_comments))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            finish();
                        }
                    });
        }
        backDialog.show();
    }

    public static void startActivityInstance(Activity mContext, String productId) {
        mContext.startActivity(new Intent(mContext, AddProductCommentActivity.class)
                .putExtra(START_ACTIVITY_INTENT, productId));
    }

    @Override
    public void showAddCommentSucceedView() {
        finish();
        // The event is sticky, so a subscriber still gets it even if it registers after the post;
        // ProductCommentListActivity matches on this exact name.
        EventBus.getDefault().postSticky(new NormalSingleEvent("SINGLE_EVENT_TARGET_ADD_COMMENT"));
    }
}
