/*
 * Lets the user score a sourcing request and give a reason for a low score, or shows the review
 * already left for it. The caller passes an AddSourcingCommentRequest in the intent.
 * initEventAndData shows the add form at once and asks the presenter for any existing comment, and
 * showComment then either switches to a read-only view or keeps the form. star, commentType and
 * reason are form state kept up to date by the rating listener, the reason dialog and the text
 * watcher. setConfirmBg both recolours the submit button and reports whether the form may be sent,
 * and onSubmit relies on that result before building the request for the presenter.
 */
package com.cj.dropshipping.general.activity.main.sourcing;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.request.AddSourcingCommentRequest;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingReviewContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.SourcingDetailReviewPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

@Deprecated
public class SourcingDetailReviewActivity extends BaseActivity<SourcingDetailReviewPresenter> implements SourcingReviewContract.View {

    LinearLayout addCommentLayout;
    LinearLayout commentLayout;

    RelativeLayout reasonLayout;
    LinearLayout messageCountView;

    ImageView iv;
    EditText inputView;
    TextView inputCountView;
    TextView countView;
    TextView submitView;
    TextView nameView;
    RatingBar ratingBarView;

    LinearLayout reasonSelectLayout;
    TextView reasonTextView;

    RatingBar scoreView;
    TextView reasonView;
    /**
     * Display text of the confirmed reason, used to tick the matching row when the dialog is
     * opened again.
     */
    private String reason;
    private TextView confirmView;
    private List<ReasonBean> data;
    /**
     * Whole-star score from the rating bar, 0 until the user rates. Scores above 3 need no reason.
     */
    private int star;
    /**
     * Code "1" to "5" of the confirmed reason, null until a reason is confirmed in the dialog.
     */
    private String commentType;
    /**
     * Whether the counters are currently red, so they are switched back to grey only once when the
     * text shrinks.
     */
    private boolean isRed;

