/*
 * Lets the user set a new password for the account whose id arrives in the start intent, and
 * closes at once if no id was given. It combines live text changes of the password and confirm
 * fields, shows error text on each field, and enables the next button only when the password
 * passes validation and the confirm text matches it. Tapping next sends the account id and trimmed
 * password to the presenter. The presenter reports back through showResetPasswordSucceedView,
 * which closes the screen, or through showErrorMsg. The subscription is disposed in onDestroy.
 */
package com.cj.accountmoudle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.ui.mvp.contract.ResetAccountPasswordContract;
import com.cj.accountmoudle.ui.mvp.presnter.ResetAccountPasswordPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ResetAccountPasswordActivity extends BaseActivity<ResetAccountPasswordPresenter>
        implements ResetAccountPasswordContract.View {

    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    TextInputEditText etConfirmPassword;
    TextInputLayout tilConfirmPassword;
    TextView nextView;
    private Disposable pwdDisposable;
    private String accountId;


    /**
     * Intent extra key used by startActivityInstance and read in initEventAndData.
     */
    private static String START_ACTIVITY_INTENT_ID = "START_ACTIVITY_INTENT_ID";

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_account_change_password;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.title_change_password));
        accountId = getIntent().getStringExtra(START_ACTIVITY_INTENT_ID);
        if (TextUtils.isEmpty(accountId)) {
            finish();
            return;
        }
        initViews();
        // The null check keeps a second call from adding another subscription to the same fields.
        if (pwdDisposable == null) {
            // skipInitialValue on both streams means nothing is emitted, and the button state is
            // not changed, until each field has been edited at least once.
            pwdDisposable = Observable.combineLatest(
                    RxTextView.textChanges(etPassword)
                            .skipInitialValue()
                            .map((CharSequence sequence) -> {
                                // When the field is empty no validation runs and errorMsg stays
                                // null, so the password is counted as not valid.
                                String errorMsg = null;
                                if (!CommonUtils.strIsEmpty(sequence)) {
                                    errorMsg = CommonUtils.newValiaPassword2(sequence);
                                }
                                tilPassword.setErrorEnabled(!CommonUtils.strIsEmpty(errorMsg));
                                tilPassword.setError(CommonUtils.strIsEmpty(errorMsg) ? null : errorMsg);
                                // The validator returns an empty string for a valid password, so
                                // only that exact result counts as valid.
                                return errorMsg != null && errorMsg.equals("");
                            }),
                    RxTextView.textChanges(etConfirmPassword)
                            .skipInitialValue(),
                    (Boolean passwordOk, CharSequence confirmPassword) -> {
                        // Runs again whenever either field changes, so editing the password after
                        // the confirm text is entered rechecks the match.
                        boolean confirmOK = false;
                        if (!CommonUtils.strIsEmpty(confirmPassword)) {
                            // The trimmed confirm text is compared against the trimmed password.
                            // This reruns whenever either field changes.
                            if (etPassword.getText() != null && confirmPassword.toString().trim().equals(etPassword.getText().toString().trim())) {
                                //两次密码一致
                                tilConfirmPassword.setErrorEnabled(false);
                                tilConfirmPassword.setError(null);
                                confirmOK = true;
                            } else {
                                tilConfirmPassword.setErrorEnabled(true);
                                tilConfirmPassword.setError(getString(moudle.cj.common.R.string.suggest_two_passwords_must_match));
                            }
                        } else {
                            // An empty confirm field clears the error but leaves confirmOK false,
                            // which keeps the button disabled.
                            tilConfirmPassword.setErrorEnabled(false);
                            tilConfirmPassword.setError(null);
                        }

                        // Both checks must pass; this value sets whether the next button is
                        // enabled.
                        return passwordOk && confirmOK;

                    }).subscribe(b -> nextView.setEnabled(b));
        }
    }

    private void initViews() {
        etPassword = findViewById(R.id.etPassword);
        tilPassword = findViewById(R.id.tilPassword);

        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tilConfirmPassword = findViewById(R.id.tilConfirmPassword);

        nextView = findViewById(R.id.nextView);
        // The click handler is set here, before the button's enabled state is tied to the
        // validation stream.
        nextView.setOnClickListener(this::onResetPassword);
    }


    public static void startActivityInstance(Context context, String accountId) {
        context.startActivity(new Intent(context, ResetAccountPasswordActivity.class)
                .putExtra(START_ACTIVITY_INTENT_ID, accountId)
        );
    }


    /**
     * Sends only the trimmed password; the confirm text is not sent because the button is enabled
     * only when the two match.
     */
    public void onResetPassword(View view) {
        final String password = etPassword.getText() == null ? "" : etPassword.getText().toString().trim();
        mPresenter.updateAccountPassword(accountId, password);
    }


    @Override
    public void showResetPasswordSucceedView() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text-change streams so they no longer update these views after the
        // screen is destroyed.
        if (pwdDisposable != null && !pwdDisposable.isDisposed()) {
            pwdDisposable.dispose();
        }
    }

    @Override
    public void showErrorMsg(String msg) {

        // Empty messages are dropped and no toast is shown.
        if (!CommonUtils.strIsEmpty(msg)) {
            ToastHelper.normalRectBg(msg);
        }
    }

    @Override
    public void showErrorMsg(int msgid) {
        // Turns the resource id into text and uses the string overload, so the same empty check
        // applies.
        showErrorMsg(getString(msgid));
    }

    @Override
    protected void setDarkThemeStyle() {
        super.setDarkThemeStyle();
        // Both password layouts get the same eye icon and gray hint colour in the dark theme.
        tilPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilConfirmPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilPassword.setDefaultHintTextColor(ColorStateList.valueOf(this.getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilConfirmPassword.setDefaultHintTextColor(ColorStateList.valueOf(this.getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
