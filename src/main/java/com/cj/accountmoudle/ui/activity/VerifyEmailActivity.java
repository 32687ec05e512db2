/*
 * Verifies the email already stored on the account with an emailed code. The address is read once
 * from cached user info at setup and drives sending, verifying and the masked hint. A send-code
 * tap asks the presenter for account info; showGoVerify then sends a code only when the user's
 * status is "3" or the cached email is empty, otherwise it closes. Edits to the code field clear
 * the field error and toggle the next button, which submits the code with the user id. Success
 * swaps the input layout for a success layout whose confirm button closes the screen.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.mvp.contract.RegisterContract;
import com.cj.accountmoudle.ui.mvp.presnter.VerifyEmailPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

// 验证邮箱
@Route(path = "/account/VerifyEmailActivity")
public class VerifyEmailActivity extends BaseActivity<VerifyEmailPresenter> implements RegisterContract.VerifyEmailView {
    TextView verifyTitleView;
    TextView suggestView;
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    TextInputEditText etCode;
    TextView sendCodeView;
    TextInputLayout tilCode;
    TextView nextView;
    ConstraintLayout layoutEmail;
    LinearLayout layoutSuccess;
    private String email;
    private Disposable emailCodeDisposable;
    private Disposable sendCodeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_email;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("");
        initViews();

        // The address is captured once here, and later sends and verifications use it, not the
        // field's current text.
        email = UserDataManager.instance().getUserInfo().getEmail();
        // With no stored email, setup stops here: no Rx subscriptions are made and the field stays
        // blank, though initViews has already wired the next and confirm clicks.
        if (CommonUtils.strIsEmpty(email)) return;

        if (!TextUtils.isEmpty(email)) {
            // The suggestion text shows the address masked by getEmailToStar, not in full.
            suggestView.setText(getString(R.string.suggest_verify_email_tips_replace, CommonUtils.getEmailToStar(email)));

        }
        if (emailCodeDisposable == null) {
            emailCodeDisposable = RxTextView.textChanges(etCode)
                    .skipInitialValue()
                    .map(charSequence -> {
                        // The error shown on the code layout by showAuthCodeTips is removed as
                        // soon as the user edits the code.
                        if (!(tilCode.getError() == null)) {
                            tilCode.setError(null);
                        }
                        return !CommonUtils.strIsEmpty(charSequence);
                    }).subscribe(aBoolean -> {
                        // A non-empty code enables the next button; an empty field disables it.
                        nextView.setEnabled(aBoolean);
                    });
        }

        if (sendCodeDisposable == null) {
            sendCodeDisposable = RxView.clicks(sendCodeView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // Only fetches account info; showGoVerify decides whether a code is sent.
                        if (!CommonUtils.strIsEmptyOrNullCharacter(email)) {
                            mPresenter.getMineInfo();
                        }
                    });
        }
        etEmail.setText(email);
    }

    @Override
    public void showGoVerify() {
        // A code goes to the email captured at setup when the status equals "3" or the cached
        // email is empty; any other case counts as already verified and the screen closes.
        if (TextUtils.equals(UserDataManager.instance().getUserInfo().getStatus(), "3") || TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())) {
            mPresenter.sendEmailAuthCode(email);
        } else {
            ToastHelper.normal("Email address has been verified.");
            finish();
        }
    }

    private void initViews() {
        verifyTitleView = findViewById(R.id.verifyTitleView);
        suggestView = findViewById(R.id.suggestView);
        etEmail = findViewById(R.id.et_email);
        tilEmail = findViewById(R.id.til_email);
        etCode = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.sendCodeView);
        tilCode = findViewById(R.id.til_code);
        nextView = findViewById(R.id.nextView);
        layoutEmail = findViewById(R.id.layoutEmail);
        layoutSuccess = findViewById(R.id.layoutSuccess);
        View btnConfirm = findViewById(R.id.btnConfirm);
        nextView.setOnClickListener(this::onViewClicked);
        btnConfirm.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showAuthCodeSucceedView() {
        //隐藏键盘
        CommonUtils.hideInput(getCurrentFocus());
        // The input area is hidden and the success area shown, with the title changed to the
        // success text.
        layoutEmail.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        verifyTitleView.setText(R.string.label_email_verification_succeeded);
        tilCode.setError(null);
    }

    @Override
    public void showSendAuthCodeSucceedView() {
        mPresenter.startSendCodeInterval();
        ToastHelper.normalRectBg(getString(R.string.suggestion_verify_code_sent));
    }

    @Override
    public void showVerifyCodeInterval(long timeInterval) {
        // At zero the button is re-enabled with label_send; any other count, such as 30, disables
        // it and shows label_time_interval2 with 30.
        if (timeInterval == 0L) {
            if (!sendCodeView.isEnabled()) {
                sendCodeView.setEnabled(true);
            }
            sendCodeView.setText(getString(R.string.label_send));
        } else {
            if (sendCodeView.isEnabled()) {
                sendCodeView.setEnabled(false);
            }
            sendCodeView.setText(getString(R.string.label_time_interval2, timeInterval));
        }
    }

    @Override
    public void showAuthCodeTips(String message) {
        // The error is shown on the code's TextInputLayout and stays until the field is edited.
        tilCode.setError(message);
    }

    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, VerifyEmailActivity.class));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.nextView) {
            if (etCode.getText() != null) {
                // Submits the email captured at setup, the trimmed code, and the id from the
                // cached user info.
                mPresenter.verifyEmailAuthCode(email, etCode.getText().toString().trim(), UserDataManager.instance().getUserInfo().getId());
            }
        } else if (id == R.id.btnConfirm) {
            // Confirm lives in the success layout, so it only appears after verification succeeds.
            finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes only live subscriptions. On the early-return path in setup, both fields stay
        // null and nothing is disposed.
        if (emailCodeDisposable != null) {
            if (!emailCodeDisposable.isDisposed()) {
                emailCodeDisposable.dispose();
            }
        }
        if (sendCodeDisposable != null) {
            if (!sendCodeDisposable.isDisposed()) {
                sendCodeDisposable.dispose();
            }
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Messages that CommonUtils.strIsEmpty reports as empty produce no toast.
        if (!CommonUtils.strIsEmpty(errorMsg)) {
            ToastHelper.normalRectBg(errorMsg);
        }
    }

    @Override
    public void showErrorMsg(int resid) {
        showErrorMsg(getString(resid));
    }

    @Override
    protected void setDarkThemeStyle() {
        // Both hint colours are set to gray after the base styling, which needs tilEmail and
        // tilCode already found.
        super.setDarkThemeStyle();
        tilEmail.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilCode.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
