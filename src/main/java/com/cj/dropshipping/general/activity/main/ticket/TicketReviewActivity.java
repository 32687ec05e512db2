/*
 * Lets the user rate a ticket from the list at one of three levels, add an optional message and
 * send both through the presenter. The ticket record arrives serialized in the launch intent, and
 * without it the screen closes at once. Tapping a level highlights it and stores its index.
 * Submitting sends the label at that index with the message and the ticket id, and
 * showReviewSucceedView then closes the screen.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketReviewContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.TicketReviewAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

/**
 * @desribe 工单评价界面
 */
public class TicketReviewActivity extends BaseActivity<TicketReviewAppPresenter> implements TicketReviewContract.View {
    /**
     * Index 0, 1 and 2 match onGoodLayout, onAverageLayout and onPoorLayout in onPickReviewLevel;
     * the chosen label is the level string that gets sent.
     */
    private final String[] REVIEW_LEVEL_ARRAY = new String[]{
            "非常好", "一般", "不好"
    };

    TextView enterView;
    EditText messageInputView;
    LinearLayout onGoodLayout;
    LinearLayout onAverageLayout;
    LinearLayout onPoorLayout;

    /**
     * -1 means no level has been chosen yet; submitting in that state only shows a warning.
     */
    private int selectPosition = -1;
    private TicketListResponse.DataDTO.RecordsDTO ticketInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_review;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_review));
        // Without the record the screen finishes before any view is set up.
        ticketInfo = (TicketListResponse.DataDTO.RecordsDTO) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        if (ticketInfo == null) {
            finish();
            return;
        }

        initViews();
    }

    private void initViews() {

        enterView = findViewById(R.id.enterView);
        messageInputView = findViewById(R.id.messageInputView);
        onGoodLayout = findViewById(R.id.onGoodLayout);
        onAverageLayout = findViewById(R.id.onAverageLayout);
        onPoorLayout = findViewById(R.id.onPoorLayout);

        enterView.setOnClickListener(view -> onSubmitReview());

        onGoodLayout.setOnClickListener(this::onPickReviewLevel);
        onAverageLayout.setOnClickListener(this::onPickReviewLevel);
        onPoorLayout.setOnClickListener(this::onPickReviewLevel);

        setNormalTitle(getString(R.string.label_review));

        // All three levels start dimmed to 0.4 alpha until one is picked and raised to full
        // opacity.
        onGoodLayout.setAlpha(0.4f);
        onAverageLayout.setAlpha(0.4f);
        onPoorLayout.setAlpha(0.4f);
        enterView.setVisibility(View.VISIBLE);
        messageInputView.setFocusableInTouchMode(true);
        messageInputView.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void onSubmitReview() {
        // The message is sent untrimmed and may be empty; only the level is required.
        String message = messageInputView.getText().toString();
        CommonUtils.hideInput(messageInputView);

        //非常好 一般 不好
        if (selectPosition > -1 && selectPosition < REVIEW_LEVEL_ARRAY.length) {
            String level = REVIEW_LEVEL_ARRAY[selectPosition];
            mPresenter.postReview(level, message, ticketInfo.getId());
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_please_choose_your_review_first_and_confirm));
        }
    }

    public void onPickReviewLevel(View view) {
        // Dimming all three first leaves at most one highlighted. A view that matches none of the
        // ids leaves all three dimmed but keeps the previous selectPosition.
        onGoodLayout.setAlpha(0.4f);
        onAverageLayout.setAlpha(0.4f);
        onPoorLayout.setAlpha(0.4f);

        if (view.getId() == R.id.onGoodLayout) {
            onGoodLayout.setAlpha(1f);
            selectPosition = 0;
        } else if (view.getId() == R.id.onAverageLayout) {
            onAverageLayout.setAlpha(1f);
            selectPosition = 1;
        } else if (view.getId() == R.id.onPoorLayout) {
            onPoorLayout.setAlpha(1f);
            selectPosition = 2;
        }
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    public static void startActivityInstance(Activity activity, TicketListResponse.DataDTO.RecordsDTO recordsDTO) {
        activity.startActivity(new Intent(activity, TicketReviewActivity.class)
                .putExtra(START_ACTIVITY_INTENT, recordsDTO));
    }

    @Override
    public void showReviewSucceedView(String scoreEn, String messageEn) {
        // Closes once the review is accepted; the returned score and message are not used here.
        finish();
    }
}
