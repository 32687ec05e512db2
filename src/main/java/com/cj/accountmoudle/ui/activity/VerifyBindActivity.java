/*
 * Links an email address to the signed-in account with an emailed code. A send-code tap checks the
 * typed address and asks the presenter for account info. showGoBind then checks the address again
 * and requests a code only if the cached user has no email yet. A successful send starts a
 * countdown that showVerifyCodeInterval uses to lock and relabel the send button. Edits to the
 * code field clear old errors and toggle the next button, which submits address and code. Success
 * hides the keyboard and opens the main screen after two seconds. Both Rx subscriptions are kept
 * in fields and disposed when the window detaches.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.mvp.contract.RegisterContract;
import com.cj.accountmoudle.ui.mvp.presnter.BindEmailPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * 绑定邮箱
 */
@Route(path = "/account/VerifyBindActivity")
public class VerifyBindActivity extends BaseActivity<BindEmailPresenter> implements RegisterContract.BindEmailView {
    TextInputEditText etEmail;
    TextInputLayout tilEmail;
    TextInputEditText etCode;
    TextView sendCodeView;
    TextView textErrorView;
    TextInputLayout tilCode;
    TextView nextView;
    private Disposable emailCodeDisposable;
    private Disposable sendCodeDisposable;

    @Override
    protected int getLayoutId() {
        // Window setup runs here, when the base class asks for the layout. The bottom padding is
        // the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("Email Linking");
        initViews();
        // The null checks stop a repeated initEventAndData from stacking a second subscription on
        // the same view.
        if (emailCodeDisposable == null) {
            // skipInitialValue means nothing is emitted on subscribe, so the next button keeps its
            // layout state until the user types.
            emailCodeDisposable = RxTextView.textChanges(etCode)
                    .skipInitialValue()
                    .map(charSequence -> {
                        // Any message from showAuthCodeTips is cleared as soon as the user edits
                        // the code.
                        String text = textErrorView.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            this.textErrorView.setText("");
                        }
                        // A non-empty code emits true, which enables the next button; clearing the
                        // field disables it again.
                        return !CommonUtils.strIsEmpty(charSequence);
                    }).subscribe(aBoolean -> {
                        nextView.setEnabled(aBoolean);
                    });
        }

        if (sendCodeDisposable == null) {
            sendCodeDisposable = RxView.clicks(sendCodeView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        String loginInfo = etEmail.getText().toString().trim();
                        if (TextUtils.isEmpty(loginInfo)) {
                            ToastHelper.normal(getString(R.string.account_label_email_enter));
                            return;
                        }
                        if (!CommonUtils.isValidEmail(loginInfo)) {
                            ToastHelper.normal(getString(R.string.suggest_please_enter_correct_email));
                            return;
                        }
                        if (!CommonUtils.strIsEmptyOrNullCharacter(loginInfo)) {
                            // This only fetches account info; the code itself is sent from
                            // showGoBind.
                            mPresenter.getMineInfo();
                        }
                    });
        }
    }

    @Override
    public void showGoBind() {
        // A cached email means the account is already linked, so the screen says so and closes.
        // Otherwise the field is validated again, since its text may have changed since the tap.
        if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())) {
            String loginInfo = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(loginInfo)) {
                ToastHelper.normal(getString(R.string.account_label_email_enter));
                return;
            }
            if (!CommonUtils.isValidEmail(loginInfo)) {
                ToastHelper.normal(getString(R.string.suggest_please_enter_correct_email));
                return;
            }
            if (!CommonUtils.strIsEmptyOrNullCharacter(loginInfo)) {
                mPresenter.sendEmailAuthCode(loginInfo);
            }
        } else {
            ToastHelper.normal("Email address has been linked.");
            finish();
        }
    }

    private void initViews() {
        etEmail = findViewById(R.id.et_email);
        tilEmail = findViewById(R.id.til_email);
        tilEmail.setHintAnimationEnabled(false);
        tilEmail.setHint("");
        etEmail.setHint(getString(R.string.account_label_email_enter));

        etCode = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.sendCodeView);
        textErrorView = findViewById(R.id.textErrorView);
        tilCode = findViewById(R.id.til_code);
        tilCode.setHintAnimationEnabled(false);
        tilCode.setHint("");
        etCode.setHint(getString(R.string.account_label_enter_verification_code));

        nextView = findViewById(R.id.nextView);
        nextView.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showAuthCodeSucceedView() {
        ToastHelper.normal("Binding succeeded");
        if (tilCode != null) {
            //隐藏键盘
            CommonUtils.hideInput(getCurrentFocus());
            textErrorView.setText("");
            tilCode.postDelayed(new Runnable() {
                public void run() {
                    ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 0).navigation();
                    finish();
                }
            }, 2000L);
        }
    }

    @Override
    public void showSendAuthCodeSucceedView() {
        // A sent code starts the presenter's resend countdown, which feeds showVerifyCodeInterval.
        mPresenter.startSendCodeInterval();
        ToastHelper.normalRectBg(getString(R.string.suggestion_verify_code_sent));
    }

    @Override
    public void showVerifyCodeInterval(long timeInterval) {
        // Zero means the countdown is over: the button is re-enabled and shows the get-code label.
        // Any other value, such as 42, disables it and formats label_time_interval2 with 42. The
        // isEnabled checks skip redundant setEnabled calls.
        if (timeInterval == 0L) {
            if (!sendCodeView.isEnabled()) {
                sendCodeView.setEnabled(true);
            }
            sendCodeView.setText(getString(R.string.label_get_code));
        } else {
            if (sendCodeView.isEnabled()) {
                sendCodeView.setEnabled(false);
            }
            sendCodeView.setText(getString(R.string.label_time_interval2, timeInterval));
        }
    }

    @Override
    public void showAuthCodeTips(String message) {
        // The message stays in textErrorView until the next edit of the code field clears it.
        textErrorView.setText(message);
    }

    /**
     * Starts the screen with no extras; the screen reads nothing from its intent.
     */
    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, VerifyBindActivity.class));
    }

    public void onViewClicked(View view) {
        // Only the next button is routed here.
        if (view.getId() == R.id.nextView) {
            //绑定
            String loginInfo = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(loginInfo)) {
                ToastHelper.normal(getString(R.string.account_label_email_enter));
                return;
            }
            if (!CommonUtils.isValidEmail(loginInfo)) {
                ToastHelper.normal(getString(R.string.suggest_please_enter_correct_email));
                return;
            }
            // getText can return null on an EditText, hence the check. An empty code is not tested
            // here, because the text stream keeps next disabled while the field is empty.
            if (etCode.getText() != null) {
                mPresenter.verifyEmailAuthCode(loginInfo, etCode.getText().toString().trim());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Each subscription is disposed only if it exists and is still live, so a second detach
        // does nothing.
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
        // Messages that CommonUtils.strIsEmpty reports as empty are dropped, with no toast.
        if (!CommonUtils.strIsEmpty(errorMsg)) {
            ToastHelper.normalRectBg(errorMsg);
        }
    }

    @Override
    public void showErrorMsg(int resid) {
        // The resource id is turned into text and takes the same path as the string overload.
        showErrorMsg(getString(resid));
    }

    @Override
    protected void setDarkThemeStyle() {
        // After the base styling, both hint colours are set to gray. tilEmail and tilCode must
        // already be found, or these calls throw.
        super.setDarkThemeStyle();
        tilEmail.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilCode.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
