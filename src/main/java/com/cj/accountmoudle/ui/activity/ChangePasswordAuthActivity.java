/*
 * Second step of the password reset. It receives the checked code from ChangePasswordActivity as
 * an intent extra and closes at once if the extra is missing or empty. Two text streams are
 * combined so that next is enabled only when the password passes newValiaPassword and the
 * confirmation matches it. Pressing next sends the code and the trimmed password to the presenter.
 * On success the screen finishes and posts a sticky event that also closes the first step.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.ui.mvp.contract.ChangePasswordAuthContract;
import com.cj.accountmoudle.ui.mvp.presnter.ChangePasswordAuthAppPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordAuthActivity extends BaseActivity<ChangePasswordAuthAppPresenter> implements ChangePasswordAuthContract.View {

    /**
     * The extra key used by both startActivityInstance and initEventAndData.
     */
    private static String START_ACTIVITY_INTENT_Auth_CODE = "START_ACTIVITY_INTENT_Auth_CODE";
    TextInputEditText etPassword;
    TextInputLayout tilPassword;
    TextInputEditText etConfirmPassword;
    TextInputLayout tilConfirmPassword;
    TextView nextView;
    private String code;
    private Disposable pwdDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password_auth;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.title_change_password));
        code = getIntent().getStringExtra(START_ACTIVITY_INTENT_Auth_CODE);
        if(TextUtils.isEmpty(code)){
            finish();
            return;
        }
        initViews();
        if (pwdDisposable == null) {
            // Enable "next" only when the password is valid and both inputs match
            pwdDisposable = Observable.combineLatest(RxTextView.textChanges(etPassword).skipInitialValue().map(s -> {
                String tips = null;
                // newValiaPassword returns a tip string, and an empty string counts as valid.
                // Empty input leaves the tip null, so clearing the field also disables next.
                if (!CommonUtils.strIsEmpty(s)) {
                    tips = CommonUtils.newValiaPassword(s);
                }
                tilPassword.setErrorEnabled(!CommonUtils.strIsEmpty(tips));
                tilPassword.setError(CommonUtils.strIsEmpty(tips) ? null : tips);
                return (tips != null && tips.equals(""));
            }), RxTextView.textChanges(etConfirmPassword).skipInitialValue(),
                    (isPasswordValid, s) -> {
                        boolean isPasswordSame = false;
                        if (!CommonUtils.strIsEmpty(s)) {
                            // The confirmation and the password are both trimmed before comparing.
                            // With "abc " in both fields, the passwords match.
                            if (etPassword.getText() != null && s.toString().trim().equals(etPassword.getText().toString().trim())) {
                                isPasswordSame = true;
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
                        // Example: a valid password with a different confirmation gives false, so
                        // next stays disabled.
                        return isPasswordValid && isPasswordSame;
                    }).subscribe(aBoolean -> nextView.setEnabled(aBoolean));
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

    public static void startActivityInstance(Context context, String auth_code){
        context.startActivity(new Intent(context, ChangePasswordAuthActivity.class).putExtra(START_ACTIVITY_INTENT_Auth_CODE, auth_code));
    }

    public void onResetPassword(View view){
        // The trimmed password is sent, in line with the trimmed comparison in the combiner.
        String password = etPassword.getText() != null? etPassword.getText().toString().trim():"";
        mPresenter.resetPassword(code, password);
    }

    @Override
    public void showResetPasswordSucceedView(){
        finish();
        // The event is sticky, so ChangePasswordActivity gets it through its sticky subscriber
        // even when it is posted after this screen finishes. That subscriber removes the event
        // after handling it.
        EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_RESET_PASSWORD_SUCCEED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The early-finish path never creates the subscription, so this runs only when it exists
        // and is still live.
        if (!(pwdDisposable == null || pwdDisposable.isDisposed())) {
            pwdDisposable.dispose();
        }
    }

    @Override
    public void showErrorMsg(String errorMsg){
        if(!CommonUtils.strIsEmpty(errorMsg)){
            ToastHelper.normalRectBg(errorMsg);
        }
    }

    @Override
    public void showErrorMsg(int errorMsgId){
        showErrorMsg(getString(errorMsgId));
    }

    @Override
    protected void setDarkThemeStyle() {
        super.setDarkThemeStyle();
        // Both layouts get the password-eye drawable and gray hint colours for the dark theme. The
        // layouts are bound in initViews.
        tilPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilConfirmPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilConfirmPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }
}
