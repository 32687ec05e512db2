/*
 * Asks for the account password as a deletion step, opened by DeleteAccountActivity's
 * showVerifyPSD. The email arrives as the START_ACTIVITY_INTENT extra and is shown as the current
 * account. It is sent with the trimmed password through the presenter's closeAccount, and success
 * arrives in showVerifyOk, which opens the result screen. The other DeleteAccountContract.View
 * callbacks do nothing here.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;
import com.cj.accountmoudle.ui.mvp.contract.DeleteAccountContract;
import com.cj.accountmoudle.ui.mvp.presnter.DeleteAccountPresenter;
import com.google.android.material.textfield.TextInputEditText;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * @Desc 输入密码确认关闭用户
 */

public class DeleteConfirmPSDActivity extends BaseActivity<DeleteAccountPresenter> implements DeleteAccountContract.View {

    private TextView emailInputView;
    private TextInputEditText etPassword;
    private TextView resetPasswordView;

    /**
     * Null when the extra is missing. It is then displayed as empty but still passed to
     * closeAccount as it is.
     */
    private String email;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_delete_confirm_password;
    }

    @Override
    protected void initEventAndData() {
        setTitle("Account Verification");

        //密码：用于确认关闭用户
        emailInputView = findViewById(R.id.emailInputView);
        resetPasswordView = findViewById(R.id.resetPasswordView);
        email = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        emailInputView.setText(String.format("Current Account: %s", email == null ? "" : email));
        etPassword = findViewById(R.id.etPassword);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a password of only spaces counts as empty and keeps the
                // light background.
                resetPasswordView.setBackgroundResource(TextUtils.isEmpty(etPassword.getText().toString().trim()) ?
                        moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x45 : moudle.cj.common.R.drawable.bg_rectangle_gradient_orange_corners_x45);
            }
        });
        resetPasswordView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same trimmed check as the styling. The trimmed text, not the raw input, is what
                // gets submitted, so leading and trailing spaces are dropped.
                if (!TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    mPresenter.closeAccount(email,etPassword.getText().toString().trim());
                }
            }
        });

    }

    /**
     * Left empty because this screen only calls closeAccount, whose result comes through
     * showVerifyOk.
     */
    @Override
    public void showCheckInfo(DeleteAccountCheckResponse.DataBean data) {
    }

    @Override
    public void showSendOk() {
    }

    @Override
    public void showVerifyOk() {
        // finish drops the password screen from the back stack. Screens opened before it are not
        // finished here.
        startActivity(new Intent(this, DeleteAccountResultActivity.class));
        finish();
    }

    @Override
    public void showVerifyPSD() {

    }
}
