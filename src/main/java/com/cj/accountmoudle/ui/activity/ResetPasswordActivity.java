/*
 * Lets the user choose a new password once an email and a verification code have arrived through
 * the launch intent. A password-validation stream and a confirmation stream are merged with
 * combineLatest. Next is enabled only when the password passes the CommonUtils check and the
 * trimmed confirmation matches it. Tapping Next sends the email, the code and the trimmed password
 * to the presenter. On success the screen finishes and posts a sticky event that
 * ResetPasswordAuthActivity listens for.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.ui.mvp.contract.ResetPasswordContract;
import com.cj.accountmoudle.ui.mvp.presnter.ResetPasswordAppPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordAppPresenter> implements ResetPasswordContract.View {
    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    TextInputEditText etConfirmPassword;
    TextInputLayout tilConfirmPassword;
    TextView nextView;

    /**
     * Extra keys shared by startActivityInstance and initEventAndData; both sides must use the
     * same strings, or the extras read back as null and the screen closes at once.
     */
    private static String START_ACTIVITY_INTENT_EMAIL = "START_ACTIVITY_INTENT_EMAIL";
    private static String START_ACTIVITY_INTENT_Auth_CODE = "START_ACTIVITY_INTENT_Auth_CODE";

    private String email;
    private String code;

    private Disposable pwdDisposable;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height before the layout resource is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("");
        email = getIntent().getStringExtra(START_ACTIVITY_INTENT_EMAIL);
        code = getIntent().getStringExtra(START_ACTIVITY_INTENT_Auth_CODE);
        // Without both extras there is nothing to reset, so the activity finishes; returning here
        // also skips initViews and the subscription, leaving every view field null.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            finish();
            return;
        }
        initViews();

        if (pwdDisposable == null) {
            // combineLatest emits only after both streams have emitted, and skipInitialValue drops
            // the starting text, so Next keeps its layout-defined state until the user has typed
            // in both fields.
            pwdDisposable = Observable.combineLatest(RxTextView.textChanges(etPassword).skipInitialValue().map(sum -> {
                        String error = null;
                        // An empty password is not validated, so error stays null, no error is
                        // shown and the stream maps to false.
                        if (!CommonUtils.strIsEmpty(sum)) {
                            error = CommonUtils.newValiaPassword2(sum);
                        }
                        tilPassword.setErrorEnabled(!CommonUtils.strIsEmpty(error));
                        tilPassword.setError(CommonUtils.strIsEmpty(error) ? null : error);
                        // The password counts as valid only when the validator returned exactly an
                        // empty string; null (an empty field) or any message gives false, so
                        // typing and then clearing the field disables Next.
                        return error != null && ((error.equals("")));
                    }), RxTextView.textChanges(etConfirmPassword).skipInitialValue(),
                    (s1, s2) -> {
                        boolean isConfirmSamePwd = false;

                        if (!CommonUtils.strIsEmpty(s2)) {
                            // The confirmation and the password are both trimmed before comparing,
                            // so "abc " typed in both fields matches. Editing the first field
                            // re-runs this check with the latest confirm text.
                            if (etPassword.getText() != null && (s2.toString().trim().equals(etPassword.getText().toString().trim()))) {
                                isConfirmSamePwd = true;
                                tilConfirmPassword.setErrorEnabled(false);
                                tilConfirmPassword.setError(null);
                            } else {
                                tilConfirmPassword.setErrorEnabled(true);
                                tilConfirmPassword.setError(getString(moudle.cj.common.R.string.suggest_register_pwd_not_same));
                            }
                        } else {
                            tilConfirmPassword.setErrorEnabled(false);
                            tilConfirmPassword.setError(null);
                        }
                        // Next is enabled only when the password is valid and the confirmation
                        // matches; an empty confirmation clears its error but still yields false.
                        return s1 && isConfirmSamePwd;
                    }
            ).subscribe(enable -> {
                nextView.setEnabled(enable);
            });
        }

    }

    private void initViews() {

        etPassword = findViewById(R.id.etPassword);
        tilPassword = findViewById(R.id.tilPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        tilConfirmPassword = findViewById(R.id.tilConfirmPassword);
        nextView = findViewById(R.id.nextView);
        nextView.setOnClickListener(this::onResetPassword);
    }

    /**
     * Entry point used by the verification screen; email goes under the EMAIL key and authCode
     * under the Auth_CODE key, and initEventAndData requires both.
     */
    public static void startActivityInstance(Context context, String email, String authCode) {
        Intent intent = new Intent(context, ResetPasswordActivity.class).putExtra(START_ACTIVITY_INTENT_EMAIL, email)
                .putExtra(START_ACTIVITY_INTENT_Auth_CODE, authCode);
        context.startActivity(intent);
    }

    public void onResetPassword(View view) {
        // Falls back to an empty string when the field has no Editable; the confirmation is not
        // re-read here, because the enabled state of Next already depends on it.
        String password = "";
        if (etPassword.getText() != null) {
            password = etPassword.getText().toString().trim();
        }
        mPresenter.resetPassword(email, code, password);
    }

    @Override
    public void showResetPasswordSucceedView() {
        // The event is posted sticky, so the verification screen's subscriber still receives it
        // even if it registers after posting; that subscriber removes it on receipt.
        finish();
        EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_RESET_PASSWORD_SUCCEED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the text-change subscription, whose lambdas hold this activity's views,
        // from running after destruction.
        if (pwdDisposable != null && !pwdDisposable.isDisposed()) {
            pwdDisposable.dispose();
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
        // Resolves the resource and reuses the string overload, so empty resource text shows no
        // toast.
        showErrorMsg(getString(msgId));
    }

    @Override
    protected void setDarkThemeStyle() {
        super.setDarkThemeStyle();
        // Reapplies the eye toggle and the gray hint colour to both password layouts for the dark
        // theme.
        tilPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilConfirmPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilConfirmPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
