/*
 * First step of a password reset by email. The screen needs a logged-in user with an email and
 * closes at once otherwise. A throttled tap on get-code asks the presenter to send a code to that
 * email, and the presenter drives the countdown through showCDTime. Pressing reset checks the
 * typed code; on success showValidVerificationCodeSucceed opens ChangePasswordAuthActivity with
 * it. A sticky reset-succeeded event from that screen closes this one. Errors arrive as toasts or
 * as the code field's error text.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.mvp.contract.ChangePasswordContract;
import com.cj.accountmoudle.ui.mvp.presnter.ChangePasswordAppPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/account/ChangePasswordActivity")
public class ChangePasswordActivity extends BaseActivity<ChangePasswordAppPresenter> implements ChangePasswordContract.View {


    TextView emailInputView;
    TextInputLayout tilCode;
    TextInputEditText etCode;
    TextView getCodeView;
    TextView resetPasswordView;
    private Disposable sendCodeDisposable;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_change_password;
    }

    @Override
    protected void initEventAndData() {
        // The guard runs before EventBus registration and initViews, so an early finish leaves
        // nothing registered and no views bound.
        if(!(UserDataManager.instance().bUserLogin() &&
                !TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail()))){
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        setNormalTitle("Reset Password");
        initViews();
        if (sendCodeDisposable == null) {
            // throttleFirst passes the first tap and drops the taps in the following second, so a
            // quick double tap sends one request. The email is read at tap time.
            sendCodeDisposable = RxView.clicks(getCodeView).throttleFirst(1, TimeUnit.SECONDS).subscribe(v ->
                    mPresenter.postSendResetAuthCode(UserDataManager.instance().getUserInfo().getEmail())
            );
        }
        emailInputView.setText(UserDataManager.instance().getUserInfo().getEmail());

        // Reset is enabled for any non-empty trimmed code; no length is checked here.
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = etCode.getText().toString().trim();
                resetPasswordView.setEnabled(!TextUtils.isEmpty(code));
            }
        });

    }

    private void initViews() {
        emailInputView = findViewById(R.id.emailInputView);
        tilCode = findViewById(R.id.til_code);
        etCode = findViewById(R.id.et_code);
        getCodeView = findViewById(R.id.getCodeView);
        resetPasswordView = findViewById(R.id.resetPasswordView);
        resetPasswordView.setOnClickListener(this::goResetPasswordActivity);

    }

    public void goResetPasswordActivity(View view) {
        String email = UserDataManager.instance().getUserInfo().getEmail();
        // A null Editable is treated as an empty code.
        String verificationCode = etCode.getText() != null ? etCode.getText().toString().trim() : "";
        mPresenter.postCheckVerificationCode(email, verificationCode);
    }

    @Override
    public void showCDTime(Long leftTime) {
        // A leftTime above zero shows the countdown and disables the button, and zero or less
        // restores the get-code label. isEnabled stands for the previous state, so the colour
        // changes only on a real switch. Example: 59 turns the button gray and disables it, 58 to
        // 1 only update the text, and 0 turns it orange and enables it again.
        if (leftTime > 0) {
            getCodeView.setText(getString(R.string.label_time_interval2, leftTime));
            if (getCodeView.isEnabled()) {
                getCodeView.setTextColor(ContextCompat.getColor(this, moudle.cj.common.R.color.text_label_gray));
            }
            getCodeView.setEnabled(false);
        } else {
            getCodeView.setText(getString(R.string.label_get_code));
            if (!getCodeView.isEnabled()) {
                getCodeView.setEnabled(true);
                getCodeView.setTextColor(ContextCompat.getColor(this, moudle.cj.common.R.color.text_label_orange));
            }
        }
    }

    @Override
    public void showSendAuthCodeSucceedView() {
        ToastHelper.normalRectBg(R.string.toast_verification_code_send_succeed);
    }

    @Override
    public void showValidVerificationCodeSucceed(String code){
        // The checked code travels on as an intent extra. This screen stays in the back stack
        // until the reset-succeeded event arrives.
        ChangePasswordAuthActivity.startActivityInstance(this, code);
        tilCode.setError(null);
    }

    @Override
    public void showAuthCodeTips(String tips){
        // Reset stays disabled until the next text change, when the watcher enables it again for a
        // non-empty code.
        tilCode.setError(tips);
        resetPasswordView.setEnabled(false);
    }

    public static void startActivityInstance(Activity activity){
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NormalSingleEvent event) {
        // Posted by ChangePasswordAuthActivity.showResetPasswordSucceedView. The sticky event is
        // removed so it is not replayed to a later instance.
        if ("EVENT_NAME_RESET_PASSWORD_SUCCEED".equals(event.getEventName())){
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops throttled taps from reaching the presenter once the window is
        // detached; the subscription is only created in initEventAndData.
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }
    }

    @Override
    public void showErrorMsg(String errorMsg){
        // Blank messages are dropped, so no empty toast is shown.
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
        // tilCode is set only by initViews, which the early-finish path in initEventAndData skips.
        if(tilCode != null){
            tilCode.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        }
    }
}
