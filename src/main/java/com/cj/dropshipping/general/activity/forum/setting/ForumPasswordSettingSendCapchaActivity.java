/*
 * First step of the forum password change: sends a verification code to an email, runs a 60-second
 * resend countdown, collects the code and asks the presenter to verify it. The screen has two
 * panels, the sending one first and the entry one after showCapchaSendOk swaps them. A verified
 * code is passed on to ForumPasswordSettingActivity and this screen closes.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumPasswordSettingSendCapchaContract;
import com.cj.dropshipping.general.mvp.presenter.forum.setting.ForumPasswordSettingSendCapchaAppPresenter;
import com.cj.dropshipping.view.phonecode.PhoneCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class ForumPasswordSettingSendCapchaActivity extends BaseActivity<ForumPasswordSettingSendCapchaAppPresenter> implements ForumPasswordSettingSendCapchaContract.View {
    View layout_send_capcha;
    View layout_input_capcha;
    TextView tv_username;
    TextView tv_verify_fail_hint;
    TextView tv_capcha_sended_hint;
    TextView tv_capcha_count_down;
    PhoneCode pc_capcha;
    Button btn_next;
    String email;
    /**
     * Countdown subscription; it is replaced on each send and disposed in onDestroy so it does not
     * update views after the screen is gone.
     */
    Disposable countdownDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_password_setting_send_capcha;
    }

    @Override
    protected void initEventAndData() {
        email = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // The email falls back from the intent extra to the stored forum login info; if both are
        // empty the screen closes.
        if (TextUtils.isEmpty(email)) {
            email = UserDataManager.instance().getForumLoginInfoBean().getEmail();
        }
        if (TextUtils.isEmpty(email)) {
            ToastHelper.normal(getString(R.string.toast_email_is_empty));
            this.finish();
            return;
        }

        setTitle(getResources().getString(R.string.security_verification));
        layout_send_capcha.setVisibility(View.VISIBLE);
        layout_input_capcha.setVisibility(View.GONE);
        tv_username.setText(email);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public void onSendCapchaClick() {
        mPresenter.sendCapcha(email);
        // The input state and countdown reset right after the request is made, not after the
        // presenter reports the send.
        clearCapchaInputState();
    }

    public void onNextClick() {
        mPresenter.verify(pc_capcha.getPhoneCode());
    }

    @Override
    public void showCapchaSendOk() {
        layout_send_capcha.setVisibility(View.GONE);
        layout_input_capcha.setVisibility(View.VISIBLE);
        pc_capcha.setFocus();
    }

    private void clearCapchaInputState() {
        pc_capcha.setHighLight(false);
        tv_verify_fail_hint.setVisibility(View.INVISIBLE);
        tv_capcha_sended_hint.setText(String.format(getResources().getString(R.string.fmt_send_capcha_to_user), email));
        btn_next.setEnabled(false);
        // Resend is not clickable while the countdown runs; the listener is set again only when it
        // ends.
        tv_capcha_count_down.setOnClickListener(null);
        // A running countdown is stopped first so two timers never write the same label.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        // interval starts at 0 and take(61) keeps ticks 0 through 60, which map to 60 down to 0,
        // one per second; completion then turns the label into a resend link, and an error does
        // the same.
        countdownDisposable = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> (60 - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> tv_capcha_count_down.setText(String.format(getResources().getString(R.string.fmt_send_capcha_count_down), aLong))
                        , throwable -> {
                            tv_capcha_count_down.setText(getResources().getString(R.string.fmt_resend_capcha));
                            tv_capcha_count_down.setOnClickListener(view -> onSendCapchaClick());
                        }
                        , () -> {
                            tv_capcha_count_down.setText(getResources().getString(R.string.fmt_resend_capcha));
                            tv_capcha_count_down.setOnClickListener(view -> onSendCapchaClick());
                        }
                );

        // Editing the code clears the failure highlight and hint, and Next is enabled only when
        // the code has exactly six entries.
        pc_capcha.setOnCodeChangedCallback(capcha -> {
            pc_capcha.setHighLight(false);
            if (capcha.size() == 6) {
                btn_next.setEnabled(true);
            }
            else {
                btn_next.setEnabled(false);
            }
            if (tv_verify_fail_hint.getVisibility() == View.VISIBLE) {
                tv_verify_fail_hint.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showCapchaVerifyFailed() {
        // The highlight and hint stay until the code is edited again.
        pc_capcha.setHighLight(true);
        tv_verify_fail_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCapchaVerifySuccessed() {
        // The entered code becomes the next screen's capcha extra.
        ForumPasswordSettingActivity.startActivityInstance(this, pc_capcha.getPhoneCode());
        this.finish();
    }

    public static void startActivityInstance(Activity activity) {
        // Without an email extra, initEventAndData falls back to the stored login email.
        activity.startActivity(new Intent(activity, ForumPasswordSettingSendCapchaActivity.class));
    }

    public static void startActivityInstance(Activity activity, String email) {
        activity.startActivity(new Intent(activity, ForumPasswordSettingSendCapchaActivity.class)
                .putExtra(START_ACTIVITY_INTENT, email)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
