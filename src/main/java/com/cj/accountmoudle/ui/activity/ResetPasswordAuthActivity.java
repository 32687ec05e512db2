/*
 * Collects an email and a verification code for a password reset, checks them through the
 * presenter, then opens ResetPasswordActivity. Email edits are debounced through mHandler: each
 * keystroke re-posts mRunnable two seconds out. The resulting message updates validateEmail, the
 * email error, the get-code view and the reset view. A combineLatest stream over both fields also
 * toggles the reset view, gated by validateEmail. Presenter callbacks run the resend countdown,
 * store the code key and open the next screen, and a sticky success event from that screen
 * finishes this one.
 */
package com.cj.accountmoudle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.ui.mvp.contract.ResetPasswordAuthContract;
import com.cj.accountmoudle.ui.mvp.presnter.ResetPasswordAuthAppPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordAuthActivity extends BaseActivity<ResetPasswordAuthAppPresenter> implements ResetPasswordAuthContract.View {

    TextInputLayout tilEmail;
    ClearTextInputEditText etEmail;
    TextInputLayout tilCode;
    TextInputEditText etCode;
    TextView getCodeView;
    TextView resetPasswordView;

    private TextWatcher textWatcher;

    private Disposable emailCodeDisposable;
    private Disposable sendCodeDisposable;

    /**
     * Latest email validity result, written by initViews and the debounced handler and read
     * whenever the reset view is enabled.
     */
    private boolean validateEmail;

    /**
     * True while showCDTime reports seconds remaining; it lets the handler leave the countdown
     * label and the disabled get-code view untouched.
     */
    private boolean inCountdown;

    /**
     * Set by showSendAuthCodeSucceedView and later passed to ResetPasswordActivity as its email
     * extra; when it is empty, the typed email is used instead.
     */
    private String authCodeKey;    //验证码的key

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The what value 200 is the only message handleMessage acts on.
            mHandler.sendEmptyMessage(200);
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (200 == msg.what) {
                String email = etEmail.getText().toString().trim();
                validateEmail = email != null && CommonUtils.isValidEmail(email);
                // For an invalid email the error is shown and get-code is disabled with its
                // default label, even during a countdown.
                if (!validateEmail) {
                    tilEmail.setErrorEnabled(true);
                    tilEmail.setError(getString(R.string.suggest_please_enter_correct_email));
                    getCodeView.setText(R.string.label_get_code);
                    getCodeView.setEnabled(false);
                } else if (!inCountdown) {
                    getCodeView.setText(R.string.label_get_code);
                    getCodeView.setEnabled(true);

                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError(null);

                } else {

                    tilEmail.setErrorEnabled(false);
                    tilEmail.setError(null);

                }
                // Reset is enabled only with a valid email and a non-empty trimmed code, so a
                // valid email with a blank code leaves it disabled; this also corrects the Rx
                // stream, which may have run before validateEmail changed.
                resetPasswordView.setEnabled(!(!validateEmail || CommonUtils.strIsEmpty(etCode.getText().toString().trim())));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_reset_password_auth;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("");

        EventBus.getDefault().register(this);

        initViews();

        if (emailCodeDisposable == null) {
            // The email stream keeps its initial value, so a prefilled email counts as present at
            // once; the code stream skips its initial value, so the reset view is left alone until
            // a code is typed.
            emailCodeDisposable = Observable.combineLatest(RxTextView.textChanges(etEmail)
                            .map(sting -> {
                                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                                    return false;
                                }
                                return true;
                            })
                    , RxTextView.textChanges(etCode).skipInitialValue().map(sting -> {
                        // Typing into the code field clears any tip set earlier by
                        // showAuthCodeTips.
                        if (tilCode.getError() != null) {
                            tilCode.setError(null);
                        }

                        return !CommonUtils.strIsEmpty(sting);
                    }),
                    (emailIsNotNull, codeIsNotNull) -> emailIsNotNull && codeIsNotNull
            ).subscribe(enable -> resetPasswordView.setEnabled(enable && validateEmail));
        }


        if (sendCodeDisposable == null) {
            // throttleFirst drops extra taps within one second, so a double tap triggers one
            // checkEmail; a blank email sends nothing.
            sendCodeDisposable = RxView.clicks(getCodeView).throttleFirst(1, TimeUnit.SECONDS).subscribe(sting -> {
                if (etEmail.getText() != null && !CommonUtils.strIsEmptyOrNullCharacter(etEmail.getText().toString().trim())) {
                    mPresenter.checkEmail(etEmail.getText().toString().trim());
                }
            });
        }


        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removing and then re-posting restarts the two-second timer, so five quick
                // keystrokes yield one validation two seconds after the last.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // Attached after initViews, so prefilling the email there schedules no delayed validation;
        // initViews validates that email directly instead.
        etEmail.addTextChangedListener(textWatcher);

    }

    private void initViews() {
        tilEmail = findViewById(R.id.til_email);
        etEmail = findViewById(R.id.et_email);
        tilCode = findViewById(R.id.til_code);
        etCode = findViewById(R.id.et_code);
        getCodeView = findViewById(R.id.getCodeView);
        resetPasswordView = findViewById(R.id.resetPasswordView);
        resetPasswordView.setOnClickListener(this::goResetPasswordActivity);
        // START_ACTIVITY_INTENT is set only by the two-argument startActivityInstance; a valid
        // prefilled email enables get-code and sets validateEmail at once.
        String email = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            if (CommonUtils.isValidEmail(email)) {
                getCodeView.setEnabled(true);

                tilEmail.setErrorEnabled(false);
                tilEmail.setError(null);
                validateEmail = true;
            }

        }

    }

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPasswordAuthActivity.class));
    }

    public static void startActivityInstance(Activity activity, String email) {
        activity.startActivity(new Intent(activity, ResetPasswordAuthActivity.class).putExtra(START_ACTIVITY_INTENT, email));
    }

    @Override
    public void showCDTime(Long aLong) {
        // Any positive count shows the remaining seconds and disables get-code, so 60 shows the
        // interval label with 60; zero restores the default label and re-enables the view.
        inCountdown = aLong > 0;
        if (aLong > 0) {
            getCodeView.setText(getString(R.string.label_time_interval2, aLong));
            if (getCodeView.isEnabled()) {
                getCodeView.setEnabled(false);
            }
        } else {
            getCodeView.setText(getString(R.string.label_get_code));
            if (!getCodeView.isEnabled()) {
                getCodeView.setEnabled(true);
            }
        }
    }

    @Override
    public void showSendAuthCodeSucceedView(String authCodeKey) {
        this.authCodeKey = authCodeKey;
        ToastHelper.normalRectBg(getString(R.string.suggestion_verify_code_sent));
    }

    @Override
    public void showValidVerificationCodeSucceed() {
        // Without a stored key, the trimmed typed email is sent in its place.
        if (CommonUtils.strIsEmpty(authCodeKey) && etEmail.getText() != null) {
            authCodeKey = etEmail.getText().toString().trim();
        }

        String authCode = "";
        if (etCode.getText() != null) {
            authCode = etCode.getText().toString().trim();

        }

        // The key travels as the email extra of ResetPasswordActivity; clearing the code tip
        // afterwards leaves this screen clean if the user comes back.
        ResetPasswordActivity.startActivityInstance(this, authCodeKey, authCode);
        tilCode.setError(null);
    }

    @Override
    public void showAuthCodeTips(String tip) {
        tilCode.setError(tip);
    }

    public void goResetPasswordActivity(View view) {
        String email = "";
        if (etEmail.getText() != null) {
            email = etEmail.getText().toString().trim();

        }

        String code = "";
        if (etCode.getText() != null) {
            code = etCode.getText().toString().trim();

        }
        // Empty strings are sent when a field has no Editable; otherwise both values are trimmed
        // before they reach the presenter.
        mPresenter.postCheckVerificationCode(email, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (etEmail != null && textWatcher != null) {
            etEmail.removeTextChangedListener(textWatcher);
        }
        if (mHandler != null) {
            // Clearing all callbacks drops any pending validation, so handleMessage cannot touch
            // views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NormalSingleEvent event) {

        // 忘记密码成功
        if ("EVENT_NAME_RESET_PASSWORD_SUCCEED".equals(event.getEventName())) {
            // Removing the sticky event stops it from being delivered again on a later
            // registration, where it would immediately finish a freshly opened screen.
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both subscriptions hold views through their lambdas and are disposed here, when the
        // window detaches.
        if (emailCodeDisposable != null && !emailCodeDisposable.isDisposed()) {
            emailCodeDisposable.dispose();
        }
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        if (!CommonUtils.strIsEmpty(msg)) {
            ToastHelper.normalRectBg(msg);
        }
    }

    @Override
    public void showErrorMsg(int msgId) {
        // Delegates to the string overload, so empty resource text shows no toast.
        showErrorMsg(getString(msgId));
    }

    @Override
    protected void setDarkThemeStyle() {
        super.setDarkThemeStyle();
        // Applies gray hint colours to both input layouts for the dark theme.
        tilEmail.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilCode.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