    private AddSourcingCommentRequest request;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_detail_review;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_review));
        // Without the request there is nothing to review, so the screen closes at once.
        request = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        if (request == null) {
            finish();
            return;
        }
        // The add form is shown before the network reply, and showComment replaces it only if a
        // parseable score comes back.
        initAddCommentView();
        mPresenter.getSourcingComment(request.getSourceId());
    }

    private void initAddCommentView() {
        addCommentLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        nameView.setText(request.getName());
        ImageLoader.loadOssRoundImage(this, request.getIv(), iv);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed characters. At 501 the counters turn red; going back to 500 turns
                // them grey and clears isRed.
                String text = inputView.getText().toString().trim();
                inputCountView.setText(String.valueOf(text.length()));
                if (text.length() > 500) {
                    inputCountView.setTextColor(getResources().getColor(R.color.text_label_red3));
                    countView.setTextColor(getResources().getColor(R.color.text_label_red3));
                    isRed = true;
                }
                if (text.length() <= 500 && isRed) {
                    inputCountView.setTextColor(getResources().getColor(R.color.text_label_gray));
                    countView.setTextColor(getResources().getColor(R.color.text_label_gray));
                    isRed = false;
                }
                setConfirmBg();
            }
        });

        ratingBarView.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, so a rating of 4.5 becomes 4.
                star = (int) rating;
                // High scores hide all reason inputs. Low scores show the reason picker, and the
                // text box and counter only when the shown reason text equals the "others" label.
                if (star > 3) {
                    reasonSelectLayout.setVisibility(View.GONE);
                    reasonLayout.setVisibility(View.GONE);
                    messageCountView.setVisibility(View.GONE);
                } else {
                    reasonSelectLayout.setVisibility(View.VISIBLE);
                    reasonLayout.setVisibility(TextUtils.equals(reasonTextView.getText().toString(), getString(R.string.label_others)) ? View.VISIBLE : View.GONE);
                    messageCountView.setVisibility(TextUtils.equals(reasonTextView.getText().toString(), getString(R.string.label_others)) ? View.VISIBLE : View.GONE);
                }
                setConfirmBg();
            }
        });

        reasonTextView.setOnClickListener(v -> showSelectDialog());
        initReasonData();
        iv.setOnClickListener(v -> ProductDetailActivity.startInstanceActivity(this, request.getProductId(), null));
        nameView.setOnClickListener(v -> ProductDetailActivity.startInstanceActivity(this, request.getProductId(), null));
    }

    private boolean setConfirmBg() {
        // Rules: no star returns false and leaves the background unchanged; 4 or 5 stars is always
        // valid; 1 to 3 stars needs a confirmed reason, and code "5" also needs 1 to 500 trimmed
        // characters. For example, 2 stars with code "5" and blank text returns false and paints
        // the light background.
        if (star == 0) {
            return false;
        } else if (star > 3) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
            return true;
        } else if (TextUtils.isEmpty(commentType)) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            return false;
        } else {
            if (TextUtils.equals(commentType, "5") && (inputView.getText().toString().trim().length() < 1 || inputView.getText().toString().trim().length() > 500)) {
                submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
                return false;
            } else {
                submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
                return true;
            }
        }
    }

    /**
     * Builds the five options with codes "1" to "5"; showComment maps these same codes back to
     * labels, and "5" is the only option that takes free text.
     */
    private void initReasonData() {
        data = new ArrayList<>();
        ReasonBean bean = new ReasonBean();
        bean.setReason(getString(R.string.label_low_resolution_images));
        bean.setCommentType("1");
        data.add(bean);
        bean = new ReasonBean();
        bean.setReason(getString(R.string.label_product_not_as_described));
        bean.setCommentType("2");
        data.add(bean);
        bean = new ReasonBean();
        bean.setReason(getString(R.string.label_overpriced));
        bean.setCommentType("3");
        data.add(bean);
        bean = new ReasonBean();
        bean.setReason(getString(R.string.label_long_processing_time));
        bean.setCommentType("4");
        data.add(bean);
        bean = new ReasonBean();
        bean.setCommentType("5");
        bean.setReason(getString(R.string.label_others));
        data.add(bean);
    }

    private void showSelectDialog() {
        new CommonBaseDialog(this, R.layout.dialog_product_sourcing_reason) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                confirmView = holder.getView(R.id.confirmView);
                // The confirm button is only dimmed, not disabled; clicking it with nothing ticked
                // leaves the reason unchanged.
                confirmView.setAlpha(0.5f);

                // Ticks the previously confirmed reason by matching text, which also clears any
                // tick left by a dialog closed without confirming.
                for (ReasonBean bean : data) {
                    if (TextUtils.equals(reason, bean.getReason())) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                // The adapter works on the same list as data, so taps in the dialog change the
                // shared beans directly.
                ReasonDetailsAdapter adapter = new ReasonDetailsAdapter(data);
                for (ReasonBean bean : data) {
                    if (bean.isSelect) {
                        confirmView.setAlpha(1f);
                        break;
                    }
                }
                adapter.bindToRecyclerView(recyclerView);
                confirmView.setOnClickListener(v -> {
                    // The first ticked row becomes the confirmed reason, and the free-text box is
                    // shown only for the "others" label.
                    for (ReasonBean bean : adapter.getData()) {
                        if (bean.isSelect) {
                            reason = bean.getReason();
                            commentType = bean.getCommentType();
                            reasonTextView.setText(reason);
                            if (TextUtils.equals(getString(R.string.label_others), reason)) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                messageCountView.setVisibility(View.VISIBLE);
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                                messageCountView.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                    // Realigns the ticks with the confirmed reason, so the shared list matches
                    // what was accepted.
                    for (ReasonBean bean : data) {
                        if (TextUtils.equals(bean.getReason(), reason)) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                    setConfirmBg();
                    dismiss();
                });
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, DpPxUtils.dip2px(354)).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(true);
    }

    /**
     * Single-choice list: tapping a row clears every tick, ticks that row, brightens the confirm
     * button and redraws the list.
     */
    public class ReasonDetailsAdapter extends BaseQuickAdapter<ReasonBean, BaseViewHolder> {
        ReasonDetailsAdapter(List<ReasonBean> adapterList) {
            super(R.layout.dialog_recycler_sourcing_reason, adapterList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReasonBean item) {
            if (item != null) {
                helper.setText(R.id.reasonTextView, item.getReason());
                ImageView ivSelectedIcon = helper.getView(R.id.iv_selected_icon);
                ivSelectedIcon.setImageResource(item.isSelect ? R.mipmap.ic_check_box_orange_normal : R.mipmap.ic_check_box_gray_normal);
                helper.getView(R.id.contentView).setOnClickListener(v -> {
                    List<ReasonBean> data = getData();
                    for (ReasonBean bean : data) {
                        bean.setSelect(false);
                    }
                    item.setSelect(true);
                    // confirmView is the button of the dialog currently open, assigned when that
                    // dialog's convert ran.
                    confirmView.setAlpha(1f);
                    notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * The request is stored as a parcelable extra that initEventAndData reads back.
     */
    public static void startActivity(Activity activity, AddSourcingCommentRequest request) {
        Intent intent = new Intent(activity, SourcingDetailReviewActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, request);
        activity.startActivity(intent);
    }

    /**
     * One reason option: the code sent to the server, its display text, and whether it is ticked
     * in the dialog.
     */
    class ReasonBean {
        private String commentType;
        private String reason;
        private boolean isSelect;

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public void onSubmit() {
        // The validity check also repaints the submit button, and nothing is sent when it fails.
        if (setConfirmBg()) {
            AddSourcingCommentRequest commentRequest = new AddSourcingCommentRequest();
            commentRequest.setSourceType(request.getSourceType());
            commentRequest.setSourceId(request.getSourceId());
            commentRequest.setProductId(request.getProductId());
            commentRequest.setScore(star);
            // Scores below 4 send the reason code as an int; setConfirmBg has already made sure it
            // is set. Free text is added only for code "5".
            if (star < 4) {
                commentRequest.setCommentType(Integer.parseInt(commentType));
                if (TextUtils.equals(commentType, "5")) {
                    commentRequest.setComment(inputView.getText().toString().trim());
                }
            }
            mPresenter.addSourcingComment(commentRequest);
        }
    }

    @Override
    public void showPostSucceedView() {
        // A successful post simply closes the screen.
        finish();
    }

    @Override
    public void showComment(SourcingCommentResponse.DataBean data) {
        String score = null;
        String commentType = null;
        // A null reply or an empty score means no review exists yet, so the add form stays.
        if (data != null && !TextUtils.isEmpty(data.getScore())) {
            score = data.getScore();
            commentType = data.getCommentType();
        } else {
            initAddCommentView();
            return;
        }
        // Only a score that parses as an int switches to the read-only view; any other value falls
        // back to the add form.
        if (CommonUtils.canParseInt(score)) {
            commentLayout.setVisibility(View.VISIBLE);
            addCommentLayout.setVisibility(View.GONE);
            int reviewScore = Integer.parseInt(score);
            scoreView.setRating(reviewScore);
            StringBuilder builder = new StringBuilder(getString(R.string.label_reason_)).append(" ");
            // Scores above 3 show the default good-review text. Lower scores map codes 1 to 4 to
            // their labels, code 5 shows the stored comment, and an unknown code leaves the reason
            // text unchanged.
            if (reviewScore > 3) {
                reasonView.setText(builder.append(getString(R.string.label_good_review_by_default)).toString());
            } else {
                if (TextUtils.equals("1", commentType)) {
                    reasonView.setText(builder.append(getString(R.string.label_low_resolution_images)).toString());
                } else if (TextUtils.equals("2", commentType)) {
                    reasonView.setText(builder.append(getString(R.string.label_product_not_as_described)).toString());
                } else if (TextUtils.equals("3", commentType)) {
                    reasonView.setText(builder.append(getString(R.string.label_overpriced)).toString());
                } else if (TextUtils.equals("4", commentType)) {
                    reasonView.setText(builder.append(getString(R.string.label_long_processing_time)).toString());
                } else if (TextUtils.equals("5", commentType)) {
                    reasonView.setText(builder.append(data.getComment()).toString());
                }
            }
        } else {
            initAddCommentView();
        }
    }
}
